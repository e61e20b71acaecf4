package zenlanor.yelela.yelela.zenlanor;

class LoadAdsRunnable implements Runnable {
    final OptimalAdFragment outer;
    final zenlanor.yelela.yelela.eashipd.yelela.pelnorix_2 adView;
    LoadAdsRunnable(OptimalAdFragment adHolder, zenlanor.yelela.yelela.eashipd.yelela.pelnorix_2 adView) {
        this.outer = adHolder;
        this.adView = adView;
    }

    @Override
    public void run() {
        for(zenlanor.yelela.yelela.yterlda.renlavia_2.yelela item: zenlanor.yelela.yelela.yterlda.renlavia_2.yelela()) {
            if(outer.coinFlip()) {
                if(outer.icons.size() > 11) break;
                else outer.icons.add(item.yelela);
            }
        }
        adView.yelela(outer.icons);
        coff.fruit.juice.renlavia.TaskManager.post(new PostLoadRunnable(this));
    }
}
