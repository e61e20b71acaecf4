// Stand-in for the ad service's native ad listener (ad service, not rebuilt).
package zenlanor.yelela.yelela.theyes;

public interface rumppat_2 {
    /** The load failed. */
    void yelela(String source);

    /** An ad loaded. */
    void dayhe(String source);

    /** The ad was clicked. */
    void eryoutr(String source);
}
