/*
 * Lets a user upgrade an account by entering an ID, a password and a mail address, then sends them
 * to the server through UpgradeTask and reports the outcome in dialogs. The OK button only opens
 * confirmation dialog 12. Its positive button checks the three fields in a fixed order, shows one
 * error dialog for the first failed check, and only when every check passes starts the task and
 * shows progress dialog 13. The task calls back onFinishUpgrade, which closes dialog 13 and maps
 * the HTTP status and the first result string to dialog 0, 1, 2 or 4. Every dialog is created by
 * id in onCreateDialog; the hardware back key is ignored, and onAttachedToWindow shows a header
 * spacer when a display cutout takes space at the top.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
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
import com.evvavex.biziseal.tasks.UpgradeTask;

import java.lang.reflect.Method;

// ユーザ登録処理Activity
public class UpgradeActivity extends Activity implements UpgradeTask.OnFinishUpgradeListener {
    /**
     * Class and method names looked up by reflection in onAttachedToWindow; despite the FIELD
     * prefix the last four are method names, each returning one side's safe inset of the cutout in
     * pixels.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    // アプリ設定のプリファレンス
    private SharedPreferences mAppPrefs;
    /**
     * Whole-string match of one or more ASCII letters or digits, used for the ID, so "abc123"
     * passes while "abc_123" fails and shows dialog 7.
     */
    private String hankakueisu_pattern = "^[a-zA-Z0-9]+$";

    /**
     * The ranges space to '/', ':' to '@', '[' to '`' and '{' to '~', together with letters and
     * digits, cover every printable ASCII character, so only addresses with other characters, such
     * as accented or full-width letters or a tab, fail and show dialog 10.
     */
    private String hankakueisu_mail_pattern = "^[a-zA-Z0-9 -/:-@\\[-\\`\\{-\\~]+$";

    private String email_pattern = "^[a-zA-Z0-9!#$%&\'_`/=~\\*\\+\\-\\?\\^\\{\\|\\}]+(\\.[a-zA-Z0-9!#$%&\'_`/=~\\*\\+\\-\\?\\^\\{\\|\\}]+)*"
          + "+(.*)"
          + "@[a-zA-Z0-9][a-zA-Z0-9\\-]*(\\.[a-zA-Z0-9\\-]+)+$";

    // 画面生成メソッド
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upgrade);

        // A translucent status bar and, from API 28, the short-edge cutout mode let content draw
        // under the notch; onAttachedToWindow then decides whether the header spacer must be
        // shown.
        Window w = getWindow(); // in Activity's onCreate() for instance
        w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            w.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // The status bar stays visible and the navigation bar is hidden; onResume applies the same
        // settings again each time the activity returns to the foreground.
        WindowInsetsControllerCompat windowInsetsController =
        WindowCompat.getInsetsController(w, w.getDecorView());
        // To show status bar
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        // To hide navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        // Private preferences whose "p" and "unregist_bizicard_id" entries are read only when the
        // upgrade task starts; a missing entry is sent as an empty string.
        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
        Button bt_back = (Button)findViewById(R.id.button_header_back);
        bt_back.setOnClickListener(new Button.OnClickListener() {
            // ヘッダーの戻るボタンを押下
            @Override
            public void onClick(View v) {
                // The header back button opens AboutUpgradeActivity and finishes this screen, so
                // anything typed is discarded; the transition is overridden after finish so the
                // slide-to-right animation applies to this exit.
                Intent AboutUpgradeIntent = new Intent(UpgradeActivity.this, AboutUpgradeActivity.class);
                startActivity(AboutUpgradeIntent);
                UpgradeActivity.this.finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        // OKボタン押下
        Button bt_ok = (Button)findViewById(R.id.bt_login);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the confirmation dialog; the input checks run when its positive
                // button is pressed, not here.
                showDialog(12);
            }
        });

    }
    // 再開処理
    @Override
    protected void onResume() {
        // Applies the cutout mode and bar visibility from onCreate again on every resume; the
        // translucent status flag set in onCreate stays on the window.
        super.onResume();
        Window w = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            w.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(w, w.getDecorView());
        // To show status bar
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        // To hide navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    // ユーザ登録処理終了
    @Override
    public void onFinishUpgrade(int res_status, String[] res_data) {
        // Closes the progress dialog that the positive button of dialog 12 showed right after
        // starting the task, so this callback should arrive only after that sequence.
        dismissDialog(13);
        // Any status other than 200 goes straight to the network error dialog 4, before res_data
        // is read.
        if(200 != res_status){
            showDialog(4); //サーバ通信＋エラーコード
            return;
        }
        // エラー処理
        if (res_data[0].equals("ok")) {
            showDialog(0);
            return;
        }
        if (res_data[0].equals("already_exist")){
            showDialog(1);
            return;
        }
        if (res_data[0].equals("already_use_this_address")) {
            showDialog(1);
            return;
        }
        showDialog(2);
    }

    // ダイアログ表示
    @Override
    protected Dialog onCreateDialog(int id) {

        // Dialogs are managed: each id is built here once, on its first showDialog, and the same
        // instance is reused later, so the texts stay fixed; ids 3 and any above 13 return null.
        super.onCreateDialog(id);
        AlertDialog.Builder dialog;

        switch (id) {
            case 0:
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.dialog_title_confirm_upgrading));
                dialog.setMessage(getResources().getString(R.string.dialog_message_confirm_upgrading));
                // Success dialog cannot be cancelled; OK opens HomeActivity with
                // CABINET_GET_THUM_KIND set to GET_SERVER and finishes this activity.
                dialog.setCancelable(false);
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // OKボタン押下
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // HOME移動
                        Intent RegistCompIntent = new Intent(UpgradeActivity.this, HomeActivity.class);
                        RegistCompIntent.putExtra("CABINET_GET_THUM_KIND","GET_SERVER");
                        startActivity(RegistCompIntent);
                        UpgradeActivity.this.finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });
                return dialog.create();
            case 1:
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.dialog_title_upgrade_error));
                dialog.setMessage(getResources().getString(R.string.dialog_message_upgrade_error_already_exist));
                // Error dialogs 1 and 2 only close on OK and keep the entered values, so the user
                // can correct them and confirm again.
                dialog.setCancelable(false);
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // OKボタン押下
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return dialog.create();

            case 2:
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.dialog_title_upgrade_error));
                dialog.setMessage(getResources().getString(R.string.dialog_message_upgrade_error));
                dialog.setCancelable(false);
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // OKボタン押下
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return dialog.create();
            // Network error: OK finishes this activity without opening another screen; this dialog
            // stays cancelable, so closing it any other way leaves the user on the form.
            case 4:
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.dialog_title_network_error));
                dialog.setMessage(getResources().getString(R.string.dialog_message_network_error));
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // OKボタン押下
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpgradeActivity.this.finish();
                    }
                });
                return dialog.create();
            // Ids 5 to 11 are validation errors raised by the positive button of dialog 12; each
            // closes only on OK and leaves the form as entered.
            case 5:
                //IDが未入力
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                dialog.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_id_not_input));
                dialog.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return dialog.create();
            case 6:
                //IDの桁数が足りない
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                dialog.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_id_length));
                dialog.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return dialog.create();
            case 7:
                //IDが半角アルファベットと数字以外
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                dialog.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_id_moji));
                dialog.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return dialog.create();
            case 8:
                //メールアドレスの形式が正しくない
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                dialog.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_mail_type));
                dialog.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return dialog.create();
            case 9:
                //メールアドレスが未入力
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                dialog.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_mail_not_input));
                dialog.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return dialog.create();
            case 10:
                //mailが半角アルファベットと数字以外
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                dialog.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_mail_moji));
                dialog.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return dialog.create();

            case 11:
                //パスワードが未入力
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                dialog.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_pw_not_input));
                dialog.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return dialog.create();
            case 12:
                // 確認メッセージ
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.dialog_title_confirm_upgrade));
                dialog.setMessage(getResources().getString(R.string.dialog_message_confirm_upgrade));
                // OKボタン
                dialog.setPositiveButton(getResources().getString(R.string.dialog_title_button_upgrade_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 入力項目チェック
                        String bizicard_id = ((EditText) findViewById(R.id.etxt_bizicard_id)).getText().toString();
                        String password = ((EditText) findViewById(R.id.etxt_password)).getText().toString();
                        String mail_address = ((EditText) findViewById(R.id.etxt_mail_address)).getText ().toString();
                        // ID未入力
                        if(bizicard_id.equals("")){
                            showDialog(5);
                            return;
                        }
                        // ID6文字以上
                        if(bizicard_id.length() < 6){
                            showDialog(6);
                            return;
                        }
                        // ID半角英数
                        if ( !bizicard_id.matches(hankakueisu_pattern) ) {
                            showDialog(7);
                            return;
                        }
                        // メールアドレス未入力
                        if(mail_address.equals("")){
                            showDialog(9);
                            return;
                        }
                        // メールアドレス形式
                        if ( !mail_address.matches(email_pattern) ) {
                            showDialog(8);
                            return;
                        }
                        // メールアドレス半角英数
                        if ( !mail_address.matches(hankakueisu_mail_pattern) ) {
                            showDialog(10);
                            return;
                        }
                        // パスワード未入力
                        if(password.equals("")){
                            showDialog(11);
                            return;
                        }

                        String URL = "https://www.app-server.example/biziseal/api/sp/upgrade_user";

                        // タスク実行
                        UpgradeTask regist_proc = new UpgradeTask(UpgradeActivity.this, URL);
                        // UpgradeTask receives five strings in this order: the stored "p" value,
                        // the stored unregistered ID, then the new ID, the password and the mail
                        // address; progress dialog 13 is shown after the task starts and closed in
                        // onFinishUpgrade.
                        regist_proc.execute(mAppPrefs.getString("p", ""), mAppPrefs.getString("unregist_bizicard_id", ""), bizicard_id, password, mail_address);
                        showDialog(13);
                    }
                });
                // キャンセルボタン
                dialog.setNegativeButton(getResources().getString(R.string.dialog_title_button_upgrade_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return dialog.create();

            // Indeterminate and not cancelable, so the user waits until onFinishUpgrade dismisses
            // it.
            case 13:
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.progress_dialog_title_upgrade));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                return progressDialog;

        }

        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    /**
     * The back key does nothing, so this screen is left only through the header button or the OK
     * buttons of dialogs 0 and 4.
     */
    @Override
    public void onBackPressed()
    {
        // 戻る操作無効
    }

    /**
     * Called by Android OS when the windows show on the screen
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // getDisplayCutout and the DisplayCutout getters are reached by reflection; a null insets
        // or cutout object makes the next invoke throw, and that or any missing method ends in the
        // catch, leaving the header spacer as the layout defines it.
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();

            if (windowInsets == null) {
                Log.e("ContentValues", "windowInsets == null");
            }

            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);

            if (displayCutout == null) {
                Log.e("ContentValues", "displayCutout == null");
            }

            Class<?> cls = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method m1 = cls.getMethod(FIELD_GET_SAFE_INSET_TOP);
            Method m2 = cls.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Method m3 = cls.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Method m4 = cls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);

            int topInset = (Integer) m1.invoke(displayCutout);
            int leftInset = (Integer) m2.invoke(displayCutout);
            int rightInset = (Integer) m3.invoke(displayCutout);
            int bottomInset = (Integer) m4.invoke(displayCutout);

            // NOTCH対策
            if (topInset != 0) {
                // Only the top inset changes the layout: any non-zero value, for example 80 pixels
                // on a notched phone, makes header_padding_layout visible so the header sits below
                // the cutout.
                LinearLayout header = (LinearLayout) findViewById(R.id.header_padding_layout);
                header.setVisibility(LinearLayout.VISIBLE);
            }

        } catch (Exception e) {
            Log.e("ContentValues", "Error when getting display cutout size");
        }
    }

}
