/*
 * A FrameLayout whose width is forced to one third of its measured height, with both dimensions
 * then measured again.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 1:3 (W:H)
public class Sashifuda3CharLFrameLayout extends FrameLayout {
    public Sashifuda3CharLFrameLayout(@NonNull Context context) {
        super(context);
    }

    public Sashifuda3CharLFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Sashifuda3CharLFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only finds the height the parent allows. The second super call with
        // EXACTLY specs lays the children out at the final size and sets this view's dimensions.
        // For example, a height of 300 gives a width of 100, and 301 also gives 100 after
        // truncation.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cHeight = getMeasuredHeight();
        double cWidth = (double)cHeight * (1.0 / 3.0);
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) cWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cHeight, MeasureSpec.EXACTLY));
    }
}
