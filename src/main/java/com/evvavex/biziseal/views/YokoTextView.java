/*
 * Draws the text typed into this editable field as one horizontal line of glyphs, sized from the
 * view height and shrunk until the line fits the width. onTextChanged keeps a copy of the text
 * with surrogate chars removed and rebuilds the paints. The colour, typeface, stroke, shadow and
 * alignment setters change that paint state and mostly request a redraw. Each onDraw with text
 * paints every char onto the view canvas and also into two new bitmaps, which callers read back
 * through the bitmap getters after a draw. ASCII letters, digits and a set of symbols are drawn
 * smaller and raised above the other chars.
 */
package com.evvavex.biziseal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Pattern;

public class YokoTextView extends EditText {
    private Context                     mContext;
    private Canvas                      mCanvas;
    /**
     * Text that onDraw and setName render, one char per glyph. It is the field text minus
     * surrogate chars, so it can be shorter than getText().
     */
    private String                      mMessage = "";
    private String                      mMessagePlus = "";
    private Paint                       mPaint;
    private Paint                       mStkPaint;
    /**
     * Starts at 40, but each onDraw with text overwrites it with the final glyph size. GetTextSize
     * and the padding rule in onTextChanged therefore see the size from the last draw.
     */
    private int                         mTextSize = 40;
    /**
     * Alignment: 0 centres the line on the canvas midpoint; any other value starts it at x = 0.
     */
    private int                         mYose;
    private int                         mHeightCheck  = 0;
    private int                         mCharaSize    = 40;
    private int                         mCanvasHeight  = 0;
    private int                         mOneHeight  = 40;
    private int                         mPadding = 200;
    private int                         mCanvasWidthSizeAdjuster = 0;
    private boolean                     mSetTextSizeFlag = false;
    private Typeface                    mFont;
    private int                         mSetTextSizeCanvasWidth = 0;
    private int                         mBeforeLength = 0;
    private int                         mIndex = -1;
    /**
     * Divisor for the outline width (text size / mStroke); 0 or below skips the outline pass.
     */
    private int                         mStroke;
    private Paint                       mPaintSashifuda;
    private Paint                       mStkPaintSashifuda;
    /**
     * Glyph size for the outline drawn into mTextSashifudaBitmap, independent of the view size.
     */
    private int                         mTextSizeSashifuda = 592;
    private int                         mCanvasSizeSashifuda = 642;
    /**
     * Colour string parsed with Color.parseColor at draw time; null turns the fill shadow off.
     */
    private String                      mShadowColor = null;
    private float                       mRadius;
    private int mStrokeColor;
    /**
     * Replaced by a new canvas-sized bitmap on each draw with text and a positive canvas size; it
     * receives the outline and the fill.
     */
    private Bitmap                      mTextBitmap;
    /**
     * Same size as mTextBitmap but receives only the outline pass, so it stays blank when mStroke
     * is 0 or below.
     */
    private Bitmap                      mTextSashifudaBitmap;

    /**
     * Width accumulator for onDraw's measuring loop, set back to zero at the end of each draw with
     * text.
     */
    int input_text_length = 0;
    int mInputTextSize  = 0;


    public YokoTextView(Context context) {
        super(context);
        mContext = context;
        init(context, null, 0);
    }

    public YokoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs, 0);
    }

    // styleの設定
    public YokoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context, attrs, defStyle);
    }

    /**
     * Returns the stored copy with surrogates removed, which may differ from getText().
     */
    public String GetText(){
        return mMessage;
    }
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public Bitmap getTextBitmap(){
        return mTextBitmap;
    }
    public Bitmap getTextBitmapSashifuda(){
        return mTextSashifudaBitmap;
    }


    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if(mMessage != null){
            int size = mMessage.length();
        }
        int sizeIn = -1;
        if(text != null){
            sizeIn = text.length();
        }
        mMessage = text.toString();

        // Non-empty text rebuilds all four paints. Only the fill colour (taken from the previous
        // fill paint), the stroke colour (kept in mStrokeColor) and the typeface (kept in mFont)
        // are reapplied. Until the first non-empty text, mPaint is null, so setTextColor changes
        // only the EditText itself and setTypeface only stores mFont for the paints.
        if(text.length()>0) {
            // Copies mMessage char by char and drops every char in the surrogate range, so a
            // supplementary character such as an emoji vanishes whole: "A" + emoji + "B" becomes
            // "AB". The EditText keeps the original text. Because later code indexes mMessage by
            // char, each char that remains is a complete BMP character.
            StringBuilder sb = new StringBuilder();
            String surrogatePair = "[\\uD800-\\uDFFF]";
            for (int i = 0; i < mMessage.length(); i++) {
                char chara = mMessage.charAt(i);
                if (!String.valueOf(chara).matches(surrogatePair)) {
                    sb.append(chara);
                }
            }
            mMessage = sb.toString();

            // Reads the previous fill colour before mPaint is replaced, so a colour set earlier
            // survives the rebuild. On the first build this falls back to black, so a colour given
            // to setTextColor before any text does not reach the paints.
            int textColor = (mPaint != null) ? mPaint.getColor() : Color.BLACK;
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(textColor);

            mStkPaint = new Paint();
            mStkPaint.setAntiAlias(true);
            // mStrokeColor is the only store for the outline colour that outlives this rebuild.
            mStkPaint.setColor(mStrokeColor);

            mPaintSashifuda = new Paint();
            mPaintSashifuda.setAntiAlias(true);
            mPaintSashifuda.setColor(textColor);

            mStkPaintSashifuda = new Paint();
            mStkPaintSashifuda.setAntiAlias(true);

            int msgLength = mMessage.length();
            // Example: with mTextSize 40 from the last draw and a 5-char message, mPadding becomes
            // 240. With 40 or more chars it stays 200.
            if (mTextSize > msgLength) {
                mPadding = 200 + mTextSize;
            } else {
                mPadding = 200;
            }

            if (mFont != null) {
                mPaint.setTypeface(mFont);
                mStkPaint.setTypeface(mFont);
            }
        }

    }

    /**
     * mFont is stored even before the paints exist, so onTextChanged and onDraw can apply it
     * later. A null typeface still reaches the EditText but leaves mFont unchanged.
     */
    public void setTypeface(Typeface typeface) {
        super.setTypeface(typeface);
        if(typeface != null) {
            mFont = typeface;
            if(mPaint != null) {
                mPaint.setTypeface(typeface);
                mStkPaint.setTypeface(typeface);

                mPaintSashifuda.setTypeface(typeface);
                mStkPaintSashifuda.setTypeface(typeface);
            }
        }
    }

    public void setTextColor(int color) {
        super.setTextColor(color);
        if(mPaint != null) {
            mPaint.setColor(color);
            mPaintSashifuda.setColor(color);
        }
    }
    /**
     * Recolours only the drawn paints, not the EditText's own colour, and then requests a redraw.
     */
    public void setTextColor2(int color) {
        if(mPaint != null) {
            mPaint.setColor(color);
            mPaintSashifuda.setColor(color);
        }
        invalidate();
    }

    public void setAlignment(int yose) {
        mYose = yose;

        invalidate();
    }
    /**
     * Same as setAlignment but without invalidate, so the value takes effect at the next redraw
     * started elsewhere.
     */
    public void setAlignmentSetting(int yose) {
        mYose = yose;
    }


    /**
     * Records the width and the flag and redraws. The redraw recomputes the size from the canvas
     * height and width.
     */
    public void setTextSizeDown(int width) {
        mCanvasWidthSizeAdjuster = width;
        mSetTextSizeFlag = true;
        invalidate();
    }
    public void setTextSizeUp(int width) {
        mCanvasWidthSizeAdjuster = width;
        mSetTextSizeFlag = true;
        invalidate();
    }
    /**
     * Because this takes an int, a call with an int argument such as setTextSize(20) binds to this
     * overload rather than to TextView's setTextSize(float).
     */
    public void setTextSize(int width) {
        mCanvasWidthSizeAdjuster = width;
        mSetTextSizeFlag = true;
        invalidate();
    }
    public void setTextSizeFlag() {
        mSetTextSizeFlag = true;
    }

    /**
     * Returns the glyph size chosen by the most recent draw with text, or 40 before any such draw.
     */
    public int GetTextSize() {

        return mTextSize;
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    /**
     * super.onDraw is not called, so the EditText's own text and cursor are not painted here; only
     * the hand-drawn glyphs appear.
     */
    protected void onDraw(Canvas canvas) {


        int firstX;
        int length = mMessage.length();
        if(mYose == 0){
            firstX = canvas.getWidth()/2;
        }else{
            firstX = 0;
        }

        mCanvasHeight = canvas.getHeight();

        // mPaint is non-null here because mMessage only becomes non-empty in the branch of
        // onTextChanged that builds the paints.
        if (length > 0) {
            //x座標をスライドさせていく用の変数を定義

            mTextSize       = canvas.getHeight();
            // The first baseline sits one fifth of the height above the bottom, e.g. 80 on a
            // 100-pixel canvas.
            int setY = canvas.getHeight() - (mTextSize / 5);


            Canvas canvasBitmap = null;
            Canvas canvasBitmap2 = null;

            // Both bitmaps are recreated on each draw. A zero-sized canvas keeps the previous
            // bitmaps and skips the bitmap drawing below.
            if(canvas.getWidth() > 0 && canvas.getHeight() > 0) {
                mTextBitmap = Bitmap.createBitmap(canvas.getWidth(), mCanvasHeight, Bitmap.Config.ARGB_8888);
                canvasBitmap = new Canvas(mTextBitmap);
            }

            if(canvas.getWidth() > 0 && canvas.getHeight() > 0) {
                mTextSashifudaBitmap = Bitmap.createBitmap(canvas.getWidth(), mCanvasHeight, Bitmap.Config.ARGB_8888);
                canvasBitmap2 = new Canvas(mTextSashifudaBitmap);
            }



            mCharaSize      = mTextSize;
            int charaPos    = mTextSize;
            int fontsizeRab = (mTextSize * length / 2);
            int yHalf       = setY / 2;
            int fontsizeRabSum = (mTextSize * length);
            // Leaves a 50-pixel margin on the width, and the glyph size also loses 50, e.g. height
            // 100 gives size 50.
            int canvasWidth = canvas.getWidth() - 50;
            mTextSize = mTextSize-50;

            mPaint.setTextSize(mTextSize);
            mStkPaint.setTextSize(mTextSize);
            mPaintSashifuda.setTextSize(mTextSizeSashifuda);
            mStkPaintSashifuda.setTextSize(mTextSizeSashifuda);

            // Sums the measured width of every char at that size. For centred text, this total
            // sets where the line starts.
            for(int pos = 0; pos < length; pos++) {
                String perChar = getOneMessage(pos);
                int width  = getTextWidth(mPaint, perChar );
                int height = getTextHeight(mPaint);
                input_text_length = input_text_length + width;
            }

            // The average char width divided by the size gives a pitch, and the size drops by 1
            // until size × pitch × count fits. Example: width 350 leaves 300, and 10 chars of
            // width 50 at size 50 total 500 with pitch 1.0. The loop stops at size 30 (300), and
            // setY then becomes 50 + 15 − 3 = 62. After shrinking, input_text_length holds this
            // estimate, not a re-measured sum.
            if(input_text_length > canvasWidth) {
                double inputTextPitch  = 0;
                mInputTextSize  = input_text_length / length;
                inputTextPitch  = (double) mInputTextSize / mTextSize;
                while(input_text_length > canvasWidth) {
                    mTextSize = mTextSize-1;

                    mInputTextSize = (int) (mTextSize * inputTextPitch);

                    input_text_length = mInputTextSize * length;
                }
                setY = canvas.getHeight()/2+mTextSize/2 - (mTextSize/8);
            }

            // Applies the final size; half-width glyphs below use two-thirds of it, e.g. 30 gives
            // 20.
            mPaint.setTextSize(mTextSize);
            mStkPaint.setTextSize(mTextSize);



            // 半角文字用のフォントサイズ
            int mTmp2 = mTextSize - (mTextSize / 3);
            int widthAll;
            int letterWidth = 0;

            widthAll = 0;

            for(int pos = 0; pos < length; pos++) {
                String str1 = getOneMessage(pos);

                int width  = getTextWidth(mPaint, str1 );
                int height = getTextHeight(mPaint);


                mHeightCheck = mPadding + charaPos;

                yHalf = setY / 2;

                // A centred char starts at the midpoint, plus the widths before it, minus half the
                // total. Example: midpoint 175, total 300, second char of width 30 starts at 175 +
                // 60 − 30 − 150 = 55. For other alignments, letterWidth starts at 0 and advances
                // at the loop's end.
                if(mYose == 0){
                    fontsizeRabSum = (width * length / 2);
                    widthAll = widthAll + width;
                    letterWidth = firstX  + widthAll - width - (input_text_length / 2);
                }


                if(mFont != null && !mFont.equals("")) {
                    mPaint.setTypeface(mFont);
                    mStkPaint.setTypeface(mFont);
                    mPaintSashifuda.setTypeface(mFont);
                    mStkPaintSashifuda.setTypeface(mFont);
                }
                // The outline is drawn before the fill so the fill covers the stroke's inner half.
                // The stroke width uses integer division, e.g. size 30 with mStroke 4 gives 7.
                if (mStroke > 0) {

                    int tmpCol = mStkPaint.getColor();
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / mStroke);

                    // A half-width char is drawn at two-thirds size and raised by a tenth of the
                    // baseline, e.g. size 20 at y 56 when setY is 62. The size is restored
                    // afterwards so the next char starts full size.
                    if (isHalfAlphanumeric(str1)) {//半角のセンター
                        mStkPaint.setTextSize(mTmp2);
                        canvas.drawText(str1, letterWidth, setY - setY / 10, mStkPaint);
                        mStkPaint.setTextSize(mTextSize);
                    } else {
                        canvas.drawText(str1, letterWidth, setY, mStkPaint);
                    }

                    if(canvasBitmap != null) {
                        if (isHalfAlphanumeric(str1)) {//半角のセンター
                            mStkPaint.setTextSize(mTmp2);
                            canvasBitmap.drawText(str1, letterWidth, setY - setY / 10, mStkPaint);
                            mStkPaint.setTextSize(mTextSize);
                        } else {
                            canvasBitmap.drawText(str1, letterWidth, setY, mStkPaint);
                        }
                    }

                    // This bitmap gets the outline at the fixed size mTextSizeSashifuda, but at
                    // the x and y computed for the view.
                    if(canvasBitmap2 != null) {
                        mStkPaintSashifuda.setStyle(Paint.Style.STROKE);
                        mStkPaintSashifuda.setStrokeWidth(mTextSizeSashifuda / mStroke);
                        if (isHalfAlphanumeric(str1)) {//半角のセンター
                            mStkPaintSashifuda.setTextSize(mTextSizeSashifuda - (mTextSizeSashifuda / 3));
                            canvasBitmap2.drawText(str1, letterWidth, setY - setY / 10, mStkPaintSashifuda);
                            mStkPaintSashifuda.setTextSize(mTextSizeSashifuda);
                        } else {
                            canvasBitmap2.drawText(str1, letterWidth, setY, mStkPaintSashifuda);
                        }
                    }
                }
                // Color.parseColor throws IllegalArgumentException for a string it does not
                // recognise, so a bad value from setShadow fails here on each draw. The shadow is
                // set on mPaint, so it also reaches mTextBitmap.
                if(mShadowColor != null){
                    mPaint.setShadowLayer(mRadius, 0, 0, Color.parseColor(mShadowColor));
                }else{
                    mPaint.setShadowLayer(0, 0, 0, 0);
                }
                if (isHalfAlphanumeric(str1)) {//半角のセンター
                    mPaint.setTextSize(mTmp2);
                    canvas.drawText(str1, letterWidth, setY - setY/10, mPaint);
                    mPaint.setTextSize(mTextSize);

                } else {
                    canvas.drawText(str1, letterWidth, setY, mPaint);
                }

                // Repeats the fill into the first bitmap, so it holds the same outline-plus-fill
                // image as the view.
                if(canvasBitmap != null) {
                    if (isHalfAlphanumeric(str1)) {//半角のセンター
                        mPaint.setTextSize(mTmp2);
                        canvasBitmap.drawText(str1, letterWidth, setY - setY/10, mPaint);
                        mPaint.setTextSize(mTextSize);

                    } else {
                        canvasBitmap.drawText(str1, letterWidth, setY, mPaint);
                    }
                }

                // Matters only for non-centred text; the centred branch recomputes letterWidth
                // from widthAll.
                letterWidth = letterWidth + width;
                charaPos = charaPos + mCharaSize;

            }
            // Zeroed so the next draw's measuring starts from 0.
            input_text_length = 0;
        }
    }

    /**
     * Integer division: charHeight(3, 100) is 33, and a size of 0 throws ArithmeticException.
     */
    public int charHeight(int size,int height) {
        return (height/size);
    }

    /**
     * Offset that centres a height inside a cell, e.g. (40, 30) gives 5.
     */
    public int oneCharHeight(int oneCharSize,int height) {
        return (oneCharSize/2) - (height/2);
    }

    /**
     * pos must lie in 0..length−1, or charAt throws.
     */
    public String getOneMessage(int pos){

        return String.valueOf(mMessage.charAt(pos));
    }


    /**
     * A simpler layout onto mCanvas. Every char advances by exactly the text size, and the
     * baseline sits an eighth of the height above the bottom. Only the fill paint is used.
     */
    private void setName() {


        int firstX;
        int length = mMessage.length();
        if(mYose == 0){
            firstX = mCanvas.getWidth()/2;
        }else{
            firstX = 0;
        }

        mCanvasHeight = mCanvas.getHeight();

        if (length > 0) {
            //x座標をスライドさせていく用の変数を定義

            mTextSize       = mCanvas.getHeight();
            int fontsizeRab = (mTextSize * length / 2);         //フォントサイズの半分の長さ×文字数の半分
            int setY = mCanvas.getHeight() - (mTextSize / 8);



            mCharaSize      = mTextSize;
            int charaPos    = mTextSize;
            int yHalf       = setY / 2;
            int fontsizeRabSum = (mTextSize * length);
            int canvasWidth = mCanvas.getWidth();


            // Example: height 100, width 500, 8 chars give 800. The size falls to 62 (496), and
            // setY becomes 50 + 31 − 7 = 74.
            if(fontsizeRabSum > canvasWidth) {
                while(fontsizeRabSum > canvasWidth) {

                    mTextSize = mTextSize - 1;
                    fontsizeRabSum = (mTextSize * length);
                }
                setY = mCanvas.getHeight()/2+mTextSize/2 - (mTextSize/8);
            }

            mPaint.setTextSize(mTextSize);

            for(int pos = 0; pos < length; pos++) {
                String str1 = getOneMessage(pos);

                mHeightCheck = mPadding + charaPos;
                yHalf = setY / 2;

                int letterWidth = firstX  + (mTextSize * pos);
                if(mYose == 0){
                    // Centring subtracts half of size × count, e.g. 250 + 62·pos − 248.
                    letterWidth = firstX  + (mTextSize * pos) - (mTextSize * length / 2);
                }

                if(mFont != null && !mFont.equals("")) {
                    mPaint.setTypeface(mFont);
                }

                mCanvas.drawText(str1, letterWidth, setY, mPaint);

                charaPos = charaPos + mCharaSize;

            }
        }
    }

    /**
     * Rounds the measured advance up, so summed widths can exceed the exact total by under a pixel
     * per char.
     */
    private int getTextWidth(Paint paint, String str) {
        return (int) Math.ceil(paint.measureText(str));
    }

    /**
     * Height is |ascent| + |descent| + |leading|, rounded up.
     */
    private int getTextHeight(Paint paint) {
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        float top = fontmetrics.top;
        float bottom = fontmetrics.bottom;
        return (int)Math.ceil(Math.abs(fontmetrics.ascent) + Math.abs(fontmetrics.descent) + Math.abs(fontmetrics.leading));
    }


    public void setSelection(int index) {
        super.setSelection(index);
    }

    public void setStroke(int stroke) {
        mStroke = stroke;

        invalidate();

    }
    /**
     * Also stores the colour in mStrokeColor, so it survives the paint rebuild in onTextChanged.
     */
    public void setStrokeColor(int stroke) {
        if (mStkPaint != null) {
            mStkPaint.setColor(stroke);
        }
        mStrokeColor = stroke;
        invalidate();
    }

    /**
     * The radius goes straight to setShadowLayer with zero offset; the colour is parsed only at
     * draw time.
     */
    public void setShadow(String color,float radius) {
        mShadowColor = color;

        mRadius = radius;

        invalidate();

    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
    }

    /**
     * Consumes each long press by returning true without calling super, so the default long-click
     * handling does not run.
     */
    @Override
    public boolean performLongClick() {
        //何もしない
        return true;
    }

    /**
     * True for a non-empty run of ASCII letters and digits, or for exactly one of the listed
     * symbols, including the yen sign. Other chars, such as full-width or Japanese ones, give
     * false. Each check returns as soon as it matches.
     */
    private boolean isHalfAlphanumeric(String item){
        boolean replaceFlg = false;
        if(Pattern.matches("^[0-9a-zA-Z]+$",item)){
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\.", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\,", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\$", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\%", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\@", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\#", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\!", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\&", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\^", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\*", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\+", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\-", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\_", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\?", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\:", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\;", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\\u00A5", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\{", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\}", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\[", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\]", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\(", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\)", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        if (Pattern.matches("\\~", item)) {
            replaceFlg = true;
            return replaceFlg;
        }
        return replaceFlg;
    }

}
