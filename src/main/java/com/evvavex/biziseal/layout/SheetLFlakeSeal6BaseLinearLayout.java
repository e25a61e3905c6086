package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose height is derived from its own measured width at a fixed ratio.
 */
public class SheetLFlakeSeal6BaseLinearLayout extends LinearLayout {

    public SheetLFlakeSeal6BaseLinearLayout(Context context) {
        super(context);
    }

    public SheetLFlakeSeal6BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SheetLFlakeSeal6BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        // 1440/960: the 2x3 grid of 480x480 cells, truncated toward zero.
        int height = (int) (width * 1.5);
        this.setMeasuredDimension(width, height);
    }
}
