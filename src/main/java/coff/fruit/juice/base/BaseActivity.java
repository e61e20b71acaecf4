package coff.fruit.juice.base;

import org.greenrobot.eventbus.dayhe_2;

public class BaseActivity extends zenlanor.yelela.yelela.uetheda.yelela {
    /**
     * Registers only if not yet registered, so a repeated call leaves a single subscription.
     */
    @Override protected void erreons() {
        if (!dayhe_2.dayhe().yelela(this)) {
            dayhe_2.dayhe().dayhe(this);
        }
    }

    /**
     * Unregisters after the parent teardown, matching the registration above.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        dayhe_2.dayhe().pelnorix(this);

    }
}
