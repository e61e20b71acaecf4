/*
 * Stores and reads long values by key in the private "renlavia.longs" preferences of the context
 * that ushade.yelela returns. Reads fall back to the given default when a key is absent.
 */
package renlavia.dhnsicb.eryoutr;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Numbers kept across runs.
 */
public final class n1 {
    private static SharedPreferences prefs() {
        return ushade.yelela().getSharedPreferences("renlavia.longs", Context.MODE_PRIVATE);
    }

    public static long eryoutr(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void yelela(String key, long value) {
        // commit writes synchronously on the calling thread, and its success result is ignored.
        prefs().edit().putLong(key, value).commit();
    }
}
