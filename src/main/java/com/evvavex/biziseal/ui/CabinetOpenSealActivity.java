/*
 * Shows a paged list of open seals fetched from a server, one inflated card per record in
 * cabinetCardLayout. onCreate sends the first page request through GetOpenSealsTaskNoBitmap, and
 * onFinishGetOpenSealsNoBitmap turns each returned record into a card with a WebView thumbnail.
 * Scrolling to the bottom requests the next page, guarded by next_page_get_flag, while two other
 * callbacks add single cards from a decoded bitmap or an image file. Tapping a card either opens
 * CabinetViewSeal or hands the seal back to the caller, depending on ResultType. SampleHandler
 * polls once a second over the shared counters to show the reload button and close the progress
 * dialog. Swipe-refresh, the reload button and a GET_SERVER intent all clear the list and relaunch
 * the activity.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import com.evvavex.biziseal.tasks.GetOpenSealsTaskNoBitmap;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class CabinetOpenSealActivity extends AppCompatActivity implements
        GetOpenSealsTaskNoBitmap.OnFinishGetOpenSealsNoBitmapListener, GetImageBitmapUrlMySealsTask.OnFinishGetImageBitmapURLMySealsListener, GetImageBitmapCasheTask.OnFinishGetImageBitmapCasheListener,
        SwipeRefreshLayout.OnRefreshListener
{

    public static final int REQUEST_KITKAT_PICK_CONTENT = 7;

    /**
     * Pull-to-refresh container; its refresh goes to onRefresh, which rebuilds the whole screen
     * through restart().
     */
    private SwipeRefreshLayout mSwiperForListview;
    /**
     * Task for the most recent page request; a new instance is created for every request,
     * including the single retry.
     */
    private GetOpenSealsTaskNoBitmap mGetOpenSealsTaskNoBitmap;
    /**
     * The "BiziSealPrefs" store, where this activity writes CABINET_START_STAUS and
     * get_cabinet_list_status.
     */
    private SharedPreferences mAppPrefs;

    private String mCardNum;
    private String mCardRecordId;
    private LinearLayout mCabinetCardLayout;
    private Button mReloadBtn;
    /**
     * Records of the page received last; each map must carry seal_name, biziseal_username and
     * seal_create_type, because equals is called on those values.
     */
    private ArrayList<Map<String, String>> mInfoList;
    private String mStPrintTypeA4Normal;
    private String mStSetPrintTypeA4Normal;
    private String mStPrintTypeA4Glossy;
    private String mStSetPrintTypeA4Glossy;
    private String mStPrintTypeA3Normal;
    private String mStSetPrintTypeA3Normal;
    private Map<String, String> mMap;
    /**
     * Bitmap decoded by onFinishGetImageBitmapURLMySeals for the card it built last.
     */
    private Bitmap mDownloadImg;
    private ImageView mImageView;
    private Bitmap mDownloadBitmap;
    private ArrayList<Bitmap> mCabinetlist;
    /**
     * Thumbnail path of the record being rendered; generatePage embeds this field, so it must be
     * set before each generatePage call.
     */
    private String mImagePath;
    private GetImageBitmapUrlMySealsTask mGetImageBitmapUrlMySealsTask;
    private String mThumbnailImagePath;
    private boolean mEditeFlag;
    /**
     * Taken from CABINET_GET_RESULT_TYPE, default 0: with 0 a tapped card opens CabinetViewSeal,
     * with any other value the tap returns the seal as the activity result and finishes.
     */
    private int ResultType;

    private static String mStColorType;
    private static String mStPhotoFilePath;

    /**
     * Method and class names looked up by reflection in onAttachedToWindow to read the display
     * cutout's safe insets.
     */
    public final static String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    public final static String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";

    public final static String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";

    public final static String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";

    public final static String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    public final static String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";

    /**
     * Set when a request is sent and cleared on a 200 result; a failure while it is true resends
     * once and clears it, so a second failure shows dialog 3.
     */
    private boolean mServerConnetctRetryFlag = false;

    /**
     * Record count of the latest page; the handler compares mListCounter against it before closing
     * the progress dialog.
     */
    private int mListSize;
    /**
     * Cards added so far. In this class it is only incremented, once per card, by all three card
     * builders.
     */
    private int mListCounter;
    /**
     * While true, the page loop renders each record; if the loop finds it false, it sets it back
     * to true and abandons the rest of the page.
     */
    private boolean mContinueFlag;
    private int mTempListCounter;
    /**
     * Cards of the current page not yet built; it starts at the page size, each card lowers it
     * down to 0, and the handler shows the reload button at 0.
     */
    private int mTempListSize;
    private boolean mForceListChangeFlag;
    private boolean mListChangeFlag;

    private ObservableScrollView mObservableScrollView;
    /**
     * Scroll view whose bottom event triggers loading of the next page.
     */
    private BottomEventScrollView mBottomEventScrollView;
    /**
     * Zero-based index of the page last requested, sent as the second query parameter.
     */
    private int global_page_num;
    /**
     * Page count parsed from the server's PageNum; pages 0 to global_all_page - 1 can be
     * requested.
     */
    private int global_all_page;
    /**
     * Allows only one next-page request at a time: cleared when a request starts, set again by the
     * card builders, the page loop, a failed network check or the handler.
     */
    private boolean next_page_get_flag;

    /**
     * Set whenever progress dialog 2 is shown; the handler only tries to dismiss it while this is
     * true.
     */
    private boolean dismiss_dialog_flag;

    private SampleHandler mSampleHandler;

    private final static String TAG = "BiziSeal_CabinetOpenSealActivity";
    /**
     * Card-count views; all three are hidden when the network check fails, and the middle one
     * receives TotalRecordNum.
     */
    private TextView mTvCard_num_left;
    private TextView mTvCard_num_middle;
    private TextView mTvCard_num_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge.enable is called before super.onCreate so the window is set up edge to edge
        // from the start.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabinet_open_seal);

        final Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Lets content extend into a short-edge display cutout, shows the status bar and hides the
        // navigation bar; onResume repeats the same settings on every resume.
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());


        mReloadBtn = (Button) findViewById(R.id.button_header_cabinet_reload);
        // The reload button starts hidden; SampleHandler makes it visible once mTempListSize is 0.
        mReloadBtn.setVisibility(Button.INVISIBLE);
        mSampleHandler = new SampleHandler();
        // Starts the one-second polling loop, which reschedules itself until onDestroy clears
        // mSampleHandler.
        mSampleHandler.sleep(1000);

        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
        SharedPreferences.Editor ed = mAppPrefs.edit();
        // Marks the cabinet as started; the FINISH branch below overwrites the value with "ng"
        // before finishing.
        ed.putString("CABINET_START_STAUS", "ok");
        ed.commit();

        mTvCard_num_left = (TextView) findViewById(R.id.textView_card_num_left);
        mTvCard_num_middle = (TextView) findViewById(R.id.textView_card_num_middle);
        mTvCard_num_right = (TextView) findViewById(R.id.textView_card_num_right);

        // Starts true so the first page loop renders every record.
        mContinueFlag = true;

        Intent intentCabinetTop = getIntent();
        if (intentCabinetTop != null) {
            // With no extra, ResultType stays 0 and cards navigate to CabinetViewSeal.
            ResultType = intentCabinetTop.getIntExtra("CABINET_GET_RESULT_TYPE", 0);
            String getKind = intentCabinetTop.getStringExtra("CABINET_GET_THUM_KIND");

            if (getKind != null) {
                // GET_SERVER wipes the cache directory and removes any existing cards so the list
                // is rebuilt from the server; deletion errors are ignored.
                if (getKind.equalsIgnoreCase("GET_SERVER")) {
                    try {
                        File file = getCacheDir();
                        if (file != null && file.isDirectory()) {
                            deleteDir(file);
                        }
                    } catch (Exception e) {
                    }
                    LinearLayout layoutList = (LinearLayout) findViewById(R.id.cabinetCardLayout);
                    layoutList.removeAllViews();
                } else if (getKind.equalsIgnoreCase("FINISH")) {
                    try {
                        dismissDialog(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ed = mAppPrefs.edit();
                    ed.putString("CABINET_START_STAUS", "ng");
                    ed.commit();
                    finish();
                }
            }
        }

        Button btn_back = (Button) findViewById(R.id.button_header_back);
        // The header back button opens SelectEditSealKindActivity and finishes this screen with a
        // right-slide animation; onBackPressed ignores the hardware back key, so this button
        // provides backward navigation.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(CabinetOpenSealActivity.this, SelectEditSealKindActivity.class);
                startActivity(intent);
                CabinetOpenSealActivity.this.finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });
        // The reload button does the same as onRefresh: it clears the cache directory and the
        // cards, then relaunches the activity.
        mReloadBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    File file = getCacheDir();
                    if (file != null && file.isDirectory()) {
                        deleteDir(file);
                    }
                } catch (Exception e) {
                }
                LinearLayout layoutList = (LinearLayout) findViewById(R.id.cabinetCardLayout);
                layoutList.removeAllViews();
                restart();
            }
        });

        SharedPreferences sp = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
        String strSP_p = sp.getString("p", "");

        String siteId = "biziseal";
        // global_page_num is still its default 0 here, so the first request asks for page 0 of
        // site "biziseal".
        String[] queryParams = new String[]{siteId, String.valueOf(global_page_num)};

        String strCabinetListStatus = mAppPrefs.getString("get_cabinet_list_status", "");

        // A true result is treated as no connectivity: the count views are hidden, dialog 1 is
        // shown and no request is sent.
        Boolean networkStatus = CheckNetwork.checkFailure(CabinetOpenSealActivity.this);
        if (networkStatus) {
            mTvCard_num_left.setVisibility(View.INVISIBLE);
            mTvCard_num_middle.setVisibility(View.INVISIBLE);
            mTvCard_num_right.setVisibility(View.INVISIBLE);
            if (!isFinishing()){
                showDialog(1);
            }
        } else{
            mTvCard_num_left.setVisibility(View.VISIBLE);
            mTvCard_num_middle.setVisibility(View.VISIBLE);
            mTvCard_num_right.setVisibility(View.VISIBLE);
            String postURL = "https://api.sealcabinet.example/seal/api/sp/get_open_seals";
            mGetOpenSealsTaskNoBitmap = new GetOpenSealsTaskNoBitmap(this, postURL, getApplicationContext());
            // The response arrives in onFinishGetOpenSealsNoBitmap; setting the retry flag allows
            // that callback to resend once on failure.
            mGetOpenSealsTaskNoBitmap.execute(queryParams);
            mServerConnetctRetryFlag = true;
            if (!isFinishing()){
                // dismiss_dialog_flag lets SampleHandler close this progress dialog once the cards
                // are counted.
                showDialog(2);
                dismiss_dialog_flag = true;
            }

            // Resets paging so the next bottom event asks for page 1 after the first page arrives.
            global_page_num = 0;
            next_page_get_flag = true;

        }

        mBottomEventScrollView = (BottomEventScrollView) findViewById(R.id.home_cabinet_middle_scrollView);

        // Load the next page when the list is scrolled to the bottom
        mBottomEventScrollView.setScrollToBottomListener(new BottomEventScrollView.ScrollToBottomListener() {
            @Override
            public void onScrollToBottom(BottomEventScrollView scrollView) {
                final String TAG = "Scroller";
                Log.d(TAG, "Bottom!");
                // Index of the last page. Example: PageNum "3" gives 2, so bottom events load page
                // 1 and then page 2, and at page 2 the test 2 > 2 fails and no more requests are
                // sent.
                int g_page_num = global_all_page - 1;
                if (next_page_get_flag == true && (g_page_num > global_page_num)) {
                    Log.d(TAG, "get_next!");
                    // The flag is cleared before the request so repeated bottom events cannot send
                    // duplicate requests for the same page.
                    next_page_get_flag = false;
                    global_page_num++;
                    SharedPreferences sp = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
                    String strSP_p = sp.getString("p", "");

                    String siteId = "biziseal";
                    String[] queryParams = new String[]{siteId, String.valueOf(global_page_num)};

                    Boolean networkStatus = CheckNetwork.checkFailure(CabinetOpenSealActivity.this);
                    if (networkStatus) {
                        // With no connectivity, the page increment is undone and the flag
                        // restored, so the next bottom event tries the same page again.
                        global_page_num--;
                        next_page_get_flag = true;
                        mTvCard_num_left.setVisibility(View.INVISIBLE);
                        mTvCard_num_middle.setVisibility(View.INVISIBLE);
                        mTvCard_num_right.setVisibility(View.INVISIBLE);
                        if (!isFinishing()){
                            showDialog(1);
                        }
                    } else{
                        mTvCard_num_left.setVisibility(View.VISIBLE);
                        mTvCard_num_middle.setVisibility(View.VISIBLE);
                        mTvCard_num_right.setVisibility(View.VISIBLE);
                        String postURL = "https://api.sealcabinet.example/seal/api/sp/get_open_seals";
                        mGetOpenSealsTaskNoBitmap = new GetOpenSealsTaskNoBitmap(CabinetOpenSealActivity.this, postURL, getApplicationContext());
                        mGetOpenSealsTaskNoBitmap.execute(queryParams);
                        mServerConnetctRetryFlag = true;
                        if (!isFinishing()){
                            showDialog(2);
                            dismiss_dialog_flag = true;
                        }
                    }
                }
            }
        });

        mSwiperForListview = (SwipeRefreshLayout) findViewById(R.id.swiper_for_listview);
        // A pull gesture calls onRefresh on this activity.
        mSwiperForListview.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the cutout mode and system bar visibility set in onCreate each time the
        // activity resumes.
        final Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick and nulls the field; handleMessage checks the field before
        // rescheduling, so a tick already running does not start the loop again.
        if (mSampleHandler != null) {
            mSampleHandler.removeMessages(0);
            mSampleHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);
        switch (id) {
            case 0: {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("通信エラー");
                alertDialogBuilder.setMessage("アルバムの取得に失敗しました。\n再度お試しください。");
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return alertDialogBuilder.create();
            }
            case 1: {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("ネットワークエラー");
                alertDialogBuilder.setMessage("サーバと通信が行えませんでした。\nインターネットへの接続を確認してください。");
                // Dialog 1 cannot be dismissed with the back key; the user has to tap OK.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return alertDialogBuilder.create();
            }
            // Indeterminate spinner; its cancel listener does nothing, so cancelling only closes
            // the dialog and does not stop the running request.
            case 2: {
                ProgressDialog updateMessageDialog;
                updateMessageDialog = new ProgressDialog(this);
                updateMessageDialog.setMessage("データ取得中...");
                updateMessageDialog.setIndeterminate(true);
                updateMessageDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                return updateMessageDialog;
            }
            case 3: {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                alertDialogBuilder.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Confirming the server error closes this screen.
                                finish();
                            }
                        });
                return alertDialogBuilder.create();
            }
        }
        // Ids other than 0 to 3 get no dialog.
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Every id falls through to the default branch, so nothing is changed before a dialog is
        // shown again.
        switch (id) {
            default: {
                super.onPrepareDialog(id, dialog);
            }
        }
    }

    @Override
    public void onFinishGetImageBitmapCashe(Bitmap bmDownloadImg, Map<String, String> map) {

        // A finished card re-enables loading of the next page.
        next_page_get_flag = true;

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout layoutList = (LinearLayout) findViewById(R.id.cabinetCardLayout);
        layoutList.setVisibility(LinearLayout.VISIBLE);

        // Inflated without a parent; the card is attached to the list later by addView.
        View tmpview = inflater.inflate(R.layout.item_in_cabinet_open_seal_list, null);

        TextView textSeal = (TextView) tmpview.findViewById(R.id.TextView_seal_name);
        String st_seal_name = map.get("seal_name");
        // An empty seal name is replaced by a placeholder from resources; a null value would throw
        // here.
        if (st_seal_name.equals("")) {
            st_seal_name = getResources().getText(R.string.cabinet_view_seal_name_nothing).toString();
        }
        textSeal.setText(st_seal_name);
        TextView textUserName = (TextView) tmpview.findViewById(R.id.TextView_handle_name);
        String st_handle_name = map.get("biziseal_username");
        if (st_handle_name.equals("")) {
            // An empty user name is shown as a fixed placeholder label.
            st_handle_name = "未設定";
        }
        textUserName.setText(st_handle_name);
        TextView textSealType = (TextView) tmpview.findViewById(R.id.TextView_seal_type);

        String seal_create_type;
        if (map.get("seal_create_type").equals("mold")) {
            seal_create_type = getResources().getText(R.string.cabinet_view_seal_type_mold).toString();
        } else if (map.get("seal_create_type").equals("frame")) {
            seal_create_type = getResources().getText(R.string.cabinet_view_seal_type_frame).toString();
        } else {
            seal_create_type = getResources().getText(R.string.cabinet_view_seal_type_hand_crop).toString();
        }
        textSealType.setText(seal_create_type);

        TextView textRegistDate = (TextView) tmpview.findViewById(R.id.TextView_seal_create_date);
        String seal_create_date = map.get("regist_date");
        textRegistDate.setText(seal_create_date);

        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inPurgeable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        mImageView = (ImageView) tmpview.findViewById(R.id.iv_preview);
        mImageView.setImageBitmap(bmDownloadImg);

        // The map values are copied into final locals so the click listener below can capture
        // them.
        final String create_img_path = map.get("create_img_path");
        final String seal_rec_id = map.get("seal_rec_id");
        final String biziseal_username = map.get("biziseal_username");
        final String biziseal_user_record_id = map.get("biziseal_user_record_id");
        final String finalSt_seal_name = st_seal_name;
        final String finalSeal_create_type = seal_create_type;

        LinearLayout companyHeaderLayout = (LinearLayout) tmpview.findViewById(R.id.companyHeaderLayout);
        // With ResultType 0 the tap opens CabinetViewSeal with the seal extras plus CABINET_KIND 1
        // and slides left. Otherwise the same extras, without CABINET_KIND, are returned as
        // RESULT_OK and the activity finishes.
        companyHeaderLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                if (ResultType == 0) {
                    intent = new Intent(CabinetOpenSealActivity.this, CabinetViewSeal.class);
                    intent.putExtra("CABINET_SEAL_IMAGE_PATH", create_img_path);
                    intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
                    intent.putExtra("CABINET_SEAL_TYPE", finalSeal_create_type);
                    intent.putExtra("CABINET_SEAL_CREATE_DATE", seal_create_date);
                    intent.putExtra("CABINET_SEAL_REC_ID", seal_rec_id);
                    intent.putExtra("CABINET_KIND", 1);
                    intent.putExtra("CABINET_BIZISEAL_USER_NAME", biziseal_username);
                    intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", biziseal_user_record_id);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                } else {
                    intent = new Intent();
                    intent.putExtra("CABINET_SEAL_IMAGE_PATH", create_img_path);
                    intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
                    intent.putExtra("CABINET_SEAL_TYPE", finalSeal_create_type);
                    intent.putExtra("CABINET_SEAL_CREATE_DATE", seal_create_date);
                    intent.putExtra("CABINET_SEAL_REC_ID", seal_rec_id);
                    intent.putExtra("CABINET_BIZISEAL_USER_NAME", biziseal_username);
                    intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", biziseal_user_record_id);
                    setResult(Activity.RESULT_OK, intent);
                    CabinetOpenSealActivity.this.finish();
                }
            }
        });

        layoutList.addView(tmpview);

        // Counts the card for the handler and lowers the pending count, which never goes below 0.
        mListCounter++;
        if (mTempListSize > 0) {
            mTempListSize--;
        }
    }

    @Override
    public void onFinishGetImageBitmapURLMySeals(String img_path, Map<String, String> map) {

        next_page_get_flag = true;

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout layoutList = (LinearLayout) findViewById(R.id.cabinetCardLayout);
        layoutList.setVisibility(LinearLayout.VISIBLE);

        View tmpview = inflater.inflate(R.layout.item_in_cabinet_open_seal_list, null);

        TextView textSeal = (TextView) tmpview.findViewById(R.id.TextView_seal_name);
        String st_seal_name = map.get("seal_name");
        if (st_seal_name.equals("")) {
            st_seal_name = getResources().getText(R.string.cabinet_view_seal_name_nothing).toString();
        }
        textSeal.setText(st_seal_name);

        TextView textUserName = (TextView) tmpview.findViewById(R.id.TextView_handle_name);
        String st_handle_name = map.get("biziseal_username");
        if (st_handle_name.equals("")) {
            st_handle_name = "未設定";
        }
        textUserName.setText(st_handle_name);

        TextView textSealType = (TextView) tmpview.findViewById(R.id.TextView_seal_type);
        String seal_create_type;

        if (map.get("seal_create_type").equals("mold")) {
            seal_create_type = getResources().getText(R.string.cabinet_view_seal_type_mold).toString();
        } else if (map.get("seal_create_type").equals("frame")) {
            seal_create_type = getResources().getText(R.string.cabinet_view_seal_type_frame).toString();
        } else if (map.get("seal_create_type").equals("handcrop")) {
            seal_create_type = getResources().getText(R.string.cabinet_view_seal_type_hand_crop).toString();
        } else {
            seal_create_type = getResources().getText(R.string.cabinet_view_seal_type_raw).toString();
        }
        textSealType.setText(seal_create_type);

        TextView textRegistDate = (TextView) tmpview.findViewById(R.id.TextView_seal_create_date);
        String seal_create_date = map.get("regist_date");
        textRegistDate.setText(seal_create_date);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888; inPurgeable is ignored from
        // API 21 on.
        options.inPurgeable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // decodeFile returns null if the file cannot be decoded, and the ImageView then shows no
        // image.
        mDownloadImg = BitmapFactory.decodeFile(img_path, options);
        mImageView = (ImageView) tmpview.findViewById(R.id.iv_preview);
        mImageView.setImageBitmap(mDownloadImg);

        final String create_img_path = map.get("create_img_path");
        final String seal_rec_id = map.get("seal_rec_id");
        final String biziseal_username = map.get("biziseal_username");
        final String biziseal_user_record_id = map.get("biziseal_user_record_id");
        final String finalSt_seal_name = st_seal_name;
        final String finalSeal_create_type = seal_create_type;


        LinearLayout companyHeaderLayout = (LinearLayout) tmpview.findViewById(R.id.companyHeaderLayout);
        companyHeaderLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                if (ResultType == 0) {
                    intent = new Intent(CabinetOpenSealActivity.this, CabinetViewSeal.class);
                    intent.putExtra("CABINET_SEAL_IMAGE_PATH", create_img_path);
                    intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
                    intent.putExtra("CABINET_SEAL_TYPE", finalSeal_create_type);
                    intent.putExtra("CABINET_SEAL_CREATE_DATE", seal_create_date);
                    intent.putExtra("CABINET_SEAL_REC_ID", seal_rec_id);
                    intent.putExtra("CABINET_KIND", 1);
                    intent.putExtra("CABINET_BIZISEAL_USER_NAME", biziseal_username);
                    intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", biziseal_user_record_id);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                } else {
                    intent = new Intent();
                    intent.putExtra("CABINET_SEAL_IMAGE_PATH", create_img_path);
                    intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
                    intent.putExtra("CABINET_SEAL_TYPE", finalSeal_create_type);
                    intent.putExtra("CABINET_SEAL_CREATE_DATE", seal_create_date);
                    intent.putExtra("CABINET_SEAL_REC_ID", seal_rec_id);
                    intent.putExtra("CABINET_BIZISEAL_USER_NAME", biziseal_username);
                    intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", biziseal_user_record_id);
                    setResult(Activity.RESULT_OK, intent);
                    CabinetOpenSealActivity.this.finish();
                }
            }
        });

        layoutList.addView(tmpview);

        mListCounter++;
        if (mTempListSize > 0) {
            mTempListSize--;
        }

    }

    @Override
    public void onFinishGetOpenSealsNoBitmap(int result, ArrayList<Map<String, String>> listRegist, String strToken, String PageNum, String TotalRecordNum, String RecordsAllCount) {
        try {
            dismissDialog(2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (200 == result) {


            // PageNum must be an integer string; for example "4" lets pages 0 through 3 be
            // requested.
            global_all_page = Integer.parseInt(PageNum);
            mServerConnetctRetryFlag = false;
            mInfoList = listRegist;

            TextView mTvCard_im_num = (TextView) findViewById(R.id.textView_card_num_middle);
            // The middle count view shows the server's TotalRecordNum as given.
            mTvCard_im_num.setText(TotalRecordNum);

            SharedPreferences.Editor ed = mAppPrefs.edit();
            ed.putString("get_cabinet_list_status", "ok");
            ed.commit();

            mListSize = mInfoList.size();
            mListSize = mInfoList.size();
            // The pending count starts at the page size and reaches 0 when the loop builds every
            // card.
            mTempListSize = mListSize;

            mListChangeFlag = false;
            for (int i = 0; i < mListSize; i++) {
                // If the flag is false, the else branch resets it and drops the remaining records
                // of this page.
                if (mContinueFlag == true) {

                    Map<String, String> map = mInfoList.get(i);
                    final String seal_rec_id = map.get("seal_rec_id");

                    next_page_get_flag = true;

                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    LinearLayout layoutList = (LinearLayout) findViewById(R.id.cabinetCardLayout);
                    layoutList.setVisibility(LinearLayout.VISIBLE);

                    View tmpview = inflater.inflate(R.layout.item_in_cabinet_open_seal_list, null);

                    TextView textSeal = (TextView) tmpview.findViewById(R.id.TextView_seal_name);
                    String st_seal_name = map.get("seal_name");
                    if (st_seal_name.equals("")) {
                        st_seal_name = getResources().getText(R.string.cabinet_view_seal_name_nothing).toString();
                    }
                    textSeal.setText(st_seal_name);

                    TextView textUserName = (TextView) tmpview.findViewById(R.id.TextView_handle_name);
                    String st_handle_name = map.get("biziseal_username");
                    if (st_handle_name.equals("")) {
                        st_handle_name = "未設定";
                    }
                    textUserName.setText(st_handle_name);

                    TextView textSealType = (TextView) tmpview.findViewById(R.id.TextView_seal_type);
                    String seal_create_type;

                    if (map.get("seal_create_type").equals("mold")) {
                        seal_create_type = getResources().getText(R.string.cabinet_view_seal_type_mold).toString();
                    } else if (map.get("seal_create_type").equals("frame")) {
                        seal_create_type = getResources().getText(R.string.cabinet_view_seal_type_frame).toString();
                    } else if (map.get("seal_create_type").equals("handcrop")) {
                        seal_create_type = getResources().getText(R.string.cabinet_view_seal_type_hand_crop).toString();
                    } else {
                        seal_create_type = getResources().getText(R.string.cabinet_view_seal_type_raw).toString();
                    }
                    textSealType.setText(seal_create_type);

                    TextView textRegistDate = (TextView) tmpview.findViewById(R.id.TextView_seal_create_date);
                    String seal_create_date = map.get("regist_date");
                    textRegistDate.setText(seal_create_date);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPurgeable = true;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;

                    // Must be set before generatePage below, which reads this field to build the
                    // thumbnail page.
                    mImagePath = map.get("thumbnail_path");

                    // The thumbnail is shown through a small HTML page in a WebView
                    WebView webview = (WebView) tmpview.findViewById(R.id.wv_preview);
                    // Wide viewport, overview mode and an initial scale of 1 make the small page
                    // fit the card's width; the scrollbars are turned off so the thumbnail stays
                    // still.
                    webview.getSettings().setJavaScriptEnabled(true);
                    webview.getSettings().setLoadWithOverviewMode(true);
                    webview.getSettings().setUseWideViewPort(true);
                    webview.setVerticalScrollbarOverlay(true);
                    webview.setInitialScale(1);

                    webview.setVerticalScrollBarEnabled(false);
                    webview.setHorizontalScrollBarEnabled(false);
                    webview.setHorizontalFadingEdgeEnabled(false);

                    // The android_res base URL lets relative paths in the page resolve against the
                    // app's resources; the transparent background lets the card show through
                    // around the image.
                    webview.loadDataWithBaseURL("file:///android_res/", generatePage(), "text/html", "utf-8", null);
                    webview.setBackgroundColor(0x00000000);

                    final String create_img_path = map.get("create_img_path");
                    final String seal_rec_id_2 = map.get("seal_rec_id");
                    final String biziseal_username = map.get("biziseal_username");
                    final String biziseal_user_record_id = map.get("biziseal_user_record_id");
                    final String finalSt_seal_name = st_seal_name;
                    final String finalSeal_create_type = seal_create_type;
                    final String finalSeal_create_date = seal_create_date;

                    LinearLayout companyHeaderLayout = (LinearLayout) tmpview.findViewById(R.id.companyHeaderLayout);
                    // The card header and the preview area below both start the same navigation or
                    // return-result action.
                    companyHeaderLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent;
                            if (ResultType == 0) {
                                intent = new Intent(CabinetOpenSealActivity.this, CabinetViewSeal.class);
                                intent.putExtra("CABINET_SEAL_IMAGE_PATH", create_img_path);
                                intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
                                intent.putExtra("CABINET_SEAL_TYPE", finalSeal_create_type);
                                intent.putExtra("CABINET_SEAL_CREATE_DATE", finalSeal_create_date);
                                intent.putExtra("CABINET_SEAL_REC_ID", seal_rec_id_2);
                                intent.putExtra("CABINET_KIND", 1);
                                intent.putExtra("CABINET_BIZISEAL_USER_NAME", biziseal_username);
                                intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", biziseal_user_record_id);
                                startActivity(intent);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

                            } else {
                                intent = new Intent();
                                intent.putExtra("CABINET_SEAL_IMAGE_PATH", create_img_path);
                                intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
                                intent.putExtra("CABINET_SEAL_TYPE", finalSeal_create_type);
                                intent.putExtra("CABINET_SEAL_CREATE_DATE", finalSeal_create_date);
                                intent.putExtra("CABINET_SEAL_REC_ID", seal_rec_id_2);
                                intent.putExtra("CABINET_BIZISEAL_USER_NAME", biziseal_username);
                                intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", biziseal_user_record_id);
                                setResult(Activity.RESULT_OK, intent);
                                CabinetOpenSealActivity.this.finish();
                            }
                        }
                    });

                    LinearLayout llPreview = (LinearLayout) tmpview.findViewById(R.id.ll_preview);
                    llPreview.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent;
                            if (ResultType == 0) {
                                intent = new Intent(CabinetOpenSealActivity.this, CabinetViewSeal.class);
                                intent.putExtra("CABINET_SEAL_IMAGE_PATH", create_img_path);
                                intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
                                intent.putExtra("CABINET_SEAL_TYPE", finalSeal_create_type);
                                intent.putExtra("CABINET_SEAL_CREATE_DATE", finalSeal_create_date);
                                intent.putExtra("CABINET_SEAL_REC_ID", seal_rec_id_2);
                                intent.putExtra("CABINET_KIND", 1);
                                intent.putExtra("CABINET_BIZISEAL_USER_NAME", biziseal_username);
                                intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", biziseal_user_record_id);
                                startActivity(intent);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

                            } else {
                                intent = new Intent();
                                intent.putExtra("CABINET_SEAL_IMAGE_PATH", create_img_path);
                                intent.putExtra("CABINET_SEAL_NAME", finalSt_seal_name);
                                intent.putExtra("CABINET_SEAL_TYPE", finalSeal_create_type);
                                intent.putExtra("CABINET_SEAL_CREATE_DATE", finalSeal_create_date);
                                intent.putExtra("CABINET_SEAL_REC_ID", seal_rec_id_2);
                                intent.putExtra("CABINET_BIZISEAL_USER_NAME", biziseal_username);
                                intent.putExtra("CABINET_BIZISEAL_USER_RECORD_ID", biziseal_user_record_id);
                                setResult(Activity.RESULT_OK, intent);
                                CabinetOpenSealActivity.this.finish();
                            }
                        }
                    });


                    layoutList.addView(tmpview);

                    // Counts the card for SampleHandler; after a full loop, mTempListSize is back
                    // to 0.
                    mListCounter++;
                    if (mTempListSize > 0) {
                        mTempListSize--;
                    }

                } else {
                    mContinueFlag = true;
                    return;
                }
            }
        }
        else {
            // Retry the request once before reporting a server error
            if (mServerConnetctRetryFlag == true) {
                // The resend reuses the current global_page_num, so a failed next-page request
                // retries the same page rather than skipping it.
                SharedPreferences sp = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
                String strSP_p = sp.getString("p", "");

                String siteId = "biziseal";
                String[] queryParams = new String[]{siteId, String.valueOf(global_page_num)};

                String postURL = "https://api.sealcabinet.example/seal/api/sp/get_open_seals";
                mGetOpenSealsTaskNoBitmap = new GetOpenSealsTaskNoBitmap(this, postURL, getApplicationContext());
                mGetOpenSealsTaskNoBitmap.execute(queryParams);
                if (!isFinishing()){
                    showDialog(2);
                    dismiss_dialog_flag = true;
                }
                // Clearing the flag makes the next failure fall through to dialog 3 instead of
                // another resend.
                mServerConnetctRetryFlag = false;
            } else {
                if (!isFinishing()) {
                    // Dialog 3 finishes the activity once the user confirms.
                    showDialog(3);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent intentCabinetTop = intent;
        if (intentCabinetTop != null) {
            String getKind = intentCabinetTop.getStringExtra("CABINET_GET_THUM_KIND");
            if (getKind != null) {
                if (getKind.equalsIgnoreCase("GET_SERVER")) {
                    LinearLayout layoutList = (LinearLayout) findViewById(R.id.cabinetCardLayout);
                    layoutList.removeAllViews();
                    restart();
                } else if (getKind.equalsIgnoreCase("FINISH")) {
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
     * Stores CABINET_SCROLL_X 0 and CABINET_SCROLL_Y -1, then replaces this activity with a fresh
     * instance with no transition. The new intent has no extras, so the new instance starts with
     * ResultType 0 and no CABINET_GET_THUM_KIND.
     */
    public void restart() {
        SharedPreferences sp = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("CABINET_SCROLL_X", 0);
        editor.putInt("CABINET_SCROLL_Y", -1);
        editor.commit();

        Intent intent = new Intent();
        intent.setClass(this, CabinetOpenSealActivity.class);

        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }


    /**
     * Deletes depth first: children go before their parent, and the first failure returns false at
     * once. For example, cache/a/b.png removes b.png, then a, then cache itself, so callers
     * passing getCacheDir() also remove that directory. A plain file is simply deleted.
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
        return dir.delete();
    }

    /**
     * Returns a minimal HTML page with one centred image whose src is mImagePath, HTML-escaped so
     * quotes and angle brackets cannot break the attribute. A null path becomes the literal text
     * "null". The height is one twenty-fifth of the display height, for example 2400 px gives 96
     * px.
     */
    private String generatePage() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        int dispHeight = disp.getHeight();
        int imgSize = dispHeight / 25;

        String imagePath = mImagePath == null ? "null" : TextUtils.htmlEncode(mImagePath);

        String html = "";
        html += "<html><meta name=\"viewport\" content=\"target-densitydpi=device-dpi,width=device-width\"><head> <title>Title</title></head><body><div style=\"text-align:center;\"><image id=\"myImage\" src=\"" + imagePath + "\" height=\"" + imgSize + "px\" /></div></body></html>";

        return html;
    }

    // Polls every second to update the reload button and close the progress dialog
    public class SampleHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            if (mTempListSize == 0) {
                mReloadBtn.setVisibility(Button.VISIBLE);
            }

            if (mListCounter != 0 && mListCounter == mListSize && dismiss_dialog_flag) {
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

            // Each tick schedules the next one, so polling continues until onDestroy nulls
            // mSampleHandler.
            if (mSampleHandler != null) {
                mSampleHandler.sleep(1000);
            }
        }

        /**
         * Removing any pending message 0 first keeps at most one tick queued, however often this
         * is called.
         */
        public void sleep(long delayMills) {
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMills);
        }
    }

    @Override
    public void onRefresh() {
        try {
            File file = getCacheDir();
            if (file != null && file.isDirectory()) {
                deleteDir(file);
            }
        } catch (Exception e) {
        }

        LinearLayout layoutList = (LinearLayout) findViewById(R.id.cabinetCardLayout);
        layoutList.removeAllViews();

        restart();
    }

    // Shows the header padding when the display has a cutout at the top
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cutout is read by reflection through the name constants. A missing method, or a null
        // insets or cutout object, which makes invoke throw, lands in the catch and leaves the
        // header padding as the layout defines it. Only the top inset decides whether the padding
        // is shown.
        try {
            Window window = getWindow();
            WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class<?> displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTopMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            int safeInsetTop = (int) getSafeInsetTopMethod.invoke(displayCutout);
            Method getSafeInsetLeftMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int safeInsetLeft = (int) getSafeInsetLeftMethod.invoke(displayCutout);
            Method getSafeInsetRightMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int safeInsetRight = (int) getSafeInsetRightMethod.invoke(displayCutout);
            Method getSafeInsetBottomMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int safeInsetBottom = (int) getSafeInsetBottomMethod.invoke(displayCutout);
            if (safeInsetTop != 0) {
                LinearLayout header_padding_layout = (LinearLayout) findViewById(R.id.header_padding_layout);
                header_padding_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    @Override
    public void onBackPressed() {
    }
}
