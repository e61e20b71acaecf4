/*
 * Airplane-mode tile: BaseTileItem handles the tag and the toggle click, and this class supplies
 * the fixed label and an on or off icon chosen from controller.queryEnabled() each time the icon
 * is read.
 */
package com.elvodex.a.yelela;

import android.content.Context;

import com.elvodex.iceseir.BaseCommand;

public class AirplaneItem extends BaseTileItem {

    public AirplaneItem(Context context, BaseCommand controller) {
        super(context, controller);
    }

    @Override
    protected int getLabelResId() {
        return com.elvodex.R.string.item_airplane;
    }

    @Override
    protected int getIconResId() {
        // Icon follows controller.queryEnabled(): true shows airplane on, false off.
        return controller.queryEnabled()
                ? com.elvodex.R.drawable.tile_airplane_on
                : com.elvodex.R.drawable.tile_airplane_off;
    }
}
