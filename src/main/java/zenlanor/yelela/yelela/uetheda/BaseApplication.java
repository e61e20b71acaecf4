/*
 * Application subclass that puts itself in a static field, so static helpers can reach a Context
 * without being passed one.
 */
package zenlanor.yelela.yelela.uetheda;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application context for the code that has none at hand.
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate runs, and set only when the manifest names this class or a subclass as
     * the application.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override public void onCreate() {
        super.onCreate();
        context = this;
    }
}
