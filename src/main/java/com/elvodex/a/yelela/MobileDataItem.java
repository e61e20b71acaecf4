package com.elvodex.a.yelela;

import android.content.Context;

import com.elvodex.iceseir.uetheda_2;

/**
 * mobile-data item.
 */
public class MobileDataItem extends BaseTileItem {

    public MobileDataItem(Context context, uetheda_2 controller) {
        super(context, controller);
    }

    @Override
    protected int getLabelResId() {
        return com.elvodex.tilusrh_2.item_data;
    }

    @Override
    protected int getIconResId() {
        // When nfecte.eryoutr(context) is false, the off icon shows whatever the controller
        // reports.
        if (!com.elvodex.b.nfecte.eryoutr(context)) {
            return com.elvodex.dhnsicb_2.tile_mobile_off;
        }
        return controller.yelela()
                ? com.elvodex.dhnsicb_2.tile_mobile_on
                : com.elvodex.dhnsicb_2.tile_mobile_off;
    }
}
