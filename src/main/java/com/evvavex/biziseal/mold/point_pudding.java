package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "pudding" (R.drawable.mold_pudding and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_pudding {
    private static final int[][] POINT = {
            {784, 454, 125, 125, 314, 439, 525, 612, 698, 784, 870, 956, 1043, 1129, 1254, 1443, 1443, 784},
            {1286, 1286, 1286, 1129, 1129, 470, 388, 329, 294, 282, 294, 329, 388, 470, 1129, 1129, 1286, 1286}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
