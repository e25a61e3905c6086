package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "rectangle_rounded_landscape" (R.drawable.mold_rectangle_rounded_landscape and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_rectangle_rounded_landscape {
    private static final int[][] POINT = {
            {784, 1034, 1283, 1344, 1396, 1430, 1443, 1443, 1430, 1396, 1344, 1283, 285, 224, 172, 138, 125, 125, 138, 172, 224, 285, 784},
            {345, 345, 345, 357, 392, 444, 505, 1063, 1124, 1176, 1211, 1223, 1223, 1211, 1176, 1124, 1063, 505, 444, 392, 357, 345, 345}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
