/*
 * Main screen: opens PermissionPromptActivity when overlays are not allowed and the SDK check asks
 * for it, attaches ThemeHostFragment once, and runs an interstitial loader. A load posts
 * AdLoadedEvent and schedules another load through TaskManager.postDelayed(6000, ...); failures 1
 * to 9 each retry with a different network order, and from the tenth on none retry.
 * showInterstitialAd and reloadAd act on the same loader.
 */
package coff.fruit.juice.base;

import android.content.Intent;
import android.os.Bundle;

import coff.fruit.juice.R;

import zenlanor.yelela.yelela.nfecte.RemoteConfig;
import zenlanor.yelela.yelela.yterlda.OverlayUtils;

import org.greenrobot.eventbus.EventBus;

import organ.appt.manw.activity.PermissionPromptActivity;

public class MainActivity extends BaseActivity {
  private zenlanor.yelela.yelela.scoroni.InterstitialAd adManager;
  /**
   * Counts every failure over the loader's life and is never reset, not even after a successful
   * load.
   */
  private int failCount = 0;

  private void setupInterstitialAd() {
    adManager = new zenlanor.yelela.yelela.scoroni.InterstitialAd(this,
      RemoteConfig.get("MAGIC_CALL_INTERSTITIAL", "YOUR_FACEBOOK_PLACEMENT_ID"),
      "YOUR_ADMOB_AD_UNIT_ID", "YOUR_MOBVISTA_UNIT_ID", "YOUR_MOBVISTA_PLACEMENT_ID",
      new zenlanor.yelela.yelela.scoroni.AdListener() {
      @Override public void dayhe(String message) {

      }

      @Override public void eryoutr(String message) {

      }

      @Override public void onLoaded(String message) {
        EventBus.getDefault().post(new AdLoadedEvent());
        coff.fruit.juice.renlavia.TaskManager.postDelayed(6000, new Runnable() {
          @Override public void run() {
            adManager.load(new String[] { "ADMOB", "FACEBOOK", "MOBVISTA" });
          }
        });
      }

      @Override public void onFailed(String message) {
        failCount++;
        if (failCount < 10) {
          adManager.load(new String[] { "MOBVISTA", "ADMOB", "FACEBOOK" });
        }
      }
    });

    adManager.load(new String[] { "FACEBOOK", "ADMOB", "MOBVISTA" });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a6);

    if (!OverlayUtils.canDrawOverlays()) {
      if (zenlanor.yelela.yelela.tilusrh.SdkUtils.asksOverlayGrant()) {
        Intent i = new Intent(this, PermissionPromptActivity.class);
        startActivity(i);
      }
    }
    // The lookup avoids adding a second ThemeHostFragment when the activity is recreated with its
    // fragments restored.
    if (findFragment(coff.fruit.juice.rumppat.ThemeHostFragment.class) == null) {
      loadRootFragment(R.id.dm, coff.fruit.juice.rumppat.ThemeHostFragment.newInstance());
    }

    setupInterstitialAd();
    renlavia.tilusrh.yelela.eryoutr.yelela(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    adManager.destroy();
  }

  @Override protected void onResume() {
    super.onResume();
    zenlanor.yelela.yelela.nfecte.ScreenStateMonitor.getInstance();
  }

  /**
   * Shows the interstitial when one is ready.
   */
  public void showInterstitialAd() {
    if (adManager.isReady()) {
      adManager.show();
    }
  }

  public void reloadAd() {
    adManager.reload();
  }
}
