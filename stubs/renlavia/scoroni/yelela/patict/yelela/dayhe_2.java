// Stand-in for the ad SDK's template preload manager (ad service, not rebuilt): a template with an
// address preloads at once; one without fails.
package renlavia.scoroni.yelela.patict.yelela;

import android.os.Handler;

import java.util.List;

import renlavia.scoroni.yelela.esevde.yelela.yelela_2;

public class dayhe_2 {
    /** Hears the campaign resource download. */
    public interface dhnsicb_2 {
        void yelela(String placementId, String unitId, String requestId, List<renlavia.scoroni.yelela.renlavia.renlavia.yelela> campaigns);

        void yelela(String placementId, String unitId, String requestId, List<renlavia.scoroni.yelela.renlavia.renlavia.yelela> campaigns, String message);
    }

    /** Hears the template resource download. */
    public interface nfecte {
        void yelela(String groupId, String templateId, String key, String unitId);

        void yelela(String groupId, String templateId, String key, String unitId, String msg);
    }

    /** Hears a template preload. */
    public interface theyes {
        void yelela(String url, String placementId, String unitId, String requestId, String extra, yelela_2 result);

        void yelela(String url, String placementId, String unitId, String requestId, String extra, yelela_2 result, String error);
    }

    private static final dayhe_2 instance = new dayhe_2();

    public static dayhe_2 eryoutr() {
        return instance;
    }

    private static void preload(String url, String localPath, String placementId, String unitId, String requestId,
            theyes callback) {
        yelela_2 result = new yelela_2(url, localPath);
        if (localPath == null) {
            callback.yelela(url, placementId, unitId, requestId, null, result, "no template");
        } else {
            callback.yelela(url, placementId, unitId, requestId, null, result);
        }
    }

    /** Preloads a campaign's play template. */
    public void yelela(Handler handler, String setting, String placementId, String requestKey, String templateUrl,
            String unit, renlavia.scoroni.yelela.renlavia.renlavia.yelela campaign, List campaigns, String localPath,
            String groupId, String templateId, String key, boolean debug, theyes callback) {
        preload(templateUrl, localPath, groupId, templateId, key, callback);
    }

    /** Preloads a big template. */
    public void yelela(Handler handler, String setting, String placementId, String key, String groupId,
            String templateId, String templateUrl, String unit, renlavia.scoroni.yelela.renlavia.renlavia.yelela campaign,
            List campaigns, String localPath, String unitId, boolean debug, theyes callback, boolean bigTemplate) {
        preload(templateUrl, localPath, groupId, templateId, key, callback);
    }
}
