/*
 * Shared base for toggle tiles backed by a BaseCommand. The icon and label are looked up from the
 * subclass resource ids on every call, with no caching, so each redraw reflects the controller's
 * current state.
 */
package com.elvodex.a.yelela;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.elvodex.iceseir.BaseCommand;

/**
 * Tile driven by a BaseCommand: the tag comes from getName() and a click calls toggle();
 * subclasses give only resource ids.
 */
public abstract class BaseTileItem implements ContentItem {

    /**
     * Shared with subclasses, which read queryEnabled() or getValue() from it to pick resources.
     */
    protected BaseCommand controller;

    protected Context context;

    public BaseTileItem(Context context, BaseCommand controller) {
        this.context = context;
        this.controller = controller;
    }

    @Override
    public Drawable getIcon() {
        return context.getResources().getDrawable(getIconResId());
    }

    @Override
    public Object getTag() {
        return controller.getName();
    }

    @Override
    public String getLabel() {
        return context.getString(getLabelResId());
    }

    /**
     * Only toggles; it does not refresh the tile itself.
     */
    @Override
    public void onClick(View v) {
        controller.toggle();
    }

    @Override
    public boolean isAddItem() {
        return false;
    }

    protected abstract int getLabelResId();

    protected abstract int getIconResId();

}
