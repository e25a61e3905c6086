package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "diamond_jewelry" (R.drawable.mold_diamond_jewelry and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_diamond_jewelry {
    private static final int[][] POINT = {
            {1129, 956, 784, 94, 470, 1098, 1474, 1129},
            {1051, 1247, 1443, 659, 282, 282, 659, 1051}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
