/*
 * Turns a JSON response into calls to the abstract callbacks that subclasses implement. An error
 * object becomes its code plus a message looked up from that code. A response body is first
 * checked for status 1, then its "data" object is parsed with the stored key and one list from the
 * result is handed on. A failed status, a null result or an empty list all end in yelela(int,
 * String) with the response's "msg".
 */
package renlavia.scoroni.yelela.patict.pelnorix;

import java.util.List;

import org.json.JSONObject;

import renlavia.scoroni.yelela.espTup.renlavia_2;
import renlavia.scoroni.yelela.renlavia.dayhe.tilusrh.dhnsicb$tilusrh;
import renlavia.scoroni.yelela.renlavia.dayhe.tilusrh.zenlanor_2;
import renlavia.scoroni.yelela.renlavia.dayhe.tilusrh.patict;
import renlavia.scoroni.yelela.renlavia.dhnsicb.rumppat_2;

/**
 * 解析 JSON 响应并回调结果
 */
public abstract class dayhe_2 extends zenlanor_2<JSONObject> {

    private static final String TAG = "dayhe";

    // 结果模式,决定解析哪一组数据
    private int mode;

    /**
     * Sets the key used to parse the "data" object; set it before a response arrives, since the
     * parse reads it then.
     */
    public final void yelela(String key) {
        this.key = key;
    }

    /**
     * Only delegates to the parent, and being final it cannot be changed by subclasses.
     */
    @Override
    public final void eryoutr() {
        super.eryoutr();
    }

    private String key;

    /**
     * Logs the error code, then reports it with the message the lookup maps it to.
     */
    @Override
    public final void yelela(renlavia.scoroni.yelela.renlavia.dayhe.tilusrh.eryoutr.yelela error) {
        rumppat_2.pelnorix(TAG, "errorCode = " + error.eryoutr);

        int status = error.eryoutr;
        String msg = renlavia.scoroni.yelela.renlavia.dayhe.tilusrh.theyes.yelela.yelela(status);
        yelela(status, msg);
    }

    @Override
    public final void yelela(patict<JSONObject> response) {
        // A null response or body is dropped silently, so no callback fires at all.
        if (null == response || null == response.dayhe) {
            return;
        }

        List<dhnsicb$tilusrh> dataList;
        JSONObject activation;
        int status;
        String msg;

        // Mode 0 reads the list from renlavia(), mode 1 the list from theyes(); any other mode
        // reports nothing.
        switch (mode) {
            case 0:
                dataList = response.dayhe.dayhe;
                activation = response.yelela;
                // optInt gives 0 when "status" is missing, so a missing status counts as a
                // failure.
                status = activation.optInt("status");
                /** 状态不为 1 表示请求失败 */
                if (1 != status) {
                    msg = activation.optString("msg");
                    yelela(status, msg);
                    return;
                }
                // Called with the current time before the parse, so it runs even when the result
                // then proves empty.
                yelela(System.currentTimeMillis());
                renlavia.scoroni.yelela.renlavia.renlavia.eryoutr result = renlavia.scoroni.yelela.renlavia.renlavia.eryoutr.yelela(
                        response.yelela.optJSONObject("data"), key);
                // Status 1 with a null result or an empty list is still reported as an error,
                // carrying status 1 and the response's msg.
                if (null == result || null == result.renlavia() || result.renlavia().size() <= 0) {
                    msg = activation.optString("msg");
                    yelela(status, msg);
                    return;
                }
                yelela(dataList, result);
                // The item count follows the list, e.g. 3 for a three-item list.
                int count = result.renlavia().size();
                yelela(count);
                break;
            case 1:
                dataList = response.dayhe.dayhe;
                activation = response.yelela;
                status = activation.optInt("status");
                /** 状态不为 1 表示请求失败 */
                if (1 != status) {
                    msg = activation.optString("msg");
                    yelela(status, msg);
                    return;
                }
                yelela(System.currentTimeMillis());
                renlavia.scoroni.yelela.renlavia.renlavia.eryoutr result1 = renlavia.scoroni.yelela.renlavia.renlavia.eryoutr.yelela(
                        response.yelela.optJSONObject("data"), key);
                if (null == result1 || null == result1.theyes() || result1.theyes().size() <= 0) {
                    msg = activation.optString("msg");
                    yelela(status, msg);
                    return;
                }
                List<renlavia_2> adList = result1.theyes();
                // The list from theyes() goes to the single-list callback.
                yelela(adList);
                int size = adList.size();
                yelela(size);
                break;
            default:

        }

    }

    /**
     * Receives every failure: request errors, a status other than 1 and empty results.
     */
    public abstract void yelela(int errorCode, String errorMsg);

    public abstract void yelela(List<dhnsicb$tilusrh> dp, renlavia.scoroni.yelela.renlavia.renlavia.eryoutr success);

    public abstract void yelela(List<renlavia_2> reservation);

}
