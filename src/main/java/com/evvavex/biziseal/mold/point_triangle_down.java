package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "triangle_down" (R.drawable.mold_triangle_down and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_triangle_down {
    private static final int[][] POINT = {
            {784, 1129, 1474, 784, 94, 784},
            {220, 220, 220, 1411, 220, 220}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
