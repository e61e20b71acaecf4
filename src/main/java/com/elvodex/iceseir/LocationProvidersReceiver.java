/*
 * Forwards every broadcast it receives, whatever its action or extras, to the owning GpsCommand's
 * notifyListener.
 */
package com.elvodex.iceseir;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells GpsCommand's listener when the location providers change.
 */
class LocationProvidersReceiver extends BroadcastReceiver {
	final GpsCommand owner;

	LocationProvidersReceiver(GpsCommand owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.notifyListener();
	}
}
