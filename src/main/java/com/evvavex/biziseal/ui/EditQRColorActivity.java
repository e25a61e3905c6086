/*
 * Lets the user type up to 50 characters, asks a server to build a QR image from that text, and
 * rebuilds it in a color picked from a palette of buttons. At launch a managed text dialog (id 0)
 * collects the text; its OK button starts GenerateSozaiQRTask with the text, a stored preference
 * value and a color, then shows progress dialog 1. onFinishGenerateSozaiQR passes the returned
 * image id to GetGenQrImageTask, and onFinishGetGenQrImage closes the progress dialog and displays
 * the bitmap. Each palette button repeats the same two-step request with the saved text and its
 * own color. The save button hands the latest bitmap to the shared MyApplication and opens the
 * next screen, while close, cancel and error paths leave the screen and the back key is ignored.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GenerateSozaiQRTask;
import com.evvavex.biziseal.tasks.GetGenQrImageTask;
import com.evvavex.sticker.StickerView;
import com.evvavex.sticker.TextSticker;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;

/**
 * Implements both task listeners so the two network steps report back here; dialog ids are 0 for
 * the text prompt, 1 for progress, 2 for the server error and 3 for the empty-text error.
 */
public class EditQRColorActivity extends AppCompatActivity implements GenerateSozaiQRTask.OnFinishGenerateSozaiQRListener,
GetGenQrImageTask.OnFinishGetGenQrImageListener {
    private static final String TAG = EditQRColorActivity.class.getSimpleName();
    public static final int PERM_RQST_CODE = 110;
    /**
     * Static and reassigned on every onCreate; the save button uses it to hand the bitmap to the
     * next screen.
     */
    static MyApplication app;
    /**
     * Source of the "p" value sent as the second request parameter, read with "" as the default
     * when the key is absent.
     */
    private SharedPreferences mAppPrefs;
    private static final int REQUESTCODE_TEST = 1;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_GALLERY = 1003;

    private ImageView mIvFrame;
    /**
     * Latest image received from GetGenQrImageTask; it stays null until the first successful fetch
     * and is kept unchanged when a later fetch fails.
     */
    Bitmap bitmap;
    Bitmap bitmap_cross;

    private Uri cameraUri;
    private String filePath;
    private static boolean AdjustFlag = false;

    private int RequestType;

    private static TextSticker mRequsetChangeTextSticker;

    private LinearLayout LLBT_BASE2;
    private LinearLayout LL_GUIDE;
    private LinearLayout LLBT_RESET_ROTATE;
    private LinearLayout LLBT_ADJUST_CENTER;
    private LinearLayout LLBT_EDIT_DECO;
    private LinearLayout LLBT_CROP_AGAIN;
    private LinearLayout LLBT_OK;
    private StickerView stickerView;
    private TextSticker sticker;
    private int mNameSealPos;
    /**
     * Created once by onCreateDialog for id 1 and then reused by every showDialog(1) call.
     */
    private ProgressDialog pDialogGerQR;
    private ProgressDialog pDialogGerCal;

    /**
     * Set by dialog 0's OK button and reused unchanged by every color request in genQRColor.
     */
    private String mQRString;

    /**
     * Sets up window insets, preferences and buttons, then ends by showing text dialog 0, so the
     * input prompt is the first thing the user sees and no image exists until it is answered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Called before super.onCreate and setContentView so the window is already edge-to-edge
        // when the layout is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_qrcolor);

        // セーフエリア・OSステータスエリア/ナビゲーションバーの重なり判定
        Window window = getWindow();
        // Lets content extend into the display cutout area on the short edges; onAttachedToWindow
        // then decides whether a header spacer is needed.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // The status bar stays visible and the navigation bar is hidden; onResume repeats the same
        // steps each time the screen comes back to the foreground.
        final WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        // システムバーを表示
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

        // プレファレンスの取得
        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);

        app = (MyApplication) this.getApplication();

        //閉じるボタンを押下
        Button closeBtn = findViewById(R.id.bt_close);
        // Returns to SelectEditSealMaterialKindActivity and finishes this one;
        // overridePendingTransition is called after finish so the slide animation applies to this
        // exit.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(EditQRColorActivity.this, SelectEditSealMaterialKindActivity.class);
                startActivity(intent);
                EditQRColorActivity.this.finish();
                overridePendingTransition(R.anim.in_anim_to_bottom,R.anim.out_anim_to_top);

            }
        });

        //色を決定する
        LinearLayout btnColor =  findViewById(R.id.llbt_save);
        // If no image has arrived yet, bitmap is still null and null is what gets stored in the
        // shared application object.
        btnColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //オリジナルビットマップを共有データに格納
                app.setOriginalBitmap(bitmap);

                Intent intent = new Intent(EditQRColorActivity.this, SelectEditSealOperationActivity.class);
                // The receiving screen reads ADJUST_SEAL_REQUEST_TYPE, and this screen always
                // sends 4.
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE",4);
                startActivity(intent);
                EditQRColorActivity.this.finish();
                overridePendingTransition(R.anim.in_anim_to_bottom,R.anim.out_anim_to_top);

            }
        });

        // bt_1_6 gets its own listener here, sending the same color as the bt_1_6 branch in
        // click_color.
        Button btn_1_6 =  findViewById(R.id.bt_1_6);
        btn_1_6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                genQRColor("FF9900");
            }
        });

        // QR文字列入力ダイアログを表示
        showDialog(0);

    }

    @Override
    protected void onResume() {
        // Re-applies the cutout mode and bar visibility from onCreate, because a returning
        // activity may show the navigation bar again.
        super.onResume();
        // セーフエリア・OSステータスエリア/ナビゲーションバーの重なり判定
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        final WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        // システムバーを表示
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

    }

    /**
     * Maps the pressed palette button to a six-digit hex color string and requests a new image in
     * that color.
     */
    public void click_color(View view){

        // The cast throws ClassCastException if the view is not a Button.
        int test =  ((Button)view).getId();

        // Compared in order and the first match wins; for example bt_2_1 sends "006400" and bt_5_8
        // sends "4C1130". An id outside the 40 listed buttons matches nothing and sends no
        // request.
        if(test ==  findViewById(R.id.bt_1_1).getId()){
            genQRColor("000000");
        }else if(test ==  findViewById(R.id.bt_1_2).getId()){
            genQRColor("444444");
        }else if(test ==  findViewById(R.id.bt_1_3).getId()){
            genQRColor("666666");
        }else if(test ==  findViewById(R.id.bt_1_4).getId()){
            genQRColor("999999");
        }else if(test ==  findViewById(R.id.bt_1_5).getId()){
            genQRColor("ff0000");
        }else if(test ==  findViewById(R.id.bt_1_6).getId()){
            genQRColor("FF9900");
        }else if(test ==  findViewById(R.id.bt_1_7).getId()){
            genQRColor("0000FF");
        }else if(test ==  findViewById(R.id.bt_1_8).getId()){
            genQRColor("FF4500");
        }else if(test ==  findViewById(R.id.bt_2_1).getId()){
            genQRColor("006400");
        }else if(test ==  findViewById(R.id.bt_2_2).getId()){
            genQRColor("000080");
        }else if(test ==  findViewById(R.id.bt_2_3).getId()){
            genQRColor("F6B26B");
        }else if(test ==  findViewById(R.id.bt_2_4).getId()){
            genQRColor("93C47D");
        }else if(test ==  findViewById(R.id.bt_2_5).getId()){
            genQRColor("76A5AF");
        }else if(test ==  findViewById(R.id.bt_2_6).getId()){
            genQRColor("6FA8DC");
        }else if(test ==  findViewById(R.id.bt_2_7).getId()){
            genQRColor("8E7CC3");
        }else if(test ==  findViewById(R.id.bt_2_8).getId()){
            genQRColor("00AFCC");
        }else if(test ==  findViewById(R.id.bt_3_1).getId()){
            genQRColor("CC0000");
        }else if(test ==  findViewById(R.id.bt_3_2).getId()){
            genQRColor("FF1493");
        }else if(test ==  findViewById(R.id.bt_3_3).getId()){
            genQRColor("800080");
        }else if(test ==  findViewById(R.id.bt_3_4).getId()){
            genQRColor("6AA84F");
        }else if(test ==  findViewById(R.id.bt_3_5).getId()){
            genQRColor("45818E");
        }else if(test ==  findViewById(R.id.bt_3_6).getId()){
            genQRColor("3D85C6");
        }else if(test ==  findViewById(R.id.bt_3_7).getId()){
            genQRColor("674EA7");
        }else if(test ==  findViewById(R.id.bt_3_8).getId()){
            genQRColor("A64D79");
        }else if(test ==  findViewById(R.id.bt_4_1).getId()){
            genQRColor("990000");
        }else if(test ==  findViewById(R.id.bt_4_2).getId()){
            genQRColor("B45F06");
        }else if(test ==  findViewById(R.id.bt_4_3).getId()){
            genQRColor("BF9000");
        }else if(test ==  findViewById(R.id.bt_4_4).getId()){
            genQRColor("38761D");
        }else if(test ==  findViewById(R.id.bt_4_5).getId()){
            genQRColor("134F5C");
        }else if(test ==  findViewById(R.id.bt_4_6).getId()){
            genQRColor("0B5394");
        }else if(test ==  findViewById(R.id.bt_4_7).getId()){
            genQRColor("351C75");
        }else if(test ==  findViewById(R.id.bt_4_8).getId()){
            genQRColor("741B47");
        }else if(test ==  findViewById(R.id.bt_5_1).getId()){
            genQRColor("660000");
        }else if(test ==  findViewById(R.id.bt_5_2).getId()){
            genQRColor("783F04");
        }else if(test ==  findViewById(R.id.bt_5_3).getId()){
            genQRColor("7F6000");
        }else if(test ==  findViewById(R.id.bt_5_4).getId()){
            genQRColor("274E13");
        }else if(test ==  findViewById(R.id.bt_5_5).getId()){
            genQRColor("0C343D");
        }else if(test ==  findViewById(R.id.bt_5_6).getId()){
            genQRColor("073763");
        }else if(test ==  findViewById(R.id.bt_5_7).getId()){
            genQRColor("20124D");
        }else if(test ==  findViewById(R.id.bt_5_8).getId()){
            genQRColor("4C1130");
        }

    }

    /**
     * Managed dialogs are built here only the first time an id is shown, and later showDialog
     * calls reuse the same instance. Any id other than 0 to 3 falls through to null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);
        switch (id) {
            case 0:
                // 文字列入力ダイアログ
                // ダイアログテキストビューの作成
                final EditText et_qr_string = new EditText(EditQRColorActivity.this);
                // Single-line text input, and the length filter stops input at 50 characters.
                et_qr_string.setInputType(InputType.TYPE_CLASS_TEXT);
                et_qr_string.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(50) //MAX50文字まで入力可能
                });
                et_qr_string.requestFocus();
                et_qr_string.setHint(getResources().getString(R.string.dialog_title_input_qr_string_hint));
                // ダイアログの作成
                AlertDialog.Builder adb = new AlertDialog.Builder(EditQRColorActivity.this);
                // タイトル
                adb.setTitle(getResources().getString(R.string.dialog_title_input_qr_string));
                // メッセージ
                adb.setMessage(getResources().getString(R.string.dialog_message_input_qr_string));
                // テキストビューをセット
                adb.setView(et_qr_string);
                //キャンセル不可にする
                adb.setCancelable(false);
                // OKボタンリスナー
                adb.setPositiveButton(getResources().getString(R.string.dialog_button_create_qr), new DialogInterface.OnClickListener() {
                    // Saves the text in mQRString before anything else, since every later color
                    // request reads it from there.
                    public void onClick(DialogInterface dialog, int whichButton) {

                        mQRString = et_qr_string.getText().toString();
                        // Only a completely empty string is rejected; text made only of spaces
                        // passes and is sent.
                        if (mQRString.equals("")) {

                            showDialog(3);

                        } else {

                            // Parameter order is app name, preference "p", platform, text, color;
                            // the first request always uses "000000", the same color as bt_1_1,
                            // and genQRColor builds the array in the same order.
                            String[] targets = {"biziseal", mAppPrefs.getString("p", ""), "Android", mQRString, "000000"};

                            GenerateSozaiQRTask task = new GenerateSozaiQRTask(EditQRColorActivity.this,
                                    "https://www.app-server.example/qr/api/generate_sozai_qr");
                            // execute runs the task on AsyncTask's default serial executor.
                            task.execute(targets);

                            // Shown right after the task starts so a spinner covers the wait; the
                            // finish callbacks dismiss it later with dismissDialog(1).
                            showDialog(1);

                        }

                    }
                });
                // キャンセルボタンリスナー
                adb.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener() {
                    // Cancel gives up on creating a QR image and goes back to
                    // SelectEditSealMaterialKindActivity.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(EditQRColorActivity.this, SelectEditSealMaterialKindActivity.class);
                        startActivity(intent);
                        EditQRColorActivity.this.finish();
                        overridePendingTransition(R.anim.in_anim_to_bottom,R.anim.out_anim_to_top);
                    }
                });
                final Dialog dialog = adb.create();
                //再表示時にキーボードを自動表示
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return dialog;

            // Indeterminate spinner shown during both the generate request and the image fetch.
            case 1:
                pDialogGerQR = new ProgressDialog(this);
                pDialogGerQR.setMessage("QRコード画像生成中...");
                pDialogGerQR.setIndeterminate(true);
                //キャンセル可能
                pDialogGerQR.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Empty listener, so cancelling the spinner only closes it and the running
                    // task is not stopped.
                    public void onCancel(DialogInterface arg0) {
                    }
                });
                return pDialogGerQR;

            // Server error dialog; its OK button only finishes this activity and opens no other
            // screen.
            case 2:
                // ダイアログの作成
                AlertDialog.Builder adb2 = new AlertDialog.Builder(EditQRColorActivity.this);
                // タイトル
                adb2.setTitle(getResources().getString(R.string.dialog_title_confirm));
                // メッセージ
                adb2.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                // OKボタンリスナー
                adb2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        EditQRColorActivity.this.finish();
                        overridePendingTransition(R.anim.in_anim_to_bottom,R.anim.out_anim_to_top);
                    }
                });

                return adb2.create();

            // Empty-text error dialog; its OK button returns to
            // SelectEditSealMaterialKindActivity, the same as Cancel in dialog 0.
            case 3:
                // ダイアログの作成
                AlertDialog.Builder adb3 = new AlertDialog.Builder(EditQRColorActivity.this);
                // タイトル
                adb3.setTitle(getResources().getString(R.string.dialog_title_confirm));
                // メッセージ
                adb3.setMessage(getResources().getString(R.string.dialog_message_qr_string_non_error));
                // OKボタンリスナー
                adb3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent intent = new Intent(EditQRColorActivity.this, SelectEditSealMaterialKindActivity.class);
                        startActivity(intent);
                        EditQRColorActivity.this.finish();
                        overridePendingTransition(R.anim.in_anim_to_bottom,R.anim.out_anim_to_top);

                    }
                });

                return adb3.create();

        }

        return null;
    }

    /**
     * Only calls super, so a reused dialog is shown as it was left.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    /**
     * Two-step flow: this request only returns an image id in response[1] when response[0] is
     * "ok", and the image itself is fetched by GetGenQrImageTask. A non-200 status or null
     * response dismisses progress dialog 1 and shows the server error dialog; otherwise progress
     * dialog 1 is dismissed in onFinishGetGenQrImage.
     */
    @Override
    public void onFinishGenerateSozaiQR(int statusCode, String[] response) {
        // statusCodeが成功以外、またはレスポンスなしの場合はエラーダイアログを表示
        if(HttpURLConnection.HTTP_OK != statusCode || null == response) {
            // The spinner is closed before the error dialog so both are not left on screen
            // together.
            dismissDialog(1);
            showDialog(2);
            return;
        }

        if(response[0].equals("ok")) {
            String qr_image_id = response[1];
            GetGenQrImageTask task = new GetGenQrImageTask(this, qr_image_id);
            // THREAD_POOL_EXECUTOR lets the image fetch run in parallel instead of waiting in the
            // serial AsyncTask queue.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            return;
        }

        // サーバ接続エラーダイアログ表示
        showDialog(2);
    }

    @Override
    public void onFinishGetGenQrImage(int statusCode, Bitmap resultBmp) {

        // Closed first in both outcomes, because this is the last step of the two-step request.
        dismissDialog(1);

        // On failure the previous bitmap and image stay in place and the server error dialog is
        // shown.
        if(HttpURLConnection.HTTP_OK != statusCode) {
            showDialog(2);
            return;
        }

        // Replacing the field means a later press of the save button passes on this newest image.
        bitmap = resultBmp;
        ImageView iv_calendar_image = (ImageView)findViewById(R.id.imageView_rq_image);
        iv_calendar_image.setImageBitmap(bitmap);
    }

    /**
     * Asks for the same QR text again in a new color; mQRString must already be set by dialog 0.
     */
    private void genQRColor(String color) {

        // The color goes in the fifth slot; for example the bt_3_2 button puts "FF1493" here.
        String[] paramsCreateCal = {"biziseal", mAppPrefs.getString("p", ""), "Android", mQRString,color};

        GenerateSozaiQRTask task = new GenerateSozaiQRTask(EditQRColorActivity.this,
        "https://www.app-server.example/qr/api/generate_sozai_qr");
        task.execute(paramsCreateCal);

        // Each call starts a separate request and shows progress dialog 1 again.
        showDialog(1);

    }

    // リフレクション経由で呼び出すAPI名(セーフエリア判定に使用)
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    // セーフエリアの取得(NotchのOS判定)
    @Override
    public void onAttachedToWindow() {
        // Reads the cutout safe insets through reflection and shows a header spacer when the top
        // inset is not zero.
        super.onAttachedToWindow();
        // Any failure in the reflection chain is caught below and only logged, and the layout
        // stays as inflated.
        try {
            //Notch関連処理
            final WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // Logging does not stop the method; with null insets the invoke call below throws and
            // control goes to the catch.
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            // windowInsets.displayCutout -> リフレクション経由でメソッド呼び出し
            final Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            // A null cutout makes the later int casts throw during unboxing, which the catch also
            // handles.
            final Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class<?> displayCutoutClz = Class.forName(CLASS_DISPLAY_CUTOUT);
            // displayCutout#getSafeInsetTop
            final Method getSafeInsetTopMethod = displayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_TOP);
            final int safeInsetTop = (int) getSafeInsetTopMethod.invoke(displayCutout);
            // displayCutout#getSafeInsetLeft
            final Method getSafeInsetLeftMethod = displayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            final int safeInsetLeft = (int) getSafeInsetLeftMethod.invoke(displayCutout);
            // displayCutout#getSafeInsetRight
            final Method getSafeInsetRightMethod = displayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            final int safeInsetRight = (int) getSafeInsetRightMethod.invoke(displayCutout);
            // displayCutout#getSafeInsetBottom
            final Method getSafeInsetBottomMethod = displayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            final int safeInsetBottom = (int) getSafeInsetBottomMethod.invoke(displayCutout);
            // Only the top inset decides anything: a non-zero value makes header_padding_layout
            // visible, and left, right and bottom are read but do not change the layout.
            if (safeInsetTop != 0) {
                final LinearLayout customHeader = findViewById(R.id.header_padding_layout);
                customHeader.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Also reached when DisplayCutout or one of its methods cannot be found, for example
            // on a platform without that class.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    /**
     * Empty body, so the back key does nothing and the screen is left only through close, cancel,
     * save or a dialog button.
     */
    @Override
    public void onBackPressed() {
        // バックボタン無効（何もしない）
    }

}
