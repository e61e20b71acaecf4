/*
 * Builds the panel as a Dialog holding two rows of tiles: system toggles driven by command
 * objects, and favourite apps ending in the add tile. Each tile keeps its item in its view tag. A
 * state change on any command redraws every tile through one shared listener. show must run before
 * reloadFavorites or refreshTiles do anything, because both return early while the panel or the
 * rows are missing.
 */
package com.elvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvodex.a.yelela.AddFavoriteItem;
import com.elvodex.a.yelela.AirplaneItem;
import com.elvodex.a.yelela.AppShortcutItem;
import com.elvodex.a.yelela.BluetoothItem;
import com.elvodex.a.yelela.BrightnessItem;
import com.elvodex.a.yelela.CameraItem;
import com.elvodex.a.yelela.ContentItem;
import com.elvodex.a.yelela.FlashlightItem;
import com.elvodex.a.yelela.GpsItem;
import com.elvodex.a.yelela.MobileDataItem;
import com.elvodex.a.yelela.ScreenRotationItem;
import com.elvodex.a.yelela.SoundModeItem;
import com.elvodex.a.yelela.WifiItem;
import com.elvodex.iceseir.AirplaneCommand;
import com.elvodex.iceseir.BaseCommand;
import com.elvodex.iceseir.BluetoothCommand;
import com.elvodex.iceseir.BrightnessCommand;
import com.elvodex.iceseir.GpsCommand;
import com.elvodex.iceseir.MobileDataCommand;
import com.elvodex.iceseir.ScreenRotationCommand;
import com.elvodex.iceseir.SoundModeCommand;
import com.elvodex.iceseir.StateListener;
import com.elvodex.iceseir.WifiCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * The toolbox panel: a row of tool tiles and a row of favourite apps (with the add tile) over an
 * activity. A tile shows its item's icon and label; a click goes to the item.
 */
public class ToolboxPanel {
	/**
	 * One shared panel holds the current dialog and rows, so a second show replaces the rows and
	 * dialog the first one built.
	 */
	private static ToolboxPanel instance;
	private Dialog panel;
	private LinearLayout tools;
	private LinearLayout favorites;
	/**
	 * One listener serves all eight commands, so any command's change redraws every tile in both
	 * rows, not just its own.
	 */
	private final StateListener refresh = new StateListener() {
		@Override
		public void onStateChanged(BaseCommand cmd, int oldState, int newState) {
			refreshTiles();
		}
	};

	public static synchronized ToolboxPanel getInstance() {
		if (instance == null) {
			instance = new ToolboxPanel();
		}
		return instance;
	}

	/** The application context. */
	public Context getContext() {
		return zenlanor.yelela.yelela.uetheda.BaseApplication.getContext();
	}

	/** Opens the panel over the activity. */
	public void show(Activity activity) {
		Context context = getContext();
		// New commands are made on each show. The order matters, because the items below take them
		// by index: 0 is airplane through 7 is sound mode.
		BaseCommand[] commands = { new AirplaneCommand(context), new WifiCommand(context),
				new BluetoothCommand(context), new MobileDataCommand(context), new GpsCommand(context),
				new BrightnessCommand(context), new ScreenRotationCommand(context), new SoundModeCommand(context) };
		for (BaseCommand command : commands) {
			command.setListener(refresh);
		}
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		tools = new LinearLayout(activity);
		favorites = new LinearLayout(activity);
		root.addView(tools);
		root.addView(favorites);
		// The flashlight and camera tiles take the activity rather than the application context
		// and have no command.
		addTiles(tools, new AirplaneItem(context, commands[0]), new WifiItem(context, commands[1]),
				new BluetoothItem(context, commands[2]), new MobileDataItem(context, commands[3]),
				new GpsItem(context, commands[4]), new BrightnessItem(context, commands[5]),
				new ScreenRotationItem(context, commands[6]), new SoundModeItem(context, commands[7]),
				new FlashlightItem(activity), new CameraItem(activity));
		panel = new Dialog(activity);
		panel.setContentView(root);
		// Called only after panel is assigned, because reloadFavorites returns while panel is
		// null.
		reloadFavorites();
		panel.show();
	}

	private void addTiles(LinearLayout row, ContentItem... tiles) {
		for (final ContentItem item : tiles) {
			// Inflated with attachToRoot false and added by hand, so the tile takes the row's
			// layout parameters without being attached twice.
			View tile = LayoutInflater.from(row.getContext()).inflate(R.layout.tile, row, false);
			// refreshTiles reads the tag back and casts it, so every child of either row must
			// carry a ContentItem.
			tile.setTag(item);
			tile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					item.onClick(v);
				}
			});
			row.addView(tile);
		}
		// Redraws both rows after each batch. On the first call the favourites row is still empty,
		// so only the tools are drawn.
		refreshTiles();
	}

	/** Closes the panel. */
	public void close(boolean close) {
		// Passing false does nothing, and a second close after the panel is gone is ignored.
		if (close && panel != null) {
			panel.dismiss();
			// Clearing the panel turns later reloadFavorites calls into no-ops until the next
			// show.
			panel = null;
		}
	}

	/** Reloads the favourite tiles. */
	public void reloadFavorites() {
		if (panel == null) {
			return;
		}
		// The row is rebuilt from scratch from the stored package names, and the add tile always
		// ends up last.
		favorites.removeAllViews();
		List<ContentItem> tiles = new ArrayList<>();
		for (String packageName : com.elvodex.b.FavoriteStore.getInstance().load()) {
			tiles.add(new AppShortcutItem(favorites.getContext(), packageName));
		}
		tiles.add(new AddFavoriteItem(favorites.getContext()));
		addTiles(favorites, tiles.toArray(new ContentItem[0]));
	}

	/** Refreshes the tiles' icons and labels. */
	public void refreshTiles() {
		// Before the first show the rows do not exist, so state changes are ignored.
		if (tools == null) {
			return;
		}
		for (LinearLayout row : new LinearLayout[] { tools, favorites }) {
			for (int i = 0; i < row.getChildCount(); i++) {
				View tile = row.getChildAt(i);
				ContentItem item = (ContentItem) tile.getTag();
				((ImageView) tile.findViewById(R.id.image_icon)).setImageDrawable(item.getIcon());
				((TextView) tile.findViewById(R.id.tile_label)).setText(item.getLabel());
			}
		}
	}
}
