/*
 * Shows a print QR code for the print number passed in the PRINT_NUMBER extra. onCreate puts the
 * number in the header title, builds the request URL from it and starts GetGenQrImageTask on the
 * thread pool while progress dialog 0 is shown. onFinishGetGenQrImage closes that dialog and
 * either shows the returned bitmap or shows error dialog 1. The close button, cancelling the
 * progress dialog and OK on the error dialog each finish the activity with the same bottom-to-top
 * animation. The back key is ignored, and onAttachedToWindow shows a header spacer when a cutout
 * takes space at the top.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetGenQrImageTask;

import java.lang.reflect.Method;

public class ViewQRImageActivity extends Activity implements GetGenQrImageTask.OnFinishGetGenQrImageListener {
    private static final String TAG = "EditSealAdjustPictActivity";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // ビューを生成する
        setContentView(R.layout.activity_view_qrimage);

        // NOTCH対策 START
        Window w = getWindow(); // in Activity's onCreate() for instance
        // A translucent status bar and the short-edge cutout mode let content draw under the
        // notch; onAttachedToWindow then decides whether the header spacer is needed.
        w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(w, w.getDecorView());
        // To show status bar
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        // To hide navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
        // NOTCH対策 END


        // 描画番号の取得
        String print_number = getIntent().getStringExtra("PRINT_NUMBER");

        // ヘッダーの描画番号表示処理
        TextView tv_seal_num_value = (TextView) findViewById(R.id.tv_qr_title);
        // If the extra is missing, print_number is null and string concatenation writes "null"
        // into both the title and the pid parameter of the request URL.
        String header_title = getResources().getString(R.string.header_title_view_qr_image)
                + print_number;
        tv_seal_num_value.setText(header_title);

        // キャンセルボタン押下
        Button bt_cancel = (Button)findViewById(R.id.bt_close);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only finishes this screen, and the animation is overridden after finish
                // so it applies to this exit.
                ViewQRImageActivity.this.finish();
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
            }
        });

        // URL
        String Url = "https://www.app-server.example/biziseal/api/gen_print_qr"
                + "?pid=" + print_number
                + "&rflg=1";

        // タスク生成
        GetGenQrImageTask qr_image_proc = new GetGenQrImageTask(this, Url);
        // タスク実行
        qr_image_proc.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The task starts before the progress dialog is shown; the dialog stays until
        // onFinishGetGenQrImage dismisses it or the user cancels it, and cancelling also finishes
        // the activity.
        showDialog(0);

    }

    // 再開処理
    @Override
    protected void onResume() {
        super.onResume();

        // NOTCH対策 START
        Window w = getWindow();
        // Applies the cutout mode and bar visibility from onCreate again on every resume.
        w.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(w, w.getDecorView());
        // To show status bar
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        // To hide navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
        // NOTCH対策 END

    }

    /**
     * The back key does nothing here; the user leaves through the close button or the dialogs.
     */
    @Override
    public void onBackPressed() {
        // 戻る操作無効
    }

    /**
     * Called by Android OS when the windows show on the screen
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The cutout getters are reached by reflection; a null insets or cutout object makes the
        // next invoke throw, and every exception is only logged, leaving the header spacer as the
        // layout defines it.
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();

            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);

            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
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
                // A non-zero top inset, for example 80 pixels under a notch, makes
                // header_padding_layout visible so the header title sits below the cutout.
                LinearLayout header = (LinearLayout) findViewById(R.id.header_padding_layout);
                header.setVisibility(LinearLayout.VISIBLE);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    // QRコード取得終了
    @Override
    public void onFinishGetGenQrImage(int res_status, Bitmap QRBitmap){
        // Closes progress dialog 0; any status other than 200 shows dialog 1 and leaves the image
        // view unchanged, while 200 displays the bitmap as the task returned it.
        dismissDialog(0);
        // サーバ通信+応答不正はエラーダイアログを表示
        if(200 != res_status){
            showDialog(1); //サーバ通信＋エラーコード
            return;
        }
        // QRコード画像を表示
        ImageView img_qr = (ImageView) findViewById(R.id.imageView_rq_image);
        img_qr.setImageBitmap(QRBitmap);
    }

    // ダイアログ表示
    @Override
    protected Dialog onCreateDialog(int id) {

        // Managed dialogs: each id is built once on its first showDialog and reused after that;
        // ids other than 0 and 1 return null.
        super.onCreateDialog(id);
        AlertDialog.Builder dialog;
        switch (id) {
            case 0:
                // The progress dialog stays cancelable, so pressing back while it is showing
                // cancels it and the cancel listener finishes the activity.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("プリント用QRコード取得中...");
                progressDialog.setIndeterminate(true);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // 処理中にダイアログキャンセル
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ViewQRImageActivity.this.finish();
                        overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                    }
                });
                return progressDialog;
            // Server error: OK finishes the activity with the same animation as the close button,
            // so no retry happens on this screen.
            case 1:
                //サーバー接続エラー
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.dialog_title_confirm));
                dialog.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // OKボタン押下
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ViewQRImageActivity.this.finish();
                        overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                    }
                });
                return dialog.create();
        }
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

}
