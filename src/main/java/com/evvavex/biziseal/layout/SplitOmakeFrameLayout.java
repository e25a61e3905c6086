/*
 * Adds no measuring or drawing of its own: all sizing comes from SquareFrameLayout, and each
 * constructor only passes its arguments up unchanged.
 */
package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.evvavex.biziseal.SquareFrameLayout;

/**
 * The 1568x1568 bonus seal: square.
 */
public class SplitOmakeFrameLayout extends SquareFrameLayout {

    public SplitOmakeFrameLayout(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this two-argument form when the view is declared in an XML layout.
     */
    public SplitOmakeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplitOmakeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
