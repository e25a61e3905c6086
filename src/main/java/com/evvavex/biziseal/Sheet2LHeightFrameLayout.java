/*
 * A FrameLayout whose width becomes 0.7368421052631579 times the height from the normal measure
 * pass. Only its own reported size changes.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Sheet2LHeightFrameLayout extends FrameLayout {

    public Sheet2LHeightFrameLayout(Context context) {
        super(context);
    }

    public Sheet2LHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Sheet2LHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = this.getMeasuredHeight();
        int width = (int) (height * 0.7368421052631579);
        // Children keep the sizes from the first pass and are not remeasured, e.g. height 100
        // reports width (int) 73.68 = 73. The width may exceed the parent's offer.
        this.setMeasuredDimension(width, height);
    }
}
