package com.evvavex.biziseal.mold;

/**
 * Outline of the mold "spade" (R.drawable.mold_spade and its mask), in pixels of the 1568 x 1568
 * square the callers draw in. Row 0 holds x and row 1 holds y; the points run along the outline
 * and the last point is the first one again.
 */
public class point_spade {
    private static final int[][] POINT = {
            {784, 897, 1010, 874, 859, 920, 997, 1085, 1175, 1259, 1327, 1371, 1386, 1371, 1327, 1259, 1175, 1085, 997, 920, 859, 818, 784, 750, 709, 648, 571, 483, 393, 309, 241, 197, 182, 197, 241, 309, 393, 483, 571, 648, 709, 694, 558, 784},
            {1443, 1443, 1443, 1330, 1114, 1166, 1202, 1214, 1198, 1155, 1089, 1007, 916, 822, 729, 641, 558, 479, 404, 332, 266, 209, 125, 209, 266, 332, 404, 479, 558, 641, 729, 822, 916, 1007, 1089, 1155, 1198, 1214, 1202, 1166, 1114, 1330, 1443, 1443}
    };

    public static int getMoldLength() {
        return POINT[0].length;
    }

    public static int getMoldPoint(int axis, int i) {
        return POINT[axis][i];
    }
}
