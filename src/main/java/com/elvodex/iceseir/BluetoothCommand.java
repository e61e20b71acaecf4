/*
 * Switches the default Bluetooth adapter on and off and caches its state in enabled. It falls back
 * to the Bluetooth settings screen on devices without an adapter or when switching fails.
 */
package com.elvodex.iceseir;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.provider.Settings;

/**
 * The bluetooth command: where the system refuses the switch, the bluetooth settings open.
 */
public class BluetoothCommand extends BaseCommand {
	private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	public BluetoothCommand(Context context) {
		super(context);
		// With no adapter, every later call either opens settings or reports off.
		supported = adapter != null;
	}

	@Override
	public void toggle() {
		if (!supported) {
			openSystemSettings(Settings.ACTION_BLUETOOTH_SETTINGS);
			return;
		}
		setEnabled(!queryEnabled());
	}

	@Override
	public String getName() {
		return "bluetooth";
	}

	@Override
	public void setListener(StateListener listener) {
		this.listener = listener;
		watch(BluetoothAdapter.ACTION_STATE_CHANGED);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void setEnabled(boolean enabled) {
		if (!supported)
			return;
		boolean switched;
		try {
			// enable() and disable() return false when the request is refused. A SecurityException
			// counts the same, so both cases end in the settings screen.
			switched = enabled ? adapter.enable() : adapter.disable();
		} catch (SecurityException e) {
			switched = false;
		}
		if (!switched) {
			openSystemSettings(Settings.ACTION_BLUETOOTH_SETTINGS);
		}
	}

	@Override
	public boolean queryEnabled() {
		// Reading the state also refreshes the inherited enabled field.
		enabled = supported && adapter.isEnabled();
		return enabled;
	}
}
