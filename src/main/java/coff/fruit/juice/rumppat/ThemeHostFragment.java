/*
 * Hosts two child root fragments, the theme tabs and the theme banner, in one container and keeps
 * them in pages. On first creation it builds both and loads them. When the system restores this
 * fragment, the children already exist, so it looks them up instead of adding copies.
 * ThemeListFragment reaches this fragment as its grandparent to start the theme detail page.
 */
package coff.fruit.juice.rumppat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import coff.fruit.juice.R;

import uetheda.yelela.yelela.SupportFragment;

public class ThemeHostFragment extends coff.fruit.juice.base.BaseComponent {


    public static ThemeHostFragment newInstance() {
        return new ThemeHostFragment();
    }

    /**
     * Index 0 holds the tabs page and index 1 the banner page; both are filled in
     * onActivityCreated.
     */
    private SupportFragment[] pages = new SupportFragment[2];

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If findChildFragment finds an existing ThemeTabsFragment, both pages are looked up instead of
        // recreated. Otherwise both are created and passed with R.id.fg and 0.
        SupportFragment fragment = findChildFragment(ThemeTabsFragment.class);
        if (fragment == null) {
            pages[0] = ThemeTabsFragment.newInstance();
            pages[1] = ThemeBannerFragment.newInstance();
            loadMultipleRootFragment(R.id.fg, 0, new uetheda.yelela.yelela.ISupportFragment[]{pages[0], pages[1]});
        } else {
            pages[0] = fragment;
            // Looked up by class, so this depends on a banner having been loaded together with the
            // tabs before.
            pages[1] = findChildFragment(ThemeBannerFragment.class);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.b5, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

}
