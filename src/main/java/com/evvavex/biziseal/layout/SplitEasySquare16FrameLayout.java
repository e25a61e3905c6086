/*
 * Frame whose height is a fixed ratio of its measured width, just taller than wide. It then
 * re-measures so its children follow that height.
 */
package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SplitEasySquare16FrameLayout extends FrameLayout {

    public SplitEasySquare16FrameLayout(Context context) {
        super(context);
    }

    public SplitEasySquare16FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplitEasySquare16FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This pass only finds the width that the parent's spec allows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        // 392/382: one sixteenth of the square sheet, truncated toward zero.
        int height = (int) (width * 1.0261780104712042);
        // With both specs EXACTLY, the frame takes exactly width by height and match_parent
        // children fill it. For a width of 100 the height is 102.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
