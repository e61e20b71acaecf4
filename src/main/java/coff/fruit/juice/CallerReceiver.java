/*
 * Bridges telephony broadcasts to the event bus and keeps no state between calls. onReceive runs
 * once per broadcast: it creates the helper first, then posts the two ringing events in a fixed
 * order, so subscribers see the ring before the number.
 */
package coff.fruit.juice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns PHONE_STATE broadcasts into bus events: a ring posts RingingEvent and
 * IncomingNumberEvent with the number; off-hook or idle ends the ringing with RingingEndedEvent.
 */
public class CallerReceiver extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    // Any other action reaches this receiver and is dropped before the extras are read.
    if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
      return;
    }
    String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
    if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
      String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
      // The helper has to exist before the posts below, because a non-sticky EventBus post reaches
      // only subscribers already registered.
      CallerHelper.getInstance(); // subscribes to the ring
      EventBus.getDefault().post(new coff.fruit.juice.dhnsicb.RingingEvent());
      // The flag is always false here, so every ring asks for a caller screen.
      EventBus.getDefault().post(new coff.fruit.juice.dhnsicb.IncomingNumberEvent(number, false));
    } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)
      || TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
      // Off-hook and idle post the same event, so subscribers cannot tell an answered call from
      // one that was missed or rejected.
      EventBus.getDefault().post(new coff.fruit.juice.dhnsicb.RingingEndedEvent());
    }
  }
}
