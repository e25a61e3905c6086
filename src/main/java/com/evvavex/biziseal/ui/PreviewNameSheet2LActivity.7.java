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
 * プレビュー
 */
public class PreviewNameSheet2LActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

	//■■フォント種類と大きさ■■
	private Paint mPaint;
	private Paint mStkPaint;
	private Paint mAlphabetPaint;
	private Paint mPaint2;
	private Paint mStkPaint2;
	private Paint mAlphabetPaint2;

	private int mNameHeight;//一枚分の印面サイズ
	private int mNameWidth;

	private	int mTextSize = 95;
	private	int mTextSize2 = 95;
	private boolean mInputResultAdjustFlag1 ;
	private boolean mInputResultAdjustFlag2 ;
	int   input_text_length = 0;
	int   input_text_length2 = 0;
	int   mInputTextSize = 0;//入力文字の平均
	int   mInputTextSize2 = 0;//入力文字の平均

	private	int mAlphabetTextSize = 95;
	private	int mAlphabetTextSize2 = 95;

	//背景
	private Bitmap mBackgroundBmp;
	private Bitmap mBackgroundBmp2;

	//■■ここまで■■

	private MyApplication mMyApp;

	private Bitmap BmpBackgroundCanvas;
	private int BmpBackgroundPatternWidth;
	private int BmpBackgroundPatternHeight;

	private int NameSealNum;

	private Bitmap create_preview_size_24(boolean draw_black, boolean draw_white) {
		mNameWidth = 1358;//印面サイズ
		mNameHeight = 461;

		String stamp_text = "";
		String stamp_text2 = "";
		int stamp_color = 0;
		int stamp_color2 = 0;
		int stamp_color_back = 0;
		int stamp_color_back2 = 0;
		int text_count = 0;
		int text_count2 = 0;
		int align = 0;
		int align2 = 0;
		int stroke_width = 15;
		int stroke_width2 = 15;
		int stroke_color = Color.WHITE;
		int stroke_color2 = Color.WHITE;

		//印影の種類
		if (NameSealNum == 2) {
			stamp_text = mMyApp.getNameText(0);
			stamp_text2 = mMyApp.getNameText(1);
			stamp_color_back = mMyApp.getNameBackgroundColor(0);
			stamp_color_back2 = mMyApp.getNameBackgroundColor(1);
			stamp_color = mMyApp.getNameTextColor(0);
			stamp_color2 = mMyApp.getNameTextColor(1);

			if (stamp_text != null) {
				text_count = stamp_text.length();
			}
			if (stamp_text2 != null) {
				text_count2 = stamp_text2.length();
			}

			align = mMyApp.getNameAlignmentSetting(0);
			align2 = mMyApp.getNameAlignmentSetting(1);
			stroke_width = mMyApp.getNameStrokeSize(0);
			stroke_width2 = mMyApp.getNameStrokeSize(1);
			stroke_color = mMyApp.getNameStrokeColor(0);
			stroke_color2 = mMyApp.getNameStrokeColor(1);

		} else {
			stamp_text = mMyApp.getNameText(0);
			stamp_color_back = mMyApp.getNameBackgroundColor(0);
			stamp_color = mMyApp.getNameTextColor(0);
			if (stamp_text != null) {
				text_count = stamp_text.length();
			}

			align = mMyApp.getNameAlignmentSetting(0);
			stroke_width = mMyApp.getNameStrokeSize(0);
			stroke_color = mMyApp.getNameStrokeColor(0);
		}

		BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(BmpBackgroundCanvas);
		canvas.drawColor(Color.WHITE);

		Typeface typface = mMyApp.getNameTypeface(0);
		Typeface typface2 = mMyApp.getNameTypeface(1);

		// A null typeface leaves the paint with whatever typeface it already had.
		if( typface != null ){
			mPaint.setTypeface(typface);
		}
		if( typface2 != null ){
			mPaint2.setTypeface(typface2);
		}
		if( typface != null ){
			mStkPaint.setTypeface(typface);
		}
		if( typface2 != null ){
			mStkPaint2.setTypeface(typface2);
		}
		if( typface != null ){
			mAlphabetPaint.setTypeface(typface);
		}
		if( typface2 != null ){
			mAlphabetPaint2.setTypeface(typface2);
		}

		mPaint.setColor(stamp_color); // 塗りつぶす色
		mPaint2.setColor(stamp_color2); // 塗りつぶす色
		mAlphabetPaint.setColor(stamp_color); // 塗りつぶす色
		mAlphabetPaint2.setColor(stamp_color2); // 塗りつぶす色

		Paint paint2 = new Paint();
		paint2.setStrokeWidth(2);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setColor(Color.BLACK);

		Paint paint3 = new Paint();
		paint3.setStrokeWidth(2);
		paint3.setStyle(Paint.Style.STROKE);
		paint3.setColor(Color.RED);

		int display_x = mNameWidth;
		int display_y = mNameHeight;
		// The margin is 2% of the frame width: 1358 * 0.02 = 27.16.
		double margin = display_x * 0.02;//印面の余白

		//文字サイズは印面の高さから余白分を引いた値
		double base_text_size = display_y - (margin * 3.5);
		mTextSize = (int) base_text_size;
		mTextSize2 = mTextSize;

		// Here 461 - 27.16*8 = 243.72, so half-width glyphs start at size 243.
		mAlphabetTextSize = (int)(display_y - (margin * 8));
		mAlphabetTextSize2 = mAlphabetTextSize;

		// The text may span the frame minus both margins: int(1358 - 54.32) = 1303.
		int min_x = (int) (display_x - (margin * 2));
		int min_x2 = (int) (display_x - (margin * 2));

		//文字サイズの指定
		mPaint.setTextSize(mTextSize);
		mPaint2.setTextSize(mTextSize2);
		mAlphabetPaint.setTextSize(mAlphabetTextSize);
		mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

		int wFont = 0;

		String text_one = "";
		for (int i = 0; i < text_count; i++) {
			text_one = getOneMessage(stamp_text, i);// 1文字抽出
			wFont = getTextWidth(mPaint, text_one);// 文字幅
			getTextHeight(mPaint);// 文字高さ
			if( isHalfAlphanumeric(text_one) == true ){//半角英数字の場合
				wFont = getTextWidth(mAlphabetPaint, text_one);// 文字幅
				getTextHeight(mAlphabetPaint);// 文字高さ
			}
			input_text_length += wFont;
		}

		//text長さの平均値
		if( text_count > 0 ){
			mInputTextSize = input_text_length/text_count;//入力文字の平均
			// The ratio of average glyph width to text size stays fixed while shrinking, so the
			// loop estimates the total length as the scaled average times the count instead of
			// measuring again. With five glyphs averaging 330 at size 365 (total 1650 > 1303), the
			// ratio is about 0.904, and the loop stops at size 288, where int(288*0.904)=260 and
			// 260*5=1300.
			double input_text_ratio = (double) mInputTextSize / (double) mTextSize;

			//印面の幅に収まるまで文字サイズを縮小する
			while(min_x < input_text_length ){
				mTextSize -= 1;
				// The flag is only ever set here, never cleared.
				mInputResultAdjustFlag1 = true;
				// The alphabet size drops by the same step, not the same proportion. From 243 the
				// example above ends at 166.
				mAlphabetTextSize -= 1;
				mInputTextSize = (int) (mTextSize * input_text_ratio);

				input_text_length = mInputTextSize * text_count;
			}
		}

		for (int i = 0; i < text_count2; i++) {
			text_one = getOneMessage(stamp_text2, i);// 1文字抽出
			wFont = getTextWidth(mPaint2, text_one);// 文字幅
			getTextHeight(mPaint2);// 文字高さ
			if( isHalfAlphanumeric(text_one) == true ){//半角英数字の場合
				wFont = getTextWidth(mAlphabetPaint2, text_one);// 文字幅
				getTextHeight(mAlphabetPaint2);// 文字高さ
			}
			input_text_length2 += wFont;
		}

		//text長さの平均値
		if( text_count2 > 0 ){
			mInputTextSize2 = input_text_length2/text_count2;//入力文字の平均
			double input_text_ratio2 = (double) mInputTextSize2 / (double) mTextSize2;

			//印面の幅に収まるまで文字サイズを縮小する
			while(min_x2 < input_text_length2 ){
				mTextSize2 -= 1;
				mInputResultAdjustFlag2 = true;
				mAlphabetTextSize2 -= 1;
				mInputTextSize2 = (int) (mTextSize2 * input_text_ratio2);
				input_text_length2 = mInputTextSize2 * text_count2;
			}
		}

		mPaint.setTextSize(mTextSize);
		mPaint2.setTextSize(mTextSize2);
		mStkPaint.setTextSize(mTextSize);
		mStkPaint2.setTextSize(mTextSize2);
		mAlphabetPaint.setTextSize(mAlphabetTextSize);
		mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
		// The vertical offset is twice the amount the size shrank. With base 365.94 and size 288,
		// the glyph baseline drops by about 155.9.
		double ake = (base_text_size - mTextSize) * 2;
		double ake2 = (base_text_size - mTextSize2) * 2;
		// Half-width glyphs use a separate baseline. With base 365.94 and alphabet size 243 this
		// gives 61.47 - 120 = -58.53, lifting them above the full-width baseline.
		double ake3 = (base_text_size - mAlphabetTextSize) / 2 - 120;//アルファベット用の縦位置調整
		double ake4 = (base_text_size - mAlphabetTextSize2) / 2 - 120;//アルファベット用の縦位置調整

		int x1 = 126;//コマの開始位置
		int x2 = mNameWidth + 126;//コマの終了位置
		int x_buf=0;
		int x_buf2=0;

		//中央揃えの場合は印面の中心位置
		if (align == 0) {
			// The inner width halved is int(1303.68/2) = 651. With any other alignment this stays
			// 0, so the text starts at the left inner margin.
			x_buf = (int)((mNameWidth - (mNameWidth * 0.02*2)) / 2);
		}
		if (align2 == 0) {
			x_buf2 = (int)((mNameWidth - (mNameWidth * 0.02*2)) / 2);
		}

		//一枚のコマの位置（パターン内の枠）
		int y1 = 90;//最初のコマの上端
		int y2 = y1 + mNameHeight;

		int SealNo = 4;
		int SealNo2 = 0;

		// Two names give two frames each; anything else gives four frames of the first name.
		if( NameSealNum == 2 ) {
			//2種類印を作成
			SealNo = 2;
			SealNo2 = 2;
		}else{
			SealNo = 4;
			SealNo2 = 0;
		}

		//1種類目の印面
		for (int i = 0; i < SealNo; i++) {
			//塗りつぶし
			//背景画像がある場合は背景画像、ない場合は単色にする。
			if (mBackgroundBmp != null) { //背景印案あり

				//背景画像を印面の高さにリサイズして切り出す。
				Bitmap mStampImageResizeBmp = resizeBitmapBackground(mBackgroundBmp, (y2 - y1));

				// The crop takes 1358x461 from the origin, so the resized background must be at
				// least 1358 wide, or createBitmap throws IllegalArgumentException.
				Bitmap mStampImageBmp = Bitmap.createBitmap(mStampImageResizeBmp, 0, 0
						, mNameWidth, mNameHeight, null, true);
				canvas.drawBitmap(mStampImageBmp, x1, y1, paint2);

			}else{
				Paint paint4 = new Paint();
				paint4.setColor(stamp_color_back);
				paint4.setStyle(Paint.Style.FILL);
				canvas.drawRect(x1, y1, x2, y2, paint4);//コマ全体
			}
			// The outline is drawn after the fill so the fill cannot hide it.
			canvas.drawRect(x1,y1 ,x2,y2,paint2);//コマの枠のみ

			//印面の内フレーム
			double offset_x = x1 + margin;
			double offset_x2 = x2 - margin;
			double offset_y = y1 + margin;
			double offset_y2 = y2 - margin;

			if( draw_white == true  ){
				Paint paint5 = new Paint();
				paint5.setColor(Color.WHITE);
				paint5.setStyle(Paint.Style.FILL);
				canvas.drawRect((float) offset_x, (float) offset_y, (float) offset_x2, (float) offset_y2, paint5);//白で印面を塗りつぶす
			}
			if( draw_black == true  ){
				canvas.drawRect((float) offset_x, (float) offset_y, (float) offset_x2, (float) offset_y2, paint2);//印面内の黒枠
			}

			int wCountsum = 0;
			int wAlpahbetSum = 0;//文字の横位置
			for (int k = 0; k < text_count; k++) {
				text_one = getOneMessage(stamp_text, k);// 1文字抽出
				int wCount = getTextWidth(mPaint, text_one);// 文字幅
				getTextHeight(mPaint);// 文字高さ
				if( isHalfAlphanumeric(text_one) == true ){//半角英数字の場合
					wCount = getTextWidth(mAlphabetPaint, text_one);// 文字幅
				}

				//centerの場合
				if( align == 0 ){
					int wAllCount = mTextSize * text_count / 2;
					wCountsum += wCount;
					// Centered x is the inner-area center, plus the widths before this glyph,
					// minus half the estimated total. It reads input_text_length from the shrink
					// step, so that field must keep its value until drawing ends.
					wAlpahbetSum = x_buf + wCountsum - wCount - (input_text_length / 2);
				}

				//アウトライン部分を追加  ストロークアート
				if (stroke_width > 0) {
					mStkPaint.setStyle(Paint.Style.STROKE);
					// The outline thickness is the text size divided by the setting, so a larger
					// setting gives a thinner line; at 365 and 15 it is 24. A setting of 0 skips
					// the outline and the division.
					mStkPaint.setStrokeWidth(mTextSize / stroke_width);
					mStkPaint.setColor(stroke_color);

					if( isHalfAlphanumeric(text_one) == true ){//半角英数字の場合
						mStkPaint.setTextSize(mAlphabetTextSize);
						mStkPaint.setStrokeWidth(mAlphabetTextSize / stroke_width);
						// The outline is drawn before the fill, so the fill covers its inner half.
						canvas.drawText(text_one, (float) (x1 + margin + wAlpahbetSum), (float) (y1 + ake3 + mTextSize), mStkPaint);
					}else{
						mStkPaint.setTextSize(mTextSize);
						mStkPaint.setStrokeWidth(mTextSize / stroke_width);
						canvas.drawText(text_one, (float) (x1 + margin + wAlpahbetSum), (float) (y1 + ake + mTextSize), mStkPaint);
					}
				}

				//文字追加
				if( isHalfAlphanumeric(text_one) == true ){//半角英数字の場合
					canvas.drawText(text_one, (float) (x1 + margin + wAlpahbetSum), (float) (y1 + ake3 + mTextSize), mAlphabetPaint);
				}else{
					canvas.drawText(text_one, (float) (x1 + margin + wAlpahbetSum), (float) (y1 + ake + mTextSize), mPaint);
				}
				// In center mode this is recomputed on the next pass. Otherwise it is the running
				// pen position.
				wAlpahbetSum += wCount;
			}

			y1 = y2 + 30;//印影区切りのセパレーター分
			y2 = y1 + mNameHeight;//印影下端座標
		}

		//2種類目の印面
		for (int i = 0; i < SealNo2; i++) {
			//塗りつぶし2
			//背景画像がある場合は背景画像、ない場合は単色にする。
			if( mBackgroundBmp2 != null ){ //背景印案あり

				//背景画像を印面の高さにリサイズして切り出す。
				Bitmap mStampImageResizeBmp2 = resizeBitmapBackground(mBackgroundBmp2, (y2-y1));

				Bitmap mStampImageBmp2 = Bitmap.createBitmap(mStampImageResizeBmp2, 0, 0
						, mNameWidth, mNameHeight, null, true);
				canvas.drawBitmap(mStampImageBmp2, x1, y1, paint2);

			}else{
				Paint paint4 = new Paint();
				paint4.setColor(stamp_color_back2);
				paint4.setStyle(Paint.Style.FILL);
				canvas.drawRect(x1, y1, x2, y2, paint4);//コマ全体
			}
			canvas.drawRect(x1,y1 ,x2,y2,paint2);//コマの枠のみ

			//印面の内フレーム
			double offset_x = x1 + margin;
			double offset_x2 = x2 - margin;
			double offset_y = y1 + margin;
			double offset_y2 = y2 - margin;

			if( draw_white == true  ){
				Paint paint5 = new Paint();
				paint5.setColor(Color.WHITE);
				paint5.setStyle(Paint.Style.FILL);
				canvas.drawRect((float) offset_x, (float) offset_y, (float) offset_x2, (float) offset_y2, paint5);//白で印面を塗りつぶす
			}
			if( draw_black == true  ){
				canvas.drawRect((float) offset_x, (float) offset_y, (float) offset_x2, (float) offset_y2, paint2);//印面内の黒枠
			}

			int wCountsum = 0;
			int wAlpahbetSum = 0;//文字の横位置
			for (int k = 0; k < text_count2; k++) {
				text_one = getOneMessage(stamp_text2, k);// 1文字抽出
				int wCount = getTextWidth(mPaint2, text_one);// 文字幅
				getTextHeight(mPaint2);// 文字高さ
				if( isHalfAlphanumeric(text_one) == true ){//半角英数字の場合
					wCount = getTextWidth(mAlphabetPaint2, text_one);// 文字幅
				}

				//centerの場合
				if( align2 == 0 ){
					int wAllCount = mTextSize2 * text_count2 / 2;
					wCountsum += wCount;
					wAlpahbetSum = x_buf2 + wCountsum - wCount - (input_text_length2 / 2);
				}

				//アウトライン部分を追加  ストロークアート
				if (stroke_width2 > 0) {
					mStkPaint2.setStyle(Paint.Style.STROKE);
					mStkPaint2.setStrokeWidth(mTextSize2 / stroke_width2);
					mStkPaint2.setColor(stroke_color2);

					if( isHalfAlphanumeric(text_one) == true ){//半角英数字の場合
						mStkPaint2.setTextSize(mAlphabetTextSize2);
						mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / stroke_width2);
						canvas.drawText(text_one, (float) (wAlpahbetSum + (x1 + margin)), (float) (y1 + ake4 + mTextSize2), mStkPaint2);
					}else{
						mStkPaint2.setTextSize(mTextSize2);
						mStkPaint2.setStrokeWidth(mTextSize2 / stroke_width2);
						canvas.drawText(text_one, (float) (wAlpahbetSum + (x1 + margin)), (float) (y1 + ake2 + mTextSize2), mStkPaint2);
					}
				}

				//文字追加
				if( isHalfAlphanumeric(text_one) == true ){//半角英数字の場合
					canvas.drawText(text_one, (float) (wAlpahbetSum + (x1 + margin)), (float) (y1 + ake4 + mTextSize2), mAlphabetPaint2);
				}else{
					canvas.drawText(text_one, (float) (wAlpahbetSum + (x1 + margin)), (float) (y1 + ake2 + mTextSize2), mPaint2);
				}
				wAlpahbetSum += wCount;
			}

			y1 = y2 + 30;//印影区切りのセパレーター分
			y2 = y1 + mNameHeight;//印影下端座標
		}

		//次回の計算用にリセットする。
		input_text_length = 0;
		input_text_length2 = 0;

		Matrix matrix = new Matrix();
		// Returns a bitmap of the whole pattern, built from the canvas with an identity matrix.
		return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight,matrix, true);
	}

}
