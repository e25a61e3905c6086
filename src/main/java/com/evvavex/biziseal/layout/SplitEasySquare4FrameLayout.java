/*
 * Frame that sets its height from its measured width at a fixed ratio just over one. It measures a
 * second time so its children match that size.
 */
package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SplitEasySquare4FrameLayout extends FrameLayout {

    public SplitEasySquare4FrameLayout(Context context) {
        super(context);
    }

    public SplitEasySquare4FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplitEasySquare4FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width from this pass is used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        // 784/763: one quarter of the 1527x1568 square sheet, truncated toward zero.
        int height = (int) (width * 1.0275229357798166);
        // EXACTLY specs fix the final size and make match_parent children fill the derived height.
        // For a width of 100 the height is 102, since 102.75 is truncated.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
