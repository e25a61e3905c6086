package com.evvavex.biziseal.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.appcompat.app.AppCompatActivity;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

/**
 * Activity that draws the name sheet preview into a bitmap and listens for SaveSealSheetTask to
 * finish saving.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private int BmpBackgroundPatternWidth, BmpBackgroundPatternHeight;
    private int mNameWidth, mNameHeight;
    private int NameSealNum;
    private  Bitmap BmpBackgroundCanvas;
    private Paint mPaint, mPaint2, mPaint3, mPaint4, mPaintLine2, mPaint2Line2, mPaint3Line2, mPaint4Line2;
    private Paint mStkPaint, mStkPaint2, mStkPaint3, mStkPaint4, mStkPaintLine2, mStkPaint2Line2, mStkPaint3Line2, mStkPaint4Line2;
    private Paint mAlphabetPaint, mAlphabetPaint2, mAlphabetPaint3, mAlphabetPaintLine2, mAlphabetPaint2Line2, mAlphabetPaint3Line2;

    private Bitmap mBackgroundBmp, mBackgroundBmp2, mBackgroundBmp3, mBackgroundBmp4;

    /**
     * Starting values only; create_preview_size_33 overwrites them from the cell height before
     * measuring.
     */
    private int mTextSize = 95, mTextSize2 = 95, mTextSize3 = 95, mTextSize4 = 95,
                mTextSizeLine2 = 95, mTextSize2Line2 = 95, mTextSize3Line2 = 95, mTextSize4Line2 = 95,
                mAlphabetTextSize = 95, mAlphabetTextSize2 = 95, mAlphabetTextSize3 = 95,
                mAlphabetTextSizeLine2 = 95, mAlphabetTextSize2Line2 = 95, mAlphabetTextSize3Line2 = 95;

    /**
     * Set to true when a name's text had to shrink to fit. Nothing here sets them back to false.
     */
    private boolean mInputResultAdjustFlag1, mInputResultAdjustFlag2, mInputResultAdjustFlag3,
                mInputResultAdjustFlag1Line2, mInputResultAdjustFlag2Line2, mInputResultAdjustFlag3Line2;

    private MyApplication mMyApp;

    /**
     * Running width totals for each name and line. They are summed during drawing and zeroed only
     * at the end of create_preview_size_33.
     */
    int input_text_length = 0, input_text_length2 = 0, input_text_length3 = 0, input_text_length4 = 0;
    int mInputTextSize = 0, mInputTextSize2 = 0, mInputTextSize3 = 0, mInputTextSize4 = 0;
    int input_text_length_line2 = 0, input_text_length2_line2 = 0, input_text_length3_line2 = 0, input_text_length4_line2 = 0;
    int mInputTextSizeLine2 = 0, mInputTextSize2Line2 = 0, mInputTextSize3Line2 = 0;

    /**
     * Draws the whole sheet on a 1076 × 1568 bitmap: cells of 472 × 236 in two columns, each cell
     * split into a box for the first line and a box for the second line of the name. With 1 to 3
     * names the 10 cells are shared out among them. boundary_line_flag outlines the inner boxes
     * and bg_flag fills them white. The method reads and overwrites many fields, so it must run on
     * one thread at a time.
     */
    private Bitmap create_preview_size_33(boolean boundary_line_flag, boolean bg_flag)
    {
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;
        mNameWidth = 472;
        mNameHeight = 236;

        String str1 = "", str2 = "", str1_line2 = "", str2_line2 = "";
        String str3 = "", str4 = "", str3_line2 = "";
        int tmp_string_length1 = 0,  tmp_string_length2 = 0, tmp_string_length3 = 0, str_length4 = 0;
        int tmp_string_length1_line2 = 0,  tmp_string_length2_line2 = 0, tmp_string_length3_line2 = 0;
        int color1 = 0, color2 = 0, color3 = 0, color4 = 0;
        int text_color1 = 0, text_color2 = 0, text_color3 = 0, text_color4 = 0;
        int color1_line2 = 0, color2_line2 = 0, color3_line2 = 0;
        int alignment1 = 0, alignment2 = 0, alignment3 = 0, alignment4 = 0;
        int alignment1_line2 = 0, alignment2_line2 = 0, alignment3_line2 = 0;
        int stroke_size1 = 15, stroke_size2 = 15, stroke_size3 = 15, stroke_size4 = 15;
        int stroke_size1_line2 = 15, stroke_size2_line2 = 15, stroke_size3_line2 = 15;
        int stroke_color1 = 0xFFFFFFFF, stroke_color2 = 0xFFFFFFFF, stroke_color3 = 0xFFFFFFFF, stroke_color4 = 0xFFFFFFFF;
        int stroke_color1_line2 = 0xFFFFFFFF, stroke_color2_line2 = 0xFFFFFFFF, stroke_color3_line2 = 0xFFFFFFFF;

        // NameSealNum decides how many names are read from mMyApp, and any value other than 2, 3
        // or 4 is handled as a single name. Names that are not read keep "" and length 0, so their
        // loops below draw nothing. The 4-name branch reads no second-line values.
        if(NameSealNum == 2){
            str1 = mMyApp.getNameText(0);
            str2 = mMyApp.getNameText(1);
            str1_line2 = mMyApp.getNameTextLine2(0);
            str2_line2 = mMyApp.getNameTextLine2(1);
            color1 = mMyApp.getNameBackgroundColor(0);
            color2 = mMyApp.getNameBackgroundColor(1);
            text_color1 = mMyApp.getNameTextColor(0);
            text_color2 = mMyApp.getNameTextColor(1);
            color1_line2 = mMyApp.getNameTextColorLine2(0);
            color2_line2 = mMyApp.getNameTextColorLine2(1);
            // A null string counts as length 0, so it is neither measured nor drawn.
            tmp_string_length1 = (str1 != null) ? str1.length() : 0;
            tmp_string_length2 = (str2 != null) ? str2.length() : 0;
            tmp_string_length1_line2 = (str1_line2 != null) ? str1_line2.length() : 0;
            tmp_string_length2_line2 = (str2_line2 != null) ? str2_line2.length() : 0;
            alignment1 = mMyApp.getNameAlignmentSetting(0);
            alignment2 = mMyApp.getNameAlignmentSetting(1);
            alignment1_line2 = mMyApp.getNameAlignmentSettingLine2(0);
            alignment2_line2 = mMyApp.getNameAlignmentSettingLine2(1);
            stroke_size1 = mMyApp.getNameStrokeSize(0);
            stroke_size2 = mMyApp.getNameStrokeSize(1);
            stroke_size1_line2 = mMyApp.getNameStrokeSizeLine2(0);
            stroke_size2_line2 = mMyApp.getNameStrokeSizeLine2(1);
            stroke_color1 = mMyApp.getNameStrokeColor(0);
            stroke_color2 = mMyApp.getNameStrokeColor(1);
            stroke_color1_line2 = mMyApp.getNameStrokeColorLine2(0);
            stroke_color2_line2 = mMyApp.getNameStrokeColorLine2(1);
            str_length4 = 0;
        }else if(NameSealNum == 3){
            str1 = mMyApp.getNameText(0);
            str2 = mMyApp.getNameText(1);
            str3 = mMyApp.getNameText(2);

            str1_line2 = mMyApp.getNameTextLine2(0);
            str2_line2 = mMyApp.getNameTextLine2(1);
            str3_line2 = mMyApp.getNameTextLine2(2);
            color1 = mMyApp.getNameBackgroundColor(0);
            color2 = mMyApp.getNameBackgroundColor(1);
            color3 = mMyApp.getNameBackgroundColor(2);
            text_color1 = mMyApp.getNameTextColor(0);
            text_color2 = mMyApp.getNameTextColor(1);
            text_color3 = mMyApp.getNameTextColor(2);
            color1_line2 = mMyApp.getNameTextColorLine2(0);
            color2_line2 = mMyApp.getNameTextColorLine2(1);
            color3_line2 = mMyApp.getNameTextColorLine2(2);
            tmp_string_length1 = (str1 != null) ? str1.length() : 0;
            tmp_string_length2 = (str2 != null) ? str2.length() : 0;
            tmp_string_length3 = (str3 != null) ? str3.length() : 0;

            tmp_string_length1_line2 = (str1_line2 != null) ? str1_line2.length() : 0;
            tmp_string_length2_line2 = (str2_line2 != null) ? str2_line2.length() : 0;
            tmp_string_length3_line2 = (str3_line2 != null) ? str3_line2.length() : 0;
            alignment1 = mMyApp.getNameAlignmentSetting(0);
            alignment2 = mMyApp.getNameAlignmentSetting(1);
            alignment3 = mMyApp.getNameAlignmentSetting(2);
            alignment1_line2 = mMyApp.getNameAlignmentSettingLine2(0);
            alignment2_line2 = mMyApp.getNameAlignmentSettingLine2(1);
            alignment3_line2 = mMyApp.getNameAlignmentSettingLine2(2);
            stroke_size1 = mMyApp.getNameStrokeSize(0);
            stroke_size2 = mMyApp.getNameStrokeSize(1);
            stroke_size3 = mMyApp.getNameStrokeSize(2);
            stroke_size1_line2 = mMyApp.getNameStrokeSizeLine2(0);
            stroke_size2_line2 = mMyApp.getNameStrokeSizeLine2(1);
            stroke_size3_line2 = mMyApp.getNameStrokeSizeLine2(2);
            stroke_color1 = mMyApp.getNameStrokeColor(0);
            stroke_color2 = mMyApp.getNameStrokeColor(1);
            stroke_color3 = mMyApp.getNameStrokeColor(2);
            stroke_color1_line2 = mMyApp.getNameStrokeColorLine2(0);
            stroke_color2_line2 = mMyApp.getNameStrokeColorLine2(1);
            stroke_color3_line2 = mMyApp.getNameStrokeColorLine2(2);

            str4 = "";
            str_length4 = 0;
        }else if(NameSealNum == 4){
            str1 = mMyApp.getNameText(0);
            str2 = mMyApp.getNameText(1);
            str3 = mMyApp.getNameText(2);
            str4 = mMyApp.getNameText(3);

            color1 = mMyApp.getNameBackgroundColor(0);
            color2 = mMyApp.getNameBackgroundColor(1);
            color3 = mMyApp.getNameBackgroundColor(2);
            color4 = mMyApp.getNameBackgroundColor(3);

            text_color1 = mMyApp.getNameTextColor(0);
            text_color2 = mMyApp.getNameTextColor(1);
            text_color3 = mMyApp.getNameTextColor(2);
            text_color4 = mMyApp.getNameTextColor(3);
            tmp_string_length1 = (str1 != null) ? str1.length() : 0;
            tmp_string_length2 = (str2 != null) ? str2.length() : 0;
            tmp_string_length3 = (str3 != null) ? str3.length() : 0;
            str_length4 = (str4 != null) ? str4.length() : 0;
            alignment1 = mMyApp.getNameAlignmentSetting(0);
            alignment2 = mMyApp.getNameAlignmentSetting(1);
            alignment3 = mMyApp.getNameAlignmentSetting(2);
            alignment4 = mMyApp.getNameAlignmentSetting(3);
            stroke_size1 = mMyApp.getNameStrokeSize(0);
            stroke_size2 = mMyApp.getNameStrokeSize(1);
            stroke_size3 = mMyApp.getNameStrokeSize(2);
            stroke_size4 = mMyApp.getNameStrokeSize(3);
            stroke_color1 = mMyApp.getNameStrokeColor(0);
            stroke_color2 = mMyApp.getNameStrokeColor(1);
            stroke_color3 = mMyApp.getNameStrokeColor(2);
            stroke_color4 = mMyApp.getNameStrokeColor(3);
        } else {
            str1 = mMyApp.getNameText(0);
            color1 = mMyApp.getNameBackgroundColor(0);
            text_color1 = mMyApp.getNameTextColor(0);
            tmp_string_length1 = (str1 != null) ? str1.length() : 0;
            str1_line2 = mMyApp.getNameTextLine2(0);
            tmp_string_length1_line2 = (str1_line2 != null) ? str1_line2.length() : 0;
            color1_line2 = mMyApp.getNameTextColorLine2(0);
            alignment1 = mMyApp.getNameAlignmentSetting(0);
            alignment1_line2 = mMyApp.getNameAlignmentSettingLine2(0);
            stroke_size1 = mMyApp.getNameStrokeSize(0);
            stroke_color1 = mMyApp.getNameStrokeColor(0);
            stroke_size1_line2 = mMyApp.getNameStrokeSizeLine2(0);
            stroke_color1_line2 = mMyApp.getNameStrokeColorLine2(0);

            str2 = "";
            str_length4 = 0;
            str2_line2 = "";
        }

        // Full sheet in ARGB_8888: 1076 × 1568 × 4 = 6,748,672 bytes, filled opaque white before
        // anything else is drawn.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(0xFFFFFFFF);


        // A null typeface leaves the paint's current typeface in place, which may be one set by an
        // earlier call. All paints must already exist when this method runs.
        Typeface typeface1 = mMyApp.getNameTypeface(0);
        Typeface typeface2 = mMyApp.getNameTypeface(1);
        Typeface typeface3 = mMyApp.getNameTypeface(2);
        Typeface typeface4 = mMyApp.getNameTypeface(3);
        //Typefaceを取得してPaintに設定
        if(typeface1 != null)  mPaint.setTypeface(typeface1);
        if(typeface2 != null) mPaint2.setTypeface(typeface2);
        if(typeface3 != null) mPaint3.setTypeface(typeface3);
        if(typeface4 != null) mPaint4.setTypeface(typeface4);
        //Typefaceを取得してPaintに設定
        if(typeface1 != null)  mStkPaint.setTypeface(typeface1);
        if(typeface2 != null) mStkPaint2.setTypeface(typeface2);
        if(typeface3 != null) mStkPaint3.setTypeface(typeface3);
        if(typeface4 != null) mStkPaint4.setTypeface(typeface4);
        //Typefaceを取得してPaintに設定
        if(typeface1 != null)  mAlphabetPaint.setTypeface(typeface1);
        if(typeface2 != null) mAlphabetPaint2.setTypeface(typeface2);
        if(typeface3 != null) mAlphabetPaint3.setTypeface(typeface3);


        mPaint.setColor(text_color1);
        mPaint2.setColor(text_color2);
        mPaint3.setColor(text_color3);
        mPaint4.setColor(text_color4);
        mAlphabetPaint.setColor(text_color1);
        mAlphabetPaint2.setColor(text_color2);
        mAlphabetPaint3.setColor(text_color3);

        // Second-line typefaces are read for all four indexes whatever NameSealNum is.
        Typeface typefaceLine1 = mMyApp.getNameTypefaceLine2(0);
        Typeface typefaceLine2 = mMyApp.getNameTypefaceLine2(1);
        Typeface typefaceLine3 = mMyApp.getNameTypefaceLine2(2);
        Typeface typefaceLine4 = mMyApp.getNameTypefaceLine2(3);
        //Typefaceを取得してPaintに設定
        if(typefaceLine1 != null) mPaintLine2.setTypeface(typefaceLine1);
        if(typefaceLine2 != null) mPaint2Line2.setTypeface(typefaceLine2);
        if(typefaceLine3 != null) mPaint3Line2.setTypeface(typefaceLine3);
        if(typefaceLine4 != null) mPaint4Line2.setTypeface(typefaceLine4);
        //Typefaceを取得してPaintに設定
        if(typefaceLine1 != null)  mStkPaintLine2.setTypeface(typefaceLine1);
        if(typefaceLine2 != null) mStkPaint2Line2.setTypeface(typefaceLine2);
        if(typefaceLine3 != null) mStkPaint3Line2.setTypeface(typefaceLine3);
        if(typefaceLine4 != null) mStkPaint4Line2.setTypeface(typefaceLine4);
        //Typefaceを取得してPaintに設定
        if(typefaceLine1 != null)  mAlphabetPaintLine2.setTypeface(typefaceLine1);
        if(typefaceLine2 != null) mAlphabetPaint2Line2.setTypeface(typefaceLine2);
        if(typefaceLine3 != null) mAlphabetPaint3Line2.setTypeface(typefaceLine3);


        mPaintLine2.setColor(color1_line2);
        mPaint2Line2.setColor(color2_line2);
        mPaint3Line2.setColor(color3_line2);
        mPaint4Line2.setColor(0);
        mAlphabetPaintLine2.setColor(color1_line2);
        mAlphabetPaint2Line2.setColor(color2_line2);
        mAlphabetPaint3Line2.setColor(color3_line2);

        Paint rect_paint = new Paint();
        rect_paint.setStrokeWidth(2);
        rect_paint.setStyle(Paint.Style.STROKE );
        rect_paint.setColor(0xFF000000);

        // Cell metrics with mNameWidth 472 and mNameHeight 236: space = 9.44; height = (236 −
        // 56.64) / 2 = 89.68, used as text size and line pitch; height2 = (236 − 28.32) / 2 =
        // 103.84, the height of each of the two inner boxes.
        double space = mNameWidth * 0.02;
        double height = (mNameHeight - 6.0 * space) / 2.0;
        double height2 = (mNameHeight - 3.0 * space) / 2.0;
        // Text size starts at (int)89.68 = 89. Half-width characters start at (int)((236 − 94.4) /
        // 2) = 70.
        mTextSize = (int)height;
        mTextSize2 = (int)height;
        mTextSize3 = (int)height;
        mTextSize4 = (int)height;
        mAlphabetTextSize = (int)((mNameHeight - 10.0 * space) / 2.0);
        mAlphabetTextSize2 = (int)((mNameHeight - 10.0 * space) / 2.0);
        mAlphabetTextSize3 = (int)((mNameHeight - 10.0 * space) / 2.0);

        // The usable text width is the cell less a margin of space on each side: (int)(472 −
        // 18.88) = 453.
        int SetChildViewWidth = (int)(mNameWidth - 2 * space);
        int SetChildViewWidth2 = (int)(mNameWidth - 2 * space);
        int SetChildViewWidth3 = (int)(mNameWidth - 2 * space);
        int SetChildViewWidth4 = (int)(mNameWidth - 2 * space);

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

        String input_character1, input_character2, input_character3;
        double stroke_rate;
        int resize_length1, resize_length2, resize_length3, resize_length4;

        for(int i=0; i<tmp_string_length1; i++){
            input_character1 = getOneMessage(str1, i);
            resize_length1 = getTextWidth(mPaint, input_character1);
            getTextHeight(mPaint);

            if(isHalfAlphanumeric(input_character1)){
                resize_length1 = getTextWidth(mAlphabetPaint, input_character1);
                getTextHeight(mAlphabetPaint);
            }
            // input_text_length is a field that is only ever added to, so it must be 0 on entry.
            // The reset at the end of this method makes sure of that for the next call.
            input_text_length += resize_length1;
        }
        if(tmp_string_length1 > 0){
            // After the loop, input_text_length holds that estimate, not a measured width. The
            // centering below uses this figure, but the drawing advances use widths measured again
            // at the reduced size, so rounding can move centered text by a few pixels.
            mInputTextSize = input_text_length / tmp_string_length1;
            stroke_rate = (double)mInputTextSize / (double)mTextSize;
            // Shrinks until the estimated width fits. stroke_rate is the measured average advance
            // per point of text size, so each step estimates the width as rate × size × length
            // instead of measuring again. Example: 6 characters averaging 89 px at size 89 give
            // 534 > 453 with rate 1.0, so the size drops to 75, where 75 × 6 = 450 fits. If the
            // measured widths are not negative, the estimate reaches 0 by size 0 at the latest, so
            // the loop ends.
            while(SetChildViewWidth < input_text_length){
                mTextSize--;
                mInputResultAdjustFlag1 = true;
                // The half-width size drops by the same number of steps, so it keeps a fixed gap
                // below mTextSize (89 against 70 unshrunk), not a fixed ratio.
                mAlphabetTextSize--;
                mInputTextSize = (int)(stroke_rate * (double) mTextSize);
                input_text_length = mInputTextSize * tmp_string_length1;
            }
        }

        for(int i=0; i<tmp_string_length2; i++){
            input_character1 = getOneMessage(str2, i);
            resize_length2 = getTextWidth(mPaint2, input_character1);
            getTextHeight(mPaint2);
            if(isHalfAlphanumeric(input_character1)){
                resize_length2 = getTextWidth(mAlphabetPaint2, input_character1);
                getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += resize_length2;
        }
        for(int i=0; i<tmp_string_length3; i++){
            input_character1 = getOneMessage(str3, i);
            resize_length2 = getTextWidth(mPaint3, input_character1);
            getTextHeight(mPaint3);
            if(isHalfAlphanumeric(input_character1)){
                resize_length2 = getTextWidth(mAlphabetPaint3, input_character1);
                getTextHeight(mAlphabetPaint3);
            }
            input_text_length3 += resize_length2;
        }
        for(int i=0; i<str_length4; i++){
            input_character1 = getOneMessage(str4, i);
            resize_length2 = getTextWidth(mPaint4, input_character1);
            getTextHeight(mPaint4);
            input_text_length4 += resize_length2;
        }

        if(tmp_string_length2 > 0){
            mInputTextSize2 = input_text_length2 / tmp_string_length2;
            stroke_rate = (double)mInputTextSize2 / (double) mTextSize2;
            while(SetChildViewWidth2 < input_text_length2){
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int)(stroke_rate * (double) mTextSize2);
                input_text_length2 = mInputTextSize2 * tmp_string_length2;
            }
        }
        if(tmp_string_length3 > 0){
            mInputTextSize3 = input_text_length3 / tmp_string_length3;
            stroke_rate = (double)mInputTextSize3 / (double) mTextSize3;
            while(SetChildViewWidth3 < input_text_length3){
                mTextSize3--;
                mInputResultAdjustFlag3 = true;
                mAlphabetTextSize3--;
                mInputTextSize3 = (int)(stroke_rate * (double) mTextSize3);
                input_text_length3 = mInputTextSize3 * tmp_string_length3;
           }
        }
        if(str_length4 > 0){
            mInputTextSize4 = input_text_length4 / str_length4;
            stroke_rate = (double)mInputTextSize4 / (double) mTextSize4;
            // The fourth name shrinks only mTextSize4. It sets no adjust flag and has no
            // half-width size to lower.
            while(SetChildViewWidth4 < input_text_length4){
                mTextSize4--;
                mInputTextSize4 = (int)(stroke_rate * (double) mTextSize4);
                input_text_length4 = mInputTextSize4 * str_length4;
            }
        }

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

        // Second-line sizes start again from the unshrunk value, so they shrink apart from the
        // first line.
        mTextSizeLine2 = (int)height;
        mTextSize2Line2 = (int)height;
        mTextSize3Line2 = (int)height;
        mTextSize4Line2 = (int)height;
        mAlphabetTextSizeLine2 = (int)((mNameHeight - 10.0 * space) / 2.0);
        mAlphabetTextSize2Line2 = (int)((mNameHeight - 10.0 * space) / 2.0);
        mAlphabetTextSize3Line2 = (int)((mNameHeight - 10.0 * space) / 2.0);

        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mPaint3Line2.setTextSize(mTextSize3Line2);
        mPaint4Line2.setTextSize(mTextSize4Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
        mAlphabetPaint3Line2.setTextSize(mAlphabetTextSize3Line2);

        for(int i=0; i<tmp_string_length1_line2; i++){
            input_character1 = getOneMessage(str1_line2, i);
            resize_length1 = getTextWidth(mPaintLine2, input_character1);
            getTextHeight(mPaintLine2);

            if(isHalfAlphanumeric(input_character1)){
                resize_length1 = getTextWidth(mAlphabetPaintLine2, input_character1);
                getTextHeight(mAlphabetPaintLine2);
            }
            input_text_length_line2 += resize_length1;
        }
        if(tmp_string_length1_line2 > 0){
            mInputTextSizeLine2 = input_text_length_line2 / tmp_string_length1_line2;
            stroke_rate = (double)mInputTextSizeLine2 / (double)mTextSizeLine2;
            while(SetChildViewWidth < input_text_length_line2){
                mTextSizeLine2--;
                mInputResultAdjustFlag1Line2 = true;
                mAlphabetTextSizeLine2--;
                mInputTextSizeLine2 = (int)(stroke_rate * (double) mTextSizeLine2);
                input_text_length_line2 = mInputTextSizeLine2 * tmp_string_length1_line2;
            }
        }
        for(int i=0; i<tmp_string_length2_line2; i++){
            input_character1 = getOneMessage(str2_line2, i);
            resize_length2 = getTextWidth(mPaint2Line2, input_character1);
            getTextHeight(mPaint2Line2);
            if(isHalfAlphanumeric(input_character1)){
                resize_length2 = getTextWidth(mAlphabetPaint2Line2, input_character1);
                getTextHeight(mAlphabetPaint2Line2);
            }
            input_text_length2_line2 += resize_length2;
        }
        for(int i=0; i<tmp_string_length3_line2; i++){
            input_character1 = getOneMessage(str3_line2, i);
            resize_length2 = getTextWidth(mPaint3Line2, input_character1);
            getTextHeight(mPaint3Line2);
            if(isHalfAlphanumeric(input_character1)){
                resize_length2 = getTextWidth(mAlphabetPaint3Line2, input_character1);
                getTextHeight(mAlphabetPaint3Line2);
            }
            input_text_length3_line2 += resize_length2;
        }

        if(tmp_string_length2_line2 > 0){
            mInputTextSize2Line2 = input_text_length2_line2 / tmp_string_length2_line2;
            stroke_rate = (double)mInputTextSize2Line2 / (double) mTextSize2Line2;
            while(SetChildViewWidth2 < input_text_length2_line2){
                mTextSize2Line2--;
                mInputResultAdjustFlag2Line2 = true;
                mAlphabetTextSize2Line2--;
                mInputTextSize2Line2 = (int)(stroke_rate * (double) mTextSize2Line2);
                input_text_length2_line2 = mInputTextSize2Line2 * tmp_string_length2_line2;
            }
        }
        if(tmp_string_length3_line2 > 0){
            mInputTextSize3Line2 = input_text_length3_line2 / tmp_string_length3_line2;
            stroke_rate = (double)mInputTextSize3Line2 / (double) mTextSize3Line2;
            while(SetChildViewWidth3 < input_text_length3_line2){
                mTextSize3Line2--;
                mInputResultAdjustFlag3Line2 = true;
                mAlphabetTextSize3Line2--;
                mInputTextSize3Line2 = (int)(stroke_rate * (double) mTextSize3Line2);
                input_text_length3_line2 = mInputTextSize3Line2 * tmp_string_length3_line2;
            }
        }

        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mPaint3Line2.setTextSize(mTextSize3Line2);
        mPaint4Line2.setTextSize(mTextSize4Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaint3Line2.setTextSize(mTextSize3Line2);
        mStkPaint4Line2.setTextSize(mTextSize4Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
        mAlphabetPaint3Line2.setTextSize(mAlphabetTextSize3Line2);

        // These offsets center shrunk text again by splitting the lost size above and below, plus
        // a fixed nudge. Unshrunk: (89.68 − 89) / 2 + 5 = 5.34, so the first-line baseline is
        // rect_top + 9.44 + 5.34 + 89 × 0.85 ≈ rect_top + 90.4. Half-width: (89.68 − 70) / 2 − 20
        // ≈ −10.2, which puts its baseline about 15.5 px higher.
        double textSize1 = ( height - mTextSize) / 2 + 5;
        double textSize2 = ( height - mTextSize2) / 2 + 5;
        double textSize3 = ( height - mTextSize3) / 2 + 5;
        double textSize4 = ( height - mTextSize4) / 2 + 5;
        // Second-line offsets use +20 and −5 in place of +5 and −20. The drawing adds space +
        // height (99.12) to move down into the lower box.
        double textSizeLine1 = ( height - mTextSizeLine2) / 2 + 20;
        double textSizeLine2 = ( height - mTextSize2Line2) / 2 + 20;
        double textSizeLine3 = ( height - mTextSize3Line2) / 2 + 20;
        double textSizeAlphabet1 = ( height - mAlphabetTextSize) / 2 - 20;
        double textSizeAlphabet2 = ( height - mAlphabetTextSize2) / 2 - 20;
        double textSizeAlphabet3 = ( height - mAlphabetTextSize3) / 2 - 20;
        double textSizeAlphabetLine1 = ( height - mAlphabetTextSizeLine2) / 2 - 5;
        double textSizeAlphabetLine2 = ( height - mAlphabetTextSize2Line2) / 2 - 5;
        double textSizeAlphabetLine3 = ( height - mAlphabetTextSize3Line2) / 2 - 5;

        int text_width_line1 = 0;
        int pos_x_line1 = 0;
        int text_width_line2 = 0;
        int pos_x_line2 = 0;
        int text_width_line3 = 0;
        int pos_x_line3 = 0;
        int text_width_line4 = 0;
        int pos_x_line4 = 0;
        int text_width_line1line2 = 0;
        int pos_x_line1line2 = 0;
        int text_width_line2line2 = 0;
        int pos_x_line2line2 = 0;
        int text_width_line3line2 = 0;
        int pos_x_line3line2 = 0;

        // 中央揃えの基準位置
        int center_x_line1 = 0;
        int center_x_line2 = 0;
        int center_x_line3 = 0;
        int center_x_line4 = 0;
        int center_x_line1line2 = 0;
        int center_x_line2line2 = 0;
        int center_x_line3line2 = 0;

        // Only alignment 0 gets a center point. Any other value leaves it at 0, so the text runs
        // left-aligned from the inner box's left edge. The center is (int)(453.12 / 2) = 226,
        // measured from rect_left + space.
        if(alignment1 == 0){
            center_x_line1 = (int)((mNameWidth - 2 * space) / 2);
        }
        if(alignment2 == 0){
            center_x_line2 = (int)((mNameWidth - 2 * space) / 2);
        }
        if(alignment3 == 0){
            center_x_line3 = (int)((mNameWidth - 2 * space) / 2);
        }
        if(alignment4 == 0){
            center_x_line4 = (int)((mNameWidth - 2 * space) / 2);
        }
        if(alignment1_line2 == 0){
            center_x_line1line2 = (int)((mNameWidth - 2 * space) / 2);
        }
        if(alignment2_line2 == 0){
            center_x_line2line2 = (int)((mNameWidth - 2 * space) / 2);
        }
        if(alignment3_line2 == 0){
            center_x_line3line2 = (int)((mNameWidth - 2 * space) / 2);
        }

        int rect_top = 0, rect_bottom = 0, rect_top2 = 0, rect_top3 = 0;
        int i, j;


//---------------------------------------------------------------------------------
        //1番目の名前（2列に配置）
        double rect_left = 51;
        double rect_right = rect_left + mNameWidth;

        // Starting y of the second and third names. With 2 names, the first fills 3 rows at 96,
        // 362 and 628 (a step of 236 + 30) and ends at 864, so the second starts at 864 + 30 =
        // 894. With 3 names, the first name's 2 rows end at 598, the second starts at 628 and its
        // 2 rows end at 1130, and the third starts at 1160. Each of these ends at y 1396, the same
        // as 5 rows of one name.
        if(NameSealNum == 2){
            rect_top2 = 894;
            rect_top3 = 0;
        }else if(NameSealNum == 3){
            rect_top2 = 628;
            rect_top3 = 1160;
        }else if(NameSealNum == 4){
            rect_top2 = 525;
            rect_top3 = 954;
        }else{
            rect_top2 = 0;
            rect_top3 = 0;
        }

        // Two columns: x = 51 and 51 + 472 + 51 = 574. The right column ends at 1046, leaving 30
        // px of the 1076 width.
        for(i=0;i<2;i++) {
            rect_top = 96;
            //縦に配置する個数
            int rectloop = 5;
            if (NameSealNum == 2) {
                rectloop = 3;
            } else if (NameSealNum == 3) {
                rectloop = 2;
            } else if (NameSealNum == 4) {
                rectloop = 3;
            }

            for (j = 0; j < rectloop; j++) {
                rect_bottom = rect_top + mNameHeight;
                // The background image is scaled by resizeBitmapBackground and its top-left 472 ×
                // 236 is cut out. Bitmap.createBitmap throws if the scaled image is smaller than
                // that in either direction.
                if (mBackgroundBmp != null) {
                    Bitmap image = resizeBitmapBackground(mBackgroundBmp, mNameHeight);
                    Bitmap cropimage = Bitmap.createBitmap(image, 0, 0, mNameWidth, mNameHeight, null, true);
                    //背景を作成
                    float left = (float) rect_left;
                    float top = rect_top;
                    canvas.drawBitmap(cropimage, left, top, rect_paint);
                } else {
                    //背景を作成
                    Paint rect_paint2 = new Paint();
                    rect_paint2.setColor(color1);
                    rect_paint2.setStyle(Paint.Style.FILL);
                    float left = (float) rect_left;
                    float top = rect_top;
                    float right = (float) rect_right;
                    float bottom = (float) rect_bottom;
                    canvas.drawRect(left, top, right, bottom, rect_paint2);
                }

                //外枠を作成
                //縁取り
                float left = (float) rect_left;
                float top = rect_top;
                float right = (float) rect_right;
                float bottom = (float) rect_bottom;
                canvas.drawRect(left, top, right, bottom, rect_paint);
                // Two inner boxes are stacked in the cell, the first from 9.44 to 113.28 below
                // rect_top and the second from 122.72 to 226.56, leaving space at the bottom of
                // the 236 px cell. bg_flag fills them white before the text is drawn;
                // boundary_line_flag outlines them.
                left = (float) (rect_left + space);
                top = (float) (rect_top + space);
                right = (float) (rect_right - space);
                bottom = (float) (rect_top + space + height2);
                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }
                left = (float) (rect_left + space);
                top = (float) (rect_top + space + space + height2);
                right = (float) (rect_right - space);
                bottom = (float) (rect_top + space + height2 + space + height2);
                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }

                pos_x_line1 = 0;
                text_width_line1 = 0;
                for (int k = 0; k < tmp_string_length1; k++) {
                    input_character1 = getOneMessage(str1, k);
                    resize_length1 = getTextWidth(mPaint, input_character1);
                    getTextHeight(mPaint);
                    if (isHalfAlphanumeric(input_character1)) {
                        resize_length1 = getTextWidth(mAlphabetPaint, input_character1);
                    }
                    if (alignment1 == 0) {
                        int text_center = mTextSize * tmp_string_length1 / 2;
                        text_width_line1 += resize_length1;
                        // Centering works out x again for each character: the center, plus the
                        // widths of the characters before it, minus half the total. Example: three
                        // 80 px characters with a total of 240 start at 226 − 120 = 106, then 186,
                        // then 266. The += at the end of the loop only matters for alignments
                        // other than 0.
                        pos_x_line1 = center_x_line1 + (text_width_line1 - resize_length1) - input_text_length / 2;
                    }

                    // stroke_size is a divisor, not a width: the outline width is text size /
                    // stroke_size in integer arithmetic, e.g. 89 / 15 = 5. A value of 0 or less
                    // draws no outline and so never divides by zero.
                    if (stroke_size1 > 0) {
                        // The outline is drawn first and the fill over it, so only the part of the
                        // stroke outside the glyph shows.
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mTextSize / stroke_size1);
                        mStkPaint.setColor(stroke_color1);
                        if (isHalfAlphanumeric(input_character1)) {
                            // mStkPaint's text size switches for each character, so the size set
                            // before the loops is only a starting value.
                            mStkPaint.setTextSize(mAlphabetTextSize);
                            mStkPaint.setStrokeWidth(mAlphabetTextSize / stroke_size1);
                            // Both kinds of character use 0.85 × mTextSize for the ascent term and
                            // differ only in their offset, so changing mAlphabetTextSize does not
                            // move the baseline.
                            canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1), (float) (rect_top + space + textSizeAlphabet1 + (mTextSize * 0.85)), mStkPaint);
                        } else {
                            mStkPaint.setTextSize(mTextSize);
                            mStkPaint.setStrokeWidth(mTextSize / stroke_size1);
                            canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1), (float) (rect_top + space + textSize1 + (mTextSize * 0.85)), mStkPaint);
                        }
                    }

                    if (isHalfAlphanumeric(input_character1)) {
                        canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1), (float) (rect_top + space + textSizeAlphabet1 + (mTextSize * 0.85)), mAlphabetPaint);
                    } else {
                        canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1), (float) (rect_top + space + textSize1 + (mTextSize * 0.85)), mPaint);
                    }
                    pos_x_line1 += resize_length1;
                }

                pos_x_line1line2 = 0;
                text_width_line1line2 = 0;
                for (int k = 0; k < tmp_string_length1_line2; k++) {
                    input_character1 = getOneMessage(str1_line2, k);
                    resize_length1 = getTextWidth(mPaintLine2, input_character1);
                    getTextHeight(mPaintLine2);
                    if (isHalfAlphanumeric(input_character1)) {
                        resize_length1 = getTextWidth(mAlphabetPaintLine2, input_character1);
                    }
                    if (alignment1_line2 == 0) {
                        int text_center = mTextSizeLine2 * tmp_string_length1_line2 / 2;
                        text_width_line1line2 += resize_length1;
                        pos_x_line1line2 = center_x_line1line2 + (text_width_line1line2 - resize_length1) - input_text_length_line2 / 2;
                    }

                    if (stroke_size1_line2 > 0) {
                        mStkPaintLine2.setStyle(Paint.Style.STROKE);
                        mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / stroke_size1_line2);
                        mStkPaintLine2.setColor(stroke_color1_line2);
                        if (isHalfAlphanumeric(input_character1)) {
                            mStkPaintLine2.setTextSize(mAlphabetTextSizeLine2);
                            mStkPaintLine2.setStrokeWidth(mAlphabetTextSizeLine2 / stroke_size1_line2);
                            canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1line2), (float) (rect_top + space + textSizeAlphabetLine1 + (mTextSizeLine2 * 0.85) + space + height), mStkPaintLine2);
                        } else {
                            mStkPaintLine2.setTextSize(mTextSizeLine2);
                            mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / stroke_size1_line2);
                            canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1line2), (float) (rect_top + space + textSizeLine1 + (mTextSizeLine2 * 0.85) + space + height), mStkPaintLine2);
                        }
                    }

                    if (isHalfAlphanumeric(input_character1)) {
                        canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1line2), (float) (rect_top + space + textSizeAlphabetLine1 + (mTextSizeLine2 * 0.85) + space + height), mAlphabetPaintLine2);
                    } else {
                        canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1line2), (float) (rect_top + space + textSizeLine1 + (mTextSizeLine2 * 0.85) + space + height), mPaintLine2);
                    }
                    pos_x_line1line2 += resize_length1;
                }
                // The next row starts 30 px below this cell.
                rect_top = rect_bottom + 30;
            }

            rect_left += 51;
            rect_left += mNameWidth;
            rect_right = rect_left + mNameWidth;
        }

//---------------------------------------------------------------------------------
        //2番目の名前（2列に配置）
        rect_left = 51;
        rect_right = rect_left + mNameWidth;
        rect_top = rect_top2;

        for(i=0;i<2;i++){

            //縦に配置する個数
            int rectloop = 0;
            if(NameSealNum == 2){
                rectloop = 2;
            }else if(NameSealNum == 3){
                rectloop = 2;
            }else if(NameSealNum == 4){
                rectloop = 3;
            }
            for(j=0; j<rectloop; j++){
                rect_bottom = rect_top + mNameHeight;
                if(mBackgroundBmp2 != null) {
                    Bitmap image = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);
                    Bitmap cropimage = Bitmap.createBitmap(image, 0, 0, mNameWidth, mNameHeight, null, true);
                    //背景を作成
                    float left = (float)rect_left;
                    float top = rect_top;
                    canvas.drawBitmap(cropimage, left, top, rect_paint);
                }else{
                    //背景を作成
                    Paint rect_paint2 = new Paint();
                    rect_paint2.setColor(color2);
                    rect_paint2.setStyle(Paint.Style.FILL);
                    float left = (float)rect_left;
                    float top = rect_top;
                    float right = (float)rect_right;
                    float bottom = (float)rect_bottom;
                    canvas.drawRect(left, top, right, bottom, rect_paint2);
                }

                //外枠を作成
                float left = (float)rect_left;
                float top = rect_top;
                float right = (float)rect_right;
                float bottom = (float)rect_bottom;
                canvas.drawRect(left, top, right, bottom, rect_paint);
                left = (float)(rect_left + space);
                top = (float)(rect_top + space);
                right = (float)(rect_right - space);
                bottom = (float)(rect_top + space + height2);
                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }
                left = (float)(rect_left + space);
                top = (float)(rect_top + space + space + height2);
                right = (float)(rect_right - space);
                bottom = (float)(rect_top + space + height2 + space + height2);
                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }

                pos_x_line2 = 0;
                text_width_line2 = 0;
                for(int k=0; k<tmp_string_length2; k++){
                    input_character2 = getOneMessage(str2, k);
                    resize_length2 = getTextWidth(mPaint2, input_character2);
                    getTextHeight(mPaint2);
                    if(isHalfAlphanumeric(input_character2)){
                        resize_length2 = getTextWidth(mAlphabetPaint2, input_character2);
                    }
                    if(alignment2 == 0){
                        int text_center = mTextSize2 * tmp_string_length2 / 2;
                        text_width_line2 += resize_length2;
                        pos_x_line2 = center_x_line2 + (text_width_line2 - resize_length2) - (input_text_length2  / 2);
                    }

                    if(stroke_size2 > 0){
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / stroke_size2);
                        mStkPaint2.setColor(stroke_color2);
                        if(isHalfAlphanumeric(input_character2)){
                            mStkPaint2.setTextSize(mAlphabetTextSize2);
                            mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / stroke_size2);
                            canvas.drawText(input_character2, (float) (pos_x_line2 +  (rect_left + space)), (float) (rect_top + space + textSizeAlphabet2 + (mTextSize2 * 0.85)), mStkPaint2);
                        }else{
                            mStkPaint2.setTextSize(mTextSize2);
                            mStkPaint2.setStrokeWidth(mTextSize2 / stroke_size2);
                            canvas.drawText(input_character2, (float) (pos_x_line2 +  (rect_left + space)), (float) (rect_top + space + textSize2 + (mTextSize2 * 0.85)), mStkPaint2);
                        }
                    }
                    if(isHalfAlphanumeric(input_character2)){
                        canvas.drawText(input_character2, (float) (pos_x_line2 +  (rect_left + space)), (float) (rect_top + space + textSizeAlphabet2 + (mTextSize2 * 0.85)), mAlphabetPaint2);
                    }else{
                        canvas.drawText(input_character2, (float) (pos_x_line2 +  (rect_left + space)), (float) (rect_top + space + textSize2 + (mTextSize2 * 0.85)), mPaint2);
                    }
                    pos_x_line2 += resize_length2;
                }

                pos_x_line2line2 = 0;
                text_width_line2line2 = 0;
                for(int k=0; k<tmp_string_length2_line2; k++){
                    input_character2 = getOneMessage(str2_line2, k);
                    resize_length2 = getTextWidth(mPaint2Line2, input_character2);
                    getTextHeight(mPaint2Line2);
                    if(isHalfAlphanumeric(input_character2)){
                        resize_length2 = getTextWidth(mAlphabetPaint2Line2, input_character2);
                    }
                    if(alignment2_line2 == 0){
                        int text_center = mTextSize2Line2 * tmp_string_length2_line2 / 2;
                        text_width_line2line2 += resize_length2;
                        pos_x_line2line2 = center_x_line2line2 + (text_width_line2line2 - resize_length2) - (input_text_length2_line2  / 2);
                    }

                    if(stroke_size2_line2 > 0){
                        mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                        mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / stroke_size2_line2);
                        mStkPaint2Line2.setColor(stroke_color2_line2);
                        if(isHalfAlphanumeric(input_character2)){
                            mStkPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
                            mStkPaint2Line2.setStrokeWidth(mAlphabetTextSize2Line2 / stroke_size2_line2);
                            canvas.drawText(input_character2, (float) (pos_x_line2line2 + (rect_left + space)), (float) (rect_top + space + textSizeAlphabetLine2 + (mTextSize2Line2 * 0.85) + space + height), mStkPaint2Line2);
                        }else{
                            mStkPaint2Line2.setTextSize(mTextSize2Line2);
                            mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / stroke_size2_line2);
                            canvas.drawText(input_character2, (float) (pos_x_line2line2 + (rect_left + space)), (float) (rect_top + space + textSizeLine2 + (mTextSize2Line2 * 0.85) + space + height), mStkPaint2Line2);
                        }
                    }

                    if(isHalfAlphanumeric(input_character2)){
                        canvas.drawText(input_character2, (float) (pos_x_line2line2 +  (rect_left + space)), (float) (rect_top + space + textSizeAlphabetLine2 + (mTextSize2Line2 * 0.85) + space + height), mAlphabetPaint2Line2);
                    }else{
                        canvas.drawText(input_character2, (float) (pos_x_line2line2 +  (rect_left + space)), (float) (rect_top + space + textSizeLine2 + (mTextSize2Line2 * 0.85) + space + height), mPaint2Line2);
                    }
                    pos_x_line2line2 += resize_length2;
                }

                rect_top = rect_bottom + 30;
            }

            rect_left += 51;
            rect_left += mNameWidth;
            rect_right = rect_left + mNameWidth;
            // The start y goes back to rect_top2 after each column, so both columns begin at the
            // same height.
            rect_top = rect_top2;
        }
//---------------------------------------------------------------------------------
        //3番目の名前（2列に配置）
        rect_left = 51;
        rect_right = rect_left + mNameWidth;
        rect_top = rect_top3;

        for(i=0;i<2;i++){

            //縦に配置する個数
            int rectloop = 0;
            if(NameSealNum == 3){
                rectloop = 1;
            }else if(NameSealNum == 4){
                rectloop = 2;
            }
            for(j=0; j<rectloop; j++){
                rect_bottom = rect_top + mNameHeight;

                if(mBackgroundBmp3 != null) {
                    Bitmap image = resizeBitmapBackground(mBackgroundBmp3, mNameHeight);
                    Bitmap cropimage = Bitmap.createBitmap(image, 0, 0, mNameWidth, mNameHeight, null, true);
                    //背景を作成
                    float left = (float)rect_left;
                    float top = rect_top;
                    canvas.drawBitmap(cropimage, left, top, rect_paint);
                }else{
                    //背景を作成
                    Paint rect_paint2 = new Paint();
                    rect_paint2.setColor(color3);
                    rect_paint2.setStyle(Paint.Style.FILL);
                    float left = (float)rect_left;
                    float top = rect_top;
                    float right = (float)rect_right;
                    float bottom = (float)rect_bottom;
                    canvas.drawRect(left, top, right, bottom, rect_paint2);
                }

                //外枠を作成
                float left = (float)rect_left;
                float top = rect_top;
                float right = (float)rect_right;
                float bottom = (float)rect_bottom;
                canvas.drawRect(left, top, right, bottom, rect_paint);
                left = (float)(rect_left + space);
                top = (float)(rect_top + space);
                right = (float)(rect_right - space);
                bottom = (float)(rect_top + space + height2);
                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }
                left = (float)(rect_left + space);
                top = (float)(rect_top + space + space + height2);
                right = (float)(rect_right - space);
                bottom = (float)(rect_top + space + height2 + space + height2);
                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }
                pos_x_line3 = 0;
                text_width_line3 = 0;
                for(int k=0; k<tmp_string_length3; k++){
                    input_character3 = getOneMessage(str3, k);
                    resize_length3 = getTextWidth(mPaint3, input_character3);
                    getTextHeight(mPaint3);
                    if(isHalfAlphanumeric(input_character3)){
                        resize_length3 = getTextWidth(mAlphabetPaint3, input_character3);
                    }
                    if(alignment3 == 0){
                        int text_center = mTextSize3* tmp_string_length3 / 2;
                        text_width_line3 += resize_length3;
                        pos_x_line3 = center_x_line3 + (text_width_line3 - resize_length3) - input_text_length3 / 2;
                    }

                    if(stroke_size3 > 0){
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / stroke_size3);
                        mStkPaint3.setColor(stroke_color3);
                        if(isHalfAlphanumeric(input_character3)){
                            mStkPaint3.setTextSize(mAlphabetTextSize3);
                            mStkPaint3.setStrokeWidth(mAlphabetTextSize3 / stroke_size3);
                            canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3 ), (float) (rect_top + space + textSizeAlphabet3 + (mTextSize3 * 0.85)),mStkPaint3);
                        }else{
                            mStkPaint3.setTextSize(mTextSize3);
                            mStkPaint3.setStrokeWidth(mTextSize3 / stroke_size3);
                            canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3 ), (float) (rect_top + space + textSize3 + (mTextSize3 * 0.85)),mStkPaint3);
                        }
                    }

                    if(isHalfAlphanumeric(input_character3)){
                        canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3 ), (float) (rect_top + space + textSizeAlphabet3 + (mTextSize3 * 0.85)),mAlphabetPaint3);
                    }else{
                        canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3 ), (float) (rect_top + space + textSize3 + (mTextSize3 * 0.85)),mPaint3);
                    }
                    pos_x_line3 += resize_length3;
                }

                pos_x_line3line2 = 0;
                text_width_line3line2 = 0;
                for(int k=0; k<tmp_string_length3_line2; k++){
                    input_character3 = getOneMessage(str3_line2, k);
                    resize_length3 = getTextWidth(mPaint3Line2, input_character3);
                    getTextHeight(mPaint3Line2);
                    if(isHalfAlphanumeric(input_character3)){
                        resize_length3 = getTextWidth(mAlphabetPaint3Line2, input_character3);
                    }
                    if(alignment3_line2 == 0){
                        int text_center = mTextSize3Line2* tmp_string_length3_line2 / 2;
                        text_width_line3line2 += resize_length3;
                        pos_x_line3line2 = center_x_line3line2 + (text_width_line3line2 - resize_length3) - input_text_length3_line2 / 2;
                    }

                    if(stroke_size3_line2 > 0){
                        mStkPaint3Line2.setStyle(Paint.Style.STROKE);
                        mStkPaint3Line2.setStrokeWidth(mTextSize3Line2 / stroke_size3_line2);
                        mStkPaint3Line2.setColor(stroke_color3_line2);
                        if(isHalfAlphanumeric(input_character3)){
                            mStkPaint3Line2.setTextSize(mAlphabetTextSize3Line2);
                            mStkPaint3Line2.setStrokeWidth(mAlphabetTextSize3Line2 / stroke_size3_line2);
                            canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3line2 ), (float) (rect_top + space + textSizeAlphabetLine3 + (mTextSize3Line2 * 0.85) + space + height),mStkPaint3Line2);
                        }else{
                            mStkPaint3Line2.setTextSize(mTextSize3Line2);
                            mStkPaint3Line2.setStrokeWidth(mTextSize3Line2 / stroke_size3_line2);
                            canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3line2 ), (float) (rect_top + space + textSizeLine3 + (mTextSize3Line2 * 0.85) + space + height),mStkPaint3Line2);
                        }
                    }

                    if(isHalfAlphanumeric(input_character3)){
                        canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3line2 ), (float) (rect_top + space + textSizeAlphabetLine3 + (mTextSize3Line2 * 0.85) + space + height),mAlphabetPaint3Line2);
                    }else{
                        canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3line2 ), (float) (rect_top + space + textSizeLine3 + (mTextSize3Line2 * 0.85) + space + height),mPaint3Line2);
                    }
                    pos_x_line3line2 += resize_length3;
                }
                rect_top = rect_bottom + 30;
            }
            rect_left += 51;
            rect_left += mNameWidth;
            rect_right = rect_left + mNameWidth;
            // The start y goes back to rect_top3 so the second column lines up with the first.
            rect_top = rect_top3;
        }
//---------------------------------------------------------------------------------
        //4番目の名前（2列に配置）
        rect_left = 51;
        rect_right = rect_left + mNameWidth;

        //縦に配置する個数
        int rectloop = 0;
        if(NameSealNum == 4){
            rectloop = 2;
        }

        for(i=0;i<2;i++){
            // Fourth-name rows begin at 1240 in each column and step by 236 + 25, not + 30.
            rect_top = 1240;

            for(j=0; j<rectloop; j++){
                rect_bottom = rect_top + mNameHeight;
                //縁取り
                float left = (float)rect_left;
                float top = rect_top;
                float right = (float)rect_right;
                float bottom = (float)rect_bottom;
                // Here the outer frame is drawn before the background, so the fill or bitmap
                // paints over the inner half of the frame line.
                canvas.drawRect(left, top, right, bottom, rect_paint);

                if(mBackgroundBmp4 != null){
                    Bitmap image = resizeBitmapBackground(mBackgroundBmp4, mNameHeight);
                    Bitmap cropimage = Bitmap.createBitmap(image, 0, 0, mNameWidth, mNameHeight, null, true);
                    //背景を作成
                    left = (float)rect_left;
                    top = rect_top;
                    canvas.drawBitmap(cropimage, left, top, rect_paint);
                }else{
                    //背景を作成
                    Paint rect_paint2 = new Paint();
                    rect_paint2.setColor(color4);
                    rect_paint2.setStyle(Paint.Style.FILL);
                    left = (float) rect_left;
                    top = rect_top;
                    right = (float) rect_right;
                    bottom = (float) rect_bottom;
                    canvas.drawRect(left, top, right, bottom, rect_paint2);
                }

                //外枠を作成
                left = (float)(rect_left + space);
                top = (float)(rect_top + space);
                right = (float)(rect_right - space);
                bottom = (float)(rect_bottom - space);

                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }

                pos_x_line4 = 0;
                text_width_line4 = 0;
                // The fourth name has no half-width paint: every character is measured and drawn
                // with mPaint4, and the baseline uses the full mTextSize4 instead of 0.85 times
                // it.
                for(int k=0; k<str_length4; k++){
                    input_character3 = getOneMessage(str4, k);
                    resize_length4 = getTextWidth(mPaint4, input_character3);
                    getTextHeight(mPaint4);
                    if(alignment4 == 0){
                        int text_center = mTextSize4 * str_length4 / 2;
                        text_width_line4 += resize_length4;
                        pos_x_line4 = center_x_line4 + (text_width_line4 - resize_length4) - input_text_length4 / 2;
                    }
                    if(stroke_size4 > 0){
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / stroke_size4);
                        mStkPaint4.setColor(stroke_color4);
                        // mStkPaint4 keeps the text size set before the loops; it does not switch
                        // per character.
                        canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line4 ), (float) (rect_top + space + textSize4 + mTextSize4),mStkPaint4);
                    }
                    canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line4 ), (float) (rect_top + space + textSize4 + mTextSize4),mPaint4);
                    pos_x_line4 += resize_length4;
                }
                rect_top = rect_bottom + 25;
            }
            rect_left += 51;
            rect_left += mNameWidth;
            rect_right = rect_left + mNameWidth;
        }
//---------------------------------------------------------------------------------
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;
        input_text_length4 = 0;
        input_text_length_line2 = 0;
        input_text_length2_line2 = 0;
        input_text_length3_line2 = 0;
        input_text_length4_line2= 0;

        // With an identity Matrix and the full bounds, Bitmap.createBitmap may return
        // BmpBackgroundCanvas itself instead of a copy.
        Matrix m = new Matrix();
        Bitmap cropimage = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, m, true);

        return cropimage;
    }
}
