/*
 * A FrameLayout that keeps the height set by its parent's constraints and sets its width to
 * 0.3377777777777778 times that height. Its children are then measured again at the resulting
 * size.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Senzya2SheetSize2LFrameLayout extends FrameLayout {

    public Senzya2SheetSize2LFrameLayout(Context context) {
        super(context);
    }

    public Senzya2SheetSize2LFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Senzya2SheetSize2LFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = this.getMeasuredHeight();
        int width = (int) (height * 0.3377777777777778);
        // The second pass with EXACTLY specs fixes both sides, e.g. height 1000 gives width (int)
        // 337.77 = 337. A measured height of 0 yields width 0.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
