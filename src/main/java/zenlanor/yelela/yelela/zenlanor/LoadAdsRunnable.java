package zenlanor.yelela.yelela.zenlanor;

class LoadAdsRunnable implements Runnable {
    final OptimalAdFragment outer;
    final zenlanor.yelela.yelela.eashipd.IconAnimation.Builder adView;
    LoadAdsRunnable(OptimalAdFragment adHolder, zenlanor.yelela.yelela.eashipd.IconAnimation.Builder adView) {
        this.outer = adHolder;
        this.adView = adView;
    }

    @Override
    public void run() {
        for(zenlanor.yelela.yelela.yterlda.InstalledApps.App item: zenlanor.yelela.yelela.yterlda.InstalledApps.list()) {
            if(outer.coinFlip()) {
                if(outer.icons.size() > 11) break;
                else outer.icons.add(item.icon);
            }
        }
        adView.icons(outer.icons);
        coff.fruit.juice.renlavia.TaskManager.post(new PostLoadRunnable(this));
    }
}
