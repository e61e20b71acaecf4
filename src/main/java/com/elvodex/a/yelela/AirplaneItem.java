package com.elvodex.a.yelela;

import android.content.Context;

import com.elvodex.iceseir.uetheda_2;

public class AirplaneItem extends BaseTileItem {

    public AirplaneItem(Context context, uetheda_2 controller) {
        super(context, controller);
    }

    @Override
    protected int getLabelResId() {
        return com.elvodex.tilusrh_2.item_airplane;
    }

    @Override
    protected int getIconResId() {
        // Icon follows controller.yelela(): true shows airplane on, false off.
        return controller.yelela()
                ? com.elvodex.dhnsicb_2.tile_airplane_on
                : com.elvodex.dhnsicb_2.tile_airplane_off;
    }
}
