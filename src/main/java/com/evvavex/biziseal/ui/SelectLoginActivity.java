/*
 * Offers two ways in: a button that opens the ID login screen, and a provisional login that sends
 * the value saved under p to the server through LoginOrRegistTask. The task reports back through
 * onFinishLoginOrRegist. A 200 response with ok saves the returned values to the BiziSealPrefs
 * preferences and opens the splash screen; any other result shows a login error or network error
 * dialog built in onCreateDialog. Window handling follows the other screens: a translucent status
 * bar, bar visibility set in onCreate and onResume, and a header spacer shown in
 * onAttachedToWindow when the cutout has a top inset.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.LoginOrRegistTask;

import java.lang.reflect.Method;

/**********************************************************************

	ログイン・会員登録選択画面

***********************************************************************/
public class SelectLoginActivity extends Activity implements LoginOrRegistTask.OnFinishLoginOrRegistListener
{
	public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
	public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
	public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
	public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
	public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
	public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
	
	/**
	 * Private preferences, read when the provisional login is tapped and written when the server
	 * accepts it.
	 */
	private SharedPreferences mAppPrefs;
	/**
	 * Holds the most recent task; each tap on the provisional login button creates and starts a
	 * new one.
	 */
	private LoginOrRegistTask mAuthTask;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_login);
		// ステータスバー等非表示のスタイル
		Window window;
		window = SelectLoginActivity.this.getWindow();

		// 半透明ステータスバー
		window.addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
		// Lets content run into a short-edge cutout; the header spacer in onAttachedToWindow
		// compensates when the top inset is nonzero.
		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		// ステータスバーを表示し、ナビゲーションバーを隠す
		WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
		controller.show( WindowInsetsCompat.Type.statusBars() );
		controller.hide( WindowInsetsCompat.Type.navigationBars() );

		
		// プリファレンスの取得
		mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);

		// Bizicard IDでログインボタンイベントの定義
		LinearLayout llbt_login_bizicard_id = (LinearLayout) findViewById( R.id.llbt_login_bizicard_id );
		llbt_login_bizicard_id.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();

				intent.setClass( SelectLoginActivity.this, LoginActivity.class );

				startActivity(intent);

				overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

				// Finishing here removes this screen, so going back from the login screen does not
				// return to it.
				finish();
			}
		});

		// 仮ログインイベントの定義
		Button bt_login_unregisterd = (Button) findViewById( R.id.bt_login_unregisterd );
		bt_login_unregisterd.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				
				// Holds the value saved under p by an earlier successful provisional login, or the
				// default when nothing has been saved yet. It is sent as the task's only
				// parameter.
				String cpidPref = mAppPrefs.getString("p", "");

				// ログイン・登録のURL定義
				String urlString = "https://www.sample-service.example/api/auth_user";
				// The activity is passed as the listener, so the result comes back through
				// onFinishLoginOrRegist below.
				mAuthTask = new LoginOrRegistTask( SelectLoginActivity.this, urlString);
				String[] ids = new String[1];
				ids[0] = cpidPref;

				// タスクの開始 → onFinishLoginOrRegistがコールされる
				mAuthTask.execute(ids );

			}
		});
		
	}
	@Override
	protected void onResume() {

		super.onResume();

		// ステータスバー等非表示のスタイル
		Window window = SelectLoginActivity.this.getWindow();

		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		// ステータスバーを表示し、ナビゲーションバーを隠す
		WindowInsetsControllerCompat controller = WindowCompat.getInsetsController( window, window.getDecorView() );
		controller.show(WindowInsetsCompat.Type.statusBars());
		controller.hide(WindowInsetsCompat.Type.navigationBars());
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		try

		{
			// A null here is only logged; invoking on it then throws, and the catch below absorbs
			// that.
			WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
			if( windowInsets == null )
			{
				Log.e("ContentValues", "windowInsets == null");
			}

			Method method = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
			Object displayCutout = method.invoke(windowInsets);
			if( displayCutout == null )
			{
				Log.e( "ContentValues", "displayCutout == null" );
			}

			// DisplayCutout クラスをロード
			Class<?> cls = Class.forName( CLASS_DISPLAY_CUTOUT );
			// 複数の値を取得
			int top = (Integer) cls.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
			int left = (Integer) cls.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
			int right = (Integer) cls.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
			int bottom = (Integer) cls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);
			// Only the top inset matters: for example, 80 px shows the spacer, while 0 leaves it
			// as the layout declares.
			if( top != 0 )
			{
				LinearLayout header_padding_layout = (LinearLayout) findViewById( R.id.header_padding_layout );
				header_padding_layout.setVisibility( View.VISIBLE );
			}
		}
		catch( Exception e )
		{
			Log.e("ContentValues", "Error when getting display cutout size");
		}
	}

	/**
	 * 仮ログインボタンを押した後の処理
	 *  LoginOrRegistTask でコールされるコールバック関数
	 */
	@Override
	public void onFinishLoginOrRegist(int responseCode, String[] myData)
	{
		// 返信の確認
		if (200 == responseCode){
			
			// The first element carries the server's verdict. The ok branch reads indexes 1 and 2,
			// so it relies on at least three elements. Any other string on a 200 shows the login
			// error dialog.
			if( myData[0].equals("ok") ) {

                // 仮ログイン情報の登録
                SharedPreferences.Editor editor = mAppPrefs.edit();	// エディタを取得
                
                editor.putString( "p", myData[1] );	// CPIDを保存
                
                editor.putString("unregist_bizicard_id", myData[2] );	// 非登録時のIDを保存

                editor.putInt("login_mode", 1);	// １：仮ログイン
                // commit writes synchronously, so the three values are stored before the splash
                // screen is started.
                editor.commit();
				//スプラッシュ画面の呼び出し処理
				Intent intent = new Intent( SelectLoginActivity.this, SplashActivity.class );
				SelectLoginActivity.this.startActivity( intent );
				SelectLoginActivity.this.finish();
                
            }
			else {
				
				showDialog(0);

			}
			
		}else{
			
			// Any code other than 200, such as 404 or 500, shows the network error dialog.
			showDialog(1);

		}
		
	}
	
	/**
	 * ダイアログを生成するメソッド
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		super.onCreateDialog(id);

		// 処理を分ける
		switch(id)
		{
			case 0: // ログインエラー時

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(this.getResources().getString(R.string.dialog_title_login_error));
				builder.setMessage(this.getResources().getString(R.string.dialog_message_login_error));
				// Not cancelable, so the user must tap OK. OK only closes the dialog and leaves
				// both buttons here for another try.
				builder.setCancelable(false);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				dialog = builder.create();
				break;

			case 1: // サーバー接続失敗時

				builder = new AlertDialog.Builder(this);
				builder.setTitle(this.getResources().getString(R.string.dialog_title_network_error));
				builder.setMessage(this.getResources().getString(R.string.dialog_message_network_error));
				// Unlike the login error, this dialog is cancelable by default, and its OK closes
				// this screen altogether.
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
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
		super.onPrepareDialog(id, dialog);
	}

	/**
	 * The back key does nothing, so this screen is left only through a login path or the network
	 * error OK.
	 */
	@Override
	public void onBackPressed()
	{
		// バックキーは無視

	}


}
