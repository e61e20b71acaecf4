// Stand-in for the ad SDK's status messages (ad service, not rebuilt).
package renlavia.scoroni.yelela.renlavia.dayhe.tilusrh;

public class theyes {
    public static class yelela {
        /** The message of a request status. */
        public static String yelela(int status) {
            return "request failed with status " + status;
        }
    }
}
