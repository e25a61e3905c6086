/*
 * A FrameLayout whose width follows its measured height, with the height measured normally and the
 * width replaced by a fixed fraction of it.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 76:225 (W:H)
public class PhotoGray2SheetSize2LFrameLayout extends FrameLayout {
    public PhotoGray2SheetSize2LFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PhotoGray2SheetSize2LFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoGray2SheetSize2LFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is taken from the normal pass, and then only this view's width is replaced,
        // so children keep their first-pass sizes. For example, a height of 900 gives a width of
        // about 304 after the int cast truncates.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cHeight = getMeasuredHeight();
        double cWidth = (double)cHeight * 0.3377777777777778;
        setMeasuredDimension((int)cWidth, cHeight);
    }
}
