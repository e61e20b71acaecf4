package renlavia.scoroni.yelela.patict.eryoutr;

import renlavia.scoroni.yelela.esevde.renlavia.zenlanor_2;
import renlavia.scoroni.yelela.patict.yelela.dayhe_2;

/**
 * Runs the template preload on zenlanor once both the campaign and template resources are in. The
 * call takes its arguments in the same order as BigTemplatePreloadTask.
 */
final class TemplateResourceTask implements Runnable {
    final TemplateResourceListener listener;
    final String key;
    final String groupId;
    final String templateId;

    TemplateResourceTask(TemplateResourceListener listener, String key, String groupId, String templateId) {
        this.listener = listener;
        this.key = key;
        this.groupId = groupId;
        this.templateId = templateId;
    }

    @Override
    public final void run() {
        dayhe_2.eryoutr().yelela(this.listener.owner.zenlanor, this.listener.owner.eashipd, this.listener.owner.erreons, this.key, this.groupId, this.templateId, this.listener.campaign.S(), this.listener.owner.scoroni, this.listener.campaign, this.listener.campaigns, zenlanor_2.eryoutr().yelela(this.listener.campaign.S()), this.templateId, yelela.ushade, new TemplateResourcePreloadCallback(this), true);
    }
}
