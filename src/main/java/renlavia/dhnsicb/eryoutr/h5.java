/*
 * Subclasses build their JSON in yelela, which may throw JSONException.
 */
package renlavia.dhnsicb.eryoutr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A frame that carries its data as JSON.
 */
public abstract class h5 {
    public abstract JSONObject yelela() throws JSONException;
}
