/*
 * Runs the home screen: on creation it starts background requests for user info, service status,
 * push-token registration and, when the launching intent asks, the announcement list, and it wires
 * the menu and footer buttons to other screens. Each request reports back through one of the
 * listener callbacks, which updates button visibility, adds announcement rows or opens a dialog by
 * numeric id. Dialogs are built lazily in onCreateDialog, so fields such as the status title and
 * message must be filled before the matching showDialog call. The stored token under "p" and the
 * integer "login_mode" in SharedPreferences are read by the logout button and the user-info
 * callback, and cleared by the logout and withdrawal dialogs.
 */
package com.evvavex.biziseal.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.CheckNetwork;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetAnnounceListTask;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlandMapTask;
import com.evvavex.biziseal.tasks.GetStatusTask;
import com.evvavex.biziseal.tasks.GetUserInfoTask;
import com.evvavex.biziseal.tasks.RequestRetireTask;
import com.evvavex.biziseal.tasks.SavePushTokenTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class HomeActivity extends AppCompatActivity implements RequestRetireTask.OnFinishRequestRetireListener,
																GetUserInfoTask.OnFinishGetUserInfoListener,
																GetAnnounceListTask.OnFinishGetAnnounceListTaskListener,
																GetImageBitmapUrlandMapTask.OnFinishGetImageBitmapUrlandMapListener,GetStatusTask.OnFinishGetStatusTaskListener,
																SavePushTokenTask.OnFinishSavePushTokenListener {

	/**
	 * Request code that onActivityResult compares against to decide whether the returned image is
	 * copied to a local JPEG file.
	 */
	public static final int REQUEST_KITKAT_PICK_CONTENT = 7;
	/**
	 * Path of the JPEG written by onActivityResult, built from a folder under external storage and
	 * a timestamp file name.
	 */
	private static String mStPhotoFilePath;
	private LinearLayout mLLButtonUpgrade;
	private LinearLayout mLLButtonResendMail;
	private SharedPreferences mAppPrefs;
	private RequestRetireTask mRequestRetireTask;
	/**
	 * Filled from the status response in onFinishGetStatus and read when dialogs 14 and 15 are
	 * built and clicked.
	 */
	private String GET_STATE_TITLE, GET_STATE_MESSAGE, GET_STATE_URL, GET_STATE_APP_EXIT_FLAG;
	private Bitmap mDownloadImg;
	/**
	 * Read in onActivityResult, where 0 sends the picked image to the seal editor; as a static int
	 * it starts at 0 until assigned.
	 */
	private static int mPrintPaperType;
	private GetAnnounceListTask mGetAnnounceListTask;
	/**
	 * Holds the list from the last successful announcement response.
	 */
	private ArrayList<Map<String, String>> mInfoList;
	private ImageView mImageView;
	/**
	 * Absolute image URL of the announcement row being built; generatePage reads this field, so it
	 * must be set before each generatePage call.
	 */
	private String mImagePath;
	private GetImageBitmapUrlandMapTask mGetImageBitmapUrlandMapTask;
	private int mListSize;
	/**
	 * Request code for the notification permission prompt, matched again in
	 * onRequestPermissionsResult.
	 */
	private final int REQUEST_PERMISSION_NOTIFICATION = 2000;

	@Override
	@SuppressLint({"CutPasteId", "ObsoleteSdkInt"})
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void onCreate(Bundle savedInstanceState) {
		// Edge-to-edge is enabled before super.onCreate so the window is set up to draw behind the
		// system bars from the start.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		Window rootWindow = getWindow();
		// ウィンドウの状態を取得
		WindowManager.LayoutParams layoutParams = rootWindow.getAttributes();
		// Lets the window lay out into the display cutout area along the short screen edges.
		layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		// The same inset setup runs again in onResume, so the status bar stays visible and the
		// navigation bar stays hidden after the user returns to this screen.
		WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(rootWindow, rootWindow.getDecorView());
		windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());  // ステータスバーを表示
		windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());  // Navigation bar を非表示にする

		// 参照SharedPreferermces取得
		mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
		// Stored session token; it falls back to an empty string when nothing is saved and is sent
		// with the user-info request.
		String p = mAppPrefs.getString("p", "");

		// ログインユーザー情報取得
		new GetUserInfoTask(this, p, "https://www.cardapp.example/api/get_userinfo").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		// ヘッダー ログアウトボタン
		Button logoutButton = findViewById(R.id.button_header_logout);
		// The logout button's action depends on the stored login mode: 0 opens the plain logout
		// confirmation (dialog 13), 1 opens the withdrawal confirmation (dialog 0), and -1 or any
		// other value does nothing.
		logoutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int loginModeType = mAppPrefs.getInt("login_mode", -1);

				if (loginModeType == 0) {
					showDialog(13);

				} else if (loginModeType == 1) {
					showDialog(0);
				}
			}
		});

		// ボタン（ユーザータイプに連動）
		mLLButtonUpgrade = findViewById(R.id.llbt_upgrade);
		// Upgrade entry point; finish() removes the home screen from the back stack, so leaving
		// the upgrade screen does not return here.
		mLLButtonUpgrade.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(HomeActivity.this, AboutUpgradeActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);

				finish();
			}
		});
		// Resend-confirmation-mail entry point; like the upgrade button, it finishes this activity
		// after starting the next one.
		mLLButtonResendMail = findViewById(R.id.llbt_resend_mail);
		mLLButtonResendMail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(HomeActivity.this, ResendUpgradeConfirmMailActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);

				finish();
			}
		});

		// Opens the seal-kind selection screen and keeps this activity on the back stack, unlike
		// the upgrade and sheet buttons.
		LinearLayout editSealButton = findViewById(R.id.llbt_edit_seal);
		editSealButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(HomeActivity.this, SelectEditSealKindActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);
			}
		});

		// Opens the name-seal size list; no extras are passed.
		LinearLayout editNameSealButton = findViewById(R.id.llbt_edit_name_seal);
		editNameSealButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(HomeActivity.this, SelectNameSealSizeListActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);
			}
		});

		// Starts the material selection screen with two integer extras, ADJUST_SEAL_REQUEST_TYPE 0
		// and EDIT_KIND 1, which the target screen reads.
		LinearLayout editStickerButton = findViewById(R.id.llbt_edit_sticker);
		editStickerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(HomeActivity.this, SelectEditSealMaterialKindActivity.class);
				intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
				intent.putExtra("EDIT_KIND", 1);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);

			}
		});

		// Opens the variety-kind selection screen with the slide-left transition.
		LinearLayout editSenzyaButton = findViewById(R.id.llbt_edit_senzya);
		editSenzyaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(HomeActivity.this, SelectEditSealVarietyKindActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);

			}
		});

		// Footer button; it passes the same CABINET_GET_THUM_KIND extra that this activity checks
		// below to decide whether to load announcements.
		LinearLayout cabinetButton = findViewById(R.id.ft_btn_cabinet);
		cabinetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(HomeActivity.this, CabinetActivity.class);
				intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
				startActivity(intent);
				overridePendingTransition(0,0);
			}
  		});

		// Footer button for settings; the transition is disabled with
		// overridePendingTransition(0,0), as for the other footer buttons.
		LinearLayout settingButton = findViewById(R.id.ft_bt_setting);
		settingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(HomeActivity.this, SettingActivity.class);
				startActivity(intent);
				overridePendingTransition(0,0);
  		}
  		});

		// Footer button that opens the nearby-store map screen.
		LinearLayout searchConveniButton = findViewById(R.id.ft_bt_search_conveni);
		searchConveniButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(HomeActivity.this, HomeSearchConveniMapWebActivity.class);
				startActivity(intent);
				overridePendingTransition(0,0);
			}
		});

		// Footer button that opens the support screen.
		LinearLayout supportButton = findViewById(R.id.ft_bt_manual);
		supportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(HomeActivity.this, HomeSupportActivity.class);
				startActivity(intent);
				overridePendingTransition(0,0);
			}
		});

		// Opens sheet-size selection and finishes this activity, so home is rebuilt and re-runs
		// its requests when it is started again.
		LinearLayout editSealSeetButton = findViewById(R.id.llbt_edit_seal_sheet);
		editSealSeetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(HomeActivity.this, SelectSheetSizeActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);
				finish();
			}
		});

		// Announcements load only when the launching intent carries CABINET_GET_THUM_KIND
		// "GET_SERVER"; a missing extra yields null, and "GET_SERVER".equals(null) is false, so
		// nothing is requested.
		Intent intentdata = getIntent();
    	String action = "";
    	if (intentdata != null)
    		action = intentdata.getStringExtra("CABINET_GET_THUM_KIND");
    	// The list request runs on the thread pool, and its result arrives in
    	// onFinishGetAnnounceListTask.
    	if ("GET_SERVER".equals(action)) {
			// お知らせ表示
			mGetAnnounceListTask = new GetAnnounceListTask(this, "https://www.cardapp.example/biziseal/api/get_announce_list", getApplicationContext());
			// 非同期処理を実行
			mGetAnnounceListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		}
		// 状態を取得する
		String platform = "biziseal";
		// The status request sends the same stored token as the user id, together with platform,
		// OS name, OS release and the app version string.
		String id = mAppPrefs.getString("p", "");
		String os = "Android";
		String os_ver = Build.VERSION.RELEASE;
		String version = "1.2.21";

		// Unlike the other tasks, execute() uses AsyncTask's default serial executor, and the
		// result is handled in onFinishGetStatus.
		new GetStatusTask(this, "https://www.cardapp.example/biziseal/api/sp/get_status").execute(platform, id, os, os_ver, version);

		// 通知の許可を確認
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
			// 許可されていない時の処理

			// システムの許可ダイアログを表示
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_PERMISSION_NOTIFICATION);
		}
		// プッシュトークン保存
		String p_kind = "biziseal";
		// Push-token registration sends the token saved in preferences, or an empty string if none
		// is stored, along with the same user id; the reply reaches onFinishSavePushToken.
		String device_type = "android";
		String push_token = mAppPrefs.getString("PUSH_TOKEN","");
		new SavePushTokenTask(this, "https://global.cardapp.example/pushcenter/api/save_tokens").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, p_kind, id, device_type, push_token);

	}
	@Override
	protected void onResume() {
		super.onResume();

		// Repeats the window setup from onCreate so the status bar is shown and the navigation bar
		// is hidden each time the screen comes back to the foreground.
		Window rootWindow = getWindow();
		// ウィンドウの状態を取得
		WindowManager.LayoutParams layoutParams = rootWindow.getAttributes();
		layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(rootWindow, rootWindow.getDecorView());
		windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());  // ステータスバーを表示
		windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());  // Navigation bar を非表示にする

	}


	//28Android9.0でノッチの大きさを取得する為の定数 ここから
	public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
	/**
	 * Method names looked up by reflection on WindowInsets and android.view.DisplayCutout in
	 * onAttachedToWindow.
	 */
	public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
	public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
	public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
	public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
	public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
	//28Android9.0でノッチの大きさを取得する為の定数 ここまで

	@Override
	public void onAttachedToWindow() {
		// Root window insets can be read only once the decor view is attached, which is why the
		// cutout check runs here instead of in onCreate.
		super.onAttachedToWindow();

		// Any failure in the reflection chain, such as a missing class or method or a null
		// receiver during invoke, is caught below and only logged, leaving the header padding in
		// its layout default.
		try {
			final WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
			if (windowInsets == null) {
				Log.e("ContentValues", "windowInsets == null");
			}
			// getDisplayCutout is called reflectively on the current insets; a null result is
			// logged, and the later invoke calls then throw into the catch block.
			final Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
			final Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);
			if (displayCutout == null) {
				Log.e("ContentValues", "displayCutout == null");
			}

			// Each safe-inset getter returns an Integer, which is unboxed by the (int) casts
			// below.
			final Class cl = Class.forName(CLASS_DISPLAY_CUTOUT);
			// 上寄せ高さ
			final Method getSafeInsetTopMethod = cl.getMethod(FIELD_GET_SAFE_INSET_TOP);
			int resultSafeInsetTopMethod = (int) getSafeInsetTopMethod.invoke(displayCutout);
			// 左寄せ幅
			final Method getSafeInsetLeftMethod = cl.getMethod(FIELD_GET_SAFE_INSET_LEFT);
			int resultSafeInsetLeftMethod = (int) getSafeInsetLeftMethod.invoke(displayCutout);
			// 右寄せ幅
			final Method getSafeInsetRightMethod = cl.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
			int resultSafeInsetRightMethod = (int) getSafeInsetRightMethod.invoke(displayCutout);
			// 下寄せ高さ
			final Method getSafeInsetBottomMethod = cl.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
			int resultSafeInsetBottomMethod = (int) getSafeInsetBottomMethod.invoke(displayCutout);


			// Only the top inset is used: any non-zero value, for example 80 pixels for a notch,
			// makes the extra header padding layout visible so the header clears the cutout.
			if (0 != resultSafeInsetTopMethod) {
				LinearLayout mPaddingHeader = findViewById(R.id.header_padding_layout);
				mPaddingHeader.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			Log.e("ContentValues", "Error when getting display cutout size");
		}


	}

	@Override
	public void onFinishRequestRetire(int result, String p) {
		// Closes the non-cancelable progress dialog that was opened when the withdrawal request
		// started from dialog 0.
		dismissDialog(12);

		// A non-200 response opens dialog 4, and pressing OK there finishes this activity.
		if (HttpURLConnection.HTTP_OK != result) {
			showDialog(4); // サーバー接続時にエラーが発生しました
			return;
		}

		// チェック
		if (p.equals("invalid_access")) {
			finish();
			return;
		}

		if (p.equals("ok")) {
			// On "ok" the token is cleared with a synchronous commit before the completion dialog
			// appears, and dialog 1 then clears the login mode and handle name; any other answer
			// simply finishes.
			SharedPreferences.Editor editor = mAppPrefs.edit();
			editor.putString("p", "");
			editor.commit();
			
			// 退会完了ダイアログを表示
			showDialog(1);
			
		}else{			
			finish();
		}
	}

	/**
	 * Uses the positional user-info array, where index 0 is the status and indices 1 to 6 are
	 * handle name, section code, plan type, mail-check status, account status and mail address, to
	 * decide which upgrade or resend-mail buttons appear.
	 */
	@Override
	public void onFinishGetUserInfo(int result, String[] userInfo) {
		// Status
		if (HttpURLConnection.HTTP_OK == result && userInfo != null) {

			// status ok
			if (userInfo[0].equals("ok")) {
				// 取得項目
				String handle_name = userInfo[1]; // H番
				// These values are read only for login mode 1 below.
				String sec_code = userInfo[2]; // 所属部コード
				String plan_type = userInfo[3]; // ライセンスタイプ
				String mailcheck_status = userInfo[4]; // メールアドレスのステータス(0: 本人確認前, 1: 本人確認済)
				String account_status = userInfo[5]; // アカウントのステータス(pending: 仮登録, complete: 本登録)
				String mail_address = userInfo[6]; // ユーザーのメールアドレス

				Button logoutButton = findViewById(R.id.button_header_logout);
				// Mode 0 hides both action buttons; mode 1 decides from the plan and account
				// state; any other mode, including the -1 default, also hides both.
				int mLoginModeType = mAppPrefs.getInt("login_mode", -1);
				if (mLoginModeType == 0) {
					mLLButtonUpgrade.setVisibility(LinearLayout.GONE);
					mLLButtonResendMail.setVisibility(LinearLayout.GONE);
				} else if (mLoginModeType == 1) {
					// 仮ログインタイの中で「BiziCard_WithoutRegistration」、
					// 本登録タイプの中で「account_status」＝ペンディングと「mailcheck_status」＝ 0の場合、
					if (plan_type.equals("BiziCard_WithoutRegistration")){
						mLLButtonUpgrade.setVisibility(LinearLayout.VISIBLE);
						mLLButtonResendMail.setVisibility(LinearLayout.GONE);
					} else if (account_status.equals("pending") && mailcheck_status.equals("0")){
						mLLButtonResendMail.setVisibility(LinearLayout.VISIBLE);
						mLLButtonUpgrade.setVisibility(LinearLayout.GONE);

						// メールアドレスをSharedPrefernsmnnssに保存
						SharedPreferences.Editor editor = mAppPrefs.edit();
						editor.putString("user_mail_address", mail_address);
						editor.commit();

					}else if (account_status.equals("complete") && mailcheck_status.equals("1")){
							mLLButtonUpgrade.setVisibility(LinearLayout.GONE);
							mLLButtonResendMail.setVisibility(LinearLayout.GONE);
						// 本登録タイプの中で「account_status」＝コンプリートと「mailcheck_status」＝ 1の場合、
						// ログインモードフラグを本登録モードに変更
						SharedPreferences.Editor editor = mAppPrefs.edit();
						editor.putInt("login_mode", 0);
						editor.commit();
					} else {
						// Every other combination in mode 1, for example "complete" with mail
						// check "0", shows the upgrade button.
						mLLButtonUpgrade.setVisibility(LinearLayout.VISIBLE);
						mLLButtonResendMail.setVisibility(LinearLayout.GONE);
					}
				} else {
					mLLButtonUpgrade.setVisibility(LinearLayout.GONE);
					mLLButtonResendMail.setVisibility(LinearLayout.GONE);
				}
			} else {
				// A status other than "ok" is handled like a connection failure: dialog 4 opens
				// and its OK closes the screen.
				showDialog(4);
			}

		} else {
			showDialog(4); // サーバー接続時にエラーが発生しました
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// The Activity's managed-dialog mechanism calls this only the first time showDialog is
		// used with a given id and then reuses the returned dialog, so text captured here stays
		// fixed for later shows; unknown ids return null.
		super.onCreateDialog(id);

		Dialog dialog = null;

		switch (id) {
			// 退会確認
			case 0:
			// Withdrawal confirmation. Its positive button checks connectivity first and shows
			// dialog 3 on failure; otherwise it sends the withdrawal request and shows progress
			// dialog 12 until onFinishRequestRetire runs.
			AlertDialog.Builder logoutDialog = new AlertDialog.Builder(this);
			logoutDialog.setTitle(getResources().getString(R.string.dialog_title_comfirm));
			logoutDialog.setMessage(getResources().getString(R.string.dialog_message_comfirm_retire));
			logoutDialog.setPositiveButton(getResources().getString(R.string.dialog_button_request_retire),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							// 接続がNGの場合
							if (CheckNetwork.checkFailure(HomeActivity.this)) {
								showDialog(3);

							} else {

								mRequestRetireTask = new RequestRetireTask(HomeActivity.this, "https://www.cardapp.example/biziseal/api/sp/withdrawal");
								// The request parameters are the stored token followed by a fixed
								// key string, in that order.
								String[] params = {mAppPrefs.getString("p", ""), "YOUR_WITHDRAWAL_AUTH_KEY"};
								mRequestRetireTask.execute(params);

								// プログレスダイアログを表示(処理完了時に終了させる)
								showDialog(12);
							}
						}
					});
			logoutDialog.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// キャンセルの場合
						}
					});
			dialog = logoutDialog.create();
			break;

			// 退会完了
			case 1:
			// Withdrawal-complete dialog; its OK resets login_mode to -1, clears the token and the
			// handle name, commits, and finishes the screen.
			AlertDialog.Builder completeLogoutDialog = new AlertDialog.Builder(this);
			completeLogoutDialog.setTitle(getResources().getString(R.string.dialog_title_complete_retire));
			completeLogoutDialog.setMessage(getResources().getString(R.string.dialog_message_complete_retire));
			completeLogoutDialog.setPositiveButton(getResources().getString(R.string.dialog_button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							SharedPreferences.Editor editor = mAppPrefs.edit();
							editor.putInt("login_mode", -1);
							editor.putString("p", "");
							editor.putString("p", "");
							editor.putString("handle_name", "");
							editor.commit();

							finish();
						}
					});
			dialog = completeLogoutDialog.create();
			break;

			// ネットワークエラー
			case 3:
			// Network error dialog; setCancelable(false) forces the OK button, which only closes
			// it, so the user stays on the home screen.
			AlertDialog.Builder networkErrorDialog = new AlertDialog.Builder(this);
			networkErrorDialog.setTitle("ネットワークエラー");
			networkErrorDialog.setMessage("BiziSealサーバと通信が行えませんでした。\n" + "インターネットへの接続を確認の上、再度お試しください。");
			networkErrorDialog.setCancelable(false);
			networkErrorDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			dialog = networkErrorDialog.create();
			break;

			// サーバー接続時にエラーが発生しました
			case 4:
			// Generic server error dialog used by all the request callbacks; its OK finishes the
			// activity, so any such error ends the home screen.
			AlertDialog.Builder serverConnectErrorDialog = new AlertDialog.Builder(this);
			serverConnectErrorDialog.setTitle(getResources().getString(R.string.dialog_title_confirm));
			serverConnectErrorDialog.setMessage(getResources()
					.getString(R.string.dialog_message_server_connect_error));
			serverConnectErrorDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					finish();
				}
			});
			dialog = serverConnectErrorDialog.create();
			break;

			// バージョン情報
			case 5:
			// Version dialog built from a custom layout whose center text is the version string
			// followed by a resource message.
			LayoutInflater layoutInflater = getLayoutInflater();
			View unlockView = layoutInflater.inflate(R.layout.dialog_version_info, (ViewGroup) findViewById(R.id.layout_about_root));
			TextView messageCenterTextTiew = (TextView) unlockView.findViewById(R.id.tv_message_center);
			messageCenterTextTiew.setText("1.2.21" + getResources().getString(R.string.dialog_message_version_info));
			AlertDialog.Builder unlockDialogBuilder = new AlertDialog.Builder(this);
			unlockDialogBuilder.setTitle(getResources().getString(R.string.dialog_title_version_info));
			unlockDialogBuilder.setView(unlockView);
			unlockDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// OKの場合
				}
			});
			dialog = unlockDialogBuilder.create();
			break;

			// アップロード中
			case 9:
			// Upload progress dialog; its cancel listener takes no action.
			ProgressDialog progressDialog2 = new ProgressDialog(this);
			progressDialog2.setMessage("アップロード中...");
			progressDialog2.setIndeterminate(true);
			progressDialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {

				}
			});
			dialog = progressDialog2;
			break;

			// お知らせのデータを取得する
			case 10:
			// Progress dialog for announcement loading; onFinishGetImageBitmapUrlandMap dismisses
			// it.
			ProgressDialog progressDialog3 = new ProgressDialog(this);
			progressDialog3.setMessage("お知らせデータ取得中...");
			progressDialog3.setIndeterminate(true);
			progressDialog3.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {

				}
			});
			dialog = progressDialog3;
			break;

			// エラーダイアログ
			case 11:
			// Error notice that is not cancelable; both of its buttons just close it.
			AlertDialog.Builder BiziCardAppErrorDialog = new AlertDialog.Builder(this);
			BiziCardAppErrorDialog.setMessage("問題が発生したため「コンビニシール倶楽部」を終了します。");
			BiziCardAppErrorDialog.setCancelable(false);
			BiziCardAppErrorDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// OKの場合
				}
			});
			BiziCardAppErrorDialog.setNegativeButton("レポート", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			dialog = BiziCardAppErrorDialog.create();
			break;
			case 12:
				// Withdrawal progress dialog; because it is not cancelable, it stays until
				// onFinishRequestRetire dismisses it.
				ProgressDialog retireProgressDialog = new ProgressDialog(this);
				retireProgressDialog.setMessage(getResources().getString(R.string.dialog_message_request_retire));
				retireProgressDialog.setIndeterminate(true);
				retireProgressDialog.setCancelable(false);
				retireProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialogInterface) {

					}
				});
				dialog = retireProgressDialog;
				break;
			case 13:
				// Logout confirmation for login mode 0. Confirming clears the login mode, token
				// and handle name, then opens the login selection screen with the slide-right
				// transition and finishes.
				AlertDialog.Builder logoutTempDialog = new AlertDialog.Builder(this);
				logoutTempDialog.setTitle(getResources().getString(R.string.dialog_title_comfirm));
				logoutTempDialog.setMessage(getResources().getString(R.string.dialog_message_comfirm_logout));
				logoutTempDialog.setPositiveButton(getResources().getString(R.string.dialog_button_request_logout),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {

								// ローカルに保存されている情報を初期化
								SharedPreferences.Editor editor = mAppPrefs.edit();
								editor.putInt("login_mode", -1);
								editor.putString("p", "");
								editor.putString("handle_name", "");
								editor.commit();

								// ログインページへ遷移させる
								Intent intent = new Intent(HomeActivity.this, SelectLoginActivity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.in_anim_to_right,R.anim.out_anim_to_right);
								finish();
							}
						});
				logoutTempDialog.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_logout),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// キャンセルの場合
							}
						});
				dialog = logoutTempDialog.create();
				break;
			case 14:
				// Status message without a URL; the exit flag is read from the field at click
				// time, and only the value "1" finishes the activity.
				AlertDialog.Builder getState1Dialog = new AlertDialog.Builder(this);
				getState1Dialog.setTitle(GET_STATE_TITLE);
				getState1Dialog.setMessage(GET_STATE_MESSAGE);
				getState1Dialog.setCancelable(false);
				getState1Dialog.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						boolean actionAppExit = false;
						if (GET_STATE_APP_EXIT_FLAG.equals("1")) {
							actionAppExit = true;
						}

						if (actionAppExit){
							finish();
							return;
						}

					}
				});
				dialog = getState1Dialog.create();
				break;
			case 15:
				// Status message with a URL; the positive button opens GET_STATE_URL in a viewer
				// through ACTION_VIEW and then applies the same exit-flag rule as dialog 14.
				AlertDialog.Builder getState2Dialog = new AlertDialog.Builder(this);
				getState2Dialog.setTitle(GET_STATE_TITLE);
				getState2Dialog.setMessage(GET_STATE_MESSAGE);
				getState2Dialog.setCancelable(false);
				getState2Dialog.setPositiveButton(getResources().getString(R.string.dialog_button_opne_url), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// 引数のURLをスキームとしたアクセス画面が表示される。
						Uri uri = Uri.parse(GET_STATE_URL);
						Intent intent = new Intent(Intent.ACTION_VIEW,uri);
						startActivity(intent);
						boolean actionAppExit = false;
						if (GET_STATE_APP_EXIT_FLAG.equals("1")) {
							actionAppExit = true;
						}

						if (actionAppExit){
							finish();
							return;
						}

					}
				});
				dialog = getState2Dialog.create();
				break;
			case 16:
				// Shown when the status says the account has already withdrawn; OK performs the
				// same local reset and move to the login screen as dialog 13.
				AlertDialog.Builder getState3Dialog = new AlertDialog.Builder(this);
				getState3Dialog.setTitle(getResources().getString(R.string.dialog_title_already_withdrew));
				getState3Dialog.setMessage(getResources().getString(R.string.dialog_message_already_withdrew));
				getState3Dialog.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						// ローカルに保存されている情報を初期化
						SharedPreferences.Editor editor = mAppPrefs.edit();
						editor.putInt("login_mode", -1);
						editor.putString("p", "");
						editor.putString("handle_name", "");
						editor.commit();

						// ログインページへ遷移させる
						Intent intent = new Intent(HomeActivity.this, SelectLoginActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.in_anim_to_right,R.anim.out_anim_to_right);
						finish();
					}
				});
				dialog = getState3Dialog.create();
				break;
			default:
				break;
		}

		return dialog;
		}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK result is handled; a cancelled pick does nothing.
		if (resultCode == RESULT_OK) {

			// The target folder is a fixed subfolder of the external storage root, created with
			// mkdir (a single directory level); a failure is only logged and processing continues.
			String mFolderPath = Environment.getExternalStorageDirectory().getPath()+"/BiziPop";
			File mMakeDir = new File(mFolderPath);

			if (!mMakeDir.exists()) {
				if (!mMakeDir.mkdir()){
					Log.e("Debug", "Make Dir Error");
				}
			}

			//ファイル名の作成
			Calendar cal = Calendar.getInstance();
			// The file name is the current local time in the pattern yyyyMMdd_HHmmss, which gives
			// eight date digits, an underscore, six time digits and then ".jpg".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			mStPhotoFilePath  = mFolderPath + "/" + sdf.format(cal.getTime()) + ".jpg";

			Uri mImageUri = data.getData();
			// Only a result with request code 7 decodes the picked image and writes it as a JPEG
			// at quality 100 to mStPhotoFilePath; the stream opens in append mode, and errors are
			// logged.
			if (requestCode == REQUEST_KITKAT_PICK_CONTENT){
				try {
					Bitmap mBitmapImage = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);

					try {
						FileOutputStream output = new FileOutputStream(mStPhotoFilePath, true);
						mBitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, output);
						output.close();
					} catch (Exception e) {
						Log.e("Debug",e.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// With paper type 0 the editor receives the picked content URI from the result intent,
			// not the JPEG path, and this screen finishes.
			if (mPrintPaperType == 0) {
				//コンビニシール
				Intent intent = new Intent(HomeActivity.this, EditSealActivity.class);
				intent.putExtra("imageUri", mImageUri);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);
				finish();

			}
		}
	}

	@Override
	public void onFinishGetAnnounceListTask(int result, ArrayList<Map<String, String>> infoList, String st_public, String st_info_description) {

		// A failed list request opens dialog 4, which closes the screen when confirmed.
		if (HttpURLConnection.HTTP_OK != result) {
			showDialog(4); // サーバー接続時にエラーが発生しました
			return;
		}
		mInfoList = infoList;

		// Each entry adds one row to the cabinetCardLayout container; rows are appended to
		// whatever the container already holds. An empty list adds nothing and leaves the
		// container's visibility unchanged.
		mListSize = infoList.size();
		mListSize = infoList.size();
		for (int i = 0; i < mListSize; i++) {
			Map<String, String> mInfo = infoList.get(i);

			// The image path in the entry is relative and is prefixed with the host; it is stored
			// in the field because generatePage reads it when this row's WebView loads.
			mImagePath = "https://www.cardapp.example"+mInfo.get("imgpath_1");

			LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			LinearLayout linearLayout = this.findViewById(R.id.cabinetCardLayout);
			linearLayout.setVisibility(View.VISIBLE);

			// item_in_home_news_list.xmlをViewを扱う形式でセット
			View layout = layoutInflater.inflate(R.layout.item_in_home_news_list, null);

			TextView tv_news = layout.findViewById(R.id.textview_news);
			final String st_news_title = mInfo.get("info_title");
			tv_news.setText(st_news_title);

			// お知らせ日
			TextView tv_start_date = layout.findViewById(R.id.textView_start_date);
			// The date text view shows the entry's info_description value.
			tv_start_date.setText(mInfo.get("info_description"));

			final String description = mInfo.get("info_description");
			final String imgPath1 = mInfo.get("imgpath_1");
			final String imgPath2 = mInfo.get("imgpath_2");
			final String imgPath3 = mInfo.get("imgpath_3");
			// The detail URL is the announcement page with the entry's info_rec_id as the id query
			// parameter.
			final String st_info_url = "https://www.cardapp.example/biziseal/announce?id=" + mInfo.get("info_rec_id");


			WebView mWv = (WebView) layout.findViewById(R.id.wv_preview_news);

			// Overview mode, wide viewport and an initial scale of 1 together make the small
			// generated page fit the WebView width; the transparent background and disabled scroll
			// bars make the WebView look like a plain image.
			mWv.getSettings().setJavaScriptEnabled(true);
			mWv.getSettings().setLoadWithOverviewMode(true);
			mWv.getSettings().setUseWideViewPort(true);
			mWv.setInitialScale(1);
			// The page is built from the current mImagePath, so the order in the loop matters: the
			// path is set first, then the page is generated.
			mWv.loadDataWithBaseURL("file:///android_res/",generatePage(),"text/html","utf-8", null);
			mWv.setBackgroundColor(0);
			mWv.setVerticalScrollBarEnabled(false);
			mWv.setHorizontalScrollBarEnabled(false);
			mWv.setHorizontalFadingEdgeEnabled(false);

			LinearLayout h_name = layout.findViewById(R.id.companyHeaderLayout);

			// Tapping a row's header opens the news web screen with that row's title and detail
			// URL, which the final locals captured above keep per row.
			h_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {


					Intent intent = new Intent(HomeActivity.this, HomeWebViewNewsActivity.class);
					intent.putExtra("ANNOUNCE_INFO_TITLE", st_news_title);
					intent.putExtra("ANNOUNCE_INFO_URL", st_info_url);
					startActivity(intent);
					overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);


				}
			});

			// LinearLayoutにinflaterしたviewをaddViewで追加
			linearLayout.addView(layout);

		}


	}

	@Override
	public void onFinishGetImageBitmapUrlandMap(Bitmap bitmap, Map<String, String> resultParams) {

			// dismissDialog throws if dialog 10 was never shown through showDialog, so each call
			// is wrapped and any exception is only printed.
			try {
				dismissDialog(10);
			} catch (Exception e) {
						e.printStackTrace();
					}


					LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Builds the same announcement row as onFinishGetAnnounceListTask from a single result
			// map, but without loading a WebView page.
			LinearLayout linearLayout = this.findViewById(R.id.cabinetCardLayout);
			linearLayout.setVisibility(View.VISIBLE);

				// item_in_home_news_list.xmlをViewを扱う形式でセット
			View layout = layoutInflater.inflate(R.layout.item_in_home_news_list, null);

			TextView tv_news = layout.findViewById(R.id.textview_news);
			final String st_news_title = resultParams.get("info_title");
			tv_news.setText(st_news_title);

				// お知らせ日
			TextView tv_start_date = layout.findViewById(R.id.textView_start_date);
			tv_start_date.setText(resultParams.get("info_description"));

			final String description = resultParams.get("info_description");
			final String imgPath1 = resultParams.get("imgpath_1");
			final String imgPath2 = resultParams.get("imgpath_2");
			final String imgPath3 = resultParams.get("imgpath_3");
			// The detail URL is built the same way as in the list callback, from info_rec_id.
			final String st_info_url = "https://www.cardapp.example/biziseal/announce?id=" + resultParams.get("info_rec_id");


			LinearLayout h_name = layout.findViewById(R.id.companyHeaderLayout);

			h_name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {


						Intent intent = new Intent(HomeActivity.this, HomeWebViewNewsActivity.class);
						intent.putExtra("ANNOUNCE_INFO_TITLE", st_news_title);
						intent.putExtra("ANNOUNCE_INFO_URL", st_info_url);
						startActivity(intent);
						overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);


					}
				});

				// LinearLayoutにinflaterしたviewをaddViewで追加
			linearLayout.addView(layout);

					// A second guarded dismissal of dialog 10 after the row is added.
					try {
						dismissDialog(10);
					} catch (Exception e) {
						e.printStackTrace();
					}
	}

	private String generatePage() {

		WindowManager mWm = (WindowManager)getSystemService(WINDOW_SERVICE);
		Display mDisp = mWm.getDefaultDisplay();

		// The image height is one sixtieth of the display height, using integer division; for
		// example, a 1920-pixel-high display gives 32 pixels.
		int mDeviceHeight = mDisp.getHeight();
		int mSetHeight = mDeviceHeight / 60;
		StringBuilder data = new StringBuilder();
		data.append("<html>");
		data.append("<meta name=\"viewport\" content=\"target-densitydpi=device-dpi,width=device-width\">");
		data.append("<head> <title>Title</title></head>");
		// htmlEncode escapes quotes and angle brackets in the image URL, so the path cannot close
		// the src attribute early.
		data.append("<body><div style=\"text-align:center;\"><image id=\"myImage\" src=\"" + TextUtils.htmlEncode(mImagePath) + "\" height=\"" + mSetHeight + "px\" />");
		data.append("</div></body>");
		data.append("</html>");
		return data.toString();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the notification request code is handled, and only when grantResults is non-empty,
		// since the array can be empty if the permission prompt is interrupted.
		if(requestCode == REQUEST_PERMISSION_NOTIFICATION && grantResults.length > 0){
			if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// 許可時の処理

			}
		}
	}
	@Override
	public void onFinishGetStatus(int result, String[] state_info) {
		// Non-200 status responses are ignored without any dialog, unlike the other callbacks.
		if (HttpURLConnection.HTTP_OK == result) {

			// Positional layout: 0 is the state, 1 is a message JSON, 2 is the exit flag, and 3 to
			// 5 are the title, message and URL stored in fields for dialogs 14 and 15.
			String state = state_info[0];
			String message_json = state_info[1];

			GET_STATE_APP_EXIT_FLAG = state_info[2];

			GET_STATE_TITLE = state_info[3];
			GET_STATE_MESSAGE = state_info[4];
			GET_STATE_URL = state_info[5];

			// "ok_with_message" opens dialog 14 when the URL is empty and dialog 15 otherwise;
			// "already_withdrew" opens dialog 16, and any other state shows nothing.
			if (state.equals("ok_with_message")) {
				if (GET_STATE_URL.equals("")) {
					// messageのみ
					showDialog(14);
				} else {
					// urlを開く
					showDialog(15);
				}
			}
			else if (state.equals("already_withdrew")) {
				showDialog(16);
			}
		}
	}

	@Override
	public void onFinishSavePushToken(int result, String status) {
		// None of the branches below changes state or the UI, so the outcome of push-token
		// registration has no effect on this screen.
		int mResultid = result;
		String mStatus = status;
		if (HttpURLConnection.HTTP_OK == mResultid) {

			if(mStatus == null || mStatus.equals("ok") || mStatus.equals("invalid_argument")){
			}else if(mStatus.equals("invalid_access")){
			}
		}
	}
}
