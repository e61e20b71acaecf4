/*
 * Second root page of ThemeHostFragment, which only inflates its layout and adds nothing beyond
 * the base class.
 */
package coff.fruit.juice.rumppat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import coff.fruit.juice.R;

public class ThemeBannerFragment extends coff.fruit.juice.base.BaseComponent {

    public static ThemeBannerFragment newInstance() {
        return new ThemeBannerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.b9, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }
}
