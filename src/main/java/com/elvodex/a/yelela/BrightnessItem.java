/*
 * Brightness tile: the label is fixed, the icon picks one of four levels from
 * controller.getValue(), and clicks are handled by BaseTileItem.
 */
package com.elvodex.a.yelela;

import android.content.Context;

import com.elvodex.iceseir.BaseCommand;

public class BrightnessItem extends BaseTileItem {

    public BrightnessItem(Context context, BaseCommand controller) {
        super(context, controller);
    }

    @Override
    protected int getLabelResId() {
        return com.elvodex.R.string.item_brightness;
    }

    @Override
    protected int getIconResId() {
        // 120 marks automatic brightness
        int ret = controller.getValue();
        // Any other value of 100 or more gives high, 50 to 99 gives mid and anything below 50
        // gives low; for example, 75 gives mid.
        return ret == 120
                ? com.elvodex.R.drawable.tile_brightness_auto
                : (ret >= 100
                ? com.elvodex.R.drawable.tile_brightness_high
                : (ret >= 50
                ? com.elvodex.R.drawable.tile_brightness_mid
                : com.elvodex.R.drawable.tile_brightness_low));
    }
}
