/*
 * Turns the system's user-present broadcast, sent after unlock, into a UserPresentEvent on the
 * default EventBus.
 */
package organ.appt.manw.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.greenrobot.eventbus.EventBus;

/**
 * The user-present receiver: posts the user-present event, which closes the keep-alive screen.
 */
public class UserPresentReceiver extends BroadcastReceiver {
    /**
     * Returns the matching filter for registering this receiver at runtime.
     */
    public static IntentFilter intentFilter() {
        return new IntentFilter(Intent.ACTION_USER_PRESENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new organ.appt.manw.broadcast.pelnorix.UserPresentEvent());
    }
}
