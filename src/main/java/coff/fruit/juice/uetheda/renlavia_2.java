package coff.fruit.juice.uetheda;

/**
 * Strobe rhythm: while the phone rings the strobe keeps the fixed call rhythm instead of the
 * speed's.
 */
public class renlavia_2 {
    /** The strobe keeps the fixed call rhythm. */
    public static volatile boolean zenlanor;

    /** Refreshes zenlanor from the call-flash manager's ringing flag. */
    public static void dhnsicb() {
        zenlanor = resshi_2.dhnsicb().scoroni;
    }
}
