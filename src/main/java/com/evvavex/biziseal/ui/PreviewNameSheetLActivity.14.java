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
 * Each numbered paint, stroke paint and background slot belongs to name group 1 to 4, in that
 * order.
 */
public class PreviewNameSheetLActivity
        extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private MyApplication mMyApp;

    /**
     * Optional background images, one per group. When one is null, that group's faces are filled
     * with its background colour instead.
     */
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mBackgroundBmp3;
    private Bitmap mBackgroundBmp4;

    private Paint mPaint;
    private Paint mPaint2;
    private Paint mPaint3;
    private Paint mPaint4;

    /**
     * Outline paints are kept apart from the fill paints so that setting STROKE style here leaves
     * the text fill unchanged.
     */
    private Paint mStkPaint;
    private Paint mStkPaint2;
    private Paint mStkPaint3;
    private Paint mStkPaint4;

    /**
     * Overwritten on every preview build from the face's inner width.
     */
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSize3 = 95;
    private int mTextSize4 = 95;

    /**
     * True only between the save and the restore around a rotated glyph.
     */
    private boolean mRotateFlag = false;
    /**
     * Degrees by which the long vowel mark is turned.
     */
    private int mRotate = 90;

    private Bitmap BmpBackgroundCanvas;

    /**
     * Size of the unrotated canvas in px.
     */
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;

    private int mNameWidth;	    // 印面の横幅
    private int mNameHeight;    // 印面の縦幅
    private int NameSealNum;    // 印面数

    // 印面数に応じて名前シートのプレビュー画像を作る
    private Bitmap create_preview_size_11(boolean sealedge, boolean sealback)
    {
        // Draws three rows of 94 × 295 px seal faces for one to four names onto a white 1568 ×
        // 1076 canvas, then returns it rotated. sealedge adds a line around each inner area, and
        // sealback paints that area white before the text. NameSealNum, the paints and the
        // background bitmaps come from fields. The unrotated canvas is left in
        // BmpBackgroundCanvas, and the final sizes in mTextSize to mTextSize4.
        final double NAME_MARGIN = 0.02;

        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1076;

        mNameWidth = 94;	// 印面の横幅
        mNameHeight = 295;  // 印面の縦幅

        int strokeWidth = 2;

        String nametate1 = "";
        String nametate2 = "";
        String nametate3 = "";
        String nametate4 = "";
        int nametate1_len = 0;
        int nametate2_len = 0;
        int nametate3_len = 0;
        int nametate4_len = 0;

        int backColor1 = 0;
        int backColor2 = 0;
        int backColor3 = 0;
        int backColor4 = 0;

        int textColor1 = 0;
        int textColor2 = 0;
        int textColor3 = 0;
        int textColor4 = 0;

        int NameAlignString1 = 0;
        int NameAlignString2 = 0;
        int NameAlignString3 = 0;
        int NameAlignString4 = 0;

        int mStroke1 = 15;
        int mStroke2 = 15;
        int mStroke3 = 15;
        int mStroke4 = 15;

        int strokeColor = Color.WHITE;
        int strokeColor2 = Color.WHITE;
        int strokeColor3 = Color.WHITE;
        int strokeColor4 = Color.WHITE;

        // Only slots 0 to NameSealNum − 1 are read. Values other than 2, 3 or 4 fall through to a
        // single name. Unread slots keep empty text, length 0, stroke 15 and a white outline.
        if (NameSealNum == 2) {
            nametate1 = mMyApp.getNameText(0);
            nametate2 = mMyApp.getNameText(1);

            backColor1 = mMyApp.getNameBackgroundColor(0);
            backColor2 = mMyApp.getNameBackgroundColor(1);

            textColor1 = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);

            // A null name leaves its length at 0, so no glyph is drawn for it.
            if (nametate1 != null){
                nametate1_len = nametate1.length();
            }
            if (nametate2 != null){
                nametate2_len = nametate2.length();
            }

            NameAlignString1 = mMyApp.getNameAlignmentSetting(0);
            NameAlignString2 = mMyApp.getNameAlignmentSetting(1);

            mStroke1 = mMyApp.getNameStrokeSize(0);
            mStroke2 = mMyApp.getNameStrokeSize(1);

            strokeColor = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
        }else if (NameSealNum == 3) {
            nametate1 = mMyApp.getNameText(0);
            nametate2 = mMyApp.getNameText(1);
            nametate3 = mMyApp.getNameText(2);

            backColor1 = mMyApp.getNameBackgroundColor(0);
            backColor2 = mMyApp.getNameBackgroundColor(1);
            backColor3 = mMyApp.getNameBackgroundColor(2);

            textColor1 = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            textColor3 = mMyApp.getNameTextColor(2);

            if (nametate1 != null){
                nametate1_len = nametate1.length();
            }
            if (nametate2 != null){
                nametate2_len = nametate2.length();
            }
            if (nametate3 != null){
                nametate3_len = nametate3.length();
            }

            NameAlignString1 = mMyApp.getNameAlignmentSetting(0);
            NameAlignString2 = mMyApp.getNameAlignmentSetting(1);
            NameAlignString3 = mMyApp.getNameAlignmentSetting(2);

            mStroke1 = mMyApp.getNameStrokeSize(0);
            mStroke2 = mMyApp.getNameStrokeSize(1);
            mStroke3 = mMyApp.getNameStrokeSize(2);

            strokeColor = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
            strokeColor3 = mMyApp.getNameStrokeColor(2);
        }else if (NameSealNum == 4) {
            nametate1 = mMyApp.getNameText(0);
            nametate2 = mMyApp.getNameText(1);
            nametate3 = mMyApp.getNameText(2);
            nametate4 = mMyApp.getNameText(3);

            backColor1 = mMyApp.getNameBackgroundColor(0);
            backColor2 = mMyApp.getNameBackgroundColor(1);
            backColor3 = mMyApp.getNameBackgroundColor(2);
            backColor4 = mMyApp.getNameBackgroundColor(3);

            textColor1 = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            textColor3 = mMyApp.getNameTextColor(2);
            textColor4 = mMyApp.getNameTextColor(3);

            if (nametate1 != null){
                nametate1_len = nametate1.length();
            }
            if (nametate2 != null){
                nametate2_len = nametate2.length();
            }
            if (nametate3 != null){
                nametate3_len = nametate3.length();
            }
            if (nametate4 != null){
                nametate4_len = nametate4.length();
            }

            NameAlignString1 = mMyApp.getNameAlignmentSetting(0);
            NameAlignString2 = mMyApp.getNameAlignmentSetting(1);
            NameAlignString3 = mMyApp.getNameAlignmentSetting(2);
            NameAlignString4 = mMyApp.getNameAlignmentSetting(3);

            mStroke1 = mMyApp.getNameStrokeSize(0);
            mStroke2 = mMyApp.getNameStrokeSize(1);
            mStroke3 = mMyApp.getNameStrokeSize(2);
            mStroke4 = mMyApp.getNameStrokeSize(3);

            strokeColor = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
            strokeColor3 = mMyApp.getNameStrokeColor(2);
            strokeColor4 = mMyApp.getNameStrokeColor(3);
        }else{
            nametate1 = mMyApp.getNameText(0);

            backColor1 = mMyApp.getNameBackgroundColor(0);

            textColor1 = mMyApp.getNameTextColor(0);

            if (nametate1 != null){
                nametate1_len = nametate1.length();
            }

            NameAlignString1 = mMyApp.getNameAlignmentSetting(0);

            mStroke1 = mMyApp.getNameStrokeSize(0);

            strokeColor = mMyApp.getNameStrokeColor(0);
        }

        // A 1568 × 1076 ARGB_8888 bitmap needs about 6.7 MB, and the rotated copy returned at the
        // end needs as much again.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        // 背景を白にする
        canvas.drawColor(Color.WHITE);

        // All four typefaces are read whatever NameSealNum is. A null typeface keeps the paint's
        // current one.
        Typeface typeface = mMyApp.getNameTypeface(0);
        Typeface typeface2 = mMyApp.getNameTypeface(1);
        Typeface typeface3 = mMyApp.getNameTypeface(2);
        Typeface typeface4 = mMyApp.getNameTypeface(3);
        if( typeface != null){
            mPaint.setTypeface(typeface);
        }
        if( typeface2 != null){
            mPaint2.setTypeface(typeface2);
        }
        if( typeface3 != null){
            mPaint3.setTypeface(typeface3);
        }
        if( typeface4 != null){
            mPaint4.setTypeface(typeface4);
        }

        if( typeface != null){
            mStkPaint.setTypeface(typeface);
        }
        if( typeface2 != null){
            mStkPaint2.setTypeface(typeface2);
        }
        if( typeface3 != null){
            mStkPaint3.setTypeface(typeface3);
        }
        if( typeface4 != null){
            mStkPaint4.setTypeface(typeface4);
        }

        // Unused slots get colour 0 here, but their zero length or zero columns means nothing is
        // drawn with them.
        mPaint.setColor(textColor1);
        mPaint2.setColor(textColor2);
        mPaint3.setColor(textColor3);
        mPaint4.setColor(textColor4);

        Paint backPaint = new Paint();
        backPaint.setStrokeWidth((float) strokeWidth);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(Color.BLACK);

        // 印面の内側の余白と文字を置ける幅
        double padding = mNameHeight * NAME_MARGIN;
        // 295 × 0.02 gives 5.9 px of padding, so the inner width is 94 − 11.8 = 82.2 and the
        // starting text size truncates to 82.
        double innerWidth = mNameWidth - padding * 2.0;

        mTextSize = (int) innerWidth;
        mTextSize2 = (int) innerWidth;
        mTextSize3 = (int) innerWidth;
        mTextSize4 = (int) innerWidth;

        // 295 × 0.95 truncates to 280, the vertical room one name may use.
        int length_count = (int) (mNameHeight * 0.95);

        // 文字が縦幅に収まるまで小さくする
        while (length_count < mTextSize * nametate1_len) {
            mTextSize--;
        }
        while (length_count < mTextSize2 * nametate2_len) {
            mTextSize2--;
        }
        while (length_count < mTextSize3 * nametate3_len) {
            mTextSize3--;
        }
        while (length_count < mTextSize4 * nametate4_len) {
            mTextSize4--;
        }

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);

        // 名前ごとの1段あたりの列数
        int columns;
        // Every case gives 12 faces per row and 36 per sheet (2×6, 3×4, 4×3 or 1×12, over three
        // rows). A group with 0 columns draws nothing.
        int columns2;
        int columns3;
        int columns4;
        if( NameSealNum == 2 ){
            columns = 6;
            columns2 = 6;
            columns4 = 0;
            columns3 = 0;
        }else if( NameSealNum == 3 ){
            columns4 = 0;
            columns3 = 4;
            columns = 4;
            columns2 = 4;
        }else if( NameSealNum == 4 ){
            columns4 = 3;
            columns3 = 3;
            columns = 3;
            columns2 = 3;
        }else{
            columns4 = 0;
            columns3 = 0;
            columns = 12;
            columns2 = 0;
        }

        // Group starts follow the column pitch of 94 + 25 = 119. With six columns the first group
        // ends where the second begins (80 + 6 × 119 = 794). With four, the starts are 80, 556 and
        // 1032. With three, they are 80, 437, 794 and 1151. Changing the face width or the gap
        // means changing these starts too.
        int Xpoint = 80;
        int Ypoint = 51;

        // 1つ目の名前
        for( int row = 0 ; row < 3 ; row++ ){
            int k = Ypoint + mNameHeight;
            Xpoint = 80;
            for (int dbl = 0; dbl < columns; dbl++) {
                int j = Xpoint + mNameWidth;
                // The 2 px black frame is drawn first. The background fill painted over it covers
                // its inner half, leaving 1 px outside the face.
                canvas.drawRect(Xpoint, Ypoint, j, k, backPaint);

                if (mBackgroundBmp != null) {
                    // 背景画像
                    Bitmap sealbmp_over = resizeBitmapBackground(mBackgroundBmp, mNameWidth);
                    // The resized background must be at least 94 × 295, or Bitmap.createBitmap
                    // throws IllegalArgumentException. Only its top-left 94 × 295 is used.
                    Bitmap Resized_bmize = Bitmap.createBitmap(sealbmp_over, 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(Resized_bmize, Xpoint, Ypoint, backPaint);
                } else {
                    // 背景色
                    Paint BackColor = new Paint();
                    BackColor.setColor(backColor1);
                    BackColor.setStyle(Paint.Style.FILL);
                    canvas.drawRect(Xpoint, Ypoint, j, k, BackColor);
                }

                double ARX2 = Xpoint + padding;
                double ARX3 = j - padding;
                double ARY2 = Ypoint + padding;
                double ARY3 = k - padding;

                // 白地にする
                if( sealback ){
                    // The white face is painted before the optional edge line so the line stays
                    // visible.
                    Paint SealEdge = new Paint();
                    SealEdge.setColor(Color.WHITE);
                    SealEdge.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, SealEdge);
                }
                // 印面の線を表示する／しないチェック
                if( sealedge ){
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, backPaint);
                }

                int mj = 0;
                while (mj < nametate1_len) {
                    String Mominoji = getOneMessage(nametate1, mj);
                    int moji_widthsize = getTextWidth( mPaint, Mominoji);
                    getTextHeight( mPaint);
                    mj++;

                    // The glyph is centred horizontally in the 82.2 px inner width by its measured
                    // width.
                    double NmponX2 = ARX2 + (innerWidth - moji_widthsize) / 2.0;
                    // mj has already been incremented, so the first glyph's baseline sits one text
                    // size below the top padding, raised by 5 px.
                    int NmponY2 = (int) (mTextSize * mj + ARY2) - 5;

                    // Alignment 0 shifts every glyph by 280/2 − length × size/2 to centre the
                    // column. For four characters at size 70 the shift is 0. Any other value keeps
                    // the name packed from the top.
                    if( NameAlignString1 == 0 ){
                        // 上下中央
                        NmponY2 = (int) (NmponY2 + (length_count / 2.0 - (double) nametate1_len * mTextSize / 2.0));
                    }

                    // The long vowel mark is turned so it runs down the column. The save here is
                    // paired with the restore below through mRotateFlag, which must be cleared
                    // after each glyph so a later restore always has a matching save.
                    if (Mominoji.equals("ー")) {
                        //縦書きになったり、戻したりする
                        mRotateFlag = true;

                        // An empty Rect has both centres at 0, so the pivot is the glyph's own
                        // draw point. With integer division, a size of 82 gives a shift of (−76,
                        // −6) after the turn.
                        Rect bounds = new Rect();
                        canvas.save();

                        // 回転開始点を指定する
                        canvas.rotate(mRotate, (int) NmponX2 + bounds.exactCenterX(), NmponY2 + bounds.exactCenterY());

                        // 大きさに合わせて補正
                        canvas.translate(-mTextSize + mTextSize / 12, -mTextSize / 12);
                    }

                    // 縁取り
                    if (mStroke1 > 0) {
                        // The outline pass runs only for positive stroke sizes, which also keeps
                        // the integer division from dividing by zero. Size 82 with a stroke
                        // setting of 15 gives 5 px. It is drawn before the fill pass so the glyph
                        // fill sits on top of the outline.
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mTextSize / mStroke1);
                        mStkPaint.setColor(strokeColor);
                        canvas.drawText( Mominoji, (float) NmponX2, NmponY2, mStkPaint);
                    }

                    canvas.drawText( Mominoji, (float) NmponX2, NmponY2, mPaint);

                    if( mRotateFlag ){
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                // 次の印面の開始位置
                Xpoint = j + 25;
            }
            // Rows step by 295 + 51 = 346, with tops at 51, 397 and 743. The last face ends at
            // 1038, inside the 1076 px height.
            Ypoint = k + 51;
        }

        // 2つ目の名前
        Ypoint = 51;
        for( int row = 0 ; row < 3 ; row++ ){
            // For a single name, Xpoint is left where the first group ended. This draws nothing
            // only because columns2 is 0.
            if( NameSealNum == 2 ){
                Xpoint = 794;
            }else if( NameSealNum == 3 ){
                Xpoint = 556;
            }else if( NameSealNum == 4 ){
                Xpoint = 437;
            }
            int k = Ypoint + mNameHeight;
            for (int dbl = 0; dbl < columns2; dbl++) {
                int j = Xpoint + mNameWidth;
                canvas.drawRect(Xpoint, Ypoint, j, k, backPaint);

                if (mBackgroundBmp2 != null) {
                    // 背景画像
                    Bitmap sealbmp_over = resizeBitmapBackground(mBackgroundBmp2, mNameWidth);
                    Bitmap Resized_bmize = Bitmap.createBitmap(sealbmp_over, 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(Resized_bmize, Xpoint, Ypoint, backPaint);
                } else {
                    // 背景色
                    Paint BackColor = new Paint();
                    BackColor.setColor(backColor2);
                    BackColor.setStyle(Paint.Style.FILL);
                    canvas.drawRect(Xpoint, Ypoint, j, k, BackColor);
                }

                double ARX2 = Xpoint + padding;
                double ARX3 = j - padding;
                double ARY2 = Ypoint + padding;
                double ARY3 = k - padding;

                // 白地にする
                if( sealback ){
                    Paint SealEdge = new Paint();
                    SealEdge.setColor(Color.WHITE);
                    SealEdge.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, SealEdge);
                }
                // 印面の線を表示する／しないチェック
                if( sealedge ){
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, backPaint);
                }

                int mj = 0;
                while (mj < nametate2_len) {
                    String Mominoji = getOneMessage(nametate2, mj);
                    int moji_widthsize = getTextWidth(mPaint2, Mominoji);
                    getTextHeight(mPaint2);
                    double NmponX2 = ARX2 + (innerWidth - moji_widthsize) / 2.0;
                    mj++;
                    int NmponY2 = (int) (ARY2 + mTextSize2 * mj) - 5;

                    if( NameAlignString2 == 0 ){
                        // 上下中央
                        NmponY2 = (int) (NmponY2 + (length_count / 2.0 - (double) nametate2_len * mTextSize2 / 2.0));
                    }

                    if (Mominoji.equals("ー")) {
                        //縦書きになったり、戻したりする
                        mRotateFlag = true;

                        Rect bounds = new Rect();
                        canvas.save();

                        // 回転開始点を指定する
                        canvas.rotate(mRotate, (int) NmponX2 + bounds.exactCenterX(), NmponY2 + bounds.exactCenterY());

                        // 大きさに合わせて補正
                        canvas.translate(-mTextSize2 + mTextSize2 / 12, -mTextSize2 / 12);
                    }

                    // 縁取り
                    if (mStroke2 > 0) {
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / mStroke2);
                        mStkPaint2.setColor(strokeColor2);
                        canvas.drawText( Mominoji, (float) NmponX2, NmponY2, mStkPaint2);
                    }

                    canvas.drawText( Mominoji, (float) NmponX2, NmponY2, mPaint2);

                    if( mRotateFlag ){
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                // 次の印面の開始位置
                Xpoint = j + 25;
            }
            Ypoint = k + 51;
        }

        // 3つ目の名前
        Ypoint = 51;
        for( int row = 0 ; row < 3 ; row++ ){
            // For two names, Xpoint is left over from the second group. This draws nothing only
            // because columns3 is 0.
            if( NameSealNum == 3 ){
                Xpoint = 1032;
            }else if( NameSealNum == 4 ){
                Xpoint = 794;
            }
            int k = Ypoint + mNameHeight;
            for (int dbl3 = 0; dbl3 < columns3; dbl3++) {
                int j = Xpoint + mNameWidth;
                canvas.drawRect(Xpoint, Ypoint, j, k, backPaint);

                if (mBackgroundBmp3 != null) {
                    // 背景画像
                    Bitmap sealbmp_over = resizeBitmapBackground(mBackgroundBmp3, mNameWidth);
                    Bitmap Resized_bmize = Bitmap.createBitmap(sealbmp_over, 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(Resized_bmize, Xpoint, Ypoint, backPaint);
                } else {
                    // 背景色
                    Paint BackColor = new Paint();
                    BackColor.setColor(backColor3);
                    BackColor.setStyle(Paint.Style.FILL);
                    canvas.drawRect(Xpoint, Ypoint, j, k, BackColor);
                }

                double ARX2 = Xpoint + padding;
                double ARX3 = j - padding;
                double ARY2 = Ypoint + padding;
                double ARY3 = k - padding;

                // 白地にする
                if( sealback ){
                    Paint SealEdge = new Paint();
                    SealEdge.setColor(Color.WHITE);
                    SealEdge.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, SealEdge);
                }
                // 印面の線を表示する／しないチェック
                if( sealedge ){
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, backPaint);
                }

                int mj3 = 0;
                while (mj3 < nametate3_len) {
                    String Mominoji3 = getOneMessage(nametate3, mj3);
                    int moji_widthsize = getTextWidth(mPaint3, Mominoji3);
                    getTextHeight(mPaint3);
                    mj3++;

                    double NmponX2 = ARX2 + (innerWidth - moji_widthsize) / 2.0;
                    int NmponY2 = (int) (mTextSize3 * mj3 + ARY2) - 5;

                    if( NameAlignString3 == 0 ){
                        // 上下中央
                        NmponY2 = (int) (NmponY2 + (length_count / 2.0 - (double) nametate3_len * mTextSize3 / 2.0));
                    }

                    if (Mominoji3.equals("ー")) {
                        //縦書きになったり、戻したりする
                        mRotateFlag = true;

                        Rect bounds = new Rect();
                        canvas.save();

                        // 回転開始点を指定する
                        canvas.rotate(mRotate, (int) NmponX2 + bounds.exactCenterX(), NmponY2 + bounds.exactCenterY());

                        // 大きさに合わせて補正
                        canvas.translate(-mTextSize3 + mTextSize3 / 12, -mTextSize3 / 12);
                    }

                    // 縁取り
                    if (mStroke3 > 0) {
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / mStroke3);
                        mStkPaint3.setColor(strokeColor3);
                        canvas.drawText( Mominoji3, (float) NmponX2, NmponY2, mStkPaint3);
                    }

                    canvas.drawText( Mominoji3, (float) NmponX2, NmponY2, mPaint3);

                    if( mRotateFlag ){
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                // 次の印面の開始位置
                Xpoint = j + 25;
            }
            Ypoint = k + 51;
        }

        // 4つ目の名前
        Ypoint = 51;
        for( int row = 0 ; row < 3 ; row++ ){
            int k = Ypoint + mNameHeight;
            // This group steps by 94 + 30 = 124, so its three faces start at 1151, 1275 and 1399,
            // and the last ends at 1493.
            Xpoint = 1151;
            for (int dbl4 = 0; dbl4 < columns4; dbl4++) {
                int j = Xpoint + mNameWidth;
                canvas.drawRect(Xpoint, Ypoint, j, k, backPaint);

                if (mBackgroundBmp4 != null) {
                    // 背景画像
                    Bitmap sealbmp_over = resizeBitmapBackground(mBackgroundBmp4, mNameWidth);
                    Bitmap Resized_bmize = Bitmap.createBitmap(sealbmp_over, 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(Resized_bmize, Xpoint, Ypoint, backPaint);
                } else {
                    // 背景色
                    Paint BackColor = new Paint();
                    BackColor.setColor(backColor4);
                    BackColor.setStyle(Paint.Style.FILL);
                    canvas.drawRect(Xpoint, Ypoint, j, k, BackColor);
                }

                double ARX2 = Xpoint + padding;
                double ARX3 = j - padding;
                double ARY2 = Ypoint + padding;
                double ARY3 = k - padding;

                // 白地にする
                if( sealback ){
                    Paint SealEdge = new Paint();
                    SealEdge.setColor(Color.WHITE);
                    SealEdge.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, SealEdge);
                }
                // 印面の線を表示する／しないチェック
                if( sealedge ){
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, backPaint);
                }

                int mj4 = 0;
                while (mj4 < nametate4_len) {
                    String Mominoji4 = getOneMessage(nametate4, mj4);
                    int moji_widthsize = getTextWidth(mPaint4, Mominoji4);
                    getTextHeight(mPaint4);
                    mj4++;

                    double NmponX2 = ARX2 + (innerWidth - moji_widthsize) / 2.0;
                    int NmponY2 = (int) (mTextSize4 * mj4 + ARY2) - 5;

                    if( NameAlignString4 == 0 ){
                        // 上下中央
                        NmponY2 = (int) (NmponY2 + (length_count / 2.0 - (double) nametate4_len * mTextSize4 / 2.0));
                    }

                    if (Mominoji4.equals("ー")) {
                        //縦書きになったり、戻したりする
                        mRotateFlag = true;

                        Rect bounds = new Rect();
                        canvas.save();

                        // 回転開始点を指定する
                        canvas.rotate(mRotate, (int) NmponX2 + bounds.exactCenterX(), NmponY2 + bounds.exactCenterY());

                        // 大きさに合わせて補正
                        canvas.translate(-mTextSize4 + mTextSize4 / 12, -mTextSize4 / 12);
                    }

                    // 縁取り
                    if (mStroke4 > 0) {
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / mStroke4);
                        mStkPaint4.setColor(strokeColor4);
                        canvas.drawText( Mominoji4, (float) NmponX2, NmponY2, mStkPaint4);
                    }

                    canvas.drawText( Mominoji4, (float) NmponX2, NmponY2, mPaint4);

                    if( mRotateFlag ){
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                // 次の印面の開始位置
                Xpoint = j + 30;
            }
            Ypoint = k + 51;
        }

        // 印面を縦向き画像にするために270度回転する
        Matrix matrix = new Matrix();
        // The returned image is 1076 wide and 1568 high. BmpBackgroundCanvas itself stays
        // unrotated.
        matrix.postRotate((float)270);
        Bitmap resize_bmp = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return resize_bmp;
    }
}
