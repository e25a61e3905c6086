/*
 * Sizes a FrameLayout so its height follows its measured width at a fixed ratio, setting aside the
 * height the parent offers.
 */
package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SplitMagnetTypeMeishiFrameLayout extends FrameLayout {

    public SplitMagnetTypeMeishiFrameLayout(Context context) {
        super(context);
    }

    public SplitMagnetTypeMeishiFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplitMagnetTypeMeishiFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only settles the width under the parent's constraints.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        // 650/1063: the 1063x650 card-size magnet print, truncated toward zero.
        int height = (int) (width * 0.6114769520225776);
        // Both sides go back EXACTLY so children fit the new box; width 1000 yields 611.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
