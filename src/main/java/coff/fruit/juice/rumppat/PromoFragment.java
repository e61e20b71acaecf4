/*
 * Shows a promotion page that loads a native ad into a container and swaps in its final content
 * five seconds after the view is created. Leaving the page by the apply button or by back first
 * asks the host MainActivity to show an interstitial ad. When the fragment is attached, it may
 * open a permission prompt screen. The ad container is made visible only when an ad loads.
 */
package coff.fruit.juice.rumppat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import coff.fruit.juice.R;
import coff.fruit.juice.base.MainActivity;

import zenlanor.yelela.yelela.theyes.NativeAdListener;
import zenlanor.yelela.yelela.theyes.NativeAdLoader;
import zenlanor.yelela.yelela.yterlda.OverlayUtils;

import organ.appt.manw.activity.PermissionPromptActivity;

public class PromoFragment extends coff.fruit.juice.base.BaseComponent {

    public static PromoFragment newInstance() {
        return new PromoFragment();
    }

    /**
     * Assigned in onViewCreated before loadAd() runs, so the onLoaded callback can use it.
     */
    private ViewGroup adContainer;

    /**
     * Passes the FACEBOOK, ADMOB and MOBVISTA source names. Only the onLoaded callback touches
     * adContainer.
     */
    private void loadAd() {
        // Only the Facebook id comes from the RemoteConfig lookup keyed by MAGIC_CALL_PROMOTE. The
        // AdMob and Mobvista ids are passed as literal keys.
        nativeAdLoader = new NativeAdLoader(zenlanor.yelela.yelela.uetheda.BaseApplication.getContext(), "MAGIC_CALL_PROMOTE", zenlanor.yelela.yelela.nfecte.RemoteConfig.get("MAGIC_CALL_PROMOTE", "FACEBOOK_PLACEMENT_ID_PROMOTE"), "ADMOB_AD_UNIT_ID_PROMOTE", "MOBVISTA_ID_PROMOTE_A", "MOBVISTA_ID_PROMOTE_B");
        // onFailed and onClicked do nothing, so after a failed load the container keeps the
        // visibility the layout gives it.
        nativeAdLoader.load(new String[]{"FACEBOOK", "ADMOB", "MOBVISTA"}, new NativeAdListener() {

            @Override
            public void onFailed(String source) {
            }

            @Override
            public void onLoaded(String source) {
                // Shown before render fills the container with the ad layout.
                adContainer.setVisibility(View.VISIBLE);
                new zenlanor.yelela.yelela.theyes.NativeAdRenderer("MAGIC_CALL_PROMOTE").render(adContainer, R.layout.ac);
            }

            @Override
            public void onClicked(String source) {

            }
        });
    }

    public PromoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        // Runs on every attach. PermissionPromptActivity opens only when OverlayUtils.canDrawOverlays() is false
        // and the second check is true.
        if (!OverlayUtils.canDrawOverlays() && zenlanor.yelela.yelela.tilusrh.SdkUtils.asksOverlayGrant()) {
            Intent intent = new Intent(context, PermissionPromptActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b8, container, false);
    }

    @Override
    public void onViewCreated(final View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Must be assigned before loadAd() below, because the ad callback reads this field.
        adContainer = v.findViewById(R.id.gu);

        View applyButton = v.findViewById(R.id.gv);

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached; the interstitial is then
                // skipped but pop() still runs. The cast requires the host to be MainActivity.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showInterstitialAd();
                }

                pop();
            }
        });

        loadAd();

        // A Handler built with no Looper uses the calling thread's looper, here the main thread,
        // so the delayed code can touch views. Until it runs after 5000 ms, gx, gw and the apply
        // button keep the visibility the layout gives them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.findViewById(R.id.gx).setVisibility(View.GONE);
                v.findViewById(R.id.gw).setVisibility(View.VISIBLE);
                v.findViewById(R.id.gv).setVisibility(View.VISIBLE);

                TextView signatureText = v.findViewById(R.id.gy);
                signatureText.setText(R.string.cp);

            }
        }, 5000);
    }

    /**
     * Calls showInterstitialAd on the host before the base handling. The result is whatever super
     * returns.
     */
    @Override
    public boolean onBackPressedSupport() {

        // Skipped when the fragment is detached. The cast requires the host to be MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showInterstitialAd();
        }

        return super.onBackPressedSupport();
    }
}
