/*
 * A FrameLayout whose height follows its measured width at a fixed ratio of about 0.686, with the
 * width measured normally.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 196:134.5 (W:H)
public class PhotoGraySheetLFrameLayout extends FrameLayout {
    public PhotoGraySheetLFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PhotoGraySheetLFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoGraySheetLFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal pass, only this view's height is replaced, and children keep their
        // first-pass sizes. For example, a width of 196 gives 134.5, which the int cast truncates
        // to 134.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cWidth = getMeasuredWidth();
        double cHeight = (double)cWidth * 0.6862244897959183;
        setMeasuredDimension(cWidth, (int)cHeight);
    }
}
