// Stand-in for the ad service's native ad loader (ad service, not rebuilt): every load answers
// "no fill" and no slot is ever ready.
package zenlanor.yelela.yelela.theyes;

import android.content.Context;

public class NativeAdLoader {
    public NativeAdLoader(Context context, String slot, String facebookId, String admobId,
            String mobvistaUnitId, String mobvistaPlacementId) {
    }

    public void load(String[] order, NativeAdListener listener) {
        if (listener != null) {
            listener.onFailed("no fill");
        }
    }

    public boolean isReady(String slot) {
        return false;
    }
}
