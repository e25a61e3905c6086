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

public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {
    private MyApplication mMyApp;
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mOnePointBmp;
    private Bitmap mOnePointBmp2;
    private Bitmap mRisizeOnePointBmp;
    private Bitmap mRisizeOnePointBmp2;
    private int mNameWidth;
    private int mNameHeight;
    private Bitmap BmpBackgroundCanvas;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private int NameSealNum;
    private Paint mPaint;
    private Paint mPaint2;
    private Paint mStkPaint;
    private Paint mStkPaint2;
    private Paint mPaintLine2;
    private Paint mPaint2Line2;
    private Paint mStkPaintLine2;
    private Paint mStkPaint2Line2;
    private Paint mAlphabetPaint;
    private Paint mAlphabetPaint2;
    private Paint mAlphabetPaintLine2;
    private Paint mAlphabetPaint2Line2;
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSizeLine2 = 95;
    private int mTextSize2Line2 = 95;
    private boolean mInputResultAdjustFlag1;
    private boolean mInputResultAdjustFlag2;
    private boolean mInputResultAdjustFlag1Line2;
    private boolean mInputResultAdjustFlag2Line2;
    private int mAlphabetTextSize = 95;
    private int mAlphabetTextSize2 = 95;
    private int mAlphabetTextSizeLine2 = 95;
    private int mAlphabetTextSize2Line2 = 95;
    int input_text_length = 0;
    int input_text_length2 = 0;
    int mInputTextSize = 0;
    int mInputTextSize2 = 0;
    int input_text_length_line2 = 0;
    int input_text_length2_line2 = 0;
    int mInputTextSizeLine2 = 0;
    int mInputTextSize2Line2 = 0;

    /**
     * Draws the full preview sheet: five name plates stacked on a white canvas, 1076 by 1568. It
     * requires mMyApp and all twelve text paints to be set before the call. stampLine adds guide
     * boxes around the two text lines and backgroundFill whites them out.
     */
    private Bitmap create_preview_size_7(boolean stampLine,boolean backgroundFill){
        // The plates take 5 × 236 height plus gaps: top margin 107, pitch 236 + 51 = 287, so the
        // last plate ends at 107 + 4 × 287 + 236 = 1491, inside the 1568 height.
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;
        mNameWidth = 945;
        mNameHeight = 236;
        int textAligmentLine1 = 0;
        int textAligmentLine2 = 0;
        int textAligmentLine1_2 = 0;
        int textAligmentLine2_2 = 0;
        String nameText = null;
        String nameTextNum1 = "";
        String nameText1Line2 = null;
        String nameText2Line2 = "";
        int nameBackgroundColor = 0;
        int nameBackgroundColor2 = 0;
        int nameTextColor = 0, nameTextColorNum1 = 0;
        int nameTextLen1 = 0;
        int nameTextLenNum1 = 0;
        int nameTextColor1Line2 = 0, nameTextColor2Line2 = 0;
        int nameText1LenLine2 = 0,nameText2LenLine2 = 0;
        int strokeSize1 = 15;
        int strokeSize2 = 15;
        int strokeSize1Line2 = 15;
        int strokeSize2Line2 = 15;
        int strokeColor1 = Color.WHITE;
        int strokeColor2 = Color.WHITE;
        int strokeColor3 = Color.WHITE;
        int strokeColor4 = Color.WHITE;
        // With two seals, both name settings are read. Otherwise only index 0 is read, and the
        // index 1 text stays empty with length 0.
        if (NameSealNum == 2){
            nameText = mMyApp.getNameText(0);
            nameTextNum1 = mMyApp.getNameText(1);
            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);
            nameTextColor = mMyApp.getNameTextColor(0);
            nameTextColorNum1 = mMyApp.getNameTextColor(1);
            nameTextLen1 = nameText != null ? nameText.length() : 0;
            nameTextLenNum1 = nameTextNum1 != null ? nameTextNum1.length() : 0;
            nameText1Line2 = mMyApp.getNameTextLine2(0);
            nameText2Line2 = mMyApp.getNameTextLine2(1);
            nameTextColor1Line2 = mMyApp.getNameTextColorLine2(0);
            nameTextColor2Line2 = mMyApp.getNameTextColorLine2(1);
            nameText1LenLine2 = nameText1Line2 != null ? nameText1Line2.length() : 0;
            nameText2LenLine2 = nameText2Line2 != null ? nameText2Line2.length() : 0;
            textAligmentLine1 = mMyApp.getNameAlignmentSetting(0);
            textAligmentLine1_2 = mMyApp.getNameAlignmentSetting(1);
            textAligmentLine2 = mMyApp.getNameAlignmentSettingLine2(0);
            textAligmentLine2_2 = mMyApp.getNameAlignmentSettingLine2(1);
            strokeSize1 = mMyApp.getNameStrokeSize(0);
            strokeSize2 = mMyApp.getNameStrokeSize(1);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
            strokeSize1Line2 = mMyApp.getNameStrokeSizeLine2(0);
            strokeSize2Line2 = mMyApp.getNameStrokeSizeLine2(1);
            strokeColor3 = mMyApp.getNameStrokeColorLine2(0);
            strokeColor4 = mMyApp.getNameStrokeColorLine2(1);
        }else{
            nameText = mMyApp.getNameText(0);
            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameTextColor = mMyApp.getNameTextColor(0);
            nameTextLen1 = nameText != null ? nameText.length() : 0;
            nameText1Line2 = mMyApp.getNameTextLine2(0);
            nameText1LenLine2 = nameText1Line2 != null ? nameText1Line2.length() : 0;
            nameTextColor1Line2 = mMyApp.getNameTextColorLine2(0);
            textAligmentLine1 = mMyApp.getNameAlignmentSetting(0);
            textAligmentLine2 = mMyApp.getNameAlignmentSettingLine2(0);
            strokeSize1 = mMyApp.getNameStrokeSize(0);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
            strokeSize1Line2 = mMyApp.getNameStrokeSizeLine2(0);
            strokeColor3 = mMyApp.getNameStrokeColorLine2(0);
        }
        // A fresh canvas is allocated on every call, so nothing from a previous preview survives
        // on it.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);
        // The inner margin is 2% of the plate width: 945 × 0.02 = 18.9.
        double w_width = mNameWidth * 0.02;
        // 61.3 here: (236 - 6 × 18.9) / 2. Its truncation, 61, becomes the starting text size of
        // every line.
        double w_height1 = (mNameHeight - (w_width * 6) ) / 2;
        // 51.85 here: (236 - 7 × 18.9) / 2. Truncated to 51, it is the starting size for
        // characters drawn with the alphabet paints.
        double w_height2 = (mNameHeight - (w_width * 7)) / 2;
        // 89.65 here: (236 - 3 × 18.9) / 2. This is the height of each of the two guide boxes,
        // which are separated and surrounded by 18.9 margins.
        double w_height3 = (mNameHeight - (w_width * 3)) / 2;
        // Side length of the square one-point image at the left of each plate
        int text_width_ = (int) (mNameHeight + 107 - w_width - (107 + w_width));
        // The side length works out to 236 - 2 × 18.9 = 198.2, truncated to 198. The scaled image
        // exists only when a source image was set.
        if(mOnePointBmp != null){
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, text_width_);
            int onePointLeft = (text_width_ - mRisizeOnePointBmp.getWidth()) / 2;
            int onePointTop = (text_width_ - mRisizeOnePointBmp.getHeight()) / 2;
        }
        if(mOnePointBmp2 != null){
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, text_width_);
            int onePointLeft = (text_width_ - mRisizeOnePointBmp2.getWidth()) / 2;
            int onePointTop = (text_width_ - mRisizeOnePointBmp2.getHeight()) / 2;
        }
        Typeface tilTypeFace1 = mMyApp.getNameTypeface(0);
        Typeface tilTypeFace2 = mMyApp.getNameTypeface(1);
        // A null typeface leaves whatever typeface the paint already had. The stroke paint and
        // alphabet paint of a line get the same face as its fill paint.
        if (tilTypeFace1 != null){
            mPaint.setTypeface(tilTypeFace1);
        }
        if (tilTypeFace2 != null){
            mPaint2.setTypeface(tilTypeFace2);
        }
        if (tilTypeFace1 != null){
            mStkPaint.setTypeface(tilTypeFace1);
        }
        if (tilTypeFace2 != null){
            mStkPaint2.setTypeface(tilTypeFace2);
        }
        if (tilTypeFace1 != null){
            mAlphabetPaint.setTypeface(tilTypeFace1);
        }
        if (tilTypeFace2 != null){
            mAlphabetPaint2.setTypeface(tilTypeFace2);
        }
        // The alphabet paints share the fill colour of their line, so mixed text is drawn in one
        // colour.
        mPaint.setColor(nameTextColor);
        mPaint2.setColor(nameTextColorNum1);
        mAlphabetPaint.setColor(nameTextColor);
        mAlphabetPaint2.setColor(nameTextColorNum1);
        Typeface tilTypeFace1Line2 = mMyApp.getNameTypefaceLine2(0);
        Typeface tilTypeFace2Line2 = mMyApp.getNameTypefaceLine2(1);
        if (tilTypeFace1Line2 != null){
            mPaintLine2.setTypeface(tilTypeFace1Line2);
        }
        if (tilTypeFace2Line2 != null){
            mPaint2Line2.setTypeface(tilTypeFace2Line2);
        }
        if (tilTypeFace1Line2 != null){
            mStkPaintLine2.setTypeface(tilTypeFace1Line2);
        }
        if (tilTypeFace2Line2 != null){
            mStkPaint2Line2.setTypeface(tilTypeFace2Line2);
        }
        if (tilTypeFace1Line2 != null){
            mAlphabetPaintLine2.setTypeface(tilTypeFace1Line2);
        }
        if (tilTypeFace2Line2 != null){
            mAlphabetPaint2Line2.setTypeface(tilTypeFace2Line2);
        }
        mPaintLine2.setColor(nameTextColor1Line2);
        mPaint2Line2.setColor(nameTextColor2Line2);
        mAlphabetPaintLine2.setColor(nameTextColor1Line2);
        mAlphabetPaint2Line2.setColor(nameTextColor2Line2);
        // lineSpace is the top y of the next plate and advances by 287 after each one.
        int lineSpace = 107;
        int boderSpace = 51;
        Bitmap resizedBitmap = null;
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle( Paint.Style.STROKE );
        paint.setColor( Color.BLACK );
        Paint paint1 = new Paint();
        paint1.setStrokeWidth(2);
        paint1.setStyle( Paint.Style.STROKE );
        paint1.setColor( Color.RED );
        // The text sizes are reassigned from the geometry on every call. Shrinking done for an
        // earlier preview is therefore not carried over.
        int w_width_ = (int)w_height1;
        mTextSize = w_width_;
        mTextSize2 = w_width_;
        int w_height1_int_ = (int)w_height2;
        mAlphabetTextSize = w_height1_int_;
        mAlphabetTextSize2 = w_height1_int_;
        // The width available for text is 945 - 37.8 - 198 = 709.2, truncated to 709. Both names
        // use the same value.
        int textInputWidth = (int)(mNameWidth - (w_width*2) - text_width_);
        int textInputWidth2 = (int)(mNameWidth - (w_width*2) - text_width_);
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        // The width of each character is added into the instance field input_text_length. This
        // only gives the right total if the field is 0 on entry, which the reset at the end of the
        // method ensures.
        for(int c = 0; c < nameTextLen1; c++){
            String tmpText = "";
            tmpText = getOneMessage(nameText,c);
            int textCharaLen = getTextWidth(mPaint, tmpText);
            getTextHeight(mPaint);
            if(isHalfAlphanumeric(tmpText)){
                textCharaLen = getTextWidth(mAlphabetPaint, tmpText);
                getTextHeight(mAlphabetPaint);
            }
            input_text_length += textCharaLen;
        }
        // Shrink the text size until the name fits into the plate width
        if(nameTextLen1 > 0) {
            // The average measured width per character is turned into a ratio to the text size, so
            // the estimate can be rescaled as the size drops. An empty name skips this, which
            // avoids dividing by zero.
            mInputTextSize = input_text_length / nameTextLen1;
            double mAlphabetInputTextSize = (double)mInputTextSize / mTextSize;
            // Each step lowers both the normal and alphabet sizes by 1 and re-estimates the total
            // as (int)(size × ratio) × length; it does not measure again. Example: 14 characters
            // at an average of 61 px give 854 > 709 with ratio 1.0. The size stops at 50, because
            // 50 × 14 = 700 fits. The alphabet size ends at 40.
            while (textInputWidth < input_text_length) {
                mTextSize--;
                mAlphabetTextSize--;
                mInputResultAdjustFlag1 = true;
                mInputTextSize = (int) (mTextSize * mAlphabetInputTextSize);
                input_text_length = mInputTextSize * nameTextLen1;
            }
        }
        // This is the same measure-and-shrink pass for the second seal's name. It does nothing
        // when NameSealNum is not 2, because the length is 0.
        for(int d = 0; d < nameTextLenNum1; d++){
            String tmpText = "";
            tmpText = getOneMessage(nameTextNum1,d);
            int textCharaLen = getTextWidth(mPaint2, tmpText);
            getTextHeight(mPaint2);
            if(isHalfAlphanumeric(tmpText)){
                textCharaLen = getTextWidth(mAlphabetPaint2, tmpText);
                getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += textCharaLen;
        }
        if(nameTextLenNum1 > 0) {
            mInputTextSize2 = input_text_length2 / nameTextLenNum1;
            double mAlphabetInputTextSize2 = (double)mInputTextSize2 / mTextSize2;
            while (textInputWidth2 < input_text_length2) {
                mTextSize2--;
                mAlphabetTextSize2--;
                mInputResultAdjustFlag2 = true;
                mInputTextSize2 = (int) (mTextSize2 * mAlphabetInputTextSize2);
                input_text_length2 = mInputTextSize2 * nameTextLenNum1;
            }
        }
        // The stroke paints only get their final sizes here, after shrinking. The per-character
        // drawing below still overrides them.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        // Second lines start again from 61 and 51, independent of how much the first lines shrank.
        mTextSizeLine2 = w_width_;
        mTextSize2Line2 = w_width_;
        mAlphabetTextSizeLine2 = w_height1_int_;
        mAlphabetTextSize2Line2 = w_height1_int_;
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
            // This is the same measure-and-shrink pass for the second line, checked against the
            // same 709 width as the first line.
            for (int e = 0; e < nameText1LenLine2; e++) {
                String tmpText = "";
                tmpText = getOneMessage(nameText1Line2, e);
                int textCharaLen = getTextWidth(mPaintLine2, tmpText);
                getTextHeight(mPaintLine2);
                if (isHalfAlphanumeric(tmpText)) {
                    textCharaLen = getTextWidth(mAlphabetPaintLine2, tmpText);
                    getTextHeight(mAlphabetPaintLine2);
                }
                input_text_length_line2 += textCharaLen;
            }
            if(nameText1LenLine2 > 0) {
                mInputTextSizeLine2 = input_text_length_line2 / nameText1LenLine2;
                double mAlphabetInputTextSize2 = (double)mInputTextSizeLine2 / mTextSizeLine2;
                while (textInputWidth < input_text_length_line2) {
                    mTextSizeLine2--;
                    mAlphabetTextSizeLine2--;
                    mInputResultAdjustFlag1Line2 = true;
                    mInputTextSizeLine2 = (int) (mTextSizeLine2 * mAlphabetInputTextSize2);
                    input_text_length_line2 = mInputTextSizeLine2 * nameText1LenLine2;
                }
            }
        for(int f = 0; f < nameText2LenLine2; f++){
            String tmpText = "";
            tmpText = getOneMessage(nameText2Line2,f);
            int textCharaLen = getTextWidth(mPaint2Line2, tmpText);
            getTextHeight(mPaint2Line2);
            if(isHalfAlphanumeric(tmpText)){
                textCharaLen = getTextWidth(mAlphabetPaint2Line2, tmpText);
                getTextHeight(mAlphabetPaint2Line2);
            }
            input_text_length2_line2 += textCharaLen;
        }
        if(nameText2LenLine2 > 0) {
            mInputTextSize2Line2 = input_text_length2_line2 / nameText2LenLine2;
            double mAlphabetInputTextSize2 = (double)mInputTextSize2Line2 / mTextSize2Line2;
            while (textInputWidth2 < input_text_length2_line2) {
                mTextSize2Line2--;
                mAlphabetTextSize2Line2--;
                mInputResultAdjustFlag2Line2 = true;
                mInputTextSize2Line2 = (int) (mTextSize2Line2 * mAlphabetInputTextSize2);
                input_text_length2_line2 = mInputTextSize2Line2 * nameText2LenLine2;
            }
        }
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
        // The vertical offset inside a plate for a first-line baseline. At size 61 it is (61.3 -
        // 61) / 2 + 40 = 40.15. Adding 61 × 0.85 gives a baseline 92 px below the plate top.
        double textCenteringDouble = ((w_height1 - mTextSize) / 2) + 40.0;
        double textCenteringDouble2 = ((w_height1 - mTextSize2) / 2) + 40.0;
        // Second lines use +70 here. The draw calls also add 18.9 + 61.3, so at size 61 the
        // baseline sits about 202 px below the plate top.
        double line2CenteringDouble = ((w_height1 - mTextSizeLine2) / 2) + 70.0;
        double line2CenteringDouble2 = ((w_height1 - mTextSize2Line2) / 2) + 70.0;
        // Characters for which isHalfAlphanumeric is true are offset separately: (61.3 - 51) / 2 +
        // 20 = 25.15 at the start sizes.
        double alphabetTextCenteringDouble = ((w_height1 - mAlphabetTextSize) / 2) + 20.0;
        double alphabetTextCenteringDouble2 = ((w_height1 - mAlphabetTextSize2) / 2) + 20.0;
        double line2AlphabetTextCenteringDouble = ((w_height1 - mAlphabetTextSizeLine2) / 2) + 50.0;
        double line2AlphabetTextCenteringDouble2 = ((w_height1 - mAlphabetTextSize2Line2) / 2) + 50.0;
        double w_width_dec = mNameWidth * 0.02;
        int hankaku_text_width = 0;
        int hankaku_text_width2 = 0;
        int hankaku_text_width_line2 = 0;
        int hankaku_text_width2_line2 = 0;
        // Alignment 0 centres the line on half the text width: 709.2 / 2 = 354. Any other value
        // keeps 0 here and the line is left-aligned.
        if(textAligmentLine1 == 0) {
            hankaku_text_width = (int) ((mNameWidth - (w_width_dec * 2) - text_width_) / 2);
        }
        if(textAligmentLine1_2 == 0) {
            hankaku_text_width2 = (int) ((mNameWidth - (w_width_dec * 2) - text_width_) / 2);
        }
        if(textAligmentLine2 == 0) {
            hankaku_text_width_line2 = (int) ((mNameWidth - (w_width_dec * 2) - text_width_) / 2);
        }
        if(textAligmentLine2_2 == 0) {
            hankaku_text_width2_line2 = (int) ((mNameWidth - (w_width_dec * 2) - text_width_) / 2);
        }
        // Every plate spans x = 70.5 to 945 + 70.5 = 1015.5.
        float plateLeft = 70.5f;
        double plateRightDouble = mNameWidth + 70.5;
        int outputSealNum = 0;
        int setNum = 0;
        // With two seals the sheet holds 3 plates of the first name and then 2 of the second.
        // Otherwise it holds 5 plates of the first name, and the second loop runs zero times.
        if(NameSealNum == 2){//名刺判子設定
            setNum = 3;
            outputSealNum = 2;
        }else{
            setNum = 5;
            outputSealNum = 0;
        }
        for (int n = 0; n < setNum; n++) {
            int yBottom = lineSpace + mNameHeight;
            if(mBackgroundBmp != null){
                // The crop needs the resized background to be at least 945 × 236, because
                // Bitmap.createBitmap throws when the region exceeds the source. The resize and
                // crop are repeated for every plate.
                resizedBitmap = resizeBitmapBackground(mBackgroundBmp,mNameHeight);
                Bitmap resizedBitmap2 = Bitmap.createBitmap(resizedBitmap, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(resizedBitmap2, plateLeft, lineSpace, paint);
            }else {
                Paint paint_ = new Paint();
                paint_.setColor(nameBackgroundColor);
                paint_.setStyle(Paint.Style.FILL);
                canvas.drawRect(plateLeft, lineSpace, (float) plateRightDouble, yBottom, paint_);
            }
            // The black outline is drawn after the fill or background image, so it stays visible
            // on top of it.
            canvas.drawRect(plateLeft, lineSpace, (float) plateRightDouble, yBottom, paint);
            // Text starts at 70.5 + 18.9 + 198 + 10 = 297.4, to the right of the one-point square.
            // It ends 18.9 before the plate edge, at 996.6.
            double businessPlateTextSpaceDouble = 70.5 + w_width + text_width_ + 10.0;
            double textRightDouble = plateRightDouble - w_width;
            double yPosition = lineSpace;
            double line1Top = yPosition + w_width;
            double line1Bottom = line1Top + w_height3;
            // The white boxes are painted before the guides and text, so the text and guides land
            // on top of them. The second box starts 18.9 + 89.65 below the first.
            if(backgroundFill){
                Paint paintRect = new Paint();
                paintRect.setColor(Color.WHITE);
                paintRect.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)businessPlateTextSpaceDouble, (float)line1Top, (float)textRightDouble, (float)line1Bottom, paintRect);
                canvas.drawRect((float)businessPlateTextSpaceDouble, (float)(line1Top + w_width + w_height3), (float)textRightDouble, (float)(line1Bottom + w_width + w_height3), paintRect);
            }
            if(stampLine){
                canvas.drawRect((float)businessPlateTextSpaceDouble, (float)line1Top, (float)textRightDouble, (float)line1Bottom, paint);
                canvas.drawRect((float)businessPlateTextSpaceDouble, (float)(line1Top + w_width + w_height3), (float)textRightDouble, (float)(line1Bottom + w_width + w_height3), paint);
            }
                // The one-point image is drawn at x = 88 and aligned with the top of the first
                // text box.
                if(mRisizeOnePointBmp != null){
                    canvas.drawBitmap(mRisizeOnePointBmp, 88.0f, (float)line1Top, paint);
                }
                int EachTextLenAll = 0;
                int pointSetLeft = 0;
                for(int x = 0; x < nameTextLen1; x++){
                    String tmpText = "";
                    tmpText = getOneMessage(nameText,x);
                    int textCharaLen = getTextWidth(mPaint, tmpText);
                    getTextHeight(mPaint);
                    if(isHalfAlphanumeric(tmpText)){
                        textCharaLen = getTextWidth(mAlphabetPaint, tmpText);
                    }
                    // In centred mode each x is recomputed from the running width. In other modes
                    // x starts at 0 and only advances by the width of each character.
                    if(textAligmentLine1 == 0) {
                        int width = mTextSize * nameTextLen1 / 2;
                        EachTextLenAll += textCharaLen;
                        // Example: a total of 610 puts the first character at 354 - 305 = 49,
                        // relative to 297.4. Because the shrink loop replaces the total with its
                        // estimate, centring uses that estimate.
                        pointSetLeft = hankaku_text_width + EachTextLenAll - textCharaLen - (input_text_length / 2);
                    }
                    // The outline is drawn before the fill so the fill covers its inner half. A
                    // stroke size of 0 or less disables the outline and never reaches the
                    // division.
                    if(strokeSize1 > 0){
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        // This is integer division: 61 / 15 gives a stroke width of 4.
                        mStkPaint.setStrokeWidth(mTextSize / strokeSize1);
                        mStkPaint.setColor(strokeColor1);
                        if(isHalfAlphanumeric(tmpText)){
                            // One stroke paint serves both character kinds, so its size and width
                            // are reset before every character.
                            mStkPaint.setTextSize(mAlphabetTextSize);
                            mStkPaint.setStrokeWidth(mAlphabetTextSize / strokeSize1);
                            canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft), (float)(yPosition + alphabetTextCenteringDouble + (mTextSize * 0.85)), mStkPaint);
                        }else{
                            mStkPaint.setTextSize(mTextSize);
                            mStkPaint.setStrokeWidth(mTextSize / strokeSize1);
                            canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft), (float)(yPosition + textCenteringDouble + (mTextSize * 0.85)), mStkPaint);
                        }
                    }
                    if(isHalfAlphanumeric(tmpText)){
                        canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft), (float)(yPosition + alphabetTextCenteringDouble + (mTextSize * 0.85)), mAlphabetPaint);
                    }else{
                        canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft), (float)(yPosition + textCenteringDouble + (mTextSize * 0.85)), mPaint);
                    }
                    // In centred mode this advance is overwritten by the recomputation on the next
                    // character.
                    pointSetLeft += textCharaLen;
                }
                int EachTextLenAll2 = 0;
                int pointSetLeft2 = 0;
                // Second-line characters are placed the same way as first-line characters, using
                // the second line's own sizes, alignment, totals and stroke settings.
                for(int x = 0; x < nameText1LenLine2; x++){
                    String tmpText = "";
                    tmpText = getOneMessage(nameText1Line2,x);
                    int textCharaLen = getTextWidth(mPaintLine2, tmpText);
                    getTextHeight(mPaintLine2);
                    if(isHalfAlphanumeric(tmpText)){
                        textCharaLen = getTextWidth(mAlphabetPaintLine2, tmpText);
                    }
                    if(textAligmentLine2 == 0) {
                        int width = mTextSizeLine2 * nameText1LenLine2 / 2;
                        EachTextLenAll2 += textCharaLen;
                        pointSetLeft2 = hankaku_text_width_line2 + EachTextLenAll2 - textCharaLen - (input_text_length_line2 / 2);
                    }
                    if(strokeSize1Line2 > 0){
                        mStkPaintLine2.setStyle(Paint.Style.STROKE);
                        mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / strokeSize1Line2);
                        mStkPaintLine2.setColor(strokeColor3);
                        if(isHalfAlphanumeric(tmpText)){
                            mStkPaintLine2.setTextSize(mAlphabetTextSizeLine2);
                            mStkPaintLine2.setStrokeWidth(mAlphabetTextSizeLine2 / strokeSize1Line2);
                            // The added 18.9 + 61.3 moves the baseline down into the lower text
                            // box of the same plate.
                            canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft2), (float)(yPosition + line2AlphabetTextCenteringDouble + (mTextSizeLine2 * 0.85) + w_width + w_height1), mStkPaintLine2);
                        }else{
                            mStkPaintLine2.setTextSize(mTextSizeLine2);
                            mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / strokeSize1Line2);
                            canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft2), (float)(yPosition + line2CenteringDouble + (mTextSizeLine2 * 0.85) + w_width + w_height1), mStkPaintLine2);
                        }
                    }
                    if(isHalfAlphanumeric(tmpText)){
                        canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft2), (float)(yPosition + line2AlphabetTextCenteringDouble + (mTextSizeLine2 * 0.85) + w_width + w_height1), mAlphabetPaintLine2);
                    }else{
                        canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft2), (float)(yPosition + line2CenteringDouble + (mTextSizeLine2 * 0.85) + w_width + w_height1), mPaintLine2);
                    }
                    pointSetLeft2 += textCharaLen;
                }
                // The next plate starts 51 below this one's bottom, for a pitch of 287.
                lineSpace = yBottom + boderSpace;
        }
        // The same plate drawing is repeated with the second seal's background, one-point image,
        // text, paints and stroke settings.
        for (int n = 0; n < outputSealNum; n++) {
            int yBottom = lineSpace + mNameHeight;
            if(mBackgroundBmp2 != null){
                resizedBitmap = resizeBitmapBackground(mBackgroundBmp2,mNameHeight);
                Bitmap resizedBitmap2 = Bitmap.createBitmap(resizedBitmap, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(resizedBitmap2, plateLeft, lineSpace, paint);
            }else {
                Paint paint_ = new Paint();
                paint_.setColor(nameBackgroundColor2);
                paint_.setStyle(Paint.Style.FILL);
                canvas.drawRect(plateLeft, lineSpace, (float) plateRightDouble, yBottom, paint_);
            }
            canvas.drawRect(plateLeft, lineSpace, (float) plateRightDouble, yBottom, paint);
            double businessPlateTextSpaceDouble = 70.5 + w_width + text_width_ + 10.0;
            double textRightDouble = plateRightDouble - w_width;
            double yPosition = lineSpace;
            double line1Top = yPosition + w_width;
            double line1Bottom = line1Top + w_height3;
            if(backgroundFill){
                Paint paintRect = new Paint();
                paintRect.setColor(Color.WHITE);
                paintRect.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) businessPlateTextSpaceDouble, (float) line1Top, (float) textRightDouble, (float) line1Bottom, paintRect);
                canvas.drawRect((float) businessPlateTextSpaceDouble, (float) (line1Top + w_width + w_height3), (float) textRightDouble, (float) (line1Bottom + w_width + w_height3), paintRect);
            }
            if(stampLine){
                canvas.drawRect((float)businessPlateTextSpaceDouble, (float)line1Top, (float)textRightDouble, (float)line1Bottom, paint);
                canvas.drawRect((float)businessPlateTextSpaceDouble, (float)(line1Top + w_width + w_height3), (float)textRightDouble, (float)(line1Bottom + w_width + w_height3), paint);
            }
                if(mRisizeOnePointBmp2 != null){
                    canvas.drawBitmap(mRisizeOnePointBmp2, 88.0f, (float)line1Top, paint);
                }
                int EachTextLenAll = 0;
                int pointSetLeft = 0;
                for(int x = 0; x < nameTextLenNum1; x++){
                    String tmpText = "";
                    tmpText = getOneMessage(nameTextNum1,x);
                    int textCharaLen = getTextWidth(mPaint2, tmpText);
                    getTextHeight(mPaint2);
                    if(isHalfAlphanumeric(tmpText)){
                        textCharaLen = getTextWidth(mAlphabetPaint2, tmpText);
                    }
                    if(textAligmentLine1_2 == 0) {
                        int width = mTextSize2 * nameTextLenNum1 / 2;
                        EachTextLenAll += textCharaLen;
                        pointSetLeft = hankaku_text_width2 + EachTextLenAll - textCharaLen - (input_text_length2 / 2);
                    }
                    if(strokeSize2 > 0){
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / strokeSize2);
                        mStkPaint2.setColor(strokeColor2);
                        if(isHalfAlphanumeric(tmpText)){
                            mStkPaint2.setTextSize(mAlphabetTextSize2);
                            mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / strokeSize2);
                            canvas.drawText(tmpText, (float)(pointSetLeft + businessPlateTextSpaceDouble), (float)(yPosition + alphabetTextCenteringDouble2 + (mTextSize2 * 0.85)), mStkPaint2);
                        }else{
                            mStkPaint2.setTextSize(mTextSize2);
                            mStkPaint2.setStrokeWidth(mTextSize2 / strokeSize2);
                            canvas.drawText(tmpText, (float)(pointSetLeft + businessPlateTextSpaceDouble), (float)(yPosition + textCenteringDouble2 + (mTextSize2 * 0.85)), mStkPaint2);
                        }
                    }
                    if(isHalfAlphanumeric(tmpText)){
                        canvas.drawText(tmpText, (float)(pointSetLeft + businessPlateTextSpaceDouble), (float)(yPosition + alphabetTextCenteringDouble2 + (mTextSize2 * 0.85)), mAlphabetPaint2);
                    }else{
                        canvas.drawText(tmpText, (float)(pointSetLeft + businessPlateTextSpaceDouble), (float)(yPosition + textCenteringDouble2 + (mTextSize2 * 0.85)), mPaint2);
                    }
                    pointSetLeft += textCharaLen;
                }
                int EachTextLenAll2 = 0;
                int pointSetLeft2 = 0;
                for(int x = 0; x < nameText2LenLine2; x++){
                    String tmpText = "";
                    tmpText = getOneMessage(nameText2Line2,x);
                    int textCharaLen = getTextWidth(mPaint2Line2, tmpText);
                    getTextHeight(mPaint2Line2);
                    if(isHalfAlphanumeric(tmpText)){
                        textCharaLen = getTextWidth(mAlphabetPaint2Line2, tmpText);
                    }
                    if(textAligmentLine2_2 == 0) {
                        int width = mTextSize2Line2 * nameText2LenLine2 / 2;
                        EachTextLenAll2 += textCharaLen;
                        pointSetLeft2 = hankaku_text_width2_line2 + EachTextLenAll2 - textCharaLen - (input_text_length2_line2 / 2);
                    }
                    if(strokeSize2Line2 > 0){
                        mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                        mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / strokeSize2Line2);
                        mStkPaint2Line2.setColor(strokeColor4);
                        if(isHalfAlphanumeric(tmpText)){
                            mStkPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
                            mStkPaint2Line2.setStrokeWidth(mAlphabetTextSize2Line2 / strokeSize2Line2);
                            canvas.drawText(tmpText, (float)(pointSetLeft2 + businessPlateTextSpaceDouble), (float)(yPosition + line2AlphabetTextCenteringDouble2 + (mTextSize2Line2 * 0.85) + w_width + w_height1), mStkPaint2Line2);
                        }else{
                            mStkPaint2Line2.setTextSize(mTextSize2Line2);
                            mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / strokeSize2Line2);
                            canvas.drawText(tmpText, (float)(pointSetLeft2 + businessPlateTextSpaceDouble), (float)(yPosition + line2CenteringDouble2 + (mTextSize2Line2 * 0.85) + w_width + w_height1), mStkPaint2Line2);
                        }
                    }
                    if(isHalfAlphanumeric(tmpText)){
                        canvas.drawText(tmpText, (float)(pointSetLeft2 + businessPlateTextSpaceDouble), (float)(yPosition + line2AlphabetTextCenteringDouble2 + (mTextSize2Line2 * 0.85) + w_width + w_height1), mAlphabetPaint2Line2);
                    }else{
                        canvas.drawText(tmpText, (float)(pointSetLeft2 + businessPlateTextSpaceDouble), (float)(yPosition + line2CenteringDouble2 + (mTextSize2Line2 * 0.85) + w_width + w_height1), mPaint2Line2);
                    }
                    pointSetLeft2 += textCharaLen;
                }
                lineSpace = yBottom + boderSpace;
        }
        // The width totals are instance fields that the measuring loops add into. Clearing them
        // here keeps the next call from starting on stale totals.
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length_line2 = 0;
        input_text_length2_line2 = 0;

        Matrix matrix = new Matrix();
        // The whole canvas is copied out with an identity matrix, so the result keeps the full
        // 1076 × 1568 size.
        Bitmap resize_display_bitmap = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
        return resize_display_bitmap;
    }

}
