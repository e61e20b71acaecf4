/*
 * Switches mobile data through the telephony service when the app holds the modify-phone-state
 * permission; otherwise toggle opens the data roaming settings. A static observable links every
 * instance. Each switch notifies all registered instances, which then re-read the state and tell
 * their listeners.
 */
package com.elvodex.iceseir;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Observable;

/**
 * The mobile-data command: only an app that may modify the phone state switches mobile data itself.
 */
public class MobileDataCommand extends BaseCommand {
	/** Tells every mobile-data command when one of them switched mobile data. */
	private static final Observable changes = new Observable() {
		// Observable only notifies after its changed flag is set, so setting it here makes every
		// notifyObservers call reach the observers.
		@Override
		public void notifyObservers() {
			setChanged();
			super.notifyObservers();
		}
	};

	ContentResolver resolver;
	private final TelephonyManager telephony;
	private final SimSettingObserver simObserver;

	public MobileDataCommand(Context context) {
		super(context);
		resolver = context.getContentResolver();
		telephony = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
		// Checked once at construction, so a grant given later needs a new instance.
		supported = this.context.checkSelfPermission(Manifest.permission.MODIFY_PHONE_STATE)
				== PackageManager.PERMISSION_GRANTED;
		simObserver = new SimSettingObserver(this, new Handler());
	}

	/** Refreshes the state. */
	void refresh() {
		queryEnabled();
	}

	@Override
	public void toggle() {
		if (!supported) {
			openSystemSettings(Settings.ACTION_DATA_ROAMING_SETTINGS);
			return;
		}
		setEnabled(!queryEnabled());
	}

	@Override
	public String getName() {
		return "mobile_data";
	}

	@Override
	public void setListener(StateListener listener) {
		this.listener = listener;
		simObserver.register();
		// Each call registers another observer on the shared observable, tied to this instance.
		changes.addObserver(new MobileDataUpdateObserver(this));
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (!supported)
			return;
		telephony.setDataEnabled(enabled);
		// Runs the observers synchronously on this thread, including this instance's own.
		changes.notifyObservers();
	}

	@Override
	public boolean queryEnabled() {
		// Also refreshes the inherited enabled field, which refresh relies on.
		enabled = telephony.isDataEnabled();
		return enabled;
	}
}
