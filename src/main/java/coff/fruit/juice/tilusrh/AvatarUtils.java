/*
 * Picks avatar drawables from one shared Random, so repeated calls give independent picks.
 */
package coff.fruit.juice.tilusrh;

import coff.fruit.juice.R;

import java.util.Random;

/**
 * Avatars shown beside a theme.
 */
public class AvatarUtils {
    private static final int[] AVATARS = { R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3 };
    private static final Random random = new Random();

    /** An avatar drawable picked at random. */
    public static int randomAvatar() {
        // nextInt(3) returns 0, 1 or 2, so the index is always in range and each of the three
        // avatars is equally likely.
        return AVATARS[random.nextInt(AVATARS.length)];
    }
}
