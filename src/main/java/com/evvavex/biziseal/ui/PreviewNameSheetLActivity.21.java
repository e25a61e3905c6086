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

    private Paint mPaint;
    private Paint mStkPaint;
    private int mTextSize = 95;
    private int mNameWidth;
    private int mNameHeight;
    private Bitmap BmpBackgroundCanvas;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    /**
     * This flag is set only after canvas.save(), so each save is matched by exactly one restore.
     */
    private boolean mRotateFlag = false;
    private int mRotate = 90;
    private MyApplication mMyApp;

    private int NameSealNum;
    private Paint mPaint2;
    private Paint mStkPaint2;
    private int mTextSize2 = 95;

    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;

    /**
     * Draws the vertical seal sheet on a white 1568x1076 canvas and returns it rotated by 270
     * degrees. The result is 1076x1568. in_flag blanks each seal's inner area to white, and
     * frame_flag outlines that inner area.
     */
    private Bitmap create_preview_size_18(boolean frame_flag, boolean in_flag) {
        String name1 = "";
        String name2 = "";
        int backgroundColor1 = 0;
        int backgroundColor2 = 0;
        int textColor1 = 0;
        int textColor2 = 0;
        int textNum1 = 0;
        int textNum2 = 0;
        int textAlign1 = 0;
        int textAlign2 = 0;
        int strokeWidth1 = 15;
        int strokeWidth2 = 15;
        int strokeColor1 = Color.WHITE;
        int strokeColor2 = Color.WHITE;

        // 押印サイズとテキストの大きさを指定
        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1076;
        mNameHeight = 945;
        mNameWidth = 319;
        double spacev = 0.02; // 縦線スペース
        double tspacev = 0.93; // 縦線スペース

        int sx = 70;
        int sy = 80;

        if (NameSealNum == 2) {
            name1 = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);
            backgroundColor1 = mMyApp.getNameBackgroundColor(0);
            backgroundColor2 = mMyApp.getNameBackgroundColor(1);
            textColor1 = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            if (name1 != null) {
                textNum1 = name1.length();
            }
            if (name2 != null) {
                textNum2 = name2.length();
            }
            textAlign1 = mMyApp.getNameAlignmentSetting(0);
            textAlign2 = mMyApp.getNameAlignmentSetting(1);
            strokeWidth1 = mMyApp.getNameStrokeSize(0);
            strokeWidth2 = mMyApp.getNameStrokeSize(1);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
        } else {
            name1 = mMyApp.getNameText(0);
            backgroundColor1 = mMyApp.getNameBackgroundColor(0);
            textColor1 = mMyApp.getNameTextColor(0);
            name2 = "";
            if (name1 != null) {
                textNum1 = name1.length();
            }
            textAlign1 = mMyApp.getNameAlignmentSetting(0);
            strokeWidth1 = mMyApp.getNameStrokeSize(0);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
        }

        /* 座布団、背景画像 */
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        // フォント設定
        Typeface tf1 = mMyApp.getNameTypeface(0);
        Typeface tf2 = mMyApp.getNameTypeface(1);

        // A null typeface leaves the paint's current typeface in place.
        if (tf1 != null) {
            mPaint.setTypeface(tf1);
        }
        if (tf2 != null) {
            mPaint2.setTypeface(tf2);
        }

        if (tf1 != null) {
            mStkPaint.setTypeface(tf1);
        }
        if (tf2 != null) {
            mStkPaint2.setTypeface(tf2);
        }

        mPaint.setColor(textColor1);
        mPaint2.setColor(textColor2);

        /*押印をCanvasに追加*/
        Paint myPaint = new Paint();
        myPaint.setStrokeWidth(2);
        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setColor(Color.BLACK);

        /* 堅押し */
        mTextSize = (int) ((double) mNameWidth - ((double) mNameHeight * spacev * 2));
        mTextSize2 = (int) ((double) mNameWidth - ((double) mNameHeight * spacev * 2));
        int subsx = (int) (mNameHeight * tspacev);
        int subsx2 = (int) (mNameHeight * tspacev);
        // This shrinks the size one pixel at a time until every character fits in a 93% column:
        // (int)(945*0.93) = 878. For example, 4 characters stop at 219. A null or empty name has a
        // count of 0, so neither the loop nor the character drawing runs.
        while (subsx < (mTextSize * textNum1)) {
            mTextSize--;
        }
        while (subsx2 < (mTextSize2 * textNum2)) {
            mTextSize2--;
        }
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        // two names: 2 seals each; one name: 4 seals of the first name
        int x = sx;
        // Boxes advance by 319 + 50. With two names, the first name takes x = 70 and 439. With one
        // name, the first name is drawn four times, at 70, 439, 808 and 1177, and the last box
        // ends at 1496.
        for (int i = 0; i < ((NameSealNum == 2) ? 2 : 4); i++) {
            /* 名前サイズを枠で囲む */
            Rect mRect = new Rect(x, sy, x + mNameWidth, sy + mNameHeight);
            canvas.drawRect(mRect, myPaint);

            if (mBackgroundBmp != null) {
                Bitmap b = resizeBitmapBackground(mBackgroundBmp, mNameWidth);
                // The crop takes the top 319x945 of the resized image. createBitmap throws if the
                // resized image is smaller than that.
                Bitmap mCanvas_b = Bitmap.createBitmap(b, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap((mCanvas_b), x, sy, myPaint);
            } else {
                Paint sPaint = new Paint();
                sPaint.setColor(backgroundColor1);
                sPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(mRect, sPaint);
            }

            /* 枠で空ける */
            double subx = x + ((double) mNameHeight * spacev);
            double suby = sy + ((double) mNameHeight * spacev);

            double subsxw = mNameWidth - ((double) mNameHeight * spacev * 2);
            double subsxh = mNameHeight - ((double) mNameHeight * spacev * 2);

            /* 中身空白にする */
            if (in_flag) {
                Paint aPaint = new Paint();
                aPaint.setColor(Color.WHITE);
                aPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) subx, (float) suby, (float) (subx + subsxw), (float) (suby + subsxh), aPaint);
            }

            /* 枠囲み指定時*/
            if (frame_flag) {
                canvas.drawRect((float) subx, (float) suby, (float) (subx + subsxw), (float) (suby + subsxh), myPaint);
            }
            /*文字描画*/
            for (int i2 = 0; i2 < textNum1; i2++) {
                String oneMsg = getOneMessage(name1, i2);
                int textWidth = getTextWidth(mPaint, oneMsg);
                getTextHeight(mPaint);
                // This centres each glyph horizontally within the inner width.
                double setsubsy = (((double) subsxw - (double) textWidth) / 2);
                int subsy = (int) ((suby + (mTextSize * (i2 + 1))) - 5);
                // When alignment is 0, each baseline moves down by half of the unused 878 px
                // column, which centres the name vertically. Any other alignment keeps it at the
                // top.
                double subsyht = (((double) subsx / 2) - ((double) mTextSize * (double) textNum1 / 2));
                if (textAlign1 == 0) {
                    subsy += subsyht;
                }
                // The long vowel mark is rotated a quarter turn so it stands upright in vertical
                // text. nrect is empty, so its centres are 0 and the pivot is the glyph's own draw
                // origin. The translate then shifts the glyph back into its cell.
                if (oneMsg.equals("ー")) {
                    mRotateFlag = true;
                    Rect nrect = new Rect();
                    canvas.save();
                    canvas.rotate(mRotate, (int) (subx + setsubsy) + nrect.exactCenterX(), subsy + nrect.exactCenterY());
                    canvas.translate(-(mTextSize) + (mTextSize / 12), -(mTextSize / 12));
                }
                // The outline is drawn before the fill, so the fill covers its inner half and only
                // the outer edge shows. A stroke size of 0 turns the outline off and also avoids
                // dividing by zero.
                if (strokeWidth1 > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE); //縁取り有効
                    // strokeWidth1 is a divisor, so a larger setting gives a thinner edge. This is
                    // integer division: 219 / 15 = 14.
                    mStkPaint.setStrokeWidth(mTextSize / strokeWidth1); //縁の太さ指定
                    mStkPaint.setColor(strokeColor1);
                    canvas.drawText(oneMsg, (float) (subx + setsubsy), subsy, mStkPaint);
                }
                canvas.drawText(oneMsg, (float) (subx + setsubsy), subsy, mPaint);
                // The restore runs after both the outline and the fill are drawn, so both use the
                // same rotation. Clearing the flag keeps the next character unrotated.
                if (mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }
            x = x + mNameWidth + 50;
        }

        // second name continues to the right of the first name's seals
        for (int i = 0; i < ((NameSealNum == 2) ? 2 : 0); i++) {
            /* 名前サイズを枠で囲む */
            Rect mRect = new Rect(x, sy, x + mNameWidth, sy + mNameHeight);
            canvas.drawRect(mRect, myPaint);

            if (mBackgroundBmp2 != null) {
                Bitmap b = resizeBitmapBackground(mBackgroundBmp2, mNameWidth);
                Bitmap mCanvas_b = Bitmap.createBitmap(b, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap((mCanvas_b), x, sy, myPaint);
            } else {
                Paint sPaint = new Paint();
                sPaint.setColor(backgroundColor2);
                sPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(mRect, sPaint);
            }

            /* 枠で空ける */
            double subx = x + ((double) mNameHeight * spacev);
            double suby = sy + ((double) mNameHeight * spacev);

            double subsxw = mNameWidth - ((double) mNameHeight * spacev * 2);
            double subsxh = mNameHeight - ((double) mNameHeight * spacev * 2);

            /* 中身空白にする */
            if (in_flag) {
                Paint aPaint = new Paint();
                aPaint.setColor(Color.WHITE);
                aPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) subx, (float) suby, (float) (subx + subsxw), (float) (suby + subsxh), aPaint);
            }

            /* 枠囲み指定時*/
            if (frame_flag) {
                canvas.drawRect((float) subx, (float) suby, (float) (subx + subsxw), (float) (suby + subsxh), myPaint);
            }
            /*文字描画*/
            for (int i2 = 0; i2 < textNum2; i2++) {
                String oneMsg = getOneMessage(name2, i2);
                int textWidth = getTextWidth(mPaint2, oneMsg);
                getTextHeight(mPaint2);
                double setsubsy = (((double) subsxw - (double) textWidth) / 2);
                int subsy = (int) ((suby + (mTextSize2 * (i2 + 1))) - 5);
                double subsyht = (((double) subsx2 / 2) - ((double) mTextSize2 * (double) textNum2 / 2));
                if (textAlign2 == 0) {
                    subsy += subsyht;
                }
                if (oneMsg.equals("ー")) {
                    mRotateFlag = true;
                    Rect nrect = new Rect();
                    canvas.save();
                    canvas.rotate(mRotate, (int) (subx + setsubsy) + nrect.exactCenterX(), subsy + nrect.exactCenterY());
                    canvas.translate(-(mTextSize2) + (mTextSize2 / 12), -(mTextSize2 / 12));
                }
                if (strokeWidth2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE); //縁取り有効
                    mStkPaint2.setStrokeWidth(mTextSize2 / strokeWidth2); //縁の太さ指定
                    mStkPaint2.setColor(strokeColor2);
                    canvas.drawText(oneMsg, (float) (subx + setsubsy), subsy, mStkPaint2);
                }
                canvas.drawText(oneMsg, (float) (subx + setsubsy), subsy, mPaint2);
                if (mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }
            x = x + mNameWidth + 50;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(270);

        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
    }

}
