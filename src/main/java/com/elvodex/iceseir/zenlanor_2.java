package com.elvodex.iceseir;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells GpsCommand's listener when the location providers change.
 */
class zenlanor_2 extends BroadcastReceiver {
	final GpsCommand owner;

	zenlanor_2(GpsCommand owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.notifyListener();
	}
}
