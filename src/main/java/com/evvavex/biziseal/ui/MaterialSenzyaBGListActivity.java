/*
 * Lets the user pick a background image from a server-provided material list, download it into app
 * storage if needed, and return its local path to the calling activity as the "FarmeFilePath"
 * extra. onCreate builds the list from a JSON array cached in SharedPreferences, or from a
 * GetMaterialListTask request, and createMaterialList turns the rows into parallel lists that feed
 * MaterialListViewAdapter2. A per-file cache, mMapListGetSenzyaBg, records which file names were
 * seen and downloaded, and is written back to preferences as JSON after every change. Row taps
 * either return the cached path at once or start a DownloadFileTask, whose listener updates the
 * cache and finishes the activity. Category and keyword search reuse the same list-building path
 * through the task callbacks.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MaterialListViewAdapter2;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.DownloadFileTask;
import com.evvavex.biziseal.tasks.GetCategoryTask;
import com.evvavex.biziseal.tasks.GetMaterialListTask;
import com.evvavex.biziseal.tasks.SearchMaterialTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives results from three task types: material list, category list and material search, each
 * through its listener interface.
 */
public class MaterialSenzyaBGListActivity extends AppCompatActivity
        implements GetMaterialListTask.OnFinishGetMaterialListListener, GetCategoryTask.OnFinishGetCategoryTaskListener, SearchMaterialTask.OnFinishGetSearchMaterialTaskListener{
    private static final String TAG = MaterialSenzyaBGListActivity.class.getSimpleName();
    /**
     * Horizontal progress dialog for a single background download; the download listener feeds it
     * byte counts and dismisses it when the download ends.
     */
    private ProgressDialog mProgressDialogDownLoadSenzyaBGData;
    /**
     * Set during the cache scan in createMaterialList to record whether the current file name
     * already has an entry in mMapListGetSenzyaBg.
     */
    private static boolean mSenzyaBgRegistFlag;

    private DownloadFileTask Download_file_task;
    private ProgressDialog mProgress;

    /**
     * These lists are parallel and indexed by the list row position, so entry i of each describes
     * row i; createMaterialList replaces them all together on the main thread.
     */
    private List<String> listSenzyaBGName = new ArrayList<>();
    private List<String> listSenzyaBGTitle = new ArrayList<>();
    private List<String> listSenzyaBGDownloadPath = new ArrayList<>();
    /**
     * Filled from the background thread in createMaterialList, one Boolean per row built.
     */
    private List<Boolean> listSenzyaBGDownloadFlag = new ArrayList<>();
    private List<String> listSenzyaBGSampleFilePath = new ArrayList<>();
    private List<String> listSenzyaBGDownButtonString = new ArrayList<>();
    private List<String> listSenzyaBGSize = new ArrayList<>();
    private List<String> listSenzyaBGType = new ArrayList<>();
    private ArrayList<Map<String, String>> mDedoIDList;

    private String mSenzyaBGDownloadPath;
    private String mSenzyaBGDownloadFileName;
    private File mDownloadSenzyaBGFile;
    private File SenzyaBGDownloadDir;
    private String mSenzyaBGName;
    private ArrayList<Map<String, String>> mCategoryList;
    private GetCategoryTask mGetCategoryTask;
    /**
     * Empty string means no category filter; search_material sends it as the seventh request
     * parameter either way.
     */
    private String mCategoryID = "";
    private SearchMaterialTask mSearchMaterialTask;
    private SharedPreferences mAppPrefs;
    /**
     * Row index restored with setSelection when position saving is on; read from
     * "LIST_POSITION_SENZYA_BG", default 0.
     */
    private int mSenzyaBGListPosition;
    /**
     * Mirrors the scroll-position switch and the "LIST_POSITION_SENZYA_BG_USE" preference.
     */
    private boolean mPosSaveFlag;
    /**
     * Size label passed in by the caller; when it equals "花札サイズ", set_default_material_list keeps
     * only rows whose type is "hanafuda".
     */
    private String NameSealSize;
    /**
     * Cache of every background file name seen, each map holding download_flag and
     * download_filepath among other fields, persisted as JSON under "LIST_GET_SENZYA_BG".
     */
    ArrayList<HashMap> mMapListGetSenzyaBg;

    /**
     * Class and method names looked up through reflection in onAttachedToWindow to read the
     * display cutout's safe insets.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate so the window is configured before the
        // content view is set.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_senzya_bglist);
        mAppPrefs = getSharedPreferences("BiziSealPrefs", Activity.MODE_PRIVATE);

        // アプリの設定値を取り出す
        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        // Restores the download cache; with no saved JSON the cache starts empty, so every row
        // later shows as not yet downloaded.
        String json = mAppPrefs.getString("LIST_GET_SENZYA_BG", null);
        // Gson maps JSON booleans back to Boolean values, which the later (boolean) casts of
        // "download_flag" rely on.
        Type type = new TypeToken<ArrayList<HashMap>>() {}.getType();
        if (json != null) {
            mMapListGetSenzyaBg = gson.fromJson(json, type);
        } else {
            mMapListGetSenzyaBg = new ArrayList<>();
        }

        // プログレスダイアログ
        mProgress = new ProgressDialog(this);
        // Indeterminate, non-cancelable dialog shown while createMaterialList builds rows off the
        // main thread.
        mProgress.setMessage("少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        Window window = getWindow();
        // Lets content draw into the cutout area on short edges, keeps the status bar visible and
        // hides the navigation bar.
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示にする
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

        // Saved scroll position and whether to use it, both written by the item click handler and
        // the switch below.
        mSenzyaBGListPosition = mAppPrefs.getInt("LIST_POSITION_SENZYA_BG", 0);
        mPosSaveFlag = mAppPrefs.getBoolean("LIST_POSITION_SENZYA_BG_USE", false);

        // インテントを受け取る
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the intent has no "name_seal_size" extra.
            NameSealSize = intent.getStringExtra("name_seal_size");
        }

        // 閉じるボタン
        Button bt_close = findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing sets no result, so the caller gets the default canceled result.
                finish();
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
            }
        });

        // 素材リストを取得する
        set_default_material_list();

        // 背景ファイルの保存先ディレクトリを作成する
        File SDCard = this.getFilesDir();
        // Downloaded backgrounds are stored under SenzyaBGFolder in the app's internal files
        // directory; resolveDownloadFile confines downloads to this directory.
        String DecoDir = SDCard.getAbsolutePath() + "/SenzyaBGFolder";
        SenzyaBGDownloadDir = new File(DecoDir);
        // mkdir is only tried when the folder is missing; a failure shows a toast but the activity
        // continues.
        if (!SenzyaBGDownloadDir.exists() && !SenzyaBGDownloadDir.mkdir()) {
            Toast.makeText(this, "ディレクトリ作成に失敗", Toast.LENGTH_LONG).show();
        }

        // プログレスダイアログ
        mProgressDialogDownLoadSenzyaBGData = new ProgressDialog(this);
        // Determinate horizontal style so setMax and setProgress from the download listener show
        // real byte progress.
        mProgressDialogDownLoadSenzyaBGData.setMessage(getResources().getString(R.string.dialog_message_download_senzya_bg_archive));
        mProgressDialogDownLoadSenzyaBGData.setCancelable(false);
        mProgressDialogDownLoadSenzyaBGData.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialogDownLoadSenzyaBGData.setIndeterminate(false);
        mProgressDialogDownLoadSenzyaBGData.incrementProgressBy(0);

        // カテゴリー検索ボタン
        Button bt_search_category = findViewById(R.id.bt_search_category);
        bt_search_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // パラメータを設定する
                String APP_NAME = "biziseal";
                // The stored credential under key "p" is sent with every request; an empty string
                // is used when none is saved.
                String PASSWORD = mAppPrefs.getString("p", "");
                String OS_NAME = "Android";
                String OS_VERSION = Build.VERSION.RELEASE;
                String APP_VERSION = "1.2.21";
                String TYPE = "senjyafuda_bg";
                // The task reads these parameters by position, so the order must match the other
                // request arrays in this class (same first six values).
                String[] urls = {APP_NAME, PASSWORD, OS_NAME, OS_VERSION, APP_VERSION, TYPE};

                // Runs on the thread pool so it does not queue behind other AsyncTasks; the result
                // arrives in OnFinishGetCategoryTask, which opens the picker.
                mGetCategoryTask = new GetCategoryTask(MaterialSenzyaBGListActivity.this, "https://www.app-server.example/biziseal/api/sp/get_category",
                        MaterialSenzyaBGListActivity.this.getApplicationContext());
                mGetCategoryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls);

            }
        });

        // 検索ボタン
        Button bt_search = findViewById(R.id.bt_search);
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 素材データを取得する
                search_material();
                // Hides the soft keyboard opened by the keyword field once the search has started.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        CompoundButton sw_senzya_bg_scroll_position_list = findViewById(R.id.switch_scroll_position_senzya_bg);
        sw_senzya_bg_scroll_position_list.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                // Toggling updates mPosSaveFlag and persists it at once, so the choice survives
                // the next launch.
                if (isChecked) {
                    Log.d("GridDecoImageActivity", "ON");
                    mPosSaveFlag = true;
                } else {
                    Log.d("GridDecoImageActivity", "OFF");
                    mPosSaveFlag = false;
                }

                // commit writes synchronously, so the value is stored before this listener
                // returns.
                SharedPreferences.Editor editor = mAppPrefs.edit();
                editor.putBoolean("LIST_POSITION_SENZYA_BG_USE", mPosSaveFlag);
                editor.commit();
            }
        });
        // Checking the switch here fires the listener above, which writes the same true value back
        // to preferences.
        if (mPosSaveFlag) {
            sw_senzya_bg_scroll_position_list.setChecked(true);
        }

        // An enabled callback that does nothing swallows the back key; the close button is the way
        // out of this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // バックキーを無効にする
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplies the cutout mode and bar visibility each time the activity returns to the
        // foreground, matching onCreate.
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示にする
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

    }//end onResume

    @Override
    public void onFinishGetMaterialList(int httpStatusCode, String[] data, ArrayList<HashMap> material_map_list, String delivery_available, int total_count) {
        // Closes the list-loading progress dialog that search_material or
        // set_default_material_list opened with showDialog(1).
        dismissDialog(1);

        // Only HTTP 200 with data[0] equal to "ok" rebuilds the list; 200 with any other status
        // leaves the current list and shows nothing, while other codes show the network error
        // dialog.
        if (200 == httpStatusCode) {
            if (data[0].equals("ok")) {
                // リストを表示する
                createMaterialList(material_map_list);
            }
        } else {
            showDialog(0);
        }
    }

    /**
     * One listener is created for each download; DownloadFileTask calls onSuccess with a null
     * result for progress updates and a non-null result when finished.
     */
    private DownloadFileTask.Listener createListener() {
        return new DownloadFileTask.Listener() {
            @Override
            public void onSuccess(Boolean result, int file_type, int filesize, int current_file_size) {
                // file_type 4 matches the value this activity passes to DownloadFileTask, so other
                // types are ignored.
                if (result != null) {
                    if (file_type == 4) {
                        mProgressDialogDownLoadSenzyaBGData.dismiss();
                        if (result) {
                            // A download counts only when some bytes arrived and the count equals
                            // the expected size; for example filesize 5000 with current_file_size
                            // 4800, or 0 bytes, falls to the failure dialog.
                            if ((current_file_size > 0) && (filesize == current_file_size)) {
                                String ExtractDestination = mDownloadSenzyaBGFile.getPath();

                                // The cached entry named mSenzyaBGName is marked downloaded. The
                                // list is saved before the path goes back to the caller under
                                // "FarmeFilePath".
                                for (int i = 0; i < mMapListGetSenzyaBg.size(); i++
                                ) {
                                    // Matches the cache entry by file name, which was stored in
                                    // mSenzyaBGName when the download started.
                                    if (mMapListGetSenzyaBg.get(i).get("senzya_bg_name").toString().equals(mSenzyaBGName)) {
                                        HashMap map = mMapListGetSenzyaBg.get(i);
                                        map.put("download_flag", true);
                                        map.put("download_filepath", ExtractDestination);


                                        // Saves the updated cache before finishing, so the next
                                        // list build shows this row as already downloaded.
                                        SharedPreferences.Editor editor = mAppPrefs.edit();
                                        Gson gson = new Gson();
                                        String json = gson.toJson(mMapListGetSenzyaBg);
                                        editor.putString("LIST_GET_SENZYA_BG", json);
                                        editor.commit();

                                        // The caller receives the local file path under
                                        // "FarmeFilePath"; finish follows at once.
                                        Intent intent = new Intent();
                                        intent.putExtra("FarmeFilePath", ExtractDestination);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                        overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                                        // Stops at the first matching name, so only one entry is
                                        // marked and one result is set.
                                        break;
                                    }
                                }
                            } else {
                                showDialog(4);
                            }
                        } else {
                            showDialog(4);
                        }
                    }
                } else {
                    if (file_type == 4) {
                        // Progress updates use bytes: a max of 20000 with 5000 received shows a
                        // quarter-filled bar.
                        mProgressDialogDownLoadSenzyaBGData.setMax(filesize);
                        mProgressDialogDownLoadSenzyaBGData.setProgress(current_file_size);
                    }
                }
            }
        };
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Managed dialogs built here are keyed by id: 0 network error, 1 list loading, 2 download
        // progress, 3 category picker, 4 download failure.
        super.onCreateDialog(id);

        Dialog dialog;
        switch (id) {
            case 0:
                // Network error; pressing OK closes the activity without a result.
                AlertDialog.Builder builder_network_error = new AlertDialog.Builder(this);
                builder_network_error.setTitle(getResources().getString(R.string.dialog_title_network_error));
                builder_network_error.setMessage(getResources().getString(R.string.dialog_message_network_error));
                builder_network_error.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dialog = builder_network_error.create();
                break;
            case 1:
                // Indeterminate list-loading dialog, shown with showDialog(1) after a list request
                // and dismissed in onFinishGetMaterialList.
                ProgressDialog progress_dialog = new ProgressDialog(this);
                progress_dialog.setMessage(getResources().getString(R.string.dialog_message_get_senzya_bg_list));
                progress_dialog.setIndeterminate(true);
                progress_dialog.setCancelable(false);
                dialog = progress_dialog;
                break;
            case 2:
                // Indeterminate download dialog with the same message as the horizontal one
                // created in onCreate.
                ProgressDialog progress_dialog2 = new ProgressDialog(this);
                progress_dialog2.setMessage(getResources().getString(R.string.dialog_message_download_senzya_bg_archive));
                progress_dialog2.setIndeterminate(true);
                progress_dialog2.setCancelable(false);
                dialog = progress_dialog2;
                break;
            case 3:
                View dialog_layout = getLayoutInflater().inflate(R.layout.picker_dialog, null, false);

                // The picker has one more slot than there are categories; value 0 is the "none"
                // entry and value i maps to mCategoryList index i - 1.
                final int index = mCategoryList.size();
                final NumberPicker np = (NumberPicker) dialog_layout.findViewById(R.id.numberPicker);
                np.setMaxValue(index);
                np.setMinValue(0);
                // With 3 categories the array holds 4 names: the "none" label followed by the
                // three category names in list order.
                String[] cats_array = new String[index + 1];
                String non_select = getResources().getString(R.string.picker_title_search_category_non);
                cats_array[0] = non_select;
                int i = 0;
                Map<String, String> map;

                while (i < index) {
                    map = mCategoryList.get(i);
                    cats_array[i + 1] = map.get("category_name");
                    i++;
                }

                np.setDisplayedValues(cats_array);

                AlertDialog.Builder picker_dialog_builder = new AlertDialog.Builder(this);
                String string = getResources().getString(R.string.dialog_title_select_search_category);
                picker_dialog_builder.setTitle(string);
                picker_dialog_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking value 2 of a 3-category list selects mCategoryList.get(1),
                        // stores its record id and runs the search.
                        int cat_position = np.getValue();

                        if (cat_position > 0) {
                            // カテゴリーIDが選択されたとき
                            Map<String, String> map = mCategoryList.get(cat_position - 1);
                            // mCategoryID holds the server-side record id; the button text shows
                            // the category name between two fixed resource strings.
                            mCategoryID = map.get("category_record_id");
                            Button bt_search_category = (Button) findViewById(R.id.bt_search_category);
                            bt_search_category.setText(getResources().getString(R.string.button_title_search_category_result) + map.get("category_name") + getResources().getString(R.string.button_title_search_category_result2));
                            // 実際の検索を行う
                            search_material();
                        } else {
                            // カテゴリーIDが選択されていないとき(選択の解除)
                            mCategoryID = "";
                            // Clearing the category writes the "none" label into the button text,
                            // which search_material later checks to decide whether to reload the
                            // default list.
                            Button bt_search_category = (Button) findViewById(R.id.bt_search_category);
                            // 検索ボタンのテキストをアップデートする
                            bt_search_category.setText(getResources().getString(R.string.button_title_search_category_result) + getResources().getString(R.string.picker_title_search_category_non) + getResources().getString(R.string.button_title_search_category_result2));
                            // 実際の検索を行う
                            search_material();
                        }
                    }
                });
                // Cancel leaves the current category and list as they are.
                picker_dialog_builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                picker_dialog_builder.setView(dialog_layout);
                dialog = picker_dialog_builder.create();
                break;
            case 4:
                AlertDialog.Builder builder_download_fail = new AlertDialog.Builder(this);
                builder_download_fail.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
                builder_download_fail.setMessage(getResources().getString(R.string.dialog_message_download_fail));
                builder_download_fail.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dialog = builder_download_fail.create();
                break;
            default:
                // Any other id returns null, which yields no dialog.
                dialog = null;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {

        super.onPrepareDialog(id, dialog);
    }

    /**
     * Reads the display cutout's safe insets through reflection once the window is attached, since
     * insets are not available before that.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        WindowInsets windowInsets = null;
        try {
            Window window = MaterialSenzyaBGListActivity.this.getWindow();
            View decorView = window.getDecorView();
            windowInsets = decorView.getRootWindowInsets();
            // A null insets object is only logged; the reflective invoke on it then throws and
            // lands in the catch below.
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            // getDisplayCutout is looked up by name; if the method or class is absent at runtime,
            // the lookup throws and the catch logs the error.
            Method method_get_display_cut_out = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object display_cut_out = method_get_display_cut_out.invoke(windowInsets);
            if (display_cut_out == null) {
                Log.e(TAG, "displayCutout == null");
            }
            // A null cutout also makes the getters throw, so devices without a cutout end in the
            // catch and the header padding stays as laid out.
            Class<?> display_cut_out_class = Class.forName(CLASS_DISPLAY_CUTOUT);

            Method method_get_safe_inset_top = display_cut_out_class.getMethod(FIELD_GET_SAFE_INSET_TOP);
            Method method_get_safe_inset_left = display_cut_out_class.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Method method_get_safe_inset_right = display_cut_out_class.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Method method_get_safe_inset_bottom = display_cut_out_class.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);

            // Each getter returns an Integer that is unboxed to int; the values are inset sizes in
            // pixels.
            int top = (Integer) method_get_safe_inset_top.invoke(display_cut_out);
            int left = (Integer) method_get_safe_inset_left.invoke(display_cut_out);
            int right = (Integer) method_get_safe_inset_right.invoke(display_cut_out);
            int bottom = (Integer) method_get_safe_inset_bottom.invoke(display_cut_out);

            // Only the top inset is checked: any non-zero top inset makes the header padding
            // layout visible so the header clears the cutout.
            if (top != 0) {
                LinearLayout header_padding_layout = (LinearLayout) findViewById(R.id.header_padding_layout);
                header_padding_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Every failure in the block, including missing methods or null objects, is reduced to
            // this log line.
            Log.e(TAG, "Error when getting display cutout size");
        }

    }

    /**
     * Stores the category list and opens the picker only on HTTP 200; other codes show nothing.
     */
    @Override
    public void OnFinishGetCategoryTask(int httpStatusCode, ArrayList<Map<String, String>> category_list, String delivery_available) {
        if (httpStatusCode == 200) {
            mCategoryList = category_list;
            showDialog(3);
        }
    }

    @Override
    public void OnFinishGetSearchMaterialTask(int httpStatusCode, ArrayList<Map<String, String>> dedo_list, String delivery_available) {

    }

    /**
     * Builds the row lists on a worker thread, syncs the download cache and persists it, then
     * installs the adapter and click handling on the main thread.
     */
    private void createMaterialList(ArrayList<HashMap> material_map_list) {

        // Created on the calling thread, which is the main thread here, so the posted block runs
        // on the UI thread.
        final Handler handler_next = new Handler();
        mProgress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty material list still reaches the posted block and installs an adapter
                // with no rows.
                int total = material_map_list.size();

                // The rows go into new lists, which the posted block below puts in the fields, so
                // the list on screen and its click handler read unchanged lists until then.
                final List<String> nameList = new ArrayList<>();
                final List<String> titleList = new ArrayList<>();
                final List<String> pathList = new ArrayList<>();
                final List<String> sampleList = new ArrayList<>();
                final List<String> sizeList = new ArrayList<>();
                final List<String> buttonList = new ArrayList<>();
                final List<String> typeList = new ArrayList<>();

                // These values live outside the loop, so a row missing a key keeps the previous
                // row's value; if row 2 has no "title", it reuses row 1's title.
                String record_id_in_server = "";
                String senzya_bg_name = "";
                String senzya_bg_title = "";
                String senzya_bg_type = "";
                String senzya_bg_download_path = "";
                String senzya_bg_sample_file_path = "";
                String senzya_bg_sort_number = "";
                String update_date = "";
                String senzya_bg_size = "";


                // 全IDの処理
                for (int i = 0; i < total; ++i) {
                    HashMap map = material_map_list.get(i);

                    if (map.get("record_id") != null) {
                        record_id_in_server = (String) map.get("record_id");
                    }
                    if (map.get("filename") != null) {
                        senzya_bg_name = (String) map.get("filename");
                    }
                    if (map.get("filepath") != null) {
                        senzya_bg_download_path = (String) map.get("filepath");
                    }

                    if (map.get("update_date") != null) {
                        update_date = (String) map.get("update_date");
                    }
                    if (map.get("filesize") != null) {
                        senzya_bg_size = (String) map.get("filesize");
                    }
                    if (map.get("thumbnail_path") != null) {
                        senzya_bg_sample_file_path = (String) map.get("thumbnail_path");
                    }
                    if (map.get("sort_number") != null) {
                        senzya_bg_sort_number = (String) map.get("sort_number");
                    }
                    if (map.get("title") != null) {
                        senzya_bg_title = (String) map.get("title");
                        // A present but empty title is shown as "未設定"; a missing title keeps the
                        // previous value as noted above.
                        if (senzya_bg_title.equals("")) {
                            senzya_bg_title = "未設定";
                        }
                    }
                    if (map.get("senjyafuda_bg_type") != null) {
                        senzya_bg_type = (String) map.get("senjyafuda_bg_type");
                    }

                    nameList.add(senzya_bg_name);
                    titleList.add(senzya_bg_title);
                    pathList.add(senzya_bg_download_path);
                    sampleList.add(senzya_bg_sample_file_path);
                    sizeList.add(senzya_bg_size);
                    typeList.add(senzya_bg_type);

                    boolean download_flag = false;

                    // Scans the cache by file name to pick up an earlier download_flag; the flag
                    // is set to true only when a match is found.
                    for (int j = 0; j < mMapListGetSenzyaBg.size(); j++
                    ) {
                        String str = mMapListGetSenzyaBg.get(j).get("senzya_bg_name").toString();
                        // The flag ends true only when a cached entry's name equals this file
                        // name. When it stays false, a new cache record is appended with
                        // download_flag false and an empty download_filepath.
                        mSenzyaBgRegistFlag = false;
                        if (str.equals(senzya_bg_name)) {
                            download_flag = (boolean) mMapListGetSenzyaBg.get(j).get("download_flag");
                            mSenzyaBgRegistFlag = true;
                            break;
                        }
                    }
                    // Names not yet cached are appended with download_flag false and an empty
                    // download_filepath, so each file name is added once.
                    if (!mSenzyaBgRegistFlag) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("record_id", record_id_in_server);
                        hashMap.put("senzya_bg_name", senzya_bg_name);
                        hashMap.put("filepath", senzya_bg_download_path);
                        hashMap.put("update_date", update_date);
                        hashMap.put("file_size", senzya_bg_size);
                        hashMap.put("download_flag", download_flag);
                        hashMap.put("download_filepath", "");
                        hashMap.put("thumbnail_file_path", senzya_bg_sample_file_path);

                        mMapListGetSenzyaBg.add(hashMap);
                    }

                    listSenzyaBGDownloadFlag.add(download_flag);

                    // The row button text follows the cached flag: "使う" for downloaded files,
                    // "ダウンロード" otherwise.
                    if (download_flag) {
                        buttonList.add("使う");
                    } else {
                        buttonList.add("ダウンロード");
                    }
                }

                // Persists the cache, including any new entries, before the list is shown; commit
                // blocks this worker thread only.
                SharedPreferences.Editor editor = mAppPrefs.edit();
                Gson gson = new Gson();
                String json = gson.toJson(mMapListGetSenzyaBg);
                editor.putString("LIST_GET_SENZYA_BG", json);
                editor.commit();

                // メインスレッドでリストを表示する
                handler_next.post(new Runnable() {
                    @Override
                    public void run() {
                        // Swaps in all new lists together, so the adapter and click handler see
                        // consistent row data.
                        mProgress.dismiss();
                        listSenzyaBGName = nameList;
                        listSenzyaBGTitle = titleList;
                        listSenzyaBGDownloadPath = pathList;
                        listSenzyaBGSampleFilePath = sampleList;
                        listSenzyaBGSize = sizeList;
                        listSenzyaBGDownButtonString = buttonList;
                        listSenzyaBGType = typeList;
                        ListView listView = (ListView) findViewById(R.id.senzya_bg_list_view);
                        // The adapter takes ArrayList parameters, which is why the lists are cast;
                        // the casts hold because they were created as ArrayList.
                        MaterialListViewAdapter2 adapter = new MaterialListViewAdapter2(getApplicationContext(),
                                R.layout.item_in_material_list,
                                (ArrayList) listSenzyaBGTitle,
                                (ArrayList) listSenzyaBGDownloadPath,
                                (ArrayList) listSenzyaBGDownloadPath,
                                (ArrayList) listSenzyaBGSampleFilePath,
                                (ArrayList) listSenzyaBGDownButtonString,
                                (ArrayList) listSenzyaBGSize,
                                (ArrayList) listSenzyaBGType);
                        listView.setAdapter(adapter);

                        // スクロール位置復帰
                        if (mPosSaveFlag) {
                            // Restores the saved row only when position saving is on; the value
                            // came from preferences in onCreate.
                            listView.setSelection(mSenzyaBGListPosition);
                        }

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Each click stores the clicked row when saving is on, or resets
                                // the saved position to 0 when it is off.
                                if (mPosSaveFlag) {
                                    SharedPreferences.Editor editor = mAppPrefs.edit();
                                    editor.putInt("LIST_POSITION_SENZYA_BG", position);
                                    editor.commit();
                                } else {
                                    SharedPreferences.Editor editor = mAppPrefs.edit();
                                    editor.putInt("LIST_POSITION_SENZYA_BG", 0);
                                    editor.commit();
                                }

                                // Dispatches on the id of the clicked view: the download button,
                                // the use button, or the row itself.
                                if (view.getId() == R.id.llbt_download) {
                                    //ダウンロードボタンを押したとき
                                    mSenzyaBGDownloadPath = listSenzyaBGDownloadPath.get(position);
                                    // The file name is the part after "/upload_senjyafuda_bg/";
                                    // for "/x/upload_senjyafuda_bg/bg01.png" it is "bg01.png".
                                    String[] Arr_senzya_bg_download_path = listSenzyaBGDownloadPath.get(position).split("/upload_senjyafuda_bg/");
                                    mSenzyaBGDownloadFileName = Arr_senzya_bg_download_path[1];
                                    mSenzyaBGName = listSenzyaBGName.get(position);

                                    // A name that would resolve outside the download folder
                                    // returns null and shows the failure dialog instead of
                                    // starting a download.
                                    mDownloadSenzyaBGFile = resolveDownloadFile(mSenzyaBGDownloadFileName);
                                    if (mDownloadSenzyaBGFile == null) {
                                        showDialog(4);
                                        return;
                                    }
                                    // The row's server path is appended to the host, and 4 tags
                                    // the download so createListener handles it.
                                    Download_file_task = new DownloadFileTask("https://www.app-server.example" + mSenzyaBGDownloadPath, mDownloadSenzyaBGFile, 4);
                                    Download_file_task.setListener(createListener());
                                    Download_file_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

                                    // Shown after the task starts; the listener dismisses it on
                                    // completion.
                                    mProgressDialogDownLoadSenzyaBGData.show();

                                } else if (view.getId() == R.id.llbt_download_ok) {
                                    // Returns the cached local path only when the cache marks this
                                    // file as downloaded; otherwise the click does nothing.
                                    for (int i = 0; i < mMapListGetSenzyaBg.size(); i++
                                    ) {
                                        if (mMapListGetSenzyaBg.get(i).get("senzya_bg_name").toString().equals(listSenzyaBGName.get(position))) {
                                            boolean DownLoadFlag = (boolean) mMapListGetSenzyaBg.get(i).get("download_flag");
                                            if (DownLoadFlag) {
                                                String ExtractDestination = mMapListGetSenzyaBg.get(i).get("download_filepath").toString();

                                                Intent intent = new Intent();
                                                intent.putExtra("FarmeFilePath", ExtractDestination);
                                                setResult(RESULT_OK, intent);
                                                finish();

                                                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);

                                            }
                                        }
                                    }
                                } else if (view.getId() == R.id.materialItem) {
                                    // Tapping the row itself returns a downloaded file directly
                                    // and starts a download otherwise, matching the two buttons.
                                    for (int i = 0; i < mMapListGetSenzyaBg.size(); i++
                                    ) {
                                        if (mMapListGetSenzyaBg.get(i).get("senzya_bg_name").toString().equals(listSenzyaBGName.get(position))) {
                                            boolean DownLoadFlag = (boolean) mMapListGetSenzyaBg.get(i).get("download_flag");
                                            if (DownLoadFlag) {
                                                String ExtractDestination = mMapListGetSenzyaBg.get(i).get("download_filepath").toString();

                                                Intent intent = new Intent();
                                                intent.putExtra("FarmeFilePath", ExtractDestination);
                                                setResult(RESULT_OK, intent);
                                                finish();

                                                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);

                                            } else {
                                                // 未ダウンロードのときはダウンロードする
                                                mSenzyaBGDownloadPath = listSenzyaBGDownloadPath.get(position);
                                                String[] Arr_senzya_bg_download_path = listSenzyaBGDownloadPath.get(position).split("/upload_senjyafuda_bg/");
                                                mSenzyaBGDownloadFileName = Arr_senzya_bg_download_path[1];
                                                mSenzyaBGName = listSenzyaBGName.get(position);

                                                mDownloadSenzyaBGFile = resolveDownloadFile(mSenzyaBGDownloadFileName);
                                                if (mDownloadSenzyaBGFile == null) {
                                                    showDialog(4);
                                                    return;
                                                }
                                                Download_file_task = new DownloadFileTask("https://www.app-server.example" + mSenzyaBGDownloadPath, mDownloadSenzyaBGFile, 4);
                                                Download_file_task.setListener(createListener());
                                                Download_file_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

                                                mProgressDialogDownLoadSenzyaBGData.show();
                                            }
                                        }
                                    }
                                }
                            }

                        });
                    }
                });
            }
        }).start();

    }

    /**
     * Returns the file inside SenzyaBGDownloadDir, or null when the canonical path escapes that
     * folder or cannot be computed.
     */
    private File resolveDownloadFile(String fileName) {
        try {
            File file = new File(SenzyaBGDownloadDir, fileName);
            // The trailing separator makes the prefix test match only the folder itself, not a
            // sibling whose name starts with the same text.
            String basePath = SenzyaBGDownloadDir.getCanonicalPath() + File.separator;
            // Canonical paths resolve ".." and links, so "../other.png" resolves outside the
            // folder and is rejected.
            if (file.getCanonicalPath().startsWith(basePath)) {
                return file;
            }
        } catch (IOException e) {
            Log.e(TAG, "Error when resolving download file path");
        }
        return null;
    }

    /**
     * 素材データを検索する
     */
    private void search_material() {
        // パラメータを設定する
        String APP_NAME = "biziseal";
        // Same six leading parameters as the category request, followed by category id and
        // keyword.
        String PASSWORD = mAppPrefs.getString("p", "");
        String OS_NAME = "Android";
        String OS_VERSION = Build.VERSION.RELEASE;
        String APP_VERSION = "1.2.21";
        String TYPE = "senjyafuda_bg";
        EditText et_keyword = (EditText) findViewById(R.id.et_keyword);
        // The keyword is sent as typed; an empty keyword with no category does not start a
        // request.
        String keyword = et_keyword.getText().toString();

        // カテゴリーIDが設定されているか、もしくはキーワードが入力されているとき
        if (!mCategoryID.equals("") || !keyword.equals("")) {
            // Results come back through onFinishGetMaterialList, which dismisses dialog 1 and
            // rebuilds the list.
            GetMaterialListTask task = new GetMaterialListTask(this, "https://www.app-server.example/biziseal/api/search_material2", 4);
            String[] urls = {APP_NAME, PASSWORD, OS_NAME, OS_VERSION, APP_VERSION, TYPE, mCategoryID, keyword};
            task.execute(urls);

            // ダイアログを表示する
            showDialog(1);
        } else {
            // カテゴリーIDとキーワード両方が入力されていないとき
            // 検索ボタンのタイトルを取得する
            Button bt_search_category = (Button) findViewById(R.id.bt_search_category);
            // With no filter at all, the default list is reloaded only when the category button
            // shows the "none" label or its default title.
            String str = bt_search_category.getText().toString();

            // カテゴリーが選択されていないとき
            if (str.contains(getResources().getString(R.string.picker_title_search_category_non)) || str.contains(getResources().getString(R.string.button_title_search_category_default))) {
                // 素材リストを取得する
                set_default_material_list();
            }
        }
    }

    /**
     * 最初に読み込む素材リストデータを設定する
     */
    private void set_default_material_list() {
        // Loads the list from the JSON array cached under "MATERIAL_ARRAY_STRING_SENZYA_BG",
        // falling back to a server request with empty category and keyword.
        String APP_NAME = "biziseal";
        String PASSWORD = mAppPrefs.getString("p", "");
        String OS_NAME = "Android";
        String OS_VERSION = Build.VERSION.RELEASE;
        String APP_VERSION = "1.2.21";
        String TYPE = "senjyafuda_bg";
        // 仮引数を設定する
        String[] urls = {APP_NAME, PASSWORD, OS_NAME, OS_VERSION, APP_VERSION, TYPE, "", ""};
        // An empty string means no list was saved before, which goes straight to the server
        // request.
        String str = mAppPrefs.getString("MATERIAL_ARRAY_STRING_SENZYA_BG", "");

        // The cached list is built without a loading dialog; only the fallback paths show dialog
        // 1.
        if (!str.equals("")) {
            try {
                JSONArray response = new JSONArray(str);
                int total = response.length();

                ArrayList<HashMap> map_list = new ArrayList<>();
                for (int i = 0; i < total; i++
                ) {
                    JSONObject material = response.getJSONObject(i);
                    HashMap map = new HashMap();
                    // getString throws JSONException when a key is missing, so one incomplete
                    // entry sends the whole load to the server fallback.
                    map.put("record_id", material.getString("record_id"));
                    map.put("filepath", material.getString("filepath"));
                    map.put("thumbnail_path", material.getString("thumbnail_path"));
                    map.put("sort_number", material.getString("sort_number"));
                    map.put("update_date", material.getString("update_date"));
                    map.put("filename", material.getString("filename"));
                    map.put("title", material.getString("title"));
                    map.put("filesize", material.getString("filesize"));
                    map.put("maskimage_filepath", material.getString("maskimage_filepath"));
                    map.put("maskfilename", material.getString("maskfilename"));
                    map.put("senjyafuda_bg_type", material.getString("senjyafuda_bg_type"));
                    // Compares against the caller's size label; any other label keeps every entry.
                    if (NameSealSize.equals("花札サイズ")) {
                        if (material.getString("senjyafuda_bg_type").equals("hanafuda")) {
                            map_list.add(map);
                        }
                    } else {
                        map_list.add(map);
                    }
                }

                // 素材リストを設定する
                createMaterialList(map_list);
            } catch (JSONException e) {
                // Any parse failure, in the array or any entry, discards partial results and
                // requests the list from the server.
                e.printStackTrace();
                // 保存済みの素材リストデータが読み込めないとき
                GetMaterialListTask task = new GetMaterialListTask(this, "https://www.app-server.example/biziseal/api/search_material2", 4);
                task.execute(urls);

                // ダイアログを表示する
                showDialog(1);
            }
        } else {
            // 以前取得した素材リストデータが存在しないとき
            GetMaterialListTask task = new GetMaterialListTask(this, "https://www.app-server.example/biziseal/api/search_material2", 4);
            // The request array carries empty strings for category and keyword.
            task.execute(urls);

            // ダイアログを表示する
            showDialog(1);
        }
    }
}
