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
 * Activity that renders the name seal sheet preview: one page of stacked name rectangles drawn
 * from the name settings held in MyApplication.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private int BmpBackgroundPatternHeight;
    private int BmpBackgroundPatternWidth;
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap BmpBackgroundCanvas;

    private int NameSealNum;

    private Paint mPaint;            // 書式設定（漢字かな用）
    private Paint mPaint2;            // 書式設定（漢字かな用）
    private Paint mAlphabetPaint;    // 書式設定（アルファベット用）
    private Paint mAlphabetPaint2;    // 書式設定（アルファベット用）
    private Paint mStkPaint;            // 書式設定（縁取り用）
    private Paint mStkPaint2;            // 書式設定（縁取り用）
    private int mNameWidth;
    private int mNameHeight;
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mAlphabetTextSize = 95;
    private int mAlphabetTextSize2 = 95;

    private MyApplication mMyApp;

    /**
     * Running width totals summed with += during measuring; they must be 0 on entry to
     * create_preview_size_5, which resets them only at its end.
     */
    int input_text_length = 0;
    int input_text_length2 = 0;

    int mInputTextSize = 0;
    int mInputTextSize2 = 0;

    /**
     * Set to true when the text size had to shrink to fit; the shown code never sets them back to
     * false.
     */
    private boolean mInputResultAdjustFlag1;
    private boolean mInputResultAdjustFlag2;

    /**
     * Builds a 1076x1568 sheet of five 945x236 rows. With two names, name 0 fills three rows and
     * name 1 the last two. The cancel flag blanks the inner rectangle white; the denson flag draws
     * the inner frame line.
     */
    private Bitmap create_preview_size_5(boolean harai_sub_cancel_sub_flag1, boolean harai_sub_denson_sub_flag1){
        BmpBackgroundPatternWidth  = 1076;
        BmpBackgroundPatternHeight = 1568;

        mNameWidth = 945;
        mNameHeight = 236;

        int alignment1 = 0;
        int alignment2 = 0;

        int bgcolor1 = 0;
        int bgcolor2 = 0;

        int textcolor1 = 0;
        int textcolor2 = 0;

        int text_length1 = 0;
        int text_length2 = 0;

        int strokemag1 = 0;
        int strokemag2 = 0;

        int strokecolor1 = 0;
        int strokecolor2 = 0;

        String message1 = "";
        String message2 = "";

        Typeface tf1 = null;
        Typeface tf2 = null;

        // Only 2 selects two names; any other value leaves every *2 value at its default, and the
        // second-name loops then run zero times.
        if(NameSealNum == 2){
            message1       = mMyApp.getNameText(0);
            message2       = mMyApp.getNameText(1);

            bgcolor1       = mMyApp.getNameBackgroundColor(0);
            bgcolor2       = mMyApp.getNameBackgroundColor(1);

            textcolor1     = mMyApp.getNameTextColor(0);
            textcolor2     = mMyApp.getNameTextColor(1);

            text_length1     = 0;
            text_length2     = 0;

            if (message1 != null) {
                text_length1 = message1.length();  // 氏名
            }

            if (message2 != null) {
                text_length2 = message2.length();  // 氏名
            }

            alignment1     = mMyApp.getNameAlignmentSetting(0);
            alignment2     = mMyApp.getNameAlignmentSetting(1);

            strokemag1     = mMyApp.getNameStrokeSize(0);
            strokemag2     = mMyApp.getNameStrokeSize(1);

            strokecolor1   = mMyApp.getNameStrokeColor(0);
            strokecolor2   = mMyApp.getNameStrokeColor(1);
        }else{
            message1       = mMyApp.getNameText(0);

            bgcolor1       = mMyApp.getNameBackgroundColor(0);

            textcolor1     = mMyApp.getNameTextColor(0);

            text_length1     = 0;

            if (message1 != null) {
                text_length1 = message1.length();  // 氏名
            }

            //（マジックナンバーとして、1カラムの場合は0とする）
            alignment1     = mMyApp.getNameAlignmentSetting(0);

            strokemag1     = mMyApp.getNameStrokeSize(0);

            strokecolor1   = mMyApp.getNameStrokeColor(0);
        }

        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);

        // 背景色を白にしておく
        canvas.drawColor(Color.WHITE);

        //書体の有効化
        tf1 = mMyApp.getNameTypeface(0);
        // Read even for one name. A null typeface leaves the paint's previous typeface in place.
        tf2 = mMyApp.getNameTypeface(1);

        if(tf1 != null) {
            mPaint.setTypeface(tf1);
        }

        if(tf2 != null) {
            mPaint2.setTypeface(tf2);
        }

        if(tf1 != null) {
            mStkPaint.setTypeface(tf1);
        }

        if(tf2 != null) {
            mStkPaint2.setTypeface(tf2);
        }

        if(tf1 != null) {
            mAlphabetPaint.setTypeface(tf1);
        }

        if(tf2 != null) {
            mAlphabetPaint2.setTypeface(tf2);
        }

        mPaint.setColor(textcolor1);                // 文字の色
        mPaint2.setColor(textcolor2);                // 文字の色

        mAlphabetPaint.setColor(textcolor1);        // アルファベットの文字の色
        mAlphabetPaint2.setColor(textcolor2);        // アルファベットの文字の色

        // 枠の描画用Paint
        Paint borderPaint = new Paint();
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);

        Paint bgPaint = new Paint();
        bgPaint.setStrokeWidth(2);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.RED);

        // 236 - 945*0.08 = 160.4, so the main text size starts at 160; the alphabet size is 236 -
        // 113.4 = 122.6, giving 122.
        double baseTextSize = mNameHeight - mNameWidth * 0.02 * 4;

        // 「英数」テキストサイズ調整
        double baseAlphabetTextSize = mNameHeight - mNameWidth * 0.02 * 6;

        String font_name = mMyApp.getFontName();

        // The stored font name is read only to be cleared; nothing here uses its value.
        if (font_name != null) {
            // 格納値は一度破棄する
            mMyApp.clearFontName();
        }

        mTextSize = (int) baseTextSize;
        mTextSize2 = (int) baseTextSize;

        mAlphabetTextSize = (int) baseAlphabetTextSize;
        mAlphabetTextSize2 = (int) baseAlphabetTextSize;

        int sinai_textsize = 0;
        int sinai_textsize2 = 0;

        // Usable text width inside the inner frame: 945 - 37.8 = 907.2, truncated to 907.
        sinai_textsize = (int) (mNameWidth - mNameWidth * 0.02 * 2);
        sinai_textsize2 = (int) (mNameWidth - mNameWidth * 0.02 * 2);

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        // Full-width characters are measured with mPaint and half-width alphanumerics with
        // mAlphabetPaint, so the total matches what is drawn later.
        for (int i = 0; i < text_length1; i++) {
            String log = getOneMessage(message1, i);

            int text_width = getTextWidth(mPaint, log);
            int text_height = getTextHeight(mPaint);

            boolean isAlphanumeric = false;
            isAlphanumeric = isHalfAlphanumeric(log);

            if (isAlphanumeric == true) {
                text_width = getTextWidth(mAlphabetPaint,log);
                text_height = getTextHeight(mAlphabetPaint);
            }

            input_text_length += text_width;  // アルファベット幅も足す
        }

        double input_ave1 = 0;

        if (text_length1 > 0) {
            // Integer average width. input_ave1 keeps the width-to-size ratio so widths can be
            // estimated at smaller sizes without measuring again.
            mInputTextSize = (int) (input_text_length / text_length1);  // 平均文字幅
            input_ave1 = (double) mInputTextSize / (double) mTextSize; // 行数による文字幅の変動を計算

            // Shrinks one point at a time until the estimated total fits in 907. Example: 8 glyphs
            // at 160 wide (ratio 1.0) stop at size 113, because 113*8 = 904. The loop always ends,
            // at the latest when the size reaches 0. The alphabet size drops by the same amount.
            while (sinai_textsize < input_text_length) {
                mTextSize -= 1;
                mInputResultAdjustFlag1 = true;

                mAlphabetTextSize -= 1; // 文字幅変更があった場合は、アルファベットも同じように幅を縮小させる
                mInputTextSize = (int) ((double) mTextSize * input_ave1);
                input_text_length = mInputTextSize * text_length1;
            }
        }

        double input_ave2 = 0;

        // Leftover width after shrinking; in the example, 907 - 904 = 3.
        double hami_width = sinai_textsize - input_text_length; // 左端から、余ったスペースを半分設ける

        for (int i = 0; i < text_length2; i++) {

            String log = getOneMessage(message2, i);

            int text_width = getTextWidth(mPaint2, log);
            int text_height = getTextHeight(mPaint2);

            boolean isAlphanumeric = false;
            isAlphanumeric = isHalfAlphanumeric(log);

            if (isAlphanumeric == true) {
                text_width = getTextWidth(mAlphabetPaint2,log);
                text_height = getTextHeight(mAlphabetPaint2);
            }

            input_text_length2 += text_width;
        }

        if (text_length2 > 0) {
            mInputTextSize2 = (int) (input_text_length2 / text_length2);

            input_ave2 = (double) mInputTextSize2 / (double) mTextSize2;

            while (sinai_textsize2 < input_text_length2) {
                mTextSize2 -= 1;
                mInputResultAdjustFlag2 = true;

                // アルファベット用文字サイズも合わせる
                mAlphabetTextSize2 -= 1;

                mInputTextSize2 = (int) ((double) mTextSize2 * input_ave2);
                input_text_length2 = mInputTextSize2 * text_length2;
            }
        }

        double hami_width2 = sinai_textsize2 - input_text_length2;

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        // Centers the shrunk text in the base height, then adds 20. At size 160 this is 20.2, so
        // the baseline sits 180.2 below the row top. The alphabet baseline also adds mTextSize,
        // not mAlphabetTextSize: (160.4-122)/2 - 24 + 160 = 155.2.
        double y_hon1 = (double)((baseTextSize - mTextSize) / 2.00 + 20.00);
        double y_alphabet1 = (double)((baseTextSize - mAlphabetTextSize) / 2.00 - 24.00);

        double y_hon2 = (double)((baseTextSize - mTextSize2) / 2.00 + 20.00);
        double y_alphabet2 = (double)((baseTextSize - mAlphabetTextSize2) / 2.00 - 24.00);

        // Each row spans x 70.5 to 1015.5 inside the 1076-wide sheet.
        double x_start1 = ((double)(0 + 70.5));   // 本文の余白を考慮した開始位置
        double x_start2 = ((double)(0 + 70.5));   // 本文の余白を考慮した開始位置

        // 中央揃えの基準位置
        int first_line = 0;

        // Alignment 0 means centered. Its reference point is half the usable width: 907.2/2 gives
        // 453.
        if(alignment1 == 0){
            first_line = (int)((mNameWidth - mNameWidth * 0.02 * 2) / 2.00);
        }

        int second_line = 0;
        if(alignment2 == 0){
            second_line = (int)((mNameWidth - mNameWidth * 0.02 * 2) / 2.00);
        }

        int row_sai;

        if(NameSealNum == 2){
            row_sai = 2;
        }else{
            row_sai = 0;
        }

        // Rows start at y 107 and step by 236 + 51 = 287, so five rows begin at 107, 394, 681, 968
        // and 1255. The last row ends at 1491, which is within 1568.
        int name_start_point = 107;

        for(int idx = 0; idx < 5 - row_sai; idx++){
            // 一行印鑑の共通描画領域
            int last_name_point = name_start_point + mNameHeight;

            if(this.mBackgroundBmp != null) {
                // The result of resizeBitmapBackground must be at least 945x236, or
                // Bitmap.createBitmap throws when cropping to the row size.
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(this.mBackgroundBmp, mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true), (float)x_start1, (float)name_start_point, borderPaint);
            }else {
                Paint backPaint = new Paint();
                backPaint.setColor(bgcolor1);
                backPaint.setStyle(Paint.Style.FILL);
                // 背景の矩形を描画
                canvas.drawRect((float)x_start1, (float) name_start_point, (float)(x_start1 + mNameWidth), (float) last_name_point, backPaint);
            }

            // 枠を描画
            // 外枠
            canvas.drawRect((float)x_start1, (float) name_start_point, (float)(x_start1 + mNameWidth), (float) last_name_point, borderPaint);

            // 内枠
            double naiwaku_top = (name_start_point + (double)(0.02 * mNameWidth));
            // The inner frame is inset 0.02*945 = 18.9 px on all four sides.
            double naiwaku_bottom = (last_name_point - ((double)(0.02 * mNameWidth)));
            double naiwaku_left = (x_start1 + (double)(0.02 * mNameWidth));
            double naiwaku_right = (x_start1 + (mNameWidth) - ((double)(0.02 * mNameWidth)));

            // Drawn after the background and before the text, so it covers only the background,
            // never the glyphs.
            if(harai_sub_cancel_sub_flag1 == true) {
                Paint rectPaint = new Paint();
                rectPaint.setColor(Color.WHITE);
                rectPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)naiwaku_left,(float)naiwaku_top, (float)naiwaku_right, (float)naiwaku_bottom, rectPaint);
            }

            if(harai_sub_denson_sub_flag1 == true) {
                canvas.drawRect((float)naiwaku_left,(float)naiwaku_top, (float)naiwaku_right, (float)naiwaku_bottom, borderPaint);
            }

            int temp_input_text = 0;

            int tmp_width1 = 0;

            // 内枠左端からの文字の描画位置
            int x_offset1 = 0;

            for (int i = 0; i < text_length1; i++) {
                String log = getOneMessage(message1, i);

                int text_width = getTextWidth(mPaint, log);
                int text_height = getTextHeight(mPaint);

                int text_width1 = text_width;

                boolean isAlphanumeric = false;
                isAlphanumeric = isHalfAlphanumeric(log);

                if (isAlphanumeric == true) {
                    text_width = getTextWidth(mAlphabetPaint,log);
                }

                text_width1 = text_width;

                // When centered, each glyph's offset is recomputed from the widths of the glyphs
                // before it. Example: three glyphs 160 wide give 453 + 0 - 240 = 213 for the first
                // glyph.
                if(alignment1 == 0){

                    // 左右センタリングのために、ここで処理をしておく
                    temp_input_text += text_width1;
                    tmp_width1 = temp_input_text;

                    tmp_width1 -= text_width1;
                    x_offset1 = first_line + tmp_width1 - input_text_length / 2;

                    if (mInputResultAdjustFlag1 == true) {
                        // Adds the whole leftover, not half of it.
                        x_offset1 += hami_width;
                    }
                }

                // 縁を描く
                if (strokemag1 > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / strokemag1);
                    mStkPaint.setColor(strokecolor1);

                    // 欧文類は別のサイズで縁を作成
                    if(isHalfAlphanumeric(log) == true){
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        mStkPaint.setStrokeWidth(mAlphabetTextSize / strokemag1);
                        canvas.drawText(log, (float)(naiwaku_left + x_offset1), (float) (name_start_point + y_alphabet1 + mTextSize), mStkPaint);
                    }else{
                        // The text size is set again for each glyph, because an earlier
                        // alphanumeric glyph leaves the stroke paint at the alphabet size.
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / strokemag1);
                        canvas.drawText(log, (float)(naiwaku_left + x_offset1), (float) (name_start_point + y_hon1 + mTextSize), mStkPaint);
                    }
                }

                if(isHalfAlphanumeric(log) == true){
                    canvas.drawText(log, (float)(naiwaku_left + x_offset1), (float) (name_start_point + y_alphabet1 + mTextSize), mAlphabetPaint);
                }else{
                    canvas.drawText(log, (float)(naiwaku_left + x_offset1), (float) (name_start_point + y_hon1 + mTextSize), mPaint);
                }

                // Only non-centered alignment uses this running offset; centered mode overwrites
                // x_offset1 on the next glyph.
                x_offset1 += text_width;
            }

            // Equals last_name_point + 51, a 51 px gap between rows.
            name_start_point = name_start_point + last_name_point - name_start_point + 51;

        }

        // Rows for the second name continue from where the first name's rows stopped.
        for(int idx = 0; idx < row_sai; idx++){
            // 一行印鑑の共通描画領域
            // ２カラム目用の変数
            double mNameWidth_2 = (double)(mNameWidth);

            // 二行目の矩形開始位置を計算
            int last_name_point2 = name_start_point + mNameHeight;

            // 画像
            if(this.mBackgroundBmp2 != null){
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(this.mBackgroundBmp2, mNameHeight),0,0,mNameWidth,mNameHeight,null,true), (float)x_start2, (float) name_start_point, borderPaint);
            }else {
                Paint backPaint2 = new Paint();
                backPaint2.setColor(bgcolor2);
                backPaint2.setStyle(Paint.Style.FILL);

                // 背景の矩形を描画
                canvas.drawRect((float)x_start2, (float) name_start_point, (float)(x_start2 + mNameWidth_2), (float) last_name_point2, backPaint2);
            }

            // 枠を描画
            // 外枠
            canvas.drawRect((float)x_start2, (float) name_start_point, (float)(x_start2 + mNameWidth_2), (float) last_name_point2, borderPaint);

            // 内枠
            double naiwaku_top_2 = (name_start_point + (double)(0.02 * mNameWidth_2));
            double naiwaku_bottom_2 = (last_name_point2 - ((double)(0.02 * mNameWidth_2)));
            double naiwaku_left_2 = (x_start2 + (double)(0.02 * mNameWidth_2));
            double naiwaku_right_2 = (x_start2 + (mNameWidth_2) - ((double)(0.02 * mNameWidth_2)));

            if(harai_sub_cancel_sub_flag1 == true) {
                Paint rectPaint = new Paint();
                rectPaint.setColor(Color.WHITE);
                rectPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)naiwaku_left_2,(float)naiwaku_top_2, (float)naiwaku_right_2, (float)naiwaku_bottom_2, rectPaint);
            }

            if(harai_sub_denson_sub_flag1 == true) {
                canvas.drawRect((float)naiwaku_left_2,(float)naiwaku_top_2, (float)naiwaku_right_2, (float)naiwaku_bottom_2, borderPaint);
            }

            int temp_input_text2 = 0;

            int tmp_width2 = 0;

            // 内枠左端からの文字の描画位置
            int x_offset2 = 0;

            for (int i = 0; i < text_length2; i++) {
                String log = getOneMessage(message2, i);

                int text_width = getTextWidth(mPaint2, log);
                int text_height = getTextHeight(mPaint2);

                int text_width2 = text_width;

                boolean isAlphanumeric = false;
                isAlphanumeric = isHalfAlphanumeric(log);

                if (isAlphanumeric == true) {
                    text_width = getTextWidth(mAlphabetPaint2,log);
                }

                text_width2 = text_width;

                if(alignment2 == 0){

                    // 左右センタリングのために、ここで処理をしておく
                    temp_input_text2 = temp_input_text2 + text_width2;
                    tmp_width2 = temp_input_text2;
                    tmp_width2 = tmp_width2 - text_width2;

                    x_offset2 = second_line + tmp_width2 - (input_text_length2 / 2);

                    if (mInputResultAdjustFlag2 == true) {
                        x_offset2 += hami_width2;
                    }
                }

                // 縁を描く
                if (strokemag2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / strokemag2);
                    mStkPaint2.setColor(strokecolor2);

                    // 欧文類は別のサイズで縁を作成
                    if(isHalfAlphanumeric(log) == true){
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / strokemag2);
                        canvas.drawText(log, (float) (naiwaku_left_2 + x_offset2), (float) (name_start_point + y_alphabet2 + mTextSize2), mStkPaint2);
                    }else{
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / strokemag2);
                        canvas.drawText(log, (float) (naiwaku_left_2 + x_offset2), (float) (name_start_point + y_hon2 + mTextSize2), mStkPaint2);
                    }
                }

                if(isHalfAlphanumeric(log) == true){
                    canvas.drawText(log, (float)(naiwaku_left_2 + x_offset2), (float) (name_start_point + y_alphabet2 + mTextSize2), mAlphabetPaint2);
                }else{
                    canvas.drawText(log, (float)(naiwaku_left_2 + x_offset2), (float) (name_start_point + y_hon2 + mTextSize2), mPaint2);
                }

                x_offset2 += text_width;
            }

            name_start_point = name_start_point + last_name_point2 - name_start_point + 51;
        }

        // Required so the += totals start from zero on the next call.
        input_text_length = 0;
        input_text_length2 = 0;

        Matrix matrix = new Matrix();
        // The identity matrix applies no transform; the result has the full sheet size.
        Bitmap bmpBackgroundPreview = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
        return  bmpBackgroundPreview;
    }

}
