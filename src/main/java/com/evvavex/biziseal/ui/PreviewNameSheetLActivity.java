package com.evvavex.biziseal.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

/**
 * Implements SaveSealSheetTask's finish listener, so this activity can be passed to that task as
 * its completion callback.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    private SharedPreferences mAppPrefs;
    private int mNameHeight;
    private int mNameWidth;

    private LinearLayout LLBT_SAVE;

    //Text
    private int mTextSize = 95;
    private Paint mPaint;
    private Paint mStkPaint;

    /**
     * Each of the four slots keeps its own size and its own pair of paints, all sizes starting at
     * 95, so one slot's values do not affect another's.
     */
    private int mTextSize2 = 95;
    private Paint mPaint2;
    private Paint mStkPaint2;

    private int mTextSize3 = 95;
    private Paint mPaint3;
    private Paint mStkPaint3;

    private int mTextSize4 = 95;
    private Paint mPaint4;
    private Paint mStkPaint4;

    //Text_Line2
    private int mTextSizeLine2 = 95;
    /**
     * Second line mirrors the four slots above with the same starting size of 95.
     */
    private Paint mPaintLine2;
    private Paint mStkPaintLine2;

    private int mTextSize2Line2 = 95;
    private Paint mPaint2Line2;
    private Paint mStkPaint2Line2;

    private int mTextSize3Line2 = 95;
    private Paint mPaint3Line2;
    private Paint mStkPaint3Line2;

    private int mTextSize4Line2 = 95;
    private Paint mPaint4Line2;
    private Paint mStkPaint4Line2;

    //AlphabetText
    private int mAlphabetTextSize = 95;
    /**
     * Alphabet slots hold a single paint each, with no mStk paint like the text slots have.
     */
    private Paint mAlphabetPaint;

    private int mAlphabetTextSize2 = 95;
    private Paint mAlphabetPaint2;

    private int mAlphabetTextSize3 = 95;
    private Paint mAlphabetPaint3;

    private int mAlphabetTextSize4 = 95;
    private Paint mAlphabetPaint4;
    //AlphabetText_Line2
    private int mAlphabetTextSizeLine2 = 95;
    private Paint mAlphabetPaintLine2;

    private int mAlphabetTextSize2Line2 = 95;
    private Paint mAlphabetPaint2Line2;

    private int mAlphabetTextSize3Line2 = 95;
    private Paint mAlphabetPaint3Line2;

    private int mAlphabetTextSize4Line2 = 95;
    private Paint mAlphabetPaint4Line2;

    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mBackgroundBmp3;
    private Bitmap mBackgroundBmp4;
    private int mNameSealPos;

    private boolean mRotateFlag = false;

    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private Bitmap BmpBackgroundPattern;
    private Bitmap BmpBackgroundCanvas;

    //SaveNameSheet
    private Bitmap mBmpSaveNameSheet = null;

    private MyApplication mMyApp;
    private String NameText;
    private String NameSealSize;
    private String NameSealSizeType;
    private String NameSealTateYoko;
    private String NameSealLine;
    private String NameSealType;
    private int MaxNameNum;
    private int NameSealNum;

    private boolean mInputResultAdjustFlag1; //文字サイズ調整可否
    private boolean mInputResultAdjustFlag2; //文字サイズ調整可否
    private boolean mInputResultAdjustFlag3; //文字サイズ調整可否
    private boolean mInputResultAdjustFlag4; //文字サイズ調整可否

    /**
     * Package-private and starting at 0, unlike the private fields around them.
     */
    int input_text_length  = 0;
    int input_text_length2 = 0;
    int input_text_length3 = 0;
    int input_text_length4 = 0;

    int mInputTextSize  = 0;
    int mInputTextSize2 = 0;
    int mInputTextSize3 = 0;
    int mInputTextSize4 = 0;

    //Line2
    private boolean mInputResultAdjustFlag1Line2; //文字サイズ調整可否
    private boolean mInputResultAdjustFlag2Line2; //文字サイズ調整可否
    private boolean mInputResultAdjustFlag3Line2; //文字サイズ調整可否
    private boolean mInputResultAdjustFlag4Line2; //文字サイズ調整可否

    int input_text_length_line2  = 0;
    int input_text_length2_line2 = 0;
    int input_text_length3_line2 = 0;
    int input_text_length4_line2 = 0;

    int mInputTextSizeLine2  = 0;
    int mInputTextSize2Line2 = 0;
    int mInputTextSize3Line2 = 0;
    int mInputTextSize4Line2 = 0;

    private Bitmap mRisizeOnePointBmp;
    private Bitmap mRisizeOnePointBmp2;
    private Bitmap mRisizeOnePointBmp3;
    private Bitmap mRisizeOnePointBmp4;

    private Bitmap mOnePointBmp;
    private Bitmap mOnePointBmp2;
    private Bitmap mOnePointBmp3;
    private Bitmap mOnePointBmp4;

    /**
     * Starts at 90 while mRotateFlag starts false; the two are set independently.
     */
    private int mRotate = 90;

    int input_text_alphabet_length = 0;

    private int TextColor;
    private int BackgroundColor;

    private CompoundButton switchNameLine;
    private CompoundButton switchNameBackground;
    private String SheetName;

    // Names used to read the display cutout safe insets by reflection
    public static final String CLASS_DISPLAY_CUTOUT         = "android.view.DisplayCutout";
    /**
     * These strings are resolved only at run time, so a misspelling goes unnoticed when compiling
     * and only fails when the reflective lookup runs.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT    = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_LEFT    = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_TOP     = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_RIGHT   = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM  = "getSafeInsetBottom";

}
