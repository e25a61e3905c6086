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
 * Preview screen for name seal sheets. It receives the end of SaveSealSheetTask through the finish
 * listener.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private MyApplication mMyApp;

    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mBackgroundBmp3;
    private Bitmap mBackgroundBmp4;
    private Bitmap BmpBackgroundCanvas;
    private int BmpBackgroundPatternWidth, BmpBackgroundPatternHeight;

    private Paint mPaint, mPaint2, mPaint3, mPaint4;
    /**
     * These defaults are replaced on every render by a size derived from the text area width.
     */
    private int mTextSize = 95, mTextSize2 = 95,mTextSize3 = 95,mTextSize4 = 95, mNameWidth, mNameHeight;
    private Paint mStkPaint, mStkPaint2, mStkPaint3, mStkPaint4;
    /**
     * True only while a canvas save for a turned glyph is waiting for its restore.
     */
    private boolean mRotateFlag = false;
    /**
     * Angle in degrees used to turn the long vowel mark.
     */
    private int mRotate = 90;

    private int NameSealNum;

    /**
     * Renders 20 vertical name seals, each 118 × 472, in two rows of ten. NameSealNum decides how
     * they are shared among up to four names, and the sheet is returned turned by 270 degrees.
     * border outlines each text area and bg_flg whitens it. The call replaces BmpBackgroundCanvas
     * and overwrites the size, typeface and colour state of the paint fields.
     */
    private Bitmap create_preview_size_12(boolean border, boolean bg_flg) {
        Bitmap bmp;

        String text = "";
        String text2 = "";
        String text3 = "";
        String text4 = "";
        int bg_color = 0;
        int bg_color2 = 0;
        int bg_color3 = 0;
        int bg_color4 = 0;
        int text_color = 0;
        int text_color2 = 0;
        int text_color3 = 0;
        int text_color4 = 0;
        int text_len = 0;
        int text_len2 = 0;
        int text_len3 = 0;
        int text_len4 = 0;
        int line = 0;
        int line2 = 0;
        int line3 = 0;
        int line4 = 0;
        int align_setting = 0;
        int align_setting2 = 0;
        int align_setting3 = 0;
        int align_setting4 = 0;
        int stroke_size = 15;
        int stroke_size2 = 15;
        int stroke_size3 = 15;
        int stroke_size4 = 15;
        int stroke_color = Color.WHITE;
        int stroke_color2 = Color.WHITE;
        int stroke_color3 = Color.WHITE;
        int stroke_color4 = Color.WHITE;
        Typeface typeface = null;
        Typeface typeface2 = null;
        Typeface typeface3 = null;
        Typeface typeface4 = null;

        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1076;

        mNameWidth = 118;
        mNameHeight = 472;

        // The column counts per name always add up to 10, so every layout fills the same 2 × 10
        // grid. Any other value, including 0 and values above 4, falls to the single-name branch.
        // The later blocks then draw nothing because line2 to line4 stay 0.
        if (NameSealNum == 2) {
            text = mMyApp.getNameText(0);
            text2 = mMyApp.getNameText(1);
            bg_color = mMyApp.getNameBackgroundColor(0);
            bg_color2 = mMyApp.getNameBackgroundColor(1);
            text_color = mMyApp.getNameTextColor(0);
            text_color2 = mMyApp.getNameTextColor(1);
            // Column counts per name. Two names get 5 + 5 of the 10 columns.
            line = 5;
            line2 = 5;
            // A null text keeps length 0, so its tiles are drawn without characters.
            if (text != null) text_len = text.length();
            if (text2 != null) text_len2 = text2.length();
            align_setting =  mMyApp.getNameAlignmentSetting(0);
            align_setting2 =  mMyApp.getNameAlignmentSetting(1);
            stroke_size = mMyApp.getNameStrokeSize(0);
            stroke_size2 = mMyApp.getNameStrokeSize(1);
            stroke_color = mMyApp.getNameStrokeColor(0);
            stroke_color2 = mMyApp.getNameStrokeColor(1);
        } else if (NameSealNum == 3) {
            text = mMyApp.getNameText(0);
            text2 = mMyApp.getNameText(1);
            text3 = mMyApp.getNameText(2);
            bg_color = mMyApp.getNameBackgroundColor(0);
            bg_color2 = mMyApp.getNameBackgroundColor(1);
            bg_color3 = mMyApp.getNameBackgroundColor(2);
            text_color = mMyApp.getNameTextColor(0);
            text_color2 = mMyApp.getNameTextColor(1);
            text_color3 = mMyApp.getNameTextColor(2);
            line = 4;
            line2 = 3;
            line3 = 3;
            if (text != null) text_len = text.length();
            if (text2 != null) text_len2 = text2.length();
            if (text3 != null) text_len3 = text3.length();
            align_setting =  mMyApp.getNameAlignmentSetting(0);
            align_setting2 =  mMyApp.getNameAlignmentSetting(1);
            align_setting3 =  mMyApp.getNameAlignmentSetting(2);
            stroke_size = mMyApp.getNameStrokeSize(0);
            stroke_size2 = mMyApp.getNameStrokeSize(1);
            stroke_size3 = mMyApp.getNameStrokeSize(2);
            stroke_color = mMyApp.getNameStrokeColor(0);
            stroke_color2 = mMyApp.getNameStrokeColor(1);
            stroke_color3 = mMyApp.getNameStrokeColor(2);
        } else if (NameSealNum == 4) {
            text = mMyApp.getNameText(0);
            text2 = mMyApp.getNameText(1);
            text3 = mMyApp.getNameText(2);
            text4 = mMyApp.getNameText(3);
            bg_color = mMyApp.getNameBackgroundColor(0);
            bg_color2 = mMyApp.getNameBackgroundColor(1);
            bg_color3 = mMyApp.getNameBackgroundColor(2);
            bg_color4 = mMyApp.getNameBackgroundColor(3);
            text_color = mMyApp.getNameTextColor(0);
            text_color2 = mMyApp.getNameTextColor(1);
            text_color3 = mMyApp.getNameTextColor(2);
            text_color4 = mMyApp.getNameTextColor(3);
            line = 3;
            line2 = 3;
            line3 = 2;
            line4 = 2;
            if (text != null) text_len = text.length();
            if (text2 != null) text_len2 = text2.length();
            if (text3 != null) text_len3 = text3.length();
            if (text4 != null) text_len4 = text4.length();
            align_setting =  mMyApp.getNameAlignmentSetting(0);
            align_setting2 =  mMyApp.getNameAlignmentSetting(1);
            align_setting3 =  mMyApp.getNameAlignmentSetting(2);
            align_setting4 =  mMyApp.getNameAlignmentSetting(3);
            stroke_size = mMyApp.getNameStrokeSize(0);
            stroke_size2 = mMyApp.getNameStrokeSize(1);
            stroke_size3 = mMyApp.getNameStrokeSize(2);
            stroke_size4 = mMyApp.getNameStrokeSize(3);
            stroke_color = mMyApp.getNameStrokeColor(0);
            stroke_color2 = mMyApp.getNameStrokeColor(1);
            stroke_color3 = mMyApp.getNameStrokeColor(2);
            stroke_color4 = mMyApp.getNameStrokeColor(3);
        } else {
            text = mMyApp.getNameText(0);
            bg_color = mMyApp.getNameBackgroundColor(0);
            text_color = mMyApp.getNameTextColor(0);
            line = 10;
            if (text != null) text_len = text.length();
            align_setting =  mMyApp.getNameAlignmentSetting(0);
            stroke_size = mMyApp.getNameStrokeSize(0);
            stroke_color = mMyApp.getNameStrokeColor(0);
        }

        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas CanvasBmp = new Canvas(BmpBackgroundCanvas);
        Paint paint;
        CanvasBmp.drawColor(Color.WHITE);

        typeface = mMyApp.getNameTypeface(0);
        typeface2 = mMyApp.getNameTypeface(1);
        typeface3 = mMyApp.getNameTypeface(2);
        typeface4 = mMyApp.getNameTypeface(3);

        // The paints are fields and keep their previous typeface when a getter returns null. A
        // name can therefore inherit the typeface of an earlier render.
        if(typeface != null) mPaint.setTypeface(typeface);
        if(typeface2 != null) mPaint2.setTypeface(typeface2);
        if(typeface3 != null) mPaint3.setTypeface(typeface3);
        if(typeface4 != null) mPaint4.setTypeface(typeface4);

        if(typeface != null) mStkPaint.setTypeface(typeface);
        if(typeface2 != null) mStkPaint2.setTypeface(typeface2);
        if(typeface3 != null) mStkPaint3.setTypeface(typeface3);
        if(typeface4 != null) mStkPaint4.setTypeface(typeface4);

        mPaint.setColor(text_color);
        mPaint2.setColor(text_color2);
        mPaint3.setColor(text_color3);
        mPaint4.setColor(text_color4);

        paint = new Paint();
        paint.setStrokeWidth(2);

        // inner margin of each seal and the room left for the characters
        double padding = mNameHeight * 0.02;
        // The padding is 472 × 0.02 = 9.44 on every side, which leaves a text area 118 − 18.88 =
        // 99.12 wide.
        double text_area_width = mNameWidth - padding * 2;
        // Truncated to 448 even though the variable is a double.
        double text_area_height = (int) (mNameHeight * 0.95);

        // Starting at the text area width (99) lets a short name fill the width. Five characters
        // need 99×5 = 495 > 448, so the loop below stops at 89. A null or empty text has length 0
        // and keeps 99, and a very long one can shrink the size to 0.
        mTextSize = (int) text_area_width;
        mTextSize2 = (int) text_area_width;
        mTextSize3 = (int) text_area_width;
        mTextSize4 = (int) text_area_width;

        // shrink each text size until the whole name fits vertically
        while (text_area_height < mTextSize * text_len) mTextSize--;
        while (text_area_height < mTextSize2 * text_len2) mTextSize2--;
        while (text_area_height < mTextSize3 * text_len3) mTextSize3--;
        while (text_area_height < mTextSize4 * text_len4) mTextSize4--;

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);

        int mx = 0;
        int my = 51;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);

            for (int i = 0; i < 2; i++) {
                // Rows start at y 51 and 574 (523 + 51) and end at 1046, which leaves 30 px below
                // them on the 1076 px sheet.
                int bottom = mNameHeight + my;
                // Each row restarts at the 80 px left margin, and columns step by 143.
                mx = 80;
                for (int j = 0; j < line; j++) {
                    int right = mNameWidth + mx;
                    // The 2 px stroke is centred on the tile edge, so the background drawn next
                    // covers its inner half.
                    CanvasBmp.drawRect(mx, my, right, bottom, paint);
                    if (mBackgroundBmp != null) {
                        int bg_width = mNameWidth;
                        // The resized background is cropped to 118 × 472 from its top-left corner.
                        // Bitmap.createBitmap throws if the resized image is smaller than that. A
                        // new bitmap is made for every tile.
                        Bitmap bp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, bg_width), 0, 0, mNameWidth, mNameHeight, null, true);
                        CanvasBmp.drawBitmap(bp, mx, my, paint);
                    } else {
                        Paint paint2 = new Paint();
                        paint2.setColor(bg_color);
                        paint2.setStyle(Paint.Style.FILL);
                        CanvasBmp.drawRect(mx, my, right, bottom, paint2);
                    }
                    double pos_x = mx + padding;
                    double pos_y = my + padding;
                    double pos_right = right - padding;
                    double pos_bottom = bottom - padding;
                    // Paints a white inset over the text area, leaving a 9.44 px band of
                    // background colour or image around it as a frame.
                    if (bg_flg) {
                        Paint paint2 = new Paint();
                        paint2.setColor(Color.WHITE);
                        paint2.setStyle(Paint.Style.FILL);
                        CanvasBmp.drawRect((float) pos_x, (float) pos_y, (float) pos_right, (float) pos_bottom, paint2);
                    }
                    // Adds an outline around the text area, on top of the tile outline drawn at
                    // the start of the tile.
                    if (border) {
                        CanvasBmp.drawRect((float) pos_x, (float) pos_y, (float) pos_right, (float) pos_bottom, paint);
                    }

                    for (int k = 0; k < text_len; k++) {
                        String str = getOneMessage(text, k);
                        int text_width = getTextWidth(mPaint, str);
                        getTextHeight(mPaint);
                        // Centres the glyph horizontally within the text area.
                        double tx = (text_area_width - text_width) / 2;
                        // Puts the baseline of the k-th character at the bottom of its size-high
                        // cell, raised 5 px.
                        int text_posy = (int) pos_y + mTextSize * (k + 1) - 5;
                        // Alignment 0 centres the column vertically in the 448 px area. For
                        // example, 3 characters at size 99 shift down by 224 − 148.5 = 75.5,
                        // truncated when added to the int. Any other value leaves the text top
                        // aligned.
                        if(align_setting == 0) text_posy += (text_area_height / 2 - ((double)text_len * mTextSize) / 2);
                        // the long vowel mark is turned for vertical writing
                        if (str.equals("ー")) {
                            mRotateFlag = true;
                            Rect bounds = new Rect();
                            CanvasBmp.save();
                            // bounds is a new, empty Rect, so its centre adds 0 and the pivot is
                            // the glyph's drawing origin. This save must be matched by exactly one
                            // restore below, and mRotateFlag tracks that.
                            CanvasBmp.rotate(mRotate, (int) (pos_x + tx) + bounds.exactCenterX(), (float) text_posy + bounds.exactCenterY());
                            // The shift applies in the rotated coordinates. With integer division
                            // it is −91, −8 for size 99.
                            CanvasBmp.translate(-(mTextSize) + (mTextSize) / 12, -(mTextSize) / 12);
                        }
                        if(stroke_size > 0) {
                            mStkPaint.setStyle(Paint.Style.STROKE);
                            // Integer division means a larger stroke_size gives a thinner outline,
                            // e.g. 89 / 15 = 5 px. Sizes of 0 or less skip the outline, which also
                            // keeps the divisor non-zero.
                            mStkPaint.setStrokeWidth(mTextSize / stroke_size);
                            mStkPaint.setColor(stroke_color);
                            // The outline is drawn before the fill, so the glyph's fill lies on
                            // top of it.
                            CanvasBmp.drawText(str, (float) (pos_x + tx), text_posy, mStkPaint);
                        }
                        CanvasBmp.drawText(str, (float) (pos_x + tx), text_posy, mPaint);
                        if (mRotateFlag) {
                            CanvasBmp.restore();
                            mRotateFlag = false;
                        }
                    }
                    mx = right + 25;
                }
                my = bottom + 51;
            }

            if (NameSealNum >= 2) {
                my = 51;
                for (int i = 0; i < 2; i++) {
                    if (NameSealNum == 2) {
                        // Each start x is 80 plus 143 times the columns used by earlier names,
                        // where 143 is the tile width 118 plus the 25 px gap: 80 + 5×143 = 795, 80
                        // + 4×143 = 652 and 80 + 3×143 = 509. Changing any column count means
                        // changing these starts too.
                        mx = 795;
                    } else if (NameSealNum == 3) {
                        mx = 652;
                    } else if (NameSealNum == 4) {
                        mx = 509;
                    }
                    int bottom = mNameHeight + my;
                    for (int j = 0; j < line2; j++) {
                        int right = mNameWidth + mx;
                        CanvasBmp.drawRect(mx, my, right, bottom, paint);
                        if (mBackgroundBmp2 != null) {
                            int bg_width = mNameWidth;
                            Bitmap bp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, bg_width), 0, 0, mNameWidth, mNameHeight, null, true);
                            CanvasBmp.drawBitmap(bp, mx, my, paint);
                        } else {
                            Paint paint2 = new Paint();
                            paint2.setColor(bg_color2);
                            paint2.setStyle(Paint.Style.FILL);
                            CanvasBmp.drawRect(mx, my, right, bottom, paint2);
                        }
                        double pos_x = mx + padding;
                        double pos_y = my + padding;
                        double pos_right = right - padding;
                        double pos_bottom = bottom - padding;
                        if (bg_flg) {
                            Paint paint2 = new Paint();
                            paint2.setColor(Color.WHITE);
                            paint2.setStyle(Paint.Style.FILL);
                            CanvasBmp.drawRect((float) pos_x, (float) pos_y, (float) pos_right, (float) pos_bottom, paint2);
                        }
                        if (border) {
                            CanvasBmp.drawRect((float) pos_x, (float) pos_y, (float) pos_right, (float) pos_bottom, paint);
                        }
                        for (int k = 0; k < text_len2; k++) {
                            String str = getOneMessage(text2, k);
                            int text_width = getTextWidth(mPaint2, str);
                            getTextHeight(mPaint2);
                            double tx = (text_area_width - text_width) / 2;
                            int text_posy = (int) pos_y + mTextSize2 * (k + 1) - 5;
                            if(align_setting2 == 0) text_posy += (text_area_height / 2 - ((double)text_len2 * mTextSize2) / 2);
                            if (str.equals("ー")) {
                                mRotateFlag = true;
                                Rect bounds = new Rect();
                                CanvasBmp.save();
                                CanvasBmp.rotate(mRotate, (int) (pos_x + tx) + bounds.exactCenterX(), (float) text_posy + bounds.exactCenterY());
                                CanvasBmp.translate(-(mTextSize2) + (mTextSize2) / 12, -(mTextSize2) / 12);
                            }
                            if(stroke_size2 > 0) {
                                mStkPaint2.setStyle(Paint.Style.STROKE);
                                mStkPaint2.setStrokeWidth(mTextSize2 / stroke_size2);
                                mStkPaint2.setColor(stroke_color2);
                                CanvasBmp.drawText(str, (float) (pos_x + tx), text_posy, mStkPaint2);
                            }
                            CanvasBmp.drawText(str, (float) (pos_x + tx), text_posy, mPaint2);
                            if (mRotateFlag) {
                                CanvasBmp.restore();
                                mRotateFlag = false;
                            }
                        }
                        mx = right + 25;
                    }
                    my = bottom + 51;
                }
            }

            if (NameSealNum >= 3) {
                my = 51;
                for (int i = 0; i < 2; i++) {
                    // Same rule as the second name: 652 + 3×143 = 1081 and 509 + 3×143 = 938.
                    if (NameSealNum == 3) mx = 1081;
                    else if (NameSealNum == 4) mx = 938;
                    int bottom = mNameHeight + my;
                    for (int j = 0; j < line3; j++) {
                        int right = mNameWidth + mx;
                        CanvasBmp.drawRect(mx, my, right, bottom, paint);
                        if (mBackgroundBmp3 != null) {
                            int bg_width = mNameWidth;
                            Bitmap bp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3, bg_width), 0, 0, mNameWidth, mNameHeight, null, true);
                            CanvasBmp.drawBitmap(bp, mx, my, paint);
                        } else {
                            Paint paint2 = new Paint();
                            paint2.setColor(bg_color3);
                            paint2.setStyle(Paint.Style.FILL);
                            CanvasBmp.drawRect(mx, my, right, bottom, paint2);
                        }
                        double pos_x = mx + padding;
                        double pos_y = my + padding;
                        double pos_right = right - padding;
                        double pos_bottom = bottom - padding;

                        if (bg_flg) {
                            Paint paint2 = new Paint();
                            paint2.setColor(Color.WHITE);
                            paint2.setStyle(Paint.Style.FILL);
                            CanvasBmp.drawRect((float) pos_x, (float) pos_y, (float) pos_right, (float) pos_bottom, paint2);
                        }

                        if (border) {
                            CanvasBmp.drawRect((float) pos_x, (float) pos_y, (float) pos_right, (float) pos_bottom, paint);
                        }

                        for (int k = 0; k < text_len3; k++) {
                            String str = getOneMessage(text3, k);
                            int text_width = getTextWidth(mPaint3, str);
                            getTextHeight(mPaint3);
                            double tx = (text_area_width - text_width) / 2;
                            int text_posy = (int) pos_y + mTextSize3 * (k + 1) - 5;
                            if(align_setting3 == 0) text_posy += (text_area_height / 2 - ((double)text_len3 * mTextSize3) / 2);
                            if (str.equals("ー")) {
                                mRotateFlag = true;
                                Rect bounds = new Rect();
                                CanvasBmp.save();
                                CanvasBmp.rotate(mRotate, (int) (pos_x + tx) + bounds.exactCenterX(), (float) text_posy + bounds.exactCenterY());
                                CanvasBmp.translate(-(mTextSize3) + (mTextSize3) / 12, -(mTextSize3) / 12);
                            }
                            if(stroke_size3 > 0) {
                                mStkPaint3.setStyle(Paint.Style.STROKE);
                                mStkPaint3.setStrokeWidth(mTextSize3 / stroke_size3);
                                mStkPaint3.setColor(stroke_color3);
                                CanvasBmp.drawText(str, (float) (pos_x + tx), text_posy, mStkPaint3);
                            }
                            CanvasBmp.drawText(str, (float) (pos_x + tx), text_posy, mPaint3);
                            if (mRotateFlag) {
                                CanvasBmp.restore();
                                mRotateFlag = false;
                            }
                        }
                        mx = right + 25;
                    }
                    my = bottom + 51;
                }
            }

            if (NameSealNum >= 4) {
                my = 51;
                for (int i = 0; i < 2; i++) {
                    // 938 + 2×143 = 1224. The last tile of the row ends at 1224 + 143 + 118 =
                    // 1485, inside the 1568 px sheet.
                    mx = 1224;
                    int bottom = mNameHeight + my;
                    for (int j = 0; j < line4; j++) {

                        int right = mNameWidth + mx;
                        CanvasBmp.drawRect(mx, my, right, bottom, paint);
                        if (mBackgroundBmp4 != null) {
                            int bg_width = mNameWidth;
                            Bitmap bp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp4, bg_width), 0, 0, mNameWidth, mNameHeight, null, true);
                            CanvasBmp.drawBitmap(bp, mx, my, paint);
                        } else {
                            Paint paint2 = new Paint();
                            paint2.setColor(bg_color4);
                            paint2.setStyle(Paint.Style.FILL);
                            CanvasBmp.drawRect(mx, my, right, bottom, paint2);
                        }
                        double pos_x = mx + padding;
                        double pos_y = my + padding;
                        double pos_right = right - padding;
                        double pos_bottom = bottom - padding;
                        if (bg_flg) {
                            Paint paint2 = new Paint();
                            paint2.setColor(Color.WHITE);
                            paint2.setStyle(Paint.Style.FILL);
                            CanvasBmp.drawRect((float) pos_x, (float) pos_y, (float) pos_right, (float) pos_bottom, paint2);
                        }
                        if (border) {
                            CanvasBmp.drawRect((float) pos_x, (float) pos_y, (float) pos_right, (float) pos_bottom, paint);
                        }
                        for (int k = 0; k < text_len4; k++) {
                            String str = getOneMessage(text4, k);
                            int text_width = getTextWidth(mPaint4, str);
                            getTextHeight(mPaint4);
                            double tx = (text_area_width - text_width) / 2;
                            int text_posy = (int) pos_y + mTextSize4 * (k + 1) - 5;
                            if(align_setting4 == 0) text_posy += (text_area_height / 2 - ((double)text_len4 * mTextSize4) / 2);
                            if (str.equals("ー")) {
                                mRotateFlag = true;
                                Rect bounds = new Rect();
                                CanvasBmp.save();
                                CanvasBmp.rotate(mRotate, (int) (pos_x + tx) + bounds.exactCenterX(), (float) text_posy + bounds.exactCenterY());
                                CanvasBmp.translate(-(mTextSize4) + (mTextSize4) / 12, -(mTextSize4) / 12);
                            }
                            if(stroke_size4 > 0) {
                                mStkPaint4.setStyle(Paint.Style.STROKE);
                                mStkPaint4.setStrokeWidth(mTextSize4 / stroke_size4);
                                mStkPaint4.setColor(stroke_color4);
                                CanvasBmp.drawText(str, (float) (pos_x + tx), text_posy, mStkPaint4);
                            }
                            CanvasBmp.drawText(str, (float) (pos_x + tx), text_posy, mPaint4);
                            if (mRotateFlag) {
                                CanvasBmp.restore();
                                mRotateFlag = false;
                            }
                        }
                        mx = right + 25;
                    }
                    my = bottom + 51;
                }
            }

        Matrix matrix = new Matrix();
        matrix.postRotate(270);
        // Rotating by 270 swaps the sides, so the returned bitmap is 1076 wide and 1568 high.
        // BmpBackgroundCanvas keeps the unrotated sheet.
        bmp = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return bmp;
    }

}
