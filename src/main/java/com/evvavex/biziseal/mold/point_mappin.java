package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "mappin" (R.drawable.mold_mappin and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_mappin {
    private static final int[][] POINT = {
            {1179, 1192, 1206, 1250, 1279, 1291, 1284, 1259, 1214, 1152, 1075, 985, 887, 784, 681, 583, 493, 416, 354, 309, 284, 277, 289, 318, 362, 416, 477, 542, 606, 664, 714, 752, 776, 784, 792, 816, 854, 904, 962, 1026, 1091, 1152, 1179},
            {938, 912, 887, 784, 681, 580, 485, 397, 318, 251, 197, 158, 134, 125, 134, 158, 197, 251, 318, 397, 485, 580, 681, 784, 887, 988, 1083, 1171, 1250, 1317, 1371, 1410, 1434, 1443, 1434, 1410, 1371, 1317, 1250, 1171, 1083, 988, 938}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
