package com.evvavex.biziseal.ui;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.appcompat.app.AppCompatActivity;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {
    /**
     * Number of names on the sheet. 2, 3 and 4 select that many; any other value is drawn as one
     * name.
     */
    private int                 NameSealNum;

    private Bitmap mBackgroundBmp, mBackgroundBmp2, mBackgroundBmp3, mBackgroundBmp4;
    private Paint mPaint, mPaint2, mPaint3, mPaint4;
    private Paint mAlphabetPaint, mAlphabetPaint2, mAlphabetPaint3, mAlphabetPaint4;
    private Paint mStkPaint, mStkPaint2, mStkPaint3, mStkPaint4;
    /**
     * These starting sizes are overwritten from the box height in create_preview_size_1 before any
     * use there.
     */
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSize3 = 95;
    private int mTextSize4 = 95;
    private int mAlphabetTextSize = 95;
    private int mAlphabetTextSize2 = 95;
    private int mAlphabetTextSize3 = 95;
    private int mAlphabetTextSize4 = 95;
    private boolean mInputResultAdjustFlag1, mInputResultAdjustFlag2, mInputResultAdjustFlag3, mInputResultAdjustFlag4;
    /**
     * These four fields are running width totals for the current call only and must be 0 when
     * create_preview_size_1 starts.
     */
    int input_text_length = 0;
    int input_text_length2 = 0;
    int input_text_length3 = 0;
    int input_text_length4 = 0;
    int mInputTextSize = 0;
    int mInputTextSize2 = 0;
    int mInputTextSize3 = 0;
    int mInputTextSize4 = 0;


    private MyApplication mMyApp;


    private int BmpBackgroundPatternWidth, BmpBackgroundPatternHeight;
    private Bitmap BmpBackgroundCanvas;
    private int mNameWidth, mNameHeight;

	
	/**
	 * Builds the full sheet preview: 36 boxes of 295 × 94 px in three columns, with each name
	 * given an equal share of the rows. draw_frame adds an inner outline and draw_white_bg whitens
	 * the area inside the margin. The class fields mPaint… and input_text_length… are changed as a
	 * side effect.
	 */
	private Bitmap create_preview_size_1(boolean draw_frame, boolean draw_white_bg) {
        Bitmap bmpPreview;


		BmpBackgroundPatternWidth = 1076;
		BmpBackgroundPatternHeight = 1568;
		mNameWidth = 295;
		mNameHeight = 94;
		double margin_of_frame = mNameWidth * 0.02;

        String sText, sText2, sText3, sText4;
        int color_bg, color_bg_2, color_bg_3, color_bg_4;
        int color_text, color_text_2, color_text_3, color_text_4;
        int name_len = 0, name_len_2 = 0, name_len_3 = 0, name_len_4 = 0;
        int name_align, name_align_2, name_align_3, name_align_4;
        int stroke_size, stroke_size_2, stroke_size_3, stroke_size_4;
        int stroke_color, stroke_color_2, stroke_color_3, stroke_color_4;
		
		// NameSealNum picks how many of the four name slots are read from MyApplication. Slots
		// beyond it are filled with empty text and zero settings.
		if (NameSealNum == 2) {
            sText = mMyApp.getNameText(0); sText2 = mMyApp.getNameText(1); sText3 = ""; sText4 = "";
            color_bg = mMyApp.getNameBackgroundColor(0); color_bg_2 = mMyApp.getNameBackgroundColor(1); color_bg_3 = 0; color_bg_4 = 0;
            color_text = mMyApp.getNameTextColor(0); color_text_2 = mMyApp.getNameTextColor(1);

            color_text_3 = 0; color_text_4 = 0;

            if (sText != null) {
                name_len = sText.length();
            }
            if (sText2 != null) {
                name_len_2 = sText2.length();
            }

			name_align = mMyApp.getNameAlignmentSetting(0); name_align_2 = mMyApp.getNameAlignmentSetting(1); name_align_3 = 0; name_align_4 = 0;
			// The 15 stroke size and white stroke colour for unused slots are never used, since
			// those slots draw no rows.
			stroke_size = mMyApp.getNameStrokeSize(0); stroke_size_2 = mMyApp.getNameStrokeSize(1); stroke_size_3 = 15; stroke_size_4 = 15;
			stroke_color = mMyApp.getNameStrokeColor(0); stroke_color_2 = mMyApp.getNameStrokeColor(1); stroke_color_3 = 0xffffffff; stroke_color_4 = 0xffffffff;
		}
		else if (NameSealNum == 3) {
            sText = mMyApp.getNameText(0); sText2 = mMyApp.getNameText(1); sText3 = mMyApp.getNameText(2); sText4 = "";
            color_bg = mMyApp.getNameBackgroundColor(0); color_bg_2 = mMyApp.getNameBackgroundColor(1); color_bg_3 = mMyApp.getNameBackgroundColor(2); color_bg_4 = 0;
            color_text = mMyApp.getNameTextColor(0); color_text_2 = mMyApp.getNameTextColor(1); color_text_3 = mMyApp.getNameTextColor(2); color_text_4 = 0;

            if (sText != null) {
                name_len = sText.length();
            }
            if (sText2 != null) {
                name_len_2 = sText2.length();
            }
            if (sText3 != null) {
                name_len_3 = sText3.length();
            }

            name_align = mMyApp.getNameAlignmentSetting(0); name_align_2 = mMyApp.getNameAlignmentSetting(1); name_align_3 = mMyApp.getNameAlignmentSetting(2); name_align_4 = 0;
            stroke_size = mMyApp.getNameStrokeSize(0); stroke_size_2 = mMyApp.getNameStrokeSize(1); stroke_size_3 = mMyApp.getNameStrokeSize(2); stroke_size_4 = 15;
            stroke_color = mMyApp.getNameStrokeColor(0); stroke_color_2 = mMyApp.getNameStrokeColor(1); stroke_color_3 = mMyApp.getNameStrokeColor(2); stroke_color_4 = 0xffffffff;
        }
        else if (NameSealNum == 4) {
            sText = mMyApp.getNameText(0); sText2 = mMyApp.getNameText(1); sText3 = mMyApp.getNameText(2); sText4 = mMyApp.getNameText(3);
            color_bg = mMyApp.getNameBackgroundColor(0); color_bg_2 = mMyApp.getNameBackgroundColor(1); color_bg_3 = mMyApp.getNameBackgroundColor(2); color_bg_4 = mMyApp.getNameBackgroundColor(3);
            color_text = mMyApp.getNameTextColor(0); color_text_2 = mMyApp.getNameTextColor(1); color_text_3 = mMyApp.getNameTextColor(2); color_text_4 = mMyApp.getNameTextColor(3);

            if (sText != null) {
                name_len = sText.length();
            }
            if (sText2 != null) {
                name_len_2 = sText2.length();
            }
            if (sText3 != null) {
                name_len_3 = sText3.length();
            }
            if (sText4 != null) {
                name_len_4 = sText4.length();
            }

            name_align = mMyApp.getNameAlignmentSetting(0); name_align_2 = mMyApp.getNameAlignmentSetting(1); name_align_3 = mMyApp.getNameAlignmentSetting(2); name_align_4 = mMyApp.getNameAlignmentSetting(3);
            stroke_size = mMyApp.getNameStrokeSize(0); stroke_size_2 = mMyApp.getNameStrokeSize(1); stroke_size_3 = mMyApp.getNameStrokeSize(2); stroke_size_4 = mMyApp.getNameStrokeSize(3);
            stroke_color = mMyApp.getNameStrokeColor(0); stroke_color_2 = mMyApp.getNameStrokeColor(1); stroke_color_3 = mMyApp.getNameStrokeColor(2); stroke_color_4 = mMyApp.getNameStrokeColor(3);
        }
        else {
            sText = mMyApp.getNameText(0); sText2 = ""; sText3 = ""; sText4 = "";
            color_bg = mMyApp.getNameBackgroundColor(0); color_bg_2 = 0; color_bg_3 = 0; color_bg_4 = 0;
            color_text = mMyApp.getNameTextColor(0); color_text_2 = 0; color_text_3 = 0; color_text_4 = 0;

            if (sText != null) {
                name_len = sText.length();
            }

            name_align = mMyApp.getNameAlignmentSetting(0); name_align_2 = 0; name_align_3 = 0; name_align_4 = 0;
            stroke_size = mMyApp.getNameStrokeSize(0); stroke_size_2 = 15; stroke_size_3 = 15; stroke_size_4 = 15;
            stroke_color = mMyApp.getNameStrokeColor(0); stroke_color_2 = 0xffffffff; stroke_color_3 = 0xffffffff; stroke_color_4 = 0xffffffff;
        }



        // The sheet is 1076 × 1568 px and starts white, so gaps between boxes stay white.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(BmpBackgroundCanvas);
        cv.drawColor(android.graphics.Color.WHITE);




        // Typefaces for all four slots are read whatever the name count. A null typeface leaves
        // the paint with whatever typeface it already had.
        Typeface typeface = mMyApp.getNameTypeface(0), typeface_2 = mMyApp.getNameTypeface(1), typeface_3 = mMyApp.getNameTypeface(2), typeface_4 = mMyApp.getNameTypeface(3);
        if (typeface != null) {
            mPaint.setTypeface(typeface);
        }
        if (typeface_2 != null) {
            mPaint2.setTypeface(typeface_2);
        }
        if (typeface_3 != null) {
            mPaint3.setTypeface(typeface_3);
        }
        if (typeface_4 != null) {
            mPaint4.setTypeface(typeface_4);
        }
        if (typeface != null) {
            mStkPaint.setTypeface(typeface);
        }
        if (typeface_2 != null) {
            mStkPaint2.setTypeface(typeface_2);
        }
        if (typeface_3 != null) {
            mStkPaint3.setTypeface(typeface_3);
        }
        if (typeface_4 != null) {
            mStkPaint4.setTypeface(typeface_4);
        }
        if (typeface != null) {
            mAlphabetPaint.setTypeface(typeface);
        }
        if (typeface_2 != null) {
            mAlphabetPaint2.setTypeface(typeface_2);
        }
        if (typeface_3 != null) {
            mAlphabetPaint3.setTypeface(typeface_3);
        }
        if (typeface_4 != null) {
            mAlphabetPaint4.setTypeface(typeface_4);
        }

        // Unused slots get colour 0 (fully transparent). Their row counts are 0, so they are never
        // drawn.
        mPaint.setColor(color_text);
        mPaint2.setColor(color_text_2);
        mPaint3.setColor(color_text_3);
        mPaint4.setColor(color_text_4);



        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xff000000);


        // 94 − 6 × 5.9 = 58.6, so names start at size 58. The alphabet size is (int)(94 − 41.3) =
        // 52. Every call starts again from these, whatever the previous call shrank to.
        double frame_width = mNameHeight - 6 * margin_of_frame;
        mTextSize = (int) frame_width;
        mTextSize2 = (int) frame_width;
        mTextSize3 = (int) frame_width;
        mTextSize4 = (int) frame_width;
        mAlphabetTextSize = (int) (mNameHeight - 7 * margin_of_frame);
        mAlphabetTextSize2 = (int) (mNameHeight - 7 * margin_of_frame);
        mAlphabetTextSize3 = (int) (mNameHeight - 7 * margin_of_frame);
        mAlphabetTextSize4 = (int) (mNameHeight - 7 * margin_of_frame);


        // (int)(295 − 11.8) = 283 px is the width a name must fit in.
        int inner_of_frame_width = (int) (mNameWidth - 2 * margin_of_frame);
        int inner_of_frame_width_2 = (int) (mNameWidth - 2 * margin_of_frame);
        int inner_of_frame_width_3 = (int) (mNameWidth - 2 * margin_of_frame);
        int inner_of_frame_width_4 = (int) (mNameWidth - 2 * margin_of_frame);

		
		
		mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);


        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);
        mAlphabetPaint4.setTextSize(mAlphabetTextSize4);


		// Each glyph is measured with the paint it will be drawn with. Glyphs that
		// isHalfAlphanumeric accepts use the smaller alphabet paint, so the total matches the
		// mixed-size output.
		for (int i = 0; i < name_len; i++) {
			String oneText = getOneMessage(sText, i);
            int len_for_double = getTextWidth(mPaint, oneText);
            int height_for_double = getTextHeight(mPaint);
            if (isHalfAlphanumeric(oneText)) {
                len_for_double = getTextWidth(mAlphabetPaint, oneText);
                height_for_double = getTextHeight(mAlphabetPaint);
            }
            input_text_length += len_for_double;
		}
        // Shrink the text size until the measured name fits inside the frame
        if (name_len > 0) {
            mInputTextSize = input_text_length / name_len;
            // This average-glyph-width to text-size ratio is taken once from the real measurement
            // and held fixed while the size shrinks. The integer division above already truncated
            // the average.
            double text_length_rate = ((double) mInputTextSize) / ((double) mTextSize);
            // Each step lowers the text size by one and estimates the new total width as (size ×
            // rate, truncated) × glyph count; it does not measure again. Example: 4 glyphs
            // measuring 320 px at size 58 give a rate of 80/58. The loop walks 312, 308, 300, 296,
            // 292, 284 and stops at size 51 with 280 ≤ 283. The strict < means a name exactly as
            // wide as the inner frame is left unchanged.
            while (inner_of_frame_width < input_text_length) {
                // The loop always ends: at size 0 the estimate drops to 0. mAlphabetTextSize falls
                // by the same step, so it stays about 6 below mTextSize and can go below zero for
                // long names.
                mTextSize--;
                // This method only sets the flag and never clears it.
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize--;
                mInputTextSize = (int) (mTextSize * text_length_rate);
                input_text_length = mInputTextSize * name_len;
            }
        }
        for (int i = 0; i < name_len_2; i++) {
            String oneText = getOneMessage(sText2, i);
            int len_for_double = getTextWidth(mPaint2, oneText);
            int height_for_double = getTextHeight(mPaint2);
            if (isHalfAlphanumeric(oneText)) {
                len_for_double = getTextWidth(mAlphabetPaint2, oneText);
                height_for_double = getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += len_for_double;
        }
        for (int i = 0; i < name_len_3; i++) {
            String oneText = getOneMessage(sText3, i);
            int len_for_double = getTextWidth(mPaint3, oneText);
            int height_for_double = getTextHeight(mPaint3);
            if (isHalfAlphanumeric(oneText)) {
                len_for_double = getTextWidth(mAlphabetPaint3, oneText);
                height_for_double = getTextHeight(mAlphabetPaint3);
            }
            input_text_length3 += len_for_double;
        }
        for (int i = 0; i < name_len_4; i++) {
            String oneText = getOneMessage(sText4, i);
            int len_for_double = getTextWidth(mPaint4, oneText);
            int height_for_double = getTextHeight(mPaint4);
            if (isHalfAlphanumeric(oneText)) {
                len_for_double = getTextWidth(mAlphabetPaint4, oneText);
                height_for_double = getTextHeight(mAlphabetPaint4);
            }
            input_text_length4 += len_for_double;
        }


        if (name_len_2 > 0) {
            mInputTextSize2 = input_text_length2 / name_len_2;
            double text_length_rate = ((double) mInputTextSize2) / ((double) mTextSize2);
            while (inner_of_frame_width_2 < input_text_length2) {
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int) (mTextSize2 * text_length_rate);
                input_text_length2 = mInputTextSize2 * name_len_2;
            }
        }

        if (name_len_3 > 0) {
            mInputTextSize3 = input_text_length3 / name_len_3;
            double text_length_rate = ((double) mInputTextSize3) / ((double) mTextSize3);
            while (inner_of_frame_width_3 < input_text_length3) {
                mTextSize3--;
                mInputResultAdjustFlag3 = true;
                mAlphabetTextSize3--;
                mInputTextSize3 = (int) (mTextSize3 * text_length_rate);
                input_text_length3 = mInputTextSize3 * name_len_3;
            }
        }

        if (name_len_4 > 0) {
            mInputTextSize4 = input_text_length4 / name_len_4;
            double text_length_rate = ((double) mInputTextSize4) / ((double) mTextSize4);
            while (inner_of_frame_width_4 < input_text_length4) {
                mTextSize4--;
                mInputResultAdjustFlag4 = true;
                mAlphabetTextSize4--;
                mInputTextSize4 = (int) (mTextSize4 * text_length_rate);
                input_text_length4 = mInputTextSize4 * name_len_4;
            }
        }


        // Sizes were changed only as numbers during fitting. The paints must get them here before
        // any drawing, or the text would be drawn at the unfitted size.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);




        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);
        mAlphabetPaint4.setTextSize(mAlphabetTextSize4);


        int OFFSET = 10;
        // This centres the shrunk text in the frame height and pushes it down by OFFSET. At size
        // 58: (58.6 − 58)/2 + 10 = 10.3, so the baseline is 68.3 px below the box top. At size 51
        // it is about 14.8 + 51 = 65.8.
        double diff_text_frame = frame_width - mTextSize;
        double y_offset = diff_text_frame / 2.0 + OFFSET;

        double diff_text_frame_2 = frame_width - mTextSize2;
        double y_offset_2 = diff_text_frame_2 / 2.0 + OFFSET;

        double diff_text_frame_3 = frame_width - mTextSize3;
        double y_offset_3 = diff_text_frame_3 / 2.0 + OFFSET;

        double diff_text_frame_4 = frame_width - mTextSize4;
        double y_offset_4 = diff_text_frame_4 / 2.0 + OFFSET;




        double alphabet_diff_text_frame = frame_width - mAlphabetTextSize;
        int alphabet_OFFSET = 2;
        // At alphabet size 52: (58.6 − 52)/2 − 2 = 1.3. This is added to the top plus mTextSize,
        // giving a baseline 59.3 px down when the text size is 58.
        double alphabet_y_offset = alphabet_diff_text_frame / 2.0 - alphabet_OFFSET;
		
		double alphabet_diff_text_frame_2 = frame_width - mAlphabetTextSize2;
        double alphabet_y_offset_2 = alphabet_diff_text_frame_2 / 2.0 - alphabet_OFFSET;
		
		double alphabet_diff_text_frame_3 = frame_width - mAlphabetTextSize3;
        double alphabet_y_offset_3 = alphabet_diff_text_frame_3 / 2.0 - alphabet_OFFSET;

		
		double alphabet_diff_text_frame_4 = frame_width - mAlphabetTextSize4;
        double alphabet_y_offset_4 = alphabet_diff_text_frame_4 / 2.0 - alphabet_OFFSET;






        double alignment_width = mNameWidth * 0.03;
		
		// (int)((295 − 17.7) / 2) = 138, the horizontal centre used for centred names, measured
		// from the inner frame's left edge.
		int OFFSET_DRAWING_TEXT = (int) ((mNameWidth - alignment_width*2) / 2.0);
        int OFFSET_DRAWING_TEXT2 = (int) ((mNameWidth - alignment_width*2) / 2.0);
		int OFFSET_DRAWING_TEXT3 = (int) ((mNameWidth - alignment_width*2) / 2.0);
		int OFFSET_DRAWING_TEXT4 = (int) ((mNameWidth - alignment_width*2) / 2.0);

        // Any non-zero alignment setting means left-aligned, starting at the inner frame edge.
        if (name_align != 0) {
            OFFSET_DRAWING_TEXT = 0;
        }
        if (name_align_2 != 0) {
            OFFSET_DRAWING_TEXT2 = 0;
        }
        if (name_align_3 != 0) {
            OFFSET_DRAWING_TEXT3 = 0;
        }
        if (name_align_4 != 0) {
            OFFSET_DRAWING_TEXT4 = 0;
        }






		int start_x = 51;
		int start_x_2 = 51;

		int start_x_3 = 51;

        int start_x_4 = 51;
		int start_y = 44;


        int NAME_STRING_NUM_PER_ROW = 6;
        int NAME_STRING_NUM_PER_ROW_2 = 6;
        int NAME_STRING_NUM_PER_ROW_3 = 0;
        int NAME_STRING_NUM_PER_ROW_4 = 0;


        // Every branch gives 12 rows per column, split evenly across the names, so the sheet
        // always holds 36 boxes. Any value other than 2, 3 or 4 is handled as one name.
        if (NameSealNum == 2) {
            NAME_STRING_NUM_PER_ROW = 6;
            NAME_STRING_NUM_PER_ROW_2 = 6;
            NAME_STRING_NUM_PER_ROW_3 = 0;
            NAME_STRING_NUM_PER_ROW_4 = 0;
        }
        else if (NameSealNum == 3) {
            NAME_STRING_NUM_PER_ROW = 4;
            NAME_STRING_NUM_PER_ROW_2 = 4;
            NAME_STRING_NUM_PER_ROW_3 = 4;
            NAME_STRING_NUM_PER_ROW_4 = 0;
        }
        else if (NameSealNum == 4) {
            NAME_STRING_NUM_PER_ROW = 3;
            NAME_STRING_NUM_PER_ROW_2 = 3;
            NAME_STRING_NUM_PER_ROW_3 = 3;
            NAME_STRING_NUM_PER_ROW_4 = 3;
        }
        else {
            NAME_STRING_NUM_PER_ROW = 12;
            NAME_STRING_NUM_PER_ROW_2 = 0;
            NAME_STRING_NUM_PER_ROW_3 = 0;
            NAME_STRING_NUM_PER_ROW_4 = 0;
        }

        // Three columns of 295 px with 51 px gaps start at x = 51, 397 and 743. The last ends at
        // 1038, inside the 1076 px sheet.
        for (int set = 0; set < 3; set++) {
            int nameframe_start_x = start_x;
            int nameframe_end_x = start_x + mNameWidth;
            start_x = nameframe_end_x + 51;

            // Rows use a pitch of 94 + 25 = 119 px from y = 104. With 12 rows the last box spans
            // 1413 to 1507, inside the 1568 px height.
            start_y = 104;
            for (int i = 0; i < NAME_STRING_NUM_PER_ROW; i++) {
                int nameframe_start_y = start_y;
                int nameframe_end_y = start_y + mNameHeight;
                // The 2 px outline straddles the box edge and is drawn before the fill. The fill
                // covers its inner pixel, leaving a 1 px line outside the box.
                cv.drawRect(nameframe_start_x, nameframe_start_y, nameframe_end_x, nameframe_end_y, paint);
                start_y = nameframe_end_y + 25;

                if (mBackgroundBmp != null) {
                    // The scaled background must be at least 295 × 94. Bitmap.createBitmap throws
                    // IllegalArgumentException when the crop runs past the source. The crop always
                    // comes from the top-left corner.
                    Bitmap backgroundBmp = resizeBitmapBackground(mBackgroundBmp, mNameHeight);
                    Bitmap cropped_backgroundBmp = Bitmap.createBitmap(backgroundBmp, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(cropped_backgroundBmp, (float)(nameframe_start_x), (float)(nameframe_start_y), paint);
                }
                else {
                    Paint paint_bg = new Paint();
                    paint_bg.setColor(color_bg);
                    paint_bg.setStyle(Paint.Style.FILL);
                    cv.drawRect(nameframe_start_x, nameframe_start_y, nameframe_end_x, nameframe_end_y, paint_bg);
                }

                double innerframe_start_x = nameframe_start_x + margin_of_frame;
                double innerframe_end_x = nameframe_end_x - margin_of_frame;
                double innerframe_start_y = nameframe_start_y + margin_of_frame;
                double innerframe_end_y = nameframe_end_y - margin_of_frame;
                // The white fill is inset by margin_of_frame (5.9 px), so the background shows
                // only as a band about 6 px wide around it.
                if (draw_white_bg) {
                    Paint paint2 = new Paint();
                    paint2.setColor(android.graphics.Color.WHITE);
                    paint2.setStyle(Paint.Style.FILL);
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint2);
                }
                // The frame comes after the white fill so the fill cannot cover it.
                if (draw_frame) {
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint);
                }


                int offset_text = 0;
                int sum_len = 0;



                for (int j = 0; j < name_len; j++) {
                    String oneText = getOneMessage(sText, j);
                    int len_for_double = getTextWidth(mPaint, oneText);
                    int height_for_double = getTextHeight(mPaint);
                    if (isHalfAlphanumeric(oneText)) {
                        len_for_double = getTextWidth(mAlphabetPaint, oneText);
                    }

                    if (name_align == 0) {
                        offset_text = len_for_double * name_len / 2;
                        sum_len += len_for_double;
                        // This centres glyph j on the box: 138 plus the widths of the earlier
                        // glyphs minus half the fitted total. With a total of 280 the first glyph
                        // starts 138 − 140 = −2 px left of the inner frame's edge. The total here
                        // is the estimate from the fitting step, not the widths measured at the
                        // final size.
                        offset_text = OFFSET_DRAWING_TEXT + sum_len - len_for_double - (int) (input_text_length / 2);
                    }

                    // The outline pass is drawn before the fill pass, so the filled glyph covers
                    // the inner half of the stroke and only an outer rim shows. A stroke_size of 0
                    // or less skips the outline.
                    if (stroke_size > 0) {
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        // The stroke width uses integer division of the text size by stroke_size.
                        // For example 58 / 15 = 3 px, and any stroke_size above the text size
                        // gives a width of 0.
                        mStkPaint.setStrokeWidth(mTextSize / stroke_size);
                        mStkPaint.setColor(stroke_color);

                        // The stroke paint is shared between both glyph kinds, so its text size
                        // and width must be set again for every glyph before drawing.
                        if (isHalfAlphanumeric(oneText)) {
                            mStkPaint.setTextSize(mAlphabetTextSize);
                            mStkPaint.setStrokeWidth(mAlphabetTextSize / stroke_size);
                            cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y + alphabet_y_offset + mTextSize), mStkPaint);
                        } else {
                            mStkPaint.setTextSize(mTextSize);
                            mStkPaint.setStrokeWidth(mTextSize / stroke_size);
                            cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y + y_offset + mTextSize), mStkPaint);
                        }
                    }
                    if (isHalfAlphanumeric(oneText)) {
                        // The alphabet baseline adds mTextSize, not mAlphabetTextSize. The smaller
                        // glyphs therefore sit on a baseline offset only by alphabet_y_offset from
                        // the full-size one.
                        cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y + alphabet_y_offset + mTextSize), mAlphabetPaint);
                    } else {
                        cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y + y_offset + mTextSize), mPaint);
                    }
                    // In left-aligned mode this running sum is what moves each glyph along. In
                    // centred mode the next pass overwrites it from sum_len.
                    offset_text += len_for_double;
                }
            }
        }

        // start_x was advanced by the first block's loop, so each block restarts its own column
        // position at 51.
        start_x_2 = 51;
        for (int set = 0; set < 3; set++) {
            int nameframe_start_x_2 = start_x_2;
            int nameframe_end_x_2 = start_x_2 + mNameWidth;
            start_x_2 = nameframe_end_x_2 + 51;

            // Each block starts where the previous one ends at the same 119 px pitch. 104 + 6×119
            // = 818, 104 + 4×119 = 580 and 104 + 3×119 = 461. Any other NameSealNum has 0 rows
            // here, so the 818 default draws nothing.
            start_y = 818;

            if (NameSealNum == 2) {
                start_y = 818;
            }
            else if (NameSealNum == 3) {
                start_y = 580;
            }
            else if (NameSealNum == 4) {
                start_y = 461;
            }

            for (int i = 0; i < NAME_STRING_NUM_PER_ROW_2; i++) {
                int nameframe_start_y_2 = start_y;
                int nameframe_end_y_2 = start_y + mNameHeight;
                cv.drawRect(nameframe_start_x_2, nameframe_start_y_2, nameframe_end_x_2, nameframe_end_y_2, paint);
                start_y = nameframe_end_y_2 + 25;

                if (mBackgroundBmp2 != null) {
                    Bitmap backgroundBmp2 = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);
                    Bitmap cropped_backgroundBmp2 = Bitmap.createBitmap(backgroundBmp2, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(cropped_backgroundBmp2, (float)(nameframe_start_x_2), (float)(nameframe_start_y_2), paint);
                }
                else {
                    Paint paint_bg = new Paint();
                    paint_bg.setColor(color_bg_2);
                    paint_bg.setStyle(Paint.Style.FILL);
                    cv.drawRect(nameframe_start_x_2, nameframe_start_y_2, nameframe_end_x_2, nameframe_end_y_2, paint_bg);
                }

                double innerframe_start_x = nameframe_start_x_2 + margin_of_frame;
                double innerframe_end_x = nameframe_end_x_2 - margin_of_frame;
                double innerframe_start_y = nameframe_start_y_2 + margin_of_frame;
                double innerframe_end_y = nameframe_end_y_2 - margin_of_frame;
                if (draw_white_bg) {
                    Paint paint2 = new Paint();
                    paint2.setColor(android.graphics.Color.WHITE);
                    paint2.setStyle(Paint.Style.FILL);
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint2);
                }
                if (draw_frame) {
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint);
                }


                int offset_text = 0;
                int sum_len = 0;


                for (int j = 0; j < name_len_2; j++) {
                    String oneText = getOneMessage(sText2, j);
                    int len_for_double = getTextWidth(mPaint2, oneText);
                    int height_for_double = getTextHeight(mPaint2);
                    if (isHalfAlphanumeric(oneText)) {
                        len_for_double = getTextWidth(mAlphabetPaint2, oneText);
                    }

                    if (name_align_2 == 0) {
                        offset_text = mTextSize2 * name_len_2 / 2;
                        sum_len += len_for_double;
                        offset_text = OFFSET_DRAWING_TEXT2 + sum_len - len_for_double - (int) (input_text_length2 / 2);
                    }
					
					if (stroke_size_2 > 0) {
						mStkPaint2.setStyle(Paint.Style.STROKE);
						mStkPaint2.setStrokeWidth(mTextSize2 / stroke_size_2);
						mStkPaint2.setColor(stroke_color_2);

						if (isHalfAlphanumeric(oneText)) {
							mStkPaint2.setTextSize(mAlphabetTextSize2);
							mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / stroke_size_2);
							cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_2 + alphabet_y_offset_2 + mTextSize2), mStkPaint2);
						} else {
							mStkPaint2.setTextSize(mTextSize2);
							mStkPaint2.setStrokeWidth(mTextSize2 / stroke_size_2);
							cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_2 + y_offset_2 + mTextSize2), mStkPaint2);
						}
					}
					if (isHalfAlphanumeric(oneText)) {
						cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_2 + alphabet_y_offset_2 + mTextSize2), mAlphabetPaint2);
					} else {
						cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_2 + y_offset_2 + mTextSize2), mPaint2);
					}
					offset_text += len_for_double;
				}
            }
        }
        start_x_3 = 51;
        for (int set = 0; set < 3; set++) {
            int nameframe_start_x_3 = start_x_3;
            int nameframe_end_x_3 = start_x_3 + mNameWidth;
            start_x_3 = nameframe_end_x_3 + 51;

            // 580 + 4×119 = 1056 for three names and 461 + 3×119 = 818 for four.
            start_y = 1056;

            if (NameSealNum == 3) {
                start_y = 1056;
            }
            else if (NameSealNum == 4) {
                start_y = 818;
            }

            for (int i = 0; i < NAME_STRING_NUM_PER_ROW_3; i++) {
                int nameframe_start_y_3 = start_y;
                int nameframe_end_y_3 = start_y + mNameHeight;
                cv.drawRect(nameframe_start_x_3, nameframe_start_y_3, nameframe_end_x_3, nameframe_end_y_3, paint);
                start_y = nameframe_end_y_3 + 25;

                if (mBackgroundBmp3 != null) {
                    Bitmap backgroundBmp3 = resizeBitmapBackground(mBackgroundBmp3, mNameHeight);
                    Bitmap cropped_backgroundBmp3 = Bitmap.createBitmap(backgroundBmp3, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(cropped_backgroundBmp3, (float)(nameframe_start_x_3), (float)(nameframe_start_y_3), paint);
                }
                else {
                    Paint paint_bg = new Paint();
                    paint_bg.setColor(color_bg_3);
                    paint_bg.setStyle(Paint.Style.FILL);
                    cv.drawRect(nameframe_start_x_3, nameframe_start_y_3, nameframe_end_x_3, nameframe_end_y_3, paint_bg);
                }

                double innerframe_start_x = nameframe_start_x_3 + margin_of_frame;
                double innerframe_end_x = nameframe_end_x_3 - margin_of_frame;
                double innerframe_start_y = nameframe_start_y_3 + margin_of_frame;
                double innerframe_end_y = nameframe_end_y_3 - margin_of_frame;
                if (draw_white_bg) {
                    Paint paint2 = new Paint();
                    paint2.setColor(android.graphics.Color.WHITE);
                    paint2.setStyle(Paint.Style.FILL);
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint2);
                }
                if (draw_frame) {
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint);
                }


                int offset_text = 0;
                int sum_len = 0;



                for (int j = 0; j < name_len_3; j++) {
                    String oneText = getOneMessage(sText3, j);
                    int len_for_double = getTextWidth(mPaint3, oneText);
                    int height_for_double = getTextHeight(mPaint3);
                    if (isHalfAlphanumeric(oneText)) {
                        len_for_double = getTextWidth(mAlphabetPaint3, oneText);
                    }

                    if (name_align_3 == 0) {
                        offset_text = mTextSize3 * name_len_3 / 2;
                        sum_len += len_for_double;
                        offset_text = OFFSET_DRAWING_TEXT3 + sum_len - len_for_double - (int) (input_text_length3 / 2);
                    }

                    if (stroke_size_3 > 0) {
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / stroke_size_3);
                        mStkPaint3.setColor(stroke_color_3);

                        if (isHalfAlphanumeric(oneText)) {
                            mStkPaint3.setTextSize(mAlphabetTextSize3);
                            mStkPaint3.setStrokeWidth(mAlphabetTextSize3 / stroke_size_3);
                            cv.drawText(oneText, (float) (offset_text + innerframe_start_x), (float) (nameframe_start_y_3 + alphabet_y_offset_3 + mTextSize3), mStkPaint3);
                        } else {
                            mStkPaint3.setTextSize(mTextSize3);
                            mStkPaint3.setStrokeWidth(mTextSize3 / stroke_size_3);
                            cv.drawText(oneText, (float) (offset_text + innerframe_start_x), (float) (nameframe_start_y_3 + y_offset_3 + mTextSize3), mStkPaint3);
                        }
                    }
                    if (isHalfAlphanumeric(oneText)) {
                        cv.drawText(oneText, (float) (offset_text + innerframe_start_x), (float) (nameframe_start_y_3 + alphabet_y_offset_3 + mTextSize3), mAlphabetPaint3);
                    } else {
                        cv.drawText(oneText, (float) (offset_text + innerframe_start_x), (float) (nameframe_start_y_3 + y_offset_3 + mTextSize3), mPaint3);
                    }
                    offset_text += len_for_double;
                }
            }
        }



        start_x_4 = 51;
        for (int set = 0; set < 3; set++) {
            int nameframe_start_x_4 = start_x_4;
            int nameframe_end_x_4 = start_x_4 + mNameWidth;
            start_x_4 = nameframe_end_x_4 + 51;

            // Only four names reach this block: 818 + 3×119 = 1175, and its last box ends at 1508.
            start_y = 1175;

            for (int i = 0; i < NAME_STRING_NUM_PER_ROW_4; i++) {
                int nameframe_start_y_4 = start_y;
                int nameframe_end_y_4 = start_y + mNameHeight;
                cv.drawRect(nameframe_start_x_4, nameframe_start_y_4, nameframe_end_x_4, nameframe_end_y_4, paint);
                start_y = nameframe_end_y_4 + 25;

                if (mBackgroundBmp4 != null) {
                    Bitmap backgroundBmp4 = resizeBitmapBackground(mBackgroundBmp4, mNameHeight);
                    Bitmap cropped_backgroundBmp4 = Bitmap.createBitmap(backgroundBmp4, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(cropped_backgroundBmp4, (float)(nameframe_start_x_4), (float)(nameframe_start_y_4), paint);
                }
                else {
                    Paint paint_bg = new Paint();
                    paint_bg.setColor(color_bg_4);
                    paint_bg.setStyle(Paint.Style.FILL);
                    cv.drawRect(nameframe_start_x_4, nameframe_start_y_4, nameframe_end_x_4, nameframe_end_y_4, paint_bg);
                }

                double innerframe_start_x = nameframe_start_x_4 + margin_of_frame;
                double innerframe_end_x = nameframe_end_x_4 - margin_of_frame;
                double innerframe_start_y = nameframe_start_y_4 + margin_of_frame;
                double innerframe_end_y = nameframe_end_y_4 - margin_of_frame;
                if (draw_white_bg) {
                    Paint paint2 = new Paint();
                    paint2.setColor(android.graphics.Color.WHITE);
                    paint2.setStyle(Paint.Style.FILL);
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint2);
                }
                if (draw_frame) {
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint);
                }


                int offset_text = 0;
                int sum_len = 0;

                for (int j = 0; j < name_len_4; j++) {
                    String oneText = getOneMessage(sText4, j);
                    int len_for_double = getTextWidth(mPaint4, oneText);
                    int height_for_double = getTextHeight(mPaint4);
                    if (isHalfAlphanumeric(oneText)) {
                        len_for_double = getTextWidth(mAlphabetPaint4, oneText);
                    }

                    if (name_align_4 == 0) {
                        offset_text = mTextSize4 * name_len_4 / 2;
                        sum_len += len_for_double;
                        offset_text = OFFSET_DRAWING_TEXT4 + sum_len - len_for_double - (int) (input_text_length4 / 2);
                    }


                    if (stroke_size_4 > 0) {
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / stroke_size_4);
                        mStkPaint4.setColor(stroke_color_4);

                        if (isHalfAlphanumeric(oneText)) {
                            mStkPaint4.setTextSize(mAlphabetTextSize4);
                            mStkPaint4.setStrokeWidth(mAlphabetTextSize4 / stroke_size_4);
                            cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_4 + alphabet_y_offset_4 + mTextSize4), mStkPaint4);
                        } else {
                            mStkPaint4.setTextSize(mTextSize4);
                            mStkPaint4.setStrokeWidth(mTextSize4 / stroke_size_4);
                            cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_4 + y_offset_4 + mTextSize4), mStkPaint4);
                        }
                    }
                    if (isHalfAlphanumeric(oneText)) {
                        cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_4 + alphabet_y_offset_4 + mTextSize4), mAlphabetPaint4);
                    } else {
                        cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_4 + y_offset_4 + mTextSize4), mPaint4);
                    }
                    offset_text += len_for_double;
                }
            }
        }


        // These fields collect widths with += at the start of every call and are also used for
        // centring above. They must be zero again before the next call, or the next measurement
        // would add to this one.
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;
        input_text_length4 = 0;
        Matrix matrix = new Matrix();
        // An identity matrix over the whole area gives a bitmap of the full sheet size.
        bmpPreview = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return bmpPreview;
	}

}
