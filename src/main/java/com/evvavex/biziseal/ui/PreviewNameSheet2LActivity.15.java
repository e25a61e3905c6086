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
 * Lays out a sheet of name seals. The Paint fields must be created before create_preview_size_32
 * runs, because it only sets their typeface, color, size and stroke.
 */
public class PreviewNameSheet2LActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {
	
	private MyApplication mMyApp;
	private Paint mPaint;	//1列目名前
	private Paint mPaint2;	//2列目名前
	private Paint mStkPaint;	//1列目縁取り
	private Paint mStkPaint2;	//2列目縁取り
	private Bitmap mBackgroundBmp;	//背景アンダーレイヤー
	private Bitmap mBackgroundBmp2;	//背景アンダーレイヤー
	private Bitmap mRisizeOnePointBmp;	//目印位置画像オーバーレイヤー
	private Bitmap mRisizeOnePointBmp2;	//目印位置画像オーバーレイヤー
	
	private Paint mPaintLine2;	//1列目2行目の名前
	private Paint mPaint2Line2;	//2列目2行目の名前
	private Paint mStkPaintLine2;	//1列目2行目の縁取り
	private Paint mStkPaint2Line2;	//2列目2行目の縁取り
	
	private int mNameWidth;
	private int mNameHeight;
	private int NameSealNum;
	
	// 名前　印影画像生成用変数
	private int mTextSize = 95;
	private int mTextSize2 = 95;
	private int mTextSizeLine2 = 95;
	private int mTextSize2Line2 = 95;
	private int BmpBackgroundPatternWidth;
	private int BmpBackgroundPatternHeight;
	private Bitmap BmpBackgroundCanvas;
	private Bitmap mOnePointBmp;	//目印位置画像
	private Bitmap mOnePointBmp2;	//目印位置画像
	private boolean mRotateFlag = false;	//長音記号の回転中フラグ
	private int mRotate = 90;	//長音記号の回転角度


	/**
	 * Draws the sheet in landscape and returns it rotated to portrait. border_on outlines the two
	 * text columns of each block in black, and whites_on fills them with white first.
	 */
	private Bitmap create_preview_size_32(boolean border_on, boolean whites_on){
		int BmpPosX;	// 画像Pが配置される開始位置
		int BmpPosY;	// 画像Pが配置される開始位置
		int BmpNameHeight;
		int BmpNameWidth;
		int oneNameLen = 0;
		int oneNameLen2 = 0;
		int oneTextColor = 0;
		int oneTextColor2 = 0;
		int oneBgColor = 0;
		int oneBgColor2 = 0;
		String oneName_text = "";
		String oneName_text2 = "";
		
		String oneName_text_line2 = "";
		String oneName_text_line2_2 = "";
		int oneTextColor_line2 = 0;
		int oneTextColor_line2_2 = 0;
		int oneNameLen_line2 = 0;
		int oneNameLen_line2_2 = 0;

		int oneTextAlignment = 0;
		int oneTextAlignment2 = 0;
		int oneTextAlignment_line2 = 0;
		int oneTextAlignment_line2_2 = 0;

		int oneTextStrokeSize = 15;
		int oneTextStrokeSize2 = 15;
		int oneTextStrokeColor = 0xFFFFFFFF;
		int oneTextStrokeColor2 = 0xFFFFFFFF;

		int oneTextStrokeSize_line2 = 15;
		int oneTextStrokeSize2_line2 = 15;
		int oneTextStrokeColor_line2 = 0xFFFFFFFF;
		int oneTextStrokeColor2_line2 = 0xFFFFFFFF;

		mNameWidth = 461;
		mNameHeight = 1358;
		
		BmpBackgroundPatternWidth = 2128;
		BmpBackgroundPatternHeight = 1568;

		// With two names, each name fills two blocks. With one name, the second name's values keep
		// their defaults and are never drawn, because count2 stays 0.
		if(NameSealNum == 2){	//名前が2つの場合
			oneName_text = mMyApp.getNameText(0);
			oneName_text2 = mMyApp.getNameText(1);
			oneBgColor = mMyApp.getNameBackgroundColor(0);
			oneBgColor2 = mMyApp.getNameBackgroundColor(1);
			oneTextColor = mMyApp.getNameTextColor(0);
			oneTextColor2 = mMyApp.getNameTextColor(1);

			if(oneName_text != null){
				oneNameLen = oneName_text.length();
			}
			if(oneName_text2 != null){
				oneNameLen2 = oneName_text2.length();
			}
			oneName_text_line2 = mMyApp.getNameTextLine2(0);
			oneName_text_line2_2 = mMyApp.getNameTextLine2(1);
			oneTextColor_line2 = mMyApp.getNameTextColorLine2(0);
			oneTextColor_line2_2 = mMyApp.getNameTextColorLine2(1);

			if(oneName_text_line2 != null){
				oneNameLen_line2 = oneName_text_line2.length();
			}
			if(oneName_text_line2_2 != null){
				oneNameLen_line2_2 = oneName_text_line2_2.length();
			}

			oneTextAlignment = mMyApp.getNameAlignmentSetting(0);
			oneTextAlignment2 = mMyApp.getNameAlignmentSetting(1);
			oneTextAlignment_line2 = mMyApp.getNameAlignmentSettingLine2(0);
			oneTextAlignment_line2_2 = mMyApp.getNameAlignmentSettingLine2(1);

			oneTextStrokeSize = mMyApp.getNameStrokeSize(0);
			oneTextStrokeSize2 = mMyApp.getNameStrokeSize(1);
			oneTextStrokeColor = mMyApp.getNameStrokeColor(0);
			oneTextStrokeColor2 = mMyApp.getNameStrokeColor(1);

			oneTextStrokeSize_line2 = mMyApp.getNameStrokeSizeLine2(0);
			oneTextStrokeSize2_line2 = mMyApp.getNameStrokeSizeLine2(1);
			oneTextStrokeColor_line2 = mMyApp.getNameStrokeColorLine2(0);
			oneTextStrokeColor2_line2 = mMyApp.getNameStrokeColorLine2(1);
		} else {	//1つのみの場合
			oneName_text = mMyApp.getNameText(0);
			oneBgColor = mMyApp.getNameBackgroundColor(0);
			oneTextColor = mMyApp.getNameTextColor(0);
			if(oneName_text != null){
				oneNameLen = oneName_text.length();
			}
			oneName_text_line2 = mMyApp.getNameTextLine2(0);
			oneTextColor_line2 = mMyApp.getNameTextColorLine2(0);
			if(oneName_text_line2 != null){
				oneNameLen_line2 = oneName_text_line2.length();
			}
			oneTextAlignment = mMyApp.getNameAlignmentSetting(0);
			oneTextAlignment_line2 = mMyApp.getNameAlignmentSettingLine2(0);

			oneTextStrokeSize = mMyApp.getNameStrokeSize(0);
			oneTextStrokeColor = mMyApp.getNameStrokeColor(0);

			oneTextStrokeSize_line2 = mMyApp.getNameStrokeSizeLine2(0);
			oneTextStrokeColor_line2 = mMyApp.getNameStrokeColorLine2(0);

		}
		BmpNameWidth = mNameWidth;
		BmpNameHeight = mNameHeight;
		
		// The first block's top-left corner. Each later block moves right by 461 + 30, so four
		// blocks start at x = 90, 581, 1072 and 1563. The last one ends at 2024, inside the
		// 2128-wide canvas.
		BmpPosX = 90;	// 1列目 画像Pが配置される開始位置
		BmpPosY = 126;	// 1列目 画像Pが配置される開始位置

		// Blocks run from y 126 to 126 + 1358 = 1484, inside the 1568 height.
		BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(BmpBackgroundCanvas);
		canvas.drawColor(Color.WHITE);
	
		if(mOnePointBmp != null){
			mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, 436);
			int dx = (436 - mRisizeOnePointBmp.getWidth()) / 2;	// 位置合わせ
			int dy = (436 - mRisizeOnePointBmp.getHeight()) / 2;	// 位置合わせ
		}
		if(mOnePointBmp2 != null){
			mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, 436);
			int dx = (436 - mRisizeOnePointBmp2.getWidth()) / 2;	// 位置合わせ
			int dy = (436 - mRisizeOnePointBmp2.getHeight()) / 2;	// 位置合わせ
		}

		Typeface font1 = mMyApp.getNameTypeface(0);
		Typeface font2 = mMyApp.getNameTypeface(1);

		if(font1 != null){
			mPaint.setTypeface(font1);
		}

		if(font2 != null){
			mPaint2.setTypeface(font2);
		}

		if(font1 != null){
			mStkPaint.setTypeface(font1);
		}

		if(font2 != null){
			mStkPaint2.setTypeface(font2);
		}

		mPaint.setColor(oneTextColor);
		mPaint2.setColor(oneTextColor2);

		Typeface font1_line2 = mMyApp.getNameTypefaceLine2(0);
		Typeface font2_line2 = mMyApp.getNameTypefaceLine2(1);

		if(font1_line2 != null){
			mPaintLine2.setTypeface(font1_line2);
		}

		if(font2_line2 != null){
			mPaint2Line2.setTypeface(font2_line2);
		}

		if(font1_line2 != null){
			mStkPaintLine2.setTypeface(font1_line2);
		}

		if(font2_line2 != null){
			mStkPaint2Line2.setTypeface(font2_line2);
		}

		mPaintLine2.setColor(oneTextColor_line2);
		mPaint2Line2.setColor(oneTextColor_line2_2);

		Paint paint2 = new Paint();
		paint2.setStrokeWidth(2);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setColor(Color.BLACK);
		
		Paint paint3 = new Paint();
		paint3.setStrokeWidth(2);
		paint3.setStyle(Paint.Style.STROKE);
		paint3.setColor(Color.RED);
		int textLen = oneNameLen;	// テキストの文字数
		int textLen2 = oneNameLen2;	// テキストの文字数
		int textLen3 = oneNameLen_line2;	// テキストの文字数
		int textLen4 = oneNameLen_line2_2;	// テキストの文字数

		// With the fixed sizes, the margin is 1358 * 0.02 = 27.16 and each column is (461 - 81.48)
		// / 2 = 189.76 wide. That makes a starting text size of 189.
		double nameBoxY3 = mNameHeight * 0.02;	// 名前枠の余白
		double nameBoxX3 = (mNameWidth - 3 * nameBoxY3) / 2d;	// 1行分の文字列の幅
		mTextSize = (int) nameBoxX3;
		mTextSize2 = (int) nameBoxX3;
		double canvasHeight = mNameHeight - 436;	// 目印画像を除いた高さ
		// The area is (int)(922 * 0.93) = 857. Five characters at 189 need 945, so the loops below
		// shrink the size to 171 (5 * 171 = 855). Four characters (756) keep 189. An empty or null
		// name has length 0, so its size is never reduced.
		double tempAreaHeight = (int)(canvasHeight* 0.93);	// 文字画像の実効エリア高さ
	
		// テキスト長さがエリアを超える場合は文字サイズを縮小
		while (tempAreaHeight < mTextSize * textLen) {
			mTextSize--;
		}
		while (tempAreaHeight < mTextSize2 * textLen2) {
			mTextSize2--;
		}

		mPaint.setTextSize(mTextSize);
		mPaint2.setTextSize(mTextSize2);

		mStkPaint.setTextSize(mTextSize);
		mStkPaint2.setTextSize(mTextSize2);

		mTextSizeLine2 = (int)nameBoxX3;
		mTextSize2Line2 = (int)nameBoxX3;

		while (tempAreaHeight < mTextSizeLine2 * textLen3) {
			mTextSizeLine2--;
		}

		while (tempAreaHeight < mTextSize2Line2 * textLen4) {
			mTextSize2Line2--;
		}

		mPaintLine2.setTextSize(mTextSizeLine2);
		mPaint2Line2.setTextSize(mTextSize2Line2);

		mStkPaintLine2.setTextSize(mTextSizeLine2);
		mStkPaint2Line2.setTextSize(mTextSize2Line2);

		// Four blocks in total either way: 2 + 2 for two names, or 4 of the first name.
		int count = 0;
		int count2 = 0;
		if(NameSealNum == 2){
			count = 2;
			count2 = 2;
		}else{
			count = 4;
		}
		//これより1枚目のブロック
		for (int k = 0; k < count; k++) {
		    // The black outline is drawn first, so the background drawn next covers its inner
		    // edge.
		    canvas.drawRect(BmpPosX, BmpPosY, BmpPosX + BmpNameWidth, BmpPosY + BmpNameHeight, paint2);    //枠線のみ
			
		    if(mBackgroundBmp != null){
		    	// The background is scaled to the block width, then only its top-left 461 x 1358
		    	// area is kept.
		    	Bitmap bmpTmp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, BmpNameWidth), 0, 0, BmpNameWidth, BmpNameHeight, null, true);
				canvas.drawBitmap(bmpTmp, BmpPosX, BmpPosY, paint2);
			} else {
				//色背景の場合、色背景を指定・作成
				Paint paintBG = new Paint();
				paintBG.setColor(oneBgColor);
				paintBG.setStyle(Paint.Style.FILL);
				canvas.drawRect(BmpPosX, BmpPosY, BmpPosX + BmpNameWidth, BmpPosY + BmpNameHeight, paintBG);
			}
			if(mRisizeOnePointBmp != null){
				// y 140 is 14 below the block top (126). The 436-high marker ends above textTop,
				// which is 126 + 27.16 + 436 = 589.16.
				canvas.drawBitmap(mRisizeOnePointBmp, BmpPosX + 15, 140, paint2);
			}
			
			// The second column starts 223 to the right of the first, leaving a gap of about 33.
			// It ends at about 27.16 + 223 + 189.76 = 440 inside the 461-wide block.
			int drawSelHaifun = 223;	// 2行目の横方向のずれ
			double textLeft = BmpPosX + nameBoxY3;	// 1行目の文字列エリアの左端
			double textRight = textLeft + nameBoxX3;	// 1行目の文字列エリアの右端
			double textTop = BmpPosY + nameBoxY3 + 436;	// 目印画像の下から
			double textBottom = BmpPosY + BmpNameHeight - nameBoxY3;
	
			// The white fill comes before the border and the text, so neither is covered by it.
			if (whites_on) {
				// 文字列エリアを白で塗りつぶす
				Paint paintWhite = new Paint();
				paintWhite.setColor(Color.WHITE);
				paintWhite.setStyle(Paint.Style.FILL);
				canvas.drawRect((float)textLeft, (float)textTop, (float)textRight, (float)textBottom, paintWhite);
				canvas.drawRect((float)textLeft + drawSelHaifun, (float)textTop, (float)textRight + drawSelHaifun, (float)textBottom, paintWhite);
			}
		    // 文字列エリアの枠描画
			if (border_on) {
				canvas.drawRect((float)textLeft, (float)textTop, (float)textRight, (float)textBottom, paint2);
			    canvas.drawRect((float)textLeft + drawSelHaifun, (float)textTop, (float)textRight + drawSelHaifun, (float)textBottom, paint2);
			}
			
			// 1行目のテキストを書くところ
	        String text1;
			for (int pl = 0; pl < textLen; pl++) {
	    		text1 = getOneMessage(oneName_text,pl);
	    		int tmpA = getTextWidth(mPaint, text1);
	    		getTextHeight(mPaint);
	    		double cx = (nameBoxX3 - tmpA)/2d ;	// 列内で中央寄せ
				double tmpzz = textLeft + cx;
				// The baseline of character pl is the bottom of its square cell. The text runs top
				// to bottom, one character per text size, lifted by 5.
				int sty = (int) ((pl+1)*mTextSize + textTop)-5;
				if(oneTextAlignment == 0) {
					// Alignment 0 centers the text in the area. For 3 characters at 189, the shift
					// is 857 / 2 - 1.5 * 189 = 145. Any other value keeps the text pinned to the
					// top.
					sty = (int) (sty + (tempAreaHeight/2d  - (double)(0.5 * textLen * mTextSize)));	// 文字列を中央揃え
				}
	    		//ここでーの長音記号の特殊処理を加えておく
				if(text1.equals("ー")){
						// The long vowel mark is turned 90 degrees to read vertically, then moved
						// back by about one character width to sit in the column. save() must come
						// before rotate so that restore() below undoes both rotate and translate.
						mRotateFlag = true;
						Rect bounds = new Rect();
					    canvas.save();
					    canvas.rotate(mRotate,
					    		(int)(tmpzz)+bounds.exactCenterX(),
							    sty + bounds.exactCenterY());
			            canvas.translate(- mTextSize + mTextSize / 12,	- mTextSize / 12);
				}
		    	// The outline is drawn before the fill so the fill sits on top. A stroke size of 0
		    	// or less skips the outline, which also keeps the division below from dividing by
		    	// zero.
		    	if(oneTextStrokeSize > 0){
					mStkPaint.setStyle(Paint.Style.STROKE);
					// This is integer division. For example, 189 / 15 gives a stroke width of 12.
					mStkPaint.setStrokeWidth(mTextSize / oneTextStrokeSize);
					mStkPaint.setColor(oneTextStrokeColor);
		    		canvas.drawText(text1, (float)(tmpzz), sty, mStkPaint);	
	    		}
	    		canvas.drawText(text1, (float)(tmpzz), sty, mPaint);

				// Restores only when this character rotated, so each save() is matched by exactly
				// one restore(). The flag is cleared so the next character draws upright.
				if(mRotateFlag){
					canvas.restore();
			    	mRotateFlag = false;
				}

	    	}
			// 2行目のテキストを書くところ
			for (int pl = 0; pl < textLen3; pl++) {
				text1 = getOneMessage(oneName_text_line2,pl);
	    		int tmpA = getTextWidth(mPaintLine2, text1);
	    		getTextHeight(mPaintLine2);
	    		double cx = (nameBoxX3 - tmpA)/2d ;	// 列内で中央寄せ
				double tmpzz = textLeft + drawSelHaifun + cx;
				int sty = (int) ((pl+1)*mTextSizeLine2 + textTop)-5;
				if(oneTextAlignment_line2 == 0){
					sty = (int) (sty + (tempAreaHeight/2d  - (double)(0.5 * textLen3 * mTextSizeLine2)));	// 文字列を中央揃え
				}
	    		//ここでーの長音記号の特殊処理を加えておく
				if(text1.equals("ー")){
						mRotateFlag = true;
						Rect bounds = new Rect();
					    canvas.save();
					    canvas.rotate(mRotate,
					    		(int)(tmpzz)+bounds.exactCenterX(),
							    sty + bounds.exactCenterY());
			            canvas.translate(- mTextSizeLine2 + mTextSizeLine2 / 12,	- mTextSizeLine2 / 12);
				}
		    	if(oneTextStrokeSize_line2 > 0){
					mStkPaintLine2.setStyle(Paint.Style.STROKE);
					mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / oneTextStrokeSize_line2);
					mStkPaintLine2.setColor(oneTextStrokeColor_line2);
		    		canvas.drawText(text1, (float)(tmpzz), sty, mStkPaintLine2);	
	    		}
		    	canvas.drawText(text1, (float)(tmpzz), sty, mPaintLine2);
				if(mRotateFlag){
					canvas.restore();
			    	mRotateFlag = false;
				}
			}
			
			// BmpPosX keeps moving into the second block loop, so those blocks follow on to the
			// right of these.
			BmpPosX += (BmpNameWidth + 30);
		}
		//2枚目のブロック（1枚目の右に続けて配置）
		for (int k = 0; k < count2; k++) {
			// Same layout as the first loop, but using the second name's background, marker,
			// paints, sizes and stroke settings.
			canvas.drawRect(BmpPosX, BmpPosY, BmpPosX + BmpNameWidth, BmpPosY + BmpNameHeight, paint2);    //枠線のみ
			if(mBackgroundBmp2 != null){
		    	Bitmap bmpTmp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, BmpNameWidth), 0, 0, BmpNameWidth, BmpNameHeight, null, true);
				canvas.drawBitmap(bmpTmp, BmpPosX, BmpPosY, paint2);
			} else {
				//色背景の場合、色背景を指定・作成
				Paint paintBG = new Paint();
				paintBG.setColor(oneBgColor2);
				paintBG.setStyle(Paint.Style.FILL);
				canvas.drawRect(BmpPosX, BmpPosY, BmpPosX + BmpNameWidth, BmpPosY + BmpNameHeight, paintBG);
			}

			if(mRisizeOnePointBmp2 != null){
				canvas.drawBitmap(mRisizeOnePointBmp2, BmpPosX + 15, 140, paint2);
			}
			
			int drawSelHaifun = 223;	// 2行目の横方向のずれ
			double textLeft = BmpPosX + nameBoxY3;	// 1行目の文字列エリアの左端
			double textRight = textLeft + nameBoxX3;	// 1行目の文字列エリアの右端
			double textTop = BmpPosY + nameBoxY3 + 436;	// 目印画像の下から
			double textBottom = BmpPosY + BmpNameHeight - nameBoxY3;

			if (whites_on) {
				// 文字列エリアを白で塗りつぶす
				Paint paintWhite = new Paint();
				paintWhite.setColor(Color.WHITE);
				paintWhite.setStyle(Paint.Style.FILL);
				canvas.drawRect((float)textLeft, (float)textTop, (float)textRight, (float)textBottom, paintWhite);
				canvas.drawRect((float)textLeft + drawSelHaifun, (float)textTop, (float)textRight + drawSelHaifun, (float)textBottom, paintWhite);
			}
			// 文字列エリアの枠描画
			if (border_on) {
				canvas.drawRect((float)textLeft, (float)textTop, (float)textRight, (float)textBottom, paint2);
			    canvas.drawRect((float)textLeft + drawSelHaifun, (float)textTop, (float)textRight + drawSelHaifun, (float)textBottom, paint2);
			}
			
			// 1行目のテキストを書くところ
	        String text1;
			for (int pl = 0; pl < textLen2; pl++) {
		    	text1 = getOneMessage(oneName_text2,pl);
	    		int tmpA = getTextWidth(mPaint2, text1);
	    		getTextHeight(mPaint2);
	    		double cx = (nameBoxX3 - tmpA)/2d ;	// 列内で中央寄せ
        		double tmpzz2 = textLeft + cx;
				int sty = (int) (textTop + (pl+1)*mTextSize2)-5;
				if(oneTextAlignment2 == 0){
					sty = (int) (sty + (tempAreaHeight/2d  - (double)(0.5 * textLen2 * mTextSize2)));	// 文字列を中央揃え
				}
				
	    		//ここでーの長音記号の特殊処理を加えておく
				if(text1.equals("ー")){
						mRotateFlag = true;
						Rect bounds = new Rect();
					    canvas.save();
					    canvas.rotate(mRotate,
					    		(int)(tmpzz2)+bounds.exactCenterX(),
							    sty + bounds.exactCenterY());
			            canvas.translate(- mTextSize2 + mTextSize2 / 12,	- mTextSize2 / 12);
				}
		    	if(oneTextStrokeSize2 > 0){
					mStkPaint2.setStyle(Paint.Style.STROKE);
					mStkPaint2.setStrokeWidth(mTextSize2 / oneTextStrokeSize2);
					mStkPaint2.setColor(oneTextStrokeColor2);
		    		canvas.drawText(text1, (float)(tmpzz2), sty, mStkPaint2);
	    		}

		    	canvas.drawText(text1, (float)(tmpzz2), sty, mPaint2);

				if(mRotateFlag){
					canvas.restore();
			    	mRotateFlag = false;
				}
	    		
	    	}
			
			// 2行目のテキストを書くところ
			for (int pl = 0; pl < textLen4; pl++) {
				text1 = getOneMessage(oneName_text_line2_2,pl);
	    		int tmpA = getTextWidth(mPaint2Line2, text1);
	    		getTextHeight(mPaint2Line2);
	    		double cx = (nameBoxX3 - tmpA)/2d ;	// 列内で中央寄せ
				double tmpzz = textLeft + drawSelHaifun + cx;
				int sty = (int) (textTop + (pl+1)*mTextSize2Line2)-5;
				if(oneTextAlignment_line2_2 == 0){
					sty = (int) (sty + (tempAreaHeight/2d  - (double)(0.5 * textLen4 * mTextSize2Line2)));	// 文字列を中央揃え
				}
	    		//ここでーの長音記号の特殊処理を加えておく
				if(text1.equals("ー")){
						mRotateFlag = true;
						Rect bounds = new Rect();
					    canvas.save();
					    canvas.rotate(mRotate,
					    		(int)(tmpzz)+bounds.exactCenterX(),
							    sty + bounds.exactCenterY());
			            canvas.translate(- mTextSize2Line2 + mTextSize2Line2 / 12,	- mTextSize2Line2 / 12);
				}
		    	if(oneTextStrokeSize2_line2 > 0){
					mStkPaint2Line2.setStyle(Paint.Style.STROKE);
					mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / oneTextStrokeSize2_line2);
					mStkPaint2Line2.setColor(oneTextStrokeColor2_line2);
		    		canvas.drawText(text1, (float)(tmpzz), sty, mStkPaint2Line2);	
	    		}
		    	canvas.drawText(text1, (float)(tmpzz), sty, mPaint2Line2);
				if(mRotateFlag){
					canvas.restore();
			    	mRotateFlag = false;
				}
			}

			BmpPosX += (BmpNameWidth + 30);
		}
		// 最後に全体を回転

		Matrix mat = new Matrix();
		// Turning 270 degrees makes the 2128 x 1568 landscape canvas into a 1568 x 2128 portrait
		// bitmap, with the vertical name columns read upright.
		mat.postRotate(270);	// 270度回転

		Bitmap rotBmp = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, mat, true);

		return rotBmp;
	}
}
