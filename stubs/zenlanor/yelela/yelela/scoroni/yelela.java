// Stand-in for the ad service's ad listener (ad service, not rebuilt).
package zenlanor.yelela.yelela.scoroni;

public interface yelela {
    void dayhe(String message);

    void eryoutr(String message);

    /** An ad loaded. */
    void pelnorix(String message);

    /** The load failed. */
    void yelela(String message);
}
