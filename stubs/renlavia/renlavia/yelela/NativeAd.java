// Stand-in for the ad service's native ad (ad service, not rebuilt): a title, and a view that
// takes the ad's clicks.
package renlavia.renlavia.yelela;

import android.view.View;

public class NativeAd {
    private final String title;

    public NativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void registerViewForInteraction(View view) {
    }
}
