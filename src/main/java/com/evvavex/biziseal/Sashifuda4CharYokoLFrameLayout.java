/*
 * A FrameLayout that takes its width from the parent's constraints and forces its height to a
 * quarter of that width. Its children are then measured again at that final size.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Sashifuda4CharYokoLFrameLayout extends FrameLayout {

    public Sashifuda4CharYokoLFrameLayout(Context context) {
        super(context);
    }

    public Sashifuda4CharYokoLFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Sashifuda4CharYokoLFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only supplies a measured width. The EXACTLY pass below fixes both sides
        // and remeasures the children, e.g. width 401 gives height (int) 100.25 = 100.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        int height = (int) (width * 0.25);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
