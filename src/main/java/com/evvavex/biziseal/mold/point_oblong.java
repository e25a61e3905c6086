package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "oblong" (R.drawable.mold_oblong and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_oblong {
    private static final int[][] POINT = {
            {1221, 1222, 1223, 1219, 1208, 1190, 1164, 1132, 1094, 1051, 1004, 952, 898, 841, 784, 727, 670, 616, 564, 517, 474, 436, 404, 378, 360, 349, 345, 349, 360, 378, 404, 436, 474, 517, 564, 616, 670, 727, 784, 841, 898, 952, 1004, 1051, 1094, 1132, 1164, 1190, 1208, 1219, 1221},
            {741, 762, 784, 870, 954, 1036, 1113, 1185, 1250, 1306, 1354, 1392, 1420, 1437, 1443, 1437, 1420, 1392, 1354, 1306, 1250, 1185, 1113, 1036, 954, 870, 784, 698, 614, 532, 455, 383, 318, 262, 214, 176, 148, 131, 125, 131, 148, 176, 214, 262, 318, 383, 455, 532, 614, 698, 741}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
