package com.elvodex.b;

import android.content.Context;
import android.provider.Settings;

/**
 * Write-settings check.
 */
public class zenlanor_2 {
	/** The app may change the system settings. */
	public static boolean zenlanor(Context context) {
		return Settings.System.canWrite(context);
	}
}
