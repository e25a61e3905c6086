/*
 * Shows the original sticker image and lets the user choose the next edit step: decoration, one of
 * three cut methods from a list dialog, or a confirmed return to picture adjustment. The image
 * comes from the application object and the edit kind from the launching intent. Both are kept in
 * fields so that every next screen receives the same kind, and the decoration path also hands the
 * image back to the application object as the edit image. onCreate and onResume keep the status
 * bar shown and the navigation bar hidden. onAttachedToWindow shows a header spacer when the
 * display reports a top cutout inset. Every choice except cancel starts the next screen and
 * finishes this one.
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

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;

import java.lang.reflect.Method;

/**********************************************************************

	シール・フレームの全体の編集方法の選択

***********************************************************************/
public class SelectEditStickerOperationActivity extends AppCompatActivity
{
	/**
	 * Names looked up by reflection in onAttachedToWindow to read the display cutout and its four
	 * safe insets.
	 */
	public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
	public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
	public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
	public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
	public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
	public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

	private static final String TAG = "SelectEditStickerOperationActivity";

	// 画像（元画像）
	static  Bitmap bitmap;

	// アプリグローバル変数の宣言
	static MyApplication app;

	/**
	 * Read from the EDIT_KIND extra, or 0 when the launching intent has none, and forwarded
	 * unchanged to every screen started from here.
	 */
	private int Kind;		// 画像の種類

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Called before super.onCreate and setContentView, so the window is edge to edge from the
		// first layout pass.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_edit_sticker_operation);

		// ステータスバーを表示し、ナビゲーションバーを隠す
		Window window = SelectEditStickerOperationActivity.this.getWindow();
		// Lets content extend into a cutout on the short screen edges; onAttachedToWindow then
		// makes room for it with the header spacer.
		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

		WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window,window.getDecorView());

		controller.show( WindowInsetsCompat.Type.statusBars() );
		controller.hide( WindowInsetsCompat.Type.navigationBars() );


		// アプリケーションオブジェクトの取得
		app = (MyApplication)getApplication();

		// 元画像の取得
		bitmap = app.getOriginalBitmap();

		// 画像の種類を取得
		Intent intent = getIntent();
		Kind = intent.getIntExtra( "EDIT_KIND", 0 );

		// アクティビティに画像を設定
		ImageView sealimage = (ImageView)findViewById(R.id.iv_seal);
		sealimage.setImageBitmap( bitmap );

		// Backボタンイベントの定義
		Button button_header_back = (Button) findViewById(R.id.button_header_back);
		button_header_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The header back button never leaves directly: id 1 opens the confirmation dialog
				// built in onCreateDialog.
				showDialog(1);
			}
		});

		// フリーカットボタンイベントの定義
		LinearLayout llbt_crop_more = (LinearLayout) findViewById(R.id.llbt_crop_more);
		llbt_crop_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// showDialog builds each id only once through onCreateDialog and reuses that
				// dialog on later taps; id 0 is the cut-method list.
				showDialog(0);
			}
		});

		// デコレーションボタンイベントの定義
		LinearLayout llbt_edit_deco = (LinearLayout) findViewById(R.id.llbt_edit_deco);
		llbt_edit_deco.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 編集用画像の設定
				app.setEditBitmap( bitmap );

				// シールデコレーション編集アクティビティの起動
				Intent intent = new Intent(SelectEditStickerOperationActivity.this, EditStickerFrameDecoActivity.class);
				intent.putExtra("mold_use_flag",false);
				intent.putExtra("EDIT_KIND", Kind);
				SelectEditStickerOperationActivity.this.startActivity(intent);

				// Finishing removes this screen from the back stack, so leaving decoration does
				// not return here.
				SelectEditStickerOperationActivity.this.finish();
				SelectEditStickerOperationActivity.this.overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
			}
		});
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		try

		{
			// getRootWindowInsets can be null when the view has no window insets yet. The null is
			// only logged, and invoking on it below then throws into the catch.
			WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
			if( windowInsets == null )
			{
				Log.e( TAG, "windowInsets == null" );
			}

			// Looked up by name. Where WindowInsets has no such method, getMethod throws, and the
			// catch logs it while the header spacer stays as the layout declares.
			Method method = WindowInsets.class.getMethod( METHOD_GET_DISPLAY_CUTOUT );
			Object displayCutout = method.invoke( windowInsets );
			// A null cutout is also only logged; the first getSafeInset invoke on it throws, so
			// the catch handles it.
			if( displayCutout == null )
			{
				Log.e( TAG, "displayCutout == null" );
			}

			// DisplayCutout クラスをロード
			Class<?> cls = Class.forName( CLASS_DISPLAY_CUTOUT );
			// 複数の値を取得
			int top = (Integer) cls.getMethod( FIELD_GET_SAFE_INSET_TOP ).invoke( displayCutout );
			int left = (Integer) cls.getMethod( FIELD_GET_SAFE_INSET_LEFT ).invoke( displayCutout );
			int right = (Integer) cls.getMethod( FIELD_GET_SAFE_INSET_RIGHT ).invoke( displayCutout );
			int bottom = (Integer) cls.getMethod( FIELD_GET_SAFE_INSET_BOTTOM ).invoke( displayCutout );
			// Only the top inset is used. A top inset of 80 px makes the spacer visible below the
			// status bar, while 0 leaves the spacer as the layout declares.
			if( top != 0 )
			{
				LinearLayout header_padding_layout = (LinearLayout) findViewById( R.id.header_padding_layout );
				header_padding_layout.setVisibility( View.VISIBLE );
			}
		}
		catch( Exception e )
		{
			// Any lookup, invoke or cast failure ends here as a log line, and the screen stays
			// usable without the spacer.
			Log.e( TAG, "Error when getting display cutout size" );
		}
	}

	/**
	 * The empty body swallows the system back key, so this screen is left only through the header
	 * back confirmation or one of the edit choices.
	 */
	@Override
	public void onBackPressed()
	{
		// バックキーは無視

	}


	@Override
	protected void onResume() {

		super.onResume();

		// ステータスバーを表示し、ナビゲーションバーを隠す
		Window window = SelectEditStickerOperationActivity.this.getWindow();
		// Repeated on every resume so that the cutout mode and bar visibility apply again when the
		// user returns to this screen.
		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

		WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window,window.getDecorView());

		controller.show( WindowInsetsCompat.Type.statusBars() );
		controller.hide( WindowInsetsCompat.Type.navigationBars() );

	}


	/**
	 * ダイアログを生成するメソッド
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// showDialog calls this the first time an id is shown and caches the result for that id.
		// An unknown id returns null, so no dialog appears.
		AlertDialog.Builder builder;
		Dialog dialog;

		String items[];

		super.onCreateDialog(id);

		// 処理を分ける
		switch(id)
		{
			case 0: // Cropボタンのダイアログ

				// The list order fixes the index seen by the click handler: 0 free hand, 1 frame,
				// 2 mold, 3 cancel. Index 3 has no case, so it only dismisses the dialog.
				items = new String[] {
						this.getResources().getString(R.string.dialog_title_crop_free_hand),
						this.getResources().getString(R.string.dialog_title_crop_free_frame),
						this.getResources().getString(R.string.dialog_title_crop_free_mold),
						this.getResources().getString(R.string.dialog_select_cancel) };

				// リスト選択ダイアログの生成
				builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.dialog_title_crop_more);
				builder.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

						Intent intent;
						switch( item )
						{
							case 0:	// フリーハンドでカット ********************************************

								// シールフリーハンド編集アクティビティの起動
								intent = new Intent(SelectEditStickerOperationActivity.this, EditStickerFreeHandCropActivity.class);
								intent.putExtra("EDIT_KIND", Kind);
								intent.putExtra("EDIT_KIND", Kind);
								SelectEditStickerOperationActivity.this.startActivity(intent);

								SelectEditStickerOperationActivity.this.overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

								SelectEditStickerOperationActivity.this.finish();

								break;

							case 1:	// フレームを選択してカット *********************************************

								// フレームマテリアルリストアクティビティの起動
								intent = new Intent( SelectEditStickerOperationActivity.this, MaterialFrameListActivity.class);
								// Extras are keyed by name, so the EDIT_KIND put two lines down
								// replaces this 1 with Kind.
								intent.putExtra("EDIT_KIND", 1);
								// An empty frame path is passed, so no frame file is handed on
								// from this screen.
								intent.putExtra("FarmeFilePath", "");
								intent.putExtra("EDIT_KIND", Kind);
								SelectEditStickerOperationActivity.this.startActivity( intent );

								SelectEditStickerOperationActivity.this.overridePendingTransition( R.anim.in_anim_to_top, R.anim.out_anim_to_bottom );

								SelectEditStickerOperationActivity.this.finish();

								break;

							case 2:	// 顔型抜きでカット *********************************************

								// 型抜きリスト画面の起動
								intent = new Intent( SelectEditStickerOperationActivity.this, GridMoldImageActivity.class);
								// As in the frame case, the later EDIT_KIND put replaces this 1
								// with Kind.
								intent.putExtra("EDIT_KIND", 1);
								// Both mold resource ids go out as 0, so no mold resource is
								// passed from here.
								intent.putExtra("mold_res_id", 0);
								intent.putExtra("mold_mask_res_id", 0);
								intent.putExtra("EDIT_KIND", Kind);
								SelectEditStickerOperationActivity.this.startActivity( intent );

								SelectEditStickerOperationActivity.this.overridePendingTransition( R.anim.in_anim_to_top, R.anim.out_anim_to_bottom );

								SelectEditStickerOperationActivity.this.finish();

								break;
						}
					}

				});
				dialog = builder.create();
				break;

			case 1: // Backボタンのダイアログ

				builder = new AlertDialog.Builder(this);
				builder.setTitle(this.getResources().getString(R.string.dialog_title_confirm));
				builder.setMessage(this.getResources().getString(R.string.dialog_message_confirm_delete_data));
				// OK returns to the picture adjustment screen with request type 0 and the same
				// kind. It uses the rightward animations, the reverse of the forward transitions.
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// 画像調整アクティビティの起動
						Intent intent = new Intent( SelectEditStickerOperationActivity.this, EditStickerAdjustPictActivity.class);
						intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
						intent.putExtra("EDIT_KIND", Kind);
						SelectEditStickerOperationActivity.this.startActivity( intent );

						SelectEditStickerOperationActivity.this.finish();

						SelectEditStickerOperationActivity.this.overridePendingTransition( R.anim.in_anim_to_right, R.anim.out_anim_to_right );

					}
				});
				// Cancel does nothing beyond dismissing, so the user stays on this screen.
				builder.setNegativeButton(this.getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				dialog = builder.create();
				break;

			default:
				dialog = null;
				break;
		}

		return dialog;
	}


	/**
	 *   ダイアログの画面が表示される前に呼び出されるメソッド
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Only defers to the base class; the cached dialogs are shown unchanged each time.
		super.onPrepareDialog(id, dialog);
	}

}
