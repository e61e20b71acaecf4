/*
 * Exposes the GPS location provider as a panel toggle: state is read from Settings.Secure, changes
 * go through the GpsSwitch singleton, and a LocationProvidersReceiver registered for
 * provider-change broadcasts handles updates once a listener is set.
 */
package com.elvodex.iceseir;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.elvodex.b.ToolboxLog;

public class GpsCommand extends BaseCommand {
	private BroadcastReceiver receiver = new LocationProvidersReceiver(this);
	private ContentResolver resolver;

	public GpsCommand(Context context) {
		super(context);
		// Support depends only on GpsSwitch.isAllowed; when false, toggle opens the location
		// settings screen and setEnabled does nothing.
		supported = com.elvodex.b.GpsSwitch.getInstance().isAllowed();
		resolver = context.getContentResolver();
	}

	@Override
	public void toggle() {
		if (supported)
			setEnabled(!queryEnabled() ? 1 : 0);
		else {
			com.elvodex.ToolboxPanel.getInstance().close(true);
			Intent intent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	@Override
	public String getName() {
		return "gps";
	}

	@Override
	public String toString() {
		return "GpsCommand ";
	}

	@Override
	public void setListener(StateListener listener) {
		this.listener = listener;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.location.PROVIDERS_CHANGED");
		// Each call registers the same receiver instance again.
		context.registerReceiver(receiver, intentFilter);
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (!supported)
			return;
		com.elvodex.b.GpsSwitch.getInstance().setEnabled(enabled);
	}

	@Override
	public boolean queryEnabled() {
		// Caches the answer in enabled, which getEnabledValue and notifyListener then turn into 1
		// or 0.
		enabled = Settings.Secure.isLocationProviderEnabled(resolver,
				"gps");
		ToolboxLog.d("GpsCommand", "mEnabled : " + enabled);
		return enabled;
	}
}
