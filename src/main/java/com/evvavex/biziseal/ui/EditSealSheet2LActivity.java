/*
 * Lets the user build a 2L-size seal sheet: seal images are placed as stickers on a StickerView
 * over a tiled pattern or plain colour background, an optional alignment grid can be overlaid, and
 * the composed bitmap is uploaded. Seals arrive through the CabinetSealActivity result, are
 * downloaded by GetImageBitmapUrlTask and become stickers in onFinishGetImageBitmapURL. The
 * background lives in shared fields (BmpBackgroundCanvas, BmpBackgroundPattern, BackgroundColor,
 * BmpBackgroundPatternSize) that set_background_pattern, size dialog 7 and onColorSelected each
 * rewrite and push to the container layout. Confirmation, progress and choice windows are
 * id-numbered dialogs built in onCreateDialog and opened with showDialog. Saving builds the sheet
 * bitmap and runs SaveSealSheetTask, and onFinishSaveSealSheet then shows an error dialog or moves
 * on to CabinetActivity.
 */
package com.evvavex.biziseal.ui;

import static android.content.ContentValues.TAG;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;

import com.evvavex.biziseal.BGPatternList;
import com.evvavex.biziseal.GridImageResAdapter;
import com.evvavex.biziseal.HelloIconEvent;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.Sheet2LFrameLayout;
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
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Activity that also receives its own background results: GetImageBitmapUrlTask reports to
 * onFinishGetImageBitmapURL, SaveSealSheetTask to onFinishSaveSealSheet, and the colour picker to
 * onColorSelected and onDialogDismissed.
 */
public class EditSealSheet2LActivity extends AppCompatActivity
        implements  GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener,
        SaveSealSheetTask.OnFinishSaveSealSheetListener, ColorPickerDialogListener
{
    /**
     * Class and method names that onAttachedToWindow looks up by reflection. Because they are
     * plain strings, a platform without DisplayCutout makes the lookup fail at run time, and that
     * failure is caught and only logged there.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    /** DisplayCutoutの上位置を取得 */
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    /** DisplayCutoutの左位置を取得 */
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    /** DisplayCutoutの右位置を取得 */
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    /** DisplayCutoutの下位置を取得 */
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    /**
     * Latest seal image download, replaced each time a seal comes back in onActivityResult; its
     * result arrives in onFinishGetImageBitmapURL.
     */
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;
    /**
     * Request code used both for startActivityForResult to the seal cabinet and for the check in
     * onActivityResult; it is also sent to the cabinet as the CABINET_GET_RESULT_TYPE extra.
     */
    private static final int REQUESTCODE_SEAL_LIST = 1;
    /**
     * Unscaled tile decoded from the last chosen pattern resource. Dialog 7 and onColorSelected
     * rescale it again, and both only touch it while BmpBackgroundCanvas is non-null, which first
     * happens in set_background_pattern, the method that also sets this field.
     */
    private Bitmap BmpBackgroundPattern;
    /**
     * Full-size sheet background, BmpBackgroundPatternWidth by BmpBackgroundPatternHeight, holding
     * the colour fill and the tiled pattern. Null means plain-colour mode; the null/non-null state
     * decides which dialog the size button opens, whether a colour change retiles, and what
     * createBitmapBackground receives when saving.
     */
    private Bitmap BmpBackgroundCanvas;
    /**
     * Drawable resource ids copied from BGPatternList in its order; index n backs pattern button n
     * (1 to 45) and position n in the pattern grid panel.
     */
    private List<Integer> bgPatternList = new ArrayList<>();
    private BGPatternList bg_pattern_list;
    private GridImageResAdapter gridAdapter;
    /**
     * Name of the WindowInsets accessor invoked by reflection in onAttachedToWindow.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    /**
     * Divisor, in pixels per millimetre, that turns a sticker size already scaled to the 1568×2128
     * background space into the millimetre figures of the size label.
     */
    private double mm_to_pixel = 11.841023622047244;
    /**
     * Shown only by the header back button while a worker thread collects the sticker positions,
     * and dismissed on both branches of the result posted back to the main thread.
     */
    private ProgressDialog  mProgress;        // プログレスダイアログ
    private Animation mInToTopAnimation;
    private Animation mOutToTopAnimation;
    private Animation mInToBottomAnimation;
    private Animation mOutToBottomAnimation;
    private LinearLayout LLBT_SAVE ;
    /**
     * Pattern buttons 0 to 45. Button 0 resets the sheet to plain white; buttons 1 to 45 call
     * set_background_pattern with the bgPatternList entry at the same index.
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
     * Opens the colour picker for the sheet background.
     */
    private LinearLayout LLBT_BK_COLOR;
    /**
     * Opens size dialog 7 when a pattern is applied, otherwise caution dialog 8.
     */
    private LinearLayout LLBT_BK_SIZE;
    /**
     * Opens the seal cabinet to pick a seal image to add as a sticker.
     */
    private LinearLayout LLBT_ADD_SEAL;
    /**
     * Preferences file "BiziSealPrefs"; only key "p" is read here, as the ksid argument for
     * SaveSealSheetTask, giving an empty string when the key is absent.
     */
    private SharedPreferences mAppPrefs;
    /**
     * Carries the "なし" choice of dialog 7 from its switch to the branch right after it; it is
     * false at all other times because that branch clears it.
     */
    private boolean mBackgroundPatternSetFlagForMenu;
    /**
     * Colour string for Color.parseColor: "#FFFFFFFF" at start, "#RRGGBB" after each picker
     * choice. It only seeds the picker's starting colour; BackgroundColor holds the value actually
     * drawn.
     */
    private String StColorCode;
    /**
     * ARGB colour drawn under the pattern or as the plain background. White is treated specially:
     * pattern drawing in set_background_pattern and dialog 7 replaces it with the
     * COLOR_PALETTE_1_6 resource colour and keeps that replacement in this field.
     */
    private int BackgroundColor;
    /**
     * Fixed pixel size of BmpBackgroundCanvas, set once in onCreate; the size label divides these
     * by the on-screen StickerView size to scale sticker sizes into this space.
     */
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    /**
     * Edge length in pixels of one square pattern tile: 150, 100 or 50 from dialog 7, reset to 100
     * when the sheet goes back to white.
     */
    private int BmpBackgroundPatternSize;
    /**
     * Sheet name typed in dialog 5 and sent with the upload; null until dialog 5 is confirmed
     * once.
     */
    private String SheetName;
    private StickerView stickerView;
    /**
     * Colour picker options read by showFreeColorPickerDialog. dialogTitle is set by the colour
     * button just before each opening; the others are set once in onCreate.
     */
    private int dialogType;
    private int dialogTitle;
    private int colorShape;
    /**
     * Picker start colour: opaque black until the colour button sets it from StColorCode.
     */
    private int mColorPickerPrsetColor = 0xFF000000;
    private int[] presets;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;
    /**
     * True while the grid overlay is shown; the grid button opens dialog 12 when it is false and
     * hides the grid when it is true.
     */
    private boolean grid_on_off;
    /**
     * Grid button label, switched between "Grid表示" and "Grid非表示" in step with grid_on_off.
     */
    private TextView mButtonTitleGrid;

    /**
     * Builds the screen in order: window insets, progress dialog and animations, default
     * background state, the StickerView and its listener, then handlers for back, add seal, save,
     * the 46 pattern buttons, colour, size, rotation reset, centring, the pattern panel, the grid
     * and auto-adjust. The background defaults are set before any handler is registered because
     * every handler reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_seal_sheet_2l);

        // 全画面表示
        // ウィンドウを取得
        Window window = getWindow();
        // ウィンドウのレイアウトにDisplayCutoutの領域が含まれているかどうか設定
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // The compat controller shows the status bar and hides the navigation bar; onResume
        // repeats these same calls.
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());

        //バーを表示する
        insetsController.show(WindowInsetsCompat.Type.statusBars());

        //バーを非表示する
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());
        // Non-cancelable spinner, so the user cannot close it while the back button's worker
        // thread is still running.
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        // Loaded once here and reused for every panel slide and for showing and hiding the grid
        // overlay.
        mInToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_top);
        mOutToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_top);
        mInToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_bottom);
        mOutToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_bottom);
        // Default sheet state: no pattern, white background, a 1568×2128 pattern canvas and
        // 100-pixel tiles. Since BackgroundColor starts white, the first pattern is drawn over the
        // COLOR_PALETTE_1_6 colour instead of white.
        mBackgroundPatternSetFlagForMenu = false;
        StColorCode = "#FFFFFFFF";
        BackgroundColor = Color.parseColor(StColorCode);
        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 2128;
        BmpBackgroundPatternSize = 100;
        //Prefs
        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);

        // 印影用の画像を表示するView
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickerView.setDeafultCanvasSize(1);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getResources().getDrawable(
                com.evvavex.sticker.R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(getResources().getDrawable(
                com.evvavex.sticker.R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(getResources().getDrawable(
                com.evvavex.sticker.R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon heartIcon = new BitmapStickerIcon(getResources().getDrawable(
                R.drawable.ic_favorite_white_24dp),
                2);
        heartIcon.setIconEvent(new HelloIconEvent());
        stickerView.configDefaultIcons();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Touch-down and two-finger zoom refresh the millimetre size label; the other callbacks
        // only log.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                android.util.Log.d(TAG, "onStickerTouchedDown");
                LinearLayout ll_seal_size = findViewById(R.id.ll_view_seal_size);

                // A null sticker hides the size row; any other sticker shows it and recomputes the
                // figures.
                if (sticker == null) {
                    ll_seal_size.setVisibility(View.GONE);
                } else {
                    ll_seal_size.setVisibility(View.VISIBLE);
                    // Current on-screen StickerView size, the denominator that scales sticker
                    // pixels up to the 1568×2128 background space.
                    int current_canvas_width = EditSealSheet2LActivity.this.stickerView.getWidth();
                    int current_canvas_height = EditSealSheet2LActivity.this.stickerView.getHeight();

                    double ratio_width = EditSealSheet2LActivity.this.BmpBackgroundPatternWidth / (double)current_canvas_width;
                    double ratio_height = EditSealSheet2LActivity.this.BmpBackgroundPatternHeight / (double)current_canvas_height;
                    TextView mTVSealWidth_F = EditSealSheet2LActivity.this.findViewById(R.id.tv_seal_size);
                    // Worked example: a StickerView 784 pixels wide gives a width ratio of 1568 /
                    // 784 = 2.0, so a sticker 200 pixels wide becomes 200 / 11.841 × 2.0 ≈ 33.78,
                    // shown as 33.8. Height uses its own ratio against 2128. String.format follows
                    // the default locale, so the decimal separator depends on the device setting.
                    double doubleSealHeight = (double)sticker.getCurrentHeight() / mm_to_pixel * ratio_height;
                    double doubleSealWidth = (double)sticker.getCurrentWidth() / mm_to_pixel * ratio_width;
                    String stringSealWidth = String.format("%.1f", doubleSealWidth);
                    String stringHeight = String.format("%.1f", doubleSealHeight);
                    // Height is printed first, then width, both in millimetres with one decimal.
                    mTVSealWidth_F.setText("【タテ:" + stringHeight + "ミリ】×【ヨコ:" + stringSealWidth + "ミリ】");
                }


            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                android.util.Log.d(TAG, "onStickerClicked");

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                android.util.Log.d(TAG, "onStickerDeleted");

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                android.util.Log.d(TAG, "onStickerDragFinished");

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                android.util.Log.d(TAG, "onStickerZoomFinished");

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                android.util.Log.d(TAG, "onStickerFlipped");
            }
            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                android.util.Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                android.util.Log.d(TAG, "onStickerAdded");

            }

            // Same calculation as onStickerTouchedDown but with no null check and no visibility
            // change; it also logs both ratios.
            @Override
            public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {
                int current_canvas_width = EditSealSheet2LActivity.this.stickerView.getWidth();
                int current_canvas_height = EditSealSheet2LActivity.this.stickerView.getHeight();

                double ratio_width = EditSealSheet2LActivity.this.BmpBackgroundPatternWidth / (double)current_canvas_width;
                double ratio_height = EditSealSheet2LActivity.this.BmpBackgroundPatternHeight / (double)current_canvas_height;
                android.util.Log.d(TAG, "onStickerZoomWithTwoFinger:" + ratio_width + "::" + ratio_height);
                TextView mTVSealWidth_F = EditSealSheet2LActivity.this.findViewById(R.id.tv_seal_size);
                double doubleSealHeight = (double)sticker.getCurrentHeight() / mm_to_pixel * ratio_height;
                double doubleSealWidth = (double)sticker.getCurrentWidth() / mm_to_pixel * ratio_width;
                String stringSealWidth = String.format("%.1f", doubleSealWidth);
                String stringHeight = String.format("%.1f", doubleSealHeight);
                mTVSealWidth_F.setText("【タテ:" + stringHeight + "ミリ】×【ヨコ:" + stringSealWidth + "ミリ】");

            }
        });

        // Fixed picker options: presets from the library's BIJIMOJI_COLORS table, custom colours
        // allowed, alpha slider off, colour shades on. StColorCode is reset to white a second time
        // here.
        dialogType = 0;
        colorShape = 1;
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;
        StColorCode = "#FFFFFFFF";

        // Created on the main thread during onCreate, so runnables the worker thread posts to it
        // run on the main thread, where dialogs and activity switches are made.
        Handler handler_back = new Handler();
        Button buttonHeaderBack = findViewById(R.id.button_header_back);
        buttonHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner covers the wait while a separate thread collects all sticker
                // positions.
                mProgress.show();
                // 全印影の座標を取得するワーカースレッド
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 全印影の座標
                        ArrayList sticker_view_all_item_pos_list = stickerView.getAllSenzyaItem();
                        // 結果をメインスレッドに通す
                        handler_back.post(new Runnable() {
                            @Override
                            public void run() {
                                // Any sticker on the sheet makes the user confirm discarding it in
                                // dialog 13; an empty sheet goes straight back to
                                // SelectSheetSizeActivity.
                                if (0 < sticker_view_all_item_pos_list.size()) {
                                    mProgress.dismiss();
                                    // 印影あり、破棄確認ダイアログを表示
                                    showDialog(13);
                                } else {
                                    mProgress.dismiss();
                                    // 印影なし、シートサイズ選択に戻る
                                    Intent intent = new Intent(EditSealSheet2LActivity.this, SelectSheetSizeActivity.class);
                                    startActivity(intent);
                                    // finish() removes this editor from the task, and the
                                    // right-slide transition set just after applies to this
                                    // switch.
                                    finish();
                                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                }
                            }
                        });
                    }
                }).start();
            }
        });
        LLBT_ADD_SEAL = (LinearLayout) findViewById(R.id.llbt_add_seal);
        // Opens CabinetSealActivity for a result, asking it to load thumbnails with "GET_SERVER";
        // the chosen image path comes back in onActivityResult.
        LLBT_ADD_SEAL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditSealSheet2LActivity.this, CabinetSealActivity.class);
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                intent.putExtra("CABINET_GET_RESULT_TYPE",REQUESTCODE_SEAL_LIST);
                startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        LLBT_SAVE = (LinearLayout) findViewById(R.id.llbt_save);
        // Saving starts with a sticker count: one or more stickers open name dialog 5, while an
        // empty sheet only gets notice dialog 9 and nothing is saved.
        LLBT_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 印影の数を調査
              if (stickerView.getAllStickers().size() > 0) {
                    showDialog(5);//印影あり
                } else {
                  showDialog(9);//印影なし
                }
            }
        });



        //---------------------------------
        //背景パターンの編集(Start)
        //---------------------------------
        bg_pattern_list = new BGPatternList();
        // Copies every BGPatternList entry into bgPatternList. The buttons below read indexes 1 to
        // 45 directly, so maxNum() must be at least 46 or get(45) throws IndexOutOfBoundsException
        // during onCreate.
        for(int i=0; i<bg_pattern_list.maxNum();i++){
            bgPatternList.add((Integer) bg_pattern_list.getBGPattern(i));
        }

        // Button 0 does not use bgPatternList: it drops the pattern canvas, paints the container
        // white and resets the tile size to 100, the same as picking the white pattern in the grid
        // panel. StColorCode is left alone, so the picker still opens on the last chosen colour.
        LLBT_BACK_PATTERN_0 = (LinearLayout) findViewById(R.id.llbt_bk_pt_0);
        LLBT_BACK_PATTERN_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BmpBackgroundCanvas = null;
                BackgroundColor = Color.WHITE;
                Sheet2LFrameLayout sheet2LFrameLayout = (Sheet2LFrameLayout)findViewById(R.id.container);
                sheet2LFrameLayout.setBackgroundColor(Color.WHITE);
                BmpBackgroundPatternSize = 100;
            }
        });
        // Each numbered button shows its pattern as a thumbnail and applies the same bgPatternList
        // entry when clicked; buttons 2 to 45 below repeat this with their own index.
        ImageView bkpt1 = findViewById(R.id.imageViewBKPT1);
        bkpt1.setImageResource(bgPatternList.get(1));
        LLBT_BACK_PATTERN_1 = (LinearLayout) findViewById(R.id.llbt_bk_pt_1);
        LLBT_BACK_PATTERN_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is passed so set_background_pattern can hide the soft keyboard
                // through its window token.
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(1));
            }
        });
        ImageView bkpt2 = findViewById(R.id.imageViewBKPT2);
        bkpt2.setImageResource(bgPatternList.get(2));
        LLBT_BACK_PATTERN_2 = (LinearLayout) findViewById(R.id.llbt_bk_pt_2);
        LLBT_BACK_PATTERN_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(2));
            }
        });

        ImageView bkpt3 = findViewById(R.id.imageViewBKPT3);
        bkpt3.setImageResource(bgPatternList.get(3));
        LLBT_BACK_PATTERN_3 = (LinearLayout) findViewById(R.id.llbt_bk_pt_3);
        LLBT_BACK_PATTERN_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(3));
            }
        });
        ImageView bkpt4 = findViewById(R.id.imageViewBKPT4);
        bkpt4.setImageResource(bgPatternList.get(4));
        LLBT_BACK_PATTERN_4 = (LinearLayout) findViewById(R.id.llbt_bk_pt_4);
        LLBT_BACK_PATTERN_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(4));
            }
        });

        ImageView bkpt5 = findViewById(R.id.imageViewBKPT5);
        bkpt5.setImageResource(bgPatternList.get(5));
        LLBT_BACK_PATTERN_5 = (LinearLayout) findViewById(R.id.llbt_bk_pt_5);
        LLBT_BACK_PATTERN_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(5));
            }
        });
        ImageView bkpt6 = findViewById(R.id.imageViewBKPT6);
        bkpt6.setImageResource(bgPatternList.get(6));
        LLBT_BACK_PATTERN_6 = (LinearLayout) findViewById(R.id.llbt_bk_pt_6);
        LLBT_BACK_PATTERN_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(6));
            }
        });

        ImageView bkpt7 = findViewById(R.id.imageViewBKPT7);
        bkpt7.setImageResource(bgPatternList.get(7));
        LLBT_BACK_PATTERN_7 = (LinearLayout) findViewById(R.id.llbt_bk_pt_7);
        LLBT_BACK_PATTERN_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(7));
            }
        });

        ImageView bkpt8 = findViewById(R.id.imageViewBKPT8);
        bkpt8.setImageResource(bgPatternList.get(8));
        LLBT_BACK_PATTERN_8 = (LinearLayout) findViewById(R.id.llbt_bk_pt_8);
        LLBT_BACK_PATTERN_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(8));
            }
        });
        ImageView bkpt9 = findViewById(R.id.imageViewBKPT9);
        bkpt9.setImageResource(bgPatternList.get(9));
        LLBT_BACK_PATTERN_9 = (LinearLayout) findViewById(R.id.llbt_bk_pt_9);
        LLBT_BACK_PATTERN_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(9));
            }
        });
        ImageView bkpt10 = findViewById(R.id.imageViewBKPT10);
        bkpt10.setImageResource(bgPatternList.get(10));
        LLBT_BACK_PATTERN_10 = (LinearLayout) findViewById(R.id.llbt_bk_pt_10);
        LLBT_BACK_PATTERN_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(10));
            }
        });
        ImageView bkpt11 = findViewById(R.id.imageViewBKPT11);
        bkpt11.setImageResource(bgPatternList.get(11));
        LLBT_BACK_PATTERN_11 = (LinearLayout) findViewById(R.id.llbt_bk_pt_11);
        LLBT_BACK_PATTERN_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(11));
            }
        });
        ImageView bkpt12 = findViewById(R.id.imageViewBKPT12);
        bkpt12.setImageResource(bgPatternList.get(12));
        LLBT_BACK_PATTERN_12 = (LinearLayout) findViewById(R.id.llbt_bk_pt_12);
        LLBT_BACK_PATTERN_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(12));
            }
        });
        ImageView bkpt13 = findViewById(R.id.imageViewBKPT13);
        bkpt13.setImageResource(bgPatternList.get(13));
        LLBT_BACK_PATTERN_13 = (LinearLayout) findViewById(R.id.llbt_bk_pt_13);
        LLBT_BACK_PATTERN_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(13));
            }
        });
        ImageView bkpt14 = findViewById(R.id.imageViewBKPT14);
        bkpt14.setImageResource(bgPatternList.get(14));
        LLBT_BACK_PATTERN_14 = (LinearLayout) findViewById(R.id.llbt_bk_pt_14);
        LLBT_BACK_PATTERN_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(14));
            }
        });
        ImageView bkpt15 = findViewById(R.id.imageViewBKPT15);
        bkpt15.setImageResource(bgPatternList.get(15));
        LLBT_BACK_PATTERN_15 = (LinearLayout) findViewById(R.id.llbt_bk_pt_15);
        LLBT_BACK_PATTERN_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(15));
            }
        });
        ImageView bkpt16 = findViewById(R.id.imageViewBKPT16);
        bkpt16.setImageResource(bgPatternList.get(16));
        LLBT_BACK_PATTERN_16 = (LinearLayout) findViewById(R.id.llbt_bk_pt_16);
        LLBT_BACK_PATTERN_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(16));
            }
        });
        ImageView bkpt17 = findViewById(R.id.imageViewBKPT17);
        bkpt17.setImageResource(bgPatternList.get(17));
        LLBT_BACK_PATTERN_17 = (LinearLayout) findViewById(R.id.llbt_bk_pt_17);
        LLBT_BACK_PATTERN_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(17));
            }
        });
        ImageView bkpt18 = findViewById(R.id.imageViewBKPT18);
        bkpt18.setImageResource(bgPatternList.get(18));
        LLBT_BACK_PATTERN_18 = (LinearLayout) findViewById(R.id.llbt_bk_pt_18);
        LLBT_BACK_PATTERN_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(18));
            }
        });
        ImageView bkpt19 = findViewById(R.id.imageViewBKPT19);
        bkpt19.setImageResource(bgPatternList.get(19));
        LLBT_BACK_PATTERN_19 = (LinearLayout) findViewById(R.id.llbt_bk_pt_19);
        LLBT_BACK_PATTERN_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(19));
            }
        });
        ImageView bkpt20 = findViewById(R.id.imageViewBKPT20);
        bkpt20.setImageResource(bgPatternList.get(20));
        LLBT_BACK_PATTERN_20 = (LinearLayout) findViewById(R.id.llbt_bk_pt_20);
        LLBT_BACK_PATTERN_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(20));
            }
        });
        ImageView bkpt21 = findViewById(R.id.imageViewBKPT21);
        bkpt21.setImageResource(bgPatternList.get(21));
        LLBT_BACK_PATTERN_21 = (LinearLayout) findViewById(R.id.llbt_bk_pt_21);
        LLBT_BACK_PATTERN_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(21));
            }
        });
        ImageView bkpt22 = findViewById(R.id.imageViewBKPT22);
        bkpt22.setImageResource(bgPatternList.get(22));
        LLBT_BACK_PATTERN_22 = (LinearLayout) findViewById(R.id.llbt_bk_pt_22);
        LLBT_BACK_PATTERN_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(22));
            }
        });
        ImageView bkpt23 = findViewById(R.id.imageViewBKPT23);
        bkpt23.setImageResource(bgPatternList.get(23));
        LLBT_BACK_PATTERN_23 = (LinearLayout) findViewById(R.id.llbt_bk_pt_23);
        LLBT_BACK_PATTERN_23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(23));
            }
        });
        ImageView bkpt24 = findViewById(R.id.imageViewBKPT24);
        bkpt24.setImageResource(bgPatternList.get(24));
        LLBT_BACK_PATTERN_24 = (LinearLayout) findViewById(R.id.llbt_bk_pt_24);
        LLBT_BACK_PATTERN_24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(24));
            }
        });
        ImageView bkpt25 = findViewById(R.id.imageViewBKPT25);
        bkpt25.setImageResource(bgPatternList.get(25));
        LLBT_BACK_PATTERN_25 = (LinearLayout) findViewById(R.id.llbt_bk_pt_25);
        LLBT_BACK_PATTERN_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(25));
            }
        });
        ImageView bkpt26 = findViewById(R.id.imageViewBKPT26);
        bkpt26.setImageResource(bgPatternList.get(26));
        LLBT_BACK_PATTERN_26 = (LinearLayout) findViewById(R.id.llbt_bk_pt_26);
        LLBT_BACK_PATTERN_26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(26));
            }
        });
        ImageView bkpt27 = findViewById(R.id.imageViewBKPT27);
        bkpt27.setImageResource(bgPatternList.get(27));
        LLBT_BACK_PATTERN_27 = (LinearLayout) findViewById(R.id.llbt_bk_pt_27);
        LLBT_BACK_PATTERN_27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(27));
            }
        });
        ImageView bkpt28 = findViewById(R.id.imageViewBKPT28);
        bkpt28.setImageResource(bgPatternList.get(28));
        LLBT_BACK_PATTERN_28 = (LinearLayout) findViewById(R.id.llbt_bk_pt_28);
        LLBT_BACK_PATTERN_28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(28));
            }
        });
        ImageView bkpt29 = findViewById(R.id.imageViewBKPT29);
        bkpt29.setImageResource(bgPatternList.get(29));
        LLBT_BACK_PATTERN_29 = (LinearLayout) findViewById(R.id.llbt_bk_pt_29);
        LLBT_BACK_PATTERN_29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(29));
            }
        });
        ImageView bkpt30 = findViewById(R.id.imageViewBKPT30);
        bkpt30.setImageResource(bgPatternList.get(30));
        LLBT_BACK_PATTERN_30 = (LinearLayout) findViewById(R.id.llbt_bk_pt_30);
        LLBT_BACK_PATTERN_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(30));
            }
        });
        ImageView bkpt31 = findViewById(R.id.imageViewBKPT31);
        bkpt31.setImageResource(bgPatternList.get(31));
        LLBT_BACK_PATTERN_31 = (LinearLayout) findViewById(R.id.llbt_bk_pt_31);
        LLBT_BACK_PATTERN_31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(31));
            }
        });
        ImageView bkpt32 = findViewById(R.id.imageViewBKPT32);
        bkpt32.setImageResource(bgPatternList.get(32));
        LLBT_BACK_PATTERN_32 = (LinearLayout) findViewById(R.id.llbt_bk_pt_32);
        LLBT_BACK_PATTERN_32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(32));
            }
        });
        ImageView bkpt33 = findViewById(R.id.imageViewBKPT33);
        bkpt33.setImageResource(bgPatternList.get(33));
        LLBT_BACK_PATTERN_33 = (LinearLayout) findViewById(R.id.llbt_bk_pt_33);
        LLBT_BACK_PATTERN_33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(33));
            }
        });
        ImageView bkpt34 = findViewById(R.id.imageViewBKPT34);
        bkpt34.setImageResource(bgPatternList.get(34));
        LLBT_BACK_PATTERN_34 = (LinearLayout) findViewById(R.id.llbt_bk_pt_34);
        LLBT_BACK_PATTERN_34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(34));
            }
        });
        ImageView bkpt35 = findViewById(R.id.imageViewBKPT35);
        bkpt35.setImageResource(bgPatternList.get(35));
        LLBT_BACK_PATTERN_35 = (LinearLayout) findViewById(R.id.llbt_bk_pt_35);
        LLBT_BACK_PATTERN_35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(35));
            }
        });
        ImageView bkpt36 = findViewById(R.id.imageViewBKPT36);
        bkpt36.setImageResource(bgPatternList.get(36));
        LLBT_BACK_PATTERN_36 = (LinearLayout) findViewById(R.id.llbt_bk_pt_36);
        LLBT_BACK_PATTERN_36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(36));
            }
        });
        ImageView bkpt37 = findViewById(R.id.imageViewBKPT37);
        bkpt37.setImageResource(bgPatternList.get(37));
        LLBT_BACK_PATTERN_37 = (LinearLayout) findViewById(R.id.llbt_bk_pt_37);
        LLBT_BACK_PATTERN_37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(37));
            }
        });
        ImageView bkpt38 = findViewById(R.id.imageViewBKPT38);
        bkpt38.setImageResource(bgPatternList.get(38));
        LLBT_BACK_PATTERN_38 = (LinearLayout) findViewById(R.id.llbt_bk_pt_38);
        LLBT_BACK_PATTERN_38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(38));
            }
        });
        ImageView bkpt39 = findViewById(R.id.imageViewBKPT39);
        bkpt39.setImageResource(bgPatternList.get(39));
        LLBT_BACK_PATTERN_39 = (LinearLayout) findViewById(R.id.llbt_bk_pt_39);
        LLBT_BACK_PATTERN_39.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(39));
            }
        });
        ImageView bkpt40 = findViewById(R.id.imageViewBKPT40);
        bkpt40.setImageResource(bgPatternList.get(40));
        LLBT_BACK_PATTERN_40 = (LinearLayout) findViewById(R.id.llbt_bk_pt_40);
        LLBT_BACK_PATTERN_40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(40));
            }
        });
        ImageView bkpt41 = findViewById(R.id.imageViewBKPT41);
        bkpt41.setImageResource(bgPatternList.get(41));
        LLBT_BACK_PATTERN_41 = (LinearLayout) findViewById(R.id.llbt_bk_pt_41);
        LLBT_BACK_PATTERN_41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(41));
            }
        });
        ImageView bkpt42 = findViewById(R.id.imageViewBKPT42);
        bkpt42.setImageResource(bgPatternList.get(42));
        LLBT_BACK_PATTERN_42 = (LinearLayout) findViewById(R.id.llbt_bk_pt_42);
        LLBT_BACK_PATTERN_42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(42));
            }
        });
        ImageView bkpt43 = findViewById(R.id.imageViewBKPT43);
        bkpt43.setImageResource(bgPatternList.get(43));
        LLBT_BACK_PATTERN_43 = (LinearLayout) findViewById(R.id.llbt_bk_pt_43);
        LLBT_BACK_PATTERN_43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(43));
            }
        });
        ImageView bkpt44 = findViewById(R.id.imageViewBKPT44);
        bkpt44.setImageResource(bgPatternList.get(44));
        LLBT_BACK_PATTERN_44 = (LinearLayout) findViewById(R.id.llbt_bk_pt_44);
        LLBT_BACK_PATTERN_44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(44));
            }
        });
        ImageView bkpt45 = findViewById(R.id.imageViewBKPT45);
        bkpt45.setImageResource(bgPatternList.get(45));
        LLBT_BACK_PATTERN_45 = (LinearLayout) findViewById(R.id.llbt_bk_pt_45);
        LLBT_BACK_PATTERN_45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(45));
            }
        });
        //背景色の選択
        LLBT_BK_COLOR = (LinearLayout) findViewById(R.id.llbt_bk_color);
        // Opens the colour picker for the background; the picked colour comes back in
        // onColorSelected.
        LLBT_BK_COLOR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and start colour must be set before showFreeColorPickerDialog, which reads
                // both fields when building the dialog.
                EditSealSheet2LActivity.this.dialogTitle = R.string.dialog_title_edit_color_background;
                EditSealSheet2LActivity.this.mColorPickerPrsetColor = Color.parseColor(StColorCode);
                EditSealSheet2LActivity.this.showFreeColorPickerDialog();
            }
        });

        //背景色の設定(Exit)
        //背景パターンのサイズ(Start)
        LLBT_BK_SIZE = (LinearLayout) findViewById(R.id.llbt_bk_size);
        // Tile sizes only apply to a pattern: with BmpBackgroundCanvas set, dialog 7 offers the
        // sizes; with none, dialog 8 shows an OK-only caution.
        LLBT_BK_SIZE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BmpBackgroundCanvas != null) {
                    showDialog(7);
                } else {
                    showDialog(8);

                }

            }
        });
        //背景パターンのサイズ(Exit)


        //シールの回転戻す
        LinearLayout lbbt_reset_rotate = (LinearLayout) findViewById(R.id.llbt_reset_rotate);
        // Rotation reset is delegated to StickerView.set_default; a false return is reported with
        // OK-only dialog 11.
        lbbt_reset_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False from set_default, and from adjust_center below, means the call could not
                // act and leads to dialog 11.
                if (!EditSealSheet2LActivity.this.stickerView.set_default())
                    showDialog(11);//印影
            }
        });

        LinearLayout lbbt_adjust_center = (LinearLayout) findViewById(R.id.llbt_adjust_center);
        lbbt_adjust_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!EditSealSheet2LActivity.this.stickerView.adjust_center())
                    showDialog(11);//印影
            }
        });
        //---------------------------------
        //Bk Pattern (Start)
        //---------------------------------
        LinearLayout llbt_bk_pattern = (LinearLayout) findViewById(R.id.llbt_bk_pattern);
        // Swaps the bottom button strip for the pattern grid panel; the close button further down
        // swaps them back.
        llbt_bk_pattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollView scroll_view_bottom = (ScrollView) findViewById(R.id.SCViewBtns);
                scroll_view_bottom.startAnimation(mInToTopAnimation);
                scroll_view_bottom.setVisibility(View.GONE);
                LinearLayout linearLayoutScButtonBaseGridBgPattern = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                linearLayoutScButtonBaseGridBgPattern.startAnimation(mInToTopAnimation);
                linearLayoutScButtonBaseGridBgPattern.setVisibility(View.VISIBLE);
            }
        });
        // The adapter gets the same resource id list as the buttons, so grid position n matches
        // button n.
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridAdapter = new GridImageResAdapter(
                this,
                R.layout.grid_bg_pattern_image_small_items,
                bgPatternList);
        // Apply the adapter to the grid view
        gridview.setAdapter(gridAdapter);
        // グリッドビューのアイテムがクリックされた時のイベントリスナーを設定
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // An id of -1 is ignored, the white pattern resets to a plain white sheet exactly as
            // button 0 does, and any other id goes through set_background_pattern with the tapped
            // cell as the view for hiding the keyboard.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // クリックされたアイテムの位置(position)を使用して
                // 対応するデータを取得するなどの処理を行う
                String message = String.valueOf(bgPatternList.get(position)) + "が選択されました。";

                int ResId = bgPatternList.get(position);
                if (ResId != -1) {
                    if (ResId != R.drawable.sheet_pattern_white) {
                        EditSealSheet2LActivity.this.set_background_pattern(v,bgPatternList.get(position));
                    } else {
                        BmpBackgroundCanvas = null;
                        BackgroundColor = Color.WHITE;
                        Sheet2LFrameLayout sheet2LFrameLayout = (Sheet2LFrameLayout)findViewById(R.id.container);
                        sheet2LFrameLayout.setBackgroundColor(Color.WHITE);
                        BmpBackgroundPatternSize = 100;
                    }
                }

            }
        });
        // Close hides the panel with an animation and shows the button strip again without one.
        LinearLayout linearlayout_bk_pattern_close = (LinearLayout) findViewById(R.id.llbt_bk_pattern_close);
        linearlayout_bk_pattern_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout linearLayoutScButtonBaseGridBgPattern = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                linearLayoutScButtonBaseGridBgPattern.startAnimation(mOutToTopAnimation);
                linearLayoutScButtonBaseGridBgPattern.setVisibility(View.GONE);

                ScrollView scroll_view_bottom = (ScrollView) findViewById(R.id.SCViewBtns);

                scroll_view_bottom.setVisibility(View.VISIBLE);
            }
        });
        //---------------------------------
        //Bk Pattern (Exit)
        //---------------------------------
        //---------------------------------
        //Grid (Start)
        //---------------------------------
        mButtonTitleGrid = (TextView) findViewById(R.id.tv_button_title_grid);
        // The grid starts hidden, so the button opens with the "show" label.
        mButtonTitleGrid.setText("Grid表示");
        LinearLayout lbbt_grid = (LinearLayout) findViewById(R.id.llbt_grid);
        // Grid toggle. While off it only opens dialog 12, whose choice turns the grid on; while on
        // it hides the overlay, clears the positions in StickerView, and turns auto-adjust off and
        // disables its switch.
        lbbt_grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView imageView = (ImageView) findViewById(R.id.imageView_grid);
                if (grid_on_off == false) {
                    showDialog(12);//Gridパターン選択
                } else {
                    imageView.startAnimation(mOutToTopAnimation);
                    imageView.setVisibility(View.GONE);
                    grid_on_off = false;
                    // Clearing both lists removes the cell centres set_grid_pattern handed to
                    // StickerView.
                    EditSealSheet2LActivity.this.stickerView.clearGridPosXList();
                    EditSealSheet2LActivity.this.stickerView.clearGridPosYList();
                    CompoundButton mSwAutoAdjust = (CompoundButton) findViewById(R.id.switch_auto_adjust);
                    mSwAutoAdjust.setChecked(false);
                    mSwAutoAdjust.setEnabled(false);
                    mSwAutoAdjust.setText("自動調整:OFF");
                    EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(false);
                    mButtonTitleGrid.setText("Grid表示");
                }
            }
        });


        // The switch mirrors its checked state into StickerView.setAutoAdjustFlag and its label.
        // The user can only flip it while a grid is shown, since it stays disabled otherwise.
        CompoundButton mSwAutoAdjust = (CompoundButton) findViewById(R.id.switch_auto_adjust);
        mSwAutoAdjust.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
                //チェックボックスの状態が変更されたら呼び出される
                if (isChecked) {
                    EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                    mSwAutoAdjust.setText("自動調整:ON");
                } else {
                    EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(false);
                    mSwAutoAdjust.setText("自動調整:OFF");
                }
            }
        });
        // setChecked(false) on an already unchecked switch does not call the listener, so the flag
        // and label are set directly as well.
        mSwAutoAdjust.setChecked(false);
        EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(false);
        mSwAutoAdjust.setEnabled(false);
        mSwAutoAdjust.setText("自動調整:OFF");

        //---------------------------------
        //Grid (Exit)
        //---------------------------------
    }

    /**
     * Repeats the window setup from onCreate on every resume, so the cutout mode and the hidden
     * navigation bar are applied again whenever the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 全画面表示
        // ウィンドウを取得
        Window window = getWindow();
        // ウィンドウのレイアウトにDisplayCutoutの領域が含まれているかどうか設定
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());

        //バーを表示する
        insetsController.show(WindowInsetsCompat.Type.statusBars());

        //バーを非表示する
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());

    }

    /**
     * Rebuilds the range guide overlay at the StickerView's current size on every window focus
     * change: a translucent grey frame stroked around the bitmap edge. It needs a laid-out
     * StickerView, because Bitmap.createBitmap throws for a zero width or height.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        StickerView mImageViewSealWidth = (StickerView) findViewById(R.id.sticker_view);
        int current_canvas_width = mImageViewSealWidth.getWidth();
        int current_canvas_height = mImageViewSealWidth.getHeight();
        // 範囲ガイド
        ImageView mImageViewCoverPretender = EditSealSheet2LActivity.this.findViewById(R.id.imageView_range_guide);
        // The guide view is resized to match the StickerView exactly before its bitmap is drawn.
        mImageViewCoverPretender.setLayoutParams(new FrameLayout.LayoutParams(current_canvas_width, current_canvas_height)
        );
        // 範囲ガイドの枠をつくる
        Bitmap mBmpCoverPretender = Bitmap.createBitmap(current_canvas_width, current_canvas_height, Bitmap.Config.ARGB_8888);
        Canvas mCanvasCoverPretender = new Canvas(mBmpCoverPretender);
        // ペイント
        Paint paint_s = new Paint();
        // アンチエイリアスを効かせるか
        paint_s.setAntiAlias(true);
        // Alpha 128 of 255 makes the frame roughly half transparent, so the content below shows
        // through.
        paint_s.setARGB(128, 69, 69, 69);
        // ストロークモード
        paint_s.setStyle(Paint.Style.STROKE);
        // The stroke is width / 8 (integer division) and centred on the bitmap edge, so only half
        // of it, width / 16, lands inside the image. An 800-pixel-wide view gets a 100-pixel
        // stroke and a 50-pixel visible band, the same as set_grid_pattern's margin of 800 / 16.
        paint_s.setStrokeWidth(current_canvas_width / 8);
        // canvasにrect作成。
        mCanvasCoverPretender.drawRect(0, 0, current_canvas_width, current_canvas_height, paint_s);
        // imageViewに描き込み。
        mImageViewCoverPretender.setImageBitmap(mBmpCoverPretender);
}
    /**
     * Handles the seal cabinet's result by starting the download of the chosen seal image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the seal cabinet request is handled; cancellations and
        // other request codes are ignored.
        if (RESULT_OK == resultCode && requestCode == REQUESTCODE_SEAL_LIST) {
            if (RESULT_OK == resultCode) {
                String image_path = data.getStringExtra("CABINET_SEAL_IMAGE_PATH");
                String rec_id = data.getStringExtra("CABINET_SEAL_REC_ID");

                // The download runs on the thread pool executor and reports to
                // onFinishGetImageBitmapURL, which closes dialog 1 opened just below.
                mGetImageBitmapUrlTask = new GetImageBitmapUrlTask(this, image_path, getApplicationContext());
                mGetImageBitmapUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                showDialog(1);  // 印影画像取得中ダイアログを表示
            }
        }
    }
    /**
     * Builds the dialog for a showDialog id. The framework calls this only the first time an id is
     * shown and reuses the dialog afterwards, so views and listeners created here, such as the
     * EditText of case 5 or the ImageView of case 12, last as long as the activity.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // 24 dp and 16 dp converted to pixels for the title padding; at a density of 3.0 they
        // become 72 and 48 pixels, with the cast dropping any fraction.
        int paddings = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        int paddings_small = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        super.onCreateDialog(id);
        AlertDialog.Builder builder = null;
        switch (id) {
            // Server connection error with one OK button that finishes the activity.
            case 0:
                builder = new AlertDialog.Builder(this);

                TextView titleView8 = new TextView(this);
                titleView8.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleView8.setTextColor(Color.WHITE);
                titleView8.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView8.setPadding(paddings, paddings_small, paddings, paddings_small);
                titleView8.setText(getResources().getString(R.string.dialog_title_confirm));
                titleView8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                builder.setCustomTitle(titleView8);
                builder.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });

                // ダイアログの作成
                dialog = builder.create();
                break;
            // Non-cancelable spinner while a seal image downloads; onFinishGetImageBitmapURL
            // dismisses it.
            case 1:
                // プログレスダイアログの初期化と設定
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                dialog = progressDialog;
                break;
            // Save confirmation that uploads without asking for a name, so it sends whatever
            // SheetName already holds.
            case 2:
                // ＯＫボタンの作成＆設置
                builder = new AlertDialog.Builder(this);

                // Custom header title
                TextView titleView = new TextView(this);
                titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleView.setTextColor(Color.WHITE);
                titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView.setPadding(paddings, paddings_small, paddings, paddings_small);
                titleView.setText(getResources().getString(R.string.dialog_title_comfirm));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                builder.setCustomTitle(titleView);

                builder.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal_sheet));
                builder.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        EditSealSheet2LActivity.this.stickerView.getAllStickers();
                        // ksid comes from preference key "p", empty when the key is absent.
                        String ksid = mAppPrefs.getString("p", "");
                        // StickerView composes the upload bitmap from the pattern canvas (null in
                        // plain-colour mode) and the current BackgroundColor.
                        Bitmap bitmap = EditSealSheet2LActivity.this.stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                        // Upload parameters include the size tag "size_2L", the sheet name and the
                        // kind "seal"; the task reports back through onFinishSaveSealSheet on this
                        // activity.
                        SaveSealSheetTask mSaveSealSheetTask = new SaveSealSheetTask(EditSealSheet2LActivity.this, "https://www.seal-server.example/seal/api/sp/save_seal_sheet", ksid, bitmap, "size_2L", SheetName, "seal", "");
                        mSaveSealSheetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // 保存中ダイアログを表示
                        showDialog(3);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                // ダイアログの作成

                dialog = builder.create();
                break;
            // Non-cancelable spinner during the upload; onFinishSaveSealSheet dismisses it before
            // checking the response code.
            case 3:
                // プログレスダイアログの初期化と設定
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                dialog = progressDialog;
                break;
            // Upload confirmation whose OK opens CabinetActivity with the GET_SERVER extra and
            // closes this editor.
            case 4:
                // Custom header title
                builder = new AlertDialog.Builder(this);

                TextView titleView2 = new TextView(this);
                titleView2.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleView2.setTextColor(Color.WHITE);
                titleView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView2.setPadding(paddings, paddings_small, paddings, paddings_small);
                titleView2.setText(getResources().getString(R.string.dialog_title_confirm_upload));
                titleView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                builder.setCustomTitle(titleView2);

                builder.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(EditSealSheet2LActivity.this, CabinetActivity.class);
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        finish();
                    }
                });

                // ダイアログの作成
                dialog = builder.create();

                break;
            // Sheet name input, the dialog the save button opens when there is at least one
            // sticker.
            case 5:
                // Created together with the cached dialog, so text typed before a cancel is still
                // there the next time dialog 5 opens.
                final EditText et = new EditText(this);
                et.requestFocus();
                et.setHint(getResources().getString(R.string.dialog_title_input_sheet_name_hint));

                // 入力ダイアログの作成＆設置
                builder = new AlertDialog.Builder(this);
                // Custom header title
                TextView titleView3 = new TextView(this);
                titleView3.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleView3.setTextColor(Color.WHITE);
                titleView3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView3.setPadding(paddings, paddings_small, paddings, paddings_small);
                titleView3.setText(getResources().getString(R.string.dialog_title_input_sheet_name));
                titleView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                builder.setCustomTitle(titleView3);

                builder.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name));
                builder.setView(et);
                builder.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The name is stored in SheetName before the upload starts; an empty field
                        // sends an empty name.
                        SheetName = et.getText().toString();
                        EditSealSheet2LActivity.this.stickerView.getAllStickers();
                        String ksid = mAppPrefs.getString("p", "");
                        Bitmap bitmap = EditSealSheet2LActivity.this.stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                        SaveSealSheetTask mSaveSealSheetTask = new SaveSealSheetTask(EditSealSheet2LActivity.this, "https://www.seal-server.example/seal/api/sp/save_seal_sheet", ksid, bitmap, "size_2L", SheetName, "seal", "");
                        mSaveSealSheetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // 保存中ダイアログを表示
                        showDialog(3);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                // SOFT_INPUT_STATE_ALWAYS_VISIBLE on the dialog window makes the keyboard come up
                // whenever the dialog gets focus.
                dialog = builder.create();
                // ソフトキーボードを表示
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                break;
            // Warning for saving a sheet with no seal; Continue moves on to name dialog 5 and
            // Cancel does nothing.
            case 6:
                // Custom header title
                builder = new AlertDialog.Builder(this);

                TextView titleView4 = new TextView(this);
                titleView4.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleView4.setTextColor(Color.WHITE);
                titleView4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView4.setPadding(paddings, paddings_small, paddings, paddings_small);
                titleView4.setText(getResources().getString(R.string.dialog_title_comfirm));
                titleView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                builder.setCustomTitle(titleView4);

                builder.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal_sheet_no_seal));
                builder.setPositiveButton(getResources().getString(R.string.dialog_button_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // シート名入力ダイアログへ
                        showDialog(5);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

                // ダイアログの作成
                dialog = builder.create();
                break;
            // Tile size list: items 0 to 2 set the edge to 150, 100 or 50 pixels, item 3 ("なし")
            // removes the pattern, and item 4 is the cancel entry.
            case 7:
                final String[] sheetSizeItem = {"大", "中", "小", "なし", getResources().getString(R.string.dialog_select_cancel)};
                // Custom header title
                builder = new AlertDialog.Builder(this);

                TextView titleView6 = new TextView(this);
                titleView6.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleView6.setTextColor(Color.WHITE);
                titleView6.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView6.setPadding(paddings, paddings_small, paddings, paddings_small);
                titleView6.setText("背景パターンサイズ設定");
                titleView6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                builder.setCustomTitle(titleView6);

                builder.setItems(sheetSizeItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Item 4 matches no case, so the flag stays false and the pattern is
                        // redrawn at its unchanged size.
                        switch (item) {
                            case 0:
                                EditSealSheet2LActivity.this.BmpBackgroundPatternSize = 150;
                                break;
                            case 1:
                                EditSealSheet2LActivity.this.BmpBackgroundPatternSize = 100;
                                break;
                            case 2:
                                EditSealSheet2LActivity.this.BmpBackgroundPatternSize = 50;
                                break;
                            case 3:
                                EditSealSheet2LActivity.this.mBackgroundPatternSetFlagForMenu = true;
                                break;
                        }
                        // The flag is cleared at the end of the else branch, so it only carries
                        // the "なし" choice from the switch to here. That choice drops the pattern
                        // image from the frame, clears BmpBackgroundCanvas and shows
                        // BackgroundColor alone.
                        if (!EditSealSheet2LActivity.this.mBackgroundPatternSetFlagForMenu) {
                            // A new canvas replaces the old one instead of drawing over it, so
                            // shrinking the tile leaves none of the larger tiles behind.
                            BmpBackgroundCanvas = Bitmap.createBitmap(
                                    BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(BmpBackgroundCanvas);
                            if (BackgroundColor == Color.WHITE) {
                                BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
                            }
                            canvas.drawColor(BackgroundColor);
                            // BmpBackgroundPattern is set by this point because dialog 7 only
                            // opens while BmpBackgroundCanvas is non-null, which first happens in
                            // set_background_pattern.
                            Bitmap bitmap_white = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
                            // Tiling starts at the top-left: at size 150, columns start at 0, 150
                            // … 1500 (11 across 1568) and rows at 0 … 2100 (15 down 2128), with
                            // the last tiles clipped at the canvas edge.
                            for (int i = 0; i < BmpBackgroundPatternHeight; i += BmpBackgroundPatternSize) {
                                for (int j = 0; j < BmpBackgroundPatternWidth; j += BmpBackgroundPatternSize) {
                                    canvas.drawBitmap(bitmap_white, j, i, null);
                                }
                            }

                            Sheet2LFrameLayout sheet2LFrameLayout = (Sheet2LFrameLayout)findViewById(R.id.container);
                            sheet2LFrameLayout.setBackground(new BitmapDrawable(BmpBackgroundCanvas));
                        } else {
                            Sheet2LFrameLayout sheet2LFrameLayout = (Sheet2LFrameLayout)findViewById(R.id.container);
                            sheet2LFrameLayout.setBackgroundColor(BackgroundColor);
                            BmpBackgroundCanvas = null;
                            EditSealSheet2LActivity.this.mBackgroundPatternSetFlagForMenu = false;

                        }

                    }
                });
                dialog = builder.create();
                break;
            // OK-only caution opened by the size button when no pattern is set.
            case 8:
                // ＯＫのみ
                // Custom header title
                builder = new AlertDialog.Builder(this);

                TextView titleView7 = new TextView(this);
                titleView7.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleView7.setTextColor(Color.WHITE);
                titleView7.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView7.setPadding(paddings, paddings_small, paddings, paddings_small);
                titleView7.setText(getResources().getString(R.string.dialog_title_confirm));
                titleView7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                builder.setCustomTitle(titleView7);

                builder.setMessage(getResources().getString(R.string.dialog_message_caution_set_pattern));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

                // ダイアログの作成
                dialog = builder.create();
                break;
            // OK-only notice opened by the save button when the sheet has no stickers; nothing is
            // uploaded.
            case 9:
                // Custom header title
                builder = new AlertDialog.Builder(this);

                TextView titleView9 = new TextView(this);
                titleView9.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleView9.setTextColor(Color.WHITE);
                titleView9.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView9.setPadding(paddings, paddings_small, paddings, paddings_small);
                titleView9.setText(getResources().getString(R.string.dialog_title_confirm_save_seal_sheet_no_seal_cancel));
                titleView9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                builder.setCustomTitle(titleView9);

                builder.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal_sheet_no_seal_cancel));
                builder.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

                // ダイアログの作成
                dialog = builder.create();
                break;
            // OK-only error shown by onFinishSaveSealSheet when the upload returns anything but
            // HTTP 200; the editor stays open with its contents.
            case 10:
                // ＯＫのみサーバ接続エラー
                // Custom header title
                builder = new AlertDialog.Builder(this);

                TextView titleView10 = new TextView(this);
                titleView10.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleView10.setTextColor(Color.WHITE);
                titleView10.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView10.setPadding(paddings, paddings_small, paddings, paddings_small);
                titleView10.setText(getResources().getString(R.string.dialog_title_cannot_connect_server));
                titleView10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                builder.setCustomTitle(titleView10);

                builder.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

                // ダイアログの作成
                dialog = builder.create();
                break;
            // OK-only caution shown when rotation reset or centring report that they could not
            // act.
            case 11:
                // ＯＫのみ
                // Custom header title
                builder = new AlertDialog.Builder(this);

                TextView titleView11 = new TextView(this);
                titleView11.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleView11.setTextColor(Color.WHITE);
                titleView11.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView11.setPadding(paddings, paddings_small, paddings, paddings_small);
                titleView11.setText(getResources().getString(R.string.dialog_title_confirm));
                titleView11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                builder.setCustomTitle(titleView11);

                builder.setMessage(getResources().getString(R.string.dialog_message_caution_select_seal));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

                // ダイアログの作成
                dialog = builder.create();
                break;
            // Grid type list: entries 0 to 7 give black lines and 8 to 15 white ones, each
            // labelled columns × rows; entry 16 is the cancel text.
            case 12:
                final String[] gridItem = {"2×2(黒)", "2×3(黒)", "2×4(黒)", "3×5(黒)", "4×6(黒)", "5×7(黒)", "6×8(黒)", "7×9(黒)",
                        "2×2(白)", "2×3(白)", "2×4(白)", "3×5(白)", "4×6(白)", "5×7(白)", "6×8(白)", "7×9(白)",
                        getResources().getString(R.string.dialog_select_cancel)};
                // Custom header title
                builder = new AlertDialog.Builder(this);

                TextView titleView12 = new TextView(this);
                titleView12.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleView12.setTextColor(Color.WHITE);
                titleView12.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView12.setPadding(paddings, paddings_small, paddings, paddings_small);
                titleView12.setText("Grid線種別");
                titleView12.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                builder.setCustomTitle(titleView12);

                builder.setItems(gridItem, new DialogInterface.OnClickListener() {
                    // Looked up once when the listener is created with the cached dialog; it is
                    // the same overlay view that set_grid_pattern draws into.
                    ImageView iv = findViewById(R.id.imageView_grid);

                    public void onClick(DialogInterface dialog, int item) {
                        // The same switch the grid button disables when it hides the grid; each
                        // choice below enables and checks it.
                        CompoundButton mSwAutoAdjust = (CompoundButton) findViewById(R.id.switch_auto_adjust);
                        switch (item) {
                            // Labels with a leading zero are octal literals in Java: 0000 to 0007
                            // are 0 to 7, and 0010 to 0017 are 8 to 15, matching the 16 grid
                            // entries in order. Entry 16 (cancel) has no case and changes nothing.
                            // Every case draws the grid, shows it and turns auto-adjust on.
                            case 0000:
                                set_grid_pattern(2, 2, 0, 0, 0);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);


                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0001:
                                set_grid_pattern(2, 3, 0, 0, 0);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0002:
                                set_grid_pattern(2, 4, 0, 0, 0);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0003:
                                set_grid_pattern(3, 5, 0, 0, 0);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0004:
                                set_grid_pattern(4, 6, 0, 0, 0);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0005:
                                set_grid_pattern(5, 7, 0, 0, 0);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0006:
                                set_grid_pattern(6, 8, 0, 0, 0);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0007:
                                set_grid_pattern(7, 9, 0, 0, 0);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            // Octal 0010 is item 8, the first white entry, so set_grid_pattern
                            // gets 255, 255, 255 for white lines.
                            case 0010:
                                set_grid_pattern(2, 2, 255, 255, 255);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0011:
                                set_grid_pattern(2, 3, 255, 255, 255);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0012:
                                set_grid_pattern(2, 4, 255, 255, 255);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0013:
                                set_grid_pattern(3, 5, 255, 255, 255);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0014:
                                set_grid_pattern(4, 6, 255, 255, 255);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0015:
                                set_grid_pattern(5, 7, 255, 255, 255);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0016:
                                set_grid_pattern(6, 8, 255, 255, 255);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                            case 0017:
                                set_grid_pattern(7, 9, 255, 255, 255);
                                iv.startAnimation(mInToTopAnimation);
                                iv.setVisibility(View.VISIBLE);
                                grid_on_off = true;
                                mSwAutoAdjust.setChecked(true);
                                mSwAutoAdjust.setEnabled(true);
                                mSwAutoAdjust.setText("自動調整:ON");
                                EditSealSheet2LActivity.this.stickerView.setAutoAdjustFlag(true);
                                mButtonTitleGrid.setText("Grid非表示");
                                break;
                        }

                    }
                });
                dialog = builder.create();
                break;
            // Discard confirmation from the header back button when stickers exist; OK leaves for
            // SelectSheetSizeActivity without saving, Cancel stays on the sheet.
            case 13:
                // Custom header title
                builder = new AlertDialog.Builder(this);

                TextView titleView13 = new TextView(this);
                titleView13.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleView13.setTextColor(Color.WHITE);
                titleView13.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView13.setPadding(paddings, paddings_small, paddings, paddings_small);
                titleView13.setText(getResources().getString(R.string.dialog_title_confirm));
                titleView13.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                builder.setCustomTitle(titleView13);

                builder.setMessage(getResources().getString(R.string.dialog_message_confirm_delete_data));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(EditSealSheet2LActivity.this, SelectSheetSizeActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                // ダイアログの作成
                dialog = builder.create();
                break;
            // Ids outside 0 to 13 leave dialog null and the method returns null.
            default:
                break;
        }
        return dialog;
    }
    // ダイアログ表示前に呼び出される
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Nothing is reset before showing, so a reused dialog appears as it was last left.
        super.onPrepareDialog(id, dialog);
    }
    /**
     * The system back key is ignored; the editor is left through the header back button, which
     * checks for stickers first.
     */
    @Override
    public void onBackPressed() {
        // 戻るキー無効
}
    /**
     * Applies pattern resource srcid: hides the keyboard, creates a new 1568×2128 canvas filled
     * with BackgroundColor, decodes srcid into BmpBackgroundPattern, tiles it at
     * BmpBackgroundPatternSize and sets the result as the container background. Dialog 7 and
     * onColorSelected later reuse the decoded tile stored here.
     */
    private void set_background_pattern(View view,int srcid){

        // ソフトキーボードを閉じる
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // 背景キャンバスを生成サイズと色を指定
        BmpBackgroundCanvas = Bitmap.createBitmap(
                BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        // 背景はキャンバスの上に追加する
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        // The palette colour replaces white in BackgroundColor itself, so choosing "なし" later in
        // dialog 7 shows that palette colour rather than white.
        if (BackgroundColor==Color.WHITE){
            BackgroundColor = Color.parseColor(getResources().getString(com.evvavex.biziseal.R.string.COLOR_PALETTE_1_6));
        }
        canvas.drawColor(BackgroundColor);

        Resources resources = getResources();
        BmpBackgroundPattern = BitmapFactory.decodeResource(resources, srcid); // キャンバス上に表示画像を追加
        // With filter false the decoded image is squeezed to a square of BmpBackgroundPatternSize
        // pixels whatever its own aspect ratio.
        Bitmap bitmap_white = Bitmap.createScaledBitmap(BmpBackgroundPattern,
                BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);

        // At the default size of 100 this draws 16 columns (x 0 to 1500) and 22 rows (y 0 to
        // 2100); the last column and row are cut off at 1568 and 2128.
        for (int i = 0; i < BmpBackgroundPatternHeight; i += BmpBackgroundPatternSize) {
            for (int j = 0; j < BmpBackgroundPatternWidth; j += BmpBackgroundPatternSize) {
                canvas.drawBitmap(bitmap_white, j, i, null);
            }
        }

        // 背景パターンを設定する
        Sheet2LFrameLayout sheet2LFrameLayout = (Sheet2LFrameLayout) findViewById(R.id.container);
        // The container shows the full canvas as its background; the same canvas is passed to
        // createBitmapBackground when saving.
        sheet2LFrameLayout.setBackground(new BitmapDrawable(BmpBackgroundCanvas));

        return;
    }
    /**
     * Draws an r-column by n-row grid in colour (r_r, r_g, r_b) into imageView_grid at the
     * StickerView's current size, keeping a margin of width / 16 on each side, and gives
     * StickerView the centre x of each column and centre y of each row.
     */
    private void set_grid_pattern(int r, int n, int r_r, int r_g, int r_b) {
        StickerView mImageViewGridPattern = (StickerView) findViewById(R.id.sticker_view);
        int current_canvas_width = mImageViewGridPattern.getWidth();
        int current_canvas_height = mImageViewGridPattern.getHeight();
        // grid
        ImageView iv = findViewById(R.id.imageView_grid);
        iv.setLayoutParams(new FrameLayout.LayoutParams(current_canvas_width, current_canvas_height));
        Bitmap bitmap_grid = Bitmap.createBitmap(current_canvas_width, current_canvas_height, Bitmap.Config.ARGB_8888);
        Canvas canvas_grid = new Canvas(bitmap_grid);
        Paint paint_grid = new Paint();
        paint_grid.setAntiAlias(true);    // アンチエイリアスを効かせるか
        paint_grid.setARGB(255, r_r, r_g, r_b);
        paint_grid.setStyle(Paint.Style.STROKE); // ストロークモード
        paint_grid.setStrokeWidth(5.0f);
        // 補助線の本数による間隔計算
        int start_margin = current_canvas_width / 16;    // 余白
        // Cell sizes by integer division, so leftover pixels stay at the right and bottom. The
        // usable width must be at least r pixels and the height at least n, otherwise the cell
        // size is 0 and the next lines divide by zero.
        int horizontal = (current_canvas_width - 2 * start_margin) / r;  // この商を乗じることで、位置が求まる
        int vertical = (current_canvas_height - 2 * start_margin) / n;    // 同上
        // Counts recomputed from the rounded cell size. Example: an 800×1000 view with r = 2, n =
        // 3 gives margin 50, horizontal = 700 / 2 = 350, vertical = 900 / 3 = 300, r_new = 2,
        // n_new = 3. A large remainder can make them differ: usable width 5 with r = 3 gives a
        // cell of 1 and r_new = 5.
        int r_new = (current_canvas_width - 2 * start_margin) / horizontal;    // 補助線の本数
        int n_new = (current_canvas_height - 2 * start_margin) / vertical;    // 同上

        // *** 補助線(tate)の座標格納(Start)
        ArrayList<Integer> Grid_PosX = new ArrayList<>();
        ArrayList<Integer> Grid_PosY = new ArrayList<>();
        // The outer loop runs r_new + 1 times, once per vertical line position, and the inner loop
        // runs n_new + 1 times on each pass.
        for (int i = 0; i < r_new + 1; i++) {
            // vertical line, cell
            int pos_x = i * horizontal + start_margin;
            // Only the first r_new centres are kept: in the example pos_x is 50, 400 and 750, and
            // the list gets 50 + 175 = 225 and 575, while the last position adds nothing.
            if (Grid_PosX.size() < r_new) Grid_PosX.add(pos_x + horizontal / 2);

            // ** 補助線(yoko)の座標格納(Start)
            for (int j = 0; j < n_new + 1; j++) {
                // horizontal line, cell
                int pos_y = j * vertical + start_margin;
                // Each step draws a stroked rectangle with one corner at (pos_x, pos_y) and the
                // other at the far corner of the first cell, (horizontal + margin, vertical +
                // margin).
                canvas_grid.drawRect(
                        pos_x, pos_y, horizontal + start_margin, vertical + start_margin, paint_grid);
                // The row list fills during the first outer pass and is full afterwards: in the
                // example pos_y is 50, 350, 650 and 950, and it stores 200, 500 and 800.
                if (Grid_PosY.size() < n_new) Grid_PosY.add(pos_y + vertical / 2);
            }
            // ** 補助線(yoko)の座標格納(Exit)
        }
        // *** 補助線(tate)の座標格納(Exit)
        iv.setImageBitmap(bitmap_grid);
        // *** 補助線座標のコピー(Start)
        EditSealSheet2LActivity.this.stickerView.setGridPosXList(Grid_PosX);
        // The centres stay in StickerView until the grid button clears both lists.
        EditSealSheet2LActivity.this.stickerView.setGridPosYList(Grid_PosY);
        // *** 補助線座標のコピー(Exit)
    }
    /**
     * Builds the colour picker from the picker fields, registers this activity as its listener and
     * adds it through the support FragmentManager under a fixed tag. Callers must set dialogTitle
     * and mColorPickerPrsetColor first.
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
        FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, at the price that this transaction can be lost if the activity is recreated.
        fragmentManager.beginTransaction()
                .add(dialog, "biziseal:EditSealSheet2LActivity")
                .commitAllowingStateLoss();
    }

    /**
     * Applies a picked colour: with a pattern active it repaints and retiles the existing canvas,
     * otherwise it paints the container directly. dialog_id is not read.
     */
    @Override
    public void onColorSelected(int dialog_id, int color) {
        // 背景色の設定(Start)
        String stringColor = String.format("#%06X", 0xffffff & color);
        // Alpha is dropped: masking with 0xffffff and printing six hex digits turns 0x80FF0000
        // into "#FF0000", which parseColor reads back as opaque 0xFFFF0000. White is not swapped
        // for the palette colour here, so a white choice stays white under the pattern.
        this.StColorCode = stringColor;
        this.BackgroundColor = Color.parseColor(stringColor);
        if (BmpBackgroundCanvas != null) {

            // Draws over the existing canvas in place; drawColor covers the whole bitmap first, so
            // nothing of the previous colour or tiles remains. The current pattern and tile size
            // are reused.
            Canvas canvas = new Canvas(BmpBackgroundCanvas);
            canvas.drawColor(BackgroundColor);
            Resources resources = getResources();
            Bitmap bitmap_white = Bitmap.createScaledBitmap(BmpBackgroundPattern,
                    BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);

            for (int i = 0; i < BmpBackgroundPatternHeight; i += BmpBackgroundPatternSize) {
                for (int j = 0; j < BmpBackgroundPatternWidth; j += BmpBackgroundPatternSize) {
                    canvas.drawBitmap(bitmap_white, j, i, null);
                }
            }

            Sheet2LFrameLayout sheet2LFrameLayout = (Sheet2LFrameLayout) findViewById(R.id.container);
            sheet2LFrameLayout.setBackground(new BitmapDrawable(BmpBackgroundCanvas));
        } else {

            Sheet2LFrameLayout sheet2LFrameLayout = (Sheet2LFrameLayout) findViewById(R.id.container);
            sheet2LFrameLayout.setBackgroundColor(BackgroundColor);
        }
        // 背景色の設定(Exit)
    }
    /**
     * Closing the picker without a choice leaves the sheet unchanged.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }
    /**
     * Receives the downloaded seal, closes progress dialog 1 and adds the bitmap to the
     * StickerView as a sticker named after the current time.
     */
    @Override
    public void onFinishGetImageBitmapURL(Bitmap bitmap) {
        try {
            // dismissDialog throws when dialog 1 was never shown through showDialog; catching it
            // lets the sticker still be added.
            dismissDialog(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 取得した印影をステッカーとして追加
        Bitmap stamp_bmp = bitmap;

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        BitmapDrawable sticker_drawable = new BitmapDrawable(getResources(), stamp_bmp);
        // The name is the local time in the pattern yyyyMMdd_HHmmss plus ".png", so two seals
        // added within the same second share a name.
        EditSealSheet2LActivity.this.stickerView.addStickerSenzya(new DrawableSticker(sticker_drawable), sdf.format(calendar.getTime()) + ".png");
    }

    /**
     * Upload result: code is compared with HttpURLConnection.HTTP_OK (200) and res is not read.
     * Dialog 3 is dismissed first, since it was opened right after the task started.
     */
    @Override
    public void onFinishSaveSealSheet(int code, String res) {
        dismissDialog(3);

        if (HttpURLConnection.HTTP_OK != code) {
            showDialog(10);
        } else {
            // On success the editor gives way to CabinetActivity with the GET_SERVER extra and a
            // left-slide transition, then finishes.
            Intent intent = new Intent(EditSealSheet2LActivity.this, CabinetActivity.class);
            intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
            startActivity(intent);
            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            finish();
        }
    }

    /**
     * スマホの機種によっては上端にDisplayCutoutがあるため、
     * その場合はヘッダーの余白を表示する。
     */
    @Override
    public void onAttachedToWindow() {
        // Reads the display cutout insets by reflection once the window is attached, and shows the
        // header padding layout when the top inset is non-zero.
        super.onAttachedToWindow();
        try {
            Window window = getWindow();
            View decorView = window.getDecorView();
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            // A null insets object is only logged; the invoke below then throws
            // NullPointerException, which the catch handles, so the padding stays hidden.
            if ( windowInsets == null ) {
                Log.e(TAG, "windowInsets == null");
            }

            // On platform versions without WindowInsets.getDisplayCutout, getMethod throws
            // NoSuchMethodException and the catch leaves the header as it is.
            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);
            // getDisplayCutout returns null on screens without a cutout; that is logged and then
            // ends in the same NullPointerException path through the catch.
            if ( displayCutout == null ) {
                Log.e(TAG, "displayCutout == null");
            }

            Class<?> displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);

            /** スクリーンの上からDisplayCutoutの位置 */
            int cutoutHeight = (Integer) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            /** スクリーンの左からDisplayCutoutの位置 */
            int width_of_cutout_1 = (Integer) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            /** スクリーンの右からDisplayCutoutの位置 */
            int width_of_cutout_2 = (Integer) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            /** スクリーンの下からDisplayCutoutの位置 */
            int cutoutHeight_bottom = (Integer) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);
            // Only the top inset is acted on, and any non-zero value shows the header padding;
            // nothing here hides the layout again.
            if (cutoutHeight != 0) {
                LinearLayout layout = (LinearLayout) findViewById(R.id.header_padding_layout);
                layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure above, from reflection or a missing cutout, ends here with a log line
            // and no layout change.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
}
