/*
 * Lets the user add up to two coloured outlines, an outer one and an inner one, around the image
 * stored in MyApplication's edit bitmap, then returns the result to the calling screen. A width or
 * colour choice pads the source by PaddingUchiwaBackground, traces its outline with OpenCV in
 * rinkaku, and hands that picture to TransparencyBackgroundtask. The task reports back through
 * OnFinishTransparencyBackground, which layers the outer stroke, the inner stroke and the original
 * into one sticker in the StickerView. The stroke fields, flags and padded sizes are shared across
 * these steps, so each must be set before the task starts. Only the save button writes a new edit
 * bitmap; each rebuild starts again from the unstroked source.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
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
import com.evvavex.biziseal.tasks.TransparencyBackgroundtask;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.StickerView;

import java.util.ArrayList;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * 文字素材の周囲に枠線をつけるActivity
 *  文字素材の色付きの輪郭線を作成する処理を行う
 */
public class EditStringSozaiEdgeActivity extends AppCompatActivity  implements TransparencyBackgroundtask.OnFinishTransparencyBackgroundListener, ColorPickerDialogListener {

    /**
     * Log tag used by onAttachedToWindow when the cutout lookup fails.
     */
    private static final String TAG = EditStringSozaiEdgeActivity.class.getSimpleName();

    private SharedPreferences mAppPrefs;
    /**
     * Holds the single sticker being edited; every rebuild clears it and adds the newly merged
     * picture.
     */
    private StickerView stickerView;                //背景画像、ミミ無し画像

    static MyApplication app;                          //アプリケーションクラス

    private String mNameText;                   // 受け取った設定値を保持するオブジェクト
    private boolean mNextFlag;

    float mAngle;
    float mScale;
    float mX;
    float mY;

    //ディスプレイカットアウト取得用（リフレクション）
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * Read from the EDIT_KIND extra; only the value 1 changes anything here, replacing the header
     * title.
     */
    private int Kind;                      //1:素材、2スタンプ
    private ProgressDialog mProgress;
    private Bitmap mBitmapOrg;
    /**
     * RGB parts of the outer stroke colour, set only by onColorSelected; until then they stay 0,
     * so the outer stroke draws black.
     */
    private int  mStrokeColorR_1,mStrokeColorG_1,mStrokeColorB_1;
    private int  mStrokeColorR_2,mStrokeColorG_2,mStrokeColorB_2;
    private int  mStrokeWidth_1 = 0;
    private int  mStrokeWidth_2 = 0;
    /**
     * 0 makes the next width choice and task result apply to the outer stroke, 1 to the inner
     * stroke; set by the two width buttons before the shared dialog opens.
     */
    private int  mStrokeNum;
    /**
     * The request flags tell OnFinishTransparencyBackground which stroke a task result belongs to;
     * they are set just before a task starts and cleared when it finishes.
     */
    private boolean mStrokeSetRequest_1 = false;
    private boolean mStrokeSetRequest_2 = false;
    /**
     * Once a stroke has produced a result its flag stays true, so later rebuilds keep layering
     * that stroke's last picture.
     */
    private boolean mStrokeSetedFlag_1 = false;
    private boolean mStrokeSetedFlag_2 = false;

    /**
     * Total extra width and height added around the source so a thick stroke has room outside the
     * glyphs; half of it, 115 pixels, goes on each side.
     */
    private int PaddingUchiwaBackground = 230;                  //内枠の余白サイズ（縦横の合計）
    private Bitmap mBmpColorWhite;
    private int mWidthBitmapOrg,mHeightBitmapOrg;

    /**
     * Last task results for the outer and inner strokes; each keeps the padded size of the source
     * it was built from.
     */
    private Bitmap mBitmapTransparency1,mBitmapTransparency2;
    /**
     * A 1568 by 1568 transparent canvas passed to the sticker view when saving; the same 1568 is
     * also the size the merged strokes are scaled to.
     */
    private Bitmap BmpBackgroundCanvas;
    private int BmpBackgroundPatternWidth,BmpBackgroundPatternHeight;
    private int BackgroundColor;
    private String StColorCode ;			    //背景色カラーコード
    private String SealName;                //印影名
    private String SealRecID;

    //自作カラーピッカーダイアログ使用
    private int mColorPickerPrsetColor = Color.BLACK;   //カラーピッカーのプリセットカラー
    /**
     * Remembered so that reopening the outer-colour picker starts on the colour chosen last time.
     */
    private int mLineColorOut = Color.BLACK;                //「線色（外周）」で選択された色
    private int mLineColorIn = Color.BLACK;                 //「線色（内周）」で選択された色

    // Color picker dialog settings
    private int dialogType;
    /**
     * These settings are fixed in onCreate and passed unchanged to the picker builder in
     * showFreeColorPickerDialog.
     */
    private int colorShape;
    private int dialogTitle;
    private int[] presets;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;

    static {
        //OpenCV開始
        System.loadLibrary("opencv_java4");
    }
    //＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
    //  Activity初期化
    //＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge has to be enabled before super.onCreate and before the layout is set, so
        // the content is drawn under the system bars.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // 画面のパーツ定義をレイアウトファイルから読み込む
        setContentView(R.layout.activity_edit_string_sozai_edge);

        //ContentのPaddingを設定しEdgeToEdgeを実現する
        Window window = getWindow();
        // Short-edges mode allows content to draw into a display cutout; onAttachedToWindow then
        // shows a header spacer when the cutout takes space at the top.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());	//ステータスバー表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());	//ナビゲーションバーを非表示
        // 編集モードを受け取る
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which keeps the layout's default title.
        Kind = intent.getIntExtra("EDIT_KIND", 0);

        if(Kind == 1){                                              //素材の場合
            TextView textView = findViewById(R.id.tv_title_adjust);
            textView.setText(getResources().getString(R.string.header_title_edit_sticker));
        }

        //アプリケーション設定を読み込む
        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);

        //アプリケーションを初期化
        app = (MyApplication) getApplication();

        // 生成中プログレスダイアログ
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("生成中\n少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        // StColorCode and SealRecID are only set here and not read again in this class.
        StColorCode = "#FFFFFFFF";	//背景色（白色）
        SealRecID = "";

        // 自作カラーピッカーダイアログ
        dialogType = 0;
        colorShape = 1;
        // Preset swatch colours offered by the custom picker; custom colours and shades are
        // allowed, alpha is not.
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom  = true;
        showAlphaSlider = false;
        showColorShades = true;

        //＝「戻る」ボタン＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        Button btHeaderbButton = (Button) findViewById(R.id.button_header_back);
        // Leaves without touching the edit bitmap and reports RESULT_CANCELED, so the caller keeps
        // the image it passed in.
        btHeaderbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //前画面に指定の値を渡す
                Intent intent = new Intent();

                //前画面のActivityのregisterForActivityResultのコールバックを起動
                setResult(Activity.RESULT_CANCELED, intent);
                finish();   //終了
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        //＝スティッカー作業領域の初期化＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        // The sticker has no delete icon and is constrained to the work area, so the single edited
        // sticker cannot be removed or dragged out.
        stickerView.configDefaultIconsNoDelete();                          //デフォルトアイコン設定（削除アイコン不要）
        stickerView.setLocked(false);                                      //ロック解除
        stickerView.setConstrained(true);                                  //ドブが領域を超えられない
        stickerView.setDeafultCanvasSize(15);                              //画像サイズ

        //背景（パターン）の作成
        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1568;
        // Drawing with PorterDuff CLEAR leaves every pixel of this canvas fully transparent.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(BmpBackgroundCanvas);
        cv.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        BackgroundColor = Color.TRANSPARENT;

        //印影名の取得
        mNameText = getIntent().getStringExtra("NAME_TEXT");

        //＝「保存」ボタン＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        LinearLayout llbtSave = (LinearLayout) findViewById(R.id.llbt_save);
        // Renders the sticker view over the transparent pattern, stores the result as the new edit
        // bitmap, and returns NAME_TEXT unchanged with RESULT_OK.
        llbtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //背景を設定して、画像を生成する
                Bitmap bm =  stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                ((MyApplication) getApplication()).setEditBitmap(bm);

                //前画面に指定の値を渡す
                Intent intent = new Intent();
                // The name received at start is passed back as is, so the caller gets the same
                // string it sent.
                intent.putExtra("NAME_TEXT", mNameText);

                //前画面のActivityのregisterForActivityResultのコールバックを起動
                setResult(Activity.RESULT_OK, intent);
                finish();   //終了
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        //メイン画像保存
        mBitmapOrg = app.getEditBitmap();

        //＝オリジナルをロード＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        Bitmap bmp =  mBitmapOrg   ;	                            //元画像
        // At first the sticker shows the source image without strokes.
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);

        //＝文字素材の場合＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        stickerView.adjustStickerMax(new DrawableSticker(drawable));

        //＝縁取りボタン（線色・外周）＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        LinearLayout llbtAddlinecolor = (LinearLayout) findViewById(R.id.llbt_add_line_color_1);
        // Opens the custom picker for the outer stroke colour; the choice comes back through
        // onColorSelected.
        llbtAddlinecolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTitle = R.string.button_title_stroke_color;           //「線色」
                // Starting the picker on the stored outer colour keeps the last choice selected.
                mColorPickerPrsetColor = mLineColorOut;                     //色設定をセット

                showFreeColorPickerDialog();                                //自作カラーピッカーを表示
            }
        });

        //＝縁取りボタン（線色・内周）＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        LinearLayout llbtAddlinecolor2 = (LinearLayout) findViewById(R.id.llbt_add_line_color_2);
        llbtAddlinecolor2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPickerDialog(1);
            }
        });

        //＝縁取りボタン（太さ・外周）＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        LinearLayout llbtAddlinestroke = (LinearLayout) findViewById(R.id.llbt_add_line_stroke_1);
        llbtAddlinestroke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both width buttons open dialog 4; the value set here decides which stroke the
                // chosen width applies to.
                mStrokeNum = 0;
                //ダイアログの表示
                showDialog(4);
            }
        });
        //＝縁取りボタン（太さ・内周）＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        LinearLayout llbtAddlinestroke2 = (LinearLayout) findViewById(R.id.llbt_add_line_stroke_2);
        llbtAddlinestroke2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStrokeNum = 1;
                //ダイアログの表示
                showDialog(4);
            }
        });

        //＝「リセット」ボタン＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        LinearLayout llbtResetRotate = (LinearLayout) findViewById(R.id.llbt_reset_rotate);
        llbtResetRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set_default and adjust_center return false in some state of the sticker view; in
                // that case the caution dialog 3 is shown instead.
                if (!stickerView.set_default())
                    showDialog(3);
            }
        });
        //＝「まん中」ボタン＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        LinearLayout llbtAdjustcerner = (LinearLayout) findViewById(R.id.llbt_adjust_center);
        llbtAdjustcerner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!stickerView.adjust_center())
                    showDialog(3);
            }
        });

    }

    //＝＝onResume＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
    @Override
    protected void onResume() {
        // Inset settings are applied again on resume so the bars stay as onCreate set them after
        // returning to this screen.
        super.onResume();

        //再表示時のContentのPaddingを再設定しEdgeToEdgeを実現する
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());	//ステータスバー表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());	//ナビゲーションバーを非表示
    }

    //＝＝onCreateDialog＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝ダイアログを表示
    @Override
    protected Dialog onCreateDialog(int id) {

        // ダイアログのパラメータ
        int padding_side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24, getResources().getDisplayMetrics());
        // 24 dp and 16 dp converted to pixels for the display density, e.g. 24 dp becomes 72 px on
        // a density of 3.0.
        int padding_top_bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16, getResources().getDisplayMetrics());

        AlertDialog.Builder builder;
        // The return value of the base call is not used; each id builds its own dialog below.
        super.onCreateDialog(id);

        // With showDialog, the platform calls onCreateDialog once per id and reuses that dialog,
        // so the list listener reads mStrokeNum when it is clicked, not when the dialog is built.
        switch(id) {
            // ---------- 注意ダイアログを表示　---------- //
            case 3:
                builder = new AlertDialog.Builder(this);
                //タイトル
                TextView textView = new TextView(this);
                textView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textView.setTextColor(Color.WHITE);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setPadding(padding_side, padding_top_bottom, padding_side, padding_top_bottom);
                textView.setText(getResources().getString(R.string.dialog_title_confirm));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder.setCustomTitle(textView);

                builder.setMessage(getResources().getString(R.string.dialog_message_caution_select_parts));
                // The OK button only closes the caution dialog.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return builder.create();

            case 4:
                // リスト項目として表示する文字列の配列を用意する
                final String[] items2={"特大","大","中","小","極小","なし", getResources().getString(R.string.dialog_select_cancel)};
                // Items 0 to 5 set a width and item 6 is cancel; the outer widths are 150, 120,
                // 100, 80, 40 and 0, the inner ones 50, 35, 20, 15, 5 and 0.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);

                //タイトル
                TextView textView2 = new TextView(this);
                textView2.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textView2.setTextColor(Color.WHITE);
                textView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView2.setPadding(padding_side, padding_top_bottom, padding_side, padding_top_bottom);
                textView2.setText("枠幅の指定");
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder2.setCustomTitle(textView2);

                // 選択リストのアイテム
                builder2.setItems(items2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: choosing 大 while mStrokeNum is 1 sets mStrokeWidth_2 to 35 and
                        // leaves the outer width as it was.
                        switch (which) {
                            case 0:
                                if (mStrokeNum == 0)
                                    mStrokeWidth_1 = 150;
                                else
                                    mStrokeWidth_2 = 50;
                                break;
                            case 1:
                                if (mStrokeNum == 0)
                                    mStrokeWidth_1 = 120;
                                else
                                    mStrokeWidth_2 = 35;
                                break;
                            case 2:
                                if (mStrokeNum == 0)
                                    mStrokeWidth_1 = 100;
                                else
                                    mStrokeWidth_2 = 20;
                                break;
                            case 3:
                                if (mStrokeNum == 0)
                                    mStrokeWidth_1 = 80;
                                else
                                    mStrokeWidth_2 = 15;
                                break;
                            case 4:
                                if (mStrokeNum == 0)
                                    mStrokeWidth_1 = 40;
                                else
                                    mStrokeWidth_2 = 5;
                                break;
                            case 5:
                                if (mStrokeNum == 0)
                                    mStrokeWidth_1 = 0;
                                else
                                    mStrokeWidth_2 = 0;
                                break;
                            // Cancel, index 6, exits before any sticker is removed or task
                            // started.
                            default:
                                return;
                        }

                        // Every width choice rebuilds the stroke from the current edit bitmap. The
                        // cancel item returns at default above.
                        stickerView.removeAllStickers();
                        // Reloading the source from the application object means a new stroke
                        // never builds on an earlier stroked result.
                        mBitmapOrg = app.getEditBitmap();   //メイン画像を取得
                        // Example: an 800 by 600 source gives a padded size of 1030 by 830, which
                        // OnFinishTransparencyBackground reuses for its merge canvas.
                        mWidthBitmapOrg = mBitmapOrg.getWidth() + PaddingUchiwaBackground;
                        mHeightBitmapOrg = mBitmapOrg.getHeight() + PaddingUchiwaBackground;
                        mBmpColorWhite = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                        Canvas canvas1 = new Canvas(mBmpColorWhite);
                        // The source is placed 115 pixels in from the top-left, leaving an even
                        // transparent margin on every side for the stroke to grow into.
                        canvas1.drawBitmap(mBitmapOrg, PaddingUchiwaBackground / 2, PaddingUchiwaBackground / 2, null);  //内枠色指定のオリジナル画像

                        Bitmap bmpWork;
                        // The request flag must be set before the task starts, because the
                        // callback uses it to decide whether the result is the outer or the inner
                        // stroke.
                        if (mStrokeNum == 0) {
                            mStrokeSetRequest_1 = true;    //太さ指定(外周)
                            bmpWork = rinkaku(mBmpColorWhite, mStrokeWidth_1, mStrokeColorR_1, mStrokeColorG_1, mStrokeColorB_1);
                        } else {
                            mStrokeSetRequest_2 = true;    //太さ指定(内周)
                            bmpWork = rinkaku(mBmpColorWhite, mStrokeWidth_2, mStrokeColorR_2, mStrokeColorG_2, mStrokeColorB_2);
                        }
                        //透過スレッド起動
                        new TransparencyBackgroundtask(EditStringSozaiEdgeActivity.this, bmpWork, EditStringSozaiEdgeActivity.this.getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // The progress dialog cannot be cancelled and stays up until
                        // OnFinishTransparencyBackground dismisses it.
                        mProgress.show();

                    }
                });
                return builder2.create();

            default:
                return null;
        }
    }

    //＝＝onPrepareDialog＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    //＝＝透過処理スレッドが終了＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
    @Override
    public void OnFinishTransparencyBackground(Bitmap result) {

        // Called when TransparencyBackgroundtask ends; the result goes to the outer slot if the
        // outer request is set, otherwise to the inner slot.
        mProgress.dismiss();     // プログレスダイアログを閉じる

        // The outer request wins, so if both requests were set the result is stored as the outer
        // stroke.
        if(mStrokeSetRequest_1) {
            mBitmapTransparency1 = result;      //透過処理後の画像
            mStrokeSetedFlag_1 = true;
            mStrokeSetRequest_1 = false;
            if (mStrokeSetedFlag_2) {
                // Layer order is outer stroke, inner stroke, then the original on top at the
                // 115-pixel offset, so the glyphs are never hidden by a stroke.
                Bitmap mBitmapOrg_Merge = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mBitmapOrg_Merge);
                canvas.drawBitmap(mBitmapTransparency1, 0, 0, null);
                canvas.drawBitmap(mBitmapTransparency2, 0, 0, null);
                canvas.drawBitmap(mBitmapOrg, PaddingUchiwaBackground / 2, PaddingUchiwaBackground / 2, null);  //内枠色指定のオリジナル画像

                // Both target sides use BmpBackgroundPatternWidth, so a 1030 by 830 merge is
                // resized to 1568 by 1568.
                Bitmap bmpScaled = Bitmap.createScaledBitmap(mBitmapOrg_Merge, BmpBackgroundPatternWidth, BmpBackgroundPatternWidth, true);

                //＝合成後の画像＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
                BitmapDrawable drw = new BitmapDrawable(getResources(), bmpScaled);

                stickerView.adjustStickerMax(new DrawableSticker(drw));
            }else {
                //内周未設定の場合（二重対応）
                Bitmap mBitmapOrg_Merge = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mBitmapOrg_Merge);
                canvas.drawBitmap(mBitmapTransparency1, 0, 0, null);
                canvas.drawBitmap(mBitmapOrg, PaddingUchiwaBackground / 2, PaddingUchiwaBackground / 2, null);  //内枠色指定のオリジナル画像

                //＝合成後の画像＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
                BitmapDrawable drw = new BitmapDrawable(getResources(), mBitmapOrg_Merge);

                stickerView.adjustStickerMax(new DrawableSticker(drw));
            }
        }else{
            // Reached when the outer request is false, so the result is treated as the inner
            // stroke.
            mBitmapTransparency2 = result;      //透過処理後の画像
            mStrokeSetedFlag_2 = true;
            mStrokeSetRequest_2 = false;
            // The outer layer drawn here is the last outer result, from an earlier task.
            if (mStrokeSetedFlag_1){
                Bitmap mBitmapOrg_Merge = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mBitmapOrg_Merge);
                canvas.drawBitmap(mBitmapTransparency1, 0, 0, null);
                canvas.drawBitmap(mBitmapTransparency2, 0, 0, null);
                canvas.drawBitmap(mBitmapOrg,PaddingUchiwaBackground/ 2, PaddingUchiwaBackground / 2,null);  //内枠色指定のオリジナル画像

                Bitmap bmpScaled = Bitmap.createScaledBitmap(mBitmapOrg_Merge, BmpBackgroundPatternWidth, BmpBackgroundPatternWidth, true);

                //＝合成後の画像＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
                BitmapDrawable drw = new BitmapDrawable(getResources(), bmpScaled);

                stickerView.adjustStickerMax(new DrawableSticker(drw));
            }else {
                //外周未設定の場合（二重対応）
                Bitmap mBitmapOrg_Merge = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mBitmapOrg_Merge);
                canvas.drawBitmap(mBitmapTransparency2, 0, 0, null);
                canvas.drawBitmap(mBitmapOrg, PaddingUchiwaBackground / 2, PaddingUchiwaBackground / 2, null);  //内枠色指定のオリジナル画像
                // Scaling uses filtering, set by the true argument, to smooth the resize.
                Bitmap bmpScaled = Bitmap.createScaledBitmap(mBitmapOrg_Merge, BmpBackgroundPatternWidth, BmpBackgroundPatternWidth, true);

                //＝合成後の画像＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
                BitmapDrawable drw = new BitmapDrawable(getResources(), bmpScaled);

                stickerView.adjustStickerMax(new DrawableSticker(drw));
            }
        }
    }

    //＝＝rinkaku＝＝文字部分の輪郭に指定色の枠線を付ける＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
    private Bitmap rinkaku(Bitmap src, int width, int r, int g, int b) {

        // 引数はARGB_8888のbitmapだけ
        int w = src.getWidth();
        // The source must be ARGB_8888 for the pixel copy below; the output keeps the same width
        // and height.
        int h = src.getHeight();
        int[] pix = new int[w * h];                         //ピクセルデータ

        // Working bitmap that receives the recoloured pixels before they are handed to OpenCV.
        Bitmap outBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);


        // bitmap から int[]へ
        src.getPixels(pix, 0, w, 0, 0, w, h);

        //空でないピクセルは不透明のほぼ黒にする
        for (int y = 0; y < h; y++) {
            // Any pixel that is not exactly 0, fully transparent black, counts as part of the
            // glyphs.
            for (int x = 0; x < w; x++) {
                if (pix[x + (y * w)] != 0) {
                    // Glyph pixels become opaque RGB 0,0,1 instead of pure black so they have HSV
                    // value 1 and are not caught by the all-zero range test below.
                    pix[x + (y * w)] = 0xFF000001;//色の変換を行う
                }
            }
        }
        // The bitmap is cleared first, though setPixels then overwrites every pixel with the
        // prepared array.
        outBitmap.eraseColor(Color.argb(0, 0, 0, 0));
        outBitmap.setPixels(pix, 0, w, 0, 0, w, h); // source1

        Mat mat = new Mat();                    //原寸
        // bitmapToMat fills a four-channel RGBA Mat of the same size.
        Utils.bitmapToMat(outBitmap, mat);      //OpenCVに変換
        Mat imageGray1 = new Mat();
        Mat imageMask = new Mat();
        Mat imageShinki = new Mat();
        Mat matscreen = new Mat();              //背景ぬり


        //色空間を変換する
        Imgproc.cvtColor(
                mat,                    //変換元画像
                imageGray1,              //変換後画像
                Imgproc.COLOR_RGB2HSV, //チャンネル変換
                4);

        //色で対象を描く
        Core.inRange(imageGray1,                      //変換前
                new Scalar(0, 0, 0, 0),              //始点
                new Scalar(0, 0, 0, 0),              //終点
                imageMask);                          //変換後

        // Passed to findContours as its hierarchy output, not used as a kernel; it is released at
        // the end.
        Mat kernel = Mat.zeros(new Size(5, 5), CvType.CV_8UC1);

        //---マスクを使う（白黒反転）
        Mat maskInv = imageMask.clone();
        //inRange では黒いピクセルに白、白いピクセルには黒の値を書き込む
        Core.bitwise_not(imageMask, maskInv);                //白黒反転

        //---白＝＞黒、黒=〉白に反転させたマスク画像から輪郭を抽出する。
        ArrayList<MatOfPoint> contours = new ArrayList<>();
        //                            入力,出力
        Imgproc.findContours(maskInv, contours, kernel, Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE);

        // Output image with every channel set to 1, so any area the contour does not cover comes
        // out as RGB 1,1,1.
        Mat aImage = Mat.ones(new Size(imageMask.width(), imageMask.height()), CvType.CV_8UC3);            //出力用の画像
        // Multiplying ones by ones keeps every value at 1; the product is the Mat the contours are
        // drawn on.
        Mat w2Image = aImage.mul(aImage, 1.0);

        //---元画像に抽出した輪郭描きこむ
        int red_scaler = r;
        int green_scaler = g;
        int blue_scaler = b;
        int thickness = width;       //輪郭太さ設定

        // Width 0, from なし, draws no contour, so the result is only the 1,1,1 fill.
        if (thickness > 0) {
            Scalar CONTOUR_COLOR;
            CONTOUR_COLOR = new Scalar(red_scaler, green_scaler, blue_scaler);    //線色

            //                         画像,輪郭,添字,色,線の太さ
            Imgproc.drawContours(w2Image, contours, -1, CONTOUR_COLOR, thickness);
        }

        //Matをビットマップに変換
        Bitmap btm = src.copy(Bitmap.Config.ARGB_8888, true);
        // Copying src first gives an ARGB_8888 bitmap of matching size for matToBitmap, which
        // fails on a size mismatch; a three-channel Mat is written with full alpha.
        Utils.matToBitmap(w2Image, btm);

        //ネイティブメモリを解放
        for (MatOfPoint contour : contours) {
            contour.release();
        }
        // Mats hold native memory outside the Java heap, so each one is released here rather than
        // left to garbage collection.
        mat.release();
        imageGray1.release();
        imageMask.release();
        imageShinki.release();
        matscreen.release();
        kernel.release();
        maskInv.release();
        aImage.release();
        w2Image.release();

        // The returned picture is the stroke alone; the caller draws the original back over it
        // after the transparency task.
        return btm;

    }

    //＝＝色選択で使用する、市販の色選択ダイアログ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
    private void showColorPickerDialog(int colorType) {
    }

    /**
     * Handles only the outer stroke: clears the sticker, stores the colour, and starts the same
     * rebuild the width dialog uses.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        stickerView.removeAllStickers();

        // Takes the RGB bytes from the ARGB int, e.g. 0xFFFF8000 gives red 255, green 128, blue 0;
        // alpha is dropped.
        int red = (color >> 16) & 0xFF ;
        int green = (color >> 8) & 0xFF ;
        int blue = color & 0xFF ;
        int width;

        //色と太さの再設定
        if(mStrokeWidth_1 == 0){
            // With no outer width yet, or width 0, a colour choice uses 100, the 中 width, so the
            // new colour is visible.
            width = 100;
            mStrokeWidth_1 = 100;
        }else
            width = mStrokeWidth_1;
        // Stored for the next picker opening and for later width-only rebuilds.
        mLineColorOut = color;
        mStrokeColorR_1 = red;          //色情報も保存
        mStrokeColorG_1 = green;
        mStrokeColorB_1 = blue;
        // Marks the coming task result as the outer stroke for OnFinishTransparencyBackground.
        mStrokeSetRequest_1 = true;    //太さ指定(外周)

        // Same padding step as the width dialog; the padded sizes must be set before the task so
        // the merge uses matching sizes.
        mBitmapOrg = app.getEditBitmap();   //メイン画像を取得
        mWidthBitmapOrg = mBitmapOrg.getWidth() + PaddingUchiwaBackground;
        mHeightBitmapOrg = mBitmapOrg.getHeight() + PaddingUchiwaBackground;
        mBmpColorWhite = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(mBmpColorWhite);
        canvas1.drawBitmap(mBitmapOrg, PaddingUchiwaBackground/2,  PaddingUchiwaBackground/2, null);  //内枠

        // The width is the outer one, either the stored value or the 100 applied above.
        Bitmap bmpWork = rinkaku(mBmpColorWhite, width, red, green,blue );
        //透過スレッド起動
        new TransparencyBackgroundtask(EditStringSozaiEdgeActivity.this, bmpWork, EditStringSozaiEdgeActivity.this.getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Shown after the task starts and closed by the finish callback.
        mProgress.show();

    }

    /**
     * Closing the picker without a choice changes nothing.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * カラーパレットを表示
     */
    private void showFreeColorPickerDialog(){
        //自作カラーダイアログを生成
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setDialogType(dialogType)                  //    int dlgType,                            // ダイアログの種類を選択
                .setDialogTitle(dialogTitle)                //R.string.button_title_stroke_color。// タイトルのリソースを指定が無い場合は不使用
                .setColorShape(colorShape)                  //    int shape,                             // 色の見本の形
                .setPresets(presets)                        //        int[] colors,                          // 市販のカラーライブラリを使用する場合
                .setAllowPresets(allowPresets)              //    boolean allowPresets,                  // 色の見本を使用しているが
                .setAllowCustom(allowCustom)                //    boolean allowCustom,                   // カスタムカラーを使用しないが可能か
                .setShowAlphaSlider(showAlphaSlider)        //    boolean showAlphaSlider,               // 透明度を指定しないか
                .setShowColorShades(showColorShades)       //    boolean showColorShades,               // 色の明るさを指定しないか
                .setColor(mColorPickerPrsetColor)                   //プリセットカラー
                .create();


        //表示先のリスナーをセット
        dialog.setColorPickerDialogListener(this);

        //ダイアログを表示
        this.getSupportFragmentManager().beginTransaction().add(dialog, "bizimoji:EditStringSozaiEdgeActivity").commitAllowingStateLoss();
    }

    /**
     * The system back key is ignored, so this screen is left only through the header back button
     * or save.
     */
    @Override
    public void onBackPressed() {
        //戻る処理禁止
    }

    /**
     * ディスプレイカットアウトの上部余白がある場合はヘッダーの余白を表示する
     */
    @Override
    public void onAttachedToWindow() {
        // Insets are read here because the decor view has window insets only once it is attached.
        super.onAttachedToWindow();
        try {
            // The cutout API is reached through reflection with the names in the constants above,
            // so a missing method raises an exception that the catch below handles.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            // A null inset object or null cutout is only logged here; any exception in the calls
            // after it falls to the catch.
            Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            // Every safe inset is read, but only the top one is used.
            Class<?> cutoutCls = Class.forName(CLASS_DISPLAY_CUTOUT);
            int top = (Integer)cutoutCls.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int left = (Integer)cutoutCls.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int right = (Integer)cutoutCls.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int bottom = (Integer)cutoutCls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);
            // Any top inset greater than 0 shows the spacer layout so the header is not drawn
            // under the cutout.
            if (top != 0) {
                LinearLayout layoutHeaderPadding = findViewById(R.id.header_padding_layout);
                layoutHeaderPadding.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // On any failure the spacer keeps its layout visibility, and the screen still works.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
}
