/*
 * Wraps the system airplane-mode setting as a panel toggle: it reads and writes
 * Settings.System.AIRPLANE_MODE_ON and sends the airplane-mode broadcast after each write. Where
 * writing is unsupported, toggling instead closes the panel and opens the system airplane settings
 * screen. State changes reach the listener through an AirplaneSettingObserver that setListener
 * registers.
 */
package com.elvodex.iceseir;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import com.elvodex.b.ToolboxLog;

public class AirplaneCommand extends BaseCommand {
	private AirplaneSettingObserver observer;
	ContentResolver resolver;

	public AirplaneCommand(Context context) {
		super(context);
		// Supported only when DeviceUtils reports a phone and isJellyBeanMr1OrLater is false;
		// otherwise setEnabled returns at once.
		supported = com.elvodex.b.DeviceUtils.isPhone(context)
				&& !com.elvodex.b.DeviceUtils.isJellyBeanMr1OrLater();
		ToolboxLog.d(
				"AirplaneCommand",
				(new StringBuilder()).append("Is supported:")
						.append(supported).append(" Is android 4.2:")
						.append(com.elvodex.b.DeviceUtils.isJellyBeanMr1OrLater()).toString());
		resolver = context.getContentResolver();
		observer = new AirplaneSettingObserver(this, new Handler());
	}

	private void openSettings(Context context) {
		try {
			Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (ActivityNotFoundException activityNotFoundException) {
			activityNotFoundException.printStackTrace();
		}
	}

	@Override
	public void toggle() {
		if (!supported) {
			com.elvodex.ToolboxPanel.getInstance().close(true);
			openSettings(context);
			return;
		}
		// Flips the stored value: if the setting reads 1, queryEnabled returns true and
		// setEnabled(0) turns airplane mode off.
		setEnabled(!queryEnabled() ? 1 : 0);
	}

	@Override
	public String getName() {
		return "air_plane";
	}

	@Override
	public String toString() {
		return "AirplaneCommand ";
	}

	@Override
	public void setListener(StateListener listener) {
		// The observer is registered on each call, before the listener is stored.
		observer.register();
		this.listener = listener;
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (!supported)
			return;
		// Without write permission, nothing is written and no broadcast is sent.
		if (com.elvodex.b.SettingsUtils.canWrite(context)) {
			android.provider.Settings.System.putInt(resolver,
					Settings.System.AIRPLANE_MODE_ON, enabled ? 1 : 0);
			Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
			intent.addFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
			intent.putExtra("state", enabled);
			context.sendBroadcast(intent);
		}
	}

	@Override
	public boolean queryEnabled() {
		enabled = Settings.System.getInt(resolver,
				Settings.System.AIRPLANE_MODE_ON, 0) == 1 ? true : false;
		return enabled;
	}
}
