/*
 * Handles the result of one campaign's play template preload posted by NonBigTemplatePreloadTask.
 * That task is posted once for each campaign with a template id, so this callback can run several
 * times for one download. The owner's itehors and ediwhrs flags let only the first success and the
 * first failure reach dhnsicb. After a finished preload, preloadChecker judges readiness over the
 * whole campaign list.
 */
package renlavia.scoroni.yelela.patict.eryoutr;

import renlavia.scoroni.yelela.patict.yelela.dayhe_2;
import renlavia.scoroni.yelela.patict.yelela.pelnorix_2;
import renlavia.scoroni.yelela.renlavia.dhnsicb.rumppat_2;

final class NonBigTemplatePreloadCallback implements dayhe_2.theyes {
    private final NonBigTemplatePreloadTask task;

    NonBigTemplatePreloadCallback(NonBigTemplatePreloadTask task) {
        this.task = task;
    }

    /**
     * A finished preload is reported as ready only when the checker exists and accepts the list
     * for this bigTemplate and loadType. Otherwise it is treated as a failure with the text below.
     */
    @Override
    public final void yelela(String source, String templateId, String key, String trackId, String extra, renlavia.scoroni.yelela.esevde.yelela.yelela_2 result) {
        rumppat_2.yelela("RewardVideoController", "Campaign Cache 下载成功： 非大模板，播放模板预加载");
        pelnorix_2 checker = this.task.listener.preloadChecker;
        CampaignDownloadListener listener = this.task.listener;
        final NonBigTemplatePreloadTask preloadTask = this.task;
        if (checker == null || !checker.yelela(preloadTask.campaigns, listener.bigTemplate, listener.loadType)) {
            yelela owner = this.task.listener.owner;
            // Runs on every failure callback, even when the guard below then returns early.
            yelela.access$4300(owner, key, owner.tcorder);
            if (this.task.listener.owner.dhnsicb == null || this.task.listener.owner.ediwhrs) {
                return;
            }
            final yelela failedOwner = this.task.listener.owner;
            failedOwner.ediwhrs = true;
            rumppat_2.yelela("RewardVideoController", "Cache onVideoLoadFailForCache");
            renlavia.scoroni.yelela.patict.dayhe.yelela.yelela(failedOwner.yelela_4, "temp preload success but isReady false", failedOwner.rumppat, failedOwner.erreons, trackId);
            yelela.rumppat_2.access$2300(failedOwner.dhnsicb, "temp preload success but isReady false");
        } else if (this.task.listener.owner.dhnsicb != null && !this.task.listener.owner.itehors) {
            final yelela readyOwner = this.task.listener.owner;
            readyOwner.itehors = true;
            rumppat_2.yelela("RewardVideoController", "Cache onVideoLoadSuccessForCache");
            renlavia.scoroni.yelela.patict.dayhe.yelela.yelela(readyOwner.yelela_4, preloadTask.campaigns, readyOwner.rumppat);
            // Reports templateId and key as received from the preload, not the ids stored on the
            // task.
            yelela.rumppat_2.access$2200(readyOwner.dhnsicb, templateId, key);
        }
    }

    /**
     * A single failed campaign template fails the whole load. For example, error "404" sends "temp
     * preload failed: 404" unless a failure was already sent.
     */
    @Override
    public final void yelela(String source, String templateId, String key, String trackId, String extra, renlavia.scoroni.yelela.esevde.yelela.yelela_2 result, String error) {
        rumppat_2.yelela("RewardVideoController", "Campaign Cache 下载成功： 非大模板，播放模板预加载失败");
        final yelela owner = this.task.listener.owner;
        yelela.access$4300(owner, key, owner.tcorder);
        if (this.task.listener.owner.dhnsicb == null || this.task.listener.owner.ediwhrs) {
            return;
        }
        this.task.listener.owner.ediwhrs = true;
        renlavia.scoroni.yelela.patict.dayhe.yelela.yelela(this.task.listener.owner.yelela_4, "temp preload failed: " + error, this.task.listener.owner.rumppat, this.task.listener.owner.erreons, trackId);
        yelela.rumppat_2.access$2300(this.task.listener.owner.dhnsicb, "temp preload failed: " + error);
    }
}
