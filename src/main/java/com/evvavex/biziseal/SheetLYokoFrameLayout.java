/*
 * A FrameLayout that reports a height of 0.6862244897959183 times the width from the normal
 * measure pass. Only its own size changes.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SheetLYokoFrameLayout extends FrameLayout {
    public SheetLYokoFrameLayout(Context context) {
        super(context);
    }

    public SheetLYokoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SheetLYokoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        int height = (int) (width * 0.6862244897959183);
        // The children keep the sizes from the first pass and are not remeasured, e.g. width 100
        // reports height (int) 68.62 = 68. The height is not clamped to the parent's spec.
        this.setMeasuredDimension(width, height);
    }
}
