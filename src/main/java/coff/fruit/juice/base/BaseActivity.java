/*
 * Activity base that registers with the default EventBus in setUp, unless already registered, and
 * unregisters in onDestroy.
 */
package coff.fruit.juice.base;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends zenlanor.yelela.yelela.uetheda.BaseSupportActivity {
    @Override protected void setUp() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
