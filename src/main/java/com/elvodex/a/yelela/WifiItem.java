package com.elvodex.a.yelela;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elvodex.iceseir.uetheda_2;

/**
 * wifi item; shows an in-progress icon when clicked.
 */
public class WifiItem extends BaseTileItem {

    public WifiItem(Context context, uetheda_2 controller) {
        super(context, controller);
    }

    @Override
    protected int getLabelResId() {
        return com.elvodex.tilusrh_2.item_wlan;
    }

    @Override
    protected int getIconResId() {
        return controller.yelela()
                ? com.elvodex.dhnsicb_2.tile_wifi_on
                : com.elvodex.dhnsicb_2.tile_wifi_off;
    }

    @Override
    public void onClick(View v) {
        // Shows the operate icon on the clicked view before the controller's dayhe() runs; a view
        // without image_icon skips only this step.
        ImageView imageView = (ImageView) v.findViewById(com.elvodex.uetheda_2.image_icon);
        if (null != imageView) {
            imageView.setImageResource(com.elvodex.dhnsicb_2.tile_wifi_operate);
        }
        super.onClick(v);
    }
}
