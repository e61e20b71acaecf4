/*
 * Listens for the template resource download that runs beside the campaign download when a big
 * template is used. Success sets npedop and, if CampaignDownloadListener has already set esevde,
 * posts TemplateResourceTask on zenlanor. Failure clears npedop and sends at most one failure
 * report to the owner's dhnsicb.
 */
package renlavia.scoroni.yelela.patict.eryoutr;

import java.util.List;

import renlavia.scoroni.yelela.patict.yelela.dayhe_2;
import renlavia.scoroni.yelela.patict.yelela.pelnorix_2;

final class TemplateResourceListener implements dayhe_2.nfecte {
    final renlavia.scoroni.yelela.renlavia.renlavia.yelela campaign;
    final List campaigns;
    final boolean bigTemplate;
    final pelnorix_2 checker;
    final int loadType;
    final yelela owner;

    TemplateResourceListener(yelela owner, renlavia.scoroni.yelela.renlavia.renlavia.yelela campaign, List campaigns, pelnorix_2 checker, boolean bigTemplate, int loadType) {
        this.owner = owner;
        this.campaign = campaign;
        this.campaigns = campaigns;
        this.checker = checker;
        this.bigTemplate = bigTemplate;
        this.loadType = loadType;
    }

    @Override
    public final void yelela(String groupId, String templateId, String key, String unitId) {
        // Set even when the preload is not started here, so that a later campaign download success
        // can start it.
        this.owner.npedop = true;
        // the template is preloaded once both campaign and template resources are ready
        if (this.owner.esevde && !this.owner.leeddv && this.owner.zenlanor != null) {
            this.owner.leeddv = true;
            this.owner.zenlanor.post(new TemplateResourceTask(this, key, groupId, templateId));
        }
    }

    @Override
    public final void yelela(String groupId, String templateId, String key, String unitId, String msg) {
        // Passes templateId here, while key is used as the tracked id in the report below.
        yelela.access$4300(this.owner, templateId, this.owner.tcorder);
        this.owner.npedop = false;
        if (this.owner.dhnsicb == null || this.owner.ediwhrs) {
            return;
        }
        this.owner.ediwhrs = true;
        renlavia.scoroni.yelela.patict.dayhe.yelela.yelela(this.owner.yelela_4, "tpl temp resource download failed", this.owner.rumppat, this.owner.erreons, key);
        yelela.rumppat_2.access$2300(this.owner.dhnsicb, "tpl temp resource download failed");
    }
}
