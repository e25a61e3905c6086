package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "virus3" (R.drawable.mold_virus3 and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_virus3 {
    private static final int[][] POINT = {
            {754, 769, 784, 843, 894, 947, 1015, 1113, 1118, 1137, 1176, 1243, 1354, 1302, 1285, 1299, 1348, 1443, 1348, 1299, 1285, 1302, 1354, 1243, 1176, 1137, 1118, 1113, 1015, 947, 894, 843, 784, 725, 674, 621, 553, 455, 450, 431, 392, 325, 214, 266, 283, 269, 220, 125, 220, 269, 283, 266, 214, 325, 392, 431, 450, 455, 553, 621, 674, 725, 754},
            {172, 148, 125, 220, 269, 283, 266, 214, 325, 392, 431, 450, 455, 553, 621, 674, 725, 784, 843, 894, 947, 1015, 1113, 1118, 1137, 1176, 1243, 1354, 1302, 1285, 1299, 1348, 1443, 1348, 1299, 1285, 1302, 1354, 1243, 1176, 1137, 1118, 1113, 1015, 947, 894, 843, 784, 725, 674, 621, 553, 455, 450, 431, 392, 325, 214, 266, 283, 269, 220, 172}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
