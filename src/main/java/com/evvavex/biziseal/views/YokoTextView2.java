/*
 * An EditText that keeps a filtered copy of its text and paints it itself on one horizontal line,
 * sizing glyphs from the view height and shrinking them until the measured run fits the width.
 * onTextChanged strips surrogate characters into mMessage and rebuilds the paints, and the setters
 * change the color, typeface, stroke, shadow and alignment state that onDraw reads on its next
 * pass. Each onDraw also paints the same characters into mTextBitmap at mPrintHosei times the view
 * size and, when a stroke is set, an outline into mTextSashifudaBitmap; both are exposed through
 * getters. Letters, digits, the listed ASCII symbols and Hangul syllables are drawn smaller and
 * higher than other characters.
 */
package com.evvavex.biziseal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * The glyphs are painted by onDraw with the custom paints, so EditText's own text color and size
 * do not decide how the visible text looks.
 */
public class YokoTextView2 extends EditText {
	private Context mContext;
	private Typeface mFont;

	/**
	 * Starts as an empty string so that onDraw can call length() before any text arrives;
	 * afterwards only onTextChanged assigns it.
	 */
	private String mMessage = "";
	private String mMessagePlus = "";
	/**
	 * onDraw overwrites this on every pass with the canvas height and then reduces it, so between
	 * draws it holds the last size that was drawn.
	 */
	private int mTextSize = 40;
	private int mHeightCheck = 0;
	private int mCharaSize = 40;
	private int mCanvasHeight=0;
	private int mOneHeight=40;
	private int mYose;
	private int mStroke;
	private int mStrokeColor;
	/**
	 * Recomputed in onTextChanged, and onDraw only folds it into mHeightCheck.
	 */
	private int mPadding=200;
	private int mCanvasWidthSizeAdjuster=0;
	private boolean mSetTextSizeFlag=false;
	private int mSetTextSizeCanvasWidth=0;
	private int mBeforeLength=0;
	private int mIndex= -1;
	/**
	 * A fixed text size for the mTextSashifudaBitmap outline, independent of the view height.
	 */
	private int mTextSizeSashifuda=592;
	private int mCanvasSizeSashifuda=642;

	private Paint mPaint;
	private Paint mPaintSashifuda;
	private Paint mStkPaint;
	private Paint mStkPaintSashifuda;
	private Canvas mCanvas;
	private Bitmap mTextBitmap;
	private Bitmap mTextSashifudaBitmap;
	private Bitmap mTextBitmapStroke;
	private String mShadowColor=null;
	private float mRadius;
	/**
	 * Multiplier applied to coordinates, text sizes and stroke widths when painting into
	 * mTextBitmap; with 10, a glyph drawn at (25, 160) on screen lands at (250, 1600).
	 */
	private int mPrintHosei=10;

	static {
		// Runs once when the class is first initialised; if the native library cannot be loaded,
		// an UnsatisfiedLinkError is thrown and the view cannot be created.
		System.loadLibrary("opencv_java4");
	}
	@Override
	public boolean performLongClick() {
		//オーバライドして何もしないようにすることで
		//長押しで動作するARTやコンテキストメニューの動作をキャンセルする。
		return true;
	}

	public YokoTextView2(Context context) {
		super(context);
		mContext=context;
		init(context, null, 0);
	}
	public YokoTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		init(context, attrs, 0);
	}
	public YokoTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext=context;
		init(context, attrs, defStyleAttr);
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr) {
	}

	/**
	 * Returns the filtered copy, so the result can differ from getText(): a string containing an
	 * emoji comes back without it.
	 */
	public String GetText(){
		return mMessage;
	}

	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
	}
	public Bitmap getTextBitmap(){
		return mTextBitmap;
	}
	public Bitmap getTextBitmapSashifuda(){
		return mTextSashifudaBitmap;
	}

	protected void onTextChanged(CharSequence text, int start,
								 int before, int after) {
		super.onTextChanged(text, start, before, after);
		int beforeLength=0;
		int afterLength=0;
		if (mMessage!=null){
			beforeLength=mMessage.length();
		}
		if (text!=null){
			afterLength=text.length();
		}
		// Surrogate halves are tested one char at a time, so every character outside the Basic
		// Multilingual Plane is dropped completely; "a😀b" becomes "ab", and each remaining char is
		// one whole character for getOneMessage.
		mMessage = text.toString();
		if (text.length()>0) {
			StringBuilder tmp = new StringBuilder();
			for(int i=0; i<mMessage.length(); i++){
				char c = mMessage.charAt(i);
				if(!(String.valueOf(c).matches("[\\uD800-\\uDFFF]"))){
					tmp.append(c);
				}
			}

			mMessage = tmp.toString();
			// The paints are rebuilt on every non-empty change. The fill color (taken from the
			// previous fill paint), the stroke color and mFont carry over. Because mMessage becomes
			// non-empty only here, onDraw can rely on the paints existing whenever count > 0.
			int textColor = (mPaint!=null) ? mPaint.getColor() : Color.BLACK;
			mPaint = new Paint();
			mPaint.setAntiAlias( true );
			mPaint.setColor( textColor );
			mStkPaint = new Paint();
			mStkPaint.setAntiAlias(true);
			mStkPaint.setColor(mStrokeColor);

			mPaintSashifuda = new Paint();
			mPaintSashifuda.setAntiAlias( true );
			mPaintSashifuda.setColor( textColor );
			mStkPaintSashifuda = new Paint();
			mStkPaintSashifuda.setAntiAlias(true);

			int tmp_mMessageLength=mMessage.length();
			// Compares the last drawn text size with the character count; with mTextSize 40 and
			// five characters the padding becomes 240, with fifty characters it stays 200.
			if (mTextSize>tmp_mMessageLength){
				mPadding=mTextSize + 200;
			}else{
				mPadding=200;
			}
			if (mFont!=null){
				mPaint.setTypeface( mFont );
				mStkPaint.setTypeface( mFont );
			}
		}
	}
	public void setTypeface(Typeface typeface) {
		super.setTypeface(typeface);
		// mFont is stored even before the paints exist, so later rebuilds keep the typeface.
		if (typeface!=null) mFont=typeface;
		if ((typeface!=null) && (mPaint!=null)){
			mPaint.setTypeface( typeface );
			mStkPaint.setTypeface( typeface );
			mPaintSashifuda.setTypeface( typeface );
			mStkPaintSashifuda.setTypeface( typeface );
		}
	}
	/**
	 * Overrides TextView's color setter and additionally recolors the fill paints when they exist;
	 * stroke paints keep their own color.
	 */
	public void setTextColor(int color) {
		super.setTextColor(color);
		if (mPaint!=null) {
			mPaint.setColor(color);
			mPaintSashifuda.setColor(color);
		}
	}
	/**
	 * Changes only the custom fill paints and leaves EditText's own text color untouched, then
	 * forces a redraw.
	 */
	public void setTextColor2(int color) {
		if (mPaint!=null) {
			mPaint.setColor(color);
			mPaintSashifuda.setColor(color);
		}
		invalidate();
	}
	/**
	 * A value of 0 centres the run on the view width; any other value starts the first glyph at x
	 * = 0 and lays the rest out to the right.
	 */
	public void setAlignment(int yose){
		mYose=yose;
		invalidate();
	}
	/**
	 * Same as setAlignment but without invalidate, so the new value appears only on the next draw.
	 */
	public void setAlignmentSetting(int yose){
		mYose=yose;
	}
	public void setTextSizeDown(int size){
		mCanvasWidthSizeAdjuster=size;
		mSetTextSizeFlag=true;
		invalidate();
	}
	public void setTextSizeUp(int size){
		mCanvasWidthSizeAdjuster=size;
		mSetTextSizeFlag=true;
		invalidate();
	}
	/**
	 * Takes an int, so calls with an int argument resolve to this overload instead of TextView's
	 * setTextSize(float); onDraw still derives the size from the canvas height.
	 */
	public void setTextSize(int size){
		mCanvasWidthSizeAdjuster=size;
		mSetTextSizeFlag=true;
		invalidate();
	}
	public void setTextSizeFlag(){
		mSetTextSizeFlag=true;
	}
	public int GetTextSize(){
		return mTextSize;
	}
	protected void onLayout (boolean changed, int left, int top, int right, int bottom){
		super.onLayout(changed, left, top, right, bottom);
	}
	int input_text_length=0;
	int mInputTextSize=0;
	protected void onDraw(Canvas canvas) {
		// Uses the filtered mMessage, not the editor's raw text, so a line holding only an emoji
		// draws nothing.
		int count = mMessage.length();
		int xx = 0;
		int x  = 0;
		if (mYose==0){
			x  = canvas.getWidth() / 2;
		}
		mCanvasHeight=canvas.getHeight();
		if (count > 0) {
			// Glyph size follows the view height; a 200 px tall view starts at 200, and the
			// baseline below is 200 - 40 = 160.
			mTextSize = canvas.getHeight();
			int yy1 = (canvas.getHeight() - (mTextSize/5));
			Canvas bitmapCanvas = null;
			Canvas bitmapCanvasStroke = null;
			// 印刷用に mPrintHosei 倍の解像度で描画するビットマップ
			if (canvas.getWidth()>0 && canvas.getHeight()>0) {
				mTextBitmap = Bitmap.createBitmap(canvas.getWidth() * mPrintHosei, mCanvasHeight * mPrintHosei, Bitmap.Config.ARGB_8888);
				mTextBitmapStroke = Bitmap.createBitmap(canvas.getWidth() * mPrintHosei, mCanvasHeight * mPrintHosei, Bitmap.Config.ARGB_8888);
				bitmapCanvas = new Canvas(mTextBitmap);
				bitmapCanvasStroke = new Canvas(mTextBitmapStroke);
			}

			Canvas bitmapCanvasSashifuda = null;
			if (canvas.getWidth()>0 && canvas.getHeight()>0) {
				mTextSashifudaBitmap = Bitmap.createBitmap(canvas.getWidth(), mCanvasHeight, Bitmap.Config.ARGB_8888);
				bitmapCanvasSashifuda = new Canvas(mTextSashifudaBitmap);
			}

			mCharaSize=mTextSize;
			int checkTextSize=mTextSize;
			int tmp_yy1=yy1/2;
			int tmp_x=x - ((mTextSize * count) / 2);
			int canvas_width=canvas.getWidth()-50;
			// Leaves 50 px of the height and of the width unused, so a 200 px tall view measures
			// its characters at size 150 against a width limit of view width minus 50.
			mTextSize=mTextSize-50;
			mPaint.setTextSize(mTextSize);
			mStkPaint.setTextSize(mTextSize);
			mPaintSashifuda.setTextSize(mTextSizeSashifuda);
			mStkPaintSashifuda.setTextSize(mTextSizeSashifuda);

			for( int i=0; i<count; i++ ){
				String oneMess = getOneMessage(i);
				int tmp_Width = getTextWidth( mPaint, oneMess );
				int tmp_Height = getTextHeight( mPaint );
				// Accumulates into a field, which is reset to zero only at the end of this branch;
				// each draw therefore starts measuring from zero.
				input_text_length = input_text_length + (tmp_Width);
			}

			// 幅に収まるまで文字サイズを縮小する
			if (input_text_length>canvas_width){
				// Assumes every glyph scales with size by the average width ratio instead of
				// re-measuring; five glyphs measuring 900 at size 150 give a ratio of 1.2, and the
				// loop stops at size 92, where (int)(92*1.2)*5 = 550 no longer exceeds the width
				// limit of 550, moving the baseline to 100 + 46 - 11 = 135 for a 200 px view.
				mInputTextSize = input_text_length /count;
				double ratio = (double)mInputTextSize / mTextSize;
				while(input_text_length>canvas_width){
					mTextSize = mTextSize-1;
					mInputTextSize = (int) (mTextSize * ratio);
					input_text_length = mInputTextSize * count;
				}
				yy1 = (canvas.getHeight() / 2) + (mTextSize / 2) - (mTextSize / 8);
			}
			mPaint.setTextSize(mTextSize);
			mStkPaint.setTextSize(mTextSize);
			// Smaller sizes for the special glyph classes: letters, digits and listed symbols get
			// two thirds and Hangul three quarters, so 150 becomes 100 and 113.
			int tmp_TextSize=mTextSize-(mTextSize/3);
			int tmp_TextSize2=mTextSize-(mTextSize/4);
			int xx1=0;
			for( int i=0; i<count; i++ ){
				String oneMess = getOneMessage(i);
				int tmp_Width = getTextWidth( mPaint, oneMess );
				int tmp_Height = getTextHeight( mPaint );
				mHeightCheck = mPadding+checkTextSize;

				if (mYose==0){
					xx1=xx1+tmp_Width;

					// Each glyph starts at the centre plus the widths already placed minus half
					// the total; with centre 300 and total 550 the first glyph sits at x = 25, and
					// the total here is the estimated width when the shrink loop ran.
					xx = x + xx1 - tmp_Width - (input_text_length/2);
				}

				if( mFont != null ){
					if( !mFont.equals("") ){
						mPaint.setTypeface( mFont );
						mStkPaint.setTypeface( mFont );
						mPaintSashifuda.setTypeface( mFont );
						mStkPaintSashifuda.setTypeface( mFont );
					}
				}

				// The mStroke > 0 check also keeps the integer division mTextSize / mStroke from
				// dividing by zero; size 150 with mStroke 10 gives a 15 px outline.
				if (mStroke>0) {
					int mStrokeColor2=mStkPaint.getColor();
					mStkPaint.setStyle(Paint.Style.STROKE);
					mStkPaint.setStrokeWidth( mTextSize/mStroke );
					// Smaller glyph classes are lifted by a tenth of the baseline, so baseline 160
					// becomes 144.
					if (isHalfAlphanumeric(oneMess)){
						mStkPaint.setTextSize( tmp_TextSize );
						canvas.drawText(oneMess, xx, (yy1-(yy1/10)), mStkPaint);
						mStkPaint.setTextSize( mTextSize );
					}else if (isHangul(oneMess)){
						mStkPaint.setTextSize( tmp_TextSize2 );
						canvas.drawText(oneMess, xx, (yy1-(yy1/10)), mStkPaint);
						mStkPaint.setTextSize( mTextSize );
					}else{
						canvas.drawText(oneMess, xx, yy1, mStkPaint);
					}

					if (bitmapCanvas!=null){
						if (isHalfAlphanumeric(oneMess)){
							// For the enlarged bitmap the stroke width and text size are scaled,
							// then restored to their screen values so the next character starts
							// from the screen settings.
							mStkPaint.setStrokeWidth( mTextSize/mStroke*mPrintHosei );
							mStkPaint.setTextSize( tmp_TextSize*mPrintHosei );
							bitmapCanvas.drawText(oneMess, xx*mPrintHosei, (yy1-(yy1/10))*mPrintHosei, mStkPaint);
							mStkPaint.setTextSize( mTextSize);
							mStkPaint.setStrokeWidth( mTextSize/mStroke);
						}else if (isHangul(oneMess)){
							mStkPaint.setStrokeWidth( mTextSize/mStroke*mPrintHosei );
							mStkPaint.setTextSize( tmp_TextSize2*mPrintHosei );
							bitmapCanvas.drawText(oneMess, xx*mPrintHosei, (yy1-(yy1/10))*mPrintHosei, mStkPaint);
							mStkPaint.setTextSize( mTextSize);
							mStkPaint.setStrokeWidth( mTextSize/mStroke);
						}else{
							mStkPaint.setStrokeWidth( mTextSize/mStroke*mPrintHosei );
							mStkPaint.setTextSize( mTextSize*mPrintHosei );
							bitmapCanvas.drawText(oneMess, xx*mPrintHosei, mPrintHosei*(yy1), mStkPaint);
							mStkPaint.setTextSize( mTextSize);
							mStkPaint.setStrokeWidth( mTextSize/mStroke);
						}
					}

					// The outline in mTextSashifudaBitmap uses the fixed size mTextSizeSashifuda
					// but the screen x and baseline, and it is painted only when a stroke is set.
					if (bitmapCanvasSashifuda!=null){
						mStkPaintSashifuda.setStyle( Paint.Style.STROKE );
						mStkPaintSashifuda.setStrokeWidth( mTextSizeSashifuda/mStroke );
						if (isHalfAlphanumeric(oneMess)){
							mStkPaintSashifuda.setTextSize( mTextSizeSashifuda-(mTextSizeSashifuda/3) );
							bitmapCanvasSashifuda.drawText(oneMess, xx, (yy1-(yy1/10)), mStkPaintSashifuda);
							mStkPaintSashifuda.setTextSize( mTextSizeSashifuda);
						}else if (isHangul(oneMess)){
							mStkPaintSashifuda.setTextSize( mTextSizeSashifuda-(mTextSizeSashifuda/4) );
							bitmapCanvasSashifuda.drawText(oneMess, xx, (yy1-(yy1/10)), mStkPaintSashifuda);
							mStkPaintSashifuda.setTextSize( mTextSizeSashifuda);
						}else{
							bitmapCanvasSashifuda.drawText(oneMess, xx, yy1, mStkPaintSashifuda);
						}
					}

				}


				// Color.parseColor throws IllegalArgumentException for a string it cannot parse; a
				// null color clears any earlier shadow layer.
				if (mShadowColor!=null) {
					mPaint.setShadowLayer(mRadius, 0f, 0f, Color.parseColor(mShadowColor));
				}else{
					mPaint.setShadowLayer(0f, 0f, 0f, 0);
				}
				// With a stroke set, smaller glyph classes are filled into mTextBitmapStroke
				// instead of the screen, and that layer is copied onto the screen after the loop,
				// so their fill ends up above the outlines; other glyphs are filled directly on
				// the screen.
				if (isHalfAlphanumeric(oneMess)){
					mPaint.setTextSize( tmp_TextSize );
					if (mStroke>0){
						bitmapCanvasStroke.drawText(oneMess, xx, (yy1-(yy1/10)), mPaint);
					}else{
						canvas.drawText(oneMess, xx, (yy1-(yy1/10)), mPaint);
					}
					mPaint.setTextSize( mTextSize);
				}else if (isHangul(oneMess)){
					mPaint.setTextSize( tmp_TextSize2 );
					if (mStroke>0){
						bitmapCanvasStroke.drawText(oneMess, xx, (yy1-(yy1/10)), mPaint);
					}else{
						canvas.drawText(oneMess, xx, (yy1-(yy1/10)), mPaint);
					}
					mPaint.setTextSize( mTextSize);
				}else{
					canvas.drawText(oneMess, xx, yy1, mPaint);
				}


				// The enlarged fill is drawn after the enlarged stroke for the same character, so
				// in mTextBitmap each glyph's fill covers its own outline.
				if (bitmapCanvas!=null) {
					if (isHalfAlphanumeric(oneMess)) {
						mPaint.setTextSize( tmp_TextSize*mPrintHosei );
						bitmapCanvas.drawText(oneMess, xx * mPrintHosei, (yy1 - (yy1 / 10)) * mPrintHosei, mPaint);
						mPaint.setTextSize(mTextSize);
					} else if (isHangul(oneMess)){
						mPaint.setTextSize( tmp_TextSize2* mPrintHosei);
						bitmapCanvas.drawText(oneMess, xx * mPrintHosei, (yy1 - (yy1 / 10)) * mPrintHosei, mPaint);
						mPaint.setTextSize(mTextSize);
					}else {
						mPaint.setTextSize( mTextSize*mPrintHosei );
						bitmapCanvas.drawText(oneMess, xx * mPrintHosei, mPrintHosei * (yy1), mPaint);
						mPaint.setTextSize(mTextSize);
					}
				}
				// Only matters for alignments other than 0, where xx is not recomputed and the
				// next glyph starts where this one ended.
				xx = xx + tmp_Width;
				checkTextSize = checkTextSize + mCharaSize;
			}
			// Drawn unscaled at (0, 0), so the fill glyphs placed at screen coordinates line up
			// with the outlines already on the screen.
			if (mStroke>0){
				canvas.drawBitmap(mTextBitmapStroke,0,0,null);
			}
			// Clears the running width total so the next draw starts measuring from zero.
			input_text_length = 0;
			bitmapCanvas = null;
			bitmapCanvasStroke = null;
			bitmapCanvasSashifuda = null;
		}
	}
	/**
	 * Integer division: 100 and a count of 3 give 33, and a count of 0 throws ArithmeticException.
	 */
	public int charHeight(int count, int textSize){
		return textSize / count;
	}
	/**
	 * With charHeight 100 and textSize 40 the result is 50 - 20 = 30; it becomes negative when
	 * textSize exceeds charHeight.
	 */
	public int oneCharHeight(int charHeight, int textSize){
		return (charHeight/2) - (textSize/2);
	}
	/**
	 * The index must lie in 0..length-1 of the filtered text, otherwise charAt throws.
	 */
	public String getOneMessage(int index ){
		return String.valueOf( mMessage.charAt(index) );
	}
	/**
	 * Lays the text out on mCanvas with a fixed advance of mTextSize per character instead of
	 * measured widths; mCanvas and mPaint must be set first. A 100 px tall, 300 px wide canvas
	 * with four characters shrinks 100 to 75 so that 4 * 75 fits, puts the baseline at 50 + 37 - 9
	 * = 78, and when centred draws the characters at x = 0, 75, 150 and 225.
	 */
	private void setName(){
		int count = mMessage.length();
		int x  = 0;
		if (mYose==0){
			x  = mCanvas.getWidth() / 2;
		}
		mCanvasHeight=mCanvas.getHeight();
		if (count > 0) {
			mTextSize = mCanvas.getHeight();
			int yy1 = (mCanvas.getHeight() - (mTextSize/8));
			mCharaSize=mTextSize;
			int checkTextSize=mTextSize;
			int tmp_yy1=yy1/2;
			int tmp_x=x - ((mTextSize * count) / 2);
			int tmp_mTextSize=mTextSize*count;
			int canvas_width=mCanvas.getWidth();
			if ( tmp_mTextSize > canvas_width){
				while( tmp_mTextSize > canvas_width){
					mTextSize = mTextSize-1;
					tmp_mTextSize=mTextSize*count;
				}
				yy1 = (mCanvas.getHeight() / 2) + (mTextSize / 2) - (mTextSize / 8);
			}
			mPaint.setTextSize(mTextSize);

			for( int i=0; i<count; i++ ){
				String oneMess = getOneMessage(i);
				mHeightCheck = mPadding+checkTextSize;
				int drawX = mTextSize*i + x;
				if (mYose==0){
					drawX = mTextSize*i + x  - ((mTextSize * count) / 2);
				}

				if( mFont != null ){
					if( !mFont.equals("") ){
						mPaint.setTypeface( mFont );
					}
				}
				mCanvas.drawText(oneMess, drawX, yy1, mPaint);

				checkTextSize = checkTextSize + mCharaSize;

			}
		}
	}
	/**
	 * Rounds up the measured advance, so 12.3 becomes 13.
	 */
	private int getTextWidth( Paint paint, String message ){
		return (int) Math.ceil(paint.measureText(message));
	}
	private int getTextHeight( Paint paint ){
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float px = fontMetrics.top;      //全体の上の行間
		float py = fontMetrics.bottom;   //全体の下の行間

		// Android reports ascent as negative, so absolute values are added: ascent -37.1, descent
		// 9.8 and leading 0 give 47.
		int height = (int) Math.ceil(Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent) + Math.abs(fontMetrics.leading));
		return height;
	}
	public void setSelection(int index) {
		super.setSelection(index);
	}
	public void setStroke(int strock){
		mStroke=strock;
		invalidate();
	}
	/**
	 * The color is also stored so that the stroke paint rebuilt by onTextChanged keeps it.
	 */
	public void setStrokeColor(int strockColor){
		if (mStkPaint!=null) {
			mStkPaint.setColor(strockColor);
		}
		mStrokeColor=strockColor;
		invalidate();
	}
	public void setShadow(String shadowColor, float radius){
		mShadowColor=shadowColor;
		mRadius=radius;
		invalidate();
	}
	/**
	 * True for a string made entirely of ASCII letters and digits, or for exactly one of the
	 * symbols tested below; others such as '/', '=' or a space return false and are drawn at full
	 * size.
	 */
	private boolean isHalfAlphanumeric(String str){
		// 半角英数のみ
		if(Pattern.matches("^[0-9a-zA-Z]+$", str)) {
			return true;
		}
		if(Pattern.matches("\\.", str)){
			return true;
		}
		if(Pattern.matches("\\,", str)){
			return true;
		}
		if(Pattern.matches("\\$", str)){
			return true;
		}
		if(Pattern.matches("\\%", str)){
			return true;
		}
		if(Pattern.matches("\\@", str)){
			return true;
		}
		if(Pattern.matches("\\#", str)){
			return true;
		}
		if(Pattern.matches("\\!", str)){
			return true;
		}
		// The empty branch makes this the same test as the others: only a single '&' returns true.
		if(!Pattern.matches("\\&", str)){
		} else {
			return true;
		}
		if(Pattern.matches("\\^", str)){
			return true;
		}
		if(Pattern.matches("\\*", str)){
			return true;
		}
		if(Pattern.matches("\\+", str)){
			return true;
		}
		if(Pattern.matches("\\-", str)){
			return true;
		}
		if(Pattern.matches("\\_", str)){
			return true;
		}
		if(Pattern.matches("\\?", str)){
			return true;
		}
		if(Pattern.matches("\\:", str)){
			return true;
		}
		if(Pattern.matches("\\;", str)){
			return true;
		}
		if(Pattern.matches("\\¥", str)){
			return true;
		}
		if(Pattern.matches("\\{", str)){
			return true;
		}
		if(Pattern.matches("\\}", str)){
			return true;
		}
		if(Pattern.matches("\\[", str)){
			return true;
		}
		if(Pattern.matches("\\]", str)){
			return true;
		}
		if(Pattern.matches("\\(", str)){
			return true;
		}
		if(Pattern.matches("\\)", str)){
			return true;
		}
		if(Pattern.matches("\\~", str)){
			return true;
		}

		return false;
	}

	private boolean isHangul(String str) {
		// Matches only precomposed Hangul syllables from U+AC00 to U+D7A3; separate jamo are not
		// included and keep full size.
		if (Pattern.matches("^[\uAC00-\uD7A3]+$", str)) {
			return true;
		}
		return false;
	}

	private Bitmap rinkaku(Bitmap bitmapImg, int Thickness, int mRed, int mGreen, int mBlue){
		int width = bitmapImg.getWidth();
		int height = bitmapImg.getHeight();
		int pixel[] = new int[width*height];
		Bitmap bmpProcessImg = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
		bitmapImg.getPixels(pixel, 0, width, 0, 0, width, height);
		int workPixel = 0;
		for(int y = 0; y < height; y++) {
			for(int x = 0; x < width; x++) {
				workPixel = pixel[y*width+x];
				// Opaque pure black is nudged to blue 1, so black glyphs are not mistaken for the
				// all-zero background in the mask built next.
				if(workPixel == 0xFF000000){
					pixel[y*width+x] = 0xFF000001;
				}
			}
		}
		bmpProcessImg.eraseColor(Color.argb(0, 0, 0, 0));
		bmpProcessImg.setPixels(pixel, 0, width, 0, 0, width, height);
		Mat matTmp = new Mat();
		Utils.bitmapToMat(bmpProcessImg, matTmp);
		Mat matBgrTmp = new Mat();
		Mat maskTmp = new Mat();
		Mat dest_anchor=new Mat();
		Mat matGray = new Mat();
		Imgproc.cvtColor(matTmp,matBgrTmp, Imgproc.COLOR_RGB2HSV, 4);
		// Marks pixels whose converted values are all zero, that is the background; the inverted
		// mask then holds the shapes whose contours are traced.
		Core.inRange(matBgrTmp, new Scalar(0.0, 0.0, 0.0, 0), new Scalar(0, 0, 0), maskTmp);
		Mat dest = Mat.zeros( new Size(5, 5), CvType.CV_8UC1);
		Mat maskTmp2 = maskTmp.clone();
		Core.bitwise_not( maskTmp, maskTmp2 );
		ArrayList<MatOfPoint> contours = new ArrayList<MatOfPoint>();
		Imgproc.findContours(
				maskTmp2,               // 2値画像
				contours,       // 検出した輪郭
				dest,           // 出力先のMat
				Imgproc.RETR_TREE,        // 輪郭抽出方法の選択
				Imgproc.CHAIN_APPROX_SIMPLE); // 輪郭近似方法の選択
		// Mat.ones on a three-channel type sets only the first channel to 1, so the canvas is (1,
		// 0, 0), which matToBitmap turns into 0xFF010000, the value cleared to transparent below,
		// leaving only the drawn contours.
		Mat black_mat = Mat.ones(new Size(maskTmp.width(), maskTmp.height()), CvType.CV_8UC3);
		Mat blackMat = black_mat.mul(black_mat, 1.0);
		// Index -1 draws every contour, in the given RGB color with the given line thickness.
		Imgproc.drawContours( blackMat, contours, -1, new Scalar(mRed,mGreen,mBlue),Thickness);
		Bitmap bmpTmp2 = bitmapImg.copy(Bitmap.Config.ARGB_8888, true);
		Utils.matToBitmap(blackMat,bmpTmp2);
		int width2 = bmpTmp2.getWidth();
		int height2 = bmpTmp2.getHeight();
		int pixel2[] = new int[width2*height2];
		Bitmap bmpProcessImg2 = Bitmap.createBitmap(width2,height2, Bitmap.Config.ARGB_8888);
		bmpTmp2.getPixels(pixel2, 0, width2, 0, 0, width2, height2);
		for(int y = 0; y < height2; y++) {
			for(int x = 0; x < width2; x++) {
				workPixel = pixel2[y*width2+x];
				if(workPixel == 0xFF010000){
					pixel2[y*width2+x] = 0x00000000;
				}
			}
		}
		bmpProcessImg2.eraseColor(Color.argb(0, 0, 0, 0));
		bmpProcessImg2.setPixels(pixel2, 0, width2, 0, 0, width2, height2);
		Mat matTmp2 = new Mat();
		Mat matTmp3 = new Mat();
		Utils.bitmapToMat(bmpProcessImg2, matTmp2);
		Size blurAmounSahdow = new Size(41, 41);
		Imgproc.GaussianBlur(matTmp2, matTmp3, blurAmounSahdow, 3, 3); // 画像全体をGauss平滑化(ぼかし)
		// Blends 60 percent of the sharp contours with 40 percent of their 41x41 blur, softening
		// the edges of the returned bitmap.
		Core.addWeighted( matTmp2, 0.6, matTmp3, 0.4, 0.0, matTmp3);
		Utils.matToBitmap(matTmp3,bmpProcessImg2);

		//ネイティブメモリを解放
		for (MatOfPoint contour : contours) {
			contour.release();
		}
		matTmp.release();
		matBgrTmp.release();
		maskTmp.release();
		dest_anchor.release();
		matGray.release();
		dest.release();
		maskTmp2.release();
		black_mat.release();
		blackMat.release();
		matTmp2.release();
		matTmp3.release();
		return bmpProcessImg2;
	}
}
