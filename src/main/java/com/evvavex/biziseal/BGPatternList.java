/*
 * Holds a fixed, ordered table of drawable resource IDs for background patterns and hands them out
 * by position. maxNum gives the count that bounds every valid position passed to getBGPattern. The
 * table is built once per instance and never changed, so a position always maps to the same
 * drawable.
 */
package com.evvavex.biziseal;

/**
 * Callers see the patterns in array order, so inserting or removing an entry shifts the position
 * of every pattern after it.
 */
public class BGPatternList {

    //背景パターン画像のリソースIDリスト
    private Integer[] patternList = {
            R.drawable.sheet_pattern_white,
            R.drawable.sheet_pattern_stripe_70per,
            R.drawable.sheet_pattern_stripe_white,
            R.drawable.sheet_pattern_polk_dot_50px_70per,
            R.drawable.sheet_pattern_polk_dot_white_50px_50per,
            R.drawable.sheet_pattern_start_50per,
            R.drawable.sheet_pattern_star_white,
            R.drawable.sheet_pattern_star_black,
            R.drawable.sheet_pattern_heart_white,
            R.drawable.sheet_pattern_heart_color,
            R.drawable.sheet_pattern_tree,
            R.drawable.sheet_pattern_cross,
            R.drawable.sheet_pattern_cross_line,
            R.drawable.sheet_pattern_clouds,
            R.drawable.sheet_pattern_dotstripedrop,
            R.drawable.sheet_pattern_marumarumaru,
            R.drawable.sheet_pattern_geometric_01,
            R.drawable.sheet_pattern_geometric_02,
            R.drawable.sheet_pattern_gingham_check_white,
            R.drawable.sheet_pattern_blockcheck,
            R.drawable.sheet_pattern_diamondcheck,
            R.drawable.sheet_pattern_houndstooth,
            R.drawable.sheet_pattern_dot_circle,
            R.drawable.sheet_pattern_hand_naminami,
            R.drawable.sheet_pattern_naminami,
            R.drawable.sheet_pattern_rain,
            R.drawable.sheet_pattern_puzzle,
            R.drawable.sheet_pattern_lattice,
            R.drawable.sheet_pattern_dots,
            R.drawable.sheet_pattern_dots_whitebg,
            R.drawable.sheet_pattern_nejiri_ume,
            R.drawable.sheet_pattern_fireworks,
            R.drawable.sheet_pattern_seigaiha,
            R.drawable.sheet_pattern_shichihou,
            R.drawable.sheet_pattern_yagasuri,
            R.drawable.sheet_pattern_kanoko,
            R.drawable.sheet_pattern_matsuba,
            R.drawable.sheet_pattern_sashiko,
            R.drawable.sheet_pattern_three_breaks,
            R.drawable.sheet_pattern_ichimatsu,
            R.drawable.sheet_pattern_ichimatsu_black80,
            R.drawable.sheet_pattern_urokomon,
            R.drawable.sheet_pattern_asanoha40,
            R.drawable.sheet_pattern_bisyamonkikko,
            R.drawable.sheet_pattern_kuruwa_tsunagi,
            R.drawable.sheet_pattern_komochi_yoshiwara_80
    };

    //最大数を取得
    public int maxNum() {
        // The array currently holds 46 entries, so valid positions run from 0 to 45.
        return patternList.length;
    }

    //Resource IDを取得
    public int getBGPattern(int position) {
        // There is no bounds check: a position outside 0 to maxNum() - 1 throws
        // ArrayIndexOutOfBoundsException. The Integer element is unboxed to int, so position 0
        // returns R.drawable.sheet_pattern_white.
        return patternList[position];
    }
}
