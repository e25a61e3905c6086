package com.evvavex.biziseal.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import androidx.appcompat.app.AppCompatActivity;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

public class PreviewNameSheetLActivity
        extends AppCompatActivity
        implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private int mNameWidth;
    private int mNameHeight;
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mBackgroundBmp3;
    private Bitmap mBackgroundBmp4;
    private Paint mPaint;
    private Paint mPaint2;
    private Paint mPaint3;
    private Paint mPaint4;
    private Paint mPaintLine2;
    private Paint mPaint2Line2;
    private Paint mPaint3Line2;
    private Paint mPaint4Line2;
    private Paint mStkPaint;
    private Paint mStkPaint2;
    private Paint mStkPaint3;
    private Paint mStkPaint4;
    private Paint mStkPaintLine2;
    private Paint mStkPaint2Line2;
    private Paint mStkPaint3Line2;
    private Paint mStkPaint4Line2;
    /**
     * These starting values are overwritten on every call to create_preview_size_34, which
     * recomputes them from the section width. They only matter before the first call.
     */
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSize3 = 95;
    private int mTextSize4 = 95;
    private int mTextSizeLine2 = 95;
    private int mTextSize2Line2 = 95;
    private int mTextSize3Line2 = 95;
    private int mTextSize4Line2 = 95;
    /**
     * Picks the sheet layout. 2, 3 and 4 select that many name types. Any other value draws a
     * single type in every slot.
     */
    private int NameSealNum;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private Bitmap BmpBackgroundCanvas;
    /**
     * Set only while one rotated glyph is being drawn and cleared right after canvas.restore().
     * This keeps every save() paired with exactly one restore().
     */
    private boolean mRotateFlag = false;
    /**
     * Rotation in degrees applied to a "ー" glyph so it stands vertically in the vertical text
     * column.
     */
    private int mRotate = 90;
    private MyApplication mMyApp;
    /**
     * 名刺シート プレビュー画面を描画 3:4
     */
    private Bitmap create_preview_size_34(
            boolean isPaintSeal, boolean fillWhite) {

        /*---------------------------------------------
            サイズ・色 設定
         ---------------------------------------------*/
        String text, text2, text3, text4;
        // Draws the whole sheet and returns a new bitmap rotated by 270 degrees. Each call
        // allocates a 1568x1076 ARGB_8888 canvas (1568 * 1076 * 4 = 6,748,672 bytes) plus the
        // rotated copy. isPaintSeal outlines the two text sections, and fillWhite paints them
        // white.
        String opt, opt2, opt3;
        int text_col, text2_col, text4_col;
        int text_col2, text2_col2, text3_col2, text4_col2;
        int text_line2_col, text2_line2_col, text3_line2_col;
        int text_len, text2_len, text3_len, text4_len;
        int text_len2, text2_len2, text3_len2, text4_len2;
        int text_alignment_setting, text2_alignment_setting, text4_alignment_setting;
        int text_alignment_setting2, text2_alignment_setting2;
        int text_stroke_setting, text2_stroke_setting, text3_stroke_setting, text4_stroke_setting;
        int text_stroke_setting2, text2_stroke_setting2, text3_stroke_setting2;
        int text_stroke_color, text2_stroke_color, text4_stroke_color;
        int text_stroke_color2, text2_stroke_color2;

        //　名刺の横・縦サイズ
        BmpBackgroundPatternWidth = 1568;
        // Each card is 236 wide and 472 tall. Five columns at a pitch of 236 + 50 = 286 start at x
        // = 80, so the last column ends at 1224 + 236 = 1460. Two rows span 51–523 and 574–1046.
        BmpBackgroundPatternHeight = 1076;
        mNameWidth = 236;
        mNameHeight = 472;
        // Slots beyond the type count get empty strings and zero lengths. Their draw loops then
        // never run, and the fixed colours and stroke sizes next to them are never drawn.
        if (NameSealNum == 2){
            text = mMyApp.getNameText(0);
            text2 = mMyApp.getNameText(1);
            text3 = "";
            text4 = "";
            opt = mMyApp.getNameTextLine2(0);
            opt2 = mMyApp.getNameTextLine2(1);
            opt3 = "";
            text_col =  mMyApp.getNameBackgroundColor(0);
            text2_col =  mMyApp.getNameBackgroundColor(1);
            text4_col =  0;
            text_col2 = mMyApp.getNameTextColor(0);
            text2_col2 = mMyApp.getNameTextColor(1);
            text3_col2 =  0;
            text4_col2 =  0;
            text_line2_col = mMyApp.getNameTextColorLine2(0);
            text2_line2_col = mMyApp.getNameTextColorLine2(1);
            text3_line2_col = 0;
            // A null text counts as length 0, so getOneMessage is never reached for a missing
            // name.
            text_len =  (text != null)? text.length() : 0;
            text2_len = (text2 != null)? text2.length() : 0;
            text3_len = 0;
            text4_len = 0;
            text_len2 =  (opt != null)? opt.length() : 0;
            text2_len2 = (opt2 != null)? opt2.length() : 0;
            text3_len2 = 0;
            text4_len2 = 0;
            text_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            text2_alignment_setting = mMyApp.getNameAlignmentSetting(1);
            text4_alignment_setting = 0;
            text_alignment_setting2 = mMyApp.getNameAlignmentSettingLine2(0);
            text2_alignment_setting2 = mMyApp.getNameAlignmentSettingLine2(1);
            text_stroke_setting = mMyApp.getNameStrokeSize(0);
            text2_stroke_setting = mMyApp.getNameStrokeSize(1);
            text3_stroke_setting = 15;
            text4_stroke_setting = 15;
            text_stroke_setting2 = mMyApp.getNameStrokeSizeLine2(0);
            text2_stroke_setting2 = mMyApp.getNameStrokeSizeLine2(1);
            text3_stroke_setting2 = 15;
            text_stroke_color = mMyApp.getNameStrokeColor(0);
            text2_stroke_color = mMyApp.getNameStrokeColor(1);
            text4_stroke_color = -1;
            text_stroke_color2 = mMyApp.getNameStrokeColorLine2(0);
            text2_stroke_color2 = mMyApp.getNameStrokeColorLine2(1);

        }else if(NameSealNum == 3){
            text = mMyApp.getNameText(0);
            text2 = mMyApp.getNameText(1);
            text3 = mMyApp.getNameText(2);
            text4 = "";
            opt = mMyApp.getNameTextLine2(0);
            opt2 = mMyApp.getNameTextLine2(1);
            opt3 = mMyApp.getNameTextLine2(2);
            text_col =  mMyApp.getNameBackgroundColor(0);
            text2_col =  mMyApp.getNameBackgroundColor(1);
            mMyApp.getNameBackgroundColor(2);
            text4_col =  0;
            text_col2 = mMyApp.getNameTextColor(0);
            text2_col2 = mMyApp.getNameTextColor(1);
            text3_col2 =  mMyApp.getNameTextColor(2);
            text4_col2 =  0;
            text_line2_col = mMyApp.getNameTextColorLine2(0);
            text2_line2_col = mMyApp.getNameTextColorLine2(1);
            text3_line2_col = mMyApp.getNameTextColorLine2(2);
            text_len =  (text != null)? text.length() : 0;
            text2_len = (text2 != null)? text2.length() : 0;
            text3_len = (text3 != null)? text3.length() : 0;
            text4_len = 0;
            text_len2 =  (opt != null)? opt.length() : 0;
            text2_len2 = (opt2 != null)? opt2.length() : 0;
            text3_len2 = (opt3 != null)? opt3.length() : 0;
            text4_len2 = 0;
            text_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            text2_alignment_setting = mMyApp.getNameAlignmentSetting(1);
            mMyApp.getNameAlignmentSetting(2);
            text4_alignment_setting = 0;
            text_alignment_setting2 = 0;
            text2_alignment_setting2 = 0;
            mMyApp.getNameStrokeSizeLine2(0);
            mMyApp.getNameStrokeSizeLine2(1);
            mMyApp.getNameStrokeSizeLine2(2);
            text_stroke_setting = mMyApp.getNameStrokeSize(0);
            text2_stroke_setting = mMyApp.getNameStrokeSize(1);
            text3_stroke_setting = mMyApp.getNameStrokeSize(2);
            text4_stroke_setting = 15;
            text_stroke_setting2 = mMyApp.getNameStrokeSizeLine2(0);
            text2_stroke_setting2 = mMyApp.getNameStrokeSizeLine2(1);
            text3_stroke_setting2 = mMyApp.getNameStrokeSizeLine2(2);
            text_stroke_color = mMyApp.getNameStrokeColor(0);
            text2_stroke_color = mMyApp.getNameStrokeColor(1);
            mMyApp.getNameStrokeColor(2);
            text4_stroke_color = -1;
            text_stroke_color2 = mMyApp.getNameStrokeColorLine2(0);
            text2_stroke_color2 = mMyApp.getNameStrokeColorLine2(1);
            mMyApp.getNameStrokeColorLine2(2);

        }else if(NameSealNum == 4){
            text = mMyApp.getNameText(0);
            text2 = mMyApp.getNameText(1);
            text3 = mMyApp.getNameText(2);
            text4 = mMyApp.getNameText(3);
            opt = "";
            opt2 = "";
            opt3 = "";
            text_col =  mMyApp.getNameBackgroundColor(0);
            text2_col =  mMyApp.getNameBackgroundColor(1);
            mMyApp.getNameBackgroundColor(2);
            text4_col =  mMyApp.getNameBackgroundColor(3);
            text_col2 = mMyApp.getNameTextColor(0);
            text2_col2 = mMyApp.getNameTextColor(1);
            text3_col2 =  mMyApp.getNameTextColor(2);
            text4_col2 =  mMyApp.getNameTextColor(3);
            text_line2_col = 0;
            text2_line2_col = 0;
            text3_line2_col = 0;
            text_len =  (text != null)? text.length() : 0;
            text2_len = (text2 != null)? text2.length() : 0;
            text3_len = (text3 != null)? text3.length() : 0;
            text4_len = (text4 != null)? text4.length() : 0;
            text_len2 =  0;
            text2_len2 = 0;
            text3_len2 = 0;
            text4_len2 = 0;
            text_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            text2_alignment_setting = mMyApp.getNameAlignmentSetting(1);
            mMyApp.getNameAlignmentSetting(2);
            text4_alignment_setting = mMyApp.getNameAlignmentSetting(3);
            text_alignment_setting2 = 0;
            text2_alignment_setting2 = 0;
            text_stroke_setting = mMyApp.getNameStrokeSize(0);
            text2_stroke_setting = mMyApp.getNameStrokeSize(1);
            text3_stroke_setting = mMyApp.getNameStrokeSize(2);
            text4_stroke_setting = mMyApp.getNameStrokeSize(3);
            text_stroke_setting2 = 15;
            text2_stroke_setting2 = 15;
            text3_stroke_setting2 = 15;
            text_stroke_color = mMyApp.getNameStrokeColor(0);
            text2_stroke_color = mMyApp.getNameStrokeColor(1);
            mMyApp.getNameStrokeColor(2);
            text4_stroke_color = mMyApp.getNameStrokeColor(3);
            text_stroke_color2 = -1;
            text2_stroke_color2 = -1;

        }else{
            text = mMyApp.getNameText(0);
            text2 = "";
            text3 = "";
            text4 = "";
            opt = mMyApp.getNameTextLine2(0);
            opt2 = "";
            opt3 = "";
            text_col =  mMyApp.getNameBackgroundColor(0);
            text2_col =  0;
            text4_col =  0;
            text_col2 = mMyApp.getNameTextColor(0);
            text2_col2 = 0;
            text3_col2 =  0;
            text4_col2 =  0;
            text_line2_col = mMyApp.getNameTextColorLine2(0);
            text2_line2_col = 0;
            text3_line2_col = 0;
            text_len =  (text != null)? text.length() : 0;
            text2_len = 0;
            text3_len = 0;
            text4_len = 0;
            text_len2 =  (opt != null)? opt.length() : 0;
            text2_len2 = 0;
            text3_len2 = 0;
            text4_len2 = 0;
            text_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            text2_alignment_setting = 0;
            text4_alignment_setting = 0;
            text_alignment_setting2 = mMyApp.getNameAlignmentSettingLine2(0);
            text2_alignment_setting2 = 0;
            text_stroke_setting = mMyApp.getNameStrokeSize(0);
            text2_stroke_setting = 15;
            text3_stroke_setting = 15;
            text4_stroke_setting = 15;
            text_stroke_setting2 = mMyApp.getNameStrokeSizeLine2(0);
            text2_stroke_setting2 = 15;
            text3_stroke_setting2 = 15;
            text_stroke_color = mMyApp.getNameStrokeColor(0);
            text2_stroke_color = -1;
            text4_stroke_color = -1;
            text_stroke_color2 = mMyApp.getNameStrokeColorLine2(0);
            text2_stroke_color2 = -1;

        }
        BmpBackgroundCanvas = Bitmap.createBitmap(
                BmpBackgroundPatternWidth,
                BmpBackgroundPatternHeight,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        /*---------------------------------------------
            フォント・色設定
         ---------------------------------------------*/
        Typeface typeface = mMyApp.getNameTypeface(0);
        Typeface typeface2 = mMyApp.getNameTypeface(1);
        Typeface typeface3 = mMyApp.getNameTypeface(2);
        Typeface typeface4 = mMyApp.getNameTypeface(3);
        // A typeface is applied only when non-null. Because the paints are fields, a null leaves
        // whatever typeface the paint already had from an earlier call or from its creation.
        if(typeface != null) {
            mPaint.setTypeface(typeface);
        }
        if(typeface2 != null) {
            mPaint2.setTypeface(typeface2);
        }
        if(typeface3 != null) {
            mPaint3.setTypeface(typeface3);
        }
        if(typeface4 != null) {
            mPaint4.setTypeface(typeface4);
        }
        if(typeface != null) {
            mStkPaint.setTypeface(typeface);
        }
        if(typeface2 != null) {
            mStkPaint2.setTypeface(typeface2);
        }
        if(typeface3 != null) {
            mStkPaint3.setTypeface(typeface3);
        }
        if(typeface4 != null) {
            mStkPaint4.setTypeface(typeface4);
        }
        mPaint.setColor(text_col2);
        mPaint2.setColor(text2_col2);
        mPaint3.setColor(text3_col2);
        mPaint4.setColor(text4_col2);
        Typeface typefaceLine2 = mMyApp.getNameTypefaceLine2(0);
        Typeface typeface2Line2 = mMyApp.getNameTypefaceLine2(1);
        Typeface typeface3Line2 = mMyApp.getNameTypefaceLine2(2);
        Typeface typeface4Line2 = mMyApp.getNameTypefaceLine2(3);
        if(typefaceLine2 != null) {
            mPaintLine2.setTypeface(typefaceLine2);
        }
        if(typeface2Line2 != null) {
            mPaint2Line2.setTypeface(typeface2Line2);
        }
        if(typeface3Line2 != null) {
            mPaint3Line2.setTypeface(typeface3Line2);
        }
        if(typeface4Line2 != null) {
            mPaint4Line2.setTypeface(typeface4Line2);
        }
        if(typeface != null) {
            mStkPaintLine2.setTypeface(typefaceLine2);
        }
        if(typeface2 != null) {
            mStkPaint2Line2.setTypeface(typeface2Line2);
        }
        if(typeface3 != null) {
            mStkPaint3Line2.setTypeface(typeface3Line2);
        }
        if(typeface4 != null) {
            mStkPaint4Line2.setTypeface(typeface4Line2);
        }
        mPaintLine2.setColor(text_line2_col);
        mPaint2Line2.setColor(text2_line2_col);
        mPaint3Line2.setColor(text3_line2_col);
        mPaint4Line2.setColor(0);

        //---------------------------------------------
        //  名前枠 線
        //---------------------------------------------
        Paint paintLine;
        paintLine = new Paint();
        paintLine.setStrokeWidth(2);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setColor(Color.BLACK);

        //---------------------------------------------
        //  フォントサイズ
        //---------------------------------------------
        double s_size = mNameHeight * 0.02;
        double swidth = (mNameWidth - (s_size * 3)) / 2;
        mTextSize = mTextSize2 = mTextSize3 = mTextSize4 = (int) swidth;
        // Usable column height for the characters: (int)(472 * 0.95) = 448.
        double a = (int) (mNameHeight * 0.95);
        double a2 = (int) (mNameHeight * 0.95);
        double a3 = (int) (mNameHeight * 0.95);
        double a4 = (int) (mNameHeight * 0.95);
        // Shrinks the size until len characters stacked vertically fit in 448. For 5 characters,
        // 103 becomes 89 (89 * 5 = 445). Four characters keep 103 (412). Length 0 never enters the
        // loop. The loop always ends, because at size 0 the product is 0.
        while (a < mTextSize * text_len){
            mTextSize --;
        }
        while (a2 < mTextSize2 * text2_len){
            mTextSize2 --;
        }
        while (a3 < mTextSize3 * text3_len){
            mTextSize3 --;
        }
        while (a4 < mTextSize4 * text4_len){
            mTextSize4 --;
        }
        // The fill and stroke paints get the same size so the outline lines up with the glyphs
        // drawn over it.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);

        mTextSizeLine2 = mTextSize2Line2 = mTextSize3Line2 = mTextSize4Line2 = (int) swidth;
        double j = (int) (mNameHeight * 0.95);
        double j2 = (int) (mNameHeight * 0.95);
        double j3 = (int) (mNameHeight * 0.95);
        double j4 = (int) (mNameHeight * 0.95);
        while (j < mTextSizeLine2 * text_len2){
            mTextSizeLine2 --;
        }
        while (j2 < mTextSize2Line2 * text2_len2){
            mTextSize2Line2 --;
        }
        while (j3 < mTextSize3Line2 * text3_len2){
            mTextSize3Line2 --;
        }
        while (j4 < mTextSize4Line2 * text4_len2){
            mTextSize4Line2 --;
        }
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mPaint3Line2.setTextSize(mTextSize3Line2);
        mPaint4Line2.setTextSize(mTextSize4Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaint3Line2.setTextSize(mTextSize3Line2);
        mStkPaint4Line2.setTextSize(mTextSize4Line2);

        /*---------------------------------------------
            名刺の個数（3:4）
         ---------------------------------------------*/
        int cspace = 50;
        int y = 5;
        int y2 = 0;
        int y3 = 0;
        int y4 = 0;
        // Cards per row for each type. Every layout except four types adds up to five columns: 3+2
        // or 2+2+1, with 5 as the default. Two rows give ten cards.
        if(NameSealNum == 2){
            y = 3;
            y2 = 2;
        }else if(NameSealNum == 3){
            y = 2;
            y2 = 2;
            y3 = 1;
        }else if(NameSealNum == 4){
            y = 3;
            y2 = 3;
            y3 = 2;
            y4 = 2;
        }
        /*---------------------------------------------
            1種類目  名前（1行目・2行目）
         ---------------------------------------------*/
        int chigh_top = 51;
        for (int p_num = 0; p_num < 2; p_num++){
            int chigh_bottom = chigh_top + mNameHeight;
            int cl = 80;
            for (int p = 0; p < y; p++){
                int cr = cl + mNameWidth;
                double s_left = cl + s_size;
                double s_right = s_left + swidth;
                double s_top = chigh_top + s_size;
                double s_bottom = chigh_bottom - s_size;

                //定型枠 四角
                canvas.drawRect(cl, chigh_top, cr, chigh_bottom, paintLine);

                if(mBackgroundBmp != null){
                    // The resized background is cropped to 236x472 from its top-left corner.
                    // createBitmap throws if the resized bitmap is smaller than that in either
                    // direction.
                    Bitmap bgBitmap = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth),0,0,mNameWidth,mNameHeight,null, true);
                    canvas.drawBitmap(bgBitmap, cl, chigh_top, paintLine);//背景
                }else{
                    Paint pnt = new Paint();
                    pnt.setColor(text_col);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect(cl, chigh_top, cr, chigh_bottom, pnt);
                }
                //セクション 四角
                if (fillWhite) {
                    Paint pnt = new Paint();
                    pnt.setColor(Color.WHITE);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, pnt);
                    canvas.drawRect((float) s_left + 115, (float) s_top, (float) s_right + 115, (float) s_bottom, pnt);
                }
                if (isPaintSeal) {
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, paintLine);
                    canvas.drawRect((float) s_left + 115, (float) s_top, (float) s_right + 115, (float) s_bottom, paintLine);
                }

                //vertical text
                for (int k = 0; k < text_len; k++){
                    String text_s = getOneMessage(text, k);
                    int text_s_width = getTextWidth(mPaint, text_s);
                    getTextHeight(mPaint);
                    double text_s_x = s_left + ((swidth - text_s_width) / 2);
                    // Baseline of the k-th character in the column. For size 103 on the first row
                    // (s_top = 60.44), k = 0 gives (int)163.44 - 5 = 158, and each later character
                    // is 103 lower.
                    int text_s_y = (int) (mTextSize * (k + 1) + s_top) - 5;//数値を減らすと上に文字が移動する
                    // Alignment 0 centres the block in the 448 height; any other value keeps it at
                    // the top. For 3 characters at size 103, the shift is 224 - 154.5 = 69.5.
                    if (text_alignment_setting == 0){
                        text_s_y = (int) (text_s_y + (a / 2 - (double) text_len * mTextSize / 2));
                    }
                    // The long vowel mark is drawn rotated so it reads as a vertical stroke in
                    // vertical text. save() must come before rotate() so restore() can undo both
                    // the rotation and the translate.
                    if (text_s.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        // The Rect is empty, so both exactCenter values are 0 and the pivot is the
                        // glyph's draw point.
                        canvas.rotate(mRotate, ((int) text_s_x) + r.exactCenterX(), text_s_y + r.exactCenterY());
                        // Applied in rotated coordinates. For size 103 this is (-103 + 8, -8) =
                        // (-95, -8), moving the turned glyph back into its cell.
                        canvas.translate(-mTextSize + (mTextSize / 12), -mTextSize / 12);
                    }
                    // Values of 0 or below skip the outline, which also avoids dividing by zero
                    // below. The outline is drawn first so the fill paint sits on top of it.
                    if (0 < text_stroke_setting) {
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        // Integer division: 103 / 15 = 6. A setting larger than the text size
                        // gives 0, which Android draws as a hairline.
                        mStkPaint.setStrokeWidth(mTextSize / text_stroke_setting);
                        mStkPaint.setColor(text_stroke_color);
                        canvas.drawText(text_s, (float) text_s_x, text_s_y, mStkPaint);
                    }
                    canvas.drawText(text_s, (float) text_s_x, text_s_y, mPaint);
                    // Undoes the rotation before the next character so only the "ー" glyph is
                    // turned.
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                for (int i = 0; i < text_len2; i++) {
                    String text_so = getOneMessage(opt, i);
                    int text_so_width = getTextWidth(mPaintLine2, text_so);
                    getTextHeight(mPaintLine2);
                    double text_so_x = s_left + 115 + ((swidth - text_so_width) / 2);
                    int text_so_y = (int) (mTextSizeLine2 * (i + 1) + s_top) - 5;//数値を減らすと上に文字が移動する
                    if (text_alignment_setting2 == 0) {
                        text_so_y = (int) (text_so_y + (j / 2 - (double) text_len2 * mTextSizeLine2 / 2));
                    }
                    if (text_so.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        canvas.rotate(mRotate, ((int) text_so_x) + r.exactCenterX(),
                                text_so_y + r.exactCenterY());
                        canvas.translate(-mTextSizeLine2 + (mTextSizeLine2 / 12),
                                -mTextSizeLine2 / 12);
                    }
                    if (0 < text_stroke_setting2) {
                        mStkPaintLine2.setStyle(Paint.Style.STROKE);
                        mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / text_stroke_setting2);
                        mStkPaintLine2.setColor(text_stroke_color2);
                        canvas.drawText(text_so, (float) text_so_x, text_so_y, mStkPaintLine2);
                    }
                    canvas.drawText(text_so, (float) text_so_x, text_so_y, mPaintLine2);
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                // Next card in the row: 236 + 50 = 286 further right.
                cl = cr + cspace;

            }
            // Second row starts at 523 + 51 = 574.
            chigh_top = chigh_bottom + 51;//名刺 高さ調整
        }
        /*---------------------------------------------
            2種類目  名前（1行目・2行目）
         ---------------------------------------------*/
        chigh_top = 51;
        for (int p_num = 0; p_num < 2; p_num++){
            int cl = 0;
            if(NameSealNum == 2){
                // Type 2 continues right after type 1's columns. For two types, 938 = 80 + 3 *
                // 286; for three types, 652 = 80 + 2 * 286.
                cl = 938;
            }else if(NameSealNum == 3){
                cl = 652;
            }else if(NameSealNum == 4){
                cl = 509;
            }
            int chigh_bottom = chigh_top + mNameHeight;
            for (int p = 0; p < y2; p++){
                int cr = cl + mNameWidth;
                double s_left = cl + s_size;
                double s_right = s_left + swidth;
                double s_top = chigh_top + s_size;
                double s_bottom = chigh_bottom - s_size;

                //定型枠 四角
                canvas.drawRect(cl, chigh_top, cr, chigh_bottom, paintLine);

                if(mBackgroundBmp2 != null){
                    Bitmap bgBitmap2 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth),0,0,mNameWidth,mNameHeight,null, true);
                    canvas.drawBitmap(bgBitmap2, cl, chigh_top, paintLine);//背景
                }else{
                    Paint pnt = new Paint();
                    pnt.setColor(text2_col);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect(cl, chigh_top, cr, chigh_bottom, pnt);
                }
                //セクション 四角
                if (fillWhite) {
                    Paint pnt = new Paint();
                    pnt.setColor(Color.WHITE);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, pnt);
                    canvas.drawRect((float) s_left + 115, (float) s_top, (float) s_right + 115, (float) s_bottom, pnt);
                }
                if (isPaintSeal) {
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, paintLine);
                    canvas.drawRect((float) s_left + 115, (float) s_top, (float) s_right + 115, (float) s_bottom, paintLine);
                }

                //vertical text
                for (int k = 0; k < text2_len; k++){
                    String text_s = getOneMessage(text2, k);
                    int text_s_width = getTextWidth(mPaint2, text_s);
                    getTextHeight(mPaint2);
                    double text_s_x = s_left + ((swidth - text_s_width) / 2);
                    int text_s_y = (int) (mTextSize2 * (k + 1) + s_top) - 5;//数値を減らすと上に文字が移動する
                    if (text2_alignment_setting == 0){
                        text_s_y = (int) (text_s_y + (a2 / 2 - (double) text2_len * mTextSize2 / 2));
                    }
                    if (text_s.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        canvas.rotate(mRotate, ((int) text_s_x) + r.exactCenterX(), text_s_y + r.exactCenterY());
                        canvas.translate(-mTextSize2 + (mTextSize2 / 12), -mTextSize2 / 12);
                    }
                    if (0 < text2_stroke_setting) {
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / text2_stroke_setting);
                        mStkPaint2.setColor(text2_stroke_color);
                        canvas.drawText(text_s, (float) text_s_x, text_s_y, mStkPaint2);
                    }
                    canvas.drawText(text_s, (float) text_s_x, text_s_y, mPaint2);
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                for (int i = 0; i < text2_len2; i++) {
                    String text_so = getOneMessage(opt2, i);
                    int text_so_width = getTextWidth(mPaint2Line2, text_so);
                    getTextHeight(mPaint2Line2);
                    double text_so_x = s_left + 115 + ((swidth - text_so_width) / 2);
                    int text_so_y = (int) (s_top + mTextSize2Line2 * (i + 1)) - 5;//数値を減らすと上に文字が移動する
                    if (text2_alignment_setting2 == 0) {
                        text_so_y = (int) (text_so_y + (j2 / 2 - (double) text2_len2 * mTextSize2Line2 / 2));
                    }
                    if (text_so.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        canvas.rotate(mRotate, ((int) text_so_x) + r.exactCenterX(),
                                text_so_y + r.exactCenterY());
                        canvas.translate(-mTextSize2Line2 + (mTextSize2Line2 / 12),
                                -mTextSize2Line2 / 12);
                    }
                    if (0 < text2_stroke_setting2) {
                        mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                        mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / text2_stroke_setting2);
                        mStkPaint2Line2.setColor(text2_stroke_color2);
                        canvas.drawText(text_so, (float) text_so_x, text_so_y, mStkPaint2Line2);
                    }
                    canvas.drawText(text_so, (float) text_so_x, text_so_y, mPaint2Line2);
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                cl = cr + cspace;
            }
            chigh_top = chigh_bottom + 51;//名刺 高さ調整
        }
        /*---------------------------------------------
            3種類目  名前（1行目・2行目）
         ---------------------------------------------*/
        chigh_top = 51;
        for (int p_num = 0; p_num < 2; p_num++){
            int cl = 0;
            if(NameSealNum == 3){
                // With three types, type 3 fills the fifth column: 1224 = 80 + 4 * 286.
                cl = 1224;
            }else if(NameSealNum == 4){
                cl = 938;
            }
            int chigh_bottom = chigh_top + mNameHeight;
            for (int p = 0; p < y3; p++){
                int cr = cl + mNameWidth;
                double s_left = cl + s_size;
                double s_right = s_left + swidth;
                double s_top = chigh_top + s_size;
                double s_bottom = chigh_bottom - s_size;

                //定型枠 四角
                canvas.drawRect(cl, chigh_top, cr, chigh_bottom, paintLine);

                if(mBackgroundBmp3 != null){
                    Bitmap bgBitmap3 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3, mNameWidth),0,0,mNameWidth,mNameHeight,null, true);
                    canvas.drawBitmap(bgBitmap3, cl, chigh_top, paintLine);//背景
                }else{
                    Paint pnt = new Paint();
                    pnt.setColor(text2_col);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect(cl, chigh_top, cr, chigh_bottom, pnt);
                }
                //セクション 四角
                if (fillWhite) {
                    Paint pnt = new Paint();
                    pnt.setColor(Color.WHITE);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, pnt);
                    canvas.drawRect((float) s_left + 115, (float) s_top, (float) s_right + 115, (float) s_bottom, pnt);
                }
                if (isPaintSeal) {
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, paintLine);
                    canvas.drawRect((float) s_left + 115, (float) s_top, (float) s_right + 115, (float) s_bottom, paintLine);
                }

                //vertical text
                for (int k = 0; k < text3_len; k++){
                    String text_s = getOneMessage(text3, k);
                    int text_s_width = getTextWidth(mPaint3, text_s);
                    getTextHeight(mPaint3);
                    double text_s_x = s_left + ((swidth - text_s_width) / 2);
                    int text_s_y = (int) (mTextSize3 * (k + 1) + s_top) - 5;//数値を減らすと上に文字が移動する
                    if (text2_alignment_setting == 0){
                        text_s_y = (int) (text_s_y + (a3 / 2 - (double) text3_len * mTextSize3 / 2));
                    }
                    if (text_s.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        canvas.rotate(mRotate, ((int) text_s_x) + r.exactCenterX(), text_s_y + r.exactCenterY());
                        canvas.translate(-mTextSize3 + (mTextSize3 / 12), -mTextSize3 / 12);
                    }
                    if (0 < text3_stroke_setting) {
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / text3_stroke_setting);
                        mStkPaint3.setColor(text2_stroke_color);
                        canvas.drawText(text_s, (float) text_s_x, text_s_y, mStkPaint3);
                    }
                    canvas.drawText(text_s, (float) text_s_x, text_s_y, mPaint3);
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                for (int i = 0; i < text3_len2; i++) {
                    String text_so = getOneMessage(opt3, i);
                    int text_so_width = getTextWidth(mPaint3Line2, text_so);
                    getTextHeight(mPaint3Line2);
                    double text_so_x = s_left + 115 + ((swidth - text_so_width) / 2);
                    int text_so_y = (int) (s_top + mTextSize3Line2 * (i + 1)) - 5;//数値を減らすと上に文字が移動する
                    if (text2_alignment_setting2 == 0) {
                        text_so_y = (int) (text_so_y + (j3 / 2 - (double) mTextSize3Line2 * text3_len2 / 2));
                    }
                    if (text_so.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        canvas.rotate(mRotate, ((int) text_so_x) + r.exactCenterX(),
                                text_so_y + r.exactCenterY());
                        canvas.translate(-mTextSize3Line2 + (mTextSize3Line2 / 12),
                                -mTextSize3Line2 / 12);
                    }
                    if (0 < text3_stroke_setting2) {
                        mStkPaint3Line2.setStyle(Paint.Style.STROKE);
                        mStkPaint3Line2.setStrokeWidth(mTextSize3Line2 / text3_stroke_setting2);
                        mStkPaint3Line2.setColor(text2_stroke_color2);
                        canvas.drawText(text_so, (float) text_so_x, text_so_y, mStkPaint3Line2);
                    }
                    canvas.drawText(text_so, (float) text_so_x, text_so_y, mPaint3Line2);
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                cl = cr + cspace;
            }
            chigh_top = chigh_bottom + 51;//名刺 高さ調整
        }
        /*---------------------------------------------
            4種類目  名前（1行目のみ）
         ---------------------------------------------*/
        chigh_top = 51;
        for (int p_num = 0; p_num < 2; p_num++){
            int chigh_bottom = chigh_top + mNameHeight;
            int cl = 1224;
            for (int p = 0; p < y4; p++){
                int cr = cl + mNameWidth;
                double s_left = cl + s_size;
                double s_right = cr - s_size;
                double s_top = chigh_top + s_size;
                double s_bottom = chigh_bottom - s_size;

                //定型枠 四角
                canvas.drawRect(cl, chigh_top, cr, chigh_bottom, paintLine);

                if(mBackgroundBmp4 != null){
                    Bitmap bgBitmap4 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp4,  mNameWidth),0,0, mNameWidth, mNameHeight,null, true);
                    canvas.drawBitmap(bgBitmap4, cl, chigh_top, paintLine);//背景
                }else{
                    Paint pnt = new Paint();
                    pnt.setColor(text4_col);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect(cl, chigh_top, cr, chigh_bottom, pnt);
                }
                //セクション 四角
                if (fillWhite) {
                    Paint pnt = new Paint();
                    pnt.setColor(Color.WHITE);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, pnt);
                }
                if (isPaintSeal) {
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, paintLine);
                }

                //vertical text
                for (int k = 0; k < text4_len; k++){
                    String text_s = getOneMessage(text4, k);
                    int text_s_width = getTextWidth(mPaint4, text_s);
                    getTextHeight(mPaint4);
                    double text_s_x = s_left + ((swidth - text_s_width) / 2);
                    int text_s_y = (int) (s_top + mTextSize4 * (k + 1)) - 5;//数値を減らすと上に文字が移動する
                    if (text4_alignment_setting == 0){
                        text_s_y = (int) (text_s_y + (a4 / 2 - (double) text4_len * mTextSize4 / 2));
                    }
                    if (text_s.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        canvas.rotate(mRotate, ((int) text_s_x) + r.exactCenterX(), text_s_y + r.exactCenterY());
                        canvas.translate(-mTextSize4 + (mTextSize4 / 12), -mTextSize4 / 12);
                    }
                    if (0 < text4_stroke_setting) {
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / text4_stroke_setting);
                        mStkPaint4.setColor(text4_stroke_color);
                        canvas.drawText(text_s, (float) text_s_x, text_s_y, mStkPaint4);
                    }
                    canvas.drawText(text_s, (float) text_s_x, text_s_y, mPaint4);
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                // Type 4 cards are stepped by 236 + 25 = 261, half the usual gap.
                cl = cr + (cspace/2);
            }
            chigh_top = chigh_bottom + 51;//名刺 高さ調整
        }
        //----------------------------------------
        //  プレビュー画像270度回転
        Matrix mat = new Matrix();
        // Turns the 1568x1076 landscape sheet into a 1076x1568 portrait bitmap. createBitmap with
        // this matrix swaps the width and height.
        mat.postRotate(270);
        Bitmap rotateBitmap = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, mat, true);
        return rotateBitmap;
    }
}
