/*
 * Receives the outcome of the big template preload posted by BigTemplatePreloadTask and turns it
 * into a report on the owner's dhnsicb listener. A finished preload still counts as a failure
 * unless the listener's preloadChecker approves the campaigns. The itehors and ediwhrs flags on
 * the shared owner let success and failure each be reported at most once, so repeat callbacks
 * report nothing more.
 */
package renlavia.scoroni.yelela.patict.eryoutr;

import renlavia.scoroni.yelela.patict.yelela.dayhe_2;
import renlavia.scoroni.yelela.patict.yelela.pelnorix_2;
import renlavia.scoroni.yelela.renlavia.dhnsicb.rumppat_2;

final class BigTemplatePreloadCallback implements dayhe_2.theyes {
    private final BigTemplatePreloadTask task;

    BigTemplatePreloadCallback(BigTemplatePreloadTask task) {
        this.task = task;
    }

    /**
     * On success, a null checker or one that rejects the task's campaigns for this bigTemplate and
     * loadType sends control to the failure report. A loaded template alone therefore does not
     * make the load ready.
     */
    @Override
    public final void yelela(String source, String templateId, String key, String trackId, String extra, renlavia.scoroni.yelela.esevde.yelela.yelela_2 result) {
        rumppat_2.yelela("RewardVideoController", "Campaign Cache 下载成功： 大模板预加载成功");
        pelnorix_2 checker = this.task.listener.preloadChecker;
        CampaignDownloadListener listener = this.task.listener;
        final BigTemplatePreloadTask preloadTask = this.task;
        if (checker == null || !checker.yelela(preloadTask.campaigns, listener.bigTemplate, listener.loadType)) {
            yelela owner = this.task.listener.owner;
            // This runs before the guard, so it happens even when no listener is set or a failure
            // was already reported.
            yelela.access$4300(owner, key, owner.tcorder);
            if (this.task.listener.owner.dhnsicb == null || this.task.listener.owner.ediwhrs) {
                return;
            }
            final yelela failedOwner = this.task.listener.owner;
            // The flag is set before the report, so a later failure callback for the same owner
            // returns at the guard above.
            failedOwner.ediwhrs = true;
            renlavia.scoroni.yelela.patict.dayhe.yelela.yelela(failedOwner.yelela_4, "tpl temp preload success but isReady false", failedOwner.rumppat, failedOwner.erreons, trackId);
            yelela.rumppat_2.access$2300(failedOwner.dhnsicb, "tpl temp preload success but isReady false");
        } else if (this.task.listener.owner.dhnsicb != null && !this.task.listener.owner.itehors) {
            final yelela readyOwner = this.task.listener.owner;
            readyOwner.itehors = true;
            rumppat_2.yelela("RewardVideoController", "Cache onVideoLoadSuccessForCache");
            renlavia.scoroni.yelela.patict.dayhe.yelela.yelela(readyOwner.yelela_4, preloadTask.campaigns, readyOwner.rumppat);
            yelela.rumppat_2.access$2200(readyOwner.dhnsicb, templateId, key);
        }
    }

    /**
     * On failure, the preload error text is added to both the tracked message and the delivered
     * one. For example, error "timeout" gives "tpl temp preload failed: timeout".
     */
    @Override
    public final void yelela(String source, String templateId, String key, String trackId, String extra, renlavia.scoroni.yelela.esevde.yelela.yelela_2 result, String error) {
        rumppat_2.yelela("RewardVideoController", "Campaign Cache 下载成功： 大模板预加载失败");
        final yelela owner = this.task.listener.owner;
        yelela.access$4300(owner, key, owner.tcorder);
        if (this.task.listener.owner.dhnsicb == null || this.task.listener.owner.ediwhrs) {
            return;
        }
        owner.ediwhrs = true;
        renlavia.scoroni.yelela.patict.dayhe.yelela.yelela(this.task.listener.owner.yelela_4, "tpl temp preload failed: " + error, owner.rumppat, owner.erreons, trackId);
        yelela.rumppat_2.access$2300(owner.dhnsicb, "tpl temp preload failed: " + error);
    }
}
