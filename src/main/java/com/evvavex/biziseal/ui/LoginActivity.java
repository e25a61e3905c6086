/*
 * Runs the login screen. The login button sends the typed id and password to an AuthTask, which
 * reports back through onFinishAuth. On success onFinishAuth saves the returned value in the
 * BiziSealPrefs preferences and opens SplashActivity; otherwise it opens a managed dialog by id.
 * onCreate, onResume and onAttachedToWindow share the window setup: status bar shown, navigation
 * bar hidden, layout drawn into short-edge cutouts, and a header padding row shown when the cutout
 * has a top inset. The back key does nothing, so the header back button to SelectLoginActivity is
 * the way back.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.AuthTask;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;

public class LoginActivity extends Activity implements AuthTask.OnFinishAuthListener {
    /**
     * Replaced on every login tap, so only the newest task is held.
     */
    private AuthTask mAuthTask;
    //ディスプレイカットアウト回避
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    /**
     * Names resolved by reflection in onAttachedToWindow: the cutout class, the WindowInsets
     * accessor that returns it, and its four safe-inset getters.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * Private preferences store, opened in onCreate and written by onFinishAuth, so it must be set
     * before any auth result arrives.
     */
    private SharedPreferences mAppPrefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        //ディスプレイカットアウトを避ける
        Window myWindow = getWindow();
        // A translucent status bar lets content draw under it, and with the short-edges cutout
        // mode the layout can reach into a top notch, which is why onAttachedToWindow may show
        // extra header padding.
        myWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        myWindow.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(myWindow, myWindow.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
        Log.d("LoginActivity", "onCreate!");
        //共通設定値から値を取得
        mAppPrefs = getSharedPreferences(
                "BiziSealPrefs",
                Context.MODE_PRIVATE
        );

        //戻るボタンイベント
        Button mBtBack = findViewById(R.id.button_header_back);
        // Starts the login-choice screen and finishes this one so it is not left on the back
        // stack, then overrides the transition to slide right.
        mBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //ログイン選択画面を起動
                Intent intent = new Intent(LoginActivity.this, SelectLoginActivity.class);
                //インテントスタート
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right,R.anim.out_anim_to_right);
            }
        });

        //ログインボタンイベント
        Button mBtLogin = findViewById(R.id.bt_login);
        mBtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //ログとってみる
                Log.d("LoginActivity", "loginBtn onClick!");
                //id・passwordをテキストから取得
                final EditText mTxtId = findViewById(R.id.etxt_bizicard_id);
                final EditText mTxtPw = findViewById(R.id.etxt_password);
                // The fields are read at tap time with no check here, so empty fields are passed
                // on as empty strings.
                String id = mTxtId.getText().toString();
                String pw = mTxtPw.getText().toString();

                //認証・ページ遷移
                mAuthTask = new AuthTask(LoginActivity.this,"https://service.example/seal/api/login");
                //AuthTask(id,pw)
                String params[] = {id, pw};
                // The params go in id-then-password order, and the result returns through
                // onFinishAuth because this activity is the listener given to the constructor.
                mAuthTask.execute(params);
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        //ディスプレイカットアウトを避ける
        Window myWindow = getWindow();
        // Repeats the cutout mode and bar visibility each time the screen comes to the foreground,
        // so the status bar stays shown and the navigation bar hidden after returning.
        myWindow.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(myWindow, myWindow.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ディスプレイカットアウトの大きさを知る
        Window window = getWindow();
        View view = window.getDecorView();
        // Every lookup is done by name through reflection inside one catch, so a missing class or
        // method, or a null insets or cutout object reaching invoke, only logs an error and leaves
        // the header padding as the layout defines it.
        try {
            WindowInsets windowInsets = view.getRootWindowInsets();
            if (windowInsets == null) {
                Log.e("ContentValues", "windowInsets == null");
            }
            Method mdMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = mdMethod.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e("ContentValues", "displayCutout == null");
            }
            Class<?> cls = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method mdTop = cls.getMethod(FIELD_GET_SAFE_INSET_TOP);
            Method mdLeft = cls.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Method mdRight = cls.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Method mdBottom = cls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int top = (Integer) mdTop.invoke(displayCutout);
            int left = (Integer) mdLeft.invoke(displayCutout);
            int right = (Integer) mdRight.invoke(displayCutout);
            int bottom = (Integer) mdBottom.invoke(displayCutout);
            // Only the top inset changes the layout: a cutout reporting top 80 shows the padding
            // row, while top 0 leaves it as laid out.
            if (top != 0) {
                LinearLayout headerPaddingLayout = (LinearLayout) findViewById(R.id.header_padding_layout);
                headerPaddingLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("ContentValues", "Error when getting display cutout size");
        }
    }
    //認証完了時
    @Override
    public void onFinishAuth(int httpStatus, String[] authResults) {
        //通信異常
        if (HttpURLConnection.HTTP_OK != httpStatus) {
            // Any status other than 200 counts as a network failure and opens dialog 1, whose OK
            // button finishes this activity.
            showDialog(1);
        } else {
            // On 200 the first result is the verdict, and only the exact string "ok" counts as
            // success; anything else opens login-error dialog 0.
            if (authResults[0].equals("ok")) {
                //トークンをローカルに保存
                SharedPreferences.Editor editor = mAppPrefs.edit();
                // The second result is stored under key "p", the key the sheet-saving screen reads
                // as its token, and commit writes synchronously so the values are on disk before
                // SplashActivity starts.
                editor.putString("p", authResults[1]);
                editor.putInt("login_mode", 0); //BizISealログインモード
                editor.commit();

                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

                //SPLASH画面へ戻る
                Intent intent = new Intent(LoginActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
            } else {
                //ダイアログ表示
                showDialog(0);
            }
        }
    }

    //ダイアログ
    protected Dialog onCreateDialog(int id) {
        // showDialog calls this the first time each id is shown, and the dialog is then kept and
        // reused; ids other than 0 and 1 get null.
        super.onCreateDialog(id);
        switch(id) {
            case 0: //ログイン失敗ダイアログ
                // 表示するダイアログ設定
                AlertDialog.Builder alertDialog0 = new AlertDialog.Builder(this);
                alertDialog0.setTitle(getResources().getString(R.string.dialog_title_login_error)); // 「アラートのタイトル」
                alertDialog0.setMessage(getResources().getString(R.string.dialog_message_login_error)); // 「アラートのメッセージ」
                // Not cancelable, so only OK closes it and the user stays on the form to try
                // again.
                alertDialog0.setCancelable(false);
                alertDialog0.setPositiveButton("OK", new DialogInterface.OnClickListener() { // OKボタンの処理
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return alertDialog0.create(); // アラート作成
            case 1: //通信異常ダイアログ
                // 表示するダイアログ設定
                AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(this);
                alertDialog1.setTitle(getResources().getString(R.string.dialog_title_network_error)); // 「アラートのタイトル」
                alertDialog1.setMessage(getResources().getString(R.string.dialog_message_network_error)); // 「アラートのメッセージ」
                alertDialog1.setPositiveButton("OK", new DialogInterface.OnClickListener() { // OKボタンの処理
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing OK on the network-error dialog ends this screen.
                        finish();
                    }
                });
                return alertDialog1.create(); // アラート作成
        }
        return null;
    }

    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }


    @Override
    public void onBackPressed() {
        //ログイン後じゃないと、戻れないようにする
    }
}
