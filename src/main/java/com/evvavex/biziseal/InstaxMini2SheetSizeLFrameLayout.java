/*
 * A FrameLayout that keeps the height from the normal measure pass and forces its width to a fixed
 * fraction of that height, so its shape follows the available height.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InstaxMini2SheetSizeLFrameLayout extends FrameLayout {
    public InstaxMini2SheetSizeLFrameLayout(Context context) {
        super(context);
    }

    public InstaxMini2SheetSizeLFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstaxMini2SheetSizeLFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InstaxMini2SheetSizeLFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // height
        int ch=getMeasuredHeight();
        // The cast truncates: a height of 1270 px gives 1270 × 0.6279527559055118 = 797.5, stored
        // as 797.
        int width=(int) (ch*0.6279527559055118); //L版

        // The width ignores widthMeasureSpec, so it can exceed what the parent offered. Children
        // were measured by super.onMeasure against the original width, not this one.
        setMeasuredDimension(width, ch);
    }
}
