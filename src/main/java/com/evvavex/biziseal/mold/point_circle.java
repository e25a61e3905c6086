package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "circle" (R.drawable.mold_circle and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_circle {
    private static final int[][] POINT = {
            {995, 1016, 1036, 1113, 1185, 1250, 1306, 1354, 1392, 1420, 1437, 1443, 1437, 1420, 1392, 1354, 1306, 1250, 1185, 1113, 1036, 954, 870, 784, 698, 614, 532, 455, 383, 318, 262, 214, 176, 148, 131, 125, 131, 148, 176, 214, 262, 318, 383, 455, 532, 614, 698, 784, 870, 954, 995},
            {162, 169, 176, 214, 262, 318, 383, 455, 532, 614, 698, 784, 870, 954, 1036, 1113, 1185, 1250, 1306, 1354, 1392, 1420, 1437, 1443, 1437, 1420, 1392, 1354, 1306, 1250, 1185, 1113, 1036, 954, 870, 784, 698, 614, 532, 455, 383, 318, 262, 214, 176, 148, 131, 125, 131, 148, 162}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
