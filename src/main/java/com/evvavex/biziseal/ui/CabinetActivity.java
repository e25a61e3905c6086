/*
 * Shows the user's saved sheets as a scrolling list of cards fetched page by page from a server
 * endpoint. From each card the user can open its detail screen, view its QR image, or hand the
 * chosen card back to the calling activity. onCreate sends the first page request behind a
 * progress dialog, and onFinishGetMyCabinetNoBitmap inflates and appends one card per returned
 * row. A scroll-to-bottom listener requests further pages until the server's page count is
 * reached. The page index, paging flag, row counters and retry flag are shared between these
 * callbacks and a handler that polls once a second to show the reload button and close the
 * progress dialog, while pull to refresh, the reload button and a GET_SERVER intent clear the list
 * and relaunch the screen.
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
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.evvavex.biziseal.tasks.GetMyCabinetTaskNoBitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Listener for the list task, the two image tasks and the swipe refresh gesture; every callback
 * here touches views directly, so each must arrive on the UI thread.
 */
public class CabinetActivity extends AppCompatActivity implements GetMyCabinetTaskNoBitmap.OnFinishGetMyCabinetNoBitmapListener,GetImageBitmapUrlMyCabinetTask.OnFinishGetImageBitmapURLMyCabinetListener,GetImageBitmapCasheTask.OnFinishGetImageBitmapCasheListener,
        SwipeRefreshLayout.OnRefreshListener{

    public static final int REQUEST_KITKAT_PICK_CONTENT = 0x7;
    /**
     * Log tag used by the display cutout lookup in onAttachedToWindow; the scroll listener logs
     * under its own "Scroller" tag instead.
     */
    private static final String TAG                   = "BiziSeal_CabinetSealActivity";

    /**
     * Set to true whenever a list request opens progress dialog 2; the polling handler dismisses
     * that dialog only while this is true and then clears it, so the handler closes it at most
     * once per request.
     */
    private boolean dismiss_dialog_flag;
    /**
     * Polling handler started in onCreate; onDestroy removes its pending message and nulls this
     * field, which is what stops handleMessage from rescheduling itself.
     */
    private SampleHandler mSampleHandler;
    private Bitmap mDownloadImg;

    private LinearLayout mCabinetCardLayout;
    private ArrayList<Bitmap> mCabinetlist;


    private boolean mListChangeFlag;
    /**
     * Row count of the most recent page response; the polling handler compares mListCounter with
     * it to decide that loading is complete.
     */
    private int mListSize;
    private boolean mForceListChangeFlag;
    /**
     * Checked at the top of each row iteration in the list callback; when it reads false the loop
     * resets it to true and adds no further rows from that response. onCreate starts it at true.
     */
    private boolean mContinueFlag;

    /**
     * Rows of the latest response not yet added, counted down once per added row and never below
     * zero. The handler shows the reload button whenever it reads zero, and because it starts at
     * zero the button can appear on the first tick before any response arrives.
     */
    private int mTempListSize;
    private boolean mEditeFlag;
    private Map<String, String> mMap;
    /**
     * Rows of the most recent page only; each successful response replaces it, while the cards
     * already on screen stay in the layout.
     */
    private ArrayList<Map<String, String>> mInfoList;
    private Bitmap mDownloadBitmap;
    /**
     * Latest list request; each new page request or retry replaces this reference with a fresh
     * task.
     */
    private GetMyCabinetTaskNoBitmap mGetMyCabinetTaskNoBitmap;
    private GetImageBitmapUrlMyCabinetTask mGetImageBitmapUrlMyCabinetTask;

    private static String mStPhotoFilePath;
    private static String mStColorType;
    private SharedPreferences mAppPrefs;
    private String mStSetPrintTypeA4Normal;
    private String mStSetPrintTypeA4Glossy;
    private String mStSetPrintTypeA3Normal;
    private String mStPrintTypeA4Normal;
    private String mStPrintTypeA4Glossy;
    private String mStPrintTypeA3Normal;
    private TextView mTvCard_num_left;
    private TextView mTvCard_num_middle;
    private TextView mTvCard_num_right;
    /**
     * Gate for scroll paging: a bottom event fetches only while this is true. It becomes true
     * after the first request is sent, is cleared when a next-page request starts, and is set
     * again when a row is added, when the offline check fails, or when the handler closes the
     * progress dialog.
     */
    private boolean next_page_get_flag;
    /**
     * Zero-based index of the last page requested; it is sent as the third request parameter and
     * the one-time retry reuses it, so a retry repeats the same page.
     */
    private int global_page_num;
    /**
     * Total page count parsed from the latest successful response; the scroll listener fetches
     * another page only while global_page_num is below this minus one.
     */
    private int global_all_page;
    private Button mReloadBtn;
    /**
     * Taken from the launching intent's CABINET_GET_RESULT_TYPE extra, default 0. With 0 a card
     * tap opens the detail screen; any other value returns the card's data as this activity's
     * result and closes the screen.
     */
    private int ResultType;
    private BottomEventScrollView mBottomEventScrollView;

    private ObservableScrollView mObservableScrollView;

    /**
     * True while a request is out and its single retry has not been used. A failed response while
     * it is true repeats the request once and clears it; a failure while it is false shows dialog
     * 3.
     */
    private boolean mServerConnetctRetryFlag=false;
    private ImageView mImageView;
    private SwipeRefreshLayout mSwiperForListview;
    /**
     * Thumbnail path of the row currently being built; generatePage reads this field rather than
     * taking a parameter, so it must be assigned before each call.
     */
    private String mImagePath;
    private String mThumbnailImagePath;
    private String mCardRecordId;
    private String mCardNum;
    private int mTempListCounter;
    /**
     * Rows added since this instance started, across all pages; it is incremented once per added
     * card and is not reset between pages.
     */
    private int mListCounter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate and setContentView so the window is laid out edge to edge
        // from the first layout pass.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_cabinet);

        // 拡張表示領域を指定する
        Window window = this.getWindow();
        // Lets the content extend into a display cutout on the short edges; onAttachedToWindow
        // shows a header padding layout when the top inset is non-zero, so the header is not
        // covered.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
// ステータスバーを表示し、ナビゲーションバーを隠す
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.hide(WindowInsetsCompat.Type.navigationBars());

        mReloadBtn= (Button) findViewById(R.id.button_header_cabinet_reload);
        // Hidden until the polling handler finds no rows pending from the latest response.
        mReloadBtn.setVisibility(View.INVISIBLE);
        mSampleHandler = new SampleHandler();
        // One call starts the one-second poll; handleMessage reschedules itself, so polling
        // continues until onDestroy nulls the handler.
        mSampleHandler.sleep(1000);

        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editorSharedPreferences = mAppPrefs.edit();

        editorSharedPreferences.putString("CABINET_START_STAUS", "ok");  //キャビネット起動フラグ
        // commit writes synchronously, so the flag is stored before this method continues rather
        // than later in the background.
        editorSharedPreferences.commit();

        mTvCard_num_left=(TextView)findViewById(R.id.textView_card_num_left);
        mTvCard_num_middle=(TextView)findViewById(R.id.textView_card_num_middle);
        mTvCard_num_right=(TextView)findViewById(R.id.textView_card_num_right);
        mContinueFlag=true;
        Intent intent = getIntent();
        if (intent != null) {
            // Read once here; a relaunch through restart() passes no extras, so the new instance
            // falls back to 0.
            ResultType=intent.getIntExtra("CABINET_GET_RESULT_TYPE", 0);
            String st_kind = intent.getStringExtra("CABINET_GET_THUM_KIND");
            if(st_kind!=null) {
                // GET_SERVER empties the app cache directory before loading; any exception from
                // the deletion is swallowed, so the screen still opens when the wipe fails part
                // way.
                if (st_kind.equalsIgnoreCase("GET_SERVER")) {
                    try{
                        File ef;
                        ef = getCacheDir();

                        if (ef != null) {
                            if (ef.isDirectory()) {
                                CabinetActivity.deleteDir(ef);
                            }
                        }
                    }catch(Exception ex){}
                    LinearLayout linear=(LinearLayout) findViewById(R.id.cabinetCardLayout);
                    linear.removeAllViews();
                } else if (st_kind.equalsIgnoreCase("FINISH")) {
                    //モーダレスダイアログがまだ出てたら消す
                    try {
                        // Closes progress dialog 2 if it is showing; dismissDialog throws
                        // IllegalArgumentException when that id was never shown, which the catch
                        // absorbs.
                        dismissDialog(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SharedPreferences.Editor editorSharedPreferences2 = mAppPrefs.edit();
                    // Undoes the "ok" written above before closing, so the stored start flag reads
                    // "ng" after a FINISH launch.
                    editorSharedPreferences2.putString("CABINET_START_STAUS", "ng");  //キャビネット起動フラグ
                    editorSharedPreferences2.commit();
                    // finish() does not return from onCreate; the remaining listener setup and the
                    // first list request below still run before the activity is torn down.
                    finish();
                }
            }
        }
        ((Button) findViewById(R.id.button_header_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Leaves with a slide to the right instead of the default transition.
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });
        mReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button repeats the swipe refresh path: it wipes the cache, clears the
                // cards and relaunches this screen through restart().
                try{
                    File ef;
                    ef = getCacheDir();

                    if (ef != null) {
                        if (ef.isDirectory()) {
                            CabinetActivity.deleteDir(ef);
                        }
                    }
                }catch(Exception ex){}
                LinearLayout linear=(LinearLayout) findViewById(R.id.cabinetCardLayout);
                linear.removeAllViews();
                restart();
            }
        });


        ((LinearLayout) findViewById(R.id.ft_bt_setting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CabinetActivity.this, SettingActivity.class);
                // Passes GET_SERVER to the settings screen and closes this one, so whatever screen
                // comes next receives that extra and forces a fresh fetch.
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        //ホーム
        ((LinearLayout) findViewById(R.id.ft_btn_home)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home button only closes this screen, uncovering whatever activity lies
                // beneath it.
                finish();
                overridePendingTransition(0, 0);
            }
        });

        //コンビニ検索
        ((LinearLayout) findViewById(R.id.ft_bt_search_conveni)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CabinetActivity.this, HomeSearchConveniMapWebActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        ((LinearLayout) findViewById(R.id.ft_bt_manual)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CabinetActivity.this, HomeSupportActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });
        //まずはカードが入っている配列を取得したい
        String android_os_a = "biziseal";
        String android_os_p = "";
        android_os_p = mAppPrefs.getString("p", "");
        String android_os_f="";
        // global_page_num still holds its default 0 here, so the first request always asks for
        // page "0".
        if(global_page_num==0){
            android_os_f=String.valueOf(global_page_num);
        }else {
            android_os_f=String.valueOf(global_page_num);
        }
        // Every list request in this class uses this three-element layout: a fixed app key, the
        // stored "p" preference (empty when unset), and the page index as a string.
        String[] android_os_data = {android_os_a, android_os_p, android_os_f};
        String list_get_status = mAppPrefs.getString("get_cabinet_list_status", "");
        // A failed network check hides the page counter and shows dialog 1 without sending
        // anything; the paging flag stays false, so scrolling to the bottom will not fetch either.
        if (CheckNetwork.checkFailure(CabinetActivity.this)) {
            mTvCard_num_left.setVisibility(View.INVISIBLE);
            mTvCard_num_middle.setVisibility(View.INVISIBLE);
            mTvCard_num_right.setVisibility(View.INVISIBLE);
            //通信不可の場合、エラーダイアログ表示
            showDialog(1);
        } else {
            mTvCard_num_left.setVisibility(View.VISIBLE);
            mTvCard_num_middle.setVisibility(View.VISIBLE);
            mTvCard_num_right.setVisibility(View.VISIBLE);
            //並び順のリストを取り出す
            String url = "https://www.sealprint.example/biziseal/api/sp/get_my_cabinet";
            mGetMyCabinetTaskNoBitmap = new GetMyCabinetTaskNoBitmap(CabinetActivity.this, url, getApplicationContext());
            // The response arrives in onFinishGetMyCabinetNoBitmap, which builds the cards or
            // takes the retry path.
            mGetMyCabinetTaskNoBitmap.execute(android_os_data);
            // Arms the one-time retry for this request.
            mServerConnetctRetryFlag=true;

            // Dialog 2 is closed either by the response callback or by the polling handler once
            // the row count matches.
            showDialog(2);
            dismiss_dialog_flag = true;
            // Reset after execute has already captured page "0" in the request array, so it does
            // not alter the request just sent.
            global_page_num=0;
            next_page_get_flag=true;
        }
        mBottomEventScrollView = (BottomEventScrollView) findViewById(R.id.home_cabinet_middle_scrollView);
        mBottomEventScrollView.setScrollToBottomListener(new BottomEventScrollView.ScrollToBottomListener(){
            @Override
            public void onScrollToBottom(BottomEventScrollView scrollView) {
                Log.d("Scroller","Bottom!");
                // The last valid page index. For example, with 3 pages this is 2: bottom events
                // move the index from 0 to 1 and from 1 to 2, then stop because 2 is not greater
                // than 2.
                int test=global_all_page-1;
                if(next_page_get_flag) {
                    if (test > global_page_num) {
                        Log.d("Scroller", "get_next!");
                        // Cleared before the request so that repeated bottom events during loading
                        // send no duplicate fetch. It is set again when a row from the response is
                        // added or the network check fails, so a page with no rows leaves paging off.
                        next_page_get_flag=false;
                        global_page_num = global_page_num + 1;
                        String a_a = "biziseal";
                        SharedPreferences mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
                        String a_b = mAppPrefs.getString("p", "");
                        // Same three-parameter layout as the first request, but carrying the page
                        // index just incremented.
                        String[] android_os_s = {a_a, a_b, String.valueOf(global_page_num)};
                        if (CheckNetwork.checkFailure(CabinetActivity.this)) {
                            // Offline: rolls back the increment and reopens paging, so a later
                            // bottom event asks for the same page again.
                            global_page_num = global_page_num - 1;
                            next_page_get_flag=true;
                            mTvCard_num_left.setVisibility(View.INVISIBLE);
                            mTvCard_num_middle.setVisibility(View.INVISIBLE);
                            mTvCard_num_right.setVisibility(View.INVISIBLE);
                            //通信不可の場合、エラーダイアログ表示
                            showDialog(1);
                        } else {
                            mTvCard_num_left.setVisibility(View.VISIBLE);
                            mTvCard_num_middle.setVisibility(View.VISIBLE);
                            mTvCard_num_right.setVisibility(View.VISIBLE);
                            //並び順のリストを取り出す
                            String url = "https://www.sealprint.example/biziseal/api/sp/get_my_cabinet";
                            mGetMyCabinetTaskNoBitmap = new GetMyCabinetTaskNoBitmap(CabinetActivity.this, url, getApplicationContext());
                            mGetMyCabinetTaskNoBitmap.execute(android_os_s);
                            // Arms the one-time retry for this page request.
                            mServerConnetctRetryFlag=true;
                            showDialog(2);
                            dismiss_dialog_flag = true;
                        }
                    }
                }
            }
        });

        mSwiperForListview = (SwipeRefreshLayout) findViewById(R.id.swiper_for_listview);
        // A pull gesture calls onRefresh, which wipes the cache and relaunches the screen.
        mSwiperForListview.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        // Reapplies the cutout mode and bar visibility each time the screen returns to the
        // foreground, so the bars match onCreate's state after another activity has been shown.
        super.onResume();

        // 拡張表示領域を指定する
        Window window = this.getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
// ステータスバーを表示し、ナビゲーションバーを隠す
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick and nulling the field ends the poll; a tick already running
        // checks for null before rescheduling, so it does not start a new cycle.
        if (mSampleHandler != null) {
            mSampleHandler.removeMessages(0);
            mSampleHandler = null;
        }
        super.onDestroy();
    }



    /**
     * Managed dialogs keyed by id: 0 reports an album failure, 1 a non-cancelable network error, 2
     * is the indeterminate progress dialog, and 3 a server error that closes the screen; any other
     * id yields null. Activity caches each dialog after it is first created, so these builders run
     * once per id.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        super.onCreateDialog(id);

        switch(id)
        {
            case 0:
            {
                AlertDialog.Builder builderAlertDialog = new AlertDialog.Builder(this);
                builderAlertDialog.setTitle("通信エラー");
                builderAlertDialog.setMessage("アルバムの取得に失敗しました。\n再度お試しください。");
                builderAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog alertAlertDialog = builderAlertDialog.create();

                return alertAlertDialog;
            }
            case 1:
            {
                AlertDialog.Builder build = new AlertDialog.Builder(this);
                build.setTitle("ネットワークエラー");
                build.setMessage("サーバと通信が行えませんでした。\nインターネットへの接続を確認してください。");
                // Not cancelable, so the back key cannot close it; only the OK button dismisses
                // it.
                build.setCancelable(false);
                build.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

                return build.create();
            }

            case 2: {
                // The progress dialog stays cancelable by the back key, and the empty cancel
                // handler only closes it; the pending request keeps running and its callback still
                // adds rows.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("データ取得中...");
                progressDialog.setIndeterminate(true);

                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface di) {
                    }
                });
                return progressDialog;
            }

            case 3: {
                AlertDialog.Builder build = new AlertDialog.Builder(this);
                build.setTitle(getResources().getString(R.string.dialog_title_confirm));
                build.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                build.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Reached after the single retry has also failed; OK closes this screen.
                        finish();
                    }
                });

                return build.create();
            }

            default:
                return null;
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    public void onFinishGetMyCabinetNoBitmap(int httpResultCode, ArrayList<Map<String, String>> infoList, String resultNum, String allPageNum, String outPageNum, String response) {

        try {
            // Closes the progress dialog before either branch; the catch covers a dialog the
            // polling handler has already dismissed.
            dismissDialog(2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(httpResultCode == 200) {
            // allPageNum must be an integer string here; anything else throws
            // NumberFormatException out of this callback.
            int all_page=Integer.parseInt(allPageNum);
            global_all_page=all_page;
            // A success spends the retry, so a later failed page goes straight to dialog 3 unless
            // a new request re-arms it.
            mServerConnetctRetryFlag=false;
            mInfoList = infoList;
            TextView page_text = (TextView)findViewById(R.id.textView_card_num_middle);
            // The middle counter shows the server's page label exactly as received.
            page_text.setText(outPageNum);


            SharedPreferences.Editor editorSharedPreferences = mAppPrefs.edit();
            editorSharedPreferences.putString("get_cabinet_list_status", "ok");  //リスト取得状態
            editorSharedPreferences.commit();

            mListSize = mInfoList.size();
            int listSize = mInfoList.size();
            mListSize = listSize;
            // Starts the countdown at the row count; each added card decrements it, and the
            // handler shows the reload button when it reaches zero.
            mTempListSize = listSize;

            mListChangeFlag = false;
            for (int j = 0; j < listSize; j++) {
                if (!mContinueFlag) {
                    mContinueFlag = true;
                    break;
                }

                Map<String, String> map = mInfoList.get(j);
                String stSheetRecId= map.get("sheet_rec_id");

                // Paging reopens only when a row is added, so a page with no rows leaves further
                // scroll fetches off.
                next_page_get_flag=true;

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Cards are appended at the end of the same layout, so pages pile up in request
                // order.
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.cabinetCardLayout);
                linearLayout.setVisibility(View.VISIBLE);

                // Inflated without a parent, so the row's root layout parameters are dropped and
                // addView applies the LinearLayout defaults.
                View view = inflater.inflate(R.layout.item_in_cabinet_list, null);

                TextView textView_print_number = (TextView) view.findViewById(R.id.TextView_print_number);
                String stPrintNumber = map.get("print_unique_id");
                textView_print_number.setText(stPrintNumber);

                TextView textView_sheet_name = (TextView) view.findViewById(R.id.TextView_sheet_name);
                String stSealName = map.get("sheet_name");
                // sheet_name must be present in the map, since equals on a missing key throws; an
                // empty name shows the placeholder string instead.
                if (stSealName.equals("")) {
                    stSealName = getResources().getText(R.string.cabinet_view_seal_name_nothing).toString();
                }
                textView_sheet_name.setText(stSealName);

                TextView textView_sheet_size = (TextView) view.findViewById(R.id.TextView_sheet_size);
                String stSetSheetSize = map.get("sheet_size");
                String stSheetSize="";
                // Size codes map to a label and a price. For example, "size_2L" sets both the 2L
                // label and the 2L price, while an empty code shows the fixed 未設定 label with a
                // blank price. Any other code is shown raw, also with a blank price.
                if (stSetSheetSize.equals("")) {
                    stSetSheetSize = "未設定";
                } else if (stSetSheetSize.equals("size_L")) {
                    stSetSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_L).toString();
                    stSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_L_price).toString();
                } else if (stSetSheetSize.equals("size_2L")) {
                    stSetSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_2L).toString();
                    stSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_2L_price).toString();
                } else if (stSetSheetSize.equals("size_square")) {
                    stSetSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_square).toString();
                    stSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_square_price).toString();
                }
                textView_sheet_size.setText(stSetSheetSize);

                TextView textView_sheet_price = (TextView) view.findViewById(R.id.TextView_print_price);
                textView_sheet_price.setText(stSheetSize);

                TextView textView_sheet_type = (TextView) view.findViewById(R.id.TextView_sheet_type);
                String stSetSheetType = "";
                // Type codes match exactly and case-sensitively; the split allocation codes are
                // further keyed by waritsuke_size with a fallback label, and any unlisted code
                // gets the sticker label.
                if (map.get("create_sheet_type").equals("seal")) {
                    stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_seal).toString();
                } else if (map.get("create_sheet_type").equals("name")) {
                    stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_name).toString();
                } else if (map.get("create_sheet_type").equals("senjyafuda")) {
                    stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_senzyafuda).toString();
                } else if (map.get("create_sheet_type").equals("4cut_A")) {
                    stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_4cut_A).toString();
                } else if (map.get("create_sheet_type").equals("4cut_B")) {
                    stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_4cut_B).toString();
                } else if (map.get("create_sheet_type").equals("4cut_C")) {
                    stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_4cut_C).toString();
                } else if (map.get("create_sheet_type").equals("instant")) {
                    stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_instant).toString();
                } else if (map.get("create_sheet_type").equals("split_allocation_easy")) {
                    //割り付けの場合はサイズごとに表示を変える
                    if (map.get("waritsuke_size").equals("split_allocation_easy_sq_4")) {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_waritsuke_size_easy_sq_4).toString();
                    } else if (map.get("waritsuke_size").equals("split_allocation_easy_sq_9")) {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_waritsuke_size_easy_sq_9).toString();
                    } else if (map.get("waritsuke_size").equals("split_allocation_easy_sq_16")) {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_waritsuke_size_easy_sq_16).toString();
                    } else if (map.get("waritsuke_size").equals("split_allocation_easy_2L_4")) {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_waritsuke_size_easy_2l_4).toString();
                    } else if (map.get("waritsuke_size").equals("split_allocation_easy_2L_6")) {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_waritsuke_size_easy_2l_6).toString();
                    } else if (map.get("waritsuke_size").equals("split_allocation_easy_2L_12")) {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_waritsuke_size_easy_2l_12).toString();
                    } else {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_split_allocation_easy).toString();
                    }

                } else if (map.get("create_sheet_type").equals("split_allocation_omake")) {
                        if (map.get("waritsuke_size").equals("split_allocation_omake")) {
                            stSetSheetType = getResources().getText(R.string.cabinet_view_card_waritsuke_size_omake).toString();
                        } else {
                            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_split_allocation_omake).toString();
                        }
                } else if (map.get("create_sheet_type").equals("split_allocation_trading")) {
                    if (map.get("waritsuke_size").equals("split_allocation_trading_STANDARD")) {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_waritsuke_size_trading_standard).toString();
                    } else if (map.get("waritsuke_size").equals("split_allocation_trading_SMALL")) {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_waritsuke_size_trading_small).toString();
                    }else {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_split_allocation_magnet).toString();
                    }
                } else if (map.get("create_sheet_type").equals("split_allocation_magnet")) {
                    //マグネットステッカー
                    if (map.get("waritsuke_size").equals("split_allocation_magnet_A")) {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_waritsuke_size_magnet_a).toString();
                    } else if (map.get("waritsuke_size").equals("split_allocation_magnet_B")) {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_waritsuke_size_magnet_b).toString();
                    } else if (map.get("waritsuke_size").equals("split_allocation_magnet_meishi")) {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_waritsuke_size_magnet_meishi).toString();
                    } else {
                        stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_split_allocation_trading).toString();
                    }
                } else if (map.get("create_sheet_type").equals("flake_6")) {
                    //フレークシール
                    stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_flake_seal_6).toString();
                } else if (map.get("create_sheet_type").equals("flake_8")) {
                    //フレークシール
                    stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_flake_seal_8).toString();
                } else if (map.get("create_sheet_type").equals("flake_16")) {
                    //フレークシール
                    stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_flake_seal_16).toString();
                } else if (map.get("create_sheet_type").equals("flake_20")) {
                    //フレークシール
                    stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_flake_seal_20).toString();
                } else {
                    //ここは名刺ステッカー
                    stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_sticker).toString();
                }
                textView_sheet_type.setText(stSetSheetType);

                TextView textView_sheet_create_date = (TextView) view.findViewById(R.id.TextView_sheet_create_date);
                String stSetSheetCreateDate = map.get("regist_date");
                textView_sheet_create_date.setText(stSetSheetCreateDate);

                BitmapFactory.Options FactoryoOptions = new BitmapFactory.Options();
                FactoryoOptions.inPurgeable = true;
                FactoryoOptions.inPreferredConfig = Bitmap.Config.RGB_565;

                String mThumbnailPath = map.get("thumbnail_path");

                // Must be assigned before generatePage below, which reads this field to build the
                // preview page.
                mImagePath=mThumbnailPath;

                WebView webView = (WebView) view.findViewById(R.id.wv_preview);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                // Together with overview mode and a wide viewport, a scale of 1 starts the page
                // fully zoomed out, so the image fits the view.
                webView.setInitialScale(1);
                String htmls = generatePage();
                // The base URL makes relative src values resolve against the app's resource
                // folder.
                webView.loadDataWithBaseURL("file:///android_res/",
                        htmls, "text/html", "utf-8", null);
                // A transparent background lets the card layout show around the image.
                webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                webView.setHorizontalFadingEdgeEnabled(false);

                String stSealImagePath = map.get("create_img_path");
                String onamae_size_type = map.get("onamae_size_type");
                String onamae_seal_flg = map.get("onamae_seal_flg");
                String senzyafuda_size_type = map.get("senjyafuda_size_type");
                String senzyafuda_seal_flg = map.get("senjyafuda_seal_flg");
                String opne_flag= map.get("open_flg");
                LinearLayout companyHeaderLayout = (LinearLayout) view.findViewById(R.id.companyHeaderLayout);
                // Final copies so the anonymous click listeners below can capture the converted
                // values.
                final String finalStPrintNumber = stPrintNumber;
                final String finalStSealName = stSealName;
                final String finalStSetSheetType = stSetSheetType;
                final String finalStSetSheetSize = stSetSheetSize;
                final String finalStSetSheetCreateDate = stSetSheetCreateDate;
                companyHeaderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ResultType is read when the tap happens, not when the card is built.
                        if(ResultType==0) {
                            Intent intent = new Intent(CabinetActivity.this, CabinetViewCard.class);
                            intent.putExtra("CABINET_SHEET_IMAGE_PATH", stSealImagePath);
                            intent.putExtra("CABINET_SHEET_PRINT_NUMBER", finalStPrintNumber);
                            intent.putExtra("CABINET_SHEET_NAME", finalStSealName);
                            intent.putExtra("CABINET_SHEET_TYPE", finalStSetSheetType);
                            intent.putExtra("CABINET_SHEET_CREATE_DATE", finalStSetSheetCreateDate);
                            intent.putExtra("CABINET_SHEET_SIZE", finalStSetSheetSize);
                            intent.putExtra("CABINET_SHEET_REC_ID", stSheetRecId);
                            intent.putExtra("CABINET_SHEET_OPEN_FLAG", opne_flag);
                            // The detail screen always receives CABINET_KIND 0 and
                            // PRIVACY_POLICY_CABINET_KIND 1 from this list.
                            intent.putExtra("CABINET_KIND", 0);
                            intent.putExtra("NAME_SIZE_TYPE", onamae_size_type);
                            intent.putExtra("NAME_SEAL_FLAG", onamae_seal_flg);
                            intent.putExtra("SENZYAFUDA_SIZE_TYPE", senzyafuda_size_type);
                            intent.putExtra("SENZYAFUDA_SEAL_FLAG", senzyafuda_seal_flg);
                            intent.putExtra("PRIVACY_POLICY_CABINET_KIND", 1);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);
                        }else{
                            Intent intent = new Intent();
                            intent.putExtra("CABINET_SHEET_PRINT_NUMBER", finalStPrintNumber);
                            intent.putExtra("CABINET_SHEET_IMAGE_PATH", stSealImagePath);
                            intent.putExtra("CABINET_SHEET_NAME", finalStSealName);
                            intent.putExtra("CABINET_SHEET_TYPE", finalStSetSheetType);
                            intent.putExtra("CABINET_SHEET_CREATE_DATE", finalStSetSheetCreateDate);
                            intent.putExtra("CABINET_SHEET_SIZE", finalStSetSheetSize);
                            intent.putExtra("CABINET_SHEET_OPEN_FLAG", opne_flag);
                            intent.putExtra("CABINET_SHEET_REC_ID", stSheetRecId);
                            intent.putExtra("NAME_SIZE_TYPE", onamae_size_type);
                            intent.putExtra("NAME_SEAL_FLAG", onamae_seal_flg);
                            intent.putExtra("SENZYAFUDA_SIZE_TYPE", senzyafuda_size_type);
                            intent.putExtra("SENZYAFUDA_SEAL_FLAG", senzyafuda_seal_flg);
                            // The result carries the same row data as the detail launch except the
                            // two fixed kind extras, and the screen closes right after.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });

                Button bt_vew_qr = (Button) view.findViewById(R.id.bt_vew_qr);
                bt_vew_qr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CabinetActivity.this, ViewQRImageActivity.class);
                        // The QR screen receives only the print number.
                        intent.putExtra("PRINT_NUMBER", stPrintNumber);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                    }
                });

                //プレビューのクリックイベントを追加
                LinearLayout ll_preview = (LinearLayout) view.findViewById(R.id.ll_preview);
                final String st_print_numbet=stPrintNumber;
                final String st_seal_name=stSealName;
                final String seal_create_type=stSetSheetType;
                final String st_sheet_size=stSetSheetSize;
                // Tapping the preview area behaves exactly like tapping the card header.
                ll_preview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ResultType==0) {
                            Intent intent = new Intent(CabinetActivity.this, CabinetViewCard.class);
                            intent.putExtra("CABINET_SHEET_IMAGE_PATH", stSealImagePath);
                            intent.putExtra("CABINET_SHEET_PRINT_NUMBER", st_print_numbet);
                            intent.putExtra("CABINET_SHEET_NAME", st_seal_name);
                            intent.putExtra("CABINET_SHEET_TYPE", seal_create_type);
                            intent.putExtra("CABINET_SHEET_CREATE_DATE", finalStSetSheetCreateDate);
                            intent.putExtra("CABINET_SHEET_SIZE", st_sheet_size);
                            intent.putExtra("CABINET_SHEET_REC_ID", stSheetRecId);
                            intent.putExtra("CABINET_SHEET_OPEN_FLAG", opne_flag);
                            intent.putExtra("CABINET_KIND", 0);
                            intent.putExtra("NAME_SIZE_TYPE", onamae_size_type);
                            intent.putExtra("NAME_SEAL_FLAG", onamae_seal_flg);
                            intent.putExtra("SENZYAFUDA_SIZE_TYPE", senzyafuda_size_type);
                            intent.putExtra("SENZYAFUDA_SEAL_FLAG", senzyafuda_seal_flg);
                            intent.putExtra("PRIVACY_POLICY_CABINET_KIND", 1);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);
                        }else{
                            Intent intent = new Intent();
                            intent.putExtra("CABINET_SHEET_PRINT_NUMBER", st_print_numbet);
                            intent.putExtra("CABINET_SHEET_IMAGE_PATH", stSealImagePath);
                            intent.putExtra("CABINET_SHEET_NAME", st_seal_name);
                            intent.putExtra("CABINET_SHEET_TYPE", seal_create_type);
                            intent.putExtra("CABINET_SHEET_CREATE_DATE", finalStSetSheetCreateDate);
                            intent.putExtra("CABINET_SHEET_SIZE", st_sheet_size);
                            intent.putExtra("CABINET_SHEET_OPEN_FLAG", opne_flag);
                            intent.putExtra("CABINET_SHEET_REC_ID", stSheetRecId);
                            intent.putExtra("NAME_SIZE_TYPE", onamae_size_type);
                            intent.putExtra("NAME_SEAL_FLAG", onamae_seal_flg);
                            intent.putExtra("SENZYAFUDA_SIZE_TYPE", senzyafuda_size_type);
                            intent.putExtra("SENZYAFUDA_SEAL_FLAG", senzyafuda_seal_flg);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
                linearLayout.addView(view);

                // The handler compares this running total with mListSize to decide when to close
                // the progress dialog.
                mListCounter++;
                if(mTempListSize>0) {
                    mTempListSize--;
                }
            }
        }else{
            // Failure path: the retry flag decides between one repeat and the error dialog.
            if(!mServerConnetctRetryFlag) {
                showDialog(3);
            }else{
                //一度だけ再取得する
                String a_a="biziseal";
                SharedPreferences mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
                String a_b=mAppPrefs.getString("p","");
                // Repeats the request for the current page index, whether that is the first page
                // or a later one.
                String[] android_os_s = {a_a,a_b,String.valueOf(global_page_num)};
                String url = "https://www.sealprint.example/biziseal/api/sp/get_my_cabinet";
                mGetMyCabinetTaskNoBitmap = new GetMyCabinetTaskNoBitmap(CabinetActivity.this, url, getApplicationContext());
                mGetMyCabinetTaskNoBitmap.execute(android_os_s);
                showDialog(2);
                dismiss_dialog_flag = true;
                // Cleared so that a second failure shows dialog 3 instead of retrying again.
                mServerConnetctRetryFlag=false;
            }
        }
    }

    @Override
    public void onFinishGetImageBitmapCashe(Bitmap cacheImage, Map<String, String> map) {

        // Adding a row reopens scroll paging, the same as in the list callback.
        next_page_get_flag=true;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.cabinetCardLayout);
        linearLayout.setVisibility(View.VISIBLE);

        View view = inflater.inflate(R.layout.item_in_cabinet_list, null);

        TextView textView_print_number = (TextView) view.findViewById(R.id.TextView_print_number);
        String stPrintNumber = map.get("print_unique_id");
        textView_print_number.setText(stPrintNumber);

        TextView textView_sheet_name = (TextView) view.findViewById(R.id.TextView_sheet_name);
        String stSealName = map.get("sheet_name");
        if (stSealName.equals("")) {
            stSealName = getResources().getText(R.string.cabinet_view_seal_name_nothing).toString();
        }
        textView_sheet_name.setText(stSealName);

        TextView textView_sheet_size = (TextView) view.findViewById(R.id.TextView_sheet_size);
        String stSetSheetSize = map.get("sheet_size");
        String stSheetSize="";
        if (stSetSheetSize.equals("")) {
            stSetSheetSize = "未設定";
        } else if (stSetSheetSize.equals("size_L")) {
            stSetSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_L).toString();
            stSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_L_price).toString();
        } else if (stSetSheetSize.equals("size_2L")) {
            stSetSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_2L).toString();
            stSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_2L_price).toString();
        } else if (stSetSheetSize.equals("size_square")) {
            stSetSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_square).toString();
            stSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_square_price).toString();
        }
        textView_sheet_size.setText(stSetSheetSize);

        TextView textView_sheet_price = (TextView) view.findViewById(R.id.TextView_print_price);
        textView_sheet_price.setText(stSheetSize);


        TextView textView_sheet_type = (TextView) view.findViewById(R.id.TextView_sheet_type);
        String stSetSheetType = "";
        // Only these seven codes are matched here; senjyafuda, split allocation and flake codes
        // all fall through to the sticker label.
        if (map.get("create_sheet_type").equals("seal")) {
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_seal).toString();
        } else if (map.get("create_sheet_type").equals("name")) {
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_name).toString();
        } else if (map.get("create_sheet_type").equals("4cut_A")) {
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_4cut_A).toString();
        } else if (map.get("create_sheet_type").equals("4cut_B")) {
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_4cut_B).toString();
        } else if (map.get("create_sheet_type").equals("4cut_C")) {
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_4cut_C).toString();
        } else if (map.get("create_sheet_type").equals("instant")) {
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_instant).toString();
        } else {
            //ここは名刺ステッカー
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_sticker).toString();
        }
        textView_sheet_type.setText(stSetSheetType);

        TextView textView_sheet_create_date = (TextView) view.findViewById(R.id.TextView_sheet_create_date);
        String stSetSheetCreateDate = map.get("regist_date");
        textView_sheet_create_date.setText(stSetSheetCreateDate);

        // キャッシュから取得した画像
        mImageView = (ImageView) view.findViewById(R.id.iv_preview);
        // The bitmap is shown as passed in; mImageView ends up pointing at the most recently built
        // card.
        mImageView.setImageBitmap(cacheImage);

        String stSealImagePath = map.get("create_img_path");
        String stSheetRecId= map.get("sheet_rec_id");
        String onamae_size_type = map.get("onamae_size_type");
        String onamae_seal_flg = map.get("onamae_seal_flg");
        String senzyafuda_size_type = map.get("senjyafuda_size_type");
        String senzyafuda_seal_flg = map.get("senjyafuda_seal_flg");
        String opne_flag= map.get("open_flg");
        LinearLayout companyHeaderLayout = (LinearLayout) view.findViewById(R.id.companyHeaderLayout);
        final String finalStPrintNumber = stPrintNumber;
        final String finalStSealName = stSealName;
        final String finalStSetSheetType = stSetSheetType;
        final String finalStSetSheetSize = stSetSheetSize;
        final String finalStSetSheetCreateDate = stSetSheetCreateDate;
        companyHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ResultType==0) {
                    Intent intent = new Intent(CabinetActivity.this, CabinetViewCard.class);
                    intent.putExtra("CABINET_SHEET_IMAGE_PATH", stSealImagePath);
                    intent.putExtra("CABINET_SHEET_PRINT_NUMBER", finalStPrintNumber);
                    intent.putExtra("CABINET_SHEET_NAME", finalStSealName);
                    intent.putExtra("CABINET_SHEET_TYPE", finalStSetSheetType);
                    intent.putExtra("CABINET_SHEET_CREATE_DATE", finalStSetSheetCreateDate);
                    intent.putExtra("CABINET_SHEET_SIZE", finalStSetSheetSize);
                    intent.putExtra("CABINET_SHEET_REC_ID", stSheetRecId);
                    intent.putExtra("CABINET_SHEET_OPEN_FLAG", opne_flag);
                    intent.putExtra("CABINET_KIND", 0);
                    intent.putExtra("NAME_SIZE_TYPE", onamae_size_type);
                    intent.putExtra("NAME_SEAL_FLAG", onamae_seal_flg);
                    intent.putExtra("SENZYAFUDA_SIZE_TYPE", senzyafuda_size_type);
                    intent.putExtra("SENZYAFUDA_SEAL_FLAG", senzyafuda_seal_flg);
                    intent.putExtra("PRIVACY_POLICY_CABINET_KIND", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("CABINET_SHEET_PRINT_NUMBER", finalStPrintNumber);
                    intent.putExtra("CABINET_SHEET_IMAGE_PATH", stSealImagePath);
                    intent.putExtra("CABINET_SHEET_NAME", finalStSealName);
                    intent.putExtra("CABINET_SHEET_TYPE", finalStSetSheetType);
                    intent.putExtra("CABINET_SHEET_CREATE_DATE", finalStSetSheetCreateDate);
                    intent.putExtra("CABINET_SHEET_SIZE", finalStSetSheetSize);
                    intent.putExtra("CABINET_SHEET_OPEN_FLAG", opne_flag);
                    intent.putExtra("CABINET_SHEET_REC_ID", stSheetRecId);
                    intent.putExtra("NAME_SIZE_TYPE", onamae_size_type);
                    intent.putExtra("NAME_SEAL_FLAG", onamae_seal_flg);
                    intent.putExtra("SENZYAFUDA_SIZE_TYPE", senzyafuda_size_type);
                    intent.putExtra("SENZYAFUDA_SEAL_FLAG", senzyafuda_seal_flg);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        Button bt_vew_qr = (Button) view.findViewById(R.id.bt_vew_qr);
        bt_vew_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CabinetActivity.this, ViewQRImageActivity.class);
                intent.putExtra("PRINT_NUMBER", stPrintNumber);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });
        linearLayout.addView(view);

        // Feeds the same counters as the list callback, so cards from either path count toward
        // closing the progress dialog.
        mListCounter++;
        if(mTempListSize>0) {
            mTempListSize--;
        }
    }

    @Override
    public void onFinishGetImageBitmapURLMyCabinet(String imageFilePath, Map<String, String> map) {

        // Adding a row reopens scroll paging, the same as the other row builders.
        next_page_get_flag=true;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.cabinetCardLayout);
        linearLayout.setVisibility(View.VISIBLE);

        View view = inflater.inflate(R.layout.item_in_cabinet_list, null);

        TextView textView_print_number = (TextView) view.findViewById(R.id.TextView_print_number);
        String stPrintNumber = map.get("print_unique_id");
        textView_print_number.setText(stPrintNumber);

        TextView textView_sheet_name = (TextView) view.findViewById(R.id.TextView_sheet_name);
        String stSealName = map.get("sheet_name");
        String stSheetSize="";
        if (stSealName.equals("")) {
            stSealName = getResources().getText(R.string.cabinet_view_seal_name_nothing).toString();
        }
        textView_sheet_name.setText(stSealName);

        TextView textView_sheet_size = (TextView) view.findViewById(R.id.TextView_sheet_size);
        String stSetSheetSize = map.get("sheet_size");
        if (stSetSheetSize.equals("")) {
            stSetSheetSize = "未設定";
        } else if (stSetSheetSize.equals("size_L")) {
            stSetSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_L).toString();
            stSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_L_price).toString();
        } else if (stSetSheetSize.equals("size_2L")) {
            stSetSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_2L).toString();
            stSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_2L_price).toString();
        } else if (stSetSheetSize.equals("size_square")) {
            stSetSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_square).toString();
            stSheetSize = getResources().getText(R.string.cabinet_view_card_sheet_size_square_price).toString();
        }
        textView_sheet_size.setText(stSetSheetSize);

        TextView textView_sheet_price = (TextView) view.findViewById(R.id.TextView_print_price);
        textView_sheet_price.setText(stSheetSize);

        TextView textView_sheet_type = (TextView) view.findViewById(R.id.TextView_sheet_type);
        String stSetSheetType = "";
        // The seven codes listed plus senjyafuda are matched; split allocation and flake codes get
        // the sticker label.
        if (map.get("create_sheet_type").equals("seal")) {
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_seal).toString();
        } else if (map.get("create_sheet_type").equals("name")) {
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_name).toString();
        } else if (map.get("create_sheet_type").equals("senjyafuda")) {
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_senzyafuda).toString();
        } else if (map.get("create_sheet_type").equals("4cut_A")) {
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_4cut_A).toString();
        } else if (map.get("create_sheet_type").equals("4cut_B")) {
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_4cut_B).toString();
        } else if (map.get("create_sheet_type").equals("4cut_C")) {
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_4cut_C).toString();
        } else if (map.get("create_sheet_type").equals("instant")) {
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_instant).toString();
        } else {
            //ここは名刺ステッカー
            stSetSheetType = getResources().getText(R.string.cabinet_view_card_sheet_type_sticker).toString();
        }
        textView_sheet_type.setText(stSetSheetType);

        TextView textView_sheet_create_date = (TextView) view.findViewById(R.id.TextView_sheet_create_date);
        String stSetSheetCreateDate = map.get("regist_date");
        textView_sheet_create_date.setText(stSetSheetCreateDate);

        // ダウンロードした画像ファイルを読み込む
        BitmapFactory.Options FactoryoOptions = new BitmapFactory.Options();
        FactoryoOptions.inPurgeable = true;
        // RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888; for example, a 1000 by 1000
        // image takes about 2 MB instead of 4 MB.
        FactoryoOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        // decodeFile returns null when the file is missing or cannot be decoded, which leaves the
        // preview blank without throwing.
        mDownloadImg = BitmapFactory.decodeFile(imageFilePath, FactoryoOptions);
        mImageView = (ImageView) view.findViewById(R.id.iv_preview);
        mImageView.setImageBitmap(mDownloadImg);

        String stSealImagePath = map.get("create_img_path");
        String stSheetRecId= map.get("sheet_rec_id");
        String opne_flag= map.get("open_flg");
        String onamae_size_type = map.get("onamae_size_type");
        String onamae_seal_flg = map.get("onamae_seal_flg");
        String senzyafuda_size_type = map.get("senjyafuda_size_type");
        String senzyafuda_seal_flg = map.get("senjyafuda_seal_flg");
        LinearLayout companyHeaderLayout = (LinearLayout) view.findViewById(R.id.companyHeaderLayout);
        final String finalStPrintNumber = stPrintNumber;
        final String finalStSealName = stSealName;
        final String finalStSetSheetType = stSetSheetType;
        final String finalStSetSheetSize = stSetSheetSize;
        final String finalStSetSheetCreateDate = stSetSheetCreateDate;
        companyHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ResultType==0) {
                    Intent intent = new Intent(CabinetActivity.this, CabinetViewCard.class);
                    intent.putExtra("CABINET_SHEET_IMAGE_PATH", stSealImagePath);
                    intent.putExtra("CABINET_SHEET_PRINT_NUMBER", finalStPrintNumber);
                    intent.putExtra("CABINET_SHEET_NAME", finalStSealName);
                    intent.putExtra("CABINET_SHEET_TYPE", finalStSetSheetType);
                    intent.putExtra("CABINET_SHEET_CREATE_DATE", finalStSetSheetCreateDate);
                    intent.putExtra("CABINET_SHEET_SIZE", finalStSetSheetSize);
                    intent.putExtra("CABINET_SHEET_REC_ID", stSheetRecId);
                    intent.putExtra("CABINET_SHEET_OPEN_FLAG", opne_flag);
                    intent.putExtra("CABINET_KIND", 0);
                    intent.putExtra("NAME_SIZE_TYPE", onamae_size_type);
                    intent.putExtra("NAME_SEAL_FLAG", onamae_seal_flg);
                    intent.putExtra("SENZYAFUDA_SIZE_TYPE", senzyafuda_size_type);
                    intent.putExtra("SENZYAFUDA_SEAL_FLAG", senzyafuda_seal_flg);
                    intent.putExtra("PRIVACY_POLICY_CABINET_KIND", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("CABINET_SHEET_PRINT_NUMBER", finalStPrintNumber);
                    intent.putExtra("CABINET_SHEET_IMAGE_PATH", stSealImagePath);
                    intent.putExtra("CABINET_SHEET_NAME", finalStSealName);
                    intent.putExtra("CABINET_SHEET_TYPE", finalStSetSheetType);
                    intent.putExtra("CABINET_SHEET_CREATE_DATE", finalStSetSheetCreateDate);
                    intent.putExtra("CABINET_SHEET_SIZE", finalStSetSheetSize);
                    intent.putExtra("CABINET_SHEET_OPEN_FLAG", opne_flag);
                    intent.putExtra("CABINET_SHEET_REC_ID", stSheetRecId);
                    intent.putExtra("NAME_SIZE_TYPE", onamae_size_type);
                    intent.putExtra("NAME_SEAL_FLAG", onamae_seal_flg);
                    intent.putExtra("SENZYAFUDA_SIZE_TYPE", senzyafuda_size_type);
                    intent.putExtra("SENZYAFUDA_SEAL_FLAG", senzyafuda_seal_flg);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        Button bt_vew_qr = (Button) view.findViewById(R.id.bt_vew_qr);
        bt_vew_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CabinetActivity.this, ViewQRImageActivity.class);
                intent.putExtra("PRINT_NUMBER", stPrintNumber);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });
        linearLayout.addView(view);

        // Counts this card toward the handler's completion check.
        mListCounter++;
        if(mTempListSize>0) {
            mTempListSize--;
        }
    }

    /**
     * One-second poll on the main thread: it shows the reload button when no rows are pending and
     * closes the progress dialog once the added row count matches the latest page size.
     */
    public class SampleHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Once shown, the reload button stays visible; nothing in this class hides it again.
            if (mTempListSize == 0) {
                mReloadBtn.setVisibility(View.VISIBLE);
            }
            // The non-zero check keeps the dialog open before the first row arrives. For example,
            // after one page of 10 rows both counts are 10 and the dialog closes; because
            // mListCounter keeps counting across pages while mListSize holds only the latest page,
            // later matches depend on those totals.
            if (mListCounter != 0) {
                if (mListCounter == mListSize) {
                    if (dismiss_dialog_flag == true) {
                        //モーダレスダイアログがまだ出てたら消す
                        try {
                            dismissDialog(2);
                            dismiss_dialog_flag = false;
                            next_page_get_flag=true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mEditeFlag) {
                            mEditeFlag = false;
                        }
                    }
                }
            }
            // Reschedules only while the activity is alive; onDestroy nulls the field to end the
            // loop.
            if (mSampleHandler != null) {
                mSampleHandler.sleep(1000);
            }
        }

        /**
         * Removing the pending tick first keeps at most one tick queued, however often this is
         * called.
         */
        public void sleep(long delayMills) {
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMills);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String st_kind = intent.getStringExtra("CABINET_GET_THUM_KIND");
            if(st_kind!=null) {
                if (st_kind.equalsIgnoreCase("GET_SERVER")) {
                    LinearLayout linear = (LinearLayout) findViewById(R.id.cabinetCardLayout);
                    linear.removeAllViews();
                    restart();
                } else if (st_kind.equalsIgnoreCase("FINISH")) {
                    try {
                        dismissDialog(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            }
        }
    }
    /**
     * Relaunches this screen as a fresh instance after resetting the stored scroll keys. The new
     * intent carries no extras, so the new instance runs with ResultType 0 and no GET_SERVER
     * handling.
     */
    public void restart(){

        SharedPreferences.Editor e = getSharedPreferences("BiziSealPrefs",MODE_PRIVATE).edit();
        //再開時のスクロール位置をリセットする
        e.putInt("CABINET_SCROLL_X", 0);
        e.putInt("CABINET_SCROLL_Y", -1);
        // commit stores the scroll keys synchronously, before the new instance starts.
        e.commit();

        Intent mIntent = new Intent();
        //この画面自体を起動し直す
        mIntent.setClass(CabinetActivity.this, CabinetActivity.class);
        finish();
        // Suppresses the closing animation, so the swap to the new instance does not visibly
        // slide.
        overridePendingTransition(0,0);
        startActivity(mIntent);
    }

    /**
     * Deletes a tree depth first and returns false at the first child that fails, leaving the
     * remaining entries in place. It always finishes by deleting dir itself, so a directory a
     * containing x.png loses x.png, then a, then the directory passed in; for a plain file it
     * simply deletes that file.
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
        // The directory is now empty so delete it.
        return dir.delete();
    }


    /**
     * Builds a one-image HTML page for a card preview from mImagePath. The image height is the
     * display height divided by 25, so a 2400 px tall display gives 96 px.
     */
    private String generatePage() {

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int mDispWidth = wm.getDefaultDisplay().getHeight();
        // Integer division truncates; for example, a 1920 px display gives 76 px, not 76.8.
        int scale = mDispWidth/25;
        // サーバから受け取ったパスはHTML属性用にエスケープする
        String safeImagePath = mImagePath == null ? null : TextUtils.htmlEncode(mImagePath);
        String htmls = "<html><meta name=\"viewport\" content=\"target-densitydpi=device-dpi," +
                "width=device-width\">" +
                "<head> <title>Title</title></head><body>"+
                "<div style=\"text-align:center;\">" +
                "<image id=\"myImage\" src=\""+safeImagePath
                +"\" height=\""+scale+"px\" /></div></body></html>";

        return htmls;
    }


    @Override
    public void onRefresh() {
        try{
            File ef;
            ef = getCacheDir();

            if (ef != null) {
                if (ef.isDirectory()) {
                    CabinetActivity.deleteDir(ef);
                }
            }
        }catch(Exception ex){}
        LinearLayout linear=(LinearLayout) findViewById(R.id.cabinetCardLayout);
        linear.removeAllViews();
        restart();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();

            if (windowInsets==null) {
                Log.e(TAG, "windowInsets == null");
            }

            // When no cutout is present this returns null, and the next reflective call on it
            // throws into the catch, so such devices keep the layout default.
            Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(windowInsets);

            if (displayCutout==null) {
                Log.e(TAG, "displayCutout == null");
            }

            Class<?> displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);

            // invoke returns an Object, which is cast to Integer and unboxed; each getter must
            // exist on the platform class or lookup throws into the catch.
            int top = (Integer) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int left = (Integer) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int right = (Integer) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int bottom = (Integer) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);

            if (top != 0) {
                LinearLayout layout = (LinearLayout) findViewById(R.id.header_padding_layout);
                layout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    //BEGIN - for notch devices
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    /**
     * Names passed to getMethod and Class.forName in onAttachedToWindow; each must exactly match
     * the platform's class or method name for the lookup to succeed.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    //END - for notch devices

}
