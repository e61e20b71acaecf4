/*
 * Receives the outcome of the template preload started by TemplateResourceTask and turns it into
 * the owner's success or failure report. The listener's checker decides readiness over the
 * listener's campaign list. On failure, the fourth callback argument is used as the tracked id.
 */
package renlavia.scoroni.yelela.patict.eryoutr;

import renlavia.scoroni.yelela.patict.yelela.dayhe_2;
import renlavia.scoroni.yelela.patict.yelela.pelnorix_2;
import renlavia.scoroni.yelela.renlavia.dhnsicb.rumppat_2;

final class TemplateResourcePreloadCallback implements dayhe_2.theyes {
    private final TemplateResourceTask task;

    TemplateResourcePreloadCallback(TemplateResourceTask task) {
        this.task = task;
    }

    /**
     * The checker is called without a null test, so this path needs a non-null checker from
     * TemplateResourceListener. When the checker approves and success was already reported, the
     * method returns without touching failure state.
     */
    @Override
    public final void yelela(String source, String templateId, String key, String groupId, String extra, renlavia.scoroni.yelela.esevde.yelela.yelela_2 result) {
        pelnorix_2 checker = this.task.listener.checker;
        final TemplateResourceTask resourceTask = this.task;
        if (checker.yelela(resourceTask.listener.campaigns, resourceTask.listener.bigTemplate, resourceTask.listener.loadType)) {
            if (this.task.listener.owner.dhnsicb == null || this.task.listener.owner.itehors) {
                return;
            }
            final yelela readyOwner = this.task.listener.owner;
            readyOwner.itehors = true;
            rumppat_2.yelela("RewardVideoController", "Cache onVideoLoadSuccess");
            renlavia.scoroni.yelela.patict.dayhe.yelela.yelela(readyOwner.yelela_4, this.task.listener.campaigns, this.task.listener.owner.rumppat);
            yelela.rumppat_2.access$2200(readyOwner.dhnsicb, templateId, key);
            return;
        }
        yelela owner = this.task.listener.owner;
        // Reached only when the checker rejects the list. It runs before the guard, so it happens
        // even if a failure was already sent.
        yelela.access$4300(owner, key, owner.tcorder);
        if (this.task.listener.owner.dhnsicb == null || this.task.listener.owner.ediwhrs) {
            return;
        }
        final yelela failedOwner = this.task.listener.owner;
        failedOwner.ediwhrs = true;
        renlavia.scoroni.yelela.patict.dayhe.yelela.yelela(failedOwner.yelela_4, "tpl temp preload success but isReady false", failedOwner.rumppat, failedOwner.erreons, groupId);
        yelela.rumppat_2.access$2300(failedOwner.dhnsicb, "tpl temp preload success but isReady false");
    }

    /**
     * The error text is added as in the other callbacks, giving "tpl temp preload failed: "
     * followed by the error.
     */
    @Override
    public final void yelela(String source, String templateId, String key, String groupId, String extra, renlavia.scoroni.yelela.esevde.yelela.yelela_2 result, String error) {
        final yelela owner = this.task.listener.owner;
        yelela.access$4300(owner, key, owner.tcorder);
        if (this.task.listener.owner.dhnsicb == null || this.task.listener.owner.ediwhrs) {
            return;
        }
        owner.ediwhrs = true;
        renlavia.scoroni.yelela.patict.dayhe.yelela.yelela(this.task.listener.owner.yelela_4, "tpl temp preload failed: " + error, owner.rumppat, owner.erreons, groupId);
        yelela.rumppat_2.access$2300(owner.dhnsicb, "tpl temp preload failed: " + error);
    }
}
