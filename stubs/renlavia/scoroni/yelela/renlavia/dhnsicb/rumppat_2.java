// Stand-in for the ad SDK's log (ad service, not rebuilt).
package renlavia.scoroni.yelela.renlavia.dhnsicb;

import android.util.Log;

public class rumppat_2 {
    public static void yelela(String tag, String message) {
        Log.d(tag, message);
    }

    public static void pelnorix(String tag, String message) {
        Log.e(tag, message);
    }
}
