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

/**
 * Builds the preview bitmap of a sheet of name seal plates and receives save-completion callbacks
 * from SaveSealSheetTask.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private MyApplication mMyApp;

    private Bitmap mBackgroundBmp, mBackgroundBmp2; //背景画像
    private Bitmap mOnePointBmp, mOnePointBmp2; //一押しロゴ
    private Bitmap BmpBackgroundCanvas;

    private int NameSealNum;

    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;

    private int mNameWidth;
    private int mNameHeight;
    private int mTextSize = 95, mTextSize2 = 95;

    private Paint mPaint, mPaint2;
    private Paint mStkPaint, mStkPaint2;

    private Bitmap mRisizeOnePointBmp,mRisizeOnePointBmp2;
    private boolean mRotateFlag = false;
    private int mRotate = 90;

    // プレビュー画像作成（16サイズ、印面を横に並べて270度回転）
    private Bitmap create_preview_size_16(boolean border,boolean fill) {
        // Plates are laid out side by side on a landscape canvas, and the whole sheet is rotated
        // 270 degrees at the end.
        Bitmap resizedOnePointBmp, resizedOnePointBmp2;
        int x, y;

        /* 背景(ベース) */
        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1076;

        mNameWidth = 236;
        mNameHeight = 945;

        // 表示用テキストのセット
        String name = "";
        String name2 = "";
        int textColor1 = 0;
        int textColor2 = 0;
        int strCount1 = 0;
        int strCount2 = 0;
        int bgColor1 = 0;
        int bgColor2 = 0;
        int[] selectedAlignment = {0, 0};
        int[] selectedStrokeSize = {15, 15};
        int strokeColor1 = -1;
        int strokeColor2 = -1;

        // With two names the sheet holds 3 plates of the first name and 2 of the second; otherwise
        // it holds 5 plates of the first. A null name leaves its count at 0, so no characters are
        // drawn and getOneMessage is never called with it.
        if (NameSealNum == 2) {
            name = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);
            bgColor1 = mMyApp.getNameBackgroundColor(0);
            bgColor2 = mMyApp.getNameBackgroundColor(1);
            textColor1 = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            if (name != null) {
                strCount1 += name.length();
            }
            if (name2 != null) {
                strCount2 += name2.length();
            }
            selectedAlignment[0] = mMyApp.getNameAlignmentSetting(0);
            selectedAlignment[1] = mMyApp.getNameAlignmentSetting(1);
            selectedStrokeSize[0] = mMyApp.getNameStrokeSize(0);
            selectedStrokeSize[1] = mMyApp.getNameStrokeSize(1);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
        } else {
            name = mMyApp.getNameText(0);
            bgColor1 = mMyApp.getNameBackgroundColor(0);
            textColor1 = mMyApp.getNameTextColor(0);
            if (name != null) {
                strCount1 += name.length();
            }
            selectedAlignment[0] = mMyApp.getNameAlignmentSetting(0);
            selectedStrokeSize[0] = mMyApp.getNameStrokeSize(0);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
        }

        // Each call replaces the shared canvas bitmap; the returned image is a rotated copy of it.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        // 一押しロゴを縮小しておく
        if (mOnePointBmp != null) {
            // The 210 here matches the 210 reserved above each text area.
            resizedOnePointBmp = resizeBitmap(mOnePointBmp, 210);
            mRisizeOnePointBmp = resizedOnePointBmp;
            x = (210 - resizedOnePointBmp.getWidth()) / 2;
            y = (210 - resizedOnePointBmp.getHeight()) / 2;
        }
        if (mOnePointBmp2 != null) {
            resizedOnePointBmp2 = resizeBitmap(mOnePointBmp2, 210);
            mRisizeOnePointBmp2 = resizedOnePointBmp2;
            x = (210 - resizedOnePointBmp2.getWidth()) / 2;
            y = (210 - resizedOnePointBmp2.getHeight()) / 2;
        }


        Typeface mainFont = mMyApp.getNameTypeface(0);
        Typeface subFont = mMyApp.getNameTypeface(1);
        if(mainFont != null) mPaint.setTypeface(mainFont);
        if(subFont != null) mPaint2.setTypeface(subFont);
        if(mainFont != null) mStkPaint.setTypeface(mainFont);
        if(subFont != null) mStkPaint2.setTypeface(subFont);

        // 文字色反映
        mPaint.setColor(textColor1);
        mPaint2.setColor(textColor2);

        Paint borderPaint = new Paint();
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        Paint dottedLineRight = new Paint();
        dottedLineRight.setStrokeWidth(2);
        dottedLineRight.setStyle(Paint.Style.STROKE);
        dottedLineRight.setColor(Color.RED);

        /* 枠上から枠内へのマージン */
        double marginY = mNameHeight * 0.02;
        // Both margins derive from the plate height: 945 × 0.02 = 18.9. That gives a text width of
        // 236 − 37.8 = 198.2, so the starting text size is 198.
        double marginX = mNameHeight * 0.02;

        // 文字領域の幅
        double textAreaWidth = mNameWidth - marginX * 2;
        mTextSize = (int) textAreaWidth;
        mTextSize2 = (int) textAreaWidth;

        // せめ方=用紙高さ×せめる率
        double strSizeLimit1 = (int) ((mNameHeight - 210) * 0.93);
        double strSizeLimit2 = (int) ((mNameHeight - 210) * 0.93);

        // 文字数が収まるまで文字サイズを小さくする
        while (strSizeLimit1 < (mTextSize * strCount1)) mTextSize--;
        while (strSizeLimit2 < (mTextSize2 * strCount2)) mTextSize2--;
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        int left = 90;
        int top = 65;
        int bottom = mNameHeight + top;

        int onePointTop = 80;
        int tempLeft2 = 105;

        // 1つ目の名前の印面数と2つ目の名前の印面数
        int plateCount;
        // Plate count for the second loop; 0 skips it when only one name is shown.
        int flag = 2;
        if (NameSealNum == 2) {
            plateCount = 3;
        } else {
            plateCount = 5;
            flag = 0;
        }

        // Plates are 236 wide with a 50 gap, so the left edges run 90, 376, 662, 948, 1234, and
        // the fifth plate ends at 1470, inside the 1568 width.
        for (int i = 0; i < plateCount; i++) {
            int right = left + mNameWidth;
            // plate
            canvas.drawRect(left, top, right, bottom, borderPaint);
            if (mBackgroundBmp != null) {
                // The crop at (0,0) needs the resized background to be at least 236 × 945, or
                // createBitmap throws.
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth),0,0,mNameWidth,mNameHeight,null,true), left, top, borderPaint);
            } else {
                Paint boxFillPaint = new Paint();
                boxFillPaint.setColor(bgColor1);
                boxFillPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, boxFillPaint);
            }
            // onepoint_mark
            if (mRisizeOnePointBmp != null) {
                canvas.drawBitmap(mRisizeOnePointBmp, tempLeft2, onePointTop, borderPaint);
            }
            // The text area starts 210 below the inner margin, at 65 + 18.9 + 210 = 293.9. A logo
            // no taller than 210 drawn at 80 ends by 290, so the white fill does not cover it.
            double mLeft = left + marginX, mTop = top + marginY + 210, mRight = right - marginX, mBottom = bottom - marginY;

            //枠内
            if (fill) {
                Paint boxFillPaint = new Paint();
                boxFillPaint.setColor(0xFFFFFFFF);
                boxFillPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) mLeft, (float) mTop, (float) mRight, (float) mBottom, boxFillPaint);
            }
            //枠線
            if (border) {
                canvas.drawRect((float) mLeft, (float) mTop, (float) mRight, (float) mBottom, borderPaint);
            }

            // テキスト描画（1文字ずつ縦に並べる）
            for (int pos = 0; pos < strCount1; ++pos) {
                String chara = getOneMessage(name, pos);
                int width = getTextWidth(mPaint, chara);
                getTextHeight(mPaint);
                // 1文字分の幅を計算
                double charMarginX = (textAreaWidth - width) / 2.0;

                // TEXT:上寄せ
                int yPos = (int) (mTop + mTextSize * (pos + 1)) - 5;
                // TEXT:中央寄せ
                if (selectedAlignment[0] == 0) {
                    double space = (double) mTextSize * strCount1;
                    // Centring shifts the column by half the unused height. For example, 4
                    // characters at 170 use 680 of 683, a shift of 1.5, which the int compound
                    // assignment truncates to 1.
                    yPos += (strSizeLimit1 / 2.0) - space / 2.0;
                }

                // 長音記号は回転して描画する
                if (chara.equals("\u30fc")) {//ー全角横線
                    mRotateFlag = true;
                    Rect charaRect = new Rect();
                    // The save is paired with the restore after drawing, so the rotation applies
                    // only to this character. The empty Rect has a zero centre, so the pivot is
                    // the character's drawing origin, and the translate after the rotate moves in
                    // the rotated frame.
                    canvas.save();
                    canvas.rotate(mRotate, (int) (mLeft + charMarginX) + charaRect.exactCenterX(), yPos + charaRect.exactCenterY());
                    canvas.translate(-(mTextSize) + (mTextSize) / 12, -(mTextSize) / 12);
                }

                float mLeftX = (float) (mLeft + charMarginX);

                if (selectedStrokeSize[0] > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // Integer division, so 170 / 15 gives a stroke width of 11. The outline is
                    // drawn first so the fill text covers its inner half.
                    mStkPaint.setStrokeWidth(mTextSize / selectedStrokeSize[0]);
                    mStkPaint.setColor(strokeColor1);
                    canvas.drawText(chara,
                            mLeftX,
                            yPos,
                            mStkPaint);
                }
                canvas.drawText(chara,
                        mLeftX,
                        yPos,
                        mPaint);

                // 回転復帰
                if (mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }
            // Keeps the logo 15 pixels inside the next plate's left edge, matching the starting
            // values 90 and 105.
            left = right + 50;
            tempLeft2 = left + 15;
        }



        // Starts from the left edge where the first loop stopped, so second-name plates follow the
        // first-name plates.
        for (int i2 = 0; i2 < flag; i2++) {
            int right = left + mNameWidth;
            // plate
            canvas.drawRect(left, top, right, bottom, borderPaint);
            if (mBackgroundBmp2 != null) {
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth),0,0,mNameWidth,mNameHeight,null,true), left, top, borderPaint);
            } else {
                Paint boxFillPaint = new Paint();
                boxFillPaint.setColor(bgColor2);
                boxFillPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, boxFillPaint);
            }
            // onepoint_mark
            if (mRisizeOnePointBmp2 != null) {
                canvas.drawBitmap(mRisizeOnePointBmp2, tempLeft2, onePointTop, borderPaint);
            }
            double mLeft = left + marginX, mTop = top + marginY + 210, mRight = right - marginX, mBottom = bottom - marginY;

            //枠内
            if (fill) {
                Paint boxFillPaint = new Paint();
                boxFillPaint.setColor(0xFFFFFFFF);
                boxFillPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) mLeft, (float) mTop, (float) mRight, (float) mBottom, boxFillPaint);
            }
            //枠線
            if (border) {
                canvas.drawRect((float) mLeft, (float) mTop, (float) mRight, (float) mBottom, borderPaint);
            }

            // テキスト描画（1文字ずつ縦に並べる）
            for (int pos = 0; pos < strCount2; ++pos) {
                String chara2 = getOneMessage(name2, pos);
                int x2 = getTextWidth(mPaint2, chara2);
                getTextHeight(mPaint2);
                // 1文字分の幅を計算
                double charMarginX2 = (textAreaWidth - x2) / 2.0;

                // TEXT:上寄せ
                int yPos2 = (int) (mTextSize2 * (pos + 1) + mTop) - 5;
                // TEXT:中央寄せ
                if (selectedAlignment[1] == 0) {
                    double space = (double) strCount2 * mTextSize2;
                    yPos2 += (strSizeLimit2 / 2.0) - space / 2.0;
                }

                // 長音記号は回転して描画する
                if (chara2.equals("\u30fc")) {//ー全角横線
                    mRotateFlag = true;
                    Rect charaRect = new Rect();
                    canvas.save();
                    canvas.rotate(mRotate, (int) (mLeft + charMarginX2) + charaRect.exactCenterX(), yPos2 + charaRect.exactCenterY());
                    canvas.translate(-(mTextSize2) + (mTextSize2) / 12, -(mTextSize2) / 12);
                }

                float mLeftX1 = (float) (mLeft + charMarginX2);

                if (selectedStrokeSize[1] > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / selectedStrokeSize[1]);
                    mStkPaint2.setColor(strokeColor2);
                    canvas.drawText(chara2,
                            mLeftX1,
                            yPos2,
                            mStkPaint2);
                }
                canvas.drawText(chara2,
                        mLeftX1,
                        yPos2,
                        mPaint2);
                // 回転復帰
                if (mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }

            }
            left = right + 50;
            tempLeft2 = left + 15;
        }

        float angle = 270.0f;
        Matrix mat = new Matrix();
        mat.postRotate(angle);

        // The matrix rotation swaps the dimensions, so the returned bitmap is 1076 wide and 1568
        // tall.
        Bitmap imgResult = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, mat, true);

        return imgResult;
    }

}
