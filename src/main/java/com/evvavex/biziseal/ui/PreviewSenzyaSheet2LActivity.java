/*
 * Builds a print-sheet preview from one or two edited seal bitmaps held by MyApplication and
 * uploads it under a name the user types. onCreate reads the seal settings passed in by the edit
 * screen, draws the bitmaps onto a white canvas and shows it. The save button opens name dialog 5,
 * which starts SaveSealSheetTask with that canvas and the token stored under "p", then shows
 * progress dialog 3. onFinishSaveSealSheet closes dialog 3 and either opens the cabinet screen or
 * shows error dialog 10. Window setup for cutouts and system bars is repeated in onCreate,
 * onResume and onAttachedToWindow.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;

public class PreviewSenzyaSheet2LActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    /**
     * Private BiziSealPrefs store, read only for the login token kept under "p".
     */
    private SharedPreferences mAppPrefs;

    /**
     * Number of edited bitmaps to place: 1 repeats bitmap 0 in both slots, 2 places bitmaps 0 and
     * 1, and other values draw nothing.
     */
    private int NameSealNum;
    private int mNameSealPos; //名前シール位置：0:左 1:右
    /**
     * Set from the name dialog just before upload, and null until then.
     */
    private String SheetName;
    private int MaxNameNum;
    /**
     * Size label from the edit screen, compared in onCreate against the one size this screen draws
     * and handed back unchanged by the back button.
     */
    private String NameSealSize;
    /**
     * Set to "tokudai" only inside the large-size branch and sent to the server as the sheet's
     * size type; stays null for any other size.
     */
    private String NameSealSizeType;
    private String NameSealType;
    private String NameSealTateYoko;
    private String NameSealLine;
    private int TextColor;
    private int BackgroundColor;
    private String NameText;
    private Paint mPaint,mPaint2,mPaint3,mPaint4;
    private Paint mStkPaint,mStkPaint2,mStkPaint3,mStkPaint4;
    private Paint mPaintLine2,mPaint2Line2,mPaint3Line2,mPaint4Line2;
    private Paint mStkPaintLine2,mStkPaint2Line2,mStkPaint3Line2,mStkPaint4Line2;
    private int mTextSize = 95;
    private int mTextSize2 = mTextSize;
    private int mTextSize3 = mTextSize;
    private int mTextSize4 = mTextSize;
    private int mTextSizeLine2 = mTextSize;
    private int mTextSize2Line2 = mTextSize;
    private int mTextSize3Line2 = mTextSize;
    private int mTextSize4Line2 = mTextSize;
    private boolean mRotateFlag = false;

    private Bitmap mEditSenzyaBmp;
    /**
     * BmpBackgroundCanvas is the sheet shown in the preview and uploaded by dialog 5; the pattern
     * width and height fields fix its pixel size.
     */
    private Bitmap BmpBackgroundCanvas,BmpBackgroundPattern;
    private int BmpBackgroundPatternWidth,BmpBackgroundPatternHeight;
    private Bitmap mOnePointBmp,mOnePointBmp2,mOnePointBmp3,mOnePointBmp4;
    private Bitmap mRisizeOnePointBmp = null;
    private Bitmap mRisizeOnePointBmp2 = null;
    private Bitmap mRisizeOnePointBmp3 = null;
    private Bitmap mRisizeOnePointBmp4 = null;
    private Bitmap mBackgroundBmp,mBackgroundBmp2,mBackgroundBmp3,mBackgroundBmp4;
    private Bitmap mBmpSaveSenzyaSheet = null;
    /**
     * Application object that owns the edited bitmaps, which this screen reads by index 0 and 1.
     */
    private MyApplication mMyApp;
    /**
     * Save button area, whose click opens name dialog 5.
     */
    private LinearLayout LLBT_SAVE;

    private CompoundButton switchNameBackground, switchNameLine;

    //ディスプレイカットアウト回避
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Enabled ahead of super.onCreate and setContentView so the layout is inflated into an
        // edge-to-edge window.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_senzya_sheet2_l);
        //ディスプレイカットアウトを避ける
        Window myWindow = getWindow();
        myWindow.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(myWindow, myWindow.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
        //共通設定値から値を取得
        mAppPrefs = getSharedPreferences(
                "BiziSealPrefs",
                Context.MODE_PRIVATE
        );
        NameText = "";
        //名刺編集画面からの引数取得
        Intent intent = getIntent();
        // Missing extras fall back to defaults: seal count 0 draws nothing and the max count
        // becomes 1, while the string extras become null, so name_seal_size must be present
        // because equals is called on it below.
        NameSealNum = intent.getIntExtra("name_seal_num", 0);
        NameSealSize = intent.getStringExtra("name_seal_size");
        NameSealType = intent.getStringExtra("name_seal_type");
        MaxNameNum = intent.getIntExtra("name_seal_num_max", 1); //最大枚数は暫定で1とする
        NameSealTateYoko = intent.getStringExtra("name_seal_tate_yoko");
        NameSealLine = intent.getStringExtra("name_seal_line");


        mMyApp = (MyApplication) getApplication();

        // Fixed canvas of 1568 x 2128 ARGB_8888 pixels, about 13.3 MB (1568 * 2128 * 4 bytes),
        // cleared to white so undrawn areas stay blank.
        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 2128;
        BmpBackgroundCanvas = Bitmap.createBitmap( BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.WHITE);

        //特大札サイズの場合
        if(NameSealSize.equals("千社札サイズ（特大札）")){
            // Both slots sit at y = 119 with left edges at x = 126 and x = 850, 724 px apart; with
            // one seal the same bitmap fills both, and a null bitmap from the application leaves
            // its slot white.
            if(NameSealNum == 1){
                mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
                if(mEditSenzyaBmp != null){
                    canvas.drawBitmap(mEditSenzyaBmp,126,119,null);
                    canvas.drawBitmap(mEditSenzyaBmp,850,119,null);
                }
            } else if(NameSealNum == 2){
                // With two seals, index 0 goes to the left slot and index 1 to the right, each
                // skipped on its own if null.
                mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(0);
                if(mEditSenzyaBmp != null){
                    canvas.drawBitmap(mEditSenzyaBmp,126,119,null);
                }
                mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(1);
                if(mEditSenzyaBmp != null){
                    canvas.drawBitmap(mEditSenzyaBmp,850,119,null);
                }
            }
            // The canvas is set on the ImageView only inside this size branch, so for any other
            // size the preview shows no sheet.
            ImageView SealSheetView = (ImageView) findViewById(R.id.iv_sheet);
            SealSheetView.setImageBitmap(BmpBackgroundCanvas);
            NameSealSizeType = "tokudai";
        }


        //保存ボタンにイベントをつける
        LLBT_SAVE = (LinearLayout) findViewById(R.id.llbt_save);
        // Saving always starts with name entry; the upload itself is started from dialog 5.
        LLBT_SAVE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(5); //名前入力ダイアログ
            }
        });

        //戻るボタンイベント：編集画面へ
        Button mBtBack = findViewById(R.id.button_header_back);
        // Returns to the edit screen with the same six seal settings this screen was opened with,
        // plus flags enabling the position display and the save button there, then finishes so the
        // preview is rebuilt on the next visit.
        mBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //編集画面を起動
                Intent intent = new Intent(PreviewSenzyaSheet2LActivity.this, SelectEditSenzyaSealActivity.class);
                intent.putExtra("name_seal_size", NameSealSize);
                intent.putExtra("name_seal_type", NameSealType);
                intent.putExtra("name_seal_num", NameSealNum);
                intent.putExtra("name_seal_num_max", MaxNameNum);
                intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                intent.putExtra("name_seal_line", NameSealLine);
                //位置表示ボタン
                intent.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", true);
                //保存ボタンの有効無効
                intent.putExtra("NAME_SAVE_BUTTON_VALID_FLAG", true);
                //インテントスタート
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right,R.anim.out_anim_to_right);
            }
        });
    }
    /**
     * Repeats the cutout mode and bar visibility each time the screen comes to the foreground, so
     * the status bar stays shown and the navigation bar hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //ディスプレイカットアウトを避ける
        Window myWindow = getWindow();
        myWindow.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(myWindow, myWindow.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }

    //保存完了時
    @Override
    public void onFinishSaveSealSheet(int httpStatus, String registedSenzyaFudaNo) {
        // Dialog 3 is shown right after the upload starts, so it is closed first in both branches.
        dismissDialog(3); //保存中ダイアログ閉じる
        //通信異常
        if (HttpURLConnection.HTTP_OK != httpStatus) {
            // A non-200 status keeps the user on this screen with dialog 10, whose OK only closes
            // it, so saving can be started again from the save button.
            showDialog(10); //通信エラーダイアログ表示
        } else {
            // On success the cabinet opens with GET_SERVER so it refetches the saved sheets, and
            // this preview finishes.
            Intent intent = new Intent(PreviewSenzyaSheet2LActivity.this, CabinetActivity.class);
            intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER"); //サーバーから保存済み再取得
            startActivity(intent);
            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            finish();
        }
    }
    //ダイアログ
    protected Dialog onCreateDialog(int id) {
        // showDialog calls this only the first time each id is shown and reuses the dialog
        // afterwards; ids not listed get null.
        super.onCreateDialog(id);
        switch(id) {
            case 0: //画像取得エラーダイアログ
                // 表示するダイアログ設定
                AlertDialog.Builder alertDialog0 = new AlertDialog.Builder(this);
                alertDialog0.setTitle(getResources().getString(R.string.dialog_title_confirm)); // 「アラートのタイトル」
                alertDialog0.setMessage(getResources().getString(R.string.dialog_message_server_connect_error)); // 「アラートのメッセージ」
                // OK on the image-fetch error dialog ends this screen.
                alertDialog0.setPositiveButton("OK", new DialogInterface.OnClickListener() { // OKボタンの処理
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                return alertDialog0.create(); // アラート作成
            case 1: //画像取得中ダイアログ
                // Indeterminate and not cancelable, so it stays up until code dismisses it.
                ProgressDialog progressDialog1 = new ProgressDialog(this);
                progressDialog1.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
                progressDialog1.setIndeterminate(true);
                progressDialog1.setCancelable(false);
                return progressDialog1;
            case 2: //保存用データ作成確認ダイアログ
                // 表示するダイアログ設定
                AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);
                alertDialog2.setTitle(getResources().getString(R.string.dialog_title_comfirm)); // 「アラートのタイトル」
                alertDialog2.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal_sheet)); // 「アラートのメッセージ」
                // Uploads the bitmap held in mBmpSaveSenzyaSheet under the current SheetName, with
                // the same endpoint and type values as dialog 5, then shows dialog 3.
                alertDialog2.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                        String BizicardToken = mAppPrefs.getString("p", "");
                        new SaveSealSheetTask(PreviewSenzyaSheet2LActivity.this,
                                "https://service.example/seal/api/sp/save_seal_sheet", BizicardToken, mBmpSaveSenzyaSheet,
                                 "size_2L", SheetName, "senjyafuda",NameSealSizeType)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        showDialog(3); //処理中ダイアログ
                    }
                });
                alertDialog2.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return alertDialog2.create(); // アラート作成
            case 3: //処理中ダイアログ
                // Not cancelable, so the screen stays blocked until onFinishSaveSealSheet
                // dismisses it.
                ProgressDialog progressDialog3 = new ProgressDialog(this);
                progressDialog3.setMessage(getResources().getString(R.string.dialog_message_save_seal));
                progressDialog3.setIndeterminate(true);
                progressDialog3.setCancelable(false);
                return progressDialog3;
            case 4: //保存前ダイアログ
                // 表示するダイアログ設定
                AlertDialog.Builder alertDialog4 = new AlertDialog.Builder(this);
                alertDialog4.setTitle(getResources().getString(R.string.dialog_title_confirm_upload)); // 「アラートのタイトル」
                alertDialog4.setMessage(getResources().getString(R.string.dialog_message_confirm_upload)); // 「アラートのメッセージ」
                // OK leads to the same cabinet reload and finish as a successful save.
                alertDialog4.setPositiveButton("OK", new DialogInterface.OnClickListener() { // OKボタンの処理
                    public void onClick(DialogInterface dialog, int which) {
                        //キャビネットへ遷移
                        Intent intent = new Intent(PreviewSenzyaSheet2LActivity.this, CabinetActivity.class);
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER"); //サーバーから保存済み再取得
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        finish();
                    }
                });
                return alertDialog4.create(); // アラート作成
            case 5: //保存用名前入力ダイアログ
                // Built only once per activity because managed dialogs are reused, so the field
                // still holds the previously typed name when the dialog opens again.
                final EditText et5 = new EditText(this);
                et5.requestFocus();
                et5.setHint(getResources().getString(R.string.dialog_title_input_sheet_name_hint));
                // 表示するダイアログ設定
                AlertDialog.Builder alertDialog5 = new AlertDialog.Builder(this);
                alertDialog5.setTitle(getResources().getString(R.string.dialog_title_input_sheet_name)); // 「アラートのタイトル」
                alertDialog5.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name)); // 「アラートのメッセージ」
                alertDialog5.setView(et5);
                alertDialog5.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener(){ // OKボタンの処理
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is taken as typed with no empty check, and the token falls back
                        // to an empty string when no login has stored "p".
                        SheetName = et5.getText().toString();
                        String BizicardToken = mAppPrefs.getString("p", "");
                        // Uploads BmpBackgroundCanvas, the sheet shown in the preview, labelled
                        // size_2L and senjyafuda with the size type chosen in onCreate; the task
                        // reports back to onFinishSaveSealSheet.
                        new SaveSealSheetTask(PreviewSenzyaSheet2LActivity.this,
                                "https://service.example/seal/api/sp/save_seal_sheet", BizicardToken, BmpBackgroundCanvas,
                                "size_2L", SheetName, "senjyafuda",NameSealSizeType)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // The progress dialog opens once the task has been handed to the thread
                        // pool and stays until the save callback closes it.
                        showDialog(3); //処理中ダイアログ
                    }
                });
                alertDialog5.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener(){ // キャンセルボタンの処理
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // The dialog is created before returning so getWindow has a window whose soft
                // input mode can be set.
                AlertDialog alert5 = alertDialog5.create();
                Window window5 = alert5.getWindow();
                // 開いた時点でソフトキーボードを表示する
                window5.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return alert5; // アラート作成
            case 10: //保存エラーダイアログ
                AlertDialog.Builder alertDialog10 = new AlertDialog.Builder(this);
                alertDialog10.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server)); // 「アラートのタイトル」
                alertDialog10.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server)); // 「アラートのメッセージ」
                // OK only closes the dialog, leaving the preview and its canvas in place for
                // another save attempt.
                alertDialog10.setPositiveButton("OK", new DialogInterface.OnClickListener(){ // OKボタンの処理
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return alertDialog10.create(); // アラート作成
        }
        return null;
    }

    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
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
    /**
     * The empty body swallows the back key, so the screen is left through the header back button,
     * a successful save, or OK in dialog 0 or 4.
     */
    @Override
    public void onBackPressed() {
        //保存後じゃないと、戻れないようにする
    }
}
