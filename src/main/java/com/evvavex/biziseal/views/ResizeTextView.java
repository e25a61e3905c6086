package com.evvavex.biziseal.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * On every layout, steps the text size by 1px until the text matches the view, keeping it within 1
 * to 70px.
 */
public class ResizeTextView extends TextView {

    public ResizeTextView(Context context) {
        super(context);
    }

    public ResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        resize();
    }

    private void resize() {
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        float textSize = getTextSize();

        // 小 Create the paint
        Paint paint = new Paint();
        // Measurement uses a fresh Paint with only the size set, not the view's own paint.
        paint.setTextSize(textSize);

        // 小 Calculate the bounding rect
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Height runs from the font's top (not its ascent) to the descent, so it includes the
        // space the font reserves above.
        float fontHeight = Math.abs(fontMetrics.top) + Math.abs(fontMetrics.descent);
        float fontWidth = paint.measureText(getText().toString());

        // 小 If it doesn't fit, resize the text
        if (viewHeight < fontHeight | viewWidth < fontWidth) {

            // Shrinks until both width and height fit, stopping at 1px.
            while (viewWidth < fontWidth | viewHeight < fontHeight) {

                if (1 >= textSize) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 1);
                    return;
                }

                // 小 Make it a bit smaller
                textSize -= 1;

                // 小 Recalculate the bounding rect
                paint.setTextSize(textSize);
                fontMetrics = paint.getFontMetrics();
                fontHeight = Math.abs(fontMetrics.top) + Math.abs(fontMetrics.descent);
                fontWidth = paint.measureText(getText().toString());
            }

        // 小 If it fits, test if it's same or bigger size
        } else {

            // Grows while both dimensions still have room and stops at the 70px cap. If the last
            // step overflows either dimension, it steps back to the last size that fit.
            while (viewWidth > fontWidth & viewHeight > fontHeight) {

                if (70 <= textSize) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 70);
                    return;
                }

                // 小 Make it a bit bigger
                textSize += 1;

                // 小 Recalculate the bounding rect
                paint.setTextSize(textSize);
                fontMetrics = paint.getFontMetrics();
                fontHeight = Math.abs(fontMetrics.top) + Math.abs(fontMetrics.descent);
                fontWidth = paint.measureText(getText().toString());
            }

            if (viewWidth < fontWidth | viewHeight < fontHeight) {
                textSize -= 1;
            }
        }

        // 小 Set the estimated size
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
