/*
 * Full-screen editor for one large seal sheet. The user places seal images as stickers on a
 * StickerView, chooses a tiled background pattern or a plain colour, can lay a grid over the
 * sheet, and uploads the composed result. Picking a seal goes out to CabinetSealActivity and comes
 * back through onActivityResult, which starts GetImageBitmapUrlTask and UseSealTask; the fetched
 * bitmap arrives in onFinishGetImageBitmapURL and becomes a sticker. The background lives in the
 * shared fields BackgroundColor, BmpBackgroundPattern, BmpBackgroundPatternSize and
 * BmpBackgroundCanvas, and every pattern, size and colour handler reads and rewrites them, with a
 * null canvas meaning plain colour. Dialogs go through the Activity's managed
 * showDialog/onCreateDialog ids, and saving runs SaveSealSheetTask, whose callback either opens
 * CabinetActivity or shows an error dialog.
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
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import com.evvavex.biziseal.SheetLFrameLayout;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import com.evvavex.biziseal.tasks.UseSealTask;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;
import com.evvavex.sticker.BitmapStickerIcon;
import com.evvavex.sticker.DeleteIconEvent;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.FlipHorizontallyEvent;
import com.evvavex.sticker.Sticker;
import com.evvavex.sticker.StickerView;
import com.evvavex.sticker.ZoomIconEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the callback target for the async tasks and the colour picker: the image-fetch task
 * reports to onFinishGetImageBitmapURL, the save task to onFinishSaveSealSheet, the use-seal task
 * to onFinishUseSeal, and the picker to onColorSelected and onDialogDismissed, so each of these
 * methods runs once per task or dialog started from this screen.
 */
public class EditSealSheetLActivity extends AppCompatActivity implements GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener,
        SaveSealSheetTask.OnFinishSaveSealSheetListener, UseSealTask.OnFinishUseSealTaskListener, ColorPickerDialogListener {
    /**
     * Class and method names looked up by reflection in onAttachedToWindow to read the display
     * cutout's safe insets; a misspelt name surfaces there as an exception, which is caught and
     * only logged.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * Request code for the seal-list screen started by the add-seal button; onActivityResult
     * matches on it to know that the result carries a seal image path and record id.
     */
    private static final int REQUESTCODE_SEAL_LIST = 1;

    /**
     * Blocking, non-cancelable spinner used only by the header back button while it counts placed
     * stickers on a worker thread; it is dismissed in both branches of the posted result.
     */
    private ProgressDialog mProgress;
    /**
     * Holds the most recent image-fetch task so the reference outlives the onActivityResult call
     * that created it; each new seal pick replaces it.
     */
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;
    private Animation mInToTopAnimation, mOutToTopAnimation;
    private Animation mInToBottomAnimation, mOutToBottomAnimation;
    /**
     * Raised only by the "なし" item of the pattern-size dialog and cleared again in the same click
     * handler, so between clicks it is false; while true it routes that handler to the
     * plain-colour branch.
     */
    private boolean mBackgroundPatternSetFlagForMenu;
    private SharedPreferences mAppPrefs;
    /**
     * Text form of the chosen background colour. It starts as "#FFFFFFFF" and after any picker
     * choice holds the six-digit form "#RRGGBB"; the colour button parses it to preset the picker,
     * so it must stay a string Color.parseColor accepts.
     */
    private String StColorCode;
    /**
     * Packed ARGB background colour shared by the plain-colour path, every pattern redraw and the
     * save call. While it equals Color.WHITE, the pattern paths replace it with the palette
     * resource colour before filling the canvas.
     */
    private int BackgroundColor;
    /**
     * Composed background bitmap (colour fill plus tiled pattern). A null value means the sheet is
     * in plain-colour mode; the size button, the colour picker and the size dialog all branch on
     * this, and the save paths pass it to createBitmapBackground as is.
     */
    private Bitmap BmpBackgroundCanvas;
    /**
     * Pixel size of the composed background bitmap, 1076 by 1568. The sticker size readout also
     * uses these as the numerators of its screen-to-sheet scale ratios, so changing them changes
     * both the pattern canvas and the displayed millimetre values.
     */
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    /**
     * Edge length in pixels of one pattern tile: 150, 100 or 50 from the size dialog, reset to 100
     * by the white-background choices. Each tiling loop steps by this value, so it must stay
     * positive.
     */
    private int BmpBackgroundPatternSize;
    /**
     * Sheet name typed in the name dialog; the name-dialog save path sets it before building the
     * save task, while the other save path reuses whatever value it already holds.
     */
    private String SheetName;
    /**
     * Unscaled decoded pattern from the last set_background_pattern call. The size dialog and the
     * colour picker re-tile from this source so that repeated resizes do not rescale an already
     * scaled copy; it is non-null whenever BmpBackgroundCanvas is non-null.
     */
    private Bitmap BmpBackgroundPattern;
    /**
     * True while a grid overlay is shown; the grid button uses it to decide between removing the
     * grid and opening the grid-type dialog.
     */
    private boolean grid_on_off;
    private TextView mButtonTitleGrid;
    private GridImageResAdapter gridAdapter;
    /**
     * Drawable resource ids copied from BGPatternList in onCreate. Buttons 1 through 45 read fixed
     * indices 1 to 45, so the list needs at least 46 entries; the grid view also shows every
     * entry, treating -1 as an inert cell.
     */
    private List<Integer> bgPatternList = new ArrayList<>();
    private BGPatternList bg_pattern_list;

    /**
     * Managed-dialog ids passed to showDialog and matched in onCreateDialog. Each must be distinct
     * because the Activity creates a dialog once per id and reuses it on later showDialog calls.
     */
    private static final int DIALOG_GET_SEAL_IMAGE_KIND = 0;
    private static final int DIALOG_GET_SEAL_IMAGE = 1;
    private static final int DIALOG_SAVE_SEAL_KIND = 2;
    private static final int DIALOG_SAVE_SEAL_SHEET = 3;
    private static final int DIALOG_CONFIRM_UPLOAD_SEAL_SHEET = 4;
    private static final int DIALOG_SHEET_NAME = 5;
    private static final int DIALOG_CONFIRM_SAVE_SEAL_SHEET_NO_SEAL = 6;
    private static final int DIALOG_SET_PATTERN_SIZE = 7;
    private static final int DIALOG_CAUTION_SET_PATTERN = 8;
    private static final int DIALOG_SAVE_SEAL_SHEET_NO_SEAL_CANCEL = 9;
    private static final int DIALOG_CANNOT_SAVE_SERVER = 10;
    private static final int DIALOG_CAUTION_SELECT_SEAL = 11;
    private static final int DIALOG_GRID_TYPR = 12;
    private static final int DIALOG_CAUTION_CONFIRM_RESET_DATA = 13;

    /**
     * Divisor that turns a sticker's scaled pixel size into the number shown in the size readout;
     * used only by the two size calculations in the sticker listener.
     */
    private double mm_to_pixel = 11.841023622047244d;

    /**
     * The editing surface that owns all placed stickers, the grid position lists and the
     * auto-adjust flag; most handlers below act on it.
     */
    private StickerView stickerView;
    private LinearLayout LLBT_ADD_SEAL;
    /**
     * One clickable cell per background pattern; index 0 resets to plain white and indices 1 to 45
     * apply the pattern at the same index of bgPatternList.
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
    private LinearLayout LLBT_BK_COLOR;
    private LinearLayout LLBT_BK_SIZE;
    private LinearLayout LLBT_SAVE;

    /**
     * Settings handed unchanged to ColorPickerDialog.Builder in showFreeColorPickerDialog; they
     * are set once in onCreate, except dialogTitle, which the colour button sets just before
     * opening the picker.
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
     * Colour the picker opens with; the colour button refreshes it from StColorCode each time so
     * the picker starts at the current background colour.
     */
    private int mColorPickerPrsetColor = Color.BLACK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the window is set up edge to edge before the content
        // view is attached.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_seal_sheet_l);

        //フルスクリーン対応（ステータスバーから下かつノッチに被らない）
        Window window = getWindow();
        // Lets the layout extend into a short-edge cutout area; the header padding view shown in
        // onAttachedToWindow then keeps content clear of a top cutout.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバーを表示
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        // Built once and reused by every back-button press; setCancelable(false) keeps the user
        // from dismissing it before the sticker count comes back.
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        // The four slide animations are loaded once here and shared by the pattern panel, its
        // close button, the grid overlay and the grid-type dialog.
        mInToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_top);
        mOutToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_top);
        mInToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_bottom);
        mOutToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_bottom);

        mBackgroundPatternSetFlagForMenu = false;

        // The starting colour equals Color.WHITE, so the first pattern applied on a fresh sheet
        // draws over the palette resource colour instead of white.
        StColorCode = "#FFFFFFFF";
        BackgroundColor = Color.parseColor(StColorCode);

        // Sheet bitmap 1076 by 1568 pixels with 100-pixel tiles; at that tile size the tiling
        // loops place 12 columns (0 to 1100) and 17 rows (0 to 1600), and tiles past the bitmap
        // edge are clipped.
        BmpBackgroundPatternWidth = 1076;
        BmpBackgroundPatternHeight = 1568;
        BmpBackgroundPatternSize = 100;

        // Private preferences file; the save paths read the value stored under key "p" from it and
        // pass it as the user_email argument of SaveSealSheetTask.
        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);

        stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickerView.setDeafultCanvasSize(0);

        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getResources().getDrawable(
                com.evvavex.sticker.R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(getResources().getDrawable(
                com.evvavex.sticker.R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(getResources().getDrawable(
                com.evvavex.sticker.R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon heartIcon = new BitmapStickerIcon(getResources().getDrawable(
                R.drawable.ic_favorite_white_24dp), 2);
        heartIcon.setIconEvent(new HelloIconEvent());

        // Most callbacks only log; touch-down and two-finger zoom update the millimetre size
        // readout, computed from the sticker's current pixel size scaled from screen to sheet
        // coordinates.
        StickerView.OnStickerOperationListener stickerListener = new StickerView.OnStickerOperationListener() {

            @Override
            public void onStickerAdded(Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");

                // A non-null sticker shows the size panel and fills it; a null sticker hides the
                // panel.
                LinearLayout llSealSize = findViewById(R.id.ll_view_seal_size);
                if (sticker != null) {
                    llSealSize.setVisibility(View.VISIBLE);
                    // TextView対応
                    int canvas_width = stickerView.getWidth();
                    int canvas_height = stickerView.getHeight();
                    // Screen-to-sheet ratios, e.g. a 538 px wide view gives 1076 / 538 = 2.0. The
                    // cast to double keeps the fraction; integer division would truncate 1076 /
                    // 700 to 1.
                    double seal_width_ratio = (double) BmpBackgroundPatternWidth / canvas_width;
                    double seal_height_ratio = (double) BmpBackgroundPatternHeight / canvas_height;

                    TextView tv = (TextView) findViewById(R.id.tv_seal_size);
                    // Worked example: a sticker 500 px wide on a 538 px view gives 500 / 11.841 =
                    // 42.23, times 2.0 = 84.45, which "%.1f" formats as "84.5".
                    double seal_width = (sticker.getCurrentWidth() / mm_to_pixel) * seal_width_ratio;
                    String width = String.format("%.1f", seal_width);
                    double seal_height = (sticker.getCurrentHeight() / mm_to_pixel) * seal_height_ratio;
                    String height = String.format("%.1f", seal_height);
                    tv.setText("【タテ:" + height + "ミリ】×【ヨコ:" + width + "ミリ】");
                } else {
                    llSealSize.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }

            // Same calculation as on touch-down but without a null check, so it relies on the
            // sticker view passing the sticker being zoomed.
            @Override
            public void onStickerZoomWithTwoFinger(Sticker sticker) {
                // TextView対応
                int canvas_width = stickerView.getWidth();
                int canvas_height = stickerView.getHeight();
                double seal_width_ratio = (double) BmpBackgroundPatternWidth / canvas_width;
                double seal_height_ratio = (double) BmpBackgroundPatternHeight / canvas_height;

                Log.d(TAG, "onStickerZoomWithTwoFinger:" + seal_width_ratio + "::" + seal_height_ratio);
                TextView tv = (TextView) findViewById(R.id.tv_seal_size);
                double seal_width = (sticker.getCurrentWidth() / mm_to_pixel) * seal_width_ratio;
                String width = String.format("%.1f", seal_width);
                double seal_height = (sticker.getCurrentHeight() / mm_to_pixel) * seal_height_ratio;
                String height = String.format("%.1f", seal_height);
                tv.setText("【タテ:" + height + "ミリ】×【ヨコ:" + width + "ミリ】");
            }
        };

        // Installs the sticker view's own control icons.
        stickerView.configDefaultIcons();

        stickerView.setLocked(false);
        // Unlocked so stickers can be moved, and constrained by the sticker view's own rules while
        // moving.
        stickerView.setConstrained(true);
        stickerView.setOnStickerOperationListener(stickerListener);

        // FreeColorPickerに関する宣言
        dialogType = 0;
        colorShape = 1;
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;
        StColorCode = "#FFFFFFFF";

        // BACKボタン（シートサイズ選択へ戻るボタン）
        final Handler handler_back = new Handler();
        final Button bt_header_back = (Button) findViewById(R.id.button_header_back);
        bt_header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner is shown first, then the sticker scan runs on a plain thread, and
                // the outcome is posted back to the UI thread.
                mProgress.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final ArrayList<?> sticker_view_all_item_pos_list = stickerView.getAllSenzyaItem();
                        handler_back.post(new Runnable() {
                            @Override
                            public void run() {
                                // Any placed item means work would be lost, so the reset
                                // confirmation decides; with none, it goes straight back to
                                // sheet-size selection and closes this screen.
                                if (sticker_view_all_item_pos_list.size() > 0) {
                                    mProgress.dismiss();
                                    showDialog(DIALOG_CAUTION_CONFIRM_RESET_DATA);
                                } else {
                                    mProgress.dismiss();
                                    Intent intent = new Intent(EditSealSheetLActivity.this, SelectSheetSizeActivity.class);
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

        // 判子追加
        LLBT_ADD_SEAL = (LinearLayout) findViewById(R.id.llbt_add_seal);
        LLBT_ADD_SEAL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the seal cabinet asking for server thumbnails and a result of type 1; the
                // chosen seal returns through onActivityResult under REQUESTCODE_SEAL_LIST.
                Intent intent = new Intent(EditSealSheetLActivity.this, CabinetSealActivity.class);
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                intent.putExtra("CABINET_GET_RESULT_TYPE", 1);
                startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        // 保存ボタン
        LLBT_SAVE = (LinearLayout) findViewById(R.id.llbt_save);
        LLBT_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs at least one sticker: with one or more it asks for a sheet name,
                // with zero it only shows the cannot-save notice.
                if (stickerView.getAllStickers().size() > 0) {
                    showDialog(DIALOG_SHEET_NAME);
                } else {
                    showDialog(DIALOG_SAVE_SEAL_SHEET_NO_SEAL_CANCEL);
                }
            }
        });

        bg_pattern_list = new BGPatternList();
        // Copies all maxNum() pattern ids in index order, so list index i is the pattern for
        // button i and for grid cell i.
        for (int i = 0; i < bg_pattern_list.maxNum(); i++) {
            bgPatternList.add(bg_pattern_list.getBGPattern(i));
        }

        LLBT_BACK_PATTERN_0 = (LinearLayout) findViewById(R.id.llbt_bk_pt_0);
        LLBT_BACK_PATTERN_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 0 returns to plain white: dropping the canvas switches every later branch
                // to colour mode, and the tile size returns to the default 100.
                BmpBackgroundCanvas = null;
                BackgroundColor = Color.parseColor("#FFFFFFFF");
                SheetLFrameLayout mainLayout = (SheetLFrameLayout) findViewById(R.id.container);
                mainLayout.setBackgroundColor(BackgroundColor);
                BmpBackgroundPatternSize = 100;
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT1)).setImageResource(bgPatternList.get(1));
        // Buttons 1 through 45 follow one pattern: set the thumbnail from bgPatternList at the
        // button's index, then apply that same id on click through set_background_pattern.
        LLBT_BACK_PATTERN_1 = (LinearLayout) findViewById(R.id.llbt_bk_pt_1);
        LLBT_BACK_PATTERN_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(1));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT2)).setImageResource(bgPatternList.get(2));
        LLBT_BACK_PATTERN_2 = (LinearLayout) findViewById(R.id.llbt_bk_pt_2);
        LLBT_BACK_PATTERN_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(2));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT3)).setImageResource(bgPatternList.get(3));
        LLBT_BACK_PATTERN_3 = (LinearLayout) findViewById(R.id.llbt_bk_pt_3);
        LLBT_BACK_PATTERN_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(3));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT4)).setImageResource(bgPatternList.get(4));
        LLBT_BACK_PATTERN_4 = (LinearLayout) findViewById(R.id.llbt_bk_pt_4);
        LLBT_BACK_PATTERN_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(4));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT5)).setImageResource(bgPatternList.get(5));
        LLBT_BACK_PATTERN_5 = (LinearLayout) findViewById(R.id.llbt_bk_pt_5);
        LLBT_BACK_PATTERN_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(5));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT6)).setImageResource(bgPatternList.get(6));
        LLBT_BACK_PATTERN_6 = (LinearLayout) findViewById(R.id.llbt_bk_pt_6);
        LLBT_BACK_PATTERN_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(6));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT7)).setImageResource(bgPatternList.get(7));
        LLBT_BACK_PATTERN_7 = (LinearLayout) findViewById(R.id.llbt_bk_pt_7);
        LLBT_BACK_PATTERN_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(7));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT8)).setImageResource(bgPatternList.get(8));
        LLBT_BACK_PATTERN_8 = (LinearLayout) findViewById(R.id.llbt_bk_pt_8);
        LLBT_BACK_PATTERN_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(8));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT9)).setImageResource(bgPatternList.get(9));
        LLBT_BACK_PATTERN_9 = (LinearLayout) findViewById(R.id.llbt_bk_pt_9);
        LLBT_BACK_PATTERN_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(9));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT10)).setImageResource(bgPatternList.get(10));
        LLBT_BACK_PATTERN_10 = (LinearLayout) findViewById(R.id.llbt_bk_pt_10);
        LLBT_BACK_PATTERN_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(10));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT11)).setImageResource(bgPatternList.get(11));
        LLBT_BACK_PATTERN_11 = (LinearLayout) findViewById(R.id.llbt_bk_pt_11);
        LLBT_BACK_PATTERN_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(11));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT12)).setImageResource(bgPatternList.get(12));
        LLBT_BACK_PATTERN_12 = (LinearLayout) findViewById(R.id.llbt_bk_pt_12);
        LLBT_BACK_PATTERN_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(12));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT13)).setImageResource(bgPatternList.get(13));
        LLBT_BACK_PATTERN_13 = (LinearLayout) findViewById(R.id.llbt_bk_pt_13);
        LLBT_BACK_PATTERN_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(13));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT14)).setImageResource(bgPatternList.get(14));
        LLBT_BACK_PATTERN_14 = (LinearLayout) findViewById(R.id.llbt_bk_pt_14);
        LLBT_BACK_PATTERN_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(14));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT15)).setImageResource(bgPatternList.get(15));
        LLBT_BACK_PATTERN_15 = (LinearLayout) findViewById(R.id.llbt_bk_pt_15);
        LLBT_BACK_PATTERN_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(15));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT16)).setImageResource(bgPatternList.get(16));
        LLBT_BACK_PATTERN_16 = (LinearLayout) findViewById(R.id.llbt_bk_pt_16);
        LLBT_BACK_PATTERN_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(16));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT17)).setImageResource(bgPatternList.get(17));
        LLBT_BACK_PATTERN_17 = (LinearLayout) findViewById(R.id.llbt_bk_pt_17);
        LLBT_BACK_PATTERN_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(17));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT18)).setImageResource(bgPatternList.get(18));
        LLBT_BACK_PATTERN_18 = (LinearLayout) findViewById(R.id.llbt_bk_pt_18);
        LLBT_BACK_PATTERN_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(18));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT19)).setImageResource(bgPatternList.get(19));
        LLBT_BACK_PATTERN_19 = (LinearLayout) findViewById(R.id.llbt_bk_pt_19);
        LLBT_BACK_PATTERN_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(19));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT20)).setImageResource(bgPatternList.get(20));
        LLBT_BACK_PATTERN_20 = (LinearLayout) findViewById(R.id.llbt_bk_pt_20);
        LLBT_BACK_PATTERN_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(20));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT21)).setImageResource(bgPatternList.get(21));
        LLBT_BACK_PATTERN_21 = (LinearLayout) findViewById(R.id.llbt_bk_pt_21);
        LLBT_BACK_PATTERN_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(21));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT22)).setImageResource(bgPatternList.get(22));
        LLBT_BACK_PATTERN_22 = (LinearLayout) findViewById(R.id.llbt_bk_pt_22);
        LLBT_BACK_PATTERN_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(22));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT23)).setImageResource(bgPatternList.get(23));
        LLBT_BACK_PATTERN_23 = (LinearLayout) findViewById(R.id.llbt_bk_pt_23);
        LLBT_BACK_PATTERN_23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(23));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT24)).setImageResource(bgPatternList.get(24));
        LLBT_BACK_PATTERN_24 = (LinearLayout) findViewById(R.id.llbt_bk_pt_24);
        LLBT_BACK_PATTERN_24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(24));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT25)).setImageResource(bgPatternList.get(25));
        LLBT_BACK_PATTERN_25 = (LinearLayout) findViewById(R.id.llbt_bk_pt_25);
        LLBT_BACK_PATTERN_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(25));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT26)).setImageResource(bgPatternList.get(26));
        LLBT_BACK_PATTERN_26 = (LinearLayout) findViewById(R.id.llbt_bk_pt_26);
        LLBT_BACK_PATTERN_26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(26));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT27)).setImageResource(bgPatternList.get(27));
        LLBT_BACK_PATTERN_27 = (LinearLayout) findViewById(R.id.llbt_bk_pt_27);
        LLBT_BACK_PATTERN_27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(27));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT28)).setImageResource(bgPatternList.get(28));
        LLBT_BACK_PATTERN_28 = (LinearLayout) findViewById(R.id.llbt_bk_pt_28);
        LLBT_BACK_PATTERN_28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(28));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT29)).setImageResource(bgPatternList.get(29));
        LLBT_BACK_PATTERN_29 = (LinearLayout) findViewById(R.id.llbt_bk_pt_29);
        LLBT_BACK_PATTERN_29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(29));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT30)).setImageResource(bgPatternList.get(30));
        LLBT_BACK_PATTERN_30 = (LinearLayout) findViewById(R.id.llbt_bk_pt_30);
        LLBT_BACK_PATTERN_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(30));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT31)).setImageResource(bgPatternList.get(31));
        LLBT_BACK_PATTERN_31 = (LinearLayout) findViewById(R.id.llbt_bk_pt_31);
        LLBT_BACK_PATTERN_31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(31));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT32)).setImageResource(bgPatternList.get(32));
        LLBT_BACK_PATTERN_32 = (LinearLayout) findViewById(R.id.llbt_bk_pt_32);
        LLBT_BACK_PATTERN_32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(32));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT33)).setImageResource(bgPatternList.get(33));
        LLBT_BACK_PATTERN_33 = (LinearLayout) findViewById(R.id.llbt_bk_pt_33);
        LLBT_BACK_PATTERN_33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(33));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT34)).setImageResource(bgPatternList.get(34));
        LLBT_BACK_PATTERN_34 = (LinearLayout) findViewById(R.id.llbt_bk_pt_34);
        LLBT_BACK_PATTERN_34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(34));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT35)).setImageResource(bgPatternList.get(35));
        LLBT_BACK_PATTERN_35 = (LinearLayout) findViewById(R.id.llbt_bk_pt_35);
        LLBT_BACK_PATTERN_35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(35));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT36)).setImageResource(bgPatternList.get(36));
        LLBT_BACK_PATTERN_36 = (LinearLayout) findViewById(R.id.llbt_bk_pt_36);
        LLBT_BACK_PATTERN_36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(36));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT37)).setImageResource(bgPatternList.get(37));
        LLBT_BACK_PATTERN_37 = (LinearLayout) findViewById(R.id.llbt_bk_pt_37);
        LLBT_BACK_PATTERN_37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(37));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT38)).setImageResource(bgPatternList.get(38));
        LLBT_BACK_PATTERN_38 = (LinearLayout) findViewById(R.id.llbt_bk_pt_38);
        LLBT_BACK_PATTERN_38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(38));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT39)).setImageResource(bgPatternList.get(39));
        LLBT_BACK_PATTERN_39 = (LinearLayout) findViewById(R.id.llbt_bk_pt_39);
        LLBT_BACK_PATTERN_39.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(39));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT40)).setImageResource(bgPatternList.get(40));
        LLBT_BACK_PATTERN_40 = (LinearLayout) findViewById(R.id.llbt_bk_pt_40);
        LLBT_BACK_PATTERN_40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(40));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT41)).setImageResource(bgPatternList.get(41));
        LLBT_BACK_PATTERN_41 = (LinearLayout) findViewById(R.id.llbt_bk_pt_41);
        LLBT_BACK_PATTERN_41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(41));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT42)).setImageResource(bgPatternList.get(42));
        LLBT_BACK_PATTERN_42 = (LinearLayout) findViewById(R.id.llbt_bk_pt_42);
        LLBT_BACK_PATTERN_42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(42));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT43)).setImageResource(bgPatternList.get(43));
        LLBT_BACK_PATTERN_43 = (LinearLayout) findViewById(R.id.llbt_bk_pt_43);
        LLBT_BACK_PATTERN_43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(43));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT44)).setImageResource(bgPatternList.get(44));
        LLBT_BACK_PATTERN_44 = (LinearLayout) findViewById(R.id.llbt_bk_pt_44);
        LLBT_BACK_PATTERN_44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(44));
            }
        });
        ((ImageView) findViewById(R.id.imageViewBKPT45)).setImageResource(bgPatternList.get(45));
        // Last pattern button; index 45 is the highest fixed index read from bgPatternList.
        LLBT_BACK_PATTERN_45 = (LinearLayout) findViewById(R.id.llbt_bk_pt_45);
        LLBT_BACK_PATTERN_45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_background_pattern(view, bgPatternList.get(45));
            }
        });

        // Opens the picker with the background title and the current colour; the choice comes back
        // in onColorSelected.
        LLBT_BK_COLOR = (LinearLayout) findViewById(R.id.llbt_bk_color);   // FreeColorPickダイアログを表示
        LLBT_BK_COLOR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTitle = R.string.dialog_title_edit_color_background;
                mColorPickerPrsetColor = Color.parseColor(StColorCode);
                showFreeColorPickerDialog();
            }
        });

        LLBT_BK_SIZE = (LinearLayout) findViewById(R.id.llbt_bk_size);
        LLBT_BK_SIZE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Size choices only make sense with a pattern, so in colour mode a caution appears
                // instead of the size list.
                if (BmpBackgroundCanvas != null) {
                    showDialog(DIALOG_SET_PATTERN_SIZE);
                } else {
                    showDialog(DIALOG_CAUTION_SET_PATTERN);
                }
            }
        });

        //　リセットボタン
        LinearLayout LLbt_reset_rotate = (LinearLayout) findViewById(R.id.llbt_reset_rotate);
        LLbt_reset_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // set_default and adjust_center report false when they did not act; that case
                // shows the caution asking the user to select a seal.
                if (stickerView.set_default() == false) {
                    showDialog(DIALOG_CAUTION_SELECT_SEAL);
                }
            }
        });
        // 中央に配置ボタン
        LinearLayout LLbt_adjust_center = (LinearLayout) findViewById(R.id.llbt_adjust_center);
        LLbt_adjust_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stickerView.adjust_center() == false) {
                    showDialog(DIALOG_CAUTION_SELECT_SEAL);
                }
            }
        });

        //　背景パターンを選択するボタン
        LinearLayout LLTbt_bk_pattern = (LinearLayout) findViewById(R.id.llbt_bk_pattern);
        LLTbt_bk_pattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //背景パターン表示の表示・非表示
                ScrollView scrollView = (ScrollView) findViewById(R.id.SCViewBtns);
                scrollView.startAnimation(mInToTopAnimation);
                scrollView.setVisibility(View.GONE);
                LinearLayout linearLayoutScButtonBaseGridBgPattern = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                linearLayoutScButtonBaseGridBgPattern.startAnimation(mInToTopAnimation);
                linearLayoutScButtonBaseGridBgPattern.setVisibility(View.VISIBLE);
            }
        });
        // 背景パターンを選択した時の処理
        GridView gridView = (GridView) findViewById(R.id.gridview);
        // Adapter over the same list as the fixed buttons, so grid position i maps to the same
        // resource id as button i.
        gridAdapter = new GridImageResAdapter(this, R.layout.grid_bg_pattern_image_small_items, bgPatternList);
        gridView.setAdapter(gridAdapter);
        // Grid内の項目が選択された時
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String msg = bgPatternList.get(position) + "が選択されました。";
                int bgPatternTmp = (int) bgPatternList.get(position);
                // Chooses by resource id, not position: -1 cells do nothing, the white pattern
                // resets to plain white like button 0, and any other id is tiled.
                switch (bgPatternTmp) {
                    case -1:
                        //何もしない
                        break;
                    case R.drawable.sheet_pattern_white:    //白背景
                        BmpBackgroundCanvas = null;
                        BackgroundColor = Color.parseColor("#FFFFFFFF");
                        SheetLFrameLayout mainLayout = (SheetLFrameLayout) findViewById(R.id.container);
                        mainLayout.setBackgroundColor(BackgroundColor);
                        BmpBackgroundPatternSize = 100;
                        break;
                    default:
                        set_background_pattern(view, bgPatternTmp);
                }
            }
        });

        //背景パターン表示ボタンを閉じるボタン
        LinearLayout LLbt_bk_pattern_closebutton = (LinearLayout) findViewById(R.id.llbt_bk_pattern_close);
        LLbt_bk_pattern_closebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses the panel swap, hiding the pattern grid and showing the button strip
                // again.
                LinearLayout linearLayoutScButtonBaseGridBgPattern = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                linearLayoutScButtonBaseGridBgPattern.startAnimation(mOutToTopAnimation);
                linearLayoutScButtonBaseGridBgPattern.setVisibility(View.GONE);
                //背景パターン表示の表示・非表示
                ScrollView scrollView = (ScrollView) findViewById(R.id.SCViewBtns);
                scrollView.setVisibility(View.VISIBLE);
            }
        });

        // Grid線関係
        mButtonTitleGrid = (TextView) findViewById(R.id.tv_button_title_grid);
        // The label reads "Grid表示" while no grid is shown and is changed to "Grid非表示" when a grid
        // type is chosen.
        String gridButtonText = "Grid表示";
        mButtonTitleGrid.setText(gridButtonText);
        LinearLayout LLtb_grid = (LinearLayout) findViewById(R.id.llbt_grid);
        LLtb_grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView imageViewGrid = (ImageView) findViewById(R.id.imageView_grid);
                // Turning the grid off also empties the sticker view's grid position lists and
                // turns off and disables auto-adjust, since adjustment has no grid to use; turning
                // it on goes through the type dialog, which sets all of these.
                if (grid_on_off == true) {
                    imageViewGrid.startAnimation(mOutToTopAnimation);
                    imageViewGrid.setVisibility(View.GONE);
                    grid_on_off = false;
                    stickerView.clearGridPosXList();
                    stickerView.clearGridPosYList();

                    // auto adjust item
                    CompoundButton switch_auto_adjust = (CompoundButton) findViewById(R.id.switch_auto_adjust);
                    switch_auto_adjust.setChecked(false);
                    switch_auto_adjust.setEnabled(false);
                    switch_auto_adjust.setText("自動調整:OFF");
                    stickerView.setAutoAdjustFlag(false);

                    String gridButtonText = "Grid表示";
                    mButtonTitleGrid.setText(gridButtonText);
                } else {
                    showDialog(DIALOG_GRID_TYPR);
                }
            }
        });

        // auto adjust item
        CompoundButton switch_auto_adjust = (CompoundButton) findViewById(R.id.switch_auto_adjust);
        // The switch only mirrors its checked state into the sticker view's auto-adjust flag and
        // its label.
        switch_auto_adjust.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 自動配置ON
                    stickerView.setAutoAdjustFlag(true);
                    switch_auto_adjust.setText("自動調整:ON");
                } else {
                    // 自動配置OFF
                    stickerView.setAutoAdjustFlag(false);
                    switch_auto_adjust.setText("自動調整:OFF");
                }
            }
        });
        // Starts off and disabled until a grid is chosen. Since the switch is already unchecked,
        // setChecked(false) does not fire the listener, so the flag is also set directly.
        switch_auto_adjust.setChecked(false);
        stickerView.setAutoAdjustFlag(false);
        switch_auto_adjust.setEnabled(false);
        switch_auto_adjust.setText("自動調整:OFF");

    }

    @Override
    protected void onResume() {
        // Reapplies the cutout and bar settings each time the activity returns to the foreground
        // so the navigation bar is hidden again.
        super.onResume();
        //フルスクリーン対応（ステータスバーから下かつノッチに被らない）
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバーを表示
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * StickerViewの大きさに合わせて範囲ガイドを描画する
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // image_range_guide
        StickerView stickerView = (StickerView) this.findViewById(R.id.sticker_view);
        // Uses the laid-out size of the sticker view, which is known once the window has focus, to
        // fit the guide image exactly over it.
        int dw = stickerView.getWidth();
        int dh = stickerView.getHeight();
        ImageView imgGuide = (ImageView) this.findViewById(R.id.imageView_range_guide);
        // frame_layoutのサイズ再設定(FrameLayoutの場合)
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(dw, dh);
        imgGuide.setLayoutParams(flp);
        Bitmap image_guide = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
        Canvas gCanvas = new Canvas(image_guide);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setARGB(128, 69, 69, 69);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is one eighth of the view width with integer division, e.g. 540 px gives
        // 67. The stroke is centred on the view edge, so about half of it, roughly dw / 16, shows
        // inside, the same width as the margin in set_grid_pattern.
        paint.setStrokeWidth(dw / 8);
        gCanvas.drawRect(0, 0, dw, dh, paint);
        imgGuide.setImageBitmap(image_guide);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled seal pick leaves the sheet unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // 判子リストから
                case REQUESTCODE_SEAL_LIST:
                    if (RESULT_OK == resultCode) {
                        String imagePathFullSize = data.getStringExtra("CABINET_SEAL_IMAGE_PATH");
                        String seal_rec_id = data.getStringExtra("CABINET_SEAL_REC_ID");
                        // The image fetch runs on the thread pool and reports to
                        // onFinishGetImageBitmapURL, which closes the progress dialog shown next
                        // and adds the sticker.
                        mGetImageBitmapUrlTask = new GetImageBitmapUrlTask(this, imagePathFullSize, getApplicationContext());
                        mGetImageBitmapUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        showDialog(DIALOG_GET_SEAL_IMAGE);
                        String url_use_seal = "https://www.seal-sheet.example/api/sp/use_seal";
                        String[] use_seal_param = {
                                "biziseal",
                                seal_rec_id
                        };
                        // Records use of the chosen seal with the record id from the result, on
                        // AsyncTask's default serial executor and separately from the image fetch;
                        // its reply reaches onFinishUseSeal.
                        UseSealTask mUseSealTask = new UseSealTask(EditSealSheetLActivity.this, url_use_seal);
                        mUseSealTask.execute(use_seal_param);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        // Dialog padding in pixels from dp, e.g. at density 2.0, 24 dp is 48 px and 16 dp is 32
        // px; the cast truncates fractional results.
        Resources r = getResources();
        int px24dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, r.getDisplayMetrics());
        int px16dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, r.getDisplayMetrics());

        // The superclass default is kept for ids the switch does not handle.
        Dialog dialog = super.onCreateDialog(id);
        AlertDialog.Builder builder;
        TextView tvDialogTitle;
        switch (id) {

            case DIALOG_SET_PATTERN_SIZE:
                // Item index maps to tile edge: 0 is 150 px, 1 is 100 px, 2 is 50 px, 3 removes
                // the pattern, and 4, the cancel entry, matches no case.
                CharSequence[] item_set_bg_size = {"大", "中", "小", "なし", getResources().getString(R.string.dialog_select_cancel)};
                builder = new AlertDialog.Builder(this);
                tvDialogTitle = new TextView(this);
                tvDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tvDialogTitle.setTextColor(Color.WHITE);
                tvDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tvDialogTitle.setPadding(px24dp, px16dp, px24dp, px16dp);
                tvDialogTitle.setText("背景パターンサイズ設定");
                tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                builder.setCustomTitle(tvDialogTitle);

                builder.setItems(item_set_bg_size, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel (index 4) leaves the flag false and so falls into the redraw
                        // branch, re-tiling the pattern at the unchanged size.
                        switch (which) {
                            case 0:
                                BmpBackgroundPatternSize = 150;
                                break;
                            case 1:
                                BmpBackgroundPatternSize = 100;
                                break;
                            case 2:
                                BmpBackgroundPatternSize = 50;
                                break;
                            // "なし" only raises the flag. The else branch below then shows the
                            // plain colour, drops BmpBackgroundCanvas and clears the flag again.
                            case 3:
                                mBackgroundPatternSetFlagForMenu = true;
                                break;
                        }
                        // Rebuilds the whole sheet bitmap from scratch: new canvas, colour fill,
                        // then tiles of the stored source pattern scaled to the chosen edge.
                        // BmpBackgroundPattern is non-null here because this dialog opens only
                        // while BmpBackgroundCanvas is set.
                        if (!mBackgroundPatternSetFlagForMenu) {
                            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth,
                                    BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(BmpBackgroundCanvas);
                            // White includes a picker choice of "#FFFFFF", which parses to the
                            // same value as Color.WHITE.
                            if (BackgroundColor == Color.WHITE) {
                                BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
                            }
                            canvas.drawColor(BackgroundColor);  // 背景色設定

                            Bitmap bitmap = BmpBackgroundPattern;
                            // filter false scales by nearest neighbour, keeping the pattern's
                            // pixel edges sharp.
                            Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
                            // Tile counts by size: 150 px gives 8 columns by 12 rows, 100 px gives
                            // 12 by 17, 50 px gives 24 by 34; the loop bounds run past the 1076 by
                            // 1568 bitmap, and the overrun is clipped.
                            for (int ty = 0; ty < 1700; ty = ty + BmpBackgroundPatternSize) {
                                for (int tx = 0; tx < 1200; tx = tx + BmpBackgroundPatternSize) {
                                    canvas.drawBitmap(resizeBitmap, tx, ty, null);
                                }
                            }
                            SheetLFrameLayout mainLayout = (SheetLFrameLayout) findViewById(R.id.container);
                            mainLayout.setBackground(new BitmapDrawable(BmpBackgroundCanvas));
                        } else {
                            // 背景色をセット（白色等）
                            SheetLFrameLayout mainLayout = (SheetLFrameLayout) findViewById(R.id.container);
                            mainLayout.setBackgroundColor(BackgroundColor);
                            BmpBackgroundCanvas = null;
                            mBackgroundPatternSetFlagForMenu = false;
                        }
                    }
                });
                dialog = builder.create();
                break;


            // Progress shown while a seal image is fetched; it cannot be cancelled and is
            // dismissed in onFinishGetImageBitmapURL.
            case DIALOG_GET_SEAL_IMAGE:     // 判子データ取得途中ダイアログ
                ProgressDialog progressDialog = new ProgressDialog(this);
                String msg = this.getResources().getString(R.string.dialog_message_get_seal_image);
                progressDialog.setMessage(msg);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                dialog = progressDialog;
                break;

            // Progress shown while the sheet uploads; it cannot be cancelled, and
            // onFinishSaveSealSheet dismisses it.
            case DIALOG_SAVE_SEAL_SHEET:        // サーバーへの判子台紙保存中ダイアログ
                ProgressDialog progressDialogSave = new ProgressDialog(this);
                String msgSave = this.getResources().getString(R.string.dialog_message_save_seal);
                progressDialogSave.setMessage(msgSave);
                progressDialogSave.setIndeterminate(true);
                progressDialogSave.setCancelable(false);
                dialog = progressDialogSave;
                break;

            // Upload-complete notice whose OK opens CabinetActivity with server thumbnails and
            // closes this screen.
            case DIALOG_CONFIRM_UPLOAD_SEAL_SHEET:      // サーバーへの保存が完了した時
                builder = new AlertDialog.Builder(this);
                tvDialogTitle = new TextView(this);
                tvDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tvDialogTitle.setTextColor(Color.WHITE);
                tvDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tvDialogTitle.setPadding(px24dp, px16dp, px24dp, px16dp);
                tvDialogTitle.setText(this.getResources().getString(R.string.dialog_title_confirm_upload));
                tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                builder.setCustomTitle(tvDialogTitle);
                String upload_msg = this.getResources().getString(R.string.dialog_message_confirm_upload);
                builder.setMessage(upload_msg);
                builder.setPositiveButton("OK",
                        (dialog12, which) -> {
                            Intent intent = new Intent(EditSealSheetLActivity.this, CabinetActivity.class);
                            intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                            finish();
                        });
                dialog = builder.create();
                break;

            // Shown when save is pressed with no stickers; its OK does nothing beyond closing.
            case DIALOG_SAVE_SEAL_SHEET_NO_SEAL_CANCEL:         // 判子が無い状態での保存不可ダイアログ
                builder = new AlertDialog.Builder(this);
                tvDialogTitle = new TextView(this);
                tvDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tvDialogTitle.setTextColor(Color.WHITE);
                tvDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tvDialogTitle.setPadding(px24dp, px16dp, px24dp, px16dp);
                tvDialogTitle.setText(this.getResources().getString(R.string.dialog_title_confirm_save_seal_sheet_no_seal_cancel));
                tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                builder.setCustomTitle(tvDialogTitle);
                String msg_cancel = this.getResources().getString(R.string.dialog_message_confirm_save_seal_sheet_no_seal_cancel);
                builder.setMessage(msg_cancel);
                builder.setPositiveButton(getResources().getString(R.string.dialog_button_ok),
                        (dialog14, which) -> {
                            // OKが選択された
                        });
                dialog = builder.create();
                break;

            // Shown by onFinishSaveSealSheet on any result other than 200; closing it returns to
            // the editor with the sheet intact.
            case DIALOG_CANNOT_SAVE_SERVER:
                builder = new AlertDialog.Builder(this);
                tvDialogTitle = new TextView(this);
                tvDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tvDialogTitle.setTextColor(Color.WHITE);
                tvDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tvDialogTitle.setPadding(px24dp, px16dp, px24dp, px16dp);
                tvDialogTitle.setText(this.getResources().getString(R.string.dialog_title_cannot_connect_server));
                tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                builder.setCustomTitle(tvDialogTitle);
                String msgCannotSaveServer = this.getResources().getString(R.string.dialog_message_cannot_save_server);
                builder.setMessage(msgCannotSaveServer);
                builder.setPositiveButton("OK",
                        (dialog15, which) -> {
                        });
                dialog = builder.create();
                break;

            case DIALOG_SHEET_NAME:

                // The dialog is created once and cached under its id, so this EditText and any
                // text in it survive to the next time the name dialog is shown.
                final EditText et_sheet_name = new EditText(this);
                et_sheet_name.requestFocus();
                et_sheet_name.setHint(this.getResources().getString(R.string.dialog_title_input_sheet_name_hint));
                builder = new AlertDialog.Builder(this);
                tvDialogTitle = new TextView(this);
                tvDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tvDialogTitle.setTextColor(Color.WHITE);
                tvDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tvDialogTitle.setPadding(px24dp, px16dp, px24dp, px16dp);
                tvDialogTitle.setText(this.getResources().getString(R.string.dialog_title_input_sheet_name));
                tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                builder.setCustomTitle(tvDialogTitle);

                String msg_sheet_name = getResources().getString(R.string.dialog_message_input_sheet_name);
                builder.setMessage(msg_sheet_name);
                // The EditText is the dialog body, read only when the save button is pressed.
                builder.setView(et_sheet_name);

                builder.setPositiveButton(this.getResources().getString(R.string.dialog_button_save),
                        (dialog1, which) -> {
                            // 印影台紙保存ボタンが選択された
                            SheetName = et_sheet_name.getText().toString();
                            stickerView.getAllStickers().size();
                            String url_api_save_seal_sheet = "https://www.seal-sheet.example/api/sp/save_seal_sheet";
                            // Falls back to an empty string when nothing is stored under key "p".
                            String user_email = mAppPrefs.getString("p", "");
                            // Composites the current background state for upload; in colour mode
                            // BmpBackgroundCanvas is null and BackgroundColor carries the colour.
                            final Bitmap bmpSaveBackground = stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                            // Fixed size tag for this large-sheet editor.
                            String bmp_size = "size_L";
                            String prServerErrorHandling = "seal";

                            SaveSealSheetTask mSaveSealSheetTask = new SaveSealSheetTask(
                                    EditSealSheetLActivity.this,
                                    url_api_save_seal_sheet,
                                    user_email,
                                    bmpSaveBackground,
                                    bmp_size,
                                    SheetName,
                                    prServerErrorHandling,
                                    ""
                            );
                            mSaveSealSheetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            // Shown after the task has started. onFinishSaveSealSheet dismisses it.
                            showDialog(DIALOG_SAVE_SEAL_SHEET);
                        });

                builder.setNegativeButton(this.getResources().getString(R.string.dialog_button_cancel_jp),
                        (dialog16, which) -> {
                        });
                final Dialog dialog19 = builder.create();
                // Requests the soft keyboard as soon as the dialog window appears so the name can
                // be typed at once.
                dialog19.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                dialog = dialog19;
                break;

            // Confirmation whose continue button leads into the sheet-name dialog.
            case DIALOG_CONFIRM_SAVE_SEAL_SHEET_NO_SEAL:    // Objectが含まれない状態でのサーバーへの保存確認
                builder = new AlertDialog.Builder(this);
                tvDialogTitle = new TextView(this);
                tvDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tvDialogTitle.setTextColor(Color.WHITE);
                tvDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tvDialogTitle.setPadding(px24dp, px16dp, px24dp, px16dp);
                tvDialogTitle.setText(this.getResources().getString(R.string.dialog_title_comfirm));
                tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                builder.setCustomTitle(tvDialogTitle);
                String save_msg_no_seal = this.getResources().getString(R.string.dialog_message_confirm_save_seal_sheet_no_seal);
                builder.setMessage(save_msg_no_seal);
                builder.setPositiveButton(getResources().getString(R.string.dialog_button_continue),
                        (dialog17, which) -> {
                            // シート名入力へ進む
                            showDialog(DIALOG_SHEET_NAME);
                        });
                builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel),
                        (dialog13, which) -> {
                        });
                dialog = builder.create();
                break;

            // Save confirmation that builds and starts the same upload as the name dialog, but
            // without asking for a name, so it sends whatever SheetName already holds.
            case DIALOG_SAVE_SEAL_KIND:     // 印影台紙保存確認ダイアログ
                builder = new AlertDialog.Builder(this);
                tvDialogTitle = new TextView(this);
                tvDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tvDialogTitle.setTextColor(Color.WHITE);
                tvDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tvDialogTitle.setPadding(px24dp, px16dp, px24dp, px16dp);
                tvDialogTitle.setText(this.getResources().getString(R.string.dialog_title_comfirm));
                tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                builder.setCustomTitle(tvDialogTitle);
                String save_msg = this.getResources().getString(R.string.dialog_message_confirm_save_seal_sheet);
                builder.setMessage(save_msg);
                builder.setPositiveButton(this.getResources().getString(R.string.dialog_button_save),
                        (dialog18, which) -> {
                            stickerView.getAllStickers().size();
                            String url_api_save_seal_sheet = "https://www.seal-sheet.example/api/sp/save_seal_sheet";
                            String user_email = mAppPrefs.getString("p", "");
                            final Bitmap bmpSaveBackground = stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                            String bmp_size = "size_L";
                            String prServerErrorHandling = "seal";

                            SaveSealSheetTask mSaveSealSheetTask = new SaveSealSheetTask(
                                    EditSealSheetLActivity.this,
                                    url_api_save_seal_sheet,
                                    user_email,
                                    bmpSaveBackground,
                                    bmp_size,
                                    SheetName,
                                    prServerErrorHandling,
                                    ""
                            );
                            mSaveSealSheetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            showDialog(DIALOG_SAVE_SEAL_SHEET);
                        });
                builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel),
                        (dialog20, which) -> {
                        });
                dialog = builder.create();
                break;

            // Connection-error notice whose OK closes this screen with finish().
            case DIALOG_GET_SEAL_IMAGE_KIND:        // サーバー接続エラーダイアログ
                builder = new AlertDialog.Builder(this);
                tvDialogTitle = new TextView(this);
                tvDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tvDialogTitle.setTextColor(Color.WHITE);
                tvDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tvDialogTitle.setPadding(px24dp, px16dp, px24dp, px16dp);
                tvDialogTitle.setText(this.getResources().getString(R.string.dialog_title_confirm));
                tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                builder.setCustomTitle(tvDialogTitle);
                String msg_server_connect_error = this.getResources().getString(R.string.dialog_message_server_connect_error);
                builder.setMessage(msg_server_connect_error);
                builder.setPositiveButton("OK", (dialog21, which) -> {
                    finish();
                });
                dialog = builder.create();
                break;

            // Caution shown by the size button when no pattern is active.
            case DIALOG_CAUTION_SET_PATTERN:
                builder = new AlertDialog.Builder(this);
                // TItleとしてtextviewを生成し、背景色を設定した後にセットする。
                tvDialogTitle = new TextView(this);
                tvDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tvDialogTitle.setTextColor(Color.WHITE);
                tvDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tvDialogTitle.setPadding(px24dp, px16dp, px24dp, px16dp);
                tvDialogTitle.setText(this.getResources().getString(R.string.dialog_title_confirm));
                tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                builder.setCustomTitle(tvDialogTitle);
                String msg_caution_set_pattern = this.getResources().getString(R.string.dialog_message_caution_set_pattern);
                builder.setMessage(msg_caution_set_pattern);
                builder.setPositiveButton("OK", (dialog2, which) -> {
                });
                dialog = builder.create();
                break;

            // Caution shown when reset or centring finds nothing to act on.
            case DIALOG_CAUTION_SELECT_SEAL:
                builder = new AlertDialog.Builder(this);
                tvDialogTitle = new TextView(this);
                tvDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tvDialogTitle.setTextColor(Color.WHITE);
                tvDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tvDialogTitle.setPadding(px24dp, px16dp, px24dp, px16dp);
                tvDialogTitle.setText(this.getResources().getString(R.string.dialog_title_confirm));
                tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                builder.setCustomTitle(tvDialogTitle);
                String msg_caution_select_seal = this.getResources().getString(R.string.dialog_message_caution_select_seal);
                builder.setMessage(msg_caution_select_seal);
                builder.setPositiveButton("OK", (dialog2, which) -> {
                });
                dialog = builder.create();
                break;

            case DIALOG_GRID_TYPR:     // Grid種類選択ダイアログ
                // Indices 0 to 7 give black grids and 8 to 15 the same sizes in white; index 16,
                // the cancel entry, matches no case and leaves the grid unchanged.
                item_set_bg_size = new CharSequence[]{"2×2(黒)", "2×3(黒)", "2×4(黒)", "3×5(黒)", "4×6(黒)", "5×7(黒)", "6×8(黒)", "7×9(黒)", "2×2(白)", "2×3(白)", "2×4(白)", "3×5(白)", "4×6(白)", "5×7(白)", "6×8(白)", "7×9(白)", getResources().getString(R.string.dialog_select_cancel)};
                builder = new AlertDialog.Builder(this);
                tvDialogTitle = new TextView(this);
                tvDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tvDialogTitle.setTextColor(Color.WHITE);
                tvDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tvDialogTitle.setPadding(px24dp, px16dp, px24dp, px16dp);
                tvDialogTitle.setText("Grid線種別");
                tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                builder.setCustomTitle(tvDialogTitle);

                builder.setItems(item_set_bg_size, new DialogInterface.OnClickListener() {
                    // Looked up once, when the listener object is created along with the dialog,
                    // and reused by every later click.
                    ImageView imageViewGrid = (ImageView) findViewById(R.id.imageView_grid);

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CompoundButton switch_auto_adjust = (CompoundButton) findViewById(R.id.switch_auto_adjust);
                        switch (which) {
                            // Every grid case runs the same sequence: draw the grid and hand its
                            // centres to the sticker view, slide the overlay in, record it as on,
                            // turn on and enable auto-adjust, and relabel the grid button.
                            case 0:
                                set_grid_pattern(2, 2, 0, 0, 0);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 1:
                                set_grid_pattern(2, 3, 0, 0, 0);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 2:
                                set_grid_pattern(2, 4, 0, 0, 0);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 3:
                                set_grid_pattern(3, 5, 0, 0, 0);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 4:
                                set_grid_pattern(4, 6, 0, 0, 0);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 5:
                                set_grid_pattern(5, 7, 0, 0, 0);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 6:
                                set_grid_pattern(6, 8, 0, 0, 0);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 7:
                                set_grid_pattern(7, 9, 0, 0, 0);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 8:
                                // White grids pass 255 for all three channels; the black cases
                                // pass 0.
                                set_grid_pattern(2, 2, 255, 255, 255);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 9:
                                set_grid_pattern(2, 3, 255, 255, 255);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 10:
                                set_grid_pattern(2, 4, 255, 255, 255);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 11:
                                set_grid_pattern(3, 5, 255, 255, 255);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 12:
                                set_grid_pattern(4, 6, 255, 255, 255);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 13:
                                set_grid_pattern(5, 7, 255, 255, 255);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 14:
                                set_grid_pattern(6, 8, 255, 255, 255);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 15:
                                set_grid_pattern(7, 9, 255, 255, 255);
                                imageViewGrid.startAnimation(mInToTopAnimation);
                                imageViewGrid.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                switch_auto_adjust.setChecked(true);
                                switch_auto_adjust.setEnabled(true);
                                switch_auto_adjust.setText("自動調整:ON");
                                stickerView.setAutoAdjustFlag(true);

                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                        }
                    }
                });
                dialog = builder.create();
                break;

            // Confirmation from the back button when stickers are placed; OK discards them by
            // leaving for sheet-size selection, and cancel stays.
            case DIALOG_CAUTION_CONFIRM_RESET_DATA:
                builder = new AlertDialog.Builder(this);
                tvDialogTitle = new TextView(this);
                tvDialogTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tvDialogTitle.setTextColor(Color.WHITE);
                tvDialogTitle.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tvDialogTitle.setPadding(px24dp, px16dp, px24dp, px16dp);
                tvDialogTitle.setText(this.getResources().getString(R.string.dialog_title_confirm));
                tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                builder.setCustomTitle(tvDialogTitle);
                msg_caution_set_pattern = this.getResources().getString(R.string.dialog_message_confirm_delete_data);
                builder.setMessage(msg_caution_set_pattern);
                builder.setPositiveButton("OK", (dialog2, which) -> {
                    Intent intent = new Intent(EditSealSheetLActivity.this, SelectSheetSizeActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                });
                builder.setNegativeButton(this.getResources().getString(R.string.dialog_button_cancel), (dialog3, which) -> {
                });
                dialog = builder.create();
                break;
        }
        // Null for ids the switch did not handle, since the superclass default returns null.
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    public void onFinishGetImageBitmapURL(Bitmap bitmap) {
        // dismissDialog throws if the dialog was never shown for this id, so the failure is caught
        // and printed and the sticker is still added.
        try {
            dismissDialog(DIALOG_GET_SEAL_IMAGE);
        } catch (Exception e) {
            // Handle exception
            e.printStackTrace();
        }
        // The sticker name is the current local time as "yyyyMMdd_HHmmss" plus ".png", 15
        // characters before the extension; two seals added in the same second get the same name.
        Calendar cl = Calendar.getInstance();//今日の日時をとるため
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd_HHmmss");//日時をわかりやすい形に

        BitmapDrawable bmpDrawable = new BitmapDrawable(getResources(), bitmap);
        stickerView.addStickerSenzya(new DrawableSticker(bmpDrawable), sdf1.format(cl.getTime()) + ".png");

    }

    @Override
    public void onFinishUseSeal(int resultCode, String msg[]) {

    }

    @Override
    public void onFinishSaveSealSheet(int resultCode, String msg) {
        // Both save paths show this dialog right after starting the task, so it is showing when this
        // runs.
        dismissDialog(DIALOG_SAVE_SEAL_SHEET);
        // Only HTTP-style code 200 counts as success and leaves for the cabinet screen; any other
        // code keeps the user here with the error dialog.
        if (200 == resultCode) {
            Intent intent = new Intent(EditSealSheetLActivity.this, CabinetActivity.class);
            intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
            startActivity(intent);
            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            finish();
        } else {
            showDialog(DIALOG_CANNOT_SAVE_SERVER);
        }
    }

    /**
     * Reads the cutout's safe insets by reflection once the window is attached and shows the
     * header padding view when the top inset is non-zero.
     */
    @Override
    public void onAttachedToWindow() {
        /*
          Get display cutout size (for Android 9+).
         */
        super.onAttachedToWindow();
        try {
            // Get the WindowInsets of the window
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // A null value is only logged; the reflective call below then throws, and the catch
            // block logs the failure, leaving the header padding hidden.
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            // Retrieve the display cutout from WindowInsets using reflection (APIレベル28で追加)
            Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            // Get the Class for DisplayCutout using reflection
            Class<?> cutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);

            // Retrieve the safe inset values using reflection
            int insetTop = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int insetLeft = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int insetRight = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int insetBottom = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);

            // ノッチがある場合はヘッダーの余白を表示
            if (insetTop != 0) {
                LinearLayout header_pdg = (LinearLayout) findViewById(R.id.header_padding_layout);
                header_pdg.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Handle any exceptions that may occur while retrieving the display cutout size
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    /**
     * An empty body means the system back action does nothing here; leaving goes through the
     * header back button and its discard check.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Applies a pattern by resource id: hides the keyboard, builds a new 1076 by 1568 canvas
     * filled with the background colour, stores the decoded source in BmpBackgroundPattern for
     * later resizing and recolouring, tiles a copy scaled to BmpBackgroundPatternSize, and sets
     * the result as the container's background, stretched to its bounds.
     */
    private void set_background_pattern(View v, int bmp_bg_pattern) {
        //キーボードを隠す
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of the clicked view identifies which window's keyboard to hide.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth,
                BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        if (BackgroundColor == Color.WHITE) {
            BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
        }
        canvas.drawColor(BackgroundColor);  // 背景色設定

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bmp_bg_pattern);
        // The unscaled bitmap is kept before the local is replaced by its scaled copy, so later
        // re-tiling starts from full resolution.
        BmpBackgroundPattern = bitmap;
        bitmap = Bitmap.createScaledBitmap(bitmap, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
        // Same bounds as the other tiling loops: at the default 100 px, 12 columns by 17 rows are
        // drawn and the bitmap clips the overrun.
        for (int ty = 0; ty < 1700; ty = ty + BmpBackgroundPatternSize) {
            for (int tx = 0; tx < 1200; tx = tx + BmpBackgroundPatternSize) {
                canvas.drawBitmap(bitmap, tx, ty, null);
            }
        }
        SheetLFrameLayout mainLayout = (SheetLFrameLayout) findViewById(R.id.container);
        mainLayout.setBackground(new BitmapDrawable(BmpBackgroundCanvas));
    }

    /**
     * Draws a grid of width by height cells inside a margin of dw / 16 on a bitmap the size of the
     * sticker view, tints its lines with the three values as red, green and blue at full alpha,
     * and passes the cell centres to the sticker view as its grid X and Y lists. Needs a laid-out
     * view: a zero width makes the stride 0 and the following division throws ArithmeticException.
     */
    private void set_grid_pattern(int width, int height, int brightness_25, int brightness_50, int brightness_75) {
        StickerView stickerView = (StickerView) this.findViewById(R.id.sticker_view);
        int dw = stickerView.getWidth();
        int dh = stickerView.getHeight();
        ImageView imageViewGrid = (ImageView) this.findViewById(R.id.imageView_grid);
        // frame_layoutのサイズ再設定(FrameLayoutの場合)
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(dw, dh);
        imageViewGrid.setLayoutParams(flp);
        Bitmap image_guide = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
        Canvas gCanvas = new Canvas(image_guide);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setARGB(255, brightness_25, brightness_50, brightness_75);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5); // default
        // Worked example for a 540 by 800 view with 2 by 3 cells: margin 540 / 16 = 33, inner area
        // 474 by 734, strides 237 and 244 (734 / 3 truncated).
        int mergin_size = dw / 16;
        int new_width = dw - 2 * mergin_size;
        int new_height = dh - 2 * mergin_size;
        int stride_width = new_width / width;
        int stride_height = new_height / height;
        // Cells that fit at the truncated stride, at least the requested count: 474 / 237 = 2 and
        // 734 / 244 = 3, the 2 spare pixels being too few for another cell.
        int real_grid_width_num = new_width / stride_width;
        int real_grid_height_num = new_height / stride_height;
        ArrayList<Integer> grid_pos_x_list = new ArrayList<>();
        ArrayList<Integer> grid_pos_y_list = new ArrayList<>();
        // The loops run one past the cell count so the closing line on each side is drawn; in the
        // example that is 3 column positions by 4 row positions.
        for (int ix = 0; ix < real_grid_width_num + 1; ix++) {
            int left_pos = (ix * stride_width) + mergin_size;
            // Only the first real_grid_width_num positions become cell centres, at left edge plus
            // half a stride: 33 + 118 = 151 and 270 + 118 = 388 in the example.
            if (grid_pos_x_list.size() < real_grid_width_num) {
                grid_pos_x_list.add(left_pos + stride_width / 2);
            }
            // The Y list fills entirely during the first outer pass (155, 399 and 643 in the
            // example), so later passes only draw.
            for (int iy = 0; iy < real_grid_height_num + 1; iy++) {
                int top_pos = (iy * stride_height) + mergin_size;
                // 先頭マスの右下を基点に各格子点までの矩形を描画する
                gCanvas.drawRect(left_pos, top_pos, stride_width + mergin_size, stride_height + mergin_size, paint);
                if (grid_pos_y_list.size() < real_grid_height_num) {
                    grid_pos_y_list.add(top_pos + stride_height / 2);
                }
            }
        }
        imageViewGrid.setImageBitmap(image_guide);
        // The lists are passed to the sticker view after the bitmap is set, and they replace the
        // positions used for auto-adjust.
        stickerView.setGridPosXList(grid_pos_x_list);
        stickerView.setGridPosYList(grid_pos_y_list);
    }

    /* Checks if external storage is available for read and write */
    public boolean isExternalStorageWritable() {
        // True only for MEDIA_MOUNTED; a read-only mount or any other state returns false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    private void showFreeColorPickerDialog() {
        // Builds the picker from the configuration fields, with dialogTitle and
        // mColorPickerPrsetColor supplied by the colour button just before this call.
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder()
                .setDialogType(dialogType)
                .setDialogTitle(dialogTitle)
                .setColorShape(colorShape)
                .setPresets(presets)
                .setAllowPresets(allowPresets)
                .setAllowCustom(allowCustom)
                .setShowAlphaSlider(showAlphaSlider)
                .setShowColorShades(showColorShades)
                .setColor(mColorPickerPrsetColor);

        final ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(this);

        // Added as a fragment under a fixed tag; commitAllowingStateLoss lets the transaction
        // commit even after the activity state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "biziseal:EditSealSheetLActivity")
                .commitAllowingStateLoss();

    }

    /**
     * Updates the stored colour, then either redraws the pattern canvas over the new colour or, in
     * plain-colour mode, paints the container with it directly.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        // Masking with 0xFFFFFF drops the alpha channel, so parsing the six-digit string yields an
        // opaque colour: 0x80FF0000 becomes "#FF0000", parsed as 0xFFFF0000.
        String strColor = String.format("#%06X", (0xFFFFFF & color));
        StColorCode = strColor;
        int BackgroundColor_tmp = Color.parseColor(StColorCode);
        BackgroundColor = BackgroundColor_tmp;
        // With a pattern active, drawColor overwrites the whole existing canvas before re-tiling
        // at the current size, so no earlier tiles remain. Unlike the pattern paths, a white
        // choice is not replaced with the palette colour here.
        if (BmpBackgroundCanvas != null) {
            Canvas canvas = new Canvas(BmpBackgroundCanvas);
            canvas.drawColor(BackgroundColor_tmp);  // 背景色設定

            Resources res = getResources();
            Bitmap bitmap = BmpBackgroundPattern;
            Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
            for (int ty = 0; ty < 1700; ty = ty + BmpBackgroundPatternSize) {
                for (int tx = 0; tx < 1200; tx = tx + BmpBackgroundPatternSize) {
                    canvas.drawBitmap(resizeBitmap, tx, ty, null);
                }
            }
            SheetLFrameLayout mainLayout = (SheetLFrameLayout) findViewById(R.id.container);
            mainLayout.setBackground(new BitmapDrawable(BmpBackgroundCanvas));
        } else {
            // 背景色をセット（白色等）
            SheetLFrameLayout mainLayout = (SheetLFrameLayout) findViewById(R.id.container);
            mainLayout.setBackgroundColor(BackgroundColor_tmp);
        }

    }

    /**
     * Nothing needs undoing when the picker closes without a choice; the background only changes
     * in onColorSelected.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }
}
