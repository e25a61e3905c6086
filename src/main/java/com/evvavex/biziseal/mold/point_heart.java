package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "heart" (R.drawable.mold_heart and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_heart {
    private static final int[][] POINT = {
            {1162, 1138, 1113, 1017, 933, 866, 821, 784, 747, 702, 635, 551, 455, 356, 265, 190, 142, 125, 142, 190, 265, 356, 455, 551, 635, 702, 747, 784, 821, 866, 933, 1017, 1113, 1212, 1303, 1378, 1426, 1443, 1426, 1378, 1303, 1212, 1162},
            {949, 970, 992, 1075, 1153, 1225, 1288, 1379, 1288, 1225, 1153, 1075, 992, 906, 815, 719, 618, 515, 415, 325, 253, 206, 189, 202, 241, 298, 362, 474, 362, 298, 241, 202, 189, 206, 253, 325, 415, 515, 618, 719, 815, 906, 949}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
