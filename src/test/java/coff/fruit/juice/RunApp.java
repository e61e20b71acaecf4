/*
 * A manual smoke run rather than a real test, started on its own. It starts a ThemeServer over
 * stubs/themes, points ServerConfig at it, builds SplashActivity from the package's launch intent
 * and then MainActivity from the intent the splash started, and prints the splash progress, the
 * two tab labels, the number of themes in the first tab and the paths the server recorded. It
 * asserts nothing itself, so it fails only when an await times out or a view is missing.
 */
package coff.fruit.juice;

import static coff.fruit.juice.TestUtil.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import coff.fruit.juice.base.CallerApplication;
import coff.fruit.juice.base.MainActivity;
import coff.fruit.juice.base.SplashActivity;
import coff.fruit.juice.rumppat.ThemeHostFragment;
import coff.fruit.juice.rumppat.ThemeTabsFragment;

import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import themeserver.ThemeServer;

/**
 * Starts the app in its host with the stand-in theme server and prints what it shows
 * (mvn -q test -Dtest=RunApp; not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test public void run() throws Exception {
        ThemeServer server = new ThemeServer(new File("stubs/themes"), 0);
        // Reassigned before any activity is built, so code that reads ServerConfig.baseUrl
        // afterwards gets this server.
        renlavia.yelela.yelela.ServerConfig.baseUrl = server.url();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName() + ", theme server " + server.url());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        System.out.println("screen SplashActivity: progress "
                + ((NumberProgressBar) splash.findViewById(R.id.ie)).getProgress() + "%, finishing " + splash.isFinishing());

        // The next started activity, which the splash is expected to have launched, is taken from
        // Robolectric's queue and used to build the main screen below.
        Intent next = shadowOf(app).getNextStartedActivity();
        // The main screen is built only once CallerApplication.newText is non-null, waiting up to
        // 10 s.
        await("theme lists", () -> CallerApplication.newText != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The tabs are a child of ThemeHostFragment, so they are found in two steps: the host in
        // the activity, then the tabs in the host.
        ThemeTabsFragment tabs = main.findFragment(ThemeHostFragment.class).findChildFragment(ThemeTabsFragment.class);
        System.out.println("screen " + main.getClass().getSimpleName() + ": tabs '"
                + ((TextView) tabs.getView().findViewById(R.id.dx)).getText() + "' (selected) and '"
                + ((TextView) tabs.getView().findViewById(R.id.dn)).getText() + "'");
        // The first fragment in the tabs' child manager is taken as the first page, and its
        // R.id.h5 view as its list.
        RecyclerView list = tabs.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.h5);
        int count = list.getAdapter().getItemCount();
        // Waits until the server has recorded at least as many requests as the list has items:
        // with 3 items, the third recorded request ends the wait.
        await("snapshots", () -> server.requests.size() >= count);
        System.out.println("New tab: " + count + " themes; snapshots fetched: " + server.requests);
        server.stop();
    }
}
