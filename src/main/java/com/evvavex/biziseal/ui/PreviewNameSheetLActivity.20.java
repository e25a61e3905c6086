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
 * Builds preview sheets of vertical name seals from the settings held in MyApplication.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity
    implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private Bitmap BmpBackgroundCanvas;
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mOnePointBmp;
    private Bitmap mOnePointBmp2;
    private Bitmap mRisizeOnePointBmp;
    private Bitmap mRisizeOnePointBmp2;
    private int mNameWidth;
    private int mNameHeight;
    private MyApplication mMyApp;
    private int NameSealNum;
    private Paint mPaint, mPaint2, mPaintLine2, mPaint2Line2;
    private Paint mStkPaint, mStkPaint2, mStkPaintLine2, mStkPaint2Line2;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSizeLine2 = 95;
    private int mTextSize2Line2 = 95;
    private boolean mRotateFlag = false;
    private int mRotate = 90;

    // 印影サイズ_17の作成 回転
    private Bitmap create_preview_size_17(boolean outlineFlag, boolean whiteFlag) {
        // Draws the size-17 sheet of vertical name seals. mMyApp and all eight text and stroke
        // paints must be set before this runs. outlineFlag draws a border around each text column,
        // and whiteFlag fills each column with white. Sizes are in bitmap pixels: the sheet is
        // 1568 x 1076 and each slot is 236 x 945.
        BmpBackgroundPatternWidth  = 1568;
        BmpBackgroundPatternHeight = 1076;
        mNameWidth = 236;
        mNameHeight = 945;
        String mfontNamePrecomposedAccents1_line2;
        String mfontNamePrecomposedAccents2_line2;
        String mfontNamePrecomposedAccents1;
        String mfontNamePrecomposedAccents2;
        int textLen1;
        int textLen2;
        int textLen1_line2;
        int textLen2_line2;
        int textColor1;
        int textColor2;
        int textColor1_line2;
        int textColor2_line2;
        int nyoiColor1;
        int nyoiColor2;
        int textAlign1;
        int textAlign2;
        int textAlign1_line2;
        int textAlign2_line2;
        int stroke1;
        int stroke2;
        int stroke1_line2;
        int stroke2_line2;
        int strokeColor1;
        int strokeColor2;
        int strokeColor1_line2;
        int strokeColor2_line2;
        if (NameSealNum == 2) {
            mfontNamePrecomposedAccents1 = mMyApp.getNameText(0);
            mfontNamePrecomposedAccents2 = mMyApp.getNameText(1);
            nyoiColor1 = mMyApp.getNameBackgroundColor(0);
            nyoiColor2 = mMyApp.getNameBackgroundColor(1);
            textColor1 = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            textLen1 = mfontNamePrecomposedAccents1 != null ? mfontNamePrecomposedAccents1.length() : 0;
            textLen2 = mfontNamePrecomposedAccents2 != null ? mfontNamePrecomposedAccents2.length() : 0;

            //２段目
            mfontNamePrecomposedAccents1_line2 = mMyApp.getNameTextLine2(0);
            mfontNamePrecomposedAccents2_line2 = mMyApp.getNameTextLine2(1);
            textColor1_line2 = mMyApp.getNameTextColorLine2(0);
            textColor2_line2 = mMyApp.getNameTextColorLine2(1);
            textLen1_line2 = mfontNamePrecomposedAccents1_line2 != null ? mfontNamePrecomposedAccents1_line2.length() : 0;
            textLen2_line2 = mfontNamePrecomposedAccents2_line2 != null ? mfontNamePrecomposedAccents2_line2.length() : 0;

            textAlign1 = mMyApp.getNameAlignmentSetting(0);
            textAlign2 = mMyApp.getNameAlignmentSetting(1);
            textAlign1_line2 = mMyApp.getNameAlignmentSettingLine2(0);
            textAlign2_line2 = mMyApp.getNameAlignmentSettingLine2(1);
            stroke1 = mMyApp.getNameStrokeSize(0);
            stroke2 = mMyApp.getNameStrokeSize(1);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
            stroke1_line2 = mMyApp.getNameStrokeSizeLine2(0);
            stroke2_line2 = mMyApp.getNameStrokeSizeLine2(1);
            strokeColor1_line2 = mMyApp.getNameStrokeColorLine2(0);
            strokeColor2_line2 = mMyApp.getNameStrokeColorLine2(1);
        } else {
            mfontNamePrecomposedAccents1 = mMyApp.getNameText(0);
            nyoiColor1 = mMyApp.getNameBackgroundColor(0);
            textColor1 = mMyApp.getNameTextColor(0);
            textLen1 = mfontNamePrecomposedAccents1 != null ? mfontNamePrecomposedAccents1.length() : 0;

            //２段目
            mfontNamePrecomposedAccents1_line2 = mMyApp.getNameTextLine2(0);
            textColor1_line2 = mMyApp.getNameTextColorLine2(0);
            textLen1_line2 = mfontNamePrecomposedAccents1_line2 != null ? mfontNamePrecomposedAccents1_line2.length() : 0;

            textAlign1 = mMyApp.getNameAlignmentSetting(0);
            textAlign1_line2 = mMyApp.getNameAlignmentSettingLine2(0);
            stroke1 = mMyApp.getNameStrokeSize(0);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
            stroke1_line2 = mMyApp.getNameStrokeSizeLine2(0);
            strokeColor1_line2 = mMyApp.getNameStrokeColorLine2(0);
            // With one name these second-person values are only placeholders. limitCount2 is set
            // to 0 below, so they are never drawn.
            mfontNamePrecomposedAccents2_line2 = "";
            stroke2 = 15;
            stroke2_line2 = 15;
            textLen2 = 0;
            textColor2_line2 = 0;
            nyoiColor2 = 0;
            textColor2 = 0;
            textAlign2_line2 = 0;
            strokeColor2_line2 = Color.WHITE;
            strokeColor2 = Color.WHITE;
            textLen2_line2 = 0;
            mfontNamePrecomposedAccents2 = "";
            textAlign2 = 0;
        }
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth,
            BmpBackgroundPatternHeight,
            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        // The white fill keeps the areas between and around the slots from being transparent.
        canvas.drawColor(Color.WHITE);

        // 背景一点
        if (mOnePointBmp != null) {
            // The one-point image is scaled to fit 210 pixels and later drawn at (npX, 80), inside
            // the reserved band at the top of each slot.
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, 210);
            int ipasteX = (210 - mRisizeOnePointBmp.getWidth()) / 2;
            int ipasteY = (210 - mRisizeOnePointBmp.getHeight()) / 2;
        }

        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, 210);
            int ipasteX = (210 - mRisizeOnePointBmp2.getWidth()) / 2;
            int ipasteY = (210 - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        // フォント＆カラー変更
        Typeface mTypeface = mMyApp.getNameTypeface(0);
        Typeface mTypeface2 = mMyApp.getNameTypeface(1);
        // A null typeface leaves the paint's previous typeface in place, because these paints are
        // fields reused across calls.
        if (mTypeface != null) {
                    mPaint.setTypeface( mTypeface );
        }
        if (mTypeface2 != null) {
                    mPaint2.setTypeface( mTypeface2 );
        }
        if (mTypeface != null) {
            mStkPaint.setTypeface( mTypeface );
        }
        if (mTypeface2 != null) {
            mStkPaint2.setTypeface( mTypeface2 );
        }
        mPaint.setColor( textColor1 );
        mPaint2.setColor( textColor2 );

        //２段目
        Typeface mTypeface_line2 = mMyApp.getNameTypefaceLine2(0);
        Typeface mTypeface2_line2 = mMyApp.getNameTypefaceLine2(1);
        if (mTypeface_line2 != null) {
            mPaintLine2.setTypeface( mTypeface_line2 );
        }
        if (mTypeface2_line2 != null) {
            mPaint2Line2.setTypeface( mTypeface2_line2 );
        }
        if (mTypeface != null) {
            mStkPaintLine2.setTypeface( mTypeface_line2 );
        }
        if (mTypeface2 != null) {
            mStkPaint2Line2.setTypeface( mTypeface2_line2 );
        }
        mPaintLine2.setColor( textColor1_line2);
        mPaint2Line2.setColor( textColor2_line2);

        // 印影の外枠
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);

        Paint paint1 = new Paint();
        paint1.setStrokeWidth(2);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(Color.RED);

        // フォントの初期化
        double limitGap = mNameHeight * 0.02;
        // Two text columns and three gaps share the slot width: (236 - 3 * 18.9) / 2 = 89.65, so
        // every text size starts at 89.
        double maxTextWidth = (mNameWidth - 3.0 * limitGap) / 2.0;
        int maxTextSize = (int) maxTextWidth;
        mTextSize = maxTextSize;
        mTextSize2 = maxTextSize;
        // The top 210 pixels of the slot are reserved for the one-point image. 93% of the
        // remaining 735 pixels gives a column height of 683.
        double mTextHeight = (int) ((mNameHeight - 210) * 0.93);
        double mTextHeight2 = (int) ((mNameHeight - 210) * 0.93);

        // フォント収まり処理
        while( mTextHeight < mTextSize * textLen1 ){
            mTextSize--;
        }

        // フォント収まり処理
        while( mTextHeight2 < mTextSize2 * textLen2 ){
            mTextSize2--;
        }

        // フォント変更
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        //２段目の初期化
        mTextSizeLine2 = maxTextSize;
        mTextSize2Line2 = maxTextSize;

        // フォント収まり処理
        while( mTextHeight < mTextSizeLine2 * textLen1_line2){
            mTextSizeLine2--;
        }

        // フォント収まり処理
        while( mTextHeight2 < mTextSize2Line2 * textLen2_line2){
            mTextSize2Line2--;
        }

        // フォント変更
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);

        double textOffsetLine2 = (maxTextWidth - mTextSizeLine2) / 2.0;
        double textOffset2Line2 = (maxTextWidth - mTextSize2Line2) / 2.0;
        // Bottom edge of every slot: 65 top margin + 945 = 1010.
        double rectY = mNameHeight + 65.0;

        // Five slots fit across the sheet. Each slot is 236 wide with a 50 gap, starting at 90, so
        // the left edges fall at 90, 376, 662, 948 and 1234. The last slot ends at 1470, inside
        // the 1568 width. With two names the first person gets three slots and the second gets
        // two; with one name all five slots show the first person.
        int limitCount;
        int limitCount2 = 2;
        if (NameSealNum == 2){
            limitCount = 3;
        } else {
            limitCount = 5;
            limitCount2 = 0;
        }

        double nX = 90.0;
        double npX = 105.0;
        for (int i = 0; i < limitCount; i++) {
            double rectX = mNameWidth + nX;
            float left = (float) nX;
            float top = (float) 65.0;
            float right = (float) rectX;
            float bottom = (float) rectY;
            canvas.drawRect(left, top, right, bottom, paint);

            if( mBackgroundBmp != null ){
                // The resized background is cropped from its top-left corner to 236 x 945.
                // Bitmap.createBitmap throws if the resized image is smaller than that.
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth), 0, 0,
                        mNameWidth, mNameHeight, null, true), left, top, paint);
            } else {
                Paint paint_rec1 = new Paint();
                paint_rec1.setColor( nyoiColor1 );
                paint_rec1.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, paint_rec1);
            }

            if (mRisizeOnePointBmp != null) {
                canvas.drawBitmap(mRisizeOnePointBmp, (float) npX, (float) 80.0, paint);
            }

            // 外枠の設定
            double countX = nX + limitGap;
            double countXEnd = countX + maxTextWidth;
            // Text starts below the one-point band: 65 + 18.9 + 210 = 293.9. The columns end 18.9
            // above the slot bottom, at 991.1.
            double sumCountY = 65.0 + limitGap + 210;
            double sumCountYEnd = rectY - limitGap;
            // 印影枠の背景
            if (whiteFlag) {
                Paint whitePaint = new Paint();
                whitePaint.setColor(Color.WHITE);
                whitePaint.setStyle(Paint.Style.FILL);
                float boxLeft = (float) countX;
                float boxTop = (float) sumCountY;
                float boxRight = (float) countXEnd;
                float boxBottom = (float) sumCountYEnd;
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, whitePaint);
                canvas.drawRect(boxLeft + 110.0F, boxTop, boxRight + 110.0F, boxBottom, whitePaint);
            }

            if (outlineFlag) {
                // 印影枠のライン
                float boxBottom = (float) sumCountYEnd;
                float boxLeft = (float) countX;
                float boxRight = (float) countXEnd;
                float boxTop = (float) sumCountY;
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, paint);
                // The second line's column is offset 110 to the right, spanning 128.9 to 218.55
                // inside the 236-wide slot.
                canvas.drawRect(boxLeft + 110.0F, boxTop, boxRight + 110.0F, boxBottom, paint);
            }

            // 文字認識～印字へ(右)
            int liner = 0;
            while (liner < textLen1) {
                String inTextOne = getOneMessage( mfontNamePrecomposedAccents1, liner);
                // 文字の横サイズ取得 ...センタリング
                int iTextOneWidth = getTextWidth( mPaint, inTextOne );
                getTextHeight( mPaint );
                double textOffset = (maxTextWidth - iTextOneWidth) / 2.0;
                int textSize = mTextSize;
                liner++;
                // drawText takes the baseline, so character n (counted from 1) sits at the bottom
                // of its n-th cell. With size 89 the first baseline is 293.9 + 89 - 5 = 377.
                int offset = (int) (textSize * liner + sumCountY) - 5;
                // 中央寄せ
                if (textAlign1 == 0) {
                    // Centering adds half of the unused height. Four characters at size 89 use 356
                    // of the 683 pixels, so every baseline moves down by 341.5 - 178 = 163.5.
                    offset = (int) (offset + (mTextHeight / 2.0 - (double) textLen1 * textSize / 2.0));
                }

                // The long vowel mark is turned 90 degrees so that it runs along the vertical
                // text. The Rect is empty, so the pivot is the draw point itself, and the
                // translate moves the turned glyph back into its cell.
                if( inTextOne.equals( "ー" ) ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    //経路の回転
                    canvas.rotate(mRotate, (int) (countX + textOffset) + bounds.exactCenterX(), offset + bounds.exactCenterY());
                    canvas.translate(-mTextSize + mTextSize / 12, -mTextSize / 12);
                }

                // A stroke value of 0 or less skips the outline pass, which also avoids a division
                // by zero. The value is a divisor: size 85 with stroke 15 gives an integer width
                // of 5.
                if (stroke1 > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / stroke1);
                    mStkPaint.setColor(strokeColor1);
                    // The outline is drawn before the fill, so the fill on the next line covers
                    // the inner half of the stroke.
                    canvas.drawText(inTextOne, (float) (countX + textOffset), offset, mStkPaint);
                }
                canvas.drawText(inTextOne, (float) (countX + textOffset), offset, mPaint);

                // The flag pairs each save with exactly one restore, so the rotation never carries
                // over to the next character.
                if( mRotateFlag ){
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            //２段目
            int liner2 = 0;
            while (liner2 < textLen1_line2) {
                String inTextOne = getOneMessage( mfontNamePrecomposedAccents1_line2, liner2);
                int iTextOneWidth = getTextWidth( mPaintLine2, inTextOne );
                getTextHeight( mPaintLine2 );
                textOffsetLine2 = (maxTextWidth - iTextOneWidth) / 2.0;
                int textSize = mTextSizeLine2;
                liner2++;
                int realPosX_line2 = (int) (textSize * liner2 + sumCountY) - 5;
                if (textAlign1_line2 == 0) {
                    realPosX_line2 = (int) (realPosX_line2 + (mTextHeight / 2.0 - (double) textLen1_line2 * textSize / 2.0));
                }

                if( inTextOne.equals( "ー" ) ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    //経路の回転
                    canvas.rotate(mRotate, (int) (countX + 110.0 + textOffsetLine2) + bounds.exactCenterX(), realPosX_line2 + bounds.exactCenterY());
                    canvas.translate(-mTextSizeLine2 + mTextSizeLine2 / 12, -mTextSizeLine2 / 12);
                }

                if( stroke1_line2 > 0 ) {
                    mStkPaintLine2.setStyle(Paint.Style.STROKE);
                    mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / stroke1_line2);
                    mStkPaintLine2.setColor(strokeColor1_line2);
                    canvas.drawText(inTextOne, (float) (countX + 110.0 + textOffset2Line2), realPosX_line2, mStkPaintLine2);
                }
                canvas.drawText(inTextOne, (float) (countX + 110.0 + textOffset2Line2), realPosX_line2, mPaintLine2);

                if( mRotateFlag ){
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            // The next slot starts 50 pixels after this one ends. npX keeps the one-point image 15
            // pixels inside the slot's left edge.
            nX = rectX + 50.0;
            npX = nX + 15.0;
        }

        // 2人目の印影
        int j = 0;
        while (j < limitCount2) {
            double rectX = mNameWidth + nX;
            float top = (float) 65.0;
            float left = (float) nX;
            float right = (float) rectX;
            float bottom = (float) rectY;
            canvas.drawRect(left, top, right, bottom, paint);

            if( mBackgroundBmp2 != null ){
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth), 0, 0,
                        mNameWidth, mNameHeight, null, true), left, top, paint);
            } else {
                Paint paint_rec2 = new Paint();
                paint_rec2.setColor( nyoiColor2 );
                paint_rec2.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, paint_rec2);
            }

            if( mRisizeOnePointBmp2 != null ) {
                canvas.drawBitmap(mRisizeOnePointBmp2, (float) npX, (float) 80.0, paint);
            }

            // 外枠の設定
            double countX2 = nX + limitGap;
            double countX2End = countX2 + maxTextWidth;
            double sumCountY = 210 + (65.0 + limitGap);
            double sumCountYEnd = rectY - limitGap;
            // 印影枠の背景
            if (whiteFlag) {
                Paint whitePaint = new Paint();
                whitePaint.setColor(Color.WHITE);
                whitePaint.setStyle(Paint.Style.FILL);
                float boxRight = (float) countX2End;
                float boxBottom = (float) sumCountYEnd;
                float boxLeft = (float) countX2;
                float boxTop = (float) sumCountY;
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, whitePaint);
                canvas.drawRect(boxLeft + 110.0F, boxTop, boxRight + 110.0F, boxBottom, whitePaint);
            }

            if (outlineFlag) {
                // 印影枠のライン
                float boxBottom = (float) sumCountYEnd;
                float boxLeft = (float) countX2;
                float boxTop = (float) sumCountY;
                float boxRight = (float) countX2End;
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, paint);
                canvas.drawRect(boxLeft + 110.0F, boxTop, boxRight + 110.0F, boxBottom, paint);
            }

            // 文字認識～印字へ(左)
            int liner = 0;
            while (liner < textLen2) {
                String inTextOne = getOneMessage( mfontNamePrecomposedAccents2, liner);
                // 文字の横サイズ取得 ...センタリング
                int iTextOneWidth = getTextWidth( mPaint2, inTextOne );
                getTextHeight( mPaint2 );
                double textOffset = (maxTextWidth - iTextOneWidth) / 2.0;
                int textSize = mTextSize2;
                liner++;
                // The second person's first line sits 10 pixels above its cell bottom, where the
                // other lines use 5.
                int offset = (int) (sumCountY + textSize * liner) - 10;
                // 中央寄せ
                if (textAlign2 == 0) {
                    offset = (int) (offset + (mTextHeight2 / 2.0 - (double) textLen2 * textSize / 2.0));
                }

                if( inTextOne.equals( "ー" ) ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    //経路の回転
                    canvas.rotate(mRotate, (int) (countX2 + textOffset) + bounds.exactCenterX(), offset + bounds.exactCenterY());
                    canvas.translate(-mTextSize2 + mTextSize2 / 12, -mTextSize2 / 12);
                }

                if( stroke2 > 0 ) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / stroke2);
                    mStkPaint2.setColor(strokeColor2);
                    canvas.drawText(inTextOne, (float) (countX2 + textOffset), offset, mStkPaint2);
                }
                canvas.drawText(inTextOne, (float) (textOffset + countX2), offset, mPaint2);

                if( mRotateFlag ) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            //２段目  ( 左 )
            int liner2 = 0;
            while (liner2 < textLen2_line2) {
                String inTextOne = getOneMessage( mfontNamePrecomposedAccents2_line2, liner2);
                int iTextOneWidth = getTextWidth( mPaint2Line2, inTextOne );
                getTextHeight( mPaint2Line2 );
                int textSize = mTextSize2Line2;
                liner2++;
                double textOffset = (maxTextWidth - iTextOneWidth) / 2.0;
                int realPosX_line2 = (int) (sumCountY + textSize * liner2) - 5;
                if (textAlign2_line2 == 0) {
                    realPosX_line2 = (int) (realPosX_line2 + (mTextHeight2 / 2.0 - (double) textLen2_line2 * textSize / 2.0));
                }

                if( inTextOne.equals( "ー" ) ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    //経路の回転
                    canvas.rotate(mRotate, (int) (countX2 + 110.0 + textOffsetLine2) + bounds.exactCenterX(), realPosX_line2 + bounds.exactCenterY());
                    canvas.translate(-mTextSize2Line2 + mTextSize2Line2 / 12, -mTextSize2Line2 / 12);
                }

                if( stroke2_line2 > 0 ) {
                    mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                    mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / stroke2_line2);
                    mStkPaint2Line2.setColor(strokeColor2_line2);
                    canvas.drawText(inTextOne, (float) (countX2 + 110.0 + textOffset), realPosX_line2, mStkPaint2Line2);
                }
                canvas.drawText(inTextOne, (float) (countX2 + 110.0 + textOffset), realPosX_line2, mPaint2Line2);

                if( mRotateFlag ){
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            nX = rectX + 50.0;
            j++;
            npX = nX + 15.0;
        }

        //取得した配列を縦に保持するデータに変換
        Matrix matrix = new Matrix();
        // The sheet is laid out in landscape and turned 270 degrees, so the returned bitmap is
        // 1076 wide and 1568 high. BmpBackgroundCanvas keeps the unrotated sheet.
        matrix.postRotate(270);
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
    }
}
