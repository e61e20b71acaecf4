/*
 * Singleton that reacts to phone calls: it registers a receiver for phone-state and boot
 * broadcasts, listens on the default EventBus for incoming-number and ringing-ended events, and
 * offers reflective ways to end or answer the ringing call. getInstance creates the object and
 * runs init once, which fetches the TelephonyManager from the application context and registers
 * with EventBus, so no event reaches it before the first getInstance call. An incoming number
 * leads to CallerHelper showing the caller screen when the stored preference is on, and the end of
 * ringing is re-posted as a call-over event. Ending, answering and key simulation each fall back
 * to another route when a reflective call throws or reports failure.
 */
package coff.fruit.juice;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import coff.fruit.juice.dhnsicb.IncomingNumberEvent;
import coff.fruit.juice.dhnsicb.CallAnsweredEvent;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallController {
  private TelephonyManager telephonyManager;
  /**
   * Created lazily under the class lock in getInstance; nothing else here assigns it.
   */
  private static CallController instance;
  private CallerReceiver callReceiver;

  private CallController() {
  }

  /**
   * The null check, construction and init all run inside the lock, so a second thread waits until
   * telephonyManager is set before it can see the instance.
   */
  public static CallController getInstance() {
    synchronized (CallController.class) {
      if (instance == null) {
        instance = new CallController();
        instance.init();
      }
    }
    return instance;
  }

  private void init() {
    telephonyManager = (TelephonyManager) zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    // The isRegistered check keeps a repeated registration from reaching EventBus, which throws
    // when the same subscriber registers twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * Off unless the preference key has been stored as true.
   */
  public boolean isCallScreenEnabled() {
    return coff.fruit.juice.tilusrh.PrefsUtils.getBoolean("CALL_SCREEN_ENABLED", false);
  }

  /**
   * Tries the hidden TelephonyManager.endCall by reflection first; a false result or any throwable
   * (method absent, access denied, or a null result failing to unbox) falls through to
   * endCallViaService.
   */
  public void endCall() {
    try {
      Method endCallMethod = telephonyManager.getClass().getMethod("endCall");
      Boolean endCallResult = (Boolean) endCallMethod.invoke(telephonyManager);

      if (!endCallResult) {
        endCallViaService();
      }
    } catch (Throwable t) {
      endCallViaService();
    }
  }


  /**
   * 通过 ServiceManager 取得 phone 服务的 binder 去挂断来电
   */
  private void endCallViaService() {
    // Gets the raw phone-service binder from the hidden ServiceManager, wraps it with the yelela
    // Stub.asInterface and ends the call for subscriber 1. Every failure is swallowed, so the
    // caller cannot tell whether the call ended.
    try {
      Class svcManClz = Class.forName("android.os.ServiceManager");
      Method getSvc = svcManClz.getMethod("getService", String.class);
      IBinder svc = (IBinder) getSvc.invoke(null, Context.TELEPHONY_SERVICE);
      renlavia.dayhe.eryoutr.yelela.yelela svcCallObj = renlavia.dayhe.eryoutr.yelela.yelela.Stub.asInterface(svc);
      // getMethod throws NoSuchMethodException instead of returning null, so this lookup is what
      // stops the call when the method is absent.
      Method meth = svcCallObj.getClass().getMethod("endCallForSubscriber", int.class);
      if (meth != null) svcCallObj.endCallForSubscriber(1);
    } catch (Throwable ignored) {
    }
  }


  /**
   * Turns the end of ringing into a CallOverEvent on the main thread; CallerHelper reacts to it by
   * stopping the flash.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(coff.fruit.juice.dhnsicb.RingingEndedEvent event) {
    EventBus.getDefault().post(new coff.fruit.juice.dhnsicb.CallOverEvent());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(final IncomingNumberEvent event) {
    // The screen is shown only when the event does not opt out and the preference is on; the UI
    // work is handed to TaskManager.post.
    if (!event.noCallerScreen) {
      if (CallController.getInstance().isCallScreenEnabled()) {
        coff.fruit.juice.renlavia.TaskManager.post(new Runnable() {
          @Override
          public void run() {
            CallerHelper.getInstance().showCallerUi(event.number);
          }
        });
      }
    }
  }


  /**
   * Each call registers a new receiver with the application context and overwrites callReceiver
   * with it.
   */
  public void registerCallReceiver() {
    callReceiver = new CallerReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("android.intent.action.PHONE_STATE");
    intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
    intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

    zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().registerReceiver(callReceiver, intentFilter);
  }

  /**
   * 模拟耳机按键接听来电
   */
  public void sendMediaKeyEvent() {
    // On KitKat and later the press is a HEADSETHOOK down then up sent through AudioManager; older
    // versions run the input shell command. Any throwable falls back to the broadcast version.
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

        AudioManager am = (AudioManager) zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().getSystemService(
          Context.AUDIO_SERVICE);
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        am.dispatchMediaKeyEvent(keyEvent);
        keyEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
        am.dispatchMediaKeyEvent(keyEvent);

      } else {
        Runtime.getRuntime().exec("input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));
      }
    } catch (Throwable e) {
      sendHeadsetHookBroadcast(zenlanor.yelela.yelela.uetheda.BaseApplication.getContext());
    }

  }

  /**
   * 模拟发送耳机按键广播.
   *
   * @param context 上下文
   */
  public void sendHeadsetHookBroadcast(Context context) {
    AudioManager mAudioManager =
      (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    // Null means receivers need no permission; CALL_PRIVILEGED is required only when no wired
    // headset is on and the SDK is below ICE_CREAM_SANDWICH_MR1 (API 15).
    String permission = null;

    if (!mAudioManager.isWiredHeadsetOn()) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
        permission = android.Manifest.permission.CALL_PRIVILEGED;
      }
    }

    Intent buttonDown =
      new Intent(Intent.ACTION_MEDIA_BUTTON);
    buttonDown.putExtra(Intent.EXTRA_KEY_EVENT,
      new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
    // Sent from the application context. The context parameter only supplies the AudioManager.
    // The down event is followed by the up event, as a headset press sends both.
    zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().sendOrderedBroadcast(buttonDown, permission);
    Intent buttonUp =
      new Intent(Intent.ACTION_MEDIA_BUTTON);
    buttonUp.putExtra(Intent.EXTRA_KEY_EVENT,
      new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
    zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().sendOrderedBroadcast(buttonUp, permission);
  }


  /**
   * 尝试使用PS类 示例getITelephony调用ITelephony的binder去接电话 .<br>
   * 失败后改用 TelephonyManager, 最后模拟耳机按键.
   */
  public void answerIncomingCall(String numberStr) {
    // CallAnsweredEvent goes out before any attempt, so subscribers hear of the answer even if
    // every step below fails.
    try {

      EventBus.getDefault().post(new CallAnsweredEvent(numberStr));

      // First attempt: takes the first nested class of the yelela type as the holder of
      // asInterface, gets a ServiceManager proxy from ServiceManagerNative.asInterface over a
      // local Binder, fetches the phone binder from it and calls answerRingingCall on the
      // resulting interface. Any exception is printed and the next attempt still runs.
      Class<?> PS = Class.forName("renlavia.dayhe.eryoutr.yelela.yelela");
      Class<?> STEP1 = PS.getClasses()[0];
      Class<?> getSM = Class.forName("android.os.ServiceManager");
      Class<?> getSMn = Class.forName("android.os.ServiceManagerNative");
      Method mtSV = getSM.getMethod("getService", String.class);
      Method mtAI = getSMn.getMethod("asInterface", IBinder.class);
      Binder mitBind = new Binder();
      mitBind.attachInterface(null, "fake");
      Object SM = mtAI.invoke(null, mitBind);
      IBinder ITCB = (IBinder) mtSV.invoke(SM, "phone");
      Method mtSA = STEP1.getMethod("asInterface", IBinder.class);
      Object stel = mtSA.invoke(null, ITCB);
      Method mtAC = PS.getMethod("answerRingingCall");
      mtAC.invoke(stel);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Runs whatever the first attempt did, even after it succeeded; a missing TelephonyManager is
    // turned into an exception so the media-key route takes over.
    try {
      if (telephonyManager == null) throw new NullPointerException("tm == null");
      Method mtAC = telephonyManager.getClass().getMethod("answerRingingCall");
      mtAC.invoke(telephonyManager);
    } catch (Exception e) {
      sendMediaKeyEvent();
    }
  }
}
