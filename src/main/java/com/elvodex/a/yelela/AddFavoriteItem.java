package com.elvodex.a.yelela;

import android.content.Context;
import android.view.View;

import com.elvodex.b.esevde;
import com.elvodex.npedop.yelela;

import java.util.List;

/**
 * Opens a yelela dialog seeded with the favorite list from esevde.
 */
public class AddFavoriteItem extends AddItem {

    private Context context;
    private yelela dialog;

    esevde favoriteStore;

    public AddFavoriteItem(Context context) {
        super(context);
        this.context = context;
        this.favoriteStore = esevde.tilusrh();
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
        // A click while the dialog is showing does nothing, so only one dialog is open at a time.
        if (null != dialog && dialog.isShowing()) {
            return;
        }
        List<String> packageList = favoriteStore.yelela();
        dialog = new yelela(context, packageList);
        // The listener writes the chosen list back to favoriteStore.
        dialog.yelela(new FavoriteSelectListener(this));
        dialog.show();
    }

}
