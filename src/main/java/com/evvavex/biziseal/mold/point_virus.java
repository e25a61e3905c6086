package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "virus" (R.drawable.mold_virus and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_virus {
    private static final int[][] POINT = {
            {1198, 1224, 1250, 1254, 1240, 1271, 1293, 1372, 1443, 1372, 1293, 1271, 1240, 1254, 1250, 1145, 1047, 986, 920, 861, 784, 707, 648, 582, 521, 423, 318, 314, 328, 297, 275, 196, 125, 196, 275, 297, 328, 314, 318, 423, 521, 582, 648, 707, 784, 861, 920, 986, 1047, 1145, 1198},
            {316, 317, 318, 423, 521, 582, 648, 707, 784, 861, 920, 986, 1047, 1145, 1250, 1254, 1240, 1271, 1293, 1372, 1443, 1372, 1293, 1271, 1240, 1254, 1250, 1145, 1047, 986, 920, 861, 784, 707, 648, 582, 521, 423, 318, 314, 328, 297, 275, 196, 125, 196, 275, 297, 328, 314, 316}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
