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
 * Preview screen for the name seal sheet, registered as the finish listener of SaveSealSheetTask.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    // default text and position
    private int mTextSize = 95;
    private int mTextSize2 = 95;

    private int mAlphabetTextSize = 95;
    private int mAlphabetTextSize2 = 95;

    private Paint mPaint;
    private Paint mPaint2;

    private Paint mStkPaint;
    private Paint mStkPaint2;

    private Paint mAlphabetPaint;
    private Paint mAlphabetPaint2;

    private int mNameHeight;
    private int mNameWidth;

    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mOnePointBmp;
    private Bitmap mOnePointBmp2;

    private Bitmap mRisizeOnePointBmp;
    private Bitmap mRisizeOnePointBmp2;

    private MyApplication mMyApp;

    private Bitmap BmpBackgroundCanvas;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;

    private int NameSealNum;

    private boolean mInputResultAdjustFlag1;

    private boolean mInputResultAdjustFlag2;

    /**
     * Running width totals. The loops below add to these, so they must be zero on entry; the end
     * of create_preview_size_6 resets them.
     */
    int input_text_length = 0;
    int input_text_length2 = 0;
    int mInputTextSize = 0;
    int mInputTextSize2 = 0;

    /**
     * Draws the whole 1076x1568 sheet of 945x236 name rows. There are five rows of the first name,
     * or three of the first and two of the second when NameSealNum is 2. line adds the inner frame
     * and white_background fills the text area white. As a side effect it updates the text size
     * fields and sets the adjust flags.
     */
    private Bitmap create_preview_size_6(boolean line, boolean white_background){
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;

        int name_text_color = 0;
        int name_text_color2 = 0;
        int name_alignment = 0;
        int name_alignment2 = 0;
        int name_stroke_size = 0;
        int name_stroke_size2 = 0;
        int name_stroke_color = 0;
        int name_stroke_color2 = 0;
        String text = null, textline2 = null;
        int length = 0, length2 = 0;
        int backcolor1 = 0;
        int backcolor2 = 0;
        mNameWidth=945;
        mNameHeight=236;

        // Any value other than 2 is drawn as one name. j2 then stays 0, so the second-name
        // settings in the else branch are never drawn.
        if(NameSealNum == 2){
            text = mMyApp.getNameText(0);
            textline2 = mMyApp.getNameText(1);
            backcolor1 = mMyApp.getNameBackgroundColor(0);
            backcolor2 = mMyApp.getNameBackgroundColor(1);
            name_text_color = mMyApp.getNameTextColor(0);
            name_text_color2 = mMyApp.getNameTextColor(1);
            if(text != null){
                length = text.length();
            }
            if(textline2 != null){
                length2 = textline2.length();
            }
            name_alignment = mMyApp.getNameAlignmentSetting(0);
            name_alignment2 = mMyApp.getNameAlignmentSetting(1);
            name_stroke_size = mMyApp.getNameStrokeSize(0);
            name_stroke_size2 =  mMyApp.getNameStrokeSize(1);
            name_stroke_color = mMyApp.getNameStrokeColor(0);
            name_stroke_color2 = mMyApp.getNameStrokeColor(1);
        }else{
            text = mMyApp.getNameText(0);
            backcolor1 = mMyApp.getNameBackgroundColor(0);
            name_text_color = mMyApp.getNameTextColor(0);
            if(text != null) {
                length = text.length();
            }
            name_alignment = mMyApp.getNameAlignmentSetting(0);
            name_stroke_size = mMyApp.getNameStrokeSize(0);
            name_stroke_color = mMyApp.getNameStrokeColor(0);
            textline2 = "";
            name_stroke_size2 = 15;
            name_stroke_color2 = Color.WHITE;
        }

        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas pattern_canvas = new Canvas(BmpBackgroundCanvas);
        pattern_canvas.drawColor(Color.WHITE);

        double maxarea_margin_i = mNameWidth*0.02;
        // The 107 terms cancel, leaving 236 - 2*18.9 = 198.2, cast to 198. The one-point image
        // fills the row height minus its top and bottom margins.
        int onepoint_size = (int)(mNameHeight+107-maxarea_margin_i-(107+maxarea_margin_i));
        int pointy = 0;
        int pointx = 0;
        if(mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, onepoint_size);
            pointx = (onepoint_size - mRisizeOnePointBmp.getWidth()) / 2;
            pointy = (onepoint_size - mRisizeOnePointBmp.getHeight()) / 2;
        }

        if(mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, onepoint_size);
            pointx = (onepoint_size - mRisizeOnePointBmp2.getWidth()) / 2;
            pointy = (onepoint_size - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        Typeface tf1 = mMyApp.getNameTypeface(0);
        Typeface tf2 = mMyApp.getNameTypeface(1);

        // A null typeface leaves the paint's current typeface, which may be one set by an earlier
        // call.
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

        mPaint.setColor(name_text_color);
        mPaint2.setColor(name_text_color2);

        mAlphabetPaint.setColor(name_text_color);
        mAlphabetPaint2.setColor(name_text_color2);

        Paint rectPaint = new Paint();
        rectPaint.setStrokeWidth(2);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.BLACK);

        Paint basePaint = new Paint();
        basePaint.setStrokeWidth(2);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setColor(Color.RED);

        /**********サイズ調整後のテキスト**********/
        double maxarea_margin_w = maxarea_margin_i*2;	//幅の余白
        // With 18.9 per margin, the width margin is 37.8 and the height margin 94.5. The starting
        // text size is (int)141.5 = 141 and the alphabet size is (int)122.6 = 122.
        double maxarea_margin_h = maxarea_margin_i*5;	//高さの余白

        //メインテキストの高さ・位置
        mTextSize = (int)(mNameHeight-maxarea_margin_h);	//名前欄の高さから上下の余白を引く
        mTextSize2 = (int)(mNameHeight-maxarea_margin_h);	//名前欄の高さから上下の余白を引く

        //アルファベットの場合は余白を少し多めに取ってバランスを取る
        mAlphabetTextSize = (int)(mNameHeight-6.0*maxarea_margin_i);
        mAlphabetTextSize2 = (int)(mNameHeight-6.0*maxarea_margin_i);

        // テキストを貼り付けられる最大幅
        int input_max_textsize_w = (int)(mNameWidth-maxarea_margin_w-onepoint_size)-20;
        // Both lines share one limit: (int)(945 - 37.8 - 198) - 20 = 689.
        int input_max_textsize_w2 = (int)(mNameWidth-maxarea_margin_w-onepoint_size)-20;


        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        // 文字幅の総和を求める
        for (int j = 0; j < length; j++) {
            String sub_str = getOneMessage(text, j);
            int aft_text_size = getTextWidth(mPaint, sub_str);
            int aft_text_high =getTextHeight(mPaint);

            if(isHalfAlphanumeric(sub_str)){
                aft_text_size = getTextWidth(mAlphabetPaint, sub_str);
                aft_text_high = getTextHeight(mAlphabetPaint);
            }

            input_text_length += aft_text_size;
        }

        int aft_onetext_size = 0;

        if(length>0) {
            // Average width per character. The shrink loop scales this average with the size
            // instead of measuring again. For example, an average of 100 over 8 characters gives
            // 800 > 689. The ratio 100/141 then stops the loop at size 122, where (int)86.5 * 8 =
            // 688.
            aft_onetext_size = input_text_length / length;
            mInputTextSize = aft_onetext_size;

            double aiminti_aft_text = (double) aft_onetext_size / (double) mTextSize;

            // Always ends, because the estimate falls with the size and is 0 by size 0 at the
            // latest. The alphabet size drops in step, keeping its 19 gap. The adjust flag is only
            // ever set to true in this method.
            while (input_max_textsize_w < input_text_length) {
                //入力されたテキストがテキスト貼り付けMAX範囲を超えた場合テキストを縮小する
                --mTextSize; //テキストサイズのダウン
                mInputResultAdjustFlag1 = true;
                --mAlphabetTextSize;
                aft_onetext_size = (int) ((double) mTextSize * aiminti_aft_text);
                mInputTextSize = aft_onetext_size;
                input_text_length = aft_onetext_size * length;
            }
        }


        for (int j = 0; j < length2; j++) {
            String sub_str = getOneMessage(textline2, j);
            int aft_text_size = getTextWidth(mPaint2, sub_str);
            int aft_text_high =getTextHeight(mPaint2);

            if(isHalfAlphanumeric(sub_str)){
                aft_text_size = getTextWidth(mAlphabetPaint2, sub_str);
                aft_text_high = getTextHeight(mAlphabetPaint2);
            }

            input_text_length2 += aft_text_size;
        }

        int aft_onetext_size2 = 0;

        if(length2>0) {
            aft_onetext_size2 = input_text_length2 / length2;
            mInputTextSize2 = aft_onetext_size2;

            double aiminti_aft_text = (double) aft_onetext_size2 / (double) mTextSize2;

            // Same shrink as the first line, using the second line's own average and size.
            while (input_max_textsize_w2 < input_text_length2) {
                //入力されたテキストがテキスト貼り付けMAX範囲を超えた場合テキストを縮小する
                --mTextSize2; //テキストサイズのダウン
                mInputResultAdjustFlag2 = true;
                --mAlphabetTextSize2;
                aft_onetext_size2 = (int) ((double) mTextSize2 * aiminti_aft_text);
                mInputTextSize2 = aft_onetext_size2;
                input_text_length2 = aft_onetext_size2 * length2;
            }
        }

        // Applied after both shrink loops so the drawing pass below measures characters at the
        // reduced sizes.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        // Centres the text size within the row minus the height margin, then adds a fixed 26 drop.
        // At size 141 this gives (141.5 - 141)/2 + 26 = 26.25. The first-row baseline is then 107
        // + 26.25 + 141 = 274.25, inside a row that spans 107 to 343.
        double name_above_margin1 = (mNameHeight-5.0*(double)maxarea_margin_i-mTextSize)/2.0+26;
        double name_above_margin2 = (mNameHeight-5.0*(double)maxarea_margin_i-mTextSize2)/2.0+26;

        // Alphabet characters get no 26 drop: (141.5 - 122)/2 = 9.75. Their baseline still adds
        // mTextSize, not the alphabet size, giving 107 + 9.75 + 141 = 257.75 in the first row.
        double name_alphabet_above_margin1 = (mNameHeight-5.0*(double)maxarea_margin_i-mAlphabetTextSize)/2.0;
        double name_alphabet_above_margin2 = (mNameHeight-5.0*(double)maxarea_margin_i-mAlphabetTextSize2)/2.0;

        /**********文字のベース位置からの配置調整**********/
        int font_x_pos=0,font_x_pos2=0;

        /** 名前テキスト中央・左揃えの判定
         *  0:中央揃え
         *  1:左揃え
         */
        if(name_alignment==0){
            // Centre of the text area relative to base_ContentX: (int)(709.2/2) = 354. Other
            // alignment values keep 0, so characters start at base_ContentX.
            font_x_pos=(int)(((double)mNameWidth-maxarea_margin_w-onepoint_size)/2.0);
        }

        if(name_alignment2==0){
            font_x_pos2=(int)(((double)mNameWidth-maxarea_margin_w-onepoint_size)/2.0);
        }

        /**********背景の作成**********/
        double left_margin = 70.5+0.0;
        // Rows step by 236 + 51 = 287, giving tops at 107, 394, 681, 968 and 1255. The fifth row
        // ends at 1491, within the 1568 height.
        double above_margin = 107;
        double hight_size = mNameHeight;
        double under_margin = 51.0;
        int j1=0,j2=0;

        // The second loop carries on from the above_margin left by the first, so the second name
        // fills rows four and five.
        if(NameSealNum == 2){
            j1 = 3;
            j2 = 2;
        }else{
            j1 = 5;
        }

        /**********名刺シール本番シート用**********/
        for(int i=0; i<j1; i++) {
            double maxarea_width = (double) mNameWidth;

            int ContentYend = (int) (above_margin + hight_size);

            if(mBackgroundBmp != null) {
                Bitmap resize_bmp = resizeBitmapBackground(mBackgroundBmp, mNameHeight);
                // The resized background must be at least 945 wide and 236 high, or createBitmap
                // throws IllegalArgumentException. Only its top-left part is used.
                Bitmap clip_bmp = Bitmap.createBitmap(resize_bmp, 0, 0, mNameWidth, mNameHeight, null, true);
                pattern_canvas.drawBitmap(clip_bmp, (float) left_margin, (float) above_margin, rectPaint);
            }else{
                Paint back_paint = new Paint();
                back_paint.setColor(backcolor1);
                back_paint.setStyle(Paint.Style.FILL);
                pattern_canvas.drawRect((float) left_margin, (float) above_margin, (float) (left_margin + maxarea_width), (float) (above_margin + hight_size), back_paint);
            }

            // ベースとなる2重の黒い枠線を描画
            pattern_canvas.drawRect((float) left_margin , (float) above_margin , (float) (left_margin + maxarea_width), (float) (above_margin + hight_size), rectPaint);

            // ベースとなる2重の黒い枠線を描画
            double base_margin = maxarea_margin_i;

            // The text area starts past the one-point image at 70.5 + 18.9 + 198 + 10 = 297.4. It
            // ends at 70.5 + 945 - 18.9 = 996.6, a width of 699.2 against the 689 text limit.
            double base_ContentX  = left_margin+base_margin+onepoint_size+10;
            double base_ContentY  = above_margin+base_margin;
            double base_ContentXend = left_margin + maxarea_width - base_margin;
            double base_ContentYend = above_margin + hight_size - base_margin;

            // Drawn after the outer frame and before the inner frame, image and text, so it covers
            // only the text area and stays beneath them.
            if(white_background == true){
                Paint white = new Paint();
                white.setColor(Color.WHITE);
                white.setStyle(Paint.Style.FILL); // 塗りつぶし
                pattern_canvas.drawRect((float) base_ContentX, (float) base_ContentY, (float) base_ContentXend, (float) base_ContentYend, white); // 塗りつぶし
            }

            if(line == true) {
                pattern_canvas.drawRect((float) base_ContentX, (float) base_ContentY, (float) base_ContentXend, (float) base_ContentYend, rectPaint);
            }

            if(mRisizeOnePointBmp != null) {
                pattern_canvas.drawBitmap(mRisizeOnePointBmp, (float) 88.0, (float) base_ContentY, rectPaint);
            }

            int x = 0;
            int pos_cnt = 0;
            for (int k = 0; k < length; k++) {

                /**********テキストの表示*******************/
                //各文字を文字配列に格納する
                String sub_str = getOneMessage(text, k);
                int aft_text_size = getTextWidth(mPaint, sub_str);
                int aft_text_high =getTextHeight(mPaint);


                if(isHalfAlphanumeric(sub_str)){
                    aft_text_size = getTextWidth(mAlphabetPaint, sub_str);
                }

                int x_textsize = mTextSize;

                if(name_alignment==0){//カーソル位置による文字の隙間を均等にする
                    int x_textsize_ref = x_textsize* length / 2;
                    x += aft_text_size ;
                    // x already includes the current character, so x - aft_text_size is the width
                    // of the characters before it. Each line therefore starts half its estimated
                    // total width left of centre. When centred, pos_cnt is recomputed on every
                    // pass, so the += at the loop end matters only for left alignment.
                    pos_cnt = font_x_pos + x - aft_text_size - input_text_length/2;
                }

                if(name_stroke_size > 0) {// ストローク文字描画のモードであるならば
                    mStkPaint.setStyle(Paint.Style.STROKE);           // 線だけ描く
                    mStkPaint.setStrokeWidth(mTextSize / name_stroke_size); // 線の太さをテキストサイズの1/name_stroke_sizeにする
                    mStkPaint.setColor(name_stroke_color);

                    if(isHalfAlphanumeric(sub_str)){
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        // Integer division, e.g. 122 / 15 = 8. name_stroke_size is checked to be
                        // above 0 before any division.
                        mStkPaint.setStrokeWidth(mAlphabetTextSize/name_stroke_size);
                        pattern_canvas.drawText(sub_str, (float)(base_ContentX+pos_cnt),(float)(above_margin+name_alphabet_above_margin1+mTextSize), mStkPaint);
                    }
                    else {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / name_stroke_size);
                        pattern_canvas.drawText(sub_str, (float) (base_ContentX + pos_cnt), (float) (above_margin + name_above_margin1 + mTextSize), mStkPaint);
                    }

                }

                // The fill is drawn after the stroke, so it covers the inner half of the outline.
                if(isHalfAlphanumeric(sub_str)) {
                    pattern_canvas.drawText(sub_str, (float) (base_ContentX + pos_cnt), (float) (above_margin + name_alphabet_above_margin1 + mTextSize), mAlphabetPaint);
                }
                else {
                    pattern_canvas.drawText(sub_str, (float)(base_ContentX+pos_cnt), (float)(above_margin+name_above_margin1+mTextSize), mPaint);
                }
                pos_cnt += aft_text_size;
            }

            // The next row begins 51 below this row's truncated bottom, e.g. (int)(107 + 236) =
            // 343, then 343 + 51 = 394.
            above_margin = ContentYend + under_margin;

        }

        for(int i2=0; i2<j2; i2++) {
            double maxarea_width = (double) mNameWidth;

            int ContentYend = (int) (above_margin + hight_size);

            if(mBackgroundBmp2 != null) {
                Bitmap resize_bmp = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);
                Bitmap clip_bmp = Bitmap.createBitmap(resize_bmp, 0, 0, mNameWidth, mNameHeight, null, true);
                pattern_canvas.drawBitmap(clip_bmp, (float) left_margin, (float) above_margin, rectPaint);
            }else{
                Paint back_paint = new Paint();
                back_paint.setColor(backcolor2);
                back_paint.setStyle(Paint.Style.FILL);
                pattern_canvas.drawRect((float) left_margin, (float) above_margin, (float) (left_margin + maxarea_width), (float) (above_margin + hight_size), back_paint);
            }

            // ベースとなる2重の黒い枠線を描画
            pattern_canvas.drawRect((float) left_margin, (float) above_margin, (float) (left_margin + maxarea_width), (float) (above_margin + hight_size), rectPaint);//外側の枠

            // ベースとなる2重の黒い枠線を描画
            double base_margin = maxarea_margin_i;

            double base_ContentX = left_margin + base_margin+onepoint_size+10;
            double base_ContentY = above_margin + base_margin;
            double base_ContentXend = left_margin + maxarea_width - base_margin;
            double base_ContentYend = above_margin + hight_size - base_margin;

            if(white_background == true) {
                Paint white = new Paint();
                white.setColor(Color.WHITE);
                white.setStyle(Paint.Style.FILL); // 塗りつぶし
                pattern_canvas.drawRect((float) base_ContentX, (float) base_ContentY, (float) base_ContentXend, (float) base_ContentYend, white); // 塗りつぶし
            }

            if(line == true) {
                pattern_canvas.drawRect((float) base_ContentX, (float) base_ContentY, (float) base_ContentXend, (float) base_ContentYend, rectPaint);//内側の枠
            }

            if(mRisizeOnePointBmp2 != null) {
                pattern_canvas.drawBitmap(mRisizeOnePointBmp2, (float) 88.0, (float) base_ContentY, rectPaint);
            }

            int x = 0;
            int pos_cnt2 = 0;
            for (int k = 0; k < length2; k++) {

                /**********テキストの表示*******************/
                //各文字を文字配列に格納する
                String sub_str = getOneMessage(textline2, k);
                int aft_text_size = getTextWidth(mPaint2, sub_str);
                int aft_text_high = getTextHeight(mPaint2);


                if (isHalfAlphanumeric(sub_str)) {
                    aft_text_size = getTextWidth(mAlphabetPaint2, sub_str);
                }

                int x_textsize2 = mTextSize2;

                // Same centring as the first name, using the second line's estimated total.
                if (name_alignment2 == 0) {//カーソル位置による文字の隙間を均等にする
                    int x_textsize_ref = x_textsize2 * length2 / 2;
                    x += aft_text_size;
                    pos_cnt2 = font_x_pos2 + x - aft_text_size - input_text_length2 / 2;
                }

                if (name_stroke_size2 > 0) {// ストローク文字描画のモードであるならば
                    mStkPaint2.setStyle(Paint.Style.STROKE);           // 線だけ描く
                    mStkPaint2.setStrokeWidth(mTextSize2 / name_stroke_size2); // 線の太さをテキストサイズの1/name_stroke_size2にする
                    mStkPaint2.setColor(name_stroke_color2);

                    if (isHalfAlphanumeric(sub_str)) {
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / name_stroke_size2);
                        pattern_canvas.drawText(sub_str, (float) (base_ContentX + pos_cnt2), (float) (above_margin + name_alphabet_above_margin2 + mTextSize2), mStkPaint2);
                    } else {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / name_stroke_size2);
                        pattern_canvas.drawText(sub_str, (float) (base_ContentX + pos_cnt2), (float) (above_margin + name_above_margin2 + mTextSize2), mStkPaint2);
                    }

                }

                if (isHalfAlphanumeric(sub_str)) {
                    pattern_canvas.drawText(sub_str, (float) (base_ContentX + pos_cnt2), (float) (above_margin + name_alphabet_above_margin2 + mTextSize2), mAlphabetPaint2);
                } else {
                    pattern_canvas.drawText(sub_str, (float) (base_ContentX + pos_cnt2), (float) (above_margin + name_above_margin2 + mTextSize2), mPaint2);
                }
                pos_cnt2 += aft_text_size;
            }

            above_margin = ContentYend + under_margin;
        }

        //再度サイズ計算を行うためリセットして次のパターンに移る
        input_text_length = 0;
        input_text_length2 = 0;

        Matrix matrix = new Matrix();
        // An identity matrix over the full sheet, so the result has the sheet's 1076x1568 size and
        // content.
        Bitmap mPreviewBuff = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return mPreviewBuff;
    }


}
