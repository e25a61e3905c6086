package com.evvavex.biziseal.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.appcompat.app.AppCompatActivity;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

/**
 * 名刺シール作成画面
 *
 */

public class PreviewNameSheet2LActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private MyApplication mMyApp;                //アプリケーションクラス

    private int mNameWidth;                        //名刺の幅
    private int mNameHeight;                    //名刺の高さ

    /**
     * When set, every row of the matching sticker shows this image passed through
     * resizeBitmapBackground with height 295 and then cropped from its top-left corner to 1358 ×
     * 295; Bitmap.createBitmap throws if the resized image is smaller than that. When null, the
     * row is filled with the sticker's background colour.
     */
    private Bitmap mBackgroundBmp;                        //背景画像ビットマップ
    private Bitmap mBackgroundBmp2;                        //背景画像ビットマップ
    private Bitmap mBackgroundBmp3;                        //背景画像ビットマップ
    /**
     * Optional image per sticker, drawn in the square left of the text after being resized to 240.
     */
    private Bitmap mOnePointBmp;                        //一点サイズ画像ビットマップ
    private Bitmap mOnePointBmp2;                        //一点サイズ画像ビットマップ
    private Bitmap mOnePointBmp3;                        //一点サイズ画像ビットマップ

    private Bitmap mRisizeOnePointBmp;                    //リサイズ後の一点サイズ画像ビットマップ
    private Bitmap mRisizeOnePointBmp2;                    //リサイズ後の一点サイズ画像ビットマップ
    private Bitmap mRisizeOnePointBmp3;                    //リサイズ後の一点サイズ画像ビットマップ
    /**
     * Fill paints for the first line of stickers 1 to 3. They must exist before a preview is
     * drawn; their typeface, colour and size are set on each call.
     */
    private Paint mPaint;
    private Paint mPaint2;
    private Paint mPaint3;
    /**
     * Drawn before the fill paint, so the outline sits under the text.
     */
    private Paint mStkPaint;                    //ストローク用文字色・背景色設定
    private Paint mStkPaint2;                    //ストローク用文字色・背景色設定
    private Paint mStkPaint3;                    //ストローク用文字色・背景色設定
    /**
     * Paints for half-width letters and digits. They start from a smaller size (66 against 106)
     * and shrink step for step with the main size.
     */
    private Paint mAlphabetPaint;
    private Paint mAlphabetPaint2;
    private Paint mAlphabetPaint3;
    /**
     * The initial 95 is replaced by 106 at the start of every preview.
     */
    private int mTextSize = 95;                    //文字の大きさ(サイズ変更で用いる)
    private int mTextSize2 = 95;                //文字の大きさ(サイズ変更で用いる)
    private int mTextSize3 = 95;                //文字の大きさ(サイズ変更で用いる)

    private Paint mPaintLine2;                    //2行目用ペイント
    private Paint mPaint2Line2;                    //2行目用ペイント
    private Paint mPaint3Line2;                    //2行目用ペイント
    private Paint mStkPaintLine2;                //2行目用ストローク
    private Paint mStkPaint2Line2;                //2行目用ストローク
    private Paint mStkPaint3Line2;                //2行目用ストローク
    private int mTextSizeLine2 = 95;            //2行目文字の大きさ(サイズ変更で用いる)
    private int mTextSize2Line2 = 95;            //2行目文字の大きさ(サイズ変更で用いる)
    private int mTextSize3Line2 = 95;            //2行目文字の大きさ(サイズ変更で用いる)

    private Paint mAlphabetPaintLine2;            //2行目用ペイント
    private Paint mAlphabetPaint2Line2;            //2行目用ペイント
    private Paint mAlphabetPaint3Line2;            //2行目用ペイント

    /**
     * Summed per-character widths of each sticker's first line. The measuring loops add to these
     * fields and never assign them, so they must be zero when create_preview_size_23 starts; the
     * method zeroes them again just before it returns. After shrinking they hold the estimate size
     * × rate × count rather than a measured sum, and the draw loops centre lines with that value.
     */
    int input_text_length = 0;
    int input_text_length2 = 0;
    int input_text_length3 = 0;
    int mInputTextSize = 0;
    int mInputTextSize2 = 0;
    int mInputTextSize3 = 0;
    /**
     * Set to true once the matching line has been shrunk; this method never sets them back to
     * false.
     */
    private boolean mInputResultAdjustFlag1 = false;    //文字数が多すぎる際に用いる調整用変数
    private boolean mInputResultAdjustFlag2 = false;    //文字数が多すぎる際に用いる調整用変数
    private boolean mInputResultAdjustFlag3 = false;    //文字数が多すぎる際に用いる調整用変数

    /**
     * Second-line counterparts of the sums above, with the same rule that they are zero on entry.
     */
    int input_text_length_line2 = 0;
    int input_text_length2_line2 = 0;
    int input_text_length3_line2 = 0;
    int mInputTextSizeLine2 = 0;
    int mInputTextSize2Line2 = 0;
    int mInputTextSize3Line2 = 0;

    private boolean mInputResultAdjustFlag1Line2 = false;    //文字数が多すぎる際に用いる調整用変数
    private boolean mInputResultAdjustFlag2Line2 = false;    //文字数が多すぎる際に用いる調整用変数
    private boolean mInputResultAdjustFlag3Line2 = false;    //文字数が多すぎる際に用いる調整用変数

    /**
     * The initial 95 is replaced by 66 at the start of every preview.
     */
    private int mAlphabetTextSize = 95;            //アルファベットのサイズ
    private int mAlphabetTextSize2 = 95;            //アルファベットのサイズ
    private int mAlphabetTextSize3 = 95;            //アルファベットのサイズ

    private int mAlphabetTextSizeLine2 = 95;        //2行目アルファベットのサイズ
    private int mAlphabetTextSize2Line2 = 95;        //2行目アルファベットのサイズ
    private int mAlphabetTextSize3Line2 = 95;        //2行目アルファベットのサイズ

    /**
     * Must be positive for Bitmap.createBitmap; the six rows need at least 1484 × 2010 to be fully
     * visible.
     */
    private int BmpBackgroundPatternWidth;//印刷パターン全体の幅
    private int BmpBackgroundPatternHeight;//印刷パターン全体の高さ

    /**
     * Replaced by a new bitmap on every call.
     */
    private Bitmap BmpBackgroundCanvas;//印刷パターン全体のBitmap
    /**
     * Values 2 and 3 select two or three sticker designs. Any other value, including 0, is treated
     * as a single design that fills all six rows.
     */
    private int NameSealNum; //名刺シール種類1-3

    /**
     * Draws the whole print pattern: six sticker rows of 1358 by 295 pixels, stacked from y = 90
     * with 30-pixel gaps and split between one, two or three designs according to NameSealNum.
     * Each row holds an optional one-point image and two text lines. isInRect fills both text
     * boxes of every row white, and isOutRect outlines them in black; the fill is drawn first, so
     * an outline requested at the same time stays visible. The canvas is BmpBackgroundPatternWidth
     * by BmpBackgroundPatternHeight, both of which must be positive, and anything drawn beyond it
     * is clipped; the rows reach x = 1484 and y = 2010.
     */
    private Bitmap create_preview_size_23(boolean isOutRect, boolean isInRect) {
        int fontSizeTmpWidth;
        int fontSizeTmpHeight;

        int TextColorTmp;                            //テキストの色
        int TextColorTmp2;                            //テキストの色
        int TextColorTmp3;                            //テキストの色
        int backgroundColorTmp;                        //背景の色
        int backgroundColorTmp2;                    //背景の色
        int backgroundColorTmp3;                    //背景の色

        int TextColorTmp_Line2;                        //2行目テキストの色
        int TextColorTmp2_Line2;                    //2行目テキストの色
        int TextColorTmp3_Line2;                    //2行目テキストの色

        String NameText;
        int nameLengthTmp;
        String NameText2;
        int nameLengthTmp2;
        String NameText3;
        int nameLengthTmp3;

        String NameText_Line2;
        int nameLengthTmp_Line2;
        String NameText2_Line2;
        int nameLengthTmp2_Line2;
        String NameText3_Line2;
        int nameLengthTmp3_Line2;

        int NameTextAlignmentSetting;
        int NameTextAlignmentSetting2;
        int NameTextAlignmentSetting3;

        int NameTextAlignmentSetting_Line2;
        int NameTextAlignmentSetting2_Line2;
        int NameTextAlignmentSetting3_Line2;

        int NameTextStrokeSize;
        int NameTextStrokeSize2;
        int NameTextStrokeSize3;
        int NameTextStrokeColor;
        int NameTextStrokeColor2;
        int NameTextStrokeColor3;

        int NameTextStrokeSize_Line2;
        int NameTextStrokeSize2_Line2;
        int NameTextStrokeSize3_Line2;
        int NameTextStrokeColor_Line2;
        int NameTextStrokeColor2_Line2;
        int NameTextStrokeColor3_Line2;

        //名刺1枚分の幅と高さ
        mNameWidth = 1358;
        // With these fixed sizes the derived values are: margin 1358 × 0.02 = 27.16; one-point
        // image size 295 − 2 × 27.16 = 240.68, cut to 240; text box height (295 − 3 × 27.16) / 2 =
        // 106.76; starting font size 106; alphabet font size (295 − 6 × 27.16) / 2 = 66.02, cut to
        // 66.
        mNameHeight = 295;

        //アプリケーションクラスから各シールの文字と設定を取得
        if (NameSealNum == 2) {
            // Unused sticker slots get empty text, length 0, colour 0, alignment 0, stroke size 15
            // and stroke colour -1, so that every local is assigned. With length 0, none of their
            // loops draw anything. Only slots 0 and 1 are read from the application object here.
            NameText = mMyApp.getNameText(0);
            NameText2 = mMyApp.getNameText(1);
            backgroundColorTmp = mMyApp.getNameBackgroundColor(0);
            backgroundColorTmp2 = mMyApp.getNameBackgroundColor(1);
            TextColorTmp = mMyApp.getNameTextColor(0);
            TextColorTmp2 = mMyApp.getNameTextColor(1);

            // A null text counts as length 0, so its measuring and drawing loops run zero times.
            nameLengthTmp = NameText != null ? NameText.length() : 0;
            nameLengthTmp2 = NameText2 != null ? NameText2.length() : 0;

            NameText_Line2 = mMyApp.getNameTextLine2(0);
            NameText2_Line2 = mMyApp.getNameTextLine2(1);

            TextColorTmp_Line2 = mMyApp.getNameTextColorLine2(0);
            TextColorTmp2_Line2 = mMyApp.getNameTextColorLine2(1);

            nameLengthTmp_Line2 = NameText_Line2 != null ? NameText_Line2.length() : 0;
            nameLengthTmp2_Line2 = NameText2_Line2 != null ? NameText2_Line2.length() : 0;
            nameLengthTmp3_Line2 = 0;

            NameTextAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            NameTextAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            NameTextAlignmentSetting3 = 0;

            NameTextAlignmentSetting_Line2 = mMyApp.getNameAlignmentSettingLine2(0);
            NameTextAlignmentSetting2_Line2 = mMyApp.getNameAlignmentSettingLine2(1);
            NameTextAlignmentSetting3_Line2 = 0;

            NameTextStrokeSize = mMyApp.getNameStrokeSize(0);
            NameTextStrokeSize2 = mMyApp.getNameStrokeSize(1);
            NameTextStrokeSize3 = 15;
            NameTextStrokeColor = mMyApp.getNameStrokeColor(0);
            NameTextStrokeColor2 = mMyApp.getNameStrokeColor(1);
            NameTextStrokeColor3 = -1;

            NameTextStrokeSize_Line2 = mMyApp.getNameStrokeSizeLine2(0);
            NameTextStrokeSize2_Line2 = mMyApp.getNameStrokeSizeLine2(1);
            NameTextStrokeSize3_Line2 = 15;
            NameTextStrokeColor_Line2 = mMyApp.getNameStrokeColorLine2(0);
            NameTextStrokeColor2_Line2 = mMyApp.getNameStrokeColorLine2(1);
            NameTextStrokeColor3_Line2 = -1;

            NameText3 = "";
            nameLengthTmp3 = 0;
            backgroundColorTmp3 = 0;
            TextColorTmp3 = 0;

            NameText3_Line2 = "";
            TextColorTmp3_Line2 = 0;

        } else if (NameSealNum == 3) {

            // Three designs: all three slots are read from the application object.
            NameText = mMyApp.getNameText(0);
            NameText2 = mMyApp.getNameText(1);
            NameText3 = mMyApp.getNameText(2);
            backgroundColorTmp = mMyApp.getNameBackgroundColor(0);
            backgroundColorTmp2 = mMyApp.getNameBackgroundColor(1);
            backgroundColorTmp3 = mMyApp.getNameBackgroundColor(2);
            TextColorTmp = mMyApp.getNameTextColor(0);
            TextColorTmp2 = mMyApp.getNameTextColor(1);
            TextColorTmp3 = mMyApp.getNameTextColor(2);

            nameLengthTmp = NameText != null ? NameText.length() : 0;
            nameLengthTmp2 = NameText2 != null ? NameText2.length() : 0;
            nameLengthTmp3 = NameText3 != null ? NameText3.length() : 0;

            NameText_Line2 = mMyApp.getNameTextLine2(0);
            NameText2_Line2 = mMyApp.getNameTextLine2(1);
            NameText3_Line2 = mMyApp.getNameTextLine2(2);

            TextColorTmp_Line2 = mMyApp.getNameTextColorLine2(0);
            TextColorTmp2_Line2 = mMyApp.getNameTextColorLine2(1);
            TextColorTmp3_Line2 = mMyApp.getNameTextColorLine2(2);

            nameLengthTmp_Line2 = NameText_Line2 != null ? NameText_Line2.length() : 0;
            nameLengthTmp2_Line2 = NameText2_Line2 != null ? NameText2_Line2.length() : 0;
            nameLengthTmp3_Line2 = NameText3_Line2 != null ? NameText3_Line2.length() : 0;

            NameTextAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            NameTextAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            NameTextAlignmentSetting3 = mMyApp.getNameAlignmentSetting(2);

            NameTextAlignmentSetting_Line2 = mMyApp.getNameAlignmentSettingLine2(0);
            NameTextAlignmentSetting2_Line2 = mMyApp.getNameAlignmentSettingLine2(1);
            NameTextAlignmentSetting3_Line2 = mMyApp.getNameAlignmentSettingLine2(2);

            NameTextStrokeSize = mMyApp.getNameStrokeSize(0);
            NameTextStrokeSize2 = mMyApp.getNameStrokeSize(1);
            NameTextStrokeSize3 = mMyApp.getNameStrokeSize(2);
            NameTextStrokeColor = mMyApp.getNameStrokeColor(0);
            NameTextStrokeColor2 = mMyApp.getNameStrokeColor(1);
            NameTextStrokeColor3 = mMyApp.getNameStrokeColor(2);

            NameTextStrokeSize_Line2 = mMyApp.getNameStrokeSizeLine2(0);
            NameTextStrokeSize2_Line2 = mMyApp.getNameStrokeSizeLine2(1);
            NameTextStrokeSize3_Line2 = mMyApp.getNameStrokeSizeLine2(2);
            NameTextStrokeColor_Line2 = mMyApp.getNameStrokeColorLine2(0);
            NameTextStrokeColor2_Line2 = mMyApp.getNameStrokeColorLine2(1);
            NameTextStrokeColor3_Line2 = mMyApp.getNameStrokeColorLine2(2);
        } else {


            // Single-design case, used for every NameSealNum other than 2 and 3. Only slot 0 is
            // read from the application object, and every other slot gets the same placeholder
            // values as above.
            NameText = mMyApp.getNameText(0);
            NameText2 = "";
            backgroundColorTmp = mMyApp.getNameBackgroundColor(0);
            backgroundColorTmp2 = 0;

            TextColorTmp = mMyApp.getNameTextColor(0);
            TextColorTmp2 = 0;

            nameLengthTmp = NameText != null ? NameText.length() : 0;

            nameLengthTmp2 = 0;
            NameText_Line2 = mMyApp.getNameTextLine2(0);
            NameText2_Line2 = "";
            nameLengthTmp_Line2 = NameText_Line2 != null ? NameText_Line2.length() : 0;

            nameLengthTmp2_Line2 = 0;
            TextColorTmp_Line2 = mMyApp.getNameTextColorLine2(0);
            TextColorTmp2_Line2 = 0;

            NameText3 = "";
            nameLengthTmp3 = 0;
            backgroundColorTmp3 = 0;
            TextColorTmp3 = 0;
            NameText3_Line2 = "";
            nameLengthTmp3_Line2 = 0;
            TextColorTmp3_Line2 = 0;
            NameTextAlignmentSetting = mMyApp.getNameAlignmentSetting(0);

            NameTextAlignmentSetting_Line2 = mMyApp.getNameAlignmentSettingLine2(0);

            NameTextAlignmentSetting2 = 0;
            NameTextAlignmentSetting3 = 0;

            NameTextAlignmentSetting2_Line2 = 0;
            NameTextAlignmentSetting3_Line2 = 0;

            NameTextStrokeSize = mMyApp.getNameStrokeSize(0);
            NameTextStrokeSize2 = 15;
            NameTextStrokeSize3 = 15;

            NameTextStrokeSize_Line2 = mMyApp.getNameStrokeSizeLine2(0);
            NameTextStrokeSize2_Line2 = 15;
            NameTextStrokeSize3_Line2 = 15;

            NameTextStrokeColor = mMyApp.getNameStrokeColor(0);
            NameTextStrokeColor2 = -1;
            NameTextStrokeColor3 = -1;

            NameTextStrokeColor_Line2 = mMyApp.getNameStrokeColorLine2(0);
            NameTextStrokeColor2_Line2 = -1;
            NameTextStrokeColor3_Line2 = -1;

        }
        // A new bitmap is made on every call and painted white, so nothing from an earlier preview
        // remains on the pattern.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas2 = new Canvas(BmpBackgroundCanvas);
        canvas2.drawColor(Color.WHITE);

        //名刺の余白
        double nameMargin = mNameWidth * 0.02;
        // The 90 terms cancel, leaving the row height minus both margins: 295 − 54.32 = 240.68,
        // truncated to 240. This is both the size the one-point image is resized to and the width
        // reserved to the left of the text.
        int NamePointSize = (int) (mNameHeight + 90 - nameMargin - (90 + nameMargin));  //一点サイズのドット絵の高さ
        //一点サイズドット絵関連
        if (mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, NamePointSize);
            int onePointXpos = (NamePointSize - mRisizeOnePointBmp.getWidth()) / 2;        //一点サイズのドット絵のX座標
            int onePointYpos = (NamePointSize - mRisizeOnePointBmp.getHeight()) / 2;  //一点サイズのドット絵のY座標
        }
        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, NamePointSize);
            int onePointXpos = (NamePointSize - mRisizeOnePointBmp2.getWidth()) / 2;        //一点サイズのドット絵のX座標
            int onePointYpos = (NamePointSize - mRisizeOnePointBmp2.getHeight()) / 2;  //一点サイズのドット絵のY座標
        }
        if (mOnePointBmp3 != null) {
            mRisizeOnePointBmp3 = resizeBitmap(mOnePointBmp3, NamePointSize);
        }

        //フォント変更
        Typeface typeface = mMyApp.getNameTypeface(0);
        // A null typeface leaves the paint's current typeface in place, so a font set on an
        // earlier call stays in use. Slots 1 and 2 are read even with a single design; their
        // paints only draw text of length 0 then.
        Typeface typeface2 = mMyApp.getNameTypeface(1);
        Typeface typeface3 = mMyApp.getNameTypeface(2);
        if (typeface != null) mPaint.setTypeface(typeface);
        if (typeface2 != null) mPaint2.setTypeface(typeface2);
        if (typeface3 != null) mPaint3.setTypeface(typeface3);
        if (typeface != null) mStkPaint.setTypeface(typeface);
        if (typeface2 != null) mStkPaint2.setTypeface(typeface2);
        if (typeface3 != null) mStkPaint3.setTypeface(typeface3);
        if (typeface != null) mAlphabetPaint.setTypeface(typeface);
        if (typeface2 != null) mAlphabetPaint2.setTypeface(typeface2);
        if (typeface3 != null) mAlphabetPaint3.setTypeface(typeface3);

        //文字の色変更
        mPaint.setColor(TextColorTmp);
        // The alphabet paint shares the line's text colour so that half-width characters match the
        // rest of the line.
        mPaint2.setColor(TextColorTmp2);
        mPaint3.setColor(TextColorTmp3);
        mAlphabetPaint.setColor(TextColorTmp);
        mAlphabetPaint2.setColor(TextColorTmp2);
        mAlphabetPaint3.setColor(TextColorTmp3);

//2行目文字変更
        //フォント変更
        Typeface typeface_Line2 = mMyApp.getNameTypefaceLine2(0);
        Typeface typeface2_Line2 = mMyApp.getNameTypefaceLine2(1);
        Typeface typeface3_Line2 = mMyApp.getNameTypefaceLine2(2);
        if (typeface_Line2 != null) mPaintLine2.setTypeface(typeface_Line2);
        if (typeface2_Line2 != null) mPaint2Line2.setTypeface(typeface2_Line2);
        if (typeface3_Line2 != null) mPaint3Line2.setTypeface(typeface3_Line2);
        if (typeface_Line2 != null) mStkPaintLine2.setTypeface(typeface_Line2);
        if (typeface2_Line2 != null) mStkPaint2Line2.setTypeface(typeface2_Line2);
        if (typeface3_Line2 != null) mStkPaint3Line2.setTypeface(typeface3_Line2);
        if (typeface_Line2 != null) mAlphabetPaintLine2.setTypeface(typeface_Line2);
        if (typeface2_Line2 != null) mAlphabetPaint2Line2.setTypeface(typeface2_Line2);
        if (typeface3_Line2 != null) mAlphabetPaint3Line2.setTypeface(typeface3_Line2);

        //文字の色変更
        mPaintLine2.setColor(TextColorTmp_Line2);
        mPaint2Line2.setColor(TextColorTmp2_Line2);
        mPaint3Line2.setColor(TextColorTmp3_Line2);
        mAlphabetPaintLine2.setColor(TextColorTmp_Line2);
        mAlphabetPaint2Line2.setColor(TextColorTmp2_Line2);
        mAlphabetPaint3Line2.setColor(TextColorTmp3_Line2);

        //矩形枠の色と線の太さ
        Paint outRectPaint = new Paint();
        // 2-pixel black stroke for the row borders and text box outlines; it is also passed to
        // drawBitmap for the background and one-point images.
        outRectPaint.setStrokeWidth(2);
        outRectPaint.setStyle(Paint.Style.STROKE);
        outRectPaint.setColor(Color.BLACK);

        Paint outRectPaintRed = new Paint();
        outRectPaintRed.setStrokeWidth(2);
        outRectPaintRed.setStyle(Paint.Style.STROKE);
        outRectPaintRed.setColor(Color.RED);

        // Both evaluate to (295 − 81.48) / 2 = 106.76. Each row holds two text boxes of this
        // height, with one margin above, one between and one below them.
        double maxNameStringHeight = ((double) mNameHeight - nameMargin * 3) / (double) 2;
        double maxNameStringWidth = ((double) mNameHeight - nameMargin * 3) / (double) 2;

        // Starting font sizes are 106 for the main paints and 66 for half-width letters and
        // digits. They are recomputed on every call, so a size shrunk in one preview never carries
        // over to the next.
        fontSizeTmpWidth = (int) ((mNameHeight - mNameWidth * 0.02 * 3) / 2);
        fontSizeTmpHeight = (int) ((mNameHeight - mNameWidth * 0.02 * 3) / 2);
        mTextSize = fontSizeTmpWidth;
        mTextSize2 = fontSizeTmpHeight;
        mTextSize3 = fontSizeTmpHeight;
        mAlphabetTextSize = (int) ((mNameHeight - mNameWidth * 0.02 * 6) / 2);
        mAlphabetTextSize2 = (int) ((mNameHeight - mNameWidth * 0.02 * 6) / 2);
        mAlphabetTextSize3 = (int) ((mNameHeight - mNameWidth * 0.02 * 6) / 2);

        // Width a line may measure before it is shrunk: 1358 − 54.32 − 240 = 1063.68, truncated to
        // 1063. The same limit serves all three stickers and both lines.
        int String1OverCheckWidth = (int) (mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize);
        int String2OverCheckWidth = (int) (mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize);
        int String3OverCheckWidth = (int) (mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize);

        // The widths measured below are taken with these paints, so they must hold the starting
        // sizes before measuring begins.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

        //文字数をチェックして一行の文字数が長すぎないかチェック, 各文字,数字ごとに大きさが違うので一文字ずつチェックして一行分の領域に収まるかチェックする
        for (int i = 0; i < nameLengthTmp; i++) {
            // Measures one character at a time because half-width letters and digits use the
            // smaller alphabet paint. The line width is the sum of each character's width taken
            // with the paint it will be drawn with.
            String tmp;
            tmp = getOneMessage(NameText, i);
            // 文字幅取得
            int stringWidthTmp = getTextWidth(mPaint, tmp);
            getTextHeight(mPaint);

            if (isHalfAlphanumeric(tmp)) {
                // 文字幅取得
                stringWidthTmp = getTextWidth(mAlphabetPaint, tmp);
                getTextHeight(mAlphabetPaint);
            }
            input_text_length = input_text_length + stringWidthTmp;

        }
        // Shrink step. The rate is the average measured character width divided by the font size,
        // so each step estimates the line as size × rate × character count instead of measuring
        // again. Example: 12 characters each 106 wide give 1272 > 1063 with rate 1.0; the loop
        // stops at size 88 (88 × 12 = 1056), and the alphabet size drops by the same 18 steps,
        // from 66 to 48. The estimate is 0 by the time the size reaches 0, so the loop always
        // ends, even for a line far longer than the box.
        double TextSizeChangeRate;
        // Guarded by length > 0 so that an empty or null text never divides by zero.
        if (nameLengthTmp > 0) {
            mInputTextSize = (int) (input_text_length / nameLengthTmp);
            TextSizeChangeRate = (double) mInputTextSize / (double) mTextSize;
            while (String1OverCheckWidth < input_text_length) {
                mTextSize = (int) (mTextSize - 1);
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize = (int) (mAlphabetTextSize - 1);
                mInputTextSize = (int) ((double) (mTextSize) * TextSizeChangeRate);
                input_text_length = mInputTextSize * nameLengthTmp;
            }
        }

        //文字数をチェックして一行の文字数が長すぎないかチェック, 各文字,数字ごとに大きさが違うので一文字ずつチェックして一行分の領域に収まるかチェックする
        for (int i = 0; i < nameLengthTmp2; i++) {
            // Same per-character measuring for sticker 2, using its own fill and alphabet paints.
            String tmpf = getOneMessage(NameText2, i);
            // 文字幅取得
            int stringWidthTmp = getTextWidth(mPaint2, tmpf);
            getTextHeight(mPaint2);

            if (isHalfAlphanumeric(tmpf)) {
                // 文字幅取得
                stringWidthTmp = getTextWidth(mAlphabetPaint2, tmpf);
                getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 = input_text_length2 + stringWidthTmp;

        }
        // Same shrink step for sticker 2, with the rate taken from this line's own measurements.
        if (nameLengthTmp2 > 0) {
            mInputTextSize2 = (int) (input_text_length2 / nameLengthTmp2);
            TextSizeChangeRate = (double) mInputTextSize2 / (double) mTextSize2;
            while (String2OverCheckWidth < input_text_length2) {
                mTextSize2 = mTextSize2 - 1;
                mInputResultAdjustFlag2 = true;

                mAlphabetTextSize2 = (int) (mAlphabetTextSize2 - 1);
                mInputTextSize2 = (int) ((mTextSize2) * TextSizeChangeRate);
                input_text_length2 = mInputTextSize2 * nameLengthTmp2;
            }
        }

        //文字数をチェックして一行の文字数が長すぎないかチェック, 各文字,数字ごとに大きさが違うので一文字ずつチェックして一行分の領域に収まるかチェックする
        for (int i = 0; i < nameLengthTmp3; i++) {
            // Same per-character measuring for sticker 3, using its own fill and alphabet paints.
            String tmp = getOneMessage(NameText3, i);
            // 文字幅取得
            int stringWidthTmp = getTextWidth(mPaint3, tmp);
            getTextHeight(mPaint3);

            if (isHalfAlphanumeric(tmp)) {
                // 文字幅取得
                stringWidthTmp = getTextWidth(mAlphabetPaint3, tmp);
                getTextHeight(mAlphabetPaint3);
            }
            input_text_length3 = input_text_length3 + stringWidthTmp;

        }

        // Same shrink step for sticker 3, with the rate taken from this line's own measurements.
        if (nameLengthTmp3 > 0) {
            mInputTextSize3 = (int) (input_text_length3 / nameLengthTmp3);
            TextSizeChangeRate = (double) mInputTextSize3 / (double) mTextSize3;
            while (String3OverCheckWidth < input_text_length3) {
                mTextSize3 = mTextSize3 - 1;
                mInputResultAdjustFlag3 = true;

                mAlphabetTextSize3 = (int) (mAlphabetTextSize3 - 1);
                mInputTextSize3 = (int) ((mTextSize3) * TextSizeChangeRate);
                input_text_length3 = mInputTextSize3 * nameLengthTmp3;
            }
        }

        // Final sizes are given to the fill, stroke and alphabet paints together so that a
        // character's outline and fill line up.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

        //文字サイズに合わせたY座標の補正値
        double yPosFontAdjustSize1 = (maxNameStringHeight - mTextSize) / 2;
        double yPosFontAdjustSize2 = (maxNameStringHeight - mTextSize2) / 2;
        double yPosFontAdjustSize3 = (maxNameStringHeight - mTextSize3) / 2;
        // Half-width characters are drawn at the smaller alphabet size, but on a baseline that is
        // computed from the main size and then lifted a further 40 pixels. With sizes 66 and 106
        // the offset is 20.38 − 40 = −19.62, which puts them 20 pixels above the main baseline.
        double yPosFontAdjustSizeAlphabet1 = (maxNameStringHeight - mAlphabetTextSize) / 2 - 40;
        double yPosFontAdjustSizeAlphabet2 = (maxNameStringHeight - mAlphabetTextSize2) / 2 - 40;
        double yPosFontAdjustSizeAlphabet3 = (maxNameStringHeight - mAlphabetTextSize3) / 2 - 40;

        // Second lines start again from 106 and 66, so a long first line never shrinks the second
        // line, and a long second line never shrinks the first.
        mTextSizeLine2 = fontSizeTmpWidth;
        mTextSize2Line2 = fontSizeTmpHeight;
        mTextSize3Line2 = fontSizeTmpHeight;
        mAlphabetTextSizeLine2 = (int) ((mNameHeight - mNameWidth * 0.02 * 6) / 2);
        mAlphabetTextSize2Line2 = (int) ((mNameHeight - mNameWidth * 0.02 * 6) / 2);
        mAlphabetTextSize3Line2 = (int) ((mNameHeight - mNameWidth * 0.02 * 6) / 2);

        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mPaint3Line2.setTextSize(mTextSize3Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
        mAlphabetPaint3Line2.setTextSize(mAlphabetTextSize3Line2);

        //文字数をチェックして一行の文字数が長すぎないかチェック, 各文字,数字ごとに大きさが違うので一文字ずつチェックして一行分の領域に収まるかチェックする
        for (int i = 0; i < nameLengthTmp_Line2; i++) {
            // The second line of sticker 1 is measured with its own paints, which may use a
            // different typeface from the first line.
            String tmp2 = getOneMessage(NameText_Line2, i);
            // 文字幅取得
            int stringWidthTmp = getTextWidth(mPaintLine2, tmp2);
            getTextHeight(mPaintLine2);

            if (isHalfAlphanumeric(tmp2)) {
                // 文字幅取得
                stringWidthTmp = getTextWidth(mAlphabetPaintLine2, tmp2);
                getTextHeight(mAlphabetPaintLine2);
            }
            input_text_length_line2 = input_text_length_line2 + stringWidthTmp;

        }

        // The second-line shrink uses the first-line width limit; all three limits equal 1063
        // here.
        if (nameLengthTmp_Line2 > 0) {
            mInputTextSizeLine2 = (int) (input_text_length_line2 / nameLengthTmp_Line2);
            TextSizeChangeRate = (double) mInputTextSizeLine2 / (double) mTextSizeLine2;
            while (String1OverCheckWidth < input_text_length_line2) {
                mTextSizeLine2 = mTextSizeLine2 - 1;
                mInputResultAdjustFlag1Line2 = true;

                mAlphabetTextSizeLine2 = (int) (mAlphabetTextSizeLine2 - 1);
                mInputTextSizeLine2 = (int) ((mTextSizeLine2) * TextSizeChangeRate);
                input_text_length_line2 = mInputTextSizeLine2 * nameLengthTmp_Line2;
            }

        }

        //文字数をチェックして一行の文字数が長すぎないかチェック, 各文字,数字ごとに大きさが違うので一文字ずつチェックして一行分の領域に収まるかチェックする
        for (int i = 0; i < nameLengthTmp2_Line2; i++) {
            String tmp2f = getOneMessage(NameText2_Line2, i);
            // 文字幅取得
            int stringWidthTmp = getTextWidth(mPaint2Line2, tmp2f);
            getTextHeight(mPaint2Line2);

            if (isHalfAlphanumeric(tmp2f)) {
                // 文字幅取得
                stringWidthTmp = getTextWidth(mAlphabetPaint2Line2, tmp2f);
                getTextHeight(mAlphabetPaint2Line2);
            }
            input_text_length2_line2 = input_text_length2_line2 + stringWidthTmp;

        }

        if (nameLengthTmp2_Line2 > 0) {
            mInputTextSize2Line2 = (int) (input_text_length2_line2 / nameLengthTmp2_Line2);
            TextSizeChangeRate = (double) mInputTextSize2Line2 / (double) mTextSize2Line2;
            while (String2OverCheckWidth < input_text_length2_line2) {
                mTextSize2Line2 = mTextSize2Line2 - 1;
                mInputResultAdjustFlag2Line2 = true;

                mAlphabetTextSize2Line2 = (int) (mAlphabetTextSize2Line2 - 1);
                mInputTextSize2Line2 = (int) ((mTextSize2Line2) * TextSizeChangeRate);
                input_text_length2_line2 = mInputTextSize2Line2 * nameLengthTmp2_Line2;
            }

        }


        //文字数をチェックして一行の文字数が長すぎないかチェック, 各文字,数字ごとに大きさが違うので一文字ずつチェックして一行分の領域に収まるかチェックする
        for (int i = 0; i < nameLengthTmp3_Line2; i++) {
            String tmp3 = getOneMessage(NameText3_Line2, i);
            // 文字幅取得
            int stringWidthTmp = getTextWidth(mPaint3Line2, tmp3);
            getTextHeight(mPaint3Line2);

            if (isHalfAlphanumeric(tmp3)) {
                // 文字幅取得
                stringWidthTmp = getTextWidth(mAlphabetPaint3Line2, tmp3);
                getTextHeight(mAlphabetPaint3Line2);
            }
            input_text_length3_line2 = input_text_length3_line2 + stringWidthTmp;

        }
        if (nameLengthTmp3_Line2 > 0) {
            mInputTextSize3Line2 = (int) (input_text_length3_line2 / nameLengthTmp3_Line2);
            TextSizeChangeRate = (double) mInputTextSize3Line2 / (double) mTextSize3Line2;
            while (String3OverCheckWidth < input_text_length3_line2) {
                mTextSize3Line2 = mTextSize3Line2 - 1;
                mInputResultAdjustFlag3Line2 = true;

                mAlphabetTextSize3Line2 = (int) (mAlphabetTextSize3Line2 - 1);
                mInputTextSize3Line2 = (int) ((mTextSize3Line2) * TextSizeChangeRate);
                input_text_length3_line2 = mInputTextSize3Line2 * nameLengthTmp3_Line2;
            }

        }

        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mPaint3Line2.setTextSize(mTextSize3Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaint3Line2.setTextSize(mTextSize3Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
        mAlphabetPaint3Line2.setTextSize(mAlphabetTextSize3Line2);
        //2行目の文字サイズに合わせたY座標の補正値
        double yPosFontAdjustSizeLine21 = (maxNameStringHeight - mTextSizeLine2) / 2;
        double yPosFontAdjustSizeLine22 = (maxNameStringHeight - mTextSize2Line2) / 2;
        double yPosFontAdjustSizeLine23 = (maxNameStringHeight - mTextSize3Line2) / 2;
        double yPosFontAdjustSizeAlphabetLine21 = (maxNameStringHeight - mAlphabetTextSizeLine2) / 2 - 40;
        double yPosFontAdjustSizeAlphabetLine22 = (maxNameStringHeight - mAlphabetTextSize2Line2) / 2 - 40;
        double yPosFontAdjustSizeAlphabetLine23 = (maxNameStringHeight - mAlphabetTextSize3Line2) / 2 - 40;

        //中央揃えの場合の基準X座標
        int centerXpos = NameTextAlignmentSetting == 0 ? (int) ((mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize) / 2) : 0;
        // Centre point, measured from the text start, for alignment setting 0: (1358 − 54.32 −
        // 240) / 2 = 531.84, cut to 531. Any other setting gives 0, and the draw loops then place
        // characters one after another from the left edge of the text box.
        int centerXpos2 = NameTextAlignmentSetting2 == 0 ? (int) ((mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize) / 2) : 0;
        int centerXpos3 = NameTextAlignmentSetting3 == 0 ? (int) ((mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize) / 2) : 0;
        int centerXpos_Line2 = NameTextAlignmentSetting_Line2 == 0 ? (int) ((mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize) / 2) : 0;
        int centerXpos2_Line2 = NameTextAlignmentSetting2_Line2 == 0 ? (int) ((mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize) / 2) : 0;
        int centerXpos3_Line2 = NameTextAlignmentSetting3_Line2 == 0 ? (int) ((mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize) / 2) : 0;

        //行の左端X座標
        int String1StartPos = 126;
        // Rows span x = 126 to 1358 + 126 = 1484. Inside a row, the text box runs from 126 + 27.16
        // + 240 + 15 = 408.16 to 1484 − 27.16 = 1456.84, and the one-point image sits at x = 150.
        double verticalBlankWidthReductionNameSheet = mNameWidth + 126.0;

        //各シールの行数
        int loopNumTmp;
        // Every layout fills six rows: 3 + 3 for two designs, 2 + 2 + 2 for three, and 6 for one.
        // Rows start at y = 90 and step by 295 + 30 = 325, so they begin at 90, 415, 740, 1065,
        // 1390 and 1715, and the last ends at 2010. The three sticker loops share startLineY, so
        // each one continues from the row where the previous loop stopped.
        int loopNumTmp2;
        int loopNumTmp3;
        if (NameSealNum == 2) {
            loopNumTmp = 3;
            loopNumTmp2 = 3;
            loopNumTmp3 = 0;
        } else if (NameSealNum == 3) {
            loopNumTmp = 2;
            loopNumTmp2 = 2;
            loopNumTmp3 = 2;
        } else {
            loopNumTmp = 6;
            loopNumTmp2 = 0;
            loopNumTmp3 = 0;
        }

        //1行あたりの描画開始Y座標
        int startLineY = 90;

        //1枚目のシール
        for (int j = 0; j < loopNumTmp; j++) {
            //行の下端Y座標
            int writeYposBottom = startLineY + mNameHeight;
            //名刺の行の枠
            if (mBackgroundBmp != null) {
                //背景画像用にイメージをリサイズ
                Bitmap resizedBackgroundBmp = resizeBitmapBackground(mBackgroundBmp, mNameHeight);
                //リサイズした画像を枠内用に切り出し(切り出すだけなので表示させるには座標指定が必要)
                Bitmap resizedCutBackgroundBmp = Bitmap.createBitmap(resizedBackgroundBmp, 0, 0, mNameWidth, mNameHeight, null, true);
                //座標指定
                canvas2.drawBitmap(resizedCutBackgroundBmp, String1StartPos, startLineY, outRectPaint);
            } else {
                //背景画像無しの場合はデフォルトの背景で
                Paint ujPaint = new Paint();
                //背景色  設定した色
                ujPaint.setColor(backgroundColorTmp);
                // 塗りつぶし
                ujPaint.setStyle(Paint.Style.FILL);
                //背景描画
                canvas2.drawRect(String1StartPos, startLineY, (float) verticalBlankWidthReductionNameSheet, writeYposBottom, ujPaint);
            }
            //名刺の行の枠線描画
            canvas2.drawRect(String1StartPos, startLineY, (float) verticalBlankWidthReductionNameSheet, writeYposBottom, outRectPaint);
            //文字の表示位置X
            double WriteXpos = String1StartPos + nameMargin + NamePointSize + 15.0;
            //文字枠の右端
            double writeRectXposRight = verticalBlankWidthReductionNameSheet - nameMargin;
            //表示位置Y
            double WriteYpos2 = startLineY + nameMargin;
            //表示位置Y(下端)
            double WriteYpos2Bottom = WriteYpos2 + maxNameStringWidth;
            //1行目・2行目の文字枠を白で塗りつぶし
            if (isInRect) {
                // Fills both text boxes white. The first runs from WriteYpos2 to WriteYpos2 +
                // 106.76, and the second starts one margin lower; on the first row they cover
                // 117.16 to 223.92 and 251.08 to 357.84.
                Paint inRectPaint = new Paint();
                inRectPaint.setColor(Color.WHITE);
                inRectPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) WriteXpos, (float) WriteYpos2, (float) writeRectXposRight, (float) WriteYpos2Bottom, inRectPaint);
                canvas2.drawRect((float) WriteXpos, (float) (WriteYpos2 + nameMargin + maxNameStringWidth), (float) writeRectXposRight, (float) (WriteYpos2Bottom + nameMargin + maxNameStringWidth), inRectPaint);
            }
            //1行目・2行目の文字枠線描画
            if (isOutRect) {
                // Outlines are drawn after the white fill so the fill does not cover them.
                canvas2.drawRect((float) WriteXpos, (float) WriteYpos2, (float) writeRectXposRight, (float) WriteYpos2Bottom, outRectPaint);
                canvas2.drawRect((float) WriteXpos, (float) (WriteYpos2 + nameMargin + maxNameStringWidth), (float) writeRectXposRight, (float) (WriteYpos2Bottom + nameMargin + maxNameStringWidth), outRectPaint);
            }
            //一点サイズ用ドット絵描画
            if (mRisizeOnePointBmp != null) {
                // The one-point image is drawn at x = 150, with its top aligned to the first text
                // box.
                canvas2.drawBitmap(mRisizeOnePointBmp, 150, (float) WriteYpos2, outRectPaint);
            }
            //1行目の文字描画
            int messageWidthSum = 0;
            // Horizontal offset of the next character from WriteXpos. It is reset for each row, so
            // every row starts at the left edge or at the centred start.
            int WriteXpos2 = 0;
            for (int i = 0; i < nameLengthTmp; i++) {
                String tmp = getOneMessage(NameText, i);
                // 文字幅取得
                int stringWidthTmp = getTextWidth(mPaint, tmp);
                getTextHeight(mPaint);
                if (isHalfAlphanumeric(tmp)) {
                    // 文字幅取得
                    stringWidthTmp = getTextWidth(mAlphabetPaint, tmp);
                }
                //中央揃えの場合は行全体の幅の半分だけ左にずらす
                if (NameTextAlignmentSetting == 0) {
                    int halfTextSize = mTextSize * nameLengthTmp / 2;
                    // For centred text the offset is the centre, plus the widths of the earlier
                    // characters, minus half the line total. For example, a 600-pixel line starts
                    // at 531 − 300 = 231 past WriteXpos. The offset is recomputed here on every
                    // character, so the addition at the end of the loop only matters for the other
                    // alignments.
                    messageWidthSum += stringWidthTmp;
                    WriteXpos2 = centerXpos + messageWidthSum - stringWidthTmp - input_text_length / 2;
                }

                //ストローク幅設定
                if (NameTextStrokeSize > 0) {
                    // Outline pass. A stroke size of 0 or less skips it, which also keeps the
                    // divisions below from dividing by zero. The stroke width is font size /
                    // stroke size in integer division, for example 106 / 15 = 7.
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / NameTextStrokeSize);
                    mStkPaint.setColor(NameTextStrokeColor);
                    // The stroke paint is shared by both kinds of character, so its text size and
                    // stroke width are set again for each character before it is drawn.
                    if (isHalfAlphanumeric(tmp)) {
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        mStkPaint.setStrokeWidth(mAlphabetTextSize / NameTextStrokeSize);
                        // Baseline = box top + centring offset + 85% of the main size. On the
                        // first row with no shrinking, the main-paint baseline is 117.16 + 0.38 +
                        // 90.1 = 207.64, and this alphabet baseline is 117.16 − 19.62 + 90.1 =
                        // 187.64.
                        canvas2.drawText(tmp, (float) (WriteXpos + WriteXpos2), (float) (WriteYpos2 + yPosFontAdjustSizeAlphabet1 + (double) mTextSize * 0.85), mStkPaint);
                    } else {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / NameTextStrokeSize);
                        canvas2.drawText(tmp, (float) (WriteXpos + WriteXpos2), (float) (WriteYpos2 + yPosFontAdjustSize1 + (double) mTextSize * 0.85), mStkPaint);
                    }
                }
                // The fill is drawn after the outline so the text body covers the inner half of
                // the stroke.
                if (isHalfAlphanumeric(tmp)) {
                    canvas2.drawText(tmp, (float) (WriteXpos + WriteXpos2), (float) (WriteYpos2 + yPosFontAdjustSizeAlphabet1 + (double) mTextSize * 0.85), mAlphabetPaint);
                } else {
                    canvas2.drawText(tmp, (float) (WriteXpos + WriteXpos2), (float) (WriteYpos2 + yPosFontAdjustSize1 + (double) mTextSize * 0.85), mPaint);
                }
                WriteXpos2 = WriteXpos2 + stringWidthTmp;
            }
            //2行目の文字描画
            int messageWidthSum2 = 0;
            // Second-line offset, reset for each row in the same way as the first line's.
            int writeXpos3 = 0;
            for (int i = 0; i < nameLengthTmp_Line2; i++) {
                String tmp2 = getOneMessage(NameText_Line2, i);
                // 文字幅取得
                int stringWidthTmp = getTextWidth(mPaintLine2, tmp2);
                getTextHeight(mPaintLine2);
                if (isHalfAlphanumeric(tmp2)) {
                    // 文字幅取得
                    stringWidthTmp = getTextWidth(mAlphabetPaintLine2, tmp2);
                }
                //中央揃えの場合は行全体の幅の半分だけ左にずらす
                if (NameTextAlignmentSetting_Line2 == 0) {
                    int halfTextSize = mTextSizeLine2 * nameLengthTmp_Line2 / 2;
                    messageWidthSum2 += stringWidthTmp;
                    writeXpos3 = centerXpos_Line2 + messageWidthSum2 - stringWidthTmp - input_text_length_line2 / 2;
                }

                //ストローク幅設定
                if (NameTextStrokeSize_Line2 > 0) {
                    mStkPaintLine2.setStyle(Paint.Style.STROKE);
                    mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / NameTextStrokeSize_Line2);
                    mStkPaintLine2.setColor(NameTextStrokeColor_Line2);
                    if (isHalfAlphanumeric(tmp2)) {
                        mStkPaintLine2.setTextSize(mAlphabetTextSizeLine2);
                        mStkPaintLine2.setStrokeWidth(mAlphabetTextSizeLine2 / NameTextStrokeSize_Line2);
                        // Second-line baselines add one margin plus one box height (27.16 + 106.76
                        // = 133.92) to the first-line formula. Unshrunk main-paint text on the
                        // first row therefore sits at 341.56.
                        canvas2.drawText(tmp2, (float) (WriteXpos + writeXpos3), (float) (WriteYpos2 + yPosFontAdjustSizeAlphabetLine21 + (double) mTextSizeLine2 * 0.85 + nameMargin + maxNameStringHeight), mStkPaintLine2);
                    } else {
                        mStkPaintLine2.setTextSize(mTextSizeLine2);
                        mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / NameTextStrokeSize_Line2);
                        canvas2.drawText(tmp2, (float) (WriteXpos + writeXpos3), (float) (WriteYpos2 + yPosFontAdjustSizeLine21 + (double) mTextSizeLine2 * 0.85 + nameMargin + maxNameStringHeight), mStkPaintLine2);
                    }
                }
                if (isHalfAlphanumeric(tmp2)) {
                    canvas2.drawText(tmp2, (float) (WriteXpos + writeXpos3), (float) (WriteYpos2 + yPosFontAdjustSizeAlphabetLine21 + (double) mTextSizeLine2 * 0.85 + nameMargin + maxNameStringHeight), mAlphabetPaintLine2);
                } else {
                    canvas2.drawText(tmp2, (float) (WriteXpos + writeXpos3), (float) (WriteYpos2 + yPosFontAdjustSizeLine21 + (double) mTextSizeLine2 * 0.85 + nameMargin + maxNameStringHeight), mPaintLine2);
                }
                writeXpos3 = writeXpos3 + stringWidthTmp;

            }
            //次の行の描画開始座標
            startLineY = writeYposBottom + 30;
        }

        //2枚目のシール
        for (int j = 0; j < loopNumTmp2; j++) {
            //行の下端Y座標
            int writeYposBottom = startLineY + mNameHeight;
            //名刺の行の枠
            if (mBackgroundBmp2 != null) {
                //背景画像用にイメージをリサイズ
                Bitmap resizedBackgroundBmp2 = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);
                //リサイズした画像を枠内用に切り出し(切り出すだけなので表示させるには座標指定が必要)
                Bitmap resizedCutBackgroundBmp2 = Bitmap.createBitmap(resizedBackgroundBmp2, 0, 0, mNameWidth, mNameHeight, null, true);
                //座標指定
                canvas2.drawBitmap(resizedCutBackgroundBmp2, String1StartPos, startLineY, outRectPaint);
            } else {
                //背景画像無しの場合はデフォルトの背景で
                Paint ujPaint2 = new Paint();
                //背景色  設定した色
                ujPaint2.setColor(backgroundColorTmp2);
                // 塗りつぶし
                ujPaint2.setStyle(Paint.Style.FILL);
                //背景描画
                canvas2.drawRect(String1StartPos, startLineY, (float) verticalBlankWidthReductionNameSheet, writeYposBottom, ujPaint2);
            }
            //名刺の行の枠線描画
            canvas2.drawRect(String1StartPos, startLineY, (float) verticalBlankWidthReductionNameSheet, writeYposBottom, outRectPaint);
            //文字の表示位置X
            double WriteXpos = String1StartPos + nameMargin + NamePointSize + 15.0;
            //文字枠の右端
            double WriteXposRight = verticalBlankWidthReductionNameSheet - nameMargin;
            //表示位置Y
            double WriteYpos2B = startLineY + nameMargin;
            //表示位置Y(下端)
            double WriteYpos2Bottom = WriteYpos2B + maxNameStringWidth;
            //1行目・2行目の文字枠を白で塗りつぶし
            if (isInRect) {
                // Same text-box fill as the first sticker's rows; sticker 2 rows differ only in
                // the slot 1 settings and paints they use.
                Paint inRectPaint = new Paint();
                inRectPaint.setColor(Color.WHITE);
                inRectPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) WriteXpos, (float) WriteYpos2B, (float) WriteXposRight, (float) WriteYpos2Bottom, inRectPaint);
                canvas2.drawRect((float) WriteXpos, (float) (WriteYpos2B + nameMargin + maxNameStringWidth), (float) WriteXposRight, (float) (WriteYpos2Bottom + nameMargin + maxNameStringWidth), inRectPaint);
            }
            //1行目・2行目の文字枠線描画
            if (isOutRect) {
                canvas2.drawRect((float) WriteXpos, (float) WriteYpos2B, (float) WriteXposRight, (float) WriteYpos2Bottom, outRectPaint);
                canvas2.drawRect((float) WriteXpos, (float) (WriteYpos2B + nameMargin + maxNameStringWidth), (float) WriteXposRight, (float) (WriteYpos2Bottom + nameMargin + maxNameStringWidth), outRectPaint);
            }
            //一点サイズ用ドット絵描画
            if (mRisizeOnePointBmp2 != null) {
                canvas2.drawBitmap(mRisizeOnePointBmp2, 150, (float) WriteYpos2B, outRectPaint);
            }
            //1行目の文字描画
            int messageWidthSum = 0;
            int WriteXpos2B = 0;
            for (int i = 0; i < nameLengthTmp2; i++) {
                String tmpb = getOneMessage(NameText2, i);
                // 文字幅取得
                int stringWidthTmpb = getTextWidth(mPaint2, tmpb);
                getTextHeight(mPaint2);
                if (isHalfAlphanumeric(tmpb)) {
                    // 文字幅取得
                    stringWidthTmpb = getTextWidth(mAlphabetPaint2, tmpb);
                }
                //中央揃えの場合は行全体の幅の半分だけ左にずらす
                if (NameTextAlignmentSetting2 == 0) {
                    int halfTextSize = mTextSize2 * nameLengthTmp2 / 2;
                    messageWidthSum += stringWidthTmpb;
                    WriteXpos2B = centerXpos2 + messageWidthSum - stringWidthTmpb - input_text_length2 / 2;
                }

                //ストローク幅設定
                if (NameTextStrokeSize2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / NameTextStrokeSize2);
                    mStkPaint2.setColor(NameTextStrokeColor2);
                    if (isHalfAlphanumeric(tmpb)) {
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / NameTextStrokeSize2);
                        canvas2.drawText(tmpb, (float) (WriteXpos2B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSizeAlphabet2 + (double) mTextSize2 * 0.85), mStkPaint2);
                    } else {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / NameTextStrokeSize2);
                        canvas2.drawText(tmpb, (float) (WriteXpos2B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSize2 + (double) mTextSize2 * 0.85), mStkPaint2);
                    }
                }
                if (isHalfAlphanumeric(tmpb)) {
                    canvas2.drawText(tmpb, (float) (WriteXpos2B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSizeAlphabet2 + (double) mTextSize2 * 0.85), mAlphabetPaint2);
                } else {
                    canvas2.drawText(tmpb, (float) (WriteXpos2B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSize2 + (double) mTextSize2 * 0.85), mPaint2);
                }
                WriteXpos2B = WriteXpos2B + stringWidthTmpb;
            }
            //2行目の文字描画
            int messageWidthSum2 = 0;
            int writeXpos3B = 0;
            for (int i = 0; i < nameLengthTmp2_Line2; i++) {
                String tmp2b = getOneMessage(NameText2_Line2, i);
                // 文字幅取得
                int stringWidthTmp = getTextWidth(mPaint2Line2, tmp2b);
                getTextHeight(mPaint2Line2);
                if (isHalfAlphanumeric(tmp2b)) {
                    // 文字幅取得
                    stringWidthTmp = getTextWidth(mAlphabetPaint2Line2, tmp2b);
                }
                //中央揃えの場合は行全体の幅の半分だけ左にずらす
                if (NameTextAlignmentSetting2_Line2 == 0) {
                    int halfTextSize = mTextSize2Line2 * nameLengthTmp2_Line2 / 2;
                    messageWidthSum2 += stringWidthTmp;
                    writeXpos3B = centerXpos2_Line2 + messageWidthSum2 - stringWidthTmp - input_text_length2_line2 / 2;
                }
                //ストローク幅設定
                if (NameTextStrokeSize2_Line2 > 0) {
                    mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                    mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / NameTextStrokeSize2_Line2);
                    mStkPaint2Line2.setColor(NameTextStrokeColor2_Line2);
                    if (isHalfAlphanumeric(tmp2b)) {
                        mStkPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
                        mStkPaint2Line2.setStrokeWidth(mAlphabetTextSize2Line2 / NameTextStrokeSize2_Line2);
                        canvas2.drawText(tmp2b, (float) (writeXpos3B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSizeAlphabetLine22 + (double) mTextSize2Line2 * 0.85 + nameMargin + maxNameStringHeight), mStkPaint2Line2);
                    } else {
                        mStkPaint2Line2.setTextSize(mTextSize2Line2);
                        mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / NameTextStrokeSize2_Line2);
                        canvas2.drawText(tmp2b, (float) (writeXpos3B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSizeLine22 + (double) mTextSize2Line2 * 0.85 + nameMargin + maxNameStringHeight), mStkPaint2Line2);
                    }
                }
                if (isHalfAlphanumeric(tmp2b)) {
                    canvas2.drawText(tmp2b, (float) (writeXpos3B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSizeAlphabetLine22 + (double) mTextSize2Line2 * 0.85 + nameMargin + maxNameStringHeight), mAlphabetPaint2Line2);
                } else {
                    canvas2.drawText(tmp2b, (float) (writeXpos3B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSizeLine22 + (double) mTextSize2Line2 * 0.85 + nameMargin + maxNameStringHeight), mPaint2Line2);
                }
                writeXpos3B = writeXpos3B + stringWidthTmp;
            }
            //次の行の描画開始座標
            startLineY = writeYposBottom + 30;
        }

        //3枚目のシール
        for (int j = 0; j < loopNumTmp3; j++) {
            //行の下端Y座標
            int writeYposBottom = startLineY + mNameHeight;
            //名刺の行の枠
            if (mBackgroundBmp3 != null) {
                //背景画像用にイメージをリサイズ
                Bitmap resizedBackgroundBmp3 = resizeBitmapBackground(mBackgroundBmp3, mNameHeight);
                //リサイズした画像を枠内用に切り出し(切り出すだけなので表示させるには座標指定が必要)
                Bitmap resizedCutBackgroundBmp3 = Bitmap.createBitmap(resizedBackgroundBmp3, 0, 0, mNameWidth, mNameHeight, null, true);
                //座標指定
                canvas2.drawBitmap(resizedCutBackgroundBmp3, String1StartPos, startLineY, outRectPaint);
            } else {
                //背景画像無しの場合はデフォルトの背景で
                Paint ujPaint3 = new Paint();
                //背景色  設定した色
                ujPaint3.setColor(backgroundColorTmp3);
                // 塗りつぶし
                ujPaint3.setStyle(Paint.Style.FILL);
                //背景描画
                canvas2.drawRect(String1StartPos, startLineY, (float) verticalBlankWidthReductionNameSheet, writeYposBottom, ujPaint3);
            }
            //名刺の行の枠線描画
            canvas2.drawRect(String1StartPos, startLineY, (float) verticalBlankWidthReductionNameSheet, writeYposBottom, outRectPaint);
            //文字の表示位置X
            double WriteXpos = String1StartPos + nameMargin + NamePointSize + 15.0;
            //文字枠の右端
            double writeRectXposRight = verticalBlankWidthReductionNameSheet - nameMargin;
            //表示位置Y
            double WriteYposBB = startLineY + nameMargin;
            //表示位置Y(下端)
            double WriteYpos2Bottom = WriteYposBB + maxNameStringWidth;
            //1行目・2行目の文字枠を白で塗りつぶし
            if (isInRect) {
                // Same text-box fill as the first sticker's rows; sticker 3 rows differ only in
                // the slot 2 settings and paints they use.
                Paint inRectPaint = new Paint();
                inRectPaint.setColor(Color.WHITE);
                inRectPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) WriteXpos, (float) WriteYposBB, (float) writeRectXposRight, (float) WriteYpos2Bottom, inRectPaint);
                canvas2.drawRect((float) WriteXpos, (float) (WriteYposBB + nameMargin + maxNameStringWidth), (float) writeRectXposRight, (float) (WriteYpos2Bottom + nameMargin + maxNameStringWidth), inRectPaint);
            }
            //1行目・2行目の文字枠線描画
            if (isOutRect) {
                canvas2.drawRect((float) WriteXpos, (float) WriteYposBB, (float) writeRectXposRight, (float) WriteYpos2Bottom, outRectPaint);
                canvas2.drawRect((float) WriteXpos, (float) (WriteYposBB + nameMargin + maxNameStringWidth), (float) writeRectXposRight, (float) (WriteYpos2Bottom + nameMargin + maxNameStringWidth), outRectPaint);
            }
            //一点サイズ用ドット絵描画
            if (mRisizeOnePointBmp3 != null) {
                canvas2.drawBitmap(mRisizeOnePointBmp3, 150, (float) WriteYposBB, outRectPaint);
            }
            //1行目の文字描画
            int messageWidthSum = 0;
            int WriteXposBB = 0;
            for (int i = 0; i < nameLengthTmp3; i++) {
                String tmp3 = getOneMessage(NameText3, i);
                // 文字幅取得
                int stringWidthTmp = getTextWidth(mPaint3, tmp3);
                getTextHeight(mPaint3);
                if (isHalfAlphanumeric(tmp3)) {
                    // 文字幅取得
                    stringWidthTmp = getTextWidth(mAlphabetPaint3, tmp3);
                }
                //中央揃えの場合は行全体の幅の半分だけ左にずらす
                if (NameTextAlignmentSetting3 == 0) {
                    int halfTextSize = mTextSize3 * nameLengthTmp3 / 2;
                    messageWidthSum += stringWidthTmp;
                    WriteXposBB = centerXpos3 + messageWidthSum - stringWidthTmp - input_text_length3 / 2;
                }

                //ストローク幅設定
                if (NameTextStrokeSize3 > 0) {
                    mStkPaint3.setStyle(Paint.Style.STROKE);
                    mStkPaint3.setStrokeWidth(mTextSize3 / NameTextStrokeSize3);
                    mStkPaint3.setColor(NameTextStrokeColor3);
                    if (isHalfAlphanumeric(tmp3)) {
                        mStkPaint3.setTextSize(mAlphabetTextSize3);
                        mStkPaint3.setStrokeWidth(mAlphabetTextSize3 / NameTextStrokeSize3);
                        canvas2.drawText(tmp3, (float) (WriteXposBB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSizeAlphabet3 + (double) mTextSize3 * 0.85), mStkPaint3);
                    } else {
                        mStkPaint3.setTextSize(mTextSize3);
                        mStkPaint3.setStrokeWidth(mTextSize3 / NameTextStrokeSize3);
                        canvas2.drawText(tmp3, (float) (WriteXposBB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSize3 + (double) mTextSize3 * 0.85), mStkPaint3);
                    }
                }
                if (isHalfAlphanumeric(tmp3)) {
                    canvas2.drawText(tmp3, (float) (WriteXposBB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSizeAlphabet3 + (double) mTextSize3 * 0.85), mAlphabetPaint3);
                } else {
                    canvas2.drawText(tmp3, (float) (WriteXposBB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSize3 + (double) mTextSize3 * 0.85), mPaint3);
                }
                WriteXposBB = WriteXposBB + stringWidthTmp;
            }
            //2行目の文字描画
            int messageWidthSum2 = 0;
            int writeXpos3BB = 0;
            for (int i = 0; i < nameLengthTmp3_Line2; i++) {
                String tmp3bb = getOneMessage(NameText3_Line2, i);
                // 文字幅取得
                int stringWidthTmp = getTextWidth(mPaint3Line2, tmp3bb);
                getTextHeight(mPaint3Line2);
                if (isHalfAlphanumeric(tmp3bb)) {
                    // 文字幅取得
                    stringWidthTmp = getTextWidth(mAlphabetPaint3Line2, tmp3bb);
                }
                //中央揃えの場合は行全体の幅の半分だけ左にずらす
                if (NameTextAlignmentSetting3_Line2 == 0) {
                    int halfTextSize = mTextSize3Line2 * nameLengthTmp3_Line2 / 2;
                    messageWidthSum2 += stringWidthTmp;
                    writeXpos3BB = centerXpos3_Line2 + messageWidthSum2 - stringWidthTmp - input_text_length3_line2 / 2;
                }
                //ストローク幅設定
                if (NameTextStrokeSize3_Line2 > 0) {
                    mStkPaint3Line2.setStyle(Paint.Style.STROKE);
                    mStkPaint3Line2.setStrokeWidth(mTextSize3Line2 / NameTextStrokeSize3_Line2);
                    mStkPaint3Line2.setColor(NameTextStrokeColor3_Line2);
                    if (isHalfAlphanumeric(tmp3bb)) {
                        mStkPaint3Line2.setTextSize(mAlphabetTextSize3Line2);
                        mStkPaint3Line2.setStrokeWidth(mAlphabetTextSize3Line2 / NameTextStrokeSize3_Line2);
                        canvas2.drawText(tmp3bb, (float) (writeXpos3BB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSizeAlphabetLine23 + (double) mTextSize3Line2 * 0.85 + nameMargin + maxNameStringHeight), mStkPaint3Line2);
                    } else {
                        mStkPaint3Line2.setTextSize(mTextSize3Line2);
                        mStkPaint3Line2.setStrokeWidth(mTextSize3Line2 / NameTextStrokeSize3_Line2);
                        canvas2.drawText(tmp3bb, (float) (writeXpos3BB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSizeLine23 + (double) mTextSize3Line2 * 0.85 + nameMargin + maxNameStringHeight), mStkPaint3Line2);
                    }
                }
                if (isHalfAlphanumeric(tmp3bb)) {
                    canvas2.drawText(tmp3bb, (float) (writeXpos3BB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSizeAlphabetLine23 + (double) mTextSize3Line2 * 0.85 + nameMargin + maxNameStringHeight), mAlphabetPaint3Line2);
                } else {
                    canvas2.drawText(tmp3bb, (float) (writeXpos3BB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSizeLine23 + (double) mTextSize3Line2 * 0.85 + nameMargin + maxNameStringHeight), mPaint3Line2);
                }
                writeXpos3BB = writeXpos3BB + stringWidthTmp;
            }
            //次の行の描画開始座標
            startLineY = writeYposBottom + 30;
        }

        // Clears the accumulated widths so the next call measures from zero. The measuring loops
        // only add to these fields, so skipping this would make every later preview start with the
        // previous totals.
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;

        input_text_length_line2 = 0;
        input_text_length2_line2 = 0;
        input_text_length3_line2 = 0;
        Matrix matrix = new Matrix();
        // Returns a bitmap of the full pattern size, built from the canvas bitmap with an identity
        // matrix; BmpBackgroundCanvas itself stays in the field.
        Bitmap out_bmp = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return out_bmp;

    }
}
