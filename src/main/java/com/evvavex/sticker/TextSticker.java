/*
 * Draws a string inside a box that takes its size from the intrinsic size of a drawable, with the
 * text centred vertically. Setters that change how the lines wrap drop the cached StaticLayout,
 * and drawContent rebuilds it at the paint's current size. resizeText rebuilds it repeatedly while
 * it searches for the largest size that fits. The stroke, thickness and font-name fields it writes
 * are inherited from Sticker. newCopy shares the drawable with the copy and copies the paint
 * settings into the copy's own paint.
 */
package com.evvavex.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Editable text in a box the size of its background drawable (sticker_transparent_background
 * unless set). resizeText picks the largest text size whose wrapped lines fit the box.
 */
public class TextSticker extends Sticker {
    /**
     * This is the floor for resizeText: text is never made smaller than this, even when the lines
     * still overflow the box.
     */
    private static final float MIN_TEXT_SIZE = 6;

    private final Context context;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private String text;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    /**
     * Caches the wrapping of text at the paint's current size and the box width; null means it
     * must be rebuilt before drawing.
     */
    private StaticLayout layout;

    public TextSticker(Context context) {
        this.context = context;
        drawable = context.getDrawable(R.drawable.sticker_transparent_background);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // The box width and height come from the drawable, so the old wrapping no longer matches.
        layout = null;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public void setText(String text) {
        this.text = text;
        layout = null;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        // The cached layout is kept because colour leaves the line breaks unchanged.
        textPaint.setColor(color);
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
    }

    /** The font and the name of its file (in files/FontFolder), which the saved data carries. */
    public void setTypeface(Typeface typeface, String fontFileName) {
        textPaint.setTypeface(typeface);
        fontName = fontFileName;
        layout = null;
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public void setTextStrokeWidth(int width) {
        textStroke = width;
    }

    public void setTextWidth(int width) {
        textThickness = width;
    }

    public void setTextStrokeColor(int color) {
        textStrokeColor = color;
    }

    public void resizeText() {
        if (text == null) {
            return;
        }
        // Starts at the box height, then steps down by 10% until the lines fit or the floor is
        // reached. For example, a box 100 tall tries 100, 90, 81, 72.9 and so on; a step that
        // would go below 6 is clamped to 6, and the loop then stops.
        float size = getHeight();
        textPaint.setTextSize(size);
        layout = makeLayout();
        // Once size reaches MIN_TEXT_SIZE the loop ends even if the text still overflows.
        while (layout.getHeight() > getHeight() && size > MIN_TEXT_SIZE) {
            size = Math.max(size * 0.9f, MIN_TEXT_SIZE);
            textPaint.setTextSize(size);
            layout = makeLayout();
        }
    }

    private StaticLayout makeLayout() {
        // Wraps at the box width; Math.max keeps the width positive when the drawable reports no
        // intrinsic size (-1) or 0.
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(1, getWidth()))
                .setAlignment(alignment).build();
    }

    @Override
    void drawContent(Canvas canvas) {
        // The background is sized to the box on every draw, because a drawable set later may carry
        // other bounds.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        if (text == null) {
            return;
        }
        // Rebuilds at whatever text size the paint last had, which may be the size resizeText
        // chose.
        if (layout == null) {
            layout = makeLayout();
        }
        // Centres the block vertically. A box 200 tall with a layout 120 tall shifts down by 40.
        // Text that overflows gives a negative shift and spills equally above and below.
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
    }

    @Override
    Sticker newCopy() {
        TextSticker copy = new TextSticker(context);
        // The copy shares the same drawable object, and its layout stays null so it wraps on its
        // first draw.
        copy.drawable = drawable;
        copy.text = text;
        copy.alignment = alignment;
        // Copies the colour, typeface and text size into the copy's own paint.
        copy.textPaint.set(textPaint);
        return copy;
    }
}
