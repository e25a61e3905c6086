package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "cloud" (R.drawable.mold_cloud and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_cloud {
    private static final int[][] POINT = {
            {830, 807, 784, 692, 608, 535, 478, 388, 302, 226, 169, 134, 125, 140, 172, 140, 125, 134, 169, 226, 302, 388, 478, 535, 608, 692, 784, 876, 960, 1033, 1090, 1180, 1266, 1342, 1399, 1434, 1443, 1428, 1396, 1428, 1443, 1434, 1399, 1342, 1266, 1180, 1090, 1033, 960, 876, 830},
            {1220, 1222, 1225, 1216, 1192, 1156, 1113, 1104, 1083, 1049, 1004, 951, 893, 837, 784, 731, 675, 617, 564, 519, 485, 464, 455, 412, 376, 352, 343, 352, 376, 412, 455, 464, 485, 519, 564, 617, 675, 731, 784, 837, 893, 951, 1004, 1049, 1083, 1104, 1113, 1156, 1192, 1216, 1220}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
