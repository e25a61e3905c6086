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

/** プレビュー＆名前シートの作成・保存
 */
public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    // 最終画像定義
    private int BmpBackgroundPatternWidth;  // 背景Bitmapのサイズ
    private int BmpBackgroundPatternHeight;
    private Bitmap BmpBackgroundCanvas;   // 背景Canvas

    // 名前枠の背景画像
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;

    private MyApplication mMyApp;
    private int NameSealNum;

    /**
     * Draws the sheet on a 1076 × 1568 white bitmap: four 945 × 319 frames of the first name, or
     * two frames of each name when NameSealNum is 2. with_border adds a black line at the inner
     * margin, and nuri fills the inner area white. Font sizes are recomputed on every call and
     * shrunk until the line fits 907 px.
     */
    private Bitmap create_preview_size_8(boolean with_border, boolean nuri){
        // 背景
        this.BmpBackgroundPatternWidth = 1076;
        this.BmpBackgroundPatternHeight = 1568;
        this.mNameWidth = 945;
        this.mNameHeight = 319;


        String name1String;
        String name2String = "";
        int nameLen1 = 0;
        int nameLen2 = 0;
        int nameBackgroundColor1 = 0;
        int nameBackgroundColor2 = 0;
        int nameTextColor1 = 0;
        int nameTextColor2 = 0;
        int nameAlignmentH2 = 0;

        int nameAlignmentH1 = 0;
        int nameStrokeSize1 = 0;
        // These are read only by the second-name loop. In single mode loop2 is 0, so the defaults
        // are never drawn.
        int nameStrokeSize2 = 15;
        int nameStrokeColor1 = Color.WHITE;
        int nameStrokeColor2 = Color.WHITE;

        if (NameSealNum == 2){
            // 2人分の名前設定を取得
            name1String = mMyApp.getNameText(0);
            name2String = mMyApp.getNameText(1);
            nameBackgroundColor1 = mMyApp.getNameBackgroundColor(0);
            nameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);
            nameTextColor1 = mMyApp.getNameTextColor(0);
            nameTextColor2 = mMyApp.getNameTextColor(1);
            if (name1String!=null){
                nameLen1 = name1String.length();
            }
            if (name2String!=null){
                nameLen2 = name2String.length();
            }
            nameAlignmentH1 = mMyApp.getNameAlignmentSetting(0);
            nameAlignmentH2 = mMyApp.getNameAlignmentSetting(1);
            nameStrokeSize1 = mMyApp.getNameStrokeSize(0);
            nameStrokeSize2 = mMyApp.getNameStrokeSize(1);
            nameStrokeColor1 = mMyApp.getNameStrokeColor(0);
            nameStrokeColor2 = mMyApp.getNameStrokeColor(1);

        }else{
            // 名前設定を取得
            name1String = mMyApp.getNameText(0);
            nameBackgroundColor1 = mMyApp.getNameBackgroundColor(0);
            nameTextColor1 = mMyApp.getNameTextColor(0);
            if (name1String!=null){
                nameLen1 = name1String.length();
            }
            nameAlignmentH1 = mMyApp.getNameAlignmentSetting(0);

            nameStrokeSize1 = mMyApp.getNameStrokeSize(0);
            nameStrokeColor1 = mMyApp.getNameStrokeColor(0);

        }


        BmpBackgroundCanvas = Bitmap.createBitmap(this.BmpBackgroundPatternWidth, this.BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(BmpBackgroundCanvas);
        mCanvas.drawColor(Color.WHITE); // 背景色

        // 選択した書体を取得
        Typeface clicked_tf_name1 = mMyApp.getNameTypeface(0);
        Typeface clicked_tf_name2 = mMyApp.getNameTypeface(1);
        // A null typeface leaves whatever typeface the paint already had.
        if (clicked_tf_name1 != null) {
            //tf名前を日本語に設定
            mPaint.setTypeface(clicked_tf_name1);
        }
        if (clicked_tf_name2 != null) {
            //tf名前を日本語に設定
            mPaint2.setTypeface(clicked_tf_name2);
        }
        if (clicked_tf_name1 != null) {
            //tf名前を日本語に設定 縁取り
            mStkPaint.setTypeface(clicked_tf_name1);
        }
        if (clicked_tf_name2 != null) {
            //tf名前を日本語に設定 縁取り
            mStkPaint2.setTypeface(clicked_tf_name2);
        }


        if (clicked_tf_name1 != null) {
            //書体を半角英数に適用
            mAlphabetPaint.setTypeface(clicked_tf_name1);
        }


        if (clicked_tf_name2 != null) {
            //書体を半角英数に適用
            mAlphabetPaint2.setTypeface(clicked_tf_name2);
        }
        mPaint.setColor(nameTextColor1);
        mPaint2.setColor(nameTextColor2);
        //alphabet関係追記
        mAlphabetPaint.setColor(nameTextColor1);
        mAlphabetPaint2.setColor(nameTextColor2);

        //枠線をつける
        Paint bp = new Paint();
        bp.setStrokeWidth(2);
        bp.setStyle(Paint.Style.STROKE);
        bp.setColor(Color.BLACK);

        Paint bpR = new Paint();
        bpR.setStrokeWidth(2);
        bpR.setStyle(Paint.Style.STROKE);
        bpR.setColor(Color.RED);



        int new_yoko = mNameWidth;
        int new_tate = mNameHeight;

        // margin = 945 × 0.02 = 18.9, and the text frame is 319 − 66.15 = 252.85. So mTextSize
        // starts at 252 and the alphabet size at (int)(319 − 151.2) = 167.
        double margin = new_yoko * 0.02; // 枠の面取り幅
        double textFrameHeight = new_tate - 3.5 * margin; // テキスト枠の高さ

        mTextSize = (int) textFrameHeight;
        mTextSize2 = mTextSize;
        mAlphabetTextSize2 = mAlphabetTextSize = (int) (new_tate - 8.0 * margin); // 半角英数は小さめにする

        // 横幅の上限は左右の面取り分を除いた幅
        int maxTextWidth1 = (int) (new_yoko - margin * 2.0);
        int maxTextWidth2 = (int) (new_yoko - margin * 2.0);

        // Paintに新しいテキストサイズをセット
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        for (int j = 0; j < nameLen1; j++) {
            String mes = getOneMessage(name1String, j);
            int textWidth = getTextWidth(mPaint, mes);
            int textHeight = getTextHeight(mPaint);
            if(isHalfAlphanumeric(mes)){
                textWidth = getTextWidth(mAlphabetPaint, mes);
                textHeight = getTextHeight(mAlphabetPaint);
            }

            input_text_length += textWidth;
        }
        // Skipped for a null or empty name, which avoids dividing by zero and leaves the size at
        // 252.
        if (nameLen1>0){
            mInputTextSize = input_text_length/nameLen1; // 一文字あたりの平均幅
            double base_text_size = (double) mInputTextSize/mTextSize;

            // 動的にテキストサイズを変える処理
            // 絶対に横幅からはみ出してはいけない
            while (maxTextWidth1 < input_text_length) {
                mAlphabetTextSize--;
                mTextSize--;
                mInputResultAdjustFlag1 = true;
                // Each step estimates the line width from the measured average width scaled to the
                // smaller size, rather than measuring again. Example: four characters measured at
                // 252 each give 1008 > 907 with a ratio of 1.0, so the loop stops at mTextSize 226
                // (4 × 226 = 904), and mAlphabetTextSize drops by the same 26.
                mInputTextSize = (int)(mTextSize*base_text_size);
                // This replaces the measured total with the estimate. The centring below subtracts
                // half of this value, so it must hold the width of the shrunk line.
                input_text_length = mInputTextSize*nameLen1;
            }
        }

        for (int j = 0; j < nameLen2; j++) {
            String mes = getOneMessage(name2String, j);
            int textWidth = getTextWidth(mPaint2, mes);
            int textHeight = getTextHeight(mPaint2);
            if(isHalfAlphanumeric(mes)){
                textWidth = getTextWidth(mAlphabetPaint2, mes);
                textHeight = getTextHeight(mAlphabetPaint2);
            }

            input_text_length2 += textWidth;
        }
        if (nameLen2>0){
            mInputTextSize2 = input_text_length2/nameLen2; // 一文字あたりの平均幅
            double base_text_size = (double) mInputTextSize2/mTextSize2;

            // 動的にテキストサイズを変える処理
            // 絶対に横幅からはみ出してはいけない
            while (maxTextWidth2 < input_text_length2) {
                mAlphabetTextSize2--;
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mInputTextSize2 = (int)(mTextSize2*base_text_size);
                input_text_length2 = mInputTextSize2*nameLen2;
            }
        }

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);


        // テキスト枠の高さの中でテキストサイズを中心にした時の位置を換算
        double ta_y = 20; // テキストを枠内で下へずらす量
        double ta_y2 = 20;

        double py_cp0 = (textFrameHeight-mTextSize)/2.0 + ta_y; // テキストの文字サイズから割り出して、中心に持ってくる
        double py_cp_alphabet = (textFrameHeight-mAlphabetTextSize)/2.0;
        double py_cp2 = (textFrameHeight-mTextSize2)/2.0 + ta_y2;
        double py_cp_alphabet2 = (textFrameHeight-mAlphabetTextSize2)/2.0;
        // Both baselines add mTextSize, not the alphabet size. With the defaults, full-width text
        // sits at fy + 20.4 + 252 ≈ fy + 272.4, and alphabet text at fy + (252.85 − 167)/2 − 85 +
        // 252 ≈ fy + 209.9.
        py_cp_alphabet -= 85;
        py_cp_alphabet2 -= 85;

        int px_cp = 0;
        if (nameAlignmentH1 == 0){
            // 中央揃え
            px_cp = (int) (((mNameWidth) - 37.4) / 2.0);
        }

        int px_cp2 = 0;
        if (nameAlignmentH2 == 0){
            // 中央揃え
            px_cp2 = (int) (((mNameWidth) - 37.4) / 2.0);
        }


        // 外枠の調節変数
        double fy_plus_y1 = 70.5; // 枠の左端
        // Frames span x = 70.5 to 1015.5 on the 1076-wide canvas.
        double fx_plus_y1 = fy_plus_y1 + (mNameWidth); // 枠の右端

        // 最初の枠の上端
        int base_y = 116;

        // Frame tops run 116, 465, 814, 1163 (319 tall with a 30 gap). The last bottom is 1482,
        // inside the 1568 height, for both four frames of one name and two frames of each.
        int loop1 = 0;
        int loop2 = 0;
        if (NameSealNum == 2){
            loop1 = 2; // 1人目の枠数
            loop2 = 2; // 2人目の枠数
        }else{
            loop1 = 4; // 1人目の枠数
            loop2 = 0; // 2人目は描画しない
        }


            for (int i = 0; i < loop1; i++) {
                // 一列テキスト・一枠の出力
                double fy_plus_y = base_y;
                double fx_plus_y = fy_plus_y + new_tate;
                // 背景はここで描画
                if (mBackgroundBmp != null) {
                    // 背景画像を枠の高さに合わせて縮小し、枠サイズで切り出す
                    Bitmap BackgroundBimap = resizeBitmapBackground(mBackgroundBmp, (int) new_tate);
                    // The crop starts at 0,0. Bitmap.createBitmap throws IllegalArgumentException
                    // unless the resized image is at least 945 × 319.
                    BackgroundBimap = Bitmap.createBitmap(BackgroundBimap,0,0,mNameWidth, mNameHeight, null, true);
                    // 枠の位置に張り付け
                    mCanvas.drawBitmap(BackgroundBimap, (float) fy_plus_y1, (float) fy_plus_y, bp);
                } else {
                    // 背景画像がない場合は背景色で塗る
                    Paint backPaint = new Paint();
                    backPaint.setColor(nameBackgroundColor1);
                    backPaint.setStyle(Paint.Style.FILL);
                    mCanvas.drawRect((float) fy_plus_y1, (float) fy_plus_y, (float) fx_plus_y1, (float) fx_plus_y, backPaint);
                }

                // 外枠を描画
                mCanvas.drawRect((float) fy_plus_y1, (float) fy_plus_y, (float) fx_plus_y1, (float) fx_plus_y, bp);

                // 内枠
                if (nuri) {
                    Paint backPaint = new Paint();
                    backPaint.setColor(Color.WHITE);
                    backPaint.setStyle(Paint.Style.FILL);
                    mCanvas.drawRect((float) (fy_plus_y1 + margin), (float) (fy_plus_y + margin),
                            (float) (fx_plus_y1 - margin), (float) (fx_plus_y - margin), backPaint);
                }
                if (with_border) {
                    Paint borderPaint = new Paint();
                    borderPaint.setStyle(Paint.Style.STROKE);
                    borderPaint.setStrokeWidth(2);
                    borderPaint.setColor(Color.BLACK);

                    mCanvas.drawRect((float) (fy_plus_y1 + margin), (float) (fy_plus_y + margin),
                            (float) (fx_plus_y1 - margin), (float) (fx_plus_y - margin), borderPaint);
                }

                // テキストの左端
                double text_x = fy_plus_y1 + margin;

                int sumWidth = 0;
                int getTextWidth = 0;

                for (int j = 0; j < nameLen1; j++) {
                    String mes = getOneMessage(name1String, j);
                    int textWidth = getTextWidth(mPaint, mes);
                    int textHeight = getTextHeight(mPaint);
                    if(isHalfAlphanumeric(mes)) textWidth = getTextWidth(mAlphabetPaint, mes);

                    if (nameAlignmentH1 == 0) {
                        // もともとの中央
                        int restWidth = mTextSize * nameLen1;
                        int restCenter = restWidth/2;
                        // 現在の文字までの幅
                        sumWidth += textWidth;
                        // 差をずらした後のレイアウト
                        getTextWidth = px_cp + sumWidth - textWidth - input_text_length/2;

                    }


                    // The outline is drawn before the fill so the fill lands on top of it. The
                    // width uses integer division, for example 252 / 15 = 16. The > 0 check also
                    // avoids a division by zero.
                    if (nameStrokeSize1 > 0) {
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mTextSize/nameStrokeSize1);
                        mStkPaint.setColor(nameStrokeColor1);
                        if(isHalfAlphanumeric(mes)){ // 半角アルファベット
                            // mStkPaint is shared by alphabet and full-width characters, so its
                            // size and stroke width are set again for every character.
                            mStkPaint.setTextSize(mAlphabetTextSize);
                            mStkPaint.setStrokeWidth(mAlphabetTextSize/nameStrokeSize1);
                            mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp_alphabet + mTextSize), mStkPaint);
                        }else{ // 文字幅が比較的大きい日本語とか
                            mStkPaint.setTextSize(mTextSize);
                            mStkPaint.setStrokeWidth(mTextSize/nameStrokeSize1);
                            mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp0 + mTextSize), mStkPaint);
                        }

                    }
                    if(isHalfAlphanumeric(mes)){
                        mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp_alphabet + mTextSize), mAlphabetPaint);
                    }else {
                        mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp0 + mTextSize), mPaint);
                    }
                    getTextWidth += textWidth;
                }

                base_y += new_tate + 30; // 上下フレームの間隔を30空ける
            }



        // Starts from the base_y the first loop left behind, so these frames sit below the first
        // name's frames. Resetting base_y here would draw over them.
        for (int i = 0; i < loop2; i++) {

            // 一列テキスト・一枠の出力
            double fy_plus_y = base_y;
            double fx_plus_y = fy_plus_y + new_tate;



            // 背景を描画


            if (mBackgroundBmp2 != null) {
                // 背景画像を枠の高さに合わせて縮小し、枠サイズで切り出す
                Bitmap BackgroundBimap = resizeBitmapBackground(mBackgroundBmp2, (int) new_tate);
                BackgroundBimap = Bitmap.createBitmap(BackgroundBimap,0,0,mNameWidth, mNameHeight, null, true);
                // 枠の位置に張り付け
                mCanvas.drawBitmap(BackgroundBimap, (float) fy_plus_y1, (float) fy_plus_y, bp);
            } else {
                // 背景画像がない場合は背景色で塗る
                Paint backPaint = new Paint();
                backPaint.setColor(nameBackgroundColor2);
                backPaint.setStyle(Paint.Style.FILL);
                mCanvas.drawRect((float) fy_plus_y1, (float) fy_plus_y, (float) fx_plus_y1, (float) fx_plus_y, backPaint);
            }

            // 外枠を描画
            mCanvas.drawRect((float) fy_plus_y1, (float) fy_plus_y, (float) fx_plus_y1, (float) fx_plus_y, bp);

            // 内枠
            if (nuri) {
                Paint backPaint = new Paint();
                backPaint.setColor(Color.WHITE);
                backPaint.setStyle(Paint.Style.FILL);
                mCanvas.drawRect((float) (fy_plus_y1 + margin), (float) (fy_plus_y + margin),
                        (float) (fx_plus_y1 - margin), (float) (fx_plus_y - margin), backPaint);
            }
            if (with_border) {
                Paint borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(2);
                borderPaint.setColor(Color.BLACK);

                mCanvas.drawRect((float) (fy_plus_y1 + margin), (float) (fy_plus_y + margin),
                        (float) (fx_plus_y1 - margin), (float) (fx_plus_y - margin), borderPaint);
            }

            // テキストの左端
            double text_x = fy_plus_y1 + margin;

            int sumWidth = 0;
            int getTextWidth = 0;

            for (int j = 0; j < nameLen2; j++) {
                String mes = getOneMessage(name2String, j);
                int textWidth = getTextWidth(mPaint2, mes);
                int textHeight = getTextHeight(mPaint2);
                if(isHalfAlphanumeric(mes)) textWidth = getTextWidth(mAlphabetPaint2, mes);

                if (nameAlignmentH2 == 0) {
                    // もともとの中央
                    int restWidth = mTextSize2 * nameLen2;
                    int restCenter = restWidth/2;
                    // 現在の文字までの幅
                    sumWidth += textWidth;
                    // 差をずらした後のレイアウト
                    getTextWidth = px_cp2 + sumWidth - textWidth - input_text_length2/2;

                }


                if (nameStrokeSize2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / nameStrokeSize2);
                    mStkPaint2.setColor(nameStrokeColor2);
                    if(isHalfAlphanumeric(mes)){ // 半角アルファベット
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / nameStrokeSize2);
                        mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp_alphabet2 + mTextSize2), mStkPaint2);
                    }else{ // 文字幅が比較的大きい日本語とか
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / nameStrokeSize2);
                        mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp2 + mTextSize2), mStkPaint2);
                    }

                }

                if(isHalfAlphanumeric(mes)){
                    mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp_alphabet2 + mTextSize2), mAlphabetPaint2);
                }else {
                    mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp2 + mTextSize2), mPaint2);
                }
                getTextWidth += textWidth;
            }




            base_y += new_tate + 30; // 上下フレームの間隔を30空ける
        }

        // ここでリセット
        input_text_length = 0;
        input_text_length2 = 0;


        // 単位行列で複製
        Matrix mat = new Matrix();


        // With an identity matrix this yields the whole canvas at its own size.
        Bitmap b = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, mat, true);

        return b;
    }

    // 名前の文字設定
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mAlphabetTextSize = 95;
    private int mAlphabetTextSize2 = 95;
    private Paint mPaint;
    private Paint mPaint2;
    private Paint mStkPaint;
    private Paint mStkPaint2;
    private Paint mAlphabetPaint;//半角英数字用Paint
    private Paint mAlphabetPaint2;//半角英数字用Paint

    private int mNameWidth; // 一枠の幅
    private int mNameHeight; // 一枠の高さ
    private boolean mInputResultAdjustFlag1;

    private boolean mInputResultAdjustFlag2;

    // 一列のテキスト幅計算
    int input_text_length = 0;
    int input_text_length2 = 0;

    int mInputTextSize = 0;

    int mInputTextSize2 = 0;
}
