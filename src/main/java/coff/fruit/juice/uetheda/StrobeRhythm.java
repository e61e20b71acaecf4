/*
 * Holds the single flag that chooses between the fixed call rhythm and the speed-based one.
 * Camera2FlashController calls refresh before every blink wait, so the flag follows
 * CallFlashManager's ringing state.
 */
package coff.fruit.juice.uetheda;

/**
 * Strobe rhythm: while the phone rings the strobe keeps the fixed call rhythm instead of the
 * speed's.
 */
public class StrobeRhythm {
    /** The strobe keeps the fixed call rhythm. */
    public static volatile boolean callRhythm;

    /** Refreshes callRhythm from the call-flash manager's ringing flag. */
    public static void refresh() {
        // Reading through getInstance also creates and registers the manager on first use.
        callRhythm = CallFlashManager.getInstance().ringing;
    }
}
