// Stand-in for the ad SDK's ready checker (ad service, not rebuilt): campaigns are ready when
// there are any.
package renlavia.scoroni.yelela.patict.yelela;

import java.util.List;

public class pelnorix_2 {
    /** The campaigns are ready to play. */
    public boolean yelela(List campaigns, boolean bigTemplate, int loadType) {
        return campaigns != null && !campaigns.isEmpty();
    }
}
