/*
 * Shows the user's list of opened seal sheets, fetched one page at a time from a server, as cards
 * in a vertical layout inside a scroll view. onCreate checks the network, starts
 * GetOpenCabinetTaskNoBitmap for page 0 and shows a progress dialog.
 * onFinishGetOpenCabinetNoBitmap then inflates one card per returned row, with a WebView
 * thumbnail. Scrolling to the bottom requests the next page while next_page_get_flag allows it and
 * pages remain. Pull-to-refresh, the reload button and a GET_SERVER intent clear the cache
 * directory and the cards, then relaunch this activity so loading starts again from page 0.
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
import com.evvavex.biziseal.tasks.GetImageBitmapUrlMyCabinetTask;
import com.evvavex.biziseal.tasks.GetOpenCabinetTaskNoBitmap;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;

/**
 * Receives results from three tasks: the open-sheet list without bitmaps, and two per-card image
 * callbacks (a decoded Bitmap, or a file path to decode). Each callback appends a card to the same
 * layout and updates the same counters. It also handles pull-to-refresh from the
 * SwipeRefreshLayout.
 */
public class CabinetOpenActivity extends AppCompatActivity implements GetImageBitmapUrlMyCabinetTask.OnFinishGetImageBitmapURLMyCabinetListener, GetOpenCabinetTaskNoBitmap.OnFinishGetOpenCabinetNoBitmapListener, GetImageBitmapCasheTask.OnFinishGetImageBitmapCasheListener, SwipeRefreshLayout.OnRefreshListener {

    private SharedPreferences mAppPrefs;
    private GetImageBitmapUrlMyCabinetTask mGetImageBitmapUrlMyCabinetTask;
    /**
     * Lets the list callback stop adding rows part-way through a page. It is set true in onCreate,
     * and the loop resets it to true when it breaks.
     */
    private boolean mContinueFlag;
    /**
     * Holds the row maps of the most recent successful page; each new page replaces it rather than
     * extending it.
     */
    private ArrayList<Map<String, String>> mInfoList;
    private ImageView mImageView;
    private Button mReloadBtn;
    private ArrayList<Bitmap> mCabinetlist;
    private LinearLayout mCabinetCardLayout;
    private TextView mTvCard_num_left;
    private TextView mTvCard_num_middle;
    private TextView mTvCard_num_right;
    private String mCardNum;
    /**
     * Read from the launching intent, defaulting to 0. When it is 0, tapping a card opens the
     * detail screen; any other value returns the card's data to the caller with RESULT_OK and
     * finishes.
     */
    private int ResultType;
    /**
     * Gate for bottom-of-scroll paging. It is false before any load, cleared when a page request
     * starts, and set true again as rows are delivered.
     */
    private boolean next_page_get_flag;
    private BottomEventScrollView mBottomEventScrollView;
    /**
     * Zero-based index of the last page requested; it is sent to the server as the page parameter.
     */
    private int global_page_num;
    private CabinetSealActivity.SampleHandler mSampleHandler;
    /**
     * Total page count parsed from the server's num_all value; it stays 0 until the first
     * successful response.
     */
    private int global_all_page;
    private GetOpenCabinetTaskNoBitmap mGetOpenCabinetTaskNoBitmap;
    private String mCardRecordId;
    private boolean mEditeFlag;
    private ObservableScrollView mObservableScrollView;
    /**
     * Row count of the latest page.
     */
    private int mListSize;
    private String mThumbnailImagePath;
    private boolean mForceListChangeFlag;
    private Map<String, String> mMap;
    private static String mStColorType;
    private static String mStPhotoFilePath;
    public static final int REQUEST_KITKAT_PICK_CONTENT = 7;
    private String mStPrintTypeA4Normal;
    private String mStPrintTypeA4Glossy;
    private String mStPrintTypeA3Normal;
    private String mStSetPrintTypeA4Normal;
    private String mStSetPrintTypeA4Glossy;
    private String mStSetPrintTypeA3Normal;
    private boolean mListChangeFlag;
    /**
     * Running count of cards added across all callbacks and pages; it is never reset within one
     * activity instance.
     */
    private int mListCounter;
    /**
     * Rows of the current page not yet turned into cards. It is set to the page size and
     * decremented per card, but never below 0.
     */
    private int mTempListSize;
    private int mTempListCounter;
    /**
     * Thumbnail path of the row being built; generatePage reads this field, so it must be set
     * before that call.
     */
    private String mImagePath;
    /**
     * Allows exactly one automatic retry of a failed list request. It is set true when a request
     * starts and cleared on success or after the retry is sent.
     */
    private boolean mServerConnetctRetryFlag = false;
    private boolean dismiss_dialog_flag;
    private Bitmap mDownloadBitmap;
    private Bitmap mDownloadImg;
    private SwipeRefreshLayout mSwiperForListview;

    private static final String TAG = "BiziSeal_CabinetOpenActivity";
    // windowInsets 和 displayCutout 获取方法
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    // displayCutout 上、左、右、下的 inset 获取方法
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    // displayCutout 对应的类
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";

    /**
     * Lays out the screen, reacts to the launching intent's CABINET_GET_THUM_KIND extra, wires the
     * header and footer buttons, and starts the first page request. The scroll and refresh
     * listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 文字をウィンドウ内に表示
        EdgeToEdge.enable(this);
        // Edge-to-edge is enabled before super.onCreate so the window is configured before the
        // activity's view setup.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cabinet_open);
        // WindowCompat を用いてステータスバーを(つまりシステムバーを)表示する
        Window window = getWindow();
        // The layout params object is changed in place to let content extend into the short-edge
        // cutout area.
        WindowManager.LayoutParams lp = window.getAttributes();
        //这句是设置全屏显示到刘海区域
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // Status bars are shown and navigation bars hidden. onResume repeats these steps so the
        // same state is applied each time the activity returns to the foreground.
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

        // ボタンを定義
        mReloadBtn = (Button)findViewById(R.id.button_header_cabinet_reload);
        // The reload button starts hidden; its click handler below still clears the cards and
        // relaunches the activity.
        mReloadBtn.setVisibility(View.INVISIBLE);
        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = mAppPrefs.edit();
        // Records in shared preferences that this screen has started. The FINISH path below
        // overwrites the value with "ng" before closing.
        editor.putString("CABINET_START_STAUS", "ok");
        editor.commit();
        mTvCard_num_left = (TextView)findViewById(R.id.textView_card_num_left);
        mTvCard_num_middle = (TextView)findViewById(R.id.textView_card_num_middle);
        mTvCard_num_right = (TextView)findViewById(R.id.textView_card_num_right);
        mContinueFlag = true;
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra gives 0, which selects the open-detail behaviour for card taps.
            ResultType = intent.getIntExtra("CABINET_GET_RESULT_TYPE", 0);
            String st_kind = intent.getStringExtra("CABINET_GET_THUM_KIND");
            if (null != st_kind) {
                // GET_SERVER wipes the cache directory and any existing cards, then falls through
                // to the normal fetch below. Unlike onNewIntent, it does not relaunch the
                // activity.
                if (st_kind.equalsIgnoreCase("GET_SERVER")) {
                    try {
                        File cacheDir = getCacheDir();
                        if ((null != cacheDir) && cacheDir.isDirectory()) {
                            // deleteDir also removes the cache directory itself once its contents
                            // are gone. Any exception is swallowed so that loading can continue.
                            deleteDir(cacheDir);
                        }
                    } catch (Exception e) {
                    }
                    LinearLayout cabinetCardLayout = (LinearLayout) findViewById(R.id.cabinetCardLayout);
                    cabinetCardLayout.removeAllViews();
                } else if (st_kind.equalsIgnoreCase("FINISH")) {
                    try {
                        // dismissDialog throws if dialog 2 was never shown in this instance, which
                        // is the usual case this early; the try keeps FINISH from crashing.
                        dismissDialog(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SharedPreferences.Editor editor_finish = mAppPrefs.edit();
                    editor_finish.putString("CABINET_START_STAUS", "ng");
                    editor_finish.commit();
                    // FINISH closes the screen immediately. The code after this still runs to the
                    // end of onCreate, because finish() does not return early.
                    finish();
                }
            }
        }
        // Backボタンがクリックされた場合
        Button back_btn = (Button)findViewById(R.id.button_header_back);
        back_btn.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Goes back to the edit-kind selection screen and closes this one, with a
                // rightward slide animation.
                Intent intent = new Intent(CabinetOpenActivity.this, SelectEditSealKindActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });
        // 再読み込みボタンがクリックされた場合
        mReloadBtn.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    File cacheDir = getCacheDir();
                    if ((null != cacheDir) && cacheDir.isDirectory()) {
                        deleteDir(cacheDir);
                    }
                } catch (Exception e) {
                }
                LinearLayout cabinetCardLayout = (LinearLayout)findViewById(R.id.cabinetCardLayout);
                cabinetCardLayout.removeAllViews();
                // Relaunching clears all paging state, because a new instance starts with default
                // field values.
                restart();
            }
        });
        // 設定ボタンがクリックされた場合
        LinearLayout ft_bt_setting = (LinearLayout) findViewById(R.id.ft_bt_setting);
        ft_bt_setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CabinetOpenActivity.this, SettingActivity.class);
                // The settings screen is given GET_SERVER so that a later return here can trigger
                // a fresh fetch.
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                startActivity(intent);
                finish();
            }
        });
        LinearLayout ft_btn_home = (LinearLayout) findViewById(R.id.ft_btn_home);
        ft_btn_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //キャビネット確認画面を閉じる
                finish();
            }
        });
        // The stored value under "p" and the saved list status are read here, but the request
        // below only sends the fixed user string and the page number.
        SharedPreferences pref = this.getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
        String sPassword= pref.getString("p", "");
        String param_usr = "biziseal";
        String param_page = String.valueOf(global_page_num);
        String get_st_result = mAppPrefs.getString("get_cabinet_list_status", "");
        // When the network check fails, the card counter texts are hidden and error dialog 1 is
        // shown, and no request is made. Paging also stays off: global_all_page is 0, so the
        // scroll test below compares -1 > 0 and never fires.
        if (CheckNetwork.checkFailure(this)) {
            //エラーメッセージを表示
            mTvCard_num_left.setVisibility(View.INVISIBLE);
            mTvCard_num_middle.setVisibility(View.INVISIBLE);
            mTvCard_num_right.setVisibility(View.INVISIBLE);
            showDialog(1);
        } else {
            mTvCard_num_left.setVisibility(View.VISIBLE);
            mTvCard_num_middle.setVisibility(View.VISIBLE);
            mTvCard_num_right.setVisibility(View.VISIBLE);
            // The task calls back into onFinishGetOpenCabinetNoBitmap with the HTTP status and the
            // rows; execute receives the user string and the page index.
            mGetOpenCabinetTaskNoBitmap = new GetOpenCabinetTaskNoBitmap(this, "https://www.bizicard.net/biziseal/api/sp/get_open_seal_sheet", getApplicationContext());//コールバック本体
            mGetOpenCabinetTaskNoBitmap.execute(param_usr, param_page );                 //非同期処理を開始する
            // Arms the single automatic retry used when the response status is not HTTP_OK.
            mServerConnetctRetryFlag = true;
            showDialog(2); // Android の力業でぐるぐるメッセージを表示するためのコード
            dismiss_dialog_flag = true;
            // global_page_num is already 0 for a new instance, so page 0 is both the page sent and
            // the page stored.
            global_page_num = 0;
            // Setting the flag before the response is harmless, because global_all_page is still 0
            // and the scroll test cannot pass until a response sets it.
            next_page_get_flag = true;
        }

        //////////////スクロールのメソッド/////////////////////////
        mBottomEventScrollView = (BottomEventScrollView) this.findViewById(R.id.home_cabinet_middle_scrollView);
        // Fires each time the scroll view reaches its bottom. Repeated events are filtered by
        // next_page_get_flag and by the page-count test.
        mBottomEventScrollView.setScrollToBottomListener(new BottomEventScrollView.ScrollToBottomListener() {
            @Override
            public void onScrollToBottom(BottomEventScrollView v) {
                Log.d("Scroller", "Bottom!");
                //取得する画像が最後の場合は何もしない判定を追加
                int TempAllNum = global_all_page-1;
                //次の画像が存在する場合，読み込む旨のフラグがtrue、かつ、まだ後に表示がある場合
                if ((next_page_get_flag) && (TempAllNum > global_page_num)){
                    Log.d("Scroller", "get_next!");
                    // The flag is cleared before the request so repeated bottom events during the
                    // load cannot start a second request. Only a delivered row or a failed network
                    // check sets it back to true, so a page with no rows leaves further paging off.
                    next_page_get_flag = false;
                    global_page_num++;
                    SharedPreferences pref = CabinetOpenActivity.this.getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
                    String sPassword= pref.getString("p", "");
                    String param_usr = "biziseal";
                    String param_page = String.valueOf(global_page_num);
                    // The network check is repeated per page; on failure the page counter and the
                    // flag are put back, so a later scroll asks for the same page again.
                    if (CheckNetwork.checkFailure(CabinetOpenActivity.this)) {
                        global_page_num--;
                        next_page_get_flag = true;
                        //エラーメッセージを表示
                        mTvCard_num_left.setVisibility(View.INVISIBLE);
                        mTvCard_num_middle.setVisibility(View.INVISIBLE);
                        mTvCard_num_right.setVisibility(View.INVISIBLE);
                        showDialog(1);
                    } else {
                        mTvCard_num_left.setVisibility(View.VISIBLE);
                        mTvCard_num_middle.setVisibility(View.VISIBLE);
                        mTvCard_num_right.setVisibility(View.VISIBLE);
                        mGetOpenCabinetTaskNoBitmap = new GetOpenCabinetTaskNoBitmap(CabinetOpenActivity.this, "https://www.bizicard.net/biziseal/api/sp/get_open_seal_sheet", getApplicationContext());//コールバック本体
                        mGetOpenCabinetTaskNoBitmap.execute(param_usr, param_page);                 //非同期処理を開始する
                        // Each page request gets its own retry allowance, so one failed page is
                        // re-sent once automatically.
                        mServerConnetctRetryFlag = true;
                        showDialog(2); // Android の力業でぐるぐるメッセージを表示するためのコード
                        dismiss_dialog_flag = true;
                    }
                }
            }
        });
        /////////////Pull to Refersh////////////////////////////////////////
        mSwiperForListview = findViewById(R.id.swiper_for_listview);
        // The activity itself handles the pull gesture through onRefresh, which rebuilds the whole
        // list.
        mSwiperForListview.setOnRefreshListener(this);
    }
    /**
     * Reapplies the cutout mode and system bar visibility set in onCreate each time the activity
     * resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //这句是设置全屏显示到刘海区域
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }
    // 画像データを非同期で更新する機能のメソッド(キャッシュ用)
    @Override
    public void onFinishGetImageBitmapCashe(Bitmap bitmap,final  Map<String, String> map){
        // Builds one card from an already decoded Bitmap and the row map, using the same field
        // mapping as the file-path callback. The rows must contain the looked-up keys: a missing
        // sheet_name, biziseal_username, sheet_size or create_sheet_type value makes equals throw
        // on null.
        next_page_get_flag = true; // 取得中フラグを下す
        //まず、インフレーターを生成して
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //カードのレイアウトを取得
        LinearLayout cabinetCardLayout = (LinearLayout) findViewById(R.id.cabinetCardLayout);
        cabinetCardLayout.setVisibility(View.VISIBLE);

        // Inflated without a parent, so the card's root layout params are not applied until
        // addView below.
        View items_in_card_view = inflater.inflate(R.layout.item_in_cabinet_open_list, null);

        TextView print_number_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_print_number);
        final String st_print_numbet = map.get("print_unique_id");
        print_number_tv.setText(st_print_numbet);
        TextView sheet_name_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_sheet_name);
        String sheet_name = map.get("sheet_name");
        // An empty sheet name is replaced with a resource label; the original empty value is not
        // kept for the click extras.
        if(sheet_name.equals("")){
            sheet_name = getResources().getText(R.string.cabinet_view_seal_name_nothing).toString();
        }
        sheet_name_tv.setText(sheet_name);
        TextView handle_name_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_handle_name);
        String handle_name = map.get("biziseal_username");
        if(handle_name.equals("")) {
            handle_name = "未設定";
        }
        handle_name_tv.setText(handle_name);
        TextView sheet_size_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_sheet_size);
        String sheet_size = map.get("sheet_size");
        // 初期化
        String st_sheet_size = "未設定";
        String st_sheet_size_price = "";
        // Maps the size code to a label and a price. Known codes (size_L, size_2L, size_square)
        // get both; any other non-empty code is shown as-is with an empty price; an empty code
        // shows 未設定 and no price. For example, size_2L shows the 2L label and the 2L price.
        if(!sheet_size.equals("")) {
            if(sheet_size.equals("size_L")){
                st_sheet_size = getResources().getText(R.string.cabinet_view_card_sheet_size_L).toString();
                st_sheet_size_price = getResources().getText(R.string.cabinet_view_card_sheet_size_L_price).toString();
            }else if(sheet_size.equals("size_2L")){
                st_sheet_size = getResources().getText(R.string.cabinet_view_card_sheet_size_2L).toString();
                st_sheet_size_price = getResources().getText(R.string.cabinet_view_card_sheet_size_2L_price).toString();
            }else if(sheet_size.equals("size_square")){
                st_sheet_size = getResources().getText(R.string.cabinet_view_card_sheet_size_square).toString();
                st_sheet_size_price = getResources().getText(R.string.cabinet_view_card_sheet_size_square_price).toString();
            }else{
                st_sheet_size = sheet_size;
            }
        }
        sheet_size_tv.setText(st_sheet_size);
        TextView print_price_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_print_price);
        print_price_tv.setText(st_sheet_size_price);
        TextView sheet_type_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_sheet_type);
        String st_sheet_type = "";
        // This callback only tells seal and name apart; every other type, including the
        // split-allocation ones, is labelled as a sticker.
        if(map.get("create_sheet_type").equals("seal")) {
            st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_seal).toString();
        }else if(map.get("create_sheet_type").equals("name")) {
            st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_name).toString();
        }else{
            st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_sticker).toString();
        }
        sheet_type_tv.setText(st_sheet_type);
        TextView sheet_create_date_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_sheet_create_date);
        String sheet_create_date = map.get("regist_date");
        sheet_create_date_tv.setText(sheet_create_date);
        mImageView = (ImageView) items_in_card_view.findViewById(R.id.iv_preview);
        // mImageView is overwritten for every card, so it only ever refers to the newest card's
        // preview.
        mImageView.setImageBitmap(bitmap);
        final String sheet_img_create_path = map.get("create_img_path");
        final String sheet_rec_id = map.get("sheet_rec_id");
        final String st_seal_name = sheet_name;
        final String st_sheet_size_fixed = st_sheet_size;
        final String st_sheet_handle_name = handle_name;
        final String seal_create_type = st_sheet_type;
        final String sheet_create_date_fixed = sheet_create_date;
        final String onamae_size_type = map.get("onamae_size_type");
        final String onamae_seal_flg = map.get("onamae_seal_flg");
        LinearLayout company_header_layout = (LinearLayout) items_in_card_view.findViewById(R.id.companyHeaderLayout);
        // The click listener captures final copies of the display values. The extras therefore
        // carry the substituted labels, such as the replacement name or 未設定, not the raw server
        // codes.
        company_header_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ResultType == 0) {
                    Intent intent = new Intent(CabinetOpenActivity.this, CabinetViewCard.class);
                    intent.putExtra("CABINET_SHEET_IMAGE_PATH", sheet_img_create_path);
                    intent.putExtra("CABINET_SHEET_PRINT_NUMBER", st_print_numbet);
                    intent.putExtra("CABINET_SHEET_NAME", st_seal_name);
                    intent.putExtra("CABINET_SHEET_TYPE", seal_create_type);
                    intent.putExtra("CABINET_SHEET_CREATE_DATE", sheet_create_date_fixed);
                    intent.putExtra("CABINET_SHEET_SIZE", st_sheet_size_fixed);
                    intent.putExtra("CABINET_SHEET_REC_ID", sheet_rec_id);
                    intent.putExtra("CABINET_KIND", 1);
                    intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_sheet_handle_name);
                    intent.putExtra("NAME_SIZE_TYPE",onamae_size_type);
                    intent.putExtra("NAME_SEAL_FLAG",onamae_seal_flg);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("CABINET_SHEET_PRINT_NUMBER", st_print_numbet);
                    intent.putExtra("CABINET_SHEET_IMAGE_PATH", sheet_img_create_path);
                    intent.putExtra("CABINET_SHEET_NAME", st_seal_name);
                    intent.putExtra("CABINET_SHEET_TYPE", seal_create_type);
                    intent.putExtra("CABINET_SHEET_CREATE_DATE", sheet_create_date_fixed);
                    intent.putExtra("CABINET_SHEET_SIZE", st_sheet_size_fixed);
                    intent.putExtra("CABINET_SHEET_REC_ID", sheet_rec_id);
                    intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_sheet_handle_name);
                    intent.putExtra("NAME_SIZE_TYPE",onamae_size_type);
                    intent.putExtra("NAME_SEAL_FLAG",onamae_seal_flg);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        Button bt_vew_qr = (Button) items_in_card_view.findViewById(R.id.bt_vew_qr);
        // Opens the QR view for this card's print number, with a vertical slide animation.
        bt_vew_qr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CabinetOpenActivity.this, ViewQRImageActivity.class);
                intent.putExtra("PRINT_NUMBER", st_print_numbet);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });
        // LinearLayout に Layout を追加
        cabinetCardLayout.addView(items_in_card_view);
        // Each delivered card advances the running counter and reduces the remaining count for the
        // current page, stopping at zero.
        mListCounter++;
        if(mTempListSize > 0) {
            mTempListSize = mTempListSize - 1; // デクリメントする
        }
    }
    // 画像データを非同期で更新する機能のメソッド
    @Override
    public void onFinishGetImageBitmapURLMyCabinet(String filepath, final Map<String, String> map){
        // Same card building as the Bitmap callback, except that the image is decoded here from
        // the given file path.
        next_page_get_flag = true; // 取得中フラグを下す
        //まず、インフレーターを生成して
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //カードのレイアウトを取得
        LinearLayout cabinetCardLayout = (LinearLayout) findViewById(R.id.cabinetCardLayout);
        cabinetCardLayout.setVisibility(View.VISIBLE);

        View items_in_card_view = inflater.inflate(R.layout.item_in_cabinet_open_list, null);

        TextView print_number_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_print_number);
        final String st_print_numbet = map.get("print_unique_id");
        print_number_tv.setText(st_print_numbet);
        TextView sheet_name_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_sheet_name);
        String sheet_name = map.get("sheet_name");
        if(sheet_name.equals("")){
            sheet_name = getResources().getText(R.string.cabinet_view_seal_name_nothing).toString();
        }
        sheet_name_tv.setText(sheet_name);
        TextView handle_name_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_handle_name);
        String handle_name = map.get("biziseal_username");
        if(handle_name.equals("")) {
            handle_name = "未設定";
        }
        handle_name_tv.setText(handle_name);
        TextView sheet_size_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_sheet_size);
        String sheet_size = map.get("sheet_size");
        // 初期化
        String st_sheet_size = "未設定";
        String st_sheet_size_price = "";
        if(!sheet_size.equals("")) {
            if(sheet_size.equals("size_L")){
                st_sheet_size = getResources().getText(R.string.cabinet_view_card_sheet_size_L).toString();
                st_sheet_size_price = getResources().getText(R.string.cabinet_view_card_sheet_size_L_price).toString();
            }else if(sheet_size.equals("size_2L")){
                st_sheet_size = getResources().getText(R.string.cabinet_view_card_sheet_size_2L).toString();
                st_sheet_size_price = getResources().getText(R.string.cabinet_view_card_sheet_size_2L_price).toString();
            }else if(sheet_size.equals("size_square")){
                st_sheet_size = getResources().getText(R.string.cabinet_view_card_sheet_size_square).toString();
                st_sheet_size_price = getResources().getText(R.string.cabinet_view_card_sheet_size_square_price).toString();
            }else{
                st_sheet_size = sheet_size;
            }
        }
        sheet_size_tv.setText(st_sheet_size);
        TextView print_price_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_print_price);
        print_price_tv.setText(st_sheet_size_price);
        TextView sheet_type_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_sheet_type);
        String st_sheet_type = "";
        if(map.get("create_sheet_type").equals("seal")) {
            st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_seal).toString();
        }else if(map.get("create_sheet_type").equals("name")) {
            st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_name).toString();
        }else{
            st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_sticker).toString();
        }
        sheet_type_tv.setText(st_sheet_type);
        TextView sheet_create_date_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_sheet_create_date);
        String sheet_create_date = map.get("regist_date");
        sheet_create_date_tv.setText(sheet_create_date);
        // RGB_565 uses 2 bytes per pixel instead of 4, halving memory for long images at the cost
        // of alpha. inPurgeable is deprecated and ignored on newer platform versions.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPurgeable = true;
        opt.inPreferredConfig = Bitmap.Config.RGB_565; // ARZB_8888 (default) よりも半分にでいるので長めの画像の場合配置の必要あり
        // decodeFile returns null when the file is missing or cannot be decoded, and the preview
        // is then left empty.
        Bitmap bmp = BitmapFactory.decodeFile(filepath, opt);
        /*
        ImageViewにBitmap格納 */
        mDownloadImg = bmp;
        mImageView = (ImageView) items_in_card_view.findViewById(R.id.iv_preview);
        mImageView.setImageBitmap(bmp);
        final String sheet_img_create_path = map.get("create_img_path");
        final String sheet_rec_id = map.get("sheet_rec_id");
        final String st_seal_name = sheet_name;
        final String st_sheet_size_fixed = st_sheet_size;
        final String st_sheet_handle_name = handle_name;
        final String seal_create_type = st_sheet_type;
        final String sheet_create_date_fixed = sheet_create_date;
        final String onamae_size_type = map.get("onamae_size_type");
        final String onamae_seal_flg = map.get("onamae_seal_flg");
        LinearLayout company_header_layout = (LinearLayout) items_in_card_view.findViewById(R.id.companyHeaderLayout);
        company_header_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ResultType == 0) {
                    Intent intent = new Intent(CabinetOpenActivity.this, CabinetViewCard.class);
                    intent.putExtra("CABINET_SHEET_IMAGE_PATH", sheet_img_create_path);
                    intent.putExtra("CABINET_SHEET_PRINT_NUMBER", st_print_numbet);
                    intent.putExtra("CABINET_SHEET_NAME", st_seal_name);
                    intent.putExtra("CABINET_SHEET_TYPE", seal_create_type);
                    intent.putExtra("CABINET_SHEET_CREATE_DATE", sheet_create_date_fixed);
                    intent.putExtra("CABINET_SHEET_SIZE", st_sheet_size_fixed);
                    intent.putExtra("CABINET_SHEET_REC_ID", sheet_rec_id);
                    intent.putExtra("CABINET_KIND", 1);
                    intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_sheet_handle_name);
                    intent.putExtra("NAME_SIZE_TYPE",onamae_size_type);
                    intent.putExtra("NAME_SEAL_FLAG",onamae_seal_flg);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("CABINET_SHEET_PRINT_NUMBER", st_print_numbet);
                    intent.putExtra("CABINET_SHEET_IMAGE_PATH", sheet_img_create_path);
                    intent.putExtra("CABINET_SHEET_NAME", st_seal_name);
                    intent.putExtra("CABINET_SHEET_TYPE", seal_create_type);
                    intent.putExtra("CABINET_SHEET_CREATE_DATE", sheet_create_date_fixed);
                    intent.putExtra("CABINET_SHEET_SIZE", st_sheet_size_fixed);
                    intent.putExtra("CABINET_SHEET_REC_ID", sheet_rec_id);
                    intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_sheet_handle_name);
                    intent.putExtra("NAME_SIZE_TYPE",onamae_size_type);
                    intent.putExtra("NAME_SEAL_FLAG",onamae_seal_flg);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        Button bt_vew_qr = (Button) items_in_card_view.findViewById(R.id.bt_vew_qr);
        bt_vew_qr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CabinetOpenActivity.this, ViewQRImageActivity.class);
                intent.putExtra("PRINT_NUMBER", st_print_numbet);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });
// LinearLayout に Layout を追加
        cabinetCardLayout.addView(items_in_card_view);
        mListCounter++;
        if(mTempListSize > 0) {
            mTempListSize = mTempListSize - 1; // デクリメントする
        }
    }
    /*カビネットリストを非同期で取得　サムネイルはなし*/
    @Override
    public void onFinishGetOpenCabinetNoBitmap(int status, ArrayList<Map<String, String>> infoList, String errorMsg, String num_all, String num_page, String now_page) {
        //取得終了画面を消す
        try{
            // Dialog 2 is dismissed whatever the outcome. The try covers the case where no managed
            // dialog 2 exists.
            dismissDialog(2);
        }catch (Exception e){
            e.printStackTrace();
        }
        // リストを取得・表示する
        if (HttpURLConnection.HTTP_OK == status) {
        // 全ページ数として利用する
            global_all_page = Integer.parseInt(num_all);
            // A success uses up the retry allowance, so a later failure on the same request cycle
            // goes straight to dialog 3.
            mServerConnetctRetryFlag = false;
            mInfoList = infoList;
            TextView mTvCard_num_middle = (TextView)findViewById(R.id.textView_card_num_middle);
            // This local shadows the field of the same name; both refer to the same view, which
            // shows the server's page value.
            mTvCard_num_middle.setText(num_page);
            SharedPreferences.Editor edit = mAppPrefs.edit();
            // サーバから空状態でない場合，リストを更新する
            edit.putString("get_cabinet_list_status", "ok");
            edit.commit();
            mListSize = infoList.size();
            final int listSize = infoList.size();
            mListSize = listSize;
            // Resets the per-page remaining count before the loop decrements it once per card.
            mTempListSize = mListSize;
            mListChangeFlag = false;
            for (int listCounter = 0; listCounter < listSize; listCounter++) {
                // A false flag stops the page before the current row and is reset, so the stop
                // only affects this one delivery.
                if(! mContinueFlag){
                    mContinueFlag = true;
                    break;
                }
                final Map<String, String> map = infoList.get(listCounter);
                final String sheet_rec_id = map.get("sheet_rec_id");
                // Re-enabled per row, so an empty page leaves paging off and a page with rows
                // turns it back on.
                next_page_get_flag = true; // 取得中フラグを下す
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout cabinetCardLayout = (LinearLayout) findViewById(R.id.cabinetCardLayout);
                cabinetCardLayout.setVisibility(View.VISIBLE);
                View items_in_card_view = inflater.inflate(R.layout.item_in_cabinet_open_list, null);
                TextView print_number_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_print_number);
                final String st_print_numbet = map.get("print_unique_id");
                print_number_tv.setText(st_print_numbet);
                TextView sheet_name_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_sheet_name);
                String sheet_name = map.get("sheet_name");
                if (sheet_name.equals("")) {
                    sheet_name = getResources().getText(R.string.cabinet_view_seal_name_nothing).toString();
                }
                sheet_name_tv.setText(sheet_name);
                TextView handle_name_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_handle_name);
                String handle_name = map.get("biziseal_username");
                if(handle_name.equals("")) {
                    handle_name = "未設定";
                }
                handle_name_tv.setText(handle_name);
                TextView sheet_size_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_sheet_size);
                String sheet_size = map.get("sheet_size");
                // 初期化
                String st_sheet_size = "未設定";
                String st_sheet_size_price = "";
                if(!sheet_size.equals("")) {
                    if(sheet_size.equals("size_L")){
                        st_sheet_size = getResources().getText(R.string.cabinet_view_card_sheet_size_L).toString();
                        st_sheet_size_price = getResources().getText(R.string.cabinet_view_card_sheet_size_L_price).toString();
                    }else if(sheet_size.equals("size_2L")){
                        st_sheet_size = getResources().getText(R.string.cabinet_view_card_sheet_size_2L).toString();
                        st_sheet_size_price = getResources().getText(R.string.cabinet_view_card_sheet_size_2L_price).toString();
                    }else if(sheet_size.equals("size_square")){
                        st_sheet_size = getResources().getText(R.string.cabinet_view_card_sheet_size_square).toString();
                        st_sheet_size_price = getResources().getText(R.string.cabinet_view_card_sheet_size_square_price).toString();
                    }else{
                        st_sheet_size = sheet_size;
                    }
                }
                sheet_size_tv.setText(st_sheet_size);
                TextView print_price_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_print_price);
                print_price_tv.setText(st_sheet_size_price);
                TextView sheet_type_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_sheet_type);
                String st_sheet_type = "";
                // This list callback knows more types than the two image callbacks. The
                // split-allocation types look at waritsuke_size for a more specific label, and any
                // unknown type falls back to the sticker label.
                if(map.get("create_sheet_type").equals("seal")) {
                    st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_seal).toString();
                }else if(map.get("create_sheet_type").equals("name")) {
                    st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_name).toString();
                }else if(map.get("create_sheet_type").equals("senjyafuda")) {
                    st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_senzyafuda).toString();
                }else if(map.get("create_sheet_type").equals("4cut_A")) {
                    st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_4cut_A).toString();
                }else if(map.get("create_sheet_type").equals("4cut_B")) {
                    st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_4cut_B).toString();
                }else if(map.get("create_sheet_type").equals("4cut_C")) {
                    st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_4cut_C).toString();
                }else if(map.get("create_sheet_type").equals("instant")) {
                    st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_instant).toString();
                }else if(map.get("create_sheet_type").equals("split_allocation_omake")) {
                    // waritsuke_size must be present for the split types, or the equals call
                    // throws on null.
                    if(map.get("waritsuke_size").equals("split_allocation_omake")) {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_waritsuke_size_omake).toString();
                    }else {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_split_allocation_omake).toString();
                    }
                }else if(map.get("create_sheet_type").equals("split_allocation_magnet")) {
                    if(map.get("waritsuke_size").equals("split_allocation_magnet_A")) {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_waritsuke_size_magnet_a).toString();
                    }else if(map.get("waritsuke_size").equals("split_allocation_magnet_B")) {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_waritsuke_size_magnet_b).toString();
                    }else if(map.get("waritsuke_size").equals("split_allocation_magnet_meishi")) {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_waritsuke_size_magnet_meishi).toString();
                    }else {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_split_allocation_trading).toString();
                    }
                }else if(map.get("create_sheet_type").equals("split_allocation_trading")) {
                    if(map.get("waritsuke_size").equals("split_allocation_trading_STANDARD")) {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_waritsuke_size_trading_standard).toString();
                    }else if(map.get("waritsuke_size").equals("split_allocation_trading_SMALL")) {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_waritsuke_size_trading_small).toString();
                    }else {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_split_allocation_magnet).toString();
                    }
                }else if(map.get("create_sheet_type").equals("split_allocation_easy")) {
                    if(map.get("waritsuke_size").equals("split_allocation_easy_sq_4")) {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_waritsuke_size_easy_sq_4).toString();
                    }else if(map.get("waritsuke_size").equals("split_allocation_easy_sq_9")) {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_waritsuke_size_easy_sq_9).toString();
                    }else if(map.get("waritsuke_size").equals("split_allocation_easy_sq_16")) {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_waritsuke_size_easy_sq_16).toString();
                    }else if(map.get("waritsuke_size").equals("split_allocation_easy_2L_4")) {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_waritsuke_size_easy_2l_4).toString();
                    }else if(map.get("waritsuke_size").equals("split_allocation_easy_2L_6")) {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_waritsuke_size_easy_2l_6).toString();
                    }else if(map.get("waritsuke_size").equals("split_allocation_easy_2L_12")) {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_waritsuke_size_easy_2l_12).toString();
                    }else {
                        st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_split_allocation_easy).toString();
                    }
                }else{
                    st_sheet_type = getResources().getText(R.string.cabinet_view_card_sheet_type_sticker).toString();
                }
                sheet_type_tv.setText(st_sheet_type);
                TextView sheet_create_date_tv = (TextView) items_in_card_view.findViewById(R.id.TextView_sheet_create_date);
                String sheet_create_date = map.get("regist_date");
                sheet_create_date_tv.setText(sheet_create_date);
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inPurgeable = true;
                opt.inPreferredConfig = Bitmap.Config.RGB_565; // ARZB_8888 (default) よりも半分にでいるので長めの画像の場合配置の必要あり
                // Stored in the field because generatePage reads mImagePath rather than taking a
                // parameter.
                mImagePath = map.get("thumbnail_path");
                WebView mWebView = (WebView) items_in_card_view.findViewById(R.id.wv_preview);
                // Wide viewport with overview mode scales the generated page to the card width.
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setLoadWithOverviewMode(true);
                mWebView.getSettings().setUseWideViewPort(true);
                // A scale of 1 percent lets the WebView pick the smallest scale, so together with
                // overview mode the page fits its width.
                mWebView.setInitialScale(1);
                String data = generatePage();
                mWebView.loadDataWithBaseURL("file:///android_res/", data, "text/html", "utf-8", null);
                // A fully transparent background lets the card layout show around the thumbnail.
                mWebView.setBackgroundColor(0x00000000);
                mWebView.setVerticalScrollBarEnabled(false);
                mWebView.setHorizontalScrollBarEnabled(false);
                mWebView.setHorizontalFadingEdgeEnabled(false);
                final String sheet_img_create_path = map.get("create_img_path");
                final String st_seal_name = sheet_name;
                final String st_sheet_size_fixed = st_sheet_size;
                final String st_sheet_handle_name = handle_name;
                final String seal_create_type = st_sheet_type;
                final String sheet_create_date_fixed = sheet_create_date;
                final String onamae_size_type = map.get("onamae_size_type");
                final String onamae_seal_flg = map.get("onamae_seal_flg");
                LinearLayout company_header_layout = (LinearLayout) items_in_card_view.findViewById(R.id.companyHeaderLayout);
                company_header_layout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (ResultType == 0) {
                            Intent intent = new Intent(CabinetOpenActivity.this, CabinetViewCard.class);
                            intent.putExtra("CABINET_SHEET_IMAGE_PATH", sheet_img_create_path);
                            intent.putExtra("CABINET_SHEET_PRINT_NUMBER", st_print_numbet);
                            intent.putExtra("CABINET_SHEET_NAME", st_seal_name);
                            intent.putExtra("CABINET_SHEET_TYPE", seal_create_type);
                            intent.putExtra("CABINET_SHEET_CREATE_DATE", sheet_create_date_fixed);
                            intent.putExtra("CABINET_SHEET_SIZE", st_sheet_size_fixed);
                            intent.putExtra("CABINET_SHEET_REC_ID", sheet_rec_id);
                            intent.putExtra("CABINET_KIND", 1);
                            intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_sheet_handle_name);
                            intent.putExtra("NAME_SIZE_TYPE",onamae_size_type);
                            intent.putExtra("NAME_SEAL_FLAG",onamae_seal_flg);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("CABINET_SHEET_PRINT_NUMBER", st_print_numbet);
                            intent.putExtra("CABINET_SHEET_IMAGE_PATH", sheet_img_create_path);
                            intent.putExtra("CABINET_SHEET_NAME", st_seal_name);
                            intent.putExtra("CABINET_SHEET_TYPE", seal_create_type);
                            intent.putExtra("CABINET_SHEET_CREATE_DATE", sheet_create_date_fixed);
                            intent.putExtra("CABINET_SHEET_SIZE", st_sheet_size_fixed);
                            intent.putExtra("CABINET_SHEET_REC_ID", sheet_rec_id);
                            intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_sheet_handle_name);
                            intent.putExtra("NAME_SIZE_TYPE",onamae_size_type);
                            intent.putExtra("NAME_SEAL_FLAG",onamae_seal_flg);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
                Button bt_vew_qr = (Button) items_in_card_view.findViewById(R.id.bt_vew_qr);
                bt_vew_qr.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(CabinetOpenActivity.this, ViewQRImageActivity.class);
                        intent.putExtra("PRINT_NUMBER", st_print_numbet);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                    }
                });
                LinearLayout ll_preview = (LinearLayout) items_in_card_view.findViewById(R.id.ll_preview);
                // Tapping the preview area behaves exactly like tapping the card header, because
                // the WebView covers the image area that the header listener does not reach.
                ll_preview.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (ResultType == 0) {
                            Intent intent = new Intent(CabinetOpenActivity.this, CabinetViewCard.class);
                            intent.putExtra("CABINET_SHEET_IMAGE_PATH", sheet_img_create_path);
                            intent.putExtra("CABINET_SHEET_PRINT_NUMBER", st_print_numbet);
                            intent.putExtra("CABINET_SHEET_NAME", st_seal_name);
                            intent.putExtra("CABINET_SHEET_TYPE", seal_create_type);
                            intent.putExtra("CABINET_SHEET_CREATE_DATE", sheet_create_date_fixed);
                            intent.putExtra("CABINET_SHEET_SIZE", st_sheet_size_fixed);
                            intent.putExtra("CABINET_SHEET_REC_ID", sheet_rec_id);
                            intent.putExtra("CABINET_KIND", 1);
                            intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_sheet_handle_name);
                            intent.putExtra("NAME_SIZE_TYPE",onamae_size_type);
                            intent.putExtra("NAME_SEAL_FLAG",onamae_seal_flg);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("CABINET_SHEET_PRINT_NUMBER", st_print_numbet);
                            intent.putExtra("CABINET_SHEET_IMAGE_PATH", sheet_img_create_path);
                            intent.putExtra("CABINET_SHEET_NAME", st_seal_name);
                            intent.putExtra("CABINET_SHEET_TYPE", seal_create_type);
                            intent.putExtra("CABINET_SHEET_CREATE_DATE", sheet_create_date_fixed);
                            intent.putExtra("CABINET_SHEET_SIZE", st_sheet_size_fixed);
                            intent.putExtra("CABINET_SHEET_REC_ID", sheet_rec_id);
                            intent.putExtra("CABINET_BIZISEAL_USER_NAME", st_sheet_handle_name);
                            intent.putExtra("NAME_SIZE_TYPE",onamae_size_type);
                            intent.putExtra("NAME_SEAL_FLAG",onamae_seal_flg);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
                // LinearLayout に Layout を追加
                cabinetCardLayout.addView(items_in_card_view);
                // Same bookkeeping as the image callbacks, so the counters stay consistent
                // whichever path added the card.
                mListCounter++;
                if(mTempListSize > 0) {
                    mTempListSize = mTempListSize - 1; // デクリメントする
                }
            }
        } else if(mServerConnetctRetryFlag){
            // First failure: the same page is requested once more, using the same fixed user
            // string and the current page index.
            SharedPreferences pref = this.getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
            String sPassword= pref.getString("p", "");
            String param_usr = "biziseal";
            String param_page = String.valueOf(global_page_num);
            mGetOpenCabinetTaskNoBitmap = new GetOpenCabinetTaskNoBitmap(this, "https://www.bizicard.net/biziseal/api/sp/get_open_seal_sheet", getApplicationContext());//コールバック本体
            mGetOpenCabinetTaskNoBitmap.execute(param_usr, param_page);                 //非同期処理を開始する
            showDialog(2); // Android の力業でぐるぐるメッセージを表示するためのコード
            dismiss_dialog_flag = true;
            // Cleared after sending, so a second failure falls through to dialog 3.
            mServerConnetctRetryFlag = false;
        }else{
            // Dialog 3's OK button closes the activity, ending a load that failed twice.
            showDialog(3);
        }
    }

    //////////////////////////////////////////////////////////
    //↓Dialog
    //////////////////////////////////////////////////////////
    @Override
    protected Dialog onCreateDialog(int id) {
        // Builds the managed dialogs by id. The platform creates each one once and reuses it for
        // later showDialog calls with the same id.
        super.onCreateDialog(id);
        switch (id) {
            //通信エラー時
            case 0:
                //エラーメッセージを表示
                return new android.app.AlertDialog.Builder(this) // AlertDialogのビルダーを取得
                        .setTitle("通信エラー") // タイトルを設定
                        .setMessage("アルバムの取得に失敗しました。\n再度お試しください。") // メッセージを設定
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) { }
                        })
                        .create();
            // Cannot be dismissed with back or an outside tap; only OK closes it, and the screen
            // stays open without data.
            case 1:
                //エラーメッセージを表示
                return new android.app.AlertDialog.Builder(this) // AlertDialogのビルダーを取得
                        .setTitle("ネットワークエラー") // タイトルを設定
                        .setMessage("サーバと通信が行えませんでした。\nインターネットへの接続を確認してください。") // メッセージを設定
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) { }
                        })
                        .create();
            case 2:
                // Indeterminate spinner shown during every list request; the callback removes it
                // with dismissDialog(2).
                ProgressDialog wait_dialog = new ProgressDialog(this);
                wait_dialog.setMessage("データ取得中...");
                wait_dialog.setIndeterminate(true);
                wait_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                return wait_dialog;
            case 3:
                // Closes the activity when OK is pressed; it is used after the retry has also
                // failed.
                AlertDialog.Builder finish_dialog = new AlertDialog.Builder(this);
                finish_dialog.setTitle(getResources().getString(R.string.dialog_title_confirm));
                finish_dialog.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                finish_dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                return finish_dialog.create();
            default :
                break;
        }
        // An unknown id gives null, which makes showDialog fail for that id.
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a new intent delivered to a running instance: GET_SERVER rebuilds the list
        // through restart, and FINISH closes the screen. Unlike onCreate, GET_SERVER here does not
        // clear the cache directory, and FINISH does not write the "ng" status.
        super.onNewIntent(intent);

        if(intent != null){
            String st_kind = intent.getStringExtra("CABINET_GET_THUM_KIND");
            if(null != st_kind) {
                if (st_kind.equalsIgnoreCase("GET_SERVER")) {
                    LinearLayout cabinetCardLayout = (LinearLayout) findViewById(R.id.cabinetCardLayout);
                    cabinetCardLayout.removeAllViews();
                    //ActivityRestart
                    restart();
                } else if (st_kind.equalsIgnoreCase("FINISH")) {
                    // 取得終了メッセージを消す
                    try {
                        // The progress dialog may not exist in this instance, so a failed dismiss
                        // is only logged.
                        dismissDialog(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            }
        }
    }
    /** Activity restart **/
    public void restart() {
        // Resets the saved scroll position keys (x 0, y -1) before relaunching, for whatever
        // screen reads them.
        SharedPreferences.Editor editor = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE).edit();
        editor.putInt("CABINET_SCROLL_X", 0);
        editor.putInt("CABINET_SCROLL_Y", -1);
        editor.commit();
        Intent intent = new Intent();
        intent.setClass(this, CabinetOpenActivity.class);
        // finish comes before startActivity, and the 0, 0 transition removes the animation, so the
        // swap to the fresh instance is not animated.
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }
    /**
     * Recursively deletes the children of a directory depth-first, then deletes the directory
     * itself. It returns false at the first child that fails, leaving the remaining entries in
     * place. A plain file is deleted directly. The callers in this class check for null before
     * calling.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // Stops at the first failure, so the remaining siblings are not attempted.
                if (!success) {
                    return false;
                }
            }
        }
        // For a directory this succeeds only once it is empty, which is why the children go first.
        return dir.delete();
    }
    /**
     * Empty, so the system back action does nothing here. The screen is left only through the
     * header back button, home, settings, a card tap in result mode, or a finish path.
     */
    @Override
    public void onBackPressed(){
    }
    /**
     * Builds the HTML for one thumbnail from mImagePath and the display height. It is called once
     * per row inside the list loop.
     */
    @SuppressWarnings("deprecation")
    private String generatePage(){
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        int height = disp.getHeight();
        // The image height is 1/25 of the display height in pixels; for example, a 2400 px tall
        // display gives 96 px.
        int web_image_height = height/25;
        // サーバから受け取ったパスを HTML 属性値として安全にする
        String safeImagePath = mImagePath;
        if (safeImagePath != null) {
            // & is replaced first so the entities added afterwards are not escaped twice; for
            // example, a&"b becomes a&amp;&quot;b. A null path is concatenated below as the text
            // null.
            safeImagePath = safeImagePath.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
        }
        // A viewport using the device width and dpi, and a centred image element with an explicit
        // pixel height; the width follows from the image's aspect ratio.
        String htmlString = "<html>" +
                "<meta name=\"viewport\" content=\"target-densitydpi=device-dpi,width=device-width\">" +
                "<head>" +
                " <title>Title</title>" +
                "</head>" +
                "<body>" +
                "<div style=\"text-align:center;\">"+
                "<image id=\"myImage\" src=\"" + safeImagePath + "\" height=\"" + web_image_height + "px\" />" +
                "</div></body>" +
                "</html>";
        return htmlString;
    }
    /**
     * Pull-to-refresh does the same as the reload button: it wipes the cache directory, removes
     * the cards and relaunches.
     */
    @Override
    public void onRefresh() {
        try {
            File cacheDir = getCacheDir();
            if ((null != cacheDir) && cacheDir.isDirectory()) {
                deleteDir(cacheDir);
            }
        } catch (Exception e) {
        }
        LinearLayout cabinetCardLayout = (LinearLayout)findViewById(R.id.cabinetCardLayout);
        cabinetCardLayout.removeAllViews();
        restart();
    }
    /**
     * Reads the display cutout through reflection and shows the header padding layout when the top
     * safe inset is non-zero. The padding decision is made only here, after the window is attached
     * and its insets can be read.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final String TAG = "BiziSeal_CabinetOpenActivity";
        try {
            // 1. 获取 windowInsets
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // A null insets object is only logged. The reflective invoke below then throws, the
            // catch block runs, and the padding stays hidden.
            if (windowInsets == null)
                Log.e(TAG, "windowInsets == null");

            // 2. 反射获取 displayCutout
            Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT)
                    .invoke(windowInsets);
            // With no cutout the value is null, and invoking the inset getters on it throws into
            // the catch block; the padding stays hidden.
            if(displayCutout == null)
                Log.e(TAG, "displayCutout == null");

            // 3. 反射获取 上、左、右、下 的 inset
            Class cutoutCls = Class.forName(CLASS_DISPLAY_CUTOUT);
            // Each getter returns an Integer, which is unboxed by the cast. Only the top value
            // affects the layout; the left, right and bottom values are read but not used.
            int cutoutTop = (int) cutoutCls.getMethod(FIELD_GET_SAFE_INSET_TOP)
                    .invoke(displayCutout);
            int cutoutLeft = (int) cutoutCls.getMethod(FIELD_GET_SAFE_INSET_LEFT)
                    .invoke(displayCutout);
            int cutoutRight = (int) cutoutCls.getMethod(FIELD_GET_SAFE_INSET_RIGHT)
                    .invoke(displayCutout);
            int cutoutBottom = (int) cutoutCls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM)
                    .invoke(displayCutout);
            // Any top cutout, for example a 90 px notch, reveals the header padding so the header
            // sits below it.
            if(cutoutTop!=0){
                LinearLayout headerPadding = (LinearLayout)findViewById(R.id.header_padding_layout);
                headerPadding.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Every reflection or lookup failure ends here, including a missing method on platform
            // versions without cutout support. The header then keeps its layout default.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
}
