/*
 * Tests ScreenStateMonitor and the keep-alive screen it leads to. Screen off should post a
 * ScreenOffEvent on the default EventBus and start BackgroundActivity with clean_keep_alive set,
 * and cover broadcasts should flip the monitor's private coverOpen flag. A BackgroundActivity
 * started with that extra shows an OptimalAdFragment that animates the icons of installed apps,
 * caps them at twelve, shows a success view, and closes on a click or on a ScreenOnEvent. setUp
 * drops the singleton and registers the test on EventBus; tearDown unregisters it so later posts
 * don't reach a finished test.
 */
package zenlanor.yelela.yelela.nfecte;

import static coff.fruit.juice.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import organ.appt.manw.daemon.BackgroundActivity;
import zenlanor.yelela.yelela.zenlanor.OptimalAdFragment;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateTest {
    /**
     * ScreenOffEvents delivered by EventBus to onEvent while the test is registered.
     */
    private final List<Object> events = new ArrayList<>();
    private Application app;

    @Subscribe public void onEvent(organ.appt.manw.broadcast.pelnorix.ScreenOffEvent event) {
        events.add(event);
    }

    @Before public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the singleton so getInstance builds a new monitor for this test instead of
        // reusing one from an earlier test.
        ReflectionHelpers.setStaticField(ScreenStateMonitor.class, "instance", null);
        EventBus.getDefault().register(this);
    }

    @After public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test public void screenOffPostsTheEventAndOpensTheKeepAliveScreen() {
        // Only the monitor is created before broadcasting, so its receiver must be in place when
        // getInstance returns.
        ScreenStateMonitor.getInstance();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        await("screen off event and keep-alive screen",
                () -> events.size() == 1 && shadowOf(app).peekNextStartedActivity() != null);
        // Takes the intent that the await condition only peeked at.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BackgroundActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("clean_keep_alive", false));
    }

    @Test public void coverBroadcastsSetTheCoverState() {
        ScreenStateMonitor monitor = ScreenStateMonitor.getInstance();
        String[] actions = {"com.samsung.cover.OPEN", "com.samsung.ssrm.COVER_OPEN", "com.huawei.android.cover.STATE"};
        for (String action : actions) {
            // Each of these actions carries the state as a boolean coverOpen extra, set true and
            // then false.
            app.sendBroadcast(new Intent(action).putExtra("coverOpen", true));
            await(action, () -> ReflectionHelpers.<Boolean>getField(monitor, "coverOpen"));
            app.sendBroadcast(new Intent(action).putExtra("coverOpen", false));
            await(action, () -> !ReflectionHelpers.<Boolean>getField(monitor, "coverOpen"));
        }
        String lge = "com.lge.android.intent.action.ACCESSORY_COVER_EVENT";
        // This action uses an int state instead: 0 opens the cover and 1 closes it.
        app.sendBroadcast(new Intent(lge).putExtra("com.lge.intent.extra.ACCESSORY_COVER_STATE", 0));
        await(lge, () -> ReflectionHelpers.<Boolean>getField(monitor, "coverOpen"));
        app.sendBroadcast(new Intent(lge).putExtra("com.lge.intent.extra.ACCESSORY_COVER_STATE", 1));
        await(lge, () -> !ReflectionHelpers.<Boolean>getField(monitor, "coverOpen"));
    }

    /**
     * Registers count packages with the shadow package manager so the keep-alive screen has apps
     * to show icons for.
     */
    private void installApps(int count) {
        for (int i = 0; i < count; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.app" + i;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    private OptimalAdFragment optimalScreen(ActivityController<BackgroundActivity> screen) {
        // Runs pending main-looper work so the activity's fragment is attached before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (OptimalAdFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
    }

    @Test public void optimalScreenFliesTheIconsThenShowsSuccess() {
        installApps(3);
        Intent intent = new Intent(app, BackgroundActivity.class).putExtra("clean_keep_alive", true);
        ActivityController<BackgroundActivity> screen = Robolectric.buildActivity(BackgroundActivity.class, intent).setup();
        OptimalAdFragment fragment = optimalScreen(screen);
        View success = fragment.getView().findViewById(zenlanor.yelela.yelela.R.id.optimal_success);
        // Advances the looper clock in 100 ms steps for up to ten seconds of real time, until the
        // success view shows.
        long end = System.currentTimeMillis() + 10000;
        while (success.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, success.getVisibility());

        fragment.getView().findViewById(zenlanor.yelela.yelela.R.id.optimal_close).performClick();
        assertTrue(screen.get().isFinishing());
    }

    @Test public void atMostTwelveIconsAndScreenOnCloses() {
        installApps(40);
        Intent intent = new Intent(app, BackgroundActivity.class).putExtra("clean_keep_alive", true);
        ActivityController<BackgroundActivity> screen = Robolectric.buildActivity(BackgroundActivity.class, intent).setup();
        OptimalAdFragment fragment = optimalScreen(screen);
        List<?> icons = ReflectionHelpers.getField(fragment, "icons");
        await("icon animation", () -> ReflectionHelpers.getField(fragment, "adHolder") != null);
        // Forty apps are installed, but only twelve icons are kept.
        assertEquals(12, icons.size());

        EventBus.getDefault().post(new organ.appt.manw.broadcast.pelnorix.ScreenOnEvent());
        // Finishing happens during the post itself, with no looper idling, so the activity is
        // finishing but not yet destroyed.
        assertTrue(screen.get().isFinishing());
        assertFalse(screen.get().isDestroyed());
    }
}
