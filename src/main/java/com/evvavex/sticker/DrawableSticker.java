/*
 * Wraps a single drawable as a sticker whose box is the drawable's intrinsic size. Sticker's
 * matrix places that box on the view, and a copy shares the same drawable.
 */
package com.evvavex.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable, sized by the drawable's intrinsic width and height.
 */
public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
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

    @Override
    void drawContent(Canvas canvas) {
        // The canvas is already mapped by the sticker's matrix, so the drawable is drawn in its
        // own box at (0, 0, width, height).
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    @Override
    Sticker newCopy() {
        // The copy reuses this drawable object; Sticker.copy then adds the matrix, the flip and
        // the text fields.
        return new DrawableSticker(drawable);
    }
}
