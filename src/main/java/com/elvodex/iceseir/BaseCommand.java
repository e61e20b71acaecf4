package com.elvodex.iceseir;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public abstract class BaseCommand {
	public static final int SORT_WEIGHT = com.elvodex.b.DeviceUtils.isLargeScreen(com.elvodex.ToolboxPanel.getInstance().getContext()) ? 6 : 2;
	protected StateListener listener;
	protected boolean enabled;
	protected boolean supported = false;
	protected Context context;

	static {
		com.elvodex.b.DeviceUtils.isLargeScreen(com.elvodex.ToolboxPanel.getInstance().getContext());
	}

	public BaseCommand(Context context) {
		// Holds the application context so a long-lived command does not keep an Activity alive.
		this.context = context.getApplicationContext();
	}

	public abstract void toggle();

	public abstract String getName();

	/**
	 * Always re-queries, so the result reflects the live setting rather than a stale field.
	 */
	public int getEnabledValue() {
		queryEnabled();
		return enabled ? 1 : 0;
	}

	public int getValue() {
		return getEnabledValue();
	}

	public abstract void setListener(StateListener listener_);

	/**
	 * Any nonzero value counts as enabled.
	 */
	public void setEnabled(int value) {
		setEnabled(value != 0);
	}

	public abstract void setEnabled(boolean enabled_);

	public abstract boolean queryEnabled();

	/** Refreshes the state and tells the listener. */
	protected void notifyListener() {
		queryEnabled();
		if (listener != null) {
			listener.onStateChanged(this, getValue(), getValue());
		}
	}

	/** Tells the listener of the state each time the broadcast comes. */
	protected void watch(String action) {
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				notifyListener();
			}
		}, new IntentFilter(action));
	}

	/** Tells the listener of the state each time the setting changes. */
	protected void watch(Uri setting) {
		context.getContentResolver().registerContentObserver(setting, false, new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				notifyListener();
			}
		});
	}

	/** Closes the panel and opens the system's settings screen for what the app may not change. */
	protected void openSystemSettings(String action) {
		com.elvodex.ToolboxPanel.getInstance().close(true);
		try {
			context.startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
