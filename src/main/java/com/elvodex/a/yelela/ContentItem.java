package com.elvodex.a.yelela;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One entry with an icon, an optional label and a click action; getTag identifies the item type,
 * and getLabel may return null.
 */
public interface ContentItem {


    /**
     * get item icon.
     *
     * @return icon drawable
     */
    Drawable getIcon();

    /**
     * get item view tag, used to identify item type.<br>
     *
     * @return tag
     */
    Object getTag();

    /**
     * get item label text, return null if not supported.
     *
     * @return label text
     */
    String getLabel();

    /**
     * do job when click this item.
     *
     * @param v the clicking view.
     */
    void onClick(View v);

    /**
     * is a add item
     *
     * @return true if is a add item
     */
    boolean isAddItem();

}
