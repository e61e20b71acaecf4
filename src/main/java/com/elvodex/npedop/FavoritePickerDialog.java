/*
 * Builds a multi-choice list of launchable apps from a launcher-intent query and ticks those
 * already among the favourites. On OK it passes the ticked package names to the listener. The
 * package list and the label list share one index, which is also the row, so position i always
 * means the same app in both the adapter and the checks.
 */
package com.elvodex.npedop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elvodex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites picker: the launchable apps, the favourites ticked; OK hands on the ticked ones.
 */
public class FavoritePickerDialog extends AlertDialog {
	private final List<String> packages = new ArrayList<>();
	private final ListView list;
	private OnFavoritesPickedListener listener;

	public FavoritePickerDialog(Context context, List<String> favorites) {
		super(context);
		PackageManager pm = context.getPackageManager();
		List<String> labels = new ArrayList<>();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
			// An app with several launcher activities appears once, under the label of its first
			// match.
			if (!packages.contains(info.activityInfo.packageName)) {
				packages.add(info.activityInfo.packageName);
				labels.add(info.loadLabel(pm).toString());
			}
		}
		list = new ListView(context);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, labels));
		for (int i = 0; i < packages.size(); i++) {
			// Favourites that are no longer installed have no row, so they are left out of what OK
			// returns.
			list.setItemChecked(i, favorites.contains(packages.get(i)));
		}
		setTitle(R.string.edit_app_title);
		setView(list);
		setButton(BUTTON_POSITIVE, context.getString(R.string.edit_app_ok), new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				List<String> chosen = new ArrayList<>();
				for (int i = 0; i < packages.size(); i++) {
					if (list.isItemChecked(i)) {
						chosen.add(packages.get(i));
					}
				}
				// With no listener, the choice is dropped; setListener can be called at any time
				// before OK.
				if (listener != null) {
					listener.onPicked(chosen);
				}
			}
		});
		// A null listener makes Cancel just close the dialog.
		setButton(BUTTON_NEGATIVE, context.getString(R.string.edit_app_cancel), (OnClickListener) null);
	}

	public void setListener(OnFavoritesPickedListener listener) {
		this.listener = listener;
	}
}
