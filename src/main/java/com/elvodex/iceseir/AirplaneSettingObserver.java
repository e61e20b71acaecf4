/*
 * Watches the global airplane-mode setting through the owner's content resolver and calls the
 * owner's notifyListener on every change.
 */
package com.elvodex.iceseir;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * Tells AirplaneCommand's listener when the airplane setting changes.
 */
class AirplaneSettingObserver extends ContentObserver {
	final AirplaneCommand owner;

	AirplaneSettingObserver(AirplaneCommand owner, Handler handler) {
		super(handler);
		this.owner = owner;
	}

	@Override
	public void onChange(boolean selfChange) {
		owner.notifyListener();
	}

	/** Registers for the airplane setting. */
	void register() {
		// Passing false means changes below this setting's URI are not reported. onChange runs on
		// the handler given to the constructor.
		owner.resolver.registerContentObserver(
				Settings.Global.getUriFor(Settings.Global.AIRPLANE_MODE_ON), false, this);
	}
}
