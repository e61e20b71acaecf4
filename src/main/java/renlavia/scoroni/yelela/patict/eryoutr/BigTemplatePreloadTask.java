package renlavia.scoroni.yelela.patict.eryoutr;

import java.util.List;

import renlavia.scoroni.yelela.esevde.renlavia.zenlanor_2;
import renlavia.scoroni.yelela.patict.yelela.dayhe_2;

/**
 * Runs the big template preload on zenlanor. The fields keep the caller's order: key holds the
 * request id, groupId the placement id, and templateId the unit id.
 */
final class BigTemplatePreloadTask implements Runnable {
    final List campaigns;
    final CampaignDownloadListener listener;
    final String key;
    final String groupId;
    final String templateId;

    BigTemplatePreloadTask(CampaignDownloadListener listener, String key, String groupId, String templateId, List campaigns) {
        this.listener = listener;
        this.key = key;
        this.groupId = groupId;
        this.templateId = templateId;
        this.campaigns = campaigns;
    }

    @Override
    public final void run() {
        dayhe_2.eryoutr().yelela(this.listener.owner.zenlanor, this.listener.owner.eashipd, this.listener.owner.erreons, this.key, this.groupId, this.templateId, this.listener.campaign.S(), this.listener.owner.scoroni, this.listener.campaign, this.campaigns, zenlanor_2.eryoutr().yelela(this.listener.campaign.S()), this.templateId, yelela.ushade, new BigTemplatePreloadCallback(this), true);
    }
}
