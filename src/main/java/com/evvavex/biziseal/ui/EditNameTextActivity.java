package com.evvavex.biziseal.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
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
import android.view.MotionEvent;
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
import com.evvavex.biziseal.views.YokoNameTextView;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements TextWatcher for both preview fields, the finish callback of GetImageBitmapUrlTask
 * used when a stored seal is picked as the one-point picture, and ColorPickerDialogListener for
 * the single color picker shared by text, outline and background colors.
 */
public class EditNameTextActivity extends AppCompatActivity implements TextWatcher, GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener, ColorPickerDialogListener {
    /**
     * Class and method names looked up by reflection in onAttachedToWindow to read the display
     * cutout's safe insets; the FIELD_ constants hold getter method names and are passed to
     * getMethod, not to getField.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    /**
     * Request codes for startActivityForResult, all answered in onActivityResult: font list,
     * stored seal list, deco image list and the one-point adjustment screen.
     */
    private static final int REQUESTCODE_FONT_LIST = 1;
    private static final int REQUESTCODE_SEAL_LIST = 1004;
    private static final int REQUESTCODE_DECO_IMAGE = 1005;
    private static final int REQUESTCODE_ADJUST_ONE_POINT = 1006;
    /**
     * Camera and gallery codes are read in onActivityResult, while the REQUEST_PERMISSION_ and
     * REQUEST_MULTI_ codes are read in onRequestPermissionsResult; the two callbacks are separate,
     * so REQUEST_GALLERY and REQUEST_PERMISSION_GALLERY sharing 1003 are never compared in the
     * same place.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_GALLERY = 1003;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;
    /**
     * Code for the permission request made when the one-point picture area is tapped without image
     * read access.
     */
    private static final int REQUEST_MULTI_PERMISSIONS = 101;
    private static final String TAG = "EditNameTextActivity";
    /**
     * Application object that holds per-position state outliving this activity: text, typefaces,
     * colors, alignment, outline, background bitmaps and one-point bitmaps. It is assigned in
     * onCreate before any listener can read it.
     */
    private MyApplication mMyApp = null;
    /**
     * Full font path returned by FontListActivity; mFontName keeps only the part after
     * "FontFolder/" and is also handed to MyApplication.setFontName.
     */
    private String mDownloadFilePath = "";
    private String mFontName = "";
    /**
     * First-line and second-line preview editors. The second one is always wired up and restored,
     * but its frame is made visible only by the two-line size branches of onCreate.
     */
    private YokoNameTextView TextViewPreview;
    private YokoNameTextView TextViewPreviewLine2;
    private Animation mInToTopAnimation;
    private Animation mOutToTopAnimation;
    private Animation mInToBottomAnimation;
    private Animation mOutToBottomAnimation;
    /**
     * Changed only by the focus listeners of the two previews, so until the second line gains
     * focus every line-dependent control acts on the first line.
     */
    private int line_pos = 0; // 表示位置0:1行、1:2行
    /**
     * Current text color per line, kept in fields because afterTextChanged re-applies it after
     * every edit and save returns it; both start black and are replaced by stored colors other
     * than -10.
     */
    private int TextColor;
    private int TextColorLine2;
    /**
     * Plain background color, also painted under the tiled pattern. It starts white, is restored
     * from MyApplication and is replaced by the COLOR_PALETTE_1_6 color the first time a pattern
     * is drawn over white.
     */
    private int BackgroundColor;
    /**
     * Alignment per line: 1 while the matching switch is checked (label 左), 0 while unchecked
     * (label 中央). Restored values other than -1 come from MyApplication.
     */
    private int mYose;
    private int mYoseLine2;
    /**
     * Full-size background of BmpBackgroundPatternWidth by BmpBackgroundPatternHeight pixels with
     * color and tiles painted on it; null means a plain color background. Only a scaled and
     * clipped copy is shown, while this full canvas is what MyApplication receives.
     */
    private Bitmap BmpBackgroundCanvas;
    /**
     * Pattern drawable decoded at its own size; every repaint scales a fresh tile from this bitmap
     * instead of reusing an earlier scaled tile.
     */
    private Bitmap BmpBackgroundPattern;
    /**
     * Edge of each square tile in pixels: 150, 100 or 50 from the pattern size dialog, 100 by
     * default and after a reset to white.
     */
    private int BmpBackgroundPatternSize;
    /**
     * Canvas width and height, replaced per size string in onCreate; the defaults are 935 by 240.
     */
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    /**
     * Vertical limit of the tiling loops, kept apart from the canvas height: with the defaults 210
     * and tile 100, rows start at 0, 100 and 200, and the row at 200 is cut to 40 px by the
     * 240-pixel canvas.
     */
    private int BmpBackgroundPatternSizeHeight;
    /**
     * Set to true only by the なし entry of the pattern size dialog, which makes that dialog's
     * handler show the plain color instead of repainting; the same handler resets it to false.
     */
    private boolean mBackgroundPatternSetFlagForMenu;
    private LinearLayout LLBT_BK_COLOR;
    private LinearLayout LLBT_BK_SIZE;
    private LinearLayout LLBT_STRK_SIZE;
    /**
     * Pattern buttons 0 to 45 match the llbt_bk_pt_N views: button 0 resets to plain white and
     * buttons 1 to 45 tile bgPatternList entry N.
     */
    private LinearLayout LLBT_BACK_PATTERN_0;
    private LinearLayout LLBT_BACK_PATTERN_1;
    private LinearLayout LLBT_BACK_PATTERN_2;
    private LinearLayout LLBT_BACK_PATTERN_3;
    private LinearLayout LLBT_BACK_PATTERN_4;
    private LinearLayout LLBT_BACK_PATTERN_5;
    private LinearLayout LLBT_BACK_PATTERN_6;
    private LinearLayout LLBT_BACK_PATTERN_7;
    private LinearLayout LLBT_BACK_PATTERN_8;
    private LinearLayout LLBT_BACK_PATTERN_9;
    private LinearLayout LLBT_BACK_PATTERN_10;
    private LinearLayout LLBT_BACK_PATTERN_11;
    private LinearLayout LLBT_BACK_PATTERN_12;
    private LinearLayout LLBT_BACK_PATTERN_13;
    private LinearLayout LLBT_BACK_PATTERN_14;
    private LinearLayout LLBT_BACK_PATTERN_15;
    private LinearLayout LLBT_BACK_PATTERN_16;
    private LinearLayout LLBT_BACK_PATTERN_17;
    private LinearLayout LLBT_BACK_PATTERN_18;
    private LinearLayout LLBT_BACK_PATTERN_19;
    private LinearLayout LLBT_BACK_PATTERN_20;
    private LinearLayout LLBT_BACK_PATTERN_21;
    private LinearLayout LLBT_BACK_PATTERN_22;
    private LinearLayout LLBT_BACK_PATTERN_23;
    private LinearLayout LLBT_BACK_PATTERN_24;
    private LinearLayout LLBT_BACK_PATTERN_25;
    private LinearLayout LLBT_BACK_PATTERN_26;
    private LinearLayout LLBT_BACK_PATTERN_27;
    private LinearLayout LLBT_BACK_PATTERN_28;
    private LinearLayout LLBT_BACK_PATTERN_29;
    private LinearLayout LLBT_BACK_PATTERN_30;
    private LinearLayout LLBT_BACK_PATTERN_31;
    private LinearLayout LLBT_BACK_PATTERN_32;
    private LinearLayout LLBT_BACK_PATTERN_33;
    private LinearLayout LLBT_BACK_PATTERN_34;
    private LinearLayout LLBT_BACK_PATTERN_35;
    private LinearLayout LLBT_BACK_PATTERN_36;
    private LinearLayout LLBT_BACK_PATTERN_37;
    private LinearLayout LLBT_BACK_PATTERN_38;
    private LinearLayout LLBT_BACK_PATTERN_39;
    private LinearLayout LLBT_BACK_PATTERN_40;
    private LinearLayout LLBT_BACK_PATTERN_41;
    private LinearLayout LLBT_BACK_PATTERN_42;
    private LinearLayout LLBT_BACK_PATTERN_43;
    private LinearLayout LLBT_BACK_PATTERN_44;
    private LinearLayout LLBT_BACK_PATTERN_45;
    /**
     * Bound to the llbt_cancel view in onCreate.
     */
    private LinearLayout LLBT_ADD_SEAL;
    private LinearLayout LLBT_SAVE;

    /**
     * Alignment switches for the two lines; the second switch and the second-line label are shown
     * only by the two-line size branches in onCreate.
     */
    private CompoundButton switchYoseLine1;
    private CompoundButton switchYoseLine2;
    private TextView mTvLine2;

    /**
     * Launch extras kept unchanged and copied back into the save result, so the caller gets back
     * the same seal size, type, count, maximum, orientation and line values it sent.
     */
    private String NameSealSize;
    private int NameSealNum;
    private String NameSealType;
    private int MaxNameNum;
    private String NameSealTateYoko;
    private String NameSealLine;
    /**
     * Outline value per line passed to YokoNameTextView.setStroke: 0 for none, or 9, 12, 15, 20 or
     * 30 from the outline dialog; 15 is also applied when an outline color is picked while the
     * value is 0.
     */
    private int mStroke;
    private int mStrokeLine2;
    private String StColorCode;
    /**
     * Outline colors per line; white when MyApplication has no stored value (-10).
     */
    private int StrokeColor;
    private int StrokeColorLine2;
    /**
     * Key used for the per-position getters and setters of MyApplication throughout this screen.
     */
    private int mNameSealPos; // 名前印鑑の位置
    /**
     * Last alignment size read from MyApplication for this position; 0 means none is stored and
     * the view's size is left alone.
     */
    private int mAdjustTextSize = 0; // テキストサイズの自動調整（アライメント）
    private int mAdjustTextSizeLine2 = 0; // テキストサイズの自動調整（アライメント）2行目
    /**
     * Size last set by the minus or plus button per line, 0 until first use. The next press
     * compares it with the view's current size to notice changes made elsewhere.
     */
    private int mSetTextSize = 0; // テキストサイズ指定（ボタン）
    private int mSetTextSizeLine2 = 0; // テキストサイズ指定（ボタン）2行目
    /**
     * Net count of minus and plus presses per line, restored from MyApplication and returned on
     * save; reset to 0 when the view's size no longer equals the size the buttons last set.
     */
    private int mSetTextAdjustCounter = 0; // テキストサイズのボタンでの増減値
    private int mSetTextAdjustCounterLine2 = 0; // テキストサイズのボタンでの増減値
    /**
     * Reference to the background download started for a stored seal; its bitmap arrives in
     * onFinishGetImageBitmapURL.
     */
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;
    /**
     * Content URI the camera writes into. It is saved in onSaveInstanceState and read back in
     * onCreate, so a capture result that arrives after the activity was recreated still finds the
     * photo.
     */
    private Uri cameraUri;
    private GridImageResAdapter gridAdapter;
    /**
     * Drawable resource IDs of the background patterns in BGPatternList order; the numbered
     * buttons read indices 1 to 45, so the list must hold at least 46 entries.
     */
    private List<Integer> bgPatternList = new ArrayList<>();
    private BGPatternList bg_pattern_list;
    /**
     * Last picture from the camera, gallery or adjustment screen; each result handler overwrites
     * it.
     */
    Bitmap bitmap;

    //
    // For a free Color picker window
    //
    private int mColorPickerPrsetColor = Color.BLACK;
    /**
     * Color picker settings fixed in onCreate, except dialogTitle, which each opening button sets
     * and onColorSelected reads to decide whether the picked color is a text, outline or
     * background color.
     */
    private int dialogType;
    private int dialogTitle;
    private int colorShape;
    private int[] presets;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;

    /**
     * Builds the screen in an order the later steps depend on: launch extras and the second-line
     * switch come before the size branches that use them, restored alignment values come before
     * the switches' checked state is set, and bgPatternList is filled before the pattern buttons
     * read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Turns on edge-to-edge drawing for this window before the content view is set.
        EdgeToEdge.enable(this);

        super.onCreate(savedInstanceState);
        // A fresh launch has no saved state; after recreation the camera URI created by
        // cameraIntent comes back here.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }

        setContentView(R.layout.activity_edit_name_text);
        Window window = getWindow();
        // Lets content extend into a display cutout on the short edges, keeps the status bar and
        // hides the navigation bar; onResume repeats the same setup.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars()); // ステータスバー表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars()); // ナビゲーションバー非表示


        // アニメーション
        mInToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_top);
        // Slide animations are loaded once and reused each time the pattern panel opens or closes.
        mOutToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_top);
        mInToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_bottom);
        mOutToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_bottom);

        // 背景
        BmpBackgroundPatternWidth = 935;
        // Defaults for size strings that do not override them; the branches below may replace the
        // width, the height and the vertical tiling limit.
        BmpBackgroundPatternHeight = 240;
        BmpBackgroundPatternSizeHeight = 210;
        BmpBackgroundPatternSize = 100;
        mBackgroundPatternSetFlagForMenu = false;


        // アプリケーション共有データ取得
        mMyApp = (MyApplication)getApplication();

        // Starting colors, replaced further down when MyApplication holds stored ones for this
        // position.
        TextColor = Color.BLACK;
        TextColorLine2 = Color.BLACK;
        BackgroundColor = Color.WHITE;


        dialogType = 0; // ダイアログのタイプ
        colorShape = 1; // カラーピッカーの形状
        presets = ColorPickerDialog.BIJIMOJI_COLORS; // プリセットのカラーコードの配列

        allowPresets = true;  // プリセットのカラーコードを使用するか
        allowCustom = true;  // カスタムカラーのタブを表示するか
        showAlphaSlider = false; // 不透明度設定を表示するか
        showColorShades = true;  // 濃淡設定を表示するか

        // Hex form of the last background color picked on this screen. It only presets the picker
        // for background color, so it starts white even when a different color was restored.
        StColorCode = "#FFFFFFFF"; // 背景のコード

        // サイズ種別の取得
        Intent intent = getIntent();
        // name_seal_size must be present: it is compared with equals right away and again for
        // picture visibility and background clipping, so a missing extra throws. The position
        // defaults to 0 when absent.
        NameSealNum = intent.getIntExtra("name_seal_num", 0); // 印鑑選択枚数
        NameSealSize = intent.getStringExtra("name_seal_size"); // 印鑑サイズ
        NameSealType = intent.getStringExtra("name_seal_type"); // 印鑑種別
        MaxNameNum = intent.getIntExtra("name_seal_num_max", 1); // 印鑑最大数
        NameSealTateYoko = intent.getStringExtra("name_seal_tate_yoko"); // 縦横
        NameSealLine = intent.getStringExtra("name_seal_line"); // 列数（フォント行数）
        mNameSealPos = intent.getIntExtra("NAME_SEAL_POS", 0); // 上下

        // Looked up before the size branches because the two-line branches make this switch
        // visible.
        switchYoseLine2 = findViewById(R.id.switchYoseLine2);
        switchYoseLine2.setText("中央");

        mTvLine2 = findViewById(R.id.tv_line2);

        // Each size string has its own branch. It sets the canvas size used for background tiling
        // and keeps the edit area's height at a fixed fraction of its width on every layout pass;
        // one-point strings also make the picture view a square of that height. Single-line
        // strings drop the bottom margin of the first-line frame, while two-line strings show the
        // second line's frame, switch and label instead.
        if(NameSealSize.equals("横25mm 縦8mm : 36枚 : L版横")){
            BmpBackgroundPatternWidth = 1300;
            // アスペクト比に基づいて LinearLayout の高さを設定
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            // The listener is never removed, so the height is recomputed from the current width on
            // every global layout pass. Example: a width of 1000 px gives 1000 × 0.28 = 280 px.
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.28;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            // The cast truncates: a width of 333 px gives 93.24, stored as 93.
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);
                        }
                    });

            // Left, top and right margins stay as the layout set them; only the bottom margin
            // becomes 0.
            FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams fl_mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            fl_mlp.setMargins(fl_mlp.leftMargin, fl_mlp.topMargin, fl_mlp.rightMargin, 0);
            fl_edit_text.setLayoutParams(fl_mlp);

        }else if(NameSealSize.equals("横40mm 縦14mm : 16枚 : L版横")){
            // アスペクト比に基づいて LinearLayout の高さを設定
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            // This string keeps the default 935-pixel canvas width and 240 height, unlike the
            // other horizontal strings, which switch the width to 1300 or 1480.
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.3;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);
                        }
                    });

            FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams fl_mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            fl_mlp.setMargins(fl_mlp.leftMargin, fl_mlp.topMargin, fl_mlp.rightMargin, 0);
            fl_edit_text.setLayoutParams(fl_mlp);

        }else if(NameSealSize.equals("横40mm 縦10mm : 20枚 : L版横")){
            // Same 1300-wide canvas as the 25 by 8 string but a flatter edit area, 0.22 of its
            // width.
            BmpBackgroundPatternWidth = 1300;
            // アスペクト比に基づいて LinearLayout の高さを設定
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.22;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);
                        }
                    });

            FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams fl_mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            fl_mlp.setMargins(fl_mlp.leftMargin, fl_mlp.topMargin, fl_mlp.rightMargin, 0);
            fl_edit_text.setLayoutParams(fl_mlp);

        }else if(NameSealSize.equals("横80mm 縦15mm : 7枚 : L版横")){
            // The flattest edit area, 0.16 of its width: 1000 px wide gives 160 px high.
            BmpBackgroundPatternWidth = 1300;
            // アスペクト比に基づいて LinearLayout の高さを設定
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.16;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);
                        }
                    });

            FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams fl_mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            fl_mlp.setMargins(fl_mlp.leftMargin, fl_mlp.topMargin, fl_mlp.rightMargin, 0);
            fl_edit_text.setLayoutParams(fl_mlp);

        }else if(NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横")){
            BmpBackgroundPatternWidth = 1300;
            // アスペクト比に基づいて LinearLayout の高さを設定
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.22;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);
                        }
                    });

            FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams fl_mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            fl_mlp.setMargins(fl_mlp.leftMargin, fl_mlp.topMargin, fl_mlp.rightMargin, 0);
            fl_edit_text.setLayoutParams(fl_mlp);

        }else if(NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり")){
            // One-point variant of the 80 by 20 string: same canvas, a taller edit area (0.30 of
            // its width) and a picture view sized to match.
            BmpBackgroundPatternWidth = 1300;
            // アスペクト比に基づいて LinearLayout の高さを設定
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.30;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);


                            // The picture view becomes a square as tall as the edit area: a 900 px
                            // wide area gives 900 × 0.30 = 270, so both sides are 270 px.
                            params = iv_one_point.getLayoutParams();
                            params.width = (int) newHeight; // 幅をセット
                            params.height = (int) newHeight; // 高さをセット
                            iv_one_point.setLayoutParams(params);
                        }
                    });

            FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams fl_mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            fl_mlp.setMargins(fl_mlp.leftMargin, fl_mlp.topMargin, fl_mlp.rightMargin, 0);
            fl_edit_text.setLayoutParams(fl_mlp);

        }else if(NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段")){
            // Two-line variant: reveals the second line's frame, alignment switch and label, and
            // leaves the first frame's margins as the layout has them.
            BmpBackgroundPatternWidth = 1300;
            FrameLayout lll = (FrameLayout) findViewById(R.id.fl_edit_text_line2);
            lll.setVisibility(View.VISIBLE);
            switchYoseLine2.setVisibility(View.VISIBLE);
            mTvLine2.setVisibility(View.VISIBLE);
            // アスペクト比に基づいて LinearLayout の高さを設定
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.30;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);


                            params = iv_one_point.getLayoutParams();
                            params.width = (int) newHeight; // 幅をセット
                            params.height = (int) newHeight; // 高さをセット
                            iv_one_point.setLayoutParams(params);
                        }
                    });
        }else if(NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横")){
            // Taller 27 mm seals use a 1300 by 324 canvas and tile down to 324, so a 100 px tile
            // gives rows at 0, 100, 200 and 300, the last one cut to 24 px.
            BmpBackgroundPatternHeight = 324;
            BmpBackgroundPatternSizeHeight = 324;
            BmpBackgroundPatternWidth = 1300;
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.32;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);
                        }
                    });
            FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams fl_mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            fl_mlp.setMargins(fl_mlp.leftMargin, fl_mlp.topMargin, fl_mlp.rightMargin, 0);
            fl_edit_text.setLayoutParams(fl_mlp);
        }else if(NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり")){
            BmpBackgroundPatternHeight = 324;
            BmpBackgroundPatternSizeHeight = 324;
            BmpBackgroundPatternWidth = 1300;
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.46;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);


                            params = iv_one_point.getLayoutParams();
                            params.width = (int) newHeight; // 幅をセット
                            params.height = (int) newHeight; // 高さをセット
                            iv_one_point.setLayoutParams(params);
                        }
                    });

            FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams fl_mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            fl_mlp.setMargins(fl_mlp.leftMargin, fl_mlp.topMargin, fl_mlp.rightMargin, 0);
            fl_edit_text.setLayoutParams(fl_mlp);
        }else if(NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列")){
            BmpBackgroundPatternWidth = 1300;
            FrameLayout lll = (FrameLayout) findViewById(R.id.fl_edit_text_line2);
            lll.setVisibility(View.VISIBLE);
            switchYoseLine2.setVisibility(View.VISIBLE);
            mTvLine2.setVisibility(View.VISIBLE);
            BmpBackgroundPatternHeight = 324;
            BmpBackgroundPatternSizeHeight = 324;
            // アスペクト比に基づいて LinearLayout の高さを設定
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.46;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);


                            params = iv_one_point.getLayoutParams();
                            params.width = (int) newHeight; // 幅をセット
                            params.height = (int) newHeight; // 高さをセット
                            iv_one_point.setLayoutParams(params);
                        }
                    });
        }else if (NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横")){
            // The 115 mm strings use a 1480-pixel canvas width; this height uses 300 for both
            // canvas height and tiling limit.
            BmpBackgroundPatternHeight = 300;
            BmpBackgroundPatternSizeHeight = 300;
            BmpBackgroundPatternWidth = 1480;
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.20;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);
                        }
                    });
            FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams fl_mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            fl_mlp.setMargins(fl_mlp.leftMargin, fl_mlp.topMargin, fl_mlp.rightMargin, 0);
            fl_edit_text.setLayoutParams(fl_mlp);
        }else if (NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり")){
            BmpBackgroundPatternHeight = 300;
            BmpBackgroundPatternSizeHeight = 300;
            BmpBackgroundPatternWidth = 1480;
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.25;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);

                            params = iv_one_point.getLayoutParams();
                            params.width = (int) newHeight; // 幅をセット
                            params.height = (int) newHeight; // 高さをセット
                            iv_one_point.setLayoutParams(params);
                        }
                    });

            FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams fl_mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            fl_mlp.setMargins(fl_mlp.leftMargin, fl_mlp.topMargin, fl_mlp.rightMargin, 0);
            fl_edit_text.setLayoutParams(fl_mlp);
        }else if (NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段")){
            BmpBackgroundPatternWidth = 1480;
            FrameLayout lll = (FrameLayout) findViewById(R.id.fl_edit_text_line2);
            lll.setVisibility(View.VISIBLE);
            switchYoseLine2.setVisibility(View.VISIBLE);
            mTvLine2.setVisibility(View.VISIBLE);
            BmpBackgroundPatternHeight = 300;
            BmpBackgroundPatternSizeHeight = 300;
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.25;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);

                            params = iv_one_point.getLayoutParams();
                            params.width = (int) newHeight; // 幅をセット
                            params.height = (int) newHeight; // 高さをセット
                            iv_one_point.setLayoutParams(params);
                        }
                    });

        }else if (NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横")){
            // Tallest horizontal canvas, 1480 by 466, tiled down to 466; a 100 px tile gives five
            // rows, the last cut to 66 px.
            BmpBackgroundPatternWidth = 1480;
            BmpBackgroundPatternHeight = 466;
            BmpBackgroundPatternSizeHeight = 466;
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.32;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);
                        }
                    });
            FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams fl_mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            fl_mlp.setMargins(fl_mlp.leftMargin, fl_mlp.topMargin, fl_mlp.rightMargin, 0);
            fl_edit_text.setLayoutParams(fl_mlp);
        }else if (NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり")){
            BmpBackgroundPatternHeight = 466;
            BmpBackgroundPatternSizeHeight = 466;
            BmpBackgroundPatternWidth = 1480;
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.46;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);

                            params = iv_one_point.getLayoutParams();
                            params.width = (int) newHeight; // 幅をセット
                            params.height = (int) newHeight; // 高さをセット
                            iv_one_point.setLayoutParams(params);
                        }
                    });

            FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams fl_mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            fl_mlp.setMargins(fl_mlp.leftMargin, fl_mlp.topMargin, fl_mlp.rightMargin, 0);
            fl_edit_text.setLayoutParams(fl_mlp);

        }else if (NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段")){
            BmpBackgroundPatternWidth = 1480;
            FrameLayout lll = (FrameLayout) findViewById(R.id.fl_edit_text_line2);
            lll.setVisibility(View.VISIBLE);
            switchYoseLine2.setVisibility(View.VISIBLE);
            mTvLine2.setVisibility(View.VISIBLE);
            BmpBackgroundPatternHeight = 466;
            BmpBackgroundPatternSizeHeight = 466;
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.46;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);

                            params = iv_one_point.getLayoutParams();
                            params.width = (int) newHeight; // 幅をセット
                            params.height = (int) newHeight; // 高さをセット
                            iv_one_point.setLayoutParams(params);
                        }
                    });

        }else if (NameSealSize.equals("横40mm 縦20mm : 10枚 : L版縦 : 2段")) {
            // This two-line portrait string sizes the picture view like the one-point strings, but
            // the visibility chain further down hides that view for it.
            BmpBackgroundPatternWidth = 1300;
            // 2行目の入力欄を表示
            FrameLayout lll = (FrameLayout) findViewById(R.id.fl_edit_text_line2);
            lll.setVisibility(View.VISIBLE);
            switchYoseLine2.setVisibility(View.VISIBLE);
            mTvLine2.setVisibility(View.VISIBLE);
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            ImageView iv_one_point = findViewById(R.id.iv_one_point);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
            linearLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int newWidth = ll_edit_text.getWidth();
                            double aspectRatio = 0.50;
                            double newHeight = newWidth * aspectRatio;

                            // LinearLayout の高さを設定
                            ViewGroup.LayoutParams params = ll_edit_text.getLayoutParams();
                            params.height = (int) newHeight;
                            ll_edit_text.setLayoutParams(params);

                            params = iv_one_point.getLayoutParams();
                            params.width = (int) newHeight; // 幅をセット
                            params.height = (int) newHeight; // 高さをセット
                            iv_one_point.setLayoutParams(params);
                        }
                    });
        }else{
            // Unlisted size strings keep the default 935 by 240 canvas and the layout's own edit
            // height; resizeBitmapBackgroundBySize has no branch for them and returns null.
            FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
            ViewGroup.MarginLayoutParams fl_mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
            fl_mlp.setMargins(fl_mlp.leftMargin, fl_mlp.topMargin, fl_mlp.rightMargin, 0);
            fl_edit_text.setLayoutParams(fl_mlp);
        }
        // Tapping the outer background hides the soft keyboard; HIDE_NOT_ALWAYS leaves it up if
        // the user opened it explicitly.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearlayout_background);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });//end onClick

        // 戻るボタン
        Button bt = findViewById(R.id.button_header_back);
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The header back button empties one-point slots 0 to 3 in MyApplication, whatever
                // mNameSealPos is, and leaves without a result; the cancel button further down
                // leaves those slots in place.
                mMyApp.clearOnePointBitmap(0);
                mMyApp.clearOnePointBitmap(1);
                mMyApp.clearOnePointBitmap(2);
                mMyApp.clearOnePointBitmap(3);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });


        // 文字入力に関するヘルプ
        Button btAbout = findViewById(R.id.bt_about_input_name_text);
        // Opens the input help page in HomeWebViewNewsActivity with its title taken from
        // resources.
        btAbout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditNameTextActivity.this, HomeWebViewNewsActivity.class);
                intent.putExtra("ANNOUNCE_INFO_TITLE", getResources().getString(R.string.button_title_about_input_name_text));
                intent.putExtra("ANNOUNCE_INFO_URL", "https://manual.example/manual-onamae-inputtext.html");
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });


        // Both previews report edits to this activity's TextWatcher methods, which cannot tell the
        // two apart and rely on line_pos instead.
        TextViewPreview = (YokoNameTextView) findViewById(R.id.tv_preview);
        TextViewPreview.addTextChangedListener(this);
        // フォーカスの判定を行う
        TextViewPreview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus is the only thing that changes line_pos; the focused frame gets
                // the frame_style2 drawable, and a frame that loses focus goes back to
                // frame_style.
                if(hasFocus) {
                    // フォーカスを獲得した場合の処理
                    FrameLayout lll = (FrameLayout) findViewById(R.id.fl_edit_text);
                    lll.setBackgroundResource(R.drawable.frame_style2);
                    line_pos = 0;
                } else {
                    // フォーカスを失った場合の処理
                    FrameLayout lll = (FrameLayout) findViewById(R.id.fl_edit_text);
                    lll.setBackgroundResource(R.drawable.frame_style);
                }
            }
        });
        // Posted to the view's message queue so it runs after onCreate returns; a stored alignment
        // size of 0 means nothing is stored and the layout's text size stays.
        TextViewPreview.post(new Runnable() {
            @Override
            public void run() {
                // 印鑑のサイズに合わせて調整する。
                mAdjustTextSize = mMyApp.getNameTextAlignmentSize(mNameSealPos);
                if(mAdjustTextSize != 0){
                    TextViewPreview.setTextSize(mAdjustTextSize);
                }
            }
        });
        // テキストのタッチ判定を行う
        TextViewPreview.setOnTouchListener(new View.OnTouchListener(){
            // Touch down and touch up both re-apply the stored alignment size, so a size changed
            // by the plus or minus buttons snaps back when the field is touched while a non-zero
            // size is stored. Returning false lets the EditText handle the touch as usual, keeping
            // focus and cursor placement.
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if ( e.getAction() == MotionEvent.ACTION_DOWN ) {
                    // 印鑑のサイズに合わせて調整する。
                    mAdjustTextSize = mMyApp.getNameTextAlignmentSize(mNameSealPos);
                    if(mAdjustTextSize != 0){
                        TextViewPreview.setTextSize(mAdjustTextSize);
                    }
                } else if (MotionEvent.ACTION_UP == e.getAction()) {
                    // 印鑑のサイズに合わせて調整する。
                    mAdjustTextSize = mMyApp.getNameTextAlignmentSize(mNameSealPos);
                    if(mAdjustTextSize != 0){
                        TextViewPreview.setTextSize(mAdjustTextSize);
                    }
                }
                return false;
            }
        });
        // Restores the first line for this position; a null text or typeface leaves the view as
        // the layout built it.
        String  PreviewText = mMyApp.getNameText(mNameSealPos);
        if(PreviewText!= null){
            TextViewPreview.setText(PreviewText);
        }
        Typeface PreviewTypeface = mMyApp.getNameTypeface(mNameSealPos);
        if(PreviewTypeface!= null){
            TextViewPreview.setTypeface(PreviewTypeface);
        }
        int PreviewTextColor = mMyApp.getNameTextColor(mNameSealPos);
        // -10 stands for no stored color, leaving the black default; any other value is applied
        // and copied into TextColor.
        if(PreviewTextColor != -10){
            TextViewPreview.setTextColor2(PreviewTextColor);
            TextColor = PreviewTextColor;
        }

        int PreviewYose = mMyApp.getNameAlignmentSetting(mNameSealPos);
        // -1 stands for no stored alignment, leaving mYose at 0.
        if(PreviewYose != -1){
            TextViewPreview.setAlignment(PreviewYose);
            mYose = PreviewYose;
        }

        // The second line is restored the same way, with the same -10 and -1 markers, even when
        // its frame stays hidden.
        TextViewPreviewLine2 = (YokoNameTextView) findViewById(R.id.tv_preview_line2);
        TextViewPreviewLine2.addTextChangedListener(this);
        TextViewPreviewLine2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    // フォーカスを獲得した場合の処理
                    FrameLayout lll = (FrameLayout) findViewById(R.id.fl_edit_text_line2);
                    lll.setBackgroundResource(R.drawable.frame_style2);
                    line_pos = 1;
                } else {
                    // フォーカスを失った場合の処理
                    FrameLayout lll = (FrameLayout) findViewById(R.id.fl_edit_text_line2);
                    lll.setBackgroundResource(R.drawable.frame_style);
                }
            }
        });
        String  PreviewTextLine2 = mMyApp.getNameTextLine2(mNameSealPos);
        if(PreviewTextLine2!= null){
            TextViewPreviewLine2.setText(PreviewTextLine2);
        }
        Typeface PreviewTypeface2 = mMyApp.getNameTypefaceLine2(mNameSealPos);
        if(PreviewTypeface2!= null){
            TextViewPreviewLine2.setTypeface(PreviewTypeface2);
        }
        int PreviewTextColorLine2 = mMyApp.getNameTextColorLine2(mNameSealPos);
        if(PreviewTextColorLine2 != -10){
            TextViewPreviewLine2.setTextColor2(PreviewTextColorLine2);
            TextColorLine2 = PreviewTextColorLine2;
        }

        int PreviewYoseLine2 = mMyApp.getNameAlignmentSettingLine2(mNameSealPos);
        if(PreviewYoseLine2 != -1){
            TextViewPreviewLine2.setAlignment(PreviewYoseLine2);
            mYoseLine2 = PreviewYoseLine2;
        }
//        効果を設定
        int PreviewStroke = mMyApp.getNameStrokeSize(mNameSealPos);
        // Outline values are applied without a marker check; whatever MyApplication returns, 0
        // included, becomes mStroke or mStrokeLine2.
        TextViewPreview.setStroke(PreviewStroke);
        mStroke = PreviewStroke;

        PreviewStroke = mMyApp.getNameStrokeSizeLine2(mNameSealPos);
        TextViewPreviewLine2.setStroke(PreviewStroke);
        mStrokeLine2 = PreviewStroke;
//        色を設定
        int PreviewStrokeColor = mMyApp.getNameStrokeColor(mNameSealPos);
        // Without a stored outline color both the view and StrokeColor fall back to white.
        if(PreviewStrokeColor != -10){
            TextViewPreview.setStrokeColor(PreviewStrokeColor);
            StrokeColor = PreviewStrokeColor;
        }else{
            TextViewPreview.setStrokeColor(Color.WHITE);
            StrokeColor = Color.WHITE;
        }

        PreviewStrokeColor = mMyApp.getNameStrokeColorLine2(mNameSealPos);
        if(PreviewStrokeColor != -10){
            TextViewPreviewLine2.setStrokeColor(PreviewStrokeColor);
            StrokeColorLine2 = PreviewStrokeColor;
        }else{
            TextViewPreviewLine2.setStrokeColor(Color.WHITE);
            StrokeColorLine2 = Color.WHITE;
        }

        // 背景の復元
        linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
        // A stored canvas wins over a stored color: the canvas is clipped for this size and shown,
        // and the color is used only when there is no canvas.
        BackgroundColor = mMyApp.getNameBackgroundColor(mNameSealPos);
        BmpBackgroundCanvas = mMyApp.getNameBackgroundBitmap(mNameSealPos);
        BmpBackgroundPattern = mMyApp.getNameBackgroundPatternBitmap(mNameSealPos);

        BmpBackgroundPatternSize = mMyApp.getNameBackgroundPatternSize(mNameSealPos);
        if (BmpBackgroundCanvas != null) {

            // キャンバスをサイズ分リサイズ
            Bitmap sealImageBackground =  resizeBitmapBackgroundBySize(BmpBackgroundCanvas, NameSealSize);
            linearLayout.setBackground(new BitmapDrawable(sealImageBackground));

        } else {
            // Color.WHITE is the int -1, so a stored white also skips this call and the layout
            // keeps its own background.
            if (BackgroundColor != -1) {
                linearLayout.setBackgroundColor(BackgroundColor);
            }
        }
        // Shows the picture kept for this position, if any; for sizes without a one-point area the
        // view is hidden further down.
        Bitmap onePointBitmap = mMyApp.getOnePointBitmap(mNameSealPos);
        if(onePointBitmap != null){
            ImageView iv_one_point = findViewById(R.id.iv_one_point);
            iv_one_point.setImageBitmap(onePointBitmap);
        }
        // Restores the plus and minus counts so a later save returns running totals instead of
        // starting again at 0.
        mSetTextAdjustCounter = mMyApp.getNameTextAlignmentCount(mNameSealPos);
        mSetTextAdjustCounterLine2 = mMyApp.getNameTextAlignmentCountLine2(mNameSealPos);

        // フォント設定
        LinearLayout fontBtn = (LinearLayout) findViewById(R.id.llbt_font);
        // Opens the font list; the chosen font is applied in onActivityResult to whichever line
        // has focus.
        fontBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                Intent intent = new Intent(EditNameTextActivity.this, FontListActivity.class);
                startActivityForResult(intent, REQUESTCODE_FONT_LIST);

                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });


        // 保存
        LLBT_SAVE = (LinearLayout) findViewById(R.id.llbt_save);
        // Save packs the result for the caller: text, colors, alignment, sizes, counts and outline
        // values come from views and fields, the launch extras are echoed back, and typefaces go
        // to MyApplication instead of the Intent.
        LLBT_SAVE.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                String NameText = TextViewPreview.GetText();
                String NameTextLine2 = TextViewPreviewLine2.GetText();

                Intent intent = new Intent(EditNameTextActivity.this, SelectEditNameSealActivity.class);
                intent.putExtra("NAME_TEXT", NameText);
                intent.putExtra("NAME_TEXT_LINE2", NameTextLine2);
                intent.putExtra("NAME_SEAL_BACKGROUND_COLOR", BackgroundColor); // 背景色
                intent.putExtra("NAME_SEAL_TEXT_COLOR", TextColor); // テキスト色
                intent.putExtra("NAME_SEAL_TEXT_COLOR_LINE2", TextColorLine2); // テキスト色2行目
                intent.putExtra("name_seal_size", NameSealSize); // 印鑑サイズ
                intent.putExtra("name_seal_tate_yoko", NameSealTateYoko); // 縦横
                intent.putExtra("name_seal_type", NameSealType); // 印鑑種別
                intent.putExtra("name_seal_num", NameSealNum); // 印鑑個数
                intent.putExtra("name_seal_num_max", MaxNameNum); // 印鑑最大数
                intent.putExtra("name_seal_line", NameSealLine); // 印鑑列数
                intent.putExtra("NAME_SEAL_POS", mNameSealPos); // 印鑑の位置
                intent.putExtra("NAME_ALIGNMENT", mYose); // アライメント
                intent.putExtra("NAME_ALIGNMENT_LINE2", mYoseLine2); //　アライメント２行目
                // NAME_ONEPOINT_DISPLAY_FLAG is added only for the eight one-point size strings;
                // for every other string the extra is absent.
                if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり") ||
                        NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段") ||
                        NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり") ||
                        NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列") ||
                        NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり") ||
                        NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段") ||
                        NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり") ||
                        NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段")) {
                    intent.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", true); // ワンポイント利用可フラグ
                }
                // テキストサイズ
                int nameTextSize = TextViewPreview.GetTextSize();
                int nameTextSizeLine2 = TextViewPreviewLine2.GetTextSize();
                // Sizes are read back from the views, so they reflect both any stored alignment
                // size applied on edit and any plus or minus steps.
                intent.putExtra("NAME_TEXT_ALIGNMENT_SIZE", nameTextSize); // テキストサイズ
                intent.putExtra("NAME_TEXT_ALIGNMENT_SIZE_LINE2", nameTextSizeLine2); // テキストサイズ2行目
                intent.putExtra("NAME_TEXT_ALIGNMENT_COUNTER", mSetTextAdjustCounter); // テキストサイズカウンター
                intent.putExtra("NAME_TEXT_ALIGNMENT_COUNTER_LINE2", mSetTextAdjustCounterLine2); // テキストサイズカウンター
                // 保存ボタン有効化のためのフラグ
                intent.putExtra("NAME_SAVE_BUTTON_VALID_FLAG", true);
                // 効果
                intent.putExtra("NAME_STROKE_SIZE", mStroke); // 効果サイズ
                intent.putExtra("NAME_STROKE_SIZE_LINE2", mStrokeLine2);
                intent.putExtra("NAME_STROKE_COLOR", StrokeColor); // 効果色
                intent.putExtra("NAME_STROKE_COLOR_LINE2", StrokeColorLine2);

                // finish only schedules the close; the rest of this click handler still runs, so
                // the typefaces below are stored after the result is set.
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

                // A null typeface leaves MyApplication's entry for that line unchanged.
                Typeface viewTypeface = TextViewPreview.getTypeface();
                if (viewTypeface != null) {
                    mMyApp.setNameTypeface(viewTypeface, mNameSealPos); // テキストフェイス
                }
                viewTypeface = TextViewPreviewLine2.getTypeface();
                if (viewTypeface != null) {
                    mMyApp.setNameTypefaceLine2(viewTypeface, mNameSealPos); // テキストフェイス
                }
            }
        });

        // キャンセル
        LLBT_ADD_SEAL = (LinearLayout) findViewById(R.id.llbt_cancel);
        // Finishes without setResult, so the caller receives RESULT_CANCELED and none of the
        // Intent extras; background and one-point bitmaps already written to MyApplication stay
        // there.
        LLBT_ADD_SEAL.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });


//      OnePoint画像追加
         ImageView view = findViewById(R.id.iv_one_point) ;

         // Tapping the picture area checks image read access first: READ_MEDIA_IMAGES from API 33,
         // READ_EXTERNAL_STORAGE below. With access it shows dialog 0, the list of picture
         // sources.
         view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                int permissionCheck;
                ArrayList<String> check_list = new ArrayList<>();
                if(Build.VERSION.SDK_INT > 32){
                    permissionCheck = ContextCompat.checkSelfPermission(EditNameTextActivity.this, Manifest.permission.READ_MEDIA_IMAGES);
                    // 未許可
                    if(permissionCheck != PackageManager.PERMISSION_GRANTED){
                        check_list.add(Manifest.permission.READ_MEDIA_IMAGES);
                    }
                }else{
                    permissionCheck = ContextCompat.checkSelfPermission(EditNameTextActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // 未許可
                    if(permissionCheck != PackageManager.PERMISSION_GRANTED){
                        check_list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }

                }


                // 許可がある場合は項目が空になる
                if (!check_list.isEmpty()) {
                    // The request uses REQUEST_MULTI_PERMISSIONS, so a grant opens the gallery
                    // chooser directly and dialog 0 is not shown for this tap.
                    ActivityCompat.requestPermissions(EditNameTextActivity.this,
                            check_list.toArray(new String[0]),
                            REQUEST_MULTI_PERMISSIONS);

                } else {

                    // 許可済み
                    showDialog(0);
                }
            }
        });

        // One-point strings show the picture view and all other listed strings hide it; an
        // unlisted string leaves the visibility set in the layout.
        if(NameSealSize.equals("横25mm 縦8mm : 36枚 : L版横")){
            view .setVisibility(View.GONE);
        }else if(NameSealSize.equals("横40mm 縦14mm : 16枚 : L版横")){
            view .setVisibility(View.GONE);
        }else if(NameSealSize.equals("横40mm 縦10mm : 20枚 : L版横")){
            view .setVisibility(View.GONE);
        }else if(NameSealSize.equals("横80mm 縦15mm : 7枚 : L版横")){
            view .setVisibility(View.GONE);
        }else if(NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横")){
            view .setVisibility(View.GONE);
        }else if(NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり")){
            view .setVisibility(View.VISIBLE);
        }else if(NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段")){
            view .setVisibility(View.VISIBLE);
        }else if(NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横")){
            view .setVisibility(View.GONE);
        }else if(NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり")){
            view .setVisibility(View.VISIBLE);
        }else if(NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列")){
            view .setVisibility(View.VISIBLE);
        }else if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横")){
            view .setVisibility(View.GONE);
        }else if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり")){
            view .setVisibility(View.VISIBLE);
        }else if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段")){
            view .setVisibility(View.VISIBLE);
        }else if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横")){
            view .setVisibility(View.GONE);
        }else if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり")){
            view .setVisibility(View.VISIBLE);
        }else if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段")){
            view .setVisibility(View.VISIBLE);
        }else if(NameSealSize.equals("横40mm 縦20mm : 10枚 : L版縦 : 2段")){
            view .setVisibility(View.GONE);
        }


        ///////////////////////////////////////////////////////////
        //バックグラウンドパターン
        ///////////////////////////////////////////////////////////
        bg_pattern_list = new BGPatternList();

        // Copies every resource ID from BGPatternList in index order; the grid click handler skips
        // entries of -1.
        for (int i = 0; i < bg_pattern_list.maxNum(); i++){
            bgPatternList.add(bg_pattern_list.getBGPattern(i));
        }

        // 背景1 / 背景追加 / パターン00
        LLBT_BACK_PATTERN_0 = (LinearLayout) findViewById(R.id.llbt_bk_pt_0);
        LLBT_BACK_PATTERN_0.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Button 0 resets to plain white: it drops the canvas, sets the tile size back to
                // 100 and stores a null canvas, leaving BmpBackgroundPattern and StColorCode as
                // they were.
                BmpBackgroundCanvas = null;
                BackgroundColor = Color.WHITE;
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
                linearLayout.setBackgroundColor(Color.WHITE);
                BmpBackgroundPatternSize = 100;
                mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
            }
        });

        // 背景1 / 背景追加 / パターン01
        ImageView imageViewBkPt = (ImageView) findViewById(R.id.imageViewBKPT1);
        // Buttons 1 to 45 all follow this shape: the thumbnail shows bgPatternList entry N and a
        // click tiles that same entry through set_background_pattern.
        imageViewBkPt.setImageResource(bgPatternList.get(1));
        LLBT_BACK_PATTERN_1 = (LinearLayout) findViewById(R.id.llbt_bk_pt_1);
        LLBT_BACK_PATTERN_1.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(1));
            }
        });


        // 背景1 / 背景追加 / パターン02
        ImageView imageViewBkPt2 = (ImageView) findViewById(R.id.imageViewBKPT2);
        imageViewBkPt2.setImageResource(bgPatternList.get(2));
        LLBT_BACK_PATTERN_2 = (LinearLayout) findViewById(R.id.llbt_bk_pt_2);
        LLBT_BACK_PATTERN_2.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(2));
            }
        });


        // 背景1 / 背景追加 / パターン03
        ImageView imageViewBkPt3 = (ImageView) findViewById(R.id.imageViewBKPT3);
        imageViewBkPt3.setImageResource(bgPatternList.get(3));

        LLBT_BACK_PATTERN_3 = (LinearLayout) findViewById(R.id.llbt_bk_pt_3);
        LLBT_BACK_PATTERN_3.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(3));
            }
        });


        // 背景1 / 背景追加 / パターン04
        ImageView imageViewBkPt4 = (ImageView) findViewById(R.id.imageViewBKPT4);
        imageViewBkPt4.setImageResource(bgPatternList.get(4));
        LLBT_BACK_PATTERN_4 = (LinearLayout) findViewById(R.id.llbt_bk_pt_4);
        LLBT_BACK_PATTERN_4.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(4));
            }
        });


        // 背景1 / 背景追加 / パターン05
        ImageView imageViewBkPt5 = (ImageView) findViewById(R.id.imageViewBKPT5);
        imageViewBkPt5.setImageResource(bgPatternList.get(5));
        LLBT_BACK_PATTERN_5 = (LinearLayout) findViewById(R.id.llbt_bk_pt_5);
        LLBT_BACK_PATTERN_5.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(5));
            }
        });


        // 背景1 / 背景追加 / パターン06
        ImageView imageViewBkPt6 = (ImageView) findViewById(R.id.imageViewBKPT6);
        imageViewBkPt6.setImageResource(bgPatternList.get(6));
        LLBT_BACK_PATTERN_6 = (LinearLayout) findViewById(R.id.llbt_bk_pt_6);
        LLBT_BACK_PATTERN_6.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(6));
            }
        });


        // 背景1 / 背景追加 / パターン07
        ImageView imageViewBkPt7 = (ImageView) findViewById(R.id.imageViewBKPT7);
        imageViewBkPt7.setImageResource(bgPatternList.get(7));
        LLBT_BACK_PATTERN_7 = (LinearLayout) findViewById(R.id.llbt_bk_pt_7);
        LLBT_BACK_PATTERN_7.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(7));
            }
        });



        // 背景1 / 背景追加 / パターン08
        ImageView imageViewBkPt8 = (ImageView) findViewById(R.id.imageViewBKPT8);
        imageViewBkPt8.setImageResource(bgPatternList.get(8));
        LLBT_BACK_PATTERN_8 = (LinearLayout) findViewById(R.id.llbt_bk_pt_8);
        LLBT_BACK_PATTERN_8.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(8));
            }
        });


        // 背景1 / 背景追加 / パターン09
        ImageView imageViewBkPt9 = (ImageView) findViewById(R.id.imageViewBKPT9);
        imageViewBkPt9.setImageResource(bgPatternList.get(9));
        LLBT_BACK_PATTERN_9 = (LinearLayout) findViewById(R.id.llbt_bk_pt_9);
        LLBT_BACK_PATTERN_9.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(9));
            }
        });


        // 背景1 / 背景追加 / パターン10
        ImageView imageViewBkPt10 = (ImageView) findViewById(R.id.imageViewBKPT10);
        imageViewBkPt10.setImageResource(bgPatternList.get(10));
        LLBT_BACK_PATTERN_10 = (LinearLayout) findViewById(R.id.llbt_bk_pt_10);
        LLBT_BACK_PATTERN_10.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(10));
            }
        });


        // 背景1 / 背景追加 / パターン11
        ImageView imageViewBkPt11 = (ImageView) findViewById(R.id.imageViewBKPT11);
        imageViewBkPt11.setImageResource(bgPatternList.get(11));
        LLBT_BACK_PATTERN_11 = (LinearLayout) findViewById(R.id.llbt_bk_pt_11);
        LLBT_BACK_PATTERN_11.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(11));
            }
        });


        // 背景1 / 背景追加 / パターン12
        ImageView imageViewBkPt12 = (ImageView) findViewById(R.id.imageViewBKPT12);
        imageViewBkPt12.setImageResource(bgPatternList.get(12));
        LLBT_BACK_PATTERN_12 = (LinearLayout) findViewById(R.id.llbt_bk_pt_12);
        LLBT_BACK_PATTERN_12.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(12));
            }
        });


        // 背景1 / 背景追加 / パターン13
        ImageView imageViewBkPt13 = (ImageView) findViewById(R.id.imageViewBKPT13);
        imageViewBkPt13.setImageResource(bgPatternList.get(13));
        LLBT_BACK_PATTERN_13 = (LinearLayout) findViewById(R.id.llbt_bk_pt_13);
        LLBT_BACK_PATTERN_13.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(13));
            }
        });


        // 背景1 / 背景追加 / パターン14
        ImageView imageViewBkPt14 = (ImageView) findViewById(R.id.imageViewBKPT14);
        imageViewBkPt14.setImageResource(bgPatternList.get(14));
        LLBT_BACK_PATTERN_14 = (LinearLayout) findViewById(R.id.llbt_bk_pt_14);
        LLBT_BACK_PATTERN_14.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(14));
            }
        });


        // 背景1 / 背景追加 / パターン15
        ImageView imageViewBkPt15 = (ImageView) findViewById(R.id.imageViewBKPT15);
        imageViewBkPt15.setImageResource(bgPatternList.get(15));
        LLBT_BACK_PATTERN_15 = (LinearLayout) findViewById(R.id.llbt_bk_pt_15);
        LLBT_BACK_PATTERN_15.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(15));
            }
        });


        // 背景1 / 背景追加 / パターン16
        ImageView imageViewBkPt16 = (ImageView) findViewById(R.id.imageViewBKPT16);
        imageViewBkPt16.setImageResource(bgPatternList.get(16));
        LLBT_BACK_PATTERN_16 = (LinearLayout) findViewById(R.id.llbt_bk_pt_16);
        LLBT_BACK_PATTERN_16.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(16));
            }
        });


        // 背景1 / 背景追加 / パターン17
        ImageView imageViewBkPt17 = (ImageView) findViewById(R.id.imageViewBKPT17);
        imageViewBkPt17.setImageResource(bgPatternList.get(17));
        LLBT_BACK_PATTERN_17 = (LinearLayout) findViewById(R.id.llbt_bk_pt_17);
        LLBT_BACK_PATTERN_17.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(17));
            }
        });


        // 背景1 / 背景追加 / パターン18
        ImageView imageViewBkPt18 = (ImageView) findViewById(R.id.imageViewBKPT18);
        imageViewBkPt18.setImageResource(bgPatternList.get(18));
        LLBT_BACK_PATTERN_18 = (LinearLayout) findViewById(R.id.llbt_bk_pt_18);
        LLBT_BACK_PATTERN_18.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(18));
            }
        });


        // 背景1 / 背景追加 / パターン19
        ImageView imageViewBkPt19 = (ImageView) findViewById(R.id.imageViewBKPT19);
        imageViewBkPt19.setImageResource(bgPatternList.get(19));
        LLBT_BACK_PATTERN_19 = (LinearLayout) findViewById(R.id.llbt_bk_pt_19);
        LLBT_BACK_PATTERN_19.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(19));
            }
        });


        // 背景1 / 背景追加 / パターン20
        ImageView imageViewBkPt20 = (ImageView) findViewById(R.id.imageViewBKPT20);
        imageViewBkPt20.setImageResource(bgPatternList.get(20));
        LLBT_BACK_PATTERN_20 = (LinearLayout) findViewById(R.id.llbt_bk_pt_20);
        LLBT_BACK_PATTERN_20.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(20));
            }
        });



        // 背景1 / 背景追加 / パターン21
        ImageView imageViewBkPt21 = (ImageView) findViewById(R.id.imageViewBKPT21);
        imageViewBkPt21.setImageResource(bgPatternList.get(21));
        LLBT_BACK_PATTERN_21 = (LinearLayout) findViewById(R.id.llbt_bk_pt_21);
        LLBT_BACK_PATTERN_21.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(21));
            }
        });


        // 背景1 / 背景追加 / パターン22
        ImageView imageViewBkPt22 = (ImageView) findViewById(R.id.imageViewBKPT22);
        imageViewBkPt22.setImageResource(bgPatternList.get(22));
        LLBT_BACK_PATTERN_22 = (LinearLayout) findViewById(R.id.llbt_bk_pt_22);
        LLBT_BACK_PATTERN_22.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(22));
            }
        });


        // 背景1 / 背景追加 / パターン23
        ImageView imageViewBkPt23 = (ImageView) findViewById(R.id.imageViewBKPT23);
        imageViewBkPt23.setImageResource(bgPatternList.get(23));
        LLBT_BACK_PATTERN_23 = (LinearLayout) findViewById(R.id.llbt_bk_pt_23);
        LLBT_BACK_PATTERN_23.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(23));
            }
        });


        // 背景1 / 背景追加 / パターン24
        ImageView imageViewBkPt24 = (ImageView) findViewById(R.id.imageViewBKPT24);
        imageViewBkPt24.setImageResource(bgPatternList.get(24));
        LLBT_BACK_PATTERN_24 = (LinearLayout) findViewById(R.id.llbt_bk_pt_24);
        LLBT_BACK_PATTERN_24.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(24));
            }
        });



        // 背景1 / 背景追加 / パターン25
        ImageView imageViewBkPt25 = (ImageView) findViewById(R.id.imageViewBKPT25);
        imageViewBkPt25.setImageResource(bgPatternList.get(25));
        LLBT_BACK_PATTERN_25 = (LinearLayout) findViewById(R.id.llbt_bk_pt_25);
        LLBT_BACK_PATTERN_25.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(25));
            }
        });


        // 背景1 / 背景追加 / パターン26
        ImageView imageViewBkPt26 = (ImageView) findViewById(R.id.imageViewBKPT26);
        imageViewBkPt26.setImageResource(bgPatternList.get(26));
        LLBT_BACK_PATTERN_26 = (LinearLayout) findViewById(R.id.llbt_bk_pt_26);
        LLBT_BACK_PATTERN_26.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(26));
            }
        });


        // 背景1 / 背景追加 / パターン27
        ImageView imageViewBkPt27 = (ImageView) findViewById(R.id.imageViewBKPT27);
        imageViewBkPt27.setImageResource(bgPatternList.get(27));
        LLBT_BACK_PATTERN_27 = (LinearLayout) findViewById(R.id.llbt_bk_pt_27);
        LLBT_BACK_PATTERN_27.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(27));
            }
        });


        // 背景1 / 背景追加 / パターン28
        ImageView imageViewBkPt28 = (ImageView) findViewById(R.id.imageViewBKPT28);
        imageViewBkPt28.setImageResource(bgPatternList.get(28));
        LLBT_BACK_PATTERN_28 = (LinearLayout) findViewById(R.id.llbt_bk_pt_28);
        LLBT_BACK_PATTERN_28.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(28));
            }
        });


        // 背景1 / 背景追加 / パターン29
        ImageView imageViewBkPt29 = (ImageView) findViewById(R.id.imageViewBKPT29);
        imageViewBkPt29.setImageResource(bgPatternList.get(29));
        LLBT_BACK_PATTERN_29 = (LinearLayout) findViewById(R.id.llbt_bk_pt_29);
        LLBT_BACK_PATTERN_29.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(29));
            }
        });


        // 背景1 / 背景追加 / パターン30
        ImageView imageViewBkPt30 = (ImageView) findViewById(R.id.imageViewBKPT30);
        imageViewBkPt30.setImageResource(bgPatternList.get(30));
        LLBT_BACK_PATTERN_30 = (LinearLayout) findViewById(R.id.llbt_bk_pt_30);
        LLBT_BACK_PATTERN_30.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(30));
            }
        });


        // 背景1 / 背景追加 / パターン31
        ImageView imageViewBkPt31 = (ImageView) findViewById(R.id.imageViewBKPT31);
        imageViewBkPt31.setImageResource(bgPatternList.get(31));
        LLBT_BACK_PATTERN_31 = (LinearLayout) findViewById(R.id.llbt_bk_pt_31);
        LLBT_BACK_PATTERN_31.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(31));
            }
        });


        // 背景1 / 背景追加 / パターン32
        ImageView imageViewBkPt32 = (ImageView) findViewById(R.id.imageViewBKPT32);
        imageViewBkPt32.setImageResource(bgPatternList.get(32));
        LLBT_BACK_PATTERN_32 = (LinearLayout) findViewById(R.id.llbt_bk_pt_32);
        LLBT_BACK_PATTERN_32.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(32));
            }
        });


        // 背景1 / 背景追加 / パターン33
        ImageView imageViewBkPt33 = (ImageView) findViewById(R.id.imageViewBKPT33);
        imageViewBkPt33.setImageResource(bgPatternList.get(33));
        LLBT_BACK_PATTERN_33 = (LinearLayout) findViewById(R.id.llbt_bk_pt_33);
        LLBT_BACK_PATTERN_33.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(33));
            }
        });


        // 背景1 / 背景追加 / パターン34
        ImageView imageViewBkPt34 = (ImageView) findViewById(R.id.imageViewBKPT34);
        imageViewBkPt34.setImageResource(bgPatternList.get(34));
        LLBT_BACK_PATTERN_34 = (LinearLayout) findViewById(R.id.llbt_bk_pt_34);
        LLBT_BACK_PATTERN_34.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(34));
            }
        });


        // 背景1 / 背景追加 / パターン35
        ImageView imageViewBkPt35 = (ImageView) findViewById(R.id.imageViewBKPT35);
        imageViewBkPt35.setImageResource(bgPatternList.get(35));
        LLBT_BACK_PATTERN_35 = (LinearLayout) findViewById(R.id.llbt_bk_pt_35);
        LLBT_BACK_PATTERN_35.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(35));
            }
        });


        // 背景1 / 背景追加 / パターン36
        ImageView imageViewBkPt36 = (ImageView) findViewById(R.id.imageViewBKPT36);
        imageViewBkPt36.setImageResource(bgPatternList.get(36));
        LLBT_BACK_PATTERN_36 = (LinearLayout) findViewById(R.id.llbt_bk_pt_36);
        LLBT_BACK_PATTERN_36.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(36));
            }
        });


        // 背景1 / 背景追加 / パターン37
        ImageView imageViewBkPt37 = (ImageView) findViewById(R.id.imageViewBKPT37);
        imageViewBkPt37.setImageResource(bgPatternList.get(37));
        LLBT_BACK_PATTERN_37 = (LinearLayout) findViewById(R.id.llbt_bk_pt_37);
        LLBT_BACK_PATTERN_37.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(37));
            }
        });


        // 背景1 / 背景追加 / パターン38
        ImageView imageViewBkPt38 = (ImageView) findViewById(R.id.imageViewBKPT38);
        imageViewBkPt38.setImageResource(bgPatternList.get(38));
        LLBT_BACK_PATTERN_38 = (LinearLayout) findViewById(R.id.llbt_bk_pt_38);
        LLBT_BACK_PATTERN_38.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(38));
            }
        });


        // 背景1 / 背景追加 / パターン39
        ImageView imageViewBkPt39 = (ImageView) findViewById(R.id.imageViewBKPT39);
        imageViewBkPt39.setImageResource(bgPatternList.get(39));
        LLBT_BACK_PATTERN_39 = (LinearLayout) findViewById(R.id.llbt_bk_pt_39);
        LLBT_BACK_PATTERN_39.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(39));
            }
        });


        // 背景1 / 背景追加 / パターン40
        ImageView imageViewBkPt40 = (ImageView) findViewById(R.id.imageViewBKPT40);
        imageViewBkPt40.setImageResource(bgPatternList.get(40));
        LLBT_BACK_PATTERN_40 = (LinearLayout) findViewById(R.id.llbt_bk_pt_40);
        LLBT_BACK_PATTERN_40.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(40));
            }
        });


        // 背景1 / 背景追加 / パターン41
        ImageView imageViewBkPt41 = (ImageView) findViewById(R.id.imageViewBKPT41);
        imageViewBkPt41.setImageResource(bgPatternList.get(41));
        LLBT_BACK_PATTERN_41 = (LinearLayout) findViewById(R.id.llbt_bk_pt_41);
        LLBT_BACK_PATTERN_41.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(41));
            }
        });


        // 背景1 / 背景追加 / パターン42
        ImageView imageViewBkPt42 = (ImageView) findViewById(R.id.imageViewBKPT42);
        imageViewBkPt42.setImageResource(bgPatternList.get(42));
        LLBT_BACK_PATTERN_42 = (LinearLayout) findViewById(R.id.llbt_bk_pt_42);
        LLBT_BACK_PATTERN_42.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(42));
            }
        });


        // 背景1 / 背景追加 / パターン43
        ImageView imageViewBkPt43 = (ImageView) findViewById(R.id.imageViewBKPT43);
        imageViewBkPt43.setImageResource(bgPatternList.get(43));
        LLBT_BACK_PATTERN_43 = (LinearLayout) findViewById(R.id.llbt_bk_pt_43);
        LLBT_BACK_PATTERN_43.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(43));
            }
        });

        // 背景1 / 背景追加 / パターン44
        ImageView imageViewBkPt44 = (ImageView) findViewById(R.id.imageViewBKPT44);
        imageViewBkPt44.setImageResource(bgPatternList.get(44));
        LLBT_BACK_PATTERN_44 = (LinearLayout) findViewById(R.id.llbt_bk_pt_44);
        LLBT_BACK_PATTERN_44.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(44));
            }
        });

        // 背景1 / 背景追加 / パターン45
        ImageView imageViewBkPt45 = (ImageView) findViewById(R.id.imageViewBKPT45);
        imageViewBkPt45.setImageResource(bgPatternList.get(45));
        LLBT_BACK_PATTERN_45 = (LinearLayout) findViewById(R.id.llbt_bk_pt_45);
        LLBT_BACK_PATTERN_45.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,  bgPatternList.get(45));
            }
        });


        // 背景色設定
        LLBT_BK_COLOR = (LinearLayout) findViewById(R.id.llbt_bk_color);
        // Opens the shared picker for the background color; onColorSelected recognises it by the
        // dialog_title_edit_color_name_background title.
        LLBT_BK_COLOR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                dialogTitle = R.string.dialog_title_edit_color_name_background;
                // The preset is StColorCode, the last background color picked on this screen, so a
                // background restored from MyApplication is not reflected here.
                mColorPickerPrsetColor = Color.parseColor(StColorCode); // 現在の背景色を設定。背景パターンは対象外。
                showFreeColorPickerDialog();
            }
        });


        // 背景サイズ
        LLBT_BK_SIZE = (LinearLayout) findViewById(R.id.llbt_bk_size);
        // Pattern size is offered only while a pattern canvas exists.
        LLBT_BK_SIZE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // With a canvas this opens dialog 3, the size list; otherwise dialog 4, a notice
                // whose OK button does nothing else.
                if (BmpBackgroundCanvas != null) {
                    showDialog(3);
                } else {
                    // 背景パターン未設定
                    showDialog(4);
                }
            }
        });


        // テキスト色設定
        LinearLayout LLBT_TEXT_COLOR = (LinearLayout) findViewById(R.id.llbt_color);
        // Opens the picker for the focused line's text color.
        LLBT_TEXT_COLOR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                dialogTitle = R.string.dialog_title_edit_color_name_text;
                // The picker starts on the current color of the focused line.
                if(line_pos == 0){
                    mColorPickerPrsetColor = TextColor; // 現在の文字色を設定。
                }else{
                    mColorPickerPrsetColor = TextColorLine2; // 現在の文字色を設定。
                }
                showFreeColorPickerDialog();
            }
        });


        switchYoseLine1 = (CompoundButton) findViewById(R.id.switchYoseLine1);
        switchYoseLine1.setText("中央");
        // Checked means left (1) and unchecked center (0); the label is rewritten to the new state
        // and the first preview realigned.
        switchYoseLine1.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(switchYoseLine1.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                        if (isChecked) {
                            Log.d("switchYoseLine1", "ON");
                            mYose = 1;
                            switchYoseLine1.setText("左");
                        } else {
                            Log.d("switchYoseLine1", "OFF");
                            mYose = 0;
                            switchYoseLine1.setText("中央");
                        }

                        TextViewPreview.setAlignment(mYose);
                    }
                }
        );
        // Set after the listener is attached so the listener runs and gives the switch its 左
        // label; a restored 0 leaves the switch as the layout created it, with the 中央 label set
        // above.
        if(mYose == 1){
            switchYoseLine1.setChecked(true);
        }

        // Same behavior for the second line, acting on mYoseLine2 and the second preview.
        switchYoseLine2.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(switchYoseLine2.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                        if (isChecked) {
                            Log.d("switchYoseLine2", "ON");
                            mYoseLine2 = 1;
                            switchYoseLine2.setText("左");
                        } else {
                            Log.d("switchYoseLine2", "OFF");
                            mYoseLine2 = 0;
                            switchYoseLine2.setText("中央");
                        }

                        TextViewPreviewLine2.setAlignment(mYoseLine2);
                    }
                }
        );
        if(mYoseLine2 == 1){
            switchYoseLine2.setChecked(true);
        }

        // 効果
        LLBT_STRK_SIZE = (LinearLayout) findViewById(R.id.llbt_stroke_size);
        // Opens dialog 5, the outline list; the choice goes to the focused line.
        LLBT_STRK_SIZE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                showDialog(5);
            }
        });

        // 効果色
        LinearLayout LLBT_STRK_COLOR = (LinearLayout) findViewById(R.id.llbt_stroke_color);
        // Opens the picker for the focused line's outline color; the choice is recognised by the
        // dialog_title_edit_color_name_text_mold title.
        LLBT_STRK_COLOR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                dialogTitle = R.string.dialog_title_edit_color_name_text_mold;
                if(line_pos == 0){
                    mColorPickerPrsetColor = StrokeColor; // 現在の縁取り色を設定。
                }else{
                    mColorPickerPrsetColor = StrokeColorLine2; // 現在の縁取り色を設定。
                }
                showFreeColorPickerDialog();
            }
        });


        // ＋－ボタン
        Button btDown = (Button)findViewById(R.id.bt_text_size_down);
        // Minus lowers the focused line by 20 and counts one step down, then sets the other line
        // to the size it already reports.
        btDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(line_pos == 0){
                    int nowTextSize = TextViewPreview.GetTextSize();
                    // If the view's size no longer equals the size this button last set, something
                    // else changed it (afterTextChanged or the touch handler applying the stored
                    // alignment size), so the count restarts. Example: last set 100, view now 140:
                    // counter reset to 0, new size 120, counter -1.
                    if((mSetTextSize != 0)&&(mSetTextSize != nowTextSize)){
                        // 手動で文字が入力されたときの処理
                        mSetTextAdjustCounter = 0;
                    }
                    mSetTextSize = nowTextSize - 20;
                    mSetTextAdjustCounter -= 1;
                    TextViewPreview.setTextSize(mSetTextSize);
                    nowTextSize = TextViewPreviewLine2.GetTextSize();
                    TextViewPreviewLine2.setTextSize(nowTextSize);
                }else{
                    int nowTextSize = TextViewPreviewLine2.GetTextSize();
                    if((mSetTextSizeLine2 != 0)&&(mSetTextSizeLine2 != nowTextSize)){
                        // 手動で文字が入力されたときの処理
                        mSetTextAdjustCounterLine2 = 0;
                    }
                    mSetTextSizeLine2 = nowTextSize - 20;
                    mSetTextAdjustCounterLine2 -= 1;
                    TextViewPreviewLine2.setTextSize(mSetTextSizeLine2);
                    nowTextSize = TextViewPreview.GetTextSize();
                    TextViewPreview.setTextSize(nowTextSize);
                }
            }

        });

        //////////////////////////
        Button btUP = (Button)findViewById(R.id.bt_text_size_up);
        // Plus mirrors minus with +20 and a count of +1; neither button limits how large or small
        // the size can go.
        btUP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(line_pos == 0){
                    int nowTextSize = TextViewPreview.GetTextSize();
                    if((mSetTextSize != 0)&&(mSetTextSize != nowTextSize)){
                        // 手動で文字が入力されたときの処理
                        mSetTextAdjustCounter = 0;
                    }
                    mSetTextSize = nowTextSize + 20;
                    mSetTextAdjustCounter += 1;
                    TextViewPreview.setTextSize(mSetTextSize);
                    nowTextSize = TextViewPreviewLine2.GetTextSize();
                    TextViewPreviewLine2.setTextSize(nowTextSize);
                }else{
                    int nowTextSize = TextViewPreviewLine2.GetTextSize();
                    if((mSetTextSizeLine2 != 0)&&(mSetTextSizeLine2 != nowTextSize)){
                        // 手動で文字が入力されたときの処理
                        mSetTextAdjustCounterLine2 = 0;
                    }
                    mSetTextSizeLine2 = nowTextSize + 20;
                    mSetTextAdjustCounterLine2 += 1;
                    TextViewPreviewLine2.setTextSize(mSetTextSizeLine2);
                    nowTextSize = TextViewPreview.GetTextSize();
                    TextViewPreview.setTextSize(nowTextSize);
                }
            }

        });

        LinearLayout LLBT_ADD_SPACE_FRONT = (LinearLayout) findViewById(R.id.llbt_add_space_front);
        // Adds one leading space to the focused line; the selection is then moved to the end of
        // the new text.
        LLBT_ADD_SPACE_FRONT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(line_pos == 0){
                    TextViewPreview.setText(" "+TextViewPreview.getText());
                    // The length is taken after setText, so the cursor lands after the last
                    // character.
                    int nPos = TextViewPreview.getText().length();
                    TextViewPreview.setSelection(nPos);
                }else{
                    TextViewPreviewLine2.setText(" "+TextViewPreviewLine2.getText());
                    int nPos = TextViewPreviewLine2.getText().length();
                    TextViewPreviewLine2.setSelection(nPos);
                }

            }

        });


        // Adds one trailing space per press, with no limit; afterTextChanged then re-applies color
        // and stored alignment size.
        LinearLayout LLBT_ADD_SPACE_BACK = (LinearLayout) findViewById(R.id.llbt_add_space_back);
        LLBT_ADD_SPACE_BACK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(line_pos == 0){
                    TextViewPreview.setText(TextViewPreview.getText()+" ");
                    int nPos = TextViewPreview.getText().length();
                    TextViewPreview.setSelection(nPos);
                }else{
                    TextViewPreviewLine2.setText(TextViewPreviewLine2.getText()+" ");
                    int nPos = TextViewPreviewLine2.getText().length();
                    TextViewPreviewLine2.setSelection(nPos);
                }

            }

        });

        // Shows the pattern grid panel with the in-to-top animation.
        LinearLayout LLBT_BK_PT = (LinearLayout) findViewById(R.id.llbt_bk_pattern);
        LLBT_BK_PT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout acLl = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                //非表示から表示
                acLl.startAnimation(mInToTopAnimation);
                acLl.setVisibility(View.VISIBLE);
            }

        });

        // 背景パターンをリスト表示
        GridView gridView = (GridView) findViewById(R.id.gridview);
        // The grid shows the same resource IDs as the numbered buttons, in the same order.
        gridAdapter = new GridImageResAdapter (EditNameTextActivity.this, R.layout.grid_bg_pattern_image_small_items, bgPatternList);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String msg = bgPatternList.get(position) + "が選択されました。";
                int img_id = bgPatternList.get(position);
                // A -1 entry does nothing; the white sheet resource resets exactly like button 0,
                // and any other ID is tiled by set_background_pattern.
                if( img_id != -1){

                    if(img_id == R.drawable.sheet_pattern_white){
                        BmpBackgroundCanvas = null;
                        BackgroundColor = Color.WHITE;
                        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
                        linearLayout.setBackgroundColor(Color.WHITE);
                        BmpBackgroundPatternSize = 100;
                        mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                    }else {
                        set_background_pattern(view, img_id);
                    }
                }
            }
        });

        // ダイアログを閉じる
        LinearLayout CLOSE_DIALOG = (LinearLayout) findViewById(R.id.llbt_bk_pattern_close);
        // Hides the pattern grid panel with the out-to-top animation.
        CLOSE_DIALOG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout acLl = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);

                // アニメーション
                acLl.startAnimation(mOutToTopAnimation);

                acLl.setVisibility(View.GONE);
            }

        });

    }//end onCreate

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output URI across recreation; onCreate reads it back.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        // Re-applies the window setup from onCreate each time the activity returns to the
        // foreground.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars()); // ステータスバー表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars()); // ナビゲーションバー非表示
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // A null insets or cutout is only logged; the next invoke then throws and the catch
            // below ends the method without touching the header padding.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            // WindowInsets#getDisplayCutout() をリフレクションで呼び出す
            Method methodGetDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            // Called through reflection, so on platforms without getDisplayCutout the lookup
            // throws NoSuchMethodException and lands in the catch.
            Object displayCutout = methodGetDisplayCutout.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            Class<?> clazz = Class.forName(CLASS_DISPLAY_CUTOUT);
            // The top inset decides alone: any non-zero value makes the header padding view
            // visible; otherwise it keeps the layout's visibility.
            int safeInsetTop = (int) clazz.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int safeInsetLeft = (int) clazz.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int safeInsetRight = (int) clazz.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int safeInsetBottom = (int) clazz.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);
            if (safeInsetTop != 0) {
                LinearLayout headerPaddingLinearLayout = (LinearLayout) findViewById(R.id.header_padding_layout);
                headerPaddingLinearLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    /**
     *
     * テキストが変化した時のメソッド
     *
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // This and onTextChanged only log; the work happens in afterTextChanged.
        Log.d("EditNameTextActivity", "beforeTextChanged()");
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        Log.d("EditNameTextActivity", "onTextChanged()");

    }
    /**
     * Runs after every change to either preview, including the setText calls of the space buttons
     * and of the restore in onCreate. For the first line it re-applies TextColor and, when
     * MyApplication holds a non-zero alignment size for this position, that size, which can undo a
     * plus or minus step; the size buttons detect this by comparing sizes.
     */
    @Override
    public void afterTextChanged(Editable editable) {

        Log.d("EditNameTextActivity", "afterTextChanged()");


        if(line_pos == 0){
            // 現在の文字色を保持する。
            TextViewPreview.setTextColor2(TextColor);
            // 印鑑のサイズに合わせて調整する。
            mAdjustTextSize = mMyApp.getNameTextAlignmentSize(mNameSealPos);
            if(mAdjustTextSize != 0){
                TextViewPreview.setTextSize(mAdjustTextSize);
            }
        }else{
            // 現在の文字色を保持する。
            TextViewPreviewLine2.setTextColor2(TextColorLine2);
            // 印鑑のサイズに合わせて調整する。
            mAdjustTextSize = mMyApp.getNameTextAlignmentSize(mNameSealPos);
            if(mAdjustTextSize != 0){
                TextViewPreview.setTextSize(mAdjustTextSize);
            }
        }
    }

    /**
     * ActivityForResult のコールバック
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK returns here, so the RESULT_OK checks inside the
        // branches always hold.
        if(resultCode != RESULT_OK){
            return;
        }

        // 文字選択
        if (requestCode == REQUESTCODE_FONT_LIST) {
            if ((RESULT_OK == resultCode)) {
                mDownloadFilePath = data.getStringExtra("DownloadFilePath");
                // ファイル名（.ttf)のみを取得
                String[] strArray = mDownloadFilePath.split("FontFolder/", 0);
                // The path must contain "FontFolder/" or index 1 is missing and the line throws;
                // for ".../FontFolder/abc.ttf" the name is "abc.ttf".
                mFontName = strArray[1];
                mMyApp.setFontName(mFontName);

                // The typeface goes only to the focused line; it is written to MyApplication when
                // save is pressed.
                Typeface face = Typeface.createFromFile(mDownloadFilePath);

                if(line_pos == 0){
                    TextViewPreview.setTypeface(face);
                }else {
                    TextViewPreviewLine2.setTypeface(face);
                }
            }

            // 写真LIB選択
        } else if (requestCode == REQUEST_GALLERY) {

            // Gallery result: reads the EXIF orientation through a file descriptor, closes it,
            // then decodes the full image through MediaStore, rotates it, shrinks it and hands it
            // to the adjustment screen.
            Uri uri;
            try {
                uri = data.getData();
                ParcelFileDescriptor parcelFileDescriptor = null;

                try {
                    // 画像の場所を取得
                    parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    showDialog(1); // エラー表示
                }

                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                // 画像の向きを取得
                ExifInterface exifIF = null;
                try {
                    exifIF = new ExifInterface(fileDescriptor);
                } catch (IOException e) {
                    e.printStackTrace();
                    showDialog(1); // エラー表示
                    try { parcelFileDescriptor.close(); } catch (IOException ignored) { }
                    return;
                }
                // A missing tag gives ORIENTATION_NORMAL; only the three rotation values are
                // handled below, and any other value, mirrored ones included, leaves the bitmap as
                // decoded.
                int orientation = exifIF.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // リソースの後始末
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    showDialog(1); // エラー表示
                }

                try {

                    // getBitmap decodes the image at full resolution; the size limit below is
                    // applied only after this.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    switch(orientation)
                    {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            bitmap = rotateImage(bitmap, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            bitmap = rotateImage(bitmap, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            bitmap = rotateImage(bitmap, 270);
                            break;
                    }

                    // 画像ファイルサイズを比率を維持して縮小
                    int bmpWidth = bitmap.getWidth();
                    int bmpHeight = bitmap.getHeight();
                    // Shrinks only when a side exceeds Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE,
                    // scaling by the limit over the longer side so proportions hold. Example with
                    // a limit M: 4000 by 3000 scales by M/4000, giving about M by 0.75·M; a square
                    // uses the height branch with the same result.
                    if(bmpWidth > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || bmpHeight > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE){
                        double resizeScale;
                        if(bmpWidth > bmpHeight){
                            resizeScale = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE/(double)bmpWidth;
                        }else{
                            resizeScale = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE/(double)bmpHeight;
                        }
                        bmpWidth = (int)((double)bmpWidth*resizeScale);
                        bmpHeight = (int)((double)bmpHeight*resizeScale);
                        bitmap = Bitmap.createScaledBitmap(bitmap, bmpWidth, bmpHeight, true);
                    }
                    // ワンポイント画像指定に変更
                    mMyApp.setOnePointBitmap( bitmap, mNameSealPos );

                    // The picture is parked in MyApplication under this position before the
                    // adjustment screen opens with type 2; on OK the REQUESTCODE_ADJUST_ONE_POINT
                    // branch reads it back from MyApplication.
                    Intent intent = new Intent(this, EditSealAdjustPictActivity.class);
                    intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 2); // ワンポイント画像追加からの遷移
                    intent.putExtra("NAME_SEAL_POS", mNameSealPos);
                    startActivityForResult(intent, REQUESTCODE_ADJUST_ONE_POINT);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

                } catch (final IOException e) {
                    e.printStackTrace();
                    showDialog(1); // エラー表示
                }

            } catch (Exception e) {
                // Any other exception in this branch shows dialog 1, whose OK button leaves for
                // the home screen.
                e.printStackTrace();
                showDialog(1); // エラー表示
                return;
            }

            // 登録済み印鑑選択
        }else if (requestCode == REQUESTCODE_SEAL_LIST) {
            if ((RESULT_OK == resultCode)) {
                // 印鑑一覧のサムネイル画像ファイルのパスを取得
                String CabinetThumImagePath = data.getStringExtra("CABINET_SEAL_IMAGE_PATH");
                String CabinetSealRecordId = data.getStringExtra("CABINET_SEAL_REC_ID");


                // Loads the stored seal's thumbnail off the main thread on the shared thread pool;
                // onFinishGetImageBitmapURL receives the bitmap.
                mGetImageBitmapUrlTask = (GetImageBitmapUrlTask) new GetImageBitmapUrlTask(EditNameTextActivity.this, CabinetThumImagePath, getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                // Dialog 2 is a non-cancelable spinner; only onFinishGetImageBitmapURL closes it.
                showDialog(2);

            }
        }else if (requestCode == REQUESTCODE_DECO_IMAGE) {
            if ((RESULT_OK == resultCode)) {
                // デコ画像ファイルのパスを取得
                String farmePath = data.getStringExtra("FarmeFilePath");
                String[] strArray = farmePath.split("DecoFolder/", 0);


                // デコ画像を読み込む
                Bitmap DecoImage = BitmapFactory.decodeFile(farmePath);
                // ワンポイント画像指定に変更
                mMyApp.setOnePointBitmap( DecoImage, mNameSealPos );

                // Deco images follow the same store-then-adjust route as camera and gallery
                // pictures, without rotation or shrinking.
                Intent intent = new Intent(this, EditSealAdjustPictActivity.class);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 2); // ワンポイント追加からの遷移
                intent.putExtra("NAME_SEAL_POS", mNameSealPos);
                startActivityForResult(intent, REQUESTCODE_ADJUST_ONE_POINT);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

            }

        }else if (requestCode == REQUESTCODE_ADJUST_ONE_POINT) {

            if ((RESULT_OK == resultCode)) {
                // Reads the picture back from MyApplication for this position and shows it;
                // nothing is taken from the result Intent.
                bitmap = mMyApp.getOnePointBitmap( mNameSealPos );
                ImageView iv_one_point = findViewById(R.id.iv_one_point);
                iv_one_point.setImageBitmap(bitmap);
            }



        // カメラ
        } else if (requestCode == REQUEST_CAMERA) {
            // cameraUri comes from cameraIntent or from saved state. Unlike the gallery path,
            // failures here only print stack traces or log, with no dialog and no move to the home
            // screen.
            if (cameraUri != null) {
                ParcelFileDescriptor parcelFileDescriptor = null;

                try {
                    parcelFileDescriptor =
                            getContentResolver().openFileDescriptor(cameraUri, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                ExifInterface exifIF = null;
                try {
                    exifIF = new ExifInterface(fileDescriptor);
                } catch (IOException e) {
                    e.printStackTrace();
                    try { parcelFileDescriptor.close(); } catch (IOException ignored) { }
                    return;
                }
                // Same orientation handling and size limit as the gallery path, read from the file
                // the camera wrote to cameraUri.
                int orientation = exifIF.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);
                    switch(orientation)
                    {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            bitmap = rotateImage(bitmap, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            bitmap = rotateImage(bitmap, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            bitmap = rotateImage(bitmap, 270);
                            break;
                    }

                    // 画像ファイルサイズを比率を維持して縮小
                    int bmpWidth = bitmap.getWidth();
                    int bmpHeight = bitmap.getHeight();
                    if(bmpWidth > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || bmpHeight > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE){
                        double resizeScale;
                        if(bmpWidth > bmpHeight){
                            resizeScale = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE/(double)bmpWidth;
                        }else{
                            resizeScale = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE/(double)bmpHeight;
                        }
                        bmpWidth = (int)((double)bmpWidth*resizeScale);
                        bmpHeight = (int)((double)bmpHeight*resizeScale);
                        bitmap = Bitmap.createScaledBitmap(bitmap, bmpWidth, bmpHeight, true);
                    }
                    //ワンポイント画像指定に変更
                    mMyApp.setOnePointBitmap( bitmap, mNameSealPos );

                    Intent intent = new Intent(this, EditSealAdjustPictActivity.class);
                    intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 2); // ワンポイント画像追加からの遷移
                    intent.putExtra("NAME_SEAL_POS", mNameSealPos);
                    startActivityForResult(intent, REQUESTCODE_ADJUST_ONE_POINT);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);


                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("debug", "cameraUri == null");
            }
        }

    }

    /**
     * ダイアログの作成
     *
     * @param
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Converts 24 dp and 16 dp to pixels for the custom dialog title padding; at a density of
        // 3 they become 72 and 48 px.
        int padding_in_dp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()); // paddingの単位はpixelなのでdp→pixelに変換
        int paddingSmall_in_dp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()); // paddingの単位はpixelなのでdp→pixelに変換

        super.onCreateDialog(id);
        // Dialog IDs: 0 picture source list, 1 load error, 2 seal download progress, 3 pattern
        // size, 4 pattern-missing notice, 5 outline list. With the legacy showDialog API the first
        // call builds a dialog and later calls reuse it, so each case runs once per activity
        // instance.
        switch (id) {
            case 0:


                String[] mediaTypeDialogItemsList = {
                        getResources().getString(R.string.dialog_select_media_type_camera),
                        getResources().getString(R.string.dialog_select_media_type_library),
                        getResources().getString(R.string.dialog_select_media_type_seal),
                        getResources().getString(R.string.dialog_select_media_type_deco),
                        getResources().getString(R.string.dialog_select_cancel)
                };
                AlertDialog.Builder mediaTypeDialogBuilder = new AlertDialog.Builder(this);
                // Not closed by back or an outside touch; the last item, the cancel string, closes
                // it without doing anything.
                mediaTypeDialogBuilder.setCancelable(false);

                TextView mediaTypeDialogTitle = new TextView(this);
                mediaTypeDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                mediaTypeDialogTitle.setTextColor(Color.WHITE);
                mediaTypeDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mediaTypeDialogTitle.setPadding(padding_in_dp, paddingSmall_in_dp, padding_in_dp, paddingSmall_in_dp);
                mediaTypeDialogTitle.setText(getResources().getString(R.string.dialog_title_select_media_type));
                mediaTypeDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                mediaTypeDialogBuilder.setCustomTitle(mediaTypeDialogTitle);
                mediaTypeDialogBuilder.setItems(mediaTypeDialogItemsList, new DialogInterface.OnClickListener() {
                    Intent intent;
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Items 0 and 1 both go through checkPermission, which checks image read
                        // access for the camera as well as the gallery; item 2 opens the stored
                        // seal list and item 3 the deco list.
                        switch (i) {
                            // カメラで撮影
                            case 0:
                                // パーミッションステータスを取得
                                checkPermission(0);
                                break;
                            // アルバムから選択
                            case 1:
                                // パーミッションステータスを取得
                                checkPermission(1);
                                break;
                            // 登録済み印鑑から選択
                            case 2:

                                // Asks CabinetSealActivity for server thumbnails with result type
                                // 1; the path and record ID come back in the REQUESTCODE_SEAL_LIST
                                // branch.
                                intent = new Intent(EditNameTextActivity.this, CabinetSealActivity.class);
                                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                                intent.putExtra("CABINET_GET_RESULT_TYPE", 1);
                                startActivityForResult(intent, REQUESTCODE_SEAL_LIST);

                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                break;
                            // デコ画像から選択
                            case 3:
                                intent = new Intent(EditNameTextActivity.this, MaterialDecoListActivity.class);
                                startActivityForResult(intent, REQUESTCODE_DECO_IMAGE);

                                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                                break;
                            // キャンセル
                            case 4:
                                break;
                        }
                    }
                });

                return mediaTypeDialogBuilder.create();
            case 1:
                // Shown for gallery read failures; its only button leaves the editor.
                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);

                TextView errorTitle = new TextView(this);
                errorTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                errorTitle.setTextColor(Color.WHITE);
                errorTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                errorTitle.setPadding(padding_in_dp, paddingSmall_in_dp, padding_in_dp, paddingSmall_in_dp);
                errorTitle.setText(getResources().getString(R.string.regist_confirm_dialog_title_error));
                errorTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                errorBuilder.setCustomTitle(errorTitle);
                errorBuilder.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));
                errorBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /*取得で失敗した場合はホーム画面に戻る*/
                        Intent intent = new Intent(EditNameTextActivity.this, HomeActivity.class);
                        // OK opens HomeActivity and finishes this activity, so unsaved edits on
                        // this screen are not returned to the caller.
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        startActivity(intent);
                        finish();

                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });

                return errorBuilder.create();
            case 2:

                // Indeterminate and non-cancelable, so the user waits until the download callback
                // dismisses it.
                ProgressDialog getSealImageProgressDialog = new ProgressDialog(this);
                getSealImageProgressDialog.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
                getSealImageProgressDialog.setIndeterminate(true);
                getSealImageProgressDialog.setCancelable(false);

                return getSealImageProgressDialog;

            case 3:
                // 背景パターンの大きさを指定する
                String[] selectBackgroundPatternSize = {
                        "大",
                        "中",
                        "小",
                        "なし",
                        getResources().getString(R.string.dialog_select_cancel)
                };
                AlertDialog.Builder backgroundPatternSizeDialogBuilder = new AlertDialog.Builder(this);

                TextView backgroundPatternSizeDialogTitle = new TextView(this);
                backgroundPatternSizeDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                backgroundPatternSizeDialogTitle.setTextColor(Color.WHITE);
                backgroundPatternSizeDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                backgroundPatternSizeDialogTitle.setPadding(padding_in_dp, paddingSmall_in_dp, padding_in_dp, paddingSmall_in_dp);
                backgroundPatternSizeDialogTitle.setText("背景パターンサイズ設定");
                backgroundPatternSizeDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                backgroundPatternSizeDialogBuilder.setCustomTitle(backgroundPatternSizeDialogTitle);
                backgroundPatternSizeDialogBuilder.setItems(selectBackgroundPatternSize, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Items 0 to 2 set the tile edge to 150, 100 or 50 px; item 3 clears the
                        // canvas; item 4 changes nothing, yet the repaint below still runs with
                        // the current size.
                        switch (i) {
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
                                mBackgroundPatternSetFlagForMenu = true;
                                BmpBackgroundCanvas = null;
                                mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                                // Clearing removes the canvas entry while the pattern entry in
                                // MyApplication stays.
                                mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);
                                break;
                            // キャンセル
                            case 4:
                                break;
                        }

                        // Every choice except なし repaints a new canvas from scratch at the current
                        // tile size.
                        if(!mBackgroundPatternSetFlagForMenu){

                            // 背景指定（リサイズ用）
                            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(BmpBackgroundCanvas);

                            // A white background is replaced by the COLOR_PALETTE_1_6 resource
                            // color before tiling, and BackgroundColor keeps that color
                            // afterwards.
                            if (BackgroundColor == Color.WHITE) {
                                BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6)); // 初期色
                            }
                            canvas.drawColor(BackgroundColor);

                            // Starts from the unscaled pattern, so going from 50 back to 150
                            // scales the original decode rather than enlarging an already shrunk
                            // tile.
                            Bitmap patternBitmap = BmpBackgroundPattern;
                            int patternWidth = BmpBackgroundPatternSize;
                            int patternHeight = BmpBackgroundPatternSize;
                            // With filter false the scaling takes nearest pixels, keeping pattern
                            // edges hard.
                            patternBitmap = Bitmap.createScaledBitmap(patternBitmap, patternWidth, patternHeight,false);

                            // ずらしながら背景を追加
                            for (int column = 0 ; column < BmpBackgroundPatternSizeHeight; column += patternHeight) {
                                // Outer loop steps y by the tile height up to
                                // BmpBackgroundPatternSizeHeight, inner loop steps x by the tile
                                // width up to the canvas width; tiles past the edge are clipped by
                                // the canvas. Example: a 1300 by 324 canvas with tile 50 gives 26
                                // tiles per row and 7 rows (y 0 to 300).
                                for (int row = 0 ; row < BmpBackgroundPatternWidth; row += patternWidth) {
                                    canvas.drawBitmap(patternBitmap, row, column, null);
                                }
                            }

                            // The screen shows a scaled, clipped copy for this seal size;
                            // MyApplication keeps the full canvas, the pattern and the tile size.
                            Bitmap resizedBitmap = resizeBitmapBackgroundBySize(BmpBackgroundCanvas, NameSealSize);
                            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
                            linearLayout.setBackground(new BitmapDrawable(resizedBitmap));

                            mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                            mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);
                            mMyApp.setNameBackgroundPatternSize(BmpBackgroundPatternSize, mNameSealPos);

                        }else{

                            // Shows BackgroundColor as a plain color and clears the flag so the
                            // next choice repaints again.
                            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
                            linearLayout.setBackgroundColor(BackgroundColor);

                            mBackgroundPatternSetFlagForMenu = false;

                        }


                    }
                });
                return backgroundPatternSizeDialogBuilder.create();

            // Notice shown when pattern size is requested with no pattern set; OK only closes it.
            case 4:
                // 背景パターン未設定時に背景サイズを選択した時の確認
                AlertDialog.Builder nameBackgroundPatternConfirmBuilder = new AlertDialog.Builder(this);

                TextView nameBackgroundPatternConfirmTitle = new TextView(this);
                nameBackgroundPatternConfirmTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                nameBackgroundPatternConfirmTitle.setTextColor(Color.WHITE);
                nameBackgroundPatternConfirmTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                nameBackgroundPatternConfirmTitle.setPadding(padding_in_dp, paddingSmall_in_dp, padding_in_dp, paddingSmall_in_dp);
                nameBackgroundPatternConfirmTitle.setText(getResources().getString(R.string.dialog_title_confirm));
                nameBackgroundPatternConfirmTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                nameBackgroundPatternConfirmBuilder.setCustomTitle(nameBackgroundPatternConfirmTitle);
                nameBackgroundPatternConfirmBuilder.setMessage(getResources().getString(R.string.dialog_message_caution_set_pattern));
                nameBackgroundPatternConfirmBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                return nameBackgroundPatternConfirmBuilder.create();
            case 5:
                // Seven items: five outline strengths, なし, and the cancel string at index 6.
                String[] strkSizeDialogItemsList = {
                        "特大",
                        "大",
                        "中",
                        "小",
                        "極小",
                        "なし",
                        getResources().getString(R.string.dialog_select_cancel)
                };
                AlertDialog.Builder strokeSizeDialogBuilder = new AlertDialog.Builder(this);

                TextView strkSizeDialogTitle = new TextView(this);
                strkSizeDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                strkSizeDialogTitle.setTextColor(Color.WHITE);
                strkSizeDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                strkSizeDialogTitle.setPadding(padding_in_dp, paddingSmall_in_dp, padding_in_dp, paddingSmall_in_dp);
                strkSizeDialogTitle.setText("文字縁取り幅の指定");
                strkSizeDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                strokeSizeDialogBuilder.setCustomTitle(strkSizeDialogTitle);
                strokeSizeDialogBuilder.setItems(strkSizeDialogItemsList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {


                        // Items map to outline values for the focused line: 特大 9, 大 12, 中 15, 小
                        // 20, 極小 30, なし 0. The cancel item keeps the value, but the setStroke call
                        // below still runs with it.
                        switch (i) {
                            // 特大
                            case 0:
                                if(line_pos == 0){
                                    mStroke = 9;
                                }else{
                                    mStrokeLine2 = 9;
                                }
                                break;
                            // 大
                            case 1:
                                if(line_pos == 0){
                                    mStroke = 12;
                                }else{
                                    mStrokeLine2 = 12;
                                }
                                break;
                                // 中
                            case 2:
                                if(line_pos == 0){
                                    mStroke = 15;
                                }else{
                                    mStrokeLine2 = 15;
                                }
                                break;
                                // 小
                            case 3:
                                if(line_pos == 0){
                                    mStroke = 20;
                                }else{
                                    mStrokeLine2 = 20;
                                }
                                break;
                                // 極小
                            case 4:
                                if(line_pos == 0){
                                    mStroke = 30;
                                }else{
                                    mStrokeLine2 = 30;
                                }
                                break;
                                // なし
                            case 5:
                                if(line_pos == 0){
                                    mStroke = 0;
                                }else{
                                    mStrokeLine2 = 0;
                                }
                                break;
                        }
                        if(line_pos == 0){
                            TextViewPreview.setStroke(mStroke);
                        }else{
                            TextViewPreviewLine2.setStroke(mStrokeLine2);
                        }
                    }
                });
                return strokeSizeDialogBuilder.create();

            default:
                return null;
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }


    /**
     * Creates an empty MediaStore image row named after the current time in milliseconds and
     * passes its URI as EXTRA_OUTPUT, so the camera app writes the full photo there; the
     * REQUEST_CAMERA branch reads the photo back from cameraUri.
     */
    private void cameraIntent(){
        Log.d("debug","cameraIntent()");
        String fileName = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent inCam = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        inCam.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(inCam, REQUEST_CAMERA);
        Log.d("debug","startActivityForResult()");
    }

    /**
     * Checks image read access for both sources: btdata 0 opens the camera, any other value the
     * gallery chooser, and without access the request goes to requestPermission with the same
     * btdata.
     */
    private void checkPermission(int btdata) {
        int permissionCheck;
        if(Build.VERSION.SDK_INT > 32){
            permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        }else{
            permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // 既に許可している
            if (btdata == 0) {
                cameraIntent();
            } else {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            }
        } else {
            // 許可されていない場合は許可を求めるダイアログを表示する
            this.requestPermission(btdata);
        }

    }


    private void requestPermission(int btdata) {
        boolean showRationale;
        if (Build.VERSION.SDK_INT > 32) {
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // shouldShowRequestPermissionRationale is false before the first request and after a
        // permanent denial, so in those cases a toast appears before the system prompt.
        if (!showRationale) {
            Toast toast = Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT);
            toast.show();
        }

        // The request code records which source asked, so onRequestPermissionsResult can continue
        // with the camera or the gallery.
        if (btdata == 0) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Build.VERSION.SDK_INT > 32 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_CAMERA);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Build.VERSION.SDK_INT > 32 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_GALLERY);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("debug","onRequestPermissionsResult()");
        // Only the camera code is matched. Every other request code, including
        // REQUEST_MULTI_PERMISSIONS from the one-point tap and REQUEST_PERMISSION_GALLERY, opens
        // the gallery chooser when granted.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // An empty grantResults means the request was interrupted and counts as a denial; only
            // the first entry is read because each request asks for one permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.cameraIntent();
            } else {
                Toast toast = Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT);
                toast.show();

            }
        } else {
            // Grant continues straight to the gallery chooser, the same step checkPermission takes
            // when access already exists.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            } else {
                Toast toast = Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT);
                toast.show();

            }
        }

    }



    /**
     * Returns a new rotated bitmap and leaves the source as it is; for 90 or 270 degrees width and
     * height swap, so 4000 by 3000 becomes 3000 by 4000.
     */
    private static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Inserts an image row whose _data column holds the given file path, with a JPEG MIME type.
     */
    private void registerDatabase(String file) {
        ContentValues contentValues = new ContentValues();
        ContentResolver contentResolver = getContentResolver();
        contentValues.put(MediaStore.Images.Media.MIME_TYPE,
                "image/jpeg");
        contentValues.put("_data", file);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    @Override
    public void onFinishGetImageBitmapURL(Bitmap result) {

        try {
            // dismissDialog throws when dialog 2 was never shown by this activity, so the call is
            // wrapped and the picture flow continues either way.
            dismissDialog(2);

        }catch (Exception e){
            e.printStackTrace();
        }

        // ワンポイント画像指定に変更
        mMyApp.setOnePointBitmap( result, mNameSealPos );

        // Same store-then-adjust route as the other picture sources, keyed by this position.
        Intent intent = new Intent(this, EditSealAdjustPictActivity.class);
        intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 2); // ワンポイント画像追加からの遷移
        intent.putExtra("NAME_SEAL_POS", mNameSealPos);
        startActivityForResult(intent, REQUESTCODE_ADJUST_ONE_POINT);
        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
    }

    /**
     * Scales so the shorter side equals targetSize, keeping proportions; for a landscape canvas
     * that is the height. Example: 1300 by 240 with target 90 gives scale 0.375 and 487 by 90
     * (1300 × 0.375 = 487.5, truncated). A null source returns null.
     */
    private Bitmap resizeBitmapBackground(Bitmap source, int targetSize) {

        if (source != null) {
            double resizeScale;
            if(source.getWidth() >= source.getHeight()){
                resizeScale = (double)targetSize/(double)source.getHeight();
            }else{
                resizeScale = (double)targetSize/(double)source.getWidth();
            }

            int resizeWidth = (int)((double)source.getWidth() * resizeScale);
            int resizeHeight = (int)((double)source.getHeight() * resizeScale);

            return Bitmap.createScaledBitmap(source, resizeWidth, resizeHeight, true);
        } else {
            // 処理無し
            return null;
        }
    }

    /**
     * Each size string gets a target height and a clip width: the canvas is scaled to that height,
     * then the top-left region of clip width by target height is cut out. The scaled width must
     * reach the clip width or createBitmap throws; unlisted strings return null.
     */
    private Bitmap resizeBitmapBackgroundBySize(Bitmap source, String size) {

        Bitmap clippedBitmap = null;

        // Example for this string: its canvas is 1300 by 240, scaled to 487 by 90, and the left
        // 290 by 90 is kept.
        if(size.equals("横25mm 縦8mm : 36枚 : L版横")){
            Bitmap srcResized = resizeBitmapBackground(source, 90);
            int sourceHeight = 90; // パターンの高さ。印鑑に合ったサイズ
            int startX = 0; // 始まりX座標 (切り抜きたい部分の左上のX座標)
            int startY = 0; // 始まりY座標 (切り抜きたい部分の左上のY座標)
            // 元画像を切り抜いて新たなBitmapを返す(第１引数：元画像、第２引数：始まりX座標、第３引数：始まりY座標、第４：切り抜き幅、第５：切り抜き高さ)
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 290, sourceHeight, null, true);

        }else if(size.equals("横40mm 縦14mm : 16枚 : L版横")) {
            // This string keeps the 935 by 240 canvas: 157/240 scales it to 611 by 157, and 464 by
            // 157 is cut from that.
            Bitmap srcResized = resizeBitmapBackground(source, 157);
            int sourceHeight = 157;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 464, sourceHeight, null, true);
        }else if(size.equals("横40mm 縦10mm : 20枚 : L版横")) {
            Bitmap srcResized = resizeBitmapBackground(source, 120);
            int sourceHeight = 120;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 464, sourceHeight, null, true);
        }else if(size.equals("横80mm 縦15mm : 7枚 : L版横")) {
            Bitmap srcResized = resizeBitmapBackground(source, 180);
            int sourceHeight = 180;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 928, sourceHeight, null, true);
        }else if(size.equals("横80mm 縦20mm : 5枚 : L版横")) {
            // Target equals the 240 canvas height, so the scale is 1 and only the width is cut
            // from 1300 to 935.
            Bitmap srcResized = resizeBitmapBackground(source, 240);
            int sourceHeight = 240;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 935, sourceHeight, null, true);
        }else if(size.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり")) {
            Bitmap srcResized = resizeBitmapBackground(source, 240);
            int sourceHeight = 240;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 935, sourceHeight, null, true);
        }else if(size.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段")) {
            Bitmap srcResized = resizeBitmapBackground(source, 240);
            int sourceHeight = 240;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 935, sourceHeight, null, true);
        }else if(size.equals("横80mm 縦27mm : 4枚 : L版横")) {
            // Scale 1 again for the 324-high canvas; the clip keeps 935 of 1300 columns.
            Bitmap srcResized = resizeBitmapBackground(source, 324);
            int sourceHeight = 324;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 935, sourceHeight, null, true);
        }else if(size.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり")) {
            Bitmap srcResized = resizeBitmapBackground(source, 324);
            int sourceHeight = 324;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 935, sourceHeight, null, true);
        }else if(size.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列")) {
            Bitmap srcResized = resizeBitmapBackground(source, 324);
            int sourceHeight = 324;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 935, sourceHeight, null, true);
        }else if(size.equals("横115mm 縦25mm : 6枚 : 2L版横")) {
            // The 1480 by 300 canvas scales by 299/300 to 1475 by 299, from which 1366 by 299 is
            // cut.
            Bitmap srcResized = resizeBitmapBackground(source, 299);
            int sourceHeight = 299;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 1366, sourceHeight, null, true);
        }else if(size.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり")) {
            Bitmap srcResized = resizeBitmapBackground(source, 299);
            int sourceHeight = 299;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 1366, sourceHeight, null, true);
        }else if(size.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段")) {
            Bitmap srcResized = resizeBitmapBackground(source, 299);
            int sourceHeight = 299;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 1366, sourceHeight, null, true);
        }else if(size.equals("横115mm 縦39mm : 4枚 : 2L版横")) {
            // Target equals the 466 canvas height, so the scale is 1 and the width is cut from
            // 1480 to 1366.
            Bitmap srcResized = resizeBitmapBackground(source, 466);
            int sourceHeight = 466;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 1366, sourceHeight, null, true);
        }else if(size.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり")) {
            Bitmap srcResized = resizeBitmapBackground(source, 466);
            int sourceHeight = 466;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 1366, sourceHeight, null, true);
        }else if(size.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段")) {
            Bitmap srcResized = resizeBitmapBackground(source, 466);
            int sourceHeight = 466;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 1366, sourceHeight, null, true);
        }else if(size.equals("横40mm 縦20mm : 10枚 : L版縦 : 2段")) {
            // The two-line portrait string uses the 1300 by 240 canvas at scale 1 and keeps the
            // left 464 px.
            Bitmap srcResized = resizeBitmapBackground(source, 240);
            int sourceHeight = 240;
            int startX = 0;
            int startY = 0;
            clippedBitmap = Bitmap.createBitmap(srcResized, startX, startY, 464, sourceHeight, null, true);
        }

        return clippedBitmap;
    }

    /**
     * Builds a fresh canvas of the current size, fills it with BackgroundColor (white swapped for
     * the palette color), decodes the chosen drawable into BmpBackgroundPattern, tiles it at
     * BmpBackgroundPatternSize, shows the clipped copy and stores canvas and pattern in
     * MyApplication; the tile size itself is stored only by the size dialog.
     */
    private void set_background_pattern (View v, int select_pattern){

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // 背景指定（リサイズ用）
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        // A new canvas is created on every call, so a pattern picked after another one never keeps
        // the earlier tiles.
        Canvas canvas = new Canvas(BmpBackgroundCanvas);


        if (BackgroundColor == Color.WHITE) {
            BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6)); // 初期色
        }
        canvas.drawColor(BackgroundColor);

        Bitmap patternBitmap = BitmapFactory.decodeResource(getResources(), select_pattern);
        // The unscaled decode is kept so later size or color changes rescale from it.
        BmpBackgroundPattern = patternBitmap;

        int patternWidth = BmpBackgroundPatternSize;
        int patternHeight = BmpBackgroundPatternSize;
        // Example: tile 100 on a 1300 by 240 canvas with tiling limit 210 gives 13 tiles per row
        // and rows at y 0, 100 and 200.
        patternBitmap = Bitmap.createScaledBitmap(patternBitmap, patternWidth, patternHeight,false);

        // ずらしながら背景を追加
        for (int column = 0 ; column < BmpBackgroundPatternSizeHeight; column += patternHeight) {
            for (int row = 0 ; row < BmpBackgroundPatternWidth; row += patternWidth) {
                canvas.drawBitmap(patternBitmap, row, column, null);
            }
        }

        Bitmap resizedBitmap = resizeBitmapBackgroundBySize(BmpBackgroundCanvas, NameSealSize);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
        linearLayout.setBackground(new BitmapDrawable(resizedBitmap));

        mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
        mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);

    }

    /**
     * The header back button, save and cancel are the only ways off this screen.
     */
    @Override
    public void onBackPressed() {
        //Preventing going back
        return;

    }
//    背景色の設定に関する処理

    private void showFreeColorPickerDialog() {

        // Opens the shared color picker preset to mColorPickerPrsetColor; callers set dialogTitle
        // and that preset first, since onColorSelected branches on dialogTitle.
        ColorPickerDialog.Builder b = ColorPickerDialog.newBuilder()
                .setDialogType(dialogType)
                .setDialogTitle(dialogTitle)
                .setColorShape(colorShape)
                .setPresets(presets)
                .setAllowPresets(allowPresets)
                .setAllowCustom(allowCustom)
                .setShowAlphaSlider(showAlphaSlider)
                .setShowColorShades(showColorShades)
                .setColor(mColorPickerPrsetColor);

        ColorPickerDialog f = b.create();
        f.setColorPickerDialogListener(EditNameTextActivity.this);
        // commitAllowingStateLoss lets the picker fragment be added even after onSaveInstanceState
        // has run; the listener is attached before the transaction.
        getSupportFragmentManager().beginTransaction().add(f, "biziseal:EditNameTextActivity").commitAllowingStateLoss();
    }
    /**
     * Routes the picked color by dialogTitle, the value the opening button last set; dialogId is
     * not consulted.
     */
    @Override
    public void onColorSelected(int dialogId, int colorInt) {
        // 文字色、文字の枠・縁取り、背景の切り替えに合わせて処理を換える

        if(dialogTitle == R.string.dialog_title_edit_color_name_text){

            // Text color goes to the focused line's view and field; afterTextChanged re-applies
            // the field on later edits.
            if(line_pos == 0){
                TextViewPreview.setTextColor2(colorInt);
                TextColor = colorInt;
            }else{
                TextViewPreviewLine2.setTextColor2(colorInt);
                TextColorLine2 = colorInt;
            }


        }else if (dialogTitle == R.string.dialog_title_edit_color_name_text_mold){

            if(line_pos == 0){
                TextViewPreview.setStrokeColor(colorInt);
                StrokeColor = colorInt;

                // Picking an outline color while the value is 0 also turns the outline on at 15,
                // the 中 entry of the outline dialog.
                if(mStroke == 0){
                    mStroke = 15;
                    TextViewPreview.setStroke(mStroke);
                }
            }else{
                TextViewPreviewLine2.setStrokeColor(colorInt);
                StrokeColorLine2 = colorInt;

                if(mStrokeLine2 == 0){
                    mStrokeLine2 = 15;
                    TextViewPreviewLine2.setStroke(mStrokeLine2);
                }
            }


        }else if (dialogTitle == R.string.dialog_title_edit_color_name_background){

            // Masking with 0xFFFFFF drops alpha, and parseColor of a six-digit code gives an
            // opaque color: 0x80FF0000 becomes "#FF0000" and then 0xFFFF0000. StColorCode then
            // presets the next background pick.
            StColorCode = String.format("#%06X", (0xFFFFFF & colorInt));
            BackgroundColor = Color.parseColor(StColorCode);

            if (BmpBackgroundCanvas != null) {

                //背景パターンがある場合、背景色を変更して描き直す。
                Canvas canvas = new Canvas(BmpBackgroundCanvas);
                // drawColor fills the whole existing canvas, covering the old tiles, before the
                // pattern is tiled again at the current size.
                canvas.drawColor(BackgroundColor);

                getResources();

                // Rescales from the stored unscaled pattern, as the other repaint paths do.
                Bitmap patternBitmap = BmpBackgroundPattern;

                int patternWidth = BmpBackgroundPatternSize;
                int patternHeight = BmpBackgroundPatternSize;
                patternBitmap = Bitmap.createScaledBitmap(patternBitmap, patternWidth, patternHeight,false);


                // ずらしながら背景を追加
                for (int column = 0 ; column < BmpBackgroundPatternSizeHeight; column += patternHeight) {
                    for (int row = 0 ; row < BmpBackgroundPatternWidth; row += patternWidth) {
                        canvas.drawBitmap(patternBitmap, row, column, null);
                    }
                }

                // 表示処理
                Bitmap resizedBitmap = resizeBitmapBackgroundBySize(BmpBackgroundCanvas, NameSealSize);
                // Shows the clipped copy for this size and writes the full canvas and pattern to
                // MyApplication, like set_background_pattern.
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
                linearLayout.setBackground(new BitmapDrawable(resizedBitmap));

                mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);

            } else {
                // Without a pattern the color is shown directly and no canvas is created; the
                // color is not written to MyApplication here but goes back with the save result.
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.edit_name_background);
                linearLayout.setBackgroundColor(BackgroundColor);
            }
        }
    }

    /**
     * Nothing happens when the picker closes; the last confirmed color has already been applied in
     * onColorSelected.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

}
