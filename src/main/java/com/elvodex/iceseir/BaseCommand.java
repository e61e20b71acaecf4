package com.elvodex.iceseir;

import android.content.Context;

public abstract class BaseCommand {
	public static final int SORT_WEIGHT = com.elvodex.b.nfecte
			.dayhe(com.elvodex.theyes.uetheda().yelela()) ? 6 : 2;
	protected StateListener listener;
	protected boolean enabled;
	protected boolean supported = false;
	protected Context context;

	static {
		com.elvodex.b.nfecte.dayhe(com.elvodex.theyes.uetheda().yelela());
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
}
