/*
 * A singleton that reports whether GPS may be switched. It writes the gps location provider
 * setting through the ToolboxPanel context's content resolver.
 */
package com.elvodex.b;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * GPS switch: only an app that may write the secure settings switches GPS itself, and only below
 * Android 10, where the location provider setting still takes effect.
 */
public class GpsSwitch {
	private static GpsSwitch instance;
	private Context context() {
		return com.elvodex.ToolboxPanel.getInstance().getContext();
	}

	public static synchronized GpsSwitch getInstance() {
		if (instance == null) {
			instance = new GpsSwitch();
		}
		return instance;
	}

	/** The app may switch GPS. */
	public boolean isAllowed() {
		// Both conditions must hold: a release below Android 10 and the secure-settings permission
		// granted. If either fails, the result is false.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
				&& context().checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS)
				== PackageManager.PERMISSION_GRANTED;
	}

	@SuppressWarnings("deprecation")
	public void setEnabled(boolean enabled) {
		// Does not check isAllowed itself, so callers test that first.
		Settings.Secure.setLocationProviderEnabled(context().getContentResolver(), "gps", enabled);
	}
}
