package com.evvavex.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * One item on a {@link StickerView}. Its matrix maps the item's own box (0, 0, width, height) to
 * view pixels and holds only scale, rotation and translation; a flip is kept apart, so the pose
 * read from the matrix stays valid. The text fields describe text drawn into a bitmap, as the
 * StickerView add methods store them.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    boolean flipped;
    String fileName = "";
    String fontName;
    int textDirection;
    int bitmapTextColor;
    int textStroke;
    int textStrokeColor;
    String textShadowColor;
    int textThickness;

    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the item in its own box. */
    abstract void drawContent(Canvas canvas);

    /** A new item of the same kind showing the same content. */
    abstract Sticker newCopy();

    public Matrix getMatrix() {
        return matrix;
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    Sticker copy() {
        Sticker copy = newCopy();
        copy.matrix.set(matrix);
        copy.flipped = flipped;
        copy.fileName = fileName;
        copy.fontName = fontName;
        copy.textDirection = textDirection;
        copy.bitmapTextColor = bitmapTextColor;
        copy.textStroke = textStroke;
        copy.textStrokeColor = textStrokeColor;
        copy.textShadowColor = textShadowColor;
        copy.textThickness = textThickness;
        return copy;
    }

    void setTextInfo(String text, int color, int stroke, int strokeColor, int direction, String fontName, String shadowColor) {
        fileName = text;
        bitmapTextColor = color;
        textStroke = stroke;
        textStrokeColor = strokeColor;
        textDirection = direction;
        this.fontName = fontName;
        textShadowColor = shadowColor;
    }

    public PointF getMappedCenterPoint() {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    /** Length of the matrix's first column: the scale whatever the rotation. */
    float getScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /** atan2(skew x, scale x) in degrees, which is minus the rotation, as the editors read it. */
    float getAngle() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]));
    }

    /** Centre (x, y) in view pixels, scale and angle as {@link #getScale()} and {@link #getAngle()} give them. */
    void setPose(float x, float y, float scale, float angle) {
        matrix.setScale(scale, scale);
        matrix.postRotate(-angle);
        PointF center = getMappedCenterPoint();
        matrix.postTranslate(x - center.x, y - center.y);
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        float[] p = {x, y};
        if (!matrix.invert(inverse)) {
            return false;
        }
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }

    public float getCurrentWidth() {
        return getScale() * getWidth();
    }

    public float getCurrentHeight() {
        return getScale() * getHeight();
    }

    public String getFileName() {
        return fileName;
    }

    public String getFontName() {
        return fontName;
    }

    public int getTextDirection() {
        return textDirection;
    }

    public int getBitmapTextColor() {
        return bitmapTextColor;
    }

    public int getTextStroke() {
        return textStroke;
    }

    public int getTextStrokeColor() {
        return textStrokeColor;
    }

    public String getTextShadowColor() {
        return textShadowColor;
    }

    public int getTextThickness() {
        return textThickness;
    }
}
