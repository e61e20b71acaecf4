package renlavia.scoroni.yelela.patict.eryoutr;

import java.util.List;

import renlavia.scoroni.yelela.esevde.renlavia.zenlanor_2;
import renlavia.scoroni.yelela.patict.yelela.dayhe_2;

/**
 * Preloads one campaign's own play template on zenlanor. It is posted once for each campaign that
 * has a template id. groupId, templateId and key hold the placement, unit and request ids.
 */
final class NonBigTemplatePreloadTask implements Runnable {
    final renlavia.scoroni.yelela.renlavia.renlavia.yelela campaign;
    final List campaigns;
    final CampaignDownloadListener listener;
    final String groupId;
    final String templateId;
    final String key;

    NonBigTemplatePreloadTask(CampaignDownloadListener listener, renlavia.scoroni.yelela.renlavia.renlavia.yelela campaign, List campaigns, String groupId, String templateId, String key) {
        this.listener = listener;
        this.campaign = campaign;
        this.campaigns = campaigns;
        this.groupId = groupId;
        this.templateId = templateId;
        this.key = key;
    }

    @Override
    public final void run() {
        // The template id is read again here. CampaignDownloadListener checked that it was
        // non-empty before posting. The listener's campaign, not this task's, is passed as the
        // campaign argument.
        dayhe_2.eryoutr().yelela(this.listener.owner.zenlanor, this.listener.owner.eashipd, this.listener.owner.erreons, null, this.campaign.u0().pelnorix(), this.listener.owner.scoroni, this.listener.campaign, this.campaigns, zenlanor_2.eryoutr().yelela(this.campaign.u0().pelnorix()), this.groupId, this.templateId, this.key, yelela.ushade, new NonBigTemplatePreloadCallback(this));
    }
}
