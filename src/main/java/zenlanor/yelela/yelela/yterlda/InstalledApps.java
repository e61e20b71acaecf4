/*
 * Builds a list of App objects, one for each package that PackageManager reports with flag 0, each
 * holding only that package's icon.
 */
package zenlanor.yelela.yelela.yterlda;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps.
 */
public class InstalledApps {
    /** One installed app. */
    public static class App {
        public Drawable icon;
    }

    /** The installed apps with their icons. */
    public static List<App> list() {
        // Uses the context stored by BaseApplication, so it needs that onCreate to have run.
        PackageManager pm = zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().getPackageManager();
        List<App> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            App app = new App();
            // Each icon is loaded on the calling thread, so the cost grows with the number of
            // installed packages.
            app.icon = info.loadIcon(pm);
            apps.add(app);
        }
        return apps;
    }
}
