/*
 * Carries a flush code and reason, defaulting to 0 and "Unknown", and emits both as one JSON
 * object under two fixed keys.
 */
package renlavia.dhnsicb.eryoutr;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlushFrameEvent extends h5 {
    public int code = 0;
    public String reason = "Unknown";

    public FlushFrameEvent(int flushCode, String flushReason) {
        this.code = flushCode;
        this.reason = flushReason;
    }

    @Override
    public final JSONObject yelela() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fl.flush.frame.code", this.code);
        jsonObject.put("fl.flush.frame.reason", this.reason);
        return jsonObject;
    }
}
