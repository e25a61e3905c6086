package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "octagon" (R.drawable.mold_octagon and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_octagon {
    private static final int[][] POINT = {
            {1245, 1340, 1436, 1436, 1054, 514, 132, 132, 514, 1054, 1245},
            {323, 418, 514, 1054, 1436, 1436, 1054, 514, 132, 132, 323}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
