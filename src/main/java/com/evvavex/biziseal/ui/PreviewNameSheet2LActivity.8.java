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

/**
 * Activity that builds the name sheet preview bitmap and receives the result of SaveSealSheetTask.
 */
public class PreviewNameSheet2LActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private MyApplication mMyApp;

    /**
     * 2 selects two name faces read from settings index 0 and 1; any other value uses only index
     * 0.
     */
    private int NameSealNum;

    /**
     * 画像関係
     */
    private Bitmap BmpBackgroundCanvas;               //全体のイメージを入れるキャンバス
    //全体のイメージサイズ
    private int BmpBackgroundPatternWidth;            //横
    private int BmpBackgroundPatternHeight;           //縦
    //まるのイメージ(会社名を入れる部分に入れる)
    private Bitmap mOnePointBmp;                      //点
    private Bitmap mRisizeOnePointBmp;
    private Bitmap mOnePointBmp2;                     //点
    private Bitmap mRisizeOnePointBmp2;
    private Bitmap mBackgroundBmp;                    //背景のイメージ
    private Bitmap mBackgroundBmp2;                   //背景のイメージ

    //印鑑部分(テキスト部分を囲む枠）のイメージサイズ
    private int mNameWidth;                           //横
    private int mNameHeight;                          //縦

    private Paint mPaint;                             //メインのペイント
    private Paint mPaint2;                            //メインのペイント
    private Paint mStkPaint;                          //縁取りのペイント
    private Paint mStkPaint2;                         //縁取りのペイント
    private Paint mAlphabetPaint;                     //メインのペイント(アルファベット・数字用)
    private Paint mAlphabetPaint2;                    //メインのペイント(アルファベット・数字用)

    /**
     * Overwritten on each preview with the text area height, so 95 only holds before the first
     * one.
     */
    private int mTextSize = 95;                          //テキスト部分の文字サイズ
    private int mTextSize2 = 95;                         //テキスト部分の文字サイズ2列目

    /**
     * Accumulated over a whole call and reset to 0 at its end.
     */
    int input_text_length = 0;                          //入力テキスト幅合計
    int input_text_length2 = 0;                         //入力テキスト幅合計2列目

    int mInputTextSize = 0;                             //入力テキストの1文字あたりの平均幅
    int mInputTextSize2 = 0;                            //入力テキストの1文字あたりの平均幅2列目

    private int mAlphabetTextSize = 95;                  //テキスト部分のアルファベット・数字の文字サイズ
    private int mAlphabetTextSize2 = 95;                 //テキスト部分のアルファベット・数字の文字サイズ2列目

    /**
     * Set true when the shrink loop runs at least once; this method never sets them back to false.
     */
    private boolean mInputResultAdjustFlag1;            //フォントサイズ調整フラグ
    private boolean mInputResultAdjustFlag2;            //フォントサイズ調整フラグ




    /**
     * 名前シートのプレビューを作成
     * @param freame テキスト部分に枠を描き込むか
     * @param point テキスト部分を白で塗りつぶすか
     * @return 作成したイメージ
     */
    private Bitmap create_preview_size_25(boolean freame, boolean point){

        //印鑑(=テキスト部分の枠と背景イメージだけ)部分のイメージサイズ
        mNameWidth = 1358;                       //横
        mNameHeight = 461;                       //縦

        int alignment1 = 0;
        int alignment3 = 0;

        int stroke_size = 0;
        int stroke_size2 = 0;

        int stroke_color = 0xFFFFFFFF;
        int stroke_color2 = 0xFFFFFFFF;

        String name_str1 = "";
        String name_str3 = "";

        double line_width = 2.0;

        int name_str1_length = 0;
        int name_str3_length = 0;

        int color1 = 0;
        int color3 = 0;

        int name_back_color = 0;
        int name_back_color2 = 0;

        //情報処理
        if (NameSealNum == 2) {
            //表側の印面2つ
            name_str1 = mMyApp.getNameText(0);
            name_str3 = mMyApp.getNameText(1);

            name_back_color = mMyApp.getNameBackgroundColor(0);
            name_back_color2 = mMyApp.getNameBackgroundColor(1);

            color1 = mMyApp.getNameTextColor(0);
            color3 = mMyApp.getNameTextColor(1);

            if (name_str1 != null){
                name_str1_length = name_str1.length();
            }

            if (name_str3 != null){
                name_str3_length = name_str3.length();
            }

            alignment1 = mMyApp.getNameAlignmentSetting(0);
            alignment3 = mMyApp.getNameAlignmentSetting(1);

            stroke_size = mMyApp.getNameStrokeSize(0);
            stroke_size2 = mMyApp.getNameStrokeSize(1);

            stroke_color = mMyApp.getNameStrokeColor(0);
            stroke_color2 = mMyApp.getNameStrokeColor(1);

        } else {
            //表側の印面1つ
            name_str1 = mMyApp.getNameText(0);
            name_str3 = "";

            name_back_color = mMyApp.getNameBackgroundColor(0);

            color1 = mMyApp.getNameTextColor(0);

            if (name_str1 != null){
                name_str1_length = name_str1.length();
            }

            alignment1 = mMyApp.getNameAlignmentSetting(0);

            stroke_size = mMyApp.getNameStrokeSize(0);
            stroke_size2 = 15;

            stroke_color = mMyApp.getNameStrokeColor(0);
        }

        //全体
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        //ポイント（丸）
        int one_point_size = (int) ( ( mNameHeight + 90 - (mNameWidth * 0.02) ) - ( 90 + (mNameWidth * 0.02) ) );

        int one_point_offset_x = 0;
        int one_point_offset_y = 0;

        //リサイズ
        if (mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, one_point_size);

            //リサイズしたイメージの位置移動サイズ計算
            one_point_offset_x = (one_point_size - mRisizeOnePointBmp.getWidth()) / 2;
            one_point_offset_y = (one_point_size - mRisizeOnePointBmp.getHeight()) / 2;
        }

        //リサイズ2つ目
        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, one_point_size);

            //リサイズしたイメージの位置移動サイズ計算
            one_point_offset_x = (one_point_size - mRisizeOnePointBmp2.getWidth()) / 2;
            one_point_offset_y = (one_point_size - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        //書体の反映
        Typeface typeface = mMyApp.getNameTypeface(0);
        Typeface typeface2 = mMyApp.getNameTypeface(1);

        // A null typeface leaves the paint with whatever typeface it already had.
        if (typeface != null){mPaint.setTypeface(typeface);}
        if (typeface2 != null){mPaint2.setTypeface(typeface2);}

        if (typeface != null){mStkPaint.setTypeface(typeface);}
        if (typeface2 != null){mStkPaint2.setTypeface(typeface2);}

        if (typeface != null){mAlphabetPaint.setTypeface(typeface);}
        if (typeface2 != null){mAlphabetPaint2.setTypeface(typeface2);}

        //テキストの色反映
        mPaint.setColor(color1);
        mPaint2.setColor(color3);
        mAlphabetPaint.setColor(color1);
        mAlphabetPaint2.setColor(color3);

        //枠線色
        Paint paint0_1 = new Paint();
        paint0_1.setStrokeWidth((float) line_width);
        paint0_1.setStyle(Paint.Style.STROKE);
        paint0_1.setColor(Color.BLACK);

        //デバッグ用枠線色
        Paint paint0_2 = new Paint();
        paint0_2.setStrokeWidth((float) line_width);
        paint0_2.setStyle(Paint.Style.STROKE);
        paint0_2.setColor(Color.RED);

        //枠の内側(テキスト部分)の高さ
        double text_area_height = mNameHeight - (mNameWidth * 0.02) * 2.0;

        //テキスト部分の文字サイズを決定
        mTextSize = (int) text_area_height;
        mTextSize2 = (int) text_area_height;

        //テキスト部分のアルファベット・記号・数字の文字サイズを決定
        mAlphabetTextSize = (int)(mNameHeight - 8.0 * (mNameWidth * 0.02));
        mAlphabetTextSize2 = (int)(mNameHeight - 8.0 * (mNameWidth * 0.02));

        //テキストの入力エリア幅
        int input_text_width_max = (int)(mNameWidth - (mNameWidth * 0.02) * 2.0 - one_point_size);
        int input_text_width_max2 = (int)(mNameWidth - (mNameWidth * 0.02) * 2.0 - one_point_size);

        //テキストの文字サイズを設定
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        //１列目
        for (int i=0; i < name_str1_length; i++){

            String one_massage = getOneMessage(name_str1, i);
            int width_size_temp = getTextWidth(mPaint, one_massage);

            //高さ取得のみ
            getTextHeight(mPaint);

            //アルファベット等の半角だった場合、幅と高さを取得しなおす
            if (isHalfAlphanumeric(one_massage)){

                //幅を取得
                width_size_temp = getTextWidth(mAlphabetPaint, one_massage);

                //高さ取得のみ
                getTextHeight(mAlphabetPaint);
            }

            //幅の合計を把握しとく
            input_text_length = input_text_length + width_size_temp;
        }

        //入力エリアに収まるまで文字サイズを調整する
        if (name_str1_length > 0){
            //1文字あたりの平均幅を文字サイズで割り、比率を求める
            mInputTextSize = (int) (input_text_length / name_str1_length);

            double double_mInputTextSize = mInputTextSize;
            double double_text_size = mTextSize;
            double mInputTextSize_ratio = double_mInputTextSize / double_text_size;

            // Each pass lowers the size by one and re-estimates the line width as the truncated
            // average glyph width times the character count, keeping the width-to-size ratio
            // measured at the start. Example: five glyphs each 406 wide give 2030 against a limit
            // of 897 with ratio 1.0, so the loop stops at size 179, where 5 × 179 = 895.
            while (input_text_width_max < input_text_length) {
                //文字サイズ小さくする
                mTextSize--;

                mInputResultAdjustFlag1 = true;
                //アルファベットも小さくする
                mAlphabetTextSize--;

                double double_mTextSize = mTextSize;
                double_mInputTextSize = double_mTextSize * mInputTextSize_ratio;
                mInputTextSize = (int) double_mInputTextSize;

                // After the loop this is an estimate, not a re-measured sum, and the centring
                // below uses half of this estimate.
                input_text_length = ( (int)mInputTextSize * name_str1_length);
            }
        }

        //２列目
        for (int i=0; i < name_str3_length; i++){

            String one_massage = getOneMessage(name_str3, i);
            int width_size_temp = getTextWidth(mPaint2, one_massage);

            //高さ取得のみ
            getTextHeight(mPaint2);

            //アルファベット等の半角だった場合、幅と高さを取得しなおす
            if (isHalfAlphanumeric(one_massage)){

                //幅を取得
                width_size_temp = getTextWidth(mAlphabetPaint2, one_massage);

                //高さ取得のみ
                getTextHeight(mAlphabetPaint2);
            }

            //幅の合計を把握しとく
            input_text_length2 = input_text_length2 + width_size_temp;
        }

        //入力エリアに収まるまで文字サイズを調整する
        if (name_str3_length > 0){
            //1文字あたりの平均幅を文字サイズで割り、比率を求める
            mInputTextSize2 = (int) (input_text_length2 / name_str3_length);

            double double_mInputTextSize2 = mInputTextSize2;
            double double_text_size2 = mTextSize2;
            double mInputTextSize_ratio2 = double_mInputTextSize2 / double_text_size2;

            while (input_text_width_max2 < input_text_length2) {
                //文字サイズ小さくする
                mTextSize2--;

                mInputResultAdjustFlag2 = true;
                //アルファベットも小さくする
                mAlphabetTextSize2--;

                double double_mTextSize2 = mTextSize2;
                double_mInputTextSize2 = double_mTextSize2 * mInputTextSize_ratio2;
                mInputTextSize2 = (int) double_mInputTextSize2;

                input_text_length2 = ( (int)mInputTextSize2 * name_str3_length);
            }
        }

        //文字サイズ調整後を反映
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        //テキストの開始座標
        double start_col_double = (text_area_height - mTextSize) / 2.0;
        double start_col_double2 = (text_area_height - mTextSize2) / 2.0;

        //アルファベット・数字・半角記号用のテキストの開始座標
        double start_col_double_alphabet = (text_area_height - mAlphabetTextSize) / 2.0;
        // (406.68 − 243) / 2 − 180 = −98.16. Half-width baselines add mTextSize, not
        // mAlphabetTextSize, so shrinking mTextSize also moves them up.
        start_col_double_alphabet = (start_col_double_alphabet - 180.0);

        double start_col_double_alphabet2 = (text_area_height - mAlphabetTextSize2) / 2.0;
        start_col_double_alphabet2 = (start_col_double_alphabet2 - 180.0);

        //中央揃えの時の基準位置x
        int center_x = alignment1 == 0 ? (int) ((mNameWidth - (mNameWidth * 0.02) * 2.0 - one_point_size) / 2.0) : 0;
        int center_x2 = alignment3 == 0 ? (int) ((mNameWidth - (mNameWidth * 0.02) * 2.0 - one_point_size) / 2.0) : 0;

        //枠の右端
        double frame_right = mNameWidth + 126.0;

        //書き込みする段数指定
        int line_loop_count;
        int line_loop_count2;

        // Four rows are drawn either way: two per name with two seals, otherwise four copies of
        // the first name.
        if (NameSealNum == 2) {
            line_loop_count = 2;
            line_loop_count2 = 2;
        } else {
            line_loop_count = 4;
            line_loop_count2 = 0;
        }

        //書き込み中の段の上端
        int canvas_height_fream_temp = 90;

        //１列目の段
        for (int j = 0; j < line_loop_count; j++){

            int canvas_height_fream_bottom = canvas_height_fream_temp + mNameHeight;

            //(印面)背景 mBackgroundBmp を貼り付ける
            if (mBackgroundBmp != null){

                //リサイズ
                Bitmap product_background_bmp = resizeBitmapBackground(mBackgroundBmp, mNameHeight);

                //背景を指定サイズで切り出し
                Bitmap clip_product_background_bmp = Bitmap.createBitmap(product_background_bmp, 0, 0,
                        mNameWidth, mNameHeight, null, true);

                // The crop takes mNameWidth × mNameHeight from the resized image's top-left
                // corner; Bitmap.createBitmap throws IllegalArgumentException if the resized image
                // is smaller than 1358 × 461.
                canvas.drawBitmap(clip_product_background_bmp, 126, canvas_height_fream_temp, paint0_1);

            } else {
                //背景を書き込み
                Paint paint_background = new Paint();
                paint_background.setColor(name_back_color);
                paint_background.setStyle(Paint.Style.FILL);

                canvas.drawRect(126, canvas_height_fream_temp, (float) frame_right, canvas_height_fream_bottom, paint_background);
            }

            //背景枠を書き込み
            canvas.drawRect(126, canvas_height_fream_temp, (float) frame_right, canvas_height_fream_bottom, paint0_1);

            //テキスト部分の座標
            double start_row = 126 + (mNameWidth * 0.02) + one_point_size + 20;
            double text_right = frame_right - (mNameWidth * 0.02);
            double text_top_double = canvas_height_fream_temp;
            double text_top = text_top_double + (mNameWidth * 0.02);
            double text_bottom = canvas_height_fream_bottom - (mNameWidth * 0.02);

            //テキスト部分を白で塗りつぶす
            if (point) {
                Paint paint_white = new Paint();
                paint_white.setColor(Color.WHITE);
                paint_white.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) start_row, (float) text_top, (float) text_right, (float) text_bottom, paint_white);
            }

            //枠を描き込み(テキスト部分)
            if (freame) {
                canvas.drawRect((float) start_row, (float) text_top, (float) text_right, (float) text_bottom, paint0_1);
            }

            //ポイントを張り付け
            if (mRisizeOnePointBmp != null) {
                canvas.drawBitmap(mRisizeOnePointBmp, 150, (float) text_top, paint0_1);
            }

            //テキストループ１
            int text_write_width = 0;
            int text_offset = 0;
            for (int i = 0; i < name_str1_length; i++){

                String one_massage = getOneMessage(name_str1, i);

                //幅を取得
                int width_size_temp = getTextWidth(mPaint, one_massage);

                //高さ取得のみ
                getTextHeight(mPaint);

                //アルファベット等の半角だった場合、幅を取得しなおす
                if (isHalfAlphanumeric(one_massage)){
                    // Widths in the drawing pass are measured at the shrunk sizes, so their sum
                    // can differ from the estimate used for centring.
                    width_size_temp = getTextWidth(mAlphabetPaint, one_massage);
                }

                if (alignment1 == 0){

                    int width_size = mTextSize * name_str1_length / 2;

                    //文字の幅合計を計算
                    text_write_width = text_write_width + width_size_temp;

                    //文字の幅合計の全体幅の半分で中心揃え
                    text_offset = center_x + text_write_width - width_size_temp - input_text_length / 2;
                }

                if (stroke_size > 0){
                    //縁取り文字を書き込み
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // Stroke width is the text size divided by stroke_size in integer arithmetic,
                    // e.g. 406 / 15 = 27; the check above keeps a zero size from dividing by zero.
                    mStkPaint.setStrokeWidth(mTextSize / stroke_size);
                    mStkPaint.setColor(stroke_color);

                    if (isHalfAlphanumeric(one_massage)){

                        //フォントサイズ設定
                        mStkPaint.setTextSize(mAlphabetTextSize);

                        //線の太さ設定
                        mStkPaint.setStrokeWidth(mAlphabetTextSize / stroke_size);

                        canvas.drawText(one_massage, (float) (text_offset + start_row), (float) (text_top_double + start_col_double_alphabet + mTextSize), mStkPaint);
                    } else {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / stroke_size);
                        canvas.drawText(one_massage, (float) (text_offset + start_row), (float) (text_top_double + start_col_double + mTextSize), mStkPaint);
                    }
                }

                //テキストを書き込む
                if (isHalfAlphanumeric(one_massage)){
                    canvas.drawText(one_massage, (float) (text_offset + start_row), (float) (text_top_double + start_col_double_alphabet + mTextSize), mAlphabetPaint);
                } else {
                    canvas.drawText(one_massage, (float) (text_offset + start_row), (float) (text_top_double + start_col_double + mTextSize), mPaint);
                }

                // With any alignment other than 0 the offset only grows here, so glyphs are laid
                // left to right from start_row.
                text_offset = text_offset + width_size_temp;
            }

            //次の段は少し空ける
            canvas_height_fream_temp = canvas_height_fream_bottom + 30;
        }

        //２列目の段
        for (int j = 0; j < line_loop_count2; j++){

            int canvas_height_fream_bottom = canvas_height_fream_temp + mNameHeight;

            //(印面)背景 mBackgroundBmp2 を貼り付ける
            if (mBackgroundBmp2 != null){

                //リサイズ
                Bitmap product_background_bmp = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);

                //背景を指定サイズで切り出し
                Bitmap clip_product_background_bmp = Bitmap.createBitmap(product_background_bmp, 0, 0,
                        mNameWidth, mNameHeight, null, true);

                canvas.drawBitmap(clip_product_background_bmp, 126, canvas_height_fream_temp, paint0_1);

            } else {
                //背景を書き込み
                Paint paint_background = new Paint();
                paint_background.setColor(name_back_color2);
                paint_background.setStyle(Paint.Style.FILL);

                canvas.drawRect(126, canvas_height_fream_temp, (float) frame_right, canvas_height_fream_bottom, paint_background);
            }

            //背景枠を書き込み
            canvas.drawRect(126, canvas_height_fream_temp, (float) frame_right, canvas_height_fream_bottom, paint0_1);

            //テキスト部分の座標
            double start_row2 = 126 + (mNameWidth * 0.02) + one_point_size + 20;
            double text_right2 = frame_right - (mNameWidth * 0.02);
            double text_top_double2 = canvas_height_fream_temp;
            double text_top2 = text_top_double2 + (mNameWidth * 0.02);
            double text_bottom2 = canvas_height_fream_bottom - (mNameWidth * 0.02);

            //テキスト部分を白で塗りつぶす
            if (point) {
                Paint paint_white = new Paint();
                paint_white.setColor(Color.WHITE);
                paint_white.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) start_row2, (float) text_top2, (float) text_right2, (float) text_bottom2, paint_white);
            }

            //枠を描き込み(テキスト部分)
            if (freame) {
                canvas.drawRect((float) start_row2, (float) text_top2, (float) text_right2, (float) text_bottom2, paint0_1);
            }

            //ポイントを張り付け
            if (mRisizeOnePointBmp2 != null) {
                canvas.drawBitmap(mRisizeOnePointBmp2, 150, (float) text_top2, paint0_1);
            }

            //テキストループ２
            int text_write_width = 0;
            int text_offset = 0;
            for (int i = 0; i < name_str3_length; i++){

                String one_massage = getOneMessage(name_str3, i);

                //幅を取得
                int width_size_temp = getTextWidth(mPaint2, one_massage);

                //高さ取得のみ
                getTextHeight(mPaint2);

                //アルファベット等の半角だった場合、幅を取得しなおす
                if (isHalfAlphanumeric(one_massage)){
                    width_size_temp = getTextWidth(mAlphabetPaint2, one_massage);
                }

                if (alignment3 == 0){

                    int width_size = mTextSize2 * name_str3_length / 2;

                    //文字の幅合計を計算
                    text_write_width = text_write_width + width_size_temp;

                    //文字の幅合計の全体幅の半分で中心揃え
                    text_offset = center_x2 + text_write_width - width_size_temp - input_text_length2 / 2;
                }

                if (stroke_size2 > 0){
                    //縁取り文字を書き込み
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / stroke_size2);
                    mStkPaint2.setColor(stroke_color2);

                    if (isHalfAlphanumeric(one_massage)){

                        //フォントサイズ設定
                        mStkPaint2.setTextSize(mAlphabetTextSize2);

                        //線の太さ設定
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / stroke_size2);

                        canvas.drawText(one_massage, (float) (text_offset + start_row2), (float) (text_top_double2 + start_col_double_alphabet2 + mTextSize2), mStkPaint2);
                    } else {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / stroke_size2);
                        canvas.drawText(one_massage, (float) (text_offset + start_row2), (float) (text_top_double2 + start_col_double2 + mTextSize2), mStkPaint2);
                    }
                }

                //テキストを書き込む
                if (isHalfAlphanumeric(one_massage)){
                    canvas.drawText(one_massage, (float) (text_offset + start_row2), (float) (text_top_double2 + start_col_double_alphabet2 + mTextSize2), mAlphabetPaint2);
                } else {
                    canvas.drawText(one_massage, (float) (text_offset + start_row2), (float) (text_top_double2 + start_col_double2 + mTextSize2), mPaint2);
                }

                text_offset = text_offset + width_size_temp;
            }

            //次の段は少し空ける
            canvas_height_fream_temp = canvas_height_fream_bottom + 30;
        }

        // These fields are summed with += on each call, so they must be cleared before the next
        // preview is built.
        input_text_length = 0;
        input_text_length2 = 0;

        // An identity matrix, so the returned bitmap keeps the canvas's size and orientation.
        Matrix add_result = new Matrix();
        Bitmap rotated_bmp = Bitmap.createBitmap(BmpBackgroundCanvas, 0,0, (int) BmpBackgroundPatternWidth, (int) BmpBackgroundPatternHeight, add_result, true);

        return rotated_bmp;
    }


}
