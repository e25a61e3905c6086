/*
 * A FrameLayout whose width follows its measured height at 0.24973544973544973 times that height.
 * The children are measured again so that they fit the final box.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Senzya5SheetSizeLFrameLayout extends FrameLayout {

    public Senzya5SheetSizeLFrameLayout(Context context) {
        super(context);
    }

    public Senzya5SheetSizeLFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Senzya5SheetSizeLFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = this.getMeasuredHeight();
        int width = (int) (height * 0.24973544973544973);
        // Truncation rounds toward zero, e.g. height 1000 gives width (int) 249.73 = 249. A height
        // of 0 from the first pass yields width 0.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
