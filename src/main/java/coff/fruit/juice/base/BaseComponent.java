/*
 * Fragment base that unregisters itself from the default EventBus when destroyed.
 */
package coff.fruit.juice.base;

import org.greenrobot.eventbus.EventBus;

public class BaseComponent extends zenlanor.yelela.yelela.uetheda.BaseSupportFragment {

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
