package com.elvodex.a.yelela;

import com.elvodex.npedop.OnFavoritesPickedListener;
import com.elvodex.ToolboxPanel;

import java.util.List;

class FavoriteSelectListener implements OnFavoritesPickedListener {

    final AddFavoriteItem item;

    FavoriteSelectListener(AddFavoriteItem addFavoriteItem) {
        this.item = addFavoriteItem;
    }

    @Override
    public void onPicked(List packageNameList) {
        // Saves the chosen list to favoriteStore first, then reloads the panel's favourites.
        item.favoriteStore.save(packageNameList);
        ToolboxPanel.getInstance().reloadFavorites();
    }
}
