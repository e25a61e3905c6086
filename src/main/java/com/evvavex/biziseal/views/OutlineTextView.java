/*
 * Draws the view's text as an outlined label twice on each draw. One copy goes at view size onto
 * the view's canvas; the other goes at six times that size into an offscreen bitmap sized from the
 * measured text, which getBmpString returns afterwards. Each copy gets an optional outline pass in
 * the stroke color, then a fill pass in the text color. The outline width, outline color and text
 * stroke width are static, so a setter on one instance affects every instance, and they must be
 * set before draw runs.
 */
package com.evvavex.biziseal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OutlineTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * A new bitmap replaces this on every draw. Because the field is static, it holds whatever the
     * most recently drawn instance produced.
     */
    private static Bitmap mBmpCanvas = null;
    /**
     * Multiplier for the offscreen copy: the text size and both stroke widths are scaled by it,
     * e.g. size 40 becomes 240.
     */
    private static int mUpScaleValue = 6;
    private static int mUpScaleTextSize = 0;
    private static int mTextStrokeWidth = 0, mStrokeWidth = 0;

    private static int mStrokeColor;
    private int mPreviewCanvasWidth;

    private int mPrintSize;

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);


        // -1 is opaque white as an ARGB int, so this paints over everything super.draw produced;
        // the view shows only the text drawn below.
        canvas.drawColor(-1); //透明にしたい場合→Transparent
        String text = getText().toString();
        int color = getCurrentTextColor();
        Typeface chourei_type = getTypeface();
        int text_size = (int) getTextSize();
        mUpScaleTextSize = mUpScaleValue * text_size;
//描画テキストの生成
        Paint text_paint = new Paint();
        Paint text_paint_mul = new Paint();
        text_paint.setAntiAlias(true);
        text_paint.setTextSize(text_size);
        text_paint.setTextAlign(Paint.Align.LEFT);
        text_paint.setStrokeWidth(mStrokeWidth);
        text_paint.setStrokeJoin(Paint.Join.ROUND);
        text_paint.setStrokeCap(Paint.Cap.ROUND);
        text_paint.setColor(mStrokeColor);
        text_paint.setStyle(Paint.Style.STROKE);
        text_paint_mul.setAntiAlias(true);
        text_paint_mul.setTextSize(mUpScaleTextSize);
        text_paint_mul.setTextAlign(Paint.Align.LEFT);
        text_paint_mul.setStrokeWidth(mStrokeWidth * mUpScaleValue);
        text_paint_mul.setStrokeJoin(Paint.Join.ROUND);
        text_paint_mul.setStrokeCap(Paint.Cap.ROUND);
        text_paint_mul.setColor(mStrokeColor);
        text_paint_mul.setStyle(Paint.Style.STROKE);
        if (chourei_type!=null){
            text_paint.setTypeface(chourei_type);//設定フォントの反映
            text_paint_mul.setTypeface(chourei_type);//設定フォントの反映
        }

        Rect text_rect = new Rect();
        Rect text_rect_mul = new Rect();
        text_paint.getTextBounds(text, 0, text.length(), text_rect);
        text_paint_mul.getTextBounds(text, 0, text.length(), text_rect_mul);
//calculate fitting
        int x_pos = 10 + mStrokeWidth / 2 + mTextStrokeWidth / 2;
        // Baseline that centers the text bounds vertically, e.g. height 100 with bounds top -30
        // and bottom 10 gives 50 + 20 - 10 = 60, placing the glyphs between 30 and 70.
        int y_pos = getHeight() / 2 + text_rect.height() / 2 - text_rect.bottom;
        int y_pos_mul = getHeight() / 2 + text_rect_mul.height() / 2 - text_rect_mul.bottom;
        int text_length = text.length();

        // Per-character widths at the upscaled size are summed to set the offscreen bitmap's
        // width.
        String[] str_array = text.split("");
        int text_len = 0;
        for (String s : str_array) {//全文字列の長さを取得
            text_len += getTextWidth(text_paint_mul, s);
        }
        // The width adds both stroke widths plus 250 px of margin, which covers the 150 px left
        // offset used when drawing into it. With no text or zero size, the width falls back to the
        // canvas width.
        if (text_size > 0 && text_length > 0)
            mBmpCanvas = Bitmap.createBitmap(text_len + mStrokeWidth + mTextStrokeWidth + 250, (canvas.getHeight() * 2) + 360, Bitmap.Config.ARGB_8888);
        else
            mBmpCanvas = Bitmap.createBitmap(canvas.getWidth() + mStrokeWidth + mTextStrokeWidth + 250, (canvas.getHeight() * 2) + 360, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mBmpCanvas);
        if (mStrokeWidth > 0) { //縁取り幅が設定されていれば
            // Moves the upscaled baseline toward the bottom of the taller bitmap by the bitmap
            // height minus the upscaled text size.
            int y_offset_mul = mBmpCanvas.getHeight() - mUpScaleTextSize;
            canvas.drawText(text, x_pos, y_pos, text_paint);
            c.drawText(text, x_pos + 150, y_offset_mul + y_pos_mul, text_paint_mul);
        }

        // The fill pass comes after the outline, so it covers the stroke's inner half and leaves
        // only the outer edge in the stroke color.
        text_paint.setStrokeWidth(mTextStrokeWidth);
        text_paint.setColor(color);
        text_paint.setStyle(Paint.Style.FILL_AND_STROKE);
        //for mul
        text_paint_mul.setStrokeWidth(mTextStrokeWidth * mUpScaleValue);
        text_paint_mul.setColor(color);
        text_paint_mul.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawText(text, x_pos, y_pos, text_paint);
        int y_offset_mul = mBmpCanvas.getHeight() - mUpScaleTextSize;
        x_pos = x_pos + 150;
        c.drawText(text, x_pos, y_pos_mul + y_offset_mul, text_paint_mul);
        // Grows on each draw by the number of characters times the text size, e.g. 3 characters at
        // 40 px add 120, until clearPreviewCanvasWidth resets it.
        mPreviewCanvasWidth += text_length * text_size;

    }

    public String getOneMessage(int i, String message) {
        return String.valueOf(message.charAt(i));
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
    }

    public void setTextStrokeWidth(int textStrokeWidth) {
        mTextStrokeWidth = textStrokeWidth;
    }

    public Bitmap getBmpString() {
        return mBmpCanvas;
    }

    public int getPreviewCanvasWidth() {
        return mPreviewCanvasWidth;
    }

    public void clearPreviewCanvasWidth() {
        mPreviewCanvasWidth = 0;
    }

    /**
     * Advance width of str, rounded up to whole pixels.
     */
    private int getTextWidth(Paint paint, String str) {
        int my_width = 0;
        my_width = (int) Math.ceil(paint.measureText(str));
        return my_width;
    }

    private int getTextHeight(Paint paint) {
        int my_height = 0;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        my_height = (int) Math.ceil(Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent) + Math.abs(fontMetrics.leading));
        return my_height;
    }


    private void setPaperSize(int select) {
        mPrintSize = select;
    }
}
