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
 * Builds the name-seal preview sheet: sixteen cells in two rows of eight, shared among one to four
 * names according to NameSealNum.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    /**
     * True only while a rotated glyph's canvas.save() is open. The draw loop clears it right after
     * the matching restore(), so each save is popped exactly once.
     */
    private boolean mRotateFlag = false;
    /**
     * Angle used to turn the "ー" glyph. Positive angles turn clockwise on an Android Canvas.
     */
    private int mRotate = 90;

    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mBackgroundBmp3;
    private Bitmap mBackgroundBmp4;

    /**
     * Cell size in sheet pixels. create_preview_size_13 sets it to 165 x 472 on every call.
     */
    private int mNameWidth;
    private int mNameHeight;

    /**
     * Unrotated sheet. It is replaced by a new 1568 x 1076 bitmap on each build, and the caller
     * gets only the rotated copy.
     */
    private Bitmap BmpBackgroundCanvas;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;

    private Paint mPaint;
    private Paint mPaint2;
    private Paint mPaint3;
    private Paint mPaint4;

    /**
     * Outline paints, one per name slot. Each gets the same typeface and size as its fill paint so
     * the outline traces the fill glyph.
     */
    private Paint mStkPaint;
    private Paint mStkPaint2;
    private Paint mStkPaint3;
    private Paint mStkPaint4;

    /**
     * Starting values only. Every build overwrites all four with the fitted size before drawing.
     */
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSize3 = 95;
    private int mTextSize4 = 95;

    private MyApplication mMyApp;
    /**
     * Number of distinct names, 2 to 4. Any other value spreads the first name over all sixteen
     * cells.
     */
    private int NameSealNum;

    /**
     * Draws the 1568 x 1076 sheet and returns it turned to 1076 x 1568. df_light paints each
     * cell's inner area white, and df_back outlines that area in black. mMyApp and all eight paint
     * fields must be non-null.
     */
    private Bitmap create_preview_size_13(boolean df_back, boolean df_light) {
        String name = "";
        String name2 = "";
        String name3 = "";
        String name4 = "";

        int txtColor = 0;
        int txtColor2 = 0;
        int txtColor3 = 0;
        int txtColor4 = 0;

        int len = 0;
        int len2 = 0;
        int len3 = 0;
        int len4 = 0;

        int backColor = 0;
        int backColor2 = 0;
        int backColor3 = 0;
        int backColor4 = 0;

        int mAlign = 0;
        int mAlign2 = 0;
        int mAlign3 = 0;
        int mAlign4 = 0;

        int mStk = 15;
        int mStk2 = 15;
        int mStk3 = 15;
        int mStk4 = 15;

        int mStkColor = Color.WHITE;
        int mStkColor2 = Color.WHITE;
        int mStkColor3 = Color.WHITE;
        int mStkColor4 = Color.WHITE;

        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1076;

        mNameWidth = 165;
        mNameHeight = 472;

        // Only slots below NameSealNum are read. The others keep an empty name (length 0, so no
        // text), color 0 and stroke 15, and their blocks draw no cells.
        if(NameSealNum == 2) {
            //Loading variables
            name = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);

            backColor = mMyApp.getNameBackgroundColor(0);
            backColor2 = mMyApp.getNameBackgroundColor(1);

            txtColor = mMyApp.getNameTextColor(0);
            txtColor2 = mMyApp.getNameTextColor(1);

            // A null name counts as length 0. That skips its character loop and leaves its size
            // unshrunk.
            len = (name != null) ? name.length() : 0;
            len2 = (name2 != null) ? name2.length() : 0;

            mAlign = mMyApp.getNameAlignmentSetting(0);
            mAlign2 = mMyApp.getNameAlignmentSetting(1);

            //Stroke
            mStk = mMyApp.getNameStrokeSize(0);
            mStk2 = mMyApp.getNameStrokeSize(1);

            mStkColor = mMyApp.getNameStrokeColor(0);
            mStkColor2 = mMyApp.getNameStrokeColor(1);
        }
        else if(NameSealNum == 3) {

            name = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);
            name3 = mMyApp.getNameText(2);

            backColor = mMyApp.getNameBackgroundColor(0);
            backColor2 = mMyApp.getNameBackgroundColor(1);
            backColor3 = mMyApp.getNameBackgroundColor(2);

            txtColor = mMyApp.getNameTextColor(0);
            txtColor2 = mMyApp.getNameTextColor(1);
            txtColor3 = mMyApp.getNameTextColor(2);

            len = (name != null) ? name.length() : 0;
            len2 = (name2 != null) ? name2.length() : 0;
            len3 = (name3 != null) ? name3.length() : 0;

            mAlign = mMyApp.getNameAlignmentSetting(0);
            mAlign2 = mMyApp.getNameAlignmentSetting(1);
            mAlign3 = mMyApp.getNameAlignmentSetting(2);

            //Stroke
            mStk = mMyApp.getNameStrokeSize(0);
            mStk2 = mMyApp.getNameStrokeSize(1);
            mStk3 = mMyApp.getNameStrokeSize(2);

            mStkColor = mMyApp.getNameStrokeColor(0);
            mStkColor2 = mMyApp.getNameStrokeColor(1);
            mStkColor3 = mMyApp.getNameStrokeColor(2);
        }
        else if(NameSealNum == 4) {
            name = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);
            name3 = mMyApp.getNameText(2);
            name4 = mMyApp.getNameText(3);

            backColor = mMyApp.getNameBackgroundColor(0);
            backColor2 = mMyApp.getNameBackgroundColor(1);
            backColor3 = mMyApp.getNameBackgroundColor(2);
            backColor4 = mMyApp.getNameBackgroundColor(3);

            txtColor = mMyApp.getNameTextColor(0);
            txtColor2 = mMyApp.getNameTextColor(1);
            txtColor3 = mMyApp.getNameTextColor(2);
            txtColor4 = mMyApp.getNameTextColor(3);

            len = (name != null) ? name.length() : 0;
            len2 = (name2 != null) ? name2.length() : 0;
            len3 = (name3 != null) ? name3.length() : 0;
            len4 = (name4 != null) ? name4.length() : 0;

            mAlign = mMyApp.getNameAlignmentSetting(0);
            mAlign2 = mMyApp.getNameAlignmentSetting(1);
            mAlign3 = mMyApp.getNameAlignmentSetting(2);
            mAlign4 = mMyApp.getNameAlignmentSetting(3);

            //Stroke
            mStk = mMyApp.getNameStrokeSize(0);
            mStk2 = mMyApp.getNameStrokeSize(1);
            mStk3 = mMyApp.getNameStrokeSize(2);
            mStk4 = mMyApp.getNameStrokeSize(3);

            mStkColor = mMyApp.getNameStrokeColor(0);
            mStkColor2 = mMyApp.getNameStrokeColor(1);
            mStkColor3 = mMyApp.getNameStrokeColor(2);
            mStkColor4 = mMyApp.getNameStrokeColor(3);

        }else{
            name = mMyApp.getNameText(0);
            backColor = mMyApp.getNameBackgroundColor(0);
            txtColor = mMyApp.getNameTextColor(0);
            len = (name != null) ? name.length() : 0;
            mAlign = mMyApp.getNameAlignmentSetting(0);
            mStk = mMyApp.getNameStrokeSize(0);
            mStkColor = mMyApp.getNameStrokeColor(0);
        }


        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);


        // All four typefaces are read whatever NameSealNum is. A null one leaves the paint's
        // earlier typeface in place, possibly one set by a previous build.
        Typeface myTypeface = mMyApp.getNameTypeface(0);
        Typeface myTypeface2 = mMyApp.getNameTypeface(1);
        Typeface myTypeface3 = mMyApp.getNameTypeface(2);
        Typeface myTypeface4 = mMyApp.getNameTypeface(3);

        if (myTypeface != null) mPaint.setTypeface(myTypeface);
        if (myTypeface2 != null) mPaint2.setTypeface(myTypeface2);
        if (myTypeface3 != null) mPaint3.setTypeface(myTypeface3);
        if (myTypeface4 != null) mPaint4.setTypeface(myTypeface4);

        if (myTypeface != null) mStkPaint.setTypeface(myTypeface);
        if (myTypeface2 != null) mStkPaint2.setTypeface(myTypeface2);
        if (myTypeface3 != null) mStkPaint3.setTypeface(myTypeface3);
        if (myTypeface4 != null) mStkPaint4.setTypeface(myTypeface4);

        // Unused slots get color 0, which is fully transparent, but no text is drawn for them.
        mPaint.setColor(txtColor);
        mPaint2.setColor(txtColor2);
        mPaint3.setColor(txtColor3);
        mPaint4.setColor(txtColor4);

        //Initialize
        int OfsAllX = 44;
        // Top of the first row. Each block resets y to 51 before drawing its two rows.
        int OfsAllY = 51;

        // Row 1 spans y 51..523 and row 2 spans 574..1046, leaving 30 px below them on the 1076 px
        // sheet.
        int RowInterval = 51;  //行間、名刺の間
        // Cell pitch is 165 + 15 = 180 px. The eight slots start at x = 70, 250, 430, 610, 790,
        // 970, 1150, 1330, and the last ends at 1495 of 1568.
        int SealInterval = 15; //可罫の間、ハンコの間

        int OfsAllX2 = 70;

        //Number of seals per row in each block
        int line_left_Num = 8;
        int line_right_Num = 0;
        int line_left_Num2 = 0;
        int line_right_Num2 = 0;

        int sizeX = 0;
        int sizeY = 0;
        int newposX = 0;
        int newposY = 0;
        //Mark Line
        Paint mPainS = new Paint();
        mPainS.setStrokeWidth(2);
        mPainS.setStyle(Paint.Style.STROKE);
        mPainS.setColor(Color.BLACK);

        // Usable column height: (int)(472 * 0.94) = 443 px, stored as a whole number in a double.
        double maxTxtNum = (int) (mNameHeight * 0.94);  //最大文字数×文字サイズ
        //Text Margin
        double fixed = mNameHeight * 0.02;
        // Margin is 472 * 0.02 = 9.44 px on every side. Inner width is 165 - 18.88 = 146.12,
        // truncated to a starting text size of 146.
        double newWidth = mNameWidth - (fixed * 2);

        int newsize = (int) newWidth;  //TextWidth
        mTextSize = newsize;
        mTextSize2 = newsize;
        mTextSize3 = newsize;
        mTextSize4 = newsize;

        // Each slot's size shrinks by 1 until len * size <= 443. Three characters keep 146 (438),
        // four drop to 110 (440), and an empty name keeps 146. The loop always ends because size 0
        // fits.
        double maxTxtNum2 = (int) (mNameHeight * 0.94);
        double maxTxtNum3 = (int) (mNameHeight * 0.94);
        double maxTxtNum4 = (int) (mNameHeight * 0.94);

        // テキストの収まりが悪い場合は文字サイズを小さくする
        while(len * mTextSize > maxTxtNum) mTextSize--;
        while(len2 * mTextSize2 > maxTxtNum2) mTextSize2--;
        while(len3 * mTextSize3 > maxTxtNum3) mTextSize3--;
        while(len4 * mTextSize4 > maxTxtNum4) mTextSize4--;

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);

        // Cells per row for each block. Over two rows this gives 8/8 for two names, 6/6/4 for
        // three, 4/4/4/4 for four, and all 16 to the first name otherwise.
        if(NameSealNum == 2) {
            line_left_Num = 4;
            line_right_Num = 4;
            line_left_Num2 = 0;
            line_right_Num2 = 0;
        }else if(NameSealNum == 3){
            line_left_Num = 3;
            line_right_Num = 3;
            line_left_Num2 = 2;
            line_right_Num2 = 0;
        }else if(NameSealNum == 4){
            line_left_Num = 2;
            line_right_Num = 2;
            line_left_Num2 = 2;
            line_right_Num2 = 2;
        }else{
            line_left_Num = 8;
            line_right_Num = 0;
            line_left_Num2 = 0;
            line_right_Num2 = 0;
        }

        // 名刺
        for(int i = 0; i < 2; i++) {
            // Each block draws two rows. OfsAllY carries from row to row and is reset to 51 before
            // the next block.
            newposY = OfsAllY + mNameHeight ;
            // The first block always starts at the left edge, x = 70.
            OfsAllX = 70;
            for (int r = 0; r < line_left_Num; r++) {
                newposX = OfsAllX + mNameWidth;

                //Create background
                canvas.drawRect(OfsAllX, OfsAllY, newposX, newposY, mPainS);
                // The 2 px outline above is centred on the cell edge, so the background drawn next
                // covers its inner half. Bitmap.createBitmap throws IllegalArgumentException if
                // the resized image is smaller than 165 x 472, because it crops that area from the
                // top-left corner.
                if (mBackgroundBmp != null) {
                    //Resize background
                    Bitmap copiedBmp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth), 0,0, mNameWidth, mNameHeight ,null, true);
                    canvas.drawBitmap(copiedBmp, OfsAllX, OfsAllY, mPainS);
                }
                else{
                    // This local Paint shadows the mPaint field only inside this block. The text
                    // below still uses the field.
                    Paint mPaint = new Paint();
                    mPaint.setColor(backColor);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(OfsAllX, OfsAllY, newposX, newposY, mPaint);
                }

                //Create Text
                sizeX = OfsAllX + mNameWidth;
                sizeY = OfsAllY + mNameHeight;

                // Inner text area, inset 9.44 px on each side of the cell.
                double PaddingX = OfsAllX + fixed;
                double PaddingX_Right = sizeX - fixed;
                double PaddingY = OfsAllY + fixed;
                double PaddingY_Down = sizeY - fixed;

                // Paints the inner area white over the background, leaving a border of about 9 px
                // in the background color.
                if(df_light){
                    Paint mPaint = new Paint();
                    mPaint.setColor(Color.WHITE);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPaint);  //Margin in Paper
                }
                // Outlines the inner area with the same 2 px black paint as the cell border.
                if(df_back){
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPainS);  //Margin in Paper
                }

                //テキストを一文字取り出す
                for (int j = 0; j < len; j++) {
                    // Characters stack top to bottom, one per step of mTextSize.
                    String msg = getOneMessage(name, j);

                    int tmpTextWidth = getTextWidth(mPaint, msg);
                    getTextHeight(mPaint);

                    // Centres each glyph across the 146.12 px inner width: (146.12 - glyph width)
                    // / 2 from the left margin.
                    double tmpWidth = newWidth - tmpTextWidth;
                    tmpWidth = tmpWidth / 2.0;
                    // The baseline of character j sits (j+1) * size below the inner top, raised by
                    // 5 px.
                    double tmpHeight = (int)(PaddingY + mTextSize * (j+1)) - 5;

                    // Align 0 centres the column in the 443 px area. For example, two characters
                    // at 146 move down 221.5 - 146 = 75.5 px. Any other value keeps the column at
                    // the top.
                    if(mAlign == 0){
                        //Center the text vertically
                        double tmpWidth2 = maxTxtNum / 2.0 - len * mTextSize / 2.0;
                        tmpHeight = (int)(tmpHeight + tmpWidth2);
                    }

                    //ー
                    if(msg.equals("ー")){
                        // In vertical text "ー" has to run vertically, so it is drawn turned. The
                        // empty Rect has centre 0,0, so the pivot is the glyph's draw origin.
                        mRotateFlag = true;

                        Rect txtOfs = new Rect();

                        // Popped by the restore after both the outline and the fill are drawn, so
                        // both use the rotation.
                        canvas.save();
                        canvas.rotate(mRotate, (int)(PaddingX + tmpWidth) + txtOfs.exactCenterX(), (int)tmpHeight + txtOfs.exactCenterY());
                        // Applied in the turned frame. At size 146 it is (-134, -12), because size
                        // / 12 uses integer division.
                        canvas.translate((float)-mTextSize + (mTextSize / 12), -mTextSize / 12);

                    }

                    //Stroke
                    if(mStk > 0){
                        // Stroke width is size / mStk in integer math, e.g. 146 / 15 = 9 px. A
                        // larger mStk gives a thinner outline, and mStk <= 0 draws none, which
                        // also avoids dividing by zero.
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mTextSize / mStk);  // 文字ストロークの太さ
                        mStkPaint.setColor(mStkColor);  //文字ストロークの色

                        float tmpPadding = (float) (PaddingX + tmpWidth);
                        canvas.drawText(msg, tmpPadding , (int)tmpHeight , mStkPaint);
                    }

                    // The fill is drawn after the outline, so it covers the inner half of the
                    // stroke.
                    double tmpW = PaddingX+tmpWidth;
                    canvas.drawText(msg,  (float)tmpW , (int)tmpHeight ,mPaint);

                    if(mRotateFlag == true) {
                        //x,yを座標を元に戻す
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }

                //Next Line
                OfsAllX = newposX + SealInterval;
            }

            // The next row starts 51 px lower: 523 + 51 = 574.
            OfsAllY = newposY +  RowInterval;
        }

        // Reset so the next block uses the same two rows.
        OfsAllY = 51;

        //可罫
        for(int i = 0; i < 2; i++) {

            newposY = OfsAllY + mNameHeight ;
            // The second block starts right after the first: 70 + 4*180 = 790 for two names, 70 +
            // 3*180 = 610 for three, 70 + 2*180 = 430 for four. With one name, line_right_Num is 0
            // and nothing is drawn.
            if(NameSealNum == 2) {
                OfsAllX2 = 790;  //2人
            }else if(NameSealNum == 3){
                OfsAllX2 = 610;  //3人
            }
            else if(NameSealNum == 4){
                OfsAllX2 = 430;  //4人
            }

            // Same cell drawing as the first block, using name slot index 1 and mBackgroundBmp2.
            for (int r = 0; r < line_right_Num; r++) {
                newposX = OfsAllX2 + mNameWidth;

                //Create background
                canvas.drawRect(OfsAllX2, OfsAllY, newposX, newposY, mPainS);
                if (mBackgroundBmp2 != null) {
                    //Resize background
                    Bitmap copiedBmp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth), 0,0, mNameWidth, mNameHeight ,null, true);
                    canvas.drawBitmap(copiedBmp, OfsAllX2, OfsAllY, mPainS);
                }
                else{
                    Paint mPaint = new Paint();
                    mPaint.setColor(backColor2);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(OfsAllX2, OfsAllY, newposX, newposY, mPaint);
                }


                //Create Text
                sizeX = OfsAllX2 + mNameWidth;
                sizeY = OfsAllY + mNameHeight;

                double PaddingX = OfsAllX2 + fixed;
                double PaddingX_Right = sizeX - fixed;
                double PaddingY = OfsAllY + fixed;
                double PaddingY_Down = sizeY - fixed;

                if(df_light){
                    Paint mPaint = new Paint();
                    mPaint.setColor(Color.WHITE);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPaint);  //Margin in Paper
                }

                if(df_back){
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPainS);  //Margin in Paper
                }

                //テキストを一文字取り出す
                for (int j = 0; j < len2; j++) {
                    String msg = getOneMessage(name2, j);

                    int tmpTextWidth = getTextWidth(mPaint2, msg);
                    getTextHeight(mPaint2);

                    double tmpWidth = newWidth - tmpTextWidth;
                    tmpWidth = tmpWidth / 2.0;
                    double tmpHeight = (int)(PaddingY + mTextSize2 * (j+1)) - 5;

                    if(mAlign2 == 0){
                        //Center the text vertically
                        double tmpWidth2 = maxTxtNum2 / 2.0 - len2 * mTextSize2 / 2.0;
                        tmpHeight = (int)(tmpHeight + tmpWidth2);
                    }

                    //ー
                    if(msg.equals("ー")){
                        mRotateFlag = true;

                        Rect txtOfs = new Rect();

                        canvas.save();
                        canvas.rotate(mRotate, (int)(PaddingX + tmpWidth) + txtOfs.exactCenterX(), (int)tmpHeight + txtOfs.exactCenterY());
                        canvas.translate((float)-mTextSize2 + (mTextSize2 / 12), -mTextSize2 / 12);

                    }

                    //Stroke
                    if(mStk2 > 0){
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / mStk2);  // 文字ストロークの太さ
                        mStkPaint2.setColor(mStkColor2);  //文字ストロークの色

                        float tmpPadding = (float) (PaddingX + tmpWidth);
                        canvas.drawText(msg, tmpPadding , (int)tmpHeight , mStkPaint2);
                    }

                    canvas.drawText(msg,  (float)(PaddingX + tmpWidth) , (int)tmpHeight ,mPaint2);

                    if(mRotateFlag == true) {
                        //x,yを座標を元に戻す
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }

                //Next Line
                OfsAllX2 = newposX + SealInterval;
            }

            OfsAllY = newposY +  RowInterval;
        }

        OfsAllY = 51;

        // 名刺
        for(int i = 0; i < 2; i++) {

            newposY = OfsAllY + mNameHeight;
            // Third block: 70 + 6*180 = 1150 for three names, 70 + 4*180 = 790 for four. With
            // other counts x is not reset, but line_left_Num2 is 0, so nothing is drawn.
            if(NameSealNum == 3){
                OfsAllX =  1150;
            }
            else if(NameSealNum == 4){
                OfsAllX =  790;
            }

            // Uses name slot index 2 and mBackgroundBmp3.
            for (int l = 0; l < line_left_Num2; l++) {
                newposX = OfsAllX + mNameWidth;

                //Create background
                canvas.drawRect(OfsAllX, OfsAllY, newposX, newposY, mPainS);
                if (mBackgroundBmp3 != null) {
                    //Resize background
                    Bitmap copiedBmp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3, mNameWidth), 0,0, mNameWidth, mNameHeight ,null, true);
                    canvas.drawBitmap(copiedBmp, OfsAllX, OfsAllY, mPainS);
                }
                else{
                    Paint mPaint = new Paint();
                    mPaint.setColor(backColor3);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(OfsAllX, OfsAllY, newposX, newposY, mPaint);
                }


                //Create Text
                sizeX = OfsAllX + mNameWidth;
                sizeY = OfsAllY + mNameHeight;

                double PaddingX = OfsAllX + fixed;
                double PaddingX_Right = sizeX - fixed;
                double PaddingY = OfsAllY + fixed;
                double PaddingY_Down = sizeY - fixed;

                if(df_light){
                    Paint mPaint = new Paint();
                    mPaint.setColor(Color.WHITE);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPaint);  //Margin in Paper
                }
                if(df_back){
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPainS);  //Margin in Paper
                }

                //テキストを一文字取り出す
                for (int j = 0; j < len3; j++) {
                    String msg = getOneMessage(name3, j);

                    int tmpTextWidth = getTextWidth(mPaint3, msg);
                    getTextHeight(mPaint3);

                    double tmpWidth = newWidth - tmpTextWidth;
                    tmpWidth = tmpWidth / 2.0;
                    double tmpHeight = (int)(PaddingY + mTextSize3 * (j+1)) - 5;

                    if(mAlign3 == 0){
                        //Center the text vertically
                        double tmpWidth2 = maxTxtNum3 / 2.0 - len3 * mTextSize3 / 2.0;
                        tmpHeight = (int)(tmpHeight + tmpWidth2);
                    }

                    //ー
                    if(msg.equals("ー")){
                        mRotateFlag = true;

                        Rect txtOfs = new Rect();

                        canvas.save();
                        canvas.rotate(mRotate, (int)(PaddingX + tmpWidth) + txtOfs.exactCenterX(), (int)tmpHeight + txtOfs.exactCenterY());
                        canvas.translate((float)-mTextSize3 + (mTextSize3 / 12), -mTextSize3 / 12);

                    }

                    //Stroke
                    if(mStk3 > 0){
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / mStk3);  //文字ストロークの太さ
                        mStkPaint3.setColor(mStkColor3);                //文字ストロークの色

                        float tmpPadding = (float) (PaddingX + tmpWidth);
                        canvas.drawText(msg, tmpPadding , (int)tmpHeight , mStkPaint3);
                    }

                    canvas.drawText(msg,  (float)(PaddingX + tmpWidth) , (int)tmpHeight ,mPaint3);

                    if(mRotateFlag == true) {
                        //x,yを座標を元に戻す
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }

                //Next Line
                OfsAllX = newposX + SealInterval;
            }

            OfsAllY = newposY +  RowInterval;
        }

        OfsAllY = 51;

        for(int i = 0; i < 2; i++) {

            newposY = OfsAllY + mNameHeight;
            // Only four names give this block any cells: 70 + 6*180 = 1150, with two cells per row
            // ending at 1495.
            OfsAllX2 = 1150;

            // Uses name slot index 3 and mBackgroundBmp4.
            for (int r = 0; r < line_right_Num2; r++) {
                newposX = OfsAllX2 + mNameWidth;

                //Create background
                canvas.drawRect(OfsAllX2, OfsAllY, newposX, newposY, mPainS);
                if (mBackgroundBmp4 != null) {
                    //Resize background
                    Bitmap copiedBmp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp4, mNameWidth), 0,0, mNameWidth, mNameHeight ,null, true);
                    canvas.drawBitmap(copiedBmp, OfsAllX2, OfsAllY, mPainS);
                }
                else{
                    Paint mPaint = new Paint();
                    mPaint.setColor(backColor4);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(OfsAllX2, OfsAllY, newposX, newposY, mPaint);
                }

                //Create Text
                sizeX = OfsAllX2 + mNameWidth;
                sizeY = OfsAllY + mNameHeight;

                double PaddingX = OfsAllX2 + fixed;
                double PaddingX_Right = sizeX - fixed;
                double PaddingY = OfsAllY + fixed;
                double PaddingY_Down = sizeY - fixed;

                if(df_light){
                    Paint mPaint = new Paint();
                    mPaint.setColor(Color.WHITE);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPaint);  //Margin in Paper
                }
                if(df_back){
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPainS);  //Margin in Paper
                }


                //テキストを一文字取り出す
                for (int j = 0; j < len4; j++) {
                    String msg = getOneMessage(name4, j);

                    int tmpTextWidth = getTextWidth(mPaint4, msg);
                    getTextHeight(mPaint4);

                    double tmpWidth = newWidth - tmpTextWidth;
                    tmpWidth = tmpWidth / 2.0;
                    double tmpHeight = (int)(PaddingY + mTextSize4 * (j+1)) - 5;

                    if(mAlign4 == 0){
                        //Center the text vertically
                        double tmpWidth2 = maxTxtNum4 / 2.0 - len4 * mTextSize4 / 2.0;
                        tmpHeight = (int)(tmpHeight + tmpWidth2);
                    }

                    //ー
                    if(msg.equals("ー")){
                        mRotateFlag = true;

                        Rect txtOfs = new Rect();

                        canvas.save();
                        canvas.rotate(mRotate, (int)(PaddingX + tmpWidth) + txtOfs.exactCenterX(), (int)tmpHeight + txtOfs.exactCenterY());
                        canvas.translate((float)-mTextSize4 + (mTextSize4 / 12), -mTextSize4 / 12);

                    }

                    //Stroke
                    if(mStk4 > 0){
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / mStk4);  //文字ストロークの太さ
                        mStkPaint4.setColor(mStkColor4);                //文字ストロークの色

                        float tmpPadding = (float) (PaddingX + tmpWidth);
                        canvas.drawText(msg, tmpPadding , (int)tmpHeight , mStkPaint4);
                    }

                    canvas.drawText(msg,  (float)(PaddingX + tmpWidth) , (int)tmpHeight ,mPaint4);

                    if(mRotateFlag == true) {
                        //x,yを座標を元に戻す
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }

                //Next Line
                OfsAllX2 = newposX + SealInterval;
            }

            OfsAllY = newposY +  RowInterval;
        }

        // Turning 270 degrees clockwise swaps the sides, giving a 1076 x 1568 bitmap.
        // BmpBackgroundCanvas keeps the unturned sheet.
        int degree = 270;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap bitmap = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return bitmap;
    }

}
