package com.elvodex.npedop;

import java.util.List;

/**
 * Hears the favourites chosen in the picker.
 */
public interface dayhe_2 {
	void yelela(List packageNameList);
}
