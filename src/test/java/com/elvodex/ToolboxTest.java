/*
 * Robolectric tests for the quick-settings toolbox panel and its tiles. setUp shows ToolboxPanel
 * on a fresh activity. Helpers fetch the panel dialog, find a tile by the item object stored as
 * its view tag, and read which drawable resource an item's icon was made from. Each test builds an
 * item over its command, changes the Robolectric service or setting behind it, and checks the
 * icon, the label or the system state after onClick. Where the item opens a settings screen, the
 * test checks that screen's action and that the panel closed. Three Camera shadows, picked per
 * test with @Config, make the legacy camera busy, report torch support, or fail at preview.
 */
package com.elvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvodex.a.yelela.AddFavoriteItem;
import com.elvodex.a.yelela.AirplaneItem;
import com.elvodex.a.yelela.AppShortcutItem;
import com.elvodex.a.yelela.BluetoothItem;
import com.elvodex.a.yelela.BrightnessItem;
import com.elvodex.a.yelela.CameraItem;
import com.elvodex.a.yelela.ContentItem;
import com.elvodex.a.yelela.FlashlightItem;
import com.elvodex.a.yelela.GpsItem;
import com.elvodex.a.yelela.InteractionItem;
import com.elvodex.a.yelela.MobileDataItem;
import com.elvodex.a.yelela.ScreenRotationItem;
import com.elvodex.a.yelela.SoundModeItem;
import com.elvodex.a.yelela.WifiItem;
import com.elvodex.iceseir.AirplaneCommand;
import com.elvodex.iceseir.BluetoothCommand;
import com.elvodex.iceseir.BrightnessCommand;
import com.elvodex.iceseir.GpsCommand;
import com.elvodex.iceseir.ScreenRotationCommand;
import com.elvodex.iceseir.SoundModeCommand;
import com.elvodex.iceseir.WifiCommand;
import com.elvodex.iceseir.MobileDataCommand;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        /**
         * open always throws, so the flashlight item sees a camera it cannot get.
         */
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("in use");
        }
    }

    @Implements(Camera.class)
    public static class TorchCamera extends ShadowCamera {
        @Implementation
        @Override
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            // Adds torch to the supported flash modes on top of the base shadow's parameters, so
            // the item can select torch.
            parameters.set("flash-mode-values", "off,torch");
            return parameters;
        }
    }

    @Implements(Camera.class)
    public static class PreviewFailsCamera extends ShadowCamera {
        /**
         * Static because the item swallows the preview failure; the test reaches the shadow
         * through this field. It is set before the throw.
         */
        static PreviewFailsCamera opened;

        @Implementation
        @Override
        protected void startPreview() {
            opened = this;
            throw new RuntimeException("preview failed");
        }
    }

    private Application app;
    private Activity activity;

    @Before public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Shown anew for each test; panel() picks it up as the latest dialog.
        ToolboxPanel.getInstance().show(activity);
    }

    /**
     * getCreatedFromResId gives the resource the drawable was loaded from, so icons can be
     * compared with R.drawable ids.
     */
    private static int icon(ContentItem item) {
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    private Dialog panel() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Tiles are matched by the type of their tag, so each tile view must carry its item as tag;
     * returns null when no tile matches.
     */
    private View tile(Class<?> type) {
        return find(panel().getWindow().getDecorView(), type);
    }

    /**
     * Depth-first search that checks the view itself first and returns the first match.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity takes the next started intent off the queue, so each call checks one
     * launch, in order.
     */
    private void assertSettingsOpened(String action) {
        assertEquals(action, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse("panel closed", panel().isShowing());
    }

    @Test public void panelShowsTheToolAndFavouriteTiles() {
        assertTrue(panel().isShowing());
        for (Class<?> type : Arrays.asList(AirplaneItem.class, WifiItem.class, BluetoothItem.class,
                MobileDataItem.class, GpsItem.class, BrightnessItem.class, ScreenRotationItem.class,
                SoundModeItem.class, FlashlightItem.class, CameraItem.class, AddFavoriteItem.class)) {
            View tile = tile(type);
            assertNotNull(type.getSimpleName(), tile);
            assertNotNull(((ImageView) tile.findViewById(R.id.image_icon)).getDrawable());
        }
    }

    @Test public void airplaneFollowsTheSettingAndOpensItsScreen() {
        AirplaneItem item = new AirplaneItem(app, new AirplaneCommand(app));
        assertEquals(app.getString(R.string.item_airplane), item.getLabel());
        // The icon follows the setting at the moment getIcon is called, which is why it is read
        // again after each change.
        ShadowSettings.setAirplaneMode(true);
        assertEquals(R.drawable.tile_airplane_on, icon(item));
        ShadowSettings.setAirplaneMode(false);
        assertEquals(R.drawable.tile_airplane_off, icon(item));
        item.onClick(null); // apps may not switch airplane mode since Android 4.2
        assertSettingsOpened(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
    }

    @Test public void wifiTogglesThroughWifiManager() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wifi is off before the item is built, so the first icon is off.
        wifi.setWifiEnabled(false);
        WifiItem item = new WifiItem(app, new WifiCommand(app));
        assertEquals(R.drawable.tile_wifi_off, icon(item));
        View tile = tile(WifiItem.class);
        item.onClick(tile);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.tile_wifi_on, icon(item));
        // Right after the click the tile view shows the operate drawable, while the item's own
        // icon already reports on.
        ImageView shown = tile.findViewById(R.id.image_icon);
        assertEquals(R.drawable.tile_wifi_operate, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    @Test public void commandsTellTheirListenerOfOutsideChanges() {
        final java.util.List<String> heard = new java.util.ArrayList<>();
        // Each callback is recorded as name and new state, for example "wifi 1".
        com.elvodex.iceseir.StateListener listener = (cmd, oldState, newState) -> heard.add(cmd.getName() + " " + newState);
        new WifiCommand(app).setListener(listener);
        new ScreenRotationCommand(app).setListener(listener);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // The commands learn of the change through this broadcast and the content notification
        // below; idling the main looper delivers both before the checks.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        app.getContentResolver().notifyChange(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.toString(), heard.contains("wifi 1"));
        assertTrue(heard.toString(), heard.contains("screen_rotation 1"));
    }

    @Test public void bluetoothTogglesThroughTheAdapter() {
        // BLUETOOTH_CONNECT is granted before the adapter is toggled.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter.getDefaultAdapter().disable();
        BluetoothItem item = new BluetoothItem(app, new BluetoothCommand(app));
        assertEquals(R.drawable.tile_bluetooth_off, icon(item));
        item.onClick(tile(BluetoothItem.class));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(R.drawable.tile_bluetooth_on, icon(item));
    }

    @Test public void mobileDataNeedsASimAndTheGrant() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDataEnabled(true);
        // With no SIM the icon is off even though data is enabled; with the SIM ready it turns on.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        MobileDataItem item = new MobileDataItem(app, new MobileDataCommand(app));
        assertEquals(R.drawable.tile_mobile_off, icon(item));
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals(R.drawable.tile_mobile_on, icon(item));
        // Without MODIFY_PHONE_STATE the click opens the roaming settings. After the grant, a new
        // item's click turns data off instead.
        item.onClick(null);
        assertSettingsOpened(Settings.ACTION_DATA_ROAMING_SETTINGS);

        shadowOf(app).grantPermissions(Manifest.permission.MODIFY_PHONE_STATE);
        item = new MobileDataItem(app, new MobileDataCommand(app));
        item.onClick(null);
        assertFalse(tm.isDataEnabled());
        assertEquals(R.drawable.tile_mobile_off, icon(item));
    }

    @Test public void gpsOpensLocationSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS); // no effect from Android 10 on
        GpsItem item = new GpsItem(app, new GpsCommand(app));
        assertEquals(R.drawable.tile_gps_off, icon(item));
        item.onClick(null);
        assertSettingsOpened(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    private void writeSettings(int mode) {
        // Sets the WRITE_SETTINGS app-op for this uid and package. MODE_ERRORED makes the
        // brightness click open display settings, while MODE_ALLOWED lets it change the level.
        android.app.AppOpsManager ops = (android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(android.app.AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(),
                app.getPackageName(), mode);
    }

    private void brightness(int mode, int level) {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, level);
    }

    @Test public void brightnessThresholdsAndAuto() {
        BrightnessItem item = new BrightnessItem(app, new BrightnessCommand(app));
        // Manual 255 is high, 128 is mid and 126 is low; automatic shows auto whatever the level,
        // here 10.
        brightness(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, 255);
        assertEquals(R.drawable.tile_brightness_high, icon(item));
        brightness(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, 128);
        assertEquals(R.drawable.tile_brightness_mid, icon(item));
        brightness(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, 126);
        assertEquals(R.drawable.tile_brightness_low, icon(item));
        brightness(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, 10);
        assertEquals(R.drawable.tile_brightness_auto, icon(item));

        writeSettings(android.app.AppOpsManager.MODE_ERRORED);
        item.onClick(null);
        assertSettingsOpened(Settings.ACTION_DISPLAY_SETTINGS);
        writeSettings(android.app.AppOpsManager.MODE_ALLOWED);
        brightness(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, 10);
        item.onClick(null); // very low, then middle, high, auto and low
        assertEquals(R.drawable.tile_brightness_mid, icon(item));
        item.onClick(null);
        assertEquals(R.drawable.tile_brightness_high, icon(item));
        item.onClick(null);
        assertEquals(R.drawable.tile_brightness_auto, icon(item));
        item.onClick(null);
        assertEquals(R.drawable.tile_brightness_low, icon(item));
    }

    @Test public void rotationTogglesTheSetting() {
        writeSettings(android.app.AppOpsManager.MODE_ALLOWED);
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        ScreenRotationItem item = new ScreenRotationItem(app, new ScreenRotationCommand(app));
        assertEquals(R.drawable.tile_screen_rotation_off, icon(item));
        item.onClick(null);
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        assertEquals(R.drawable.tile_screen_rotation_on, icon(item));
    }

    @Test public void soundModeLabelsAndSteps() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Notification policy access is granted before the ringer mode is stepped.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(true);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        SoundModeItem item = new SoundModeItem(app, new SoundModeCommand(app));
        assertEquals(app.getString(R.string.item_sound), item.getLabel());
        assertEquals(R.drawable.tile_ring_on, icon(item));
        // Each click steps normal, vibrate, silent and back to normal, changing the label and icon
        // with it.
        item.onClick(null);
        assertEquals(app.getString(R.string.item_sound_vibrate), item.getLabel());
        assertEquals(R.drawable.tile_vibrate_on, icon(item));
        item.onClick(null);
        assertEquals(app.getString(R.string.item_sound_slient), item.getLabel());
        assertEquals(R.drawable.tile_ring_off, icon(item));
        item.onClick(null);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Config(shadows = TorchCamera.class)
    @Test public void flashlightTogglesTheTorch() {
        FlashlightItem item = new FlashlightItem(app);
        item.onClick(null);
        assertEquals(R.drawable.tile_flaishlight_on, icon(item));
        // The item's private camera field is read to check the torch mode was really set.
        Camera camera = org.robolectric.util.ReflectionHelpers.getField(item, "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        item.onClick(null);
        assertEquals(R.drawable.tile_flaishlight_off, icon(item));
    }

    @Config(shadows = BusyCamera.class)
    @Test public void flashlightSaysWhenTheCameraIsBusy() {
        FlashlightItem item = new FlashlightItem(app);
        item.onClick(null);
        // A busy camera gives a toast and leaves the icon off.
        assertEquals(app.getString(R.string.swipe_toast_flashLigt_used_by_other), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.tile_flaishlight_off, icon(item));
    }

    @Config(shadows = PreviewFailsCamera.class)
    @Test public void flashlightReleasesTheCameraWhenThePreviewFails() {
        FlashlightItem item = new FlashlightItem(app);
        item.onClick(null);
        // opened was set during startPreview. The item must release that camera, clear its field
        // and stay off.
        assertTrue(PreviewFailsCamera.opened.isReleased());
        assertNull(org.robolectric.util.ReflectionHelpers.getField(item, "camera"));
        assertEquals(R.drawable.tile_flaishlight_off, icon(item));
    }

    private void installLauncher(String packageName, String action) {
        // The launcher activity and its MAIN/LAUNCHER filter are always added; a ResolveInfo for
        // action is added only when action is non-null.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(packageName, packageName + ".Main"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(packageName, packageName + ".Main"),
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        if (action != null) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
        }
    }

    @Test public void cameraAndShortcutOpenTheirAppsAndClose() {
        // The camera item resolves the still-image action to this package and launches it.
        installLauncher("com.example.camera", MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        new CameraItem(app).onClick(null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.camera", started.getComponent().getPackageName());
        assertFalse(panel().isShowing());

        // The camera click closed the panel, so it is shown again before the shortcut is tried.
        ToolboxPanel.getInstance().show(activity);
        installLauncher("com.example.notes", null);
        new AppShortcutItem(app, "com.example.notes").onClick(null);
        assertEquals("com.example.notes", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(panel().isShowing());
    }

    @Test public void favouritesArePickedSavedAndShown() {
        installLauncher("com.example.notes", null);
        Dialog panel = panel();
        // The tile's tag is the AddFavoriteItem itself.
        AddFavoriteItem add = (AddFavoriteItem) tile(AddFavoriteItem.class).getTag();
        add.onClick(null);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // A second click while the picker is open must not create another dialog.
        add.onClick(null);
        assertSame("opens once", picker, ShadowDialog.getLatestDialog());

        android.widget.ListView apps = findList(picker.getWindow().getDecorView());
        for (int i = 0; i < apps.getCount(); i++) {
            // Only rows whose text contains "notes" are checked; all others are unchecked.
            apps.setItemChecked(i, apps.getItemAtPosition(i).toString().contains("notes"));
        }
        ((android.app.AlertDialog) picker).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling runs the save and the panel refresh that follow the positive button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("com.example.notes"), com.elvodex.b.FavoriteStore.getInstance().load());
        assertNotNull(find(panel.getWindow().getDecorView(), AppShortcutItem.class));
    }

    /**
     * Same depth-first walk as find, matching the first ListView instead of a tag type.
     */
    private static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test public void interactionRegistersItsViewOnceBothAreThere() {
        // The view is registered once both the ad and the view are present, whichever arrives
        // last.
        InteractionItem item = new InteractionItem(new renlavia.renlavia.yelela.NativeAd("Ad title"));
        assertEquals("Ad title", item.getLabel());
        item.setView(new View(app));
        assertFalse(item.isRegistered());
        item.registerView();
        assertTrue(item.isRegistered());

        item = new InteractionItem(new renlavia.renlavia.yelela.NativeAd("Ad title"));
        item.registerView();
        assertFalse(item.isRegistered());
        item.setView(new View(app));
        assertTrue(item.isRegistered());
    }
}
