/*
 * A LinearLayout that reports a height of 1.3571428571428572 times its measured width. Only its
 * own size is overridden.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Sheet2LLinearLayout extends LinearLayout {

    public Sheet2LLinearLayout(Context context) {
        super(context);
    }

    public Sheet2LLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Sheet2LLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        int height = (int) (width * 1.3571428571428572);
        // The children keep the sizes measured against the original specs, e.g. width 100 reports
        // height (int) 135.71 = 135. Nothing clamps the height to the parent's limit.
        this.setMeasuredDimension(width, height);
    }
}
