package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "triangle_right" (R.drawable.mold_triangle_right and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_triangle_right {
    private static final int[][] POINT = {
            {220, 220, 220, 1411, 220, 220},
            {784, 439, 94, 784, 1474, 784}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
