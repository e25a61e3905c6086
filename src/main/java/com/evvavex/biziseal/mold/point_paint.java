package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "paint" (R.drawable.mold_paint and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_paint {
    private static final int[][] POINT = {
            {174, 194, 213, 305, 358, 358, 340, 348, 399, 469, 523, 549, 570, 616, 697, 791, 872, 934, 993, 1062, 1132, 1173, 1169, 1141, 1136, 1192, 1298, 1399, 1443, 1415, 1351, 1296, 1267, 1243, 1189, 1097, 989, 899, 839, 791, 729, 651, 574, 515, 466, 399, 301, 193, 125, 135, 174},
            {1002, 977, 952, 876, 819, 761, 690, 621, 576, 555, 528, 459, 344, 226, 162, 180, 258, 340, 388, 406, 431, 494, 586, 674, 733, 769, 810, 876, 962, 1044, 1108, 1168, 1242, 1329, 1396, 1406, 1355, 1283, 1246, 1275, 1343, 1397, 1398, 1353, 1299, 1268, 1252, 1221, 1152, 1052, 1002}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
