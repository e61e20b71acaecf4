// Stand-in for the ad service's native ad listener (ad service, not rebuilt).
package zenlanor.yelela.yelela.theyes;

public interface NativeAdListener {
    /** The load failed. */
    void onFailed(String source);

    /** An ad loaded. */
    void onLoaded(String source);

    /** The ad was clicked. */
    void onClicked(String source);
}
