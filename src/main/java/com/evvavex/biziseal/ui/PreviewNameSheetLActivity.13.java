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
 * Builds the size-10 preview sheet and receives the save-finished callback. The drawing method
 * reads every name setting from mMyApp and needs all twelve Paint fields non-null before it runs.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity
        implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private MyApplication mMyApp;

    /**
     * 2 means two people share the sheet with two rows each. Any other value fills all four rows
     * with the first person.
     */
    private int NameSealNum;

    private Bitmap mBackgroundBmp = null;
    private Bitmap mBackgroundBmp2 = null;

    private Bitmap mOnePointBmp = null;
    private Bitmap mOnePointBmp2 = null;
    private Bitmap mRisizeOnePointBmp = null;
    private Bitmap mRisizeOnePointBmp2 = null;

    private boolean mInputResultAdjustFlag1 = false;
    private boolean mInputResultAdjustFlag2 = false;
    private boolean mInputResultAdjustFlag1Line2;
    private boolean mInputResultAdjustFlag2Line2;

    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSizeLine2 = 95;
    private int mTextSize2Line2 = 95;
    private int mAlphabetTextSize = 95;
    private int mAlphabetTextSize2 = 95;
    private int mAlphabetTextSizeLine2 = 95;
    private int mAlphabetTextSize2Line2 = 95;

    /**
     * Running width sums. The drawing method adds to them with += and clears them only at its end,
     * so they must be 0 when a call starts.
     */
    int input_text_length = 0;
    int input_text_length2 = 0;
    int mInputTextSize = 0;
    int mInputTextSize2 = 0;
    int input_text_length_line2 = 0;
    int input_text_length2_line2 = 0;
    int mInputTextSizeLine2 = 0;
    int mInputTextSize2Line2 = 0;

    private Bitmap BmpBackgroundCanvas;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private int mNameWidth;
    private int mNameHeight;


    private Paint mPaint;
    private Paint mPaint2;
    private Paint mPaintLine2;
    private Paint mPaint2Line2;
    private Paint mStkPaint;
    private Paint mStkPaint2;
    private Paint mStkPaintLine2;
    private Paint mStkPaint2Line2;
    private Paint mAlphabetPaint;
    private Paint mAlphabetPaint2;
    private Paint mAlphabetPaintLine2;
    private Paint mAlphabetPaint2Line2;

    /**
     * テキストから印面画像を作成する（サイズ：10）
     * @param set_print_border 印面の枠を印刷する場合：true
     * @param bgwhite ラインを白で塗りつぶす場合：true
     */
    private Bitmap create_preview_size_10(boolean set_print_border, boolean bgwhite){
        // Fixed pixel layout: a 1076x1568 sheet holding four 945x319 name rows. Rows start at
        // y=116 with a 30 gap, so their tops are 116, 465, 814 and 1163, and the last bottom is
        // 1482, inside 1568.
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;
        mNameWidth = 945;
        mNameHeight = 319;

        /* 印面設定値の取得 */
        String text;
        String text2;
        int length;
        int length2;
        int textColor;
        int textColor2;
        int backgroundColor;
        int backgroundColor2;
        String textLine2;
        String text2Line2;
        int textColorLine2;
        int textColor2Line2;
        int lengthLine2;
        int length2Line2;
        int mStrokeSize;
        int mStrokeSize2;
        int mStrokeSizeLine2;
        int mStrokeSize2Line2;
        int mStrokeColor;
        int mStrokeColor2;
        int mStrokeColorLine2;
        int mStrokeColor2Line2;
        int mAlignSetting;
        int mAlignSetting2;
        int mAlignSettingLine2;
        int mAlignSetting2Line2;
        if(NameSealNum == 2) {
            text = mMyApp.getNameText(0);
            text2 = mMyApp.getNameText(1);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            backgroundColor2 = mMyApp.getNameBackgroundColor(1);
            textColor = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            length = (text != null) ? text.length() : 0;
            length2 = (text2 != null) ? text2.length() : 0;

            //2行目
            textLine2 = mMyApp.getNameTextLine2(0);
            text2Line2 = mMyApp.getNameTextLine2(1);
            textColorLine2 = mMyApp.getNameTextColorLine2(0);
            textColor2Line2 = mMyApp.getNameTextColorLine2(1);
            lengthLine2 = (textLine2 != null) ? textLine2.length() : 0;
            length2Line2 = (text2Line2 != null) ? text2Line2.length() : 0;

            mAlignSetting = mMyApp.getNameAlignmentSetting(0);
            mAlignSetting2 = mMyApp.getNameAlignmentSetting(1);
            mAlignSettingLine2 = mMyApp.getNameAlignmentSettingLine2(0);
            mAlignSetting2Line2 = mMyApp.getNameAlignmentSettingLine2(1);
            mStrokeSize = mMyApp.getNameStrokeSize(0);
            mStrokeSize2 = mMyApp.getNameStrokeSize(1);
            mStrokeColor = mMyApp.getNameStrokeColor(0);
            mStrokeColor2 = mMyApp.getNameStrokeColor(1);
            mStrokeSizeLine2 = mMyApp.getNameStrokeSizeLine2(0);
            mStrokeSize2Line2 = mMyApp.getNameStrokeSizeLine2(1);
            //2行目
            mStrokeColorLine2 = mMyApp.getNameStrokeColorLine2(0);
            mStrokeColor2Line2 = mMyApp.getNameStrokeColorLine2(1);
        } else {
            text = mMyApp.getNameText(0);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            textColor = mMyApp.getNameTextColor(0);
            length = (text != null) ? text.length() : 0;
            // These second-person values are never drawn in this mode, because loop_cnt2 is 0 and
            // length2 is 0.
            text2 = "";
            length2 = 0;
            textColor2 = 0;
            backgroundColor2 = 0;

            //2行目
            textLine2 = mMyApp.getNameTextLine2(0);
            lengthLine2 = (textLine2 != null) ? textLine2.length() : 0;
            text2Line2 = "";
            length2Line2 = 0;
            textColorLine2 = mMyApp.getNameTextColorLine2(0);
            textColor2Line2 = 0;

            mAlignSetting = mMyApp.getNameAlignmentSetting(0);
            mAlignSetting2 = 0;
            mAlignSettingLine2 = mMyApp.getNameAlignmentSettingLine2(0);
            mAlignSetting2Line2 = 0;
            mStrokeSize = mMyApp.getNameStrokeSize(0);
            mStrokeSize2 = 15;
            mStrokeColor = mMyApp.getNameStrokeColor(0);
            mStrokeColor2 = -1;
            mStrokeSizeLine2 = mMyApp.getNameStrokeSizeLine2(0);
            mStrokeSize2Line2 = 15;
            //2行目
            mStrokeColorLine2 = mMyApp.getNameStrokeColorLine2(0);
            mStrokeColor2Line2 = -1;
        }

        /* キャンバスの作成 */
        int ptnWidth = BmpBackgroundPatternWidth;
        int ptnHeight = BmpBackgroundPatternHeight;
        // A new bitmap is made on every call, and the field is replaced rather than reused.
        BmpBackgroundCanvas = Bitmap.createBitmap(ptnWidth, ptnHeight, Bitmap.Config.ARGB_8888);//空のBitmapを作成
        Canvas canvas = new Canvas(BmpBackgroundCanvas);//キャンバスを取得
        canvas.drawColor(Color.WHITE);

        /* 1画分の大きさを計算 */
        final double ptn_noseal_width = 0.02;//余白率
        // The margin is 945 * 0.02 = 18.9 px. It is the gap around both text lines and the icon.
        final double ptn_onepoint_height = (mNameWidth) * ptn_noseal_width;//名前欄の余白
        // The 116 terms cancel, leaving 319 - 2*18.9 = 281.2, truncated to 281. The icon square is
        // as tall as the row minus its top and bottom margins.
        final int onepoint_size = (int) ((mNameHeight+116) - ptn_onepoint_height - (116+ptn_onepoint_height));
        int onepoint_pos_x = 0;
        int onepoint_pos_y = 0;

        if(mOnePointBmp != null) {
            // The icon is scaled into the 281 square. When the source bitmap is null, the resized
            // field keeps whatever it held before.
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, onepoint_size);
            int onepoint_width = mRisizeOnePointBmp.getWidth();
            int onepoint_height = mRisizeOnePointBmp.getHeight();
            onepoint_pos_x = (onepoint_size - onepoint_width) / 2;
            onepoint_pos_y = (onepoint_size - onepoint_height) / 2;
        }
        if(mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, onepoint_size);
            int onepoint_width2 = mRisizeOnePointBmp2.getWidth();
            int onepoint_height2 = mRisizeOnePointBmp2.getHeight();
            onepoint_pos_x = (onepoint_size - onepoint_width2) / 2;
            onepoint_pos_y = (onepoint_size - onepoint_height2) / 2;
        }

        /* 文字Paint処理 */
        /* フォントセット */
        Typeface tf = mMyApp.getNameTypeface(0);
        Typeface tf2 = mMyApp.getNameTypeface(1);
        // A null typeface leaves the Paint's current typeface in place. Index 1 is read even when
        // only one person is set.
        if(tf != null)
            mPaint.setTypeface(tf);
        if(tf2 != null)
            mPaint2.setTypeface(tf2);
        if(tf != null)
            mStkPaint.setTypeface(tf);
        if(tf2 != null)
            mStkPaint2.setTypeface(tf2);
        if(tf != null)
            mAlphabetPaint.setTypeface(tf);
        if(tf2 != null)
            mAlphabetPaint2.setTypeface(tf2);
        /* 文字色セット */
        mPaint.setColor(textColor);
        mPaint2.setColor(textColor2);
        mAlphabetPaint.setColor(textColor);
        mAlphabetPaint2.setColor(textColor2);

        //2行目
        Typeface tfLine2 = mMyApp.getNameTypefaceLine2(0);
        Typeface tf2Line2 = mMyApp.getNameTypefaceLine2(1);
        if(tfLine2 != null)
            mPaintLine2.setTypeface(tfLine2);
        if(tf2Line2 != null)
            mPaint2Line2.setTypeface(tf2Line2);
        if(tfLine2 != null)
            mStkPaintLine2.setTypeface(tfLine2);
        if(tf2Line2 != null)
            mStkPaint2Line2.setTypeface(tf2Line2);
        if(tfLine2 != null)
            mAlphabetPaintLine2.setTypeface(tfLine2);
        if(tf2Line2 != null)
            mAlphabetPaint2Line2.setTypeface(tf2Line2);
        /* 文字色セット */
        mPaintLine2.setColor(textColorLine2);
        mPaint2Line2.setColor(textColor2Line2);
        mAlphabetPaintLine2.setColor(textColorLine2);
        mAlphabetPaint2Line2.setColor(textColor2Line2);

        /* 枠線用Paint */
        // 黒:外枠
        Paint p_edge = new Paint();
        p_edge.setStrokeWidth(2);
        p_edge.setStyle(Paint.Style.STROKE);
        p_edge.setColor(Color.BLACK);

        //赤:外枠
        Paint p_edge_red = new Paint();
        p_edge_red.setStrokeWidth(2);
        p_edge_red.setStyle(Paint.Style.STROKE);
        p_edge_red.setColor(Color.RED);

        /* テキストサイズ計算 */
        final double line_height = (mNameHeight-(ptn_onepoint_height*6)) / 2;//1行分の文字領域の高さ
        // line_height = (319 - 6*18.9)/2 = 102.8, which gives a starting text size of 102.
        // line_area_height = (319 - 3*18.9)/2 = 131.15, so three margins plus two line boxes fill
        // the row exactly (3*18.9 + 2*131.15 = 319).
        final double line_area_height = (mNameHeight-(ptn_onepoint_height*3)) / 2;//1行分のライン枠の高さ
        mTextSize = (int) line_height;
        mTextSize2 = (int) line_height;
        // Half-width alphanumerics start smaller: (319 - 10*18.9)/2 = 65.
        mAlphabetTextSize = (int) ((mNameHeight-(ptn_onepoint_height*10)) / 2);
        mAlphabetTextSize2 = (int) ((mNameHeight-(ptn_onepoint_height*10)) / 2);
        // Width available for text is 945 - 2*18.9 - 281 = 626.2, truncated to 626. Both people
        // and both lines use this same limit.
        int input_text_size = (int) ((mNameWidth - (ptn_onepoint_height*2) - onepoint_size));
        int input_text_size2 = (int) ((mNameWidth - (ptn_onepoint_height*2) - onepoint_size));
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        // 文字列の幅を計算
        for (int i = 0; i < length; i++) {
            // Each glyph is measured with the paint it will be drawn with: the alphabet paint for
            // half-width alphanumerics, the main paint otherwise. This way mixed strings are
            // summed at their real widths.
            String c = getOneMessage(text, i);
            int c_w = getTextWidth(mPaint, c);
            int c_h = getTextHeight(mPaint);
            //英数字の場合
            if (isHalfAlphanumeric(c)) {
                c_w = getTextWidth(mAlphabetPaint, c);
                c_h = getTextHeight(mAlphabetPaint);
            }
            input_text_length += c_w;

        }
        if(length > 0) {
            // The length > 0 guard avoids dividing by zero on null or empty text. temp is the
            // average glyph width per unit of text size, so widths after shrinking are estimated
            // from it rather than measured again.
            mInputTextSize = input_text_length / length;
            double input_text_size_temp1 = mInputTextSize;
            double input_text_size_temp2 = mTextSize;
            double temp = input_text_size_temp1 / input_text_size_temp2;
            // Shrinks by 1 until the estimate (int)(size*temp)*length fits in 626. Example: 8
            // glyphs measured at 102 each give a total of 816 and temp 1.0. The loop stops at size
            // 78 (78*8 = 624), and the alphabet size drops by the same 24 steps to 41. The loop
            // always ends, because the estimate is 0 at size 0.
            while (input_text_size < input_text_length) {//枠幅を超えるなら文字サイズ調整処理に変更
                mTextSize--;//メインサイズ調整
                // Set once shrinking happens. This method never clears it.
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize--;//英字サイズ調整
                mInputTextSize = (int)(mTextSize * temp);//ANDROID上での算出サイズを文字数でかける
                // After the loop input_text_length holds this estimate. The centering below halves
                // this value, not a width measured at the final size.
                input_text_length = mInputTextSize * length;
            }
        }

        for (int i2 = 0; i2 < length2; i2++) {
            String c2 = getOneMessage(text2, i2);
            int c2_w = getTextWidth(mPaint2, c2);
            int c2_h = getTextHeight(mPaint2);
            //英数字の場合
            if (isHalfAlphanumeric(c2)) {
                c2_w = getTextWidth(mAlphabetPaint2, c2);
                c2_h = getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += c2_w;

        }
        if(length2 > 0) {
            mInputTextSize2 = input_text_length2 / length2;
            double input_text_size_temp1_2 = mInputTextSize2;
            double input_text_size_temp2_2 = mTextSize2;
            double temp2 = input_text_size_temp1_2 / input_text_size_temp2_2;
            while (input_text_size2 < input_text_length2) {//枠幅を超えるなら文字サイズ調整処理に変更
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int)(mTextSize2 * temp2);//ANDROID上での算出サイズを文字数でかける
                input_text_length2 = mInputTextSize2 * length2;
            }
        }

        //再設定
        mPaint.setTextSize(mTextSize);
        // Sizes are applied only after both fit loops, since the loops change just the int fields.
        // The stroke paints get the main size here, and their size is set again per glyph while
        // drawing.
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        //2行目テキストサイズ計算
        mTextSizeLine2 = (int) line_height;
        mTextSize2Line2 = (int) line_height;
        mAlphabetTextSizeLine2 = (int) ((mNameHeight-(ptn_onepoint_height*10)) / 2);
        mAlphabetTextSize2Line2 = (int) ((mNameHeight-(ptn_onepoint_height*10)) / 2);
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
        for (int i = 0; i < lengthLine2; i++) {
            String c = getOneMessage(textLine2, i);
            int c_w = getTextWidth(mPaintLine2, c);
            int c_h = getTextHeight(mPaintLine2);
            //英数字の場合
            if (isHalfAlphanumeric(c)) {
                c_w = getTextWidth(mAlphabetPaintLine2, c);
                c_h = getTextHeight(mAlphabetPaintLine2);
            }
            input_text_length_line2 += c_w;

        }
        if(lengthLine2 > 0) {
            mInputTextSizeLine2 = input_text_length_line2 / lengthLine2;
            double input_text_size_temp1_line2 = mInputTextSizeLine2;
            double input_text_size_temp2_line2 = mTextSizeLine2;
            double temp2_line2 = input_text_size_temp1_line2 / input_text_size_temp2_line2;
            while (input_text_size < input_text_length_line2) {//枠幅を超えるなら文字サイズ調整処理に変更
                mTextSizeLine2--;//メインサイズ調整
                mInputResultAdjustFlag1Line2 = true;
                mAlphabetTextSizeLine2--;//英字サイズ調整
                mInputTextSizeLine2 = (int)(mTextSizeLine2 * temp2_line2);//ANDROID上での算出サイズを文字数でかける
                input_text_length_line2 = mInputTextSizeLine2 * lengthLine2;
            }
        }

        for (int i2 = 0; i2 < length2Line2; i2++) {
            String c2 = getOneMessage(text2Line2, i2);
            int c2_w = getTextWidth(mPaint2Line2, c2);
            int c2_h = getTextHeight(mPaint2Line2);
            //英数字の場合
            if (isHalfAlphanumeric(c2)) {
                c2_w = getTextWidth(mAlphabetPaint2Line2, c2);
                c2_h = getTextHeight(mAlphabetPaint2Line2);
            }
            input_text_length2_line2 += c2_w;

        }
        if(length2Line2 > 0) {
            mInputTextSize2Line2 = input_text_length2_line2 / length2Line2;
            double input_text_size_temp1_2_line2 = mInputTextSize2Line2;
            double input_text_size_temp2_2_line2 = mTextSize2Line2;
            double temp2_line2_2 = input_text_size_temp1_2_line2 / input_text_size_temp2_2_line2;
            while (input_text_size2 < input_text_length2_line2) {//枠幅を超えるなら文字サイズ調整処理に変更
                mTextSize2Line2--;
                mInputResultAdjustFlag2Line2 = true;
                mAlphabetTextSize2Line2--;
                mInputTextSize2Line2 = (int)(mTextSize2Line2 * temp2_line2_2);//ANDROID上での算出サイズを文字数でかける
                input_text_length2_line2 = mInputTextSize2Line2 * length2Line2;
            }
        }

        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);

        //テキスト位置調整
        double text_pos_x = (line_height - mTextSize) / 2 + 40;
        double text2_pos_x = (line_height - mTextSize2) / 2 + 40;
        double text_pos_x2 = (line_height - mTextSizeLine2) / 2 + 70;
        double text2_pos_x2 = (line_height - mTextSize2Line2) / 2 + 70;
        double alphabet_text_pos_x = (line_height - mAlphabetTextSize) / 2 + 5;
        double alphabet_text2_pos_x = (line_height - mAlphabetTextSize2) / 2 + 5;
        double alphabet_text_pos_x2 = (line_height - mAlphabetTextSizeLine2) / 2 + 35;
        double alphabet_text2_pos_x2 = (line_height - mAlphabetTextSize2Line2) / 2 + 35;

        //中央寄せの基準位置
        int t_align = 0;//左：0
        int t_align2 = 0;//左：0
        int t_align_Line2 = 0;//左：0
        int t_align2_Line2 = 0;//左：0
        int t_align_center = 0;
        int t_align_center2 = 0;
        int t_align_center_Line2 = 0;
        int t_align_center2_Line2 = 0;
        // Setting 0 anchors the text on the middle of the text area: (945 - 37.8 - 281)/2 = 313.
        // Any other setting keeps 0, which draws left-aligned from text_left.
        if(mAlignSetting == 0) {//中央
            t_align_center = (int)((mNameWidth - (ptn_onepoint_height*2) - onepoint_size) / 2);
            t_align = t_align_center;
        }
        if(mAlignSetting2 == 0) {//中央
            t_align_center2 = (int)((mNameWidth - (ptn_onepoint_height*2) - onepoint_size) / 2);
            t_align2 = t_align_center2;
        }
        if(mAlignSettingLine2 == 0) {//中央
            t_align_center_Line2 = (int)((mNameWidth - (ptn_onepoint_height*2) - onepoint_size) / 2);
            t_align_Line2 = t_align_center_Line2;
        }
        if(mAlignSetting2Line2 == 0) {//中央
            t_align_center2_Line2 = (int)((mNameWidth - (ptn_onepoint_height*2) - onepoint_size) / 2);
            t_align2_Line2 = t_align_center2_Line2;
        }


        /*-----------------------------------------------------------------*/
        /* 1人目の名前欄を描画 */
        /*-----------------------------------------------------------------*/
        int loop_cnt;
        // With two people, each gets 2 rows. pos_y carries over into the second loop, so the
        // second person's rows follow the first person's. With one person, all 4 rows are filled.
        int loop_cnt2;
        if(NameSealNum == 2) {
            loop_cnt = 2;
            loop_cnt2 = 2;
        } else {
            loop_cnt = 4;
            loop_cnt2 = 0;
        }
        int pos_y = 116;
        for(int i = 0; i < loop_cnt; i++) {
            int pos_bottom = pos_y + mNameHeight;
            //背景
            if(mBackgroundBmp != null) {
                // The background is scaled to row height, then cropped to 945x319 from its
                // top-left corner. Bitmap.createBitmap throws IllegalArgumentException if the
                // scaled image is narrower than 945.
                Bitmap src_resize__bmp = resizeBitmapBackground(mBackgroundBmp, (mNameHeight));

                Bitmap parapara = Bitmap.createBitmap(src_resize__bmp, 0, 0, mNameWidth, mNameHeight, null, true);

                // The row spans x 70.5 to 1015.5 on the 1076-wide sheet.
                canvas.drawBitmap(parapara,
                        70.5f, pos_y, p_edge);
            } else {
                Paint p_transparent = new Paint();
                p_transparent.setColor(backgroundColor);
                p_transparent.setStyle(Paint.Style.FILL);
                canvas.drawRect(70.5f, pos_y, (70.5f+mNameWidth), pos_bottom, p_transparent);

            }
            // The border is drawn after the fill so the background cannot cover it.
            canvas.drawRect(70.5f, pos_y, (70.5f+mNameWidth), pos_bottom, p_edge);
            double text_left = 70.5 + ptn_onepoint_height + onepoint_size + 10;
            double text_right = (70.5 + mNameWidth) - ptn_onepoint_height;
            double line_top = pos_y + ptn_onepoint_height;
            double line_bottom = line_top + line_area_height;
            //ラインの白抜き
            if (bgwhite) {
                Paint p_transparent_white = new Paint();
                p_transparent_white.setColor(Color.WHITE);
                p_transparent_white.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) text_left, (float) line_top,
                        (float) text_right, (float) line_bottom, p_transparent_white);
                canvas.drawRect((float) text_left,
                        (float) (line_top + ptn_onepoint_height + line_area_height),
                        (float) text_right,
                        (float) (line_bottom + ptn_onepoint_height + line_area_height), p_transparent_white);

            }
            if (set_print_border) {
                canvas.drawRect((float) text_left, (float) line_top,
                        (float) text_right, (float) line_bottom, p_edge);
                canvas.drawRect((float) text_left,
                        (float) (line_top + ptn_onepoint_height + line_area_height),
                        (float) text_right,
                        (float) (line_bottom + ptn_onepoint_height + line_area_height), p_edge);

            }

            //ワンポイント画像を描画
            if(mRisizeOnePointBmp != null)
                canvas.drawBitmap(mRisizeOnePointBmp,
                        85.5f, (float) line_top, p_edge);

            /* 文字列の描画処理 */
            int append_text_pos_x = 0;
            int append_text_pos_x2 = t_align;
            for (int i2 = 0; i2 < length; i2++) {
                String c2 = getOneMessage(text, i2);
                int c2_w = getTextWidth(mPaint, c2);
                int c2_h = getTextHeight(mPaint);
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    c2_w = getTextWidth(mAlphabetPaint, c2);
                int text_calc_size = mTextSize;
                // When centered, x = t_align + widths of the earlier glyphs - total/2, so the
                // string is centered on 313 using the estimated total. When left-aligned, x is
                // just the running sum from 0.
                if(mAlignSetting == 0) {
                    text_calc_size = (mTextSize * length) / 2;
                    append_text_pos_x2 += c2_w;
                    append_text_pos_x = append_text_pos_x2 - c2_w - (input_text_length / 2);
                }
                //縁取りの処理
                if(mStrokeSize > 0) {
                    // mStrokeSize > 0 both turns the outline on and guards the division below. The
                    // width is integer division, e.g. 102/15 = 6. The outline is drawn before the
                    // fill, so the filled glyph covers its inner half.
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / mStrokeSize);
                    mStkPaint.setColor(mStrokeColor);
                    //英数字の場合
                    if (isHalfAlphanumeric(c2)) {
                        // One stroke paint serves both glyph kinds, so its text size and width are
                        // switched per glyph.
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        mStkPaint.setStrokeWidth(mAlphabetTextSize / mStrokeSize);
                        // The baseline is pos_y + offset + 0.85*mTextSize, and alphabet glyphs
                        // also use the main size here. For the first row at size 102: 116 + 23.9 +
                        // 86.7 = 226.6 for alphabet glyphs and 116 + 40.4 + 86.7 = 243.1 for
                        // others.
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + alphabet_text_pos_x + mTextSize * 0.85), mStkPaint);
                    } else {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / mStrokeSize);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + text_pos_x + mTextSize * 0.85), mStkPaint);
                    }
                }
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + alphabet_text_pos_x + mTextSize * 0.85), mAlphabetPaint);
                else
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + text_pos_x + mTextSize * 0.85), mPaint);
                append_text_pos_x += c2_w;
            }
            append_text_pos_x = 0;
            append_text_pos_x2 = t_align_Line2;
            for (int i2 = 0; i2 < lengthLine2; i2++) {
                String c2 = getOneMessage(textLine2, i2);
                int c2_w = getTextWidth(mPaintLine2, c2);
                int c2_h = getTextHeight(mPaintLine2);
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    c2_w = getTextWidth(mAlphabetPaintLine2, c2);
                int text_calc_size = mTextSizeLine2;
                if(mAlignSettingLine2 == 0) {
                    text_calc_size = (mTextSizeLine2 * lengthLine2) / 2;
                    append_text_pos_x2 += c2_w;
                    append_text_pos_x = append_text_pos_x2 - c2_w - (input_text_length_line2 / 2);
                }
                //縁取りの処理
                if(mStrokeSizeLine2 > 0) {
                    mStkPaintLine2.setStyle(Paint.Style.STROKE);
                    mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / mStrokeSizeLine2);
                    mStkPaintLine2.setColor(mStrokeColorLine2);
                    //英数字の場合
                    if (isHalfAlphanumeric(c2)) {
                        mStkPaintLine2.setTextSize(mAlphabetTextSizeLine2);
                        mStkPaintLine2.setStrokeWidth(mAlphabetTextSizeLine2 / mStrokeSizeLine2);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + alphabet_text_pos_x2 + mTextSizeLine2 * 0.85 + ptn_onepoint_height + line_height), mStkPaintLine2);
                    } else {
                        mStkPaintLine2.setTextSize(mTextSizeLine2);
                        mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / mStrokeSizeLine2);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + text_pos_x2 + mTextSizeLine2 * 0.85 + ptn_onepoint_height + line_height), mStkPaintLine2);
                    }
                }
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + alphabet_text_pos_x2 + mTextSizeLine2 * 0.85 + ptn_onepoint_height + line_height), mAlphabetPaintLine2);
                else
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + text_pos_x2 + mTextSizeLine2 * 0.85 + ptn_onepoint_height + line_height), mPaintLine2);
                append_text_pos_x += c2_w;
            }
            // The next row starts 30 below this one.
            pos_y = pos_bottom + 30;
        }

        /*-----------------------------------------------------------------*/
        /* 2人目の名前欄を描画 */
        /*-----------------------------------------------------------------*/
        for(int i = 0; i < loop_cnt2; i++) {
            int pos_bottom = pos_y + mNameHeight;
            //背景
            if(mBackgroundBmp2 != null) {
                Bitmap src_resize__bmp = resizeBitmapBackground(mBackgroundBmp2, (mNameHeight));

                Bitmap parapara2 = Bitmap.createBitmap(src_resize__bmp, 0, 0, mNameWidth, mNameHeight, null, true);

                canvas.drawBitmap(parapara2,
                        70.5f, pos_y, p_edge);
            } else {
                Paint p_transparent_2 = new Paint();
                p_transparent_2.setColor(backgroundColor2);
                p_transparent_2.setStyle(Paint.Style.FILL);
                canvas.drawRect(70.5f, pos_y, (70.5f+mNameWidth), pos_bottom, p_transparent_2);
            }

            canvas.drawRect(70.5f, pos_y, (70.5f+mNameWidth), pos_bottom, p_edge);
            double text_left = 70.5 + ptn_onepoint_height + onepoint_size + 10;
            double text_right = (70.5 + mNameWidth) - ptn_onepoint_height;
            double line_top = pos_y + ptn_onepoint_height;
            double line_bottom = line_top + line_area_height;
            //ラインの白抜き
            if (bgwhite) {
                Paint p_transparent_white = new Paint();
                p_transparent_white.setColor(Color.WHITE);
                p_transparent_white.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) text_left, (float) line_top,
                        (float) text_right, (float) line_bottom, p_transparent_white);
                canvas.drawRect((float) text_left,
                        (float) (line_top + ptn_onepoint_height + line_area_height),
                        (float) text_right,
                        (float) (line_bottom + ptn_onepoint_height + line_area_height), p_transparent_white);
            }
            if (set_print_border) {
                canvas.drawRect((float) text_left, (float) line_top,
                        (float) text_right, (float) line_bottom, p_edge);
                canvas.drawRect((float) text_left,
                        (float) (line_top + ptn_onepoint_height + line_area_height),
                        (float) text_right,
                        (float) (line_bottom + ptn_onepoint_height + line_area_height), p_edge);
            }
            //ワンポイント画像を描画
            if(mRisizeOnePointBmp2 != null)
                canvas.drawBitmap(mRisizeOnePointBmp2,
                        85.5f, (float) line_top, p_edge);
            /* 文字列の描画処理 */
            int append_text_pos_x2 = 0;
            int append_text_pos_x2_2 = t_align2;
            for (int i2 = 0; i2 < length2; i2++) {
                String c2 = getOneMessage(text2, i2);
                int c2_w = getTextWidth(mPaint2, c2);
                int c2_h = getTextHeight(mPaint2);
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    c2_w = getTextWidth(mAlphabetPaint2, c2);
                int text_calc_size = mTextSize2;
                if(mAlignSetting2 == 0) {
                    text_calc_size = (mTextSize2 * length2) / 2;
                    append_text_pos_x2_2 += c2_w;
                    append_text_pos_x2 = append_text_pos_x2_2 - c2_w - (input_text_length2 / 2);
                }
                //縁取りの処理
                if(mStrokeSize2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / mStrokeSize2);
                    mStkPaint2.setColor(mStrokeColor2);
                    //英数字の場合
                    if (isHalfAlphanumeric(c2)) {
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / mStrokeSize2);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + alphabet_text2_pos_x + mTextSize2 * 0.85), mStkPaint2);
                    } else {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / mStrokeSize2);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + text2_pos_x + mTextSize2 * 0.85), mStkPaint2);
                    }
                }
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + alphabet_text2_pos_x + mTextSize2 * 0.85), mAlphabetPaint2);
                else
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + text2_pos_x + mTextSize2 * 0.85), mPaint2);
                append_text_pos_x2 += c2_w;
            }
            append_text_pos_x2 = 0;
            append_text_pos_x2_2 = t_align2_Line2;
            for (int i2 = 0; i2 < length2Line2; i2++) {
                String c2 = getOneMessage(text2Line2, i2);
                int c2_w = getTextWidth(mPaint2Line2, c2);
                int c2_h = getTextHeight(mPaint2Line2);
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    c2_w = getTextWidth(mAlphabetPaint2Line2, c2);
                int text_calc_size = mTextSize2Line2;
                if(mAlignSetting2Line2 == 0) {
                    text_calc_size = (mTextSize2Line2 * length2Line2) / 2;
                    append_text_pos_x2_2 += c2_w;
                    append_text_pos_x2 = append_text_pos_x2_2 - c2_w - (input_text_length2_line2 / 2);
                }
                //縁取りの処理
                if(mStrokeSize2Line2 > 0) {
                    mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                    mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / mStrokeSize2Line2);
                    mStkPaint2Line2.setColor(mStrokeColor2Line2);
                    //英数字の場合
                    if (isHalfAlphanumeric(c2)) {
                        mStkPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
                        mStkPaint2Line2.setStrokeWidth(mAlphabetTextSize2Line2 / mStrokeSize2Line2);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + alphabet_text2_pos_x2 + mTextSize2Line2 * 0.85 + ptn_onepoint_height + line_height), mStkPaint2Line2);
                    } else {
                        mStkPaint2Line2.setTextSize(mTextSize2Line2);
                        mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / mStrokeSize2Line2);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + text2_pos_x2 + mTextSize2Line2 * 0.85 + ptn_onepoint_height + line_height), mStkPaint2Line2);
                    }
                }
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + alphabet_text2_pos_x2 + mTextSize2Line2 * 0.85 + ptn_onepoint_height + line_height), mAlphabetPaint2Line2);
                else
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + text2_pos_x2 + mTextSize2Line2 * 0.85 + ptn_onepoint_height + line_height), mPaint2Line2);
                append_text_pos_x2 += c2_w;
            }
            pos_y = pos_bottom + 30;
        }

        /*-----------------------------------------------------------------*/
        /*-----------------------------------------------------------------*/

        input_text_length = 0;
        // The running sums are cleared here so the next call's += measurement starts from 0.
        input_text_length2 = 0;
        input_text_length_line2 = 0;
        input_text_length2_line2 = 0;

        /* Android共通処理 */
        Matrix matrix = new Matrix();
        // The identity matrix means the result is the full 1076x1568 canvas with no scaling.
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, ptnWidth, ptnHeight, matrix, true);
    }
}
