// Stand-in for an outside per-activity SDK whose maker can't be had: the calls do nothing.
package renlavia.tilusrh.yelela;

import android.app.Activity;

public class eryoutr {
    public static void yelela(Activity activity) {
    }

    public static void dayhe(Activity activity) {
    }
}
