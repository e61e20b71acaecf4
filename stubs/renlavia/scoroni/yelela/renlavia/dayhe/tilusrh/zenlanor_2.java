// Stand-in for the ad SDK's response handler base (ad service, not rebuilt).
package renlavia.scoroni.yelela.renlavia.dayhe.tilusrh;

public abstract class zenlanor_2<T> {
    /** The request starts. */
    public void eryoutr() {
    }

    /** The time the answer came. */
    public void yelela(long time) {
    }

    /** How many items the answer held. */
    public void yelela(int count) {
    }

    public abstract void yelela(eryoutr.yelela error);

    public abstract void yelela(patict<T> response);
}
