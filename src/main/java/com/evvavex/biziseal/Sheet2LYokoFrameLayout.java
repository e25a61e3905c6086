/*
 * A FrameLayout that reports a height of 0.7368421052631579 times the width from the normal
 * measure pass. Its children are left as first measured.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Sheet2LYokoFrameLayout extends FrameLayout {

    public Sheet2LYokoFrameLayout(Context context) {
        super(context);
    }

    public Sheet2LYokoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Sheet2LYokoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        int height = (int) (width * 0.7368421052631579);
        // No second measure pass follows, so the children are not fitted to the new height, e.g.
        // width 100 reports height (int) 73.68 = 73.
        this.setMeasuredDimension(width, height);
    }
}
