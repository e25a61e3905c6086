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

public class PreviewNameSheetLActivity extends AppCompatActivity
        implements SaveSealSheetTask.OnFinishSaveSealSheetListener {
    // 印面用キャンバス
    private Bitmap BmpBackgroundCanvas;
    private int BmpBackgroundPatternHeight;
    private int BmpBackgroundPatternWidth;
    // 印面の種類数
    private int NameSealNum;
    // 背景画像
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private MyApplication mMyApp;
    // 印面サイズ
    private int mNameHeight;
    private int mNameWidth;
    /**
     * オプション設定
     **/
    // オブジェクト
    private Paint mPaint;
    private Paint mPaint2;
    private Paint mStkPaint;
    private Paint mStkPaint2;
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    // 文字回転フラグ
    private boolean mRotateFlag = false;
    // 回転角度(90°)
    private int mRotate = 90;

    //印鑑シートのプレビュー画像を作る
    private Bitmap create_preview_size_15(boolean frameDisp, boolean spaceDisp) {
        // 印面用キャンバスサイズ
        BmpBackgroundPatternWidth = 1568;
        // The canvas is 1568 x 1076 in landscape. It is turned 270° at the end, so the returned
        // bitmap is 1076 wide and 1568 tall.
        BmpBackgroundPatternHeight = 1076;
        // 印面サイズ
        mNameWidth = 236;
        // Each face is 236 x 945. Five faces fit across, since 90 + 5*236 + 4*50 = 1470, under
        // 1568. The bottom edge is at 65 + 945 = 1010, under 1076. Any change to size or spacing
        // must stay within the canvas.
        mNameHeight = 945;

        //印文のデータを取得する
        String nameText;
        int nameBackgroundColor;
        int nameTextColor;
        int nameTextLen = 0;
        int nameAlignmentSetting;
        int nameStrokeSize;
        int nameStrokeColor;
        String nameText2 = "";
        int nameBackgroundColor2 = 0;
        int nameTextColor2 = 0;
        int nameTextLen2 = 0;
        int nameAlignmentSetting2 = 0;
        int nameStrokeSize2 = 15;
        int nameStrokeColor2 = Color.WHITE;
        //２本シールの場合
        if (NameSealNum == 2){
            //[0]のデータを取得する
            nameText = mMyApp.getNameText(0);
            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameTextColor = mMyApp.getNameTextColor(0);
            // A null text keeps length 0, so no characters are drawn and the size stays at its
            // start value.
            if (nameText != null) nameTextLen = nameText.length();
            nameAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            nameStrokeSize = mMyApp.getNameStrokeSize(0);
            nameStrokeColor = mMyApp.getNameStrokeColor(0);
            //[1]のデータを取得する
            nameText2 = mMyApp.getNameText(1);
            nameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);
            nameTextColor2 = mMyApp.getNameTextColor(1);
            if (nameText2 != null) nameTextLen2 = nameText2.length();
            nameAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            nameStrokeSize2 = mMyApp.getNameStrokeSize(1);
            nameStrokeColor2 = mMyApp.getNameStrokeColor(1);
        }
        else{
            // ５本シールの場合、[0]のデータしか取得しない
            nameText = mMyApp.getNameText(0);
            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameTextColor = mMyApp.getNameTextColor(0);
            if (nameText != null) nameTextLen = nameText.length();
            nameAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            nameStrokeSize = mMyApp.getNameStrokeSize(0);
            nameStrokeColor = mMyApp.getNameStrokeColor(0);
        }
        // 真っ白なキャンバスを作る
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        Paint paint;
        //paintの設定
        canvas.drawColor(Color.WHITE);
        Typeface nameTypeface = mMyApp.getNameTypeface(0);
        Typeface nameTypeface2 = mMyApp.getNameTypeface(1);
        // A null typeface leaves each paint with whatever it held before, since the paints are
        // fields that live across calls.
        if (nameTypeface != null) {
            mPaint.setTypeface(nameTypeface);
        }
        if (nameTypeface2 != null) {
            mPaint2.setTypeface(nameTypeface2);
        }
        if (nameTypeface != null) {
            mStkPaint.setTypeface(nameTypeface);
        }
        if (nameTypeface2 != null) {
            mStkPaint2.setTypeface(nameTypeface2);
        }
        mPaint.setColor(nameTextColor);
        mPaint2.setColor(nameTextColor2);
        paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        // スタンプの文字数を調べて、テキストサイズを計算する
        // 長方形の上下左右マージンを高さの2%確保して、それも考慮したうえで計算
        double margin = mNameHeight * 0.02;
        double nameAreaWidth = mNameWidth - margin * 2;
        // The start size is the usable width. The margin is 945*0.02 = 18.9, and 236 - 37.8 =
        // 198.2, truncated to 198.
        mTextSize2 = mTextSize = (int) nameAreaWidth;  // 初期値セット
        double space = (int)(mNameHeight * 0.95);
        double space2 = (int)(mNameHeight * 0.95);
        // Shrinks the size one pixel at a time until the stacked characters fit in 95% of the
        // height (897). Five characters start at 198*5 = 990 and stop at 179, since 179*5 = 895.
        // With length 0 the loop never runs.
        while(space < mTextSize * nameTextLen) {
            mTextSize--;
        }
        while(space2 < mTextSize2 * nameTextLen2) {
            mTextSize2--;
        }
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        // [0]の印面の数、[1]の印面の数
        int num = 5;
        int int_num = 0;
        if (NameSealNum == 2){
            num = 3;
            int_num = 2;
        }
        // 上位スペースを定義 - 上65ピクセル
        int top = 65;
        // 左位スペースを定義
        int left = 90;
        // 印面同士の左右のスペース
        int width_space = 50;
        int right;
        int bottom = top + mNameHeight;   // 下部位置
        // [0]の印面を描画
        for(int j = 0 ; j < num ; j++) {
            right = left + mNameWidth; // 右位置
            canvas.drawRect(left, top, right, bottom, paint);
            // 背景色の矩形
            if (mBackgroundBmp != null) {
                // 背景指定時
                // 背景画像をスケーリングする
                Bitmap resizeBackgroundBmp = resizeBitmapBackground(mBackgroundBmp, mNameWidth);
                // 必要サイズで切り出し
                Bitmap trimBackgroundBmp = Bitmap.createBitmap(resizeBackgroundBmp, 0, 0,
                        mNameWidth, mNameHeight, null, true);
                // The crop needs the scaled image to be at least 236 x 945, or createBitmap
                // throws.
                canvas.drawBitmap(trimBackgroundBmp, left, top, paint);
            } else {
                // 背景単色
                Paint bgPaint = new Paint();
                bgPaint.setColor(nameBackgroundColor);
                bgPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, bgPaint);
            }
            // 印文を描画するための矩形エリアを計算する
            double nameLeft = left + margin;
            double nameRight = right - margin;
            double nameTop = top + margin;
            double nameBottom = bottom - margin;
            // The white fill comes after the background and before the frame and text. It hides
            // the background but not what is drawn over it.
            if (spaceDisp) {
                // 下地白を塗る
                Paint whitePaint = new Paint();
                whitePaint.setColor(Color.WHITE);
                whitePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) nameLeft, (float) nameTop, (float) nameRight, (float) nameBottom, whitePaint);
            }
            if (frameDisp) {
                // 実線の枠を描画
                canvas.drawRect((float) nameLeft, (float) nameTop, (float) nameRight, (float) nameBottom, paint);
            }
            // テキストを描画
            for (int i = 0; i < nameTextLen; i++) {
                String text = getOneMessage(nameText, i);
                // 文字幅取得
                int textWidth = getTextWidth(mPaint, text);
                getTextHeight(mPaint);
                // x座標は中央寄せ
                double space_x = (nameAreaWidth - textWidth) / 2;
                // y座標
                int text_y = (int)(mTextSize * (i + 1) + nameTop) - 5;
                if(nameAlignmentSetting == 0) {
                    // 揃え設定が0の場合は縦方向に中央寄せする
                    text_y = (int)(text_y + (space / 2.0 - (double) nameTextLen * mTextSize / 2.0));
                }
                // 文字が長音記号の時
                if(text.equals("ー")) {
                    // 長音記号は回転する
                    mRotateFlag = true;
                    // 回転処理
                    Rect rect = new Rect();
                    canvas.save();
                    float rotate_x = (int)(nameLeft + space_x) + rect.exactCenterX();
                    float rotate_y = text_y + rect.exactCenterY();
                    canvas.rotate(mRotate, rotate_x, rotate_y);
                    int width = mTextSize;
                    // 画像中心で回転させた時に中央に来ないので中央になるようxy移動する
                    // 固定値だけだと環境差異があるので大きさの割合で算出
                    canvas.translate(-width + width / 12, -width / 12);
                }
                // 文字枠ありの場合
                if (nameStrokeSize > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / nameStrokeSize);
                    mStkPaint.setColor(nameStrokeColor);
                    canvas.drawText(text, (float) (nameLeft + space_x), text_y, mStkPaint);
                }
                // 印文を描画
                canvas.drawText(text, (float) (nameLeft + space_x), text_y, mPaint);
                // 文字回転している場合は戻す
                if(mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            // left carries over into the [1] loop, so those faces continue to the right of the [0]
            // faces.
            left = right + width_space;
        }

        // [1]の印面を描画
        for(int j = 0 ; j < int_num ; j++) {
            right = left + mNameWidth; // 右位置
            canvas.drawRect(left, top, right, bottom, paint);
            // 背景色の矩形
            if (mBackgroundBmp2 != null) {
                // 背景指定時
                // 背景画像をスケーリングする
                Bitmap resizeBackgroundBmp = resizeBitmapBackground(mBackgroundBmp2, mNameWidth);
                // 必要サイズで切り出し
                Bitmap trimBackgroundBmp = Bitmap.createBitmap(resizeBackgroundBmp, 0, 0,
                        mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(trimBackgroundBmp, left, top, paint);
            } else {
                // 背景単色
                Paint bgPaint = new Paint();
                bgPaint.setColor(nameBackgroundColor2);
                bgPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, bgPaint);
            }
            // 印文を描画するための矩形エリアを計算する
            double nameLeft = left + margin;
            double nameRight = right - margin;
            double nameTop = top + margin;
            double nameBottom = bottom - margin;
            if (spaceDisp) {
                // 下地白を塗る
                Paint whitePaint = new Paint();
                whitePaint.setColor(Color.WHITE);
                whitePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) nameLeft, (float) nameTop, (float) nameRight, (float) nameBottom, whitePaint);
            }
            if (frameDisp) {
                // 実線の枠を描画
                canvas.drawRect((float) nameLeft, (float) nameTop, (float) nameRight, (float) nameBottom, paint);
            }
            // テキストを描画
            for (int i = 0; i < nameTextLen2; i++) {
                String text = getOneMessage(nameText2, i);
                // 文字幅取得
                int textWidth = getTextWidth(mPaint2, text);
                getTextHeight(mPaint2);
                // x座標は中央寄せ
                double space_x = (nameAreaWidth - textWidth) / 2;
                // y座標
                int text_y = (int)(nameTop + mTextSize2 * (i + 1)) - 5;
                if(nameAlignmentSetting2 == 0) {
                    // 揃え設定が0の場合は縦方向に中央寄せする
                    text_y = (int)(text_y + (space2 / 2.0 - (double) nameTextLen2 * mTextSize2 / 2.0));
                }
                // 文字が長音記号の時
                if(text.equals("ー")) {
                    // 長音記号は回転する
                    mRotateFlag = true;
                    // 回転処理
                    Rect rect = new Rect();
                    canvas.save();
                    float rotate_x = (int)(nameLeft + space_x) + rect.exactCenterX();
                    float rotate_y = text_y + rect.exactCenterY();
                    canvas.rotate(mRotate, rotate_x, rotate_y);
                    int width = mTextSize2;
                    // 画像中心で回転させた時に中央に来ないので中央になるようxy移動する
                    // 固定値だけだと環境差異があるので大きさの割合で算出
                    canvas.translate(-width + width / 12, -width / 12);
                }
                // 文字枠ありの場合
                if (nameStrokeSize2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / nameStrokeSize2);
                    mStkPaint2.setColor(nameStrokeColor2);
                    canvas.drawText(text, (float) (nameLeft + space_x), text_y, mStkPaint2);
                }
                // 印文を描画
                canvas.drawText(text, (float) (nameLeft + space_x), text_y, mPaint2);
                // 文字回転している場合は戻す
                if(mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            left = right + width_space;
        }

        Matrix matrix = new Matrix();
        // The 270° turn swaps the width and height of the result.
        matrix.postRotate(270);

        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight,matrix, true);
    }

}
