package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose height is derived from its own measured width at a fixed ratio.
 */
public class SheetLFlakeSeal20BaseLinearLayout extends LinearLayout {

    public SheetLFlakeSeal20BaseLinearLayout(Context context) {
        super(context);
    }

    public SheetLFlakeSeal20BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SheetLFlakeSeal20BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        // 1380/960: the 4x5 grid of 240x276 cells, truncated toward zero.
        int height = (int) (width * 1.4375);
        this.setMeasuredDimension(width, height);
    }
}
