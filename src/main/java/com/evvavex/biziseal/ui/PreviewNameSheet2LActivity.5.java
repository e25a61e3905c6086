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
 * Activity implementing SaveSealSheetTask.OnFinishSaveSealSheetListener. It keeps paints, sizes
 * and bitmaps for up to three name seals as fields that are reused across preview builds.
 */
public class PreviewNameSheet2LActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {
    private MyApplication mMyApp;
    private Paint mPaint, mPaint2, mPaint3;
    private int mTextSize = 95, mTextSize2 = 95, mTextSize3 = 95;
    int input_text_length = 0, input_text_length2 = 0, input_text_length3 = 0;
    int mInputTextSize = 0, mInputTextSize2 = 0, mInputTextSize3 = 0;
    private boolean mInputResultAdjustFlag1 = false, mInputResultAdjustFlag2 = false, mInputResultAdjustFlag3 = false;
    private Paint mStkPaint, mStkPaint2, mStkPaint3;
    private Paint mAlphabetPaint, mAlphabetPaint2, mAlphabetPaint3;
    private int mAlphabetTextSize = 95, mAlphabetTextSize2 = 95, mAlphabetTextSize3 = 95;
    private Bitmap mOnePointBmp, mOnePointBmp2, mOnePointBmp3;
    private Bitmap mRisizeOnePointBmp, mRisizeOnePointBmp2, mRisizeOnePointBmp3;
    private int mNameWidth, mNameHeight;
    private int NameSealNum;
    private int BmpBackgroundPatternWidth, BmpBackgroundPatternHeight;
    private Bitmap BmpBackgroundCanvas;
    private Bitmap mBackgroundBmp, mBackgroundBmp2, mBackgroundBmp3;

    /**
     * Draws the six-row name seal preview onto a white bitmap of BmpBackgroundPatternWidth x
     * BmpBackgroundPatternHeight and returns a bitmap made from it. bColor outlines each row's
     * text box in black, and bNoColor fills it with white. It reads the name settings from mMyApp
     * and the point and background bitmap fields. It also updates the text size fields, the
     * mInputResultAdjustFlag fields and BmpBackgroundCanvas.
     */
    private Bitmap create_preview_size_22(boolean bColor, boolean bNoColor) {

        int nNameSeal1Num = 0, nNameSeal2Num = 0, nNameSeal3Num = 0;
        String strOneMessage;
        String nameText1 = "", nameText2 = "", nameText3 = "";
        int nNameSeal1AlignmentValue = 0, nNameSeal2AlignmentValue = 0, nNameSeal3AlignmentValue = 0;
        int nNameSeal1ColorValue = 0, nNameSeal2ColorValue = 0, nNameSeal3ColorValue = 0;
        int nNameSeal1BackColorValue = 0, nNameSeal2BackColorValue = 0, nNameSeal3BackColorValue = 0;
        // Seals 2 and 3 start with stroke size 15 and stroke colour -1 (opaque white as an ARGB
        // int). These values are kept only for slots not read below, and those slots get no rows.
        int nNameSeal1StrokeSize = 0, nNameSeal2StrokeSize = 15, nNameSeal3StrokeSize = 15;
        int nNameSeal1StrokeColor = 0, nNameSeal2StrokeColor = -1, nNameSeal3StrokeColor = -1;

        mNameWidth = 1358;
        mNameHeight = 295;
        // Any count other than 2 or 3 is treated as a single seal that reads slot 0 only. Unread
        // slots keep empty text and zero colours.
        if (NameSealNum == 2) {
            nameText1 = mMyApp.getNameText(0);
            nameText2 = mMyApp.getNameText(1);

            nNameSeal1BackColorValue = mMyApp.getNameBackgroundColor(0);
            nNameSeal2BackColorValue = mMyApp.getNameBackgroundColor(1);

            nNameSeal1ColorValue = mMyApp.getNameTextColor(0);
            nNameSeal2ColorValue = mMyApp.getNameTextColor(1);

            // A null name counts as length zero, so that seal is neither measured nor drawn. Its
            // rows show only background and frames.
            nNameSeal1Num = (nameText1 != null) ? nameText1.length() : 0;
            nNameSeal2Num = (nameText2 != null) ? nameText2.length() : 0;

            nNameSeal1AlignmentValue = mMyApp.getNameAlignmentSetting(0);
            nNameSeal2AlignmentValue = mMyApp.getNameAlignmentSetting(1);

            nNameSeal1StrokeSize = mMyApp.getNameStrokeSize(0);
            nNameSeal2StrokeSize = mMyApp.getNameStrokeSize(1);

            nNameSeal1StrokeColor = mMyApp.getNameStrokeColor(0);
            nNameSeal2StrokeColor = mMyApp.getNameStrokeColor(1);
        } else if (NameSealNum == 3) {
            nameText1 = mMyApp.getNameText(0);
            nameText2 = mMyApp.getNameText(1);
            nameText3 = mMyApp.getNameText(2);

            nNameSeal1BackColorValue = mMyApp.getNameBackgroundColor(0);
            nNameSeal2BackColorValue = mMyApp.getNameBackgroundColor(1);
            nNameSeal3BackColorValue = mMyApp.getNameBackgroundColor(2);

            nNameSeal1ColorValue = mMyApp.getNameTextColor(0);
            nNameSeal2ColorValue = mMyApp.getNameTextColor(1);
            nNameSeal3ColorValue = mMyApp.getNameTextColor(2);

            nNameSeal1Num = (nameText1 != null) ? nameText1.length() : 0;
            nNameSeal2Num = (nameText2 != null) ? nameText2.length() : 0;
            nNameSeal3Num = (nameText3 != null) ? nameText3.length() : 0;

            nNameSeal1AlignmentValue = mMyApp.getNameAlignmentSetting(0);
            nNameSeal2AlignmentValue = mMyApp.getNameAlignmentSetting(1);
            nNameSeal3AlignmentValue = mMyApp.getNameAlignmentSetting(2);

            nNameSeal1StrokeSize = mMyApp.getNameStrokeSize(0);
            nNameSeal2StrokeSize = mMyApp.getNameStrokeSize(1);
            nNameSeal3StrokeSize = mMyApp.getNameStrokeSize(2);

            nNameSeal1StrokeColor = mMyApp.getNameStrokeColor(0);
            nNameSeal2StrokeColor = mMyApp.getNameStrokeColor(1);
            nNameSeal3StrokeColor = mMyApp.getNameStrokeColor(2);
        } else {
            nameText1 = mMyApp.getNameText(0);
            nNameSeal1BackColorValue = mMyApp.getNameBackgroundColor(0);
            nNameSeal1ColorValue = mMyApp.getNameTextColor(0);
            nNameSeal1Num = (nameText1 != null) ? nameText1.length() : 0;
            nNameSeal1AlignmentValue = mMyApp.getNameAlignmentSetting(0);
            nNameSeal1StrokeSize = mMyApp.getNameStrokeSize(0);
            nNameSeal1StrokeColor = mMyApp.getNameStrokeColor(0);
        }

        // BmpBackgroundPatternWidth and BmpBackgroundPatternHeight must be set before this call.
        // Rows reach x = 1484 and y = 2010, and Canvas clips anything drawn past the bitmap.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(BmpBackgroundCanvas);

        c.drawColor(Color.WHITE);

        double withMargin = mNameWidth * 0.02;
        // This works out to mNameHeight minus twice the margin: (int)(385 - 27.16 - 117.16) = 240.
        // The point image is scaled to this size, and the text box starts to its right.
        int pointWidth = (int) (mNameHeight + 90 - withMargin - (90 + withMargin));

        if (mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, pointWidth);
            int onePointAxisX = (pointWidth - mRisizeOnePointBmp.getWidth()) / 2;
            int onePointAxisY = (pointWidth - mRisizeOnePointBmp.getHeight()) / 2;
        }

        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, pointWidth);
            int onePointAxisX2 = (pointWidth - mRisizeOnePointBmp2.getWidth()) / 2;
            int onePointAxisY2 = (pointWidth - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        if (mOnePointBmp3 != null) {
            mRisizeOnePointBmp3 = resizeBitmap(mOnePointBmp3, pointWidth);
        }

        Typeface nameSeal1Typeface = mMyApp.getNameTypeface(0);
        Typeface nameSeal2Typeface = mMyApp.getNameTypeface(1);
        Typeface nameSeal3Typeface = mMyApp.getNameTypeface(2);

        // A null typeface leaves the paint's previous typeface in place, including one set by an
        // earlier call. Typefaces are read for all three slots regardless of NameSealNum.
        if (nameSeal1Typeface != null) {
            mPaint.setTypeface(nameSeal1Typeface);
        }

        if (nameSeal2Typeface != null) {
            mPaint2.setTypeface(nameSeal2Typeface);
        }

        if (nameSeal3Typeface != null) {
            mPaint3.setTypeface(nameSeal3Typeface);
        }

        if (nameSeal1Typeface != null) {
            mStkPaint.setTypeface(nameSeal1Typeface);
        }

        if (nameSeal2Typeface != null) {
            mStkPaint2.setTypeface(nameSeal2Typeface);
        }

        if (nameSeal3Typeface != null) {
            mStkPaint3.setTypeface(nameSeal3Typeface);
        }

        if (nameSeal1Typeface != null) {
            mAlphabetPaint.setTypeface(nameSeal1Typeface);
        }

        if (nameSeal2Typeface != null) {
            mAlphabetPaint2.setTypeface(nameSeal2Typeface);
        }

        if (nameSeal3Typeface != null) {
            mAlphabetPaint3.setTypeface(nameSeal3Typeface);
        }

        mPaint.setColor(nNameSeal1ColorValue);
        mPaint2.setColor(nNameSeal2ColorValue);
        mPaint3.setColor(nNameSeal3ColorValue);

        mAlphabetPaint.setColor(nNameSeal1ColorValue);
        mAlphabetPaint2.setColor(nNameSeal2ColorValue);
        mAlphabetPaint3.setColor(nNameSeal3ColorValue);

        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);

        Paint paint2 = new Paint();
        paint2.setStrokeWidth(2);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(Color.RED);

        double textAreaHeight = mNameHeight - withMargin * 3;

        // Sizes are reset from the text area on every call, so decrements from an earlier preview
        // do not carry over. With mNameHeight 295 and withMargin 27.16, textAreaHeight is 213.52.
        // That gives 213 here and 132 for the alphabet sizes below.
        mTextSize = (int) textAreaHeight;
        mTextSize2 = (int) textAreaHeight;
        mTextSize3 = (int) textAreaHeight;

        mAlphabetTextSize = (int) (mNameHeight - withMargin * 6);
        mAlphabetTextSize2 = (int) (mNameHeight - withMargin * 6);
        mAlphabetTextSize3 = (int) (mNameHeight - withMargin * 6);

        // (int)(1358 - 54.32 - 240) - 50 = 1013 px is the width allowed for one line of text. The
        // same limit applies to all three seals.
        int contentMaxWidth1 = (int) (mNameWidth - withMargin * 2 - pointWidth) - 50;
        int contentMaxWidth2 = (int) (mNameWidth - withMargin * 2 - pointWidth) - 50;
        int contentMaxWidth3 = (int) (mNameWidth - withMargin * 2 - pointWidth) - 50;

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

        // The line is measured at the full size set above. Pieces for which isHalfAlphanumeric is
        // true are measured with the alphabet paint at its own size.
        for (int i = 0; i < nNameSeal1Num; i++) {
            strOneMessage = getOneMessage(nameText1, i);

            int input_text_length_value = getTextWidth(mPaint, strOneMessage);
            int input_text_height = getTextHeight(mPaint);

            if (isHalfAlphanumeric(strOneMessage)) {
                input_text_length_value = getTextWidth(mAlphabetPaint, strOneMessage);
                input_text_height = getTextHeight(mAlphabetPaint);
            }

            input_text_length += input_text_length_value;
        }

        // shrink the text until the whole line fits into the content width
        if (nNameSeal1Num > 0) {
            // The count guard lets an empty or null name skip this division. The average is
            // truncated, so the estimated total can sit a little below the measured one.
            mInputTextSize = input_text_length / nNameSeal1Num;
            double ratio = mInputTextSize / (double)mTextSize;

            // The loop never re-measures. It assumes every piece scales linearly with the text
            // size, keeps the measured width-per-size ratio, and rebuilds the total as the
            // per-piece estimate times the piece count. Example: five pieces measured at 213 px
            // each give 1065, which is over 1013. With ratio 1.0 the size drops one step at a time
            // to 202 (202 x 5 = 1010). The alphabet size drops by the same 11 steps, from 132 to
            // 121.
            while (contentMaxWidth1 < input_text_length) {
                mTextSize--;
                mInputResultAdjustFlag1 = true;

                mAlphabetTextSize--;

                mInputTextSize = (int)(mTextSize * ratio);
                input_text_length = mInputTextSize * nNameSeal1Num;
            }
        }

        for (int i=0; i<nNameSeal2Num; i++)
        {
            strOneMessage = getOneMessage(nameText2, i);

            int input_text_length_value2 = getTextWidth(mPaint2, strOneMessage);
            int input_text_height2 = getTextHeight(mPaint2);

            if (isHalfAlphanumeric(strOneMessage)) {
                input_text_length_value2 = getTextWidth(mAlphabetPaint2, strOneMessage);
                input_text_height2 = getTextHeight(mAlphabetPaint2);
            }

            input_text_length2 += input_text_length_value2;
        }

        for (int i=0; i<nNameSeal3Num; i++)
        {
            strOneMessage = getOneMessage(nameText3, i);

            int input_text_length_value3 = getTextWidth(mPaint3, strOneMessage);
            int input_text_height3 = getTextHeight(mPaint3);

            if (isHalfAlphanumeric(strOneMessage)) {
                input_text_length_value3 = getTextWidth(mAlphabetPaint3, strOneMessage);
                input_text_height3 = getTextHeight(mAlphabetPaint3);
            }

            input_text_length3 += input_text_length_value3;
        }

        // Seal 2 uses the same estimate-based shrink as seal 1, from its own measured total.
        if (nNameSeal2Num > 0) {
            mInputTextSize2 = input_text_length2 / nNameSeal2Num;
            double ratio2 = mInputTextSize2 / (double)mTextSize2;

            while (contentMaxWidth2 < input_text_length2) {
                mTextSize2--;
                mInputResultAdjustFlag2 = true;

                mAlphabetTextSize2--;

                mInputTextSize2 = (int)(mTextSize2 * ratio2);
                input_text_length2 = mInputTextSize2 * nNameSeal2Num;
            }
        }

        if (nNameSeal3Num > 0) {
            mInputTextSize3 = input_text_length3 / nNameSeal3Num;
            double ratio3 = mInputTextSize3 / (double)mTextSize3;

            while (contentMaxWidth3 < input_text_length3) {
                mTextSize3--;
                mInputResultAdjustFlag3 = true;

                mAlphabetTextSize3--;

                mInputTextSize3 = (int)(mTextSize3 * ratio3);
                input_text_length3 = mInputTextSize3 * nNameSeal3Num;
            }
        }

        // The shrunk sizes are applied here, before drawing; the measuring above ran at the
        // unshrunk sizes.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

        double textPadding = 10;
        double textPadding2 = 10;
        double textPadding3 = 10;

        double textPadding_alphabet = 0;
        double textPadding2_alphabet = 0;
        double textPadding3_alphabet = 0;

        double alphabetUpPadding = 60;
        double alphabetUpPadding2 = 60;
        double alphabetUpPadding3 = 60;

        // This centers the shrunk text vertically inside the original text area. Unshrunk, it
        // gives 10 + (213.52 - 213) / 2 = 10.26; at size 202 it gives 15.76.
        textPadding += (textAreaHeight - mTextSize) / 2.0;
        textPadding2 += (textAreaHeight - mTextSize2) / 2.0;
        textPadding3 += (textAreaHeight - mTextSize3) / 2.0;

        // Alphabet glyphs use the same baseline term (+ mTextSize) as the other glyphs, so this
        // offset is negative: (213.52 - 132.04) / 2 - 60 = -19.26. Without shrinking, their
        // baseline sits about 29.5 px above the other glyphs.
        textPadding_alphabet = textPadding_alphabet + (textAreaHeight - mAlphabetTextSize) / 2.0 - alphabetUpPadding;
        textPadding2_alphabet = textPadding2_alphabet + (textAreaHeight - mAlphabetTextSize2) / 2.0 - alphabetUpPadding2;
        textPadding3_alphabet = textPadding3_alphabet + (textAreaHeight - mAlphabetTextSize3) / 2.0 - alphabetUpPadding3;

        int nLeftMargin_Sub = 0;
        int nLeftMargin_Sub2 = 0;
        int nLeftMargin_Sub3 = 0;
        double nRightMargin = withMargin * 2;

        int nNextLineHeight = 30;

        // alignment value 0 centers the text
        if (nNameSeal1AlignmentValue == 0)
        {
            // With the fixed sizes this is (1358 - 54.32 - 240) / 2, truncated to 531. It is the
            // point, relative to outSideLineStartPoint, that the centered line is centered on.
            nLeftMargin_Sub = (int) ((mNameWidth - nRightMargin - pointWidth) / 2.0);
        }
        else
        {
            nLeftMargin_Sub = 0;
        }

        if (nNameSeal2AlignmentValue == 0)
        {
            nLeftMargin_Sub2 = (int) ((mNameWidth - nRightMargin - pointWidth) / 2.0);
        }
        else
        {
            nLeftMargin_Sub2 = 0;
        }

        if (nNameSeal3AlignmentValue == 0)
        {
            nLeftMargin_Sub3 = (int) ((mNameWidth - nRightMargin - pointWidth) / 2.0);
        }
        else
        {
            nLeftMargin_Sub3 = 0;
        }

        // Rows span x 126 to 1484, exactly mNameWidth wide, matching the 126 offset used for the
        // background bitmap.
        double rightLineEnd = mNameWidth + 126;

        int numOfLineForSeal1, numOfLineForSeal2, numOfLineForSeal3;

        // There are always six rows. One seal fills all six, two seals take three each, and three
        // seals take two each. lineStartPoint is shared by the three row loops, so each seal's
        // rows continue below the previous seal's.
        if (NameSealNum == 2) {
            numOfLineForSeal1 = 3;
            numOfLineForSeal2 = 3;
            numOfLineForSeal3 = 0;
        } else if (NameSealNum == 3) {
            numOfLineForSeal1 = 2;
            numOfLineForSeal2 = 2;
            numOfLineForSeal3 = 2;
        } else {
            numOfLineForSeal1 = 6;
            numOfLineForSeal2 = 0;
            numOfLineForSeal3 = 0;
        }

        double lineStartPoint = 90;

        for (int i = 0; i < numOfLineForSeal1; i++) {
            int width = mNameHeight;
            double lineEndPoint = lineStartPoint + width;

            if (mBackgroundBmp != null) {
                Bitmap resizedBackground = resizeBitmapBackground(mBackgroundBmp, width);
                // resizeBitmapBackground must return a bitmap at least 1358 x 295.
                // Bitmap.createBitmap throws IllegalArgumentException when the crop runs past the
                // source.
                Bitmap mSealBmp = Bitmap.createBitmap(resizedBackground, 0, 0, mNameWidth, mNameHeight, null, true);
                c.drawBitmap(mSealBmp, 126, (int)lineStartPoint, paint);
            } else {
                Paint nameCustomColor = new Paint();

                nameCustomColor.setColor(nNameSeal1BackColorValue);
                nameCustomColor.setStyle(Paint.Style.FILL);

                c.drawRect((float)126, (float)lineStartPoint, (float)rightLineEnd, (float)lineEndPoint, nameCustomColor);
            }

            // The outline is drawn after the fill so it stays visible over the background.
            c.drawRect((float) 126, (float) lineStartPoint, (float) rightLineEnd, (float) lineEndPoint, paint);

            // The inner box runs from x 413.16 to 1456.84 and keeps a 27.16 px margin at top and
            // bottom. The point image, drawn at x 150, lies to its left.
            double outSideLineStartPoint = 126 + withMargin + pointWidth + 20;
            double outSideLineEndPoint = rightLineEnd - withMargin;
            double outSideLineStartTop = lineStartPoint + withMargin;
            double outSideLineStartBottom = lineEndPoint - withMargin;

            // The white fill comes after the background so it blanks the text box over a pattern
            // or colour. bColor then outlines the same box, and both can apply together.
            if (bNoColor) {
                Paint whitebmp_paint2 = new Paint();

                whitebmp_paint2.setColor(Color.WHITE);
                whitebmp_paint2.setStyle(Paint.Style.FILL);

                c.drawRect((float)outSideLineStartPoint, (float)outSideLineStartTop, (float)outSideLineEndPoint, (float)outSideLineStartBottom, whitebmp_paint2);
            }

            if (bColor) {
                c.drawRect((float)outSideLineStartPoint, (float)outSideLineStartTop, (float)outSideLineEndPoint, (float)outSideLineStartBottom, paint);
            }

            if (mRisizeOnePointBmp != null) {
                c.drawBitmap(mRisizeOnePointBmp, 150, (float) outSideLineStartTop, paint);
            }

            int newTextWidth = 0;
            int xPoint = 0;

            for (int l = 0; l < nNameSeal1Num; l++) {
                strOneMessage = getOneMessage(nameText1, l);

                int input_text_length_value = getTextWidth(mPaint, strOneMessage);
                int input_text_height = getTextHeight(mPaint);

                if (isHalfAlphanumeric(strOneMessage)) {
                    input_text_length_value = getTextWidth(mAlphabetPaint, strOneMessage);
                }

                int nNewInputTextSize = mTextSize;

                if (nNameSeal1AlignmentValue == 0)
                {
                    int nHalfTextSize = nNewInputTextSize * nNameSeal1Num / 2;
                    newTextWidth += input_text_length_value;
                    // Each piece is placed at the running width before it, minus half the line
                    // total, plus nLeftMargin_Sub (531 here). This puts the line's midpoint 531 px
                    // right of outSideLineStartPoint. The total is input_text_length, which after
                    // shrinking is the estimate from the loop above, not a re-measurement at the
                    // new size. Example: widths 200, 200 and 200 with a total of 600 give x = 231,
                    // 431 and 631.
                    xPoint = nLeftMargin_Sub + newTextWidth - input_text_length_value - (int)(input_text_length / 2);
                }

                // A stroke size of zero or less skips the outline, which also keeps the divisions
                // below from dividing by zero. Stroke width is the text size divided by it with
                // integer division: for example, 213 / 15 = 14, and 132 / 15 = 8 for alphabet
                // glyphs.
                if (nNameSeal1StrokeSize > 0)
                {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / nNameSeal1StrokeSize);
                    mStkPaint.setColor(nNameSeal1StrokeColor);

                    // One stroke paint serves both glyph kinds, so its text size and width are set
                    // again for every piece.
                    if (isHalfAlphanumeric(strOneMessage))
                    {
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        mStkPaint.setStrokeWidth(mAlphabetTextSize / nNameSeal1StrokeSize);
                        c.drawText(strOneMessage, (float) (xPoint + outSideLineStartPoint), (float) (lineStartPoint + textPadding_alphabet + mTextSize), mStkPaint);
                    }
                    else
                    {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / nNameSeal1StrokeSize);
                        c.drawText(strOneMessage, (float) (xPoint + outSideLineStartPoint), (float) (lineStartPoint + textPadding + mTextSize), mStkPaint);
                    }
                }

                // The fill is drawn after the outline so it covers the inner half of the stroke.
                if (isHalfAlphanumeric(strOneMessage)) {
                    c.drawText(strOneMessage, (float) (xPoint + outSideLineStartPoint), (float) (lineStartPoint + textPadding_alphabet + mTextSize), mAlphabetPaint);
                } else {
                    c.drawText(strOneMessage, (float) (xPoint + outSideLineStartPoint), (float) (lineStartPoint + textPadding + mTextSize), mPaint);
                }

                // Only the non-centered path relies on this advance. With alignment 0, xPoint is
                // recomputed from newTextWidth on the next piece.
                xPoint += input_text_length_value;
            }
            // Row pitch is 295 + 30 = 325, so rows start at y = 90, 415, ..., 1715, and the last
            // row ends at 2010.
            lineStartPoint += mNameHeight + nNextLineHeight;
        }

        for (int i = 0; i < numOfLineForSeal2; i++) {
            int width = mNameHeight;
            double lineEndPoint = lineStartPoint + width;

            if (mBackgroundBmp2 != null) {
                Bitmap resizedBackground2 = resizeBitmapBackground(mBackgroundBmp2, width);
                Bitmap mSealBmp2 = Bitmap.createBitmap(resizedBackground2, 0, 0, mNameWidth, mNameHeight, null, true);
                c.drawBitmap(mSealBmp2, 126, (int)lineStartPoint, paint);
            } else {
                Paint nameCustomColor = new Paint();

                nameCustomColor.setColor(nNameSeal2BackColorValue);
                nameCustomColor.setStyle(Paint.Style.FILL);

                c.drawRect((float)126, (float)lineStartPoint, (float)rightLineEnd, (float)lineEndPoint, nameCustomColor);
            }

            c.drawRect((float) 126, (float) lineStartPoint, (float) rightLineEnd, (float) lineEndPoint, paint);

            double outSideLineStartPoint = 126 + withMargin + pointWidth + 20;
            double outSideLineEndPoint = rightLineEnd - withMargin;
            double outSideLineStartTop = lineStartPoint + withMargin;
            double outSideLineStartBottom = lineEndPoint - withMargin;

            if (bNoColor) {
                Paint whitebmp_paint2 = new Paint();

                whitebmp_paint2.setColor(Color.WHITE);
                whitebmp_paint2.setStyle(Paint.Style.FILL);

                c.drawRect((float)outSideLineStartPoint, (float)outSideLineStartTop, (float)outSideLineEndPoint, (float)outSideLineStartBottom, whitebmp_paint2);
            }

            if (bColor) {
                c.drawRect((float)outSideLineStartPoint, (float)outSideLineStartTop, (float)outSideLineEndPoint, (float)outSideLineStartBottom, paint);
            }

            if (mRisizeOnePointBmp2 != null) {
                c.drawBitmap(mRisizeOnePointBmp2, 150, (float) outSideLineStartTop, paint);
            }

            int newTextWidth2 = 0;
            int xPoint2 = 0;

            for (int l = 0; l < nNameSeal2Num; l++) {
                strOneMessage = getOneMessage(nameText2, l);

                int input_text_length_value2 = getTextWidth(mPaint2, strOneMessage);
                int input_text_height2 = getTextHeight(mPaint2);

                if (isHalfAlphanumeric(strOneMessage)) {
                    input_text_length_value2 = getTextWidth(mAlphabetPaint2, strOneMessage);
                }

                int nNewInputTextSize2 = mTextSize2;

                if (nNameSeal2AlignmentValue == 0)
                {
                    int nHalfTextSize2 = nNewInputTextSize2 * nNameSeal2Num / 2;
                    newTextWidth2 += input_text_length_value2;
                    xPoint2 = nLeftMargin_Sub2 + newTextWidth2 - input_text_length_value2 - (int)(input_text_length2 / 2);
                }

                if (nNameSeal2StrokeSize > 0)
                {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / nNameSeal2StrokeSize);
                    mStkPaint2.setColor(nNameSeal2StrokeColor);

                    if (isHalfAlphanumeric(strOneMessage))
                    {
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / nNameSeal2StrokeSize);
                        c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint2), (float) (lineStartPoint + textPadding2_alphabet + mTextSize2), mStkPaint2);
                    }
                    else
                    {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / nNameSeal2StrokeSize);
                        c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint2), (float) (lineStartPoint + textPadding2 + mTextSize2), mStkPaint2);
                    }
                }

                if (isHalfAlphanumeric(strOneMessage)) {
                    c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint2), (float) (lineStartPoint + textPadding2_alphabet + mTextSize2), mAlphabetPaint2);
                } else {
                    c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint2), (float) (lineStartPoint + textPadding2 + mTextSize2), mPaint2);
                }

                xPoint2 += input_text_length_value2;
            }
            lineStartPoint += mNameHeight + nNextLineHeight;
        }

        for (int i = 0; i < numOfLineForSeal3; i++) {
            int width = mNameHeight;
            double lineEndPoint = lineStartPoint + width;

            if (mBackgroundBmp3 != null) {
                Bitmap resizedBackground3 = resizeBitmapBackground(mBackgroundBmp3, width);
                Bitmap mSealBmp3 = Bitmap.createBitmap(resizedBackground3, 0, 0, mNameWidth, mNameHeight, null, true);
                c.drawBitmap(mSealBmp3, 126, (int)lineStartPoint, paint);
            } else {
                Paint nameCustomColor = new Paint();

                nameCustomColor.setColor(nNameSeal3BackColorValue);
                nameCustomColor.setStyle(Paint.Style.FILL);

                c.drawRect((float)126, (float)lineStartPoint, (float)rightLineEnd, (float)lineEndPoint, nameCustomColor);
            }

            c.drawRect((float) 126, (float) lineStartPoint, (float) rightLineEnd, (float) lineEndPoint, paint);

            double outSideLineStartPoint = 126 + withMargin + pointWidth + 20;
            double outSideLineEndPoint = rightLineEnd - withMargin;
            double outSideLineStartTop = lineStartPoint + withMargin;
            double outSideLineStartBottom = lineEndPoint - withMargin;

            if (bNoColor) {
                Paint whitebmp_paint2 = new Paint();

                whitebmp_paint2.setColor(Color.WHITE);
                whitebmp_paint2.setStyle(Paint.Style.FILL);

                c.drawRect((float)outSideLineStartPoint, (float)outSideLineStartTop, (float)outSideLineEndPoint, (float)outSideLineStartBottom, whitebmp_paint2);
            }

            if (bColor) {
                c.drawRect((float)outSideLineStartPoint, (float)outSideLineStartTop, (float)outSideLineEndPoint, (float)outSideLineStartBottom, paint);
            }

            if (mRisizeOnePointBmp3 != null) {
                c.drawBitmap(mRisizeOnePointBmp3, 150, (float) outSideLineStartTop, paint);
            }

            int newTextWidth3 = 0;
            int xPoint3 = 0;

            for (int l = 0; l < nNameSeal3Num; l++) {
                strOneMessage = getOneMessage(nameText3, l);

                int input_text_length_value3 = getTextWidth(mPaint3, strOneMessage);
                int input_text_height3 = getTextHeight(mPaint3);

                if (isHalfAlphanumeric(strOneMessage)) {
                    input_text_length_value3 = getTextWidth(mAlphabetPaint3, strOneMessage);
                }

                int nNewInputTextSize3 = mTextSize3;

                if (nNameSeal3AlignmentValue == 0)
                {
                    int nHalfTextSize3 = nNewInputTextSize3 * nNameSeal3Num / 2;
                    newTextWidth3 += input_text_length_value3;
                    xPoint3 = nLeftMargin_Sub3 + newTextWidth3 - input_text_length_value3 - (int)(input_text_length3 / 2);
                }

                if (nNameSeal3StrokeSize > 0)
                {
                    mStkPaint3.setStyle(Paint.Style.STROKE);
                    mStkPaint3.setStrokeWidth(mTextSize3 / nNameSeal3StrokeSize);
                    mStkPaint3.setColor(nNameSeal3StrokeColor);

                    if (isHalfAlphanumeric(strOneMessage))
                    {
                        mStkPaint3.setTextSize(mAlphabetTextSize3);
                        mStkPaint3.setStrokeWidth(mAlphabetTextSize3 / nNameSeal3StrokeSize);
                        c.drawText(strOneMessage, (float) (xPoint3 + outSideLineStartPoint), (float) (lineStartPoint + textPadding3_alphabet + mTextSize3), mStkPaint3);
                    }
                    else
                    {
                        mStkPaint3.setTextSize(mTextSize3);
                        mStkPaint3.setStrokeWidth(mTextSize3 / nNameSeal3StrokeSize);
                        c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint3), (float) (lineStartPoint + textPadding3 + mTextSize3), mStkPaint3);
                    }
                }

                if (isHalfAlphanumeric(strOneMessage)) {
                    c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint3), (float) (lineStartPoint + textPadding3_alphabet + mTextSize3), mAlphabetPaint3);
                } else {
                    c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint3), (float) (lineStartPoint + textPadding3 + mTextSize3), mPaint3);
                }

                xPoint3 += input_text_length_value3;
            }
            lineStartPoint += mNameHeight + nNextLineHeight;
        }

        // These totals are fields that the measuring loops add to, so they must return to zero
        // before the next call. Otherwise each preview would start from the previous name's width
        // and shrink further.
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;

        Matrix matrix = new Matrix();
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
    }
}
