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
 * Receives the finish callback from SaveSealSheetTask.
 */
public class PreviewNameSheet2LActivity extends AppCompatActivity implements
        SaveSealSheetTask.OnFinishSaveSealSheetListener {

    /**
     * These are names, not references, so a misspelling compiles and only fails when the class or
     * method is looked up by name at runtime.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    /**
     * Although prefixed FIELD_, these name methods of DisplayCutout, not fields, so they must be
     * looked up as methods; each string must match the platform name exactly.
     */
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /** プリファレンス **/
    private SharedPreferences mAppPrefs;
    /** アプリケーション */
    private MyApplication mMyApp;

    private Bitmap BmpBackgroundPattern, BmpBackgroundCanvas;
    private int BmpBackgroundPatternWidth, BmpBackgroundPatternHeight;
    private int NameSealNum;
    private int MaxNameNum;
    private String NameText;
    private String NameSealLine;
    private String NameSealType;
    private String NameSealSize;
    private String NameSealSizeType;
    private int mNameWidth;
    private int mNameHeight;
    private int mNameSealPos;
    private String NameSealTateYoko;
    private Bitmap mOnePointBmp;
    /**
     * Bitmaps, paints, sizes and flags come in parallel sets: unnumbered, 2, 3 and 4, and most
     * also have a Line2 twin.
     */
    private Bitmap mOnePointBmp2;
    private Bitmap mOnePointBmp3;
    private Bitmap mOnePointBmp4;
    private Bitmap mRisizeOnePointBmp;
    private Bitmap mRisizeOnePointBmp2;
    private Bitmap mRisizeOnePointBmp3;
    private Bitmap mRisizeOnePointBmp4;
    private Paint mPaint;
    private Paint mStkPaint;
    private Paint mPaint2;
    private Paint mStkPaint2;
    private Paint mPaint3;
    private Paint mStkPaint3;
    private Paint mPaint4;
    private Paint mStkPaint4;
    private Paint mPaintLine2;
    private Paint mStkPaintLine2;
    private Paint mPaint2Line2;
    private Paint mStkPaint2Line2;
    private Paint mPaint3Line2;
    private Paint mStkPaint3Line2;
    private Paint mPaint4Line2;
    private Paint mStkPaint4Line2;
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mBackgroundBmp3;
    private Bitmap mBackgroundBmp4;
    private CompoundButton switchNameLine;
    private CompoundButton switchNameBackground;
    private int TextColor;
    private int BackgroundColor;
    private Paint mAlphabetPaint;
    private Paint mAlphabetPaint2;
    private Paint mAlphabetPaint3;
    private Paint mAlphabetPaint4;
    private Paint mAlphabetPaintLine2;
    private Paint mAlphabetPaint2Line2;
    private Paint mAlphabetPaint3Line2;
    private Paint mAlphabetPaint4Line2;
    /**
     * Every text size, main and alphabet, starts at 95 until set otherwise.
     */
    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSize3 = 95;
    private int mTextSize4 = 95;
    private int mTextSizeLine2 = 95;
    private int mTextSize2Line2 = 95;
    private int mTextSize3Line2 = 95;
    private int mTextSize4Line2 = 95;
    private boolean mRotateFlag = false;
    private Bitmap mBmpSaveNameSheet = null;
    /**
     * Unlike most fields, the length and size counters are package-private and start at zero.
     */
    int input_text_length = 0;
    int input_text_length2 = 0;
    int input_text_length3 = 0;
    int input_text_length4 = 0;
    int mInputTextSize = 0;
    int mInputTextSize2 = 0;
    int mInputTextSize3 = 0;
    int mInputTextSize4 = 0;
    int input_text_length_line2 = 0;
    int input_text_length2_line2 = 0;
    int input_text_length3_line2 = 0;
    int input_text_length4_line2 = 0;
    int mInputTextSizeLine2 = 0;
    int mInputTextSize2Line2 = 0;
    int mInputTextSize3Line2 = 0;
    int mInputTextSize4Line2 = 0;
    private int mRotate = 90;
    private LinearLayout LLBT_SAVE;
    private boolean mInputResultAdjustFlag1;
    private boolean mInputResultAdjustFlag2;
    private boolean mInputResultAdjustFlag3;
    private boolean mInputResultAdjustFlag4;
    private boolean mInputResultAdjustFlag1Line2;
    private boolean mInputResultAdjustFlag2Line2;
    private boolean mInputResultAdjustFlag3Line2;
    private boolean mInputResultAdjustFlag4Line2;
    private String SheetName;
    private int mAlphabetTextSize = 95;
    private int mAlphabetTextSize2 = 95;
    private int mAlphabetTextSize3 = 95;
    private int mAlphabetTextSize4 = 95;
    private int mAlphabetTextSizeLine2 = 95;
    private int mAlphabetTextSize2Line2 = 95;
    private int mAlphabetTextSize3Line2 = 95;
    private int mAlphabetTextSize4Line2 = 95;
    /**
     * There is only one alphabet length, not one per set or line.
     */
    int input_text_alphabet_length = 0;
}
