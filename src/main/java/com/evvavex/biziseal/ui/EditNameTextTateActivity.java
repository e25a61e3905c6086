package com.evvavex.biziseal.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.BGPatternList;
import com.evvavex.biziseal.Const;
import com.evvavex.biziseal.GridImageResAdapter;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.views.TateNameTextView;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own TextWatcher for both previews, its own listener for the seal-image
 * download task and its own color picker listener. The text and color callbacks read line_pos, and
 * the color callback also reads dialogTitle, to decide what they change; the download callback
 * stores its image for the slot in mNameSealPos.
 */
public class EditNameTextTateActivity extends AppCompatActivity implements
        TextWatcher,
        GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener,
        ColorPickerDialogListener {

    //-----------------------------------------------------------------------------------------
    // リクエストコード
    //-----------------------------------------------------------------------------------------
    // フォントリスト画面へ
    private static final int REQUESTCODE_FONT_LIST = 1;
    // カメラ
    private static final int REQUEST_CAMERA = 1001;
    // パーミッション　Camera
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    // ギャラリー
    private static final int REQUEST_GALLERY = 1003;
    // パーミッション　Gallery
    private static final int REQUEST_PERMISSION_GALLERY = 1003;
    /**
     * Used when the one-point image is tapped without permission. onRequestPermissionsResult has
     * no branch of its own for this code, so a grant under it opens the gallery chooser, the same
     * as the gallery permission code.
     */
    private static final int REQUEST_MULTI_PERMISSIONS = 101;
    // 印鑑データ
    private static final int REQUESTCODE_SEAL_LIST = 1004;
    // 装飾データ
    private static final int REQUESTCODE_DECO_IMAGE = 1005;
    // 一点もの編集後画面
    private static final int REQUESTCODE_ADJUST_ONE_POINT = 1006;

    //-----------------------------------------------------------------------------------------
    // ダイアログID
    //-----------------------------------------------------------------------------------------
    // 画像選択ダイアログ 0
    // エラーダイアログ 1
    // Progress ダイアログ 2
    // 背景のパターンサイズ 3
    // パターン未設定の注意 4
    // 縁の太さ 5

    //-----------------------------------------------------------------------------------------
    // プログラム定修飾子
    //-----------------------------------------------------------------------------------------
    private static final String TAG = "EditNameTextTateActivity";
    /**
     * Names of the DisplayCutout getters that onAttachedToWindow calls by reflection. The two
     * constants below name the class to load and the WindowInsets accessor that returns the cutout
     * object.
     */
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    //-----------------------------------------------------------------------------------------
    // インスタンス変数
    //-----------------------------------------------------------------------------------------
    // ダウンロードされた書体ファイル名
    private String    mDownloadFilePath = "";
    // ダウンロードされた書体名
    private String    mFontName = "";
    /**
     * Holds the state for each slot, keyed by mNameSealPos: text, typeface, colors, alignment,
     * outline, background bitmaps and the one-point image. This screen reads it in onCreate and
     * writes background, one-point and typeface changes back to it.
     */
    private MyApplication  mMyApp;
    // 行　位置　フォント1行 0, フォント2行 1
    private int line_pos = 0;
    // Preview Text Line 1
    private TateNameTextView TextViewPreview;
    // Preview Text Line 2
    private TateNameTextView TextViewPreviewLine2;
    // 枠線　バックグランド色
    private int BackgroundColor;
    // 文字色
    private int TextColor;
    // 文字色
    private int TextColorLine2;
    // 縁の色
    private int StrokeColor;
    // 縁の色
    private int StrokeColorLine2;
    // colorpick colorcode
    private String StColorCode;
    // ColorPicker
    private int dialogType;
    /**
     * Color picker options, set once in onCreate and passed unchanged to the builder in
     * showFreeColorPickerDialog every time a picker opens.
     */
    private int colorShape;
    private int[] presets;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;
    // 選択された背景のビットマップ
    private Bitmap BmpBackgroundCanvas;
    // 背景パターン用のビットマップ
    private Bitmap BmpBackgroundPattern;
    // 背景パターン幅
    private int BmpBackgroundPatternWidth;
    // 背景パターン高さ
    private int BmpBackgroundPatternHeight;
    // 背景パターンサイズ
    private int BmpBackgroundPatternSizeWidth;
    /**
     * Loop bounds for tiling. Rows run while y is below BmpBackgroundPatternSizeHeight, which is
     * also the canvas height. Columns run while x is below BmpBackgroundPatternSizeWidth, which
     * can differ from the canvas width in BmpBackgroundPatternWidth, so edge tiles may be cut off
     * by the canvas.
     */
    private int BmpBackgroundPatternSizeHeight;
    /**
     * Edge in pixels of each square pattern tile. The size dialog sets it to 150, 100 or 50,
     * clearing the background resets it to 100, and onCreate loads the stored value for the slot.
     */
    private int BmpBackgroundPatternSize;
    /**
     * The to-top pair slides the pattern grid panel in when it opens and out when it closes.
     */
    private Animation mInToTopAnimation;
    private Animation mOutToTopAnimation;
    private Animation mInToBottomAnimation;
    private Animation mOutToBottomAnimation;
    /**
     * String resource id of the title for the most recent color picker. onColorSelected compares
     * it with three title ids to decide whether the picked color is for the text, the outline or
     * the background, so every opener must set it before calling showFreeColorPickerDialog.
     */
    private int dialogTitle;

    // 印鑑名登録関連
    private int NameSealNum;
    /**
     * Copied from the caller's intent in onCreate and handed back unchanged in the save result.
     * NameSealSize also picks the layout ratios, the pattern canvas size, the one-point visibility
     * and the background crop.
     */
    private String NameSealSize;
    private String NameSealType;
    private int MaxNameNum;
    private String NameSealTateYoko;
    private String NameSealLine;
    /**
     * Slot index used for every read and write on the application object and passed to the adjust
     * screen; it defaults to 0 when the caller sends none.
     */
    private int mNameSealPos;
    /**
     * Holds the image decoded from the gallery or camera while it is rotated and capped, and later
     * the adjusted one-point image read back from the application object.
     */
    Bitmap bitmap;
    private LinearLayout LLBT_SAVE, LLBT_ADD_SEAL, LLBT_BK_COLOR, LLBT_BK_SIZE;
    private LinearLayout LLBT_BACK_PATTERN_0, LLBT_BACK_PATTERN_1, LLBT_BACK_PATTERN_2, LLBT_BACK_PATTERN_3, LLBT_BACK_PATTERN_4;
    private LinearLayout LLBT_BACK_PATTERN_5, LLBT_BACK_PATTERN_6, LLBT_BACK_PATTERN_7, LLBT_BACK_PATTERN_8, LLBT_BACK_PATTERN_9;
    private LinearLayout LLBT_BACK_PATTERN_10, LLBT_BACK_PATTERN_11, LLBT_BACK_PATTERN_12, LLBT_BACK_PATTERN_13, LLBT_BACK_PATTERN_14;
    private LinearLayout LLBT_BACK_PATTERN_15, LLBT_BACK_PATTERN_16, LLBT_BACK_PATTERN_17, LLBT_BACK_PATTERN_18, LLBT_BACK_PATTERN_19;
    private LinearLayout LLBT_BACK_PATTERN_20, LLBT_BACK_PATTERN_21, LLBT_BACK_PATTERN_22, LLBT_BACK_PATTERN_23, LLBT_BACK_PATTERN_24;
    private LinearLayout LLBT_BACK_PATTERN_25, LLBT_BACK_PATTERN_26, LLBT_BACK_PATTERN_27, LLBT_BACK_PATTERN_28, LLBT_BACK_PATTERN_29;
    private LinearLayout LLBT_BACK_PATTERN_30, LLBT_BACK_PATTERN_31, LLBT_BACK_PATTERN_32, LLBT_BACK_PATTERN_33, LLBT_BACK_PATTERN_34;
    private LinearLayout LLBT_BACK_PATTERN_35, LLBT_BACK_PATTERN_36, LLBT_BACK_PATTERN_37, LLBT_BACK_PATTERN_38, LLBT_BACK_PATTERN_39;
    private LinearLayout LLBT_BACK_PATTERN_40, LLBT_BACK_PATTERN_41, LLBT_BACK_PATTERN_42, LLBT_BACK_PATTERN_43, LLBT_BACK_PATTERN_44;
    private LinearLayout LLBT_BACK_PATTERN_45;
    private LinearLayout LLBT_STRK_SIZE;
    private CompoundButton switchYoseLine1;
    private CompoundButton switchYoseLine2;
    private int mYose;
    private int mYoseLine2;
    // 縁取り
    private CompoundButton switchStroke;
    // 縁の太さ
    private int mStroke;
    /**
     * Outline widths for each line. 0 means no outline, and the width dialog sets 9, 12, 15, 20 or
     * 30. Picking an outline color while the width is 0 sets it to 15.
     */
    private int mStrokeLine2;
    // ライン2 ラベル
    private TextView mTvLine2;

    // 背景パターン解除フラグ
    private boolean mBackgroundPatternSetFlagForMenu;
    // downloaded image
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;
    /**
     * MediaStore entry that the camera app writes the photo into. cameraIntent sets it,
     * onSaveInstanceState saves it and onCreate restores it, so the camera result handler can
     * still read it if the activity is recreated while the camera is in front.
     */
    private Uri cameraUri;

    /**
     * Drawable ids copied from BGPatternList in onCreate. The fixed buttons read indexes 1 to 45,
     * while the grid shows every entry, and an entry of -1 does nothing when clicked.
     */
    private List<Integer> bgPatternList = new ArrayList<>();
    /**
     * bg_pattern_list is the source the ids are copied from; gridAdapter draws the same id list
     * inside the pattern panel.
     */
    private BGPatternList bg_pattern_list;
    private GridImageResAdapter gridAdapter;

    /**
     * Starting color for the next picker dialog. Each opener sets it just before
     * showFreeColorPickerDialog: to the background code, to the focused line's text color or to
     * its outline color.
     */
    private int mColorPickerPrsetColor = Color.BLACK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Enabled before the content view is set, so the window draws behind the system bars from
        // the first layout.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // A fresh start has no saved bundle, so cameraUri stays null until cameraIntent sets it.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        setContentView(R.layout.activity_edit_name_text_tate);

        // full screen
        Window window = getWindow();
        // Lets content extend into a display cutout on the short edges, keeps the status bar
        // visible and hides the navigation bar. onResume repeats the same setup.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        // Setting Animation
        mInToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_top);
        mOutToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_top);
        mInToBottomAnimation= AnimationUtils.loadAnimation(this, R.anim.in_anim_to_bottom);
        mOutToBottomAnimation= AnimationUtils.loadAnimation(this, R.anim.out_anim_to_bottom);

        // Default pattern canvas of 240 by 935 with tiling bounded by 210 by 935. Most size
        // branches below override these, and the 8mm label and unmatched labels keep them.
        BmpBackgroundPatternWidth = 240;
        BmpBackgroundPatternHeight = 935;
        // for 8mm X 25mm DEFAULT
        BmpBackgroundPatternSizeWidth = 210;
        BmpBackgroundPatternSizeHeight = 935;
        BmpBackgroundPatternSize = 100;
        mBackgroundPatternSetFlagForMenu = false;

        mMyApp = (MyApplication)this.getApplication();

        // Defaults used when the application object holds nothing for this slot; the restore code
        // further down overwrites each one it finds.
        TextColor = Color.BLACK;
        TextColorLine2 = Color.BLACK;
        BackgroundColor = Color.WHITE;
        StrokeColor = Color.WHITE;
        StrokeColorLine2 = Color.WHITE;

        // Picker settings: presets come from the library's BIJIMOJI_COLORS table, custom colors
        // and shades are allowed, and the alpha slider is hidden.
        dialogType = 0;
        colorShape = 1;
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;
        // Starting preset for the background color picker. onColorSelected replaces it with the
        // chosen background color in #RRGGBB form, so the next background picker opens on the last
        // choice.
        StColorCode = "#FFFFFFFF";

        // 呼び出し元パラメータの取り込み
        Intent intent = getIntent();

        // 印鑑登録残数の取得
        NameSealNum = intent.getIntExtra("name_seal_num", 0);
        // 印鑑サイズの取得
        NameSealSize = intent.getStringExtra("name_seal_size");
        // 印鑑種類の取得
        NameSealType = intent.getStringExtra("name_seal_type");
        // 最大登録数の取得
        MaxNameNum = intent.getIntExtra("name_seal_num_max", 1);
        // 印影縦横種別の取得
        NameSealTateYoko = intent.getStringExtra("name_seal_tate_yoko");
        // 印影ライン数の取得
        NameSealLine = intent.getStringExtra("name_seal_line");
        // 配列番号の取得
        mNameSealPos = intent.getIntExtra("NAME_SEAL_POS", 0);

        // Line 2
        switchYoseLine2 = (CompoundButton) findViewById(R.id.switchYoseLine2);
        switchYoseLine2.setText("中央");
        // ライン2　Text View
        mTvLine2 = (TextView) findViewById(R.id.tv_line2);

        // EditText サイズ設定
        if (NameSealSize.equals("横8mm 縦25mm : 36枚 : L版縦")) {
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            // The listener stays registered, so it runs again on every layout pass. The width
            // depends only on the height, so each pass sets the same value. Example: a measured
            // height of 1000 px gives a width of 280 px.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double line_width = (ll_edit_text.getHeight() * 0.28);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                }
            });

            FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            // Only the right margin is set to 0; the left, top and bottom margins keep their
            // layout values.
            margin.setMargins(margin.leftMargin, margin.topMargin, 0, margin.bottomMargin);
            fl_edit_text.setLayoutParams(margin);
        } else if (NameSealSize.equals("横10mm 縦40mm : 20枚 : L版縦")) {
            // The 40mm and 80mm labels use a 210 by 1300 tiling area on the default 240-wide
            // canvas.
            BmpBackgroundPatternSizeWidth = 210;
            BmpBackgroundPatternSizeHeight = 1300;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // At 0.22, a column 1200 px high gets a width of 264 px.
                    double line_width = (ll_edit_text.getHeight() * 0.22);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                }
            });
            FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin, 0, margin.bottomMargin);
            fl_edit_text.setLayoutParams(margin);
        } else if (NameSealSize.equals("横14mm 縦40mm : 16枚 : L版縦")) {
            BmpBackgroundPatternSizeWidth = 210;
            BmpBackgroundPatternSizeHeight = 1300;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double line_width = (ll_edit_text.getHeight() * 0.30);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                }
            });
            FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin, 0, margin.bottomMargin);
            fl_edit_text.setLayoutParams(margin);
        } else if (NameSealSize.equals("横15mm 縦80mm : 7枚 : L版縦")) {
            BmpBackgroundPatternSizeWidth = 210;
            BmpBackgroundPatternSizeHeight = 1300;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double line_width = (ll_edit_text.getHeight() * 0.16);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                }
            });
            FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin, 0, margin.bottomMargin);
            fl_edit_text.setLayoutParams(margin);
        } else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦")) {
            BmpBackgroundPatternSizeWidth = 210;
            BmpBackgroundPatternSizeHeight = 1300;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double line_width = (ll_edit_text.getHeight() * 0.22);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                }
            });
            FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin, 0, margin.bottomMargin);
            fl_edit_text.setLayoutParams(margin);
        } else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")) {
            BmpBackgroundPatternSizeWidth = 210;
            BmpBackgroundPatternSizeHeight = 1300;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            // One-point sizes also size the one-point image as a square whose side equals the
            // computed column width.
            final ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double line_width = (ll_edit_text.getHeight() * 0.30);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                    // Both sides of the image take line_width, e.g. 0.30 × 1000 px = 300 px for
                    // width and height.
                    ViewGroup.LayoutParams layoutParams2 = iv_one_point.getLayoutParams();
                    layoutParams2.width = (int) line_width;
                    layoutParams2.height = (int) line_width;
                    iv_one_point.setLayoutParams(layoutParams2);
                }
            });
            FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin, 0, margin.bottomMargin);
            fl_edit_text.setLayoutParams(margin);
        } else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")) {
            BmpBackgroundPatternSizeWidth = 210;
            BmpBackgroundPatternSizeHeight = 1300;
            FrameLayout fl_edit_text_line2;
            fl_edit_text_line2= (FrameLayout)findViewById(R.id.fl_edit_text_line2);
            fl_edit_text_line2.setVisibility(View.VISIBLE);
            // バックグランドカラーのテキストライン　レイアウト
            switchYoseLine2.setVisibility(View.VISIBLE);
            mTvLine2.setVisibility(View.VISIBLE);
            // 一点物による背景画像のペースト
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            final ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double line_width = (ll_edit_text.getHeight() * 0.30);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams layoutParams2 = iv_one_point.getLayoutParams();
                    layoutParams2.width = (int) line_width;
                    layoutParams2.height = (int) line_width;
                    iv_one_point.setLayoutParams(layoutParams2);
                }
            });
        } else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦")) {
            // The 27mm labels use a 400-wide canvas but tile columns up to 600, so tiles that
            // start past 400 fall outside the canvas and are not drawn.
            BmpBackgroundPatternSizeWidth = 600;
            BmpBackgroundPatternWidth = 400;
            BmpBackgroundPatternSizeHeight = 1300;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double line_width = (ll_edit_text.getHeight() * 0.32);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                }
            });
            FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin, 0, margin.bottomMargin);
            fl_edit_text.setLayoutParams(margin);
        } else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")) {
            BmpBackgroundPatternSizeWidth = 600;
            BmpBackgroundPatternWidth = 400;
            BmpBackgroundPatternSizeHeight = 1300;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            final ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 0.46 of the height for the 27mm one-point labels: a column 900 px high
                    // becomes 414 px wide, and the image becomes 414 by 414.
                    double line_width = (ll_edit_text.getHeight() * 0.46);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams layoutParams2 = iv_one_point.getLayoutParams();
                    layoutParams2.width = (int) line_width;
                    layoutParams2.height = (int) line_width;
                    iv_one_point.setLayoutParams(layoutParams2);
                }
            });
            FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin, 0, margin.bottomMargin);
            fl_edit_text.setLayoutParams(margin);
        } else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")) {
            BmpBackgroundPatternSizeWidth = 600;
            BmpBackgroundPatternWidth = 400;
            BmpBackgroundPatternSizeHeight = 1300;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            final ImageView iv_one_point = findViewById(R.id.iv_one_point);
            FrameLayout fl_edit_text_line2;
            fl_edit_text_line2= (FrameLayout)findViewById(R.id.fl_edit_text_line2);
            fl_edit_text_line2.setVisibility(View.VISIBLE);
            // バックグランドカラーのテキストライン　レイアウト
            switchYoseLine2.setVisibility(View.VISIBLE);
            mTvLine2.setVisibility(View.VISIBLE);
            // 一点物による背景画像のペースト
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double line_width = (ll_edit_text.getHeight() * 0.46);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams layoutParams2 = iv_one_point.getLayoutParams();
                    layoutParams2.width = (int) line_width;
                    layoutParams2.height = (int) line_width;
                    iv_one_point.setLayoutParams(layoutParams2);
                }
            });
        } else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦")) {
            // The 25mm labels use a 300 by 1480 canvas and the same tiling area.
            BmpBackgroundPatternSizeWidth = 300;
            BmpBackgroundPatternWidth = 300;
            BmpBackgroundPatternSizeHeight = 1480;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 0.20 of the height for the plain 25mm label: 1500 px gives 300 px.
                    double line_width = (ll_edit_text.getHeight() * 0.20);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                }
            });
            FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin, 0, margin.bottomMargin);
            fl_edit_text.setLayoutParams(margin);
        } else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")) {
            BmpBackgroundPatternSizeWidth = 300;
            BmpBackgroundPatternWidth = 300;
            BmpBackgroundPatternSizeHeight = 1480;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            final ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double line_width = (ll_edit_text.getHeight() * 0.25);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams layoutParams2 = iv_one_point.getLayoutParams();
                    layoutParams2.width = (int) line_width;
                    layoutParams2.height = (int) line_width;
                    iv_one_point.setLayoutParams(layoutParams2);
                }
            });
            FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin, 0, margin.bottomMargin);
            fl_edit_text.setLayoutParams(margin);
        } else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")) {
            BmpBackgroundPatternSizeWidth = 300;
            BmpBackgroundPatternWidth = 300;
            BmpBackgroundPatternSizeHeight = 1480;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            final ImageView iv_one_point = findViewById(R.id.iv_one_point);
            FrameLayout fl_edit_text_line2;
            fl_edit_text_line2= (FrameLayout)findViewById(R.id.fl_edit_text_line2);
            fl_edit_text_line2.setVisibility(View.VISIBLE);
            // バックグランドカラーのテキストライン　レイアウト
            switchYoseLine2.setVisibility(View.VISIBLE);
            mTvLine2.setVisibility(View.VISIBLE);
            // 一点物による背景画像のペースト
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double line_width = (ll_edit_text.getHeight() * 0.25);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams layoutParams2 = iv_one_point.getLayoutParams();
                    layoutParams2.width = (int) line_width;
                    layoutParams2.height = (int) line_width;
                    iv_one_point.setLayoutParams(layoutParams2);
                }
            });

        } else if (NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦")) {
            // The 39mm labels use a 466 by 1480 canvas and the same tiling area.
            BmpBackgroundPatternSizeWidth = 466;
            BmpBackgroundPatternWidth = 466;
            BmpBackgroundPatternSizeHeight = 1480;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double line_width = (ll_edit_text.getHeight() * 0.32);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                }
            });
            FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin, 0, margin.bottomMargin);
            fl_edit_text.setLayoutParams(margin);
        } else if (NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり")) {
            BmpBackgroundPatternSizeWidth = 466;
            BmpBackgroundPatternWidth = 466;
            BmpBackgroundPatternSizeHeight = 1480;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            final ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double line_width = (ll_edit_text.getHeight() * 0.46);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams layoutParams2 = iv_one_point.getLayoutParams();
                    layoutParams2.width = (int) line_width;
                    layoutParams2.height = (int) line_width;
                    iv_one_point.setLayoutParams(layoutParams2);
                }
            });
            FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin, 0, margin.bottomMargin);
            fl_edit_text.setLayoutParams(margin);
        } else if (NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")) {
            BmpBackgroundPatternSizeWidth = 466;
            BmpBackgroundPatternWidth = 466;
            BmpBackgroundPatternSizeHeight = 1480;
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            final ImageView iv_one_point = findViewById(R.id.iv_one_point);
            FrameLayout fl_edit_text_line2;
            fl_edit_text_line2= (FrameLayout)findViewById(R.id.fl_edit_text_line2);
            fl_edit_text_line2.setVisibility(View.VISIBLE);
            // バックグランドカラーのテキストライン　レイアウト
            switchYoseLine2.setVisibility(View.VISIBLE);
            mTvLine2.setVisibility(View.VISIBLE);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double line_width = (ll_edit_text.getHeight() * 0.46);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams layoutParams2 = iv_one_point.getLayoutParams();
                    layoutParams2.width = (int) line_width;
                    layoutParams2.height = (int) line_width;
                    iv_one_point.setLayoutParams(layoutParams2);
                }
            });
        } else if (NameSealSize.equals("横20mm 縦40mm : 10枚 : L版縦 : 2列")) {
            // This two-line size hides the one-point image in the visibility table below, yet its
            // listener still sizes that image.
            BmpBackgroundPatternSizeWidth = 600;
            BmpBackgroundPatternWidth = 400;
            BmpBackgroundPatternSizeHeight = 1300;
            FrameLayout fl_edit_text_line2;
            fl_edit_text_line2= (FrameLayout)findViewById(R.id.fl_edit_text_line2);
            fl_edit_text_line2.setVisibility(View.VISIBLE);
            // バックグランドカラーのテキストライン　レイアウト
            switchYoseLine2.setVisibility(View.VISIBLE);
            mTvLine2.setVisibility(View.VISIBLE);
            final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            final ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver viewTreeObserver = edit_name_background.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 0.50 of the height: 1000 px gives a 500 px column and a 500 by 500 image.
                    double line_width = (ll_edit_text.getHeight() * 0.50);
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) line_width;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams layoutParams2 = iv_one_point.getLayoutParams();
                    layoutParams2.width = (int) line_width;
                    layoutParams2.height = (int) line_width;
                    iv_one_point.setLayoutParams(layoutParams2);
                }
            });
        } else {
            FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin, 0, margin.bottomMargin);
            fl_edit_text.setLayoutParams(margin);
        }

        // back ground tap
        LinearLayout back_ground = (LinearLayout) findViewById(R.id.linearlayout_background);
        // Tapping the background outside the controls hides the soft keyboard.
        back_ground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // キーボードをしまう
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // Header Button Action Set
        // 戻る
        Button button_back = (Button)findViewById(R.id.button_header_back);
        // Clears the one-point images for slots 0 to 3, whichever slot is being edited, before
        // leaving. The cancel button further down finishes without clearing them.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 一点Mono 背景テクスチャ画像をメモリから削除
                mMyApp.clearOnePointBitmap(0);
                mMyApp.clearOnePointBitmap(1);
                mMyApp.clearOnePointBitmap(2);
                mMyApp.clearOnePointBitmap(3);

                finish();
                // 画面切替（フェードアウト、フェードイン）
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        // 使い方
        Button button_howto = (Button)findViewById(R.id.bt_about_input_name_text);
        // Opens the help web view, passing the page title and the page address as extras.
        button_howto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(EditNameTextTateActivity.this, HomeWebViewNewsActivity.class);
                intent.putExtra("ANNOUNCE_INFO_TITLE", getResources().getString(R.string.button_title_about_input_name_text));
                intent.putExtra("ANNOUNCE_INFO_URL", "https://docs.app.example/manual-onamae-inputtext.html");

                startActivity(intent);
                // 画面切替（フェードアウト、フェードイン）
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        // Preview Text Line 1
        TextViewPreview = (TateNameTextView)findViewById(R.id.tv_preview);
        // The activity watches this preview's text, so afterTextChanged can reapply the line's
        // color after each edit.
        TextViewPreview.addTextChangedListener(this);
        // Focus decides which line later actions target. Gaining focus highlights the frame and
        // sets line_pos, while losing it only restores the plain frame, so line_pos keeps pointing
        // at the line that last had focus.
        TextViewPreview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // FrameLayoutに枠線を付ける
                    FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
                    fl_edit_text.setBackgroundResource(R.drawable.frame_style2);
                    // フォント書体登録のため 行 数値 = 0
                    line_pos = 0;
                } else {
                    FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
                    fl_edit_text.setBackgroundResource(R.drawable.frame_style);
                }
            }
        });

        // A null stored text or typeface leaves the preview's layout defaults in place.
        String NameText = mMyApp.getNameText(mNameSealPos);
        if (NameText != null) {
            TextViewPreview.setText(NameText);
        }
        Typeface typeface = mMyApp.getNameTypeface(mNameSealPos);
        if (typeface != null) {
            TextViewPreview.setTypeface(typeface);

        }
        int TextColorPreview = mMyApp.getNameTextColor(mNameSealPos);
        // -10 marks that no color is stored. -1 cannot serve as that marker because it equals
        // Color.WHITE as an int; the alignment getters below use -1 instead.
        if (TextColorPreview != -10) {
            TextViewPreview.setTextColor2(TextColorPreview);
            TextColor = TextColorPreview;
        }
        // -1 means no stored alignment, which leaves mYose at its field default of 0.
        int NameYoseSetting = mMyApp.getNameAlignmentSetting(mNameSealPos);
        if(NameYoseSetting != -1){
            TextViewPreview.setAlignment(NameYoseSetting);
            mYose = NameYoseSetting;
        }

        // Preview Text Line 2
        TextViewPreviewLine2 = (TateNameTextView)findViewById(R.id.tv_preview_line2);
        TextViewPreviewLine2.addTextChangedListener(this);
        TextViewPreviewLine2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // FrameLayoutに枠線を付ける
                    FrameLayout fl_edit_text_line2 = (FrameLayout)findViewById(R.id.fl_edit_text_line2);
                    fl_edit_text_line2.setBackgroundResource(R.drawable.frame_style2);
                    // フォント書体登録のため 行 数値 = 1
                    line_pos = 1;
                } else {
                    FrameLayout fl_edit_text_line2 = (FrameLayout)findViewById(R.id.fl_edit_text_line2);
                    fl_edit_text_line2.setBackgroundResource(R.drawable.frame_style);
                }
            }
        });

        String NameTextLine2 = mMyApp.getNameTextLine2(mNameSealPos);
        if (NameTextLine2 != null) {
            TextViewPreviewLine2.setText(NameTextLine2);
        }
        Typeface typefaceLine2 = mMyApp.getNameTypefaceLine2(mNameSealPos);
        if (typefaceLine2 != null) {
            TextViewPreviewLine2.setTypeface(typefaceLine2);
        }
        int TextColorPreviewLine2 = mMyApp.getNameTextColorLine2(mNameSealPos);
        if (TextColorPreviewLine2 != -10) {
            TextViewPreviewLine2.setTextColor2(TextColorPreviewLine2);
            TextColorLine2 = TextColorPreviewLine2;
        }
        int NameYoseSettingLine2 = mMyApp.getNameAlignmentSettingLine2(mNameSealPos);
        if(NameYoseSettingLine2 != -1){
            TextViewPreviewLine2.setAlignment(NameYoseSettingLine2);
            mYoseLine2 = NameYoseSettingLine2;
        }

        // 枠線のスタイルと文字の縁設定
        int getStrokeSize = mMyApp.getNameStrokeSize(mNameSealPos);
        // Outline widths are applied with no marker check, so whatever the application returns,
        // including 0, becomes the starting width.
        TextViewPreview.setStroke(getStrokeSize);
        mStroke = getStrokeSize;
        int getStrokeSizeLine2 = mMyApp.getNameStrokeSizeLine2(mNameSealPos);
        TextViewPreviewLine2.setStroke(getStrokeSizeLine2);
        mStrokeLine2 = getStrokeSizeLine2;
        // An unset outline color falls back to white, both on the preview and in the field
        // returned on save.
        int NameStrokeColor = mMyApp.getNameStrokeColor(mNameSealPos);
        if (NameStrokeColor != -10) {
            TextViewPreview.setStrokeColor(NameStrokeColor);
            StrokeColor = NameStrokeColor;
        } else {
            TextViewPreview.setStrokeColor(Color.WHITE);
            StrokeColor = Color.WHITE;
        }
        int NameStrokeColorLine2 = mMyApp.getNameStrokeColorLine2(mNameSealPos);
        if (NameStrokeColorLine2 != -10) {
            TextViewPreviewLine2.setStrokeColor(NameStrokeColorLine2);
            StrokeColorLine2 = NameStrokeColorLine2;
        } else {
            TextViewPreviewLine2.setStrokeColor(Color.WHITE);
            StrokeColorLine2 = Color.WHITE;
        }

        // 背景Color・Bitmap・PatternBitmap
        LinearLayout ll_name_bitmap = (LinearLayout) findViewById(R.id.edit_name_background);
        // A stored canvas bitmap takes priority and is shown scaled for the seal size. Without
        // one, a non-white color is painted, and white leaves the layout's own background.
        BackgroundColor = mMyApp.getNameBackgroundColor(mNameSealPos);
        BmpBackgroundCanvas = mMyApp.getNameBackgroundBitmap(mNameSealPos);
        BmpBackgroundPattern = mMyApp.getNameBackgroundPatternBitmap(mNameSealPos);
        BmpBackgroundPatternSize = mMyApp.getNameBackgroundPatternSize(mNameSealPos);
        if (BmpBackgroundCanvas != null) {
            // BmpBackgroundCanvas keeps the full-size canvas; only the copy shown in the view is
            // scaled and cropped.
            Bitmap resizedBackground = resizeBitmapBackgroundBySize(BmpBackgroundCanvas, NameSealSize);
            ll_name_bitmap.setBackground(new BitmapDrawable(resizedBackground));
        } else {
            if (BackgroundColor != Color.WHITE) {
                ll_name_bitmap.setBackgroundColor(BackgroundColor);
            }
        }

        // 一点物
        Bitmap mOnePointBmpTemp;
        // Shows any one-point image already stored for this slot; with none, the view keeps its
        // layout image.
        mOnePointBmpTemp = mMyApp.getOnePointBitmap(mNameSealPos);
        if(mOnePointBmpTemp != null){
            ImageView iv_one_point = (ImageView) findViewById(R.id.iv_one_point);
            iv_one_point.setImageBitmap(mOnePointBmpTemp);
        }

        // フォント選択
        LinearLayout llbt_font = (LinearLayout) findViewById(R.id.llbt_font);
        // Opens the font list. The chosen file path comes back in onActivityResult under
        // REQUESTCODE_FONT_LIST and is applied to the line in line_pos.
        llbt_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // キーボードをしまう
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                Intent intent = new Intent(EditNameTextTateActivity.this, FontListActivity.class);
                startActivityForResult(intent, REQUESTCODE_FONT_LIST);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        // 印影登録
        LinearLayout llbt_save = (LinearLayout) findViewById(R.id.llbt_save);
        // Save: puts the text, colors, alignment and outline values of both lines, plus the
        // caller's seal values, into a RESULT_OK intent.
        llbt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 入力された文字の保存
                String PreViewText = TextViewPreview.GetText();
                String PreViewTextLine2 = TextViewPreviewLine2.GetText();

                // The intent names SelectEditNameSealActivity, but setResult hands it to the
                // caller's onActivityResult; it does not start that activity.
                Intent intent = new Intent(EditNameTextTateActivity.this, SelectEditNameSealActivity.class);
                intent.putExtra("NAME_TEXT", PreViewText);
                intent.putExtra("NAME_TEXT_LINE2", PreViewTextLine2);
                intent.putExtra("NAME_SEAL_BACKGROUND_COLOR", BackgroundColor);
                intent.putExtra("NAME_SEAL_TEXT_COLOR", TextColor);
                intent.putExtra("NAME_SEAL_TEXT_COLOR_LINE2", TextColorLine2);
                intent.putExtra("name_seal_size", NameSealSize);
                intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                intent.putExtra("name_seal_type", NameSealType);
                intent.putExtra("name_seal_num", NameSealNum);
                intent.putExtra("name_seal_num_max", MaxNameNum);
                intent.putExtra("name_seal_line", NameSealLine);
                intent.putExtra("NAME_SEAL_POS", mNameSealPos);
                intent.putExtra("NAME_ALIGNMENT", mYose);
                intent.putExtra("NAME_ALIGNMENT_LINE2", mYoseLine2);
                // This screen sends both flags as true.
                intent.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", true);
                intent.putExtra("NAME_SAVE_BUTTON_VALID_FLAG", true);
                intent.putExtra("NAME_STROKE_SIZE", mStroke);
                intent.putExtra("NAME_STROKE_SIZE_LINE2", mStrokeLine2);
                intent.putExtra("NAME_STROKE_COLOR", StrokeColor);
                intent.putExtra("NAME_STROKE_COLOR_LINE2", StrokeColorLine2);
                // finish only schedules the close, so the typeface writes below still run inside
                // this click.
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

                // Typeface is not Parcelable, so each line's font goes to the application object
                // instead of the result intent. A null typeface leaves the stored one unchanged.
                Typeface typeface = TextViewPreview.getTypeface();
                if (typeface != null) {
                    mMyApp.setNameTypeface(typeface, mNameSealPos);
                }
                Typeface typefaceLine2 = TextViewPreviewLine2.getTypeface();
                if (typefaceLine2 != null) {
                    mMyApp.setNameTypefaceLine2(typefaceLine2, mNameSealPos);
                }
            }
        });

        // キャンセル
        LinearLayout llbt_cancel = (LinearLayout) findViewById(R.id.llbt_cancel);
        // Cancel closes without setting a result and without clearing the one-point images.
        llbt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        // ワンポイント画像ボタン
        final ImageView iv_one_point = findViewById(R.id.iv_one_point);
        // Tapping the one-point image checks the read-images permission. If it is granted, source
        // dialog 0 opens. If not, the permission is requested, and a grant then opens the gallery
        // chooser directly through onRequestPermissionsResult, with no source dialog.
        iv_one_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // キーボードをしまう
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                ArrayList<String> reqPermissions = new ArrayList<>();
                // Above API 32, READ_MEDIA_IMAGES is the permission for reading images; lower
                // levels use READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT > 32) {
                    int permission_r_gallery = ContextCompat.checkSelfPermission(EditNameTextTateActivity.this, Manifest.permission.READ_MEDIA_IMAGES);
                    if (permission_r_gallery != PackageManager.PERMISSION_GRANTED) {
                        reqPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                    }
                } else {
                    int permission_r_gallery = ContextCompat.checkSelfPermission(EditNameTextTateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permission_r_gallery != PackageManager.PERMISSION_GRANTED) {
                        reqPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
                if (!reqPermissions.isEmpty()) {
                    String[] array = reqPermissions.toArray(new String[0]);
                    ActivityCompat.requestPermissions(EditNameTextTateActivity.this, array, REQUEST_MULTI_PERMISSIONS);
                } else {
                    // Dialog 0 lists camera, library, saved seal, decoration and cancel.
                    showDialog(0);
                }
            }
        });

        // Visibility of the one-point image by size label; a label not listed here keeps the
        // layout's setting.
        if (NameSealSize.equals("横8mm 縦25mm : 36枚 : L版縦")) {
            iv_one_point.setVisibility(View.GONE);
        } else if (NameSealSize.equals("横10mm 縦40mm : 20枚 : L版縦")) {
            iv_one_point.setVisibility(View.GONE);
        } else if (NameSealSize.equals("横14mm 縦40mm : 16枚 : L版縦")) {
            iv_one_point.setVisibility(View.GONE);
        } else if (NameSealSize.equals("横15mm 縦80mm : 7枚 : L版縦")) {
            iv_one_point.setVisibility(View.GONE);
        } else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦")) {
            iv_one_point.setVisibility(View.GONE);
        } else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")) {
            iv_one_point.setVisibility(View.VISIBLE);
        } else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")) {
            iv_one_point.setVisibility(View.VISIBLE);
        } else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦")) {
            iv_one_point.setVisibility(View.GONE);
        } else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")) {
            iv_one_point.setVisibility(View.VISIBLE);
        } else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")) {
            iv_one_point.setVisibility(View.VISIBLE);
        } else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦")) {
            iv_one_point.setVisibility(View.GONE);
        } else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")) {
            iv_one_point.setVisibility(View.VISIBLE);
        } else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")) {
            iv_one_point.setVisibility(View.VISIBLE);
        } else if (NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦")) {
            iv_one_point.setVisibility(View.GONE);
        } else if (NameSealSize.equals("横20mm 縦40mm : 10枚 : L版縦 : 2列")) {
            iv_one_point.setVisibility(View.GONE);
        }

        //-----------------------------------------------------------------------------------------
        // Background Pattern List Start
        //-----------------------------------------------------------------------------------------
        // バックグラウンド用のアイテムの生成
        bg_pattern_list = new BGPatternList();
        // Copies every id from BGPatternList. The fixed buttons below read indexes 1 to 45, so the
        // list needs at least 46 entries or get throws.
        for (int i = 0; i < bg_pattern_list.maxNum(); i++) {
            int TempBGpatternValue = bg_pattern_list.getBGPattern(i);
            bgPatternList.add(TempBGpatternValue);
        }

        // Back Ground pattern list 画面を表示　リスト0
        LLBT_BACK_PATTERN_0 = (LinearLayout) findViewById(R.id.llbt_bk_pt_0);
        // Button 0 clears the pattern. It drops the canvas, resets the color to white and the tile
        // size to 100, and stores a null canvas for the slot, leaving the stored pattern bitmap as
        // it was.
        LLBT_BACK_PATTERN_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // キーボードをしまう
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                BmpBackgroundCanvas = null;
                BackgroundColor = Color.WHITE;
                LinearLayout ll_name_bitmap = (LinearLayout) findViewById(R.id.edit_name_background);
                ll_name_bitmap.setBackgroundColor(Color.WHITE);
                BmpBackgroundPatternSize = 100;
                mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
            }
        });

        //-----------------------------------------------------------------------------------------
        // ImageView を設定
        //-----------------------------------------------------------------------------------------
        // Back Ground pattern list 画面を表示　リスト1
        ImageView ivBKPT1 = (ImageView) findViewById(R.id.imageViewBKPT1);
        // Each numbered button shows its pattern as a thumbnail and, when clicked, tiles that
        // drawable through set_background_pattern; the same block repeats for indexes 1 to 45.
        ivBKPT1.setImageResource(bgPatternList.get(1));
        LLBT_BACK_PATTERN_1 = (LinearLayout) findViewById(R.id.llbt_bk_pt_1);
        LLBT_BACK_PATTERN_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(1);
                // The clicked view gives set_background_pattern the window token it uses to hide
                // the keyboard.
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト2
        ImageView ivBKPT2 = (ImageView) findViewById(R.id.imageViewBKPT2);
        ivBKPT2.setImageResource(bgPatternList.get(2));
        LLBT_BACK_PATTERN_2 = (LinearLayout) findViewById(R.id.llbt_bk_pt_2);
        LLBT_BACK_PATTERN_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(2);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト3
        ImageView ivBKPT3 = (ImageView) findViewById(R.id.imageViewBKPT3);
        ivBKPT3.setImageResource(bgPatternList.get(3));
        LLBT_BACK_PATTERN_3 = (LinearLayout) findViewById(R.id.llbt_bk_pt_3);
        LLBT_BACK_PATTERN_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(3);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト4
        ImageView ivBKPT4 = (ImageView) findViewById(R.id.imageViewBKPT4);
        ivBKPT4.setImageResource(bgPatternList.get(4));
        LLBT_BACK_PATTERN_4 = (LinearLayout) findViewById(R.id.llbt_bk_pt_4);
        LLBT_BACK_PATTERN_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(4);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト5
        ImageView ivBKPT5 = (ImageView) findViewById(R.id.imageViewBKPT5);
        ivBKPT5.setImageResource(bgPatternList.get(5));
        LLBT_BACK_PATTERN_5 = (LinearLayout) findViewById(R.id.llbt_bk_pt_5);
        LLBT_BACK_PATTERN_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(5);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト6
        ImageView ivBKPT6 = (ImageView) findViewById(R.id.imageViewBKPT6);
        ivBKPT6.setImageResource(bgPatternList.get(6));
        LLBT_BACK_PATTERN_6 = (LinearLayout) findViewById(R.id.llbt_bk_pt_6);
        LLBT_BACK_PATTERN_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(6);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト7
        ImageView ivBKPT7 = (ImageView) findViewById(R.id.imageViewBKPT7);
        ivBKPT7.setImageResource(bgPatternList.get(7));
        LLBT_BACK_PATTERN_7 = (LinearLayout) findViewById(R.id.llbt_bk_pt_7);
        LLBT_BACK_PATTERN_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(7);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト8
        ImageView ivBKPT8 = (ImageView) findViewById(R.id.imageViewBKPT8);
        ivBKPT8.setImageResource(bgPatternList.get(8));
        LLBT_BACK_PATTERN_8 = (LinearLayout) findViewById(R.id.llbt_bk_pt_8);
        LLBT_BACK_PATTERN_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(8);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト9
        ImageView ivBKPT9 = (ImageView) findViewById(R.id.imageViewBKPT9);
        ivBKPT9.setImageResource(bgPatternList.get(9));
        LLBT_BACK_PATTERN_9 = (LinearLayout) findViewById(R.id.llbt_bk_pt_9);
        LLBT_BACK_PATTERN_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(9);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト10
        ImageView ivBKPT10 = (ImageView) findViewById(R.id.imageViewBKPT10);
        ivBKPT10.setImageResource(bgPatternList.get(10));
        LLBT_BACK_PATTERN_10 = (LinearLayout) findViewById(R.id.llbt_bk_pt_10);
        LLBT_BACK_PATTERN_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(10);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト11
        ImageView ivBKPT11 = (ImageView) findViewById(R.id.imageViewBKPT11);
        ivBKPT11.setImageResource(bgPatternList.get(11));
        LLBT_BACK_PATTERN_11 = (LinearLayout) findViewById(R.id.llbt_bk_pt_11);
        LLBT_BACK_PATTERN_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(11);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト12
        ImageView ivBKPT12 = (ImageView) findViewById(R.id.imageViewBKPT12);
        ivBKPT12.setImageResource(bgPatternList.get(12));
        LLBT_BACK_PATTERN_12 = (LinearLayout) findViewById(R.id.llbt_bk_pt_12);
        LLBT_BACK_PATTERN_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(12);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト13
        ImageView ivBKPT13 = (ImageView) findViewById(R.id.imageViewBKPT13);
        ivBKPT13.setImageResource(bgPatternList.get(13));
        LLBT_BACK_PATTERN_13 = (LinearLayout) findViewById(R.id.llbt_bk_pt_13);
        LLBT_BACK_PATTERN_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(13);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト14
        ImageView ivBKPT14 = (ImageView) findViewById(R.id.imageViewBKPT14);
        ivBKPT14.setImageResource(bgPatternList.get(14));
        LLBT_BACK_PATTERN_14 = (LinearLayout) findViewById(R.id.llbt_bk_pt_14);
        LLBT_BACK_PATTERN_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(14);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト15
        ImageView ivBKPT15 = (ImageView) findViewById(R.id.imageViewBKPT15);
        ivBKPT15.setImageResource(bgPatternList.get(15));
        LLBT_BACK_PATTERN_15 = (LinearLayout) findViewById(R.id.llbt_bk_pt_15);
        LLBT_BACK_PATTERN_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(15);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト16
        ImageView ivBKPT16 = (ImageView) findViewById(R.id.imageViewBKPT16);
        ivBKPT16.setImageResource(bgPatternList.get(16));
        LLBT_BACK_PATTERN_16 = (LinearLayout) findViewById(R.id.llbt_bk_pt_16);
        LLBT_BACK_PATTERN_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(16);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト17
        ImageView ivBKPT17 = (ImageView) findViewById(R.id.imageViewBKPT17);
        ivBKPT17.setImageResource(bgPatternList.get(17));
        LLBT_BACK_PATTERN_17 = (LinearLayout) findViewById(R.id.llbt_bk_pt_17);
        LLBT_BACK_PATTERN_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(17);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト18
        ImageView ivBKPT18 = (ImageView) findViewById(R.id.imageViewBKPT18);
        ivBKPT18.setImageResource(bgPatternList.get(18));
        LLBT_BACK_PATTERN_18 = (LinearLayout) findViewById(R.id.llbt_bk_pt_18);
        LLBT_BACK_PATTERN_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(18);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト19
        ImageView ivBKPT19 = (ImageView) findViewById(R.id.imageViewBKPT19);
        ivBKPT19.setImageResource(bgPatternList.get(19));
        LLBT_BACK_PATTERN_19 = (LinearLayout) findViewById(R.id.llbt_bk_pt_19);
        LLBT_BACK_PATTERN_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(19);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト20
        ImageView ivBKPT20 = (ImageView) findViewById(R.id.imageViewBKPT20);
        ivBKPT20.setImageResource(bgPatternList.get(20));
        LLBT_BACK_PATTERN_20 = (LinearLayout) findViewById(R.id.llbt_bk_pt_20);
        LLBT_BACK_PATTERN_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(20);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト21
        ImageView ivBKPT21 = (ImageView) findViewById(R.id.imageViewBKPT21);
        ivBKPT21.setImageResource(bgPatternList.get(21));
        LLBT_BACK_PATTERN_21 = (LinearLayout) findViewById(R.id.llbt_bk_pt_21);
        LLBT_BACK_PATTERN_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(21);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト22
        ImageView ivBKPT22 = (ImageView) findViewById(R.id.imageViewBKPT22);
        ivBKPT22.setImageResource(bgPatternList.get(22));
        LLBT_BACK_PATTERN_22 = (LinearLayout) findViewById(R.id.llbt_bk_pt_22);
        LLBT_BACK_PATTERN_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(22);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト23
        ImageView ivBKPT23 = (ImageView) findViewById(R.id.imageViewBKPT23);
        ivBKPT23.setImageResource(bgPatternList.get(23));
        LLBT_BACK_PATTERN_23 = (LinearLayout) findViewById(R.id.llbt_bk_pt_23);
        LLBT_BACK_PATTERN_23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(23);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト24
        ImageView ivBKPT24 = (ImageView) findViewById(R.id.imageViewBKPT24);
        ivBKPT24.setImageResource(bgPatternList.get(24));
        LLBT_BACK_PATTERN_24 = (LinearLayout) findViewById(R.id.llbt_bk_pt_24);
        LLBT_BACK_PATTERN_24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(24);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト25
        ImageView ivBKPT25 = (ImageView) findViewById(R.id.imageViewBKPT25);
        ivBKPT25.setImageResource(bgPatternList.get(25));
        LLBT_BACK_PATTERN_25 = (LinearLayout) findViewById(R.id.llbt_bk_pt_25);
        LLBT_BACK_PATTERN_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(25);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト26
        ImageView ivBKPT26 = (ImageView) findViewById(R.id.imageViewBKPT26);
        ivBKPT26.setImageResource(bgPatternList.get(26));
        LLBT_BACK_PATTERN_26 = (LinearLayout) findViewById(R.id.llbt_bk_pt_26);
        LLBT_BACK_PATTERN_26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(26);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト27
        ImageView ivBKPT27 = (ImageView) findViewById(R.id.imageViewBKPT27);
        ivBKPT27.setImageResource(bgPatternList.get(27));
        LLBT_BACK_PATTERN_27 = (LinearLayout) findViewById(R.id.llbt_bk_pt_27);
        LLBT_BACK_PATTERN_27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(27);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト28
        ImageView ivBKPT28 = (ImageView) findViewById(R.id.imageViewBKPT28);
        ivBKPT28.setImageResource(bgPatternList.get(28));
        LLBT_BACK_PATTERN_28 = (LinearLayout) findViewById(R.id.llbt_bk_pt_28);
        LLBT_BACK_PATTERN_28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(28);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト29
        ImageView ivBKPT29 = (ImageView) findViewById(R.id.imageViewBKPT29);
        ivBKPT29.setImageResource(bgPatternList.get(29));
        LLBT_BACK_PATTERN_29 = (LinearLayout) findViewById(R.id.llbt_bk_pt_29);
        LLBT_BACK_PATTERN_29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(29);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト30
        ImageView ivBKPT30 = (ImageView) findViewById(R.id.imageViewBKPT30);
        ivBKPT30.setImageResource(bgPatternList.get(30));
        LLBT_BACK_PATTERN_30 = (LinearLayout) findViewById(R.id.llbt_bk_pt_30);
        LLBT_BACK_PATTERN_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(30);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト31
        ImageView ivBKPT31 = (ImageView) findViewById(R.id.imageViewBKPT31);
        ivBKPT31.setImageResource(bgPatternList.get(31));
        LLBT_BACK_PATTERN_31 = (LinearLayout) findViewById(R.id.llbt_bk_pt_31);
        LLBT_BACK_PATTERN_31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(31);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト32
        ImageView ivBKPT32 = (ImageView) findViewById(R.id.imageViewBKPT32);
        ivBKPT32.setImageResource(bgPatternList.get(32));
        LLBT_BACK_PATTERN_32 = (LinearLayout) findViewById(R.id.llbt_bk_pt_32);
        LLBT_BACK_PATTERN_32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(32);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト33
        ImageView ivBKPT33 = (ImageView) findViewById(R.id.imageViewBKPT33);
        ivBKPT33.setImageResource(bgPatternList.get(33));
        LLBT_BACK_PATTERN_33 = (LinearLayout) findViewById(R.id.llbt_bk_pt_33);
        LLBT_BACK_PATTERN_33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(33);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト34
        ImageView ivBKPT34 = (ImageView) findViewById(R.id.imageViewBKPT34);
        ivBKPT34.setImageResource(bgPatternList.get(34));
        LLBT_BACK_PATTERN_34 = (LinearLayout) findViewById(R.id.llbt_bk_pt_34);
        LLBT_BACK_PATTERN_34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId =  bgPatternList.get(34);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト35
        ImageView ivBKPT35 = (ImageView) findViewById(R.id.imageViewBKPT35);
        ivBKPT35.setImageResource(bgPatternList.get(35));
        LLBT_BACK_PATTERN_35 = (LinearLayout) findViewById(R.id.llbt_bk_pt_35);
        LLBT_BACK_PATTERN_35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(35);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト36
        ImageView ivBKPT36 = (ImageView) findViewById(R.id.imageViewBKPT36);
        ivBKPT36.setImageResource(bgPatternList.get(36));
        LLBT_BACK_PATTERN_36 = (LinearLayout) findViewById(R.id.llbt_bk_pt_36);
        LLBT_BACK_PATTERN_36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(36);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト37
        ImageView ivBKPT37 = (ImageView) findViewById(R.id.imageViewBKPT37);
        ivBKPT37.setImageResource(bgPatternList.get(37));
        LLBT_BACK_PATTERN_37 = (LinearLayout) findViewById(R.id.llbt_bk_pt_37);
        LLBT_BACK_PATTERN_37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(37);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト38
        ImageView ivBKPT38 = (ImageView) findViewById(R.id.imageViewBKPT38);
        ivBKPT38.setImageResource(bgPatternList.get(38));
        LLBT_BACK_PATTERN_38 = (LinearLayout) findViewById(R.id.llbt_bk_pt_38);
        LLBT_BACK_PATTERN_38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(38);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト39
        ImageView ivBKPT39 = (ImageView) findViewById(R.id.imageViewBKPT39);
        ivBKPT39.setImageResource(bgPatternList.get(39));
        LLBT_BACK_PATTERN_39 = (LinearLayout) findViewById(R.id.llbt_bk_pt_39);
        LLBT_BACK_PATTERN_39.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(39);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト40
        ImageView ivBKPT40 = (ImageView) findViewById(R.id.imageViewBKPT40);
        ivBKPT40.setImageResource(bgPatternList.get(40));
        LLBT_BACK_PATTERN_40 = (LinearLayout) findViewById(R.id.llbt_bk_pt_40);
        LLBT_BACK_PATTERN_40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(40);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト41
        ImageView ivBKPT41 = (ImageView) findViewById(R.id.imageViewBKPT41);
        ivBKPT41.setImageResource(bgPatternList.get(41));
        LLBT_BACK_PATTERN_41 = (LinearLayout) findViewById(R.id.llbt_bk_pt_41);
        LLBT_BACK_PATTERN_41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(41);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト42
        ImageView ivBKPT42 = (ImageView) findViewById(R.id.imageViewBKPT42);
        ivBKPT42.setImageResource(bgPatternList.get(42));
        LLBT_BACK_PATTERN_42 = (LinearLayout) findViewById(R.id.llbt_bk_pt_42);
        LLBT_BACK_PATTERN_42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(42);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト43
        ImageView ivBKPT43 = (ImageView) findViewById(R.id.imageViewBKPT43);
        ivBKPT43.setImageResource(bgPatternList.get(43));
        LLBT_BACK_PATTERN_43 = (LinearLayout) findViewById(R.id.llbt_bk_pt_43);
        LLBT_BACK_PATTERN_43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(43);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト44
        ImageView ivBKPT44 = (ImageView) findViewById(R.id.imageViewBKPT44);
        ivBKPT44.setImageResource(bgPatternList.get(44));
        LLBT_BACK_PATTERN_44 = (LinearLayout) findViewById(R.id.llbt_bk_pt_44);
        LLBT_BACK_PATTERN_44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(44);
                set_background_pattern(v, patternImageId);
            }
        });

        // Back Ground pattern list 画面を表示　リスト45
        ImageView ivBKPT45 = (ImageView) findViewById(R.id.imageViewBKPT45);
        // Index 45 is the last fixed button; any entries after it can be picked only in the grid.
        ivBKPT45.setImageResource(bgPatternList.get(45));
        LLBT_BACK_PATTERN_45 = (LinearLayout) findViewById(R.id.llbt_bk_pt_45);
        LLBT_BACK_PATTERN_45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int patternImageId = bgPatternList.get(45);
                set_background_pattern(v, patternImageId);
            }
        });

        //-----------------------------------------------------------------------------------------
        // Background Pattern List Defined End
        //-----------------------------------------------------------------------------------------


        //-----------------------------------------------------------------------------------------
        // Background Color Setting
        //-----------------------------------------------------------------------------------------
        LLBT_BK_COLOR = (LinearLayout) findViewById(R.id.llbt_bk_color);
        LLBT_BK_COLOR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // キーボードをしまう
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The title id is set first, because onColorSelected recognizes the background
                // choice by it.
                dialogTitle = R.string.dialog_title_edit_color_name_background;
                // The picker starts from StColorCode, the last background color chosen on this
                // screen, not from the color restored in onCreate.
                mColorPickerPrsetColor = Color.parseColor(StColorCode);
                showFreeColorPickerDialog();
            }
        });
        //-----------------------------------------------------------------------------------------
        // Background Size Setting Start
        //-----------------------------------------------------------------------------------------
        LLBT_BK_SIZE = (LinearLayout) findViewById(R.id.llbt_bk_size);
        LLBT_BK_SIZE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // キーボードをしまう
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // background check
                if (BmpBackgroundCanvas != null) {
                    showDialog(3);
                } else {
                    showDialog(4);
                }
            }
        });

        //-----------------------------------------------------------------------------------------
        // Text Color Setting
        //-----------------------------------------------------------------------------------------
        LinearLayout llbt_color = (LinearLayout) findViewById(R.id.llbt_color);
        llbt_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // キーボードをしまう
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                dialogTitle = R.string.dialog_title_edit_color_name_text;
                // The picker opens on the current text color of whichever line last had focus.
                if(line_pos == 0) {
                    mColorPickerPrsetColor = TextColor;
                } else {
                    mColorPickerPrsetColor = TextColorLine2;
                }
                showFreeColorPickerDialog();
            }
        });

        //-----------------------------------------------------------------------------------------
        // Text Alignment Setting Start
        //-----------------------------------------------------------------------------------------
        switchYoseLine1 = (CompoundButton) findViewById(R.id.switchYoseLine1);
        switchYoseLine1.setText("中央");
        switchYoseLine1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // キーボードをしまう
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(switchYoseLine1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if(isChecked){
                    Log.d("switchYoseLine1", "ON");
                    mYose = 1;
                    switchYoseLine1.setText("上");
                } else{
                    Log.d("switchYoseLine1", "OFF");
                    mYose = 0;
                    switchYoseLine1.setText("中央");
                }
                TextViewPreview.setAlignment(mYose);
            }
        });
        // Called after the listener is attached, so restoring a stored top alignment also sets the
        // label through the listener.
        if(mYose == 1){
            switchYoseLine1.setChecked(true);
        }
        //-----------------------------------------------------------------------------------------
        // Text Alignment Setting End
        //-----------------------------------------------------------------------------------------

        //-----------------------------------------------------------------------------------------
        // Line2 Text Alignment Setting Start
        //-----------------------------------------------------------------------------------------
        switchYoseLine2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // キーボードをしまう
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(switchYoseLine2.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if(isChecked){
                    Log.d("switchYoseLine2", "ON");
                    mYoseLine2 = 1;
                    switchYoseLine2.setText("上");
                } else{
                    Log.d("switchYoseLine2", "OFF");
                    mYoseLine2 = 0;
                    switchYoseLine2.setText("中央");
                }
                TextViewPreviewLine2.setAlignment(mYoseLine2);
            }
        });

        if(mYoseLine2 == 1){
            switchYoseLine2.setChecked(true);
        }
        //-----------------------------------------------------------------------------------------
        // Line2 Text Alignment Setting End
        //-----------------------------------------------------------------------------------------

        //-----------------------------------------------------------------------------------------
        // Text Stroke Size Setting Start
        //-----------------------------------------------------------------------------------------
        LLBT_STRK_SIZE = (LinearLayout) findViewById(R.id.llbt_stroke_size);
        // Opens dialog 5, whose choice applies to the line in line_pos.
        LLBT_STRK_SIZE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // キーボードをしまう
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showDialog(5);
            }
        });

        //-----------------------------------------------------------------------------------------
        // Text Stroke Color Setting
        //-----------------------------------------------------------------------------------------
        LinearLayout llbt_stroke_color = (LinearLayout) findViewById(R.id.llbt_stroke_color);
        llbt_stroke_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // キーボードをしまう
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                dialogTitle = R.string.dialog_title_edit_color_name_text_mold;
                if(line_pos == 0) {
                    mColorPickerPrsetColor = StrokeColor;
                } else {
                    mColorPickerPrsetColor = StrokeColorLine2;
                }
                showFreeColorPickerDialog();
            }
        });

        //-----------------------------------------------------------------------------------------
        // Text Space Setting
        //-----------------------------------------------------------------------------------------
        LinearLayout llbt_add_space_front = (LinearLayout) findViewById(R.id.llbt_add_space_front);
        llbt_add_space_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a space before the focused line's text and moves the cursor to the end.
                // setText fires afterTextChanged, which reapplies that line's color.
                if (line_pos == 0) {
                    TextViewPreview.setText(" " + TextViewPreview.getText());
                    int pos = TextViewPreview.getText().length();
                    TextViewPreview.setSelection(pos);
                } else {
                    TextViewPreviewLine2.setText(" " + TextViewPreviewLine2.getText());
                    int pos = TextViewPreviewLine2.getText().length();
                    TextViewPreviewLine2.setSelection(pos);
                }
            }
        });

        LinearLayout llbt_add_space_back = (LinearLayout) findViewById(R.id.llbt_add_space_back);
        llbt_add_space_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends a space and moves the cursor to the end, e.g. "ab" becomes "ab " with
                // the cursor at 3.
                if (line_pos == 0) {
                    TextViewPreview.setText(TextViewPreview.getText() + " ");
                    int pos = TextViewPreview.getText().length();
                    TextViewPreview.setSelection(pos);
                } else {
                    TextViewPreviewLine2.setText(TextViewPreviewLine2.getText() + " ");
                    int pos = TextViewPreviewLine2.getText().length();
                    TextViewPreviewLine2.setSelection(pos);
                }
            }
        });

        //-----------------------------------------------------------------------------------------
        // Background Pattern Dialog
        //-----------------------------------------------------------------------------------------
        LinearLayout llb_pattern = (LinearLayout) findViewById(R.id.llbt_bk_pattern);
        llb_pattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slides the pattern grid panel in; the close button further down slides it out.
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                linearLayout.startAnimation(mInToTopAnimation);
                linearLayout.setVisibility(View.VISIBLE);

            }
        });

        // back patten GridView
        GridView gridView = (GridView) findViewById(R.id.gridview);
        // The grid shows every pattern id with the small item layout.
        gridAdapter = new GridImageResAdapter(this, R.layout.grid_bg_pattern_image_small_items, bgPatternList);
        gridView.setAdapter(gridAdapter); // GridViewに表示するアイテムのセットしたアダプター
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String info = bgPatternList.get(position) + "が選択されました。";
                int patternImageId = bgPatternList.get(position);
                // A -1 entry does nothing. The white sheet drawable clears the background the same
                // way button 0 does, and any other id is tiled through set_background_pattern.
                switch(patternImageId) {
                    case -1:
                    break;
                    case R.drawable.sheet_pattern_white:
                        BmpBackgroundCanvas = null;
                        BackgroundColor = Color.WHITE;
                        LinearLayout ll_name_bitmap = (LinearLayout) findViewById(R.id.edit_name_background);
                        ll_name_bitmap.setBackgroundColor(Color.WHITE);
                        BmpBackgroundPatternSize = 100;
                        mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                        break;
                    default:
                        set_background_pattern(view, patternImageId);
                        break;
                }
            }
        });

        LinearLayout llbt_bk_pattern_close = (LinearLayout) findViewById(R.id.llbt_bk_pattern_close);
        llbt_bk_pattern_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                // The slide-out animation starts and the panel is set to GONE in the same click.
                linearLayout.startAnimation(mOutToTopAnimation);
                linearLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera output uri, so the camera result can be read if the activity is
        // recreated.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onResume() {
        // Repeats the window setup from onCreate each time the screen resumes.
        super.onResume();
        // full screen
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * super is not called, so the system back action does nothing here; the screen is left through
     * the header back, save or cancel buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Reads the display cutout by reflection, through WindowInsets.getDisplayCutout and
        // DisplayCutout's safe-inset getters. Null insets or a null cutout are logged, then the
        // invoke that follows throws into the catch, which only logs.
        try {
            Window window = getWindow();
            View decorView = window.getDecorView();
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            Object displayCutout =
                    WindowInsets.class
                            .getMethod(METHOD_GET_DISPLAY_CUTOUT)
                            .invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class<?> displayCutoutCls = Class.forName(CLASS_DISPLAY_CUTOUT);
            // Each getter is looked up by name at run time and its Integer result unboxed. Where
            // DisplayCutout does not exist, Class.forName throws into the catch.
            int safeInsetsTop =
                    (Integer)
                            displayCutoutCls.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int safeInsetsLeft =
                    (Integer)
                            displayCutoutCls
                                    .getMethod(FIELD_GET_SAFE_INSET_LEFT)
                                    .invoke(displayCutout);
            int safeInsetsRight =
                    (Integer)
                            displayCutoutCls
                                    .getMethod(FIELD_GET_SAFE_INSET_RIGHT)
                                    .invoke(displayCutout);
            int safeInsetsBottom =
                    (Integer)
                            displayCutoutCls
                                    .getMethod(FIELD_GET_SAFE_INSET_BOTTOM)
                                    .invoke(displayCutout);
            // 上部に切り欠きがある場合のみヘッダー余白を表示
            if (safeInsetsTop != 0) {
                LinearLayout header_layout = (LinearLayout) findViewById(R.id.header_padding_layout);
                header_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit in either preview and reapplies the text color of the line in
        // line_pos through TateNameTextView's setTextColor2.
        if (line_pos == 0) {
            TextViewPreview.setTextColor2(TextColor);
        } else {
            TextViewPreviewLine2.setTextColor2(TextColorLine2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 成功以外は何もしない
        if (resultCode != RESULT_OK) {
            return;
        }
        // Each case below runs only for RESULT_OK, because of the early return above.
        switch (requestCode) {
            case REQUESTCODE_FONT_LIST: //　フォントリストからの処理
                if (RESULT_OK == resultCode) {
                    // ダウンロードされた書体ファイル名を保持
                    mDownloadFilePath = intent.getStringExtra("DownloadFilePath");
                    // Expects the path to contain FontFolder/; the part after it becomes
                    // mFontName. For example, …/FontFolder/abc.ttf gives abc.ttf, and a path
                    // without that folder makes result[1] throw.
                    String[] result;
                    result = mDownloadFilePath.split("FontFolder/", 0);
                    mFontName = result[1];
                    // The font is loaded from the downloaded file and applied only to the line in
                    // line_pos. It reaches the application object only when the user saves.
                    Typeface tf = Typeface.createFromFile(mDownloadFilePath);
                    if (line_pos == 0) {
                        TextViewPreview.setTypeface(tf);
                    } else {
                        TextViewPreviewLine2.setTypeface(tf);
                    }
                }
                break;
            // ギャラリーからの戻り
            case REQUEST_GALLERY:
                // Gallery route: reads the EXIF orientation through a file descriptor, decodes the
                // full image, turns it upright, caps its size, stores it as the one-point image
                // and opens the adjust screen. Exceptions the inner catches do not handle reach
                // the outer catch, which shows dialog 1.
                try {
                    ExifInterface exifInterface = null;
                    // 画像のURI取得
                    Uri uri = intent.getData();
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor =
                                getContentResolver().openFileDescriptor(uri, "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showDialog(1);
                    }
                    // ExifInterface reads from the raw descriptor; the ParcelFileDescriptor is
                    // closed as soon as the orientation has been read.
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    try {
                        exifInterface = new ExifInterface(fileDescriptor);
                    } catch (IOException e) {
                        e.printStackTrace();
                        try {
                            parcelFileDescriptor.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                        showDialog(1);
                    }
                    // An image with no orientation tag gets ORIENTATION_NORMAL and stays
                    // unrotated.
                    int or = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(1);
                    }

                    // Bitmapの生成
                    try {
                        // The image is decoded again from the uri through MediaStore; the
                        // descriptor above was used only for the EXIF data.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                        // Only the three plain rotations are corrected; mirrored or transposed
                        // orientations pass through unchanged. A 90 or 270 degree turn swaps width
                        // and height, so the size check below sees the rotated size.
                        switch (or) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bitmap = rotateImage(bitmap, 90);
                                break; // 90度回転
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bitmap = rotateImage(bitmap, 180);
                                break; // 180度回転
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                bitmap = rotateImage(bitmap, 270);
                                break; // 270度回転
                        }
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // 2128 OVER or not
                        if (width > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || height > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE){
                            double resize_rate;
                            // width check and resize
                            if (width > height) {
                                resize_rate = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / width;
                            } else {
                                resize_rate = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / height;
                            }

                            double re_width = width * resize_rate;
                            double re_height = height * resize_rate;
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) re_width, (int) re_height, true);
                        }
                        // ワンポイントに追加
                        mMyApp.setOnePointBitmap(bitmap, mNameSealPos);

                        // The adjust screen gets only request type 2 and the slot position; the
                        // image itself travels through the application object.
                        Intent adjustPict = new Intent(this, EditSealAdjustPictActivity.class);
                        adjustPict.putExtra("ADJUST_SEAL_REQUEST_TYPE", 2);
                        adjustPict.putExtra("NAME_SEAL_POS", mNameSealPos);
                        startActivityForResult(adjustPict, REQUESTCODE_ADJUST_ONE_POINT);
                        // 画面切替（フェードアウト、フェードイン）
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                    } catch (IOException e){
                        e.printStackTrace();
                        showDialog(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDialog(1);
                }
                break;
            // カメラからの戻り
            case REQUEST_CAMERA:
                // Needs cameraUri from cameraIntent or from the restored state; when it is null,
                // only a log line is written.
                if (cameraUri != null) {
                    ExifInterface exifInterface = null;
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor =
                                getContentResolver().openFileDescriptor(cameraUri, "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showDialog(1);
                        // The break inside the catch leaves this case and skips the decode.
                        break;
                    }
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    try {
                        exifInterface = new ExifInterface(fileDescriptor);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Unlike the gallery route, an unreadable EXIF block is accepted here and
                    // treated as normal orientation.
                    int or = (exifInterface == null) ? ExifInterface.ORIENTATION_NORMAL : exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),cameraUri);
                        switch (or) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bitmap = rotateImage(bitmap, 90);
                                break; // 90度回転
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bitmap = rotateImage(bitmap, 180);
                                break; // 180度回転
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                bitmap = rotateImage(bitmap, 270);
                                break; // 270度回転
                        }

                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        // for canvas limitation 2048 < &
                        if (width > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || height > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE){
                            double resize_rate;
                            // width check and resize
                            if (width > height) {
                                resize_rate = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / width;
                            } else {
                                resize_rate = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / height;
                            }
                            double re_width = width * resize_rate;
                            double re_height = height * resize_rate;
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) re_width, (int) re_height, true);
                        }
                        // ワンポイントに追加
                        mMyApp.setOnePointBitmap(bitmap, mNameSealPos);

                        Intent adjustPict = new Intent(this, EditSealAdjustPictActivity.class);
                        adjustPict.putExtra("ADJUST_SEAL_REQUEST_TYPE", 2);
                        adjustPict.putExtra("NAME_SEAL_POS", mNameSealPos);
                        startActivityForResult(adjustPict, REQUESTCODE_ADJUST_ONE_POINT);
                        // 画面切替（フェードアウト、フェードイン）
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(1);
                    }
                } else {
                    Log.d("debug", "cameraUri == null");
                }
                break;
            case REQUESTCODE_DECO_IMAGE:
                if ( RESULT_OK == resultCode) {

                    // The decoration screen returns a file path under the FarmeFilePath key. The
                    // file is decoded as it is, with no rotation or size cap, then stored and sent
                    // to the adjust screen like the other sources.
                    String adjustDecoImagePath = intent.getStringExtra("FarmeFilePath");
                    String[] result;
                    result = adjustDecoImagePath.split("DecoFolder/", 0);
                    Bitmap adjustImage = BitmapFactory.decodeFile(adjustDecoImagePath);

                    // ワンポイントに追加
                    mMyApp.setOnePointBitmap(adjustImage, mNameSealPos);

                    Intent adjustPict = new Intent(this, EditSealAdjustPictActivity.class);
                    adjustPict.putExtra("ADJUST_SEAL_REQUEST_TYPE", 2);
                    adjustPict.putExtra("NAME_SEAL_POS", mNameSealPos);
                    startActivityForResult(adjustPict, REQUESTCODE_ADJUST_ONE_POINT);
                    // 画面切替（フェードアウト、フェードイン）
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                }
                break;
            case REQUESTCODE_SEAL_LIST:
                if ( RESULT_OK == resultCode ) {
                    // A saved seal comes back as an image path. GetImageBitmapUrlTask loads it on
                    // the thread pool and calls onFinishGetImageBitmapURL, while progress dialog 2
                    // covers the screen.
                    String SealImagePath = intent.getStringExtra("CABINET_SEAL_IMAGE_PATH");
                    String SealRecordID = intent.getStringExtra("CABINET_SEAL_REC_ID");
                    // Get Bitmap URL
                    mGetImageBitmapUrlTask = new GetImageBitmapUrlTask(this, SealImagePath, getApplicationContext());
                    mGetImageBitmapUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    showDialog(2);
                }
                break;
            case REQUESTCODE_ADJUST_ONE_POINT:
                if (RESULT_OK == resultCode) {
                    // Reads this slot's one-point image back from the application object and shows
                    // it.
                    bitmap = mMyApp.getOnePointBitmap(mNameSealPos);
                    ImageView iv_one_point = findViewById(R.id.iv_one_point);
                    iv_one_point.setImageBitmap(bitmap);
                }
                break;
        }
    }

    /**
     * Builds the managed dialogs. showDialog creates each id through this method once and then
     * reuses it, so the list listeners read the fields when clicked instead of values fixed here.
     * Ids: 0 image source, 1 error, 2 progress, 3 pattern size, 4 caution, 5 outline width.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        // DP to Pixel
        int ClockTitlePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, getResources().getDisplayMetrics());
        // DP to Pixel
        int ClockTitlePadding_p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());

        // The base result is ignored; the switch below builds every dialog.
        super.onCreateDialog(id);
        switch (id) {
            // 画像取得ダイアログ
            case 0:
                // 選択肢
                final String[] temp_items = {
                        getResources().getString(R.string.dialog_select_media_type_camera),
                        getResources().getString(R.string.dialog_select_media_type_library),
                        getResources().getString(R.string.dialog_select_media_type_seal),
                        getResources().getString(R.string.dialog_select_media_type_deco),
                        getResources().getString(R.string.dialog_select_cancel)
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Not cancelable by back or an outside tap; the list items, including the cancel
                // entry, are the only way to close it.
                builder.setCancelable(false);
                TextView textView_temp = new TextView(this);
                textView_temp.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textView_temp.setTextColor(Color.WHITE);
                // MATCH_PARENT = FILL_PARENT
                textView_temp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The paddings are 24 dp at the sides and 16 dp at top and bottom, converted for
                // the display density, e.g. 48 and 32 px at density 2.0.
                textView_temp.setPadding(ClockTitlePadding, ClockTitlePadding_p, ClockTitlePadding, ClockTitlePadding_p);
                textView_temp.setText(getResources().getString(R.string.dialog_title_select_media_type));
                textView_temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder.setCustomTitle(textView_temp);
                builder.setItems(temp_items,new DialogInterface.OnClickListener() {
                    Intent intent;
                    public void onClick(DialogInterface dialog, int which) {
                        // Camera and gallery go through checkPermission, with 0 for the camera and
                        // 1 for the gallery. Seal and decoration open their list screens for a
                        // result, and index 4 just closes.
                        switch  (which) {
                            // CAMERA
                            case 0:
                                checkPermission(0);
                                break;
                            // Gallery
                            case 1:
                                checkPermission(1);
                                break;
                            // SEAL
                            case 2:
                                // 印鑑一覧画面へ
                                intent = new Intent(EditNameTextTateActivity.this, CabinetSealActivity.class);
                                // Asks the cabinet screen for server thumbnails with result type
                                // 1; its answer arrives under REQUESTCODE_SEAL_LIST.
                                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                                intent.putExtra("CABINET_GET_RESULT_TYPE", 1);
                                startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                                // 画面切替（フェードアウト、フェードイン）
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                break;
                            // DECO
                            case 3:
                                // 装飾リスト画面へ
                                intent = new Intent(EditNameTextTateActivity.this, MaterialDecoListActivity.class);
                                startActivityForResult(intent, REQUESTCODE_DECO_IMAGE);
                                // 画面切替（フェードアウト、フェードイン）
                                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                                break;
                            // CANCEL
                            case 4:
                                break;
                            // Default
                            default:
                                break;
                        }
                    }
                });
                return builder.create();
            // ギャラリー　無し　エラーメッセージ
            case 1:
                AlertDialog.Builder error_builder = new AlertDialog.Builder(this);
                TextView textView_error = new TextView(this);
                textView_error.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textView_error.setTextColor(Color.WHITE);
                // MATCH_PARENT = FILL_PARENT
                textView_error.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView_error.setPadding(ClockTitlePadding, ClockTitlePadding_p, ClockTitlePadding, ClockTitlePadding_p);
                textView_error.setText(getResources().getString(R.string.regist_confirm_dialog_title_error));
                textView_error.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                error_builder.setCustomTitle(textView_error);
                error_builder.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));
                // OK leaves this screen: it starts HomeActivity and finishes, so unsaved edits
                // here are dropped.
                error_builder.setPositiveButton(
                        "OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // ホーム画面へ
                                Intent intent = new Intent(EditNameTextTateActivity.this, HomeActivity.class);
                                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                            }
                        });
                return error_builder.create();
            // Progress
            case 2:
                // Indeterminate and not cancelable; dismissDialog(2) in onFinishGetImageBitmapURL
                // closes it.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                // ダイアログを返す
                return progressDialog;
            // 背景パターンサイズ
            case 3:
                // 選択肢
                final String[] size_items = {
                        "大",
                        "中",
                        "小",
                        "なし",
                        getResources().getString(R.string.dialog_select_cancel)
                };
                // ダイアログの作成
                AlertDialog.Builder size_builder = new AlertDialog.Builder(this);
                TextView textView_size = new TextView(this);
                textView_size.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textView_size.setTextColor(Color.WHITE);
                // MATCH_PARENT = FILL_PARENT
                textView_size.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView_size.setPadding(ClockTitlePadding, ClockTitlePadding_p, ClockTitlePadding, ClockTitlePadding_p);
                textView_size.setText("背景パターンサイズ設定");
                textView_size.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                size_builder.setCustomTitle(textView_size);
                // アイテム(String配列)、イベントリスナーを設定します
                size_builder.setItems(
                        size_items,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Large, medium and small set tile edges of 150, 100 and 50. None
                                // sets the flag and stores a null canvas. Cancel, index 4, changes
                                // nothing, so the pattern below is redrawn at the current size.
                                switch (which) {
                                    // 大
                                    case 0:
                                        BmpBackgroundPatternSize = 150;
                                        break;
                                    // 中
                                    case 1:
                                        BmpBackgroundPatternSize = 100;
                                        break;
                                    // 小
                                    case 2:
                                        BmpBackgroundPatternSize = 50;
                                        break;
                                    // なし
                                    case 3:
                                        // The flag sends the code below to the color-only branch,
                                        // which resets it.
                                        mBackgroundPatternSetFlagForMenu = true;
                                        BmpBackgroundCanvas = null;
                                        mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                                        mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);
                                        break;
                                }
                                // Redraws the stored pattern on a fresh canvas. With tile 150 and
                                // the default area of 210 by 935, rows start at 0, 150 and on up
                                // to 900 (7 rows), and columns start at 0 and 150.
                                if (!mBackgroundPatternSetFlagForMenu) {
                                    // 選択したサイズでパターンを再描画
                                    BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternSizeHeight, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(BmpBackgroundCanvas);
                                    // A white background is swapped for a palette color before
                                    // tiling, and the field keeps that color, so the save result
                                    // reports it instead of white.
                                    if (BackgroundColor == Color.WHITE) {
                                        BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
                                    }
                                    canvas.drawColor(BackgroundColor);
                                    // Scaling without filtering keeps the pattern's pixels
                                    // hard-edged.
                                    Bitmap PatternBitmap = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
                                    for (int height = 0; height < BmpBackgroundPatternSizeHeight; height += BmpBackgroundPatternSize) {
                                        for (int width = 0; width < BmpBackgroundPatternSizeWidth; width += BmpBackgroundPatternSize) {
                                            canvas.drawBitmap(PatternBitmap, width, height, null);
                                        }
                                    }
                                    Bitmap resizedBackground = resizeBitmapBackgroundBySize(BmpBackgroundCanvas, NameSealSize);
                                    LinearLayout ll_name_bitmap = (LinearLayout) findViewById(R.id.edit_name_background);
                                    ll_name_bitmap.setBackground(new BitmapDrawable(resizedBackground));
                                    // Stores the canvas, the pattern and the tile size for the
                                    // slot.
                                    mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                                    mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);
                                    mMyApp.setNameBackgroundPatternSize(BmpBackgroundPatternSize, mNameSealPos);
                                } else {
                                    // None: the view falls back to the plain background color, and
                                    // the flag is cleared for the next use.
                                    LinearLayout ll_name_bitmap = (LinearLayout) findViewById(R.id.edit_name_background);
                                    ll_name_bitmap.setBackgroundColor(BackgroundColor);
                                    mBackgroundPatternSetFlagForMenu = false;
                                }
                            }
                        }
                );
                // ダイアログの作成
                return size_builder.create();
            // パターン未設定の注意
            case 4:
                AlertDialog.Builder caution_builder = new AlertDialog.Builder(this);
                TextView textView_caution = new TextView(this);
                textView_caution.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textView_caution.setTextColor(Color.WHITE);
                // MATCH_PARENT = FILL_PARENT
                textView_caution.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView_caution.setPadding(ClockTitlePadding, ClockTitlePadding_p, ClockTitlePadding, ClockTitlePadding_p);
                textView_caution.setText(getResources().getString(R.string.dialog_title_confirm));
                textView_caution.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                caution_builder.setCustomTitle(textView_caution);
                caution_builder.setMessage(getResources().getString(R.string.dialog_message_caution_set_pattern));
                caution_builder.setPositiveButton(
                        "OK", new DialogInterface.OnClickListener() {
                            // OK only closes the caution; the size dialog becomes reachable once a
                            // pattern has been picked.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                return caution_builder.create();
            // 縁の太さ
            case 5:
                // 選択肢（特大、大、中、小、極小、なし）
                final String[] select_items = {
                        "特大",
                        "大",
                        "中",
                        "小",
                        "極小",
                        "なし",
                        getResources().getString(R.string.dialog_select_cancel)
                };
                // ダイアログの作成
                AlertDialog.Builder select_list_builder = new AlertDialog.Builder(this);
                TextView textView_list = new TextView(this);
                textView_list.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textView_list.setTextColor(Color.WHITE);
                // MATCH_PARENT = FILL_PARENT
                textView_list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView_list.setPadding(ClockTitlePadding, ClockTitlePadding_p, ClockTitlePadding, ClockTitlePadding_p);
                textView_list.setText("文字縁取り幅の指定");
                textView_list.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                select_list_builder.setCustomTitle(textView_list);
                // アイテム(String配列)、イベントリスナーを設定します
                select_list_builder.setItems(
                        select_items,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The labels, from largest to none, map to 9, 12, 15, 20, 30 and 0
                                // for the line in line_pos. Cancel, index 6, keeps the value but
                                // still reapplies it below.
                                switch (which) {
                                    // 特大
                                    case 0:
                                        if (line_pos == 0) {
                                            mStroke = 9;
                                        } else {
                                            mStrokeLine2 = 9;
                                        }
                                        break;
                                    // 大
                                    case 1:
                                        if (line_pos == 0) {
                                            mStroke = 12;
                                        } else {
                                            mStrokeLine2 = 12;
                                        }
                                        break;
                                    // 中
                                    case 2:
                                        if (line_pos == 0) {
                                            mStroke = 15;
                                        } else {
                                            mStrokeLine2 = 15;
                                        }
                                        break;
                                    // 小
                                    case 3:
                                        if (line_pos == 0) {
                                            mStroke = 20;
                                        } else {
                                            mStrokeLine2 = 20;
                                        }
                                        break;
                                    // 極小
                                    case 4:
                                        if (line_pos == 0) {
                                            mStroke = 30;
                                        } else {
                                            mStrokeLine2 = 30;
                                        }
                                        break;
                                    // 無し
                                    case 5:
                                        if (line_pos == 0) {
                                            mStroke = 0;
                                        } else {
                                            mStrokeLine2 = 0;
                                        }
                                        break;
                                }
                                // 枠線のスタイルと文字の縁設定
                                if (line_pos == 0) {
                                    TextViewPreview.setStroke(mStroke);
                                } else {
                                    TextViewPreviewLine2.setStroke(mStrokeLine2);
                                }
                            }
                        }
                );
                // ダイアログの作成
                return select_list_builder.create();
        }
        // An unknown id gets no dialog.
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    private void cameraIntent()
    {
        Log.d("debug", "cameraIntent()");
        // Creates an empty MediaStore image entry titled with the current time in milliseconds
        // plus .jpg, then hands its uri to the camera app as EXTRA_OUTPUT so the photo is written
        // there. The result arrives under REQUEST_CAMERA.
        String photoName = System.currentTimeMillis() + ".jpg";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, photoName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert can return null; the camera result case then only logs.
        cameraUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
        Log.d("debug", "startActivityForResult()");
    }

    /**
     * 画像読み込みのパーミッションを確認し、許可済みならカメラまたはギャラリーを起動する
     */
    private void checkPermission(final int intent) {
        // The same read-images permission gates both routes. Intent 0 starts the camera capture
        // and any other value the gallery chooser; without the permission, requestPermission asks
        // for it with the code that matches the route.
        boolean granted = false;
        if (Build.VERSION.SDK_INT > 32) {
            granted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED;
        } else {
            granted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            if (intent == 0) {
                cameraIntent();
            } else {
                Intent photoGallery = new Intent(Intent.ACTION_GET_CONTENT);
                photoGallery.setType("image/*");
                startActivityForResult(Intent.createChooser(photoGallery, "ギャラリーアプリを選択"), REQUEST_GALLERY);

            }
        } else {
            requestPermission(intent);
        }
    }

    /**
     * パーミッションをリクエストする
     */
    private void requestPermission(int intent) {
        // The permission is requested with the route's code whether or not a rationale is due.
        // When none is due, which includes the very first request, a toast is shown first.
        boolean requestPermission = false;
        String readPermission = Build.VERSION.SDK_INT > 32
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT > 32) {
            requestPermission =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            requestPermission =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (requestPermission) {
            if (intent == 0) {
                ActivityCompat.requestPermissions(
                        this, new String[] { readPermission }, REQUEST_PERMISSION_CAMERA);
            } else {
                ActivityCompat.requestPermissions(
                        this, new String[] { readPermission }, REQUEST_PERMISSION_GALLERY);
            }
        } else {
            Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
            if (intent == 0) {
                ActivityCompat.requestPermissions(
                        this, new String[] { readPermission }, REQUEST_PERMISSION_CAMERA);
            } else {
                ActivityCompat.requestPermissions(
                        this, new String[] { readPermission }, REQUEST_PERMISSION_GALLERY);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.d("debug", "onRequestPermissionsResult()");
        // On a grant, the camera code starts the capture. Every other code, including
        // REQUEST_MULTI_PERMISSIONS from the one-point tap, opens the gallery chooser on a grant.
        // Only the first result is checked, and an empty array counts as denied.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraIntent();
            } else {
                Toast toast = Toast.makeText(this, "権限がないため画像を取得出来ません",
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent photoGallery = new Intent(Intent.ACTION_GET_CONTENT);
                photoGallery.setType("image/*");
                startActivityForResult(Intent.createChooser(photoGallery, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            } else {
                Toast toast = Toast.makeText(this, "権限がないため画像を取得出来ません",
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    private void showFreeColorPickerDialog() {
        // Builds the picker from the option fields, the title in dialogTitle and the preset in
        // mColorPickerPrsetColor, then adds it as a fragment. commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder()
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
        // The pick comes back to this activity in onColorSelected.
        colorPickerDialog.setColorPickerDialogListener(this);
        getSupportFragmentManager().beginTransaction()
                .add(colorPickerDialog, "biziseal:EditNameTextTateActivity")
                .commitAllowingStateLoss();
    }

    /**
     * Rotates about the origin and lets createBitmap fit the result, so a 90 degree turn of 800 by
     * 600 gives 600 by 800; filtering smooths the resampling.
     */
    private static Bitmap rotateImage(Bitmap src, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    // ContentResolverを作成
    private void registerDatabase(String fileAbsolutePath) {
        // Inserts a MediaStore image row that points at an existing file path through the _data
        // column.
        ContentValues contentValues = new ContentValues();
        ContentResolver contentResolver = EditNameTextTateActivity.this.getContentResolver();
        contentValues.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg"); //ダウンロードしたファイルの種類に合わせる
        contentValues.put("_data",fileAbsolutePath);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // dialogTitle picks the target. Text and outline colors go to the line in line_pos, while
        // the background is shared by both lines.
        if (dialogTitle == R.string.dialog_title_edit_color_name_text) {
            if (line_pos == 0) {
                TextViewPreview.setTextColor2(color);
                TextColor = color;
            } else {
                TextViewPreviewLine2.setTextColor2(color);
                TextColorLine2 = color;
            }
        } else if (dialogTitle == R.string.dialog_title_edit_color_name_text_mold) {
            if (line_pos == 0) {
                TextViewPreview.setStrokeColor(color);
                StrokeColor = color;
                // Picking an outline color while the width is 0 sets the width to 15, so the color
                // shows.
                if (mStroke == 0) {
                    int def_stroke = 15; // 縁太さ　デフォルト設定
                    mStroke = def_stroke;
                    TextViewPreview.setStroke(def_stroke);
                }
            } else {
                TextViewPreviewLine2.setStrokeColor(color);
                StrokeColorLine2 = color;
                if (mStrokeLine2 == 0) {
                    int def_stroke = 15; // 縁太さ　デフォルト設定
                    mStrokeLine2 = def_stroke;
                    TextViewPreviewLine2.setStroke(def_stroke);
                }
            }
        } else if (dialogTitle == R.string.dialog_title_edit_color_name_background) {
            // ダイアログの選択された背景色を色コードに変換して保存
            color &= 0xFFFFFF;
            // Alpha is stripped before formatting, so 0x80FF0000 becomes #FF0000 and parses back
            // as opaque 0xFFFF0000. The string also becomes the next background picker's preset.
            String ColorCode = String.format("#%06X", color);
            StColorCode = ColorCode;
            BackgroundColor = Color.parseColor(ColorCode);
            // 背景色でパターンを再描画
            if(BmpBackgroundCanvas != null){
                // Repaints the existing canvas in place: drawColor covers the old tiles, then the
                // current pattern is tiled at the current tile size.
                Canvas canvas = new Canvas(BmpBackgroundCanvas);
                canvas.drawColor(BackgroundColor);
                getResources();
                Bitmap PatternBitmap = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
                for(int height = 0; height < BmpBackgroundPatternSizeHeight; height += BmpBackgroundPatternSize){
                    for(int width = 0; width < BmpBackgroundPatternSizeWidth; width += BmpBackgroundPatternSize){
                        canvas.drawBitmap(PatternBitmap, width, height, null);
                    }
                }
                Bitmap resizedBackground = resizeBitmapBackgroundBySize(BmpBackgroundCanvas, NameSealSize);
                LinearLayout ll_name_bitmap = (LinearLayout) findViewById(R.id.edit_name_background);
                ll_name_bitmap.setBackground(new BitmapDrawable(resizedBackground));
                // Stores the repainted canvas and the pattern for the slot.
                mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);
            } else {
                // With no pattern canvas, the view just takes the new color.
                LinearLayout ll_name_bitmap = (LinearLayout) findViewById(R.id.edit_name_background);
                ll_name_bitmap.setBackgroundColor(BackgroundColor);
            }
        }
    }

    @Override
    public void onFinishGetImageBitmapURL(Bitmap bitmap) {
        //ワンポイントに追加
        try {
            // dismissDialog throws if dialog 2 was never shown in this activity instance, so the
            // exception is logged and the flow goes on.
            dismissDialog(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The downloaded seal image becomes this slot's one-point image and goes to the adjust
        // screen like the other sources.
        mMyApp.setOnePointBitmap(bitmap, mNameSealPos);

        Intent adjustPict = new Intent(this, EditSealAdjustPictActivity.class);
        adjustPict.putExtra("ADJUST_SEAL_REQUEST_TYPE", 2);
        adjustPict.putExtra("NAME_SEAL_POS", mNameSealPos);
        startActivityForResult(adjustPict, REQUESTCODE_ADJUST_ONE_POINT);
        // 画面切替（フェードアウト、フェードイン）
        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
    }


    /**
     * Scales so the shorter side equals base and keeps the shape: a 240 by 935 canvas with base 90
     * uses 90/240 = 0.375. Returns null for a null image.
     */
    private Bitmap resizeBitmapBackground(Bitmap image, int base) {
        double resize_rate;
        if (image != null) {
            if (image.getWidth() >= image.getHeight()) {
                resize_rate = base / (double) image.getHeight();
            } else {
                resize_rate = base / (double) image.getWidth();
            }
            // The casts truncate, so 935 × 0.375 = 350.6 becomes 350 and the result is 90 by 350.
            return Bitmap.createScaledBitmap(image, (int) (image.getWidth() * resize_rate),(int) (image.getHeight() * resize_rate), true);
        }
        return null;
    }

    /**
     * Maps each size label to a base for the shorter side, then crops from the top-left corner.
     * Returns null for any label not listed.
     */
    private Bitmap resizeBitmapBackgroundBySize (Bitmap image, String SealSize) {
        // 8mm X 25mm
        if (SealSize.equals("横8mm 縦25mm : 36枚 : L版縦")) {
            // 8mm: the 90 by 350 result is cropped to 90 by 290.
            return Bitmap.createBitmap(resizeBitmapBackground(image, 90), 0, 0, 90, 290, null, true);
        }
        // 10mm X 40mm
        else if (SealSize.equals("横10mm 縦40mm : 20枚 : L版縦")) {
            // 10mm: a 240 by 1300 canvas scales by 113/240 to 113 by 612 and is cropped to 113 by
            // 460.
            return Bitmap.createBitmap(resizeBitmapBackground(image, 113), 0, 0, 113, 460, null, true);
        }
        // 14mm X 40mm
        else if (SealSize.equals("横14mm 縦40mm : 16枚 : L版縦")) {
            return Bitmap.createBitmap(resizeBitmapBackground(image, 158), 0, 0, 158, 460, null, true);
        }
        // 15mm X 80mm
        else if (SealSize.equals("横15mm 縦80mm : 7枚 : L版縦")) {
            // 15mm: 240 by 1300 scales by 0.75 to 180 by 975 and is cropped to 180 by 960.
            return Bitmap.createBitmap(resizeBitmapBackground(image, 180), 0, 0, 180, 960, null, true);
        }
        // 20mm X 80mm
        else if (SealSize.equals("横20mm 縦80mm : 5枚 : L版縦")) {
            // 20mm: base 240 keeps a 240-wide canvas at scale 1, then the top 960 rows are
            // cropped.
            return Bitmap.createBitmap(resizeBitmapBackground(image, 240), 0, 0, 240, 960, null, true);
        }
        // 20mm X 80mm ワンポイントあり
        else if (SealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")) {
            return Bitmap.createBitmap(resizeBitmapBackground(image, 240), 0, 0, 240, 960, null, true);
        }
        // 20mm X 80mm ワンポイントあり : 2列
        else if (SealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")) {
            return Bitmap.createBitmap(resizeBitmapBackground(image, 240), 0, 0, 240, 960, null, true);
        }
        // 27mm X 80mm
        else if (SealSize.equals("横27mm 縦80mm : 4枚 : L版縦")) {
            // 27mm: a 400 by 1300 canvas scales by 324/400 = 0.81 to 324 by 1053 and is cropped to
            // 324 by 960.
            return Bitmap.createBitmap(resizeBitmapBackground(image, 324), 0, 0, 324, 960, null, true);
        }
        // 27mm X 80mm ワンポイントあり
        else if (SealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")) {
            return Bitmap.createBitmap(resizeBitmapBackground(image, 324), 0, 0, 324, 960, null, true);
        }
        // 27mm X 80mm ワンポイントあり ： 2列
        else if (SealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")) {
            return Bitmap.createBitmap(resizeBitmapBackground(image, 324), 0, 0, 324, 960, null, true);
        }
        // 25mm X 115mm
        else if (SealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦")) {
            // 25mm: 300 by 1480 scales by 299/300 to 299 by 1475 and is cropped to 299 by 1366.
            return Bitmap.createBitmap(resizeBitmapBackground(image, 299), 0, 0, 299, 1366, null, true);
        }
        // 25mm X 115mm ワンポイントあり
        else if (SealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")) {
            return Bitmap.createBitmap(resizeBitmapBackground(image, 299), 0, 0, 299, 1366, null, true);
        }

        // 25mm X 115mm ワンポイントあり : 2段
        else if (SealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")) {
            return Bitmap.createBitmap(resizeBitmapBackground(image, 299), 0, 0, 299, 1366, null, true);
        }
        // 39mm X 115mm
        else if (SealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦")) {
            // 39mm: 466 by 1480 stays at scale 1 and is cropped to 466 by 1366.
            return Bitmap.createBitmap(resizeBitmapBackground(image, 466), 0, 0, 466, 1366, null, true);
        }
        // 39mm X 115mm ワンポイントあり
        else if (SealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり")) {
            return Bitmap.createBitmap(resizeBitmapBackground(image, 466), 0, 0, 466, 1366, null, true);
        }

        // 39mm X 115mm ワンポイントあり : 2段
        else if (SealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")) {
            return Bitmap.createBitmap(resizeBitmapBackground(image, 466), 0, 0, 466, 1366, null, true);
        }
        // 20mm X 40mm 10枚 L版縦 : 2列
        else if (SealSize.equals("横20mm 縦40mm : 10枚 : L版縦 : 2列")) {
            // This label scales the shorter side to 464 and crops 240 by 464: a 400 by 1300 canvas
            // becomes 464 by 1508 before the crop.
            return Bitmap.createBitmap(resizeBitmapBackground(image, 464), 0, 0, 240, 464, null, true);
        }
        // Any other label gets null.
        return null;
    }

    /**
     * Builds a new canvas, BmpBackgroundPatternWidth by BmpBackgroundPatternSizeHeight, and fills
     * it with the background color, using a palette color in place of white. Then it decodes the
     * chosen drawable, tiles it at the current tile size, shows a scaled copy and stores the
     * canvas and pattern for the slot.
     */
    private void set_background_pattern (View v, int pattern_num) {
        // キーボードをしまう
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // A new canvas each time, so the previous pattern is replaced instead of being drawn over.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternSizeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        if(BackgroundColor == Color.WHITE){
            BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
        }
        canvas.drawColor(BackgroundColor);
        // The decoded pattern is kept in BmpBackgroundPattern, so the size dialog and the
        // background color path can tile it again without decoding.
        BmpBackgroundPattern = BitmapFactory.decodeResource(getResources(), pattern_num);
        Bitmap resource_gray = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
        // With the default 240 by 935 canvas and tile 100, rows start at 0 through 900 (10 rows)
        // and columns at 0, 100 and 200. The third column's tile is cut off at the canvas edge at
        // 240.
        for(int height = 0; height < BmpBackgroundPatternSizeHeight; height += BmpBackgroundPatternSize){
            for(int width = 0; width < BmpBackgroundPatternSizeWidth; width += BmpBackgroundPatternSize){
                canvas.drawBitmap(resource_gray, width, height, null);
            }
        }
        // Only the scaled copy is shown; the full canvas is what gets stored.
        Bitmap resizedBackground = resizeBitmapBackgroundBySize(BmpBackgroundCanvas, NameSealSize);
        LinearLayout ll_name_bitmap = (LinearLayout) findViewById(R.id.edit_name_background);
        ll_name_bitmap.setBackground(new BitmapDrawable(resizedBackground));
        mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
        mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);
    }
}
