package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "house" (R.drawable.mold_house and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_house {
    private static final int[][] POINT = {
            {784, 554, 323, 323, 125, 784, 1443, 1245, 1245, 784},
            {1443, 1443, 1443, 718, 718, 125, 718, 718, 1443, 1443}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
