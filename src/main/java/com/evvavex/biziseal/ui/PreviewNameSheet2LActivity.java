package com.evvavex.biziseal.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import android.content.Context;
import android.content.Intent;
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
import static android.content.ContentValues.TAG;
import android.view.WindowInsets;
import java.lang.reflect.Method;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.Rect;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;
import java.net.HttpURLConnection;
import java.util.regex.Pattern;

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


	/**
	 * {@inheritDoc}
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {

		// Edge-to-edge is enabled before setContentView, so the layout is drawn behind the system
		// bars from its first pass.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);

		// レイアウトファイルの読み込み
		setContentView(R.layout.activity_preview_name_sheet_2l);

		// ステータスバーを表示し、ナビゲーションバーを隠す
		final Window window = getWindow();
		// Short-edges cutout mode lets the content extend into a display cutout on the short
		// edges, in keeping with the edge-to-edge layout.
		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		final WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
		insetsController.show(WindowInsetsCompat.Type.statusBars());
		// The status bar stays visible while the navigation bar is hidden, as the comment above
		// says.
		insetsController.hide(WindowInsetsCompat.Type.navigationBars());
		
		// 背景画像の縦横のピクセル数をセット
		BmpBackgroundPatternWidth = 1568;
		// The background pattern size is fixed at 1568 x 2128 pixels, a portrait shape about 0.737
		// wide per unit of height. It is not read from the background bitmaps.
		BmpBackgroundPatternHeight = 2128;
		
		// The preference file is opened by the name "BiziSealPrefs"; a different name would open a
		// separate file without the stored settings.
		mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);
		
		// The name text starts empty on every open of this screen.
		NameText = "";

        Intent intent = getIntent();
        // A missing count becomes 0.
        NameSealNum = intent.getIntExtra("name_seal_num", 0);
        // getStringExtra returns null when an extra is absent. name_seal_size and
        // name_seal_tate_yoko are later compared with equals, so both must be supplied by the
        // caller.
        NameSealSize = intent.getStringExtra("name_seal_size");
        NameSealType = intent.getStringExtra("name_seal_type");
        // A missing maximum becomes 1, not 0.
        MaxNameNum = intent.getIntExtra("name_seal_num_max", 1);
        NameSealTateYoko = intent.getStringExtra("name_seal_tate_yoko");
        NameSealLine = intent.getStringExtra("name_seal_line");

        // アプリケーションクラスを取得
        mMyApp = (MyApplication)this.getApplication();
        
        // ワンポイント画像
        mOnePointBmp = mMyApp.getOnePointBitmap(0);
        // Slots 0 to 3 give four one-point images, one for each of the four numbered Paint sets
        // below.
        mOnePointBmp2 = mMyApp.getOnePointBitmap(1);
        mOnePointBmp3 = mMyApp.getOnePointBitmap(2);
        mOnePointBmp4 = mMyApp.getOnePointBitmap(3);
        
		// 背景画像を取得
        mBackgroundBmp = mMyApp.getNameBackgroundBitmap(0);
        // Slots 0 to 3 give four background images, matching the one-point slots.
        mBackgroundBmp2 = mMyApp.getNameBackgroundBitmap(1);
        mBackgroundBmp3 = mMyApp.getNameBackgroundBitmap(2);
        mBackgroundBmp4 = mMyApp.getNameBackgroundBitmap(3);

		Button button = (Button)findViewById(R.id.button_header_back);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 編集画面に戻る
				Intent intent;

				// Only the exact string "横書き" selects the horizontal edit screen; any other
				// non-null value goes to the vertical one.
				if (NameSealTateYoko.equals("横書き")) {
					intent = new Intent(PreviewNameSheet2LActivity.this, SelectEditNameSealActivity.class);
				} else {
					intent = new Intent(PreviewNameSheet2LActivity.this, SelectEditNameSealTateActivity.class);
				}

				// The values received in onCreate are handed back unchanged, so the edit screen
				// reopens with the same size, type, counts, writing direction and line setting.
				// The two flags are always sent as true from here.
				intent.putExtra("name_seal_size",NameSealSize);
				intent.putExtra("name_seal_type",NameSealType);
				intent.putExtra("name_seal_num",NameSealNum);
				intent.putExtra("name_seal_num_max",MaxNameNum);
				intent.putExtra("name_seal_tate_yoko",NameSealTateYoko);
				intent.putExtra("name_seal_line",NameSealLine);
				intent.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", true);
				intent.putExtra("NAME_SAVE_BUTTON_VALID_FLAG", true);

				startActivity(intent);
				// Finishing this screen keeps the preview off the back stack. Pressing back on the
				// edit screen then does not return here.
				finish();

				// The slide animation is set after startActivity and finish, so it applies to this
				// transition.
				overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
			}
		});

		// 生成するPaintオブジェクトに対してAnti-Aliasと色を設定
		mPaint = new Paint();
		mPaint2 = new Paint();
		mPaint3 = new Paint();
		mPaint4 = new Paint();

		mPaint.setAntiAlias(true);
		mPaint2.setAntiAlias(true);
		mPaint3.setAntiAlias(true);
		mPaint4.setAntiAlias(true);
		mPaint.setColor(0xFF000000);  
		mPaint2.setColor(0xFF000000);  
		mPaint3.setColor(0xFF000000);  
		mPaint4.setColor(0xFF000000);  

		// 2行目用
		mPaintLine2 = new Paint();
		mPaint2Line2 = new Paint();
		mPaint3Line2 = new Paint();
		mPaint4Line2 = new Paint();

		mPaintLine2.setAntiAlias(true);
		mPaint2Line2.setAntiAlias(true);
		mPaint3Line2.setAntiAlias(true);
		mPaint4Line2.setAntiAlias(true);
		mPaintLine2.setColor(0xFF000000);
		mPaint2Line2.setColor(0xFF000000);
		mPaint3Line2.setColor(0xFF000000);
		mPaint4Line2.setColor(0xFF000000);

		// ストローク用
		mStkPaint = new Paint();
		mStkPaint2 = new Paint();
		mStkPaint3 = new Paint();
		mStkPaint4 = new Paint();

		mStkPaint.setAntiAlias(true);
		mStkPaint.setColor(0xFF000000);
		mStkPaint2.setAntiAlias(true);
		mStkPaint2.setColor(0xFF000000);
		mStkPaint3.setAntiAlias(true);
		mStkPaint3.setColor(0xFF000000);
		mStkPaint4.setAntiAlias(true);
		mStkPaint4.setColor(0xFF000000);

		// 2行目ストローク用
		mStkPaintLine2 = new Paint();
		mStkPaint2Line2 = new Paint();
		mStkPaint3Line2 = new Paint();
		mStkPaint4Line2 = new Paint();

		mStkPaintLine2.setAntiAlias(true);
		mStkPaintLine2.setColor(0xFF000000);
		mStkPaint2Line2.setAntiAlias(true);
		mStkPaint2Line2.setColor(0xFF000000);
		mStkPaint3Line2.setAntiAlias(true);
		mStkPaint3Line2.setColor(0xFF000000);
		mStkPaint4Line2.setAntiAlias(true);
		mStkPaint4Line2.setColor(0xFF000000);

		// アルファベット用
		mAlphabetPaint = new Paint();
		mAlphabetPaint2 = new Paint();
		mAlphabetPaint3 = new Paint();
		mAlphabetPaint4 = new Paint();

		mAlphabetPaint.setAntiAlias(true);
		mAlphabetPaint2.setAntiAlias(true);
		mAlphabetPaint3.setAntiAlias(true);
		mAlphabetPaint4.setAntiAlias(true);
		mAlphabetPaint.setColor(0xFF000000);
		mAlphabetPaint2.setColor(0xFF000000);
		mAlphabetPaint3.setColor(0xFF000000);
		mAlphabetPaint4.setColor(0xFF000000);

		// アルファベット2行目用
		mAlphabetPaintLine2 = new Paint();
		mAlphabetPaint2Line2 = new Paint();
		mAlphabetPaint3Line2 = new Paint();
		mAlphabetPaint4Line2 = new Paint();

		mAlphabetPaintLine2.setAntiAlias(true);
		mAlphabetPaint2Line2.setAntiAlias(true);
		mAlphabetPaint3Line2.setAntiAlias(true);
		mAlphabetPaint4Line2.setAntiAlias(true);
		mAlphabetPaintLine2.setColor(0xFF000000);
		mAlphabetPaint2Line2.setColor(0xFF000000);
		mAlphabetPaint3Line2.setColor(0xFF000000);
		mAlphabetPaint4.setColor(0xFF000000);

        // The first render always has the frame line on and the background off, which matches
        // switchNameLine being forced on just below. The size string must equal one of the twelve
        // literals exactly, including spaces and colons. If none matches, mBmpSaveNameSheet stays
        // null and NameSealSizeType stays unset.
        if (NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横"))
        {
        	// 枠線あり 背景なし
        	mBmpSaveNameSheet = create_preview_size_21(true, false);
        	// The size code is recorded alongside the first render. The switch handlers below
        	// match on NameSealSize again rather than on this code.
        	NameSealSizeType = "SIZE_21";
        } else if (NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり")) {
			// 枠線あり 背景なし
			mBmpSaveNameSheet = create_preview_size_22(true, false);
			NameSealSizeType = "SIZE_22";
		} else if (NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段")) {
			// 枠線あり 背景なし
			mBmpSaveNameSheet = create_preview_size_23(true, false);
			NameSealSizeType = "SIZE_23";
		} else if (NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横")) {
			// 枠線あり 背景なし
			mBmpSaveNameSheet = create_preview_size_24(true, false);
			NameSealSizeType = "SIZE_24";
		} else if (NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり")) {
			// 枠線あり 背景なし
			mBmpSaveNameSheet = create_preview_size_25(true, false);
			NameSealSizeType = "SIZE_25";
		} else if (NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段")) {
			// 枠線あり 背景なし
			mBmpSaveNameSheet = create_preview_size_26(true, false);
			NameSealSizeType = "SIZE_26";
			//----------------------------------------- サイズ毎
		} else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦")) {
			// 枠線あり 背景なし
			mBmpSaveNameSheet = create_preview_size_27(true, false);
			NameSealSizeType = "SIZE_27";
		} else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")) {
			// 枠線あり 背景なし
			mBmpSaveNameSheet = create_preview_size_28(true, false);
			NameSealSizeType = "SIZE_28";
		} else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")) {
			// 枠線あり 背景なし
			mBmpSaveNameSheet = create_preview_size_29(true, false);
			NameSealSizeType = "SIZE_29";
		} else if (NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦")) {
			// 枠線あり 背景なし
			mBmpSaveNameSheet = create_preview_size_30(true, false);
			NameSealSizeType = "SIZE_30";
		} else if (NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり")) {
			// 枠線あり 背景なし
			mBmpSaveNameSheet = create_preview_size_31(true, false);
			NameSealSizeType = "SIZE_31";
		} else if (NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")) {
			// 枠線あり 背景なし
			mBmpSaveNameSheet = create_preview_size_32(true, false);
			NameSealSizeType = "SIZE_32";
		}

        // setImageBitmap with a null bitmap leaves the ImageView with no image.
        ImageView img = (ImageView)findViewById(R.id.iv_sheet);
        img.setImageBitmap(mBmpSaveNameSheet);

        // 枠線ON/OFFスイッチ
		switchNameLine = (CompoundButton)findViewById(R.id.switch_name_line);
		// The checked state is set before the listener is attached, so this call does not trigger
		// a redraw; the first bitmap comes only from the render above. Swapping the two steps
		// would redraw once more on start.
		switchNameLine.setChecked(true);
		// This listener reads switchNameBackground, which is only assigned further down. It must
		// not fire before that assignment runs, so a setChecked call between here and there would
		// dereference null.
		switchNameLine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				// In every create_preview_size_NN call the first flag is the frame line and the
				// second is the background. For example, line on with background off is (true,
				// false).
				if(isChecked){
					// With the line switched on, the background switch decides the second flag.
					// The size string is matched against the same twelve literals as in onCreate.
					Log.d("switchNameLine", "ON");
					
					// 背景ONOFFスイッチの状態を調べる
					if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_21(true, true);
						}else{
							mBmpSaveNameSheet = create_preview_size_21(true, false);
						}
					}else
					if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり")){
							if(switchNameBackground.isChecked()){
								mBmpSaveNameSheet = create_preview_size_22(true, true);
							}else{
								mBmpSaveNameSheet = create_preview_size_22(true, false);
							}
					}else
					if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段")){
								if(switchNameBackground.isChecked()){
									mBmpSaveNameSheet = create_preview_size_23(true, true);
								}else{
									mBmpSaveNameSheet = create_preview_size_23(true, false);
								}
					}else
					if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横")){
									if(switchNameBackground.isChecked()){
										mBmpSaveNameSheet = create_preview_size_24(true, true);
									}else{
										mBmpSaveNameSheet = create_preview_size_24(true, false);
									}
					}else
					if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり")){
											if(switchNameBackground.isChecked()){
												mBmpSaveNameSheet = create_preview_size_25(true, true);
											}else{
												mBmpSaveNameSheet = create_preview_size_25(true, false);
											}
					}else
					if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段")){
												if(switchNameBackground.isChecked()){
													mBmpSaveNameSheet = create_preview_size_26(true, true);
												}else{
													mBmpSaveNameSheet = create_preview_size_26(true, false);
												}
						// ----------------------------------------------------------- サイズ毎
					}else
							if(NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦")){
								if(switchNameBackground.isChecked()){
									mBmpSaveNameSheet = create_preview_size_27(true, true);
								}else{
									mBmpSaveNameSheet = create_preview_size_27(true, false);
								}
							}else
								if(NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")){
									if(switchNameBackground.isChecked()){
										mBmpSaveNameSheet = create_preview_size_28(true, true);
									}else{
										mBmpSaveNameSheet = create_preview_size_28(true, false);
									}
								}else
									if(NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")){
										if(switchNameBackground.isChecked()){
											mBmpSaveNameSheet = create_preview_size_29(true, true);
										}else{
											mBmpSaveNameSheet = create_preview_size_29(true, false);
										}
									}else
										if(NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦")){
											if(switchNameBackground.isChecked()){
												mBmpSaveNameSheet = create_preview_size_30(true, true);
											}else{
												mBmpSaveNameSheet = create_preview_size_30(true, false);
											}
										}else
											if(NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり")){
												if(switchNameBackground.isChecked()){
													mBmpSaveNameSheet = create_preview_size_31(true, true);
												}else{
													mBmpSaveNameSheet = create_preview_size_31(true, false);
												}
											}else
												if(NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")){
													if(switchNameBackground.isChecked()){
														mBmpSaveNameSheet = create_preview_size_32(true, true);
													}else{
														mBmpSaveNameSheet = create_preview_size_32(true, false);
													}
												}
					// ----------------------------------------- end
				}else{
					// With the line switched off, every call passes false as the first flag.
					Log.d("switchNameLine", "OFF");
					
					// 背景ONOFFスイッチの状態を調べる
					if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横")){
						if(switchNameBackground.isChecked()){
							mBmpSaveNameSheet = create_preview_size_21(false, true);
						}else{
							mBmpSaveNameSheet = create_preview_size_21(false, false);
						}
					}else
					if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり")){
							if(switchNameBackground.isChecked()){
								mBmpSaveNameSheet = create_preview_size_22(false, true);
							}else{
								mBmpSaveNameSheet = create_preview_size_22(false, false);
							}
					}else
					if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段")){
								if(switchNameBackground.isChecked()){
									mBmpSaveNameSheet = create_preview_size_23(false, true);
								}else{
									mBmpSaveNameSheet = create_preview_size_23(false, false);
								}
					}else
					if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横")){
									if(switchNameBackground.isChecked()){
										mBmpSaveNameSheet = create_preview_size_24(false, true);
									}else{
										mBmpSaveNameSheet = create_preview_size_24(false, false);
									}
					}else
					if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり")){
											if(switchNameBackground.isChecked()){
												mBmpSaveNameSheet = create_preview_size_25(false, true);
											}else{
												mBmpSaveNameSheet = create_preview_size_25(false, false);
											}
					}else
					if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段")){
												if(switchNameBackground.isChecked()){
													mBmpSaveNameSheet = create_preview_size_26(false, true);
												}else{
													mBmpSaveNameSheet = create_preview_size_26(false, false);
												}
						// ----------------------------------------------------------- サイズ毎
					}else
							if(NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦")){
								if(switchNameBackground.isChecked()){
									mBmpSaveNameSheet = create_preview_size_27(false, true);
								}else{
									mBmpSaveNameSheet = create_preview_size_27(false, false);
								}
							}else
								if(NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")){
									if(switchNameBackground.isChecked()){
										mBmpSaveNameSheet = create_preview_size_28(false, true);
									}else{
										mBmpSaveNameSheet = create_preview_size_28(false, false);
									}
								}else
									if(NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")){
										if(switchNameBackground.isChecked()){
											mBmpSaveNameSheet = create_preview_size_29(false, true);
										}else{
											mBmpSaveNameSheet = create_preview_size_29(false, false);
										}
									}else
										if(NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦")){
											if(switchNameBackground.isChecked()){
												mBmpSaveNameSheet = create_preview_size_30(false, true);
											}else{
												mBmpSaveNameSheet = create_preview_size_30(false, false);
											}
										}else
											if(NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり")){
												if(switchNameBackground.isChecked()){
													mBmpSaveNameSheet = create_preview_size_31(false, true);
												}else{
													mBmpSaveNameSheet = create_preview_size_31(false, false);
												}
											}else
												if(NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")){
													if(switchNameBackground.isChecked()){
														mBmpSaveNameSheet = create_preview_size_32(false, true);
													}else{
														mBmpSaveNameSheet = create_preview_size_32(false, false);
													}
												}
					// ----------------------------------------- end
				}
				
		        // 画像を表示する
		        ImageView img = (ImageView)findViewById(R.id.iv_sheet);
		        // The view is looked up again on every toggle. If no size string matched, the
		        // bitmap is still null here.
		        img.setImageBitmap(mBmpSaveNameSheet);
				
			}});

        // 背景ON/OFFスイッチ
		switchNameBackground = (CompoundButton)findViewById(R.id.switch_name_background);
		// No setChecked is made here, so the starting background state is whatever the layout
		// declares. The first render above always passes false for the background.
		switchNameBackground.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				if(isChecked){
					// With the background switched on, every call passes true as the second flag,
					// and the line switch decides the first.
					Log.d("switchNameBackground", "ON");

					// 枠線のON/OFFスイッチの状態を調べる
					if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_21(true, true);
						}else{
							mBmpSaveNameSheet = create_preview_size_21(false, true);
						}
					}else
					if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり")){
							if(switchNameLine.isChecked()){
								mBmpSaveNameSheet = create_preview_size_22(true, true);
							}else{
								mBmpSaveNameSheet = create_preview_size_22(false, true);
							}
					}else
					if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段")){
								if(switchNameLine.isChecked()){
									mBmpSaveNameSheet = create_preview_size_23(true, true);
								}else{
									mBmpSaveNameSheet = create_preview_size_23(false, true);
								}
					}else
					if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横")){
									if(switchNameLine.isChecked()){
										mBmpSaveNameSheet = create_preview_size_24(true, true);
									}else{
										mBmpSaveNameSheet = create_preview_size_24(false, true);
									}
					}else
					if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり")){
											if(switchNameLine.isChecked()){
												mBmpSaveNameSheet = create_preview_size_25(true, true);
											}else{
												mBmpSaveNameSheet = create_preview_size_25(false, true);
											}
					}else
					if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段")){
												if(switchNameLine.isChecked()){
													mBmpSaveNameSheet = create_preview_size_26(true, true);
												}else{
													mBmpSaveNameSheet = create_preview_size_26(false, true);
												}
							// -------------------------------------------------------- サイズ毎
					}else
								if(NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦")){
									if(switchNameLine.isChecked()){
										mBmpSaveNameSheet = create_preview_size_27(true, true);
									}else{
										mBmpSaveNameSheet = create_preview_size_27(false, true);
									}
								}else
									if(NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")){
										if(switchNameLine.isChecked()){
											mBmpSaveNameSheet = create_preview_size_28(true, true);
										}else{
											mBmpSaveNameSheet = create_preview_size_28(false, true);
										}
									}else
										if(NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")){
											if(switchNameLine.isChecked()){
												mBmpSaveNameSheet = create_preview_size_29(true, true);
											}else{
												mBmpSaveNameSheet = create_preview_size_29(false, true);
											}
										}else
											if(NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦")){
												if(switchNameLine.isChecked()){
													mBmpSaveNameSheet = create_preview_size_30(true, true);
												}else{
													mBmpSaveNameSheet = create_preview_size_30(false, true);
												}
											}else
												if(NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり")){
													if(switchNameLine.isChecked()){
														mBmpSaveNameSheet = create_preview_size_31(true, true);
													}else{
														mBmpSaveNameSheet = create_preview_size_31(false, true);
													}
												}else
													if(NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")){
														if(switchNameLine.isChecked()){
															mBmpSaveNameSheet = create_preview_size_32(true, true);
														}else{
															mBmpSaveNameSheet = create_preview_size_32(false, true);
														}
													}
							// ----------------------------------- end
				}else{
					// With the background switched off, every call passes false as the second
					// flag.
					Log.d("switchNameBackground", "OFF");

					// 枠線のON/OFFスイッチの状態を調べる
					if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横")){
						if(switchNameLine.isChecked()){
							mBmpSaveNameSheet = create_preview_size_21(true, false);
						}else{
							mBmpSaveNameSheet = create_preview_size_21(false, false);
						}
					}else
					if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり")){
							if(switchNameLine.isChecked()){
								mBmpSaveNameSheet = create_preview_size_22(true, false);
							}else{
								mBmpSaveNameSheet = create_preview_size_22(false, false);
							}
					}else
					if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段")){
								if(switchNameLine.isChecked()){
									mBmpSaveNameSheet = create_preview_size_23(true, false);
								}else{
									mBmpSaveNameSheet = create_preview_size_23(false, false);
								}
					}else
					if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横")){
									if(switchNameLine.isChecked()){
										mBmpSaveNameSheet = create_preview_size_24(true, false);
									}else{
										mBmpSaveNameSheet = create_preview_size_24(false, false);
									}
					}else
					if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり")){
											if(switchNameLine.isChecked()){
												mBmpSaveNameSheet = create_preview_size_25(true, false);
											}else{
												mBmpSaveNameSheet = create_preview_size_25(false, false);
											}
					}else
					if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段")){
												if(switchNameLine.isChecked()){
													mBmpSaveNameSheet = create_preview_size_26(true, false);
												}else{
													mBmpSaveNameSheet = create_preview_size_26(false, false);
												}
							// -------------------------------------------------------- サイズ毎
					}else
								if(NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦")){
									if(switchNameLine.isChecked()){
										mBmpSaveNameSheet = create_preview_size_27(true, false);
									}else{
										mBmpSaveNameSheet = create_preview_size_27(false, false);
									}
								}else
									if(NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")){
										if(switchNameLine.isChecked()){
											mBmpSaveNameSheet = create_preview_size_28(true, false);
										}else{
											mBmpSaveNameSheet = create_preview_size_28(false, false);
										}
									}else
										if(NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")){
											if(switchNameLine.isChecked()){
												mBmpSaveNameSheet = create_preview_size_29(true, false);
											}else{
												mBmpSaveNameSheet = create_preview_size_29(false, false);
											}
										}else
											if(NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦")){
												if(switchNameLine.isChecked()){
													mBmpSaveNameSheet = create_preview_size_30(true, false);
												}else{
													mBmpSaveNameSheet = create_preview_size_30(false, false);
												}
											}else
												if(NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり")){
													if(switchNameLine.isChecked()){
														mBmpSaveNameSheet = create_preview_size_31(true, false);
													}else{
														mBmpSaveNameSheet = create_preview_size_31(false, false);
													}
												}else
													if(NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")){
														if(switchNameLine.isChecked()){
															mBmpSaveNameSheet = create_preview_size_32(true, false);
														}else{
															mBmpSaveNameSheet = create_preview_size_32(false, false);
														}
													}
							// ----------------------------------- end
				}

				// 画像を表示する
		        ImageView img = (ImageView)findViewById(R.id.iv_sheet);
		        img.setImageBitmap(mBmpSaveNameSheet);
				
			}});
		
		// 画像を保存ボタン
		LLBT_SAVE = (LinearLayout) findViewById(R.id.llbt_save);
		LLBT_SAVE.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// ダイアログを表示
		    	showDialog(5);
		    	
		    }
		});
		
	}


    // display cutout に関するメソッド ----------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();

        // ノッチ領域まで描画するやつ
        Window window = getWindow();
        // SHORT_EDGES lets the window draw into the cutout area on the short screen edges. This
        // runs on every resume, so the status bar is shown and the navigation bar hidden again
        // each time.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // ステータスバーを表示するやつ
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを隠す
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }


    // ノッチのアレ用のやつ
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // use reflection to call rootWindowInsets.getDisplayCutout() and read its safe insets

            final Window window = getWindow();
            final View decorView = window.getDecorView();
            // getRootWindowInsets() returns null when the view is not attached. A null here is
            // only logged, so the invoke below then throws and the catch handles it.
            final Object rootWindowInsets = decorView.getRootWindowInsets();
            if (rootWindowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            Class<?> windowInsetsClass = WindowInsets.class;
            Method method = windowInsetsClass.getMethod("getDisplayCutout");
            final Object displayCutout = method.invoke(rootWindowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class<?> displayCutoutClass = Class.forName("android.view.DisplayCutout");
            method = displayCutoutClass.getMethod("getSafeInsetTop");
            int safeInsetTop = (int) method.invoke(displayCutout);

            method = displayCutoutClass.getMethod("getSafeInsetLeft");
            int safeInsetLeft = (int) method.invoke(displayCutout);

            method = displayCutoutClass.getMethod("getSafeInsetRight");
            int safeInsetRight = (int) method.invoke(displayCutout);

            method = displayCutoutClass.getMethod("getSafeInsetBottom");
            int safeInsetBottom = (int) method.invoke(displayCutout);

            // Only a top safe inset reveals header_padding_layout. If any step above throws, the
            // catch only logs, and the layout keeps its default visibility.
            if (safeInsetTop != 0) {
                LinearLayout paddingLayout = this.findViewById(R.id.header_padding_layout);
                paddingLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }


    // 1文字抜き出すやつ
    public String getOneMessage(String allMessage, int index) {
        // Returns one UTF-16 char, so a surrogate pair gives only half. An index below 0 or at or
        // past the length throws StringIndexOutOfBoundsException.
        String oneMsg = allMessage.substring(index, index+1);
        return oneMsg;
    }


    // bitmapのサイズを指定サイズに合わせて拡大縮小(doubleの扱いがめんどいだけ)
    private Bitmap resizeBitmap(Bitmap bitmap, int ly){
        // Scales the longer side to ly, keeping aspect and truncating. For example, 400x200 with
        // ly=100 gives a factor of 0.25 and a 100x50 result. A null input returns null.
        double resize;
        if ( bitmap != null ) {
            if ( bitmap.getWidth() >= bitmap.getHeight() ) {
                // 横長か正方形の場合
                resize = (double)ly/(double)bitmap.getWidth();

            } else {
                // 縦長の場合
                resize = (double)ly/(double)bitmap.getHeight();

            }
            // bitmapのサイズ変更
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap
                    , (int)(bitmap.getWidth() * resize)
                    , (int)(bitmap.getHeight() * resize) , true);
            return resizedBitmap;
        }
        return null;
    }


    /**
     * Scales the shorter side to ly, so the result covers a ly square. For example, 400x200 with
     * ly=100 gives 200x100.
     */
    private Bitmap resizeBitmapBackground(Bitmap bitmap, int ly){
        double resize;
        if ( bitmap != null ) {
            if ( bitmap.getWidth() >= bitmap.getHeight() ) {
                // 横長か正方形の場合
                resize = (double)ly/(double)bitmap.getHeight();

            } else {
                // 縦長の場合
                resize = (double)ly/(double)bitmap.getWidth();

            }
            // bitmapのサイズ変更
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap
                    , (int)(bitmap.getWidth() * resize)
                    , (int)(bitmap.getHeight() * resize) , true);
            return resizedBitmap;
        }
        return null;
    }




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
  double margin = mNameWidth * 0.02;  // 枠の余白
  double baseTextSize = mNameHeight - 3.0 * margin;  // 文字サイズの基準

  mTextSize = (int) baseTextSize;
  mTextSize2 = mTextSize;
  mTextSize3 = mTextSize;

  mAlphabetTextSize = (int) (mNameHeight - 6.0 * margin);
  mAlphabetTextSize2 = mAlphabetTextSize;
  mAlphabetTextSize3 = mAlphabetTextSize;

  int maxTextWidth = (int) (mNameWidth - margin * 2.0);  // 名前を入力する最大の幅
  int maxTextWidth2 = (int) (mNameWidth - margin * 2.0);  // 名前を入力する最大の幅
  int maxTextWidth3 = (int) (mNameWidth - margin * 2.0);  // 名前を入力する最大の幅
  
  // The sizes must be set before measuring, because the per-character widths below are taken at
  // the starting size and become the ratio used for shrinking.
  mPaint.setTextSize(mTextSize);
  mPaint2.setTextSize(mTextSize2);
  mPaint3.setTextSize(mTextSize3);
  
  mAlphabetPaint.setTextSize(mAlphabetTextSize);
  mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
  mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

  String oneChar;

  // 文字列全体の幅を測る
  for (int i = 0; i < nameLength; i++) {
   int mojiW = 0;
   oneChar = getOneMessage(nameText, i);
   mojiW = getTextWidth(mPaint, oneChar);
   getTextHeight(mPaint);
   if (isHalfAlphanumeric(oneChar)) {
    mojiW = getTextWidth(mAlphabetPaint, oneChar);
    getTextHeight(mAlphabetPaint);
   }
   input_text_length += mojiW;

  }

  if (nameLength > 0) {
   mInputTextSize = input_text_length / nameLength;

   double widthRatio = (double) mInputTextSize / (double) mTextSize;  // 文字サイズに対する平均幅の比率

   // 文字列の幅が最大幅を超える間、文字サイズを縮める
   while (maxTextWidth < input_text_length) {

    mTextSize--;
    // These flags are only ever set to true here and are not cleared by this method.
    mInputResultAdjustFlag1 = true;
    mAlphabetTextSize--;
    mInputTextSize = (int) (mTextSize * widthRatio);
    input_text_length = mInputTextSize * nameLength;

   }
  }

  for (int i = 0; i < nameLength2; i++) {
   int mojiW = 0;
   oneChar = getOneMessage(nameText2, i);
   mojiW = getTextWidth(mPaint2, oneChar);
   getTextHeight(mPaint2);
   if (isHalfAlphanumeric(oneChar)) {
    mojiW = getTextWidth(mAlphabetPaint2, oneChar);
    getTextHeight(mAlphabetPaint2);
   }
   input_text_length2 += mojiW;

  }
  for (int i = 0; i < nameLength3; i++) {
   int mojiW = 0;
   oneChar = getOneMessage(nameText3, i);
   mojiW = getTextWidth(mPaint3, oneChar);
   getTextHeight(mPaint3);
   if (isHalfAlphanumeric(oneChar)) {
    mojiW = getTextWidth(mAlphabetPaint3, oneChar);
    getTextHeight(mAlphabetPaint3);
   }
   input_text_length3 += mojiW;

  }
  if (nameLength2 > 0) {
   mInputTextSize2 = input_text_length2 / nameLength2;
   double widthRatio2 = (double) mInputTextSize2 / (double) mTextSize2;

   while (maxTextWidth2 < input_text_length2) {
    mTextSize2--;
    mInputResultAdjustFlag2 = true;
    mAlphabetTextSize2--;
    mInputTextSize2 = (int) (mTextSize2 * widthRatio2);
    input_text_length2 = mInputTextSize2 * nameLength2;
   }
  }

  if (nameLength3 > 0) {
   mInputTextSize3 = input_text_length3 / nameLength3;
   double widthRatio3 = (double) mInputTextSize3 / (double) mTextSize3;
   while (maxTextWidth3 < input_text_length3) {
    mTextSize3--;
    mInputResultAdjustFlag3 = true;
    mAlphabetTextSize3--;
    mInputTextSize3 = (int) (mTextSize3 * widthRatio3);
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

  int yAdjust = 10;
  // 高さの調整
  double yoffset = (baseTextSize - mTextSize) / 2.0 + yAdjust;
  double yoffset2 = (baseTextSize - mTextSize2) / 2.0 + yAdjust;
  double yoffset3 = (baseTextSize - mTextSize3) / 2.0 + yAdjust;
  // Half-width letters get a separate offset, but their baseline still adds mTextSize, not
  // mAlphabetTextSize. Unshrunk, this is (213.52 - 132) / 2 - 60, about -19.24, so the baseline is
  // about 194 below the top, about 30 above the other characters. Shrinking both sizes by d moves
  // both baselines up by d / 2.
  double yoffset4 = (baseTextSize - mAlphabetTextSize) / 2.0 - yAdjust * 6;
  double yoffset5 = (baseTextSize - mAlphabetTextSize2) / 2.0 - yAdjust * 6;
  double yoffset6 = (baseTextSize - mAlphabetTextSize3) / 2.0 - yAdjust * 6;

  double xoffset = mNameWidth * 0.02 * 2;  // 位置の補正

  int frame_x = 126; // フレームの開始位置
  int centerX = 0;
  int centerX2 = 0;
  int centerX3 = 0;

  // 中央揃えの時の中心位置
  if (xalign == 0)
   centerX = (int) ((mNameWidth - xoffset) / 2.0);
  if (xalign2 == 0)
   centerX2 = (int) ((mNameWidth - xoffset) / 2.0);
  if (xalign3 == 0)
   centerX3 = (int) ((mNameWidth - xoffset) / 2.0);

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

   double rect_x = frame_x + margin;
   double rect2_x = frame2_x - margin;
   double top_y = yr;
   double rect_y = top_y + margin;
   double rect2_y = yBottom - margin;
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
    oneChar = getOneMessage(nameText, k);
    width = getTextWidth(mPaint, oneChar);
    getTextHeight(mPaint);
    if (isHalfAlphanumeric(oneChar)) {
     width = getTextWidth(mAlphabetPaint, oneChar);
    }

    if (xalign == 0) {
     hy_wordsum += width;
     // In centered mode this line overwrites hy_wordx on every character, so the increment at the
     // end of the loop only matters for non-centered alignment, where characters run left to right
     // from rect_x. The start is the half-width of the shrunk width estimate, not the measured
     // one. With no shrink, centerX is 651 and rect_x is about 153.16, so the text center lands near
     // 804, matching the frame center at 126 + 679 = 805.
     hy_wordx = centerX + hy_wordsum - width - input_text_length / 2;
    }
    // The outline is drawn before the fill, so the fill covers the inner half of the stroke. The
    // check for a positive strokeSize also avoids division by zero. The width uses integer
    // division, so 213 / 15 gives 14.
    if (strokeSize > 0) {
     mStkPaint.setStyle(Paint.Style.STROKE);
     mStkPaint.setStrokeWidth((float) (mTextSize / strokeSize));
     mStkPaint.setColor(strokeColor);
     if (isHalfAlphanumeric(oneChar)) {
      // One stroke paint serves both kinds of character, so its size and width are set again for
      // every character before drawing.
      mStkPaint.setTextSize(mAlphabetTextSize);
      mStkPaint.setStrokeWidth((float) (mAlphabetTextSize / strokeSize));
      float yy4 = (float) (top_y + yoffset4 + mTextSize);      // 高さ
      canvas.drawText(oneChar, (float) (rect_x + hy_wordx), yy4, mStkPaint);
     } else {
      mStkPaint.setTextSize(mTextSize);
      mStkPaint.setStrokeWidth((float) (mTextSize / strokeSize));
      float yy3 = (float) (top_y + yoffset + mTextSize);
      canvas.drawText(oneChar, (float) (rect_x + hy_wordx), yy3, mStkPaint);   // 高さ
     }

    }

    if (isHalfAlphanumeric(oneChar)) {
     float yy4 = (float) (top_y + yoffset4 + mTextSize);

     canvas.drawText(oneChar, (float) (rect_x + hy_wordx), yy4, mAlphabetPaint);
    } else {
     float yy4 = (float) (top_y + yoffset + mTextSize);
     canvas.drawText(oneChar, (float) (rect_x + hy_wordx), yy4, mPaint);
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

   double rect_x = frame_x + margin;
   double rect2_x = frame2_x - margin;
   double top_y = yr;
   double rect_y = top_y + margin;
   double rect2_y = yBottom - margin;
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
    oneChar = getOneMessage(nameText2, k);
    width = getTextWidth(mPaint2, oneChar);
    getTextHeight(mPaint2);
    if (isHalfAlphanumeric(oneChar)) {
     width = getTextWidth(mAlphabetPaint2, oneChar);
    }

    if (xalign2 == 0) {
     hy_wordsum2 += width;
     hy_wordx2 = centerX2 + hy_wordsum2 - width - input_text_length2 / 2;
    }
   
    if (strokeSize2 > 0) {
     mStkPaint2.setStyle(Paint.Style.STROKE);
     mStkPaint2.setStrokeWidth((float) (mTextSize2 / strokeSize2));
     mStkPaint2.setColor(strokeColor2);
     if (isHalfAlphanumeric(oneChar)) {
      mStkPaint2.setTextSize(mAlphabetTextSize2);
      mStkPaint2.setStrokeWidth((float) (mAlphabetTextSize2 / strokeSize2));
      float yy4 = (float) (top_y + yoffset5 + mTextSize2);
      canvas.drawText(oneChar, (float) (rect_x + hy_wordx2), yy4, mStkPaint2);
     } else {
      mStkPaint2.setTextSize(mTextSize2);
      mStkPaint2.setStrokeWidth((float) (mTextSize2 / strokeSize2));
      float yy3 = (float) (top_y + yoffset2 + mTextSize2);
      canvas.drawText(oneChar, (float) (rect_x + hy_wordx2), yy3, mStkPaint2);
     }
 
    }

    if (isHalfAlphanumeric(oneChar)) {
     float yy4 = (float) (top_y + yoffset5 + mTextSize2);

     canvas.drawText(oneChar, (float) (rect_x + hy_wordx2), yy4, mAlphabetPaint2);
    } else {
     float yy3 = (float) (top_y + yoffset2 + mTextSize2);
     canvas.drawText(oneChar, (float) (rect_x + hy_wordx2), yy3, mPaint2);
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

   double rect_x = frame_x + margin;
   double rect2_x = frame2_x - margin;
   double top_y = yr;
   double rect_y = top_y + margin;
   double rect2_y = yBottom - margin;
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
    oneChar = getOneMessage(nameText3, k);
    width = getTextWidth(mPaint3, oneChar);
    getTextHeight(mPaint3);
    if (isHalfAlphanumeric(oneChar)) {
     width = getTextWidth(mAlphabetPaint3, oneChar);
    }

    if (xalign3 == 0) {
     hy_wordsum3 += width;
     hy_wordx3 = centerX3 + hy_wordsum3 - width - input_text_length3 / 2;
    }
  
    if (strokeSize3 > 0) {
     mStkPaint3.setStyle(Paint.Style.STROKE);
     mStkPaint3.setStrokeWidth((float) (mTextSize3 / strokeSize3));
     mStkPaint3.setColor(strokeColor3);

     if (isHalfAlphanumeric(oneChar)) {
      mStkPaint3.setTextSize(mAlphabetTextSize3);
      mStkPaint3.setStrokeWidth((float) (mAlphabetTextSize3 / strokeSize3));
      float yy4 = (float) (top_y + yoffset6 + mTextSize3);
      canvas.drawText(oneChar, (float) (rect_x + hy_wordx3), yy4, mStkPaint3);
     } else {
      mStkPaint3.setTextSize(mTextSize3);
      mStkPaint3.setStrokeWidth((float) (mTextSize3 / strokeSize3));
      float yy3 = (float) (top_y + yoffset3 + mTextSize3);
      canvas.drawText(oneChar, (float) (rect_x + hy_wordx3), yy3, mStkPaint3);
     }
   
    }

    if (isHalfAlphanumeric(oneChar)) {
     float yy4 = (float) (top_y + yoffset6 + mTextSize3);

     canvas.drawText(oneChar, (float) (rect_x + hy_wordx3), yy4, mAlphabetPaint3);
    } else {
     float yy3 = (float) (top_y + yoffset3 + mTextSize3);
     canvas.drawText(oneChar, (float) (rect_x + hy_wordx3), yy3, mPaint3);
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


    /**
     * Draws the six-row name seal preview onto a white bitmap of BmpBackgroundPatternWidth x
     * BmpBackgroundPatternHeight and returns a bitmap made from it. bColor outlines each row's
     * text box in black, and bNoColor fills it with white. It reads the name settings from mMyApp
     * and the point and background bitmap fields. It also updates the text size fields, the
     * mInputResultAdjustFlag fields and BmpBackgroundCanvas.
     */
    private Bitmap create_preview_size_22(boolean bColor, boolean bNoColor) {

        int nNameSeal1Num = 0, nNameSeal2Num = 0, nNameSeal3Num = 0;
        String strOneMessage;
        String nameText1 = "", nameText2 = "", nameText3 = "";
        int nNameSeal1AlignmentValue = 0, nNameSeal2AlignmentValue = 0, nNameSeal3AlignmentValue = 0;
        int nNameSeal1ColorValue = 0, nNameSeal2ColorValue = 0, nNameSeal3ColorValue = 0;
        int nNameSeal1BackColorValue = 0, nNameSeal2BackColorValue = 0, nNameSeal3BackColorValue = 0;
        // Seals 2 and 3 start with stroke size 15 and stroke colour -1 (opaque white as an ARGB
        // int). These values are kept only for slots not read below, and those slots get no rows.
        int nNameSeal1StrokeSize = 0, nNameSeal2StrokeSize = 15, nNameSeal3StrokeSize = 15;
        int nNameSeal1StrokeColor = 0, nNameSeal2StrokeColor = -1, nNameSeal3StrokeColor = -1;

        mNameWidth = 1358;
        mNameHeight = 295;
        // Any count other than 2 or 3 is treated as a single seal that reads slot 0 only. Unread
        // slots keep empty text and zero colours.
        if (NameSealNum == 2) {
            nameText1 = mMyApp.getNameText(0);
            nameText2 = mMyApp.getNameText(1);

            nNameSeal1BackColorValue = mMyApp.getNameBackgroundColor(0);
            nNameSeal2BackColorValue = mMyApp.getNameBackgroundColor(1);

            nNameSeal1ColorValue = mMyApp.getNameTextColor(0);
            nNameSeal2ColorValue = mMyApp.getNameTextColor(1);

            // A null name counts as length zero, so that seal is neither measured nor drawn. Its
            // rows show only background and frames.
            nNameSeal1Num = (nameText1 != null) ? nameText1.length() : 0;
            nNameSeal2Num = (nameText2 != null) ? nameText2.length() : 0;

            nNameSeal1AlignmentValue = mMyApp.getNameAlignmentSetting(0);
            nNameSeal2AlignmentValue = mMyApp.getNameAlignmentSetting(1);

            nNameSeal1StrokeSize = mMyApp.getNameStrokeSize(0);
            nNameSeal2StrokeSize = mMyApp.getNameStrokeSize(1);

            nNameSeal1StrokeColor = mMyApp.getNameStrokeColor(0);
            nNameSeal2StrokeColor = mMyApp.getNameStrokeColor(1);
        } else if (NameSealNum == 3) {
            nameText1 = mMyApp.getNameText(0);
            nameText2 = mMyApp.getNameText(1);
            nameText3 = mMyApp.getNameText(2);

            nNameSeal1BackColorValue = mMyApp.getNameBackgroundColor(0);
            nNameSeal2BackColorValue = mMyApp.getNameBackgroundColor(1);
            nNameSeal3BackColorValue = mMyApp.getNameBackgroundColor(2);

            nNameSeal1ColorValue = mMyApp.getNameTextColor(0);
            nNameSeal2ColorValue = mMyApp.getNameTextColor(1);
            nNameSeal3ColorValue = mMyApp.getNameTextColor(2);

            nNameSeal1Num = (nameText1 != null) ? nameText1.length() : 0;
            nNameSeal2Num = (nameText2 != null) ? nameText2.length() : 0;
            nNameSeal3Num = (nameText3 != null) ? nameText3.length() : 0;

            nNameSeal1AlignmentValue = mMyApp.getNameAlignmentSetting(0);
            nNameSeal2AlignmentValue = mMyApp.getNameAlignmentSetting(1);
            nNameSeal3AlignmentValue = mMyApp.getNameAlignmentSetting(2);

            nNameSeal1StrokeSize = mMyApp.getNameStrokeSize(0);
            nNameSeal2StrokeSize = mMyApp.getNameStrokeSize(1);
            nNameSeal3StrokeSize = mMyApp.getNameStrokeSize(2);

            nNameSeal1StrokeColor = mMyApp.getNameStrokeColor(0);
            nNameSeal2StrokeColor = mMyApp.getNameStrokeColor(1);
            nNameSeal3StrokeColor = mMyApp.getNameStrokeColor(2);
        } else {
            nameText1 = mMyApp.getNameText(0);
            nNameSeal1BackColorValue = mMyApp.getNameBackgroundColor(0);
            nNameSeal1ColorValue = mMyApp.getNameTextColor(0);
            nNameSeal1Num = (nameText1 != null) ? nameText1.length() : 0;
            nNameSeal1AlignmentValue = mMyApp.getNameAlignmentSetting(0);
            nNameSeal1StrokeSize = mMyApp.getNameStrokeSize(0);
            nNameSeal1StrokeColor = mMyApp.getNameStrokeColor(0);
        }

        // BmpBackgroundPatternWidth and BmpBackgroundPatternHeight must be set before this call.
        // Rows reach x = 1484 and y = 2010, and Canvas clips anything drawn past the bitmap.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(BmpBackgroundCanvas);

        c.drawColor(Color.WHITE);

        double withMargin = mNameWidth * 0.02;
        // This works out to mNameHeight minus twice the margin: (int)(385 - 27.16 - 117.16) = 240.
        // The point image is scaled to this size, and the text box starts to its right.
        int pointWidth = (int) (mNameHeight + 90 - withMargin - (90 + withMargin));

        if (mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, pointWidth);
            int onePointAxisX = (pointWidth - mRisizeOnePointBmp.getWidth()) / 2;
            int onePointAxisY = (pointWidth - mRisizeOnePointBmp.getHeight()) / 2;
        }

        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, pointWidth);
            int onePointAxisX2 = (pointWidth - mRisizeOnePointBmp2.getWidth()) / 2;
            int onePointAxisY2 = (pointWidth - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        if (mOnePointBmp3 != null) {
            mRisizeOnePointBmp3 = resizeBitmap(mOnePointBmp3, pointWidth);
        }

        Typeface nameSeal1Typeface = mMyApp.getNameTypeface(0);
        Typeface nameSeal2Typeface = mMyApp.getNameTypeface(1);
        Typeface nameSeal3Typeface = mMyApp.getNameTypeface(2);

        // A null typeface leaves the paint's previous typeface in place, including one set by an
        // earlier call. Typefaces are read for all three slots regardless of NameSealNum.
        if (nameSeal1Typeface != null) {
            mPaint.setTypeface(nameSeal1Typeface);
        }

        if (nameSeal2Typeface != null) {
            mPaint2.setTypeface(nameSeal2Typeface);
        }

        if (nameSeal3Typeface != null) {
            mPaint3.setTypeface(nameSeal3Typeface);
        }

        if (nameSeal1Typeface != null) {
            mStkPaint.setTypeface(nameSeal1Typeface);
        }

        if (nameSeal2Typeface != null) {
            mStkPaint2.setTypeface(nameSeal2Typeface);
        }

        if (nameSeal3Typeface != null) {
            mStkPaint3.setTypeface(nameSeal3Typeface);
        }

        if (nameSeal1Typeface != null) {
            mAlphabetPaint.setTypeface(nameSeal1Typeface);
        }

        if (nameSeal2Typeface != null) {
            mAlphabetPaint2.setTypeface(nameSeal2Typeface);
        }

        if (nameSeal3Typeface != null) {
            mAlphabetPaint3.setTypeface(nameSeal3Typeface);
        }

        mPaint.setColor(nNameSeal1ColorValue);
        mPaint2.setColor(nNameSeal2ColorValue);
        mPaint3.setColor(nNameSeal3ColorValue);

        mAlphabetPaint.setColor(nNameSeal1ColorValue);
        mAlphabetPaint2.setColor(nNameSeal2ColorValue);
        mAlphabetPaint3.setColor(nNameSeal3ColorValue);

        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);

        Paint paint2 = new Paint();
        paint2.setStrokeWidth(2);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(Color.RED);

        double textAreaHeight = mNameHeight - withMargin * 3;

        // Sizes are reset from the text area on every call, so decrements from an earlier preview
        // do not carry over. With mNameHeight 295 and withMargin 27.16, textAreaHeight is 213.52.
        // That gives 213 here and 132 for the alphabet sizes below.
        mTextSize = (int) textAreaHeight;
        mTextSize2 = (int) textAreaHeight;
        mTextSize3 = (int) textAreaHeight;

        mAlphabetTextSize = (int) (mNameHeight - withMargin * 6);
        mAlphabetTextSize2 = (int) (mNameHeight - withMargin * 6);
        mAlphabetTextSize3 = (int) (mNameHeight - withMargin * 6);

        // (int)(1358 - 54.32 - 240) - 50 = 1013 px is the width allowed for one line of text. The
        // same limit applies to all three seals.
        int contentMaxWidth1 = (int) (mNameWidth - withMargin * 2 - pointWidth) - 50;
        int contentMaxWidth2 = (int) (mNameWidth - withMargin * 2 - pointWidth) - 50;
        int contentMaxWidth3 = (int) (mNameWidth - withMargin * 2 - pointWidth) - 50;

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

        // The line is measured at the full size set above. Pieces for which isHalfAlphanumeric is
        // true are measured with the alphabet paint at its own size.
        for (int i = 0; i < nNameSeal1Num; i++) {
            strOneMessage = getOneMessage(nameText1, i);

            int input_text_length_value = getTextWidth(mPaint, strOneMessage);
            int input_text_height = getTextHeight(mPaint);

            if (isHalfAlphanumeric(strOneMessage)) {
                input_text_length_value = getTextWidth(mAlphabetPaint, strOneMessage);
                input_text_height = getTextHeight(mAlphabetPaint);
            }

            input_text_length += input_text_length_value;
        }

        // shrink the text until the whole line fits into the content width
        if (nNameSeal1Num > 0) {
            // The count guard lets an empty or null name skip this division. The average is
            // truncated, so the estimated total can sit a little below the measured one.
            mInputTextSize = input_text_length / nNameSeal1Num;
            double ratio = mInputTextSize / (double)mTextSize;

            // The loop never re-measures. It assumes every piece scales linearly with the text
            // size, keeps the measured width-per-size ratio, and rebuilds the total as the
            // per-piece estimate times the piece count. Example: five pieces measured at 213 px
            // each give 1065, which is over 1013. With ratio 1.0 the size drops one step at a time
            // to 202 (202 x 5 = 1010). The alphabet size drops by the same 11 steps, from 132 to
            // 121.
            while (contentMaxWidth1 < input_text_length) {
                mTextSize--;
                mInputResultAdjustFlag1 = true;

                mAlphabetTextSize--;

                mInputTextSize = (int)(mTextSize * ratio);
                input_text_length = mInputTextSize * nNameSeal1Num;
            }
        }

        for (int i=0; i<nNameSeal2Num; i++)
        {
            strOneMessage = getOneMessage(nameText2, i);

            int input_text_length_value2 = getTextWidth(mPaint2, strOneMessage);
            int input_text_height2 = getTextHeight(mPaint2);

            if (isHalfAlphanumeric(strOneMessage)) {
                input_text_length_value2 = getTextWidth(mAlphabetPaint2, strOneMessage);
                input_text_height2 = getTextHeight(mAlphabetPaint2);
            }

            input_text_length2 += input_text_length_value2;
        }

        for (int i=0; i<nNameSeal3Num; i++)
        {
            strOneMessage = getOneMessage(nameText3, i);

            int input_text_length_value3 = getTextWidth(mPaint3, strOneMessage);
            int input_text_height3 = getTextHeight(mPaint3);

            if (isHalfAlphanumeric(strOneMessage)) {
                input_text_length_value3 = getTextWidth(mAlphabetPaint3, strOneMessage);
                input_text_height3 = getTextHeight(mAlphabetPaint3);
            }

            input_text_length3 += input_text_length_value3;
        }

        // Seal 2 uses the same estimate-based shrink as seal 1, from its own measured total.
        if (nNameSeal2Num > 0) {
            mInputTextSize2 = input_text_length2 / nNameSeal2Num;
            double ratio2 = mInputTextSize2 / (double)mTextSize2;

            while (contentMaxWidth2 < input_text_length2) {
                mTextSize2--;
                mInputResultAdjustFlag2 = true;

                mAlphabetTextSize2--;

                mInputTextSize2 = (int)(mTextSize2 * ratio2);
                input_text_length2 = mInputTextSize2 * nNameSeal2Num;
            }
        }

        if (nNameSeal3Num > 0) {
            mInputTextSize3 = input_text_length3 / nNameSeal3Num;
            double ratio3 = mInputTextSize3 / (double)mTextSize3;

            while (contentMaxWidth3 < input_text_length3) {
                mTextSize3--;
                mInputResultAdjustFlag3 = true;

                mAlphabetTextSize3--;

                mInputTextSize3 = (int)(mTextSize3 * ratio3);
                input_text_length3 = mInputTextSize3 * nNameSeal3Num;
            }
        }

        // The shrunk sizes are applied here, before drawing; the measuring above ran at the
        // unshrunk sizes.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

        double textPadding = 10;
        double textPadding2 = 10;
        double textPadding3 = 10;

        double textPadding_alphabet = 0;
        double textPadding2_alphabet = 0;
        double textPadding3_alphabet = 0;

        double alphabetUpPadding = 60;
        double alphabetUpPadding2 = 60;
        double alphabetUpPadding3 = 60;

        // This centers the shrunk text vertically inside the original text area. Unshrunk, it
        // gives 10 + (213.52 - 213) / 2 = 10.26; at size 202 it gives 15.76.
        textPadding += (textAreaHeight - mTextSize) / 2.0;
        textPadding2 += (textAreaHeight - mTextSize2) / 2.0;
        textPadding3 += (textAreaHeight - mTextSize3) / 2.0;

        // Alphabet glyphs use the same baseline term (+ mTextSize) as the other glyphs, so this
        // offset is negative: (213.52 - 132.04) / 2 - 60 = -19.26. Without shrinking, their
        // baseline sits about 29.5 px above the other glyphs.
        textPadding_alphabet = textPadding_alphabet + (textAreaHeight - mAlphabetTextSize) / 2.0 - alphabetUpPadding;
        textPadding2_alphabet = textPadding2_alphabet + (textAreaHeight - mAlphabetTextSize2) / 2.0 - alphabetUpPadding2;
        textPadding3_alphabet = textPadding3_alphabet + (textAreaHeight - mAlphabetTextSize3) / 2.0 - alphabetUpPadding3;

        int nLeftMargin_Sub = 0;
        int nLeftMargin_Sub2 = 0;
        int nLeftMargin_Sub3 = 0;
        double nRightMargin = withMargin * 2;

        int nNextLineHeight = 30;

        // alignment value 0 centers the text
        if (nNameSeal1AlignmentValue == 0)
        {
            // With the fixed sizes this is (1358 - 54.32 - 240) / 2, truncated to 531. It is the
            // point, relative to outSideLineStartPoint, that the centered line is centered on.
            nLeftMargin_Sub = (int) ((mNameWidth - nRightMargin - pointWidth) / 2.0);
        }
        else
        {
            nLeftMargin_Sub = 0;
        }

        if (nNameSeal2AlignmentValue == 0)
        {
            nLeftMargin_Sub2 = (int) ((mNameWidth - nRightMargin - pointWidth) / 2.0);
        }
        else
        {
            nLeftMargin_Sub2 = 0;
        }

        if (nNameSeal3AlignmentValue == 0)
        {
            nLeftMargin_Sub3 = (int) ((mNameWidth - nRightMargin - pointWidth) / 2.0);
        }
        else
        {
            nLeftMargin_Sub3 = 0;
        }

        // Rows span x 126 to 1484, exactly mNameWidth wide, matching the 126 offset used for the
        // background bitmap.
        double rightLineEnd = mNameWidth + 126;

        int numOfLineForSeal1, numOfLineForSeal2, numOfLineForSeal3;

        // There are always six rows. One seal fills all six, two seals take three each, and three
        // seals take two each. lineStartPoint is shared by the three row loops, so each seal's
        // rows continue below the previous seal's.
        if (NameSealNum == 2) {
            numOfLineForSeal1 = 3;
            numOfLineForSeal2 = 3;
            numOfLineForSeal3 = 0;
        } else if (NameSealNum == 3) {
            numOfLineForSeal1 = 2;
            numOfLineForSeal2 = 2;
            numOfLineForSeal3 = 2;
        } else {
            numOfLineForSeal1 = 6;
            numOfLineForSeal2 = 0;
            numOfLineForSeal3 = 0;
        }

        double lineStartPoint = 90;

        for (int i = 0; i < numOfLineForSeal1; i++) {
            int width = mNameHeight;
            double lineEndPoint = lineStartPoint + width;

            if (mBackgroundBmp != null) {
                Bitmap resizedBackground = resizeBitmapBackground(mBackgroundBmp, width);
                // resizeBitmapBackground must return a bitmap at least 1358 x 295.
                // Bitmap.createBitmap throws IllegalArgumentException when the crop runs past the
                // source.
                Bitmap mSealBmp = Bitmap.createBitmap(resizedBackground, 0, 0, mNameWidth, mNameHeight, null, true);
                c.drawBitmap(mSealBmp, 126, (int)lineStartPoint, paint);
            } else {
                Paint nameCustomColor = new Paint();

                nameCustomColor.setColor(nNameSeal1BackColorValue);
                nameCustomColor.setStyle(Paint.Style.FILL);

                c.drawRect((float)126, (float)lineStartPoint, (float)rightLineEnd, (float)lineEndPoint, nameCustomColor);
            }

            // The outline is drawn after the fill so it stays visible over the background.
            c.drawRect((float) 126, (float) lineStartPoint, (float) rightLineEnd, (float) lineEndPoint, paint);

            // The inner box runs from x 413.16 to 1456.84 and keeps a 27.16 px margin at top and
            // bottom. The point image, drawn at x 150, lies to its left.
            double outSideLineStartPoint = 126 + withMargin + pointWidth + 20;
            double outSideLineEndPoint = rightLineEnd - withMargin;
            double outSideLineStartTop = lineStartPoint + withMargin;
            double outSideLineStartBottom = lineEndPoint - withMargin;

            // The white fill comes after the background so it blanks the text box over a pattern
            // or colour. bColor then outlines the same box, and both can apply together.
            if (bNoColor) {
                Paint whitebmp_paint2 = new Paint();

                whitebmp_paint2.setColor(Color.WHITE);
                whitebmp_paint2.setStyle(Paint.Style.FILL);

                c.drawRect((float)outSideLineStartPoint, (float)outSideLineStartTop, (float)outSideLineEndPoint, (float)outSideLineStartBottom, whitebmp_paint2);
            }

            if (bColor) {
                c.drawRect((float)outSideLineStartPoint, (float)outSideLineStartTop, (float)outSideLineEndPoint, (float)outSideLineStartBottom, paint);
            }

            if (mRisizeOnePointBmp != null) {
                c.drawBitmap(mRisizeOnePointBmp, 150, (float) outSideLineStartTop, paint);
            }

            int newTextWidth = 0;
            int xPoint = 0;

            for (int l = 0; l < nNameSeal1Num; l++) {
                strOneMessage = getOneMessage(nameText1, l);

                int input_text_length_value = getTextWidth(mPaint, strOneMessage);
                int input_text_height = getTextHeight(mPaint);

                if (isHalfAlphanumeric(strOneMessage)) {
                    input_text_length_value = getTextWidth(mAlphabetPaint, strOneMessage);
                }

                int nNewInputTextSize = mTextSize;

                if (nNameSeal1AlignmentValue == 0)
                {
                    int nHalfTextSize = nNewInputTextSize * nNameSeal1Num / 2;
                    newTextWidth += input_text_length_value;
                    // Each piece is placed at the running width before it, minus half the line
                    // total, plus nLeftMargin_Sub (531 here). This puts the line's midpoint 531 px
                    // right of outSideLineStartPoint. The total is input_text_length, which after
                    // shrinking is the estimate from the loop above, not a re-measurement at the
                    // new size. Example: widths 200, 200 and 200 with a total of 600 give x = 231,
                    // 431 and 631.
                    xPoint = nLeftMargin_Sub + newTextWidth - input_text_length_value - (input_text_length / 2);
                }

                // A stroke size of zero or less skips the outline, which also keeps the divisions
                // below from dividing by zero. Stroke width is the text size divided by it with
                // integer division: for example, 213 / 15 = 14, and 132 / 15 = 8 for alphabet
                // glyphs.
                if (nNameSeal1StrokeSize > 0)
                {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / nNameSeal1StrokeSize);
                    mStkPaint.setColor(nNameSeal1StrokeColor);

                    // One stroke paint serves both glyph kinds, so its text size and width are set
                    // again for every piece.
                    if (isHalfAlphanumeric(strOneMessage))
                    {
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        mStkPaint.setStrokeWidth(mAlphabetTextSize / nNameSeal1StrokeSize);
                        c.drawText(strOneMessage, (float) (xPoint + outSideLineStartPoint), (float) (lineStartPoint + textPadding_alphabet + mTextSize), mStkPaint);
                    }
                    else
                    {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / nNameSeal1StrokeSize);
                        c.drawText(strOneMessage, (float) (xPoint + outSideLineStartPoint), (float) (lineStartPoint + textPadding + mTextSize), mStkPaint);
                    }
                }

                // The fill is drawn after the outline so it covers the inner half of the stroke.
                if (isHalfAlphanumeric(strOneMessage)) {
                    c.drawText(strOneMessage, (float) (xPoint + outSideLineStartPoint), (float) (lineStartPoint + textPadding_alphabet + mTextSize), mAlphabetPaint);
                } else {
                    c.drawText(strOneMessage, (float) (xPoint + outSideLineStartPoint), (float) (lineStartPoint + textPadding + mTextSize), mPaint);
                }

                // Only the non-centered path relies on this advance. With alignment 0, xPoint is
                // recomputed from newTextWidth on the next piece.
                xPoint += input_text_length_value;
            }
            // Row pitch is 295 + 30 = 325, so rows start at y = 90, 415, ..., 1715, and the last
            // row ends at 2010.
            lineStartPoint += mNameHeight + nNextLineHeight;
        }

        for (int i = 0; i < numOfLineForSeal2; i++) {
            int width = mNameHeight;
            double lineEndPoint = lineStartPoint + width;

            if (mBackgroundBmp2 != null) {
                Bitmap resizedBackground2 = resizeBitmapBackground(mBackgroundBmp2, width);
                Bitmap mSealBmp2 = Bitmap.createBitmap(resizedBackground2, 0, 0, mNameWidth, mNameHeight, null, true);
                c.drawBitmap(mSealBmp2, 126, (int)lineStartPoint, paint);
            } else {
                Paint nameCustomColor = new Paint();

                nameCustomColor.setColor(nNameSeal2BackColorValue);
                nameCustomColor.setStyle(Paint.Style.FILL);

                c.drawRect((float)126, (float)lineStartPoint, (float)rightLineEnd, (float)lineEndPoint, nameCustomColor);
            }

            c.drawRect((float) 126, (float) lineStartPoint, (float) rightLineEnd, (float) lineEndPoint, paint);

            double outSideLineStartPoint = 126 + withMargin + pointWidth + 20;
            double outSideLineEndPoint = rightLineEnd - withMargin;
            double outSideLineStartTop = lineStartPoint + withMargin;
            double outSideLineStartBottom = lineEndPoint - withMargin;

            if (bNoColor) {
                Paint whitebmp_paint2 = new Paint();

                whitebmp_paint2.setColor(Color.WHITE);
                whitebmp_paint2.setStyle(Paint.Style.FILL);

                c.drawRect((float)outSideLineStartPoint, (float)outSideLineStartTop, (float)outSideLineEndPoint, (float)outSideLineStartBottom, whitebmp_paint2);
            }

            if (bColor) {
                c.drawRect((float)outSideLineStartPoint, (float)outSideLineStartTop, (float)outSideLineEndPoint, (float)outSideLineStartBottom, paint);
            }

            if (mRisizeOnePointBmp2 != null) {
                c.drawBitmap(mRisizeOnePointBmp2, 150, (float) outSideLineStartTop, paint);
            }

            int newTextWidth2 = 0;
            int xPoint2 = 0;

            for (int l = 0; l < nNameSeal2Num; l++) {
                strOneMessage = getOneMessage(nameText2, l);

                int input_text_length_value2 = getTextWidth(mPaint2, strOneMessage);
                int input_text_height2 = getTextHeight(mPaint2);

                if (isHalfAlphanumeric(strOneMessage)) {
                    input_text_length_value2 = getTextWidth(mAlphabetPaint2, strOneMessage);
                }

                int nNewInputTextSize2 = mTextSize2;

                if (nNameSeal2AlignmentValue == 0)
                {
                    int nHalfTextSize2 = nNewInputTextSize2 * nNameSeal2Num / 2;
                    newTextWidth2 += input_text_length_value2;
                    xPoint2 = nLeftMargin_Sub2 + newTextWidth2 - input_text_length_value2 - (input_text_length2 / 2);
                }

                if (nNameSeal2StrokeSize > 0)
                {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / nNameSeal2StrokeSize);
                    mStkPaint2.setColor(nNameSeal2StrokeColor);

                    if (isHalfAlphanumeric(strOneMessage))
                    {
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / nNameSeal2StrokeSize);
                        c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint2), (float) (lineStartPoint + textPadding2_alphabet + mTextSize2), mStkPaint2);
                    }
                    else
                    {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / nNameSeal2StrokeSize);
                        c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint2), (float) (lineStartPoint + textPadding2 + mTextSize2), mStkPaint2);
                    }
                }

                if (isHalfAlphanumeric(strOneMessage)) {
                    c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint2), (float) (lineStartPoint + textPadding2_alphabet + mTextSize2), mAlphabetPaint2);
                } else {
                    c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint2), (float) (lineStartPoint + textPadding2 + mTextSize2), mPaint2);
                }

                xPoint2 += input_text_length_value2;
            }
            lineStartPoint += mNameHeight + nNextLineHeight;
        }

        for (int i = 0; i < numOfLineForSeal3; i++) {
            int width = mNameHeight;
            double lineEndPoint = lineStartPoint + width;

            if (mBackgroundBmp3 != null) {
                Bitmap resizedBackground3 = resizeBitmapBackground(mBackgroundBmp3, width);
                Bitmap mSealBmp3 = Bitmap.createBitmap(resizedBackground3, 0, 0, mNameWidth, mNameHeight, null, true);
                c.drawBitmap(mSealBmp3, 126, (int)lineStartPoint, paint);
            } else {
                Paint nameCustomColor = new Paint();

                nameCustomColor.setColor(nNameSeal3BackColorValue);
                nameCustomColor.setStyle(Paint.Style.FILL);

                c.drawRect((float)126, (float)lineStartPoint, (float)rightLineEnd, (float)lineEndPoint, nameCustomColor);
            }

            c.drawRect((float) 126, (float) lineStartPoint, (float) rightLineEnd, (float) lineEndPoint, paint);

            double outSideLineStartPoint = 126 + withMargin + pointWidth + 20;
            double outSideLineEndPoint = rightLineEnd - withMargin;
            double outSideLineStartTop = lineStartPoint + withMargin;
            double outSideLineStartBottom = lineEndPoint - withMargin;

            if (bNoColor) {
                Paint whitebmp_paint2 = new Paint();

                whitebmp_paint2.setColor(Color.WHITE);
                whitebmp_paint2.setStyle(Paint.Style.FILL);

                c.drawRect((float)outSideLineStartPoint, (float)outSideLineStartTop, (float)outSideLineEndPoint, (float)outSideLineStartBottom, whitebmp_paint2);
            }

            if (bColor) {
                c.drawRect((float)outSideLineStartPoint, (float)outSideLineStartTop, (float)outSideLineEndPoint, (float)outSideLineStartBottom, paint);
            }

            if (mRisizeOnePointBmp3 != null) {
                c.drawBitmap(mRisizeOnePointBmp3, 150, (float) outSideLineStartTop, paint);
            }

            int newTextWidth3 = 0;
            int xPoint3 = 0;

            for (int l = 0; l < nNameSeal3Num; l++) {
                strOneMessage = getOneMessage(nameText3, l);

                int input_text_length_value3 = getTextWidth(mPaint3, strOneMessage);
                int input_text_height3 = getTextHeight(mPaint3);

                if (isHalfAlphanumeric(strOneMessage)) {
                    input_text_length_value3 = getTextWidth(mAlphabetPaint3, strOneMessage);
                }

                int nNewInputTextSize3 = mTextSize3;

                if (nNameSeal3AlignmentValue == 0)
                {
                    int nHalfTextSize3 = nNewInputTextSize3 * nNameSeal3Num / 2;
                    newTextWidth3 += input_text_length_value3;
                    xPoint3 = nLeftMargin_Sub3 + newTextWidth3 - input_text_length_value3 - (input_text_length3 / 2);
                }

                if (nNameSeal3StrokeSize > 0)
                {
                    mStkPaint3.setStyle(Paint.Style.STROKE);
                    mStkPaint3.setStrokeWidth(mTextSize3 / nNameSeal3StrokeSize);
                    mStkPaint3.setColor(nNameSeal3StrokeColor);

                    if (isHalfAlphanumeric(strOneMessage))
                    {
                        mStkPaint3.setTextSize(mAlphabetTextSize3);
                        mStkPaint3.setStrokeWidth(mAlphabetTextSize3 / nNameSeal3StrokeSize);
                        c.drawText(strOneMessage, (float) (xPoint3 + outSideLineStartPoint), (float) (lineStartPoint + textPadding3_alphabet + mTextSize3), mStkPaint3);
                    }
                    else
                    {
                        mStkPaint3.setTextSize(mTextSize3);
                        mStkPaint3.setStrokeWidth(mTextSize3 / nNameSeal3StrokeSize);
                        c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint3), (float) (lineStartPoint + textPadding3 + mTextSize3), mStkPaint3);
                    }
                }

                if (isHalfAlphanumeric(strOneMessage)) {
                    c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint3), (float) (lineStartPoint + textPadding3_alphabet + mTextSize3), mAlphabetPaint3);
                } else {
                    c.drawText(strOneMessage, (float) (outSideLineStartPoint + xPoint3), (float) (lineStartPoint + textPadding3 + mTextSize3), mPaint3);
                }

                xPoint3 += input_text_length_value3;
            }
            lineStartPoint += mNameHeight + nNextLineHeight;
        }

        // These totals are fields that the measuring loops add to, so they must return to zero
        // before the next call. Otherwise each preview would start from the previous name's width
        // and shrink further.
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;

        Matrix matrix = new Matrix();
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);
    }

 //名刺シール種類1-3

    /**
     * Draws the whole print pattern: six sticker rows of 1358 by 295 pixels, stacked from y = 90
     * with 30-pixel gaps and split between one, two or three designs according to NameSealNum.
     * Each row holds an optional one-point image and two text lines. isInRect fills both text
     * boxes of every row white, and isOutRect outlines them in black; the fill is drawn first, so
     * an outline requested at the same time stays visible. The canvas is BmpBackgroundPatternWidth
     * by BmpBackgroundPatternHeight, both of which must be positive, and anything drawn beyond it
     * is clipped; the rows reach x = 1484 and y = 2010.
     */
    private Bitmap create_preview_size_23(boolean isOutRect, boolean isInRect) {
        int fontSizeTmpWidth;
        int fontSizeTmpHeight;

        int TextColorTmp;                            //テキストの色
        int TextColorTmp2;                            //テキストの色
        int TextColorTmp3;                            //テキストの色
        int backgroundColorTmp;                        //背景の色
        int backgroundColorTmp2;                    //背景の色
        int backgroundColorTmp3;                    //背景の色

        int TextColorTmp_Line2;                        //2行目テキストの色
        int TextColorTmp2_Line2;                    //2行目テキストの色
        int TextColorTmp3_Line2;                    //2行目テキストの色

        String NameText;
        int nameLengthTmp;
        String NameText2;
        int nameLengthTmp2;
        String NameText3;
        int nameLengthTmp3;

        String NameText_Line2;
        int nameLengthTmp_Line2;
        String NameText2_Line2;
        int nameLengthTmp2_Line2;
        String NameText3_Line2;
        int nameLengthTmp3_Line2;

        int NameTextAlignmentSetting;
        int NameTextAlignmentSetting2;
        int NameTextAlignmentSetting3;

        int NameTextAlignmentSetting_Line2;
        int NameTextAlignmentSetting2_Line2;
        int NameTextAlignmentSetting3_Line2;

        int NameTextStrokeSize;
        int NameTextStrokeSize2;
        int NameTextStrokeSize3;
        int NameTextStrokeColor;
        int NameTextStrokeColor2;
        int NameTextStrokeColor3;

        int NameTextStrokeSize_Line2;
        int NameTextStrokeSize2_Line2;
        int NameTextStrokeSize3_Line2;
        int NameTextStrokeColor_Line2;
        int NameTextStrokeColor2_Line2;
        int NameTextStrokeColor3_Line2;

        //名刺1枚分の幅と高さ
        mNameWidth = 1358;
        // With these fixed sizes the derived values are: margin 1358 × 0.02 = 27.16; one-point
        // image size 295 − 2 × 27.16 = 240.68, cut to 240; text box height (295 − 3 × 27.16) / 2 =
        // 106.76; starting font size 106; alphabet font size (295 − 6 × 27.16) / 2 = 66.02, cut to
        // 66.
        mNameHeight = 295;

        //アプリケーションクラスから各シールの文字と設定を取得
        if (NameSealNum == 2) {
            // Unused sticker slots get empty text, length 0, colour 0, alignment 0, stroke size 15
            // and stroke colour -1, so that every local is assigned. With length 0, none of their
            // loops draw anything. Only slots 0 and 1 are read from the application object here.
            NameText = mMyApp.getNameText(0);
            NameText2 = mMyApp.getNameText(1);
            backgroundColorTmp = mMyApp.getNameBackgroundColor(0);
            backgroundColorTmp2 = mMyApp.getNameBackgroundColor(1);
            TextColorTmp = mMyApp.getNameTextColor(0);
            TextColorTmp2 = mMyApp.getNameTextColor(1);

            // A null text counts as length 0, so its measuring and drawing loops run zero times.
            nameLengthTmp = NameText != null ? NameText.length() : 0;
            nameLengthTmp2 = NameText2 != null ? NameText2.length() : 0;

            NameText_Line2 = mMyApp.getNameTextLine2(0);
            NameText2_Line2 = mMyApp.getNameTextLine2(1);

            TextColorTmp_Line2 = mMyApp.getNameTextColorLine2(0);
            TextColorTmp2_Line2 = mMyApp.getNameTextColorLine2(1);

            nameLengthTmp_Line2 = NameText_Line2 != null ? NameText_Line2.length() : 0;
            nameLengthTmp2_Line2 = NameText2_Line2 != null ? NameText2_Line2.length() : 0;
            nameLengthTmp3_Line2 = 0;

            NameTextAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            NameTextAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            NameTextAlignmentSetting3 = 0;

            NameTextAlignmentSetting_Line2 = mMyApp.getNameAlignmentSettingLine2(0);
            NameTextAlignmentSetting2_Line2 = mMyApp.getNameAlignmentSettingLine2(1);
            NameTextAlignmentSetting3_Line2 = 0;

            NameTextStrokeSize = mMyApp.getNameStrokeSize(0);
            NameTextStrokeSize2 = mMyApp.getNameStrokeSize(1);
            NameTextStrokeSize3 = 15;
            NameTextStrokeColor = mMyApp.getNameStrokeColor(0);
            NameTextStrokeColor2 = mMyApp.getNameStrokeColor(1);
            NameTextStrokeColor3 = -1;

            NameTextStrokeSize_Line2 = mMyApp.getNameStrokeSizeLine2(0);
            NameTextStrokeSize2_Line2 = mMyApp.getNameStrokeSizeLine2(1);
            NameTextStrokeSize3_Line2 = 15;
            NameTextStrokeColor_Line2 = mMyApp.getNameStrokeColorLine2(0);
            NameTextStrokeColor2_Line2 = mMyApp.getNameStrokeColorLine2(1);
            NameTextStrokeColor3_Line2 = -1;

            NameText3 = "";
            nameLengthTmp3 = 0;
            backgroundColorTmp3 = 0;
            TextColorTmp3 = 0;

            NameText3_Line2 = "";
            TextColorTmp3_Line2 = 0;

        } else if (NameSealNum == 3) {

            // Three designs: all three slots are read from the application object.
            NameText = mMyApp.getNameText(0);
            NameText2 = mMyApp.getNameText(1);
            NameText3 = mMyApp.getNameText(2);
            backgroundColorTmp = mMyApp.getNameBackgroundColor(0);
            backgroundColorTmp2 = mMyApp.getNameBackgroundColor(1);
            backgroundColorTmp3 = mMyApp.getNameBackgroundColor(2);
            TextColorTmp = mMyApp.getNameTextColor(0);
            TextColorTmp2 = mMyApp.getNameTextColor(1);
            TextColorTmp3 = mMyApp.getNameTextColor(2);

            nameLengthTmp = NameText != null ? NameText.length() : 0;
            nameLengthTmp2 = NameText2 != null ? NameText2.length() : 0;
            nameLengthTmp3 = NameText3 != null ? NameText3.length() : 0;

            NameText_Line2 = mMyApp.getNameTextLine2(0);
            NameText2_Line2 = mMyApp.getNameTextLine2(1);
            NameText3_Line2 = mMyApp.getNameTextLine2(2);

            TextColorTmp_Line2 = mMyApp.getNameTextColorLine2(0);
            TextColorTmp2_Line2 = mMyApp.getNameTextColorLine2(1);
            TextColorTmp3_Line2 = mMyApp.getNameTextColorLine2(2);

            nameLengthTmp_Line2 = NameText_Line2 != null ? NameText_Line2.length() : 0;
            nameLengthTmp2_Line2 = NameText2_Line2 != null ? NameText2_Line2.length() : 0;
            nameLengthTmp3_Line2 = NameText3_Line2 != null ? NameText3_Line2.length() : 0;

            NameTextAlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            NameTextAlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            NameTextAlignmentSetting3 = mMyApp.getNameAlignmentSetting(2);

            NameTextAlignmentSetting_Line2 = mMyApp.getNameAlignmentSettingLine2(0);
            NameTextAlignmentSetting2_Line2 = mMyApp.getNameAlignmentSettingLine2(1);
            NameTextAlignmentSetting3_Line2 = mMyApp.getNameAlignmentSettingLine2(2);

            NameTextStrokeSize = mMyApp.getNameStrokeSize(0);
            NameTextStrokeSize2 = mMyApp.getNameStrokeSize(1);
            NameTextStrokeSize3 = mMyApp.getNameStrokeSize(2);
            NameTextStrokeColor = mMyApp.getNameStrokeColor(0);
            NameTextStrokeColor2 = mMyApp.getNameStrokeColor(1);
            NameTextStrokeColor3 = mMyApp.getNameStrokeColor(2);

            NameTextStrokeSize_Line2 = mMyApp.getNameStrokeSizeLine2(0);
            NameTextStrokeSize2_Line2 = mMyApp.getNameStrokeSizeLine2(1);
            NameTextStrokeSize3_Line2 = mMyApp.getNameStrokeSizeLine2(2);
            NameTextStrokeColor_Line2 = mMyApp.getNameStrokeColorLine2(0);
            NameTextStrokeColor2_Line2 = mMyApp.getNameStrokeColorLine2(1);
            NameTextStrokeColor3_Line2 = mMyApp.getNameStrokeColorLine2(2);
        } else {


            // Single-design case, used for every NameSealNum other than 2 and 3. Only slot 0 is
            // read from the application object, and every other slot gets the same placeholder
            // values as above.
            NameText = mMyApp.getNameText(0);
            NameText2 = "";
            backgroundColorTmp = mMyApp.getNameBackgroundColor(0);
            backgroundColorTmp2 = 0;

            TextColorTmp = mMyApp.getNameTextColor(0);
            TextColorTmp2 = 0;

            nameLengthTmp = NameText != null ? NameText.length() : 0;

            nameLengthTmp2 = 0;
            NameText_Line2 = mMyApp.getNameTextLine2(0);
            NameText2_Line2 = "";
            nameLengthTmp_Line2 = NameText_Line2 != null ? NameText_Line2.length() : 0;

            nameLengthTmp2_Line2 = 0;
            TextColorTmp_Line2 = mMyApp.getNameTextColorLine2(0);
            TextColorTmp2_Line2 = 0;

            NameText3 = "";
            nameLengthTmp3 = 0;
            backgroundColorTmp3 = 0;
            TextColorTmp3 = 0;
            NameText3_Line2 = "";
            nameLengthTmp3_Line2 = 0;
            TextColorTmp3_Line2 = 0;
            NameTextAlignmentSetting = mMyApp.getNameAlignmentSetting(0);

            NameTextAlignmentSetting_Line2 = mMyApp.getNameAlignmentSettingLine2(0);

            NameTextAlignmentSetting2 = 0;
            NameTextAlignmentSetting3 = 0;

            NameTextAlignmentSetting2_Line2 = 0;
            NameTextAlignmentSetting3_Line2 = 0;

            NameTextStrokeSize = mMyApp.getNameStrokeSize(0);
            NameTextStrokeSize2 = 15;
            NameTextStrokeSize3 = 15;

            NameTextStrokeSize_Line2 = mMyApp.getNameStrokeSizeLine2(0);
            NameTextStrokeSize2_Line2 = 15;
            NameTextStrokeSize3_Line2 = 15;

            NameTextStrokeColor = mMyApp.getNameStrokeColor(0);
            NameTextStrokeColor2 = -1;
            NameTextStrokeColor3 = -1;

            NameTextStrokeColor_Line2 = mMyApp.getNameStrokeColorLine2(0);
            NameTextStrokeColor2_Line2 = -1;
            NameTextStrokeColor3_Line2 = -1;

        }
        // A new bitmap is made on every call and painted white, so nothing from an earlier preview
        // remains on the pattern.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas2 = new Canvas(BmpBackgroundCanvas);
        canvas2.drawColor(Color.WHITE);

        //名刺の余白
        double nameMargin = mNameWidth * 0.02;
        // The 90 terms cancel, leaving the row height minus both margins: 295 − 54.32 = 240.68,
        // truncated to 240. This is both the size the one-point image is resized to and the width
        // reserved to the left of the text.
        int NamePointSize = (int) (mNameHeight + 90 - nameMargin - (90 + nameMargin));  //一点サイズのドット絵の高さ
        //一点サイズドット絵関連
        if (mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, NamePointSize);
            int onePointXpos = (NamePointSize - mRisizeOnePointBmp.getWidth()) / 2;        //一点サイズのドット絵のX座標
            int onePointYpos = (NamePointSize - mRisizeOnePointBmp.getHeight()) / 2;  //一点サイズのドット絵のY座標
        }
        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, NamePointSize);
            int onePointXpos = (NamePointSize - mRisizeOnePointBmp2.getWidth()) / 2;        //一点サイズのドット絵のX座標
            int onePointYpos = (NamePointSize - mRisizeOnePointBmp2.getHeight()) / 2;  //一点サイズのドット絵のY座標
        }
        if (mOnePointBmp3 != null) {
            mRisizeOnePointBmp3 = resizeBitmap(mOnePointBmp3, NamePointSize);
        }

        //フォント変更
        Typeface typeface = mMyApp.getNameTypeface(0);
        // A null typeface leaves the paint's current typeface in place, so a font set on an
        // earlier call stays in use. Slots 1 and 2 are read even with a single design; their
        // paints only draw text of length 0 then.
        Typeface typeface2 = mMyApp.getNameTypeface(1);
        Typeface typeface3 = mMyApp.getNameTypeface(2);
        if (typeface != null) mPaint.setTypeface(typeface);
        if (typeface2 != null) mPaint2.setTypeface(typeface2);
        if (typeface3 != null) mPaint3.setTypeface(typeface3);
        if (typeface != null) mStkPaint.setTypeface(typeface);
        if (typeface2 != null) mStkPaint2.setTypeface(typeface2);
        if (typeface3 != null) mStkPaint3.setTypeface(typeface3);
        if (typeface != null) mAlphabetPaint.setTypeface(typeface);
        if (typeface2 != null) mAlphabetPaint2.setTypeface(typeface2);
        if (typeface3 != null) mAlphabetPaint3.setTypeface(typeface3);

        //文字の色変更
        mPaint.setColor(TextColorTmp);
        // The alphabet paint shares the line's text colour so that half-width characters match the
        // rest of the line.
        mPaint2.setColor(TextColorTmp2);
        mPaint3.setColor(TextColorTmp3);
        mAlphabetPaint.setColor(TextColorTmp);
        mAlphabetPaint2.setColor(TextColorTmp2);
        mAlphabetPaint3.setColor(TextColorTmp3);

//2行目文字変更
        //フォント変更
        Typeface typeface_Line2 = mMyApp.getNameTypefaceLine2(0);
        Typeface typeface2_Line2 = mMyApp.getNameTypefaceLine2(1);
        Typeface typeface3_Line2 = mMyApp.getNameTypefaceLine2(2);
        if (typeface_Line2 != null) mPaintLine2.setTypeface(typeface_Line2);
        if (typeface2_Line2 != null) mPaint2Line2.setTypeface(typeface2_Line2);
        if (typeface3_Line2 != null) mPaint3Line2.setTypeface(typeface3_Line2);
        if (typeface_Line2 != null) mStkPaintLine2.setTypeface(typeface_Line2);
        if (typeface2_Line2 != null) mStkPaint2Line2.setTypeface(typeface2_Line2);
        if (typeface3_Line2 != null) mStkPaint3Line2.setTypeface(typeface3_Line2);
        if (typeface_Line2 != null) mAlphabetPaintLine2.setTypeface(typeface_Line2);
        if (typeface2_Line2 != null) mAlphabetPaint2Line2.setTypeface(typeface2_Line2);
        if (typeface3_Line2 != null) mAlphabetPaint3Line2.setTypeface(typeface3_Line2);

        //文字の色変更
        mPaintLine2.setColor(TextColorTmp_Line2);
        mPaint2Line2.setColor(TextColorTmp2_Line2);
        mPaint3Line2.setColor(TextColorTmp3_Line2);
        mAlphabetPaintLine2.setColor(TextColorTmp_Line2);
        mAlphabetPaint2Line2.setColor(TextColorTmp2_Line2);
        mAlphabetPaint3Line2.setColor(TextColorTmp3_Line2);

        //矩形枠の色と線の太さ
        Paint outRectPaint = new Paint();
        // 2-pixel black stroke for the row borders and text box outlines; it is also passed to
        // drawBitmap for the background and one-point images.
        outRectPaint.setStrokeWidth(2);
        outRectPaint.setStyle(Paint.Style.STROKE);
        outRectPaint.setColor(Color.BLACK);

        Paint outRectPaintRed = new Paint();
        outRectPaintRed.setStrokeWidth(2);
        outRectPaintRed.setStyle(Paint.Style.STROKE);
        outRectPaintRed.setColor(Color.RED);

        // Both evaluate to (295 − 81.48) / 2 = 106.76. Each row holds two text boxes of this
        // height, with one margin above, one between and one below them.
        double maxNameStringHeight = ((double) mNameHeight - nameMargin * 3) / (double) 2;
        double maxNameStringWidth = ((double) mNameHeight - nameMargin * 3) / (double) 2;

        // Starting font sizes are 106 for the main paints and 66 for half-width letters and
        // digits. They are recomputed on every call, so a size shrunk in one preview never carries
        // over to the next.
        fontSizeTmpWidth = (int) ((mNameHeight - mNameWidth * 0.02 * 3) / 2);
        fontSizeTmpHeight = (int) ((mNameHeight - mNameWidth * 0.02 * 3) / 2);
        mTextSize = fontSizeTmpWidth;
        mTextSize2 = fontSizeTmpHeight;
        mTextSize3 = fontSizeTmpHeight;
        mAlphabetTextSize = (int) ((mNameHeight - mNameWidth * 0.02 * 6) / 2);
        mAlphabetTextSize2 = (int) ((mNameHeight - mNameWidth * 0.02 * 6) / 2);
        mAlphabetTextSize3 = (int) ((mNameHeight - mNameWidth * 0.02 * 6) / 2);

        // Width a line may measure before it is shrunk: 1358 − 54.32 − 240 = 1063.68, truncated to
        // 1063. The same limit serves all three stickers and both lines.
        int String1OverCheckWidth = (int) (mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize);
        int String2OverCheckWidth = (int) (mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize);
        int String3OverCheckWidth = (int) (mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize);

        // The widths measured below are taken with these paints, so they must hold the starting
        // sizes before measuring begins.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

        //文字数をチェックして一行の文字数が長すぎないかチェック, 各文字,数字ごとに大きさが違うので一文字ずつチェックして一行分の領域に収まるかチェックする
        for (int i = 0; i < nameLengthTmp; i++) {
            // Measures one character at a time because half-width letters and digits use the
            // smaller alphabet paint. The line width is the sum of each character's width taken
            // with the paint it will be drawn with.
            String tmp;
            tmp = getOneMessage(NameText, i);
            // 文字幅取得
            int stringWidthTmp = getTextWidth(mPaint, tmp);
            getTextHeight(mPaint);

            if (isHalfAlphanumeric(tmp)) {
                // 文字幅取得
                stringWidthTmp = getTextWidth(mAlphabetPaint, tmp);
                getTextHeight(mAlphabetPaint);
            }
            input_text_length = input_text_length + stringWidthTmp;

        }
        // Shrink step. The rate is the average measured character width divided by the font size,
        // so each step estimates the line as size × rate × character count instead of measuring
        // again. Example: 12 characters each 106 wide give 1272 > 1063 with rate 1.0; the loop
        // stops at size 88 (88 × 12 = 1056), and the alphabet size drops by the same 18 steps,
        // from 66 to 48. The estimate is 0 by the time the size reaches 0, so the loop always
        // ends, even for a line far longer than the box.
        double TextSizeChangeRate;
        // Guarded by length > 0 so that an empty or null text never divides by zero.
        if (nameLengthTmp > 0) {
            mInputTextSize = input_text_length / nameLengthTmp;
            TextSizeChangeRate = (double) mInputTextSize / (double) mTextSize;
            while (String1OverCheckWidth < input_text_length) {
                mTextSize = mTextSize - 1;
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize = mAlphabetTextSize - 1;
                mInputTextSize = (int) ((double) (mTextSize) * TextSizeChangeRate);
                input_text_length = mInputTextSize * nameLengthTmp;
            }
        }

        //文字数をチェックして一行の文字数が長すぎないかチェック, 各文字,数字ごとに大きさが違うので一文字ずつチェックして一行分の領域に収まるかチェックする
        for (int i = 0; i < nameLengthTmp2; i++) {
            // Same per-character measuring for sticker 2, using its own fill and alphabet paints.
            String tmpf = getOneMessage(NameText2, i);
            // 文字幅取得
            int stringWidthTmp = getTextWidth(mPaint2, tmpf);
            getTextHeight(mPaint2);

            if (isHalfAlphanumeric(tmpf)) {
                // 文字幅取得
                stringWidthTmp = getTextWidth(mAlphabetPaint2, tmpf);
                getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 = input_text_length2 + stringWidthTmp;

        }
        // Same shrink step for sticker 2, with the rate taken from this line's own measurements.
        if (nameLengthTmp2 > 0) {
            mInputTextSize2 = input_text_length2 / nameLengthTmp2;
            TextSizeChangeRate = (double) mInputTextSize2 / (double) mTextSize2;
            while (String2OverCheckWidth < input_text_length2) {
                mTextSize2 = mTextSize2 - 1;
                mInputResultAdjustFlag2 = true;

                mAlphabetTextSize2 = mAlphabetTextSize2 - 1;
                mInputTextSize2 = (int) ((mTextSize2) * TextSizeChangeRate);
                input_text_length2 = mInputTextSize2 * nameLengthTmp2;
            }
        }

        //文字数をチェックして一行の文字数が長すぎないかチェック, 各文字,数字ごとに大きさが違うので一文字ずつチェックして一行分の領域に収まるかチェックする
        for (int i = 0; i < nameLengthTmp3; i++) {
            // Same per-character measuring for sticker 3, using its own fill and alphabet paints.
            String tmp = getOneMessage(NameText3, i);
            // 文字幅取得
            int stringWidthTmp = getTextWidth(mPaint3, tmp);
            getTextHeight(mPaint3);

            if (isHalfAlphanumeric(tmp)) {
                // 文字幅取得
                stringWidthTmp = getTextWidth(mAlphabetPaint3, tmp);
                getTextHeight(mAlphabetPaint3);
            }
            input_text_length3 = input_text_length3 + stringWidthTmp;

        }

        // Same shrink step for sticker 3, with the rate taken from this line's own measurements.
        if (nameLengthTmp3 > 0) {
            mInputTextSize3 = input_text_length3 / nameLengthTmp3;
            TextSizeChangeRate = (double) mInputTextSize3 / (double) mTextSize3;
            while (String3OverCheckWidth < input_text_length3) {
                mTextSize3 = mTextSize3 - 1;
                mInputResultAdjustFlag3 = true;

                mAlphabetTextSize3 = mAlphabetTextSize3 - 1;
                mInputTextSize3 = (int) ((mTextSize3) * TextSizeChangeRate);
                input_text_length3 = mInputTextSize3 * nameLengthTmp3;
            }
        }

        // Final sizes are given to the fill, stroke and alphabet paints together so that a
        // character's outline and fill line up.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);
        mAlphabetPaint3.setTextSize(mAlphabetTextSize3);

        //文字サイズに合わせたY座標の補正値
        double yPosFontAdjustSize1 = (maxNameStringHeight - mTextSize) / 2;
        double yPosFontAdjustSize2 = (maxNameStringHeight - mTextSize2) / 2;
        double yPosFontAdjustSize3 = (maxNameStringHeight - mTextSize3) / 2;
        // Half-width characters are drawn at the smaller alphabet size, but on a baseline that is
        // computed from the main size and then lifted a further 40 pixels. With sizes 66 and 106
        // the offset is 20.38 − 40 = −19.62, which puts them 20 pixels above the main baseline.
        double yPosFontAdjustSizeAlphabet1 = (maxNameStringHeight - mAlphabetTextSize) / 2 - 40;
        double yPosFontAdjustSizeAlphabet2 = (maxNameStringHeight - mAlphabetTextSize2) / 2 - 40;
        double yPosFontAdjustSizeAlphabet3 = (maxNameStringHeight - mAlphabetTextSize3) / 2 - 40;

        // Second lines start again from 106 and 66, so a long first line never shrinks the second
        // line, and a long second line never shrinks the first.
        mTextSizeLine2 = fontSizeTmpWidth;
        mTextSize2Line2 = fontSizeTmpHeight;
        mTextSize3Line2 = fontSizeTmpHeight;
        mAlphabetTextSizeLine2 = (int) ((mNameHeight - mNameWidth * 0.02 * 6) / 2);
        mAlphabetTextSize2Line2 = (int) ((mNameHeight - mNameWidth * 0.02 * 6) / 2);
        mAlphabetTextSize3Line2 = (int) ((mNameHeight - mNameWidth * 0.02 * 6) / 2);

        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mPaint3Line2.setTextSize(mTextSize3Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
        mAlphabetPaint3Line2.setTextSize(mAlphabetTextSize3Line2);

        //文字数をチェックして一行の文字数が長すぎないかチェック, 各文字,数字ごとに大きさが違うので一文字ずつチェックして一行分の領域に収まるかチェックする
        for (int i = 0; i < nameLengthTmp_Line2; i++) {
            // The second line of sticker 1 is measured with its own paints, which may use a
            // different typeface from the first line.
            String tmp2 = getOneMessage(NameText_Line2, i);
            // 文字幅取得
            int stringWidthTmp = getTextWidth(mPaintLine2, tmp2);
            getTextHeight(mPaintLine2);

            if (isHalfAlphanumeric(tmp2)) {
                // 文字幅取得
                stringWidthTmp = getTextWidth(mAlphabetPaintLine2, tmp2);
                getTextHeight(mAlphabetPaintLine2);
            }
            input_text_length_line2 = input_text_length_line2 + stringWidthTmp;

        }

        // The second-line shrink uses the first-line width limit; all three limits equal 1063
        // here.
        if (nameLengthTmp_Line2 > 0) {
            mInputTextSizeLine2 = input_text_length_line2 / nameLengthTmp_Line2;
            TextSizeChangeRate = (double) mInputTextSizeLine2 / (double) mTextSizeLine2;
            while (String1OverCheckWidth < input_text_length_line2) {
                mTextSizeLine2 = mTextSizeLine2 - 1;
                mInputResultAdjustFlag1Line2 = true;

                mAlphabetTextSizeLine2 = mAlphabetTextSizeLine2 - 1;
                mInputTextSizeLine2 = (int) ((mTextSizeLine2) * TextSizeChangeRate);
                input_text_length_line2 = mInputTextSizeLine2 * nameLengthTmp_Line2;
            }

        }

        //文字数をチェックして一行の文字数が長すぎないかチェック, 各文字,数字ごとに大きさが違うので一文字ずつチェックして一行分の領域に収まるかチェックする
        for (int i = 0; i < nameLengthTmp2_Line2; i++) {
            String tmp2f = getOneMessage(NameText2_Line2, i);
            // 文字幅取得
            int stringWidthTmp = getTextWidth(mPaint2Line2, tmp2f);
            getTextHeight(mPaint2Line2);

            if (isHalfAlphanumeric(tmp2f)) {
                // 文字幅取得
                stringWidthTmp = getTextWidth(mAlphabetPaint2Line2, tmp2f);
                getTextHeight(mAlphabetPaint2Line2);
            }
            input_text_length2_line2 = input_text_length2_line2 + stringWidthTmp;

        }

        if (nameLengthTmp2_Line2 > 0) {
            mInputTextSize2Line2 = input_text_length2_line2 / nameLengthTmp2_Line2;
            TextSizeChangeRate = (double) mInputTextSize2Line2 / (double) mTextSize2Line2;
            while (String2OverCheckWidth < input_text_length2_line2) {
                mTextSize2Line2 = mTextSize2Line2 - 1;
                mInputResultAdjustFlag2Line2 = true;

                mAlphabetTextSize2Line2 = mAlphabetTextSize2Line2 - 1;
                mInputTextSize2Line2 = (int) ((mTextSize2Line2) * TextSizeChangeRate);
                input_text_length2_line2 = mInputTextSize2Line2 * nameLengthTmp2_Line2;
            }

        }


        //文字数をチェックして一行の文字数が長すぎないかチェック, 各文字,数字ごとに大きさが違うので一文字ずつチェックして一行分の領域に収まるかチェックする
        for (int i = 0; i < nameLengthTmp3_Line2; i++) {
            String tmp3 = getOneMessage(NameText3_Line2, i);
            // 文字幅取得
            int stringWidthTmp = getTextWidth(mPaint3Line2, tmp3);
            getTextHeight(mPaint3Line2);

            if (isHalfAlphanumeric(tmp3)) {
                // 文字幅取得
                stringWidthTmp = getTextWidth(mAlphabetPaint3Line2, tmp3);
                getTextHeight(mAlphabetPaint3Line2);
            }
            input_text_length3_line2 = input_text_length3_line2 + stringWidthTmp;

        }
        if (nameLengthTmp3_Line2 > 0) {
            mInputTextSize3Line2 = input_text_length3_line2 / nameLengthTmp3_Line2;
            TextSizeChangeRate = (double) mInputTextSize3Line2 / (double) mTextSize3Line2;
            while (String3OverCheckWidth < input_text_length3_line2) {
                mTextSize3Line2 = mTextSize3Line2 - 1;
                mInputResultAdjustFlag3Line2 = true;

                mAlphabetTextSize3Line2 = mAlphabetTextSize3Line2 - 1;
                mInputTextSize3Line2 = (int) ((mTextSize3Line2) * TextSizeChangeRate);
                input_text_length3_line2 = mInputTextSize3Line2 * nameLengthTmp3_Line2;
            }

        }

        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mPaint3Line2.setTextSize(mTextSize3Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaint3Line2.setTextSize(mTextSize3Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
        mAlphabetPaint3Line2.setTextSize(mAlphabetTextSize3Line2);
        //2行目の文字サイズに合わせたY座標の補正値
        double yPosFontAdjustSizeLine21 = (maxNameStringHeight - mTextSizeLine2) / 2;
        double yPosFontAdjustSizeLine22 = (maxNameStringHeight - mTextSize2Line2) / 2;
        double yPosFontAdjustSizeLine23 = (maxNameStringHeight - mTextSize3Line2) / 2;
        double yPosFontAdjustSizeAlphabetLine21 = (maxNameStringHeight - mAlphabetTextSizeLine2) / 2 - 40;
        double yPosFontAdjustSizeAlphabetLine22 = (maxNameStringHeight - mAlphabetTextSize2Line2) / 2 - 40;
        double yPosFontAdjustSizeAlphabetLine23 = (maxNameStringHeight - mAlphabetTextSize3Line2) / 2 - 40;

        //中央揃えの場合の基準X座標
        int centerXpos = NameTextAlignmentSetting == 0 ? (int) ((mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize) / 2) : 0;
        // Centre point, measured from the text start, for alignment setting 0: (1358 − 54.32 −
        // 240) / 2 = 531.84, cut to 531. Any other setting gives 0, and the draw loops then place
        // characters one after another from the left edge of the text box.
        int centerXpos2 = NameTextAlignmentSetting2 == 0 ? (int) ((mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize) / 2) : 0;
        int centerXpos3 = NameTextAlignmentSetting3 == 0 ? (int) ((mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize) / 2) : 0;
        int centerXpos_Line2 = NameTextAlignmentSetting_Line2 == 0 ? (int) ((mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize) / 2) : 0;
        int centerXpos2_Line2 = NameTextAlignmentSetting2_Line2 == 0 ? (int) ((mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize) / 2) : 0;
        int centerXpos3_Line2 = NameTextAlignmentSetting3_Line2 == 0 ? (int) ((mNameWidth - mNameWidth * 0.02 * 2 - NamePointSize) / 2) : 0;

        //行の左端X座標
        int String1StartPos = 126;
        // Rows span x = 126 to 1358 + 126 = 1484. Inside a row, the text box runs from 126 + 27.16
        // + 240 + 15 = 408.16 to 1484 − 27.16 = 1456.84, and the one-point image sits at x = 150.
        double verticalBlankWidthReductionNameSheet = mNameWidth + 126.0;

        //各シールの行数
        int loopNumTmp;
        // Every layout fills six rows: 3 + 3 for two designs, 2 + 2 + 2 for three, and 6 for one.
        // Rows start at y = 90 and step by 295 + 30 = 325, so they begin at 90, 415, 740, 1065,
        // 1390 and 1715, and the last ends at 2010. The three sticker loops share startLineY, so
        // each one continues from the row where the previous loop stopped.
        int loopNumTmp2;
        int loopNumTmp3;
        if (NameSealNum == 2) {
            loopNumTmp = 3;
            loopNumTmp2 = 3;
            loopNumTmp3 = 0;
        } else if (NameSealNum == 3) {
            loopNumTmp = 2;
            loopNumTmp2 = 2;
            loopNumTmp3 = 2;
        } else {
            loopNumTmp = 6;
            loopNumTmp2 = 0;
            loopNumTmp3 = 0;
        }

        //1行あたりの描画開始Y座標
        int startLineY = 90;

        //1枚目のシール
        for (int j = 0; j < loopNumTmp; j++) {
            //行の下端Y座標
            int writeYposBottom = startLineY + mNameHeight;
            //名刺の行の枠
            if (mBackgroundBmp != null) {
                //背景画像用にイメージをリサイズ
                Bitmap resizedBackgroundBmp = resizeBitmapBackground(mBackgroundBmp, mNameHeight);
                //リサイズした画像を枠内用に切り出し(切り出すだけなので表示させるには座標指定が必要)
                Bitmap resizedCutBackgroundBmp = Bitmap.createBitmap(resizedBackgroundBmp, 0, 0, mNameWidth, mNameHeight, null, true);
                //座標指定
                canvas2.drawBitmap(resizedCutBackgroundBmp, String1StartPos, startLineY, outRectPaint);
            } else {
                //背景画像無しの場合はデフォルトの背景で
                Paint ujPaint = new Paint();
                //背景色  設定した色
                ujPaint.setColor(backgroundColorTmp);
                // 塗りつぶし
                ujPaint.setStyle(Paint.Style.FILL);
                //背景描画
                canvas2.drawRect(String1StartPos, startLineY, (float) verticalBlankWidthReductionNameSheet, writeYposBottom, ujPaint);
            }
            //名刺の行の枠線描画
            canvas2.drawRect(String1StartPos, startLineY, (float) verticalBlankWidthReductionNameSheet, writeYposBottom, outRectPaint);
            //文字の表示位置X
            double WriteXpos = String1StartPos + nameMargin + NamePointSize + 15.0;
            //文字枠の右端
            double writeRectXposRight = verticalBlankWidthReductionNameSheet - nameMargin;
            //表示位置Y
            double WriteYpos2 = startLineY + nameMargin;
            //表示位置Y(下端)
            double WriteYpos2Bottom = WriteYpos2 + maxNameStringWidth;
            //1行目・2行目の文字枠を白で塗りつぶし
            if (isInRect) {
                // Fills both text boxes white. The first runs from WriteYpos2 to WriteYpos2 +
                // 106.76, and the second starts one margin lower; on the first row they cover
                // 117.16 to 223.92 and 251.08 to 357.84.
                Paint inRectPaint = new Paint();
                inRectPaint.setColor(Color.WHITE);
                inRectPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) WriteXpos, (float) WriteYpos2, (float) writeRectXposRight, (float) WriteYpos2Bottom, inRectPaint);
                canvas2.drawRect((float) WriteXpos, (float) (WriteYpos2 + nameMargin + maxNameStringWidth), (float) writeRectXposRight, (float) (WriteYpos2Bottom + nameMargin + maxNameStringWidth), inRectPaint);
            }
            //1行目・2行目の文字枠線描画
            if (isOutRect) {
                // Outlines are drawn after the white fill so the fill does not cover them.
                canvas2.drawRect((float) WriteXpos, (float) WriteYpos2, (float) writeRectXposRight, (float) WriteYpos2Bottom, outRectPaint);
                canvas2.drawRect((float) WriteXpos, (float) (WriteYpos2 + nameMargin + maxNameStringWidth), (float) writeRectXposRight, (float) (WriteYpos2Bottom + nameMargin + maxNameStringWidth), outRectPaint);
            }
            //一点サイズ用ドット絵描画
            if (mRisizeOnePointBmp != null) {
                // The one-point image is drawn at x = 150, with its top aligned to the first text
                // box.
                canvas2.drawBitmap(mRisizeOnePointBmp, 150, (float) WriteYpos2, outRectPaint);
            }
            //1行目の文字描画
            int messageWidthSum = 0;
            // Horizontal offset of the next character from WriteXpos. It is reset for each row, so
            // every row starts at the left edge or at the centred start.
            int WriteXpos2 = 0;
            for (int i = 0; i < nameLengthTmp; i++) {
                String tmp = getOneMessage(NameText, i);
                // 文字幅取得
                int stringWidthTmp = getTextWidth(mPaint, tmp);
                getTextHeight(mPaint);
                if (isHalfAlphanumeric(tmp)) {
                    // 文字幅取得
                    stringWidthTmp = getTextWidth(mAlphabetPaint, tmp);
                }
                //中央揃えの場合は行全体の幅の半分だけ左にずらす
                if (NameTextAlignmentSetting == 0) {
                    int halfTextSize = mTextSize * nameLengthTmp / 2;
                    // For centred text the offset is the centre, plus the widths of the earlier
                    // characters, minus half the line total. For example, a 600-pixel line starts
                    // at 531 − 300 = 231 past WriteXpos. The offset is recomputed here on every
                    // character, so the addition at the end of the loop only matters for the other
                    // alignments.
                    messageWidthSum += stringWidthTmp;
                    WriteXpos2 = centerXpos + messageWidthSum - stringWidthTmp - input_text_length / 2;
                }

                //ストローク幅設定
                if (NameTextStrokeSize > 0) {
                    // Outline pass. A stroke size of 0 or less skips it, which also keeps the
                    // divisions below from dividing by zero. The stroke width is font size /
                    // stroke size in integer division, for example 106 / 15 = 7.
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / NameTextStrokeSize);
                    mStkPaint.setColor(NameTextStrokeColor);
                    // The stroke paint is shared by both kinds of character, so its text size and
                    // stroke width are set again for each character before it is drawn.
                    if (isHalfAlphanumeric(tmp)) {
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        mStkPaint.setStrokeWidth(mAlphabetTextSize / NameTextStrokeSize);
                        // Baseline = box top + centring offset + 85% of the main size. On the
                        // first row with no shrinking, the main-paint baseline is 117.16 + 0.38 +
                        // 90.1 = 207.64, and this alphabet baseline is 117.16 − 19.62 + 90.1 =
                        // 187.64.
                        canvas2.drawText(tmp, (float) (WriteXpos + WriteXpos2), (float) (WriteYpos2 + yPosFontAdjustSizeAlphabet1 + (double) mTextSize * 0.85), mStkPaint);
                    } else {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / NameTextStrokeSize);
                        canvas2.drawText(tmp, (float) (WriteXpos + WriteXpos2), (float) (WriteYpos2 + yPosFontAdjustSize1 + (double) mTextSize * 0.85), mStkPaint);
                    }
                }
                // The fill is drawn after the outline so the text body covers the inner half of
                // the stroke.
                if (isHalfAlphanumeric(tmp)) {
                    canvas2.drawText(tmp, (float) (WriteXpos + WriteXpos2), (float) (WriteYpos2 + yPosFontAdjustSizeAlphabet1 + (double) mTextSize * 0.85), mAlphabetPaint);
                } else {
                    canvas2.drawText(tmp, (float) (WriteXpos + WriteXpos2), (float) (WriteYpos2 + yPosFontAdjustSize1 + (double) mTextSize * 0.85), mPaint);
                }
                WriteXpos2 = WriteXpos2 + stringWidthTmp;
            }
            //2行目の文字描画
            int messageWidthSum2 = 0;
            // Second-line offset, reset for each row in the same way as the first line's.
            int writeXpos3 = 0;
            for (int i = 0; i < nameLengthTmp_Line2; i++) {
                String tmp2 = getOneMessage(NameText_Line2, i);
                // 文字幅取得
                int stringWidthTmp = getTextWidth(mPaintLine2, tmp2);
                getTextHeight(mPaintLine2);
                if (isHalfAlphanumeric(tmp2)) {
                    // 文字幅取得
                    stringWidthTmp = getTextWidth(mAlphabetPaintLine2, tmp2);
                }
                //中央揃えの場合は行全体の幅の半分だけ左にずらす
                if (NameTextAlignmentSetting_Line2 == 0) {
                    int halfTextSize = mTextSizeLine2 * nameLengthTmp_Line2 / 2;
                    messageWidthSum2 += stringWidthTmp;
                    writeXpos3 = centerXpos_Line2 + messageWidthSum2 - stringWidthTmp - input_text_length_line2 / 2;
                }

                //ストローク幅設定
                if (NameTextStrokeSize_Line2 > 0) {
                    mStkPaintLine2.setStyle(Paint.Style.STROKE);
                    mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / NameTextStrokeSize_Line2);
                    mStkPaintLine2.setColor(NameTextStrokeColor_Line2);
                    if (isHalfAlphanumeric(tmp2)) {
                        mStkPaintLine2.setTextSize(mAlphabetTextSizeLine2);
                        mStkPaintLine2.setStrokeWidth(mAlphabetTextSizeLine2 / NameTextStrokeSize_Line2);
                        // Second-line baselines add one margin plus one box height (27.16 + 106.76
                        // = 133.92) to the first-line formula. Unshrunk main-paint text on the
                        // first row therefore sits at 341.56.
                        canvas2.drawText(tmp2, (float) (WriteXpos + writeXpos3), (float) (WriteYpos2 + yPosFontAdjustSizeAlphabetLine21 + (double) mTextSizeLine2 * 0.85 + nameMargin + maxNameStringHeight), mStkPaintLine2);
                    } else {
                        mStkPaintLine2.setTextSize(mTextSizeLine2);
                        mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / NameTextStrokeSize_Line2);
                        canvas2.drawText(tmp2, (float) (WriteXpos + writeXpos3), (float) (WriteYpos2 + yPosFontAdjustSizeLine21 + (double) mTextSizeLine2 * 0.85 + nameMargin + maxNameStringHeight), mStkPaintLine2);
                    }
                }
                if (isHalfAlphanumeric(tmp2)) {
                    canvas2.drawText(tmp2, (float) (WriteXpos + writeXpos3), (float) (WriteYpos2 + yPosFontAdjustSizeAlphabetLine21 + (double) mTextSizeLine2 * 0.85 + nameMargin + maxNameStringHeight), mAlphabetPaintLine2);
                } else {
                    canvas2.drawText(tmp2, (float) (WriteXpos + writeXpos3), (float) (WriteYpos2 + yPosFontAdjustSizeLine21 + (double) mTextSizeLine2 * 0.85 + nameMargin + maxNameStringHeight), mPaintLine2);
                }
                writeXpos3 = writeXpos3 + stringWidthTmp;

            }
            //次の行の描画開始座標
            startLineY = writeYposBottom + 30;
        }

        //2枚目のシール
        for (int j = 0; j < loopNumTmp2; j++) {
            //行の下端Y座標
            int writeYposBottom = startLineY + mNameHeight;
            //名刺の行の枠
            if (mBackgroundBmp2 != null) {
                //背景画像用にイメージをリサイズ
                Bitmap resizedBackgroundBmp2 = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);
                //リサイズした画像を枠内用に切り出し(切り出すだけなので表示させるには座標指定が必要)
                Bitmap resizedCutBackgroundBmp2 = Bitmap.createBitmap(resizedBackgroundBmp2, 0, 0, mNameWidth, mNameHeight, null, true);
                //座標指定
                canvas2.drawBitmap(resizedCutBackgroundBmp2, String1StartPos, startLineY, outRectPaint);
            } else {
                //背景画像無しの場合はデフォルトの背景で
                Paint ujPaint2 = new Paint();
                //背景色  設定した色
                ujPaint2.setColor(backgroundColorTmp2);
                // 塗りつぶし
                ujPaint2.setStyle(Paint.Style.FILL);
                //背景描画
                canvas2.drawRect(String1StartPos, startLineY, (float) verticalBlankWidthReductionNameSheet, writeYposBottom, ujPaint2);
            }
            //名刺の行の枠線描画
            canvas2.drawRect(String1StartPos, startLineY, (float) verticalBlankWidthReductionNameSheet, writeYposBottom, outRectPaint);
            //文字の表示位置X
            double WriteXpos = String1StartPos + nameMargin + NamePointSize + 15.0;
            //文字枠の右端
            double WriteXposRight = verticalBlankWidthReductionNameSheet - nameMargin;
            //表示位置Y
            double WriteYpos2B = startLineY + nameMargin;
            //表示位置Y(下端)
            double WriteYpos2Bottom = WriteYpos2B + maxNameStringWidth;
            //1行目・2行目の文字枠を白で塗りつぶし
            if (isInRect) {
                // Same text-box fill as the first sticker's rows; sticker 2 rows differ only in
                // the slot 1 settings and paints they use.
                Paint inRectPaint = new Paint();
                inRectPaint.setColor(Color.WHITE);
                inRectPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) WriteXpos, (float) WriteYpos2B, (float) WriteXposRight, (float) WriteYpos2Bottom, inRectPaint);
                canvas2.drawRect((float) WriteXpos, (float) (WriteYpos2B + nameMargin + maxNameStringWidth), (float) WriteXposRight, (float) (WriteYpos2Bottom + nameMargin + maxNameStringWidth), inRectPaint);
            }
            //1行目・2行目の文字枠線描画
            if (isOutRect) {
                canvas2.drawRect((float) WriteXpos, (float) WriteYpos2B, (float) WriteXposRight, (float) WriteYpos2Bottom, outRectPaint);
                canvas2.drawRect((float) WriteXpos, (float) (WriteYpos2B + nameMargin + maxNameStringWidth), (float) WriteXposRight, (float) (WriteYpos2Bottom + nameMargin + maxNameStringWidth), outRectPaint);
            }
            //一点サイズ用ドット絵描画
            if (mRisizeOnePointBmp2 != null) {
                canvas2.drawBitmap(mRisizeOnePointBmp2, 150, (float) WriteYpos2B, outRectPaint);
            }
            //1行目の文字描画
            int messageWidthSum = 0;
            int WriteXpos2B = 0;
            for (int i = 0; i < nameLengthTmp2; i++) {
                String tmpb = getOneMessage(NameText2, i);
                // 文字幅取得
                int stringWidthTmpb = getTextWidth(mPaint2, tmpb);
                getTextHeight(mPaint2);
                if (isHalfAlphanumeric(tmpb)) {
                    // 文字幅取得
                    stringWidthTmpb = getTextWidth(mAlphabetPaint2, tmpb);
                }
                //中央揃えの場合は行全体の幅の半分だけ左にずらす
                if (NameTextAlignmentSetting2 == 0) {
                    int halfTextSize = mTextSize2 * nameLengthTmp2 / 2;
                    messageWidthSum += stringWidthTmpb;
                    WriteXpos2B = centerXpos2 + messageWidthSum - stringWidthTmpb - input_text_length2 / 2;
                }

                //ストローク幅設定
                if (NameTextStrokeSize2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / NameTextStrokeSize2);
                    mStkPaint2.setColor(NameTextStrokeColor2);
                    if (isHalfAlphanumeric(tmpb)) {
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / NameTextStrokeSize2);
                        canvas2.drawText(tmpb, (float) (WriteXpos2B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSizeAlphabet2 + (double) mTextSize2 * 0.85), mStkPaint2);
                    } else {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / NameTextStrokeSize2);
                        canvas2.drawText(tmpb, (float) (WriteXpos2B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSize2 + (double) mTextSize2 * 0.85), mStkPaint2);
                    }
                }
                if (isHalfAlphanumeric(tmpb)) {
                    canvas2.drawText(tmpb, (float) (WriteXpos2B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSizeAlphabet2 + (double) mTextSize2 * 0.85), mAlphabetPaint2);
                } else {
                    canvas2.drawText(tmpb, (float) (WriteXpos2B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSize2 + (double) mTextSize2 * 0.85), mPaint2);
                }
                WriteXpos2B = WriteXpos2B + stringWidthTmpb;
            }
            //2行目の文字描画
            int messageWidthSum2 = 0;
            int writeXpos3B = 0;
            for (int i = 0; i < nameLengthTmp2_Line2; i++) {
                String tmp2b = getOneMessage(NameText2_Line2, i);
                // 文字幅取得
                int stringWidthTmp = getTextWidth(mPaint2Line2, tmp2b);
                getTextHeight(mPaint2Line2);
                if (isHalfAlphanumeric(tmp2b)) {
                    // 文字幅取得
                    stringWidthTmp = getTextWidth(mAlphabetPaint2Line2, tmp2b);
                }
                //中央揃えの場合は行全体の幅の半分だけ左にずらす
                if (NameTextAlignmentSetting2_Line2 == 0) {
                    int halfTextSize = mTextSize2Line2 * nameLengthTmp2_Line2 / 2;
                    messageWidthSum2 += stringWidthTmp;
                    writeXpos3B = centerXpos2_Line2 + messageWidthSum2 - stringWidthTmp - input_text_length2_line2 / 2;
                }
                //ストローク幅設定
                if (NameTextStrokeSize2_Line2 > 0) {
                    mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                    mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / NameTextStrokeSize2_Line2);
                    mStkPaint2Line2.setColor(NameTextStrokeColor2_Line2);
                    if (isHalfAlphanumeric(tmp2b)) {
                        mStkPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
                        mStkPaint2Line2.setStrokeWidth(mAlphabetTextSize2Line2 / NameTextStrokeSize2_Line2);
                        canvas2.drawText(tmp2b, (float) (writeXpos3B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSizeAlphabetLine22 + (double) mTextSize2Line2 * 0.85 + nameMargin + maxNameStringHeight), mStkPaint2Line2);
                    } else {
                        mStkPaint2Line2.setTextSize(mTextSize2Line2);
                        mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / NameTextStrokeSize2_Line2);
                        canvas2.drawText(tmp2b, (float) (writeXpos3B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSizeLine22 + (double) mTextSize2Line2 * 0.85 + nameMargin + maxNameStringHeight), mStkPaint2Line2);
                    }
                }
                if (isHalfAlphanumeric(tmp2b)) {
                    canvas2.drawText(tmp2b, (float) (writeXpos3B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSizeAlphabetLine22 + (double) mTextSize2Line2 * 0.85 + nameMargin + maxNameStringHeight), mAlphabetPaint2Line2);
                } else {
                    canvas2.drawText(tmp2b, (float) (writeXpos3B + WriteXpos), (float) (WriteYpos2B + yPosFontAdjustSizeLine22 + (double) mTextSize2Line2 * 0.85 + nameMargin + maxNameStringHeight), mPaint2Line2);
                }
                writeXpos3B = writeXpos3B + stringWidthTmp;
            }
            //次の行の描画開始座標
            startLineY = writeYposBottom + 30;
        }

        //3枚目のシール
        for (int j = 0; j < loopNumTmp3; j++) {
            //行の下端Y座標
            int writeYposBottom = startLineY + mNameHeight;
            //名刺の行の枠
            if (mBackgroundBmp3 != null) {
                //背景画像用にイメージをリサイズ
                Bitmap resizedBackgroundBmp3 = resizeBitmapBackground(mBackgroundBmp3, mNameHeight);
                //リサイズした画像を枠内用に切り出し(切り出すだけなので表示させるには座標指定が必要)
                Bitmap resizedCutBackgroundBmp3 = Bitmap.createBitmap(resizedBackgroundBmp3, 0, 0, mNameWidth, mNameHeight, null, true);
                //座標指定
                canvas2.drawBitmap(resizedCutBackgroundBmp3, String1StartPos, startLineY, outRectPaint);
            } else {
                //背景画像無しの場合はデフォルトの背景で
                Paint ujPaint3 = new Paint();
                //背景色  設定した色
                ujPaint3.setColor(backgroundColorTmp3);
                // 塗りつぶし
                ujPaint3.setStyle(Paint.Style.FILL);
                //背景描画
                canvas2.drawRect(String1StartPos, startLineY, (float) verticalBlankWidthReductionNameSheet, writeYposBottom, ujPaint3);
            }
            //名刺の行の枠線描画
            canvas2.drawRect(String1StartPos, startLineY, (float) verticalBlankWidthReductionNameSheet, writeYposBottom, outRectPaint);
            //文字の表示位置X
            double WriteXpos = String1StartPos + nameMargin + NamePointSize + 15.0;
            //文字枠の右端
            double writeRectXposRight = verticalBlankWidthReductionNameSheet - nameMargin;
            //表示位置Y
            double WriteYposBB = startLineY + nameMargin;
            //表示位置Y(下端)
            double WriteYpos2Bottom = WriteYposBB + maxNameStringWidth;
            //1行目・2行目の文字枠を白で塗りつぶし
            if (isInRect) {
                // Same text-box fill as the first sticker's rows; sticker 3 rows differ only in
                // the slot 2 settings and paints they use.
                Paint inRectPaint = new Paint();
                inRectPaint.setColor(Color.WHITE);
                inRectPaint.setStyle(Paint.Style.FILL);
                canvas2.drawRect((float) WriteXpos, (float) WriteYposBB, (float) writeRectXposRight, (float) WriteYpos2Bottom, inRectPaint);
                canvas2.drawRect((float) WriteXpos, (float) (WriteYposBB + nameMargin + maxNameStringWidth), (float) writeRectXposRight, (float) (WriteYpos2Bottom + nameMargin + maxNameStringWidth), inRectPaint);
            }
            //1行目・2行目の文字枠線描画
            if (isOutRect) {
                canvas2.drawRect((float) WriteXpos, (float) WriteYposBB, (float) writeRectXposRight, (float) WriteYpos2Bottom, outRectPaint);
                canvas2.drawRect((float) WriteXpos, (float) (WriteYposBB + nameMargin + maxNameStringWidth), (float) writeRectXposRight, (float) (WriteYpos2Bottom + nameMargin + maxNameStringWidth), outRectPaint);
            }
            //一点サイズ用ドット絵描画
            if (mRisizeOnePointBmp3 != null) {
                canvas2.drawBitmap(mRisizeOnePointBmp3, 150, (float) WriteYposBB, outRectPaint);
            }
            //1行目の文字描画
            int messageWidthSum = 0;
            int WriteXposBB = 0;
            for (int i = 0; i < nameLengthTmp3; i++) {
                String tmp3 = getOneMessage(NameText3, i);
                // 文字幅取得
                int stringWidthTmp = getTextWidth(mPaint3, tmp3);
                getTextHeight(mPaint3);
                if (isHalfAlphanumeric(tmp3)) {
                    // 文字幅取得
                    stringWidthTmp = getTextWidth(mAlphabetPaint3, tmp3);
                }
                //中央揃えの場合は行全体の幅の半分だけ左にずらす
                if (NameTextAlignmentSetting3 == 0) {
                    int halfTextSize = mTextSize3 * nameLengthTmp3 / 2;
                    messageWidthSum += stringWidthTmp;
                    WriteXposBB = centerXpos3 + messageWidthSum - stringWidthTmp - input_text_length3 / 2;
                }

                //ストローク幅設定
                if (NameTextStrokeSize3 > 0) {
                    mStkPaint3.setStyle(Paint.Style.STROKE);
                    mStkPaint3.setStrokeWidth(mTextSize3 / NameTextStrokeSize3);
                    mStkPaint3.setColor(NameTextStrokeColor3);
                    if (isHalfAlphanumeric(tmp3)) {
                        mStkPaint3.setTextSize(mAlphabetTextSize3);
                        mStkPaint3.setStrokeWidth(mAlphabetTextSize3 / NameTextStrokeSize3);
                        canvas2.drawText(tmp3, (float) (WriteXposBB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSizeAlphabet3 + (double) mTextSize3 * 0.85), mStkPaint3);
                    } else {
                        mStkPaint3.setTextSize(mTextSize3);
                        mStkPaint3.setStrokeWidth(mTextSize3 / NameTextStrokeSize3);
                        canvas2.drawText(tmp3, (float) (WriteXposBB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSize3 + (double) mTextSize3 * 0.85), mStkPaint3);
                    }
                }
                if (isHalfAlphanumeric(tmp3)) {
                    canvas2.drawText(tmp3, (float) (WriteXposBB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSizeAlphabet3 + (double) mTextSize3 * 0.85), mAlphabetPaint3);
                } else {
                    canvas2.drawText(tmp3, (float) (WriteXposBB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSize3 + (double) mTextSize3 * 0.85), mPaint3);
                }
                WriteXposBB = WriteXposBB + stringWidthTmp;
            }
            //2行目の文字描画
            int messageWidthSum2 = 0;
            int writeXpos3BB = 0;
            for (int i = 0; i < nameLengthTmp3_Line2; i++) {
                String tmp3bb = getOneMessage(NameText3_Line2, i);
                // 文字幅取得
                int stringWidthTmp = getTextWidth(mPaint3Line2, tmp3bb);
                getTextHeight(mPaint3Line2);
                if (isHalfAlphanumeric(tmp3bb)) {
                    // 文字幅取得
                    stringWidthTmp = getTextWidth(mAlphabetPaint3Line2, tmp3bb);
                }
                //中央揃えの場合は行全体の幅の半分だけ左にずらす
                if (NameTextAlignmentSetting3_Line2 == 0) {
                    int halfTextSize = mTextSize3Line2 * nameLengthTmp3_Line2 / 2;
                    messageWidthSum2 += stringWidthTmp;
                    writeXpos3BB = centerXpos3_Line2 + messageWidthSum2 - stringWidthTmp - input_text_length3_line2 / 2;
                }
                //ストローク幅設定
                if (NameTextStrokeSize3_Line2 > 0) {
                    mStkPaint3Line2.setStyle(Paint.Style.STROKE);
                    mStkPaint3Line2.setStrokeWidth(mTextSize3Line2 / NameTextStrokeSize3_Line2);
                    mStkPaint3Line2.setColor(NameTextStrokeColor3_Line2);
                    if (isHalfAlphanumeric(tmp3bb)) {
                        mStkPaint3Line2.setTextSize(mAlphabetTextSize3Line2);
                        mStkPaint3Line2.setStrokeWidth(mAlphabetTextSize3Line2 / NameTextStrokeSize3_Line2);
                        canvas2.drawText(tmp3bb, (float) (writeXpos3BB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSizeAlphabetLine23 + (double) mTextSize3Line2 * 0.85 + nameMargin + maxNameStringHeight), mStkPaint3Line2);
                    } else {
                        mStkPaint3Line2.setTextSize(mTextSize3Line2);
                        mStkPaint3Line2.setStrokeWidth(mTextSize3Line2 / NameTextStrokeSize3_Line2);
                        canvas2.drawText(tmp3bb, (float) (writeXpos3BB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSizeLine23 + (double) mTextSize3Line2 * 0.85 + nameMargin + maxNameStringHeight), mStkPaint3Line2);
                    }
                }
                if (isHalfAlphanumeric(tmp3bb)) {
                    canvas2.drawText(tmp3bb, (float) (writeXpos3BB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSizeAlphabetLine23 + (double) mTextSize3Line2 * 0.85 + nameMargin + maxNameStringHeight), mAlphabetPaint3Line2);
                } else {
                    canvas2.drawText(tmp3bb, (float) (writeXpos3BB + WriteXpos), (float) (WriteYposBB + yPosFontAdjustSizeLine23 + (double) mTextSize3Line2 * 0.85 + nameMargin + maxNameStringHeight), mPaint3Line2);
                }
                writeXpos3BB = writeXpos3BB + stringWidthTmp;
            }
            //次の行の描画開始座標
            startLineY = writeYposBottom + 30;
        }

        // Clears the accumulated widths so the next call measures from zero. The measuring loops
        // only add to these fields, so skipping this would make every later preview start with the
        // previous totals.
        input_text_length = 0;
        input_text_length2 = 0;
        input_text_length3 = 0;

        input_text_length_line2 = 0;
        input_text_length2_line2 = 0;
        input_text_length3_line2 = 0;
        Matrix matrix = new Matrix();
        // Returns a bitmap of the full pattern size, built from the canvas bitmap with an identity
        // matrix; BmpBackgroundCanvas itself stays in the field.
        Bitmap out_bmp = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return out_bmp;

    }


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
		// The vertical offset is half the amount the size shrank. With base 365.94 and size 288,
		// the glyph baseline drops by about 39.
		double ake = (base_text_size - mTextSize) / 2;
		double ake2 = (base_text_size - mTextSize2) / 2;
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

            //フォントサイズ調整フラグ




    /**
     * 名前シートのプレビューを作成
     * @param freame テキスト部分に枠を描き込むか
     * @param point テキスト部分を白で塗りつぶすか
     * @return 作成したイメージ
     */
    private Bitmap create_preview_size_25(boolean freame, boolean point){

        //印鑑(=テキスト部分の枠と背景イメージだけ)部分のイメージサイズ
        mNameWidth = 1358;                       //横
        mNameHeight = 461;                       //縦

        int alignment1 = 0;
        int alignment3 = 0;

        int stroke_size = 0;
        int stroke_size2 = 0;

        int stroke_color = 0xFFFFFFFF;
        int stroke_color2 = 0xFFFFFFFF;

        String name_str1 = "";
        String name_str3 = "";

        double line_width = 2.0;

        int name_str1_length = 0;
        int name_str3_length = 0;

        int color1 = 0;
        int color3 = 0;

        int name_back_color = 0;
        int name_back_color2 = 0;

        //情報処理
        if (NameSealNum == 2) {
            //表側の印面2つ
            name_str1 = mMyApp.getNameText(0);
            name_str3 = mMyApp.getNameText(1);

            name_back_color = mMyApp.getNameBackgroundColor(0);
            name_back_color2 = mMyApp.getNameBackgroundColor(1);

            color1 = mMyApp.getNameTextColor(0);
            color3 = mMyApp.getNameTextColor(1);

            if (name_str1 != null){
                name_str1_length = name_str1.length();
            }

            if (name_str3 != null){
                name_str3_length = name_str3.length();
            }

            alignment1 = mMyApp.getNameAlignmentSetting(0);
            alignment3 = mMyApp.getNameAlignmentSetting(1);

            stroke_size = mMyApp.getNameStrokeSize(0);
            stroke_size2 = mMyApp.getNameStrokeSize(1);

            stroke_color = mMyApp.getNameStrokeColor(0);
            stroke_color2 = mMyApp.getNameStrokeColor(1);

        } else {
            //表側の印面1つ
            name_str1 = mMyApp.getNameText(0);
            name_str3 = "";

            name_back_color = mMyApp.getNameBackgroundColor(0);

            color1 = mMyApp.getNameTextColor(0);

            if (name_str1 != null){
                name_str1_length = name_str1.length();
            }

            alignment1 = mMyApp.getNameAlignmentSetting(0);

            stroke_size = mMyApp.getNameStrokeSize(0);
            stroke_size2 = 15;

            stroke_color = mMyApp.getNameStrokeColor(0);
        }

        //全体
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        //ポイント（丸）
        int one_point_size = (int) ( ( mNameHeight + 90 - (mNameWidth * 0.02) ) - ( 90 + (mNameWidth * 0.02) ) );

        int one_point_offset_x = 0;
        int one_point_offset_y = 0;

        //リサイズ
        if (mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, one_point_size);

            //リサイズしたイメージの位置移動サイズ計算
            one_point_offset_x = (one_point_size - mRisizeOnePointBmp.getWidth()) / 2;
            one_point_offset_y = (one_point_size - mRisizeOnePointBmp.getHeight()) / 2;
        }

        //リサイズ2つ目
        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, one_point_size);

            //リサイズしたイメージの位置移動サイズ計算
            one_point_offset_x = (one_point_size - mRisizeOnePointBmp2.getWidth()) / 2;
            one_point_offset_y = (one_point_size - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        //書体の反映
        Typeface typeface = mMyApp.getNameTypeface(0);
        Typeface typeface2 = mMyApp.getNameTypeface(1);

        // A null typeface leaves the paint with whatever typeface it already had.
        if (typeface != null){mPaint.setTypeface(typeface);}
        if (typeface2 != null){mPaint2.setTypeface(typeface2);}

        if (typeface != null){mStkPaint.setTypeface(typeface);}
        if (typeface2 != null){mStkPaint2.setTypeface(typeface2);}

        if (typeface != null){mAlphabetPaint.setTypeface(typeface);}
        if (typeface2 != null){mAlphabetPaint2.setTypeface(typeface2);}

        //テキストの色反映
        mPaint.setColor(color1);
        mPaint2.setColor(color3);
        mAlphabetPaint.setColor(color1);
        mAlphabetPaint2.setColor(color3);

        //枠線色
        Paint paint0_1 = new Paint();
        paint0_1.setStrokeWidth((float) line_width);
        paint0_1.setStyle(Paint.Style.STROKE);
        paint0_1.setColor(Color.BLACK);

        //デバッグ用枠線色
        Paint paint0_2 = new Paint();
        paint0_2.setStrokeWidth((float) line_width);
        paint0_2.setStyle(Paint.Style.STROKE);
        paint0_2.setColor(Color.RED);

        //枠の内側(テキスト部分)の高さ
        double text_area_height = mNameHeight - (mNameWidth * 0.02) * 2.0;

        //テキスト部分の文字サイズを決定
        mTextSize = (int) text_area_height;
        mTextSize2 = (int) text_area_height;

        //テキスト部分のアルファベット・記号・数字の文字サイズを決定
        mAlphabetTextSize = (int)(mNameHeight - 8.0 * (mNameWidth * 0.02));
        mAlphabetTextSize2 = (int)(mNameHeight - 8.0 * (mNameWidth * 0.02));

        //テキストの入力エリア幅
        int input_text_width_max = (int)(mNameWidth - (mNameWidth * 0.02) * 2.0 - one_point_size);
        int input_text_width_max2 = (int)(mNameWidth - (mNameWidth * 0.02) * 2.0 - one_point_size);

        //テキストの文字サイズを設定
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        //１列目
        for (int i=0; i < name_str1_length; i++){

            String one_massage = getOneMessage(name_str1, i);
            int width_size_temp = getTextWidth(mPaint, one_massage);

            //高さ取得のみ
            getTextHeight(mPaint);

            //アルファベット等の半角だった場合、幅と高さを取得しなおす
            if (isHalfAlphanumeric(one_massage)){

                //幅を取得
                width_size_temp = getTextWidth(mAlphabetPaint, one_massage);

                //高さ取得のみ
                getTextHeight(mAlphabetPaint);
            }

            //幅の合計を把握しとく
            input_text_length = input_text_length + width_size_temp;
        }

        //入力エリアに収まるまで文字サイズを調整する
        if (name_str1_length > 0){
            //1文字あたりの平均幅を文字サイズで割り、比率を求める
            mInputTextSize = input_text_length / name_str1_length;

            double double_mInputTextSize = mInputTextSize;
            double double_text_size = mTextSize;
            double mInputTextSize_ratio = double_mInputTextSize / double_text_size;

            // Each pass lowers the size by one and re-estimates the line width as the truncated
            // average glyph width times the character count, keeping the width-to-size ratio
            // measured at the start. Example: five glyphs each 406 wide give 2030 against a limit
            // of 897 with ratio 1.0, so the loop stops at size 179, where 5 × 179 = 895.
            while (input_text_width_max < input_text_length) {
                //文字サイズ小さくする
                mTextSize--;

                mInputResultAdjustFlag1 = true;
                //アルファベットも小さくする
                mAlphabetTextSize--;

                double double_mTextSize = mTextSize;
                double_mInputTextSize = double_mTextSize * mInputTextSize_ratio;
                mInputTextSize = (int) double_mInputTextSize;

                // After the loop this is an estimate, not a re-measured sum, and the centring
                // below uses half of this estimate.
                input_text_length = (mInputTextSize * name_str1_length);
            }
        }

        //２列目
        for (int i=0; i < name_str3_length; i++){

            String one_massage = getOneMessage(name_str3, i);
            int width_size_temp = getTextWidth(mPaint2, one_massage);

            //高さ取得のみ
            getTextHeight(mPaint2);

            //アルファベット等の半角だった場合、幅と高さを取得しなおす
            if (isHalfAlphanumeric(one_massage)){

                //幅を取得
                width_size_temp = getTextWidth(mAlphabetPaint2, one_massage);

                //高さ取得のみ
                getTextHeight(mAlphabetPaint2);
            }

            //幅の合計を把握しとく
            input_text_length2 = input_text_length2 + width_size_temp;
        }

        //入力エリアに収まるまで文字サイズを調整する
        if (name_str3_length > 0){
            //1文字あたりの平均幅を文字サイズで割り、比率を求める
            mInputTextSize2 = input_text_length2 / name_str3_length;

            double double_mInputTextSize2 = mInputTextSize2;
            double double_text_size2 = mTextSize2;
            double mInputTextSize_ratio2 = double_mInputTextSize2 / double_text_size2;

            while (input_text_width_max2 < input_text_length2) {
                //文字サイズ小さくする
                mTextSize2--;

                mInputResultAdjustFlag2 = true;
                //アルファベットも小さくする
                mAlphabetTextSize2--;

                double double_mTextSize2 = mTextSize2;
                double_mInputTextSize2 = double_mTextSize2 * mInputTextSize_ratio2;
                mInputTextSize2 = (int) double_mInputTextSize2;

                input_text_length2 = (mInputTextSize2 * name_str3_length);
            }
        }

        //文字サイズ調整後を反映
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);

        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        //テキストの開始座標
        double start_col_double = (text_area_height - mTextSize) / 2.0;
        double start_col_double2 = (text_area_height - mTextSize2) / 2.0;

        //アルファベット・数字・半角記号用のテキストの開始座標
        double start_col_double_alphabet = (text_area_height - mAlphabetTextSize) / 2.0;
        // (406.68 − 243) / 2 − 180 = −98.16. Half-width baselines add mTextSize, not
        // mAlphabetTextSize, so shrinking mTextSize also moves them up.
        start_col_double_alphabet = (start_col_double_alphabet - 180.0);

        double start_col_double_alphabet2 = (text_area_height - mAlphabetTextSize2) / 2.0;
        start_col_double_alphabet2 = (start_col_double_alphabet2 - 180.0);

        //中央揃えの時の基準位置x
        int center_x = alignment1 == 0 ? (int) ((mNameWidth - (mNameWidth * 0.02) * 2.0 - one_point_size) / 2.0) : 0;
        int center_x2 = alignment3 == 0 ? (int) ((mNameWidth - (mNameWidth * 0.02) * 2.0 - one_point_size) / 2.0) : 0;

        //枠の右端
        double frame_right = mNameWidth + 126.0;

        //書き込みする段数指定
        int line_loop_count;
        int line_loop_count2;

        // Four rows are drawn either way: two per name with two seals, otherwise four copies of
        // the first name.
        if (NameSealNum == 2) {
            line_loop_count = 2;
            line_loop_count2 = 2;
        } else {
            line_loop_count = 4;
            line_loop_count2 = 0;
        }

        //書き込み中の段の上端
        int canvas_height_fream_temp = 90;

        //１列目の段
        for (int j = 0; j < line_loop_count; j++){

            int canvas_height_fream_bottom = canvas_height_fream_temp + mNameHeight;

            //(印面)背景 mBackgroundBmp を貼り付ける
            if (mBackgroundBmp != null){

                //リサイズ
                Bitmap product_background_bmp = resizeBitmapBackground(mBackgroundBmp, mNameHeight);

                //背景を指定サイズで切り出し
                Bitmap clip_product_background_bmp = Bitmap.createBitmap(product_background_bmp, 0, 0,
                        mNameWidth, mNameHeight, null, true);

                // The crop takes mNameWidth × mNameHeight from the resized image's top-left
                // corner; Bitmap.createBitmap throws IllegalArgumentException if the resized image
                // is smaller than 1358 × 461.
                canvas.drawBitmap(clip_product_background_bmp, 126, canvas_height_fream_temp, paint0_1);

            } else {
                //背景を書き込み
                Paint paint_background = new Paint();
                paint_background.setColor(name_back_color);
                paint_background.setStyle(Paint.Style.FILL);

                canvas.drawRect(126, canvas_height_fream_temp, (float) frame_right, canvas_height_fream_bottom, paint_background);
            }

            //背景枠を書き込み
            canvas.drawRect(126, canvas_height_fream_temp, (float) frame_right, canvas_height_fream_bottom, paint0_1);

            //テキスト部分の座標
            double start_row = 126 + (mNameWidth * 0.02) + one_point_size + 20;
            double text_right = frame_right - (mNameWidth * 0.02);
            double text_top_double = canvas_height_fream_temp;
            double text_top = text_top_double + (mNameWidth * 0.02);
            double text_bottom = canvas_height_fream_bottom - (mNameWidth * 0.02);

            //テキスト部分を白で塗りつぶす
            if (point) {
                Paint paint_white = new Paint();
                paint_white.setColor(Color.WHITE);
                paint_white.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) start_row, (float) text_top, (float) text_right, (float) text_bottom, paint_white);
            }

            //枠を描き込み(テキスト部分)
            if (freame) {
                canvas.drawRect((float) start_row, (float) text_top, (float) text_right, (float) text_bottom, paint0_1);
            }

            //ポイントを張り付け
            if (mRisizeOnePointBmp != null) {
                canvas.drawBitmap(mRisizeOnePointBmp, 150, (float) text_top, paint0_1);
            }

            //テキストループ１
            int text_write_width = 0;
            int text_offset = 0;
            for (int i = 0; i < name_str1_length; i++){

                String one_massage = getOneMessage(name_str1, i);

                //幅を取得
                int width_size_temp = getTextWidth(mPaint, one_massage);

                //高さ取得のみ
                getTextHeight(mPaint);

                //アルファベット等の半角だった場合、幅を取得しなおす
                if (isHalfAlphanumeric(one_massage)){
                    // Widths in the drawing pass are measured at the shrunk sizes, so their sum
                    // can differ from the estimate used for centring.
                    width_size_temp = getTextWidth(mAlphabetPaint, one_massage);
                }

                if (alignment1 == 0){

                    int width_size = mTextSize * name_str1_length / 2;

                    //文字の幅合計を計算
                    text_write_width = text_write_width + width_size_temp;

                    //文字の幅合計の全体幅の半分で中心揃え
                    text_offset = center_x + text_write_width - width_size_temp - input_text_length / 2;
                }

                if (stroke_size > 0){
                    //縁取り文字を書き込み
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // Stroke width is the text size divided by stroke_size in integer arithmetic,
                    // e.g. 406 / 15 = 27; the check above keeps a zero size from dividing by zero.
                    mStkPaint.setStrokeWidth(mTextSize / stroke_size);
                    mStkPaint.setColor(stroke_color);

                    if (isHalfAlphanumeric(one_massage)){

                        //フォントサイズ設定
                        mStkPaint.setTextSize(mAlphabetTextSize);

                        //線の太さ設定
                        mStkPaint.setStrokeWidth(mAlphabetTextSize / stroke_size);

                        canvas.drawText(one_massage, (float) (text_offset + start_row), (float) (text_top_double + start_col_double_alphabet + mTextSize), mStkPaint);
                    } else {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth(mTextSize / stroke_size);
                        canvas.drawText(one_massage, (float) (text_offset + start_row), (float) (text_top_double + start_col_double + mTextSize), mStkPaint);
                    }
                }

                //テキストを書き込む
                if (isHalfAlphanumeric(one_massage)){
                    canvas.drawText(one_massage, (float) (text_offset + start_row), (float) (text_top_double + start_col_double_alphabet + mTextSize), mAlphabetPaint);
                } else {
                    canvas.drawText(one_massage, (float) (text_offset + start_row), (float) (text_top_double + start_col_double + mTextSize), mPaint);
                }

                // With any alignment other than 0 the offset only grows here, so glyphs are laid
                // left to right from start_row.
                text_offset = text_offset + width_size_temp;
            }

            //次の段は少し空ける
            canvas_height_fream_temp = canvas_height_fream_bottom + 30;
        }

        //２列目の段
        for (int j = 0; j < line_loop_count2; j++){

            int canvas_height_fream_bottom = canvas_height_fream_temp + mNameHeight;

            //(印面)背景 mBackgroundBmp2 を貼り付ける
            if (mBackgroundBmp2 != null){

                //リサイズ
                Bitmap product_background_bmp = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);

                //背景を指定サイズで切り出し
                Bitmap clip_product_background_bmp = Bitmap.createBitmap(product_background_bmp, 0, 0,
                        mNameWidth, mNameHeight, null, true);

                canvas.drawBitmap(clip_product_background_bmp, 126, canvas_height_fream_temp, paint0_1);

            } else {
                //背景を書き込み
                Paint paint_background = new Paint();
                paint_background.setColor(name_back_color2);
                paint_background.setStyle(Paint.Style.FILL);

                canvas.drawRect(126, canvas_height_fream_temp, (float) frame_right, canvas_height_fream_bottom, paint_background);
            }

            //背景枠を書き込み
            canvas.drawRect(126, canvas_height_fream_temp, (float) frame_right, canvas_height_fream_bottom, paint0_1);

            //テキスト部分の座標
            double start_row2 = 126 + (mNameWidth * 0.02) + one_point_size + 20;
            double text_right2 = frame_right - (mNameWidth * 0.02);
            double text_top_double2 = canvas_height_fream_temp;
            double text_top2 = text_top_double2 + (mNameWidth * 0.02);
            double text_bottom2 = canvas_height_fream_bottom - (mNameWidth * 0.02);

            //テキスト部分を白で塗りつぶす
            if (point) {
                Paint paint_white = new Paint();
                paint_white.setColor(Color.WHITE);
                paint_white.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) start_row2, (float) text_top2, (float) text_right2, (float) text_bottom2, paint_white);
            }

            //枠を描き込み(テキスト部分)
            if (freame) {
                canvas.drawRect((float) start_row2, (float) text_top2, (float) text_right2, (float) text_bottom2, paint0_1);
            }

            //ポイントを張り付け
            if (mRisizeOnePointBmp2 != null) {
                canvas.drawBitmap(mRisizeOnePointBmp2, 150, (float) text_top2, paint0_1);
            }

            //テキストループ２
            int text_write_width = 0;
            int text_offset = 0;
            for (int i = 0; i < name_str3_length; i++){

                String one_massage = getOneMessage(name_str3, i);

                //幅を取得
                int width_size_temp = getTextWidth(mPaint2, one_massage);

                //高さ取得のみ
                getTextHeight(mPaint2);

                //アルファベット等の半角だった場合、幅を取得しなおす
                if (isHalfAlphanumeric(one_massage)){
                    width_size_temp = getTextWidth(mAlphabetPaint2, one_massage);
                }

                if (alignment3 == 0){

                    int width_size = mTextSize2 * name_str3_length / 2;

                    //文字の幅合計を計算
                    text_write_width = text_write_width + width_size_temp;

                    //文字の幅合計の全体幅の半分で中心揃え
                    text_offset = center_x2 + text_write_width - width_size_temp - input_text_length2 / 2;
                }

                if (stroke_size2 > 0){
                    //縁取り文字を書き込み
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / stroke_size2);
                    mStkPaint2.setColor(stroke_color2);

                    if (isHalfAlphanumeric(one_massage)){

                        //フォントサイズ設定
                        mStkPaint2.setTextSize(mAlphabetTextSize2);

                        //線の太さ設定
                        mStkPaint2.setStrokeWidth(mAlphabetTextSize2 / stroke_size2);

                        canvas.drawText(one_massage, (float) (text_offset + start_row2), (float) (text_top_double2 + start_col_double_alphabet2 + mTextSize2), mStkPaint2);
                    } else {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth(mTextSize2 / stroke_size2);
                        canvas.drawText(one_massage, (float) (text_offset + start_row2), (float) (text_top_double2 + start_col_double2 + mTextSize2), mStkPaint2);
                    }
                }

                //テキストを書き込む
                if (isHalfAlphanumeric(one_massage)){
                    canvas.drawText(one_massage, (float) (text_offset + start_row2), (float) (text_top_double2 + start_col_double_alphabet2 + mTextSize2), mAlphabetPaint2);
                } else {
                    canvas.drawText(one_massage, (float) (text_offset + start_row2), (float) (text_top_double2 + start_col_double2 + mTextSize2), mPaint2);
                }

                text_offset = text_offset + width_size_temp;
            }

            //次の段は少し空ける
            canvas_height_fream_temp = canvas_height_fream_bottom + 30;
        }

        // These fields are summed with += on each call, so they must be cleared before the next
        // preview is built.
        input_text_length = 0;
        input_text_length2 = 0;

        // An identity matrix, so the returned bitmap keeps the canvas's size and orientation.
        Matrix add_result = new Matrix();
        Bitmap rotated_bmp = Bitmap.createBitmap(BmpBackgroundCanvas, 0,0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, add_result, true);

        return rotated_bmp;
    }


    /**
     * Draws the whole preview: a white sheet with four stacked frames, each with an ornament
     * square on the left and two text rows on the right. grid_lineFlag outlines the two text cells
     * in black, and white_fillFlag paints them white first. Each row's font size starts from the
     * cell height and shrinks on its own until the row fits, so the two rows of a frame may end up
     * with different sizes.
     */
    private Bitmap create_preview_size_26(boolean grid_lineFlag, boolean white_fillFlag) {
        int name_text_length = 0;
        int name_text_length2 = 0;
        int name_text_length_line2 = 0;
        int name_text_length2_line2 = 0;

        String mName1Message;
        String mName2Message;
        String mNameLine2Message1;
        String mNameLine2Message2;
        int mName1Align, mName2Align;
        int mName1LAlign, mName2LAlign;
        int mName1StkSize, mName2StkSize;
        int mName1StkSizeLine2, mName2StkSizeLine2;
        int mName1StkColor, mName2StkColor;
        int mName1StkColorLine2, mName2StkColorLine2;

        int mNameBackground1, mNameBackground2;

        int mName1Color, mName2Color;
        int mName1ColorLine2, mName2ColorLine2;

        mNameWidth = 1358;
        mNameHeight = 461;

        // ここから生成開始
        if(NameSealNum == 2){
            mName1Message = mMyApp.getNameText(0);
            mName2Message = mMyApp.getNameText(1);
            mName1Align = mMyApp.getNameAlignmentSetting(0);
            mName2Align = mMyApp.getNameAlignmentSetting(1);
            mNameBackground1 = mMyApp.getNameBackgroundColor(0);
            mNameBackground2 = mMyApp.getNameBackgroundColor(1);
            mName1Color = mMyApp.getNameTextColor(0);
            mName2Color = mMyApp.getNameTextColor(1);
            // A null text counts as length 0, so every loop skips that row.
            name_text_length = mName1Message != null ? mName1Message.length() : 0;
            name_text_length2 = mName2Message != null ? mName2Message.length() : 0;
            mNameLine2Message1 = mMyApp.getNameTextLine2(0);
            mNameLine2Message2 = mMyApp.getNameTextLine2(1);
            mName1ColorLine2 = mMyApp.getNameTextColorLine2(0);
            mName2ColorLine2 = mMyApp.getNameTextColorLine2(1);
            name_text_length_line2 = mNameLine2Message1 != null ? mNameLine2Message1.length() : 0;
            name_text_length2_line2 = mNameLine2Message2 != null ? mNameLine2Message2.length() : 0;
            mName1LAlign = mMyApp.getNameAlignmentSettingLine2(0);
            mName2LAlign = mMyApp.getNameAlignmentSettingLine2(1);
            // フチサイズ
            mName1StkSize = mMyApp.getNameStrokeSize(0);
            mName2StkSize = mMyApp.getNameStrokeSize(1);
            // フチ色
            mName1StkColor = mMyApp.getNameStrokeColor(0);
            mName2StkColor = mMyApp.getNameStrokeColor(1);
            // フチサイズ
            mName1StkSizeLine2 = mMyApp.getNameStrokeSizeLine2(0);
            mName2StkSizeLine2 = mMyApp.getNameStrokeSizeLine2(1);
            // フチ色
            mName1StkColorLine2 = mMyApp.getNameStrokeColorLine2(0);
            mName2StkColorLine2 = mMyApp.getNameStrokeColorLine2(1);
        } else {
            // Single-name layout. The second name's values are placeholders; its frame loop runs
            // zero times, so they are never drawn.
            mName1Message = mMyApp.getNameText(0);
            mName2Message = "";
            mName1Align = mMyApp.getNameAlignmentSetting(0);
            mName2Align = 0;
            mNameBackground1 = mMyApp.getNameBackgroundColor(0);
            mNameBackground2 = Color.TRANSPARENT;
            mName1Color = mMyApp.getNameTextColor(0);
            mName2Color = Color.TRANSPARENT;
            name_text_length = mName1Message != null ? mName1Message.length() : 0;
            name_text_length2 = 0;
            mNameLine2Message1 = mMyApp.getNameTextLine2(0);
            mNameLine2Message2 = "";
            mName1ColorLine2 = mMyApp.getNameTextColorLine2(0);
            mName2ColorLine2 = Color.TRANSPARENT;
            name_text_length_line2 = mNameLine2Message1 != null ? mNameLine2Message1.length() : 0;
            name_text_length2_line2 = 0;
            mName1LAlign = mMyApp.getNameAlignmentSettingLine2(0);
            mName2LAlign = 0;
            // フチサイズ
            mName1StkSize = mMyApp.getNameStrokeSize(0);
            mName2StkSize = 15;
            // フチ色
            mName1StkColor = mMyApp.getNameStrokeColor(0);
            mName2StkColor = Color.WHITE;
            // フチサイズ
            mName1StkSizeLine2 = mMyApp.getNameStrokeSizeLine2(0);
            mName2StkSizeLine2 = 15;
            // フチ色
            mName1StkColorLine2 = mMyApp.getNameStrokeColorLine2(0);
            mName2StkColorLine2 = Color.WHITE;
        }

        // 全体背景の作成
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        // All drawing goes into BmpBackgroundCanvas, and the returned bitmap is built from it at
        // the end.
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        // 枠内の余白幅
        double interval_horizontal = mNameWidth * 0.02;

        // ここで格子の罫線幅を算出
        int line = (int)(mNameHeight + 90 - interval_horizontal - (90 + interval_horizontal));

        // The margin is 1358 × 0.02 = 27.16, taken from the width even for vertical spacing. The
        // ornament square side is the frame height less one margin above and one below: (int)(461
        // − 2 × 27.16) = 406.
        if (mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, line);
            int orn1_x = (line - mRisizeOnePointBmp.getWidth()) / 2;
            int orn1_y = (line - mRisizeOnePointBmp.getHeight()) / 2;
        }
        if (mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, line);
            int orn2_x = (line - mRisizeOnePointBmp2.getWidth()) / 2;
            int orn2_y = (line - mRisizeOnePointBmp2.getHeight()) / 2;
        }

        // 書体を設定する
        Typeface msg_Typeface1 = mMyApp.getNameTypeface(0);
        // Index 1 typefaces are read even for a single name. A null typeface leaves the paint's
        // current typeface unchanged.
        Typeface msg_Typeface2 = mMyApp.getNameTypeface(1);
        if (msg_Typeface1 != null){
            mPaint.setTypeface(msg_Typeface1);
        }
        if (msg_Typeface2 != null){
            mPaint2.setTypeface(msg_Typeface2);
        }
        if (msg_Typeface1 != null){
            mStkPaint.setTypeface(msg_Typeface1);
        }
        if (msg_Typeface2 != null){
            mStkPaint2.setTypeface(msg_Typeface2);
        }
        if (msg_Typeface1 != null){
            mAlphabetPaint.setTypeface(msg_Typeface1);
        }
        if (msg_Typeface2 != null){
            mAlphabetPaint2.setTypeface(msg_Typeface2);
        }
        mPaint.setColor(mName1Color);
        mPaint2.setColor(mName2Color);
        mAlphabetPaint.setColor(mName1Color);
        mAlphabetPaint2.setColor(mName2Color);
        // 書体を設定する line2
        Typeface msg_Typeface1_line2 = mMyApp.getNameTypefaceLine2(0);
        Typeface msg_Typeface2_line2 = mMyApp.getNameTypefaceLine2(1);
        if (msg_Typeface1_line2 != null){
            mPaintLine2.setTypeface( msg_Typeface1_line2);
        }
        if (msg_Typeface2_line2 != null){
            mPaint2Line2.setTypeface( msg_Typeface2_line2);
        }
        if (msg_Typeface1_line2 != null){
            mStkPaintLine2.setTypeface( msg_Typeface1_line2);
        }
        if (msg_Typeface2_line2 != null){
            mStkPaint2Line2.setTypeface( msg_Typeface2_line2);
        }
        if (msg_Typeface1_line2 != null){
            mAlphabetPaintLine2.setTypeface(msg_Typeface1_line2);
        }
        if (msg_Typeface2_line2 != null){
            mAlphabetPaint2Line2.setTypeface(msg_Typeface2_line2);
        }
        mPaintLine2.setColor(mName1ColorLine2);
        mPaint2Line2.setColor(mName2ColorLine2);
        mAlphabetPaintLine2.setColor(mName1ColorLine2);
        mAlphabetPaint2Line2.setColor(mName2ColorLine2);

        Paint dPaint = new Paint();
        dPaint.setStrokeWidth(2);
        dPaint.setStyle(Paint.Style.STROKE);
        dPaint.setColor(Color.BLACK);
        Paint dPaint_line2 = new Paint();
        dPaint_line2.setStrokeWidth(2);
        dPaint_line2.setStyle(Paint.Style.STROKE);
        dPaint_line2.setColor(Color.RED);

        // 1行分の高さ
        double cell_height = (mNameHeight - (interval_horizontal * 3)) / 2;
        // 初期文字サイズ設定
        int initTextSize = (int)cell_height;
        // cell_height = (461 − 3 × 27.16) / 2 = 189.76, so three margins and two cells exactly
        // fill the frame height. Rows start at size 189.
        mTextSize = initTextSize;
        mTextSize2 = initTextSize;
        // Half-width alphanumerics start smaller: (int)((461 − 8 × 27.16) / 2) = 121.
        int initAlphabetTextSize = (int)((mNameHeight - (interval_horizontal * 8)) / 2);
        mAlphabetTextSize = initAlphabetTextSize;
        mAlphabetTextSize2 = initAlphabetTextSize;
        // Text area width: (int)(1358 − 2 × 27.16 − 406) = 897. A row is shrunk until its
        // estimated width is at most this.
        int Max_width = (int)(mNameWidth - (interval_horizontal * 2) - line);
        int Max_width2 = (int)(mNameWidth  - (interval_horizontal * 2) - line);
        // 全角文字用
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        // Widths are measured at the starting size just set on the paints. Each piece uses the
        // alphabet paint when isHalfAlphanumeric, matching how it will be drawn.
        for(int i = 0; i < name_text_length; i++) {
            String message = getOneMessage(mName1Message, i);
            int textWidth, textHeight;
            textWidth = getTextWidth(mPaint, message);
            textHeight = getTextHeight(mPaint);
            if(isHalfAlphanumeric(message)) {
                // 半角英数字
                textWidth = getTextWidth(mAlphabetPaint, message);
                textHeight = getTextHeight(mAlphabetPaint);
            }
            input_text_length += textWidth;
        }
        if(name_text_length > 0) {
            mInputTextSize = input_text_length / name_text_length;

            // Width-to-size ratio, taken as constant while the size shrinks, so the loop estimates
            // widths instead of measuring them again.
            double ratio = (double)mInputTextSize / mTextSize;

            // 横幅に収まるまで文字サイズを縮める
            while(Max_width < input_text_length) {
                // Each step lowers both sizes by 1 and estimates the total as (int)(size × ratio)
                // × count. Example: 10 pieces averaging 150 at size 189 total 1500 > 897. The
                // ratio is 0.794, and the loop stops at 113, where (int)(113 × 0.794) = 89 and 890
                // ≤ 897. The alphabet size falls by the same number of steps (121 → 45), not by
                // the same ratio.
                mTextSize--;
                mInputResultAdjustFlag1 = true;
                mAlphabetTextSize--;
                mInputTextSize = (int)(mTextSize * ratio);
                input_text_length = mInputTextSize * name_text_length;
            }
        }
        for(int i = 0; i < name_text_length2; i++)
        {
            String message = getOneMessage(mName2Message, i);
            int textWidth, textHeight;
            textWidth = getTextWidth(mPaint2, message);
            textHeight = getTextHeight(mPaint2);
            if(isHalfAlphanumeric(message)) {
                // 半角英数字
                textWidth = getTextWidth(mAlphabetPaint2, message);
                textHeight = getTextHeight(mAlphabetPaint2);
            }
            input_text_length2 += textWidth;
        }
        // Same fitting for the second name's first row.
        if(name_text_length2 > 0){
            mInputTextSize2 = input_text_length2 / name_text_length2;

            double ratio2 = (double)mInputTextSize2 / mTextSize2;

            while(Max_width2 < input_text_length2) {
                mTextSize2--;
                mInputResultAdjustFlag2 = true;
                mAlphabetTextSize2--;
                mInputTextSize2 = (int)(mTextSize2 * ratio2);
                input_text_length2 = mInputTextSize2 * name_text_length2;
            }
        }
        // Final sizes are applied before drawing. The outline paints get them too, so outlines
        // match the glyphs.
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mAlphabetPaint.setTextSize(mAlphabetTextSize);
        mAlphabetPaint2.setTextSize(mAlphabetTextSize2);

        // 余りを2で割った量を上部余白に指定
        double text_amari = (cell_height - mTextSize) / 2;
        // Vertical centring in the cell. At size 189 the offset is (189.76 − 189) / 2 = 0.38.
        double text_amari2 = (cell_height - mTextSize2) / 2;
        // Half-width pieces are lifted an extra 70 pixels. At sizes 189 and 121 the baselines fall
        // at yyy + 161.0 for full-width and yyy + 125.0 for half-width. Both baselines add 0.85 ×
        // the full-width size, so changing either size moves them differently.
        double alphabettext_amari = (cell_height - mAlphabetTextSize) / 2 - 70;
        double alphabettext_amari2 = (cell_height - mAlphabetTextSize2) / 2 - 70;

        // 2行目のフォントサイズは1行目の初期値から開始する
        mTextSizeLine2 = initTextSize;
        // Row 2 does not inherit row 1's shrunk size. It is measured and shrunk from the same
        // starting values.
        mTextSize2Line2 = initTextSize;
        mAlphabetTextSizeLine2 = initAlphabetTextSize;
        mAlphabetTextSize2Line2 = initAlphabetTextSize;
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);

        for(int i = 0; i < name_text_length_line2; i++){
            String message_line2 = getOneMessage(mNameLine2Message1, i);
            int textWidth_line2, textHeight_line2;
            // 全角文字
            textWidth_line2 = getTextWidth(mPaintLine2, message_line2);
            textHeight_line2 = getTextHeight(mPaintLine2);
            if(isHalfAlphanumeric(message_line2)) {
                // 半角英数字
                textWidth_line2 = getTextWidth(mAlphabetPaintLine2, message_line2);
                textHeight_line2 = getTextHeight(mAlphabetPaintLine2);
            }
            input_text_length_line2 += textWidth_line2;
        }

        if(name_text_length_line2 > 0) {
            mInputTextSizeLine2 = input_text_length_line2 / name_text_length_line2;

            double ratio_line2 = (double)mInputTextSizeLine2 / mTextSizeLine2;

            while(Max_width < input_text_length_line2) {
                mTextSizeLine2--;
                mInputResultAdjustFlag1Line2 = true;
                mAlphabetTextSizeLine2--;
                mInputTextSizeLine2 = (int)(mTextSizeLine2 * ratio_line2);
                input_text_length_line2 = mInputTextSizeLine2 * name_text_length_line2;
            }
        }
        for(int i = 0; i < name_text_length2_line2; i++)
        {
            String message_line2 = getOneMessage(mNameLine2Message2, i);
            int textWidth_line2, textHeight_line2;
            // 全角文字
            textWidth_line2 = getTextWidth(mPaint2Line2, message_line2);
            textHeight_line2 = getTextHeight(mPaint2Line2);
            if(isHalfAlphanumeric(message_line2)) {
                // 半角英数字
                textWidth_line2 = getTextWidth(mAlphabetPaint2Line2, message_line2);
                textHeight_line2 = getTextHeight(mAlphabetPaint2Line2);
            }
            input_text_length2_line2 += textWidth_line2;
        }
        if(name_text_length2_line2 > 0){
            mInputTextSize2Line2 = input_text_length2_line2 / name_text_length2_line2;

            double ratio2_line2 = (double)mInputTextSize2Line2 / mTextSize2Line2;

            while(Max_width2 < input_text_length2_line2) {
                mTextSize2Line2--;
                mInputResultAdjustFlag2Line2 = true;
                mAlphabetTextSize2Line2--;
                mInputTextSize2Line2 = (int)(mTextSize2Line2 * ratio2_line2);
                input_text_length2_line2 = mInputTextSize2Line2 * name_text_length2_line2;
            }
        }
        mPaintLine2.setTextSize(mTextSizeLine2);
        mPaint2Line2.setTextSize(mTextSize2Line2);
        mStkPaintLine2.setTextSize(mTextSizeLine2);
        mStkPaint2Line2.setTextSize(mTextSize2Line2);
        mAlphabetPaintLine2.setTextSize(mAlphabetTextSizeLine2);
        mAlphabetPaint2Line2.setTextSize(mAlphabetTextSize2Line2);

        // 余りを2で割った量を上部余白に指定
        double text_amari_line2 = (cell_height - mTextSizeLine2) / 2;
        double text_amari2_line2 = (cell_height - mTextSize2Line2) / 2;
        double alphabettext_amari_line2 = (cell_height - mAlphabetTextSizeLine2) / 2 - 70;
        double alphabettext_amari2_line2 = (cell_height - mAlphabetTextSize2Line2) / 2 - 70;

        // 余白算出
        double inner_margin_width = mNameWidth * 0.02 * 2;

        // Centre offset: (int)((1358 − 54.32 − 406) / 2) = 448, the middle of the text area
        // measured from its left edge. Alignment 0 means centred. Any other value keeps the offset
        // at 0, so the row starts at the left edge.
        int orn1_offset = 0;
        int orn2_offset = 0;
        if(mName1Align == 0){
            orn1_offset = (int)((mNameWidth - inner_margin_width - line)/2);
        }
        if(mName2Align == 0){
            orn2_offset = (int)((mNameWidth - inner_margin_width - line)/2);
        }

        // オフセット
        int orn1_offset_line2 = 0;
        int orn2_offset_line2 = 0;
        if(mName1LAlign == 0){
            orn1_offset_line2 = (int)((mNameWidth - inner_margin_width - line)/2);
        }
        if(mName2LAlign == 0){
            orn2_offset_line2 = (int)((mNameWidth - inner_margin_width - line)/2);
        }
        // 枠の右端
        int cornerEndX = mNameWidth + 126;

        // Frames are 461 high with 30-pixel gaps, so the frame tops are 90, 581, 1072 and 1563.
        int cornerStartY = 90;
        int cornerEndY = 0;

        int delay = 30;

        // Frames per name are 2 + 2 for two names and 4 + 0 for one. cornerStartY carries over, so
        // the second name's frames stack below the first's.
        int mNameAreaNum1 = 0;
        int mNameAreaNum2 = 0;
        if(NameSealNum == 2){
            mNameAreaNum1 = 2;
            mNameAreaNum2 = 2;
        } else {
            mNameAreaNum1 = 4;
            mNameAreaNum2 = 0;
        }
        // 1つ目の氏名の枠の描画
        for( int i = 0; i < mNameAreaNum1; i++) {
            cornerEndY = cornerStartY + mNameHeight;

            // A background pattern replaces the background colour entirely.
            if (mBackgroundBmp != null) {
                // 背景柄を枠の大きさに合わせてリサイズする
                Bitmap tmpResizeBitmap = resizeBitmapBackground(mBackgroundBmp, mNameHeight);
                // The resized pattern must be at least 1358 × 461; otherwise Bitmap.createBitmap
                // throws IllegalArgumentException for this crop.
                Bitmap tmpBmp = Bitmap.createBitmap(tmpResizeBitmap, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(tmpBmp, 126, cornerStartY, dPaint);
            } else {
                Paint cPaint = new Paint();
                cPaint.setColor(mNameBackground1);
                cPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(126, cornerStartY, cornerEndX, cornerEndY, cPaint);
            }
            //枠の外枠線を黒色で縁取り
            canvas.drawRect(126, cornerStartY, cornerEndX , cornerEndY , dPaint);
            // The text area runs from 126 + 27.16 + 406 + 20 = 579.16 to 1484 − 27.16 = 1456.84.
            // This leaves a 20-pixel gap after the ornament column.
            double xxx = 126 + interval_horizontal + line + 20;
            double xxx2 = cornerEndX - interval_horizontal;
            double yyy = cornerStartY + interval_horizontal;
            double yyy2 = yyy + cell_height;
            // Drawing order is background, frame outline, white fill, grid, ornament, then text,
            // so each layer stays visible over the ones before it.
            if(white_fillFlag) {
                // 文字領域を白で塗りつぶす
                Paint wPaint = new Paint();
                wPaint.setColor(Color.WHITE);
                wPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)xxx, (float)yyy, (float)xxx2, (float)yyy2, wPaint);
                // The second cell starts one margin plus one cell lower: yyy + 27.16 + 189.76.
                canvas.drawRect((float)xxx, (float)(yyy + interval_horizontal + cell_height), (float)xxx2, (float)(yyy2 + interval_horizontal + cell_height), wPaint);
            }
            if(grid_lineFlag){
                canvas.drawRect((float)xxx, (float)yyy, (float)xxx2, (float)yyy2, dPaint);
                canvas.drawRect((float)xxx, (float)(yyy + interval_horizontal + cell_height), (float)xxx2, (float)(yyy2 + interval_horizontal + cell_height), dPaint);
            }
            // The ornament sits at x = 150, 24 pixels inside the frame edge, and is top-aligned
            // with the first text cell.
            if(mRisizeOnePointBmp != null) {
                canvas.drawBitmap(mRisizeOnePointBmp, 150, (float)yyy, dPaint);
            }

            // 文字列を１文字ずつ取り出して表示する。
            // 1行目処理
            int offset_width = 0;
            int offset_width_sum = 0;
            // Pieces are measured and drawn one at a time so half-width ones can use the alphabet
            // paint.
            for (int j = 0; j < name_text_length; j++) {
                String message = getOneMessage(mName1Message, j);
                int textWidth, textHeight;
                textWidth = getTextWidth(mPaint, message);
                textHeight = getTextHeight(mPaint);
                if (isHalfAlphanumeric(message)) {
                    // 半角英数字
                    textWidth = getTextWidth(mAlphabetPaint, message);
                }
                int strWidth = mTextSize;
                // 中央揃えの場合は全体の長さの半分だけ左に戻す
                if(mName1Align == 0){
                    strWidth = (mTextSize * name_text_length) /2;
                    offset_width_sum += textWidth;
                    // Centred x is the centre offset plus the width already drawn minus half the
                    // total. Example: with a total of 890, the first piece starts at 448 − 445 = 3
                    // past the text area's left edge. The total is the estimate from fitting, not
                    // a fresh measurement. The value is recomputed for every piece, so the
                    // increment at the loop's end only matters for left alignment.
                    offset_width = orn1_offset + offset_width_sum - textWidth - (input_text_length / 2);
                }
                // 縁取りする場合
                if ((mName1StkSize > 0)) {
                    // フチ色設定
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // The outline is drawn before the fill, so the fill covers its inner half.
                    // Stroke width is size / setting in integer division, so a larger setting
                    // gives a thinner outline; for example 189 / 15 = 12. A setting of 0 skips the
                    // outline, which also avoids dividing by zero.
                    mStkPaint.setStrokeWidth(mTextSize / mName1StkSize);
                    mStkPaint.setColor(mName1StkColor);
                    if (isHalfAlphanumeric(message)) {
                        // 英数字の場合フォントのサイズが違うので合わせる
                        mStkPaint.setTextSize(mAlphabetTextSize);
                        // One outline paint serves both kinds of piece, so its size and width are
                        // set again for every piece.
                        mStkPaint.setStrokeWidth((mAlphabetTextSize / mName1StkSize));
                        canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + alphabettext_amari + (mTextSize * .85)), mStkPaint);
                    } else {
                        mStkPaint.setTextSize(mTextSize);
                        mStkPaint.setStrokeWidth((mTextSize / mName1StkSize));
                        canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + text_amari + (mTextSize * .85)), mStkPaint);
                    }
                }
                // 文字列の描画
                if (isHalfAlphanumeric(message)) {
                    // Baseline = cell top + top offset + 0.85 × size, which keeps the glyph's
                    // ascent inside the cell.
                    canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + alphabettext_amari + (mTextSize * .85)), mAlphabetPaint);
                } else {
                    canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + text_amari + (mTextSize * .85)), mPaint);
                }
                // Moves the left-aligned pen position on by the measured width.
                offset_width += textWidth;
            }

            // 2行目処理
            int offset_width_line2 = 0;
            int offset_width_sum_line2 = 0;
            // Row 2 is drawn like row 1, shifted down by one margin and one cell.
            for (int j = 0; j < name_text_length_line2; j++) {
                String message_line2 = getOneMessage(mNameLine2Message1, j);
                int textWidth, textHeight;
                textWidth = getTextWidth(mPaintLine2, message_line2);
                textHeight = getTextHeight(mPaintLine2);
                if (isHalfAlphanumeric(message_line2)) {
                    // 半角英数字
                    textWidth = getTextWidth(mAlphabetPaintLine2, message_line2);
                }
                int strWidth = mTextSizeLine2;
                // 中央揃えの場合は全体の長さの半分だけ左に戻す
                if(mName1LAlign == 0){
                    strWidth = (mTextSizeLine2 * name_text_length_line2) /2;
                    offset_width_sum_line2 += textWidth;
                    offset_width_line2 = orn1_offset_line2 + offset_width_sum_line2 - textWidth - (input_text_length_line2 / 2);
                }
                // 縁取りする場合
                if ((mName1StkSizeLine2 > 0)) {
                    // フチ色設定
                    mStkPaintLine2.setStyle(Paint.Style.STROKE);
                    mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / mName1StkSizeLine2);
                    mStkPaintLine2.setColor(mName1StkColorLine2);
                    if (isHalfAlphanumeric(message_line2)) {
                        // 英数字の場合フォントのサイズが違うので合わせる
                        mStkPaintLine2.setTextSize(mAlphabetTextSizeLine2);
                        mStkPaintLine2.setStrokeWidth((mAlphabetTextSizeLine2 / mName1StkSizeLine2));
                        canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + alphabettext_amari_line2 + (mTextSizeLine2 * .85) + interval_horizontal + cell_height), mStkPaintLine2);
                    } else {
                        mStkPaintLine2.setTextSize(mTextSizeLine2);
                        mStkPaintLine2.setStrokeWidth((mTextSizeLine2 / mName1StkSizeLine2));
                        canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + text_amari_line2 + (mTextSizeLine2 * .85) + interval_horizontal + cell_height), mStkPaintLine2);
                    }
                }
                // 文字列の描画
                if (isHalfAlphanumeric(message_line2)) {
                    canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + alphabettext_amari_line2 + (mTextSizeLine2 * .85) + interval_horizontal + cell_height), mAlphabetPaintLine2);
                } else {
                    canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + text_amari_line2 + (mTextSizeLine2 * .85) + interval_horizontal + cell_height), mPaintLine2);
                }
                offset_width_line2 += textWidth;
            }

            // 次の枠へ
            cornerStartY = cornerEndY + delay;
        }

        // 2つ目の氏名の枠の描画
        for( int i = 0; i < mNameAreaNum2; i++) {
            // The second name's frames continue where the first name's stopped.
            cornerEndY = cornerStartY + mNameHeight;

            if (mBackgroundBmp2 != null) {
                // 背景柄を枠の大きさに合わせてリサイズする
                Bitmap tmpResizeBitmap = resizeBitmapBackground(mBackgroundBmp2, mNameHeight);
                Bitmap tmpBmp = Bitmap.createBitmap(tmpResizeBitmap, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(tmpBmp, 126, cornerStartY, dPaint);
            } else {
                Paint cPaint = new Paint();
                cPaint.setColor(mNameBackground2);
                cPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(126, cornerStartY, cornerEndX, cornerEndY, cPaint);
            }
            //枠の外枠線を黒色で縁取り
            canvas.drawRect(126, cornerStartY, cornerEndX , cornerEndY , dPaint);
            double xxx = 126 + interval_horizontal + line + 20;
            double xxx2 = cornerEndX - interval_horizontal;
            double yyy = cornerStartY + interval_horizontal;
            double yyy2 = yyy + cell_height;
            if(white_fillFlag) {
                // 文字領域を白で塗りつぶす
                Paint wPaint = new Paint();
                wPaint.setColor(Color.WHITE);
                wPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)xxx, (float)yyy, (float)xxx2, (float)yyy2, wPaint);
                canvas.drawRect((float)xxx, (float)(yyy + interval_horizontal + cell_height), (float)xxx2, (float)(yyy2 + interval_horizontal + cell_height), wPaint);
            }
            if(grid_lineFlag){
                canvas.drawRect((float)xxx, (float)yyy, (float)xxx2, (float)yyy2, dPaint);
                canvas.drawRect((float)xxx, (float)(yyy + interval_horizontal + cell_height), (float)xxx2, (float)(yyy2 + interval_horizontal + cell_height), dPaint);
            }
            if(mRisizeOnePointBmp2 != null) {
                canvas.drawBitmap(mRisizeOnePointBmp2, 150, (float)yyy, dPaint);
            }

            // 文字列を１文字ずつ取り出して表示する。
            // 1行目処理
            int offset_width = 0;
            int offset_width_sum = 0;
            for (int j = 0; j < name_text_length2; j++) {
                String message = getOneMessage(mName2Message, j);
                int textWidth, textHeight;
                textWidth = getTextWidth(mPaint2, message);
                textHeight = getTextHeight(mPaint2);
                if (isHalfAlphanumeric(message)) {
                    // 半角英数字
                    textWidth = getTextWidth(mAlphabetPaint2, message);
                }
                int strWidth = mTextSize2;
                // 中央揃えの場合は全体の長さの半分だけ左に戻す
                if(mName2Align == 0){
                    strWidth = (mTextSize2 * name_text_length2) /2;
                    offset_width_sum += textWidth;
                    offset_width = orn2_offset + offset_width_sum - textWidth - (input_text_length2 / 2);
                }
                // 縁取りする場合
                if ((mName2StkSize > 0)) {
                    // フチ色設定
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / mName2StkSize);
                    mStkPaint2.setColor(mName2StkColor);
                    if (isHalfAlphanumeric(message)) {
                        // 英数字の場合フォントのサイズが違うので合わせる
                        mStkPaint2.setTextSize(mAlphabetTextSize2);
                        mStkPaint2.setStrokeWidth((mAlphabetTextSize2 / mName2StkSize));
                        canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + alphabettext_amari2 + (mTextSize2 * .85)), mStkPaint2);
                    } else {
                        mStkPaint2.setTextSize(mTextSize2);
                        mStkPaint2.setStrokeWidth((mTextSize2 / mName2StkSize));
                        canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + text_amari2 + (mTextSize2 * .85)), mStkPaint2);
                    }
                }
                // 文字列の描画
                if (isHalfAlphanumeric(message)) {
                    canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + alphabettext_amari2 + (mTextSize2 * .85)), mAlphabetPaint2);
                } else {
                    canvas.drawText(message, (float)(xxx + offset_width), (float)(yyy + text_amari2 + (mTextSize2 * .85)), mPaint2);
                }

                offset_width += textWidth;
            }

            // 2行目処理
            int offset_width_line2 = 0;
            int offset_width_sum_line2 = 0;
            for (int j = 0; j < name_text_length2_line2; j++) {
                String message_line2 = getOneMessage(mNameLine2Message2, j);
                int textWidth, textHeight;
                textWidth = getTextWidth(mPaint2Line2, message_line2);
                textHeight = getTextHeight(mPaint2Line2);
                if (isHalfAlphanumeric(message_line2)) {
                    // 半角英数字
                    textWidth = getTextWidth(mAlphabetPaint2Line2, message_line2);
                }
                int strWidth = mTextSize2Line2;
                // 中央揃えの場合は全体の長さの半分だけ左に戻す
                if(mName2LAlign == 0){
                    strWidth = (mTextSize2Line2 * name_text_length2_line2) /2;
                    offset_width_sum_line2 += textWidth;
                    offset_width_line2 = orn2_offset_line2 + offset_width_sum_line2 - textWidth - (input_text_length2_line2 / 2);
                }
                // 縁取りする場合
                if ((mName2StkSizeLine2 > 0)) {
                    // フチ色設定
                    mStkPaint2Line2.setStyle(Paint.Style.STROKE);
                    mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / mName2StkSizeLine2);
                    mStkPaint2Line2.setColor(mName2StkColorLine2);
                    if (isHalfAlphanumeric(message_line2)) {
                        // 英数字の場合フォントのサイズが違うので合わせる
                        mStkPaint2Line2.setTextSize(mAlphabetTextSize2Line2);
                        mStkPaint2Line2.setStrokeWidth((mAlphabetTextSize2Line2 / mName2StkSizeLine2));
                        canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + alphabettext_amari2_line2 + (mTextSize2Line2 * .85) + interval_horizontal + cell_height), mStkPaint2Line2);
                    } else {
                        mStkPaint2Line2.setTextSize(mTextSize2Line2);
                        mStkPaint2Line2.setStrokeWidth((mTextSize2Line2 / mName2StkSizeLine2));
                        canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + text_amari2_line2 + (mTextSize2Line2 * .85) + interval_horizontal + cell_height), mStkPaint2Line2);
                    }
                }
                // 文字列の描画
                if (isHalfAlphanumeric(message_line2)) {
                    canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + alphabettext_amari2_line2 + (mTextSize2Line2 * .85) + interval_horizontal + cell_height), mAlphabetPaint2Line2);
                } else {
                    canvas.drawText(message_line2, (float)(xxx + offset_width_line2), (float)(yyy + text_amari2_line2 + (mTextSize2Line2 * .85) + interval_horizontal + cell_height), mPaint2Line2);
                }
                offset_width_line2 += textWidth;
            }

            // 次の枠へ
            cornerStartY = cornerEndY + delay;
        }

        // リセット
        input_text_length = 0;
        // The totals are accumulated with +=, so clearing them lets the next call start from 0.
        input_text_length2 = 0;
        input_text_length_line2 = 0;
        input_text_length2_line2 = 0;

        Matrix mx = new Matrix();
        // The identity matrix applies no scaling or rotation, so the result covers the whole sheet
        // unchanged.
        return Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, mx, true);
    }


    // 印刷用背景作成 for 27
    private Bitmap create_preview_size_27( boolean neriFlag, boolean waitFlag) {

        // Draws the print sheet for size 27 as six name boxes in a row, then rotates the sheet to
        // portrait. neriFlag adds an inner border; waitFlag fills the inner area with white. The
        // result is a new bitmap; BmpBackgroundCanvas keeps the unrotated sheet.
        int i;

        // Nameサイズ
        mNameWidth = 295;
        mNameHeight = 1358;
        // 背景テクスチャサイズ
        BmpBackgroundPatternWidth = 2128;
        // The sheet fits six boxes: 100 + 6*295 + 5*30 = 2020 <= 2128 wide, and 110 + 1358 = 1468
        // <= 1568 high.
        BmpBackgroundPatternHeight = 1568;

        // 印鑑本数
        int sealNum = NameSealNum;
        /////////////////////////////////////////////////////////////////////
        // テキストNAME(1)
        String itemName0;
        int bgColor;
        int textColor;
        int len;
        int alignType;
        int strokeDelta;
        int strokeColor;
        // テキストNAME(2)
        String itemName1 = "";
        // Defaults for unused names: len1 and len2 stay 0, so their text loops draw nothing.
        int bgColor1 = 0;
        int textColor1 = 0;
        int len1 = 0;
        int alignType1 = 0;
        int strokeDelta1 = 15;
        int strokeColor1 = Color.WHITE;
        // テキストNAME(3)
        String itemName2 = "";
        int bgColor2 = 0;
        int textColor2 = 0;
        int len2 = 0;
        int alignType2 = 0;
        int strokeDelta2 = 15;
        int strokeColor2 = Color.WHITE;

        if( sealNum == 2 ) {
            itemName0 = mMyApp.getNameText(0);
            itemName1 = mMyApp.getNameText(1);
            bgColor = mMyApp.getNameBackgroundColor(0);
            bgColor1 = mMyApp.getNameBackgroundColor(1);
            textColor = mMyApp.getNameTextColor(0);
            textColor1 = mMyApp.getNameTextColor(1);
            len = (itemName0 != null) ? itemName0.length() : 0;
            len1 = (itemName1 != null) ? itemName1.length() : 0;
            alignType = mMyApp.getNameAlignmentSetting(0);
            alignType1 = mMyApp.getNameAlignmentSetting(1);
            strokeDelta = mMyApp.getNameStrokeSize(0);
            strokeDelta1 = mMyApp.getNameStrokeSize(1);
            strokeColor = mMyApp.getNameStrokeColor(0);
            strokeColor1 = mMyApp.getNameStrokeColor(1);
        }
        else if( sealNum == 3 ) {
            itemName0 = mMyApp.getNameText(0);
            itemName1 = mMyApp.getNameText(1);
            itemName2 = mMyApp.getNameText(2);
            bgColor = mMyApp.getNameBackgroundColor(0);
            bgColor1 = mMyApp.getNameBackgroundColor(1);
            bgColor2 = mMyApp.getNameBackgroundColor(2);
            textColor = mMyApp.getNameTextColor(0);
            textColor1 = mMyApp.getNameTextColor(1);
            textColor2 = mMyApp.getNameTextColor(2);
            len = (itemName0 != null) ? itemName0.length() : 0;
            len1 = (itemName1 != null) ? itemName1.length() : 0;
            len2 = (itemName2 != null) ? itemName2.length() : 0;
            alignType = mMyApp.getNameAlignmentSetting(0);
            alignType1 = mMyApp.getNameAlignmentSetting(1);
            alignType2 = mMyApp.getNameAlignmentSetting(2);
            strokeDelta = mMyApp.getNameStrokeSize(0);
            strokeDelta1 = mMyApp.getNameStrokeSize(1);
            strokeDelta2 = mMyApp.getNameStrokeSize(2);
            strokeColor = mMyApp.getNameStrokeColor(0);
            strokeColor1 = mMyApp.getNameStrokeColor(1);
            strokeColor2 = mMyApp.getNameStrokeColor(2);
        }
        // テキストNAME(1)のみ
        else {
            // Any sealNum other than 2 or 3 is treated as a single name.
            itemName0 = mMyApp.getNameText(0);
            bgColor = mMyApp.getNameBackgroundColor(0);
            textColor = mMyApp.getNameTextColor(0);
            len = (itemName0 != null) ? itemName0.length() : 0;
            alignType = mMyApp.getNameAlignmentSetting(0);
            strokeDelta = mMyApp.getNameStrokeSize(0);
            strokeColor = mMyApp.getNameStrokeColor(0);
        }
        /////////////////////////////////////////////////////////////////////
        // 印刷用背景
        BmpBackgroundCanvas = Bitmap.createBitmap( BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);
        // フォント
        Typeface font = mMyApp.getNameTypeface(0);
        Typeface font1 = mMyApp.getNameTypeface(1);
        Typeface font2 = mMyApp.getNameTypeface(2);
        // A null typeface leaves the paint's current typeface in place.
        if( font != null )  mPaint.setTypeface(font);
        if( font1 != null )  mPaint2.setTypeface(font1);
        if( font2 != null )  mPaint3.setTypeface(font2);
        if( font != null )  mStkPaint.setTypeface(font);
        if( font1 != null )  mStkPaint2.setTypeface(font1);
        if( font2 != null )  mStkPaint3.setTypeface(font2);
        // テキストカラー
        mPaint.setColor(textColor);
        mPaint2.setColor(textColor1);
        mPaint3.setColor(textColor2);

        double ll, tt, rr, bb;

        // 縁取り矩形作成
        Paint p = new Paint();
        p.setStrokeWidth(2);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.BLACK);

        // 利用エリア
        int areaH = mNameHeight;
        int areaW = mNameWidth;

        // 余白と文字幅
        double e = (double) areaH * 0.02;
        // With height 1358 and width 295, e = 27.16 and f = 240.68, so the starting text size is
        // 240.
        double f = (double) areaW - e*2.0;

        // 表示テキストサイズ初期値
        mTextSize = (int) f;
        mTextSize2 = (int) f;
        mTextSize3 = (int) f;

        // 縦に収まる高さ
        double a = (int) ((double) areaH * 0.93);
        // (int) truncates first, so a = (int) 1262.94 = 1262.
        double a1 = (int) ((double) areaH * 0.93);
        double a2 = (int) ((double) areaH * 0.93);
        // 全文字が縦に収まるサイズに縮小
        while(a < mTextSize * len) {
            mTextSize--;
        }
        while(a1 < mTextSize2 * len1) {
            mTextSize2--;
        }
        while(a2 < mTextSize3 * len2) {
            mTextSize3--;
        }

        // 表示文字サイズに反映
        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);

        /////////////////////////////////////////////////////////////////////
        // テキストNAME 配置数
        int posY = 110;
        int TNamePcs;
        int PNamePcs;
        int KNamePcs;
        // Every branch places 6 boxes in total (6, 3+3 or 2+2+2). Because xx carries over between
        // the three loops, later names continue to the right of earlier ones.
        if( sealNum == 2 ) {
            TNamePcs = 3;
            PNamePcs = 3;
            KNamePcs = 0;
        }
        else if( sealNum == 3 ) {
            TNamePcs = 2;
            PNamePcs = 2;
            KNamePcs = 2;
        }
        else {
            TNamePcs = 6;
            PNamePcs = 0;
            KNamePcs = 0;
        }

        int xx = 100;

        //////////////////////////////////////////////////////////////////
        // テキストNAME(1)
        int bottom = mNameHeight + posY;
        for (i = 0; i < TNamePcs; i++) {
            int right = xx + mNameWidth;
            canvas.drawRect(xx, posY, right, bottom, p);
            // 元絵背景
            if( mBackgroundBmp != null ) {
                // The resized background is cropped from its top-left corner to 295x1358.
                // Bitmap.createBitmap throws if the resized bitmap is smaller than that.
                canvas.drawBitmap( Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth), 0, 0, mNameWidth, mNameHeight, null, true ), xx, posY, p);
            }
            else {
                Paint p1 = new Paint();
                p1.setColor(bgColor);
                p1.setStyle( Paint.Style.FILL);
                canvas.drawRect( xx, posY, right, bottom, p1);
            }

            // 内側矩形
            ll = xx + e;
            rr = right - e;
            tt = posY + e;
            bb = bottom - e;

            // 内側白塗り
            if( waitFlag ) {
                Paint p1 = new Paint();
                p1.setColor(Color.WHITE);
                p1.setStyle( Paint.Style.FILL);
                canvas.drawRect( (float) ll, (float) tt, (float) rr, (float) bb, p1);
            }
            // 内側枠線
            if( neriFlag ) {
                // The border is drawn after the white fill, so the fill does not cover it.
                canvas.drawRect( (float) ll, (float) tt, (float) rr, (float) bb, p);
            }

            // NAME
            for( int j = 0; j < len; j++ ) {

                String moji = getOneMessage(itemName0, j);
                int textWidth = getTextWidth(mPaint, moji);
                getTextHeight(mPaint);
                // 横センタリング
                double textx = (f - textWidth) / 2.0;
                // Baseline of glyph j sits one text size below the previous one. For size 210 and
                // tt = 137.16, glyph 0 lands at 342 and glyph 1 at 552.
                int textY = (int) (tt + mTextSize * (j + 1)) - 5;
                // 縦センタリング
                if( alignType == 0 ) {
                    // Adds half of the height left unused in a. For len 6 at size 210: 631 - 630 =
                    // 1 px. Any other alignType keeps the text top-aligned.
                    textY = (int) (textY + (a / 2.0 - (double) len * mTextSize / 2.0));
                }
                // 長音記号は回転
                if( moji.equals("\u30fc") ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    // Each rotated glyph gets its own save/restore pair, so the rotation never
                    // carries over to the next glyph.
                    canvas.save();
                    // bounds is a fresh empty Rect, so both centers are 0 and the pivot is the
                    // glyph's draw origin (x, baseline). The translate below then shifts the
                    // rotated glyph back into the column.
                    canvas.rotate(mRotate, (int) (ll + textx) + bounds.exactCenterX(), textY + bounds.exactCenterY());
                    canvas.translate( -mTextSize + mTextSize / 12, -mTextSize / 12 );
                }
                if( strokeDelta > 0 ) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // This is integer division: size 210 with strokeDelta 15 gives a width of 14.
                    // The strokeDelta > 0 check also keeps a zero divisor out.
                    mStkPaint.setStrokeWidth( mTextSize / strokeDelta );
                    mStkPaint.setColor(strokeColor);
                    canvas.drawText(moji, (float) (ll + textx), textY, mStkPaint);
                }
                // The fill is drawn after the stroke, so the outline only shows around the glyph
                // edges.
                canvas.drawText(moji, (float) (textx + ll), textY, mPaint);
                if( mRotateFlag ) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            // 矩形位置
            xx = right + 30;
        }

        //////////////////////////////////////////////////////////////////
        // テキストNAME(2)
        int bottom1 = mNameHeight + posY;
        for (i = 0; i < PNamePcs; i++) {
            int right = xx + mNameWidth;
            canvas.drawRect(xx, posY, right, bottom1, p);
            // 元絵背景
            if( mBackgroundBmp2 != null ) {
                canvas.drawBitmap( Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth), 0, 0, mNameWidth, mNameHeight, null, true ), xx, posY, p);
            }
            else {
                Paint p1 = new Paint();
                p1.setColor(bgColor1);
                p1.setStyle( Paint.Style.FILL);
                canvas.drawRect( xx, posY, right, bottom1, p1);
            }

            // 内側矩形
            ll = xx + e;
            rr = right - e;
            tt = posY + e;
            bb = bottom1 - e;

            // 内側白塗り
            if( waitFlag ) {
                Paint p1 = new Paint();
                p1.setColor(Color.WHITE);
                p1.setStyle( Paint.Style.FILL);
                canvas.drawRect( (float) ll, (float) tt, (float) rr, (float) bb, p1);
            }
            // 内側枠線
            if( neriFlag ) {
                canvas.drawRect( (float) ll, (float) tt, (float) rr, (float) bb, p);
            }

            // NAME
            for( int j = 0; j < len1; j++ ) {

                String moji = getOneMessage(itemName1, j);
                int textWidth = getTextWidth(mPaint2, moji);
                getTextHeight(mPaint2);
                // 横センタリング
                double textx = (f - textWidth) / 2.0;
                int textY = (int) (mTextSize2 * (j + 1) + tt) - 5;
                // 縦センタリング
                if( alignType1 == 0 ) {
                    // Same centering as name (1), using a1 and len1.
                    textY = (int) (textY + (a1 / 2.0 - (double) len1 * mTextSize2 / 2.0));
                }
                // 長音記号は回転
                if( moji.equals("\u30fc") ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    // Pivot is the draw origin here too, because bounds stays empty.
                    canvas.rotate(mRotate, (int) (ll + textx) + bounds.exactCenterX(), textY + bounds.exactCenterY());
                    canvas.translate( -mTextSize2 + mTextSize2 / 12, -mTextSize2 / 12 );
                }
                if( strokeDelta1 > 0 ) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    // Integer division, guarded against a zero strokeDelta1. The default of 15
                    // applies only while len1 is 0, so it never draws.
                    mStkPaint2.setStrokeWidth( mTextSize2 / strokeDelta1 );
                    mStkPaint2.setColor(strokeColor1);
                    canvas.drawText(moji, (float) (ll + textx), textY, mStkPaint2);
                }
                canvas.drawText(moji, (float) (ll + textx), textY, mPaint2);
                if( mRotateFlag ) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            // 矩形位置
            xx = right + 30;
        }

        ///////////////////////////////////////////////////////////////////////////////
        // テキストNAME(3)
        int bottom2 = mNameHeight + posY;
        for (i = 0; i < KNamePcs; i++) {
            int right = xx + mNameWidth;
            canvas.drawRect(xx, posY, right, bottom2, p);
            // 元絵背景
            if( mBackgroundBmp3 != null ) {
                canvas.drawBitmap( Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3, mNameWidth), 0, 0, mNameWidth, mNameHeight, null, true ), xx, posY, p);
            }
            else {
                Paint p1 = new Paint();
                p1.setColor(bgColor2);
                p1.setStyle( Paint.Style.FILL);
                canvas.drawRect( xx, posY, right, bottom2, p1);
            }

            // 内側矩形
            ll = xx + e;
            rr = right - e;
            tt = posY + e;
            bb = bottom2 - e;

            // 内側白塗り
            if( waitFlag ) {
                Paint p1 = new Paint();
                p1.setColor(Color.WHITE);
                p1.setStyle( Paint.Style.FILL);
                canvas.drawRect( (float) ll, (float) tt, (float) rr, (float) bb, p1);
            }
            // 内側枠線
            if( neriFlag ) {
                canvas.drawRect( (float) ll, (float) tt, (float) rr, (float) bb, p);
            }

            // NAME
            for( int j = 0; j < len2; j++ ) {

                String moji = getOneMessage(itemName2, j);
                int textWidth = getTextWidth(mPaint3, moji);
                getTextHeight(mPaint3);
                // 横センタリング
                double textx = (f - textWidth) / 2.0;
                int textY = (int) (mTextSize3 * (j + 1) + tt) - 5;
                // 縦センタリング
                if( alignType2 == 0 ) {
                    // Same centering as name (1), using a2 and len2.
                    textY = (int) (textY + (a2 / 2.0 - (double) len2 * mTextSize3 / 2.0));
                }
                // 長音記号は回転
                if( moji.equals("\u30fc") ) {
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    canvas.rotate(mRotate, (int) (ll + textx) + bounds.exactCenterX(), textY + bounds.exactCenterY());
                    canvas.translate( -mTextSize3 + mTextSize3 / 12, -mTextSize3 / 12 );
                }
                if( strokeDelta2 > 0 ) {
                    mStkPaint3.setStyle(Paint.Style.STROKE);
                    // Integer division, guarded against a zero strokeDelta2.
                    mStkPaint3.setStrokeWidth( mTextSize3 / strokeDelta2 );
                    mStkPaint3.setColor(strokeColor2);
                    canvas.drawText(moji, (float) (ll + textx), textY, mStkPaint3);
                }
                canvas.drawText(moji, (float) (ll + textx), textY, mPaint3);
                if( mRotateFlag ) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }

            // 矩形位置
            xx = right + 30;
        }

        ///////////////////////////////////////////////////////////////////////////////
        // 向きあわせ
        Matrix matrix = new Matrix();
        // A 270-degree turn maps the 2128x1568 sheet to 1568x2128.
        matrix.postRotate(270);
        Bitmap bitmapNormalSize = Bitmap.createBitmap( BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true );
        return bitmapNormalSize;
    }


    /**
     * Draws the six name panels on a white 2128 x 1568 canvas and returns it rotated. border
     * outlines each text area, and whiteFill fills it with white. Also stores the canvas in
     * BmpBackgroundCanvas and the resized one-point images in their fields.
     */
    private Bitmap create_preview_size_28(boolean border, boolean whiteFill) {

        String nameMsg = "";
        String nameMsg2 = "";
        String nameMsg3 = "";

        int backgroundColor = 0;
        int backgroundColor2 = 0;
        int backgroundColor3 = 0;

        int textColor3 = 0;
        int textColor2 = 0;
        int textColor = 0;

        int textLength = 0;
        int textLength2 = 0;
        int textLength3 = 0;

        // Panel and sheet sizes in px are reset on every call; the layout figures below derive
        // from them.
        mNameWidth = 295;
        mNameHeight = 1358;
        BmpBackgroundPatternWidth = 2128;
        BmpBackgroundPatternHeight = 1568;

        int AlignmentSetting = 0;
        int AlignmentSetting2 = 0;
        int AlignmentSetting3 = 0;

        int StrokeSize = 15;
        int StrokeSize2 = 15;
        int StrokeSize3 = 15;

        int StrokeColor = Color.WHITE;
        int StrokeColor2 = Color.WHITE;
        int StrokeColor3 = Color.WHITE;

        // Any value other than 2 or 3 takes the single-name path.
        if(NameSealNum == 2) {
            nameMsg = mMyApp.getNameText(0);
            nameMsg2 = mMyApp.getNameText(1);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            backgroundColor2 = mMyApp.getNameBackgroundColor(1);
            textColor = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            // A null name keeps its length at 0, so its panels get background and image but no
            // characters.
            if(nameMsg != null)
                textLength = nameMsg.length();
            if(nameMsg2 != null)
                textLength2 = nameMsg2.length();
            AlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            AlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            StrokeSize = mMyApp.getNameStrokeSize(0);
            StrokeSize2 = mMyApp.getNameStrokeSize(1);
            StrokeColor = mMyApp.getNameStrokeColor(0);
            StrokeColor2 = mMyApp.getNameStrokeColor(1);

        } else if(NameSealNum == 3){
            nameMsg = mMyApp.getNameText(0);
            nameMsg2 = mMyApp.getNameText(1);
            nameMsg3 = mMyApp.getNameText(2);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            backgroundColor2 = mMyApp.getNameBackgroundColor(1);
            backgroundColor3 = mMyApp.getNameBackgroundColor(2);
            textColor = mMyApp.getNameTextColor(0);
            textColor2 = mMyApp.getNameTextColor(1);
            textColor3 = mMyApp.getNameTextColor(2);
            if(nameMsg != null)
                textLength = nameMsg.length();
            if(nameMsg2 != null)
                textLength2 = nameMsg2.length();
            if (nameMsg3 != null)
                textLength3 = nameMsg3.length();
            AlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            AlignmentSetting2 = mMyApp.getNameAlignmentSetting(1);
            AlignmentSetting3 = mMyApp.getNameAlignmentSetting(2);
            StrokeSize = mMyApp.getNameStrokeSize(0);
            StrokeSize2 = mMyApp.getNameStrokeSize(1);
            StrokeSize3 = mMyApp.getNameStrokeSize(2);
            StrokeColor = mMyApp.getNameStrokeColor(0);
            StrokeColor2 = mMyApp.getNameStrokeColor(1);
            StrokeColor3 = mMyApp.getNameStrokeColor(2);
        } else {
            nameMsg = mMyApp.getNameText(0);
            backgroundColor = mMyApp.getNameBackgroundColor(0);
            textColor = mMyApp.getNameTextColor(0);
            if(nameMsg != null)
                textLength = nameMsg.length();
            AlignmentSetting = mMyApp.getNameAlignmentSetting(0);
            StrokeSize = mMyApp.getNameStrokeSize(0);
            StrokeColor = mMyApp.getNameStrokeColor(0);
        }

        BmpBackgroundCanvas =
                Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);

        canvas.drawColor(Color.WHITE) ;

        // 上のワンポイント画像計算
        if (mOnePointBmp != null) {
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, 270);
            int mOnePointTop = (270 - mRisizeOnePointBmp.getWidth()) / 2;
            int mOnePointLeft = (270 - mRisizeOnePointBmp.getHeight()) / 2;
        }
        if(mOnePointBmp2 != null) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, 270);
            int mOnePointTop2 = (270 - mRisizeOnePointBmp2.getWidth()) / 2;
            int mOnePointLeft2 = (270 - mRisizeOnePointBmp2.getHeight()) / 2;
        }
        if(mOnePointBmp3 != null) {
            mRisizeOnePointBmp3 = resizeBitmap(mOnePointBmp3, 270);
        }

        // フォント
        Typeface rb = mMyApp.getNameTypeface(0);
        Typeface rb2 = mMyApp.getNameTypeface(1);
        Typeface rb3 = mMyApp.getNameTypeface(2);

        if (rb != null) {
            mPaint.setTypeface(rb);
        }
        if (rb2 != null) {
            mPaint2.setTypeface(rb2);
        }
        if(rb3 != null){
            mPaint3.setTypeface(rb3);
        }
        if (rb != null) {
            mStkPaint.setTypeface(rb);
        }
        if (rb2 != null) {
            mStkPaint2.setTypeface(rb2);
        }
        if(rb3 != null){
            mStkPaint3.setTypeface(rb3);
        }
        // 名前の色
        mPaint.setColor(textColor);
        mPaint2.setColor(textColor2);
        mPaint3.setColor(textColor3);

        Paint gPaint = new Paint();
        gPaint.setStrokeWidth(2);
        gPaint.setStyle(Paint.Style.STROKE);
        gPaint.setColor(Color.BLACK);

        Paint rPaint = new Paint();
        rPaint.setStrokeWidth(2);
        rPaint.setStyle(Paint.Style.STROKE);
        rPaint.setColor(Color.RED);

        float top;
        float right;
        float bottom;
        float left;

        double viewLeft;
        double viewBottom;
        double viewRight;
        double viewTop;

        // 枠の内側の余白
        double diff = mNameHeight * 0.02;

        // 余白を除いた名前の幅
        double nameInnerWidth = mNameWidth - (diff * 2);

        // Each size starts at the inner width truncated to an int: 295 - 2 * 27.16 = 240.68, so
        // 240.
        mTextSize = (int) nameInnerWidth;
        mTextSize2 = (int) nameInnerWidth;
        mTextSize3 = (int) nameInnerWidth;

        // ワンポイント画像の下から名前枠の下端までの高さ
        double ankenheight = mNameHeight - 270;

        // 1088 * 0.93 = 1011.84, truncated to 1011: the most vertical space one column of
        // characters may take.
        double maxTextHeight = (int) (((ankenheight) * 0.93));
        double maxTextHeight2 = (int) (((ankenheight) * 0.93));
        double maxTextHeight3 = (int) (((ankenheight) * 0.93));
        
        // Shrinks the size one step at a time until the column fits. From 240 with a limit of
        // 1011, four characters stay at 240 (960) and five drop to 202 (1010). It stops at 0 at
        // the latest, since 0 * length never exceeds the limit; with no text it does not run.
        while (maxTextHeight < mTextSize * textLength) {
            --mTextSize;
        }
        while (maxTextHeight2 < mTextSize2 * textLength2) {
            --mTextSize2;
        }
        while (maxTextHeight3 < mTextSize3 * textLength3) {
            --mTextSize3;
        }

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mPaint3.setTextSize(mTextSize3);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);
        mStkPaint3.setTextSize(mTextSize3);

        // Every layout fills six panels: one name six times, two names three each, or three names
        // two each.
        int nameNumCount1 = 6;
        int nameNumCount2 = 0;
        int nameNumCount3 = 0;
        if (NameSealNum == 2) {
        	nameNumCount1 = 3;
        	nameNumCount2 = 3;
        	nameNumCount3 = 0;
        } else if (NameSealNum == 3) {
        	nameNumCount1 = 2;
        	nameNumCount2 = 2;
        	nameNumCount3 = 2;
        }

        // Every panel spans y 110 to cc = 1468. dd is the panel's left edge, starting at 100 and
        // stepping 295 + 30 = 325. It carries across all three loops, so the six panels sit side
        // by side whatever name they show; the last ends at 100 + 5 * 325 + 295 = 2020, inside the
        // 2128 canvas.
        double cc = 110 + mNameHeight;
        double dd = 100;
        // The text area starts below the 270 px kept for the one-point image plus the inner
        // margin: 110 + 27.16 + 270 = 407.16.
        double ff = 110 + diff + 270;
        // The one-point image goes 15 px right of the panel's left edge and 14 px below its top
        // (124). pointleft is later set to ee + 45, which is the next panel's dd + 15.
        double pointleft = 115;

        for(int ii=0; ii < nameNumCount1; ii++) {
            double ee = mNameWidth + dd;
            top = (float) 110;
            right = (float) (ee);
            bottom = (float) (cc);
            left = (float) (dd);

            canvas.drawRect(left, top, right, bottom, gPaint);

            if (mBackgroundBmp != null) {
                // Crops the resized background to exactly one panel. Bitmap.createBitmap throws if
                // the resized bitmap is narrower than 295 or shorter than 1358.
                Bitmap background = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp, mNameWidth), 0,0, mNameWidth, mNameHeight,null, true) ;
                canvas.drawBitmap(background, left, top, gPaint);
            }else {// 色をつける
                Paint p = new Paint();
                p.setColor(backgroundColor);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, p);
            }

            if (mRisizeOnePointBmp != null) {
                canvas.drawBitmap(mRisizeOnePointBmp, (float) pointleft, (float) 124, gPaint);
            }

            viewLeft = dd + diff;
            viewRight = ee - diff;
            viewTop = ff;
            viewBottom = cc - diff;
            // Paints the text area white over the background, from ff down to cc - diff.
            if(whiteFill == true) {
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)viewLeft, (float)viewTop, (float)viewRight, (float)viewBottom, p);
            }
            if(border == true) {
                //枠
                canvas.drawRect((float) viewLeft, (float) viewTop, (float) viewRight, (float) viewBottom, gPaint);
            }

            for(int j=0; j < textLength; j++){
                String msg = getOneMessage(nameMsg,j);
                int cx = getTextWidth(mPaint, msg);
                getTextHeight(mPaint);
                // Centres the glyph within the inner width; viewLeft adds the panel's offset.
                double x = (nameInnerWidth - cx) / 2.0;
                // Each character sits on its own line. The baseline of character j is ff + size *
                // (j + 1) - 5, so at size 240 the first baseline is at 642.
                int y = (int) (ff + (mTextSize * (j + 1))) - 5;

                if(AlignmentSetting == 0){
                    // Centring (setting 0) pushes the column down by half the unused height: four
                    // characters at 240 give 1011 / 2 - 960 / 2 = 25.5, truncated to 25. Any other
                    // setting leaves the column top-aligned.
                    y = (int) (y + ((maxTextHeight / 2) - (((double)textLength * mTextSize) / 2.0)));
                }

                // This one character is drawn rotated so it runs along the vertical column. Every
                // save here is matched by the restore below through mRotateFlag; losing either
                // would leave later characters and panels rotated.
                if(msg.equals("\u30fc")) {
                    mRotateFlag = true;
                    Rect r = new Rect();

                    canvas.save();
                    // r is an empty Rect, so both exactCenter calls return 0 and the pivot is the
                    // glyph's own drawing origin. The glyph is turned by mRotate degrees, then
                    // shifted back into its cell in the rotated frame; at size 240 that shift is
                    // (-220, -20).
                    canvas.rotate(mRotate, ((int) (viewLeft + x)) + r.exactCenterX(),
                            y + r.exactCenterY());
                    canvas.translate(-1 * mTextSize + (mTextSize / 12), -1 * (mTextSize / 12));
                }

                // The outline is drawn before the fill so the fill lies over the inner half of the
                // stroke. The > 0 check also guards the integer division; 240 / 15 gives a 16 px
                // stroke.
                if (StrokeSize > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / StrokeSize);
                    mStkPaint.setColor(StrokeColor);
                    canvas.drawText(msg, (float)(viewLeft + x), (float)(y), mStkPaint);
                }

                canvas.drawText(msg, (float) (viewLeft + x), (float) (y), mPaint);

                if(mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }
            }
            dd = ee + 30;
            pointleft = ee + 45;
        }

        for (int jj=0; jj < nameNumCount2; jj++) {
            double ee = mNameWidth + dd;
            top = (float) 110;
            right = (float) (ee);
            bottom = (float) (cc);
            left = (float) (dd);

            canvas.drawRect(left, top, right, bottom, gPaint);
            if (mBackgroundBmp2 != null) {
                Bitmap background2 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2, mNameWidth), 0,0, mNameWidth, mNameHeight, null, true) ;
                canvas.drawBitmap(background2, left, top, gPaint);
            }else {// 色をつける
                Paint p = new Paint();
                p.setColor(backgroundColor2);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, p);
            }

            if (mRisizeOnePointBmp2 != null) {
                canvas.drawBitmap(mRisizeOnePointBmp2, (float) pointleft, (float) 124, gPaint);
            }

            viewLeft = dd + diff;
            viewRight = ee - diff;
            viewTop = ff;
            viewBottom = cc - diff;

            if(whiteFill == true) {
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)viewLeft, (float)viewTop, (float)viewRight, (float)viewBottom, p);
            }
            if(border == true) {
                //枠
                canvas.drawRect((float) viewLeft, (float) viewTop, (float) viewRight, (float) viewBottom, gPaint);
            }

            for(int j=0; j < textLength2; j++){
                String msg2 = getOneMessage(nameMsg2,j);
                int cx2 = getTextWidth(mPaint2, msg2);
                getTextHeight(mPaint2);
                double x2 = (nameInnerWidth - cx2) / 2.0;
                int y2 = (int) (ff + (mTextSize2 * (j + 1))) - 5;

                if(AlignmentSetting2 == 0){
                    y2 = (int) (y2 + ((maxTextHeight2 / 2) - (((double)textLength2 * mTextSize2) / 2.0)));
                }

                if(msg2.equals("\u30fc")) {
                    mRotateFlag = true;
                    Rect r = new Rect();

                    canvas.save();
                    canvas.rotate(mRotate, ((int) (viewLeft + x2)) + r.exactCenterX(),
                            y2 + r.exactCenterY());
                    canvas.translate(-1 * mTextSize2 + (mTextSize2 / 12), -1 * (mTextSize2 / 12));
                }

                if (StrokeSize2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / StrokeSize2);
                    mStkPaint2.setColor(StrokeColor2);
                    canvas.drawText(msg2, (float)(viewLeft + x2), (float)(y2), mStkPaint2);
                }

                canvas.drawText(msg2, (float) (viewLeft + x2), (float) (y2), mPaint2);

                if(mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }

            }
            dd = ee + 30;
            pointleft = ee + 45;
        }

        for(int kk=0; kk < nameNumCount3; kk++) {
            double ee = mNameWidth + dd;
            top = (float) 110;
            right = (float) (ee);
            bottom = (float) (cc);
            left = (float) (dd);

            canvas.drawRect(left, top, right, bottom, gPaint);
            if (mBackgroundBmp3 != null) {
                Bitmap background3 = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp3, mNameWidth), 0,0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(background3, left, top, gPaint);
            }else {// 色をつける
                Paint p = new Paint();
                p.setColor(backgroundColor3);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, p);
            }

            if (mRisizeOnePointBmp3 != null) {
                canvas.drawBitmap(mRisizeOnePointBmp3, (float) pointleft, (float) 124, gPaint);
            }

            viewLeft = dd + diff;
            viewRight = ee - diff;
            viewTop = ff;
            viewBottom = cc - diff;
            if(whiteFill == true) {
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)viewLeft, (float)viewTop, (float)viewRight, (float)viewBottom, p);
            }
            if(border == true) {
                //枠
                canvas.drawRect((float) viewLeft, (float) viewTop, (float) viewRight, (float) viewBottom, gPaint);
            }

            for(int j=0; j < textLength3; j++){
                String msg3 = getOneMessage(nameMsg3,j);
                int cx3 = getTextWidth(mPaint3, msg3);
                getTextHeight(mPaint3);
                double x3 = (nameInnerWidth - cx3) / 2.0;
                int y3 = (int) (ff + (mTextSize3 * (j + 1))) - 5;

                if(AlignmentSetting3 == 0){
                    y3 = (int) (y3 + ((maxTextHeight3 / 2) - (((double)textLength3 * mTextSize3) / 2.0)));
                }

                if(msg3.equals("\u30fc")) {
                    mRotateFlag = true;
                    Rect r = new Rect();

                    canvas.save();
                    canvas.rotate(mRotate, ((int) (viewLeft + x3)) + r.exactCenterX(),
                            y3 + r.exactCenterY());
                    canvas.translate(-1 * mTextSize3 + (mTextSize3 / 12), -1 * (mTextSize3 / 12));
                }

                if (StrokeSize3 > 0) {
                    mStkPaint3.setStyle(Paint.Style.STROKE);
                    mStkPaint3.setStrokeWidth(mTextSize3 / StrokeSize3);
                    mStkPaint3.setColor(StrokeColor3);
                    canvas.drawText(msg3, (float)(viewLeft + x3), (float)(y3), mStkPaint3);
                }

                canvas.drawText(msg3, (float) (viewLeft + x3), (float) (y3), mPaint3);

                if(mRotateFlag) {
                    canvas.restore();
                    mRotateFlag = false;
                }

            }
            dd = ee + 30;
            pointleft = ee + 45;
        }

        // Rotating by 270 degrees returns the sheet 1568 wide and 2128 high.
        Matrix matrix = new Matrix();
        matrix.postRotate(270);
        Bitmap resizedBitmap2 = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, matrix, true);

        return resizedBitmap2;
    }


	/**
	 * プレビュー作成
	 *
	 * @param drawGuidFlag       true:ガイドを描く false: ガイド描かない
	 * @param drawBackgroundFlag true:文字枠の背景を白で塗る false: 塗らない
	 * @return プレビュー（270度回転済み）
	 */
	private Bitmap create_preview_size_29(boolean drawGuidFlag,
			boolean drawBackgroundFlag) {
		// Values for columns 2 and 3 keep these defaults (empty text, length 0, colour 0, stroke
		// -1) unless NameSealNum selects them. With length 0, their drawing loops never run.
		String text;
		String text2 = "";
		String text3 = "";

		String textLine2;
		String textLine2_2 = "";
		String textLine2_3 = "";

		int backgroundValue;
		int backgroundValue2 = 0;
		int backgroundValue3 = 0;

		int TextColor;
		int strokeValue;
		int strokeValue2 = -1;
		int strokeValue3 = -1;
		int strokeValue4;
		int strokeValue5 = -1;
		int strokeValue6 = -1;

		int TextColor2 = 0;
		int TextColor3 = 0;

		int TextColorLine2;
		int TextColorLine2_2 = 0;
		int TextColorLine2_3 = 0;

		int alignmentType1;
		int alignmentType2 = 0;
		int alignmentType3 = 0;
		int alignmentType4;
		int alignmentType5 = 0;
		int alignmentType6 = 0;

		int msgLen;
		int msgLen2 = 0;
		int msgLen3 = 0;

		int msgLenLine2;
		int msgLenLine2_2 = 0;
		int msgLenLine2_3 = 0;

		int textStrokeSizeType;
		int textStrokeSizeType2 = 15;
		int textStrokeSizeType3 = 15;

		int textStrokeSizeTypeLine2;
		int textStrokeSizeTypeLine2_2 = 15;
		int textStrokeSizeTypeLine2_3 = 15;

		// Unrotated layout is six strips side by side. Width: 100 + 6 × 295 + 5 × 30 = 2020, which
		// fits in 2128. Height: 110 + 1358 = 1468, which fits in 1568.
		mNameWidth = 295;
		mNameHeight = 1358;
		BmpBackgroundPatternWidth = 2128;
		BmpBackgroundPatternHeight = 1568;

		if (NameSealNum == 2) { // 2列のネームシートの場合
			text = mMyApp.getNameText(0);
			text2 = mMyApp.getNameText(1);
			backgroundValue = mMyApp.getNameBackgroundColor(0);
			backgroundValue2 = mMyApp.getNameBackgroundColor(1);
			TextColor = mMyApp.getNameTextColor(0);
			TextColor2 = mMyApp.getNameTextColor(1);

			msgLen = (text != null) ? text.length() : 0;
			msgLen2 = (text2 != null) ? text2.length() : 0;

			textLine2 = mMyApp.getNameTextLine2(0);
			textLine2_2 = mMyApp.getNameTextLine2(1);
			textLine2_3 = "";
			TextColorLine2 = mMyApp.getNameTextColorLine2(0);
			TextColorLine2_2 = mMyApp.getNameTextColorLine2(1);
			TextColorLine2_3 = 0;
			msgLenLine2 = (textLine2 != null) ? textLine2.length() : 0;
			msgLenLine2_2 = (textLine2_2 != null) ? textLine2_2.length() : 0;
			msgLenLine2_3 = 0;

			alignmentType1 = mMyApp.getNameAlignmentSetting(0); // 縦位置
			alignmentType2 = mMyApp.getNameAlignmentSetting(1); // 縦位置

			alignmentType4 = mMyApp.getNameAlignmentSettingLine2(0); // 縦位置line2
			alignmentType5 = mMyApp.getNameAlignmentSettingLine2(1); // 縦位置line2

			textStrokeSizeType = mMyApp.getNameStrokeSize(0); // 1列目縁取り（太さ）
			textStrokeSizeType2 = mMyApp.getNameStrokeSize(1); // 2列目縁取り（太さ）
			strokeValue = mMyApp.getNameStrokeColor(0); // 1列目縁取り（色）
			strokeValue2 = mMyApp.getNameStrokeColor(1); // 2列目縁取り（色）

			textStrokeSizeTypeLine2 = mMyApp.getNameStrokeSizeLine2(0); // 1列目縁取り（太さ）line2
			textStrokeSizeTypeLine2_2 = mMyApp.getNameStrokeSizeLine2(1); // 2列目縁取り（太さ）line2
			strokeValue4 = mMyApp.getNameStrokeColorLine2(0); // 1列目縁取り（色）line2
			strokeValue5 = mMyApp.getNameStrokeColorLine2(1); // 2列目縁取り（色）line2

		} else if (NameSealNum == 3) { // 3列のネームシートの場合
			text = mMyApp.getNameText(0);
			text2 = mMyApp.getNameText(1);
			text3 = mMyApp.getNameText(2);

			backgroundValue = mMyApp.getNameBackgroundColor(0);
			backgroundValue2 = mMyApp.getNameBackgroundColor(1);
			backgroundValue3 = mMyApp.getNameBackgroundColor(2);

			TextColor = mMyApp.getNameTextColor(0);
			TextColor2 = mMyApp.getNameTextColor(1);
			TextColor3 = mMyApp.getNameTextColor(2);

			msgLen = (text != null) ? text.length() : 0;
			msgLen2 = (text2 != null) ? text2.length() : 0;
			msgLen3 = (text3 != null) ? text3.length() : 0;

			textLine2 = mMyApp.getNameTextLine2(0);
			textLine2_2 = mMyApp.getNameTextLine2(1);
			textLine2_3 = mMyApp.getNameTextLine2(2);

			TextColorLine2 = mMyApp.getNameTextColorLine2(0);
			TextColorLine2_2 = mMyApp.getNameTextColorLine2(1);
			TextColorLine2_3 = mMyApp.getNameTextColorLine2(2);

			msgLenLine2 = (textLine2 != null) ? textLine2.length() : 0;
			msgLenLine2_2 = (textLine2_2 != null) ? textLine2_2.length() : 0;
			msgLenLine2_3 = (textLine2_3 != null) ? textLine2_3.length() : 0;

			alignmentType1 = mMyApp.getNameAlignmentSetting(0); // 縦位置
			alignmentType2 = mMyApp.getNameAlignmentSetting(1); // 縦位置
			alignmentType3 = mMyApp.getNameAlignmentSetting(2); // 縦位置

			alignmentType4 = mMyApp.getNameAlignmentSettingLine2(0); // 縦位置line2
			alignmentType5 = mMyApp.getNameAlignmentSettingLine2(1); // 縦位置line2
			alignmentType6 = mMyApp.getNameAlignmentSettingLine2(2); // 縦位置line2

			textStrokeSizeType = mMyApp.getNameStrokeSize(0); // 1列目縁取り（太さ）
			textStrokeSizeType2 = mMyApp.getNameStrokeSize(1); // 2列目縁取り（太さ）
			textStrokeSizeType3 = mMyApp.getNameStrokeSize(2); // 3列目縁取り（太さ）
			strokeValue = mMyApp.getNameStrokeColor(0); // 1列目縁取り（色）
			strokeValue2 = mMyApp.getNameStrokeColor(1); // 2列目縁取り（色）
			strokeValue3 = mMyApp.getNameStrokeColor(2); // 3列目縁取り（色）

			textStrokeSizeTypeLine2 = mMyApp.getNameStrokeSizeLine2(0); // 1列目縁取り（太さ）line2
			textStrokeSizeTypeLine2_2 = mMyApp.getNameStrokeSizeLine2(1); // 2列目縁取り（太さ）line2
			textStrokeSizeTypeLine2_3 = mMyApp.getNameStrokeSizeLine2(2); // 3列目縁取り（太さ）line2
			strokeValue4 = mMyApp.getNameStrokeColorLine2(0); // 1列目縁取り（色）line2
			strokeValue5 = mMyApp.getNameStrokeColorLine2(1); // 2列目縁取り（色）line2
			strokeValue6 = mMyApp.getNameStrokeColorLine2(2); // 3列目縁取り（色）line2
		} else { // 1列のネームシートの場合
			text = mMyApp.getNameText(0);
			backgroundValue = mMyApp.getNameBackgroundColor(0);
			TextColor = mMyApp.getNameTextColor(0);
			msgLen = (text != null) ? text.length() : 0;

			textLine2 = mMyApp.getNameTextLine2(0);
			TextColorLine2 = mMyApp.getNameTextColorLine2(0);
			msgLenLine2 = (textLine2 != null) ? textLine2.length() : 0;

			alignmentType1 = mMyApp.getNameAlignmentSetting(0); // 縦位置
			alignmentType4 = mMyApp.getNameAlignmentSettingLine2(0); // 縦位置line2

			textStrokeSizeType = mMyApp.getNameStrokeSize(0); // 1列目縁取り（太さ）
			strokeValue = mMyApp.getNameStrokeColor(0); // 1列目縁取り（色）

			textStrokeSizeTypeLine2 = mMyApp.getNameStrokeSizeLine2(0); // 1列目縁取り（太さ）line2
			strokeValue4 = mMyApp.getNameStrokeColorLine2(0); // 1列目縁取り（色）line2
		}

		// A new ARGB_8888 bitmap is allocated on every call: 2128 × 1568 × 4 = 13,346,816 bytes.
		BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth,
				BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(BmpBackgroundCanvas);
		canvas.drawColor(Color.WHITE);

		Paint paintBmp;

		int onePointBmpWidth = 270;
		int onePointBmpHeight = 270;
		int start_x_1p = 0;
		int start_y_1p = 0;

		// One-point images are scaled to 270 px wide. Drawn 15 px inside a 295 px strip, they end
		// at 285 and stay within it.
		if (mOnePointBmp != null) {
			mRisizeOnePointBmp = resizeBitmap(mOnePointBmp, onePointBmpWidth);
			start_x_1p = (onePointBmpWidth - mRisizeOnePointBmp.getWidth()) / 2;
			start_y_1p = (onePointBmpHeight - mRisizeOnePointBmp.getHeight()) / 2;
		}

		if (mOnePointBmp2 != null) {
			mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2, onePointBmpWidth);
			start_x_1p = (onePointBmpWidth - mRisizeOnePointBmp2.getWidth()) / 2;
			start_y_1p = (onePointBmpHeight - mRisizeOnePointBmp2.getHeight()) / 2;
		}

		if (mOnePointBmp3 != null) {
			mRisizeOnePointBmp3 = resizeBitmap(mOnePointBmp3, onePointBmpWidth);
		}

		// A typeface is applied only when the app returns one; on null the Paint keeps its
		// previous typeface. Fill and outline paints get the same face so the outline follows the
		// glyph.
		Typeface tf = mMyApp.getNameTypeface(0);
		Typeface tf2 = mMyApp.getNameTypeface(1);
		Typeface tf3 = mMyApp.getNameTypeface(2);
		if (tf != null)
			mPaint.setTypeface(tf);
		if (tf2 != null)
			mPaint2.setTypeface(tf2);
		if (tf3 != null)
			mPaint3.setTypeface(tf3);
		//縁取り文字
		if (tf != null)
			mStkPaint.setTypeface(tf);
		if (tf2 != null)
			mStkPaint2.setTypeface(tf2);
		if (tf3 != null)
			mStkPaint3.setTypeface(tf3);

		mPaint.setColor(TextColor);
		mPaint2.setColor(TextColor2);
		mPaint3.setColor(TextColor3);

		Typeface tfLine2 = mMyApp.getNameTypefaceLine2(0);
		Typeface tfLine22 = mMyApp.getNameTypefaceLine2(1);
		Typeface tfLine23 = mMyApp.getNameTypefaceLine2(2);

		if (tfLine2 != null)
			mPaintLine2.setTypeface(tfLine2);
		if (tfLine22 != null)
			mPaint2Line2.setTypeface(tfLine22);
		if (tfLine23 != null)
			mPaint3Line2.setTypeface(tfLine23);

		if (tfLine2 != null)
			mStkPaintLine2.setTypeface(tfLine2);
		if (tfLine22 != null)
			mStkPaint2Line2.setTypeface(tfLine22);
		if (tfLine23 != null)
			mStkPaint3Line2.setTypeface(tfLine23);

		mPaintLine2.setColor(TextColorLine2);
		mPaint2Line2.setColor(TextColorLine2_2);
		mPaint3Line2.setColor(TextColorLine2_3);

		Paint paint = new Paint();
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);

		Paint paint2 = new Paint();
		paint2.setStrokeWidth(2);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setColor(Color.RED);

		int nowCount;
		double start_x = 100;
		double start_y = 110;

		double start_x_pic = 115;
		String textMsg;
		int nameWidth;
		int text_blank = 270;

		int nameWidth2 = 139;

		// 1358 × 0.02 = 27.16 px, used as the margin both across and down the strip.
		double lineBlankX = mNameHeight * 0.02;

		// (295 − 3 × 27.16) / 2 = 106.76 px. Each strip holds two text columns of this width.
		double text_area_sx = (mNameWidth - 3.0 * lineBlankX) / 2.0; // １列の列幅
		// The font size starts at the column width, 106, so one character fills one row.
		int startTextSize = (int) text_area_sx;

		// (int)((1358 − 270) × 0.93) = (int)1011.84 = 1011 px. The 270 px text_blank keeps the top
		// of the strip free for the one-point image.
		double pw = (int) ((mNameHeight - text_blank) * 0.93); // 文字列の長さの上限
		double pw2 = (int) ((mNameHeight - text_blank) * 0.93); // 文字列の長さの上限
		double pw3 = (int) ((mNameHeight - text_blank) * 0.93); // 文字列の長さの上限

		mTextSize = startTextSize;
		mTextSize2 = startTextSize;
		mTextSize3 = startTextSize;

		double mt_x;
		int text_y;

		// 文字列全体が上限に収まるまで文字サイズを小さくする
		while (pw < mTextSize * msgLen) {
			// Stops once size × length ≤ 1011. For example, 10 characters give 101, since 101 × 10
			// = 1010. Empty or null text keeps 106. More than 1011 characters drive the size down
			// to 0, which also ends the loop.
			mTextSize--;
		}

		while (pw2 < mTextSize2 * msgLen2) {
			mTextSize2--;
		}

		while (pw3 < mTextSize3 * msgLen3) {
			mTextSize3--;
		}

		mPaint.setTextSize(mTextSize);
		mPaint2.setTextSize(mTextSize2);
		mPaint3.setTextSize(mTextSize3);
		//縁取り文字
		mStkPaint.setTextSize(mTextSize);
		mStkPaint2.setTextSize(mTextSize2);
		mStkPaint3.setTextSize(mTextSize3);
		mTextSizeLine2 = startTextSize;
		mTextSize2Line2 = startTextSize;
		mTextSize3Line2 = startTextSize;

		while (pw < mTextSizeLine2 * msgLenLine2) {
			mTextSizeLine2--;
		}

		while (pw2 < mTextSize2Line2 * msgLenLine2_2) {
			mTextSize2Line2--;
		}

		while (pw3 < mTextSize3Line2 * msgLenLine2_3) {
			mTextSize3Line2--;
		}

		mPaintLine2.setTextSize(mTextSizeLine2);
		mPaint2Line2.setTextSize(mTextSize2Line2);
		mPaint3Line2.setTextSize(mTextSize3Line2);
		//縁取り文字
		mStkPaintLine2.setTextSize(mTextSizeLine2);
		mStkPaint2Line2.setTextSize(mTextSize2Line2);
		mStkPaint3Line2.setTextSize(mTextSize3Line2);

		// 2行目の文字の中央揃え
		double mt_x_line2 = (text_area_sx - mTextSizeLine2) / 2.0;

		int setName;
		int setName2;
		int setName3;

		// Every layout draws six strips in total: 6, 3 + 3, or 2 + 2 + 2. Each strip in a group
		// repeats that group's data index.
		if (NameSealNum == 2) { // 2列のネームシートの場合
			setName = 3;
			setName2 = 3;
			setName3 = 0;
		} else if (NameSealNum == 3) { // 3列のネームシートの場合
			setName = 2;
			setName2 = 2;
			setName3 = 2;
		} else { // 1列のネームシートの場合
			setName = 6;
			setName2 = 0;
			setName3 = 0;
		}

		// All strips share the same vertical span, 110 to 1468.
		double end_y = start_y + mNameHeight;

		//１列目
		for (int i = 0; i < setName; i++) {
			// start_x advances by 295 + 30 per strip and carries over into the next column's loop.
			double end_x = mNameWidth + start_x;
			// 名前背景・色・土台
			canvas.drawRect((float) start_x, (float) start_y, (float) end_x,
					(float) end_y, paint);

			// The crop needs the resized image to be at least 295 × 1358, since
			// Bitmap.createBitmap throws IllegalArgumentException for a region outside the source.
			// The resize and crop are repeated for every strip.
			if (mBackgroundBmp != null) {
				// リサイズ
				Bitmap backgroundResize = resizeBitmapBackground(mBackgroundBmp,
						mNameWidth);

				// クリッピング
				Bitmap clipping = Bitmap.createBitmap(backgroundResize, // 原画像の変数
						0, // X座標の開始位置
						0, // Y座標の開始位置
						mNameWidth, mNameHeight, // 切り取る幅と高さの指定
						null, // 変換行列
						true); // フィルタフラグ

				canvas.drawBitmap(clipping, (float) start_x, (float) start_y, paint);
			} else {
				paintBmp = new Paint();
				paintBmp.setColor(backgroundValue);
				paintBmp.setStyle(Paint.Style.FILL);
				canvas.drawRect((float) start_x, (float) start_y, (float) end_x,
						(float) end_y, paintBmp);
			}

			//名前（上段）ワンポイント画像
			if (mRisizeOnePointBmp != null) {
				// start_x_pic stays 15 px right of start_x. The first value is 115 = 100 + 15, and
				// later values are end_x + 45 = (end_x + 30) + 15.
				canvas.drawBitmap(mRisizeOnePointBmp, (float) start_x_pic,
						(float) (start_y + 14), paint);
			}

			// The first text column begins 27.16 px right of the strip edge and 297.16 px (27.16 +
			// 270) below its top.
			double frame_sx = start_x + lineBlankX;
			double frame_ex = frame_sx + text_area_sx;
			double frame_sy = start_y + lineBlankX + text_blank;
			double frame_ey = end_y - lineBlankX;

			if (drawBackgroundFlag) {
				paintBmp = new Paint();
				paintBmp.setColor(Color.WHITE);
				paintBmp.setStyle(Paint.Style.FILL);
				float fsx = (float) frame_sx;
				float fsy = (float) frame_sy;
				float fex = (float) frame_ex;
				float fey = (float) frame_ey;
				canvas.drawRect(fsx, fsy, fex, fey, paintBmp);
				// The second column sits nameWidth2 = 139 px to the right, spanning start_x +
				// 166.16 to start_x + 272.92. That stays inside the 295 px strip.
				canvas.drawRect(fsx + nameWidth2, fsy, fex + nameWidth2, fey, paintBmp);
			}

			// 名前枠線
			if (drawGuidFlag) {
				float fsx = (float) frame_sx;
				float fsy = (float) frame_sy;
				float fex = (float) frame_ex;
				float fey = (float) frame_ey;
				canvas.drawRect(fsx, fsy, fex, fey, paint);
				canvas.drawRect(fsx + nameWidth2, fsy, fex + nameWidth2, fey, paint);
			}

			nowCount = 0;
			// 名前（１列目）
			while (nowCount < msgLen) {

				// Characters are drawn one per row. Each is centred across the 106.76 px column by
				// its measured width.
				textMsg = getOneMessage(text, nowCount);
				nameWidth = getTextWidth(mPaint, textMsg);
				getTextHeight(mPaint);

				mt_x = (text_area_sx - nameWidth) / 2.0; // 文字の中央揃え

				// Baseline of character n (from 0) is frame_sy + size × (n + 1) − 5, so rows are
				// one font size apart. At size 106 the first baseline lies 101 px below the frame
				// top.
				text_y = (int) (mTextSize * (nowCount + 1) + frame_sy) - 5;

				// Centring shifts the text down by half the unused length. For size 106 and 5
				// characters: (1011 − 530) / 2 = 240.5 px.
				if (alignmentType1 == 0)
					// 縦位置：中央揃えの場合
					text_y = (int) (text_y
							+ (pw / 2.0 - (double) mTextSize * msgLen / 2.0));

				if (textMsg.equals("ー")) {
					mRotateFlag = true;
					Rect rect = new Rect();
					canvas.save();
					// The Rect is newly created and empty, so exactCenterX and exactCenterY add 0.
					// The pivot is the character's drawing point.
					canvas.rotate(mRotate, (int) (frame_sx + mt_x)
									+ rect.exactCenterX(),
							text_y + rect.exactCenterY());
					// The translation applies in rotated coordinates. size / 12 is integer
					// division, so size 106 gives translate(−98, −8).
					canvas.translate(-mTextSize + mTextSize / 12,
							-mTextSize / 12);
				}
				//縁取り文字
				if (textStrokeSizeType > 0) {
					// The outline is drawn before the fill so the fill sits on top. Stroke width
					// is integer division, e.g. 106 / 15 = 7. A size type of 0 or less skips the
					// outline, which also avoids dividing by zero.
					mStkPaint.setStyle(Paint.Style.STROKE);
					mStkPaint.setStrokeWidth(mTextSize / textStrokeSizeType);
					mStkPaint.setColor(strokeValue);
					canvas.drawText(textMsg, (float) (frame_sx + mt_x), text_y,
							mStkPaint);
				}
				canvas.drawText(textMsg, (float) (frame_sx + mt_x), text_y, mPaint);

				// Each save must be matched by a restore here. Otherwise the rotation would carry
				// over to every later character and strip.
				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}

				nowCount++;
			}

			//役職（枠１）
			nowCount = 0;
			while (nowCount < msgLenLine2) {

				textMsg = getOneMessage(textLine2, nowCount);
				nameWidth = getTextWidth(mPaintLine2, textMsg);
				getTextHeight(mPaintLine2);

				mt_x_line2 = (text_area_sx - nameWidth) / 2.0; // 文字の中央揃え
				text_y = (int) (frame_sy + mTextSizeLine2 * (nowCount + 1)) - 5;
				if (alignmentType4 == 0)
					// 縦位置：中央揃えの場合
					text_y = (int) (text_y
							+ (pw / 2.0 - (double) mTextSizeLine2 * msgLenLine2 / 2.0));

				if (textMsg.equals("ー")) {
					mRotateFlag = true;
					Rect rect = new Rect();
					canvas.save();
					canvas.rotate(mRotate, (int) (frame_sx + nameWidth2 + mt_x_line2)
									+ rect.exactCenterX(),
							text_y + rect.exactCenterY());
					canvas.translate(-mTextSizeLine2 + mTextSizeLine2 / 12,
							-mTextSizeLine2 / 12);
				}

				//縁取り文字
				if (textStrokeSizeTypeLine2 > 0) {
					mStkPaintLine2.setStyle(Paint.Style.STROKE);
					mStkPaintLine2.setStrokeWidth(mTextSizeLine2 / textStrokeSizeTypeLine2);
					mStkPaintLine2.setColor(strokeValue4);
					canvas.drawText(textMsg, (float) (frame_sx + nameWidth2
							+ mt_x_line2), text_y, mStkPaintLine2);
				}
				canvas.drawText(textMsg, (float) (frame_sx + nameWidth2
						+ mt_x_line2), text_y, mPaintLine2);

				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}
				nowCount++;
			}

			// The next strip starts 30 px after this one ends, and its picture starts 15 px
			// further in.
			start_x_pic = end_x + 45;
			start_x = end_x + 30;
		}

		//2列目（１列目の右に続けて配置）
		for (int i = 0; i < setName2; i++) {
			double end_x = mNameWidth + start_x;
			// 名前背景・色・土台
			canvas.drawRect((float) start_x, (float) start_y, (float) end_x,
					(float) end_y, paint);

			if (mBackgroundBmp2 != null) {
				// リサイズ
				Bitmap backgroundResize = resizeBitmapBackground(mBackgroundBmp2,
						mNameWidth);

				// クリッピング
				Bitmap clipping = Bitmap.createBitmap(backgroundResize, // 原画像の変数
						0, // X座標の開始位置
						0, // Y座標の開始位置
						mNameWidth, mNameHeight, // 切り取る幅と高さの指定
						null, // 変換行列
						true); // フィルタフラグ

				canvas.drawBitmap(clipping, (float) start_x, (float) start_y, paint);
			} else {
				paintBmp = new Paint();
				paintBmp.setColor(backgroundValue2);
				paintBmp.setStyle(Paint.Style.FILL);
				canvas.drawRect((float) start_x, (float) start_y, (float) end_x,
						(float) end_y, paintBmp);
			}

			//名前（上段）ワンポイント画像
			if (mRisizeOnePointBmp2 != null) {
				canvas.drawBitmap(mRisizeOnePointBmp2, (float) start_x_pic,
						(float) (start_y + 14), paint);
			}

			double frame_sx = start_x + lineBlankX;
			double frame_ex = frame_sx + text_area_sx;
			double frame_sy = start_y + lineBlankX + text_blank;
			double frame_ey = end_y - lineBlankX;

			if (drawBackgroundFlag) {
				// 名前枠線の背景
				paintBmp = new Paint();
				paintBmp.setColor(Color.WHITE);
				paintBmp.setStyle(Paint.Style.FILL);
				float fsx = (float) frame_sx;
				float fsy = (float) frame_sy;
				float fex = (float) frame_ex;
				float fey = (float) frame_ey;
				canvas.drawRect(fsx, fsy, fex, fey, paintBmp);
				canvas.drawRect(fsx + nameWidth2, fsy, fex + nameWidth2, fey, paintBmp);
			}

			//名前枠線
			if (drawGuidFlag) {
				float fsx = (float) frame_sx;
				float fsy = (float) frame_sy;
				float fex = (float) frame_ex;
				float fey = (float) frame_ey;
				canvas.drawRect(fsx, fsy, fex, fey, paint);
				canvas.drawRect(fsx + nameWidth2, fsy, fex + nameWidth2, fey, paint);
			}

			//名前（２列目）
			nowCount = 0;
			while (nowCount < msgLen2) {

				textMsg = getOneMessage(text2, nowCount);
				nameWidth = getTextWidth(mPaint2, textMsg);
				getTextHeight(mPaint2);

				mt_x = (text_area_sx - nameWidth) / 2.0; // 文字の中央揃え

				text_y = (int) (frame_sy + mTextSize2 * (nowCount + 1)) - 5;

				if (alignmentType2 == 0)
					// 縦位置：中央揃えの場合
					text_y = (int) (text_y
							+ (pw2 / 2.0 - (double) msgLen2 * mTextSize2 / 2.0));

				if (textMsg.equals("ー")) {
					mRotateFlag = true;
					Rect rect = new Rect();
					canvas.save();
					canvas.rotate(mRotate, (int) (frame_sx + mt_x)
									+ rect.exactCenterX(),
							text_y + rect.exactCenterY());
					canvas.translate(-mTextSize2 + mTextSize2 / 12,
							-mTextSize2 / 12);
				}

				//縁取り文字
				if (textStrokeSizeType2 > 0) {
					mStkPaint2.setStyle(Paint.Style.STROKE);
					mStkPaint2.setStrokeWidth(mTextSize2 / textStrokeSizeType2);
					mStkPaint2.setColor(strokeValue2);
					canvas.drawText(textMsg, (float) (frame_sx + mt_x), text_y,
							mStkPaint2);
				}
				canvas.drawText(textMsg, (float) (frame_sx + mt_x), text_y, mPaint2);

				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}

				nowCount++;
			}

			nowCount = 0;
			//役職（枠２）
			while (nowCount < msgLenLine2_2) {

				textMsg = getOneMessage(textLine2_2, nowCount);
				nameWidth = getTextWidth(mPaint2Line2, textMsg);
				getTextHeight(mPaint2Line2);

				mt_x = (text_area_sx - nameWidth) / 2.0; // 文字の中央揃え

				text_y = (int) (frame_sy + mTextSize2Line2 * (nowCount + 1)) - 5;

				if (alignmentType5 == 0)
					// 縦位置：中央揃えの場合
					text_y = (int) (text_y
							+ (pw2 / 2.0 - (double) mTextSize2Line2 * msgLenLine2_2 / 2.0));

				if (textMsg.equals("ー")) {
					mRotateFlag = true;
					Rect rect = new Rect();
					canvas.save();
					canvas.rotate(mRotate, (int) (frame_sx + nameWidth2 + mt_x)
									+ rect.exactCenterX(),
							text_y + rect.exactCenterY());
					canvas.translate(-mTextSize2Line2 + mTextSize2Line2 / 12,
							-mTextSize2Line2 / 12);
				}
				//縁取り文字
				if (textStrokeSizeTypeLine2_2 > 0) {
					mStkPaint2Line2.setStyle(Paint.Style.STROKE);
					mStkPaint2Line2.setStrokeWidth(mTextSize2Line2 / textStrokeSizeTypeLine2_2);
					mStkPaint2Line2.setColor(strokeValue5);
					canvas.drawText(textMsg, (float) (frame_sx + nameWidth2
							+ mt_x), text_y, mStkPaint2Line2);
				}
				canvas.drawText(textMsg, (float) (frame_sx + nameWidth2
						+ mt_x), text_y, mPaint2Line2);
				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}

				nowCount++;
			}
			start_x = end_x + 30;
			start_x_pic = end_x + 45;
		}

		//3列目（２列目の右に続けて配置）
		for (int i = 0; i < setName3; i++) {
			double end_x = mNameWidth + start_x;
			// 名前背景・色・土台
			canvas.drawRect((float) start_x, (float) start_y, (float) end_x,
					(float) end_y, paint);

			if (mBackgroundBmp3 != null) {
				// リサイズ
				Bitmap backgroundResize = resizeBitmapBackground(mBackgroundBmp3,
						mNameWidth);

				// クリッピング
				Bitmap clipping = Bitmap.createBitmap(backgroundResize, // 原画像の変数
						0, // X座標の開始位置
						0, // Y座標の開始位置
						mNameWidth, mNameHeight, // 切り取る幅と高さの指定
						null, // 変換行列
						true); // フィルタフラグ

				canvas.drawBitmap(clipping, (float) start_x, (float) start_y, paint);
			} else {
				paintBmp = new Paint();
				paintBmp.setColor(backgroundValue3);
				paintBmp.setStyle(Paint.Style.FILL);
				canvas.drawRect((float) start_x, (float) start_y, (float) end_x,
						(float) end_y, paintBmp);
			}

			//名前（上段）ワンポイント画像
			if (mRisizeOnePointBmp3 != null) {
				canvas.drawBitmap(mRisizeOnePointBmp3, (float) start_x_pic,
						(float) (start_y + 14), paint);
			}

			double frame_sx = start_x + lineBlankX;
			double frame_ex = frame_sx + text_area_sx;
			double frame_sy = start_y + lineBlankX + text_blank;
			double frame_ey = end_y - lineBlankX;

			if (drawBackgroundFlag) {
				// 名前枠線の背景
				paintBmp = new Paint();
				paintBmp.setColor(Color.WHITE);
				paintBmp.setStyle(Paint.Style.FILL);
				float fsx = (float) frame_sx;
				float fsy = (float) frame_sy;
				float fex = (float) frame_ex;
				float fey = (float) frame_ey;
				canvas.drawRect(fsx, fsy, fex, fey, paintBmp);
				canvas.drawRect(fsx + nameWidth2, fsy, fex + nameWidth2, fey, paintBmp);
			}

			//名前枠線
			if (drawGuidFlag) {
				float fsx = (float) frame_sx;
				float fsy = (float) frame_sy;
				float fex = (float) frame_ex;
				float fey = (float) frame_ey;
				canvas.drawRect(fsx, fsy, fex, fey, paint);
				canvas.drawRect(fsx + nameWidth2, fsy, fex + nameWidth2, fey, paint);
			}

			//名前（３列目）
			nowCount = 0;
			while (nowCount < msgLen3) {

				textMsg = getOneMessage(text3, nowCount);
				nameWidth = getTextWidth(mPaint3, textMsg);
				getTextHeight(mPaint3);

				mt_x = (text_area_sx - nameWidth) / 2.0; // 文字の中央揃え

				text_y = (int) (frame_sy + mTextSize3 * (nowCount + 1)) - 5;
				if (alignmentType3 == 0)
					// 縦位置：中央揃えの場合
					text_y = (int) (text_y
							+ (pw3 / 2.0 - (double) msgLen3 * mTextSize3 / 2.0));

				if (textMsg.equals("ー")) {
					mRotateFlag = true;
					Rect rect = new Rect();
					canvas.save();
					canvas.rotate(mRotate, (int) (frame_sx + mt_x)
									+ rect.exactCenterX(),
							text_y + rect.exactCenterY());
					canvas.translate(-mTextSize3 + mTextSize3 / 12,
							-mTextSize3 / 12);
				}

				//縁取り文字
				if (textStrokeSizeType3 > 0) {
					mStkPaint3.setStyle(Paint.Style.STROKE);
					mStkPaint3.setStrokeWidth(mTextSize3 / textStrokeSizeType3);
					mStkPaint3.setColor(strokeValue3);
					canvas.drawText(textMsg, (float) (frame_sx + mt_x), text_y,
							mStkPaint3);
				}
				canvas.drawText(textMsg, (float) (frame_sx + mt_x), text_y, mPaint3);

				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}
				nowCount++;
			}

			nowCount = 0;
			//役職（枠３）
			while (nowCount < msgLenLine2_3) {

				textMsg = getOneMessage(textLine2_3, nowCount);
				nameWidth = getTextWidth(mPaint3Line2, textMsg);
				getTextHeight(mPaint3Line2);

				mt_x = (text_area_sx - nameWidth) / 2.0; // 文字の中央揃え

				text_y = (int) (frame_sy + mTextSize3Line2 * (nowCount + 1)) - 5;

				if (alignmentType6 == 0)
					// 縦位置：中央揃えの場合
					text_y = (int) (text_y
							+ (pw3 / 2.0 - (double) msgLenLine2_3 * mTextSize3Line2 / 2.0));

				if (textMsg.equals("ー")) {
					mRotateFlag = true;
					Rect rect = new Rect();
					canvas.save();
					canvas.rotate(mRotate, (int) (frame_sx + nameWidth2 + mt_x)
									+ rect.exactCenterX(),
							text_y + rect.exactCenterY());
					canvas.translate(-mTextSize3Line2 + mTextSize3Line2 / 12,
							-mTextSize3Line2 / 12);
				}
				//縁取り文字
				if (textStrokeSizeTypeLine2_3 > 0) {
					mStkPaint3Line2.setStyle(Paint.Style.STROKE);
					mStkPaint3Line2.setStrokeWidth(mTextSize3Line2 / textStrokeSizeTypeLine2_3);
					mStkPaint3Line2.setColor(strokeValue6);
					canvas.drawText(textMsg, (float) (frame_sx + nameWidth2
							+ mt_x), text_y, mStkPaint3Line2);
				}
				canvas.drawText(textMsg, (float) (frame_sx + nameWidth2
						+ mt_x), text_y, mPaint3Line2);

				if (mRotateFlag) {
					canvas.restore();
					mRotateFlag = false;
				}
				nowCount++;
			}
			start_x = end_x + 30;
			start_x_pic = end_x + 45;
		}

		// Rotation swaps the dimensions, so the result is 1568 wide by 2128 tall.
		// BmpBackgroundCanvas keeps the unrotated image.
		Matrix matrix = new Matrix();
		matrix.postRotate(270); // 時計回りに270度回転
		// The matrix version of createBitmap shifts the rotated image so it starts at the origin,
		// so no extra translate is needed.
		Bitmap bmp2 = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0,
				BmpBackgroundPatternWidth, BmpBackgroundPatternHeight,
				matrix, true);

		return bmp2;
	}


    /**
     * Draws each name as vertical columns, 461 wide and 1358 tall, starting 126 from the top and
     * 30 apart, then returns the sheet rotated.
     */
    private Bitmap create_preview_size_30(boolean dispLine, boolean dispBack) {
        String strName;
        String strName2;
        int oneLineName;
        int nameStroke;
        int nameStroke2;
        int nameTextSpeace = 30;
        int nameStrokeColor;
        int nameStrokeColor2;

        mNameWidth = 461;
        mNameHeight = 1358;

        BmpBackgroundPatternWidth  = 2128;
        BmpBackgroundPatternHeight = 1568;

        int oneLineName2 = 2;
        int nameBackColor;
        int nameBackColor2 = Color.TRANSPARENT;
        int nameTextColor;
        int nameTextColor2 = Color.TRANSPARENT;
        int charCount = 0;
        int charCount2;
        int nameAlign;
        int nameAlign2 = 0;

        if (NameSealNum == 2) {
            strName  = mMyApp.getNameText(0);
            strName2 = mMyApp.getNameText(1);
            nameBackColor   = mMyApp.getNameBackgroundColor(0);
            nameBackColor2  = mMyApp.getNameBackgroundColor(1);
            nameTextColor  = mMyApp.getNameTextColor(0);
            nameTextColor2 = mMyApp.getNameTextColor(1);
            if (strName != null) {
                charCount = strName.length();
            }
            if (strName2 != null) {
                charCount2 = strName2.length();
            } else {
                charCount2 = 0;
            }
            nameAlign  = mMyApp.getNameAlignmentSetting(0);
            nameAlign2 = mMyApp.getNameAlignmentSetting(1);
            nameStroke =  mMyApp.getNameStrokeSize(0);
            nameStroke2 = mMyApp.getNameStrokeSize(1);
            nameStrokeColor = mMyApp.getNameStrokeColor(0);
            nameStrokeColor2 = mMyApp.getNameStrokeColor(1);
        } else {
            strName  = mMyApp.getNameText(0);
            nameBackColor  = mMyApp.getNameBackgroundColor(0);
            nameTextColor = mMyApp.getNameTextColor(0);
            if (strName != null) {
                charCount = strName.length();
            }
            nameAlign  = mMyApp.getNameAlignmentSetting(0);
            nameStroke =  mMyApp.getNameStrokeSize(0);
            nameStrokeColor = mMyApp.getNameStrokeColor(0);
            // With one seal these second-name values are placeholders, because oneLineName2
            // becomes 0 and the second loop never runs.
            strName2 = "";
            nameStroke2 = 15;
            nameStrokeColor2 = Color.WHITE;
            charCount2 = 0;
        }

        // The sheet is drawn landscape, and the 270-degree turn at the end returns a 1568 x 2128
        // bitmap.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth,
                BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(BmpBackgroundCanvas);
        myCanvas.drawColor(Color.WHITE);

        Typeface font  = mMyApp.getNameTypeface(0);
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

        mPaint.setColor(nameTextColor);
        mPaint2.setColor(nameTextColor2);

        int textwidth = mNameWidth;
        int textheight = mNameHeight;
        float textpos_x;
        float textpos_y;
        float textpos_x2;

        Paint outLinePaint = new Paint();
        outLinePaint.setStrokeWidth(2);
        outLinePaint.setStyle(Paint.Style.STROKE);
        outLinePaint.setColor(Color.BLACK);

        textpos_y  = 126;

        int oneCharWidth;
        int noString;
        int noString2;
        double x;
        // Inner margin is 2% of the column height, 27.16 for 1358, applied on all four sides of
        // the inner frame and the text.
        double posLine = textheight * 0.02;

        // Glyph size starts as the inner column width, (int)(461 - 54.32) = 406; the column length
        // cap below is (int)(1358 * 0.93) = 1262.
        mTextSize2 = (int) (mNameWidth - (posLine * 2));
        mTextSize  = (int) (mNameWidth - (posLine * 2));
        double MaxNameLen  = (int) (mNameHeight * 0.93);
        double MaxNameLen2 = (int) (mNameHeight * 0.93);

        // Shrinks the size one pixel at a time until the whole column fits the 93% length. For 4
        // characters 406 falls to 315 (315*4=1260 ≤ 1262), while 3 characters keep 406 (1218). An
        // empty name skips the loop, and more than 1262 characters end at size 0.
        while(MaxNameLen < mTextSize * charCount) {
            mTextSize--;
        }
        while(MaxNameLen2 < mTextSize2 * charCount2) {
            mTextSize2--;
        }

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        // One seal fills four columns with the first name and none with the second; two seals give
        // two columns each. Four columns end at 90 + 4*461 + 3*30 = 2024, inside the 2128-wide
        // canvas.
        if (NameSealNum == 2) {
            oneLineName = oneLineName2 = 2;
        } else {
            oneLineName = 4;
            oneLineName2 = 0;
        }

        textpos_x = 90;

        float dbpos_l_x;
        float dbpos_l_y;
        float dbpos_r_x;
        float dbpos_r_y;

        for(int i = 0; i < oneLineName;i++) {
            textpos_x2 = textpos_x + textwidth;
            dbpos_l_x = textpos_x + 0;
            dbpos_l_y = 126 + 0;
            dbpos_r_x = textpos_x + textwidth;
            dbpos_r_y = 126 + textheight;
            myCanvas.drawRect(dbpos_l_x, dbpos_l_y, dbpos_r_x, dbpos_r_y, outLinePaint);

            if(mBackgroundBmp != null){
                // Bitmap.createBitmap throws if the resized background is smaller than 461 x 1358,
                // because it crops exactly that size from (0,0).
                Bitmap b = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp,
                        (int) (textpos_x2-textpos_x)),
                        0,
                        0,
                        mNameWidth,
                        mNameHeight,
                        null,
                        true);
                myCanvas.drawBitmap(b,
                                    textpos_x,
                                   126,
                                   outLinePaint);
            }else{
                Paint p = new Paint();
                p.setColor(nameBackColor);
                p.setStyle(Paint.Style.FILL);
                myCanvas.drawRect(textpos_x+0, 126+0, textpos_x2, 126+textheight, p);
            }

            double d = textwidth - (posLine * 2);

            // White fill inside the margin, leaving a band about 27 pixels wide of background
            // color or image around it.
            if (dispBack) {
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL);
                myCanvas.drawRect((float) (textpos_x + posLine), (float) (126 + posLine),
                        (float) (textpos_x2 - posLine), (float) (126 + textheight - posLine), p);
            }
            if (dispLine) {
                myCanvas.drawRect((float) (textpos_x + posLine), (float) (126 + posLine),
                        (float) (textpos_x2 - posLine), (float) (126 + textheight - posLine), outLinePaint);
            }

            for (int k = 0; k < charCount; k++) {
                noString = (k + 1);
                String msg = getOneMessage(strName, k);

                oneCharWidth = getTextWidth(mPaint, msg);
                getTextHeight(mPaint);
                int c, t;

                c = mTextSize;
                t = oneCharWidth;
                // Offset that centers this glyph horizontally inside the inner width d.
                x = (d - t) / 2.0;
                // Baseline of character k sits at the bottom of its cell. With size 406 the first
                // is (int)(406 + 153.16) - 5 = 554, and each next one is 406 lower.
                c = (int) (c * noString + (126 + posLine)) - 5;

                // Alignment 0 centers the column vertically
                if (nameAlign == 0) {
                    // For 3 characters at size 406 this moves every baseline down by 631 - 609 =
                    // 22.
                    c = (int) (c + (MaxNameLen / 2.0 - (double) charCount * mTextSize / 2.0));
                }

                // The long vowel mark is rotated so that it runs along the vertical text
                if(msg.equals("\u30fc")) {
                    // The flag and save pair with the restore after drawing; the flag is cleared
                    // there so only this glyph uses the turned frame.
                    mRotateFlag = true;
                    Rect r = new Rect();
                    myCanvas.save();
                    // Rect r is empty, so both centers are 0 and the pivot is the glyph's own draw
                    // origin. The translate after the 90-degree turn moves the glyph back into its
                    // cell in the rotated frame.
                    float pointX = (int) (textpos_x + posLine + x) + r.exactCenterX();
                    float pointY = c + r.exactCenterY();
                    myCanvas.rotate(mRotate, pointX, pointY);
                    myCanvas.translate(-(mTextSize-(mTextSize/12)), -(mTextSize/12));
                }
                // The outline is drawn before the fill so the fill sits on top. A stroke size of 0
                // or less draws no outline and avoids a division by zero; the width uses integer
                // division, e.g. 406 / 15 = 27.
                if (nameStroke > 0) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    mStkPaint.setStrokeWidth(mTextSize / nameStroke);
                    mStkPaint.setColor(nameStrokeColor);
                    myCanvas.drawText(msg, (float) (textpos_x + posLine + x), c, mStkPaint);
                }
                myCanvas.drawText(msg, (float) (textpos_x + posLine + x), c, mPaint);
                if (mRotateFlag) {
                    myCanvas.restore();
                    mRotateFlag = false;
                }
            }
            // Moves to the next column. The second loop starts from this position, so the second
            // name's columns follow the first's.
            textpos_x += (textwidth + nameTextSpeace);

        }

        for(int i = 0; i < oneLineName2;i++) {
            textpos_x2 = textpos_x + textwidth;
            myCanvas.drawRect(textpos_x, textpos_y, textpos_x2, textpos_y + textheight, outLinePaint);

            if (mBackgroundBmp2 != null) {
                Bitmap b = Bitmap.createBitmap(resizeBitmapBackground(mBackgroundBmp2,
                        (int) (textpos_x2 - textpos_x)),
                        0,
                        0,
                        mNameWidth,
                        mNameHeight,
                        null,
                        true);
                myCanvas.drawBitmap(b,
                        textpos_x,
                        126,
                        outLinePaint);
            } else {
                Paint p = new Paint();
                p.setColor(nameBackColor2);
                p.setStyle(Paint.Style.FILL);
                myCanvas.drawRect(textpos_x + 0, 126 + 0, textpos_x2, 126 + textheight, p);
            }

            double d = textwidth - (posLine * 2);

            if (dispBack) {
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL);
                myCanvas.drawRect((float) (textpos_x + posLine), (float) (126 + posLine),
                        (float) (textpos_x2 - posLine), (float) (126 + textheight - posLine), p);
            }
            if (dispLine) {
                myCanvas.drawRect((float) (textpos_x + posLine), (float) (126 + posLine),
                        (float) (textpos_x2 - posLine), (float) (126 + textheight - posLine), outLinePaint);
            }


            for (int k = 0; k < charCount2; k++) {
                noString2 = (k + 1);
                String msg = getOneMessage(strName2, k);

                oneCharWidth = getTextWidth(mPaint2, msg);
                getTextHeight(mPaint2);
                int c, t;

                c = mTextSize2;
                t = oneCharWidth;

                x = (d - t) / 2.0;

                c = (int) (126 + posLine + c * noString2) - 5;

                // Alignment 0 centers the column vertically
                if (nameAlign2 == 0) {
                    c = (int) (c + (MaxNameLen2 / 2.0 - (double) charCount2 * mTextSize2 / 2.0));
                }

                // The long vowel mark is rotated so that it runs along the vertical text
                if(msg.equals("\u30fc")) {
                    mRotateFlag = true;
                    Rect r = new Rect();
                    myCanvas.save();
                    float pointX = (int) (textpos_x + posLine + x) + r.exactCenterX();
                    float pointY = c + r.exactCenterY();
                    myCanvas.rotate(mRotate, pointX, pointY);
                    myCanvas.translate(-(mTextSize2-(mTextSize2/12)), -(mTextSize2/12));
                }

                if (nameStroke2 > 0) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / nameStroke2);
                    mStkPaint2.setColor(nameStrokeColor2);
                    myCanvas.drawText(msg, (float) (textpos_x + posLine + x), c, mStkPaint2);
                }
                myCanvas.drawText(msg, (float) (textpos_x + posLine + x), c, mPaint2);
                if (mRotateFlag) {
                    myCanvas.restore();
                    mRotateFlag = false;
                }
            }

            textpos_x += (textwidth + nameTextSpeace);

        }

        Matrix matrix = new Matrix();
        matrix.postRotate(270);

        Bitmap rotatedBitmap;
        rotatedBitmap = Bitmap.createBitmap(
                BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth,
                BmpBackgroundPatternHeight, matrix, true);
        return rotatedBitmap;
    }


    /**
     * Builds the print sheet for the name-seal layout and returns it rotated to portrait. With two
     * names each gets two blocks; with one name the first gets four. color_flag outlines each text
     * area and white_fill_flag paints it white.
     */
    private Bitmap create_preview_size_31(boolean color_flag,boolean white_fill_flag){

        int x;
        String Text,Text2;
        Bitmap rotated;
        int t;
        int background_color = Color.WHITE;
        int length,length2;
        int background_color2 = Color.WHITE;
        int text_color = Color.BLACK;
        int text_color2 = Color.BLACK;
        int Stk_size = 0;
        int Stk_color = Color.WHITE;
        int Stk_size2 = 0;
        int Stk_color2 = Color.WHITE;
        int align = 0;
        int align2 = 0;
        int NameGap = 30;
        int NameTopGap =126;
        int NameLeftGap =90;
        int NameCutPoint =436;

        // Four blocks at 461 wide with a 90 left gap and 30 between them end at 90 + 4*461 + 3*30
        // = 2024, inside the 2128 sheet. Blocks end at 126 + 1358 = 1484 of 1568 in height.
        mNameWidth = 461;
        mNameHeight = 1358;
        BmpBackgroundPatternWidth = 2128;
        BmpBackgroundPatternHeight = 1568;

        int code_size = 436;
        if ( NameSealNum == 2 ) {
            Text = mMyApp.getNameText(0);
            Text2 = mMyApp.getNameText(1);
            background_color = mMyApp.getNameBackgroundColor(0);
            background_color2 = mMyApp.getNameBackgroundColor(1);
            text_color = mMyApp.getNameTextColor(0);
            text_color2 = mMyApp.getNameTextColor(1);
            if (Text != null) {
                length = Text.length();
            }else{
                length = 0;
            }
            if (Text2 != null) {
                length2 = Text2.length();
            }else{
                length2 = 0;
            }
            align = mMyApp.getNameAlignmentSetting(0);
            align2 = mMyApp.getNameAlignmentSetting(1);
            Stk_size = mMyApp.getNameStrokeSize(0);
            Stk_size2 = mMyApp.getNameStrokeSize(1);
            Stk_color = mMyApp.getNameStrokeColor(0);
            Stk_color2 = mMyApp.getNameStrokeColor(1);

        }else{
            Text = mMyApp.getNameText(0);
            background_color = mMyApp.getNameBackgroundColor(0);
            text_color = mMyApp.getNameTextColor(0);
            if (Text != null) {
                length = Text.length();
            }else{
                length = 0;
            }
            align = mMyApp.getNameAlignmentSetting(0);
            Stk_size = mMyApp.getNameStrokeSize(0);
            Stk_color = mMyApp.getNameStrokeColor(0);
            // In single-name mode the second name's values are placeholders. countx2 is 0 and
            // length2 is 0, so none of them is drawn.
            Text2 = "";
            Stk_size2 = 15;
            Stk_color2 = Color.WHITE;
            background_color2 = Color.TRANSPARENT;
            text_color2 = Color.TRANSPARENT;
            length2 = 0;
            align2 = 0;
        }

        // 用紙作成
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        // 一点透視画像読み込み
        if ( mOnePointBmp != null ) {
            // Scaled to code_size, which equals NameCutPoint, so the image fits the header strip
            // above the text area.
            mRisizeOnePointBmp = resizeBitmap(mOnePointBmp,code_size);
            x = (code_size - mRisizeOnePointBmp.getWidth()) / 2;
            t = (code_size - mRisizeOnePointBmp.getHeight()) /2;
        }

        if ( mOnePointBmp2 != null ) {
            mRisizeOnePointBmp2 = resizeBitmap(mOnePointBmp2,code_size);
            x = (code_size - mRisizeOnePointBmp2.getWidth()) / 2;
            t = (code_size - mRisizeOnePointBmp2.getHeight()) /2;
        }
        // Typefaces must be set before the width measurements below, or the centering uses the
        // wrong glyph widths.
        Typeface tf = mMyApp.getNameTypeface(0);
        Typeface tf2 = mMyApp.getNameTypeface(1);
        if ( tf != null ) {
            mPaint.setTypeface(tf);
        }
        if ( tf2 != null ) {
            mPaint2.setTypeface(tf2);
        }
        if ( tf != null ) {
            mStkPaint.setTypeface(tf);
        }
        if ( tf2 != null ) {
            mStkPaint2.setTypeface(tf2);
        }
        mPaint.setColor(text_color);
        mPaint2.setColor(text_color2);

        Paint p = new Paint();
        p.setStrokeWidth(2);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.BLACK);

        Paint q = new Paint();
        q.setStrokeWidth(2);
        q.setStyle(Paint.Style.STROKE);
        q.setColor(Color.RED);

        // margin = 1358 * 0.02 = 27.16, and textAreaWidth = 461 - 54.32 = 406.68. Both text sizes
        // therefore start at 406.
        double margin = mNameHeight * 0.02;
        double textAreaWidth = mNameWidth - margin * 2;
        mTextSize2 = mTextSize = (int) textAreaWidth;

        // 文字列が名前欄の縦幅に収まるまで文字サイズを縮める
        int specMaxY = (int)((mNameHeight - NameCutPoint) * 0.92);
        // Both limits are (1358 - 436) * 0.92 = 848. A 4-character name shrinks from 406 until 4 *
        // size <= 848, which gives 212. An empty or null name keeps 406. A non-empty name stops at
        // 0 at the latest.
        int specMaxY2 = (int)((mNameHeight - NameCutPoint) * 0.92);
        while (specMaxY < mTextSize * length) mTextSize --;
        while (specMaxY2 < mTextSize2 * length2) mTextSize2 --;

        mPaint.setTextSize(mTextSize);
        mPaint2.setTextSize(mTextSize2);
        // The stroke paints get the same size, so the outline lines up with the fill glyph drawn
        // over it.
        mStkPaint.setTextSize(mTextSize);
        mStkPaint2.setTextSize(mTextSize2);

        // 2名なら各2枚、1名なら1人目を4枚
        int countx;
        int countx2;
        if ( NameSealNum == 2 ) {
            countx = 2;
            countx2 = 2;
        }else{
            countx = 4;
            countx2 = 0;
        }
        int y;
        int txt_clm;
        // Each block advances posx by 461 + 30 = 491. The second-name loop continues from where
        // the first loop stopped.
        double posx = NameLeftGap;
        for (int i = 0; i < countx; i++) {
            double upperLeftPointX = posx;
            double upperLeftPointY = NameTopGap;
            double lowerRightPointX = posx + mNameWidth;
            double lowerRightPointY = NameTopGap + mNameHeight;
            double adjusted_UpperLeftX = upperLeftPointX + margin;
            // Text starts below the header strip of height NameCutPoint that holds the one-point
            // image.
            double adjusted_UpperLeftY = upperLeftPointY + margin + NameCutPoint;
            double adjusted_LowerRightX = lowerRightPointX - margin;
            double adjusted_LowerRightY = lowerRightPointY - margin;
            canvas.drawRect((float)upperLeftPointX,(float)upperLeftPointY,(float)lowerRightPointX,(float)lowerRightPointY,p);
            if ( mBackgroundBmp != null ) {
                Bitmap fillBitmap = resizeBitmapBackground(mBackgroundBmp,mNameWidth);
                // Crops to 461x1358 from the top-left. Bitmap.createBitmap throws if the resized
                // image is smaller than that in either dimension.
                fillBitmap = Bitmap.createBitmap(fillBitmap, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(fillBitmap, (float) upperLeftPointX, (float) upperLeftPointY, p);
            }else{
                Paint Tmp = new Paint();
                Tmp.setColor(background_color);
                Tmp.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) upperLeftPointX, (float) upperLeftPointY, (float) lowerRightPointX, (float) lowerRightPointY, Tmp);
            }
            if ( mRisizeOnePointBmp != null ) {
                // The image is drawn at a fixed offset in the header, whatever its scaled size.
                canvas.drawBitmap(mRisizeOnePointBmp, (float) posx + 15, (float) NameTopGap + 14, p);
            }
            // 各ブロックの中の背景を白塗り
            if(white_fill_flag){
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)adjusted_UpperLeftX, (float)adjusted_UpperLeftY, (float)adjusted_LowerRightX, (float)adjusted_LowerRightY, paint);
            }

            if(color_flag){
                canvas.drawRect((float)adjusted_UpperLeftX, (float)adjusted_UpperLeftY, (float)adjusted_LowerRightX, (float)adjusted_LowerRightY, p);
            }
            // 名前を一文字ずつ縦書きで描画
            double cx;
            txt_clm = 0;
            int w=0;
            while(txt_clm < length) {
                String SetText = getOneMessage(Text,txt_clm);
                w = getTextWidth(mPaint,SetText);
                getTextHeight(mPaint);
                cx = adjusted_UpperLeftX + (textAreaWidth - w) / 2;
                // This is the baseline of character txt_clm: one text size per character downward,
                // lifted 5px. With top 126 + 27 + 436 and size 212, the first baseline is about
                // 796.
                y = (int)(adjusted_UpperLeftY + mTextSize * (txt_clm+1)) - 5;
                if ( align == 0 ) {
                    // Alignment 0 centers the column. It adds half the unused height, (848 -
                    // length * size) / 2. For 4 * 212 = 848 that adds 0.
                    y = (int)(y + (specMaxY / 2.0 - (double)length * mTextSize / 2.0));
                }
                // The long-vowel mark is horizontal in vertical writing, so it is rotated 90
                // degrees and shifted back into its cell. save() here is paired with the restore()
                // below through mRotateFlag.
                if(SetText.equals("ー")){
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    // bounds is never filled, so its centers are 0 and the rotation pivots on (cx,
                    // y).
                    canvas.rotate(mRotate,(int) cx + bounds.exactCenterX(),y + bounds.exactCenterY());
                    canvas.translate(-mTextSize + mTextSize / 12,-mTextSize / 12);
                }
                // The guard avoids dividing by zero. The outline is drawn first so the fill glyph
                // covers its inner half.
                if ( Stk_size > 0 ) {
                    mStkPaint.setStyle(Paint.Style.STROKE);
                    // This is integer division, so size 212 with stroke size 10 gives width 21.
                    // Any stroke size above the text size gives 0.
                    mStkPaint.setStrokeWidth(mTextSize / Stk_size);
                    mStkPaint.setColor(Stk_color);
                    canvas.drawText(SetText, (float) cx, y, mStkPaint);
                }
                canvas.drawText(SetText,(float)cx,y,mPaint);
                // Restores the canvas only for the rotated character, so later characters are
                // unaffected.
                if(mRotateFlag == true){
                    canvas.restore();
                    mRotateFlag = false;
                }

                txt_clm++;
            }
            double dbTotal = NameGap + mNameWidth;
            posx += dbTotal;
        }
        for (int i = 0; i < countx2; i++) {
            double upperLeftPointX = posx;
            double upperLeftPointY = NameTopGap;
            double lowerRightPointX = posx + mNameWidth;
            double lowerRightPointY = NameTopGap + mNameHeight;
            double adjusted_UpperLeftX = upperLeftPointX + margin;
            double adjusted_UpperLeftY = upperLeftPointY + margin + NameCutPoint;
            double adjusted_LowerRightX = lowerRightPointX - margin;
            double adjusted_LowerRightY = lowerRightPointY - margin;
            canvas.drawRect((float)upperLeftPointX,(float)upperLeftPointY,(float)lowerRightPointX,(float)lowerRightPointY,p);
            if ( mBackgroundBmp2 != null ) {
                Bitmap fillBitmap = resizeBitmapBackground(mBackgroundBmp2,mNameWidth);
                fillBitmap = Bitmap.createBitmap(fillBitmap, 0, 0, mNameWidth, mNameHeight, null, true);
                canvas.drawBitmap(fillBitmap, (float) upperLeftPointX, (float) upperLeftPointY, p);
            }else{
                Paint Tmp2 = new Paint();
                Tmp2.setColor(background_color2);
                Tmp2.setStyle(Paint.Style.FILL);
                canvas.drawRect((float) upperLeftPointX, (float) upperLeftPointY, (float) lowerRightPointX, (float) lowerRightPointY, Tmp2);
            }
            if ( mRisizeOnePointBmp2 != null ) {
                canvas.drawBitmap(mRisizeOnePointBmp2, (float) posx + 15, (float) NameTopGap + 14, p);
            }
            // 各ブロックの中の背景を白塗り
            if(white_fill_flag){
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect((float)adjusted_UpperLeftX, (float)adjusted_UpperLeftY, (float)adjusted_LowerRightX, (float)adjusted_LowerRightY, paint);
            }

            if(color_flag){
                canvas.drawRect((float)adjusted_UpperLeftX, (float)adjusted_UpperLeftY, (float)adjusted_LowerRightX, (float)adjusted_LowerRightY, p);
            }
            // 名前を一文字ずつ縦書きで描画
            double cx;
            txt_clm = 0;
            int w=0;
            // This is 0 in single-name mode, so no characters are drawn.
            while(txt_clm < length2) {
                String SetText = getOneMessage(Text2,txt_clm);
                w = getTextWidth(mPaint2,SetText);
                getTextHeight(mPaint2);
                cx = adjusted_UpperLeftX + (textAreaWidth - w) / 2;
                y = (int)(adjusted_UpperLeftY + mTextSize2 * (txt_clm+1)) - 5;
                if ( align2 == 0 ) {
                    // specMaxY equals specMaxY2, so centering matches the first name's columns.
                    y = (int)(y + (specMaxY / 2.0 - (double)length2 * mTextSize2 / 2.0));
                }
                if(SetText.equals("ー")){
                    mRotateFlag = true;
                    Rect bounds = new Rect();
                    canvas.save();
                    canvas.rotate(mRotate,(int) cx + bounds.exactCenterX(),y + bounds.exactCenterY());
                    canvas.translate(-mTextSize2 + mTextSize2 / 12,-mTextSize2 / 12);
                }
                if ( Stk_size2 > 0 ) {
                    mStkPaint2.setStyle(Paint.Style.STROKE);
                    mStkPaint2.setStrokeWidth(mTextSize2 / Stk_size2);
                    mStkPaint2.setColor(Stk_color2);
                    canvas.drawText(SetText, (float) cx, y, mStkPaint2);
                }
                canvas.drawText(SetText,(float)cx,y,mPaint2);
                if(mRotateFlag == true){
                    canvas.restore();
                    mRotateFlag = false;
                }

                txt_clm++;
            }
            double dbTotal = NameGap + mNameWidth;
            posx += dbTotal;
        }

        Matrix m = new Matrix();
        // Rotating the 2128x1568 sheet by 270 degrees yields a 1568x2128 portrait bitmap.
        m.postRotate(270);
        rotated = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, m, true);
        return rotated;

    }

	//長音記号の回転角度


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
					sty = (int) (sty + (tempAreaHeight/2d  - (0.5 * textLen * mTextSize)));	// 文字列を中央揃え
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
					sty = (int) (sty + (tempAreaHeight/2d  - (0.5 * textLen3 * mTextSizeLine2)));	// 文字列を中央揃え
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
					sty = (int) (sty + (tempAreaHeight/2d  - (0.5 * textLen2 * mTextSize2)));	// 文字列を中央揃え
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
					sty = (int) (sty + (tempAreaHeight/2d  - (0.5 * textLen4 * mTextSize2Line2)));	// 文字列を中央揃え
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


	/* *********************************************************************
     * 画面
     * ********************************************************************* */
    // 対話ダイアログ 表示
	@Override
    protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		// Dialog ids: 0 is the server access error, 1 and 3 are progress dialogs, 2 and 5 start a
		// save, 4 is save success and 10 is save failure. Any other id returns null.
		switch (id) {
		// 印影画像取得プログレスダイアログ
		case 1: {
			// プログレスダイアログ生成
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
            progressDialog.setIndeterminate(true);
            // Not cancelable, and Back is ignored, so the spinner stays until
            // onFinishSaveSealSheet dismisses it.
            progressDialog.setCancelable(false);
            return progressDialog;
		}
		// サーバアクセスエラーの場合
		case 0: {
			// ダイアログ生成
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
            builder.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
            // OKボタンの処理
            builder.setPositiveButton("OK",
            		new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int which) {
							PreviewNameSheet2LActivity.this.finish();
            			}
            		});
            return builder.create();
		}
		// 名刺印影用紙保存確認ダイアログ
		case 2: {
			// ダイアログ生成
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_title_comfirm));
            builder.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal_sheet));
            // 保存ボタンの処理
            builder.setPositiveButton(getResources().getString(R.string.dialog_button_save),
            		new DialogInterface.OnClickListener() {
            			// Saves with kind "seal" and whatever SheetName currently holds. No title
            			// is asked for here.
            			public void onClick(DialogInterface dialog, int which) {
							// ログインユーザ情報取得
							String p = mAppPrefs.getString("p", "");
            				// 保存開始
            				new SaveSealSheetTask(PreviewNameSheet2LActivity.this
            						,"https://www.sealsheet.example/sealapp/api/sp/save_seal_sheet"
									,p
									,PreviewNameSheet2LActivity.this.mBmpSaveNameSheet
            						,"size_2L",PreviewNameSheet2LActivity.this.SheetName,"seal",
                                            PreviewNameSheet2LActivity.this.NameSealSizeType)
            				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            				// 保存プログレスダイアログ表示
    	            		showDialog(3);
            			}
            		});
            // キャンセルボタンの処理
            builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel),
            		new DialogInterface.OnClickListener() {
            			// Empty handler. The button still closes the dialog.
            			public void onClick(DialogInterface dialog, int which) {
            			}
            		});
            return builder.create();
		}
		// 名刺印影用紙保存プログレスダイアログ
		case 3: {
			// プログレスダイアログ生成
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            return progressDialog;
		}
		// 保存成功の確認ダイアログ
		case 4: {
			// ダイアログ生成
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_title_confirm_upload));
            builder.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));
            // OKボタンの処理
            builder.setPositiveButton("OK",
            		new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int which) {

            				//保管庫へ遷移
            				Intent it = new Intent(PreviewNameSheet2LActivity.this, CabinetActivity.class);
            				// This is the same extra as the success path in onFinishSaveSealSheet.
            				// Keep the two in step.
            				it.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");

            				PreviewNameSheet2LActivity.this.startActivity(it);
            				// アニメーション
            				PreviewNameSheet2LActivity.this.overridePendingTransition(
            						R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            				// Finishing keeps this preview off the back stack once the cabinet
            				// opens.
            				PreviewNameSheet2LActivity.this.finish();
            			}
            		});
            return builder.create();
		}
		// サーバ保存エラーの確認ダイアログ
		case 10: {
			// ダイアログ生成
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
            builder.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));

            // OKボタンの処理
            builder.setPositiveButton("OK",
            		new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int which) {
            			}
            		});
            return builder.create();
		}
		// 印影用紙タイトル入力ダイアログ
		case 5: {

			//EditTextのオブジェクトを作成する
	        final EditText et_sheet_name = new EditText(this);
	        // This and SOFT_INPUT_STATE_ALWAYS_VISIBLE below bring up the keyboard as soon as the
	        // dialog opens.
	        et_sheet_name.requestFocus();
	        et_sheet_name.setHint(getResources().getString(R.string.dialog_title_input_sheet_name_hint));

            // ダイアログ生成
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_title_input_sheet_name));
            builder.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name));

            // AlertDialogにEditTextを設定する
            builder.setView(et_sheet_name);

            // 保存ボタンの処理
            builder.setPositiveButton(getResources().getString(R.string.dialog_button_save),
        		new DialogInterface.OnClickListener() {
        			// The title is used as typed. An empty string is not rejected. Managed dialogs
        			// are built once per id, so reopening keeps the earlier text.
        			public void onClick(DialogInterface dialog, int which) {
        				//入力したタイトルを保持する
        				PreviewNameSheet2LActivity.this.SheetName = et_sheet_name.getText().toString();
												// ログインユーザ情報取得
												String p = mAppPrefs.getString("p", "");
	            				// 保存開始
	            				new SaveSealSheetTask(
														PreviewNameSheet2LActivity.this
	            						,"https://www.sealsheet.example/sealapp/api/sp/save_seal_sheet"
														,p
														,PreviewNameSheet2LActivity.this.mBmpSaveNameSheet
	            						,"size_2L", PreviewNameSheet2LActivity.this.SheetName,"name",
                                        PreviewNameSheet2LActivity.this.NameSealSizeType)
	            				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	            				// 保存プログレスダイアログ表示
	    	            		showDialog(3);
        			}
        		}
			);
            // キャンセルボタンの処理
            builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp),
            		new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int which) {
            			}
            		}
            );

    		Dialog input_dialog = builder.create();
    		// The window exists only after create(), so the input mode is set here, before the
    		// dialog is shown.
    		input_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            return input_dialog;
		}
		}
		return null;
	}


	// 対話ダイアログ 表示前
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);

	}


	/* *********************************************************************
     * 名刺印影用紙保存
     * ********************************************************************* */
    // 保存タスク／保存結果取得
	@Override
	public void onFinishSaveSealSheet(int mode, String strRet) {
		// 保存ダイアログ表示を終了
    	dismissDialog(3);

    	//保管庫へ遷移
		if (HttpURLConnection.HTTP_OK == mode) {
			Intent it = new Intent(PreviewNameSheet2LActivity.this, CabinetActivity.class);
			it.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");

			PreviewNameSheet2LActivity.this.startActivity(it);
			// アニメーション
			PreviewNameSheet2LActivity.this.overridePendingTransition(
					R.anim.in_anim_to_left, R.anim.out_anim_to_left);
			PreviewNameSheet2LActivity.this.finish();
		}
    	// HTTPエラー時の処理
		else {
    		showDialog(10);
    	}
	}


    /* *********************************************************************
     * Util
     * ********************************************************************* */
    // 文字列の長さ取得
    private int getTextWidth(Paint paint, String text) {
        // Rounds up to whole pixels, e.g. 12.3 becomes 13, so the text is never clipped.
        int textWidth = (int) Math.ceil(paint.measureText(text));
        return textWidth;
    }


    // フォントの高さ取得
    private int getTextHeight(Paint paint) {
    	Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, hence the abs. For example, ascent -27.8, descent 7.3 and leading 0
        // sum to 35.1, which rounds up to 36.
        int textHeight = (int) Math.ceil(Math.abs(fm.ascent) + Math.abs(fm.descent) + Math.abs(fm.leading));
        return textHeight;
    }


    // 半角英数字かチェック
    private boolean isHalfAlphanumeric( String strValue ){
		// 半角英数字のチェック
    	if(Pattern.matches("^[0-9a-zA-Z]+$" ,strValue))
        	return true;

    	// 半角ピリオド(.)
    	if(Pattern.matches("\\." ,strValue))
        	return true;

    	// 半角カンマ(,)
    	if(Pattern.matches("\\," ,strValue))
        	return true;

    	// 半角ドルマーク($)
    	if(Pattern.matches("\\$" ,strValue))
        	return true;

    	// 半角パーセント(%)
    	if(Pattern.matches("\\%" ,strValue))
        	return true;

    	// 半角アットマーク(@)
    	if(Pattern.matches("\\@" ,strValue))
        	return true;

    	// 半角シャープ(#)
    	if(Pattern.matches("\\#" ,strValue))
        	return true;

    	// 半角ビックリ(!)
    	if(Pattern.matches("\\!" ,strValue))
        	return true;

    	// 半角アンパサンド(&)
    	if(Pattern.matches("\\&" ,strValue))
        	return true;

    	// 半角キャレット(^)
    	if(Pattern.matches("\\^" ,strValue))
        	return true;

    	// 半角アスタリスク(*)
    	if(Pattern.matches("\\*" ,strValue))
        	return true;

    	// 半角プラス(+)
    	if(Pattern.matches("\\+" ,strValue))
        	return true;

    	// 半角マイナス(-)
    	if(Pattern.matches("\\-" ,strValue))
        	return true;

    	// 半角アンダーバー(_)
    	if(Pattern.matches("\\_" ,strValue))
        	return true;

    	// 半角ハテナ(?)
    	if(Pattern.matches("\\?" ,strValue))
        	return true;

    	// 半角コロン(:)
    	if(Pattern.matches("\\:" ,strValue))
        	return true;

    	// 半角セミコロン(;)
    	if(Pattern.matches("\\;" ,strValue))
        	return true;

    	// 円マーク(¥)
    	if(Pattern.matches("\\\u00a5" ,strValue))
        	return true;

    	// 半角中カッコ({)
    	if(Pattern.matches("\\{" ,strValue))
        	return true;
    	// 半角中カッコ(})
    	if(Pattern.matches("\\}" ,strValue))
        	return true;
    	// 半角角カッコ([)
    	if(Pattern.matches("\\[" ,strValue))
        	return true;
    	// 半角角カッコ(])
    	if(Pattern.matches("\\]" ,strValue))
        	return true;

    	// 半角カッコ(()
    	if(Pattern.matches("\\(" ,strValue))
        	return true;
    	// 半角カッコ())
    	if(Pattern.matches("\\)" ,strValue))
        	return true;

    	// 半角チルダ(~)
    	if(Pattern.matches("\\~" ,strValue))
        	return true;

    	// The yen check above matches U+00A5 only, not a backslash.
    	return false;
    }


    // 戻るボタンは無効
    @Override
    public void onBackPressed() {
    }
}
