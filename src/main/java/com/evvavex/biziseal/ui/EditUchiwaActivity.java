/*
 * Adds up to two coloured outlines around the non-transparent shape of the bitmap held by
 * MyApplication, previews the result in a StickerView and uploads it. Each line-colour or
 * line-width choice builds a padded copy of the image, traces its silhouette with OpenCV in
 * rinkaku, and hands the traced bitmap to TransparencyBackgroundtask.
 * OnFinishTransparencyBackground stores that result as the outer or inner layer, stacks the stored
 * layers under the original and replaces the sticker. The request and done flags, the two layer
 * bitmaps and the padded size are the state these steps share. Saving runs through numbered
 * dialogs to SaveSealTask or SaveSealSheetTask, chosen by the EDIT_KIND extra; their callbacks
 * open a cabinet screen on status 200 or show an error dialog.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import com.evvavex.biziseal.tasks.SaveSealTask;
import com.evvavex.biziseal.tasks.TransparencyBackgroundtask;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.StickerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * The activity receives the results of the transparency task, both upload tasks and the colour
 * picker. It passes itself as the first argument of each task and as the picker's listener, so
 * those callbacks run here.
 */
public class EditUchiwaActivity extends AppCompatActivity
                                implements TransparencyBackgroundtask.OnFinishTransparencyBackgroundListener
                                            // カラーピッカーライブラリ使用のためEVENT追加
                                            ,SaveSealTask.OnFinishSaveSealListener
                                            ,SaveSealSheetTask.OnFinishSaveSealSheetListener
                                            ,ColorPickerDialogListener {
    /**
     * Log tag used by onAttachedToWindow when the display cutout cannot be read.
     */
    private static final String TAG = EditUchiwaActivity.class.getSimpleName();

    /**
     * Static, so it is shared by every instance of this activity. onCreate assigns it before any
     * button can use it, and the seal save handler assigns it again.
     */
    static MyApplication app;

    /**
     * Preview surface. Each rebuild clears it with removeAllStickers and adds exactly one sticker
     * through adjustStickerMax.
     */
    private StickerView stickerView;
    /**
     * Private preferences file; key "p" supplies the session key sent with both upload tasks.
     */
    private SharedPreferences mAppPrefs;

    /**
     * Names of the DisplayCutout class and its getters. onAttachedToWindow looks them up by
     * reflection, so the type is never referenced directly in this code.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    // プログレスダイアログ
    private ProgressDialog mProgress;

    // 背景ビットマップ
    private Bitmap BmpBackgroundCanvas;
    /**
     * 1568 px square. It is both the size of the transparent save canvas and the size every
     * composed preview is scaled to before it becomes a sticker.
     */
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    /**
     * Passed together with BmpBackgroundCanvas to createBitmapBackground when either kind of save
     * is confirmed.
     */
    private int BackgroundColor;

    // カラー種類
    private String StColorCode;
    // スタンプのレコードID
    private String SealRecID;
    /**
     * Set from the name typed in dialog 0 or dialog 5 and sent with the matching upload task.
     */
    private String SealName;

    float mX, mY, mAngle, mScale;

    /**
     * mBitmapOrg is the unedited image, read again from app before every rebuild.
     * mBitmapTransparency1 and mBitmapTransparency2 hold the latest outer and inner layers
     * returned by the transparency task. A layer stays in use until its own line is rebuilt.
     */
    private Bitmap mBitmapOrg, mBitmapTransparency1, mBitmapTransparency2;
    /**
     * Padded, transparent copy of mBitmapOrg that rinkaku traces. It is rebuilt each time a width
     * or colour changes.
     */
    private Bitmap mBmpColorWhite;

    /**
     * Padded size: the original size plus PaddingUchiwaBackground in each dimension. Both layers
     * share this size, so stacking them at (0,0) keeps them aligned.
     */
    private int mWidthBitmapOrg, mHeightBitmapOrg;
    /**
     * Stroke thickness in pixels of the padded image, passed to drawContours. The defaults 150 and
     * 50 match the "中" entry of width dialog 4.
     */
    private int mStrokeWidth_1 = 150;
    private int mStrokeWidth_2 = 50;

    /**
     * A request flag marks which layer the running transparency task belongs to.
     * OnFinishTransparencyBackground checks only mStrokeSetRequest_1, so any result that arrives
     * without it is stored as layer 2.
     */
    private boolean mStrokeSetRequest_1 = false;
    private boolean mStrokeSetRequest_2 = false;
    /**
     * Set once a layer has been received and never cleared. When one line is rebuilt, the other
     * line's stored layer is stacked with it.
     */
    private boolean mStrokeSetedFlag_1 = false;
    private boolean mStrokeSetedFlag_2 = false;

    private boolean mNextFlag;

    /**
     * RGB of the outer (_1) and inner (_2) line, filled by onColorSelected. They stay 0 until a
     * colour has been picked for that line.
     */
    private int mStrokeColorR_1;
    private int mStrokeColorG_1;
    private int mStrokeColorB_1;
    private int mStrokeColorR_2;
    private int mStrokeColorG_2;
    private int mStrokeColorB_2;

    // 背景Paddingピクセル数
    private int PaddingUchiwaBackground = 230;
    /**
     * 0 selects the outer line and 1 the inner line. Each width button sets it before showing
     * dialog 4, and that dialog's item handler reads it.
     */
    private int mStrokeNum;

    /**
     * Initial colour shown in the picker. It is copied from mLineColorOut or mLineColorIn so the
     * picker opens on the line's current colour.
     */
    private int mColorPickerPrsetColor= Color.BLACK;

    private int mLineColorOut = Color.BLACK;
    private int mLineColorIn = Color.BLACK;


    /**
     * Taken from the EDIT_KIND extra. 1 switches the title to sticker editing and routes saving to
     * the sheet dialog; any other value, including the default 0, saves as a seal.
     */
    private int Kind;
    static{
        // The OpenCV native library is loaded when the class is initialised, before onCreate and
        // before rinkaku creates any Mat. If the library is missing, loading throws
        // UnsatisfiedLinkError.
        System.loadLibrary("opencv_java4");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Enabled before super.onCreate so the window is set up edge to edge before the content
        // view is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_uchiwa);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Lets the layout extend into a cutout on the short screen edges. onAttachedToWindow then
        // shows a header padding view when the top safe inset is non-zero.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // Status bar visible, navigation bar hidden. onResume applies the same settings again each
        // time the activity returns to the foreground.
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        Intent intent = getIntent();
        // A missing extra gives 0, which selects seal mode.
        Kind = intent.getIntExtra("EDIT_KIND", 0);

        TextView tv_title_head = (TextView) findViewById(R.id.tv_title_adjust);
        if(Kind==1){
            tv_title_head.setText(getResources().getString(R.string.header_title_edit_sticker));
        }

        // アプリケーションのpreferences取得
        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);

        // アプリケーションオブジェクト
        app = (MyApplication) this.getApplication();

        // プログレイダイアログ設定
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("生成中\n少しお待ちください...");
        mProgress.setIndeterminate(true);      // 繰り返し無しのくるくる
        mProgress.setCancelable(false); //キャンセル不可設定

        // These values are sent unchanged with SaveSealTask.
        StColorCode = "#FFFFFFFF";
        SealRecID = "";
        // Options read by showFreeColorPickerDialog each time the picker is built.
        dialogType = 0;
        colorShape = 1;
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;

        Button mButtonHeaderBack = (Button) findViewById(R.id.button_header_back);
        mButtonHeaderBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //編集画面へ
                Intent intent = new Intent(EditUchiwaActivity.this, EditStringSealActivity.class);
                intent.putExtra("EDIT_KIND", Kind);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        stickerView = findViewById(R.id.sticker_view);
        stickerView.configDefaultIconsNoDelete();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // キャンバスサイズ（下地のサイズ）
        stickerView.setDeafultCanvasSize(3);

        // 背景のキャンバスサイズ
        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1568;

        // BITMAPカンバス作成（透過色）
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        BackgroundColor = Color.TRANSPARENT;

        // 保存ボタンイベント設定
        LinearLayout lb = (LinearLayout) findViewById(R.id.llbt_save);
        lb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = getIntent();
                // Reads the same extra as onCreate, so the save route always follows the EDIT_KIND
                // this activity was started with.
                Kind = intent.getIntExtra("EDIT_KIND", 0);

                if(Kind==1){
                    // Dialog 5 asks for a sheet name; dialog 0 asks for a seal name.
                    showDialog(5);
                }else {
                    showDialog(0);
                }
            }
        });

        // 変更するアイコンを取得
        mBitmapOrg = app.getEditBitmap();

        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), mBitmapOrg);
        stickerView.adjustStickerMax(new DrawableSticker(bitmapDrawable));

        // region LINE線色提供中
        // 線色
        LinearLayout ll_line_color_1 = (LinearLayout) findViewById(R.id.llbt_add_line_color_1);
        ll_line_color_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // dialogTitle is both the picker's title and the marker onColorSelected checks to
                // decide whether the outer or inner line changed. It must therefore be set before
                // the picker opens.
                dialogTitle = R.string.dialog_title_edit_line_color_out;

                // Opens the picker on the outer line's current colour, which is black until one
                // has been chosen.
                mColorPickerPrsetColor = mLineColorOut;

                showFreeColorPickerDialog();

            }
        });

        LinearLayout ll_line_color_2 = (LinearLayout) findViewById(R.id.llbt_add_line_color_2);
        ll_line_color_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Any title other than the outer one makes onColorSelected treat the choice as the
                // inner line.
                dialogTitle = R.string.dialog_title_edit_line_color_in;

                mColorPickerPrsetColor = mLineColorIn;

                showFreeColorPickerDialog();
            }
        });
        // endregion

        // region 線径
        LinearLayout ll_change_line1 = (LinearLayout) findViewById(R.id.llbt_add_line_stroke_1);
        ll_change_line1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 線の太さ(1)選択
                mStrokeNum = 0;
                // The list shown depends on nothing but mStrokeNum, which was set just above.
                showDialog(4);
            }
        });

        // 線径(2)
        LinearLayout ll_change_line2 = (LinearLayout) findViewById(R.id.llbt_add_line_stroke_2);
        ll_change_line2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 線の太さ(2)選択
                mStrokeNum = 1;
                showDialog(4);
            }
        });
        // endregion

        // region 位置軸調整ボタンイベント設定

        LinearLayout llbt_reset_rotate = (LinearLayout) findViewById(R.id.llbt_reset_rotate);
        llbt_reset_rotate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 初期化
                if (!stickerView.set_default()) {
                    showDialog(3); // 操作を選んで下さい。
                }
            }
        });

        LinearLayout llbt_adjust_center = (LinearLayout) findViewById(R.id.llbt_adjust_center);
        llbt_adjust_center.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same rule as the reset button: a false result shows dialog 3.
                if (!stickerView.adjust_center()) {
                    showDialog(3); // 操作を選んで下さい。
                }
            }
        });

        // endregion
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate window settings so the navigation bar is hidden again after the
        // activity resumes.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Returns an opaque bitmap the same size as mBitmap01. On it, every boundary of the
     * non-transparent shape is stroked wid pixels wide in the given RGB over a dark fill. The
     * shape is first reduced to one colour, so only exact transparency separates background from
     * shape; OpenCV then finds the mask's contours and draws them. mBitmap01 itself is only read,
     * and every native Mat is released before returning.
     */
    private Bitmap rinkaku(Bitmap mBitmap01, int wid, int getstrokeColorR, int getstrokeColorG, int getstrokeColorB) {

        //ビットマップ画像を読み込む
        int w = mBitmap01.getWidth();
        int h = mBitmap01.getHeight();

        // One int per pixel in ARGB order; w * h entries, filled row by row.
        int[] pixels = new int[w * h];

         //通常のbitmapとしてピクセルを取得する
         Bitmap bitmap_pixel = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        // PNGの透明を取得
        mBitmap01.getPixels(pixels, 0, w, 0, 0, w, h);

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int index = y * w + x;
                // 透明でない部分
                if (pixels[index] != 0x00000000) {
                    // 黒色に変換
                    pixels[index] = 0xff000001;
                }
            }
        }

        // setPixels then writes every pixel, so the bitmap holds exactly the flattened array.
        bitmap_pixel.eraseColor(Color.argb(0x00, 0, 0, 0));
        bitmap_pixel.setPixels(pixels, 0, w, 0, 0, w, h);

        // Bitmap型InputArrayの定義
        Mat mat = new Mat();

        // 出力画像設定
        Bitmap p_bitmap = bitmap_pixel;

        // The Mat gets the bitmap's size; matToBitmap later needs an output bitmap of that same
        // size.
        Utils.bitmapToMat(p_bitmap,mat);

        Mat gray = new Mat();
        Mat bin = new Mat();
        Mat bg = new Mat();
        Mat fg = new Mat();

        // A fully transparent pixel has RGB 0,0,0, which converts to H=S=V=0; every flattened
        // shape pixel has V=1.
        Imgproc.cvtColor(mat, gray, Imgproc.COLOR_RGB2HSV, 4);

        // bin is 255 where the HSV value is exactly zero (the background) and 0 on the shape.
        Core.inRange(gray, new Scalar(0, 0, 0, 0), new Scalar(0, 0, 0, 0), bin);

        Mat hierarchy = Mat.zeros(new Size(5, 5), CvType.CV_8UC1);

        // 前景領域
        bg = bin.clone();
        // The inverted mask replaces the clone from the previous line, so bg is 255 on the shape.
        // findContours reads this mask.
        Core.bitwise_not(bin, bg);

        // 輪郭取り出し
        ArrayList<MatOfPoint> contours = new ArrayList<>();
        // RETR_TREE returns holes as well as outer boundaries, so a hole inside the shape also
        // gets a stroke.
        Imgproc.findContours(bg, contours, hierarchy, Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE);

        // 閉曲線描画
        Mat one = Mat.ones(new Size(bin.width(), bin.height()), CvType.CV_8UC3);
        Mat big_image = one.mul(one, 1.0f);
        Scalar scalar = new Scalar(getstrokeColorR, getstrokeColorG, getstrokeColorB);
        // Width 0 (the "なし" item) skips drawing and leaves only the fill. Each stroke is centred
        // on the contour, so about half of it lies outside the shape: a width of 220 reaches about
        // 110 px out, inside the 115 px margin left by the padding.
        if(wid>0){
            Imgproc.drawContours(big_image, contours, -1, scalar, wid);
        }
        // pixelBitmapへ変更
        p_bitmap = mBitmap01.copy(Bitmap.Config.ARGB_8888, true);
        Utils.matToBitmap(big_image, p_bitmap);

        //ネイティブメモリを解放
        for (MatOfPoint contour : contours) {
            contour.release();
        }
        mat.release();
        gray.release();
        bin.release();
        bg.release();
        fg.release();
        hierarchy.release();
        one.release();
        big_image.release();

        return p_bitmap;
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        // Title padding of 24dp horizontally and 16dp vertically, converted to pixels. For
        // example, at density 2.0 this gives 48 px and 32 px.
        int paddingRem = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24, getResources().getDisplayMetrics());
        int paddingRemVartical= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16, getResources().getDisplayMetrics());

        // The base result is ignored; each case below builds and returns its own dialog.
        super.onCreateDialog(id);
        // These are activity-managed dialogs. onCreateDialog runs the first time showDialog is
        // called with an id, and the same Dialog is reused afterwards. So the name fields of
        // dialogs 0 and 5 keep their last text, and the handlers read the fields as they stand
        // when clicked.
        switch (id) {
            // 選択肢保存用ダイアログ
            case 0:

                // Seal-name field for dialog 0; whatever it holds when Save is pressed becomes
                // SealName.
                final EditText et = new EditText(this);
                et.requestFocus();
                et.setHint(getResources().getString(R.string.dialog_title_input_seal_name_hint));

                final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                TextView titleName = new TextView(this);

                titleName.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleName.setTextColor(Color.WHITE);
                titleName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleName.setPadding(paddingRem, paddingRemVartical, paddingRem, paddingRemVartical); // 余白をdp単位で指定
                titleName.setText(getResources().getString(R.string.dialog_title_input_seal_name));
                titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18); // 文字サイズ(ScaledPixels)
                builder.setCustomTitle(titleName);
                builder.setMessage(getResources().getString(R.string.dialog_message_input_seal_name));

                builder.setView(et);

                // 保存ボタン
                builder.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Taken exactly as typed; an empty name is not rejected here.
                        SealName = et.getText().toString();

                        // Stickerを取得
                        ArrayList<HashMap> sealArr = stickerView.getAllStickers();

                        // An absent key yields an empty session key.
                        String SessionKey = mAppPrefs.getString("p","");
                        app = (MyApplication) EditUchiwaActivity.this.getApplication();
                        app.getEditBitmap();

                        // Combines the transparent canvas with BackgroundColor. The result travels
                        // with the sticker list as the seal's background.
                        Bitmap BmpBackground = stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);

                        // 生成して保存（サーバー）
                        new SaveSealTask(EditUchiwaActivity.this, "https://seal-service.example/api/sp/save_seal", sealArr, SessionKey, null, BmpBackground, "visualmoji", "", "0", "", StColorCode, SealName, SealRecID, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        showDialog(1); // プログレスダイアログを開く
                    }
                });

                builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //何もしない
                    }
                });
                // 処理実行
                final Dialog dlg1 = builder.create();
                // セルネーム保存
                dlg1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return dlg1;

            // Non-cancellable spinner for uploads. It is separate from mProgress, which covers
            // outline generation.
            case 1:
                // 生成して保存(サーバー)
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);

                // プログレスダイアログの表示
                return progressDialog;

            case 2:
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(this);

                TextView titleViewAlert1 = new TextView(this);

                titleViewAlert1.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleViewAlert1.setTextColor(Color.WHITE);
                titleViewAlert1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleViewAlert1.setPadding(paddingRem, paddingRemVartical, paddingRem, paddingRemVartical); // 余白をdp単位で指定
                titleViewAlert1.setText(getResources().getString(R.string.dialog_title_confirm));
                titleViewAlert1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18); // 文字サイズ(ScaledPixels)
                builder2.setCustomTitle(titleViewAlert1);
                builder2.setMessage(getResources().getString(R.string.dialog_message_caution_select_parts));

                builder2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // ← ここは実行をSTOPするだけ　何もしない の動作
                    }
                });

                final Dialog dlg2 = builder2.create();
                return dlg2;

            // Shown when the reset or centre button's sticker call returns false.
            case 3:
                final AlertDialog.Builder builder3 = new AlertDialog.Builder(this);

                TextView titleViewAlert2 = new TextView(this);

                titleViewAlert2.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleViewAlert2.setTextColor(Color.WHITE);
                titleViewAlert2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleViewAlert2.setPadding(paddingRem, paddingRemVartical, paddingRem, paddingRemVartical); // 余白をdp単位で指定
                titleViewAlert2.setText(getResources().getString(R.string.dialog_title_confirm));
                titleViewAlert2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18); // 文字サイズ(ScaledPixels)
                builder3.setCustomTitle(titleViewAlert2);
                builder3.setMessage(getResources().getString(R.string.dialog_message_caution_select_pict));

                builder3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // ← ここは実行をSTOPするだけ　何もしない
                    }
                });

                final Dialog dlg3 = builder3.create();
                return dlg3;

            case 4:
                // Seven entries: indices 0 to 5 map to widths in the switch below, and index 6 is
                // cancel.
                final String[] items = {"特大", "大", "中", "小", "極小", "なし", getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
                TextView titleViewAlert3 = new TextView(this);

                titleViewAlert3.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleViewAlert3.setTextColor(Color.WHITE);
                titleViewAlert3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleViewAlert3.setPadding(paddingRem, paddingRemVartical, paddingRem, paddingRemVartical); // 余白をdp単位で指定
                titleViewAlert3.setText("枠幅の指定");
                titleViewAlert3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18); // 文字サイズ(ScaledPixels)
                builder4.setCustomTitle(titleViewAlert3);

                builder4.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The cancel item, index 6, matches no case. It changes no width and
                        // returns without the rebuild below.
                        switch (which) {
                            // Outer widths for items 0 to 5 are 220, 170, 150, 130, 110 and 0;
                            // inner widths are 90, 70, 50, 30, 10 and 0. Because every non-zero
                            // inner width is below every non-zero outer width, the inner band
                            // stays narrower than the outer.
                            case 0:
                                if (mStrokeNum == 0) {
                                    mStrokeWidth_1 = 220;
                                } else {
                                    mStrokeWidth_2 = 90;
                                }
                                break;
                            case 1:
                                if (mStrokeNum == 0) {
                                    mStrokeWidth_1 = 170;
                                } else {
                                    mStrokeWidth_2 = 70;
                                }
                                break;
                            case 2:
                                if (mStrokeNum == 0) {
                                    mStrokeWidth_1 = 150;
                                } else {
                                    mStrokeWidth_2 = 50;
                                }
                                break;
                            case 3:
                                if (mStrokeNum == 0) {
                                    mStrokeWidth_1 = 130;
                                } else {
                                    mStrokeWidth_2 = 30;
                                }
                                break;
                            case 4:
                                if (mStrokeNum == 0) {
                                    mStrokeWidth_1 = 110;
                                } else {
                                    mStrokeWidth_2 = 10;
                                }
                                break;
                            case 5:
                                if (mStrokeNum == 0) {
                                    mStrokeWidth_1 = 0;
                                } else {
                                    mStrokeWidth_2 = 0;
                                }
                                break;
                            default:
                                return;
                        }

                        // The old sticker is removed before the rebuild. The new one is added only
                        // when the transparency task reports back.
                        stickerView.removeAllStickers();
                        mBitmapOrg = app.getEditBitmap();

                        // For example, a 1000 x 800 image gives a 1230 x 1030 canvas, and the
                        // original is drawn at (115, 115). This leaves room for the outer half of
                        // the widest stroke.
                        mWidthBitmapOrg  = mBitmapOrg.getWidth() + PaddingUchiwaBackground ;   // 230px のPadding
                        mHeightBitmapOrg = mBitmapOrg.getHeight() + PaddingUchiwaBackground;

                        mBmpColorWhite = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg,Bitmap.Config.ARGB_8888);
                        Canvas c1 = new Canvas(mBmpColorWhite);
                        c1.drawBitmap(mBitmapOrg, PaddingUchiwaBackground /2, PaddingUchiwaBackground /2, null);

                        // The request flag is raised before the task starts, so
                        // OnFinishTransparencyBackground files the result under the right layer.
                        if (mStrokeNum == 0) {
                            mStrokeSetRequest_1 = true;
                            // The outer layer uses the outer width and colour; the inner branch
                            // below uses the inner pair.
                            Bitmap pixelBitmap = rinkaku(mBmpColorWhite , mStrokeWidth_1, mStrokeColorR_1, mStrokeColorG_1, mStrokeColorB_1);
                            new TransparencyBackgroundtask(EditUchiwaActivity.this, pixelBitmap, getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else{
                            mStrokeSetRequest_2 = true;
                            Bitmap pixelBitmap = rinkaku(mBmpColorWhite , mStrokeWidth_2, mStrokeColorR_2, mStrokeColorG_2, mStrokeColorB_2);
                            new TransparencyBackgroundtask(EditUchiwaActivity.this, pixelBitmap, getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        // Blocks input while the task runs; OnFinishTransparencyBackground
                        // dismisses it.
                        mProgress.show();

                    }
                });

                AlertDialog alert = builder4.create();
                return alert;

            case 5:
                // 生成して保存(サーバー)
                // 部品集保存用

                // 選択肢保存用ダイアログ
                final EditText etSheet = new EditText(this);
                etSheet.requestFocus();
                etSheet.setHint(getResources().getString(R.string.dialog_title_input_sheet_name_hint));

                AlertDialog.Builder builder5 = new AlertDialog.Builder(this);

                TextView titleViewAlert4 = new TextView(this);

                titleViewAlert4.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleViewAlert4.setTextColor(Color.WHITE);
                titleViewAlert4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleViewAlert4.setPadding(paddingRem, paddingRemVartical, paddingRem, paddingRemVartical); // 余白をdp単位で指定
                titleViewAlert4.setText(getResources().getString(R.string.dialog_title_input_sheet_name));
                titleViewAlert4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18); // 文字サイズ(ScaledPixels)
                builder5.setCustomTitle(titleViewAlert4);
                builder5.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name));

                builder5.setView(etSheet);

                builder5.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        SealName = etSheet.getText().toString();

                        String SessionKey = mAppPrefs.getString("p","");

                        // ドラッグ＆ドロップ背景画像付き
                        Bitmap mBitmapSeal3 = stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);

                        // The background is flattened onto white so transparent areas upload as
                        // white. The result has the same size as mBitmapSeal3.
                        Bitmap mBitmapSeal2 = Bitmap.createBitmap(mBitmapSeal3.getWidth(), mBitmapSeal3.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas c2 = new Canvas(mBitmapSeal2);
                        c2.drawColor(Color.WHITE);
                        c2.drawBitmap(mBitmapSeal3, 0, 0, null);

                        // サーバーへ保存
                        new SaveSealSheetTask(EditUchiwaActivity.this, "https://seal-service.example/api/sp/save_seal_sheet", SessionKey, mBitmapSeal2, "size_square", SealName, "sticker", "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        // プログレスダイアログだすなら以下
                        showDialog(1);
                    }
                });

                builder5.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                final Dialog dlg4 = builder5.create();
                dlg4.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                return dlg4;

            // Error dialog that both save callbacks show for any status other than 200.
            case 6:
                final AlertDialog.Builder builder6 = new AlertDialog.Builder(this);

                TextView titleViewAlert5 = new TextView(this);

                titleViewAlert5.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleViewAlert5.setTextColor(Color.WHITE);
                titleViewAlert5.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleViewAlert5.setPadding(paddingRem, paddingRemVartical, paddingRem, paddingRemVartical); // 余白をdp単位で指定
                titleViewAlert5.setText(getResources().getString(R.string.dialog_title_cannot_connect_server));
                titleViewAlert5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18); // 文字サイズ(ScaledPixels)
                builder6.setCustomTitle(titleViewAlert5);
                builder6.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));

                builder6.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // ← ここは実行をSTOPするだけ　何もしない
                    }
                });

                final Dialog dlg6 = builder6.create();
                return dlg6;

            // Confirmation that opens CabinetActivity in server, view-only mode and finishes this
            // screen.
            case 7:
                final AlertDialog.Builder builder7 = new AlertDialog.Builder(this);

                TextView titleViewAlert7 = new TextView(this);

                titleViewAlert7.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleViewAlert7.setTextColor(Color.WHITE);
                titleViewAlert7.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleViewAlert7.setPadding(paddingRem, paddingRemVartical, paddingRem, paddingRemVartical); // 余白をdp単位で指定
                titleViewAlert7.setText(getResources().getString(R.string.dialog_title_confirm_upload));
                titleViewAlert7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18); // 文字サイズ(ScaledPixels)
                builder7.setCustomTitle(titleViewAlert7);
                builder7.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));

                builder7.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(EditUchiwaActivity.this, CabinetActivity.class);
                        // サーバーから取得
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        // 参照のみ
                        intent.putExtra("CABINET_GET_RESULT_TYPE", 0);
                        EditUchiwaActivity.this.startActivity(intent);
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        finish();

                    }
                });

                final Dialog dlg7 = builder7.create();
                return dlg7;

            // Same as dialog 7, but it opens CabinetSealActivity.
            case 8:
                final AlertDialog.Builder builder8 = new AlertDialog.Builder(this);

                TextView titleViewAlert8 = new TextView(this);

                titleViewAlert8.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleViewAlert8.setTextColor(Color.WHITE);
                titleViewAlert8.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleViewAlert8.setPadding(paddingRem, paddingRemVartical, paddingRem, paddingRemVartical); // 余白をdp単位で指定
                titleViewAlert8.setText(getResources().getString(R.string.dialog_title_confirm_upload));
                titleViewAlert8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18); // 文字サイズ(ScaledPixels)
                builder8.setCustomTitle(titleViewAlert8);
                builder8.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));

                builder8.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(EditUchiwaActivity.this, CabinetSealActivity.class);
                        // サーバーから取得
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        // 参照のみ
                        intent.putExtra("CABINET_GET_RESULT_TYPE", 0);
                        EditUchiwaActivity.this.startActivity(intent);
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        finish();

                    }
                });

                final Dialog dlg8 = builder8.create();

                return dlg8;

        }
        // An id without a case returns null.
        return null;
    } // ダイアログ表示

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    } // ダイアログ表示（２）

    @Override
    public void OnFinishTransparencyBackground(Bitmap mBitmap) {

        // Closes the spinner that the width dialog or onColorSelected opened.
        mProgress.dismiss();

        // 前回までの線幅を変数設定
        if(mStrokeSetRequest_1){
            mBitmapTransparency1 = mBitmap;
            mStrokeSetedFlag_1 = true;
            mStrokeSetRequest_1 =false;

            // Both layers exist. The narrower inner band is drawn over the wider outer band, so
            // both stay visible as two rings around the original.
            if(mStrokeSetedFlag_2 == true){
                final Bitmap bitmap = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(mBitmapTransparency1, 0,0,null);
                canvas.drawBitmap(mBitmapTransparency2, 0,0,null);
                canvas.drawBitmap(mBitmapOrg, PaddingUchiwaBackground /2, PaddingUchiwaBackground /2, null);

                // Both dimensions use BmpBackgroundPatternWidth, so the result is 1568 x 1568. A
                // 1230 x 1030 composition, for example, is stretched to that square.
                final Bitmap resize = Bitmap.createScaledBitmap(bitmap, BmpBackgroundPatternWidth, BmpBackgroundPatternWidth, true);
                BitmapDrawable bitmapDrawableSharp = new BitmapDrawable(getResources(), resize); // アルゴリズムで処理したビットマップを読み込む
                stickerView.adjustStickerMax(new DrawableSticker(bitmapDrawableSharp));

            }else{
                // 画像の生成　モノクロじゃないとシルエットにならない
                final Bitmap bitmap = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(mBitmapTransparency1, 0,0,null);
                canvas.drawBitmap(mBitmapOrg, PaddingUchiwaBackground /2, PaddingUchiwaBackground /2, null);

                final Bitmap resize = Bitmap.createScaledBitmap(bitmap, BmpBackgroundPatternWidth, BmpBackgroundPatternWidth, true);
                BitmapDrawable bitmapDrawableSharp = new BitmapDrawable(getResources(), resize); // アルゴリズムで処理したビットマップを読み込む
                stickerView.adjustStickerMax(new DrawableSticker(bitmapDrawableSharp));

            }
        }else{

            // Any result that arrives without the outer request flag is stored as the inner layer.
            mBitmapTransparency2 = mBitmap;
            mStrokeSetedFlag_2 = true;
            mStrokeSetRequest_2 =false;

            // Both layers exist: outer first, then inner, then the original on top, as in the
            // outer branch.
            if(mStrokeSetedFlag_1 == true){
                final Bitmap bitmap = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(mBitmapTransparency1, 0,0,null);
                canvas.drawBitmap(mBitmapTransparency2, 0,0,null);
                canvas.drawBitmap(mBitmapOrg, PaddingUchiwaBackground /2, PaddingUchiwaBackground /2, null);

                final Bitmap resize = Bitmap.createScaledBitmap(bitmap, BmpBackgroundPatternWidth, BmpBackgroundPatternWidth, true);
                BitmapDrawable bitmapDrawableSharp = new BitmapDrawable(getResources(), resize); // アルゴリズムで処理したビットマップを読み込む
                stickerView.adjustStickerMax(new DrawableSticker(bitmapDrawableSharp));

            }else{
                // 画像の生成　モノクロじゃないとシルエットにならない

                final Bitmap bitmap = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(mBitmapTransparency2, 0,0,null);
                canvas.drawBitmap(mBitmapOrg, PaddingUchiwaBackground /2, PaddingUchiwaBackground /2, null);

                final Bitmap resize = Bitmap.createScaledBitmap(bitmap, BmpBackgroundPatternWidth, BmpBackgroundPatternWidth, true);
                BitmapDrawable bitmapDrawableSharp = new BitmapDrawable(getResources(), resize); // アルゴリズムで処理したビットマップを読み込む
                stickerView.adjustStickerMax(new DrawableSticker(bitmapDrawableSharp));

            }
        }

    }

    @Override
    public void onFinishSaveSeal(int status, String result) {

        // Closes the upload spinner opened with showDialog(1) in dialog 0.
        dismissDialog(1); // プログレスダイアログを閉じる
        switch (status) {
            // On 200 it opens the seal cabinet in server, view-only mode and finishes this
            // activity; any other status keeps the user here and shows dialog 6.
            case 200:
                Intent intent = new Intent(EditUchiwaActivity.this, CabinetSealActivity.class);
                // サーバーから取得
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                // 参照のみ
                intent.putExtra("CABINET_GET_RESULT_TYPE", 0);
                EditUchiwaActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();

                break;
            default:
                showDialog(6);
                break;
        }
    }

    @Override
    public void onFinishSaveSealSheet(int status, String result) {

        // Closes the spinner opened by the sheet dialog's Save handler.
        dismissDialog(1); // プログレスダイアログを閉じる

        switch (status) {
            case 200:
                Intent intent = new Intent(EditUchiwaActivity.this, CabinetActivity.class);
                // サーバーから取得
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                // 参照のみ
                intent.putExtra("CABINET_GET_RESULT_TYPE", 0);
                EditUchiwaActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();

                break;
            default:
                showDialog(6);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 無効にするため何も書かない
    }

    // region カラーライブラリを利用します
    private int dialogTitle;
    private int dialogType;
    private int colorShape;
    private int[] presets;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;

    /**
     * Builds the colour picker from the option fields and mColorPickerPrsetColor, registers this
     * activity as its listener and shows it as a fragment. The chosen colour comes back through
     * onColorSelected.
     */
    private void showFreeColorPickerDialog() {

        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setDialogType(dialogType)
                .setDialogTitle(dialogTitle)
                .setColorShape(colorShape)
                .setPresets(presets)
                .setAllowPresets(allowPresets)
                .setAllowCustom(allowCustom)
                .setShowAlphaSlider(showAlphaSlider)
                .setShowColorShades(showColorShades)
                .setColor(mColorPickerPrsetColor)
                .create();
        dialog.setColorPickerDialogListener(this);

        // commitAllowingStateLoss lets the transaction commit even after the activity state has
        // been saved. In that case the dialog may not survive a state restore.
        getSupportFragmentManager().beginTransaction()
                .add(dialog, "bizimoji:EditUchiwaActivity")
                .commitAllowingStateLoss();

    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        stickerView.removeAllStickers();

        // Splits the packed ARGB int. For example, 0xFF3366CC gives red 0x33 (51), green 0x66
        // (102) and blue 0xCC (204); alpha is dropped.
        int red = (color >> 16) & 0xFF;   // Bitwise operation AND
        int green = (color >> 8) & 0xFF;  // Bitwise operation AND
        int blue = (color >> 0) & 0xFF;   // Bitwise operation AND

        // This local shadows the field of the same name and holds the width of whichever line is
        // being rebuilt. It starts with the outer width.
        int mStrokeWidth_1 = this.mStrokeWidth_1;

        // Equality with the outer title means the outer line; any other title means the inner
        // line.
        if(dialogTitle == R.string.dialog_title_edit_line_color_out){
            mLineColorOut = color;
            mStrokeColorR_1 = red;
            mStrokeColorG_1 = green;
            mStrokeColorB_1 = blue;

            mStrokeSetRequest_1 = true;

        }else{
            mLineColorIn = color;
            mStrokeColorR_2 = red;
            mStrokeColorG_2 = green;
            mStrokeColorB_2 = blue;

            mStrokeSetRequest_2 = true;
            // For the inner line, the local takes the inner width, so the trace below uses 50 by
            // default instead of 150.
            mStrokeWidth_1 = mStrokeWidth_2;
        }

        mBitmapOrg = app.getEditBitmap();
        mWidthBitmapOrg  = mBitmapOrg.getWidth() + PaddingUchiwaBackground;   // 230px のPadding
        mHeightBitmapOrg = mBitmapOrg.getHeight() + PaddingUchiwaBackground;

        mBmpColorWhite = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg,Bitmap.Config.ARGB_8888);
        Canvas c1 = new Canvas(mBmpColorWhite);
        c1.drawBitmap(mBitmapOrg, PaddingUchiwaBackground /2, PaddingUchiwaBackground /2, null);

        // The trace uses the local width and the colour just picked, which equals the line's
        // stored RGB.
        Bitmap pixelBitmap = rinkaku(mBmpColorWhite , mStrokeWidth_1, red, green, blue);
        new TransparencyBackgroundtask(this, pixelBitmap, getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Dismissed in OnFinishTransparencyBackground, as for width changes.
        mProgress.show();
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            final WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // A null value is only logged and the code carries on; the reflective call below then
            // throws, and the catch block handles it.
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            // getDisplayCutout is found and called by name on the root window insets.
            final Object displayCutout = WindowInsets.class
                    .getMethod(METHOD_GET_DISPLAY_CUTOUT)
                    .invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            // The class is loaded by name, and each safe-inset getter is invoked on the cutout
            // object.
            final Class<?> cutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);

            int top = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP)
                    .invoke(displayCutout);
            int left = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT)
                    .invoke(displayCutout);
            int right = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT)
                    .invoke(displayCutout);
            int bottom = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM)
                    .invoke(displayCutout);

            // Only the top inset is used; left, right and bottom are read but do not change the
            // layout.
            if (!(top == 0)) {
                LinearLayout llPaddingHeader = (LinearLayout) findViewById(R.id.header_padding_layout);
                llPaddingHeader.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    // endregion

}
