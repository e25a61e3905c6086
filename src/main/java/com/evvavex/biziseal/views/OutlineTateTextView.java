/*
 * Renders the TextView's text as one vertical column, one character per row, on a white
 * background. Each glyph is drawn in two places: on the view canvas at the view's text size, and
 * on a static bitmap enlarged by mUpScaleValue that getBmpString returns. draw first runs an
 * outline pass in the stroke color, only for a positive stroke width, then a fill pass in the text
 * color at the same positions. Long-vowel marks and four brackets are transposed through scratch
 * bitmaps and shifted by offsets keyed to the font name; commas, periods and small kana get their
 * own offsets. All settings come from static setters shared by every instance.
 */
package com.evvavex.biziseal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/*
 * 縦の線なしおよび、縦文章の作成
 */

public class OutlineTateTextView extends AppCompatTextView  {

	private int mPrintSize;

	//変数定義
	//文字列の線の幅と色
	private static int mStrokeWidth;
	/**
	 * Both outline settings are static, so every instance of this view shares them. The setters
	 * write them and draw reads them, scaling the width by mUpScaleValue for the enlarged bitmap.
	 * A width of zero or less skips the outline pass. The text stroke width below is shared the
	 * same way and feeds the fill pass. Together with the outline width it also adds to the
	 * vertical margin and to the enlarged bitmap's height.
	 */
	private static int mStrokeColor;

	//テキストの線の幅
	private static int mTextStrokeWidth;

	/**
	 * Replaced by a new transparent ARGB_8888 bitmap on every draw and never reused. Because it is
	 * static, it holds the enlarged rendering of whichever instance drew last, and it is null
	 * until the first draw of any instance.
	 */
	private static Bitmap mBmpCanvas;

	/**
	 * Compared with exact, case-sensitive equals in every rotated-glyph chain of draw to pick
	 * pixel offsets; a name that matches no branch gets that chain's final else. It must be
	 * non-null by the time draw meets a long-vowel mark or one of the four brackets, because
	 * equals is called on it.
	 */
	private static String mFontName;

	/**
	 * Overwritten at the start of each draw with the view's text size times mUpScaleValue; for
	 * example, a 40 px text size gives 240 px glyphs on the enlarged bitmap.
	 */
	private static   int mUpScaleTextSize;
	/**
	 * Enlargement factor between the view canvas and the enlarged bitmap. It multiplies the text
	 * size, both stroke widths and the scratch bitmap sizes. The margin and the pixel offsets
	 * added on the enlarged side are separate constants and do not scale with it.
	 */
	private static   int mUpScaleValue = 6;

	/**
	 * Only the two-argument constructor used for layout inflation is declared. This class reads
	 * nothing from attrs itself; outline width, color, fill width and font name all come from the
	 * static setters.
	 */
	public OutlineTateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignores the TextView's own text layout and draws the column itself. The order of steps
	 * matters. Both Paints are configured and the enlarged bitmap is allocated first. The outline
	 * pass then runs with STROKE style. The paints are then switched to fill, and the same layout
	 * repeats so each fill lands on top of its outline. Every glyph goes to the view canvas and to
	 * the enlarged bitmap with the same row index.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// super.draw still runs first, but this fill covers the whole canvas, so none of the
		// TextView's horizontal text stays visible and only the column drawn below shows. The
		// enlarged bitmap gets no such fill and keeps a transparent background.
		canvas.drawColor(Color.WHITE);
		//TextViewから描画文字列と色とフォントを取得
		final String message = getText().toString();

		// Color, typeface and size are read from the view on each draw, so setTextColor,
		// setTypeface and setTextSize on the view still take effect. The size is truncated to
		// whole pixels; for example, 42.7 becomes 42.
		final int textColor = getCurrentTextColor();
		final Typeface typeFace = getTypeface();
		final int textSize = (int) getTextSize();
		//線の幅が細いので大きく描画
		mUpScaleTextSize = textSize * mUpScaleValue;

		//ペイントを生成
		//外線
		final Paint paintStroke = new Paint();
		//アップサンプルの外線
		final Paint paintupStroke = new Paint();

		//サイズ
		paintStroke.setAntiAlias(true);
		// This paint draws on the view canvas. It starts as an outline paint in the stroke color
		// and is switched to fill in the text color after the outline pass. Both passes therefore
		// use one object with identical font metrics.
		paintStroke.setTextSize(textSize);
		//配置
		paintStroke.setTextAlign(Paint.Align.LEFT);
		//線の幅
		paintStroke.setStrokeWidth(mStrokeWidth);
		//線の形状
		paintStroke.setStrokeJoin(Paint.Join.ROUND);
		//線のキャップ
		paintStroke.setStrokeCap(Paint.Cap.ROUND);
		//線の色
		paintStroke.setColor(mStrokeColor);
		//スタイル
		paintStroke.setStyle(Paint.Style.STROKE);

		//サイズ
		paintupStroke.setAntiAlias(true);
		// Counterpart of the normal paint for the enlarged bitmap, with size and stroke width
		// multiplied by mUpScaleValue; 40 px text with a 4 px outline becomes 240 px text with a
		// 24 px outline.
		paintupStroke.setTextSize(mUpScaleTextSize);
		//配置
		paintupStroke.setTextAlign(Paint.Align.LEFT);
		//線の幅
		paintupStroke.setStrokeWidth(mStrokeWidth * mUpScaleValue);
		//線の形状
		paintupStroke.setStrokeJoin(Paint.Join.ROUND);
		//線のキャップ
		paintupStroke.setStrokeCap(Paint.Cap.ROUND);
		//線の色
		paintupStroke.setColor(mStrokeColor);
		//スタイル
		paintupStroke.setStyle(Paint.Style.STROKE);

		//フォント
		if (typeFace != null) {
			// Both paints must carry the same typeface, because their measured widths and font
			// metrics position every glyph. When getTypeface returns null, both keep the Paint
			// default.
			paintStroke.setTypeface(typeFace);
			paintupStroke.setTypeface(typeFace);
		}

		//Textを包括するRectを取得
		Rect rect = new Rect();
		Rect rectUp = new Rect();
		paintStroke.getTextBounds(message, 0, message.length(), rect);
		paintupStroke.getTextBounds(message, 0, message.length(), rectUp);

		//TextViewの中心を取得
		final int centerX_rotate = getWidth() / 2;
		// The horizontal center computed just above anchors every glyph's x, so the column is
		// centered in the view; a 600 px wide view gives 300. The enlarged bitmap's x values use
		// the same base plus fixed offsets.
		final int centerY_rotate = getHeight() / 2;

		final int messageHeight = rect.height() / 2;
		final int messageBottomSpace = rect.bottom;

		//文字数の取得
		final int messageLength = message.length();

		//文字列の高さを取得
		final int messageheight = getTextHeight(paintStroke);
		//アップスケール後の文字列の高さ
		final int upsamplemesssageheight = getTextHeight(paintupStroke);
		//文字数からbmpの大きさを取得
		int stringHeight = 0;
		// Adds one enlarged line height per element of split(""). That gives one element per
		// character of a non-empty message, and a single empty element for an empty one. For
		// example, five characters with a 282 px enlarged line height give 1410.
		String[] strings_upsample = message.split("");
		for(String mes : strings_upsample) {
			stringHeight = stringHeight + getTextHeight(paintupStroke);
		}


		//アップスケール用のbmpを生成
		if (textSize > 0 && messageLength > 0) {

			// The extra 480 px of width matches the +240 added to every centered enlarged x:
			// centerX + 240 is the middle of a bitmap 480 px wider than the view, so the enlarged
			// column is centered. The height is the enlarged column plus both stroke widths plus
			// 200. A 600 px view, a stringHeight of 1410 and widths 8 and 4 give 1080 × 1622.
			mBmpCanvas = Bitmap.createBitmap(canvas.getWidth() + 480,
					stringHeight + mStrokeWidth + mTextStrokeWidth + 200, Bitmap.Config.ARGB_8888);
		}
		else
		{

			// With a zero text size or empty text, the height comes from the canvas height plus
			// 180 instead. For empty text the loops draw nothing into it, so getBmpString returns
			// a fully transparent bitmap.
			mBmpCanvas = Bitmap.createBitmap(canvas.getWidth() + 480,
					canvas.getHeight() + mStrokeWidth + mTextStrokeWidth + 180, Bitmap.Config.ARGB_8888);
		}

		//生成したbmpをCanvasに当てはめアップサンプル用のCanvasを作成
		Canvas upscalecanvas =new Canvas(mBmpCanvas);
		//マージンを作成
		int stroketextmargin = mStrokeWidth / 2 + mTextStrokeWidth / 2 + 10;

		// stroketextmargin, computed just above, pushes every glyph down by half of each stroke
		// width plus 10 px, which keeps the thickened top of the first row below y = 0; widths 8
		// and 4 give 4 + 2 + 10 = 16. The outline pass runs only for a positive outline width;
		// otherwise only the fill pass draws.
		if(mStrokeWidth > 0){

			// Row index of the current element. It advances once per element at the end of the
			// loop body whether or not anything was drawn, so it always equals the element's
			// position in the split array.
			int height_y = 0;
			String[] strings_strokeWidth = message.split("");
			for(String msg : strings_strokeWidth) {
				//文字の幅を取得
				int textWidth = getTextWidth(paintStroke, msg);
				//文字の高さを取得
				int textheight = getTextHeight(paintStroke);

				//upcanvasでの幅と高さを記録
				int upscaletextWidth = getTextWidth(paintupStroke, msg);
				// Line heights come from the paint's font metrics rather than from the character,
				// so every row in a pass has the same height; only widths are measured per
				// character. With 50 px rows, row 3 gets sabunY = 150.
				int upscaletextheight = getTextHeight(paintupStroke);

				//縦の文字位置を調整するための変数の作成
				int sabunY = textheight * height_y;

				int tetxt_canvasheight = canvas.getHeight();

				// Skips the empty element that split produces for an empty message. Characters
				// above 0x7E then follow the vertical rules below. The exceptions are the yen sign
				// 0xA5, the overline 0x203E and half-width katakana 0xFF61–0xFF9F, which join
				// ASCII in the upright branch at the end. For example, 'A' (0x41) goes upright,
				// while 'あ' (0x3042) goes through the cases below.
				if (msg.length() > 0) {
					//縦書き整理
					//0x7Eより後の文字（円記号、オーバーライン、半角カナを除く）の識別
					if (((int) msg.charAt(0)) > 0x007E && msg.charAt(0) != 0x00A5 && msg.charAt(0) != 0x203E
							&& (msg.charAt(0) < 0xFF61 || msg.charAt(0) > 0xFF9F))
					{
						//長音の縦棒対応
						if (msg.equals("ー") || msg.equals("\u301c") || msg.charAt(0) == 0xFF5E) {

							//長音記号を回転したbmpを作成
							Bitmap choonBmp = Bitmap.createBitmap(textWidth + 200,
									textheight + 200, Bitmap.Config.ARGB_8888);
							//回転前のbmpのキャンバスを作成
							Canvas choonCanvas = new Canvas(choonBmp);
							//回転前の文字を描画
							choonCanvas.drawText(msg,
									20f, Math.abs(paintStroke.getFontMetrics().ascent), paintStroke);

							//アップスケール用の画像を作成
							Bitmap choonBmp_ups =Bitmap.createBitmap(textWidth * mUpScaleValue + 400,
									textheight * mUpScaleValue + 400, Bitmap.Config.ARGB_8888);
							//回転前のbmpのキャンバスを作成
							Canvas choonCanvas_ups = new Canvas(choonBmp_ups);
							//回転前の文字を描画
							choonCanvas_ups.drawText(msg,
									80f, Math.abs(paintupStroke.getFontMetrics().ascent), paintupStroke);

							//回転用の情報を作成
							final Matrix mat = new Matrix();
							//90度回転させる
							mat.postRotate(90f);
							//マトリクスをy軸方向に反転
							mat.preScale(1.0f, -1.0f);

							//回転を含めてbmpを作成
							final  Bitmap choonMat = Bitmap.createBitmap(choonBmp, 0, 0,
									textWidth + 100,textheight,
									mat, true);
							//回転を含めてbmpを作成
							final  Bitmap choonMat_ups = Bitmap.createBitmap(choonBmp_ups , 0, 0,
									textWidth * mUpScaleValue + 200,
									textheight * mUpScaleValue,
									mat, true);

							//フォント毎に位置を調整
							if (mFontName.equals("AkazukiPOP.otf")) {

								// Long-vowel marks (ー, U+301C and U+FF5E) are drawn into oversized
								// scratch bitmaps, then copied through a matrix that flips y and
								// rotates by 90°. That maps each (x, y) to (y, x), so width and
								// height swap: with textWidth 48 and textheight 50, the 148 × 50
								// crop becomes 50 wide and 148 tall, turning the horizontal stroke
								// vertical. The font-name chain then adds fixed offsets. Here
								// centerX 300, row 3 and margin 16 give x = 300 − 24 − 20 = 256
								// and y = 150 + 16 + 20 = 186.
								canvas.drawBitmap(choonMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin + 20,
										paintStroke);

								// On the enlarged bitmap, x is measured from centerX + 240, the
								// middle of the wider bitmap, so +160 starts the glyph 80 px left
								// of the centered start. y uses the enlarged line height per row
								// plus the unscaled margin. With upscaletextWidth 288, 300 px rows
								// and row 3: x = 300 − 144 + 160 = 316 and y = 900 + 16 + 100 =
								// 1016.
								upscalecanvas.drawBitmap(choonMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("ReggaeOne-Regular.ttf")) {

								// Same −20 and +20 offsets as the first name. Names are compared
								// in order and the first match wins. For row 0 the mark's top
								// lands at 0 + 16 + 20 = 36.
								canvas.drawBitmap(choonMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin + 20,
										paintStroke);

								// Same +160 and +100 enlarged offsets; row 0 puts the top at 16 +
								// 100 = 116.
								upscalecanvas.drawBitmap(choonMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("TrainOne-Regular.ttf")) {

								// A third name with the first branch's offsets; row 5 with 50 px
								// rows gives y = 250 + 16 + 20 = 286.
								canvas.drawBitmap(choonMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin + 20,
										paintStroke);

								// Row 5 on the enlarged bitmap with 300 px rows gives y = 1500 +
								// 16 + 100 = 1616.
								upscalecanvas.drawBitmap(choonMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("LightNovelPOPv2.otf")) {

								// A fourth name sharing the −20 and +20 pair, so the mark starts
								// 20 px left of the centered position.
								canvas.drawBitmap(choonMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(choonMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("RampartOne-Regular.ttf")) {

								// A fifth name with the same pair; with textWidth 40 instead, x =
								// 300 − 20 − 20 = 260.
								canvas.drawBitmap(choonMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin + 20,
										paintStroke);

								// Enlarged counterpart: with upscaletextWidth 240, x = 300 − 120 +
								// 160 = 340.
								upscalecanvas.drawBitmap(choonMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("FontopoNIKUKYU.otf")) {

								// This name drops the +20 vertical offset, so the mark sits 20 px
								// higher than in the branches above; row 2 gives y = 100 + 16 =
								// 116.
								canvas.drawBitmap(choonMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin,
										paintStroke);

								// The enlarged y also loses its +100: row 2 gives 600 + 16 = 616,
								// while x keeps +160.
								upscalecanvas.drawBitmap(choonMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("DotGothic16-Regular.ttf")) {

								// x moves 5 px further left than in the first branches, 300 − 24 −
								// 25 = 251, with the usual +20 vertically.
								canvas.drawBitmap(choonMat,
										centerX_rotate - textWidth / 2 - 25,
										sabunY + stroketextmargin + 20,
										paintStroke);

								// +140 places the enlarged mark 100 px left of the centered +240
								// start: 300 − 144 + 140 = 296.
								upscalecanvas.drawBitmap(choonMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("HachiMaruPop-Regular.ttf")) {

								// −30 horizontally and no vertical offset: x = 300 − 24 − 30 =
								// 246, and row 1 gives y = 50 + 16 = 66.
								canvas.drawBitmap(choonMat,
										centerX_rotate - textWidth / 2 - 30,
										sabunY + stroketextmargin,
										paintStroke);

								// An enlarged x with +120 is 120 px left of centered; row 1 gives
								// y = 300 + 16 = 316.
								upscalecanvas.drawBitmap(choonMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 120,
										upscaletextheight * height_y + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("GenEiGothicN-Regular.otf") || mFontName.equals("GenEiGothicP-Regular.otf") || mFontName.equals("HanaMinA.ttf")) {

								// Three names share this branch through ||. −10 horizontally and
								// no vertical offset give x = 266 and, for row 4, y = 200 + 16 =
								// 216.
								canvas.drawBitmap(choonMat,
										centerX_rotate - textWidth / 2 - 10,
										sabunY + stroketextmargin,
										paintStroke);

								// +180 on the enlarged bitmap is 60 px left of the centered start;
								// row 4 gives y = 1200 + 16 = 1216.
								upscalecanvas.drawBitmap(choonMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 180,
										upscaletextheight * height_y + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("IwataFukuMarugoStdN-Eb.otf") || mFontName.equals("IwataChoMinchoProN-Ub.otf")) {

								// Two names with no horizontal offset and +30 vertically: x = 300
								// − 24 = 276, and row 1 gives y = 50 + 16 + 30 = 96.
								canvas.drawBitmap(choonMat,
										centerX_rotate - textWidth / 2,
										sabunY + stroketextmargin + 30,
										paintStroke);

								// +240 is exactly the centered start in the wider bitmap, and +130
								// moves the mark down; row 1 gives y = 300 + 16 + 130 = 446.
								upscalecanvas.drawBitmap(choonMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 240,
										upscaletextheight * height_y + stroketextmargin + 130,
										paintupStroke);
							} else if (mFontName.equals("07にくまるフォント.otf")) {

								// A negative vertical offset raises the mark 10 px; row 3 gives y
								// = 150 + 16 − 10 = 156.
								canvas.drawBitmap(choonMat,
										centerX_rotate - textWidth / 2,
										sabunY + stroketextmargin - 10,
										paintStroke);

								// The enlarged counterpart is raised 30 px; row 1 gives y = 300 +
								// 16 − 30 = 286.
								upscalecanvas.drawBitmap(choonMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 240,
										upscaletextheight * height_y + stroketextmargin - 30,
										paintupStroke);
							}
							else {
								// Fallback for every name not listed: centered start (offset 0)
								// and 5 px higher, so row 4 gives y = 200 + 16 − 5 = 211.
								canvas.drawBitmap(choonMat,
										centerX_rotate - textWidth / 2,
										sabunY + stroketextmargin - 5, paintStroke);

								// Enlarged fallback, centered through +240 and raised 15 px; row 4
								// gives y = 1200 + 16 − 15 = 1201.
								upscalecanvas.drawBitmap(choonMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 240,
										upscaletextheight * height_y + stroketextmargin - 15,
										paintupStroke );
							}
						}
						//長音以外の処理
						else
						{
							//カッコの処理
							if (msg.equals("「")) {
								//回転前のbmpを作成
								Bitmap kakkoBmp = Bitmap.createBitmap(textWidth + 200,
										textheight + 200, Bitmap.Config.ARGB_8888);
								//回転前のbmpのキャンバスを作成
								Canvas kakkoCanvas = new Canvas(kakkoBmp);
								//回転前の文字を描画
								kakkoCanvas.drawText(msg,
										20f, 20f + Math.abs(paintStroke.getFontMetrics().ascent), paintStroke);

								//アップスケール用の画像を作成
								Bitmap kakkoBmp_ups =Bitmap.createBitmap(textWidth * mUpScaleValue + 400,
										textheight * mUpScaleValue + 400, Bitmap.Config.ARGB_8888);
								//回転前のbmpのキャンバスを作成
								Canvas kakkoCanvas_ups = new Canvas(kakkoBmp_ups);
								//回転前の文字を描画
								kakkoCanvas_ups.drawText(msg,
										80f, 80f + Math.abs(paintupStroke.getFontMetrics().ascent), paintupStroke);

								//回転用の情報を作成
								final Matrix mat = new Matrix();
								//90度回転させる
								mat.postRotate(90f);
								//マトリクスをy軸方向に反転
								mat.preScale(1.0f, -1.0f);

								//回転を含めてbmpを作成
								final  Bitmap kakkoMat = Bitmap.createBitmap(kakkoBmp, 0, 0,
										textWidth + 100,textheight + 200,
										mat, true);
								//回転を含めてbmpを作成
								final  Bitmap kakkoMat_ups = Bitmap.createBitmap(kakkoBmp_ups , 0, 0,
										textWidth * mUpScaleValue + 200,
										textheight * mUpScaleValue + 400,
										mat, true);

								//フォント毎に位置を調整
								if (mFontName.equals("AkazukiPOP.otf")) {

									// 「 goes through the same scratch-and-transpose steps, but the
									// glyph is drawn 20 px lower (80 px on the enlarged scratch),
									// and the crop keeps the full scratch height of textheight +
									// 200. With textWidth 50 and textheight 50, the 150 × 250 crop
									// comes out 250 wide and 150 tall. The first five names use
									// −50 and +20: with centerX 300 and row 0, x = 300 − 25 − 50 =
									// 225 and y = 16 + 20 = 36.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin + 20,
											paintStroke);

									// On the enlarged bitmap, +60 starts the bracket 180 px left
									// of the centered start; with upscaletextWidth 300, x = 300 −
									// 150 + 60 = 210.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("ReggaeOne-Regular.ttf")) {

									// Same −50 and +20 as the first name. The first match wins, so
									// a name inserted earlier in the chain would override these
									// offsets.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin + 20,
											paintStroke);

									// Same +60 and +100; row 2 on the enlarged bitmap gives y =
									// 600 + 16 + 100 = 716.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("TrainOne-Regular.ttf")) {

									// A third name with the shared offsets; row 4 gives y = 200 +
									// 16 + 20 = 236.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("LightNovelPOPv2.otf")) {

									// A fourth name with the same pair; with textWidth 44, x = 300
									// − 22 − 50 = 228.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("RampartOne-Regular.ttf")) {

									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("FontopoNIKUKYU.otf")) {

									// No vertical offset here, so the bracket sits 20 px higher
									// than for the first names; row 0 gives y = 16.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin,
											paintStroke);

									// The enlarged x keeps +60, but y loses its +100; row 1 gives
									// y = 300 + 16 = 316.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								} else if (mFontName.equals("DotGothic16-Regular.ttf")) {

									// 5 px further left at −55: x = 300 − 25 − 55 = 220, with the
									// usual +20 vertically.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 55,
											sabunY + stroketextmargin + 20,
											paintStroke);

									// +40 is 200 px left of the centered enlarged start.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 40,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("HachiMaruPop-Regular.ttf")) {

									// Both offsets are large, −60 horizontally and +70 down; row 2
									// gives y = 100 + 16 + 70 = 186.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 60,
											sabunY + stroketextmargin + 70,
											paintStroke);

									// Enlarged offsets +20 and +260; row 2 gives y = 600 + 16 +
									// 260 = 876.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 20,
											upscaletextheight * height_y + stroketextmargin + 260,
											paintupStroke);
								} else if (mFontName.equals("ipagp.ttf") || mFontName.equals("ipamp.ttf")) {

									// Two names matched together with ||, using the first branch's
									// −50 and +20.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("AozoraMinchoLight.ttf") || mFontName.equals("AozoraMinchoMedium.ttf") || mFontName.equals("AozoraMinchoRegular.ttf")) {

									// Three names, again with −50 and +20 and the enlarged +60 and
									// +100.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("Hannari.otf")) {

									// −30 and +80: x = 300 − 25 − 30 = 245, and row 1 gives y = 50
									// + 16 + 80 = 146.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 30,
											sabunY + stroketextmargin + 80,
											paintStroke);

									// Enlarged +140 and +280; row 1 gives y = 300 + 16 + 280 =
									// 596.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin + 280,
											paintupStroke);
								} else if (mFontName.equals("MochiyPop-E-P.ttf")) {

									// Same as the first branch: −50 and +20 on the view, +60 and
									// +100 enlarged.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("MOBO.otf")) {

									// −30 with no vertical offset: x = 245, and row 3 gives y =
									// 150 + 16 = 166.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 30,
											sabunY + stroketextmargin,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								} else if (mFontName.equals("taisyoRyakuji.ttf")) {

									// −50 and +30; row 2 gives y = 100 + 16 + 30 = 146.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin + 30,
											paintStroke);

									// Enlarged +150 vertically; row 2 gives y = 600 + 16 + 150 =
									// 766.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin + 150,
											paintupStroke);
								}else if (mFontName.equals("MOBO.otf")) {

									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 30,
											sabunY + stroketextmargin,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								}else if (mFontName.equals("GenEiGothicN-Regular.otf") || mFontName.equals("HanaMinA.ttf")) {

									// Two names share −40 and +40 here, while the third name
									// grouped with them in the long-vowel chain has its own branch
									// next. Row 1 gives y = 50 + 16 + 40 = 106.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 40,
											paintStroke);

									// Enlarged +80 and +170; with upscaletextWidth 300, x = 300 −
									// 150 + 80 = 230.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin + 170,
											paintupStroke);
								}else if (mFontName.equals("GenEiGothicP-Regular.otf")) {

									// −55 and +65: x = 300 − 25 − 55 = 220, and row 0 gives y = 16
									// + 65 = 81.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 55,
											sabunY + stroketextmargin + 65,
											paintStroke);

									// Enlarged +20 and +280; row 0 gives y = 16 + 280 = 296.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 20,
											upscaletextheight * height_y + stroketextmargin + 280,
											paintupStroke);
								}else if (mFontName.equals("Tamanegi_Geki.ttf")) {

									// Raised 20 px; row 2 gives y = 100 + 16 − 20 = 96.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 30,
											sabunY + stroketextmargin - 20,
											paintStroke);

									// Enlarged and raised 80 px; row 2 gives y = 600 + 16 − 80 =
									// 536.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin - 80,
											paintupStroke);
								}else if (mFontName.equals("AsebiMin-Light.otf")) {

									// The largest downward shift in this chain, +100; row 1 gives
									// y = 50 + 16 + 100 = 166.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 30,
											sabunY + stroketextmargin + 100,
											paintStroke);

									// Enlarged +380; row 1 gives y = 300 + 16 + 380 = 696.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin + 380,
											paintupStroke);
								}else if (mFontName.equals("IwataFukuMarugoStdN-Eb.otf") || mFontName.equals("IwataChoMinchoProN-Ub.otf")) {

									// Two names with −30 and +30, so row 2 gives y = 100 + 16 + 30
									// = 146.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 30,
											sabunY + stroketextmargin + 30,
											paintStroke);

									// Enlarged +140 and +130; row 2 gives y = 600 + 16 + 130 =
									// 746.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin + 130,
											paintupStroke);
								}else if (mFontName.equals("07にくまるフォント.otf")) {

									// Raised 10 px; row 0 gives y = 16 − 10 = 6.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 30,
											sabunY + stroketextmargin - 10,
											paintStroke);

									// Enlarged and raised 30 px; row 1 gives y = 300 + 16 − 30 =
									// 286.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin - 30,
											paintupStroke);
								}
								else {
									// Fallback for unlisted names: −30 and no vertical offset, so
									// x = 245 with textWidth 50.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 30,
											sabunY + stroketextmargin, paintStroke);

									// Enlarged fallback at +140 with no vertical offset, 100 px
									// left of centered.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke );
								}
							}
							//カッコの処理
							else if (msg.equals("」")) {
								//回転前のbmpを作成
								Bitmap kakkoBmp = Bitmap.createBitmap(textWidth + 200,
										textheight + 200, Bitmap.Config.ARGB_8888);
								//回転前のbmpのキャンバスを作成
								Canvas kakkoCanvas = new Canvas(kakkoBmp);
								//回転前の文字を描画
								kakkoCanvas.drawText(msg,
										20f, 20f + Math.abs(paintStroke.getFontMetrics().ascent), paintStroke);

								//アップスケール用の画像を作成
								Bitmap kakkoBmp_ups =Bitmap.createBitmap(textWidth * mUpScaleValue + 400,
										textheight * mUpScaleValue + 400, Bitmap.Config.ARGB_8888);
								//回転前のbmpのキャンバスを作成
								Canvas kakkoCanvas_ups = new Canvas(kakkoBmp_ups);
								//回転前の文字を描画
								kakkoCanvas_ups.drawText(msg,
										80f, 80f + Math.abs(paintupStroke.getFontMetrics().ascent), paintupStroke);

								//回転用の情報を作成
								final Matrix mat = new Matrix();
								//90度回転させる
								mat.postRotate(90f);
								//マトリクスをy軸方向に反転
								mat.preScale(1.0f, -1.0f);

								//回転を含めてbmpを作成
								final  Bitmap kakkoMat = Bitmap.createBitmap(kakkoBmp, 0, 0,
										textWidth + 100,textheight + 200,
										mat, true);
								//回転を含めてbmpを作成
								final  Bitmap kakkoMat_ups = Bitmap.createBitmap(kakkoBmp_ups , 0, 0,
										textWidth * mUpScaleValue + 200,
										textheight * mUpScaleValue + 400,
										mat, true);

								//フォント毎に位置を調整
								if (mFontName.equals("AkazukiPOP.otf")) {

									// 」 uses the same scratch, crop and transpose steps as 「 but
									// its own offset table. The first five names use −20 and +20
									// here, 30 px to the right of 「's −50; with textWidth 50, x =
									// 300 − 25 − 20 = 255.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin + 20,
											paintStroke);

									// Enlarged +160 and +100, 100 px to the right of 「's +60.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 160,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("ReggaeOne-Regular.ttf")) {

									// Same pair as the first name; row 3 gives y = 150 + 16 + 20 =
									// 186.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 160,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("TrainOne-Regular.ttf")) {

									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 160,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("LightNovelPOPv2.otf")) {

									// Same pair again; the first five names always share offsets
									// in this chain.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 160,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("RampartOne-Regular.ttf")) {

									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 160,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("FontopoNIKUKYU.otf")) {

									// No vertical offset; row 2 gives y = 100 + 16 = 116.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin,
											paintStroke);

									// +160 with no vertical offset; row 2 gives y = 600 + 16 =
									// 616.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 160,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								} else if (mFontName.equals("DotGothic16-Regular.ttf")) {

									// −25 and +40; row 1 gives y = 50 + 16 + 40 = 106.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 25,
											sabunY + stroketextmargin + 40,
											paintStroke);

									// Enlarged +140 and +140; row 1 gives y = 300 + 16 + 140 =
									// 456.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin + 140,
											paintupStroke);
								} else if (mFontName.equals("HachiMaruPop-Regular.ttf")) {

									// −30 with no vertical offset: x = 300 − 25 − 30 = 245.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 30,
											sabunY + stroketextmargin,
											paintStroke);

									// +120 is 120 px left of the centered enlarged start.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 120,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								} else if (mFontName.equals("ipagp.ttf") || mFontName.equals("ipamp.ttf")) {

									// Two names with −25 and no vertical offset: x = 250.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 25,
											sabunY + stroketextmargin,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								} else if (mFontName.equals("AozoraMinchoLight.ttf") || mFontName.equals("AozoraMinchoMedium.ttf") || mFontName.equals("AozoraMinchoRegular.ttf")) {

									// Three names with the same −25 and no vertical offset as the
									// branch above.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 25,
											sabunY + stroketextmargin,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								} else if (mFontName.equals("Hannari.otf")) {

									// Same −25 and +140 as the two preceding branches.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 25,
											sabunY + stroketextmargin,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								} else if (mFontName.equals("MochiyPop-E-P.ttf")) {

									// −40 and +20: x = 235, and row 2 gives y = 100 + 16 + 20 =
									// 136.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 20,
											paintStroke);

									// Enlarged +60 and +80; row 2 gives y = 600 + 16 + 80 = 696.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin + 80,
											paintupStroke);
								} else if (mFontName.equals("MOBO.otf")) {

									// −15 with no vertical offset: x = 300 − 25 − 15 = 260.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 15,
											sabunY + stroketextmargin,
											paintStroke);

									// +170 is 70 px left of the centered enlarged start.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 170,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								} else if (mFontName.equals("taisyoRyakuji.ttf")) {

									// −40 and +10; row 1 gives y = 50 + 16 + 10 = 76.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 10,
											paintStroke);

									// Enlarged +70 and +20; row 1 gives y = 300 + 16 + 20 = 336.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 70,
											upscaletextheight * height_y + stroketextmargin + 20,
											paintupStroke);
								}else if (mFontName.equals("EMO.otf")) {

									// This name has no branch in the long-vowel or parenthesis
									// chains, which give it their fallback offsets; here it gets
									// −15 and no vertical offset.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 15,
											sabunY + stroketextmargin,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 160,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								}else if (mFontName.equals("GenEiGothicN-Regular.otf") || mFontName.equals("HanaMinA.ttf")) {

									// Two names with −10 and no vertical offset: x = 265.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 10,
											sabunY + stroketextmargin,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 180,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								}else if (mFontName.equals("GenEiGothicP-Regular.otf")) {

									// −40 and +20; row 0 gives y = 36.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 20,
											paintStroke);

									// Enlarged +70 and +60; row 0 gives y = 16 + 60 = 76.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 70,
											upscaletextheight * height_y + stroketextmargin + 60,
											paintupStroke);
								}else if (mFontName.equals("Tamanegi_Geki.ttf")) {

									// −10 with no vertical offset, the same as the two names
									// above.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 10,
											sabunY + stroketextmargin,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 180,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								}else if (mFontName.equals("AsebiMin-Light.otf")) {

									// −10 and +30; row 2 gives y = 100 + 16 + 30 = 146.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 10,
											sabunY + stroketextmargin + 30,
											paintStroke);

									// Enlarged +180 and +90; row 2 gives y = 600 + 16 + 90 = 706.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 180,
											upscaletextheight * height_y + stroketextmargin + 90,
											paintupStroke);
								}else if (mFontName.equals("IwataFukuMarugoStdN-Eb.otf") || mFontName.equals("IwataChoMinchoProN-Ub.otf")) {

									// Two names with a centered start (offset 0) and +30.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2,
											sabunY + stroketextmargin + 30,
											paintStroke);

									// +240 is the centered enlarged start, and +130 moves the
									// bracket down.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 240,
											upscaletextheight * height_y + stroketextmargin + 130,
											paintupStroke);
								}else if (mFontName.equals("07にくまるフォント.otf")) {

									// Centered and raised 10 px; row 1 gives y = 50 + 16 − 10 =
									// 56.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2,
											sabunY + stroketextmargin - 10,
											paintStroke);

									// Centered on the enlarged bitmap and raised 30 px.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 240,
											upscaletextheight * height_y + stroketextmargin - 30,
											paintupStroke);
								}
								else {
									// Fallback at −10 with no vertical offset, unlike 「's fallback
									// of −30.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 10,
											sabunY + stroketextmargin, paintStroke);

									// Enlarged fallback at +180, 60 px left of centered.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 180,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke );
								}
							}
							//カッコの処理
							else if (msg.equals("（")) {
								//回転前のbmpを作成
								Bitmap kakkoBmp = Bitmap.createBitmap(textWidth + 200,
										textheight + 200, Bitmap.Config.ARGB_8888);
								//回転前のbmpのキャンバスを作成
								Canvas kakkoCanvas = new Canvas(kakkoBmp);
								//回転前の文字を描画
								kakkoCanvas.drawText(msg,
										20f, 20f + Math.abs(paintStroke.getFontMetrics().ascent), paintStroke);

								//アップスケール用の画像を作成
								Bitmap kakkoBmp_ups =Bitmap.createBitmap(textWidth * mUpScaleValue + 400,
										textheight * mUpScaleValue + 400, Bitmap.Config.ARGB_8888);
								//回転前のbmpのキャンバスを作成
								Canvas kakkoCanvas_ups = new Canvas(kakkoBmp_ups);
								//回転前の文字を描画
								kakkoCanvas_ups.drawText(msg,
										80f, 80f + Math.abs(paintupStroke.getFontMetrics().ascent), paintupStroke);

								//回転用の情報を作成
								final Matrix mat = new Matrix();
								//90度回転させる
								mat.postRotate(90f);
								//マトリクスをy軸方向に反転
								mat.preScale(1.0f, -1.0f);

								//回転を含めてbmpを作成
								final  Bitmap kakkoMat = Bitmap.createBitmap(kakkoBmp, 0, 0,
										textWidth + 100,textheight + 200,
										mat, true);
								//回転を含めてbmpを作成
								final  Bitmap kakkoMat_ups = Bitmap.createBitmap(kakkoBmp_ups , 0, 0,
										textWidth * mUpScaleValue + 200,
										textheight * mUpScaleValue + 400,
										mat, true);

								//フォント毎に位置を調整
								if (mFontName.equals("AkazukiPOP.otf")) {

									// （ repeats the bracket steps with a third table. The first
									// five names use −40 and +20, between 「's −50 and 」's −20;
									// with textWidth 50, x = 300 − 25 − 40 = 235.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 20,
											paintStroke);

									// Enlarged +80 and +100; row 0 gives y = 16 + 100 = 116.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("ReggaeOne-Regular.ttf")) {

									// Same pair as the first name; with textWidth 56, x = 300 − 28
									// − 40 = 232.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("TrainOne-Regular.ttf")) {

									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("LightNovelPOPv2.otf")) {

									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("RampartOne-Regular.ttf")) {

									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("FontopoNIKUKYU.otf")) {

									// −20 with no vertical offset: x = 255.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin,
											paintStroke);

									// Enlarged +140 with no vertical offset.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								} else if (mFontName.equals("DotGothic16-Regular.ttf")) {

									// −45 and +20: x = 230.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 45,
											sabunY + stroketextmargin + 20,
											paintStroke);

									// Enlarged +60 and +100.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("HachiMaruPop-Regular.ttf")) {

									// −50 and +70; row 3 gives y = 150 + 16 + 70 = 236.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin + 70,
											paintStroke);

									// Enlarged +40 and +260; row 3 gives y = 900 + 16 + 260 =
									// 1176.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 40,
											upscaletextheight * height_y + stroketextmargin + 260,
											paintupStroke);
								} else if (mFontName.equals("ipagp.ttf") || mFontName.equals("ipamp.ttf")) {

									// Two names with the first branch's −40 and +20.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("AozoraMinchoLight.ttf") || mFontName.equals("AozoraMinchoMedium.ttf") || mFontName.equals("AozoraMinchoRegular.ttf")) {

									// Three names at −40 without the vertical offset, so 20 px
									// higher than the first branches.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								} else if (mFontName.equals("MochiyPop-E-P.ttf")) {

									// −45 with no vertical offset: x = 230.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 45,
											sabunY + stroketextmargin,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								} else if (mFontName.equals("taisyoRyakuji.ttf")) {

									// Same −45 and +60 pair as the previous branch.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 45,
											sabunY + stroketextmargin,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								}else if (mFontName.equals("GenEiGothicP-Regular.otf")) {

									// −50 with no vertical offset: x = 225.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin,
											paintStroke);

									// +40 is 200 px left of the centered enlarged start.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 40,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								}else if (mFontName.equals("GenEiGothicN-Regular.otf") || mFontName.equals("HanaMinA.ttf")) {

									// Two names at −30: x = 245.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 30,
											sabunY + stroketextmargin,
											paintStroke);

									// Enlarged +100 with no vertical offset.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 100,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								}else if (mFontName.equals("IwataFukuMarugoStdN-Eb.otf") || mFontName.equals("IwataChoMinchoProN-Ub.otf")) {

									// Two names with −20 and +30; row 1 gives y = 50 + 16 + 30 =
									// 96.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin + 30,
											paintStroke);

									// Enlarged +160 and +130; row 1 gives y = 300 + 16 + 130 =
									// 446.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 160,
											upscaletextheight * height_y + stroketextmargin + 130,
											paintupStroke);
								}else if (mFontName.equals("07にくまるフォント.otf")) {

									// −20 and raised 10 px.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin - 10,
											paintStroke);

									// Enlarged +160 and raised 30 px.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 160,
											upscaletextheight * height_y + stroketextmargin - 30,
											paintupStroke);
								}
								else {
									// Fallback at −20 with no vertical offset: x = 255.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin, paintStroke);

									// Enlarged fallback at +160, 80 px left of centered.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 160,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke );
								}
							}
							//カッコの処理
							else if (msg.equals("）")) {
								//回転前のbmpを作成
								Bitmap kakkoBmp = Bitmap.createBitmap(textWidth + 200,
										textheight + 200, Bitmap.Config.ARGB_8888);
								//回転前のbmpのキャンバスを作成
								Canvas kakkoCanvas = new Canvas(kakkoBmp);
								//回転前の文字を描画
								kakkoCanvas.drawText(msg,
										20f, 20f + Math.abs(paintStroke.getFontMetrics().ascent), paintStroke);

								//アップスケール用の画像を作成
								Bitmap kakkoBmp_ups =Bitmap.createBitmap(textWidth * mUpScaleValue + 400,
										textheight * mUpScaleValue + 400, Bitmap.Config.ARGB_8888);
								//回転前のbmpのキャンバスを作成
								Canvas kakkoCanvas_ups = new Canvas(kakkoBmp_ups);
								//回転前の文字を描画
								kakkoCanvas_ups.drawText(msg,
										80f, 80f + Math.abs(paintupStroke.getFontMetrics().ascent), paintupStroke);

								//回転用の情報を作成
								final Matrix mat = new Matrix();
								//90度回転させる
								mat.postRotate(90f);
								//マトリクスをy軸方向に反転
								mat.preScale(1.0f, -1.0f);

								//回転を含めてbmpを作成
								final  Bitmap kakkoMat = Bitmap.createBitmap(kakkoBmp, 0, 0,
										textWidth + 100,textheight + 200,
										mat, true);
								//回転を含めてbmpを作成
								final  Bitmap kakkoMat_ups = Bitmap.createBitmap(kakkoBmp_ups , 0, 0,
										textWidth * mUpScaleValue + 200,
										textheight * mUpScaleValue + 400,
										mat, true);

								//フォント毎に位置を調整
								if (mFontName.equals("AkazukiPOP.otf")) {

									// ） uses a fourth table. Its first five names match （'s −40
									// and +20, but several later branches use a −20 vertical
									// offset where （ uses 0 or +20, so the two tables differ
									// mostly in height.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 20,
											paintStroke);

									// Enlarged +80 and +100, the same as （'s first branch.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("ReggaeOne-Regular.ttf")) {

									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("TrainOne-Regular.ttf")) {

									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("LightNovelPOPv2.otf")) {

									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("RampartOne-Regular.ttf")) {

									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin + 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin + 100,
											paintupStroke);
								} else if (mFontName.equals("FontopoNIKUKYU.otf")) {

									// −20 with no vertical offset: x = 255.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin,
											paintStroke);

									// Enlarged +140 with no vertical offset.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 140,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								} else if (mFontName.equals("DotGothic16-Regular.ttf")) {

									// −45 and +40; row 2 gives y = 100 + 16 + 40 = 156.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 45,
											sabunY + stroketextmargin + 40,
											paintStroke);

									// Enlarged +60 and +140; row 2 gives y = 600 + 16 + 140 = 756.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin + 140,
											paintupStroke);
								} else if (mFontName.equals("HachiMaruPop-Regular.ttf")) {

									// −50 with no vertical offset: x = 225.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 40,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								} else if (mFontName.equals("ipagp.ttf") || mFontName.equals("ipamp.ttf")) {

									// Two names at −40, raised 20 px; row 1 gives y = 50 + 16 − 20
									// = 46.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin - 20,
											paintStroke);

									// Enlarged and raised 60 px; row 1 gives y = 300 + 16 − 60 =
									// 256.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin - 60,
											paintupStroke);
								} else if (mFontName.equals("AozoraMinchoLight.ttf") || mFontName.equals("AozoraMinchoMedium.ttf") || mFontName.equals("AozoraMinchoRegular.ttf")) {

									// Three names with the same −40 and −20 as the previous
									// branch.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 40,
											sabunY + stroketextmargin - 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 80,
											upscaletextheight * height_y + stroketextmargin - 60,
											paintupStroke);
								} else if (mFontName.equals("MochiyPop-E-P.ttf")) {

									// −45 and raised 20 px: x = 230.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 45,
											sabunY + stroketextmargin - 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin - 60,
											paintupStroke);
								} else if (mFontName.equals("taisyoRyakuji.ttf")) {

									// Same −45 and −20 as the previous branch.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 45,
											sabunY + stroketextmargin - 20,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 60,
											upscaletextheight * height_y + stroketextmargin - 60,
											paintupStroke);
								}else if (mFontName.equals("GenEiGothicP-Regular.otf")) {

									// −50 and raised 20 px: x = 225.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 50,
											sabunY + stroketextmargin - 20,
											paintStroke);

									// Enlarged +40 and raised 60 px.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 40,
											upscaletextheight * height_y + stroketextmargin - 60,
											paintupStroke);
								}else if (mFontName.equals("GenEiGothicN-Regular.otf") || mFontName.equals("HanaMinA.ttf")) {

									// Two names at −30 with no vertical offset.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 30,
											sabunY + stroketextmargin,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 100,
											upscaletextheight * height_y + stroketextmargin,
											paintupStroke);
								}else if (mFontName.equals("IwataFukuMarugoStdN-Eb.otf") || mFontName.equals("IwataChoMinchoProN-Ub.otf")) {

									// −20 and +30; row 1 gives y = 96.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin + 30,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 160,
											upscaletextheight * height_y + stroketextmargin + 130,
											paintupStroke);
								}else if (mFontName.equals("07にくまるフォント.otf")) {

									// −20 and raised 10 px.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin - 10,
											paintStroke);

									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 160,
											upscaletextheight * height_y + stroketextmargin - 30,
											paintupStroke);
								}
								else {
									// Fallback raised 20 px, unlike （'s fallback, which has no
									// vertical offset; row 2 gives y = 100 + 16 − 20 = 96.
									canvas.drawBitmap(kakkoMat,
											centerX_rotate - textWidth / 2 - 20,
											sabunY + stroketextmargin - 20, paintStroke);

									// Enlarged fallback at +160, raised 60 px; row 2 gives y = 600
									// + 16 − 60 = 556.
									upscalecanvas.drawBitmap(kakkoMat_ups,
											centerX_rotate - upscaletextWidth / 2 + 160,
											upscaletextheight * height_y + stroketextmargin - 60,
											paintupStroke );
								}
							}
							//読点の処理
							else if (msg.equals("、") || msg.equals("。") ) {
								// 、 and 。 are drawn directly, without rotation, with a baseline
								// half a row higher than normal and x right of center, which puts
								// them in the cell's upper right. With textWidth 48, textheight 50
								// and row 2: x = 300 + 12 − 10 = 302 against the normal 276, and
								// the baseline is 100 + 25 + 16 = 141 against the normal 166.
								canvas.drawText(msg,
										centerX_rotate + textWidth/4 - 10,
										sabunY + textheight/2 + stroketextmargin,
										paintStroke);

								// Enlarged position with upscaletextWidth 288, 300 px rows and row
								// 2: x = 300 + 72 + 210 = 582 against a centered 396, and baseline
								// = 150 + 600 + 16 = 766 against the normal 916.
								upscalecanvas.drawText(msg,
										centerX_rotate + upscaletextWidth / 4 + 210,
										upscaletextheight / 2 + upscaletextheight * height_y + stroketextmargin,
										paintupStroke);
							}
							//促音拗音のエラー処理
							else if (msg.equals("っ") || msg.equals("ゃ") || msg.equals("ゅ") ||
									msg.equals("ょ") || msg.equals("ゎ") || msg.equals("ぁ") ||
									msg.equals("ぃ") || msg.equals("ぅ") || msg.equals("ぇ") ||
									msg.equals("ぉ") || msg.equals("ァ") || msg.equals("ィ") ||
									msg.equals("ゥ") || msg.equals("ェ") || msg.equals("ォ") ||
									msg.equals("ッ") || msg.equals("ャ") || msg.equals("ュ") ||
									msg.equals("ョ") || msg.equals("ヮ") ) {
								//小さい字の中心を修正
								canvas.drawText(msg,
										centerX_rotate - textWidth/4 - 10,
										sabunY + textheight + stroketextmargin,
										paintStroke);

								// Small kana keep the normal baseline but use a quarter rather
								// than half the width for x, less 10 px. With textWidth 60, x =
								// 300 − 15 − 10 = 275 against a centered 270. Enlarged, with width
								// 360: 300 − 90 + 200 = 410 against 360.
								upscalecanvas.drawText(msg,
										centerX_rotate - upscaletextWidth / 4 + 200,
										upscaletextheight + upscaletextheight * height_y + stroketextmargin,
										paintupStroke);
							}
							//促音拗音以外の日本語
							else {
								//文字と座標を指定して描画
								canvas.drawText(msg,
										centerX_rotate - textWidth/2,
										sabunY + stroketextmargin + textheight,
										paintStroke);
								// Ordinary full-width characters are centered horizontally, with
								// the baseline at the bottom of their row: on the view, row 2 with
								// 50 px rows and a margin of 16 gives 100 + 16 + 50 = 166.
								// Enlarged, the baseline is (row + 1) line heights plus the
								// margin, so 300 px rows give 916, and +240 centers x in the wider
								// bitmap.
								upscalecanvas.drawText(msg,
										centerX_rotate - upscaletextWidth/2 + 240,
										upscaletextheight + stroketextmargin + upscaletextheight * height_y,
										paintupStroke);
							}
						}

					}
					//半角英数字、半角カナなどの処理
					else
					{
						//文字と座標を指定して描画
						canvas.drawText(msg,
								centerX_rotate - textWidth/2,
								sabunY + stroketextmargin + textheight,
								paintStroke);
						// ASCII, the yen sign, the overline and half-width katakana use the same
						// centered, unrotated placement, so Latin letters and digits stay upright
						// in the column, one per row.
						upscalecanvas.drawText(msg,
								centerX_rotate - upscaletextWidth/2 + 240,
								upscaletextheight  + stroketextmargin + upscaletextheight * height_y,
								paintupStroke);
					}
				}
				// Advances for every element, including ones that drew nothing, so the next
				// character always moves down one full row.
				height_y++;
			}
		}

		/* テキスト描画 */
		//線の幅
		paintStroke.setStrokeWidth(mTextStrokeWidth);

		//線の色
		paintStroke.setColor(textColor);

		//スタイル
		paintStroke.setStyle(Paint.Style.FILL_AND_STROKE);

		//線の幅
		paintupStroke.setStrokeWidth(mTextStrokeWidth * mUpScaleValue);

		//線の色
		paintupStroke.setColor(textColor);

		//スタイル
		paintupStroke.setStyle(Paint.Style.FILL_AND_STROKE);



		// Fill pass. Both paints were just switched to FILL_AND_STROKE in the text color with
		// mTextStrokeWidth, multiplied by mUpScaleValue for the enlarged paint. This pass runs
		// even when the outline pass was skipped. The loop below repeats the outline pass's
		// layout, so each filled glyph lands on its outline; a larger text stroke width thickens
		// the glyphs.
		int height_y_1 = 0;

		// Its own split and row counter keep this pass independent of the outline pass. Any
		// position changed in one pass must change the same way in the other, or outline and fill
		// drift apart.
		String[] strings_drawtext = message.split("");
		for (String messg: strings_drawtext) {
			//文字の幅を取得
			int textWidth = getTextWidth(paintStroke, messg);
			//文字の高さを取得
			int textheight = getTextHeight(paintStroke);

			//upcanvasでの幅と高さを記録
			int upscaletextWidth = getTextWidth(paintupStroke, messg);
			// Measured with the same paints, sizes and typeface as in the outline pass, so each
			// character gets the same widths and line height in both passes.
			int upscaletextheight = getTextHeight(paintupStroke);

			//縦の文字位置を調整するための変数の作成
			int sabunY = textheight * height_y_1;

			int tetxt_canvasheight = canvas.getHeight();

			// Equivalent to the length check in the outline pass: only the empty element from an
			// empty message is skipped. The classification below matches the outline pass.
			if (!messg.equals("")) {
				//縦書き整理
				//0x7Eより後の文字（円記号、オーバーライン、半角カナを除く）の識別
				if (((int) messg.charAt(0)) > 0x007E && messg.charAt(0) != 0x00A5 && messg.charAt(0) != 0x203E
						&& (messg.charAt(0) < 0xFF61 || messg.charAt(0) > 0xFF9F)) {
					//長音の縦棒対応
					if (messg.equals("ー") || messg.equals("\u301c") || messg.charAt(0) == 0xFF5E) {
						//長音記号を回転したbmpを作成
						Bitmap choonBmp = Bitmap.createBitmap(textWidth + 200,
								textheight + 200, Bitmap.Config.ARGB_8888);
						//回転前のbmpのキャンバスを作成
						Canvas choonCanvas = new Canvas(choonBmp);
						//回転前の文字を描画
						choonCanvas.drawText(messg,
								20f, Math.abs(paintStroke.getFontMetrics().ascent), paintStroke);

						//アップスケール用の画像を作成
						Bitmap choonBmp_ups =Bitmap.createBitmap(textWidth * mUpScaleValue + 400,
								textheight * mUpScaleValue + 400, Bitmap.Config.ARGB_8888);
						//回転前のbmpのキャンバスを作成
						Canvas choonCanvas_ups = new Canvas(choonBmp_ups);
						//回転前の文字を描画
						choonCanvas_ups.drawText(messg,
								80f, Math.abs(paintupStroke.getFontMetrics().ascent), paintupStroke);

						//回転用の情報を作成
						final Matrix mat = new Matrix();
						//90度回転させる
						mat.postRotate(90f);
						//マトリクスをy軸方向に反転
						mat.preScale(1.0f, -1.0f);

						//回転を含めてbmpを作成
						final  Bitmap choonMat = Bitmap.createBitmap(choonBmp, 0, 0,
								textWidth + 100,textheight,
								mat, true);
						//回転を含めてbmpを作成
						final  Bitmap choonMat_ups = Bitmap.createBitmap(choonBmp_ups , 0, 0,
								textWidth * mUpScaleValue + 200,
								textheight * mUpScaleValue,
								mat, true);

						//フォント毎に位置を調整
						if (mFontName.equals("AkazukiPOP.otf")) {

							// Long-vowel marks in the fill pass use the same scratch bitmaps,
							// transpose and offsets as the outline pass, now drawn with the fill
							// paint, so the filled bar covers the outlined one; row 3 again gives
							// x = 256 and y = 186.
							canvas.drawBitmap(choonMat,
									centerX_rotate - textWidth / 2 - 20,
									sabunY + stroketextmargin + 20,
									paintStroke);

							// Enlarged fill copy at the outline's +160 and +100 position: 316 and
							// 1016 for the same row.
							upscalecanvas.drawBitmap(choonMat_ups,
									centerX_rotate - upscaletextWidth / 2 + 160,
									upscaletextheight * height_y_1 + stroketextmargin + 100,
									paintupStroke);
						} else if (mFontName.equals("ReggaeOne-Regular.ttf")) {

							canvas.drawBitmap(choonMat,
									centerX_rotate - textWidth / 2 - 20,
									sabunY + stroketextmargin + 20,
									paintStroke);

							// Same offsets as the matching outline branch for this name; row 0
							// gives y = 36.
							upscalecanvas.drawBitmap(choonMat_ups,
									centerX_rotate - upscaletextWidth / 2 + 160,
									upscaletextheight * height_y_1 + stroketextmargin + 100,
									paintupStroke);
						} else if (mFontName.equals("TrainOne-Regular.ttf")) {

							canvas.drawBitmap(choonMat,
									centerX_rotate - textWidth / 2 - 20,
									sabunY + stroketextmargin + 20,
									paintStroke);

							// The third name's fill, again at −20 and +20, and +160 and +100
							// enlarged.
							upscalecanvas.drawBitmap(choonMat_ups,
									centerX_rotate - upscaletextWidth / 2 + 160,
									upscaletextheight * height_y_1 + stroketextmargin + 100,
									paintupStroke);
						} else if (mFontName.equals("LightNovelPOPv2.otf")) {

							canvas.drawBitmap(choonMat,
									centerX_rotate - textWidth / 2 - 20,
									sabunY + stroketextmargin + 20,
									paintStroke);

							upscalecanvas.drawBitmap(choonMat_ups,
									centerX_rotate - upscaletextWidth / 2 + 160,
									upscaletextheight * height_y_1 + stroketextmargin + 100,
									paintupStroke);
						} else if (mFontName.equals("RampartOne-Regular.ttf")) {

							canvas.drawBitmap(choonMat,
									centerX_rotate - textWidth / 2 - 20,
									sabunY + stroketextmargin + 20,
									paintStroke);

							// Fifth name; with upscaletextWidth 240, x = 300 − 120 + 160 = 340, as
							// in the outline pass.
							upscalecanvas.drawBitmap(choonMat_ups,
									centerX_rotate - upscaletextWidth / 2 + 160,
									upscaletextheight * height_y_1 + stroketextmargin + 100,
									paintupStroke);
						} else if (mFontName.equals("FontopoNIKUKYU.otf")) {

							// No vertical offset, the same raise as this name's outline branch;
							// row 2 gives y = 116.
							canvas.drawBitmap(choonMat,
									centerX_rotate - textWidth / 2 - 20,
									sabunY + stroketextmargin,
									paintStroke);

							upscalecanvas.drawBitmap(choonMat_ups,
									centerX_rotate - upscaletextWidth / 2 + 160,
									upscaletextheight * height_y_1 + stroketextmargin,
									paintupStroke);
						} else if (mFontName.equals("DotGothic16-Regular.ttf")) {

							// −25 and +20, as in the outline pass: x = 251.
							canvas.drawBitmap(choonMat,
									centerX_rotate - textWidth / 2 - 25,
									sabunY + stroketextmargin + 20,
									paintStroke);

							upscalecanvas.drawBitmap(choonMat_ups,
									centerX_rotate - upscaletextWidth / 2 + 140,
									upscaletextheight * height_y_1 + stroketextmargin + 100,
									paintupStroke);
						} else if (mFontName.equals("HachiMaruPop-Regular.ttf")) {

							// −30 with no vertical offset: x = 246, and row 1 gives y = 66.
							canvas.drawBitmap(choonMat,
									centerX_rotate - textWidth / 2 - 30,
									sabunY + stroketextmargin,
									paintStroke);

							upscalecanvas.drawBitmap(choonMat_ups,
									centerX_rotate - upscaletextWidth / 2 + 120,
									upscaletextheight * height_y_1 + stroketextmargin,
									paintupStroke);
						} else if (mFontName.equals("GenEiGothicN-Regular.otf") || mFontName.equals("GenEiGothicP-Regular.otf") || mFontName.equals("HanaMinA.ttf")) {

							// Three names through ||, at −10 and +180 as in the outline pass.
							canvas.drawBitmap(choonMat,
									centerX_rotate - textWidth / 2 - 10,
									sabunY + stroketextmargin,
									paintStroke);

							upscalecanvas.drawBitmap(choonMat_ups,
									centerX_rotate - upscaletextWidth / 2 + 180,
									upscaletextheight * height_y_1 + stroketextmargin,
									paintupStroke);
						} else if (mFontName.equals("IwataFukuMarugoStdN-Eb.otf") || mFontName.equals("IwataChoMinchoProN-Ub.otf")) {

							// Centered and +30, matching the outline pass; row 1 gives y = 96.
							canvas.drawBitmap(choonMat,
									centerX_rotate - textWidth / 2,
									sabunY + stroketextmargin + 30,
									paintStroke);

							upscalecanvas.drawBitmap(choonMat_ups,
									centerX_rotate - upscaletextWidth / 2 + 240,
									upscaletextheight * height_y_1 + stroketextmargin + 130,
									paintupStroke);
						} else if (mFontName.equals("07にくまるフォント.otf")) {

							// Raised 10 px; row 3 gives y = 156.
							canvas.drawBitmap(choonMat,
									centerX_rotate - textWidth / 2,
									sabunY + stroketextmargin - 10,
									paintStroke);

							upscalecanvas.drawBitmap(choonMat_ups,
									centerX_rotate - upscaletextWidth / 2 + 240,
									upscaletextheight * height_y_1 + stroketextmargin - 30,
									paintupStroke);
						}
						else {
							// Fallback matching the outline pass: centered and raised 5 px, so row
							// 4 gives y = 211.
							canvas.drawBitmap(choonMat,
									centerX_rotate - textWidth / 2,
									sabunY + stroketextmargin - 5, paintStroke);

							// Enlarged fallback: centered and raised 15 px, so row 4 gives y =
							// 1201.
							upscalecanvas.drawBitmap(choonMat_ups,
									centerX_rotate - upscaletextWidth / 2 + 240,
									upscaletextheight * height_y_1 + stroketextmargin - 15,
									paintupStroke );
						}
					}
					//長音以外の日本語
					else
					{
						//カッコの処理
						if (messg.equals("「")) {
							//回転前のbmpを作成
							Bitmap kakkoBmp = Bitmap.createBitmap(textWidth + 200,
									textheight + 200, Bitmap.Config.ARGB_8888);
							//回転前のbmpのキャンバスを作成
							Canvas kakkoCanvas = new Canvas(kakkoBmp);
							//回転前の文字を描画
							kakkoCanvas.drawText(messg,
									20f, 20f + Math.abs(paintStroke.getFontMetrics().ascent), paintStroke);

							//アップスケール用の画像を作成
							Bitmap kakkoBmp_ups =Bitmap.createBitmap(textWidth * mUpScaleValue + 400,
									textheight * mUpScaleValue + 400, Bitmap.Config.ARGB_8888);
							//回転前のbmpのキャンバスを作成
							Canvas kakkoCanvas_ups = new Canvas(kakkoBmp_ups);
							//回転前の文字を描画
							kakkoCanvas_ups.drawText(messg,
									80f, 80f + Math.abs(paintupStroke.getFontMetrics().ascent), paintupStroke);

							//回転用の情報を作成
							final Matrix mat = new Matrix();
							//90度回転させる
							mat.postRotate(90f);
							//マトリクスをy軸方向に反転
							mat.preScale(1.0f, -1.0f);

							//回転を含めてbmpを作成
							final  Bitmap kakkoMat = Bitmap.createBitmap(kakkoBmp, 0, 0,
									textWidth + 100,textheight + 200,
									mat, true);
							//回転を含めてbmpを作成
							final  Bitmap kakkoMat_ups = Bitmap.createBitmap(kakkoBmp_ups , 0, 0,
									textWidth * mUpScaleValue + 200,
									textheight * mUpScaleValue + 400,
									mat, true);

							//フォント毎に位置を調整
							if (mFontName.equals("AkazukiPOP.otf")) {

								// 「 in the fill pass uses the same crop and transpose as the
								// outline copy. Its offsets equal the outline pass's 「 chain name
								// for name, so fill and outline coincide; the first names give x =
								// 225 for textWidth 50.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin + 20,
										paintStroke);

								// Enlarged +60 and +100, as in the outline pass; row 2 gives y =
								// 716.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("ReggaeOne-Regular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("TrainOne-Regular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("LightNovelPOPv2.otf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("RampartOne-Regular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("FontopoNIKUKYU.otf")) {

								// No vertical offset, as in the outline pass; row 0 gives y = 16.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("DotGothic16-Regular.ttf")) {

								// −55 and +20: x = 220.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 55,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 40,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("HachiMaruPop-Regular.ttf")) {

								// −60 and +70, as in the outline pass; row 2 gives y = 186.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 60,
										sabunY + stroketextmargin + 70,
										paintStroke);

								// Enlarged +20 and +260; row 2 gives y = 876.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 20,
										upscaletextheight * height_y_1 + stroketextmargin + 260,
										paintupStroke);
							} else if (mFontName.equals("ipagp.ttf") || mFontName.equals("ipamp.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("AozoraMinchoLight.ttf") || mFontName.equals("AozoraMinchoMedium.ttf") || mFontName.equals("AozoraMinchoRegular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("Hannari.otf")) {

								// −30 and +80; row 1 gives y = 146.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 30,
										sabunY + stroketextmargin + 80,
										paintStroke);

								// Enlarged +140 and +280; row 1 gives y = 596.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin + 280,
										paintupStroke);
							} else if (mFontName.equals("MochiyPop-E-P.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("MOBO.otf")) {

								// −30 with no vertical offset.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 30,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("taisyoRyakuji.ttf")) {

								// −50 and +30; row 2 gives y = 146.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin + 30,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin + 150,
										paintupStroke);
							}else if (mFontName.equals("EMO.otf")) {

								// The outline pass's 「 chain sends this name to its fallback,
								// whose −30 and 0, and +140 and 0, equal these offsets, so fill
								// and outline still coincide.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 30,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							}else if (mFontName.equals("GenEiGothicN-Regular.otf") || mFontName.equals("HanaMinA.ttf")) {

								// Two names at −40 and +40; row 1 gives y = 106.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 40,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin + 170,
										paintupStroke);
							}else if (mFontName.equals("GenEiGothicP-Regular.otf")) {

								// −55 and +65; row 0 gives y = 81.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 55,
										sabunY + stroketextmargin + 65,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 20,
										upscaletextheight * height_y_1 + stroketextmargin + 280,
										paintupStroke);
							}else if (mFontName.equals("Tamanegi_Geki.ttf")) {

								// Raised 20 px; row 2 gives y = 96.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 30,
										sabunY + stroketextmargin - 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin - 80,
										paintupStroke);
							}else if (mFontName.equals("AsebiMin-Light.otf")) {

								// +100 down; row 1 gives y = 166.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 30,
										sabunY + stroketextmargin + 100,
										paintStroke);

								// Enlarged +380; row 1 gives y = 696.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin + 380,
										paintupStroke);
							}else if (mFontName.equals("IwataFukuMarugoStdN-Eb.otf") || mFontName.equals("IwataChoMinchoProN-Ub.otf")) {

								// Two names with −30 and +30.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 30,
										sabunY + stroketextmargin + 30,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin + 130,
										paintupStroke);
							}else if (mFontName.equals("07にくまるフォント.otf")) {

								// Raised 10 px; row 0 gives y = 6.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 30,
										sabunY + stroketextmargin - 10,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin - 30,
										paintupStroke);
							}
							else {
								// Fallback at −30 with no vertical offset, as in the outline pass.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 30,
										sabunY + stroketextmargin, paintStroke);

								// Enlarged fallback at +140.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke );
							}
						}
						//カッコの処理
						else if (messg.equals("」")) {
							//回転前のbmpを作成
							Bitmap kakkoBmp = Bitmap.createBitmap(textWidth + 200,
									textheight + 200, Bitmap.Config.ARGB_8888);
							//回転前のbmpのキャンバスを作成
							Canvas kakkoCanvas = new Canvas(kakkoBmp);
							//回転前の文字を描画
							kakkoCanvas.drawText(messg,
									20f, 20f + Math.abs(paintStroke.getFontMetrics().ascent), paintStroke);

							//アップスケール用の画像を作成
							Bitmap kakkoBmp_ups =Bitmap.createBitmap(textWidth * mUpScaleValue + 400,
									textheight * mUpScaleValue + 400, Bitmap.Config.ARGB_8888);
							//回転前のbmpのキャンバスを作成
							Canvas kakkoCanvas_ups = new Canvas(kakkoBmp_ups);
							//回転前の文字を描画
							kakkoCanvas_ups.drawText(messg,
									80f, 80f + Math.abs(paintupStroke.getFontMetrics().ascent), paintupStroke);

							//回転用の情報を作成
							final Matrix mat = new Matrix();
							//90度回転させる
							mat.postRotate(90f);
							//マトリクスをy軸方向に反転
							mat.preScale(1.0f, -1.0f);

							//回転を含めてbmpを作成
							final  Bitmap kakkoMat = Bitmap.createBitmap(kakkoBmp, 0, 0,
									textWidth + 100,textheight + 200,
									mat, true);
							//回転を含めてbmpを作成
							final  Bitmap kakkoMat_ups = Bitmap.createBitmap(kakkoBmp_ups , 0, 0,
									textWidth * mUpScaleValue + 200,
									textheight * mUpScaleValue + 400,
									mat, true);

							//フォント毎に位置を調整
							if (mFontName.equals("AkazukiPOP.otf")) {

								// 」 in the fill pass repeats the outline pass's 」 table; the first
								// five names give x = 255 for textWidth 50.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin + 20,
										paintStroke);

								// Enlarged +160 and +100.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("ReggaeOne-Regular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("TrainOne-Regular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("LightNovelPOPv2.otf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("RampartOne-Regular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("FontopoNIKUKYU.otf")) {

								// No vertical offset; row 2 gives y = 116.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("DotGothic16-Regular.ttf")) {

								// −25 and +40; row 1 gives y = 106.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 25,
										sabunY + stroketextmargin + 40,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin + 140,
										paintupStroke);
							} else if (mFontName.equals("HachiMaruPop-Regular.ttf")) {

								// −30 with no vertical offset: x = 245.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 30,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 120,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("ipagp.ttf") || mFontName.equals("ipamp.ttf")) {

								// Two names at −25: x = 250.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 25,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("AozoraMinchoLight.ttf") || mFontName.equals("AozoraMinchoMedium.ttf") || mFontName.equals("AozoraMinchoRegular.ttf")) {

								// Three names at −25 with no vertical offset.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 25,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("Hannari.otf")) {

								// −25 and +140, like the two branches above.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 25,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("MochiyPop-E-P.ttf")) {

								// −40 and +20; row 2 gives y = 136.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 20,
										paintStroke);

								// Enlarged +60 and +80; row 2 gives y = 696.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin + 80,
										paintupStroke);
							} else if (mFontName.equals("MOBO.otf")) {

								// −15: x = 260.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 15,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 170,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("taisyoRyakuji.ttf")) {

								// −40 and +10; row 1 gives y = 76.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 10,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 70,
										upscaletextheight * height_y_1 + stroketextmargin + 20,
										paintupStroke);
							}else if (mFontName.equals("EMO.otf")) {

								// Same −15 and +160 as this name's outline branch.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 15,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							}else if (mFontName.equals("GenEiGothicN-Regular.otf") || mFontName.equals("HanaMinA.ttf")) {

								// Two names at −10: x = 265.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 10,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 180,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							}else if (mFontName.equals("GenEiGothicP-Regular.otf")) {

								// −40 and +20; row 0 gives y = 36.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 70,
										upscaletextheight * height_y_1 + stroketextmargin + 60,
										paintupStroke);
							}else if (mFontName.equals("Tamanegi_Geki.ttf")) {

								// −10 with no vertical offset.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 10,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 180,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							}else if (mFontName.equals("AsebiMin-Light.otf")) {

								// −10 and +30; row 2 gives y = 146.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 10,
										sabunY + stroketextmargin + 30,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 180,
										upscaletextheight * height_y_1 + stroketextmargin + 90,
										paintupStroke);
							}else if (mFontName.equals("IwataFukuMarugoStdN-Eb.otf") || mFontName.equals("IwataChoMinchoProN-Ub.otf")) {

								// Centered and +30.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2,
										sabunY + stroketextmargin + 30,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 240,
										upscaletextheight * height_y_1 + stroketextmargin + 130,
										paintupStroke);
							}else if (mFontName.equals("07にくまるフォント.otf")) {

								// Centered and raised 10 px; row 1 gives y = 56.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2,
										sabunY + stroketextmargin - 10,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 240,
										upscaletextheight * height_y_1 + stroketextmargin - 30,
										paintupStroke);
							}
							else {
								// Fallback at −10 with no vertical offset, as in the outline pass.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 10,
										sabunY + stroketextmargin, paintStroke);

								// Enlarged fallback at +180.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 180,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke );
							}
						}
						//カッコの処理
						else if (messg.equals("（")) {
							//回転前のbmpを作成
							Bitmap kakkoBmp = Bitmap.createBitmap(textWidth + 200,
									textheight + 200, Bitmap.Config.ARGB_8888);
							//回転前のbmpのキャンバスを作成
							Canvas kakkoCanvas = new Canvas(kakkoBmp);
							//回転前の文字を描画
							kakkoCanvas.drawText(messg,
									20f, 20f + Math.abs(paintStroke.getFontMetrics().ascent), paintStroke);

							//アップスケール用の画像を作成
							Bitmap kakkoBmp_ups =Bitmap.createBitmap(textWidth * mUpScaleValue + 400,
									textheight * mUpScaleValue + 400, Bitmap.Config.ARGB_8888);
							//回転前のbmpのキャンバスを作成
							Canvas kakkoCanvas_ups = new Canvas(kakkoBmp_ups);
							//回転前の文字を描画
							kakkoCanvas_ups.drawText(messg,
									80f, 80f + Math.abs(paintupStroke.getFontMetrics().ascent), paintupStroke);

							//回転用の情報を作成
							final Matrix mat = new Matrix();
							//90度回転させる
							mat.postRotate(90f);
							//マトリクスをy軸方向に反転
							mat.preScale(1.0f, -1.0f);

							//回転を含めてbmpを作成
							final  Bitmap kakkoMat = Bitmap.createBitmap(kakkoBmp, 0, 0,
									textWidth + 100,textheight + 200,
									mat, true);
							//回転を含めてbmpを作成
							final  Bitmap kakkoMat_ups = Bitmap.createBitmap(kakkoBmp_ups , 0, 0,
									textWidth * mUpScaleValue + 200,
									textheight * mUpScaleValue + 400,
									mat, true);

							//フォント毎に位置を調整
							if (mFontName.equals("AkazukiPOP.otf")) {

								// （ in the fill pass repeats the outline pass's （ table; the first
								// five names give x = 235 for textWidth 50.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 20,
										paintStroke);

								// Enlarged +80 and +100; row 0 gives y = 116.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("ReggaeOne-Regular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("TrainOne-Regular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("LightNovelPOPv2.otf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("RampartOne-Regular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("FontopoNIKUKYU.otf")) {

								// −20 with no vertical offset: x = 255.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("DotGothic16-Regular.ttf")) {

								// −45 and +20: x = 230.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 45,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("HachiMaruPop-Regular.ttf")) {

								// −50 and +70; row 3 gives y = 236.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin + 70,
										paintStroke);

								// Enlarged +40 and +260; row 3 gives y = 1176.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 40,
										upscaletextheight * height_y_1 + stroketextmargin + 260,
										paintupStroke);
							} else if (mFontName.equals("ipagp.ttf") || mFontName.equals("ipamp.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("AozoraMinchoLight.ttf") || mFontName.equals("AozoraMinchoMedium.ttf") || mFontName.equals("AozoraMinchoRegular.ttf")) {

								// Three names at −40 without the vertical offset.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("MochiyPop-E-P.ttf")) {

								// −45 with no vertical offset.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 45,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("taisyoRyakuji.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 45,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							}else if (mFontName.equals("GenEiGothicP-Regular.otf")) {

								// −50 with no vertical offset: x = 225.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 40,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							}else if (mFontName.equals("GenEiGothicN-Regular.otf") || mFontName.equals("HanaMinA.ttf")) {

								// Two names at −30.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 30,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 100,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							}else if (mFontName.equals("IwataFukuMarugoStdN-Eb.otf") || mFontName.equals("IwataChoMinchoProN-Ub.otf")) {

								// −20 and +30; row 1 gives y = 96.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin + 30,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y_1 + stroketextmargin + 130,
										paintupStroke);
							}else if (mFontName.equals("07にくまるフォント.otf")) {

								// −20 and raised 10 px.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin - 10,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y_1 + stroketextmargin - 30,
										paintupStroke);
							}
							else {
								// Fallback at −20 with no vertical offset.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin, paintStroke);

								// Enlarged fallback at +160.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke );
							}
						}
						//カッコの処理
						else if (messg.equals("）")) {
							//回転前のbmpを作成
							Bitmap kakkoBmp = Bitmap.createBitmap(textWidth + 200,
									textheight + 200, Bitmap.Config.ARGB_8888);
							//回転前のbmpのキャンバスを作成
							Canvas kakkoCanvas = new Canvas(kakkoBmp);
							//回転前の文字を描画
							kakkoCanvas.drawText(messg,
									20f, 20f + Math.abs(paintStroke.getFontMetrics().ascent), paintStroke);

							//アップスケール用の画像を作成
							Bitmap kakkoBmp_ups =Bitmap.createBitmap(textWidth * mUpScaleValue + 400,
									textheight * mUpScaleValue + 400, Bitmap.Config.ARGB_8888);
							//回転前のbmpのキャンバスを作成
							Canvas kakkoCanvas_ups = new Canvas(kakkoBmp_ups);
							//回転前の文字を描画
							kakkoCanvas_ups.drawText(messg,
									80f, 80f + Math.abs(paintupStroke.getFontMetrics().ascent), paintupStroke);

							//回転用の情報を作成
							final Matrix mat = new Matrix();
							//90度回転させる
							mat.postRotate(90f);
							//マトリクスをy軸方向に反転
							mat.preScale(1.0f, -1.0f);

							//回転を含めてbmpを作成
							final  Bitmap kakkoMat = Bitmap.createBitmap(kakkoBmp, 0, 0,
									textWidth + 100,textheight + 200,
									mat, true);
							//回転を含めてbmpを作成
							final  Bitmap kakkoMat_ups = Bitmap.createBitmap(kakkoBmp_ups , 0, 0,
									textWidth * mUpScaleValue + 200,
									textheight * mUpScaleValue + 400,
									mat, true);

							//フォント毎に位置を調整
							if (mFontName.equals("AkazukiPOP.otf")) {

								// ） in the fill pass repeats the outline pass's ） table, including
								// its 20 px raises.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 20,
										paintStroke);

								// Enlarged +80 and +100.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("ReggaeOne-Regular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("TrainOne-Regular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("LightNovelPOPv2.otf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("RampartOne-Regular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin + 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin + 100,
										paintupStroke);
							} else if (mFontName.equals("FontopoNIKUKYU.otf")) {

								// −20 with no vertical offset.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 140,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("DotGothic16-Regular.ttf")) {

								// −45 and +40; row 2 gives y = 156.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 45,
										sabunY + stroketextmargin + 40,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin + 140,
										paintupStroke);
							} else if (mFontName.equals("HachiMaruPop-Regular.ttf")) {

								// −50 with no vertical offset.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 40,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							} else if (mFontName.equals("ipagp.ttf") || mFontName.equals("ipamp.ttf")) {

								// Two names at −40, raised 20 px; row 1 gives y = 46.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin - 20,
										paintStroke);

								// Enlarged and raised 60 px; row 1 gives y = 256.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin - 60,
										paintupStroke);
							} else if (mFontName.equals("AozoraMinchoLight.ttf") || mFontName.equals("AozoraMinchoMedium.ttf") || mFontName.equals("AozoraMinchoRegular.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 40,
										sabunY + stroketextmargin - 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 80,
										upscaletextheight * height_y_1 + stroketextmargin - 60,
										paintupStroke);
							} else if (mFontName.equals("MochiyPop-E-P.ttf")) {

								// −45 and raised 20 px.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 45,
										sabunY + stroketextmargin - 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin - 60,
										paintupStroke);
							} else if (mFontName.equals("taisyoRyakuji.ttf")) {

								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 45,
										sabunY + stroketextmargin - 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 60,
										upscaletextheight * height_y_1 + stroketextmargin - 60,
										paintupStroke);
							}else if (mFontName.equals("GenEiGothicP-Regular.otf")) {

								// −50 and raised 20 px.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 50,
										sabunY + stroketextmargin - 20,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 40,
										upscaletextheight * height_y_1 + stroketextmargin - 60,
										paintupStroke);
							}else if (mFontName.equals("GenEiGothicN-Regular.otf") || mFontName.equals("HanaMinA.ttf")) {

								// Two names at −30 with no vertical offset.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 30,
										sabunY + stroketextmargin,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 100,
										upscaletextheight * height_y_1 + stroketextmargin,
										paintupStroke);
							}else if (mFontName.equals("IwataFukuMarugoStdN-Eb.otf") || mFontName.equals("IwataChoMinchoProN-Ub.otf")) {

								// −20 and +30.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin + 30,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y_1 + stroketextmargin + 130,
										paintupStroke);
							}else if (mFontName.equals("07にくまるフォント.otf")) {

								// −20 and raised 10 px.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin - 10,
										paintStroke);

								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y_1 + stroketextmargin - 30,
										paintupStroke);
							}
							else {
								// Fallback raised 20 px, as in the outline pass; row 2 gives y =
								// 96.
								canvas.drawBitmap(kakkoMat,
										centerX_rotate - textWidth / 2 - 20,
										sabunY + stroketextmargin - 20, paintStroke);

								// Enlarged fallback raised 60 px; row 2 gives y = 556.
								upscalecanvas.drawBitmap(kakkoMat_ups,
										centerX_rotate - upscaletextWidth / 2 + 160,
										upscaletextheight * height_y_1 + stroketextmargin - 60,
										paintupStroke );
							}
						}
						//読点の処理
						else if (messg.equals("、") || messg.equals("。") ) {
							// 、 and 。 in the fill pass go to the same upper-right spot as their
							// outlines: x = 302 and a row 2 baseline of 141 for textWidth 48 and
							// textheight 50.
							canvas.drawText(messg,
									centerX_rotate + textWidth/4 - 10,
									sabunY + textheight/2 + stroketextmargin,
									paintStroke);

							// Enlarged fill at the outline's position: 582 and 766 for the same
							// values.
							upscalecanvas.drawText(messg,
									centerX_rotate + upscaletextWidth / 4 + 210,
									upscaletextheight / 2 + upscaletextheight * height_y_1 + stroketextmargin,
									paintupStroke);
						}
						//促音拗音のエラー処理
						else if (messg.equals("っ") || messg.equals("ゃ") || messg.equals("ゅ") ||
								messg.equals("ょ") || messg.equals("ゎ") || messg.equals("ぁ") ||
								messg.equals("ぃ") || messg.equals("ぅ") || messg.equals("ぇ") ||
								messg.equals("ぉ") || messg.equals("ァ") || messg.equals("ィ") ||
								messg.equals("ゥ") || messg.equals("ェ") || messg.equals("ォ") ||
								messg.equals("ッ") || messg.equals("ャ") || messg.equals("ュ") ||
								messg.equals("ョ") || messg.equals("ヮ") ) {

							//小さい字の中心を修正
							canvas.drawText(messg,
									centerX_rotate - textWidth/4 - 10,
									sabunY + textheight + stroketextmargin,
									paintStroke);

							// Small kana fill at the outline's shifted x: 275 on the view and 410
							// enlarged for widths 60 and 360.
							upscalecanvas.drawText(messg,
									centerX_rotate - upscaletextWidth / 4 + 200,
									upscaletextheight + upscaletextheight * height_y_1 + stroketextmargin,
									paintupStroke);
						}
						//促音拗音以外の日本語
						else {

							//文字と座標を指定して描画
							canvas.drawText(messg,
									centerX_rotate - textWidth/2,
									sabunY + stroketextmargin + textheight,
									paintStroke);
							// Ordinary full-width characters filled at the centered outline
							// position; row 2 gives a baseline of 166 on the view and 916
							// enlarged.
							upscalecanvas.drawText(messg,
									centerX_rotate - upscaletextWidth/2 + 240,
									upscaletextheight  + stroketextmargin + upscaletextheight * height_y_1,
									paintupStroke);
						}
					}

				}
				//半角英数字、半角カナなどの処理
				else
				{
					//文字と座標を指定して描画
					canvas.drawText(messg,
							centerX_rotate - textWidth/2,
							sabunY + stroketextmargin + textheight,
							paintStroke);
					// Upright characters filled at the same centered position as their outlines.
					upscalecanvas.drawText(messg,
							centerX_rotate - upscaletextWidth/2 + 240,
							upscaletextheight  + stroketextmargin + upscaletextheight * height_y_1,
							paintupStroke);
				}
			}
			//文字位置調整用変数の加算

			height_y_1++;
		}
	}

	//文字列から指定文字を切り出す関数
	public String getOneMessage(int position, String message){
		// Wraps the char at position in a new String. position must lie in 0..length − 1, or
		// charAt throws StringIndexOutOfBoundsException, and a null message throws
		// NullPointerException. The result is a single UTF-16 unit, so a character outside the
		// Basic Multilingual Plane comes back as one half.
		String text = String.valueOf(message.charAt(position));
		return text;
	}
	
	//線の幅を設定する関数
	public  void setStrokeWidth(int width)
	{
		// Writes the shared static width for every instance. Nothing here redraws the view, so the
		// change shows on the next draw. A positive value also enables the outline pass there and
		// widens the margin and the enlarged bitmap height.
		mStrokeWidth = width;
	}
	//線の色を設定する関数
	public  void setStrokeColor(int color)
	{
		// Shared static outline color, read only when the outline pass runs on the next draw.
		mStrokeColor = color;
	}
	//テキストの太さを設定する関数
	public  void setTextStrokeWidth(int width)
	{
		// Shared static width for the fill pass. Half of it also goes into the vertical margin, so
		// changing it shifts every row down or up; for example, going from 4 to 10 adds 3 px.
		mTextStrokeWidth = width;
	}
	//アップスケール用canvasに描画された文字列のBitmapを返す関数
	public Bitmap getBmpString()
	{

		// Returns the bitmap from the most recent draw of any instance, or null before the first
		// draw. Each draw allocates a new bitmap, so a caller holding an earlier one keeps the
		// earlier image.
		return mBmpCanvas;
	}

	/**
	 * 文字列の高さを測定する
	 */
	private int getTextHeight(Paint paint) {
		// Line height is the sum of the absolute ascent, descent and leading, rounded up. For
		// example, ascent −37.1, descent 9.8 and leading 0 give 46.9, which becomes 47. It depends
		// only on the paint, not on any character, so every row in a pass is equally tall.
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(Math.abs(fm.ascent) + Math.abs(fm.descent)
				+ Math.abs(fm.leading));
	}
	/**
	 * 文字列の幅を測定する
	 */
	private int getTextWidth(Paint paint,String str) {
		// Rounds the measured advance width up to whole pixels; 47.3 becomes 48, and an empty
		// string gives 0. draw uses half of it to center a glyph, and a quarter for commas,
		// periods and small kana.
		return (int) Math.ceil(paint.measureText(str));
	}

	public void setPaperSize(int size) {
		mPrintSize =size;
	}

	//フォント取得
	public void setFontName(String fontname) {
		// Only exact, case-sensitive matches against the names tested in draw select special
		// offsets; any other value uses each chain's fallback. It must be set to a non-null name
		// before the view draws a long-vowel mark or one of the four brackets.
		mFontName =fontname;
	}

}
