/*
 * Add tile for choosing favourite apps: a click loads the saved package list, opens a
 * FavoritePickerDialog seeded with it, and hands the picks to a FavoriteSelectListener, which
 * saves them and reloads the panel's favourites.
 */
package com.elvodex.a.yelela;

import android.content.Context;
import android.view.View;

import com.elvodex.b.FavoriteStore;
import com.elvodex.npedop.FavoritePickerDialog;

import java.util.List;

/**
 * Opens a FavoritePickerDialog seeded with the favorite list from FavoriteStore.
 */
public class AddFavoriteItem extends AddItem {

    private Context context;
    private FavoritePickerDialog dialog;

    /**
     * Package-private so FavoriteSelectListener saves through this same store.
     */
    FavoriteStore favoriteStore;

    public AddFavoriteItem(Context context) {
        super(context);
        this.context = context;
        this.favoriteStore = FavoriteStore.getInstance();
    }

    @Override
    public Object getTag() {
        return "favorite_app_add";
    }

    @Override
    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // A dialog that is still showing blocks a second one; a dismissed one is replaced by a new
        // dialog.
        if (null != dialog && dialog.isShowing()) {
            return;
        }
        List<String> packageList = favoriteStore.load();
        dialog = new FavoritePickerDialog(context, packageList);
        dialog.setListener(new FavoriteSelectListener(this));
        dialog.show();
    }

}
