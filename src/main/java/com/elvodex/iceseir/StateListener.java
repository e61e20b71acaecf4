/*
 * Callback that receives a command and its old and new states as integers.
 */
package com.elvodex.iceseir;

public interface StateListener {
	public void onStateChanged(BaseCommand cmd, int oldState, int newState);
}
