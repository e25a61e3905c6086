/*
 * A LinearLayout whose width follows its measured height, with the height measured normally and
 * the width replaced by a fixed fraction of it.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 76:225 (W:H)
public class PhotoGray2SheetSize2LLinearLayout extends LinearLayout {
    public PhotoGray2SheetSize2LLinearLayout(@NonNull Context context) {
        super(context);
    }

    public PhotoGray2SheetSize2LLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoGray2SheetSize2LLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height comes from the normal pass, and then only this view's width is replaced, so
        // child positions are not recomputed for the narrower width. For example, a height of 900
        // gives a width of about 304 after truncation.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cHeight = getMeasuredHeight();
        double cWidth = (double)cHeight * 0.3377777777777778;
        setMeasuredDimension((int)cWidth, cHeight);
    }
}
