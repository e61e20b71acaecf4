/*
 * Registers on the default EventBus for its whole life and finishes on either a screen-on or a
 * user-present event. When started with clean_keep_alive set to true, it loads the optimal ad
 * fragment as its root content.
 */
package organ.appt.manw.daemon;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zenlanor.yelela.yelela.zenlanor.OptimalAdFragment;

/**
 * The keep-alive screen opened when the screen goes off. With clean_keep_alive it shows the
 * optimal screen; it finishes when the screen is back on.
 */
public class BackgroundActivity extends zenlanor.yelela.yelela.uetheda.BaseSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Loads the fragment only on a fresh start. After recreation the fragment is restored, so
        // loading it again would add a second one.
        if (savedInstanceState == null && getIntent().getBooleanExtra("clean_keep_alive", false)) {
            loadRootFragment(android.R.id.content, OptimalAdFragment.newInstance(null, null));
        }
    }

    /**
     * MAIN delivers the event on the main thread, where finish is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(organ.appt.manw.broadcast.pelnorix.ScreenOnEvent screenOn) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(organ.appt.manw.broadcast.pelnorix.UserPresentEvent userPresent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a finished screen gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
