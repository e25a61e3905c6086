package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "rounded_square_100" (R.drawable.mold_rounded_square_100 and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_rounded_square_100 {
    private static final int[][] POINT = {
            {784, 1064, 1343, 1381, 1413, 1435, 1443, 1443, 1435, 1413, 1381, 1343, 225, 187, 155, 133, 125, 125, 133, 155, 187, 225, 784},
            {125, 125, 125, 133, 155, 187, 225, 1343, 1381, 1413, 1435, 1443, 1443, 1435, 1413, 1381, 1343, 225, 187, 155, 133, 125, 125}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
