package zenlanor.yelela.yelela.zenlanor;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import zenlanor.yelela.yelela.theyes.NativeAdListener;
import zenlanor.yelela.yelela.theyes.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OptimalAdFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OptimalAdFragment extends zenlanor.yelela.yelela.uetheda.BaseSupportFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ViewGroup adiconcontainer;
    zenlanor.yelela.yelela.eashipd.IconAnimation adHolder; List<Drawable> icons = new ArrayList<>();
    // true with a probability of two in three
    final boolean coinFlip() {
        switch (random.nextInt(3)) {
            case 0:
            case 1: {
                return true;
            }
            default: {
                return false;
            }

        }
    }
    private Random random = new Random();
    private void loadAds() {
        nativeAdLoader = new NativeAdLoader(zenlanor.yelela.yelela.uetheda.BaseApplication.getContext(), "MAGIC_CALL_OPTIMAL", zenlanor.yelela.yelela.nfecte.RemoteConfig.get("MAGIC_CALL_OPTIMAL", "YOUR_FACEBOOK_PLACEMENT_ID"), "YOUR_ADMOB_AD_UNIT_ID", "YOUR_MOBVISTA_APP_ID", "YOUR_MOBVISTA_UNIT_ID");
        String[] adChannel;
        if (zenlanor.yelela.yelela.nfecte.RemoteConfig.get("magic_call_admob_fly_enable", false)) {
            adChannel = new String[]{"FACEBOOK", "ADMOB", "MOBVISTA"};
        } else {
            adChannel = new String[]{"FACEBOOK", "MOBVISTA"};
        }
        nativeAdLoader.load(adChannel, new NativeAdListener(){

            @Override
            public void onFailed(String adChannel) {

            }

            @Override
            public void onLoaded(String adChannel) {
                zenlanor.yelela.yelela.theyes.NativeAdRenderer loader = new zenlanor.yelela.yelela.theyes.NativeAdRenderer("MAGIC_CALL_OPTIMAL");
                loader.render(adiconcontainer, zenlanor.yelela.yelela.R.layout.ad_native_install);
            }

            @Override
            public void onClicked(String adChannel) {

            }
        });

    }

    public OptimalAdFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OptimalAdFragment.
     */
    public static OptimalAdFragment newInstance(String param1, String param2) {
        OptimalAdFragment fragment = new OptimalAdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(zenlanor.yelela.yelela.R.layout.fragment_optimal, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adiconcontainer = view.findViewById(zenlanor.yelela.yelela.R.id.optimal_ad_view);
        view.findViewById(zenlanor.yelela.yelela.R.id.optimal_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        final View coolView = view.findViewById(zenlanor.yelela.yelela.R.id.optimal_cool);
        ConstraintLayout parentview = view.findViewById(zenlanor.yelela.yelela.R.id.optimal_parent_view);
        final RotateAnimation rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
                .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
        rotate.setDuration(700);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        coolView.startAnimation(rotate);
        zenlanor.yelela.yelela.eashipd.IconAnimation.Builder adViewbuilder = new zenlanor.yelela.yelela.eashipd.IconAnimation.Builder(requireContext());
        adViewbuilder.anchor(coolView);
        adViewbuilder.parent(parentview);
        adViewbuilder.listener(new zenlanor.yelela.yelela.eashipd.IconAnimation.FinishListener() {
            @Override
            public void onFinish() {
                rotate.cancel(); coolView.setVisibility(View.INVISIBLE);
                view.findViewById(zenlanor.yelela.yelela.R.id.optimal_success).setVisibility(View.VISIBLE);
            }
        });
        adViewbuilder.distance(coff.fruit.juice.tilusrh.DisplayUtils.dpToPx(100 + 20));
        adViewbuilder.size(coff.fruit.juice.tilusrh.DisplayUtils.dpToPx(30 + 15));
        adViewbuilder.factory(new zenlanor.yelela.yelela.eashipd.IconAnimation.AnimatorFactory() {
            @Override
            public Animator create(View viewapear, View viewvisible) {
                return ObjectAnimator.ofFloat(viewvisible, "alpha", 0, 1, 0);
            }
        });
        adViewbuilder.duration(500L);
        coff.fruit.juice.renlavia.TaskManager.execute(new LoadAdsRunnable(this, adViewbuilder));

        loadAds();

    }


}
