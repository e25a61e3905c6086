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

    private int mNameWidth;
    private int mNameHeight;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private Bitmap mOnePointBmp;
    private Bitmap mRisizeOnePointBmp;
    private Bitmap mOnePointBmp2;
    private Bitmap mRisizeOnePointBmp2;
    private Bitmap mOnePointBmp3;
    private Bitmap mRisizeOnePointBmp3;

    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSize3 = 95;
    private Paint mPaint;
    private Paint mPaint2;
    private Paint mPaint3;
    private Paint mStkPaint;
    private Paint mStkPaint2;
    private Paint mStkPaint3;

    /**
     * True only while a rotated glyph's canvas save is open.
     */
    private boolean mRotateFlag = false;
    private int mRotate = 90;
    
    private MyApplication mMyApp;
    
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mBackgroundBmp3;

    private Bitmap BmpBackgroundCanvas;
    private int NameSealNum;

    /**
     * Draws the six name panels on a white 2128 x 1568 canvas and returns it rotated. border
     * outlines each text area, and bolung fills it with white. Also stores the canvas in
     * BmpBackgroundCanvas and the resized one-point images in their fields.
     */
    private Bitmap create_preview_size_28(boolean border, boolean bolung) {

        String nameMsg = "";
        String nameMsg2 = "";
        String nameMsg3 = "";

        int backgroundColor = 0;
        int backgroundColor2 = 0;
        int backgroundColor3 = 0;

        int textColor3 = 0;
        int textColor2 = 0;
        int textColor = 0;

        int textLength = 0;
        int textLength2 = 0;
        int textLength3 = 0;

        // Panel and sheet sizes in px are reset on every call; the layout figures below derive
        // from them.
        mNameWidth = 295;
        mNameHeight = 1358;
        BmpBackgroundPatternWidth = 2128;
        BmpBackgroundPatternHeight = 1568;

        int AlignmentSetting = 0;
        int AlignmentSetting2 = 0;
        int AlignmentSetting3 = 0;

        int StrokeSize = 15;
        int StrokeSize2 = 15;
        int StrokeSize3 = 15;

        int StrokeColor = Color.WHITE;
        int StrokeColor2 = Color.WHITE;
        int StrokeColor3 = Color.WHITE;

        // Any value other than 2 or 3 takes the single-name path.
        if(NameSealNum == 2) {
            nameMsg = mMyApp.getNameText(0);
            nameMsg2 = mMyApp.getNameText(1);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            backgroundColor2 = mMyApp.getNameBackgroundColor(1);
            textColor = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            // A null name keeps its length at 0, so its panels get background and image but no
            // characters.
            if(nameMsg != null)
                textLength = nameMsg.length();
            if(nameMsg2 != null)
                textLength2 = nameMsg2.length();
            AlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            AlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            StrokeSize = mMyApp.getNameStrokeSize(0);
            StrokeSize2 = mMyApp.getNameStrokeSize(1);
            StrokeColor = mMyApp.getNameStrokeColor(0);
            StrokeColor2 = mMyApp.getNameStrokeColor(1);

        } else if(NameSealNum == 3){
            nameMsg = mMyApp.getNameText(0);
            nameMsg2 = mMyApp.getNameText(1);
            nameMsg3 = mMyApp.getNameText(2);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            backgroundColor2 = mMyApp.getNameBackgroundColor(1);
            backgroundColor3 = mMyApp.getNameBackgroundColor(2);
            textColor = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            textColor3 = mMyApp.getNameTextColor(2);
            if(nameMsg != null)
                textLength = nameMsg.length();
            if(nameMsg2 != null)
                textLength2 = nameMsg2.length();
            if (nameMsg3 != null)
                textLength3 = nameMsg3.length();
            AlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            AlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            AlignmentSetting3 = mMyApp.getNameAlignmentSetting(2);
            StrokeSize = mMyApp.getNameStrokeSize(0);
            StrokeSize2 = mMyApp.getNameStrokeSize(1);
            StrokeSize3 = mMyApp.getNameStrokeSize(2);
            StrokeColor = mMyApp.getNameStrokeColor(0);
            StrokeColor2 = mMyApp.getNameStrokeColor(1);
            StrokeColor3 = mMyApp.getNameStrokeColor(2);
        } else {
            nameMsg = mMyApp.getNameText(0);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            textColor = mMyApp.getNameTextColor(0);
            if(nameMsg != null)
                textLength = nameMsg.length();
            AlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            StrokeSize = mMyApp.getNameStrokeSize(0);
            StrokeColor = mMyApp.getNameStrokeColor(0);
        }

        BmpBackgroundCanvas =
                Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);

        canvas.drawColor(Color.WHITE) ;

        // 上のワンポイント画像計算
        if (mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, 270);
            int mOnePointTop = (270 - mRisizeOnePointBmp.getWidth()) / 2;
            int mOnePointLeft = (270 - mRisizeOnePointBmp.getHeight()) / 2;
        }
        if(mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, 270);
            int mOnePointTop2 = (270 - mRisizeOnePointBmp2.getWidth()) / 2;
            int mOnePointLeft2 = (270 - mRisizeOnePointBmp2.getHeight()) / 2;
        }
        if(mOnePointBmp3 != null) {
            mRisizeOnePointBmp3 = resizeBitmap(mOnePointBmp3, 270);
        }

        // フォント
        Typeface rb = mMyApp.getNameTypeface(0);
        Typeface rb2 = mMyApp.getNameTypeface(1);
        Typeface rb3 = mMyApp.getNameTypeface(2);

        if (rb != null) {
            mPaint.setTypeface(rb);
        }
        if (rb2 != null) {
            mPaint2.setTypeface(rb2);
        }
        if(rb3 != null){
            mPaint3.setTypeface(rb3);
        }
        if (rb != null) {
            mStkPaint.setTypeface(rb);
        }
        if (rb2 != null) {
            mStkPaint2.setTypeface(rb2);
        }
        if(rb3 != null){
            mStkPaint3.setTypeface(rb3);
        }
        // 名前の色
        mPaint.setColor(textColor);
        mPaint2.setColor(textColor2);
        mPaint3.setColor(textColor3);

        Paint gPaint = new Paint();
        gPaint.setStrokeWidth(2);
        gPaint.setStyle(Paint.Style.STROKE);
        gPaint.setColor(Color.BLACK);

        Paint rPaint = new Paint();
        rPaint.setStrokeWidth(2);
        rPaint.setStyle(Paint.Style.STROKE);
        rPaint.setColor(Color.RED);

        float top;
        float right;
        float bottom;
        float left;

        double viewLeft;
        double viewBottom;
        double viewRight;
        double viewTop;

        // 枠の内側の余白
        double diff = mNameHeight * 0.02;

        // 余白を除いた名前の幅
        double nameInnerWidth = mNameWidth - (diff * 2);

        // Each size starts at the inner width truncated to an int: 295 - 2 * 27.16 = 240.68, so
        // 240.
        mTextSize = (int) nameInnerWidth;
        mTextSize2 = (int) nameInnerWidth;
        mTextSize3 = (int) nameInnerWidth;

        // ワンポイント画像の下から名前枠の下端までの高さ
        double ankenheight = mNameHeight - 270;

        // 1088 * 0.93 = 1011.84, truncated to 1011: the most vertical space one column of
        // characters may take.
        double maxTextHeight = (int) (((ankenheight) * 0.93));
        double maxTextHeight2 = (int) (((ankenheight) * 0.93));
        double maxTextHeight3 = (int) (((ankenheight) * 0.93));
        
        // Shrinks the size one step at a time until the column fits. From 240 with a limit of
        // 1011, four characters stay at 240 (960) and five drop to 202 (1010). It stops at 0 at
        // the latest, since 0 * length never exceeds the limit; with no text it does not run.
        while (maxTextHeight < mTextSize * textLength) {
            --mTextSize;
        }
        while (maxTextHeight2 < mTextSize2 * textLength2) {
            --mTextSize2;
        }
        while (maxTextHeight3 < mTextSize3 * textLength3) {
            --mTextSize3;
        }

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);

        // Every layout fills six panels: one name six times, two names three each, or three names
        // two each.
        int nameNumCount1 = 6;
        int nameNumCount2 = 0;
        int nameNumCount3 = 0;
        if (NameSealNum == 2) {
        	nameNumCount1 = 3;
        	nameNumCount2 = 3;
        	nameNumCount3 = 0;
        } else if (NameSealNum == 3) {
        	nameNumCount1 = 2;
        	nameNumCount2 = 2;
        	nameNumCount3 = 2;
        }

        // Every panel spans y 110 to cc = 1468. dd is the panel's left edge, starting at 100 and
        // stepping 295 + 30 = 325. It carries across all three loops, so the six panels sit side
        // by side whatever name they show; the last ends at 100 + 5 * 325 + 295 = 2020, inside the
        // 2128 canvas.
        double cc = 110 + mNameHeight;
        double dd = 100;
        // The text area starts below the 270 px kept for the one-point image plus the inner
        // margin: 110 + 27.16 + 270 = 407.16.
        double ff = 110 + diff + 270;
        // The one-point image goes 15 px right of the panel's left edge and 14 px below its top
        // (124). pointleft is later set to ee + 45, which is the next panel's dd + 15.
        double pointleft = 115;

        for(int ii=0; ii < nameNumCount1; ii++) {
            double ee = mNameWidth + dd;
            top = (float) 110;
            right = (float) (ee);
            bottom = (float) (cc);
            left = (float) (dd);

            canvas.drawRect(left, top, right, bottom, gPaint);

            if (mBackgroundBmp != null) {
                // Crops the resized background to exactly one panel. Bitmap.createBitmap throws if
                // the resized bitmap is narrower than 295 or shorter than 1358.
                Bitmap background = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth), 0,0, mNameWidth, mNameHeight,null, true) ;
                canvas.drawBitmap(background, left, top, gPaint);
            }else {// 色をつける
                Paint p = new Paint();
                p.setColor(backgroundColor);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, p);
            }

            if (mRisizeOnePointBmp != null) {
                canvas.drawBitmap(mRisizeOnePointBmp, (float) pointleft, (float) 124, gPaint);
            }

            viewLeft = dd + diff;
            viewRight = ee - diff;
            viewTop = ff;
            viewBottom = cc - diff;
            // Paints the text area white over the background, from ff down to cc - diff.
            if(bolung == true) {
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)viewLeft, (float)viewTop, (float)viewRight, (float)viewBottom, p);
            }
            if(border == true) {
                //枠
                canvas.drawRect((float) viewLeft, (float) viewTop, (float) viewRight, (float) viewBottom, gPaint);
            }

            for(int j=0; j < textLength; j++){
                String msg = getOneMessage(nameMsg,j);
                int cx = getTextWidth(mPaint, msg);
                getTextHeight(mPaint);
                // Centres the glyph within the inner width; viewLeft adds the panel's offset.
                double x = (nameInnerWidth - cx) / 2.0;
                // Each character sits on its own line. The baseline of character j is ff + size *
                // (j + 1) - 5, so at size 240 the first baseline is at 642.
                int y = (int) (ff + (mTextSize * (j + 1))) - 5;

                if(AlignmentSetting == 0){
                    // Centring (setting 0) pushes the column down by half the unused height: four
                    // characters at 240 give 1011 / 2 - 960 / 2 = 25.5, truncated to 25. Any other
                    // setting leaves the column top-aligned.
                    y = (int) (y + ((maxTextHeight / 2) - (((double)textLength * mTextSize) / 2.0)));
                }

                // This one character is drawn rotated so it runs along the vertical column. Every
                // save here is matched by the restore below through mRotateFlag; losing either
                // would leave later characters and panels rotated.
                if(msg.equals("\u30fc")) {
                    mRotateFlag = true;
                    Rect r = new Rect();

                    canvas.save();
                    // r is an empty Rect, so both exactCenter calls return 0 and the pivot is the
                    // glyph's own drawing origin. The glyph is turned by mRotate degrees, then
                    // shifted back into its cell in the rotated frame; at size 240 that shift is
                    // (-220, -20).
                    canvas.rotate(mRotate, ((int) (viewLeft + x)) + r.exactCenterX(),
                            y + r.exactCenterY());
                    canvas.translate(-1 * mTextSize + (mTextSize / 12), -1 * (mTextSize / 12));
                }

                // The outline is drawn before the fill so the fill lies over the inner half of the
                // stroke. The > 0 check also guards the integer division; 240 / 15 gives a 16 px
                // stroke.
                if (StrokeSize > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / StrokeSize);
                    mStkPaint.setColor(StrokeColor);
                    canvas.drawText(msg, (float)(viewLeft + x), (float)(y), mStkPaint);
                }

                canvas.drawText(msg, (float) (viewLeft + x), (float) (y), mPaint);

                if(mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }
            dd = ee + 30;
            pointleft = ee + 45;
        }

        for (int jj=0; jj < nameNumCount2; jj++) {
            double ee = mNameWidth + dd;
            top = (float) 110;
            right = (float) (ee);
            bottom = (float) (cc);
            left = (float) (dd);

            canvas.drawRect(left, top, right, bottom, gPaint);
            if (mBackgroundBmp2 != null) {
                Bitmap background2 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth), 0,0, mNameWidth, mNameHeight, null, true) ;
                canvas.drawBitmap(background2, left, top, gPaint);
            }else {// 色をつける
                Paint p = new Paint();
                p.setColor(backgroundColor2);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, p);
            }

            if (mRisizeOnePointBmp2 != null) {
                canvas.drawBitmap(mRisizeOnePointBmp2, (float) pointleft, (float) 124, gPaint);
            }

            viewLeft = dd + diff;
            viewRight = ee - diff;
            viewTop = ff;
            viewBottom = cc - diff;

            if(bolung == true) {
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)viewLeft, (float)viewTop, (float)viewRight, (float)viewBottom, p);
            }
            if(border == true) {
                //枠
                canvas.drawRect((float) viewLeft, (float) viewTop, (float) viewRight, (float) viewBottom, gPaint);
            }

            for(int j=0; j < textLength2; j++){
                String msg2 = getOneMessage(nameMsg2,j);
                int cx2 = getTextWidth(mPaint2, msg2);
                getTextHeight(mPaint2);
                double x2 = (nameInnerWidth - cx2) / 2.0;
                int y2 = (int) (ff + (mTextSize2 * (j + 1))) - 5;

                if(AlignmentSetting2 == 0){
                    y2 = (int) (y2 + ((maxTextHeight2 / 2) - (((double)textLength2 * mTextSize2) / 2.0)));
                }

                if(msg2.equals("\u30fc")) {
                    mRotateFlag = true;
                    Rect r = new Rect();

                    canvas.save();
                    canvas.rotate(mRotate, ((int) (viewLeft + x2)) + r.exactCenterX(),
                            y2 + r.exactCenterY());
                    canvas.translate(-1 * mTextSize2 + (mTextSize2 / 12), -1 * (mTextSize2 / 12));
                }

                if (StrokeSize2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / StrokeSize2);
                    mStkPaint2.setColor(StrokeColor2);
                    canvas.drawText(msg2, (float)(viewLeft + x2), (float)(y2), mStkPaint2);
                }

                canvas.drawText(msg2, (float) (viewLeft + x2), (float) (y2), mPaint2);

                if(mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }

            }
            dd = ee + 30;
            pointleft = ee + 45;
        }

        for(int kk=0; kk < nameNumCount3; kk++) {
            double ee = mNameWidth + dd;
            top = (float) 110;
            right = (float) (ee);
            bottom = (float) (cc);
            left = (float) (dd);

            canvas.drawRect(left, top, right, bottom, gPaint);
            if (mBackgroundBmp3 != null) {
                Bitmap background3 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3, mNameWidth), 0,0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(background3, left, top, gPaint);
            }else {// 色をつける
                Paint p = new Paint();
                p.setColor(backgroundColor3);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, p);
            }

            if (mRisizeOnePointBmp3 != null) {
                canvas.drawBitmap(mRisizeOnePointBmp3, (float) pointleft, (float) 124, gPaint);
            }

            viewLeft = dd + diff;
            viewRight = ee - diff;
            viewTop = ff;
            viewBottom = cc - diff;
            if(bolung == true) {
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)viewLeft, (float)viewTop, (float)viewRight, (float)viewBottom, p);
            }
            if(border == true) {
                //枠
                canvas.drawRect((float) viewLeft, (float) viewTop, (float) viewRight, (float) viewBottom, gPaint);
            }

            for(int j=0; j < textLength3; j++){
                String msg3 = getOneMessage(nameMsg3,j);
                int cx3 = getTextWidth(mPaint3, msg3);
                getTextHeight(mPaint3);
                double x3 = (nameInnerWidth - cx3) / 2.0;
                int y3 = (int) (ff + (mTextSize3 * (j + 1))) - 5;

                if(AlignmentSetting3 == 0){
                    y3 = (int) (y3 + ((maxTextHeight3 / 2) - (((double)textLength3 * mTextSize3) / 2.0)));
                }

                if(msg3.equals("\u30fc")) {
                    mRotateFlag = true;
                    Rect r = new Rect();

                    canvas.save();
                    canvas.rotate(mRotate, ((int) (viewLeft + x3)) + r.exactCenterX(),
                            y3 + r.exactCenterY());
                    canvas.translate(-1 * mTextSize3 + (mTextSize3 / 12), -1 * (mTextSize3 / 12));
                }

                if (StrokeSize3 > 0) {
                    mStkPaint3.setStyle(Paint.Style.STROKE);
                    mStkPaint3.setStrokeWidth(mTextSize3 / StrokeSize3);
                    mStkPaint3.setColor(StrokeColor3);
                    canvas.drawText(msg3, (float)(viewLeft + x3), (float)(y3), mStkPaint3);
                }

                canvas.drawText(msg3, (float) (viewLeft + x3), (float) (y3), mPaint3);

                if(mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }

            }
            dd = ee + 30;
            pointleft = ee + 45;
        }

        // Rotating by 270 degrees returns the sheet 1568 wide and 2128 high.
        Matrix matrix = new Matrix();
        matrix.postRotate(270);
        Bitmap resizedBitmap2 = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return resizedBitmap2;
    }
}
