package com.evvavex.biziseal.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.evvavex.biziseal.R;
import android.view.WindowInsets;
import java.lang.reflect.Method;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.Rect;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;
import java.util.regex.Pattern;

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


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so the window is set up to draw behind the system bars
		// before the content view is inflated.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_preview_name_sheet_l);

// ステータスバーを表示し、ナビゲーションバーを隠す
		Window window = getWindow();
		// SHORT_EDGES lets the layout extend into a display cutout on the short edges of the
		// screen.
		window.getAttributes().layoutInDisplayCutoutMode =
				WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		WindowInsetsControllerCompat windowInsetsControllerCompat =
				WindowCompat.getInsetsController(window, window.getDecorView() );
		windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
		// Only the navigation bar is hidden. The status bar stays visible.
		windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

//
// アプリ共通設定
//
		mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE); // 共有設定の読み込み

		// Reset on every creation, so nothing carries over from a previous visit to this screen.
		mInputResultAdjustFlag1 = false;
		mInputResultAdjustFlag2 = false;
		mInputResultAdjustFlag3 = false;
		mInputResultAdjustFlag4 = false;

		// Starts empty on every creation.
		NameText = "";

		Intent intent = this.getIntent();
		// Defaults to 0 when the extra is missing.
		NameSealNum = intent.getIntExtra("name_seal_num", 0);
		// getStringExtra returns null for a missing key. NameSealSize must be present, because the
		// size dispatch below calls equals on it first. It must also equal one of the labels there
		// exactly, or no sheet is drawn.
		NameSealSize = intent.getStringExtra("name_seal_size");
		NameSealType = intent.getStringExtra("name_seal_type");
		MaxNameNum = intent.getIntExtra("name_seal_num_max", 1); // 最大作成数
		// Must be non-null, because the back button calls equals on it.
		NameSealTateYoko = intent.getStringExtra("name_seal_tate_yoko"); // 縦書き、横書き
		NameSealLine = intent.getStringExtra("name_seal_line"); // 罫線

// 		ワンポイント画像と背景画像の読み込み
		mMyApp = ((MyApplication) this.getApplication());
		// Indexes 0 to 3 map to the four slots. Nothing here checks whether MyApplication has an
		// image for a slot.
		mOnePointBmp = mMyApp.getOnePointBitmap(0);
		mOnePointBmp2 = mMyApp.getOnePointBitmap(1);
		mOnePointBmp3 = mMyApp.getOnePointBitmap(2);
		mOnePointBmp4 = mMyApp.getOnePointBitmap(3);
		
		mBackgroundBmp = mMyApp.getNameBackgroundBitmap(0);
		mBackgroundBmp2 = mMyApp.getNameBackgroundBitmap(1);
		mBackgroundBmp3 = mMyApp.getNameBackgroundBitmap(2);
		mBackgroundBmp4 = mMyApp.getNameBackgroundBitmap(3);

//
// ボタンの設定
//
//---------------ヘッダー
		Button LLBT_HEADER_BACK = (Button) findViewById(R.id.button_header_back);
		// Back button: returns to the edit screen that matches the writing direction and hands
		// back every value this screen received.
		LLBT_HEADER_BACK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent;
				// Only the exact string "横書き" selects the horizontal editor. Any other value,
				// "縦書き" included, opens the vertical one.
				if(NameSealTateYoko.equals("横書き")){
					intent = new Intent(PreviewNameSheetLActivity.this, SelectEditNameSealActivity.class);
				}else{
					intent = new Intent(PreviewNameSheetLActivity.this, SelectEditNameSealTateActivity.class);
				}
				// Keys and values mirror what onCreate read, so the edit screen can rebuild the
				// same seal state.
				intent.putExtra("name_seal_size", NameSealSize);
				intent.putExtra("name_seal_type", NameSealType);
				intent.putExtra("name_seal_num", NameSealNum);	// 作成対象の印番号
				intent.putExtra("name_seal_num_max", MaxNameNum);	// 最大作成数
				intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);	// "縦書き" or "横書き"
				intent.putExtra("name_seal_line", NameSealLine); // 罫線
				// Both flags are always sent as true when returning from this preview.
				intent.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", true);
				intent.putExtra("NAME_SAVE_BUTTON_VALID_FLAG", true);
				startActivity(intent);	// 編集画面に遷移
				// Finishing means back from the editor does not return to this stale preview. A
				// later preview is a new instance that renders again from the extras.
				finish();	// この画面（Activity）を閉じる
				// Must run right after startActivity and finish to replace the default transition
				// with the right-slide animation.
				overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right); // 右方向へのスライドアニメーション
			}
		});

// Paint 初期化、色指定
		mPaint = new Paint();
		mPaint2 = new Paint();
		mPaint3 = new Paint();
		mPaint4 = new Paint();

		// All Paint groups get the same setup: antialiasing on and color black.
		mPaint.setAntiAlias(true); // アンチエイリアスをかけるかどうか
		mPaint2.setAntiAlias(true);
		mPaint3.setAntiAlias(true);
		mPaint4.setAntiAlias(true);
		
		mPaint.setColor(Color.BLACK); // Paint の色の設定
		mPaint2.setColor(Color.BLACK); // Paint の色の設定
		mPaint3.setColor(Color.BLACK); // Paint の色の設定
		mPaint4.setColor(Color.BLACK); // Paint の色の設定
		
		mStkPaint = new Paint();
		mStkPaint2 = new Paint();
		mStkPaint3 = new Paint();
		mStkPaint4 = new Paint();
		
		mStkPaint.setAntiAlias(true); // アンチエイリアスをかけるかどうか
		mStkPaint2.setAntiAlias(true);
		mStkPaint3.setAntiAlias(true);
		mStkPaint4.setAntiAlias(true);
		
		mStkPaint.setColor(Color.BLACK); // Paint の色の設定
		mStkPaint2.setColor(Color.BLACK); // Paint の色の設定
		mStkPaint3.setColor(Color.BLACK); // Paint の色の設定
		mStkPaint4.setColor(Color.BLACK); // Paint の色の設定
		
		mPaintLine2 = new Paint();
		mPaint2Line2 = new Paint();
		mPaint3Line2 = new Paint();
		mPaint4Line2 = new Paint();

		mPaintLine2.setAntiAlias(true); // アンチエイリアスをかけるかどうか
		mPaint2Line2.setAntiAlias(true);
		mPaint3Line2.setAntiAlias(true);
		mPaint4Line2.setAntiAlias(true);
		
		mPaintLine2.setColor(Color.BLACK); // Paint の色の設定
		mPaint2Line2.setColor(Color.BLACK); // Paint の色の設定
		mPaint3Line2.setColor(Color.BLACK); // Paint の色の設定
		mPaint4Line2.setColor(Color.BLACK); // Paint の色の設定
		
		mStkPaintLine2 = new Paint();
		mStkPaint2Line2 = new Paint();
		mStkPaint3Line2 = new Paint();
		mStkPaint4Line2 = new Paint();
		
		mStkPaintLine2.setAntiAlias(true); // アンチエイリアスをかけるかどうか
		mStkPaint2Line2.setAntiAlias(true);
		mStkPaint3Line2.setAntiAlias(true);
		mStkPaint4Line2.setAntiAlias(true);
		
		mStkPaintLine2.setColor(Color.BLACK); // Paint の色の設定
		mStkPaint2Line2.setColor(Color.BLACK); // Paint の色の設定
		mStkPaint3Line2.setColor(Color.BLACK); // Paint の色の設定
		mStkPaint4Line2.setColor(Color.BLACK); // Paint の色の設定

// アルファベット用
		mAlphabetPaint = new Paint();
		mAlphabetPaint2 = new Paint();
		mAlphabetPaint3 = new Paint();
		mAlphabetPaint4 = new Paint();

		mAlphabetPaint.setAntiAlias(true); // アンチエイリアスをかけるかどうか
		mAlphabetPaint2.setAntiAlias(true);
		mAlphabetPaint3.setAntiAlias(true);
		mAlphabetPaint4.setAntiAlias(true);
		
		mAlphabetPaint.setColor(Color.BLACK); // Paint の色の設定
		mAlphabetPaint2.setColor(Color.BLACK); // Paint の色の設定
		mAlphabetPaint3.setColor(Color.BLACK); // Paint の色の設定
		mAlphabetPaint4.setColor(Color.BLACK); // Paint の色の設定

		mAlphabetPaintLine2 = new Paint();
		mAlphabetPaint2Line2 = new Paint();
		mAlphabetPaint3Line2 = new Paint();
		mAlphabetPaint4Line2 = new Paint();

		mAlphabetPaintLine2.setAntiAlias(true); // アンチエイリアスをかけるかどうか
		mAlphabetPaint2Line2.setAntiAlias(true);
		mAlphabetPaint3Line2.setAntiAlias(true);
		mAlphabetPaint4Line2.setAntiAlias(true);
		
		mAlphabetPaintLine2.setColor(Color.BLACK); // Paint の色の設定
		mAlphabetPaint2Line2.setColor(Color.BLACK); // Paint の色の設定
		mAlphabetPaint3Line2.setColor(Color.BLACK); // Paint の色の設定
		mAlphabetPaint4.setColor(Color.BLACK); // Paint の色の設定

		
		// 印面サイズ別に印面保存用ビットマップを作成し、それぞれのPaint図形を表示
		if (NameSealSize.equals("横25mm 縦8mm : 36枚 : L版横")){
			// First render always uses ruled lines on and background off, to match switchNameLine
			// being checked below. Labels are compared as whole strings, including spaces, colons
			// and the trailing variant text.
			mBmpSaveNameSheet = create_preview_size_1(true, false);
			NameSealSizeType = "SIZE_1";
		} else if (NameSealSize.equals("横40mm 縦14mm : 16枚 : L版横")){
			mBmpSaveNameSheet = create_preview_size_2(true, false);
			NameSealSizeType = "SIZE_2";
		} else if (NameSealSize.equals("横40mm 縦10mm : 20枚 : L版横")){
			mBmpSaveNameSheet = create_preview_size_3(true, false);
			NameSealSizeType = "SIZE_3";
		} else if (NameSealSize.equals("横80mm 縦15mm : 7枚 : L版横")){
			mBmpSaveNameSheet = create_preview_size_4(true, false);
			NameSealSizeType = "SIZE_4";
		} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横")){
			mBmpSaveNameSheet = create_preview_size_5(true, false);
			NameSealSizeType = "SIZE_5";
		} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり")){
			// This label differs from the plain 5-sheet one only by its suffix. Each variant needs
			// its own exact branch.
			mBmpSaveNameSheet = create_preview_size_6(true, false);
			NameSealSizeType = "SIZE_6";
		} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段")){
			mBmpSaveNameSheet = create_preview_size_7(true, false);
			NameSealSizeType = "SIZE_7";
		} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横")){
			mBmpSaveNameSheet = create_preview_size_8(true, false);
			NameSealSizeType = "SIZE_8";
		} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり")){
			mBmpSaveNameSheet = create_preview_size_9(true, false);
			NameSealSizeType = "SIZE_9";
		} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列")){
			mBmpSaveNameSheet = create_preview_size_10(true, false);
			NameSealSizeType = "SIZE_10";
		} else if (NameSealSize.equals("横8mm 縦25mm : 36枚 : L版縦")){
			mBmpSaveNameSheet = create_preview_size_11(true, false);
			NameSealSizeType = "SIZE_11";
		} else if (NameSealSize.equals("横10mm 縦40mm : 20枚 : L版縦")){
			mBmpSaveNameSheet = create_preview_size_12(true, false);
			NameSealSizeType = "SIZE_12";
		} else if (NameSealSize.equals("横14mm 縦40mm : 16枚 : L版縦")){
			mBmpSaveNameSheet = create_preview_size_13(true, false);
			NameSealSizeType = "SIZE_13";
		} else if (NameSealSize.equals("横15mm 縦80mm : 7枚 : L版縦")){
			mBmpSaveNameSheet = create_preview_size_14(true, false);
			NameSealSizeType = "SIZE_14";
		} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦")){
			mBmpSaveNameSheet = create_preview_size_15(true, false);
			NameSealSizeType = "SIZE_15";
		} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")){
			// This label has no space before the colon after "L版縦", unlike most other labels. The
			// caller must send it in exactly this form.
			mBmpSaveNameSheet = create_preview_size_16(true, false);
			NameSealSizeType = "SIZE_16";
		} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")){
			// Same spacing rule applies: "L版縦:" is followed directly by the colon.
			mBmpSaveNameSheet = create_preview_size_17(true, false);
			NameSealSizeType = "SIZE_17";
		} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦")){
			mBmpSaveNameSheet = create_preview_size_18(true, false);
			NameSealSizeType = "SIZE_18";
		} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")){
			mBmpSaveNameSheet = create_preview_size_19(true, false);
			NameSealSizeType = "SIZE_19";
		} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")){
			mBmpSaveNameSheet = create_preview_size_20(true, false);
			NameSealSizeType = "SIZE_20";
		} else if (NameSealSize.equals("横40mm 縦20mm : 10枚 : L版縦 : 2段")){
			mBmpSaveNameSheet = create_preview_size_33(true, false);
			NameSealSizeType = "SIZE_33";
		} else if (NameSealSize.equals("横20mm 縦40mm : 10枚 : L版縦 : 2列")){
			mBmpSaveNameSheet = create_preview_size_34(true, false);
			NameSealSizeType = "SIZE_34";
		}

		((ImageView) this.findViewById(R.id.iv_sheet)).setImageBitmap(mBmpSaveNameSheet);
		
		// The same size dispatch is repeated in each switch listener. A new size label has to be
		// added to all five chains to render consistently.
		switchNameLine = (CompoundButton) findViewById(R.id.switch_name_line);
		// Set before the listener is attached, so this does not trigger a re-render. The initial
		// "true" matches the first argument used in the first render.
		switchNameLine.setChecked(true);	// ON：罫線あり、OFF：罫線なし
		// Reads switchNameBackground, which is assigned further down in onCreate. Any programmatic
		// setChecked on this switch before that assignment would hit a null field. User taps only
		// arrive after onCreate returns.
		switchNameLine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
				// The new state decides the first argument. The second always follows the
				// background switch's current state, so the sheet always reflects both switches.
				if( isChecked ){
					Log.d("switchNameLine", "ON");

					// 印面サイズ別に印面保存用ビットマップを作成し、それぞれのPaint図形を表示
					if (NameSealSize.equals("横25mm 縦8mm : 36枚 : L版横")){
						// Same pairing rule as in the background listener, so toggling the two
						// switches in either order ends with the same image.
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_1(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_1(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横40mm 縦14mm : 16枚 : L版横")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_2(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_2(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横40mm 縦10mm : 20枚 : L版横")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_3(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_3(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦15mm : 7枚 : L版横")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_4(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_4(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_5(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_5(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_6(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_6(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_7(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_7(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_8(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_8(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_9(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_9(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_10(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_10(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横8mm 縦25mm : 36枚 : L版縦")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_11(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_11(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横10mm 縦40mm : 20枚 : L版縦")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_12(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_12(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横14mm 縦40mm : 16枚 : L版縦")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_13(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_13(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横15mm 縦80mm : 7枚 : L版縦")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_14(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_14(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_15(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_15(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_16(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_16(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_17(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_17(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_18(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_18(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_19(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_19(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_20(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_20(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横40mm 縦20mm : 10枚 : L版縦 : 2段")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_33(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_33(true, false);	// 罫線あり+背景なし
						}
					} else if (NameSealSize.equals("横20mm 縦40mm : 10枚 : L版縦 : 2列")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_34(true, true);	// 罫線あり＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_34(true, false);	// 罫線あり+背景なし
						}
					}
				}else{
					// Off branch: same dispatch with ruled lines disabled. An unmatched label
					// assigns nothing and leaves the previous bitmap shown.
					Log.d("switchNameLine", "OFF");

					// 印面サイズ別に印面保存用ビットマップを作成し、それぞれのPaint図形を表示
					if (NameSealSize.equals("横25mm 縦8mm : 36枚 : L版横")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_1(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_1(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横40mm 縦14mm : 16枚 : L版横")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_2(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_2(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横40mm 縦10mm : 20枚 : L版横")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_3(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_3(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦15mm : 7枚 : L版横")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_4(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_4(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_5(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_5(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_6(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_6(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_7(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_7(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_8(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_8(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_9(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_9(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_10(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_10(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横8mm 縦25mm : 36枚 : L版縦")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_11(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_11(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横10mm 縦40mm : 20枚 : L版縦")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_12(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_12(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横14mm 縦40mm : 16枚 : L版縦")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_13(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_13(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横15mm 縦80mm : 7枚 : L版縦")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_14(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_14(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_15(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_15(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_16(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_16(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_17(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_17(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_18(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_18(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_19(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_19(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_20(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_20(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横40mm 縦20mm : 10枚 : L版縦 : 2段")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_33(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_33(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横20mm 縦40mm : 10枚 : L版縦 : 2列")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_34(false, true);	// 罫線なし＋背景
						}else{
							mBmpSaveNameSheet = create_preview_size_34(false, false);	// 罫線なし+背景なし
						}
					}
				}
				((ImageView) findViewById(R.id.iv_sheet)).setImageBitmap(mBmpSaveNameSheet);
			}
		});
		
		// The initial state of this switch is not set in code; it comes from the layout. The first
		// render assumes it is off.
		switchNameBackground = (CompoundButton) findViewById(R.id.switch_name_background);
		// Mirror of the ruled-line listener: the new state decides the second argument, and
		// switchNameLine's state decides the first.
		switchNameBackground.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
				// On branch: background drawn, with the ruled-line state read from switchNameLine.
				if( isChecked ){
					Log.d("switchNameBackground", "ON");

					// 印面サイズ別に印面保存用ビットマップを作成し、それぞれのPaint図形を表示
					if (NameSealSize.equals("横25mm 縦8mm : 36枚 : L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_1(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_1(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横40mm 縦14mm : 16枚 : L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_2(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_2(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横40mm 縦10mm : 20枚 : L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_3(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_3(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横80mm 縦15mm : 7枚 : L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_4(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_4(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_5(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_5(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_6(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_6(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_7(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_7(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_8(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_8(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_9(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_9(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_10(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_10(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横8mm 縦25mm : 36枚 : L版縦")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_11(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_11(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横10mm 縦40mm : 20枚 : L版縦")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_12(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_12(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横14mm 縦40mm : 16枚 : L版縦")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_13(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_13(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横15mm 縦80mm : 7枚 : L版縦")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_14(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_14(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_15(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_15(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_16(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_16(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_17(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_17(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_18(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_18(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_19(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_19(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_20(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_20(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横40mm 縦20mm : 10枚 : L版縦 : 2段")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_33(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_33(false, true);	// 罫線なし+背景あり
						}
					} else if (NameSealSize.equals("横20mm 縦40mm : 10枚 : L版縦 : 2列")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_34(true, true);	// 罫線+背景あり
						}else{
							mBmpSaveNameSheet = create_preview_size_34(false, true);	// 罫線なし+背景あり
						}
					}
				}else{
					// Off branch: background omitted, ruled-line state still read from
					// switchNameLine.
					Log.d("switchNameBackground", "OFF");

					// 印面サイズ別に印面保存用ビットマップを作成し、それぞれのPaint図形を表示
					if (NameSealSize.equals("横25mm 縦8mm : 36枚 : L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_1(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_1(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横40mm 縦14mm : 16枚 : L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_2(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_2(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横40mm 縦10mm : 20枚 : L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_3(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_3(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦15mm : 7枚 : L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_4(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_4(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_5(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_5(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_6(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_6(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_7(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_7(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_8(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_8(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_9(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_9(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_10(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_10(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横8mm 縦25mm : 36枚 : L版縦")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_11(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_11(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横10mm 縦40mm : 20枚 : L版縦")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_12(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_12(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横14mm 縦40mm : 16枚 : L版縦")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_13(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_13(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横15mm 縦80mm : 7枚 : L版縦")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_14(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_14(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_15(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_15(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_16(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_16(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_17(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_17(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_18(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_18(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_19(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_19(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_20(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_20(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横40mm 縦20mm : 10枚 : L版縦 : 2段")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_33(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_33(false, false);	// 罫線なし+背景なし
						}
					} else if (NameSealSize.equals("横20mm 縦40mm : 10枚 : L版縦 : 2列")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_34(true, false);	// 罫線あり＋背景なし
						}else{
							mBmpSaveNameSheet = create_preview_size_34(false, false);	// 罫線なし+背景なし
						}
					}
				}
				((ImageView) findViewById(R.id.iv_sheet)).setImageBitmap(mBmpSaveNameSheet);
			}
		});

//----------------保存
		LLBT_SAVE = (LinearLayout) findViewById(R.id.llbt_save);
		// Save goes through a managed dialog rather than saving directly.
		LLBT_SAVE.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Activity.showDialog hands id 5 to this activity's
				// onCreateDialog/onPrepareDialog, and the dialog is kept across recreation by the
				// activity.
				showDialog(5);
			}
		});


	}


    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        // Short-edges mode lets content draw into the cutout area, which is why onAttachedToWindow
        // pads the header.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        int safeInsetTop = 0;
        int safeInsetBottom = 0;
        int safeInsetLeft = 0;
        int safeInsetRight = 0;

        try {
            // Root insets are read here because they are only available once the view is attached
            // to a window. A null result is only logged, so invoke below then throws
            // NullPointerException, which the catch handles.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e("ContentValues", "windowInsets == null");
            }

            // DisplayCutout is read through reflection
            Method getDisplayCutout = WindowInsets.class.getMethod("getDisplayCutout");
            Object displayCutout = getDisplayCutout.invoke(windowInsets);
            // A null cutout likewise makes the first getter fail, so all four insets stay 0 and
            // the header is left unchanged.
            if (displayCutout == null) {
                Log.e("ContentValues", "displayCutout == null");
            }

            Class displayCutoutClass = Class.forName("android.view.DisplayCutout");

            Method getSafeInsetTop = displayCutoutClass.getMethod("getSafeInsetTop");
            safeInsetTop = (Integer) getSafeInsetTop.invoke(displayCutout);

            Method getSafeInsetLeft = displayCutoutClass.getMethod("getSafeInsetLeft");
            safeInsetLeft = (Integer) getSafeInsetLeft.invoke(displayCutout);

            Method getSafeInsetRight = displayCutoutClass.getMethod("getSafeInsetRight");
            safeInsetRight = (Integer) getSafeInsetRight.invoke(displayCutout);

            Method getSafeInsetBottom = displayCutoutClass.getMethod("getSafeInsetBottom");
            safeInsetBottom = (Integer) getSafeInsetBottom.invoke(displayCutout);

            // The header padding is made visible only when the cutout intrudes from the top; left,
            // right and bottom insets are read but not applied.
            if (safeInsetTop != 0) {
                LinearLayout headerPaddingLayout = (LinearLayout)findViewById(R.id.header_padding_layout);
                headerPaddingLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("ContentValues", "Error when getting display cutout size");
        }
    }


    /**
     * Returns one UTF-16 char as a String. A position outside the string throws
     * StringIndexOutOfBoundsException.
     */
    public String getOneMessage(String message, int position) {
        return String.valueOf(message.charAt(position));
    }


    /**
     * Scales so the longer side equals baseLength, keeping the aspect ratio. For example, 400x200
     * with base 100 gives scale 0.25 and 100x50. Sizes are truncated by the int cast.
     */
    private Bitmap resizeBitmap(Bitmap originalImage, int baseLength) {
        if(originalImage == null){
            return null;
        }
        double scale;
        if(originalImage.getWidth() >= originalImage.getHeight()){
            scale = (double)baseLength / originalImage.getWidth();
            int aa = originalImage.getHeight();
        }else{
            scale = (double)baseLength / originalImage.getHeight();
            int aa = originalImage.getWidth();
        }
        Bitmap resizedImage = Bitmap.createScaledBitmap(originalImage,(int)(originalImage.getWidth() * scale), (int)(originalImage.getHeight() * scale), true);
        return resizedImage;
    }

    /**
     * Scales so the shorter side equals baseLength, so the result covers a baseLength square. For
     * example, 400x200 with base 100 gives 200x100.
     */
    private Bitmap resizeBitmapBackground(Bitmap originalImage, int baseLength) {
        if(originalImage == null){
            return null;
        }
        double scale;
        if(originalImage.getWidth() >= originalImage.getHeight()){
            scale = (double)baseLength / originalImage.getHeight();   //原始画像を縦幅スケールの長さに基づいて、倍率を決める
            int aa = originalImage.getWidth();
        }else{
            scale = (double)baseLength / originalImage.getWidth();
            int aa = originalImage.getHeight();
        }
        Bitmap resizedImage = Bitmap.createScaledBitmap(originalImage, (int)(originalImage.getWidth() * scale), (int)(originalImage.getHeight() * scale), true);
        return resizedImage;
    }


	
	/**
	 * Builds the full sheet preview: 36 boxes of 295 × 94 px in three columns, with each name
	 * given an equal share of the rows. draw_frame adds an inner outline and draw_white_bg whitens
	 * the area inside the margin. The class fields mPaint… and input_text_length… are changed as a
	 * side effect.
	 */
	private Bitmap create_preview_size_1(boolean draw_frame, boolean draw_white_bg) {
        Bitmap bmpPreview;


		BmpBackgroundPatternWidth = 1076;
		BmpBackgroundPatternHeight = 1568;
		mNameWidth = 295;
		mNameHeight = 94;
		double margin_of_frame = mNameWidth * 0.02;

        String sText, sText2, sText3, sText4;
        int color_bg, color_bg_2, color_bg_3, color_bg_4;
        int color_text, color_text_2, color_text_3, color_text_4;
        int name_len = 0, name_len_2 = 0, name_len_3 = 0, name_len_4 = 0;
        int name_align, name_align_2, name_align_3, name_align_4;
        int stroke_size, stroke_size_2, stroke_size_3, stroke_size_4;
        int stroke_color, stroke_color_2, stroke_color_3, stroke_color_4;
		
		// NameSealNum picks how many of the four name slots are read from MyApplication. Slots
		// beyond it are filled with empty text and zero settings.
		if (NameSealNum == 2) {
            sText = mMyApp.getNameText(0); sText2 = mMyApp.getNameText(1); sText3 = ""; sText4 = "";
            color_bg = mMyApp.getNameBackgroundColor(0); color_bg_2 = mMyApp.getNameBackgroundColor(1); color_bg_3 = 0; color_bg_4 = 0;
            color_text = mMyApp.getNameTextColor(0); color_text_2 = mMyApp.getNameTextColor(1);

            color_text_3 = 0; color_text_4 = 0;

            if (sText != null) {
                name_len = sText.length();
            }
            if (sText2 != null) {
                name_len_2 = sText2.length();
            }

			name_align = mMyApp.getNameAlignmentSetting(0); name_align_2 = mMyApp.getNameAlignmentSetting(1); name_align_3 = 0; name_align_4 = 0;
			// The 15 stroke size and white stroke colour for unused slots are never used, since
			// those slots draw no rows.
			stroke_size = mMyApp.getNameStrokeSize(0); stroke_size_2 = mMyApp.getNameStrokeSize(1); stroke_size_3 = 15; stroke_size_4 = 15;
			stroke_color = mMyApp.getNameStrokeColor(0); stroke_color_2 = mMyApp.getNameStrokeColor(1); stroke_color_3 = 0xffffffff; stroke_color_4 = 0xffffffff;
		}
		else if (NameSealNum == 3) {
            sText = mMyApp.getNameText(0); sText2 = mMyApp.getNameText(1); sText3 = mMyApp.getNameText(2); sText4 = "";
            color_bg = mMyApp.getNameBackgroundColor(0); color_bg_2 = mMyApp.getNameBackgroundColor(1); color_bg_3 = mMyApp.getNameBackgroundColor(2); color_bg_4 = 0;
            color_text = mMyApp.getNameTextColor(0); color_text_2 = mMyApp.getNameTextColor(1); color_text_3 = mMyApp.getNameTextColor(2); color_text_4 = 0;

            if (sText != null) {
                name_len = sText.length();
            }
            if (sText2 != null) {
                name_len_2 = sText2.length();
            }
            if (sText3 != null) {
                name_len_3 = sText3.length();
            }

            name_align = mMyApp.getNameAlignmentSetting(0); name_align_2 = mMyApp.getNameAlignmentSetting(1); name_align_3 = mMyApp.getNameAlignmentSetting(2); name_align_4 = 0;
            stroke_size = mMyApp.getNameStrokeSize(0); stroke_size_2 = mMyApp.getNameStrokeSize(1); stroke_size_3 = mMyApp.getNameStrokeSize(2); stroke_size_4 = 15;
            stroke_color = mMyApp.getNameStrokeColor(0); stroke_color_2 = mMyApp.getNameStrokeColor(1); stroke_color_3 = mMyApp.getNameStrokeColor(2); stroke_color_4 = 0xffffffff;
        }
        else if (NameSealNum == 4) {
            sText = mMyApp.getNameText(0); sText2 = mMyApp.getNameText(1); sText3 = mMyApp.getNameText(2); sText4 = mMyApp.getNameText(3);
            color_bg = mMyApp.getNameBackgroundColor(0); color_bg_2 = mMyApp.getNameBackgroundColor(1); color_bg_3 = mMyApp.getNameBackgroundColor(2); color_bg_4 = mMyApp.getNameBackgroundColor(3);
            color_text = mMyApp.getNameTextColor(0); color_text_2 = mMyApp.getNameTextColor(1); color_text_3 = mMyApp.getNameTextColor(2); color_text_4 = mMyApp.getNameTextColor(3);

            if (sText != null) {
                name_len = sText.length();
            }
            if (sText2 != null) {
                name_len_2 = sText2.length();
            }
            if (sText3 != null) {
                name_len_3 = sText3.length();
            }
            if (sText4 != null) {
                name_len_4 = sText4.length();
            }

            name_align = mMyApp.getNameAlignmentSetting(0); name_align_2 = mMyApp.getNameAlignmentSetting(1); name_align_3 = mMyApp.getNameAlignmentSetting(2); name_align_4 = mMyApp.getNameAlignmentSetting(3);
            stroke_size = mMyApp.getNameStrokeSize(0); stroke_size_2 = mMyApp.getNameStrokeSize(1); stroke_size_3 = mMyApp.getNameStrokeSize(2); stroke_size_4 = mMyApp.getNameStrokeSize(3);
            stroke_color = mMyApp.getNameStrokeColor(0); stroke_color_2 = mMyApp.getNameStrokeColor(1); stroke_color_3 = mMyApp.getNameStrokeColor(2); stroke_color_4 = mMyApp.getNameStrokeColor(3);
        }
        else {
            sText = mMyApp.getNameText(0); sText2 = ""; sText3 = ""; sText4 = "";
            color_bg = mMyApp.getNameBackgroundColor(0); color_bg_2 = 0; color_bg_3 = 0; color_bg_4 = 0;
            color_text = mMyApp.getNameTextColor(0); color_text_2 = 0; color_text_3 = 0; color_text_4 = 0;

            if (sText != null) {
                name_len = sText.length();
            }

            name_align = mMyApp.getNameAlignmentSetting(0); name_align_2 = 0; name_align_3 = 0; name_align_4 = 0;
            stroke_size = mMyApp.getNameStrokeSize(0); stroke_size_2 = 15; stroke_size_3 = 15; stroke_size_4 = 15;
            stroke_color = mMyApp.getNameStrokeColor(0); stroke_color_2 = 0xffffffff; stroke_color_3 = 0xffffffff; stroke_color_4 = 0xffffffff;
        }



        // The sheet is 1076 × 1568 px and starts white, so gaps between boxes stay white.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(BmpBackgroundCanvas);
        cv.drawColor(android.graphics.Color.WHITE);




        // Typefaces for all four slots are read whatever the name count. A null typeface leaves
        // the paint with whatever typeface it already had.
        Typeface typeface = mMyApp.getNameTypeface(0), typeface_2 = mMyApp.getNameTypeface(1), typeface_3 = mMyApp.getNameTypeface(2), typeface_4 = mMyApp.getNameTypeface(3);
        if (typeface != null) {
            mPaint.setTypeface(typeface);
        }
        if (typeface_2 != null) {
            mPaint2.setTypeface(typeface_2);
        }
        if (typeface_3 != null) {
            mPaint3.setTypeface(typeface_3);
        }
        if (typeface_4 != null) {
            mPaint4.setTypeface(typeface_4);
        }
        if (typeface != null) {
            mStkPaint.setTypeface(typeface);
        }
        if (typeface_2 != null) {
            mStkPaint2.setTypeface(typeface_2);
        }
        if (typeface_3 != null) {
            mStkPaint3.setTypeface(typeface_3);
        }
        if (typeface_4 != null) {
            mStkPaint4.setTypeface(typeface_4);
        }
        if (typeface != null) {
            mAlphabetPaint.setTypeface(typeface);
        }
        if (typeface_2 != null) {
            mAlphabetPaint2.setTypeface(typeface_2);
        }
        if (typeface_3 != null) {
            mAlphabetPaint3.setTypeface(typeface_3);
        }
        if (typeface_4 != null) {
            mAlphabetPaint4.setTypeface(typeface_4);
        }

        // Unused slots get colour 0 (fully transparent). Their row counts are 0, so they are never
        // drawn.
        mPaint.setColor(color_text);
        mPaint2.setColor(color_text_2);
        mPaint3.setColor(color_text_3);
        mPaint4.setColor(color_text_4);
        mAlphabetPaint.setColor(color_text);
        mAlphabetPaint2.setColor(color_text_2);
        mAlphabetPaint3.setColor(color_text_3);
        mAlphabetPaint4.setColor(color_text_4);



        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xff000000);


        // 94 − 6 × 5.9 = 58.6, so names start at size 58. The alphabet size is (int)(94 − 41.3) =
        // 52. Every call starts again from these, whatever the previous call shrank to.
        double frame_width = mNameHeight - 6 * margin_of_frame;
        mTextSize = (int) frame_width;
        mTextSize2 = (int) frame_width;
        mTextSize3 = (int) frame_width;
        mTextSize4 = (int) frame_width;
        mAlphabetTextSize = (int) (mNameHeight - 7 * margin_of_frame);
        mAlphabetTextSize2 = (int) (mNameHeight - 7 * margin_of_frame);
        mAlphabetTextSize3 = (int) (mNameHeight - 7 * margin_of_frame);
        mAlphabetTextSize4 = (int) (mNameHeight - 7 * margin_of_frame);


        // (int)(295 − 11.8) = 283 px is the width a name must fit in.
        int inner_of_frame_width = (int) (mNameWidth - 2 * margin_of_frame);
        int inner_of_frame_width_2 = (int) (mNameWidth - 2 * margin_of_frame);
        int inner_of_frame_width_3 = (int) (mNameWidth - 2 * margin_of_frame);
        int inner_of_frame_width_4 = (int) (mNameWidth - 2 * margin_of_frame);

		
		
		mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);


        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);
        mAlphabetPaint4.setTextSize(mAlphabetTextSize4);


		// Each glyph is measured with the paint it will be drawn with. Glyphs that
		// isHalfAlphanumeric accepts use the smaller alphabet paint, so the total matches the
		// mixed-size output.
		for (int i = 0; i < name_len; i++) {
			String oneText = getOneMessage(sText, i);
            int len_for_double = getTextWidth(mPaint, oneText);
            int height_for_double = getTextHeight(mPaint);
            if (isHalfAlphanumeric(oneText)) {
                len_for_double = getTextWidth(mAlphabetPaint, oneText);
                height_for_double = getTextHeight(mAlphabetPaint);
            }
            input_text_length += len_for_double;
		}
        // Shrink the text size until the measured name fits inside the frame
        if (name_len > 0) {
            mInputTextSize = input_text_length / name_len;
            // This average-glyph-width to text-size ratio is taken once from the real measurement
            // and held fixed while the size shrinks. The integer division above already truncated
            // the average.
            double text_length_rate = ((double) mInputTextSize) / ((double) mTextSize);
            // Each step lowers the text size by one and estimates the new total width as (size ×
            // rate, truncated) × glyph count; it does not measure again. Example: 4 glyphs
            // measuring 320 px at size 58 give a rate of 80/58. The loop walks 312, 308, 300, 296,
            // 292, 284 and stops at size 51 with 280 ≤ 283. The strict < means a name exactly as
            // wide as the inner frame is left unchanged.
            while (inner_of_frame_width < input_text_length) {
                // The loop always ends: at size 0 the estimate drops to 0. mAlphabetTextSize falls
                // by the same step, so it stays about 6 below mTextSize and can go below zero for
                // long names.
                mTextSize--;
                // This method only sets the flag and never clears it.
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize--;
                mInputTextSize = (int) (mTextSize * text_length_rate);
                input_text_length = mInputTextSize * name_len;
            }
        }
        for (int i = 0; i < name_len_2; i++) {
            String oneText = getOneMessage(sText2, i);
            int len_for_double = getTextWidth(mPaint2, oneText);
            int height_for_double = getTextHeight(mPaint2);
            if (isHalfAlphanumeric(oneText)) {
                len_for_double = getTextWidth(mAlphabetPaint2, oneText);
                height_for_double = getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += len_for_double;
        }
        for (int i = 0; i < name_len_3; i++) {
            String oneText = getOneMessage(sText3, i);
            int len_for_double = getTextWidth(mPaint3, oneText);
            int height_for_double = getTextHeight(mPaint3);
            if (isHalfAlphanumeric(oneText)) {
                len_for_double = getTextWidth(mAlphabetPaint3, oneText);
                height_for_double = getTextHeight(mAlphabetPaint3);
            }
            input_text_length3 += len_for_double;
        }
        for (int i = 0; i < name_len_4; i++) {
            String oneText = getOneMessage(sText4, i);
            int len_for_double = getTextWidth(mPaint4, oneText);
            int height_for_double = getTextHeight(mPaint4);
            if (isHalfAlphanumeric(oneText)) {
                len_for_double = getTextWidth(mAlphabetPaint4, oneText);
                height_for_double = getTextHeight(mAlphabetPaint4);
            }
            input_text_length4 += len_for_double;
        }


        if (name_len_2 > 0) {
            mInputTextSize2 = input_text_length2 / name_len_2;
            double text_length_rate = ((double) mInputTextSize2) / ((double) mTextSize2);
            while (inner_of_frame_width_2 < input_text_length2) {
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int) (mTextSize2 * text_length_rate);
                input_text_length2 = mInputTextSize2 * name_len_2;
            }
        }

        if (name_len_3 > 0) {
            mInputTextSize3 = input_text_length3 / name_len_3;
            double text_length_rate = ((double) mInputTextSize3) / ((double) mTextSize3);
            while (inner_of_frame_width_3 < input_text_length3) {
                mTextSize3--;
                mInputResultAdjustFlag3 = true;
                mAlphabetTextSize3--;
                mInputTextSize3 = (int) (mTextSize3 * text_length_rate);
                input_text_length3 = mInputTextSize3 * name_len_3;
            }
        }

        if (name_len_4 > 0) {
            mInputTextSize4 = input_text_length4 / name_len_4;
            double text_length_rate = ((double) mInputTextSize4) / ((double) mTextSize4);
            while (inner_of_frame_width_4 < input_text_length4) {
                mTextSize4--;
                mInputResultAdjustFlag4 = true;
                mAlphabetTextSize4--;
                mInputTextSize4 = (int) (mTextSize4 * text_length_rate);
                input_text_length4 = mInputTextSize4 * name_len_4;
            }
        }


        // Sizes were changed only as numbers during fitting. The paints must get them here before
        // any drawing, or the text would be drawn at the unfitted size.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);




        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);
        mAlphabetPaint4.setTextSize(mAlphabetTextSize4);


        int OFFSET = 10;
        // This centres the shrunk text in the frame height and pushes it down by OFFSET. At size
        // 58: (58.6 − 58)/2 + 10 = 10.3, so the baseline is 68.3 px below the box top. At size 51
        // it is about 14.8 + 51 = 65.8.
        double diff_text_frame = frame_width - mTextSize;
        double y_offset = diff_text_frame / 2.0 + OFFSET;

        double diff_text_frame_2 = frame_width - mTextSize2;
        double y_offset_2 = diff_text_frame_2 / 2.0 + OFFSET;

        double diff_text_frame_3 = frame_width - mTextSize3;
        double y_offset_3 = diff_text_frame_3 / 2.0 + OFFSET;

        double diff_text_frame_4 = frame_width - mTextSize4;
        double y_offset_4 = diff_text_frame_4 / 2.0 + OFFSET;




        double alphabet_diff_text_frame = frame_width - mAlphabetTextSize;
        int alphabet_OFFSET = 2;
        // At alphabet size 52: (58.6 − 52)/2 − 2 = 1.3. This is added to the top plus mTextSize,
        // giving a baseline 59.3 px down when the text size is 58.
        double alphabet_y_offset = alphabet_diff_text_frame / 2.0 - alphabet_OFFSET;
		
		double alphabet_diff_text_frame_2 = frame_width - mAlphabetTextSize2;
        double alphabet_y_offset_2 = alphabet_diff_text_frame_2 / 2.0 - alphabet_OFFSET;
		
		double alphabet_diff_text_frame_3 = frame_width - mAlphabetTextSize3;
        double alphabet_y_offset_3 = alphabet_diff_text_frame_3 / 2.0 - alphabet_OFFSET;

		
		double alphabet_diff_text_frame_4 = frame_width - mAlphabetTextSize4;
        double alphabet_y_offset_4 = alphabet_diff_text_frame_4 / 2.0 - alphabet_OFFSET;






        double alignment_width = mNameWidth * 0.03;
		
		// (int)((295 − 17.7) / 2) = 138, the horizontal centre used for centred names, measured
		// from the inner frame's left edge.
		int OFFSET_DRAWING_TEXT = (int) ((mNameWidth - alignment_width*2) / 2.0);
        int OFFSET_DRAWING_TEXT2 = (int) ((mNameWidth - alignment_width*2) / 2.0);
		int OFFSET_DRAWING_TEXT3 = (int) ((mNameWidth - alignment_width*2) / 2.0);
		int OFFSET_DRAWING_TEXT4 = (int) ((mNameWidth - alignment_width*2) / 2.0);

        // Any non-zero alignment setting means left-aligned, starting at the inner frame edge.
        if (name_align != 0) {
            OFFSET_DRAWING_TEXT = 0;
        }
        if (name_align_2 != 0) {
            OFFSET_DRAWING_TEXT2 = 0;
        }
        if (name_align_3 != 0) {
            OFFSET_DRAWING_TEXT3 = 0;
        }
        if (name_align_4 != 0) {
            OFFSET_DRAWING_TEXT4 = 0;
        }






		int start_x = 51;
		int start_x_2 = 51;

		int start_x_3 = 51;

        int start_x_4 = 51;
		int start_y = 44;


        int NAME_STRING_NUM_PER_ROW = 6;
        int NAME_STRING_NUM_PER_ROW_2 = 6;
        int NAME_STRING_NUM_PER_ROW_3 = 0;
        int NAME_STRING_NUM_PER_ROW_4 = 0;


        // Every branch gives 12 rows per column, split evenly across the names, so the sheet
        // always holds 36 boxes. Any value other than 2, 3 or 4 is handled as one name.
        if (NameSealNum == 2) {
            NAME_STRING_NUM_PER_ROW = 6;
            NAME_STRING_NUM_PER_ROW_2 = 6;
            NAME_STRING_NUM_PER_ROW_3 = 0;
            NAME_STRING_NUM_PER_ROW_4 = 0;
        }
        else if (NameSealNum == 3) {
            NAME_STRING_NUM_PER_ROW = 4;
            NAME_STRING_NUM_PER_ROW_2 = 4;
            NAME_STRING_NUM_PER_ROW_3 = 4;
            NAME_STRING_NUM_PER_ROW_4 = 0;
        }
        else if (NameSealNum == 4) {
            NAME_STRING_NUM_PER_ROW = 3;
            NAME_STRING_NUM_PER_ROW_2 = 3;
            NAME_STRING_NUM_PER_ROW_3 = 3;
            NAME_STRING_NUM_PER_ROW_4 = 3;
        }
        else {
            NAME_STRING_NUM_PER_ROW = 12;
            NAME_STRING_NUM_PER_ROW_2 = 0;
            NAME_STRING_NUM_PER_ROW_3 = 0;
            NAME_STRING_NUM_PER_ROW_4 = 0;
        }

        // Three columns of 295 px with 51 px gaps start at x = 51, 397 and 743. The last ends at
        // 1038, inside the 1076 px sheet.
        for (int set = 0; set < 3; set++) {
            int nameframe_start_x = start_x;
            int nameframe_end_x = start_x + mNameWidth;
            start_x = nameframe_end_x + 51;

            // Rows use a pitch of 94 + 25 = 119 px from y = 104. With 12 rows the last box spans
            // 1413 to 1507, inside the 1568 px height.
            start_y = 104;
            for (int i = 0; i < NAME_STRING_NUM_PER_ROW; i++) {
                int nameframe_start_y = start_y;
                int nameframe_end_y = start_y + mNameHeight;
                // The 2 px outline straddles the box edge and is drawn before the fill. The fill
                // covers its inner pixel, leaving a 1 px line outside the box.
                cv.drawRect(nameframe_start_x, nameframe_start_y, nameframe_end_x, nameframe_end_y, paint);
                start_y = nameframe_end_y + 25;

                if (mBackgroundBmp != null) {
                    // The scaled background must be at least 295 × 94. Bitmap.createBitmap throws
                    // IllegalArgumentException when the crop runs past the source. The crop always
                    // comes from the top-left corner.
                    Bitmap backgroundBmp = resizeBitmapBackground(mBackgroundBmp, mNameHeight);
                    Bitmap cropped_backgroundBmp = Bitmap.createBitmap(backgroundBmp, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(cropped_backgroundBmp, (float)(nameframe_start_x), (float)(nameframe_start_y), paint);
                }
                else {
                    Paint paint_bg = new Paint();
                    paint_bg.setColor(color_bg);
                    paint_bg.setStyle(Paint.Style.FILL);
                    cv.drawRect(nameframe_start_x, nameframe_start_y, nameframe_end_x, nameframe_end_y, paint_bg);
                }

                double innerframe_start_x = nameframe_start_x + margin_of_frame;
                double innerframe_end_x = nameframe_end_x - margin_of_frame;
                double innerframe_start_y = nameframe_start_y + margin_of_frame;
                double innerframe_end_y = nameframe_end_y - margin_of_frame;
                // The white fill is inset by margin_of_frame (5.9 px), so the background shows
                // only as a band about 6 px wide around it.
                if (draw_white_bg) {
                    Paint paint2 = new Paint();
                    paint2.setColor(android.graphics.Color.WHITE);
                    paint2.setStyle(Paint.Style.FILL);
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint2);
                }
                // The frame comes after the white fill so the fill cannot cover it.
                if (draw_frame) {
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint);
                }


                int offset_text = 0;
                int sum_len = 0;



                for (int j = 0; j < name_len; j++) {
                    String oneText = getOneMessage(sText, j);
                    int len_for_double = getTextWidth(mPaint, oneText);
                    int height_for_double = getTextHeight(mPaint);
                    if (isHalfAlphanumeric(oneText)) {
                        len_for_double = getTextWidth(mAlphabetPaint, oneText);
                    }

                    if (name_align == 0) {
                        offset_text = len_for_double * name_len / 2;
                        sum_len += len_for_double;
                        // This centres glyph j on the box: 138 plus the widths of the earlier
                        // glyphs minus half the fitted total. With a total of 280 the first glyph
                        // starts 138 − 140 = −2 px left of the inner frame's edge. The total here
                        // is the estimate from the fitting step, not the widths measured at the
                        // final size.
                        offset_text = OFFSET_DRAWING_TEXT + sum_len - len_for_double - (input_text_length / 2);
                    }

                    // The outline pass is drawn before the fill pass, so the filled glyph covers
                    // the inner half of the stroke and only an outer rim shows. A stroke_size of 0
                    // or less skips the outline.
                    if (stroke_size > 0) {
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        // The stroke width uses integer division of the text size by stroke_size.
                        // For example 58 / 15 = 3 px, and any stroke_size above the text size
                        // gives a width of 0.
                        mStkPaint.setStrokeWidth(mTextSize / stroke_size);
                        mStkPaint.setColor(stroke_color);

                        // The stroke paint is shared between both glyph kinds, so its text size
                        // and width must be set again for every glyph before drawing.
                        if (isHalfAlphanumeric(oneText)) {
                            mStkPaint.setTextSize(mAlphabetTextSize);
                            mStkPaint.setStrokeWidth(mAlphabetTextSize / stroke_size);
                            cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y + alphabet_y_offset + mTextSize), mStkPaint);
                        } else {
                            mStkPaint.setTextSize(mTextSize);
                            mStkPaint.setStrokeWidth(mTextSize / stroke_size);
                            cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y + y_offset + mTextSize), mStkPaint);
                        }
                    }
                    if (isHalfAlphanumeric(oneText)) {
                        // The alphabet baseline adds mTextSize, not mAlphabetTextSize. The smaller
                        // glyphs therefore sit on a baseline offset only by alphabet_y_offset from
                        // the full-size one.
                        cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y + alphabet_y_offset + mTextSize), mAlphabetPaint);
                    } else {
                        cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y + y_offset + mTextSize), mPaint);
                    }
                    // In left-aligned mode this running sum is what moves each glyph along. In
                    // centred mode the next pass overwrites it from sum_len.
                    offset_text += len_for_double;
                }
            }
        }

        // start_x was advanced by the first block's loop, so each block restarts its own column
        // position at 51.
        start_x_2 = 51;
        for (int set = 0; set < 3; set++) {
            int nameframe_start_x_2 = start_x_2;
            int nameframe_end_x_2 = start_x_2 + mNameWidth;
            start_x_2 = nameframe_end_x_2 + 51;

            // Each block starts where the previous one ends at the same 119 px pitch. 104 + 6×119
            // = 818, 104 + 4×119 = 580 and 104 + 3×119 = 461. Any other NameSealNum has 0 rows
            // here, so the 818 default draws nothing.
            start_y = 818;

            if (NameSealNum == 2) {
                start_y = 818;
            }
            else if (NameSealNum == 3) {
                start_y = 580;
            }
            else if (NameSealNum == 4) {
                start_y = 461;
            }

            for (int i = 0; i < NAME_STRING_NUM_PER_ROW_2; i++) {
                int nameframe_start_y_2 = start_y;
                int nameframe_end_y_2 = start_y + mNameHeight;
                cv.drawRect(nameframe_start_x_2, nameframe_start_y_2, nameframe_end_x_2, nameframe_end_y_2, paint);
                start_y = nameframe_end_y_2 + 25;

                if (mBackgroundBmp2 != null) {
                    Bitmap backgroundBmp2 = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);
                    Bitmap cropped_backgroundBmp2 = Bitmap.createBitmap(backgroundBmp2, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(cropped_backgroundBmp2, (float)(nameframe_start_x_2), (float)(nameframe_start_y_2), paint);
                }
                else {
                    Paint paint_bg = new Paint();
                    paint_bg.setColor(color_bg_2);
                    paint_bg.setStyle(Paint.Style.FILL);
                    cv.drawRect(nameframe_start_x_2, nameframe_start_y_2, nameframe_end_x_2, nameframe_end_y_2, paint_bg);
                }

                double innerframe_start_x = nameframe_start_x_2 + margin_of_frame;
                double innerframe_end_x = nameframe_end_x_2 - margin_of_frame;
                double innerframe_start_y = nameframe_start_y_2 + margin_of_frame;
                double innerframe_end_y = nameframe_end_y_2 - margin_of_frame;
                if (draw_white_bg) {
                    Paint paint2 = new Paint();
                    paint2.setColor(android.graphics.Color.WHITE);
                    paint2.setStyle(Paint.Style.FILL);
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint2);
                }
                if (draw_frame) {
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint);
                }


                int offset_text = 0;
                int sum_len = 0;


                for (int j = 0; j < name_len_2; j++) {
                    String oneText = getOneMessage(sText2, j);
                    int len_for_double = getTextWidth(mPaint2, oneText);
                    int height_for_double = getTextHeight(mPaint2);
                    if (isHalfAlphanumeric(oneText)) {
                        len_for_double = getTextWidth(mAlphabetPaint2, oneText);
                    }

                    if (name_align_2 == 0) {
                        offset_text = mTextSize2 * name_len_2 / 2;
                        sum_len += len_for_double;
                        offset_text = OFFSET_DRAWING_TEXT2 + sum_len - len_for_double - (input_text_length2 / 2);
                    }
					
					if (stroke_size_2 > 0) {
						mStkPaint2.setStyle(Paint.Style.STROKE);
						mStkPaint2.setStrokeWidth(mTextSize2 / stroke_size_2);
						mStkPaint2.setColor(stroke_color_2);

						if (isHalfAlphanumeric(oneText)) {
							mStkPaint2.setTextSize(mAlphabetTextSize2);
							mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / stroke_size_2);
							cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_2 + alphabet_y_offset_2 + mTextSize2), mStkPaint2);
						} else {
							mStkPaint2.setTextSize(mTextSize2);
							mStkPaint2.setStrokeWidth(mTextSize2 / stroke_size_2);
							cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_2 + y_offset_2 + mTextSize2), mStkPaint2);
						}
					}
					if (isHalfAlphanumeric(oneText)) {
						cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_2 + alphabet_y_offset_2 + mTextSize2), mAlphabetPaint2);
					} else {
						cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_2 + y_offset_2 + mTextSize2), mPaint2);
					}
					offset_text += len_for_double;
				}
            }
        }
        start_x_3 = 51;
        for (int set = 0; set < 3; set++) {
            int nameframe_start_x_3 = start_x_3;
            int nameframe_end_x_3 = start_x_3 + mNameWidth;
            start_x_3 = nameframe_end_x_3 + 51;

            // 580 + 4×119 = 1056 for three names and 461 + 3×119 = 818 for four.
            start_y = 1056;

            if (NameSealNum == 3) {
                start_y = 1056;
            }
            else if (NameSealNum == 4) {
                start_y = 818;
            }

            for (int i = 0; i < NAME_STRING_NUM_PER_ROW_3; i++) {
                int nameframe_start_y_3 = start_y;
                int nameframe_end_y_3 = start_y + mNameHeight;
                cv.drawRect(nameframe_start_x_3, nameframe_start_y_3, nameframe_end_x_3, nameframe_end_y_3, paint);
                start_y = nameframe_end_y_3 + 25;

                if (mBackgroundBmp3 != null) {
                    Bitmap backgroundBmp3 = resizeBitmapBackground(mBackgroundBmp3, mNameHeight);
                    Bitmap cropped_backgroundBmp3 = Bitmap.createBitmap(backgroundBmp3, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(cropped_backgroundBmp3, (float)(nameframe_start_x_3), (float)(nameframe_start_y_3), paint);
                }
                else {
                    Paint paint_bg = new Paint();
                    paint_bg.setColor(color_bg_3);
                    paint_bg.setStyle(Paint.Style.FILL);
                    cv.drawRect(nameframe_start_x_3, nameframe_start_y_3, nameframe_end_x_3, nameframe_end_y_3, paint_bg);
                }

                double innerframe_start_x = nameframe_start_x_3 + margin_of_frame;
                double innerframe_end_x = nameframe_end_x_3 - margin_of_frame;
                double innerframe_start_y = nameframe_start_y_3 + margin_of_frame;
                double innerframe_end_y = nameframe_end_y_3 - margin_of_frame;
                if (draw_white_bg) {
                    Paint paint2 = new Paint();
                    paint2.setColor(android.graphics.Color.WHITE);
                    paint2.setStyle(Paint.Style.FILL);
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint2);
                }
                if (draw_frame) {
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint);
                }


                int offset_text = 0;
                int sum_len = 0;



                for (int j = 0; j < name_len_3; j++) {
                    String oneText = getOneMessage(sText3, j);
                    int len_for_double = getTextWidth(mPaint3, oneText);
                    int height_for_double = getTextHeight(mPaint3);
                    if (isHalfAlphanumeric(oneText)) {
                        len_for_double = getTextWidth(mAlphabetPaint3, oneText);
                    }

                    if (name_align_3 == 0) {
                        offset_text = mTextSize3 * name_len_3 / 2;
                        sum_len += len_for_double;
                        offset_text = OFFSET_DRAWING_TEXT3 + sum_len - len_for_double - (input_text_length3 / 2);
                    }

                    if (stroke_size_3 > 0) {
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / stroke_size_3);
                        mStkPaint3.setColor(stroke_color_3);

                        if (isHalfAlphanumeric(oneText)) {
                            mStkPaint3.setTextSize(mAlphabetTextSize3);
                            mStkPaint3.setStrokeWidth(mAlphabetTextSize3 / stroke_size_3);
                            cv.drawText(oneText, (float) (offset_text + innerframe_start_x), (float) (nameframe_start_y_3 + alphabet_y_offset_3 + mTextSize3), mStkPaint3);
                        } else {
                            mStkPaint3.setTextSize(mTextSize3);
                            mStkPaint3.setStrokeWidth(mTextSize3 / stroke_size_3);
                            cv.drawText(oneText, (float) (offset_text + innerframe_start_x), (float) (nameframe_start_y_3 + y_offset_3 + mTextSize3), mStkPaint3);
                        }
                    }
                    if (isHalfAlphanumeric(oneText)) {
                        cv.drawText(oneText, (float) (offset_text + innerframe_start_x), (float) (nameframe_start_y_3 + alphabet_y_offset_3 + mTextSize3), mAlphabetPaint3);
                    } else {
                        cv.drawText(oneText, (float) (offset_text + innerframe_start_x), (float) (nameframe_start_y_3 + y_offset_3 + mTextSize3), mPaint3);
                    }
                    offset_text += len_for_double;
                }
            }
        }



        start_x_4 = 51;
        for (int set = 0; set < 3; set++) {
            int nameframe_start_x_4 = start_x_4;
            int nameframe_end_x_4 = start_x_4 + mNameWidth;
            start_x_4 = nameframe_end_x_4 + 51;

            // Only four names reach this block: 818 + 3×119 = 1175, and its last box ends at 1508.
            start_y = 1175;

            for (int i = 0; i < NAME_STRING_NUM_PER_ROW_4; i++) {
                int nameframe_start_y_4 = start_y;
                int nameframe_end_y_4 = start_y + mNameHeight;
                cv.drawRect(nameframe_start_x_4, nameframe_start_y_4, nameframe_end_x_4, nameframe_end_y_4, paint);
                start_y = nameframe_end_y_4 + 25;

                if (mBackgroundBmp4 != null) {
                    Bitmap backgroundBmp4 = resizeBitmapBackground(mBackgroundBmp4, mNameHeight);
                    Bitmap cropped_backgroundBmp4 = Bitmap.createBitmap(backgroundBmp4, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(cropped_backgroundBmp4, (float)(nameframe_start_x_4), (float)(nameframe_start_y_4), paint);
                }
                else {
                    Paint paint_bg = new Paint();
                    paint_bg.setColor(color_bg_4);
                    paint_bg.setStyle(Paint.Style.FILL);
                    cv.drawRect(nameframe_start_x_4, nameframe_start_y_4, nameframe_end_x_4, nameframe_end_y_4, paint_bg);
                }

                double innerframe_start_x = nameframe_start_x_4 + margin_of_frame;
                double innerframe_end_x = nameframe_end_x_4 - margin_of_frame;
                double innerframe_start_y = nameframe_start_y_4 + margin_of_frame;
                double innerframe_end_y = nameframe_end_y_4 - margin_of_frame;
                if (draw_white_bg) {
                    Paint paint2 = new Paint();
                    paint2.setColor(android.graphics.Color.WHITE);
                    paint2.setStyle(Paint.Style.FILL);
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint2);
                }
                if (draw_frame) {
                    cv.drawRect((float)(innerframe_start_x), (float)(innerframe_start_y), (float)(innerframe_end_x), (float)(innerframe_end_y), paint);
                }


                int offset_text = 0;
                int sum_len = 0;

                for (int j = 0; j < name_len_4; j++) {
                    String oneText = getOneMessage(sText4, j);
                    int len_for_double = getTextWidth(mPaint4, oneText);
                    int height_for_double = getTextHeight(mPaint4);
                    if (isHalfAlphanumeric(oneText)) {
                        len_for_double = getTextWidth(mAlphabetPaint4, oneText);
                    }

                    if (name_align_4 == 0) {
                        offset_text = mTextSize4 * name_len_4 / 2;
                        sum_len += len_for_double;
                        offset_text = OFFSET_DRAWING_TEXT4 + sum_len - len_for_double - (input_text_length4 / 2);
                    }


                    if (stroke_size_4 > 0) {
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / stroke_size_4);
                        mStkPaint4.setColor(stroke_color_4);

                        if (isHalfAlphanumeric(oneText)) {
                            mStkPaint4.setTextSize(mAlphabetTextSize4);
                            mStkPaint4.setStrokeWidth(mAlphabetTextSize4 / stroke_size_4);
                            cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_4 + alphabet_y_offset_4 + mTextSize4), mStkPaint4);
                        } else {
                            mStkPaint4.setTextSize(mTextSize4);
                            mStkPaint4.setStrokeWidth(mTextSize4 / stroke_size_4);
                            cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_4 + y_offset_4 + mTextSize4), mStkPaint4);
                        }
                    }
                    if (isHalfAlphanumeric(oneText)) {
                        cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_4 + alphabet_y_offset_4 + mTextSize4), mAlphabetPaint4);
                    } else {
                        cv.drawText(oneText, (float) (innerframe_start_x + offset_text), (float) (nameframe_start_y_4 + y_offset_4 + mTextSize4), mPaint4);
                    }
                    offset_text += len_for_double;
                }
            }
        }


        // These fields collect widths with += at the start of every call and are also used for
        // centring above. They must be zero again before the next call, or the next measurement
        // would add to this one.
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;
        input_text_length4 = 0;
        Matrix matrix = new Matrix();
        // An identity matrix over the whole area gives a bitmap of the full sheet size.
        bmpPreview = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return bmpPreview;
	}


    /**
     * Margin as a fraction of seal width: 472 * 0.02 = 9.44 px. It sets both the inset of the
     * inner frame and the text band.
     */
    private static final double PAPER_MARGIN = 0.02;


    /*
     * プレビュー画像作成
     * @param: b_barcode_line    :枠線表示
     * @param: b_rect_slide2     :枠内を白で塗りつぶす
     * @return　Bitmap: シール配置済みのシート画像
     */
    private Bitmap create_preview_size_2(boolean b_barcode_line, boolean b_rect_slide2) {

        String nameText = "";
        String nameText2 = "";
        String nameText3 = "";
        String nameText4 = "";

        int nameTextColor = 0;
        int nameTextColor2 = 0;
        int nameTextColor3 = 0;
        int nameTextColor4 = 0;

        int nameBackgroundColor = 0;
        int nameBackgroundColor2 = 0;
        int nameBackgroundColor3 = 0;
        int nameBackgroundColor4 = 0;

        int nameAlignmentSetting = 0;
        int nameAlignmentSetting2 = 0;
        int nameAlignmentSetting3 = 0;
        int nameAlignmentSetting4 = 0;

        int nameStrokeSize = 15;
        int nameStrokeSize2 = 15;
        int nameStrokeSize3 = 15;
        int nameStrokeSize4 = 15;

        int nameStrokeColor = Color.WHITE;
        int nameStrokeColor2 = Color.WHITE;
        int nameStrokeColor3 = Color.WHITE;
        int nameStrokeColor4 = Color.WHITE;

        int sLen = 0;    // 文字数
        int sLen2 = 0;
        int sLen3 = 0;
        int sLen4 = 0;

        // 実寸　シールサイズの指定　単位：pixel
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;
        mNameWidth = 472;
        mNameHeight = 165;

        // Only the names this layout uses are read. The others keep "", colour 0, stroke size 15
        // and a white stroke, and have no rows to draw in.
        if (NameSealNum == 2) {
            nameText = mMyApp.getNameText(0);
            nameText2 = mMyApp.getNameText(1);

            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);

            nameTextColor = mMyApp.getNameTextColor(0);
            nameTextColor2 = mMyApp.getNameTextColor(1);

            // A null name counts as zero characters, so its seals get a frame and background but
            // no text.
            sLen = nameText != null ? nameText.length() : 0;
            sLen2 = nameText2 != null ? nameText2.length() : 0;

            nameAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            nameAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);

            nameStrokeSize = mMyApp.getNameStrokeSize(0);
            nameStrokeSize2 = mMyApp.getNameStrokeSize(1);

            nameStrokeColor = mMyApp.getNameStrokeColor(0);
            nameStrokeColor2 = mMyApp.getNameStrokeColor(1);
        } else if (NameSealNum == 3) {

            nameText = mMyApp.getNameText(0);
            nameText2 = mMyApp.getNameText(1);
            nameText3 = mMyApp.getNameText(2);

            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);
            nameBackgroundColor3 = mMyApp.getNameBackgroundColor(2);

            nameTextColor = mMyApp.getNameTextColor(0);
            nameTextColor2 = mMyApp.getNameTextColor(1);
            nameTextColor3 = mMyApp.getNameTextColor(2);

            sLen = nameText != null ? nameText.length() : 0;
            sLen2 = nameText2 != null ? nameText2.length() : 0;
            sLen3 = nameText3 != null ? nameText3.length() : 0;

            nameAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            nameAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            nameAlignmentSetting3 = mMyApp.getNameAlignmentSetting(2);

            nameStrokeSize = mMyApp.getNameStrokeSize(0);
            nameStrokeSize2 = mMyApp.getNameStrokeSize(1);
            nameStrokeSize3 = mMyApp.getNameStrokeSize(2);

            nameStrokeColor = mMyApp.getNameStrokeColor(0);
            nameStrokeColor2 = mMyApp.getNameStrokeColor(1);
            nameStrokeColor3 = mMyApp.getNameStrokeColor(2);
        } else if (NameSealNum == 4) {

            nameText = mMyApp.getNameText(0);
            nameText2 = mMyApp.getNameText(1);
            nameText3 = mMyApp.getNameText(2);
            nameText4 = mMyApp.getNameText(3);

            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);
            nameBackgroundColor3 = mMyApp.getNameBackgroundColor(2);
            nameBackgroundColor4 = mMyApp.getNameBackgroundColor(3);

            nameTextColor = mMyApp.getNameTextColor(0);
            nameTextColor2 = mMyApp.getNameTextColor(1);
            nameTextColor3 = mMyApp.getNameTextColor(2);
            nameTextColor4 = mMyApp.getNameTextColor(3);

            sLen = nameText != null ? nameText.length() : 0;
            sLen2 = nameText2 != null ? nameText2.length() : 0;
            sLen3 = nameText3 != null ? nameText3.length() : 0;
            sLen4 = nameText4 != null ? nameText4.length() : 0;

            nameAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            nameAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            nameAlignmentSetting3 = mMyApp.getNameAlignmentSetting(2);
            nameAlignmentSetting4 = mMyApp.getNameAlignmentSetting(3);

            nameStrokeSize = mMyApp.getNameStrokeSize(0);
            nameStrokeSize2 = mMyApp.getNameStrokeSize(1);
            nameStrokeSize3 = mMyApp.getNameStrokeSize(2);
            nameStrokeSize4 = mMyApp.getNameStrokeSize(3);

            nameStrokeColor = mMyApp.getNameStrokeColor(0);
            nameStrokeColor2 = mMyApp.getNameStrokeColor(1);
            nameStrokeColor3 = mMyApp.getNameStrokeColor(2);
            nameStrokeColor4 = mMyApp.getNameStrokeColor(3);
        } else {

            nameText = mMyApp.getNameText(0);

            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);

            nameTextColor = mMyApp.getNameTextColor(0);

            sLen = nameText != null ? nameText.length() : 0;

            nameAlignmentSetting = mMyApp.getNameAlignmentSetting(0);

            nameStrokeSize = mMyApp.getNameStrokeSize(0);

            nameStrokeColor = mMyApp.getNameStrokeColor(0);
        }
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        // All four typefaces are read whatever NameSealNum is. A null one leaves that paint's
        // previous typeface in place.
        Typeface tf = mMyApp.getNameTypeface(0);
        Typeface tf2 = mMyApp.getNameTypeface(1);
        Typeface tf3 = mMyApp.getNameTypeface(2);
        Typeface tf4 = mMyApp.getNameTypeface(3);
        if (tf != null) mPaint.setTypeface(tf);
        if (tf2 != null) mPaint2.setTypeface(tf2);
        if (tf3 != null) mPaint3.setTypeface(tf3);
        if (tf4 != null) mPaint4.setTypeface(tf4);

        if (tf != null) mStkPaint.setTypeface(tf);
        if (tf2 != null) mStkPaint2.setTypeface(tf2);
        if (tf3 != null) mStkPaint3.setTypeface(tf3);
        if (tf4 != null) mStkPaint4.setTypeface(tf4);

        if (tf != null) mAlphabetPaint.setTypeface(tf);
        if (tf2 != null) mAlphabetPaint2.setTypeface(tf2);
        if (tf3 != null) mAlphabetPaint3.setTypeface(tf3);
        if (tf4 != null) mAlphabetPaint4.setTypeface(tf4);

        mPaint.setColor(nameTextColor);
        mPaint2.setColor(nameTextColor2);
        mPaint3.setColor(nameTextColor3);
        mPaint4.setColor(nameTextColor4);

        mAlphabetPaint.setColor(nameTextColor);
        mAlphabetPaint2.setColor(nameTextColor2);
        mAlphabetPaint3.setColor(nameTextColor3);
        mAlphabetPaint4.setColor(nameTextColor4);

        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);

        // 文字サイズ取得
        double margin = mNameWidth * PAPER_MARGIN;
        // Text band height 165 - 6 * 9.44 = 108.36, so full-width text starts at 108 px.
        double text_bound_height = mNameHeight - 6.0 * margin;
        mTextSize = mTextSize2 = mTextSize3 = mTextSize4 = (int) text_bound_height;
        // Half-width alphanumerics use a smaller size: (int)(165 - 7 * 9.44) = 98 px.
        mAlphabetTextSize = mAlphabetTextSize2 = mAlphabetTextSize3 = mAlphabetTextSize4 = (int) (mNameHeight - 7.0 * margin);

        // 横幅は左右マージンで縮める => 2回分縮める
        int text_bound_shrink_len = (int) (mNameWidth - margin * 2.0);
        int text_bound_shrink_len2 = (int) (mNameWidth - margin * 2.0);
        int text_bound_shrink_len3 = (int) (mNameWidth - margin * 2.0);
        int text_bound_shrink_len4 = (int) (mNameWidth - margin * 2.0);

        mPaint.setTextSize(mTextSize);    // 文字写真サイズ
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);    // 文字写真サイズ
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);
        mAlphabetPaint4.setTextSize(mAlphabetTextSize4);

        // 1文字ずつの幅を合計して文字列の幅とする
        for (int j = 0; j < sLen; j++) {
            String msg = getOneMessage(nameText, j);
            int msg_width = getTextWidth(mPaint, msg);
            getTextHeight(mPaint);
            if (isHalfAlphanumeric(msg)) {
                msg_width = getTextWidth(mAlphabetPaint, msg);
                getTextHeight(mAlphabetPaint);
            }
            input_text_length += msg_width;
        }

        double rate;
        // 文字数 1文字あたりのサイズ
        if (sLen > 0) {
            // The sLen > 0 guard avoids dividing by zero. rate is the average character width per
            // pixel of text size. The loop does not measure again: it estimates the width as sLen
            // * (int)(size * rate) and lowers the size by 1 px until that fits 453. For example, 6
            // characters measuring 648 give rate 1.0 and stop at size 75 (6 * 75 = 450), with
            // alphabet size 98 - 33 = 65. Once size * rate drops below 1, the estimate becomes 0
            // and the loop ends, so very long names can end up with tiny sizes.
            mInputTextSize = input_text_length / sLen;
            rate = (double) mInputTextSize / (double) mTextSize;
            while (text_bound_shrink_len < input_text_length) {
                mTextSize--;
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize--;
                mInputTextSize = (int) ((double) mTextSize * rate);
                input_text_length = sLen * mInputTextSize;
            }
        }
        // Leftover band width after shrinking. In the example above it is 453 - 450 = 3. It is
        // only used when the shrink flag is set.
        double input_text_length_dif = (double) text_bound_shrink_len - (double) input_text_length;

        for (int j = 0; j < sLen2; j++) {
            String msg = getOneMessage(nameText2, j);
            int msg_width = getTextWidth(mPaint2, msg);
            getTextHeight(mPaint2);
            if (isHalfAlphanumeric(msg)) {
                msg_width = getTextWidth(mAlphabetPaint2, msg);
                getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += msg_width;
        }
        for (int j = 0; j < sLen3; j++) {
            String msg = getOneMessage(nameText3, j);
            int msg_width = getTextWidth(mPaint3, msg);
            getTextHeight(mPaint3);
            if (isHalfAlphanumeric(msg)) {
                msg_width = getTextWidth(mAlphabetPaint3, msg);
                getTextHeight(mAlphabetPaint3);
            }
            input_text_length3 += msg_width;
        }
        for (int j = 0; j < sLen4; j++) {
            String msg = getOneMessage(nameText4, j);
            int msg_width = getTextWidth(mPaint4, msg);
            getTextHeight(mPaint4);
            if (isHalfAlphanumeric(msg)) {
                msg_width = getTextWidth(mAlphabetPaint4, msg);
                getTextHeight(mAlphabetPaint4);
            }
            input_text_length4 += msg_width;
        }

        // The same fitting as for name 1, applied to names 2 to 4. Each name gets its own size, so
        // different names can end up with different text sizes.
        if (sLen2 > 0) {
            mInputTextSize2 = input_text_length2 / sLen2;
            rate = (double) mInputTextSize2 / (double) mTextSize2;
            while (text_bound_shrink_len2 < input_text_length2) {
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int) ((double) mTextSize2 * rate);
                input_text_length2 = sLen2 * mInputTextSize2;
            }
        }
        double input_text_length_dif2 = (double) text_bound_shrink_len2 - (double) input_text_length2;
        if (sLen3 > 0) {
            mInputTextSize3 = input_text_length3 / sLen3;
            rate = (double) mInputTextSize3 / (double) mTextSize3;
            while (text_bound_shrink_len3 < input_text_length3) {
                mTextSize3--;
                mInputResultAdjustFlag3 = true;
                mAlphabetTextSize3--;
                mInputTextSize3 = (int) ((double) mTextSize3 * rate);
                input_text_length3 = sLen3 * mInputTextSize3;
            }
        }
        double input_text_length_dif3 = (double) text_bound_shrink_len3 - (double) input_text_length3;
        if (sLen4 > 0) {
            mInputTextSize4 = input_text_length4 / sLen4;
            rate = (double) mInputTextSize4 / (double) mTextSize4;
            while (text_bound_shrink_len4 < input_text_length4) {
                mTextSize4--;
                mInputResultAdjustFlag4 = true;
                mAlphabetTextSize4--;
                mInputTextSize4 = (int) ((double) mTextSize4 * rate);
                input_text_length4 = sLen4 * mInputTextSize4;
            }
        }
        double input_text_length_dif4 = (double) text_bound_shrink_len4 - (double) input_text_length4;

        // Apply the fitted sizes. The drawing loops measure character advances with these paints,
        // so this must happen before them.
        mPaint.setTextSize(mTextSize);    // 文字写真サイズ
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mStkPaint.setTextSize(mTextSize);    // 文字写真サイズ
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);    // 文字写真サイズ
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);
        mAlphabetPaint4.setTextSize(mAlphabetTextSize4);

        // 文字の縦位置（枠の上端からのオフセット）
        double y = (text_bound_height - mTextSize) / 2.0 + 20.0;
        double y2 = (text_bound_height - mTextSize2) / 2.0 + 20.0;
        double y3 = (text_bound_height - mTextSize3) / 2.0 + 20.0;
        double y4 = (text_bound_height - mTextSize4) / 2.0 + 20.0;

        // Unshrunk this is (108.36 - 98) / 2 - 10 = -4.82. Added to mTextSize, it puts the
        // alphanumeric baseline 25 px above the full-width one.
        double y_alphabet = (text_bound_height - mAlphabetTextSize) / 2.0 - 10.0;
        double y_alphabet2 = (text_bound_height - mAlphabetTextSize2) / 2.0 - 10.0;
        double y_alphabet3 = (text_bound_height - mAlphabetTextSize3) / 2.0 - 10.0;
        double y_alphabet4 = (text_bound_height - mAlphabetTextSize4) / 2.0 - 10.0;

        // 中央寄せ(0)の場合の基準位置
        final double PAPER_MARGIN_LEFT_PIXEL = mNameWidth * PAPER_MARGIN * 2.0;
        int x_left = nameAlignmentSetting == 0 ? (int) ((mNameWidth - PAPER_MARGIN_LEFT_PIXEL) / 2.0) : 0;
        int x_left2 = nameAlignmentSetting2 == 0 ? (int) ((mNameWidth - PAPER_MARGIN_LEFT_PIXEL) / 2.0) : 0;
        int x_left3 = nameAlignmentSetting3 == 0 ? (int) ((mNameWidth - PAPER_MARGIN_LEFT_PIXEL) / 2.0) : 0;
        int x_left4 = nameAlignmentSetting4 == 0 ? (int) ((mNameWidth - PAPER_MARGIN_LEFT_PIXEL) / 2.0) : 0;

        // 各シールの行数
        int lNum;
        int rNum;
        int midNum;
        int mNum;
        int rColNum = 2;
        if (NameSealNum == 2) {
            lNum = 4;
            rNum = 4;
            midNum = 0;
            mNum = 0;
        } else if (NameSealNum == 3) {
            lNum = 3;
            rNum = 3;
            midNum = 2;
            mNum = 0;
        } else if (NameSealNum == 4) {
            lNum = 2;
            rNum = 2;
            midNum = 2;
            mNum = 2;
        } else {
            lNum = 8;
            rNum = 0;
            midNum = 0;
            mNum = 0;
        }

        int y_now = 44;

        // Column left edges are 51 and then 523 + 51 = 574, so the two columns span 51..523 and
        // 574..1046.
        double x_pos = 51.0;
        for (int side = 0; side < rColNum; side++) {
            double x_end = mNameWidth + x_pos;
            // Rows start at 70 and are 165 + 15 = 180 px apart. The eighth row starts at 1330 and
            // ends at 1495.
            y_now = 70;
            for (int i = 0; i < lNum; i++) {

                int y_pos = y_now + mNameHeight;

                // The outer frame is drawn first and the background is filled over the same
                // rectangle. Only the outer half of the 2 px line stays visible.
                canvas.drawRect((float) x_pos, (float) y_now, (float) x_end, (float) y_pos, paint);

                if (mBackgroundBmp != null) {
                    // The crop takes 472x165 from the top-left corner. Bitmap.createBitmap throws
                    // if the resized background is smaller than that in either direction.
                    Bitmap bmp1 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(bmp1, (float) x_pos, (float) y_now, paint);
                } else {
                    Paint paint_rect = new Paint();
                    paint_rect.setColor(nameBackgroundColor);
                    paint_rect.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) x_pos, (float) y_now, (float) x_end, (float) y_pos, paint_rect);
                }

                // Inner rectangle inset 9.44 px on every side. Text x positions are relative to
                // its left edge ll.
                double ll = x_pos + margin;
                double rr = x_end - margin;
                double tt = y_now + margin;
                double bb = y_pos - margin;
                /* 枠線など遮るようにする */
                if (b_rect_slide2) {
                    Paint paint_slide2 = new Paint();
                    paint_slide2.setColor(Color.WHITE);
                    paint_slide2.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint_slide2);
                }

                if (b_barcode_line) {
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint);
                }

                // 氏名シール
                int total_width = 0;
                int x = 0;
                for (int j = 0; j < sLen; j++) {
                    String msg = getOneMessage(nameText, j);
                    int msg_width = getTextWidth(mPaint, msg);
                    getTextHeight(mPaint);
                    if (isHalfAlphanumeric(msg)) {
                        msg_width = getTextWidth(mAlphabetPaint, msg);
                    }
                    // Centred (0): each character starts at x_left + width drawn so far - half the
                    // name's estimated width. Any other setting leaves x starting at 0 and
                    // advancing by each character's width, which left-aligns the text.
                    if (nameAlignmentSetting == 0) {
                        total_width += msg_width;
                        x = x_left + total_width - msg_width - input_text_length / 2;
                        // After a shrink, the centred text moves right by the leftover width. In
                        // the example that is 3 px.
                        if (mInputResultAdjustFlag1) {
                            x = (int) (x + input_text_length_dif);
                        }
                    }

                    // The outline is drawn before the fill, so the fill covers the inner half of
                    // the stroke. The width uses integer division: 108 / 15 = 7 px. The > 0 guard
                    // keeps the division away from zero.
                    if (nameStrokeSize > 0) {
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mTextSize / nameStrokeSize);
                        mStkPaint.setColor(nameStrokeColor);

                        if (isHalfAlphanumeric(msg)) {
                            // The stroke paint is shared by both kinds of character. Its size and
                            // width are reset for each character so that it matches the fill paint
                            // drawn next.
                            mStkPaint.setTextSize(mAlphabetTextSize);
                            mStkPaint.setStrokeWidth(mAlphabetTextSize / nameStrokeSize);
                            // The baseline adds mTextSize, not the alphabet size. The alphanumeric
                            // position comes only from the smaller y_alphabet offset.
                            canvas.drawText(msg, (float) (x + ll), (float) (y_now + y_alphabet + mTextSize), mStkPaint);
                        } else {
                            mStkPaint.setTextSize(mTextSize);
                            mStkPaint.setStrokeWidth(mTextSize / nameStrokeSize);
                            canvas.drawText(msg, (float) (x + ll), (float) (y_now + y + mTextSize), mStkPaint);
                        }
                    }

                    if (isHalfAlphanumeric(msg)) {
                        canvas.drawText(msg, (float) (x + ll), (float) (y_now + y_alphabet + mTextSize), mAlphabetPaint);
                    } else {
                        canvas.drawText(msg, (float) (x + ll), (float) (y_now + y + mTextSize), mPaint);
                    }

                    x += msg_width;
                }
                // Next row starts 15 px below this seal, which gives the 180 px row pitch.
                y_now = y_pos + 15;    // top margin

            }
            x_pos = x_end + 51.0;
        }

        double x_pos2 = 51.0;
        for (int side = 0; side < rColNum; side++) {
            double x_end2 = mNameWidth + x_pos2;
            // Group 2 begins on the row slot after group 1: 790 (after 4 rows), 610 (after 3) or
            // 430 (after 2). It draws nothing for a single name because rNum is 0.
            if (NameSealNum == 2)
                y_now = 790;
            else if (NameSealNum == 3)
                y_now = 610;
            else if (NameSealNum == 4)
                y_now = 430;

            for (int i = 0; i < rNum; i++) {
                int y_pos = y_now + mNameHeight;

                canvas.drawRect((float) x_pos2, (float) y_now, (float) x_end2, (float) y_pos, paint);

                if (mBackgroundBmp2 != null) {
                    Bitmap bmp1 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(bmp1, (float) x_pos2, (float) y_now, paint);
                } else {
                    Paint paint_rect = new Paint();
                    paint_rect.setColor(nameBackgroundColor2);
                    paint_rect.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) x_pos2, (float) y_now, (float) x_end2, (float) y_pos, paint_rect);
                }

                double ll = x_pos2 + margin;
                double rr = x_end2 - margin;
                double tt = y_now + margin;
                double bb = y_pos - margin;
                /* 枠線など遮るようにする */
                if (b_rect_slide2) {
                    Paint paint_slide2 = new Paint();
                    paint_slide2.setColor(Color.WHITE);
                    paint_slide2.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint_slide2);
                }

                if (b_barcode_line) {
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint);
                }

                // 氏名シール
                int total_width = 0;
                int x = 0;
                for (int j = 0; j < sLen2; j++) {
                    String msg = getOneMessage(nameText2, j);
                    int msg_width = getTextWidth(mPaint2, msg);
                    getTextHeight(mPaint2);
                    if (isHalfAlphanumeric(msg)) {
                        msg_width = getTextWidth(mAlphabetPaint2, msg);
                    }
                    if (nameAlignmentSetting2 == 0) {
                        total_width += msg_width;
                        x = x_left2 + total_width - msg_width - input_text_length2 / 2;
                        if (mInputResultAdjustFlag2) {
                            x = (int) (x + input_text_length_dif2);
                        }
                    }
                    if (nameStrokeSize2 > 0) {
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / nameStrokeSize2);
                        mStkPaint2.setColor(nameStrokeColor2);

                        if (isHalfAlphanumeric(msg)) {
                            mStkPaint2.setTextSize(mAlphabetTextSize2);
                            mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / nameStrokeSize2);
                            canvas.drawText(msg, (float) (ll + x), (float) (y_now + y_alphabet2 + mTextSize2), mStkPaint2);
                        } else {
                            mStkPaint2.setTextSize(mTextSize2);
                            mStkPaint2.setStrokeWidth(mTextSize2 / nameStrokeSize2);
                            canvas.drawText(msg, (float) (ll + x), (float) (y_now + y2 + mTextSize2), mStkPaint2);
                        }
                    }
                    if (isHalfAlphanumeric(msg)) {
                        canvas.drawText(msg, (float) (ll + x), (float) (y_now + y_alphabet2 + mTextSize2), mAlphabetPaint2);
                    } else {
                        canvas.drawText(msg, (float) (ll + x), (float) (y_now + y2 + mTextSize2), mPaint2);
                    }
                    x += msg_width;
                }
                y_now = y_pos + 15;    // top margin

            }
            x_pos2 = x_end2 + 51.0;
        }

        // 名前シール
        double x_pos3 = 51.0;
        for (int side = 0; side < 3; side++) {
            double x_end3 = mNameWidth + x_pos3;
            // Group 3 starts at row slot 1150 for three names or 790 for four. For other counts
            // midNum is 0 and no rows are drawn.
            if (NameSealNum == 3)
                y_now = 1150;
            else if (NameSealNum == 4)
                y_now = 790;

            for (int i = 0; i < midNum; i++) {
                int y_pos = y_now + mNameHeight;

                canvas.drawRect((float) x_pos3, (float) y_now, (float) x_end3, (float) y_pos, paint);

                if (mBackgroundBmp3 != null) {
                    Bitmap bmp1 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3, mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(bmp1, (float) x_pos3, (float) y_now, paint);
                } else {
                    Paint paint_rect = new Paint();
                    paint_rect.setColor(nameBackgroundColor3);
                    paint_rect.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) x_pos3, (float) y_now, (float) x_end3, (float) y_pos, paint_rect);
                }

                double ll = x_pos3 + margin;
                double rr = x_end3 - margin;
                double tt = y_now + margin;
                double bb = y_pos - margin;
                /* 枠線など遮るようにする */
                if (b_rect_slide2) {
                    Paint paint_slide2 = new Paint();
                    paint_slide2.setColor(Color.WHITE);
                    paint_slide2.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint_slide2);
                }

                if (b_barcode_line) {
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint);
                }

                // 氏名シール
                int total_width = 0;
                int x = 0;
                for (int j = 0; j < sLen3; j++) {
                    String msg = getOneMessage(nameText3, j);
                    int msg_width = getTextWidth(mPaint3, msg);
                    getTextHeight(mPaint3);
                    if (isHalfAlphanumeric(msg)) {
                        msg_width = getTextWidth(mAlphabetPaint3, msg);
                    }
                    if (nameAlignmentSetting3 == 0) {
                        total_width += msg_width;
                        x = x_left3 + total_width - msg_width - input_text_length3 / 2;
                        if (mInputResultAdjustFlag3) {
                            x = (int) (x + input_text_length_dif3);
                        }
                    }

                    if (nameStrokeSize3 > 0) {
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / nameStrokeSize3);
                        mStkPaint3.setColor(nameStrokeColor3);

                        if (isHalfAlphanumeric(msg)) {
                            mStkPaint3.setTextSize(mAlphabetTextSize3);
                            mStkPaint3.setStrokeWidth(mAlphabetTextSize3 / nameStrokeSize3);
                            canvas.drawText(msg, (float) (x + ll), (float) (y_now + y_alphabet3 + mTextSize3), mStkPaint3);
                        } else {
                            mStkPaint3.setTextSize(mTextSize3);
                            mStkPaint3.setStrokeWidth(mTextSize3 / nameStrokeSize3);
                            canvas.drawText(msg, (float) (x + ll), (float) (y_now + y3 + mTextSize3), mStkPaint3);
                        }
                    }

                    if (isHalfAlphanumeric(msg)) {
                        canvas.drawText(msg, (float) (x + ll), (float) (y_now + y_alphabet3 + mTextSize3), mAlphabetPaint3);
                    } else {
                        canvas.drawText(msg, (float) (x + ll), (float) (y_now + y3 + mTextSize3), mPaint3);
                    }
                    x += msg_width;
                }

                y_now = y_pos + 15;    // top margin

            }
            x_pos3 = x_end3 + 51.0;
        }

        double x_pos4 = 51.0;
        for (int side = 0; side < 3; side++) {
            double x_end4 = mNameWidth + x_pos4;
            // Group 4 always starts at 1150, the seventh row slot. Only the four-name layout gives
            // it rows.
            y_now = 1150;
            for (int i = 0; i < mNum; i++) {

                int y_pos = y_now + mNameHeight;

                canvas.drawRect((float) x_pos4, (float) y_now, (float) x_end4, (float) y_pos, paint);

                if (mBackgroundBmp4 != null) {
                    Bitmap bmp1 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp4, mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(bmp1, (float) x_pos4, (float) y_now, paint);
                } else {
                    Paint paint_rect = new Paint();
                    paint_rect.setColor(nameBackgroundColor4);
                    paint_rect.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) x_pos4, (float) y_now, (float) x_end4, (float) y_pos, paint_rect);
                }

                double ll = x_pos4 + margin;
                double rr = x_end4 - margin;
                double tt = y_now + margin;
                double bb = y_pos - margin;
                /* 枠線など遮るようにする */
                if (b_rect_slide2) {
                    Paint paint_slide2 = new Paint();
                    paint_slide2.setColor(Color.WHITE);
                    paint_slide2.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint_slide2);
                }

                if (b_barcode_line) {
                    canvas.drawRect((float) ll, (float) tt, (float) rr, (float) bb, paint);
                }

                int total_width = 0;
                int x = 0;
                for (int j = 0; j < sLen4; j++) {
                    String msg = getOneMessage(nameText4, j);
                    int msg_width = getTextWidth(mPaint4, msg);
                    getTextHeight(mPaint4);
                    if (isHalfAlphanumeric(msg)) {
                        msg_width = getTextWidth(mAlphabetPaint4, msg);
                    }
                    if (nameAlignmentSetting4 == 0) {
                        total_width += msg_width;
                        x = x_left4 + total_width - msg_width - input_text_length4 / 2;
                        if (mInputResultAdjustFlag4) {
                            x = (int) (x + input_text_length_dif4);
                        }
                    }

                    if (nameStrokeSize4 > 0) {
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / nameStrokeSize4);
                        mStkPaint4.setColor(nameStrokeColor4);

                        if (isHalfAlphanumeric(msg)) {
                            mStkPaint4.setTextSize(mAlphabetTextSize4);
                            mStkPaint4.setStrokeWidth(mAlphabetTextSize4 / nameStrokeSize4);
                            canvas.drawText(msg, (float) (x + ll), (float) (y_now + y_alphabet4 + mTextSize4), mStkPaint4);
                        } else {
                            mStkPaint4.setTextSize(mTextSize4);
                            mStkPaint4.setStrokeWidth(mTextSize4 / nameStrokeSize4);
                            canvas.drawText(msg, (float) (x + ll), (float) (y_now + y4 + mTextSize4), mStkPaint4);
                        }
                    }

                    if (isHalfAlphanumeric(msg)) {
                        canvas.drawText(msg, (float) (x + ll), (float) (y_now + y_alphabet4 + mTextSize4), mAlphabetPaint4);
                    } else {
                        canvas.drawText(msg, (float) (x + ll), (float) (y_now + y4 + mTextSize4), mPaint4);
                    }
                    x += msg_width;
                }

                y_now = y_pos + 15;    // top margin

            }
            x_pos4 = x_end4 + 51.0;
        }
        // Clear the accumulated widths only now, because the drawing loops above still read them.
        // Without this, the next call would add to stale totals.
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;
        input_text_length4 = 0;

        Matrix matrix = new Matrix();
        // Returns a bitmap made from the whole drawn sheet with an identity matrix, so its size
        // matches 1076x1568.
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
    }


    /**
     * 名前シート（サイズ3）のプレビュー画像を作成する
     *
     * @param waku_border 枠線を描画するか
     * @param bg_white    枠内を白で塗るか
     */
    private Bitmap create_preview_size_3(boolean waku_border, boolean bg_white) {

        // Fixed pixel layout of the sheet. The row start positions further down are derived from
        // these frame sizes.
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;

        mNameWidth = 472;   // 名前枠の幅
        mNameHeight = 118;  // 名前枠の高さ

        int name1_target_length = 0, name2_target_length = 0, name3_target_length = 0, name4_target_length = 0;
        String name1_text = "", name2_text = "", name3_text = "", name4_text = "";
        int name1_bk_color = 0, name2_bk_color = 0, name3_bk_color = 0, name4_bk_color = 0;
        int name1_text_color = 0, name2_text_color = 0, name3_text_color = 0, name4_text_color = 0;
        int name1_alignment_setting = 0, name2_alignment_setting = 0, name3_alignment_setting = 0, name4_alignment_setting = 0;

        int name1_stroke_black = 15, name2_stroke_black = 15, name3_stroke_black = 15, name4_stroke_black = 15;
        int name1_stroke_color = Color.WHITE, name2_stroke_color = Color.WHITE, name3_stroke_color = Color.WHITE, name4_stroke_color = Color.WHITE;
        // Counts other than 2, 3 and 4 fall through to a single name. Names beyond the count keep
        // empty text, colour 0 and a white stroke of 15, but get no rows.
        if(NameSealNum == 2) {
            name1_text = mMyApp.getNameText(0);
            name2_text = mMyApp.getNameText(1);
            name1_bk_color = mMyApp.getNameBackgroundColor(0);
            name2_bk_color = mMyApp.getNameBackgroundColor(1);
            name1_text_color = mMyApp.getNameTextColor(0);
            name2_text_color = mMyApp.getNameTextColor(1);

            // A null name counts as zero characters, so its frames are still drawn but stay empty.
            name1_target_length = name1_text != null ? name1_text.length() : 0;
            name2_target_length = name2_text != null ? name2_text.length() : 0;

            name1_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            name2_alignment_setting = mMyApp.getNameAlignmentSetting(1);

            name1_stroke_black = mMyApp.getNameStrokeSize(0);
            name2_stroke_black = mMyApp.getNameStrokeSize(1);
            name1_stroke_color = mMyApp.getNameStrokeColor(0);
            name2_stroke_color = mMyApp.getNameStrokeColor(1);
        } else if(NameSealNum == 3) {
            name1_text = mMyApp.getNameText(0);
            name2_text = mMyApp.getNameText(1);
            name3_text = mMyApp.getNameText(2);
            name1_bk_color = mMyApp.getNameBackgroundColor(0);
            name2_bk_color = mMyApp.getNameBackgroundColor(1);
            name3_bk_color = mMyApp.getNameBackgroundColor(2);
            name1_text_color = mMyApp.getNameTextColor(0);
            name2_text_color = mMyApp.getNameTextColor(1);
            name3_text_color = mMyApp.getNameTextColor(2);

            name1_target_length = name1_text != null ? name1_text.length() : 0;
            name2_target_length = name2_text != null ? name2_text.length() : 0;
            name3_target_length = name3_text != null ? name3_text.length() : 0;

            name1_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            name2_alignment_setting = mMyApp.getNameAlignmentSetting(1);
            name3_alignment_setting = mMyApp.getNameAlignmentSetting(2);

            name1_stroke_black = mMyApp.getNameStrokeSize(0);
            name2_stroke_black = mMyApp.getNameStrokeSize(1);
            name3_stroke_black = mMyApp.getNameStrokeSize(2);

            name1_stroke_color = mMyApp.getNameStrokeColor(0);
            name2_stroke_color = mMyApp.getNameStrokeColor(1);
            name3_stroke_color = mMyApp.getNameStrokeColor(2);
        } else if(NameSealNum == 4) {
            name1_text = mMyApp.getNameText(0);
            name2_text = mMyApp.getNameText(1);
            name3_text = mMyApp.getNameText(2);
            name4_text = mMyApp.getNameText(3);
            name1_bk_color = mMyApp.getNameBackgroundColor(0);
            name2_bk_color = mMyApp.getNameBackgroundColor(1);
            name3_bk_color = mMyApp.getNameBackgroundColor(2);
            name4_bk_color = mMyApp.getNameBackgroundColor(3);
            name1_text_color = mMyApp.getNameTextColor(0);
            name2_text_color = mMyApp.getNameTextColor(1);
            name3_text_color = mMyApp.getNameTextColor(2);
            name4_text_color = mMyApp.getNameTextColor(3);
            name1_target_length = name1_text != null ? name1_text.length() : 0;
            name2_target_length = name2_text != null ? name2_text.length() : 0;
            name3_target_length = name3_text != null ? name3_text.length() : 0;
            name4_target_length = name4_text != null ? name4_text.length() : 0;

            name1_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            name2_alignment_setting = mMyApp.getNameAlignmentSetting(1);
            name3_alignment_setting = mMyApp.getNameAlignmentSetting(2);
            name4_alignment_setting = mMyApp.getNameAlignmentSetting(3);

            name1_stroke_black = mMyApp.getNameStrokeSize(0);
            name2_stroke_black = mMyApp.getNameStrokeSize(1);
            name3_stroke_black = mMyApp.getNameStrokeSize(2);
            name4_stroke_black = mMyApp.getNameStrokeSize(3);
            name1_stroke_color = mMyApp.getNameStrokeColor(0);
            name2_stroke_color = mMyApp.getNameStrokeColor(1);
            name3_stroke_color = mMyApp.getNameStrokeColor(2);
            name4_stroke_color = mMyApp.getNameStrokeColor(3);

        } else {
            name1_text = mMyApp.getNameText(0);
            name1_bk_color = mMyApp.getNameBackgroundColor(0);
            name1_text_color = mMyApp.getNameTextColor(0);
            name1_target_length = name1_text != null ? name1_text.length() : 0;

            name1_alignment_setting = mMyApp.getNameAlignmentSetting(0);

            name1_stroke_black = mMyApp.getNameStrokeSize(0);
            name1_stroke_color = mMyApp.getNameStrokeColor(0);
        }

        // 背景（背景パターン）
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(BmpBackgroundCanvas);
        // White base, so everything outside the frames stays white.
        cv.drawColor(Color.WHITE);

        Typeface name1_font = mMyApp.getNameTypeface(0) ;
        Typeface name2_font = mMyApp.getNameTypeface(1) ;
        Typeface name3_font = mMyApp.getNameTypeface(2) ;
        Typeface name4_font = mMyApp.getNameTypeface(3) ;

        // Typefaces are read for all four names whatever the count. A null keeps the paint's
        // current typeface. All twelve paints must exist before this method runs.
        if(name1_font != null) mPaint.setTypeface(name1_font);
        if(name2_font != null) mPaint2.setTypeface(name2_font);
        if(name3_font != null) mPaint3.setTypeface(name3_font);
        if(name4_font != null) mPaint4.setTypeface(name4_font);

        if(name1_font != null) mStkPaint.setTypeface(name1_font);
        if(name2_font != null) mStkPaint2.setTypeface(name2_font);
        if(name3_font != null) mStkPaint3.setTypeface(name3_font);
        if(name4_font != null) mStkPaint4.setTypeface(name4_font);

        if(name1_font != null) mAlphabetPaint.setTypeface(name1_font);
        if(name2_font != null) mAlphabetPaint2.setTypeface(name2_font);
        if(name3_font != null) mAlphabetPaint3.setTypeface(name3_font);
        if(name4_font != null) mAlphabetPaint4.setTypeface(name4_font);

        mPaint.setColor(name1_text_color);
        mPaint2.setColor(name2_text_color);
        mPaint3.setColor(name3_text_color);
        mPaint4.setColor(name4_text_color);

        mAlphabetPaint.setColor(name1_text_color);
        mAlphabetPaint2.setColor(name2_text_color);
        mAlphabetPaint3.setColor(name3_text_color);
        mAlphabetPaint4.setColor(name4_text_color);

        Paint pnt = new Paint();
        pnt.setStrokeWidth(2);
        pnt.setStyle(Paint.Style.STROKE);
        pnt.setColor(Color.BLACK);

        // 472 × 0.020 = 9.44. This is the inset of the inner frame and the unit for the size
        // margins below.
        double waku_key_kankaku = mNameWidth * 0.020;    // 間隔指定

        // 文字領域の高さ
        double text_area_height = mNameHeight - (waku_key_kankaku*6);

        // 118 - 6 × 9.44 = 61.36, truncated to 61 for the full-width size.
        mTextSize   = (int)(mNameHeight - (waku_key_kankaku*6));
        mTextSize2  = (int)(mNameHeight - (waku_key_kankaku*6));
        mTextSize3  = (int)(mNameHeight - (waku_key_kankaku*6));
        mTextSize4  = (int)(mNameHeight - (waku_key_kankaku*6));

        // 118 - 7 × 9.44 = 51.92, truncated to 51, so alphabet characters start 10 smaller.
        mAlphabetTextSize   = (int)(mNameHeight - (waku_key_kankaku*7));
        mAlphabetTextSize2  = (int)(mNameHeight - (waku_key_kankaku*7));
        mAlphabetTextSize3  = (int)(mNameHeight - (waku_key_kankaku*7));
        mAlphabetTextSize4  = (int)(mNameHeight - (waku_key_kankaku*7));

        // 472 - 2 × 9.44 = 453.12, truncated to 453. This is the widest a name may be before it is
        // shrunk.
        int input_text_rect_width_max = (int)(mNameWidth - (waku_key_kankaku*2));
        int input_text_rect_width_max2 = (int)(mNameWidth - (waku_key_kankaku*2));
        int input_text_rect_width_max3 = (int)(mNameWidth - (waku_key_kankaku*2));
        int input_text_rect_width_max4 = (int)(mNameWidth - (waku_key_kankaku*2));

        // Sizes are applied before measuring, so every name is measured at the initial size.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);
        mAlphabetPaint4.setTextSize(mAlphabetTextSize4);

        String mojiretsu = "";
        // Each character is measured at the initial size. Characters for which isHalfAlphanumeric
        // is true are measured with the alphabet paint. The sum is added to the field, so the
        // field must start at 0.
        for (int i = 0; i < name1_target_length; i++) {
            mojiretsu = getOneMessage(name1_text, i);
            int measure_text_x = getTextWidth(mPaint, mojiretsu);
            int measure_text_y = getTextHeight(mPaint);

            // アルファベット数字が含まれていたら
            boolean flag = isHalfAlphanumeric(mojiretsu);
            if(flag == true){
                measure_text_x = getTextWidth(mAlphabetPaint, mojiretsu);
                measure_text_y = getTextHeight(mAlphabetPaint);
            }
            input_text_length += measure_text_x;
        }
        // 最大範囲計算
        if(name1_target_length > 0) {
            // Integer division, so the average is rounded down. It is only reached for a name of
            // at least one character, which keeps it from dividing by zero.
            mInputTextSize = input_text_length / name1_target_length;
            // Ratio of average character width to font size. It is held fixed while the size
            // shrinks, so width is assumed to scale linearly with size.
            double text_size_zentai_bunbo = (double) mInputTextSize / mTextSize;

            // 最大範囲を超えていれば再計算
            while (input_text_rect_width_max < input_text_length) {
                mTextSize--;
                // Set once this name had to be shrunk.
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize--;
                mInputTextSize = (int) (mTextSize * text_size_zentai_bunbo);
                input_text_length = mInputTextSize * name1_target_length;
            }
        }
        for (int i = 0; i < name2_target_length; i++) {
            mojiretsu = getOneMessage(name2_text, i);
            int measure_text_x = getTextWidth(mPaint2, mojiretsu);
            int measure_text_y = getTextHeight(mPaint2);

            // アルファベット数字が含まれていたら
            boolean flag = isHalfAlphanumeric(mojiretsu);
            if(flag == true){
                measure_text_x = getTextWidth(mAlphabetPaint2, mojiretsu);
                measure_text_y = getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += measure_text_x;
        }
        for (int i = 0; i < name3_target_length; i++) {
            mojiretsu = getOneMessage(name3_text, i);
            int measure_text_x = getTextWidth(mPaint3, mojiretsu);
            int measure_text_y = getTextHeight(mPaint3);

            // アルファベット数字が含まれていたら
            boolean flag = isHalfAlphanumeric(mojiretsu);
            if(flag == true){
                measure_text_x = getTextWidth(mAlphabetPaint3, mojiretsu);
                measure_text_y = getTextHeight(mAlphabetPaint3);
            }
            input_text_length3 += measure_text_x;
        }
        for (int i = 0; i < name4_target_length; i++) {
            mojiretsu = getOneMessage(name4_text, i);
            int measure_text_x = getTextWidth(mPaint4, mojiretsu);
            int measure_text_y = getTextHeight(mPaint4);

            // アルファベット数字が含まれていたら
            boolean flag = isHalfAlphanumeric(mojiretsu);
            if(flag == true){
                measure_text_x = getTextWidth(mAlphabetPaint4, mojiretsu);
                measure_text_y = getTextHeight(mAlphabetPaint4);
            }
            input_text_length4 += measure_text_x;
        }
        // 最大範囲計算
        if(name2_target_length > 0) {
            mInputTextSize2 = input_text_length2 / name2_target_length;
            double text_size_zentai_bunbo = (double)mInputTextSize2 / mTextSize2;

            while (input_text_rect_width_max2 < input_text_length2) {
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int) (mTextSize2 * text_size_zentai_bunbo);
                input_text_length2 = mInputTextSize2 * name2_target_length;
            }
        }
        // 最大範囲計算
        if(name3_target_length > 0) {
            mInputTextSize3 = input_text_length3 / name3_target_length;
            double text_size_zentai_bunbo = (double)mInputTextSize3 / mTextSize3;

            while (input_text_rect_width_max3 < input_text_length3) {
                mTextSize3--;
                mInputResultAdjustFlag3 = true;
                mAlphabetTextSize3--;
                mInputTextSize3 = (int) (mTextSize3 * text_size_zentai_bunbo);
                input_text_length3 = mInputTextSize3 * name3_target_length;
            }
        }
        // 最大範囲計算
        if(name4_target_length > 0) {
            mInputTextSize4 = input_text_length4 / name4_target_length;
            double text_size_zentai_bunbo = (double)mInputTextSize4 / mTextSize4;

            while (input_text_rect_width_max4 < input_text_length4) {
                mTextSize4--;
                mInputResultAdjustFlag4 = true;
                mAlphabetTextSize4--;
                mInputTextSize4 = (int)(mTextSize4 * text_size_zentai_bunbo);
                input_text_length4 = mInputTextSize4 * name4_target_length;
            }
        }
        // Applies the shrunk sizes for drawing. The stroke paints are also set again per
        // character.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);
        mAlphabetPaint4.setTextSize(mAlphabetTextSize4);

        // 文字の縦位置の補正（全角）
        double a = text_area_height;
        double b = mTextSize;
        // With the initial sizes this is (61.36 - 61) / 2 + 20 = 20.18, so the baseline sits 81.18
        // below the frame top. The alphabet size is 10 smaller and its offset 5 smaller, so both
        // give the same offset, and they stay equal while both sizes shrink by the same step.
        double waritsuke = (a - b)/2;
        waritsuke += 20;

        double a2 = text_area_height;
        double b2 = mTextSize2;
        double waritsuke2 = (a2 - b2)/2;
        waritsuke2 += 20;

        double a3 = text_area_height;
        double b3 = mTextSize3;
        double waritsuke3 = (a3 - b3)/2;
        waritsuke3 += 20;

        double a4 = text_area_height;
        double b4 = mTextSize4;
        double waritsuke4 = (a4 - b4)/2;
        waritsuke4 += 20;

        // 文字の縦位置の補正（半角英数字）
        double a_alphabet = text_area_height;
        double b_alphabet = mAlphabetTextSize;
        // (61.36 - 51) / 2 + 15 = 20.18, the same as the full-width offset.
        double waritsuke_alphabet = (a_alphabet - b_alphabet)/2;
        waritsuke_alphabet += 15;

        double a2_alphabet = text_area_height;
        double b2_alphabet = mAlphabetTextSize2;
        double waritsuke2_alphabet = (a2_alphabet - b2_alphabet)/2;
        waritsuke2_alphabet += 15;

        double a3_alphabet = text_area_height;
        double b3_alphabet = mAlphabetTextSize3;
        double waritsuke3_alphabet = (a3_alphabet - b3_alphabet)/2;
        waritsuke3_alphabet += 15;

        double a4_alphabet = text_area_height;
        double b4_alphabet = mAlphabetTextSize4;
        double waritsuke4_alphabet = (a4_alphabet - b4_alphabet)/2;
        waritsuke4_alphabet += 15;

        // 中央揃えの場合の枠内中央位置
        int alignment_shift1 = 0;
        int alignment_shift2 = 0;
        int alignment_shift3 = 0;
        int alignment_shift4 = 0;

        if(name1_alignment_setting == 0) {
            // (int)(453.12 / 2) = 226, the centre of the inner width measured from its left edge.
            alignment_shift1 = (int)((mNameWidth - (waku_key_kankaku*2))/2);
        }
        if(name2_alignment_setting == 0) {
            alignment_shift2 = (int)((mNameWidth - (waku_key_kankaku*2))/2);
        }
        if(name3_alignment_setting == 0) {
            alignment_shift3 = (int)((mNameWidth - (waku_key_kankaku*2))/2);
        }

        if(name4_alignment_setting == 0) {
            alignment_shift4 = (int)((mNameWidth - (waku_key_kankaku*2))/2);
        }

        // 左の枠の開始位置
        double XShiftLaboL = 51;
        // 枠の横間隔
        double XShiftLaboR = 51;

        // 1つ目の枠のY軸開始
        int initialWakuYShift = 96; // Y軸移動
        // 複数個の場合のY軸移動幅
        int YShiftSize = 25; // Y軸移動幅

        int repeatCount0 = 0;   // 1つ目の名前の段数
        int repeatCount2 = 0;   // 2つ目の名前の段数
        int repeatCount3 = 0;   // 3つ目の名前の段数
        int repeatCount4 = 0;   // 4つ目の名前の段数

        // Rows per column for each name. Every name is drawn in both columns, so a single name
        // fills 20 frames. With 10 rows the last frame ends at 96 + 9 × 143 + 118 = 1501, inside
        // the 1568 height.
        if(NameSealNum == 2) {
            repeatCount0 = 5;
            repeatCount2 = 5;
            repeatCount3 = 0;
            repeatCount4 = 0;
        } else if(NameSealNum == 3) {
            repeatCount0 = 4;
            repeatCount2 = 3;
            repeatCount3 = 3;
            repeatCount4 = 0;
        } else if(NameSealNum == 4) {
            repeatCount0 = 3;
            repeatCount2 = 3;
            repeatCount3 = 2;
            repeatCount4 = 2;
        } else {
            repeatCount0 = 10;
            repeatCount2 = 0;
            repeatCount3 = 0;
            repeatCount4 = 0;
        }

        // Two columns, at x = 51 and 51 + 472 + 51 = 574. The right column ends at 1046 on the
        // 1076 wide sheet.
        for (int xIndex = 0; xIndex < 2; xIndex++) {
            // ★1個目
            double XShiftMojiL = XShiftLaboL + waku_key_kankaku;   // 枠内の左端（文字の開始位置）
            int repeatCount = 0;
            int nKYShift = initialWakuYShift; // Y軸移動

            for (repeatCount = 0; repeatCount < repeatCount0; repeatCount++) {
                float l_fLeft = (float) (XShiftLaboL);
                float l_fTop = (float) (nKYShift);
                float l_fRight = (float) (XShiftLaboL + mNameWidth);
                float l_fBottom = (float) (nKYShift + mNameHeight);
                // The outer outline is drawn first. The background drawn next covers the part
                // inside the rectangle.
                cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, pnt);
                // 背景色塗る
                if(mBackgroundBmp != null) {
                    // 枠の高さにリサイズする
                    Bitmap bm = resizeBitmapBackground(mBackgroundBmp, mNameHeight);
                    // Crops a frame-sized piece from the top-left. The resized bitmap must be at
                    // least 472 × 118, or createBitmap throws.
                    bm = Bitmap.createBitmap(bm, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(bm, l_fLeft, l_fTop, pnt);
                } else {
                    // 背景色塗る
                    Paint p = new Paint();
                    p.setColor(name1_bk_color);
                    p.setStyle(Paint.Style.FILL);
                    cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, p);
                }

                // 枠線描画
                float l_fLeftWaku = (float)XShiftMojiL;
                float l_fTopWaku = (float)(nKYShift + waku_key_kankaku);
                float l_fRightWaku = (float)(XShiftLaboL + mNameWidth - waku_key_kankaku);
                float l_fBottomWaku = (float)(nKYShift + mNameHeight - waku_key_kankaku);

                // The inner area is inset by 9.44 on each side, e.g. x from 60.44 to 513.56 in the
                // left column.
                if(bg_white) {
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    p.setStyle(Paint.Style.FILL);
                    // 白背景塗る
                    cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, p);
                }
                if(waku_border == true) cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, pnt);

                int xShiftTotralMae = 0;
                int xShift = 0;

                for (int moji_Index = 0; moji_Index < name1_target_length; moji_Index++) {
                    mojiretsu = getOneMessage(name1_text, moji_Index);
                    int measure_text_x = getTextWidth(mPaint, mojiretsu);
                    int measure_text_y = getTextHeight(mPaint);

                    // アルファベット用
                    // アルファベット数字は半角にして書く
                    // アルファベット数字が含まれていたら
                    boolean flag = isHalfAlphanumeric(mojiretsu);
                    if (flag == true) {
                        measure_text_x = getTextWidth(mAlphabetPaint, mojiretsu);
                    }

                    // Alignment 0 centres. Any other value starts at the inner left edge and
                    // advances by each measured width.
                    if(name1_alignment_setting == 0) {
                        int res = (mTextSize * name1_target_length) / 2;
                        xShiftTotralMae += measure_text_x;

                        xShift = alignment_shift1;
                        xShift += xShiftTotralMae;
                        xShift -= measure_text_x;
                        // Position = centre of the inner width (226) + widths already drawn - half
                        // the total. Example with ten characters 45 wide and a total of 450: the
                        // first starts at 1 and the last at 406, ending at 451 inside 453. xShift
                        // is recomputed here for every character, so the += after drawing only
                        // matters for left alignment.
                        xShift -= (input_text_length / 2);
                    }

                    // A stroke size of zero or less turns the outline off. The > 0 test also keeps
                    // the integer divisions below from dividing by zero. Example: 61 / 15 gives a
                    // stroke width of 4.
                    if (name1_stroke_black > 0) {
                        // The stroke paint is set up again for every character because it switches
                        // between the full-width and alphabet sizes.
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mTextSize / name1_stroke_black);
                        mStkPaint.setColor(name1_stroke_color);

                        // The outline is drawn before the fill, so the filled glyph sits on top of
                        // it.
                        if (flag == true) {
                            mStkPaint.setTextSize(mAlphabetTextSize);
                            mStkPaint.setStrokeWidth(mAlphabetTextSize / name1_stroke_black);
                            // The alphabet baseline adds mTextSize, not the alphabet size, which
                            // keeps both kinds of character on one line.
                            cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke_alphabet + mTextSize), mStkPaint);
                        } else {
                            mStkPaint.setTextSize(mTextSize);
                            mStkPaint.setStrokeWidth(mTextSize / name1_stroke_black);
                            cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke + mTextSize), mStkPaint);
                        }
                    }

                    if (flag == true) {
                        cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke_alphabet + mTextSize), mAlphabetPaint);
                    } else {
                        cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke + mTextSize), mPaint);
                    }

                    xShift += measure_text_x;
                }

                // The next row starts 143 lower.
                nKYShift += mNameHeight;
                nKYShift += YShiftSize;
            }
            XShiftLaboL += mNameWidth;
            XShiftLaboL += XShiftLaboR;
        }

        // Back to the left margin for the next name's pass. This works because the gap and the
        // left margin are both 51.
        XShiftLaboL = XShiftLaboR;

        for (int xIndex = 0; xIndex < 2; xIndex++) {
            // ★2個目
            double XShiftMojiL = XShiftLaboL + waku_key_kankaku;   // 枠内の左端（文字の開始位置）

            int repeatCount = 0;
            int nKYShift = initialWakuYShift; // Y軸移動

            if(NameSealNum == 2) {
                // Start of the second name's block = 96 + rows above × 143 (frame height 118 plus
                // gap 25): 5 rows give 811, 4 give 668, 3 give 525. These must change together
                // with the row counts.
                nKYShift = 811;
            } else if(NameSealNum == 3) {
                nKYShift = 668;
            } else if(NameSealNum == 4) {
                nKYShift = 525;
            }

            for (repeatCount = 0; repeatCount < repeatCount2; repeatCount++) {
                float l_fLeft = (float) (XShiftLaboL);
                float l_fTop = (float) (nKYShift);
                float l_fRight = (float) (XShiftLaboL + mNameWidth);
                float l_fBottom = (float) (nKYShift + mNameHeight);
                cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, pnt);
                // 背景色塗る
                if(mBackgroundBmp2 != null) {
                    Bitmap bm = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);
                    bm = Bitmap.createBitmap(bm, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(bm, l_fLeft, l_fTop, pnt);
                } else {
                    // 背景色塗る
                    Paint p = new Paint();
                    p.setColor(name2_bk_color);
                    p.setStyle(Paint.Style.FILL);
                    cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, p);
                }

                // 枠線描画
                float l_fLeftWaku = (float)XShiftMojiL;
                float l_fTopWaku = (float)(nKYShift + waku_key_kankaku);
                float l_fRightWaku = (float)(XShiftLaboL + mNameWidth - waku_key_kankaku);
                float l_fBottomWaku = (float)(nKYShift + mNameHeight - waku_key_kankaku);

                if(bg_white) {
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    p.setStyle(Paint.Style.FILL);
                    // 白背景塗る
                    cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, p);
                }
                if(waku_border == true) cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, pnt);

                int xShiftTotralMae = 0;
                int xShift = 0;

                for (int moji_Index = 0; moji_Index < name2_target_length; moji_Index++) {
                    mojiretsu = getOneMessage(name2_text, moji_Index);
                    int measure_text_x = getTextWidth(mPaint2, mojiretsu);
                    int measure_text_y = getTextHeight(mPaint2);

                    // アルファベット用
                    // アルファベット数字は半角にして書く
                    // アルファベット数字が含まれていたら
                    boolean flag = isHalfAlphanumeric(mojiretsu);
                    if (flag == true) {
                        measure_text_x = getTextWidth(mAlphabetPaint2, mojiretsu);
                    }

                    if(name2_alignment_setting == 0) {
                        int res = (mTextSize2 * name2_target_length) / 2;
                        xShiftTotralMae += measure_text_x;

                        xShift = alignment_shift2;
                        xShift += xShiftTotralMae;
                        xShift -= measure_text_x;
                        xShift -= (input_text_length2 / 2);
                    }

                    if (name2_stroke_black > 0) {
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / name2_stroke_black);
                        mStkPaint2.setColor(name2_stroke_color);

                        if (flag == true) {
                            mStkPaint2.setTextSize(mAlphabetTextSize2);
                            mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / name2_stroke_black);
                            cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke2_alphabet + mTextSize2), mStkPaint2);
                        } else {
                            mStkPaint2.setTextSize(mTextSize2);
                            mStkPaint2.setStrokeWidth(mTextSize2 / name2_stroke_black);
                            cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke2 + mTextSize2), mStkPaint2);
                        }
                    }

                    if (flag == true) {
                        cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke2_alphabet + mTextSize2), mAlphabetPaint2);
                    } else {
                        cv.drawText(mojiretsu, (float) (XShiftMojiL + xShift), (float) (nKYShift + waritsuke2 + mTextSize2), mPaint2);
                    }

                    xShift += measure_text_x;
                }

                nKYShift += mNameHeight;
                nKYShift += YShiftSize;
            }
            XShiftLaboL += mNameWidth;
            XShiftLaboL += XShiftLaboR;
        }

        XShiftLaboL = XShiftLaboR;

        for (int xIndex = 0; xIndex < 2; xIndex++) {
            // ★3個目
            double XShiftMojiL = XShiftLaboL + waku_key_kankaku;   // 枠内の左端（文字の開始位置）

            int repeatCount = 0;
            int nKYShift = initialWakuYShift; // Y軸移動

            if(NameSealNum == 3) {
                // 96 + 7 × 143 = 1097 for three names, and 96 + 6 × 143 = 954 for four.
                nKYShift = 1097;
            } else if(NameSealNum == 4) {
                nKYShift = 954;
            }

            for (repeatCount = 0; repeatCount < repeatCount3; repeatCount++) {
                float l_fLeft = (float) (XShiftLaboL);
                float l_fTop = (float) (nKYShift);
                float l_fRight = (float) (XShiftLaboL + mNameWidth);
                float l_fBottom = (float) (nKYShift + mNameHeight);
                cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, pnt);
                // 背景色塗る
                if(mBackgroundBmp3 != null) {
                    Bitmap bm = resizeBitmapBackground(mBackgroundBmp3, mNameHeight);
                    bm = Bitmap.createBitmap(bm, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(bm, l_fLeft, l_fTop, pnt);
                } else {
                    // 背景色塗る
                    Paint p = new Paint();
                    p.setColor(name3_bk_color);
                    p.setStyle(Paint.Style.FILL);
                    cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, p);
                }

                // 枠線描画
                float l_fLeftWaku = (float)XShiftMojiL;
                float l_fTopWaku = (float)(nKYShift + waku_key_kankaku);
                float l_fRightWaku = (float)(XShiftLaboL + mNameWidth - waku_key_kankaku);
                float l_fBottomWaku = (float)(nKYShift + mNameHeight - waku_key_kankaku);

                if(bg_white) {
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    p.setStyle(Paint.Style.FILL);
                    // 白背景塗る
                    cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, p);
                }
                if(waku_border == true) cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, pnt);

                int xShiftTotralMae = 0;
                int xShift = 0;

                for (int moji_Index = 0; moji_Index < name3_target_length; moji_Index++) {
                    mojiretsu = getOneMessage(name3_text, moji_Index);
                    int measure_text_x = getTextWidth(mPaint3, mojiretsu);
                    int measure_text_y = getTextHeight(mPaint3);

                    // アルファベット用
                    // アルファベット数字は半角にして書く
                    // アルファベット数字が含まれていたら
                    boolean flag = isHalfAlphanumeric(mojiretsu);
                    if (flag == true) {
                        measure_text_x = getTextWidth(mAlphabetPaint3, mojiretsu);
                    }

                    if(name3_alignment_setting == 0) {
                        int res = (mTextSize3 * name3_target_length) / 2;
                        xShiftTotralMae += measure_text_x;

                        xShift = alignment_shift3;
                        xShift += xShiftTotralMae;
                        xShift -= measure_text_x;
                        xShift -= (input_text_length3 / 2);
                    }

                    if (name3_stroke_black > 0) {
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / name3_stroke_black);
                        mStkPaint3.setColor(name3_stroke_color);

                        if (flag == true) {
                            mStkPaint3.setTextSize(mAlphabetTextSize3);
                            mStkPaint3.setStrokeWidth(mAlphabetTextSize3 / name3_stroke_black);
                            cv.drawText(mojiretsu, (float)(xShift + XShiftMojiL), (float)(nKYShift+ waritsuke3_alphabet + mTextSize3), mStkPaint3);
                        } else {
                            mStkPaint3.setTextSize(mTextSize3);
                            mStkPaint3.setStrokeWidth(mTextSize3 / name3_stroke_black);
                            cv.drawText(mojiretsu, (float)(xShift + XShiftMojiL), (float)(nKYShift+ waritsuke3+ mTextSize3), mStkPaint3);
                        }
                    }

                    if (flag == true) {
                        cv.drawText(mojiretsu, (float)(xShift + XShiftMojiL), (float)(nKYShift+ waritsuke3_alphabet + mTextSize3), mAlphabetPaint3);
                    } else {
                        cv.drawText(mojiretsu, (float)(xShift + XShiftMojiL), (float)(nKYShift+ waritsuke3+ mTextSize3), mPaint3);
                    }

                    xShift += measure_text_x;
                }

                nKYShift += mNameHeight;
                nKYShift += YShiftSize;
            }
            XShiftLaboL += mNameWidth;
            XShiftLaboL += XShiftLaboR;
        }

        XShiftLaboL = XShiftLaboR;

        for (int xIndex = 0; xIndex < 2; xIndex++) {
            // ★4個目
            double XShiftMojiL = XShiftLaboL + waku_key_kankaku;   // 枠内の左端（文字の開始位置）

            int repeatCount = 0;
            // 96 + 8 × 143 = 1240. This block has rows only when repeatCount4 is above zero, that
            // is, for four names.
            int nKYShift = 1240; // Y軸移動

            for (repeatCount = 0; repeatCount < repeatCount4; repeatCount++) {
                float l_fLeft = (float) (XShiftLaboL);
                float l_fTop = (float) (nKYShift);
                float l_fRight = (float) (XShiftLaboL + mNameWidth);
                float l_fBottom = (float) (nKYShift + mNameHeight);
                cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, pnt);
                // 背景色塗る
                if(mBackgroundBmp4 != null) {
                    Bitmap bm = resizeBitmapBackground(mBackgroundBmp4, mNameHeight);
                    bm = Bitmap.createBitmap(bm, 0, 0, mNameWidth, mNameHeight, null, true);
                    cv.drawBitmap(bm, l_fLeft, l_fTop, pnt);
                } else {
                    // 背景色塗る
                    Paint p = new Paint();
                    p.setColor(name4_bk_color);
                    p.setStyle(Paint.Style.FILL);
                    cv.drawRect(l_fLeft, l_fTop, l_fRight, l_fBottom, p);
                }

                // 枠線描画
                float l_fLeftWaku = (float)XShiftMojiL;
                float l_fTopWaku = (float)(nKYShift + waku_key_kankaku);
                float l_fRightWaku = (float)(XShiftLaboL + mNameWidth - waku_key_kankaku);
                float l_fBottomWaku = (float)(nKYShift + mNameHeight - waku_key_kankaku);

                if(bg_white) {
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    p.setStyle(Paint.Style.FILL);
                    // 白背景塗る
                    cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, p);
                }
                if(waku_border == true) cv.drawRect(l_fLeftWaku, l_fTopWaku, l_fRightWaku, l_fBottomWaku, pnt);

                int xShiftTotralMae = 0;
                int xShift = 0;

                for (int moji_Index = 0; moji_Index < name4_target_length; moji_Index++) {
                    mojiretsu = getOneMessage(name4_text, moji_Index);
                    int measure_text_x = getTextWidth(mPaint4, mojiretsu);
                    int measure_text_y = getTextHeight(mPaint4);

                    // アルファベット用
                    // アルファベット数字は半角にして書く
                    // アルファベット数字が含まれていたら
                    boolean flag = isHalfAlphanumeric(mojiretsu);
                    if (flag == true) {
                        measure_text_x = getTextWidth(mAlphabetPaint4, mojiretsu);
                    }

                    if(name4_alignment_setting == 0) {
                        int res = (mTextSize4 * name4_target_length) / 2;
                        xShiftTotralMae += measure_text_x;

                        xShift = alignment_shift4;
                        xShift += xShiftTotralMae;
                        xShift -= measure_text_x;
                        xShift -= (input_text_length4 / 2);
                    }

                    if (name4_stroke_black > 0) {
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / name4_stroke_black);
                        mStkPaint4.setColor(name4_stroke_color);

                        if (flag == true) {
                            mStkPaint4.setTextSize(mAlphabetTextSize4);
                            mStkPaint4.setStrokeWidth(mAlphabetTextSize4 / name4_stroke_black);
                            cv.drawText(mojiretsu, (float)(XShiftMojiL + xShift), (float)(nKYShift+ waritsuke4_alphabet + mTextSize4), mStkPaint4);
                        } else {
                            mStkPaint4.setTextSize(mTextSize4);
                            mStkPaint4.setStrokeWidth(mTextSize4 / name4_stroke_black);
                            cv.drawText(mojiretsu, (float)(XShiftMojiL + xShift), (float)(nKYShift+ waritsuke4+ mTextSize4), mStkPaint4);
                        }
                    }

                    if (flag == true) {
                        cv.drawText(mojiretsu, (float)(XShiftMojiL + xShift), (float)(nKYShift+ waritsuke4_alphabet + mTextSize4), mAlphabetPaint4);
                    } else {
                        cv.drawText(mojiretsu, (float)(XShiftMojiL + xShift), (float)(nKYShift+ waritsuke4+ mTextSize4), mPaint4);
                    }

                    xShift += measure_text_x;
                }

                nKYShift += mNameHeight;
                nKYShift += YShiftSize;
            }
            XShiftLaboL += mNameWidth;
            XShiftLaboL += XShiftLaboR;
        }

        // 計測結果クリア
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;
        input_text_length4 = 0;

        Matrix mtx = new Matrix();
        // Identity matrix over the full canvas size.
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, mtx, true);
    }



    /**
     * Renders the 1076x1568 preview sheet of seven 945x177 name rows. mMyApp and all nine paints
     * must be set before this is called. As a side effect it updates the text-size fields and the
     * adjust flags.
     */
    private Bitmap create_preview_size_4(boolean dotted_line, boolean margin_fill){

        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;


        String name_text1 = "";
        String name_text2 = "";
        String name_text3 = "";

        int name_back_color = 0;
        int name_back_color2 = 0;
        int name_back_color3 = 0;
        int name_text_color = 0;
        int name_text_color2 = 0;
        int name_text_color3 = 0;

        int one_length = 0;
        int two_length = 0;
        int three_length = 0;
        int name_shin_zure = 0;
        int name_shin_zure2 = 0;
        int name_shin_zure3 = 0;

        int stroke_size = 15;//文字の縁取り
        int stroke_size2 = 15;//文字の縁取り
        int stroke_size3 = 15;//文字の縁取り

        int stroke_color = Color.WHITE; //縁取りの色
        int stroke_color2 = Color.WHITE; //縁取りの色
        int stroke_color3 = Color.WHITE; //縁取りの色

        double left_margin = 70.5; //シールの左マージン

        mNameWidth = 945;
        mNameHeight = 177;

        name_text1 = mMyApp.getNameText(0);
        name_back_color = mMyApp.getNameBackgroundColor(0);
        name_text_color = mMyApp.getNameTextColor(0);
        if (name_text1 != null) {
            one_length = name_text1.length();
        } else {
            one_length = 0;
        }
        name_shin_zure = mMyApp.getNameAlignmentSetting(0);
        stroke_size = mMyApp.getNameStrokeSize(0);
        stroke_color = mMyApp.getNameStrokeColor(0);


        // Names 1 and 2 are read only when NameSealNum is 2 or 3. Otherwise their texts stay empty
        // and their rows are not drawn.
        if (NameSealNum == 2)
        {
            name_text2 = mMyApp.getNameText(1);
            name_back_color2 = mMyApp.getNameBackgroundColor(1);
            name_text_color2 = mMyApp.getNameTextColor(1);

            if (name_text2 != null) {
                two_length = name_text2.length();
            } else {
                two_length = 0;
            }
            name_shin_zure2 = mMyApp.getNameAlignmentSetting(1);
            stroke_size2 = mMyApp.getNameStrokeSize(1);
            stroke_color2 = mMyApp.getNameStrokeColor(1);
        }
        else if (NameSealNum == 3)
        {
            name_text2 = mMyApp.getNameText(1);
            name_back_color2 = mMyApp.getNameBackgroundColor(1);
            name_text_color2 = mMyApp.getNameTextColor(1);


            if (name_text2 != null) {
                two_length = name_text2.length();
            } else {
                two_length = 0;
            }

            name_shin_zure2 = mMyApp.getNameAlignmentSetting(1);

            stroke_size2 = mMyApp.getNameStrokeSize(1);
            stroke_color2 = mMyApp.getNameStrokeColor(1);

            name_text3 = mMyApp.getNameText(2);
            name_back_color3 = mMyApp.getNameBackgroundColor(2);
            name_text_color3 = mMyApp.getNameTextColor(2);


            if (name_text3 != null) {
                three_length = name_text3.length();
            } else {
                three_length = 0;
            }
            name_shin_zure3 = mMyApp.getNameAlignmentSetting(2);
            stroke_size3 = mMyApp.getNameStrokeSize(2);
            stroke_color3 = mMyApp.getNameStrokeColor(2);
        }



        BmpBackgroundCanvas = Bitmap.createBitmap( BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888 );

        Canvas canvas = new Canvas( BmpBackgroundCanvas );

        canvas.drawColor(Color.WHITE);

        //フォントを指定
        Typeface typeface  = mMyApp.getNameTypeface(0);
        Typeface typeface2 = mMyApp.getNameTypeface(1);
        Typeface typeface3 = mMyApp.getNameTypeface(2);
        // A null typeface leaves the paint's current typeface, which may be one set by an earlier
        // call.
        if (typeface != null) { mPaint.setTypeface(typeface); }
        if (typeface2 != null) { mPaint2.setTypeface(typeface2); }
        if (typeface3 != null) { mPaint3.setTypeface(typeface3); }

        if (typeface != null) { mStkPaint.setTypeface(typeface); }
        if (typeface2 != null) { mStkPaint2.setTypeface(typeface2); }
        if (typeface3 != null) { mStkPaint3.setTypeface(typeface3); }

        if (typeface != null) { mAlphabetPaint.setTypeface(typeface); }
        if (typeface2 != null) { mAlphabetPaint2.setTypeface(typeface2); }
        if (typeface3 != null) { mAlphabetPaint3.setTypeface(typeface3); }


        mPaint.setColor(name_text_color); //文字色
        mPaint2.setColor(name_text_color2); //文字色
        mPaint3.setColor(name_text_color3); //文字色

        //アルファベットもカラー変更できるようにする
        mAlphabetPaint.setColor(name_text_color); //文字色
        mAlphabetPaint2.setColor(name_text_color2); //文字色
        mAlphabetPaint3.setColor(name_text_color3); //文字色

        // 罫線を引く
        Paint ruled_line = new Paint();
        ruled_line.setStrokeWidth(2);
        ruled_line.setStyle(Paint.Style.STROKE);
        ruled_line.setColor(Color.BLACK);

        // 945 * 0.02 = 18.9 px between the row edge and the text area.
        double border_padding = mNameWidth * 0.02 ;//シール内の文字列と縁の間隔を調整

        // 縁の間隔を除いた文字の高さ
        double text_area_height = mNameHeight - (border_padding * 4.0);

        // 177 - 4*18.9 = 101.4, truncated to 101 px for full-width text.
        mTextSize = (int)(mNameHeight - (border_padding * 4));
        mTextSize2 = (int)(mNameHeight - (border_padding * 4));
        mTextSize3 = (int)(mNameHeight - (border_padding * 4));

        // 177 - 5*18.9 = 82.5, truncated to 82 px for half-width alphanumerics.
        mAlphabetTextSize = (int)(mNameHeight  - (border_padding * 5));
        mAlphabetTextSize2 = (int)(mNameHeight   - (border_padding * 5));
        mAlphabetTextSize3  = (int)(mNameHeight - (border_padding * 5));


        //文字が入り切らない場合は文字のサイズを小さくしなければならない

        int max_length = (int)(mNameWidth - (border_padding * 2));
        // 945 - 2*18.9 = 907.2, truncated to 907 px of usable width per row.
        int max_length2 = (int)(mNameWidth - (border_padding * 2));
        int max_length3 = (int)(mNameWidth - (border_padding * 2));

        // The starting sizes must be on the paints before measuring; the shrunk sizes are applied
        // again after the loops.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);


        int mInputTextSizeWidth = 0;
        int mInputTextSizeHeight = 0;

        // Half-width alphanumerics are measured with the alphabet paint because they are drawn at
        // a smaller size.
        for (int i = 0; i < one_length; i++) {
            String oneMesseage = getOneMessage(name_text1, i);
            mInputTextSizeWidth = getTextWidth(mPaint, oneMesseage);
            mInputTextSizeHeight = getTextHeight(mPaint);
            if (isHalfAlphanumeric(oneMesseage)) {
                mInputTextSizeWidth = getTextWidth(mAlphabetPaint, oneMesseage);
                mInputTextSizeHeight = getTextHeight(mAlphabetPaint);
            }
            input_text_length += mInputTextSizeWidth;
        }

        if( one_length > 0 ){
            // Integer average width per glyph; skipped for an empty or null name to avoid dividing
            // by zero.
            mInputTextSize = input_text_length / one_length;
        }

        //横幅に対しての各文字の割合が同じなので求める
        //入力されたサイズと比較してどれぐらい縮めればいいのかを計算する
        if( one_length > 0 ) {

            double ratio = (double)mInputTextSize / (double)mTextSize;

            // Shrinks in 1-px steps using the average-width ratio instead of measuring again.
            // Example: 5 glyphs measuring 1000 px give an average of 200 and a ratio of 200/101.
            // At size 92 the estimate is 182*5=910 > 907; at 91 it is 180*5=900, so the loop stops
            // at 91 and the alphabet size drops from 82 to 72.
            while (max_length < input_text_length) {
                mTextSize = mTextSize - 1;

                mAlphabetTextSize = mAlphabetTextSize - 1;

                mInputTextSize = (int)(mTextSize * ratio);
                // After the first pass this total is an estimate, not a measured width, and the
                // centring in the drawing loop uses it.
                input_text_length = mInputTextSize * one_length;

                mInputResultAdjustFlag1 = true;
            }
        }

        for (int i = 0; i < two_length; i++) {
            String oneMesseage =  getOneMessage(name_text2, i);
            mInputTextSizeWidth = getTextWidth(mPaint2, oneMesseage);
            mInputTextSizeHeight = getTextHeight(mPaint2);
            if (isHalfAlphanumeric(oneMesseage)) {
                mInputTextSizeWidth = getTextWidth(mAlphabetPaint2, oneMesseage);
                mInputTextSizeHeight = getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += mInputTextSizeWidth;
        }

        for (int i = 0; i < three_length; i++) {
            String oneMesseage = getOneMessage(name_text3,i);
            mInputTextSizeWidth = getTextWidth(mPaint3, oneMesseage);
            mInputTextSizeHeight = getTextHeight(mPaint3);
            if (isHalfAlphanumeric(oneMesseage)) {
                mInputTextSizeWidth = getTextWidth(mAlphabetPaint3, oneMesseage);
                mInputTextSizeHeight = getTextHeight(mAlphabetPaint3);
            }
            input_text_length3 += mInputTextSizeWidth;
        }

        if( two_length > 0 ) {
            mInputTextSize2 = input_text_length2 / two_length;
        }
        if( three_length > 0 ) {
            mInputTextSize3 = input_text_length3 / three_length;
        }


        // Same shrinking as for the first name, applied to names 2 and 3.
        if( two_length > 0 ) {

            double ratio = (double)mInputTextSize2 / (double)mTextSize2;
            while (max_length2 < input_text_length2) {
                mTextSize2 = mTextSize2 - 1;
                mAlphabetTextSize2 = mAlphabetTextSize2 - 1;

                mInputTextSize2 = (int)(mTextSize2 * ratio);

                input_text_length2 = mInputTextSize2 * two_length;

                mInputResultAdjustFlag2 = true;
            }
        }
        if( three_length > 0 ) {
            double ratio = (double)mInputTextSize3 / (double)mTextSize3;

            while (max_length3 < input_text_length3) {
                mTextSize3 = mTextSize3 - 1;
                mAlphabetTextSize3 = mAlphabetTextSize3 - 1;

                mInputTextSize3 = (int)(mTextSize3 * ratio);

                input_text_length3 = mInputTextSize3 * three_length;

                mInputResultAdjustFlag3 = true;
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


        int mozi_x = 24;
        // Baseline offset for full-width glyphs: (101.4 - 101)/2 + 24 = 24.2, so at the starting
        // size the baseline lands 125.2 px below the row top.
        double mozi_y = ((text_area_height - mTextSize)/2.0) + mozi_x;

        int mozi_x_2 = 24;
        double mozi_y_2 = ((text_area_height - mTextSize2)/2.0) + mozi_x_2;

        int mozi_x_3 = 24;
        double mozi_y_3 = ((text_area_height - mTextSize3)/2.0) + mozi_x_3;

        //アルファベットの時の倍率を変更する

        double mozi_y_aiphetm = ((text_area_height - mAlphabetTextSize)/2.0) + 4;

        // Half-width alphanumerics get a smaller offset, (101.4 - 82)/2 + 4 = 13.7. The draw calls
        // still add mTextSize, not the alphabet size, to reach the baseline.
        double mozi_y_aiphetm_2 = ((text_area_height - mAlphabetTextSize2)/2.0) + 4;

        double mozi_y_aiphetm_3 = ((text_area_height - mAlphabetTextSize3)/2.0) + 4;

        int name_shinzure_size = mNameWidth;
        double d_name_shinzure_size = name_shinzure_size - (border_padding * 2.0);

        int shifting_name_x = 0;
        int shifting_name_x2 = 0;
        int shifting_name_x3 = 0;

        int total_line = 0;
        int page2_line = 0;
        int page3_line = 0;
        int page2_start_y = 0;
        int page3_start_y = 1114;

        // Alignment 0 centres the text at (int)(907.2/2)=453 px from the inner border. Any other
        // value leaves the shift at 0, so the text starts at the left border.
        if( name_shin_zure == 0 ) shifting_name_x  =  (int)((d_name_shinzure_size / 2.0));
        if( name_shin_zure2 == 0 ) shifting_name_x2  =  (int)((d_name_shinzure_size / 2.0));
        if( name_shin_zure3 == 0 ) shifting_name_x3  =  (int)((d_name_shinzure_size / 2.0));

        // Every layout fills seven rows at the same 202-px pitch: one name on 7 rows, two names
        // split 4+3, three names split 3+2+2. The start y values 912, 710 and 1114 continue that
        // pitch.
        if( NameSealNum == 2 ) total_line = 4;
        else if( NameSealNum == 3 ) total_line = 3;
        else total_line = 7;

        if( NameSealNum == 2 ) page2_line = 3;
        else if( NameSealNum == 3 ) page2_line = 2;
        else page2_line = 0;

        if( NameSealNum == 3 ) page3_line = 2;
        else page3_line = 0;

        if( NameSealNum == 2 ) page2_start_y = 912;
        else if( NameSealNum == 3 ) page2_start_y = 710;

        double name_start_x = left_margin;
        double name_end_x = left_margin + mNameWidth;


        //1　シール
        for (int i = 0; i <total_line; i++) {

            //名前シール部分
            int name_start_y = 70 + 34 + (i * (mNameHeight + 25));
            // Row tops start at 70+34=104 and step by 177+25=202, so the seventh row ends at
            // 1316+177=1493, inside the 1568-px sheet.
            int name_end_y = name_start_y + mNameHeight;

            canvas.drawRect( (float)name_start_x, name_start_y, (float)name_end_x, name_end_y, ruled_line );

            if( mBackgroundBmp != null){

                // The resized background is cropped from its top-left corner to 945x177, so
                // resizeBitmapBackground must return at least that size; Bitmap.createBitmap
                // throws IllegalArgumentException for a smaller source.
                final Bitmap resizeExpectedBitmap = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp,mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(resizeExpectedBitmap, (float)name_start_x, name_start_y, ruled_line);

            }else {                 //背景色を設定する
                Paint paint = new Paint();
                paint.setColor(name_back_color);                          //色を設定
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)name_start_x, name_start_y, (float)name_end_x, name_end_y, paint);

            }

            //シールの余白を作る
            double border_start_y = name_start_y + border_padding;
            double border_start_x = name_start_x + border_padding;
            double border_end_x = name_end_x - border_padding;
            double border_end_y = name_end_y - border_padding;

            // Whitens the inner area, so a background image or colour shows only as an 18.9-px
            // frame.
            if (margin_fill == true) {
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);                          //色を設定
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)border_start_x, (float)border_start_y, (float)border_end_x, (float)border_end_y, paint);

            }
            // Marks the edge of the text area with the same 2-px black stroke as the outer
            // outline.
            if (dotted_line == true) canvas.drawRect((float)border_start_x, (float)border_start_y, (float)border_end_x, (float)border_end_y, ruled_line);



            int next_x = 0;
            int x = 0;

            for (int k = 0; k < one_length; k++) {

                String oneMesseage = getOneMessage(name_text1, k);
                int text_width = getTextWidth(mPaint, oneMesseage);
                int text_height = getTextHeight(mPaint);
                if (isHalfAlphanumeric(oneMesseage)) {
                    text_width = getTextWidth(mAlphabetPaint, oneMesseage);
                }
                int real_paint = mTextSize;
                if (name_shin_zure == 0) {
                    //真ん中寄せの時は文字幅も加算しなければならない
                    real_paint = mTextSize * one_length / 2;

                    next_x += text_width;

                    // next_x already includes this glyph, so next_x - text_width is the width of
                    // the glyphs before it. The glyph starts at the centre (453) minus half the
                    // total width plus that offset.
                    x = shifting_name_x + next_x - text_width - (input_text_length / 2);
                }

                //Paintの色を縁取りを反映させる
                if(stroke_size > 0 ) {
                    // Reached only when stroke_size > 0, which also keeps the integer divisions
                    // here from dividing by zero; with 0 no outline is drawn.
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // Integer division: size 101 with stroke size 15 gives a 6-px outline. Both
                    // branches below set the width again for the size they use.
                    mStkPaint.setStrokeWidth( mTextSize / stroke_size);
                    mStkPaint.setColor(stroke_color);
                    if (isHalfAlphanumeric(oneMesseage)) {
                        // One stroke paint serves both glyph kinds, so its text size has to be set
                        // again for every glyph.
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        mStkPaint.setStrokeWidth( mAlphabetTextSize / stroke_size);
                        canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_aiphetm + mTextSize), mStkPaint);
                    }else{
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth( mTextSize / stroke_size );
                        canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y + mTextSize), mStkPaint);

                    }
                }

                // The fill is drawn after the outline, so it covers the inner half of the stroke
                // and the outline shows only around the glyph.
                if (isHalfAlphanumeric(oneMesseage)) {
                    canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_aiphetm + mTextSize), mAlphabetPaint );
                }else{
                    canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y + mTextSize), mPaint);
                }
                // Only matters for rows that are not centred; a centred row recomputes x from
                // next_x for every glyph.
                x += text_width;
            }
        }


        //2　シール
        for (int i = 0; i < page2_line; i++) {

            //名前シール部分
            int name_start_y = page2_start_y + (i * (mNameHeight + 25));
            int name_end_y = name_start_y + mNameHeight;

            canvas.drawRect( (float)name_start_x, name_start_y, (float)name_end_x, name_end_y, ruled_line );

            if( mBackgroundBmp2 != null){

                final Bitmap resizeExpectedBitmap = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2,mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(resizeExpectedBitmap, (float)name_start_x, name_start_y, ruled_line);

            }else {                 //背景色を設定する
                Paint paint = new Paint();
                paint.setColor(name_back_color2);                          //色を設定
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)name_start_x, name_start_y, (float)name_end_x, name_end_y, paint);

            }

            //シールの余白を作る
            double border_start_y = name_start_y + border_padding;
            double border_start_x = name_start_x + border_padding;
            double border_end_x = name_end_x - border_padding;
            double border_end_y = name_end_y - border_padding;

            if (margin_fill == true) {
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);                          //色を設定
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)border_start_x, (float)border_start_y, (float)border_end_x, (float)border_end_y, paint);

            }
            if (dotted_line == true) canvas.drawRect((float)border_start_x, (float)border_start_y, (float)border_end_x, (float)border_end_y, ruled_line);



            int next_x = 0;
            int x = 0;

            for (int k = 0; k < two_length; k++) {

                String oneMesseage = getOneMessage(name_text2, k);
                int text_width = getTextWidth(mPaint2, oneMesseage);
                int text_height = getTextHeight(mPaint2);
                if (isHalfAlphanumeric(oneMesseage)) {
                    text_width = getTextWidth(mAlphabetPaint2, oneMesseage);
                }
                int real_paint = mTextSize2;
                if (name_shin_zure2 == 0) {
                    //真ん中寄せの時は文字幅も加算しなければならない
                    real_paint = mTextSize2 * two_length / 2;

                    next_x += text_width;

                    x = shifting_name_x2 + next_x - text_width - (input_text_length2 / 2);
                }

                //Paintの色を縁取りを反映させる
                if(stroke_size2 > 0 ) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth( mTextSize2 / stroke_size2);
                    mStkPaint2.setColor(stroke_color2);
                    if (isHalfAlphanumeric(oneMesseage)) {
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth( mAlphabetTextSize2 / stroke_size2);
                        canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_aiphetm_2 + mTextSize2), mStkPaint2);
                    }else{
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth( mTextSize2 / stroke_size2 );
                        canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_2 + mTextSize2), mStkPaint2);

                    }
                }

                if (isHalfAlphanumeric(oneMesseage)) {
                    canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_aiphetm_2 + mTextSize2), mAlphabetPaint2 );
                }else{
                    canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_2 + mTextSize2), mPaint2);
                }
                x += text_width;
            }
        }


        //3　シール
        for (int i = 0; i < page3_line; i++) {

            //名前シール部分
            int name_start_y = page3_start_y + (i * (mNameHeight + 25));
            int name_end_y = name_start_y + mNameHeight;

            canvas.drawRect( (float)name_start_x, name_start_y, (float)name_end_x, name_end_y, ruled_line );

            if( mBackgroundBmp3 != null){

                final Bitmap resizeExpectedBitmap = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3,mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(resizeExpectedBitmap, (float)name_start_x, name_start_y, ruled_line);

            }else {                 //背景色を設定する
                Paint paint = new Paint();
                paint.setColor(name_back_color3);                          //色を設定
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)name_start_x, name_start_y, (float)name_end_x, name_end_y, paint);

            }

            //シールの余白を作る
            double border_start_y = name_start_y + border_padding;
            double border_start_x = name_start_x + border_padding;
            double border_end_x = name_end_x - border_padding;
            double border_end_y = name_end_y - border_padding;

            if (margin_fill == true) {
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);                          //色を設定
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)border_start_x, (float)border_start_y, (float)border_end_x, (float)border_end_y, paint);

            }
            if (dotted_line == true) canvas.drawRect((float)border_start_x, (float)border_start_y, (float)border_end_x, (float)border_end_y, ruled_line);



            int next_x = 0;
            int x = 0;

            for (int k = 0; k < three_length; k++) {

                String oneMesseage = getOneMessage(name_text3, k);
                int text_width = getTextWidth(mPaint3, oneMesseage);
                int text_height = getTextHeight(mPaint3);
                if (isHalfAlphanumeric(oneMesseage)) {
                    text_width = getTextWidth(mAlphabetPaint3, oneMesseage);
                }
                int real_paint = mTextSize3;
                if (name_shin_zure3 == 0) {
                    //真ん中寄せの時は文字幅も加算しなければならない
                    real_paint = mTextSize3 * three_length / 2;

                    next_x += text_width;

                    x = shifting_name_x3 + next_x - text_width - (input_text_length3 / 2);
                }

                //Paintの色を縁取りを反映させる
                if(stroke_size3 > 0 ) {
                    mStkPaint3.setStyle(Paint.Style.STROKE);
                    mStkPaint3.setStrokeWidth( mTextSize3 / stroke_size3);
                    mStkPaint3.setColor(stroke_color3);
                    if (isHalfAlphanumeric(oneMesseage)) {
                        mStkPaint3.setTextSize(mAlphabetTextSize3);
                        mStkPaint3.setStrokeWidth( mAlphabetTextSize3 / stroke_size3);
                        canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_aiphetm_3 + mTextSize3), mStkPaint3);
                    }else{
                        mStkPaint3.setTextSize(mTextSize3);
                        mStkPaint3.setStrokeWidth( mTextSize3 / stroke_size3 );
                        canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_3 + mTextSize3), mStkPaint3);

                    }
                }

                if (isHalfAlphanumeric(oneMesseage)) {
                    canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_aiphetm_3 + mTextSize3), mAlphabetPaint3 );
                }else{
                    canvas.drawText(oneMesseage, (float)(x + border_start_x), (float)(name_start_y + mozi_y_3 + mTextSize3), mPaint3);
                }
                x += text_width;
            }
        }

        // These totals are fields that the measuring loops add to with +=, so they must go back to
        // 0 here; otherwise the next call would start from this call's widths and shrink the text
        // further.
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;

        // An identity matrix, so the returned bitmap has the sheet's size and orientation.
        Matrix matrix = new Matrix();

        Bitmap rotatedBitmap = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return rotatedBitmap;
    }


    /**
     * Builds a 1076x1568 sheet of five 945x236 rows. With two names, name 0 fills three rows and
     * name 1 the last two. The denson flag (first, the ruled-line switch) draws the inner frame
     * line; the cancel flag (second, the background switch) blanks the inner rectangle white.
     */
    private Bitmap create_preview_size_5(boolean harai_sub_denson_sub_flag1, boolean harai_sub_cancel_sub_flag1){
        BmpBackgroundPatternWidth  = 1076;
        BmpBackgroundPatternHeight = 1568;

        mNameWidth = 945;
        mNameHeight = 236;

        int alignment1 = 0;
        int alignment2 = 0;

        int bgcolor1 = 0;
        int bgcolor2 = 0;

        int textcolor1 = 0;
        int textcolor2 = 0;

        int text_length1 = 0;
        int text_length2 = 0;

        int strokemag1 = 0;
        int strokemag2 = 0;

        int strokecolor1 = 0;
        int strokecolor2 = 0;

        String message1 = "";
        String message2 = "";

        Typeface tf1 = null;
        Typeface tf2 = null;

        // Only 2 selects two names; any other value leaves every *2 value at its default, and the
        // second-name loops then run zero times.
        if(NameSealNum == 2){
            message1       = mMyApp.getNameText(0);
            message2       = mMyApp.getNameText(1);

            bgcolor1       = mMyApp.getNameBackgroundColor(0);
            bgcolor2       = mMyApp.getNameBackgroundColor(1);

            textcolor1     = mMyApp.getNameTextColor(0);
            textcolor2     = mMyApp.getNameTextColor(1);

            text_length1     = 0;
            text_length2     = 0;

            if (message1 != null) {
                text_length1 = message1.length();  // 氏名
            }

            if (message2 != null) {
                text_length2 = message2.length();  // 氏名
            }

            alignment1     = mMyApp.getNameAlignmentSetting(0);
            alignment2     = mMyApp.getNameAlignmentSetting(1);

            strokemag1     = mMyApp.getNameStrokeSize(0);
            strokemag2     = mMyApp.getNameStrokeSize(1);

            strokecolor1   = mMyApp.getNameStrokeColor(0);
            strokecolor2   = mMyApp.getNameStrokeColor(1);
        }else{
            message1       = mMyApp.getNameText(0);

            bgcolor1       = mMyApp.getNameBackgroundColor(0);

            textcolor1     = mMyApp.getNameTextColor(0);

            text_length1     = 0;

            if (message1 != null) {
                text_length1 = message1.length();  // 氏名
            }

            //（マジックナンバーとして、1カラムの場合は0とする）
            alignment1     = mMyApp.getNameAlignmentSetting(0);

            strokemag1     = mMyApp.getNameStrokeSize(0);

            strokecolor1   = mMyApp.getNameStrokeColor(0);
        }

        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);

        // 背景色を白にしておく
        canvas.drawColor(Color.WHITE);

        //書体の有効化
        tf1 = mMyApp.getNameTypeface(0);
        // Read even for one name. A null typeface leaves the paint's previous typeface in place.
        tf2 = mMyApp.getNameTypeface(1);

        if(tf1 != null) {
            mPaint.setTypeface(tf1);
        }

        if(tf2 != null) {
            mPaint2.setTypeface(tf2);
        }

        if(tf1 != null) {
            mStkPaint.setTypeface(tf1);
        }

        if(tf2 != null) {
            mStkPaint2.setTypeface(tf2);
        }

        if(tf1 != null) {
            mAlphabetPaint.setTypeface(tf1);
        }

        if(tf2 != null) {
            mAlphabetPaint2.setTypeface(tf2);
        }

        mPaint.setColor(textcolor1);                // 文字の色
        mPaint2.setColor(textcolor2);                // 文字の色

        mAlphabetPaint.setColor(textcolor1);        // アルファベットの文字の色
        mAlphabetPaint2.setColor(textcolor2);        // アルファベットの文字の色

        // 枠の描画用Paint
        Paint borderPaint = new Paint();
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);

        Paint bgPaint = new Paint();
        bgPaint.setStrokeWidth(2);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.RED);

        // 236 - 945*0.08 = 160.4, so the main text size starts at 160; the alphabet size is 236 -
        // 113.4 = 122.6, giving 122.
        double baseTextSize = mNameHeight - mNameWidth * 0.02 * 4;

        // 「英数」テキストサイズ調整
        double baseAlphabetTextSize = mNameHeight - mNameWidth * 0.02 * 6;

        String font_name = mMyApp.getFontName();

        // The stored font name is read only to be cleared; nothing here uses its value.
        if (font_name != null) {
            // 格納値は一度破棄する
            mMyApp.clearFontName();
        }

        mTextSize = (int) baseTextSize;
        mTextSize2 = (int) baseTextSize;

        mAlphabetTextSize = (int) baseAlphabetTextSize;
        mAlphabetTextSize2 = (int) baseAlphabetTextSize;

        int sinai_textsize = 0;
        int sinai_textsize2 = 0;

        // Usable text width inside the inner frame: 945 - 37.8 = 907.2, truncated to 907.
        sinai_textsize = (int) (mNameWidth - mNameWidth * 0.02 * 2);
        sinai_textsize2 = (int) (mNameWidth - mNameWidth * 0.02 * 2);

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        // Full-width characters are measured with mPaint and half-width alphanumerics with
        // mAlphabetPaint, so the total matches what is drawn later.
        for (int i = 0; i < text_length1; i++) {
            String log = getOneMessage(message1, i);

            int text_width = getTextWidth(mPaint, log);
            int text_height = getTextHeight(mPaint);

            boolean isAlphanumeric = false;
            isAlphanumeric = isHalfAlphanumeric(log);

            if (isAlphanumeric == true) {
                text_width = getTextWidth(mAlphabetPaint,log);
                text_height = getTextHeight(mAlphabetPaint);
            }

            input_text_length += text_width;  // アルファベット幅も足す
        }

        double input_ave1 = 0;

        if (text_length1 > 0) {
            // Integer average width. input_ave1 keeps the width-to-size ratio so widths can be
            // estimated at smaller sizes without measuring again.
            mInputTextSize = input_text_length / text_length1;  // 平均文字幅
            input_ave1 = (double) mInputTextSize / (double) mTextSize; // 行数による文字幅の変動を計算

            // Shrinks one point at a time until the estimated total fits in 907. Example: 8 glyphs
            // at 160 wide (ratio 1.0) stop at size 113, because 113*8 = 904. The loop always ends,
            // at the latest when the size reaches 0. The alphabet size drops by the same amount.
            while (sinai_textsize < input_text_length) {
                mTextSize -= 1;
                mInputResultAdjustFlag1 = true;

                mAlphabetTextSize -= 1; // 文字幅変更があった場合は、アルファベットも同じように幅を縮小させる
                mInputTextSize = (int) ((double) mTextSize * input_ave1);
                input_text_length = mInputTextSize * text_length1;
            }
        }

        double input_ave2 = 0;

        // Leftover width after shrinking; in the example, 907 - 904 = 3.
        double hami_width = sinai_textsize - input_text_length; // 左端から、余ったスペースを半分設ける

        for (int i = 0; i < text_length2; i++) {

            String log = getOneMessage(message2, i);

            int text_width = getTextWidth(mPaint2, log);
            int text_height = getTextHeight(mPaint2);

            boolean isAlphanumeric = false;
            isAlphanumeric = isHalfAlphanumeric(log);

            if (isAlphanumeric == true) {
                text_width = getTextWidth(mAlphabetPaint2,log);
                text_height = getTextHeight(mAlphabetPaint2);
            }

            input_text_length2 += text_width;
        }

        if (text_length2 > 0) {
            mInputTextSize2 = input_text_length2 / text_length2;

            input_ave2 = (double) mInputTextSize2 / (double) mTextSize2;

            while (sinai_textsize2 < input_text_length2) {
                mTextSize2 -= 1;
                mInputResultAdjustFlag2 = true;

                // アルファベット用文字サイズも合わせる
                mAlphabetTextSize2 -= 1;

                mInputTextSize2 = (int) ((double) mTextSize2 * input_ave2);
                input_text_length2 = mInputTextSize2 * text_length2;
            }
        }

        double hami_width2 = sinai_textsize2 - input_text_length2;

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        // Centers the shrunk text in the base height, then adds 20. At size 160 this is 20.2, so
        // the baseline sits 180.2 below the row top. The alphabet baseline also adds mTextSize,
        // not mAlphabetTextSize: (160.4-122)/2 - 24 + 160 = 155.2.
        double y_hon1 = (baseTextSize - mTextSize) / 2.00 + 20.00;
        double y_alphabet1 = (baseTextSize - mAlphabetTextSize) / 2.00 - 24.00;

        double y_hon2 = (baseTextSize - mTextSize2) / 2.00 + 20.00;
        double y_alphabet2 = (baseTextSize - mAlphabetTextSize2) / 2.00 - 24.00;

        // Each row spans x 70.5 to 1015.5 inside the 1076-wide sheet.
        double x_start1 = (0 + 70.5);   // 本文の余白を考慮した開始位置
        double x_start2 = (0 + 70.5);   // 本文の余白を考慮した開始位置

        // 中央揃えの基準位置
        int first_line = 0;

        // Alignment 0 means centered. Its reference point is half the usable width: 907.2/2 gives
        // 453.
        if(alignment1 == 0){
            first_line = (int)((mNameWidth - mNameWidth * 0.02 * 2) / 2.00);
        }

        int second_line = 0;
        if(alignment2 == 0){
            second_line = (int)((mNameWidth - mNameWidth * 0.02 * 2) / 2.00);
        }

        int row_sai;

        if(NameSealNum == 2){
            row_sai = 2;
        }else{
            row_sai = 0;
        }

        // Rows start at y 107 and step by 236 + 51 = 287, so five rows begin at 107, 394, 681, 968
        // and 1255. The last row ends at 1491, which is within 1568.
        int name_start_point = 107;

        for(int idx = 0; idx < 5 - row_sai; idx++){
            // 一行印鑑の共通描画領域
            int last_name_point = name_start_point + mNameHeight;

            if(this.mBackgroundBmp != null) {
                // The result of resizeBitmapBackground must be at least 945x236, or
                // Bitmap.createBitmap throws when cropping to the row size.
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(this.mBackgroundBmp, mNameHeight), 0, 0, mNameWidth, mNameHeight, null, true), (float)x_start1, (float)name_start_point, borderPaint);
            }else {
                Paint backPaint = new Paint();
                backPaint.setColor(bgcolor1);
                backPaint.setStyle(Paint.Style.FILL);
                // 背景の矩形を描画
                canvas.drawRect((float)x_start1, (float) name_start_point, (float)(x_start1 + mNameWidth), (float) last_name_point, backPaint);
            }

            // 枠を描画
            // 外枠
            canvas.drawRect((float)x_start1, (float) name_start_point, (float)(x_start1 + mNameWidth), (float) last_name_point, borderPaint);

            // 内枠
            double naiwaku_top = (name_start_point + (0.02 * mNameWidth));
            // The inner frame is inset 0.02*945 = 18.9 px on all four sides.
            double naiwaku_bottom = (last_name_point - (0.02 * mNameWidth));
            double naiwaku_left = (x_start1 + (0.02 * mNameWidth));
            double naiwaku_right = (x_start1 + (mNameWidth) - (0.02 * mNameWidth));

            // Drawn after the background and before the text, so it covers only the background,
            // never the glyphs.
            if(harai_sub_cancel_sub_flag1 == true) {
                Paint rectPaint = new Paint();
                rectPaint.setColor(Color.WHITE);
                rectPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)naiwaku_left,(float)naiwaku_top, (float)naiwaku_right, (float)naiwaku_bottom, rectPaint);
            }

            if(harai_sub_denson_sub_flag1 == true) {
                canvas.drawRect((float)naiwaku_left,(float)naiwaku_top, (float)naiwaku_right, (float)naiwaku_bottom, borderPaint);
            }

            int temp_input_text = 0;

            int tmp_width1 = 0;

            // 内枠左端からの文字の描画位置
            int x_offset1 = 0;

            for (int i = 0; i < text_length1; i++) {
                String log = getOneMessage(message1, i);

                int text_width = getTextWidth(mPaint, log);
                int text_height = getTextHeight(mPaint);

                int text_width1 = text_width;

                boolean isAlphanumeric = false;
                isAlphanumeric = isHalfAlphanumeric(log);

                if (isAlphanumeric == true) {
                    text_width = getTextWidth(mAlphabetPaint,log);
                }

                text_width1 = text_width;

                // When centered, each glyph's offset is recomputed from the widths of the glyphs
                // before it. Example: three glyphs 160 wide give 453 + 0 - 240 = 213 for the first
                // glyph.
                if(alignment1 == 0){

                    // 左右センタリングのために、ここで処理をしておく
                    temp_input_text += text_width1;
                    tmp_width1 = temp_input_text;

                    tmp_width1 -= text_width1;
                    x_offset1 = first_line + tmp_width1 - input_text_length / 2;

                    if (mInputResultAdjustFlag1 == true) {
                        // Adds the whole leftover, not half of it.
                        x_offset1 += hami_width;
                    }
                }

                // 縁を描く
                if (strokemag1 > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / strokemag1);
                    mStkPaint.setColor(strokecolor1);

                    // 欧文類は別のサイズで縁を作成
                    if(isHalfAlphanumeric(log) == true){
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        mStkPaint.setStrokeWidth(mAlphabetTextSize / strokemag1);
                        canvas.drawText(log, (float)(naiwaku_left + x_offset1), (float) (name_start_point + y_alphabet1 + mTextSize), mStkPaint);
                    }else{
                        // The text size is set again for each glyph, because an earlier
                        // alphanumeric glyph leaves the stroke paint at the alphabet size.
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / strokemag1);
                        canvas.drawText(log, (float)(naiwaku_left + x_offset1), (float) (name_start_point + y_hon1 + mTextSize), mStkPaint);
                    }
                }

                if(isHalfAlphanumeric(log) == true){
                    canvas.drawText(log, (float)(naiwaku_left + x_offset1), (float) (name_start_point + y_alphabet1 + mTextSize), mAlphabetPaint);
                }else{
                    canvas.drawText(log, (float)(naiwaku_left + x_offset1), (float) (name_start_point + y_hon1 + mTextSize), mPaint);
                }

                // Only non-centered alignment uses this running offset; centered mode overwrites
                // x_offset1 on the next glyph.
                x_offset1 += text_width;
            }

            // Equals last_name_point + 51, a 51 px gap between rows.
            name_start_point = name_start_point + last_name_point - name_start_point + 51;

        }

        // Rows for the second name continue from where the first name's rows stopped.
        for(int idx = 0; idx < row_sai; idx++){
            // 一行印鑑の共通描画領域
            // ２カラム目用の変数
            double mNameWidth_2 = (double)(mNameWidth);

            // 二行目の矩形開始位置を計算
            int last_name_point2 = name_start_point + mNameHeight;

            // 画像
            if(this.mBackgroundBmp2 != null){
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(this.mBackgroundBmp2, mNameHeight),0,0,mNameWidth,mNameHeight,null,true), (float)x_start2, (float) name_start_point, borderPaint);
            }else {
                Paint backPaint2 = new Paint();
                backPaint2.setColor(bgcolor2);
                backPaint2.setStyle(Paint.Style.FILL);

                // 背景の矩形を描画
                canvas.drawRect((float)x_start2, (float) name_start_point, (float)(x_start2 + mNameWidth_2), (float) last_name_point2, backPaint2);
            }

            // 枠を描画
            // 外枠
            canvas.drawRect((float)x_start2, (float) name_start_point, (float)(x_start2 + mNameWidth_2), (float) last_name_point2, borderPaint);

            // 内枠
            double naiwaku_top_2 = (name_start_point + (0.02 * mNameWidth_2));
            double naiwaku_bottom_2 = (last_name_point2 - (0.02 * mNameWidth_2));
            double naiwaku_left_2 = (x_start2 + (0.02 * mNameWidth_2));
            double naiwaku_right_2 = (x_start2 + (mNameWidth_2) - (0.02 * mNameWidth_2));

            if(harai_sub_cancel_sub_flag1 == true) {
                Paint rectPaint = new Paint();
                rectPaint.setColor(Color.WHITE);
                rectPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)naiwaku_left_2,(float)naiwaku_top_2, (float)naiwaku_right_2, (float)naiwaku_bottom_2, rectPaint);
            }

            if(harai_sub_denson_sub_flag1 == true) {
                canvas.drawRect((float)naiwaku_left_2,(float)naiwaku_top_2, (float)naiwaku_right_2, (float)naiwaku_bottom_2, borderPaint);
            }

            int temp_input_text2 = 0;

            int tmp_width2 = 0;

            // 内枠左端からの文字の描画位置
            int x_offset2 = 0;

            for (int i = 0; i < text_length2; i++) {
                String log = getOneMessage(message2, i);

                int text_width = getTextWidth(mPaint2, log);
                int text_height = getTextHeight(mPaint2);

                int text_width2 = text_width;

                boolean isAlphanumeric = false;
                isAlphanumeric = isHalfAlphanumeric(log);

                if (isAlphanumeric == true) {
                    text_width = getTextWidth(mAlphabetPaint2,log);
                }

                text_width2 = text_width;

                if(alignment2 == 0){

                    // 左右センタリングのために、ここで処理をしておく
                    temp_input_text2 = temp_input_text2 + text_width2;
                    tmp_width2 = temp_input_text2;
                    tmp_width2 = tmp_width2 - text_width2;

                    x_offset2 = second_line + tmp_width2 - (input_text_length2 / 2);

                    if (mInputResultAdjustFlag2 == true) {
                        x_offset2 += hami_width2;
                    }
                }

                // 縁を描く
                if (strokemag2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / strokemag2);
                    mStkPaint2.setColor(strokecolor2);

                    // 欧文類は別のサイズで縁を作成
                    if(isHalfAlphanumeric(log) == true){
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / strokemag2);
                        canvas.drawText(log, (float) (naiwaku_left_2 + x_offset2), (float) (name_start_point + y_alphabet2 + mTextSize2), mStkPaint2);
                    }else{
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / strokemag2);
                        canvas.drawText(log, (float) (naiwaku_left_2 + x_offset2), (float) (name_start_point + y_hon2 + mTextSize2), mStkPaint2);
                    }
                }

                if(isHalfAlphanumeric(log) == true){
                    canvas.drawText(log, (float)(naiwaku_left_2 + x_offset2), (float) (name_start_point + y_alphabet2 + mTextSize2), mAlphabetPaint2);
                }else{
                    canvas.drawText(log, (float)(naiwaku_left_2 + x_offset2), (float) (name_start_point + y_hon2 + mTextSize2), mPaint2);
                }

                x_offset2 += text_width;
            }

            name_start_point = name_start_point + last_name_point2 - name_start_point + 51;
        }

        // Required so the += totals start from zero on the next call.
        input_text_length = 0;
        input_text_length2 = 0;

        Matrix matrix = new Matrix();
        // The identity matrix applies no transform; the result has the full sheet size.
        Bitmap bmpBackgroundPreview = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
        return  bmpBackgroundPreview;
    }


    /**
     * Draws the whole 1076x1568 sheet of 945x236 name rows. There are five rows of the first name,
     * or three of the first and two of the second when NameSealNum is 2. line adds the inner frame
     * and white_background fills the text area white. As a side effect it updates the text size
     * fields and sets the adjust flags.
     */
    private Bitmap create_preview_size_6(boolean line, boolean white_background){
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;

        int name_text_color = 0;
        int name_text_color2 = 0;
        int name_alignment = 0;
        int name_alignment2 = 0;
        int name_stroke_size = 0;
        int name_stroke_size2 = 0;
        int name_stroke_color = 0;
        int name_stroke_color2 = 0;
        String text = null, textline2 = null;
        int length = 0, length2 = 0;
        int backcolor1 = 0;
        int backcolor2 = 0;
        mNameWidth=945;
        mNameHeight=236;

        // Any value other than 2 is drawn as one name. j2 then stays 0, so the second-name
        // settings in the else branch are never drawn.
        if(NameSealNum == 2){
            text = mMyApp.getNameText(0);
            textline2 = mMyApp.getNameText(1);
            backcolor1 = mMyApp.getNameBackgroundColor(0);
            backcolor2 = mMyApp.getNameBackgroundColor(1);
            name_text_color = mMyApp.getNameTextColor(0);
            name_text_color2 = mMyApp.getNameTextColor(1);
            if(text != null){
                length = text.length();
            }
            if(textline2 != null){
                length2 = textline2.length();
            }
            name_alignment = mMyApp.getNameAlignmentSetting(0);
            name_alignment2 = mMyApp.getNameAlignmentSetting(1);
            name_stroke_size = mMyApp.getNameStrokeSize(0);
            name_stroke_size2 =  mMyApp.getNameStrokeSize(1);
            name_stroke_color = mMyApp.getNameStrokeColor(0);
            name_stroke_color2 = mMyApp.getNameStrokeColor(1);
        }else{
            text = mMyApp.getNameText(0);
            backcolor1 = mMyApp.getNameBackgroundColor(0);
            name_text_color = mMyApp.getNameTextColor(0);
            if(text != null) {
                length = text.length();
            }
            name_alignment = mMyApp.getNameAlignmentSetting(0);
            name_stroke_size = mMyApp.getNameStrokeSize(0);
            name_stroke_color = mMyApp.getNameStrokeColor(0);
            textline2 = "";
            name_stroke_size2 = 15;
            name_stroke_color2 = Color.WHITE;
        }

        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas pattern_canvas = new Canvas(BmpBackgroundCanvas);
        pattern_canvas.drawColor(Color.WHITE);

        double maxarea_margin_i = mNameWidth*0.02;
        // The 107 terms cancel, leaving 236 - 2*18.9 = 198.2, cast to 198. The one-point image
        // fills the row height minus its top and bottom margins.
        int onepoint_size = (int)(mNameHeight+107-maxarea_margin_i-(107+maxarea_margin_i));
        int pointy = 0;
        int pointx = 0;
        if(mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, onepoint_size);
            pointx = (onepoint_size - mRisizeOnePointBmp.getWidth()) / 2;
            pointy = (onepoint_size - mRisizeOnePointBmp.getHeight()) / 2;
        }

        if(mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, onepoint_size);
            pointx = (onepoint_size - mRisizeOnePointBmp2.getWidth()) / 2;
            pointy = (onepoint_size - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        Typeface tf1 = mMyApp.getNameTypeface(0);
        Typeface tf2 = mMyApp.getNameTypeface(1);

        // A null typeface leaves the paint's current typeface, which may be one set by an earlier
        // call.
        if(tf1 != null) {
            mPaint.setTypeface(tf1);
        }
        if(tf2 != null) {
            mPaint2.setTypeface(tf2);
        }

        if(tf1 != null) {
            mStkPaint.setTypeface(tf1);
        }
        if(tf2 != null) {
            mStkPaint2.setTypeface(tf2);
        }

        if(tf1 != null) {
            mAlphabetPaint.setTypeface(tf1);
        }
        if(tf2 != null) {
            mAlphabetPaint2.setTypeface(tf2);
        }

        mPaint.setColor(name_text_color);
        mPaint2.setColor(name_text_color2);

        mAlphabetPaint.setColor(name_text_color);
        mAlphabetPaint2.setColor(name_text_color2);

        Paint rectPaint = new Paint();
        rectPaint.setStrokeWidth(2);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.BLACK);

        Paint basePaint = new Paint();
        basePaint.setStrokeWidth(2);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setColor(Color.RED);

        /**********サイズ調整後のテキスト**********/
        double maxarea_margin_w = maxarea_margin_i*2;	//幅の余白
        // With 18.9 per margin, the width margin is 37.8 and the height margin 94.5. The starting
        // text size is (int)141.5 = 141 and the alphabet size is (int)122.6 = 122.
        double maxarea_margin_h = maxarea_margin_i*5;	//高さの余白

        //メインテキストの高さ・位置
        mTextSize = (int)(mNameHeight-maxarea_margin_h);	//名前欄の高さから上下の余白を引く
        mTextSize2 = (int)(mNameHeight-maxarea_margin_h);	//名前欄の高さから上下の余白を引く

        //アルファベットの場合は余白を少し多めに取ってバランスを取る
        mAlphabetTextSize = (int)(mNameHeight-6.0*maxarea_margin_i);
        mAlphabetTextSize2 = (int)(mNameHeight-6.0*maxarea_margin_i);

        // テキストを貼り付けられる最大幅
        int input_max_textsize_w = (int)(mNameWidth-maxarea_margin_w-onepoint_size)-20;
        // Both lines share one limit: (int)(945 - 37.8 - 198) - 20 = 689.
        int input_max_textsize_w2 = (int)(mNameWidth-maxarea_margin_w-onepoint_size)-20;


        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        // 文字幅の総和を求める
        for (int j = 0; j < length; j++) {
            String sub_str = getOneMessage(text, j);
            int aft_text_size = getTextWidth(mPaint, sub_str);
            int aft_text_high =getTextHeight(mPaint);

            if(isHalfAlphanumeric(sub_str)){
                aft_text_size = getTextWidth(mAlphabetPaint, sub_str);
                aft_text_high = getTextHeight(mAlphabetPaint);
            }

            input_text_length += aft_text_size;
        }

        int aft_onetext_size = 0;

        if(length>0) {
            // Average width per character. The shrink loop scales this average with the size
            // instead of measuring again. For example, an average of 100 over 8 characters gives
            // 800 > 689. The ratio 100/141 then stops the loop at size 122, where (int)86.5 * 8 =
            // 688.
            aft_onetext_size = input_text_length / length;
            mInputTextSize = aft_onetext_size;

            double aiminti_aft_text = (double) aft_onetext_size / (double) mTextSize;

            // Always ends, because the estimate falls with the size and is 0 by size 0 at the
            // latest. The alphabet size drops in step, keeping its 19 gap. The adjust flag is only
            // ever set to true in this method.
            while (input_max_textsize_w < input_text_length) {
                //入力されたテキストがテキスト貼り付けMAX範囲を超えた場合テキストを縮小する
                --mTextSize; //テキストサイズのダウン
                mInputResultAdjustFlag1 = true;
                --mAlphabetTextSize;
                aft_onetext_size = (int) ((double) mTextSize * aiminti_aft_text);
                mInputTextSize = aft_onetext_size;
                input_text_length = aft_onetext_size * length;
            }
        }


        for (int j = 0; j < length2; j++) {
            String sub_str = getOneMessage(textline2, j);
            int aft_text_size = getTextWidth(mPaint2, sub_str);
            int aft_text_high =getTextHeight(mPaint2);

            if(isHalfAlphanumeric(sub_str)){
                aft_text_size = getTextWidth(mAlphabetPaint2, sub_str);
                aft_text_high = getTextHeight(mAlphabetPaint2);
            }

            input_text_length2 += aft_text_size;
        }

        int aft_onetext_size2 = 0;

        if(length2>0) {
            aft_onetext_size2 = input_text_length2 / length2;
            mInputTextSize2 = aft_onetext_size2;

            double aiminti_aft_text = (double) aft_onetext_size2 / (double) mTextSize2;

            // Same shrink as the first line, using the second line's own average and size.
            while (input_max_textsize_w2 < input_text_length2) {
                //入力されたテキストがテキスト貼り付けMAX範囲を超えた場合テキストを縮小する
                --mTextSize2; //テキストサイズのダウン
                mInputResultAdjustFlag2 = true;
                --mAlphabetTextSize2;
                aft_onetext_size2 = (int) ((double) mTextSize2 * aiminti_aft_text);
                mInputTextSize2 = aft_onetext_size2;
                input_text_length2 = aft_onetext_size2 * length2;
            }
        }

        // Applied after both shrink loops so the drawing pass below measures characters at the
        // reduced sizes.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        // Centres the text size within the row minus the height margin, then adds a fixed 26 drop.
        // At size 141 this gives (141.5 - 141)/2 + 26 = 26.25. The first-row baseline is then 107
        // + 26.25 + 141 = 274.25, inside a row that spans 107 to 343.
        double name_above_margin1 = (mNameHeight-5.0*maxarea_margin_i-mTextSize)/2.0+26;
        double name_above_margin2 = (mNameHeight-5.0*maxarea_margin_i-mTextSize2)/2.0+26;

        // Alphabet characters get no 26 drop: (141.5 - 122)/2 = 9.75. Their baseline still adds
        // mTextSize, not the alphabet size, giving 107 + 9.75 + 141 = 257.75 in the first row.
        double name_alphabet_above_margin1 = (mNameHeight-5.0*maxarea_margin_i-mAlphabetTextSize)/2.0;
        double name_alphabet_above_margin2 = (mNameHeight-5.0*maxarea_margin_i-mAlphabetTextSize2)/2.0;

        /**********文字のベース位置からの配置調整**********/
        int font_x_pos=0,font_x_pos2=0;

        /** 名前テキスト中央・左揃えの判定
         *  0:中央揃え
         *  1:左揃え
         */
        if(name_alignment==0){
            // Centre of the text area relative to base_ContentX: (int)(709.2/2) = 354. Other
            // alignment values keep 0, so characters start at base_ContentX.
            font_x_pos=(int)(((double)mNameWidth-maxarea_margin_w-onepoint_size)/2.0);
        }

        if(name_alignment2==0){
            font_x_pos2=(int)(((double)mNameWidth-maxarea_margin_w-onepoint_size)/2.0);
        }

        /**********背景の作成**********/
        double left_margin = 70.5+0.0;
        // Rows step by 236 + 51 = 287, giving tops at 107, 394, 681, 968 and 1255. The fifth row
        // ends at 1491, within the 1568 height.
        double above_margin = 107;
        double hight_size = mNameHeight;
        double under_margin = 51.0;
        int j1=0,j2=0;

        // The second loop carries on from the above_margin left by the first, so the second name
        // fills rows four and five.
        if(NameSealNum == 2){
            j1 = 3;
            j2 = 2;
        }else{
            j1 = 5;
        }

        /**********名刺シール本番シート用**********/
        for(int i=0; i<j1; i++) {
            double maxarea_width = (double) mNameWidth;

            int ContentYend = (int) (above_margin + hight_size);

            if(mBackgroundBmp != null) {
                Bitmap resize_bmp = resizeBitmapBackground(mBackgroundBmp, mNameHeight);
                // The resized background must be at least 945 wide and 236 high, or createBitmap
                // throws IllegalArgumentException. Only its top-left part is used.
                Bitmap clip_bmp = Bitmap.createBitmap(resize_bmp, 0, 0, mNameWidth, mNameHeight, null, true);
                pattern_canvas.drawBitmap(clip_bmp, (float) left_margin, (float) above_margin, rectPaint);
            }else{
                Paint back_paint = new Paint();
                back_paint.setColor(backcolor1);
                back_paint.setStyle(Paint.Style.FILL);
                pattern_canvas.drawRect((float) left_margin, (float) above_margin, (float) (left_margin + maxarea_width), (float) (above_margin + hight_size), back_paint);
            }

            // ベースとなる2重の黒い枠線を描画
            pattern_canvas.drawRect((float) left_margin , (float) above_margin , (float) (left_margin + maxarea_width), (float) (above_margin + hight_size), rectPaint);

            // ベースとなる2重の黒い枠線を描画
            double base_margin = maxarea_margin_i;

            // The text area starts past the one-point image at 70.5 + 18.9 + 198 + 10 = 297.4. It
            // ends at 70.5 + 945 - 18.9 = 996.6, a width of 699.2 against the 689 text limit.
            double base_ContentX  = left_margin+base_margin+onepoint_size+10;
            double base_ContentY  = above_margin+base_margin;
            double base_ContentXend = left_margin + maxarea_width - base_margin;
            double base_ContentYend = above_margin + hight_size - base_margin;

            // Drawn after the outer frame and before the inner frame, image and text, so it covers
            // only the text area and stays beneath them.
            if(white_background == true){
                Paint white = new Paint();
                white.setColor(Color.WHITE);
                white.setStyle(Paint.Style.FILL); // 塗りつぶし
                pattern_canvas.drawRect((float) base_ContentX, (float) base_ContentY, (float) base_ContentXend, (float) base_ContentYend, white); // 塗りつぶし
            }

            if(line == true) {
                pattern_canvas.drawRect((float) base_ContentX, (float) base_ContentY, (float) base_ContentXend, (float) base_ContentYend, rectPaint);
            }

            if(mRisizeOnePointBmp != null) {
                pattern_canvas.drawBitmap(mRisizeOnePointBmp, (float) 88.0, (float) base_ContentY, rectPaint);
            }

            int x = 0;
            int pos_cnt = 0;
            for (int k = 0; k < length; k++) {

                /**********テキストの表示*******************/
                //各文字を文字配列に格納する
                String sub_str = getOneMessage(text, k);
                int aft_text_size = getTextWidth(mPaint, sub_str);
                int aft_text_high =getTextHeight(mPaint);


                if(isHalfAlphanumeric(sub_str)){
                    aft_text_size = getTextWidth(mAlphabetPaint, sub_str);
                }

                int x_textsize = mTextSize;

                if(name_alignment==0){//カーソル位置による文字の隙間を均等にする
                    int x_textsize_ref = x_textsize* length / 2;
                    x += aft_text_size ;
                    // x already includes the current character, so x - aft_text_size is the width
                    // of the characters before it. Each line therefore starts half its estimated
                    // total width left of centre. When centred, pos_cnt is recomputed on every
                    // pass, so the += at the loop end matters only for left alignment.
                    pos_cnt = font_x_pos + x - aft_text_size - input_text_length/2;
                }

                if(name_stroke_size > 0) {// ストローク文字描画のモードであるならば
                    mStkPaint.setStyle(Paint.Style.STROKE);           // 線だけ描く
                    mStkPaint.setStrokeWidth(mTextSize / name_stroke_size); // 線の太さをテキストサイズの1/name_stroke_sizeにする
                    mStkPaint.setColor(name_stroke_color);

                    if(isHalfAlphanumeric(sub_str)){
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        // Integer division, e.g. 122 / 15 = 8. name_stroke_size is checked to be
                        // above 0 before any division.
                        mStkPaint.setStrokeWidth(mAlphabetTextSize/name_stroke_size);
                        pattern_canvas.drawText(sub_str, (float)(base_ContentX+pos_cnt),(float)(above_margin+name_alphabet_above_margin1+mTextSize), mStkPaint);
                    }
                    else {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / name_stroke_size);
                        pattern_canvas.drawText(sub_str, (float) (base_ContentX + pos_cnt), (float) (above_margin + name_above_margin1 + mTextSize), mStkPaint);
                    }

                }

                // The fill is drawn after the stroke, so it covers the inner half of the outline.
                if(isHalfAlphanumeric(sub_str)) {
                    pattern_canvas.drawText(sub_str, (float) (base_ContentX + pos_cnt), (float) (above_margin + name_alphabet_above_margin1 + mTextSize), mAlphabetPaint);
                }
                else {
                    pattern_canvas.drawText(sub_str, (float)(base_ContentX+pos_cnt), (float)(above_margin+name_above_margin1+mTextSize), mPaint);
                }
                pos_cnt += aft_text_size;
            }

            // The next row begins 51 below this row's truncated bottom, e.g. (int)(107 + 236) =
            // 343, then 343 + 51 = 394.
            above_margin = ContentYend + under_margin;

        }

        for(int i2=0; i2<j2; i2++) {
            double maxarea_width = (double) mNameWidth;

            int ContentYend = (int) (above_margin + hight_size);

            if(mBackgroundBmp2 != null) {
                Bitmap resize_bmp = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);
                Bitmap clip_bmp = Bitmap.createBitmap(resize_bmp, 0, 0, mNameWidth, mNameHeight, null, true);
                pattern_canvas.drawBitmap(clip_bmp, (float) left_margin, (float) above_margin, rectPaint);
            }else{
                Paint back_paint = new Paint();
                back_paint.setColor(backcolor2);
                back_paint.setStyle(Paint.Style.FILL);
                pattern_canvas.drawRect((float) left_margin, (float) above_margin, (float) (left_margin + maxarea_width), (float) (above_margin + hight_size), back_paint);
            }

            // ベースとなる2重の黒い枠線を描画
            pattern_canvas.drawRect((float) left_margin, (float) above_margin, (float) (left_margin + maxarea_width), (float) (above_margin + hight_size), rectPaint);//外側の枠

            // ベースとなる2重の黒い枠線を描画
            double base_margin = maxarea_margin_i;

            double base_ContentX = left_margin + base_margin+onepoint_size+10;
            double base_ContentY = above_margin + base_margin;
            double base_ContentXend = left_margin + maxarea_width - base_margin;
            double base_ContentYend = above_margin + hight_size - base_margin;

            if(white_background == true) {
                Paint white = new Paint();
                white.setColor(Color.WHITE);
                white.setStyle(Paint.Style.FILL); // 塗りつぶし
                pattern_canvas.drawRect((float) base_ContentX, (float) base_ContentY, (float) base_ContentXend, (float) base_ContentYend, white); // 塗りつぶし
            }

            if(line == true) {
                pattern_canvas.drawRect((float) base_ContentX, (float) base_ContentY, (float) base_ContentXend, (float) base_ContentYend, rectPaint);//内側の枠
            }

            if(mRisizeOnePointBmp2 != null) {
                pattern_canvas.drawBitmap(mRisizeOnePointBmp2, (float) 88.0, (float) base_ContentY, rectPaint);
            }

            int x = 0;
            int pos_cnt2 = 0;
            for (int k = 0; k < length2; k++) {

                /**********テキストの表示*******************/
                //各文字を文字配列に格納する
                String sub_str = getOneMessage(textline2, k);
                int aft_text_size = getTextWidth(mPaint2, sub_str);
                int aft_text_high = getTextHeight(mPaint2);


                if (isHalfAlphanumeric(sub_str)) {
                    aft_text_size = getTextWidth(mAlphabetPaint2, sub_str);
                }

                int x_textsize2 = mTextSize2;

                // Same centring as the first name, using the second line's estimated total.
                if (name_alignment2 == 0) {//カーソル位置による文字の隙間を均等にする
                    int x_textsize_ref = x_textsize2 * length2 / 2;
                    x += aft_text_size;
                    pos_cnt2 = font_x_pos2 + x - aft_text_size - input_text_length2 / 2;
                }

                if (name_stroke_size2 > 0) {// ストローク文字描画のモードであるならば
                    mStkPaint2.setStyle(Paint.Style.STROKE);           // 線だけ描く
                    mStkPaint2.setStrokeWidth(mTextSize2 / name_stroke_size2); // 線の太さをテキストサイズの1/name_stroke_size2にする
                    mStkPaint2.setColor(name_stroke_color2);

                    if (isHalfAlphanumeric(sub_str)) {
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / name_stroke_size2);
                        pattern_canvas.drawText(sub_str, (float) (base_ContentX + pos_cnt2), (float) (above_margin + name_alphabet_above_margin2 + mTextSize2), mStkPaint2);
                    } else {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / name_stroke_size2);
                        pattern_canvas.drawText(sub_str, (float) (base_ContentX + pos_cnt2), (float) (above_margin + name_above_margin2 + mTextSize2), mStkPaint2);
                    }

                }

                if (isHalfAlphanumeric(sub_str)) {
                    pattern_canvas.drawText(sub_str, (float) (base_ContentX + pos_cnt2), (float) (above_margin + name_alphabet_above_margin2 + mTextSize2), mAlphabetPaint2);
                } else {
                    pattern_canvas.drawText(sub_str, (float) (base_ContentX + pos_cnt2), (float) (above_margin + name_above_margin2 + mTextSize2), mPaint2);
                }
                pos_cnt2 += aft_text_size;
            }

            above_margin = ContentYend + under_margin;
        }

        //再度サイズ計算を行うためリセットして次のパターンに移る
        input_text_length = 0;
        input_text_length2 = 0;

        Matrix matrix = new Matrix();
        // An identity matrix over the full sheet, so the result has the sheet's 1076x1568 size and
        // content.
        Bitmap mPreviewBuff = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return mPreviewBuff;
    }


    /**
     * Draws the full preview sheet: five name plates stacked on a white canvas, 1076 by 1568. It
     * requires mMyApp and all twelve text paints to be set before the call. stampLine adds guide
     * boxes around the two text lines and backgroundFill whites them out.
     */
    private Bitmap create_preview_size_7(boolean stampLine,boolean backgroundFill){
        // The plates take 5 × 236 height plus gaps: top margin 107, pitch 236 + 51 = 287, so the
        // last plate ends at 107 + 4 × 287 + 236 = 1491, inside the 1568 height.
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;
        mNameWidth = 945;
        mNameHeight = 236;
        int textAligmentLine1 = 0;
        int textAligmentLine2 = 0;
        int textAligmentLine1_2 = 0;
        int textAligmentLine2_2 = 0;
        String nameText = null;
        String nameTextNum1 = "";
        String nameText1Line2 = null;
        String nameText2Line2 = "";
        int nameBackgroundColor = 0;
        int nameBackgroundColor2 = 0;
        int nameTextColor = 0, nameTextColorNum1 = 0;
        int nameTextLen1 = 0;
        int nameTextLenNum1 = 0;
        int nameTextColor1Line2 = 0, nameTextColor2Line2 = 0;
        int nameText1LenLine2 = 0,nameText2LenLine2 = 0;
        int strokeSize1 = 15;
        int strokeSize2 = 15;
        int strokeSize1Line2 = 15;
        int strokeSize2Line2 = 15;
        int strokeColor1 = Color.WHITE;
        int strokeColor2 = Color.WHITE;
        int strokeColor3 = Color.WHITE;
        int strokeColor4 = Color.WHITE;
        // With two seals, both name settings are read. Otherwise only index 0 is read, and the
        // index 1 text stays empty with length 0.
        if (NameSealNum == 2){
            nameText = mMyApp.getNameText(0);
            nameTextNum1 = mMyApp.getNameText(1);
            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);
            nameTextColor = mMyApp.getNameTextColor(0);
            nameTextColorNum1 = mMyApp.getNameTextColor(1);
            nameTextLen1 = nameText != null ? nameText.length() : 0;
            nameTextLenNum1 = nameTextNum1 != null ? nameTextNum1.length() : 0;
            nameText1Line2 = mMyApp.getNameTextLine2(0);
            nameText2Line2 = mMyApp.getNameTextLine2(1);
            nameTextColor1Line2 = mMyApp.getNameTextColorLine2(0);
            nameTextColor2Line2 = mMyApp.getNameTextColorLine2(1);
            nameText1LenLine2 = nameText1Line2 != null ? nameText1Line2.length() : 0;
            nameText2LenLine2 = nameText2Line2 != null ? nameText2Line2.length() : 0;
            textAligmentLine1 = mMyApp.getNameAlignmentSetting(0);
            textAligmentLine1_2 = mMyApp.getNameAlignmentSetting(1);
            textAligmentLine2 = mMyApp.getNameAlignmentSettingLine2(0);
            textAligmentLine2_2 = mMyApp.getNameAlignmentSettingLine2(1);
            strokeSize1 = mMyApp.getNameStrokeSize(0);
            strokeSize2 = mMyApp.getNameStrokeSize(1);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
            strokeSize1Line2 = mMyApp.getNameStrokeSizeLine2(0);
            strokeSize2Line2 = mMyApp.getNameStrokeSizeLine2(1);
            strokeColor3 = mMyApp.getNameStrokeColorLine2(0);
            strokeColor4 = mMyApp.getNameStrokeColorLine2(1);
        }else{
            nameText = mMyApp.getNameText(0);
            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameTextColor = mMyApp.getNameTextColor(0);
            nameTextLen1 = nameText != null ? nameText.length() : 0;
            nameText1Line2 = mMyApp.getNameTextLine2(0);
            nameText1LenLine2 = nameText1Line2 != null ? nameText1Line2.length() : 0;
            nameTextColor1Line2 = mMyApp.getNameTextColorLine2(0);
            textAligmentLine1 = mMyApp.getNameAlignmentSetting(0);
            textAligmentLine2 = mMyApp.getNameAlignmentSettingLine2(0);
            strokeSize1 = mMyApp.getNameStrokeSize(0);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
            strokeSize1Line2 = mMyApp.getNameStrokeSizeLine2(0);
            strokeColor3 = mMyApp.getNameStrokeColorLine2(0);
        }
        // A fresh canvas is allocated on every call, so nothing from a previous preview survives
        // on it.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);
        // The inner margin is 2% of the plate width: 945 × 0.02 = 18.9.
        double w_width = mNameWidth * 0.02;
        // 61.3 here: (236 - 6 × 18.9) / 2. Its truncation, 61, becomes the starting text size of
        // every line.
        double w_height1 = (mNameHeight - (w_width * 6) ) / 2;
        // 51.85 here: (236 - 7 × 18.9) / 2. Truncated to 51, it is the starting size for
        // characters drawn with the alphabet paints.
        double w_height2 = (mNameHeight - (w_width * 7)) / 2;
        // 89.65 here: (236 - 3 × 18.9) / 2. This is the height of each of the two guide boxes,
        // which are separated and surrounded by 18.9 margins.
        double w_height3 = (mNameHeight - (w_width * 3)) / 2;
        // Side length of the square one-point image at the left of each plate
        int text_width_ = (int) (mNameHeight + 107 - w_width - (107 + w_width));
        // The side length works out to 236 - 2 × 18.9 = 198.2, truncated to 198. The scaled image
        // exists only when a source image was set.
        if(mOnePointBmp != null){
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, text_width_);
            int onePointLeft = (text_width_ - mRisizeOnePointBmp.getWidth()) / 2;
            int onePointTop = (text_width_ - mRisizeOnePointBmp.getHeight()) / 2;
        }
        if(mOnePointBmp2 != null){
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, text_width_);
            int onePointLeft = (text_width_ - mRisizeOnePointBmp2.getWidth()) / 2;
            int onePointTop = (text_width_ - mRisizeOnePointBmp2.getHeight()) / 2;
        }
        Typeface tilTypeFace1 = mMyApp.getNameTypeface(0);
        Typeface tilTypeFace2 = mMyApp.getNameTypeface(1);
        // A null typeface leaves whatever typeface the paint already had. The stroke paint and
        // alphabet paint of a line get the same face as its fill paint.
        if (tilTypeFace1 != null){
            mPaint.setTypeface(tilTypeFace1);
        }
        if (tilTypeFace2 != null){
            mPaint2.setTypeface(tilTypeFace2);
        }
        if (tilTypeFace1 != null){
            mStkPaint.setTypeface(tilTypeFace1);
        }
        if (tilTypeFace2 != null){
            mStkPaint2.setTypeface(tilTypeFace2);
        }
        if (tilTypeFace1 != null){
            mAlphabetPaint.setTypeface(tilTypeFace1);
        }
        if (tilTypeFace2 != null){
            mAlphabetPaint2.setTypeface(tilTypeFace2);
        }
        // The alphabet paints share the fill colour of their line, so mixed text is drawn in one
        // colour.
        mPaint.setColor(nameTextColor);
        mPaint2.setColor(nameTextColorNum1);
        mAlphabetPaint.setColor(nameTextColor);
        mAlphabetPaint2.setColor(nameTextColorNum1);
        Typeface tilTypeFace1Line2 = mMyApp.getNameTypefaceLine2(0);
        Typeface tilTypeFace2Line2 = mMyApp.getNameTypefaceLine2(1);
        if (tilTypeFace1Line2 != null){
            mPaintLine2.setTypeface(tilTypeFace1Line2);
        }
        if (tilTypeFace2Line2 != null){
            mPaint2Line2.setTypeface(tilTypeFace2Line2);
        }
        if (tilTypeFace1Line2 != null){
            mStkPaintLine2.setTypeface(tilTypeFace1Line2);
        }
        if (tilTypeFace2Line2 != null){
            mStkPaint2Line2.setTypeface(tilTypeFace2Line2);
        }
        if (tilTypeFace1Line2 != null){
            mAlphabetPaintLine2.setTypeface(tilTypeFace1Line2);
        }
        if (tilTypeFace2Line2 != null){
            mAlphabetPaint2Line2.setTypeface(tilTypeFace2Line2);
        }
        mPaintLine2.setColor(nameTextColor1Line2);
        mPaint2Line2.setColor(nameTextColor2Line2);
        mAlphabetPaintLine2.setColor(nameTextColor1Line2);
        mAlphabetPaint2Line2.setColor(nameTextColor2Line2);
        // lineSpace is the top y of the next plate and advances by 287 after each one.
        int lineSpace = 107;
        int boderSpace = 51;
        Bitmap resizedBitmap = null;
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle( Paint.Style.STROKE );
        paint.setColor( Color.BLACK );
        Paint paint1 = new Paint();
        paint1.setStrokeWidth(2);
        paint1.setStyle( Paint.Style.STROKE );
        paint1.setColor( Color.RED );
        // The text sizes are reassigned from the geometry on every call. Shrinking done for an
        // earlier preview is therefore not carried over.
        int w_width_ = (int)w_height1;
        mTextSize = w_width_;
        mTextSize2 = w_width_;
        int w_height1_int_ = (int)w_height2;
        mAlphabetTextSize = w_height1_int_;
        mAlphabetTextSize2 = w_height1_int_;
        // The width available for text is 945 - 37.8 - 198 = 709.2, truncated to 709. Both names
        // use the same value.
        int textInputWidth = (int)(mNameWidth - (w_width*2) - text_width_);
        int textInputWidth2 = (int)(mNameWidth - (w_width*2) - text_width_);
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        // The width of each character is added into the instance field input_text_length. This
        // only gives the right total if the field is 0 on entry, which the reset at the end of the
        // method ensures.
        for(int c = 0; c < nameTextLen1; c++){
            String tmpText = "";
            tmpText = getOneMessage(nameText,c);
            int textCharaLen = getTextWidth(mPaint, tmpText);
            getTextHeight(mPaint);
            if(isHalfAlphanumeric(tmpText)){
                textCharaLen = getTextWidth(mAlphabetPaint, tmpText);
                getTextHeight(mAlphabetPaint);
            }
            input_text_length += textCharaLen;
        }
        // Shrink the text size until the name fits into the plate width
        if(nameTextLen1 > 0) {
            // The average measured width per character is turned into a ratio to the text size, so
            // the estimate can be rescaled as the size drops. An empty name skips this, which
            // avoids dividing by zero.
            mInputTextSize = input_text_length / nameTextLen1;
            double mAlphabetInputTextSize = (double)mInputTextSize / mTextSize;
            // Each step lowers both the normal and alphabet sizes by 1 and re-estimates the total
            // as (int)(size × ratio) × length; it does not measure again. Example: 14 characters
            // at an average of 61 px give 854 > 709 with ratio 1.0. The size stops at 50, because
            // 50 × 14 = 700 fits. The alphabet size ends at 40.
            while (textInputWidth < input_text_length) {
                mTextSize--;
                mAlphabetTextSize--;
                mInputResultAdjustFlag1 = true;
                mInputTextSize = (int) (mTextSize * mAlphabetInputTextSize);
                input_text_length = mInputTextSize * nameTextLen1;
            }
        }
        // This is the same measure-and-shrink pass for the second seal's name. It does nothing
        // when NameSealNum is not 2, because the length is 0.
        for(int d = 0; d < nameTextLenNum1; d++){
            String tmpText = "";
            tmpText = getOneMessage(nameTextNum1,d);
            int textCharaLen = getTextWidth(mPaint2, tmpText);
            getTextHeight(mPaint2);
            if(isHalfAlphanumeric(tmpText)){
                textCharaLen = getTextWidth(mAlphabetPaint2, tmpText);
                getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += textCharaLen;
        }
        if(nameTextLenNum1 > 0) {
            mInputTextSize2 = input_text_length2 / nameTextLenNum1;
            double mAlphabetInputTextSize2 = (double)mInputTextSize2 / mTextSize2;
            while (textInputWidth2 < input_text_length2) {
                mTextSize2--;
                mAlphabetTextSize2--;
                mInputResultAdjustFlag2 = true;
                mInputTextSize2 = (int) (mTextSize2 * mAlphabetInputTextSize2);
                input_text_length2 = mInputTextSize2 * nameTextLenNum1;
            }
        }
        // The stroke paints only get their final sizes here, after shrinking. The per-character
        // drawing below still overrides them.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        // Second lines start again from 61 and 51, independent of how much the first lines shrank.
        mTextSizeLine2 = w_width_;
        mTextSize2Line2 = w_width_;
        mAlphabetTextSizeLine2 = w_height1_int_;
        mAlphabetTextSize2Line2 = w_height1_int_;
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
            // This is the same measure-and-shrink pass for the second line, checked against the
            // same 709 width as the first line.
            for (int e = 0; e < nameText1LenLine2; e++) {
                String tmpText = "";
                tmpText = getOneMessage(nameText1Line2, e);
                int textCharaLen = getTextWidth(mPaintLine2, tmpText);
                getTextHeight(mPaintLine2);
                if (isHalfAlphanumeric(tmpText)) {
                    textCharaLen = getTextWidth(mAlphabetPaintLine2, tmpText);
                    getTextHeight(mAlphabetPaintLine2);
                }
                input_text_length_line2 += textCharaLen;
            }
            if(nameText1LenLine2 > 0) {
                mInputTextSizeLine2 = input_text_length_line2 / nameText1LenLine2;
                double mAlphabetInputTextSize2 = (double)mInputTextSizeLine2 / mTextSizeLine2;
                while (textInputWidth < input_text_length_line2) {
                    mTextSizeLine2--;
                    mAlphabetTextSizeLine2--;
                    mInputResultAdjustFlag1Line2 = true;
                    mInputTextSizeLine2 = (int) (mTextSizeLine2 * mAlphabetInputTextSize2);
                    input_text_length_line2 = mInputTextSizeLine2 * nameText1LenLine2;
                }
            }
        for(int f = 0; f < nameText2LenLine2; f++){
            String tmpText = "";
            tmpText = getOneMessage(nameText2Line2,f);
            int textCharaLen = getTextWidth(mPaint2Line2, tmpText);
            getTextHeight(mPaint2Line2);
            if(isHalfAlphanumeric(tmpText)){
                textCharaLen = getTextWidth(mAlphabetPaint2Line2, tmpText);
                getTextHeight(mAlphabetPaint2Line2);
            }
            input_text_length2_line2 += textCharaLen;
        }
        if(nameText2LenLine2 > 0) {
            mInputTextSize2Line2 = input_text_length2_line2 / nameText2LenLine2;
            double mAlphabetInputTextSize2 = (double)mInputTextSize2Line2 / mTextSize2Line2;
            while (textInputWidth2 < input_text_length2_line2) {
                mTextSize2Line2--;
                mAlphabetTextSize2Line2--;
                mInputResultAdjustFlag2Line2 = true;
                mInputTextSize2Line2 = (int) (mTextSize2Line2 * mAlphabetInputTextSize2);
                input_text_length2_line2 = mInputTextSize2Line2 * nameText2LenLine2;
            }
        }
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
        // The vertical offset inside a plate for a first-line baseline. At size 61 it is (61.3 -
        // 61) / 2 + 40 = 40.15. Adding 61 × 0.85 gives a baseline 92 px below the plate top.
        double textCenteringDouble = ((w_height1 - mTextSize) / 2) + 40.0;
        double textCenteringDouble2 = ((w_height1 - mTextSize2) / 2) + 40.0;
        // Second lines use +70 here. The draw calls also add 18.9 + 61.3, so at size 61 the
        // baseline sits about 202 px below the plate top.
        double line2CenteringDouble = ((w_height1 - mTextSizeLine2) / 2) + 70.0;
        double line2CenteringDouble2 = ((w_height1 - mTextSize2Line2) / 2) + 70.0;
        // Characters for which isHalfAlphanumeric is true are offset separately: (61.3 - 51) / 2 +
        // 20 = 25.15 at the start sizes.
        double alphabetTextCenteringDouble = ((w_height1 - mAlphabetTextSize) / 2) + 20.0;
        double alphabetTextCenteringDouble2 = ((w_height1 - mAlphabetTextSize2) / 2) + 20.0;
        double line2AlphabetTextCenteringDouble = ((w_height1 - mAlphabetTextSizeLine2) / 2) + 50.0;
        double line2AlphabetTextCenteringDouble2 = ((w_height1 - mAlphabetTextSize2Line2) / 2) + 50.0;
        double w_width_dec = mNameWidth * 0.02;
        int hankaku_text_width = 0;
        int hankaku_text_width2 = 0;
        int hankaku_text_width_line2 = 0;
        int hankaku_text_width2_line2 = 0;
        // Alignment 0 centres the line on half the text width: 709.2 / 2 = 354. Any other value
        // keeps 0 here and the line is left-aligned.
        if(textAligmentLine1 == 0) {
            hankaku_text_width = (int) ((mNameWidth - (w_width_dec * 2) - text_width_) / 2);
        }
        if(textAligmentLine1_2 == 0) {
            hankaku_text_width2 = (int) ((mNameWidth - (w_width_dec * 2) - text_width_) / 2);
        }
        if(textAligmentLine2 == 0) {
            hankaku_text_width_line2 = (int) ((mNameWidth - (w_width_dec * 2) - text_width_) / 2);
        }
        if(textAligmentLine2_2 == 0) {
            hankaku_text_width2_line2 = (int) ((mNameWidth - (w_width_dec * 2) - text_width_) / 2);
        }
        // Every plate spans x = 70.5 to 945 + 70.5 = 1015.5.
        float plateLeft = 70.5f;
        double plateRightDouble = mNameWidth + 70.5;
        int outputSealNum = 0;
        int setNum = 0;
        // With two seals the sheet holds 3 plates of the first name and then 2 of the second.
        // Otherwise it holds 5 plates of the first name, and the second loop runs zero times.
        if(NameSealNum == 2){//名刺判子設定
            setNum = 3;
            outputSealNum = 2;
        }else{
            setNum = 5;
            outputSealNum = 0;
        }
        for (int n = 0; n < setNum; n++) {
            int yBottom = lineSpace + mNameHeight;
            if(mBackgroundBmp != null){
                // The crop needs the resized background to be at least 945 × 236, because
                // Bitmap.createBitmap throws when the region exceeds the source. The resize and
                // crop are repeated for every plate.
                resizedBitmap = resizeBitmapBackground(mBackgroundBmp,mNameHeight);
                Bitmap resizedBitmap2 = Bitmap.createBitmap(resizedBitmap, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(resizedBitmap2, plateLeft, lineSpace, paint);
            }else {
                Paint paint_ = new Paint();
                paint_.setColor(nameBackgroundColor);
                paint_.setStyle(Paint.Style.FILL);
                canvas.drawRect(plateLeft, lineSpace, (float) plateRightDouble, yBottom, paint_);
            }
            // The black outline is drawn after the fill or background image, so it stays visible
            // on top of it.
            canvas.drawRect(plateLeft, lineSpace, (float) plateRightDouble, yBottom, paint);
            // Text starts at 70.5 + 18.9 + 198 + 10 = 297.4, to the right of the one-point square.
            // It ends 18.9 before the plate edge, at 996.6.
            double businessPlateTextSpaceDouble = 70.5 + w_width + text_width_ + 10.0;
            double textRightDouble = plateRightDouble - w_width;
            double yPosition = lineSpace;
            double line1Top = yPosition + w_width;
            double line1Bottom = line1Top + w_height3;
            // The white boxes are painted before the guides and text, so the text and guides land
            // on top of them. The second box starts 18.9 + 89.65 below the first.
            if(backgroundFill){
                Paint paintRect = new Paint();
                paintRect.setColor(Color.WHITE);
                paintRect.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)businessPlateTextSpaceDouble, (float)line1Top, (float)textRightDouble, (float)line1Bottom, paintRect);
                canvas.drawRect((float)businessPlateTextSpaceDouble, (float)(line1Top + w_width + w_height3), (float)textRightDouble, (float)(line1Bottom + w_width + w_height3), paintRect);
            }
            if(stampLine){
                canvas.drawRect((float)businessPlateTextSpaceDouble, (float)line1Top, (float)textRightDouble, (float)line1Bottom, paint);
                canvas.drawRect((float)businessPlateTextSpaceDouble, (float)(line1Top + w_width + w_height3), (float)textRightDouble, (float)(line1Bottom + w_width + w_height3), paint);
            }
                // The one-point image is drawn at x = 88 and aligned with the top of the first
                // text box.
                if(mRisizeOnePointBmp != null){
                    canvas.drawBitmap(mRisizeOnePointBmp, 88.0f, (float)line1Top, paint);
                }
                int EachTextLenAll = 0;
                int pointSetLeft = 0;
                for(int x = 0; x < nameTextLen1; x++){
                    String tmpText = "";
                    tmpText = getOneMessage(nameText,x);
                    int textCharaLen = getTextWidth(mPaint, tmpText);
                    getTextHeight(mPaint);
                    if(isHalfAlphanumeric(tmpText)){
                        textCharaLen = getTextWidth(mAlphabetPaint, tmpText);
                    }
                    // In centred mode each x is recomputed from the running width. In other modes
                    // x starts at 0 and only advances by the width of each character.
                    if(textAligmentLine1 == 0) {
                        int width = mTextSize * nameTextLen1 / 2;
                        EachTextLenAll += textCharaLen;
                        // Example: a total of 610 puts the first character at 354 - 305 = 49,
                        // relative to 297.4. Because the shrink loop replaces the total with its
                        // estimate, centring uses that estimate.
                        pointSetLeft = hankaku_text_width + EachTextLenAll - textCharaLen - (input_text_length / 2);
                    }
                    // The outline is drawn before the fill so the fill covers its inner half. A
                    // stroke size of 0 or less disables the outline and never reaches the
                    // division.
                    if(strokeSize1 > 0){
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        // This is integer division: 61 / 15 gives a stroke width of 4.
                        mStkPaint.setStrokeWidth(mTextSize / strokeSize1);
                        mStkPaint.setColor(strokeColor1);
                        if(isHalfAlphanumeric(tmpText)){
                            // One stroke paint serves both character kinds, so its size and width
                            // are reset before every character.
                            mStkPaint.setTextSize(mAlphabetTextSize);
                            mStkPaint.setStrokeWidth(mAlphabetTextSize / strokeSize1);
                            canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft), (float)(yPosition + alphabetTextCenteringDouble + (mTextSize * 0.85)), mStkPaint);
                        }else{
                            mStkPaint.setTextSize(mTextSize);
                            mStkPaint.setStrokeWidth(mTextSize / strokeSize1);
                            canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft), (float)(yPosition + textCenteringDouble + (mTextSize * 0.85)), mStkPaint);
                        }
                    }
                    if(isHalfAlphanumeric(tmpText)){
                        canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft), (float)(yPosition + alphabetTextCenteringDouble + (mTextSize * 0.85)), mAlphabetPaint);
                    }else{
                        canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft), (float)(yPosition + textCenteringDouble + (mTextSize * 0.85)), mPaint);
                    }
                    // In centred mode this advance is overwritten by the recomputation on the next
                    // character.
                    pointSetLeft += textCharaLen;
                }
                int EachTextLenAll2 = 0;
                int pointSetLeft2 = 0;
                // Second-line characters are placed the same way as first-line characters, using
                // the second line's own sizes, alignment, totals and stroke settings.
                for(int x = 0; x < nameText1LenLine2; x++){
                    String tmpText = "";
                    tmpText = getOneMessage(nameText1Line2,x);
                    int textCharaLen = getTextWidth(mPaintLine2, tmpText);
                    getTextHeight(mPaintLine2);
                    if(isHalfAlphanumeric(tmpText)){
                        textCharaLen = getTextWidth(mAlphabetPaintLine2, tmpText);
                    }
                    if(textAligmentLine2 == 0) {
                        int width = mTextSizeLine2 * nameText1LenLine2 / 2;
                        EachTextLenAll2 += textCharaLen;
                        pointSetLeft2 = hankaku_text_width_line2 + EachTextLenAll2 - textCharaLen - (input_text_length_line2 / 2);
                    }
                    if(strokeSize1Line2 > 0){
                        mStkPaintLine2.setStyle(Paint.Style.STROKE);
                        mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / strokeSize1Line2);
                        mStkPaintLine2.setColor(strokeColor3);
                        if(isHalfAlphanumeric(tmpText)){
                            mStkPaintLine2.setTextSize(mAlphabetTextSizeLine2);
                            mStkPaintLine2.setStrokeWidth(mAlphabetTextSizeLine2 / strokeSize1Line2);
                            // The added 18.9 + 61.3 moves the baseline down into the lower text
                            // box of the same plate.
                            canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft2), (float)(yPosition + line2AlphabetTextCenteringDouble + (mTextSizeLine2 * 0.85) + w_width + w_height1), mStkPaintLine2);
                        }else{
                            mStkPaintLine2.setTextSize(mTextSizeLine2);
                            mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / strokeSize1Line2);
                            canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft2), (float)(yPosition + line2CenteringDouble + (mTextSizeLine2 * 0.85) + w_width + w_height1), mStkPaintLine2);
                        }
                    }
                    if(isHalfAlphanumeric(tmpText)){
                        canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft2), (float)(yPosition + line2AlphabetTextCenteringDouble + (mTextSizeLine2 * 0.85) + w_width + w_height1), mAlphabetPaintLine2);
                    }else{
                        canvas.drawText(tmpText, (float)(businessPlateTextSpaceDouble + pointSetLeft2), (float)(yPosition + line2CenteringDouble + (mTextSizeLine2 * 0.85) + w_width + w_height1), mPaintLine2);
                    }
                    pointSetLeft2 += textCharaLen;
                }
                // The next plate starts 51 below this one's bottom, for a pitch of 287.
                lineSpace = yBottom + boderSpace;
        }
        // The same plate drawing is repeated with the second seal's background, one-point image,
        // text, paints and stroke settings.
        for (int n = 0; n < outputSealNum; n++) {
            int yBottom = lineSpace + mNameHeight;
            if(mBackgroundBmp2 != null){
                resizedBitmap = resizeBitmapBackground(mBackgroundBmp2,mNameHeight);
                Bitmap resizedBitmap2 = Bitmap.createBitmap(resizedBitmap, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(resizedBitmap2, plateLeft, lineSpace, paint);
            }else {
                Paint paint_ = new Paint();
                paint_.setColor(nameBackgroundColor2);
                paint_.setStyle(Paint.Style.FILL);
                canvas.drawRect(plateLeft, lineSpace, (float) plateRightDouble, yBottom, paint_);
            }
            canvas.drawRect(plateLeft, lineSpace, (float) plateRightDouble, yBottom, paint);
            double businessPlateTextSpaceDouble = 70.5 + w_width + text_width_ + 10.0;
            double textRightDouble = plateRightDouble - w_width;
            double yPosition = lineSpace;
            double line1Top = yPosition + w_width;
            double line1Bottom = line1Top + w_height3;
            if(backgroundFill){
                Paint paintRect = new Paint();
                paintRect.setColor(Color.WHITE);
                paintRect.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) businessPlateTextSpaceDouble, (float) line1Top, (float) textRightDouble, (float) line1Bottom, paintRect);
                canvas.drawRect((float) businessPlateTextSpaceDouble, (float) (line1Top + w_width + w_height3), (float) textRightDouble, (float) (line1Bottom + w_width + w_height3), paintRect);
            }
            if(stampLine){
                canvas.drawRect((float)businessPlateTextSpaceDouble, (float)line1Top, (float)textRightDouble, (float)line1Bottom, paint);
                canvas.drawRect((float)businessPlateTextSpaceDouble, (float)(line1Top + w_width + w_height3), (float)textRightDouble, (float)(line1Bottom + w_width + w_height3), paint);
            }
                if(mRisizeOnePointBmp2 != null){
                    canvas.drawBitmap(mRisizeOnePointBmp2, 88.0f, (float)line1Top, paint);
                }
                int EachTextLenAll = 0;
                int pointSetLeft = 0;
                for(int x = 0; x < nameTextLenNum1; x++){
                    String tmpText = "";
                    tmpText = getOneMessage(nameTextNum1,x);
                    int textCharaLen = getTextWidth(mPaint2, tmpText);
                    getTextHeight(mPaint2);
                    if(isHalfAlphanumeric(tmpText)){
                        textCharaLen = getTextWidth(mAlphabetPaint2, tmpText);
                    }
                    if(textAligmentLine1_2 == 0) {
                        int width = mTextSize2 * nameTextLenNum1 / 2;
                        EachTextLenAll += textCharaLen;
                        pointSetLeft = hankaku_text_width2 + EachTextLenAll - textCharaLen - (input_text_length2 / 2);
                    }
                    if(strokeSize2 > 0){
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / strokeSize2);
                        mStkPaint2.setColor(strokeColor2);
                        if(isHalfAlphanumeric(tmpText)){
                            mStkPaint2.setTextSize(mAlphabetTextSize2);
                            mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / strokeSize2);
                            canvas.drawText(tmpText, (float)(pointSetLeft + businessPlateTextSpaceDouble), (float)(yPosition + alphabetTextCenteringDouble2 + (mTextSize2 * 0.85)), mStkPaint2);
                        }else{
                            mStkPaint2.setTextSize(mTextSize2);
                            mStkPaint2.setStrokeWidth(mTextSize2 / strokeSize2);
                            canvas.drawText(tmpText, (float)(pointSetLeft + businessPlateTextSpaceDouble), (float)(yPosition + textCenteringDouble2 + (mTextSize2 * 0.85)), mStkPaint2);
                        }
                    }
                    if(isHalfAlphanumeric(tmpText)){
                        canvas.drawText(tmpText, (float)(pointSetLeft + businessPlateTextSpaceDouble), (float)(yPosition + alphabetTextCenteringDouble2 + (mTextSize2 * 0.85)), mAlphabetPaint2);
                    }else{
                        canvas.drawText(tmpText, (float)(pointSetLeft + businessPlateTextSpaceDouble), (float)(yPosition + textCenteringDouble2 + (mTextSize2 * 0.85)), mPaint2);
                    }
                    pointSetLeft += textCharaLen;
                }
                int EachTextLenAll2 = 0;
                int pointSetLeft2 = 0;
                for(int x = 0; x < nameText2LenLine2; x++){
                    String tmpText = "";
                    tmpText = getOneMessage(nameText2Line2,x);
                    int textCharaLen = getTextWidth(mPaint2Line2, tmpText);
                    getTextHeight(mPaint2Line2);
                    if(isHalfAlphanumeric(tmpText)){
                        textCharaLen = getTextWidth(mAlphabetPaint2Line2, tmpText);
                    }
                    if(textAligmentLine2_2 == 0) {
                        int width = mTextSize2Line2 * nameText2LenLine2 / 2;
                        EachTextLenAll2 += textCharaLen;
                        pointSetLeft2 = hankaku_text_width2_line2 + EachTextLenAll2 - textCharaLen - (input_text_length2_line2 / 2);
                    }
                    if(strokeSize2Line2 > 0){
                        mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                        mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / strokeSize2Line2);
                        mStkPaint2Line2.setColor(strokeColor4);
                        if(isHalfAlphanumeric(tmpText)){
                            mStkPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
                            mStkPaint2Line2.setStrokeWidth(mAlphabetTextSize2Line2 / strokeSize2Line2);
                            canvas.drawText(tmpText, (float)(pointSetLeft2 + businessPlateTextSpaceDouble), (float)(yPosition + line2AlphabetTextCenteringDouble2 + (mTextSize2Line2 * 0.85) + w_width + w_height1), mStkPaint2Line2);
                        }else{
                            mStkPaint2Line2.setTextSize(mTextSize2Line2);
                            mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / strokeSize2Line2);
                            canvas.drawText(tmpText, (float)(pointSetLeft2 + businessPlateTextSpaceDouble), (float)(yPosition + line2CenteringDouble2 + (mTextSize2Line2 * 0.85) + w_width + w_height1), mStkPaint2Line2);
                        }
                    }
                    if(isHalfAlphanumeric(tmpText)){
                        canvas.drawText(tmpText, (float)(pointSetLeft2 + businessPlateTextSpaceDouble), (float)(yPosition + line2AlphabetTextCenteringDouble2 + (mTextSize2Line2 * 0.85) + w_width + w_height1), mAlphabetPaint2Line2);
                    }else{
                        canvas.drawText(tmpText, (float)(pointSetLeft2 + businessPlateTextSpaceDouble), (float)(yPosition + line2CenteringDouble2 + (mTextSize2Line2 * 0.85) + w_width + w_height1), mPaint2Line2);
                    }
                    pointSetLeft2 += textCharaLen;
                }
                lineSpace = yBottom + boderSpace;
        }
        // The width totals are instance fields that the measuring loops add into. Clearing them
        // here keeps the next call from starting on stale totals.
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length_line2 = 0;
        input_text_length2_line2 = 0;

        Matrix matrix = new Matrix();
        // The whole canvas is copied out with an identity matrix, so the result keeps the full
        // 1076 × 1568 size.
        Bitmap resize_display_bitmap = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
        return resize_display_bitmap;
    }


    /**
     * Draws the sheet on a 1076 × 1568 white bitmap: four 945 × 319 frames of the first name, or
     * two frames of each name when NameSealNum is 2. with_border adds a black line at the inner
     * margin, and nuri fills the inner area white. Font sizes are recomputed on every call and
     * shrunk until the line fits 907 px.
     */
    private Bitmap create_preview_size_8(boolean with_border, boolean nuri){
        // 背景
        this.BmpBackgroundPatternWidth = 1076;
        this.BmpBackgroundPatternHeight = 1568;
        this.mNameWidth = 945;
        this.mNameHeight = 319;


        String name1String;
        String name2String = "";
        int nameLen1 = 0;
        int nameLen2 = 0;
        int nameBackgroundColor1 = 0;
        int nameBackgroundColor2 = 0;
        int nameTextColor1 = 0;
        int nameTextColor2 = 0;
        int nameAlignmentH2 = 0;

        int nameAlignmentH1 = 0;
        int nameStrokeSize1 = 0;
        // These are read only by the second-name loop. In single mode loop2 is 0, so the defaults
        // are never drawn.
        int nameStrokeSize2 = 15;
        int nameStrokeColor1 = Color.WHITE;
        int nameStrokeColor2 = Color.WHITE;

        if (NameSealNum == 2){
            // 2人分の名前設定を取得
            name1String = mMyApp.getNameText(0);
            name2String = mMyApp.getNameText(1);
            nameBackgroundColor1 = mMyApp.getNameBackgroundColor(0);
            nameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);
            nameTextColor1 = mMyApp.getNameTextColor(0);
            nameTextColor2 = mMyApp.getNameTextColor(1);
            if (name1String!=null){
                nameLen1 = name1String.length();
            }
            if (name2String!=null){
                nameLen2 = name2String.length();
            }
            nameAlignmentH1 = mMyApp.getNameAlignmentSetting(0);
            nameAlignmentH2 = mMyApp.getNameAlignmentSetting(1);
            nameStrokeSize1 = mMyApp.getNameStrokeSize(0);
            nameStrokeSize2 = mMyApp.getNameStrokeSize(1);
            nameStrokeColor1 = mMyApp.getNameStrokeColor(0);
            nameStrokeColor2 = mMyApp.getNameStrokeColor(1);

        }else{
            // 名前設定を取得
            name1String = mMyApp.getNameText(0);
            nameBackgroundColor1 = mMyApp.getNameBackgroundColor(0);
            nameTextColor1 = mMyApp.getNameTextColor(0);
            if (name1String!=null){
                nameLen1 = name1String.length();
            }
            nameAlignmentH1 = mMyApp.getNameAlignmentSetting(0);

            nameStrokeSize1 = mMyApp.getNameStrokeSize(0);
            nameStrokeColor1 = mMyApp.getNameStrokeColor(0);

        }


        BmpBackgroundCanvas = Bitmap.createBitmap(this.BmpBackgroundPatternWidth, this.BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(BmpBackgroundCanvas);
        mCanvas.drawColor(Color.WHITE); // 背景色

        // 選択した書体を取得
        Typeface clicked_tf_name1 = mMyApp.getNameTypeface(0);
        Typeface clicked_tf_name2 = mMyApp.getNameTypeface(1);
        // A null typeface leaves whatever typeface the paint already had.
        if (clicked_tf_name1 != null) {
            //tf名前を日本語に設定
            mPaint.setTypeface(clicked_tf_name1);
        }
        if (clicked_tf_name2 != null) {
            //tf名前を日本語に設定
            mPaint2.setTypeface(clicked_tf_name2);
        }
        if (clicked_tf_name1 != null) {
            //tf名前を日本語に設定 縁取り
            mStkPaint.setTypeface(clicked_tf_name1);
        }
        if (clicked_tf_name2 != null) {
            //tf名前を日本語に設定 縁取り
            mStkPaint2.setTypeface(clicked_tf_name2);
        }


        if (clicked_tf_name1 != null) {
            //書体を半角英数に適用
            mAlphabetPaint.setTypeface(clicked_tf_name1);
        }


        if (clicked_tf_name2 != null) {
            //書体を半角英数に適用
            mAlphabetPaint2.setTypeface(clicked_tf_name2);
        }
        mPaint.setColor(nameTextColor1);
        mPaint2.setColor(nameTextColor2);
        //alphabet関係追記
        mAlphabetPaint.setColor(nameTextColor1);
        mAlphabetPaint2.setColor(nameTextColor2);

        //枠線をつける
        Paint bp = new Paint();
        bp.setStrokeWidth(2);
        bp.setStyle(Paint.Style.STROKE);
        bp.setColor(Color.BLACK);

        Paint bpR = new Paint();
        bpR.setStrokeWidth(2);
        bpR.setStyle(Paint.Style.STROKE);
        bpR.setColor(Color.RED);



        int new_yoko = mNameWidth;
        int new_tate = mNameHeight;

        // margin = 945 × 0.02 = 18.9, and the text frame is 319 − 66.15 = 252.85. So mTextSize
        // starts at 252 and the alphabet size at (int)(319 − 151.2) = 167.
        double margin = new_yoko * 0.02; // 枠の面取り幅
        double textFrameHeight = new_tate - 3.5 * margin; // テキスト枠の高さ

        mTextSize = (int) textFrameHeight;
        mTextSize2 = mTextSize;
        mAlphabetTextSize2 = mAlphabetTextSize = (int) (new_tate - 8.0 * margin); // 半角英数は小さめにする

        // 横幅の上限は左右の面取り分を除いた幅
        int maxTextWidth1 = (int) (new_yoko - margin * 2.0);
        int maxTextWidth2 = (int) (new_yoko - margin * 2.0);

        // Paintに新しいテキストサイズをセット
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        for (int j = 0; j < nameLen1; j++) {
            String mes = getOneMessage(name1String, j);
            int textWidth = getTextWidth(mPaint, mes);
            int textHeight = getTextHeight(mPaint);
            if(isHalfAlphanumeric(mes)){
                textWidth = getTextWidth(mAlphabetPaint, mes);
                textHeight = getTextHeight(mAlphabetPaint);
            }

            input_text_length += textWidth;
        }
        // Skipped for a null or empty name, which avoids dividing by zero and leaves the size at
        // 252.
        if (nameLen1>0){
            mInputTextSize = input_text_length/nameLen1; // 一文字あたりの平均幅
            double base_text_size = (double) mInputTextSize/mTextSize;

            // 動的にテキストサイズを変える処理
            // 絶対に横幅からはみ出してはいけない
            while (maxTextWidth1 < input_text_length) {
                mAlphabetTextSize--;
                mTextSize--;
                mInputResultAdjustFlag1 = true;
                // Each step estimates the line width from the measured average width scaled to the
                // smaller size, rather than measuring again. Example: four characters measured at
                // 252 each give 1008 > 907 with a ratio of 1.0, so the loop stops at mTextSize 226
                // (4 × 226 = 904), and mAlphabetTextSize drops by the same 26.
                mInputTextSize = (int)(mTextSize*base_text_size);
                // This replaces the measured total with the estimate. The centring below subtracts
                // half of this value, so it must hold the width of the shrunk line.
                input_text_length = mInputTextSize*nameLen1;
            }
        }

        for (int j = 0; j < nameLen2; j++) {
            String mes = getOneMessage(name2String, j);
            int textWidth = getTextWidth(mPaint2, mes);
            int textHeight = getTextHeight(mPaint2);
            if(isHalfAlphanumeric(mes)){
                textWidth = getTextWidth(mAlphabetPaint2, mes);
                textHeight = getTextHeight(mAlphabetPaint2);
            }

            input_text_length2 += textWidth;
        }
        if (nameLen2>0){
            mInputTextSize2 = input_text_length2/nameLen2; // 一文字あたりの平均幅
            double base_text_size = (double) mInputTextSize2/mTextSize2;

            // 動的にテキストサイズを変える処理
            // 絶対に横幅からはみ出してはいけない
            while (maxTextWidth2 < input_text_length2) {
                mAlphabetTextSize2--;
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mInputTextSize2 = (int)(mTextSize2*base_text_size);
                input_text_length2 = mInputTextSize2*nameLen2;
            }
        }

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);


        // テキスト枠の高さの中でテキストサイズを中心にした時の位置を換算
        double ta_y = 20; // テキストを枠内で下へずらす量
        double ta_y2 = 20;

        double py_cp0 = (textFrameHeight-mTextSize)/2.0 + ta_y; // テキストの文字サイズから割り出して、中心に持ってくる
        double py_cp_alphabet = (textFrameHeight-mAlphabetTextSize)/2.0;
        double py_cp2 = (textFrameHeight-mTextSize2)/2.0 + ta_y2;
        double py_cp_alphabet2 = (textFrameHeight-mAlphabetTextSize2)/2.0;
        // Both baselines add mTextSize, not the alphabet size. With the defaults, full-width text
        // sits at fy + 20.4 + 252 ≈ fy + 272.4, and alphabet text at fy + (252.85 − 167)/2 − 85 +
        // 252 ≈ fy + 209.9.
        py_cp_alphabet -= 85;
        py_cp_alphabet2 -= 85;

        int px_cp = 0;
        if (nameAlignmentH1 == 0){
            // 中央揃え
            px_cp = (int) (((mNameWidth) - 37.4) / 2.0);
        }

        int px_cp2 = 0;
        if (nameAlignmentH2 == 0){
            // 中央揃え
            px_cp2 = (int) (((mNameWidth) - 37.4) / 2.0);
        }


        // 外枠の調節変数
        double fy_plus_y1 = 70.5; // 枠の左端
        // Frames span x = 70.5 to 1015.5 on the 1076-wide canvas.
        double fx_plus_y1 = fy_plus_y1 + (mNameWidth); // 枠の右端

        // 最初の枠の上端
        int base_y = 116;

        // Frame tops run 116, 465, 814, 1163 (319 tall with a 30 gap). The last bottom is 1482,
        // inside the 1568 height, for both four frames of one name and two frames of each.
        int loop1 = 0;
        int loop2 = 0;
        if (NameSealNum == 2){
            loop1 = 2; // 1人目の枠数
            loop2 = 2; // 2人目の枠数
        }else{
            loop1 = 4; // 1人目の枠数
            loop2 = 0; // 2人目は描画しない
        }


            for (int i = 0; i < loop1; i++) {
                // 一列テキスト・一枠の出力
                double fy_plus_y = base_y;
                double fx_plus_y = fy_plus_y + new_tate;
                // 背景はここで描画
                if (mBackgroundBmp != null) {
                    // 背景画像を枠の高さに合わせて縮小し、枠サイズで切り出す
                    Bitmap BackgroundBimap = resizeBitmapBackground(mBackgroundBmp, new_tate);
                    // The crop starts at 0,0. Bitmap.createBitmap throws IllegalArgumentException
                    // unless the resized image is at least 945 × 319.
                    BackgroundBimap = Bitmap.createBitmap(BackgroundBimap,0,0,mNameWidth, mNameHeight, null, true);
                    // 枠の位置に張り付け
                    mCanvas.drawBitmap(BackgroundBimap, (float) fy_plus_y1, (float) fy_plus_y, bp);
                } else {
                    // 背景画像がない場合は背景色で塗る
                    Paint backPaint = new Paint();
                    backPaint.setColor(nameBackgroundColor1);
                    backPaint.setStyle(Paint.Style.FILL);
                    mCanvas.drawRect((float) fy_plus_y1, (float) fy_plus_y, (float) fx_plus_y1, (float) fx_plus_y, backPaint);
                }

                // 外枠を描画
                mCanvas.drawRect((float) fy_plus_y1, (float) fy_plus_y, (float) fx_plus_y1, (float) fx_plus_y, bp);

                // 内枠
                if (nuri) {
                    Paint backPaint = new Paint();
                    backPaint.setColor(Color.WHITE);
                    backPaint.setStyle(Paint.Style.FILL);
                    mCanvas.drawRect((float) (fy_plus_y1 + margin), (float) (fy_plus_y + margin),
                            (float) (fx_plus_y1 - margin), (float) (fx_plus_y - margin), backPaint);
                }
                if (with_border) {
                    Paint borderPaint = new Paint();
                    borderPaint.setStyle(Paint.Style.STROKE);
                    borderPaint.setStrokeWidth(2);
                    borderPaint.setColor(Color.BLACK);

                    mCanvas.drawRect((float) (fy_plus_y1 + margin), (float) (fy_plus_y + margin),
                            (float) (fx_plus_y1 - margin), (float) (fx_plus_y - margin), borderPaint);
                }

                // テキストの左端
                double text_x = fy_plus_y1 + margin;

                int sumWidth = 0;
                int getTextWidth = 0;

                for (int j = 0; j < nameLen1; j++) {
                    String mes = getOneMessage(name1String, j);
                    int textWidth = getTextWidth(mPaint, mes);
                    int textHeight = getTextHeight(mPaint);
                    if(isHalfAlphanumeric(mes)) textWidth = getTextWidth(mAlphabetPaint, mes);

                    if (nameAlignmentH1 == 0) {
                        // もともとの中央
                        int restWidth = mTextSize * nameLen1;
                        int restCenter = restWidth/2;
                        // 現在の文字までの幅
                        sumWidth += textWidth;
                        // 差をずらした後のレイアウト
                        getTextWidth = px_cp + sumWidth - textWidth - input_text_length/2;

                    }


                    // The outline is drawn before the fill so the fill lands on top of it. The
                    // width uses integer division, for example 252 / 15 = 16. The > 0 check also
                    // avoids a division by zero.
                    if (nameStrokeSize1 > 0) {
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mTextSize/nameStrokeSize1);
                        mStkPaint.setColor(nameStrokeColor1);
                        if(isHalfAlphanumeric(mes)){ // 半角アルファベット
                            // mStkPaint is shared by alphabet and full-width characters, so its
                            // size and stroke width are set again for every character.
                            mStkPaint.setTextSize(mAlphabetTextSize);
                            mStkPaint.setStrokeWidth(mAlphabetTextSize/nameStrokeSize1);
                            mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp_alphabet + mTextSize), mStkPaint);
                        }else{ // 文字幅が比較的大きい日本語とか
                            mStkPaint.setTextSize(mTextSize);
                            mStkPaint.setStrokeWidth(mTextSize/nameStrokeSize1);
                            mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp0 + mTextSize), mStkPaint);
                        }

                    }
                    if(isHalfAlphanumeric(mes)){
                        mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp_alphabet + mTextSize), mAlphabetPaint);
                    }else {
                        mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp0 + mTextSize), mPaint);
                    }
                    getTextWidth += textWidth;
                }

                base_y += new_tate + 30; // 上下フレームの間隔を30空ける
            }



        // Starts from the base_y the first loop left behind, so these frames sit below the first
        // name's frames. Resetting base_y here would draw over them.
        for (int i = 0; i < loop2; i++) {

            // 一列テキスト・一枠の出力
            double fy_plus_y = base_y;
            double fx_plus_y = fy_plus_y + new_tate;



            // 背景を描画


            if (mBackgroundBmp2 != null) {
                // 背景画像を枠の高さに合わせて縮小し、枠サイズで切り出す
                Bitmap BackgroundBimap = resizeBitmapBackground(mBackgroundBmp2, new_tate);
                BackgroundBimap = Bitmap.createBitmap(BackgroundBimap,0,0,mNameWidth, mNameHeight, null, true);
                // 枠の位置に張り付け
                mCanvas.drawBitmap(BackgroundBimap, (float) fy_plus_y1, (float) fy_plus_y, bp);
            } else {
                // 背景画像がない場合は背景色で塗る
                Paint backPaint = new Paint();
                backPaint.setColor(nameBackgroundColor2);
                backPaint.setStyle(Paint.Style.FILL);
                mCanvas.drawRect((float) fy_plus_y1, (float) fy_plus_y, (float) fx_plus_y1, (float) fx_plus_y, backPaint);
            }

            // 外枠を描画
            mCanvas.drawRect((float) fy_plus_y1, (float) fy_plus_y, (float) fx_plus_y1, (float) fx_plus_y, bp);

            // 内枠
            if (nuri) {
                Paint backPaint = new Paint();
                backPaint.setColor(Color.WHITE);
                backPaint.setStyle(Paint.Style.FILL);
                mCanvas.drawRect((float) (fy_plus_y1 + margin), (float) (fy_plus_y + margin),
                        (float) (fx_plus_y1 - margin), (float) (fx_plus_y - margin), backPaint);
            }
            if (with_border) {
                Paint borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(2);
                borderPaint.setColor(Color.BLACK);

                mCanvas.drawRect((float) (fy_plus_y1 + margin), (float) (fy_plus_y + margin),
                        (float) (fx_plus_y1 - margin), (float) (fx_plus_y - margin), borderPaint);
            }

            // テキストの左端
            double text_x = fy_plus_y1 + margin;

            int sumWidth = 0;
            int getTextWidth = 0;

            for (int j = 0; j < nameLen2; j++) {
                String mes = getOneMessage(name2String, j);
                int textWidth = getTextWidth(mPaint2, mes);
                int textHeight = getTextHeight(mPaint2);
                if(isHalfAlphanumeric(mes)) textWidth = getTextWidth(mAlphabetPaint2, mes);

                if (nameAlignmentH2 == 0) {
                    // もともとの中央
                    int restWidth = mTextSize2 * nameLen2;
                    int restCenter = restWidth/2;
                    // 現在の文字までの幅
                    sumWidth += textWidth;
                    // 差をずらした後のレイアウト
                    getTextWidth = px_cp2 + sumWidth - textWidth - input_text_length2/2;

                }


                if (nameStrokeSize2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / nameStrokeSize2);
                    mStkPaint2.setColor(nameStrokeColor2);
                    if(isHalfAlphanumeric(mes)){ // 半角アルファベット
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / nameStrokeSize2);
                        mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp_alphabet2 + mTextSize2), mStkPaint2);
                    }else{ // 文字幅が比較的大きい日本語とか
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / nameStrokeSize2);
                        mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp2 + mTextSize2), mStkPaint2);
                    }

                }

                if(isHalfAlphanumeric(mes)){
                    mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp_alphabet2 + mTextSize2), mAlphabetPaint2);
                }else {
                    mCanvas.drawText(mes, (float) (text_x + getTextWidth), (float) (fy_plus_y + py_cp2 + mTextSize2), mPaint2);
                }
                getTextWidth += textWidth;
            }




            base_y += new_tate + 30; // 上下フレームの間隔を30空ける
        }

        // ここでリセット
        input_text_length = 0;
        input_text_length2 = 0;


        // 単位行列で複製
        Matrix mat = new Matrix();


        // With an identity matrix this yields the whole canvas at its own size.
        Bitmap b = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, mat, true);

        return b;
    }


    //プレビュー画像 作成
    // 2個の場合は1行目2段・2行目2段、それ以外は1行目を4段描く
    private Bitmap create_preview_size_9(boolean drawFrame, boolean fillWhite) {
        // The sheet is 1076x1568 and each name strip is 945x319 at x=70.5. Strips start at top 116
        // with a 30 px gap, so four strips sit at tops 116, 465, 814 and 1163, and the last one
        // ends at 1482, inside the sheet.
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;
        mNameWidth = 945;
        mNameHeight = 319;

        String text;                  //作成ネーム文字列
        int backgroundColor;
        int textColor;
        int textLength = 0;
        int alignmentSetting;         //中央揃え(0)、それ以外は左揃え
        int strokeSize;               //縁取りの太さの割る数（0なら縁取りなし）
        int strokeColor;

        String text2 = "";            //作成ネーム文字列
        int backgroundColor2 = 0;
        int textColor2 = 0;
        int textLength2 = 0;
        int alignmentSetting2 = 0;    //中央揃え(0)、それ以外は左揃え
        // These second-name defaults are never drawn unless NameSealNum is 2, because rowCount2 is
        // then 0.
        int strokeSize2 = 15;         //縁取りの太さの割る数（0なら縁取りなし）
        int strokeColor2 = Color.WHITE;

        if (NameSealNum == 2) {
            text = mMyApp.getNameText(0);
            text2 = mMyApp.getNameText(1);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            backgroundColor2 = mMyApp.getNameBackgroundColor(1);
            textColor = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            if (text != null) {
                textLength = text.length();
            }
            if (text2 != null) {
                textLength2 = text2.length();
            }
            alignmentSetting = mMyApp.getNameAlignmentSetting(0);
            alignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            strokeSize = mMyApp.getNameStrokeSize(0);
            strokeSize2 = mMyApp.getNameStrokeSize(1);
            strokeColor = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
        } else {
            text = mMyApp.getNameText(0);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            textColor = mMyApp.getNameTextColor(0);
            if (text != null) {
                textLength = text.length();
            }
            alignmentSetting = mMyApp.getNameAlignmentSetting(0);
            strokeSize = mMyApp.getNameStrokeSize(0);
            strokeColor = mMyApp.getNameStrokeColor(0);
        }

        //描画用キャンバス
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        double outlineSize = mNameWidth * 0.02;  //外枠線サイズ

        // The 116 terms cancel, leaving 319 - 2*18.9 = 281.2, which is cast to 281. The one-point
        // image therefore fills the strip's inner height, and its slot is 281 square.
        int onePointHeight = (int) (mNameHeight + 116 - outlineSize - (116 + outlineSize));  //ワンポイント画像の高さ

        //ワンポイント画像の縮小
        if (mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, onePointHeight);

            int leftWidth = (onePointHeight - mRisizeOnePointBmp.getWidth()) / 2;
            int topHeight = (onePointHeight - mRisizeOnePointBmp.getHeight()) / 2;
        }
        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, onePointHeight);

            int leftWidth = (onePointHeight - mRisizeOnePointBmp2.getWidth()) / 2;
            int topHeight = (onePointHeight - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        //フォントタイプ設定
        Typeface font = mMyApp.getNameTypeface(0);
        Typeface font2 = mMyApp.getNameTypeface(1);
        if (font != null) {
            mPaint.setTypeface(font);
        }
        if (font2 != null) {
            mPaint2.setTypeface(font2);
        }
        if (font != null) {
            mStkPaint.setTypeface(font);
        }
        if (font2 != null) {
            mStkPaint2.setTypeface(font2);
        }
        if (font != null) {
            mAlphabetPaint.setTypeface(font);
        }
        if (font2 != null) {
            mAlphabetPaint2.setTypeface(font2);
        }

        mPaint.setColor(textColor);//set text color
        mPaint2.setColor(textColor2);//set text color

        mAlphabetPaint.setColor(textColor);//set text color
        mAlphabetPaint2.setColor(textColor2);//set text color

        //黒枠
        Paint blackPaint = new Paint();
        blackPaint.setStrokeWidth(2.0F);
        blackPaint.setStyle(Paint.Style.STROKE);
        blackPaint.setColor(Color.BLACK);
        //赤枠
        Paint redPaint = new Paint();
        redPaint.setStrokeWidth(2.0F);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setColor(Color.RED);

        //　テキストサイズ設定（セットしたい横幅に収まるようにサイズ自動調整）
        double textAreaHeight = mNameHeight - 3.5 * outlineSize;
        // 319 - 3.5*18.9 = 252.85, so the text starts at size 252. Half-width alphanumerics start
        // at (int)(319 - 151.2) = 167.
        int textSize = (int) textAreaHeight;
        mTextSize = textSize;
        mTextSize2 = textSize;
        mAlphabetTextSize2 = mAlphabetTextSize = (int) (mNameHeight - 8.0 * outlineSize);
        double OuterFrameClrSpace = outlineSize * 2.0;   //内枠線
        double onePointWidth = onePointHeight;
        // (int)(945 - 37.8 - 281) - 20 = 606 px of text width beside the one-point slot.
        int TxtWidth = (int) (mNameWidth - OuterFrameClrSpace - onePointWidth) - 20;
        int TxtWidth2 = (int) (mNameWidth - OuterFrameClrSpace - onePointWidth) - 20;
        mPaint.setTextSize(textSize);
        mPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        //1行目の文字幅の合計
        for (int i = 0; i < textLength; i++) {
            String captionstr = getOneMessage(text, i);
            int captionSize = getTextWidth(mPaint, captionstr);
            getTextHeight(mPaint);

            //文字サイズ修正
            if (isHalfAlphanumeric(captionstr)) {
                captionSize = getTextWidth(mAlphabetPaint, captionstr);
                getTextHeight(mAlphabetPaint);
            }
            input_text_length += captionSize;
        }
        //横幅に収まるまで文字サイズを小さくする
        if (textLength > 0) {
            // The loop never remeasures. It scales the average width by the size ratio, e.g. 3
            // characters 252 wide give rate 1.0, and sizes drop until 3*size <= 606, ending at
            // 202. The alphabet size drops by the same 50, to 117. A zero size makes the estimate
            // 0, so the loop always ends. The flag records that a shrink happened and is never
            // cleared here.
            mInputTextSize = input_text_length / textLength;
            double TextRate = (double) mInputTextSize / mTextSize;
            while (TxtWidth < input_text_length) {
                mTextSize--;
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize--;
                mInputTextSize = (int) (mTextSize * TextRate);
                input_text_length = mInputTextSize * textLength;
            }
        }

        //2行目の文字幅の合計
        for (int i = 0; i < textLength2; i++) {
            String captionstr = getOneMessage(text2, i);
            int captionSize = getTextWidth(mPaint2, captionstr);
            getTextHeight(mPaint2);

            //文字サイズ修正
            if (isHalfAlphanumeric(captionstr)) {
                captionSize = getTextWidth(mAlphabetPaint2, captionstr);
                getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += captionSize;
        }
        //横幅に収まるまで文字サイズを小さくする
        if (textLength2 > 0) {
            mInputTextSize2 = input_text_length2 / textLength2;
            double TextRate2 = (double) mInputTextSize2 / mTextSize2;
            while (TxtWidth2 < input_text_length2) {
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int) (mTextSize2 * TextRate2);
                input_text_length2 = mInputTextSize2 * textLength2;
            }
        }

        // Final sizes are set before drawing so the per-character widths measured in the draw
        // loops match the shrunk text.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        //文字の縦位置
        double txt1_y = (textAreaHeight - mTextSize) / 2.0 + 20.0;
        double txt2_y = (textAreaHeight - mTextSize2) / 2.0 + 20.0;
        double alphabet1_y = (textAreaHeight - mAlphabetTextSize) / 2.0 - 85.0;
        double alphabet2_y = (textAreaHeight - mAlphabetTextSize2) / 2.0 - 85.0;

        //中央揃えの基準位置
        int txtAlignmentCenter = alignmentSetting == 0 ? (int) ((mNameWidth - OuterFrameClrSpace - onePointWidth) / 2.0) : 0;
        int txtAlignmentCenter2 = alignmentSetting2 == 0 ? (int) ((mNameWidth - OuterFrameClrSpace - onePointWidth) / 2.0) : 0;
        double frameRight = mNameWidth + 70.5;

        int rowCount;
        int rowCount2;
        if (NameSealNum == 2) {
            rowCount2 = 2;
            rowCount = 2;
        } else {
            rowCount = 4;
            rowCount2 = 0;
        }

        int frameTop = 116;
        for (int gyou = 0; gyou < rowCount; gyou++) {
            int frameBottom = frameTop + mNameHeight;

            //背景画像があれば描き、なければ背景色で塗る
            if (mBackgroundBmp != null) {
                // The crop is taken from the top-left corner. The resized background must be at
                // least 945 wide and 319 high, or Bitmap.createBitmap throws
                // IllegalArgumentException.
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameHeight), 0, 0,
                        mNameWidth, mNameHeight, null, true), 70.5F, frameTop, blackPaint);
            } else {
                Paint backgroundPaint = new Paint();
                backgroundPaint.setColor(backgroundColor);
                backgroundPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(70.5F, frameTop, (float) frameRight, frameBottom, backgroundPaint);
            }
            // The outer border is drawn after the fill or image so it stays visible.
            canvas.drawRect(70.5F, frameTop, (float) frameRight, frameBottom, blackPaint);

            double innerLeft = 70.5 + outlineSize + onePointWidth + 10.0;
            double innerRight = frameRight - outlineSize;
            double rowTop = frameTop;
            double innerTop = rowTop + outlineSize;
            double innerBottom = frameBottom - outlineSize;
            // The white fill and inner frame come before the one-point image and text so those sit
            // on top.
            if (fillWhite) {
                Paint whitePaint = new Paint();
                whitePaint.setColor(Color.WHITE);
                whitePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) innerLeft, (float) innerTop, (float) innerRight, (float) innerBottom, whitePaint);
            }
            if (drawFrame) {
                canvas.drawRect((float) innerLeft, (float) innerTop, (float) innerRight, (float) innerBottom, blackPaint);
            }
            if (mRisizeOnePointBmp != null) {
                canvas.drawBitmap(mRisizeOnePointBmp, 88.0F, (float) innerTop, blackPaint);
            }

            int CurrentTextWidth = 0;
            int MojiKakuX = 0;
            for (int i = 0; i < textLength; i++) {          //1文字ずつ表示
                String captionstr = getOneMessage(text, i);
                int captionSize = getTextWidth(mPaint, captionstr);
                getTextHeight(mPaint);
                if (isHalfAlphanumeric(captionstr)) {
                    captionSize = getTextWidth(mAlphabetPaint, captionstr);
                }
                int FontSize = mTextSize;
                if (alignmentSetting == 0) {
                    int halfTextWidth = FontSize * textLength / 2;
                    CurrentTextWidth += captionSize;
                    // Centered x = center + widths of the earlier characters - half the total. The
                    // total is the post-shrink estimate, not a remeasured width. This assignment
                    // overwrites the += below, so only left alignment advances by that +=.
                    MojiKakuX = txtAlignmentCenter + CurrentTextWidth - captionSize - input_text_length / 2;
                }
                // 縁取り
                if (strokeSize > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // Integer division, e.g. 252 / 15 = 16 px. A strokeSize of 0 skips the outline
                    // and so never divides by zero.
                    mStkPaint.setStrokeWidth(mTextSize / strokeSize);
                    mStkPaint.setColor(strokeColor);
                    // The stroke paint's size is reset for each character because alphabet and
                    // other characters use different sizes.
                    if (isHalfAlphanumeric(captionstr)) {
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        mStkPaint.setStrokeWidth(mAlphabetTextSize / strokeSize);
                        canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + alphabet1_y + mTextSize), mStkPaint);
                    } else {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / strokeSize);
                        canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + txt1_y + mTextSize), mStkPaint);
                    }
                }
                // The fill is drawn after the stroke so the glyph covers the inner half of its
                // outline.
                if (isHalfAlphanumeric(captionstr)) {
                    canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + alphabet1_y + mTextSize), mAlphabetPaint);
                } else {
                    canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + txt1_y + mTextSize), mPaint);
                }
                MojiKakuX += captionSize;
            }
            // The second loop continues from this frameTop, so second-name strips land below the
            // first-name strips.
            frameTop = frameBottom + 30;
        } // end for gyou

        for (int gyou = 0; gyou < rowCount2; gyou++) {
            int frameBottom = frameTop + mNameHeight;

            //背景画像があれば描き、なければ背景色で塗る
            if (mBackgroundBmp2 != null) {
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameHeight), 0, 0,
                        mNameWidth, mNameHeight, null, true), 70.5F, frameTop, blackPaint);
            } else {
                Paint backgroundPaint = new Paint();
                backgroundPaint.setColor(backgroundColor2);
                backgroundPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(70.5F, frameTop, (float) frameRight, frameBottom, backgroundPaint);
            }
            canvas.drawRect(70.5F, frameTop, (float) frameRight, frameBottom, blackPaint);

            double innerLeft = 70.5 + outlineSize + onePointWidth + 10.0;
            double innerRight = frameRight - outlineSize;
            double rowTop = frameTop;
            double innerTop = rowTop + outlineSize;
            double innerBottom = frameBottom - outlineSize;
            if (fillWhite) {
                Paint whitePaint = new Paint();
                whitePaint.setColor(Color.WHITE);
                whitePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) innerLeft, (float) innerTop, (float) innerRight, (float) innerBottom, whitePaint);
            }
            if (drawFrame) {
                canvas.drawRect((float) innerLeft, (float) innerTop, (float) innerRight, (float) innerBottom, blackPaint);
            }
            if (mRisizeOnePointBmp2 != null) {
                canvas.drawBitmap(mRisizeOnePointBmp2, 88.0F, (float) innerTop, blackPaint);
            }

            int CurrentTextWidth = 0;
            int MojiKakuX = 0;
            for (int i = 0; i < textLength2; i++) {          //1文字ずつ表示
                String captionstr = getOneMessage(text2, i);
                int captionSize = getTextWidth(mPaint2, captionstr);
                getTextHeight(mPaint2);
                if (isHalfAlphanumeric(captionstr)) {
                    captionSize = getTextWidth(mAlphabetPaint2, captionstr);
                }
                int FontSize = mTextSize2;
                if (alignmentSetting2 == 0) {
                    int halfTextWidth = FontSize * textLength2 / 2;
                    CurrentTextWidth += captionSize;
                    MojiKakuX = txtAlignmentCenter2 + CurrentTextWidth - captionSize - input_text_length2 / 2;
                }
                // 縁取り
                if (strokeSize2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / strokeSize2);
                    mStkPaint2.setColor(strokeColor2);
                    if (isHalfAlphanumeric(captionstr)) {
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / strokeSize2);
                        canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + alphabet2_y + mTextSize2),
                                mStkPaint2);
                    } else {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / strokeSize2);
                        canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + txt2_y + mTextSize2),
                                mStkPaint2);
                    }
                }
                if (isHalfAlphanumeric(captionstr)) {
                    canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + alphabet2_y + mTextSize2),
                            mAlphabetPaint2);
                } else {
                    canvas.drawText(captionstr, (float) (MojiKakuX + innerLeft), (float) (rowTop + txt2_y + mTextSize2), mPaint2);
                }
                MojiKakuX += captionSize;
            }
            frameTop = frameBottom + 30;
        } // end for gyou

        // Both totals grow with +=, so they are zeroed here for the next call. An exception
        // earlier in the method leaves stale sums.
        input_text_length = 0;
        input_text_length2 = 0;
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, new Matrix(), true);

    }


    /**
     * テキストから印面画像を作成する（サイズ：10）
     * @param set_print_border 印面の枠を印刷する場合：true
     * @param bgwhite ラインを白で塗りつぶす場合：true
     */
    private Bitmap create_preview_size_10(boolean set_print_border, boolean bgwhite){
        // Fixed pixel layout: a 1076x1568 sheet holding four 945x319 name rows. Rows start at
        // y=116 with a 30 gap, so their tops are 116, 465, 814 and 1163, and the last bottom is
        // 1482, inside 1568.
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;
        mNameWidth = 945;
        mNameHeight = 319;

        /* 印面設定値の取得 */
        String text;
        String text2;
        int length;
        int length2;
        int textColor;
        int textColor2;
        int backgroundColor;
        int backgroundColor2;
        String textLine2;
        String text2Line2;
        int textColorLine2;
        int textColor2Line2;
        int lengthLine2;
        int length2Line2;
        int mStrokeSize;
        int mStrokeSize2;
        int mStrokeSizeLine2;
        int mStrokeSize2Line2;
        int mStrokeColor;
        int mStrokeColor2;
        int mStrokeColorLine2;
        int mStrokeColor2Line2;
        int mAlignSetting;
        int mAlignSetting2;
        int mAlignSettingLine2;
        int mAlignSetting2Line2;
        if(NameSealNum == 2) {
            text = mMyApp.getNameText(0);
            text2 = mMyApp.getNameText(1);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            backgroundColor2 = mMyApp.getNameBackgroundColor(1);
            textColor = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            length = (text != null) ? text.length() : 0;
            length2 = (text2 != null) ? text2.length() : 0;

            //2行目
            textLine2 = mMyApp.getNameTextLine2(0);
            text2Line2 = mMyApp.getNameTextLine2(1);
            textColorLine2 = mMyApp.getNameTextColorLine2(0);
            textColor2Line2 = mMyApp.getNameTextColorLine2(1);
            lengthLine2 = (textLine2 != null) ? textLine2.length() : 0;
            length2Line2 = (text2Line2 != null) ? text2Line2.length() : 0;

            mAlignSetting = mMyApp.getNameAlignmentSetting(0);
            mAlignSetting2 = mMyApp.getNameAlignmentSetting(1);
            mAlignSettingLine2 = mMyApp.getNameAlignmentSettingLine2(0);
            mAlignSetting2Line2 = mMyApp.getNameAlignmentSettingLine2(1);
            mStrokeSize = mMyApp.getNameStrokeSize(0);
            mStrokeSize2 = mMyApp.getNameStrokeSize(1);
            mStrokeColor = mMyApp.getNameStrokeColor(0);
            mStrokeColor2 = mMyApp.getNameStrokeColor(1);
            mStrokeSizeLine2 = mMyApp.getNameStrokeSizeLine2(0);
            mStrokeSize2Line2 = mMyApp.getNameStrokeSizeLine2(1);
            //2行目
            mStrokeColorLine2 = mMyApp.getNameStrokeColorLine2(0);
            mStrokeColor2Line2 = mMyApp.getNameStrokeColorLine2(1);
        } else {
            text = mMyApp.getNameText(0);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            textColor = mMyApp.getNameTextColor(0);
            length = (text != null) ? text.length() : 0;
            // These second-person values are never drawn in this mode, because loop_cnt2 is 0 and
            // length2 is 0.
            text2 = "";
            length2 = 0;
            textColor2 = 0;
            backgroundColor2 = 0;

            //2行目
            textLine2 = mMyApp.getNameTextLine2(0);
            lengthLine2 = (textLine2 != null) ? textLine2.length() : 0;
            text2Line2 = "";
            length2Line2 = 0;
            textColorLine2 = mMyApp.getNameTextColorLine2(0);
            textColor2Line2 = 0;

            mAlignSetting = mMyApp.getNameAlignmentSetting(0);
            mAlignSetting2 = 0;
            mAlignSettingLine2 = mMyApp.getNameAlignmentSettingLine2(0);
            mAlignSetting2Line2 = 0;
            mStrokeSize = mMyApp.getNameStrokeSize(0);
            mStrokeSize2 = 15;
            mStrokeColor = mMyApp.getNameStrokeColor(0);
            mStrokeColor2 = -1;
            mStrokeSizeLine2 = mMyApp.getNameStrokeSizeLine2(0);
            mStrokeSize2Line2 = 15;
            //2行目
            mStrokeColorLine2 = mMyApp.getNameStrokeColorLine2(0);
            mStrokeColor2Line2 = -1;
        }

        /* キャンバスの作成 */
        int ptnWidth = BmpBackgroundPatternWidth;
        int ptnHeight = BmpBackgroundPatternHeight;
        // A new bitmap is made on every call, and the field is replaced rather than reused.
        BmpBackgroundCanvas = Bitmap.createBitmap(ptnWidth, ptnHeight, Bitmap.Config.ARGB_8888);//空のBitmapを作成
        Canvas canvas = new Canvas(BmpBackgroundCanvas);//キャンバスを取得
        canvas.drawColor(Color.WHITE);

        /* 1画分の大きさを計算 */
        final double ptn_noseal_width = 0.02;//余白率
        // The margin is 945 * 0.02 = 18.9 px. It is the gap around both text lines and the icon.
        final double ptn_onepoint_height = (mNameWidth) * ptn_noseal_width;//名前欄の余白
        // The 116 terms cancel, leaving 319 - 2*18.9 = 281.2, truncated to 281. The icon square is
        // as tall as the row minus its top and bottom margins.
        final int onepoint_size = (int) ((mNameHeight+116) - ptn_onepoint_height - (116+ptn_onepoint_height));
        int onepoint_pos_x = 0;
        int onepoint_pos_y = 0;

        if(mOnePointBmp != null) {
            // The icon is scaled into the 281 square. When the source bitmap is null, the resized
            // field keeps whatever it held before.
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, onepoint_size);
            int onepoint_width = mRisizeOnePointBmp.getWidth();
            int onepoint_height = mRisizeOnePointBmp.getHeight();
            onepoint_pos_x = (onepoint_size - onepoint_width) / 2;
            onepoint_pos_y = (onepoint_size - onepoint_height) / 2;
        }
        if(mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, onepoint_size);
            int onepoint_width2 = mRisizeOnePointBmp2.getWidth();
            int onepoint_height2 = mRisizeOnePointBmp2.getHeight();
            onepoint_pos_x = (onepoint_size - onepoint_width2) / 2;
            onepoint_pos_y = (onepoint_size - onepoint_height2) / 2;
        }

        /* 文字Paint処理 */
        /* フォントセット */
        Typeface tf = mMyApp.getNameTypeface(0);
        Typeface tf2 = mMyApp.getNameTypeface(1);
        // A null typeface leaves the Paint's current typeface in place. Index 1 is read even when
        // only one person is set.
        if(tf != null)
            mPaint.setTypeface(tf);
        if(tf2 != null)
            mPaint2.setTypeface(tf2);
        if(tf != null)
            mStkPaint.setTypeface(tf);
        if(tf2 != null)
            mStkPaint2.setTypeface(tf2);
        if(tf != null)
            mAlphabetPaint.setTypeface(tf);
        if(tf2 != null)
            mAlphabetPaint2.setTypeface(tf2);
        /* 文字色セット */
        mPaint.setColor(textColor);
        mPaint2.setColor(textColor2);
        mAlphabetPaint.setColor(textColor);
        mAlphabetPaint2.setColor(textColor2);

        //2行目
        Typeface tfLine2 = mMyApp.getNameTypefaceLine2(0);
        Typeface tf2Line2 = mMyApp.getNameTypefaceLine2(1);
        if(tfLine2 != null)
            mPaintLine2.setTypeface(tfLine2);
        if(tf2Line2 != null)
            mPaint2Line2.setTypeface(tf2Line2);
        if(tfLine2 != null)
            mStkPaintLine2.setTypeface(tfLine2);
        if(tf2Line2 != null)
            mStkPaint2Line2.setTypeface(tf2Line2);
        if(tfLine2 != null)
            mAlphabetPaintLine2.setTypeface(tfLine2);
        if(tf2Line2 != null)
            mAlphabetPaint2Line2.setTypeface(tf2Line2);
        /* 文字色セット */
        mPaintLine2.setColor(textColorLine2);
        mPaint2Line2.setColor(textColor2Line2);
        mAlphabetPaintLine2.setColor(textColorLine2);
        mAlphabetPaint2Line2.setColor(textColor2Line2);

        /* 枠線用Paint */
        // 黒:外枠
        Paint p_edge = new Paint();
        p_edge.setStrokeWidth(2);
        p_edge.setStyle(Paint.Style.STROKE);
        p_edge.setColor(Color.BLACK);

        //赤:外枠
        Paint p_edge_red = new Paint();
        p_edge_red.setStrokeWidth(2);
        p_edge_red.setStyle(Paint.Style.STROKE);
        p_edge_red.setColor(Color.RED);

        /* テキストサイズ計算 */
        final double line_height = (mNameHeight-(ptn_onepoint_height*6)) / 2;//1行分の文字領域の高さ
        // line_height = (319 - 6*18.9)/2 = 102.8, which gives a starting text size of 102.
        // line_area_height = (319 - 3*18.9)/2 = 131.15, so three margins plus two line boxes fill
        // the row exactly (3*18.9 + 2*131.15 = 319).
        final double line_area_height = (mNameHeight-(ptn_onepoint_height*3)) / 2;//1行分のライン枠の高さ
        mTextSize = (int) line_height;
        mTextSize2 = (int) line_height;
        // Half-width alphanumerics start smaller: (319 - 10*18.9)/2 = 65.
        mAlphabetTextSize = (int) ((mNameHeight-(ptn_onepoint_height*10)) / 2);
        mAlphabetTextSize2 = (int) ((mNameHeight-(ptn_onepoint_height*10)) / 2);
        // Width available for text is 945 - 2*18.9 - 281 = 626.2, truncated to 626. Both people
        // and both lines use this same limit.
        int input_text_size = (int) ((mNameWidth - (ptn_onepoint_height*2) - onepoint_size));
        int input_text_size2 = (int) ((mNameWidth - (ptn_onepoint_height*2) - onepoint_size));
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        // 文字列の幅を計算
        for (int i = 0; i < length; i++) {
            // Each glyph is measured with the paint it will be drawn with: the alphabet paint for
            // half-width alphanumerics, the main paint otherwise. This way mixed strings are
            // summed at their real widths.
            String c = getOneMessage(text, i);
            int c_w = getTextWidth(mPaint, c);
            int c_h = getTextHeight(mPaint);
            //英数字の場合
            if (isHalfAlphanumeric(c)) {
                c_w = getTextWidth(mAlphabetPaint, c);
                c_h = getTextHeight(mAlphabetPaint);
            }
            input_text_length += c_w;

        }
        if(length > 0) {
            // The length > 0 guard avoids dividing by zero on null or empty text. temp is the
            // average glyph width per unit of text size, so widths after shrinking are estimated
            // from it rather than measured again.
            mInputTextSize = input_text_length / length;
            double input_text_size_temp1 = mInputTextSize;
            double input_text_size_temp2 = mTextSize;
            double temp = input_text_size_temp1 / input_text_size_temp2;
            // Shrinks by 1 until the estimate (int)(size*temp)*length fits in 626. Example: 8
            // glyphs measured at 102 each give a total of 816 and temp 1.0. The loop stops at size
            // 78 (78*8 = 624), and the alphabet size drops by the same 24 steps to 41. The loop
            // always ends, because the estimate is 0 at size 0.
            while (input_text_size < input_text_length) {//枠幅を超えるなら文字サイズ調整処理に変更
                mTextSize--;//メインサイズ調整
                // Set once shrinking happens. This method never clears it.
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize--;//英字サイズ調整
                mInputTextSize = (int)(mTextSize * temp);//ANDROID上での算出サイズを文字数でかける
                // After the loop input_text_length holds this estimate. The centering below halves
                // this value, not a width measured at the final size.
                input_text_length = mInputTextSize * length;
            }
        }

        for (int i2 = 0; i2 < length2; i2++) {
            String c2 = getOneMessage(text2, i2);
            int c2_w = getTextWidth(mPaint2, c2);
            int c2_h = getTextHeight(mPaint2);
            //英数字の場合
            if (isHalfAlphanumeric(c2)) {
                c2_w = getTextWidth(mAlphabetPaint2, c2);
                c2_h = getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += c2_w;

        }
        if(length2 > 0) {
            mInputTextSize2 = input_text_length2 / length2;
            double input_text_size_temp1_2 = mInputTextSize2;
            double input_text_size_temp2_2 = mTextSize2;
            double temp2 = input_text_size_temp1_2 / input_text_size_temp2_2;
            while (input_text_size2 < input_text_length2) {//枠幅を超えるなら文字サイズ調整処理に変更
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int)(mTextSize2 * temp2);//ANDROID上での算出サイズを文字数でかける
                input_text_length2 = mInputTextSize2 * length2;
            }
        }

        //再設定
        mPaint.setTextSize(mTextSize);
        // Sizes are applied only after both fit loops, since the loops change just the int fields.
        // The stroke paints get the main size here, and their size is set again per glyph while
        // drawing.
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        //2行目テキストサイズ計算
        mTextSizeLine2 = (int) line_height;
        mTextSize2Line2 = (int) line_height;
        mAlphabetTextSizeLine2 = (int) ((mNameHeight-(ptn_onepoint_height*10)) / 2);
        mAlphabetTextSize2Line2 = (int) ((mNameHeight-(ptn_onepoint_height*10)) / 2);
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
        for (int i = 0; i < lengthLine2; i++) {
            String c = getOneMessage(textLine2, i);
            int c_w = getTextWidth(mPaintLine2, c);
            int c_h = getTextHeight(mPaintLine2);
            //英数字の場合
            if (isHalfAlphanumeric(c)) {
                c_w = getTextWidth(mAlphabetPaintLine2, c);
                c_h = getTextHeight(mAlphabetPaintLine2);
            }
            input_text_length_line2 += c_w;

        }
        if(lengthLine2 > 0) {
            mInputTextSizeLine2 = input_text_length_line2 / lengthLine2;
            double input_text_size_temp1_line2 = mInputTextSizeLine2;
            double input_text_size_temp2_line2 = mTextSizeLine2;
            double temp2_line2 = input_text_size_temp1_line2 / input_text_size_temp2_line2;
            while (input_text_size < input_text_length_line2) {//枠幅を超えるなら文字サイズ調整処理に変更
                mTextSizeLine2--;//メインサイズ調整
                mInputResultAdjustFlag1Line2 = true;
                mAlphabetTextSizeLine2--;//英字サイズ調整
                mInputTextSizeLine2 = (int)(mTextSizeLine2 * temp2_line2);//ANDROID上での算出サイズを文字数でかける
                input_text_length_line2 = mInputTextSizeLine2 * lengthLine2;
            }
        }

        for (int i2 = 0; i2 < length2Line2; i2++) {
            String c2 = getOneMessage(text2Line2, i2);
            int c2_w = getTextWidth(mPaint2Line2, c2);
            int c2_h = getTextHeight(mPaint2Line2);
            //英数字の場合
            if (isHalfAlphanumeric(c2)) {
                c2_w = getTextWidth(mAlphabetPaint2Line2, c2);
                c2_h = getTextHeight(mAlphabetPaint2Line2);
            }
            input_text_length2_line2 += c2_w;

        }
        if(length2Line2 > 0) {
            mInputTextSize2Line2 = input_text_length2_line2 / length2Line2;
            double input_text_size_temp1_2_line2 = mInputTextSize2Line2;
            double input_text_size_temp2_2_line2 = mTextSize2Line2;
            double temp2_line2_2 = input_text_size_temp1_2_line2 / input_text_size_temp2_2_line2;
            while (input_text_size2 < input_text_length2_line2) {//枠幅を超えるなら文字サイズ調整処理に変更
                mTextSize2Line2--;
                mInputResultAdjustFlag2Line2 = true;
                mAlphabetTextSize2Line2--;
                mInputTextSize2Line2 = (int)(mTextSize2Line2 * temp2_line2_2);//ANDROID上での算出サイズを文字数でかける
                input_text_length2_line2 = mInputTextSize2Line2 * length2Line2;
            }
        }

        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);

        //テキスト位置調整
        double text_pos_x = (line_height - mTextSize) / 2 + 40;
        double text2_pos_x = (line_height - mTextSize2) / 2 + 40;
        double text_pos_x2 = (line_height - mTextSizeLine2) / 2 + 70;
        double text2_pos_x2 = (line_height - mTextSize2Line2) / 2 + 70;
        double alphabet_text_pos_x = (line_height - mAlphabetTextSize) / 2 + 5;
        double alphabet_text2_pos_x = (line_height - mAlphabetTextSize2) / 2 + 5;
        double alphabet_text_pos_x2 = (line_height - mAlphabetTextSizeLine2) / 2 + 35;
        double alphabet_text2_pos_x2 = (line_height - mAlphabetTextSize2Line2) / 2 + 35;

        //中央寄せの基準位置
        int t_align = 0;//左：0
        int t_align2 = 0;//左：0
        int t_align_Line2 = 0;//左：0
        int t_align2_Line2 = 0;//左：0
        int t_align_center = 0;
        int t_align_center2 = 0;
        int t_align_center_Line2 = 0;
        int t_align_center2_Line2 = 0;
        // Setting 0 anchors the text on the middle of the text area: (945 - 37.8 - 281)/2 = 313.
        // Any other setting keeps 0, which draws left-aligned from text_left.
        if(mAlignSetting == 0) {//中央
            t_align_center = (int)((mNameWidth - (ptn_onepoint_height*2) - onepoint_size) / 2);
            t_align = t_align_center;
        }
        if(mAlignSetting2 == 0) {//中央
            t_align_center2 = (int)((mNameWidth - (ptn_onepoint_height*2) - onepoint_size) / 2);
            t_align2 = t_align_center2;
        }
        if(mAlignSettingLine2 == 0) {//中央
            t_align_center_Line2 = (int)((mNameWidth - (ptn_onepoint_height*2) - onepoint_size) / 2);
            t_align_Line2 = t_align_center_Line2;
        }
        if(mAlignSetting2Line2 == 0) {//中央
            t_align_center2_Line2 = (int)((mNameWidth - (ptn_onepoint_height*2) - onepoint_size) / 2);
            t_align2_Line2 = t_align_center2_Line2;
        }


        /*-----------------------------------------------------------------*/
        /* 1人目の名前欄を描画 */
        /*-----------------------------------------------------------------*/
        int loop_cnt;
        // With two people, each gets 2 rows. pos_y carries over into the second loop, so the
        // second person's rows follow the first person's. With one person, all 4 rows are filled.
        int loop_cnt2;
        if(NameSealNum == 2) {
            loop_cnt = 2;
            loop_cnt2 = 2;
        } else {
            loop_cnt = 4;
            loop_cnt2 = 0;
        }
        int pos_y = 116;
        for(int i = 0; i < loop_cnt; i++) {
            int pos_bottom = pos_y + mNameHeight;
            //背景
            if(mBackgroundBmp != null) {
                // The background is scaled to row height, then cropped to 945x319 from its
                // top-left corner. Bitmap.createBitmap throws IllegalArgumentException if the
                // scaled image is narrower than 945.
                Bitmap src_resize__bmp = resizeBitmapBackground(mBackgroundBmp, (mNameHeight));

                Bitmap parapara = Bitmap.createBitmap(src_resize__bmp, 0, 0, mNameWidth, mNameHeight, null, true);

                // The row spans x 70.5 to 1015.5 on the 1076-wide sheet.
                canvas.drawBitmap(parapara,
                        70.5f, pos_y, p_edge);
            } else {
                Paint p_transparent = new Paint();
                p_transparent.setColor(backgroundColor);
                p_transparent.setStyle(Paint.Style.FILL);
                canvas.drawRect(70.5f, pos_y, (70.5f+mNameWidth), pos_bottom, p_transparent);

            }
            // The border is drawn after the fill so the background cannot cover it.
            canvas.drawRect(70.5f, pos_y, (70.5f+mNameWidth), pos_bottom, p_edge);
            double text_left = 70.5 + ptn_onepoint_height + onepoint_size + 10;
            double text_right = (70.5 + mNameWidth) - ptn_onepoint_height;
            double line_top = pos_y + ptn_onepoint_height;
            double line_bottom = line_top + line_area_height;
            //ラインの白抜き
            if (bgwhite) {
                Paint p_transparent_white = new Paint();
                p_transparent_white.setColor(Color.WHITE);
                p_transparent_white.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) text_left, (float) line_top,
                        (float) text_right, (float) line_bottom, p_transparent_white);
                canvas.drawRect((float) text_left,
                        (float) (line_top + ptn_onepoint_height + line_area_height),
                        (float) text_right,
                        (float) (line_bottom + ptn_onepoint_height + line_area_height), p_transparent_white);

            }
            if (set_print_border) {
                canvas.drawRect((float) text_left, (float) line_top,
                        (float) text_right, (float) line_bottom, p_edge);
                canvas.drawRect((float) text_left,
                        (float) (line_top + ptn_onepoint_height + line_area_height),
                        (float) text_right,
                        (float) (line_bottom + ptn_onepoint_height + line_area_height), p_edge);

            }

            //ワンポイント画像を描画
            if(mRisizeOnePointBmp != null)
                canvas.drawBitmap(mRisizeOnePointBmp,
                        85.5f, (float) line_top, p_edge);

            /* 文字列の描画処理 */
            int append_text_pos_x = 0;
            int append_text_pos_x2 = t_align;
            for (int i2 = 0; i2 < length; i2++) {
                String c2 = getOneMessage(text, i2);
                int c2_w = getTextWidth(mPaint, c2);
                int c2_h = getTextHeight(mPaint);
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    c2_w = getTextWidth(mAlphabetPaint, c2);
                int text_calc_size = mTextSize;
                // When centered, x = t_align + widths of the earlier glyphs - total/2, so the
                // string is centered on 313 using the estimated total. When left-aligned, x is
                // just the running sum from 0.
                if(mAlignSetting == 0) {
                    text_calc_size = (mTextSize * length) / 2;
                    append_text_pos_x2 += c2_w;
                    append_text_pos_x = append_text_pos_x2 - c2_w - (input_text_length / 2);
                }
                //縁取りの処理
                if(mStrokeSize > 0) {
                    // mStrokeSize > 0 both turns the outline on and guards the division below. The
                    // width is integer division, e.g. 102/15 = 6. The outline is drawn before the
                    // fill, so the filled glyph covers its inner half.
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / mStrokeSize);
                    mStkPaint.setColor(mStrokeColor);
                    //英数字の場合
                    if (isHalfAlphanumeric(c2)) {
                        // One stroke paint serves both glyph kinds, so its text size and width are
                        // switched per glyph.
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        mStkPaint.setStrokeWidth(mAlphabetTextSize / mStrokeSize);
                        // The baseline is pos_y + offset + 0.85*mTextSize, and alphabet glyphs
                        // also use the main size here. For the first row at size 102: 116 + 23.9 +
                        // 86.7 = 226.6 for alphabet glyphs and 116 + 40.4 + 86.7 = 243.1 for
                        // others.
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + alphabet_text_pos_x + mTextSize * 0.85), mStkPaint);
                    } else {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / mStrokeSize);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + text_pos_x + mTextSize * 0.85), mStkPaint);
                    }
                }
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + alphabet_text_pos_x + mTextSize * 0.85), mAlphabetPaint);
                else
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + text_pos_x + mTextSize * 0.85), mPaint);
                append_text_pos_x += c2_w;
            }
            append_text_pos_x = 0;
            append_text_pos_x2 = t_align_Line2;
            for (int i2 = 0; i2 < lengthLine2; i2++) {
                String c2 = getOneMessage(textLine2, i2);
                int c2_w = getTextWidth(mPaintLine2, c2);
                int c2_h = getTextHeight(mPaintLine2);
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    c2_w = getTextWidth(mAlphabetPaintLine2, c2);
                int text_calc_size = mTextSizeLine2;
                if(mAlignSettingLine2 == 0) {
                    text_calc_size = (mTextSizeLine2 * lengthLine2) / 2;
                    append_text_pos_x2 += c2_w;
                    append_text_pos_x = append_text_pos_x2 - c2_w - (input_text_length_line2 / 2);
                }
                //縁取りの処理
                if(mStrokeSizeLine2 > 0) {
                    mStkPaintLine2.setStyle(Paint.Style.STROKE);
                    mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / mStrokeSizeLine2);
                    mStkPaintLine2.setColor(mStrokeColorLine2);
                    //英数字の場合
                    if (isHalfAlphanumeric(c2)) {
                        mStkPaintLine2.setTextSize(mAlphabetTextSizeLine2);
                        mStkPaintLine2.setStrokeWidth(mAlphabetTextSizeLine2 / mStrokeSizeLine2);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + alphabet_text_pos_x2 + mTextSizeLine2 * 0.85 + ptn_onepoint_height + line_height), mStkPaintLine2);
                    } else {
                        mStkPaintLine2.setTextSize(mTextSizeLine2);
                        mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / mStrokeSizeLine2);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + text_pos_x2 + mTextSizeLine2 * 0.85 + ptn_onepoint_height + line_height), mStkPaintLine2);
                    }
                }
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + alphabet_text_pos_x2 + mTextSizeLine2 * 0.85 + ptn_onepoint_height + line_height), mAlphabetPaintLine2);
                else
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x), (float) (pos_y + text_pos_x2 + mTextSizeLine2 * 0.85 + ptn_onepoint_height + line_height), mPaintLine2);
                append_text_pos_x += c2_w;
            }
            // The next row starts 30 below this one.
            pos_y = pos_bottom + 30;
        }

        /*-----------------------------------------------------------------*/
        /* 2人目の名前欄を描画 */
        /*-----------------------------------------------------------------*/
        for(int i = 0; i < loop_cnt2; i++) {
            int pos_bottom = pos_y + mNameHeight;
            //背景
            if(mBackgroundBmp2 != null) {
                Bitmap src_resize__bmp = resizeBitmapBackground(mBackgroundBmp2, (mNameHeight));

                Bitmap parapara2 = Bitmap.createBitmap(src_resize__bmp, 0, 0, mNameWidth, mNameHeight, null, true);

                canvas.drawBitmap(parapara2,
                        70.5f, pos_y, p_edge);
            } else {
                Paint p_transparent_2 = new Paint();
                p_transparent_2.setColor(backgroundColor2);
                p_transparent_2.setStyle(Paint.Style.FILL);
                canvas.drawRect(70.5f, pos_y, (70.5f+mNameWidth), pos_bottom, p_transparent_2);
            }

            canvas.drawRect(70.5f, pos_y, (70.5f+mNameWidth), pos_bottom, p_edge);
            double text_left = 70.5 + ptn_onepoint_height + onepoint_size + 10;
            double text_right = (70.5 + mNameWidth) - ptn_onepoint_height;
            double line_top = pos_y + ptn_onepoint_height;
            double line_bottom = line_top + line_area_height;
            //ラインの白抜き
            if (bgwhite) {
                Paint p_transparent_white = new Paint();
                p_transparent_white.setColor(Color.WHITE);
                p_transparent_white.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) text_left, (float) line_top,
                        (float) text_right, (float) line_bottom, p_transparent_white);
                canvas.drawRect((float) text_left,
                        (float) (line_top + ptn_onepoint_height + line_area_height),
                        (float) text_right,
                        (float) (line_bottom + ptn_onepoint_height + line_area_height), p_transparent_white);
            }
            if (set_print_border) {
                canvas.drawRect((float) text_left, (float) line_top,
                        (float) text_right, (float) line_bottom, p_edge);
                canvas.drawRect((float) text_left,
                        (float) (line_top + ptn_onepoint_height + line_area_height),
                        (float) text_right,
                        (float) (line_bottom + ptn_onepoint_height + line_area_height), p_edge);
            }
            //ワンポイント画像を描画
            if(mRisizeOnePointBmp2 != null)
                canvas.drawBitmap(mRisizeOnePointBmp2,
                        85.5f, (float) line_top, p_edge);
            /* 文字列の描画処理 */
            int append_text_pos_x2 = 0;
            int append_text_pos_x2_2 = t_align2;
            for (int i2 = 0; i2 < length2; i2++) {
                String c2 = getOneMessage(text2, i2);
                int c2_w = getTextWidth(mPaint2, c2);
                int c2_h = getTextHeight(mPaint2);
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    c2_w = getTextWidth(mAlphabetPaint2, c2);
                int text_calc_size = mTextSize2;
                if(mAlignSetting2 == 0) {
                    text_calc_size = (mTextSize2 * length2) / 2;
                    append_text_pos_x2_2 += c2_w;
                    append_text_pos_x2 = append_text_pos_x2_2 - c2_w - (input_text_length2 / 2);
                }
                //縁取りの処理
                if(mStrokeSize2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / mStrokeSize2);
                    mStkPaint2.setColor(mStrokeColor2);
                    //英数字の場合
                    if (isHalfAlphanumeric(c2)) {
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / mStrokeSize2);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + alphabet_text2_pos_x + mTextSize2 * 0.85), mStkPaint2);
                    } else {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / mStrokeSize2);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + text2_pos_x + mTextSize2 * 0.85), mStkPaint2);
                    }
                }
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + alphabet_text2_pos_x + mTextSize2 * 0.85), mAlphabetPaint2);
                else
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + text2_pos_x + mTextSize2 * 0.85), mPaint2);
                append_text_pos_x2 += c2_w;
            }
            append_text_pos_x2 = 0;
            append_text_pos_x2_2 = t_align2_Line2;
            for (int i2 = 0; i2 < length2Line2; i2++) {
                String c2 = getOneMessage(text2Line2, i2);
                int c2_w = getTextWidth(mPaint2Line2, c2);
                int c2_h = getTextHeight(mPaint2Line2);
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    c2_w = getTextWidth(mAlphabetPaint2Line2, c2);
                int text_calc_size = mTextSize2Line2;
                if(mAlignSetting2Line2 == 0) {
                    text_calc_size = (mTextSize2Line2 * length2Line2) / 2;
                    append_text_pos_x2_2 += c2_w;
                    append_text_pos_x2 = append_text_pos_x2_2 - c2_w - (input_text_length2_line2 / 2);
                }
                //縁取りの処理
                if(mStrokeSize2Line2 > 0) {
                    mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                    mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / mStrokeSize2Line2);
                    mStkPaint2Line2.setColor(mStrokeColor2Line2);
                    //英数字の場合
                    if (isHalfAlphanumeric(c2)) {
                        mStkPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
                        mStkPaint2Line2.setStrokeWidth(mAlphabetTextSize2Line2 / mStrokeSize2Line2);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + alphabet_text2_pos_x2 + mTextSize2Line2 * 0.85 + ptn_onepoint_height + line_height), mStkPaint2Line2);
                    } else {
                        mStkPaint2Line2.setTextSize(mTextSize2Line2);
                        mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / mStrokeSize2Line2);
                        canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + text2_pos_x2 + mTextSize2Line2 * 0.85 + ptn_onepoint_height + line_height), mStkPaint2Line2);
                    }
                }
                //英数字の場合
                if (isHalfAlphanumeric(c2))
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + alphabet_text2_pos_x2 + mTextSize2Line2 * 0.85 + ptn_onepoint_height + line_height), mAlphabetPaint2Line2);
                else
                    canvas.drawText(c2, (float) (text_left + append_text_pos_x2), (float) (pos_y + text2_pos_x2 + mTextSize2Line2 * 0.85 + ptn_onepoint_height + line_height), mPaint2Line2);
                append_text_pos_x2 += c2_w;
            }
            pos_y = pos_bottom + 30;
        }

        /*-----------------------------------------------------------------*/
        /*-----------------------------------------------------------------*/

        input_text_length = 0;
        // The running sums are cleared here so the next call's += measurement starts from 0.
        input_text_length2 = 0;
        input_text_length_line2 = 0;
        input_text_length2_line2 = 0;

        /* Android共通処理 */
        Matrix matrix = new Matrix();
        // The identity matrix means the result is the full 1076x1568 canvas with no scaling.
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, ptnWidth, ptnHeight, matrix, true);
    }

    // 印面数

    // 印面数に応じて名前シートのプレビュー画像を作る
    private Bitmap create_preview_size_11(boolean sealedge, boolean sealback)
    {
        // Draws three rows of 94 × 295 px seal faces for one to four names onto a white 1568 ×
        // 1076 canvas, then returns it rotated. sealedge adds a line around each inner area, and
        // sealback paints that area white before the text. NameSealNum, the paints and the
        // background bitmaps come from fields. The unrotated canvas is left in
        // BmpBackgroundCanvas, and the final sizes in mTextSize to mTextSize4.
        final double NAME_MARGIN = 0.02;

        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1076;

        mNameWidth = 94;	// 印面の横幅
        mNameHeight = 295;  // 印面の縦幅

        int strokeWidth = 2;

        String nametate1 = "";
        String nametate2 = "";
        String nametate3 = "";
        String nametate4 = "";
        int nametate1_len = 0;
        int nametate2_len = 0;
        int nametate3_len = 0;
        int nametate4_len = 0;

        int backColor1 = 0;
        int backColor2 = 0;
        int backColor3 = 0;
        int backColor4 = 0;

        int textColor1 = 0;
        int textColor2 = 0;
        int textColor3 = 0;
        int textColor4 = 0;

        int NameAlignString1 = 0;
        int NameAlignString2 = 0;
        int NameAlignString3 = 0;
        int NameAlignString4 = 0;

        int mStroke1 = 15;
        int mStroke2 = 15;
        int mStroke3 = 15;
        int mStroke4 = 15;

        int strokeColor = Color.WHITE;
        int strokeColor2 = Color.WHITE;
        int strokeColor3 = Color.WHITE;
        int strokeColor4 = Color.WHITE;

        // Only slots 0 to NameSealNum − 1 are read. Values other than 2, 3 or 4 fall through to a
        // single name. Unread slots keep empty text, length 0, stroke 15 and a white outline.
        if (NameSealNum == 2) {
            nametate1 = mMyApp.getNameText(0);
            nametate2 = mMyApp.getNameText(1);

            backColor1 = mMyApp.getNameBackgroundColor(0);
            backColor2 = mMyApp.getNameBackgroundColor(1);

            textColor1 = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);

            // A null name leaves its length at 0, so no glyph is drawn for it.
            if (nametate1 != null){
                nametate1_len = nametate1.length();
            }
            if (nametate2 != null){
                nametate2_len = nametate2.length();
            }

            NameAlignString1 = mMyApp.getNameAlignmentSetting(0);
            NameAlignString2 = mMyApp.getNameAlignmentSetting(1);

            mStroke1 = mMyApp.getNameStrokeSize(0);
            mStroke2 = mMyApp.getNameStrokeSize(1);

            strokeColor = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
        }else if (NameSealNum == 3) {
            nametate1 = mMyApp.getNameText(0);
            nametate2 = mMyApp.getNameText(1);
            nametate3 = mMyApp.getNameText(2);

            backColor1 = mMyApp.getNameBackgroundColor(0);
            backColor2 = mMyApp.getNameBackgroundColor(1);
            backColor3 = mMyApp.getNameBackgroundColor(2);

            textColor1 = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            textColor3 = mMyApp.getNameTextColor(2);

            if (nametate1 != null){
                nametate1_len = nametate1.length();
            }
            if (nametate2 != null){
                nametate2_len = nametate2.length();
            }
            if (nametate3 != null){
                nametate3_len = nametate3.length();
            }

            NameAlignString1 = mMyApp.getNameAlignmentSetting(0);
            NameAlignString2 = mMyApp.getNameAlignmentSetting(1);
            NameAlignString3 = mMyApp.getNameAlignmentSetting(2);

            mStroke1 = mMyApp.getNameStrokeSize(0);
            mStroke2 = mMyApp.getNameStrokeSize(1);
            mStroke3 = mMyApp.getNameStrokeSize(2);

            strokeColor = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
            strokeColor3 = mMyApp.getNameStrokeColor(2);
        }else if (NameSealNum == 4) {
            nametate1 = mMyApp.getNameText(0);
            nametate2 = mMyApp.getNameText(1);
            nametate3 = mMyApp.getNameText(2);
            nametate4 = mMyApp.getNameText(3);

            backColor1 = mMyApp.getNameBackgroundColor(0);
            backColor2 = mMyApp.getNameBackgroundColor(1);
            backColor3 = mMyApp.getNameBackgroundColor(2);
            backColor4 = mMyApp.getNameBackgroundColor(3);

            textColor1 = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            textColor3 = mMyApp.getNameTextColor(2);
            textColor4 = mMyApp.getNameTextColor(3);

            if (nametate1 != null){
                nametate1_len = nametate1.length();
            }
            if (nametate2 != null){
                nametate2_len = nametate2.length();
            }
            if (nametate3 != null){
                nametate3_len = nametate3.length();
            }
            if (nametate4 != null){
                nametate4_len = nametate4.length();
            }

            NameAlignString1 = mMyApp.getNameAlignmentSetting(0);
            NameAlignString2 = mMyApp.getNameAlignmentSetting(1);
            NameAlignString3 = mMyApp.getNameAlignmentSetting(2);
            NameAlignString4 = mMyApp.getNameAlignmentSetting(3);

            mStroke1 = mMyApp.getNameStrokeSize(0);
            mStroke2 = mMyApp.getNameStrokeSize(1);
            mStroke3 = mMyApp.getNameStrokeSize(2);
            mStroke4 = mMyApp.getNameStrokeSize(3);

            strokeColor = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
            strokeColor3 = mMyApp.getNameStrokeColor(2);
            strokeColor4 = mMyApp.getNameStrokeColor(3);
        }else{
            nametate1 = mMyApp.getNameText(0);

            backColor1 = mMyApp.getNameBackgroundColor(0);

            textColor1 = mMyApp.getNameTextColor(0);

            if (nametate1 != null){
                nametate1_len = nametate1.length();
            }

            NameAlignString1 = mMyApp.getNameAlignmentSetting(0);

            mStroke1 = mMyApp.getNameStrokeSize(0);

            strokeColor = mMyApp.getNameStrokeColor(0);
        }

        // A 1568 × 1076 ARGB_8888 bitmap needs about 6.7 MB, and the rotated copy returned at the
        // end needs as much again.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        // 背景を白にする
        canvas.drawColor(Color.WHITE);

        // All four typefaces are read whatever NameSealNum is. A null typeface keeps the paint's
        // current one.
        Typeface typeface = mMyApp.getNameTypeface(0);
        Typeface typeface2 = mMyApp.getNameTypeface(1);
        Typeface typeface3 = mMyApp.getNameTypeface(2);
        Typeface typeface4 = mMyApp.getNameTypeface(3);
        if( typeface != null){
            mPaint.setTypeface(typeface);
        }
        if( typeface2 != null){
            mPaint2.setTypeface(typeface2);
        }
        if( typeface3 != null){
            mPaint3.setTypeface(typeface3);
        }
        if( typeface4 != null){
            mPaint4.setTypeface(typeface4);
        }

        if( typeface != null){
            mStkPaint.setTypeface(typeface);
        }
        if( typeface2 != null){
            mStkPaint2.setTypeface(typeface2);
        }
        if( typeface3 != null){
            mStkPaint3.setTypeface(typeface3);
        }
        if( typeface4 != null){
            mStkPaint4.setTypeface(typeface4);
        }

        // Unused slots get colour 0 here, but their zero length or zero columns means nothing is
        // drawn with them.
        mPaint.setColor(textColor1);
        mPaint2.setColor(textColor2);
        mPaint3.setColor(textColor3);
        mPaint4.setColor(textColor4);

        Paint backPaint = new Paint();
        backPaint.setStrokeWidth((float) strokeWidth);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(Color.BLACK);

        // 印面の内側の余白と文字を置ける幅
        double padding = mNameHeight * NAME_MARGIN;
        // 295 × 0.02 gives 5.9 px of padding, so the inner width is 94 − 11.8 = 82.2 and the
        // starting text size truncates to 82.
        double innerWidth = mNameWidth - padding * 2.0;

        mTextSize = (int) innerWidth;
        mTextSize2 = (int) innerWidth;
        mTextSize3 = (int) innerWidth;
        mTextSize4 = (int) innerWidth;

        // 295 × 0.95 truncates to 280, the vertical room one name may use.
        int length_count = (int) (mNameHeight * 0.95);

        // 文字が縦幅に収まるまで小さくする
        while (length_count < mTextSize * nametate1_len) {
            mTextSize--;
        }
        while (length_count < mTextSize2 * nametate2_len) {
            mTextSize2--;
        }
        while (length_count < mTextSize3 * nametate3_len) {
            mTextSize3--;
        }
        while (length_count < mTextSize4 * nametate4_len) {
            mTextSize4--;
        }

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);

        // 名前ごとの1段あたりの列数
        int columns;
        // Every case gives 12 faces per row and 36 per sheet (2×6, 3×4, 4×3 or 1×12, over three
        // rows). A group with 0 columns draws nothing.
        int columns2;
        int columns3;
        int columns4;
        if( NameSealNum == 2 ){
            columns = 6;
            columns2 = 6;
            columns4 = 0;
            columns3 = 0;
        }else if( NameSealNum == 3 ){
            columns4 = 0;
            columns3 = 4;
            columns = 4;
            columns2 = 4;
        }else if( NameSealNum == 4 ){
            columns4 = 3;
            columns3 = 3;
            columns = 3;
            columns2 = 3;
        }else{
            columns4 = 0;
            columns3 = 0;
            columns = 12;
            columns2 = 0;
        }

        // Group starts follow the column pitch of 94 + 25 = 119. With six columns the first group
        // ends where the second begins (80 + 6 × 119 = 794). With four, the starts are 80, 556 and
        // 1032. With three, they are 80, 437, 794 and 1151. Changing the face width or the gap
        // means changing these starts too.
        int Xpoint = 80;
        int Ypoint = 51;

        // 1つ目の名前
        for( int row = 0 ; row < 3 ; row++ ){
            int k = Ypoint + mNameHeight;
            Xpoint = 80;
            for (int dbl = 0; dbl < columns; dbl++) {
                int j = Xpoint + mNameWidth;
                // The 2 px black frame is drawn first. The background fill painted over it covers
                // its inner half, leaving 1 px outside the face.
                canvas.drawRect(Xpoint, Ypoint, j, k, backPaint);

                if (mBackgroundBmp != null) {
                    // 背景画像
                    Bitmap sealbmp_over = resizeBitmapBackground(mBackgroundBmp, mNameWidth);
                    // The resized background must be at least 94 × 295, or Bitmap.createBitmap
                    // throws IllegalArgumentException. Only its top-left 94 × 295 is used.
                    Bitmap Resized_bmize = Bitmap.createBitmap(sealbmp_over, 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(Resized_bmize, Xpoint, Ypoint, backPaint);
                } else {
                    // 背景色
                    Paint BackColor = new Paint();
                    BackColor.setColor(backColor1);
                    BackColor.setStyle(Paint.Style.FILL);
                    canvas.drawRect(Xpoint, Ypoint, j, k, BackColor);
                }

                double ARX2 = Xpoint + padding;
                double ARX3 = j - padding;
                double ARY2 = Ypoint + padding;
                double ARY3 = k - padding;

                // 白地にする
                if( sealback ){
                    // The white face is painted before the optional edge line so the line stays
                    // visible.
                    Paint SealEdge = new Paint();
                    SealEdge.setColor(Color.WHITE);
                    SealEdge.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, SealEdge);
                }
                // 印面の線を表示する／しないチェック
                if( sealedge ){
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, backPaint);
                }

                int mj = 0;
                while (mj < nametate1_len) {
                    String Mominoji = getOneMessage(nametate1, mj);
                    int moji_widthsize = getTextWidth( mPaint, Mominoji);
                    getTextHeight( mPaint);
                    mj++;

                    // The glyph is centred horizontally in the 82.2 px inner width by its measured
                    // width.
                    double NmponX2 = ARX2 + (innerWidth - moji_widthsize) / 2.0;
                    // mj has already been incremented, so the first glyph's baseline sits one text
                    // size below the top padding, raised by 5 px.
                    int NmponY2 = (int) (mTextSize * mj + ARY2) - 5;

                    // Alignment 0 shifts every glyph by 280/2 − length × size/2 to centre the
                    // column. For four characters at size 70 the shift is 0. Any other value keeps
                    // the name packed from the top.
                    if( NameAlignString1 == 0 ){
                        // 上下中央
                        NmponY2 = (int) (NmponY2 + (length_count / 2.0 - (double) nametate1_len * mTextSize / 2.0));
                    }

                    // The long vowel mark is turned so it runs down the column. The save here is
                    // paired with the restore below through mRotateFlag, which must be cleared
                    // after each glyph so a later restore always has a matching save.
                    if (Mominoji.equals("ー")) {
                        //縦書きになったり、戻したりする
                        mRotateFlag = true;

                        // An empty Rect has both centres at 0, so the pivot is the glyph's own
                        // draw point. With integer division, a size of 82 gives a shift of (−76,
                        // −6) after the turn.
                        Rect bounds = new Rect();
                        canvas.save();

                        // 回転開始点を指定する
                        canvas.rotate(mRotate, (int) NmponX2 + bounds.exactCenterX(), NmponY2 + bounds.exactCenterY());

                        // 大きさに合わせて補正
                        canvas.translate(-mTextSize + mTextSize / 12, -mTextSize / 12);
                    }

                    // 縁取り
                    if (mStroke1 > 0) {
                        // The outline pass runs only for positive stroke sizes, which also keeps
                        // the integer division from dividing by zero. Size 82 with a stroke
                        // setting of 15 gives 5 px. It is drawn before the fill pass so the glyph
                        // fill sits on top of the outline.
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mTextSize / mStroke1);
                        mStkPaint.setColor(strokeColor);
                        canvas.drawText( Mominoji, (float) NmponX2, NmponY2, mStkPaint);
                    }

                    canvas.drawText( Mominoji, (float) NmponX2, NmponY2, mPaint);

                    if( mRotateFlag ){
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                // 次の印面の開始位置
                Xpoint = j + 25;
            }
            // Rows step by 295 + 51 = 346, with tops at 51, 397 and 743. The last face ends at
            // 1038, inside the 1076 px height.
            Ypoint = k + 51;
        }

        // 2つ目の名前
        Ypoint = 51;
        for( int row = 0 ; row < 3 ; row++ ){
            // For a single name, Xpoint is left where the first group ended. This draws nothing
            // only because columns2 is 0.
            if( NameSealNum == 2 ){
                Xpoint = 794;
            }else if( NameSealNum == 3 ){
                Xpoint = 556;
            }else if( NameSealNum == 4 ){
                Xpoint = 437;
            }
            int k = Ypoint + mNameHeight;
            for (int dbl = 0; dbl < columns2; dbl++) {
                int j = Xpoint + mNameWidth;
                canvas.drawRect(Xpoint, Ypoint, j, k, backPaint);

                if (mBackgroundBmp2 != null) {
                    // 背景画像
                    Bitmap sealbmp_over = resizeBitmapBackground(mBackgroundBmp2, mNameWidth);
                    Bitmap Resized_bmize = Bitmap.createBitmap(sealbmp_over, 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(Resized_bmize, Xpoint, Ypoint, backPaint);
                } else {
                    // 背景色
                    Paint BackColor = new Paint();
                    BackColor.setColor(backColor2);
                    BackColor.setStyle(Paint.Style.FILL);
                    canvas.drawRect(Xpoint, Ypoint, j, k, BackColor);
                }

                double ARX2 = Xpoint + padding;
                double ARX3 = j - padding;
                double ARY2 = Ypoint + padding;
                double ARY3 = k - padding;

                // 白地にする
                if( sealback ){
                    Paint SealEdge = new Paint();
                    SealEdge.setColor(Color.WHITE);
                    SealEdge.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, SealEdge);
                }
                // 印面の線を表示する／しないチェック
                if( sealedge ){
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, backPaint);
                }

                int mj = 0;
                while (mj < nametate2_len) {
                    String Mominoji = getOneMessage(nametate2, mj);
                    int moji_widthsize = getTextWidth(mPaint2, Mominoji);
                    getTextHeight(mPaint2);
                    double NmponX2 = ARX2 + (innerWidth - moji_widthsize) / 2.0;
                    mj++;
                    int NmponY2 = (int) (ARY2 + mTextSize2 * mj) - 5;

                    if( NameAlignString2 == 0 ){
                        // 上下中央
                        NmponY2 = (int) (NmponY2 + (length_count / 2.0 - (double) nametate2_len * mTextSize2 / 2.0));
                    }

                    if (Mominoji.equals("ー")) {
                        //縦書きになったり、戻したりする
                        mRotateFlag = true;

                        Rect bounds = new Rect();
                        canvas.save();

                        // 回転開始点を指定する
                        canvas.rotate(mRotate, (int) NmponX2 + bounds.exactCenterX(), NmponY2 + bounds.exactCenterY());

                        // 大きさに合わせて補正
                        canvas.translate(-mTextSize2 + mTextSize2 / 12, -mTextSize2 / 12);
                    }

                    // 縁取り
                    if (mStroke2 > 0) {
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / mStroke2);
                        mStkPaint2.setColor(strokeColor2);
                        canvas.drawText( Mominoji, (float) NmponX2, NmponY2, mStkPaint2);
                    }

                    canvas.drawText( Mominoji, (float) NmponX2, NmponY2, mPaint2);

                    if( mRotateFlag ){
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                // 次の印面の開始位置
                Xpoint = j + 25;
            }
            Ypoint = k + 51;
        }

        // 3つ目の名前
        Ypoint = 51;
        for( int row = 0 ; row < 3 ; row++ ){
            // For two names, Xpoint is left over from the second group. This draws nothing only
            // because columns3 is 0.
            if( NameSealNum == 3 ){
                Xpoint = 1032;
            }else if( NameSealNum == 4 ){
                Xpoint = 794;
            }
            int k = Ypoint + mNameHeight;
            for (int dbl3 = 0; dbl3 < columns3; dbl3++) {
                int j = Xpoint + mNameWidth;
                canvas.drawRect(Xpoint, Ypoint, j, k, backPaint);

                if (mBackgroundBmp3 != null) {
                    // 背景画像
                    Bitmap sealbmp_over = resizeBitmapBackground(mBackgroundBmp3, mNameWidth);
                    Bitmap Resized_bmize = Bitmap.createBitmap(sealbmp_over, 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(Resized_bmize, Xpoint, Ypoint, backPaint);
                } else {
                    // 背景色
                    Paint BackColor = new Paint();
                    BackColor.setColor(backColor3);
                    BackColor.setStyle(Paint.Style.FILL);
                    canvas.drawRect(Xpoint, Ypoint, j, k, BackColor);
                }

                double ARX2 = Xpoint + padding;
                double ARX3 = j - padding;
                double ARY2 = Ypoint + padding;
                double ARY3 = k - padding;

                // 白地にする
                if( sealback ){
                    Paint SealEdge = new Paint();
                    SealEdge.setColor(Color.WHITE);
                    SealEdge.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, SealEdge);
                }
                // 印面の線を表示する／しないチェック
                if( sealedge ){
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, backPaint);
                }

                int mj3 = 0;
                while (mj3 < nametate3_len) {
                    String Mominoji3 = getOneMessage(nametate3, mj3);
                    int moji_widthsize = getTextWidth(mPaint3, Mominoji3);
                    getTextHeight(mPaint3);
                    mj3++;

                    double NmponX2 = ARX2 + (innerWidth - moji_widthsize) / 2.0;
                    int NmponY2 = (int) (mTextSize3 * mj3 + ARY2) - 5;

                    if( NameAlignString3 == 0 ){
                        // 上下中央
                        NmponY2 = (int) (NmponY2 + (length_count / 2.0 - (double) nametate3_len * mTextSize3 / 2.0));
                    }

                    if (Mominoji3.equals("ー")) {
                        //縦書きになったり、戻したりする
                        mRotateFlag = true;

                        Rect bounds = new Rect();
                        canvas.save();

                        // 回転開始点を指定する
                        canvas.rotate(mRotate, (int) NmponX2 + bounds.exactCenterX(), NmponY2 + bounds.exactCenterY());

                        // 大きさに合わせて補正
                        canvas.translate(-mTextSize3 + mTextSize3 / 12, -mTextSize3 / 12);
                    }

                    // 縁取り
                    if (mStroke3 > 0) {
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / mStroke3);
                        mStkPaint3.setColor(strokeColor3);
                        canvas.drawText( Mominoji3, (float) NmponX2, NmponY2, mStkPaint3);
                    }

                    canvas.drawText( Mominoji3, (float) NmponX2, NmponY2, mPaint3);

                    if( mRotateFlag ){
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                // 次の印面の開始位置
                Xpoint = j + 25;
            }
            Ypoint = k + 51;
        }

        // 4つ目の名前
        Ypoint = 51;
        for( int row = 0 ; row < 3 ; row++ ){
            int k = Ypoint + mNameHeight;
            // This group steps by 94 + 30 = 124, so its three faces start at 1151, 1275 and 1399,
            // and the last ends at 1493.
            Xpoint = 1151;
            for (int dbl4 = 0; dbl4 < columns4; dbl4++) {
                int j = Xpoint + mNameWidth;
                canvas.drawRect(Xpoint, Ypoint, j, k, backPaint);

                if (mBackgroundBmp4 != null) {
                    // 背景画像
                    Bitmap sealbmp_over = resizeBitmapBackground(mBackgroundBmp4, mNameWidth);
                    Bitmap Resized_bmize = Bitmap.createBitmap(sealbmp_over, 0, 0, mNameWidth, mNameHeight, null, true);
                    canvas.drawBitmap(Resized_bmize, Xpoint, Ypoint, backPaint);
                } else {
                    // 背景色
                    Paint BackColor = new Paint();
                    BackColor.setColor(backColor4);
                    BackColor.setStyle(Paint.Style.FILL);
                    canvas.drawRect(Xpoint, Ypoint, j, k, BackColor);
                }

                double ARX2 = Xpoint + padding;
                double ARX3 = j - padding;
                double ARY2 = Ypoint + padding;
                double ARY3 = k - padding;

                // 白地にする
                if( sealback ){
                    Paint SealEdge = new Paint();
                    SealEdge.setColor(Color.WHITE);
                    SealEdge.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, SealEdge);
                }
                // 印面の線を表示する／しないチェック
                if( sealedge ){
                    canvas.drawRect((float) ARX2, (float) ARY2, (float) ARX3, (float) ARY3, backPaint);
                }

                int mj4 = 0;
                while (mj4 < nametate4_len) {
                    String Mominoji4 = getOneMessage(nametate4, mj4);
                    int moji_widthsize = getTextWidth(mPaint4, Mominoji4);
                    getTextHeight(mPaint4);
                    mj4++;

                    double NmponX2 = ARX2 + (innerWidth - moji_widthsize) / 2.0;
                    int NmponY2 = (int) (mTextSize4 * mj4 + ARY2) - 5;

                    if( NameAlignString4 == 0 ){
                        // 上下中央
                        NmponY2 = (int) (NmponY2 + (length_count / 2.0 - (double) nametate4_len * mTextSize4 / 2.0));
                    }

                    if (Mominoji4.equals("ー")) {
                        //縦書きになったり、戻したりする
                        mRotateFlag = true;

                        Rect bounds = new Rect();
                        canvas.save();

                        // 回転開始点を指定する
                        canvas.rotate(mRotate, (int) NmponX2 + bounds.exactCenterX(), NmponY2 + bounds.exactCenterY());

                        // 大きさに合わせて補正
                        canvas.translate(-mTextSize4 + mTextSize4 / 12, -mTextSize4 / 12);
                    }

                    // 縁取り
                    if (mStroke4 > 0) {
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / mStroke4);
                        mStkPaint4.setColor(strokeColor4);
                        canvas.drawText( Mominoji4, (float) NmponX2, NmponY2, mStkPaint4);
                    }

                    canvas.drawText( Mominoji4, (float) NmponX2, NmponY2, mPaint4);

                    if( mRotateFlag ){
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                // 次の印面の開始位置
                Xpoint = j + 30;
            }
            Ypoint = k + 51;
        }

        // 印面を縦向き画像にするために270度回転する
        Matrix matrix = new Matrix();
        // The returned image is 1076 wide and 1568 high. BmpBackgroundCanvas itself stays
        // unrotated.
        matrix.postRotate((float)270);
        Bitmap resize_bmp = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return resize_bmp;
    }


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


    /**
     * Draws the 1568 x 1076 sheet and returns it turned to 1076 x 1568. df_light paints each
     * cell's inner area white, and df_back outlines that area in black. mMyApp and all eight paint
     * fields must be non-null.
     */
    private Bitmap create_preview_size_13(boolean df_back, boolean df_light) {
        String name = "";
        String name2 = "";
        String name3 = "";
        String name4 = "";

        int txtColor = 0;
        int txtColor2 = 0;
        int txtColor3 = 0;
        int txtColor4 = 0;

        int len = 0;
        int len2 = 0;
        int len3 = 0;
        int len4 = 0;

        int backColor = 0;
        int backColor2 = 0;
        int backColor3 = 0;
        int backColor4 = 0;

        int mAlign = 0;
        int mAlign2 = 0;
        int mAlign3 = 0;
        int mAlign4 = 0;

        int mStk = 15;
        int mStk2 = 15;
        int mStk3 = 15;
        int mStk4 = 15;

        int mStkColor = Color.WHITE;
        int mStkColor2 = Color.WHITE;
        int mStkColor3 = Color.WHITE;
        int mStkColor4 = Color.WHITE;

        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1076;

        mNameWidth = 165;
        mNameHeight = 472;

        // Only slots below NameSealNum are read. The others keep an empty name (length 0, so no
        // text), color 0 and stroke 15, and their blocks draw no cells.
        if(NameSealNum == 2) {
            //Loading variables
            name = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);

            backColor = mMyApp.getNameBackgroundColor(0);
            backColor2 = mMyApp.getNameBackgroundColor(1);

            txtColor = mMyApp.getNameTextColor(0);
            txtColor2 = mMyApp.getNameTextColor(1);

            // A null name counts as length 0. That skips its character loop and leaves its size
            // unshrunk.
            len = (name != null) ? name.length() : 0;
            len2 = (name2 != null) ? name2.length() : 0;

            mAlign = mMyApp.getNameAlignmentSetting(0);
            mAlign2 = mMyApp.getNameAlignmentSetting(1);

            //Stroke
            mStk = mMyApp.getNameStrokeSize(0);
            mStk2 = mMyApp.getNameStrokeSize(1);

            mStkColor = mMyApp.getNameStrokeColor(0);
            mStkColor2 = mMyApp.getNameStrokeColor(1);
        }
        else if(NameSealNum == 3) {

            name = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);
            name3 = mMyApp.getNameText(2);

            backColor = mMyApp.getNameBackgroundColor(0);
            backColor2 = mMyApp.getNameBackgroundColor(1);
            backColor3 = mMyApp.getNameBackgroundColor(2);

            txtColor = mMyApp.getNameTextColor(0);
            txtColor2 = mMyApp.getNameTextColor(1);
            txtColor3 = mMyApp.getNameTextColor(2);

            len = (name != null) ? name.length() : 0;
            len2 = (name2 != null) ? name2.length() : 0;
            len3 = (name3 != null) ? name3.length() : 0;

            mAlign = mMyApp.getNameAlignmentSetting(0);
            mAlign2 = mMyApp.getNameAlignmentSetting(1);
            mAlign3 = mMyApp.getNameAlignmentSetting(2);

            //Stroke
            mStk = mMyApp.getNameStrokeSize(0);
            mStk2 = mMyApp.getNameStrokeSize(1);
            mStk3 = mMyApp.getNameStrokeSize(2);

            mStkColor = mMyApp.getNameStrokeColor(0);
            mStkColor2 = mMyApp.getNameStrokeColor(1);
            mStkColor3 = mMyApp.getNameStrokeColor(2);
        }
        else if(NameSealNum == 4) {
            name = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);
            name3 = mMyApp.getNameText(2);
            name4 = mMyApp.getNameText(3);

            backColor = mMyApp.getNameBackgroundColor(0);
            backColor2 = mMyApp.getNameBackgroundColor(1);
            backColor3 = mMyApp.getNameBackgroundColor(2);
            backColor4 = mMyApp.getNameBackgroundColor(3);

            txtColor = mMyApp.getNameTextColor(0);
            txtColor2 = mMyApp.getNameTextColor(1);
            txtColor3 = mMyApp.getNameTextColor(2);
            txtColor4 = mMyApp.getNameTextColor(3);

            len = (name != null) ? name.length() : 0;
            len2 = (name2 != null) ? name2.length() : 0;
            len3 = (name3 != null) ? name3.length() : 0;
            len4 = (name4 != null) ? name4.length() : 0;

            mAlign = mMyApp.getNameAlignmentSetting(0);
            mAlign2 = mMyApp.getNameAlignmentSetting(1);
            mAlign3 = mMyApp.getNameAlignmentSetting(2);
            mAlign4 = mMyApp.getNameAlignmentSetting(3);

            //Stroke
            mStk = mMyApp.getNameStrokeSize(0);
            mStk2 = mMyApp.getNameStrokeSize(1);
            mStk3 = mMyApp.getNameStrokeSize(2);
            mStk4 = mMyApp.getNameStrokeSize(3);

            mStkColor = mMyApp.getNameStrokeColor(0);
            mStkColor2 = mMyApp.getNameStrokeColor(1);
            mStkColor3 = mMyApp.getNameStrokeColor(2);
            mStkColor4 = mMyApp.getNameStrokeColor(3);

        }else{
            name = mMyApp.getNameText(0);
            backColor = mMyApp.getNameBackgroundColor(0);
            txtColor = mMyApp.getNameTextColor(0);
            len = (name != null) ? name.length() : 0;
            mAlign = mMyApp.getNameAlignmentSetting(0);
            mStk = mMyApp.getNameStrokeSize(0);
            mStkColor = mMyApp.getNameStrokeColor(0);
        }


        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);


        // All four typefaces are read whatever NameSealNum is. A null one leaves the paint's
        // earlier typeface in place, possibly one set by a previous build.
        Typeface myTypeface = mMyApp.getNameTypeface(0);
        Typeface myTypeface2 = mMyApp.getNameTypeface(1);
        Typeface myTypeface3 = mMyApp.getNameTypeface(2);
        Typeface myTypeface4 = mMyApp.getNameTypeface(3);

        if (myTypeface != null) mPaint.setTypeface(myTypeface);
        if (myTypeface2 != null) mPaint2.setTypeface(myTypeface2);
        if (myTypeface3 != null) mPaint3.setTypeface(myTypeface3);
        if (myTypeface4 != null) mPaint4.setTypeface(myTypeface4);

        if (myTypeface != null) mStkPaint.setTypeface(myTypeface);
        if (myTypeface2 != null) mStkPaint2.setTypeface(myTypeface2);
        if (myTypeface3 != null) mStkPaint3.setTypeface(myTypeface3);
        if (myTypeface4 != null) mStkPaint4.setTypeface(myTypeface4);

        // Unused slots get color 0, which is fully transparent, but no text is drawn for them.
        mPaint.setColor(txtColor);
        mPaint2.setColor(txtColor2);
        mPaint3.setColor(txtColor3);
        mPaint4.setColor(txtColor4);

        //Initialize
        int OfsAllX = 44;
        // Top of the first row. Each block resets y to 51 before drawing its two rows.
        int OfsAllY = 51;

        // Row 1 spans y 51..523 and row 2 spans 574..1046, leaving 30 px below them on the 1076 px
        // sheet.
        int RowInterval = 51;  //行間、名刺の間
        // Cell pitch is 165 + 15 = 180 px. The eight slots start at x = 70, 250, 430, 610, 790,
        // 970, 1150, 1330, and the last ends at 1495 of 1568.
        int SealInterval = 15; //可罫の間、ハンコの間

        int OfsAllX2 = 70;

        //Number of seals per row in each block
        int line_left_Num = 8;
        int line_right_Num = 0;
        int line_left_Num2 = 0;
        int line_right_Num2 = 0;

        int sizeX = 0;
        int sizeY = 0;
        int newposX = 0;
        int newposY = 0;
        //Mark Line
        Paint mPainS = new Paint();
        mPainS.setStrokeWidth(2);
        mPainS.setStyle(Paint.Style.STROKE);
        mPainS.setColor(Color.BLACK);

        // Usable column height: (int)(472 * 0.94) = 443 px, stored as a whole number in a double.
        double maxTxtNum = (int) (mNameHeight * 0.94);  //最大文字数×文字サイズ
        //Text Margin
        double fixed = mNameHeight * 0.02;
        // Margin is 472 * 0.02 = 9.44 px on every side. Inner width is 165 - 18.88 = 146.12,
        // truncated to a starting text size of 146.
        double newWidth = mNameWidth - (fixed * 2);

        int newsize = (int) newWidth;  //TextWidth
        mTextSize = newsize;
        mTextSize2 = newsize;
        mTextSize3 = newsize;
        mTextSize4 = newsize;

        // Each slot's size shrinks by 1 until len * size <= 443. Three characters keep 146 (438),
        // four drop to 110 (440), and an empty name keeps 146. The loop always ends because size 0
        // fits.
        double maxTxtNum2 = (int) (mNameHeight * 0.94);
        double maxTxtNum3 = (int) (mNameHeight * 0.94);
        double maxTxtNum4 = (int) (mNameHeight * 0.94);

        // テキストの収まりが悪い場合は文字サイズを小さくする
        while(len * mTextSize > maxTxtNum) mTextSize--;
        while(len2 * mTextSize2 > maxTxtNum2) mTextSize2--;
        while(len3 * mTextSize3 > maxTxtNum3) mTextSize3--;
        while(len4 * mTextSize4 > maxTxtNum4) mTextSize4--;

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);

        // Cells per row for each block. Over two rows this gives 8/8 for two names, 6/6/4 for
        // three, 4/4/4/4 for four, and all 16 to the first name otherwise.
        if(NameSealNum == 2) {
            line_left_Num = 4;
            line_right_Num = 4;
            line_left_Num2 = 0;
            line_right_Num2 = 0;
        }else if(NameSealNum == 3){
            line_left_Num = 3;
            line_right_Num = 3;
            line_left_Num2 = 2;
            line_right_Num2 = 0;
        }else if(NameSealNum == 4){
            line_left_Num = 2;
            line_right_Num = 2;
            line_left_Num2 = 2;
            line_right_Num2 = 2;
        }else{
            line_left_Num = 8;
            line_right_Num = 0;
            line_left_Num2 = 0;
            line_right_Num2 = 0;
        }

        // 名刺
        for(int i = 0; i < 2; i++) {
            // Each block draws two rows. OfsAllY carries from row to row and is reset to 51 before
            // the next block.
            newposY = OfsAllY + mNameHeight ;
            // The first block always starts at the left edge, x = 70.
            OfsAllX = 70;
            for (int r = 0; r < line_left_Num; r++) {
                newposX = OfsAllX + mNameWidth;

                //Create background
                canvas.drawRect(OfsAllX, OfsAllY, newposX, newposY, mPainS);
                // The 2 px outline above is centred on the cell edge, so the background drawn next
                // covers its inner half. Bitmap.createBitmap throws IllegalArgumentException if
                // the resized image is smaller than 165 x 472, because it crops that area from the
                // top-left corner.
                if (mBackgroundBmp != null) {
                    //Resize background
                    Bitmap copiedBmp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth), 0,0, mNameWidth, mNameHeight ,null, true);
                    canvas.drawBitmap(copiedBmp, OfsAllX, OfsAllY, mPainS);
                }
                else{
                    // This local Paint shadows the mPaint field only inside this block. The text
                    // below still uses the field.
                    Paint mPaint = new Paint();
                    mPaint.setColor(backColor);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(OfsAllX, OfsAllY, newposX, newposY, mPaint);
                }

                //Create Text
                sizeX = OfsAllX + mNameWidth;
                sizeY = OfsAllY + mNameHeight;

                // Inner text area, inset 9.44 px on each side of the cell.
                double PaddingX = OfsAllX + fixed;
                double PaddingX_Right = sizeX - fixed;
                double PaddingY = OfsAllY + fixed;
                double PaddingY_Down = sizeY - fixed;

                // Paints the inner area white over the background, leaving a border of about 9 px
                // in the background color.
                if(df_light){
                    Paint mPaint = new Paint();
                    mPaint.setColor(Color.WHITE);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPaint);  //Margin in Paper
                }
                // Outlines the inner area with the same 2 px black paint as the cell border.
                if(df_back){
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPainS);  //Margin in Paper
                }

                //テキストを一文字取り出す
                for (int j = 0; j < len; j++) {
                    // Characters stack top to bottom, one per step of mTextSize.
                    String msg = getOneMessage(name, j);

                    int tmpTextWidth = getTextWidth(mPaint, msg);
                    getTextHeight(mPaint);

                    // Centres each glyph across the 146.12 px inner width: (146.12 - glyph width)
                    // / 2 from the left margin.
                    double tmpWidth = newWidth - tmpTextWidth;
                    tmpWidth = tmpWidth / 2.0;
                    // The baseline of character j sits (j+1) * size below the inner top, raised by
                    // 5 px.
                    double tmpHeight = (int)(PaddingY + mTextSize * (j+1)) - 5;

                    // Align 0 centres the column in the 443 px area. For example, two characters
                    // at 146 move down 221.5 - 146 = 75.5 px. Any other value keeps the column at
                    // the top.
                    if(mAlign == 0){
                        //Center the text vertically
                        double tmpWidth2 = maxTxtNum / 2.0 - len * mTextSize / 2.0;
                        tmpHeight = (int)(tmpHeight + tmpWidth2);
                    }

                    //ー
                    if(msg.equals("ー")){
                        // In vertical text "ー" has to run vertically, so it is drawn turned. The
                        // empty Rect has centre 0,0, so the pivot is the glyph's draw origin.
                        mRotateFlag = true;

                        Rect txtOfs = new Rect();

                        // Popped by the restore after both the outline and the fill are drawn, so
                        // both use the rotation.
                        canvas.save();
                        canvas.rotate(mRotate, (int)(PaddingX + tmpWidth) + txtOfs.exactCenterX(), (int)tmpHeight + txtOfs.exactCenterY());
                        // Applied in the turned frame. At size 146 it is (-134, -12), because size
                        // / 12 uses integer division.
                        canvas.translate((float)-mTextSize + (mTextSize / 12), -mTextSize / 12);

                    }

                    //Stroke
                    if(mStk > 0){
                        // Stroke width is size / mStk in integer math, e.g. 146 / 15 = 9 px. A
                        // larger mStk gives a thinner outline, and mStk <= 0 draws none, which
                        // also avoids dividing by zero.
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mTextSize / mStk);  // 文字ストロークの太さ
                        mStkPaint.setColor(mStkColor);  //文字ストロークの色

                        float tmpPadding = (float) (PaddingX + tmpWidth);
                        canvas.drawText(msg, tmpPadding , (int)tmpHeight , mStkPaint);
                    }

                    // The fill is drawn after the outline, so it covers the inner half of the
                    // stroke.
                    double tmpW = PaddingX+tmpWidth;
                    canvas.drawText(msg,  (float)tmpW , (int)tmpHeight ,mPaint);

                    if(mRotateFlag == true) {
                        //x,yを座標を元に戻す
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }

                //Next Line
                OfsAllX = newposX + SealInterval;
            }

            // The next row starts 51 px lower: 523 + 51 = 574.
            OfsAllY = newposY +  RowInterval;
        }

        // Reset so the next block uses the same two rows.
        OfsAllY = 51;

        //可罫
        for(int i = 0; i < 2; i++) {

            newposY = OfsAllY + mNameHeight ;
            // The second block starts right after the first: 70 + 4*180 = 790 for two names, 70 +
            // 3*180 = 610 for three, 70 + 2*180 = 430 for four. With one name, line_right_Num is 0
            // and nothing is drawn.
            if(NameSealNum == 2) {
                OfsAllX2 = 790;  //2人
            }else if(NameSealNum == 3){
                OfsAllX2 = 610;  //3人
            }
            else if(NameSealNum == 4){
                OfsAllX2 = 430;  //4人
            }

            // Same cell drawing as the first block, using name slot index 1 and mBackgroundBmp2.
            for (int r = 0; r < line_right_Num; r++) {
                newposX = OfsAllX2 + mNameWidth;

                //Create background
                canvas.drawRect(OfsAllX2, OfsAllY, newposX, newposY, mPainS);
                if (mBackgroundBmp2 != null) {
                    //Resize background
                    Bitmap copiedBmp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth), 0,0, mNameWidth, mNameHeight ,null, true);
                    canvas.drawBitmap(copiedBmp, OfsAllX2, OfsAllY, mPainS);
                }
                else{
                    Paint mPaint = new Paint();
                    mPaint.setColor(backColor2);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(OfsAllX2, OfsAllY, newposX, newposY, mPaint);
                }


                //Create Text
                sizeX = OfsAllX2 + mNameWidth;
                sizeY = OfsAllY + mNameHeight;

                double PaddingX = OfsAllX2 + fixed;
                double PaddingX_Right = sizeX - fixed;
                double PaddingY = OfsAllY + fixed;
                double PaddingY_Down = sizeY - fixed;

                if(df_light){
                    Paint mPaint = new Paint();
                    mPaint.setColor(Color.WHITE);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPaint);  //Margin in Paper
                }

                if(df_back){
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPainS);  //Margin in Paper
                }

                //テキストを一文字取り出す
                for (int j = 0; j < len2; j++) {
                    String msg = getOneMessage(name2, j);

                    int tmpTextWidth = getTextWidth(mPaint2, msg);
                    getTextHeight(mPaint2);

                    double tmpWidth = newWidth - tmpTextWidth;
                    tmpWidth = tmpWidth / 2.0;
                    double tmpHeight = (int)(PaddingY + mTextSize2 * (j+1)) - 5;

                    if(mAlign2 == 0){
                        //Center the text vertically
                        double tmpWidth2 = maxTxtNum2 / 2.0 - len2 * mTextSize2 / 2.0;
                        tmpHeight = (int)(tmpHeight + tmpWidth2);
                    }

                    //ー
                    if(msg.equals("ー")){
                        mRotateFlag = true;

                        Rect txtOfs = new Rect();

                        canvas.save();
                        canvas.rotate(mRotate, (int)(PaddingX + tmpWidth) + txtOfs.exactCenterX(), (int)tmpHeight + txtOfs.exactCenterY());
                        canvas.translate((float)-mTextSize2 + (mTextSize2 / 12), -mTextSize2 / 12);

                    }

                    //Stroke
                    if(mStk2 > 0){
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / mStk2);  // 文字ストロークの太さ
                        mStkPaint2.setColor(mStkColor2);  //文字ストロークの色

                        float tmpPadding = (float) (PaddingX + tmpWidth);
                        canvas.drawText(msg, tmpPadding , (int)tmpHeight , mStkPaint2);
                    }

                    canvas.drawText(msg,  (float)(PaddingX + tmpWidth) , (int)tmpHeight ,mPaint2);

                    if(mRotateFlag == true) {
                        //x,yを座標を元に戻す
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }

                //Next Line
                OfsAllX2 = newposX + SealInterval;
            }

            OfsAllY = newposY +  RowInterval;
        }

        OfsAllY = 51;

        // 名刺
        for(int i = 0; i < 2; i++) {

            newposY = OfsAllY + mNameHeight;
            // Third block: 70 + 6*180 = 1150 for three names, 70 + 4*180 = 790 for four. With
            // other counts x is not reset, but line_left_Num2 is 0, so nothing is drawn.
            if(NameSealNum == 3){
                OfsAllX =  1150;
            }
            else if(NameSealNum == 4){
                OfsAllX =  790;
            }

            // Uses name slot index 2 and mBackgroundBmp3.
            for (int l = 0; l < line_left_Num2; l++) {
                newposX = OfsAllX + mNameWidth;

                //Create background
                canvas.drawRect(OfsAllX, OfsAllY, newposX, newposY, mPainS);
                if (mBackgroundBmp3 != null) {
                    //Resize background
                    Bitmap copiedBmp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3, mNameWidth), 0,0, mNameWidth, mNameHeight ,null, true);
                    canvas.drawBitmap(copiedBmp, OfsAllX, OfsAllY, mPainS);
                }
                else{
                    Paint mPaint = new Paint();
                    mPaint.setColor(backColor3);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(OfsAllX, OfsAllY, newposX, newposY, mPaint);
                }


                //Create Text
                sizeX = OfsAllX + mNameWidth;
                sizeY = OfsAllY + mNameHeight;

                double PaddingX = OfsAllX + fixed;
                double PaddingX_Right = sizeX - fixed;
                double PaddingY = OfsAllY + fixed;
                double PaddingY_Down = sizeY - fixed;

                if(df_light){
                    Paint mPaint = new Paint();
                    mPaint.setColor(Color.WHITE);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPaint);  //Margin in Paper
                }
                if(df_back){
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPainS);  //Margin in Paper
                }

                //テキストを一文字取り出す
                for (int j = 0; j < len3; j++) {
                    String msg = getOneMessage(name3, j);

                    int tmpTextWidth = getTextWidth(mPaint3, msg);
                    getTextHeight(mPaint3);

                    double tmpWidth = newWidth - tmpTextWidth;
                    tmpWidth = tmpWidth / 2.0;
                    double tmpHeight = (int)(PaddingY + mTextSize3 * (j+1)) - 5;

                    if(mAlign3 == 0){
                        //Center the text vertically
                        double tmpWidth2 = maxTxtNum3 / 2.0 - len3 * mTextSize3 / 2.0;
                        tmpHeight = (int)(tmpHeight + tmpWidth2);
                    }

                    //ー
                    if(msg.equals("ー")){
                        mRotateFlag = true;

                        Rect txtOfs = new Rect();

                        canvas.save();
                        canvas.rotate(mRotate, (int)(PaddingX + tmpWidth) + txtOfs.exactCenterX(), (int)tmpHeight + txtOfs.exactCenterY());
                        canvas.translate((float)-mTextSize3 + (mTextSize3 / 12), -mTextSize3 / 12);

                    }

                    //Stroke
                    if(mStk3 > 0){
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / mStk3);  //文字ストロークの太さ
                        mStkPaint3.setColor(mStkColor3);                //文字ストロークの色

                        float tmpPadding = (float) (PaddingX + tmpWidth);
                        canvas.drawText(msg, tmpPadding , (int)tmpHeight , mStkPaint3);
                    }

                    canvas.drawText(msg,  (float)(PaddingX + tmpWidth) , (int)tmpHeight ,mPaint3);

                    if(mRotateFlag == true) {
                        //x,yを座標を元に戻す
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }

                //Next Line
                OfsAllX = newposX + SealInterval;
            }

            OfsAllY = newposY +  RowInterval;
        }

        OfsAllY = 51;

        for(int i = 0; i < 2; i++) {

            newposY = OfsAllY + mNameHeight;
            // Only four names give this block any cells: 70 + 6*180 = 1150, with two cells per row
            // ending at 1495.
            OfsAllX2 = 1150;

            // Uses name slot index 3 and mBackgroundBmp4.
            for (int r = 0; r < line_right_Num2; r++) {
                newposX = OfsAllX2 + mNameWidth;

                //Create background
                canvas.drawRect(OfsAllX2, OfsAllY, newposX, newposY, mPainS);
                if (mBackgroundBmp4 != null) {
                    //Resize background
                    Bitmap copiedBmp = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp4, mNameWidth), 0,0, mNameWidth, mNameHeight ,null, true);
                    canvas.drawBitmap(copiedBmp, OfsAllX2, OfsAllY, mPainS);
                }
                else{
                    Paint mPaint = new Paint();
                    mPaint.setColor(backColor4);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(OfsAllX2, OfsAllY, newposX, newposY, mPaint);
                }

                //Create Text
                sizeX = OfsAllX2 + mNameWidth;
                sizeY = OfsAllY + mNameHeight;

                double PaddingX = OfsAllX2 + fixed;
                double PaddingX_Right = sizeX - fixed;
                double PaddingY = OfsAllY + fixed;
                double PaddingY_Down = sizeY - fixed;

                if(df_light){
                    Paint mPaint = new Paint();
                    mPaint.setColor(Color.WHITE);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPaint);  //Margin in Paper
                }
                if(df_back){
                    canvas.drawRect((float)PaddingX, (float)PaddingY, (float)PaddingX_Right, (float)PaddingY_Down, mPainS);  //Margin in Paper
                }


                //テキストを一文字取り出す
                for (int j = 0; j < len4; j++) {
                    String msg = getOneMessage(name4, j);

                    int tmpTextWidth = getTextWidth(mPaint4, msg);
                    getTextHeight(mPaint4);

                    double tmpWidth = newWidth - tmpTextWidth;
                    tmpWidth = tmpWidth / 2.0;
                    double tmpHeight = (int)(PaddingY + mTextSize4 * (j+1)) - 5;

                    if(mAlign4 == 0){
                        //Center the text vertically
                        double tmpWidth2 = maxTxtNum4 / 2.0 - len4 * mTextSize4 / 2.0;
                        tmpHeight = (int)(tmpHeight + tmpWidth2);
                    }

                    //ー
                    if(msg.equals("ー")){
                        mRotateFlag = true;

                        Rect txtOfs = new Rect();

                        canvas.save();
                        canvas.rotate(mRotate, (int)(PaddingX + tmpWidth) + txtOfs.exactCenterX(), (int)tmpHeight + txtOfs.exactCenterY());
                        canvas.translate((float)-mTextSize4 + (mTextSize4 / 12), -mTextSize4 / 12);

                    }

                    //Stroke
                    if(mStk4 > 0){
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / mStk4);  //文字ストロークの太さ
                        mStkPaint4.setColor(mStkColor4);                //文字ストロークの色

                        float tmpPadding = (float) (PaddingX + tmpWidth);
                        canvas.drawText(msg, tmpPadding , (int)tmpHeight , mStkPaint4);
                    }

                    canvas.drawText(msg,  (float)(PaddingX + tmpWidth) , (int)tmpHeight ,mPaint4);

                    if(mRotateFlag == true) {
                        //x,yを座標を元に戻す
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }

                //Next Line
                OfsAllX2 = newposX + SealInterval;
            }

            OfsAllY = newposY +  RowInterval;
        }

        // Turning 270 degrees clockwise swaps the sides, giving a 1076 x 1568 bitmap.
        // BmpBackgroundCanvas keeps the unturned sheet.
        int degree = 270;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap bitmap = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return bitmap;
    }


    /**
     * Draws the name blocks for one, two or three names onto a white 1568 x 1076 canvas and
     * returns it rotated. position outlines each text field, and background whitens it. mMyApp,
     * mPaint, mStkPaint and their 2 and 3 counterparts are used without null checks, so they must
     * be set before this is called.
     */
    private Bitmap create_preview_size_14(boolean position, boolean background) {

        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1076;
        // All blocks share this size. 51 + 945 = 996 keeps them inside the 1076 px height.
        mNameWidth = 177;
        mNameHeight = 945;

        String name1 = "";
        String name2 = "";
        String name3 = "";
        int name1Color = 0;
        int name2Color = 0;
        int name3Color = 0;
        int name1BackgroundColor = 0;
        int name2BackgroundColor = 0;
        int name3BackgroundColor = 0;
        int name1Length = 0;
        int name2Length = 0;
        int name3Length = 0;
        int name1Alignment = 0;
        int name2Alignment = 0;
        int name3Alignment = 0;
        int name1StrokeSize = 15;
        int name2StrokeSize = 15;
        int name3StrokeSize = 15;
        int name1StrokeColor = -1;
        int name2StrokeColor = -1;
        int name3StrokeColor = -1;

        if (NameSealNum == 2) {
            name1 = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);
            name1BackgroundColor = mMyApp.getNameBackgroundColor(0);
            name2BackgroundColor = mMyApp.getNameBackgroundColor(1);
            name1Color = mMyApp.getNameTextColor(0);
            name2Color = mMyApp.getNameTextColor(1);
            // A null name counts as length 0, so its character loop never runs and getOneMessage
            // never gets null.
            name1Length = (name1 != null) ? name1.length() : 0;
            name2Length = (name2 != null) ? name2.length() : 0;
            name1Alignment = mMyApp.getNameAlignmentSetting(0);
            name2Alignment = mMyApp.getNameAlignmentSetting(1);

            name1StrokeSize = mMyApp.getNameStrokeSize(0);
            name2StrokeSize = mMyApp.getNameStrokeSize(1);
            name1StrokeColor = mMyApp.getNameStrokeColor(0);
            name2StrokeColor = mMyApp.getNameStrokeColor(1);
        } else if (NameSealNum == 3) {
            name1 = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);
            name3 = mMyApp.getNameText(2);
            name1BackgroundColor = mMyApp.getNameBackgroundColor(0);
            name2BackgroundColor = mMyApp.getNameBackgroundColor(1);
            name3BackgroundColor = mMyApp.getNameBackgroundColor(2);
            name1Color = mMyApp.getNameTextColor(0);
            name2Color = mMyApp.getNameTextColor(1);
            name3Color = mMyApp.getNameTextColor(2);
            name1Length = (name1 != null) ? name1.length() : 0;
            name2Length = (name2 != null) ? name2.length() : 0;
            name3Length = (name3 != null) ? name3.length() : 0;
            name1Alignment = mMyApp.getNameAlignmentSetting(0);
            name2Alignment = mMyApp.getNameAlignmentSetting(1);
            name3Alignment = mMyApp.getNameAlignmentSetting(2);

            name1StrokeSize = mMyApp.getNameStrokeSize(0);
            name2StrokeSize = mMyApp.getNameStrokeSize(1);
            name3StrokeSize = mMyApp.getNameStrokeSize(2);
            name1StrokeColor = mMyApp.getNameStrokeColor(0);
            name2StrokeColor = mMyApp.getNameStrokeColor(1);
            name3StrokeColor = mMyApp.getNameStrokeColor(2);
        } else {
            name1 = mMyApp.getNameText(0);
            name1BackgroundColor = mMyApp.getNameBackgroundColor(0);
            name1Color = mMyApp.getNameTextColor(0);
            name1Length = (name1 != null) ? name1.length() : 0;
            name1Alignment = mMyApp.getNameAlignmentSetting(0);

            name1StrokeSize = mMyApp.getNameStrokeSize(0);
            name1StrokeColor = mMyApp.getNameStrokeColor(0);
        }

        // ↓ここの描画を収める（背景用のキャンバス）
        BmpBackgroundCanvas = Bitmap.createBitmap(
                BmpBackgroundPatternWidth,
                BmpBackgroundPatternHeight,
                Bitmap.Config.ARGB_8888
        );
        Canvas bg_canvas = new Canvas(BmpBackgroundCanvas);

        // ベース背景色を設定
        bg_canvas.drawColor(Color.WHITE);

        // フォントを取得
        Typeface name1_typeface = mMyApp.getNameTypeface(0);
        Typeface name2_typeface = mMyApp.getNameTypeface(1);
        Typeface name3_typeface = mMyApp.getNameTypeface(2);

        // A null typeface leaves whatever the paint already had, including one set on an earlier
        // call.
        if (name1_typeface != null) { mPaint.setTypeface(name1_typeface); }
        if (name2_typeface != null) { mPaint2.setTypeface(name2_typeface); }
        if (name3_typeface != null) { mPaint3.setTypeface(name3_typeface); }

        if (name1_typeface != null) { mStkPaint.setTypeface(name1_typeface); }
        if (name2_typeface != null) { mStkPaint2.setTypeface(name2_typeface); }
        if (name3_typeface != null) { mStkPaint3.setTypeface(name3_typeface); }

        // テキストの色を設定する
        mPaint.setColor(name1Color);
        mPaint2.setColor(name2Color);
        mPaint3.setColor(name3Color);

        Paint nameLinePaint = new Paint();
        nameLinePaint.setStrokeWidth(2);
        nameLinePaint.setStyle(Paint.Style.STROKE);
        nameLinePaint.setColor(Color.BLACK);

        // 枠線から名前欄までの余白
        final double field_margin = 9.200000000000001;
        // 名前欄の横幅
        final double textFieldW = mNameWidth - field_margin * 2;

        // テキストサイズの幅に合わせる
        mTextSize = (int) textFieldW;
        mTextSize2 = (int) textFieldW;
        mTextSize3 = (int) textFieldW;

        // All three names use the same height, because every block is mNameHeight tall.
        double textField1H = (int) (mNameHeight * 0.95);
        double textField2H = (int) (mNameHeight * 0.95);
        double textField3H = (int) (mNameHeight * 0.95);

        // 文字数が名前欄の高さに収まるまでテキストサイズを縮める
        while (textField1H < mTextSize * name1Length) {
            // Shrinks until every character fits the 897 px column (945 * 0.95, truncated). Seven
            // characters go from 158 to 128, since 128 * 7 = 896. An empty or null name keeps 158.
            mTextSize--;
        }
        while (textField2H < mTextSize2 * name2Length) {
            mTextSize2--;
        }
        while (textField3H < mTextSize3 * name3Length) {
            mTextSize3--;
        }

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);

        // ストロークテキスト
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);

        // テキストサイズをとるときのパディング（差分）調整
        // どのフォントでも全体につかえるようにする
        int font_padding_diff_y = 5;

        int name1_block_count = 0;
        int name2_block_count = 0;
        int name3_block_count = 0;

        // The counts split seven columns: 4 + 3 for two names, 3 + 2 + 2 for three, and all seven
        // for one.
        if (NameSealNum == 2) {
            name1_block_count = 4;
            name2_block_count = 3;
            name3_block_count = 0;
        } else if (NameSealNum == 3) {
            name1_block_count = 3;
            name2_block_count = 2;
            name3_block_count = 2;
        } else {
            name1_block_count = 7;
        }

        int block1_point_x = 90;
        int block1_point_y = 51;

        // 1本目の名前ブロック
        for (int i=0; i<name1_block_count; i++) {

            int block1_point_2_x = block1_point_x + mNameWidth;
            int block1_point_2_y = (block1_point_y + mNameHeight);

            bg_canvas.drawRect(block1_point_x,block1_point_y,block1_point_2_x,block1_point_2_y,nameLinePaint);

            Bitmap Bmb_crop = null;
            if (mBackgroundBmp != null) {
                Bitmap bgNameBk = resizeBitmapBackground(mBackgroundBmp, mNameWidth);
                // createBitmap throws IllegalArgumentException unless the resized background is at
                // least mNameWidth x mNameHeight (177 x 945).
                Bmb_crop = Bitmap.createBitmap(bgNameBk, 0, 0, mNameWidth, mNameHeight, null, true);
                bg_canvas.drawBitmap(Bmb_crop, block1_point_x, block1_point_y, nameLinePaint);
            } else {
                Paint bgpt = new Paint();
                bgpt.setColor(name1BackgroundColor);
                bgpt.setStyle(Paint.Style.FILL);
                bg_canvas.drawRect(block1_point_x,block1_point_y,block1_point_2_x,block1_point_2_y,bgpt);
            }

            double name_field_x = block1_point_x + field_margin;
            double name_field_y = block1_point_y + field_margin;
            double name_field_x2 = block1_point_2_x - field_margin;
            double name_field_y2 = block1_point_2_y - field_margin;

            // Covers the inner field with white, so the block background shows only in the 9.2 px
            // margin.
            if (background) {
                // 紙を塗り潰し用
                Paint bgpti = new Paint();
                bgpti.setColor(Color.WHITE);
                bgpti.setStyle(Paint.Style.FILL);
                bg_canvas.drawRect((float) name_field_x, (float) name_field_y, (float) name_field_x2, (float) name_field_y2, bgpti);
            }
            // Outlines the inner text field, but only when position is set.
            if (position) {
                bg_canvas.drawRect((float) name_field_x, (float) name_field_y, (float) name_field_x2, (float) name_field_y2, nameLinePaint);
            }

            for (int j=0; j<name1Length; j++) {

                String t_moji = getOneMessage(name1, j);
                int t_moji_width = getTextWidth(mPaint, t_moji);
                getTextHeight(mPaint);

                // １文字の横幅をワンバイトを基準に調整
                double offset_x = (textFieldW - t_moji_width) / 2.0;
                float point_x = (float) (name_field_x + offset_x);
                // １文字の縦幅をワンバイトを基準に調整
                int point_y = (int) (name_field_y + mTextSize * (j + 1)) - font_padding_diff_y;

                // 0: 中央寄せ
                if (name1Alignment == 0) {
                    // Moves the column down by half the unused height. Three characters at 158
                    // give 897 / 2 - 3 * 158 / 2 = 211.5, truncated with the rest to an int.
                    point_y = (int) (point_y + (textField1H / 2.0 - (double) name1Length * mTextSize / 2.0));
                }

                // ハイフンだけちょっと補正して90度回転させる
                if (t_moji.equals("\u30fc")) {
                    mRotateFlag = true;

                    Rect charBounds = new Rect();

                    bg_canvas.save();
                    // The new Rect is empty, so both centres are 0 and the pivot is the
                    // character's draw origin: the integer part of point_x, and point_y.
                    bg_canvas.rotate(mRotate, (int) (name_field_x + offset_x) + charBounds.exactCenterX(), point_y + charBounds.exactCenterY());

                    // This translate runs in the rotated frame and moves the turned mark back into
                    // its cell; at size 128 it is (-118, -10), using integer division by 12.
                    bg_canvas.translate(-mTextSize + (mTextSize / 12), -mTextSize / 12);
                }

                // ストローク部分をとりあえずここで
                if (name1StrokeSize > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // Integer division, so the outline is size / strokeSize px wide, e.g. 128 / 15
                    // = 8. The > 0 check also keeps a zero setting from dividing by zero.
                    mStkPaint.setStrokeWidth(mTextSize / name1StrokeSize); //太さ
                    mStkPaint.setColor(name1StrokeColor);
                    // The outline is drawn before the fill, so the fill sits on top and the
                    // outline shows only around it.
                    bg_canvas.drawText(t_moji, point_x, point_y, mStkPaint);
                }

                bg_canvas.drawText(t_moji, point_x, point_y, mPaint);

                // Restoring here limits the rotation to this one character. Both the stroke and
                // the fill are drawn inside it.
                if (mRotateFlag) {
                    bg_canvas.restore();
                    mRotateFlag = false;
                }
            }

            // Blocks step 177 + 25 = 202 px. Seven single-name blocks start at 90, 292, ... 1302,
            // and the last ends at 1479, inside the 1568 px width.
            block1_point_x = block1_point_2_x + 25;
        }

        if (NameSealNum == 2) {
            // This is where the four name1 blocks end (90 + 4 * 202). For three names it is 90 + 3
            // * 202 = 696.
            block1_point_x = 898;
        } else if (NameSealNum == 3) {
            block1_point_x = 696;
        }

        // 2本目の名前ブロック
        for (int i=0; i<name2_block_count; i++) {

            int block1_point_2_x = block1_point_x + mNameWidth;
            int block1_point_2_y = (block1_point_y + mNameHeight);

            bg_canvas.drawRect(block1_point_x,block1_point_y,block1_point_2_x,block1_point_2_y,nameLinePaint);

            Bitmap Bmb_crop = null;
            if (mBackgroundBmp2 != null) {
                Bitmap bgNameBk2 = resizeBitmapBackground(mBackgroundBmp2, mNameWidth);
                Bmb_crop = Bitmap.createBitmap(bgNameBk2, 0, 0, mNameWidth, mNameHeight, null, true);
                bg_canvas.drawBitmap(Bmb_crop, block1_point_x, block1_point_y, nameLinePaint);
            }
            else {
                Paint bgpt = new Paint();
                bgpt.setColor(name2BackgroundColor);
                bgpt.setStyle(Paint.Style.FILL);
                bg_canvas.drawRect(block1_point_x,block1_point_y,block1_point_2_x,block1_point_2_y,bgpt);
            }

            double name_field_x = block1_point_x + field_margin;
            double name_field_y = block1_point_y + field_margin;
            double name_field_x2 = block1_point_2_x - field_margin;
            double name_field_y2 = block1_point_2_y - field_margin;

            if (background) {
                // 紙を塗り潰し用
                Paint bgpti = new Paint();
                bgpti.setColor(Color.WHITE);
                bgpti.setStyle(Paint.Style.FILL);
                bg_canvas.drawRect((float) name_field_x, (float) name_field_y, (float) name_field_x2, (float) name_field_y2, bgpti);
            }
            if (position) {
                bg_canvas.drawRect((float) name_field_x, (float) name_field_y, (float) name_field_x2, (float) name_field_y2, nameLinePaint);
            }

            for (int j=0; j<name2Length; j++) {

                String t_moji = getOneMessage(name2, j);
                int t_moji_width = getTextWidth(mPaint2, t_moji);
                getTextHeight(mPaint2);

                // １文字の横幅をワンバイトを基準に調整
                double offset_x = (textFieldW - t_moji_width) / 2.0;
                float point_x = (float) (name_field_x + offset_x);
                // １文字の縦幅をワンバイトを基準に調整
                int point_y = (int) (name_field_y + mTextSize2 * (j + 1)) - font_padding_diff_y;

                // 0: 中央寄せ
                if (name2Alignment == 0) {
                    point_y = (int) (point_y + (textField2H / 2.0 - (double) name2Length * mTextSize2 / 2.0));
                }

                // ハイフンだけちょっと補正して90度回転させる
                if (t_moji.equals("\u30fc")) {
                    mRotateFlag = true;

                    Rect charBounds = new Rect();

                    bg_canvas.save();
                    bg_canvas.rotate(mRotate, (int) (name_field_x + offset_x) + charBounds.exactCenterX(), point_y + charBounds.exactCenterY());

                    bg_canvas.translate(-mTextSize2 + (mTextSize2 / 12), -mTextSize2 / 12);
                }

                // ストローク部分をとりあえずここで
                if (name2StrokeSize > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / name2StrokeSize); //太さ
                    mStkPaint2.setColor(name2StrokeColor);
                    bg_canvas.drawText(t_moji, point_x, point_y, mStkPaint2);
                }

                bg_canvas.drawText(t_moji, point_x, point_y, mPaint2);

                if (mRotateFlag) {
                    bg_canvas.restore();
                    mRotateFlag = false;
                }
            }

            block1_point_x = block1_point_2_x + 25;
        }

        if (NameSealNum == 3) {
            // This is where the two name2 blocks end: 696 + 2 * 202.
            block1_point_x = 1100;
        }

        // 3本目の名前ブロック
        for (int i=0; i<name3_block_count; i++) {

            int block1_point_2_x = block1_point_x + mNameWidth;
            int block1_point_2_y = (block1_point_y + mNameHeight);

            bg_canvas.drawRect(block1_point_x,block1_point_y,block1_point_2_x,block1_point_2_y,nameLinePaint);

            Bitmap Bmb_crop = null;
            if (mBackgroundBmp3 != null) {
                Bitmap bgNameBk3 = resizeBitmapBackground(mBackgroundBmp3, mNameWidth);
                Bmb_crop = Bitmap.createBitmap(bgNameBk3, 0, 0, mNameWidth, mNameHeight, null, true);
                bg_canvas.drawBitmap(Bmb_crop, block1_point_x, block1_point_y, nameLinePaint);
            }
            else {
                Paint bgpt = new Paint();
                bgpt.setColor(name3BackgroundColor);
                bgpt.setStyle(Paint.Style.FILL);
                bg_canvas.drawRect(block1_point_x,block1_point_y,block1_point_2_x,block1_point_2_y,bgpt);
            }

            double name_field_x = block1_point_x + field_margin;
            double name_field_y = block1_point_y + field_margin;
            double name_field_x2 = block1_point_2_x - field_margin;
            double name_field_y2 = block1_point_2_y - field_margin;

            if (background) {
                // 紙を塗り潰し用
                Paint bgpti = new Paint();
                bgpti.setColor(Color.WHITE);
                bgpti.setStyle(Paint.Style.FILL);
                bg_canvas.drawRect((float) name_field_x, (float) name_field_y, (float) name_field_x2, (float) name_field_y2, bgpti);
            }
            if (position) {
                bg_canvas.drawRect((float) name_field_x, (float) name_field_y, (float) name_field_x2, (float) name_field_y2, nameLinePaint);
            }

            for (int j=0; j<name3Length; j++) {

                String t_moji = getOneMessage(name3, j);
                int t_moji_width = getTextWidth(mPaint3, t_moji);
                getTextHeight(mPaint3);

                // １文字の横幅をワンバイトを基準に調整
                double offset_x = (textFieldW - t_moji_width) / 2.0;
                float point_x = (float) (name_field_x + offset_x);
                // １文字の縦幅をワンバイトを基準に調整
                int point_y = (int) (name_field_y + mTextSize3 * (j + 1)) - font_padding_diff_y;

                // 0: 中央寄せ
                if (name3Alignment == 0) {
                    point_y = (int) (point_y + (textField3H / 2.0 - (double) name3Length * mTextSize3 / 2.0));
                }

                // ハイフンだけちょっと補正して90度回転させる
                if (t_moji.equals("\u30fc")) {
                    mRotateFlag = true;

                    Rect charBounds = new Rect();

                    bg_canvas.save();
                    bg_canvas.rotate(mRotate, (int) (name_field_x + offset_x) + charBounds.exactCenterX(), point_y + charBounds.exactCenterY());

                    bg_canvas.translate(-mTextSize3 + (mTextSize3 / 12), -mTextSize3 / 12);
                }

                // ストローク部分をとりあえずここで
                if (name3StrokeSize > 0) {
                    mStkPaint3.setStyle(Paint.Style.STROKE);
                    mStkPaint3.setStrokeWidth(mTextSize3 / name3StrokeSize); //太さ
                    mStkPaint3.setColor(name3StrokeColor);
                    bg_canvas.drawText(t_moji, point_x, point_y, mStkPaint3);
                }

                bg_canvas.drawText(t_moji, point_x, point_y, mPaint3);

                if (mRotateFlag) {
                    bg_canvas.restore();
                    mRotateFlag = false;
                }
            }

            block1_point_x = block1_point_2_x + 25;
        }

        // 270度回転させて返す
        Matrix matrix = new Matrix();
        matrix.postRotate(270);
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
    }


    //印鑑シートのプレビュー画像を作る
    private Bitmap create_preview_size_15(boolean frameDisp, boolean spaceDisp) {
        // 印面用キャンバスサイズ
        BmpBackgroundPatternWidth = 1568;
        // The canvas is 1568 x 1076 in landscape. It is turned 270° at the end, so the returned
        // bitmap is 1076 wide and 1568 tall.
        BmpBackgroundPatternHeight = 1076;
        // 印面サイズ
        mNameWidth = 236;
        // Each face is 236 x 945. Five faces fit across, since 90 + 5*236 + 4*50 = 1470, under
        // 1568. The bottom edge is at 65 + 945 = 1010, under 1076. Any change to size or spacing
        // must stay within the canvas.
        mNameHeight = 945;

        //印文のデータを取得する
        String nameText;
        int nameBackgroundColor;
        int nameTextColor;
        int nameTextLen = 0;
        int nameAlignmentSetting;
        int nameStrokeSize;
        int nameStrokeColor;
        String nameText2 = "";
        int nameBackgroundColor2 = 0;
        int nameTextColor2 = 0;
        int nameTextLen2 = 0;
        int nameAlignmentSetting2 = 0;
        int nameStrokeSize2 = 15;
        int nameStrokeColor2 = Color.WHITE;
        //２本シールの場合
        if (NameSealNum == 2){
            //[0]のデータを取得する
            nameText = mMyApp.getNameText(0);
            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameTextColor = mMyApp.getNameTextColor(0);
            // A null text keeps length 0, so no characters are drawn and the size stays at its
            // start value.
            if (nameText != null) nameTextLen = nameText.length();
            nameAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            nameStrokeSize = mMyApp.getNameStrokeSize(0);
            nameStrokeColor = mMyApp.getNameStrokeColor(0);
            //[1]のデータを取得する
            nameText2 = mMyApp.getNameText(1);
            nameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);
            nameTextColor2 = mMyApp.getNameTextColor(1);
            if (nameText2 != null) nameTextLen2 = nameText2.length();
            nameAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            nameStrokeSize2 = mMyApp.getNameStrokeSize(1);
            nameStrokeColor2 = mMyApp.getNameStrokeColor(1);
        }
        else{
            // ５本シールの場合、[0]のデータしか取得しない
            nameText = mMyApp.getNameText(0);
            nameBackgroundColor = mMyApp.getNameBackgroundColor(0);
            nameTextColor = mMyApp.getNameTextColor(0);
            if (nameText != null) nameTextLen = nameText.length();
            nameAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            nameStrokeSize = mMyApp.getNameStrokeSize(0);
            nameStrokeColor = mMyApp.getNameStrokeColor(0);
        }
        // 真っ白なキャンバスを作る
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        Paint paint;
        //paintの設定
        canvas.drawColor(Color.WHITE);
        Typeface nameTypeface = mMyApp.getNameTypeface(0);
        Typeface nameTypeface2 = mMyApp.getNameTypeface(1);
        // A null typeface leaves each paint with whatever it held before, since the paints are
        // fields that live across calls.
        if (nameTypeface != null) {
            mPaint.setTypeface(nameTypeface);
        }
        if (nameTypeface2 != null) {
            mPaint2.setTypeface(nameTypeface2);
        }
        if (nameTypeface != null) {
            mStkPaint.setTypeface(nameTypeface);
        }
        if (nameTypeface2 != null) {
            mStkPaint2.setTypeface(nameTypeface2);
        }
        mPaint.setColor(nameTextColor);
        mPaint2.setColor(nameTextColor2);
        paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        // スタンプの文字数を調べて、テキストサイズを計算する
        // 長方形の上下左右マージンを高さの2%確保して、それも考慮したうえで計算
        double margin = mNameHeight * 0.02;
        double nameAreaWidth = mNameWidth - margin * 2;
        // The start size is the usable width. The margin is 945*0.02 = 18.9, and 236 - 37.8 =
        // 198.2, truncated to 198.
        mTextSize2 = mTextSize = (int) nameAreaWidth;  // 初期値セット
        double space = (int)(mNameHeight * 0.95);
        double space2 = (int)(mNameHeight * 0.95);
        // Shrinks the size one pixel at a time until the stacked characters fit in 95% of the
        // height (897). Five characters start at 198*5 = 990 and stop at 179, since 179*5 = 895.
        // With length 0 the loop never runs.
        while(space < mTextSize * nameTextLen) {
            mTextSize--;
        }
        while(space2 < mTextSize2 * nameTextLen2) {
            mTextSize2--;
        }
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        // [0]の印面の数、[1]の印面の数
        int num = 5;
        int int_num = 0;
        if (NameSealNum == 2){
            num = 3;
            int_num = 2;
        }
        // 上位スペースを定義 - 上65ピクセル
        int top = 65;
        // 左位スペースを定義
        int left = 90;
        // 印面同士の左右のスペース
        int width_space = 50;
        int right;
        int bottom = top + mNameHeight;   // 下部位置
        // [0]の印面を描画
        for(int j = 0 ; j < num ; j++) {
            right = left + mNameWidth; // 右位置
            canvas.drawRect(left, top, right, bottom, paint);
            // 背景色の矩形
            if (mBackgroundBmp != null) {
                // 背景指定時
                // 背景画像をスケーリングする
                Bitmap resizeBackgroundBmp = resizeBitmapBackground(mBackgroundBmp, mNameWidth);
                // 必要サイズで切り出し
                Bitmap trimBackgroundBmp = Bitmap.createBitmap(resizeBackgroundBmp, 0, 0,
                        mNameWidth, mNameHeight, null, true);
                // The crop needs the scaled image to be at least 236 x 945, or createBitmap
                // throws.
                canvas.drawBitmap(trimBackgroundBmp, left, top, paint);
            } else {
                // 背景単色
                Paint bgPaint = new Paint();
                bgPaint.setColor(nameBackgroundColor);
                bgPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, bgPaint);
            }
            // 印文を描画するための矩形エリアを計算する
            double nameLeft = left + margin;
            double nameRight = right - margin;
            double nameTop = top + margin;
            double nameBottom = bottom - margin;
            // The white fill comes after the background and before the frame and text. It hides
            // the background but not what is drawn over it.
            if (spaceDisp) {
                // 下地白を塗る
                Paint whitePaint = new Paint();
                whitePaint.setColor(Color.WHITE);
                whitePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) nameLeft, (float) nameTop, (float) nameRight, (float) nameBottom, whitePaint);
            }
            if (frameDisp) {
                // 実線の枠を描画
                canvas.drawRect((float) nameLeft, (float) nameTop, (float) nameRight, (float) nameBottom, paint);
            }
            // テキストを描画
            for (int i = 0; i < nameTextLen; i++) {
                String text = getOneMessage(nameText, i);
                // 文字幅取得
                int textWidth = getTextWidth(mPaint, text);
                getTextHeight(mPaint);
                // x座標は中央寄せ
                double space_x = (nameAreaWidth - textWidth) / 2;
                // y座標
                int text_y = (int)(mTextSize * (i + 1) + nameTop) - 5;
                if(nameAlignmentSetting == 0) {
                    // 揃え設定が0の場合は縦方向に中央寄せする
                    text_y = (int)(text_y + (space / 2.0 - (double) nameTextLen * mTextSize / 2.0));
                }
                // 文字が長音記号の時
                if(text.equals("ー")) {
                    // 長音記号は回転する
                    mRotateFlag = true;
                    // 回転処理
                    Rect rect = new Rect();
                    canvas.save();
                    float rotate_x = (int)(nameLeft + space_x) + rect.exactCenterX();
                    float rotate_y = text_y + rect.exactCenterY();
                    canvas.rotate(mRotate, rotate_x, rotate_y);
                    int width = mTextSize;
                    // 画像中心で回転させた時に中央に来ないので中央になるようxy移動する
                    // 固定値だけだと環境差異があるので大きさの割合で算出
                    canvas.translate(-width + width / 12, -width / 12);
                }
                // 文字枠ありの場合
                if (nameStrokeSize > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / nameStrokeSize);
                    mStkPaint.setColor(nameStrokeColor);
                    canvas.drawText(text, (float) (nameLeft + space_x), text_y, mStkPaint);
                }
                // 印文を描画
                canvas.drawText(text, (float) (nameLeft + space_x), text_y, mPaint);
                // 文字回転している場合は戻す
                if(mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            // left carries over into the [1] loop, so those faces continue to the right of the [0]
            // faces.
            left = right + width_space;
        }

        // [1]の印面を描画
        for(int j = 0 ; j < int_num ; j++) {
            right = left + mNameWidth; // 右位置
            canvas.drawRect(left, top, right, bottom, paint);
            // 背景色の矩形
            if (mBackgroundBmp2 != null) {
                // 背景指定時
                // 背景画像をスケーリングする
                Bitmap resizeBackgroundBmp = resizeBitmapBackground(mBackgroundBmp2, mNameWidth);
                // 必要サイズで切り出し
                Bitmap trimBackgroundBmp = Bitmap.createBitmap(resizeBackgroundBmp, 0, 0,
                        mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(trimBackgroundBmp, left, top, paint);
            } else {
                // 背景単色
                Paint bgPaint = new Paint();
                bgPaint.setColor(nameBackgroundColor2);
                bgPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, bgPaint);
            }
            // 印文を描画するための矩形エリアを計算する
            double nameLeft = left + margin;
            double nameRight = right - margin;
            double nameTop = top + margin;
            double nameBottom = bottom - margin;
            if (spaceDisp) {
                // 下地白を塗る
                Paint whitePaint = new Paint();
                whitePaint.setColor(Color.WHITE);
                whitePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) nameLeft, (float) nameTop, (float) nameRight, (float) nameBottom, whitePaint);
            }
            if (frameDisp) {
                // 実線の枠を描画
                canvas.drawRect((float) nameLeft, (float) nameTop, (float) nameRight, (float) nameBottom, paint);
            }
            // テキストを描画
            for (int i = 0; i < nameTextLen2; i++) {
                String text = getOneMessage(nameText2, i);
                // 文字幅取得
                int textWidth = getTextWidth(mPaint2, text);
                getTextHeight(mPaint2);
                // x座標は中央寄せ
                double space_x = (nameAreaWidth - textWidth) / 2;
                // y座標
                int text_y = (int)(nameTop + mTextSize2 * (i + 1)) - 5;
                if(nameAlignmentSetting2 == 0) {
                    // 揃え設定が0の場合は縦方向に中央寄せする
                    text_y = (int)(text_y + (space2 / 2.0 - (double) nameTextLen2 * mTextSize2 / 2.0));
                }
                // 文字が長音記号の時
                if(text.equals("ー")) {
                    // 長音記号は回転する
                    mRotateFlag = true;
                    // 回転処理
                    Rect rect = new Rect();
                    canvas.save();
                    float rotate_x = (int)(nameLeft + space_x) + rect.exactCenterX();
                    float rotate_y = text_y + rect.exactCenterY();
                    canvas.rotate(mRotate, rotate_x, rotate_y);
                    int width = mTextSize2;
                    // 画像中心で回転させた時に中央に来ないので中央になるようxy移動する
                    // 固定値だけだと環境差異があるので大きさの割合で算出
                    canvas.translate(-width + width / 12, -width / 12);
                }
                // 文字枠ありの場合
                if (nameStrokeSize2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / nameStrokeSize2);
                    mStkPaint2.setColor(nameStrokeColor2);
                    canvas.drawText(text, (float) (nameLeft + space_x), text_y, mStkPaint2);
                }
                // 印文を描画
                canvas.drawText(text, (float) (nameLeft + space_x), text_y, mPaint2);
                // 文字回転している場合は戻す
                if(mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            left = right + width_space;
        }

        Matrix matrix = new Matrix();
        // The 270° turn swaps the width and height of the result.
        matrix.postRotate(270);

        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight,matrix, true);
    }


    // プレビュー画像作成（16サイズ、印面を横に並べて270度回転）
    private Bitmap create_preview_size_16(boolean border,boolean fill) {
        // Plates are laid out side by side on a landscape canvas, and the whole sheet is rotated
        // 270 degrees at the end.
        Bitmap resizedOnePointBmp, resizedOnePointBmp2;
        int x, y;

        /* 背景(ベース) */
        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1076;

        mNameWidth = 236;
        mNameHeight = 945;

        // 表示用テキストのセット
        String name = "";
        String name2 = "";
        int textColor1 = 0;
        int textColor2 = 0;
        int strCount1 = 0;
        int strCount2 = 0;
        int bgColor1 = 0;
        int bgColor2 = 0;
        int[] selectedAlignment = {0, 0};
        int[] selectedStrokeSize = {15, 15};
        int strokeColor1 = -1;
        int strokeColor2 = -1;

        // With two names the sheet holds 3 plates of the first name and 2 of the second; otherwise
        // it holds 5 plates of the first. A null name leaves its count at 0, so no characters are
        // drawn and getOneMessage is never called with it.
        if (NameSealNum == 2) {
            name = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);
            bgColor1 = mMyApp.getNameBackgroundColor(0);
            bgColor2 = mMyApp.getNameBackgroundColor(1);
            textColor1 = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            if (name != null) {
                strCount1 += name.length();
            }
            if (name2 != null) {
                strCount2 += name2.length();
            }
            selectedAlignment[0] = mMyApp.getNameAlignmentSetting(0);
            selectedAlignment[1] = mMyApp.getNameAlignmentSetting(1);
            selectedStrokeSize[0] = mMyApp.getNameStrokeSize(0);
            selectedStrokeSize[1] = mMyApp.getNameStrokeSize(1);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
        } else {
            name = mMyApp.getNameText(0);
            bgColor1 = mMyApp.getNameBackgroundColor(0);
            textColor1 = mMyApp.getNameTextColor(0);
            if (name != null) {
                strCount1 += name.length();
            }
            selectedAlignment[0] = mMyApp.getNameAlignmentSetting(0);
            selectedStrokeSize[0] = mMyApp.getNameStrokeSize(0);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
        }

        // Each call replaces the shared canvas bitmap; the returned image is a rotated copy of it.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        // 一押しロゴを縮小しておく
        if (mOnePointBmp != null) {
            // The 210 here matches the 210 reserved above each text area.
            resizedOnePointBmp = resizeBitmap(mOnePointBmp, 210);
            mRisizeOnePointBmp = resizedOnePointBmp;
            x = (210 - resizedOnePointBmp.getWidth()) / 2;
            y = (210 - resizedOnePointBmp.getHeight()) / 2;
        }
        if (mOnePointBmp2 != null) {
            resizedOnePointBmp2 = resizeBitmap(mOnePointBmp2, 210);
            mRisizeOnePointBmp2 = resizedOnePointBmp2;
            x = (210 - resizedOnePointBmp2.getWidth()) / 2;
            y = (210 - resizedOnePointBmp2.getHeight()) / 2;
        }


        Typeface mainFont = mMyApp.getNameTypeface(0);
        Typeface subFont = mMyApp.getNameTypeface(1);
        if(mainFont != null) mPaint.setTypeface(mainFont);
        if(subFont != null) mPaint2.setTypeface(subFont);
        if(mainFont != null) mStkPaint.setTypeface(mainFont);
        if(subFont != null) mStkPaint2.setTypeface(subFont);

        // 文字色反映
        mPaint.setColor(textColor1);
        mPaint2.setColor(textColor2);

        Paint borderPaint = new Paint();
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        Paint dottedLineRight = new Paint();
        dottedLineRight.setStrokeWidth(2);
        dottedLineRight.setStyle(Paint.Style.STROKE);
        dottedLineRight.setColor(Color.RED);

        /* 枠上から枠内へのマージン */
        double marginY = mNameHeight * 0.02;
        // Both margins derive from the plate height: 945 × 0.02 = 18.9. That gives a text width of
        // 236 − 37.8 = 198.2, so the starting text size is 198.
        double marginX = mNameHeight * 0.02;

        // 文字領域の幅
        double textAreaWidth = mNameWidth - marginX * 2;
        mTextSize = (int) textAreaWidth;
        mTextSize2 = (int) textAreaWidth;

        // せめ方=用紙高さ×せめる率
        double strSizeLimit1 = (int) ((mNameHeight - 210) * 0.93);
        double strSizeLimit2 = (int) ((mNameHeight - 210) * 0.93);

        // 文字数が収まるまで文字サイズを小さくする
        while (strSizeLimit1 < (mTextSize * strCount1)) mTextSize--;
        while (strSizeLimit2 < (mTextSize2 * strCount2)) mTextSize2--;
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        int left = 90;
        int top = 65;
        int bottom = mNameHeight + top;

        int onePointTop = 80;
        int tempLeft2 = 105;

        // 1つ目の名前の印面数と2つ目の名前の印面数
        int plateCount;
        // Plate count for the second loop; 0 skips it when only one name is shown.
        int flag = 2;
        if (NameSealNum == 2) {
            plateCount = 3;
        } else {
            plateCount = 5;
            flag = 0;
        }

        // Plates are 236 wide with a 50 gap, so the left edges run 90, 376, 662, 948, 1234, and
        // the fifth plate ends at 1470, inside the 1568 width.
        for (int i = 0; i < plateCount; i++) {
            int right = left + mNameWidth;
            // plate
            canvas.drawRect(left, top, right, bottom, borderPaint);
            if (mBackgroundBmp != null) {
                // The crop at (0,0) needs the resized background to be at least 236 × 945, or
                // createBitmap throws.
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth),0,0,mNameWidth,mNameHeight,null,true), left, top, borderPaint);
            } else {
                Paint boxFillPaint = new Paint();
                boxFillPaint.setColor(bgColor1);
                boxFillPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, boxFillPaint);
            }
            // onepoint_mark
            if (mRisizeOnePointBmp != null) {
                canvas.drawBitmap(mRisizeOnePointBmp, tempLeft2, onePointTop, borderPaint);
            }
            // The text area starts 210 below the inner margin, at 65 + 18.9 + 210 = 293.9. A logo
            // no taller than 210 drawn at 80 ends by 290, so the white fill does not cover it.
            double mLeft = left + marginX, mTop = top + marginY + 210, mRight = right - marginX, mBottom = bottom - marginY;

            //枠内
            if (fill) {
                Paint boxFillPaint = new Paint();
                boxFillPaint.setColor(0xFFFFFFFF);
                boxFillPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) mLeft, (float) mTop, (float) mRight, (float) mBottom, boxFillPaint);
            }
            //枠線
            if (border) {
                canvas.drawRect((float) mLeft, (float) mTop, (float) mRight, (float) mBottom, borderPaint);
            }

            // テキスト描画（1文字ずつ縦に並べる）
            for (int pos = 0; pos < strCount1; ++pos) {
                String chara = getOneMessage(name, pos);
                int width = getTextWidth(mPaint, chara);
                getTextHeight(mPaint);
                // 1文字分の幅を計算
                double charMarginX = (textAreaWidth - width) / 2.0;

                // TEXT:上寄せ
                int yPos = (int) (mTop + mTextSize * (pos + 1)) - 5;
                // TEXT:中央寄せ
                if (selectedAlignment[0] == 0) {
                    double space = (double) mTextSize * strCount1;
                    // Centring shifts the column by half the unused height. For example, 4
                    // characters at 170 use 680 of 683, a shift of 1.5, which the int compound
                    // assignment truncates to 1.
                    yPos += (strSizeLimit1 / 2.0) - space / 2.0;
                }

                // 長音記号は回転して描画する
                if (chara.equals("\u30fc")) {//ー全角横線
                    mRotateFlag = true;
                    Rect charaRect = new Rect();
                    // The save is paired with the restore after drawing, so the rotation applies
                    // only to this character. The empty Rect has a zero centre, so the pivot is
                    // the character's drawing origin, and the translate after the rotate moves in
                    // the rotated frame.
                    canvas.save();
                    canvas.rotate(mRotate, (int) (mLeft + charMarginX) + charaRect.exactCenterX(), yPos + charaRect.exactCenterY());
                    canvas.translate(-(mTextSize) + (mTextSize) / 12, -(mTextSize) / 12);
                }

                float mLeftX = (float) (mLeft + charMarginX);

                if (selectedStrokeSize[0] > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // Integer division, so 170 / 15 gives a stroke width of 11. The outline is
                    // drawn first so the fill text covers its inner half.
                    mStkPaint.setStrokeWidth(mTextSize / selectedStrokeSize[0]);
                    mStkPaint.setColor(strokeColor1);
                    canvas.drawText(chara,
                            mLeftX,
                            yPos,
                            mStkPaint);
                }
                canvas.drawText(chara,
                        mLeftX,
                        yPos,
                        mPaint);

                // 回転復帰
                if (mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }
            // Keeps the logo 15 pixels inside the next plate's left edge, matching the starting
            // values 90 and 105.
            left = right + 50;
            tempLeft2 = left + 15;
        }



        // Starts from the left edge where the first loop stopped, so second-name plates follow the
        // first-name plates.
        for (int i2 = 0; i2 < flag; i2++) {
            int right = left + mNameWidth;
            // plate
            canvas.drawRect(left, top, right, bottom, borderPaint);
            if (mBackgroundBmp2 != null) {
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth),0,0,mNameWidth,mNameHeight,null,true), left, top, borderPaint);
            } else {
                Paint boxFillPaint = new Paint();
                boxFillPaint.setColor(bgColor2);
                boxFillPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, boxFillPaint);
            }
            // onepoint_mark
            if (mRisizeOnePointBmp2 != null) {
                canvas.drawBitmap(mRisizeOnePointBmp2, tempLeft2, onePointTop, borderPaint);
            }
            double mLeft = left + marginX, mTop = top + marginY + 210, mRight = right - marginX, mBottom = bottom - marginY;

            //枠内
            if (fill) {
                Paint boxFillPaint = new Paint();
                boxFillPaint.setColor(0xFFFFFFFF);
                boxFillPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) mLeft, (float) mTop, (float) mRight, (float) mBottom, boxFillPaint);
            }
            //枠線
            if (border) {
                canvas.drawRect((float) mLeft, (float) mTop, (float) mRight, (float) mBottom, borderPaint);
            }

            // テキスト描画（1文字ずつ縦に並べる）
            for (int pos = 0; pos < strCount2; ++pos) {
                String chara2 = getOneMessage(name2, pos);
                int x2 = getTextWidth(mPaint2, chara2);
                getTextHeight(mPaint2);
                // 1文字分の幅を計算
                double charMarginX2 = (textAreaWidth - x2) / 2.0;

                // TEXT:上寄せ
                int yPos2 = (int) (mTextSize2 * (pos + 1) + mTop) - 5;
                // TEXT:中央寄せ
                if (selectedAlignment[1] == 0) {
                    double space = (double) strCount2 * mTextSize2;
                    yPos2 += (strSizeLimit2 / 2.0) - space / 2.0;
                }

                // 長音記号は回転して描画する
                if (chara2.equals("\u30fc")) {//ー全角横線
                    mRotateFlag = true;
                    Rect charaRect = new Rect();
                    canvas.save();
                    canvas.rotate(mRotate, (int) (mLeft + charMarginX2) + charaRect.exactCenterX(), yPos2 + charaRect.exactCenterY());
                    canvas.translate(-(mTextSize2) + (mTextSize2) / 12, -(mTextSize2) / 12);
                }

                float mLeftX1 = (float) (mLeft + charMarginX2);

                if (selectedStrokeSize[1] > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / selectedStrokeSize[1]);
                    mStkPaint2.setColor(strokeColor2);
                    canvas.drawText(chara2,
                            mLeftX1,
                            yPos2,
                            mStkPaint2);
                }
                canvas.drawText(chara2,
                        mLeftX1,
                        yPos2,
                        mPaint2);
                // 回転復帰
                if (mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }

            }
            left = right + 50;
            tempLeft2 = left + 15;
        }

        float angle = 270.0f;
        Matrix mat = new Matrix();
        mat.postRotate(angle);

        // The matrix rotation swaps the dimensions, so the returned bitmap is 1076 wide and 1568
        // tall.
        Bitmap imgResult = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, mat, true);

        return imgResult;
    }


    // 印影サイズ_17の作成 回転
    private Bitmap create_preview_size_17(boolean outlineFlag, boolean whiteFlag) {
        // Draws the size-17 sheet of vertical name seals. mMyApp and all eight text and stroke
        // paints must be set before this runs. outlineFlag draws a border around each text column,
        // and whiteFlag fills each column with white. Sizes are in bitmap pixels: the sheet is
        // 1568 x 1076 and each slot is 236 x 945.
        BmpBackgroundPatternWidth  = 1568;
        BmpBackgroundPatternHeight = 1076;
        mNameWidth = 236;
        mNameHeight = 945;
        String mfontNamePrecomposedAccents1_line2;
        String mfontNamePrecomposedAccents2_line2;
        String mfontNamePrecomposedAccents1;
        String mfontNamePrecomposedAccents2;
        int textLen1;
        int textLen2;
        int textLen1_line2;
        int textLen2_line2;
        int textColor1;
        int textColor2;
        int textColor1_line2;
        int textColor2_line2;
        int nyoiColor1;
        int nyoiColor2;
        int textAlign1;
        int textAlign2;
        int textAlign1_line2;
        int textAlign2_line2;
        int stroke1;
        int stroke2;
        int stroke1_line2;
        int stroke2_line2;
        int strokeColor1;
        int strokeColor2;
        int strokeColor1_line2;
        int strokeColor2_line2;
        if (NameSealNum == 2) {
            mfontNamePrecomposedAccents1 = mMyApp.getNameText(0);
            mfontNamePrecomposedAccents2 = mMyApp.getNameText(1);
            nyoiColor1 = mMyApp.getNameBackgroundColor(0);
            nyoiColor2 = mMyApp.getNameBackgroundColor(1);
            textColor1 = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            textLen1 = mfontNamePrecomposedAccents1 != null ? mfontNamePrecomposedAccents1.length() : 0;
            textLen2 = mfontNamePrecomposedAccents2 != null ? mfontNamePrecomposedAccents2.length() : 0;

            //２段目
            mfontNamePrecomposedAccents1_line2 = mMyApp.getNameTextLine2(0);
            mfontNamePrecomposedAccents2_line2 = mMyApp.getNameTextLine2(1);
            textColor1_line2 = mMyApp.getNameTextColorLine2(0);
            textColor2_line2 = mMyApp.getNameTextColorLine2(1);
            textLen1_line2 = mfontNamePrecomposedAccents1_line2 != null ? mfontNamePrecomposedAccents1_line2.length() : 0;
            textLen2_line2 = mfontNamePrecomposedAccents2_line2 != null ? mfontNamePrecomposedAccents2_line2.length() : 0;

            textAlign1 = mMyApp.getNameAlignmentSetting(0);
            textAlign2 = mMyApp.getNameAlignmentSetting(1);
            textAlign1_line2 = mMyApp.getNameAlignmentSettingLine2(0);
            textAlign2_line2 = mMyApp.getNameAlignmentSettingLine2(1);
            stroke1 = mMyApp.getNameStrokeSize(0);
            stroke2 = mMyApp.getNameStrokeSize(1);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
            stroke1_line2 = mMyApp.getNameStrokeSizeLine2(0);
            stroke2_line2 = mMyApp.getNameStrokeSizeLine2(1);
            strokeColor1_line2 = mMyApp.getNameStrokeColorLine2(0);
            strokeColor2_line2 = mMyApp.getNameStrokeColorLine2(1);
        } else {
            mfontNamePrecomposedAccents1 = mMyApp.getNameText(0);
            nyoiColor1 = mMyApp.getNameBackgroundColor(0);
            textColor1 = mMyApp.getNameTextColor(0);
            textLen1 = mfontNamePrecomposedAccents1 != null ? mfontNamePrecomposedAccents1.length() : 0;

            //２段目
            mfontNamePrecomposedAccents1_line2 = mMyApp.getNameTextLine2(0);
            textColor1_line2 = mMyApp.getNameTextColorLine2(0);
            textLen1_line2 = mfontNamePrecomposedAccents1_line2 != null ? mfontNamePrecomposedAccents1_line2.length() : 0;

            textAlign1 = mMyApp.getNameAlignmentSetting(0);
            textAlign1_line2 = mMyApp.getNameAlignmentSettingLine2(0);
            stroke1 = mMyApp.getNameStrokeSize(0);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
            stroke1_line2 = mMyApp.getNameStrokeSizeLine2(0);
            strokeColor1_line2 = mMyApp.getNameStrokeColorLine2(0);
            // With one name these second-person values are only placeholders. limitCount2 is set
            // to 0 below, so they are never drawn.
            mfontNamePrecomposedAccents2_line2 = "";
            stroke2 = 15;
            stroke2_line2 = 15;
            textLen2 = 0;
            textColor2_line2 = 0;
            nyoiColor2 = 0;
            textColor2 = 0;
            textAlign2_line2 = 0;
            strokeColor2_line2 = Color.WHITE;
            strokeColor2 = Color.WHITE;
            textLen2_line2 = 0;
            mfontNamePrecomposedAccents2 = "";
            textAlign2 = 0;
        }
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth,
            BmpBackgroundPatternHeight,
            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        // The white fill keeps the areas between and around the slots from being transparent.
        canvas.drawColor(Color.WHITE);

        // 背景一点
        if (mOnePointBmp != null) {
            // The one-point image is scaled to fit 210 pixels and later drawn at (npX, 80), inside
            // the reserved band at the top of each slot.
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, 210);
            int ipasteX = (210 - mRisizeOnePointBmp.getWidth()) / 2;
            int ipasteY = (210 - mRisizeOnePointBmp.getHeight()) / 2;
        }

        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, 210);
            int ipasteX = (210 - mRisizeOnePointBmp2.getWidth()) / 2;
            int ipasteY = (210 - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        // フォント＆カラー変更
        Typeface mTypeface = mMyApp.getNameTypeface(0);
        Typeface mTypeface2 = mMyApp.getNameTypeface(1);
        // A null typeface leaves the paint's previous typeface in place, because these paints are
        // fields reused across calls.
        if (mTypeface != null) {
                    mPaint.setTypeface( mTypeface );
        }
        if (mTypeface2 != null) {
                    mPaint2.setTypeface( mTypeface2 );
        }
        if (mTypeface != null) {
            mStkPaint.setTypeface( mTypeface );
        }
        if (mTypeface2 != null) {
            mStkPaint2.setTypeface( mTypeface2 );
        }
        mPaint.setColor( textColor1 );
        mPaint2.setColor( textColor2 );

        //２段目
        Typeface mTypeface_line2 = mMyApp.getNameTypefaceLine2(0);
        Typeface mTypeface2_line2 = mMyApp.getNameTypefaceLine2(1);
        if (mTypeface_line2 != null) {
            mPaintLine2.setTypeface( mTypeface_line2 );
        }
        if (mTypeface2_line2 != null) {
            mPaint2Line2.setTypeface( mTypeface2_line2 );
        }
        if (mTypeface != null) {
            mStkPaintLine2.setTypeface( mTypeface_line2 );
        }
        if (mTypeface2 != null) {
            mStkPaint2Line2.setTypeface( mTypeface2_line2 );
        }
        mPaintLine2.setColor( textColor1_line2);
        mPaint2Line2.setColor( textColor2_line2);

        // 印影の外枠
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);

        Paint paint1 = new Paint();
        paint1.setStrokeWidth(2);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(Color.RED);

        // フォントの初期化
        double limitGap = mNameHeight * 0.02;
        // Two text columns and three gaps share the slot width: (236 - 3 * 18.9) / 2 = 89.65, so
        // every text size starts at 89.
        double maxTextWidth = (mNameWidth - 3.0 * limitGap) / 2.0;
        int maxTextSize = (int) maxTextWidth;
        mTextSize = maxTextSize;
        mTextSize2 = maxTextSize;
        // The top 210 pixels of the slot are reserved for the one-point image. 93% of the
        // remaining 735 pixels gives a column height of 683.
        double mTextHeight = (int) ((mNameHeight - 210) * 0.93);
        double mTextHeight2 = (int) ((mNameHeight - 210) * 0.93);

        // フォント収まり処理
        while( mTextHeight < mTextSize * textLen1 ){
            mTextSize--;
        }

        // フォント収まり処理
        while( mTextHeight2 < mTextSize2 * textLen2 ){
            mTextSize2--;
        }

        // フォント変更
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        //２段目の初期化
        mTextSizeLine2 = maxTextSize;
        mTextSize2Line2 = maxTextSize;

        // フォント収まり処理
        while( mTextHeight < mTextSizeLine2 * textLen1_line2){
            mTextSizeLine2--;
        }

        // フォント収まり処理
        while( mTextHeight2 < mTextSize2Line2 * textLen2_line2){
            mTextSize2Line2--;
        }

        // フォント変更
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);

        double textOffsetLine2 = (maxTextWidth - mTextSizeLine2) / 2.0;
        double textOffset2Line2 = (maxTextWidth - mTextSize2Line2) / 2.0;
        // Bottom edge of every slot: 65 top margin + 945 = 1010.
        double rectY = mNameHeight + 65.0;

        // Five slots fit across the sheet. Each slot is 236 wide with a 50 gap, starting at 90, so
        // the left edges fall at 90, 376, 662, 948 and 1234. The last slot ends at 1470, inside
        // the 1568 width. With two names the first person gets three slots and the second gets
        // two; with one name all five slots show the first person.
        int limitCount;
        int limitCount2 = 2;
        if (NameSealNum == 2){
            limitCount = 3;
        } else {
            limitCount = 5;
            limitCount2 = 0;
        }

        double nX = 90.0;
        double npX = 105.0;
        for (int i = 0; i < limitCount; i++) {
            double rectX = mNameWidth + nX;
            float left = (float) nX;
            float top = (float) 65.0;
            float right = (float) rectX;
            float bottom = (float) rectY;
            canvas.drawRect(left, top, right, bottom, paint);

            if( mBackgroundBmp != null ){
                // The resized background is cropped from its top-left corner to 236 x 945.
                // Bitmap.createBitmap throws if the resized image is smaller than that.
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth), 0, 0,
                        mNameWidth, mNameHeight, null, true), left, top, paint);
            } else {
                Paint paint_rec1 = new Paint();
                paint_rec1.setColor( nyoiColor1 );
                paint_rec1.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, paint_rec1);
            }

            if (mRisizeOnePointBmp != null) {
                canvas.drawBitmap(mRisizeOnePointBmp, (float) npX, (float) 80.0, paint);
            }

            // 外枠の設定
            double countX = nX + limitGap;
            double countXEnd = countX + maxTextWidth;
            // Text starts below the one-point band: 65 + 18.9 + 210 = 293.9. The columns end 18.9
            // above the slot bottom, at 991.1.
            double sumCountY = 65.0 + limitGap + 210;
            double sumCountYEnd = rectY - limitGap;
            // 印影枠の背景
            if (whiteFlag) {
                Paint whitePaint = new Paint();
                whitePaint.setColor(Color.WHITE);
                whitePaint.setStyle(Paint.Style.FILL);
                float boxLeft = (float) countX;
                float boxTop = (float) sumCountY;
                float boxRight = (float) countXEnd;
                float boxBottom = (float) sumCountYEnd;
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, whitePaint);
                canvas.drawRect(boxLeft + 110.0F, boxTop, boxRight + 110.0F, boxBottom, whitePaint);
            }

            if (outlineFlag) {
                // 印影枠のライン
                float boxBottom = (float) sumCountYEnd;
                float boxLeft = (float) countX;
                float boxRight = (float) countXEnd;
                float boxTop = (float) sumCountY;
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, paint);
                // The second line's column is offset 110 to the right, spanning 128.9 to 218.55
                // inside the 236-wide slot.
                canvas.drawRect(boxLeft + 110.0F, boxTop, boxRight + 110.0F, boxBottom, paint);
            }

            // 文字認識～印字へ(右)
            int liner = 0;
            while (liner < textLen1) {
                String inTextOne = getOneMessage( mfontNamePrecomposedAccents1, liner);
                // 文字の横サイズ取得 ...センタリング
                int iTextOneWidth = getTextWidth( mPaint, inTextOne );
                getTextHeight( mPaint );
                double textOffset = (maxTextWidth - iTextOneWidth) / 2.0;
                int textSize = mTextSize;
                liner++;
                // drawText takes the baseline, so character n (counted from 1) sits at the bottom
                // of its n-th cell. With size 89 the first baseline is 293.9 + 89 - 5 = 377.
                int offset = (int) (textSize * liner + sumCountY) - 5;
                // 中央寄せ
                if (textAlign1 == 0) {
                    // Centering adds half of the unused height. Four characters at size 89 use 356
                    // of the 683 pixels, so every baseline moves down by 341.5 - 178 = 163.5.
                    offset = (int) (offset + (mTextHeight / 2.0 - (double) textLen1 * textSize / 2.0));
                }

                // The long vowel mark is turned 90 degrees so that it runs along the vertical
                // text. The Rect is empty, so the pivot is the draw point itself, and the
                // translate moves the turned glyph back into its cell.
                if( inTextOne.equals( "ー" ) ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    //経路の回転
                    canvas.rotate(mRotate, (int) (countX + textOffset) + bounds.exactCenterX(), offset + bounds.exactCenterY());
                    canvas.translate(-mTextSize + mTextSize / 12, -mTextSize / 12);
                }

                // A stroke value of 0 or less skips the outline pass, which also avoids a division
                // by zero. The value is a divisor: size 85 with stroke 15 gives an integer width
                // of 5.
                if (stroke1 > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / stroke1);
                    mStkPaint.setColor(strokeColor1);
                    // The outline is drawn before the fill, so the fill on the next line covers
                    // the inner half of the stroke.
                    canvas.drawText(inTextOne, (float) (countX + textOffset), offset, mStkPaint);
                }
                canvas.drawText(inTextOne, (float) (countX + textOffset), offset, mPaint);

                // The flag pairs each save with exactly one restore, so the rotation never carries
                // over to the next character.
                if( mRotateFlag ){
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            //２段目
            int liner2 = 0;
            while (liner2 < textLen1_line2) {
                String inTextOne = getOneMessage( mfontNamePrecomposedAccents1_line2, liner2);
                int iTextOneWidth = getTextWidth( mPaintLine2, inTextOne );
                getTextHeight( mPaintLine2 );
                textOffsetLine2 = (maxTextWidth - iTextOneWidth) / 2.0;
                int textSize = mTextSizeLine2;
                liner2++;
                int realPosX_line2 = (int) (textSize * liner2 + sumCountY) - 5;
                if (textAlign1_line2 == 0) {
                    realPosX_line2 = (int) (realPosX_line2 + (mTextHeight / 2.0 - (double) textLen1_line2 * textSize / 2.0));
                }

                if( inTextOne.equals( "ー" ) ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    //経路の回転
                    canvas.rotate(mRotate, (int) (countX + 110.0 + textOffsetLine2) + bounds.exactCenterX(), realPosX_line2 + bounds.exactCenterY());
                    canvas.translate(-mTextSizeLine2 + mTextSizeLine2 / 12, -mTextSizeLine2 / 12);
                }

                if( stroke1_line2 > 0 ) {
                    mStkPaintLine2.setStyle(Paint.Style.STROKE);
                    mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / stroke1_line2);
                    mStkPaintLine2.setColor(strokeColor1_line2);
                    canvas.drawText(inTextOne, (float) (countX + 110.0 + textOffset2Line2), realPosX_line2, mStkPaintLine2);
                }
                canvas.drawText(inTextOne, (float) (countX + 110.0 + textOffset2Line2), realPosX_line2, mPaintLine2);

                if( mRotateFlag ){
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            // The next slot starts 50 pixels after this one ends. npX keeps the one-point image 15
            // pixels inside the slot's left edge.
            nX = rectX + 50.0;
            npX = nX + 15.0;
        }

        // 2人目の印影
        int j = 0;
        while (j < limitCount2) {
            double rectX = mNameWidth + nX;
            float top = (float) 65.0;
            float left = (float) nX;
            float right = (float) rectX;
            float bottom = (float) rectY;
            canvas.drawRect(left, top, right, bottom, paint);

            if( mBackgroundBmp2 != null ){
                canvas.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth), 0, 0,
                        mNameWidth, mNameHeight, null, true), left, top, paint);
            } else {
                Paint paint_rec2 = new Paint();
                paint_rec2.setColor( nyoiColor2 );
                paint_rec2.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, paint_rec2);
            }

            if( mRisizeOnePointBmp2 != null ) {
                canvas.drawBitmap(mRisizeOnePointBmp2, (float) npX, (float) 80.0, paint);
            }

            // 外枠の設定
            double countX2 = nX + limitGap;
            double countX2End = countX2 + maxTextWidth;
            double sumCountY = 210 + (65.0 + limitGap);
            double sumCountYEnd = rectY - limitGap;
            // 印影枠の背景
            if (whiteFlag) {
                Paint whitePaint = new Paint();
                whitePaint.setColor(Color.WHITE);
                whitePaint.setStyle(Paint.Style.FILL);
                float boxRight = (float) countX2End;
                float boxBottom = (float) sumCountYEnd;
                float boxLeft = (float) countX2;
                float boxTop = (float) sumCountY;
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, whitePaint);
                canvas.drawRect(boxLeft + 110.0F, boxTop, boxRight + 110.0F, boxBottom, whitePaint);
            }

            if (outlineFlag) {
                // 印影枠のライン
                float boxBottom = (float) sumCountYEnd;
                float boxLeft = (float) countX2;
                float boxTop = (float) sumCountY;
                float boxRight = (float) countX2End;
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, paint);
                canvas.drawRect(boxLeft + 110.0F, boxTop, boxRight + 110.0F, boxBottom, paint);
            }

            // 文字認識～印字へ(左)
            int liner = 0;
            while (liner < textLen2) {
                String inTextOne = getOneMessage( mfontNamePrecomposedAccents2, liner);
                // 文字の横サイズ取得 ...センタリング
                int iTextOneWidth = getTextWidth( mPaint2, inTextOne );
                getTextHeight( mPaint2 );
                double textOffset = (maxTextWidth - iTextOneWidth) / 2.0;
                int textSize = mTextSize2;
                liner++;
                // The second person's first line sits 10 pixels above its cell bottom, where the
                // other lines use 5.
                int offset = (int) (sumCountY + textSize * liner) - 10;
                // 中央寄せ
                if (textAlign2 == 0) {
                    offset = (int) (offset + (mTextHeight2 / 2.0 - (double) textLen2 * textSize / 2.0));
                }

                if( inTextOne.equals( "ー" ) ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    //経路の回転
                    canvas.rotate(mRotate, (int) (countX2 + textOffset) + bounds.exactCenterX(), offset + bounds.exactCenterY());
                    canvas.translate(-mTextSize2 + mTextSize2 / 12, -mTextSize2 / 12);
                }

                if( stroke2 > 0 ) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / stroke2);
                    mStkPaint2.setColor(strokeColor2);
                    canvas.drawText(inTextOne, (float) (countX2 + textOffset), offset, mStkPaint2);
                }
                canvas.drawText(inTextOne, (float) (textOffset + countX2), offset, mPaint2);

                if( mRotateFlag ) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            //２段目  ( 左 )
            int liner2 = 0;
            while (liner2 < textLen2_line2) {
                String inTextOne = getOneMessage( mfontNamePrecomposedAccents2_line2, liner2);
                int iTextOneWidth = getTextWidth( mPaint2Line2, inTextOne );
                getTextHeight( mPaint2Line2 );
                int textSize = mTextSize2Line2;
                liner2++;
                double textOffset = (maxTextWidth - iTextOneWidth) / 2.0;
                int realPosX_line2 = (int) (sumCountY + textSize * liner2) - 5;
                if (textAlign2_line2 == 0) {
                    realPosX_line2 = (int) (realPosX_line2 + (mTextHeight2 / 2.0 - (double) textLen2_line2 * textSize / 2.0));
                }

                if( inTextOne.equals( "ー" ) ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    //経路の回転
                    canvas.rotate(mRotate, (int) (countX2 + 110.0 + textOffsetLine2) + bounds.exactCenterX(), realPosX_line2 + bounds.exactCenterY());
                    canvas.translate(-mTextSize2Line2 + mTextSize2Line2 / 12, -mTextSize2Line2 / 12);
                }

                if( stroke2_line2 > 0 ) {
                    mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                    mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / stroke2_line2);
                    mStkPaint2Line2.setColor(strokeColor2_line2);
                    canvas.drawText(inTextOne, (float) (countX2 + 110.0 + textOffset), realPosX_line2, mStkPaint2Line2);
                }
                canvas.drawText(inTextOne, (float) (countX2 + 110.0 + textOffset), realPosX_line2, mPaint2Line2);

                if( mRotateFlag ){
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            nX = rectX + 50.0;
            j++;
            npX = nX + 15.0;
        }

        //取得した配列を縦に保持するデータに変換
        Matrix matrix = new Matrix();
        // The sheet is laid out in landscape and turned 270 degrees, so the returned bitmap is
        // 1076 wide and 1568 high. BmpBackgroundCanvas keeps the unrotated sheet.
        matrix.postRotate(270);
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
    }


    /**
     * Draws the vertical seal sheet on a white 1568x1076 canvas and returns it rotated by 270
     * degrees. The result is 1076x1568. in_flag blanks each seal's inner area to white, and
     * frame_flag outlines that inner area.
     */
    private Bitmap create_preview_size_18(boolean frame_flag, boolean in_flag) {
        String name1 = "";
        String name2 = "";
        int backgroundColor1 = 0;
        int backgroundColor2 = 0;
        int textColor1 = 0;
        int textColor2 = 0;
        int textNum1 = 0;
        int textNum2 = 0;
        int textAlign1 = 0;
        int textAlign2 = 0;
        int strokeWidth1 = 15;
        int strokeWidth2 = 15;
        int strokeColor1 = Color.WHITE;
        int strokeColor2 = Color.WHITE;

        // 押印サイズとテキストの大きさを指定
        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1076;
        mNameHeight = 945;
        mNameWidth = 319;
        double spacev = 0.02; // 縦線スペース
        double tspacev = 0.93; // 縦線スペース

        int sx = 70;
        int sy = 80;

        if (NameSealNum == 2) {
            name1 = mMyApp.getNameText(0);
            name2 = mMyApp.getNameText(1);
            backgroundColor1 = mMyApp.getNameBackgroundColor(0);
            backgroundColor2 = mMyApp.getNameBackgroundColor(1);
            textColor1 = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            if (name1 != null) {
                textNum1 = name1.length();
            }
            if (name2 != null) {
                textNum2 = name2.length();
            }
            textAlign1 = mMyApp.getNameAlignmentSetting(0);
            textAlign2 = mMyApp.getNameAlignmentSetting(1);
            strokeWidth1 = mMyApp.getNameStrokeSize(0);
            strokeWidth2 = mMyApp.getNameStrokeSize(1);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
            strokeColor2 = mMyApp.getNameStrokeColor(1);
        } else {
            name1 = mMyApp.getNameText(0);
            backgroundColor1 = mMyApp.getNameBackgroundColor(0);
            textColor1 = mMyApp.getNameTextColor(0);
            name2 = "";
            if (name1 != null) {
                textNum1 = name1.length();
            }
            textAlign1 = mMyApp.getNameAlignmentSetting(0);
            strokeWidth1 = mMyApp.getNameStrokeSize(0);
            strokeColor1 = mMyApp.getNameStrokeColor(0);
        }

        /* 座布団、背景画像 */
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        // フォント設定
        Typeface tf1 = mMyApp.getNameTypeface(0);
        Typeface tf2 = mMyApp.getNameTypeface(1);

        // A null typeface leaves the paint's current typeface in place.
        if (tf1 != null) {
            mPaint.setTypeface(tf1);
        }
        if (tf2 != null) {
            mPaint2.setTypeface(tf2);
        }

        if (tf1 != null) {
            mStkPaint.setTypeface(tf1);
        }
        if (tf2 != null) {
            mStkPaint2.setTypeface(tf2);
        }

        mPaint.setColor(textColor1);
        mPaint2.setColor(textColor2);

        /*押印をCanvasに追加*/
        Paint myPaint = new Paint();
        myPaint.setStrokeWidth(2);
        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setColor(Color.BLACK);

        /* 堅押し */
        mTextSize = (int) ((double) mNameWidth - ((double) mNameHeight * spacev * 2));
        mTextSize2 = (int) ((double) mNameWidth - ((double) mNameHeight * spacev * 2));
        int subsx = (int) (mNameHeight * tspacev);
        int subsx2 = (int) (mNameHeight * tspacev);
        // This shrinks the size one pixel at a time until every character fits in a 93% column:
        // (int)(945*0.93) = 878. For example, 4 characters stop at 219. A null or empty name has a
        // count of 0, so neither the loop nor the character drawing runs.
        while (subsx < (mTextSize * textNum1)) {
            mTextSize--;
        }
        while (subsx2 < (mTextSize2 * textNum2)) {
            mTextSize2--;
        }
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        // two names: 2 seals each; one name: 4 seals of the first name
        int x = sx;
        // Boxes advance by 319 + 50. With two names, the first name takes x = 70 and 439. With one
        // name, the first name is drawn four times, at 70, 439, 808 and 1177, and the last box
        // ends at 1496.
        for (int i = 0; i < ((NameSealNum == 2) ? 2 : 4); i++) {
            /* 名前サイズを枠で囲む */
            Rect mRect = new Rect(x, sy, x + mNameWidth, sy + mNameHeight);
            canvas.drawRect(mRect, myPaint);

            if (mBackgroundBmp != null) {
                Bitmap b = resizeBitmapBackground(mBackgroundBmp, mNameWidth);
                // The crop takes the top 319x945 of the resized image. createBitmap throws if the
                // resized image is smaller than that.
                Bitmap mCanvas_b = Bitmap.createBitmap(b, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap((mCanvas_b), x, sy, myPaint);
            } else {
                Paint sPaint = new Paint();
                sPaint.setColor(backgroundColor1);
                sPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(mRect, sPaint);
            }

            /* 枠で空ける */
            double subx = x + ((double) mNameHeight * spacev);
            double suby = sy + ((double) mNameHeight * spacev);

            double subsxw = mNameWidth - ((double) mNameHeight * spacev * 2);
            double subsxh = mNameHeight - ((double) mNameHeight * spacev * 2);

            /* 中身空白にする */
            if (in_flag) {
                Paint aPaint = new Paint();
                aPaint.setColor(Color.WHITE);
                aPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) subx, (float) suby, (float) (subx + subsxw), (float) (suby + subsxh), aPaint);
            }

            /* 枠囲み指定時*/
            if (frame_flag) {
                canvas.drawRect((float) subx, (float) suby, (float) (subx + subsxw), (float) (suby + subsxh), myPaint);
            }
            /*文字描画*/
            for (int i2 = 0; i2 < textNum1; i2++) {
                String oneMsg = getOneMessage(name1, i2);
                int textWidth = getTextWidth(mPaint, oneMsg);
                getTextHeight(mPaint);
                // This centres each glyph horizontally within the inner width.
                double setsubsy = ((subsxw - (double) textWidth) / 2);
                int subsy = (int) ((suby + (mTextSize * (i2 + 1))) - 5);
                // When alignment is 0, each baseline moves down by half of the unused 878 px
                // column, which centres the name vertically. Any other alignment keeps it at the
                // top.
                double subsyht = (((double) subsx / 2) - ((double) mTextSize * (double) textNum1 / 2));
                if (textAlign1 == 0) {
                    subsy += subsyht;
                }
                // The long vowel mark is rotated a quarter turn so it stands upright in vertical
                // text. nrect is empty, so its centres are 0 and the pivot is the glyph's own draw
                // origin. The translate then shifts the glyph back into its cell.
                if (oneMsg.equals("ー")) {
                    mRotateFlag = true;
                    Rect nrect = new Rect();
                    canvas.save();
                    canvas.rotate(mRotate, (int) (subx + setsubsy) + nrect.exactCenterX(), subsy + nrect.exactCenterY());
                    canvas.translate(-(mTextSize) + (mTextSize / 12), -(mTextSize / 12));
                }
                // The outline is drawn before the fill, so the fill covers its inner half and only
                // the outer edge shows. A stroke size of 0 turns the outline off and also avoids
                // dividing by zero.
                if (strokeWidth1 > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE); //縁取り有効
                    // strokeWidth1 is a divisor, so a larger setting gives a thinner edge. This is
                    // integer division: 219 / 15 = 14.
                    mStkPaint.setStrokeWidth(mTextSize / strokeWidth1); //縁の太さ指定
                    mStkPaint.setColor(strokeColor1);
                    canvas.drawText(oneMsg, (float) (subx + setsubsy), subsy, mStkPaint);
                }
                canvas.drawText(oneMsg, (float) (subx + setsubsy), subsy, mPaint);
                // The restore runs after both the outline and the fill are drawn, so both use the
                // same rotation. Clearing the flag keeps the next character unrotated.
                if (mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }
            x = x + mNameWidth + 50;
        }

        // second name continues to the right of the first name's seals
        for (int i = 0; i < ((NameSealNum == 2) ? 2 : 0); i++) {
            /* 名前サイズを枠で囲む */
            Rect mRect = new Rect(x, sy, x + mNameWidth, sy + mNameHeight);
            canvas.drawRect(mRect, myPaint);

            if (mBackgroundBmp2 != null) {
                Bitmap b = resizeBitmapBackground(mBackgroundBmp2, mNameWidth);
                Bitmap mCanvas_b = Bitmap.createBitmap(b, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap((mCanvas_b), x, sy, myPaint);
            } else {
                Paint sPaint = new Paint();
                sPaint.setColor(backgroundColor2);
                sPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(mRect, sPaint);
            }

            /* 枠で空ける */
            double subx = x + ((double) mNameHeight * spacev);
            double suby = sy + ((double) mNameHeight * spacev);

            double subsxw = mNameWidth - ((double) mNameHeight * spacev * 2);
            double subsxh = mNameHeight - ((double) mNameHeight * spacev * 2);

            /* 中身空白にする */
            if (in_flag) {
                Paint aPaint = new Paint();
                aPaint.setColor(Color.WHITE);
                aPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) subx, (float) suby, (float) (subx + subsxw), (float) (suby + subsxh), aPaint);
            }

            /* 枠囲み指定時*/
            if (frame_flag) {
                canvas.drawRect((float) subx, (float) suby, (float) (subx + subsxw), (float) (suby + subsxh), myPaint);
            }
            /*文字描画*/
            for (int i2 = 0; i2 < textNum2; i2++) {
                String oneMsg = getOneMessage(name2, i2);
                int textWidth = getTextWidth(mPaint2, oneMsg);
                getTextHeight(mPaint2);
                double setsubsy = ((subsxw - (double) textWidth) / 2);
                int subsy = (int) ((suby + (mTextSize2 * (i2 + 1))) - 5);
                double subsyht = (((double) subsx2 / 2) - ((double) mTextSize2 * (double) textNum2 / 2));
                if (textAlign2 == 0) {
                    subsy += subsyht;
                }
                if (oneMsg.equals("ー")) {
                    mRotateFlag = true;
                    Rect nrect = new Rect();
                    canvas.save();
                    canvas.rotate(mRotate, (int) (subx + setsubsy) + nrect.exactCenterX(), subsy + nrect.exactCenterY());
                    canvas.translate(-(mTextSize2) + (mTextSize2 / 12), -(mTextSize2 / 12));
                }
                if (strokeWidth2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE); //縁取り有効
                    mStkPaint2.setStrokeWidth(mTextSize2 / strokeWidth2); //縁の太さ指定
                    mStkPaint2.setColor(strokeColor2);
                    canvas.drawText(oneMsg, (float) (subx + setsubsy), subsy, mStkPaint2);
                }
                canvas.drawText(oneMsg, (float) (subx + setsubsy), subsy, mPaint2);
                if (mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }
            x = x + mNameWidth + 50;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(270);

        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
    }


    /**
     * Draws the name seals on a 1568x1076 white sheet and returns the sheet turned 270 degrees, so
     * the result is 1076 wide and 1568 tall. strokeFlag outlines the text area of every frame and
     * fillFlag fills it white.
     */
    private Bitmap create_preview_size_19(boolean strokeFlag, boolean fillFlag) {

        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1076;
        mNameWidth = 319;                                                         // Name seal width
        mNameHeight = 945;                                                        // Name seal height

        int NameTextColor1 = 0;
        int NameTextColor2 = 0;
        int mNameBackgroundColor1 = -1;
        int mNameBackgroundColor2 = 0;
        int mNameText1StrokeColor = -1;
        int mNameText1StrokeSize = 15;
        int mNameText2StrokeColor = -1;                              // #2 の縁の色
        int mNameText2StrokeSize = 15;                               // #2 の縁の太さ
        String mNameText1 = "";
        String mNameText2 = "";
        int mNameAlignmentSetting1 = 0;
        int mNameAlignmentSetting2 = 0;

        int nametextlen1 = 0;
        int nametextlen2 = 0;
        // Index 0 feeds the #1 frames and index 1 the #2 frames. With one name only index 0 is
        // read, and the #2 defaults stay unused.
        if (NameSealNum == 2)
        {
            mNameText1 = mMyApp.getNameText(0);
            mNameText2 = mMyApp.getNameText(1);
            mNameBackgroundColor1 = mMyApp.getNameBackgroundColor(0);
            mNameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);
            NameTextColor1 = mMyApp.getNameTextColor(0);
            NameTextColor2 = mMyApp.getNameTextColor(1);

            // A null name leaves the length at 0, so no characters are drawn for it.
            if (mNameText1 != null)
                nametextlen1 = mNameText1.length();
            if (mNameText2 != null)
                nametextlen2 = mNameText2.length();

            mNameAlignmentSetting1 = mMyApp.getNameAlignmentSetting(0);
            mNameAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);

            mNameText1StrokeSize = mMyApp.getNameStrokeSize(0);
            mNameText2StrokeSize = mMyApp.getNameStrokeSize(1);
            mNameText1StrokeColor = mMyApp.getNameStrokeColor(0);
            mNameText2StrokeColor = mMyApp.getNameStrokeColor(1);
        }
        else{
            mNameText1 = mMyApp.getNameText(0);
            mNameBackgroundColor1 = mMyApp.getNameBackgroundColor(0);
            NameTextColor1 = mMyApp.getNameTextColor(0);
            if (mNameText1 != null)
                nametextlen1 = mNameText1.length();
            mNameAlignmentSetting1 = mMyApp.getNameAlignmentSetting(0);
            mNameText1StrokeSize = mMyApp.getNameStrokeSize(0);
            mNameText1StrokeColor = mMyApp.getNameStrokeColor(0);
        }

        // 背景用画像をキャンパスに描画
        // draw white background for canvas from bmp.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(BmpBackgroundCanvas);
        canvas2.drawColor(Color.WHITE);

        // 点画像
        int w, h;
        if (mOnePointBmp != null) {
            // The 270 matches the height reserved above the text area.
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, 270);
            w = (270 - mRisizeOnePointBmp.getWidth()) / 2;
            h = (270 - mRisizeOnePointBmp.getHeight()) / 2;
        }
        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, 270);
            w = (270 - mRisizeOnePointBmp2.getWidth()) / 2;
            h = (270 - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        // テキストのフォントのtypefaceを得て再設定する
        // Update paint objects for font
        Typeface tf4 = mMyApp.getNameTypeface(0);
        Typeface tf4_2 = mMyApp.getNameTypeface(1);
        // A null typeface leaves the paint's current typeface in place.
        if (tf4 != null)
            mPaint.setTypeface(tf4);
        if (tf4_2 != null)
            mPaint2.setTypeface(tf4_2);
        if (tf4 != null)
            mStkPaint.setTypeface(tf4);
        if (tf4_2 != null)
            mStkPaint2.setTypeface(tf4_2);

        mPaint.setColor(NameTextColor1);
        mPaint2.setColor(NameTextColor2);

        // 軸描画用設定
        Paint axisPaint = new Paint();
        axisPaint.setStrokeWidth(2);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(Color.BLACK);

        // 名前朱肉枠設定
        Paint OnePointPaint = new Paint();
        OnePointPaint.setStrokeWidth(2);
        OnePointPaint.setStyle(Paint.Style.STROKE);
        OnePointPaint.setColor(Color.RED);

        // 名前 マージン and width
        double nameFraction = mNameHeight * 0.02;
        double nameTextWidth = mNameWidth - (nameFraction * 2);
        mTextSize = (int) nameTextWidth;
        mTextSize2 = (int) nameTextWidth;

        double Ystep = 0.92;

        // Height available for the text below the one point image
        double nameAreaHeight1 = (int) ((mNameHeight - 270) * Ystep);
        double nameAreaHeight2 = (int) ((mNameHeight - 270) * Ystep);

        // Shrink the text size until the whole name fits
        while (nameAreaHeight1 < (mTextSize * nametextlen1)) {
            mTextSize--;
        }
        while (nameAreaHeight2 < (mTextSize2 * nametextlen2)) {
            mTextSize2--;
        }
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        double x = ((nameTextWidth) - mTextSize) / (double) 2;
        double x_2;

        double recy = 80;
        // The frame bottom is 80 + 945 = 1025, inside the 1076 sheet height.
        double recHeight = mNameHeight + 80;
        // 95 is the frame top of 80 plus 15.
        double OnePointYStart = 95;

        // #1 frames and #2 frames to draw
        int paintnum;
        int paintnum2 = 2;
        // With two names, two #1 frames are followed by two #2 frames. Otherwise four #1 frames
        // fill the row and the #2 loop does not run.
        if (NameSealNum == 2) {
            paintnum = 2;
        } else {
            paintnum = 4;
            paintnum2 = 0;
        }

        double recx = 70;
        // 97 is the first frame's left edge of 70 plus 27. Each later point image keeps that 27 px
        // offset.
        double OnePointXStart = 97;

        // #1 frames
        for (int t = 0; t < paintnum; t++) {
            double recWidth = mNameWidth + recx;

            // frameの枠の描画
            canvas2.drawRect((float) recx, (float) recy, (float) recWidth, (float) recHeight, axisPaint);

            // 背景画像・色 #1
            if (mBackgroundBmp != null) {
                // The resized background is cut to 319x945 from its top-left corner.
                // Bitmap.createBitmap throws if that area exceeds the resized image.
                canvas2.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth), 0, 0, mNameWidth, mNameHeight, null, true), (float) recx, (float) recy, axisPaint);
            } else {
                Paint myPaint = new Paint();
                myPaint.setColor(mNameBackgroundColor1);
                myPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) recx, (float) recy, (float) recWidth, (float) recHeight, myPaint);
            }

            // 点描画用
            if (mRisizeOnePointBmp != null)
                canvas2.drawBitmap(mRisizeOnePointBmp, (float) OnePointXStart, (float) OnePointYStart, axisPaint);

            // text area inside the frame
            double xstart = recx + nameFraction;
            double xend = recWidth - nameFraction;
            // The top 270 px of each frame belong to the point image, drawn from y 95 to 365. The
            // text area starts at 368.9, so the white fill never covers the image.
            double ystart = recy + nameFraction + 270;
            double yend = recHeight - nameFraction;

            if (fillFlag) {
                Paint myPaint = new Paint();
                myPaint.setColor(Color.WHITE);
                myPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) xstart, (float) ystart, (float) xend, (float) yend, myPaint);
            }

            if (strokeFlag) {
                canvas2.drawRect((float) xstart, (float) ystart, (float) xend, (float) yend, axisPaint);
            }

            for (int i = 0; i < nametextlen1; i++) {
                String str_draw_mes = getOneMessage(mNameText1, i);
                int width = getTextWidth(mPaint, str_draw_mes);
                getTextHeight(mPaint);

                // Centres each character across the 281.2 px text width.
                x = ((nameTextWidth) - width) / (double) 2;
                // Each character's baseline sits one text size below the previous one, lifted 5
                // px.
                int yyofs = (int) (ystart + mTextSize * (i + 1)) - 5;
                if (mNameAlignmentSetting1 == 0)
                    yyofs = (int) (yyofs + (nameAreaHeight1 / 2.0 - (double) mTextSize * nametextlen1 / 2.0));

                if (str_draw_mes.equals("ー")) {
                    mRotateFlag = true;
                    Rect r = new Rect();
                    canvas2.save();  // save original
                    // 縦書きの時でも"ー"を90度傾ける
                    canvas2.rotate(mRotate, (int) (xstart + x) + r.exactCenterX(), yyofs + r.exactCenterY());
                    canvas2.translate(-mTextSize + (mTextSize / 12), -mTextSize / 12);
                }

                // 縁取り用
                if (mNameText1StrokeSize > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // Integer division, so a larger stroke setting gives a thinner outline: 207 /
                    // 15 = 13 px. The > 0 check keeps this from dividing by zero.
                    mStkPaint.setStrokeWidth(mTextSize / mNameText1StrokeSize);
                    mStkPaint.setColor(mNameText1StrokeColor);
                    // The outline is drawn before the fill, so the fill covers the inner half of
                    // the stroke and only the outer edge stays visible.
                    canvas2.drawText(str_draw_mes, (float) (xstart + x), yyofs, mStkPaint);
                }
                // 文字内部
                canvas2.drawText(str_draw_mes, (float) (xstart + x), yyofs, mPaint);

                // restore original
                if (mRotateFlag) {
                    canvas2.restore();
                    mRotateFlag = false;
                }
            }

            // Frames are 319 wide with 50 px gaps, starting at x = 70: 70, 439, 808, 1177. The
            // last ends at 1496, inside the 1568 sheet. The #2 loop carries recx on, so its frames
            // follow the #1 frames.
            recx = recWidth + 50;
            OnePointXStart = recx + 27;
        }

        // #2 frames
        for (int t = 0; t < paintnum2; t++) {
            double recWidth = mNameWidth + recx;

            // frameの枠の描画
            canvas2.drawRect((float) recx, (float) recy, (float) recWidth, (float) recHeight, axisPaint);

            // 背景画像・色 #2
            if (mBackgroundBmp2 != null) {
                canvas2.drawBitmap(Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth), 0, 0, mNameWidth, mNameHeight, null, true), (float) recx, (float) recy, axisPaint);
            } else {
                Paint myPaint = new Paint();
                myPaint.setColor(mNameBackgroundColor2);
                myPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) recx, (float) recy, (float) recWidth, (float) recHeight, myPaint);
            }

            // 点描画用
            if (mRisizeOnePointBmp2 != null)
                canvas2.drawBitmap(mRisizeOnePointBmp2, (float) OnePointXStart, (float) OnePointYStart, axisPaint);

            // text area inside the frame
            double xstart = recx + nameFraction;
            double xend = recWidth - nameFraction;
            double ystart = recy + nameFraction + 270;
            double yend = recHeight - nameFraction;

            if (fillFlag) {
                Paint myPaint = new Paint();
                myPaint.setColor(Color.WHITE);
                myPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) xstart, (float) ystart, (float) xend, (float) yend, myPaint);
            }

            if (strokeFlag) {
                canvas2.drawRect((float) xstart, (float) ystart, (float) xend, (float) yend, axisPaint);
            }

            for (int i = 0; i < nametextlen2; i++) {
                // 文字長さ計算
                String str_draw_mes = getOneMessage(mNameText2, i);
                int width = getTextWidth(mPaint2, str_draw_mes);
                getTextHeight(mPaint2);

                x_2 = ((nameTextWidth) - width) / (double) 2;
                int yyofs = (int) (mTextSize2 * (i + 1) + ystart) - 5;
                if (mNameAlignmentSetting2 == 0)
                    yyofs = (int) (yyofs + (nameAreaHeight2 / 2.0 - (double) nametextlen2 * mTextSize2 / 2.0));

                if (str_draw_mes.equals("ー")) {
                    mRotateFlag = true;
                    Rect r = new Rect();
                    canvas2.save();  // save original
                    // 縦書きの時でも"ー"を90度傾ける
                    canvas2.rotate(mRotate, (int) (xstart + x) + r.exactCenterX(), yyofs + r.exactCenterY());
                    canvas2.translate(-mTextSize2 + (mTextSize2 / 12), -mTextSize2 / 12);
                }

                // 文字の縁取り用
                if (mNameText2StrokeSize > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / mNameText2StrokeSize);
                    mStkPaint2.setColor(mNameText2StrokeColor);
                    canvas2.drawText(str_draw_mes, (float) (xstart + x_2), yyofs, mStkPaint2);
                }

                // 文字の内部
                canvas2.drawText(str_draw_mes, (float) (xstart + x_2), yyofs, mPaint2);

                // restore original
                if (mRotateFlag) {
                    canvas2.restore();
                    mRotateFlag = false;
                }
            }

            recx = recWidth + 50;
            OnePointXStart = recx + 27;
        }

        // rotate bitmap
        Bitmap ret;
        {
            // copy 270 degree rotate to bitmap
            Matrix matrix = new Matrix();
            matrix.postRotate(270);
            ret = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
        }

        return ret;
    }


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
     * Draws the whole sheet on a 1076 × 1568 bitmap: cells of 472 × 236 in two columns, each cell
     * split into a box for the first line and a box for the second line of the name. With 1 to 3
     * names the 10 cells are shared out among them. boundary_line_flag outlines the inner boxes
     * and bg_flag fills them white. The method reads and overwrites many fields, so it must run on
     * one thread at a time.
     */
    private Bitmap create_preview_size_33(boolean boundary_line_flag, boolean bg_flag)
    {
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;
        mNameWidth = 472;
        mNameHeight = 236;

        String str1 = "", str2 = "", str1_line2 = "", str2_line2 = "";
        String str3 = "", str4 = "", str3_line2 = "";
        int tmp_string_length1 = 0,  tmp_string_length2 = 0, tmp_string_length3 = 0, str_length4 = 0;
        int tmp_string_length1_line2 = 0,  tmp_string_length2_line2 = 0, tmp_string_length3_line2 = 0;
        int color1 = 0, color2 = 0, color3 = 0, color4 = 0;
        int text_color1 = 0, text_color2 = 0, text_color3 = 0, text_color4 = 0;
        int color1_line2 = 0, color2_line2 = 0, color3_line2 = 0;
        int alignment1 = 0, alignment2 = 0, alignment3 = 0, alignment4 = 0;
        int alignment1_line2 = 0, alignment2_line2 = 0, alignment3_line2 = 0;
        int stroke_size1 = 15, stroke_size2 = 15, stroke_size3 = 15, stroke_size4 = 15;
        int stroke_size1_line2 = 15, stroke_size2_line2 = 15, stroke_size3_line2 = 15;
        int stroke_color1 = 0xFFFFFFFF, stroke_color2 = 0xFFFFFFFF, stroke_color3 = 0xFFFFFFFF, stroke_color4 = 0xFFFFFFFF;
        int stroke_color1_line2 = 0xFFFFFFFF, stroke_color2_line2 = 0xFFFFFFFF, stroke_color3_line2 = 0xFFFFFFFF;

        // NameSealNum decides how many names are read from mMyApp, and any value other than 2, 3
        // or 4 is handled as a single name. Names that are not read keep "" and length 0, so their
        // loops below draw nothing. The 4-name branch reads no second-line values.
        if(NameSealNum == 2){
            str1 = mMyApp.getNameText(0);
            str2 = mMyApp.getNameText(1);
            str1_line2 = mMyApp.getNameTextLine2(0);
            str2_line2 = mMyApp.getNameTextLine2(1);
            color1 = mMyApp.getNameBackgroundColor(0);
            color2 = mMyApp.getNameBackgroundColor(1);
            text_color1 = mMyApp.getNameTextColor(0);
            text_color2 = mMyApp.getNameTextColor(1);
            color1_line2 = mMyApp.getNameTextColorLine2(0);
            color2_line2 = mMyApp.getNameTextColorLine2(1);
            // A null string counts as length 0, so it is neither measured nor drawn.
            tmp_string_length1 = (str1 != null) ? str1.length() : 0;
            tmp_string_length2 = (str2 != null) ? str2.length() : 0;
            tmp_string_length1_line2 = (str1_line2 != null) ? str1_line2.length() : 0;
            tmp_string_length2_line2 = (str2_line2 != null) ? str2_line2.length() : 0;
            alignment1 = mMyApp.getNameAlignmentSetting(0);
            alignment2 = mMyApp.getNameAlignmentSetting(1);
            alignment1_line2 = mMyApp.getNameAlignmentSettingLine2(0);
            alignment2_line2 = mMyApp.getNameAlignmentSettingLine2(1);
            stroke_size1 = mMyApp.getNameStrokeSize(0);
            stroke_size2 = mMyApp.getNameStrokeSize(1);
            stroke_size1_line2 = mMyApp.getNameStrokeSizeLine2(0);
            stroke_size2_line2 = mMyApp.getNameStrokeSizeLine2(1);
            stroke_color1 = mMyApp.getNameStrokeColor(0);
            stroke_color2 = mMyApp.getNameStrokeColor(1);
            stroke_color1_line2 = mMyApp.getNameStrokeColorLine2(0);
            stroke_color2_line2 = mMyApp.getNameStrokeColorLine2(1);
            str_length4 = 0;
        }else if(NameSealNum == 3){
            str1 = mMyApp.getNameText(0);
            str2 = mMyApp.getNameText(1);
            str3 = mMyApp.getNameText(2);

            str1_line2 = mMyApp.getNameTextLine2(0);
            str2_line2 = mMyApp.getNameTextLine2(1);
            str3_line2 = mMyApp.getNameTextLine2(2);
            color1 = mMyApp.getNameBackgroundColor(0);
            color2 = mMyApp.getNameBackgroundColor(1);
            color3 = mMyApp.getNameBackgroundColor(2);
            text_color1 = mMyApp.getNameTextColor(0);
            text_color2 = mMyApp.getNameTextColor(1);
            text_color3 = mMyApp.getNameTextColor(2);
            color1_line2 = mMyApp.getNameTextColorLine2(0);
            color2_line2 = mMyApp.getNameTextColorLine2(1);
            color3_line2 = mMyApp.getNameTextColorLine2(2);
            tmp_string_length1 = (str1 != null) ? str1.length() : 0;
            tmp_string_length2 = (str2 != null) ? str2.length() : 0;
            tmp_string_length3 = (str3 != null) ? str3.length() : 0;

            tmp_string_length1_line2 = (str1_line2 != null) ? str1_line2.length() : 0;
            tmp_string_length2_line2 = (str2_line2 != null) ? str2_line2.length() : 0;
            tmp_string_length3_line2 = (str3_line2 != null) ? str3_line2.length() : 0;
            alignment1 = mMyApp.getNameAlignmentSetting(0);
            alignment2 = mMyApp.getNameAlignmentSetting(1);
            alignment3 = mMyApp.getNameAlignmentSetting(2);
            alignment1_line2 = mMyApp.getNameAlignmentSettingLine2(0);
            alignment2_line2 = mMyApp.getNameAlignmentSettingLine2(1);
            alignment3_line2 = mMyApp.getNameAlignmentSettingLine2(2);
            stroke_size1 = mMyApp.getNameStrokeSize(0);
            stroke_size2 = mMyApp.getNameStrokeSize(1);
            stroke_size3 = mMyApp.getNameStrokeSize(2);
            stroke_size1_line2 = mMyApp.getNameStrokeSizeLine2(0);
            stroke_size2_line2 = mMyApp.getNameStrokeSizeLine2(1);
            stroke_size3_line2 = mMyApp.getNameStrokeSizeLine2(2);
            stroke_color1 = mMyApp.getNameStrokeColor(0);
            stroke_color2 = mMyApp.getNameStrokeColor(1);
            stroke_color3 = mMyApp.getNameStrokeColor(2);
            stroke_color1_line2 = mMyApp.getNameStrokeColorLine2(0);
            stroke_color2_line2 = mMyApp.getNameStrokeColorLine2(1);
            stroke_color3_line2 = mMyApp.getNameStrokeColorLine2(2);

            str4 = "";
            str_length4 = 0;
        }else if(NameSealNum == 4){
            str1 = mMyApp.getNameText(0);
            str2 = mMyApp.getNameText(1);
            str3 = mMyApp.getNameText(2);
            str4 = mMyApp.getNameText(3);

            color1 = mMyApp.getNameBackgroundColor(0);
            color2 = mMyApp.getNameBackgroundColor(1);
            color3 = mMyApp.getNameBackgroundColor(2);
            color4 = mMyApp.getNameBackgroundColor(3);

            text_color1 = mMyApp.getNameTextColor(0);
            text_color2 = mMyApp.getNameTextColor(1);
            text_color3 = mMyApp.getNameTextColor(2);
            text_color4 = mMyApp.getNameTextColor(3);
            tmp_string_length1 = (str1 != null) ? str1.length() : 0;
            tmp_string_length2 = (str2 != null) ? str2.length() : 0;
            tmp_string_length3 = (str3 != null) ? str3.length() : 0;
            str_length4 = (str4 != null) ? str4.length() : 0;
            alignment1 = mMyApp.getNameAlignmentSetting(0);
            alignment2 = mMyApp.getNameAlignmentSetting(1);
            alignment3 = mMyApp.getNameAlignmentSetting(2);
            alignment4 = mMyApp.getNameAlignmentSetting(3);
            stroke_size1 = mMyApp.getNameStrokeSize(0);
            stroke_size2 = mMyApp.getNameStrokeSize(1);
            stroke_size3 = mMyApp.getNameStrokeSize(2);
            stroke_size4 = mMyApp.getNameStrokeSize(3);
            stroke_color1 = mMyApp.getNameStrokeColor(0);
            stroke_color2 = mMyApp.getNameStrokeColor(1);
            stroke_color3 = mMyApp.getNameStrokeColor(2);
            stroke_color4 = mMyApp.getNameStrokeColor(3);
        } else {
            str1 = mMyApp.getNameText(0);
            color1 = mMyApp.getNameBackgroundColor(0);
            text_color1 = mMyApp.getNameTextColor(0);
            tmp_string_length1 = (str1 != null) ? str1.length() : 0;
            str1_line2 = mMyApp.getNameTextLine2(0);
            tmp_string_length1_line2 = (str1_line2 != null) ? str1_line2.length() : 0;
            color1_line2 = mMyApp.getNameTextColorLine2(0);
            alignment1 = mMyApp.getNameAlignmentSetting(0);
            alignment1_line2 = mMyApp.getNameAlignmentSettingLine2(0);
            stroke_size1 = mMyApp.getNameStrokeSize(0);
            stroke_color1 = mMyApp.getNameStrokeColor(0);
            stroke_size1_line2 = mMyApp.getNameStrokeSizeLine2(0);
            stroke_color1_line2 = mMyApp.getNameStrokeColorLine2(0);

            str2 = "";
            str_length4 = 0;
            str2_line2 = "";
        }

        // Full sheet in ARGB_8888: 1076 × 1568 × 4 = 6,748,672 bytes, filled opaque white before
        // anything else is drawn.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(0xFFFFFFFF);


        // A null typeface leaves the paint's current typeface in place, which may be one set by an
        // earlier call. All paints must already exist when this method runs.
        Typeface typeface1 = mMyApp.getNameTypeface(0);
        Typeface typeface2 = mMyApp.getNameTypeface(1);
        Typeface typeface3 = mMyApp.getNameTypeface(2);
        Typeface typeface4 = mMyApp.getNameTypeface(3);
        //Typefaceを取得してPaintに設定
        if(typeface1 != null)  mPaint.setTypeface(typeface1);
        if(typeface2 != null) mPaint2.setTypeface(typeface2);
        if(typeface3 != null) mPaint3.setTypeface(typeface3);
        if(typeface4 != null) mPaint4.setTypeface(typeface4);
        //Typefaceを取得してPaintに設定
        if(typeface1 != null)  mStkPaint.setTypeface(typeface1);
        if(typeface2 != null) mStkPaint2.setTypeface(typeface2);
        if(typeface3 != null) mStkPaint3.setTypeface(typeface3);
        if(typeface4 != null) mStkPaint4.setTypeface(typeface4);
        //Typefaceを取得してPaintに設定
        if(typeface1 != null)  mAlphabetPaint.setTypeface(typeface1);
        if(typeface2 != null) mAlphabetPaint2.setTypeface(typeface2);
        if(typeface3 != null) mAlphabetPaint3.setTypeface(typeface3);


        mPaint.setColor(text_color1);
        mPaint2.setColor(text_color2);
        mPaint3.setColor(text_color3);
        mPaint4.setColor(text_color4);
        mAlphabetPaint.setColor(text_color1);
        mAlphabetPaint2.setColor(text_color2);
        mAlphabetPaint3.setColor(text_color3);

        // Second-line typefaces are read for all four indexes whatever NameSealNum is.
        Typeface typefaceLine1 = mMyApp.getNameTypefaceLine2(0);
        Typeface typefaceLine2 = mMyApp.getNameTypefaceLine2(1);
        Typeface typefaceLine3 = mMyApp.getNameTypefaceLine2(2);
        Typeface typefaceLine4 = mMyApp.getNameTypefaceLine2(3);
        //Typefaceを取得してPaintに設定
        if(typefaceLine1 != null) mPaintLine2.setTypeface(typefaceLine1);
        if(typefaceLine2 != null) mPaint2Line2.setTypeface(typefaceLine2);
        if(typefaceLine3 != null) mPaint3Line2.setTypeface(typefaceLine3);
        if(typefaceLine4 != null) mPaint4Line2.setTypeface(typefaceLine4);
        //Typefaceを取得してPaintに設定
        if(typefaceLine1 != null)  mStkPaintLine2.setTypeface(typefaceLine1);
        if(typefaceLine2 != null) mStkPaint2Line2.setTypeface(typefaceLine2);
        if(typefaceLine3 != null) mStkPaint3Line2.setTypeface(typefaceLine3);
        if(typefaceLine4 != null) mStkPaint4Line2.setTypeface(typefaceLine4);
        //Typefaceを取得してPaintに設定
        if(typefaceLine1 != null)  mAlphabetPaintLine2.setTypeface(typefaceLine1);
        if(typefaceLine2 != null) mAlphabetPaint2Line2.setTypeface(typefaceLine2);
        if(typefaceLine3 != null) mAlphabetPaint3Line2.setTypeface(typefaceLine3);


        mPaintLine2.setColor(color1_line2);
        mPaint2Line2.setColor(color2_line2);
        mPaint3Line2.setColor(color3_line2);
        mPaint4Line2.setColor(0);
        mAlphabetPaintLine2.setColor(color1_line2);
        mAlphabetPaint2Line2.setColor(color2_line2);
        mAlphabetPaint3Line2.setColor(color3_line2);

        Paint rect_paint = new Paint();
        rect_paint.setStrokeWidth(2);
        rect_paint.setStyle(Paint.Style.STROKE );
        rect_paint.setColor(0xFF000000);

        // Cell metrics with mNameWidth 472 and mNameHeight 236: space = 9.44; height = (236 −
        // 56.64) / 2 = 89.68, used as text size and line pitch; height2 = (236 − 28.32) / 2 =
        // 103.84, the height of each of the two inner boxes.
        double space = mNameWidth * 0.02;
        double height = (mNameHeight - 6.0 * space) / 2.0;
        double height2 = (mNameHeight - 3.0 * space) / 2.0;
        // Text size starts at (int)89.68 = 89. Half-width characters start at (int)((236 − 94.4) /
        // 2) = 70.
        mTextSize = (int)height;
        mTextSize2 = (int)height;
        mTextSize3 = (int)height;
        mTextSize4 = (int)height;
        mAlphabetTextSize = (int)((mNameHeight - 10.0 * space) / 2.0);
        mAlphabetTextSize2 = (int)((mNameHeight - 10.0 * space) / 2.0);
        mAlphabetTextSize3 = (int)((mNameHeight - 10.0 * space) / 2.0);

        // The usable text width is the cell less a margin of space on each side: (int)(472 −
        // 18.88) = 453.
        int SetChildViewWidth = (int)(mNameWidth - 2 * space);
        int SetChildViewWidth2 = (int)(mNameWidth - 2 * space);
        int SetChildViewWidth3 = (int)(mNameWidth - 2 * space);
        int SetChildViewWidth4 = (int)(mNameWidth - 2 * space);

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

        String input_character1, input_character2, input_character3;
        double stroke_rate;
        int resize_length1, resize_length2, resize_length3, resize_length4;

        for(int i=0; i<tmp_string_length1; i++){
            input_character1 = getOneMessage(str1, i);
            resize_length1 = getTextWidth(mPaint, input_character1);
            getTextHeight(mPaint);

            if(isHalfAlphanumeric(input_character1)){
                resize_length1 = getTextWidth(mAlphabetPaint, input_character1);
                getTextHeight(mAlphabetPaint);
            }
            // input_text_length is a field that is only ever added to, so it must be 0 on entry.
            // The reset at the end of this method makes sure of that for the next call.
            input_text_length += resize_length1;
        }
        if(tmp_string_length1 > 0){
            // After the loop, input_text_length holds that estimate, not a measured width. The
            // centering below uses this figure, but the drawing advances use widths measured again
            // at the reduced size, so rounding can move centered text by a few pixels.
            mInputTextSize = input_text_length / tmp_string_length1;
            stroke_rate = (double)mInputTextSize / (double)mTextSize;
            // Shrinks until the estimated width fits. stroke_rate is the measured average advance
            // per point of text size, so each step estimates the width as rate × size × length
            // instead of measuring again. Example: 6 characters averaging 89 px at size 89 give
            // 534 > 453 with rate 1.0, so the size drops to 75, where 75 × 6 = 450 fits. If the
            // measured widths are not negative, the estimate reaches 0 by size 0 at the latest, so
            // the loop ends.
            while(SetChildViewWidth < input_text_length){
                mTextSize--;
                mInputResultAdjustFlag1 = true;
                // The half-width size drops by the same number of steps, so it keeps a fixed gap
                // below mTextSize (89 against 70 unshrunk), not a fixed ratio.
                mAlphabetTextSize--;
                mInputTextSize = (int)(stroke_rate * (double) mTextSize);
                input_text_length = mInputTextSize * tmp_string_length1;
            }
        }

        for(int i=0; i<tmp_string_length2; i++){
            input_character1 = getOneMessage(str2, i);
            resize_length2 = getTextWidth(mPaint2, input_character1);
            getTextHeight(mPaint2);
            if(isHalfAlphanumeric(input_character1)){
                resize_length2 = getTextWidth(mAlphabetPaint2, input_character1);
                getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += resize_length2;
        }
        for(int i=0; i<tmp_string_length3; i++){
            input_character1 = getOneMessage(str3, i);
            resize_length2 = getTextWidth(mPaint3, input_character1);
            getTextHeight(mPaint3);
            if(isHalfAlphanumeric(input_character1)){
                resize_length2 = getTextWidth(mAlphabetPaint3, input_character1);
                getTextHeight(mAlphabetPaint3);
            }
            input_text_length3 += resize_length2;
        }
        for(int i=0; i<str_length4; i++){
            input_character1 = getOneMessage(str4, i);
            resize_length2 = getTextWidth(mPaint4, input_character1);
            getTextHeight(mPaint4);
            input_text_length4 += resize_length2;
        }

        if(tmp_string_length2 > 0){
            mInputTextSize2 = input_text_length2 / tmp_string_length2;
            stroke_rate = (double)mInputTextSize2 / (double) mTextSize2;
            while(SetChildViewWidth2 < input_text_length2){
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int)(stroke_rate * (double) mTextSize2);
                input_text_length2 = mInputTextSize2 * tmp_string_length2;
            }
        }
        if(tmp_string_length3 > 0){
            mInputTextSize3 = input_text_length3 / tmp_string_length3;
            stroke_rate = (double)mInputTextSize3 / (double) mTextSize3;
            while(SetChildViewWidth3 < input_text_length3){
                mTextSize3--;
                mInputResultAdjustFlag3 = true;
                mAlphabetTextSize3--;
                mInputTextSize3 = (int)(stroke_rate * (double) mTextSize3);
                input_text_length3 = mInputTextSize3 * tmp_string_length3;
           }
        }
        if(str_length4 > 0){
            mInputTextSize4 = input_text_length4 / str_length4;
            stroke_rate = (double)mInputTextSize4 / (double) mTextSize4;
            // The fourth name shrinks only mTextSize4. It sets no adjust flag and has no
            // half-width size to lower.
            while(SetChildViewWidth4 < input_text_length4){
                mTextSize4--;
                mInputTextSize4 = (int)(stroke_rate * (double) mTextSize4);
                input_text_length4 = mInputTextSize4 * str_length4;
            }
        }

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

        // Second-line sizes start again from the unshrunk value, so they shrink apart from the
        // first line.
        mTextSizeLine2 = (int)height;
        mTextSize2Line2 = (int)height;
        mTextSize3Line2 = (int)height;
        mTextSize4Line2 = (int)height;
        mAlphabetTextSizeLine2 = (int)((mNameHeight - 10.0 * space) / 2.0);
        mAlphabetTextSize2Line2 = (int)((mNameHeight - 10.0 * space) / 2.0);
        mAlphabetTextSize3Line2 = (int)((mNameHeight - 10.0 * space) / 2.0);

        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mPaint3Line2.setTextSize(mTextSize3Line2);
        mPaint4Line2.setTextSize(mTextSize4Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
        mAlphabetPaint3Line2.setTextSize(mAlphabetTextSize3Line2);

        for(int i=0; i<tmp_string_length1_line2; i++){
            input_character1 = getOneMessage(str1_line2, i);
            resize_length1 = getTextWidth(mPaintLine2, input_character1);
            getTextHeight(mPaintLine2);

            if(isHalfAlphanumeric(input_character1)){
                resize_length1 = getTextWidth(mAlphabetPaintLine2, input_character1);
                getTextHeight(mAlphabetPaintLine2);
            }
            input_text_length_line2 += resize_length1;
        }
        if(tmp_string_length1_line2 > 0){
            mInputTextSizeLine2 = input_text_length_line2 / tmp_string_length1_line2;
            stroke_rate = (double)mInputTextSizeLine2 / (double)mTextSizeLine2;
            while(SetChildViewWidth < input_text_length_line2){
                mTextSizeLine2--;
                mInputResultAdjustFlag1Line2 = true;
                mAlphabetTextSizeLine2--;
                mInputTextSizeLine2 = (int)(stroke_rate * (double) mTextSizeLine2);
                input_text_length_line2 = mInputTextSizeLine2 * tmp_string_length1_line2;
            }
        }
        for(int i=0; i<tmp_string_length2_line2; i++){
            input_character1 = getOneMessage(str2_line2, i);
            resize_length2 = getTextWidth(mPaint2Line2, input_character1);
            getTextHeight(mPaint2Line2);
            if(isHalfAlphanumeric(input_character1)){
                resize_length2 = getTextWidth(mAlphabetPaint2Line2, input_character1);
                getTextHeight(mAlphabetPaint2Line2);
            }
            input_text_length2_line2 += resize_length2;
        }
        for(int i=0; i<tmp_string_length3_line2; i++){
            input_character1 = getOneMessage(str3_line2, i);
            resize_length2 = getTextWidth(mPaint3Line2, input_character1);
            getTextHeight(mPaint3Line2);
            if(isHalfAlphanumeric(input_character1)){
                resize_length2 = getTextWidth(mAlphabetPaint3Line2, input_character1);
                getTextHeight(mAlphabetPaint3Line2);
            }
            input_text_length3_line2 += resize_length2;
        }

        if(tmp_string_length2_line2 > 0){
            mInputTextSize2Line2 = input_text_length2_line2 / tmp_string_length2_line2;
            stroke_rate = (double)mInputTextSize2Line2 / (double) mTextSize2Line2;
            while(SetChildViewWidth2 < input_text_length2_line2){
                mTextSize2Line2--;
                mInputResultAdjustFlag2Line2 = true;
                mAlphabetTextSize2Line2--;
                mInputTextSize2Line2 = (int)(stroke_rate * (double) mTextSize2Line2);
                input_text_length2_line2 = mInputTextSize2Line2 * tmp_string_length2_line2;
            }
        }
        if(tmp_string_length3_line2 > 0){
            mInputTextSize3Line2 = input_text_length3_line2 / tmp_string_length3_line2;
            stroke_rate = (double)mInputTextSize3Line2 / (double) mTextSize3Line2;
            while(SetChildViewWidth3 < input_text_length3_line2){
                mTextSize3Line2--;
                mInputResultAdjustFlag3Line2 = true;
                mAlphabetTextSize3Line2--;
                mInputTextSize3Line2 = (int)(stroke_rate * (double) mTextSize3Line2);
                input_text_length3_line2 = mInputTextSize3Line2 * tmp_string_length3_line2;
            }
        }

        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mPaint3Line2.setTextSize(mTextSize3Line2);
        mPaint4Line2.setTextSize(mTextSize4Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaint3Line2.setTextSize(mTextSize3Line2);
        mStkPaint4Line2.setTextSize(mTextSize4Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
        mAlphabetPaint3Line2.setTextSize(mAlphabetTextSize3Line2);

        // These offsets center shrunk text again by splitting the lost size above and below, plus
        // a fixed nudge. Unshrunk: (89.68 − 89) / 2 + 5 = 5.34, so the first-line baseline is
        // rect_top + 9.44 + 5.34 + 89 × 0.85 ≈ rect_top + 90.4. Half-width: (89.68 − 70) / 2 − 20
        // ≈ −10.2, which puts its baseline about 15.5 px higher.
        double textSize1 = ( height - mTextSize) / 2 + 5;
        double textSize2 = ( height - mTextSize2) / 2 + 5;
        double textSize3 = ( height - mTextSize3) / 2 + 5;
        double textSize4 = ( height - mTextSize4) / 2 + 5;
        // Second-line offsets use +20 and −5 in place of +5 and −20. The drawing adds space +
        // height (99.12) to move down into the lower box.
        double textSizeLine1 = ( height - mTextSizeLine2) / 2 + 20;
        double textSizeLine2 = ( height - mTextSize2Line2) / 2 + 20;
        double textSizeLine3 = ( height - mTextSize3Line2) / 2 + 20;
        double textSizeAlphabet1 = ( height - mAlphabetTextSize) / 2 - 20;
        double textSizeAlphabet2 = ( height - mAlphabetTextSize2) / 2 - 20;
        double textSizeAlphabet3 = ( height - mAlphabetTextSize3) / 2 - 20;
        double textSizeAlphabetLine1 = ( height - mAlphabetTextSizeLine2) / 2 - 5;
        double textSizeAlphabetLine2 = ( height - mAlphabetTextSize2Line2) / 2 - 5;
        double textSizeAlphabetLine3 = ( height - mAlphabetTextSize3Line2) / 2 - 5;

        int text_width_line1 = 0;
        int pos_x_line1 = 0;
        int text_width_line2 = 0;
        int pos_x_line2 = 0;
        int text_width_line3 = 0;
        int pos_x_line3 = 0;
        int text_width_line4 = 0;
        int pos_x_line4 = 0;
        int text_width_line1line2 = 0;
        int pos_x_line1line2 = 0;
        int text_width_line2line2 = 0;
        int pos_x_line2line2 = 0;
        int text_width_line3line2 = 0;
        int pos_x_line3line2 = 0;

        // 中央揃えの基準位置
        int center_x_line1 = 0;
        int center_x_line2 = 0;
        int center_x_line3 = 0;
        int center_x_line4 = 0;
        int center_x_line1line2 = 0;
        int center_x_line2line2 = 0;
        int center_x_line3line2 = 0;

        // Only alignment 0 gets a center point. Any other value leaves it at 0, so the text runs
        // left-aligned from the inner box's left edge. The center is (int)(453.12 / 2) = 226,
        // measured from rect_left + space.
        if(alignment1 == 0){
            center_x_line1 = (int)((mNameWidth - 2 * space) / 2);
        }
        if(alignment2 == 0){
            center_x_line2 = (int)((mNameWidth - 2 * space) / 2);
        }
        if(alignment3 == 0){
            center_x_line3 = (int)((mNameWidth - 2 * space) / 2);
        }
        if(alignment4 == 0){
            center_x_line4 = (int)((mNameWidth - 2 * space) / 2);
        }
        if(alignment1_line2 == 0){
            center_x_line1line2 = (int)((mNameWidth - 2 * space) / 2);
        }
        if(alignment2_line2 == 0){
            center_x_line2line2 = (int)((mNameWidth - 2 * space) / 2);
        }
        if(alignment3_line2 == 0){
            center_x_line3line2 = (int)((mNameWidth - 2 * space) / 2);
        }

        int rect_top = 0, rect_bottom = 0, rect_top2 = 0, rect_top3 = 0;
        int i, j;


//---------------------------------------------------------------------------------
        //1番目の名前（2列に配置）
        double rect_left = 51;
        double rect_right = rect_left + mNameWidth;

        // Starting y of the second and third names. With 2 names, the first fills 3 rows at 96,
        // 362 and 628 (a step of 236 + 30) and ends at 864, so the second starts at 864 + 30 =
        // 894. With 3 names, the first name's 2 rows end at 598, the second starts at 628 and its
        // 2 rows end at 1130, and the third starts at 1160. Each of these ends at y 1396, the same
        // as 5 rows of one name.
        if(NameSealNum == 2){
            rect_top2 = 894;
            rect_top3 = 0;
        }else if(NameSealNum == 3){
            rect_top2 = 628;
            rect_top3 = 1160;
        }else if(NameSealNum == 4){
            rect_top2 = 525;
            rect_top3 = 954;
        }else{
            rect_top2 = 0;
            rect_top3 = 0;
        }

        // Two columns: x = 51 and 51 + 472 + 51 = 574. The right column ends at 1046, leaving 30
        // px of the 1076 width.
        for(i=0;i<2;i++) {
            rect_top = 96;
            //縦に配置する個数
            int rectloop = 5;
            if (NameSealNum == 2) {
                rectloop = 3;
            } else if (NameSealNum == 3) {
                rectloop = 2;
            } else if (NameSealNum == 4) {
                rectloop = 3;
            }

            for (j = 0; j < rectloop; j++) {
                rect_bottom = rect_top + mNameHeight;
                // The background image is scaled by resizeBitmapBackground and its top-left 472 ×
                // 236 is cut out. Bitmap.createBitmap throws if the scaled image is smaller than
                // that in either direction.
                if (mBackgroundBmp != null) {
                    Bitmap image = resizeBitmapBackground(mBackgroundBmp, mNameHeight);
                    Bitmap cropimage = Bitmap.createBitmap(image, 0, 0, mNameWidth, mNameHeight, null, true);
                    //背景を作成
                    float left = (float) rect_left;
                    float top = rect_top;
                    canvas.drawBitmap(cropimage, left, top, rect_paint);
                } else {
                    //背景を作成
                    Paint rect_paint2 = new Paint();
                    rect_paint2.setColor(color1);
                    rect_paint2.setStyle(Paint.Style.FILL);
                    float left = (float) rect_left;
                    float top = rect_top;
                    float right = (float) rect_right;
                    float bottom = (float) rect_bottom;
                    canvas.drawRect(left, top, right, bottom, rect_paint2);
                }

                //外枠を作成
                //縁取り
                float left = (float) rect_left;
                float top = rect_top;
                float right = (float) rect_right;
                float bottom = (float) rect_bottom;
                canvas.drawRect(left, top, right, bottom, rect_paint);
                // Two inner boxes are stacked in the cell, the first from 9.44 to 113.28 below
                // rect_top and the second from 122.72 to 226.56, leaving space at the bottom of
                // the 236 px cell. bg_flag fills them white before the text is drawn;
                // boundary_line_flag outlines them.
                left = (float) (rect_left + space);
                top = (float) (rect_top + space);
                right = (float) (rect_right - space);
                bottom = (float) (rect_top + space + height2);
                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }
                left = (float) (rect_left + space);
                top = (float) (rect_top + space + space + height2);
                right = (float) (rect_right - space);
                bottom = (float) (rect_top + space + height2 + space + height2);
                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }

                pos_x_line1 = 0;
                text_width_line1 = 0;
                for (int k = 0; k < tmp_string_length1; k++) {
                    input_character1 = getOneMessage(str1, k);
                    resize_length1 = getTextWidth(mPaint, input_character1);
                    getTextHeight(mPaint);
                    if (isHalfAlphanumeric(input_character1)) {
                        resize_length1 = getTextWidth(mAlphabetPaint, input_character1);
                    }
                    if (alignment1 == 0) {
                        int text_center = mTextSize * tmp_string_length1 / 2;
                        text_width_line1 += resize_length1;
                        // Centering works out x again for each character: the center, plus the
                        // widths of the characters before it, minus half the total. Example: three
                        // 80 px characters with a total of 240 start at 226 − 120 = 106, then 186,
                        // then 266. The += at the end of the loop only matters for alignments
                        // other than 0.
                        pos_x_line1 = center_x_line1 + (text_width_line1 - resize_length1) - input_text_length / 2;
                    }

                    // stroke_size is a divisor, not a width: the outline width is text size /
                    // stroke_size in integer arithmetic, e.g. 89 / 15 = 5. A value of 0 or less
                    // draws no outline and so never divides by zero.
                    if (stroke_size1 > 0) {
                        // The outline is drawn first and the fill over it, so only the part of the
                        // stroke outside the glyph shows.
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        mStkPaint.setStrokeWidth(mTextSize / stroke_size1);
                        mStkPaint.setColor(stroke_color1);
                        if (isHalfAlphanumeric(input_character1)) {
                            // mStkPaint's text size switches for each character, so the size set
                            // before the loops is only a starting value.
                            mStkPaint.setTextSize(mAlphabetTextSize);
                            mStkPaint.setStrokeWidth(mAlphabetTextSize / stroke_size1);
                            // Both kinds of character use 0.85 × mTextSize for the ascent term and
                            // differ only in their offset, so changing mAlphabetTextSize does not
                            // move the baseline.
                            canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1), (float) (rect_top + space + textSizeAlphabet1 + (mTextSize * 0.85)), mStkPaint);
                        } else {
                            mStkPaint.setTextSize(mTextSize);
                            mStkPaint.setStrokeWidth(mTextSize / stroke_size1);
                            canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1), (float) (rect_top + space + textSize1 + (mTextSize * 0.85)), mStkPaint);
                        }
                    }

                    if (isHalfAlphanumeric(input_character1)) {
                        canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1), (float) (rect_top + space + textSizeAlphabet1 + (mTextSize * 0.85)), mAlphabetPaint);
                    } else {
                        canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1), (float) (rect_top + space + textSize1 + (mTextSize * 0.85)), mPaint);
                    }
                    pos_x_line1 += resize_length1;
                }

                pos_x_line1line2 = 0;
                text_width_line1line2 = 0;
                for (int k = 0; k < tmp_string_length1_line2; k++) {
                    input_character1 = getOneMessage(str1_line2, k);
                    resize_length1 = getTextWidth(mPaintLine2, input_character1);
                    getTextHeight(mPaintLine2);
                    if (isHalfAlphanumeric(input_character1)) {
                        resize_length1 = getTextWidth(mAlphabetPaintLine2, input_character1);
                    }
                    if (alignment1_line2 == 0) {
                        int text_center = mTextSizeLine2 * tmp_string_length1_line2 / 2;
                        text_width_line1line2 += resize_length1;
                        pos_x_line1line2 = center_x_line1line2 + (text_width_line1line2 - resize_length1) - input_text_length_line2 / 2;
                    }

                    if (stroke_size1_line2 > 0) {
                        mStkPaintLine2.setStyle(Paint.Style.STROKE);
                        mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / stroke_size1_line2);
                        mStkPaintLine2.setColor(stroke_color1_line2);
                        if (isHalfAlphanumeric(input_character1)) {
                            mStkPaintLine2.setTextSize(mAlphabetTextSizeLine2);
                            mStkPaintLine2.setStrokeWidth(mAlphabetTextSizeLine2 / stroke_size1_line2);
                            canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1line2), (float) (rect_top + space + textSizeAlphabetLine1 + (mTextSizeLine2 * 0.85) + space + height), mStkPaintLine2);
                        } else {
                            mStkPaintLine2.setTextSize(mTextSizeLine2);
                            mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / stroke_size1_line2);
                            canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1line2), (float) (rect_top + space + textSizeLine1 + (mTextSizeLine2 * 0.85) + space + height), mStkPaintLine2);
                        }
                    }

                    if (isHalfAlphanumeric(input_character1)) {
                        canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1line2), (float) (rect_top + space + textSizeAlphabetLine1 + (mTextSizeLine2 * 0.85) + space + height), mAlphabetPaintLine2);
                    } else {
                        canvas.drawText(input_character1, (float) (rect_left + space + pos_x_line1line2), (float) (rect_top + space + textSizeLine1 + (mTextSizeLine2 * 0.85) + space + height), mPaintLine2);
                    }
                    pos_x_line1line2 += resize_length1;
                }
                // The next row starts 30 px below this cell.
                rect_top = rect_bottom + 30;
            }

            rect_left += 51;
            rect_left += mNameWidth;
            rect_right = rect_left + mNameWidth;
        }

//---------------------------------------------------------------------------------
        //2番目の名前（2列に配置）
        rect_left = 51;
        rect_right = rect_left + mNameWidth;
        rect_top = rect_top2;

        for(i=0;i<2;i++){

            //縦に配置する個数
            int rectloop = 0;
            if(NameSealNum == 2){
                rectloop = 2;
            }else if(NameSealNum == 3){
                rectloop = 2;
            }else if(NameSealNum == 4){
                rectloop = 3;
            }
            for(j=0; j<rectloop; j++){
                rect_bottom = rect_top + mNameHeight;
                if(mBackgroundBmp2 != null) {
                    Bitmap image = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);
                    Bitmap cropimage = Bitmap.createBitmap(image, 0, 0, mNameWidth, mNameHeight, null, true);
                    //背景を作成
                    float left = (float)rect_left;
                    float top = rect_top;
                    canvas.drawBitmap(cropimage, left, top, rect_paint);
                }else{
                    //背景を作成
                    Paint rect_paint2 = new Paint();
                    rect_paint2.setColor(color2);
                    rect_paint2.setStyle(Paint.Style.FILL);
                    float left = (float)rect_left;
                    float top = rect_top;
                    float right = (float)rect_right;
                    float bottom = (float)rect_bottom;
                    canvas.drawRect(left, top, right, bottom, rect_paint2);
                }

                //外枠を作成
                float left = (float)rect_left;
                float top = rect_top;
                float right = (float)rect_right;
                float bottom = (float)rect_bottom;
                canvas.drawRect(left, top, right, bottom, rect_paint);
                left = (float)(rect_left + space);
                top = (float)(rect_top + space);
                right = (float)(rect_right - space);
                bottom = (float)(rect_top + space + height2);
                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }
                left = (float)(rect_left + space);
                top = (float)(rect_top + space + space + height2);
                right = (float)(rect_right - space);
                bottom = (float)(rect_top + space + height2 + space + height2);
                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }

                pos_x_line2 = 0;
                text_width_line2 = 0;
                for(int k=0; k<tmp_string_length2; k++){
                    input_character2 = getOneMessage(str2, k);
                    resize_length2 = getTextWidth(mPaint2, input_character2);
                    getTextHeight(mPaint2);
                    if(isHalfAlphanumeric(input_character2)){
                        resize_length2 = getTextWidth(mAlphabetPaint2, input_character2);
                    }
                    if(alignment2 == 0){
                        int text_center = mTextSize2 * tmp_string_length2 / 2;
                        text_width_line2 += resize_length2;
                        pos_x_line2 = center_x_line2 + (text_width_line2 - resize_length2) - (input_text_length2  / 2);
                    }

                    if(stroke_size2 > 0){
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / stroke_size2);
                        mStkPaint2.setColor(stroke_color2);
                        if(isHalfAlphanumeric(input_character2)){
                            mStkPaint2.setTextSize(mAlphabetTextSize2);
                            mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / stroke_size2);
                            canvas.drawText(input_character2, (float) (pos_x_line2 +  (rect_left + space)), (float) (rect_top + space + textSizeAlphabet2 + (mTextSize2 * 0.85)), mStkPaint2);
                        }else{
                            mStkPaint2.setTextSize(mTextSize2);
                            mStkPaint2.setStrokeWidth(mTextSize2 / stroke_size2);
                            canvas.drawText(input_character2, (float) (pos_x_line2 +  (rect_left + space)), (float) (rect_top + space + textSize2 + (mTextSize2 * 0.85)), mStkPaint2);
                        }
                    }
                    if(isHalfAlphanumeric(input_character2)){
                        canvas.drawText(input_character2, (float) (pos_x_line2 +  (rect_left + space)), (float) (rect_top + space + textSizeAlphabet2 + (mTextSize2 * 0.85)), mAlphabetPaint2);
                    }else{
                        canvas.drawText(input_character2, (float) (pos_x_line2 +  (rect_left + space)), (float) (rect_top + space + textSize2 + (mTextSize2 * 0.85)), mPaint2);
                    }
                    pos_x_line2 += resize_length2;
                }

                pos_x_line2line2 = 0;
                text_width_line2line2 = 0;
                for(int k=0; k<tmp_string_length2_line2; k++){
                    input_character2 = getOneMessage(str2_line2, k);
                    resize_length2 = getTextWidth(mPaint2Line2, input_character2);
                    getTextHeight(mPaint2Line2);
                    if(isHalfAlphanumeric(input_character2)){
                        resize_length2 = getTextWidth(mAlphabetPaint2Line2, input_character2);
                    }
                    if(alignment2_line2 == 0){
                        int text_center = mTextSize2Line2 * tmp_string_length2_line2 / 2;
                        text_width_line2line2 += resize_length2;
                        pos_x_line2line2 = center_x_line2line2 + (text_width_line2line2 - resize_length2) - (input_text_length2_line2  / 2);
                    }

                    if(stroke_size2_line2 > 0){
                        mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                        mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / stroke_size2_line2);
                        mStkPaint2Line2.setColor(stroke_color2_line2);
                        if(isHalfAlphanumeric(input_character2)){
                            mStkPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
                            mStkPaint2Line2.setStrokeWidth(mAlphabetTextSize2Line2 / stroke_size2_line2);
                            canvas.drawText(input_character2, (float) (pos_x_line2line2 + (rect_left + space)), (float) (rect_top + space + textSizeAlphabetLine2 + (mTextSize2Line2 * 0.85) + space + height), mStkPaint2Line2);
                        }else{
                            mStkPaint2Line2.setTextSize(mTextSize2Line2);
                            mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / stroke_size2_line2);
                            canvas.drawText(input_character2, (float) (pos_x_line2line2 + (rect_left + space)), (float) (rect_top + space + textSizeLine2 + (mTextSize2Line2 * 0.85) + space + height), mStkPaint2Line2);
                        }
                    }

                    if(isHalfAlphanumeric(input_character2)){
                        canvas.drawText(input_character2, (float) (pos_x_line2line2 +  (rect_left + space)), (float) (rect_top + space + textSizeAlphabetLine2 + (mTextSize2Line2 * 0.85) + space + height), mAlphabetPaint2Line2);
                    }else{
                        canvas.drawText(input_character2, (float) (pos_x_line2line2 +  (rect_left + space)), (float) (rect_top + space + textSizeLine2 + (mTextSize2Line2 * 0.85) + space + height), mPaint2Line2);
                    }
                    pos_x_line2line2 += resize_length2;
                }

                rect_top = rect_bottom + 30;
            }

            rect_left += 51;
            rect_left += mNameWidth;
            rect_right = rect_left + mNameWidth;
            // The start y goes back to rect_top2 after each column, so both columns begin at the
            // same height.
            rect_top = rect_top2;
        }
//---------------------------------------------------------------------------------
        //3番目の名前（2列に配置）
        rect_left = 51;
        rect_right = rect_left + mNameWidth;
        rect_top = rect_top3;

        for(i=0;i<2;i++){

            //縦に配置する個数
            int rectloop = 0;
            if(NameSealNum == 3){
                rectloop = 1;
            }else if(NameSealNum == 4){
                rectloop = 2;
            }
            for(j=0; j<rectloop; j++){
                rect_bottom = rect_top + mNameHeight;

                if(mBackgroundBmp3 != null) {
                    Bitmap image = resizeBitmapBackground(mBackgroundBmp3, mNameHeight);
                    Bitmap cropimage = Bitmap.createBitmap(image, 0, 0, mNameWidth, mNameHeight, null, true);
                    //背景を作成
                    float left = (float)rect_left;
                    float top = rect_top;
                    canvas.drawBitmap(cropimage, left, top, rect_paint);
                }else{
                    //背景を作成
                    Paint rect_paint2 = new Paint();
                    rect_paint2.setColor(color3);
                    rect_paint2.setStyle(Paint.Style.FILL);
                    float left = (float)rect_left;
                    float top = rect_top;
                    float right = (float)rect_right;
                    float bottom = (float)rect_bottom;
                    canvas.drawRect(left, top, right, bottom, rect_paint2);
                }

                //外枠を作成
                float left = (float)rect_left;
                float top = rect_top;
                float right = (float)rect_right;
                float bottom = (float)rect_bottom;
                canvas.drawRect(left, top, right, bottom, rect_paint);
                left = (float)(rect_left + space);
                top = (float)(rect_top + space);
                right = (float)(rect_right - space);
                bottom = (float)(rect_top + space + height2);
                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }
                left = (float)(rect_left + space);
                top = (float)(rect_top + space + space + height2);
                right = (float)(rect_right - space);
                bottom = (float)(rect_top + space + height2 + space + height2);
                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }
                pos_x_line3 = 0;
                text_width_line3 = 0;
                for(int k=0; k<tmp_string_length3; k++){
                    input_character3 = getOneMessage(str3, k);
                    resize_length3 = getTextWidth(mPaint3, input_character3);
                    getTextHeight(mPaint3);
                    if(isHalfAlphanumeric(input_character3)){
                        resize_length3 = getTextWidth(mAlphabetPaint3, input_character3);
                    }
                    if(alignment3 == 0){
                        int text_center = mTextSize3* tmp_string_length3 / 2;
                        text_width_line3 += resize_length3;
                        pos_x_line3 = center_x_line3 + (text_width_line3 - resize_length3) - input_text_length3 / 2;
                    }

                    if(stroke_size3 > 0){
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / stroke_size3);
                        mStkPaint3.setColor(stroke_color3);
                        if(isHalfAlphanumeric(input_character3)){
                            mStkPaint3.setTextSize(mAlphabetTextSize3);
                            mStkPaint3.setStrokeWidth(mAlphabetTextSize3 / stroke_size3);
                            canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3 ), (float) (rect_top + space + textSizeAlphabet3 + (mTextSize3 * 0.85)),mStkPaint3);
                        }else{
                            mStkPaint3.setTextSize(mTextSize3);
                            mStkPaint3.setStrokeWidth(mTextSize3 / stroke_size3);
                            canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3 ), (float) (rect_top + space + textSize3 + (mTextSize3 * 0.85)),mStkPaint3);
                        }
                    }

                    if(isHalfAlphanumeric(input_character3)){
                        canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3 ), (float) (rect_top + space + textSizeAlphabet3 + (mTextSize3 * 0.85)),mAlphabetPaint3);
                    }else{
                        canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3 ), (float) (rect_top + space + textSize3 + (mTextSize3 * 0.85)),mPaint3);
                    }
                    pos_x_line3 += resize_length3;
                }

                pos_x_line3line2 = 0;
                text_width_line3line2 = 0;
                for(int k=0; k<tmp_string_length3_line2; k++){
                    input_character3 = getOneMessage(str3_line2, k);
                    resize_length3 = getTextWidth(mPaint3Line2, input_character3);
                    getTextHeight(mPaint3Line2);
                    if(isHalfAlphanumeric(input_character3)){
                        resize_length3 = getTextWidth(mAlphabetPaint3Line2, input_character3);
                    }
                    if(alignment3_line2 == 0){
                        int text_center = mTextSize3Line2* tmp_string_length3_line2 / 2;
                        text_width_line3line2 += resize_length3;
                        pos_x_line3line2 = center_x_line3line2 + (text_width_line3line2 - resize_length3) - input_text_length3_line2 / 2;
                    }

                    if(stroke_size3_line2 > 0){
                        mStkPaint3Line2.setStyle(Paint.Style.STROKE);
                        mStkPaint3Line2.setStrokeWidth(mTextSize3Line2 / stroke_size3_line2);
                        mStkPaint3Line2.setColor(stroke_color3_line2);
                        if(isHalfAlphanumeric(input_character3)){
                            mStkPaint3Line2.setTextSize(mAlphabetTextSize3Line2);
                            mStkPaint3Line2.setStrokeWidth(mAlphabetTextSize3Line2 / stroke_size3_line2);
                            canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3line2 ), (float) (rect_top + space + textSizeAlphabetLine3 + (mTextSize3Line2 * 0.85) + space + height),mStkPaint3Line2);
                        }else{
                            mStkPaint3Line2.setTextSize(mTextSize3Line2);
                            mStkPaint3Line2.setStrokeWidth(mTextSize3Line2 / stroke_size3_line2);
                            canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3line2 ), (float) (rect_top + space + textSizeLine3 + (mTextSize3Line2 * 0.85) + space + height),mStkPaint3Line2);
                        }
                    }

                    if(isHalfAlphanumeric(input_character3)){
                        canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3line2 ), (float) (rect_top + space + textSizeAlphabetLine3 + (mTextSize3Line2 * 0.85) + space + height),mAlphabetPaint3Line2);
                    }else{
                        canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line3line2 ), (float) (rect_top + space + textSizeLine3 + (mTextSize3Line2 * 0.85) + space + height),mPaint3Line2);
                    }
                    pos_x_line3line2 += resize_length3;
                }
                rect_top = rect_bottom + 30;
            }
            rect_left += 51;
            rect_left += mNameWidth;
            rect_right = rect_left + mNameWidth;
            // The start y goes back to rect_top3 so the second column lines up with the first.
            rect_top = rect_top3;
        }
//---------------------------------------------------------------------------------
        //4番目の名前（2列に配置）
        rect_left = 51;
        rect_right = rect_left + mNameWidth;

        //縦に配置する個数
        int rectloop = 0;
        if(NameSealNum == 4){
            rectloop = 2;
        }

        for(i=0;i<2;i++){
            // Fourth-name rows begin at 1240 in each column and step by 236 + 25, not + 30.
            rect_top = 1240;

            for(j=0; j<rectloop; j++){
                rect_bottom = rect_top + mNameHeight;
                //縁取り
                float left = (float)rect_left;
                float top = rect_top;
                float right = (float)rect_right;
                float bottom = (float)rect_bottom;
                // Here the outer frame is drawn before the background, so the fill or bitmap
                // paints over the inner half of the frame line.
                canvas.drawRect(left, top, right, bottom, rect_paint);

                if(mBackgroundBmp4 != null){
                    Bitmap image = resizeBitmapBackground(mBackgroundBmp4, mNameHeight);
                    Bitmap cropimage = Bitmap.createBitmap(image, 0, 0, mNameWidth, mNameHeight, null, true);
                    //背景を作成
                    left = (float)rect_left;
                    top = rect_top;
                    canvas.drawBitmap(cropimage, left, top, rect_paint);
                }else{
                    //背景を作成
                    Paint rect_paint2 = new Paint();
                    rect_paint2.setColor(color4);
                    rect_paint2.setStyle(Paint.Style.FILL);
                    left = (float) rect_left;
                    top = rect_top;
                    right = (float) rect_right;
                    bottom = (float) rect_bottom;
                    canvas.drawRect(left, top, right, bottom, rect_paint2);
                }

                //外枠を作成
                left = (float)(rect_left + space);
                top = (float)(rect_top + space);
                right = (float)(rect_right - space);
                bottom = (float)(rect_bottom - space);

                if(bg_flag) {
                    Paint bg_paint = new Paint();
                    bg_paint.setColor(0xFFFFFFFF);
                    bg_paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(left, top, right, bottom, bg_paint);
                }
                if(boundary_line_flag) {
                    canvas.drawRect(left, top, right, bottom, rect_paint);
                }

                pos_x_line4 = 0;
                text_width_line4 = 0;
                // The fourth name has no half-width paint: every character is measured and drawn
                // with mPaint4, and the baseline uses the full mTextSize4 instead of 0.85 times
                // it.
                for(int k=0; k<str_length4; k++){
                    input_character3 = getOneMessage(str4, k);
                    resize_length4 = getTextWidth(mPaint4, input_character3);
                    getTextHeight(mPaint4);
                    if(alignment4 == 0){
                        int text_center = mTextSize4 * str_length4 / 2;
                        text_width_line4 += resize_length4;
                        pos_x_line4 = center_x_line4 + (text_width_line4 - resize_length4) - input_text_length4 / 2;
                    }
                    if(stroke_size4 > 0){
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / stroke_size4);
                        mStkPaint4.setColor(stroke_color4);
                        // mStkPaint4 keeps the text size set before the loops; it does not switch
                        // per character.
                        canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line4 ), (float) (rect_top + space + textSize4 + mTextSize4),mStkPaint4);
                    }
                    canvas.drawText(input_character3, (float) (rect_left + space + pos_x_line4 ), (float) (rect_top + space + textSize4 + mTextSize4),mPaint4);
                    pos_x_line4 += resize_length4;
                }
                rect_top = rect_bottom + 25;
            }
            rect_left += 51;
            rect_left += mNameWidth;
            rect_right = rect_left + mNameWidth;
        }
//---------------------------------------------------------------------------------
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;
        input_text_length4 = 0;
        input_text_length_line2 = 0;
        input_text_length2_line2 = 0;
        input_text_length3_line2 = 0;
        input_text_length4_line2= 0;

        // With an identity Matrix and the full bounds, Bitmap.createBitmap may return
        // BmpBackgroundCanvas itself instead of a copy.
        Matrix m = new Matrix();
        Bitmap cropimage = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, m, true);

        return cropimage;
    }

    /**
     * 名刺シート プレビュー画面を描画 3:4
     */
    private Bitmap create_preview_size_34(
            boolean isPaintSeal, boolean fillWhite) {

        /*---------------------------------------------
            サイズ・色 設定
         ---------------------------------------------*/
        String text, text2, text3, text4;
        // Draws the whole sheet and returns a new bitmap rotated by 270 degrees. Each call
        // allocates a 1568x1076 ARGB_8888 canvas (1568 * 1076 * 4 = 6,748,672 bytes) plus the
        // rotated copy. isPaintSeal outlines the two text sections, and fillWhite paints them
        // white.
        String opt, opt2, opt3;
        int text_col, text2_col, text3_col = 0, text4_col;
        int text_col2, text2_col2, text3_col2, text4_col2;
        int text_line2_col, text2_line2_col, text3_line2_col;
        int text_len, text2_len, text3_len, text4_len;
        int text_len2, text2_len2, text3_len2, text4_len2;
        int text_alignment_setting, text2_alignment_setting, text3_alignment_setting = 0, text4_alignment_setting;
        int text_alignment_setting2, text2_alignment_setting2, text3_alignment_setting2 = 0;
        int text_stroke_setting, text2_stroke_setting, text3_stroke_setting, text4_stroke_setting;
        int text_stroke_setting2, text2_stroke_setting2, text3_stroke_setting2;
        int text_stroke_color, text2_stroke_color, text3_stroke_color = -1, text4_stroke_color;
        int text_stroke_color2, text2_stroke_color2, text3_stroke_color2 = -1;

        //　名刺の横・縦サイズ
        BmpBackgroundPatternWidth = 1568;
        // Each card is 236 wide and 472 tall. Five columns at a pitch of 236 + 50 = 286 start at x
        // = 80, so the last column ends at 1224 + 236 = 1460. Two rows span 51–523 and 574–1046.
        BmpBackgroundPatternHeight = 1076;
        mNameWidth = 236;
        mNameHeight = 472;
        // Slots beyond the type count get empty strings and zero lengths. Their draw loops then
        // never run, and the fixed colours and stroke sizes next to them are never drawn.
        if (NameSealNum == 2){
            text = mMyApp.getNameText(0);
            text2 = mMyApp.getNameText(1);
            text3 = "";
            text4 = "";
            opt = mMyApp.getNameTextLine2(0);
            opt2 = mMyApp.getNameTextLine2(1);
            opt3 = "";
            text_col =  mMyApp.getNameBackgroundColor(0);
            text2_col =  mMyApp.getNameBackgroundColor(1);
            text4_col =  0;
            text_col2 = mMyApp.getNameTextColor(0);
            text2_col2 = mMyApp.getNameTextColor(1);
            text3_col2 =  0;
            text4_col2 =  0;
            text_line2_col = mMyApp.getNameTextColorLine2(0);
            text2_line2_col = mMyApp.getNameTextColorLine2(1);
            text3_line2_col = 0;
            // A null text counts as length 0, so getOneMessage is never reached for a missing
            // name.
            text_len =  (text != null)? text.length() : 0;
            text2_len = (text2 != null)? text2.length() : 0;
            text3_len = 0;
            text4_len = 0;
            text_len2 =  (opt != null)? opt.length() : 0;
            text2_len2 = (opt2 != null)? opt2.length() : 0;
            text3_len2 = 0;
            text4_len2 = 0;
            text_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            text2_alignment_setting = mMyApp.getNameAlignmentSetting(1);
            text4_alignment_setting = 0;
            text_alignment_setting2 = mMyApp.getNameAlignmentSettingLine2(0);
            text2_alignment_setting2 = mMyApp.getNameAlignmentSettingLine2(1);
            text_stroke_setting = mMyApp.getNameStrokeSize(0);
            text2_stroke_setting = mMyApp.getNameStrokeSize(1);
            text3_stroke_setting = 15;
            text4_stroke_setting = 15;
            text_stroke_setting2 = mMyApp.getNameStrokeSizeLine2(0);
            text2_stroke_setting2 = mMyApp.getNameStrokeSizeLine2(1);
            text3_stroke_setting2 = 15;
            text_stroke_color = mMyApp.getNameStrokeColor(0);
            text2_stroke_color = mMyApp.getNameStrokeColor(1);
            text4_stroke_color = -1;
            text_stroke_color2 = mMyApp.getNameStrokeColorLine2(0);
            text2_stroke_color2 = mMyApp.getNameStrokeColorLine2(1);

        }else if(NameSealNum == 3){
            text = mMyApp.getNameText(0);
            text2 = mMyApp.getNameText(1);
            text3 = mMyApp.getNameText(2);
            text4 = "";
            opt = mMyApp.getNameTextLine2(0);
            opt2 = mMyApp.getNameTextLine2(1);
            opt3 = mMyApp.getNameTextLine2(2);
            text_col =  mMyApp.getNameBackgroundColor(0);
            text2_col =  mMyApp.getNameBackgroundColor(1);
            text3_col =  mMyApp.getNameBackgroundColor(2);
            text4_col =  0;
            text_col2 = mMyApp.getNameTextColor(0);
            text2_col2 = mMyApp.getNameTextColor(1);
            text3_col2 =  mMyApp.getNameTextColor(2);
            text4_col2 =  0;
            text_line2_col = mMyApp.getNameTextColorLine2(0);
            text2_line2_col = mMyApp.getNameTextColorLine2(1);
            text3_line2_col = mMyApp.getNameTextColorLine2(2);
            text_len =  (text != null)? text.length() : 0;
            text2_len = (text2 != null)? text2.length() : 0;
            text3_len = (text3 != null)? text3.length() : 0;
            text4_len = 0;
            text_len2 =  (opt != null)? opt.length() : 0;
            text2_len2 = (opt2 != null)? opt2.length() : 0;
            text3_len2 = (opt3 != null)? opt3.length() : 0;
            text4_len2 = 0;
            text_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            text2_alignment_setting = mMyApp.getNameAlignmentSetting(1);
            text3_alignment_setting = mMyApp.getNameAlignmentSetting(2);
            text4_alignment_setting = 0;
            text_alignment_setting2 = mMyApp.getNameAlignmentSettingLine2(0);
            text2_alignment_setting2 = mMyApp.getNameAlignmentSettingLine2(1);
            text3_alignment_setting2 = mMyApp.getNameAlignmentSettingLine2(2);
            mMyApp.getNameStrokeSizeLine2(0);
            mMyApp.getNameStrokeSizeLine2(1);
            mMyApp.getNameStrokeSizeLine2(2);
            text_stroke_setting = mMyApp.getNameStrokeSize(0);
            text2_stroke_setting = mMyApp.getNameStrokeSize(1);
            text3_stroke_setting = mMyApp.getNameStrokeSize(2);
            text4_stroke_setting = 15;
            text_stroke_setting2 = mMyApp.getNameStrokeSizeLine2(0);
            text2_stroke_setting2 = mMyApp.getNameStrokeSizeLine2(1);
            text3_stroke_setting2 = mMyApp.getNameStrokeSizeLine2(2);
            text_stroke_color = mMyApp.getNameStrokeColor(0);
            text2_stroke_color = mMyApp.getNameStrokeColor(1);
            text3_stroke_color = mMyApp.getNameStrokeColor(2);
            text4_stroke_color = -1;
            text_stroke_color2 = mMyApp.getNameStrokeColorLine2(0);
            text2_stroke_color2 = mMyApp.getNameStrokeColorLine2(1);
            text3_stroke_color2 = mMyApp.getNameStrokeColorLine2(2);

        }else if(NameSealNum == 4){
            text = mMyApp.getNameText(0);
            text2 = mMyApp.getNameText(1);
            text3 = mMyApp.getNameText(2);
            text4 = mMyApp.getNameText(3);
            opt = "";
            opt2 = "";
            opt3 = "";
            text_col =  mMyApp.getNameBackgroundColor(0);
            text2_col =  mMyApp.getNameBackgroundColor(1);
            text3_col =  mMyApp.getNameBackgroundColor(2);
            text4_col =  mMyApp.getNameBackgroundColor(3);
            text_col2 = mMyApp.getNameTextColor(0);
            text2_col2 = mMyApp.getNameTextColor(1);
            text3_col2 =  mMyApp.getNameTextColor(2);
            text4_col2 =  mMyApp.getNameTextColor(3);
            text_line2_col = 0;
            text2_line2_col = 0;
            text3_line2_col = 0;
            text_len =  (text != null)? text.length() : 0;
            text2_len = (text2 != null)? text2.length() : 0;
            text3_len = (text3 != null)? text3.length() : 0;
            text4_len = (text4 != null)? text4.length() : 0;
            text_len2 =  0;
            text2_len2 = 0;
            text3_len2 = 0;
            text4_len2 = 0;
            text_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            text2_alignment_setting = mMyApp.getNameAlignmentSetting(1);
            text3_alignment_setting = mMyApp.getNameAlignmentSetting(2);
            text4_alignment_setting = mMyApp.getNameAlignmentSetting(3);
            text_alignment_setting2 = 0;
            text2_alignment_setting2 = 0;
            text_stroke_setting = mMyApp.getNameStrokeSize(0);
            text2_stroke_setting = mMyApp.getNameStrokeSize(1);
            text3_stroke_setting = mMyApp.getNameStrokeSize(2);
            text4_stroke_setting = mMyApp.getNameStrokeSize(3);
            text_stroke_setting2 = 15;
            text2_stroke_setting2 = 15;
            text3_stroke_setting2 = 15;
            text_stroke_color = mMyApp.getNameStrokeColor(0);
            text2_stroke_color = mMyApp.getNameStrokeColor(1);
            text3_stroke_color = mMyApp.getNameStrokeColor(2);
            text4_stroke_color = mMyApp.getNameStrokeColor(3);
            text_stroke_color2 = -1;
            text2_stroke_color2 = -1;

        }else{
            text = mMyApp.getNameText(0);
            text2 = "";
            text3 = "";
            text4 = "";
            opt = mMyApp.getNameTextLine2(0);
            opt2 = "";
            opt3 = "";
            text_col =  mMyApp.getNameBackgroundColor(0);
            text2_col =  0;
            text4_col =  0;
            text_col2 = mMyApp.getNameTextColor(0);
            text2_col2 = 0;
            text3_col2 =  0;
            text4_col2 =  0;
            text_line2_col = mMyApp.getNameTextColorLine2(0);
            text2_line2_col = 0;
            text3_line2_col = 0;
            text_len =  (text != null)? text.length() : 0;
            text2_len = 0;
            text3_len = 0;
            text4_len = 0;
            text_len2 =  (opt != null)? opt.length() : 0;
            text2_len2 = 0;
            text3_len2 = 0;
            text4_len2 = 0;
            text_alignment_setting = mMyApp.getNameAlignmentSetting(0);
            text2_alignment_setting = 0;
            text4_alignment_setting = 0;
            text_alignment_setting2 = mMyApp.getNameAlignmentSettingLine2(0);
            text2_alignment_setting2 = 0;
            text_stroke_setting = mMyApp.getNameStrokeSize(0);
            text2_stroke_setting = 15;
            text3_stroke_setting = 15;
            text4_stroke_setting = 15;
            text_stroke_setting2 = mMyApp.getNameStrokeSizeLine2(0);
            text2_stroke_setting2 = 15;
            text3_stroke_setting2 = 15;
            text_stroke_color = mMyApp.getNameStrokeColor(0);
            text2_stroke_color = -1;
            text4_stroke_color = -1;
            text_stroke_color2 = mMyApp.getNameStrokeColorLine2(0);
            text2_stroke_color2 = -1;

        }
        BmpBackgroundCanvas = Bitmap.createBitmap(
                BmpBackgroundPatternWidth,
                BmpBackgroundPatternHeight,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        /*---------------------------------------------
            フォント・色設定
         ---------------------------------------------*/
        Typeface typeface = mMyApp.getNameTypeface(0);
        Typeface typeface2 = mMyApp.getNameTypeface(1);
        Typeface typeface3 = mMyApp.getNameTypeface(2);
        Typeface typeface4 = mMyApp.getNameTypeface(3);
        // A typeface is applied only when non-null. Because the paints are fields, a null leaves
        // whatever typeface the paint already had from an earlier call or from its creation.
        if(typeface != null) {
            mPaint.setTypeface(typeface);
        }
        if(typeface2 != null) {
            mPaint2.setTypeface(typeface2);
        }
        if(typeface3 != null) {
            mPaint3.setTypeface(typeface3);
        }
        if(typeface4 != null) {
            mPaint4.setTypeface(typeface4);
        }
        if(typeface != null) {
            mStkPaint.setTypeface(typeface);
        }
        if(typeface2 != null) {
            mStkPaint2.setTypeface(typeface2);
        }
        if(typeface3 != null) {
            mStkPaint3.setTypeface(typeface3);
        }
        if(typeface4 != null) {
            mStkPaint4.setTypeface(typeface4);
        }
        mPaint.setColor(text_col2);
        mPaint2.setColor(text2_col2);
        mPaint3.setColor(text3_col2);
        mPaint4.setColor(text4_col2);
        Typeface typefaceLine2 = mMyApp.getNameTypefaceLine2(0);
        Typeface typeface2Line2 = mMyApp.getNameTypefaceLine2(1);
        Typeface typeface3Line2 = mMyApp.getNameTypefaceLine2(2);
        Typeface typeface4Line2 = mMyApp.getNameTypefaceLine2(3);
        if(typefaceLine2 != null) {
            mPaintLine2.setTypeface(typefaceLine2);
        }
        if(typeface2Line2 != null) {
            mPaint2Line2.setTypeface(typeface2Line2);
        }
        if(typeface3Line2 != null) {
            mPaint3Line2.setTypeface(typeface3Line2);
        }
        if(typeface4Line2 != null) {
            mPaint4Line2.setTypeface(typeface4Line2);
        }
        if(typeface != null) {
            mStkPaintLine2.setTypeface(typefaceLine2);
        }
        if(typeface2 != null) {
            mStkPaint2Line2.setTypeface(typeface2Line2);
        }
        if(typeface3 != null) {
            mStkPaint3Line2.setTypeface(typeface3Line2);
        }
        if(typeface4 != null) {
            mStkPaint4Line2.setTypeface(typeface4Line2);
        }
        mPaintLine2.setColor(text_line2_col);
        mPaint2Line2.setColor(text2_line2_col);
        mPaint3Line2.setColor(text3_line2_col);
        mPaint4Line2.setColor(0);

        //---------------------------------------------
        //  名前枠 線
        //---------------------------------------------
        Paint paintLine;
        paintLine = new Paint();
        paintLine.setStrokeWidth(2);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setColor(Color.BLACK);

        //---------------------------------------------
        //  フォントサイズ
        //---------------------------------------------
        double s_size = mNameHeight * 0.02;
        double swidth = (mNameWidth - (s_size * 3)) / 2;
        mTextSize = mTextSize2 = mTextSize3 = mTextSize4 = (int) swidth;
        // Usable column height for the characters: (int)(472 * 0.95) = 448.
        double a = (int) (mNameHeight * 0.95);
        double a2 = (int) (mNameHeight * 0.95);
        double a3 = (int) (mNameHeight * 0.95);
        double a4 = (int) (mNameHeight * 0.95);
        // Shrinks the size until len characters stacked vertically fit in 448. For 5 characters,
        // 103 becomes 89 (89 * 5 = 445). Four characters keep 103 (412). Length 0 never enters the
        // loop. The loop always ends, because at size 0 the product is 0.
        while (a < mTextSize * text_len){
            mTextSize --;
        }
        while (a2 < mTextSize2 * text2_len){
            mTextSize2 --;
        }
        while (a3 < mTextSize3 * text3_len){
            mTextSize3 --;
        }
        while (a4 < mTextSize4 * text4_len){
            mTextSize4 --;
        }
        // The fill and stroke paints get the same size so the outline lines up with the glyphs
        // drawn over it.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mPaint4.setTextSize(mTextSize4);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mStkPaint4.setTextSize(mTextSize4);

        mTextSizeLine2 = mTextSize2Line2 = mTextSize3Line2 = mTextSize4Line2 = (int) swidth;
        double j = (int) (mNameHeight * 0.95);
        double j2 = (int) (mNameHeight * 0.95);
        double j3 = (int) (mNameHeight * 0.95);
        double j4 = (int) (mNameHeight * 0.95);
        while (j < mTextSizeLine2 * text_len2){
            mTextSizeLine2 --;
        }
        while (j2 < mTextSize2Line2 * text2_len2){
            mTextSize2Line2 --;
        }
        while (j3 < mTextSize3Line2 * text3_len2){
            mTextSize3Line2 --;
        }
        while (j4 < mTextSize4Line2 * text4_len2){
            mTextSize4Line2 --;
        }
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mPaint3Line2.setTextSize(mTextSize3Line2);
        mPaint4Line2.setTextSize(mTextSize4Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaint3Line2.setTextSize(mTextSize3Line2);
        mStkPaint4Line2.setTextSize(mTextSize4Line2);

        /*---------------------------------------------
            名刺の個数（3:4）
         ---------------------------------------------*/
        int cspace = 50;
        int y = 5;
        int y2 = 0;
        int y3 = 0;
        int y4 = 0;
        // Cards per row for each type. Every layout except four types adds up to five columns: 3+2
        // or 2+2+1, with 5 as the default. Two rows give ten cards.
        if(NameSealNum == 2){
            y = 3;
            y2 = 2;
        }else if(NameSealNum == 3){
            y = 2;
            y2 = 2;
            y3 = 1;
        }else if(NameSealNum == 4){
            y = 3;
            y2 = 3;
            y3 = 2;
            y4 = 2;
        }
        /*---------------------------------------------
            1種類目  名前（1行目・2行目）
         ---------------------------------------------*/
        int chigh_top = 51;
        for (int p_num = 0; p_num < 2; p_num++){
            int chigh_bottom = chigh_top + mNameHeight;
            int cl = 80;
            for (int p = 0; p < y; p++){
                int cr = cl + mNameWidth;
                double s_left = cl + s_size;
                double s_right = s_left + swidth;
                double s_top = chigh_top + s_size;
                double s_bottom = chigh_bottom - s_size;

                //定型枠 四角
                canvas.drawRect(cl, chigh_top, cr, chigh_bottom, paintLine);

                if(mBackgroundBmp != null){
                    // The resized background is cropped to 236x472 from its top-left corner.
                    // createBitmap throws if the resized bitmap is smaller than that in either
                    // direction.
                    Bitmap bgBitmap = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth),0,0,mNameWidth,mNameHeight,null, true);
                    canvas.drawBitmap(bgBitmap, cl, chigh_top, paintLine);//背景
                }else{
                    Paint pnt = new Paint();
                    pnt.setColor(text_col);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect(cl, chigh_top, cr, chigh_bottom, pnt);
                }
                //セクション 四角
                if (fillWhite) {
                    Paint pnt = new Paint();
                    pnt.setColor(Color.WHITE);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, pnt);
                    canvas.drawRect((float) s_left + 115, (float) s_top, (float) s_right + 115, (float) s_bottom, pnt);
                }
                if (isPaintSeal) {
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, paintLine);
                    canvas.drawRect((float) s_left + 115, (float) s_top, (float) s_right + 115, (float) s_bottom, paintLine);
                }

                //vertical text
                for (int k = 0; k < text_len; k++){
                    String text_s = getOneMessage(text, k);
                    int text_s_width = getTextWidth(mPaint, text_s);
                    getTextHeight(mPaint);
                    double text_s_x = s_left + ((swidth - text_s_width) / 2);
                    // Baseline of the k-th character in the column. For size 103 on the first row
                    // (s_top = 60.44), k = 0 gives (int)163.44 - 5 = 158, and each later character
                    // is 103 lower.
                    int text_s_y = (int) (mTextSize * (k + 1) + s_top) - 5;//数値を減らすと上に文字が移動する
                    // Alignment 0 centres the block in the 448 height; any other value keeps it at
                    // the top. For 3 characters at size 103, the shift is 224 - 154.5 = 69.5.
                    if (text_alignment_setting == 0){
                        text_s_y = (int) (text_s_y + (a / 2 - (double) text_len * mTextSize / 2));
                    }
                    // The long vowel mark is drawn rotated so it reads as a vertical stroke in
                    // vertical text. save() must come before rotate() so restore() can undo both
                    // the rotation and the translate.
                    if (text_s.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        // The Rect is empty, so both exactCenter values are 0 and the pivot is the
                        // glyph's draw point.
                        canvas.rotate(mRotate, ((int) text_s_x) + r.exactCenterX(), text_s_y + r.exactCenterY());
                        // Applied in rotated coordinates. For size 103 this is (-103 + 8, -8) =
                        // (-95, -8), moving the turned glyph back into its cell.
                        canvas.translate(-mTextSize + (mTextSize / 12), -mTextSize / 12);
                    }
                    // Values of 0 or below skip the outline, which also avoids dividing by zero
                    // below. The outline is drawn first so the fill paint sits on top of it.
                    if (0 < text_stroke_setting) {
                        mStkPaint.setStyle(Paint.Style.STROKE);
                        // Integer division: 103 / 15 = 6. A setting larger than the text size
                        // gives 0, which Android draws as a hairline.
                        mStkPaint.setStrokeWidth(mTextSize / text_stroke_setting);
                        mStkPaint.setColor(text_stroke_color);
                        canvas.drawText(text_s, (float) text_s_x, text_s_y, mStkPaint);
                    }
                    canvas.drawText(text_s, (float) text_s_x, text_s_y, mPaint);
                    // Undoes the rotation before the next character so only the "ー" glyph is
                    // turned.
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                for (int i = 0; i < text_len2; i++) {
                    String text_so = getOneMessage(opt, i);
                    int text_so_width = getTextWidth(mPaintLine2, text_so);
                    getTextHeight(mPaintLine2);
                    double text_so_x = s_left + 115 + ((swidth - text_so_width) / 2);
                    int text_so_y = (int) (mTextSizeLine2 * (i + 1) + s_top) - 5;//数値を減らすと上に文字が移動する
                    if (text_alignment_setting2 == 0) {
                        text_so_y = (int) (text_so_y + (j / 2 - (double) text_len2 * mTextSizeLine2 / 2));
                    }
                    if (text_so.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        canvas.rotate(mRotate, ((int) text_so_x) + r.exactCenterX(),
                                text_so_y + r.exactCenterY());
                        canvas.translate(-mTextSizeLine2 + (mTextSizeLine2 / 12),
                                -mTextSizeLine2 / 12);
                    }
                    if (0 < text_stroke_setting2) {
                        mStkPaintLine2.setStyle(Paint.Style.STROKE);
                        mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / text_stroke_setting2);
                        mStkPaintLine2.setColor(text_stroke_color2);
                        canvas.drawText(text_so, (float) text_so_x, text_so_y, mStkPaintLine2);
                    }
                    canvas.drawText(text_so, (float) text_so_x, text_so_y, mPaintLine2);
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                // Next card in the row: 236 + 50 = 286 further right.
                cl = cr + cspace;

            }
            // Second row starts at 523 + 51 = 574.
            chigh_top = chigh_bottom + 51;//名刺 高さ調整
        }
        /*---------------------------------------------
            2種類目  名前（1行目・2行目）
         ---------------------------------------------*/
        chigh_top = 51;
        for (int p_num = 0; p_num < 2; p_num++){
            int cl = 0;
            if(NameSealNum == 2){
                // Type 2 continues right after type 1's columns. For two types, 938 = 80 + 3 *
                // 286; for three types, 652 = 80 + 2 * 286.
                cl = 938;
            }else if(NameSealNum == 3){
                cl = 652;
            }else if(NameSealNum == 4){
                cl = 509;
            }
            int chigh_bottom = chigh_top + mNameHeight;
            for (int p = 0; p < y2; p++){
                int cr = cl + mNameWidth;
                double s_left = cl + s_size;
                double s_right = s_left + swidth;
                double s_top = chigh_top + s_size;
                double s_bottom = chigh_bottom - s_size;

                //定型枠 四角
                canvas.drawRect(cl, chigh_top, cr, chigh_bottom, paintLine);

                if(mBackgroundBmp2 != null){
                    Bitmap bgBitmap2 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth),0,0,mNameWidth,mNameHeight,null, true);
                    canvas.drawBitmap(bgBitmap2, cl, chigh_top, paintLine);//背景
                }else{
                    Paint pnt = new Paint();
                    pnt.setColor(text2_col);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect(cl, chigh_top, cr, chigh_bottom, pnt);
                }
                //セクション 四角
                if (fillWhite) {
                    Paint pnt = new Paint();
                    pnt.setColor(Color.WHITE);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, pnt);
                    canvas.drawRect((float) s_left + 115, (float) s_top, (float) s_right + 115, (float) s_bottom, pnt);
                }
                if (isPaintSeal) {
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, paintLine);
                    canvas.drawRect((float) s_left + 115, (float) s_top, (float) s_right + 115, (float) s_bottom, paintLine);
                }

                //vertical text
                for (int k = 0; k < text2_len; k++){
                    String text_s = getOneMessage(text2, k);
                    int text_s_width = getTextWidth(mPaint2, text_s);
                    getTextHeight(mPaint2);
                    double text_s_x = s_left + ((swidth - text_s_width) / 2);
                    int text_s_y = (int) (mTextSize2 * (k + 1) + s_top) - 5;//数値を減らすと上に文字が移動する
                    if (text2_alignment_setting == 0){
                        text_s_y = (int) (text_s_y + (a2 / 2 - (double) text2_len * mTextSize2 / 2));
                    }
                    if (text_s.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        canvas.rotate(mRotate, ((int) text_s_x) + r.exactCenterX(), text_s_y + r.exactCenterY());
                        canvas.translate(-mTextSize2 + (mTextSize2 / 12), -mTextSize2 / 12);
                    }
                    if (0 < text2_stroke_setting) {
                        mStkPaint2.setStyle(Paint.Style.STROKE);
                        mStkPaint2.setStrokeWidth(mTextSize2 / text2_stroke_setting);
                        mStkPaint2.setColor(text2_stroke_color);
                        canvas.drawText(text_s, (float) text_s_x, text_s_y, mStkPaint2);
                    }
                    canvas.drawText(text_s, (float) text_s_x, text_s_y, mPaint2);
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                for (int i = 0; i < text2_len2; i++) {
                    String text_so = getOneMessage(opt2, i);
                    int text_so_width = getTextWidth(mPaint2Line2, text_so);
                    getTextHeight(mPaint2Line2);
                    double text_so_x = s_left + 115 + ((swidth - text_so_width) / 2);
                    int text_so_y = (int) (s_top + mTextSize2Line2 * (i + 1)) - 5;//数値を減らすと上に文字が移動する
                    if (text2_alignment_setting2 == 0) {
                        text_so_y = (int) (text_so_y + (j2 / 2 - (double) text2_len2 * mTextSize2Line2 / 2));
                    }
                    if (text_so.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        canvas.rotate(mRotate, ((int) text_so_x) + r.exactCenterX(),
                                text_so_y + r.exactCenterY());
                        canvas.translate(-mTextSize2Line2 + (mTextSize2Line2 / 12),
                                -mTextSize2Line2 / 12);
                    }
                    if (0 < text2_stroke_setting2) {
                        mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                        mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / text2_stroke_setting2);
                        mStkPaint2Line2.setColor(text2_stroke_color2);
                        canvas.drawText(text_so, (float) text_so_x, text_so_y, mStkPaint2Line2);
                    }
                    canvas.drawText(text_so, (float) text_so_x, text_so_y, mPaint2Line2);
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                cl = cr + cspace;
            }
            chigh_top = chigh_bottom + 51;//名刺 高さ調整
        }
        /*---------------------------------------------
            3種類目  名前（1行目・2行目）
         ---------------------------------------------*/
        chigh_top = 51;
        for (int p_num = 0; p_num < 2; p_num++){
            int cl = 0;
            if(NameSealNum == 3){
                // With three types, type 3 fills the fifth column: 1224 = 80 + 4 * 286.
                cl = 1224;
            }else if(NameSealNum == 4){
                cl = 938;
            }
            int chigh_bottom = chigh_top + mNameHeight;
            for (int p = 0; p < y3; p++){
                int cr = cl + mNameWidth;
                double s_left = cl + s_size;
                double s_right = s_left + swidth;
                double s_top = chigh_top + s_size;
                double s_bottom = chigh_bottom - s_size;

                //定型枠 四角
                canvas.drawRect(cl, chigh_top, cr, chigh_bottom, paintLine);

                if(mBackgroundBmp3 != null){
                    Bitmap bgBitmap3 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3, mNameWidth),0,0,mNameWidth,mNameHeight,null, true);
                    canvas.drawBitmap(bgBitmap3, cl, chigh_top, paintLine);//背景
                }else{
                    Paint pnt = new Paint();
                    pnt.setColor(text3_col);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect(cl, chigh_top, cr, chigh_bottom, pnt);
                }
                //セクション 四角
                if (fillWhite) {
                    Paint pnt = new Paint();
                    pnt.setColor(Color.WHITE);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, pnt);
                    canvas.drawRect((float) s_left + 115, (float) s_top, (float) s_right + 115, (float) s_bottom, pnt);
                }
                if (isPaintSeal) {
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, paintLine);
                    canvas.drawRect((float) s_left + 115, (float) s_top, (float) s_right + 115, (float) s_bottom, paintLine);
                }

                //vertical text
                for (int k = 0; k < text3_len; k++){
                    String text_s = getOneMessage(text3, k);
                    int text_s_width = getTextWidth(mPaint3, text_s);
                    getTextHeight(mPaint3);
                    double text_s_x = s_left + ((swidth - text_s_width) / 2);
                    int text_s_y = (int) (mTextSize3 * (k + 1) + s_top) - 5;//数値を減らすと上に文字が移動する
                    if (text3_alignment_setting == 0){
                        text_s_y = (int) (text_s_y + (a3 / 2 - (double) text3_len * mTextSize3 / 2));
                    }
                    if (text_s.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        canvas.rotate(mRotate, ((int) text_s_x) + r.exactCenterX(), text_s_y + r.exactCenterY());
                        canvas.translate(-mTextSize3 + (mTextSize3 / 12), -mTextSize3 / 12);
                    }
                    if (0 < text3_stroke_setting) {
                        mStkPaint3.setStyle(Paint.Style.STROKE);
                        mStkPaint3.setStrokeWidth(mTextSize3 / text3_stroke_setting);
                        mStkPaint3.setColor(text3_stroke_color);
                        canvas.drawText(text_s, (float) text_s_x, text_s_y, mStkPaint3);
                    }
                    canvas.drawText(text_s, (float) text_s_x, text_s_y, mPaint3);
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                for (int i = 0; i < text3_len2; i++) {
                    String text_so = getOneMessage(opt3, i);
                    int text_so_width = getTextWidth(mPaint3Line2, text_so);
                    getTextHeight(mPaint3Line2);
                    double text_so_x = s_left + 115 + ((swidth - text_so_width) / 2);
                    int text_so_y = (int) (s_top + mTextSize3Line2 * (i + 1)) - 5;//数値を減らすと上に文字が移動する
                    if (text3_alignment_setting2 == 0) {
                        text_so_y = (int) (text_so_y + (j3 / 2 - (double) mTextSize3Line2 * text3_len2 / 2));
                    }
                    if (text_so.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        canvas.rotate(mRotate, ((int) text_so_x) + r.exactCenterX(),
                                text_so_y + r.exactCenterY());
                        canvas.translate(-mTextSize3Line2 + (mTextSize3Line2 / 12),
                                -mTextSize3Line2 / 12);
                    }
                    if (0 < text3_stroke_setting2) {
                        mStkPaint3Line2.setStyle(Paint.Style.STROKE);
                        mStkPaint3Line2.setStrokeWidth(mTextSize3Line2 / text3_stroke_setting2);
                        mStkPaint3Line2.setColor(text3_stroke_color2);
                        canvas.drawText(text_so, (float) text_so_x, text_so_y, mStkPaint3Line2);
                    }
                    canvas.drawText(text_so, (float) text_so_x, text_so_y, mPaint3Line2);
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                cl = cr + cspace;
            }
            chigh_top = chigh_bottom + 51;//名刺 高さ調整
        }
        /*---------------------------------------------
            4種類目  名前（1行目のみ）
         ---------------------------------------------*/
        chigh_top = 51;
        for (int p_num = 0; p_num < 2; p_num++){
            int chigh_bottom = chigh_top + mNameHeight;
            int cl = 1224;
            for (int p = 0; p < y4; p++){
                int cr = cl + mNameWidth;
                double s_left = cl + s_size;
                double s_right = cr - s_size;
                double s_top = chigh_top + s_size;
                double s_bottom = chigh_bottom - s_size;

                //定型枠 四角
                canvas.drawRect(cl, chigh_top, cr, chigh_bottom, paintLine);

                if(mBackgroundBmp4 != null){
                    Bitmap bgBitmap4 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp4,  mNameWidth),0,0, mNameWidth, mNameHeight,null, true);
                    canvas.drawBitmap(bgBitmap4, cl, chigh_top, paintLine);//背景
                }else{
                    Paint pnt = new Paint();
                    pnt.setColor(text4_col);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect(cl, chigh_top, cr, chigh_bottom, pnt);
                }
                //セクション 四角
                if (fillWhite) {
                    Paint pnt = new Paint();
                    pnt.setColor(Color.WHITE);
                    pnt.setStyle(Paint.Style.FILL);
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, pnt);
                }
                if (isPaintSeal) {
                    canvas.drawRect((float) s_left, (float) s_top, (float) s_right, (float) s_bottom, paintLine);
                }

                //vertical text
                for (int k = 0; k < text4_len; k++){
                    String text_s = getOneMessage(text4, k);
                    int text_s_width = getTextWidth(mPaint4, text_s);
                    getTextHeight(mPaint4);
                    double text_s_x = s_left + ((swidth - text_s_width) / 2);
                    int text_s_y = (int) (s_top + mTextSize4 * (k + 1)) - 5;//数値を減らすと上に文字が移動する
                    if (text4_alignment_setting == 0){
                        text_s_y = (int) (text_s_y + (a4 / 2 - (double) text4_len * mTextSize4 / 2));
                    }
                    if (text_s.equals("ー")) {
                        mRotateFlag = true;
                        Rect r = new Rect();
                        canvas.save();
                        canvas.rotate(mRotate, ((int) text_s_x) + r.exactCenterX(), text_s_y + r.exactCenterY());
                        canvas.translate(-mTextSize4 + (mTextSize4 / 12), -mTextSize4 / 12);
                    }
                    if (0 < text4_stroke_setting) {
                        mStkPaint4.setStyle(Paint.Style.STROKE);
                        mStkPaint4.setStrokeWidth(mTextSize4 / text4_stroke_setting);
                        mStkPaint4.setColor(text4_stroke_color);
                        canvas.drawText(text_s, (float) text_s_x, text_s_y, mStkPaint4);
                    }
                    canvas.drawText(text_s, (float) text_s_x, text_s_y, mPaint4);
                    if (mRotateFlag) {
                        canvas.restore();
                        mRotateFlag = false;
                    }
                }
                // Type 4 cards are stepped by 236 + 25 = 261, half the usual gap.
                cl = cr + (cspace/2);
            }
            chigh_top = chigh_bottom + 51;//名刺 高さ調整
        }
        //----------------------------------------
        //  プレビュー画像270度回転
        Matrix mat = new Matrix();
        // Turns the 1568x1076 landscape sheet into a 1076x1568 portrait bitmap. createBitmap with
        // this matrix swaps the width and height.
        mat.postRotate(270);
        Bitmap rotateBitmap = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, mat, true);
        return rotateBitmap;
    }


	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);

		Dialog dialog = null;
		ProgressDialog progressDialog = null;
		// Managed dialogs are built once per id and reused by showDialog, so the field in case 5
		// keeps the text from its last use. An id not listed here returns null.
		switch (id) {
		case 0:
			AlertDialog.Builder builderError = new AlertDialog.Builder(this);
			builderError.setTitle(getResources().getString(R.string.dialog_title_confirm));
			builderError.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
			builderError.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			dialog = builderError.create();
			break;
		case 1:
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			dialog = progressDialog;
			break;
		case 2:
			AlertDialog.Builder builderSaveSheet = new AlertDialog.Builder(this);
			builderSaveSheet.setTitle(getResources().getString(R.string.dialog_title_comfirm));
			builderSaveSheet.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal_sheet));
			builderSaveSheet.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String userToken = mAppPrefs.getString("p", "");
					// The token comes from preference key "p" and is an empty string when that key
					// is missing. This dialog uploads with kind "seal"; case 5 uses "name".
					new SaveSealSheetTask(PreviewNameSheetLActivity.this, "https://www.sheetmaker.example/api/sp/save_seal_sheet", userToken, mBmpSaveNameSheet,
							"size_L", SheetName, "seal", NameSealSizeType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					// Save tasks run on the thread pool, so saves started again are not queued
					// behind each other.
					showDialog(3);
				}
			});
			builderSaveSheet.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog = builderSaveSheet.create();
			break;
		case 3:
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));
			progressDialog.setIndeterminate(true);
			// Not cancelable, so it stays until onFinishSaveSealSheet dismisses it.
			progressDialog.setCancelable(false);
			dialog = progressDialog;
			break;
		case 10:
			AlertDialog.Builder builderCannotSave = new AlertDialog.Builder(this);
			builderCannotSave.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
			builderCannotSave.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
			builderCannotSave.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog = builderCannotSave.create();
			break;
		case 4:
			AlertDialog.Builder builderConfUpload = new AlertDialog.Builder(this);
			builderConfUpload.setTitle(getResources().getString(R.string.dialog_title_confirm_upload));
			builderConfUpload.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));
			builderConfUpload.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent cabinetIntent = new Intent(PreviewNameSheetLActivity.this, CabinetActivity.class);
					cabinetIntent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
					startActivity(cabinetIntent);
					overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
					finish();
				}
			});
			dialog = builderConfUpload.create();
			break;
		case 5:
			final EditText et_sheet_name = new EditText(this);
			et_sheet_name.requestFocus();
			et_sheet_name.setHint(getResources().getString(R.string.dialog_title_input_sheet_name_hint));
			AlertDialog.Builder builderSheetName = new AlertDialog.Builder(this);
			builderSheetName.setTitle(getResources().getString(R.string.dialog_title_input_sheet_name));
			builderSheetName.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name));
			builderSheetName.setView(et_sheet_name);
			builderSheetName.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// The name is sent as typed, and may be empty.
					SheetName = et_sheet_name.getText().toString();
					String userToken = mAppPrefs.getString("p", "");
					new SaveSealSheetTask(PreviewNameSheetLActivity.this, "https://www.sheetmaker.example/api/sp/save_seal_sheet", userToken, mBmpSaveNameSheet, "size_L", SheetName, "name", NameSealSizeType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					showDialog(3);
				}
			});
			builderSheetName.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog = builderSheetName.create();
			// Opens the keyboard with the dialog so the name can be typed at once.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

			break;

		}
		return dialog;
	}


	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}



	@Override
	public void onBackPressed(){}


	@Override
	public void onFinishSaveSealSheet(int statusCode, String responseBody) {
		// The progress dialog shown after starting the save is closed first, whatever the outcome.
		dismissDialog(3);

		if (200 != statusCode) {
			showDialog(10);
		} else {
			Intent cabinetIntent = new Intent(PreviewNameSheetLActivity.this, CabinetActivity.class);
			cabinetIntent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
			startActivity(cabinetIntent);
			overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
			finish();
		}
	}


	/**
	 * 文字列の幅を取得します。
	 */
	private int getTextWidth(Paint paint, String str) {
		// Rounds up to whole pixels, e.g. 12.3 gives 13.
		return (int) Math.ceil(paint.measureText(str));
	}


	/**
	 * 文字列の高さを取得します。
	 */
	private int getTextHeight(Paint paint) {
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// Ascent is negative, so every part is taken as its absolute value. For example, ascent
		// -9.3, descent 2.4 and leading 0 give 11.7, rounded up to 12.
		return (int) Math.ceil(Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent) + Math.abs(fontMetrics.leading));
	}


	/**
	 * True when the whole string is ASCII letters and digits, or is exactly one of the listed
	 * symbols. A mix such as "a." and the empty string give false.
	 */
	private boolean isHalfAlphanumeric(String str) {
		if (Pattern.matches("^[0-9a-zA-Z]+$", str)) {
			return true;
		}
		if (Pattern.matches("\\.", str)) {
			return true;
		}
		if (Pattern.matches("\\,", str)) {
			return true;
		}
		if (Pattern.matches("\\$", str)) {
			return true;
		}
		if (Pattern.matches("\\%", str)) {
			return true;
		}
		if (Pattern.matches("\\@", str)) {
			return true;
		}
		if (Pattern.matches("\\#", str)) {
			return true;
		}
		if (Pattern.matches("\\!", str)) {
			return true;
		}
		if (Pattern.matches("\\&", str)) {
			return true;
		}
		if (Pattern.matches("\\^", str)) {
			return true;
		}
		if (Pattern.matches("\\*", str)) {
			return true;
		}
		if (Pattern.matches("\\+", str)) {
			return true;
		}
		if (Pattern.matches("\\-", str)) {
			return true;
		}
		if (Pattern.matches("\\_", str)) {
			return true;
		}
		if (Pattern.matches("\\?", str)) {
			return true;
		}
		if (Pattern.matches("\\:", str)) {
			return true;
		}
		if (Pattern.matches("\\;", str)) {
			return true;
		}
		if (Pattern.matches("\\¥", str)) {
			return true;
		}
		if (Pattern.matches("\\{", str)) {
			return true;
		}
		if (Pattern.matches("\\}", str)) {
			return true;
		}
		if (Pattern.matches("\\[", str)) {
			return true;
		}
		if (Pattern.matches("\\]", str)) {
			return true;
		}
		if (Pattern.matches("\\(", str)) {
			return true;
		}
		if (Pattern.matches("\\)", str)) {
			return true;
		}
		if (Pattern.matches("\\~", str)) {
			return true;
		}
		return false;
	}
}
