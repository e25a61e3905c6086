/*
 * Lays out the text vertically, one character per row, in three places on each draw: the view's
 * canvas, a bitmap the size of that canvas (getTextBitmap), and a taller fixed-width bitmap with
 * large glyphs (getTextBitmapSashifuda). onTextChanged keeps its own copy of the text with
 * surrogate units removed and rebuilds all paints, carrying over fill color, stroke color and
 * font. onDraw draws nothing until that has happened once with non-empty text. The overridden
 * onDraw does not call super, so the EditText's own text rendering does not appear.
 */
package com.evvavex.biziseal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

public class TateNameTextView extends EditText {
    private int mStrokeColor;
    private String mMessage, mMessagePlus;
    /**
     * mStroke 0 turns the outline off. mYose 0 centers the column vertically; any other value
     * leaves it starting at the top.
     */
    private int mStroke, mTextSize, mHeightCheck, mCharaSize, mCanvasHeight, mOneHeight, mYose, mPadding;
    private boolean mRotateFlag;
    private Paint mPaint, mStkPaint, mPaintRotate;
    private Paint mPaintSashifuda, mStkPaintSashifuda;
    private Context mContext;
    private Typeface mFont;
    /**
     * The large-glyph bitmap is mCanvasSizeSashifuda wide, 592 + 50 = 642 px, and 592 px tall per
     * character.
     */
    private int mTextSizeSashifuda, mCanvasSizeSashifuda, mTextWidthPos;
    private Bitmap mTextBitmap;
    private Bitmap mTextSashifudaBitmap;

    public TateNameTextView(Context context) {
        super(context);
        mMessage = "";
        mMessagePlus = "";
        mTextSize = 40;
        mHeightCheck = 0;
        mCharaSize = 40;
        mCanvasHeight = 0;
        mOneHeight = 40;
        mPadding = 200;
        mRotateFlag = false;
        mTextSizeSashifuda = 592;
        mCanvasSizeSashifuda = mTextSizeSashifuda + 50;
        mContext = context;
        init(context, null, 0);
    }

    public TateNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the other constructors, this one keeps mMessage when it is already non-null here
        // instead of resetting it to empty.
        if (mMessage == null) mMessage = "";
        mMessagePlus = "";
        mTextSize = 40;
        mHeightCheck = 0;
        mCharaSize = 40;
        mCanvasHeight = 0;
        mOneHeight = 40;
        mPadding = 200;
        mRotateFlag = false;
        mTextSizeSashifuda = 592;
        mCanvasSizeSashifuda = mTextSizeSashifuda + 50;
        mContext = context;
        init(context, attrs, 0);
    }

    public TateNameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMessage = "";
        mMessagePlus = "";
        mTextSize = 40;
        mHeightCheck = 0;
        mCharaSize = 40;
        mCanvasHeight = 0;
        mOneHeight = 40;
        mPadding = 200;
        mRotateFlag = false;
        mTextSizeSashifuda = 592;
        mCanvasSizeSashifuda = mTextSizeSashifuda + 50;
        mContext = context;
        init(context, attrs, defStyleAttr);
    }

    /**
     * Stores the text without removing surrogates or asking for a redraw; the next onTextChanged
     * replaces it.
     */
    public void SetText(Editable editable) {
        this.mMessage = editable.toString();
    }

    public String GetText() {
        return this.mMessage;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
    }

    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        // The font is kept in mFont even before the paints exist; onTextChanged copies it into
        // each new set of paints.
        if (tf!=null){
            mFont = tf;
            if (mPaint != null) {
                mPaint.setTypeface(tf);
                mStkPaint.setTypeface(tf);
                mPaintSashifuda.setTypeface(tf);
                mStkPaintSashifuda.setTypeface(tf);
            }
        }
    }

    /**
     * Returns the last non-null typeface passed to setTypeface, or null if there was none,
     * whatever super holds.
     */
    public Typeface getTypeface() {
        super.getTypeface();
        return mFont;
    }

    /**
     * Skips the inherited long-click handling and reports the press as handled.
     */
    public boolean performLongClick() {
        return true;
    }

    /**
     * The color reaches the drawn text only once paints exist. The first paints that onTextChanged
     * builds have no old paint to copy from, so they keep Paint's default color until this or
     * setTextColor2 runs again.
     */
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (this.mPaint != null) {
            this.mPaint.setColor(color);
            mPaintSashifuda.setColor(color);
        }
    }

    /**
     * Like setTextColor, but leaves super's color unchanged and requests a redraw.
     */
    public void setTextColor2(int color) {
        if (this.mPaint != null) {
            this.mPaint.setColor(color);
            mPaintSashifuda.setColor(color);
        }
        invalidate();
    }

    /**
     * The color is also kept in mStrokeColor, so each rebuilt stroke paint starts with it.
     */
    public void setStrokeColor(int color) {
        if (this.mStkPaint != null) {
            this.mStkPaint.setColor(color);
            mStkPaintSashifuda.setColor(color);
        }
        this.mStrokeColor = color;
        invalidate();
    }

    public Bitmap getTextBitmap() {
        return mTextBitmap;
    }

    public Bitmap getTextBitmapSashifuda(){
        return mTextSashifudaBitmap;
    }

    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        this.mMessage = text.toString();
        StringBuilder sb = new StringBuilder();
        if (text.length() > 0) {
            //めったに出てこない文字を削除する
            for (int i = 0; i < this.mMessage.length(); i++) {
                char one_moji = this.mMessage.charAt(i);
                // The pattern matches single UTF-16 surrogate units, so characters outside the
                // Basic Multilingual Plane lose both halves, and the per-char drawing in onDraw
                // never sees a split pair.
                if (!String.valueOf(one_moji).matches("[\\uD800-\\uDFFF]")) {
                    sb.append(one_moji);
                }
            }
            this.mMessage = sb.toString();
            // The paints are rebuilt on each non-empty text change. Stroke color, fill color and
            // font are carried over.
            Paint oldPaint = this.mPaint;
            this.mPaint = new Paint();
            this.mStkPaint = new Paint();
            this.mPaintRotate = new Paint();
            this.mPaint.setAntiAlias(true);
            this.mStkPaint.setAntiAlias(true);
            this.mPaintRotate.setAntiAlias(true);
            this.mPaintSashifuda = new Paint();
            this.mStkPaintSashifuda = new Paint();
            this.mPaintSashifuda.setAntiAlias(true);
            this.mStkPaintSashifuda.setAntiAlias(true);
            this.mStkPaint.setColor(this.mStrokeColor);
            this.mStkPaintSashifuda.setColor(this.mStrokeColor);
            if (oldPaint != null) {
                this.mPaint.setColor(oldPaint.getColor());
                this.mPaintSashifuda.setColor(oldPaint.getColor());
            }
            int len = this.mMessage.length();
            if (this.mTextSize > len) {
                this.mPadding = this.mTextSize + 200;
            } else {
                this.mPadding = 200;
            }
            if (mFont != null) {
                this.mPaint.setTypeface(mFont);
                this.mStkPaint.setTypeface(mFont);
                mPaintSashifuda.setTypeface(mFont);
                mStkPaintSashifuda.setTypeface(mFont);
            }
        }
    }

    /**
     * setAlignment redraws at once; setAlignmentSetting only stores the value for the next draw.
     */
    public void setAlignment(int yose) {
        this.mYose = yose;
        this.invalidate();
    }

    public void setAlignmentSetting(int yose) {
        this.mYose = yose;
    }

    /**
     * onDraw uses num as a divisor of the text size for non-ASCII characters and as a width in
     * pixels for the others.
     */
    public void setStroke(int num) {
        this.mStroke = num;
        this.invalidate();
    }

    /**
     * Uses integer division; a length of 0 throws ArithmeticException.
     */
    public int charHeight(int length, int canvas_height) {
        return canvas_height / length;
    }

    /**
     * e.g. padding 240 and height 40 give 120 - 20 = 100.
     */
    public int oneCharHeight(int padding, int height) {
        return padding / 2 - height / 2;
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    protected void onDraw(Canvas canvas) {
        int len = this.mMessage.length();
        int canvasHeight = canvas.getHeight();
        int canvasWidth = canvas.getWidth();
        int canvasHalfX = canvasWidth / 2;
        mTextWidthPos = 0;
        this.mCanvasHeight = canvas.getHeight();
        // Nothing is drawn until onTextChanged has built the paints for non-empty text.
        if (len > 0 && this.mPaint != null) {
            // Each character starts nearly as wide as the canvas, e.g. a width of 115 gives size
            // 100.
            mTextSize = canvas.getWidth() - 15;
            Canvas canvasTemp = null;
            if (canvas.getWidth() > 0){
                if (canvas.getHeight() > 0){
                    // Recreated on every draw at the canvas size. If either dimension is 0,
                    // canvasTemp stays null and mTextBitmap keeps the previous bitmap.
                    this.mTextBitmap = Bitmap.createBitmap(canvas.getWidth(), this.mCanvasHeight, Bitmap.Config.ARGB_8888);
                    canvasTemp = new Canvas(mTextBitmap);
                }
            }
            //縦のふだ
            mTextSashifudaBitmap = Bitmap.createBitmap(mCanvasSizeSashifuda, (mCanvasSizeSashifuda - 50) * len, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(mTextSashifudaBitmap);
            this.mCharaSize = this.mTextSize;
            // topPlus approximates the bottom of the last character at this size. Worked case:
            // height 250, 3 characters and size 100 give top 175 and topPlus 263. The loop then
            // shrinks the size one pixel at a time until topPlus is at most the height, which
            // first happens at 91 (top 171, topPlus 250). Twelve more are then taken off, leaving
            // 79, and 3 rows of 79 fit in 250.
            int top = (canvasHeight / 2) + (this.mTextSize * (len - 1)) - ((this.mTextSize * len) / 2);
            int topPlus = top + ((this.mTextSize) - 6 * (len - 1));
            // shrink the text until the last character fits in the canvas height
            if (canvas.getHeight() < (this.mTextSize * len)) {
                while (canvas.getHeight() < topPlus) {
                    mTextSize = this.mTextSize - 1;
                    top = (this.mCanvasHeight / 2) + (this.mTextSize * (len - 1)) - ((this.mTextSize * len) / 2);
                    topPlus = top + (this.mTextSize - 6 * (len - 1));
                }
                mTextWidthPos = 0;
                mTextSize = mTextSize - 12;
                canvasHalfX = canvasWidth / 2;
                int halfSize = mTextSize / 2;
            }
            //for sashifudaTextSize smaller
            mTextSizeSashifuda = mCanvasSizeSashifuda - 50 - 20;
            this.mPaint.setTextSize(mTextSize);
            this.mStkPaint.setTextSize(mTextSize);
            //for sashi fuda 縦札 paint and stroke paint
            mPaintSashifuda.setTextSize(mTextSizeSashifuda);
            mStkPaintSashifuda.setTextSize(mTextSizeSashifuda);
            for (int i = 0; i < len; ++i) {
                String messageOne = this.getOneMessage(i);
                int textWidth = getTextWidth(this.mPaint, messageOne);
                int textHeight = getTextHeight(this.mPaint);
                // x centers this glyph's measured width, and the baseline y sits 10 px above the
                // bottom of row i. With mYose 0 the column is shifted down by half the unused
                // height, e.g. height 250, size 79 and 3 rows give 69 + 6.5, truncated to 75 for
                // the first row.
                int x = (canvas.getWidth() / 2) - (textWidth / 2);
                int y = mTextSize * (i + 1) - 10;
                // Unlike x, x2 ignores the glyph's width: it is 321 - 286 = 35 for every
                // character.
                int x2 = (canvas2.getWidth() / 2) - mTextSizeSashifuda / 2;
                int y2 = mTextSizeSashifuda * (i + 1);
                if (mYose == 0) {
                    y += (canvasHeight / 2.0) - (mTextSize * len / 2.0);
                }
                if (mFont != null) {
                    if (!mFont.equals("")) {
                        mPaint.setTypeface(mFont);
                        mStkPaint.setTypeface(mFont);
                        mPaintSashifuda.setTypeface(mFont);
                        mStkPaintSashifuda.setTypeface(mFont);
                    }
                }
                // the long vowel mark is drawn rotated for vertical writing
                if (messageOne.equals("ー")) {
                    this.mRotateFlag = true;
                    Rect r = new Rect();
                    // Each save here is matched by the restore at the end of the iteration, gated
                    // by mRotateFlag; the three canvases must stay balanced.
                    canvas.save();
                    if (canvasTemp!=null)
                        canvasTemp.save();
                    canvas2.save();
                    canvas.rotate(90.0f, (x + r.exactCenterX()), ((y + r.exactCenterY())));
                    if (canvasTemp!=null)
                        canvasTemp.rotate(90.0f, (x + r.exactCenterX()), ((y + r.exactCenterY())));
                    canvas2.rotate(90.0f, (x2 + r.exactCenterX()), ((y2 + r.exactCenterY())));
                    canvas.translate((-mTextSize) + (mTextSize / 12), (-mTextSize) / 12);
                    if (canvasTemp!=null)
                        canvasTemp.translate((-mTextSize) + (mTextSize / 12), (-mTextSize) / 12);
                    canvas2.translate((-mTextSizeSashifuda) + (mTextSizeSashifuda / 12), (-mTextSizeSashifuda) / 12);
                }
                // Characters above ASCII, other than the yen sign, the overline and the halfwidth
                // range from U+FF61 to U+FF9F, get an outline scaled to the text size, e.g. size
                // 79 with mStroke 10 gives 7 px.
                if (messageOne.charAt(0) > '~' && messageOne.charAt(0) != '¥' && messageOne.charAt(0) != '‾' && (messageOne.charAt(0) < '｡' || messageOne.charAt(0) > 'ﾟ')) {
                    if (this.mStroke > 0) {
                        this.mStkPaint.setStyle(Paint.Style.STROKE);
                        this.mStkPaint.setStrokeWidth(mTextSize / mStroke);
                        canvas.drawText(messageOne, (float) x, (float) y, this.mStkPaint);
                        if (canvasTemp!=null)
                            canvasTemp.drawText(messageOne, (float) x, (float) y, this.mStkPaint);
                        mStkPaintSashifuda.setStyle(Paint.Style.STROKE);
                        mStkPaintSashifuda.setStrokeWidth(mTextSizeSashifuda / mStroke);
                        canvas2.drawText(messageOne, (float) x2, (float) y2, mStkPaintSashifuda);
                    }
                    // Fill is drawn after the outline so it hides the stroke's inner half.
                    canvas.drawText(messageOne, (float) x, (float) y, this.mPaint);
                    if (canvasTemp!=null)
                        canvasTemp.drawText(messageOne, (float) x, (float) y, this.mPaint);
                    canvas2.drawText(messageOne, (float) x2, (float) y2, mPaintSashifuda);
                } else {
                    // For ASCII, the yen sign, the overline and the halfwidth range, the view
                    // canvases use mStroke itself as the stroke width in pixels. The large-glyph
                    // bitmap still uses 572 / mStroke.
                    if (this.mStroke > 0) {
                        this.mStkPaint.setStyle(Paint.Style.STROKE);
                        this.mStkPaint.setStrokeWidth((float) this.mStroke);
                        canvas.drawText(messageOne, (float) x, (float) y, this.mStkPaint);
                        if (canvasTemp!=null)
                            canvasTemp.drawText(messageOne, (float) x, (float) y, this.mStkPaint);
                        mStkPaintSashifuda.setStyle(Paint.Style.STROKE);
                        mStkPaintSashifuda.setStrokeWidth(mTextSizeSashifuda / mStroke);
                        canvas2.drawText(messageOne, (float) x2, (float) y2, mStkPaintSashifuda);
                    }
                    canvas.drawText(messageOne, (float) x, (float) y, this.mPaint);
                    if (canvasTemp!=null)
                        canvasTemp.drawText(messageOne, (float) x, (float) y, this.mPaint);
                    canvas2.drawText(messageOne, (float) x2, (float) y2, mPaintSashifuda);
                }
                // Undoes the rotation so that later characters are drawn upright.
                if (this.mRotateFlag) {
                    canvas.restore();
                    if (canvasTemp!=null)
                        canvasTemp.restore();
                    canvas2.restore();
                    this.mRotateFlag = false;
                }
            }
        }
    }

    /**
     * Throws StringIndexOutOfBoundsException when num is outside mMessage.
     */
    public String getOneMessage(int num) {
        return String.valueOf(this.mMessage.charAt(num));
    }

    private int getTextWidth(Paint paint, String str) {
        int my_width = 0;
        my_width = (int) Math.ceil(paint.measureText(str));
        return my_width;
    }

    /**
     * Adds the magnitudes of ascent, descent and leading, then rounds up.
     */
    private int getTextHeight(Paint paint) {
        int my_height = 0;
        Paint.FontMetrics fm = paint.getFontMetrics();
        my_height = (int) Math.ceil((double) ((Math.abs(fm.ascent) + Math.abs(fm.descent)) + Math.abs(fm.leading)));
        return my_height;
    }
}
