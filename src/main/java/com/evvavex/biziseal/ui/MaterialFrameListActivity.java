/*
 * Shows a list of downloadable seal frames and lets the user open a frame that is already
 * downloaded, or download a frame image and its mask, before moving on to EditSealFrameActivity.
 * The list comes either from a cached JSON array in shared preferences or from the server.
 * onCreate reads the intent extras, loads the persisted record of frames (LIST_GET_FRAME) and
 * calls set_default_material_list; that method either parses the cache or starts
 * GetMaterialListTask, whose result arrives in onFinishGetMaterialList. createMaterialList merges
 * each item into the parallel row lists and the persisted record on a worker thread, then binds
 * the adapter and click handling on the calling thread. A download runs in two chained
 * DownloadFileTask steps, frame (type 0) then mask (type 2), reported through the listener from
 * createListener; only after both finish is the record updated, saved and the incoming extras
 * forwarded to the editor.
 */
package com.evvavex.biziseal.ui;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MaterialListViewAdapter;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.DownloadFileTask;
import com.evvavex.biziseal.tasks.DownloadFontFileTask;
import com.evvavex.biziseal.tasks.GetMaterialListTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the GetMaterialListTask callback, so a server search ends in
 * onFinishGetMaterialList on this instance.
 */
public class MaterialFrameListActivity extends AppCompatActivity implements GetMaterialListTask.OnFinishGetMaterialListListener {

    /**
     * Persisted record of every frame seen so far, one map per frame keyed by frame_file_name.
     * download_flag, download_filepath and download_filepath_mask say whether and where the frame
     * was saved. It is loaded from LIST_GET_FRAME and written back as JSON after rows are merged
     * and after a download completes.
     */
    ArrayList<HashMap> mMapListGetFrame;

    /**
     * Edit mode from EDIT_KIND; it picks the close-button destination and is forwarded to every
     * next screen.
     */
    private int Kind;
    /**
     * From ADJUST_SEAL_REQUEST_TYPE. 4 keeps only items whose keywords contain the QR code word, 5
     * keeps only those containing the calendar word, and any other value shows every item.
     */
    private int RequestType;

    /**
     * Forwarded as EDIT_KIND_FLAKE_EDIT_NUMBER; -1 when the extra is absent.
     */
    private int FlakeSealEditNum;

    /**
     * Frame and mask paths chosen before this screen opened. A non-empty FrameFilePath sends the
     * close button back to EditSealFrameActivity with both paths.
     */
    private String FrameFilePath;
    private String FrameMaskFilePath;

    /**
     * Forwarded as SPLIT_PHOTO_SIZE; -1 when absent.
     */
    private int mPhotoSize;

    /**
     * Ids for the managed dialogs built in onCreateDialog and opened with showDialog.
     */
    static final int DIALOG_NETWORK_ERROR_ID = 0;
    static final int DIALOG_SEARCHING_ID = 1;
    static final int DIALOG_DOWNLOADING_ID = 2;
    static final int DIALOG_DOWNLOAD_CONF_ID = 3;
    static final int DIALOG_DOWNLOAD_FAILED = 4;

    /**
     * Indeterminate spinner shown while createMaterialList builds the rows. It is created before
     * set_default_material_list runs, because that call can reach createMaterialList at once.
     */
    private ProgressDialog mProgress;
    /**
     * Parallel row lists: index i of each list describes the same row. Every append in
     * setFrameListItem therefore happens once per row, and ListGeneratedBy is appended right after
     * each setFrameListItem call.
     */
    private List<String> listFrameName = new ArrayList<>();
    private List<String> listFrameTitle = new ArrayList<>();
    private List<String> listFrameDownloadPath = new ArrayList<>();
    private List<Boolean> listFrameDownloadFlag = new ArrayList<>();
    private List<String> listFrameSampleFilePath = new ArrayList<>();
    private List<String> listFrameDownButtonString = new ArrayList<>();
    private List<String> listFrameSize = new ArrayList<>();
    private List<String> listMaskDownloadPath = new ArrayList<>();
    private List<String> ListGeneratedBy = new ArrayList<>();

    /**
     * Server path of the mask for the row being downloaded. It is handed to the second
     * DownloadFileTask once the frame step finishes.
     */
    private String mMaskFrameDownloadPath;

    /**
     * Folder under the app files dir that receives both frame and mask files; isInsideDir checks
     * every target file against it.
     */
    private File FrameDownloadDir;

    /**
     * Latest download task; it is reassigned when the mask step starts.
     */
    private DownloadFileTask Download_file_task;
    private DownloadFontFileTask mDownloadFontFileTask;

    /**
     * Part of the selected frame path after /upload_frames/. The font confirmation dialog also
     * uses it to name its target file.
     */
    private String mFrameDownloadFileName;
    /**
     * filename of the selected row, matched against frame_file_name when the mask step completes.
     */
    private String mFrameName;
    private String mFrameDownloadPath;

    /**
     * Mask file name with any query text after '?' removed.
     */
    private String mFrameMaskDownloadFileName;
    private File mDownloadFrameMaskFile;

    /**
     * Font name, path and size shown in, and used by, the font confirmation dialog.
     */
    private String mFontDownloadName;
    private String mFontDownloadPath;
    private String mFontDownloadSize;

    private SharedPreferences mAppPrefs;
    /**
     * Horizontal progress dialogs: one for the frame step (type 0) and one for the mask steps
     * (types 1 and 2). The listener sets their max and progress from byte counts.
     */
    private ProgressDialog mProgressDialogDownLoadFrameData;
    private ProgressDialog mProgressDialogDownLoadFrameMaskData;

    /**
     * Target file of the frame step; its path is stored and forwarded after the mask step
     * completes.
     */
    private File mDownloadFrameFile;

    /**
     * Result of the last lookup in setFrameListItem: true when the row's filename already had an
     * entry in mMapListGetFrame.
     */
    private static boolean mFrameRegistFlag;

    private static final String TAG = MaterialFrameListActivity.class.getSimpleName();


    /**
     * Sets up, in order, the layout, preferences, persisted record, window bars, intent extras,
     * close button, list, download folder and progress dialogs. set_default_material_list runs
     * before FrameDownloadDir and the two download dialogs exist; the code that uses them runs
     * from row clicks, after onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // edge to edge 表示に対応
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_frame_list);

        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context. MODE_PRIVATE);

        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context. MODE_PRIVATE);
        Gson gsonGetFrame = new Gson();
        // Null when nothing has been saved yet, and then an empty record is used. Gson maps each
        // JSON object to a HashMap of plain JSON values, so a stored true or false comes back as
        // Boolean, which the download_flag casts rely on.
        String jsonTextGetFrame = mAppPrefs.getString("LIST_GET_FRAME", null);

        // The TypeToken subclass keeps the generic list type, which Gson needs at run time.
        Type typeGetFrame = new TypeToken<ArrayList<HashMap>>(){}.getType();
        if(jsonTextGetFrame != null) {
            mMapListGetFrame = gsonGetFrame.fromJson(jsonTextGetFrame, typeGetFrame);
        }else{
            mMapListGetFrame = new ArrayList<>();
        }

        // プログレスダイアログの設定
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        // ステータスバーを表示し、ナビゲーションバーを非表示------------------------------------------------------------------
        Window window = this.getWindow();
        // Lets content extend into the short-edge cutout area; onAttachedToWindow adds header
        // padding when the top cutout inset is not zero.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat insetsController; //to control the navigation bar
        // Shows the status bar and hides the navigation bar; onResume repeats this each time the
        // activity returns to the foreground.
        insetsController = WindowCompat.getInsetsController(window,window.getDecorView());
        insetsController.show(WindowInsetsCompat.Type.statusBars()); //Status bar is visible
        insetsController.hide(WindowInsetsCompat.Type.navigationBars()); //navigation is hidden

        //-----------------------------------------------------------------------------------------

        Kind = 0;
        FrameFilePath = "";

        // 引数の取り込み
        Intent intent = getIntent();
        // Defaults when an extra is missing: EDIT_KIND and ADJUST_SEAL_REQUEST_TYPE are 0, the two
        // numbers are -1 and the two paths are null. The frame path is read under the key
        // FarmeFilePath, the same key this class writes when it leaves.
        if(null != intent) {
            Kind = intent.getIntExtra("EDIT_KIND", 0);

            FrameFilePath= getIntent().getStringExtra("FarmeFilePath");
            FrameMaskFilePath = getIntent().getStringExtra("FrameMaskFilePath");

            RequestType = intent.getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0);

            FlakeSealEditNum = intent.getIntExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", -1);

            mPhotoSize = intent.getIntExtra("SPLIT_PHOTO_SIZE", -1);
        }

        Button bt_close = (Button)findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent Intent_return;
                // Example: with FrameFilePath null and Kind 10, it opens
                // SelectEditSealOperationActivity without ADJUST_SEAL_REQUEST_TYPE. Kind 0 opens
                // the same screen with that extra, and Kind 3 opens
                // SelectEditStickerOperationActivity. Any non-empty FrameFilePath opens
                // EditSealFrameActivity with both paths, whatever Kind is.
                if(FrameFilePath == null || FrameFilePath.equals("")) {  // 直前に選択したフレーム情報が無い場合には 直前の画面へ遷移
                    if(Kind == 0) {
                        Intent_return = new Intent(MaterialFrameListActivity.this, SelectEditSealOperationActivity.class);  //  立替済みなので正確にはObjectに対する編集処理の選択画面
                        Intent_return.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);   //  RequestCodeではなくRequestTypeを引数に
                    }else{
                        if( Kind ==  9 || Kind ==  10 || Kind ==  11 || Kind == 12 ){  //  Kind が 9、10、11、12 の場合には　SelectEditSealOperationActivity（印影の編集処理選択画面）へ遷移
                            Intent_return = new Intent(MaterialFrameListActivity.this, SelectEditSealOperationActivity.class); }
                        else{   //  その他の場合には SelectEditStickerOperationActivity へ遷移
                            Intent_return = new Intent(MaterialFrameListActivity.this, SelectEditStickerOperationActivity.class);  //  画像編集機能選択画面
                        }
                    }
                }else{  // 　直前に選択したフレームがある場合には　EditSealFrameActivity へ遷移
                    Intent_return = new Intent(MaterialFrameListActivity.this, EditSealFrameActivity.class);
                    Intent_return.putExtra("FarmeFilePath", FrameFilePath);
                    Intent_return.putExtra("FrameMaskFilePath", FrameMaskFilePath);
                    Intent_return.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                    //  RequestCodeではなくRequestTypeを引数に
                }
                // Every destination gets these three extras, so the edit context carries over to
                // the next screen.
                Intent_return.putExtra("EDIT_KIND", Kind);
                Intent_return.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);

                Intent_return.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);

                // finish drops this screen from the back stack, so the user does not return to it
                // from the new activity.
                startActivity(Intent_return);
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                finish();
            }
        });


        //   初期ゲデータ設定
        set_default_material_list();

        // ダウンロードファイル書き込み用準備------------------------------------------------------------
        File Cache_dir = getFilesDir();
        // Created once with mkdir. On failure only a toast is shown, and later downloads still
        // target this path.
        FrameDownloadDir = new File(Cache_dir.getAbsolutePath() + "/FrameFolder2");    // ダウンロードしたフレームファイルを保存する場所
        if (!FrameDownloadDir.exists()) {
            if (!FrameDownloadDir.mkdir()) {
                Toast.makeText(this, "ディレクトリ作成に失敗", Toast.LENGTH_LONG).show();
            }
        }
        //-----------------------------------------------------------------------------------------

        //    ダウンロードプログレスダイアログの準備
        mProgressDialogDownLoadFrameData = new ProgressDialog(this);
        mProgressDialogDownLoadFrameData.setMessage(getResources().getString(R.string.dialog_message_download_frame_archive));
        mProgressDialogDownLoadFrameData.setCancelable(false);  //  キャンセル不可
        // Horizontal, non-indeterminate style, so the listener's byte-based setMax and setProgress
        // calls fill a bar. The dialog cannot be cancelled, so the user waits until the listener
        // dismisses it.
        mProgressDialogDownLoadFrameData.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialogDownLoadFrameData.setIndeterminate(false);
        mProgressDialogDownLoadFrameData.incrementProgressBy(0);

        // A separate dialog for the mask step, shown when the frame step succeeds.
        mProgressDialogDownLoadFrameMaskData = new ProgressDialog(this);
        mProgressDialogDownLoadFrameMaskData.setMessage(getResources().getString(R.string.dialog_message_download_frame_archive));
        mProgressDialogDownLoadFrameMaskData.setCancelable(false);  //  キャンセル不可
        mProgressDialogDownLoadFrameMaskData.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialogDownLoadFrameMaskData.setIndeterminate(false);
        mProgressDialogDownLoadFrameMaskData.incrementProgressBy(0);

        //   バックキー
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 戻るボタンは無効
            }
        };
        // An enabled callback with an empty handler consumes back presses. The screen is therefore
        // left only through the close button, a completed selection or an error dialog's OK.
        this.getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }
    //----------------------------------------------------------------------------------------------

    @Override
    protected void onResume() {
        // Reapplies the cutout mode and bar visibility from onCreate each time the activity comes
        // back to the foreground.
        super.onResume();

        //  ステータスバーを表示し、ナビゲーションバーを非表示------------------------------------------------------------------
        Window window = this.getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        //----------------------------------------------------------------------------------------------
        //  ステータスバーの下からコンテンツが表示されない為の処理　①  フルスクリーン関連の処理　for edge to edge
        WindowInsetsControllerCompat insetsController; //to control the navigation bar
        insetsController = WindowCompat.getInsetsController(window,window.getDecorView());
        insetsController.show(WindowInsetsCompat.Type.statusBars()); //Status bar is visible
        insetsController.hide(WindowInsetsCompat.Type.navigationBars()); //navigation is hidden
    }

    // 検索結果の取得------------------------------------------------------------------------------
    @Override
    public void onFinishGetMaterialList(int Kind, String[] result_array, ArrayList<HashMap> convertString_image_list_model, String code, int pic_count) {
        // The first argument, named Kind here and hiding the field of that name, is compared with
        // HTTP status 200. The searching spinner from set_default_material_list is closed first.
        // Any other status shows the network error dialog, whose OK finishes the activity.
        dismissDialog(DIALOG_SEARCHING_ID);

        // ステータスコードの判定
        if (200 != Kind) {    // ステータスコード 200 ＝ "OK"
            showDialog(DIALOG_NETWORK_ERROR_ID);
            return;
        }

        // ステータスチェック
        if (result_array[0].equals("ok")) {
            createMaterialList(convertString_image_list_model);
        }
    }


    // ダウンロードリスナー
    private DownloadFileTask.Listener createListener() {
        // Builds the callback shared by both download steps. A null result is a progress report,
        // and filesize and downloadsize update the dialog for that download_type. A non-null
        // result ends the step, which succeeds only when the result is true and downloadsize is
        // positive and equal to filesize. For example, 5000 of 5000 bytes passes, while 4096 of
        // 5000 or 0 of 0 shows the failure dialog.
        return new DownloadFileTask.Listener() {
            public void onSuccess(Boolean result, int download_type, int filesize, int downloadsize) {
                if(result == null){
                    if(download_type == 0) {
                        // Type 0 progress goes to the frame dialog; types 1 and 2 go to the mask
                        // dialog.
                        mProgressDialogDownLoadFrameData.setMax(filesize);
                        mProgressDialogDownLoadFrameData.setProgress(downloadsize);
                    }else if(download_type == 1) {
                        mProgressDialogDownLoadFrameMaskData.setMax(filesize);
                        mProgressDialogDownLoadFrameMaskData.setProgress(downloadsize);
                    }else if(download_type == 2) {
                        mProgressDialogDownLoadFrameMaskData.setMax(filesize);
                        mProgressDialogDownLoadFrameMaskData.setProgress(downloadsize);
                    }
                }else{
                    if (download_type == 0) {
                        // The frame dialog is dismissed whatever the outcome, before success is
                        // judged.
                        mProgressDialogDownLoadFrameData.dismiss();
                        if (result) {
                            if(downloadsize > 0 && filesize == downloadsize)
                            {
                                // Frame step done: starts the mask step (type 2) into the same
                                // folder, with a fresh listener from this method.
                                mDownloadFrameMaskFile = new File(FrameDownloadDir, mFrameMaskDownloadFileName);
                                Download_file_task = new DownloadFileTask(mMaskFrameDownloadPath, mDownloadFrameMaskFile, 2);
                                Download_file_task.setListener(createListener());
                                Download_file_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                mProgressDialogDownLoadFrameMaskData.show();
                            }else{
                                showDialog(DIALOG_DOWNLOAD_FAILED);
                            }
                        }else{
                            showDialog(DIALOG_DOWNLOAD_FAILED);
                        }
                    }
                    else if (download_type == 2) {
                        mProgressDialogDownLoadFrameMaskData.dismiss();
                        if (result) {
                            if (downloadsize > 0 && filesize == downloadsize) {
                                // Mask step done: both files are now in FrameDownloadDir.
                                String DownloadFrame_Path = mDownloadFrameFile.getPath();
                                String DownloadFrameMask_Path = mDownloadFrameMaskFile.getPath();

                                //  選択済み判定用のリスト更新 ----------
                                for( int i=0 ;  i < mMapListGetFrame.size() ; i++){
                                    String get_frame_file_name = mMapListGetFrame.get(i).get("frame_file_name").toString();
                                    if(get_frame_file_name.equals(mFrameName)){
                                        HashMap map = mMapListGetFrame.get(i);
                                        map.put("download_flag", true);
                                        map.put("download_filepath", DownloadFrame_Path);
                                        map.put("download_filepath_mask", DownloadFrameMask_Path);

                                        SharedPreferences.Editor speditor = mAppPrefs.edit();
                                        String jsonTextGetFrame = new Gson().toJson(mMapListGetFrame);
                                        speditor.putString("LIST_GET_FRAME", jsonTextGetFrame);
                                        // commit writes synchronously, so the flag is stored
                                        // before this activity finishes.
                                        speditor.commit();

                                        //  EditSealFrameActivity へ遷移
                                        Intent intent = new Intent(MaterialFrameListActivity.this, EditSealFrameActivity.class);
                                        intent.putExtra("FarmeFilePath", DownloadFrame_Path);
                                        intent.putExtra("FrameMaskFilePath", DownloadFrameMask_Path);
                                        intent.putExtra("EDIT_KIND", Kind);
                                        intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                                        intent.putExtra("EDIT_KIND", Kind);
                                        intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);

                                        intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);

                                        startActivity(intent);
                                        overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                                        finish();
                                        break;
                                    }
                                }
                            } else{
                                showDialog(DIALOG_DOWNLOAD_FAILED);
                            }
                        }else {
                            showDialog(DIALOG_DOWNLOAD_FAILED);
                        }
                    }
                }
            }
        };
    }

    // ダイアログ
    protected Dialog onCreateDialog(int id) {
        // Builds each managed dialog the first time its id goes to showDialog. The platform keeps
        // the result, so later calls reuse the same dialog until removeDialog drops it. An unknown
        // id returns null.
        super.onCreateDialog(id);

        switch (id) {
            // The OK button finishes the activity.
            case DIALOG_NETWORK_ERROR_ID:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle(getResources().getString(R.string.dialog_title_network_error));
                builder1.setMessage(getResources().getString(R.string.dialog_message_network_error));
                builder1.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                finish();
                            }
                        });
                return builder1.create();

            case DIALOG_SEARCHING_ID:
                // Searching spinner; onFinishGetMaterialList closes it through dismissDialog.
                ProgressDialog dialog2 = new ProgressDialog(this);
                dialog2.setMessage(getResources().getString(R.string.dialog_message_get_frame_list));
                dialog2.setIndeterminate(true);
                dialog2.setCancelable(false);
                return dialog2;

            case DIALOG_DOWNLOADING_ID:
                ProgressDialog dialog3 = new ProgressDialog(this);
                dialog3.setMessage(getResources().getString(R.string.dialog_message_download_frame_archive));
                dialog3.setIndeterminate(true);
                dialog3.setCancelable(false);
                return dialog3;

            // The message text is built from the font fields when the dialog is created. The
            // cancel button calls removeDialog, so the next showDialog rebuilds it with the
            // current values.
            case DIALOG_DOWNLOAD_CONF_ID:
                String FontDownLoadYes = getResources().getString(R.string.dialog_button_font_download);
                String FontDownLoadNo = getResources().getString(R.string.dialog_button_cancel_jp);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View layout = (LayoutInflater.from(this)).inflate(R.layout.dialog_font_download, null);
                ((TextView)layout.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.dialog_title_comfirm));
                ((TextView)layout.findViewById(R.id.tv_message)).setText(mFontDownloadName + getResources().getString(R.string.dialog_message_font_download) + mFontDownloadSize + "MB）");
                ((Button)layout.findViewById(R.id.bt_download)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view)
                    {
                        // フォントファイルのダウンロード


                        File saveFile = new File(FrameDownloadDir, mFrameDownloadFileName);
                        if (!isInsideDir(FrameDownloadDir, saveFile)) {
                            showDialog(DIALOG_DOWNLOAD_FAILED);
                            return;
                        }

                        String[] FileName_list = {mFontDownloadName};

                        // Unlike the frame and mask steps, this task is started with execute
                        // rather than on the thread pool executor; the frame progress dialog is
                        // shown alongside.
                        mDownloadFontFileTask = new DownloadFontFileTask(mFontDownloadPath, saveFile);
                        mDownloadFontFileTask.execute(FileName_list);

                        mProgressDialogDownLoadFrameData.show();
                    }
                });

                ((Button)layout.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view)
                    {
                        //----------------------------------------------------------------------------------------------
                        dismissDialog(DIALOG_DOWNLOAD_CONF_ID);
                        removeDialog(DIALOG_DOWNLOAD_CONF_ID);
                    }
                });
                builder.setView(layout);
                return builder.create();

            // Shown for a failed or short download and for a target outside the download folder;
            // OK finishes the activity.
            case DIALOG_DOWNLOAD_FAILED:
                AlertDialog.Builder builder_downloadFailed = new AlertDialog.Builder(this);
                builder_downloadFailed.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
                builder_downloadFailed.setMessage(getResources().getString(R.string.dialog_message_download_fail));
                builder_downloadFailed.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                finish();
                            }
                        });
                return builder_downloadFailed.create();

            default:
                break;
        }
        return null;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Only delegates to the default preparation; dialogs keep the content they were created
        // with.
        super.onPrepareDialog(id, dialog);
    }

    //----------------------------------------------------------------------------------------------
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";

    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";

    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";

    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";

    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    //----------------------------------------------------------------------------------------------
    @Override
    public void onAttachedToWindow() {
        // Reads the display cutout safe insets through reflection once the window is attached.
        // WindowInsets.getDisplayCutout and the four DisplayCutout getters are looked up by name,
        // and only the top inset affects the layout. Null insets or a null cutout are just logged.
        // Any exception thrown after that, including a failed lookup or invocation, is caught and
        // logged, and the header padding keeps its layout state.
        super.onAttachedToWindow();

        try {
            Window window = this.getWindow();
            WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();

            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            Method method = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = method.invoke(windowInsets);

            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);

            Method getSafeInsetTopMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);

            // The getter returns int, which reflection boxes, so the cast to Integer holds.
            Integer safeInsetTop = (Integer)getSafeInsetTopMethod.invoke(displayCutout);

            Method getSafeInsetLeftMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Integer safeInsetLeft = (Integer)getSafeInsetLeftMethod.invoke(displayCutout);

            Method getSafeInsetRightMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Integer safeInsetRight = (Integer)getSafeInsetRightMethod.invoke(displayCutout);

            Method getSafeInsetBottomMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            Integer safeInsetBottom = (Integer)getSafeInsetBottomMethod.invoke(displayCutout);

            // Example: a top safe inset of 0 leaves the header layout untouched, while any other
            // value, such as 80, makes it visible.
            if (safeInsetTop != 0) {
                // ノッチがある場合はヘッダー用の余白を表示
                LinearLayout headerLayout =(LinearLayout)findViewById(R.id.header_padding_layout);
                headerLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    // フレーム一覧の作成------------------------------------------------------------------------------
    private void createMaterialList(ArrayList<HashMap> material_map_list) {
        // Shows the spinner, then a worker thread turns each item map into a row with
        // setFrameListItem and saves the merged record. When RequestType is 4 or 5, only items
        // with matching keywords become rows. The Handler is created on the thread that calls this
        // method and posts the rest back there: dismiss the spinner, bind MaterialListViewAdapter
        // to the parallel lists and install the click handler.
        final ArrayList<HashMap> material_list = material_map_list;
        final Handler handler_next = new Handler();
        mProgress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = material_list.size();
                String  KeyWords = "";
                String  Generated_by = "";

                ListGeneratedBy.clear();
                for (int i = 0; i < size; i++) {
                    HashMap map = material_list.get(i);
                    if (map.get("keywords") != null) KeyWords = (String) map.get("keywords");
                    if (map.get("generated_by") != null) Generated_by = (String) map.get("generated_by");

                    // Example: with RequestType 5, an item whose keywords contain the calendar
                    // word becomes a row and the others are skipped. With RequestType 0, every
                    // item is shown.
                    if(RequestType == 4){  //  4:QRCode フレーム
                        if(KeyWords.contains("QRコード")) { setFrameListItem( map); ListGeneratedBy.add(Generated_by); }
                    }else if(RequestType == 5){  //  5:カレンダーフレーム
                        if(KeyWords.contains("カレンダー")) { setFrameListItem( map); ListGeneratedBy.add(Generated_by); }
                    }else{  //  通常フレーム
                        setFrameListItem( map);
                        ListGeneratedBy.add(Generated_by);
                    }
                } // for end -----------
                // Saves the record, which now also holds entries added for items not seen before.
                SharedPreferences.Editor speditor = mAppPrefs.edit();
                String jsonTextFrame_get = new Gson().toJson(mMapListGetFrame);
                speditor.putString("LIST_GET_FRAME", jsonTextFrame_get);
                speditor.commit();

                handler_next.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.dismiss();
                        ListView listview = (ListView)findViewById(R.id.frame_list_view);
                        // The adapter gets the lists themselves, cast to ArrayList; the casts hold
                        // because the fields are created as ArrayList.
                        MaterialListViewAdapter adapter = new MaterialListViewAdapter(
                                getApplicationContext(),
                                R.layout.item_in_material_list,
                                (ArrayList <String>) listFrameTitle,
                                (ArrayList <String>) listFrameDownloadPath,
                                (ArrayList <String>) listMaskDownloadPath,
                                (ArrayList <String>) listFrameSampleFilePath,
                                (ArrayList <String>) listFrameDownButtonString,
                                (ArrayList <String>) listFrameSize,
                                (ArrayList<String>) ListGeneratedBy
                        );
                        listview.setAdapter(adapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View bt_view, int position, long id) {

                                // Dispatch on the clicked view id. The download id always starts a
                                // download, and the ok id only opens an already downloaded frame.
                                // The item id opens the frame when it is downloaded and downloads
                                // it otherwise.
                                if(bt_view.getId() == R.id.llbt_download){
                                    //  選択ボタンが押された場合 ---------------------------------------------------------------
                                    mFrameDownloadPath = listFrameDownloadPath.get(position);
                                    mMaskFrameDownloadPath = listMaskDownloadPath.get(position);
                                    // Example: /a/upload_frames/f1.png gives f1.png. A mask path
                                    // /a/upload_frames/m1.png?v=2 gives m1.png?v=2, and splitting
                                    // at ? leaves m1.png. A path without /upload_frames/ has no
                                    // second element, and indexing it throws.
                                    String DownloadFile_Name[] = listFrameDownloadPath.get(position).split("/upload_frames/");

                                    mFrameDownloadFileName = DownloadFile_Name[1];

                                    mFrameName = listFrameName.get(position); //  新規取得のフレーム名

                                    DownloadFile_Name = listMaskDownloadPath.get(position).split("/upload_frames/");
                                    mFrameMaskDownloadFileName = DownloadFile_Name[1];    //  マスクファイル名

                                    String temp[] = mFrameMaskDownloadFileName.split("\\?");
                                    mFrameMaskDownloadFileName = temp[0];

                                    mDownloadFrameFile = new File(FrameDownloadDir, mFrameDownloadFileName);
                                    // Both file names must resolve inside FrameDownloadDir. A name
                                    // whose ../ part escapes it shows the failure dialog, and
                                    // nothing starts.
                                    if (!isInsideDir(FrameDownloadDir, mDownloadFrameFile)
                                            || !isInsideDir(FrameDownloadDir, new File(FrameDownloadDir, mFrameMaskDownloadFileName))) {
                                        showDialog(DIALOG_DOWNLOAD_FAILED);
                                        return;
                                    }

                                    // The frame step (type 0) downloads the row's server path
                                    // appended to the fixed base address. The listener starts the
                                    // mask step when this step completes.
                                    Download_file_task = new DownloadFileTask( "https://www.frame-server.example" + mFrameDownloadPath, mDownloadFrameFile,0);
                                    Download_file_task.setListener(createListener());
                                    Download_file_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                    mProgressDialogDownLoadFrameData.show();
                                }
                                // ------------------------------------------------------------------------------------------
                                else if (bt_view.getId() == R.id.llbt_download_ok){
                                    //  選択済みもの、もしくは、直前に選択したものを選択した場合は、即、EditSealFrameクラスへ遷移する ---------------------------------------------------------
                                    for (int i = 0; i < mMapListGetFrame.size(); i++) {
                                        String get_frame_file_name = mMapListGetFrame.get(i).get("frame_file_name").toString();

                                        if(get_frame_file_name.equals(listFrameName.get(position))){
                                            // The cast needs download_flag stored as a Boolean,
                                            // which setFrameListItem and the download listener
                                            // both write.
                                            Boolean download_flag = (Boolean) mMapListGetFrame.get(i).get("download_flag");
                                            if(download_flag){
                                                String DownloadFrame_Path = mMapListGetFrame.get(i).get("download_filepath").toString();
                                                String DownloadFrameMask_Path = mMapListGetFrame.get(i).get("download_filepath_mask").toString();
                                                Intent intent = new Intent(MaterialFrameListActivity.this, EditSealFrameActivity.class);
                                                intent.putExtra("FarmeFilePath", DownloadFrame_Path);
                                                intent.putExtra("FrameMaskFilePath", DownloadFrameMask_Path);
                                                intent.putExtra("EDIT_KIND", Kind);
                                                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                                                intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                                                intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);

                                                startActivity(intent);
                                                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                                                finish();
                                            }
                                        }
                                    }
                                }
                                // ------------------------------------------------------------------------------------------
                                else if (bt_view.getId() == R.id.materialItem){
                                    // Same lookup as above. A matching entry that is not yet
                                    // downloaded starts the same two-step download as the download
                                    // button.
                                    for (int i = 0; i < mMapListGetFrame.size(); i++) {
                                        String get_frame_file_name = mMapListGetFrame.get(i).get("frame_file_name").toString();

                                        if(get_frame_file_name.equals(listFrameName.get(position))){
                                            Boolean download_flag = (Boolean) mMapListGetFrame.get(i).get("download_flag");
                                            if(download_flag){
                                                //  選択済みもの、もしくは、直前に選択したものを選択した場合は、即、EditSealFrameクラスへ遷移する ---------------------------------------------------------
                                                String DownloadFrame_Path = mMapListGetFrame.get(i).get("download_filepath").toString();
                                                String DownloadFrameMask_Path = mMapListGetFrame.get(i).get("download_filepath_mask").toString();
                                                Intent intent = new Intent(MaterialFrameListActivity.this, EditSealFrameActivity.class);
                                                intent.putExtra("FarmeFilePath", DownloadFrame_Path);
                                                intent.putExtra("FrameMaskFilePath", DownloadFrameMask_Path);
                                                intent.putExtra("EDIT_KIND", Kind);
                                                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                                                intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                                                intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);

                                                startActivity(intent);
                                                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                                                finish();

                                            }else{
                                                //  選択済みでないものを選択した場合の処理 ---------------------------------------------------------------
                                                mFrameDownloadPath = listFrameDownloadPath.get(position);
                                                mMaskFrameDownloadPath = listMaskDownloadPath.get(position);
                                                String DownloadFile_Name[] = listFrameDownloadPath.get(position).split("/upload_frames/");

                                                mFrameDownloadFileName = DownloadFile_Name[1];

                                                mFrameName = listFrameName.get(position); //  新規取得のフレーム名

                                                DownloadFile_Name = listMaskDownloadPath.get(position).split("/upload_frames/");
                                                mFrameMaskDownloadFileName = DownloadFile_Name[1];    //  マスクファイル名

                                                String temp[] = mFrameMaskDownloadFileName.split("\\?");
                                                mFrameMaskDownloadFileName = temp[0];

                                                mDownloadFrameFile = new File(FrameDownloadDir, mFrameDownloadFileName);
                                                if (!isInsideDir(FrameDownloadDir, mDownloadFrameFile)
                                                        || !isInsideDir(FrameDownloadDir, new File(FrameDownloadDir, mFrameMaskDownloadFileName))) {
                                                    showDialog(DIALOG_DOWNLOAD_FAILED);
                                                    return;
                                                }

                                                Download_file_task = new DownloadFileTask( "https://www.frame-server.example" + mFrameDownloadPath, mDownloadFrameFile,0);
                                                Download_file_task.setListener(createListener());
                                                Download_file_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                                mProgressDialogDownLoadFrameData.show();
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
        //----------------------------------------------------------------------------------------------

    }
    //----------------------------------------------------------------------------------------------
    //  保存済みの素材一覧があればそれを使い、無ければサーバーから取得する
    private void set_default_material_list(){
        // Prefers the cached item array under MATERIAL_ARRAY_STRING_FRAME: each object is copied
        // into a map with the eleven fields the rows use, and the list goes straight to
        // createMaterialList. If the cache is empty, is not a JSON array or has an object missing
        // one of those fields, the items read so far are dropped. The list is then requested from
        // the server with the stored p value, the platform name, OS release and the material type
        // frame.
        String[] search_params = {"biziseal", mAppPrefs.getString("p", ""), "Android", Build.VERSION.RELEASE, "1.2.21", "frame", "", ""};
        String jsonTextMaterial = mAppPrefs.getString("MATERIAL_ARRAY_STRING_FRAME", "");

        if(!jsonTextMaterial.equals("")) {
            try {
                JSONArray material_array = new JSONArray(jsonTextMaterial);
                int length = material_array.length();
                ArrayList<HashMap> material_list = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject material = material_array.getJSONObject(i);
                    HashMap map = new HashMap<>();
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
                    map.put("keywords", material.getString("keywords"));
                    material_list.add(map);
                }
                createMaterialList(material_list);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The task reports back to onFinishGetMaterialList on this activity; the searching spinner
        // stays up until then.
        new GetMaterialListTask(this, "https://www.frame-server.example/biziseal/api/search_material2", 0).execute(search_params);
        showDialog(DIALOG_SEARCHING_ID);
    }
    //----------------------------------------------------------------------------------------------

    private void setFrameListItem(HashMap<String, String> map){
        // Turns one item map into one row. Missing fields become empty strings, and the file name,
        // title, paths, thumbnail and size are appended to the parallel lists. It then looks for a
        // record entry whose frame_file_name equals the filename, and that entry's download_flag
        // picks the button label. An item with no entry is added to mMapListGetFrame as not
        // downloaded, with empty stored paths. Example: a new item f1.png gets a new entry and the
        // download label, while one stored with download_flag true gets the label for downloaded
        // rows.
        String record_id, filename, filepath, thumbnail_path, sort_number, update_date;
        String maskfilename, maskimage_filepath;
        String  title, filesize;
        String get_frame_file_name;
        Boolean download_flag = false;

        if (map.get("record_id") != null) record_id = map.get("record_id"); else record_id ="";
        if (map.get("filename") != null) filename = map.get("filename"); else filename = "";
        if (map.get("filepath") != null) filepath = map.get("filepath"); else filepath = "";
        if (map.get("maskfilename") != null) maskfilename = map.get("maskfilename"); else maskfilename = "";
        if (map.get("maskimage_filepath") != null) maskimage_filepath = map.get("maskimage_filepath"); else maskimage_filepath = "";
        if (map.get("update_date") != null) update_date = map.get("update_date"); else update_date = "";
        if (map.get("filesize") != null) filesize = map.get("filesize"); else filesize = "";

        if (map.get("thumbnail_path") != null) thumbnail_path = map.get("thumbnail_path"); else thumbnail_path = "";

        if (map.get("sort_number") != null) sort_number = map.get("sort_number"); else sort_number = "";

        // A missing title stays empty; only a title that is present but empty gets the fixed
        // placeholder.
        if (map.get("title") != null) {
            title = map.get("title");
            if(title.equals("")) title ="未設定";
        } else title = "";

        listFrameName.add(filename);
        listFrameTitle.add(title);
        listFrameDownloadPath.add(filepath);
        listMaskDownloadPath.add(maskimage_filepath);

        listFrameSampleFilePath.add(thumbnail_path);
        listFrameSize.add(filesize);
        //-------------------------

        download_flag = false;
        // The first stored entry whose name equals filename decides whether the row counts as
        // already downloaded. The flag is static, so it is reset first for an empty stored list.
        mFrameRegistFlag = false;
        for (int i = 0; i < mMapListGetFrame.size(); i++) { //  選択済みリストの検索
            get_frame_file_name = mMapListGetFrame.get(i).get("frame_file_name").toString();


            mFrameRegistFlag = false;
            if(get_frame_file_name.equals(filename)){
                mFrameRegistFlag = true;
                download_flag = (boolean) mMapListGetFrame.get(i).get("download_flag");
                break;
            }
        }
        //----------------------------------------------------------------------------------------------
        if(mFrameRegistFlag == false) {  //  選択済みリストに無い場合
            HashMap mapItem = new HashMap();

            mapItem.put("record_id", record_id);
            mapItem.put("frame_file_name", filename);
            mapItem.put("mask_name", maskfilename);
            mapItem.put("filepath", filepath);
            mapItem.put("filepath_mask", maskimage_filepath);

            mapItem.put("update_date", update_date);
            mapItem.put("file_size", filesize);

            mapItem.put("download_flag", download_flag);
            mapItem.put("download_filepath", "");
            mapItem.put("download_filepath_mask", "");

            mapItem.put("thumbnail_file_path", thumbnail_path);
            //---------------
            mMapListGetFrame.add(mapItem);
        }

        // Records the flag per row, next to the label chosen just below.
        listFrameDownloadFlag.add(download_flag);
        if(download_flag) {
            listFrameDownButtonString.add("使う"); // ダウンロード済み
        }else{
            listFrameDownButtonString.add("ダウンロード");
        }
    }

    /**
     * Returns true only when the canonical path of file lies strictly below the canonical path of
     * dir. ../ segments and symbolic links are resolved first. The added separator stops a sibling
     * such as FrameFolder2x from matching FrameFolder2, and the folder itself is rejected.
     * Example: FrameFolder2/f1.png passes, while FrameFolder2/../x.png resolves outside and fails.
     * An IOException while resolving also returns false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
