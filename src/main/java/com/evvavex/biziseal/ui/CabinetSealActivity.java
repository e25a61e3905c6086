/*
 * Shows the user's stored seals as a vertically scrolling list of cards fetched page by page from
 * a remote API, and lets the user open one in CabinetViewSeal or hand its data back to the calling
 * screen as a result. onCreate starts GetMySealsTaskNoBitmap for page 0, and its callback inflates
 * one card per returned map. Scrolling to the bottom requests the next page, while pull-to-refresh
 * and the reload button relaunch the activity with a cleared cache. A SampleHandler polls once a
 * second, comparing the rendered-card counters with the page size to hide the progress dialog and
 * reveal the reload button. Paging, retry and dialog state live in instance fields shared by all
 * these callbacks.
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
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvavex.biziseal.BottomEventScrollView;
import com.evvavex.biziseal.CheckNetwork;
import com.evvavex.biziseal.ObservableScrollView;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapCasheTask;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlMySealsTask;
import com.evvavex.biziseal.tasks.GetMySealsTaskNoBitmap;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * The three task listener interfaces deliver either a page of seal records or a single record with
 * its thumbnail as a bitmap or a local file path; each callback appends cards to the same layout
 * and updates the same counters.
 */
public class CabinetSealActivity extends AppCompatActivity implements
		GetMySealsTaskNoBitmap.OnFinishGetMySealsNoBitmapListener,
		GetImageBitmapUrlMySealsTask.OnFinishGetImageBitmapURLMySealsListener,
		GetImageBitmapCasheTask.OnFinishGetImageBitmapCasheListener,
		SwipeRefreshLayout.OnRefreshListener{
	private LinearLayout mCabinetCardLayout;
	private ImageView mImageView;
	/**
	 * Polling handler started in onCreate and nulled in onDestroy; the null check in handleMessage
	 * is what stops the once-a-second loop.
	 */
	private SampleHandler mSampleHandler;
	private GetMySealsTaskNoBitmap mGetMySealsTaskNoBitmap;
	private GetImageBitmapUrlMySealsTask mGetImageBitmapUrlMySealsTask;
	/**
	 * Number of records in the most recent successful page; the handler compares it with
	 * mListCounter to decide when loading is complete.
	 */
	private int mListSize;
	/**
	 * Records of the current page not yet rendered; decremented per added card but never below
	 * zero, and the reload button appears once it reaches zero.
	 */
	private int mTempListSize;
	private int mTempListCounter;
	/**
	 * Running total of cards added by any of the three render paths; it only grows within one
	 * activity instance, and a relaunch through restart starts a fresh instance at zero.
	 */
	private int mListCounter;
	/**
	 * Checked before each card in the page loop; when false, the loop resets it to true and stops
	 * rendering the rest of the page.
	 */
	private boolean mContinueFlag;
	private ArrayList<Map<String,String>> mInfoList;
	private Bitmap mDownloadImg;
	private TextView mTvCard_num_left;
	private TextView mTvCard_num_middle;
	private TextView mTvCard_num_right;
	private String mCardRecordId;
	private String mImagePath;
	private String mThumbnailImagePath;
	private SharedPreferences mAppPrefs;
	private Bitmap mDownloadBitmap;
	private ArrayList<Bitmap> mCabinetlist;
	private Button mReloadBtn;
	private String mCardNum;
	private boolean mForceListChangeFlag;
	private boolean mListChangeFlag;
	private boolean mEditeFlag;
	private Map<String,String> mMap;
	/**
	 * Gate for paging: cleared when a next-page request starts so repeated bottom events don't
	 * send duplicate requests, and set again when a card is rendered, when the request cannot
	 * start, or when the handler sees loading finished.
	 */
	private boolean next_page_get_flag;
	private BottomEventScrollView mBottomEventScrollView;
	private ObservableScrollView mObservableScrollView;
	/**
	 * Zero-based index of the last requested page; the bottom-scroll listener increments it before
	 * a request and rolls it back if the network check fails.
	 */
	private int global_page_num;
	/**
	 * Page count parsed from the server's page_max on each successful response.
	 */
	private int global_all_page;
	private SwipeRefreshLayout mSwiperForListview;
	/**
	 * From the ADJUST_SEAL_REQUEST_TYPE extra; only the back button reads it, where 3 selects the
	 * senzya-kind screen.
	 */
	private int RequestType;
	/**
	 * From the CABINET_GET_RESULT_TYPE extra: 0 and 2 make card taps open the detail screen, and
	 * any other value makes them return the seal's data to the caller with RESULT_OK.
	 */
	private int ResultType;
	/**
	 * Set whenever progress dialog 2 is shown, so that the handler dismisses it at most once per
	 * request.
	 */
	private boolean dismiss_dialog_flag ;
	/**
	 * The CABINET_SEAL_REQUEST_CONTENT_TYPE extra, mapped in onCreate to the mStRequestContentType
	 * string sent as the fourth request parameter.
	 */
	private int mRequestContentType;
	private String mStRequestContentType;

	/**
	 * Log tag used by the display-cutout probe.
	 */
	private final static String TAG = "BiziSeal_" + CabinetSealActivity.class.getSimpleName();

	private String mStPrintTypeA4Normal;
	private String mStPrintTypeA3Normal;
	private String mStPrintTypeA4Glossy;

	// セット印刷用
	private String mStSetPrintTypeA4Normal;
	private String mStSetPrintTypeA3Normal;
	private String mStSetPrintTypeA4Glossy;

	public static final int REQUEST_KITKAT_PICK_CONTENT = 7;

	private static String mStColorType;
	private static String mStPhotoFilePath;

	/**
	 * Names looked up by reflection in onAttachedToWindow, so the cutout query never refers to the
	 * DisplayCutout type directly.
	 */
	public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
	public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
	public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
	public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
	public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
	public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

	/**
	 * Allows one automatic retry: it is set true each time a list request is sent and cleared on
	 * success or once the retry is issued, so a second consecutive failure shows dialog 3.
	 */
	private boolean mServerConnetctRetryFlag = false;

	/**
	 * Consumes the system back action without calling super, so leaving the screen goes through
	 * the header back button, which also chooses the next screen.
	 */
	@Override
	public void onBackPressed() {
		return;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView so the edge-to-edge window settings are
		// in place before the layout is inflated.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cabinet_seal);
		Window w = getWindow();
		// Lets content extend into the short-edge cutout area; the status bar stays visible and
		// the navigation bar is hidden, and onResume reapplies the same settings.
		w.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(w, w.getDecorView());
		controller.show(WindowInsetsCompat.Type.statusBars());
		controller.hide(WindowInsetsCompat.Type.navigationBars());
		mReloadBtn = (Button) findViewById(R.id.button_header_cabinet_reload);
		// Hidden until the handler sees no records left to render on the current page.
		mReloadBtn.setVisibility(View.INVISIBLE);
		mSampleHandler = new SampleHandler();
		// Starts the one-second polling loop; each handled message schedules the next.
		mSampleHandler.sleep(1000);
		mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mAppPrefs.edit();
		// Marks the cabinet screen as started in shared preferences; the FINISH path below
		// overwrites the value with "ng".
		editor.putString("CABINET_START_STAUS", "ok");
		editor.commit();

		mTvCard_num_left = (TextView) findViewById(R.id.textView_card_num_left);
		mTvCard_num_middle = (TextView) findViewById(R.id.textView_card_num_middle);
		mTvCard_num_right = (TextView) findViewById(R.id.textView_card_num_right);

		mContinueFlag = true;
		Intent intent = getIntent();
		RequestType = intent.getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
		mRequestContentType = intent.getIntExtra("CABINET_SEAL_REQUEST_CONTENT_TYPE", 0);
		// Maps the content-type extra to the filter string sent to the server: 1 gives
		// "sashifuda", 2 gives "hide_sashifuda", and anything else, including an absent extra,
		// gives an empty string.
		if(mRequestContentType == 1){
			mStRequestContentType = "sashifuda";
		}else if(mRequestContentType == 2){
			mStRequestContentType = "hide_sashifuda";
		}else{
			mStRequestContentType = "";
		}

		if (intent != null) {
			ResultType = intent.getIntExtra("CABINET_GET_RESULT_TYPE", 0);
			String act = intent.getStringExtra("CABINET_GET_THUM_KIND");
			if (act != null) {
				// GET_SERVER is the extra restart() sets; clearing the cache directory and the
				// card layout forces a fresh load, and any exception while deleting is ignored.
				if (act.equalsIgnoreCase("GET_SERVER")) {
					try {
						File cacheDir = getCacheDir();
						if (cacheDir != null && cacheDir.isDirectory()) {
							deleteDir(cacheDir);
						}
					} catch (Exception e) {
					}
					LinearLayout ll = (LinearLayout) findViewById(R.id.cabinetCardLayout);
					ll.removeAllViews();
				} else if (act
						.equalsIgnoreCase("FINISH")) {
					try{
					// dismissDialog throws when dialog 2 was never shown through showDialog, so
					// the exception is caught and only printed.
					dismissDialog(2);
					}catch(Exception e){
						e.printStackTrace();
					}
					SharedPreferences.Editor editor1 = mAppPrefs.edit();
					editor1.putString("CABINET_START_STAUS", "ng");
					editor1.commit();
					finish();
				}
			}
		}
		((Button) findViewById(R.id.button_header_back))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// ResultType 0 goes to the senzya-kind screen when RequestType is 3 and to
						// the seal-kind screen otherwise; ResultType 2 always goes to the
						// senzya-kind screen; any other value just finishes without setting a
						// result.
						if(ResultType == 0){
							Intent nextIntent ;
							if (RequestType == 3) {
								nextIntent = new Intent(CabinetSealActivity.this, SelectEditSenzyaKindActivity.class);
							} else {
								nextIntent = new Intent(CabinetSealActivity.this, SelectEditSealKindActivity.class);
							}
							startActivity(nextIntent);

						}else if(ResultType == 2){
							Intent nextIntent = new Intent(CabinetSealActivity.this, SelectEditSenzyaKindActivity.class);
							startActivity(nextIntent);

						}
						finish();
						// Slide-right transition, the reverse of the slide-left used when a card
						// opens the detail screen.
						CabinetSealActivity.this.overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
					}
				});

		// Same clearing as the GET_SERVER path, then restart() relaunches the activity so page 0
		// is fetched again.
		mReloadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					File cacheDir = getCacheDir();
					if (cacheDir != null && cacheDir.isDirectory()) {
						deleteDir(cacheDir);
					}
				} catch (Exception e) {
				}
				LinearLayout ll = (LinearLayout) findViewById(R.id.cabinetCardLayout);
				ll.removeAllViews();
				restart();
			}
		});


		SharedPreferences prefs = getSharedPreferences(
				"BiziSealPrefs", Context.MODE_PRIVATE);
		// The value stored under key "p" is sent as the second request parameter; if the key is
		// absent, an empty string is sent.
		String biz_password = prefs.getString("p", "");

		// Request parameters in order: a fixed application string, the "p" value, the page number
		// and the content-type filter; global_page_num still holds its default 0 here.
		String[] param = {"biziseal", biz_password,String.valueOf(global_page_num),mStRequestContentType};
		String get_card_list_status = mAppPrefs.getString("get_cabinet_list_status", "");

		// On a failed connectivity check, the count labels are hidden and dialog 1 is shown; no
		// request is sent, and paging stays closed because next_page_get_flag keeps its default
		// false.
		if (CheckNetwork.checkFailure(CabinetSealActivity.this)) {
			mTvCard_num_left.setVisibility(View.INVISIBLE);
			mTvCard_num_middle.setVisibility(View.INVISIBLE);
			mTvCard_num_right.setVisibility(View.INVISIBLE);
			showDialog(1);
		} else {
			mTvCard_num_left.setVisibility(View.VISIBLE);
			mTvCard_num_middle.setVisibility(View.VISIBLE);
			mTvCard_num_right.setVisibility(View.VISIBLE);
			mGetMySealsTaskNoBitmap = new GetMySealsTaskNoBitmap(CabinetSealActivity.this,
					"https://api.seal-cabinet.example/api/sp/get_my_seals",getApplicationContext());
			mGetMySealsTaskNoBitmap.execute(param);

			mServerConnetctRetryFlag = true;//サーバー接続トライフラグ

			// Progress dialog 2 stays up until onFinishGetMySealsNoBitmap or the handler dismisses
			// it.
			showDialog(2);
			dismiss_dialog_flag = true;
			// Starts paging at page 0 with the gate open; until the first response sets
			// global_all_page, all_page in the bottom listener is -1, so no further page can be
			// requested yet.
			global_page_num = 0;
			next_page_get_flag = true;
		}
		mBottomEventScrollView = (BottomEventScrollView) findViewById(R.id.home_cabinet_middle_scrollView);
		mBottomEventScrollView.setScrollToBottomListener(new BottomEventScrollView.ScrollToBottomListener() {

			@Override
            public void onScrollToBottom(BottomEventScrollView bsv) {
				Log.d("Scroller", "Bottom!");
				// Pages are zero-based: with page_max 3, all_page is 2, so pages 1 and 2 are
				// requested in turn, and requests stop once global_page_num reaches 2.
				int all_page = global_all_page - 1;
				if(next_page_get_flag == true && all_page > global_page_num){
					Log.d("Scroller", "get_next!");
					// Closing the gate first stops repeated bottom events from requesting the same
					// page twice while a request is outstanding.
					next_page_get_flag = false;
					global_page_num += 1;
					SharedPreferences prefs = getSharedPreferences(
							"BiziSealPrefs", Context.MODE_PRIVATE);
					String biz_password = prefs.getString("p", "");
					String[] param = {"biziseal", biz_password,String.valueOf(global_page_num),mStRequestContentType};
					if (CheckNetwork.checkFailure(CabinetSealActivity.this)) {
						// Undoes the page increment and reopens the gate, so the same page is
						// requested again on a later bottom event.
						global_page_num -= 1;
						next_page_get_flag = true;
						mTvCard_num_left.setVisibility(View.INVISIBLE);
						mTvCard_num_middle.setVisibility(View.INVISIBLE);
						mTvCard_num_right.setVisibility(View.INVISIBLE);
						showDialog(1);
					} else {
						mTvCard_num_left.setVisibility(View.VISIBLE);
						mTvCard_num_middle.setVisibility(View.VISIBLE);
						mTvCard_num_right.setVisibility(View.VISIBLE);
						mGetMySealsTaskNoBitmap = new GetMySealsTaskNoBitmap(CabinetSealActivity.this,
								"https://api.seal-cabinet.example/api/sp/get_my_seals",getApplicationContext());
						mGetMySealsTaskNoBitmap.execute(param);

						mServerConnetctRetryFlag = true;//サーバー接続トライフラグ

						showDialog(2);
						dismiss_dialog_flag = true;
					}
				}
            }
        });

		mSwiperForListview = (SwipeRefreshLayout) findViewById(R.id.swiper_for_listview);
		// Pull-to-refresh is handled by onRefresh in this class.
		mSwiperForListview.setOnRefreshListener(this);
	}

	/**
	 * Reapplies the same window settings as onCreate each time the activity returns to the
	 * foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Window w = getWindow();
		w.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(w, w.getDecorView());
		controller.show(WindowInsetsCompat.Type.statusBars());
		controller.hide(WindowInsetsCompat.Type.navigationBars());
	}

	@Override
	protected void onDestroy() {
		// Removing pending messages and nulling the field ends the polling loop, because
		// handleMessage reschedules only while mSampleHandler is non-null.
		if (mSampleHandler != null) {
			mSampleHandler.removeMessages(0);
			mSampleHandler = null;
		}
		super.onDestroy();
	}
	// ダイアログ作成時の処理
	@Override
	protected Dialog onCreateDialog(int id) {
		// Managed-dialog ids: 0 is a communication error whose OK only closes it, 1 a network
		// error, 2 an indeterminate progress dialog and 3 a server connection error; any other id
		// returns null. The activity creates each dialog once and reuses it for later showDialog
		// calls.
		super.onCreateDialog(id);
		switch (id) {
		case 1:
			AlertDialog.Builder networkError_dlg = new AlertDialog.Builder(this);
			networkError_dlg.setTitle("ネットワークエラー");
			networkError_dlg
					.setMessage("サーバと通信が行えませんでした。\nインターネットへの接続を確認してください。");
			// Dialog 1 cannot be dismissed by back or an outside touch, only by its OK button.
			networkError_dlg.setCancelable(false);
			networkError_dlg.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});

			return networkError_dlg.create();
		case 2:

			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("データ取得中...");
			progressDialog.setIndeterminate(true);
			// Cancelling the progress dialog only closes it; the request already sent is not
			// cancelled here.
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			return progressDialog;
		case 3:

			AlertDialog.Builder server_connect_error_dlg = new AlertDialog.Builder(this);
			server_connect_error_dlg.setTitle(getResources().getString(R.string.dialog_title_confirm));
			server_connect_error_dlg
					.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
			server_connect_error_dlg.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Dialog 3 is shown when a list request fails with no retry left, and
							// its OK closes this screen.
							finish();
						}
					});

			return server_connect_error_dlg.create();
		case 0:

			AlertDialog.Builder comm_error_dlg = new AlertDialog.Builder(this);
			comm_error_dlg.setTitle("通信エラー");
			comm_error_dlg.setMessage("アルバムの取得に失敗しました。\n再度お試しください。");
			comm_error_dlg.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});

			return comm_error_dlg.create();
		}
		return null;
	}

	// ダイアログ表示前の処理
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	/**
	 * Renders one page of seal records. With response code 200, it records the page count, clears
	 * the retry flag, shows card_num in the middle label, stores "ok" under
	 * get_cabinet_list_status and adds one card per map in order. Any other code either resends
	 * the same page once or shows dialog 3.
	 */
	@Override
	public void onFinishGetMySealsNoBitmap(int responseCode,
										   ArrayList<Map<String,String>> infoList, String seal_num, String page_max, String card_num, String error_message) {
		try {
			// The progress dialog is dismissed first, whatever the outcome; the retry branch shows
			// it again.
			dismissDialog(2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (200 == responseCode) {
			// page_max must be a decimal integer string, because Integer.parseInt throws on
			// anything else.
			global_all_page = Integer.parseInt(page_max);
			mServerConnetctRetryFlag = false;
			mInfoList = infoList;
			TextView tv_card_num_midde = (TextView) findViewById(R.id.textView_card_num_middle);
			tv_card_num_midde.setText(card_num);
			SharedPreferences.Editor editor = mAppPrefs.edit();
			editor.putString("get_cabinet_list_status", "ok");
			editor.commit();

			// mListSize and mTempListSize both start at this page's size; for a page of 10, the
			// reload button can appear only after all 10 cards are added and mTempListSize is back
			// at 0.
			mListSize = infoList.size();
			int len = infoList.size();
			mListSize = len;
			mTempListSize = len;
			mListChangeFlag = false;

			for (int i = 0; i < len; i++) {
				// 止めるのか続けるのか
				if (!mContinueFlag) {
					mContinueFlag = true;
					return;
				}
				// Each map must hold non-null seal_name, seal_create_type and
				// is_download_content_flg values, because they are compared with equals directly.
				Map<String,String> mp  = infoList.get(i);
				//取得ボタンを有効にする
				next_page_get_flag = true;
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LinearLayout ll = (LinearLayout) findViewById(R.id.cabinetCardLayout);
				ll.setVisibility(View.VISIBLE);
				View vws = inflater.inflate(R.layout.item_in_cabinet_seal_list, null);
				TextView tv_seal_name = (TextView) vws.findViewById(R.id.TextView_seal_name);
				String st_seal_name = mp.get("seal_name");
				// An empty name is replaced by the no-name string resource.
				if (st_seal_name.equals("")) {
					st_seal_name = getResources().getText(R.string.cabinet_view_seal_name_nothing).toString(); // 名前なし
				}
				tv_seal_name.setText(st_seal_name);
				final TextView tv_seal_type = (TextView) vws.findViewById(R.id.TextView_seal_type);
				String st_seal_type = null;
				// seal_create_type picks the label: mold, frame, handcrop, sashifuda,
				// senjyafuda_onepoint and visualmoji each have their own string, and any other
				// value falls back to the raw label.
				if (mp.get("seal_create_type").equals("mold")) {
					st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_mold).toString();
				} else if (mp.get("seal_create_type").equals("frame")) {
					st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_frame).toString();
				} else if (mp.get("seal_create_type").equals("handcrop")) {
					st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_hand_crop).toString();
				} else if (mp.get("seal_create_type").equals("sashifuda")) {
					st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_sashifuda).toString();
				} else if (mp.get("seal_create_type").equals("senjyafuda_onepoint")) {
					st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_senjyafuda_onepoint).toString();
				} else if (mp.get("seal_create_type").equals("visualmoji")) {
					st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_visual_moji).toString();
				} else {
					st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_raw).toString();
				}
				tv_seal_type.setText(st_seal_type);

				TextView tv_seal_create_date = (TextView) vws.findViewById(R.id.TextView_seal_create_date);
				String st_seal_create_date = mp.get("regist_date");
				tv_seal_create_date.setText(st_seal_create_date);
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inPurgeable = true;
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				// mImagePath must be set before generatePage below, which reads this field instead
				// of taking a parameter; each card's page is generated right after its own path is
				// stored.
				mImagePath = mp.get("thumbnail_path");//判子画像のサムネイルのパス
				WebView wv = (WebView)vws.findViewById(R.id.wv_preview);
				wv.getSettings().setJavaScriptEnabled(true);
				wv.getSettings().setLoadWithOverviewMode(true);
				wv.getSettings().setUseWideViewPort(true);
				wv.setVerticalScrollbarOverlay(true);
				// Overview mode, wide viewport and an initial scale of 1 fit the page to the view
				// width; scroll bars and the horizontal fading edge are turned off for the small
				// preview.
				wv.setInitialScale(1);
				wv.setVerticalScrollBarEnabled(false);
				wv.setHorizontalScrollBarEnabled(false);
				wv.setHorizontalFadingEdgeEnabled(false);
				wv.loadDataWithBaseURL("file:///android_res/",generatePage(), "text/html", "utf-8", null);
				wv.setBackgroundColor(0);
				//詳細画面に渡すためのタッチイベント
				final String st_create_img_path = mp.get("create_img_path");
				// Captured as finals for the click listeners, which pass them to the detail screen
				// or back to the caller.
				final String st_seal_rec_id = mp.get("seal_rec_id");
				final String st_opne_flag = mp.get("open_flg");

				final String st_is_download_content_flg = mp.get("is_download_content_flg");
				final String st_biziseal_username = mp.get("biziseal_username");
				final String st_biziseal_user_record_id = mp.get("biziseal_user_record_id");
				// For downloaded content, marked "1", the card shows the download icon and the
				// user-name row in place of the creation-date row.
				if (st_is_download_content_flg.equals("1")){
					vws.findViewById(R.id.iv_download).setVisibility(View.VISIBLE);
					TextView tv_biziseal_user_name = (TextView) vws.findViewById(R.id.TextView_biziseal_user_name);
					tv_biziseal_user_name.setText(st_biziseal_username);
					tv_biziseal_user_name.setVisibility(View.VISIBLE);
					LinearLayout ll_create_date = (LinearLayout) vws.findViewById(R.id.LL_CreateDate);
					LinearLayout ll_biziseal_user_name = (LinearLayout) vws.findViewById(R.id.LL_BizisealUserName);
					ll_create_date.setVisibility(View.GONE);
					ll_biziseal_user_name.setVisibility(View.VISIBLE);
				}


				// The header and the preview area get listeners with identical behaviour, so
				// tapping either part of a card acts the same.
				LinearLayout layout = (LinearLayout) vws.findViewById(R.id.companyHeaderLayout);
				final String finalSt_seal_name = st_seal_name;
				final String finalSt_seal_type = st_seal_type;
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Detail mode also passes CABINET_KIND and PRIVACY_POLICY_CABINET_KIND as
						// 0; result mode returns the same seal extras without those two, with
						// RESULT_OK, and finishes.
						if (ResultType == 0 || ResultType == 2) {
							Intent intent = new Intent(CabinetSealActivity.this,
									CabinetViewSeal.class);
							intent.putExtra("CABINET_SEAL_IMAGE_PATH",
									st_create_img_path);
							intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
							intent.putExtra("CABINET_SEAL_TYPE",
									finalSt_seal_type);
							intent.putExtra("CABINET_SEAL_CREATE_DATE",st_seal_create_date);
							intent.putExtra("CABINET_SEAL_REC_ID", st_seal_rec_id);
							intent.putExtra("CABINET_SEAL_OPEN_FLAG", st_opne_flag);
							intent.putExtra("CABINET_KIND", 0);
							intent.putExtra("CABINET_IS_DOWNLOAD_FLAG", st_is_download_content_flg);
							intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_biziseal_username);
							intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", st_biziseal_user_record_id);
							intent.putExtra("PRIVACY_POLICY_CABINET_KIND", 0);
							startActivity(intent);
							CabinetSealActivity.this
									.overridePendingTransition(R.anim.in_anim_to_left,
											R.anim.out_anim_to_left);
						} else {
							Intent intent = new Intent();
							intent.putExtra("CABINET_SEAL_IMAGE_PATH",
									st_create_img_path);
							intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
							intent.putExtra("CABINET_SEAL_TYPE",
									finalSt_seal_type);
							intent.putExtra("CABINET_SEAL_CREATE_DATE",st_seal_create_date);
							intent.putExtra("CABINET_SEAL_REC_ID", st_seal_rec_id);
							intent.putExtra("CABINET_SEAL_OPEN_FLAG", st_opne_flag);
							intent.putExtra("CABINET_IS_DOWNLOAD_FLAG", st_is_download_content_flg);
							intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_biziseal_username);
							intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", st_biziseal_user_record_id);

							setResult(RESULT_OK, intent);
							CabinetSealActivity.this.finish();
						}
					}
				});
				((LinearLayout)vws.findViewById(R.id.ll_preview)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ResultType == 0 || ResultType == 2) {
							Intent intent = new Intent(CabinetSealActivity.this,
									CabinetViewSeal.class);
							intent.putExtra("CABINET_SEAL_IMAGE_PATH",
									st_create_img_path);
							intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
							intent.putExtra("CABINET_SEAL_TYPE",
									finalSt_seal_type);
							intent.putExtra("CABINET_SEAL_CREATE_DATE",st_seal_create_date);
							intent.putExtra("CABINET_SEAL_REC_ID", st_seal_rec_id);
							intent.putExtra("CABINET_SEAL_OPEN_FLAG", st_opne_flag);
							intent.putExtra("CABINET_KIND", 0);
							intent.putExtra("CABINET_IS_DOWNLOAD_FLAG", st_is_download_content_flg);
							intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_biziseal_username);
							intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", st_biziseal_user_record_id);
							intent.putExtra("PRIVACY_POLICY_CABINET_KIND", 0);
							startActivity(intent);
							CabinetSealActivity.this
									.overridePendingTransition(R.anim.in_anim_to_left,
											R.anim.out_anim_to_left);
						} else {
							Intent intent = new Intent();
							intent.putExtra("CABINET_SEAL_IMAGE_PATH",
									st_create_img_path);
							intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
							intent.putExtra("CABINET_SEAL_TYPE",
									finalSt_seal_type);
							intent.putExtra("CABINET_SEAL_CREATE_DATE",st_seal_create_date);
							intent.putExtra("CABINET_SEAL_REC_ID", st_seal_rec_id);
							intent.putExtra("CABINET_SEAL_OPEN_FLAG", st_opne_flag);
							intent.putExtra("CABINET_IS_DOWNLOAD_FLAG", st_is_download_content_flg);
							intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_biziseal_username);
							intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", st_biziseal_user_record_id);

							setResult(RESULT_OK, intent);
							CabinetSealActivity.this.finish();
						}
					}
				});

				// Counters move once per card: mListCounter goes up, and mTempListSize goes down
				// but never below zero.
				ll.addView(vws);
				++mListCounter;
				if (mTempListSize > 0) {
					--mTempListSize;
				}// if
			}// for
		} else {
			// A failure with the flag still set resends the request for global_page_num, shows the
			// progress dialog and clears the flag; a failure with the flag already clear shows
			// dialog 3. During paging, global_page_num keeps its incremented value, so the retry
			// asks for the same page.
			if(!mServerConnetctRetryFlag) {
				showDialog(3);
			}else{//リトライさせる
				SharedPreferences prefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);
				String biz_password = prefs.getString("p", "");
				String[] param = {"biziseal", biz_password,String.valueOf(global_page_num),mStRequestContentType};
				mGetMySealsTaskNoBitmap = new GetMySealsTaskNoBitmap(CabinetSealActivity.this, "https://api.seal-cabinet.example/api/sp/get_my_seals",getApplicationContext());
				mGetMySealsTaskNoBitmap.execute(param);
				showDialog(2);
				dismiss_dialog_flag = true;
				mServerConnetctRetryFlag = false;//サーバー接続リトライフラグをfalseに
			}
		}
	}

	/**
	 * Renders one card from an already-decoded bitmap and its record map. Here no branch matches
	 * handcrop, so any unmatched type shows the hand-crop label. A downloaded item only reveals
	 * the download icon and keeps the creation-date row, and only the header gets a click
	 * listener.
	 */
	@Override
	public void onFinishGetImageBitmapCashe(Bitmap returnImageBitmap,Map<String, String> mp) {
		//取得ボタンを有効にする
		next_page_get_flag = true;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout ll = (LinearLayout) findViewById(R.id.cabinetCardLayout);
		ll.setVisibility(View.VISIBLE);
		View vws = inflater.inflate(R.layout.item_in_cabinet_seal_list, null);
		TextView tv_seal_name = (TextView) vws.findViewById(R.id.TextView_seal_name);
		String st_seal_name = mp.get("seal_name");
		if (st_seal_name.equals("")) {
			st_seal_name = getResources().getText(R.string.cabinet_view_seal_name_nothing).toString(); // 名前なし
		}
		tv_seal_name.setText(st_seal_name);
		final TextView tv_seal_type = (TextView) vws.findViewById(R.id.TextView_seal_type);
		String st_seal_type = null;
		if (mp.get("seal_create_type").equals("mold")) {
			st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_mold).toString();
		} else if (mp.get("seal_create_type").equals("frame")) {
			st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_frame).toString();
		} else if (mp.get("seal_create_type").equals("sashifuda")) {
			st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_sashifuda).toString();
		} else if (mp.get("seal_create_type").equals("senjyafuda_onepoint")) {
			st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_senjyafuda_onepoint).toString();
		} else if (mp.get("seal_create_type").equals("visualmoji")) {
			st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_visual_moji).toString();
		} else {
			st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_hand_crop).toString();
		}

		tv_seal_type.setText(st_seal_type);

		TextView tv_seal_create_date = (TextView) vws.findViewById(R.id.TextView_seal_create_date);
		String st_seal_create_date = mp.get("regist_date");
		tv_seal_create_date.setText(st_seal_create_date);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPurgeable = true;
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		mImageView = (ImageView) vws.findViewById(R.id.iv_preview);
		// The bitmap goes into the ImageView preview instead of the WebView the page loop uses.
		mImageView.setImageBitmap(returnImageBitmap);
		//詳細画面に渡すためのタッチイベント
		final String st_create_img_path = mp.get("create_img_path");
		final String st_seal_rec_id = mp.get("seal_rec_id");
		final String st_opne_flag = mp.get("open_flg");


		final String st_is_download_content_flg = mp.get("is_download_content_flg");
		final String st_biziseal_username = mp.get("biziseal_username");
		final String st_biziseal_user_record_id = mp.get("biziseal_user_record_id");
		if (st_is_download_content_flg.equals("1")){
			vws.findViewById(R.id.iv_download).setVisibility(View.VISIBLE);
		}



		LinearLayout layout = (LinearLayout) vws.findViewById(R.id.companyHeaderLayout);
		final String finalSt_seal_name = st_seal_name;
		final String finalSt_seal_type = st_seal_type;
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ResultType == 0 || ResultType == 2) {
					Intent intent = new Intent(CabinetSealActivity.this,
							CabinetViewSeal.class);
					intent.putExtra("CABINET_SEAL_IMAGE_PATH",
							st_create_img_path);
					intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
					intent.putExtra("CABINET_SEAL_TYPE",
							finalSt_seal_type);
					intent.putExtra("CABINET_SEAL_CREATE_DATE",st_seal_create_date);
					intent.putExtra("CABINET_SEAL_REC_ID", st_seal_rec_id);
					intent.putExtra("CABINET_SEAL_OPEN_FLAG", st_opne_flag);
					intent.putExtra("CABINET_KIND", 0);
					intent.putExtra("CABINET_IS_DOWNLOAD_FLAG", st_is_download_content_flg);
					intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_biziseal_username);
					intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", st_biziseal_user_record_id);
					intent.putExtra("PRIVACY_POLICY_CABINET_KIND", 0);
					startActivity(intent);
					CabinetSealActivity.this
							.overridePendingTransition(R.anim.in_anim_to_left,
									R.anim.out_anim_to_left);
				} else {
					Intent intent = new Intent();
					intent.putExtra("CABINET_SEAL_IMAGE_PATH",
							st_create_img_path);
					intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
					intent.putExtra("CABINET_SEAL_TYPE",
							finalSt_seal_type);
					intent.putExtra("CABINET_SEAL_CREATE_DATE",st_seal_create_date);
					intent.putExtra("CABINET_SEAL_REC_ID", st_seal_rec_id);
					intent.putExtra("CABINET_SEAL_OPEN_FLAG", st_opne_flag);
					intent.putExtra("CABINET_IS_DOWNLOAD_FLAG", st_is_download_content_flg);
					intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_biziseal_username);
					intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", st_biziseal_user_record_id);

					setResult(RESULT_OK, intent);
					CabinetSealActivity.this.finish();
				}
			}
		});
		// Same counter updates as the page loop, so the handler's completion check also covers
		// cards added here.
		ll.addView(vws);
		++mListCounter;
		if (mTempListSize > 0) {
			--mTempListSize;
		}// if
	}

	/**
	 * Renders one card from a local image file; its type labels and download handling match the
	 * page loop, but the thumbnail is decoded from localFilePath instead of loaded into a WebView.
	 */
	@Override
	public void onFinishGetImageBitmapURLMySeals(String localFilePath,Map<String, String> mp) {
		//取得ボタンを有効にする
		next_page_get_flag = true;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout ll = (LinearLayout) findViewById(R.id.cabinetCardLayout);
		ll.setVisibility(View.VISIBLE);
		View vws = inflater.inflate(R.layout.item_in_cabinet_seal_list, null);
		TextView tv_seal_name = (TextView) vws.findViewById(R.id.TextView_seal_name);
		String st_seal_name = mp.get("seal_name");
		if (st_seal_name.equals("")) {
			st_seal_name = getResources().getText(R.string.cabinet_view_seal_name_nothing).toString(); // 名前なし
		}
		tv_seal_name.setText(st_seal_name);
		final TextView tv_seal_type = (TextView) vws.findViewById(R.id.TextView_seal_type);
		String st_seal_type = null;
		if (mp.get("seal_create_type").equals("mold")) {
			st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_mold).toString();
		} else if (mp.get("seal_create_type").equals("frame")) {
			st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_frame).toString();
		} else if (mp.get("seal_create_type").equals("handcrop")) {
			st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_hand_crop).toString();
		} else if (mp.get("seal_create_type").equals("sashifuda")) {
			st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_sashifuda).toString();
		} else if (mp.get("seal_create_type").equals("senjyafuda_onepoint")) {
			st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_senjyafuda_onepoint).toString();
		} else if (mp.get("seal_create_type").equals("visualmoji")) {
			st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_visual_moji).toString();
		} else {
			st_seal_type = getResources().getText(R.string.cabinet_view_seal_type_raw).toString();
		}
		tv_seal_type.setText(st_seal_type);

		TextView tv_seal_create_date = (TextView) vws.findViewById(R.id.TextView_seal_create_date);
		String st_seal_create_date = mp.get("regist_date");
		tv_seal_create_date.setText(st_seal_create_date);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPurgeable = true;
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// RGB_565 uses 2 bytes per pixel instead of 4, so a 200x200 thumbnail takes 80,000 bytes
		// instead of 160,000; a file that cannot be decoded yields null and leaves the preview
		// empty.
		mDownloadImg = BitmapFactory.decodeFile(localFilePath, opt);
		mImageView = (ImageView) vws.findViewById(R.id.iv_preview);
		// mImageView is overwritten for each card, so after several cards it refers only to the
		// latest card's preview.
		mImageView.setImageBitmap(mDownloadImg);
		//詳細画面に渡すためのタッチイベント
		final String st_create_img_path = mp.get("create_img_path");
		final String st_seal_rec_id = mp.get("seal_rec_id");
		final String st_opne_flag = mp.get("open_flg");


		final String st_is_download_content_flg = mp.get("is_download_content_flg");
		final String st_biziseal_username = mp.get("biziseal_username");
		final String st_biziseal_user_record_id = mp.get("biziseal_user_record_id");
		if (st_is_download_content_flg.equals("1")){
			vws.findViewById(R.id.iv_download).setVisibility(View.VISIBLE);
			TextView tv_biziseal_user_name = (TextView) vws.findViewById(R.id.TextView_biziseal_user_name);
			tv_biziseal_user_name.setText(st_biziseal_username);
			tv_biziseal_user_name.setVisibility(View.VISIBLE);
			LinearLayout ll_create_date = (LinearLayout) vws.findViewById(R.id.LL_CreateDate);
			LinearLayout ll_biziseal_user_name = (LinearLayout) vws.findViewById(R.id.LL_BizisealUserName);
			ll_create_date.setVisibility(View.GONE);
			ll_biziseal_user_name.setVisibility(View.VISIBLE);
		}



		LinearLayout layout = (LinearLayout) vws.findViewById(R.id.companyHeaderLayout);
		final String finalSt_seal_name = st_seal_name;
		final String finalSt_seal_type = st_seal_type;
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ResultType == 0 || ResultType == 2) {
					Intent intent = new Intent(CabinetSealActivity.this,
							CabinetViewSeal.class);
					intent.putExtra("CABINET_SEAL_IMAGE_PATH",
							st_create_img_path);
					intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
					intent.putExtra("CABINET_SEAL_TYPE",
							finalSt_seal_type);
					intent.putExtra("CABINET_SEAL_CREATE_DATE",st_seal_create_date);
					intent.putExtra("CABINET_SEAL_REC_ID", st_seal_rec_id);
					intent.putExtra("CABINET_SEAL_OPEN_FLAG", st_opne_flag);
					intent.putExtra("CABINET_KIND", 0);
					intent.putExtra("CABINET_IS_DOWNLOAD_FLAG", st_is_download_content_flg);
					intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_biziseal_username);
					intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", st_biziseal_user_record_id);
					intent.putExtra("PRIVACY_POLICY_CABINET_KIND", 0);
					startActivity(intent);
					CabinetSealActivity.this
							.overridePendingTransition(R.anim.in_anim_to_left,
									R.anim.out_anim_to_left);
				} else {
					Intent intent = new Intent();
					intent.putExtra("CABINET_SEAL_IMAGE_PATH",
							st_create_img_path);
					intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
					intent.putExtra("CABINET_SEAL_TYPE",
							finalSt_seal_type);
					intent.putExtra("CABINET_SEAL_CREATE_DATE",st_seal_create_date);
					intent.putExtra("CABINET_SEAL_REC_ID", st_seal_rec_id);
					intent.putExtra("CABINET_SEAL_OPEN_FLAG", st_opne_flag);
					intent.putExtra("CABINET_IS_DOWNLOAD_FLAG", st_is_download_content_flg);
					intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_biziseal_username);
					intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", st_biziseal_user_record_id);

					setResult(RESULT_OK, intent);
					CabinetSealActivity.this.finish();
				}
			}
		});
		ll.addView(vws);
		++mListCounter;
		if (mTempListSize > 0) {
			--mTempListSize;
		}// if
	}

	// handler
	public class SampleHandler extends Handler {
		/**
		 * Runs once a second: shows the reload button when no records remain to render; when every
		 * expected card is present and the progress dialog is flagged as showing, it dismisses the
		 * dialog, reopens paging and clears the edit flag; then it schedules itself again.
		 */
		@Override
		public void handleMessage(Message msg) {
			if (mTempListSize == 0) {
				mReloadBtn.setVisibility(View.VISIBLE);
			}
			// mListCounter != 0 keeps an empty page from counting as loaded; for a first page of
			// 10, dismissal happens on the first tick after the tenth card is added.
			if (mListCounter != 0 && mListCounter == mListSize
					&& dismiss_dialog_flag) {
				try {
					dismissDialog(2);
					dismiss_dialog_flag = false;
					next_page_get_flag = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mEditeFlag) {
					mEditeFlag = false;
				}
			}

			// This null check is what ends the loop after onDestroy.
			if(mSampleHandler!=null)
				mSampleHandler.sleep(1000);
		}

		/**
		 * Removing any pending message first keeps at most one tick queued, so repeated calls
		 * never multiply the polling rate.
		 */
		public void sleep(long delayMillis){
	        this.removeMessages(0);
	        sendMessageDelayed(obtainMessage(0), delayMillis);
	    }
	}// handler

	/**
	 * Pull-to-refresh does the same as the reload button: clear the cache, empty the list and
	 * relaunch.
	 */
	@Override
	public void onRefresh() {
		try {
			File cacheDir = getCacheDir();
			if (cacheDir != null && cacheDir.isDirectory()) {
				deleteDir(cacheDir);
			}
		} catch (Exception e) {
		}
		LinearLayout ll = (LinearLayout) findViewById(R.id.cabinetCardLayout);
		ll.removeAllViews();
		restart();
	}

	/**
	 * Handles an intent delivered to the existing instance: GET_SERVER empties the list and
	 * relaunches through restart() without deleting the cache here, and FINISH closes any progress
	 * dialog and the activity but leaves CABINET_START_STAUS unchanged.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			String act = intent.getStringExtra("CABINET_GET_THUM_KIND");
			if (act != null) {
				if (act.equalsIgnoreCase("GET_SERVER")) {
					LinearLayout ll = (LinearLayout) findViewById(R.id.cabinetCardLayout);
					ll.removeAllViews();
					restart();
				} else if (act
						.equalsIgnoreCase("FINISH")) {
					try{
						dismissDialog(2);
					}catch(Exception e){
						e.printStackTrace();
					}
					finish();
				}
			}
		}
	}

	/**
	 * Relaunches this screen from scratch: it stores scroll position X 0 and Y -1, finishes this
	 * instance with no transition animation, then starts a new one with CABINET_GET_THUM_KIND set
	 * to GET_SERVER, whose onCreate clears the cache and fetches page 0.
	 */
	public void restart() {
		SharedPreferences pref = getSharedPreferences("BiziSealPrefs",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("CABINET_SCROLL_X", 0);
		editor.putInt("CABINET_SCROLL_Y", -1);
		editor.commit();
		Intent intent = new Intent();
		intent.setClass(this, CabinetSealActivity.class);
		intent.putExtra("CABINET_GET_THUM_KIND",
				"GET_SERVER");
		finish();
		overridePendingTransition(0, 0);
		startActivity(intent);
	}


	/**
	 * Deletes a file or directory tree depth-first, since File.delete removes only empty
	 * directories. It stops at the first child that cannot be deleted and returns false, leaving
	 * the rest in place; on success it also deletes dir itself, so passing getCacheDir() removes
	 * the cache directory too.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// ディレクトリが空になったので削除
		return dir.delete();
	}

	/**
	 * Reads the display cutout's safe insets through reflection and shows the header padding
	 * layout when the top inset is non-zero; otherwise the header keeps its laid-out visibility.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		try {
			WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
			// A null insets object is only logged; the following invoke then throws and lands in
			// the catch, which leaves the header unchanged.
			if (insets == null) Log.e(TAG, "windowInsets == null");

			// WindowInsets#getDisplayCutout()
			Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
			Object displayCutout = getDisplayCutout.invoke(insets);
			if (displayCutout == null) Log.e(TAG, "displayCutout == null");

			Class clsDisplayCutout = Class.forName(CLASS_DISPLAY_CUTOUT);

			// DisplayCutout#getSafeInsetTop()
			Method getSafeInsetTop = clsDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_TOP);
			// invoke returns a boxed Integer that the cast unboxes; left, right and bottom are
			// read the same way, but only top affects the layout.
			int top = (int) getSafeInsetTop.invoke(displayCutout);

			// DisplayCutout#getSafeInsetLeft()
			Method getSafeInsetLeft = clsDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_LEFT);
			int left = (int) getSafeInsetLeft.invoke(displayCutout);

			// DisplayCutout#getSafeInsetRight()
			Method getSafeInsetRight = clsDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
			int right = (int) getSafeInsetRight.invoke(displayCutout);

			// DisplayCutout#getSafeInsetBottom()
			Method getSafeInsetBottom = clsDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
			int bottom = (int) getSafeInsetBottom.invoke(displayCutout);

			if (top != 0) {
				LinearLayout headerPaddingLayout = (LinearLayout) findViewById(R.id.header_padding_layout);
				headerPaddingLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			// Any failure, including an absent method or class, only logs and skips the header
			// adjustment.
			Log.e(TAG, "Error when getting display cutout size");
		}
	}

	/**
	 * Builds the HTML for each card's WebView: a centred image whose src is the escaped mImagePath
	 * and whose height is one twenty-fifth of the display height in pixels.
	 */
	private String generatePage() {
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		// Integer division: a display 1920 pixels high gives a 76-pixel image height.
		int height = disp.getHeight()/25;
		// サーバーから受け取ったパスはHTML属性値としてエスケープする
		String imagePath = mImagePath == null ? "null" : TextUtils.htmlEncode(mImagePath);
		// A null mImagePath is written as the literal text null; htmlEncode turns quotes,
		// ampersands and angle brackets into entities so the path cannot end the src attribute
		// early.
		return "<html><meta name=\"viewport\" content=\"target-densitydpi=device-dpi,width=device-width\"><head> <title>Title</title></head><body><div style=\"text-align:center;\"><image id=\"myImage\" src=\"" + imagePath + "\" height=\""+height+"px\" /></div></body></html>";
	}
}// CabinetSealActivity
