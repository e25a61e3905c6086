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
 * Preview screen that draws name stamps in rows of six boxes onto one bitmap. It uses up to three
 * names, each with its own paints, sizes and width totals.
 */
public class PreviewNameSheet2LActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener{

/**
 * 	画像属性
 * */
 private int mNameHeight = 0; // 名前の高さ
 private int mNameWidth = 0; // 名前の幅

 int mInputTextSize = 0;  // 1文字あたりの平均幅
 int mInputTextSize2 = 0;  // 1文字あたりの平均幅
 int mInputTextSize3 = 0;  // 1文字あたりの平均幅

 private Paint mPaint;  // 通常文字用
 private Paint mPaint2; // 通常文字用（2行目）
 private Paint mPaint3; // 通常文字用（3行目）
 private Paint mStkPaint;  // ストローク  アウトラインに使う
 private Paint mStkPaint2;  // ストローク2  アウトラインに使う
 private Paint mStkPaint3;  // ストローク3  アウトラインに使う

 int input_text_length = 0;
 int input_text_length2 = 0;
 int input_text_length3 = 0;
 // 半角英数字用
 private Paint mAlphabetPaint;
 private Paint mAlphabetPaint2;
 private Paint mAlphabetPaint3;

 private Bitmap mBackgroundBmp;
 private Bitmap mBackgroundBmp2;
 private Bitmap mBackgroundBmp3;
 private int NameSealNum; // 名前の種類の数

 private Bitmap BmpBackgroundCanvas;   // 背景図
 private int BmpBackgroundPatternWidth;  // 背景幅
 private int BmpBackgroundPatternHeight;  // 背景高さ

 private boolean mInputResultAdjustFlag1, mInputResultAdjustFlag2, mInputResultAdjustFlag3;  // 文字サイズを縮めたかどうか

 private int mTextSize = 95;  // 文字サイズ
 private int mTextSize2 = 95;
 private int mTextSize3 = 95;

 private int mAlphabetTextSize = 95; // 英語の時のテキストサイズ
 private int mAlphabetTextSize2 = 95; // 英語の時のテキストサイズ
 private int mAlphabetTextSize3 = 95; // 英語の時のテキストサイズ

 /* アプリケーション領域にアクセスするための変数 */
 private MyApplication mMyApp;



 /**
  * Draws six boxes for one, two or three names and returns a bitmap of the canvas region. The
  * paint fields and mMyApp must already be set. Each name is shrunk only as far as needed to fit
  * 1303 pixels, then centered or left-aligned.
  */
 private Bitmap create_preview_size_21(boolean blackFlag, boolean whiteFlag) {
  final int PATTERN_WIDTH = 1358;
  final int PATTERN_HEIGHT = 295;
  int nameLength = 0;
  int backgroundcolor = 0x00000000;
  int textcolor = 0x00000000;
  String nameText = "";
  int xalign = 0;
  int strokeSize = 15;
  int strokeColor = Color.WHITE;
  int nameLength2 = 0;
  int backgroundcolor2 = 0x00000000;  // 二箇所目
  int textcolor2 = 0x00000000;
  String nameText2 = "";
  int xalign2 = 0;
  int strokeSize2 = 15;
  int strokeColor2 = Color.WHITE;
  int nameLength3 = 0;
  int backgroundcolor3 = 0x00000000;  // ３箇所目
  int textcolor3 = 0x00000000;
  String nameText3 = "";
  int xalign3 = 0;
  int strokeSize3 = 15;
  int strokeColor3 = Color.WHITE;
  
  mNameWidth = PATTERN_WIDTH;
  mNameHeight = PATTERN_HEIGHT;
   
  int name_signum = NameSealNum;

  if (name_signum == 2) {
   nameText = mMyApp.getNameText(0);  /* 苗字テキスト */
   nameText2 = mMyApp.getNameText(1); /* 苗字２テキスト */

   backgroundcolor = mMyApp.getNameBackgroundColor(0);  /* 苗字背景色 */
   backgroundcolor2 = mMyApp.getNameBackgroundColor(1);  /* 苗字背景色 */

   textcolor = mMyApp.getNameTextColor(0);  /* 苗字文字色 */
   textcolor2 = mMyApp.getNameTextColor(1);  /* 苗字文字色 */

   nameLength = (nameText != null) ? nameText.length() : 0;
   nameLength2 = (nameText2 != null) ? nameText2.length() : 0;
   
   xalign = mMyApp.getNameAlignmentSetting(0);
   xalign2 = mMyApp.getNameAlignmentSetting(1);

   strokeSize = mMyApp.getNameStrokeSize(0);
   strokeSize2 = mMyApp.getNameStrokeSize(1);
   strokeColor = mMyApp.getNameStrokeColor(0);
   strokeColor2 = mMyApp.getNameStrokeColor(1);


  } else if(name_signum == 3) {
    nameText = mMyApp.getNameText(0);  /* 苗字テキスト */
    nameText2 = mMyApp.getNameText(1); /* 苗字２テキスト */
    nameText3 = mMyApp.getNameText(2); /* 苗字３テキスト */

    backgroundcolor = mMyApp.getNameBackgroundColor(0);  /* 苗字背景色 */
    backgroundcolor2 = mMyApp.getNameBackgroundColor(1);  /* 苗字背景色 */
    backgroundcolor3 = mMyApp.getNameBackgroundColor(2);  /* 苗字背景色 */
    textcolor = mMyApp.getNameTextColor(0);  /* 苗字文字色 */
    textcolor2 = mMyApp.getNameTextColor(1);  /* 苗字文字色 */
    textcolor3 = mMyApp.getNameTextColor(2);  /* 苗字文字色 */

    nameLength = (nameText != null) ? nameText.length() : 0;
    nameLength2 = (nameText2 != null) ? nameText2.length() : 0;
    nameLength3 = (nameText3 != null) ? nameText3.length() : 0;

    xalign = mMyApp.getNameAlignmentSetting(0);
    xalign2 = mMyApp.getNameAlignmentSetting(1);
    xalign3 = mMyApp.getNameAlignmentSetting(2);

    strokeSize = mMyApp.getNameStrokeSize(0);
    strokeSize2 = mMyApp.getNameStrokeSize(1);
    strokeSize3 = mMyApp.getNameStrokeSize(2);
    strokeColor = mMyApp.getNameStrokeColor(0);
    strokeColor2 = mMyApp.getNameStrokeColor(1);
    strokeColor3 = mMyApp.getNameStrokeColor(2);
   }else{  // １個だけ名字を入力する
   nameText = mMyApp.getNameText(0);
   backgroundcolor = mMyApp.getNameBackgroundColor(0);
   textcolor = mMyApp.getNameTextColor(0); // 文字色

   nameLength = (nameText != null) ? nameText.length() : 0;  // テキストの長さを調べる

   xalign = mMyApp.getNameAlignmentSetting(0);

   strokeSize = mMyApp.getNameStrokeSize(0);
   strokeColor = mMyApp.getNameStrokeColor(0);
  }
  BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);

  Canvas canvas = new Canvas(BmpBackgroundCanvas);
  canvas.drawColor(Color.WHITE);   // 背景を白にする

  // フォントの設定
  Typeface typeface = mMyApp.getNameTypeface(0);  // 1個目のフォント
  Typeface typeface2 = mMyApp.getNameTypeface(1); // ２個目のフォント
  Typeface typeface3 = mMyApp.getNameTypeface(2); // ３個目のフォント
  
  // A null typeface leaves the paint with whatever typeface it already had. All three slots are
  // read whatever the name count is.
  if (typeface != null) { mPaint.setTypeface(typeface); }
  if (typeface2 != null) { mPaint2.setTypeface(typeface2); }
  if (typeface3 != null) { mPaint3.setTypeface(typeface3); }
  
  if (typeface != null) { mStkPaint.setTypeface(typeface); }
  if (typeface2 != null) { mStkPaint2.setTypeface(typeface2); }
  if (typeface3 != null) { mStkPaint3.setTypeface(typeface3); }

  if (typeface != null) { mAlphabetPaint.setTypeface(typeface); }
  if (typeface2 != null) { mAlphabetPaint2.setTypeface(typeface2); }
  if (typeface3 != null) { mAlphabetPaint3.setTypeface(typeface3); }

  mPaint.setColor(textcolor);  // ペイントオブジェクトに色を設定する
  mPaint2.setColor(textcolor2);
  mPaint3.setColor(textcolor3);
  mAlphabetPaint.setColor(textcolor);
  mAlphabetPaint2.setColor(textcolor2);
  mAlphabetPaint3.setColor(textcolor3);

  Paint pFrame = new Paint();  // 名前のフレームの線
  pFrame.setStrokeWidth(2);
  pFrame.setStyle(Paint.Style.STROKE);
  pFrame.setColor(Color.BLACK);

  Paint pFrame2 = new Paint();
  pFrame2.setStrokeWidth(2);
  pFrame2.setStyle(Paint.Style.STROKE);
  pFrame2.setColor(Color.RED);


// ----------------- 画像配置決定 -----------------
  double mame = mNameWidth * 0.02;  // 枠の余白
  double pame = mNameHeight - 3.0 * mame;  // 文字サイズの基準

  mTextSize = (int) pame;
  mTextSize2 = mTextSize;
  mTextSize3 = mTextSize;

  mAlphabetTextSize = (int) (mNameHeight - 6.0 * mame);
  mAlphabetTextSize2 = mAlphabetTextSize;
  mAlphabetTextSize3 = mAlphabetTextSize;

  int abc = (int) (mNameWidth - mame * 2.0);  // 名前を入力する最大の幅
  int abc2 = (int) (mNameWidth - mame * 2.0);  // 名前を入力する最大の幅
  int abc3 = (int) (mNameWidth - mame * 2.0);  // 名前を入力する最大の幅
  
  // The sizes must be set before measuring, because the per-character widths below are taken at
  // the starting size and become the ratio used for shrinking.
  mPaint.setTextSize(mTextSize);
  mPaint2.setTextSize(mTextSize2);
  mPaint3.setTextSize(mTextSize3);
  
  mAlphabetPaint.setTextSize(mAlphabetTextSize);
  mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
  mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

  String gyousg;

  // 文字列全体の幅を測る
  for (int i = 0; i < nameLength; i++) {
   int mojiW = 0;
   gyousg = getOneMessage(nameText, i);
   mojiW = getTextWidth(mPaint, gyousg);
   getTextHeight(mPaint);
   if (isHalfAlphanumeric(gyousg)) {
    mojiW = getTextWidth(mAlphabetPaint, gyousg);
    getTextHeight(mAlphabetPaint);
   }
   input_text_length += mojiW;

  }

  if (nameLength > 0) {
   mInputTextSize = input_text_length / nameLength;

   double aba = (double) mInputTextSize / (double) mTextSize;  // 文字サイズに対する平均幅の比率

   // 文字列の幅が最大幅を超える間、文字サイズを縮める
   while (abc < input_text_length) {

    mTextSize--;
    // These flags are only ever set to true here and are not cleared by this method.
    mInputResultAdjustFlag1 = true;
    mAlphabetTextSize--;
    mInputTextSize = (int) (mTextSize * aba);
    input_text_length = mInputTextSize * nameLength;

   }
  }

  for (int i = 0; i < nameLength2; i++) {
   int mojiW = 0;
   gyousg = getOneMessage(nameText2, i);
   mojiW = getTextWidth(mPaint2, gyousg);
   getTextHeight(mPaint2);
   if (isHalfAlphanumeric(gyousg)) {
    mojiW = getTextWidth(mAlphabetPaint2, gyousg);
    getTextHeight(mAlphabetPaint2);
   }
   input_text_length2 += mojiW;

  }
  for (int i = 0; i < nameLength3; i++) {
   int mojiW = 0;
   gyousg = getOneMessage(nameText3, i);
   mojiW = getTextWidth(mPaint3, gyousg);
   getTextHeight(mPaint3);
   if (isHalfAlphanumeric(gyousg)) {
    mojiW = getTextWidth(mAlphabetPaint3, gyousg);
    getTextHeight(mAlphabetPaint3);
   }
   input_text_length3 += mojiW;

  }
  if (nameLength2 > 0) {
   mInputTextSize2 = input_text_length2 / nameLength2;
   double aba2 = (double) mInputTextSize2 / (double) mTextSize2;

   while (abc2 < input_text_length2) {
    mTextSize2--;
    mInputResultAdjustFlag2 = true;
    mAlphabetTextSize2--;
    mInputTextSize2 = (int) (mTextSize2 * aba2);
    input_text_length2 = mInputTextSize2 * nameLength2;
   }
  }

  if (nameLength3 > 0) {
   mInputTextSize3 = input_text_length3 / nameLength3;
   double aba3 = (double) mInputTextSize3 / (double) mTextSize3;
   while (abc3 < input_text_length3) {
    mTextSize3--;
    mInputResultAdjustFlag3 = true;
    mAlphabetTextSize3--;
    mInputTextSize3 = (int) (mTextSize3 * aba3);
    input_text_length3 = mInputTextSize3 * nameLength3;
   }
  }
  
  mPaint.setTextSize(mTextSize);
  mPaint2.setTextSize(mTextSize2);
  mPaint3.setTextSize(mTextSize3);
   
  mStkPaint.setTextSize(mTextSize);
  mStkPaint2.setTextSize(mTextSize2);
  mStkPaint3.setTextSize(mTextSize3);

  mAlphabetPaint.setTextSize(mAlphabetTextSize);
  mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
  mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

  int ppt = 10;
  // 高さの調整
  double yoffset = (pame - mTextSize) / 2.0 + ppt;
  double yoffset2 = (pame - mTextSize2) / 2.0 + ppt;
  double yoffset3 = (pame - mTextSize3) / 2.0 + ppt;
  // Half-width letters get a separate offset, but their baseline still adds mTextSize, not
  // mAlphabetTextSize. Unshrunk, this is (213.52 - 132) / 2 - 60, about -19.24, so the baseline is
  // about 194 below the top, about 30 above the other characters. Shrinking both sizes by d moves
  // both baselines up by d / 2.
  double yoffset4 = (pame - mAlphabetTextSize) / 2.0 - ppt * 6;
  double yoffset5 = (pame - mAlphabetTextSize2) / 2.0 - ppt * 6;
  double yoffset6 = (pame - mAlphabetTextSize3) / 2.0 - ppt * 6;

  double xoffset = mNameWidth * 0.02 * 2;  // 位置の補正

  int frame_x = 126; // フレームの開始位置
  int xasa = 0;
  int xasa2 = 0;
  int xasa3 = 0;

  // 中央揃えの時の中心位置
  if (xalign == 0)
   xasa = (int) ((mNameWidth - xoffset) / 2.0);
  if (xalign2 == 0)
   xasa2 = (int) ((mNameWidth - xoffset) / 2.0);
  if (xalign3 == 0)
   xasa3 = (int) ((mNameWidth - xoffset) / 2.0);

  double frame2_x = mNameWidth + frame_x; // フレームの右端

  // 名前ごとの枚数
  int rows1;
  int rows2;
  int rows3;
  // Every mode fills six boxes: 3 + 3, 2 + 2 + 2, or 6 of one name. The boxes start at y 90 and
  // are 295 high with 30 between them, so the last one ends at 90 + 6 * 295 + 5 * 30 = 2010. The
  // canvas must be at least 2010 high and 126 + 1358 = 1484 wide, or the boxes are clipped.
  if (NameSealNum == 2) {
   rows1 = 3;
   rows2 = 3;
   rows3 = 0;
  } else if (NameSealNum == 3) {
   rows1 = 2;
   rows2 = 2;
   rows3 = 2;
  } else {
   rows1 = 6;
   rows2 = 0;
   rows3 = 0;
  }
  int yr = 90;

  for (int i = 0; i < rows1; i++) { // １個目の名前
   int yBottom = yr + mNameHeight;
   if (mBackgroundBmp != null) {
    // The background is resized to the box height, then its top-left 1358 x 295 is taken.
    // createBitmap throws if the resized bitmap is smaller than that.
    canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true), (float) frame_x, yr, pFrame);
   } else {
    Paint pr = new Paint();
    pr.setColor(backgroundcolor);
    pr.setStyle(Paint.Style.FILL);
    canvas.drawRect((float) frame_x, yr, (float) frame2_x, yBottom, pr);
   }
   canvas.drawRect((float) frame_x, yr, (float) frame2_x, yBottom, pFrame);

   double rect_x = frame_x + mame;
   double rect2_x = frame2_x - mame;
   double top_y = yr;
   double rect_y = top_y + mame;
   double rect2_y = yBottom - mame;
   // The inner rectangle is inset by the margin on every side. whiteFlag fills it, which covers
   // the inner part of the background, and blackFlag outlines it.
   if (whiteFlag) {
    Paint pr2 = new Paint();
    pr2.setColor(Color.WHITE);
    pr2.setStyle(Paint.Style.FILL);
    canvas.drawRect((float) rect_x, (float) rect_y, (float) rect2_x, (float) rect2_y, pr2);

   }
   if (blackFlag)
    canvas.drawRect((float) rect_x, (float) rect_y, (float) rect2_x, (float) rect2_y, pFrame);

   int hy_wordsum = 0;
   int hy_wordx = 0;

   for (int k = 0; k < nameLength; k++) {
    int width;
    gyousg = getOneMessage(nameText, k);
    width = getTextWidth(mPaint, gyousg);
    getTextHeight(mPaint);
    if (isHalfAlphanumeric(gyousg)) {
     width = getTextWidth(mAlphabetPaint, gyousg);
    }

    if (xalign == 0) {
     int hk1 = mTextSize * nameLength / 2;
     hy_wordsum += width;
     // In centered mode this line overwrites hy_wordx on every character, so the increment at the
     // end of the loop only matters for non-centered alignment, where characters run left to right
     // from rect_x. The start is the half-width of the shrunk width estimate, not the measured
     // one. With no shrink, xasa is 651 and rect_x is about 153.16, so the text center lands near
     // 804, matching the frame center at 126 + 679 = 805.
     hy_wordx = xasa + hy_wordsum - width - input_text_length / 2;
    }
    // The outline is drawn before the fill, so the fill covers the inner half of the stroke. The
    // check for a positive strokeSize also avoids division by zero. The width uses integer
    // division, so 213 / 15 gives 14.
    if (strokeSize > 0) {
     mStkPaint.setStyle(Paint.Style.STROKE);
     mStkPaint.setStrokeWidth((float) (mTextSize / strokeSize));
     mStkPaint.setColor(strokeColor);
     if (isHalfAlphanumeric(gyousg)) {
      // One stroke paint serves both kinds of character, so its size and width are set again for
      // every character before drawing.
      mStkPaint.setTextSize(mAlphabetTextSize);
      mStkPaint.setStrokeWidth((float) (mAlphabetTextSize / strokeSize));
      float yy4 = (float) (top_y + yoffset4 + mTextSize);      // 高さ
      canvas.drawText(gyousg, (float) (rect_x + hy_wordx), yy4, mStkPaint);
     } else {
      mStkPaint.setTextSize(mTextSize);
      mStkPaint.setStrokeWidth((float) (mTextSize / strokeSize));
      float yy3 = (float) (top_y + yoffset + mTextSize);
      canvas.drawText(gyousg, (float) (rect_x + hy_wordx), yy3, mStkPaint);   // 高さ
     }

    }

    if (isHalfAlphanumeric(gyousg)) {
     float yy4 = (float) (top_y + yoffset4 + mTextSize);

     canvas.drawText(gyousg, (float) (rect_x + hy_wordx), yy4, mAlphabetPaint);
    } else {
     float yy4 = (float) (top_y + yoffset + mTextSize);
     canvas.drawText(gyousg, (float) (rect_x + hy_wordx), yy4, mPaint);
    }
    hy_wordx += width;
   }
   yr = yBottom + 30;
  }

  for (int i = 0; i < rows2; i++) { // ２個目の名前
   int yBottom = yr + mNameHeight;
   if (mBackgroundBmp2 != null) {
    canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true), (float) frame_x, yr, pFrame);
   } else {
    Paint pr = new Paint();
    pr.setColor(backgroundcolor2);
    pr.setStyle(Paint.Style.FILL);
    canvas.drawRect((float) frame_x, yr, (float) frame2_x, yBottom, pr);
   }
   canvas.drawRect((float) frame_x, yr, (float) frame2_x, yBottom, pFrame);

   double rect_x = frame_x + mame;
   double rect2_x = frame2_x - mame;
   double top_y = yr;
   double rect_y = top_y + mame;
   double rect2_y = yBottom - mame;
   if (whiteFlag) {
    Paint pr2 = new Paint();
    pr2.setColor(Color.WHITE);
    pr2.setStyle(Paint.Style.FILL);
    canvas.drawRect((float) rect_x, (float) rect_y, (float) rect2_x, (float) rect2_y, pr2);
   }
   if (blackFlag)
    canvas.drawRect((float) rect_x, (float) rect_y, (float) rect2_x, (float) rect2_y, pFrame);

   int hy_wordsum2 = 0;
   int hy_wordx2 = 0;

   for (int k = 0; k < nameLength2; k++) {
    int width;
    gyousg = getOneMessage(nameText2, k);
    width = getTextWidth(mPaint2, gyousg);
    getTextHeight(mPaint2);
    if (isHalfAlphanumeric(gyousg)) {
     width = getTextWidth(mAlphabetPaint2, gyousg);
    }

    if (xalign2 == 0) {
     int hk1 = mTextSize2 * nameLength2 / 2;
     hy_wordsum2 += width;
     hy_wordx2 = xasa2 + hy_wordsum2 - width - input_text_length2 / 2;
    }
   
    if (strokeSize2 > 0) {
     mStkPaint2.setStyle(Paint.Style.STROKE);
     mStkPaint2.setStrokeWidth((float) (mTextSize2 / strokeSize2));
     mStkPaint2.setColor(strokeColor2);
     if (isHalfAlphanumeric(gyousg)) {
      mStkPaint2.setTextSize(mAlphabetTextSize2);
      mStkPaint2.setStrokeWidth((float) (mAlphabetTextSize2 / strokeSize2));
      float yy4 = (float) (top_y + yoffset5 + mTextSize2);
      canvas.drawText(gyousg, (float) (rect_x + hy_wordx2), yy4, mStkPaint2);
     } else {
      mStkPaint2.setTextSize(mTextSize2);
      mStkPaint2.setStrokeWidth((float) (mTextSize2 / strokeSize2));
      float yy3 = (float) (top_y + yoffset2 + mTextSize2);
      canvas.drawText(gyousg, (float) (rect_x + hy_wordx2), yy3, mStkPaint2);
     }
 
    }

    if (isHalfAlphanumeric(gyousg)) {
     float yy4 = (float) (top_y + yoffset5 + mTextSize2);

     canvas.drawText(gyousg, (float) (rect_x + hy_wordx2), yy4, mAlphabetPaint2);
    } else {
     float yy3 = (float) (top_y + yoffset2 + mTextSize2);
     canvas.drawText(gyousg, (float) (rect_x + hy_wordx2), yy3, mPaint2);
    }
   
    hy_wordx2 += width;
  
   }
   
   yr = yBottom + 30;

  }

  for (int i = 0; i < rows3; i++) { // ３個目の名前
   int yBottom = yr + mNameHeight;
   if (mBackgroundBmp3 != null) {
    canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3, mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true), (float) frame_x, yr, pFrame);
   } else {
    Paint pr = new Paint();
    pr.setColor(backgroundcolor3);
    pr.setStyle(Paint.Style.FILL);
    canvas.drawRect((float) frame_x, yr, (float) frame2_x, yBottom, pr);
   }
   canvas.drawRect((float) frame_x, yr, (float) frame2_x, yBottom, pFrame);

   double rect_x = frame_x + mame;
   double rect2_x = frame2_x - mame;
   double top_y = yr;
   double rect_y = top_y + mame;
   double rect2_y = yBottom - mame;
   if (whiteFlag) {
    Paint pr2 = new Paint();
    pr2.setColor(Color.WHITE);
    pr2.setStyle(Paint.Style.FILL);
    canvas.drawRect((float) rect_x, (float) rect_y, (float) rect2_x, (float) rect2_y, pr2);
   }
   if (blackFlag)
    canvas.drawRect((float) rect_x, (float) rect_y, (float) rect2_x, (float) rect2_y, pFrame);

   int hy_wordsum3 = 0;
   int hy_wordx3 = 0;
   
   for (int k = 0; k < nameLength3; k++) {
    int width;
    gyousg = getOneMessage(nameText3, k);
    width = getTextWidth(mPaint3, gyousg);
    getTextHeight(mPaint3);
    if (isHalfAlphanumeric(gyousg)) {
     width = getTextWidth(mAlphabetPaint3, gyousg);
    }

    if (xalign3 == 0) {
     int hk1 = mTextSize3 * nameLength3 / 2;
     hy_wordsum3 += width;
     hy_wordx3 = xasa3 + hy_wordsum3 - width - input_text_length3 / 2;
    }
  
    if (strokeSize3 > 0) {
     mStkPaint3.setStyle(Paint.Style.STROKE);
     mStkPaint3.setStrokeWidth((float) (mTextSize3 / strokeSize3));
     mStkPaint3.setColor(strokeColor3);

     if (isHalfAlphanumeric(gyousg)) {
      mStkPaint3.setTextSize(mAlphabetTextSize3);
      mStkPaint3.setStrokeWidth((float) (mAlphabetTextSize3 / strokeSize3));
      float yy4 = (float) (top_y + yoffset6 + mTextSize3);
      canvas.drawText(gyousg, (float) (rect_x + hy_wordx3), yy4, mStkPaint3);
     } else {
      mStkPaint3.setTextSize(mTextSize3);
      mStkPaint3.setStrokeWidth((float) (mTextSize3 / strokeSize3));
      float yy3 = (float) (top_y + yoffset3 + mTextSize3);
      canvas.drawText(gyousg, (float) (rect_x + hy_wordx3), yy3, mStkPaint3);
     }
   
    }

    if (isHalfAlphanumeric(gyousg)) {
     float yy4 = (float) (top_y + yoffset6 + mTextSize3);

     canvas.drawText(gyousg, (float) (rect_x + hy_wordx3), yy4, mAlphabetPaint3);
    } else {
     float yy3 = (float) (top_y + yoffset3 + mTextSize3);
     canvas.drawText(gyousg, (float) (rect_x + hy_wordx3), yy3, mPaint3);
    }
   
    hy_wordx3 += width;

   }
  
   yr = yBottom + 30;


  }

  // These totals are fields that the measuring loops add to with +=. Without this reset the next
  // call would start from this call's width and shrink the text too much.
  input_text_length = 0;
  input_text_length2 = 0;
  input_text_length3 = 0;

  // キャンバスから出力用のビットマップを作成
  Bitmap mini = null;
  Matrix mat = new Matrix();
  // With an identity matrix this returns the whole canvas region at its own size.
  mini = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, mat, true);

  return mini;
 }
}
