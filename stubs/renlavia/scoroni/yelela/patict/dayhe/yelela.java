// Stand-in for the ad SDK's load reporter (ad service, not rebuilt): it logs what would be
// reported.
package renlavia.scoroni.yelela.patict.dayhe;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class yelela {
    /** Reports a load. */
    public static void yelela(Context context, List campaigns, String unitId) {
        Log.d("LoadReport", "loaded " + campaigns.size() + " campaigns for " + unitId);
    }

    /** Reports a failed load. */
    public static void yelela(Context context, String message, String unitId, String placementId, String requestId) {
        Log.d("LoadReport", "load failed for " + unitId + ": " + message);
    }
}
