/*
 * Draws the typed name as a horizontal row of separately placed glyphs in place of EditText's own
 * text drawing, and paints the same glyphs into off-screen bitmaps that callers read after a draw.
 * onTextChanged keeps a copy of the text with surrogate units removed and rebuilds the fill and
 * stroke paints. The colour, typeface, alignment, stroke and size setters change that shared paint
 * state and invalidate, and onDraw reads it on the next pass. onDraw sizes the text from the view
 * height, shrinks it to fit the width, optionally swaps in a one-shot size from setTextSize, then
 * draws each character with an optional outline.
 */
package com.evvavex.biziseal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * mPaint and the other paints stay null until the first non-empty text change builds them, so the
 * setters that touch them check mPaint first.
 */
public class YokoNameTextView extends EditText {
    /**
     * Copy of the text that is actually drawn and returned by GetText; every UTF-16 surrogate unit
     * is removed, so it can be shorter than getText().
     */
    private String mMessage = "";
    private String mMessagePlus = "";

    private Paint mPaint;
    private Paint mStkPaint;
    private Paint mPaintSashifuda;
    private Paint mStkPaintSashifuda;
    /**
     * Alignment mode: 0 centres the glyph run on the view width; any other value starts at x = 0
     * and advances left to right.
     */
    private int mYose;
    private Typeface mFont;
    /**
     * onDraw overwrites this from the canvas height on every non-empty draw, so the initial 40
     * only affects onTextChanged's padding check and GetTextSize before the first draw.
     */
    private int mTextSize = 40;
    private int mHeightCheck = 0;

    private int mCharaSize = 40;
    private int mStroke;
    private int mStrokeColor;
    private int mCanvasHeight = 0;

    private int mOneHeight = 40;
    private Bitmap mTextBitmap;
    private Canvas mCanvas;
    private int mPadding = 200;

    private Context mContext;
    private int mCanvasWidthSizeAdjuster = 0;

    /**
     * One-shot request: the next non-empty draw uses mCanvasWidthSizeAdjuster as the size and then
     * clears the flag, so later draws go back to automatic sizing.
     */
    private boolean mSetTextSizeFlag = false;
    private int mSetTextSizeCanvasWidth = 0;

    private int mBeforeLength = 0;

    /**
     * Receives only outline strokes drawn at mTextSizeSashifuda; it is recreated on each non-empty
     * draw, like mTextBitmap.
     */
    private Bitmap mTextSashifudaBitmap;

    private int mIndex = -1;
    /**
     * 差し札設定合わせ
     */
    private int mTextSizeSashifuda=592;
    private int mCanvasSizeSashifuda=642;


    /**
     * Running sum of glyph widths used inside onDraw; onDraw resets it to 0 at the end, which the
     * measuring loop relies on because it adds to the current value.
     */
    int input_text_length = 0;
    int mInputTextSize = 0;


    public YokoNameTextView(Context context)
    {
        super(context);
        mContext = context;
        init(context, null, 0);
    }


    public YokoNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs, 0);
    }

    public YokoNameTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context, attrs, defStyle);
    }

    /**
     * Returns the filtered copy, not the editable contents; for example, input with an emoji
     * between two letters gives back only the two letters.
     */
    public String  GetText()
    {
        return mMessage;
    }


    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }



    /**
     * Null until the first draw with non-empty text; clearing the text does not clear it, so the
     * last drawn name stays available.
     */
    public Bitmap getTextBitmap()
    {
        return mTextBitmap;
    }

    public Bitmap getTextBitmapSashifuda()
    {
        return mTextSashifudaBitmap;
    }

    /**
     * Keeps mMessage in step with the edit and prepares the paints that onDraw needs; it runs
     * before any draw of the new text.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        //サロゲートペアの文字の場合表示サイズがother cjk と同じに認識されるので対応
        if (mMessage != null) {
            int beforeLength = mMessage.length();
        }
        if (text != null) {
            int textLength = text.length();
        }

        mMessage = text.toString();

        //サロゲートペア文字はカット
        if( text.length() > 0 ) {
            // Each surrogate unit is tested and dropped on its own, so a character outside the BMP
            // loses both halves. Empty text skips this block, which leaves mMessage empty and the
            // paints unchanged.
            StringBuilder stringBuilder = new StringBuilder();
            for(int i = 0; i < mMessage.length(); i++) {
                char c = mMessage.charAt(i);
                if(String.valueOf(c).matches("[\\uD800-\\uDFFF]") ) {
                }else{
                    stringBuilder.append(c);
                }
            }
            mMessage = stringBuilder.toString();


            // Paints are rebuilt on every non-empty change and the fill color, stroke color and
            // font are applied again here.
            Paint oldPaint = mPaint;
            Paint oldPaintSashifuda = mPaintSashifuda;
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mStkPaint = new Paint();
            mStkPaint.setAntiAlias(true);
            mStkPaint.setColor(mStrokeColor);

            mPaintSashifuda = new Paint();
            mPaintSashifuda.setAntiAlias(true);
            mStkPaintSashifuda = new Paint();
            mStkPaintSashifuda.setAntiAlias(true);
            // Before the first non-empty text there is no old paint, so a colour given to
            // setTextColor earlier is not carried over and the fill paints start with Paint's
            // default black.
            if (oldPaint != null) {
                mPaint.setColor(oldPaint.getColor());
                mPaintSashifuda.setColor(oldPaintSashifuda.getColor());
            }

            int length = mMessage.length();
            // Padding grows with the size only while the size exceeds the character count: size 40
            // with 5 characters gives 240, otherwise 200.
            if(mTextSize > length) {
                mPadding = mTextSize + 200;
            }else{
                mPadding = 200;
            }

            // Only the view paints get the typeface here; the sashifuda paints receive mFont
            // inside onDraw's drawing loop.
            if(mFont != null) {
                mPaint.setTypeface(mFont);
                mStkPaint.setTypeface(mFont);
            }
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);

        // A typeface set before the first non-empty text is kept in mFont, which onTextChanged
        // copies into the new paints.
        if(tf != null) {
            mFont = tf;
        }
        // A null typeface still reaches super, but mFont and the paints keep the previous one.
        if(tf != null && mPaint != null) {
            mPaint.setTypeface(tf);
            mStkPaint.setTypeface(tf);

            mPaintSashifuda.setTypeface(tf);
            mStkPaintSashifuda.setTypeface(tf);
        }
    }

    /**
     * Updates both TextView's colour and the drawing paints; the paints are skipped while they are
     * still null.
     */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);

        if(mPaint != null)
        {
            mPaint.setColor(color);
            mPaintSashifuda.setColor(color);
        }
    }

    /**
     * Changes only the drawing paints and redraws; TextView's own text colour is left as it was.
     */
    public void setTextColor2(int color)
    {
         if(mPaint != null)
        {
            mPaint.setColor(color);
            mPaintSashifuda.setColor(color);
        }
        invalidate();
    }

    public void setAlignment(int idx)
    {
        mYose = idx;
        invalidate();
    }

    /**
     * Like setAlignment but without a redraw, so the change appears at the next draw triggered
     * elsewhere.
     */
    public void setAlignmentSetting(int idx)
    {
        mYose = idx;
    }


    /**
     * setTextSizeDown, setTextSizeUp and setTextSize behave the same way: they store the size
     * override, arm the flag and redraw.
     */
    public void setTextSizeDown(int size)
    {
        mCanvasWidthSizeAdjuster = size;
        mSetTextSizeFlag = true;
        invalidate();
    }

    public void setTextSizeUp(int size)
    {
        mCanvasWidthSizeAdjuster = size;
        mSetTextSizeFlag = true;
        invalidate();
    }

    /**
     * The int parameter makes this an overload, not an override of TextView.setTextSize(float), so
     * the widget's own text size is untouched.
     */
    public void setTextSize(int size)
    {
        mCanvasWidthSizeAdjuster = size;
        mSetTextSizeFlag = true;
        invalidate();
    }

    /**
     * Re-arms the override with the last stored mCanvasWidthSizeAdjuster without requesting a
     * redraw.
     */
    public void setTextSizeFlag()
    {
        mSetTextSizeFlag = true;
    }

    /**
     * After a draw this is the size last used for the glyphs, which may be an override value.
     */
    public int GetTextSize()
    {
        return mTextSize;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    /**
     * super.onDraw is not called, so TextView's own text and cursor are not painted; only the
     * glyphs drawn here appear over the background.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int length = mMessage.length();
        int current_X_position = 0;

        // 0 = centered
        if( mYose == 0)
            current_X_position = canvas.getWidth() / 2;


        mCanvasHeight = canvas.getHeight();

        if (length > 0) {
            // The glyph size starts as the full view height, and the baseline sits a fifth of that
            // above the bottom: height 200 gives a baseline of 160.
            mTextSize = canvas.getHeight();

            int high = canvas.getHeight() - mTextSize / 5;

            //横用
            int one_high = high;

            int standardWidth = canvas.getWidth();

            Canvas sashifudaCanvas = null;
            Canvas textCanvas;
            if ( standardWidth > 0 && canvas.getHeight() > 0 ) {
                // Both bitmaps are reallocated at the view size on every non-empty draw. A zero
                // width or height keeps the previous bitmaps and leaves both off-screen canvases
                // null, so nothing is drawn into them.
                mTextBitmap = Bitmap.createBitmap(canvas.getWidth(), mCanvasHeight, Bitmap.Config.ARGB_8888);
                textCanvas = new Canvas(mTextBitmap);
            } else {
                textCanvas = null;
            }

            if( canvas.getWidth() > 0 && canvas.getHeight() > 0 ) {
                mTextSashifudaBitmap = Bitmap.createBitmap(canvas.getWidth(), mCanvasHeight, Bitmap.Config.ARGB_8888);
                sashifudaCanvas = new Canvas(mTextSashifudaBitmap);
            }
            int charaSizeSum = mTextSize;
            mCharaSize = charaSizeSum;
            int initHigh = high / 2;
            int allSize = mTextSize * length / 2;

            int dispWidth = canvas.getWidth();

            // Fixed margin below the height: 200 becomes 150 and 100 becomes 70.
            if( mTextSize > 120 )
                mTextSize -= 50;
            else
                mTextSize -= 30;

            mPaint.setTextSize(mTextSize);
            mStkPaint.setTextSize(mTextSize);

            // The outline paints for the sashifuda bitmap always use the fixed mTextSizeSashifuda,
            // whatever the view size.
            mPaintSashifuda.setTextSize(mTextSizeSashifuda);
            mStkPaintSashifuda.setTextSize(mTextSizeSashifuda);

            for( int i = 0; i < length; i++) {
                //下位行になり幅が縮む文字に対応
                String one_str = getOneMessage(i);
                int widthTextSize = getTextWidth(mPaint, one_str);
                int heightTextSize = getTextHeight(mPaint);
                //@ 幅合わせはテキスト調整
                input_text_length += widthTextSize;
            }
            // Fit by the average width ratio: three glyphs 150 wide at size 150 on a 300 px view
            // give a rate of 1.0, and the loop stops at size 100. The baseline then becomes 100 +
            // 50 - 12 = 138 for a view height of 200.
            if( input_text_length > dispWidth )
            {
                //1文字の平均幅を求める
                mInputTextSize = input_text_length / length;
                double rate = (double)mInputTextSize / (double)mTextSize;
                while (input_text_length > dispWidth) {
                    mTextSize--;
                    mInputTextSize = (int) (rate * (double)mTextSize);
                    input_text_length = mInputTextSize * length;
                }
                int baseHight = canvas.getHeight() / 2;
                int textSize = mTextSize / 2;
                int center = textSize - mTextSize/8;
                high = baseHight + center;
            }



            mPaint.setTextSize(mTextSize);
            mStkPaint.setTextSize(mTextSize);
            // An override replaces the fitted size for this draw only and recentres the baseline
            // the same way.
            if( mSetTextSizeFlag )
            {
                mTextSize = mCanvasWidthSizeAdjuster;
                mPaint.setTextSize(mTextSize);
                mStkPaint.setTextSize(mTextSize);

                int baseHight = canvas.getHeight() / 2;
                int textSize = mTextSize / 2;
                int center = textSize - mTextSize/8;
                high = baseHight + center;

                mSetTextSizeFlag = false;
            }



            // Letters, digits and the listed symbols are drawn at three quarters of the size (100
            // gives 75) and raised by a sixth of the baseline.
            int mojiKuizure =  (mTextSize - mTextSize/4);
            int allCnt = 0;
            int x_position = 0;
            for (int i = 0; i < length; i++) {
                String one_str = getOneMessage(i);
                int widthTextSize = getTextWidth(mPaint, one_str);
                int heightTextSize = getTextHeight(mPaint);
                mHeightCheck = mPadding + charaSizeSum;

                int oneHigh = one_high / 2;
                int oneSize = mTextSize / 1;

                // x is the sum of the earlier widths plus the centre minus half of
                // input_text_length. For widths 40 and 60 on a 300 px view, the glyphs land at x =
                // 100 and x = 140. input_text_length is the value measured or estimated before an
                // override, not re-measured at the final size.
                if (mYose == 0) {
                    allCnt += widthTextSize;
                    int center = widthTextSize * length / 2;
                    x_position = allCnt + current_X_position - widthTextSize - (input_text_length / 2);
                }

                int oneSize2 = (mTextSize * length) / 2;

                if(mFont != null && !mFont.equals(""))
                {
                    mPaint.setTypeface(mFont);
                    mStkPaint.setTypeface(mFont);

                    mPaintSashifuda.setTypeface(mFont);
                    mStkPaintSashifuda.setTypeface(mFont);
                }

                // The stroke width is the size divided by mStroke in integer arithmetic, for
                // example 100 / 10 = 10. The stroke is drawn before the fill so that the fill
                // covers its inner half.
                if (mStroke > 0) {
                    int color = mStkPaint.getColor();
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth((mTextSize) / mStroke);

                    if (isHalfAlphanumeric(one_str)) {
                        mStkPaint.setTextSize(mojiKuizure);
                        canvas.drawText(one_str, x_position, high - (high/6), mStkPaint);
                        mStkPaint.setTextSize(mTextSize);
                    } else {
                        canvas.drawText(one_str, x_position, high, mStkPaint);
                    }
                    if (textCanvas != null ) {
                        if (isHalfAlphanumeric(one_str)) {
                            mStkPaint.setTextSize(mojiKuizure);
                            textCanvas.drawText(one_str, x_position, high - (high/6), mStkPaint);
                            mStkPaint.setTextSize(mTextSize);
                        } else {
                            textCanvas.drawText(one_str, x_position, high, mStkPaint);
                        }
                    }

                    // The sashifuda bitmap uses the same x and baseline as the view but its own
                    // large size and stroke width.
                    if (sashifudaCanvas != null )
                    {
                        mStkPaintSashifuda.setStyle(Paint.Style.STROKE);
                        mStkPaintSashifuda.setStrokeWidth((mTextSizeSashifuda) / mStroke);

                        if (isHalfAlphanumeric(one_str)) {
                            mStkPaintSashifuda.setTextSize(mTextSizeSashifuda - mTextSizeSashifuda/4);
                            sashifudaCanvas.drawText(one_str, x_position, high - (high/6), mStkPaintSashifuda);
                            mStkPaintSashifuda.setTextSize(mTextSizeSashifuda);
                        } else {
                            sashifudaCanvas.drawText(one_str, x_position, high, mStkPaintSashifuda);
                        }
                    }
                }


                // The fill goes only onto the view canvas and mTextBitmap; the sashifuda bitmap
                // holds just the stroke pass above.
                if (isHalfAlphanumeric(one_str)) {
                    mPaint.setTextSize(mojiKuizure);
                    canvas.drawText(one_str, x_position, high - (high/6), mPaint);
                    mPaint.setTextSize(mTextSize);
                } else {
                    canvas.drawText(one_str, x_position, high, mPaint);
                }

                if (textCanvas != null ) {
                    if (isHalfAlphanumeric(one_str)) {
                        mPaint.setTextSize(mojiKuizure);
                        textCanvas.drawText(one_str, x_position, high - (high/6), mPaint);
                        mPaint.setTextSize(mTextSize);
                    } else {
                        textCanvas.drawText(one_str, x_position, high, mPaint);
                    }
                }


                // This only matters when mYose is not 0; centred mode recomputes x from allCnt on
                // each pass.
                x_position += widthTextSize;

                charaSizeSum = charaSizeSum + mCharaSize;
            }

//            @加算
            input_text_length = 0;

        }
    }

    /**
     * Integer division: 100 over 3 gives 33; a max of 0 throws ArithmeticException.
     */
    public int charHeight(int max, int textSize)
    {
        return textSize / max;
    }

    /**
     * Offset that centres one item in a span: allSize 100 and oneSize 40 give 30.
     */
    public int oneCharHeight(int allSize, int oneSize)
    {
        return (allSize / 2) - (oneSize / 2);
    }

    /**
     * Throws StringIndexOutOfBoundsException for an index outside mMessage.
     */
    public String getOneMessage(int num)
    {
        return String.valueOf(mMessage.charAt(num));
    }

    /**
     * Lays the glyphs out as fixed-width cells, each mTextSize wide, on mCanvas, with the baseline
     * an eighth of the height above the bottom.
     */
    private void setName() {
        int length = mMessage.length();
        int baseX = 0;

        if( mYose == 0)
            baseX = mCanvas.getWidth() / 2;

        mCanvasHeight = mCanvas.getHeight();
        if (length > 0) {

            mTextSize = mCanvas.getHeight();

            int charaSizeSum = mTextSize;
            int high = mCanvas.getHeight() - charaSizeSum / 8;
            mCharaSize = charaSizeSum;
            int initHigh = high / 2;
            int allSize = charaSizeSum * length / 2;

            int totalWidthSize = charaSizeSum * length;
            int dispWidth = mCanvas.getWidth();

            //余剰幅のほうが以上の場合はTextSizeを調整
            if (totalWidthSize > dispWidth) {
                // Lowers the size by one until size times length fits the width: width 300, height
                // 200 and 4 characters end at 75.
                while (true) {
                    if (totalWidthSize > dispWidth) {
                        totalWidthSize = --mTextSize * length;
                    } else {
                        break;
                    }
                }
                int baseHight = mCanvas.getHeight() / 2;
                int textSize = mTextSize / 2;
                int center = textSize - mTextSize/8;
                high = baseHight + center;
            }

            mPaint.setTextSize(mTextSize);

            for (int i = 0; i < length; i++) {
                String one_str = getOneMessage(i);
                mHeightCheck = mPadding + charaSizeSum;

                int oneHigh = high / 2;

                // Centred mode shifts the row left by half its total cell width, so 4 cells of 75
                // on width 300 start at x = 0.
                int x_position = (i * mTextSize) + baseX;
                if (mYose == 0) {
                    x_position = (i * mTextSize) + baseX - (mTextSize * length / 2);
                }

                int oneSize4 = (mTextSize * length) / 2;

                if(mFont != null && !mFont.equals(""))
                {
                    mPaint.setTypeface(mFont);
                }


                mCanvas.drawText(one_str, x_position, high, mPaint);

                charaSizeSum = charaSizeSum + mCharaSize;
            }
        }
    }

    /**
     * Rounds up so that the summed widths never fall short of the real advance.
     */
    private int getTextWidth(Paint p, String str) {
        return (int) Math.ceil(p.measureText(str));
    }

    /**
     * Line height from the absolute ascent, descent and leading, rounded up.
     */
    private int getTextHeight(Paint p){
        int iRet = 0;
        int top = 0;
        int bottom = 0;

        Paint.FontMetrics fm = p.getFontMetrics();
        top = (int)fm.top;
        bottom = (int)fm.bottom;

        iRet = (int)Math.ceil(Math.abs(fm.ascent) + Math.abs(fm.descent) + Math.abs(fm.leading));

        return iRet;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
    }


    /**
     * Returns true without calling super, so long presses count as handled and EditText's
     * selection handling does not run.
     */
    @Override
    public boolean performLongClick()
    {
        return true;
    }

    @Override
    public void setSelection(int index)
    {
        super.setSelection(index);
    }

    /**
     * num is a divisor of the text size, so a larger value gives a thinner outline; 0 or below
     * disables the outline.
     */
    public void setStroke(int num)
    {
        mStroke = num;
        invalidate();
    }

    /**
     * mStrokeColor is kept because onTextChanged builds a fresh stroke paint from it on each
     * non-empty change.
     */
    public void setStrokeColor(int num)
    {
        if( mStkPaint != null )
            mStkPaint.setColor(num);

        mStrokeColor = num;
        invalidate();
    }

    /**
     * True when the string is made only of ASCII letters and digits, or is exactly one of the
     * listed symbols; onDraw passes a single character each time.
     */
    private boolean isHalfAlphanumeric(String code) {
        if (Pattern.matches("^[0-9a-zA-Z]+$", code)) {
            return true;
        } else	if (Pattern.matches("\\.", code)) {
            return true;
        } else	if (Pattern.matches("\\,", code)) {
            return true;
        } else	if (Pattern.matches("\\$", code)) {
            return true;
        } else	if (Pattern.matches("\\%", code)) {
            return true;
        } else	if (Pattern.matches("\\@", code)) {
            return true;
        } else	if (Pattern.matches("\\#", code)) {
            return true;
        } else	if (Pattern.matches("\\!", code)) {
            return true;
        } else	if (Pattern.matches("\\&", code)) {
            return true;
        } else	if (Pattern.matches("\\^", code)) {
            return true;
        } else	if (Pattern.matches("\\*", code)) {
            return true;
        } else	if (Pattern.matches("\\+", code)) {
            return true;
        } else	if (Pattern.matches("\\-", code)) {
            return true;
        } else	if (Pattern.matches("\\_", code)) {
            return true;
        } else	if (Pattern.matches("\\?", code)) {
            return true;
        } else	if (Pattern.matches("\\:", code)) {
            return true;
        } else	if (Pattern.matches("\\;", code)) {
            return true;
        } else	if (Pattern.matches("\\¥", code)) {
            return true;
        } else	if (Pattern.matches("\\{", code)) {
            return true;
        } else	if (Pattern.matches("\\}", code)) {
            return true;
        } else	if (Pattern.matches("\\[", code)) {
            return true;
        } else	if (Pattern.matches("\\]", code)) {
            return true;
        } else	if (Pattern.matches("\\(", code)) {
            return true;
        } else	if (Pattern.matches("\\)", code)) {
            return true;
        } else	if (Pattern.matches("\\~", code)) {
            return true;
        }
        return false;
    }
}
