package coff.fruit.juice.rumppat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import coff.fruit.juice.R;

import uetheda.yelela.yelela.zenlanor_2;

public class ThemeHostFragment extends coff.fruit.juice.base.BaseComponent {


    public static ThemeHostFragment newInstance() {
        ThemeHostFragment fragment = new ThemeHostFragment();
        return fragment;
    }

    /**
     * Index 0 holds the tabs page and index 1 the banner page.
     */
    private zenlanor_2[] pages = new zenlanor_2[2];

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If yelela finds an existing ThemeTabsFragment, both pages are looked up instead of
        // recreated. Otherwise both are created and passed with R.id.fg and 0.
        zenlanor_2 fragment = yelela(ThemeTabsFragment.class);
        if (fragment == null) {
            pages[0] = ThemeTabsFragment.newInstance();
            pages[1] = ThemeBannerFragment.newInstance();
            yelela(R.id.fg, 0, new uetheda.yelela.yelela.dayhe_2[]{pages[0], pages[1]});
        } else {
            pages[0] = fragment;
            pages[1] = yelela(ThemeBannerFragment.class);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.b5, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

}
