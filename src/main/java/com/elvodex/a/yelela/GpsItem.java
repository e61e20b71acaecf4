package com.elvodex.a.yelela;

import android.content.Context;

import com.elvodex.iceseir.uetheda_2;

/**
 * gps item.
 */
public class GpsItem extends BaseTileItem {

    public GpsItem(Context context, uetheda_2 controller) {
        super(context, controller);
    }

    @Override
    protected int getLabelResId() {
        return com.elvodex.tilusrh_2.item_gps;
    }

    @Override
    protected int getIconResId() {
        // Icon follows controller.yelela(): true shows GPS on, false off; the label is fixed.
        return controller.yelela()
                ? com.elvodex.dhnsicb_2.tile_gps_on
                : com.elvodex.dhnsicb_2.tile_gps_off;
    }
}
