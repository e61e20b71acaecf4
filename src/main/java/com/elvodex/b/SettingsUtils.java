/*
 * Asks the system whether this app may change system settings, a check added in Android 6.0.
 */
package com.elvodex.b;

import android.content.Context;
import android.provider.Settings;

/**
 * Write-settings check.
 */
public class SettingsUtils {
	/** The app may change the system settings. */
	public static boolean canWrite(Context context) {
		return Settings.System.canWrite(context);
	}
}
