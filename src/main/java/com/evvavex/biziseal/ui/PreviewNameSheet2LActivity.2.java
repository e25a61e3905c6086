package com.evvavex.biziseal.ui;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
 * PreviewNameSheet2LActivity ビスシール アプリ名刺シート2L版プレビュー画面用クラス<br>
 *<br>
 */

public class PreviewNameSheet2LActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

	/**
	 * 名刺シールの個数
	 */
	private int NameSealNum;

	/**
	 * アプリ設定を保存するSharedPreferences
	 */
	private SharedPreferences mAppPrefs;

	/**
	 * 名刺のサイズ(横115mm 縦25mm : 6枚 : 2L版横 など判定用のサイズ文言)<br>
	 * Intentで引き渡される
	 */
	private String NameSealSize;
	/**
	 * Holds "SIZE_21" through "SIZE_32", one code per size string matched in onCreate. It is set
	 * only there and stays null when no string matches.
	 */
	private String NameSealSizeType;

	/**
	 * 名刺のタイプ<br>
	 * Intentで引き渡される
	 */
	private String NameSealType;

	/**
	 * 名刺の最大枚数
	 * Intentで引き渡される
	 */
	private int MaxNameNum;

	/**
	 * 名前のテキスト文字列
	 */
	private String NameText;

	/**
	 * 縦と横の書き方
	 */
	private String NameSealTateYoko;

	/**
	 * 名前シールのライン指定
	 */
	private String NameSealLine;

	// アプリケーションクラスMyApplication
	private MyApplication mMyApp;

	/**************************************************************
	 Bitmap / View / Widgetまとめ
	***************************************************************/

	/**
	 * MyApplicationから取得した背景画像
	 */
	private Bitmap mBackgroundBmp, mBackgroundBmp2, mBackgroundBmp3, mBackgroundBmp4;

	/**
	 * MyApplicationから取得したワンポイント画像
	 */
	private Bitmap mOnePointBmp, mOnePointBmp2, mOnePointBmp3, mOnePointBmp4;

	/**
	 * 作成した名刺シートBitmap
	 */
	private Bitmap mBmpSaveNameSheet = null;

	/**
	 * 背景ONOFFスイッチ
	 */
	private CompoundButton switchNameBackground;

	/**
	 * 枠線ONOFFスイッチ
	 */
	private CompoundButton switchNameLine;

	/**
	 * 画像保存ボタン
	 */
	private LinearLayout LLBT_SAVE;

	/**
	 * 背景画像の横幅ピクセル数
	 */
	private int BmpBackgroundPatternWidth;

	/**
	 * 背景画像の縦幅ピクセル数
	 */
	private int BmpBackgroundPatternHeight;

	/**
	 * 描画用のPaint
	 */
	private Paint mPaint, mPaint2, mPaint3, mPaint4;

	/**
	 * 2行目描画用のPaint
	 */
	private Paint mPaintLine2, mPaint2Line2, mPaint3Line2, mPaint4Line2;

	/**
	 * ストローク描画用のPaint
	 */
	private Paint mStkPaint, mStkPaint2, mStkPaint3, mStkPaint4;

	/**
	 * 2行目ストローク描画用のPaint
	 */
	private Paint mStkPaintLine2, mStkPaint2Line2, mStkPaint3Line2, mStkPaint4Line2;

	/**
	 * 名刺アルファベット用のPaint
	 */
	private Paint mAlphabetPaint, mAlphabetPaint2, mAlphabetPaint3, mAlphabetPaint4;

	/**
	 * 名刺アルファベット2行目用のPaint
	 */
	private Paint mAlphabetPaintLine2, mAlphabetPaint2Line2, mAlphabetPaint3Line2, mAlphabetPaint4Line2;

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

}
