package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "plum" (R.drawable.mold_plum and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_plum {
    private static final int[][] POINT = {
            {1264, 1270, 1277, 1274, 1243, 1185, 1107, 1018, 929, 849, 784, 719, 639, 550, 461, 383, 325, 294, 291, 316, 362, 276, 201, 149, 125, 135, 177, 247, 334, 430, 523, 535, 569, 626, 700, 784, 868, 942, 999, 1033, 1045, 1138, 1234, 1321, 1391, 1433, 1443, 1419, 1367, 1292, 1206, 1252, 1264},
            {1096, 1119, 1142, 1235, 1318, 1381, 1417, 1421, 1395, 1342, 1273, 1342, 1395, 1421, 1417, 1381, 1318, 1235, 1142, 1049, 966, 926, 866, 789, 704, 618, 544, 488, 457, 452, 470, 376, 286, 213, 164, 147, 164, 213, 286, 376, 470, 452, 457, 488, 544, 618, 704, 789, 866, 926, 966, 1049, 1096}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
