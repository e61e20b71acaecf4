/*
 * Builds the caller screen from the launch intent's number and the saved flash video, then waits
 * for a button press or a bus event. Either path ends with finish. The static showing flag is set
 * in onCreate and cleared in onDestroy, so other code can check whether the screen is up.
 */
package coff.fruit.juice;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import coff.fruit.juice.base.BaseActivity;
import coff.fruit.juice.tilusrh.PrefsUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The caller screen: the chosen flash video loops behind the caller's name, number and photo,
 * with answer and decline buttons. It closes when the call is over or answered.
 */
public class CallerUiActivity extends BaseActivity {
  /** The caller screen is showing. */
  public static volatile boolean showing;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.caller);
    // Set before the views are filled, so the flag is already true while the screen is still
    // loading.
    showing = true;
    // The number stays final because both click listeners below capture it.
    final String number = getIntent().getStringExtra("phone_call_number");

    ((TextView) findViewById(R.id.caller_name)).setText(CallerHelper.getDisplayName(number));
    ((TextView) findViewById(R.id.caller_number)).setText(number);
    Uri photo = CallerHelper.lookupPhotoUri(number);
    if (photo != null) {
      ((ImageView) findViewById(R.id.caller_photo)).setImageURI(photo);
    }

    // With no saved flash, the video view is left without a source and shows nothing.
    String video = PrefsUtils.getString("selected_flash", null);
    if (video != null) {
      VideoView videoView = findViewById(R.id.caller_video);
      videoView.setVideoPath(video);
      // Looping and start must wait for onPrepared, because the MediaPlayer exists only once the
      // path has been prepared.
      videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override public void onPrepared(MediaPlayer mediaPlayer) {
          mediaPlayer.setLooping(true);
          mediaPlayer.start();
        }
      });
    }

    findViewById(R.id.caller_answer).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The answer is requested before finish, so the controller gets the number while the
        // activity is still alive.
        CallController.getInstance().answerIncomingCall(number);
        finish();
      }
    });
    findViewById(R.id.caller_decline).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        CallController.getInstance().endCall();
        finish();
      }
    });
  }

  /**
   * Runs on the main thread because finish must be called from the UI thread. A call that is over
   * closes the screen just as a press on decline does.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(coff.fruit.juice.dhnsicb.CallOverEvent event) {
    finish();
  }

  /**
   * Covers an answer made somewhere other than this screen's button.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(coff.fruit.juice.dhnsicb.CallAnsweredEvent event) {
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cleared only on destroy, not on finish, so the flag stays true until the activity is
    // actually torn down.
    showing = false;
  }
}
