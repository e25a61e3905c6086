/*
 * Screen that shows the application's original bitmap and lets the user go on to decorate it, crop
 * it or pick a frame, or go back after a confirmation. onCreate copies four int extras from the
 * launching intent into fields, and each click handler forwards some of them to the next activity,
 * then finishes this one. The crop choice and the back confirmation are built lazily through the
 * legacy showDialog/onCreateDialog pair, keyed by ids 0 and 1. Window cutout and bar settings are
 * applied in onCreate and again in onResume, and onAttachedToWindow reads the cutout's top safe
 * inset by reflection to reveal a header padding row.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;

import java.lang.reflect.Method;

public class SelectEditSealOperationActivity extends AppCompatActivity {

	// カットアウト関連定数
	public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";

	/**
	 * Method names looked up with getMethod in onAttachedToWindow; the FIELD_ ones are methods of
	 * DisplayCutout, not fields.
	 */
	public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
	public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
	public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
	public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
	public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";


	private static final String TAG = "SelectEditSealOperationActivity";

	// イメージデータGLOBAL変数
	static MyApplication app;
	/**
	 * Static, so each new instance overwrites it in onCreate; the decorate handler passes this
	 * same reference on to the application.
	 */
	static Bitmap bitmap;
	/**
	 * Values 4 and 5 swap the crop button for the frame button and change the back target; 3
	 * changes the title and is the only value kept when going back.
	 */
	private int RequestType;	// リクエストタイプ
	/**
	 * Values 9 to 12 pick the split-photo decorate screen and the flake title.
	 */
	private int Kind;		// アダプター種別
	/**
	 * Defaults to -1 when the extra is absent and is only forwarded, never read here.
	 */
	private int FlakeSealEditNum;	// フレークシール編集番号
	private int mPhotoSize;	// フレークシールサイズ

	/*********************************************/
	/**  アプリケーション操作関連メソッド         **/
	/*********************************************/

	// Activityがはじめて作られたときに呼ばれるメソッド
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and setContentView so the content is laid out behind the
		// system bars.
		EdgeToEdge.enable(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_edit_seal_operation);	// 紐付ける/activityを見るデザインを選択
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Asks that content may extend into the cutout area on the short screen edges.
		attributes.layoutInDisplayCutoutMode =
				WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		WindowInsetsControllerCompat windowInsetsCompat =
				WindowCompat.getInsetsController(window, window.getDecorView());
		// Status bar stays visible while the navigation bar is hidden; onResume re-applies this
		// pair each time the screen returns to the foreground.
		windowInsetsCompat.show(WindowInsetsCompat.Type.statusBars());
		windowInsetsCompat.hide(WindowInsetsCompat.Type.navigationBars());

		// 呼び出し元からの形状を取得
		Intent intent = getIntent();
		// A missing extra gives 0, which matches none of the special RequestType or Kind branches.
		RequestType = intent.getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
		Kind = intent.getIntExtra("EDIT_KIND", 0);
		FlakeSealEditNum = intent.getIntExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", -1);
		mPhotoSize = intent.getIntExtra("SPLIT_PHOTO_SIZE", -1);

		// ここで取り直す
		app = (MyApplication) this.getApplication();
		// Read again on every creation rather than trusting the static copy from an earlier
		// instance.
		bitmap = app.getOriginalBitmap();

		// 編集対象の画像を表示する
		ImageView  image = (ImageView)findViewById(R.id.iv_seal);
		image.setImageBitmap(bitmap);

		// ヘッダークリックイベント
		final Button headerButton = (Button)findViewById(R.id.button_header_back);
		// onBackPressed is empty, so this button is the only way back and always goes through the
		// confirmation dialog.
		headerButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// 確認ダイアログ表示
				showDialog(1);
			}

		});


		//　トリミングクリックイベント
		final LinearLayout button_crop_more = (LinearLayout)findViewById(R.id.llbt_crop_more);
		// Opens the crop-mode list; on RequestType 4 or 5 this button is hidden below.
		button_crop_more.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				showDialog(0);
			}

		});

		// 修飾クリックイベント
		LinearLayout button_edit_deco = (LinearLayout)findViewById(R.id.llbt_edit_deco);
		button_edit_deco.setOnClickListener(new View.OnClickListener(){
			// Hands the displayed bitmap to the application as the edit bitmap before either
			// branch starts the next screen.
			public void onClick(View v){
				((MyApplication) SelectEditSealOperationActivity.this.getApplication()).setEditBitmap(bitmap);
				/*********************************************/
				/**        写メ・束見本編集　　　            **/
				/*********************************************/
				if(Kind == 9 ||
						Kind == 10 ||
						Kind == 11 ||
						Kind == 12){
					// This path forwards Kind, the flake number and the photo size, but not
					// RequestType.
					Intent intentSplitPhotoSeal = new Intent(SelectEditSealOperationActivity.this, EditSplitPhotoDecoFrameActivity.class);
					// カルーセル用
					intentSplitPhotoSeal.putExtra("EDIT_KIND", Kind);
					intentSplitPhotoSeal.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
					intentSplitPhotoSeal.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
					startActivity(intentSplitPhotoSeal);
					// 編集終了
					SelectEditSealOperationActivity.this.finish();
					// アニメーションをセットする
					SelectEditSealOperationActivity.this.overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
				}
				/*********************************************/
				/**        その他(通常シール)                **/
				/*********************************************/
				else{
					// This path forwards only RequestType and a false mold_use_flag; Kind is not
					// passed on.
					Intent intentSeal = new Intent(SelectEditSealOperationActivity.this, EditSealFrameDecoActivity.class);
					// カルーセル用
					intentSeal.putExtra("mold_use_flag", false);
					// 編集(新規登録・登録済シール編集)
					intentSeal.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
					startActivity(intentSeal);
					// 編集終了
					SelectEditSealOperationActivity.this.finish();
					// アニメーションをセットする
					SelectEditSealOperationActivity.this.overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
				}
			}

		});

		// ヘッダー表示切替
		if (RequestType == 3){
			// Set before the Kind check at the end of onCreate, so for RequestType 3 with Kind 10
			// the flake title overwrites this one.
			TextView titile = (TextView)findViewById(R.id.textView_home_manual);
			titile.setText(getResources().getString(R.string.header_title_edit_senzya_onepoint));
		}

		// フレーム選択クリックイベント
		LinearLayout button_select_frame = (LinearLayout)findViewById(R.id.llbt_select_frame);
		button_select_frame.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// Same extras and empty FarmeFilePath as crop option 1, so both routes open the
				// frame list in the same state.
				Intent intent = new Intent(SelectEditSealOperationActivity.this, MaterialFrameListActivity.class);
				intent.putExtra("EDIT_KIND", Kind);
				intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
				intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
				intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
				intent.putExtra("FarmeFilePath", "");
				startActivity(intent);
				// アニメーションをセットする
				SelectEditSealOperationActivity.this.overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

				SelectEditSealOperationActivity.this.finish();
			}

		});

		// 第四か五階層かの場合「フレーム選択ボタンを表示する」
		if(RequestType == 4 ||
				RequestType == 5){
			// フレーム選択ボタンを表示する
			button_select_frame.setVisibility(View.VISIBLE);

			// トリミングボタンを表示しない
			button_crop_more.setVisibility(View.GONE);
		}

		// Runs last, so its title wins over the RequestType 3 title when both apply.
		if(Kind==9||
				Kind==10||
				Kind==11||
				Kind==12) {

			TextView title = (TextView) findViewById(R.id.textView_home_manual);
			title.setText(getResources().getString(R.string.header_title_select_edit_flake_seal_sozai));
		}
	}

	// 表示された時に呼ばれるメソッド
	@Override
	protected void onResume() {
		// Re-applies the cutout mode and bar visibility set in onCreate, in case they were reset
		// while the screen was in the background.
		super.onResume();
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.layoutInDisplayCutoutMode =
				WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		WindowInsetsControllerCompat windowInsetsCompat =
				WindowCompat.getInsetsController(window, window.getDecorView());
		windowInsetsCompat.show(WindowInsetsCompat.Type.statusBars());
		windowInsetsCompat.hide(WindowInsetsCompat.Type.navigationBars());
	}

	/*********************************************/
	/**        画面内操作関連メソッド              **/
	/*********************************************/

	@Override
	// ダイアログ生成イベントメソッド
	protected Dialog onCreateDialog(int id) {
		// Legacy dialog factory: the platform calls it once per id and reuses the returned dialog
		// on later showDialog calls; any id other than 0 or 1 yields null.
		super.onCreateDialog(id);
		Dialog dialog = null;
		switch (id) {
			// 変更を破棄して戻るか
			case 1:
				AlertDialog.Builder builder_back = new android.app.AlertDialog.Builder(SelectEditSealOperationActivity.this);
				builder_back.setTitle(getResources().getString(R.string.dialog_title_confirm));
				builder_back.setMessage(getResources().getString(R.string.dialog_message_confirm_delete_data));
				builder_back.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// Default back target; RequestType 5 or 4 replaces it with the
						// material-kind screen.
						Intent intent = new Intent(SelectEditSealOperationActivity.this, EditSealAdjustPictActivity.class);

						if(RequestType == 5) {
							intent = new Intent(SelectEditSealOperationActivity.this, SelectEditSealMaterialKindActivity.class);
						}else if(RequestType == 4){
							intent = new Intent(SelectEditSealOperationActivity.this, SelectEditSealMaterialKindActivity.class);
						}
						// Only 3 is passed back as is; every other value goes back as 0. For
						// example, RequestType 4 opens SelectEditSealMaterialKindActivity with
						// request type 0.
						if(RequestType == 3){
							intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
						}else{
							intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
						}

						intent.putExtra("EDIT_KIND", Kind);
						intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
						intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
						startActivity(intent);
						SelectEditSealOperationActivity.this.finish();
						SelectEditSealOperationActivity.this.overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
					}
				});
				// Does nothing extra; the dialog dismisses itself and the user stays on this
				// screen.
				builder_back.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// ダイアログ終了
					}
				});
				dialog = builder_back.create();
				break;

			// トリミングモード選択
			case 0:
				// アイテムの配列
				String[] items_data =
						{
								getResources().getString(R.string.dialog_title_crop_free_hand),
								getResources().getString(R.string.dialog_title_crop_free_frame),
								getResources().getString(R.string.dialog_title_crop_free_mold),
								getResources().getString(R.string.dialog_select_cancel),
						};

				// The list index given to the click handler equals the position in items_data, so
				// cases 0 to 3 follow that array's order.
				AlertDialog.Builder builder_data = new AlertDialog.Builder(this);
				builder_data.setTitle(R.string.dialog_title_crop_more);

				builder_data.setItems(items_data, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {
						// Each choice starts its screen with the same four extras, finishes this
						// activity and sets a transition; index 3 (cancel) starts nothing.
						Intent intent = null;
						switch (i) {
							// フリーハンド形状でトリミング
							case 0:
								intent = new Intent(SelectEditSealOperationActivity.this, EditSealFreeHandCropActivity.class);
								intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
								intent.putExtra("EDIT_KIND", Kind);
								intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
								intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
								startActivity(intent);

								SelectEditSealOperationActivity.this.overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
								SelectEditSealOperationActivity.this.finish();
								break;
							// フレーム指定でトリミング
							case 1:
								// Frame-based crop shares its target and extras with the
								// frame-select button.
								intent = new Intent(SelectEditSealOperationActivity.this, MaterialFrameListActivity.class);
								intent.putExtra("EDIT_KIND", Kind);
								intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
								intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
								intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
								intent.putExtra("FarmeFilePath","");
								startActivity(intent);
								// アニメーションをセットする
								SelectEditSealOperationActivity.this.overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

								SelectEditSealOperationActivity.this.finish();
								break;

							// 型でトリミング
							case 2:
								// Mold-based crop opens the mold grid with the same four extras.
								intent = new Intent(SelectEditSealOperationActivity.this, GridMoldImageActivity.class);
								intent.putExtra("EDIT_KIND", Kind);
								intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
								intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
								intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);

								startActivity(intent);
								// アニメーションをセットする
								SelectEditSealOperationActivity.this.overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
								SelectEditSealOperationActivity.this.finish();
								break;

							// キャンセル
							case 3:
								// A list dialog closes on item selection, so cancel needs no work.
								break;
						}
					}
				});
				dialog = builder_data.create();
				break;

		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// No per-show preparation, so the cached dialog is shown unchanged.
		super.onPrepareDialog(id, dialog);
	}

	/**
	 * Swallows the hardware back key; leaving goes through the header button's dialog.
	 */
	@Override
	public void onBackPressed() { }

	@Override
	// Activityが画面上に表示されたときに呼ばれるメソッド
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Every lookup is reflective, so any failure, including a missing method, lands in the
		// catch block and only logs.
		try {
			// カットアウト表示関連
			final WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
			// Only logged; a null receiver makes the following invoke throw, which then reaches
			// the catch block.
			if (windowInsets == null) {
				Log.e(TAG, "windowInsets == null");
			}

			final Method getDisplayCutout =
					WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
			// A null cutout likewise makes the first safe-inset invoke throw and end the method in
			// the catch block.
			Object displayCutout = getDisplayCutout.invoke(windowInsets);
			if (displayCutout == null) {
				Log.e(TAG, "displayCutout == null");
			}

			final Class<?> className = Class.forName(CLASS_DISPLAY_CUTOUT);

			final Method getSafeInsetTop = className.getMethod(FIELD_GET_SAFE_INSET_TOP);
			// invoke returns a boxed Integer, and the cast unboxes it.
			int cutoutTop = (int) getSafeInsetTop.invoke(displayCutout);

			final Method getSafeInsetLeft = className.getMethod(FIELD_GET_SAFE_INSET_LEFT);
			int cutoutLeft = (int) getSafeInsetLeft.invoke(displayCutout);

			final Method getSafeInsetRight = className.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
			int cutoutRight = (int) getSafeInsetRight.invoke(displayCutout);

			final Method getSafeInsetBottom = className.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
			int cutoutBottom = (int) getSafeInsetBottom.invoke(displayCutout);

			// パディング表示
			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.header_padding_layout);
			// Only the top inset decides; with a zero top inset the row keeps whatever visibility
			// the layout gives it.
			if (cutoutTop != 0) {
				linearLayout.setVisibility(LinearLayout.VISIBLE);
			}
		} catch (Exception exception) {
			// Exceptionが出ることは想定しない
			Log.e(TAG, "Error when getting display cutout size");
		}
	}
}
