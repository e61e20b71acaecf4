/*
 * Base for add tiles: it marks itself as an add item, has no label and shows the add icon, while
 * subclasses supply the tag, the click and dismiss.
 */
package com.elvodex.a.yelela;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class AddItem implements ContentItem {

    private Context context;

    private Drawable icon;

    public AddItem(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getIcon() {
        // Loaded on first use and cached for later calls.
        if (null == icon) {
            icon = this.context.getResources().getDrawable(com.elvodex.R.drawable.icon_add);
        }
        return icon;
    }

    public abstract void dismiss();

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public boolean isAddItem() {
        return true;
    }
}
