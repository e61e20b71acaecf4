// Stand-in for the ad SDK's template resource cache (ad service, not rebuilt): where a template
// is kept on this device.
package renlavia.scoroni.yelela.esevde.renlavia;

import java.io.File;

public class zenlanor_2 {
    private static final zenlanor_2 instance = new zenlanor_2();

    public static zenlanor_2 eryoutr() {
        return instance;
    }

    /** The local path of the template at url, or null without one. */
    public String yelela(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        File dir = zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().getCacheDir();
        return new File(dir, "templates/" + Integer.toHexString(url.hashCode())).getPath();
    }
}
