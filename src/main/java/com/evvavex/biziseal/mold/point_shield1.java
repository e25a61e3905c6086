package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "shield1" (R.drawable.mold_shield1 and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_shield1 {
    private static final int[][] POINT = {
            {502, 643, 784, 1348, 1348, 1333, 1301, 1254, 1192, 1113, 1019, 909, 784, 659, 549, 455, 376, 314, 267, 235, 220, 220, 502},
            {196, 216, 235, 157, 721, 842, 955, 1058, 1152, 1238, 1315, 1383, 1443, 1383, 1315, 1238, 1152, 1058, 955, 842, 721, 157, 196}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
