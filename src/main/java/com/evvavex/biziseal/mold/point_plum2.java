package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "plum2" (R.drawable.mold_plum2 and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_plum2 {
    private static final int[][] POINT = {
            {1282, 1300, 1319, 1317, 1290, 1243, 1181, 1107, 1026, 941, 858, 784, 710, 627, 542, 461, 387, 325, 278, 251, 249, 322, 203, 154, 129, 125, 142, 177, 230, 298, 379, 498, 499, 552, 621, 700, 784, 868, 947, 1016, 1069, 1070, 1189, 1270, 1338, 1391, 1426, 1443, 1439, 1414, 1365, 1246, 1282},
            {1017, 1042, 1068, 1154, 1234, 1305, 1362, 1403, 1426, 1427, 1402, 1302, 1402, 1427, 1426, 1403, 1362, 1305, 1234, 1154, 1068, 966, 927, 856, 775, 690, 607, 531, 464, 414, 385, 423, 298, 229, 180, 151, 141, 151, 180, 229, 298, 423, 385, 414, 464, 531, 607, 690, 775, 856, 927, 966, 1017}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
