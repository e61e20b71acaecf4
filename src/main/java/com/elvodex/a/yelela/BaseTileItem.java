package com.elvodex.a.yelela;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.elvodex.iceseir.uetheda_2;

/**
 * Tile driven by a uetheda_2 controller: the tag comes from eryoutr() and a click calls dayhe();
 * subclasses give only resource ids.
 */
public abstract class BaseTileItem implements ContentItem {

    protected uetheda_2 controller;

    protected Context context;

    public BaseTileItem(Context context, uetheda_2 controller) {
        this.context = context;
        this.controller = controller;
    }

    @Override
    public Drawable getIcon() {
        // Not cached, so each call loads the drawable for whatever id is current.
        return context.getResources().getDrawable(getIconResId());
    }

    @Override
    public Object getTag() {
        return controller.eryoutr();
    }

    @Override
    public String getLabel() {
        return context.getString(getLabelResId());
    }

    @Override
    public void onClick(View v) {
        controller.dayhe();
    }

    @Override
    public boolean isAddItem() {
        return false;
    }

    protected abstract int getLabelResId();

    protected abstract int getIconResId();

}
