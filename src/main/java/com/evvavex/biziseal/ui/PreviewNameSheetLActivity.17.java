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
 * Builds sheet preview bitmaps from the name text, colours, fonts and stroke settings held in
 * MyApplication.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity implements
        SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private Paint mPaint;
    /**
     * The starting value of 95 is replaced on every create_preview_size_14 call.
     */
    private int mTextSize = 95;
    private Paint mStkPaint;

    private Paint mPaint2;
    private int mTextSize2 = 95;
    private Paint mStkPaint2;

    private Paint mPaint3;
    private int mTextSize3 = 95;
    private Paint mStkPaint3;

    // 印鑑の表示文の横幅と高さ
    private int mNameWidth;
    private int mNameHeight;
    private Bitmap mBackgroundBmp;

    private Bitmap mBackgroundBmp2;
    private Bitmap mBackgroundBmp3;

    /**
     * A value of 2 or 3 selects that many names. Any other value draws a single name.
     */
    private int NameSealNum;

    // ペイントパターン背景保持
    private Bitmap BmpBackgroundCanvas = null;

    // ペイントパターン背景の横幅と縦幅
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;

    // テキスト90度
    private boolean mRotateFlag = false;
    /**
     * Degrees the ー mark is turned. mRotateFlag is true only between a save and its restore in the
     * character loops.
     */
    private int mRotate = 90;

    private MyApplication mMyApp;

    /**
     * Draws the name blocks for one, two or three names onto a white 1568 x 1076 canvas and
     * returns it rotated. position outlines each text field, and background whitens it. mMyApp,
     * mPaint, mStkPaint and their 2 and 3 counterparts are used without null checks, so they must
     * be set before this is called.
     */
    private Bitmap create_preview_size_14(boolean position, boolean background) {

        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1076;
        // All blocks share this size. 51 + 945 = 996 keeps them inside the 1076 px height.
        mNameWidth = 177;
        mNameHeight = 945;

        String name1 = "";
        String name2 = "";
        String name3 = "";
        int name1Color = 0;
        int name2Color = 0;
        int name3Color = 0;
        int name1BackgroundColor = 0;
        int name2BackgroundColor = 0;
        int name3BackgroundColor = 0;
        int name1Length = 0;
        int name2Length = 0;
        int name3Length = 0;
        int name1Alignment = 0;
        int name2Alignment = 0;
        int name3Alignment = 0;
        int name1StrokeSize = 15;
        int name2StrokeSize = 15;
        int name3StrokeSize = 15;
        int name1StrokeColor = -1;
        int name2StrokeColor = -1;
        int name3StrokeColor = -1;

        if (NameSealNum == 2) {
            name1 = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);
            name1BackgroundColor = mMyApp.getNameBackgroundColor(0);
            name2BackgroundColor = mMyApp.getNameBackgroundColor(1);
            name1Color = mMyApp.getNameTextColor(0);
            name2Color = mMyApp.getNameTextColor(1);
            // A null name counts as length 0, so its character loop never runs and getOneMessage
            // never gets null.
            name1Length = (name1 != null) ? name1.length() : 0;
            name2Length = (name2 != null) ? name2.length() : 0;
            name1Alignment = mMyApp.getNameAlignmentSetting(0);
            name2Alignment = mMyApp.getNameAlignmentSetting(1);

            name1StrokeSize = mMyApp.getNameStrokeSize(0);
            name2StrokeSize = mMyApp.getNameStrokeSize(1);
            name1StrokeColor = mMyApp.getNameStrokeColor(0);
            name2StrokeColor = mMyApp.getNameStrokeColor(1);
        } else if (NameSealNum == 3) {
            name1 = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);
            name3 = mMyApp.getNameText(2);
            name1BackgroundColor = mMyApp.getNameBackgroundColor(0);
            name2BackgroundColor = mMyApp.getNameBackgroundColor(1);
            name3BackgroundColor = mMyApp.getNameBackgroundColor(2);
            name1Color = mMyApp.getNameTextColor(0);
            name2Color = mMyApp.getNameTextColor(1);
            name3Color = mMyApp.getNameTextColor(2);
            name1Length = (name1 != null) ? name1.length() : 0;
            name2Length = (name2 != null) ? name2.length() : 0;
            name3Length = (name3 != null) ? name3.length() : 0;
            name1Alignment = mMyApp.getNameAlignmentSetting(0);
            name2Alignment = mMyApp.getNameAlignmentSetting(1);
            name3Alignment = mMyApp.getNameAlignmentSetting(2);

            name1StrokeSize = mMyApp.getNameStrokeSize(0);
            name2StrokeSize = mMyApp.getNameStrokeSize(1);
            name3StrokeSize = mMyApp.getNameStrokeSize(2);
            name1StrokeColor = mMyApp.getNameStrokeColor(0);
            name2StrokeColor = mMyApp.getNameStrokeColor(1);
            name3StrokeColor = mMyApp.getNameStrokeColor(2);
        } else {
            name1 = mMyApp.getNameText(0);
            name1BackgroundColor = mMyApp.getNameBackgroundColor(0);
            name1Color = mMyApp.getNameTextColor(0);
            name1Length = (name1 != null) ? name1.length() : 0;
            name1Alignment = mMyApp.getNameAlignmentSetting(0);

            name1StrokeSize = mMyApp.getNameStrokeSize(0);
            name1StrokeColor = mMyApp.getNameStrokeColor(0);
        }

        // ↓ここの描画を収める（背景用のキャンバス）
        BmpBackgroundCanvas = Bitmap.createBitmap(
                BmpBackgroundPatternWidth,
                BmpBackgroundPatternHeight,
                Bitmap.Config.ARGB_8888
        );
        Canvas bg_canvas = new Canvas(BmpBackgroundCanvas);

        // ベース背景色を設定
        bg_canvas.drawColor(Color.WHITE);

        // フォントを取得
        Typeface name1_typeface = mMyApp.getNameTypeface(0);
        Typeface name2_typeface = mMyApp.getNameTypeface(1);
        Typeface name3_typeface = mMyApp.getNameTypeface(2);

        // A null typeface leaves whatever the paint already had, including one set on an earlier
        // call.
        if (name1_typeface != null) { mPaint.setTypeface(name1_typeface); }
        if (name2_typeface != null) { mPaint2.setTypeface(name2_typeface); }
        if (name3_typeface != null) { mPaint3.setTypeface(name3_typeface); }

        if (name1_typeface != null) { mStkPaint.setTypeface(name1_typeface); }
        if (name2_typeface != null) { mStkPaint2.setTypeface(name2_typeface); }
        if (name3_typeface != null) { mStkPaint3.setTypeface(name3_typeface); }

        // テキストの色を設定する
        mPaint.setColor(name1Color);
        mPaint2.setColor(name2Color);
        mPaint3.setColor(name3Color);

        Paint nameLinePaint = new Paint();
        nameLinePaint.setStrokeWidth(2);
        nameLinePaint.setStyle(Paint.Style.STROKE);
        nameLinePaint.setColor(Color.BLACK);

        // 枠線から名前欄までの余白
        final double field_margin = 9.200000000000001;
        // 名前欄の横幅
        final double textFieldW = mNameWidth - field_margin * 2;

        // テキストサイズの幅に合わせる
        mTextSize = (int) textFieldW;
        mTextSize2 = (int) textFieldW;
        mTextSize3 = (int) textFieldW;

        // All three names use the same height, because every block is mNameHeight tall.
        double textField1H = (int) (mNameHeight * 0.95);
        double textField2H = (int) (mNameHeight * 0.95);
        double textField3H = (int) (mNameHeight * 0.95);

        // 文字数が名前欄の高さに収まるまでテキストサイズを縮める
        while (textField1H < mTextSize * name1Length) {
            // Shrinks until every character fits the 897 px column (945 * 0.95, truncated). Seven
            // characters go from 158 to 128, since 128 * 7 = 896. An empty or null name keeps 158.
            mTextSize--;
        }
        while (textField2H < mTextSize2 * name2Length) {
            mTextSize2--;
        }
        while (textField3H < mTextSize3 * name3Length) {
            mTextSize3--;
        }

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);

        // ストロークテキスト
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);

        // テキストサイズをとるときのパディング（差分）調整
        // どのフォントでも全体につかえるようにする
        int font_padding_diff_y = 5;

        int name1_block_count = 0;
        int name2_block_count = 0;
        int name3_block_count = 0;

        // The counts split seven columns: 4 + 3 for two names, 3 + 2 + 2 for three, and all seven
        // for one.
        if (NameSealNum == 2) {
            name1_block_count = 4;
            name2_block_count = 3;
            name3_block_count = 0;
        } else if (NameSealNum == 3) {
            name1_block_count = 3;
            name2_block_count = 2;
            name3_block_count = 2;
        } else {
            name1_block_count = 7;
        }

        int block1_point_x = 90;
        int block1_point_y = 51;

        // 1本目の名前ブロック
        for (int i=0; i<name1_block_count; i++) {

            int block1_point_2_x = block1_point_x + mNameWidth;
            int block1_point_2_y = (block1_point_y + mNameHeight);

            bg_canvas.drawRect(block1_point_x,block1_point_y,block1_point_2_x,block1_point_2_y,nameLinePaint);

            Bitmap Bmb_crop = null;
            if (mBackgroundBmp != null) {
                Bitmap bgNameBk = resizeBitmapBackground(mBackgroundBmp, mNameWidth);
                // createBitmap throws IllegalArgumentException unless the resized background is at
                // least mNameWidth x mNameHeight (177 x 945).
                Bmb_crop = Bitmap.createBitmap(bgNameBk, 0, 0, mNameWidth, mNameHeight, null, true);
                bg_canvas.drawBitmap(Bmb_crop, block1_point_x, block1_point_y, nameLinePaint);
            } else {
                Paint bgpt = new Paint();
                bgpt.setColor(name1BackgroundColor);
                bgpt.setStyle(Paint.Style.FILL);
                bg_canvas.drawRect(block1_point_x,block1_point_y,block1_point_2_x,block1_point_2_y,bgpt);
            }

            double name_field_x = block1_point_x + field_margin;
            double name_field_y = block1_point_y + field_margin;
            double name_field_x2 = block1_point_2_x - field_margin;
            double name_field_y2 = block1_point_2_y - field_margin;

            // Covers the inner field with white, so the block background shows only in the 9.2 px
            // margin.
            if (background) {
                // 紙を塗り潰し用
                Paint bgpti = new Paint();
                bgpti.setColor(Color.WHITE);
                bgpti.setStyle(Paint.Style.FILL);
                bg_canvas.drawRect((float) name_field_x, (float) name_field_y, (float) name_field_x2, (float) name_field_y2, bgpti);
            }
            // Outlines the inner text field, but only when position is set.
            if (position) {
                bg_canvas.drawRect((float) name_field_x, (float) name_field_y, (float) name_field_x2, (float) name_field_y2, nameLinePaint);
            }

            for (int j=0; j<name1Length; j++) {

                String t_moji = getOneMessage(name1, j);
                int t_moji_width = getTextWidth(mPaint, t_moji);
                getTextHeight(mPaint);

                // １文字の横幅をワンバイトを基準に調整
                double offset_x = (textFieldW - t_moji_width) / 2.0;
                float point_x = (float) (name_field_x + offset_x);
                // １文字の縦幅をワンバイトを基準に調整
                int point_y = (int) (name_field_y + mTextSize * (j + 1)) - font_padding_diff_y;

                // 0: 中央寄せ
                if (name1Alignment == 0) {
                    // Moves the column down by half the unused height. Three characters at 158
                    // give 897 / 2 - 3 * 158 / 2 = 211.5, truncated with the rest to an int.
                    point_y = (int) (point_y + (textField1H / 2.0 - (double) name1Length * mTextSize / 2.0));
                }

                // ハイフンだけちょっと補正して90度回転させる
                if (t_moji.equals("\u30fc")) {
                    mRotateFlag = true;

                    Rect charBounds = new Rect();

                    bg_canvas.save();
                    // The new Rect is empty, so both centres are 0 and the pivot is the
                    // character's draw origin: the integer part of point_x, and point_y.
                    bg_canvas.rotate(mRotate, (int) (name_field_x + offset_x) + charBounds.exactCenterX(), point_y + charBounds.exactCenterY());

                    // This translate runs in the rotated frame and moves the turned mark back into
                    // its cell; at size 128 it is (-118, -10), using integer division by 12.
                    bg_canvas.translate(-mTextSize + (mTextSize / 12), -mTextSize / 12);
                }

                // ストローク部分をとりあえずここで
                if (name1StrokeSize > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // Integer division, so the outline is size / strokeSize px wide, e.g. 128 / 15
                    // = 8. The > 0 check also keeps a zero setting from dividing by zero.
                    mStkPaint.setStrokeWidth(mTextSize / name1StrokeSize); //太さ
                    mStkPaint.setColor(name1StrokeColor);
                    // The outline is drawn before the fill, so the fill sits on top and the
                    // outline shows only around it.
                    bg_canvas.drawText(t_moji, point_x, point_y, mStkPaint);
                }

                bg_canvas.drawText(t_moji, point_x, point_y, mPaint);

                // Restoring here limits the rotation to this one character. Both the stroke and
                // the fill are drawn inside it.
                if (mRotateFlag) {
                    bg_canvas.restore();
                    mRotateFlag = false;
                }
            }

            // Blocks step 177 + 25 = 202 px. Seven single-name blocks start at 90, 292, ... 1302,
            // and the last ends at 1479, inside the 1568 px width.
            block1_point_x = block1_point_2_x + 25;
        }

        if (NameSealNum == 2) {
            // This is where the four name1 blocks end (90 + 4 * 202). For three names it is 90 + 3
            // * 202 = 696.
            block1_point_x = 898;
        } else if (NameSealNum == 3) {
            block1_point_x = 696;
        }

        // 2本目の名前ブロック
        for (int i=0; i<name2_block_count; i++) {

            int block1_point_2_x = block1_point_x + mNameWidth;
            int block1_point_2_y = (block1_point_y + mNameHeight);

            bg_canvas.drawRect(block1_point_x,block1_point_y,block1_point_2_x,block1_point_2_y,nameLinePaint);

            Bitmap Bmb_crop = null;
            if (mBackgroundBmp2 != null) {
                Bitmap bgNameBk2 = resizeBitmapBackground(mBackgroundBmp2, mNameWidth);
                Bmb_crop = Bitmap.createBitmap(bgNameBk2, 0, 0, mNameWidth, mNameHeight, null, true);
                bg_canvas.drawBitmap(Bmb_crop, block1_point_x, block1_point_y, nameLinePaint);
            }
            else {
                Paint bgpt = new Paint();
                bgpt.setColor(name2BackgroundColor);
                bgpt.setStyle(Paint.Style.FILL);
                bg_canvas.drawRect(block1_point_x,block1_point_y,block1_point_2_x,block1_point_2_y,bgpt);
            }

            double name_field_x = block1_point_x + field_margin;
            double name_field_y = block1_point_y + field_margin;
            double name_field_x2 = block1_point_2_x - field_margin;
            double name_field_y2 = block1_point_2_y - field_margin;

            if (background) {
                // 紙を塗り潰し用
                Paint bgpti = new Paint();
                bgpti.setColor(Color.WHITE);
                bgpti.setStyle(Paint.Style.FILL);
                bg_canvas.drawRect((float) name_field_x, (float) name_field_y, (float) name_field_x2, (float) name_field_y2, bgpti);
            }
            if (position) {
                bg_canvas.drawRect((float) name_field_x, (float) name_field_y, (float) name_field_x2, (float) name_field_y2, nameLinePaint);
            }

            for (int j=0; j<name2Length; j++) {

                String t_moji = getOneMessage(name2, j);
                int t_moji_width = getTextWidth(mPaint2, t_moji);
                getTextHeight(mPaint2);

                // １文字の横幅をワンバイトを基準に調整
                double offset_x = (textFieldW - t_moji_width) / 2.0;
                float point_x = (float) (name_field_x + offset_x);
                // １文字の縦幅をワンバイトを基準に調整
                int point_y = (int) (name_field_y + mTextSize2 * (j + 1)) - font_padding_diff_y;

                // 0: 中央寄せ
                if (name2Alignment == 0) {
                    point_y = (int) (point_y + (textField2H / 2.0 - (double) name2Length * mTextSize2 / 2.0));
                }

                // ハイフンだけちょっと補正して90度回転させる
                if (t_moji.equals("\u30fc")) {
                    mRotateFlag = true;

                    Rect charBounds = new Rect();

                    bg_canvas.save();
                    bg_canvas.rotate(mRotate, (int) (name_field_x + offset_x) + charBounds.exactCenterX(), point_y + charBounds.exactCenterY());

                    bg_canvas.translate(-mTextSize2 + (mTextSize2 / 12), -mTextSize2 / 12);
                }

                // ストローク部分をとりあえずここで
                if (name2StrokeSize > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / name2StrokeSize); //太さ
                    mStkPaint2.setColor(name2StrokeColor);
                    bg_canvas.drawText(t_moji, point_x, point_y, mStkPaint2);
                }

                bg_canvas.drawText(t_moji, point_x, point_y, mPaint2);

                if (mRotateFlag) {
                    bg_canvas.restore();
                    mRotateFlag = false;
                }
            }

            block1_point_x = block1_point_2_x + 25;
        }

        if (NameSealNum == 3) {
            // This is where the two name2 blocks end: 696 + 2 * 202.
            block1_point_x = 1100;
        }

        // 3本目の名前ブロック
        for (int i=0; i<name3_block_count; i++) {

            int block1_point_2_x = block1_point_x + mNameWidth;
            int block1_point_2_y = (block1_point_y + mNameHeight);

            bg_canvas.drawRect(block1_point_x,block1_point_y,block1_point_2_x,block1_point_2_y,nameLinePaint);

            Bitmap Bmb_crop = null;
            if (mBackgroundBmp3 != null) {
                Bitmap bgNameBk3 = resizeBitmapBackground(mBackgroundBmp3, mNameWidth);
                Bmb_crop = Bitmap.createBitmap(bgNameBk3, 0, 0, mNameWidth, mNameHeight, null, true);
                bg_canvas.drawBitmap(Bmb_crop, block1_point_x, block1_point_y, nameLinePaint);
            }
            else {
                Paint bgpt = new Paint();
                bgpt.setColor(name3BackgroundColor);
                bgpt.setStyle(Paint.Style.FILL);
                bg_canvas.drawRect(block1_point_x,block1_point_y,block1_point_2_x,block1_point_2_y,bgpt);
            }

            double name_field_x = block1_point_x + field_margin;
            double name_field_y = block1_point_y + field_margin;
            double name_field_x2 = block1_point_2_x - field_margin;
            double name_field_y2 = block1_point_2_y - field_margin;

            if (background) {
                // 紙を塗り潰し用
                Paint bgpti = new Paint();
                bgpti.setColor(Color.WHITE);
                bgpti.setStyle(Paint.Style.FILL);
                bg_canvas.drawRect((float) name_field_x, (float) name_field_y, (float) name_field_x2, (float) name_field_y2, bgpti);
            }
            if (position) {
                bg_canvas.drawRect((float) name_field_x, (float) name_field_y, (float) name_field_x2, (float) name_field_y2, nameLinePaint);
            }

            for (int j=0; j<name3Length; j++) {

                String t_moji = getOneMessage(name3, j);
                int t_moji_width = getTextWidth(mPaint3, t_moji);
                getTextHeight(mPaint3);

                // １文字の横幅をワンバイトを基準に調整
                double offset_x = (textFieldW - t_moji_width) / 2.0;
                float point_x = (float) (name_field_x + offset_x);
                // １文字の縦幅をワンバイトを基準に調整
                int point_y = (int) (name_field_y + mTextSize3 * (j + 1)) - font_padding_diff_y;

                // 0: 中央寄せ
                if (name3Alignment == 0) {
                    point_y = (int) (point_y + (textField3H / 2.0 - (double) name3Length * mTextSize3 / 2.0));
                }

                // ハイフンだけちょっと補正して90度回転させる
                if (t_moji.equals("\u30fc")) {
                    mRotateFlag = true;

                    Rect charBounds = new Rect();

                    bg_canvas.save();
                    bg_canvas.rotate(mRotate, (int) (name_field_x + offset_x) + charBounds.exactCenterX(), point_y + charBounds.exactCenterY());

                    bg_canvas.translate(-mTextSize3 + (mTextSize3 / 12), -mTextSize3 / 12);
                }

                // ストローク部分をとりあえずここで
                if (name3StrokeSize > 0) {
                    mStkPaint3.setStyle(Paint.Style.STROKE);
                    mStkPaint3.setStrokeWidth(mTextSize3 / name3StrokeSize); //太さ
                    mStkPaint3.setColor(name3StrokeColor);
                    bg_canvas.drawText(t_moji, point_x, point_y, mStkPaint3);
                }

                bg_canvas.drawText(t_moji, point_x, point_y, mPaint3);

                if (mRotateFlag) {
                    bg_canvas.restore();
                    mRotateFlag = false;
                }
            }

            block1_point_x = block1_point_2_x + 25;
        }

        // 270度回転させて返す
        Matrix matrix = new Matrix();
        matrix.postRotate(270);
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
    }

}
