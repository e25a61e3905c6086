/*
 * A FrameLayout whose height follows its measured width at a ratio of 30/44, about 0.682, with the
 * width measured normally.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Layout 22mm:15mm (W:H)
 */
public class PhotoGray2LPictMiddleFrameLayout extends FrameLayout {
    public PhotoGray2LPictMiddleFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PhotoGray2LPictMiddleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoGray2LPictMiddleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the normal measure pass, and then only this view's height is
        // replaced, so children keep their first-pass sizes. For example, a width of 440 gives a
        // height of 300, and the cast to int truncates any fraction.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cWidth = getMeasuredWidth();
        double cHeight = (double)cWidth * (30.0 / 44.0);
        setMeasuredDimension(cWidth, (int)cHeight);
    }
}
