package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "virus2" (R.drawable.mold_virus2 and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_virus2 {
    private static final int[][] POINT = {
            {1383, 1413, 1443, 1443, 1323, 1306, 1281, 1341, 1292, 1160, 1107, 1048, 1027, 948, 853, 784, 715, 620, 541, 520, 461, 408, 276, 227, 287, 262, 245, 125, 125, 245, 262, 287, 227, 276, 408, 461, 520, 541, 620, 715, 784, 853, 948, 1027, 1048, 1107, 1160, 1292, 1341, 1281, 1306, 1323, 1383},
            {712, 728, 743, 825, 887, 954, 1018, 1138, 1205, 1184, 1228, 1265, 1398, 1423, 1329, 1333, 1329, 1423, 1398, 1265, 1228, 1184, 1205, 1138, 1018, 954, 887, 825, 743, 681, 614, 550, 430, 363, 384, 340, 303, 170, 145, 239, 235, 239, 145, 170, 303, 340, 384, 363, 430, 550, 614, 681, 712}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
