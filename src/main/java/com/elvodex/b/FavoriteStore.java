/*
 * Keeps the favourite package names as one comma-joined string in the private "toolbox"
 * preferences of the ToolboxPanel context. The whole list is read and written each time.
 */
package com.elvodex.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The favourite apps, as package names in their order.
 */
public class FavoriteStore {
	private static FavoriteStore instance;
	private SharedPreferences prefs() {
		return com.elvodex.ToolboxPanel.getInstance().getContext().getSharedPreferences("toolbox", Context.MODE_PRIVATE);
	}

	public static synchronized FavoriteStore getInstance() {
		if (instance == null) {
			instance = new FavoriteStore();
		}
		return instance;
	}

	public List<String> load() {
		String saved = prefs().getString("favorites", "");
		// An unset or empty value gives an empty list, and "a,b" gives [a, b]. The list returned
		// is always a new mutable one.
		return TextUtils.isEmpty(saved) ? new ArrayList<String>()
				: new ArrayList<>(Arrays.asList(saved.split(",")));
	}

	public void save(List<String> packageNames) {
		// apply() writes in the background. An empty list stores "", which loads back as an empty
		// list.
		prefs().edit().putString("favorites", TextUtils.join(",", packageNames)).apply();
	}
}
