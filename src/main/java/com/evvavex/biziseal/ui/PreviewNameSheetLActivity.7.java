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
 * Activity for the name-sheet preview; it also receives the finish callback of SaveSealSheetTask.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity
        implements  SaveSealSheetTask.OnFinishSaveSealSheetListener
{
    private MyApplication mMyApp;
    private Bitmap BmpBackgroundCanvas;         //シールパターンの製作

    private int BmpBackgroundPatternWidth;      //シールパターンの幅
    private int BmpBackgroundPatternHeight;     //シールパターンの縦
    private Bitmap mBackgroundBmp;              //背景画像
    private Bitmap mBackgroundBmp2;             //背景画像
    private Bitmap mBackgroundBmp3;             //背景画像

    private  int mNameWidth;
    private  int mNameHeight;

    private int mTextSize = 95;                 //テキストの大きさ　最大値を設定日本語の大きさ
    private Paint mPaint;                       //テキストフォントの設定（日本語）
    private Paint mStkPaint;                    //縁取りの設定（日本語）
    private Paint mAlphabetPaint;               //テキストフォントの設定(アルファベット数字)
    private int mTextSize2 = 95;                //テキストの大きさ
    private Paint mPaint2;                      //テキストフォントの設定（日本語）
    private Paint mStkPaint2;                   //縁取りの設定（日本語）
    private Paint mAlphabetPaint2;              //テキストフォントの設定(アルファベット数字)
    private int mTextSize3 = 95;                //テキストの大きさ
    private Paint mPaint3;                      //テキストフォントの設定（日本語）
    private Paint mStkPaint3;                   //縁取りの設定（日本語）
    private Paint mAlphabetPaint3;              //テキストフォントの設定(アルファベット数字)

    //アルファベット数字のテキストサイズも独立させる
    private int mAlphabetTextSize = 95;                 //テキストの大きさ　アルファベット
    private int mAlphabetTextSize2 = 95;                 //テキストの大きさ　アルファベット
    private int mAlphabetTextSize3 = 95;                 //テキストの大きさ　アルファベット



    /**
     * 2 or 3 selects how many names share the sheet; any other value puts name 0 on all seven
     * rows.
     */
    private int NameSealNum;

    /**
     * Running width totals per row, filled and cleared inside create_preview_size_4.
     */
    int input_text_length = 0;
    int input_text_length2 = 0;
    int input_text_length3 = 0;

    /**
     * Set to true when a row's text had to be shrunk to fit; create_preview_size_4 does not clear
     * them.
     */
    private boolean mInputResultAdjustFlag1 = false;
    private boolean mInputResultAdjustFlag2 = false;
    private boolean mInputResultAdjustFlag3 = false;

    /**
     * Average glyph width per row in px, used as the numerator of the shrink ratio.
     */
    int mInputTextSize = 0;
    int mInputTextSize2 = 0;
    int mInputTextSize3 = 0;


    /**
     * Renders the 1076x1568 preview sheet of seven 945x177 name rows. mMyApp and all nine paints
     * must be set before this is called. As a side effect it updates the text-size fields and the
     * adjust flags.
     */
    private Bitmap create_preview_size_4(boolean dotted_line, boolean margin_fill){

        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;


        String name_text1 = "";
        String name_text2 = "";
        String name_text3 = "";

        int name_back_color = 0;
        int name_back_color2 = 0;
        int name_back_color3 = 0;
        int name_text_color = 0;
        int name_text_color2 = 0;
        int name_text_color3 = 0;

        int one_length = 0;
        int two_length = 0;
        int three_length = 0;
        int name_shin_zure = 0;
        int name_shin_zure2 = 0;
        int name_shin_zure3 = 0;

        int stroke_size = 15;//文字の縁取り
        int stroke_size2 = 15;//文字の縁取り
        int stroke_size3 = 15;//文字の縁取り

        int stroke_color = Color.WHITE; //縁取りの色
        int stroke_color2 = Color.WHITE; //縁取りの色
        int stroke_color3 = Color.WHITE; //縁取りの色

        double left_margin = 70.5; //シールの左マージン

        mNameWidth = 945;
        mNameHeight = 177;

        name_text1 = mMyApp.getNameText(0);
        name_back_color = mMyApp.getNameBackgroundColor(0);
        name_text_color = mMyApp.getNameTextColor(0);
        if (name_text1 != null) {
            one_length = name_text1.length();
        } else {
            one_length = 0;
        }
        name_shin_zure = mMyApp.getNameAlignmentSetting(0);
        stroke_size = mMyApp.getNameStrokeSize(0);
        stroke_color = mMyApp.getNameStrokeColor(0);


        // Names 1 and 2 are read only when NameSealNum is 2 or 3. Otherwise their texts stay empty
        // and their rows are not drawn.
        if (NameSealNum == 2)
        {
            name_text2 = mMyApp.getNameText(1);
            name_back_color2 = mMyApp.getNameBackgroundColor(1);
            name_text_color2 = mMyApp.getNameTextColor(1);

            if (name_text2 != null) {
                two_length = name_text2.length();
            } else {
                two_length = 0;
            }
            name_shin_zure2 = mMyApp.getNameAlignmentSetting(1);
            stroke_size2 = mMyApp.getNameStrokeSize(1);
            stroke_color2 = mMyApp.getNameStrokeColor(1);
        }
        else if (NameSealNum == 3)
        {
            name_text2 = mMyApp.getNameText(1);
            name_back_color2 = mMyApp.getNameBackgroundColor(1);
            name_text_color2 = mMyApp.getNameTextColor(1);


            if (name_text2 != null) {
                two_length = name_text2.length();
            } else {
                two_length = 0;
            }

            name_shin_zure2 = mMyApp.getNameAlignmentSetting(1);

            stroke_size2 = mMyApp.getNameStrokeSize(1);
            stroke_color2 = mMyApp.getNameStrokeColor(1);

            name_text3 = mMyApp.getNameText(2);
            name_back_color3 = mMyApp.getNameBackgroundColor(2);
            name_text_color3 = mMyApp.getNameTextColor(2);


            if (name_text3 != null) {
                three_length = name_text3.length();
            } else {
                three_length = 0;
            }
            name_shin_zure3 = mMyApp.getNameAlignmentSetting(2);
            stroke_size3 = mMyApp.getNameStrokeSize(2);
            stroke_color3 = mMyApp.getNameStrokeColor(2);
        }



        BmpBackgroundCanvas = Bitmap.createBitmap( BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888 );

        Canvas canvas = new Canvas( BmpBackgroundCanvas );

        canvas.drawColor(Color.WHITE);

        //フォントを指定
        Typeface typeface  = mMyApp.getNameTypeface(0);
        Typeface typeface2 = mMyApp.getNameTypeface(1);
        Typeface typeface3 = mMyApp.getNameTypeface(2);
        // A null typeface leaves the paint's current typeface, which may be one set by an earlier
        // call.
        if (typeface != null) { mPaint.setTypeface(typeface); }
        if (typeface2 != null) { mPaint2.setTypeface(typeface2); }
        if (typeface3 != null) { mPaint3.setTypeface(typeface3); }

        if (typeface != null) { mStkPaint.setTypeface(typeface); }
        if (typeface2 != null) { mStkPaint2.setTypeface(typeface2); }
        if (typeface3 != null) { mStkPaint3.setTypeface(typeface3); }

        if (typeface != null) { mAlphabetPaint.setTypeface(typeface); }
        if (typeface2 != null) { mAlphabetPaint2.setTypeface(typeface2); }
        if (typeface3 != null) { mAlphabetPaint3.setTypeface(typeface3); }


        mPaint.setColor(name_text_color); //文字色
        mPaint2.setColor(name_text_color2); //文字色
        mPaint3.setColor(name_text_color3); //文字色

        //アルファベットもカラー変更できるようにする
        mAlphabetPaint.setColor(name_text_color); //文字色
        mAlphabetPaint2.setColor(name_text_color2); //文字色
        mAlphabetPaint3.setColor(name_text_color3); //文字色

        // 罫線を引く
        Paint ruled_line = new Paint();
        ruled_line.setStrokeWidth(2);
        ruled_line.setStyle(Paint.Style.STROKE);
        ruled_line.setColor(Color.BLACK);

        // 945 * 0.02 = 18.9 px between the row edge and the text area.
        double border_padding = mNameWidth * 0.02 ;//シール内の文字列と縁の間隔を調整

        // 縁の間隔を除いた文字の高さ
        double text_area_height = mNameHeight - (border_padding * 4.0);

        // 177 - 4*18.9 = 101.4, truncated to 101 px for full-width text.
        mTextSize = (int)(mNameHeight - (border_padding * 4));
        mTextSize2 = (int)(mNameHeight - (border_padding * 4));
        mTextSize3 = (int)(mNameHeight - (border_padding * 4));

        // 177 - 5*18.9 = 82.5, truncated to 82 px for half-width alphanumerics.
        mAlphabetTextSize = (int)(mNameHeight  - (border_padding * 5));
        mAlphabetTextSize2 = (int)(mNameHeight   - (border_padding * 5));
        mAlphabetTextSize3  = (int)(mNameHeight - (border_padding * 5));


        //文字が入り切らない場合は文字のサイズを小さくしなければならない

        int max_length = (int)(mNameWidth - (border_padding * 2));
        // 945 - 2*18.9 = 907.2, truncated to 907 px of usable width per row.
        int max_length2 = (int)(mNameWidth - (border_padding * 2));
        int max_length3 = (int)(mNameWidth - (border_padding * 2));

        // The starting sizes must be on the paints before measuring; the shrunk sizes are applied
        // again after the loops.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);


        int mInputTextSizeWidth = 0;
        int mInputTextSizeHeight = 0;

        // Half-width alphanumerics are measured with the alphabet paint because they are drawn at
        // a smaller size.
        for (int i = 0; i < one_length; i++) {
            String oneMesseage = getOneMessage(name_text1, i);
            mInputTextSizeWidth = getTextWidth(mPaint, oneMesseage);
            mInputTextSizeHeight = getTextHeight(mPaint);
            if (isHalfAlphanumeric(oneMesseage)) {
                mInputTextSizeWidth = getTextWidth(mAlphabetPaint, oneMesseage);
                mInputTextSizeHeight = getTextHeight(mAlphabetPaint);
            }
            input_text_length += mInputTextSizeWidth;
        }

        if( one_length > 0 ){
            // Integer average width per glyph; skipped for an empty or null name to avoid dividing
            // by zero.
            mInputTextSize = (int)(input_text_length / one_length);
        }

        //横幅に対しての各文字の割合が同じなので求める
        //入力されたサイズと比較してどれぐらい縮めればいいのかを計算する
        if( one_length > 0 ) {

            double ratio = (double)mInputTextSize / (double)mTextSize;

            // Shrinks in 1-px steps using the average-width ratio instead of measuring again.
            // Example: 5 glyphs measuring 1000 px give an average of 200 and a ratio of 200/101.
            // At size 92 the estimate is 182*5=910 > 907; at 91 it is 180*5=900, so the loop stops
            // at 91 and the alphabet size drops from 82 to 72.
            while (max_length < input_text_length) {
                mTextSize = mTextSize - 1;

                mAlphabetTextSize = (int)(mAlphabetTextSize - 1);

                mInputTextSize = (int)(mTextSize * ratio);
                // After the first pass this total is an estimate, not a measured width, and the
                // centring in the drawing loop uses it.
                input_text_length = mInputTextSize * one_length;

                mInputResultAdjustFlag1 = true;
            }
        }

        for (int i = 0; i < two_length; i++) {
            String oneMesseage =  getOneMessage(name_text2, i);
            mInputTextSizeWidth = getTextWidth(mPaint2, oneMesseage);
            mInputTextSizeHeight = getTextHeight(mPaint2);
            if (isHalfAlphanumeric(oneMesseage)) {
                mInputTextSizeWidth = getTextWidth(mAlphabetPaint2, oneMesseage);
                mInputTextSizeHeight = getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += mInputTextSizeWidth;
        }

        for (int i = 0; i < three_length; i++) {
            String oneMesseage = getOneMessage(name_text3,i);
            mInputTextSizeWidth = getTextWidth(mPaint3, oneMesseage);
            mInputTextSizeHeight = getTextHeight(mPaint3);
            if (isHalfAlphanumeric(oneMesseage)) {
                mInputTextSizeWidth = getTextWidth(mAlphabetPaint3, oneMesseage);
                mInputTextSizeHeight = getTextHeight(mAlphabetPaint3);
            }
            input_text_length3 += mInputTextSizeWidth;
        }

        if( two_length > 0 ) {
            mInputTextSize2 = (int)(input_text_length2 / two_length);
        }
        if( three_length > 0 ) {
            mInputTextSize3 = (int)(input_text_length3 / three_length);
        }


        // Same shrinking as for the first name, applied to names 2 and 3.
        if( two_length > 0 ) {

            double ratio = (double)mInputTextSize2 / (double)mTextSize2;
            while (max_length2 < input_text_length2) {
                mTextSize2 = mTextSize2 - 1;
                mAlphabetTextSize2 = (int)(mAlphabetTextSize2 - 1);

                mInputTextSize2 = (int)(mTextSize2 * ratio);

                input_text_length2 = mInputTextSize2 * two_length;

                mInputResultAdjustFlag2 = true;
            }
        }
        if( three_length > 0 ) {
            double ratio = (double)mInputTextSize3 / (double)mTextSize3;

            while (max_length3 < input_text_length3) {
                mTextSize3 = mTextSize3 - 1;
                mAlphabetTextSize3 = (int)(mAlphabetTextSize3 - 1);

                mInputTextSize3 = (int)(mTextSize3 * ratio);

                input_text_length3 = mInputTextSize3 * three_length;

                mInputResultAdjustFlag3 = true;
            }
        }

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);


        int mozi_x = 24;
        // Baseline offset for full-width glyphs: (101.4 - 101)/2 + 24 = 24.2, so at the starting
        // size the baseline lands 125.2 px below the row top.
        double mozi_y = ((text_area_height - mTextSize)/2.0) + mozi_x;

        int mozi_x_2 = 24;
        double mozi_y_2 = ((text_area_height - mTextSize2)/2.0) + mozi_x_2;

        int mozi_x_3 = 24;
        double mozi_y_3 = ((text_area_height - mTextSize3)/2.0) + mozi_x_3;

        //アルファベットの時の倍率を変更する

        double mozi_y_aiphetm = ((text_area_height - mAlphabetTextSize)/2.0) + 4;

        // Half-width alphanumerics get a smaller offset, (101.4 - 82)/2 + 4 = 13.7. The draw calls
        // still add mTextSize, not the alphabet size, to reach the baseline.
        double mozi_y_aiphetm_2 = ((text_area_height - mAlphabetTextSize2)/2.0) + 4;

        double mozi_y_aiphetm_3 = ((text_area_height - mAlphabetTextSize3)/2.0) + 4;

        int name_shinzure_size = mNameWidth;
        double d_name_shinzure_size = name_shinzure_size - (border_padding * 2.0);

        int shifting_name_x = 0;
        int shifting_name_x2 = 0;
        int shifting_name_x3 = 0;

        int total_line = 0;
        int page2_line = 0;
        int page3_line = 0;
        int page2_start_y = 0;
        int page3_start_y = 1114;

        // Alignment 0 centres the text at (int)(907.2/2)=453 px from the inner border. Any other
        // value leaves the shift at 0, so the text starts at the left border.
        if( name_shin_zure == 0 ) shifting_name_x  =  (int)((d_name_shinzure_size / 2.0));
        if( name_shin_zure2 == 0 ) shifting_name_x2  =  (int)((d_name_shinzure_size / 2.0));
        if( name_shin_zure3 == 0 ) shifting_name_x3  =  (int)((d_name_shinzure_size / 2.0));

        // Every layout fills seven rows at the same 202-px pitch: one name on 7 rows, two names
        // split 4+3, three names split 3+2+2. The start y values 912, 710 and 1114 continue that
        // pitch.
        if( NameSealNum == 2 ) total_line = 4;
        else if( NameSealNum == 3 ) total_line = 3;
        else total_line = 7;

        if( NameSealNum == 2 ) page2_line = 3;
        else if( NameSealNum == 3 ) page2_line = 2;
        else page2_line = 0;

        if( NameSealNum == 3 ) page3_line = 2;
        else page3_line = 0;

        if( NameSealNum == 2 ) page2_start_y = 912;
        else if( NameSealNum == 3 ) page2_start_y = 710;

        double name_start_x = left_margin;
        double name_end_x = left_margin + mNameWidth;


        //1　シール
        for (int i = 0; i <total_line; i++) {

            //名前シール部分
            int name_start_y = 70 + 34 + (i * (mNameHeight + 25));
            // Row tops start at 70+34=104 and step by 177+25=202, so the seventh row ends at
            // 1316+177=1493, inside the 1568-px sheet.
            int name_end_y = name_start_y + mNameHeight;

            canvas.drawRect( (float)name_start_x, name_start_y, (float)name_end_x, name_end_y, ruled_line );

            if( mBackgroundBmp != null){

                // The resized background is cropped from its top-left corner to 945x177, so
                // resizeBitmapBackground must return at least that size; Bitmap.createBitmap
                // throws IllegalArgumentException for a smaller source.
                final Bitmap resizeExpectedBitmap = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp,mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(resizeExpectedBitmap, (float)name_start_x, name_start_y, ruled_line);

            }else {                 //背景色を設定する
                Paint paint = new Paint();
                paint.setColor(name_back_color);                          //色を設定
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)name_start_x, name_start_y, (float)name_end_x, name_end_y, paint);

            }

            //シールの余白を作る
            double border_start_y = name_start_y + border_padding;
            double border_start_x = name_start_x + border_padding;
            double border_end_x = name_end_x - border_padding;
            double border_end_y = name_end_y - border_padding;

            // Whitens the inner area, so a background image or colour shows only as an 18.9-px
            // frame.
            if (margin_fill == true) {
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);                          //色を設定
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)border_start_x, (float)border_start_y, (float)border_end_x, (float)border_end_y, paint);

            }
            // Marks the edge of the text area with the same 2-px black stroke as the outer
            // outline.
            if (dotted_line == true) canvas.drawRect((float)border_start_x, (float)border_start_y, (float)border_end_x, (float)border_end_y, ruled_line);



            int next_x = 0;
            int x = 0;

            for (int k = 0; k < one_length; k++) {

                String oneMesseage = getOneMessage(name_text1, k);
                int text_width = getTextWidth(mPaint, oneMesseage);
                int text_height = getTextHeight(mPaint);
                if (isHalfAlphanumeric(oneMesseage)) {
                    text_width = getTextWidth(mAlphabetPaint, oneMesseage);
                }
                int real_paint = mTextSize;
                if (name_shin_zure == 0) {
                    //真ん中寄せの時は文字幅も加算しなければならない
                    real_paint = (int) (mTextSize * one_length / 2);

                    next_x += text_width;

                    // next_x already includes this glyph, so next_x - text_width is the width of
                    // the glyphs before it. The glyph starts at the centre (453) minus half the
                    // total width plus that offset.
                    x = shifting_name_x + next_x - text_width - (input_text_length / 2);
                }

                //Paintの色を縁取りを反映させる
                if(stroke_size > 0 ) {
                    // Reached only when stroke_size > 0, which also keeps the integer divisions
                    // here from dividing by zero; with 0 no outline is drawn.
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // Integer division: size 101 with stroke size 15 gives a 6-px outline. Both
                    // branches below set the width again for the size they use.
                    mStkPaint.setStrokeWidth( mTextSize / stroke_size);
                    mStkPaint.setColor(stroke_color);
                    if (isHalfAlphanumeric(oneMesseage)) {
                        // One stroke paint serves both glyph kinds, so its text size has to be set
                        // again for every glyph.
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        mStkPaint.setStrokeWidth( mAlphabetTextSize / stroke_size);
                        canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_aiphetm + mTextSize), mStkPaint);
                    }else{
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth( mTextSize / stroke_size );
                        canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y + mTextSize), mStkPaint);

                    }
                }

                // The fill is drawn after the outline, so it covers the inner half of the stroke
                // and the outline shows only around the glyph.
                if (isHalfAlphanumeric(oneMesseage)) {
                    canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_aiphetm + mTextSize), mAlphabetPaint );
                }else{
                    canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y + mTextSize), mPaint);
                }
                // Only matters for rows that are not centred; a centred row recomputes x from
                // next_x for every glyph.
                x += text_width;
            }
        }


        //2　シール
        for (int i = 0; i < page2_line; i++) {

            //名前シール部分
            int name_start_y = page2_start_y + (i * (mNameHeight + 25));
            int name_end_y = name_start_y + mNameHeight;

            canvas.drawRect( (float)name_start_x, name_start_y, (float)name_end_x, name_end_y, ruled_line );

            if( mBackgroundBmp2 != null){

                final Bitmap resizeExpectedBitmap = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2,mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(resizeExpectedBitmap, (float)name_start_x, name_start_y, ruled_line);

            }else {                 //背景色を設定する
                Paint paint = new Paint();
                paint.setColor(name_back_color2);                          //色を設定
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)name_start_x, name_start_y, (float)name_end_x, name_end_y, paint);

            }

            //シールの余白を作る
            double border_start_y = name_start_y + border_padding;
            double border_start_x = name_start_x + border_padding;
            double border_end_x = name_end_x - border_padding;
            double border_end_y = name_end_y - border_padding;

            if (margin_fill == true) {
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);                          //色を設定
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)border_start_x, (float)border_start_y, (float)border_end_x, (float)border_end_y, paint);

            }
            if (dotted_line == true) canvas.drawRect((float)border_start_x, (float)border_start_y, (float)border_end_x, (float)border_end_y, ruled_line);



            int next_x = 0;
            int x = 0;

            for (int k = 0; k < two_length; k++) {

                String oneMesseage = getOneMessage(name_text2, k);
                int text_width = getTextWidth(mPaint2, oneMesseage);
                int text_height = getTextHeight(mPaint2);
                if (isHalfAlphanumeric(oneMesseage)) {
                    text_width = getTextWidth(mAlphabetPaint2, oneMesseage);
                }
                int real_paint = mTextSize2;
                if (name_shin_zure2 == 0) {
                    //真ん中寄せの時は文字幅も加算しなければならない
                    real_paint = (int) (mTextSize2 * two_length / 2);

                    next_x += text_width;

                    x = shifting_name_x2 + next_x - text_width - (input_text_length2 / 2);
                }

                //Paintの色を縁取りを反映させる
                if(stroke_size2 > 0 ) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth( mTextSize2 / stroke_size2);
                    mStkPaint2.setColor(stroke_color2);
                    if (isHalfAlphanumeric(oneMesseage)) {
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth( mAlphabetTextSize2 / stroke_size2);
                        canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_aiphetm_2 + mTextSize2), mStkPaint2);
                    }else{
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth( mTextSize2 / stroke_size2 );
                        canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_2 + mTextSize2), mStkPaint2);

                    }
                }

                if (isHalfAlphanumeric(oneMesseage)) {
                    canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_aiphetm_2 + mTextSize2), mAlphabetPaint2 );
                }else{
                    canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_2 + mTextSize2), mPaint2);
                }
                x += text_width;
            }
        }


        //3　シール
        for (int i = 0; i < page3_line; i++) {

            //名前シール部分
            int name_start_y = page3_start_y + (i * (mNameHeight + 25));
            int name_end_y = name_start_y + mNameHeight;

            canvas.drawRect( (float)name_start_x, name_start_y, (float)name_end_x, name_end_y, ruled_line );

            if( mBackgroundBmp3 != null){

                final Bitmap resizeExpectedBitmap = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3,mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(resizeExpectedBitmap, (float)name_start_x, name_start_y, ruled_line);

            }else {                 //背景色を設定する
                Paint paint = new Paint();
                paint.setColor(name_back_color3);                          //色を設定
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)name_start_x, name_start_y, (float)name_end_x, name_end_y, paint);

            }

            //シールの余白を作る
            double border_start_y = name_start_y + border_padding;
            double border_start_x = name_start_x + border_padding;
            double border_end_x = name_end_x - border_padding;
            double border_end_y = name_end_y - border_padding;

            if (margin_fill == true) {
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);                          //色を設定
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)border_start_x, (float)border_start_y, (float)border_end_x, (float)border_end_y, paint);

            }
            if (dotted_line == true) canvas.drawRect((float)border_start_x, (float)border_start_y, (float)border_end_x, (float)border_end_y, ruled_line);



            int next_x = 0;
            int x = 0;

            for (int k = 0; k < three_length; k++) {

                String oneMesseage = getOneMessage(name_text3, k);
                int text_width = getTextWidth(mPaint3, oneMesseage);
                int text_height = getTextHeight(mPaint3);
                if (isHalfAlphanumeric(oneMesseage)) {
                    text_width = getTextWidth(mAlphabetPaint3, oneMesseage);
                }
                int real_paint = mTextSize3;
                if (name_shin_zure3 == 0) {
                    //真ん中寄せの時は文字幅も加算しなければならない
                    real_paint = (int) (mTextSize3 * three_length / 2);

                    next_x += text_width;

                    x = shifting_name_x3 + next_x - text_width - (input_text_length3 / 2);
                }

                //Paintの色を縁取りを反映させる
                if(stroke_size3 > 0 ) {
                    mStkPaint3.setStyle(Paint.Style.STROKE);
                    mStkPaint3.setStrokeWidth( mTextSize3 / stroke_size3);
                    mStkPaint3.setColor(stroke_color3);
                    if (isHalfAlphanumeric(oneMesseage)) {
                        mStkPaint3.setTextSize(mAlphabetTextSize3);
                        mStkPaint3.setStrokeWidth( mAlphabetTextSize3 / stroke_size3);
                        canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_aiphetm_3 + mTextSize3), mStkPaint3);
                    }else{
                        mStkPaint3.setTextSize(mTextSize3);
                        mStkPaint3.setStrokeWidth( mTextSize3 / stroke_size3 );
                        canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_3 + mTextSize3), mStkPaint3);

                    }
                }

                if (isHalfAlphanumeric(oneMesseage)) {
                    canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_aiphetm_3 + mTextSize3), mAlphabetPaint3 );
                }else{
                    canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_3 + mTextSize3), mPaint3);
                }
                x += text_width;
            }
        }

        // These totals are fields that the measuring loops add to with +=, so they must go back to
        // 0 here; otherwise the next call would start from this call's widths and shrink the text
        // further.
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;

        // An identity matrix, so the returned bitmap has the sheet's size and orientation.
        Matrix matrix = new Matrix();

        Bitmap rotatedBitmap = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return rotatedBitmap;
    }

}
