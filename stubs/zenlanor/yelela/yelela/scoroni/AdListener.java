// Stand-in for the ad service's ad listener (ad service, not rebuilt).
package zenlanor.yelela.yelela.scoroni;

public interface AdListener {
    void dayhe(String message);

    void eryoutr(String message);

    /** An ad loaded. */
    void onLoaded(String message);

    /** The load failed. */
    void onFailed(String message);
}
