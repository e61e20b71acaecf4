/*
 * Hands out the application context that BaseApplication stores in its onCreate, so it returns
 * null until that has run.
 */
package renlavia.dhnsicb.eryoutr;

import android.content.Context;

/**
 * The context the library works in.
 */
public final class ushade {
    public static Context yelela() {
        return zenlanor.yelela.yelela.uetheda.BaseApplication.getContext();
    }
}
