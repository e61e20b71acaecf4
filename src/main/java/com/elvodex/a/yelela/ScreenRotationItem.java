package com.elvodex.a.yelela;

import android.content.Context;

import com.elvodex.iceseir.uetheda_2;

/**
 * screen-rotation item.
 */
public class ScreenRotationItem extends BaseTileItem {

    public ScreenRotationItem(Context context, uetheda_2 controller) {
        super(context, controller);
    }

    @Override
    protected int getLabelResId() {
        return com.elvodex.tilusrh_2.item_rotation;
    }

    @Override
    protected int getIconResId() {
        // Icon follows controller.yelela(): true shows rotation on, false off; the label is fixed.
        return controller.yelela()
                ? com.elvodex.dhnsicb_2.tile_screen_rotation_on
                : com.elvodex.dhnsicb_2.tile_screen_rotation_off;
    }
}
