/*
 * Answers whether the app holds network-state, coarse-location and fine-location permissions. Each
 * check asks the context from ushade.yelela() on first use and caches the answer in a static
 * AtomicBoolean that later calls return. With a null context, a message goes to a0.yelela with 6
 * and false is returned and cached like any other answer.
 */
package renlavia.dhnsicb.eryoutr;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PermissionUtil {
    private static AtomicBoolean networkStatePermission;
    private static AtomicBoolean coarseLocationPermission;
    private static AtomicBoolean fineLocationPermission;

    public static boolean hasNetworkStatePermission() {
        // The cache is never reset, so a permission granted after the first check still reads as
        // the first answer.
        if (networkStatePermission != null) {
            return networkStatePermission.get();
        }
        networkStatePermission = new AtomicBoolean(hasPermission(
                "android.permission.ACCESS_NETWORK_STATE"));
        return networkStatePermission.get();
    }

    public static boolean hasCoarseLocationPermission() {
        if (coarseLocationPermission != null) {
            return coarseLocationPermission.get();
        }
        coarseLocationPermission = new AtomicBoolean(hasPermission(
                "android.permission.ACCESS_COARSE_LOCATION"));
        return coarseLocationPermission.get();
    }

    public static boolean hasFineLocationPermission() {
        if (fineLocationPermission != null) {
            return fineLocationPermission.get();
        }
        fineLocationPermission = new AtomicBoolean(hasPermission(
                "android.permission.ACCESS_FINE_LOCATION"));
        return fineLocationPermission.get();
    }

    private static boolean hasPermission(String perm) {
        Context ctx = ushade.yelela();
        if (ctx != null) {
            // checkCallingOrSelfPermission also counts a permission held by an IPC caller, not
            // only this app.
            return ctx.checkCallingOrSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
        }
        a0.yelela(6, "PermissionUtil", "Context is null when checking permission.");
        return false;
    }

}
