/*
 * Looks up which app answers the still-image camera intent and returns its package name, or null
 * when nothing matches.
 */
package com.elvodex.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

/**
 * The camera app.
 */
public class CameraApp {
	/** The package of the app that takes pictures, or null. */
	public static String getPackageName(Context context) {
		ResolveInfo info = context.getPackageManager().resolveActivity(
				new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), 0);
		// Checking activityInfo as well keeps a match without activity details from throwing.
		return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
	}
}
