/*
 * Switches wifi through the wifi service and caches its state in enabled. It opens the wifi
 * settings when that service is missing or when the system refuses a switch.
 */
package com.elvodex.iceseir;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * The wifi command: where the system refuses the switch, the wifi settings open.
 */
public class WifiCommand extends BaseCommand {
	private final WifiManager wifi;

	public WifiCommand(Context context) {
		super(context);
		wifi = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
		supported = wifi != null;
	}

	@Override
	public void toggle() {
		if (!supported) {
			openSystemSettings(Settings.ACTION_WIFI_SETTINGS);
			return;
		}
		setEnabled(!queryEnabled());
	}

	@Override
	public String getName() {
		return "wifi";
	}

	@Override
	public void setListener(StateListener listener) {
		this.listener = listener;
		watch(WifiManager.WIFI_STATE_CHANGED_ACTION);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void setEnabled(boolean enabled) {
		// setWifiEnabled returns false when the request is refused, and that result is what sends
		// the user to settings.
		if (supported && !wifi.setWifiEnabled(enabled)) {
			openSystemSettings(Settings.ACTION_WIFI_SETTINGS);
		}
	}

	@Override
	public boolean queryEnabled() {
		// Without the service, this reads as off.
		enabled = supported && wifi.isWifiEnabled();
		return enabled;
	}
}
