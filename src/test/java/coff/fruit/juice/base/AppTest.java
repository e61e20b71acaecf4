/*
 * End-to-end Robolectric tests of the theme app. Each test starts a fresh ThemeServer over
 * stubs/themes, points ServerConfig at it, turns overlay drawing on and waits until
 * CallerApplication holds both theme lists before launching anything. Tests drive SplashActivity,
 * MainActivity with its host, tab, theme and promo fragments through clicks, the main looper and
 * the choreographer. They check the stored preferences, the downloaded file, the server's request
 * log and the logged failures. tearDown takes any launched main activity through pause, stop and
 * destroy before the server stops.
 */
package coff.fruit.juice.base;

import static coff.fruit.juice.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import coff.fruit.juice.R;
import coff.fruit.juice.rumppat.PromoFragment;
import coff.fruit.juice.rumppat.ThemeFragment;
import coff.fruit.juice.rumppat.ThemeHostFragment;
import coff.fruit.juice.rumppat.ThemeTabsFragment;
import coff.fruit.juice.tilusrh.PrefsUtils;

import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import themeserver.ThemeServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private Application app;
    private ThemeServer server;
    private ActivityController<MainActivity> main;

    @Before public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ThemeServer(new File("stubs/themes"), 0);
        renlavia.yelela.yelela.ServerConfig.baseUrl = server.url();
        // With overlay drawing allowed, launching main goes straight to the tabs;
        // overlayPromptOpensTheSystemSetting turns it off to reach the prompt.
        ShadowSettings.setCanDrawOverlays(true);
        // Both hotText and newText must be non-null, because the tests read both tabs' lists.
        await("theme lists", () -> CallerApplication.newText != null && CallerApplication.hotText != null);
    }

    @After public void tearDown() {
        if (main != null) {
            // Runs the rest of the lifecycle, so the activity's teardown happens before the next
            // test; main stays null in tests that never launch it.
            main.pause().stop().destroy();
        }
        server.stop();
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs everything due in that span:
        // idle(5000) lets a post delayed by 5 s fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private MainActivity launchMain() {
        // setup() runs create, start, post-create, resume and visible, and the idle that follows
        // runs what those steps posted, such as fragment transactions.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    private ThemeTabsFragment tabs(MainActivity activity) {
        ThemeHostFragment host = activity.findFragment(ThemeHostFragment.class);
        return host.findChildFragment(ThemeTabsFragment.class);
    }

    private RecyclerView list(ThemeTabsFragment tabs, int page) {
        // Pages are picked by their index in the child fragment list, 0 for the first tab and 1
        // for the second, so this relies on the pager adding them in tab order.
        Fragment fragment = tabs.getChildFragmentManager().getFragments().get(page);
        return fragment.getView().findViewById(R.id.h5);
    }

    private ThemeFragment openTheme(MainActivity activity, int position) {
        RecyclerView list = list(tabs(activity), 0);
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so
        // position must be one that is on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The theme screen is looked up on the activity, so the click must have added it there
        // rather than inside the tabs.
        ThemeFragment theme = activity.findFragment(ThemeFragment.class);
        assertNotNull(theme);
        return theme;
    }

    private void awaitDownloaded(ThemeFragment theme) {
        TextView status = theme.getView().findViewById(R.id.k2);
        // The download counts as done when the status text equals R.string.d1, and the wait gives
        // up after 10 s.
        await("download", () -> app.getString(R.string.d1).equals(status.getText().toString()));
    }

    /** Answers the system's permission dialog as Android delivers the answer. */
    private void answerPermissionDialog(MainActivity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The app must ask for exactly these three permissions, in this order, in one request.
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE), Arrays.asList(request.requestedPermissions));
        int[] results = new int[request.requestedPermissions.length];
        // Every permission gets the same answer, so a partial grant is never tested here.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting them in the shadow app too makes later permission checks agree with the
            // results delivered below.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // Robolectric shows no permission dialog, so the answer is handed straight to the activity
        // with the request code it used.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The launcher must resolve to the splash, whose progress bar reaches 100 only after at least
     * 5 s of uptime; then main is started and the splash finishes.
     */
    @Test public void splashShowsProgressThenOpensMain() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // The start time is read before the splash is built, so the 5000 ms check covers the whole
        // animation.
        long start = SystemClock.uptimeMillis();
        // The host's choreographer runs the animation's frames on its own clock.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, ((NumberProgressBar) splash.get().findViewById(R.id.ie)).getProgress());
        assertTrue(SystemClock.uptimeMillis() - start >= 5000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    /** The splash is held before its animation ends; the animation then runs to its end. */
    @Test public void splashOpensMainOnceAndNothingOnceGone() {
        // A paused choreographer freezes the animation, so the permission answer comes while it is
        // still running.
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Request code 1 with empty arrays stands for the answer, and that answer alone must start
        // main once.
        splash.get().onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ShadowChoreographer.setPaused(false);
        // Six seconds of clock let the resumed animation run out, and its end must not start main
        // a second time.
        idle(6000);
        assertNull(shadowOf(app).getNextStartedActivity());

        ShadowChoreographer.setPaused(true);
        // Second case: a splash destroyed in the middle of its animation must start nothing when
        // the frames resume.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
        idle(6000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The pager has two pages, the first list has 3 themes, and showing them fetches
     * /snapshots/1.png from the server.
     */
    @Test public void mainShowsTheTabsAndTheirLists() {
        MainActivity activity = launchMain();
        ThemeTabsFragment tabs = tabs(activity);
        assertTrue(tabs.isVisible());
        ViewPager pager = tabs.getView().findViewById(R.id.kk);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(3, list(tabs, 0).getAdapter().getItemCount());
        await("snapshot", () -> server.requests.contains("/snapshots/1.png"));

        TextView first = tabs.getView().findViewById(R.id.dx);
        TextView second = tabs.getView().findViewById(R.id.dn);
        // A click on the second tab's label must switch the pager, and setCurrentItem(0) must swap
        // the colours back, so the colours follow the page and not only the click.
        second.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTabColours(second, first);
        pager.setCurrentItem(0);
        assertTabColours(first, second);
    }

    /**
     * Selected tab: text #f900ff on #e6bfff; other tab: text #979397 on white. Backgrounds must be
     * plain ColorDrawables, or the cast fails.
     */
    private static void assertTabColours(TextView selected, TextView other) {
        assertEquals(Color.parseColor("#f900ff"), selected.getCurrentTextColor());
        assertEquals(Color.parseColor("#e6bfff"), ((ColorDrawable) selected.getBackground()).getColor());
        assertEquals(Color.parseColor("#979397"), other.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) other.getBackground()).getColor());
    }

    /**
     * After recreation the second page must still hold its 3-theme list, and its first item must
     * open theme4.
     */
    @Test public void listTypeChoosesTheListAfterRecreationToo() {
        launchMain();
        // recreate destroys and rebuilds the activity, so the fragments come back from saved
        // state, and main.get() then returns the new instance.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = main.get();
        RecyclerView hot = list(tabs(activity), 1);
        assertEquals(3, hot.getAdapter().getItemCount());
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("theme4", activity.findFragment(ThemeFragment.class).getArguments().getString("theme_id"));
    }

    @Test public void eachFailedSnapshotIsLoggedOnce() {
        // Set after setUp's wait, so the theme lists are already loaded and only later requests,
        // the snapshots among them, go to the missing/ base.
        renlavia.yelela.yelela.ServerConfig.baseUrl = server.url() + "missing/";
        launchMain();
        // 6 is 3 themes in each of the two lists, one failed snapshot each; after 500 ms more the
        // count must still be 6, so no failure is logged twice.
        await("six failures", () -> failures() >= 6);
        idle(500);
        assertEquals(6, failures());
    }

    private static long failures() {
        // Counts every log line under the ThemeDetailFragment tag, at any level.
        return ShadowLog.getLogsForTag("ThemeDetailFragment").size();
    }

    @Test public void themeDownloadsThenSetsTheCallScreen() {
        MainActivity activity = launchMain();
        ThemeFragment theme = openTheme(activity, 0);
        awaitDownloaded(theme);
        // The video is expected at tmpdir1/theme1.mp4 in the external cache, or in the internal
        // cache when it is not there.
        File video = new File(app.getExternalCacheDir(), "tmpdir1/theme1.mp4");
        if (!video.exists()) {
            video = new File(app.getCacheDir(), "tmpdir1/theme1.mp4");
        }
        assertTrue(video.length() > 0);
        // The download progress bar must stand at 100 once the status says done.
        assertEquals(100, ((NumberProgressBar) theme.getView().findViewById(R.id.gp)).getProgress());

        theme.getView().findViewById(R.id.f1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click alone must store nothing; storing waits for the permission answer.
        assertFalse("waits for the answer", PrefsUtils.getBoolean("CALL_SCREEN_ENABLED", false));
        answerPermissionDialog(activity, true);
        assertTrue(PrefsUtils.getBoolean("CALL_SCREEN_ENABLED", false));
        // selected_flash holds the absolute path of the downloaded video.
        assertEquals(video.getAbsolutePath(), PrefsUtils.getString("selected_flash", null));
        // Setting the theme closes the theme screen and shows PromoFragment.
        assertNull(activity.findFragment(ThemeFragment.class));

        PromoFragment promo = activity.findFragment(PromoFragment.class);
        View apply = promo.getView().findViewById(R.id.gv);
        // The promo's apply view is hidden for its first 5 s; idle(5000) must show it with the
        // R.string.cp text.
        assertEquals(View.GONE, apply.getVisibility());
        idle(5000);
        assertEquals(View.VISIBLE, apply.getVisibility());
        assertEquals(app.getString(R.string.cp),
                ((TextView) promo.getView().findViewById(R.id.gy)).getText().toString());
        // Apply closes the promo and leaves the tabs visible.
        apply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findFragment(PromoFragment.class));
        assertTrue(tabs(activity).isVisible());
    }

    /**
     * A denied answer stores neither preference and keeps the theme screen, and R.id.go then
     * removes it like a back press.
     */
    @Test public void deniedPermissionStoresNothingAndBackPops() {
        MainActivity activity = launchMain();
        ThemeFragment theme = openTheme(activity, 1);
        awaitDownloaded(theme);
        theme.getView().findViewById(R.id.f1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPermissionDialog(activity, false);
        assertFalse(PrefsUtils.getBoolean("CALL_SCREEN_ENABLED", false));
        assertNull(PrefsUtils.getString("selected_flash", null));
        assertTrue(theme.isVisible());

        theme.getView().findViewById(R.id.go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findFragment(ThemeFragment.class));
    }

    @Test public void downloadErrorEndsTheLoadingButSetsNothing() {
        MainActivity activity = launchMain();
        // The theme is pushed by hand, built from an id, a video path and a snapshot path, where
        // the video path does not exist on the server, so its download fails.
        activity.findFragment(ThemeHostFragment.class).start(
                ThemeFragment.newInstance("missing", "videos/missing.mp4", "snapshots/1.png"));
        shadowOf(Looper.getMainLooper()).idle();
        ThemeFragment theme = activity.findFragment(ThemeFragment.class);
        // Failure must hide the f3 loading view and set the status to R.string.a9.
        await("loading ends", () -> theme.getView().findViewById(R.id.f3).getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.a9),
                ((TextView) theme.getView().findViewById(R.id.k2)).getText().toString());
        // The permissions are granted first, so the set click cannot be stopped by a missing
        // grant; it still must not turn the call screen on or show the promo.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
        theme.getView().findViewById(R.id.f1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrefsUtils.getBoolean("CALL_SCREEN_ENABLED", false));
        assertNull(activity.findFragment(PromoFragment.class));
    }

    /**
     * The first back on the tabs shows a rating alert and keeps the activity; after it is
     * dismissed, a second back shows no alert and finishes.
     */
    @Test public void firstBackOnTheTabsAsksForARatingOnlyOnce() {
        MainActivity activity = launchMain();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.dismiss();
        // reset clears the recorded alert, so the null check below sees only alerts shown after
        // it.
        ShadowAlertDialog.reset();

        activity.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }

    @Test public void overlayPromptOpensTheSystemSetting() {
        // Overlay drawing turned off makes launching main start PermissionPromptActivity first.
        ShadowSettings.setCanDrawOverlays(false);
        launchMain();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(organ.appt.manw.activity.PermissionPromptActivity.class.getName(),
                prompt.getComponent().getClassName());
        organ.appt.manw.activity.PermissionPromptActivity activity =
                Robolectric.buildActivity(organ.appt.manw.activity.PermissionPromptActivity.class, prompt).setup().get();
        // The button id comes from zenlanor.yelela.yelela.R, not from coff.fruit.juice.R.
        activity.findViewById(zenlanor.yelela.yelela.R.id.permission_allow).performClick();
        Intent setting = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.getAction());
        // The setting intent must carry the data uri package: followed by the app's package name,
        // which is the form that opens this app's own overlay switch.
        assertEquals("package:" + app.getPackageName(), setting.getDataString());
    }
}
