package com.elvodex.b;

import android.util.Log;

/**
 * Log of the toolbox.
 */
public class tcorder {
	/** Errors are logged. */
	public static boolean yelela = true;

	public static void yelela(String tag, String message) {
		Log.d(tag, message);
	}

	public static void pelnorix(String tag, String message) {
		Log.e(tag, message);
	}
}
