// Stand-in for the ad SDK's reward-video owner (ad service, not rebuilt): the state the cache
// callbacks share and the load listener they report to.
package renlavia.scoroni.yelela.patict.eryoutr;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class yelela {
    /** Hands the load's outcome to its listener. */
    public static class rumppat_2 {
        final renlavia.scoroni.yelela.patict.yelela.eryoutr listener;

        public rumppat_2(renlavia.scoroni.yelela.patict.yelela.eryoutr listener) {
            this.listener = listener;
        }

        /** The load succeeded. */
        static void access$2200(rumppat_2 loadListener, String placementId, String unitId) {
            loadListener.listener.yelela(unitId);
        }

        /** The load failed. */
        static void access$2300(rumppat_2 loadListener, String message) {
            loadListener.listener.eryoutr(message);
        }
    }

    static boolean ushade;

    /** The campaigns, and the template resources, are in. */
    volatile boolean esevde;
    volatile boolean npedop;
    /** A preload was started. */
    volatile boolean leeddv;
    /** Success, and failure, were reported. */
    volatile boolean itehors;
    volatile boolean ediwhrs;
    /** Where preloads run. */
    Handler zenlanor;
    rumppat_2 dhnsicb;
    Context yelela_4;
    String rumppat;
    String erreons;
    String eashipd;
    String scoroni;
    boolean tcorder;
    /** The units whose load failed. */
    final List<String> failedUnits = new ArrayList<>();

    public yelela(Context context, Handler handler, String placementId, String unitId,
            renlavia.scoroni.yelela.patict.yelela.eryoutr listener) {
        this.yelela_4 = context;
        this.zenlanor = handler;
        this.erreons = placementId;
        this.rumppat = unitId;
        this.dhnsicb = new rumppat_2(listener);
    }

    /** Notes the failed load of a unit. */
    static void access$4300(yelela owner, String unitId, boolean reload) {
        owner.failedUnits.add(unitId);
    }
}
