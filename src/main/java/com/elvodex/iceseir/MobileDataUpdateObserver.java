/*
 * Links the shared mobile-data observable to one command. On each update it re-reads that
 * command's state and passes it to the command's listener as 1 for on or 0 for off.
 */
package com.elvodex.iceseir;

import java.util.Observable;
import java.util.Observer;

final class MobileDataUpdateObserver implements Observer {
	final MobileDataCommand owner;

	MobileDataUpdateObserver(MobileDataCommand owner) {
		this.owner = owner;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Skips the refresh entirely when nobody listens; old and new states are reported
		// identically.
		if (owner.listener != null) {
			owner.refresh();
			owner.listener.onStateChanged(owner,
					owner.enabled ? 1 : 0, owner.enabled ? 1 : 0);
		}
	}

}
