// Stand-in for the ad service's native ad loader (ad service, not rebuilt): every load answers
// "no fill" and no slot is ever ready.
package zenlanor.yelela.yelela.theyes;

import android.content.Context;

public class tilusrh_2 {
    public tilusrh_2(Context context, String slot, String facebookId, String admobId,
            String mobvistaUnitId, String mobvistaPlacementId) {
    }

    public void yelela(String[] order, rumppat_2 listener) {
        if (listener != null) {
            listener.yelela("no fill");
        }
    }

    public boolean yelela(String slot) {
        return false;
    }
}
