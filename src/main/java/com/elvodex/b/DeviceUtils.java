/*
 * Static checks of screen size, telephony, Android version and SIM state. Each is read fresh from
 * the given context or the build on every call.
 */
package com.elvodex.b;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device checks.
 */
public class DeviceUtils {
	/** A large screen (600 dp and wider). */
	public static boolean isLargeScreen(Context context) {
		// Either test is enough: a smallest width of at least 600 dp, or a screen-layout size
		// class of large or above once the size bits are masked out, so xlarge also counts.
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600
				|| (context.getResources().getConfiguration().screenLayout
						& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** The device is a phone. */
	public static boolean isPhone(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	/** Android 4.2 or later, where apps may no longer switch airplane mode. */
	public static boolean isJellyBeanMr1OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	/** A SIM card is ready. */
	public static boolean isSimReady(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony service counts as no SIM ready, and so does every SIM state other
		// than ready, such as absent or locked.
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}
}
