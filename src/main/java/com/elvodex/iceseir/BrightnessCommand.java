/*
 * Drives screen brightness through the system settings, where enabled means automatic mode. toggle
 * walks the manual levels before returning to automatic. Writes need the write-settings grant:
 * without it, toggle opens the display settings and setEnabled does nothing.
 */
package com.elvodex.iceseir;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * The brightness command: a click steps low, middle, high, automatic. Its value is the brightness
 * in percent, or 120 for automatic.
 */
public class BrightnessCommand extends BaseCommand {
	/** The value of automatic brightness. */
	public static final int AUTO = 120;
	/**
	 * Raw brightness values on the system's 0 to 255 scale: low, middle and high.
	 */
	private static final int[] LEVELS = { 25, 128, 255 };
	private final ContentResolver resolver;

	public BrightnessCommand(Context context) {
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
		// From automatic, switch to manual and start at the lowest level.
		if (queryEnabled()) {
			setEnabled(false);
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, LEVELS[0]);
			return;
		}
		int brightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0);
		// Starts at index 1 because the lowest level is only entered from automatic. A brightness
		// of 25 or 100 goes to 128, and anything from 128 to 254 goes to 255.
		for (int i = 1; i < LEVELS.length; i++) {
			int level = LEVELS[i];
			if (level > brightness) {
				Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, level);
				return;
			}
		}
		// At 255 or higher no level is above, so the cycle returns to automatic.
		setEnabled(true);
	}

	@Override
	public String getName() {
		return "brightness";
	}

	@Override
	public int getValue() {
		if (queryEnabled()) {
			return AUTO;
		}
		// Scales 0 to 255 into percent with integer division: 128 gives 50, 25 gives 9 and 255
		// gives 100. AUTO, at 120, sits above every manual value.
		return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0) * 100 / 255;
	}

	@Override
	public void setListener(StateListener listener) {
		this.listener = listener;
		watch(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS));
		watch(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE));
	}

	/** Automatic brightness on or off. */
	@Override
	public void setEnabled(boolean enabled) {
		if (com.elvodex.b.SettingsUtils.canWrite(context)) {
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, enabled
					? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
					: Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		}
	}

	/** Automatic brightness is on. */
	@Override
	public boolean queryEnabled() {
		// A missing mode counts as manual.
		enabled = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		return enabled;
	}
}
