/*
 * A polling helper for Robolectric tests whose work ends on other threads: it keeps running the
 * main looper until a condition holds or a deadline passes.
 */
package coff.fruit.juice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits, idling the main looper, until work on other threads has got somewhere. */
public final class TestUtil {
    private TestUtil() {
    }

    public static void await(String what, BooleanSupplier condition) {
        // The deadline is 10 s from the call; each round idles the main looper, so callbacks
        // posted from other threads run, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Once the deadline passes, the assertion fails with the given label, such as "timed
            // out waiting for download".
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure rather than a checked exception, so
                // callers need no throws clause.
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the finishing work posted, and means a condition that is
        // already true still flushes the looper once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
