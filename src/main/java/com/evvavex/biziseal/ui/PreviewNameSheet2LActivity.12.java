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
 * Activity that builds the name-sheet preview bitmap and also receives the end of
 * SaveSealSheetTask through OnFinishSaveSealSheetListener.
 */
public class PreviewNameSheet2LActivity extends AppCompatActivity
		implements
			SaveSealSheetTask.OnFinishSaveSealSheetListener {
	private int NameSealNum; // 2: 2列のネームシート, 3: 3列のネームシート, それ以外: 1列のネームシート

	private Paint mPaint;
	private Paint mPaint2;
	private Paint mPaint3;

	private int mTextSize = 95;
	private int mTextSize2 = 95;
	private int mTextSize3 = 95;

	private Paint mStkPaint;
	private Paint mStkPaint2;
	private Paint mStkPaint3;

	private Paint mPaintLine2;
	private Paint mPaint2Line2;
	private Paint mPaint3Line2;

	private int mTextSizeLine2 = 95;
	private int mTextSize2Line2 = 95;
	private int mTextSize3Line2 = 95;

	private Paint mStkPaintLine2;
	private Paint mStkPaint2Line2;
	private Paint mStkPaint3Line2;

	private int BmpBackgroundPatternWidth;
	private int BmpBackgroundPatternHeight;

	/**
	 * True only between the canvas.save() for a "ー" character and its matching restore(), so each
	 * rotation is undone before the next character is drawn.
	 */
	private boolean mRotateFlag = false;

	/**
	 * Rotating by 90 degrees turns the horizontal "ー" bar into a vertical stroke within the
	 * top-to-bottom text columns.
	 */
	private int mRotate = 90;
	private Bitmap BmpBackgroundCanvas;

	private Bitmap mBackgroundBmp;
	private Bitmap mBackgroundBmp2;
	private Bitmap mBackgroundBmp3;

	private Bitmap mOnePointBmp;
	private Bitmap mOnePointBmp2;
	private Bitmap mOnePointBmp3;
	private Bitmap mRisizeOnePointBmp;
	private Bitmap mRisizeOnePointBmp2;
	private Bitmap mRisizeOnePointBmp3;

	/**
	 * Size of one strip in pixels on the unrotated canvas. Each call to create_preview_size_29
	 * sets it to 295 by 1358.
	 */
	private int mNameWidth;
	private int mNameHeight;

	private MyApplication mMyApp;

	/**
	 * プレビュー作成
	 *
	 * @param drawGuidFlag       true:ガイドを描く false: ガイド描かない
	 * @param drawBackgroundFlag true:文字枠の背景を白で塗る false: 塗らない
	 * @return プレビュー（270度回転済み）
	 */
	private Bitmap create_preview_size_29(boolean drawGuidFlag,
			boolean drawBackgroundFlag) {
		// Values for columns 2 and 3 keep these defaults (empty text, length 0, colour 0, stroke
		// -1) unless NameSealNum selects them. With length 0, their drawing loops never run.
		String text;
		String text2 = "";
		String text3 = "";

		String textLine2;
		String textLine2_2 = "";
		String textLine2_3 = "";

		int backgroundValue;
		int backgroundValue2 = 0;
		int backgroundValue3 = 0;

		int TextColor;
		int strokeValue;
		int strokeValue2 = -1;
		int strokeValue3 = -1;
		int strokeValue4;
		int strokeValue5 = -1;
		int strokeValue6 = -1;

		int TextColor2 = 0;
		int TextColor3 = 0;

		int TextColorLine2;
		int TextColorLine2_2 = 0;
		int TextColorLine2_3 = 0;

		int alignmentType1;
		int alignmentType2 = 0;
		int alignmentType3 = 0;
		int alignmentType4;
		int alignmentType5 = 0;
		int alignmentType6 = 0;

		int msgLen;
		int msgLen2 = 0;
		int msgLen3 = 0;

		int msgLenLine2;
		int msgLenLine2_2 = 0;
		int msgLenLine2_3 = 0;

		int textStrokeSizeType;
		int textStrokeSizeType2 = 15;
		int textStrokeSizeType3 = 15;

		int textStrokeSizeTypeLine2;
		int textStrokeSizeTypeLine2_2 = 15;
		int textStrokeSizeTypeLine2_3 = 15;

		// Unrotated layout is six strips side by side. Width: 100 + 6 × 295 + 5 × 30 = 2020, which
		// fits in 2128. Height: 110 + 1358 = 1468, which fits in 1568.
		mNameWidth = 295;
		mNameHeight = 1358;
		BmpBackgroundPatternWidth = 2128;
		BmpBackgroundPatternHeight = 1568;

		if (NameSealNum == 2) { // 2列のネームシートの場合
			text = mMyApp.getNameText(0);
			text2 = mMyApp.getNameText(1);
			backgroundValue = mMyApp.getNameBackgroundColor(0);
			backgroundValue2 = mMyApp.getNameBackgroundColor(1);
			TextColor = mMyApp.getNameTextColor(0);
			TextColor2 = mMyApp.getNameTextColor(1);

			msgLen = (text != null) ? text.length() : 0;
			msgLen2 = (text2 != null) ? text2.length() : 0;

			textLine2 = mMyApp.getNameTextLine2(0);
			textLine2_2 = mMyApp.getNameTextLine2(1);
			textLine2_3 = "";
			TextColorLine2 = mMyApp.getNameTextColorLine2(0);
			TextColorLine2_2 = mMyApp.getNameTextColorLine2(1);
			TextColorLine2_3 = 0;
			msgLenLine2 = (textLine2 != null) ? textLine2.length() : 0;
			msgLenLine2_2 = (textLine2_2 != null) ? textLine2_2.length() : 0;
			msgLenLine2_3 = 0;

			alignmentType1 = mMyApp.getNameAlignmentSetting(0); // 縦位置
			alignmentType2 = mMyApp.getNameAlignmentSetting(1); // 縦位置

			alignmentType4 = mMyApp.getNameAlignmentSettingLine2(0); // 縦位置line2
			alignmentType5 = mMyApp.getNameAlignmentSettingLine2(1); // 縦位置line2

			textStrokeSizeType = mMyApp.getNameStrokeSize(0); // 1列目縁取り（太さ）
			textStrokeSizeType2 = mMyApp.getNameStrokeSize(1); // 2列目縁取り（太さ）
			strokeValue = mMyApp.getNameStrokeColor(0); // 1列目縁取り（色）
			strokeValue2 = mMyApp.getNameStrokeColor(1); // 2列目縁取り（色）

			textStrokeSizeTypeLine2 = mMyApp.getNameStrokeSizeLine2(0); // 1列目縁取り（太さ）line2
			textStrokeSizeTypeLine2_2 = mMyApp.getNameStrokeSizeLine2(1); // 2列目縁取り（太さ）line2
			strokeValue4 = mMyApp.getNameStrokeColorLine2(0); // 1列目縁取り（色）line2
			strokeValue5 = mMyApp.getNameStrokeColorLine2(1); // 2列目縁取り（色）line2

		} else if (NameSealNum == 3) { // 3列のネームシートの場合
			text = mMyApp.getNameText(0);
			text2 = mMyApp.getNameText(1);
			text3 = mMyApp.getNameText(2);

			backgroundValue = mMyApp.getNameBackgroundColor(0);
			backgroundValue2 = mMyApp.getNameBackgroundColor(1);
			backgroundValue3 = mMyApp.getNameBackgroundColor(2);

			TextColor = mMyApp.getNameTextColor(0);
			TextColor2 = mMyApp.getNameTextColor(1);
			TextColor3 = mMyApp.getNameTextColor(2);

			msgLen = (text != null) ? text.length() : 0;
			msgLen2 = (text2 != null) ? text2.length() : 0;
			msgLen3 = (text3 != null) ? text3.length() : 0;

			textLine2 = mMyApp.getNameTextLine2(0);
			textLine2_2 = mMyApp.getNameTextLine2(1);
			textLine2_3 = mMyApp.getNameTextLine2(2);

			TextColorLine2 = mMyApp.getNameTextColorLine2(0);
			TextColorLine2_2 = mMyApp.getNameTextColorLine2(1);
			TextColorLine2_3 = mMyApp.getNameTextColorLine2(2);

			msgLenLine2 = (textLine2 != null) ? textLine2.length() : 0;
			msgLenLine2_2 = (textLine2_2 != null) ? textLine2_2.length() : 0;
			msgLenLine2_3 = (textLine2_3 != null) ? textLine2_3.length() : 0;

			alignmentType1 = mMyApp.getNameAlignmentSetting(0); // 縦位置
			alignmentType2 = mMyApp.getNameAlignmentSetting(1); // 縦位置
			alignmentType3 = mMyApp.getNameAlignmentSetting(2); // 縦位置

			alignmentType4 = mMyApp.getNameAlignmentSettingLine2(0); // 縦位置line2
			alignmentType5 = mMyApp.getNameAlignmentSettingLine2(1); // 縦位置line2
			alignmentType6 = mMyApp.getNameAlignmentSettingLine2(2); // 縦位置line2

			textStrokeSizeType = mMyApp.getNameStrokeSize(0); // 1列目縁取り（太さ）
			textStrokeSizeType2 = mMyApp.getNameStrokeSize(1); // 2列目縁取り（太さ）
			textStrokeSizeType3 = mMyApp.getNameStrokeSize(2); // 3列目縁取り（太さ）
			strokeValue = mMyApp.getNameStrokeColor(0); // 1列目縁取り（色）
			strokeValue2 = mMyApp.getNameStrokeColor(1); // 2列目縁取り（色）
			strokeValue3 = mMyApp.getNameStrokeColor(2); // 3列目縁取り（色）

			textStrokeSizeTypeLine2 = mMyApp.getNameStrokeSizeLine2(0); // 1列目縁取り（太さ）line2
			textStrokeSizeTypeLine2_2 = mMyApp.getNameStrokeSizeLine2(1); // 2列目縁取り（太さ）line2
			textStrokeSizeTypeLine2_3 = mMyApp.getNameStrokeSizeLine2(2); // 3列目縁取り（太さ）line2
			strokeValue4 = mMyApp.getNameStrokeColorLine2(0); // 1列目縁取り（色）line2
			strokeValue5 = mMyApp.getNameStrokeColorLine2(1); // 2列目縁取り（色）line2
			strokeValue6 = mMyApp.getNameStrokeColorLine2(2); // 3列目縁取り（色）line2
		} else { // 1列のネームシートの場合
			text = mMyApp.getNameText(0);
			backgroundValue = mMyApp.getNameBackgroundColor(0);
			TextColor = mMyApp.getNameTextColor(0);
			msgLen = (text != null) ? text.length() : 0;

			textLine2 = mMyApp.getNameTextLine2(0);
			TextColorLine2 = mMyApp.getNameTextColorLine2(0);
			msgLenLine2 = (textLine2 != null) ? textLine2.length() : 0;

			alignmentType1 = mMyApp.getNameAlignmentSetting(0); // 縦位置
			alignmentType4 = mMyApp.getNameAlignmentSettingLine2(0); // 縦位置line2

			textStrokeSizeType = mMyApp.getNameStrokeSize(0); // 1列目縁取り（太さ）
			strokeValue = mMyApp.getNameStrokeColor(0); // 1列目縁取り（色）

			textStrokeSizeTypeLine2 = mMyApp.getNameStrokeSizeLine2(0); // 1列目縁取り（太さ）line2
			strokeValue4 = mMyApp.getNameStrokeColorLine2(0); // 1列目縁取り（色）line2
		}

		// A new ARGB_8888 bitmap is allocated on every call: 2128 × 1568 × 4 = 13,346,816 bytes.
		BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth,
				BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(BmpBackgroundCanvas);
		canvas.drawColor(Color.WHITE);

		Paint paintBmp;

		int onePointBmpWidth = 270;
		int onePointBmpHeight = 270;
		int start_x_1p = 0;
		int start_y_1p = 0;

		// One-point images are scaled to 270 px wide. Drawn 15 px inside a 295 px strip, they end
		// at 285 and stay within it.
		if (mOnePointBmp != null) {
			mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, onePointBmpWidth);
			start_x_1p = (onePointBmpWidth - mRisizeOnePointBmp.getWidth()) / 2;
			start_y_1p = (onePointBmpHeight - mRisizeOnePointBmp.getHeight()) / 2;
		}

		if (mOnePointBmp2 != null) {
			mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, onePointBmpWidth);
			start_x_1p = (onePointBmpWidth - mRisizeOnePointBmp2.getWidth()) / 2;
			start_y_1p = (onePointBmpHeight - mRisizeOnePointBmp2.getHeight()) / 2;
		}

		if (mOnePointBmp3 != null) {
			mRisizeOnePointBmp3 = resizeBitmap(mOnePointBmp3, onePointBmpWidth);
		}

		// A typeface is applied only when the app returns one; on null the Paint keeps its
		// previous typeface. Fill and outline paints get the same face so the outline follows the
		// glyph.
		Typeface tf = mMyApp.getNameTypeface(0);
		Typeface tf2 = mMyApp.getNameTypeface(1);
		Typeface tf3 = mMyApp.getNameTypeface(2);
		if (tf != null)
			mPaint.setTypeface(tf);
		if (tf2 != null)
			mPaint2.setTypeface(tf2);
		if (tf3 != null)
			mPaint3.setTypeface(tf3);
		//縁取り文字
		if (tf != null)
			mStkPaint.setTypeface(tf);
		if (tf2 != null)
			mStkPaint2.setTypeface(tf2);
		if (tf3 != null)
			mStkPaint3.setTypeface(tf3);

		mPaint.setColor(TextColor);
		mPaint2.setColor(TextColor2);
		mPaint3.setColor(TextColor3);

		Typeface tfLine2 = mMyApp.getNameTypefaceLine2(0);
		Typeface tfLine22 = mMyApp.getNameTypefaceLine2(1);
		Typeface tfLine23 = mMyApp.getNameTypefaceLine2(2);

		if (tfLine2 != null)
			mPaintLine2.setTypeface(tfLine2);
		if (tfLine22 != null)
			mPaint2Line2.setTypeface(tfLine22);
		if (tfLine23 != null)
			mPaint3Line2.setTypeface(tfLine23);

		if (tfLine2 != null)
			mStkPaintLine2.setTypeface(tfLine2);
		if (tfLine22 != null)
			mStkPaint2Line2.setTypeface(tfLine22);
		if (tfLine23 != null)
			mStkPaint3Line2.setTypeface(tfLine23);

		mPaintLine2.setColor(TextColorLine2);
		mPaint2Line2.setColor(TextColorLine2_2);
		mPaint3Line2.setColor(TextColorLine2_3);

		Paint paint = new Paint();
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);

		Paint paint2 = new Paint();
		paint2.setStrokeWidth(2);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setColor(Color.RED);

		int nowCount;
		double start_x = 100;
		double start_y = 110;

		double start_x_pic = 115;
		String textMsg;
		int nameWidth;
		int text_blank = 270;

		int nameWidth2 = 139;

		// 1358 × 0.02 = 27.16 px, used as the margin both across and down the strip.
		double lineBlankX = mNameHeight * 0.02;

		// (295 − 3 × 27.16) / 2 = 106.76 px. Each strip holds two text columns of this width.
		double text_area_sx = (mNameWidth - 3.0 * lineBlankX) / 2.0; // １列の列幅
		// The font size starts at the column width, 106, so one character fills one row.
		int startTextSize = (int) text_area_sx;

		// (int)((1358 − 270) × 0.93) = (int)1011.84 = 1011 px. The 270 px text_blank keeps the top
		// of the strip free for the one-point image.
		double pw = (int) ((mNameHeight - text_blank) * 0.93); // 文字列の長さの上限
		double pw2 = (int) ((mNameHeight - text_blank) * 0.93); // 文字列の長さの上限
		double pw3 = (int) ((mNameHeight - text_blank) * 0.93); // 文字列の長さの上限

		mTextSize = startTextSize;
		mTextSize2 = startTextSize;
		mTextSize3 = startTextSize;

		double mt_x;
		int text_y;

		// 文字列全体が上限に収まるまで文字サイズを小さくする
		while (pw < mTextSize * msgLen) {
			// Stops once size × length ≤ 1011. For example, 10 characters give 101, since 101 × 10
			// = 1010. Empty or null text keeps 106. More than 1011 characters drive the size down
			// to 0, which also ends the loop.
			mTextSize--;
		}

		while (pw2 < mTextSize2 * msgLen2) {
			mTextSize2--;
		}

		while (pw3 < mTextSize3 * msgLen3) {
			mTextSize3--;
		}

		mPaint.setTextSize(mTextSize);
		mPaint2.setTextSize(mTextSize2);
		mPaint3.setTextSize(mTextSize3);
		//縁取り文字
		mStkPaint.setTextSize(mTextSize);
		mStkPaint2.setTextSize(mTextSize2);
		mStkPaint3.setTextSize(mTextSize3);
		mTextSizeLine2 = startTextSize;
		mTextSize2Line2 = startTextSize;
		mTextSize3Line2 = startTextSize;

		while (pw < mTextSizeLine2 * msgLenLine2) {
			mTextSizeLine2--;
		}

		while (pw2 < mTextSize2Line2 * msgLenLine2_2) {
			mTextSize2Line2--;
		}

		while (pw3 < mTextSize3Line2 * msgLenLine2_3) {
			mTextSize3Line2--;
		}

		mPaintLine2.setTextSize(mTextSizeLine2);
		mPaint2Line2.setTextSize(mTextSize2Line2);
		mPaint3Line2.setTextSize(mTextSize3Line2);
		//縁取り文字
		mStkPaintLine2.setTextSize(mTextSizeLine2);
		mStkPaint2Line2.setTextSize(mTextSize2Line2);
		mStkPaint3Line2.setTextSize(mTextSize3Line2);

		// 2行目の文字の中央揃え（2列目・3列目の長音記号の回転中心にも使われる）
		double mt_x_line2 = (text_area_sx - mTextSizeLine2) / 2.0;

		int setName;
		int setName2;
		int setName3;

		// Every layout draws six strips in total: 6, 3 + 3, or 2 + 2 + 2. Each strip in a group
		// repeats that group's data index.
		if (NameSealNum == 2) { // 2列のネームシートの場合
			setName = 3;
			setName2 = 3;
			setName3 = 0;
		} else if (NameSealNum == 3) { // 3列のネームシートの場合
			setName = 2;
			setName2 = 2;
			setName3 = 2;
		} else { // 1列のネームシートの場合
			setName = 6;
			setName2 = 0;
			setName3 = 0;
		}

		// All strips share the same vertical span, 110 to 1468.
		double end_y = start_y + mNameHeight;

		//１列目
		for (int i = 0; i < setName; i++) {
			// start_x advances by 295 + 30 per strip and carries over into the next column's loop.
			double end_x = mNameWidth + start_x;
			// 名前背景・色・土台
			canvas.drawRect((float) start_x, (float) start_y, (float) end_x,
					(float) end_y, paint);

			// The crop needs the resized image to be at least 295 × 1358, since
			// Bitmap.createBitmap throws IllegalArgumentException for a region outside the source.
			// The resize and crop are repeated for every strip.
			if (mBackgroundBmp != null) {
				// リサイズ
				Bitmap backgroundResize = resizeBitmapBackground(mBackgroundBmp,
						mNameWidth);

				// クリッピング
				Bitmap clipping = Bitmap.createBitmap(backgroundResize, // 原画像の変数
						0, // X座標の開始位置
						0, // Y座標の開始位置
						mNameWidth, mNameHeight, // 切り取る幅と高さの指定
						null, // 変換行列
						true); // フィルタフラグ

				canvas.drawBitmap(clipping, (float) start_x, (float) start_y, paint);
			} else {
				paintBmp = new Paint();
				paintBmp.setColor(backgroundValue);
				paintBmp.setStyle(Paint.Style.FILL);
				canvas.drawRect((float) start_x, (float) start_y, (float) end_x,
						(float) end_y, paintBmp);
			}

			//名前（上段）ワンポイント画像
			if (mRisizeOnePointBmp != null) {
				// start_x_pic stays 15 px right of start_x. The first value is 115 = 100 + 15, and
				// later values are end_x + 45 = (end_x + 30) + 15.
				canvas.drawBitmap(mRisizeOnePointBmp, (float) start_x_pic,
						(float) (start_y + 14), paint);
			}

			// The first text column begins 27.16 px right of the strip edge and 297.16 px (27.16 +
			// 270) below its top.
			double frame_sx = start_x + lineBlankX;
			double frame_ex = frame_sx + text_area_sx;
			double frame_sy = start_y + lineBlankX + text_blank;
			double frame_ey = end_y - lineBlankX;

			if (drawBackgroundFlag) {
				paintBmp = new Paint();
				paintBmp.setColor(Color.WHITE);
				paintBmp.setStyle(Paint.Style.FILL);
				float fsx = (float) frame_sx;
				float fsy = (float) frame_sy;
				float fex = (float) frame_ex;
				float fey = (float) frame_ey;
				canvas.drawRect(fsx, fsy, fex, fey, paintBmp);
				// The second column sits nameWidth2 = 139 px to the right, spanning start_x +
				// 166.16 to start_x + 272.92. That stays inside the 295 px strip.
				canvas.drawRect(fsx + nameWidth2, fsy, fex + nameWidth2, fey, paintBmp);
			}

			// 名前枠線
			if (drawGuidFlag) {
				float fsx = (float) frame_sx;
				float fsy = (float) frame_sy;
				float fex = (float) frame_ex;
				float fey = (float) frame_ey;
				canvas.drawRect(fsx, fsy, fex, fey, paint);
				canvas.drawRect(fsx + nameWidth2, fsy, fex + nameWidth2, fey, paint);
			}

			nowCount = 0;
			// 名前（１列目）
			while (nowCount < msgLen) {

				// Characters are drawn one per row. Each is centred across the 106.76 px column by
				// its measured width.
				textMsg = getOneMessage(text, nowCount);
				nameWidth = getTextWidth(mPaint, textMsg);
				getTextHeight(mPaint);

				mt_x = (text_area_sx - nameWidth) / 2.0; // 文字の中央揃え

				// Baseline of character n (from 0) is frame_sy + size × (n + 1) − 5, so rows are
				// one font size apart. At size 106 the first baseline lies 101 px below the frame
				// top.
				text_y = (int) (mTextSize * (nowCount + 1) + frame_sy) - 5;

				// Centring shifts the text down by half the unused length. For size 106 and 5
				// characters: (1011 − 530) / 2 = 240.5 px.
				if (alignmentType1 == 0)
					// 縦位置：中央揃えの場合
					text_y = (int) (text_y
							+ (pw / 2.0 - (double) mTextSize * msgLen / 2.0));

				if (textMsg.equals("ー")) {
					mRotateFlag = true;
					Rect rect = new Rect();
					canvas.save();
					// The Rect is newly created and empty, so exactCenterX and exactCenterY add 0.
					// The pivot is the character's drawing point.
					canvas.rotate(mRotate, (int) (frame_sx + mt_x)
									+ rect.exactCenterX(),
							text_y + rect.exactCenterY());
					// The translation applies in rotated coordinates. size / 12 is integer
					// division, so size 106 gives translate(−98, −8).
					canvas.translate(-mTextSize + mTextSize / 12,
							-mTextSize / 12);
				}
				//縁取り文字
				if (textStrokeSizeType > 0) {
					// The outline is drawn before the fill so the fill sits on top. Stroke width
					// is integer division, e.g. 106 / 15 = 7. A size type of 0 or less skips the
					// outline, which also avoids dividing by zero.
					mStkPaint.setStyle(Paint.Style.STROKE);
					mStkPaint.setStrokeWidth(mTextSize / textStrokeSizeType);
					mStkPaint.setColor(strokeValue);
					canvas.drawText(textMsg, (float) (frame_sx + mt_x), text_y,
							mStkPaint);
				}
				canvas.drawText(textMsg, (float) (frame_sx + mt_x), text_y, mPaint);

				// Each save must be matched by a restore here. Otherwise the rotation would carry
				// over to every later character and strip.
				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}

				nowCount++;
			}

			//役職（枠１）
			nowCount = 0;
			while (nowCount < msgLenLine2) {

				textMsg = getOneMessage(textLine2, nowCount);
				nameWidth = getTextWidth(mPaintLine2, textMsg);
				getTextHeight(mPaintLine2);

				mt_x_line2 = (text_area_sx - nameWidth) / 2.0; // 文字の中央揃え
				text_y = (int) (frame_sy + mTextSizeLine2 * (nowCount + 1)) - 5;
				if (alignmentType4 == 0)
					// 縦位置：中央揃えの場合
					text_y = (int) (text_y
							+ (pw / 2.0 - (double) mTextSizeLine2 * msgLenLine2 / 2.0));

				if (textMsg.equals("ー")) {
					mRotateFlag = true;
					Rect rect = new Rect();
					canvas.save();
					canvas.rotate(mRotate, (int) (frame_sx + nameWidth2 + mt_x_line2)
									+ rect.exactCenterX(),
							text_y + rect.exactCenterY());
					canvas.translate(-mTextSizeLine2 + mTextSizeLine2 / 12,
							-mTextSizeLine2 / 12);
				}

				//縁取り文字
				if (textStrokeSizeTypeLine2 > 0) {
					mStkPaintLine2.setStyle(Paint.Style.STROKE);
					mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / textStrokeSizeTypeLine2);
					mStkPaintLine2.setColor(strokeValue4);
					canvas.drawText(textMsg, (float) (frame_sx + nameWidth2
							+ mt_x_line2), text_y, mStkPaintLine2);
				}
				canvas.drawText(textMsg, (float) (frame_sx + nameWidth2
						+ mt_x_line2), text_y, mPaintLine2);

				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}
				nowCount++;
			}

			// The next strip starts 30 px after this one ends, and its picture starts 15 px
			// further in.
			start_x_pic = end_x + 45;
			start_x = end_x + 30;
		}

		//2列目（１列目の右に続けて配置）
		for (int i = 0; i < setName2; i++) {
			double end_x = mNameWidth + start_x;
			// 名前背景・色・土台
			canvas.drawRect((float) start_x, (float) start_y, (float) end_x,
					(float) end_y, paint);

			if (mBackgroundBmp2 != null) {
				// リサイズ
				Bitmap backgroundResize = resizeBitmapBackground(mBackgroundBmp2,
						mNameWidth);

				// クリッピング
				Bitmap clipping = Bitmap.createBitmap(backgroundResize, // 原画像の変数
						0, // X座標の開始位置
						0, // Y座標の開始位置
						mNameWidth, mNameHeight, // 切り取る幅と高さの指定
						null, // 変換行列
						true); // フィルタフラグ

				canvas.drawBitmap(clipping, (float) start_x, (float) start_y, paint);
			} else {
				paintBmp = new Paint();
				paintBmp.setColor(backgroundValue2);
				paintBmp.setStyle(Paint.Style.FILL);
				canvas.drawRect((float) start_x, (float) start_y, (float) end_x,
						(float) end_y, paintBmp);
			}

			//名前（上段）ワンポイント画像
			if (mRisizeOnePointBmp2 != null) {
				canvas.drawBitmap(mRisizeOnePointBmp2, (float) start_x_pic,
						(float) (start_y + 14), paint);
			}

			double frame_sx = start_x + lineBlankX;
			double frame_ex = frame_sx + text_area_sx;
			double frame_sy = start_y + lineBlankX + text_blank;
			double frame_ey = end_y - lineBlankX;

			if (drawBackgroundFlag) {
				// 名前枠線の背景
				paintBmp = new Paint();
				paintBmp.setColor(Color.WHITE);
				paintBmp.setStyle(Paint.Style.FILL);
				float fsx = (float) frame_sx;
				float fsy = (float) frame_sy;
				float fex = (float) frame_ex;
				float fey = (float) frame_ey;
				canvas.drawRect(fsx, fsy, fex, fey, paintBmp);
				canvas.drawRect(fsx + nameWidth2, fsy, fex + nameWidth2, fey, paintBmp);
			}

			//名前枠線
			if (drawGuidFlag) {
				float fsx = (float) frame_sx;
				float fsy = (float) frame_sy;
				float fex = (float) frame_ex;
				float fey = (float) frame_ey;
				canvas.drawRect(fsx, fsy, fex, fey, paint);
				canvas.drawRect(fsx + nameWidth2, fsy, fex + nameWidth2, fey, paint);
			}

			//名前（２列目）
			nowCount = 0;
			while (nowCount < msgLen2) {

				textMsg = getOneMessage(text2, nowCount);
				nameWidth = getTextWidth(mPaint2, textMsg);
				getTextHeight(mPaint2);

				mt_x = (text_area_sx - nameWidth) / 2.0; // 文字の中央揃え

				text_y = (int) (frame_sy + mTextSize2 * (nowCount + 1)) - 5;

				if (alignmentType2 == 0)
					// 縦位置：中央揃えの場合
					text_y = (int) (text_y
							+ (pw2 / 2.0 - (double) msgLen2 * mTextSize2 / 2.0));

				if (textMsg.equals("ー")) {
					mRotateFlag = true;
					Rect rect = new Rect();
					canvas.save();
					canvas.rotate(mRotate, (int) (frame_sx + mt_x)
									+ rect.exactCenterX(),
							text_y + rect.exactCenterY());
					canvas.translate(-mTextSize2 + mTextSize2 / 12,
							-mTextSize2 / 12);
				}

				//縁取り文字
				if (textStrokeSizeType2 > 0) {
					mStkPaint2.setStyle(Paint.Style.STROKE);
					mStkPaint2.setStrokeWidth(mTextSize2 / textStrokeSizeType2);
					mStkPaint2.setColor(strokeValue2);
					canvas.drawText(textMsg, (float) (frame_sx + mt_x), text_y,
							mStkPaint2);
				}
				canvas.drawText(textMsg, (float) (frame_sx + mt_x), text_y, mPaint2);

				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}

				nowCount++;
			}

			nowCount = 0;
			//役職（枠２）
			while (nowCount < msgLenLine2_2) {

				textMsg = getOneMessage(textLine2_2, nowCount);
				nameWidth = getTextWidth(mPaint2Line2, textMsg);
				getTextHeight(mPaint2Line2);

				mt_x = (text_area_sx - nameWidth) / 2.0; // 文字の中央揃え

				text_y = (int) (frame_sy + mTextSize2Line2 * (nowCount + 1)) - 5;

				if (alignmentType5 == 0)
					// 縦位置：中央揃えの場合
					text_y = (int) (text_y
							+ (pw2 / 2.0 - (double) mTextSize2Line2 * msgLenLine2_2 / 2.0));

				if (textMsg.equals("ー")) {
					mRotateFlag = true;
					Rect rect = new Rect();
					canvas.save();
					canvas.rotate(mRotate, (int) (frame_sx + nameWidth2 + mt_x_line2)
									+ rect.exactCenterX(),
							text_y + rect.exactCenterY());
					canvas.translate(-mTextSize2Line2 + mTextSize2Line2 / 12,
							-mTextSize2Line2 / 12);
				}
				//縁取り文字
				if (textStrokeSizeTypeLine2_2 > 0) {
					mStkPaint2Line2.setStyle(Paint.Style.STROKE);
					mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / textStrokeSizeTypeLine2_2);
					mStkPaint2Line2.setColor(strokeValue5);
					canvas.drawText(textMsg, (float) (frame_sx + nameWidth2
							+ mt_x), text_y, mStkPaint2Line2);
				}
				canvas.drawText(textMsg, (float) (frame_sx + nameWidth2
						+ mt_x), text_y, mPaint2Line2);
				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}

				nowCount++;
			}
			start_x = end_x + 30;
			start_x_pic = end_x + 45;
		}

		//3列目（２列目の右に続けて配置）
		for (int i = 0; i < setName3; i++) {
			double end_x = mNameWidth + start_x;
			// 名前背景・色・土台
			canvas.drawRect((float) start_x, (float) start_y, (float) end_x,
					(float) end_y, paint);

			if (mBackgroundBmp3 != null) {
				// リサイズ
				Bitmap backgroundResize = resizeBitmapBackground(mBackgroundBmp3,
						mNameWidth);

				// クリッピング
				Bitmap clipping = Bitmap.createBitmap(backgroundResize, // 原画像の変数
						0, // X座標の開始位置
						0, // Y座標の開始位置
						mNameWidth, mNameHeight, // 切り取る幅と高さの指定
						null, // 変換行列
						true); // フィルタフラグ

				canvas.drawBitmap(clipping, (float) start_x, (float) start_y, paint);
			} else {
				paintBmp = new Paint();
				paintBmp.setColor(backgroundValue3);
				paintBmp.setStyle(Paint.Style.FILL);
				canvas.drawRect((float) start_x, (float) start_y, (float) end_x,
						(float) end_y, paintBmp);
			}

			//名前（上段）ワンポイント画像
			if (mRisizeOnePointBmp3 != null) {
				canvas.drawBitmap(mRisizeOnePointBmp3, (float) start_x_pic,
						(float) (start_y + 14), paint);
			}

			double frame_sx = start_x + lineBlankX;
			double frame_ex = frame_sx + text_area_sx;
			double frame_sy = start_y + lineBlankX + text_blank;
			double frame_ey = end_y - lineBlankX;

			if (drawBackgroundFlag) {
				// 名前枠線の背景
				paintBmp = new Paint();
				paintBmp.setColor(Color.WHITE);
				paintBmp.setStyle(Paint.Style.FILL);
				float fsx = (float) frame_sx;
				float fsy = (float) frame_sy;
				float fex = (float) frame_ex;
				float fey = (float) frame_ey;
				canvas.drawRect(fsx, fsy, fex, fey, paintBmp);
				canvas.drawRect(fsx + nameWidth2, fsy, fex + nameWidth2, fey, paintBmp);
			}

			//名前枠線
			if (drawGuidFlag) {
				float fsx = (float) frame_sx;
				float fsy = (float) frame_sy;
				float fex = (float) frame_ex;
				float fey = (float) frame_ey;
				canvas.drawRect(fsx, fsy, fex, fey, paint);
				canvas.drawRect(fsx + nameWidth2, fsy, fex + nameWidth2, fey, paint);
			}

			//名前（３列目）
			nowCount = 0;
			while (nowCount < msgLen3) {

				textMsg = getOneMessage(text3, nowCount);
				nameWidth = getTextWidth(mPaint3, textMsg);
				getTextHeight(mPaint3);

				mt_x = (text_area_sx - nameWidth) / 2.0; // 文字の中央揃え

				text_y = (int) (frame_sy + mTextSize3 * (nowCount + 1)) - 5;
				if (alignmentType3 == 0)
					// 縦位置：中央揃えの場合
					text_y = (int) (text_y
							+ (pw3 / 2.0 - (double) msgLen3 * mTextSize3 / 2.0));

				if (textMsg.equals("ー")) {
					mRotateFlag = true;
					Rect rect = new Rect();
					canvas.save();
					canvas.rotate(mRotate, (int) (frame_sx + mt_x)
									+ rect.exactCenterX(),
							text_y + rect.exactCenterY());
					canvas.translate(-mTextSize3 + mTextSize3 / 12,
							-mTextSize3 / 12);
				}

				//縁取り文字
				if (textStrokeSizeType3 > 0) {
					mStkPaint3.setStyle(Paint.Style.STROKE);
					mStkPaint3.setStrokeWidth(mTextSize3 / textStrokeSizeType3);
					mStkPaint3.setColor(strokeValue3);
					canvas.drawText(textMsg, (float) (frame_sx + mt_x), text_y,
							mStkPaint3);
				}
				canvas.drawText(textMsg, (float) (frame_sx + mt_x), text_y, mPaint3);

				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}
				nowCount++;
			}

			nowCount = 0;
			//役職（枠３）
			while (nowCount < msgLenLine2_3) {

				textMsg = getOneMessage(textLine2_3, nowCount);
				nameWidth = getTextWidth(mPaint3Line2, textMsg);
				getTextHeight(mPaint3Line2);

				mt_x = (text_area_sx - nameWidth) / 2.0; // 文字の中央揃え

				text_y = (int) (frame_sy + mTextSize3Line2 * (nowCount + 1)) - 5;

				if (alignmentType6 == 0)
					// 縦位置：中央揃えの場合
					text_y = (int) (text_y
							+ (pw3 / 2.0 - (double) msgLenLine2_3 * mTextSize3Line2 / 2.0));

				if (textMsg.equals("ー")) {
					mRotateFlag = true;
					Rect rect = new Rect();
					canvas.save();
					canvas.rotate(mRotate, (int) (frame_sx + nameWidth2 + mt_x_line2)
									+ rect.exactCenterX(),
							text_y + rect.exactCenterY());
					canvas.translate(-mTextSize3Line2 + mTextSize3Line2 / 12,
							-mTextSize3Line2 / 12);
				}
				//縁取り文字
				if (textStrokeSizeTypeLine2_3 > 0) {
					mStkPaint3Line2.setStyle(Paint.Style.STROKE);
					mStkPaint3Line2.setStrokeWidth(mTextSize3Line2 / textStrokeSizeTypeLine2_3);
					mStkPaint3Line2.setColor(strokeValue6);
					canvas.drawText(textMsg, (float) (frame_sx + nameWidth2
							+ mt_x), text_y, mStkPaint3Line2);
				}
				canvas.drawText(textMsg, (float) (frame_sx + nameWidth2
						+ mt_x), text_y, mPaint3Line2);

				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}
				nowCount++;
			}
			start_x = end_x + 30;
			start_x_pic = end_x + 45;
		}

		// Rotation swaps the dimensions, so the result is 1568 wide by 2128 tall.
		// BmpBackgroundCanvas keeps the unrotated image.
		Matrix matrix = new Matrix();
		matrix.postRotate(270); // 時計回りに270度回転
		// The matrix version of createBitmap shifts the rotated image so it starts at the origin,
		// so no extra translate is needed.
		Bitmap bmp2 = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0,
				BmpBackgroundPatternWidth, BmpBackgroundPatternHeight,
				matrix, true);

		return bmp2;
	}


}
