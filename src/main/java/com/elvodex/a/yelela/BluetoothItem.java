package com.elvodex.a.yelela;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elvodex.iceseir.BaseCommand;

/**
 * bluetooth item; shows an in-progress icon when clicked.
 */
public class BluetoothItem extends BaseTileItem {

    public BluetoothItem(Context context, BaseCommand controller) {
        super(context, controller);
    }

    @Override
    protected int getLabelResId() {
        return com.elvodex.R.string.item_bluetooth;
    }

    @Override
    protected int getIconResId() {
        return controller.queryEnabled()
                ? com.elvodex.R.drawable.tile_bluetooth_on
                : com.elvodex.R.drawable.tile_bluetooth_off;
    }

    @Override
    public void onClick(View v) {
        // Shows the operate icon on the clicked view before the controller's toggle() runs; a view
        // without image_icon skips only this step.
        ImageView imageView = v.findViewById(com.elvodex.R.id.image_icon);
        if (null != imageView) {
            imageView.setImageResource(com.elvodex.R.drawable.tile_bluetooth_operate);
        }
        super.onClick(v);
    }
}
