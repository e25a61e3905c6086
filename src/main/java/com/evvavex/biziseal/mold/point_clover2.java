package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "clover2" (R.drawable.mold_clover2 and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_clover2 {
    private static final int[][] POINT = {
            {1413, 1404, 1395, 1339, 1266, 1181, 1090, 1000, 916, 843, 784, 725, 652, 568, 478, 387, 302, 229, 173, 137, 125, 137, 171, 224, 292, 368, 448, 427, 423, 440, 478, 534, 608, 693, 784, 875, 960, 1034, 1090, 1128, 1145, 1141, 1120, 1200, 1276, 1344, 1397, 1431, 1443, 1431, 1413},
            {1182, 1204, 1225, 1298, 1354, 1389, 1402, 1393, 1364, 1318, 1260, 1318, 1364, 1393, 1402, 1389, 1354, 1298, 1225, 1139, 1048, 957, 872, 798, 740, 699, 677, 597, 511, 424, 341, 269, 213, 178, 166, 178, 213, 269, 341, 424, 511, 597, 677, 699, 740, 798, 872, 957, 1048, 1139, 1182}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
