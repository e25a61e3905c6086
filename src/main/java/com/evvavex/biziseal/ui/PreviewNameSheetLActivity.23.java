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
 * Preview of the name seal sheet that also receives the save task's finish callback.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity implements
		SaveSealSheetTask.OnFinishSaveSealSheetListener {

	/**
	 * Rotation in degrees applied to the long vowel mark in vertical text.
	 */
	private int mRotate = 90;

	/**
	 * Each text line has a fill paint and a stroke paint, so outlined text is drawn twice with the
	 * same typeface and size.
	 */
	private Paint mPaint;
	private Paint mStkPaint;
	private Paint mPaint2;
	private Paint mStkPaint2;
	private Paint mPaintLine2;
	private Paint mStkPaintLine2;
	private Paint mPaint2Line2;
	private Paint mStkPaint2Line2;

	private int mTextSize = 95;
	private int mTextSize2 = 95;
	private int mTextSizeLine2 = 95;
	private int mTextSize2Line2 = 95;


	private boolean mRotateFlag = false;

	private MyApplication mMyApp;
	private Bitmap BmpBackgroundCanvas;
	private Bitmap mOnePointBmp;
	private Bitmap mRisizeOnePointBmp;

	private Bitmap mOnePointBmp2;
	private Bitmap mRisizeOnePointBmp2;

	private Bitmap mBackgroundBmp;
	private Bitmap mBackgroundBmp2;
	private int BmpBackgroundPatternWidth;
	private int BmpBackgroundPatternHeight;
	private int NameSealNum;

	/**
	 * Draws the sheet preview on a 1568x1076 canvas. When NameSealNum is 2 it draws two sheets per
	 * name, otherwise four sheets of the first name. Each sheet has a background, an optional
	 * one-point image and two vertical text lines. The flags add white boxes and black outlines
	 * around the text columns. The unrotated canvas stays in BmpBackgroundCanvas, and a rotated
	 * copy is returned.
	 */
	private Bitmap create_preview_size_20(boolean draw_out_line, boolean draw_half_tone_dots) {

		BmpBackgroundPatternWidth = 1568;
		BmpBackgroundPatternHeight = 1076;
		mNameWidth = 319;
		mNameHeight = 945;

		int text_align_1 = 0;
		int text_align_2 = 0;
		int text_align_3 = 0;
		int text_align_4 = 0;
		int text_size_1 = 0;
		int text_size_2 = 0;
		int text_size_3 = 0;
		int text_size_4 = 0;
		int text_color_1 = 0;
		int text_color_2 = 0;
		int text_color_3 = 0;
		int text_color_4 = 0;
		int num_name_1 = 0;
		int num_name_2 = 0;
		int num_name_3 = 0;
		int num_name_4 = 0;
		int text_color_bk_1 = 0;
		int text_color_bk_2 = 0;
		int text_color_frt_bk_1 = Color.BLACK;
		int text_color_frt_bk_2 = Color.BLACK;
		int text_color_bk_3 = 0;
		int text_color_bk_4 = 0;
		String name_text_1 = "";
		String name_text_2 = "";
		String name_text_3 = "";
		String name_text_4 = "";



		if (NameSealNum == 2) {
			name_text_1 = mMyApp.getNameText(0);
			name_text_2 = mMyApp.getNameText(1);
			text_color_bk_1 = mMyApp.getNameBackgroundColor(0);
			text_color_bk_2 = mMyApp.getNameBackgroundColor(1);
			text_color_1 = mMyApp.getNameTextColor(0);
			text_color_2 = mMyApp.getNameTextColor(1);
			if (name_text_1 != null)
				num_name_1 = name_text_1.length();
			if (name_text_2 != null)
				num_name_2 = name_text_2.length();
			name_text_3 = mMyApp.getNameTextLine2(0);
			name_text_4 = mMyApp.getNameTextLine2(1);
			text_color_3 = mMyApp.getNameTextColorLine2(0);
			text_color_4 = mMyApp.getNameTextColorLine2(1);

			if (name_text_3 != null)
				num_name_3 = name_text_3.length();
			if (name_text_4 != null)
				num_name_4 = name_text_4.length();
			text_align_1 = mMyApp.getNameAlignmentSetting(0);
			text_align_2 = mMyApp.getNameAlignmentSetting(1);
			text_align_3 = mMyApp.getNameAlignmentSettingLine2(0);
			text_align_4 = mMyApp.getNameAlignmentSettingLine2(1);
			text_size_1 = mMyApp.getNameStrokeSize(0);
			text_size_2 = mMyApp.getNameStrokeSize(1);

			text_color_bk_3 = mMyApp.getNameStrokeColor(0);
			text_color_bk_4 = mMyApp.getNameStrokeColor(1);
			text_size_3 = mMyApp.getNameStrokeSizeLine2(0);
			text_size_4 = mMyApp.getNameStrokeSizeLine2(1);

			text_color_frt_bk_1 = mMyApp.getNameStrokeColorLine2(0);
			text_color_frt_bk_2 = mMyApp.getNameStrokeColorLine2(1);

		} else {
			name_text_1 = mMyApp.getNameText(0);
			text_color_bk_1 = mMyApp.getNameBackgroundColor(0);
			text_color_1 = mMyApp.getNameTextColor(0);
			if (name_text_1 != null)
				num_name_1 = name_text_1.length();

			name_text_3 = mMyApp.getNameTextLine2(0);
			text_color_3 = mMyApp.getNameTextColorLine2(0);
			if (name_text_3 != null)
				num_name_3 = name_text_3.length();

			text_align_1 = mMyApp.getNameAlignmentSetting(0);
			text_align_3 = mMyApp.getNameAlignmentSettingLine2(0);

			text_size_1 = mMyApp.getNameStrokeSize(0);
			text_color_bk_3 = mMyApp.getNameStrokeColor(0);

			text_size_3 = mMyApp.getNameStrokeSizeLine2(0);
			text_color_frt_bk_1 = mMyApp.getNameStrokeColorLine2(0);


			// These values only feed the second-name loop, which runs zero times here because
			// cursor_y_2 is 0.
			text_size_2 = 15;
			text_size_4 = 15;
			text_color_frt_bk_2 = Color.WHITE;
			text_color_bk_4 = Color.WHITE;
		}


		BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth,
				BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(BmpBackgroundCanvas);
		canvas.drawColor(Color.WHITE);


		// If mOnePointBmp is null, mRisizeOnePointBmp keeps whatever an earlier call left in it.
		if (mOnePointBmp != null) {
			mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, 270);
			int offset_x_1 = (270 - mRisizeOnePointBmp.getWidth()) / 2;
			int offset_y_1 = (270 - mRisizeOnePointBmp.getHeight()) / 2;
		}

		if (mOnePointBmp2 != null) {
			mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, 270);
			int offset_x_2 = (270 - mRisizeOnePointBmp2.getWidth()) / 2;
			int offset_y_2 = (270 - mRisizeOnePointBmp2.getHeight()) / 2;
		}

		Typeface typeface_1 = mMyApp.getNameTypeface(0);
		Typeface typeface_2 = mMyApp.getNameTypeface(1);
		// A null typeface leaves the typeface the paint already had.
		if (typeface_1 != null)
			mPaint.setTypeface(typeface_1);
		if (typeface_2 != null)
			mPaint2.setTypeface(typeface_2);

		if (typeface_1 != null)
			mStkPaint.setTypeface(typeface_1);
		if (typeface_2 != null)
			mStkPaint2.setTypeface(typeface_2);

		mPaint.setColor(text_color_1);
		mPaint2.setColor(text_color_2);


		Typeface typeface_3 = mMyApp.getNameTypefaceLine2(0);
		Typeface typeface_4 = mMyApp.getNameTypefaceLine2(1);
		if (typeface_3 != null)
			mPaintLine2.setTypeface(typeface_3);

		if (typeface_4 != null)
			mPaint2Line2.setTypeface(typeface_4);

		if (typeface_3 != null)
			mStkPaintLine2.setTypeface(typeface_3);

		if (typeface_4 != null)
			mStkPaint2Line2.setTypeface(typeface_4);


		mPaintLine2.setColor(text_color_3);
		mPaint2Line2.setColor(text_color_4);


		Paint paint = new Paint();
		paint.setStrokeWidth(2f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);

		Paint paint_redframe = new Paint();
		paint_redframe.setStrokeWidth(2f);
		paint_redframe.setStyle(Paint.Style.STROKE);
		paint_redframe.setColor(Color.RED);


		// The margin is 2% of the sheet height, and each of the two text columns gets half the
		// width left after three margins: 945*0.020 = 18.9 and (319 - 56.7)/2 = 131.15, so text
		// starts at size 131.
		double offs_mlt = (double) mNameHeight * 0.020;
		double offs = (mNameWidth - 3.0 * offs_mlt) / 2.0;

		mTextSize = (int) offs;
		mTextSize2 = (int) offs;

		// Vertical text fills the height under the 270-pixel one-point band, cut to 93%:
		// (945-270)*0.93 = 627.75, truncated to 627. Both limits are the same value.
		double offs_limit_w = (double) ((int) ((mNameHeight - 270) * 0.93));
		double offs_limit_w_2 = (double) ((int) ((mNameHeight - 270) * 0.93));

		// Shrink the text until all characters fit vertically
		while (true) {
			// Stops once size times character count fits. Five characters shrink 131 to 125 (625 ≤
			// 627). A null or empty name (count 0) keeps the size, and a very long name stops at 0
			// at worst, so the loop always ends.
			if (offs_limit_w >= (double) (mTextSize * num_name_1))
				break;
			mTextSize--;
		}

		while (true) {
			if (offs_limit_w_2 >= (double) (mTextSize2 * num_name_2))
				break;
			mTextSize2--;
		}

		mPaint.setTextSize(mTextSize);
		mPaint2.setTextSize(mTextSize2);
		mStkPaint.setTextSize(mTextSize);
		mStkPaint2.setTextSize(mTextSize2);

		mTextSizeLine2 = (int) offs;
		mTextSize2Line2 = (int) offs;

		while (true) {
			if (offs_limit_w >= (double) (mTextSizeLine2 * num_name_3))
				break;
			mTextSizeLine2--;
		}

		while (true) {
			if (offs_limit_w_2 >= (double) (mTextSize2Line2 * num_name_4))
				break;
			mTextSize2Line2--;
		}

		mPaintLine2.setTextSize(mTextSizeLine2);
		mPaint2Line2.setTextSize(mTextSize2Line2);
		mStkPaintLine2.setTextSize(mTextSizeLine2);
		mStkPaint2Line2.setTextSize(mTextSize2Line2);

		double xx = 70;
		double yy = 80;
		double one_point_xx = 97;
		double one_point_yy = 95;
		// Number of seals drawn for the first and the second name
		int cursor_y;
		int cursor_y_2;
		if (NameSealNum == 2) {
			cursor_y = 2;
			cursor_y_2 = 2;
		} else {
			cursor_y = 4;
			cursor_y_2 = 0;
		}

		float xx_ofst = 155.0F;

		for (int q = 0; q < cursor_y; q++) {

			canvas.drawRect((float) xx, (float) yy, (float) (xx + (double) mNameWidth), (float) (yy + (double) mNameHeight), paint);

			if (mBackgroundBmp != null) {
				Bitmap BmpResize = resizeBitmapBackground(mBackgroundBmp, mNameWidth);
				// The region is cut from the top-left of the resized image, so its height must
				// reach mNameHeight. Bitmap.createBitmap rejects a region outside the source.
				Bitmap BmpTrim = Bitmap.createBitmap(BmpResize, 0, 0, mNameWidth, mNameHeight, null, true);
				canvas.drawBitmap(BmpTrim, (float) xx, (float) yy, paint);
			} else {
				Paint myPaintBackground = new Paint();
				myPaintBackground.setColor(text_color_bk_1);
				myPaintBackground.setStyle(Paint.Style.FILL);
				canvas.drawRect((float) xx, (float) yy, (float) (xx + (double) mNameWidth), (float) (yy + (double) mNameHeight), myPaintBackground);
			}

			if (mRisizeOnePointBmp != null) {

				canvas.drawBitmap(mRisizeOnePointBmp, (float) one_point_xx, (float) one_point_yy, paint);
			}


			double xx_mergin = xx + offs_mlt;
			double yy_mergin = yy + offs_mlt;

			// Text columns start below the 270-pixel band reserved above them for the one-point
			// image.
			yy_mergin += 270;

			double mxx = xx_mergin + offs;
			double myy = yy + mNameHeight - offs_mlt;

			if (draw_half_tone_dots) {
				Paint myPaintBackground = new Paint();
				myPaintBackground.setColor(Color.WHITE);
				myPaintBackground.setStyle(Paint.Style.FILL);
				canvas.drawRect((float) xx_mergin, (float) yy_mergin, (float) mxx, (float) myy, myPaintBackground);
				// The second text column sits 155 to the right and ends at 18.9 + 155 + 131.15 =
				// 305.05, inside the 319 width.
				canvas.drawRect((float) xx_mergin + xx_ofst, (float) yy_mergin, (float) mxx + xx_ofst, (float) myy, myPaintBackground);
			}

			if (draw_out_line) {
				canvas.drawRect((float) xx_mergin, (float) yy_mergin, (float) mxx, (float) myy, paint);
				canvas.drawRect((float) xx_mergin + xx_ofst, (float) yy_mergin, (float) mxx + xx_ofst, (float) myy, paint);
			}

			for (int cr = 0; cr < num_name_1; cr++) {

				String buchar = getOneMessage(name_text_1, cr);

				int tmp_measure_w = getTextWidth(mPaint, buchar);
				getTextHeight(mPaint);

				double half_measure_w = (offs - tmp_measure_w) / 2.0;

				// Each character's baseline sits one text size below the previous one, raised 5
				// pixels.
				int draw_yx = (int) (yy_mergin + mTextSize * (cr + 1)) - 5;
				if (text_align_1 == 0) {
					// Alignment 0 centers the text in the 627-pixel space. For five characters at
					// size 125 the shift is 313.5 - 312.5 = 1 pixel.
					draw_yx = (int) (draw_yx + (offs_limit_w / 2.0 - (double) num_name_1 * mTextSize / 2.0));
				}
				// The long vowel mark is rotated for vertical writing
				if (buchar.equals(String.valueOf("ー"))) {

					// The flag lets the restore below run only after this save, so save and
					// restore stay paired. It is reset there, so the next character draws
					// unrotated.
					mRotateFlag = true;

					Rect mRect = new Rect();


					// Rotation
					canvas.save();
					int centerX = (int) (xx_mergin + half_measure_w);
					int centerY = draw_yx;
					// mRect is empty, so exactCenterX/Y add 0 and the pivot is the glyph's draw
					// origin.
					float transX = centerX + mRect.exactCenterX();
					float transY = centerY + mRect.exactCenterY();
					canvas.rotate(mRotate, transX, transY);
					// This translation applies in the rotated frame and moves the turned mark back
					// into the column. It scales with text size: size 120 gives (-110, -10).
					canvas.translate(-mTextSize + mTextSize / 12, -mTextSize / 12);

				}

				// The stroke is drawn first so the fill drawn next covers its inner part.
				// text_size_1 is a divisor, not a width: size 125 with setting 10 gives an integer
				// stroke of 12. A value of 0 or less skips the outline.
				if (text_size_1 > 0) {
					mStkPaint.setStyle(Paint.Style.STROKE);
					mStkPaint.setStrokeWidth(mTextSize / text_size_1);
					mStkPaint.setColor(text_color_bk_3);
					canvas.drawText(buchar, (float) (xx_mergin + half_measure_w), draw_yx, mStkPaint);
				}
				canvas.drawText(buchar, (float) (xx_mergin + half_measure_w), draw_yx, mPaint);

				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}
			}
			for (int cr = 0; cr < num_name_3; cr++) {

				String buchar = getOneMessage(name_text_3, cr);

				int tmp_measure_w = getTextWidth(mPaintLine2, buchar);
				getTextHeight(mPaintLine2);

				double half_measure_w = (offs - tmp_measure_w) / 2.0;

				int draw_yx = (int) (yy_mergin + mTextSizeLine2 * (cr + 1)) - 5;

				if (text_align_3 == 0) {
					draw_yx = (int) (draw_yx + (offs_limit_w / 2.0 - (double) num_name_3 * mTextSizeLine2 / 2.0));
				}
				if (buchar.equals(String.valueOf("ー"))) {

					mRotateFlag = true;
					Rect mRect = new Rect();
					canvas.save();
					int centerX = (int) (xx_mergin + xx_ofst + half_measure_w);
					int centerY = draw_yx;
					float transX = centerX + mRect.exactCenterX();
					float transY = centerY + mRect.exactCenterY();
					canvas.rotate(mRotate, transX, transY);
					canvas.translate(-mTextSizeLine2 + mTextSizeLine2 / 12, -mTextSizeLine2 / 12);

				}

				if (text_size_3 > 0) {
					mStkPaintLine2.setStyle(Paint.Style.STROKE);
					mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / text_size_3);
					mStkPaintLine2.setColor(text_color_frt_bk_1);
					canvas.drawText(buchar, (float) (xx_mergin + xx_ofst + half_measure_w), draw_yx, mStkPaintLine2);
				}
				canvas.drawText(buchar, (float) (xx_mergin + xx_ofst + half_measure_w), draw_yx, mPaintLine2);

				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}

			}

			// Sheets step 369 pixels, giving left edges 70, 439, 808 and 1177. The fourth ends at
			// 1496, inside the 1568 width. The second-name loop continues from this xx.
			xx += ((double) mNameWidth + 50);
			// Keeps the one-point image 27 pixels right of each sheet's left edge, as 97 does for
			// the first sheet at 70.
			one_point_xx = (xx + 27);
		}

		for (int q = 0; q < cursor_y_2; q++) {

			canvas.drawRect((float) xx, (float) yy, (float) (xx + (double) mNameWidth), (float) (yy + (double) mNameHeight), paint);

			if (mBackgroundBmp2 != null) {
				Bitmap BmpResize = resizeBitmapBackground(mBackgroundBmp2, mNameWidth);
				Bitmap BmpTrim = Bitmap.createBitmap(BmpResize, 0, 0, mNameWidth, mNameHeight, null, true);
				canvas.drawBitmap(BmpTrim, (float) xx, (float) yy, paint);
			} else {
				Paint myPaintBackground = new Paint();
				myPaintBackground.setColor(text_color_bk_2);
				myPaintBackground.setStyle(Paint.Style.FILL);
				canvas.drawRect((float) xx, (float) yy, (float) (xx + (double) mNameWidth), (float) (yy + (double) mNameHeight), myPaintBackground);
			}

			if (mRisizeOnePointBmp2 != null) {

				canvas.drawBitmap(mRisizeOnePointBmp2, (float) one_point_xx, (float) one_point_yy, paint);
			}


			double xx_mergin = xx + offs_mlt;
			double yy_mergin = yy + offs_mlt;

			yy_mergin += 270;

			double mxx = xx_mergin + offs;
			double myy = yy + mNameHeight - offs_mlt;

			if (draw_half_tone_dots) {
				Paint myPaintBackground = new Paint();
				myPaintBackground.setColor(Color.WHITE);
				myPaintBackground.setStyle(Paint.Style.FILL);
				canvas.drawRect((float) xx_mergin, (float) yy_mergin, (float) mxx, (float) myy, myPaintBackground);
				canvas.drawRect((float) xx_mergin + xx_ofst, (float) yy_mergin, (float) mxx + xx_ofst, (float) myy, myPaintBackground);
			}

			if (draw_out_line) {
				canvas.drawRect((float) xx_mergin, (float) yy_mergin, (float) mxx, (float) myy, paint);
				canvas.drawRect((float) xx_mergin + xx_ofst, (float) yy_mergin, (float) mxx + xx_ofst, (float) myy, paint);
			}

			for (int cr = 0; cr < num_name_2; cr++) {
				String buchar = getOneMessage(name_text_2, cr);

				int tmp_measure_w2 = getTextWidth(mPaint2, buchar);
				getTextHeight(mPaint2);

				double half_measure_w2 = (offs - tmp_measure_w2) / 2.0;

				int draw_yx2 = (int) (yy_mergin + mTextSize2 * (cr + 1)) - 5;

				if (text_align_2 == 0) {
					draw_yx2 = (int) (draw_yx2 + (offs_limit_w_2 / 2.0 - (double) num_name_2 * mTextSize2 / 2.0));
				}
				if (buchar.equals(String.valueOf("ー"))) {
					mRotateFlag = true;


					Rect mRect = new Rect();


					// Rotation
					canvas.save();
					int centerX = (int) (xx_mergin + half_measure_w2);
					int centerY = draw_yx2;
					float transX = centerX + mRect.exactCenterX();
					float transY = centerY + mRect.exactCenterY();

					canvas.rotate(mRotate, transX, transY);
					canvas.translate(-mTextSize2 + mTextSize2 / 12, -mTextSize2 / 12);

				}
				if (text_size_2 > 0) {
					mStkPaint2.setStyle(Paint.Style.STROKE);
					mStkPaint2.setStrokeWidth(mTextSize2 / text_size_2);
					mStkPaint2.setColor(text_color_bk_4);
					canvas.drawText(buchar, (float) (xx_mergin + half_measure_w2), draw_yx2, mStkPaint2);
				}
				canvas.drawText(buchar, (float) (xx_mergin + half_measure_w2), draw_yx2, mPaint2);

				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}

			}

			for (int cr = 0; cr < num_name_4; cr++) {

				String buchar = getOneMessage(name_text_4, cr);

				int tmp_measure_w2 = getTextWidth(mPaint2Line2, buchar);
				getTextHeight(mPaint2Line2);

				double half_measure_w2 = (offs - tmp_measure_w2) / 2.0;

				int draw_yx2 = (int) (yy_mergin + mTextSize2Line2 * (cr + 1)) - 5;

				if (text_align_4 == 0) {
					draw_yx2 = (int) (draw_yx2 + (offs_limit_w_2 / 2.0 - (double) num_name_4 * mTextSize2Line2 / 2.0));
				}
				if (buchar.equals(String.valueOf("ー"))) {

					mRotateFlag = true;
					Rect mRect = new Rect();
					canvas.save();
					int centerX = (int) (xx_mergin + xx_ofst + half_measure_w2);
					int centerY = draw_yx2;
					float transX = centerX + mRect.exactCenterX();
					float transY = centerY + mRect.exactCenterY();
					canvas.rotate(mRotate, transX, transY);
					canvas.translate(-mTextSize2Line2 + mTextSize2Line2 / 12, -mTextSize2Line2 / 12);

				}
				if (text_size_4 > 0) {
					mStkPaint2Line2.setStyle(Paint.Style.STROKE);
					mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / text_size_4);
					mStkPaint2Line2.setColor(text_color_frt_bk_2);
					canvas.drawText(buchar, (float) (xx_mergin + xx_ofst + half_measure_w2), draw_yx2, mStkPaint2Line2);
				}
				canvas.drawText(buchar, (float) (xx_mergin + xx_ofst + half_measure_w2), draw_yx2, mPaint2Line2);

				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}
			}

			xx += ((double) mNameWidth + 50);
			one_point_xx = (xx + 27);
		}

		Matrix matrix = new Matrix();
		// A 270-degree rotation swaps the dimensions, so the returned bitmap is 1076 wide and 1568
		// high.
		matrix.postRotate(270.0f);

		Bitmap rotatedBitmap = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0,
				BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
		return rotatedBitmap;
	}

	/**
	 * These are set at the start of create_preview_size_20, and the text sizes, margins and loop
	 * steps all derive from them.
	 */
	private int mNameWidth;
	private int mNameHeight;
}
