/*
 * A FrameLayout whose height follows its measured width at a ratio of 22.5/34, about 0.662, with
 * the width measured normally.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Layout 17mm:11.25mm (W:H)
 */
public class PhotoGray2LPictSmallFrameLayout extends FrameLayout {
    public PhotoGray2LPictSmallFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PhotoGray2LPictSmallFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoGray2LPictSmallFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal pass, only this view's height is replaced, and children keep their
        // first-pass sizes. For example, a width of 340 gives 225, and 341 gives 225.66, which the
        // int cast truncates to 225.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cWidth = getMeasuredWidth();
        double cHeight = (double)cWidth * (22.5 / 34.0);
        setMeasuredDimension(cWidth, (int)cHeight);
    }
}
