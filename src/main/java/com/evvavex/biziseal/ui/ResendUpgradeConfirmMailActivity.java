/*
 * Lets the user ask the server to resend a confirmation mail, to the stored address or a new one.
 * onCreate shows the stored address read-only and wires the header back button and the send
 * button. The send button opens confirm dialog 12, whose OK validates the input and starts
 * ReSendmailTask while loading dialog 13 is shown. The task reports back through
 * onFinishReSendMail, which closes dialog 13 and maps the outcome to dialog 0, 1 or 2. All dialogs
 * are legacy managed dialogs chosen by integer id in onCreateDialog, and the device back key is
 * ignored.
 */
package com.evvavex.biziseal.ui;

import static android.content.ContentValues.TAG;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.ReSendmailTask;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;

/**
 * Implements the task's finish listener so ReSendmailTask can hand its HTTP status and result
 * array back to this activity.
 */
public class ResendUpgradeConfirmMailActivity extends AppCompatActivity implements
        ReSendmailTask.OnFinishReSendMailListener {

    /**
     * Read-only field with the stored address; the confirm handler compares its text with the new
     * input to choose the flag passed to the task.
     */
    private static EditText mEtRegistedMailAddress;
    /**
     * Set from the new-address field each time the confirm dialog's OK is pressed, so validation
     * and the task see the input as it was at that moment.
     */
    private static String mStInputNewMailAddress;
    /**
     * Opened in onCreate; it supplies the stored address shown on screen and, at send time, the
     * "p" and "unregist_bizicard_id" values passed to the task.
     */
    private SharedPreferences mAppPrefs;


    // 半角英数検査用パターン
    private String hankakueisu_pattern = "^[a-zA-Z0-9]+$";

    // 半角英数、半角記号検査用パターン
    private String hankakueisu_mail_pattern =
            "^[a-zA-Z0-9 -/:-@\\[-\\`\\{-\\~]+$";

    // メールアドレス検査用パターン
    private String email_pattern =
            "^[a-zA-Z0-9!#$%&'_`/=~\\*\\+\\-\\?\\^\\{\\|\\}]+(\\.[a-zA-Z0-9!#$%&'_`/=~\\*\\+\\-\\?\\^\\{\\|\\}]+)*+(.*)"
                    + "@[a-zA-Z0-9][a-zA-Z0-9\\-]*(\\.[a-zA-Z0-9\\-]+)+$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before setContentView so the layout is inflated into a window already set to draw
        // behind the system bars.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resend_upgrade_confirm_mail);

        // ステータスバーを表示し、ナビゲーションバーを非表示にする
        Window window = getWindow();
        // Lets content extend into a short-edge cutout; onAttachedToWindow then shows the header
        // padding when the top safe inset is non-zero.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);

        // Falls back to an empty string when no address has been stored, so the read-only field is
        // then blank.
        String registedMailAddress = mAppPrefs.getString("user_mail_address","");

        EditText etInputNewMailAddress = findViewById(R.id.et_input_new_mail_address);
        // Focus goes to the new-address field, the only input the user edits on this screen.
        etInputNewMailAddress.requestFocus();

        mEtRegistedMailAddress = findViewById(R.id.et_registed_mail_address);
        // Not focusable, so the stored address can be seen but not edited and keeps the value
        // loaded here.
        mEtRegistedMailAddress.setFocusable(false);
        mEtRegistedMailAddress.setText(registedMailAddress);

        // 戻るボタン
        Button buttonReturnHome = findViewById(R.id.button_header_back);
        buttonReturnHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // TOP画面に戻る
                Intent intent = new Intent(ResendUpgradeConfirmMailActivity.this, HomeActivity.class);
                // Uses the same extra and value as the success dialog's OK path, so both exits
                // start HomeActivity the same way.
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                startActivity(intent);
                // Finishing removes this screen from the back stack; the transition override right
                // after applies the right-slide animation to this switch.
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        Button btConfirmSend = findViewById(R.id.button_confirm_send);
        btConfirmSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only opens confirm dialog 12; reading and validating the input happen when that
                // dialog's positive button is pressed.
                showDialog(12);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // ステータスバーを表示し、ナビゲーションバーを非表示にする
        Window window = getWindow();
        // Applied again on every resume so the hidden navigation bar and the cutout mode are set
        // again whenever the activity comes back to the foreground.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }


    /**
     * The task calls this when it finishes; result[0] holds the outcome code compared below.
     */
    @Override
    public void onFinishReSendMail(int httpStatus, String[] result) {

        // ダイアログを閉じる=プログレスダイアログ
        dismissDialog(13);

        // Only a 200 status with a non-null result is examined; any other status, or a null
        // result, counts as a communication error and shows dialog 2.
        if (HttpURLConnection.HTTP_OK == httpStatus && result != null) {
            if (result[0].equals("ok")) { // メール送信OK
                showDialog(0);
            } else if (result[0].equals("already_use_this_address")) { // すでにこのアドレスが登録されている。
                // Three different codes lead to the same dialog 1, so the user sees one "already
                // registered" message whichever the server sends; any unlisted code falls through
                // to dialog 2.
                showDialog(1);
            } else if (result[0].equals("already_exist")) {
                showDialog(1);
            } else if (result[0].equals("already_use_this_mailaddress_by_others")) { // すでに他のアカウントで登録済
                showDialog(1);
            } else {
                // 送信エラー
                showDialog(2);
            }
        } else {
            // 通信エラー
            showDialog(2);
        }
    }


    /**
     * With managed dialogs, showDialog builds each id here the first time and reuses the same
     * Dialog afterwards, so titles and messages stay fixed for the activity's life; an id not
     * handled below returns null and nothing is shown.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        super.onCreateDialog(id);
        Dialog dlg = null;
        switch (id) {
            case 0: // 送信OK

                AlertDialog.Builder sendOkAdBuilder = new AlertDialog.Builder(ResendUpgradeConfirmMailActivity.this);
                sendOkAdBuilder.setTitle(getResources().getString(R.string.dialog_title_resend_mail_ok));
                sendOkAdBuilder.setMessage(getResources().getString(R.string.dialog_message_resend_mail_ok));

                // Not cancelable, so pressing OK is the only way out, and that returns to
                // HomeActivity with the same extra as the header back button.
                sendOkAdBuilder.setCancelable(false);
                sendOkAdBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent =
                                new Intent(ResendUpgradeConfirmMailActivity.this, HomeActivity.class);
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

                    }
                });

                dlg = sendOkAdBuilder.create();
                break;

            case 1: // メールアドレス登録済み

                AlertDialog.Builder stmAlreadyDataAdBuilder =
                        new AlertDialog.Builder(ResendUpgradeConfirmMailActivity.this);
                stmAlreadyDataAdBuilder.setTitle(getResources().getString(R.string.dialog_title_resend_mail_error));
                stmAlreadyDataAdBuilder.setMessage(getResources().getString(R.string.dialog_message_resend_mail_error_already_exist));

                // Dialogs 1 and 2 are not cancelable; their OK just closes them and leaves the
                // typed address in place, so the user can correct it and send again.
                stmAlreadyDataAdBuilder.setCancelable(false);
                stmAlreadyDataAdBuilder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });

                dlg = stmAlreadyDataAdBuilder.create();
                break;

            case 2: // 送信エラー・ネットワークエラー

                AlertDialog.Builder stmErrAdBuilder =
                        new AlertDialog.Builder(ResendUpgradeConfirmMailActivity.this);
                stmErrAdBuilder.setTitle(getResources().getString(R.string.dialog_title_resend_mail_error));
                stmErrAdBuilder.setMessage(getResources().getString(R.string.dialog_message_resend_mail_error));

                stmErrAdBuilder.setCancelable(false);
                stmErrAdBuilder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });

                dlg = stmErrAdBuilder.create();
                break;

            // Unlike the other error dialogs, this one's OK finishes the activity, and it stays
            // cancelable by default.
            case 4: // ネットワークエラー

                AlertDialog.Builder adBuilder6 = null;
                adBuilder6 = new AlertDialog.Builder(this);
                adBuilder6.setTitle(getResources().getString(R.string.dialog_title_network_error));
                adBuilder6.setMessage(getResources().getString(R.string.dialog_message_network_error));
                adBuilder6.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

                dlg = adBuilder6.create();
                break;

            // Dialogs 5 to 11 are input-error messages with a no-op OK button and default
            // cancelable behaviour; of these, the confirm handler below shows only 8, 9 and 10.
            case 5: // IDが入力されていない
                AlertDialog.Builder adBuilder7 = null;
                adBuilder7 = new AlertDialog.Builder(ResendUpgradeConfirmMailActivity.this);
                adBuilder7.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                adBuilder7.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_id_not_input));
                adBuilder7.setPositiveButton(getResources().getString(R.string.dialog_button_ok),
                        new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                dlg = adBuilder7.create();
                break;

            case 6: // IDの文字数エラー
                AlertDialog.Builder missLengthAdBuilder =
                        new AlertDialog.Builder(ResendUpgradeConfirmMailActivity.this);
                missLengthAdBuilder.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                missLengthAdBuilder.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_id_length));

                missLengthAdBuilder.setPositiveButton(getResources().getString(R.string.dialog_button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                dlg = missLengthAdBuilder.create();
                break;

            case 7: // IDが許可されていない文字の場合
                AlertDialog.Builder missMojiAdBuilder =
                        new AlertDialog.Builder(ResendUpgradeConfirmMailActivity.this);
                missMojiAdBuilder.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                missMojiAdBuilder.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_id_moji));

                missMojiAdBuilder.setPositiveButton(getResources().getString(R.string.dialog_button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                dlg = missMojiAdBuilder.create();
                break;

            case 8: // メールアドレス形式違反
                AlertDialog.Builder adBuilder3 = null;
                adBuilder3 =
                        new AlertDialog.Builder(ResendUpgradeConfirmMailActivity.this);
                adBuilder3.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                adBuilder3.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_mail_type));
                adBuilder3.setPositiveButton(getResources().getString(R.string.dialog_button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                dlg = adBuilder3.create();
                break;

            case 9: // メールアドレスが入力されていない
                AlertDialog.Builder adBuilder2 = null;
                adBuilder2 = new AlertDialog.Builder(ResendUpgradeConfirmMailActivity.this);
                adBuilder2.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                adBuilder2.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_mail_not_input));
                adBuilder2.setPositiveButton(getResources().getString(R.string.dialog_button_ok),
                        new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                dlg = adBuilder2.create();
                break;

            case 10: // メールアドレスが半角英数、半角記号許可文字以外

                AlertDialog.Builder stmMailPatternAdBuilder =
                        new AlertDialog.Builder(ResendUpgradeConfirmMailActivity.this);
                stmMailPatternAdBuilder.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                stmMailPatternAdBuilder.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_mail_moji));

                stmMailPatternAdBuilder.setPositiveButton(getResources().getString(R.string.dialog_button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                dlg = stmMailPatternAdBuilder.create();
                break;

            case 11: // パスワードが入力されていない
                AlertDialog.Builder adBuilder9 = null;
                adBuilder9 = new AlertDialog.Builder(ResendUpgradeConfirmMailActivity.this);
                adBuilder9.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                adBuilder9.setMessage(getResources().getString(R.string.regist_confirm_error_dialog_pw_not_input));
                adBuilder9.setPositiveButton(getResources().getString(R.string.dialog_button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                dlg = adBuilder9.create();
                break;

            case 12: // 確認ダイアログ

                AlertDialog.Builder confirmSendAdBuilder = new AlertDialog.Builder(this);
                confirmSendAdBuilder.setTitle(getResources().getString(R.string.dialog_title_confirm_resend_mail));
                confirmSendAdBuilder.setMessage(getResources().getString(R.string.dialog_message_confirm_resend_mail));

                confirmSendAdBuilder.setPositiveButton(getResources().getString(R.string.dialog_title_button_resend_mail_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Checks run in a fixed order, format, then empty, then
                                // characters, and each failure shows its dialog and returns before
                                // the task is created.
                                mStInputNewMailAddress =
                                        ((EditText) findViewById(R.id.et_input_new_mail_address)).getText().toString();

                                // メールアドレス形式チェック
                                if (!mStInputNewMailAddress.equals("") && !mStInputNewMailAddress.matches(email_pattern)) {
                                    showDialog(8);
                                    return;
                                }

                                // メールアドレス未入力チェック
                                if (mStInputNewMailAddress.equals("")) {
                                    // Reached only by empty input, because the format check skips
                                    // empty strings; blank input therefore gets the "not entered"
                                    // message, never the format message.
                                    showDialog(9);
                                    return;
                                }

                                // メールアドレス使用可能文字チェック
                                if (!mStInputNewMailAddress.matches(hankakueisu_mail_pattern)) {
                                    showDialog(10);
                                    return;
                                }

                                // 確認メールの再送信をタスクで実行する
                                ReSendmailTask taskReSendmail =
                                        new ReSendmailTask(
                                                ResendUpgradeConfirmMailActivity.this,
                                                "https://www.service.example/app/api/sp/resend_mail");

                                // 登録済みアドレスと異なる場合は "1" を渡す
                                taskReSendmail.execute(mAppPrefs.getString("p", ""),
                                        mAppPrefs.getString("unregist_bizicard_id", ""),
                                        (mEtRegistedMailAddress.getText().toString().equals(mStInputNewMailAddress)
                                                ? "" : "1"),
                                        mStInputNewMailAddress);

                                showDialog(13);
                            }
                        });
                // Cancel closes the dialog without reading the input or starting the task.
                confirmSendAdBuilder.setNegativeButton(getResources().getString(R.string.dialog_title_button_resend_mail_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                dlg = confirmSendAdBuilder.create();
                break;

            case 13: // ローディングダイアログ
                ProgressDialog downLoadingProDialog = new ProgressDialog(this);
                downLoadingProDialog.setMessage(getResources().getString(R.string.progress_dialog_title_upgrade));
                downLoadingProDialog.setIndeterminate(true);
                // Indeterminate and not cancelable, so the screen stays blocked until the task's
                // callback dismisses it.
                downLoadingProDialog.setCancelable(false);
                dlg = downLoadingProDialog;
                break;

            default:
                dlg = null;
        }
        return dlg;
    }

    /**
     * Adds nothing to the default, so a reused managed dialog is shown again with the content it
     * was built with.
     */
    @Override protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    /**
     * 端末の戻るボタンを無効にする
     */
    @Override
    public void onBackPressed() {
        // Consumes the back key without calling super. The activity is left only through the
        // header back button, the success dialog's OK, or dialog 4's OK.
        return;
    }


    /**
     * ノッチ対応
     */
    public static final String FIELD_GET_SAFE_INSET_LEFT   = "getSafeInsetLeft";
    /**
     * Names used to reach DisplayCutout and its safe-inset getters by reflection, so the code does
     * not refer to those types directly.
     */
    public static final String FIELD_GET_SAFE_INSET_RIGHT  = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_TOP    = "getSafeInsetTop";
    public static final String METHOD_GET_DISPLAY_CUTOUT   = "getDisplayCutout";
    public static final String CLASS_DISPLAY_CUTOUT        = "android.view.DisplayCutout";

    /**
     * Runs once the window is attached, when root insets can be read. It fetches the display
     * cutout and its safe insets by reflection, and the top inset decides whether the header
     * padding view is shown.
     */
    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();

        try {

            final View rootView = getWindow().getDecorView();
            WindowInsets windowInsets = rootView.getRootWindowInsets();
            // A null here is only logged; invoking the getter below on a null receiver then
            // throws, and the catch block ends the method.
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout          = getDisplayCutoutMethod.invoke(windowInsets);
            // Null when the display has no cutout; calling the inset getters on it throws, and the
            // exception is caught, so the padding view keeps its layout-defined visibility.
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            // DisplayCutoutクラスのオブジェクトからgetSafeInsetTop()を呼び出す
            Class displayCutoutClass      = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTopMethod  = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            // The cast unboxes the Integer returned by invoke.
            int      getSafeInsetTop      = (int)getSafeInsetTopMethod.invoke(displayCutout);
            Method getSafeInsetLeftMethod  = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int      getSafeInsetLeft      = (int)getSafeInsetLeftMethod.invoke(displayCutout);
            Method getSafeInsetRightMethod  = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int      getSafeInsetRight      = (int)getSafeInsetRightMethod.invoke(displayCutout);
            Method getSafeInsetBottomMethod  = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int      getSafeInsetBottom      = (int)getSafeInsetBottomMethod.invoke(displayCutout);

            // For example, a top safe inset of 0 leaves the padding view as the layout defines it,
            // while any non-zero value, say 80, makes it visible.
            if(getSafeInsetTop != 0) {
                // ヘッダー下部に余白を表示する
                LinearLayout header_padding_layout = (LinearLayout)findViewById(R.id.header_padding_layout);
                header_padding_layout.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            // Every failure lands here and is only logged: a missing method, a null receiver or a
            // bad cast. The screen keeps working without the padding change.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
}
