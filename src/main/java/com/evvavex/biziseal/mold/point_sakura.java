package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "sakura" (R.drawable.mold_sakura and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_sakura {
    private static final int[][] POINT = {
            {550, 534, 519, 556, 620, 700, 754, 784, 814, 868, 948, 1012, 1049, 986, 1160, 1260, 1340, 1391, 1334, 1293, 1352, 1443, 1441, 1401, 1324, 1111, 1281, 1306, 1291, 1243, 1154, 1099, 1106, 1107, 1026, 938, 853, 784, 715, 630, 542, 461, 462, 469, 414, 325, 277, 262, 287, 457, 244, 167, 127, 125, 216, 275, 234, 177, 228, 308, 408, 582, 550},
            {431, 380, 329, 236, 173, 146, 223, 275, 223, 146, 173, 236, 329, 533, 410, 417, 458, 525, 601, 645, 657, 685, 769, 849, 914, 917, 1045, 1142, 1230, 1299, 1269, 1244, 1304, 1398, 1422, 1409, 1356, 1154, 1356, 1409, 1422, 1398, 1304, 1244, 1269, 1299, 1230, 1142, 1045, 917, 914, 849, 769, 685, 657, 645, 601, 525, 458, 417, 410, 533, 431}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
