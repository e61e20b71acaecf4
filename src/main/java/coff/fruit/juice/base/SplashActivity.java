/*
 * Splash screen that animates a progress bar from 0 to 100 while a native ad loads, if remote
 * config enables it. When the animation ends, a ready ad is rendered with a button that opens
 * MainActivity; otherwise MainActivity opens at once, which finishes the splash.
 */
package coff.fruit.juice.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import coff.fruit.juice.R;

import com.daimajia.numberprogressbar.NumberProgressBar;

import zenlanor.yelela.yelela.nfecte.RemoteConfig;
import zenlanor.yelela.yelela.theyes.NativeAdRenderer;
import zenlanor.yelela.yelela.theyes.NativeAdLoader;

import java.util.List;

public class SplashActivity extends BaseActivity {
  private NativeAdLoader splashAd;
  private NumberProgressBar progressBar;
  private ValueAnimator progressAnimator;
  /**
   * Latest animator value, written by the update listener and read later by the posted Runnable,
   * which may see a newer value than the one that posted it.
   */
  private Integer animatedProgress;

  public SplashActivity() {
    new com.gun0912.tedpermission.PermissionListener() {
      @Override public void onPermissionGranted() {
        startProgressAnimation();
        loadSplashAd();
      }

      @Override public void onPermissionDenied(List<String> deniedPermissions) {
        startProgressAnimation();
        loadSplashAd();
      }
    };
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a4);
    renlavia.tilusrh.yelela.eryoutr.yelela(this);
    renlavia.tilusrh.yelela.eryoutr.dayhe(this);
    // startProgressAnimation looks up the bar and builds a new animator on each call.
    startProgressAnimation();
    loadSplashAd();
  }

  private void loadSplashAd() {
    // Enabled when remote config has no value. When off, splashAd stays null and the animation end
    // goes straight to main.
    if (RemoteConfig.get("magic_call_splash_enable", true)) {
      splashAd = new NativeAdLoader(zenlanor.yelela.yelela.uetheda.BaseApplication.getContext(), "MAGIC_CALL_SPLASH",
        RemoteConfig.get("MAGIC_CALL_SPLASH", "YOUR_FACEBOOK_SPLASH_PLACEMENT_ID"),
        "YOUR_ADMOB_SPLASH_AD_UNIT_ID", "YOUR_MOBVISTA_SPLASH_UNIT_ID", "YOUR_MOBVISTA_SPLASH_PLACEMENT_ID");

      // Loads only from the two networks listed; null is passed as the second argument.
      splashAd.load(new String[] { "FACEBOOK", "MOBVISTA" }, null);
    }
  }

  private void goToMain() {
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  private void startProgressAnimation() {
    progressBar = findViewById(R.id.ie);
    progressAnimator = ValueAnimator.ofInt(0, 100);
    // 5000 ms for 0 to 100, so each percent takes about 50 ms.
    progressAnimator.setDuration(5000);
    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        animatedProgress = (Integer) animation.getAnimatedValue();
        // Setting the bar is handed to TaskManager.post rather than done inside the listener.
        coff.fruit.juice.renlavia.TaskManager.post(new Runnable() {
          @Override public void run() {
            progressBar.setProgress(animatedProgress);
          }
        });
      }
    });
    progressAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The null check covers the disabled-ad case; readiness is checked only when the animation
        // ends, so an ad that loads later is never shown.
        if (splashAd != null && splashAd.isReady("MAGIC_CALL_SPLASH")) {
          NativeAdRenderer nativeAdHelper = new NativeAdRenderer("MAGIC_CALL_SPLASH");
          nativeAdHelper.render(findViewById(R.id.ia), R.layout.ad);
          findViewById(R.id.ib).setVisibility(View.VISIBLE);
          findViewById(R.id.ig).setVisibility(View.GONE);
          findViewById(R.id.id).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
              goToMain();
            }
          });
        } else {
          goToMain();
        }
      }
    });

    progressAnimator.start();
  }

  /**
   * The empty override swallows back presses, so the user cannot leave before the splash moves on.
   */
  @Override public void onBackPressedSupport() {
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
    int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Any permission result opens main at once, even while the animation is running; the
    // animation's end then opens nothing more.
    progressAnimator.removeAllListeners();
    goToMain();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * A splash screen that is gone before the animation ends opens nothing.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    progressAnimator.removeAllListeners();
    progressAnimator.cancel();
  }
}
