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
 * Activity that builds the name-seal sheet preview: a 1076x1568 px white sheet holding 16 seals of
 * 472x165 px, in two columns of eight rows, with up to four different names.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    /**
     * Margin as a fraction of seal width: 472 * 0.02 = 9.44 px. It sets both the inset of the
     * inner frame and the text band.
     */
    private static final double PAPER_MARGIN = 0.02;

    private Bitmap BmpBackgroundCanvas;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;

    /**
     * Starting values only. Each call to create_preview_size_2 overwrites all four sizes with the
     * computed 108 px before any measuring.
     */
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSize3 = 95;
    private int mTextSize4 = 95;

    /**
     * These copy the text sizes once, when the object is built. create_preview_size_2 later sets
     * them to 98 px.
     */
    private int mAlphabetTextSize = mTextSize;
    private int mAlphabetTextSize2 = mTextSize2;
    private int mAlphabetTextSize3 = mTextSize3;
    private int mAlphabetTextSize4 = mTextSize4;

    /**
     * Running width totals that are added to with += during measuring. They must be zero when
     * create_preview_size_2 starts, so it clears them again at its end.
     */
    int input_text_length = 0;
    int input_text_length2 = 0;
    int input_text_length3 = 0;
    int input_text_length4 = 0;

    int mInputTextSize = 0;
    int mInputTextSize2 = 0;
    int mInputTextSize3 = 0;
    int mInputTextSize4 = 0;

    private int mNameWidth;
    private int mNameHeight;

    /**
     * Set when the shrink loop had to reduce a name's text size. The centred layout then moves
     * that name right by the space left over in the text band.
     */
    private boolean mInputResultAdjustFlag1 = false;
    private boolean mInputResultAdjustFlag2 = false;
    private boolean mInputResultAdjustFlag3 = false;
    private boolean mInputResultAdjustFlag4 = false;

    private Paint mPaint;
    private Paint mPaint2;
    private Paint mPaint3;
    private Paint mPaint4;
    private Paint mStkPaint;
    private Paint mStkPaint2;
    private Paint mStkPaint3;
    private Paint mStkPaint4;
    private Paint mAlphabetPaint;
    private Paint mAlphabetPaint2;
    private Paint mAlphabetPaint3;
    private Paint mAlphabetPaint4;

    /**
     * 2, 3 or 4 picks the layout with that many names. Any other value fills all 16 seals with
     * name 0.
     */
    private int NameSealNum;

    private Bitmap mBackgroundBmp = null;
    private Bitmap mBackgroundBmp2 = null;
    private Bitmap mBackgroundBmp3 = null;
    private Bitmap mBackgroundBmp4 = null;

    private MyApplication mMyApp;

    /*
     * プレビュー画像作成
     * @param: b_barcode_line    :枠線表示
     * @param: b_rect_slide2     :枠内を白で塗りつぶす
     * @return　Bitmap: シール配置済みのシート画像
     */
    private Bitmap create_preview_size_2(boolean b_barcode_line, boolean b_rect_slide2) {

        String nameText = "";
        String nameText2 = "";
        String nameText3 = "";
        String nameText4 = "";

        int nameTextColor = 0;
        int nameTextColor2 = 0;
        int nameTextColor3 = 0;
        int nameTextColor4 = 0;

        int nameBackgroundColor = 0;
        int nameBackgroundColor2 = 0;
        int nameBackgroundColor3 = 0;
        int nameBackgroundColor4 = 0;

        int nameAlignmentSetting = 0;
        int nameAlignmentSetting2 = 0;
        int nameAlignmentSetting3 = 0;
        int nameAlignmentSetting4 = 0;

        int nameStrokeSize = 15;
        int nameStrokeSize2 = 15;
        int nameStrokeSize3 = 15;
        int nameStrokeSize4 = 15;

        int nameStrokeColor = Color.WHITE;
        int nameStrokeColor2 = Color.WHITE;
        int nameStrokeColor3 = Color.WHITE;
        int nameStrokeColor4 = Color.WHITE;

        int sLen = 0;    // 文字数
        int sLen2 = 0;
        int sLen3 = 0;
        int sLen4 = 0;

        // 実寸　シールサイズの指定　単位：pixel
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;
        mNameWidth = 472;
        mNameHeight = 165;

        // Only the names this layout uses are read. The others keep "", colour 0, stroke size 15
        // and a white stroke, and have no rows to draw in.
        if (NameSealNum == 2) {
            nameText = mMyApp.getNameText(0);
            nameText2 = mMyApp.getNameText(1);

            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);

            nameTextColor = mMyApp.getNameTextColor(0);
            nameTextColor2 = mMyApp.getNameTextColor(1);

            // A null name counts as zero characters, so its seals get a frame and background but
            // no text.
            sLen = nameText != null ? nameText.length() : 0;
            sLen2 = nameText2 != null ? nameText2.length() : 0;

            nameAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            nameAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);

            nameStrokeSize = mMyApp.getNameStrokeSize(0);
            nameStrokeSize2 = mMyApp.getNameStrokeSize(1);

            nameStrokeColor = mMyApp.getNameStrokeColor(0);
            nameStrokeColor2 = mMyApp.getNameStrokeColor(1);
        } else if (NameSealNum == 3) {

            nameText = mMyApp.getNameText(0);
            nameText2 = mMyApp.getNameText(1);
            nameText3 = mMyApp.getNameText(2);

            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);
            nameBackgroundColor3 = mMyApp.getNameBackgroundColor(2);

            nameTextColor = mMyApp.getNameTextColor(0);
            nameTextColor2 = mMyApp.getNameTextColor(1);
            nameTextColor3 = mMyApp.getNameTextColor(2);

            sLen = nameText != null ? nameText.length() : 0;
            sLen2 = nameText2 != null ? nameText2.length() : 0;
            sLen3 = nameText3 != null ? nameText3.length() : 0;

            nameAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            nameAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            nameAlignmentSetting3 = mMyApp.getNameAlignmentSetting(2);

            nameStrokeSize = mMyApp.getNameStrokeSize(0);
            nameStrokeSize2 = mMyApp.getNameStrokeSize(1);
            nameStrokeSize3 = mMyApp.getNameStrokeSize(2);

            nameStrokeColor = mMyApp.getNameStrokeColor(0);
            nameStrokeColor2 = mMyApp.getNameStrokeColor(1);
            nameStrokeColor3 = mMyApp.getNameStrokeColor(2);
        } else if (NameSealNum == 4) {

            nameText = mMyApp.getNameText(0);
            nameText2 = mMyApp.getNameText(1);
            nameText3 = mMyApp.getNameText(2);
            nameText4 = mMyApp.getNameText(3);

            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);
            nameBackgroundColor3 = mMyApp.getNameBackgroundColor(2);
            nameBackgroundColor4 = mMyApp.getNameBackgroundColor(3);

            nameTextColor = mMyApp.getNameTextColor(0);
            nameTextColor2 = mMyApp.getNameTextColor(1);
            nameTextColor3 = mMyApp.getNameTextColor(2);
            nameTextColor4 = mMyApp.getNameTextColor(3);

            sLen = nameText != null ? nameText.length() : 0;
            sLen2 = nameText2 != null ? nameText2.length() : 0;
            sLen3 = nameText3 != null ? nameText3.length() : 0;
            sLen4 = nameText4 != null ? nameText4.length() : 0;

            nameAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            nameAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            nameAlignmentSetting3 = mMyApp.getNameAlignmentSetting(2);
            nameAlignmentSetting4 = mMyApp.getNameAlignmentSetting(3);

            nameStrokeSize = mMyApp.getNameStrokeSize(0);
            nameStrokeSize2 = mMyApp.getNameStrokeSize(1);
            nameStrokeSize3 = mMyApp.getNameStrokeSize(2);
            nameStrokeSize4 = mMyApp.getNameStrokeSize(3);

            nameStrokeColor = mMyApp.getNameStrokeColor(0);
            nameStrokeColor2 = mMyApp.getNameStrokeColor(1);
            nameStrokeColor3 = mMyApp.getNameStrokeColor(2);
            nameStrokeColor4 = mMyApp.getNameStrokeColor(3);
        } else {

            nameText = mMyApp.getNameText(0);

            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);

            nameTextColor = mMyApp.getNameTextColor(0);

            sLen = nameText != null ? nameText.length() : 0;

            nameAlignmentSetting = mMyApp.getNameAlignmentSetting(0);

            nameStrokeSize = mMyApp.getNameStrokeSize(0);

            nameStrokeColor = mMyApp.getNameStrokeColor(0);
        }
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        // All four typefaces are read whatever NameSealNum is. A null one leaves that paint's
        // previous typeface in place.
        Typeface tf = mMyApp.getNameTypeface(0);
        Typeface tf2 = mMyApp.getNameTypeface(1);
        Typeface tf3 = mMyApp.getNameTypeface(2);
        Typeface tf4 = mMyApp.getNameTypeface(3);
        if (tf != null) mPaint.setTypeface(tf);
        if (tf2 != null) mPaint2.setTypeface(tf2);
        if (tf3 != null) mPaint3.setTypeface(tf3);
        if (tf4 != null) mPaint4.setTypeface(tf4);

        if (tf != null) mStkPaint.setTypeface(tf);
        if (tf2 != null) mStkPaint2.setTypeface(tf2);
        if (tf3 != null) mStkPaint3.setTypeface(tf3);
        if (tf4 != null) mStkPaint4.setTypeface(tf4);

        if (tf != null) mAlphabetPaint.setTypeface(tf);
        if (tf2 != null) mAlphabetPaint2.setTypeface(tf2);
        if (tf3 != null) mAlphabetPaint3.setTypeface(tf3);
        if (tf4 != null) mAlphabetPaint4.setTypeface(tf4);

        mPaint.setColor(nameTextColor);
        mPaint2.setColor(nameTextColor2);
        mPaint3.setColor(nameTextColor3);
        mPaint4.setColor(nameTextColor4);

        mAlphabetPaint.setColor(nameTextColor);
        mAlphabetPaint2.setColor(nameTextColor2);
        mAlphabetPaint3.setColor(nameTextColor3);
        mAlphabetPaint4.setColor(nameTextColor4);

        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);

        // 文字サイズ取得
        double margin = mNameWidth * PAPER_MARGIN;
        // Text band height 165 - 6 * 9.44 = 108.36, so full-width text starts at 108 px.
        double text_bound_height = mNameHeight - 6.0 * margin;
        mTextSize = mTextSize2 = mTextSize3 = mTextSize4 = (int) text_bound_height;
        // Half-width alphanumerics use a smaller size: (int)(165 - 7 * 9.44) = 98 px.
        mAlphabetTextSize = mAlphabetTextSize2 = mAlphabetTextSize3 = mAlphabetTextSize4 = (int) (mNameHeight - 7.0 * margin);

        // 横幅は左右マージンで縮める => 2回分縮める
        int text_bound_shrink_len = (int) (mNameWidth - margin * 2.0);
        int text_bound_shrink_len2 = (int) (mNameWidth - margin * 2.0);
        int text_bound_shrink_len3 = (int) (mNameWidth - margin * 2.0);
        int text_bound_shrink_len4 = (int) (mNameWidth - margin * 2.0);

        mPaint.setTextSize(mTextSize);    // 文字写真サイズ
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);    // 文字写真サイズ
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);
        mAlphabetPaint4.setTextSize(mAlphabetTextSize4);

        // 1文字ずつの幅を合計して文字列の幅とする
        for (int j = 0; j < sLen; j++) {
            String msg = getOneMessage(nameText, j);
            int msg_width = getTextWidth(mPaint, msg);
            getTextHeight(mPaint);
            if (isHalfAlphanumeric(msg)) {
                msg_width = getTextWidth(mAlphabetPaint, msg);
                getTextHeight(mAlphabetPaint);
            }
            input_text_length += msg_width;
        }

        double rate;
        // 文字数 1文字あたりのサイズ
        if (sLen > 0) {
            // The sLen > 0 guard avoids dividing by zero. rate is the average character width per
            // pixel of text size. The loop does not measure again: it estimates the width as sLen
            // * (int)(size * rate) and lowers the size by 1 px until that fits 453. For example, 6
            // characters measuring 648 give rate 1.0 and stop at size 75 (6 * 75 = 450), with
            // alphabet size 98 - 33 = 65. Once size * rate drops below 1, the estimate becomes 0
            // and the loop ends, so very long names can end up with tiny sizes.
            mInputTextSize = (int) (input_text_length / sLen);
            rate = (double) mInputTextSize / (double) mTextSize;
            while (text_bound_shrink_len < input_text_length) {
                mTextSize--;
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize--;
                mInputTextSize = (int) ((double) mTextSize * rate);
                input_text_length = sLen * mInputTextSize;
            }
        }
        // Leftover band width after shrinking. In the example above it is 453 - 450 = 3. It is
        // only used when the shrink flag is set.
        double input_text_length_dif = (double) text_bound_shrink_len - (double) input_text_length;

        for (int j = 0; j < sLen2; j++) {
            String msg = getOneMessage(nameText2, j);
            int msg_width = getTextWidth(mPaint2, msg);
            getTextHeight(mPaint2);
            if (isHalfAlphanumeric(msg)) {
                msg_width = getTextWidth(mAlphabetPaint2, msg);
                getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += msg_width;
        }
        for (int j = 0; j < sLen3; j++) {
            String msg = getOneMessage(nameText3, j);
            int msg_width = getTextWidth(mPaint3, msg);
            getTextHeight(mPaint3);
            if (isHalfAlphanumeric(msg)) {
                msg_width = getTextWidth(mAlphabetPaint3, msg);
                getTextHeight(mAlphabetPaint3);
            }
            input_text_length3 += msg_width;
        }
        for (int j = 0; j < sLen4; j++) {
            String msg = getOneMessage(nameText4, j);
            int msg_width = getTextWidth(mPaint4, msg);
            getTextHeight(mPaint4);
            if (isHalfAlphanumeric(msg)) {
                msg_width = getTextWidth(mAlphabetPaint4, msg);
                getTextHeight(mAlphabetPaint4);
            }
            input_text_length4 += msg_width;
        }

        // The same fitting as for name 1, applied to names 2 to 4. Each name gets its own size, so
        // different names can end up with different text sizes.
        if (sLen2 > 0) {
            mInputTextSize2 = (int) (input_text_length2 / sLen2);
            rate = (double) mInputTextSize2 / (double) mTextSize2;
            while (text_bound_shrink_len2 < input_text_length2) {
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int) ((double) mTextSize2 * rate);
                input_text_length2 = sLen2 * mInputTextSize2;
            }
        }
        double input_text_length_dif2 = (double) text_bound_shrink_len2 - (double) input_text_length2;
        if (sLen3 > 0) {
            mInputTextSize3 = (int) (input_text_length3 / sLen3);
            rate = (double) mInputTextSize3 / (double) mTextSize3;
            while (text_bound_shrink_len3 < input_text_length3) {
                mTextSize3--;
                mInputResultAdjustFlag3 = true;
                mAlphabetTextSize3--;
                mInputTextSize3 = (int) ((double) mTextSize3 * rate);
                input_text_length3 = sLen3 * mInputTextSize3;
            }
        }
        double input_text_length_dif3 = (double) text_bound_shrink_len3 - (double) input_text_length3;
        if (sLen4 > 0) {
            mInputTextSize4 = (int) (input_text_length4 / sLen4);
            rate = (double) mInputTextSize4 / (double) mTextSize4;
            while (text_bound_shrink_len4 < input_text_length4) {
                mTextSize4--;
                mInputResultAdjustFlag4 = true;
                mAlphabetTextSize4--;
                mInputTextSize4 = (int) ((double) mTextSize4 * rate);
                input_text_length4 = sLen4 * mInputTextSize4;
            }
        }
        double input_text_length_dif4 = (double) text_bound_shrink_len4 - (double) input_text_length4;

        // Apply the fitted sizes. The drawing loops measure character advances with these paints,
        // so this must happen before them.
        mPaint.setTextSize(mTextSize);    // 文字写真サイズ
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mStkPaint.setTextSize(mTextSize);    // 文字写真サイズ
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);    // 文字写真サイズ
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);
        mAlphabetPaint4.setTextSize(mAlphabetTextSize4);

        // 文字の縦位置（枠の上端からのオフセット）
        double y = (text_bound_height - mTextSize) / 2.0 + 20.0;
        double y2 = (text_bound_height - mTextSize2) / 2.0 + 20.0;
        double y3 = (text_bound_height - mTextSize3) / 2.0 + 20.0;
        double y4 = (text_bound_height - mTextSize4) / 2.0 + 20.0;

        // Unshrunk this is (108.36 - 98) / 2 - 10 = -4.82. Added to mTextSize, it puts the
        // alphanumeric baseline 25 px above the full-width one.
        double y_alphabet = (text_bound_height - mAlphabetTextSize) / 2.0 - 10.0;
        double y_alphabet2 = (text_bound_height - mAlphabetTextSize2) / 2.0 - 10.0;
        double y_alphabet3 = (text_bound_height - mAlphabetTextSize3) / 2.0 - 10.0;
        double y_alphabet4 = (text_bound_height - mAlphabetTextSize4) / 2.0 - 10.0;

        // 中央寄せ(0)の場合の基準位置
        final double PAPER_MARGIN_LEFT_PIXEL = mNameWidth * PAPER_MARGIN * 2.0;
        int x_left = nameAlignmentSetting == 0 ? (int) ((mNameWidth - PAPER_MARGIN_LEFT_PIXEL) / 2.0) : 0;
        int x_left2 = nameAlignmentSetting2 == 0 ? (int) ((mNameWidth - PAPER_MARGIN_LEFT_PIXEL) / 2.0) : 0;
        int x_left3 = nameAlignmentSetting3 == 0 ? (int) ((mNameWidth - PAPER_MARGIN_LEFT_PIXEL) / 2.0) : 0;
        int x_left4 = nameAlignmentSetting4 == 0 ? (int) ((mNameWidth - PAPER_MARGIN_LEFT_PIXEL) / 2.0) : 0;

        // 各シールの行数
        int lNum;
        int rNum;
        int midNum;
        int mNum;
        int rColNum = 2;
        if (NameSealNum == 2) {
            lNum = 4;
            rNum = 4;
            midNum = 0;
            mNum = 0;
        } else if (NameSealNum == 3) {
            lNum = 3;
            rNum = 3;
            midNum = 2;
            mNum = 0;
        } else if (NameSealNum == 4) {
            lNum = 2;
            rNum = 2;
            midNum = 2;
            mNum = 2;
        } else {
            lNum = 8;
            rNum = 0;
            midNum = 0;
            mNum = 0;
        }

        int y_now = 44;

        // Column left edges are 51 and then 523 + 51 = 574, so the two columns span 51..523 and
        // 574..1046.
        double x_pos = 51.0;
        for (int side = 0; side < rColNum; side++) {
            double x_end = mNameWidth + x_pos;
            // Rows start at 70 and are 165 + 15 = 180 px apart. The eighth row starts at 1330 and
            // ends at 1495.
            y_now = 70;
            for (int i = 0; i < lNum; i++) {

                int y_pos = y_now + mNameHeight;

                // The outer frame is drawn first and the background is filled over the same
                // rectangle. Only the outer half of the 2 px line stays visible.
                canvas.drawRect((float) x_pos, (float) y_now, (float) x_end, (float) y_pos, paint);

                if (mBackgroundBmp != null) {
                    // The crop takes 472x165 from the top-left corner. Bitmap.createBitmap throws
                    // if the resized background is smaller than that in either direction.
                    Bitmap bmp1 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(bmp1, (float) x_pos, (float) y_now, paint);
                } else {
                    Paint paint_rect = new Paint();
                    paint_rect.setColor(nameBackgroundColor);
                    paint_rect.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) x_pos, (float) y_now, (float) x_end, (float) y_pos, paint_rect);
                }

                // Inner rectangle inset 9.44 px on every side. Text x positions are relative to
                // its left edge ll.
                double ll = x_pos + margin;
                double rr = x_end - margin;
                double tt = y_now + margin;
                double bb = y_pos - margin;
                /* 枠線など遮るようにする */
                if (b_rect_slide2) {
                    Paint paint_slide2 = new Paint();
                    paint_slide2.setColor(Color.WHITE);
                    paint_slide2.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint_slide2);
                }

                if (b_barcode_line) {
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint);
                }

                // 氏名シール
                int total_width = 0;
                int x = 0;
                for (int j = 0; j < sLen; j++) {
                    String msg = getOneMessage(nameText, j);
                    int msg_width = getTextWidth(mPaint, msg);
                    getTextHeight(mPaint);
                    if (isHalfAlphanumeric(msg)) {
                        msg_width = getTextWidth(mAlphabetPaint, msg);
                    }
                    // Centred (0): each character starts at x_left + width drawn so far - half the
                    // name's estimated width. Any other setting leaves x starting at 0 and
                    // advancing by each character's width, which left-aligns the text.
                    if (nameAlignmentSetting == 0) {
                        total_width += msg_width;
                        x = x_left + total_width - msg_width - input_text_length / 2;
                        // After a shrink, the centred text moves right by the leftover width. In
                        // the example that is 3 px.
                        if (mInputResultAdjustFlag1) {
                            x = (int) (x + input_text_length_dif);
                        }
                    }

                    // The outline is drawn before the fill, so the fill covers the inner half of
                    // the stroke. The width uses integer division: 108 / 15 = 7 px. The > 0 guard
                    // keeps the division away from zero.
                    if (nameStrokeSize > 0) {
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mTextSize / nameStrokeSize);
                        mStkPaint.setColor(nameStrokeColor);

                        if (isHalfAlphanumeric(msg)) {
                            // The stroke paint is shared by both kinds of character. Its size and
                            // width are reset for each character so that it matches the fill paint
                            // drawn next.
                            mStkPaint.setTextSize(mAlphabetTextSize);
                            mStkPaint.setStrokeWidth(mAlphabetTextSize / nameStrokeSize);
                            // The baseline adds mTextSize, not the alphabet size. The alphanumeric
                            // position comes only from the smaller y_alphabet offset.
                            canvas.drawText(msg, (float) (x + ll), (float) (y_now + y_alphabet + mTextSize), mStkPaint);
                        } else {
                            mStkPaint.setTextSize(mTextSize);
                            mStkPaint.setStrokeWidth(mTextSize / nameStrokeSize);
                            canvas.drawText(msg, (float) (x + ll), (float) (y_now + y + mTextSize), mStkPaint);
                        }
                    }

                    if (isHalfAlphanumeric(msg)) {
                        canvas.drawText(msg, (float) (x + ll), (float) (y_now + y_alphabet + mTextSize), mAlphabetPaint);
                    } else {
                        canvas.drawText(msg, (float) (x + ll), (float) (y_now + y + mTextSize), mPaint);
                    }

                    x += msg_width;
                }
                // Next row starts 15 px below this seal, which gives the 180 px row pitch.
                y_now = y_pos + 15;    // top margin

            }
            x_pos = x_end + 51.0;
        }

        double x_pos2 = 51.0;
        for (int side = 0; side < rColNum; side++) {
            double x_end2 = mNameWidth + x_pos2;
            // Group 2 begins on the row slot after group 1: 790 (after 4 rows), 610 (after 3) or
            // 430 (after 2). It draws nothing for a single name because rNum is 0.
            if (NameSealNum == 2)
                y_now = 790;
            else if (NameSealNum == 3)
                y_now = 610;
            else if (NameSealNum == 4)
                y_now = 430;

            for (int i = 0; i < rNum; i++) {
                int y_pos = y_now + mNameHeight;

                canvas.drawRect((float) x_pos2, (float) y_now, (float) x_end2, (float) y_pos, paint);

                if (mBackgroundBmp2 != null) {
                    Bitmap bmp1 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(bmp1, (float) x_pos2, (float) y_now, paint);
                } else {
                    Paint paint_rect = new Paint();
                    paint_rect.setColor(nameBackgroundColor2);
                    paint_rect.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) x_pos2, (float) y_now, (float) x_end2, (float) y_pos, paint_rect);
                }

                double ll = x_pos2 + margin;
                double rr = x_end2 - margin;
                double tt = y_now + margin;
                double bb = y_pos - margin;
                /* 枠線など遮るようにする */
                if (b_rect_slide2) {
                    Paint paint_slide2 = new Paint();
                    paint_slide2.setColor(Color.WHITE);
                    paint_slide2.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint_slide2);
                }

                if (b_barcode_line) {
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint);
                }

                // 氏名シール
                int total_width = 0;
                int x = 0;
                for (int j = 0; j < sLen2; j++) {
                    String msg = getOneMessage(nameText2, j);
                    int msg_width = getTextWidth(mPaint2, msg);
                    getTextHeight(mPaint2);
                    if (isHalfAlphanumeric(msg)) {
                        msg_width = getTextWidth(mAlphabetPaint2, msg);
                    }
                    if (nameAlignmentSetting2 == 0) {
                        total_width += msg_width;
                        x = x_left2 + total_width - msg_width - input_text_length2 / 2;
                        if (mInputResultAdjustFlag2) {
                            x = (int) (x + input_text_length_dif2);
                        }
                    }
                    if (nameStrokeSize2 > 0) {
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / nameStrokeSize2);
                        mStkPaint2.setColor(nameStrokeColor2);

                        if (isHalfAlphanumeric(msg)) {
                            mStkPaint2.setTextSize(mAlphabetTextSize2);
                            mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / nameStrokeSize2);
                            canvas.drawText(msg, (float) (ll + x), (float) (y_now + y_alphabet2 + mTextSize2), mStkPaint2);
                        } else {
                            mStkPaint2.setTextSize(mTextSize2);
                            mStkPaint2.setStrokeWidth(mTextSize2 / nameStrokeSize2);
                            canvas.drawText(msg, (float) (ll + x), (float) (y_now + y2 + mTextSize2), mStkPaint2);
                        }
                    }
                    if (isHalfAlphanumeric(msg)) {
                        canvas.drawText(msg, (float) (ll + x), (float) (y_now + y_alphabet2 + mTextSize2), mAlphabetPaint2);
                    } else {
                        canvas.drawText(msg, (float) (ll + x), (float) (y_now + y2 + mTextSize2), mPaint2);
                    }
                    x += msg_width;
                }
                y_now = y_pos + 15;    // top margin

            }
            x_pos2 = x_end2 + 51.0;
        }

        // 名前シール
        double x_pos3 = 51.0;
        for (int side = 0; side < 3; side++) {
            double x_end3 = mNameWidth + x_pos3;
            // Group 3 starts at row slot 1150 for three names or 790 for four. For other counts
            // midNum is 0 and no rows are drawn.
            if (NameSealNum == 3)
                y_now = 1150;
            else if (NameSealNum == 4)
                y_now = 790;

            for (int i = 0; i < midNum; i++) {
                int y_pos = y_now + mNameHeight;

                canvas.drawRect((float) x_pos3, (float) y_now, (float) x_end3, (float) y_pos, paint);

                if (mBackgroundBmp3 != null) {
                    Bitmap bmp1 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3, mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(bmp1, (float) x_pos3, (float) y_now, paint);
                } else {
                    Paint paint_rect = new Paint();
                    paint_rect.setColor(nameBackgroundColor3);
                    paint_rect.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) x_pos3, (float) y_now, (float) x_end3, (float) y_pos, paint_rect);
                }

                double ll = x_pos3 + margin;
                double rr = x_end3 - margin;
                double tt = y_now + margin;
                double bb = y_pos - margin;
                /* 枠線など遮るようにする */
                if (b_rect_slide2) {
                    Paint paint_slide2 = new Paint();
                    paint_slide2.setColor(Color.WHITE);
                    paint_slide2.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint_slide2);
                }

                if (b_barcode_line) {
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint);
                }

                // 氏名シール
                int total_width = 0;
                int x = 0;
                for (int j = 0; j < sLen3; j++) {
                    String msg = getOneMessage(nameText3, j);
                    int msg_width = getTextWidth(mPaint3, msg);
                    getTextHeight(mPaint3);
                    if (isHalfAlphanumeric(msg)) {
                        msg_width = getTextWidth(mAlphabetPaint3, msg);
                    }
                    if (nameAlignmentSetting3 == 0) {
                        total_width += msg_width;
                        x = x_left3 + total_width - msg_width - input_text_length3 / 2;
                        if (mInputResultAdjustFlag3) {
                            x = (int) (x + input_text_length_dif3);
                        }
                    }

                    if (nameStrokeSize3 > 0) {
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / nameStrokeSize3);
                        mStkPaint3.setColor(nameStrokeColor3);

                        if (isHalfAlphanumeric(msg)) {
                            mStkPaint3.setTextSize(mAlphabetTextSize3);
                            mStkPaint3.setStrokeWidth(mAlphabetTextSize3 / nameStrokeSize3);
                            canvas.drawText(msg, (float) (x + ll), (float) (y_now + y_alphabet3 + mTextSize3), mStkPaint3);
                        } else {
                            mStkPaint3.setTextSize(mTextSize3);
                            mStkPaint3.setStrokeWidth(mTextSize3 / nameStrokeSize3);
                            canvas.drawText(msg, (float) (x + ll), (float) (y_now + y3 + mTextSize3), mStkPaint3);
                        }
                    }

                    if (isHalfAlphanumeric(msg)) {
                        canvas.drawText(msg, (float) (x + ll), (float) (y_now + y_alphabet3 + mTextSize3), mAlphabetPaint3);
                    } else {
                        canvas.drawText(msg, (float) (x + ll), (float) (y_now + y3 + mTextSize3), mPaint3);
                    }
                    x += msg_width;
                }

                y_now = y_pos + 15;    // top margin

            }
            x_pos3 = x_end3 + 51.0;
        }

        double x_pos4 = 51.0;
        for (int side = 0; side < 3; side++) {
            double x_end4 = mNameWidth + x_pos4;
            // Group 4 always starts at 1150, the seventh row slot. Only the four-name layout gives
            // it rows.
            y_now = 1150;
            for (int i = 0; i < mNum; i++) {

                int y_pos = y_now + mNameHeight;

                canvas.drawRect((float) x_pos4, (float) y_now, (float) x_end4, (float) y_pos, paint);

                if (mBackgroundBmp4 != null) {
                    Bitmap bmp1 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp4, mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(bmp1, (float) x_pos4, (float) y_now, paint);
                } else {
                    Paint paint_rect = new Paint();
                    paint_rect.setColor(nameBackgroundColor4);
                    paint_rect.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) x_pos4, (float) y_now, (float) x_end4, (float) y_pos, paint_rect);
                }

                double ll = x_pos4 + margin;
                double rr = x_end4 - margin;
                double tt = y_now + margin;
                double bb = y_pos - margin;
                /* 枠線など遮るようにする */
                if (b_rect_slide2) {
                    Paint paint_slide2 = new Paint();
                    paint_slide2.setColor(Color.WHITE);
                    paint_slide2.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint_slide2);
                }

                if (b_barcode_line) {
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint);
                }

                int total_width = 0;
                int x = 0;
                for (int j = 0; j < sLen4; j++) {
                    String msg = getOneMessage(nameText4, j);
                    int msg_width = getTextWidth(mPaint4, msg);
                    getTextHeight(mPaint4);
                    if (isHalfAlphanumeric(msg)) {
                        msg_width = getTextWidth(mAlphabetPaint4, msg);
                    }
                    if (nameAlignmentSetting4 == 0) {
                        total_width += msg_width;
                        x = x_left4 + total_width - msg_width - input_text_length4 / 2;
                        if (mInputResultAdjustFlag4) {
                            x = (int) (x + input_text_length_dif4);
                        }
                    }

                    if (nameStrokeSize4 > 0) {
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / nameStrokeSize4);
                        mStkPaint4.setColor(nameStrokeColor4);

                        if (isHalfAlphanumeric(msg)) {
                            mStkPaint4.setTextSize(mAlphabetTextSize4);
                            mStkPaint4.setStrokeWidth(mAlphabetTextSize4 / nameStrokeSize4);
                            canvas.drawText(msg, (float) (x + ll), (float) (y_now + y_alphabet4 + mTextSize4), mStkPaint4);
                        } else {
                            mStkPaint4.setTextSize(mTextSize4);
                            mStkPaint4.setStrokeWidth(mTextSize4 / nameStrokeSize4);
                            canvas.drawText(msg, (float) (x + ll), (float) (y_now + y4 + mTextSize4), mStkPaint4);
                        }
                    }

                    if (isHalfAlphanumeric(msg)) {
                        canvas.drawText(msg, (float) (x + ll), (float) (y_now + y_alphabet4 + mTextSize4), mAlphabetPaint4);
                    } else {
                        canvas.drawText(msg, (float) (x + ll), (float) (y_now + y4 + mTextSize4), mPaint4);
                    }
                    x += msg_width;
                }

                y_now = y_pos + 15;    // top margin

            }
            x_pos4 = x_end4 + 51.0;
        }
        // Clear the accumulated widths only now, because the drawing loops above still read them.
        // Without this, the next call would add to stale totals.
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;
        input_text_length4 = 0;

        Matrix matrix = new Matrix();
        // Returns a bitmap made from the whole drawn sheet with an identity matrix, so its size
        // matches 1076x1568.
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
    }
}
