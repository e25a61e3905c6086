package com.evvavex.biziseal.ui;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

/**
 * Preview screen for a name-seal sheet. It renders the whole sheet into one bitmap for the chosen
 * size label. Two switches, ruled lines and background, re-render it. It can go back to the
 * matching edit screen or start saving.
 */
public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

	/**
	 * Ruled-line switch. Its checked state is always the first boolean passed to
	 * create_preview_size_n.
	 */
	private CompoundButton switchNameLine;
	/**
	 * Read from the intent and passed back unchanged when returning to the edit screen.
	 */
	private String NameSealLine; // 印面の罫線
	/**
	 * Background switch. Its checked state is always the second boolean passed to
	 * create_preview_size_n.
	 */
	private CompoundButton switchNameBackground;
	
	/**
	 * Defaults to 1 when the intent has no "name_seal_num_max" extra, and is forwarded as-is on
	 * the back button.
	 */
	private int MaxNameNum;
	private int NameSealNum; // 作成対象の印番号
	/**
	 * One flag per seal slot, 1 to 4. onCreate resets all four to false on every creation.
	 */
	private boolean mInputResultAdjustFlag1;
	private boolean mInputResultAdjustFlag2;
	private boolean mInputResultAdjustFlag3;
	private boolean mInputResultAdjustFlag4;
	/**
	 * Slot images come from MyApplication by index: no suffix is index 0, and suffixes 2, 3 and 4
	 * are indexes 1, 2 and 3.
	 */
	private Bitmap mOnePointBmp;
	private Bitmap mOnePointBmp2;
	private Bitmap mOnePointBmp3;
	private Bitmap mOnePointBmp4;

	/**
	 * Background images use the same slot numbering as the one-point images: no suffix is index 0,
	 * suffix 4 is index 3.
	 */
	private Bitmap mBackgroundBmp;
	private Bitmap mBackgroundBmp2;
	private Bitmap mBackgroundBmp3;
	private Bitmap mBackgroundBmp4;

	private String NameSealSize;
	private String NameSealType;
	private String NameSealTateYoko;
	/**
	 * "SIZE_n" key matching the create_preview_size_n that drew the sheet. It is set only in
	 * onCreate, and stays null when no size label matched.
	 */
	private String NameSealSizeType;
	private String NameText;

	/**
	 * Paints come in groups of four, one per slot, with the same suffix scheme as the bitmaps.
	 * Every Paint in every group starts antialiased and black.
	 */
	private Paint mPaint;
	private Paint mStkPaint;
	private Paint mPaint2;
	private Paint mStkPaint2;
	private Paint mPaint3;
	private Paint mStkPaint3;
	private Paint mPaint4;
	private Paint mStkPaint4;
	
	/**
	 * The Line2 groups are separate Paints from the first-line ones, so changing one line's
	 * settings leaves the other line unchanged.
	 */
	private Paint mPaintLine2;
	private Paint mStkPaintLine2;
	private Paint mPaint2Line2;
	private Paint mStkPaint2Line2;
	private Paint mPaint3Line2;
	private Paint mStkPaint3Line2;
	private Paint mPaint4Line2;
	private Paint mStkPaint4Line2;

	private Paint mAlphabetPaint;
	private Paint mAlphabetPaint2;
	private Paint mAlphabetPaint3;
	private Paint mAlphabetPaint4;
	
	private Paint mAlphabetPaintLine2;
	private Paint mAlphabetPaint2Line2;
	private Paint mAlphabetPaint3Line2;
	private Paint mAlphabetPaint4Line2;

	/**
	 * The sheet currently shown and the one used for saving. Each switch change replaces it with a
	 * newly rendered bitmap. It stays null when the size label is not recognised.
	 */
	private Bitmap mBmpSaveNameSheet = null;

	private MyApplication mMyApp;
	private SharedPreferences mAppPrefs;
	/**
	 * Save button. Tapping it opens dialog id 5.
	 */
	private LinearLayout LLBT_SAVE;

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

}
