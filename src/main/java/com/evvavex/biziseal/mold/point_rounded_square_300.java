package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "rounded_square_300" (R.drawable.mold_rounded_square_300 and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_rounded_square_300 {
    private static final int[][] POINT = {
            {784, 964, 1143, 1257, 1355, 1420, 1443, 1443, 1420, 1355, 1257, 1143, 425, 311, 213, 148, 125, 125, 148, 213, 311, 425, 784},
            {125, 125, 125, 148, 213, 311, 425, 1143, 1257, 1355, 1420, 1443, 1443, 1420, 1355, 1257, 1143, 425, 311, 213, 148, 125, 125}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
