package com.elvodex.a.yelela;

import android.content.Context;

import com.elvodex.iceseir.BaseCommand;

/**
 * screen-rotation item.
 */
public class ScreenRotationItem extends BaseTileItem {

    public ScreenRotationItem(Context context, BaseCommand controller) {
        super(context, controller);
    }

    @Override
    protected int getLabelResId() {
        return com.elvodex.R.string.item_rotation;
    }

    @Override
    protected int getIconResId() {
        // Icon follows controller.queryEnabled(): true shows rotation on, false off; the label is fixed.
        return controller.queryEnabled()
                ? com.elvodex.R.drawable.tile_screen_rotation_on
                : com.elvodex.R.drawable.tile_screen_rotation_off;
    }
}
