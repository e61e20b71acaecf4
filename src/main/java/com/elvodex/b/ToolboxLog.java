/*
 * Sends debug and error messages straight to the Android log under the caller's tag.
 */
package com.elvodex.b;

import android.util.Log;

/**
 * Log of the toolbox.
 */
public class ToolboxLog {
	/** Errors are logged. */
	public static boolean enabled = true;

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
