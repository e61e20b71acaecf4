/*
 * Adapter over dayhe_2 that ignores the single-list callback, passes only the parsed result to
 * yelela(success) and forwards errors to eryoutr(int, String).
 */
package renlavia.scoroni.yelela.patict.pelnorix;

import java.util.List;

import renlavia.scoroni.yelela.espTup.renlavia_2;
import renlavia.scoroni.yelela.renlavia.dayhe.tilusrh.dhnsicb$tilusrh;

/**
 * 只转发错误和成功结果的适配器类
 */

public abstract class yelela extends dayhe_2 {

    /**
     * Left empty, so a list delivered here never reaches subclasses.
     */
    @Override
    public final void yelela(List<renlavia_2> reservation) {
    }


    @Override
    public final void yelela(List<dhnsicb$tilusrh> dp, renlavia.scoroni.yelela.renlavia.renlavia.eryoutr success) {
        yelela(success);
    }


    @Override
    public final void yelela(int errorCode, String errorMsg) {
        eryoutr(errorCode, errorMsg);
    }

    public abstract void eryoutr(int errorCode, String errorMsg);


    public abstract void yelela(renlavia.scoroni.yelela.renlavia.renlavia.eryoutr success);

}
