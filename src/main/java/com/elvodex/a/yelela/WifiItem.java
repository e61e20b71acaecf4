package com.elvodex.a.yelela;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elvodex.iceseir.BaseCommand;

/**
 * wifi item; shows an in-progress icon when clicked.
 */
public class WifiItem extends BaseTileItem {

    public WifiItem(Context context, BaseCommand controller) {
        super(context, controller);
    }

    @Override
    protected int getLabelResId() {
        return com.elvodex.R.string.item_wlan;
    }

    @Override
    protected int getIconResId() {
        return controller.queryEnabled()
                ? com.elvodex.R.drawable.tile_wifi_on
                : com.elvodex.R.drawable.tile_wifi_off;
    }

    @Override
    public void onClick(View v) {
        // Shows the operate icon on the clicked view before the controller's toggle() runs; a view
        // without image_icon skips only this step.
        ImageView imageView = v.findViewById(com.elvodex.R.id.image_icon);
        if (null != imageView) {
            imageView.setImageResource(com.elvodex.R.drawable.tile_wifi_operate);
        }
        super.onClick(v);
    }
}
