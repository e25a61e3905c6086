/*
 * Lets FrameLayout measure its children and itself normally, then overrides only the height so
 * that it follows the width; the four constructors pass straight through to FrameLayout.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InstaxMiniLPictFrameLayout extends FrameLayout {
    public InstaxMiniLPictFrameLayout(Context context) {
        super(context);
    }

    public InstaxMiniLPictFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstaxMiniLPictFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InstaxMiniLPictFrameLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    // Height follows the measured width at a fixed aspect ratio
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mesuredWidth = getMeasuredWidth();
        // The cast truncates toward zero, so a measured width of 100 gives 134.8 and a height of
        // 134. The height spec passed in is ignored, so the parent's height limit does not cap the
        // result.
        setMeasuredDimension(mesuredWidth, (int) (mesuredWidth * 1.3480662983425415));
    }
}
