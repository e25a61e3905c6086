package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "spade" (R.drawable.mold_spade and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_spade {
    private static final int[][] POINT = {
            {784, 897, 1010, 825, 867, 927, 1001, 1084, 1169, 1249, 1316, 1363, 1385, 1379, 1347, 1292, 1219, 1136, 1050, 970, 901, 848, 813, 793, 785, 784, 783, 775, 755, 720, 667, 598, 518, 432, 349, 276, 221, 189, 183, 205, 252, 319, 399, 484, 567, 641, 701, 743, 558, 784},
            {1443, 1443, 1443, 1067, 1122, 1170, 1203, 1214, 1200, 1162, 1102, 1027, 942, 854, 766, 681, 600, 523, 450, 380, 313, 253, 201, 160, 134, 125, 134, 160, 201, 253, 313, 380, 450, 523, 600, 681, 766, 854, 942, 1027, 1102, 1162, 1200, 1214, 1203, 1170, 1122, 1067, 1443, 1443}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
