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

public class PreviewNameSheetLActivity extends AppCompatActivity
        implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private Bitmap BmpBackgroundCanvas;

    private Paint mPaint;
    private Paint mStkPaint;
    private Paint mAlphabetPaint;
    private int mTextSize = 95;
    private Paint mPaint2;
    private Paint mStkPaint2;
    private Paint mAlphabetPaint2;
    private int mTextSize2 = 95;
    private int mAlphabetTextSize = 95;            //アルファベットサイズ変数を用意
    private int mAlphabetTextSize2 = 95;            //アルファベットサイズ変数を用意

    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private int mNameWidth;
    private int mNameHeight;
    int input_text_length = 0;

    int input_text_length2 = 0;
    int mInputTextSize = 0;
    int mInputTextSize2 = 0;
    private int NameSealNum;
    private boolean mInputResultAdjustFlag1;
    private boolean mInputResultAdjustFlag2;
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mOnePointBmp;
    private Bitmap mOnePointBmp2;
    private Bitmap mRisizeOnePointBmp;
    private Bitmap mRisizeOnePointBmp2;

    private MyApplication mMyApp;

    //プレビュー画像 作成
    // 2個の場合は1行目2段・2行目2段、それ以外は1行目を4段描く
    private Bitmap create_preview_size_9(boolean drawFrame, boolean fillWhite) {
        // The sheet is 1076x1568 and each name strip is 945x319 at x=70.5. Strips start at top 116
        // with a 30 px gap, so four strips sit at tops 116, 465, 814 and 1163, and the last one
        // ends at 1482, inside the sheet.
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;
        mNameWidth = 945;
        mNameHeight = 319;

        String text;                  //作成ネーム文字列
        int backgroundColor;
        int textColor;
        int textLength = 0;
        int alignmentSetting;         //中央揃え(0)、それ以外は左揃え
        int strokeSize;               //縁取りの太さの割る数（0なら縁取りなし）
        int strokeColor;

        String text2 = "";            //作成ネーム文字列
        int backgroundColor2 = 0;
        int textColor2 = 0;
        int textLength2 = 0;
        int alignmentSetting2 = 0;    //中央揃え(0)、それ以外は左揃え
        // These second-name defaults are never drawn unless NameSealNum is 2, because rowCount2 is
        // then 0.
        int strokeSize2 = 15;         //縁取りの太さの割る数（0なら縁取りなし）
        int strokeColor2 = Color.WHITE;

        if (NameSealNum == 2) {
            text = mMyApp.getNameText(0);
            text2 = mMyApp.getNameText(1);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            backgroundColor2 = mMyApp.getNameBackgroundColor(1);
            textColor = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            if (text != null) {
                textLength = text.length();
            }
            if (text2 != null) {
                textLength2 = text2.length();
            }
            alignmentSetting = mMyApp.getNameAlignmentSetting(0);
            alignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            strokeSize = mMyApp.getNameStrokeSize(0);
            strokeSize2 = mMyApp.getNameStrokeSize(1);
            strokeColor = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
        } else {
            text = mMyApp.getNameText(0);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            textColor = mMyApp.getNameTextColor(0);
            if (text != null) {
                textLength = text.length();
            }
            alignmentSetting = mMyApp.getNameAlignmentSetting(0);
            strokeSize = mMyApp.getNameStrokeSize(0);
            strokeColor = mMyApp.getNameStrokeColor(0);
        }

        //描画用キャンバス
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        double outlineSize = mNameWidth * 0.02;  //外枠線サイズ

        // The 116 terms cancel, leaving 319 - 2*18.9 = 281.2, which is cast to 281. The one-point
        // image therefore fills the strip's inner height, and its slot is 281 square.
        int onePointHeight = (int) (mNameHeight + 116 - outlineSize - (116 + outlineSize));  //ワンポイント画像の高さ

        //ワンポイント画像の縮小
        if (mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, onePointHeight);

            int leftWidth = (onePointHeight - mRisizeOnePointBmp.getWidth()) / 2;
            int topHeight = (onePointHeight - mRisizeOnePointBmp.getHeight()) / 2;
        }
        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, onePointHeight);

            int leftWidth = (onePointHeight - mRisizeOnePointBmp2.getWidth()) / 2;
            int topHeight = (onePointHeight - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        //フォントタイプ設定
        Typeface font = mMyApp.getNameTypeface(0);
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
        if (font != null) {
            mAlphabetPaint.setTypeface(font);
        }
        if (font2 != null) {
            mAlphabetPaint2.setTypeface(font2);
        }

        mPaint.setColor(textColor);//set text color
        mPaint2.setColor(textColor2);//set text color

        mAlphabetPaint.setColor(textColor);//set text color
        mAlphabetPaint2.setColor(textColor2);//set text color

        //黒枠
        Paint blackPaint = new Paint();
        blackPaint.setStrokeWidth(2.0F);
        blackPaint.setStyle(Paint.Style.STROKE);
        blackPaint.setColor(Color.BLACK);
        //赤枠
        Paint redPaint = new Paint();
        redPaint.setStrokeWidth(2.0F);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setColor(Color.RED);

        //　テキストサイズ設定（セットしたい横幅に収まるようにサイズ自動調整）
        double textAreaHeight = mNameHeight - 3.5 * outlineSize;
        // 319 - 3.5*18.9 = 252.85, so the text starts at size 252. Half-width alphanumerics start
        // at (int)(319 - 151.2) = 167.
        int textSize = (int) textAreaHeight;
        mTextSize = textSize;
        mTextSize2 = textSize;
        mAlphabetTextSize2 = mAlphabetTextSize = (int) (mNameHeight - 8.0 * outlineSize);
        double OuterFrameClrSpace = outlineSize * 2.0;   //内枠線
        double onePointWidth = onePointHeight;
        // (int)(945 - 37.8 - 281) - 20 = 606 px of text width beside the one-point slot.
        int TxtWidth = (int) (mNameWidth - OuterFrameClrSpace - onePointWidth) - 20;
        int TxtWidth2 = (int) (mNameWidth - OuterFrameClrSpace - onePointWidth) - 20;
        mPaint.setTextSize(textSize);
        mPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        //1行目の文字幅の合計
        for (int i = 0; i < textLength; i++) {
            String captionstr = getOneMessage(text, i);
            int captionSize = getTextWidth(mPaint, captionstr);
            getTextHeight(mPaint);

            //文字サイズ修正
            if (isHalfAlphanumeric(captionstr)) {
                captionSize = getTextWidth(mAlphabetPaint, captionstr);
                getTextHeight(mAlphabetPaint);
            }
            input_text_length += captionSize;
        }
        //横幅に収まるまで文字サイズを小さくする
        if (textLength > 0) {
            // The loop never remeasures. It scales the average width by the size ratio, e.g. 3
            // characters 252 wide give rate 1.0, and sizes drop until 3*size <= 606, ending at
            // 202. The alphabet size drops by the same 50, to 117. A zero size makes the estimate
            // 0, so the loop always ends. The flag records that a shrink happened and is never
            // cleared here.
            mInputTextSize = input_text_length / textLength;
            double TextRate = (double) mInputTextSize / mTextSize;
            while (TxtWidth < input_text_length) {
                mTextSize--;
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize--;
                mInputTextSize = (int) (mTextSize * TextRate);
                input_text_length = mInputTextSize * textLength;
            }
        }

        //2行目の文字幅の合計
        for (int i = 0; i < textLength2; i++) {
            String captionstr = getOneMessage(text2, i);
            int captionSize = getTextWidth(mPaint2, captionstr);
            getTextHeight(mPaint2);

            //文字サイズ修正
            if (isHalfAlphanumeric(captionstr)) {
                captionSize = getTextWidth(mAlphabetPaint2, captionstr);
                getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += captionSize;
        }
        //横幅に収まるまで文字サイズを小さくする
        if (textLength2 > 0) {
            mInputTextSize2 = input_text_length2 / textLength2;
            double TextRate2 = (double) mInputTextSize2 / mTextSize2;
            while (TxtWidth2 < input_text_length2) {
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int) (mTextSize2 * TextRate2);
                input_text_length2 = mInputTextSize2 * textLength2;
            }
        }

        // Final sizes are set before drawing so the per-character widths measured in the draw
        // loops match the shrunk text.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        //文字の縦位置
        double txt1_y = (textAreaHeight - mTextSize) / 2.0 + 20.0;
        double txt2_y = (textAreaHeight - mTextSize2) / 2.0 + 20.0;
        double alphabet1_y = (textAreaHeight - mAlphabetTextSize) / 2.0 - 85.0;
        double alphabet2_y = (textAreaHeight - mAlphabetTextSize2) / 2.0 - 85.0;

        //中央揃えの基準位置
        int txtAlignmentCenter = alignmentSetting == 0 ? (int) ((mNameWidth - OuterFrameClrSpace - onePointWidth) / 2.0) : 0;
        int txtAlignmentCenter2 = alignmentSetting2 == 0 ? (int) ((mNameWidth - OuterFrameClrSpace - onePointWidth) / 2.0) : 0;
        double frameRight = mNameWidth + 70.5;

        int rowCount;
        int rowCount2;
        if (NameSealNum == 2) {
            rowCount2 = 2;
            rowCount = 2;
        } else {
            rowCount = 4;
            rowCount2 = 0;
        }

        int frameTop = 116;
        for (int gyou = 0; gyou < rowCount; gyou++) {
            int frameBottom = frameTop + mNameHeight;

            //背景画像があれば描き、なければ背景色で塗る
            if (mBackgroundBmp != null) {
                // The crop is taken from the top-left corner. The resized background must be at
                // least 945 wide and 319 high, or Bitmap.createBitmap throws
                // IllegalArgumentException.
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameHeight), 0, 0,
                        mNameWidth, mNameHeight, null, true), 70.5F, frameTop, blackPaint);
            } else {
                Paint backgroundPaint = new Paint();
                backgroundPaint.setColor(backgroundColor);
                backgroundPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(70.5F, frameTop, (float) frameRight, frameBottom, backgroundPaint);
            }
            // The outer border is drawn after the fill or image so it stays visible.
            canvas.drawRect(70.5F, frameTop, (float) frameRight, frameBottom, blackPaint);

            double innerLeft = 70.5 + outlineSize + onePointWidth + 10.0;
            double innerRight = frameRight - outlineSize;
            double rowTop = frameTop;
            double innerTop = rowTop + outlineSize;
            double innerBottom = frameBottom - outlineSize;
            // The white fill and inner frame come before the one-point image and text so those sit
            // on top.
            if (fillWhite) {
                Paint whitePaint = new Paint();
                whitePaint.setColor(Color.WHITE);
                whitePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) innerLeft, (float) innerTop, (float) innerRight, (float) innerBottom, whitePaint);
            }
            if (drawFrame) {
                canvas.drawRect((float) innerLeft, (float) innerTop, (float) innerRight, (float) innerBottom, blackPaint);
            }
            if (mRisizeOnePointBmp != null) {
                canvas.drawBitmap(mRisizeOnePointBmp, 88.0F, (float) innerTop, blackPaint);
            }

            int CurrentTextWidth = 0;
            int MojiKakuX = 0;
            for (int i = 0; i < textLength; i++) {          //1文字ずつ表示
                String captionstr = getOneMessage(text, i);
                int captionSize = getTextWidth(mPaint, captionstr);
                getTextHeight(mPaint);
                if (isHalfAlphanumeric(captionstr)) {
                    captionSize = getTextWidth(mAlphabetPaint, captionstr);
                }
                int FontSize = mTextSize;
                if (alignmentSetting == 0) {
                    int halfTextWidth = FontSize * textLength / 2;
                    CurrentTextWidth += captionSize;
                    // Centered x = center + widths of the earlier characters - half the total. The
                    // total is the post-shrink estimate, not a remeasured width. This assignment
                    // overwrites the += below, so only left alignment advances by that +=.
                    MojiKakuX = txtAlignmentCenter + CurrentTextWidth - captionSize - input_text_length / 2;
                }
                // 縁取り
                if (strokeSize > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // Integer division, e.g. 252 / 15 = 16 px. A strokeSize of 0 skips the outline
                    // and so never divides by zero.
                    mStkPaint.setStrokeWidth(mTextSize / strokeSize);
                    mStkPaint.setColor(strokeColor);
                    // The stroke paint's size is reset for each character because alphabet and
                    // other characters use different sizes.
                    if (isHalfAlphanumeric(captionstr)) {
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        mStkPaint.setStrokeWidth(mAlphabetTextSize / strokeSize);
                        canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + alphabet1_y + mTextSize), mStkPaint);
                    } else {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / strokeSize);
                        canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + txt1_y + mTextSize), mStkPaint);
                    }
                }
                // The fill is drawn after the stroke so the glyph covers the inner half of its
                // outline.
                if (isHalfAlphanumeric(captionstr)) {
                    canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + alphabet1_y + mTextSize), mAlphabetPaint);
                } else {
                    canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + txt1_y + mTextSize), mPaint);
                }
                MojiKakuX += captionSize;
            }
            // The second loop continues from this frameTop, so second-name strips land below the
            // first-name strips.
            frameTop = frameBottom + 30;
        } // end for gyou

        for (int gyou = 0; gyou < rowCount2; gyou++) {
            int frameBottom = frameTop + mNameHeight;

            //背景画像があれば描き、なければ背景色で塗る
            if (mBackgroundBmp2 != null) {
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameHeight), 0, 0,
                        mNameWidth, mNameHeight, null, true), 70.5F, frameTop, blackPaint);
            } else {
                Paint backgroundPaint = new Paint();
                backgroundPaint.setColor(backgroundColor2);
                backgroundPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(70.5F, frameTop, (float) frameRight, frameBottom, backgroundPaint);
            }
            canvas.drawRect(70.5F, frameTop, (float) frameRight, frameBottom, blackPaint);

            double innerLeft = 70.5 + outlineSize + onePointWidth + 10.0;
            double innerRight = frameRight - outlineSize;
            double rowTop = frameTop;
            double innerTop = rowTop + outlineSize;
            double innerBottom = frameBottom - outlineSize;
            if (fillWhite) {
                Paint whitePaint = new Paint();
                whitePaint.setColor(Color.WHITE);
                whitePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) innerLeft, (float) innerTop, (float) innerRight, (float) innerBottom, whitePaint);
            }
            if (drawFrame) {
                canvas.drawRect((float) innerLeft, (float) innerTop, (float) innerRight, (float) innerBottom, blackPaint);
            }
            if (mRisizeOnePointBmp2 != null) {
                canvas.drawBitmap(mRisizeOnePointBmp2, 88.0F, (float) innerTop, blackPaint);
            }

            int CurrentTextWidth = 0;
            int MojiKakuX = 0;
            for (int i = 0; i < textLength2; i++) {          //1文字ずつ表示
                String captionstr = getOneMessage(text2, i);
                int captionSize = getTextWidth(mPaint2, captionstr);
                getTextHeight(mPaint2);
                if (isHalfAlphanumeric(captionstr)) {
                    captionSize = getTextWidth(mAlphabetPaint2, captionstr);
                }
                int FontSize = mTextSize2;
                if (alignmentSetting2 == 0) {
                    int halfTextWidth = FontSize * textLength2 / 2;
                    CurrentTextWidth += captionSize;
                    MojiKakuX = txtAlignmentCenter2 + CurrentTextWidth - captionSize - input_text_length2 / 2;
                }
                // 縁取り
                if (strokeSize2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / strokeSize2);
                    mStkPaint2.setColor(strokeColor2);
                    if (isHalfAlphanumeric(captionstr)) {
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / strokeSize2);
                        canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + alphabet2_y + mTextSize2),
                                mStkPaint2);
                    } else {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / strokeSize2);
                        canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + txt2_y + mTextSize2),
                                mStkPaint2);
                    }
                }
                if (isHalfAlphanumeric(captionstr)) {
                    canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + alphabet2_y + mTextSize2),
                            mAlphabetPaint2);
                } else {
                    canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + txt2_y + mTextSize2), mPaint2);
                }
                MojiKakuX += captionSize;
            }
            frameTop = frameBottom + 30;
        } // end for gyou

        // Both totals grow with +=, so they are zeroed here for the next call. An exception
        // earlier in the method leaves stale sums.
        input_text_length = 0;
        input_text_length2 = 0;
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, new Matrix(), true);

    }
}
