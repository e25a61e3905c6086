/*
 * Runs a square sheet editor where the user places seal images as stickers on a StickerView over a
 * background that is either a plain colour or a 1568×1568 bitmap tiled from a chosen pattern. A
 * seal chosen in CabinetSealActivity comes back as a path, GetImageBitmapUrlTask fetches it, and
 * onFinishGetImageBitmapURL adds it as a sticker. Saving renders the stickers onto the background
 * and hands the bitmap to SaveSealSheetTask, whose status picks between an error dialog and
 * CabinetActivity. The background lives in shared fields (BmpBackgroundCanvas,
 * BmpBackgroundPattern, BmpBackgroundPatternSize, BackgroundColor) that set_background_pattern,
 * the size dialog and onColorSelected each rebuild from. Dialogs go through the legacy numeric
 * showDialog ids built in onCreateDialog, and an optional grid overlay passes cell centres to the
 * StickerView for auto adjustment.
 */
package com.evvavex.biziseal.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.BGPatternList;
import com.evvavex.biziseal.GridImageResAdapter;
import com.evvavex.biziseal.HelloIconEvent;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.SquareFrameLayout;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;
import com.evvavex.sticker.BitmapStickerIcon;
import com.evvavex.sticker.DeleteIconEvent;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.FlipHorizontallyEvent;
import com.evvavex.sticker.Sticker;
import com.evvavex.sticker.StickerView;
import com.evvavex.sticker.ZoomIconEvent;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is the listener for all three asynchronous results it starts: the seal image fetch,
 * the sheet save and the colour picker. Each result comes back into a method of this class and
 * changes its fields or views.
 */
public class EditSealSheetSquareActivity extends AppCompatActivity implements GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener,
        SaveSealSheetTask.OnFinishSaveSealSheetListener, ColorPickerDialogListener {

    /**
     * Method names looked up by reflection in onAttachedToWindow. CLASS_DISPLAY_CUTOUT and
     * METHOD_GET_DISPLAY_CUTOUT name the class and the WindowInsets accessor used in the same
     * lookup. Renaming any of these strings makes the lookup fail, and the catch there then only
     * logs an error.
     */
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    /**
     * Request code passed to startActivityForResult for CabinetSealActivity and matched in
     * onActivityResult. A result under any other code is ignored.
     */
    private static final int REQUESTCODE_SEAL_LIST = 1;
    /**
     * Slide animations are loaded once in onCreate and reused by the toolbar, the pattern panel
     * and the grid overlay. The same Animation object can be started on more than one view.
     */
    private Animation mInToTopAnimation;
    private Animation mOutToTopAnimation;
    private Animation mInToBottomAnimation;
    private Animation mOutToBottomAnimation;
    /**
     * Set true only by the "なし" item of size dialog 7, and reset to false at the end of that same
     * click handler. It only steers that handler into its plain-colour branch.
     */
    private boolean mBackgroundPatternSetFlagForMenu;
    /**
     * Composed background bitmap of BmpBackgroundPatternWidth × BmpBackgroundPatternHeight, or
     * null while the background is a plain colour. Non-null opens size dialog 7 instead of caution
     * 8. It is passed to createBitmapBackground when saving, and it makes onColorSelected redraw
     * tiles rather than set a flat colour.
     */
    private Bitmap BmpBackgroundCanvas;
    /**
     * Full-size bitmap of the last pattern decoded in set_background_pattern. The size dialog and
     * onColorSelected rescale this copy instead of decoding the resource again, so it must be set
     * before either of them rebuilds the canvas.
     */
    private Bitmap BmpBackgroundPattern;
    /**
     * Side in pixels of one square tile: 150, 100 or 50 from dialog 7. It is reset to 100 whenever
     * the background goes back to white, and it is also the step of the tiling loops.
     */
    private int BmpBackgroundPatternSize;
    /**
     * Both set to 1568 in onCreate. They size every background canvas, and they are the numerators
     * of the view-to-sheet scale used by the sticker size label.
     */
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    /**
     * Blocking progress dialog shown only while the header back button counts the stickers.
     */
    private ProgressDialog mProgress;
    /**
     * Holds the latest fetch task; each accepted seal result replaces it with a new one.
     */
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;
    /**
     * Opened in onCreate; the save paths read key "p" from it and fall back to "" when the key is
     * absent.
     */
    private SharedPreferences mAppPrefs;
    private StickerView stickerView;
    private TextView mButtonTitleGrid;
    /**
     * Last chosen colour as a string. It is "#FFFFFFFF" at start and "#RRGGBB" after
     * onColorSelected; both forms parse, and it seeds the picker's starting colour.
     */
    private String StColorCode;
    /**
     * Colour int used to fill the canvas and passed to the save. As an int, opaque white is -1,
     * which the canvas builders test for and replace with a palette colour.
     */
    private int BackgroundColor;
    /**
     * Sheet name read from the text field of dialog 5 at save time. It stays null until that
     * dialog's save button has run.
     */
    private String SheetName;
    /**
     * Toolbar button references, each given a click listener in onCreate. Pattern buttons 1 to 45
     * read bgPatternList at the index in their name.
     */
    private LinearLayout LLBT_ADD_SEAL;
    private LinearLayout LLBT_SAVE;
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
    private LinearLayout LLBT_BK_COLOR;
    private LinearLayout LLBT_BK_SIZE;
    /**
     * Drawable resource ids copied from BGPatternList in index order. The numbered pattern buttons
     * and the grid adapter share this list, so a grid position and a button number give the same
     * entry.
     */
    private List<Integer> bgPatternList = new ArrayList<>();
    private BGPatternList bg_pattern_list;
    private GridImageResAdapter gridAdapter;
    /**
     * True while the grid overlay is shown. It is false at start, and it decides whether the Grid
     * button hides the overlay or opens grid dialog 12.
     */
    private boolean grid_on_off;
    /**
     * Divisor that turns a sticker's size in view pixels, after scaling to sheet pixels, into the
     * figure shown with the ミリ suffix in tv_seal_size.
     */
    private double mm_to_pixel = 11.841023622047244;

    /**
     * Colour the picker opens on. The colour button resets it from StColorCode before each show.
     */
    private int mColorPickerPrsetColor = Color.BLACK;
    /**
     * Picker options, set once in onCreate and passed unchanged to the builder in
     * showFreeColorPickerDialog.
     */
    private int dialogType;           // ダイアローグタイプ
    private int colorShape;           // 形状
    private int[] presets;          // プリセットリスト
    private boolean allowPresets;     // プリセット許可
    private boolean allowCustom;      // カスタム許可
    private boolean showAlphaSlider;  // 透過度
    private boolean showColorShades;  // 濃淡表示

    /**
     * String resource id for the picker's title. The colour button assigns it just before calling
     * showFreeColorPickerDialog.
     */
    private int dialogTitle;          // ダイアローグタイトル

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

// ステータスバー・ナビゲーションバー透過化
        EdgeToEdge.enable(EditSealSheetSquareActivity.this);

        // super.onCreate runs after EdgeToEdge.enable, so the window is already edge-to-edge when
        // the content view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_seal_sheet_square);

        //ノッチ対応
        Window window = getWindow();
        // Short-edge cutout mode lets the layout extend into a notch on the short edges.
        // onAttachedToWindow then shows a header spacer if the top safe inset is non-zero.
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        // 表示モード変更
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // show status bar, hide navigation bar.
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // The status bar stays visible and the navigation bar is hidden. onResume repeats the same
        // calls, so the state is restored on every return to this screen.
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());


        // This field is used only by the back button. Dialog cases 1 and 3 build their own
        // progress dialogs, and case 1 declares a local with the same name that shadows this
        // field.
        mProgress = new ProgressDialog(EditSealSheetSquareActivity.this);
        mProgress.setMessage("少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        mInToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_top);
        mOutToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_top);
        mInToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_bottom);
        mOutToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_bottom);

        // Starting state: no pattern, white colour, 1568 × 1568 canvas size and 100 px tiles. It
        // matches what pattern button 0 restores.
        mBackgroundPatternSetFlagForMenu = false;
        StColorCode = "#FFFFFFFF";
        // Color.parseColor("#FFFFFFFF") yields -1, the value that set_background_pattern and
        // dialog 7 check before filling the canvas.
        BackgroundColor = Color.parseColor(StColorCode);
        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1568;
        BmpBackgroundPatternSize = 100;
        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);
        // stickerView must be assigned before the listeners below, since nearly all of them read
        // it when they fire.
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickerView.setDeafultCanvasSize(2);

        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());


        BitmapStickerIcon flipIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());


        BitmapStickerIcon heartIcon = new BitmapStickerIcon(getResources().getDrawable(R.drawable.ic_favorite_white_24dp),
                2);
        heartIcon.setIconEvent(new HelloIconEvent());

        stickerView.configDefaultIcons();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Only the touched-down and two-finger-zoom callbacks change the UI; the rest only log
        // their event name.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
                Log.d("ContentValues", "onStickerAdded");
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                Log.d("ContentValues", "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d("ContentValues", "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d("ContentValues", "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                Log.d("ContentValues", "onStickerTouchedDown");
                // A touch reports the touched sticker. A non-null sticker shows the size panel
                // with its current size; a null one hides the panel.
                LinearLayout ll_seal_size = (LinearLayout) findViewById(R.id.ll_view_seal_size);
                if (null != sticker) {
                    ll_seal_size.setVisibility(View.VISIBLE);
                    int cvs_w = stickerView.getWidth();
                    int cvs_h = stickerView.getHeight();
                    // The scale is canvas pixels per view pixel on each axis. With a 784 px wide
                    // view, grid_w = 1568 / 784 = 2.0. A sticker 236.8 px wide then gives 236.8 /
                    // 11.841 ≈ 20.0, times 2.0 = 40.0 in the label.
                    double grid_w = ((double) BmpBackgroundPatternWidth / (double) cvs_w);
                    double grid_h = ((double) BmpBackgroundPatternHeight / (double) cvs_h);
                    TextView tv_seal_size = (TextView) findViewById(R.id.tv_seal_size);
                    // String.format uses the default locale, so the decimal separator follows the
                    // device locale. Height (タテ) is printed before width (ヨコ), both with one
                    // decimal.
                    String sticker_w = String.format("%.1f", ((double) sticker.getCurrentWidth() / mm_to_pixel) * grid_w);
                    double sticker_h = ((double) sticker.getCurrentHeight() / mm_to_pixel) * grid_h;
                    tv_seal_size.setText("【タテ:" + String.format("%.1f", Double.valueOf(sticker_h)) + "ミリ】×【ヨコ:" + sticker_w + "ミリ】");
                } else {
                    ll_seal_size.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d("ContentValues", "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d("ContentValues", "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                Log.d("ContentValues", "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerZoomWithTwoFinger(Sticker sticker) {
                // The same formula as the touched-down handler runs after a pinch. It dereferences
                // sticker without a null test and leaves the panel's visibility as it is.
                int cvs_w = stickerView.getWidth();
                int cvs_h = stickerView.getHeight();
                double grid_w = ((double) BmpBackgroundPatternWidth / (double) cvs_w);
                double grid_h = ((double) BmpBackgroundPatternHeight / (double) cvs_h);
                Log.d("ContentValues", "onStickerZoomWithTwoFinger:" + grid_w + "::" + grid_h);
                TextView tv_seal_size = (TextView) findViewById(R.id.tv_seal_size);
                String sticker_w = String.format("%.1f", ((double) sticker.getCurrentWidth() / mm_to_pixel) * grid_w);
                double sticker_h = ((double) sticker.getCurrentHeight() / mm_to_pixel) * grid_h;
                tv_seal_size.setText("【タテ:" + String.format("%.1f", Double.valueOf(sticker_h)) + "ミリ】×【ヨコ:" + sticker_w + "ミリ】");
            }
        });






        // Picker defaults: presets and custom colours allowed, shades shown, no alpha slider. With
        // no alpha slider, onColorSelected forcing the colour opaque loses nothing the user could
        // set.
        dialogType = 0;
        colorShape = 1;
        presets = ColorPickerDialog.BIJIMOJI_COLORS; // デフォルトプリセット
        allowPresets = true;           // デフォルト：許可
        allowCustom = true;            // デフォルト：許可
        showAlphaSlider = false; // デフォルト：透過度なし
        showColorShades = true;  // デフォルト：濃淡表示

        StColorCode = "#FFFFFFFF"; //初期値白

        // The Handler is created on the UI thread in onCreate, so runnables posted to it run on
        // the main thread, where dialogs and navigation must happen.
        final Handler handler_back = new Handler();
        Button btn_header = (Button) findViewById(R.id.button_header_back);
        btn_header.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The progress dialog is shown before the worker thread starts and is dismissed in
                // both branches of the posted runnable.
                mProgress.show();
                new Thread(new Runnable() {
                    public void run() {
                        // The sticker list is read off the main thread; only its size is used
                        // afterwards.
                        final ArrayList sticker_view_all_item_pos_list = stickerView.getAllSenzyaItem();

                        // ここは画面作成と同じスレッド
                        handler_back.post(new Runnable() {
                            public void run() {
                                // With stickers present, confirm dialog 13 asks first, and its OK
                                // runs the same navigation as the empty branch. With none, the
                                // screen leaves at once for SelectSheetSizeActivity with a right
                                // slide transition.
                                if (sticker_view_all_item_pos_list.size() > 0) {
                                    mProgress.dismiss();
                                    showDialog(13);
                                } else {
                                    mProgress.dismiss();
                                    Intent intent = new Intent(EditSealSheetSquareActivity.this, SelectSheetSizeActivity.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                }
                            }
                        });
                    }
                }).start();
            }
        });
        // Opens the seal cabinet with extras asking for server thumbnails and result type 1. The
        // chosen seal comes back through onActivityResult under REQUESTCODE_SEAL_LIST.
        LLBT_ADD_SEAL = (LinearLayout) findViewById(R.id.llbt_add_seal);
        LLBT_ADD_SEAL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditSealSheetSquareActivity.this, CabinetSealActivity.class);
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                intent.putExtra("CABINET_GET_RESULT_TYPE", 1);
                startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });
        LLBT_SAVE = (LinearLayout) findViewById(R.id.llbt_save);
        LLBT_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With stickers present, dialog 5 asks for a sheet name and starts the save. With
                // none, dialog 9 only shows a message and nothing is saved.
                if (stickerView.getAllStickers().size() > 0) {
                    showDialog(5);
                } else {
                    showDialog(9);
                }
            }
        });
        //背景パターン
        bg_pattern_list = new BGPatternList();
        // The pattern buttons below read indices 1 to 45 directly, so maxNum() must be at least 46
        // or get() throws IndexOutOfBoundsException during onCreate. No button reads index 0;
        // button 0 sets white in code instead.
        for (int i = 0; i < bg_pattern_list.maxNum(); i++) {
            bgPatternList.add(bg_pattern_list.getBGPattern(i));
        }
        LLBT_BACK_PATTERN_0 = (LinearLayout) findViewById(R.id.llbt_bk_pt_0);
        LLBT_BACK_PATTERN_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the pattern canvas, sets colour -1 (white), paints the view white and
                // restores tile size 100. BmpBackgroundPattern and StColorCode keep their old
                // values, so the picker still opens on the previously chosen colour, and the size
                // button now shows caution 8.
                BmpBackgroundCanvas = null;
                BackgroundColor = Color.parseColor("#FFFFFFFF");SquareFrameLayout cvs = (SquareFrameLayout) findViewById(R.id.container);cvs.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                BmpBackgroundPatternSize = 100;
            }
        });
        // Each numbered pair shows the pattern's thumbnail and wires its button to build a tiled
        // canvas from the same resource id. The shape repeats unchanged up to index 45.
        ImageView iv_bk_pt_1 = (ImageView) findViewById(R.id.imageViewBKPT1);
        iv_bk_pt_1.setImageResource(bgPatternList.get(1));
        LLBT_BACK_PATTERN_1 = (LinearLayout) findViewById(R.id.llbt_bk_pt_1);
        LLBT_BACK_PATTERN_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is passed on so set_background_pattern can take its window
                // token to hide the soft keyboard.
                set_background_pattern(v,bgPatternList.get(1));
            }
        });
        ImageView iv_bk_pt_2 = (ImageView) findViewById(R.id.imageViewBKPT2);
        iv_bk_pt_2.setImageResource(bgPatternList.get(2));
        LLBT_BACK_PATTERN_2 = (LinearLayout) findViewById(R.id.llbt_bk_pt_2);
        LLBT_BACK_PATTERN_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(2));
            }
        });
        ImageView iv_bk_pt_3 = (ImageView) findViewById(R.id.imageViewBKPT3);
        iv_bk_pt_3.setImageResource(bgPatternList.get(3));
        LLBT_BACK_PATTERN_3 = (LinearLayout) findViewById(R.id.llbt_bk_pt_3);
        LLBT_BACK_PATTERN_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(3));
            }
        });
        ImageView iv_bk_pt_4 = (ImageView) findViewById(R.id.imageViewBKPT4);
        iv_bk_pt_4.setImageResource(bgPatternList.get(4));
        LLBT_BACK_PATTERN_4 = (LinearLayout) findViewById(R.id.llbt_bk_pt_4);
        LLBT_BACK_PATTERN_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(4));
            }
        });
        ImageView iv_bk_pt_5 = (ImageView) findViewById(R.id.imageViewBKPT5);
        iv_bk_pt_5.setImageResource(bgPatternList.get(5));
        LLBT_BACK_PATTERN_5 = (LinearLayout) findViewById(R.id.llbt_bk_pt_5);
        LLBT_BACK_PATTERN_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(5));
            }
        });
        ImageView iv_bk_pt_6 = (ImageView) findViewById(R.id.imageViewBKPT6);
        iv_bk_pt_6.setImageResource(bgPatternList.get(6));
        LLBT_BACK_PATTERN_6 = (LinearLayout) findViewById(R.id.llbt_bk_pt_6);
        LLBT_BACK_PATTERN_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(6));
            }
        });
        ImageView iv_bk_pt_7 = (ImageView) findViewById(R.id.imageViewBKPT7);
        iv_bk_pt_7.setImageResource(bgPatternList.get(7));
        LLBT_BACK_PATTERN_7 = (LinearLayout) findViewById(R.id.llbt_bk_pt_7);
        LLBT_BACK_PATTERN_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(7));
            }
        });
        ImageView iv_bk_pt_8 = (ImageView) findViewById(R.id.imageViewBKPT8);
        iv_bk_pt_8.setImageResource(bgPatternList.get(8));
        LLBT_BACK_PATTERN_8 = (LinearLayout) findViewById(R.id.llbt_bk_pt_8);
        LLBT_BACK_PATTERN_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(8));
            }
        });
        ImageView iv_bk_pt_9 = (ImageView) findViewById(R.id.imageViewBKPT9);
        iv_bk_pt_9.setImageResource(bgPatternList.get(9));
        LLBT_BACK_PATTERN_9 = (LinearLayout) findViewById(R.id.llbt_bk_pt_9);
        LLBT_BACK_PATTERN_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(9));
            }
        });
        ImageView iv_bk_pt_10 = (ImageView) findViewById(R.id.imageViewBKPT10);
        iv_bk_pt_10.setImageResource(bgPatternList.get(10));
        LLBT_BACK_PATTERN_10 = (LinearLayout) findViewById(R.id.llbt_bk_pt_10);
        LLBT_BACK_PATTERN_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(10));
            }
        });
        ImageView iv_bk_pt_11 = (ImageView) findViewById(R.id.imageViewBKPT11);
        iv_bk_pt_11.setImageResource(bgPatternList.get(11));
        LLBT_BACK_PATTERN_11 = (LinearLayout) findViewById(R.id.llbt_bk_pt_11);
        LLBT_BACK_PATTERN_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(11));
            }
        });
        ImageView iv_bk_pt_12 = (ImageView) findViewById(R.id.imageViewBKPT12);
        iv_bk_pt_12.setImageResource(bgPatternList.get(12));
        LLBT_BACK_PATTERN_12 = (LinearLayout) findViewById(R.id.llbt_bk_pt_12);
        LLBT_BACK_PATTERN_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(12));
            }
        });
        ImageView iv_bk_pt_13 = (ImageView) findViewById(R.id.imageViewBKPT13);
        iv_bk_pt_13.setImageResource(bgPatternList.get(13));
        LLBT_BACK_PATTERN_13 = (LinearLayout) findViewById(R.id.llbt_bk_pt_13);
        LLBT_BACK_PATTERN_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(13));
            }
        });
        ImageView iv_bk_pt_14 = (ImageView) findViewById(R.id.imageViewBKPT14);
        iv_bk_pt_14.setImageResource(bgPatternList.get(14));
        LLBT_BACK_PATTERN_14 = (LinearLayout) findViewById(R.id.llbt_bk_pt_14);
        LLBT_BACK_PATTERN_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(14));
            }
        });
        ImageView iv_bk_pt_15 = (ImageView) findViewById(R.id.imageViewBKPT15);
        iv_bk_pt_15.setImageResource(bgPatternList.get(15));
        LLBT_BACK_PATTERN_15 = (LinearLayout) findViewById(R.id.llbt_bk_pt_15);
        LLBT_BACK_PATTERN_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(15));
            }
        });
        ImageView iv_bk_pt_16 = (ImageView) findViewById(R.id.imageViewBKPT16);
        iv_bk_pt_16.setImageResource(bgPatternList.get(16));
        LLBT_BACK_PATTERN_16 = (LinearLayout) findViewById(R.id.llbt_bk_pt_16);
        LLBT_BACK_PATTERN_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(16));
            }
        });
        ImageView iv_bk_pt_17 = (ImageView) findViewById(R.id.imageViewBKPT17);
        iv_bk_pt_17.setImageResource(bgPatternList.get(17));
        LLBT_BACK_PATTERN_17 = (LinearLayout) findViewById(R.id.llbt_bk_pt_17);
        LLBT_BACK_PATTERN_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(17));
            }
        });
        ImageView iv_bk_pt_18 = (ImageView) findViewById(R.id.imageViewBKPT18);
        iv_bk_pt_18.setImageResource(bgPatternList.get(18));
        LLBT_BACK_PATTERN_18 = (LinearLayout) findViewById(R.id.llbt_bk_pt_18);
        LLBT_BACK_PATTERN_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(18));
            }
        });
        ImageView iv_bk_pt_19 = (ImageView) findViewById(R.id.imageViewBKPT19);
        iv_bk_pt_19.setImageResource(bgPatternList.get(19));
        LLBT_BACK_PATTERN_19 = (LinearLayout) findViewById(R.id.llbt_bk_pt_19);
        LLBT_BACK_PATTERN_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(19));
            }
        });
        ImageView iv_bk_pt_20 = (ImageView) findViewById(R.id.imageViewBKPT20);
        iv_bk_pt_20.setImageResource(bgPatternList.get(20));
        LLBT_BACK_PATTERN_20 = (LinearLayout) findViewById(R.id.llbt_bk_pt_20);
        LLBT_BACK_PATTERN_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(20));
            }
        });
        ImageView iv_bk_pt_21 = (ImageView) findViewById(R.id.imageViewBKPT21);
        iv_bk_pt_21.setImageResource(bgPatternList.get(21));
        LLBT_BACK_PATTERN_21 = (LinearLayout) findViewById(R.id.llbt_bk_pt_21);
        LLBT_BACK_PATTERN_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(21));
            }
        });
        ImageView iv_bk_pt_22 = (ImageView) findViewById(R.id.imageViewBKPT22);
        iv_bk_pt_22.setImageResource(bgPatternList.get(22));
        LLBT_BACK_PATTERN_22 = (LinearLayout) findViewById(R.id.llbt_bk_pt_22);
        LLBT_BACK_PATTERN_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(22));
            }
        });
        ImageView iv_bk_pt_23 = (ImageView) findViewById(R.id.imageViewBKPT23);
        iv_bk_pt_23.setImageResource(bgPatternList.get(23));
        LLBT_BACK_PATTERN_23 = (LinearLayout) findViewById(R.id.llbt_bk_pt_23);
        LLBT_BACK_PATTERN_23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(23));
            }
        });
        ImageView iv_bk_pt_24 = (ImageView) findViewById(R.id.imageViewBKPT24);
        iv_bk_pt_24.setImageResource(bgPatternList.get(24));
        LLBT_BACK_PATTERN_24 = (LinearLayout) findViewById(R.id.llbt_bk_pt_24);
        LLBT_BACK_PATTERN_24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(24));
            }
        });
        ImageView iv_bk_pt_25 = (ImageView) findViewById(R.id.imageViewBKPT25);
        iv_bk_pt_25.setImageResource(bgPatternList.get(25));
        LLBT_BACK_PATTERN_25 = (LinearLayout) findViewById(R.id.llbt_bk_pt_25);
        LLBT_BACK_PATTERN_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(25));
            }
        });
        ImageView iv_bk_pt_26 = (ImageView) findViewById(R.id.imageViewBKPT26);
        iv_bk_pt_26.setImageResource(bgPatternList.get(26));
        LLBT_BACK_PATTERN_26 = (LinearLayout) findViewById(R.id.llbt_bk_pt_26);
        LLBT_BACK_PATTERN_26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(26));
            }
        });
        ImageView iv_bk_pt_27 = (ImageView) findViewById(R.id.imageViewBKPT27);
        iv_bk_pt_27.setImageResource(bgPatternList.get(27));
        LLBT_BACK_PATTERN_27 = (LinearLayout) findViewById(R.id.llbt_bk_pt_27);
        LLBT_BACK_PATTERN_27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(27));
            }
        });
        ImageView iv_bk_pt_28 = (ImageView) findViewById(R.id.imageViewBKPT28);
        iv_bk_pt_28.setImageResource(bgPatternList.get(28));
        LLBT_BACK_PATTERN_28 = (LinearLayout) findViewById(R.id.llbt_bk_pt_28);
        LLBT_BACK_PATTERN_28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(28));
            }
        });
        ImageView iv_bk_pt_29 = (ImageView) findViewById(R.id.imageViewBKPT29);
        iv_bk_pt_29.setImageResource(bgPatternList.get(29));
        LLBT_BACK_PATTERN_29 = (LinearLayout) findViewById(R.id.llbt_bk_pt_29);
        LLBT_BACK_PATTERN_29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(29));
            }
        });
        ImageView iv_bk_pt_30 = (ImageView) findViewById(R.id.imageViewBKPT30);
        iv_bk_pt_30.setImageResource(bgPatternList.get(30));
        LLBT_BACK_PATTERN_30 = (LinearLayout) findViewById(R.id.llbt_bk_pt_30);
        LLBT_BACK_PATTERN_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(30));
            }
        });
        ImageView iv_bk_pt_31 = (ImageView) findViewById(R.id.imageViewBKPT31);
        iv_bk_pt_31.setImageResource(bgPatternList.get(31));
        LLBT_BACK_PATTERN_31 = (LinearLayout) findViewById(R.id.llbt_bk_pt_31);
        LLBT_BACK_PATTERN_31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(31));
            }
        });
        ImageView iv_bk_pt_32 = (ImageView) findViewById(R.id.imageViewBKPT32);
        iv_bk_pt_32.setImageResource(bgPatternList.get(32));
        LLBT_BACK_PATTERN_32 = (LinearLayout) findViewById(R.id.llbt_bk_pt_32);
        LLBT_BACK_PATTERN_32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v,bgPatternList.get(32));
            }
        });
        ImageView iv_bk_pt_33 = (ImageView) findViewById(R.id.imageViewBKPT33);
        iv_bk_pt_33.setImageResource(bgPatternList.get(33));
        LLBT_BACK_PATTERN_33 = (LinearLayout) findViewById(R.id.llbt_bk_pt_33);
        LLBT_BACK_PATTERN_33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(33));
            }
        });
        ImageView iv_bk_pt_34 = (ImageView) findViewById(R.id.imageViewBKPT34);
        iv_bk_pt_34.setImageResource(bgPatternList.get(34));
        LLBT_BACK_PATTERN_34 = (LinearLayout) findViewById(R.id.llbt_bk_pt_34);
        LLBT_BACK_PATTERN_34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(34));
            }
        });
        ImageView iv_bk_pt_35 = (ImageView) findViewById(R.id.imageViewBKPT35);
        iv_bk_pt_35.setImageResource(bgPatternList.get(35));
        LLBT_BACK_PATTERN_35 = (LinearLayout) findViewById(R.id.llbt_bk_pt_35);
        LLBT_BACK_PATTERN_35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(35));
            }
        });
        ImageView iv_bk_pt_36 = (ImageView) findViewById(R.id.imageViewBKPT36);
        iv_bk_pt_36.setImageResource(bgPatternList.get(36));
        LLBT_BACK_PATTERN_36 = (LinearLayout) findViewById(R.id.llbt_bk_pt_36);
        LLBT_BACK_PATTERN_36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(36));
            }
        });
        ImageView iv_bk_pt_37 = (ImageView) findViewById(R.id.imageViewBKPT37);
        iv_bk_pt_37.setImageResource(bgPatternList.get(37));
        LLBT_BACK_PATTERN_37 = (LinearLayout) findViewById(R.id.llbt_bk_pt_37);
        LLBT_BACK_PATTERN_37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(37));
            }
        });
        ImageView iv_bk_pt_38 = (ImageView) findViewById(R.id.imageViewBKPT38);
        iv_bk_pt_38.setImageResource(bgPatternList.get(38));
        LLBT_BACK_PATTERN_38 = (LinearLayout) findViewById(R.id.llbt_bk_pt_38);
        LLBT_BACK_PATTERN_38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(38));
            }
        });
        ImageView iv_bk_pt_39 = (ImageView) findViewById(R.id.imageViewBKPT39);
        iv_bk_pt_39.setImageResource(bgPatternList.get(39));
        LLBT_BACK_PATTERN_39 = (LinearLayout) findViewById(R.id.llbt_bk_pt_39);
        LLBT_BACK_PATTERN_39.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(39));
            }
        });
        ImageView iv_bk_pt_40 = (ImageView) findViewById(R.id.imageViewBKPT40);
        iv_bk_pt_40.setImageResource(bgPatternList.get(40));
        LLBT_BACK_PATTERN_40 = (LinearLayout) findViewById(R.id.llbt_bk_pt_40);
        LLBT_BACK_PATTERN_40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(40));
            }
        });
        ImageView iv_bk_pt_41 = (ImageView) findViewById(R.id.imageViewBKPT41);
        iv_bk_pt_41.setImageResource(bgPatternList.get(41));
        LLBT_BACK_PATTERN_41 = (LinearLayout) findViewById(R.id.llbt_bk_pt_41);
        LLBT_BACK_PATTERN_41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(41));
            }
        });
        ImageView iv_bk_pt_42 = (ImageView) findViewById(R.id.imageViewBKPT42);
        iv_bk_pt_42.setImageResource(bgPatternList.get(42));
        LLBT_BACK_PATTERN_42 = (LinearLayout) findViewById(R.id.llbt_bk_pt_42);
        LLBT_BACK_PATTERN_42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(42));
            }
        });
        ImageView iv_bk_pt_43 = (ImageView) findViewById(R.id.imageViewBKPT43);
        iv_bk_pt_43.setImageResource(bgPatternList.get(43));
        LLBT_BACK_PATTERN_43 = (LinearLayout) findViewById(R.id.llbt_bk_pt_43);
        LLBT_BACK_PATTERN_43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(43));
            }
        });
        ImageView iv_bk_pt_44 = (ImageView) findViewById(R.id.imageViewBKPT44);
        iv_bk_pt_44.setImageResource(bgPatternList.get(44));
        LLBT_BACK_PATTERN_44 = (LinearLayout) findViewById(R.id.llbt_bk_pt_44);
        LLBT_BACK_PATTERN_44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_background_pattern(v, bgPatternList.get(44));
            }
        });
        ImageView iv_bk_pt_45 = (ImageView) findViewById(R.id.imageViewBKPT45);
        iv_bk_pt_45.setImageResource(bgPatternList.get(45));
        LLBT_BACK_PATTERN_45 = (LinearLayout) findViewById(R.id.llbt_bk_pt_45);
        LLBT_BACK_PATTERN_45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 45 is the highest entry any button reads, which sets the 46-entry minimum
                // on bgPatternList.
                set_background_pattern(v, bgPatternList.get(45));
            }
        });

        // Sets the title and the starting colour, then shows the picker. The chosen colour arrives
        // later in onColorSelected.
        LLBT_BK_COLOR = (LinearLayout) findViewById(R.id.llbt_bk_color);
        LLBT_BK_COLOR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTitle = R.string.dialog_title_edit_color_background;
                // StColorCode is "#FFFFFFFF" at first and "#RRGGBB" after a choice; parseColor
                // accepts both.
                mColorPickerPrsetColor = Color.parseColor(StColorCode);

                showFreeColorPickerDialog();

            }
        });
        // Resizing needs an existing pattern canvas, so dialog 7 opens only when
        // BmpBackgroundCanvas is set. Otherwise caution 8 asks the user to pick a pattern first.
        LLBT_BK_SIZE = (LinearLayout) findViewById(R.id.llbt_bk_size);
        LLBT_BK_SIZE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Dialog
                if (null != BmpBackgroundCanvas) {
                    showDialog(7);
                } else {
                    showDialog(8);
                }
            }
        });
        // A false return from set_default opens dialog 11, whose message is the select-seal
        // caution.
        LinearLayout LLBT_SEAL_RESET = (LinearLayout) findViewById(R.id.llbt_reset_rotate);
        LLBT_SEAL_RESET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!stickerView.set_default()) {
                    showDialog(11);
                }
            }
        });
        // Same rule as the reset button: a false return from adjust_center opens dialog 11.
        LinearLayout LLBT_SEAL_ADJUST_CENTER = (LinearLayout) findViewById(R.id.llbt_adjust_center);
        LLBT_SEAL_ADJUST_CENTER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!stickerView.adjust_center()) {
                    showDialog(11);
                }
            }
        });
        // Swaps the scrolling toolbar for the pattern grid panel, using the in-to-top animation on
        // both. The close button further down swaps them back.
        LinearLayout LLBT_BK_PATTERN = (LinearLayout) findViewById(R.id.llbt_bk_pattern);
        LLBT_BK_PATTERN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScrollView toolbarLayout = (ScrollView) findViewById(R.id.SCViewBtns);
                toolbarLayout.startAnimation(mInToTopAnimation);
                toolbarLayout.setVisibility(View.GONE);
                LinearLayout llScButtonBaseGridBgPattern = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                llScButtonBaseGridBgPattern.startAnimation(mInToTopAnimation);
                llScButtonBaseGridBgPattern.setVisibility(View.VISIBLE);
            }
        });
        /*
        背景パターン：グリッドスタート
         */

        GridView gridview = (GridView) findViewById(R.id.gridview);


        // The adapter shows the same bgPatternList, so the clicked position is the list index of
        // the resource id.
        gridAdapter = new GridImageResAdapter(
                this, // コンテキスト
                R.layout.grid_bg_pattern_image_small_items,              // ここのレイアウト内にあるViewに
                bgPatternList
        );   // マッピング

        gridview.setAdapter(gridAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                String strItemName = bgPatternList.get(position) + "が選択されました。";

                //背景パターンリソース決定
                int resourcePos = bgPatternList.get(position);

                // Items holding -1 do nothing. The plain white pattern resets the background like
                // button 0 and builds no tiled canvas.
                if (resourcePos != -1) {
                    if (resourcePos == R.drawable.sheet_pattern_white) {
                        BmpBackgroundCanvas = null;
                        BackgroundColor = Color.parseColor("#FFFFFFFF");SquareFrameLayout cvs = (SquareFrameLayout) findViewById(R.id.container);cvs.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                        BmpBackgroundPatternSize = 100;
                    } else {
                        set_background_pattern(view, resourcePos);
                    }
                }
            }
        });


        /*
        背景パターン：グリッドエンド
         */
        LinearLayout LLBT_BK_PATTERN_CLOSE = (LinearLayout) findViewById(R.id.llbt_bk_pattern_close);
        // Hides the pattern panel with the out animation and brings the toolbar back without one.
        LLBT_BK_PATTERN_CLOSE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout llScButtonBaseGridBgPattern = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                llScButtonBaseGridBgPattern.startAnimation(mOutToTopAnimation);
                llScButtonBaseGridBgPattern.setVisibility(View.GONE);
                ScrollView toolbarLayout = (ScrollView) findViewById(R.id.SCViewBtns);
                toolbarLayout.setVisibility(View.VISIBLE);
            }
        });

        mButtonTitleGrid = (TextView) findViewById(R.id.tv_button_title_grid);
        // The label reads Grid表示 while the grid is hidden and Grid非表示 while it is shown. Only this
        // button and dialog 12 change it.
        mButtonTitleGrid.setText("Grid表示");
        LinearLayout LLBT_SEAL_GRID = (LinearLayout) findViewById(R.id.llbt_grid);
        LLBT_SEAL_GRID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView imageGrid = (ImageView) findViewById(R.id.imageView_grid);
                // If the grid is shown, this hides it, clears the grid positions in stickerView
                // and forces auto adjust off and disabled, so it cannot be on without a grid. If
                // hidden, dialog 12 asks for line count and colour.
                if (grid_on_off) {
                    //grid off
                    imageGrid.startAnimation(mOutToTopAnimation);
                    imageGrid.setVisibility(View.GONE);
                    grid_on_off = false;
                    stickerView.clearGridPosXList();
                    stickerView.clearGridPosYList();
                    //自動調整も同じ
                    CompoundButton switch_auto_adjust = (CompoundButton) findViewById(R.id.switch_auto_adjust);
                    switch_auto_adjust.setChecked(false);
                    switch_auto_adjust.setEnabled(false);
                    switch_auto_adjust.setText("自動調整:OFF");
                    stickerView.setAutoAdjustFlag(false);
                    //テキスト変更
                    mButtonTitleGrid.setText("Grid表示");
                } else {
                    showDialog(12);
                }
            }
        });
        // The switch only copies its state into stickerView and its own label. Code that calls
        // setChecked elsewhere also fires this listener.
        CompoundButton switch_auto_adjust = (CompoundButton) findViewById(R.id.switch_auto_adjust);
        switch_auto_adjust.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    stickerView.setAutoAdjustFlag(true);
                    switch_auto_adjust.setText("自動調整:ON");
                } else {
                    stickerView.setAutoAdjustFlag(false);
                    switch_auto_adjust.setText("自動調整:OFF");
                }
            }
        });
        // The switch starts unchecked and disabled; only a choice in grid dialog 12 enables it.
        switch_auto_adjust.setChecked(false);
        stickerView.setAutoAdjustFlag(false);
        switch_auto_adjust.setEnabled(false);
        switch_auto_adjust.setText("自動調整:OFF");
    }

    /**
     * Reapplies the cutout mode and bar visibility from onCreate on every resume, not just at
     * creation.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        // 表示モード変更
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // show status bar, hide navigation bar.
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Redraws the range guide on every focus change, both gain and loss, allocating a new bitmap
     * the size of the StickerView each time. A zero-sized view at that moment would make
     * createBitmap fail.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //ガイド描画

        StickerView canvas = (StickerView) findViewById(R.id.sticker_view);
        int cvs_w = canvas.getWidth();
        int cvs_h = canvas.getHeight();
        ImageView mIguideView = (ImageView) findViewById(R.id.imageView_range_guide);
        FrameLayout.LayoutParams ig_layout = new FrameLayout.LayoutParams(cvs_w, cvs_h);
        mIguideView.setLayoutParams(ig_layout);
        int guide_w = cvs_w;
        int guide_h = cvs_h;
        Bitmap mIguideBm = Bitmap.createBitmap(guide_w, guide_h, Bitmap.Config.ARGB_8888);
        Canvas canvas_guide = new Canvas(mIguideBm);
        Paint paint_guide = new Paint();
        paint_guide.setAntiAlias(true);
        // Alpha 128 of 255 draws the band in half-transparent grey over the background.
        paint_guide.setARGB(128, 69, 69, 69);
        paint_guide.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the rectangle edge, so cvs_w / 16 of it falls inside the view.
        // With an 800 px view the stroke is 100 and the band is 50, which equals design_area in
        // set_grid_pattern, so the grid starts where the band ends.
        paint_guide.setStrokeWidth((cvs_w / 8));
        canvas_guide.drawRect((float) 0, (float) 0, guide_w, guide_h, paint_guide);

        mIguideView.setImageBitmap(mIguideBm);

    }

    /**
     * Only RESULT_OK is handled; the inner test repeats the outer one. The seal path drives the
     * fetch. Dialog 1 is shown after the task starts, and onFinishGetImageBitmapURL dismisses it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_SEAL_LIST:
                    if (Activity.RESULT_OK == resultCode) {

                        //　アシスト印イメージデータ
                        String resultIntentPath = data.getStringExtra("CABINET_SEAL_IMAGE_PATH");
                        String Seal_ID = data.getStringExtra("CABINET_SEAL_REC_ID");

                        //イメージ画像をサーバーから取得
                        mGetImageBitmapUrlTask = new GetImageBitmapUrlTask(this, resultIntentPath, this.getApplicationContext());
                        // The thread-pool executor lets this fetch run alongside other AsyncTasks
                        // instead of queueing behind them.
                        mGetImageBitmapUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        showDialog(1);
                    }
            }
        }
    }


    /**
     * Legacy dialog factory. Activity caches the dialog it returns for each id, so each case
     * builds once per activity instance: dialog 5 keeps its EditText and earlier text, and dialog
     * 12 keeps its listener. Unknown ids return null.
     */
    protected Dialog onCreateDialog(int id){
        // Title padding of 24 dp sideways and 16 dp vertically, converted to pixels. At density
        // 2.0 that is 48 px and 32 px.
        final int dialogTitlePaddingLeft = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        final int dialogTitlePaddingVertical = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        super.onCreateDialog(id);
        switch(id){
            // Server connection error. Its only button finishes the activity.
            case 0:
                // ここでは、AlertDialogを使って

                AlertDialog.Builder adb = new AlertDialog.Builder(this);
                TextView textViewTitle = new TextView(this);
                textViewTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textViewTitle.setTextColor(Color.WHITE);
                textViewTitle.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                textViewTitle.setPadding(dialogTitlePaddingLeft, dialogTitlePaddingVertical, dialogTitlePaddingLeft, dialogTitlePaddingVertical);
                textViewTitle.setText(getResources().getString(R.string.dialog_title_confirm));
                textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                adb.setCustomTitle(textViewTitle);

                adb.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));

                adb.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        finish();
                    }
                });

                return adb.create();
            // Blocking, non-cancelable progress while a seal image is fetched. It is dismissed in
            // onFinishGetImageBitmapURL.
            case 1:
                // ここでは、ProgressDialog を使って

                ProgressDialog mProgress = new ProgressDialog(this);
                mProgress.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
                mProgress.setIndeterminate(true);
                mProgress.setCancelable(false);

                return mProgress;

            // Save confirmation that does not ask for a name. It saves with whatever SheetName
            // holds, which is null until dialog 5 has run once.
            case 2:
                // 保存確認
                AlertDialog.Builder adb2 = new AlertDialog.Builder(this);
                TextView textViewTitle2 = new TextView(this);
                textViewTitle2.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textViewTitle2.setTextColor(Color.WHITE);
                textViewTitle2.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                textViewTitle2.setPadding(dialogTitlePaddingLeft, dialogTitlePaddingVertical, dialogTitlePaddingLeft, dialogTitlePaddingVertical);
                textViewTitle2.setText(getResources().getString(R.string.dialog_title_comfirm));
                textViewTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                adb2.setCustomTitle(textViewTitle2);

                adb2.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal_sheet));


                adb2.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                        stickerView.getAllStickers();

                        SharedPreferences spf = mAppPrefs;
                        // Reads the stored value under key "p", or "" when absent, and passes it
                        // as the task's third argument.
                        String str_id = spf.getString("p","");

                        // Rendering is done by StickerView from the pattern canvas (null for a
                        // plain background) and the current colour.
                        Bitmap screen_bitmap = stickerView.createBitmapBackground(BmpBackgroundCanvas,BackgroundColor);
                        // The task gets a fixed endpoint, the stored value, the rendered bitmap,
                        // the fixed size tag "size_square", the sheet name, the kind "seal" and an
                        // empty last string. Its status comes back in onFinishSaveSealSheet.
                        SaveSealSheetTask saveSealSheetTask = new SaveSealSheetTask(
                                EditSealSheetSquareActivity.this,
                                "https://www.app-host.example/api/sp/save_seal_sheet",
                                str_id, screen_bitmap, "size_square", SheetName, "seal",""
                        );
                        // Progress dialog 3 opens right after the task starts;
                        // onFinishSaveSealSheet dismisses it whatever the status.
                        saveSealSheetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        //ダイアローグ
                        showDialog(3);
                    }
                });
                adb2.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                    }
                });
                return adb2.create();

            // Blocking, non-cancelable progress shown for the whole save.
            case 3:
                // ここでは、ProgressDialog を使って

                ProgressDialog mProgress_save = new ProgressDialog(this);
                mProgress_save.setMessage(getResources().getString(R.string.dialog_message_save_seal));
                mProgress_save.setIndeterminate(true);
                mProgress_save.setCancelable(false);

                return mProgress_save;
            // Upload confirmation. OK opens the cabinet with server thumbnails and then finishes
            // this screen.
            case 4:
                // ここでは、AlertDialogを使って

                AlertDialog.Builder adb_upload = new AlertDialog.Builder(this);
                TextView textViewTitle_upload = new TextView(this);
                textViewTitle_upload.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textViewTitle_upload.setTextColor(Color.WHITE);
                textViewTitle_upload.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                textViewTitle_upload.setPadding(dialogTitlePaddingLeft, dialogTitlePaddingVertical, dialogTitlePaddingLeft, dialogTitlePaddingVertical);
                textViewTitle_upload.setText(getResources().getString(R.string.dialog_title_confirm_upload));
                textViewTitle_upload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                adb_upload.setCustomTitle(textViewTitle_upload);

                adb_upload.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));

                adb_upload.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){

                        Intent intent = new Intent(EditSealSheetSquareActivity.this, CabinetActivity.class);
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        finish();
                    }
                });

                return adb_upload.create();
            // Name-and-save dialog. The field gets focus before the dialog shows, and the soft
            // input mode set below opens the keyboard with the dialog.
            case 5:
                // シート名
                final EditText et_sheet_name = new EditText(this);
                et_sheet_name.requestFocus();
                et_sheet_name.setHint(getResources().getString(R.string.dialog_title_input_sheet_name_hint));
                AlertDialog.Builder adb3 = new AlertDialog.Builder(this);
                TextView textViewTitle3 = new TextView(this);
                textViewTitle3.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textViewTitle3.setTextColor(Color.WHITE);
                textViewTitle3.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                textViewTitle3.setPadding(dialogTitlePaddingLeft, dialogTitlePaddingVertical, dialogTitlePaddingLeft, dialogTitlePaddingVertical);
                textViewTitle3.setText(getResources().getString(R.string.dialog_title_input_sheet_name));
                textViewTitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                adb3.setCustomTitle(textViewTitle3);

                adb3.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name));
                adb3.setView(et_sheet_name);

                adb3.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {

                        // The name is read at click time. An empty field is accepted and saved as
                        // "".
                        SheetName = et_sheet_name.getText().toString();
                        stickerView.getAllStickers();

                        SharedPreferences spf = mAppPrefs;
                        String str_id = spf.getString("p","");

                        Bitmap screen_bitmap = stickerView.createBitmapBackground(BmpBackgroundCanvas,BackgroundColor);
                        SaveSealSheetTask saveSealSheetTask = new SaveSealSheetTask(
                                EditSealSheetSquareActivity.this,
                                "https://www.app-host.example/api/sp/save_seal_sheet",
                                str_id, screen_bitmap, "size_square", SheetName, "seal",""
                        );
                        saveSealSheetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        //ダイアローグ
                        showDialog(3);

                    }
                });
                // Cancel only closes the dialog; nothing is saved and SheetName keeps its old
                // value.
                adb3.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                    }
                });
                AlertDialog alertDialog = adb3.create();

                // The window of a created AlertDialog is available before show, so the soft input
                // mode can be set here.
                alertDialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return alertDialog;
            // Warning step whose continue button opens name dialog 5; cancel just closes it.
            case 6:
                // 保存確認
                AlertDialog.Builder adb_save_2 = new AlertDialog.Builder(this);
                TextView textViewTitle_save_2 = new TextView(this);
                textViewTitle_save_2.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textViewTitle_save_2.setTextColor(Color.WHITE);
                textViewTitle_save_2.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                textViewTitle_save_2.setPadding(dialogTitlePaddingLeft, dialogTitlePaddingVertical, dialogTitlePaddingLeft, dialogTitlePaddingVertical);
                textViewTitle_save_2.setText(getResources().getString(R.string.dialog_title_comfirm));
                textViewTitle_save_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                adb_save_2.setCustomTitle(textViewTitle_save_2);

                adb_save_2.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal_sheet_no_seal));


                adb_save_2.setPositiveButton(getResources().getString(R.string.dialog_button_continue), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        showDialog(5);
                    }
                });
                adb_save_2.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                    }
                });
                return adb_save_2.create();
            // Items 0 to 2 set the tile size to 150, 100 or 50, and item 3 switches to plain
            // colour. Item 4, the cancel entry, matches no case: the size stays, the flag stays
            // false, and the canvas is rebuilt with the current size.
            case 7:
                //背景パターンサイズ
                String[] items_bk_size = new String[]{
                        "大",
                        "中",
                        "小",
                        "なし",
                        getResources().getString(R.string.dialog_select_cancel)
                };
                String title_bkpish = "背景パターンサイズ設定";
                AlertDialog.Builder bk_size_set = new AlertDialog.Builder(this);
                TextView textViewTitle_bk_size_set = new TextView(this);
                textViewTitle_bk_size_set.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textViewTitle_bk_size_set.setTextColor(Color.WHITE);
                textViewTitle_bk_size_set.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                textViewTitle_bk_size_set.setPadding(dialogTitlePaddingLeft, dialogTitlePaddingVertical, dialogTitlePaddingLeft, dialogTitlePaddingVertical);
                textViewTitle_bk_size_set.setText(title_bkpish);
                textViewTitle_bk_size_set.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                bk_size_set.setCustomTitle(textViewTitle_bk_size_set);
                bk_size_set.setItems(items_bk_size, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        switch (item) {
                            case 0:
                                BmpBackgroundPatternSize = 150;
                                break;
                            case 1:
                                BmpBackgroundPatternSize = 100;
                                break;
                            case 2:
                                BmpBackgroundPatternSize = 50;
                                break;

                            case 3:
                                mBackgroundPatternSetFlagForMenu = true;
                                break;
                        }

                        if (!mBackgroundPatternSetFlagForMenu) {
                            // A new bitmap replaces the previous canvas each time rather than
                            // drawing over it.
                            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                            Canvas cv = new Canvas(BmpBackgroundCanvas);
                            //背景色設定
                            if (BackgroundColor == -1) {
                                BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
                            }
                            cv.drawColor(BackgroundColor);
                            //背景パターンリソース決定
                            Bitmap mBmpOriginalBackgroundPattern = BmpBackgroundPattern;
                            //背景パターンリサイズ
                            Bitmap mBmpBackgroundPattern = Bitmap.createScaledBitmap(mBmpOriginalBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);

                            // The loops run to 1700, past the 1568 px canvas, so the last row and
                            // column are clipped. Size 100 draws 17 per row at 0 to 1600, size 150
                            // draws 12 at 0 to 1650, and size 50 draws 34 at 0 to 1650.
                            for (int rp = 0; rp < 1700; rp += BmpBackgroundPatternSize) {
                                for (int cp = 0; cp < 1700; cp += BmpBackgroundPatternSize) {
                                    cv.drawBitmap(mBmpBackgroundPattern, cp, rp, null);
                                }
                            }


                            SquareFrameLayout cvs = (SquareFrameLayout) findViewById(R.id.container);
                            cvs.setBackground(new BitmapDrawable(BmpBackgroundCanvas));
                        } else {
                            // With "なし", the view's background becomes the plain colour.
                            // BmpBackgroundCanvas is cleared, as with pattern 0.
                            BmpBackgroundCanvas = null;
                            SquareFrameLayout cvs = (SquareFrameLayout) findViewById(R.id.container);
                            cvs.setBackgroundColor(BackgroundColor);
                            // Clearing the flag here means the next opening of dialog 7 takes the
                            // size branch again unless "なし" is picked.
                            mBackgroundPatternSetFlagForMenu = false;
                        }
                    }
                });
                return bk_size_set.create();
            // Shown when the size button is pressed without a pattern canvas. OK only closes it.
            case 8:
                // alert: 注意喚起
                AlertDialog.Builder dlgAlert_attention = new AlertDialog.Builder(this);

                TextView textViewTitle_dlg_damage = new TextView(this);
                textViewTitle_dlg_damage.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textViewTitle_dlg_damage.setTextColor(Color.WHITE);
                textViewTitle_dlg_damage.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                textViewTitle_dlg_damage.setPadding(dialogTitlePaddingLeft, dialogTitlePaddingVertical, dialogTitlePaddingLeft, dialogTitlePaddingVertical);
                textViewTitle_dlg_damage.setText(getResources().getString(R.string.dialog_title_confirm));
                textViewTitle_dlg_damage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                dlgAlert_attention.setCustomTitle(textViewTitle_dlg_damage);


                dlgAlert_attention.setMessage(getResources().getString(R.string.dialog_message_caution_set_pattern));
                dlgAlert_attention.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                return dlgAlert_attention.create();
            // Shown when save is pressed with no stickers. OK only closes it, and nothing is
            // saved.
            case 9:
                // 保存確認
                AlertDialog.Builder adb_save_3 = new AlertDialog.Builder(this);
                TextView textViewTitle_save_3 = new TextView(this);
                textViewTitle_save_3.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textViewTitle_save_3.setTextColor(Color.WHITE);
                textViewTitle_save_3.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                textViewTitle_save_3.setPadding(dialogTitlePaddingLeft, dialogTitlePaddingVertical, dialogTitlePaddingLeft, dialogTitlePaddingVertical);
                textViewTitle_save_3.setText(getResources().getString(R.string.dialog_title_confirm_save_seal_sheet_no_seal_cancel));
                textViewTitle_save_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                adb_save_3.setCustomTitle(textViewTitle_save_3);

                adb_save_3.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal_sheet_no_seal_cancel));


                adb_save_3.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){

                    }
                });

                return adb_save_3.create();
            // Shown by onFinishSaveSealSheet for any status other than 200. The activity stays
            // open, so the user can try again.
            case 10:
                // サーバー接続不可：アラート
                AlertDialog.Builder dlgAlert_save_sheet_error = new AlertDialog.Builder(this);
                TextView textViewTitle_save_sheet_error = new TextView(this);
                textViewTitle_save_sheet_error.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textViewTitle_save_sheet_error.setTextColor(Color.WHITE);
                textViewTitle_save_sheet_error.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                textViewTitle_save_sheet_error.setPadding(dialogTitlePaddingLeft, dialogTitlePaddingVertical, dialogTitlePaddingLeft, dialogTitlePaddingVertical);
                textViewTitle_save_sheet_error.setText(getResources().getString(R.string.dialog_title_cannot_connect_server));
                textViewTitle_save_sheet_error.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                dlgAlert_save_sheet_error.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
                dlgAlert_save_sheet_error.setCustomTitle(textViewTitle_save_sheet_error);
                dlgAlert_save_sheet_error.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                return dlgAlert_save_sheet_error.create();
            // Shown when reset or centre adjustment returns false.
            case 11:
                // alert: 印鑑未選択
                AlertDialog.Builder dlgAlert_select_seal = new AlertDialog.Builder(this);

                TextView textViewTitle_select_seal = new TextView(this);
                textViewTitle_select_seal.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textViewTitle_select_seal.setTextColor(Color.WHITE);
                textViewTitle_select_seal.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                textViewTitle_select_seal.setPadding(dialogTitlePaddingLeft, dialogTitlePaddingVertical, dialogTitlePaddingLeft, dialogTitlePaddingVertical);
                textViewTitle_select_seal.setText(getResources().getString(R.string.dialog_title_confirm));
                textViewTitle_select_seal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                dlgAlert_select_seal.setCustomTitle(textViewTitle_select_seal);


                dlgAlert_select_seal.setMessage(getResources().getString(R.string.dialog_message_caution_select_seal));
                dlgAlert_select_seal.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                return dlgAlert_select_seal.create();
            // Thirteen items. Items 0 to 5 give black lines (0,0,0) for 2 to 7 divisions, items 6
            // to 11 give white lines (255,255,255) for the same counts, and item 12 cancels.
            case 12:
                //印鑑grid グリッドサイズ
                String[] items_grid = new String[]{
                        "2×2(黒)",
                        "3×3(黒)",
                        "4×4(黒)",
                        "5×5(黒)",
                        "6×6(黒)",
                        "7×7(黒)",
                        "2×2(白)",
                        "3×3(白)",
                        "4×4(白)",
                        "5×5(白)",
                        "6×6(白)",
                        "7×7(白)",
                        getResources().getString(R.string.dialog_select_cancel)
                };
                String title_grid = "Grid線種別";
                AlertDialog.Builder grid_show = new AlertDialog.Builder(this);
                TextView textViewTitle_grid_set = new TextView(this);
                textViewTitle_grid_set.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textViewTitle_grid_set.setTextColor(Color.WHITE);
                textViewTitle_grid_set.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                textViewTitle_grid_set.setPadding(dialogTitlePaddingLeft, dialogTitlePaddingVertical, dialogTitlePaddingLeft, dialogTitlePaddingVertical);
                textViewTitle_grid_set.setText(title_grid);
                textViewTitle_grid_set.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                grid_show.setCustomTitle(textViewTitle_grid_set);
                grid_show.setItems(items_grid, new DialogInterface.OnClickListener() {
                    // This field is resolved once, when the listener is built; since the dialog is
                    // cached, later clicks reuse the same view reference.
                    ImageView imageGrid = (ImageView) findViewById(R.id.imageView_grid);
                    public void onClick(DialogInterface dialog, int item) {

                        // Lookup by id finds the same switch as the one wired in onCreate.
                        CompoundButton switch_auto_adjust = (CompoundButton) findViewById(R.id.switch_auto_adjust);

                        switch (item) {
                            case 0:
                                //grid on
                                set_grid_pattern(2,2,0,0,0);
                                imageGrid.startAnimation(mInToTopAnimation);
                                imageGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                //switch on
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);
                                //テキスト変更
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 1:
                                //grid on
                                set_grid_pattern(3,3,0,0,0);
                                imageGrid.startAnimation(mInToTopAnimation);
                                imageGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                //switch on
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);
                                //テキスト変更
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 2:
                                //grid on
                                set_grid_pattern(4,4,0,0,0);
                                imageGrid.startAnimation(mInToTopAnimation);
                                imageGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                //switch on
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);
                                //テキスト変更
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 3:
                                //grid on
                                set_grid_pattern(5,5,0,0,0);
                                imageGrid.startAnimation(mInToTopAnimation);
                                imageGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                //switch on
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);
                                //テキスト変更
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 4:
                                //grid on
                                set_grid_pattern(6,6,0,0,0);
                                imageGrid.startAnimation(mInToTopAnimation);
                                imageGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                //switch on
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);
                                //テキスト変更
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 5:
                                //grid on
                                set_grid_pattern(7,7,0,0,0);
                                imageGrid.startAnimation(mInToTopAnimation);
                                imageGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                //switch on
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);
                                //テキスト変更
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 6:
                                //grid on
                                set_grid_pattern(2,2,255,255,255);
                                imageGrid.startAnimation(mInToTopAnimation);
                                imageGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                //switch on
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);
                                //テキスト変更
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 7:
                                //grid on
                                set_grid_pattern(3,3,255,255,255);
                                imageGrid.startAnimation(mInToTopAnimation);
                                imageGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                //switch on
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);
                                //テキスト変更
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 8:
                                //grid on
                                set_grid_pattern(4,4,255,255,255);
                                imageGrid.startAnimation(mInToTopAnimation);
                                imageGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                //switch on
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);
                                //テキスト変更
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 9:
                                //grid on
                                set_grid_pattern(5,5,255,255,255);
                                imageGrid.startAnimation(mInToTopAnimation);
                                imageGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                //switch on
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);
                                //テキスト変更
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 10:
                                //grid on
                                set_grid_pattern(6,6,255,255,255);
                                imageGrid.startAnimation(mInToTopAnimation);
                                imageGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                //switch on
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);
                                //テキスト変更
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 11:
                                //grid on
                                set_grid_pattern(7,7,255,255,255);
                                imageGrid.startAnimation(mInToTopAnimation);
                                imageGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                //switch on
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);
                                //テキスト変更
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            // Cancel changes nothing; the grid stays hidden and the label keeps
                            // Grid表示.
                            case 12:

                                break;
                        }
                    }
                });
                return grid_show.create();

            // Leave confirmation from the back button. OK discards the stickers by opening
            // SelectSheetSizeActivity and finishing; cancel keeps editing.
            case 13:
                // alert: 削除確認
                AlertDialog.Builder dlgAlert_back_confirm = new AlertDialog.Builder(this);

                TextView textViewTitle_damage = new TextView(this);
                textViewTitle_damage.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                textViewTitle_damage.setTextColor(Color.WHITE);
                textViewTitle_damage.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                textViewTitle_damage.setPadding(dialogTitlePaddingLeft, dialogTitlePaddingVertical, dialogTitlePaddingLeft, dialogTitlePaddingVertical);
                textViewTitle_damage.setText(getResources().getString(R.string.dialog_title_confirm));
                textViewTitle_damage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                dlgAlert_back_confirm.setCustomTitle(textViewTitle_damage);

                dlgAlert_back_confirm.setMessage(getResources().getString(R.string.dialog_message_confirm_delete_data));
                dlgAlert_back_confirm.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(EditSealSheetSquareActivity.this, SelectSheetSizeActivity.class);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                            }
                        });
                dlgAlert_back_confirm.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                return dlgAlert_back_confirm.create();

        }
        return null;
    }
    /**
     * Nothing is prepared here, so each cached dialog is shown again exactly as it was first
     * built.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);

    }

    @Override
    public void onFinishGetImageBitmapURL(Bitmap mSealBitmap) {
        try{
            // dismissDialog throws IllegalArgumentException when dialog 1 was never shown;
            // catching it lets the sticker still be added.
            dismissDialog(1);
        }catch(Exception e){
            e.printStackTrace();
        }

        String date_time_code = "";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The sticker name is the current time as yyyyMMdd_HHmmss. Two seals added within the same
        // second get the same name.
        date_time_code = simpleDateFormat.format(calendar.getTime());



        // Building the drawable with the activity's resources gives it the display density.
        BitmapDrawable imageBitmapDrawable = new BitmapDrawable(getResources(), mSealBitmap);

        stickerView.addStickerSenzya(new DrawableSticker(imageBitmapDrawable),date_time_code + ".png");

    }

    /**
     * Only status 200 counts as success; every other value, including a failed connection, opens
     * dialog 10. On success the cabinet opens with server thumbnails and this screen finishes.
     */
    @Override
    public void onFinishSaveSealSheet(int result_status, String result_json) {
        dismissDialog(3);
        if (200 != result_status) {
            //alert
            showDialog(10);
        } else {
            Intent intent = new Intent(EditSealSheetSquareActivity.this, CabinetActivity.class);
            intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
            startActivity(intent);
            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            finish();
        }
    }
    /**
     * Reads the display cutout's safe insets by reflection, then shows a header spacer when the
     * top inset is non-zero.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // A null here is only logged. The following invoke then fails, and the catch logs the
            // error without touching the header.
            if (windowInsets == null) {
                Log.e("ContentValues", "windowInsets == null");
            }
            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e("ContentValues", "displayCutout == null");
            }

            // On API levels before 28, where DisplayCutout does not exist, this or the getMethod
            // call above throws, and the catch leaves the header as the layout defines it.
            Class<?> displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);

            Method getSafeInsetTopMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            // invoke returns a boxed Integer, which the cast unboxes. A null return would throw,
            // which the catch also handles.
            int t = (int) getSafeInsetTopMethod.invoke(displayCutout);

            Method getSafeInsetLeftMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int l = (int) getSafeInsetLeftMethod.invoke(displayCutout);

            Method getSafeInsetRightMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int r = (int) getSafeInsetRightMethod.invoke(displayCutout);

            Method getSafeInsetBottomMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int b = (int) getSafeInsetBottomMethod.invoke(displayCutout);
            // Only the top inset is tested; left, right and bottom are read but do not affect
            // anything.
            if (t != 0) {
                LinearLayout header_padding = (LinearLayout) findViewById(R.id.header_padding_layout);
                header_padding.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("ContentValues", "Error when getting display cutout size");
        }
    }

    /**
     * Hides the keyboard, creates a fresh canvas, fills it with the colour, decodes the pattern,
     * keeps the full-size copy in BmpBackgroundPattern, scales it to BmpBackgroundPatternSize and
     * tiles it. The canvas is then set as the container background, so every field dialog 7 and
     * onColorSelected need is set.
     */
    private void set_background_pattern(View v, int resourcePos) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(
                v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(BmpBackgroundCanvas);
        //背景色設定
        if (BackgroundColor == -1) {
            // As in dialog 7, white is replaced by the palette colour, and BackgroundColor keeps
            // that new value for later saves.
            BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
        }
        cv.drawColor(BackgroundColor);
        //背景パターンリソース決定
        Bitmap mBmpOriginalBackgroundPattern = BitmapFactory.decodeResource(getResources(), resourcePos);
        BmpBackgroundPattern = mBmpOriginalBackgroundPattern;
        //背景パターンリサイズ
        Bitmap mBmpBackgroundPattern = Bitmap.createScaledBitmap(mBmpOriginalBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);

        for (int rp = 0; rp < 1700; rp += BmpBackgroundPatternSize) {
            for (int cp = 0; cp < 1700; cp += BmpBackgroundPatternSize) {
                cv.drawBitmap(mBmpBackgroundPattern, cp, rp, null);
            }
        }

        SquareFrameLayout cvs = (SquareFrameLayout) findViewById(R.id.container);
        cvs.setBackground(new BitmapDrawable(BmpBackgroundCanvas));

    }

    ///// GRIDセット
    private void set_grid_pattern(int line,int range,int r,int g,int b){
        //グリッド表示


        StickerView canvas = (StickerView)findViewById(R.id.sticker_view);
        // Draws a line × range grid into imageView_grid, sized to the StickerView and inset by a
        // margin based on the view's width. It also sends the centres of the columns and rows to
        // stickerView for auto adjust. A view width or height of zero would make the integer
        // divisions below throw.
        int cvs_w = canvas.getWidth();
        int cvs_h = canvas.getHeight();
        ImageView mIguideView = (ImageView)findViewById(R.id.imageView_grid);
        FrameLayout.LayoutParams ig_layout = new FrameLayout.LayoutParams(cvs_w, cvs_h);
        mIguideView.setLayoutParams(ig_layout);
        int guide_w = cvs_w;
        int guide_h = cvs_h;
        Bitmap mIguideBm = Bitmap.createBitmap(guide_w,guide_h,Bitmap.Config.ARGB_8888);
        Canvas canvas_guide = new Canvas(mIguideBm);
        Paint paint_guide = new Paint();
        paint_guide.setAntiAlias(true);
        paint_guide.setARGB(255,r,g,b);
        paint_guide.setStyle(Paint.Style.STROKE);
        // A fixed 5 px stroke, whatever the view size or cell count.
        paint_guide.setStrokeWidth(5);


        ArrayList<Integer> grid_pos_x = new ArrayList<>();
        ArrayList<Integer> grid_pos_y = new ArrayList<>();

        // 余白は幅基準で上下左右共通
        int design_area = guide_w / 16;
        int design_margin = design_area * 2;
        int design_w = guide_w - design_margin;
        int design_h = guide_h - design_margin;
        int loop_size_x = design_w / line;
        int loop_size_y = design_h / range;
        int loop_count_x = design_w / loop_size_x;
        int loop_count_y = design_h / loop_size_y;

        // Each loop runs count + 1 times so the closing line is drawn. For the example, pos_x
        // takes 62, 354, 646 and 938.
        for(int i = 0; i < loop_count_x + 1 ; i++){
            int pos_x = i * loop_size_x + design_area;
            // Only loop_count_x centres are kept, each at pos_x plus half a cell: 208, 500 and 792
            // in the example.
            if(grid_pos_x.size() < loop_count_x) {
                grid_pos_x.add(loop_size_x / 2 + pos_x);
            }
            for(int j = 0; j < loop_count_y + 1 ; j ++){
                int pos_y = j * loop_size_y + design_area;
                // 各交点から先頭セルの右下角までの矩形を重ねて格子線を描く
                canvas_guide.drawRect(pos_x, pos_y, loop_size_x + design_area, loop_size_y + design_area, paint_guide);
                // Row centres are all collected during the first pass of the outer loop. Later
                // passes add none because the list is already full.
                if(grid_pos_y.size() < loop_count_y) {
                    grid_pos_y.add(pos_y + loop_size_y / 2);
                }
            }
        }



        // The bitmap is set here, but the overlay is made visible by the caller in dialog 12.
        mIguideView.setImageBitmap(mIguideBm);

        // These lists drive auto adjust in stickerView. The Grid button clears them again when it
        // hides the overlay.
        stickerView.setGridPosXList(grid_pos_x);
        stickerView.setGridPosYList(grid_pos_y);
    }
    // Free_ColorDialog
    private void showFreeColorPickerDialog() {

        // Every option comes from fields set in onCreate, except the title and starting colour,
        // which the colour button sets just before this call.
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder()
                .setDialogType(dialogType)
                .setDialogTitle(dialogTitle) // ダイアログタイトル
                .setColorShape(colorShape) // 形状
                .setPresets(presets) // プリセットリスト
                .setAllowPresets(allowPresets) // プリセットを許可
                .setAllowCustom(allowCustom) // カスタムを許可
                .setShowAlphaSlider(showAlphaSlider) // 透明度の設定
                .setShowColorShades(showColorShades) // 濃淡
                .setColor(mColorPickerPrsetColor);

        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(this);

        // The dialog is added as a fragment tagged with the activity's simple class name.
        // commitAllowingStateLoss lets it commit even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(dialog, "biziseal:" + EditSealSheetSquareActivity.this.getClass().getSimpleName())
                .commitAllowingStateLoss();

    }

    @Override
    public void onColorSelected(int dialogId, int color) {

        // Alpha is dropped and the colour is forced opaque: 0x80336699 gives "#336699", which
        // parses to 0xFF336699.
        StColorCode = String.format("#%06X", (0xFFFFFF & color));
        BackgroundColor = Color.parseColor(StColorCode);
        // With a pattern canvas, the same bitmap is refilled and retiled in place from
        // BmpBackgroundPattern. Unlike the other builders, white is not swapped for the palette
        // colour here.
        if(null != BmpBackgroundCanvas){
            Canvas cv = new Canvas(BmpBackgroundCanvas);
            cv.drawColor(BackgroundColor);
            //背景パターンリソース決定
            Bitmap mBmpOriginalBackgroundPattern = BmpBackgroundPattern;
            //背景パターンリサイズ
            Bitmap mBmpBackgroundPattern = Bitmap.createScaledBitmap(mBmpOriginalBackgroundPattern,BmpBackgroundPatternSize,BmpBackgroundPatternSize, false);

            for(int rp = 0; rp < 1700; rp += BmpBackgroundPatternSize){
                for(int cp = 0; cp < 1700; cp += BmpBackgroundPatternSize){
                    cv.drawBitmap(mBmpBackgroundPattern, cp, rp, null);
                }
            }


            SquareFrameLayout cvs = (SquareFrameLayout) findViewById(R.id.container);
            // A new drawable is set so the container shows the redrawn bitmap.
            cvs.setBackground(new BitmapDrawable(BmpBackgroundCanvas));
        }else {
            // With no pattern canvas, the container just takes the flat colour, which is also what
            // a later save uses.
            SquareFrameLayout cvs = (SquareFrameLayout) findViewById(R.id.container);
            cvs.setBackgroundColor(BackgroundColor);
        }
    }

    /**
     * Dismissing the picker without a choice keeps the last colour.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }


    // 戻る操作は無効
    @Override
    public void onBackPressed() {
    }


}
