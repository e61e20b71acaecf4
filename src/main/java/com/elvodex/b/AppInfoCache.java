/*
 * Caches app icons and labels by package name in one process-wide instance. Each value comes from
 * the package manager on the first request and is reused after that. The package manager comes
 * from the ToolboxPanel instance's context, so that panel must have a context before either getter
 * runs. Both getters are synchronized on the one instance, and entries are never removed.
 */
package com.elvodex.b;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of the apps' labels and icons.
 */
public class AppInfoCache {
	private static AppInfoCache instance;
	private final Map<String, String> labels = new HashMap<>();
	private final Map<String, Drawable> icons = new HashMap<>();

	public static synchronized AppInfoCache getInstance() {
		if (instance == null) {
			instance = new AppInfoCache();
		}
		return instance;
	}

	private PackageManager pm() {
		return com.elvodex.ToolboxPanel.getInstance().getContext().getPackageManager();
	}

	/** The app's icon, or null. */
	public synchronized Drawable getIcon(String packageName) {
		if (!icons.containsKey(packageName)) {
			try {
				icons.put(packageName, pm().getApplicationIcon(packageName));
			} catch (PackageManager.NameNotFoundException e) {
				// A missing package stores nothing, so a later call asks the package manager
				// again.
				return null;
			}
		}
		return icons.get(packageName);
	}

	/** The app's label, or the package name. */
	public synchronized String getLabel(String packageName) {
		if (!labels.containsKey(packageName)) {
			try {
				labels.put(packageName, pm().getApplicationLabel(pm().getApplicationInfo(packageName, 0)).toString());
			} catch (PackageManager.NameNotFoundException e) {
				// Nothing is cached here either, so a package installed later gets its real label
				// on the next call.
				return packageName;
			}
		}
		return labels.get(packageName);
	}
}
