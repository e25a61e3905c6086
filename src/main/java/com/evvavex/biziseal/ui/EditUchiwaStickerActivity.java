package com.evvavex.biziseal.ui;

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
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.BGPatternList;
import com.evvavex.biziseal.GridImageResAdapter;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.SquareFrameLayout;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import com.evvavex.biziseal.tasks.SaveSealTask;
import com.evvavex.biziseal.tasks.TransparencyBackgroundtask;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.StickerView;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Implements four callback interfaces: the outline background task, the seal save task, the sheet
 * save task and the color picker. Each task is started with this activity as its listener, so its
 * results come back to the On... and on... methods below.
 */
public class EditUchiwaStickerActivity extends AppCompatActivity implements TransparencyBackgroundtask.OnFinishTransparencyBackgroundListener, SaveSealTask.OnFinishSaveSealListener, SaveSealSheetTask.OnFinishSaveSealSheetListener, ColorPickerDialogListener {

    /**
     * Static, so every instance of this activity shares it; assigned in onCreate and again in the
     * seal save handler, then read for the edit bitmap by the outline code and for the cropped
     * photo in onActivityResult.
     */
    static MyApplication app;
    private static final String TAG = EditUchiwaStickerActivity.class.getSimpleName();
    /**
     * Names resolved by reflection in onAttachedToWindow. A lookup that fails, for example on a
     * platform without these members, throws inside that method's try block and is only logged.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    //RequestCode
    private final static int REQUESTCODE_CUT_PHOTO = 100;

    static {
        // Loads the native OpenCV library once, when the class is initialized and before onCreate
        // runs, so the Mat objects built in rinkaku have their native code available.
        System.loadLibrary("opencv_java4");
    }

    /**
     * Value of the EDIT_KIND extra. 1 sets the sticker title and makes the save button open the
     * sheet-name dialog (5); any other value opens the seal-name dialog (0). The header back
     * button passes it on to the previous screen.
     */
    private int Kind;
    /**
     * Text typed into the name dialog, sent as the name by both save tasks.
     */
    private String SealName;
    /**
     * Set to an empty string in onCreate and passed as is to SaveSealTask.
     */
    private String SealRecID;
    /**
     * Color string that seeds BackgroundColor2 in onCreate and is sent with the seal save.
     */
    private String StColorCode;
    /**
     * Primary background color, used for solid fills and as the start color of a gradient. The
     * value -1 equals Color.WHITE; once a pattern is applied it is replaced by the palette color
     * COLOR_PALETTE_1_6, so the tiles are not drawn over plain white.
     */
    private int BackgroundColor;
    /**
     * Second gradient color. When it is 0, the size dialog and set_background_pattern skip the
     * gradient even if the switch is on.
     */
    private int BackgroundColor2;
    /**
     * Private preferences file; key "p" is read as the pass value handed to both save tasks, with
     * an empty string when it is missing.
     */
    private SharedPreferences mAppPrefs;
    private int[] presets;
    /**
     * Rendered background bitmap, normally BmpBackgroundPatternWidth by
     * BmpBackgroundPatternHeight, or the cropped photo set in onActivityResult. The container
     * background is built from it and it is passed to createBitmapBackground when saving. It is
     * null at start and after the white pattern is picked, and the handlers create a fresh bitmap
     * whenever they find it null.
     */
    private Bitmap BmpBackgroundCanvas;
    /**
     * Pattern tile decoded at full resolution. While it is non-null, redraws in the gradient
     * switch, direction dialog and color picker scale it to BmpBackgroundPatternSize and tile it
     * over the fill. The "none" choice in the size dialog sets it back to null.
     */
    private Bitmap BmpBackgroundPattern;
    /**
     * Both sides are set to 1568 in onCreate; the background canvas and the final sticker
     * composite are scaled to this square.
     */
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    /**
     * Side length of one pattern tile in pixels: 450, 300 or 150 from the size dialog, 300 by
     * default and after the white pattern is picked.
     */
    private int BmpBackgroundPatternSize;
    /**
     * One-shot flag for the size dialog's "none" item: it selects the branch that clears the
     * pattern and is reset to false at the end of that branch.
     */
    private boolean mBackgroundPatternSetFlagForMenu;
    /**
     * One-shot flag for the size dialog's cancel item: it skips every redraw and is reset in the
     * same click.
     */
    private boolean mBackgroundPatternCancelFlag;
    /**
     * Non-cancelable progress dialog shown after an outline job starts; only
     * OnFinishTransparencyBackground dismisses it, so it stays up until the background task
     * reports back.
     */
    private ProgressDialog mProgress;
    private StickerView stickerView;

    float mAngle;
    float mScale;
    float mX;
    float mY;

    /**
     * Which outline the width dialog (4) edits: 0 for the outer outline (width, color and result
     * fields ending in _1) and 1 for the inner one (ending in _2).
     */
    private int mStrokeNum;
    /**
     * Unpadded edit bitmap, read again from the application object before each outline job; the
     * callback draws it on top of the outlines.
     */
    private Bitmap mBitmapOrg;
    /**
     * Padded size: the edit bitmap's width or height plus PaddingUchiwaBackground. The outline
     * bitmaps and the composite canvas all use this size, so layers drawn at 0,0 line up.
     */
    private int mWidthBitmapOrg;
    private int mHeightBitmapOrg;
    /**
     * Padded copy of the edit bitmap, centered with PaddingUchiwaBackground / 2 on each side,
     * which rinkaku traces.
     */
    private Bitmap mBmpColorWhite;
    /**
     * Defaults 150 (outer) and 50 (inner) match the "中" entry of the width dialog.
     */
    private int mStrokeWidth_1 = 150;
    private int mStrokeWidth_2 = 50;
    /**
     * Set when an outline job for that slot starts. OnFinishTransparencyBackground checks only
     * mStrokeSetRequest_1: while it is true, the returned bitmap is stored as the outer outline,
     * and otherwise as the inner one. The flag is cleared once the result is stored.
     */
    private boolean mStrokeSetRequest_1 = false;
    private boolean mStrokeSetRequest_2 = false;
    /**
     * Becomes true once a result for that slot has arrived and is never reset in this class, so
     * every later composite includes both outlines once both have been made.
     */
    private boolean mStrokeSetedFlag_1 = false;
    private boolean mStrokeSetedFlag_2 = false;
    /**
     * Latest bitmap returned by the background task for the outer (1) and inner (2) outline. Each
     * is the padded size and is drawn at 0,0 under the image.
     */
    private Bitmap mBitmapTransparency1;
    private Bitmap mBitmapTransparency2;
    /**
     * Outline colors as 0..255 channels. Int fields start at 0, so before any pick both outlines
     * use black, which matches the black preset in mLineColorOut and mLineColorIn.
     */
    private int mStrokeColorR_1;
    private int mStrokeColorG_1;
    private int mStrokeColorB_1;
    private int mStrokeColorR_2;
    private int mStrokeColorG_2;
    private int mStrokeColorB_2;
    /**
     * Total margin added around the edit bitmap, half on each side: 230 gives 115 pixels per side,
     * so the outer outline's widest setting of 220 (about 110 pixels outside the traced edge)
     * still fits inside the padded canvas.
     */
    private int PaddingUchiwaBackground = 230;

    /**
     * Color picker settings fixed in onCreate and passed to every picker built by
     * showFreeColorPickerDialog. dialogTitle is the exception: each button sets it before opening
     * the picker, and onColorSelected uses it to decide which value the color replaces.
     */
    private int dialogType;
    private int dialogTitle;
    private int colorShape;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;
    /**
     * Pattern resource ids copied from BGPatternList in order, so a grid position maps straight to
     * a resource id.
     */
    private BGPatternList bg_pattern_list;
    private List<Integer> bgPatternList = new ArrayList<Integer>();
    private GridImageResAdapter gridAdapter;
    /**
     * Buttons for gradient color 1, gradient color 2 and the plain background color. The gradient
     * switch enables one group and disables the other, showing the state through white or gray
     * backgrounds.
     */
    private LinearLayout LLBT_BK_COLOR;
    private LinearLayout LLBT_BK_COLOR2;
    private LinearLayout LLBT_BK_COLOR_NO_GRADE;
    /**
     * In every gradient built from this value, BackgroundColor sits at the left (0), top (1),
     * top-left (2) or bottom-left (3), with BackgroundColor2 at the opposite end. CLAMP repeats
     * the end colors past the endpoints.
     */
    private int mDirectionGradation = 0; // 0:左右 1：上下　2:右斜め　3：左斜め
    /**
     * Gradient switch state; the direction dialog redraws only while it is true, and the size
     * dialog and set_background_pattern add a gradient only while it is true.
     */
    private boolean mFlagGradationUse = false;
    /**
     * Color the picker opens with; each button copies the value it edits into this field before
     * opening the picker.
     */
    private int mColorPickerPrsetColor = Color.argb(0xFF, 0x00, 0x00,
            0x00);
    /**
     * Last chosen outer and inner outline colors, kept so the picker reopens with them.
     */
    private int mLineColorOut = Color.argb(0xFF, 0x00, 0x00,
            0x00);
    private int mLineColorIn = Color.argb(0xFF, 0x00, 0x00,
            0x00);

    /**
     * Slide animations loaded once in onCreate and reused when the pattern grid panel opens and
     * closes.
     */
    private Animation mInToTopAnimation;
    private Animation mOutToTopAnimation;
    private Animation mInToBottomAnimation;
    private Animation mOutToBottomAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge mode is enabled before super.onCreate and setContentView, so the window is
        // set up for drawing behind the system bars before the layout is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_uchiwa_sticker);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Allows content to extend into the display cutout on the short edges; onResume sets the
        // same value again.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        final WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // Keeps the status bar visible while hiding the navigation bar.
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

        mInToTopAnimation = AnimationUtils.loadAnimation(EditUchiwaStickerActivity.this, R.anim.in_anim_to_top);
        mOutToTopAnimation = AnimationUtils.loadAnimation(EditUchiwaStickerActivity.this, R.anim.out_anim_to_top);
        mInToBottomAnimation = AnimationUtils.loadAnimation(EditUchiwaStickerActivity.this, R.anim.in_anim_to_bottom);
        mOutToBottomAnimation = AnimationUtils.loadAnimation(EditUchiwaStickerActivity.this, R.anim.out_anim_to_bottom);

        //Set title depending Kind
        TextView tv_title = (TextView) findViewById(R.id.tv_title_adjust);
        // Read once here for the title; the save button reads the extra again when clicked.
        Kind = getIntent().getIntExtra("EDIT_KIND", 0);
        if(Kind == 1) tv_title.setText(getResources().getString(R.string.header_title_edit_sticker));

        //Get password preference
        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
        //ProgressDialog
        app = (MyApplication)getApplication();
        // Progress dialog for outline jobs; it cannot be canceled and shows a fixed Japanese
        // message.
        mProgress = new ProgressDialog(EditUchiwaStickerActivity.this);
        mProgress.setMessage("生成中\n少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        //Initial colors
        StColorCode = "#FFFFFFFF";
        // Both background colors start as opaque white, and gradient color 2 is parsed from
        // StColorCode so the two stay in step at start.
        BackgroundColor = Color.parseColor("#FFFFFFFF");
        BackgroundColor2 = Color.parseColor(StColorCode);
        mBackgroundPatternSetFlagForMenu = false;
        mBackgroundPatternCancelFlag = false;
        SealRecID = "";

        //ColorPickerDialog 初期値としてDEFAULTを設定。
        dialogType = 0;
        // Picker defaults: dialog type 0 and shape 1 are passed to the library as they are; the
        // presets come from the library's BIJIMOJI_COLORS, and both preset and custom tabs are
        // allowed without an alpha slider.
        colorShape = 1;
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;

        //Header back button press event handler
        Button btbk = (Button)findViewById(R.id.button_header_back);
        // Returns to EditStringSealActivity with the same EDIT_KIND and closes this screen. The
        // system back key is disabled in onBackPressed, so this button is the way back.
        btbk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(EditUchiwaStickerActivity.this, EditStringSealActivity.class);
                intent.putExtra("EDIT_KIND", Kind);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        //stickerViewの作成
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        // Sticker view setup with its own methods: default icons without delete, unlocked,
        // constrained, and a default canvas size of 2.
        stickerView.configDefaultIconsNoDelete();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setDeafultCanvasSize(2);

        // The background canvas and the final sticker composite are both scaled to this 1568 by
        // 1568 square.
        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1568;
        //背景のパターンの大きさ
        BmpBackgroundPatternSize = 300;

        //保存
        LinearLayout llbt_save = (LinearLayout) findViewById(R.id.llbt_save);
        // Chooses the save dialog by EDIT_KIND: sheet name (5) for 1, seal name (0) otherwise.
        // Both dialogs start an upload from their positive button.
        llbt_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Kind = getIntent().getIntExtra("EDIT_KIND", 0);
                if (Kind == 1) {
                    showDialog(5);
                } else {
                    showDialog(0);
                }
            }
        });

        // The edit bitmap is placed once, without outlines, as the first sticker; later outline
        // jobs clear the view and add the composite instead.
        mBitmapOrg = app.getEditBitmap();

        Drawable drawable1 = new BitmapDrawable(getResources(), mBitmapOrg);
        stickerView.adjustStickerMax(new DrawableSticker(drawable1));

        //線の色を指定
        LinearLayout llbt_add_line_color_1 = (LinearLayout) findViewById(R.id.llbt_add_line_color_1);
        // Outer outline color. Choosing a color in the picker immediately starts a new outline job
        // with the current outer width.
        llbt_add_line_color_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTitle = R.string.dialog_title_edit_line_color_out;
                mColorPickerPrsetColor = mLineColorOut;
                showFreeColorPickerDialog();
            }
        });

        // Inner outline color; onColorSelected pairs it with mStrokeWidth_2.
        LinearLayout llbt_add_line_color_2 = (LinearLayout) findViewById(R.id.llbt_add_line_color_2);
        llbt_add_line_color_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTitle = R.string.dialog_title_edit_line_color_in;
                mColorPickerPrsetColor = mLineColorIn;
                showFreeColorPickerDialog();
            }
        });

        //線の太さを指定
        LinearLayout llbt_add_line_stroke_1 = (LinearLayout) findViewById(R.id.llbt_add_line_stroke_1);
        // Selects the outer slot before opening the width dialog (4), whose handler reads
        // mStrokeNum to decide which width to change.
        llbt_add_line_stroke_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mStrokeNum = 0;
                showDialog(4);
            }
        });

        // Selects the inner slot for the width dialog.
        LinearLayout llbt_add_line_stroke_2 = (LinearLayout) findViewById(R.id.llbt_add_line_stroke_2);
        llbt_add_line_stroke_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mStrokeNum = 1;
                showDialog(4);
            }
        });

        // デフォルトと大きさリセット
        LinearLayout llbt_reset_rotate = (LinearLayout) findViewById(R.id.llbt_reset_rotate);
        llbt_reset_rotate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When the sticker view's reset reports false, the caution dialog (3) is shown
                // instead.
                if (!stickerView.set_default()) {
                    showDialog(3);
                }
            }
        });

        // 初期位置にリセット
        LinearLayout llbt_adjust_center = (LinearLayout) findViewById(R.id.llbt_adjust_center);
        // Recenters the sticker; a false result also shows the caution dialog (3).
        llbt_adjust_center.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!stickerView.adjust_center()) {
                    showDialog(3);
                }
            }
        });

        // 背景パターン
        LinearLayout llbt_bk_pattern = (LinearLayout) findViewById(R.id.llbt_bk_pattern);
        // Hides the button list and slides in the pattern grid panel; the close button below
        // reverses both steps.
        llbt_bk_pattern.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ScrollView sc_btns = (ScrollView) findViewById(R.id.SCViewBtns);
                sc_btns.startAnimation((mInToTopAnimation));
                sc_btns.setVisibility(View.GONE);
                LinearLayout slide_bg_patterns = (LinearLayout)findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                slide_bg_patterns.startAnimation((mInToTopAnimation));
                slide_bg_patterns.setVisibility(View.VISIBLE);
            }
        });

        //背景パターンを呼び出す。defaultのパターンを設定
        bg_pattern_list = new BGPatternList();
        // Copies every pattern id from BGPatternList, from index 0 up to maxNum() - 1, into the
        // list the grid adapter shows.
        for(int ck = 0; ck < bg_pattern_list.maxNum(); ck++) bgPatternList.add(bg_pattern_list.getBGPattern(ck));

        final GridView gridview = (GridView)findViewById(R.id.gridview);
        //背景パターン一覧のアダプター
        gridAdapter = new GridImageResAdapter(EditUchiwaStickerActivity.this, R.layout.grid_bg_pattern_image_small_items, bgPatternList);

        gridview.setAdapter(gridAdapter);
        // Grid tap handler. An id of -1 is ignored. The plain white pattern drops the background
        // bitmap, sets the color to -1 (white), paints the container white and resets the tile
        // size to 300. Any other pattern is decoded and tiled by set_background_pattern.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String result = bgPatternList.get(position) + "が選択されました。";
                int sheet_resource_id = bgPatternList.get(position);
                if(sheet_resource_id != -1){
                    if(sheet_resource_id == R.drawable.sheet_pattern_white){
                        BmpBackgroundCanvas = null;
                        BackgroundColor = -1;
                        SquareFrameLayout container = (SquareFrameLayout) findViewById(R.id.container);
                        container.setBackgroundColor(-1);
                        BmpBackgroundPatternSize = 300;
                    }else {
                        set_background_pattern(view, sheet_resource_id);
                    }
                }
            }
        });

        // 背景パターンを閉じる
        LinearLayout llbt_bk_pattern_close = (LinearLayout) findViewById(R.id.llbt_bk_pattern_close);
        llbt_bk_pattern_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LinearLayout slide_bg_patterns = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                slide_bg_patterns.startAnimation(mOutToTopAnimation);
                slide_bg_patterns.setVisibility(View.GONE);
                ScrollView sc_btns = (ScrollView) findViewById(R.id.SCViewBtns);
                sc_btns.setVisibility(View.VISIBLE);
            }
        });

        // 背景色
        LLBT_BK_COLOR_NO_GRADE = (LinearLayout) findViewById(R.id.llbt_bk_color_no_grade);
        // Plain background color; the picker opens with the current BackgroundColor, and the
        // result is handled by the first branch of onColorSelected.
        LLBT_BK_COLOR_NO_GRADE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTitle = R.string.dialog_title_edit_background_color;
                mColorPickerPrsetColor = BackgroundColor;
                showFreeColorPickerDialog();
            }
        });

        // 背景パターンのサイズの設定
        LinearLayout llbt_bk_size = (LinearLayout) findViewById(R.id.llbt_bk_size);
        // Pattern size is offered only once a background bitmap exists (dialog 9); otherwise the
        // caution dialog (10) is shown.
        llbt_bk_size.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(BmpBackgroundCanvas != null){
                    showDialog(9);
                }else{
                    showDialog(10);
                }
            }
        });

        //背景写真の設定
        LinearLayout llbt_cut_photo = (LinearLayout) findViewById(R.id.llbt_cut_photo);
        // Opens the crop screen with EDIT_KIND 4 and request code REQUESTCODE_CUT_PHOTO;
        // onActivityResult then reads the cropped bitmap from the application object and uses it
        // as the background.
        llbt_cut_photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(EditUchiwaStickerActivity.this, EditStickerAdjustPictActivity.class);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                intent.putExtra("EDIT_KIND", 4);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        // 背景色グラデーション１色目
        LLBT_BK_COLOR = (LinearLayout) findViewById(R.id.llbt_bk_color);
        // Gradient start color, which shares BackgroundColor with the plain color button; the
        // switch keeps only one of the two buttons enabled.
        LLBT_BK_COLOR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTitle = R.string.dialog_title_edit_background_color_gradation_1;
                mColorPickerPrsetColor = BackgroundColor;
                showFreeColorPickerDialog();
            }
        });

        // 背景色グラデーション2色目
        LLBT_BK_COLOR2 = (LinearLayout) findViewById(R.id.llbt_bk_color2);
        // Gradient end color, stored in BackgroundColor2.
        LLBT_BK_COLOR2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTitle = R.string.dialog_title_edit_background_color_gradation_2;
                mColorPickerPrsetColor = BackgroundColor2;
                showFreeColorPickerDialog();
            }
        });

        // グラデーション指定
        final LinearLayout llbt_gradation_direction = (LinearLayout) findViewById(R.id.llbt_gradation_direction);
        // Opens the direction dialog (11), which redraws only while the gradient switch is on.
        llbt_gradation_direction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(11);
            }
        });

        //グラデーション選択をON、oFF
        CompoundButton switch_gradation = (CompoundButton)findViewById(R.id.switch_gradation);
        // Toggles between gradient and plain background, swaps which buttons are enabled and
        // redraws the container at once from the current colors, direction and pattern.
        switch_gradation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SquareFrameLayout container;
                Bitmap bitmap_for_container;
                // ON: the gradient buttons become active and the plain color button is grayed out.
                if (isChecked) {
                    Log.d("switch_gradation", "ON");
                    mFlagGradationUse = true;
                    LinearLayout llbt_gradation_direction = (LinearLayout) findViewById(R.id.llbt_gradation_direction);
                    llbt_gradation_direction.setEnabled(true);
                    LLBT_BK_COLOR.setEnabled(true);
                    LLBT_BK_COLOR2.setEnabled(true);
                    llbt_gradation_direction.setBackground(ContextCompat.getDrawable(EditUchiwaStickerActivity.this, R.drawable.shape_corner_white_bg));
                    LLBT_BK_COLOR.setBackground(ContextCompat.getDrawable(EditUchiwaStickerActivity.this, R.drawable.shape_corner_white_bg));
                    LLBT_BK_COLOR2.setBackground(ContextCompat.getDrawable(EditUchiwaStickerActivity.this, R.drawable.shape_corner_white_bg));

                    LLBT_BK_COLOR_NO_GRADE.setEnabled(false);
                    LLBT_BK_COLOR_NO_GRADE.setBackground(ContextCompat.getDrawable(EditUchiwaStickerActivity.this, R.drawable.shape_corner_gray_bg));

                    Canvas canvas_gradient;
                    // An existing canvas is first filled with BackgroundColor and then painted
                    // over; a new canvas starts transparent and receives only the gradient.
                    if(BmpBackgroundCanvas != null) {
                        canvas_gradient = new Canvas(BmpBackgroundCanvas);
                        canvas_gradient.drawColor(BackgroundColor);
                    }else{
                        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                        canvas_gradient = new Canvas(BmpBackgroundCanvas);
                    }
                    LinearGradient gradientBg = null;
                    // A direction outside 0..3 leaves gradientBg null, and the paint then has no
                    // shader.
                    if (mDirectionGradation == 0) {
                        gradientBg = new LinearGradient(
                                0, 0, BmpBackgroundPatternWidth, 0, BackgroundColor, BackgroundColor2,
                                Shader.TileMode.CLAMP);
                    }else if(mDirectionGradation == 1){
                        gradientBg = new LinearGradient(
                                0, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor, Shader.TileMode.CLAMP);
                    }else if(mDirectionGradation == 2) {
                        gradientBg = new LinearGradient(
                                BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor,
                                Shader.TileMode.CLAMP);
                    }else if(mDirectionGradation == 3){
                        gradientBg = new LinearGradient(
                                BmpBackgroundPatternWidth, 0, 0, BmpBackgroundPatternHeight, BackgroundColor2, BackgroundColor,
                                Shader.TileMode.CLAMP);
                    }

                    // drawPaint with the shader covers the whole canvas, so the gradient replaces
                    // the fill drawn before it.
                    Paint paint = new Paint();
                    paint.setShader(gradientBg);
                    canvas_gradient.drawPaint(paint);

                    // Pattern tiles go on top of the gradient. With BmpBackgroundPatternSize 300,
                    // tiles land at 0, 300, …, 5100 in both directions; only those starting below
                    // 1568 (0 to 1500, six per row) fall on the canvas, and the rest are clipped.
                    if (BmpBackgroundCanvas != null && BmpBackgroundPattern != null) {
                        //リサイズ
                        Bitmap resizedPattern = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, true);
                        for(int i = 0; i < 5400; i+= BmpBackgroundPatternSize){
                            for(int j = 0; j < 5400; j+= BmpBackgroundPatternSize){
                                canvas_gradient.drawBitmap(resizedPattern, j, i, null);
                            }
                        }
                        // Both branches set the same canvas as the container background; the only
                        // difference is whether tiles were drawn first.
                        container = (SquareFrameLayout) findViewById(R.id.container);
                        bitmap_for_container = BmpBackgroundCanvas;
                        Drawable drawable = new BitmapDrawable(bitmap_for_container);
                        container.setBackground(drawable);
                    }else{
                        container = (SquareFrameLayout) findViewById(R.id.container);
                        bitmap_for_container = BmpBackgroundCanvas;
                        Drawable drawable = new BitmapDrawable(bitmap_for_container);
                        container.setBackground(drawable);
                    }
                } else {
                    Log.d("switch_gradation", "OFF");
                    // OFF: the gradient controls are grayed out and the plain color button is
                    // enabled again.
                    mFlagGradationUse = false;
                    LinearLayout llbt_gradation_direction = (LinearLayout) findViewById(R.id.llbt_gradation_direction);
                    llbt_gradation_direction.setEnabled(false);
                    LLBT_BK_COLOR.setEnabled(false);
                    LLBT_BK_COLOR2.setEnabled(false);
                    llbt_gradation_direction.setBackground(ContextCompat.getDrawable(EditUchiwaStickerActivity.this, R.drawable.shape_corner_gray_bg));
                    LLBT_BK_COLOR.setBackground(ContextCompat.getDrawable(EditUchiwaStickerActivity.this, R.drawable.shape_corner_gray_bg));
                    LLBT_BK_COLOR2.setBackground(ContextCompat.getDrawable(EditUchiwaStickerActivity.this, R.drawable.shape_corner_gray_bg));

                    LLBT_BK_COLOR_NO_GRADE.setEnabled(true);
                    LLBT_BK_COLOR_NO_GRADE.setBackground(ContextCompat.getDrawable(EditUchiwaStickerActivity.this, R.drawable.shape_corner_white_bg));

                    // The canvas is filled with the plain BackgroundColor only, which replaces any
                    // gradient drawn earlier.
                    Canvas canvas_gradient;
                    if(BmpBackgroundCanvas != null) {
                        canvas_gradient = new Canvas(BmpBackgroundCanvas);
                        canvas_gradient.drawColor(BackgroundColor);
                    }else{
                        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                        canvas_gradient = new Canvas(BmpBackgroundCanvas);
                        canvas_gradient.drawColor(BackgroundColor);
                    }
                    // The pattern is tiled again over the plain fill, with the same bounds and
                    // tile count as in the ON branch.
                    if (BmpBackgroundCanvas != null && BmpBackgroundPattern != null) {
                        //リサイズ
                        Bitmap resizedPattern = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, true);
                        for(int i = 0; i < 5400; i+= BmpBackgroundPatternSize){
                            for(int j = 0; j < 5400; j+= BmpBackgroundPatternSize){
                                canvas_gradient.drawBitmap(resizedPattern, j, i, null);
                            }
                        }
                        container = (SquareFrameLayout) findViewById(R.id.container);
                        bitmap_for_container = BmpBackgroundCanvas;
                        Drawable drawable = new BitmapDrawable(bitmap_for_container);
                        container.setBackground(drawable);
                    }else{
                        container = (SquareFrameLayout) findViewById(R.id.container);
                        bitmap_for_container = BmpBackgroundCanvas;
                        Drawable drawable = new BitmapDrawable(bitmap_for_container);
                        container.setBackground(drawable);
                    }
                }
            }
        });

        // The gradient buttons start disabled, matching the OFF state that mFlagGradationUse
        // starts in.
        LLBT_BK_COLOR.setEnabled(false);
        LLBT_BK_COLOR2.setEnabled(false);
        llbt_gradation_direction.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applied again on every resume, so cutout mode and bar visibility come back after another
        // screen or the system has changed them.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        final WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(window, window.getDecorView());

        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }


    /**
     * Draws the outline of the opaque parts of srcImg with thickness NUM in the given RGB color
     * and returns it as a bitmap the same size as srcImg. Non-transparent pixels are set to one
     * fixed value, the image is converted with OpenCV, and pixels that are zero in every channel
     * become a mask, which is inverted so contours are found around the non-transparent shape. All
     * contours, holes included, are drawn with thickness NUM on a uniform three-channel matrix. An
     * OpenCV drawContours line is centered on the contour, so NUM 150 reaches about 75 pixels
     * beyond the shape edge, well inside the 115-pixel margin the callers add.
     */
    private Bitmap rinkaku(final Bitmap srcImg, final int NUM, final int OUTLINECOLOR_R, final int OUTLINECOLOR_G, final int OUTLINECOLOR_B){
        final int width = srcImg.getWidth();
        final int height = srcImg.getHeight();
        final int maxPixel = width * height;
        int[] intImgOut = new int[maxPixel];

        // 透明ではないドットを塗りつぶす
        Bitmap bitmapWhite = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Every pixel with a non-zero ARGB value, even a nearly transparent one, is set to the
        // same value, so antialiased edges count as shape and the contour follows the outermost
        // visible pixel.
        srcImg.getPixels(intImgOut, 0, width, 0, 0, width, height);
        for (int H = 0; H < height; H++)
        {
            for (int W = 0; W < width; W++)
            {
                int maxPositionSum = H * width + W;
                if(intImgOut[maxPositionSum]!=0){
                    intImgOut[maxPositionSum] = 0xFF000001;
                }
            }
        }

        // The bitmap is cleared to fully transparent before the uniform pixels are written, so
        // pixels that were zero stay zero.
        bitmapWhite.eraseColor(Color.argb(0x00, 0x00, 0x00, 0x00));
        bitmapWhite.setPixels(intImgOut, 0, width, 0, 0, width, height);

        // 輪郭検出のため色空間を変換
        Mat srcImgMat = new Mat();
        Utils.bitmapToMat(bitmapWhite, srcImgMat);
        Mat gray = new Mat();
        Mat lower_red_hue_range = new Mat();
        Mat lower_red_hue_range2 = new Mat();
        // Color conversion with code 41 into a four-channel destination; the result feeds the
        // zero-value mask below.
        Imgproc.cvtColor(srcImgMat, gray, 41, 4);

        // Marks with 255 the pixels whose converted value is exactly zero in every channel, which
        // is the transparent background, and with 0 all others.
        Core.inRange(gray,
                new Scalar(0, 0, 0, 0),
                new Scalar(0, 0, 0, 0),
                lower_red_hue_range);
        Mat kernel = Mat.zeros(new Size(5,5), CvType.CV_8UC1);
        Mat lower_red_hue_range3 = lower_red_hue_range.clone();
        // The inverted mask is 255 on the shape, the input findContours needs to trace the shape's
        // outer and inner boundaries.
        Core.bitwise_not(lower_red_hue_range, lower_red_hue_range3);
        List<MatOfPoint> contours = new ArrayList<MatOfPoint>();
        // The third argument receives the contour hierarchy; RETR_TREE returns every contour,
        // nested ones included, and CHAIN_APPROX_SIMPLE stores straight runs as their end points
        // only.
        Imgproc.findContours(lower_red_hue_range3, contours, kernel,Imgproc.RETR_TREE,Imgproc.CHAIN_APPROX_SIMPLE);
        // The drawing surface has the mask's size, which is srcImg's width and height, so
        // matToBitmap below can write into a bitmap of the same size.
        Mat out = Mat.ones(new Size(lower_red_hue_range.width(), lower_red_hue_range.height()), CvType.CV_8UC3);
        // Elementwise product of out with itself at scale 1.0; dst has the same values as out and
        // is drawn on in place of out.
        Mat dst = out.mul(out, 1.0);
        Scalar color = new Scalar(OUTLINECOLOR_R, OUTLINECOLOR_G, OUTLINECOLOR_B);
        // A width of 0 (the "なし" choice) skips drawing, so the result has no outline at all.
        if(NUM > 0){
            Imgproc.drawContours(dst, contours, -1, color, NUM);
        }

        // A mutable ARGB copy of srcImg is used only as a target of the right size; matToBitmap
        // overwrites all of its pixels with dst.
        Bitmap convertBitmap = srcImg.copy(Bitmap.Config.ARGB_8888 , true);
        Utils.matToBitmap(dst, convertBitmap);

        //ネイティブメモリを解放
        for (MatOfPoint contour : contours) {
            // Mat memory is native and outside the Java heap, so every matrix and contour made
            // here is released before returning; only convertBitmap survives.
            contour.release();
        }
        srcImgMat.release();
        gray.release();
        lower_red_hue_range.release();
        lower_red_hue_range2.release();
        lower_red_hue_range3.release();
        kernel.release();
        out.release();
        dst.release();

        return convertBitmap;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog title padding in dp, converted to pixels for the current density: at density 2.0,
        // 24 dp becomes 48 px and 16 dp becomes 32 px.
        int paddingDp = 24;
        int paddingTitleDp = 16;

        int paddingPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, getResources().getDisplayMetrics());
        int paddingTitle = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTitleDp, getResources().getDisplayMetrics());
        // The base result is ignored; every id handled below builds its own dialog, and any other
        // id returns null.
        super.onCreateDialog(id);

        // These are managed dialogs: showDialog calls this method only the first time for an id
        // and then reuses the same Dialog object, so the EditText in the name dialogs keeps its
        // earlier text when reopened.
        switch (id) {
            // Seal name and upload, shown by the save button when EDIT_KIND is not 1.
            case 0:
                //シール名入力
                final EditText layoutView = new EditText(EditUchiwaStickerActivity.this);
                layoutView.requestFocus();
                layoutView.setHint(getResources().getString(R.string.dialog_title_input_seal_name_hint));

                AlertDialog.Builder dialogCabinet = new AlertDialog.Builder(EditUchiwaStickerActivity.this);
                TextView title = new TextView(EditUchiwaStickerActivity.this);
                title.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title.setTextColor(Color.WHITE);
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title.setPadding(paddingPixel, paddingTitle, paddingPixel, paddingTitle);
                title.setText(getResources().getString(R.string.dialog_title_input_seal_name));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                dialogCabinet.setCustomTitle(title);

                dialogCabinet.setMessage(getResources().getString(R.string.dialog_message_input_seal_name));
                dialogCabinet.setView(layoutView);
                dialogCabinet.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Gathers the sticker list, the stored pass ("p", empty when absent) and a
                        // render of the sticker view over BmpBackgroundCanvas and BackgroundColor,
                        // then starts SaveSealTask on the thread pool with type "sashifuda",
                        // StColorCode, SealName and SealRecID. The progress dialog (1) stays up
                        // until onFinishSaveSeal dismisses it.
                        SealName = layoutView.getText().toString();
                        ArrayList<HashMap> stickerList = stickerView.getAllStickers();
                        String pass = mAppPrefs.getString("p", "");
                        app = (MyApplication)getApplication();
                        Bitmap bitmap_resize_org = app.getEditBitmap();

                        Bitmap iconKksBitmap = stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);

                        Bitmap iconBitmap = Bitmap.createBitmap(iconKksBitmap, 296, 0, 592, 1184, null, true);
                        //シール保存タスク
                        new SaveSealTask(EditUchiwaStickerActivity.this,
                                "https://app.example/api/sp/save_seal",
                                stickerList, pass, null,
                                iconKksBitmap, "sashifuda", "", "0", "", StColorCode, SealName, SealRecID, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        //ダイアログ表示
                        showDialog(1);
                    }
                });
                dialogCabinet.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                Dialog dialog = dialogCabinet.create();
                // Opens the soft keyboard together with the name dialog, so the user can type at
                // once.
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return dialog;
            // Progress dialog for uploads, not cancelable; both save callbacks close it with
            // dismissDialog(1) before acting on the result.
            case 1:
                ProgressDialog dialog_progress = new ProgressDialog(EditUchiwaStickerActivity.this);
                dialog_progress.setMessage(getResources().getString(R.string.dialog_message_save_seal));
                dialog_progress.setIndeterminate(true);
                dialog_progress.setCancelable(false);
                return dialog_progress;
            case 2:
                AlertDialog.Builder dialog_color_tutorial = new AlertDialog.Builder(EditUchiwaStickerActivity.this);
                TextView title_dialog_color_tutorial = new TextView(EditUchiwaStickerActivity.this);
                title_dialog_color_tutorial.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_dialog_color_tutorial.setTextColor(Color.WHITE);
                title_dialog_color_tutorial.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_dialog_color_tutorial.setPadding(paddingPixel, paddingTitle,paddingPixel, paddingTitle);
                title_dialog_color_tutorial.setText(getResources().getString(R.string.dialog_title_confirm));
                title_dialog_color_tutorial.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                dialog_color_tutorial.setCustomTitle(title_dialog_color_tutorial);
                dialog_color_tutorial.setMessage(getResources().getString(R.string.dialog_message_caution_select_parts));
                dialog_color_tutorial.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //何もしない
                    }
                });
                return dialog_color_tutorial.create();
            // Caution dialog shown when the sticker view's reset or recenter methods return false;
            // OK only closes it.
            case 3:
                //画像選択の注意
                AlertDialog.Builder alertDlgPict = new AlertDialog.Builder(EditUchiwaStickerActivity.this);

                TextView title_exist_sheet = new TextView(EditUchiwaStickerActivity.this);
                title_exist_sheet.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_exist_sheet.setTextColor(Color.WHITE);
                title_exist_sheet.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_exist_sheet.setPadding(paddingPixel, paddingTitle,paddingPixel, paddingTitle);
                title_exist_sheet.setText(getResources().getString(R.string.dialog_title_confirm));
                title_exist_sheet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                alertDlgPict.setCustomTitle(title_exist_sheet);
                alertDlgPict.setMessage(getResources().getString(R.string.dialog_message_caution_select_pict));
                alertDlgPict.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                return alertDlgPict.create();
            // Outline width choice for the slot in mStrokeNum. Index to width: outer 220, 170,
            // 150, 130, 110, 0; inner 90, 70, 50, 30, 10, 0. Index 6 is cancel.
            case 4:
                final String[] mItemsLineWidth = {"特大", "大", "中", "小", "極小", "なし", getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder dialog_line_width = new AlertDialog.Builder(EditUchiwaStickerActivity.this);

                TextView title_dialog_line_width = new TextView(EditUchiwaStickerActivity.this);
                title_dialog_line_width.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_dialog_line_width.setTextColor(Color.WHITE);
                title_dialog_line_width.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_dialog_line_width.setPadding(paddingPixel, paddingTitle,paddingPixel, paddingTitle);
                title_dialog_line_width.setText("枠幅の指定");
                title_dialog_line_width.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                dialog_line_width.setCustomTitle(title_dialog_line_width);
                dialog_line_width.setItems(mItemsLineWidth, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the width of the slot picked by mStrokeNum changes; the other slot
                        // keeps its value and its last outline bitmap.
                        switch (which) {
                            case 0:
                                if(mStrokeNum == 0) {
                                    mStrokeWidth_1 = 220;
                                }else{
                                    mStrokeWidth_2 = 90;
                                }
                                break;
                            case 1:
                                if(mStrokeNum == 0) {
                                    mStrokeWidth_1 = 170;
                                }else{
                                    mStrokeWidth_2 = 70;
                                }
                                break;
                            case 2:
                                if(mStrokeNum == 0) {
                                    mStrokeWidth_1 = 150;
                                }else{
                                    mStrokeWidth_2 = 50;
                                }
                                break;
                            case 3:
                                if(mStrokeNum == 0) {
                                    mStrokeWidth_1 = 130;
                                }else{
                                    mStrokeWidth_2 = 30;
                                }
                                break;
                            case 4:
                                if(mStrokeNum == 0) {
                                    mStrokeWidth_1 = 110;
                                }else{
                                    mStrokeWidth_2 = 10;
                                }
                                break;
                            case 5:
                                if(mStrokeNum == 0) {
                                    mStrokeWidth_1 = 0;
                                }else{
                                    mStrokeWidth_2 = 0;
                                }
                                break;
                            default:
                                return;
                        }
                        // Index 6 (cancel) returns above without a rebuild. The sticker view stays
                        // empty until OnFinishTransparencyBackground adds the new composite.
                        stickerView.removeAllStickers();
                        // Rebuilds the padded source. For an 800 by 600 edit bitmap,
                        // mWidthBitmapOrg is 1030 and mHeightBitmapOrg is 830, and the bitmap is
                        // drawn at 115,115, leaving a 115-pixel margin on each side for the
                        // outline to spread into.
                        mBitmapOrg = app.getEditBitmap();
                        //背景サイズ（元画像＋余白）
                        mWidthBitmapOrg = (mBitmapOrg.getWidth()) + PaddingUchiwaBackground;
                        mHeightBitmapOrg = (mBitmapOrg.getHeight()) + PaddingUchiwaBackground;

                        mBmpColorWhite = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                        Canvas canvas_1 = new Canvas(mBmpColorWhite);
                        canvas_1.drawBitmap(mBitmapOrg, (PaddingUchiwaBackground / 2), (PaddingUchiwaBackground / 2), null);

                        Bitmap rinkakuImg;
                        // The request flag is set before the job starts, so the callback files the
                        // result under the matching slot. The outline uses the new width with that
                        // slot's stored color, then the background task runs on the thread pool
                        // while the non-cancelable progress dialog is up.
                        if(mStrokeNum == 0) {
                            mStrokeSetRequest_1 = true;
                            rinkakuImg = rinkaku(mBmpColorWhite, mStrokeWidth_1, mStrokeColorR_1, mStrokeColorG_1, mStrokeColorB_1);
                        }else{
                            mStrokeSetRequest_2 = true;
                            rinkakuImg = rinkaku(mBmpColorWhite, mStrokeWidth_2, mStrokeColorR_2, mStrokeColorG_2, mStrokeColorB_2);
                        }
                        //透過
                        // タスク開始
                        new TransparencyBackgroundtask(EditUchiwaStickerActivity.this, rinkakuImg, getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        //ダイアログ表示
                        mProgress.show();

                    }
                });
                return dialog_line_width.create();
            // Sheet name and upload, shown by the save button when EDIT_KIND is 1.
            case 5:
                //シート名入力
                final EditText layoutView5 = new EditText(EditUchiwaStickerActivity.this);
                layoutView5.requestFocus();
                layoutView5.setHint(getResources().getString(R.string.dialog_title_input_sheet_name_hint));

                AlertDialog.Builder dialogCabinet5 = new AlertDialog.Builder(EditUchiwaStickerActivity.this);
                TextView title5 = new TextView(EditUchiwaStickerActivity.this);
                title5.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title5.setTextColor(Color.WHITE);
                title5.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title5.setPadding(paddingPixel, paddingTitle, paddingPixel, paddingTitle);
                title5.setText(getResources().getString(R.string.dialog_title_input_sheet_name));
                title5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                dialogCabinet5.setCustomTitle(title5);

                dialogCabinet5.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name));
                dialogCabinet5.setView(layoutView5);
                dialogCabinet5.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the name and the stored pass, renders the sticker view over the
                        // current background, and sends that render to SaveSealSheetTask on the
                        // thread pool with "size_square" and "sticker"; onFinishSaveSealSheet
                        // handles the reply.
                        SealName = layoutView5.getText().toString();
                        String pass = mAppPrefs.getString("p", "");

                        Bitmap iconKksBitmap = stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);

                        Bitmap sealBmp = Bitmap.createBitmap(iconKksBitmap.getWidth(), iconKksBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas sealBmpCanvas = new Canvas(sealBmp);
                        sealBmpCanvas.drawColor(Color.WHITE);
                        sealBmpCanvas.drawBitmap(iconKksBitmap, 0, 0, null);
                        //シート保存タスク
                        new SaveSealSheetTask(EditUchiwaStickerActivity.this,
                                "https://app.example/api/sp/save_seal_sheet",
                                pass, iconKksBitmap,
                                "size_square", SealName, "sticker", "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        //ダイアログ表示
                        showDialog(1);
                    }
                });
                dialogCabinet5.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                Dialog dialog_sheet_name = dialogCabinet5.create();
                // As in dialog 0, the keyboard opens together with the dialog.
                dialog_sheet_name.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return dialog_sheet_name;
            // Shown by both save callbacks when the HTTP status is not 200; OK only closes it.
            case 6:
                //接続エラー
                AlertDialog.Builder dialog_error = new AlertDialog.Builder(EditUchiwaStickerActivity.this);

                TextView title_error = new TextView(EditUchiwaStickerActivity.this);
                title_error.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_error.setTextColor(Color.WHITE);
                title_error.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_error.setPadding(paddingPixel, paddingTitle, paddingPixel, paddingTitle);
                title_error.setText(getResources().getString(R.string.dialog_title_cannot_connect_server));
                title_error.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                dialog_error.setCustomTitle(title_error);
                dialog_error.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
                dialog_error.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return dialog_error.create();
            case 7:
                //サーバーアップロード確認
                AlertDialog.Builder dialog_confirm_upload = new AlertDialog.Builder(EditUchiwaStickerActivity.this);

                TextView title_confirm_upload = new TextView(EditUchiwaStickerActivity.this);
                title_confirm_upload.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_confirm_upload.setTextColor(Color.WHITE);
                title_confirm_upload.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_confirm_upload.setPadding(paddingPixel, paddingTitle, paddingPixel, paddingTitle);
                title_confirm_upload.setText(getResources().getString(R.string.dialog_title_confirm_upload));
                title_confirm_upload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                dialog_confirm_upload.setCustomTitle(title_confirm_upload);
                dialog_confirm_upload.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));
                dialog_confirm_upload.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(EditUchiwaStickerActivity.this, CabinetActivity.class);
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        intent.putExtra("CABINET_GET_RESULT_TYPE", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        finish();
                    }
                });
                return dialog_confirm_upload.create();
            case 8:
                //サーバーアップロード確認
                AlertDialog.Builder dialog_confirm_upload_2 = new AlertDialog.Builder(EditUchiwaStickerActivity.this);

                TextView title_confirm_upload_2 = new TextView(EditUchiwaStickerActivity.this);
                title_confirm_upload_2.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_confirm_upload_2.setTextColor(Color.WHITE);
                title_confirm_upload_2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_confirm_upload_2.setPadding(paddingPixel, paddingTitle, paddingPixel, paddingTitle);
                title_confirm_upload_2.setText(getResources().getString(R.string.dialog_title_confirm_upload));
                title_confirm_upload_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                dialog_confirm_upload_2.setCustomTitle(title_confirm_upload_2);
                dialog_confirm_upload_2.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));
                dialog_confirm_upload_2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(EditUchiwaStickerActivity.this, CabinetSealActivity.class);
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        intent.putExtra("CABINET_GET_RESULT_TYPE", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        finish();
                    }
                });
                return dialog_confirm_upload_2.create();
            // Pattern tile size: 大 450, 中 300, 小 150, なし (clears the pattern), and cancel. The
            // one-shot flags set here are read below in the same click.
            case 9:
                //背景パターンサイズ設定
                final String[] mItems = { "大", "中", "小", "なし", getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder dialog_bg_size = new AlertDialog.Builder(EditUchiwaStickerActivity.this);

                TextView title_dialog_bg_size = new TextView(EditUchiwaStickerActivity.this);
                title_dialog_bg_size.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_dialog_bg_size.setTextColor(Color.WHITE);
                title_dialog_bg_size.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_dialog_bg_size.setPadding(paddingPixel, paddingTitle,paddingPixel, paddingTitle);
                title_dialog_bg_size.setText("背景パターンサイズ設定");
                title_dialog_bg_size.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                dialog_bg_size.setCustomTitle(title_dialog_bg_size);
                dialog_bg_size.setItems(mItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                BmpBackgroundPatternSize = 450;
                                break;
                            case 1:
                                BmpBackgroundPatternSize = 300;
                                break;
                            case 2:
                                BmpBackgroundPatternSize = 150;
                                break;
                            case 3:
                                mBackgroundPatternSetFlagForMenu = true;
                                break;
                            case 4:
                                mBackgroundPatternCancelFlag = true;
                                break;
                        }

                        // Cancel skips all drawing and only resets its own flag, so the canvas,
                        // pattern and size stay as they were.
                        if(!mBackgroundPatternCancelFlag){

                            if(!mBackgroundPatternSetFlagForMenu) {
                                // A size pick replaces the canvas with a fresh one, fills it with
                                // BackgroundColor, adds the gradient if it is on, then tiles the
                                // pattern at the new size.
                                BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                                Canvas BmpBackgroundCanvasTmp = new Canvas(BmpBackgroundCanvas);
                                //背景色が白の場合はパレット色に置き換える
                                if(BackgroundColor == -1){
                                    // Plain white is changed to the palette color before filling,
                                    // the same rule set_background_pattern and the plain color
                                    // picker apply.
                                    BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
                                }
                                BmpBackgroundCanvasTmp.drawColor(BackgroundColor);

                                // The gradient is added only while the switch is on and the second
                                // color is not 0.
                                if(mFlagGradationUse && BackgroundColor2 != 0) {

                                    LinearGradient gradientBg = null;
                                    if (mDirectionGradation == 0) {
                                        gradientBg = new LinearGradient(
                                                0, 0, BmpBackgroundPatternWidth, 0, BackgroundColor, BackgroundColor2,
                                                Shader.TileMode.CLAMP);
                                    }else if(mDirectionGradation == 1){
                                        gradientBg = new LinearGradient(
                                                0, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor, Shader.TileMode.CLAMP);
                                    }else if(mDirectionGradation == 2) {
                                        gradientBg = new LinearGradient(
                                                BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor,
                                                Shader.TileMode.CLAMP);
                                    }else if(mDirectionGradation == 3){
                                        gradientBg = new LinearGradient(
                                                BmpBackgroundPatternWidth, 0, 0, BmpBackgroundPatternHeight, BackgroundColor2, BackgroundColor,
                                                Shader.TileMode.CLAMP);
                                    }

                                    Paint paint = new Paint();
                                    paint.setShader(gradientBg);
                                    BmpBackgroundCanvasTmp.drawPaint(paint);
                                }

                                // The new canvas is shown only when a pattern exists; without one,
                                // the canvas field is replaced but the container keeps its
                                // previous background.
                                if (BmpBackgroundPattern != null) {
                                    //リサイズ
                                    Bitmap resizedBmp = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
                                    // With 450, tiles start at 0, 450, 900, 1350 in both
                                    // directions (4 by 4), and the last row and column end at
                                    // 1800, past the 1568 edge. With 150, starts run up to 1650;
                                    // the tile at 1650 lies fully off the canvas and is clipped.
                                    for(int i = 0; i < 1700; i+= BmpBackgroundPatternSize){
                                        for(int j = 0; j < 1700; j+= BmpBackgroundPatternSize){
                                            BmpBackgroundCanvasTmp.drawBitmap(resizedBmp ,j, i, null);
                                        }
                                    }
                                    SquareFrameLayout container = (SquareFrameLayout) findViewById(R.id.container);
                                    Drawable drawable = new BitmapDrawable(BmpBackgroundCanvas);
                                    container.setBackground(drawable);
                                }
                            }else{
                                // "なし" drops the pattern tile, so later redraws in the switch,
                                // direction and color handlers no longer tile anything.
                                BmpBackgroundPattern = null;
                                Bitmap bitmapTmp = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                                Canvas BmpBackgroundCanvasTmp = new Canvas(bitmapTmp);

                                // With the gradient on, the new canvas holds only the gradient and
                                // becomes the container background. The plain color set on the
                                // container just before is replaced at once.
                                if(mFlagGradationUse && BackgroundColor2 != 0) {
                                    LinearGradient gradientBg = null;
                                    if (mDirectionGradation == 0) {
                                        gradientBg = new LinearGradient(
                                                0, 0, BmpBackgroundPatternWidth, 0, BackgroundColor, BackgroundColor2,
                                                Shader.TileMode.CLAMP);
                                    }else if(mDirectionGradation == 1){
                                        gradientBg = new LinearGradient(
                                                0, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor, Shader.TileMode.CLAMP);
                                    }else if(mDirectionGradation == 2) {
                                        gradientBg = new LinearGradient(
                                                BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor,
                                                Shader.TileMode.CLAMP);
                                    }else if(mDirectionGradation == 3){
                                        gradientBg = new LinearGradient(
                                                BmpBackgroundPatternWidth, 0, 0, BmpBackgroundPatternHeight, BackgroundColor2, BackgroundColor,
                                                Shader.TileMode.CLAMP);
                                    }
                                    Paint paint = new Paint();
                                    paint.setShader(gradientBg);
                                    BmpBackgroundCanvasTmp.drawPaint(paint);
                                    SquareFrameLayout container = (SquareFrameLayout) findViewById(R.id.container);
                                    container.setBackgroundColor(BackgroundColor);
                                    BmpBackgroundCanvas = bitmapTmp;
                                    Drawable drawable = new BitmapDrawable(BmpBackgroundCanvas);
                                    container.setBackground(drawable);
                                }else{
                                    // Without the gradient, the container shows the plain color
                                    // directly, and the canvas field is replaced by a bitmap
                                    // filled with that color for use when saving.
                                    BmpBackgroundCanvasTmp.drawColor(BackgroundColor);
                                    SquareFrameLayout container = (SquareFrameLayout) findViewById(R.id.container);
                                    container.setBackgroundColor(BackgroundColor);
                                    BmpBackgroundCanvas = bitmapTmp;
                                }
                                // Resets the one-shot flag, so the next size pick follows the
                                // normal branch again.
                                mBackgroundPatternSetFlagForMenu = false;
                            }
                        }else{
                            mBackgroundPatternCancelFlag = false;
                        }

                    }
                });
                return dialog_bg_size.create();
            case 10:
                AlertDialog.Builder dialog_colored = new AlertDialog.Builder(EditUchiwaStickerActivity.this);
                TextView title_dialog_colored = new TextView(EditUchiwaStickerActivity.this);
                title_dialog_colored.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_dialog_colored.setTextColor(Color.WHITE);
                title_dialog_colored.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_dialog_colored.setPadding(paddingPixel, paddingTitle,paddingPixel, paddingTitle);
                title_dialog_colored.setText(getResources().getString(R.string.dialog_title_confirm));
                title_dialog_colored.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                dialog_colored.setCustomTitle(title_dialog_colored);
                dialog_colored.setMessage(getResources().getString(R.string.dialog_message_caution_set_pattern));
                dialog_colored.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //何もしない
                    }
                });
                return dialog_colored.create();
            case 11:
                // Gradient direction 0 to 3 as in mDirectionGradation; index 4 is cancel. Nothing
                // changes unless the gradient switch is on.
                final String[] mItems11 = {"左右", "上下", "右斜め", "左斜め", getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder dialog_bg_direction = new AlertDialog.Builder(EditUchiwaStickerActivity.this);

                TextView title_dialog_bg_direction = new TextView(EditUchiwaStickerActivity.this);
                title_dialog_bg_direction.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_dialog_bg_direction.setTextColor(Color.WHITE);
                title_dialog_bg_direction.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_dialog_bg_direction.setPadding(paddingPixel, paddingTitle,paddingPixel, paddingTitle);
                title_dialog_bg_direction.setText("グラデーション向き設定");
                title_dialog_bg_direction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                dialog_bg_direction.setCustomTitle(title_dialog_bg_direction);
                dialog_bg_direction.setItems(mItems11, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LinearGradient gradientBg = null;
                        if(mFlagGradationUse) {
                            // Cancel, or any index above 3, leaves gradientBg null, so neither the
                            // direction nor the canvas changes.
                            switch (which) {
                                case 0:
                                    mDirectionGradation = 0;
                                    gradientBg = new LinearGradient(
                                            0, 0, BmpBackgroundPatternWidth, 0, BackgroundColor, BackgroundColor2,
                                            Shader.TileMode.CLAMP);
                                    break;
                                case 1:
                                    mDirectionGradation = 1;
                                    gradientBg = new LinearGradient(
                                            0, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor, Shader.TileMode.CLAMP);
                                    break;
                                case 2:
                                    mDirectionGradation = 2;
                                    gradientBg = new LinearGradient(
                                            BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor,
                                            Shader.TileMode.CLAMP);
                                    break;
                                case 3:
                                    mDirectionGradation = 3;
                                    gradientBg = new LinearGradient(
                                            BmpBackgroundPatternWidth, 0, 0, BmpBackgroundPatternHeight, BackgroundColor2, BackgroundColor,
                                            Shader.TileMode.CLAMP);
                                    break;
                            }

                            if(gradientBg != null){
                                Canvas canvas_gradient;
                                // An existing canvas is first filled with BackgroundColor2 (the
                                // gradient covers it right after); a missing one is created
                                // transparent.
                                if(BmpBackgroundCanvas != null) {
                                    canvas_gradient = new Canvas(BmpBackgroundCanvas);
                                    canvas_gradient.drawColor(BackgroundColor2);
                                }else{
                                    BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                                    canvas_gradient = new Canvas(BmpBackgroundCanvas);
                                }
                                Paint paint = new Paint();
                                paint.setShader(gradientBg);
                                canvas_gradient.drawPaint(paint);

                                // The pattern is tiled again over the new gradient, with the same
                                // 5400 bound as the gradient switch, so the result matches what
                                // the switch draws.
                                if (BmpBackgroundCanvas != null && BmpBackgroundPattern != null) {
                                    //リサイズ
                                    Bitmap resizedPattern = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, true);
                                    for(int i = 0; i < 5400; i+= BmpBackgroundPatternSize){
                                        for(int j = 0; j < 5400; j+= BmpBackgroundPatternSize){
                                            canvas_gradient.drawBitmap(resizedPattern, j, i, null);
                                        }
                                    }
                                    SquareFrameLayout container = (SquareFrameLayout) findViewById(R.id.container);
                                    Bitmap bitmap_for_container = BmpBackgroundCanvas;
                                    Drawable drawable = new BitmapDrawable(bitmap_for_container);
                                    container.setBackground(drawable);
                                }else {

                                    SquareFrameLayout container = (SquareFrameLayout) findViewById(R.id.container);
                                    Bitmap bitmap_for_container = BmpBackgroundCanvas;
                                    Drawable drawable = new BitmapDrawable(bitmap_for_container);
                                    container.setBackground(drawable);
                                }
                            }
                        }
                    }
                });
                return dialog_bg_direction.create();
        }

        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    /**
     * Called by TransparencyBackgroundtask with the processed outline bitmap. Closes the progress
     * dialog, stores the bitmap in the outer or inner slot according to mStrokeSetRequest_1, and
     * builds a padded-size composite: outer outline, then inner outline if it exists, then the
     * edit bitmap at 115,115 on top. The composite is scaled to 1568 by 1568 and added to the
     * sticker view, which the width dialog cleared beforehand.
     */
    @Override
    public void OnFinishTransparencyBackground(Bitmap bitmap) {
        mProgress.dismiss();

        // Routing uses only the outer request flag: a result that arrives while it is true is
        // taken as the outer outline, and any other result as the inner one.
        if(mStrokeSetRequest_1){

            mBitmapTransparency1 = bitmap;

            mStrokeSetedFlag_1 = true;
            mStrokeSetRequest_1 = false;

            // Both outlines exist, so both are stacked; the outer is drawn first and the inner one
            // covers it wherever they overlap.
            if(mStrokeSetedFlag_2){

                Bitmap bmp = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                canvas.drawBitmap(mBitmapTransparency1, 0, 0, null);
                canvas.drawBitmap(mBitmapTransparency2, 0, 0, null);
                // The edit bitmap goes on last, at the same 115-pixel offset used when the outline
                // source was padded, so it sits exactly inside its traced outline.
                canvas.drawBitmap(mBitmapOrg, (PaddingUchiwaBackground / 2), (PaddingUchiwaBackground / 2), null);
                //リサイズ
                Bitmap newBitmap = Bitmap.createScaledBitmap(bmp, BmpBackgroundPatternWidth, BmpBackgroundPatternWidth, true);
                // Width is used for both sides because the target is the square 1568 canvas. A
                // 1030 by 830 composite is stretched to 1568 by 1568, which does not keep its
                // aspect ratio.
                Drawable drawable1 = new BitmapDrawable(getResources(), newBitmap);
                stickerView.adjustStickerMax(new DrawableSticker(drawable1));

            }else{

                // Only the outer outline exists so far; it goes under the edit bitmap without an
                // inner layer.
                Bitmap bmp = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                canvas.drawBitmap(mBitmapTransparency1, 0, 0, null);
                canvas.drawBitmap(mBitmapOrg, (PaddingUchiwaBackground / 2), (PaddingUchiwaBackground / 2), null);
                //リサイズ
                Bitmap newBitmap = Bitmap.createScaledBitmap(bmp, BmpBackgroundPatternWidth, BmpBackgroundPatternWidth, true);
                Drawable drawable1 = new BitmapDrawable(getResources(), newBitmap);
                stickerView.adjustStickerMax(new DrawableSticker(drawable1));

            }

        }else{
            // Inner outline result: stored, flagged as made, and its request cleared.
            mBitmapTransparency2 = bitmap;
            mStrokeSetedFlag_2 = true;
            mStrokeSetRequest_2 = false;

            // When the outer outline exists too, it is drawn first and the new inner outline on
            // top, the same order as in the branch above.
            if(mStrokeSetedFlag_1){

                Bitmap bmp = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                canvas.drawBitmap(mBitmapTransparency1, 0, 0, null);
                canvas.drawBitmap(mBitmapTransparency2, 0, 0, null);
                canvas.drawBitmap(mBitmapOrg, (PaddingUchiwaBackground / 2), (PaddingUchiwaBackground / 2), null);
                //リサイズ
                Bitmap newBitmap = Bitmap.createScaledBitmap(bmp, BmpBackgroundPatternWidth, BmpBackgroundPatternWidth, true);
                Drawable drawable1 = new BitmapDrawable(getResources(), newBitmap);
                stickerView.adjustStickerMax(new DrawableSticker(drawable1));

            }else{
                // Only the inner outline exists so far; it goes directly under the edit bitmap.
                Bitmap bmp = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                canvas.drawBitmap(mBitmapTransparency2, 0, 0, null);
                canvas.drawBitmap(mBitmapOrg, (PaddingUchiwaBackground / 2), (PaddingUchiwaBackground / 2), null);
                //リサイズ
                Bitmap newBitmap = Bitmap.createScaledBitmap(bmp, BmpBackgroundPatternWidth, BmpBackgroundPatternWidth, true);
                Drawable drawable1 = new BitmapDrawable(getResources(), newBitmap);
                stickerView.adjustStickerMax(new DrawableSticker(drawable1));

            }
        }

    }

    /**
     * Called by SaveSealTask with an HTTP status code and the response body. Any code other than
     * 200 shows the connection error dialog and keeps the user on this screen; 200 opens the seal
     * cabinet, tells it to load from the server, and closes this screen.
     */
    @Override
    public void onFinishSaveSeal(int n, String response) {
        //ダイアログ表示を閉じる
        dismissDialog(1);
        if(HttpURLConnection.HTTP_OK != n) {
            //ダイアログ表示
            showDialog(6);
        }else{
            //画面遷移
            Intent intent = new Intent(EditUchiwaStickerActivity.this, CabinetSealActivity.class);
            intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
            intent.putExtra("CABINET_GET_RESULT_TYPE", 0);
            startActivity(intent);
            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            finish();
        }
    }

    /**
     * Same flow as onFinishSaveSeal for SaveSealSheetTask, except that success opens the sheet
     * cabinet (CabinetActivity).
     */
    @Override
    public void onFinishSaveSealSheet(int n, String response) {
        //ダイアログ表示を閉じる
        dismissDialog(1);
        if(HttpURLConnection.HTTP_OK != n) {
            //ダイアログ表示
            showDialog(6);
        }else{
            //画面遷移
            Intent intent = new Intent(EditUchiwaStickerActivity.this, CabinetActivity.class);
            intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
            intent.putExtra("CABINET_GET_RESULT_TYPE", 0);
            startActivity(intent);
            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            finish();
        }

    }

    /**
     * Leaving this screen works only through the header back button, the save flows or the crop
     * screen; the system back key does nothing here.
     */
    @Override
    public void onBackPressed() {
        //Back button無効化
    }

    /**
     * Replaces the background with a new 1568-pixel canvas: the color fill (white changed to the
     * palette color), an optional gradient, then the chosen pattern tiled at
     * BmpBackgroundPatternSize. It also stores the decoded pattern for later redraws and hides the
     * soft keyboard using the tapped view's window token.
     */
    private void set_background_pattern(View v, int sheet_resource_id){
        //InputMethodManager の取得
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        //キーボードを隠す
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // A new bitmap is created each time, so an earlier gradient, photo or pattern does not
        // show through.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas BmpBackgroundCanvasTmp = new Canvas(BmpBackgroundCanvas);
        //背景色が白の場合はパレット色に置き換える
        if(BackgroundColor == -1){
            // White is changed to the palette color so the pattern is not drawn on plain white;
            // the changed value stays in BackgroundColor.
            BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
        }
        BmpBackgroundCanvasTmp.drawColor(BackgroundColor);

        // The gradient fully covers the color fill and is skipped when the second color is 0.
        if(mFlagGradationUse && BackgroundColor2 != 0) {
            LinearGradient gradientBg = null;
            if (mDirectionGradation == 0) {
                gradientBg = new LinearGradient(
                        0, 0, BmpBackgroundPatternWidth, 0, BackgroundColor, BackgroundColor2,
                        Shader.TileMode.CLAMP);
            }else if(mDirectionGradation == 1){
                gradientBg = new LinearGradient(
                        0, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor, Shader.TileMode.CLAMP);
            }else if(mDirectionGradation == 2) {
                gradientBg = new LinearGradient(
                        BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor,
                        Shader.TileMode.CLAMP);
            }else if(mDirectionGradation == 3){
                gradientBg = new LinearGradient(
                        BmpBackgroundPatternWidth, 0, 0, BmpBackgroundPatternHeight, BackgroundColor2, BackgroundColor,
                        Shader.TileMode.CLAMP);
            }
            Paint paint = new Paint();
            paint.setShader(gradientBg);
            BmpBackgroundCanvasTmp.drawPaint(paint);
        }

        // The tile is kept at full resolution; each redraw scales it to the current tile size, so
        // a later size change starts from the full-size tile.
        BmpBackgroundPattern = BitmapFactory.decodeResource(getResources(), sheet_resource_id);
        //リサイズ
        Bitmap resizedBmp = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
        // With the default 300, tiles start at 0, 300, …, 1500 in each direction, 6 by 6 = 36
        // tiles, and the last row and column reach 1800, covering the 1568 edge.
        for(int i = 0; i < 1700; i+= BmpBackgroundPatternSize){
            for(int j = 0; j < 1700; j+= BmpBackgroundPatternSize){
                BmpBackgroundCanvasTmp.drawBitmap(resizedBmp ,j, i, null);
            }
        }
        SquareFrameLayout container = (SquareFrameLayout) findViewById(R.id.container);
        Drawable drawable = new BitmapDrawable(BmpBackgroundCanvas);
        container.setBackground(drawable);

    }

    /**
     * Handles only a RESULT_OK return with REQUESTCODE_CUT_PHOTO; a canceled crop leaves the
     * background as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //トリミング画面からの戻り
            if (requestCode == REQUESTCODE_CUT_PHOTO) {
                //トリミングされた画像の取得
                BmpBackgroundCanvas = app.getOriginalBitmap();

                //背景に設定
                SquareFrameLayout container = (SquareFrameLayout) findViewById(R.id.container);
                // The cropped bitmap itself becomes the background canvas. A later background
                // color pick draws over this bitmap, and a later pattern or size pick replaces it
                // with a new canvas.
                Drawable drawable = new BitmapDrawable(BmpBackgroundCanvas);
                container.setBackground(drawable);
            }
        }
    }

    /**
     * Part of ColorPickerDialogListener; dismissal needs no handling here.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }
    /**
     * Opens the color picker library's dialog as a fragment, configured from the shared picker
     * fields and preset to mColorPickerPrsetColor. The caller must set dialogTitle first, because
     * onColorSelected uses it to decide what the color is for.
     */
    private void showFreeColorPickerDialog() {
        final ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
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

        // This activity receives the chosen color through onColorSelected.
        dialog.setColorPickerDialogListener(this);

        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, where a plain commit throws IllegalStateException.
        getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "biziseal:EditUchiwaStickerActivity")
                .commitAllowingStateLoss();
    }

    /**
     * Applies the picked color to the target named by dialogTitle. The three background targets
     * redraw the canvas (a plain fill, or a gradient with the new start or end color), tile the
     * pattern again and update the container. The two outline targets store the color and start a
     * new outline job with that slot's width.
     */
    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        // Splits the ARGB int into channels for OpenCV: 0xFF336699 gives r = 0x33 (51), g = 0x66
        // (102) and b = 0x99 (153); alpha is dropped.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        SquareFrameLayout container;
        Bitmap bitmap_for_container;
        Canvas canvas_color_set = null;

        // The outer width is the default; only the inner outline branch switches it to
        // mStrokeWidth_2.
        int mStrokeWidth = mStrokeWidth_1;

        if (dialogTitle == R.string.dialog_title_edit_background_color){
            BackgroundColor = color;

            // White with a pattern present is changed to the palette color, as in
            // set_background_pattern; without a pattern, plain white is kept.
            if(BackgroundColor == -1 && BmpBackgroundPattern != null){
                BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
            }

            // Either way the whole canvas gets the new solid color, which removes any gradient or
            // photo that was drawn on it.
            if(BmpBackgroundCanvas != null) {
                canvas_color_set = new Canvas(BmpBackgroundCanvas);
                canvas_color_set.drawColor(BackgroundColor);
            }else{
                BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                canvas_color_set = new Canvas(BmpBackgroundCanvas);
                canvas_color_set.drawColor(BackgroundColor);
            }
        }else if (dialogTitle == R.string.dialog_title_edit_background_color_gradation_1){
            BackgroundColor = color;
            // An existing canvas is filled with the new start color before the gradient covers it;
            // a newly made canvas gets only the gradient.
            if(BmpBackgroundCanvas != null) {
                canvas_color_set = new Canvas(BmpBackgroundCanvas);
                canvas_color_set.drawColor(BackgroundColor);
            }else{
                BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                canvas_color_set = new Canvas(BmpBackgroundCanvas);
            }

            // The gradient uses the current direction, with the new start color and the stored
            // BackgroundColor2.
            LinearGradient gradientBg = null;
            if (mDirectionGradation == 0) {
                gradientBg = new LinearGradient(
                        0, 0, BmpBackgroundPatternWidth, 0, BackgroundColor, BackgroundColor2,
                        Shader.TileMode.CLAMP);
            }else if(mDirectionGradation == 1){
                gradientBg = new LinearGradient(
                        0, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor, Shader.TileMode.CLAMP);
            }else if(mDirectionGradation == 2) {
                gradientBg = new LinearGradient(
                        BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor,
                        Shader.TileMode.CLAMP);
            }else if(mDirectionGradation == 3){
                gradientBg = new LinearGradient(
                        BmpBackgroundPatternWidth, 0, 0, BmpBackgroundPatternHeight, BackgroundColor2, BackgroundColor,
                        Shader.TileMode.CLAMP);
            }
            Paint paint = new Paint();
            paint.setShader(gradientBg);
            canvas_color_set.drawPaint(paint);
        }else if (dialogTitle == R.string.dialog_title_edit_background_color_gradation_2){
            // Same as the start color branch but for the end color; the existing canvas is filled
            // with BackgroundColor2 before the gradient is drawn.
            BackgroundColor2 = color;
            if(BmpBackgroundCanvas != null) {
                canvas_color_set = new Canvas(BmpBackgroundCanvas);
                canvas_color_set.drawColor(BackgroundColor2);
            }else{
                BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                canvas_color_set = new Canvas(BmpBackgroundCanvas);
            }

            LinearGradient gradientBg = null;
            if (mDirectionGradation == 0) {
                gradientBg = new LinearGradient(
                        0, 0, BmpBackgroundPatternWidth, 0, BackgroundColor, BackgroundColor2,
                        Shader.TileMode.CLAMP);
            }else if(mDirectionGradation == 1){
                gradientBg = new LinearGradient(
                        0, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor, Shader.TileMode.CLAMP);
            }else if(mDirectionGradation == 2) {
                gradientBg = new LinearGradient(
                        BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, 0, 0, BackgroundColor2, BackgroundColor,
                        Shader.TileMode.CLAMP);
            }else if(mDirectionGradation == 3){
                gradientBg = new LinearGradient(
                        BmpBackgroundPatternWidth, 0, 0, BmpBackgroundPatternHeight, BackgroundColor2, BackgroundColor,
                        Shader.TileMode.CLAMP);
            }
            Paint paint = new Paint();
            paint.setShader(gradientBg);
            canvas_color_set.drawPaint(paint);
        }else if (dialogTitle == R.string.dialog_title_edit_line_color_out){

            // Outer outline color: the full color goes back into the picker preset, the channels
            // go to rinkaku.
            mLineColorOut = color;
            mStrokeColorR_1 = r;
            mStrokeColorG_1 = g;
            mStrokeColorB_1 = b;

            // The outer slot is requested at once, so the background task's result is filed as the
            // outer outline.
            mStrokeSetRequest_1 = true;

        }else if (dialogTitle == R.string.dialog_title_edit_line_color_in){

            mLineColorIn = color;
            mStrokeColorR_2 = r;
            mStrokeColorG_2 = g;
            mStrokeColorB_2 = b;

            mStrokeSetRequest_2 = true;
            // The inner width replaces the default outer width for the outline job below.
            mStrokeWidth = mStrokeWidth_2;
        }

        // Redraws the pattern and container only for background targets; outline picks skip it.
        // canvas_color_set was assigned in each background branch above.
        if (dialogTitle != R.string.dialog_title_edit_line_color_out) {
            if (dialogTitle != R.string.dialog_title_edit_line_color_in) {

                // Tiles the stored pattern over the new fill, with the same bounds and count as
                // the gradient switch handler.
                if (BmpBackgroundCanvas != null && BmpBackgroundPattern != null) {
                    //リサイズ
                    Bitmap resizedPattern = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, true);
                    for(int i = 0; i < 5400; i+= BmpBackgroundPatternSize){
                        for(int j = 0; j < 5400; j+= BmpBackgroundPatternSize){
                            canvas_color_set.drawBitmap(resizedPattern, j, i, null);
                        }
                    }
                    container = (SquareFrameLayout) findViewById(R.id.container);
                    bitmap_for_container = BmpBackgroundCanvas;
                    Drawable drawable = new BitmapDrawable(bitmap_for_container);
                    container.setBackground(drawable);
                }else{
                    container = (SquareFrameLayout) findViewById(R.id.container);
                    bitmap_for_container = BmpBackgroundCanvas;
                    Drawable drawable = new BitmapDrawable(bitmap_for_container);
                    container.setBackground(drawable);
                }

            }
        }

        // Outline picks rebuild the 115-pixel padded source from the current edit bitmap and trace
        // it with the new color and the slot's width, then run the background task on the thread
        // pool while the non-cancelable progress dialog is up. The picked r, g and b are passed
        // directly, matching the channels just stored.
        if(dialogTitle == R.string.dialog_title_edit_line_color_out || dialogTitle == R.string.dialog_title_edit_line_color_in) {
            mBitmapOrg = app.getEditBitmap();
            //背景サイズ（元画像＋余白）
            mWidthBitmapOrg = (mBitmapOrg.getWidth()) + PaddingUchiwaBackground;
            mHeightBitmapOrg = (mBitmapOrg.getHeight()) + PaddingUchiwaBackground;

            mBmpColorWhite = Bitmap.createBitmap(mWidthBitmapOrg, mHeightBitmapOrg, Bitmap.Config.ARGB_8888);
            Canvas canvas_1 = new Canvas(mBmpColorWhite);
            canvas_1.drawBitmap(mBitmapOrg, (PaddingUchiwaBackground / 2), (PaddingUchiwaBackground / 2), null);

            Bitmap rinkakuImg = rinkaku(mBmpColorWhite, mStrokeWidth, r, g, b);
            //透過
            //タスク開始
            new TransparencyBackgroundtask(EditUchiwaStickerActivity.this, rinkakuImg, getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            //ダイアログ表示
            mProgress.show();
        }
    }

    /**
     * Shows the header padding view when the display cutout has a non-zero top safe inset, read by
     * reflection once the window is attached and its insets are available. Any failure in the
     * lookups or calls is caught and logged, and the padding view keeps its layout visibility.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // Only logged; with a null receiver the reflective invoke below throws, and the catch
            // at the end handles it.
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            // Resolved by name from WindowInsets; where the method does not exist, getMethod
            // throws NoSuchMethodException, which ends in the same catch.
            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            // The four safe inset getters are looked up on the cutout class by their constant
            // names; a null cutout makes the first invoke throw.
            Class<?> displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTopMethode = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            Method getSafeInsetLeftMethode = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Method getSafeInsetRightMethode = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Method getSafeInsetBottomMethode = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);

            // Each getter returns a boxed Integer that is unboxed here; only the top value is used
            // below.
            int cutOutTop = (Integer) getSafeInsetTopMethode.invoke(displayCutout);
            int cutOutLeft = (Integer) getSafeInsetLeftMethode.invoke(displayCutout);
            int cutOutRight = (Integer) getSafeInsetRightMethode.invoke(displayCutout);
            int cutOutBottom = (Integer) getSafeInsetBottomMethode.invoke(displayCutout);

            // A top inset above zero means the cutout reaches into the top edge, so the padding
            // view is made visible to keep the header below it.
            if (cutOutTop != 0) {
                LinearLayout fl = (LinearLayout)findViewById(R.id.header_padding_layout);
                fl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Every failure (missing class or method, null insets or cutout, call errors) ends
            // here and is only logged, so the screen still works without the padding.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
}
