// Stand-in for the ad SDK's response (ad service, not rebuilt): headers and body.
package renlavia.scoroni.yelela.renlavia.dayhe.tilusrh;

public class patict<T> {
    public final dhnsicb dayhe;
    public final T yelela;

    public patict(dhnsicb headers, T body) {
        this.dayhe = headers;
        this.yelela = body;
    }
}
