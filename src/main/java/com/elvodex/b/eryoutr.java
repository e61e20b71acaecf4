package com.elvodex.b;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of the apps' labels and icons.
 */
public class eryoutr {
	private static eryoutr instance;
	private final Map<String, String> labels = new HashMap<>();
	private final Map<String, Drawable> icons = new HashMap<>();

	public static synchronized eryoutr eryoutr() {
		if (instance == null) {
			instance = new eryoutr();
		}
		return instance;
	}

	private PackageManager pm() {
		return com.elvodex.theyes.uetheda().yelela().getPackageManager();
	}

	/** The app's icon, or null. */
	public synchronized Drawable dayhe(String packageName) {
		if (!icons.containsKey(packageName)) {
			try {
				icons.put(packageName, pm().getApplicationIcon(packageName));
			} catch (PackageManager.NameNotFoundException e) {
				return null;
			}
		}
		return icons.get(packageName);
	}

	/** The app's label, or the package name. */
	public synchronized String yelela(String packageName) {
		if (!labels.containsKey(packageName)) {
			try {
				labels.put(packageName, pm().getApplicationLabel(pm().getApplicationInfo(packageName, 0)).toString());
			} catch (PackageManager.NameNotFoundException e) {
				return packageName;
			}
		}
		return labels.get(packageName);
	}
}
