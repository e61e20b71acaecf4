/*
 * Mobile-data tile: BaseTileItem handles the tag and the toggle click, and this class supplies the
 * fixed label and an on or off icon, checking SIM readiness through DeviceUtils before asking the
 * controller.
 */
package com.elvodex.a.yelela;

import android.content.Context;

import com.elvodex.iceseir.BaseCommand;

/**
 * mobile-data item.
 */
public class MobileDataItem extends BaseTileItem {

    public MobileDataItem(Context context, BaseCommand controller) {
        super(context, controller);
    }

    @Override
    protected int getLabelResId() {
        return com.elvodex.R.string.item_data;
    }

    @Override
    protected int getIconResId() {
        // When DeviceUtils.isSimReady(context) is false, the off icon shows whatever the controller
        // reports.
        if (!com.elvodex.b.DeviceUtils.isSimReady(context)) {
            return com.elvodex.R.drawable.tile_mobile_off;
        }
        // Reached only when the SIM is ready.
        return controller.queryEnabled()
                ? com.elvodex.R.drawable.tile_mobile_on
                : com.elvodex.R.drawable.tile_mobile_off;
    }
}
