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

public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private MyApplication mMyApp;

    private int mNameWidth, mNameHeight;

    private Bitmap BmpBackgroundCanvas;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private Bitmap mBackgroundBmp;                                                // #1に貼り付ける画像
    private Bitmap mBackgroundBmp2;                                               // #2に貼り付ける画像
    private Paint mPaint;
    private Paint mPaint2;
    private Paint mStkPaint;
    private Paint mStkPaint2;
    private int mTextSize = 95;                                         // デフォルトのテキストサイズ
    private int mTextSize2 = 95;                                        // デフォルトのテキストサイズ
    /**
     * True only between the save() and restore() around a rotated "ー".
     */
    private boolean mRotateFlag = false;

    private Bitmap mOnePointBmp;                                        // 点画像用
    private Bitmap mOnePointBmp2;                                       // 点画像用
    private Bitmap mRisizeOnePointBmp;
    private Bitmap mRisizeOnePointBmp2;

    private int NameSealNum;
    private int mRotate = 90;

    /**
     * Draws the name seals on a 1568x1076 white sheet and returns the sheet turned 270 degrees, so
     * the result is 1076 wide and 1568 tall. strokeFlag outlines the text area of every frame and
     * fillFlag fills it white.
     */
    private Bitmap create_preview_size_19(boolean strokeFlag, boolean fillFlag) {

        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1076;
        mNameWidth = 319;                                                         // Name seal width
        mNameHeight = 945;                                                        // Name seal height

        int NameTextColor1 = 0;
        int NameTextColor2 = 0;
        int mNameBackgroundColor1 = -1;
        int mNameBackgroundColor2 = 0;
        int mNameText1StrokeColor = -1;
        int mNameText1StrokeSize = 15;
        int mNameText2StrokeColor = -1;                              // #2 の縁の色
        int mNameText2StrokeSize = 15;                               // #2 の縁の太さ
        String mNameText1 = "";
        String mNameText2 = "";
        int mNameAlignmentSetting1 = 0;
        int mNameAlignmentSetting2 = 0;

        int nametextlen1 = 0;
        int nametextlen2 = 0;
        // Index 0 feeds the #1 frames and index 1 the #2 frames. With one name only index 0 is
        // read, and the #2 defaults stay unused.
        if (NameSealNum == 2)
        {
            mNameText1 = mMyApp.getNameText(0);
            mNameText2 = mMyApp.getNameText(1);
            mNameBackgroundColor1 = mMyApp.getNameBackgroundColor(0);
            mNameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);
            NameTextColor1 = mMyApp.getNameTextColor(0);
            NameTextColor2 = mMyApp.getNameTextColor(1);

            // A null name leaves the length at 0, so no characters are drawn for it.
            if (mNameText1 != null)
                nametextlen1 = mNameText1.length();
            if (mNameText2 != null)
                nametextlen2 = mNameText2.length();

            mNameAlignmentSetting1 = mMyApp.getNameAlignmentSetting(0);
            mNameAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);

            mNameText1StrokeSize = mMyApp.getNameStrokeSize(0);
            mNameText2StrokeSize = mMyApp.getNameStrokeSize(1);
            mNameText1StrokeColor = mMyApp.getNameStrokeColor(0);
            mNameText2StrokeColor = mMyApp.getNameStrokeColor(1);
        }
        else{
            mNameText1 = mMyApp.getNameText(0);
            mNameBackgroundColor1 = mMyApp.getNameBackgroundColor(0);
            NameTextColor1 = mMyApp.getNameTextColor(0);
            if (mNameText1 != null)
                nametextlen1 = mNameText1.length();
            mNameAlignmentSetting1 = mMyApp.getNameAlignmentSetting(0);
            mNameText1StrokeSize = mMyApp.getNameStrokeSize(0);
            mNameText1StrokeColor = mMyApp.getNameStrokeColor(0);
        }

        // 背景用画像をキャンパスに描画
        // draw white background for canvas from bmp.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(BmpBackgroundCanvas);
        canvas2.drawColor(Color.WHITE);

        // 点画像
        int w, h;
        if (mOnePointBmp != null) {
            // The 270 matches the height reserved above the text area.
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, 270);
            w = (270 - mRisizeOnePointBmp.getWidth()) / 2;
            h = (270 - mRisizeOnePointBmp.getHeight()) / 2;
        }
        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, 270);
            w = (270 - mRisizeOnePointBmp2.getWidth()) / 2;
            h = (270 - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        // テキストのフォントのtypefaceを得て再設定する
        // Update paint objects for font
        Typeface tf4 = mMyApp.getNameTypeface(0);
        Typeface tf4_2 = mMyApp.getNameTypeface(1);
        // A null typeface leaves the paint's current typeface in place.
        if (tf4 != null)
            mPaint.setTypeface(tf4);
        if (tf4_2 != null)
            mPaint2.setTypeface(tf4_2);
        if (tf4 != null)
            mStkPaint.setTypeface(tf4);
        if (tf4_2 != null)
            mStkPaint2.setTypeface(tf4_2);

        mPaint.setColor(NameTextColor1);
        mPaint2.setColor(NameTextColor2);

        // 軸描画用設定
        Paint axisPaint = new Paint();
        axisPaint.setStrokeWidth(2);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(Color.BLACK);

        // 名前朱肉枠設定
        Paint OnePointPaint = new Paint();
        OnePointPaint.setStrokeWidth(2);
        OnePointPaint.setStyle(Paint.Style.STROKE);
        OnePointPaint.setColor(Color.RED);

        // 名前 マージン and width
        double nameFraction = mNameHeight * 0.02;
        double nameTextWidth = mNameWidth - (nameFraction * 2);
        mTextSize = (int) nameTextWidth;
        mTextSize2 = (int) nameTextWidth;

        double Ystep = 0.92;

        // Height available for the text below the one point image
        double nameAreaHeight1 = (int) ((mNameHeight - 270) * Ystep);
        double nameAreaHeight2 = (int) ((mNameHeight - 270) * Ystep);

        // Shrink the text size until the whole name fits
        while (nameAreaHeight1 < (mTextSize * nametextlen1)) {
            mTextSize--;
        }
        while (nameAreaHeight2 < (mTextSize2 * nametextlen2)) {
            mTextSize2--;
        }
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        double x = ((nameTextWidth) - mTextSize) / (double) 2;
        double x_2;

        double recy = 80;
        // The frame bottom is 80 + 945 = 1025, inside the 1076 sheet height.
        double recHeight = mNameHeight + 80;
        // 95 is the frame top of 80 plus 15.
        double OnePointYStart = 95;

        // #1 frames and #2 frames to draw
        int paintnum;
        int paintnum2 = 2;
        // With two names, two #1 frames are followed by two #2 frames. Otherwise four #1 frames
        // fill the row and the #2 loop does not run.
        if (NameSealNum == 2) {
            paintnum = 2;
        } else {
            paintnum = 4;
            paintnum2 = 0;
        }

        double recx = 70;
        // 97 is the first frame's left edge of 70 plus 27. Each later point image keeps that 27 px
        // offset.
        double OnePointXStart = 97;

        // #1 frames
        for (int t = 0; t < paintnum; t++) {
            double recWidth = mNameWidth + recx;

            // frameの枠の描画
            canvas2.drawRect((float) recx, (float) recy, (float) recWidth, (float) recHeight, axisPaint);

            // 背景画像・色 #1
            if (mBackgroundBmp != null) {
                // The resized background is cut to 319x945 from its top-left corner.
                // Bitmap.createBitmap throws if that area exceeds the resized image.
                canvas2.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth), 0, 0, mNameWidth, mNameHeight, null, true), (float) recx, (float) recy, axisPaint);
            } else {
                Paint myPaint = new Paint();
                myPaint.setColor(mNameBackgroundColor1);
                myPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) recx, (float) recy, (float) recWidth, (float) recHeight, myPaint);
            }

            // 点描画用
            if (mRisizeOnePointBmp != null)
                canvas2.drawBitmap(mRisizeOnePointBmp, (float) OnePointXStart, (float) OnePointYStart, axisPaint);

            // text area inside the frame
            double xstart = recx + nameFraction;
            double xend = recWidth - nameFraction;
            // The top 270 px of each frame belong to the point image, drawn from y 95 to 365. The
            // text area starts at 368.9, so the white fill never covers the image.
            double ystart = recy + nameFraction + 270;
            double yend = recHeight - nameFraction;

            if (fillFlag) {
                Paint myPaint = new Paint();
                myPaint.setColor(Color.WHITE);
                myPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) xstart, (float) ystart, (float) xend, (float) yend, myPaint);
            }

            if (strokeFlag) {
                canvas2.drawRect((float) xstart, (float) ystart, (float) xend, (float) yend, axisPaint);
            }

            for (int i = 0; i < nametextlen1; i++) {
                String str_draw_mes = getOneMessage(mNameText1, i);
                int width = getTextWidth(mPaint, str_draw_mes);
                getTextHeight(mPaint);

                // Centres each character across the 281.2 px text width.
                x = ((nameTextWidth) - width) / (double) 2;
                // Each character's baseline sits one text size below the previous one, lifted 5
                // px.
                int yyofs = (int) (ystart + mTextSize * (i + 1)) - 5;
                if (mNameAlignmentSetting1 == 0)
                    yyofs = (int) (yyofs + (nameAreaHeight1 / 2.0 - (double) mTextSize * nametextlen1 / 2.0));

                if (str_draw_mes.equals("ー")) {
                    mRotateFlag = true;
                    Rect r = new Rect();
                    canvas2.save();  // save original
                    // 縦書きの時でも"ー"を90度傾ける
                    canvas2.rotate(mRotate, (int) (xstart + x) + r.exactCenterX(), yyofs + r.exactCenterY());
                    canvas2.translate(-mTextSize + (mTextSize / 12), -mTextSize / 12);
                }

                // 縁取り用
                if (mNameText1StrokeSize > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // Integer division, so a larger stroke setting gives a thinner outline: 207 /
                    // 15 = 13 px. The > 0 check keeps this from dividing by zero.
                    mStkPaint.setStrokeWidth(mTextSize / mNameText1StrokeSize);
                    mStkPaint.setColor(mNameText1StrokeColor);
                    // The outline is drawn before the fill, so the fill covers the inner half of
                    // the stroke and only the outer edge stays visible.
                    canvas2.drawText(str_draw_mes, (float) (xstart + x), yyofs, mStkPaint);
                }
                // 文字内部
                canvas2.drawText(str_draw_mes, (float) (xstart + x), yyofs, mPaint);

                // restore original
                if (mRotateFlag) {
                    canvas2.restore();
                    mRotateFlag = false;
                }
            }

            // Frames are 319 wide with 50 px gaps, starting at x = 70: 70, 439, 808, 1177. The
            // last ends at 1496, inside the 1568 sheet. The #2 loop carries recx on, so its frames
            // follow the #1 frames.
            recx = recWidth + 50;
            OnePointXStart = recx + 27;
        }

        // #2 frames
        for (int t = 0; t < paintnum2; t++) {
            double recWidth = mNameWidth + recx;

            // frameの枠の描画
            canvas2.drawRect((float) recx, (float) recy, (float) recWidth, (float) recHeight, axisPaint);

            // 背景画像・色 #2
            if (mBackgroundBmp2 != null) {
                canvas2.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth), 0, 0, mNameWidth, mNameHeight, null, true), (float) recx, (float) recy, axisPaint);
            } else {
                Paint myPaint = new Paint();
                myPaint.setColor(mNameBackgroundColor2);
                myPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) recx, (float) recy, (float) recWidth, (float) recHeight, myPaint);
            }

            // 点描画用
            if (mRisizeOnePointBmp2 != null)
                canvas2.drawBitmap(mRisizeOnePointBmp2, (float) OnePointXStart, (float) OnePointYStart, axisPaint);

            // text area inside the frame
            double xstart = recx + nameFraction;
            double xend = recWidth - nameFraction;
            double ystart = recy + nameFraction + 270;
            double yend = recHeight - nameFraction;

            if (fillFlag) {
                Paint myPaint = new Paint();
                myPaint.setColor(Color.WHITE);
                myPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) xstart, (float) ystart, (float) xend, (float) yend, myPaint);
            }

            if (strokeFlag) {
                canvas2.drawRect((float) xstart, (float) ystart, (float) xend, (float) yend, axisPaint);
            }

            for (int i = 0; i < nametextlen2; i++) {
                // 文字長さ計算
                String str_draw_mes = getOneMessage(mNameText2, i);
                int width = getTextWidth(mPaint2, str_draw_mes);
                getTextHeight(mPaint2);

                x_2 = ((nameTextWidth) - width) / (double) 2;
                int yyofs = (int) (mTextSize2 * (i + 1) + ystart) - 5;
                if (mNameAlignmentSetting2 == 0)
                    yyofs = (int) (yyofs + (nameAreaHeight2 / 2.0 - (double) nametextlen2 * mTextSize2 / 2.0));

                if (str_draw_mes.equals("ー")) {
                    mRotateFlag = true;
                    Rect r = new Rect();
                    canvas2.save();  // save original
                    // 縦書きの時でも"ー"を90度傾ける
                    canvas2.rotate(mRotate, (int) (xstart + x) + r.exactCenterX(), yyofs + r.exactCenterY());
                    canvas2.translate(-mTextSize2 + (mTextSize2 / 12), -mTextSize2 / 12);
                }

                // 文字の縁取り用
                if (mNameText2StrokeSize > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / mNameText2StrokeSize);
                    mStkPaint2.setColor(mNameText2StrokeColor);
                    canvas2.drawText(str_draw_mes, (float) (xstart + x_2), yyofs, mStkPaint2);
                }

                // 文字の内部
                canvas2.drawText(str_draw_mes, (float) (xstart + x_2), yyofs, mPaint2);

                // restore original
                if (mRotateFlag) {
                    canvas2.restore();
                    mRotateFlag = false;
                }
            }

            recx = recWidth + 50;
            OnePointXStart = recx + 27;
        }

        // rotate bitmap
        Bitmap ret;
        {
            // copy 270 degree rotate to bitmap
            Matrix matrix = new Matrix();
            matrix.postRotate(270);
            ret = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
        }

        return ret;
    }
}
