/*
 * Frame whose height is taken from its measured width at a fixed ratio a little under one. A
 * second measure lays out its children in that box.
 */
package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SplitEasy2L6FrameLayout extends FrameLayout {

    public SplitEasy2L6FrameLayout(Context context) {
        super(context);
    }

    public SplitEasy2L6FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplitEasy2L6FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass supplies the width; its height is not kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        // 709/784: one sixth of the 2L sheet, truncated toward zero.
        int height = (int) (width * 0.9043367346938775);
        // EXACTLY specs make this the final size and let match_parent children fill the derived
        // height. For a width of 100 the height is 90.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
