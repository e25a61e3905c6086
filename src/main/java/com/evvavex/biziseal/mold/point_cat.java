package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "cat" (R.drawable.mold_cat and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_cat {
    private static final int[][] POINT = {
            {1374, 1364, 1354, 1403, 1433, 1443, 1433, 1403, 1354, 1288, 1207, 1113, 1009, 898, 784, 670, 559, 455, 361, 280, 214, 165, 135, 125, 135, 165, 214, 175, 554, 784, 1014, 1393, 1374},
            {388, 520, 652, 736, 824, 916, 1007, 1096, 1179, 1254, 1319, 1372, 1411, 1435, 1443, 1435, 1411, 1372, 1319, 1254, 1179, 1096, 1007, 916, 824, 736, 652, 125, 422, 405, 422, 125, 388}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
