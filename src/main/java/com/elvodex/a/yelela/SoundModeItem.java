/*
 * Sound-mode tile: both the label and the icon are chosen from controller.getValue() on each
 * lookup, so they change together with the ringer state, while clicks go to BaseTileItem's toggle.
 */
package com.elvodex.a.yelela;

import android.content.Context;

import com.elvodex.iceseir.BaseCommand;

/**
 * sound-mode item.
 */
public class SoundModeItem extends BaseTileItem {

    public SoundModeItem(Context context, BaseCommand controller) {
        super(context, controller);
    }

    @Override
    protected int getLabelResId() {
        // Any value other than 1, 2 or 3 keeps this default; for example, 0 shows the plain sound
        // label.
        int label = com.elvodex.R.string.item_sound;
        int soundMode = controller.getValue();
        // sound mode: 1 = vibrate, 2 = normal, 3 = silent
        switch (soundMode) {
            case 2:
                label = com.elvodex.R.string.item_sound;
                break;
            case 3:
                label = com.elvodex.R.string.item_sound_slient;
                break;
            case 1:
                label = com.elvodex.R.string.item_sound_vibrate;
                break;
        }
        return label;
    }

    @Override
    protected int getIconResId() {
        // The default ring icon is likewise kept for values outside 1 to 3; for example, 3 gives
        // the ring-off icon instead.
        int drawableId = com.elvodex.R.drawable.tile_ring_on;
        int soundMode = controller.getValue();
        switch (soundMode) {
            case 2:
                drawableId = com.elvodex.R.drawable.tile_ring_on;
                break;
            case 3:
                drawableId = com.elvodex.R.drawable.tile_ring_off;
                break;
            case 1:
                drawableId = com.elvodex.R.drawable.tile_vibrate_on;
                break;
        }
        return drawableId;
    }

}
