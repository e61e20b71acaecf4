/*
 * Singleton that, on the default EventBus, starts CallFlashManager when ringing begins and stops
 * it when the call is over, and that opens CallerUiActivity for a number. The constructor
 * registers with EventBus, so these handlers fire only once getInstance has been called. Static
 * helpers look up a number's contact name and photo in the contacts PhoneLookup table, giving an
 * empty string or null when nothing matches or the query fails; getDisplayName replaces an empty
 * name with a string resource.
 */
package coff.fruit.juice;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;

import coff.fruit.juice.dhnsicb.RingingEvent;
import coff.fruit.juice.dhnsicb.CallerScreenEvent;
import coff.fruit.juice.uetheda.CallFlashManager;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallerHelper {

  private static CallerHelper instance;
  /**
   * Time in milliseconds of the last immediate launch from showCallerUi; 0 until the first one.
   */
  long lastCallTime;

  public static CallerHelper getInstance() {
    synchronized (CallerHelper.class) {
      if (instance == null) {
        instance = new CallerHelper();
      }
    }
    return instance;
  }

  private CallerHelper(){
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

  }

  public static String getDisplayName(String phoneNumber) {
    String contactName = lookupContactName(phoneNumber);
    // isEmpty also covers null, so any lookup that yields no name shows the resource string.
    return TextUtils.isEmpty(contactName)
      ? zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().getString(R.string.dg)
      : contactName;
  }

  public static String lookupContactName(String phone) {
    String name = "";
    Cursor cur = null;
    try {
      String encode = Uri.encode(phone);
      cur = zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().getContentResolver()
        .query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, encode),
          new String[] { PhoneLookup.DISPLAY_NAME, ContactsContract.Data._ID }, null, null,
          null);

      // A null cursor makes moveToNext throw, which the empty catch turns into the "" result; only
      // the first matching row is read.
      if (cur.moveToNext()) {
        name = cur.getString(cur.getColumnIndexOrThrow(PhoneLookup.DISPLAY_NAME));
      }
    } catch (Exception e) {

    } finally {
      if (cur != null) {
        cur.close();
      }

    }

    return name;
  }

  public static Uri lookupPhotoUri(String phone) {
    Uri uri = null;
    Cursor cur = null;
    try {
      String encode = Uri.encode(phone);
      cur = zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().getContentResolver()
        .query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, encode),
          new String[] { PhoneLookup.PHOTO_URI, ContactsContract.Data._ID }, null, null,
          null);

      if (cur.moveToNext()) {
        // A match without a photo gives a null string; Uri.parse then throws and the catch leaves
        // uri null.
        uri = Uri.parse(cur.getString(cur.getColumnIndexOrThrow(PhoneLookup.PHOTO_URI)));
      }
    } catch (Exception e) {

    } finally {
      if (cur != null) {
        cur.close();
      }
    }
    return uri;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventAsync(RingingEvent event) {
    // ringing is raised before the flash starts and is cleared again by the CallOverEvent handler.
    CallFlashManager.getInstance().ringing = true;
    CallFlashManager.getInstance().start();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventAsync(coff.fruit.juice.dhnsicb.CallOverEvent event) {
    // Stopping goes out as a StopEvent on the bus rather than a direct call, and only while the
    // flash runs; ringing is cleared either way.
    if (CallFlashManager.getInstance().isRunning()) {
      EventBus.getDefault().post(new CallFlashManager.StopEvent());
    }
    CallFlashManager.getInstance().ringing = false;
  }

  /**
   * Posts the number, then opens the caller screen. Within 500 ms of lastCallTime, the launch
   * waits 500 ms and is skipped if CallerUiActivity.showing is set. Math.abs keeps a clock set
   * backwards inside the same rule.
   */
  public void showCallerUi(final String number) {
    EventBus.getDefault().post(new CallerScreenEvent(number));
    // Example: a call at t=10000 launches at once and stores 10000; one at t=10300 is 300 ms
    // later, so its launch is scheduled 500 ms out and runs only if the screen is not showing.
    // This path leaves lastCallTime unchanged.
    if ((Math.abs(System.currentTimeMillis() - lastCallTime) < 500)) {
      coff.fruit.juice.renlavia.TaskManager.schedule(500, new Runnable() {
        @Override
        public void run() {
          if (!CallerUiActivity.showing) {
            Intent i = new Intent(zenlanor.yelela.yelela.uetheda.BaseApplication.getContext(), CallerUiActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("phone_call_number", number);
            zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().startActivity(i);
          }
        }
      });
    } else {
      lastCallTime = System.currentTimeMillis();
      Intent i = new Intent(zenlanor.yelela.yelela.uetheda.BaseApplication.getContext(), CallerUiActivity.class);
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      i.putExtra("phone_call_number", number);
      zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().startActivity(i);
    }
  }
}
