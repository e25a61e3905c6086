package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "square" (R.drawable.mold_square and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_square {
    private static final int[][] POINT = {
            {125, 125, 125, 1443, 1443, 125, 125},
            {784, 454, 125, 125, 1443, 1443, 784}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
