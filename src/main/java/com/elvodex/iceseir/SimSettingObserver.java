/*
 * Watches the system setting gprs_connection_sim_setting and, on each change, refreshes the owning
 * MobileDataCommand and reports its enabled flag to that command's listener.
 */
package com.elvodex.iceseir;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

class SimSettingObserver extends ContentObserver {
	final MobileDataCommand owner;

	public SimSettingObserver(MobileDataCommand owner, Handler handler) {
		super(handler);
		this.owner = owner;
	}

	@Override
	public void onChange(boolean selfChange) {
		owner.refresh();
		if (owner.listener != null) {
			// Old and new state are both the refreshed value: 1 for enabled, 0 otherwise.
			owner.listener.onStateChanged(owner,
					owner.enabled ? 1 : 0, owner.enabled ? 1 : 0);
		}
	}

	public void register() {
		Uri uri = Settings.System
				.getUriFor("gprs_connection_sim_setting");
		owner.resolver.registerContentObserver(uri, false, this);
	}

}
