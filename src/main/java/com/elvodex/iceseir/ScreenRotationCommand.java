package com.elvodex.iceseir;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * The auto-rotation command.
 */
public class ScreenRotationCommand extends BaseCommand {
	private final ContentResolver resolver;
	private final ContentObserver observer = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			notifyListener();
		}
	};

	public ScreenRotationCommand(Context context) {
		super(context);
		resolver = context.getContentResolver();
		supported = true;
	}

	@Override
	public void toggle() {
		if (!com.elvodex.b.zenlanor_2.zenlanor(context)) {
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
		resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, observer);
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (com.elvodex.b.zenlanor_2.zenlanor(context)) {
			Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
		}
	}

	@Override
	public boolean queryEnabled() {
		enabled = Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
		return enabled;
	}
}
