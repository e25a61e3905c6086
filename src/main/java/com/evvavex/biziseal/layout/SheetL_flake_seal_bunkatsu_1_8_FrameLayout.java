/*
 * Frame whose height is a fixed ratio of its measured width, shorter than it is wide. It measures
 * twice: first to learn the width, then to lay out its children at the derived size.
 */
package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SheetL_flake_seal_bunkatsu_1_8_FrameLayout extends FrameLayout {

    public SheetL_flake_seal_bunkatsu_1_8_FrameLayout(Context context) {
        super(context);
    }

    public SheetL_flake_seal_bunkatsu_1_8_FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SheetL_flake_seal_bunkatsu_1_8_FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from this pass; its height result is replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        // 350/480: one cell of the 8-cell flake sheet, truncated toward zero.
        int height = (int) (width * 0.7291666666666666);
        // Passing both sides as EXACTLY fixes the final size and lets match_parent children fill
        // it. For a width of 100 the height is 72.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
