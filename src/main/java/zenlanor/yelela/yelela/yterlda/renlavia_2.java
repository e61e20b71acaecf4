package zenlanor.yelela.yelela.yterlda;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps.
 */
public class renlavia_2 {
    /** One installed app. */
    public static class yelela {
        public Drawable yelela;
    }

    /** The installed apps with their icons. */
    public static List<yelela> yelela() {
        PackageManager pm = zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().getPackageManager();
        List<yelela> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            yelela app = new yelela();
            app.yelela = info.loadIcon(pm);
            apps.add(app);
        }
        return apps;
    }
}
