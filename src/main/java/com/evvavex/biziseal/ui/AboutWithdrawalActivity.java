/*
 * Shows a withdrawal explanation page in a WebView and gates an account-deletion request behind an
 * agreement checkbox and a confirmation dialog. Ticking the checkbox enables the withdrawal
 * button. Confirming the dialog starts RequestDeleteAccountTask with the stored "p" preference and
 * shows a progress dialog. The task reports back through OnFinishRequestDeleteAccount, which picks
 * an error, completion or exit path. Dialogs are managed by numeric id through showDialog and
 * onCreateDialog, and the SharedPreferences object is shared state read before the request and
 * cleared after it.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.CheckNetwork;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.RequestDeleteAccountTask;

import java.lang.reflect.Method;

/**
 * Implements the task's listener so the delete request reports its HTTP status and body back here.
 * Dialog ids are 0 (confirm), 2 (alert), 3 (progress), 4 (complete) and 5 (server error).
 */
public class AboutWithdrawalActivity extends AppCompatActivity implements RequestDeleteAccountTask.OnFinishRequestDeleteAccountListener{

    /**
     * Kept as a field because the header reload button reloads the same WebView after onCreate has
     * returned.
     */
    private WebView mManualWebView;

    /**
     * Holds "p", which is sent with the delete request and cleared after it succeeds, plus
     * "login_mode" and "handle_name", which are reset when the completion dialog is closed.
     */
    private SharedPreferences mAppPrefs;

    /**
     * Class and method names resolved by reflection in onAttachedToWindow to read the display
     * cutout at runtime.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    /**
     * Despite the FIELD prefix, these are names of no-argument DisplayCutout methods that each
     * return a safe inset in pixels.
     */
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge drawing is enabled first, before the layout is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_withdrawal);

        //カットアウト対応
        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // The window's attribute object is changed in place so content may extend into a cutout on
        // the short edges. onResume applies the same settings again.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window,window.getDecorView());
        // The status bar stays visible while the navigation bar is hidden. onResume repeats this
        // each time the activity returns to the foreground.
        wic.show(WindowInsetsCompat.Type.statusBars());
        wic.hide(WindowInsetsCompat.Type.navigationBars());


        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);
        mAppPrefs.getString("p", "");

        mManualWebView = (WebView)findViewById(R.id.webView_manual);
        mManualWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with this map prefix are handed to another app through ACTION_VIEW.
                // Returning true stops the WebView from loading them itself, and every other URL
                // falls through to default handling.
                if (url.startsWith("https://map.yahoo.co.jp/")){
                    view.stopLoading();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // NEW_TASK together with MULTIPLE_TASK launches the viewer in a separate task
                    // from this activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    view.getContext().startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


            // Shows a non-cancelable dialog on a certificate error. The OK button, the Cancel
            // button and the back key all call cancel on the handler, so the failing load is
            // aborted however the dialog is closed.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Copied into a final local so the anonymous listeners below can reach the
                // handler.
                final SslErrorHandler current_handler = handler;
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(AboutWithdrawalActivity.this);
                alertDialog.setMessage("ssl証明書が正しくないため、開けません。");
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        current_handler.cancel();
                    }
                });
                alertDialog.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        current_handler.cancel();
                    }
                });
                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the key-up of BACK is handled, and returning true consumes it. The
                        // explicit dismiss is needed because setCancelable(false) stops the back
                        // key from closing the dialog on its own. Other keys return false and pass
                        // through.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            current_handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                alertDialog.create().show();


            }
        });
        mManualWebView.getSettings().setJavaScriptEnabled(true);

        // Geolocation in the page also depends on the WebChromeClient below answering each
        // permission prompt.
        mManualWebView.getSettings().setGeolocationEnabled(true);//位置情報使います
        // For each origin that asks for location, a dialog is shown. OK calls the callback with
        // allow true and Cancel with allow false, and retain is false in both cases, so WebView
        // does not store the choice.
        mManualWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                //ユーザーの許可を得てから位置情報を渡す
                AlertDialog.Builder geoDialog = new AlertDialog.Builder(AboutWithdrawalActivity.this);
                geoDialog.setMessage(origin + " に位置情報の利用を許可しますか？");
                geoDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                });
                geoDialog.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                });
                // Because the dialog can't be dismissed without pressing a button, the callback is
                // invoked on every prompt.
                geoDialog.setCancelable(false);
                geoDialog.create().show();
            }
        });


        mManualWebView.setVerticalScrollbarOverlay(true);

        // A scale of 1 percent combined with overview mode and a wide viewport starts the page
        // zoomed out to fit the screen width.
        mManualWebView.setInitialScale(1);
        WebSettings webSettings = mManualWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom gestures work while the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);//ピンチイン・アウトでズーム可
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // With LOAD_CACHE_ELSE_NETWORK, a cached copy is used even if it is stale. This is why the
        // reload button clears the cache before loading.
        mManualWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The page is requested only when CheckNetwork.checkFailure returns false. On failure the
        // WebView is left without a page.
        if(CheckNetwork.checkFailure(this)) {
        }else{
            mManualWebView.loadUrl("https://docs.example/about_withdrawal.html");
        }

        Button ButtonReload = (Button)findViewById(R.id.button_header_reload);
        ButtonReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewBt) {
                // Passing true also deletes disk-cached files, so the next load under
                // cache-else-network mode has to go to the network.
                mManualWebView.clearCache(true);
                if(CheckNetwork.checkFailure(AboutWithdrawalActivity.this)) {
                }else{
                    mManualWebView.loadUrl("https://docs.example/about_withdrawal.html");
                }
            }
        });

        Button ButtonClose = (Button)findViewById(R.id.button_header_back);
        ButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewBt) {
                // Returns to SettingActivity with extra "CABINET_GET_THUM_KIND" set to
                // "GET_SERVER" and finishes this screen. The transition override then applies the
                // right-slide animations.
                Intent intentActionBackMenu = new Intent(AboutWithdrawalActivity.this, SettingActivity.class);
                intentActionBackMenu.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                startActivity(intentActionBackMenu);
                finish();
                AboutWithdrawalActivity.this.overridePendingTransition(
                        R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });


        // The checkbox is read when the button is clicked. When it is checked, confirmation dialog
        // 0 is shown.
        LinearLayout llbt_withdrawal = (LinearLayout)findViewById(R.id.llbt_withdrawal);
        llbt_withdrawal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CheckBox checkBox_agreeWithdrawal = (CheckBox)findViewById(R.id.checkBoxAgreeWithdrawal);
                if(checkBox_agreeWithdrawal.isChecked()) {
                    showDialog(0);
                }else{
                    showDialog(1);
                }
            }
        });
        // Starts disabled. Only the checkbox listener below enables the button.
        llbt_withdrawal.setEnabled(false);

        CheckBox checkBoxAgreeWithdrawal = (CheckBox)findViewById(R.id.checkBoxAgreeWithdrawal);
        checkBoxAgreeWithdrawal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // arg1 is the new checked state. It toggles both the enabled flag and the
                // background, so the button looks active only while it can be pressed.
                if (arg1) {
                    LinearLayout llbt_withdrawal = (LinearLayout)findViewById(R.id.llbt_withdrawal);
                    llbt_withdrawal.setEnabled(true);
                    llbt_withdrawal.setBackground(ContextCompat.getDrawable(AboutWithdrawalActivity.this, R.drawable.shape_corner_withdrawal_bg));
                } else {
                    LinearLayout llbt_withdrawal = (LinearLayout)findViewById(R.id.llbt_withdrawal);
                    llbt_withdrawal.setEnabled(false);
                    llbt_withdrawal.setBackground(ContextCompat.getDrawable(AboutWithdrawalActivity.this, R.drawable.shape_corner_gray_bg));

                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the cutout mode and system bar visibility set in onCreate, so the same state
        // holds each time the activity resumes.
        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // 切り欠き領域に描画する設定
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window,window.getDecorView());
        wic.show(WindowInsetsCompat.Type.statusBars());
        wic.hide(WindowInsetsCompat.Type.navigationBars());
    }



    /**
     * Back presses are swallowed without calling super. The user leaves this screen through the
     * header back button or the dialogs.
     */
    @Override
    public void onBackPressed() {
        //戻るボタンを無効化
    }
    @Override
    protected Dialog onCreateDialog(int id) {
        // pt24 and pt16 are 24 dp and 16 dp converted to pixels for the current display density.
        // For example, a density of 2.0 gives 48 and 32.
        float pt24 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        float pt16 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        super.onCreateDialog(id);
        AlertDialog.Builder alertDialogBuilder1 = null;
        AlertDialog alertDialog = null;
        switch (id) {
            case 0:
                alertDialogBuilder1 = new AlertDialog.Builder(AboutWithdrawalActivity.this);
                alertDialogBuilder1.setTitle(getResources().getString(R.string.dialog_title_confirm));
                alertDialogBuilder1.setMessage(getResources().getString(R.string.dialog_message_caution_check_withdrawal));
                alertDialogBuilder1.setPositiveButton(getResources().getString(R.string.dialog_button_withdrawal), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Posts to a fixed endpoint with the stored "p" value, or an empty string
                        // if none is stored. Progress dialog 3 is shown right after, and
                        // OnFinishRequestDeleteAccount dismisses it when the task finishes.
                        RequestDeleteAccountTask requestTask = new RequestDeleteAccountTask(AboutWithdrawalActivity.this,
                                "https://api.example/busica_global/del_account_for_app");
                        requestTask.execute(mAppPrefs.getString("p", ""));

                        showDialog(3);
                    }
                });
                // Stopping the withdrawal leaves the same way as the header back button: back to
                // settings with the same extra and animations.
                alertDialogBuilder1.setNegativeButton(getResources().getString(R.string.dialog_button_stop_withdrawal), new DialogInterface.OnClickListener() {
                    // 設定画面へ遷移
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intentActionBackMenu = new Intent(AboutWithdrawalActivity.this, SettingActivity.class);
                        intentActionBackMenu.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        startActivity(intentActionBackMenu);
                        finish();
                        AboutWithdrawalActivity.this.overridePendingTransition(
                                R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });
                alertDialog = alertDialogBuilder1.create();
                return alertDialog;
            // An alert with a single OK button whose handler does nothing, so pressing it only
            // closes the dialog.
            case 2:
                alertDialogBuilder1 = new AlertDialog.Builder(AboutWithdrawalActivity.this);
                alertDialogBuilder1.setTitle(getResources().getString(R.string.dialog_title_confirm));
                alertDialogBuilder1.setMessage(getResources().getString(R.string.dialog_message_alert_check_withdrawal));
                alertDialogBuilder1.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog = alertDialogBuilder1.create();
                return alertDialog;
            case 3:
                // Indeterminate and non-cancelable, so the dialog stays on screen until
                // dismissDialog(3) runs in the task callback.
                ProgressDialog progressDialog = new ProgressDialog(this);//ダイアログのインスタンス
                progressDialog.setMessage(getResources().getString(R.string.dialog_message_request_withdrawal));//内容
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);// キャンセル不可
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() { public void onCancel(DialogInterface dialog) { } });//キャンセルできないので、onCancelListner設定しなくてもよい
                return progressDialog;
            case 4:
                alertDialogBuilder1 = new AlertDialog.Builder(AboutWithdrawalActivity.this);
                alertDialogBuilder1.setTitle(getResources().getString(R.string.dialog_title_complete_withdrawal));
                alertDialogBuilder1.setMessage(getResources().getString(R.string.dialog_message_complete_withdrawal));
                alertDialogBuilder1.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the login state: login_mode becomes -1, and "p" and "handle_name"
                        // become empty. commit writes synchronously, so the values are stored
                        // before SelectLoginActivity is started.
                        SharedPreferences.Editor editor = mAppPrefs.edit();
                        editor.putInt("login_mode", -1);
                        editor.putString("p", "");
                        editor.putString("handle_name", "");
                        editor.commit();

                        Intent intentSelectLogin = new Intent(AboutWithdrawalActivity.this, SelectLoginActivity.class);
                        startActivity(intentSelectLogin);
                        AboutWithdrawalActivity.this.overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        finish();
                    }
                });
                alertDialog = alertDialogBuilder1.create();
                return alertDialog;
            case 5:
                // Shown for a non-200 response. OK finishes the activity instead of retrying.
                alertDialogBuilder1 = new AlertDialog.Builder(AboutWithdrawalActivity.this);
                alertDialogBuilder1.setTitle(getResources().getString(R.string.dialog_title_confirm));
                alertDialogBuilder1.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                alertDialogBuilder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog = alertDialogBuilder1.create();
                return alertDialog;
        }

        // Any id without a case, including 1, gets no dialog from here.
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    public void OnFinishRequestDeleteAccount(final int http_status, String response_json) {
        // The progress dialog is dismissed first on every path. This expects dialog 3 to exist,
        // which the confirm button ensures by calling showDialog(3) right after starting the task.
        dismissDialog(3);

        // 送信ステータス
        if (200 != http_status) {
            showDialog(5);
            return;
        }
        // The body is compared as an exact string. "invalid_access" closes the screen without
        // showing a dialog.
        if (response_json.equals("invalid_access")){
            finish();
            return;
        }
        // On "ok", only "p" is cleared here. Dialog 4's OK button clears the other login values
        // and moves to the login selection screen.
        if (response_json.equals("ok")){


            SharedPreferences.Editor editor = mAppPrefs.edit();
            editor.putString("p", "");
            editor.commit();


            showDialog(4);
            return;
        }

        //ok・invalid_access以外の応答の場合閉じる
        finish();
    }


    /**
     * Reads the display cutout through reflection after the view is attached, when root window
     * insets can be available. A non-zero top safe inset shows header_padding_layout. Any
     * exception along the way is caught and logged, leaving that layout in its inflated state.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // getDisplayCutout()の呼び出し
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if(windowInsets == null)
                Log.e("ContentValues", "windowInsets == null");

            // getMethod finds the method by name and throws NoSuchMethodException when the
            // platform lacks it. That exception falls to the catch below.
            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutout.invoke(windowInsets);
            if(displayCutout == null)
                Log.e("ContentValues", "displayCutout == null");

            // 各メソッドの呼び出し
            Class displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);

            // invoke returns a boxed Integer, which the cast unboxes. A null result would throw
            // here and be caught below. All four insets are read, but only top is checked.
            int top = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP)
                    .invoke(displayCutout);

            int left = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT)
                    .invoke(displayCutout);

            int right = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT)
                    .invoke(displayCutout);

            int bottom = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM)
                    .invoke(displayCutout);


            // For example, a top inset of 80 px makes the padding layout visible, while 0 leaves
            // it unchanged.
            if (top != 0)
                ((LinearLayout)findViewById(R.id.header_padding_layout)).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e("ContentValues","Error when getting display cutout size");
        }

    }

}
