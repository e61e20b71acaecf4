package coff.fruit.juice.base;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends zenlanor.yelela.yelela.uetheda.yelela {
    /**
     * Registers only if not yet registered, so a repeated call leaves a single subscription.
     */
    @Override protected void erreons() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters after the parent teardown, matching the registration above.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
