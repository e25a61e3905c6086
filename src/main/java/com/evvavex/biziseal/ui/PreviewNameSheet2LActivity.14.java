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

public class PreviewNameSheet2LActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private MyApplication mMyApp;

    private int NameSealNum;

    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private boolean mRotateFlag = false;
    private int mRotate = 90;
    private int mNameWidth;
    private int mNameHeight;

    private Bitmap BmpBackgroundCanvas;

    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private Bitmap mOnePointBmp;
    private Bitmap mOnePointBmp2;
    private Bitmap mRisizeOnePointBmp;
    private Bitmap mRisizeOnePointBmp2;


    private Paint mPaint;
    private Paint mPaint2;
    private Paint mStkPaint;
    private Paint mStkPaint2;

    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;

    /**
     * Builds the print sheet for the name-seal layout and returns it rotated to portrait. With two
     * names each gets two blocks; with one name the first gets four. color_flag outlines each text
     * area and white_fill_flag paints it white.
     */
    private Bitmap create_preview_size_31(boolean color_flag,boolean white_fill_flag){

        int x;
        String Text,Text2;
        Bitmap rotated;
        int t;
        int background_color = Color.WHITE;
        int length,length2;
        int background_color2 = Color.WHITE;
        int text_color = Color.BLACK;
        int text_color2 = Color.BLACK;
        int Stk_size = 0;
        int Stk_color = Color.WHITE;
        int Stk_size2 = 0;
        int Stk_color2 = Color.WHITE;
        int align = 0;
        int align2 = 0;
        int NameGap = 30;
        int NameTopGap =126;
        int NameLeftGap =90;
        int NameCutPoint =436;

        // Four blocks at 461 wide with a 90 left gap and 30 between them end at 90 + 4*461 + 3*30
        // = 2024, inside the 2128 sheet. Blocks end at 126 + 1358 = 1484 of 1568 in height.
        mNameWidth = 461;
        mNameHeight = 1358;
        BmpBackgroundPatternWidth = 2128;
        BmpBackgroundPatternHeight = 1568;

        int code_size = 436;
        if ( NameSealNum == 2 ) {
            Text = mMyApp.getNameText(0);
            Text2 = mMyApp.getNameText(1);
            background_color = mMyApp.getNameBackgroundColor(0);
            background_color2 = mMyApp.getNameBackgroundColor(1);
            text_color = mMyApp.getNameTextColor(0);
            text_color2 = mMyApp.getNameTextColor(1);
            if (Text != null) {
                length = Text.length();
            }else{
                length = 0;
            }
            if (Text2 != null) {
                length2 = Text2.length();
            }else{
                length2 = 0;
            }
            align = mMyApp.getNameAlignmentSetting(0);
            align2 = mMyApp.getNameAlignmentSetting(1);
            Stk_size = mMyApp.getNameStrokeSize(0);
            Stk_size2 = mMyApp.getNameStrokeSize(1);
            Stk_color = mMyApp.getNameStrokeColor(0);
            Stk_color2 = mMyApp.getNameStrokeColor(1);

        }else{
            Text = mMyApp.getNameText(0);
            background_color = mMyApp.getNameBackgroundColor(0);
            text_color = mMyApp.getNameTextColor(0);
            if (Text != null) {
                length = Text.length();
            }else{
                length = 0;
            }
            align = mMyApp.getNameAlignmentSetting(0);
            Stk_size = mMyApp.getNameStrokeSize(0);
            Stk_color = mMyApp.getNameStrokeColor(0);
            // In single-name mode the second name's values are placeholders. countx2 is 0 and
            // length2 is 0, so none of them is drawn.
            Text2 = "";
            Stk_size2 = 15;
            Stk_color2 = Color.WHITE;
            background_color2 = Color.TRANSPARENT;
            text_color2 = Color.TRANSPARENT;
            length2 = 0;
            align2 = 0;
        }

        // 用紙作成
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        // 一点透視画像読み込み
        if ( mOnePointBmp != null ) {
            // Scaled to code_size, which equals NameCutPoint, so the image fits the header strip
            // above the text area.
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp,code_size);
            x = (code_size - mRisizeOnePointBmp.getWidth()) / 2;
            t = (code_size - mRisizeOnePointBmp.getHeight()) /2;
        }

        if ( mOnePointBmp2 != null ) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2,code_size);
            x = (code_size - mRisizeOnePointBmp2.getWidth()) / 2;
            t = (code_size - mRisizeOnePointBmp2.getHeight()) /2;
        }
        // Typefaces must be set before the width measurements below, or the centering uses the
        // wrong glyph widths.
        Typeface tf = mMyApp.getNameTypeface(0);
        Typeface tf2 = mMyApp.getNameTypeface(1);
        if ( tf != null ) {
            mPaint.setTypeface(tf);
        }
        if ( tf2 != null ) {
            mPaint2.setTypeface(tf2);
        }
        if ( tf != null ) {
            mStkPaint.setTypeface(tf);
        }
        if ( tf2 != null ) {
            mStkPaint2.setTypeface(tf2);
        }
        mPaint.setColor(text_color);
        mPaint2.setColor(text_color2);

        Paint p = new Paint();
        p.setStrokeWidth(2);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.BLACK);

        Paint q = new Paint();
        q.setStrokeWidth(2);
        q.setStyle(Paint.Style.STROKE);
        q.setColor(Color.RED);

        // margin = 1358 * 0.02 = 27.16, and textAreaWidth = 461 - 54.32 = 406.68. Both text sizes
        // therefore start at 406.
        double margin = mNameHeight * 0.02;
        double textAreaWidth = mNameWidth - margin * 2;
        mTextSize2 = mTextSize = (int) textAreaWidth;

        // 文字列が名前欄の縦幅に収まるまで文字サイズを縮める
        int specMaxY = (int)((mNameHeight - NameCutPoint) * 0.92);
        // Both limits are (1358 - 436) * 0.92 = 848. A 4-character name shrinks from 406 until 4 *
        // size <= 848, which gives 212. An empty or null name keeps 406. A non-empty name stops at
        // 0 at the latest.
        int specMaxY2 = (int)((mNameHeight - NameCutPoint) * 0.92);
        while (specMaxY < mTextSize * length) mTextSize --;
        while (specMaxY2 < mTextSize2 * length2) mTextSize2 --;

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        // The stroke paints get the same size, so the outline lines up with the fill glyph drawn
        // over it.
        mStkPaint.setTextSize((int)mTextSize);
        mStkPaint2.setTextSize((int)mTextSize2);

        // 2名なら各2枚、1名なら1人目を4枚
        int countx;
        int countx2;
        if ( NameSealNum == 2 ) {
            countx = 2;
            countx2 = 2;
        }else{
            countx = 4;
            countx2 = 0;
        }
        int y;
        int txt_clm;
        // Each block advances posx by 461 + 30 = 491. The second-name loop continues from where
        // the first loop stopped.
        double posx = NameLeftGap;
        for (int i = 0; i < countx; i++) {
            double upperLeftPointX = posx;
            double upperLeftPointY = NameTopGap;
            double lowerRightPointX = posx + mNameWidth;
            double lowerRightPointY = NameTopGap + mNameHeight;
            double adjusted_UpperLeftX = upperLeftPointX + margin;
            // Text starts below the header strip of height NameCutPoint that holds the one-point
            // image.
            double adjusted_UpperLeftY = upperLeftPointY + margin + NameCutPoint;
            double adjusted_LowerRightX = lowerRightPointX - margin;
            double adjusted_LowerRightY = lowerRightPointY - margin;
            canvas.drawRect((float)upperLeftPointX,(float)upperLeftPointY,(float)lowerRightPointX,(float)lowerRightPointY,p);
            if ( mBackgroundBmp != null ) {
                Bitmap fillBitmap = resizeBitmapBackground(mBackgroundBmp,mNameWidth);
                // Crops to 461x1358 from the top-left. Bitmap.createBitmap throws if the resized
                // image is smaller than that in either dimension.
                fillBitmap = Bitmap.createBitmap(fillBitmap, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(fillBitmap, (float) upperLeftPointX, (float) upperLeftPointY, p);
            }else{
                Paint Tmp = new Paint();
                Tmp.setColor(background_color);
                Tmp.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) upperLeftPointX, (float) upperLeftPointY, (float) lowerRightPointX, (float) lowerRightPointY, Tmp);
            }
            if ( mRisizeOnePointBmp != null ) {
                // The image is drawn at a fixed offset in the header, whatever its scaled size.
                canvas.drawBitmap(mRisizeOnePointBmp, (float) posx + 15, (float) NameTopGap + 14, p);
            }
            // 各ブロックの中の背景を白塗り
            if(white_fill_flag){
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)adjusted_UpperLeftX, (float)adjusted_UpperLeftY, (float)adjusted_LowerRightX, (float)adjusted_LowerRightY, paint);
            }

            if(color_flag){
                canvas.drawRect((float)adjusted_UpperLeftX, (float)adjusted_UpperLeftY, (float)adjusted_LowerRightX, (float)adjusted_LowerRightY, p);
            }
            // 名前を一文字ずつ縦書きで描画
            double cx;
            txt_clm = 0;
            int w=0;
            while(txt_clm < length) {
                String SetText = getOneMessage(Text,txt_clm);
                w = getTextWidth(mPaint,SetText);
                getTextHeight(mPaint);
                cx = adjusted_UpperLeftX + (textAreaWidth - w) / 2;
                // This is the baseline of character txt_clm: one text size per character downward,
                // lifted 5px. With top 126 + 27 + 436 and size 212, the first baseline is about
                // 796.
                y = (int)(adjusted_UpperLeftY + mTextSize * (txt_clm+1)) - 5;
                if ( align == 0 ) {
                    // Alignment 0 centers the column. It adds half the unused height, (848 -
                    // length * size) / 2. For 4 * 212 = 848 that adds 0.
                    y = (int)(y + (specMaxY / 2.0 - (double)length * mTextSize / 2.0));
                }
                // The long-vowel mark is horizontal in vertical writing, so it is rotated 90
                // degrees and shifted back into its cell. save() here is paired with the restore()
                // below through mRotateFlag.
                if(SetText.equals("ー")){
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    // bounds is never filled, so its centers are 0 and the rotation pivots on (cx,
                    // y).
                    canvas.rotate(mRotate,(int) cx + bounds.exactCenterX(),y + bounds.exactCenterY());
                    canvas.translate(-mTextSize + mTextSize / 12,-mTextSize / 12);
                }
                // The guard avoids dividing by zero. The outline is drawn first so the fill glyph
                // covers its inner half.
                if ( Stk_size > 0 ) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // This is integer division, so size 212 with stroke size 10 gives width 21.
                    // Any stroke size above the text size gives 0.
                    mStkPaint.setStrokeWidth(mTextSize / Stk_size);
                    mStkPaint.setColor(Stk_color);
                    canvas.drawText(SetText, (float) cx, y, mStkPaint);
                }
                canvas.drawText(SetText,(float)cx,y,mPaint);
                // Restores the canvas only for the rotated character, so later characters are
                // unaffected.
                if(mRotateFlag == true){
                    canvas.restore();
                    mRotateFlag = false;
                }

                txt_clm++;
            }
            double dbTotal = NameGap + mNameWidth;
            posx += dbTotal;
        }
        for (int i = 0; i < countx2; i++) {
            double upperLeftPointX = posx;
            double upperLeftPointY = NameTopGap;
            double lowerRightPointX = posx + mNameWidth;
            double lowerRightPointY = NameTopGap + mNameHeight;
            double adjusted_UpperLeftX = upperLeftPointX + margin;
            double adjusted_UpperLeftY = upperLeftPointY + margin + NameCutPoint;
            double adjusted_LowerRightX = lowerRightPointX - margin;
            double adjusted_LowerRightY = lowerRightPointY - margin;
            canvas.drawRect((float)upperLeftPointX,(float)upperLeftPointY,(float)lowerRightPointX,(float)lowerRightPointY,p);
            if ( mBackgroundBmp2 != null ) {
                Bitmap fillBitmap = resizeBitmapBackground(mBackgroundBmp2,mNameWidth);
                fillBitmap = Bitmap.createBitmap(fillBitmap, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(fillBitmap, (float) upperLeftPointX, (float) upperLeftPointY, p);
            }else{
                Paint Tmp2 = new Paint();
                Tmp2.setColor(background_color2);
                Tmp2.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) upperLeftPointX, (float) upperLeftPointY, (float) lowerRightPointX, (float) lowerRightPointY, Tmp2);
            }
            if ( mRisizeOnePointBmp2 != null ) {
                canvas.drawBitmap(mRisizeOnePointBmp2, (float) posx + 15, (float) NameTopGap + 14, p);
            }
            // 各ブロックの中の背景を白塗り
            if(white_fill_flag){
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)adjusted_UpperLeftX, (float)adjusted_UpperLeftY, (float)adjusted_LowerRightX, (float)adjusted_LowerRightY, paint);
            }

            if(color_flag){
                canvas.drawRect((float)adjusted_UpperLeftX, (float)adjusted_UpperLeftY, (float)adjusted_LowerRightX, (float)adjusted_LowerRightY, p);
            }
            // 名前を一文字ずつ縦書きで描画
            double cx;
            txt_clm = 0;
            int w=0;
            // This is 0 in single-name mode, so no characters are drawn.
            while(txt_clm < length2) {
                String SetText = getOneMessage(Text2,txt_clm);
                w = getTextWidth(mPaint2,SetText);
                getTextHeight(mPaint2);
                cx = adjusted_UpperLeftX + (textAreaWidth - w) / 2;
                y = (int)(adjusted_UpperLeftY + mTextSize2 * (txt_clm+1)) - 5;
                if ( align2 == 0 ) {
                    // specMaxY equals specMaxY2, so centering matches the first name's columns.
                    y = (int)(y + (specMaxY / 2.0 - (double)length2 * mTextSize2 / 2.0));
                }
                if(SetText.equals("ー")){
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    canvas.rotate(mRotate,(int) cx + bounds.exactCenterX(),y + bounds.exactCenterY());
                    canvas.translate(-mTextSize2 + mTextSize2 / 12,-mTextSize2 / 12);
                }
                if ( Stk_size2 > 0 ) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / Stk_size2);
                    mStkPaint2.setColor(Stk_color2);
                    canvas.drawText(SetText, (float) cx, y, mStkPaint2);
                }
                canvas.drawText(SetText,(float)cx,y,mPaint2);
                if(mRotateFlag == true){
                    canvas.restore();
                    mRotateFlag = false;
                }

                txt_clm++;
            }
            double dbTotal = NameGap + mNameWidth;
            posx += dbTotal;
        }

        Matrix m = new Matrix();
        // Rotating the 2128x1568 sheet by 270 degrees yields a 1568x2128 portrait bitmap.
        m.postRotate(270);
        rotated = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, m, true);
        return rotated;

    }
}
