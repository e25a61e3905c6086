package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "egg" (R.drawable.mold_egg and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_egg {
    private static final int[][] POINT = {
            {1298, 1296, 1294, 1275, 1244, 1203, 1151, 1090, 1021, 945, 866, 784, 702, 623, 547, 478, 417, 365, 324, 293, 274, 267, 270, 284, 308, 340, 380, 426, 478, 534, 594, 656, 720, 784, 848, 912, 974, 1034, 1090, 1142, 1188, 1228, 1260, 1284, 1298, 1301, 1298},
            {848, 872, 897, 992, 1084, 1170, 1248, 1315, 1369, 1410, 1434, 1443, 1434, 1410, 1369, 1315, 1248, 1170, 1084, 992, 897, 800, 705, 613, 526, 445, 372, 308, 252, 207, 171, 146, 131, 125, 131, 146, 171, 207, 252, 308, 372, 445, 526, 613, 705, 800, 848}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
