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

public class PreviewNameSheet2LActivity extends AppCompatActivity
        implements SaveSealSheetTask.OnFinishSaveSealSheetListener {
    private int NameSealNum;
    private Paint mPaint;
    private Paint mPaint2;
    private Paint mStkPaint;
    private Paint mStkPaint2;
    private Bitmap BmpBackgroundCanvas;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private int mNameWidth;
    private int mNameHeight;
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private boolean mRotateFlag = false;
    private int mRotate = 90;
    private MyApplication mMyApp;
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;

    /**
     * Draws each name as vertical columns, 461 wide and 1358 tall, starting 126 from the top and
     * 30 apart, then returns the sheet rotated.
     */
    private Bitmap create_preview_size_30(boolean dispLine, boolean dispBack) {
        String strName;
        String strName2;
        int oneLineName;
        int nameStroke;
        int nameStroke2;
        int nameTextSpeace = 30;
        int nameStrokeColor;
        int nameStrokeColor2;

        mNameWidth = 461;
        mNameHeight = 1358;

        BmpBackgroundPatternWidth  = 2128;
        BmpBackgroundPatternHeight = 1568;

        int oneLineName2 = 2;
        int nameBackColor;
        int nameBackColor2 = Color.TRANSPARENT;
        int nameTextColor;
        int nameTextColor2 = Color.TRANSPARENT;
        int charCount = 0;
        int charCount2;
        int nameAlign;
        int nameAlign2 = 0;

        if (NameSealNum == 2) {
            strName  = mMyApp.getNameText(0);
            strName2 = mMyApp.getNameText(1);
            nameBackColor   = mMyApp.getNameBackgroundColor(0);
            nameBackColor2  = mMyApp.getNameBackgroundColor(1);
            nameTextColor  = mMyApp.getNameTextColor(0);
            nameTextColor2 = mMyApp.getNameTextColor(1);
            if (strName != null) {
                charCount = strName.length();
            }
            if (strName2 != null) {
                charCount2 = strName2.length();
            } else {
                charCount2 = 0;
            }
            nameAlign  = mMyApp.getNameAlignmentSetting(0);
            nameAlign2 = mMyApp.getNameAlignmentSetting(1);
            nameStroke =  mMyApp.getNameStrokeSize(0);
            nameStroke2 = mMyApp.getNameStrokeSize(1);
            nameStrokeColor = mMyApp.getNameStrokeColor(0);
            nameStrokeColor2 = mMyApp.getNameStrokeColor(1);
        } else {
            strName  = mMyApp.getNameText(0);
            nameBackColor  = mMyApp.getNameBackgroundColor(0);
            nameTextColor = mMyApp.getNameTextColor(0);
            if (strName != null) {
                charCount = strName.length();
            }
            nameAlign  = mMyApp.getNameAlignmentSetting(0);
            nameStroke =  mMyApp.getNameStrokeSize(0);
            nameStrokeColor = mMyApp.getNameStrokeColor(0);
            // With one seal these second-name values are placeholders, because oneLineName2
            // becomes 0 and the second loop never runs.
            strName2 = "";
            nameStroke2 = 15;
            nameStrokeColor2 = Color.WHITE;
            charCount2 = 0;
        }

        // The sheet is drawn landscape, and the 270-degree turn at the end returns a 1568 x 2128
        // bitmap.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth,
                BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(BmpBackgroundCanvas);
        myCanvas.drawColor(Color.WHITE);

        Typeface font  = mMyApp.getNameTypeface(0);
        Typeface font2 = mMyApp.getNameTypeface(1);

        if (font != null) {
            mPaint.setTypeface(font);
        }
        if (font2 != null) {
            mPaint2.setTypeface(font2);
        }

        if (font != null) {
            mStkPaint.setTypeface(font);
        }

        if (font2 != null) {
            mStkPaint2.setTypeface(font2);
        }

        mPaint.setColor(nameTextColor);
        mPaint2.setColor(nameTextColor2);

        int textwidth = mNameWidth;
        int textheight = mNameHeight;
        float textpos_x;
        float textpos_y;
        float textpos_x2;

        Paint outLinePaint = new Paint();
        outLinePaint.setStrokeWidth(2);
        outLinePaint.setStyle(Paint.Style.STROKE);
        outLinePaint.setColor(Color.BLACK);

        textpos_y  = 126;

        int oneCharWidth;
        int noString;
        int noString2;
        double x;
        // Inner margin is 2% of the column height, 27.16 for 1358, applied on all four sides of
        // the inner frame and the text.
        double posLine = textheight * 0.02;

        // Glyph size starts as the inner column width, (int)(461 - 54.32) = 406; the column length
        // cap below is (int)(1358 * 0.93) = 1262.
        mTextSize2 = (int) (mNameWidth - (posLine * 2));
        mTextSize  = (int) (mNameWidth - (posLine * 2));
        double MaxNameLen  = (int) (mNameHeight * 0.93);
        double MaxNameLen2 = (int) (mNameHeight * 0.93);

        // Shrinks the size one pixel at a time until the whole column fits the 93% length. For 4
        // characters 406 falls to 315 (315*4=1260 ≤ 1262), while 3 characters keep 406 (1218). An
        // empty name skips the loop, and more than 1262 characters end at size 0.
        while(MaxNameLen < ((int) mTextSize) * charCount) {
            mTextSize--;
        }
        while(MaxNameLen2 < ((int) mTextSize2) * charCount2) {
            mTextSize2--;
        }

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        // One seal fills four columns with the first name and none with the second; two seals give
        // two columns each. Four columns end at 90 + 4*461 + 3*30 = 2024, inside the 2128-wide
        // canvas.
        if (NameSealNum == 2) {
            oneLineName = oneLineName2 = 2;
        } else {
            oneLineName = 4;
            oneLineName2 = 0;
        }

        textpos_x = 90;

        float dbpos_l_x;
        float dbpos_l_y;
        float dbpos_r_x;
        float dbpos_r_y;

        for(int i = 0; i < oneLineName;i++) {
            textpos_x2 = textpos_x + textwidth;
            dbpos_l_x = textpos_x + 0;
            dbpos_l_y = 126 + 0;
            dbpos_r_x = textpos_x + textwidth;
            dbpos_r_y = 126 + textheight;
            myCanvas.drawRect(dbpos_l_x, dbpos_l_y, dbpos_r_x, dbpos_r_y, outLinePaint);

            if(mBackgroundBmp != null){
                // Bitmap.createBitmap throws if the resized background is smaller than 461 x 1358,
                // because it crops exactly that size from (0,0).
                Bitmap b = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp,
                        (int) (textpos_x2-textpos_x)),
                        0,
                        0,
                        mNameWidth,
                        mNameHeight,
                        null,
                        true);
                myCanvas.drawBitmap(b,
                                    textpos_x,
                                   126,
                                   outLinePaint);
            }else{
                Paint p = new Paint();
                p.setColor(nameBackColor);
                p.setStyle(Paint.Style.FILL);
                myCanvas.drawRect(textpos_x+0, 126+0, textpos_x2, 126+textheight, p);
            }

            double d = textwidth - (posLine * 2);

            // White fill inside the margin, leaving a band about 27 pixels wide of background
            // color or image around it.
            if (dispBack) {
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL);
                myCanvas.drawRect((float) (textpos_x + posLine), (float) (126 + posLine),
                        (float) (textpos_x2 - posLine), (float) (126 + textheight - posLine), p);
            }
            if (dispLine) {
                myCanvas.drawRect((float) (textpos_x + posLine), (float) (126 + posLine),
                        (float) (textpos_x2 - posLine), (float) (126 + textheight - posLine), outLinePaint);
            }

            for (int k = 0; k < charCount; k++) {
                noString = (k + 1);
                String msg = getOneMessage(strName, k);

                oneCharWidth = getTextWidth(mPaint, msg);
                getTextHeight(mPaint);
                int c, t;

                c = mTextSize;
                t = oneCharWidth;
                // Offset that centers this glyph horizontally inside the inner width d.
                x = (d - t) / 2.0;
                // Baseline of character k sits at the bottom of its cell. With size 406 the first
                // is (int)(406 + 153.16) - 5 = 554, and each next one is 406 lower.
                c = (int) (c * noString + (126 + posLine)) - 5;

                // Alignment 0 centers the column vertically
                if (nameAlign == 0) {
                    // For 3 characters at size 406 this moves every baseline down by 631 - 609 =
                    // 22.
                    c = (int) (c + (MaxNameLen / 2.0 - (double) charCount * mTextSize / 2.0));
                }

                // The long vowel mark is rotated so that it runs along the vertical text
                if(msg.equals("\u30fc")) {
                    // The flag and save pair with the restore after drawing; the flag is cleared
                    // there so only this glyph uses the turned frame.
                    mRotateFlag = true;
                    Rect r = new Rect();
                    myCanvas.save();
                    // Rect r is empty, so both centers are 0 and the pivot is the glyph's own draw
                    // origin. The translate after the 90-degree turn moves the glyph back into its
                    // cell in the rotated frame.
                    float pointX = (int) (textpos_x + posLine + x) + r.exactCenterX();
                    float pointY = c + r.exactCenterY();
                    myCanvas.rotate(mRotate, pointX, pointY);
                    myCanvas.translate(-(mTextSize-(mTextSize/12)), -(mTextSize/12));
                }
                // The outline is drawn before the fill so the fill sits on top. A stroke size of 0
                // or less draws no outline and avoids a division by zero; the width uses integer
                // division, e.g. 406 / 15 = 27.
                if (nameStroke > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / nameStroke);
                    mStkPaint.setColor(nameStrokeColor);
                    myCanvas.drawText(msg, (float) (textpos_x + posLine + x), c, mStkPaint);
                }
                myCanvas.drawText(msg, (float) (textpos_x + posLine + x), c, mPaint);
                if (mRotateFlag) {
                    myCanvas.restore();
                    mRotateFlag = false;
                }
            }
            // Moves to the next column. The second loop starts from this position, so the second
            // name's columns follow the first's.
            textpos_x += (textwidth + nameTextSpeace);

        }

        for(int i = 0; i < oneLineName2;i++) {
            textpos_x2 = textpos_x + textwidth;
            myCanvas.drawRect(textpos_x, textpos_y, textpos_x2, textpos_y + textheight, outLinePaint);

            if (mBackgroundBmp2 != null) {
                Bitmap b = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2,
                        (int) (textpos_x2 - textpos_x)),
                        0,
                        0,
                        mNameWidth,
                        mNameHeight,
                        null,
                        true);
                myCanvas.drawBitmap(b,
                        textpos_x,
                        126,
                        outLinePaint);
            } else {
                Paint p = new Paint();
                p.setColor(nameBackColor2);
                p.setStyle(Paint.Style.FILL);
                myCanvas.drawRect(textpos_x + 0, 126 + 0, textpos_x2, 126 + textheight, p);
            }

            double d = textwidth - (posLine * 2);

            if (dispBack) {
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL);
                myCanvas.drawRect((float) (textpos_x + posLine), (float) (126 + posLine),
                        (float) (textpos_x2 - posLine), (float) (126 + textheight - posLine), p);
            }
            if (dispLine) {
                myCanvas.drawRect((float) (textpos_x + posLine), (float) (126 + posLine),
                        (float) (textpos_x2 - posLine), (float) (126 + textheight - posLine), outLinePaint);
            }


            for (int k = 0; k < charCount2; k++) {
                noString2 = (k + 1);
                String msg = getOneMessage(strName2, k);

                oneCharWidth = getTextWidth(mPaint2, msg);
                getTextHeight(mPaint2);
                int c, t;

                c = mTextSize2;
                t = oneCharWidth;

                x = (d - t) / 2.0;

                c = (int) (126 + posLine + c * noString2) - 5;

                // Alignment 0 centers the column vertically
                if (nameAlign2 == 0) {
                    c = (int) (c + (MaxNameLen2 / 2.0 - (double) charCount2 * mTextSize2 / 2.0));
                }

                // The long vowel mark is rotated so that it runs along the vertical text
                if(msg.equals("\u30fc")) {
                    mRotateFlag = true;
                    Rect r = new Rect();
                    myCanvas.save();
                    float pointX = (int) (textpos_x + posLine + x) + r.exactCenterX();
                    float pointY = c + r.exactCenterY();
                    myCanvas.rotate(mRotate, pointX, pointY);
                    myCanvas.translate(-(mTextSize2-(mTextSize2/12)), -(mTextSize2/12));
                }

                if (nameStroke2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / nameStroke2);
                    mStkPaint2.setColor(nameStrokeColor2);
                    myCanvas.drawText(msg, (float) (textpos_x + posLine + x), c, mStkPaint2);
                }
                myCanvas.drawText(msg, (float) (textpos_x + posLine + x), c, mPaint2);
                if (mRotateFlag) {
                    myCanvas.restore();
                    mRotateFlag = false;
                }
            }

            textpos_x += (textwidth + nameTextSpeace);

        }

        Matrix matrix = new Matrix();
        matrix.postRotate(270);

        Bitmap rotatedBitmap;
        rotatedBitmap = Bitmap.createBitmap(
                BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth,
                BmpBackgroundPatternHeight, matrix, true);
        return rotatedBitmap;
    }
}
