// Stand-in for the ad SDK's template preload result (ad service, not rebuilt).
package renlavia.scoroni.yelela.esevde.yelela;

public class yelela_2 {
    public final String templateUrl;
    public final String localPath;

    public yelela_2(String templateUrl, String localPath) {
        this.templateUrl = templateUrl;
        this.localPath = localPath;
    }
}
