/*
 * Frame that derives its width from its measured height, so the height from the parent governs and
 * the width follows at a fixed ratio.
 */
package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SheetSquareFrameLayout extends FrameLayout {

    public SheetSquareFrameLayout(Context context) {
        super(context);
    }

    public SheetSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SheetSquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = this.getMeasuredHeight();
        // 1527/1568: the square sheet. The parent's width limit is not applied.
        int width = (int) (height * 0.9738520408163265);
        // Only the frame's own size changes; its children keep the sizes they got in the first
        // pass against the parent's specs. For a height of 1000 the width is 973.
        this.setMeasuredDimension(width, height);
    }
}
