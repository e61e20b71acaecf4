/*
 * Keeps the call flash as a lazily created singleton that is registered on the bus once. Its
 * ringing flag is read by StrobeRhythm to pick the blink rhythm. Starting and stopping work only
 * through MainController's static running flag.
 */
package coff.fruit.juice.uetheda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Call-flash manager: runs MainController's flash loop while the phone rings and stops it on
 * StopEvent.
 */
public class CallFlashManager {
    private static CallFlashManager instance;

    /** The phone is ringing. */
    public volatile boolean ringing;

    public static synchronized CallFlashManager getInstance() {
        if (instance == null) {
            instance = new CallFlashManager();
            // Registered once, on creation, so StopEvent reaches the single instance for the life
            // of the process.
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    /** Starts the call flash. */
    public void start() {
        // The check keeps a second start from launching a second loop while one is already
        // running.
        if (!MainController.running) {
            MainController.running = true;
            MainController.getInstance().startLoop();
        }
    }

    /** The call flash is running. */
    public boolean isRunning() {
        return MainController.running;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StopEvent event) {
        // Only the flag is cleared. The loop and the torch are not touched here, so they stop at
        // whatever point MainController next reads running.
        MainController.running = false;
    }

    /** Stops the call flash. */
    public static class StopEvent {
    }
}
