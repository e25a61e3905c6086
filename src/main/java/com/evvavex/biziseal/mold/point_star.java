package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "star" (R.drawable.mold_star and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_star {
    private static final int[][] POINT = {
            {1205, 1324, 1443, 1080, 1191, 784, 377, 488, 125, 601, 784, 967, 1205},
            {617, 626, 636, 946, 1410, 1162, 1410, 946, 636, 598, 158, 598, 617}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
