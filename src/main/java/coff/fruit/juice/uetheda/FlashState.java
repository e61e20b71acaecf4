/*
 * Holds process-wide flash flags in static fields that FlashController's loops poll between steps,
 * so another thread can stop or reshape a running strobe or Morse pattern by setting them.
 * flashState, requestCount and the two running flags are atomics, while flashAllowed is a plain
 * boolean.
 */
package coff.fruit.juice.uetheda;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FlashState {

    private static boolean flashAllowed = true;

    /**
     * Starts at 0, which keeps the strobe loop from running; Morse steps run only while it is 2.
     */
    private static AtomicInteger flashState = new AtomicInteger(0);
    private static AtomicBoolean strobeRunning = new AtomicBoolean(false);
    /**
     * Above zero makes setTorch strobe instead of lighting steadily, and each extra request
     * shortens the strobe wait.
     */
    private static AtomicInteger requestCount = new AtomicInteger(0);

    /**
     * Starts true, and runMorse sets it true again on entry.
     */
    private static AtomicBoolean morseActive = new AtomicBoolean(true);


    public static int getRequestCount() {
        return requestCount.get();
    }

    public static void setMorseActive(boolean active) {
        morseActive.set(active);
    }

    public static int getFlashState() {
        return flashState.get();
    }

    public static void setRequestCount(int requestCount) {
        FlashState.requestCount.set(requestCount);
    }

    public static void setFlashAllowed(boolean flashAllowed) {
        FlashState.flashAllowed = flashAllowed;
    }

    public static boolean isMorseActive() {
        return morseActive.get();
    }

    public static boolean isFlashAllowed() {
        return flashAllowed;
    }

    public static void setFlashState(int state) {
        flashState.set(state);
    }

    public static void setStrobeRunning(boolean strobeRunning) {
        FlashState.strobeRunning.set(strobeRunning);
    }

    public static boolean isStrobeRunning() {
        return strobeRunning.get();
    }

}
