// Stand-in for the ad service's banner (ad service, not rebuilt): every load answers "no fill".
package zenlanor.yelela.yelela.dhnsicb;

import android.view.ViewGroup;

public class BannerAd {
    private final zenlanor.yelela.yelela.scoroni.AdListener listener;

    public BannerAd(ViewGroup container, String facebookId, String admobId, String mobvistaA,
            String mobvistaB, String[] order, zenlanor.yelela.yelela.scoroni.AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onFailed("no fill");
        }
    }
}
