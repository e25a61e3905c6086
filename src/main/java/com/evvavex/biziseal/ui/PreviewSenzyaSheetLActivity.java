/*
 * Builds a printable sheet image from the edited seal images for one of four card sizes, shows it
 * as a preview, and uploads it once the user names it and saves. onCreate reads the layout choices
 * from the starting intent and paints a white canvas. It then stamps each edited seal bitmap held
 * by the application object at fixed slot positions, so every finished sheet is 1076 by 1568
 * pixels. The save button opens a name dialog whose confirm button starts SaveSealSheetTask and a
 * blocking progress dialog. onFinishSaveSealSheet closes that progress dialog and either shows a
 * failure dialog or moves to the cabinet screen, while onAttachedToWindow reads the display cutout
 * by reflection to decide whether to reveal a header spacer.
 */
package com.evvavex.biziseal.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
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

import java.lang.reflect.Method;
import java.net.HttpURLConnection;

/**
 * Suppresses lint's NewApi check for the whole class, which covers the cutout-mode field and the
 * WindowInsets and DisplayCutout calls used below.
 */
@SuppressLint("NewApi")
public class PreviewSenzyaSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener{
	
	/**
	 * Size label from the intent. onCreate matches it against four fixed labels to choose the
	 * canvas size and slot layout, and the back button passes it back unchanged.
	 */
	private String NameSealSize;
	/**
	 * Size key sent with the upload: "kofuda", "oofuda", "mamefuda" or "hanafuda", set by the
	 * matching branch in onCreate. It stays null if no label matches.
	 */
	private String NameSealSizeType;
	
	/**
	 * Number of distinct edited seals; it decides how the sheet's slots are shared among seal
	 * indices 0 to NameSealNum-1.
	 */
	private int NameSealNum;
	/**
	 * Kept only so the back button can hand it to the editor again; it defaults to 1 when the
	 * extra is absent.
	 */
	private int MaxNameNum;
	private String NameText;
	private String NameSealType;
	private String NameSealTateYoko;
	private String NameSealLine;
	private Bitmap mBackgroundBmp;
	private Paint mPaint;
	private Paint mStkPaint;
	private Paint mPaintLine2;
	private Paint mStkPaintLine2;
	private Bitmap mOnePointBmp;
	private Bitmap mRisizeOnePointBmp;
	/**
	 * Reused for each seal fetched from the application object, so after onCreate it holds
	 * whichever seal was fetched last.
	 */
	private Bitmap mEditSenzyaBmp;
	private Bitmap mBackgroundBmp2;
	private Bitmap mOnePointBmp2;
	private Bitmap mRisizeOnePointBmp2;
	private Paint mPaint2;
	private Paint mStkPaint2;
	private Paint mPaint2Line2;
	private Paint mStkPaint2Line2;
	private Bitmap mBackgroundBmp3;
	private Bitmap mOnePointBmp3;
	private Bitmap mRisizeOnePointBmp3;
	private Paint mPaint3;
	private Paint mStkPaint3;	
	private Paint mPaint3Line2;
	private Paint mStkPaint3Line2;
	private Bitmap mBackgroundBmp4;
	private Bitmap mOnePointBmp4;
	private Bitmap mRisizeOnePointBmp4;
	private Paint mPaint4;
	private Paint mStkPaint4;
	private Paint mPaint4Line2;
	private Paint mStkPaint4Line2;
	// 選択した背景色
	private int BackgroundColor;
	private int TextColor;
	private int mTextSize = 95;
	private int mTextSize2 = 95;
	private int mTextSize3 = 95;
	private int mTextSize4 = 95;
	private int mTextSizeLine2 = 95;
	private int mTextSize2Line2 = 95;
	private int mTextSize3Line2 = 95;
	private int mTextSize4Line2 = 95;
	private int mNameSealPos;
	private boolean mRotateFlag = false;
	private CompoundButton switchNameLine;
	private CompoundButton switchNameBackground;
	
	private LinearLayout LLBT_SAVE;
	/**
	 * Set from the name dialog's text when Save is pressed, and sent to the server as the sheet's
	 * name.
	 */
	private String SheetName;
	private int BmpBackgroundPatternWidth;
	private int BmpBackgroundPatternHeight;
    private Bitmap BmpBackgroundPattern;
    /**
     * White canvas the seals are painted onto. For the three portrait sizes this same object is
     * the one shown and uploaded.
     */
    private Bitmap BmpBackgroundCanvas;
	/**
	 * The bitmap that is displayed and uploaded; it is null until a size branch in onCreate
	 * assigns it.
	 */
	private Bitmap mBmpSaveSenzyaSheet = null;	
	/**
	 * Private preferences, read at save time for the user key stored under "p".
	 */
	private SharedPreferences mAppPrefs;
	private MyApplication mMyApp;

	// 切り抜き部分エリアxy
	public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
	public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
	public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
	public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
	/**
	 * These two names and the four inset getter names above are resolved by reflection in
	 * onAttachedToWindow, so a misspelling here only surfaces as the error logged there.
	 */
	public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
	public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

	
	/**
	 * EdgeToEdge.enable runs before super.onCreate. Each size branch below must run after
	 * setContentView, because it looks up iv_sheet to show the result.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Edge to Edge対応
		EdgeToEdge.enable(this);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_senzya_sheet_l);
		
	    Window myWindow = getWindow();
	    WindowManager.LayoutParams myWindowAttributes = myWindow.getAttributes();
	    myWindowAttributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; // 切り抜き部分まで描画する
	    WindowInsetsControllerCompat myWindowInsetsController =  WindowCompat.getInsetsController(myWindow, myWindow.getDecorView());
	    // Keeps the status bar visible and hides the navigation bar; onResume applies the same
	    // state again.
	    myWindowInsetsController.show(WindowInsetsCompat.Type.statusBars());
	    myWindowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());	
		
		mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);
		NameText = "";
		Intent intent = getIntent();
		// If the caller omits the extras, the count defaults to 0 and the maximum to 1. A count of
		// 0 matches no layout branch, so the sheet stays all white.
		NameSealNum = intent.getIntExtra("name_seal_num", 0);
		NameSealSize = intent.getStringExtra("name_seal_size");
		NameSealType = intent.getStringExtra("name_seal_type");
		MaxNameNum = intent.getIntExtra("name_seal_num_max", 1);
		NameSealTateYoko = intent.getStringExtra("name_seal_tate_yoko");
		NameSealLine = intent.getStringExtra("name_seal_line");

		// The application object holds the edited seal bitmaps by index. Every draw below is
		// guarded against a null result, so a missing seal leaves its slots white.
		mMyApp = (MyApplication)getApplication();
		
		// お札、印影部分の背景画像（白）
		if(NameSealSize.equals("千社札サイズ（小札）")){
			BmpBackgroundPatternWidth = 1568;
			BmpBackgroundPatternHeight = 1076;
			BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
			Canvas cv=new Canvas(BmpBackgroundCanvas);
			cv.drawColor(Color.WHITE);
			// Slots are shared out left to right by NameSealNum: 1 gives seal 0 all five; 2 gives
			// 3 and 2; 3 gives 2, 2 and 1; 4 gives 2, 1, 1 and 1; 5 gives one each.
			if( NameSealNum == 1 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 93, 66, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 379, 66, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 665, 66, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 951, 66, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 1237, 66, null); // 印影
				}
			}else if( NameSealNum == 2 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 93, 66, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 379, 66, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 665, 66, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(1);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 951, 66, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 1237, 66, null); // 印影
				}
			}else if( NameSealNum == 3 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 93, 66, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 379, 66, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(1);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 665, 66, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 951, 66, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(2);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 1237, 66, null); // 印影
				}
			}else if( NameSealNum == 4 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 93, 66, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 379, 66, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(1);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 665, 66, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(2);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 951, 66, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(3);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 1237, 66, null); // 印影
				}
			}else if( NameSealNum == 5 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 93, 66, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(1);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 379, 66, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(2);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 665, 66, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(3);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 951, 66, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(4);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 1237, 66, null); // 印影
				}
			}
			
			// 回転
            Matrix m = new Matrix();
            // Rotating by 270 degrees turns the 1568 by 1076 strip into a 1076 by 1568 portrait
            // image, the same size as the other three layouts. BmpBackgroundCanvas itself stays
            // landscape.
            m.postRotate(270);
            mBmpSaveSenzyaSheet = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, m, true);
            
            // 表示
            ImageView IvSheet = (ImageView) this.findViewById(R.id.iv_sheet);
            IvSheet.setImageBitmap(mBmpSaveSenzyaSheet);
            
		    NameSealSizeType = "kofuda"; // 千社札サイズ（小札）

		}else if(NameSealSize.equals("千社札サイズ（大札）")){
			// Large-card layout: two slots side by side at x = 58 and 578 on y = 104. A count of 1
			// puts seal 0 in both slots, 2 gives each seal one slot, and any other count leaves
			// the sheet white.
			BmpBackgroundPatternWidth = 1076;
			BmpBackgroundPatternHeight = 1568;
			BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
			Canvas cv=new Canvas(BmpBackgroundCanvas);
			cv.drawColor(Color.WHITE);
			if( NameSealNum == 1 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 58, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 578, 104, null); // 印影
				}
			}else if( NameSealNum == 2 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 58, 104, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(1);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 578, 104, null); // 印影
				}
			}

            // No rotation here, so the displayed and uploaded bitmap is the canvas object itself.
            mBmpSaveSenzyaSheet = BmpBackgroundCanvas;
            
            // 表示
            ImageView IvSheet = (ImageView) this.findViewById(R.id.iv_sheet);
            IvSheet.setImageBitmap(mBmpSaveSenzyaSheet);
            
		    NameSealSizeType = "oofuda"; // 千社札サイズ（大札）
		    
		}else if(NameSealSize.equals("千社札サイズ（豆札）")){
			// Eight slots in a 4 by 2 grid. Columns sit at x = 58, 318, 578 and 838 (260 px
			// apart), and rows at y = 104 and 865.
			BmpBackgroundPatternWidth = 1076;
			BmpBackgroundPatternHeight = 1568;
			BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
			Canvas cv=new Canvas(BmpBackgroundCanvas);
			cv.drawColor(Color.WHITE);
			// With a count of 2, seal 0 takes the top row and seal 1 the bottom. With 3, seals 0
			// and 1 take the first three columns of the top and bottom rows, and seal 2 takes the
			// whole fourth column. With 4, each seal takes one full column, and counts above 4
			// draw nothing.
			if( NameSealNum == 1 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 58, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 318, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 578, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 838, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 58, 865, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 318, 865, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 578, 865, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 838, 865, null); // 印影
				}
			}else if( NameSealNum == 2 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 58, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 318, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 578, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 838, 104, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(1);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 58, 865, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 318, 865, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 578, 865, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 838, 865, null); // 印影
				}
			}else if( NameSealNum == 3 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 58, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 318, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 578, 104, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(1);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 58, 865, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 318, 865, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 578, 865, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(2);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 838, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 838, 865, null); // 印影
				}
			}else if( NameSealNum == 4 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 58, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 58, 865, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(1);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 318, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 318, 865, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(2);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 578, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 578, 865, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(3);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 838, 104, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 838, 865, null); // 印影
				}
			}

            mBmpSaveSenzyaSheet = BmpBackgroundCanvas;
            
            // 表示
            ImageView IvSheet = (ImageView) this.findViewById(R.id.iv_sheet);
            IvSheet.setImageBitmap(mBmpSaveSenzyaSheet);
            
		    NameSealSizeType = "mamefuda"; // 千社札サイズ（豆札）

		}else if(NameSealSize.equals("花札サイズ")){
			// Four slots in a 2 by 2 grid at x = 111 and 578, y = 108 and 824. A count of 1 fills
			// all four with seal 0, and 2 gives seal 0 the top row and seal 1 the bottom. A count
			// of 3 splits the bottom row between seals 1 and 2, and 4 gives one slot each.
			BmpBackgroundPatternWidth = 1076;
			BmpBackgroundPatternHeight = 1568;
			BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
			Canvas cv=new Canvas(BmpBackgroundCanvas);
			cv.drawColor(Color.WHITE);
			if( NameSealNum == 1 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 111, 108, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 578, 108, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 111, 824, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 578, 824, null); // 印影
				}
			}else if( NameSealNum == 2 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 111, 108, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 578, 108, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(1);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 111, 824, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 578, 824, null); // 印影
				}
			}else if( NameSealNum == 3 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 111, 108, null); // 印影
					cv.drawBitmap(mEditSenzyaBmp, 578, 108, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(1);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 111, 824, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(2);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 578, 824, null); // 印影
				}
			}else if( NameSealNum == 4 ){
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 111, 108, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(1);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 578, 108, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(2);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 111, 824, null); // 印影
				}
				mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(3);
				if(mEditSenzyaBmp != null){
					cv.drawBitmap(mEditSenzyaBmp, 578, 824, null); // 印影
				}
			}

            mBmpSaveSenzyaSheet = BmpBackgroundCanvas;
            
            // 表示
            ImageView IvSheet = (ImageView) this.findViewById(R.id.iv_sheet);
            IvSheet.setImageBitmap(mBmpSaveSenzyaSheet);
            
		    NameSealSizeType = "hanafuda"; // 花札サイズ

		}

		// 保存
		LLBT_SAVE = (LinearLayout)findViewById(R.id.llbt_save);
		LLBT_SAVE.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View view) {
		        // ダイアログ表示
	        	showDialog(5);
			}
		});				
		
		// 戻るボタン
		final Button button = (Button) findViewById(R.id.button_header_back);
		// onBackPressed is disabled, so this header button is the way back. It restarts the seal
		// editor with every layout extra received in onCreate plus two flags set to true, then
		// finishes this activity and slides it out to the right.
		button.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				Intent intent = new Intent(PreviewSenzyaSheetLActivity.this, SelectEditSenzyaSealActivity.class);
				intent.putExtra("name_seal_size", NameSealSize);
				intent.putExtra("name_seal_type", NameSealType);
				intent.putExtra("name_seal_num", NameSealNum);
				intent.putExtra("name_seal_num_max", MaxNameNum);	
				intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
				intent.putExtra("name_seal_line", NameSealLine);
				intent.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", true);
				intent.putExtra("NAME_SAVE_BUTTON_VALID_FLAG", true);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
				
	        }
	    });
		
	}
	
	/**
	 * Left empty, so the system back key or gesture does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		// 無効にする
	}
	    
	/**
	 * Repeats the window setup from onCreate, so the cutout mode, the shown status bar and the
	 * hidden navigation bar are applied again each time the activity returns to the foreground.
	 */
	@Override
	protected void onResume() {
	    super.onResume();
	    Window myWindow = getWindow();
	    WindowManager.LayoutParams myWindowAttributes = myWindow.getAttributes();
	    myWindowAttributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; // 切り抜き部分まで描画する
	    WindowInsetsControllerCompat myWindowInsetsController = WindowCompat.getInsetsController(myWindow, myWindow.getDecorView());
	    myWindowInsetsController.show(WindowInsetsCompat.Type.statusBars());
	    myWindowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());	
	}
	

	// シートの保存のサーバー書き込み
	@Override
	public void onFinishSaveSealSheet(int responseCode, final String errorMessage) {
		
		this.dismissDialog(3);
		
        if (HttpURLConnection.HTTP_OK != responseCode) {
    		showDialog(10);
            return;
			
        } else {
    		// On success, opens the cabinet screen with CABINET_GET_THUM_KIND set to GET_SERVER,
    		// the same extra dialog 4 sends, and finishes this preview.
    		Intent intent = new Intent(PreviewSenzyaSheetLActivity.this,  CabinetActivity.class);
    		intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
    		startActivity(intent);
    		overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
    		finish();
        }
	}
			
	/**
	 * Builds the managed dialogs requested through showDialog. The activity calls this once per id
	 * and reuses the result, so dialog 5's EditText keeps its earlier text when reopened. Unknown
	 * ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		Dialog dialog;

		switch (id) {
		// Connection-error notice; its OK button finishes the activity.
		case 0:
			AlertDialog.Builder builder0 = new AlertDialog.Builder(this);
			builder0.setTitle(getResources().getString(R.string.dialog_title_confirm));
			builder0.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
			builder0.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
					finish(); // 処理終わり
			    }
			});
			dialog = builder0.create();
			break;
		// Indeterminate progress dialog for loading seal images; the back key cannot dismiss it.
		case 1:
			dialog = new ProgressDialog(this);
			((ProgressDialog) dialog).setMessage(getResources().getString(R.string.dialog_message_get_seal_image));					
			((ProgressDialog) dialog).setIndeterminate(true);
			((ProgressDialog) dialog).setCancelable(false);
			break;
		// Starts the same upload as dialog 5 but without asking for a name. It sends whatever
		// SheetName already holds, which is set only after dialog 5 has been confirmed.
		case 2: // 保存確認ダイアログ

			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setTitle(getResources().getString(R.string.dialog_title_comfirm));
			builder2.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal_sheet));
			builder2.setPositiveButton(getResources().getString(R.string.dialog_button_save),
					new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The user key is read from preferences at click time rather than cached
						// in onCreate.
						String userKey = mAppPrefs.getString("p", ""); // ユーザー識別キーの取得
						// Runs on the thread-pool executor instead of AsyncTask's default serial
						// one. It passes the sheet bitmap, size class "size_L", the sheet name,
						// kind "senjyafuda" and the size key chosen in onCreate.
						new SaveSealSheetTask(PreviewSenzyaSheetLActivity.this, "https://www.seal-service.example/sealapp/api/sp/save_seal_sheet", 
								userKey, mBmpSaveSenzyaSheet, "size_L", SheetName, "senjyafuda", NameSealSizeType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						showDialog(3);
					}
			});
			builder2.setNegativeButton(getResources().getString(R.string.dialog_button_cancel),
				new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog = builder2.create();

			break;
		// Non-cancelable progress dialog shown while the upload runs; only onFinishSaveSealSheet
		// closes it.
		case 3:
			dialog = new ProgressDialog(this);
			((ProgressDialog) dialog).setMessage(getResources().getString(R.string.dialog_message_save_seal));					
			((ProgressDialog) dialog).setIndeterminate(true);
			((ProgressDialog) dialog).setCancelable(false);
			break;

		// Its OK button goes to the cabinet screen exactly as a successful save does.
		case 4:
			AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
			builder4.setTitle(getResources().getString(R.string.dialog_title_confirm_upload));
			builder4.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));
			builder4.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
					// 作り済みクラウドに移動
					Intent intent = new Intent(PreviewSenzyaSheetLActivity.this, CabinetActivity.class);
					intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
					startActivity(intent);
					overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
					finish(); // 処理終わり
			    }
			});
			dialog = builder4.create();
			break;

		case 5: // シート名入力ダイアログ
			final EditText et_sheet_name = new EditText(this);
			et_sheet_name.requestFocus();
			et_sheet_name.setHint(getResources().getString(R.string.dialog_title_input_sheet_name_hint));
			AlertDialog.Builder builder5 = new AlertDialog.Builder(this);
			builder5.setTitle(getResources().getString(R.string.dialog_title_input_sheet_name));
			builder5.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name));
			builder5.setView(et_sheet_name);
			builder5.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    	// Read when Save is pressed and stored in SheetName, where dialog 2 can reuse
			    	// it later.
			    	SheetName = et_sheet_name.getText().toString();
					String userKey = mAppPrefs.getString("p", ""); // ユーザー識別キーの取得
					new SaveSealSheetTask(PreviewSenzyaSheetLActivity.this, "https://www.seal-service.example/sealapp/api/sp/save_seal_sheet", 
							userKey, mBmpSaveSenzyaSheet, "size_L", SheetName, "senjyafuda", NameSealSizeType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					// Shown after the task is started; it blocks the screen until
					// onFinishSaveSealSheet dismisses it.
					showDialog(3);
			    }
			});
			builder5.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    }
			});

			dialog = builder5.create();
			// Asks for the soft keyboard to appear whenever the dialog's window gains focus, so
			// typing can start without tapping the field.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			break;
		// Failure notice for any non-200 save. OK only closes it, so the preview stays and saving
		// can be tried again.
		case 10:
			// 通信失敗エラー
			AlertDialog.Builder builder10 = new AlertDialog.Builder(this);
			builder10.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
			builder10.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
			builder10.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    }
			});
			dialog = builder10.create();
			break;
		default:
			dialog = null;
		}
		return dialog;
	}
	

	/**
	 * Adds nothing to the default, so each managed dialog is shown again exactly as onCreateDialog
	 * first built it.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
	}
	
    /**
     * Reflection resolves WindowInsets.getDisplayCutout and DisplayCutout's four safe-inset
     * getters by name. A nonzero top inset reveals header_padding_layout, and any failure on the
     * way is caught and logged without touching the spacer.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // Get window insets
            final Window window = getWindow();
            final View decorView = window.getDecorView();
            final WindowInsets windowInsets = decorView.getRootWindowInsets();

            // This check only logs and does not stop. A null here makes the next invoke throw
            // NullPointerException, which the catch below handles.
            if (null == windowInsets) {
                Log.e("ContentValues", "windowInsets == null");
            }

            // Get display cutout instance and invoke all functions that we
            // need.
            final Method getDisplayCutoutMethod =
                    WindowInsets.class.getMethod(PreviewSenzyaSheetLActivity.METHOD_GET_DISPLAY_CUTOUT);
            final Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);

            // getDisplayCutout returns null when the display has no cutout. The getter calls below
            // then throw, and the catch only logs it, so this method does not show the spacer.
            if (null == displayCutout) {
                Log.e("ContentValues", "displayCutout == null");
            }

            // Get reflection classes
            final Class<?> displayCutoutClass =
                    Class.forName(PreviewSenzyaSheetLActivity.CLASS_DISPLAY_CUTOUT);
            
            final Method getSafeInsetTop =
                    displayCutoutClass
                            .getMethod(PreviewSenzyaSheetLActivity.FIELD_GET_SAFE_INSET_TOP);
            final Method getSafeInsetLeft =
                    displayCutoutClass
                            .getMethod(PreviewSenzyaSheetLActivity.FIELD_GET_SAFE_INSET_LEFT);
            final Method getSafeInsetRight =
                    displayCutoutClass
                            .getMethod(PreviewSenzyaSheetLActivity.FIELD_GET_SAFE_INSET_RIGHT);
            final Method getSafeInsetBottom =
                    displayCutoutClass
                            .getMethod(PreviewSenzyaSheetLActivity.FIELD_GET_SAFE_INSET_BOTTOM);


            // invoke returns each getter's int boxed as an Integer, and the cast unboxes it.
            final int top = (int) getSafeInsetTop.invoke(displayCutout);
            final int left = (int) getSafeInsetLeft.invoke(displayCutout);
            final int right = (int) getSafeInsetRight.invoke(displayCutout);
            final int bottom = (int) getSafeInsetBottom.invoke(displayCutout);

            // Any nonzero top inset reveals the spacer, for example a top inset of 80 px from a
            // notch. The inset's size is not applied to the spacer itself.
            if (top != 0) {
                LinearLayout header_padding = (LinearLayout) findViewById(R.id.header_padding_layout);
                header_padding.setVisibility(View.VISIBLE);
            }
            
        } catch (final Exception e) {
            // Catching Exception covers failed class or method lookups, invocation errors and the
            // null cases above; each of them only reaches the log.
            Log.e("ContentValues", "Error when getting display cutout size");
        }
    }	
}
