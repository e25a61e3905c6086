/*
 * Renders the entered text vertically, one character per row, drawing each character onto the
 * view's own canvas and, in the same pass, into two offscreen bitmaps: mTextBitmap, sized like the
 * view, and mTextSashifudaBitmap, which is mCanvasSizeSashifuda wide and that many pixels tall per
 * character. onTextChanged turns each edit into mMessage with surrogate chars removed and rebuilds
 * the fill and outline paints, carrying over mFont, mStrokeColor and the previous fill color. The
 * color, typeface, stroke and alignment setters adjust those paints or fields, and onDraw reads
 * them to pick a font size, the baseline of each row and the outline width. The paints exist only
 * after the first non-empty text change, so until then setStrokeColor and setTypeface only record
 * mStrokeColor and mFont, and fill colors given to setTextColor or setTextColor2 reach no paint.
 * onDraw does not call the superclass, so this layout replaces the EditText's own text rendering.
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

public class TateTextView extends EditText {
    /** シャチハタメッセージ */
    private Bitmap mTextSashifudaBitmap;
    /** テキスト表示 */
    private Bitmap mTextBitmap;
    /**
     * Fill paint for the view canvas and mTextBitmap; null until the first non-empty text change,
     * and methods that test only mPaint for null rely on the other paints being created alongside
     * it in onTextChanged.
     */
    private Paint mPaint;
    /**
     * Outline paint drawn under mPaint whenever mStroke is positive.
     */
    private Paint mStkPaint;
    private Paint mPaintRotate;
    // シャチハタ
    private Paint mPaintSashifuda;
    /**
     * Outline paint for mTextSashifudaBitmap, sized from mTextSizeSashifuda rather than mTextSize.
     */
    private Paint mStkPaintSashifuda;
    /**
     * Last non-null typeface passed to setTypeface; applied to every new set of paints.
     */
    private Typeface mFont;
    /**
     * Kept as a field because onTextChanged builds new outline paints from this value instead of
     * reading the old outline paint.
     */
    private int mStrokeColor;
    /**
     * An mStroke of 0 turns the outline off; 9, 12, 15, 20 and 30 also shrink the glyphs and the
     * row step, and any positive value is a divisor for the outline width. An mYose of 0 centers
     * the rows vertically, and any other value keeps them at the top.
     */
    private int mStroke, mYose;
    /**
     * Text that onDraw lays out, one row per char; when it is empty nothing is drawn.
     */
    private String mMessage = "";
    private String mMessagePlus = "";
    private Context mContext;
    /**
     * Reset to the canvas width minus 80 on every draw, then possibly shrunk to fit the height.
     */
    private int mTextSize = 40;
    private int mHeightCheck = 0;
    private int mCharaSize = 40;
    private int mCanvasHeight = 0;
    private int mOneHeight = 40;
    private int mPadding = 200;
    private int mTextWidthPos;
    /**
     * Set while a long-vowel mark is drawn with the canvases rotated, so the matching restore runs
     * right after that character.
     */
    private boolean mRotateFlag = false;
    // シャチハタ
    /** シャチハタの文字サイズ */
    private int mTextSizeSashifuda = 542;
    /** シャチハタ領域の幅・高さ */
    private int mCanvasSizeSashifuda = 632;
    /** シャチハタの文字フォント */
    private String mFontName = "";

    public TateTextView(Context context) {
        super(context);
        mContext = context;
        init(mContext, null, 0);
    }

    public TateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(mContext, attrs, 0);
    }

    public TateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(mContext, attrs, defStyleAttr);
    }

    /**
     * Replaces mMessage only: no surrogate filtering, no paint creation and no invalidate, and the
     * next onTextChanged overwrites it.
     */
    public void SetText(Editable text){
        mMessage = text.toString();
    }

    /**
     * Returns mMessage, the filtered text onDraw uses, which can differ from the EditText's own
     * content once surrogates are removed or SetText was used.
     */
    public String GetText(){
        return mMessage;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

    }
    /**
     * The font is kept in mFont and reaches the paints once they exist. onTextChanged copies mFont
     * into each new set of paints.
     */
    public void setTypeface(Typeface font){
        super.setTypeface(font);
        // A null font leaves mFont as it was.
        if(font != null){
            mFont = font;
        }
        // Checking mPaint alone is enough because onTextChanged creates all four paints together.
        if(font != null && mPaint != null){
            mPaint.setTypeface(font);
            mStkPaint.setTypeface(font);
            // シャチハタ
            mPaintSashifuda.setTypeface(font);
            mStkPaintSashifuda.setTypeface(font);
        }
    }

    /**
     * Returns mFont, which stays null until a font is set.
     */
    public Typeface getTypeface() {
        super.getTypeface();
        return mFont;
    }

    /**
     * Also updates the EditText's own color but does not invalidate; the outline paints keep their
     * color.
     */
    public void setTextColor(int color) {
        super.setTextColor(color);
        if(mPaint != null) {
            mPaint.setColor(color);

            // シャチハタ
            mPaintSashifuda.setColor(color);
        }
    }
    /**
     * Changes only the two fill paints, not the EditText's own color, and then redraws.
     */
    public void setTextColor2(int color){
        if(mPaint != null) {
            mPaint.setColor(color);

            // シャチハタ
            mPaintSashifuda.setColor(color);
        }
        invalidate();
    }
    public void setStrokeColor(int color){
        if(mStkPaint != null) {
            mStkPaint.setColor(color);
            // シャチハタ
            mStkPaintSashifuda.setColor(color);
        }
        // Stored even when the paints don't exist yet, so the next onTextChanged gives the new
        // outline paints this color.
        mStrokeColor = color;
        invalidate();
    }

    /**
     * Reports every long click as handled without running the superclass's long-click handling.
     */
    public boolean performLongClick() {
        return true;
    }

    /**
     * Null until a draw with non-empty text on a canvas of positive size; after that, the bitmap
     * from the latest such draw.
     */
    public Bitmap getTextBitmap(){
        return mTextBitmap;
    }

    /**
     * Null until the first draw with non-empty text and existing paints.
     */
    public Bitmap getTextBitmapSashifuda(){ return mTextSashifudaBitmap; }

    /**
     * The size is reset to 542 first so repeated calls don't subtract twice; each of the four
     * listed names lowers it to 462, and any other name or null keeps 542. Only the text in
     * mTextSashifudaBitmap is affected, starting with the next draw.
     */
    public void setFontName(String fontName){
        // シャチハタ
        mTextSizeSashifuda = 542;
        mFontName = fontName;
        if(mFontName != null) {
            if (mFontName.equals("BLKCHCRY.TTF")) {
                mTextSizeSashifuda -= 80;
            } else if (mFontName.equals("COLWELL_.ttf")) {
                mTextSizeSashifuda -= 80;
            } else if (mFontName.equals("INSULA__.ttf")) {
                mTextSizeSashifuda -= 80;
            } else if (mFontName.equals("Pacifico.ttf")) {
                mTextSizeSashifuda -= 80;
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs on every edit. For non-empty text all paints are replaced with fresh ones, and only
        // mStrokeColor, mFont and the previous fill color are carried into them.
        mMessage = text.toString();
        // Empty text leaves mMessage empty and the old paints in place, so onDraw draws nothing.
        if (text.length() > 0) {
            // mMessageから 制御文字(サロゲートペア)を削除
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mMessage.length(); i++) {
                char ch = mMessage.charAt(i);
                // The pattern matches one char in the surrogate range, so both halves of every
                // pair are dropped and a character outside the Basic Multilingual Plane produces
                // no row; each remaining char is a whole character that getOneMessage can cut out
                // alone.
                if (!String.valueOf(ch).matches("[\\uD800-\\uDFFF]")) {
                    sb.append(ch);
                }
            }
            mMessage = sb.toString();

            // Keeps the previous fill paint so its color survives the rebuild; the first rebuild
            // has no previous paint and leaves Paint's default color.
            Paint oldPaint = mPaint;
            mPaint = new Paint();
            mStkPaint = new Paint();
            mPaintRotate = new Paint();
            mPaint.setAntiAlias(true);
            mStkPaint.setAntiAlias(true);
            mPaintRotate.setAntiAlias(true);

            // シャチハタ
            mPaintSashifuda = new Paint();
            mPaintSashifuda.setAntiAlias(true);
            mStkPaintSashifuda = new Paint();
            mStkPaintSashifuda.setAntiAlias(true);
            if (oldPaint != null) {
                mPaint.setColor(oldPaint.getColor());
                mPaintSashifuda.setColor(oldPaint.getColor());
            }

            mStkPaint.setColor(mStrokeColor);
            // シャチハタ
            mStkPaintSashifuda.setColor(mStrokeColor);

            int textLength = mMessage.length();

            if (mTextSize > textLength) {
                mPadding = 200 + mTextSize;
            } else {
                mPadding = 200;
            }

            if (mFont != null) {
                mPaint.setTypeface(mFont);
                mStkPaint.setTypeface(mFont);
                // シャチハタ
                mPaintSashifuda.setTypeface(mFont);
                mStkPaintSashifuda.setTypeface(mFont);
            }
        }
    }

    public void setAlignment(int yose) {
        mYose = yose;
        invalidate();
    }

    public void setAlignmentSetting(int yose) {
        mYose = yose;
    }

    public void setStroke(int Stroke) {
        mStroke = Stroke;
        invalidate();
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * With an empty message, or before the paints exist, nothing is drawn and both bitmaps keep
     * their previous contents.
     * Otherwise each draw allocates new bitmaps, and the getters return those from the latest
     * draw.
     */
    protected void onDraw(Canvas canvas) {
        // Row count, taken after surrogate removal.
        int max_length = mMessage.length();
        int y = canvas.getHeight();
        int x = canvas.getWidth() / 2;

        mTextWidthPos = 0;

        mCanvasHeight = canvas.getHeight();

        if (max_length > 0 && mPaint != null) {
            // Example: a 300 px wide canvas gives 220. Because the size is set fresh on each draw,
            // shrinking from earlier draws does not accumulate.
            mTextSize = canvas.getWidth() - 80;

            // シャチハタ
            Canvas canvas_rotate = null;
            // mTextBitmap is replaced only for a canvas of positive size; otherwise canvas_rotate
            // stays null and every draw into it is skipped. mTextSashifudaBitmap below is always
            // allocated, 632 by 632 per row with the default size.
            if (canvas.getWidth()>0 && canvas.getHeight()>0) {
                // ビットマップ作成-一回転済み
                mTextBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                // キャンバス作成-一回転済み
                canvas_rotate = new Canvas(mTextBitmap);
            }

            // ビットマップ作成-シャチハタ通常
            mTextSashifudaBitmap = Bitmap.createBitmap(this.mCanvasSizeSashifuda, this.mCanvasSizeSashifuda * max_length, Bitmap.Config.ARGB_8888);
            // キャンバス作成-シャチハタ通常
            Canvas canvas_sashifuda = new Canvas(mTextSashifudaBitmap);

            mCharaSize = mTextSize;

            // This works out to about height/2 + mTextSize*n/2 - 6(n-1), an estimate of the last
            // row's baseline. Example: height 1000, width 300 and 3 rows give 500 + 440 - 330 +
            // 208 = 818.
            int apic_y = y / 2 + mTextSize * (max_length - 1) - mTextSize * max_length / 2 + (mTextSize - ((max_length - 1) * 6));
            y = canvas.getHeight();
            // Shrinking runs only when n rows of mTextSize overflow the height. Example: height
            // 600, width 300 and 3 rows give 600 < 660; the loop stops at 208, where apic_y
            // reaches 600, and subtracting 12 leaves 196.
            if (y < mTextSize * max_length) {
                while (y < apic_y) {
                    mTextSize--;
                    apic_y = canvas.getHeight() / 2 + mTextSize * (max_length - 1) - mTextSize * max_length / 2 + (mTextSize - ((max_length - 1) * 6));
                }
                mTextWidthPos = 0;
                mTextSize = mTextSize - 12;
                x = canvas.getWidth() / 2;
                y = mTextSize / 2;
            }

            // Base sizes; the mStroke branches below override them for each character.
            mPaint.setTextSize(mTextSize);
            mStkPaint.setTextSize(mTextSize);
            // シャチハタ
            mPaintSashifuda.setTextSize(mTextSizeSashifuda);
            mStkPaintSashifuda.setTextSize(mTextSizeSashifuda);

            for (int i = 0; i < max_length; i++) {
                // 本体
                if (mStroke == 9) {
                    mStkPaint.setTextSize(mTextSize - 30);
                    mPaint.setTextSize(mTextSize - 30);
                    // シャチハタ
                    mStkPaintSashifuda.setTextSize(mTextSizeSashifuda - 80);
                    mPaintSashifuda.setTextSize(mTextSizeSashifuda - 80);
                }else if (mStroke == 12) {
                    mStkPaint.setTextSize(mTextSize - 28);
                    mPaint.setTextSize(mTextSize - 28);
                    // シャチハタ
                    mStkPaintSashifuda.setTextSize(mTextSizeSashifuda - 60);
                    mPaintSashifuda.setTextSize(mTextSizeSashifuda - 60);
                }else if (mStroke == 15) {
                    mStkPaint.setTextSize(mTextSize - 26);
                    mPaint.setTextSize(mTextSize - 26);
                    // シャチハタ
                    mStkPaintSashifuda.setTextSize(mTextSizeSashifuda - 40);
                    mPaintSashifuda.setTextSize(mTextSizeSashifuda - 40);
                }else if (mStroke == 20) {
                    mStkPaint.setTextSize(mTextSize - 24);
                    mPaint.setTextSize(mTextSize - 24);
                    // シャチハタ
                    mStkPaintSashifuda.setTextSize(mTextSizeSashifuda - 20);
                    mPaintSashifuda.setTextSize(mTextSizeSashifuda - 20);
                }else if (mStroke == 30) {
                    mStkPaint.setTextSize(mTextSize - 22);
                    mPaint.setTextSize(mTextSize - 22);
                    // シャチハタ
                    mStkPaintSashifuda.setTextSize(mTextSizeSashifuda - 10);
                    mPaintSashifuda.setTextSize(mTextSizeSashifuda - 10);
                }

                String str;

                str = getOneMessage(i);

                // Width of this glyph at the current fill size, used for horizontal centering and
                // for the half-width position below.
                int width = getTextWidth(mPaint, str);
                int height = getTextHeight(mPaint);

                // Left edge that centers the glyph horizontally on the view canvas.
                int w = canvas.getWidth() / 2 - width / 2;
                // The baseline of row i grows by a fixed step, and the step is tighter for the
                // listed outline values. Example: mTextSize 196 with mStroke 12 gives a step of
                // 182, so the baselines are 182, 364 and 546.
                int h = ((mTextSize - 10) * (i + 1));
                if (mStroke == 9) {
                    h = ((mTextSize - 15) * (i + 1));
                } else if (mStroke == 12) {
                    h = ((mTextSize - 14) * (i + 1));
                } else if (mStroke == 15) {
                    h = ((mTextSize - 13) * (i + 1));
                } else if (mStroke == 20) {
                    h = ((mTextSize - 12) * (i + 1));
                } else if (mStroke == 30) {
                    h = ((mTextSize - 11) * (i + 1));
                }

                // シャチハタ
                int width_sashi = canvas_sashifuda.getWidth() / 2 - mTextSizeSashifuda / 2;
                // Centers on the nominal glyph size rather than a measured width, so full-width
                // glyphs sit at the same x in every row.
                if (mStroke == 9) {
                    width_sashi = canvas_sashifuda.getWidth() / 2 - (mTextSizeSashifuda - 80) / 2;
                } else if (mStroke == 12) {
                    width_sashi = canvas_sashifuda.getWidth() / 2 - (mTextSizeSashifuda - 60) / 2;
                } else if (mStroke == 15) {
                    width_sashi = canvas_sashifuda.getWidth() / 2 - (mTextSizeSashifuda - 40) / 2;
                } else if (mStroke == 20) {
                    width_sashi = canvas_sashifuda.getWidth() / 2 - (mTextSizeSashifuda - 20) / 2;
                } else if (mStroke == 30) {
                    width_sashi = canvas_sashifuda.getWidth() / 2 - (mTextSizeSashifuda - 10) / 2;
                }

                // 半角文字 (ASCII, ¥, ‾, 半角カナ) は実際の文字幅から位置を求める
                if (str.charAt(0) <= '~' || str.charAt(0) == '\u00A5' || str.charAt(0) == '\u203E' || (str.charAt(0) >= '\uFF61' && str.charAt(0) <= '\uFF9F')) {
                    // Scales the glyph's view-canvas width into bitmap pixels and reduces it by
                    // how much narrower the glyph is than the nominal size. Example: a width of
                    // 100 on a 300 px canvas with size 542 gives 316 - 210.67 × 0.8155 ≈ 144.
                    width_sashi = (int) (canvas_sashifuda.getWidth() / 2 - (width * ((double) canvas_sashifuda.getWidth() / canvas.getWidth())) * (1 - (double) width / mTextSizeSashifuda));
                }

                // Rows in mTextSashifudaBitmap are spaced by the nominal size, and a single
                // character sits 40 px higher. Example: with size 542, two characters get
                // baselines 542 and 1084 in a 1264 px tall bitmap, and one character gets 502.
                int h_sashi = mTextSizeSashifuda;
                if (max_length == 1) {
                    h_sashi = mTextSizeSashifuda - 40;
                }
                h_sashi = h_sashi * (i + 1);

                int printPosition = canvas.getHeight();
                // Only an mYose of 0 shifts the rows, by half the height minus half the text
                // stack. Example: a height of 1000 with 3 rows of 220 shifts every row by 500 -
                // 330 = 170.
                if (mYose == 0) {
                    // 縦方向の中央寄せ
                    h = (int) (h + (printPosition / 2.0 - (double) max_length * mTextSize / 2.0));
                }

                // Reapplies mFont for each character whenever it is set.
                if (mFont != null && !mFont.equals("")) {
                    mPaint.setTypeface(mFont);
                    mStkPaint.setTypeface(mFont);
                    // シャチハタ
                    mPaintSashifuda.setTypeface(mFont);
                    mStkPaintSashifuda.setTypeface(mFont);
                }

                // The long-vowel mark is turned 90 degrees. The empty Rect's center is 0,0, so
                // each canvas pivots on the glyph's own origin, and all three canvases are saved
                // so the restore after drawing stays balanced.
                if (str.equals("ー")) {
                    // 回転処理
                    mRotateFlag = true;
                    Rect rect = new Rect();
                    canvas.save();
                    if (canvas_rotate != null) {
                        canvas_rotate.save();
                    }
                    canvas_sashifuda.save();
                    canvas.rotate(90, w + rect.exactCenterX(), h + rect.exactCenterY());
                    if (canvas_rotate != null) {
                        canvas_rotate.rotate(90, w + rect.exactCenterX(), h + rect.exactCenterY());
                    }
                    canvas_sashifuda.rotate(90, width_sashi + rect.exactCenterX(), h_sashi + rect.exactCenterY());

                    // 横幅の変動を吸収/相殺する (補正)
                    canvas.translate(-mTextSize + (mTextSize / 12), -mTextSize / 12);
                    if (canvas_rotate != null) {
                        canvas_rotate.translate(-mTextSize + (mTextSize / 12), -mTextSize / 12);
                    }
                    canvas_sashifuda.translate(-mTextSizeSashifuda + (mTextSizeSashifuda / 12), -mTextSizeSashifuda / 12);
                }

                // 全角文字
                if (str.charAt(0) > '~' && str.charAt(0) != '\u00A5' && str.charAt(0) != '\u203E' && !(str.charAt(0) >= '\uFF61' && str.charAt(0) <= '\uFF9F')) {
                    // Full-width branch: this test is the exact complement of the half-width test,
                    // and the outline width scales with the glyph. Example: mTextSize 196 with
                    // mStroke 12 gives 196 / 12 = 16 px. The outline is drawn before the fill, so
                    // the fill covers the inner half of the stroke.
                    if (mStroke > 0) {
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mTextSize / mStroke);
                        if (str.equals("ー")) {
                            canvas.drawText(str, w + 20, h, mStkPaint);
                        } else {
                            canvas.drawText(str, w, h, mStkPaint);
                        }
                        // 回転
                        if (canvas_rotate != null) {
                            if (str.equals("ー")) {
                                canvas_rotate.drawText(str, w + 20, h, mStkPaint);
                            } else {
                                canvas_rotate.drawText(str, w, h, mStkPaint);
                            }
                        }
                        // シャチハタ
                        mStkPaintSashifuda.setStyle(Paint.Style.STROKE);
                        mStkPaintSashifuda.setStrokeWidth(mTextSizeSashifuda / mStroke);
                        if (str.equals("ー") && mStroke > 0) {
                            canvas_sashifuda.drawText(str, width_sashi + 20, h_sashi, mStkPaintSashifuda);
                        } else {
                            canvas_sashifuda.drawText(str, width_sashi, h_sashi, mStkPaintSashifuda);
                        }
                    }

                    // The mark's 20 px shift applies only when mStroke is positive, matching the
                    // shifted outline; without an outline the mark is filled at w.
                    if (str.equals("ー") && mStroke > 0) {
                        canvas.drawText(str, w + 20, h, mPaint);
                    } else {
                        canvas.drawText(str, w, h, mPaint);
                    }
                    // 回転
                    if (canvas_rotate != null) {
                        if (str.equals("ー") && mStroke > 0) {
                            canvas_rotate.drawText(str, w + 20, h, mPaint);
                        } else {
                            canvas_rotate.drawText(str, w, h, mPaint);
                        }
                    }
                    // シャチハタ
                    if (str.equals("ー") && mStroke > 0) {
                        canvas_sashifuda.drawText(str, width_sashi + 20, h_sashi, mPaintSashifuda);
                    } else {
                        canvas_sashifuda.drawText(str, width_sashi, h_sashi, mPaintSashifuda);
                    }
                } else {
                    // Half-width branch: on the view canvases the outline width is mStroke pixels
                    // itself rather than a share of the glyph size, while mTextSashifudaBitmap
                    // still uses size / mStroke.
                    if (mStroke > 0) {
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mStroke);
                        canvas.drawText(str, w, h, mStkPaint);
                        // 回転
                        if (canvas_rotate != null) {
                            canvas_rotate.drawText(str, w, h, mStkPaint);
                        }
                        // シャチハタ
                        mStkPaintSashifuda.setStyle(Paint.Style.STROKE);
                        mStkPaintSashifuda.setStrokeWidth(mTextSizeSashifuda / mStroke);
                        canvas_sashifuda.drawText(str, width_sashi, h_sashi, mStkPaintSashifuda);
                    }

                    canvas.drawText(str, w, h, mPaint);
                    // 回転
                    if (canvas_rotate != null) {
                        canvas_rotate.drawText(str, w, h, mPaint);
                    }
                    // シャチハタ
                    canvas_sashifuda.drawText(str, width_sashi, h_sashi, mPaintSashifuda);
                }
                // Undoes the rotation after the mark so the next row is drawn upright.
                if (mRotateFlag) {
                    canvas.restore();
                    if (canvas_rotate != null) {
                        canvas_rotate.restore();
                    }
                    canvas_sashifuda.restore();
                    mRotateFlag = false;
                }
            }
        }
    }

    /**
     * Integer quotient b / a; for example, (3, 600) gives 200, and an a of 0 throws
     * ArithmeticException.
     */
    public int charHeight(int a, int b) {
        int charSize = b / a;

        return charSize;
    }

    /**
     * The parameter hides the field of the same name. Example: (200, 40) gives 100 - 20 = 80.
     */
    public int oneCharHeight(int per_charHeight, int mTextSize) {
        int one_charHeight = per_charHeight / 2 - mTextSize / 2;
        return one_charHeight;
    }

    /**
     * pos must be below mMessage.length(); otherwise charAt throws
     * StringIndexOutOfBoundsException.
     */
    public String getOneMessage(int pos) {

        String str1 = String.valueOf(mMessage.charAt(pos)); // 1文字切り取り
        return str1;
    }

    /** テキストの幅を取得 */
    private int getTextWidth(Paint paint, String str) {
        // Rounded up so the centering never underestimates a fractional width.
        return (int) Math.ceil(paint.measureText(str));
    }

    /** テキストの高さを取得 */
    private int getTextHeight(Paint paint) {
        // Line height from the font metrics: ascent plus descent plus leading, taken as magnitudes
        // because ascent is negative.
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(Math.abs(fm.ascent) + Math.abs(fm.descent) + Math.abs(fm.leading));
    }
}
