/*
 * Tells whether the app may draw over other apps on the running system.
 */
package zenlanor.yelela.yelela.yterlda;

import android.os.Build;
import android.provider.Settings;

/**
 * Overlay grant.
 */
public class OverlayUtils {
    /** The app may draw over other apps: below API 23 by its install grant. */
    public static boolean canDrawOverlays() {
        // Short-circuits below API 23; from 23 on it asks Settings.canDrawOverlays with the stored
        // application context.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(zenlanor.yelela.yelela.uetheda.BaseApplication.getContext());
    }
}
