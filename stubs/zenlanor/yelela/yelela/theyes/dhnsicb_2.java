// Stand-in for the ad service's native ad renderer (ad service, not rebuilt): it inflates the
// given layout into the container.
package zenlanor.yelela.yelela.theyes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class dhnsicb_2 {
    public dhnsicb_2(String slot) {
    }

    public void yelela(ViewGroup container, int layout) {
        container.removeAllViews();
        LayoutInflater.from(container.getContext()).inflate(layout, container, true);
    }
}
