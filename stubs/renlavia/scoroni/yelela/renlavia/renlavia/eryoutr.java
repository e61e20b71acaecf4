// Stand-in for the ad SDK's campaign unit (ad service, not rebuilt): parses the "data" object of
// an answer into its campaigns and reservations.
package renlavia.scoroni.yelela.renlavia.renlavia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import renlavia.scoroni.yelela.espTup.renlavia_2;

public class eryoutr {
    public final String key;
    private final List<yelela> campaigns = new ArrayList<>();
    private final List<renlavia_2> reservations = new ArrayList<>();

    private eryoutr(String key) {
        this.key = key;
    }

    /** The unit in data ({"campaigns": [...], "reservations": [...]}), or null without data. */
    public static eryoutr yelela(JSONObject data, String key) {
        if (data == null) {
            return null;
        }
        eryoutr unit = new eryoutr(key);
        JSONArray campaigns = data.optJSONArray("campaigns");
        for (int i = 0; campaigns != null && i < campaigns.length(); i++) {
            JSONObject c = campaigns.optJSONObject(i);
            unit.campaigns.add(new yelela(c.optString("id"), c.optString("template_url", null),
                    c.optString("big_template_url", null)));
        }
        JSONArray reservations = data.optJSONArray("reservations");
        for (int i = 0; reservations != null && i < reservations.length(); i++) {
            unit.reservations.add(new renlavia_2(reservations.optJSONObject(i).optString("id")));
        }
        return unit;
    }

    /** The campaigns. */
    public List<yelela> renlavia() {
        return campaigns;
    }

    /** The reservations. */
    public List<renlavia_2> theyes() {
        return reservations;
    }
}
