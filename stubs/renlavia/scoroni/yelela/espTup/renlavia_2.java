// Stand-in for the ad SDK's reservation (ad service, not rebuilt).
package renlavia.scoroni.yelela.espTup;

public class renlavia_2 {
    public final String id;

    public renlavia_2(String id) {
        this.id = id;
    }
}
