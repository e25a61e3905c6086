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

//
// プレビューNameSheet2Lクラス
//
public class PreviewNameSheet2LActivity extends AppCompatActivity implements
                                                    SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private MyApplication mMyApp;

    // パレット
    private Paint mPaint;
    private Paint mPaint2;
    private Paint mPaint3;

    private Paint mStkPaint;
    private Paint mStkPaint2;
    private Paint mStkPaint3;

    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSize3 = 95;

    private Bitmap BmpBackgroundCanvas;             // 印刷用背景
    private int BmpBackgroundPatternWidth;          // 印刷用背景幅
    private int BmpBackgroundPatternHeight;         // 印刷用背景高さ

    private int mNameWidth;                         // Nameサイズ
    private int mNameHeight;

    private Bitmap mBackgroundBmp;                  // Name 背景(１)
    private Bitmap mBackgroundBmp2;                 // Name 背景(２)
    private Bitmap mBackgroundBmp3;                 // Name 背景(３)

    private int NameSealNum;

    private boolean mRotateFlag = false;
    private int mRotate = 90;

    // 印刷用背景作成 for 27
    private Bitmap create_preview_size_27( boolean neriFlag, boolean waitFlag) {

        // Draws the print sheet for size 27 as six name boxes in a row, then rotates the sheet to
        // portrait. neriFlag adds an inner border; waitFlag fills the inner area with white. The
        // result is a new bitmap; BmpBackgroundCanvas keeps the unrotated sheet.
        int i;

        // Nameサイズ
        mNameWidth = 295;
        mNameHeight = 1358;
        // 背景テクスチャサイズ
        BmpBackgroundPatternWidth = 2128;
        // The sheet fits six boxes: 100 + 6*295 + 5*30 = 2020 <= 2128 wide, and 110 + 1358 = 1468
        // <= 1568 high.
        BmpBackgroundPatternHeight = 1568;

        // 印鑑本数
        int sealNum = NameSealNum;
        /////////////////////////////////////////////////////////////////////
        // テキストNAME(1)
        String itemName0;
        int bgColor;
        int textColor;
        int len;
        int alignType;
        int strokeDelta;
        int strokeColor;
        // テキストNAME(2)
        String itemName1 = "";
        // Defaults for unused names: len1 and len2 stay 0, so their text loops draw nothing.
        int bgColor1 = 0;
        int textColor1 = 0;
        int len1 = 0;
        int alignType1 = 0;
        int strokeDelta1 = 15;
        int strokeColor1 = Color.WHITE;
        // テキストNAME(3)
        String itemName2 = "";
        int bgColor2 = 0;
        int textColor2 = 0;
        int len2 = 0;
        int alignType2 = 0;
        int strokeDelta2 = 15;
        int strokeColor2 = Color.WHITE;

        if( sealNum == 2 ) {
            itemName0 = mMyApp.getNameText(0);
            itemName1 = mMyApp.getNameText(1);
            bgColor = mMyApp.getNameBackgroundColor(0);
            bgColor1 = mMyApp.getNameBackgroundColor(1);
            textColor = mMyApp.getNameTextColor(0);
            textColor1 = mMyApp.getNameTextColor(1);
            len = (itemName0 != null) ? itemName0.length() : 0;
            len1 = (itemName1 != null) ? itemName1.length() : 0;
            alignType = mMyApp.getNameAlignmentSetting(0);
            alignType1 = mMyApp.getNameAlignmentSetting(1);
            strokeDelta = mMyApp.getNameStrokeSize(0);
            strokeDelta1 = mMyApp.getNameStrokeSize(1);
            strokeColor = mMyApp.getNameStrokeColor(0);
            strokeColor1 = mMyApp.getNameStrokeColor(1);
        }
        else if( sealNum == 3 ) {
            itemName0 = mMyApp.getNameText(0);
            itemName1 = mMyApp.getNameText(1);
            itemName2 = mMyApp.getNameText(2);
            bgColor = mMyApp.getNameBackgroundColor(0);
            bgColor1 = mMyApp.getNameBackgroundColor(1);
            bgColor2 = mMyApp.getNameBackgroundColor(2);
            textColor = mMyApp.getNameTextColor(0);
            textColor1 = mMyApp.getNameTextColor(1);
            textColor2 = mMyApp.getNameTextColor(2);
            len = (itemName0 != null) ? itemName0.length() : 0;
            len1 = (itemName1 != null) ? itemName1.length() : 0;
            len2 = (itemName2 != null) ? itemName2.length() : 0;
            alignType = mMyApp.getNameAlignmentSetting(0);
            alignType1 = mMyApp.getNameAlignmentSetting(1);
            alignType2 = mMyApp.getNameAlignmentSetting(2);
            strokeDelta = mMyApp.getNameStrokeSize(0);
            strokeDelta1 = mMyApp.getNameStrokeSize(1);
            strokeDelta2 = mMyApp.getNameStrokeSize(2);
            strokeColor = mMyApp.getNameStrokeColor(0);
            strokeColor1 = mMyApp.getNameStrokeColor(1);
            strokeColor2 = mMyApp.getNameStrokeColor(2);
        }
        // テキストNAME(1)のみ
        else {
            // Any sealNum other than 2 or 3 is treated as a single name.
            itemName0 = mMyApp.getNameText(0);
            bgColor = mMyApp.getNameBackgroundColor(0);
            textColor = mMyApp.getNameTextColor(0);
            len = (itemName0 != null) ? itemName0.length() : 0;
            alignType = mMyApp.getNameAlignmentSetting(0);
            strokeDelta = mMyApp.getNameStrokeSize(0);
            strokeColor = mMyApp.getNameStrokeColor(0);
        }
        /////////////////////////////////////////////////////////////////////
        // 印刷用背景
        BmpBackgroundCanvas = Bitmap.createBitmap( BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);
        // フォント
        Typeface font = mMyApp.getNameTypeface(0);
        Typeface font1 = mMyApp.getNameTypeface(1);
        Typeface font2 = mMyApp.getNameTypeface(2);
        // A null typeface leaves the paint's current typeface in place.
        if( font != null )  mPaint.setTypeface(font);
        if( font1 != null )  mPaint2.setTypeface(font1);
        if( font2 != null )  mPaint3.setTypeface(font2);
        if( font != null )  mStkPaint.setTypeface(font);
        if( font1 != null )  mStkPaint2.setTypeface(font1);
        if( font2 != null )  mStkPaint3.setTypeface(font2);
        // テキストカラー
        mPaint.setColor(textColor);
        mPaint2.setColor(textColor1);
        mPaint3.setColor(textColor2);

        double ll, tt, rr, bb;

        // 縁取り矩形作成
        Paint p = new Paint();
        p.setStrokeWidth(2);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.BLACK);

        // 利用エリア
        int areaH = mNameHeight;
        int areaW = mNameWidth;

        // 余白と文字幅
        double e = (double) areaH * 0.02;
        // With height 1358 and width 295, e = 27.16 and f = 240.68, so the starting text size is
        // 240.
        double f = (double) areaW - e*2.0;

        // 表示テキストサイズ初期値
        mTextSize = (int) f;
        mTextSize2 = (int) f;
        mTextSize3 = (int) f;

        // 縦に収まる高さ
        double a = (int) ((double) areaH * 0.93);
        // (int) truncates first, so a = (int) 1262.94 = 1262.
        double a1 = (int) ((double) areaH * 0.93);
        double a2 = (int) ((double) areaH * 0.93);
        // 全文字が縦に収まるサイズに縮小
        while(a < mTextSize * len) {
            mTextSize--;
        }
        while(a1 < mTextSize2 * len1) {
            mTextSize2--;
        }
        while(a2 < mTextSize3 * len2) {
            mTextSize3--;
        }

        // 表示文字サイズに反映
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);

        /////////////////////////////////////////////////////////////////////
        // テキストNAME 配置数
        int posY = 110;
        int TNamePcs;
        int PNamePcs;
        int KNamePcs;
        // Every branch places 6 boxes in total (6, 3+3 or 2+2+2). Because xx carries over between
        // the three loops, later names continue to the right of earlier ones.
        if( sealNum == 2 ) {
            TNamePcs = 3;
            PNamePcs = 3;
            KNamePcs = 0;
        }
        else if( sealNum == 3 ) {
            TNamePcs = 2;
            PNamePcs = 2;
            KNamePcs = 2;
        }
        else {
            TNamePcs = 6;
            PNamePcs = 0;
            KNamePcs = 0;
        }

        int xx = 100;

        //////////////////////////////////////////////////////////////////
        // テキストNAME(1)
        int bottom = mNameHeight + posY;
        for (i = 0; i < TNamePcs; i++) {
            int right = xx + mNameWidth;
            canvas.drawRect(xx, posY, right, bottom, p);
            // 元絵背景
            if( mBackgroundBmp != null ) {
                // The resized background is cropped from its top-left corner to 295x1358.
                // Bitmap.createBitmap throws if the resized bitmap is smaller than that.
                canvas.drawBitmap( Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth), 0, 0, mNameWidth, mNameHeight, null, true ), xx, posY, p);
            }
            else {
                Paint p1 = new Paint();
                p1.setColor(bgColor);
                p1.setStyle( Paint.Style.FILL);
                canvas.drawRect( xx, posY, right, bottom, p1);
            }

            // 内側矩形
            ll = xx + e;
            rr = right - e;
            tt = posY + e;
            bb = bottom - e;

            // 内側白塗り
            if( waitFlag ) {
                Paint p1 = new Paint();
                p1.setColor(Color.WHITE);
                p1.setStyle( Paint.Style.FILL);
                canvas.drawRect( (float) ll, (float) tt, (float) rr, (float) bb, p1);
            }
            // 内側枠線
            if( neriFlag ) {
                // The border is drawn after the white fill, so the fill does not cover it.
                canvas.drawRect( (float) ll, (float) tt, (float) rr, (float) bb, p);
            }

            // NAME
            for( int j = 0; j < len; j++ ) {

                String moji = getOneMessage(itemName0, j);
                int textWidth = getTextWidth(mPaint, moji);
                getTextHeight(mPaint);
                // 横センタリング
                double textx = (f - textWidth) / 2.0;
                // Baseline of glyph j sits one text size below the previous one. For size 210 and
                // tt = 137.16, glyph 0 lands at 342 and glyph 1 at 552.
                int textY = (int) (tt + mTextSize * (j + 1)) - 5;
                // 縦センタリング
                if( alignType == 0 ) {
                    // Adds half of the height left unused in a. For len 6 at size 210: 631 - 630 =
                    // 1 px. Any other alignType keeps the text top-aligned.
                    textY = (int) (textY + (a / 2.0 - (double) len * mTextSize / 2.0));
                }
                // 長音記号は回転
                if( moji.equals("\u30fc") ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    // Each rotated glyph gets its own save/restore pair, so the rotation never
                    // carries over to the next glyph.
                    canvas.save();
                    // bounds is a fresh empty Rect, so both centers are 0 and the pivot is the
                    // glyph's draw origin (x, baseline). The translate below then shifts the
                    // rotated glyph back into the column.
                    canvas.rotate(mRotate, (int) (ll + textx) + bounds.exactCenterX(), textY + bounds.exactCenterY());
                    canvas.translate( -mTextSize + mTextSize / 12, -mTextSize / 12 );
                }
                if( strokeDelta > 0 ) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // This is integer division: size 210 with strokeDelta 15 gives a width of 14.
                    // The strokeDelta > 0 check also keeps a zero divisor out.
                    mStkPaint.setStrokeWidth( mTextSize / strokeDelta );
                    mStkPaint.setColor(strokeColor);
                    canvas.drawText(moji, (float) (ll + textx), textY, mStkPaint);
                }
                // The fill is drawn after the stroke, so the outline only shows around the glyph
                // edges.
                canvas.drawText(moji, (float) (textx + ll), textY, mPaint);
                if( mRotateFlag ) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            // 矩形位置
            xx = right + 30;
        }

        //////////////////////////////////////////////////////////////////
        // テキストNAME(2)
        int bottom1 = mNameHeight + posY;
        for (i = 0; i < PNamePcs; i++) {
            int right = xx + mNameWidth;
            canvas.drawRect(xx, posY, right, bottom1, p);
            // 元絵背景
            if( mBackgroundBmp2 != null ) {
                canvas.drawBitmap( Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth), 0, 0, mNameWidth, mNameHeight, null, true ), xx, posY, p);
            }
            else {
                Paint p1 = new Paint();
                p1.setColor(bgColor1);
                p1.setStyle( Paint.Style.FILL);
                canvas.drawRect( xx, posY, right, bottom1, p1);
            }

            // 内側矩形
            ll = xx + e;
            rr = right - e;
            tt = posY + e;
            bb = bottom1 - e;

            // 内側白塗り
            if( waitFlag ) {
                Paint p1 = new Paint();
                p1.setColor(Color.WHITE);
                p1.setStyle( Paint.Style.FILL);
                canvas.drawRect( (float) ll, (float) tt, (float) rr, (float) bb, p1);
            }
            // 内側枠線
            if( neriFlag ) {
                canvas.drawRect( (float) ll, (float) tt, (float) rr, (float) bb, p);
            }

            // NAME
            for( int j = 0; j < len1; j++ ) {

                String moji = getOneMessage(itemName1, j);
                int textWidth = getTextWidth(mPaint2, moji);
                getTextHeight(mPaint2);
                // 横センタリング
                double textx = (f - textWidth) / 2.0;
                int textY = (int) (mTextSize2 * (j + 1) + tt) - 5;
                // 縦センタリング
                if( alignType1 == 0 ) {
                    // Same centering as name (1), using a1 and len1.
                    textY = (int) (textY + (a1 / 2.0 - (double) len1 * mTextSize2 / 2.0));
                }
                // 長音記号は回転
                if( moji.equals("\u30fc") ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    // Pivot is the draw origin here too, because bounds stays empty.
                    canvas.rotate(mRotate, (int) (ll + textx) + bounds.exactCenterX(), textY + bounds.exactCenterY());
                    canvas.translate( -mTextSize2 + mTextSize2 / 12, -mTextSize2 / 12 );
                }
                if( strokeDelta1 > 0 ) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    // Integer division, guarded against a zero strokeDelta1. The default of 15
                    // applies only while len1 is 0, so it never draws.
                    mStkPaint2.setStrokeWidth( mTextSize2 / strokeDelta1 );
                    mStkPaint2.setColor(strokeColor1);
                    canvas.drawText(moji, (float) (ll + textx), textY, mStkPaint2);
                }
                canvas.drawText(moji, (float) (ll + textx), textY, mPaint2);
                if( mRotateFlag ) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            // 矩形位置
            xx = right + 30;
        }

        ///////////////////////////////////////////////////////////////////////////////
        // テキストNAME(3)
        int bottom2 = mNameHeight + posY;
        for (i = 0; i < KNamePcs; i++) {
            int right = xx + mNameWidth;
            canvas.drawRect(xx, posY, right, bottom2, p);
            // 元絵背景
            if( mBackgroundBmp3 != null ) {
                canvas.drawBitmap( Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3, mNameWidth), 0, 0, mNameWidth, mNameHeight, null, true ), xx, posY, p);
            }
            else {
                Paint p1 = new Paint();
                p1.setColor(bgColor2);
                p1.setStyle( Paint.Style.FILL);
                canvas.drawRect( xx, posY, right, bottom2, p1);
            }

            // 内側矩形
            ll = xx + e;
            rr = right - e;
            tt = posY + e;
            bb = bottom2 - e;

            // 内側白塗り
            if( waitFlag ) {
                Paint p1 = new Paint();
                p1.setColor(Color.WHITE);
                p1.setStyle( Paint.Style.FILL);
                canvas.drawRect( (float) ll, (float) tt, (float) rr, (float) bb, p1);
            }
            // 内側枠線
            if( neriFlag ) {
                canvas.drawRect( (float) ll, (float) tt, (float) rr, (float) bb, p);
            }

            // NAME
            for( int j = 0; j < len2; j++ ) {

                String moji = getOneMessage(itemName2, j);
                int textWidth = getTextWidth(mPaint3, moji);
                getTextHeight(mPaint3);
                // 横センタリング
                double textx = (f - textWidth) / 2.0;
                int textY = (int) (mTextSize3 * (j + 1) + tt) - 5;
                // 縦センタリング
                if( alignType2 == 0 ) {
                    // Same centering as name (1), using a2 and len2.
                    textY = (int) (textY + (a2 / 2.0 - (double) len2 * mTextSize3 / 2.0));
                }
                // 長音記号は回転
                if( moji.equals("\u30fc") ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    canvas.rotate(mRotate, (int) (ll + textx) + bounds.exactCenterX(), textY + bounds.exactCenterY());
                    canvas.translate( -mTextSize3 + mTextSize3 / 12, -mTextSize3 / 12 );
                }
                if( strokeDelta2 > 0 ) {
                    mStkPaint3.setStyle(Paint.Style.STROKE);
                    // Integer division, guarded against a zero strokeDelta2.
                    mStkPaint3.setStrokeWidth( mTextSize3 / strokeDelta2 );
                    mStkPaint3.setColor(strokeColor2);
                    canvas.drawText(moji, (float) (ll + textx), textY, mStkPaint3);
                }
                canvas.drawText(moji, (float) (ll + textx), textY, mPaint3);
                if( mRotateFlag ) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            // 矩形位置
            xx = right + 30;
        }

        ///////////////////////////////////////////////////////////////////////////////
        // 向きあわせ
        Matrix matrix = new Matrix();
        // A 270-degree turn maps the 2128x1568 sheet to 1568x2128.
        matrix.postRotate(270);
        Bitmap bitmapNormalSize = Bitmap.createBitmap( BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true );
        return bitmapNormalSize;
    }

}
