package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "mt_fuji" (R.drawable.mold_mt_fuji and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_mt_fuji {
    private static final int[][] POINT = {
            {784, 454, 125, 574, 664, 724, 784, 844, 904, 994, 1443, 784},
            {1188, 1188, 1188, 440, 380, 440, 380, 440, 380, 440, 1188, 1188}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
