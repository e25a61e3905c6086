/*
 * Shows a terms page in a WebView and, once the user confirms, publishes either a sheet or a seal
 * to the server under a name the user can edit. The launching intent's PRIVACY_POLICY_CABINET_KIND
 * picks the mode: 1 reads sheet extras, 0 reads seal extras, and any other value finishes the
 * activity. Confirming opens a naming dialog whose publish button starts SaveSealSheetInfoTask or
 * SaveSealInfoTask and shows a progress dialog the user cannot cancel. The task reports back
 * through the matching listener method, which dismisses the progress and then either moves to the
 * cabinet list or shows an error dialog chosen by id. The header back button and the cancel button
 * return to the card or seal viewer with the extras this screen was opened with.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.CheckNetwork;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.SaveSealInfoTask;
import com.evvavex.biziseal.tasks.SaveSealSheetInfoTask;

public class ConfirmPrivacyPolicyActivity extends AppCompatActivity
        implements SaveSealSheetInfoTask.OnFinishSaveSealSheetInfoTaskListener,
                    SaveSealInfoTask.OnFinishSaveSealInfoTaskListener{

	/**
	 * Class and method names looked up by reflection in onAttachedToWindow; despite the FIELD_
	 * prefix, the last four are getter method names on DisplayCutout.
	 */
	public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
	public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
	public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
	public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
	public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
	public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

	private WebView mWebView;
	/**
	 * Mode from the launching intent: 1 selects the sheet path, 0 the seal path, and -1 when the
	 * extra is absent. Every button handler branches on it, and any value other than 1 takes the
	 * seal branch there.
	 */
	private int mPrivacyPolicyCabinetKind;
	private String mImagePath;
	private String SheetName;
	private String SheetCreateType;
	private String SheetCreateDate;
	private String SheetRecID;
	private String SheetPrintNumber;
	private String SheetSize;
	private String SheetOpenFlag;
	private String SealOpenFlag;
	/**
	 * Stays 0 unless a CABINET_KIND extra is present; it is only forwarded back on the sheet path.
	 */
	private int CabinetKind;
	private String BizisealUserName;
	private String BizisealUserRecordId;
	private String NameSizeType;
	private String NameSealFlag;
	private String SenzyafudaSizeType;
	private String SenzyafudaSealFlag;
	private String SealName;
	private String SealCreateType;
	private String SealCreateDate;
	private String SealRecID;
	private String IsDownloadContentFlag;
	/**
	 * Created once in onCreate and shown after a save task starts; only the two task callbacks
	 * dismiss it.
	 */
	private ProgressDialog mProgressOpen;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView so the window is already edge-to-edge
		// when the layout is inflated.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_privacy_policy);

		Window window = getWindow();
		// Lets content extend into the cutout area on the short edges; onAttachedToWindow then
		// decides whether the header needs extra top padding.
		window.getAttributes().layoutInDisplayCutoutMode =
				WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

		WindowInsetsControllerCompat windowInsetsControllerCompat =
				WindowCompat.getInsetsController(window, window.getDecorView());
		windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
		windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

		// Not cancelable, so the screen stays blocked from publish until
		// onFinishSaveSealSheetInfoTask or onFinishSaveSealInfoTask runs.
		mProgressOpen = new ProgressDialog(this);
		mProgressOpen.setMessage("公開設定中...");
		mProgressOpen.setIndeterminate(true);
		mProgressOpen.setCancelable(false);

		// Reset first so the seal path and a missing intent both leave it at 0.
		CabinetKind = 0;
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra yields -1, which falls through to the final else and closes the
			// screen.
			mPrivacyPolicyCabinetKind = intent.getIntExtra("PRIVACY_POLICY_CABINET_KIND", -1);
			if (mPrivacyPolicyCabinetKind == 1) {
				mImagePath = intent.getStringExtra("CABINET_SHEET_IMAGE_PATH");
				SheetName = intent.getStringExtra("CABINET_SHEET_NAME");
				SheetCreateType = intent.getStringExtra("CABINET_SHEET_TYPE");
				SheetCreateDate = intent.getStringExtra("CABINET_SHEET_CREATE_DATE");
				SheetPrintNumber = intent.getStringExtra("CABINET_SHEET_PRINT_NUMBER");
				SheetSize = intent.getStringExtra("CABINET_SHEET_SIZE");
				SheetRecID = intent.getStringExtra("CABINET_SHEET_REC_ID");
				CabinetKind = intent.getIntExtra("CABINET_KIND", 0);
				SheetOpenFlag = intent.getStringExtra("CABINET_SHEET_OPEN_FLAG");
				BizisealUserName = intent.getStringExtra("CABINET_BIZISEAL_USER_NAME");
				NameSizeType = intent.getStringExtra("NAME_SIZE_TYPE");
				NameSealFlag = intent.getStringExtra("NAME_SEAL_FLAG");
				SenzyafudaSizeType = intent.getStringExtra("SENZYAFUDA_SIZE_TYPE");
				SenzyafudaSealFlag = intent.getStringExtra("SENZYAFUDA_SEAL_FLAG");
			} else if(mPrivacyPolicyCabinetKind == 0){
				mImagePath = intent.getStringExtra("CABINET_SEAL_IMAGE_PATH");
				SealName = intent.getStringExtra("CABINET_SEAL_NAME");
				SealCreateType = intent.getStringExtra("CABINET_SEAL_TYPE");
				SealCreateDate = intent.getStringExtra("CABINET_SEAL_CREATE_DATE");
				SealRecID = intent.getStringExtra("CABINET_SEAL_REC_ID");
				CabinetKind = intent.getIntExtra("CABINET_KIND", 0);
				SealOpenFlag = intent.getStringExtra("CABINET_SEAL_OPEN_FLAG");
			    IsDownloadContentFlag = intent.getStringExtra("CABINET_IS_DOWNLOAD_FLAG");
				BizisealUserName = intent.getStringExtra("CABINET_BIZISEAL_USER_NAME");
				BizisealUserRecordId = intent.getStringExtra("CABINET_BIZISEAL_USER_RECORD_ID");
			} else{
				// finish() does not return from onCreate, so the WebView and buttons below are
				// still set up before the activity goes away.
				overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
				finish();
			}
		}

		mWebView = findViewById(R.id.webView_manual);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only link navigations reach here; the initial loadUrl does not pass through this
				// callback, so the terms page loads in the WebView while any link back to it opens
				// in an external viewer. Returning true keeps the WebView from also loading it.
				if(url.startsWith("https://terms.example/terms.html")){
					view.stopLoading();
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					view.getContext().startActivity(i);
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
			}
		});
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setGeolocationEnabled(true);
		mWebView.setWebChromeClient(new WebChromeClient() {
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				Uri originUri = Uri.parse(origin);
				boolean allow = "https".equals(originUri.getScheme())
						&& "terms.example".equals(originUri.getHost());
				callback.invoke(origin, allow, false);
			}
		});
		mWebView.setVerticalScrollbarOverlay(true);
		// Together with overview mode and a wide viewport, a scale of 1 starts the page zoomed out
		// to fit its width; built-in pinch zoom stays on while the on-screen zoom buttons are
		// hidden.
		mWebView.setInitialScale(1);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		// Serves any cached copy before going to the network, so a stale terms page can be shown
		// until the reload button clears the cache.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// The page is loaded only when checkFailure returns false; otherwise the WebView stays
		// empty until reload is pressed.
		boolean isConnected = CheckNetwork.checkFailure(this);
		if(!isConnected){
			mWebView.loadUrl("https://terms.example/terms.html");
		}

		Button reloadWebView = findViewById(R.id.button_header_reload);
		reloadWebView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the cache first makes the next load bypass the LOAD_CACHE_ELSE_NETWORK
				// copy.
				mWebView.clearCache(true);
				boolean isConnected = CheckNetwork.checkFailure(ConfirmPrivacyPolicyActivity.this);
				if(!isConnected){
					mWebView.loadUrl("https://terms.example/terms.html");
				}
			}
		});

		Button backWebView = findViewById(R.id.button_header_back);
		backWebView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;

				// Rebuilds the extras read in onCreate so the viewer can redraw the same item;
				// PRIVACY_POLICY_CABINET_KIND is sent along too.
				if (mPrivacyPolicyCabinetKind == 1) {
					intent = new Intent(ConfirmPrivacyPolicyActivity.this, CabinetViewCard.class);
					intent.putExtra("CABINET_SHEET_IMAGE_PATH", mImagePath);
					intent.putExtra("CABINET_SHEET_PRINT_NUMBER", SheetPrintNumber);
					intent.putExtra("CABINET_SHEET_NAME", SheetName);
					intent.putExtra("CABINET_SHEET_TYPE", SheetCreateType);
					intent.putExtra("CABINET_SHEET_CREATE_DATE", SheetCreateDate);
					intent.putExtra("CABINET_SHEET_SIZE", SheetSize);
					intent.putExtra("CABINET_SHEET_REC_ID", SheetRecID);
					intent.putExtra("CABINET_SHEET_OPEN_FLAG", SheetOpenFlag);
					intent.putExtra("CABINET_KIND", CabinetKind);
					intent.putExtra("NAME_SIZE_TYPE", NameSizeType);
					intent.putExtra("NAME_SEAL_FLAG", NameSealFlag);
					intent.putExtra("SENZYAFUDA_SIZE_TYPE", SenzyafudaSizeType);
					intent.putExtra("SENZYAFUDA_SEAL_FLAG", SenzyafudaSealFlag);
					intent.putExtra("PRIVACY_POLICY_CABINET_KIND", mPrivacyPolicyCabinetKind);
				} else {
					intent = new Intent(ConfirmPrivacyPolicyActivity.this, CabinetViewSeal.class);
					intent.putExtra("CABINET_SEAL_IMAGE_PATH", mImagePath);
					intent.putExtra("CABINET_SEAL_NAME", SealName);
					intent.putExtra("CABINET_SEAL_TYPE", SealCreateType);
					intent.putExtra("CABINET_SEAL_CREATE_DATE", SealCreateDate);
					intent.putExtra("CABINET_SEAL_REC_ID", SealRecID);
					intent.putExtra("CABINET_SEAL_OPEN_FLAG", SealOpenFlag);
					// The seal viewer always receives 0 here, whatever CABINET_KIND was read.
					intent.putExtra("CABINET_KIND", 0);
					intent.putExtra("CABINET_IS_DOWNLOAD_FLAG", IsDownloadContentFlag);
					intent.putExtra("CABINET_BIZISEAL_USER_NAME", BizisealUserName);
					intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", BizisealUserRecordId);
					intent.putExtra("PRIVACY_POLICY_CABINET_KIND", mPrivacyPolicyCabinetKind);
				}
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
				finish();
			}
		});

		LinearLayout buttonConfirm = (LinearLayout)findViewById(R.id.llbt_confirm);
		buttonConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dialog id 0 is the sheet naming dialog and id 1 the seal naming dialog; both are
				// built in onCreateDialog.
				if (mPrivacyPolicyCabinetKind == 1) {
					showDialog(0);
				} else {
					showDialog(1);
				}
			}
		});

		LinearLayout buttonCancel = (LinearLayout) findViewById(R.id.llbt_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same navigation as the header back button, so cancelling publishes nothing and
				// returns to the viewer.
				Intent intent;
				if (mPrivacyPolicyCabinetKind == 1) {
					intent = new Intent(ConfirmPrivacyPolicyActivity.this, CabinetViewCard.class);
					intent.putExtra("CABINET_SHEET_IMAGE_PATH", mImagePath);
					intent.putExtra("CABINET_SHEET_PRINT_NUMBER", SheetPrintNumber);
					intent.putExtra("CABINET_SHEET_NAME", SheetName);
					intent.putExtra("CABINET_SHEET_TYPE", SheetCreateType);
					intent.putExtra("CABINET_SHEET_CREATE_DATE", SheetCreateDate);
					intent.putExtra("CABINET_SHEET_SIZE", SheetSize);
					intent.putExtra("CABINET_SHEET_REC_ID", SheetRecID);
					intent.putExtra("CABINET_SHEET_OPEN_FLAG", SheetOpenFlag);
					intent.putExtra("CABINET_KIND", CabinetKind);
					intent.putExtra("NAME_SIZE_TYPE", NameSizeType);
					intent.putExtra("NAME_SEAL_FLAG", NameSealFlag);
					intent.putExtra("SENZYAFUDA_SIZE_TYPE", SenzyafudaSizeType);
					intent.putExtra("SENZYAFUDA_SEAL_FLAG", SenzyafudaSealFlag);
					intent.putExtra("PRIVACY_POLICY_CABINET_KIND", mPrivacyPolicyCabinetKind);

				} else {
					intent = new Intent(ConfirmPrivacyPolicyActivity.this, CabinetViewSeal.class);
					intent.putExtra("CABINET_SEAL_IMAGE_PATH", mImagePath);
					intent.putExtra("CABINET_SEAL_NAME", SealName);
					intent.putExtra("CABINET_SEAL_TYPE", SealCreateType);
					intent.putExtra("CABINET_SEAL_CREATE_DATE", SealCreateDate);
					intent.putExtra("CABINET_SEAL_REC_ID", SealRecID);
					intent.putExtra("CABINET_SEAL_OPEN_FLAG", SealOpenFlag);
					intent.putExtra("CABINET_KIND", 0);
					intent.putExtra("CABINET_IS_DOWNLOAD_FLAG", IsDownloadContentFlag);
					intent.putExtra("CABINET_BIZISEAL_USER_NAME", BizisealUserName);
					intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", BizisealUserRecordId);
					intent.putExtra("PRIVACY_POLICY_CABINET_KIND", mPrivacyPolicyCabinetKind);
				}
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
				finish();
			}
		});
	}

	@Override
	protected void onResume(){
		// Repeats the window setup from onCreate on every resume, since onCreate runs only once
		// per instance.
		super.onResume();

		Window window = getWindow();
		window.getAttributes().layoutInDisplayCutoutMode =
				WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		WindowInsetsControllerCompat windowInsetsControllerCompat =
				WindowCompat.getInsetsController(window, window.getDecorView());
		windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
		windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialogs shown through showDialog are created once per id and then reused, so each naming
		// dialog keeps the EditText and the name it held on first creation. Ids: 0 and 1 name and
		// publish, 2 and 5 report a failed connection, 3 a rejected image, 4 any other failure.
		super.onCreateDialog(id);
		switch(id){
			case 0:
				final EditText et_sheet_name = new EditText(this);
				et_sheet_name.setText(SheetName);
				et_sheet_name.requestFocus();
				et_sheet_name.setHint(getResources().getString(R.string.dialog_title_input_content_name_hint));
				AlertDialog.Builder alertDialogOpenSheet = new AlertDialog.Builder(this);
				alertDialogOpenSheet.setTitle(getResources().getString(R.string.dialog_title_sheet_privacy_policy));
				alertDialogOpenSheet.setMessage(getResources().getString(R.string.dialog_message_sheet_privacy_policy));
				alertDialogOpenSheet.setView(et_sheet_name);
				alertDialogOpenSheet.setPositiveButton(getResources().getString(R.string.dialog_button_publish), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The edited name replaces SheetName, so a later back or cancel forwards
						// the new name even if the save fails.
						SheetName = et_sheet_name.getText().toString();
						SharedPreferences p = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
						// Positional parameters handed to the task: a stored preference value
						// (empty when unset), a fixed string, the record id, the name and "1"; the
						// order must match what the task reads.
						String[] params = {p.getString("p", ""),
								"biziseal", SheetRecID, SheetName, "1"};
						SaveSealSheetInfoTask saveSealSheetInfoTask =
								new SaveSealSheetInfoTask(ConfirmPrivacyPolicyActivity.this, "https://service.example/seal/api/sp/save_seal_sheet_info");
						saveSealSheetInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
						// Shown after the task is queued so the screen stays blocked until the
						// listener callback dismisses it.
						mProgressOpen.show();
					}
				});
				alertDialogOpenSheet.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
							}
						});
				Dialog addMenuDialog = alertDialogOpenSheet.create();
				// Opens the soft keyboard together with the dialog so the name field can be edited
				// at once.
				addMenuDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				return  addMenuDialog;
			case 1:
				final EditText et_seal_name = new EditText(this);
				et_seal_name.setText(SealName);
				et_seal_name.requestFocus();
				et_seal_name.setHint(getResources().getString(R.string.dialog_title_input_content_name_hint));
				AlertDialog.Builder alertDialogOpenSeal = new AlertDialog.Builder(this);
				alertDialogOpenSeal.setTitle(getResources().getString(R.string.dialog_title_sheet_privacy_policy));
				alertDialogOpenSeal.setMessage(getResources().getString(R.string.dialog_message_seal_privacy_policy));
				alertDialogOpenSeal.setView(et_seal_name);
				alertDialogOpenSeal.setPositiveButton(getResources().getString(R.string.dialog_button_publish), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SealName = et_seal_name.getText().toString();
						SharedPreferences p = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
						String[] params = {p.getString("p", ""),
								"biziseal", SealRecID, SealName, "1"};
						SaveSealInfoTask saveSealInfoTask =
								new SaveSealInfoTask(ConfirmPrivacyPolicyActivity.this, "https://service.example/seal/api/sp/save_seal_info");
						saveSealInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
						mProgressOpen.show();
					}
				});
				alertDialogOpenSeal.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
							}
						});
				Dialog addOpenSealDialog = alertDialogOpenSeal.create();
				addOpenSealDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				return addOpenSealDialog;
			// Sheet path after a non-200 status: OK leaves for CabinetActivity with GET_SERVER.
			case 2:
				AlertDialog.Builder alertDialogOpenSheetError = new AlertDialog.Builder(this);
				alertDialogOpenSheetError.setTitle(getResources().getString(R.string.dialog_title_confirm));
				alertDialogOpenSheetError.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
				alertDialogOpenSheetError.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(ConfirmPrivacyPolicyActivity.this, CabinetActivity.class);
						intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
						startActivity(intent);
						finish();
					}
				});
				return alertDialogOpenSheetError.create();
			// Seal path after a non-200 status: OK leaves for CabinetSealActivity, without the
			// GET_SERVER extra.
			case 5:
				AlertDialog.Builder alertDialogOpenSealError = new AlertDialog.Builder(this);
				alertDialogOpenSealError.setTitle(getResources().getString(R.string.dialog_title_confirm));
				alertDialogOpenSealError.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
				alertDialogOpenSealError.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(ConfirmPrivacyPolicyActivity.this, CabinetSealActivity.class);
						startActivity(intent);
						finish();
						overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
					}
				});
				return alertDialogOpenSealError.create();
			// Reached when the server answers 200 with a message other than ok or not_safe_image;
			// OK only closes the dialog, so the user stays here and may confirm again.
			case 4:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("エラー");
				builder.setMessage("設定出来ませんでした。");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				return builder.create();
			// Shared by both paths when the server returns not_safe_image; the user stays on this
			// screen.
			case 3:
				AlertDialog.Builder alertDialogNotSafeImage = new AlertDialog.Builder(this);
				alertDialogNotSafeImage.setTitle(getResources().getString(R.string.dialog_title_save_seal_error_not_safe_image));
				alertDialogNotSafeImage.setMessage(getResources().getString(R.string.dialog_message_save_seal_error_not_safe_image));
				alertDialogNotSafeImage.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
				return alertDialogNotSafeImage.create();
		}
		// Unknown ids produce no dialog.
		return null;
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		try {
			// カットアウトの高さなどを取得する
			WindowInsets windowInsets =
					getWindow().getDecorView().getRootWindowInsets();
			// Only logged; a null here still reaches invoke below, and the resulting exception
			// lands in the catch block, leaving the header unchanged.
			if (windowInsets == null) {
				Log.e("ContentValues","windowInsets == null");
			}
			Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT)
					.invoke(windowInsets);
			if (displayCutout == null) {
				Log.e("ContentValues","displayCutout == null");
			}
			// Looked up by name so the cutout getters are resolved at run time; each result is an
			// Integer unboxed by the int cast.
			Class<?> displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
			int top = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP)
					.invoke(displayCutout);
			int left = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT)
					.invoke(displayCutout);
			int right = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT)
					.invoke(displayCutout);
			int bottom = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM)
					.invoke(displayCutout);
			// カットアウトがある場合はヘッダー上部の余白を表示する
			if(top != 0){
				// A nonzero top safe inset means a cutout overlaps the top edge, so the hidden
				// padding row above the header is shown; for example, top 0 keeps the layout as
				// inflated.
				LinearLayout headerPadding = (LinearLayout)findViewById(R.id.header_padding_layout);
				headerPadding.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			// Any reflection or null failure is swallowed, so the screen still opens without the
			// padding.
			Log.e("ContentValues","Error when getting display cutout size");
		}
	}

	/**
	 * Empty on purpose in effect: the back key does nothing, so the header back button, cancel,
	 * and the dialogs are the only ways to leave.
	 */
	@Override
	public void onBackPressed(){

	}

	@Override
	public void onFinishSaveSealSheetInfoTask(int statusCode, String statusMessage) {
		// Dismissed first so every outcome below unblocks the screen.
		mProgressOpen.dismiss();
		// Any status but 200 counts as a connection failure and shows dialog 2.
		if (200 != statusCode) {//通信成功以外
			showDialog(2);
		} else {//通信成功
			// Compared without case, so status 200 with "OK" or "ok" both move to CabinetActivity,
			// which reloads from the server because of GET_SERVER.
			if(statusMessage.equalsIgnoreCase("ok")) {
				Intent intent = new Intent(this, CabinetActivity.class);
				intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
			}else if(statusMessage.equalsIgnoreCase("not_safe_image")){
				showDialog(3);
			}else {
				showDialog(4);
			}
		}
	}

	@Override
	public void onFinishSaveSealInfoTask(int statusCode, String statusMessage) {
		// Mirrors the sheet callback, but a failure shows dialog 5 and success goes to
		// CabinetSealActivity.
		mProgressOpen.dismiss();
		if (200 != statusCode) {//通信成功以外
			showDialog(5);
		} else {
			if(statusMessage.equalsIgnoreCase("ok")) {
				Intent intent = new Intent(this, CabinetSealActivity.class);
				intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
			}else if(statusMessage.equalsIgnoreCase("not_safe_image")){
				showDialog(3);
			}else {
				showDialog(4);
			}
		}
	}
}
