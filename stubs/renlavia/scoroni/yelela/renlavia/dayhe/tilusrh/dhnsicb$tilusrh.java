// Stand-in for the ad SDK's response header (ad service, not rebuilt).
package renlavia.scoroni.yelela.renlavia.dayhe.tilusrh;

public class dhnsicb$tilusrh {
    public final String name;
    public final String value;

    public dhnsicb$tilusrh(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
