// Stand-in for the ad SDK's request errors (ad service, not rebuilt).
package renlavia.scoroni.yelela.renlavia.dayhe.tilusrh;

public class eryoutr {
    /** A failed request and its status. */
    public static class yelela {
        public final int eryoutr;

        public yelela(int status) {
            this.eryoutr = status;
        }
    }
}
