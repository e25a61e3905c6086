/*
 * Sizes a FrameLayout so its height follows its measured width at a fixed portrait ratio,
 * regardless of the parent's height limit.
 */
package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SplitTradingStandardFrameLayout extends FrameLayout {

    public SplitTradingStandardFrameLayout(Context context) {
        super(context);
    }

    public SplitTradingStandardFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplitTradingStandardFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        // 1039/744: the 744x1039 trading card print, truncated toward zero.
        int height = (int) (width * 1.396505376344086);
        // A second pass with both sides EXACTLY re-measures the children in the reshaped box;
        // width 1000 gives 1396.5, cut to 1396.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
