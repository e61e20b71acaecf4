package com.elvodex.a.yelela;

import com.elvodex.npedop.dayhe_2;
import com.elvodex.theyes;

import java.util.List;

class FavoriteSelectListener implements dayhe_2 {

    final AddFavoriteItem item;

    FavoriteSelectListener(AddFavoriteItem addFavoriteItem) {
        this.item = addFavoriteItem;
    }

    @Override
    public void yelela(List packageNameList) {
        // Saves the chosen list to favoriteStore first, then calls theyes.uetheda().dayhe().
        item.favoriteStore.yelela(packageNameList);
        theyes.uetheda().dayhe();
    }
}
