// Stand-in for the ad service's banner (ad service, not rebuilt): every load answers "no fill".
package zenlanor.yelela.yelela.dhnsicb;

import android.view.ViewGroup;

public class eryoutr {
    private final zenlanor.yelela.yelela.scoroni.yelela listener;

    public eryoutr(ViewGroup container, String facebookId, String admobId, String mobvistaA,
            String mobvistaB, String[] order, zenlanor.yelela.yelela.scoroni.yelela listener) {
        this.listener = listener;
    }

    public void yelela() {
        if (listener != null) {
            listener.yelela("no fill");
        }
    }
}
