/*
 * Switches automatic screen rotation through the accelerometer-rotation system setting, where 1
 * means on and 0 means off. Writing needs the write-settings grant: without it, toggle opens the
 * display settings and setEnabled changes nothing.
 */
package com.elvodex.iceseir;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * The auto-rotation command.
 */
public class ScreenRotationCommand extends BaseCommand {
	private final ContentResolver resolver;

	public ScreenRotationCommand(Context context) {
		super(context);
		resolver = context.getContentResolver();
		supported = true;
	}

	@Override
	public void toggle() {
		if (!com.elvodex.b.SettingsUtils.canWrite(context)) {
			openSystemSettings(Settings.ACTION_DISPLAY_SETTINGS);
			return;
		}
		setEnabled(!queryEnabled());
	}

	@Override
	public String getName() {
		return "screen_rotation";
	}

	@Override
	public void setListener(StateListener listener) {
		this.listener = listener;
		watch(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION));
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (com.elvodex.b.SettingsUtils.canWrite(context)) {
			Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
		}
	}

	@Override
	public boolean queryEnabled() {
		// A missing setting reads as 0, so off; any value other than 1 also counts as off.
		enabled = Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
		return enabled;
	}
}
