/*
 * Reacts to the end of a campaign resource download for one owner and decides which preload, if
 * any, comes next. Without a big template, each campaign with a template id gets its own
 * NonBigTemplatePreloadTask on zenlanor, and preloadChecker judges the rest at once. With a big
 * template, the download sets esevde and posts BigTemplatePreloadTask only if
 * TemplateResourceListener has already set npedop. The leeddv flag lets that shared preload start
 * once. Success and failure each reach the owner's dhnsicb at most once, through itehors and
 * ediwhrs.
 */
package renlavia.scoroni.yelela.patict.eryoutr;

import android.text.TextUtils;

import java.util.List;

import renlavia.scoroni.yelela.patict.yelela.dayhe_2;
import renlavia.scoroni.yelela.patict.yelela.pelnorix_2;
import renlavia.scoroni.yelela.renlavia.dhnsicb.rumppat_2;

final class CampaignDownloadListener implements dayhe_2.dhnsicb_2 {
    final boolean bigTemplate;
    final renlavia.scoroni.yelela.renlavia.renlavia.yelela campaign;
    final int loadType;
    final yelela owner;
    /**
     * Decides whether the downloaded campaigns are ready. It may be null, and on the check paths a
     * null checker counts as not ready.
     */
    final pelnorix_2 preloadChecker;

    CampaignDownloadListener(yelela owner, boolean bigTemplate, renlavia.scoroni.yelela.renlavia.renlavia.yelela campaign, pelnorix_2 preloadChecker, int loadType) {
        this.owner = owner;
        this.bigTemplate = bigTemplate;
        this.campaign = campaign;
        this.preloadChecker = preloadChecker;
        this.loadType = loadType;
    }

    @Override
    public final void yelela(String placementId, String unitId, String requestId, List<renlavia.scoroni.yelela.renlavia.renlavia.yelela> campaigns) {
        // campaigns must be non-null here, since its size is logged before anything else.
        rumppat_2.yelela("RewardVideoController", "Campaign Cache 下载成功： " + campaigns.size());
        // This is recorded before branching, so if TemplateResourceListener finishes later it sees
        // the download as done and can start the template preload itself.
        this.owner.esevde = true;
        if (!this.bigTemplate) {
            rumppat_2.yelela("RewardVideoController", "Campaign Cache 下载成功： 非大模板");
            // Each item is handled on its own. For example, with three campaigns of which two have
            // template ids, two tasks are posted and the checker runs once, and the flags keep
            // each kind of report to one.
            for (renlavia.scoroni.yelela.renlavia.renlavia.yelela item : campaigns) {
                // With no template id, or no zenlanor to post to, nothing is preloaded and the
                // checker decides readiness at once.
                if (item == null || item.u0() == null || TextUtils.isEmpty(item.u0().pelnorix()) || this.owner.zenlanor == null) {
                    rumppat_2.yelela("RewardVideoController", "Campaign Cache 下载成功： 非大模板，不存在播放模板");
                    pelnorix_2 checker = this.preloadChecker;
                    if (checker != null && checker.yelela(campaigns, this.bigTemplate, this.loadType)) {
                        // success is reported to the listener only once
                        if (this.owner.dhnsicb != null && !this.owner.itehors) {
                            this.owner.itehors = true;
                            rumppat_2.yelela("RewardVideoController", "Cache onVideoLoadSuccessForCache");
                            renlavia.scoroni.yelela.patict.dayhe.yelela.yelela(this.owner.yelela_4, campaigns, this.owner.rumppat);
                            yelela.rumppat_2.access$2200(this.owner.dhnsicb, placementId, unitId);
                        }
                    } else {
                        yelela.access$4300(this.owner, unitId, this.owner.tcorder);
                        // failure is reported to the listener only once
                        if (this.owner.dhnsicb != null && !this.owner.ediwhrs) {
                            this.owner.ediwhrs = true;
                            rumppat_2.yelela("RewardVideoController", "Cache onVideoLoadFailForCache");
                            renlavia.scoroni.yelela.patict.dayhe.yelela.yelela(this.owner.yelela_4, "have no temp but isReady false", this.owner.rumppat, this.owner.erreons, requestId);
                            yelela.rumppat_2.access$2300(this.owner.dhnsicb, "have no temp but isReady false");
                        }
                    }
                } else {
                    // The task also carries the whole list, so its callback checks readiness over
                    // all the campaigns, not only this one.
                    this.owner.zenlanor.post(new NonBigTemplatePreloadTask(this, item, campaigns, placementId, unitId, requestId));
                }
            }
            return;
        }
        rumppat_2.yelela("RewardVideoController", "Campaign Cache 下载成功： 大模板");
        // the big template is preloaded once both campaign and template resources are ready
        if (this.owner.npedop && !this.owner.leeddv && this.owner.zenlanor != null) {
            rumppat_2.yelela("RewardVideoController", "Campaign Cache 下载成功： 大模板，campaign 下载成功，开始预加载大模板");
            // Whichever of the two downloads finishes second starts the preload. If template
            // resources arrived first, npedop is already true here. Otherwise
            // TemplateResourceListener sees esevde and posts its own task. Setting leeddv first
            // stops a second post.
            this.owner.leeddv = true;
            this.owner.zenlanor.post(new BigTemplatePreloadTask(this, requestId, placementId, unitId, campaigns));
        }
    }

    @Override
    public final void yelela(String placementId, String unitId, String requestId, List<renlavia.scoroni.yelela.renlavia.renlavia.yelela> campaigns, String message) {
        rumppat_2.yelela("RewardVideoController", "Campaign Cache 下载失败： " + campaigns.size());
        // Cleared so that a template resource success arriving later does not start a preload for
        // this owner.
        this.owner.esevde = false;
        yelela.access$4300(this.owner, unitId, this.owner.tcorder);
        if (this.owner.dhnsicb != null && !this.owner.ediwhrs) {
            this.owner.ediwhrs = true;
            renlavia.scoroni.yelela.patict.dayhe.yelela.yelela(this.owner.yelela_4, "campaign resource download failed", this.owner.rumppat, this.owner.erreons, requestId);
            yelela.rumppat_2.access$2300(this.owner.dhnsicb, "campaign resource download failed");
        }
    }
}
