/*
 * A FrameLayout whose height is forced to half its measured width, with both dimensions then
 * measured again.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 2:1 (W:H)
public class Sashifuda2CharYokoLFrameLayout extends FrameLayout {
    public Sashifuda2CharYokoLFrameLayout(@NonNull Context context) {
        super(context);
    }

    public Sashifuda2CharYokoLFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Sashifuda2CharYokoLFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only finds the width the parent allows. The second super call with
        // EXACTLY specs re-measures the children at the final size and records this view's size.
        // For example, a width of 300 gives a height of 150, and 301 gives 150 after truncation.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cWidth = getMeasuredWidth();
        double cHeight = (double)cWidth * (0.5);
        super.onMeasure(MeasureSpec.makeMeasureSpec(cWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) cHeight, MeasureSpec.EXACTLY));
    }
}
