/*
 * Reads and sets the ringer mode through the audio service, and enabled here means the ringer is
 * in normal mode. Every change first needs notification-policy access. Without it, toggle opens
 * that access screen and setEnabled does nothing.
 */
package com.elvodex.iceseir;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

/**
 * The sound-mode command: a click steps normal, vibrate, silent. Its value is 1 for vibrate, 2 for
 * normal and 3 for silent.
 */
public class SoundModeCommand extends BaseCommand {
	private final AudioManager audio;
	private final NotificationManager notifications;

	public SoundModeCommand(Context context) {
		super(context);
		audio = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		notifications = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		supported = true;
	}

	@Override
	public void toggle() {
		// Leaving or entering silent mode needs the do-not-disturb grant.
		if (!notifications.isNotificationPolicyAccessGranted()) {
			openSystemSettings(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
			return;
		}
		switch (audio.getRingerMode()) {
			case AudioManager.RINGER_MODE_NORMAL:
				audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				break;
			// Silent, or any other mode, returns to normal, closing the cycle.
			default:
				audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}
	}

	@Override
	public String getName() {
		return "sound_mode";
	}

	@Override
	public int getValue() {
		// Vibrate maps to 1 and silent to 3; normal and any other mode give 2.
		switch (audio.getRingerMode()) {
			case AudioManager.RINGER_MODE_VIBRATE:
				return 1;
			case AudioManager.RINGER_MODE_SILENT:
				return 3;
			default:
				return 2;
		}
	}

	@Override
	public void setListener(StateListener listener) {
		this.listener = listener;
		watch(AudioManager.RINGER_MODE_CHANGED_ACTION);
	}

	/** Normal ringing on, or silent. */
	@Override
	public void setEnabled(boolean enabled) {
		if (notifications.isNotificationPolicyAccessGranted()) {
			// False goes straight to silent, skipping vibrate.
			audio.setRingerMode(enabled ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
		}
	}

	/** The phone rings normally. */
	@Override
	public boolean queryEnabled() {
		// Vibrate and silent both count as not enabled.
		enabled = audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
		return enabled;
	}
}
