/*
 * Receives the package names that were ticked when the picker's OK is pressed.
 */
package com.elvodex.npedop;

import java.util.List;

/**
 * Hears the favourites chosen in the picker.
 */
public interface OnFavoritesPickedListener {
	void onPicked(List packageNameList);
}
