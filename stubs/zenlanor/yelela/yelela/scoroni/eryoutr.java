// Stand-in for the ad service's interstitial (ad service, not rebuilt): every load answers
// "no fill", so there is never one to show.
package zenlanor.yelela.yelela.scoroni;

import android.app.Activity;

public class eryoutr {
    private final yelela listener;

    public eryoutr(Activity activity, String facebookId, String admobId, String mobvistaUnitId,
            String mobvistaPlacementId, yelela listener) {
        this.listener = listener;
    }

    /** Loads from the sources in order. */
    public void yelela(String[] order) {
        listener.yelela("no fill");
    }

    /** Loads again. */
    public void eryoutr() {
        listener.yelela("no fill");
    }

    /** Destroys the ad. */
    public void yelela() {
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
