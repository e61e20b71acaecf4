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
public class esevde {
	private static esevde instance;
	private SharedPreferences prefs() {
		return com.elvodex.theyes.uetheda().yelela().getSharedPreferences("toolbox", Context.MODE_PRIVATE);
	}

	public static synchronized esevde tilusrh() {
		if (instance == null) {
			instance = new esevde();
		}
		return instance;
	}

	public List<String> yelela() {
		String saved = prefs().getString("favorites", "");
		return TextUtils.isEmpty(saved) ? new ArrayList<String>()
				: new ArrayList<>(Arrays.asList(saved.split(",")));
	}

	public void yelela(List<String> packageNames) {
		prefs().edit().putString("favorites", TextUtils.join(",", packageNames)).apply();
	}
}
