/*
 * Shows the settings screen. On creation it sends the stored cookie "p" to fetch the member
 * record, and when that succeeds it chains a second request for the profile, whose result fills
 * the nickname, card ID and mail address views. Both fetches share mProgress, which onCreate shows
 * and whichever callback ends the chain dismisses. Tapping the nickname row opens dialog 0, whose
 * OK posts the new nickname through SaveProfileInfoTask and shows mProgressSave until
 * onFinishSaveProfileInfo stores and displays it. A failed fetch opens dialog 3 and a failed save
 * opens dialog 2, and both close the screen on OK.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetProfileInfoTask;
import com.evvavex.biziseal.tasks.GetUserInfoTask;
import com.evvavex.biziseal.tasks.SaveProfileInfoTask;

/**
 * Implements the three task listener interfaces so each background task reports back to this
 * activity on completion; the fields below carry data from one callback to the next.
 */
public class SettingActivity extends AppCompatActivity implements GetProfileInfoTask.OnFinishGetProfileInfoListener, SaveProfileInfoTask.OnFinishSaveProfileInfoListener, GetUserInfoTask.OnFinishGetUserInfoListener {
	private SharedPreferences mAppPrefs;
	/**
	 * Holds the nickname typed in dialog 0 between sending the save request and
	 * onFinishSaveProfileInfo, which writes it to preferences and the view only if the server
	 * answers "ok".
	 */
	private String NewHandleName;		//ニックネーム（保存処理で使用）

	/**
	 * Non-cancelable progress dialog that stays up across both the member-info fetch and the
	 * follow-up profile fetch.
	 */
	private ProgressDialog mProgress;
	private ProgressDialog mProgressSave;

	//ビジカードから取得する会員情報
	private String mConfirmMailFlg;			//ログイン時　退会申請中　データ
	/**
	 * Filled from slot 5 of the member-info reply, with the flag above from slot 4;
	 * onFinishGetProfileInfo reads both, so it relies on onFinishGetUserInfo having run first.
	 */
	private String mRegistrationState;      //ログイン時　退会申請中　データ

	//DisplayCutoutをReflectionで取得するための文字列定数
	// Safe inset getters of the DisplayCutout instance
	public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
	public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
	public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
	public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

	/**
	 * Method and class names that onAttachedToWindow looks up by reflection, so the cutout API is
	 * reached without a compile-time reference to it.
	 */
	public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
	public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";

	private String HandleName;			//ニックネーム

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//EdgeToEdgeを有効
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		// Private preferences file read and written here under the keys "p" (cookie sent with
		// every request) and "handle_name" (last known nickname).
		mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);

		//画面表示設定
		Window window = getWindow();
		// Lets the layout extend into the cutout area along the short screen edges; onResume
		// applies the same window settings again.
		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

		// ステータスバーを表示する
		WindowInsetsControllerCompat windowInsetsController =
				WindowCompat.getInsetsController(window, window.getDecorView());
		windowInsetsController.show(WindowInsetsCompat.Type.statusBars());

		// ナビゲーションバーを隠す
		windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

		//会員情報取得ダイアログ設定
		mProgress = new ProgressDialog(this);
		mProgress.setMessage(getResources().getString(R.string.dialog_message_get_handle_name));
		mProgress.setIndeterminate(true);
		mProgress.setCancelable(false); //使用中に終了させないため

		//保存ダイアログ設定
		mProgressSave = new ProgressDialog(this);
		mProgressSave.setMessage(getResources().getString(R.string.dialog_message_save_handle_name));
		mProgressSave.setIndeterminate(true);
		mProgressSave.setCancelable(false); //使用中に終了させないため

		//バージョン設定
		TextView version = findViewById(R.id.tv_version);
		version.setText("1.2.21");

		//フッタへのイベント付与
		//キャビネットボタンイベント
		final LinearLayout ftbtCabinet = findViewById(R.id.ft_btn_cabinet);
		ftbtCabinet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	//キャビネット画面を表示
            	Intent intent = new Intent(SettingActivity.this, CabinetActivity.class);
            	// Passes GET_SERVER under CABINET_GET_THUM_KIND for CabinetActivity to read, then
            	// finishes this screen so returning from the cabinet does not land here.
            	intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
    			startActivity(intent);
            	finish();
            	// Passing 0 for both animations switches screens with no transition.
            	overridePendingTransition(0, 0);
			}
        });
		//ホームボタンイベント
		final LinearLayout ftbtHome = findViewById(R.id.ft_btn_home);
		ftbtHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	// Home launches nothing and only finishes this activity, returning to whatever
            	// started it.
            	finish();
            	overridePendingTransition(0, 0);
			}
        });

		//ニックネームエリア
		final LinearLayout btNickNameArea = findViewById(R.id.ll_handle_name);
		btNickNameArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	//ニックネーム入力ダイアログ表示
            	showDialog(0);
			}
        });

		//コンビニ決済対応窓口を探すボタンイベント
		final LinearLayout btSearchConveni = findViewById(R.id.ft_bt_search_conveni);
		btSearchConveni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	//コンビニ決済対応窓口を探すWEB画面表示
            	Intent intent = new Intent(SettingActivity.this, HomeSearchConveniMapWebActivity.class);
            	startActivity(intent);
            	finish();
            	overridePendingTransition(0, 0);
			}
        });

		//操作マニュアルボタン
		final LinearLayout btManual = findViewById(R.id.ft_bt_manual);
		btManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	//ヘルプ画面表示
            	Intent intent = new Intent(SettingActivity.this, HomeSupportActivity.class);
            	startActivity(intent);
            	finish();
            	overridePendingTransition(0, 0);
			}
        });

		//「フォントライセンスについて」ボタン
		LinearLayout licenseWebArea = findViewById(R.id.ll_item_font_license);
		licenseWebArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//FontTermsOfServiceActivityを呼び出して、ディスプレイをスライドさせつつ表示する
				Intent intent = new Intent(SettingActivity.this, FontTermsOfServiceActivity.class);
				startActivity(intent);
				// Unlike the footer buttons, this one does not finish the screen, so the license
				// page returns here.
				overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
			}
		});

		//ニックネーム保存領域からニックネームを取得
		HandleName = mAppPrefs.getString("handle_name","");

		//会員情報取得開始
		String p = mAppPrefs.getString("p",""); //クッキー
		final String url = "https://www.service-api.example/api/get_userinfo";
		// Starts the first of two chained requests; onFinishGetUserInfo receives its result and,
		// on success, starts the profile request.
		GetUserInfoTask task = new GetUserInfoTask(this, p, url);
		// Runs on the shared thread pool rather than the default serial executor, so it does not
		// queue behind other AsyncTasks.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		//会員情報取得開始
		mProgress.show();

		//公式サイトバナーのURL設定
		final ImageView officialBannerBizimoji = findViewById(R.id.ivbt_bizimoji_banner);
		officialBannerBizimoji.setClickable(true);
		officialBannerBizimoji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//InfoWebActivityを呼び出して、ディスプレイをスライドさせつつ表示する
				Intent intent = new Intent(SettingActivity.this, InfoWebActivity.class);     //情報表示Activityを開く
				intent.putExtra("INFO_TITLE", getResources().getString(R.string.header_title_promotion_bizimoji));
				// Each banner opens InfoWebActivity with a title and page address and leaves this
				// screen open underneath.
				intent.putExtra("INFO_URL", "https://promo-a.example/");
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
			}
		});
		final ImageView officialBannerMegaprin = findViewById(R.id.ivbt_megaprin_banner);
        officialBannerMegaprin.setClickable(true);
        officialBannerMegaprin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//InfoWebActivityを呼び出して、ディスプレイをスライドさせつつ表示する
				Intent intent = new Intent(SettingActivity.this, InfoWebActivity.class);     //情報表示Activityを開く
				intent.putExtra("INFO_TITLE", getResources().getString(R.string.header_title_promotion_megaprin));
				intent.putExtra("INFO_URL", "https://promo-b.example/");
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
			}
		});
		final ImageView officialBannerShaprin = findViewById(R.id.ivbt_shapprin_banner);
		officialBannerShaprin.setClickable(true);
		officialBannerShaprin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//InfoWebActivityを呼び出して、ディスプレイをスライドさせつつ表示する
				Intent intent = new Intent(SettingActivity.this, InfoWebActivity.class);     //情報表示Activityを開く
				intent.putExtra("INFO_TITLE", getResources().getString(R.string.header_title_promotion_shapprin));
				intent.putExtra("INFO_URL", "https://www.promo-c.example/");
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
			}
		});

        // 「ファイル転送事業終了のご案内」画面への移動ボタン
        LinearLayout btAboutWithdrawal = findViewById(R.id.llbt_about_withdrawal);
        btAboutWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //ファイル転送事業終了のご案内画面を表示
                Intent intent = new Intent(SettingActivity.this, AboutWithdrawalActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                // This screen is finished after the notice screen starts, so back from there does
                // not return here.
                finish();
            }
        });
	}

	@Override
	protected void onResume() {
		super.onResume(); // スーパークラスのメソッドを呼び出す

		// 画面表示設定
		Window window = this.getWindow();
		// Reapplies the cutout mode and bar visibility from onCreate each time the activity comes
		// back to the foreground.
		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

		// ステータスバーを表示する
		WindowInsetsControllerCompat windowInsetsController =
				WindowCompat.getInsetsController(window, window.getDecorView());
		windowInsetsController.show(WindowInsetsCompat.Type.statusBars());

		// ナビゲーションバーを隠す
		windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
	}

	//戻るボタン
	@Override
	public void onBackPressed() {
    	//戻るボタンは無効
	}

	/**
	 * Builds the managed dialogs opened through showDialog: 0 for nickname input, 2 for a failed
	 * save, 3 for a failed fetch; any other id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id){
		super.onCreateDialog(id);
		switch(id){
		case 0:		//ニックネーム設定
			//テキスト入力フォーム作成
			final EditText editText = new EditText(this);
			editText.requestFocus();

			//ニックネーム表示の時設定
			final TextView textView = (TextView) findViewById(R.id.tv_handle_name);
			// Prefills the field with the row's current text unless that text is the literal
			// "未設定".
			if(!textView.getText().toString().equals("未設定")){
				//ニックネームを設定
				editText.setText(textView.getText().toString());
			}

			//ダイアログ作成
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.setting_dialog_title_nickname));
            builder.setMessage(getResources().getString(R.string.setting_dialog_message_nickname));
            builder.setView(editText);
            builder.setPositiveButton("OK",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	//OKクリック処理

                	//サーバにニックネーム保存
    				String p = mAppPrefs.getString("p",""); //クッキー
    				NewHandleName = editText.getText().toString();
    				// Task arguments in order: cookie, the fixed service name "biziseal", then the
    				// new nickname.
    				String[] uusername = new String [3];
    				uusername[0] = p;
    				uusername[1] = "biziseal";
    				uusername[2] = NewHandleName;
    				//更新するユーザーネーム定義
    				String url = "https://www.service-api.example/biziseal/api/sp/save_profile_info";
    				SaveProfileInfoTask task = new SaveProfileInfoTask(SettingActivity.this,url);
    				// The array is passed as the task's varargs parameters, and mProgressSave
    				// stays up until onFinishSaveProfileInfo dismisses it.
    				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uusername);
    				//保存開始
    				mProgressSave.show();
                }
            });
            builder.setNegativeButton("やめる",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            //作成したダイアログを作成
            Dialog u_dialog = builder.create();
            // Opens the soft keyboard as soon as the dialog appears.
            u_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            return u_dialog;
		case 2:		//保存処理でサーバに接続出来なかった場合
			//ダイアログ作成
            AlertDialog.Builder builderSave = new AlertDialog.Builder(this);
            builderSave.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
            builderSave.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
            builderSave.setPositiveButton("OK",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	// OK closes the whole settings screen, not just the dialog.
                	finish();
                }
            });
            //作成したダイアログを作成
            Dialog k_dialog = builderSave.create();
            return k_dialog;
		case 3:		//会員情報取得・ユーザー情報取得でサーバに接続出来なかった場合
			//ダイアログ作成
            AlertDialog.Builder builderGet = new AlertDialog.Builder(this);
            builderGet.setTitle(getResources().getString(R.string.dialog_title_confirm));
            builderGet.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
            builderGet.setPositiveButton("OK",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	// As with dialog 2, OK finishes the activity.
                	finish();
                }
            });
            //作成したダイアログを作成
            Dialog kGet_dialog = builderGet.create();
            return kGet_dialog;
		default:
			return null;
		}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog){
		super.onPrepareDialog(id, dialog);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		//ノッチ有りの処理
		try {
            // Root insets can only be read once the decor view is attached to a window, which is
            // why this work is done here.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if(windowInsets == null){
            	Log.e("ContentValues", "windowInsets == null");
            }

            // If WindowInsets has no getDisplayCutout on this platform, getMethod throws
            // NoSuchMethodException and control goes to the catch below; a null insets or cutout
            // object also ends there, since invoking an instance method on null throws.
            Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(windowInsets);
            if(displayCutout == null){
            	Log.e("ContentValues", "displayCutout == null");
            }

            Class<?> cutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            int topInset = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int leftInset = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int rightInset = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int bottomInset = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);

            //camera_cutoutを含むノッチが有る場合の処理
            if(0 != topInset){
            	//ヘッダ下のダイアログパディング部分を表示
            	LinearLayout ll_header_padding = findViewById(R.id.header_padding_layout);
            	ll_header_padding.setVisibility(View.VISIBLE);
            }
		}catch (Exception exception) {
			Log.e("ContentValues", "Error when getting display cutout size");
		}
	}

	// 会員情報問い合わせのコールバック処理
	@Override
	public void onFinishGetUserInfo(int result, String[] uusername) {
		// 会員情報取得完了

        if(200 == result && uusername != null) {
	        if(uusername[0].equals("ok")){
	        	//サーバと接続処理完了
	        	String userName = uusername[1];
	        	String bizicardId = uusername[2];
	        	String mailAddress = uusername[3];
	        	mConfirmMailFlg = uusername[4];		//ログイン時　退会申請中　データ
	        	mRegistrationState = uusername[5];  //ログイン時　退会申請中　データ
	        	String pervious_handle_name = uusername[6];

	    		//ニックネーム文字列(会員の呼び名)の取得
	    		String p = mAppPrefs.getString("p","");
	            // Profile request arguments: cookie, then the fixed service name, the same first
	            // two slots as the save request.
	            String[] uusername2 = new String [2];
	            uusername2[0] = p;
	            uusername2[1] = "biziseal";
	    		//取得するユーザーネーム定義
	    		String url2 = "https://www.service-api.example/biziseal/api/sp/get_profile_info";
	    		GetProfileInfoTask task2 =new GetProfileInfoTask(SettingActivity.this,url2);
	            // mProgress stays up here; onFinishGetProfileInfo dismisses it when this second
	            // request returns.
	            task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uusername2);
	        } else {
	        	// サーバと接続に失敗した場合は以下処理
    	    	//ダイアログ消去
    	    	mProgress.dismiss();

    	    	//ダイアログ
    	    	showDialog(3);
	    	}
        } else {
	    	//サーバ接続完了しているがHTTP通信の通信状態コードが200でない(404等)または通信に失敗
	    	//ダイアログ消去
	    	mProgress.dismiss();

	    	//ダイアログ
	    	showDialog(3);
    	}
	}

	//会員情報取得コールバック処理
	@Override
	public void onFinishGetProfileInfo(int result, String[] strUserInfo) {
		//会員情報取得完了

		//ダイアログ消去
    	mProgress.dismiss();

    	// Progress was dismissed before the result check, so every path out of the fetch chain
    	// leaves it closed.
    	if(200 == result){
    		//サーバと接続処理完了
    		if(strUserInfo != null && strUserInfo[0].equals("ok")){
    			//正しく会員取得出来た場合
    			String handle_name = strUserInfo[1];
    			String bizicard_id = strUserInfo[2];
    			String bizicard_address = strUserInfo[3];

    			TextView handleTextView = (TextView) findViewById(R.id.tv_handle_name);
				// An empty nickname shows the placeholder and leaves the stored handle_name
				// unchanged; a non-empty one is both shown and saved.
				if(handle_name.equals("")){
					//ニックネームが設定されていない場合=nothingを表示
					handleTextView.setText(getResources().getString(R.string.setting_item_nickname_nothing));
				}else{
					//ニックネームが設定されている場合はニックネーム表示
					handleTextView.setText(handle_name);
					SharedPreferences.Editor e = mAppPrefs.edit();
					e.putString("handle_name", handle_name);
					// commit writes synchronously on the UI thread, so the value is stored by the
					// time the call returns.
					e.commit();
				}
				//退会申請状態に応じてエリア表示を変える
				if(mRegistrationState.equals("complete") && mConfirmMailFlg.equals("1")) {
					// Card ID, mail address and the withdrawal-notice button appear only when the
					// state is "complete" and the flag is "1"; otherwise both text views get the
					// same placeholder used for an empty nickname.
					TextView bizicardIdTextView = (TextView) findViewById(R.id.tv_bizicard_id);
					bizicardIdTextView.setText(bizicard_id);
					TextView mailaddTextView = (TextView) findViewById(R.id.tv_regist_mail_address);
					mailaddTextView.setText(bizicard_address);

                    LinearLayout btAboutWithdrawal = findViewById(R.id.llbt_about_withdrawal);
                    btAboutWithdrawal.setVisibility(View.VISIBLE);
				}else{
					String cannotGetText = getResources().getString(R.string.setting_item_nickname_nothing);

					// ニックネーム以外は表示させない
					TextView mailaddTextView = (TextView) findViewById(R.id.tv_regist_mail_address);
					mailaddTextView.setText(cannotGetText);
					TextView bizicardIdTextView = (TextView) findViewById(R.id.tv_bizicard_id);
					bizicardIdTextView.setText(cannotGetText);
				}
    		} else {
    			//情報取得異常の場合
    			showDialog(3);
    		}

    	} else {
    		//サーバ接続完了しているがHTTP通信の通信状態コードが200でない(404等)または通信に失敗
    		showDialog(3);
    	}
	}

	/**
	 * The stored and shown nickname change only when the server returns HTTP 200 with body "ok";
	 * any other outcome shows dialog 2, whose OK closes the screen.
	 */
	@Override
	public void onFinishSaveProfileInfo(int result, String str) {
		//保存終了

		//保存ダイアログ消去
		mProgressSave.dismiss();

		//成功した場合の処理
		if(200 == result && str != null){
			//保存したニックネームを表示
			if(str.equals("ok")){
				//保存領域にニックネームを保存
				SharedPreferences.Editor e = mAppPrefs.edit();
				// Saves NewHandleName from the input dialog, because the reply here is only a
				// status string.
				e.putString("handle_name", NewHandleName);
				e.commit();

				//ニックネーム表示設定
				TextView textView = (TextView) findViewById(R.id.tv_handle_name);
				textView.setText(NewHandleName);
			} else {
				//保存出来なかった場合
				showDialog(2);
			}
		} else {
			//サーバに接続出来なかった場合
			showDialog(2);
		}
	}

}
