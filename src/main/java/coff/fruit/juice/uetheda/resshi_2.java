package coff.fruit.juice.uetheda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Call-flash manager: runs MainController's flash loop while the phone rings and stops it on
 * espTup.
 */
public class resshi_2 {
    private static resshi_2 instance;

    /** The phone is ringing. */
    public volatile boolean scoroni;

    public static synchronized resshi_2 dhnsicb() {
        if (instance == null) {
            instance = new resshi_2();
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    /** Starts the call flash. */
    public void eryoutr() {
        if (!MainController.running) {
            MainController.running = true;
            MainController.getInstance().startLoop();
        }
    }

    /** The call flash is running. */
    public boolean pelnorix() {
        return MainController.running;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(espTup event) {
        MainController.running = false;
    }

    /** Stops the call flash. */
    public static class espTup {
    }
}
