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
public class erreons {
	private static erreons instance;
	private Context context() {
		return com.elvodex.theyes.uetheda().yelela();
	}

	public static synchronized erreons eryoutr() {
		if (instance == null) {
			instance = new erreons();
		}
		return instance;
	}

	/** The app may switch GPS. */
	public boolean yelela() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
				&& context().checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS)
				== PackageManager.PERMISSION_GRANTED;
	}

	@SuppressWarnings("deprecation")
	public void yelela(boolean enabled) {
		Settings.Secure.setLocationProviderEnabled(context().getContentResolver(), "gps", enabled);
	}
}
