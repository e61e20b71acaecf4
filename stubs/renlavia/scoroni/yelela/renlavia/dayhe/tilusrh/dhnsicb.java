// Stand-in for the ad SDK's response headers (ad service, not rebuilt).
package renlavia.scoroni.yelela.renlavia.dayhe.tilusrh;

import java.util.List;

public class dhnsicb {
    public final List<dhnsicb$tilusrh> dayhe;

    public dhnsicb(List<dhnsicb$tilusrh> headers) {
        this.dayhe = headers;
    }
}
