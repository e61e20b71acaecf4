package zenlanor.yelela.yelela.zenlanor;

class PostLoadRunnable implements Runnable {
    final LoadAdsRunnable adHolder;
    PostLoadRunnable(LoadAdsRunnable adHolder) {
        this.adHolder = adHolder;
    }
    @Override
    public void run() {
        this.adHolder.outer.adHolder = this.adHolder.adView.build();
        this.adHolder.outer.adHolder.start();
    }
}
