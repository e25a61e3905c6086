/*
 * Runs the launch screen: it hides the navigation bar, saves the Firebase instance token, and
 * blocks the back key. It then sends the user either to login selection or, after fetching three
 * material lists, to HomeActivity. The work starts in splashHandler, posted from onCreate. For a
 * user with a login mode, it fires three GetMaterialListTask requests in parallel and, if no
 * handle name is stored, a GetProfileInfoTask. The listener callbacks write the results into the
 * shared preferences file. The first failure, or the last of the three successful list arrivals,
 * opens HomeActivity and finishes this screen; later callbacks are then ignored.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetMaterialListTask;
import com.evvavex.biziseal.tasks.GetProfileInfoTask;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SplashActivity extends AppCompatActivity
        implements GetProfileInfoTask.OnFinishGetProfileInfoListener, GetMaterialListTask.OnFinishGetMaterialListListener {
    private static final String LOG_TAG = "SplashActivity";

    /**
     * Private preferences file that is read for "login_mode" and "p" and receives the push token,
     * handle name and the three material list strings.
     */
    private SharedPreferences mAppPrefs;

    private File FontDownloadDir;
    private File FrameDownloadDir;

    private static boolean mFontRegistFlag;
    private static ProgressDialog mProgressDialogDownLoadFrameData;
    private static ProgressDialog mProgressDialogDownLoadDecoData;

    /**
     * One flag per material kind, set once that kind's list has been stored; HomeActivity opens
     * only when all three are true.
     */
    private boolean mGetFrameListFlag;
    private boolean mGetDecoListFlag;
    private boolean mGetSenzyaBgFlag;

    ArrayList<HashMap> mMapListGetDeco;
    ArrayList<HashMap> mMapListGetFont;
    ArrayList<HashMap> mMapListGetFrame;
    ArrayList<HashMap> mMapListGetSenzyaBg;

    /**
     * Sets up the window and token callback, then defers the routing work to splashHandler so it
     * runs after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
        // Reset so a recreated activity waits for all three lists again rather than trusting
        // earlier state.
        mGetFrameListFlag = false;
        mGetDecoListFlag = false;
        mGetSenzyaBgFlag = false;

        // Legacy flags hide the status and navigation bars; the insets controller below then shows
        // the status bar again and keeps only the navigation bar hidden.
        getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // SHORT_EDGES lets the splash layout extend into a display cutout on the short edges of
        // the screen.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat insetsController =
                        WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());

        // Token retrieval is asynchronous and independent of the material downloads; a failed task
        // only logs and stores nothing.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(
                (@NonNull Task<InstanceIdResult> task) -> {
                    if (!task.isSuccessful()) {
                        Log.w("FIREBASE", "getInstanceId failed.", task.getException());
                        return;
                    }

                    // Get a new Instance ID token
                    String token = (task.getResult() == null) ? "empty" : task.getResult().getToken();

                    Log.i("FIREBASE", "[CALLBACK] Token = " + token);

                    // Token save to shared preferences.
                    SharedPreferences.Editor prefsEditor = mAppPrefs.edit();
                    // When the task succeeds but the result is null, the literal "empty" is stored
                    // under PUSH_TOKEN rather than leaving the key absent.
                    prefsEditor.putString("PUSH_TOKEN", token);
                    // commit writes synchronously and its boolean result is ignored here.
                    prefsEditor.commit();
                });

        // SplashActivityでバックキーを無効化するコールバックを定義
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            // Empty handler: the enabled callback consumes every back press, so the user cannot
            // leave while lists are loading.
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
            }
        };
        // SplashActivityで定義したコールバックを登録
        getOnBackPressedDispatcher().addCallback(this, callback);

        // A zero delay still queues the runnable on this thread's looper, so it runs after
        // onCreate and the first layout pass rather than inline.
        new Handler().postDelayed(new splashHandler(), 0);
    }

    /**
     * Reapplies the cutout mode and bar visibility each time the activity comes to the foreground,
     * since onCreate runs only once per instance.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat insetsController =
                        WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // プロフィール情報のダウンロード完了したらコールバックメソッド
    @Override
    public void onFinishGetProfileInfo(int responseCode, String[] status) {
        // Stores status[1] as the handle name only when the HTTP code is 200 and status[0] is
        // "ok"; any other outcome leaves the preference unchanged and does nothing else.
        if (200 == responseCode && status != null) {
            final String statusString = status[0];
            if (statusString.equals("ok")) {
                final String handleName = status[1];
                SharedPreferences.Editor editor = mAppPrefs.edit();
                editor.putString("handle_name", handleName);
                editor.commit();
            }
        }
    }

    // 素材一覧のダウンロード完了したらコールバックメソッド
    @Override
    public void onFinishGetMaterialList(int responseCode, String[] status, ArrayList<HashMap> mapArrayListGetMaterial,
                                        String jsonString, int materialKind) {
        // Each of the three parallel list tasks calls this once, in whatever order the responses
        // arrive.
        Intent intent;

        // HomeActivity is already open once a failed list has finished this screen.
        if (isFinishing()) {
            return;
        }
        // Any non-200 response for any kind skips waiting for the others and opens HomeActivity
        // right away.
        if (200 != responseCode) {
            intent = new Intent(SplashActivity.this, HomeActivity.class);
            intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
            startActivity(intent);
            finish();
        } else {
            try {
                // A null or empty status array throws here and is caught below, which also routes
                // to HomeActivity.
                if (status[0].equals("ok")) {
                    if (materialKind == 0) {        // 枠ダウンロードの場合
                        SharedPreferences.Editor editor = mAppPrefs.edit();
                        editor.putString("MATERIAL_ARRAY_STRING_FRAME", jsonString);
                        editor.commit();
                        mGetFrameListFlag = true;
                    } else if (materialKind == 1) {   // 装飾ダウンロードの場合
                        SharedPreferences.Editor editor = mAppPrefs.edit();
                        // Unlike frame and background, the deco entry is rebuilt by serializing
                        // the parsed map list with Gson instead of storing the raw response text.
                        editor.putString("MATERIAL_ARRAY_STRING_DECO", new Gson().toJson(mapArrayListGetMaterial));
                        editor.commit();
                        mGetDecoListFlag = true;
                    } else {                        // 千社札背景ダウンロードの場合
                        SharedPreferences.Editor editor = mAppPrefs.edit();
                        editor.putString("MATERIAL_ARRAY_STRING_SENZYA_BG", jsonString);
                        editor.commit();
                        mGetSenzyaBgFlag = true;
                    }

                    // Example: frame arrives first (flag set, others false) and nothing happens;
                    // deco arrives and sets its flag; background arrives third, all three are
                    // true, and HomeActivity opens. If deco had failed instead, HomeActivity would
                    // open then, and the later background callback would return at the isFinishing
                    // check.
                    if (mGetFrameListFlag && mGetDecoListFlag && mGetSenzyaBgFlag) {
                        // HomeActivityを開く
                        intent = new Intent(SplashActivity.this, HomeActivity.class);
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // HomeActivityを開く
                    intent = new Intent(SplashActivity.this, HomeActivity.class);
                    intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                // HomeActivityを開く
                e.printStackTrace();
                intent = new Intent(SplashActivity.this, HomeActivity.class);
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                startActivity(intent);
                finish();
            }
        }
    }

    // 枠、装飾、千社札背景の各々の素材リストダウンロード開始
    private void downloadMaterialList(final int materialKind) {
        // パラメーター設定
        // 1: 装飾, 4: 千社札背景, それ以外: 枠
        String[] params = new String[] {
                        "biziseal", mAppPrefs.getString("p", ""), "Android", Build.VERSION.RELEASE, "1.2.21",
                        (materialKind == 1) ? "deco" : (materialKind == 4) ? "senjyafuda_bg" : "frame", "", "", };

        // タスクの設定
        GetMaterialListTask task = (materialKind == 0) ?
                new GetMaterialListTask(SplashActivity.this,
                        "https://www.sealapp.example/app/api/search_material2",
                        0) :
                (materialKind == 1) ?
                        new GetMaterialListTask(SplashActivity.this,
                                "https://www.sealapp.example/app/api/search_material2",
                                1) :
                        new GetMaterialListTask(SplashActivity.this,
                                "https://www.sealapp.example/app/api/search_material2",
                                4);
        // THREAD_POOL_EXECUTOR lets the three calls from splashHandler run concurrently instead of
        // one after another. Kind 0 sends "frame" and builds a task with kind 0, kind 1 sends
        // "deco" with kind 1, and kind 4 sends "senjyafuda_bg" with kind 4. That task kind comes
        // back as materialKind in onFinishGetMaterialList.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * Builds dialogs by numeric id for the legacy showDialog mechanism. Ids 0 and 8 are alerts
     * whose OK button finishes the activity. Ids 1 to 7, 9 and 10 are indeterminate progress
     * dialogs that cannot be cancelled, so they stay up until dismissed by code.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);

        switch (id) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(getResources().getString(R.string.dialog_title_network_error));
                builder.setMessage(getResources().getString(R.string.dialog_message_network_error));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });

                return builder.create();
            }

            case 1: {
                ProgressDialog progress = new ProgressDialog(this);

                progress.setMessage(getResources().getString(R.string.dialog_message_get_frame_archive));
                progress.setIndeterminate(true);
                progress.setCancelable(false);

                return progress;
            }

            case 2: {
                ProgressDialog progress = new ProgressDialog(this);

                progress.setMessage(getResources().getString(R.string.dialog_message_download_frame_archive));
                progress.setIndeterminate(true);
                progress.setCancelable(false);

                return progress;
            }

            case 3: {
                ProgressDialog progress = new ProgressDialog(this);

                progress.setMessage(getResources().getString(R.string.dialog_message_unzip_frame_archive));
                progress.setIndeterminate(true);
                progress.setCancelable(false);

                return progress;
            }

            case 4: {
                ProgressDialog progress = new ProgressDialog(this);

                progress.setMessage(getResources().getString(R.string.dialog_message_get_deco_archive));
                progress.setIndeterminate(true);
                progress.setCancelable(false);

                return progress;
            }

            case 5: {
                ProgressDialog progress = new ProgressDialog(this);

                progress.setMessage(getResources().getString(R.string.dialog_message_download_deco_archive));
                progress.setIndeterminate(true);
                progress.setCancelable(false);

                return progress;
            }

            case 6: {
                ProgressDialog progress = new ProgressDialog(this);

                progress.setMessage(getResources().getString(R.string.dialog_message_unzip_deco_archive));
                progress.setIndeterminate(true);
                progress.setCancelable(false);

                return progress;
            }

            case 7: {
                ProgressDialog progress = new ProgressDialog(this);

                progress.setMessage(getResources().getString(R.string.dialog_message_get_handle_name));
                progress.setIndeterminate(true);
                progress.setCancelable(false);

                return progress;
            }

            case 8: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
                builder.setMessage(getResources().getString(R.string.dialog_message_download_fail));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });

                return builder.create();
            }

            case 9: {
                ProgressDialog progress = new ProgressDialog(this);

                progress.setMessage(getResources().getString(R.string.dialog_message_get_frame_list));
                progress.setIndeterminate(true);
                progress.setCancelable(false);

                return progress;
            }

            case 10: {
                ProgressDialog progress = new ProgressDialog(this);

                progress.setMessage(getResources().getString(R.string.dialog_message_get_deco_list));
                progress.setIndeterminate(true);
                progress.setCancelable(false);

                return progress;
            }
        }

        // Ids outside 0 to 10 produce no dialog.
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    /**
     * Runs once on the main thread after onCreate and decides where the user goes next.
     */
    class splashHandler implements Runnable {
        @Override
        public void run() {
            // -1 is the default when no login mode has been saved, which sends the user to login
            // selection.
            final int loginMode = mAppPrefs.getInt("login_mode", -1);

            // 素材リストを取得してからHomeActivityを開く
            if (loginMode == 0) {
                // Modes 0 and 1 take identical paths: all three kinds are requested, and
                // onFinishGetMaterialList opens HomeActivity.
                downloadMaterialList(0);
                downloadMaterialList(1);
                downloadMaterialList(4);
            }
            // 素材リストを取得してからHomeActivityを開く
            else if (loginMode == 1) {
                downloadMaterialList(0);
                downloadMaterialList(1);
                downloadMaterialList(4);
            }
            // ログイン方法選択画面へ移動する
            else {
                // This activity finishes here, but the profile fetch and font folder steps below
                // still run in this same call.
                Intent intent = new Intent(SplashActivity.this, SelectLoginActivity.class);
                startActivity(intent);
                finish();
            }

            // プロフィール情報ダウンロード開始
            final String nowHandleName = mAppPrefs.getString("handle_name", "");
            // Fetches the profile only when no handle name is cached yet and a "p" value exists to
            // identify the user; the result arrives in onFinishGetProfileInfo.
            if (nowHandleName.equals("")) {
                final String pString = mAppPrefs.getString("p", "");
                if (!pString.equals("")) {
                    String[] params = {pString, "biziseal"};

                    GetProfileInfoTask getProfileInfoTask =
                                    new GetProfileInfoTask(SplashActivity.this,
                                                    "https://www.sealapp.example/app/api/sp/get_profile_info");
                    getProfileInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                }
            }

            // Check and make a FONT Dir.
            // もしFonts用ディレクトリがなければ作成する
            File androidDir = getFilesDir();
            // Creates the FontFolder directory inside the app's private files directory, which
            // needs no storage permission.
            FontDownloadDir = new File(androidDir.getAbsolutePath() + "/FontFolder");
            if (!FontDownloadDir.exists()) {
                // mkdir creates only the last path segment; since getFilesDir already exists,
                // failure here just shows a toast and does not stop the launch.
                if (!FontDownloadDir.mkdir()) {
                    Toast.makeText(SplashActivity.this, "ディレクトリ作成に失敗", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Static helper for a transparent, untitled dialog using the dialog_progress layout. The
     * static mDialog holds the most recently built one.
     */
    public static class Loading {
        private static Dialog mDialog;

        /**
         * Each call replaces mDialog, so setMessage and setTitleMessage afterwards act on this
         * newest dialog.
         */
        public static Dialog getDialog(Activity activity) {
            mDialog = new Dialog(activity);

            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setContentView(R.layout.dialog_progress);

            return mDialog;
        }

        /**
         * Requires getDialog to have been called first; both setters look up their TextView in
         * mDialog's content view.
         */
        public static void setMessage(String message) {
            TextView messageText = (TextView) mDialog.findViewById(R.id.progress_message);
            messageText.setText(message);
        }

        public static void setTitleMessage(String message) {
            TextView titleMessageText = (TextView) mDialog.findViewById(R.id.title_message);
            titleMessageText.setText(message);
        }
    }
}
