package zenlanor.yelela.yelela.yterlda;

import android.provider.Settings;

/**
 * Overlay grant.
 */
public class espTup {
    /** The app may draw over other apps. */
    public static boolean dayhe() {
        return Settings.canDrawOverlays(zenlanor.yelela.yelela.uetheda.eryoutr.pelnorix());
    }
}
