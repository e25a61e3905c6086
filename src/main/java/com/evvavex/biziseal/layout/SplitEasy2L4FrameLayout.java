package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.evvavex.biziseal.Sheet2LFrameLayout;

/**
 * A quarter of the 2L sheet, 784x1064: the same ratio as the whole 2L sheet.
 */
public class SplitEasy2L4FrameLayout extends Sheet2LFrameLayout {

    public SplitEasy2L4FrameLayout(Context context) {
        super(context);
    }

    public SplitEasy2L4FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplitEasy2L4FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
