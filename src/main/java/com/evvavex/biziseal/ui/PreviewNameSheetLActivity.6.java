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
 * Builds the size 3 name-sheet preview and receives the save task's finish callback.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    // 各印影
    private Paint mPaint, mStkPaint, mAlphabetPaint;    // 1
    private Paint mPaint2, mStkPaint2, mAlphabetPaint2; // 2
    private Paint mPaint3, mStkPaint3, mAlphabetPaint3; // 3
    private Paint mPaint4, mStkPaint4, mAlphabetPaint4; // 4

    /**
     * Defaults only. create_preview_size_3 overwrites these before use.
     */
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSize3 = 95;
    private int mTextSize4 = 95;

    private int mAlphabetTextSize   = 95;
    private int mAlphabetTextSize2  = 95;
    private int mAlphabetTextSize3  = 95;
    private int mAlphabetTextSize4  = 95;

    private int mNameWidth;
    private int mNameHeight;

    /**
     * Widths summed by the measuring loops, and replaced by the estimate after shrinking. The
     * centring code reads them, and they are cleared at the end of create_preview_size_3.
     */
    int input_text_length = 0, input_text_length2 = 0, input_text_length3 = 0, input_text_length4 = 0;
    /**
     * Average character width per name, rounded down.
     */
    int mInputTextSize = 0, mInputTextSize2 = 0, mInputTextSize3 = 0, mInputTextSize4 = 0;

    /**
     * When null, the frame is filled with the name's background colour instead.
     */
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mBackgroundBmp3;
    private Bitmap mBackgroundBmp4;
    /**
     * Set true when the matching name was shrunk to fit.
     */
    private boolean mInputResultAdjustFlag1 = false, mInputResultAdjustFlag2 = false;
    private boolean mInputResultAdjustFlag3 = false, mInputResultAdjustFlag4 = false;

    private Bitmap BmpBackgroundCanvas;
    private int BmpBackgroundPatternWidth, BmpBackgroundPatternHeight;
    /**
     * 2, 3 or 4 selects that many names. Any other value draws a single name.
     */
    private int NameSealNum;

    private MyApplication mMyApp;

    /**
     * 名前シート（サイズ3）のプレビュー画像を作成する
     *
     * @param waku_border 枠線を描画するか
     * @param bg_white    枠内を白で塗るか
     */
    private Bitmap create_preview_size_3(boolean waku_border, boolean bg_white) {

        // Fixed pixel layout of the sheet. The row start positions further down are derived from
        // these frame sizes.
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;

        mNameWidth = 472;   // 名前枠の幅
        mNameHeight = 118;  // 名前枠の高さ

        int name1_target_length = 0, name2_target_length = 0, name3_target_length = 0, name4_target_length = 0;
        String name1_text = "", name2_text = "", name3_text = "", name4_text = "";
        int name1_bk_color = 0, name2_bk_color = 0, name3_bk_color = 0, name4_bk_color = 0;
        int name1_text_color = 0, name2_text_color = 0, name3_text_color = 0, name4_text_color = 0;
        int name1_alignment_setting = 0, name2_alignment_setting = 0, name3_alignment_setting = 0, name4_alignment_setting = 0;

        int name1_stroke_black = 15, name2_stroke_black = 15, name3_stroke_black = 15, name4_stroke_black = 15;
        int name1_stroke_color = Color.WHITE, name2_stroke_color = Color.WHITE, name3_stroke_color = Color.WHITE, name4_stroke_color = Color.WHITE;
        // Counts other than 2, 3 and 4 fall through to a single name. Names beyond the count keep
        // empty text, colour 0 and a white stroke of 15, but get no rows.
        if(NameSealNum == 2) {
            name1_text = mMyApp.getNameText(0);
            name2_text = mMyApp.getNameText(1);
            name1_bk_color = mMyApp.getNameBackgroundColor(0);
            name2_bk_color = mMyApp.getNameBackgroundColor(1);
            name1_text_color = mMyApp.getNameTextColor(0);
            name2_text_color = mMyApp.getNameTextColor(1);

            // A null name counts as zero characters, so its frames are still drawn but stay empty.
            name1_target_length = name1_text != null ? name1_text.length() : 0;
            name2_target_length = name2_text != null ? name2_text.length() : 0;

            name1_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            name2_alignment_setting = mMyApp.getNameAlignmentSetting(1);

            name1_stroke_black = mMyApp.getNameStrokeSize(0);
            name2_stroke_black = mMyApp.getNameStrokeSize(1);
            name1_stroke_color = mMyApp.getNameStrokeColor(0);
            name2_stroke_color = mMyApp.getNameStrokeColor(1);
        } else if(NameSealNum == 3) {
            name1_text = mMyApp.getNameText(0);
            name2_text = mMyApp.getNameText(1);
            name3_text = mMyApp.getNameText(2);
            name1_bk_color = mMyApp.getNameBackgroundColor(0);
            name2_bk_color = mMyApp.getNameBackgroundColor(1);
            name3_bk_color = mMyApp.getNameBackgroundColor(2);
            name1_text_color = mMyApp.getNameTextColor(0);
            name2_text_color = mMyApp.getNameTextColor(1);
            name3_text_color = mMyApp.getNameTextColor(2);

            name1_target_length = name1_text != null ? name1_text.length() : 0;
            name2_target_length = name2_text != null ? name2_text.length() : 0;
            name3_target_length = name3_text != null ? name3_text.length() : 0;

            name1_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            name2_alignment_setting = mMyApp.getNameAlignmentSetting(1);
            name3_alignment_setting = mMyApp.getNameAlignmentSetting(2);

            name1_stroke_black = mMyApp.getNameStrokeSize(0);
            name2_stroke_black = mMyApp.getNameStrokeSize(1);
            name3_stroke_black = mMyApp.getNameStrokeSize(2);

            name1_stroke_color = mMyApp.getNameStrokeColor(0);
            name2_stroke_color = mMyApp.getNameStrokeColor(1);
            name3_stroke_color = mMyApp.getNameStrokeColor(2);
        } else if(NameSealNum == 4) {
            name1_text = mMyApp.getNameText(0);
            name2_text = mMyApp.getNameText(1);
            name3_text = mMyApp.getNameText(2);
            name4_text = mMyApp.getNameText(3);
            name1_bk_color = mMyApp.getNameBackgroundColor(0);
            name2_bk_color = mMyApp.getNameBackgroundColor(1);
            name3_bk_color = mMyApp.getNameBackgroundColor(2);
            name4_bk_color = mMyApp.getNameBackgroundColor(3);
            name1_text_color = mMyApp.getNameTextColor(0);
            name2_text_color = mMyApp.getNameTextColor(1);
            name3_text_color = mMyApp.getNameTextColor(2);
            name4_text_color = mMyApp.getNameTextColor(3);
            name1_target_length = name1_text != null ? name1_text.length() : 0;
            name2_target_length = name2_text != null ? name2_text.length() : 0;
            name3_target_length = name3_text != null ? name3_text.length() : 0;
            name4_target_length = name4_text != null ? name4_text.length() : 0;

            name1_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            name2_alignment_setting = mMyApp.getNameAlignmentSetting(1);
            name3_alignment_setting = mMyApp.getNameAlignmentSetting(2);
            name4_alignment_setting = mMyApp.getNameAlignmentSetting(3);

            name1_stroke_black = mMyApp.getNameStrokeSize(0);
            name2_stroke_black = mMyApp.getNameStrokeSize(1);
            name3_stroke_black = mMyApp.getNameStrokeSize(2);
            name4_stroke_black = mMyApp.getNameStrokeSize(3);
            name1_stroke_color = mMyApp.getNameStrokeColor(0);
            name2_stroke_color = mMyApp.getNameStrokeColor(1);
            name3_stroke_color = mMyApp.getNameStrokeColor(2);
            name4_stroke_color = mMyApp.getNameStrokeColor(3);

        } else {
            name1_text = mMyApp.getNameText(0);
            name1_bk_color = mMyApp.getNameBackgroundColor(0);
            name1_text_color = mMyApp.getNameTextColor(0);
            name1_target_length = name1_text != null ? name1_text.length() : 0;

            name1_alignment_setting = mMyApp.getNameAlignmentSetting(0);

            name1_stroke_black = mMyApp.getNameStrokeSize(0);
            name1_stroke_color = mMyApp.getNameStrokeColor(0);
        }

        // 背景（背景パターン）
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(BmpBackgroundCanvas);
        // White base, so everything outside the frames stays white.
        cv.drawColor(Color.WHITE);

        Typeface name1_font = mMyApp.getNameTypeface(0) ;
        Typeface name2_font = mMyApp.getNameTypeface(1) ;
        Typeface name3_font = mMyApp.getNameTypeface(2) ;
        Typeface name4_font = mMyApp.getNameTypeface(3) ;

        // Typefaces are read for all four names whatever the count. A null keeps the paint's
        // current typeface. All twelve paints must exist before this method runs.
        if(name1_font != null) mPaint.setTypeface(name1_font);
        if(name2_font != null) mPaint2.setTypeface(name2_font);
        if(name3_font != null) mPaint3.setTypeface(name3_font);
        if(name4_font != null) mPaint4.setTypeface(name4_font);

        if(name1_font != null) mStkPaint.setTypeface(name1_font);
        if(name2_font != null) mStkPaint2.setTypeface(name2_font);
        if(name3_font != null) mStkPaint3.setTypeface(name3_font);
        if(name4_font != null) mStkPaint4.setTypeface(name4_font);

        if(name1_font != null) mAlphabetPaint.setTypeface(name1_font);
        if(name2_font != null) mAlphabetPaint2.setTypeface(name2_font);
        if(name3_font != null) mAlphabetPaint3.setTypeface(name3_font);
        if(name4_font != null) mAlphabetPaint4.setTypeface(name4_font);

        mPaint.setColor(name1_text_color);
        mPaint2.setColor(name2_text_color);
        mPaint3.setColor(name3_text_color);
        mPaint4.setColor(name4_text_color);

        mAlphabetPaint.setColor(name1_text_color);
        mAlphabetPaint2.setColor(name2_text_color);
        mAlphabetPaint3.setColor(name3_text_color);
        mAlphabetPaint4.setColor(name4_text_color);

        Paint pnt = new Paint();
        pnt.setStrokeWidth(2);
        pnt.setStyle(Paint.Style.STROKE);
        pnt.setColor(Color.BLACK);

        // 472 × 0.020 = 9.44. This is the inset of the inner frame and the unit for the size
        // margins below.
        double waku_key_kankaku = mNameWidth * 0.020;    // 間隔指定

        // 文字領域の高さ
        double text_area_height = mNameHeight - (waku_key_kankaku*6);

        // 118 - 6 × 9.44 = 61.36, truncated to 61 for the full-width size.
        mTextSize   = (int)(mNameHeight - (waku_key_kankaku*6));
        mTextSize2  = (int)(mNameHeight - (waku_key_kankaku*6));
        mTextSize3  = (int)(mNameHeight - (waku_key_kankaku*6));
        mTextSize4  = (int)(mNameHeight - (waku_key_kankaku*6));

        // 118 - 7 × 9.44 = 51.92, truncated to 51, so alphabet characters start 10 smaller.
        mAlphabetTextSize   = (int)(mNameHeight - (waku_key_kankaku*7));
        mAlphabetTextSize2  = (int)(mNameHeight - (waku_key_kankaku*7));
        mAlphabetTextSize3  = (int)(mNameHeight - (waku_key_kankaku*7));
        mAlphabetTextSize4  = (int)(mNameHeight - (waku_key_kankaku*7));

        // 472 - 2 × 9.44 = 453.12, truncated to 453. This is the widest a name may be before it is
        // shrunk.
        int input_text_rect_width_max = (int)(mNameWidth - (waku_key_kankaku*2));
        int input_text_rect_width_max2 = (int)(mNameWidth - (waku_key_kankaku*2));
        int input_text_rect_width_max3 = (int)(mNameWidth - (waku_key_kankaku*2));
        int input_text_rect_width_max4 = (int)(mNameWidth - (waku_key_kankaku*2));

        // Sizes are applied before measuring, so every name is measured at the initial size.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);
        mAlphabetPaint4.setTextSize(mAlphabetTextSize4);

        String mojiretsu = "";
        // Each character is measured at the initial size. Characters for which isHalfAlphanumeric
        // is true are measured with the alphabet paint. The sum is added to the field, so the
        // field must start at 0.
        for (int i = 0; i < name1_target_length; i++) {
            mojiretsu = getOneMessage(name1_text, i);
            int measure_text_x = getTextWidth(mPaint, mojiretsu);
            int measure_text_y = getTextHeight(mPaint);

            // アルファベット数字が含まれていたら
            boolean flag = isHalfAlphanumeric(mojiretsu);
            if(flag == true){
                measure_text_x = getTextWidth(mAlphabetPaint, mojiretsu);
                measure_text_y = getTextHeight(mAlphabetPaint);
            }
            input_text_length += measure_text_x;
        }
        // 最大範囲計算
        if(name1_target_length > 0) {
            // Integer division, so the average is rounded down. It is only reached for a name of
            // at least one character, which keeps it from dividing by zero.
            mInputTextSize = input_text_length / name1_target_length;
            // Ratio of average character width to font size. It is held fixed while the size
            // shrinks, so width is assumed to scale linearly with size.
            double text_size_zentai_bunbo = (double) mInputTextSize / mTextSize;

            // 最大範囲を超えていれば再計算
            while (input_text_rect_width_max < input_text_length) {
                mTextSize--;
                // Set once this name had to be shrunk.
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize--;
                mInputTextSize = (int) (mTextSize * text_size_zentai_bunbo);
                input_text_length = mInputTextSize * name1_target_length;
            }
        }
        for (int i = 0; i < name2_target_length; i++) {
            mojiretsu = getOneMessage(name2_text, i);
            int measure_text_x = getTextWidth(mPaint2, mojiretsu);
            int measure_text_y = getTextHeight(mPaint2);

            // アルファベット数字が含まれていたら
            boolean flag = isHalfAlphanumeric(mojiretsu);
            if(flag == true){
                measure_text_x = getTextWidth(mAlphabetPaint2, mojiretsu);
                measure_text_y = getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += measure_text_x;
        }
        for (int i = 0; i < name3_target_length; i++) {
            mojiretsu = getOneMessage(name3_text, i);
            int measure_text_x = getTextWidth(mPaint3, mojiretsu);
            int measure_text_y = getTextHeight(mPaint3);

            // アルファベット数字が含まれていたら
            boolean flag = isHalfAlphanumeric(mojiretsu);
            if(flag == true){
                measure_text_x = getTextWidth(mAlphabetPaint3, mojiretsu);
                measure_text_y = getTextHeight(mAlphabetPaint3);
            }
            input_text_length3 += measure_text_x;
        }
        for (int i = 0; i < name4_target_length; i++) {
            mojiretsu = getOneMessage(name4_text, i);
            int measure_text_x = getTextWidth(mPaint4, mojiretsu);
            int measure_text_y = getTextHeight(mPaint4);

            // アルファベット数字が含まれていたら
            boolean flag = isHalfAlphanumeric(mojiretsu);
            if(flag == true){
                measure_text_x = getTextWidth(mAlphabetPaint4, mojiretsu);
                measure_text_y = getTextHeight(mAlphabetPaint4);
            }
            input_text_length4 += measure_text_x;
        }
        // 最大範囲計算
        if(name2_target_length > 0) {
            mInputTextSize2 = input_text_length2 / name2_target_length;
            double text_size_zentai_bunbo = (double)mInputTextSize2 / mTextSize2;

            while (input_text_rect_width_max2 < input_text_length2) {
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int) (mTextSize2 * text_size_zentai_bunbo);
                input_text_length2 = mInputTextSize2 * name2_target_length;
            }
        }
        // 最大範囲計算
        if(name3_target_length > 0) {
            mInputTextSize3 = input_text_length3 / name3_target_length;
            double text_size_zentai_bunbo = (double)mInputTextSize3 / mTextSize3;

            while (input_text_rect_width_max3 < input_text_length3) {
                mTextSize3--;
                mInputResultAdjustFlag3 = true;
                mAlphabetTextSize3--;
                mInputTextSize3 = (int) (mTextSize3 * text_size_zentai_bunbo);
                input_text_length3 = mInputTextSize3 * name3_target_length;
            }
        }
        // 最大範囲計算
        if(name4_target_length > 0) {
            mInputTextSize4 = input_text_length4 / name4_target_length;
            double text_size_zentai_bunbo = (double)mInputTextSize4 / mTextSize4;

            while (input_text_rect_width_max4 < input_text_length4) {
                mTextSize4--;
                mInputResultAdjustFlag4 = true;
                mAlphabetTextSize4--;
                mInputTextSize4 = (int)(mTextSize4 * text_size_zentai_bunbo);
                input_text_length4 = mInputTextSize4 * name4_target_length;
            }
        }
        // Applies the shrunk sizes for drawing. The stroke paints are also set again per
        // character.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);
        mAlphabetPaint4.setTextSize(mAlphabetTextSize4);

        // 文字の縦位置の補正（全角）
        double a = text_area_height;
        double b = mTextSize;
        // With the initial sizes this is (61.36 - 61) / 2 + 20 = 20.18, so the baseline sits 81.18
        // below the frame top. The alphabet size is 10 smaller and its offset 5 smaller, so both
        // give the same offset, and they stay equal while both sizes shrink by the same step.
        double waritsuke = (a - b)/2;
        waritsuke += 20;

        double a2 = text_area_height;
        double b2 = mTextSize2;
        double waritsuke2 = (a2 - b2)/2;
        waritsuke2 += 20;

        double a3 = text_area_height;
        double b3 = mTextSize3;
        double waritsuke3 = (a3 - b3)/2;
        waritsuke3 += 20;

        double a4 = text_area_height;
        double b4 = mTextSize4;
        double waritsuke4 = (a4 - b4)/2;
        waritsuke4 += 20;

        // 文字の縦位置の補正（半角英数字）
        double a_alphabet = text_area_height;
        double b_alphabet = mAlphabetTextSize;
        // (61.36 - 51) / 2 + 15 = 20.18, the same as the full-width offset.
        double waritsuke_alphabet = (a_alphabet - b_alphabet)/2;
        waritsuke_alphabet += 15;

        double a2_alphabet = text_area_height;
        double b2_alphabet = mAlphabetTextSize2;
        double waritsuke2_alphabet = (a2_alphabet - b2_alphabet)/2;
        waritsuke2_alphabet += 15;

        double a3_alphabet = text_area_height;
        double b3_alphabet = mAlphabetTextSize3;
        double waritsuke3_alphabet = (a3_alphabet - b3_alphabet)/2;
        waritsuke3_alphabet += 15;

        double a4_alphabet = text_area_height;
        double b4_alphabet = mAlphabetTextSize4;
        double waritsuke4_alphabet = (a4_alphabet - b4_alphabet)/2;
        waritsuke4_alphabet += 15;

        // 中央揃えの場合の枠内中央位置
        int alignment_shift1 = 0;
        int alignment_shift2 = 0;
        int alignment_shift3 = 0;
        int alignment_shift4 = 0;

        if(name1_alignment_setting == 0) {
            // (int)(453.12 / 2) = 226, the centre of the inner width measured from its left edge.
            alignment_shift1 = (int)((mNameWidth - (waku_key_kankaku*2))/2);
        }
        if(name2_alignment_setting == 0) {
            alignment_shift2 = (int)((mNameWidth - (waku_key_kankaku*2))/2);
        }
        if(name3_alignment_setting == 0) {
            alignment_shift3 = (int)((mNameWidth - (waku_key_kankaku*2))/2);
        }

        if(name4_alignment_setting == 0) {
            alignment_shift4 = (int)((mNameWidth - (waku_key_kankaku*2))/2);
        }

        // 左の枠の開始位置
        double XShiftLaboL = 51;
        // 枠の横間隔
        double XShiftLaboR = 51;

        // 1つ目の枠のY軸開始
        int initialWakuYShift = 96; // Y軸移動
        // 複数個の場合のY軸移動幅
        int YShiftSize = 25; // Y軸移動幅

        int repeatCount0 = 0;   // 1つ目の名前の段数
        int repeatCount2 = 0;   // 2つ目の名前の段数
        int repeatCount3 = 0;   // 3つ目の名前の段数
        int repeatCount4 = 0;   // 4つ目の名前の段数

        // Rows per column for each name. Every name is drawn in both columns, so a single name
        // fills 20 frames. With 10 rows the last frame ends at 96 + 9 × 143 + 118 = 1501, inside
        // the 1568 height.
        if(NameSealNum == 2) {
            repeatCount0 = 5;
            repeatCount2 = 5;
            repeatCount3 = 0;
            repeatCount4 = 0;
        } else if(NameSealNum == 3) {
            repeatCount0 = 4;
            repeatCount2 = 3;
            repeatCount3 = 3;
            repeatCount4 = 0;
        } else if(NameSealNum == 4) {
            repeatCount0 = 3;
            repeatCount2 = 3;
            repeatCount3 = 2;
            repeatCount4 = 2;
        } else {
            repeatCount0 = 10;
            repeatCount2 = 0;
            repeatCount3 = 0;
            repeatCount4 = 0;
        }

        // Two columns, at x = 51 and 51 + 472 + 51 = 574. The right column ends at 1046 on the
        // 1076 wide sheet.
        for (int xIndex = 0; xIndex < 2; xIndex++) {
            // ★1個目
            double XShiftMojiL = XShiftLaboL + waku_key_kankaku;   // 枠内の左端（文字の開始位置）
            int repeatCount = 0;
            int nKYShift = initialWakuYShift; // Y軸移動

            for (repeatCount = 0; repeatCount < repeatCount0; repeatCount++) {
                float l_fLeft = (float) (XShiftLaboL);
                float l_fTop = (float) (nKYShift);
                float l_fRight = (float) (XShiftLaboL + mNameWidth);
                float l_fBottom = (float) (nKYShift + mNameHeight);
                // The outer outline is drawn first. The background drawn next covers the part
                // inside the rectangle.
                cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, pnt);
                // 背景色塗る
                if(mBackgroundBmp != null) {
                    // 枠の高さにリサイズする
                    Bitmap bm = resizeBitmapBackground(mBackgroundBmp, mNameHeight);
                    // Crops a frame-sized piece from the top-left. The resized bitmap must be at
                    // least 472 × 118, or createBitmap throws.
                    bm = Bitmap.createBitmap(bm, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(bm, l_fLeft, l_fTop, pnt);
                } else {
                    // 背景色塗る
                    Paint p = new Paint();
                    p.setColor(name1_bk_color);
                    p.setStyle(Paint.Style.FILL);
                    cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, p);
                }

                // 枠線描画
                float l_fLeftWaku = (float)XShiftMojiL;
                float l_fTopWaku = (float)(nKYShift + waku_key_kankaku);
                float l_fRightWaku = (float)(XShiftLaboL + mNameWidth - waku_key_kankaku);
                float l_fBottomWaku = (float)(nKYShift + mNameHeight - waku_key_kankaku);

                // The inner area is inset by 9.44 on each side, e.g. x from 60.44 to 513.56 in the
                // left column.
                if(bg_white) {
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    p.setStyle(Paint.Style.FILL);
                    // 白背景塗る
                    cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, p);
                }
                if(waku_border == true) cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, pnt);

                int xShiftTotralMae = 0;
                int xShift = 0;

                for (int moji_Index = 0; moji_Index < name1_target_length; moji_Index++) {
                    mojiretsu = getOneMessage(name1_text, moji_Index);
                    int measure_text_x = getTextWidth(mPaint, mojiretsu);
                    int measure_text_y = getTextHeight(mPaint);

                    // アルファベット用
                    // アルファベット数字は半角にして書く
                    // アルファベット数字が含まれていたら
                    boolean flag = isHalfAlphanumeric(mojiretsu);
                    if (flag == true) {
                        measure_text_x = getTextWidth(mAlphabetPaint, mojiretsu);
                    }

                    // Alignment 0 centres. Any other value starts at the inner left edge and
                    // advances by each measured width.
                    if(name1_alignment_setting == 0) {
                        int res = (mTextSize * name1_target_length) / 2;
                        xShiftTotralMae += measure_text_x;

                        xShift = alignment_shift1;
                        xShift += xShiftTotralMae;
                        xShift -= measure_text_x;
                        // Position = centre of the inner width (226) + widths already drawn - half
                        // the total. Example with ten characters 45 wide and a total of 450: the
                        // first starts at 1 and the last at 406, ending at 451 inside 453. xShift
                        // is recomputed here for every character, so the += after drawing only
                        // matters for left alignment.
                        xShift -= (input_text_length / 2);
                    }

                    // A stroke size of zero or less turns the outline off. The > 0 test also keeps
                    // the integer divisions below from dividing by zero. Example: 61 / 15 gives a
                    // stroke width of 4.
                    if (name1_stroke_black > 0) {
                        // The stroke paint is set up again for every character because it switches
                        // between the full-width and alphabet sizes.
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mTextSize / name1_stroke_black);
                        mStkPaint.setColor(name1_stroke_color);

                        // The outline is drawn before the fill, so the filled glyph sits on top of
                        // it.
                        if (flag == true) {
                            mStkPaint.setTextSize(mAlphabetTextSize);
                            mStkPaint.setStrokeWidth(mAlphabetTextSize / name1_stroke_black);
                            // The alphabet baseline adds mTextSize, not the alphabet size, which
                            // keeps both kinds of character on one line.
                            cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke_alphabet + mTextSize), mStkPaint);
                        } else {
                            mStkPaint.setTextSize(mTextSize);
                            mStkPaint.setStrokeWidth(mTextSize / name1_stroke_black);
                            cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke + mTextSize), mStkPaint);
                        }
                    }

                    if (flag == true) {
                        cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke_alphabet + mTextSize), mAlphabetPaint);
                    } else {
                        cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke + mTextSize), mPaint);
                    }

                    xShift += measure_text_x;
                }

                // The next row starts 143 lower.
                nKYShift += mNameHeight;
                nKYShift += YShiftSize;
            }
            XShiftLaboL += mNameWidth;
            XShiftLaboL += XShiftLaboR;
        }

        // Back to the left margin for the next name's pass. This works because the gap and the
        // left margin are both 51.
        XShiftLaboL = XShiftLaboR;

        for (int xIndex = 0; xIndex < 2; xIndex++) {
            // ★2個目
            double XShiftMojiL = XShiftLaboL + waku_key_kankaku;   // 枠内の左端（文字の開始位置）

            int repeatCount = 0;
            int nKYShift = initialWakuYShift; // Y軸移動

            if(NameSealNum == 2) {
                // Start of the second name's block = 96 + rows above × 143 (frame height 118 plus
                // gap 25): 5 rows give 811, 4 give 668, 3 give 525. These must change together
                // with the row counts.
                nKYShift = 811;
            } else if(NameSealNum == 3) {
                nKYShift = 668;
            } else if(NameSealNum == 4) {
                nKYShift = 525;
            }

            for (repeatCount = 0; repeatCount < repeatCount2; repeatCount++) {
                float l_fLeft = (float) (XShiftLaboL);
                float l_fTop = (float) (nKYShift);
                float l_fRight = (float) (XShiftLaboL + mNameWidth);
                float l_fBottom = (float) (nKYShift + mNameHeight);
                cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, pnt);
                // 背景色塗る
                if(mBackgroundBmp2 != null) {
                    Bitmap bm = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);
                    bm = Bitmap.createBitmap(bm, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(bm, l_fLeft, l_fTop, pnt);
                } else {
                    // 背景色塗る
                    Paint p = new Paint();
                    p.setColor(name2_bk_color);
                    p.setStyle(Paint.Style.FILL);
                    cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, p);
                }

                // 枠線描画
                float l_fLeftWaku = (float)XShiftMojiL;
                float l_fTopWaku = (float)(nKYShift + waku_key_kankaku);
                float l_fRightWaku = (float)(XShiftLaboL + mNameWidth - waku_key_kankaku);
                float l_fBottomWaku = (float)(nKYShift + mNameHeight - waku_key_kankaku);

                if(bg_white) {
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    p.setStyle(Paint.Style.FILL);
                    // 白背景塗る
                    cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, p);
                }
                if(waku_border == true) cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, pnt);

                int xShiftTotralMae = 0;
                int xShift = 0;

                for (int moji_Index = 0; moji_Index < name2_target_length; moji_Index++) {
                    mojiretsu = getOneMessage(name2_text, moji_Index);
                    int measure_text_x = getTextWidth(mPaint2, mojiretsu);
                    int measure_text_y = getTextHeight(mPaint2);

                    // アルファベット用
                    // アルファベット数字は半角にして書く
                    // アルファベット数字が含まれていたら
                    boolean flag = isHalfAlphanumeric(mojiretsu);
                    if (flag == true) {
                        measure_text_x = getTextWidth(mAlphabetPaint2, mojiretsu);
                    }

                    if(name2_alignment_setting == 0) {
                        int res = (mTextSize2 * name2_target_length) / 2;
                        xShiftTotralMae += measure_text_x;

                        xShift = alignment_shift2;
                        xShift += xShiftTotralMae;
                        xShift -= measure_text_x;
                        xShift -= (input_text_length2 / 2);
                    }

                    if (name2_stroke_black > 0) {
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / name2_stroke_black);
                        mStkPaint2.setColor(name2_stroke_color);

                        if (flag == true) {
                            mStkPaint2.setTextSize(mAlphabetTextSize2);
                            mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / name2_stroke_black);
                            cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke2_alphabet + mTextSize2), mStkPaint2);
                        } else {
                            mStkPaint2.setTextSize(mTextSize2);
                            mStkPaint2.setStrokeWidth(mTextSize2 / name2_stroke_black);
                            cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke2 + mTextSize2), mStkPaint2);
                        }
                    }

                    if (flag == true) {
                        cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke2_alphabet + mTextSize2), mAlphabetPaint2);
                    } else {
                        cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke2 + mTextSize2), mPaint2);
                    }

                    xShift += measure_text_x;
                }

                nKYShift += mNameHeight;
                nKYShift += YShiftSize;
            }
            XShiftLaboL += mNameWidth;
            XShiftLaboL += XShiftLaboR;
        }

        XShiftLaboL = XShiftLaboR;

        for (int xIndex = 0; xIndex < 2; xIndex++) {
            // ★3個目
            double XShiftMojiL = XShiftLaboL + waku_key_kankaku;   // 枠内の左端（文字の開始位置）

            int repeatCount = 0;
            int nKYShift = initialWakuYShift; // Y軸移動

            if(NameSealNum == 3) {
                // 96 + 7 × 143 = 1097 for three names, and 96 + 6 × 143 = 954 for four.
                nKYShift = 1097;
            } else if(NameSealNum == 4) {
                nKYShift = 954;
            }

            for (repeatCount = 0; repeatCount < repeatCount3; repeatCount++) {
                float l_fLeft = (float) (XShiftLaboL);
                float l_fTop = (float) (nKYShift);
                float l_fRight = (float) (XShiftLaboL + mNameWidth);
                float l_fBottom = (float) (nKYShift + mNameHeight);
                cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, pnt);
                // 背景色塗る
                if(mBackgroundBmp3 != null) {
                    Bitmap bm = resizeBitmapBackground(mBackgroundBmp3, mNameHeight);
                    bm = Bitmap.createBitmap(bm, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(bm, l_fLeft, l_fTop, pnt);
                } else {
                    // 背景色塗る
                    Paint p = new Paint();
                    p.setColor(name3_bk_color);
                    p.setStyle(Paint.Style.FILL);
                    cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, p);
                }

                // 枠線描画
                float l_fLeftWaku = (float)XShiftMojiL;
                float l_fTopWaku = (float)(nKYShift + waku_key_kankaku);
                float l_fRightWaku = (float)(XShiftLaboL + mNameWidth - waku_key_kankaku);
                float l_fBottomWaku = (float)(nKYShift + mNameHeight - waku_key_kankaku);

                if(bg_white) {
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    p.setStyle(Paint.Style.FILL);
                    // 白背景塗る
                    cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, p);
                }
                if(waku_border == true) cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, pnt);

                int xShiftTotralMae = 0;
                int xShift = 0;

                for (int moji_Index = 0; moji_Index < name3_target_length; moji_Index++) {
                    mojiretsu = getOneMessage(name3_text, moji_Index);
                    int measure_text_x = getTextWidth(mPaint3, mojiretsu);
                    int measure_text_y = getTextHeight(mPaint3);

                    // アルファベット用
                    // アルファベット数字は半角にして書く
                    // アルファベット数字が含まれていたら
                    boolean flag = isHalfAlphanumeric(mojiretsu);
                    if (flag == true) {
                        measure_text_x = getTextWidth(mAlphabetPaint3, mojiretsu);
                    }

                    if(name3_alignment_setting == 0) {
                        int res = (mTextSize3 * name3_target_length) / 2;
                        xShiftTotralMae += measure_text_x;

                        xShift = alignment_shift3;
                        xShift += xShiftTotralMae;
                        xShift -= measure_text_x;
                        xShift -= (input_text_length3 / 2);
                    }

                    if (name3_stroke_black > 0) {
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / name3_stroke_black);
                        mStkPaint3.setColor(name3_stroke_color);

                        if (flag == true) {
                            mStkPaint3.setTextSize(mAlphabetTextSize3);
                            mStkPaint3.setStrokeWidth(mAlphabetTextSize3 / name3_stroke_black);
                            cv.drawText(mojiretsu, (float)(xShift + XShiftMojiL), (float)(nKYShift+ waritsuke3_alphabet + mTextSize3), mStkPaint3);
                        } else {
                            mStkPaint3.setTextSize(mTextSize3);
                            mStkPaint3.setStrokeWidth(mTextSize3 / name3_stroke_black);
                            cv.drawText(mojiretsu, (float)(xShift + XShiftMojiL), (float)(nKYShift+ waritsuke3+ mTextSize3), mStkPaint3);
                        }
                    }

                    if (flag == true) {
                        cv.drawText(mojiretsu, (float)(xShift + XShiftMojiL), (float)(nKYShift+ waritsuke3_alphabet + mTextSize3), mAlphabetPaint3);
                    } else {
                        cv.drawText(mojiretsu, (float)(xShift + XShiftMojiL), (float)(nKYShift+ waritsuke3+ mTextSize3), mPaint3);
                    }

                    xShift += measure_text_x;
                }

                nKYShift += mNameHeight;
                nKYShift += YShiftSize;
            }
            XShiftLaboL += mNameWidth;
            XShiftLaboL += XShiftLaboR;
        }

        XShiftLaboL = XShiftLaboR;

        for (int xIndex = 0; xIndex < 2; xIndex++) {
            // ★4個目
            double XShiftMojiL = XShiftLaboL + waku_key_kankaku;   // 枠内の左端（文字の開始位置）

            int repeatCount = 0;
            // 96 + 8 × 143 = 1240. This block has rows only when repeatCount4 is above zero, that
            // is, for four names.
            int nKYShift = 1240; // Y軸移動

            for (repeatCount = 0; repeatCount < repeatCount4; repeatCount++) {
                float l_fLeft = (float) (XShiftLaboL);
                float l_fTop = (float) (nKYShift);
                float l_fRight = (float) (XShiftLaboL + mNameWidth);
                float l_fBottom = (float) (nKYShift + mNameHeight);
                cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, pnt);
                // 背景色塗る
                if(mBackgroundBmp4 != null) {
                    Bitmap bm = resizeBitmapBackground(mBackgroundBmp4, mNameHeight);
                    bm = Bitmap.createBitmap(bm, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(bm, l_fLeft, l_fTop, pnt);
                } else {
                    // 背景色塗る
                    Paint p = new Paint();
                    p.setColor(name4_bk_color);
                    p.setStyle(Paint.Style.FILL);
                    cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, p);
                }

                // 枠線描画
                float l_fLeftWaku = (float)XShiftMojiL;
                float l_fTopWaku = (float)(nKYShift + waku_key_kankaku);
                float l_fRightWaku = (float)(XShiftLaboL + mNameWidth - waku_key_kankaku);
                float l_fBottomWaku = (float)(nKYShift + mNameHeight - waku_key_kankaku);

                if(bg_white) {
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    p.setStyle(Paint.Style.FILL);
                    // 白背景塗る
                    cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, p);
                }
                if(waku_border == true) cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, pnt);

                int xShiftTotralMae = 0;
                int xShift = 0;

                for (int moji_Index = 0; moji_Index < name4_target_length; moji_Index++) {
                    mojiretsu = getOneMessage(name4_text, moji_Index);
                    int measure_text_x = getTextWidth(mPaint4, mojiretsu);
                    int measure_text_y = getTextHeight(mPaint4);

                    // アルファベット用
                    // アルファベット数字は半角にして書く
                    // アルファベット数字が含まれていたら
                    boolean flag = isHalfAlphanumeric(mojiretsu);
                    if (flag == true) {
                        measure_text_x = getTextWidth(mAlphabetPaint4, mojiretsu);
                    }

                    if(name4_alignment_setting == 0) {
                        int res = (mTextSize4 * name4_target_length) / 2;
                        xShiftTotralMae += measure_text_x;

                        xShift = alignment_shift4;
                        xShift += xShiftTotralMae;
                        xShift -= measure_text_x;
                        xShift -= (input_text_length4 / 2);
                    }

                    if (name4_stroke_black > 0) {
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / name4_stroke_black);
                        mStkPaint4.setColor(name4_stroke_color);

                        if (flag == true) {
                            mStkPaint4.setTextSize(mAlphabetTextSize4);
                            mStkPaint4.setStrokeWidth(mAlphabetTextSize4 / name4_stroke_black);
                            cv.drawText(mojiretsu, (float)(XShiftMojiL + xShift), (float)(nKYShift+ waritsuke4_alphabet + mTextSize4), mStkPaint4);
                        } else {
                            mStkPaint4.setTextSize(mTextSize4);
                            mStkPaint4.setStrokeWidth(mTextSize4 / name4_stroke_black);
                            cv.drawText(mojiretsu, (float)(XShiftMojiL + xShift), (float)(nKYShift+ waritsuke4+ mTextSize4), mStkPaint4);
                        }
                    }

                    if (flag == true) {
                        cv.drawText(mojiretsu, (float)(XShiftMojiL + xShift), (float)(nKYShift+ waritsuke4_alphabet + mTextSize4), mAlphabetPaint4);
                    } else {
                        cv.drawText(mojiretsu, (float)(XShiftMojiL + xShift), (float)(nKYShift+ waritsuke4+ mTextSize4), mPaint4);
                    }

                    xShift += measure_text_x;
                }

                nKYShift += mNameHeight;
                nKYShift += YShiftSize;
            }
            XShiftLaboL += mNameWidth;
            XShiftLaboL += XShiftLaboR;
        }

        // 計測結果クリア
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;
        input_text_length4 = 0;

        Matrix mtx = new Matrix();
        // Identity matrix over the full canvas size.
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, mtx, true);
    }
}
