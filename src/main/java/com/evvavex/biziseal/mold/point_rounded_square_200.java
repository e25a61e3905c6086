package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "rounded_square_200" (R.drawable.mold_rounded_square_200 and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_rounded_square_200 {
    private static final int[][] POINT = {
            {784, 1014, 1243, 1319, 1384, 1427, 1443, 1443, 1427, 1384, 1319, 1243, 325, 249, 184, 141, 125, 125, 141, 184, 249, 325, 784},
            {125, 125, 125, 141, 184, 249, 325, 1243, 1319, 1384, 1427, 1443, 1443, 1427, 1384, 1319, 1243, 325, 249, 184, 141, 125, 125}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
