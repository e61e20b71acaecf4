package com.elvodex.a.yelela;

import android.content.Context;

import com.elvodex.iceseir.BaseCommand;

/**
 * gps item.
 */
public class GpsItem extends BaseTileItem {

    public GpsItem(Context context, BaseCommand controller) {
        super(context, controller);
    }

    @Override
    protected int getLabelResId() {
        return com.elvodex.R.string.item_gps;
    }

    @Override
    protected int getIconResId() {
        // Icon follows controller.queryEnabled(): true shows GPS on, false off; the label is fixed.
        return controller.queryEnabled()
                ? com.elvodex.R.drawable.tile_gps_on
                : com.elvodex.R.drawable.tile_gps_off;
    }
}
