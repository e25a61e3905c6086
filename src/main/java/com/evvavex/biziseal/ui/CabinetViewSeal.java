/*
 * Shows one seal image from the cabinet and lets the user delete, publish, unpublish, download,
 * edit or share it, depending on the intent extras. onCreate reads the seal's data from the
 * launching intent, renders the image in a WebView page built by generatePage, and decides which
 * header buttons are visible. Network actions run as AsyncTasks on the thread pool, and their
 * results come back through the three listener callbacks. Those callbacks choose a numbered dialog
 * with showDialog, and onCreateDialog builds it. Two fields carry state from a request to its
 * callback: OpenFlag, which picks the publish or unpublish message, and mServerConnetctRetryFlag,
 * which allows one automatic resend of a failed delete.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.DeleteSealCabinetTask;
import com.evvavex.biziseal.tasks.DownloadOpenContentTask;
import com.evvavex.biziseal.tasks.SaveSealInfoTask;

/**
 * Implements the three task listener interfaces so that each task, built with this activity as its
 * listener, reports its HTTP status and response text back here.
 */
public class CabinetViewSeal extends AppCompatActivity
		implements DeleteSealCabinetTask.OnFinishDeleteSealCabinetListener,
		SaveSealInfoTask.OnFinishSaveSealInfoTaskListener,
		DownloadOpenContentTask.OnFinishDownloadOpenContentListener{
	
	private static final String TAG = "BiziSeal_CabinetViewSeal";
	
	/**
	 * This and the other METHOD_, CLASS_ and FIELD_ constants are method and class names that
	 * onAttachedToWindow looks up by reflection to read the display cutout's safe insets.
	 */
	public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
	private WebView mCardWebView;  //カード表示用　WebView
	private Bitmap mBmpCardThumnail;
	private ImageView mIvCardImage;  //カードイメージを表示するImageView
	private String mCardRecordId;  //RECORD ID
	private String mCardPrintNumber;  //発行番号
	private String mCardType;  //カードタイプ
	private String mCreateDate;
	private String mDeleteDate;
	private Bitmap mDownloadBitmap;
	private String mImagePath;
	private GestureDetector gesture;
	private ScaleGestureDetector scaleGesture;
	private Matrix scale = new Matrix();
	private Matrix position = new Matrix();
	private Matrix imageMatrix= new Matrix();
	private Matrix rotation= new Matrix();
	private Matrix matrix= new Matrix();
	private float px;
	private float py;
	private ProgressDialog mProgress;//プログレスダイアログ
	private ProgressDialog mProgressDelete;
	private AlertDialog mShareItemListDlg = null;
	private String SealName;
	private String SealCreateType;
	private String SealCreateDate;
	private String SealRecID;
	public  static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
	public  static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
	public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
	public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
	public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
	/**
	 * Seal's publish state as a string taken from the intent: "0" makes the share button visible,
	 * and any other value shows the share-off button instead. It is passed on unchanged to the
	 * share and edit screens.
	 */
	private String SealOpenFlag;
	private ProgressDialog mProgressOpen;
	/**
	 * Set by the OK button of dialog 6 (true) or dialog 9 (false) just after the save task starts,
	 * and read by onFinishSaveSealInfoTask to choose between dialog 7 and dialog 10. It is reset
	 * to false once the result has been handled.
	 */
	private Boolean OpenFlag;
	/**
	 * The value "1" switches the header to the layout for a downloaded seal: the share, share-off
	 * and edit buttons are hidden and the user-name row is shown.
	 */
	private String IsDownloadContentFlag;

	private String BizisealUserName;
	private String BizisealUserRecordId;
	/**
	 * Value 1 selects the read-only header layout. On back and after a publish result, 0 returns
	 * to CabinetSealActivity and any other value returns to CabinetOpenSealActivity.
	 */
	private int CabinetKind;
	
	private SharedPreferences mAppPrefs;

	/**
	 * Set to true only by the delete confirmation, and cleared by the first delete result, so a
	 * failed delete is resent at most once.
	 */
	private boolean mServerConnetctRetryFlag = false;

	/**
	 * Read from the intent and used only to forward the same value to
	 * ConfirmPrivacyPolicyActivity.
	 */
	private int mPrivacyPolicyCabinetKind;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Enabled before the layout is inflated so that the window already draws behind the system
		// bars when setContentView runs.
		EdgeToEdge.enable (this);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cabinet_view_seal);

		//アプリ内の共有設定
		mAppPrefs = getSharedPreferences ("BiziSealPrefs", android.content.Context.MODE_PRIVATE);

		Window window = getWindow();
		// Android 9 のノッチ部分にも表示を許可する
		WindowManager.LayoutParams lp = window.getAttributes();
		// Lets content extend into the cutout area on the short screen edges. onAttachedToWindow
		// then shows the header padding row when the top inset is not zero.
		lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		//ステータスバー表示
		WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
		// The same status-bar and navigation-bar settings are applied again in onResume, so they
		// are restored each time the screen returns to the foreground.
		controller.show(WindowInsetsCompat.Type.statusBars());
		//ナビゲーションバーを非表示
		controller.hide(WindowInsetsCompat.Type.navigationBars());

		//公開非公開判別　フラグ
		OpenFlag = false;
		// Defaults that stay in force when there is no intent; the intent branch below overwrites
		// SealOpenFlag with its extra.
		SealOpenFlag = "0";

		mCardWebView = new WebView(this);   // 作成
		mCardWebView = findViewById(R.id.webView_card_view);
		mCardWebView.setWebViewClient(new WebViewClient());
		mCardWebView.getSettings().setJavaScriptEnabled(true);
		mCardWebView.setVerticalScrollbarOverlay(true);
		// Starting at the minimum scale, together with overview mode and a wide viewport, fits the
		// whole page on screen; built-in zoom with hidden controls leaves pinch zoom as the only
		// way to enlarge it.
		mCardWebView.setInitialScale(1);
		// Replaces the plain client set above with WebViewClientCabinet, whose page callbacks show
		// and dismiss mProgress around the load of the generated page.
		mCardWebView.setWebViewClient(new WebViewClientCabinet());
		WebSettings settings = mCardWebView.getSettings();
		settings.setBuiltInZoomControls(true); 
		settings.setDisplayZoomControls(false);
		settings.setSupportZoom(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);

        //プログレスダイアログの設定
        mProgress = new ProgressDialog(CabinetViewSeal.this);
		// Shown by WebViewClientCabinet while the page loads; because it is not cancelable, the
		// user cannot dismiss it before the load ends.
		mProgress.setMessage("プリント用の高解像度データを取得しています。\n少しお待ちください...");
		mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);
        
        //プログレスダイアログの設定
        mProgressDelete = new ProgressDialog(CabinetViewSeal.this);
		// Shown while a delete request runs, including the single retry, and dismissed first in
		// onFinishDeleteSealCabinet.
		mProgressDelete.setMessage("削除中...");
		mProgressDelete.setIndeterminate(true);
		mProgressDelete.setCancelable(false);

        //公開非公開設定プログレスダイアログの設定
        mProgressOpen = new ProgressDialog(CabinetViewSeal.this);
		// Shown by the OK buttons of dialogs 6 and 9 and dismissed first in
		// onFinishSaveSealInfoTask.
		mProgressOpen.setMessage("公開設定中...");
		mProgressOpen.setIndeterminate(true);
		mProgressOpen.setCancelable(false);
        
		//引き継ぎ　データの取得
		Intent intent = getIntent();	
		// Keeps the own-cabinet layout when there is no intent; getIntExtra below also falls back
		// to 0 when the extra is missing.
		CabinetKind = 0;
		if(intent != null){
			mImagePath = intent.getStringExtra("CABINET_SEAL_IMAGE_PATH");
			SealName = intent.getStringExtra("CABINET_SEAL_NAME");
			SealCreateType = intent.getStringExtra("CABINET_SEAL_TYPE");
			SealCreateDate = intent.getStringExtra("CABINET_SEAL_CREATE_DATE");
			SealRecID = intent.getStringExtra("CABINET_SEAL_REC_ID");
			CabinetKind = intent.getIntExtra("CABINET_KIND",0);
			// Replaces the "0" default with whatever the caller passed; this value drives the
			// share and share-off button choice further down.
			SealOpenFlag = intent.getStringExtra("CABINET_SEAL_OPEN_FLAG");
			IsDownloadContentFlag = intent.getStringExtra("CABINET_IS_DOWNLOAD_FLAG");

			//公開シール用
			BizisealUserName = intent.getStringExtra("CABINET_BIZISEAL_USER_NAME");
			// Owner record id of a public seal, compared with the stored "p" preference value to
			// decide whether the download button appears.
			BizisealUserRecordId = intent.getStringExtra("CABINET_BIZISEAL_USER_RECORD_ID");

			mPrivacyPolicyCabinetKind = intent.getIntExtra("PRIVACY_POLICY_CABINET_KIND",0);

			// シール名
			TextView headerCardName = findViewById(R.id.textView_cabinet_seal_name);
			// The header text views are filled only when an intent is present; the title header
			// further down is set separately for both layouts.
			headerCardName.setText(SealName);

			// 作成シールタイプ
			TextView headerCardType = findViewById(R.id.textView_cabinet_card_type);
			headerCardType.setText(SealCreateType);
			// 作成日
			TextView headerCreateDate = findViewById(R.id.TextView_cabinet_create_date);
			headerCreateDate.setText(SealCreateDate);

			// ユーザー名
			TextView headerBiziSealUserName = findViewById(R.id.TextView_cabinet_biziseal_user_name);
			headerBiziSealUserName.setText(BizisealUserName);

		}

       //ページ生成
        mCardWebView.loadDataWithBaseURL("file:///android_res/", generatePage(), "text/html", "utf-8", null);
		// 背景色　: ARGB形式で指定。白だと不透明で(255,255,255,255)
		mCardWebView.setBackgroundColor(Color.argb(255, 237, 237, 237));

		//戻るボタンを押下した場合
		Button headerCardBackBtn = findViewById(R.id.button_header_cabinet_view_card_back);
		// Recycles the thumbnail, reports RESULT_CANCELED, opens the list chosen by CabinetKind
		// and finishes this screen. The slide-right animation is applied after finish so that it
		// covers the exit.
		headerCardBackBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// Recycling before leaving releases the bitmap's pixel memory; the field is set to
				// null so no later code touches the recycled bitmap.
				if(mBmpCardThumnail != null){
					mBmpCardThumnail.recycle();
					mBmpCardThumnail = null;
				}
				Intent intent = new Intent();
				intent.putExtras(new Bundle());
				setResult(RESULT_CANCELED, intent);
				Intent intentBack;
				if(CabinetKind == 0){
					intentBack = new Intent(CabinetViewSeal.this, CabinetSealActivity.class);
				}else{
					intentBack = new Intent(CabinetViewSeal.this, CabinetOpenSealActivity.class);
				}
				startActivity(intentBack);
				finish();
				overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
			}
		});

		final Button printOutHow = findViewById(R.id.button_print_out_how);

		printOutHow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

			}
		});

		//ゴミ箱(削除)ボタンを押下した場合
		Button headerCardDeleteBtn = findViewById(R.id.button_header_cabinet_view_card_delete);
		// Opens the delete confirmation. showDialog has onCreateDialog build dialog 0 the first
		// time only and reuses that dialog on later taps.
		headerCardDeleteBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				//確認ダイアログを表示する。
				showDialog(0);
			}
		});

		//ほかの人へ共有ボタンを押下した場合
		Button headerCardShareBtn = findViewById(R.id.button_header_cabinet_view_card_share);
		// Forwards every seal extra to the privacy-policy confirmation screen, with CABINET_KIND
		// forced to 0, and finishes this screen. Coming back therefore starts a fresh instance
		// built from that screen's intent.
		headerCardShareBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				//規約ページへ遷移してくれる。
				Intent intent;
				intent = new Intent(CabinetViewSeal.this, ConfirmPrivacyPolicyActivity.class);
				intent.putExtra("CABINET_SEAL_IMAGE_PATH",mImagePath);
				intent.putExtra("CABINET_SEAL_NAME",SealName);
				intent.putExtra("CABINET_SEAL_TYPE",SealCreateType);
				intent.putExtra("CABINET_SEAL_CREATE_DATE",SealCreateDate);
				intent.putExtra("CABINET_SEAL_REC_ID",SealRecID);
				intent.putExtra("CABINET_SEAL_OPEN_FLAG",SealOpenFlag);
				intent.putExtra("CABINET_KIND",0);
				intent.putExtra("CABINET_IS_DOWNLOAD_FLAG",IsDownloadContentFlag);
				intent.putExtra("CABINET_BIZISEAL_USER_NAME",BizisealUserName);
				intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID",BizisealUserRecordId);
				intent.putExtra("PRIVACY_POLICY_CABINET_KIND",mPrivacyPolicyCabinetKind);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
				finish();
			}
		});

		//公開シール解除ボタン
		Button headerCardShareOffBtn = findViewById(R.id.button_header_cabinet_view_card_share_off);
		// Opens dialog 9, whose OK button sends the save-info request with the publish value "0".
		headerCardShareOffBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				//確認ダイアログを表示する。
				showDialog(9);
			}
		});

		//ダウンロードボタン
		Button headerCardDownloadBtn = findViewById(R.id.button_header_cabinet_view_card_download);
		// Opens dialog 11, whose OK button starts DownloadOpenContentTask and shows the progress
		// dialog 12.
		headerCardDownloadBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				//確認ダイアログを表示する。
				showDialog(11);
			}
		});

		//編集ボタン
		Button headerCardEditBtn = findViewById(R.id.button_header_cabinet_view_card_edit);
		// Opens the editor with EDIT_KIND 3 and the seal's extras. Unlike the share path, it
		// forwards neither the user name, the user record id nor the privacy-policy kind.
		headerCardEditBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent;
				intent = new Intent(CabinetViewSeal.this, EditSealFrameDecoActivity.class);
				intent.putExtra("EDIT_KIND", 3);
				intent.putExtra("CABINET_SEAL_IMAGE_PATH",mImagePath);
				intent.putExtra("CABINET_SEAL_NAME",SealName);
				intent.putExtra("CABINET_SEAL_TYPE",SealCreateType);
				intent.putExtra("CABINET_SEAL_CREATE_DATE",SealCreateDate);
				intent.putExtra("CABINET_SEAL_REC_ID",SealRecID);
				intent.putExtra("CABINET_SEAL_OPEN_FLAG",SealOpenFlag);
				intent.putExtra("CABINET_KIND",0);
				intent.putExtra("CABINET_IS_DOWNLOAD_FLAG",IsDownloadContentFlag);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
			}
		});

		// These look up the same view ids as the buttons given listeners above, so they are the
		// same Button objects; only their visibility is set from here on.
		Button headerCardDeteteBtn = findViewById(R.id.button_header_cabinet_view_card_delete);
		Button headerCardShareBtn2 = findViewById(R.id.button_header_cabinet_view_card_share);
		Button headerCardShareOffBtn2 = findViewById(R.id.button_header_cabinet_view_card_share_off);
		Button headerCardDownloadBtn2 = findViewById(R.id.button_header_cabinet_view_card_download);
		Button headerCardEditBtn2 = findViewById(R.id.button_header_cabinet_view_card_edit);
		LinearLayout LLHeaderCreateDate = findViewById(R.id.LL_CabinetViewCard_CreateDate);
		LinearLayout LLHeaderUserName = findViewById(R.id.LL_CabinetViewCard_UserName);
		// シール名
		TextView headerCardName2 = findViewById(R.id.textView_title_header);

		// Read-only layout: delete and share are removed, edit is made INVISIBLE so it keeps its
		// space, and the creation-date row gives way to the user-name row.
		if(CabinetKind == 1){
			headerCardDeteteBtn.setVisibility(View.GONE);
			headerCardShareBtn2.setVisibility(View.GONE);
			headerCardShareOffBtn2.setVisibility(View.GONE);
			headerCardEditBtn2.setVisibility(View.INVISIBLE);
			LLHeaderCreateDate.setVisibility(View.GONE);
			LLHeaderUserName.setVisibility(View.VISIBLE);
			headerCardName2.setText(SealName);
			// Download is offered unless the seal's owner id equals the stored "p" value. For
			// example, a stored "42" and an owner "42" hide it, while an owner "57", or no owner
			// id at all, shows it.
			if(BizisealUserRecordId != null){
				// SharedPreferencesからrecord_idを取得
				String record_id = mAppPrefs.getString("p", "");
				if(! BizisealUserRecordId.equals(record_id)){
					headerCardDownloadBtn2.setVisibility(View.VISIBLE);
				}else{
					//自分のコンテンツはダウンロードさせない。
					headerCardDownloadBtn2.setVisibility(View.INVISIBLE);
				}
			}else{
				headerCardDownloadBtn2.setVisibility(View.VISIBLE);
			}
		}else{
			// Own-cabinet layout: delete is always shown here and download is always removed
			// below, whatever the flags.
			headerCardDeteteBtn.setVisibility(View.VISIBLE);
			// A downloaded seal ("1") cannot be shared or edited, and it shows the user-name row
			// in place of the creation date.
			if(IsDownloadContentFlag.equals("1")){
				headerCardShareBtn2.setVisibility(View.GONE);
				headerCardShareOffBtn2.setVisibility(View.GONE);
				headerCardEditBtn2.setVisibility(View.GONE);
				LLHeaderCreateDate.setVisibility(View.GONE);
				LLHeaderUserName.setVisibility(View.VISIBLE);
			}else{
				headerCardEditBtn2.setVisibility(View.VISIBLE);
				// Exactly one of the share and share-off buttons ends up visible. "0" offers
				// publishing, and any other value offers unpublishing.
				if(SealOpenFlag.equals("0")){
					headerCardShareOffBtn2.setVisibility(View.GONE);
					headerCardShareBtn2.setVisibility(View.VISIBLE);
				}else{
					headerCardShareBtn2.setVisibility(View.GONE);
					headerCardShareOffBtn2.setVisibility(View.VISIBLE);
				}
				LLHeaderCreateDate.setVisibility(View.VISIBLE);
				LLHeaderUserName.setVisibility(View.GONE);
			}
			headerCardDownloadBtn2.setVisibility(View.GONE);

			headerCardName2.setText(SealName);
		}

		// 刺し札の場合は編集メニューは表示しない
		CharSequence sashifudaText;
		sashifudaText = getResources().getText(R.string.cabinet_view_seal_type_sashifuda);
		// Runs after both layouts, so for the seal type named by this string resource the edit
		// button is GONE even where a branch above made it VISIBLE or INVISIBLE.
		if(SealCreateType.equals(sashifudaText.toString())){
			headerCardEditBtn2.setVisibility(View.GONE);
		}
	}




	@Override
	protected void onResume() {
		// Applies the same cutout mode and system-bar state as onCreate again, because returning
		// to this screen can bring the bars back.
		super.onResume();


		Window window = getWindow();
		// Android 9 のノッチ部分にも表示を許可する
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		//ステータスバー表示
		WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
		controller.show(WindowInsetsCompat.Type.statusBars());
		//ナビゲーションバーを非表示
		controller.hide(WindowInsetsCompat.Type.navigationBars());

	}
	
	/**
	 * シール削除非同期タスクのコールバック
	 */

	@Override
	public void onFinishDeleteSealCabinet(int httpStatus, String result) {
		// The progress dialog is dismissed before the status is checked, so every path below
		// starts with no progress dialog showing.
		mProgressDelete.dismiss();//プログレスダイアログを消す
		if (200 != httpStatus) {
			// First failure after a confirmed delete: the same request is sent again, with the
			// progress dialog shown again and the flag cleared. A second failure therefore reaches
			// dialog 5. Trace: fail with flag true, resend and set false; fail again, show dialog
			// 5.
			if(mServerConnetctRetryFlag){
				// Parameter order for the delete request is the constant "biziseal", then the
				// stored "p" value, then the seal record id, the same as in dialog 0.
				String[] PArray = new String[3];
				PArray[0] = "biziseal";
				SharedPreferences mAppPrefs = getSharedPreferences ("BiziSealPrefs", android.content.Context.MODE_PRIVATE);
				String mMyUserId = mAppPrefs.getString("p", "");
				PArray[1] = mMyUserId;
				PArray[2] = SealRecID;
				String mPostUrl =
						"https://www.seal-server.example/biziseal/api/sp/delete_seal";
				// パラメータを指定して非同期処理オブジェクトを作成
				DeleteSealCabinetTask dt = new DeleteSealCabinetTask(CabinetViewSeal.this, mPostUrl);
				dt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, PArray);



				mProgressDelete.show();//プログレスダイアログを表示

				//リトライは1回のみとするため、フラグを折っておきます。
				mServerConnetctRetryFlag = false;
			}else {
				showDialog(5);
			}
		}else{
			// Clearing the flag on success keeps a later failure from being retried without a new
			// confirmation. "ok" in any letter case leads to the done dialog, and any other text
			// leads to dialog 3.
			mServerConnetctRetryFlag = false;
			if(result.equalsIgnoreCase("ok")){
				showDialog(1);
			}else {
				showDialog(3);
			}
		}
	}

	@Override
	public void onFinishSaveSealInfoTask(int httpStatus, String result) {
		// Non-200 shows the server error. With 200, "ok" picks 7 or 10 by OpenFlag,
		// "not_safe_image" picks 14, and any other text picks 8. Comparisons ignore letter case.
		mProgressOpen.dismiss();//プログレスダイアログを消す
		if (200 != httpStatus) {
			showDialog(5);
		}else{
			if(result.equalsIgnoreCase("ok")){
				if(OpenFlag){
					showDialog(7);
				}else{
					showDialog(10);
				}
			}else if (result.equalsIgnoreCase("not_safe_image")) {
				showDialog(14);
			}else{
				showDialog(8);
			}
		}
		// Reset after every outcome, so a later unpublish result cannot be read as a publish.
		OpenFlag = false;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		AlertDialog alertDialog; 
		switch(id){
		//確認ダイアログ(シール削除)
		case 0:
			AlertDialog.Builder builder0 = new AlertDialog.Builder(this);  
			builder0.setTitle("注意!!!"); 
			builder0.setMessage("このシールを削除します。\nよろしいですか？\n（削除後は元に戻せません!!!）");  
			builder0.setPositiveButton("OK", new DialogInterface.OnClickListener() {  
				@Override  
				public void onClick(DialogInterface dialog, int which) {


					// The stored "p" value is read at click time rather than at dialog creation,
					// so a cached dialog still sends the current value.
					SharedPreferences mAppPrefs = getSharedPreferences ("BiziSealPrefs", android.content.Context.MODE_PRIVATE);
					String mMyUserId = mAppPrefs.getString("p", "");

					String[] PArray = new String[3];
					PArray[0] = "biziseal";
					PArray[1] = mMyUserId;
					PArray[2] = SealRecID;
					String mPostUrl =
							"https://www.seal-server.example/biziseal/api/sp/delete_seal";
					// パラメータを指定して非同期処理オブジェクトを作成
					DeleteSealCabinetTask dt = new DeleteSealCabinetTask(CabinetViewSeal.this, mPostUrl);
					dt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, PArray);

					//リトライフラグを立てる。
					mServerConnetctRetryFlag = true;

					//プログレスダイアログを表示
					mProgressDelete.show();//プログレスダイアログを表示

				}  
			});  
			builder0.setNegativeButton("やめる", new DialogInterface.OnClickListener() {  
				@Override  
				public void onClick(DialogInterface dialog, int which) {  

				}  
			});  
			alertDialog  =  builder0.create();
			return alertDialog;
			//完了ダイアログ
		case 1:  
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);  
			builder1.setTitle("削除完了");
			builder1.setMessage("シールを削除しました。");  
			builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {  
				@Override  
				public void onClick(DialogInterface dialog, int which) {  
					Intent intent = new Intent();
					intent.putExtras(new Bundle());
					setResult(RESULT_OK, intent);
					Intent intentSealManager = new Intent(CabinetViewSeal.this, CabinetSealActivity.class);
					// サムネイルをサーバーから取得させる
					intentSealManager.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
					startActivity(intentSealManager);
					finish();
					overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
				}  
			});  
			alertDialog  =  builder1.create();
			return alertDialog;
			//削除済みダイアログ
		case 2:
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);  
			builder2.setTitle("削除完了");
			builder2.setMessage("このシールは削除済みです。");  
			builder2.setPositiveButton("OK", new DialogInterface.OnClickListener() {  
				@Override  
				public void onClick(DialogInterface dialog, int which) {  
					Intent intent = new Intent();
					intent.putExtras(new Bundle());
					setResult(RESULT_OK, intent);
					Intent intentSealManager = new Intent(CabinetViewSeal.this, CabinetSealActivity.class);
					startActivity(intentSealManager);
					finish();
					overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
				}  
			});  
			alertDialog  =  builder2.create();
			return alertDialog;
			//ERROR（削除失敗）
		case 3:
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);  
			builder3.setTitle("エラー!");
			builder3.setMessage("削除出来ませんでした。");
			builder3.setPositiveButton("OK", new DialogInterface.OnClickListener() {  
				@Override  
				public void onClick(DialogInterface dialog, int which) {  
					Intent intent = new Intent();
					intent.putExtras(new Bundle());
					// The failure path also leaves for CabinetSealActivity, so the user is never
					// left on the view of a seal whose delete failed.
					setResult(RESULT_OK, intent);

					Intent intentSealManager = new Intent(CabinetViewSeal.this, CabinetSealActivity.class);
					startActivity(intentSealManager);
					finish();
					overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
				}  
			});  
			alertDialog  =  builder3.create();
			return alertDialog;
			//ネットワークエラー
		case 4:
			AlertDialog.Builder builder4= new AlertDialog.Builder(this);
			builder4.setTitle("ネットワークエラー");
			builder4.setMessage("サーバと通信が行えませんでした。\nインターネットへの接続を確認してください。");
			builder4.setPositiveButton("OK", new DialogInterface.OnClickListener() {  
				@Override  
				public void onClick(DialogInterface dialog, int which) {

					// Used by onFinishDownloadOpenContent for a non-200 status. It recycles the
					// thumbnail like the back button and always returns to CabinetSealActivity,
					// whatever CabinetKind is.
					if(mBmpCardThumnail != null){
						mBmpCardThumnail.recycle();
						mBmpCardThumnail = null;
					}

					Intent intent = new Intent();
					intent.putExtras(new Bundle());
					setResult(RESULT_CANCELED, intent);
					Intent intentCabinetSealActivity = new Intent(CabinetViewSeal.this, CabinetSealActivity.class);
					startActivity(intentCabinetSealActivity);
					finish();
					overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

				}
			});
			alertDialog  =  builder4.create();
			return alertDialog;
		// サーバーエラー
		case 5:
			AlertDialog.Builder builder5= new AlertDialog.Builder(this);
			builder5.setTitle(getResources().getString(R.string.dialog_title_confirm));
			builder5.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
			builder5.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Shared by failed delete results and failed save-info results; both return to
					// CabinetSealActivity and finish this screen.
					Intent intentCabinetSealActivity = new Intent(CabinetViewSeal.this, CabinetSealActivity.class);
					startActivity(intentCabinetSealActivity);
					finish();
					overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
				}
			});
			alertDialog  =  builder5.create();
			return alertDialog;

			// 公開コンテンツ設定確認ダイアログ
		case 6:
			AlertDialog.Builder builder6= new AlertDialog.Builder(this);
			builder6.setTitle(getResources().getString(R.string.dialog_title_confirm));
			builder6.setMessage(getResources().getString(R.string.dialog_message_save_seal_info));
			builder6.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Save-info parameter order is the stored "p" value, "biziseal", record id,
					// seal name, then "1" to publish. The first two are in the opposite order from
					// the delete and download arrays.
					String[] PArray = new String[5];
					PArray[0] = getSharedPreferences ("BiziSealPrefs", android.content.Context.MODE_PRIVATE).getString("p", "");
					PArray[1] = "biziseal";
					PArray[2] = SealRecID;
					PArray[3] = SealName;
					PArray[4] = "1";
					String mPostUrl = "https://www.seal-server.example/biziseal/api/sp/save_seal_info";
					// パラメータを指定して非同期処理オブジェクトを作成
					SaveSealInfoTask dt = new SaveSealInfoTask(
							CabinetViewSeal.this, mPostUrl);
					dt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, PArray);
					mProgressOpen.show();
					//公開フラグを立てる
					OpenFlag = true;
				}
			});
			builder6.setNegativeButton("やめる", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			alertDialog  =  builder6.create();
			return alertDialog;

			// 公開完了ダイアログ
		case 7:
			AlertDialog.Builder builder7 = new AlertDialog.Builder(this);
			builder7.setTitle("完了");
			builder7.setMessage("このシールを公開しました。");
			// Not cancelable, so the only way out is OK, which always leaves this screen.
			builder7.setCancelable(false);
			builder7.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					if(mBmpCardThumnail != null){
						mBmpCardThumnail.recycle();
						mBmpCardThumnail = null;
					}

					Intent intent = new Intent();
					intent.putExtras(new Bundle());
					setResult(RESULT_CANCELED, intent);
					Intent intentAllSealCabinetActivity;
					// Returns to the list this screen came from, with the extra set to
					// "GET_SERVER".
					if(CabinetKind == 0){
						intentAllSealCabinetActivity = new Intent(CabinetViewSeal.this, CabinetSealActivity.class);
					}else{
						intentAllSealCabinetActivity = new Intent(CabinetViewSeal.this, CabinetOpenSealActivity.class);
					}
					intentAllSealCabinetActivity.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
					startActivity(intentAllSealCabinetActivity);
					finish();
					overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
				}
			});
			alertDialog  =  builder7.create();
			return alertDialog;

			// 保存処理エラー
		case 8:
			AlertDialog.Builder builder8 = new AlertDialog.Builder(this);
			builder8.setTitle("エラー");
			builder8.setMessage("設定出来ませんでした。");
			builder8.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			alertDialog  =  builder8.create();
			return alertDialog;

			//公開コンテンツ解除ダイアログ
		case 9:
			AlertDialog.Builder builder9= new AlertDialog.Builder(this);
			builder9.setTitle(getResources().getString(R.string.dialog_title_confirm));
			builder9.setMessage(getResources().getString(R.string.dialog_message_save_seal_info_off));
			builder9.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String[] PArray = new String[5];
					PArray[0] = getSharedPreferences ("BiziSealPrefs", android.content.Context.MODE_PRIVATE).getString("p", "");
					PArray[1] = "biziseal";
					PArray[2] = SealRecID;
					PArray[3] = SealName;
					// Same request as dialog 6 except that the last parameter is "0", which
					// unpublishes the seal.
					PArray[4] = "0";
					String mPostUrl = "https://www.seal-server.example/biziseal/api/sp/save_seal_info";
					// パラメータを指定して非同期処理オブジェクトを作成
					SaveSealInfoTask dt = new SaveSealInfoTask(
							CabinetViewSeal.this, mPostUrl);
					dt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, PArray);
					mProgressOpen.show();
					//公開フラグを折る
					OpenFlag = false;
				}
			});
			builder9.setNegativeButton("やめる", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			alertDialog  =  builder9.create();
			return alertDialog;

			// 非公開完了ダイアログ
		case 10:
			AlertDialog.Builder builder10 = new AlertDialog.Builder(this);
			builder10.setTitle("完了");
			builder10.setMessage("このシールを非公開にしました。");
			builder10.setCancelable(false);
			builder10.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					// Same exit as dialog 7; only the message differs.
					if(mBmpCardThumnail != null){
						mBmpCardThumnail.recycle();
						mBmpCardThumnail = null;
					}

					Intent intent = new Intent();
					intent.putExtras(new Bundle());
					setResult(RESULT_CANCELED, intent);
					Intent intentAllSealCabinetActivity;
					if(CabinetKind == 0){
						intentAllSealCabinetActivity = new Intent(CabinetViewSeal.this, CabinetSealActivity.class);
					}else{
						intentAllSealCabinetActivity = new Intent(CabinetViewSeal.this, CabinetOpenSealActivity.class);
					}
					intentAllSealCabinetActivity.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
					startActivity(intentAllSealCabinetActivity);
					finish();
					overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
				}
			});
			alertDialog  =  builder10.create();
			return alertDialog;
			//コンテンツのダウンロード確認ダイアログ

			case 11:
				AlertDialog.Builder builder11= new AlertDialog.Builder(this);
				builder11.setTitle(getResources().getString(R.string.dialog_title_confirm));
				builder11.setMessage("このシールをダウンロードします。\nよろしいですか？");
				builder11.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Download parameters use the delete order: "biziseal", the stored "p"
						// value, then the record id.
						String[] PArray = new String[3];
						PArray[0] = "biziseal";
						PArray[1] = mAppPrefs.getString("p", "");
						PArray[2] = SealRecID;
						String mPostUrl = "https://www.seal-server.example/biziseal/api/sp/dl_open_content";
						// パラメータを指定して非同期処理オブジェクトを作成
						DownloadOpenContentTask dt = new DownloadOpenContentTask(
								CabinetViewSeal.this, mPostUrl);
						dt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, PArray);
						// Shows the progress dialog 12, which onFinishDownloadOpenContent
						// dismisses before it picks the result dialog.
						showDialog(12);
					}
				});
				builder11.setNegativeButton("やめる", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				alertDialog  =  builder11.create();
				return alertDialog;

		//コンテンツのダウンロード中ダイアログ
		case 12:
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("ダウンロード中...");
			progressDialog.setIndeterminate(true);
			// The cancel listener does nothing, so canceling only hides the progress dialog;
			// nothing here stops the task, and its callback still shows dialog 4 or 13.
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});

			return progressDialog;

			//コンテンツ完了ダイアログ
			case 13:
				AlertDialog.Builder builder13= new AlertDialog.Builder(this);
				builder13.setTitle(getResources().getString(R.string.dialog_title_complete));
				builder13.setMessage(getResources().getString(R.string.dialog_message_complete_download_open_content));
				builder13.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Always opens CabinetOpenSealActivity after a download, whatever
						// CabinetKind is.
						Intent intentCabinetSealActivity = new Intent(CabinetViewSeal.this, CabinetOpenSealActivity.class);
						startActivity(intentCabinetSealActivity);
						overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
						finish();
					}
				});
				alertDialog  =  builder13.create();
				return alertDialog;

			//公開不可エラーダイアログ
			case 14:
				AlertDialog.Builder builder14 = new AlertDialog.Builder(this);
				// Shown when the server answers the save request with "not_safe_image"; OK only
				// closes it and the publish state is left as it was.
				builder14.setTitle(getResources().getString(R.string.dialog_title_save_seal_error_not_safe_image));
				builder14.setMessage(getResources().getString(R.string.dialog_message_save_seal_error_not_safe_image));
				builder14.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				alertDialog  =  builder14.create();
				return alertDialog;
		}
        return null;
	} 

	@Override  
	protected void onPrepareDialog(int id, Dialog dialog) {  
		// Nothing is changed before a cached dialog is shown again, so it appears exactly as first
		// built.
		super.onPrepareDialog(id, dialog);  

	}

	/**
	 * An inner, non-static class so that its page callbacks can reach the activity's mProgress
	 * field.
	 */
	public class WebViewClientCabinet extends WebViewClient {

		public void onPageStarted (WebView view, String url, Bitmap favicon) {
			// Loading the generated page starts here, so mProgress covers the time until
			// onPageFinished or an error dismisses it.
			mProgress.show();
		}

		public void onPageFinished (WebView view, String url) {
			mProgress.dismiss();
		}

		/**
		 * Dismissing on error keeps the non-cancelable progress dialog from blocking the screen
		 * after a failed load.
		 */
		public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
			mProgress.dismiss();

		}

	}
	
	/**
	 * ウィンドウにアタッチされた時に呼び出されます。ノッチがある場合はヘッダーの余白を表示します。
	 */
	@Override
	public void onAttachedToWindow() {
		// DisplayCutout is reached through reflection, and any exception ends the lookup with a
		// log line while the padding row keeps its layout visibility. Only the top inset is used:
		// for example, top 80 makes the header padding row visible, and top 0 leaves it alone.
		super.onAttachedToWindow();
		try {
			WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
			if (windowInsets == null) {
				Log.e(TAG, "windowInsets == null");
			}
			
			// getMethod throws NoSuchMethodException on API levels below 28, where WindowInsets
			// has no getDisplayCutout; the catch below handles it.
			Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(windowInsets); // Chaining Call (API Level 28 higher)
			if (displayCutout == null) {
				Log.e(TAG, "displayCutout == null");
			}
			
			Class<?> cutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
			// invoke returns a boxed Integer, which the cast unboxes. Invoking an instance method
			// on a null cutout throws, and that also lands in the catch.
			int top = (Integer) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
			int left = (Integer) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
			int right = (Integer) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
			int bottom = (Integer) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);
			if (top != 0) {
				LinearLayout header_padding_layout = findViewById(R.id.header_padding_layout);
				header_padding_layout.setVisibility(View.VISIBLE);
			}
			
		} catch (Exception e) {
			Log.e(TAG, "Error when getting display cutout size");
		}
	}

	
	private String generatePage() {
        //画面の高さの1/7でImageタグを生成します
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        // Image height is a seventh of the display height, by integer division: a 2400 px tall
        // display gives 342 px.
        int heightpx = disp.getHeight() / 7;
		int height = heightpx;
        StringBuilder buf = new StringBuilder();
        buf.append("<html>");
        // device-dpi makes CSS pixels match device pixels, so the computed px height is a fraction
        // of the physical screen height.
        buf.append("<meta name=\"viewport\" content=\"target-densitydpi=device-dpi," + "width=device-width\">");
        buf.append("<head>");
        buf.append(" <title>Title</title>");
        buf.append("</head>");
        // HTML parsers treat an image tag as img, so this renders as an ordinary image centered in
        // the page.
        buf.append("<body><div style=\"text-align:center;\"><image id=\"myImage\" src=\""+ mImagePath +"\" height=\""+ height +"px\" /></div></body>");
        buf.append("</html>");
        
        return buf.toString();
	}


	@Override
	public void onFinishDownloadOpenContent(int httpStatus, String result) {
		try {
			// dismissDialog throws when dialog 12 has not been shown in this activity; the catch
			// lets the result dialog still appear.
			dismissDialog(12);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the HTTP status matters here: 200 leads to the done dialog whatever the response
		// text, and any other status leads to the network error dialog.
		if (200 != httpStatus) {
			//ネットワークエラー
			showDialog(4);
		} else {
			//ダウンロード完了ダイアログを表示
			showDialog(13);
		}
	}

	/**
	 * Empty on purpose, so system back does nothing; the header back button and the dialog buttons
	 * are the only ways out of this screen.
	 */
	@Override
	public void onBackPressed() {
		//何もしない
	}

}
