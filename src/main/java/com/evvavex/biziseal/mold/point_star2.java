package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "star2" (R.drawable.mold_star2 and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_star2 {
    private static final int[][] POINT = {
            {685, 734, 784, 982, 1354, 1179, 1354, 982, 784, 586, 214, 389, 214, 586, 685},
            {284, 204, 125, 442, 455, 784, 1113, 1126, 1443, 1126, 1113, 784, 455, 442, 284}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
