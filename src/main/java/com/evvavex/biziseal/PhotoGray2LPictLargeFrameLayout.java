/*
 * A FrameLayout whose height is always 0.8 of the width its parent allows, with the width measured
 * normally.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Layout 5:4 (W:H)
 */
public class PhotoGray2LPictLargeFrameLayout extends FrameLayout {
    public PhotoGray2LPictLargeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PhotoGray2LPictLargeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoGray2LPictLargeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super measures first so getMeasuredWidth holds the allowed width. Only this view's own
        // height is then replaced, and its children keep the sizes from that first pass. For
        // example, a width of 500 gives a height of 400.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cWidth = getMeasuredWidth();
        double cHeight = (double)cWidth * 0.8;
        setMeasuredDimension(cWidth, (int)cHeight);
    }
}
