/*
 * Maps a mold index to three drawable resources: the mold shape, its mask and its mask preview.
 * The three arrays are parallel: each holds 50 entries in the same shape order, so one position
 * selects the matching shape, mask and preview. Callers can iterate positions from 0 up to
 * maxNum() and fetch whichever of the three they need. Each instance builds its own copies of the
 * arrays, and nothing here changes them after construction.
 */
package com.evvavex.biziseal;

/**
 * Each getter reads its own array, so a caller can mix the three freely as long as it uses the
 * same index for one mold.
 */
public class MoldList {
    /**
     * Shape drawables in display order. Index 0 is mold_square and index 12 is mold_circle. Adding
     * a mold means appending at the same index in all three arrays, since a gap shifts every later
     * mask and preview onto the wrong shape.
     */
    private Integer[] moldList = {
            R.drawable.mold_square
            ,R.drawable.mold_rounded_square_100
            ,R.drawable.mold_rounded_square_200
            ,R.drawable.mold_rounded_square_300
            ,R.drawable.mold_rectangle_5_4_t
            ,R.drawable.mold_rectangle_5_4_y
            ,R.drawable.mold_rectangle_3_4_t
            ,R.drawable.mold_rectangle_3_4_y
            ,R.drawable.mold_rectangle
            ,R.drawable.mold_rectangle_landscape
            ,R.drawable.mold_rectangle_rounded
            ,R.drawable.mold_rectangle_rounded_landscape
            ,R.drawable.mold_circle
            ,R.drawable.mold_oblong_landscape
            ,R.drawable.mold_oblong
            ,R.drawable.mold_egg
            ,R.drawable.mold_drop
            ,R.drawable.mold_mappin
            ,R.drawable.mold_heart
            ,R.drawable.mold_diamond_vertical
            ,R.drawable.mold_clover2
            ,R.drawable.mold_spade
            ,R.drawable.mold_hexagon
            ,R.drawable.mold_octagon
            ,R.drawable.mold_diamond
            ,R.drawable.mold_diamond_landscape
            ,R.drawable.mold_house2
            ,R.drawable.mold_house
            ,R.drawable.mold_star
            ,R.drawable.mold_star2
            ,R.drawable.mold_virus3
            ,R.drawable.mold_virus2
            ,R.drawable.mold_virus
            ,R.drawable.mold_paint
            ,R.drawable.mold_clorver
            ,R.drawable.mold_plum
            ,R.drawable.mold_plum2
            ,R.drawable.mold_sakura
            ,R.drawable.mold_mt_fuji
            ,R.drawable.mold_trapezoid
            ,R.drawable.mold_pudding
            ,R.drawable.mold_cloud
            ,R.drawable.mold_shield1
            ,R.drawable.mold_dollerbag
            ,R.drawable.mold_diamond_jewelry
            ,R.drawable.mold_cat
            ,R.drawable.mold_triangle
            ,R.drawable.mold_triangle_right
            ,R.drawable.mold_triangle_left
            ,R.drawable.mold_triangle_down
    };

    /**
     * Masks for the shapes above, index for index. For example, position 12 gives
     * mold_circle_mask, matching mold_circle. The array has 50 entries, the same count as
     * moldList, so every index below maxNum() is valid here too.
     */
    private Integer[] moldMaskList = {
            R.drawable.mold_square_mask
            ,R.drawable.mold_rounded_square_100_mask
            ,R.drawable.mold_rounded_square_200_mask
            ,R.drawable.mold_rounded_square_300_mask
            ,R.drawable.mold_rectangle_5_4_t_mask
            ,R.drawable.mold_rectangle_5_4_y_mask
            ,R.drawable.mold_rectangle_3_4_t_mask
            ,R.drawable.mold_rectangle_3_4_y_mask
            ,R.drawable.mold_rectangle_mask
            ,R.drawable.mold_rectangle_landscape_mask
            ,R.drawable.mold_rectangle_rounded_mask
            ,R.drawable.mold_rectangle_rounded_landscape_mask
            ,R.drawable.mold_circle_mask
            ,R.drawable.mold_oblong_landscape_mask
            ,R.drawable.mold_oblong_mask
            ,R.drawable.mold_egg_mask
            ,R.drawable.mold_drop_mask
            ,R.drawable.mold_mappin_mask
            ,R.drawable.mold_heart_mask
            ,R.drawable.mold_diamond_vertical_mask
            ,R.drawable.mold_clover2_mask
            ,R.drawable.mold_spade_mask
            ,R.drawable.mold_hexagon_mask
            ,R.drawable.mold_octagon_mask
            ,R.drawable.mold_diamond_mask
            ,R.drawable.mold_diamond_landscape_mask
            ,R.drawable.mold_house2_mask
            ,R.drawable.mold_house_mask
            ,R.drawable.mold_star_mask
            ,R.drawable.mold_star2_mask
            ,R.drawable.mold_virus3_mask
            ,R.drawable.mold_virus2_mask
            ,R.drawable.mold_virus_mask
            ,R.drawable.mold_paint_mask
            ,R.drawable.mold_clorver_mask
            ,R.drawable.mold_plum_mask
            ,R.drawable.mold_plum2_mask
            ,R.drawable.mold_sakura_mask
            ,R.drawable.mold_mt_fuji_mask
            ,R.drawable.mold_trapezoid_mask
            ,R.drawable.mold_pudding_mask
            ,R.drawable.mold_cloud_mask
            ,R.drawable.mold_shield1_mask
            ,R.drawable.mold_dollerbag_mask
            ,R.drawable.mold_diamond_jewelry_mask
            ,R.drawable.mold_cat_mask
            ,R.drawable.mold_triangle_mask
            ,R.drawable.mold_triangle_right_mask
            ,R.drawable.mold_triangle_left_mask
            ,R.drawable.mold_triangle_down_mask


    };

    /**
     * Preview images for each mask, in the same order. Position 12 gives mold_circle_mask_preview.
     * Its length is also 50, but maxNum() does not check this array, so a shorter list would only
     * fail when a preview past its end is requested.
     */
    private Integer[] moldPreviewList = {
            R.drawable.mold_square_mask_preview
            ,R.drawable.mold_rounded_square_100_mask_preview
            ,R.drawable.mold_rounded_square_200_mask_preview
            ,R.drawable.mold_rounded_square_300_mask_preview
            ,R.drawable.mold_rectangle_5_4_t_mask_preview
            ,R.drawable.mold_rectangle_5_4_y_mask_preview
            ,R.drawable.mold_rectangle_3_4_t_mask_preview
            ,R.drawable.mold_rectangle_3_4_y_mask_preview
            ,R.drawable.mold_rectangle_mask_preview
            ,R.drawable.mold_rectangle_landscape_mask_preview
            ,R.drawable.mold_rectangle_rounded_mask_preview
            ,R.drawable.mold_rectangle_rounded_landscape_mask_preview
            ,R.drawable.mold_circle_mask_preview
            ,R.drawable.mold_oblong_landscape_mask_preview
            ,R.drawable.mold_oblong_mask_preview
            ,R.drawable.mold_egg_mask_preview
            ,R.drawable.mold_drop_mask_preview
            ,R.drawable.mold_mappin_mask_preview
            ,R.drawable.mold_heart_mask_preview
            ,R.drawable.mold_diamond_vertical_mask_preview
            ,R.drawable.mold_clover2_mask_preview
            ,R.drawable.mold_spade_mask_preview
            ,R.drawable.mold_hexagon_mask_preview
            ,R.drawable.mold_octagon_mask_preview
            ,R.drawable.mold_diamond_mask_preview
            ,R.drawable.mold_diamond_landscape_mask_preview
            ,R.drawable.mold_house2_mask_preview
            ,R.drawable.mold_house_mask_preview
            ,R.drawable.mold_star_mask_preview
            ,R.drawable.mold_star2_mask_preview
            ,R.drawable.mold_virus3_mask_preview
            ,R.drawable.mold_virus2_mask_preview
            ,R.drawable.mold_virus_mask_preview
            ,R.drawable.mold_paint_mask_preview
            ,R.drawable.mold_clorver_mask_preview
            ,R.drawable.mold_plum_mask_preview
            ,R.drawable.mold_plum2_mask_preview
            ,R.drawable.mold_sakura_mask_preview
            ,R.drawable.mold_mt_fuji_mask_preview
            ,R.drawable.mold_trapezoid_mask_preview
            ,R.drawable.mold_pudding_mask_preview
            ,R.drawable.mold_cloud_mask_preview
            ,R.drawable.mold_shield1_mask_preview
            ,R.drawable.mold_dollerbag_mask_preview
            ,R.drawable.mold_diamond_jewelry_mask_preview
            ,R.drawable.mold_cat_mask_preview
            ,R.drawable.mold_triangle_mask_preview
            ,R.drawable.mold_triangle_right_mask_preview
            ,R.drawable.mold_triangle_left_mask_preview
            ,R.drawable.mold_triangle_down_mask_preview


    };


    /**
     * Upper bound for positions. Only the shape array is measured, so the count is correct only
     * while the mask and preview arrays stay as long as it; today that bound is 50, covering
     * positions 0 to 49.
     */
    public int maxNum() {
        return moldList.length;
    }

    /**
     * Position is not range-checked here. A negative value or one of maxNum() or more throws
     * ArrayIndexOutOfBoundsException from the array access.
     */
    public int getMold(int position)
    {
        // The Integer element is auto-unboxed to an int resource id. A null element would throw a
        // NullPointerException here, but every element shown is a resource constant.
        return moldList[position];
    }

    /**
     * Same position rules as getMold. Position 0 returns mold_square_mask, the mask for
     * mold_square.
     */
    public int getMoldMask(int position)
    {
        // Unboxed like getMold's result. The value is a drawable resource id, not a bitmap;
        // callers still have to load it.
        return moldMaskList[position];
    }

    /**
     * Returns the preview drawable for the mask at this position. An index past 49 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getMoldPreview(int position)
    {
        // The id is unboxed from the Integer array. Position 49 gives
        // mold_triangle_down_mask_preview, the last entry.
        return moldPreviewList[position];
    }

}
