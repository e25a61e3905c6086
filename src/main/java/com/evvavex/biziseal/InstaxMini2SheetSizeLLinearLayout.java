/*
 * A LinearLayout that takes its measured height from the normal pass and replaces the width with a
 * fixed fraction of that height.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InstaxMini2SheetSizeLLinearLayout extends LinearLayout {
    public InstaxMini2SheetSizeLLinearLayout(Context context) {
        super(context);
    }

    public InstaxMini2SheetSizeLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstaxMini2SheetSizeLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InstaxMini2SheetSizeLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * 描画範囲設定を強制的に変更
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // height
        int ch=getMeasuredHeight();
        // The cast truncates toward zero: a height of 1000 px gives 627.95..., stored as 627 px.
        int width=(int) (ch*0.6279527559055118); //L版

        // widthMeasureSpec is overridden here, so the result may be wider than the parent allowed.
        // Children keep the sizes measured in super.onMeasure against the original width.
        setMeasuredDimension(width, ch);
    }
}
