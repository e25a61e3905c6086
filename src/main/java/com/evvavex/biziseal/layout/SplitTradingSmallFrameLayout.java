/*
 * Sizes a FrameLayout so its height follows its measured width at a fixed portrait ratio, taller
 * than it is wide.
 */
package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SplitTradingSmallFrameLayout extends FrameLayout {

    public SplitTradingSmallFrameLayout(Context context) {
        super(context);
    }

    public SplitTradingSmallFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplitTradingSmallFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass applies the parent's constraints to fix the width; its height is
        // discarded.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        // 1016/697: the 697x1016 small trading card print, truncated toward zero.
        int height = (int) (width * 1.4576757532281206);
        // Re-measuring with both sides EXACTLY sizes the children to the new box; width 1000 gives
        // 1457.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
