/*
 * Writes a message to the Android log at the given priority and tag.
 */
package renlavia.dhnsicb.eryoutr;

import android.util.Log;

/**
 * Log of the library.
 */
public final class a0 {
    public static void yelela(int level, String tag, String message) {
        Log.println(level, tag, message);
    }
}
