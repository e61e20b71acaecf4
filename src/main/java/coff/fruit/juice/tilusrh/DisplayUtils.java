/*
 * Screen-size helpers that read display metrics from the application context.
 */
package coff.fruit.juice.tilusrh;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {
    public static int getScreenMinSize() {
        Display display = ((WindowManager) zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics out = new DisplayMetrics();
        display.getMetrics(out);
        return Math.min(out.heightPixels, out.widthPixels);
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp  * zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
