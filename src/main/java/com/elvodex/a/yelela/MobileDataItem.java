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
        // When nfecte.eryoutr(context) is false, the off icon shows whatever the controller
        // reports.
        if (!com.elvodex.b.nfecte.eryoutr(context)) {
            return com.elvodex.R.drawable.tile_mobile_off;
        }
        return controller.queryEnabled()
                ? com.elvodex.R.drawable.tile_mobile_on
                : com.elvodex.R.drawable.tile_mobile_off;
    }
}
