package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "clorver" (R.drawable.mold_clorver and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_clorver {
    private static final int[][] POINT = {
            {900, 923, 946, 1053, 1164, 1269, 1356, 1416, 1443, 1433, 1390, 1319, 1229, 1319, 1390, 1433, 1443, 1416, 1356, 1269, 1164, 1053, 946, 854, 784, 714, 622, 515, 404, 299, 212, 152, 125, 135, 178, 249, 339, 249, 178, 135, 125, 152, 212, 299, 404, 515, 622, 714, 784, 854, 900},
            {214, 196, 178, 135, 125, 152, 212, 299, 404, 515, 622, 714, 784, 854, 946, 1053, 1164, 1269, 1356, 1416, 1443, 1433, 1390, 1319, 1229, 1319, 1390, 1433, 1443, 1416, 1356, 1269, 1164, 1053, 946, 854, 784, 714, 622, 515, 404, 299, 212, 152, 125, 135, 178, 249, 339, 249, 214}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
