/*
 * Sizes a FrameLayout so its height follows its measured width at a fixed ratio, ignoring the
 * height the parent offers.
 */
package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SplitMagnetTypeAFrameLayout extends FrameLayout {

    public SplitMagnetTypeAFrameLayout(Context context) {
        super(context);
    }

    public SplitMagnetTypeAFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplitMagnetTypeAFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        // 768/1063: the 1063x768 magnet print, truncated toward zero.
        int height = (int) (width * 0.7224835371589841);
        // A second pass with both sides EXACTLY re-measures the children inside the reshaped box;
        // a width of 1000 gives 722, and a width of 0 gives 0.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
