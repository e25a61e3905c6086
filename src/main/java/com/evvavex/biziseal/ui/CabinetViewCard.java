/*
 * Shows one saved seal sheet from the cabinet. onCreate reads the sheet's details from intent
 * extras into fields, fills the labels, and loads generated HTML into a WebView that displays the
 * image at mImagePath. Header buttons lead to the cabinet lists, a delete confirmation, a
 * privacy-policy screen for sharing, a make-private confirmation, the print guide, the QR view,
 * and an SNS share that first downloads a thumbnail. Network work runs in three task classes that
 * report back through the listener methods, and those pick a numbered managed dialog through
 * showDialog. onCreateDialog builds each dialog by id, and several dialogs end the activity by
 * starting a cabinet screen. Fields carry state between steps: mServerConnetctRetryFlag ties a
 * delete to one retry, OpenFlag tells the save callback which message to show, and
 * mBmpCardThumnail carries the downloaded thumbnail to the permission and share steps.
 */
package com.evvavex.biziseal.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.DeleteCardCabinetTask;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetInfoTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the three task listener interfaces so the delete, save-setting and thumbnail tasks
 * can each report back to this activity.
 */
public class CabinetViewCard extends AppCompatActivity implements DeleteCardCabinetTask.OnFinishDeleteCardCabinetListener, SaveSealSheetInfoTask.OnFinishSaveSealSheetInfoTaskListener, GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener
{
	private static final String TAG = "BiziSeal_CabinetViewCard";
	/**
	 * Names looked up by reflection in onAttachedToWindow to read the display cutout's safe
	 * insets; despite the FIELD_ prefix, the four inset names are method names.
	 */
	public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
	public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
	public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
	public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
	public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
	public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
	public static final int PERM_RQST_CODE = 110;
	/**
	 * Request code for the image-read permission request made in onFinishGetImageBitmapURL after
	 * the thumbnail arrives.
	 */
	private static final int REQUEST_MULTI_PERMISSIONS = 101;

	private Matrix scale = new Matrix();
	private Matrix position = new Matrix();
	private ScaleGestureDetector scaleGesture;
	private GestureDetector gesture;
	private Matrix imageMatrix = new Matrix();
	private ImageView mIvCardImage;
	/**
	 * Thumbnail fetched for SNS sharing. It is set in onFinishGetImageBitmapURL, read by the
	 * permission result and the share list, and recycled and cleared when leaving through the back
	 * button or dialog 4.
	 */
	private Bitmap mBmpCardThumnail;
	private float px;
	private float py;
	private Matrix rotation = new Matrix();
	private Matrix matrix = new Matrix();
	private String mCardRecordId;
	private String mCardPrintNumber;
	private String mCardType;
	private String mCreateDate;
	private WebView mCardWebView;
	private String mImagePath;
	private String mThumbnailPath;
	/**
	 * Shown while the WebView loads the sheet image; WebViewClientCabinet shows and dismisses it.
	 */
	private ProgressDialog mProgress;
	/**
	 * Shown while the delete request, or its single retry, is running; onFinishDeleteCardCabinet
	 * dismisses it.
	 */
	private ProgressDialog mProgressDelete;
	/**
	 * Shown while a public or private setting request is running; onFinishSaveSealSheetInfoTask
	 * dismisses it.
	 */
	private ProgressDialog mProgressOpen;
	/**
	 * Sheet details read from intent extras in onCreate. The share button forwards them under the
	 * same extra keys to the privacy-policy screen.
	 */
	private String SheetName;
	private String SheetCreateType;
	private String SheetCreateDate;
	private String SheetPrintNumber;
	private String SheetSize;
	private String SheetRecID;
	/**
	 * "0" means the sheet is not public and the share button is offered; any other value offers
	 * the make-private button instead.
	 */
	private String SheetOpenFlag;
	private String BizisealUserName;
	/**
	 * 0 means the user's own cabinet, where delete and share are offered and back returns to
	 * CabinetActivity. 1 hides those buttons and shows the owner's user name. Any non-zero value
	 * sends the back button to CabinetOpenActivity.
	 */
	private int CabinetKind;
	private String NameSizeType;
	private String NameSealFlag;
	private String SenzyafudaSizeType;
	private String SenzyafudaSealFlag;
	/**
	 * Set true when the publish request from dialog 6 is sent and false for unpublish from dialog
	 * 9. The save callback reads it to choose dialog 7 or 10, then resets it.
	 */
	private Boolean OpenFlag;
	/**
	 * Defaults to 1 when the extra is missing; this screen only forwards it to the privacy-policy
	 * screen.
	 */
	private int mPrivacyPolicyCabinetKind;
	private Bitmap mDownloadBitmap;
	/**
	 * Static, and reassigned on each onCreate; used to look up the name-size list position.
	 */
	static MyApplication app;
	/**
	 * Held so the share list's item click listener can close the list after handling a choice.
	 */
	private AlertDialog mShareItemListDlg = null;
	private String mDeleteDate;
	
	// サーバとの接続が失敗する場合に１回再試行するフラグ
	private boolean mServerConnetctRetryFlag = false;

	/**
	 * Builds the screen from the intent extras and wires every button. Window, WebView and
	 * progress dialog setup all happen before the page load at the end, so WebViewClientCabinet
	 * can already show mProgress when loading starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before the content view is set so the layout is drawn behind the system bars from
		// the start.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cabinet_view_card);

		// ステータスバーを表示しナビゲーションバーを非表示に
		Window window = getWindow();
		// SHORT_EDGES lets the window extend into a display cutout on the short edges.
		// onAttachedToWindow then shows header padding when the cutout takes space at the top.
		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
		windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
		// The navigation bar is hidden while the status bar stays visible; onResume repeats these
		// same calls.
		windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

		app = (MyApplication) getApplication();

		// Defaults for when no intent is present; when there is one, SheetOpenFlag is replaced by
		// the extra.
		OpenFlag = false;
		SheetOpenFlag = "0";

		mCardWebView = new WebView(this);
		mCardWebView = (WebView) findViewById(R.id.webView_card_view);
		mCardWebView.setWebViewClient(new WebViewClient());
		mCardWebView.getSettings().setJavaScriptEnabled(true);
		mCardWebView.setVerticalScrollbarOverlay(true);
		// WebViewClientCabinet ties the page-load progress dialog and the error dialog to this
		// WebView.
		mCardWebView.setWebViewClient(new WebViewClientCabinet());
		WebSettings webViewSettings = mCardWebView.getSettings();
		// Pinch zoom is on but the on-screen zoom buttons are hidden. Wide viewport with overview
		// mode starts the page zoomed out to fit its width.
		webViewSettings.setBuiltInZoomControls(true);
		webViewSettings.setDisplayZoomControls(false);
		webViewSettings.setSupportZoom(true);
		webViewSettings.setLoadWithOverviewMode(true);
		webViewSettings.setUseWideViewPort(true);

		// None of the three progress dialogs can be cancelled, so the user waits until the
		// matching callback dismisses them.
		mProgress = new ProgressDialog(this);
		mProgress.setMessage("プリント用の高解像度データを取得しています。\n少しお待ちください...");
		mProgress.setIndeterminate(true);
		mProgress.setCancelable(false);

		mProgressDelete = new ProgressDialog(this);
		mProgressDelete.setMessage("削除中...");
		mProgressDelete.setIndeterminate(true);
		mProgressDelete.setCancelable(false);

		mProgressOpen = new ProgressDialog(this);
		mProgressOpen.setMessage("公開設定中...");
		mProgressOpen.setIndeterminate(true);
		mProgressOpen.setCancelable(false);

		CabinetKind = 0;
		final Intent intent = getIntent();
		if (intent != null) {
			mImagePath = intent.getStringExtra("CABINET_SHEET_IMAGE_PATH");
			SheetName = intent.getStringExtra("CABINET_SHEET_NAME");
			SheetCreateType = intent.getStringExtra("CABINET_SHEET_TYPE");
			SheetCreateDate = intent.getStringExtra("CABINET_SHEET_CREATE_DATE");
			SheetPrintNumber = intent.getStringExtra("CABINET_SHEET_PRINT_NUMBER");
			SheetSize = intent.getStringExtra("CABINET_SHEET_SIZE");
			SheetRecID = intent.getStringExtra("CABINET_SHEET_REC_ID");
			// A missing string extra leaves its field null. CABINET_KIND defaults to 0, the
			// own-cabinet layout.
			CabinetKind = intent.getIntExtra("CABINET_KIND", 0);
			SheetOpenFlag = intent.getStringExtra("CABINET_SHEET_OPEN_FLAG");
			BizisealUserName = intent.getStringExtra("CABINET_BIZISEAL_USER_NAME");
			NameSizeType = intent.getStringExtra("NAME_SIZE_TYPE");
			NameSealFlag = intent.getStringExtra("NAME_SEAL_FLAG");
			SenzyafudaSizeType = intent.getStringExtra("SENZYAFUDA_SIZE_TYPE");
			SenzyafudaSealFlag = intent.getStringExtra("SENZYAFUDA_SEAL_FLAG");
			mPrivacyPolicyCabinetKind = intent.getIntExtra("PRIVACY_POLICY_CABINET_KIND", 1);

			((TextView) this.findViewById(R.id.textView_print_number)).setText(SheetPrintNumber);
			((TextView) this.findViewById(R.id.textView_cabinet_seal_name)).setText(SheetName);
			((TextView) this.findViewById(R.id.textView_cabinet_seal_size)).setText(SheetSize);
			((TextView) this.findViewById(R.id.textView_cabinet_card_type)).setText(SheetCreateType);
			((TextView) this.findViewById(R.id.TextView_cabinet_create_date)).setText(SheetCreateDate);

			//プリント金額の処理
			String price = "";
			// The price is chosen by comparing the size label with the three size string
			// resources. A label matching none of them leaves the price text empty.
			if (SheetSize.equals(getResources().getText(R.string.cabinet_view_card_sheet_size_L).toString())) {
				price = getResources().getText(R.string.cabinet_view_card_sheet_size_L_price).toString();
			}
			else if (SheetSize.equals(getResources().getText(R.string.cabinet_view_card_sheet_size_2L).toString())) {
				price = getResources().getText(R.string.cabinet_view_card_sheet_size_2L_price).toString();
			}
			else if (SheetSize.equals(getResources().getText(R.string.cabinet_view_card_sheet_size_square).toString())) {
				price = getResources().getText(R.string.cabinet_view_card_sheet_size_square_price).toString();
			}
			((TextView) this.findViewById(R.id.TextView_print_price)).setText(price);

			((TextView) this.findViewById(R.id.TextView_cabinet_biziseal_user_name)).setText(BizisealUserName);

			// 名刺サイズ
			LinearLayout mNameView = (LinearLayout) findViewById(R.id.ll_cabinet_name_size);
			// The name-size row is shown only when the flag is exactly "1"; null or any other
			// value hides it. The sticker-size row below follows the same rule with its own flag.
			if (NameSealFlag != null) {
				if (NameSealFlag.equals("1"))
					mNameView.setVisibility(View.VISIBLE);
				else
					mNameView.setVisibility(View.GONE);
			}
			else
				mNameView.setVisibility(View.GONE);

			// 千社札サイズ
			LinearLayout mSenzaView = (LinearLayout) findViewById(R.id.ll_cabinet_senzyafuda_size);
			if (SenzyafudaSealFlag != null) {
				if (SenzyafudaSealFlag.equals("1"))
					mSenzaView.setVisibility(View.VISIBLE);
				else
					mSenzaView.setVisibility(View.GONE);
			}
			else
				mSenzaView.setVisibility(View.GONE);

			// 名刺サイズの処理
			String size = "";
			String text = "";
			// Maps the size code to its width and height text. Several codes share one size:
			// SIZE_5 to SIZE_7 all give 横80mm 縦20mm. An unknown code leaves size empty, and the
			// label shows only the number.
			if (NameSizeType != null) {
				int sizePos;
				// The list number comes from MyApplication, not from the digits in the code.
				sizePos = app.getNameSizeListNum(NameSizeType);
				if (NameSizeType.equals("SIZE_1"))
					size = "横25mm 縦8mm";
				else if (NameSizeType.equals("SIZE_2"))
					size = "横40mm 縦14mm";
				else if (NameSizeType.equals("SIZE_3"))
					size = "横40mm 縦10mm";
				else if (NameSizeType.equals("SIZE_4"))
					size = "横80mm 縦15mm";
				else if (NameSizeType.equals("SIZE_5") || NameSizeType.equals("SIZE_6") || NameSizeType.equals("SIZE_7"))
					size = "横80mm 縦20mm";
				else if (NameSizeType.equals("SIZE_8") || NameSizeType.equals("SIZE_9") || NameSizeType.equals("SIZE_10"))
					size = "横80mm 縦27mm";
				else if (NameSizeType.equals("SIZE_11"))
					size = "横8mm 縦25mm";
				else if (NameSizeType.equals("SIZE_12"))
					size = "横10mm 縦40mm";
				else if (NameSizeType.equals("SIZE_13"))
					size = "横14mm 縦40mm";
				else if (NameSizeType.equals("SIZE_14"))
					size = "横15mm 縦80mm";
				else if (NameSizeType.equals("SIZE_15") || NameSizeType.equals("SIZE_16") || NameSizeType.equals("SIZE_17"))
					size = "横20mm 縦80mm";
				else if (NameSizeType.equals("SIZE_18") || NameSizeType.equals("SIZE_19") || NameSizeType.equals("SIZE_20"))
					size = "横27mm 縦80mm";
				else if (NameSizeType.equals("SIZE_21") || NameSizeType.equals("SIZE_22") || NameSizeType.equals("SIZE_23"))
					size = "横115mm 縦25mm";
				else if (NameSizeType.equals("SIZE_24") || NameSizeType.equals("SIZE_25") || NameSizeType.equals("SIZE_26"))
					size = "横115mm 縦39mm";
				else if (NameSizeType.equals("SIZE_27") || NameSizeType.equals("SIZE_28") || NameSizeType.equals("SIZE_29"))
					size = "横25mm 縦115mm";
				else if (NameSizeType.equals("SIZE_30") || NameSizeType.equals("SIZE_31") || NameSizeType.equals("SIZE_32"))
					size = "横39mm 縦115mm";
				else if (NameSizeType.equals("SIZE_33"))
					size = "横40mm 縦20mm";
				else if (NameSizeType.equals("SIZE_34"))
					size = "横20mm 縦40mm";
				// The shown number is one-based. If getNameSizeListNum returns 4 for SIZE_5, the
				// label reads "No.5 横80mm 縦20mm".
				text = "No." + String.valueOf(sizePos + 1) + " " + size;
				((TextView) this.findViewById(R.id.textView_cabinet_name_size)).setText(text);
			}

			// 千社札サイズの処理
			if (SenzyafudaSizeType != null) {
				// text and size are reused from the name-size block and overwritten here. For
				// example, kofuda gives "No.2 小札 - 横20mm 縦80mm", and an unknown type gives just "
				// - ".
				if (SenzyafudaSizeType.equals("mamefuda"))//豆札
				{
					text = "No.1 豆札";
					size = "横15mm 縦50mm";
				} else if (SenzyafudaSizeType.equals("kofuda"))//小札
				{
					text = "No.2 小札";
					size = "横20mm 縦80mm";
				} else if (SenzyafudaSizeType.equals("oofuda"))//大札
				{
					text = "No.3 大札";
					size = "横37mm 縦115mm";
				} else if (SenzyafudaSizeType.equals("tokudai"))//特大札
				{
					text = "No.4 特大札";
					size = "横50mm 縦160mm";
				} else if (SenzyafudaSizeType.equals("hanafuda"))//花札
				{
					text = "No.5 花札";
					size = "横32mm 縦53mm";
				} else {
					text = "";
					size = "";
				}
				((TextView) this.findViewById(R.id.textView_cabinet_senzyafuda_size)).setText(text + " - " + size);
			}
		}

		mCardWebView.loadDataWithBaseURL("file:///android_res/", generatePage(), "text/html", "utf-8", null);
		mCardWebView.setBackgroundColor(Color.argb(255, 237, 237, 237)); // 背景色

		// 戻るボタン
		Button cardViewBack = (Button) this.findViewById(R.id.button_header_cabinet_view_card_back);
		// Because onBackPressed is empty, this button is the normal way back. It frees the
		// thumbnail, reports RESULT_CANCELED, starts the cabinet list that matches CabinetKind,
		// then finishes with a slide-right animation.
		cardViewBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mBmpCardThumnail != null) {
					mBmpCardThumnail.recycle();
					mBmpCardThumnail = null;
				}

				//　何もせずキャビネットに戻る場合
				Intent intent = new Intent();
				intent.putExtras(new Bundle());
				setResult(RESULT_CANCELED, intent);

				Intent openIntent = null;
				if (CabinetKind == 0)
					openIntent = new Intent(CabinetViewCard.this, CabinetActivity.class);
				else
					openIntent = new Intent(CabinetViewCard.this, CabinetOpenActivity.class);
				startActivity(openIntent);
				finish();
				overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
			}
		});

		// 削除ボタン
		Button cardViewDelete = (Button) this.findViewById(R.id.button_header_cabinet_view_card_delete);
		// Opens confirmation dialog 0; the delete request is sent only from that dialog's OK
		// button.
		cardViewDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(0);
			}
		});

		//プリント番号を共有する
		Button cardViewShare = (Button) this.findViewById(R.id.button_header_cabinet_view_card_share);
		// Sharing the print number goes through ConfirmPrivacyPolicyActivity. It receives the same
		// set of extras this screen read in onCreate, and this activity finishes right after
		// starting it.
		cardViewShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// プライバシーポリシーの同意
				Intent intent = new Intent(CabinetViewCard.this, ConfirmPrivacyPolicyActivity.class);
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
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
				finish();
			}
		});

		// 非公開設定
		Button cardViewShareOff = (Button) this.findViewById(R.id.button_header_cabinet_view_card_share_off);
		cardViewShareOff.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dialog 9 asks for confirmation before the save request is sent with flag "0".
				showDialog(9);
			}
		});

		// SNS共有
		Button cardViewShareSNS = (Button) this.findViewById(R.id.button_header_cabinet_view_card_share_sns);
		// The thumbnail parameter is joined with "&", so mImagePath is expected to already contain
		// a query string.
		cardViewShareSNS.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// サムネイル画像を取得
				String uriAsStr_sns = mImagePath + "&" + "sf=1";
				// Bitmapを取得しImageViewに設定する。
				Context context_sns = CabinetViewCard.this.getApplicationContext();
				GetImageBitmapUrlTask bmpTask = new GetImageBitmapUrlTask(CabinetViewCard.this, uriAsStr_sns, context_sns);
				// The download runs on the thread pool. Progress dialog 11 is shown right after it
				// starts and is dismissed in onFinishGetImageBitmapURL.
				bmpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

				showDialog(11);

			}
		});

		//プリント用Webページ
		Button printOutHow = (Button) this.findViewById(R.id.button_print_out_how);
		printOutHow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(CabinetViewCard.this, PrintOutHowActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
			}
		});

		// 削除ボタンと共有ボタンの切り替え
		Button deleteButton = (Button) this.findViewById(R.id.button_header_cabinet_view_card_delete);
		Button shareButton = (Button) this.findViewById(R.id.button_header_cabinet_view_card_share);
		Button shareOffButton = (Button) this.findViewById(R.id.button_header_cabinet_view_card_share_off);
		Button shareSnsButton = (Button) this.findViewById(R.id.button_header_cabinet_view_card_share_sns);
		LinearLayout mDateView = (LinearLayout) findViewById(R.id.LL_CabinetViewCard_CreateDate);
		LinearLayout mUserView = (LinearLayout) findViewById(R.id.LL_CabinetViewCard_UserName);
		TextView titleText = (TextView) findViewById(R.id.textView_header_title);
		// Kind 1 is a view-only layout. Delete, share and SNS buttons are INVISIBLE, so they keep
		// their header space, while the make-private button is GONE. The owner's name row replaces
		// the creation date row.
		if (CabinetKind == 1) {
			deleteButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
			shareOffButton.setVisibility(View.GONE);
			shareSnsButton.setVisibility(View.INVISIBLE);
			mDateView.setVisibility(View.GONE);
			mUserView.setVisibility(View.VISIBLE);
			titleText.setText(SheetName);
		} else {
			deleteButton.setVisibility(View.VISIBLE);
			shareSnsButton.setVisibility(View.VISIBLE);
			// Only one of share and make-private is visible: "0" offers sharing, and any other
			// flag offers making the sheet private.
			if (SheetOpenFlag.equals("0")) {
				shareOffButton.setVisibility(View.GONE);
				shareButton.setVisibility(View.VISIBLE);
			} else {
				shareButton.setVisibility(View.GONE);
				shareOffButton.setVisibility(View.VISIBLE);
			}
			mDateView.setVisibility(View.VISIBLE);
			mUserView.setVisibility(View.GONE);
			titleText.setText(SheetName);
		}

		// QR読込み
		Button qrView = (Button) this.findViewById(R.id.bt_vew_qr);
		// Passes only the print number to the QR screen. This activity is not finished, so it
		// stays under the QR screen.
		qrView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(CabinetViewCard.this, ViewQRImageActivity.class);
				intent.putExtra("PRINT_NUMBER", SheetPrintNumber);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume時にも表示設定を再設定する
		Window window = getWindow();
		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
		windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
		windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
	}

	/*
	 * シールシート削除処理の完了時
	 */
	@Override
	public void onFinishDeleteCardCabinet(final int result, final String mResult)
	{
		mProgressDelete.dismiss();
		// result is the HTTP status code and mResult the response body from DeleteCardCabinetTask.
		switch(result)
		{
			case HttpURLConnection.HTTP_OK:
				// Clearing the flag here means any later failure goes straight to dialog 5 without
				// a retry.
				mServerConnetctRetryFlag = false;
				// A body of "ok", in any letter case, leads to dialog 1, which returns to the
				// cabinet; any other body shows dialog 3.
				if (mResult.equalsIgnoreCase("ok")) {
					showDialog(1);   //削除完了
				} else {
					showDialog(3);   //ダイアログ表示：削除失敗
				}
				break;
			default:
				// The flag is true only after the first request sent from dialog 0. A failed first
				// attempt resends the same three values once and clears the flag, so a second
				// failure finds it false and shows dialog 5. For example, timeout, retry, timeout
				// gives exactly one dialog 5.
				if(mServerConnetctRetryFlag) {
					String BizisealUserName = CabinetViewCard.this.getSharedPreferences("BiziSealPrefs", MODE_PRIVATE).getString("p", "");
					String BizisealDataKind = "biziseal";

					// The order is data kind, then the value stored under key p in BiziSealPrefs,
					// then the record id, the same as in dialog 0.
					String[] getCardData = {BizisealDataKind, BizisealUserName, SheetRecID};
					DeleteCardCabinetTask onCardCabinetSamePersonTask = new DeleteCardCabinetTask(CabinetViewCard.this, "https://www.card-service.example/biziseal/api/sp/delete_seal_sheet");
					onCardCabinetSamePersonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getCardData);
					// The progress dialog was dismissed at the top of this method, so it is shown
					// again for the retry.
					mProgressDelete.show();
					mServerConnetctRetryFlag = false;
				} else {
				    showDialog(5);   //ダイアログ表示：ネットワークエラー
				}
				break;
		}
	}

	@Override
	public void onFinishSaveSealSheetInfoTask(final int result, final String mResult)
	{
		// Called for both publish and unpublish requests; OpenFlag tells them apart.
		mProgressOpen.dismiss();
		switch(result)
		{
			case HttpURLConnection.HTTP_OK:
				// "ok" shows dialog 7 after publishing or dialog 10 after unpublishing.
				// "not_safe_image" means the server rejected the image and shows dialog 18. Any
				// other body shows dialog 8.
				if (mResult.equalsIgnoreCase("ok")) {
					if(OpenFlag == true)
					{
						showDialog(7);   //設定処理
					}
					else
					{
						showDialog(10);   //設定処理
					}
				} else if(mResult.equalsIgnoreCase("not_safe_image")) {
					//画像チェックエラーの場合
					showDialog(18);
				} else {
					showDialog(8);   //設定失敗処理
				}
				// Reset after every HTTP 200 answer, so the next request starts from false;
				// non-200 codes leave it unchanged.
				OpenFlag = false;
				break;
			default:
				// Non-200 status codes show the network error dialog without retrying.
				showDialog(5);
				break;
		}
	}

	@Override
	public void onFinishGetImageBitmapURL(Bitmap mImage)
	{
		// Closes the progress dialog that the SNS button showed right after starting the download.
		dismissDialog(11);
		this.mBmpCardThumnail = mImage;
		List<String> permissionList = new ArrayList<>();  //パーミッション許可チェック用配列

		// 使用する権限
		String[] permissions;

		// API32以下はREAD_EXTERNAL_STORAGEを使う
		// API33以降はREAD_MEDIA_IMAGESを使う
		if (Build.VERSION.SDK_INT > 32) {
			permissions = new String[]{
					// 外部ストレージへの読み取り権限
					Manifest.permission.READ_MEDIA_IMAGES,
			};
		} else {
			permissions = new String[]{
					// 外部ストレージへの読み取り権限
					Manifest.permission.READ_EXTERNAL_STORAGE,
			};
		}

		// 全ての権限について許可されているかを確認する
		for (String p : permissions) {
			if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
				// 許可されていない権限をリストに追加
				permissionList.add(p);
			}
		}

		// comfirm：未許可の権限を許可するかどうかのダイアログを表示
		if (!permissionList.isEmpty()) {
			String[] array = permissionList.toArray(new String[0]);
			ActivityCompat.requestPermissions(this, array, REQUEST_MULTI_PERMISSIONS);
		} else {
			// プリント番号と画像をSNSに共有する
			Uri uri = getUriFromBitmap(mImage);

			String warn1 = "【コンビニシール倶楽部】コンビニで手軽にプリント";
			String warn2 = "【コンビニシール倶楽部】\n"
					+ "プリント番号：" + SheetPrintNumber;
			shareImageAndText(this, "コンビニシール倶楽部", warn1, warn2, uri);
		}
	}

	/**
	 * Builds managed dialogs by id for showDialog. The platform keeps each created dialog and
	 * reuses it for later showDialog calls with the same id, so a dialog's text and buttons are
	 * fixed when it is first created.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Activity's default implementation returns null; only case 12 returns this value.
		Dialog dialog = super.onCreateDialog(id);
		AlertDialog.Builder builder;
		switch (id)
		{
			// Delete confirmation. OK reads the value stored under key p and sends data kind, that
			// value and the record id to the delete endpoint.
			case 0:
				builder = new AlertDialog.Builder(this);
				builder.setTitle("注意!!!");
				builder.setMessage("このシールシートを削除します。\nよろしいですか？\n（削除後は元に戻せません!!!）");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						String BizisealUserName = CabinetViewCard.this.getSharedPreferences("BiziSealPrefs", MODE_PRIVATE).getString("p", "");
						String BizisealDataKind = "biziseal";

						String[] getCardData = { BizisealDataKind, BizisealUserName, SheetRecID };
						DeleteCardCabinetTask onCardCabinetSamePersonTask = new DeleteCardCabinetTask(CabinetViewCard.this, "https://www.card-service.example/biziseal/api/sp/delete_seal_sheet");
						onCardCabinetSamePersonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getCardData);
						// Arms the single retry that onFinishDeleteCardCabinet performs when the
						// first attempt does not get HTTP 200.
						mServerConnetctRetryFlag = true;
						mProgressDelete.show();
					}
				});
				builder.setNegativeButton("やめる", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				return builder.create();
			// After a successful delete, returns RESULT_OK and reopens CabinetActivity with
			// GET_SERVER as CABINET_GET_THUM_KIND.
			case 1: //serverからの応答結果:「ok」
				builder = new AlertDialog.Builder(this);
				builder.setTitle("削除完了");
				builder.setMessage("シールシートを削除しました。");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// 呼び出し元に返すもの
						Intent intent = new Intent();
						intent.putExtras( new Bundle() );
						setResult( RESULT_OK, intent );

						Intent cabinetIntent = new Intent(CabinetViewCard.this, CabinetActivity.class);
						cabinetIntent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
						startActivity(cabinetIntent);
						finish();
						overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
					}
				});
				return builder.create();
			// Same steps as case 1 but with an already-deleted message and no
			// CABINET_GET_THUM_KIND extra.
			case 2:
				builder = new AlertDialog.Builder(this);
				builder.setTitle("削除完了");
				builder.setMessage("このシールシートは削除済みです。");
				
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// 呼び出し元に返すもの
						Intent intent = new Intent();
						intent.putExtras( new Bundle() );
						setResult( RESULT_OK, intent );
						
						Intent cabinetIntent = new Intent(CabinetViewCard.this, CabinetActivity.class);
						startActivity(cabinetIntent);
						finish();
						overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
					}
				});
				return builder.create();
			// Even after a failed delete, the result is RESULT_OK and the screen returns to
			// CabinetActivity.
			case 3: //serverからの応答結果:「ok」以外
				builder = new AlertDialog.Builder(this);
				builder.setTitle("エラー!");
				builder.setMessage("削除出来ませんでした。");

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// 呼び出し元に返すもの
						Intent intent = new Intent();
						intent.putExtras( new Bundle() );
						setResult( RESULT_OK, intent );
						
						Intent cabinetIntent = new Intent(CabinetViewCard.this, CabinetActivity.class);
						startActivity(cabinetIntent);
						finish();
						overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
					}
				});
				return builder.create();
			// Shown by WebViewClientCabinet when the image page fails. OK frees the thumbnail and
			// goes back to CabinetActivity with RESULT_CANCELED.
			case 4: // サーバとの通信が行えないエラー時
				builder = new AlertDialog.Builder(this);
				builder.setTitle("ネットワークエラー");
				builder.setMessage("サーバと通信が行えませんでした。\nインターネットへの接続を確認してください。");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						if(mBmpCardThumnail != null)
						{
							mBmpCardThumnail.recycle();
							mBmpCardThumnail = null;
						}

						// 何もせずキャビネットに戻る場合
						Intent intent = new Intent();
						intent.putExtras( new Bundle() );
						setResult( RESULT_CANCELED, intent );

						Intent cabinetIntent = new Intent(CabinetViewCard.this, CabinetActivity.class);
						startActivity(cabinetIntent);
						finish();
						overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
					}
				});
				return builder.create();
			// Network error for both the delete and save callbacks. OK returns to CabinetActivity
			// without setting a result or an animation.
			case 5: // サーバとの通信が行えないエラー時
				builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
				builder.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						Intent intent = new Intent(CabinetViewCard.this, CabinetActivity.class);
						startActivity(intent);
						finish();
					}
				});
				return builder.create();
			// Publish confirmation. It sends the value under key p, data kind, record id, sheet
			// name and flag "1" as a positional array, so the order has to match what
			// SaveSealSheetInfoTask reads.
			case 6:
				builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
				builder.setMessage(getResources().getString(R.string.dialog_message_save_seal_sheet_info));
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String networkPW = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE).getString("p", "");
						String BizisealDataKind = "biziseal";
						String[] getCardData = {networkPW, BizisealDataKind, SheetRecID, SheetName, "1"};
						SaveSealSheetInfoTask sealSheetInfoTask = new SaveSealSheetInfoTask(CabinetViewCard.this, "https://www.card-service.example/biziseal/api/sp/save_seal_sheet_info");
						sealSheetInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getCardData);
						mProgressOpen.show();
						// Read by onFinishSaveSealSheetInfoTask to choose dialog 7 instead of 10.
						OpenFlag = true;
					}
				});
				builder.setNegativeButton("やめる", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				return builder.create();
			// Not cancelable, so the only way out is OK, which reloads CabinetActivity with
			// GET_SERVER.
			case 7:
				builder = new AlertDialog.Builder(this);
				builder.setTitle("完了");
				builder.setMessage("このシールシートを公開しました。");
				builder.setCancelable(false);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Intent intent = new Intent(CabinetViewCard.this, CabinetActivity.class);
						intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
						startActivity(intent);
						finish();
						overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
					}
				});
				return builder.create();
			case 8:
				builder = new AlertDialog.Builder(this);
				builder.setTitle("エラー");
				builder.setMessage("設定出来ませんでした。");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				return builder.create();
			// Unpublish confirmation: the same request as case 6 but with flag "0", and OpenFlag
			// set false.
			case 9:
				builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
				builder.setMessage(getResources().getString(R.string.dialog_message_save_seal_sheet_info_off));
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String networkPW = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE).getString("p", "");
						String BizisealDataKind = "biziseal";

						String[] getCardData = {networkPW, BizisealDataKind, SheetRecID, SheetName, "0"};
						SaveSealSheetInfoTask sealSheetInfoTask = new SaveSealSheetInfoTask(CabinetViewCard.this, "https://www.card-service.example/biziseal/api/sp/save_seal_sheet_info");
						sealSheetInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getCardData);
						mProgressOpen.show();
						OpenFlag = false;

					}
				});
				builder.setNegativeButton("やめる", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				return builder.create();
			// Like case 7 but confirming that the sheet is now private; also not cancelable.
			case 10:
				builder = new AlertDialog.Builder(this);
				builder.setTitle("完了");
				builder.setMessage("このシールシートを非公開にしました。");
				builder.setCancelable(false);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Intent intent = new Intent(CabinetViewCard.this, CabinetActivity.class);
						intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
						startActivity(intent);
						finish();
						overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
					}
				});
				return builder.create();

			// Progress dialog for the thumbnail download. It is created once and reused by later
			// showDialog(11) calls.
			case 11:
				ProgressDialog progress = new ProgressDialog(this);
				progress.setMessage("サムネイル画像を取得しています。\n少しお待ちください...");
				progress.setIndeterminate(true);
				progress.setCancelable(false);
				return progress;

			//共有画面
			case 12:
			{
				// Share list. It builds and shows its own AlertDialog with the thumbnail and four
				// targets, then returns the value from super. Because that value is null, the
				// platform does not keep it, and the list is rebuilt each time.
				LayoutInflater inflater = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE );
				View layout = inflater.inflate(R.layout.dialog_share_card_lv,
						(ViewGroup)findViewById(R.id.layout_root));

				if(mBmpCardThumnail != null)
				{
					ImageView imageView_card_thumnail = (ImageView) layout.findViewById(R.id.imageView_card_thumnail);
					imageView_card_thumnail.setImageBitmap(mBmpCardThumnail);
				}

				final List<String> items = new ArrayList<String>();
				items.add("メール送信");
				items.add("LINEで伝える");
				items.add("Facebookで伝える");
				items.add("Twitterで伝える");

				ListView listView = (ListView)layout.findViewById(R.id.itemListView);
				listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
				listView.setScrollingCacheEnabled(false);

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						// Matching is by label text, so these labels and the checks below must
						// stay identical.
						String s = items.get(position).toString();

						if(s.equals("メール送信"))
						{
							// Mail attaches the thumbnail as a content URI; message/rfc822 is the
							// type mail apps register for.
							Uri imageUri = getImageUri(CabinetViewCard.this.getApplicationContext(), mBmpCardThumnail);

							Uri uri = Uri.parse("mailto:");
							final Intent intent = new Intent(Intent.ACTION_SEND, uri);

							intent.putExtra(Intent.EXTRA_SUBJECT, "【BiziCard】コンビニで手軽にプリント | BiziCard");
							intent.putExtra(Intent.EXTRA_TEXT, "こんにちは！BiziCardです。\n\nプリント番号をお知らせします。\n【プリント番号："+mCardPrintNumber+"】\n\n\n\n"+
									"==================================================\n"+
									"スマートフォンやSNS上のお気に入り写真から名刺やフォトカードを作成・コンビニで手軽にプリント\n"+
									"BiziCard（ビジカード）\n"+
									"https://www.card-service.example/\n"+
									"=================================================="
									);
							intent.setType("message/rfc822");
							intent.putExtra(Intent.EXTRA_STREAM, imageUri);
							startActivity(intent);
						}
						if(s.equals("LINEで伝える"))
						{
							// appInstalled returns 0 when the package is absent, which shows
							// dialog 13, and 3 when its enabled setting is anything but default,
							// which shows dialog 15. Only 1 goes on to send.
							int installFlag = appInstalled(CabinetViewCard.this, "jp.naver.line.android");
							if(installFlag == 0)
								showDialog(13);   //警告ダイアログ
							else if(installFlag == 3)
								showDialog(15);   //警告ダイアログ
							else
							{
								Uri uri = getImageUri(CabinetViewCard.this.getApplicationContext(), mBmpCardThumnail);
								String imageUri;
								imageUri = uri.toString();
								try {
									// Starting Line app
									Intent intent = Intent.parseUri("https://line.me/R/msg/image/" + imageUri, Intent.URI_INTENT_SCHEME);
									startActivity(intent);
								} catch (Exception e) {
									showDialog(14);   //警告ダイアログ
								}
							}
						}
						if(s.equals("Facebookで伝える"))
						{
							PackageManager packManager = CabinetViewCard.this.getPackageManager();

							Intent facebookIntent = new Intent(Intent.ACTION_SEND);
							facebookIntent.setType("text/plain");

							// Looks for the target package among activities that accept a
							// plain-text send. The first match's class name is used for an
							// explicit component, and no match shows dialog 16.
							List<ResolveInfo> resolveInfoList = packManager.queryIntentActivities(facebookIntent, PackageManager.MATCH_DEFAULT_ONLY);
							String name = null;
							for (final ResolveInfo info : resolveInfoList) {
								final ActivityInfo activity = info.activityInfo;
								if(activity.packageName.equals("com.facebook.katana"))
								{
									name = activity.name;
									break;
								}
								Log.d("package name", activity.packageName);
								Log.d("activity name", activity.name);
							}
							if(name == null)
							{
								showDialog(16);   //警告ダイアログ
								return;
							}
							else
							{
								Uri imageURI = getImageUri(CabinetViewCard.this.getApplicationContext(), mBmpCardThumnail);
								facebookIntent.setComponent(new ComponentName("com.facebook.katana", name)).putExtra(Intent.EXTRA_TEXT, "【プリント番号："+mCardPrintNumber+"】");
								// The type is switched to image/png only after the lookup, so the
								// explicit send carries the image stream.
								facebookIntent.setType("image/png");
								facebookIntent.putExtra(Intent.EXTRA_STREAM, imageURI);
								startActivity(facebookIntent);
							}
						}
						if(s.equals("Twitterで伝える"))
						{
							PackageManager packManager = CabinetViewCard.this.getPackageManager();

							Intent twitterIntent = new Intent(Intent.ACTION_SEND);
							twitterIntent.setType("text/plain");

							// Same lookup for the other package; no match shows dialog 17.
							List<ResolveInfo> resolveInfoList = packManager.queryIntentActivities(twitterIntent, PackageManager.MATCH_DEFAULT_ONLY);
							String name = null;
							for (final ResolveInfo info : resolveInfoList) {
								final ActivityInfo activity = info.activityInfo;
								if(activity.packageName.equals("com.twitter.android"))
								{
									name = activity.name;
									break;
								}
								Log.d("package name", activity.packageName);
								Log.d("activity name", activity.name);
							}
							if(name == null)
							{
								showDialog(17);   //警告ダイアログ
								return;
							}
							else
							{
								Uri imageURI = getImageUri(CabinetViewCard.this.getApplicationContext(), mBmpCardThumnail);
								twitterIntent.setComponent(new ComponentName("com.twitter.android", name)).putExtra(Intent.EXTRA_TEXT, "【プリント番号："+mCardPrintNumber+"】");
								twitterIntent.setType("image/png");
								twitterIntent.putExtra(Intent.EXTRA_STREAM, imageURI);
								startActivity(twitterIntent);
							}
						}
						// Closes the list after every choice. The two early returns for a missing
						// app skip this, so the list stays open behind their warning dialog.
						mShareItemListDlg.dismiss();
					}
				});
				// 表示
				mShareItemListDlg = new AlertDialog.Builder(this)
						.setTitle( "プリント番号を共有" )
						.setPositiveButton("キャンセル",  null )
						.setView( layout )
						.create();

				mShareItemListDlg.show();
				return dialog;
			}
			case 13:
			{
				builder = new AlertDialog.Builder(this);
				builder.setTitle("LINEがインストールされていません");
				builder.setMessage("Google PlayからLINEをダウンロードしてから再度お試し下さい。");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
					}
				});
				return builder.create();
			}
			case 14:
			{
				builder = new AlertDialog.Builder(this);
				builder.setTitle("確認");
				builder.setMessage("LINEに投稿出来ませんでした");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
					}
				});
				return builder.create();
			}
			case 15:
			{
				builder = new AlertDialog.Builder(this);
				builder.setTitle("LINEが無効に設定されています");
				builder.setMessage("LINEを有効に設定してから再度お試し下さい。");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
					}
				});
				return builder.create();
			}
			case 16:
			{
				builder = new AlertDialog.Builder(this);
				builder.setTitle("Facebookアプリがインストールされていません");
				builder.setMessage("Google PlayからFacebookアプリをダウンロードしてから再度お試し下さい。");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
					}
				});
				return builder.create();
			}
			case 17:
			{
				builder = new AlertDialog.Builder(this);
				builder.setTitle("Twitterアプリがインストールされていません");
				builder.setMessage("Google PlayからTwitterアプリをダウンロードしてから再度お試し下さい。");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
					}
				});
				return builder.create();
			}
			// Shown when the server answers "not_safe_image" to a setting request; OK only closes
			// it.
			case 18:
				builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.dialog_title_save_seal_error_not_safe_image));
				builder.setMessage(getResources().getString(R.string.dialog_message_save_seal_error_not_safe_image));
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				return builder.create();
		}
		// Unknown ids give null, so showDialog shows nothing for them.
		return null;
	}
	
	/**
	 * Only defers to the default, so managed dialogs are shown again exactly as first built.
	 */
	@Override
	protected void onPrepareDialog( int id, Dialog dialog )
	{
		super.onPrepareDialog( id, dialog );
	}

	/**
	 * Reads the display cutout's safe insets through reflection once the view is attached. It
	 * shows header_padding_layout when the top inset is non-zero so the header clears the cutout.
	 * Any exception, such as a missing method or a null cutout, is logged and leaves the padding
	 * hidden.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		try{
			WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
			if(windowInsets == null)
			{
				Log.e(TAG, "windowInsets == null");
			}
			Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(windowInsets);
			if(displayCutout == null)
			{
				Log.e(TAG, "displayCutout == null");
			}

			Class<?> displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
			Method getSafeInsetTopMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
			// invoke returns a boxed Integer, which is unboxed here.
			int safeInsetTop = (Integer)getSafeInsetTopMethod.invoke(displayCutout);
			Method getSafeInsetLeftMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
			int safeInsetLeft = (Integer)getSafeInsetLeftMethod.invoke(displayCutout);
			Method getSafeInsetRightMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
			int safeInsetRight = (Integer)getSafeInsetRightMethod.invoke(displayCutout);
			Method getSafeInsetBottomMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
			int safeInsetBottom = (Integer)getSafeInsetBottomMethod.invoke(displayCutout);

			if( safeInsetTop != 0 )
			{
				LinearLayout header_padding = (LinearLayout)findViewById(R.id.header_padding_layout);
				header_padding.setVisibility( View.VISIBLE );
			}
		}
		catch(Exception ex)
		{
			// Error when getting display cutout size
			Log.e(TAG, "Error when getting display cutout size");
		}
	}

	/**
	 * カード画像を表示するHTMLを生成する
	 * @return HTML文字列
	 */
	private String generatePage() {

		// The image width is a fifth of the display width in pixels; for example, 1080 gives
		// width="216px". With target-densitydpi=device-dpi those are device pixels. The path is
		// HTML-escaped so quotes or ampersands in it cannot end the src attribute, and a null path
		// becomes the text "null".
		final String html = "<html><meta name=\"viewport\" content=\"target-densitydpi=device-dpi,width=device-width\">"
				+ "<head>"
				+ " <title>Title</title>"
				+ "</head>"
				+ "<body>"
				+ "<div style=\"text-align:center;\">"
				+ "<image id=\"myImage\" src=\""+ TextUtils.htmlEncode(String.valueOf(mImagePath)) + "\" width=\"" + ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth()/5 + "px\" /></div>"
				+ "</body>" + "</html>";

		return html;
	}

	/**
	 * Links page loading to mProgress and turns a load error into dialog 4.
	 */
	public class WebViewClientCabinet extends WebViewClient
	{
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			mProgress.show();
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			mProgress.dismiss();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			mProgress.dismiss();
			// Dialog 4 leaves this screen once OK is pressed.
			showDialog(4);
		}
	}

	/**
	 * Left empty so the system back action does nothing; leaving goes through the header back
	 * button or a dialog.
	 */
	@Override
	public void onBackPressed()
	{
	}

	/*
 	 *アプリがインストールされているかどうかを返す
 	 */
	public static int appInstalled(Context context, String pkgName)
    {
		// 0 means not installed, 1 means installed with the default enabled state, and 3 means any
		// other enabled setting, whether explicitly enabled or disabled.
		int flag = 0;
    	PackageManager manager = context.getPackageManager();
    	try
    	{
    		// Throws NameNotFoundException when the package is absent, which maps to 0.
    		manager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            int state = manager.getApplicationEnabledSetting(pkgName);
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)
            		flag = 1;
            else
				flag = 3;
    	}
        catch (PackageManager.NameNotFoundException e)
    	{
            flag = 0;
        }
    	return flag;
    }

	/*
	 * ImageUri取得
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage)
	{

		// Writes the bitmap as PNG to Sample.png in the external cache, replacing any earlier
		// file, and returns a content URI from FileProvider. The authority must match the provider
		// declared for the app.
		File file = new File(getExternalCacheDir(), "Sample.png");
		FileOutputStream outputStream = null;

		try {
			file.createNewFile();
			outputStream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// PNG is lossless, so the quality value of 100 has no effect on the output.
		inImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		try {
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Uri imageUrl = FileProvider.getUriForFile(this, "com.evvavex.biziseal.fileprovider", file);

		return imageUrl;
	}

	public Uri getUriFromBitmap(Bitmap bitmap) {
		// Same steps as getImageUri and the same file name, so each call replaces the image that
		// an earlier returned URI points at.
		File file = new File(getExternalCacheDir(), "Sample.png");
		FileOutputStream outputStream = null;

		try {
			file.createNewFile();
			outputStream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		try {
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Uri imageUrl = FileProvider.getUriForFile(this,
				"com.evvavex.biziseal.fileprovider", file);

		return imageUrl;
	}
	/**
	 * 画像とテキストを共有する関数
	 *
	 * @param context
	 * @param chooserTitle 共有ダイアログのタイトル
	 * @param title        件名
	 * @param text         文章
	 * @param uri          画像URI
	 */
	public void shareImageAndText(Activity context, String chooserTitle, String title, String text, Uri uri) {
		// Builds a chooser for one PNG with subject and text. The read and write grant flags on
		// the chooser let the chosen app open the content URI.
		Intent intent = ShareCompat.IntentBuilder.from(context)
				.setChooserTitle(chooserTitle)
				.setSubject(title)
				.setText(text)
				.setStream(uri)
				.setType("image/png")
				.createChooserIntent()
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		context.startActivity(intent);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d("debug", "onRequestPermissionsResult()");
		// COMFIRM：権限許可確認ダイアログの処理が完了後に呼び出される
		if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// OK：画像とプリント番号を共有する
			Uri uri = getImageUri(CabinetViewCard.this.getApplicationContext(), mBmpCardThumnail);
			String warn1 = "【コンビニシール倶楽部】コンビニで手軽にプリント";
			String warn2 = "こんにちは！コンビニシール倶楽部です。\n\nプリント番号をお知らせします。\n" +
					"【プリント番号："+ SheetPrintNumber +"】\n\n\n\n" +
					"スマートフォンやSNS上のお気に入り写真からシールやステッカーを作成・コンビニで手軽にプリント\n" +
					"コンビニシール倶楽部\n" +
					"https://club.print-service.example/\n" ;
			shareImageAndText(CabinetViewCard.this, "コンビニシール倶楽部", warn1, warn2, uri);
		}else{
			// NG：権限がない旨をトーストで表示する
			Toast.makeText(CabinetViewCard.this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
		}
	}
}
