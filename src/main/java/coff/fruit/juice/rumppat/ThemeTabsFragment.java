/*
 * Shows two ThemeListFragment pages, TYPE_NEW and TYPE_PROMOTE, in a ViewPager under two text
 * tabs, with a banner ad loaded into its own container. A tab click moves the pager and recolors
 * the tabs, and a swipe recolors them through the page listener. Back may show a rate dialog
 * instead of the base handling.
 */
package coff.fruit.juice.rumppat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import coff.fruit.juice.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeTabsFragment extends coff.fruit.juice.base.BaseComponent {

    private ViewPager viewPager;
    private TextView firstTab, secondTab;
    /**
     * Built once in setupPages; the pager adapter reads it for both the count and the items.
     */
    private List<Fragment> pages;

    public static ThemeTabsFragment newInstance() {
        return new ThemeTabsFragment();
    }

    private void setupPageListener() {
        // Swipes reach onPageSelected(position), which keeps the tab colors in step. The other two
        // callbacks do nothing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Any index other than 0 counts as the second tab. The selected tab gets the highlight text
     * and background pair, and the other tab gets the plain pair.
     */
    private void selectTab(int index) {
        if (index == 0) {
            firstTab.setTextColor(Color.parseColor("#f900ff"));
            firstTab.setBackgroundColor(Color.parseColor("#e6bfff"));
            secondTab.setTextColor(Color.parseColor("#979397"));
            secondTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else { // index == 1
            secondTab.setTextColor(Color.parseColor("#f900ff"));
            secondTab.setBackgroundColor(Color.parseColor("#e6bfff"));
            firstTab.setTextColor(Color.parseColor("#979397"));
            firstTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Must run after viewPager is assigned, because it sets the pager's adapter.
     */
    private void setupPages(View container) {

        pages = new ArrayList<>();
        ThemeListFragment page1 = new ThemeListFragment();
        page1.setListType(ThemeListFragment.TYPE_NEW);
        pages.add(page1);

        ThemeListFragment page2 = new ThemeListFragment();
        page2.setListType(ThemeListFragment.TYPE_PROMOTE);
        pages.add(page2);

        // FragmentPagerAdapter calls getItem only when the child manager holds no fragment for
        // that position. After a restore, the restored pages are shown and keep their list type
        // through the arguments set by setListType.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }
        };


        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs never rebuilds a list.
        viewPager.setOffscreenPageLimit(2);
        setupPageListener();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b1, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        viewPager = v.findViewById(R.id.kk);

        firstTab = v.findViewById(R.id.dx);
        firstTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectTab is also called directly, because setCurrentItem on the page already
                // shown fires no onPageSelected.
                viewPager.setCurrentItem(0);
                selectTab(0);
            }
        });

        secondTab = v.findViewById(R.id.dn);
        secondTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                selectTab(1);
            }
        });


        // Runs after both tab fields are set, because swipes reach selectTab through the listener
        // it adds.
        setupPages(v);
        ViewGroup adContainer = v.findViewById(R.id.ff);
        // The banner gets its placement keys and the same three source names as PromoFragment, and
        // loads once per view creation.
        new zenlanor.yelela.yelela.dhnsicb.BannerAd(adContainer,
                "FACEBOOK_PLACEMENT_ID_BANNER", "ADMOB_AD_UNIT_ID_BANNER", "MOBVISTA_ID_BANNER_A", "MOBVISTA_ID_BANNER_B", new String[]{"FACEBOOK", "ADMOB", "MOBVISTA"},
                null).load();
    }

    @Override
    public boolean onBackPressedSupport() {
        // When the rate_us_no check passes, RateDialog.show is called instead and true skips
        // the base handling.
        if (coff.fruit.juice.tilusrh.PrefsUtils.consumeBoolean("rate_us_no")) {
            zenlanor.yelela.yelela.eashipd.RateDialog.show(getActivity());
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }
}
