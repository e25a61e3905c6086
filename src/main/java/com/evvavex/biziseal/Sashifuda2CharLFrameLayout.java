/*
 * A FrameLayout whose width is forced to half its measured height, with both dimensions then
 * measured again.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 1:2 (W:H)
public class Sashifuda2CharLFrameLayout extends FrameLayout {
    public Sashifuda2CharLFrameLayout(@NonNull Context context) {
        super(context);
    }

    public Sashifuda2CharLFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Sashifuda2CharLFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only finds the height the parent allows. The second super call with
        // EXACTLY specs re-measures the children at the final size and sets this view's
        // dimensions. For example, a height of 300 gives a width of 150.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cHeight = getMeasuredHeight();
        double cWidth = (double)cHeight * (0.5);
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) cWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cHeight, MeasureSpec.EXACTLY));
    }
}
