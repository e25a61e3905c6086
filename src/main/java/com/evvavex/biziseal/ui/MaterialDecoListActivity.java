/*
 * Shows a scrollable list of decoration materials, lets the user search it by category or keyword,
 * and downloads the chosen material so its local path can be handed back to the calling screen. On
 * creation it loads a registry of known materials from SharedPreferences (key LIST_GET_DECO, Gson
 * JSON). It then fills the list from a cached JSON list or, failing that, from a server request
 * whose callback feeds the same builder, createMaterialList. That builder works on a background
 * thread, merges each row into the registry, saves it, and posts the adapter and click handling
 * back to the main thread. A tapped row either returns an already downloaded file with setResult
 * and finishes, or starts a DownloadFileTask whose listener records the file in the registry and
 * then returns it the same way.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MaterialListViewAdapter;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.DownloadFileTask;
import com.evvavex.biziseal.tasks.GetCategoryTask;
import com.evvavex.biziseal.tasks.GetMaterialListTask;
import com.evvavex.biziseal.tasks.SearchMaterialTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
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
 * Receives results from the list and category tasks; the search-material callback interface is
 * implemented but its method takes no action.
 */
public class MaterialDecoListActivity extends AppCompatActivity implements GetMaterialListTask.OnFinishGetMaterialListListener,
        GetCategoryTask.OnFinishGetCategoryTaskListener, SearchMaterialTask.OnFinishGetSearchMaterialTaskListener{
    private static final String TAG = MaterialDecoListActivity.class.getSimpleName();


    private ProgressDialog mProgressDialogDownLoadDecoData;
    /**
     * Scratch flag used only by the per-row registry lookup in createMaterialList; true means a
     * stored entry with that row's name was found.
     */
    private static boolean mDecoRegistFlag = false;
    /**
     * Mirrors the LIST_POSITION_DECO_USE preference; when true the list scrolls back to
     * mDecoListPosition and each row tap stores its position.
     */
    private boolean mPosSaveFlag = false;
    /**
     * Row position read once in onCreate from LIST_POSITION_DECO; it is applied only when the
     * adapter is set and mPosSaveFlag is true.
     */
    private int mDecoListPosition = 0;
    private DownloadFileTask Download_file_task;
    private File DecoDownloadDir;
    private File mDownloadDecoFile;
    private String mDecoDownloadPath;
    private String mDecoDownloadFileName;
    /**
     * Registry of every material seen so far, one raw HashMap per name with keys such as
     * deco_name, download_flag and download_filepath. Lookups in this class always match on
     * deco_name, and the whole list is re-saved as JSON after each change.
     */
    ArrayList<HashMap> mMapListGetDeco;
    /**
     * Name of the material being downloaded; set when a download starts and read by the download
     * listener to find the registry entry to update.
     */
    private String mDecoName;
    private GetCategoryTask mGetCategoryTask;
    /**
     * Category rows from the last successful category request; the picker dialog reads
     * category_name and category_record_id from each map.
     */
    private ArrayList<Map<String, String>> mCategoryList;
    private ArrayList<Map<String, String>> mDedoIDList;
    private SearchMaterialTask mSearchMaterialTask;
    private SharedPreferences mAppPrefs;
    private ProgressDialog mProgress;

    // 下記変数はMaterialListViewAdapterクラスに渡すためのリストデータです
    private List<String> listDecoName = new ArrayList<String>();
    private List<String> listDecoTitle = new ArrayList<String>();
    private List<String> listDecoDownloadPath = new ArrayList<String>();
    private List<Boolean> listDecoDownloadFlag = new ArrayList<Boolean>();
    private List<String> listDecoSampleFilePath = new ArrayList<String>();
    private List<String> listDecoDownButtonString = new ArrayList<String>();
    private List<String> listDecoSize = new ArrayList<String>();
    private List<String> ListGeneratedBy = new ArrayList<String>();
    /**
     * Category record ID used as the search filter; an empty string means no category, which is
     * why the constructor sets it before anything reads it.
     */
    private String mCategoryID;

    /**
     * Names resolved by reflection in onAttachedToWindow, so the cutout lookup compiles without
     * referring to the DisplayCutout type directly.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    public MaterialDecoListActivity(){
        mCategoryID = "";
    }
    /**
     * The order matters: the registry and mProgress must exist before set_default_material_list
     * runs, because createMaterialList reads the first and shows the second. The download
     * directory and download dialog are created afterwards, which works because they are only used
     * from row taps, and the row listener is attached in a posted runnable that cannot run until
     * this method returns.
     */
    protected void onCreate(Bundle savedInstanceState){
        EdgeToEdge.enable(MaterialDecoListActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_deco_list);

        // Preferenceを新規作成
        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);
        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);

        // Preferenceを保存しているGSONを読み込み
        Gson gson = new Gson();
        // Null when nothing has been saved yet, which leads to an empty registry below.
        final String listJson = mAppPrefs.getString("LIST_GET_DECO", null);
        final Type type = new TypeToken<ArrayList<HashMap>>() {}.getType();

        // 読み込んだGSONをArrayList型に戻す
        if(listJson != null){
            // Gson turns the JSON into raw HashMaps, so stored download_flag values come back as
            // Boolean and can be cast as createMaterialList does.
            mMapListGetDeco = gson.fromJson(listJson, type);
        }else{
            mMapListGetDeco = new ArrayList<HashMap>();
        }

        //　プログレスダイアログを作成する
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        Window window = getWindow();

        // Lets the layout extend into the display cutout area on the short edges;
        // onAttachedToWindow then shows a header padding view when the cutout takes space at the
        // top.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        //--- ステータスバー＆ナビゲーションバーの表示設定 ---
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバー表示
        wic.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバー非表示
        wic.hide(WindowInsetsCompat.Type.navigationBars());

        //前回素材リストの位置を保持していたかどうかで、内容を確認して保持していれば取得する
        mDecoListPosition = mAppPrefs.getInt("LIST_POSITION_DECO", 0);
        // 位置保持フラグの状態を確認する
        mPosSaveFlag = mAppPrefs.getBoolean("LIST_POSITION_DECO_USE", false);

        // ヘッダーバーの閉じるボタンを制御する
        Button bt_close = (Button)findViewById(R.id.bt_close);
        // The close button is the only direct way out of this screen besides dialog buttons,
        // because back presses are consumed by the callback registered at the end of onCreate.
        bt_close.setOnClickListener(new View.OnClickListener(){
            // 閉じるボタンをタップしたとき
            public void onClick(View v){
                // このActivityを終了して親Activityに戻る
                MaterialDecoListActivity.this.finish();
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);     // アニメーションをセット
            }
        });

        // 最初のデコ素材リストを取得する（オフライン用）
        set_default_material_list();

        // ※デコ専用のファイル保存ディレクトリを作成しましょう。
        // 存在確認を含め、この後も何度か出てくるので、念のため作成しておこう。(端末本体の内部ストレージに作られる)
        // Fileクラスのインスタンス作成（）
        File filesDir = getFilesDir();
        // Downloads are stored in this folder inside the app's internal files directory; mkdir
        // only creates the last level, which works because getFilesDir already exists.
        DecoDownloadDir = new File(filesDir.getAbsolutePath() + "/DecoFolder2");

        // ディレクトリの存在確認(なければtrue)
        if (!DecoDownloadDir.exists()) {
            // フォルダ作成。成功時にtrue
            boolean mkdir = DecoDownloadDir.mkdir();
            // ディレクトリ作成失敗時
            if(mkdir == false){
                // A failed mkdir only shows a toast; the screen keeps running and a later download
                // into this folder is left to fail in the download task.
                Toast toast = Toast.makeText(this, "ディレクトリ作成に失敗", Toast.LENGTH_LONG);
                //toast内容表示
                toast.show();
            }
        }

        //　デコ画像DLのプログレスダイアログ
        mProgressDialogDownLoadDecoData = new ProgressDialog(this);
        // Determinate horizontal bar for material downloads; the listener sets its max to the
        // response size and its progress to the bytes received so far.
        mProgressDialogDownLoadDecoData.setMessage(getResources().getString(R.string.dialog_message_download_deco_archive));
        mProgressDialogDownLoadDecoData.setCancelable(false);
        mProgressDialogDownLoadDecoData.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialogDownLoadDecoData.setIndeterminate(false);
        mProgressDialogDownLoadDecoData.incrementProgressBy(0);

        // カテゴリー検索ボタン
        ((Button)findViewById(R.id.bt_search_category)).setOnClickListener(new View.OnClickListener() {
            // Requests the category list without category or keyword fields; the result comes back
            // in OnFinishGetCategoryTask, which opens the picker dialog.
            public void onClick(View v) {
                //リクエスト
                String[] param = new String[6];

                // The six request fields go in this fixed order: app name, the value stored under
                // preference "p" (empty if unset), platform, OS release, a fixed version string
                // and the material type.
                param[0] = "biziseal";
                // パスワード保存に変更
                param[1] = mAppPrefs.getString("p", "");
                param[2] = "Android";
                param[3] = Build.VERSION.RELEASE;
                param[4] = "1.2.21";
                param[5] = "deco";

                // Activityでは非同期処理（通信処理）ができないため専用クラスを作成して処理を記述する
                mGetCategoryTask = new GetCategoryTask(MaterialDecoListActivity.this, "https://www.app-service.example/biziseal/api/sp/get_category", getApplicationContext());
                // Runs on the thread pool executor, so this request does not wait behind tasks
                // started with plain execute.
                mGetCategoryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
            }
        });

        // 検索ボタン
        ((Button)findViewById(R.id.bt_search)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts the search first; hiding the keyboard afterwards uses the button's window
                // token, which belongs to the same window as the keyword field.
                MaterialDecoListActivity.this.search_material();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        v.getWindowToken(),   // 今フォーカスのあるView (ボタンがフォーカスとか仮定)
                        InputMethodManager.HIDE_NOT_ALWAYS  // キーボードを閉じるフラグ
                );
            }
        });

        //スイッチボタンONOFF （リストの位置を保持するか否か）
        final CompoundButton compoundButton = findViewById(R.id.switch_scroll_position_deco);
        // Each toggle writes the flag at once with commit, so the choice is kept even if the
        // screen is closed before any row is tapped.
        compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    Log.d("GridDecoImageActivity","ON");
                    mPosSaveFlag = true;
                } else {
                    Log.d("GridDecoImageActivity","OFF");
                    mPosSaveFlag = false;
                }
                //リストの位置情報の保持の可否フラグを保存する
                final SharedPreferences.Editor editor = mAppPrefs.edit();                    // 書き込むためのエディタ
                editor.putBoolean("LIST_POSITION_DECO_USE", mPosSaveFlag);
                editor.commit();
            }
        });
        // スイッチの状態を反映する
        if(mPosSaveFlag == true){
            // The listener is already attached, so this call also runs it and writes true back to
            // the preferences.
            compoundButton.setChecked(true);
        }

        //--- 戻る操作の制御 ---
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true /* enabled by default */) {
            // An enabled callback that does nothing consumes every back press, so the system back
            // action never finishes this activity.
            @Override
            public void handleOnBackPressed() {
                // 戻る操作では何もしない
            }
        };
        OnBackPressedDispatcher onBackPressedDispatcher =
                getOnBackPressedDispatcher();
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback);

    }

    @Override
    protected void onResume(){
        super.onResume();

        // Applies the same cutout mode and bar visibility as onCreate again each time the activity
        // comes back to the foreground.
        Window window = this.getWindow();

        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        //--- ステータスバー＆ナビゲーションバーの表示設定 ---
        // コンパット版のInsetsControllerを取得
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバー表示
        wic.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバー非表示
        wic.hide(WindowInsetsCompat.Type.navigationBars());
    }
    /**
     * Callback for both the default list request and the search request, each of which showed
     * dialog 1 before starting. A 200 status with "ok" as the first element rebuilds the list; a
     * 200 with any other first element leaves the current list in place; any other status opens
     * dialog 0, whose OK button finishes the activity.
     */
    public void onFinishGetMaterialList(int status_code, String[] Element_str, ArrayList<HashMap> material_map_list, String file_path, int total_count){
        // Closes the spinner shown with showDialog(1) when the request started.
        dismissDialog(1);

        if(status_code == 200){
            if(Element_str[0].equals("ok")){
                createMaterialList(material_map_list);
            }
        }else{
            showDialog(0);
        }
    }
    /**
     * Builds the listener for one download. A null result signals a progress update and a non-null
     * result signals completion. Only callbacks whose contents value is 1 are handled, and both
     * downloads in this class pass 1 as their last constructor argument.
     */
    private DownloadFileTask.Listener createListener() {
        return new DownloadFileTask.Listener() {
            @Override
            public void onSuccess(Boolean result, int contents, int rsp_size, int body_size) {
                // Progress update: rsp_size is the expected total and body_size the bytes so far,
                // e.g. 1,000 of 4,000 shows a quarter-full bar.
                if(null == result){
                    if(contents == 1) {
                        mProgressDialogDownLoadDecoData.setMax(rsp_size);
                        mProgressDialogDownLoadDecoData.setProgress(body_size);
                    }
                }else{
                    if(contents == 1) {
                        mProgressDialogDownLoadDecoData.dismiss();
                        // A false result means the task reported failure, so dialog 4 is shown and
                        // its OK button finishes the activity.
                        if(result == false){
                            showDialog(4);
                        }else if(body_size > 0) {
                            // Success needs a non-empty body whose size equals the response size;
                            // e.g. 4,000 of 4,000 succeeds, while 3,500 of 4,000 or a body of 0
                            // bytes shows dialog 4.
                            if (rsp_size == body_size) {
                                // ダウンロードが成功したら
                                String decoImageFilePath = mDownloadDecoFile.getPath();
                                // The stored entry with the same name is marked as downloaded and
                                // saved, and the result is set once.
                                for (int i = 0; i < mMapListGetDeco.size(); i++) {
                                    // Registry entries created in this class always hold
                                    // deco_name, so toString is called on an existing value; if no
                                    // entry matches mDecoName, the loop ends without a result and
                                    // the screen stays open.
                                    String deco_name_element = mMapListGetDeco.get(i).get("deco_name").toString();
                                    if (deco_name_element.equals(mDecoName)) {
                                        HashMap change_map = mMapListGetDeco.get(i);
                                        // Marking the entry is what later makes the row show "使う"
                                        // and lets a tap return the file instead of downloading it
                                        // again.
                                        change_map.put("download_flag", true);
                                        change_map.put("download_filepath", decoImageFilePath);

                                        SharedPreferences.Editor editor = mAppPrefs.edit();
                                        // GsonライブラリでListのデータをJson形式に変換して保存
                                        Gson gson = new Gson();
                                        // The whole registry is rewritten, so the downloaded state
                                        // survives the next launch, when onCreate reads the same
                                        // key.
                                        editor.putString("LIST_GET_DECO", gson.toJson(mMapListGetDeco));
                                        editor.commit();
                                        // 呼び出し元へデータを渡す
                                        Intent intent = new Intent();
                                        // The caller receives the local file path under the key
                                        // FarmeFilePath and the material name under DecoName.
                                        intent.putExtra("FarmeFilePath", decoImageFilePath);
                                        intent.putExtra("DecoName", mDecoName);
                                        setResult(RESULT_OK, intent);
                                        // 一覧画面を終了
                                        MaterialDecoListActivity.this.finish();
                                        overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);     // アニメーションをセット
                                        // Stops at the first matching entry, so only one result is
                                        // set.
                                        break;
                                    }
                                }
                            } else {
                                showDialog(4);
                            }
                        }else{
                            showDialog(4);
                        }
                    }

                }
            }
        };
    }
    /**
     * Builds the managed dialogs opened with showDialog. The activity keeps each created dialog by
     * ID and calls this only on the first showDialog for that ID; later calls reuse the stored
     * dialog through onPrepareDialog.
     */
    protected Dialog onCreateDialog(int ID)
    {
        //DisplayMetricsクラスを使ってTypedValue.applyDimension関数で、DP値の単位をpxに変換して倍率をかける
        int paddingWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // Converts dp to pixels for the custom title padding of dialog 5; on a 2.0 density screen
        // 24 dp becomes 48 px and 16 dp becomes 32 px, with the cast truncating any fraction.
        int paddingHeigh = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        super.onCreateDialog(ID);
        Dialog     dialog = null;
        switch (ID){
            // Network error dialog for a failed list request; OK finishes the activity.
            case 0:
                AlertDialog.Builder ad = new AlertDialog.Builder(this);
                ad.setTitle(getResources().getString(R.string.dialog_title_network_error));
                ad.setMessage(getResources().getString(R.string.dialog_message_network_error));
                ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        MaterialDecoListActivity.this.finish();
                    }
                });
                dialog = ad.create();
                break;
            // Spinner shown while a material list request runs; onFinishGetMaterialList dismisses
            // it.
            case 1:
                ProgressDialog progressDialog1 = new ProgressDialog(this);
                progressDialog1.setMessage(getResources().getString(R.string.dialog_message_get_deco_list));
                progressDialog1.setIndeterminate(true);
                progressDialog1.setCancelable(false);
                dialog = progressDialog1;
                break;
            case 2:
                ProgressDialog progressDialog2 = new ProgressDialog(this);
                progressDialog2.setMessage(getResources().getString(R.string.dialog_message_download_deco_archive));
                progressDialog2.setIndeterminate(true);
                progressDialog2.setCancelable(false);
                dialog = progressDialog2;
                break;
            // Category picker. It needs mCategoryList to be set first, which
            // OnFinishGetCategoryTask does before calling showDialog(3).
            case 3:
                LayoutInflater factory = LayoutInflater.from(this);
                final View textEntryView = factory.inflate(R.layout.picker_dialog, null);
                // The picker has item_max + 1 values, with index 0 meaning no category; e.g. 3
                // categories give values 0 to 3, and value 2 maps to mCategoryList.get(1). With an
                // empty list only the "none" entry remains.
                int item_max = mCategoryList.size();
                NumberPicker np = (NumberPicker)textEntryView.findViewById(R.id.numberPicker);
                np.setMaxValue(item_max);
                np.setMinValue(0);
                String[] array_item = new String[item_max + 1];
                array_item[0] = getResources().getString(R.string.picker_title_search_category_non);
                for(int i = 0; i < item_max; i ++){
                    Map<String, String> item_map = mCategoryList.get(i);
                    array_item[i + 1] = item_map.get("category_name");
                }
                np.setDisplayedValues(array_item);

                AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
                ad2.setTitle(getResources().getString(R.string.dialog_title_select_search_category));
                // ダイアログ OKボタン
                ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        //OKボタンをタップした時の処理
                        int select_pos = np.getValue();
                        // A value above 0 selects a category: the category ID becomes the filter
                        // and the button text shows the category name between the two result
                        // strings.
                        if(select_pos > 0){
                            int select_array = select_pos - 1;
                            Map<String, String> select_map = mCategoryList.get(select_array);
                            mCategoryID = select_map.get("category_record_id");

                            ((Button)findViewById(R.id.bt_search_category)).setText(getResources().getString(R.string.button_title_search_category_result) +select_map.get("category_name") + getResources().getString(R.string.button_title_search_category_result2));

                            MaterialDecoListActivity.this.search_material();
                        }else{
                            // Choosing "none" clears the filter, and the button text then contains
                            // the "none" string, which search_material checks to decide whether to
                            // reload the default list.
                            mCategoryID = "";

                            ((Button)findViewById(R.id.bt_search_category)).setText(getResources().getString(R.string.button_title_search_category_result) + getResources().getString(R.string.picker_title_search_category_non) + getResources().getString(R.string.button_title_search_category_result2));

                            MaterialDecoListActivity.this.search_material();
                        }
                    }
                });
                // ダイアログ NGボタン
                ad2.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                    }
                });
                ad2.setView(textEntryView);
                dialog = ad2.create();
                break;
            // Download failure dialog, opened by the download listener; OK finishes the activity.
            case 4:
                AlertDialog.Builder ad4 = new AlertDialog.Builder(this);
                ad4.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
                ad4.setMessage(getResources().getString(R.string.dialog_message_download_fail));
                ad4.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        MaterialDecoListActivity.this.finish();
                    }
                });
                dialog = ad4.create();
                break;
            // Policy dialog for AI-generated materials, opened from a row's bt_about_ai view.
            case 5:
                // AI画像作成に関するポリシー確認のダイヤログを表示する
                String[] alertItems2 = {
                        getResources().getString(R.string.dialog_select_view_ai_policy),
                        getResources().getString(R.string.dialog_select_close)};
                AlertDialog.Builder ad5 = new AlertDialog.Builder(this);
                // Not cancelable, so it can only be closed by tapping one of its two items; a list
                // dialog closes itself after an item is tapped.
                ad5.setCancelable(false);
                // 任意の色でタイトルバーを作成
                TextView title5 = new TextView(this);
                title5.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));    //背景色をつける
                title5.setTextColor(Color.WHITE);                                                            //タイトル文字色を白に
                title5.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Uses the dp-based padding computed at the top of this method.
                title5.setPadding(paddingWidth, paddingHeigh, paddingWidth, paddingHeigh);                                                                 //上下左右にパディング
                title5.setText(getResources().getString(R.string.dialog_title_message_about_image_ai_deco));
                title5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ad5.setCustomTitle(title5);

                // アイテムをタップしたときの処理
                ad5.setItems(alertItems2, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Opens the policy page in InfoWebActivity, passing the page title and
                            // URL as the INFO_TITLE and INFO_URL extras.
                            case 0:    // ポリシーを見る
                                // Intentの作成
                                final Intent intent_other = new Intent(MaterialDecoListActivity.this, InfoWebActivity.class);
                                // 遷移先のActivityにパッケージと情報を渡す
                                intent_other.putExtra("INFO_TITLE", getResources().getString(R.string.header_title_about_ceate_image_ai));
                                intent_other.putExtra("INFO_URL", "https://www.policy-site.example/for_app/policy.html?from=biziseal");
                                // Activityを開始（情報選択画面へ）
                                startActivity(intent_other);
                                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);     // アニメーションをセット
                                break;
                            // "Close" needs no code because tapping any list item already
                            // dismisses the dialog.
                            case 1:    // 「閉じる」
                                break;
                            default:
                                break;
                        }
                    }
                });

                dialog = ad5.create();
                break;

        }
        return dialog;
    }
    /**
     * Passes through to the framework default and changes nothing, so a reused dialog keeps the
     * contents it was first built with.
     */
    protected void onPrepareDialog(int paramInt, Dialog dialog){
        super.onPrepareDialog(paramInt, dialog);
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reads the display cutout by reflection. On devices where getDisplayCutout does not
        // exist, or where the insets or the cutout are null, the reflective calls throw and the
        // catch block only logs the error.
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // The null case is only logged; invoking the method on a null target then throws, and
            // the catch block handles it.
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            // Looked up on WindowInsets at runtime, so older platforms raise NoSuchMethodException
            // here instead of failing when the class loads.
            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutout.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            // Each safe inset getter returns an int that invoke boxes into an Integer, which is
            // why the results are cast and unboxed.
            Class displayCutoutClz = Class.forName(CLASS_DISPLAY_CUTOUT);
            int top = ((Integer) (displayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout)));
            int left = ((Integer) (displayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout)));
            int right = ((Integer) (displayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout)));
            int bottom = ((Integer) (displayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout)));

            // Only the top inset has an effect: a cutout taking space at the top shows the header
            // padding layout so the header clears it.
            if (top != 0){
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.header_padding_layout);
                linearLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    /**
     * Only a 200 status stores the categories and opens the picker; any other status leaves the
     * screen unchanged with no message.
     */
    public void OnFinishGetCategoryTask(int status_code, ArrayList<Map<String, String>> category_list, String file_path){
        if(status_code == 200){
            mCategoryList = category_list;
            showDialog(3);
        }
    }
    /**
     * Required by the implemented listener interface; it takes no action.
     */
    public void OnFinishGetSearchMaterialTask(int status_code, ArrayList<Map<String, String>> BlackList, String file_path){
    }

    /**
     * Rebuilds the list from rows shaped like the server's material maps (record_id, filename,
     * filepath, title, etc.). The rows are processed on a new thread, the registry is updated and
     * saved, and the views are then changed on the thread that called this method through its
     * Handler.
     */
    private void createMaterialList(ArrayList<HashMap> material_map_list){
        // The Handler binds to the calling thread's Looper, so this method must be called from the
        // main thread for the posted runnable to touch views.
        final Handler handler_next = new Handler();

        // Shown before the thread starts and dismissed in the posted runnable, so it covers the
        // whole rebuild.
        mProgress.show();    //プログレスダイアログの再表示

        new Thread(new Runnable() {

            @Override
            public void run() {

                // Declared outside the loop, so a row that lacks a key reuses the previous row's
                // value for it; for the first row a missing key gives an empty string.
                String deco_record_id = "",deco_name = "", deco_filepath = "", deco_update = "",
                        thumbnail_path = "", sort_number = "", filesize = "", titleName = "", generatedBy = "";

                int item_max = material_map_list.size();
                // 配列リストをマテリアルコンテンツクラスに保存
                // The rows go into new lists, which the posted block below puts in the fields, so
                // the list on screen and its click handler read unchanged lists until then.
                final List<String> nameList = new ArrayList<String>();
                final List<String> titleList = new ArrayList<String>();
                final List<String> pathList = new ArrayList<String>();
                final List<String> sampleList = new ArrayList<String>();
                final List<String> sizeList = new ArrayList<String>();
                final List<String> buttonList = new ArrayList<String>();
                final List<String> generatedList = new ArrayList<String>();

                for (int i = 0; i < item_max; i++) {
                    HashMap material_map = material_map_list.get(i);
                    if(material_map.get("record_id") != null) {
                        deco_record_id = (String) material_map.get("record_id");
                    }
                    if(material_map.get("filename") != null) {
                        deco_name = (String) material_map.get("filename");
                    }
                    if(material_map.get("filepath") != null) {
                        deco_filepath = (String) material_map.get("filepath");
                    }
                    if(material_map.get("update_date") != null){
                        deco_update = (String) material_map.get("update_date");
                    }
                    if(material_map.get("filesize") != null){
                        filesize = (String) material_map.get("filesize");
                    }
                    if(material_map.get("thumbnail_path") != null){
                        thumbnail_path = (String) material_map.get("thumbnail_path");
                    }
                    if(material_map.get("sort_number") != null) {
                        sort_number = (String) material_map.get("sort_number");
                    }
                    // An empty title is shown as "未設定"; a missing title key keeps the previous
                    // row's title, as described above.
                    if(material_map.get("title") != null) {
                        titleName = (String) material_map.get("title");
                        if(titleName.equals("")){
                            titleName = "未設定";
                        }
                    }
                    if(material_map.get("generated_by") != null) {
                        generatedBy = (String) material_map.get("generated_by");
                    }

                    // 配列リストをマテリアルコンテンツクラスに保存
                    nameList.add(deco_name);
                    titleList.add(titleName);
                    pathList.add(deco_filepath);
                    sampleList.add(thumbnail_path);
                    sizeList.add(filesize);
                    generatedList.add(generatedBy);

                    boolean inner_flag = false;
                    // The first stored entry whose deco_name equals this name supplies the
                    // download flag. mDecoRegistFlag (static, so another instance may have left it
                    // true) is reset before the search and on every comparison, so it ends true
                    // only when a match breaks the loop. With an empty stored list it stays false.
                    mDecoRegistFlag = false;
                    for(int k = 0; k < mMapListGetDeco.size(); k ++){
                        String deco_name_temp = mMapListGetDeco.get(k).get("deco_name").toString();
                        mDecoRegistFlag = false;
                        if(deco_name_temp.equals(deco_name)){
                            // A matched stored entry supplies the download state, so a material
                            // downloaded earlier shows as ready to use.
                            inner_flag = (boolean)mMapListGetDeco.get(k).get("download_flag");
                            mDecoRegistFlag = true;
                            break;
                        }
                    }

                    // Only names not in the registry are added, so the same material appears in
                    // the registry once no matter how many times the list is rebuilt.
                    if(mDecoRegistFlag == false){
                        HashMap material_temp_map = new HashMap<String, Object>();
                        material_temp_map.put("record_id", deco_record_id);
                        material_temp_map.put("deco_name", deco_name);
                        material_temp_map.put("filepath", deco_filepath);
                        material_temp_map.put("update_date", deco_update);
                        // Stored under file_size, while the server rows use filesize; registry
                        // lookups in this class only read deco_name, download_flag and
                        // download_filepath.
                        material_temp_map.put("file_size", filesize);
                        material_temp_map.put("download_flag", inner_flag);
                        material_temp_map.put("download_filepath", "");
                        material_temp_map.put("thumbnail_file_path", thumbnail_path);
                        mMapListGetDeco.add(material_temp_map);
                    }
                    listDecoDownloadFlag.add(inner_flag);
                    // ダウンロードボタンの文字列を追加
                    if(inner_flag) {
                        // The button label follows the download state: "使う" for a downloaded
                        // material and "ダウンロード" otherwise.
                        buttonList.add("使う");
                    }else{
                        buttonList.add("ダウンロード");
                    }
                }
                final SharedPreferences.Editor editor = mAppPrefs.edit();                    // 書き込むためのエディタ
                // GsonライブラリでListのデータをJson形式に変換して保存
                Gson gson = new Gson();
                // Saves the registry after all rows are merged, so the new entries persist even if
                // no download follows.
                editor.putString("LIST_GET_DECO", gson.toJson(mMapListGetDeco));
                editor.commit();

                // Runs on the Handler's thread after the loop finishes; swapping in the new lists
                // here means the adapter and the click handler always see complete lists.
                handler_next.post(new Runnable() {
                    public void run() {

                        mProgress.dismiss();    //不要になったら閉じる
                        listDecoName = nameList;
                        listDecoTitle = titleList;
                        listDecoDownloadPath = pathList;
                        listDecoSampleFilePath = sampleList;
                        listDecoSize = sizeList;
                        listDecoDownButtonString = buttonList;
                        ListGeneratedBy = generatedList;
                        // Every display list has one entry per row in the same order, so a click
                        // position indexes all of them and listDecoName alike.
                        ListView list_view = (ListView) findViewById(R.id.deco_list_view);

                        //  Adapterにより、配列へアクセスする
                        //　Adapterを作成
                        MaterialListViewAdapter listAdapter = new MaterialListViewAdapter(getApplicationContext(), R.layout.item_in_material_list, (ArrayList<String>) listDecoTitle, (ArrayList<String>) listDecoDownloadPath, (ArrayList<String>) listDecoDownloadPath, (ArrayList<String>) listDecoSampleFilePath, (ArrayList<String>) listDecoDownButtonString, (ArrayList<String>) listDecoSize, (ArrayList<String>) ListGeneratedBy);

                        // Adapter をセットする
                        list_view.setAdapter(listAdapter);
                        // Restores the saved scroll position only when the user enabled position
                        // saving; otherwise the list starts at the top.
                        if (mPosSaveFlag) {
                            list_view.setSelection(mDecoListPosition);
                        }

                        //リスナーをセット list_view
                        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            //リストビューの項目がタップされた時に呼び出される
                            @Override
                            public void onItemClick(AdapterView<?> parent, View listItmeView, int position, long id) {
                                // Every tap stores its position when saving is on and resets it to
                                // 0 when saving is off, so a stale position is never restored
                                // later.
                                if (mPosSaveFlag) {
                                    final SharedPreferences.Editor editor = mAppPrefs.edit();                    // 書き込むためのエディタ
                                    editor.putInt("LIST_POSITION_DECO", position);
                                    editor.commit();
                                }else{
                                    final SharedPreferences.Editor editor = mAppPrefs.edit();                    // 書き込むためのエディタ
                                    editor.putInt("LIST_POSITION_DECO", 0);
                                    editor.commit();
                                }
                                // The action depends on the ID of the view passed to the click
                                // callback: the download button, the use button, the row body or
                                // the AI policy button.
                                if (listItmeView.getId() == R.id.llbt_download) {
                                    mDecoDownloadPath = listDecoDownloadPath.get(position);
                                    // The file name is the part of the server path after
                                    // "/upload_decos/"; e.g. "/a/upload_decos/b.png" gives
                                    // "b.png", which is saved in the download folder.
                                    String[] array = listDecoDownloadPath.get(position).split("/upload_decos/");
                                    mDecoDownloadFileName = array[1];
                                    mDecoName = listDecoName.get(position);
                                    mDownloadDecoFile = new File(DecoDownloadDir, mDecoDownloadFileName);

                                    // The full URL is the fixed server origin followed by the
                                    // row's path; the listener from createListener handles
                                    // progress and completion.
                                    Download_file_task = new DownloadFileTask("https://www.app-service.example" + mDecoDownloadPath, mDownloadDecoFile, 1);
                                    Download_file_task.setListener(createListener());
                                    Download_file_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                    // ダウンロード中は進捗バーを出す
                                    mProgressDialogDownLoadDecoData.show();
                                } else if (listItmeView.getId() == R.id.llbt_download_ok) {
                                    int flag_index;
                                    // Looks up the row's name in the registry and returns the
                                    // stored file path only when download_flag is true; otherwise
                                    // the tap does nothing.
                                    for(int i = 0; i < mMapListGetDeco.size(); i ++){
                                        String deco_name_temp = mMapListGetDeco.get(i).get("deco_name").toString();
                                        if(deco_name_temp.equals(listDecoName.get(position))){
                                            flag_index = i;
                                            if((boolean)mMapListGetDeco.get(flag_index).get("download_flag") == true){
                                                String filepath = "";
                                                filepath = mMapListGetDeco.get(flag_index).get("download_filepath").toString();
                                                Intent intent = new Intent();
                                                // Unlike the row body and a completed download, this
                                                // branch returns only FarmeFilePath and no DecoName.
                                                intent.putExtra("FarmeFilePath", filepath);
                                                setResult(RESULT_OK, intent);
                                                // このActivityを終了
                                                MaterialDecoListActivity.this.finish();
                                                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);     // アニメーションをセット
                                            }
                                        }
                                    }
                                } else if(listItmeView.getId() == R.id.materialItem) {
                                    // A row-body tap on a downloaded material returns its path and
                                    // name; on one not yet downloaded it starts the same download
                                    // as the download button.
                                    int flag_index;
                                    for(int i = 0; i < mMapListGetDeco.size(); i ++){
                                        String deco_name_temp = mMapListGetDeco.get(i).get("deco_name").toString();
                                        if(deco_name_temp.equals(listDecoName.get(position))){
                                            flag_index = i;
                                            if((boolean)mMapListGetDeco.get(flag_index).get("download_flag") == true){
                                                String filepath = "";
                                                filepath = mMapListGetDeco.get(flag_index).get("download_filepath").toString();

                                                String deconame;
                                                deconame = mMapListGetDeco.get(flag_index).get("deco_name").toString();

                                                Intent intent = new Intent();
                                                intent.putExtra("FarmeFilePath", filepath);
                                                intent.putExtra("DecoName", deconame);
                                                setResult(RESULT_OK, intent);
                                                // このActivityを終了
                                                MaterialDecoListActivity.this.finish();
                                                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);     // アニメーションをセット
                                            }else{
                                                // Same download steps as the download-button branch,
                                                // so mDecoName and mDownloadDecoFile are set for the
                                                // listener in the same way.
                                                mDecoDownloadPath = listDecoDownloadPath.get(position);
                                                String[] array = listDecoDownloadPath.get(position).split("/upload_decos/");
                                                mDecoDownloadFileName = array[1];
                                                mDecoName = listDecoName.get(position);
                                                mDownloadDecoFile = new File(DecoDownloadDir, mDecoDownloadFileName);

                                                Download_file_task = new DownloadFileTask("https://www.app-service.example" + mDecoDownloadPath, mDownloadDecoFile, 1);
                                                Download_file_task.setListener(createListener());
                                                Download_file_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                                // ダウンロード中は進捗バーを出す
                                                mProgressDialogDownLoadDecoData.show();
                                            }
                                        }
                                    }
                                }else if(listItmeView.getId() == R.id.bt_about_ai){
                                    // AIポリシー確認のダイアログを表示する
                                    MaterialDecoListActivity.this.showDialog(5);
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    //--- 素材リストの検索 ---
    private void search_material(){
        //リクエスト
        String[] param;
        // Same fields as the category request plus the category ID and the keyword, in positions 6
        // and 7.
        param = new String[8];

        param[0] = "biziseal";
        // パスワード保存に変更
        param[1] = mAppPrefs.getString("p", "");
        param[2] = "Android";
        param[3] = Build.VERSION.RELEASE;
        param[4] = "1.2.21";
        param[5] = "deco";
        // An empty string here sends no category filter.
        param[6] = mCategoryID;
        EditText et_keyword = ((EditText)findViewById(R.id.et_keyword));
        String et_str = et_keyword.getText().toString();
        param[7] = et_str;

        Button button = (Button)findViewById(R.id.bt_search_category);
        // With no category and no keyword there is nothing to search, so the button text decides
        // the action.
        if((mCategoryID).equals("") && (et_str).equals("")){
            String btn_text = button.getText().toString();
            // If the button shows the "none" or default category text, the full default list is
            // reloaded; any other text returns without a request and keeps the current list.
            if(!((btn_text.contains(getResources().getString(R.string.picker_title_search_category_non))) || ((btn_text.contains(getResources().getString(R.string.button_title_search_category_default))))) ){
                return;
            }else{
                set_default_material_list();
                return;
            }
        }

        GetMaterialListTask get_material_list = new GetMaterialListTask(MaterialDecoListActivity.this, "https://www.app-service.example/biziseal/api/search_material2", 1);
        // Uses execute rather than the thread pool, so on current platforms this task runs on
        // AsyncTask's serial executor; the result arrives in onFinishGetMaterialList.
        get_material_list.execute(param);
        // The spinner stays up until onFinishGetMaterialList dismisses it.
        showDialog(1);
    }
    //--- 素材リストの取得と描画 ---
    private void set_default_material_list(){
        //リクエスト
        String[] param;
        param = new String[8];

        param[0] = "biziseal";
        // パスワード保存に変更
        param[1] = mAppPrefs.getString("p", "");
        param[2] = "Android";
        param[3] = Build.VERSION.RELEASE;
        param[4] = "1.2.21";
        param[5] = "deco";
        // Empty category and keyword request the unfiltered list.
        param[6] = "";
        param[7] = "";

        // A cached JSON array of material rows; an empty string means no cache, and the server is
        // asked instead.
        String mMaterialList =mAppPrefs.getString("MATERIAL_ARRAY_STRING_DECO", "");
        if(!mMaterialList.equals("")) {
            // ここで素材リストを保存データを読み込みする（オフライン用）
            try {
                // Any JSONException, including a row missing one of the keys read below, skips the
                // whole cache and falls back to the server request.
                JSONArray jsonArray = new JSONArray(mMaterialList);
                int item_max = jsonArray.length();

                ArrayList<HashMap> material_offline_list = new ArrayList<>();
                for (int i = 0; i < item_max; i++) {
                    JSONObject temp_material_jsonObj = jsonArray.getJSONObject(i);
                    HashMap material_temp_map = new HashMap<String, Object>();

                    // The rows are copied into maps with the same keys the server rows use, so
                    // createMaterialList handles cached and fetched lists alike.
                    material_temp_map.put("record_id", temp_material_jsonObj.getString("record_id"));
                    material_temp_map.put("filepath", temp_material_jsonObj.getString("filepath"));
                    material_temp_map.put("thumbnail_path", temp_material_jsonObj.getString("thumbnail_path"));
                    material_temp_map.put("sort_number", temp_material_jsonObj.getString("sort_number"));
                    material_temp_map.put("update_date", temp_material_jsonObj.getString("update_date"));
                    material_temp_map.put("filename", temp_material_jsonObj.getString("filename"));
                    material_temp_map.put("title", temp_material_jsonObj.getString("title"));
                    material_temp_map.put("filesize", temp_material_jsonObj.getString("filesize"));
                    material_temp_map.put("maskimage_filepath", temp_material_jsonObj.getString("maskimage_filepath"));
                    material_temp_map.put("maskfilename", temp_material_jsonObj.getString("maskfilename"));
                    material_temp_map.put("generated_by", temp_material_jsonObj.getString("generated_by"));
                    material_offline_list.add(material_temp_map);
                }
                // The cached path builds the list directly, with no request and without dialog 1.
                createMaterialList(material_offline_list);
            } catch (JSONException e) {
                // JSON形式以外ならばここで設定を開始します（オンライン用）
                e.printStackTrace();
                // Fallback for an unreadable cache: the same server request as when no cache
                // exists.
                GetMaterialListTask get_material_list = new GetMaterialListTask(MaterialDecoListActivity.this, "https://www.app-service.example/biziseal/api/search_material2", 1);
                get_material_list.execute(param);
                showDialog(1);
            }
        }else{
            // No cache yet: requests the default list and shows the spinner until the callback
            // dismisses it.
            GetMaterialListTask get_material_list = new GetMaterialListTask(MaterialDecoListActivity.this, "https://www.app-service.example/biziseal/api/search_material2", 1);
            get_material_list.execute(param);
            showDialog(1);
        }
    }

}
