package zenlanor.yelela.yelela.nfecte;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.atomic.AtomicBoolean;

import organ.appt.manw.daemon.BackgroundActivity;

public class ScreenStateMonitor {
    private AtomicBoolean screenOff = new AtomicBoolean();
    private boolean coverOpen;

    private Context context;

    private static ScreenStateMonitor instance;

    private ScreenStateMonitor() {
        this.context = zenlanor.yelela.yelela.uetheda.BaseApplication.getContext();
        register();
    }

    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.samsung.cover.OPEN");
        filter.addAction("com.samsung.ssrm.COVER_OPEN");
        filter.addAction("com.huawei.android.cover.STATE");
        filter.addAction("com.lge.android.intent.action.ACCESSORY_COVER_EVENT");

        context.registerReceiver(receiver, filter);
        IntentFilter userFilter = organ.appt.manw.broadcast.UserPresentReceiver.intentFilter();
        organ.appt.manw.broadcast.UserPresentReceiver userPresentBroadcast = new organ.appt.manw.broadcast.UserPresentReceiver();
        context.registerReceiver(userPresentBroadcast, userFilter);
    }
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {

            coff.fruit.juice.renlavia.TaskManager.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String action = intent.getAction();
                        if (Intent.ACTION_SCREEN_ON.equals(action)) {
                            organ.appt.manw.broadcast.pelnorix.ScreenOnEvent screenOnEvent = new organ.appt.manw.broadcast.pelnorix.ScreenOnEvent();
                            org.greenrobot.eventbus.EventBus.getDefault().post(screenOnEvent);
                            return;
                        }

                        if (Intent.ACTION_USER_PRESENT.equals(action)) {
                            screenOff.set(false);
                            organ.appt.manw.broadcast.pelnorix.UserPresentEvent userPresentEvent = new organ.appt.manw.broadcast.pelnorix.UserPresentEvent();
                            org.greenrobot.eventbus.EventBus.getDefault().post(userPresentEvent);
                            return;
                        }

                        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                            screenOff.set(true);
                            organ.appt.manw.broadcast.pelnorix.ScreenOffEvent screenOffEvent = new organ.appt.manw.broadcast.pelnorix.ScreenOffEvent();
                            org.greenrobot.eventbus.EventBus.getDefault().post(screenOffEvent);

                            Intent intent = new Intent(zenlanor.yelela.yelela.uetheda.BaseApplication.getContext(), BackgroundActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("clean_keep_alive", true);
                            zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().startActivity(intent);

                            return;
                        }

                        if (action.equals("com.samsung.cover.OPEN")) {
                            coverOpen = intent.getBooleanExtra("coverOpen", false);
                            return;
                        }

                        if (action.equals("com.samsung.ssrm.COVER_OPEN")) {
                            coverOpen = intent.getBooleanExtra("coverOpen", false);
                            return;
                        }

                        if (action.equals("com.huawei.android.cover.STATE")) {
                            coverOpen = intent.getBooleanExtra("coverOpen", false);
                            return;
                        }

                        if (action.equals("com.lge.android.intent.action.ACCESSORY_COVER_EVENT")) {
                            int state = intent.getIntExtra("com.lge.intent.extra.ACCESSORY_COVER_STATE", 0);
                            coverOpen = (state == 0);
                            return;
                        }
                    }catch (Exception e){

                    }

                }
            });


        }
    };

    public static ScreenStateMonitor getInstance() {

        if (instance != null) {
            return instance;
        }
        instance = new ScreenStateMonitor();
        return instance;
    }
}
