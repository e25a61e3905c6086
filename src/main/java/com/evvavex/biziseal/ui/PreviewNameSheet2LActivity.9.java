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
 * Activity that renders a preview sheet of name frames, each frame holding two text rows beside an
 * optional ornament. Many fields below are per-call working state of create_preview_size_26, not
 * settings.
 */
public class PreviewNameSheet2LActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener{

    private Paint mPaint;
    private Paint mPaint2;
    private Paint mPaintLine2;
    private Paint mPaint2Line2;
    private Paint mStkPaint;
    private Paint mStkPaint2;
    private Paint mStkPaintLine2;
    private Paint mStkPaint2Line2;
    /**
     * Working font sizes. create_preview_size_26 overwrites all of them before use, so these
     * starting values are not read there.
     */
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSizeLine2 = 95;
    private int mTextSize2Line2 = 95;

    /**
     * Summed text widths in pixels. They are accumulated with +=, so they must be 0 when
     * create_preview_size_26 starts, and the method clears them at its end. After fitting they
     * hold the estimated total width used for centring.
     */
    int input_text_length = 0;
    int input_text_length2 = 0;
    // 変換後のフォントサイズ
    int mInputTextSize = 0;
    int mInputTextSize2 = 0;
    int input_text_length_line2 = 0;
    int input_text_length2_line2 = 0;
    // 変換後のフォントサイズ
    int mInputTextSizeLine2 = 0;
    int mInputTextSize2Line2 = 0;
    private int mAlphabetTextSize = 95;
    private int mAlphabetTextSize2 = 95;
    private int mAlphabetTextSizeLine2 = 95;
    private int mAlphabetTextSize2Line2 = 95;
    private Paint mAlphabetPaint;
    private Paint mAlphabetPaint2;
    private Paint mAlphabetPaintLine2;
    private Paint mAlphabetPaint2Line2;

    /**
     * Source ornament and background images for each name. Null means no ornament is drawn, or the
     * plain background colour is used.
     */
    private Bitmap mOnePointBmp;
    private Bitmap mOnePointBmp2;
    /**
     * Ornament scaled to the ornament column. It is computed once per call and reused for every
     * frame.
     */
    private Bitmap mRisizeOnePointBmp;
    private Bitmap mRisizeOnePointBmp2;
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;

    /**
     * Size of the whole output bitmap. To show all four frames it must be at least 1484 wide (126
     * + 1358) and 2024 high (90 + 4 × 461 + 3 × 30). Anything beyond it is clipped.
     */
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private Bitmap BmpBackgroundCanvas;

    /**
     * 2 means two names, each drawn in two frames. Any other value draws the first name in four
     * frames and ignores the second.
     */
    private int NameSealNum;
    /**
     * Set when the matching row had to be shrunk to fit its width.
     */
    private boolean mInputResultAdjustFlag1 = false;
    private boolean mInputResultAdjustFlag2 = false;
    private boolean mInputResultAdjustFlag1Line2 = false;
    private boolean mInputResultAdjustFlag2Line2 = false;
    /**
     * Size of one name frame in pixels, fixed to 1358 × 461 by create_preview_size_26.
     */
    private int mNameWidth;
    private int mNameHeight;

    private MyApplication mMyApp;

    /**
     * Draws the whole preview: a white sheet with four stacked frames, each with an ornament
     * square on the left and two text rows on the right. grid_lineFlag outlines the two text cells
     * in black, and white_fillFlag paints them white first. Each row's font size starts from the
     * cell height and shrinks on its own until the row fits, so the two rows of a frame may end up
     * with different sizes.
     */
    private Bitmap create_preview_size_26(boolean grid_lineFlag, boolean white_fillFlag) {
        int name_text_length = 0;
        int name_text_length2 = 0;
        int name_text_length_line2 = 0;
        int name_text_length2_line2 = 0;

        String mName1Message;
        String mName2Message;
        String mNameLine2Message1;
        String mNameLine2Message2;
        int mName1Align, mName2Align;
        int mName1LAlign, mName2LAlign;
        int mName1StkSize, mName2StkSize;
        int mName1StkSizeLine2, mName2StkSizeLine2;
        int mName1StkColor, mName2StkColor;
        int mName1StkColorLine2, mName2StkColorLine2;

        int mNameBackground1, mNameBackground2;

        int mName1Color, mName2Color;
        int mName1ColorLine2, mName2ColorLine2;

        mNameWidth = 1358;
        mNameHeight = 461;

        // ここから生成開始
        if(NameSealNum == 2){
            mName1Message = mMyApp.getNameText(0);
            mName2Message = mMyApp.getNameText(1);
            mName1Align = mMyApp.getNameAlignmentSetting(0);
            mName2Align = mMyApp.getNameAlignmentSetting(1);
            mNameBackground1 = mMyApp.getNameBackgroundColor(0);
            mNameBackground2 = mMyApp.getNameBackgroundColor(1);
            mName1Color = mMyApp.getNameTextColor(0);
            mName2Color = mMyApp.getNameTextColor(1);
            // A null text counts as length 0, so every loop skips that row.
            name_text_length = mName1Message != null ? mName1Message.length() : 0;
            name_text_length2 = mName2Message != null ? mName2Message.length() : 0;
            mNameLine2Message1 = mMyApp.getNameTextLine2(0);
            mNameLine2Message2 = mMyApp.getNameTextLine2(1);
            mName1ColorLine2 = mMyApp.getNameTextColorLine2(0);
            mName2ColorLine2 = mMyApp.getNameTextColorLine2(1);
            name_text_length_line2 = mNameLine2Message1 != null ? mNameLine2Message1.length() : 0;
            name_text_length2_line2 = mNameLine2Message2 != null ? mNameLine2Message2.length() : 0;
            mName1LAlign = mMyApp.getNameAlignmentSettingLine2(0);
            mName2LAlign = mMyApp.getNameAlignmentSettingLine2(1);
            // フチサイズ
            mName1StkSize = mMyApp.getNameStrokeSize(0);
            mName2StkSize = mMyApp.getNameStrokeSize(1);
            // フチ色
            mName1StkColor = mMyApp.getNameStrokeColor(0);
            mName2StkColor = mMyApp.getNameStrokeColor(1);
            // フチサイズ
            mName1StkSizeLine2 = mMyApp.getNameStrokeSizeLine2(0);
            mName2StkSizeLine2 = mMyApp.getNameStrokeSizeLine2(1);
            // フチ色
            mName1StkColorLine2 = mMyApp.getNameStrokeColorLine2(0);
            mName2StkColorLine2 = mMyApp.getNameStrokeColorLine2(1);
        } else {
            // Single-name layout. The second name's values are placeholders; its frame loop runs
            // zero times, so they are never drawn.
            mName1Message = mMyApp.getNameText(0);
            mName2Message = "";
            mName1Align = mMyApp.getNameAlignmentSetting(0);
            mName2Align = 0;
            mNameBackground1 = mMyApp.getNameBackgroundColor(0);
            mNameBackground2 = Color.TRANSPARENT;
            mName1Color = mMyApp.getNameTextColor(0);
            mName2Color = Color.TRANSPARENT;
            name_text_length = mName1Message != null ? mName1Message.length() : 0;
            name_text_length2 = 0;
            mNameLine2Message1 = mMyApp.getNameTextLine2(0);
            mNameLine2Message2 = "";
            mName1ColorLine2 = mMyApp.getNameTextColorLine2(0);
            mName2ColorLine2 = Color.TRANSPARENT;
            name_text_length_line2 = mNameLine2Message1 != null ? mNameLine2Message1.length() : 0;
            name_text_length2_line2 = 0;
            mName1LAlign = mMyApp.getNameAlignmentSettingLine2(0);
            mName2LAlign = 0;
            // フチサイズ
            mName1StkSize = mMyApp.getNameStrokeSize(0);
            mName2StkSize = 15;
            // フチ色
            mName1StkColor = mMyApp.getNameStrokeColor(0);
            mName2StkColor = Color.WHITE;
            // フチサイズ
            mName1StkSizeLine2 = mMyApp.getNameStrokeSizeLine2(0);
            mName2StkSizeLine2 = 15;
            // フチ色
            mName1StkColorLine2 = mMyApp.getNameStrokeColorLine2(0);
            mName2StkColorLine2 = Color.WHITE;
        }

        // 全体背景の作成
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        // All drawing goes into BmpBackgroundCanvas, and the returned bitmap is built from it at
        // the end.
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        // 枠内の余白幅
        double interval_horizontal = mNameWidth * 0.02;

        // ここで格子の罫線幅を算出
        int line = (int)(mNameHeight + 90 - interval_horizontal - (90 + interval_horizontal));

        // The margin is 1358 × 0.02 = 27.16, taken from the width even for vertical spacing. The
        // ornament square side is the frame height less one margin above and one below: (int)(461
        // − 2 × 27.16) = 406.
        if (mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, line);
            int orn1_x = (line - mRisizeOnePointBmp.getWidth()) / 2;
            int orn1_y = (line - mRisizeOnePointBmp.getHeight()) / 2;
        }
        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, line);
            int orn2_x = (line - mRisizeOnePointBmp2.getWidth()) / 2;
            int orn2_y = (line - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        // 書体を設定する
        Typeface msg_Typeface1 = mMyApp.getNameTypeface(0);
        // Index 1 typefaces are read even for a single name. A null typeface leaves the paint's
        // current typeface unchanged.
        Typeface msg_Typeface2 = mMyApp.getNameTypeface(1);
        if (msg_Typeface1 != null){
            mPaint.setTypeface(msg_Typeface1);
        }
        if (msg_Typeface2 != null){
            mPaint2.setTypeface(msg_Typeface2);
        }
        if (msg_Typeface1 != null){
            mStkPaint.setTypeface(msg_Typeface1);
        }
        if (msg_Typeface2 != null){
            mStkPaint2.setTypeface(msg_Typeface2);
        }
        if (msg_Typeface1 != null){
            mAlphabetPaint.setTypeface(msg_Typeface1);
        }
        if (msg_Typeface2 != null){
            mAlphabetPaint2.setTypeface(msg_Typeface2);
        }
        mPaint.setColor(mName1Color);
        mPaint2.setColor(mName2Color);
        mAlphabetPaint.setColor(mName1Color);
        mAlphabetPaint2.setColor(mName2Color);
        // 書体を設定する line2
        Typeface msg_Typeface1_line2 = mMyApp.getNameTypefaceLine2(0);
        Typeface msg_Typeface2_line2 = mMyApp.getNameTypefaceLine2(1);
        if (msg_Typeface1_line2 != null){
            mPaintLine2.setTypeface( msg_Typeface1_line2);
        }
        if (msg_Typeface2_line2 != null){
            mPaint2Line2.setTypeface( msg_Typeface2_line2);
        }
        if (msg_Typeface1_line2 != null){
            mStkPaintLine2.setTypeface( msg_Typeface1_line2);
        }
        if (msg_Typeface2_line2 != null){
            mStkPaint2Line2.setTypeface( msg_Typeface2_line2);
        }
        if (msg_Typeface1_line2 != null){
            mAlphabetPaintLine2.setTypeface(msg_Typeface1_line2);
        }
        if (msg_Typeface2_line2 != null){
            mAlphabetPaint2Line2.setTypeface(msg_Typeface2_line2);
        }
        mPaintLine2.setColor(mName1ColorLine2);
        mPaint2Line2.setColor(mName2ColorLine2);
        mAlphabetPaintLine2.setColor(mName1ColorLine2);
        mAlphabetPaint2Line2.setColor(mName2ColorLine2);

        Paint dPaint = new Paint();
        dPaint.setStrokeWidth(2);
        dPaint.setStyle(Paint.Style.STROKE);
        dPaint.setColor(Color.BLACK);
        Paint dPaint_line2 = new Paint();
        dPaint_line2.setStrokeWidth(2);
        dPaint_line2.setStyle(Paint.Style.STROKE);
        dPaint_line2.setColor(Color.RED);

        // 1行分の高さ
        double cell_height = (mNameHeight - (interval_horizontal * 3)) / 2;
        // 初期文字サイズ設定
        int initTextSize = (int)cell_height;
        // cell_height = (461 − 3 × 27.16) / 2 = 189.76, so three margins and two cells exactly
        // fill the frame height. Rows start at size 189.
        mTextSize = initTextSize;
        mTextSize2 = initTextSize;
        // Half-width alphanumerics start smaller: (int)((461 − 8 × 27.16) / 2) = 121.
        int initAlphabetTextSize = (int)((mNameHeight - (interval_horizontal * 8)) / 2);
        mAlphabetTextSize = initAlphabetTextSize;
        mAlphabetTextSize2 = initAlphabetTextSize;
        // Text area width: (int)(1358 − 2 × 27.16 − 406) = 897. A row is shrunk until its
        // estimated width is at most this.
        int Max_width = (int)(mNameWidth - (interval_horizontal * 2) - line);
        int Max_width2 = (int)(mNameWidth  - (interval_horizontal * 2) - line);
        // 全角文字用
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        // Widths are measured at the starting size just set on the paints. Each piece uses the
        // alphabet paint when isHalfAlphanumeric, matching how it will be drawn.
        for(int i = 0; i < name_text_length; i++) {
            String message = getOneMessage(mName1Message, i);
            int textWidth, textHeight;
            textWidth = getTextWidth(mPaint, message);
            textHeight = getTextHeight(mPaint);
            if(isHalfAlphanumeric(message)) {
                // 半角英数字
                textWidth = getTextWidth(mAlphabetPaint, message);
                textHeight = getTextHeight(mAlphabetPaint);
            }
            input_text_length += textWidth;
        }
        if(name_text_length > 0) {
            mInputTextSize = input_text_length / name_text_length;

            // Width-to-size ratio, taken as constant while the size shrinks, so the loop estimates
            // widths instead of measuring them again.
            double ratio = (double)mInputTextSize / mTextSize;

            // 横幅に収まるまで文字サイズを縮める
            while(Max_width < input_text_length) {
                // Each step lowers both sizes by 1 and estimates the total as (int)(size × ratio)
                // × count. Example: 10 pieces averaging 150 at size 189 total 1500 > 897. The
                // ratio is 0.794, and the loop stops at 113, where (int)(113 × 0.794) = 89 and 890
                // ≤ 897. The alphabet size falls by the same number of steps (121 → 45), not by
                // the same ratio.
                mTextSize--;
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize--;
                mInputTextSize = (int)(mTextSize * ratio);
                input_text_length = mInputTextSize * name_text_length;
            }
        }
        for(int i = 0; i < name_text_length2; i++)
        {
            String message = getOneMessage(mName2Message, i);
            int textWidth, textHeight;
            textWidth = getTextWidth(mPaint2, message);
            textHeight = getTextHeight(mPaint2);
            if(isHalfAlphanumeric(message)) {
                // 半角英数字
                textWidth = getTextWidth(mAlphabetPaint2, message);
                textHeight = getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += textWidth;
        }
        // Same fitting for the second name's first row.
        if(name_text_length2 > 0){
            mInputTextSize2 = input_text_length2 / name_text_length2;

            double ratio2 = (double)mInputTextSize2 / mTextSize2;

            while(Max_width2 < input_text_length2) {
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int)(mTextSize2 * ratio2);
                input_text_length2 = mInputTextSize2 * name_text_length2;
            }
        }
        // Final sizes are applied before drawing. The outline paints get them too, so outlines
        // match the glyphs.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        // 余りを2で割った量を上部余白に指定
        double text_amari = (cell_height - mTextSize) / 2;
        // Vertical centring in the cell. At size 189 the offset is (189.76 − 189) / 2 = 0.38.
        double text_amari2 = (cell_height - mTextSize2) / 2;
        // Half-width pieces are lifted an extra 70 pixels. At sizes 189 and 121 the baselines fall
        // at yyy + 161.0 for full-width and yyy + 125.0 for half-width. Both baselines add 0.85 ×
        // the full-width size, so changing either size moves them differently.
        double alphabettext_amari = (cell_height - mAlphabetTextSize) / 2 - 70;
        double alphabettext_amari2 = (cell_height - mAlphabetTextSize2) / 2 - 70;

        // 2行目のフォントサイズは1行目の初期値から開始する
        mTextSizeLine2 = initTextSize;
        // Row 2 does not inherit row 1's shrunk size. It is measured and shrunk from the same
        // starting values.
        mTextSize2Line2 = initTextSize;
        mAlphabetTextSizeLine2 = initAlphabetTextSize;
        mAlphabetTextSize2Line2 = initAlphabetTextSize;
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);

        for(int i = 0; i < name_text_length_line2; i++){
            String message_line2 = getOneMessage(mNameLine2Message1, i);
            int textWidth_line2, textHeight_line2;
            // 全角文字
            textWidth_line2 = getTextWidth(mPaintLine2, message_line2);
            textHeight_line2 = getTextHeight(mPaintLine2);
            if(isHalfAlphanumeric(message_line2)) {
                // 半角英数字
                textWidth_line2 = getTextWidth(mAlphabetPaintLine2, message_line2);
                textHeight_line2 = getTextHeight(mAlphabetPaintLine2);
            }
            input_text_length_line2 += textWidth_line2;
        }

        if(name_text_length_line2 > 0) {
            mInputTextSizeLine2 = input_text_length_line2 / name_text_length_line2;

            double ratio_line2 = (double)mInputTextSizeLine2 / mTextSizeLine2;

            while(Max_width < input_text_length_line2) {
                mTextSizeLine2--;
                mInputResultAdjustFlag1Line2 = true;
                mAlphabetTextSizeLine2--;
                mInputTextSizeLine2 = (int)(mTextSizeLine2 * ratio_line2);
                input_text_length_line2 = mInputTextSizeLine2 * name_text_length_line2;
            }
        }
        for(int i = 0; i < name_text_length2_line2; i++)
        {
            String message_line2 = getOneMessage(mNameLine2Message2, i);
            int textWidth_line2, textHeight_line2;
            // 全角文字
            textWidth_line2 = getTextWidth(mPaint2Line2, message_line2);
            textHeight_line2 = getTextHeight(mPaint2Line2);
            if(isHalfAlphanumeric(message_line2)) {
                // 半角英数字
                textWidth_line2 = getTextWidth(mAlphabetPaint2Line2, message_line2);
                textHeight_line2 = getTextHeight(mAlphabetPaint2Line2);
            }
            input_text_length2_line2 += textWidth_line2;
        }
        if(name_text_length2_line2 > 0){
            mInputTextSize2Line2 = input_text_length2_line2 / name_text_length2_line2;

            double ratio2_line2 = (double)mInputTextSize2Line2 / mTextSize2Line2;

            while(Max_width2 < input_text_length2_line2) {
                mTextSize2Line2--;
                mInputResultAdjustFlag2Line2 = true;
                mAlphabetTextSize2Line2--;
                mInputTextSize2Line2 = (int)(mTextSize2Line2 * ratio2_line2);
                input_text_length2_line2 = mInputTextSize2Line2 * name_text_length2_line2;
            }
        }
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);

        // 余りを2で割った量を上部余白に指定
        double text_amari_line2 = (cell_height - mTextSizeLine2) / 2;
        double text_amari2_line2 = (cell_height - mTextSize2Line2) / 2;
        double alphabettext_amari_line2 = (cell_height - mAlphabetTextSizeLine2) / 2 - 70;
        double alphabettext_amari2_line2 = (cell_height - mAlphabetTextSize2Line2) / 2 - 70;

        // 余白算出
        double inner_margin_width = mNameWidth * 0.02 * 2;

        // Centre offset: (int)((1358 − 54.32 − 406) / 2) = 448, the middle of the text area
        // measured from its left edge. Alignment 0 means centred. Any other value keeps the offset
        // at 0, so the row starts at the left edge.
        int orn1_offset = 0;
        int orn2_offset = 0;
        if(mName1Align == 0){
            orn1_offset = (int)((mNameWidth - inner_margin_width - line)/2);
        }
        if(mName2Align == 0){
            orn2_offset = (int)((mNameWidth - inner_margin_width - line)/2);
        }

        // オフセット
        int orn1_offset_line2 = 0;
        int orn2_offset_line2 = 0;
        if(mName1LAlign == 0){
            orn1_offset_line2 = (int)((mNameWidth - inner_margin_width - line)/2);
        }
        if(mName2LAlign == 0){
            orn2_offset_line2 = (int)((mNameWidth - inner_margin_width - line)/2);
        }
        // 枠の右端
        int cornerEndX = mNameWidth + 126;

        // Frames are 461 high with 30-pixel gaps, so the frame tops are 90, 581, 1072 and 1563.
        int cornerStartY = 90;
        int cornerEndY = 0;

        int delay = 30;

        // Frames per name are 2 + 2 for two names and 4 + 0 for one. cornerStartY carries over, so
        // the second name's frames stack below the first's.
        int mNameAreaNum1 = 0;
        int mNameAreaNum2 = 0;
        if(NameSealNum == 2){
            mNameAreaNum1 = 2;
            mNameAreaNum2 = 2;
        } else {
            mNameAreaNum1 = 4;
            mNameAreaNum2 = 0;
        }
        // 1つ目の氏名の枠の描画
        for( int i = 0; i < mNameAreaNum1; i++) {
            cornerEndY = cornerStartY + mNameHeight;

            // A background pattern replaces the background colour entirely.
            if (mBackgroundBmp != null) {
                // 背景柄を枠の大きさに合わせてリサイズする
                Bitmap tmpResizeBitmap = resizeBitmapBackground(mBackgroundBmp, mNameHeight);
                // The resized pattern must be at least 1358 × 461; otherwise Bitmap.createBitmap
                // throws IllegalArgumentException for this crop.
                Bitmap tmpBmp = Bitmap.createBitmap(tmpResizeBitmap, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(tmpBmp, 126, cornerStartY, dPaint);
            } else {
                Paint cPaint = new Paint();
                cPaint.setColor(mNameBackground1);
                cPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(126, cornerStartY, cornerEndX, cornerEndY, cPaint);
            }
            //枠の外枠線を黒色で縁取り
            canvas.drawRect(126, cornerStartY, cornerEndX , cornerEndY , dPaint);
            // The text area runs from 126 + 27.16 + 406 + 20 = 579.16 to 1484 − 27.16 = 1456.84.
            // This leaves a 20-pixel gap after the ornament column.
            double xxx = 126 + interval_horizontal + line + 20;
            double xxx2 = cornerEndX - interval_horizontal;
            double yyy = cornerStartY + interval_horizontal;
            double yyy2 = yyy + cell_height;
            // Drawing order is background, frame outline, white fill, grid, ornament, then text,
            // so each layer stays visible over the ones before it.
            if(white_fillFlag) {
                // 文字領域を白で塗りつぶす
                Paint wPaint = new Paint();
                wPaint.setColor(Color.WHITE);
                wPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)xxx, (float)yyy, (float)xxx2, (float)yyy2, wPaint);
                // The second cell starts one margin plus one cell lower: yyy + 27.16 + 189.76.
                canvas.drawRect((float)xxx, (float)(yyy + interval_horizontal + cell_height), (float)xxx2, (float)(yyy2 + interval_horizontal + cell_height), wPaint);
            }
            if(grid_lineFlag){
                canvas.drawRect((float)xxx, (float)yyy, (float)xxx2, (float)yyy2, dPaint);
                canvas.drawRect((float)xxx, (float)(yyy + interval_horizontal + cell_height), (float)xxx2, (float)(yyy2 + interval_horizontal + cell_height), dPaint);
            }
            // The ornament sits at x = 150, 24 pixels inside the frame edge, and is top-aligned
            // with the first text cell.
            if(mRisizeOnePointBmp != null) {
                canvas.drawBitmap(mRisizeOnePointBmp, 150, (float)yyy, dPaint);
            }

            // 文字列を１文字ずつ取り出して表示する。
            // 1行目処理
            int offset_width = 0;
            int offset_width_sum = 0;
            // Pieces are measured and drawn one at a time so half-width ones can use the alphabet
            // paint.
            for (int j = 0; j < name_text_length; j++) {
                String message = getOneMessage(mName1Message, j);
                int textWidth, textHeight;
                textWidth = getTextWidth(mPaint, message);
                textHeight = getTextHeight(mPaint);
                if (isHalfAlphanumeric(message)) {
                    // 半角英数字
                    textWidth = getTextWidth(mAlphabetPaint, message);
                }
                int strWidth = mTextSize;
                // 中央揃えの場合は全体の長さの半分だけ左に戻す
                if(mName1Align == 0){
                    strWidth = (mTextSize * name_text_length) /2;
                    offset_width_sum += textWidth;
                    // Centred x is the centre offset plus the width already drawn minus half the
                    // total. Example: with a total of 890, the first piece starts at 448 − 445 = 3
                    // past the text area's left edge. The total is the estimate from fitting, not
                    // a fresh measurement. The value is recomputed for every piece, so the
                    // increment at the loop's end only matters for left alignment.
                    offset_width = orn1_offset + offset_width_sum - textWidth - (input_text_length / 2);
                }
                // 縁取りする場合
                if ((mName1StkSize > 0)) {
                    // フチ色設定
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // The outline is drawn before the fill, so the fill covers its inner half.
                    // Stroke width is size / setting in integer division, so a larger setting
                    // gives a thinner outline; for example 189 / 15 = 12. A setting of 0 skips the
                    // outline, which also avoids dividing by zero.
                    mStkPaint.setStrokeWidth(mTextSize / mName1StkSize);
                    mStkPaint.setColor(mName1StkColor);
                    if (isHalfAlphanumeric(message)) {
                        // 英数字の場合フォントのサイズが違うので合わせる
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        // One outline paint serves both kinds of piece, so its size and width are
                        // set again for every piece.
                        mStkPaint.setStrokeWidth((mAlphabetTextSize / mName1StkSize));
                        canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + alphabettext_amari + (mTextSize * .85)), mStkPaint);
                    } else {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth((mTextSize / mName1StkSize));
                        canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + text_amari + (mTextSize * .85)), mStkPaint);
                    }
                }
                // 文字列の描画
                if (isHalfAlphanumeric(message)) {
                    // Baseline = cell top + top offset + 0.85 × size, which keeps the glyph's
                    // ascent inside the cell.
                    canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + alphabettext_amari + (mTextSize * .85)), mAlphabetPaint);
                } else {
                    canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + text_amari + (mTextSize * .85)), mPaint);
                }
                // Moves the left-aligned pen position on by the measured width.
                offset_width += textWidth;
            }

            // 2行目処理
            int offset_width_line2 = 0;
            int offset_width_sum_line2 = 0;
            // Row 2 is drawn like row 1, shifted down by one margin and one cell.
            for (int j = 0; j < name_text_length_line2; j++) {
                String message_line2 = getOneMessage(mNameLine2Message1, j);
                int textWidth, textHeight;
                textWidth = getTextWidth(mPaintLine2, message_line2);
                textHeight = getTextHeight(mPaintLine2);
                if (isHalfAlphanumeric(message_line2)) {
                    // 半角英数字
                    textWidth = getTextWidth(mAlphabetPaintLine2, message_line2);
                }
                int strWidth = mTextSizeLine2;
                // 中央揃えの場合は全体の長さの半分だけ左に戻す
                if(mName1LAlign == 0){
                    strWidth = (mTextSizeLine2 * name_text_length_line2) /2;
                    offset_width_sum_line2 += textWidth;
                    offset_width_line2 = orn1_offset_line2 + offset_width_sum_line2 - textWidth - (input_text_length_line2 / 2);
                }
                // 縁取りする場合
                if ((mName1StkSizeLine2 > 0)) {
                    // フチ色設定
                    mStkPaintLine2.setStyle(Paint.Style.STROKE);
                    mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / mName1StkSizeLine2);
                    mStkPaintLine2.setColor(mName1StkColorLine2);
                    if (isHalfAlphanumeric(message_line2)) {
                        // 英数字の場合フォントのサイズが違うので合わせる
                        mStkPaintLine2.setTextSize(mAlphabetTextSizeLine2);
                        mStkPaintLine2.setStrokeWidth((mAlphabetTextSizeLine2 / mName1StkSizeLine2));
                        canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + alphabettext_amari_line2 + (mTextSizeLine2 * .85) + interval_horizontal + cell_height), mStkPaintLine2);
                    } else {
                        mStkPaintLine2.setTextSize(mTextSizeLine2);
                        mStkPaintLine2.setStrokeWidth((mTextSizeLine2 / mName1StkSizeLine2));
                        canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + text_amari_line2 + (mTextSizeLine2 * .85) + interval_horizontal + cell_height), mStkPaintLine2);
                    }
                }
                // 文字列の描画
                if (isHalfAlphanumeric(message_line2)) {
                    canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + alphabettext_amari_line2 + (mTextSizeLine2 * .85) + interval_horizontal + cell_height), mAlphabetPaintLine2);
                } else {
                    canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + text_amari_line2 + (mTextSizeLine2 * .85) + interval_horizontal + cell_height), mPaintLine2);
                }
                offset_width_line2 += textWidth;
            }

            // 次の枠へ
            cornerStartY = cornerEndY + delay;
        }

        // 2つ目の氏名の枠の描画
        for( int i = 0; i < mNameAreaNum2; i++) {
            // The second name's frames continue where the first name's stopped.
            cornerEndY = cornerStartY + mNameHeight;

            if (mBackgroundBmp2 != null) {
                // 背景柄を枠の大きさに合わせてリサイズする
                Bitmap tmpResizeBitmap = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);
                Bitmap tmpBmp = Bitmap.createBitmap(tmpResizeBitmap, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(tmpBmp, 126, cornerStartY, dPaint);
            } else {
                Paint cPaint = new Paint();
                cPaint.setColor(mNameBackground2);
                cPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(126, cornerStartY, cornerEndX, cornerEndY, cPaint);
            }
            //枠の外枠線を黒色で縁取り
            canvas.drawRect(126, cornerStartY, cornerEndX , cornerEndY , dPaint);
            double xxx = 126 + interval_horizontal + line + 20;
            double xxx2 = cornerEndX - interval_horizontal;
            double yyy = cornerStartY + interval_horizontal;
            double yyy2 = yyy + cell_height;
            if(white_fillFlag) {
                // 文字領域を白で塗りつぶす
                Paint wPaint = new Paint();
                wPaint.setColor(Color.WHITE);
                wPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)xxx, (float)yyy, (float)xxx2, (float)yyy2, wPaint);
                canvas.drawRect((float)xxx, (float)(yyy + interval_horizontal + cell_height), (float)xxx2, (float)(yyy2 + interval_horizontal + cell_height), wPaint);
            }
            if(grid_lineFlag){
                canvas.drawRect((float)xxx, (float)yyy, (float)xxx2, (float)yyy2, dPaint);
                canvas.drawRect((float)xxx, (float)(yyy + interval_horizontal + cell_height), (float)xxx2, (float)(yyy2 + interval_horizontal + cell_height), dPaint);
            }
            if(mRisizeOnePointBmp2 != null) {
                canvas.drawBitmap(mRisizeOnePointBmp2, 150, (float)yyy, dPaint);
            }

            // 文字列を１文字ずつ取り出して表示する。
            // 1行目処理
            int offset_width = 0;
            int offset_width_sum = 0;
            for (int j = 0; j < name_text_length2; j++) {
                String message = getOneMessage(mName2Message, j);
                int textWidth, textHeight;
                textWidth = getTextWidth(mPaint2, message);
                textHeight = getTextHeight(mPaint2);
                if (isHalfAlphanumeric(message)) {
                    // 半角英数字
                    textWidth = getTextWidth(mAlphabetPaint2, message);
                }
                int strWidth = mTextSize2;
                // 中央揃えの場合は全体の長さの半分だけ左に戻す
                if(mName2Align == 0){
                    strWidth = (mTextSize2 * name_text_length2) /2;
                    offset_width_sum += textWidth;
                    offset_width = orn2_offset + offset_width_sum - textWidth - (input_text_length2 / 2);
                }
                // 縁取りする場合
                if ((mName2StkSize > 0)) {
                    // フチ色設定
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / mName2StkSize);
                    mStkPaint2.setColor(mName2StkColor);
                    if (isHalfAlphanumeric(message)) {
                        // 英数字の場合フォントのサイズが違うので合わせる
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth((mAlphabetTextSize2 / mName2StkSize));
                        canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + alphabettext_amari2 + (mTextSize2 * .85)), mStkPaint2);
                    } else {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth((mTextSize2 / mName2StkSize));
                        canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + text_amari2 + (mTextSize2 * .85)), mStkPaint2);
                    }
                }
                // 文字列の描画
                if (isHalfAlphanumeric(message)) {
                    canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + alphabettext_amari2 + (mTextSize2 * .85)), mAlphabetPaint2);
                } else {
                    canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + text_amari2 + (mTextSize2 * .85)), mPaint2);
                }

                offset_width += textWidth;
            }

            // 2行目処理
            int offset_width_line2 = 0;
            int offset_width_sum_line2 = 0;
            for (int j = 0; j < name_text_length2_line2; j++) {
                String message_line2 = getOneMessage(mNameLine2Message2, j);
                int textWidth, textHeight;
                textWidth = getTextWidth(mPaint2Line2, message_line2);
                textHeight = getTextHeight(mPaint2Line2);
                if (isHalfAlphanumeric(message_line2)) {
                    // 半角英数字
                    textWidth = getTextWidth(mAlphabetPaint2Line2, message_line2);
                }
                int strWidth = mTextSize2Line2;
                // 中央揃えの場合は全体の長さの半分だけ左に戻す
                if(mName2LAlign == 0){
                    strWidth = (mTextSize2Line2 * name_text_length2_line2) /2;
                    offset_width_sum_line2 += textWidth;
                    offset_width_line2 = orn2_offset_line2 + offset_width_sum_line2 - textWidth - (input_text_length2_line2 / 2);
                }
                // 縁取りする場合
                if ((mName2StkSizeLine2 > 0)) {
                    // フチ色設定
                    mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                    mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / mName2StkSizeLine2);
                    mStkPaint2Line2.setColor(mName2StkColorLine2);
                    if (isHalfAlphanumeric(message_line2)) {
                        // 英数字の場合フォントのサイズが違うので合わせる
                        mStkPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
                        mStkPaint2Line2.setStrokeWidth((mAlphabetTextSize2Line2 / mName2StkSizeLine2));
                        canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + alphabettext_amari2_line2 + (mTextSize2Line2 * .85) + interval_horizontal + cell_height), mStkPaint2Line2);
                    } else {
                        mStkPaint2Line2.setTextSize(mTextSize2Line2);
                        mStkPaint2Line2.setStrokeWidth((mTextSize2Line2 / mName2StkSizeLine2));
                        canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + text_amari2_line2 + (mTextSize2Line2 * .85) + interval_horizontal + cell_height), mStkPaint2Line2);
                    }
                }
                // 文字列の描画
                if (isHalfAlphanumeric(message_line2)) {
                    canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + alphabettext_amari2_line2 + (mTextSize2Line2 * .85) + interval_horizontal + cell_height), mAlphabetPaint2Line2);
                } else {
                    canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + text_amari2_line2 + (mTextSize2Line2 * .85) + interval_horizontal + cell_height), mPaint2Line2);
                }
                offset_width_line2 += textWidth;
            }

            // 次の枠へ
            cornerStartY = cornerEndY + delay;
        }

        // リセット
        input_text_length = 0;
        // The totals are accumulated with +=, so clearing them lets the next call start from 0.
        input_text_length2 = 0;
        input_text_length_line2 = 0;
        input_text_length2_line2 = 0;

        Matrix mx = new Matrix();
        // The identity matrix applies no scaling or rotation, so the result covers the whole sheet
        // unchanged.
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, mx, true);
    } // create_preview_size_26

}
