/*
 * Uses SquareFrameLayout's measuring unchanged, so the cell's height is set equal to its measured
 * width and the parent's height limit is not applied; the three constructors only pass their
 * arguments on.
 */
package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.evvavex.biziseal.SquareFrameLayout;

/**
 * One 480x480 cell of the 6-cell flake sheet: square.
 */
public class SheetL_flake_seal_bunkatsu_1_6_FrameLayout extends SquareFrameLayout {

    public SheetL_flake_seal_bunkatsu_1_6_FrameLayout(Context context) {
        super(context);
    }

    public SheetL_flake_seal_bunkatsu_1_6_FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SheetL_flake_seal_bunkatsu_1_6_FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
