package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "hexagon" (R.drawable.mold_hexagon and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_hexagon {
    private static final int[][] POINT = {
            {1381, 1381, 1381, 784, 187, 187, 784, 1381, 1381},
            {784, 956, 1129, 1474, 1129, 439, 94, 439, 784}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
