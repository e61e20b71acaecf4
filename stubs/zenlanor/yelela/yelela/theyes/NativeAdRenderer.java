// Stand-in for the ad service's native ad renderer (ad service, not rebuilt): it inflates the
// given layout into the container.
package zenlanor.yelela.yelela.theyes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class NativeAdRenderer {
    public NativeAdRenderer(String slot) {
    }

    public void render(ViewGroup container, int layout) {
        container.removeAllViews();
        LayoutInflater.from(container.getContext()).inflate(layout, container, true);
    }
}
