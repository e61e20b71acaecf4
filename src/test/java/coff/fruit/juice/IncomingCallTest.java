/*
 * Robolectric tests for the incoming-call flow. A phone-state broadcast must start
 * CallerUiActivity with the number, start and stop the call flash, and fill in the name and number
 * from a fake contacts provider. setUp installs that provider under the contacts authority, turns
 * the call-screen preference on, zeroes CallerHelper's last call time and registers the test on
 * the default EventBus, so the numbers from CallAnsweredEvent collect in answered. tearDown puts
 * the phone back to idle and joins any MainController thread, so a flash loop from one test cannot
 * run into the next.
 */
package coff.fruit.juice;

import static coff.fruit.juice.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import coff.fruit.juice.tilusrh.PrefsUtils;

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

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    /** The contacts provider: one contact, Alice, at 5550100. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() {
            return true;
        }

        /**
         * Ignores selection and order: the last path segment is taken as the number looked up,
         * only the known number yields a row, and any other number gets an empty cursor with the
         * requested columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String order) {
            // The columns follow the projection, so the code under test may ask for any set of
            // columns and still get a cursor of that shape.
            MatrixCursor cursor = new MatrixCursor(projection);
            if ("5550100".equals(uri.getLastPathSegment())) {
                // The row is built column by column to match whatever projection order the caller
                // used.
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    if (ContactsContract.PhoneLookup.DISPLAY_NAME.equals(projection[i])) {
                        row[i] = "Alice";
                    } else if (ContactsContract.PhoneLookup.PHOTO_URI.equals(projection[i])) {
                        row[i] = "content://com.android.contacts/contacts/1/photo";
                    } else {
                        // Every other requested column gets 1, so the single row holds no nulls.
                        row[i] = 1;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The provider is read-only here: its type and write methods return null or 0 and change
         * nothing.
         */
        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;
    /**
     * The number from each CallAnsweredEvent received during a test, in the order they arrive; it
     * is a field, so it starts empty for each test.
     */
    private final List<Object> answered = new ArrayList<>();

    /**
     * EventBus delivers on the posting thread by default, so a click that posts the event has
     * filled this list by the time the click returns.
     */
    @Subscribe public void onEvent(coff.fruit.juice.dhnsicb.CallAnsweredEvent event) {
        answered.add(event.number);
    }

    @Before public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers Contacts under ContactsContract.AUTHORITY, so contacts queries in the app
        // reach this fake rather than an empty provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        PrefsUtils.putBoolean("CALL_SCREEN_ENABLED", true);
        // Zeroing the last call time keeps the hold-back window of one test from swallowing the
        // first ring of the next.
        CallerHelper.getInstance().lastCallTime = 0;
        // Registered last, after the state is reset, and unregistered first in tearDown, so events
        // are only counted while a test runs.
        EventBus.getDefault().register(this);
    }

    @After public void tearDown() throws InterruptedException {
        EventBus.getDefault().unregister(this);
        // An idle broadcast ends any ringing a test left behind, so caller screens finish and the
        // flash loop can end its round.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // The call flash loop ends its round once the ringing is over; let it, before the next test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads are matched by a class-name prefix, which also catches nested and anonymous
            // classes named MainController$...; each is waited on for at most 5 s and then left
            // alone.
            if (thread.getClass().getName().startsWith(coff.fruit.juice.uetheda.MainController.class.getName())) {
                thread.join(5000);
            }
        }
    }

    private void phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        // sendBroadcast only queues the delivery; await with a condition that is already true
        // still idles the main looper once, which delivers it to the registered receivers.
        app.sendBroadcast(intent);
        await("broadcast", () -> true);
    }

    private Intent nextCallerScreen() {
        // Started activities form a queue, and any started activity other than the caller screen
        // is taken off and skipped; the result is null once the queue runs dry with no match.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !CallerUiActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Covers the whole ring: the known number must reach the screen's intent as phone_call_number,
     * the flash must be running, the screen must show the fake contact's name, and idle must
     * finish the screen and stop the flash.
     */
    @Test public void ringOpensTheCallerScreenUntilTheRingingEnds() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        Intent intent = nextCallerScreen();
        assertEquals("5550100", intent.getStringExtra("phone_call_number"));
        assertTrue("call flash", coff.fruit.juice.uetheda.CallFlashManager.getInstance().isRunning());

        // Robolectric only records started activities, so the screen is built by hand from the
        // captured intent.
        ActivityController<CallerUiActivity> screen = Robolectric.buildActivity(CallerUiActivity.class, intent).setup();
        assertEquals("Alice", ((TextView) screen.get().findViewById(R.id.caller_name)).getText().toString());
        assertEquals("5550100", ((TextView) screen.get().findViewById(R.id.caller_number)).getText().toString());

        // The idle broadcast alone must finish the already-open screen; the test does not touch
        // it.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertTrue(screen.get().isFinishing());
        assertFalse("call flash", coff.fruit.juice.uetheda.CallFlashManager.getInstance().isRunning());
        screen.destroy();
    }

    /**
     * Builds the screen straight from an intent, with no broadcast: answer must post the number
     * and finish, and decline must only finish.
     */
    @Test public void answerAndDeclineCloseTheScreen() {
        Intent intent = new Intent(app, CallerUiActivity.class).putExtra("phone_call_number", "5550100");
        ActivityController<CallerUiActivity> screen = Robolectric.buildActivity(CallerUiActivity.class, intent).setup();
        screen.get().findViewById(R.id.caller_answer).performClick();
        assertEquals("5550100", answered.get(0));
        assertTrue(screen.get().isFinishing());
        screen.destroy();

        // A fresh screen is built for decline, because the first was destroyed.
        screen = Robolectric.buildActivity(CallerUiActivity.class, intent).setup();
        screen.get().findViewById(R.id.caller_decline).performClick();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }

    /**
     * The known number gives a name and a photo uri; the unknown 5550199 gives an empty name from
     * lookupContactName, the R.string.dg fallback from getDisplayName, and a null photo uri.
     */
    @Test public void contactLookup() {
        assertEquals("Alice", CallerHelper.getDisplayName("5550100"));
        assertEquals("content://com.android.contacts/contacts/1/photo", CallerHelper.lookupPhotoUri("5550100").toString());
        assertEquals("", CallerHelper.lookupContactName("5550199"));
        assertEquals(app.getString(R.string.dg), CallerHelper.getDisplayName("5550199"));
        assertNull(CallerHelper.lookupPhotoUri("5550199"));
    }

    /**
     * With the preference off, a ring must start no caller screen; nextCallerScreen drains the
     * queue and returns null.
     */
    @Test public void callScreenOffOpensNothing() {
        PrefsUtils.putBoolean("CALL_SCREEN_ENABLED", false);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        assertNull(nextCallerScreen());
    }

    /**
     * A second ring comes while the first screen shows and within 500 ms of the first; after a 700
     * ms sleep, longer than that window, no second caller screen may have been started.
     */
    @Test public void ringWithin500msOfTheLastIsHeldBack() throws Exception {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        Intent first = nextCallerScreen();
        ActivityController<CallerUiActivity> screen = Robolectric.buildActivity(CallerUiActivity.class, first).setup();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        Thread.sleep(700);
        assertNull("held back while the screen shows", nextCallerScreen());
        screen.destroy();
    }
}
