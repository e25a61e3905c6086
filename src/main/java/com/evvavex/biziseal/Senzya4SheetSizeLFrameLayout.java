/*
 * A FrameLayout that keeps the width from its parent's constraints and sets its height to
 * 1.6434108527131783 times that width. Its children are then measured again at that final size.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Senzya4SheetSizeLFrameLayout extends FrameLayout {

    public Senzya4SheetSizeLFrameLayout(Context context) {
        super(context);
    }

    public Senzya4SheetSizeLFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Senzya4SheetSizeLFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        int height = (int) (width * 1.6434108527131783);
        // The EXACTLY specs fix both sides for the children, e.g. width 200 gives height (int)
        // 328.68 = 328. The height may exceed what the parent offered, since nothing clamps it.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
