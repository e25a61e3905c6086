/*
 * A FrameLayout whose height is forced to one third of its measured width, with both dimensions
 * then measured again.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 3:1 (W:H)
public class Sashifuda3CharYokoLFrameLayout extends FrameLayout {
    public Sashifuda3CharYokoLFrameLayout(@NonNull Context context) {
        super(context);
    }

    public Sashifuda3CharYokoLFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Sashifuda3CharYokoLFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only finds the width the parent allows. The second super call with
        // EXACTLY specs re-measures the children at the final size and sets this view's
        // dimensions. For example, a width of 300 gives a height of 100, and 302 also gives 100
        // because the int cast truncates.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cWidth = getMeasuredWidth();
        double cHeight = (double)cWidth * (1.0 / 3.0);
        super.onMeasure(MeasureSpec.makeMeasureSpec(cWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) cHeight, MeasureSpec.EXACTLY));
    }
}
