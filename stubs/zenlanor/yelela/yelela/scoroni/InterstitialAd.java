// Stand-in for the ad service's interstitial (ad service, not rebuilt): every load answers
// "no fill", so there is never one to show.
package zenlanor.yelela.yelela.scoroni;

import android.app.Activity;

public class InterstitialAd {
    private final AdListener listener;

    public InterstitialAd(Activity activity, String facebookId, String admobId, String mobvistaUnitId,
            String mobvistaPlacementId, AdListener listener) {
        this.listener = listener;
    }

    /** Loads from the sources in order. */
    public void load(String[] order) {
        listener.onFailed("no fill");
    }

    /** Loads again. */
    public void reload() {
        listener.onFailed("no fill");
    }

    /** Destroys the ad. */
    public void destroy() {
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
