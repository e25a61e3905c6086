package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "dollerbag" (R.drawable.mold_dollerbag and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_dollerbag {
    private static final int[][] POINT = {
            {564, 517, 470, 627, 784, 941, 1098, 909, 1035, 1123, 1195, 1248, 1278, 1285, 1269, 1229, 1168, 1089, 996, 893, 784, 675, 572, 479, 400, 339, 299, 283, 290, 320, 373, 445, 533, 659, 564},
            {345, 282, 220, 125, 204, 125, 220, 470, 506, 571, 653, 749, 854, 963, 1071, 1172, 1263, 1339, 1396, 1431, 1443, 1431, 1396, 1339, 1263, 1172, 1071, 963, 854, 749, 653, 571, 506, 470, 345}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
