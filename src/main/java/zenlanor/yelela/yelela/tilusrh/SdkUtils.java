/*
 * A single version check that compares the running SDK level with Marshmallow, API 23.
 */
package zenlanor.yelela.yelela.tilusrh;

import android.os.Build;

/**
 * What the system asks for.
 */
public class SdkUtils {
    /** The system asks for the grant to draw over other apps (API 23 and later). */
    public static boolean asksOverlayGrant() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
