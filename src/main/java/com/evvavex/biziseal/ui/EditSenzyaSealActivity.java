/*
 * Runs the editor for one tag of a senzya seal sheet. The tag is a StickerView of text and image
 * stickers over a background made from a color, a tiled pattern or an imported picture, masked to
 * the tag shape and optionally framed with one or two lines. The launch intent fixes the size
 * string and the slot index mNameSealPos, and per-slot state is read from and written back to
 * MyApplication. Background changes share the fields BackgroundColor, BmpBackgroundCanvas,
 * BmpBackgroundPattern and BmpCroppedImage, and most end in add_frame_border. Other screens return
 * through onActivityResult, and saving renders the tag on a worker thread before returning
 * RESULT_OK.
 */
package com.evvavex.biziseal.ui;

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
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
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

import com.evvavex.biziseal.BGPatternList;
import com.evvavex.biziseal.GridImageResAdapter;
import com.evvavex.biziseal.HelloIconEvent;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.Senzya2SheetSize2LFrameLayout;
import com.evvavex.biziseal.Senzya2SheetSizeLFrameLayout;
import com.evvavex.biziseal.Senzya4SheetSizeLFrameLayout;
import com.evvavex.biziseal.Senzya5SheetSizeLFrameLayout;
import com.evvavex.biziseal.Senzya8SheetSizeLFrameLayout;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.UseSealTask;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;
import com.evvavex.sticker.BitmapStickerIcon;
import com.evvavex.sticker.DeleteIconEvent;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.FlipHorizontallyEvent;
import com.evvavex.sticker.Sticker;
import com.evvavex.sticker.StickerView;
import com.evvavex.sticker.TextSticker;
import com.evvavex.sticker.ZoomIconEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements three listener interfaces so that three kinds of result call back into this activity:
 * the seal image download (onFinishGetImageBitmapURL), the seal-use report (onFinishUseSeal) and
 * the color picker (onColorSelected and onDialogDismissed).
 */
public class EditSenzyaSealActivity extends AppCompatActivity implements UseSealTask.OnFinishUseSealTaskListener, GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener, ColorPickerDialogListener {

    private static final String TAG = "ContentValues";
    /**
     * Request codes passed to startActivityForResult. onActivityResult branches on these five
     * values, so each must stay distinct from the others.
     */
    private static final int REQUESTCODE_DECO_STRING = 1;
    private static final int REQUESTCODE_DECO_IMAGE = 2;
    private static final int REQUESTCODE_SEAL_LIST = 3;
    private static final int REQUESTCODE_ADD_BACKGRPUND = 4;
    private static final int REQUESTCODE_BGPATTERN_IMAGE = 5;
    /**
     * Center point, scale and angle of the text sticker being re-edited. onStickerDoubleTapped
     * records them before it removes the sticker, and the "edit" branch of onActivityResult
     * re-adds the new text with them. The restore loop in onCreate also uses these fields as
     * scratch, so they hold the edited sticker's transform only between a double tap and its
     * result.
     */
    float mX, mY;
    float mScale, mAngle;
    private GridImageResAdapter gridAdapter;

    /**
     * Sticker last double-tapped. Its bitmap is published as MyApplication's edit bitmap before
     * the text editor opens.
     */
    private Sticker mEditSticker;

    private static Sticker mRequsetChangeTextSticker;
    /**
     * Source of the background pattern resource IDs, copied into bgPatternList to feed the pattern
     * grid.
     */
    private BGPatternList bg_pattern_list;
    private List<Integer> bgPatternList = new ArrayList<>();
    private LinearLayout LLBT_ADD_TEXT;
    private LinearLayout LLBT_ADD_DECO;
    private LinearLayout LLBT_ADD_SEAL, LLBT_ADD_ONEPOINT;
    private LinearLayout LLBT_ADD_BACKGRPUND;
    private TextSticker sticker;
    /**
     * Slide animations used when the button scroller and the pattern grid panel swap places.
     */
    private Animation mInToTopAnimation, mOutToBottomAnimation;
    private Animation mInToBottomAnimation, mOutToTopAnimation;
    private LinearLayout LLBT_BACK_PATTERN_0, LLBT_BACK_PATTERN_1;
    private LinearLayout LLBT_BACK_PATTERN_2, LLBT_BACK_PATTERN_3, LLBT_BACK_PATTERN_4,
            LLBT_BACK_PATTERN_5, LLBT_BACK_PATTERN_6, LLBT_BACK_PATTERN_7, LLBT_BACK_PATTERN_8,
            LLBT_BACK_PATTERN_9, LLBT_BACK_PATTERN_10, LLBT_BACK_PATTERN_11, LLBT_BACK_PATTERN_12,
            LLBT_BACK_PATTERN_13, LLBT_BACK_PATTERN_14, LLBT_BACK_PATTERN_15, LLBT_BACK_PATTERN_16;
    private LinearLayout LLBT_BACK_PATTERN_17, LLBT_BACK_PATTERN_18, LLBT_BACK_PATTERN_19,
            LLBT_BACK_PATTERN_20, LLBT_BACK_PATTERN_21, LLBT_BACK_PATTERN_22, LLBT_BACK_PATTERN_23,
            LLBT_BACK_PATTERN_24, LLBT_BACK_PATTERN_25, LLBT_BACK_PATTERN_26, LLBT_BACK_PATTERN_27,
            LLBT_BACK_PATTERN_28, LLBT_BACK_PATTERN_29, LLBT_BACK_PATTERN_30, LLBT_BACK_PATTERN_31,
            LLBT_BACK_PATTERN_32, LLBT_BACK_PATTERN_33, LLBT_BACK_PATTERN_34, LLBT_BACK_PATTERN_35,
            LLBT_BACK_PATTERN_36, LLBT_BACK_PATTERN_37, LLBT_BACK_PATTERN_38, LLBT_BACK_PATTERN_39;
    /**
     * Color painted under patterns and imported pictures. It is saved per slot on save and passed
     * to createBitmapBackground when the tag is rendered.
     */
    private int BackgroundColor;
    /**
     * BmpFrameMask is the tag-shape mask decoded for the chosen size and applied with DST_IN.
     * BmpBackgroundCanvas is the square, unmasked composition of color plus pattern, or of color
     * plus imported picture. BmpBackgroundPattern is the decoded tile image, and a non-null value
     * means a pattern is active.
     */
    private Bitmap BmpFrameMask, BmpBackgroundCanvas, BmpBackgroundPattern;
    /**
     * Side of the square working canvas in pixels, set in onCreate from the size string: 945,
     * 1360, 1890, 600 or 636. Width and height are given the same value in every branch.
     */
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    /**
     * Edge length in pixels of one scaled tile. The size dialog sets 150, 100 or 50, and resets
     * restore 100. The tiling loops advance by this value, so it has to be positive.
     */
    private int BmpBackgroundPatternSize;
    private StickerView stickerView;
    /**
     * True while no pattern is active. It is set on creation, on the "なし" size choice and after a
     * picture is imported. It is cleared by set_background_pattern and when a saved tile is
     * restored in onCreate. While it is true, the size button shows the caution dialog 3 instead
     * of the size list.
     */
    private boolean mBackgroundPatternSetFlagForMenu;
    private LinearLayout LLBT_BK_COLOR;
    private LinearLayout LLBT_BK_SIZE;
    private LinearLayout LLBT_BK_PATTERN;
    /**
     * One non-cancelable progress dialog for the save step. The handler callback dismisses it once
     * the rendered tag has been stored.
     */
    private ProgressDialog mProgress;
    /**
     * Frame style read by add_frame_border: 0 means no frame, 1 a single outline, 2 an outline
     * plus an inner line.
     */
    private int mIntFrameBorderNum = 0;
    /**
     * Frame stroke widths and inner-line inset in pixels at the base sizes. add_frame_border
     * doubles them for 特大札 and halves them for 豆札. mSpaceSize stays 0 until a style is picked in
     * dialog 4 or a frame color is first chosen.
     */
    private int mOutSize, mInSize, mSpaceSize;
    private int mRequestCode;

    /**
     * dialogTitle is both the picker's title resource and the selector onColorSelected reads to
     * tell a background pick from a frame pick. It must be set before each call to
     * showFreeColorPickerDialog.
     */
    private int dialogTitle;
    private int dialogType;
    private int colorShape;
    /**
     * Starting color handed to the picker; each picker button sets it just before opening the
     * dialog.
     */
    private int mColorPickerPrsetColor = 0xFF000000;
    private int[] presets;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;
    /**
     * Last picked background and frame colors as "#RRGGBB" style strings. They seed the picker,
     * and the frame string also sets the frame paint color.
     */
    private String StColorCode;
    private String StColorCodeFrameBorder;
    private String NameSealSize, NameSealType;
    private int NameSealNum;

    /**
     * MaxNameNum and the tate/yoko and line strings are not used for drawing here. They are only
     * passed back to the selection screen on back or save.
     */
    private int MaxNameNum;
    private String NameSealTateYoko, NameSealLine;
    private SharedPreferences mAppPrefs;
    /**
     * Picture imported from the adjust screen, kept so a later background color change can
     * recomposite it over the new color. Pattern selection and the white reset clear it.
     */
    private Bitmap mBmpBackGround;
    private LinearLayout LLBT_SAVE;
    /**
     * Slot index of the tag being edited, 0 to 4. It selects the per-slot getters and setters in
     * MyApplication.
     */
    private int mNameSealPos;
    /**
     * Masked background without a frame; for 花札 it is also cropped. add_frame_border draws the
     * frame on a copy of it, or on a plain color bitmap when it is null.
     */
    private Bitmap BmpCroppedImage;
    /**
     * Shared application object holding per-slot backgrounds, sticker lists and the bitmap handed
     * between this screen and the editors it opens.
     */
    static MyApplication app;
    private String SheetName;
    /**
     * Download task for a chosen seal image. It reports back through onFinishGetImageBitmapURL.
     */
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_senzya_seal);

        // ナビゲーションバーを表示させない
        Window window = getWindow();
        // Lets content extend into the display cutout on short edges. It then keeps the status bar
        // shown and hides the navigation bar; onResume repeats the same steps.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        mProgress = new ProgressDialog(this);
        // The indeterminate, non-cancelable dialog blocks input while the save thread runs.
        mProgress.setMessage("少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        // Four slide animations loaded once and reused by the pattern panel buttons.
        mInToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_top);
        mOutToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_top);
        mInToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_bottom);
        mOutToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_bottom);

        // 枠線設定パラメータ
        mInSize = 10;
        // Starting frame widths. Dialog 4 and the first frame color pick overwrite them before any
        // frame is drawn.
        mOutSize = 35;

        // カラーピッカー設定パラメータ
        dialogType = 0;
        // Settings read by showFreeColorPickerDialog: preset palette BIJIMOJI_COLORS, presets and
        // custom colors allowed, shades shown, no alpha slider.
        colorShape = 1;
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;
        StColorCode = "#FFFFFFFF";

        Intent intent_name_seal = getIntent();
        // Launch parameters. NameSealSize is compared with equals throughout and chooses the
        // canvas size, mask, layout and crop, so the extra must be present and match one of the
        // five size strings.
        NameSealNum = intent_name_seal.getIntExtra("name_seal_num", 0);
        NameSealSize = intent_name_seal.getStringExtra("name_seal_size");
        NameSealType = intent_name_seal.getStringExtra("name_seal_type");
        MaxNameNum = intent_name_seal.getIntExtra("name_seal_num_max", 1);
        NameSealTateYoko = intent_name_seal.getStringExtra("name_seal_tate_yoko");
        NameSealLine = intent_name_seal.getStringExtra("name_seal_line");
        // NAME_SEAL_POS defaults to 0. SENZYA_EDIT_REQUEST_CODE is not used here except to be
        // passed back unchanged to the selection screen.
        mNameSealPos = intent_name_seal.getIntExtra("NAME_SEAL_POS", 0);
        mRequestCode = intent_name_seal.getIntExtra("SENZYA_EDIT_REQUEST_CODE", -1);

        // 背景色（化粧板）初期状態設定
        mBackgroundPatternSetFlagForMenu = true;

        // 黒色指定
        StColorCodeFrameBorder = "#ff000000";

        // 白色指定
        StColorCode = "#FFFFFFFF";
        // Default white. A few steps later it is replaced by the slot's saved color from
        // MyApplication.
        BackgroundColor = Color.parseColor(StColorCode);

        // 背景の描画サイズ
        if (NameSealSize.equals("千社札サイズ（小札）"))      {BmpBackgroundPatternWidth = 945; BmpBackgroundPatternHeight = 945;}
        else if (NameSealSize.equals("千社札サイズ（大札）")) {BmpBackgroundPatternWidth = 1360; BmpBackgroundPatternHeight = 1360;}
        else if (NameSealSize.equals("千社札サイズ（特大札）")) {BmpBackgroundPatternWidth = 1890; BmpBackgroundPatternHeight = 1890;}
        else if (NameSealSize.equals("千社札サイズ（豆札）")) {BmpBackgroundPatternWidth = 600; BmpBackgroundPatternHeight = 600;}
        else if (NameSealSize.equals("花札サイズ")) {BmpBackgroundPatternWidth = 636; BmpBackgroundPatternHeight = 636;}
        // マスクの設定
        if (NameSealSize.equals("千社札サイズ（小札）"))      { BmpFrameMask = BitmapFactory.decodeResource(getResources(), R.drawable.senzya_background_mask_l_5sheet);}
        else if (NameSealSize.equals("千社札サイズ（大札）")) { BmpFrameMask = BitmapFactory.decodeResource(getResources(), R.drawable.senzya_background_mask_l_2sheet);}
        else if (NameSealSize.equals("千社札サイズ（特大札）")) { BmpFrameMask = BitmapFactory.decodeResource(getResources(), R.drawable.senzya_background_mask_2l_2sheet);}
        else if (NameSealSize.equals("千社札サイズ（豆札）")) { BmpFrameMask = BitmapFactory.decodeResource(getResources(), R.drawable.senzya_background_mask_l_8sheet);}
        else if (NameSealSize.equals("花札サイズ")) { BmpFrameMask = BitmapFactory.decodeResource(getResources(), R.drawable.senzya_background_mask_l_4sheet);}
        // Default tile size, overwritten by the slot's saved value shortly after. The canvas is
        // square for every size, for example 945 by 945 for 小札. The mask decoded for the same
        // string is scaled to that canvas before DST_IN is applied.
        BmpBackgroundPatternSize = 100;

        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);

        // Each size string has its own StickerView and container in the shared layout. The
        // matching container is made visible, the other four are hidden, and setDeafultCanvasSize
        // gets a per-size value from 7 to 11. If the string matches none of the five, stickerView
        // is left unassigned and the calls after this chain cannot run.
        if (NameSealSize.equals("千社札サイズ（小札）")) {
            stickerView = (StickerView) findViewById(R.id.sticker_view);
            stickerView.setDeafultCanvasSize(7);
            Senzya5SheetSizeLFrameLayout   frameLayout_size_l_5_sheet = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container);
            Senzya2SheetSizeLFrameLayout  frameLayout_size_l_2_sheet = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container_size_l_2_sheet);
            Senzya2SheetSize2LFrameLayout  frameLayout_size_2l_2_sheet = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container_size_2l_2_sheet);
            Senzya8SheetSizeLFrameLayout   frameLayout_size_l_8_sheet = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container_size_l_8_sheet);
            Senzya4SheetSizeLFrameLayout   frameLayout_size_l_4_sheet = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container_size_l_4_sheet);

            frameLayout_size_l_5_sheet.setVisibility(View.VISIBLE);
            frameLayout_size_l_2_sheet.setVisibility(View.GONE);
            frameLayout_size_2l_2_sheet.setVisibility(View.GONE);
            frameLayout_size_l_8_sheet.setVisibility(View.GONE);
            frameLayout_size_l_4_sheet.setVisibility(View.GONE);
        } else if (NameSealSize.equals("千社札サイズ（大札）")) {
            stickerView = (StickerView) findViewById(R.id.sticker_view_size_l_2_sheet);
            stickerView.setDeafultCanvasSize(8);
            Senzya5SheetSizeLFrameLayout   frameLayout_size_l_5_sheet = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container);
            Senzya2SheetSizeLFrameLayout  frameLayout_size_l_2_sheet = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container_size_l_2_sheet);
            Senzya2SheetSize2LFrameLayout  frameLayout_size_2l_2_sheet = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container_size_2l_2_sheet);
            Senzya8SheetSizeLFrameLayout   frameLayout_size_l_8_sheet = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container_size_l_8_sheet);
            Senzya4SheetSizeLFrameLayout   frameLayout_size_l_4_sheet = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container_size_l_4_sheet);

            frameLayout_size_l_5_sheet.setVisibility(View.GONE);
            frameLayout_size_l_2_sheet.setVisibility(View.VISIBLE);
            frameLayout_size_2l_2_sheet.setVisibility(View.GONE);
            frameLayout_size_l_8_sheet.setVisibility(View.GONE);
            frameLayout_size_l_4_sheet.setVisibility(View.GONE);
        }  else if (NameSealSize.equals("千社札サイズ（特大札）")) {
            stickerView = (StickerView) findViewById(R.id.sticker_view_size_2l_2_sheet);
            stickerView.setDeafultCanvasSize(9);
            Senzya5SheetSizeLFrameLayout   frameLayout_size_l_5_sheet = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container);
            Senzya2SheetSizeLFrameLayout  frameLayout_size_l_2_sheet = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container_size_l_2_sheet);
            Senzya2SheetSize2LFrameLayout  frameLayout_size_2l_2_sheet = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container_size_2l_2_sheet);
            Senzya8SheetSizeLFrameLayout   frameLayout_size_l_8_sheet = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container_size_l_8_sheet);
            Senzya4SheetSizeLFrameLayout   frameLayout_size_l_4_sheet = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container_size_l_4_sheet);

            frameLayout_size_l_5_sheet.setVisibility(View.GONE);
            frameLayout_size_l_2_sheet.setVisibility(View.GONE);
            frameLayout_size_2l_2_sheet.setVisibility(View.VISIBLE);
            frameLayout_size_l_8_sheet.setVisibility(View.GONE);
            frameLayout_size_l_4_sheet.setVisibility(View.GONE);
        } else if (NameSealSize.equals("千社札サイズ（豆札）")) {
            stickerView = (StickerView) findViewById(R.id.sticker_view_size_l_8_sheet);
            stickerView.setDeafultCanvasSize(10);
            Senzya5SheetSizeLFrameLayout   frameLayout_size_l_5_sheet = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container);
            Senzya2SheetSizeLFrameLayout  frameLayout_size_l_2_sheet = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container_size_l_2_sheet);
            Senzya2SheetSize2LFrameLayout  frameLayout_size_2l_2_sheet = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container_size_2l_2_sheet);
            Senzya8SheetSizeLFrameLayout   frameLayout_size_l_8_sheet = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container_size_l_8_sheet);
            Senzya4SheetSizeLFrameLayout   frameLayout_size_l_4_sheet = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container_size_l_4_sheet);

            frameLayout_size_l_5_sheet.setVisibility(View.GONE);
            frameLayout_size_l_2_sheet.setVisibility(View.GONE);
            frameLayout_size_2l_2_sheet.setVisibility(View.GONE);
            frameLayout_size_l_8_sheet.setVisibility(View.VISIBLE);
            frameLayout_size_l_4_sheet.setVisibility(View.GONE);
        } else if (NameSealSize.equals("花札サイズ")) {
            stickerView = (StickerView) findViewById(R.id.sticker_view_size_l_4_sheet);
            stickerView.setDeafultCanvasSize(11);
            Senzya5SheetSizeLFrameLayout   frameLayout_size_l_5_sheet = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container);
            Senzya2SheetSizeLFrameLayout  frameLayout_size_l_2_sheet = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container_size_l_2_sheet);
            Senzya2SheetSize2LFrameLayout  frameLayout_size_2l_2_sheet = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container_size_2l_2_sheet);
            Senzya8SheetSizeLFrameLayout   frameLayout_size_l_8_sheet = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container_size_l_8_sheet);
            Senzya4SheetSizeLFrameLayout   frameLayout_size_l_4_sheet = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container_size_l_4_sheet);

            frameLayout_size_l_5_sheet.setVisibility(View.GONE);
            frameLayout_size_l_2_sheet.setVisibility(View.GONE);
            frameLayout_size_2l_2_sheet.setVisibility(View.GONE);
            frameLayout_size_l_8_sheet.setVisibility(View.GONE);
            frameLayout_size_l_4_sheet.setVisibility(View.VISIBLE);
        }

        Drawable drawable_close = getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_close_white_18dp);
        BitmapStickerIcon close_icon = new BitmapStickerIcon(drawable_close, 0);
        close_icon.setIconEvent(new DeleteIconEvent());

        Drawable drawable_zoom = getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon zoom_icon = new BitmapStickerIcon(drawable_zoom, 3);
        zoom_icon.setIconEvent(new ZoomIconEvent());

        Drawable drawable_flip = getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_flip_white_18dp);
        BitmapStickerIcon flip_icon = new BitmapStickerIcon(drawable_flip, 1);
        flip_icon.setIconEvent(new FlipHorizontallyEvent());

        Drawable drawable_hello = getResources().getDrawable(R.drawable.ic_favorite_white_24dp);
        BitmapStickerIcon hello_icon = new BitmapStickerIcon(drawable_hello, 2);
        hello_icon.setIconEvent(new HelloIconEvent());

        stickerView.configDefaultIcons();

        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Abandons the edit without writing to MyApplication. It reopens the selection screen with
        // SENZYA_EDIT_RESULT false and the same launch parameters so that screen can rebuild its
        // state, then finishes with a right-slide transition.
        Button button_header_back = (Button) findViewById(R.id.button_header_back);
        button_header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_edit_seal_select = new Intent(EditSenzyaSealActivity.this, SelectEditSenzyaSealActivity.class);
                intent_edit_seal_select.putExtra("NAME_SEAL_POS", mNameSealPos);
                intent_edit_seal_select.putExtra("SENZYA_EDIT_RESULT", false);
                intent_edit_seal_select.putExtra("SENZYA_EDIT_REQUEST_CODE", mRequestCode);
                intent_edit_seal_select.putExtra("name_seal_size", NameSealSize);
                intent_edit_seal_select.putExtra("name_seal_type", NameSealType);
                intent_edit_seal_select.putExtra("name_seal_num", NameSealNum);
                intent_edit_seal_select.putExtra("name_seal_num_max", MaxNameNum);
                intent_edit_seal_select.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                intent_edit_seal_select.putExtra("name_seal_line", NameSealLine);
                startActivity(intent_edit_seal_select);
                finish();
                EditSenzyaSealActivity.this.overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        // 変更前の背景テンプレートを表示
        app = (MyApplication) getApplication();
        // Restores the slot's last color, unmasked canvas, tile and tile size. Whatever
        // BmpCroppedImage gets here is replaced later in onCreate by the slot's saved displayed
        // background.
        BmpCroppedImage = app.getEditBitmap();
        BackgroundColor = app.getNameBackgroundColor(mNameSealPos);
        BmpBackgroundCanvas = app.getNameBackgroundBitmap(mNameSealPos);
        BmpBackgroundPattern = app.getNameBackgroundPatternBitmap(mNameSealPos);
        BmpBackgroundPatternSize = app.getNameBackgroundPatternSize(mNameSealPos);

        // A restored tile means a pattern is active, which makes the size button open the size
        // list instead of the caution dialog.
        if (BmpBackgroundPattern != null) {
            mBackgroundPatternSetFlagForMenu = false;
        }

        Drawable mDrawable = new BitmapDrawable(getResources(), BmpCroppedImage);

        // Text Sticker
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        sticker = new TextSticker(this);

        sticker.setDrawable(getResources().getDrawable(R.drawable.sticker_transparent_background));
        sticker.setTextColor(Color.BLACK);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();

        // Opens the vertical text editor for a new sticker. Resetting MyApplication's color code
        // to black and clearing its font name gives the editor a fresh start. The rendered text
        // bitmap comes back through MyApplication and is handled in the REQUESTCODE_DECO_STRING
        // branch with EditType "add".
        LLBT_ADD_TEXT = (LinearLayout) findViewById(R.id.llbt_add_text);
        LLBT_ADD_TEXT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(EditSenzyaSealActivity.this, EditSenzyaTextTateActivity.class);
                intent.putExtra("EditText", "");
                intent.putExtra("EditType", "add");
                intent.putExtra("SASHIFUDA_TYPE", NameSealSize);
                Typeface mTypeface = sticker.getTypeface();
                app.setColorCode(Color.BLACK);
                app.clearFontName();
                intent.putExtra("DownloadFilePath", "");

                startActivityForResult(intent, REQUESTCODE_DECO_STRING);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        // Picks a decoration image. The chosen file path comes back as FarmeFilePath under
        // REQUESTCODE_DECO_IMAGE.
        LLBT_ADD_DECO = (LinearLayout) findViewById(R.id.llbt_add_deco);
        LLBT_ADD_DECO.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(EditSenzyaSealActivity.this, MaterialDecoListActivity.class);
                startActivityForResult(intent, REQUESTCODE_DECO_IMAGE);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });

        // 貼り付けた素材の情報を取得
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
                mEditSticker = sticker;
                String InitText = null, EditType = null;

                // drawabeleのBitmap画像を取得する
                BitmapDrawable bmpDrawable_Original = (BitmapDrawable) mEditSticker.getDrawable();
                // The sticker's drawable must be a BitmapDrawable. Its bitmap is published as
                // MyApplication's edit bitmap before either branch runs.
                Bitmap bmp_Original = bmpDrawable_Original.getBitmap();
                app.setEditBitmap(bmp_Original);

                // A file name containing ".png" marks an image sticker, such as a decoration or a
                // downloaded seal named with a timestamp plus ".png". Image stickers are left in
                // place. Any other name is treated as text, and the name is the text itself.
                if (sticker.getFileName().contains(".png")) {
                    // 図形、写真、ロゴの場合

                } else {  // テキストの場合

                    // 位置、角度の取得
                    PointF mappedCenterPoint = sticker.getMappedCenterPoint();
                    // Mapped center kept so the edited text can be re-added at the same spot.
                    mX = mappedCenterPoint.x;
                    mY = mappedCenterPoint.y;

                    // Scale is the length of the matrix's first column. For example, scaleX 2 with
                    // skewY 0 gives 2, and scaleX 0.6 with skewY 0.8 gives 1.
                    float[] values = new float[9];
                    sticker.getMatrix().getValues(values);
                    float scaleX = values[Matrix.MSCALE_X];
                    float skewY = values[Matrix.MSKEW_Y];
                    mScale = (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
                    // Angle in whole degrees from atan2 of the skew-x and scale-x entries. For
                    // MSKEW_X 1 and MSCALE_X 0 it is 90; for an unrotated sticker it is 0.
                    mAngle = (float) Math.round(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));

                    // The old sticker is removed before the editor opens. If the editor returns
                    // anything but RESULT_OK, no branch re-adds it.
                    stickerView.remove(mEditSticker);
                    stickerView.invalidate();

                    InitText = sticker.getFileName();
                    EditType = "edit";
                    // Current color, stroke and font file name are read before the editor opens,
                    // so the editor starts from the sticker's own settings.
                    int mTextColor = sticker.getBitmapTextColor();
                    int mStrokeSize = sticker.getTextStroke();
                    int mStrokeColor = sticker.getTextStrokeColor();
                    String mFontNameStr = mEditSticker.getFontName();
                    app.clearFontName();

                    mRequsetChangeTextSticker = mEditSticker;
                    // The result arrives with EditType "edit", and onActivityResult then uses the
                    // transform captured above.
                    Intent intent = new Intent(EditSenzyaSealActivity.this, EditSenzyaTextTateActivity.class);
                    intent.putExtra("EditText", InitText);
                    intent.putExtra("EditType", EditType);
                    intent.putExtra("font_name", mFontNameStr);
                    intent.putExtra("SASHIFUDA_TYPE", NameSealSize);
                    intent.putExtra("NAME_SEAL_TEXT_COLOR", mTextColor);
                    intent.putExtra("NAME_STROKE_SIZE", mStrokeSize);
                    intent.putExtra("NAME_STROKE_COLOR", mStrokeColor);
                    app.setColorCode(Color.BLACK);
                    intent.putExtra("DownloadFilePath", "");

                    startActivityForResult(intent, REQUESTCODE_DECO_STRING);
                    overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                }
            }

            @Override
            public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {

                Log.d(TAG, "onStickerZoomWithTwoFinger");
            }
        });

        // The seal and one-point buttons open the same cabinet screen with server thumbnails. Only
        // CABINET_SEAL_REQUEST_CONTENT_TYPE differs (1 or 2), and both results arrive under
        // REQUESTCODE_SEAL_LIST.
        LLBT_ADD_SEAL = (LinearLayout) findViewById(R.id.llbt_add_seal);
        LLBT_ADD_SEAL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent_seal = new Intent(EditSenzyaSealActivity.this, CabinetSealActivity.class);
                intent_seal.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                intent_seal.putExtra("CABINET_GET_RESULT_TYPE", 1);
                intent_seal.putExtra("CABINET_SEAL_REQUEST_CONTENT_TYPE", 1);
                startActivityForResult(intent_seal, REQUESTCODE_SEAL_LIST);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        LLBT_ADD_ONEPOINT = (LinearLayout) findViewById(R.id.llbt_add_onepoint);
        LLBT_ADD_ONEPOINT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent_seal = new Intent(EditSenzyaSealActivity.this, CabinetSealActivity.class);
                intent_seal.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                intent_seal.putExtra("CABINET_GET_RESULT_TYPE", 1);
                intent_seal.putExtra("CABINET_SEAL_REQUEST_CONTENT_TYPE", 2);
                startActivityForResult(intent_seal, REQUESTCODE_SEAL_LIST);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        // ------------------------ addBackground ------------------------
        LLBT_ADD_BACKGRPUND = (LinearLayout) findViewById(R.id.llbt_add_background);
        // Opens the picture adjuster with the size string. The adjusted picture comes back as
        // MyApplication's edit bitmap in the REQUESTCODE_ADD_BACKGRPUND branch.
        LLBT_ADD_BACKGRPUND.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(EditSenzyaSealActivity.this, EditSenzyaSealAdjustPictActivity.class);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                intent.putExtra("name_seal_size", NameSealSize);
                startActivityForResult(intent, REQUESTCODE_ADD_BACKGRPUND);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        LLBT_BACK_PATTERN_0 = (LinearLayout) findViewById(R.id.llbt_bk_pt_0);
        LLBT_BACK_PATTERN_0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Plain white reset. A new square white canvas is shown directly, without mask or
                // frame. The tile size returns to 100, and both the pattern and the imported
                // picture are dropped. The grid and REQUESTCODE_BGPATTERN_IMAGE paths repeat these
                // steps for sheet_pattern_white.
                BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(BmpBackgroundCanvas);
                BackgroundColor = Color.WHITE;
                canvas.drawColor(BackgroundColor);

                Drawable drawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                stickerView.setBackground(drawable);
                BmpBackgroundPatternSize = 100;
                BmpCroppedImage = BmpBackgroundCanvas;
                BmpBackgroundPattern = null;
                mBmpBackGround = null;
            }
        });

        // Each numbered pattern button maps to one drawable resource and hands everything to
        // set_background_pattern. The buttons differ only in the resource ID.
        LLBT_BACK_PATTERN_1 = (LinearLayout) findViewById(R.id.llbt_bk_pt_1);
        LLBT_BACK_PATTERN_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_stripe_70per;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_4 = (LinearLayout) findViewById(R.id.llbt_bk_pt_4);
        LLBT_BACK_PATTERN_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_polk_dot_50px_70per;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_5 = (LinearLayout) findViewById(R.id.llbt_bk_pt_5);
        LLBT_BACK_PATTERN_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_polk_dot_white_50px_50per;
                set_background_pattern(patternResourceId);
            }
        });


        LLBT_BACK_PATTERN_7 = (LinearLayout) findViewById(R.id.llbt_bk_pt_7);
        LLBT_BACK_PATTERN_7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_gingham_check_white;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_8 = (LinearLayout) findViewById(R.id.llbt_bk_pt_8);
        LLBT_BACK_PATTERN_8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_start_50per;
                set_background_pattern(patternResourceId);
            }
        });


        LLBT_BACK_PATTERN_9 = (LinearLayout) findViewById(R.id.llbt_bk_pt_9);
        LLBT_BACK_PATTERN_9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_blockcheck;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_10 = (LinearLayout) findViewById(R.id.llbt_bk_pt_10);
        LLBT_BACK_PATTERN_10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_clouds;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_11 = (LinearLayout) findViewById(R.id.llbt_bk_pt_11);
        LLBT_BACK_PATTERN_11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_diamondcheck;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_12 = (LinearLayout) findViewById(R.id.llbt_bk_pt_12);
        LLBT_BACK_PATTERN_12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_dotstripedrop;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_13 = (LinearLayout) findViewById(R.id.llbt_bk_pt_13);
        LLBT_BACK_PATTERN_13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_houndstooth;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_14 = (LinearLayout) findViewById(R.id.llbt_bk_pt_14);
        LLBT_BACK_PATTERN_14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_stripe_white;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_15 = (LinearLayout) findViewById(R.id.llbt_bk_pt_15);
        LLBT_BACK_PATTERN_15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_tree;
                set_background_pattern(patternResourceId);
            }
        });


        LLBT_BACK_PATTERN_17 = (LinearLayout) findViewById(R.id.llbt_bk_pt_17);
        LLBT_BACK_PATTERN_17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_heart_white;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_18 = (LinearLayout) findViewById(R.id.llbt_bk_pt_18);
        LLBT_BACK_PATTERN_18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_heart_color;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_19 = (LinearLayout) findViewById(R.id.llbt_bk_pt_19);
        LLBT_BACK_PATTERN_19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_marumarumaru;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_20 = (LinearLayout) findViewById(R.id.llbt_bk_pt_20);
        LLBT_BACK_PATTERN_20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_seigaiha;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_21 = (LinearLayout) findViewById(R.id.llbt_bk_pt_21);
        LLBT_BACK_PATTERN_21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_shichihou;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_22 = (LinearLayout) findViewById(R.id.llbt_bk_pt_22);
        LLBT_BACK_PATTERN_22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_cross;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_23 = (LinearLayout) findViewById(R.id.llbt_bk_pt_23);
        LLBT_BACK_PATTERN_23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_cross_line;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_24 = (LinearLayout) findViewById(R.id.llbt_bk_pt_24);
        LLBT_BACK_PATTERN_24.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_nejiri_ume;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_25 = (LinearLayout) findViewById(R.id.llbt_bk_pt_25);
        LLBT_BACK_PATTERN_25.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_kuruwa_tsunagi;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_26 = (LinearLayout) findViewById(R.id.llbt_bk_pt_26);
        LLBT_BACK_PATTERN_26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_komochi_yoshiwara_80;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_27 = (LinearLayout) findViewById(R.id.llbt_bk_pt_27);
        LLBT_BACK_PATTERN_27.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_ichimatsu;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_28 = (LinearLayout) findViewById(R.id.llbt_bk_pt_28);
        LLBT_BACK_PATTERN_28.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_ichimatsu_black80;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_29 = (LinearLayout) findViewById(R.id.llbt_bk_pt_29);
        LLBT_BACK_PATTERN_29.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_urokomon;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_30 = (LinearLayout) findViewById(R.id.llbt_bk_pt_30);
        LLBT_BACK_PATTERN_30.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_asanoha40;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_31 = (LinearLayout) findViewById(R.id.llbt_bk_pt_31);
        LLBT_BACK_PATTERN_31.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_bisyamonkikko;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_32 = (LinearLayout) findViewById(R.id.llbt_bk_pt_32);
        LLBT_BACK_PATTERN_32.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_yagasuri;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_33 = (LinearLayout) findViewById(R.id.llbt_bk_pt_33);
        LLBT_BACK_PATTERN_33.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_kanoko;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_34 = (LinearLayout) findViewById(R.id.llbt_bk_pt_34);
        LLBT_BACK_PATTERN_34.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_star_black;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_35 = (LinearLayout) findViewById(R.id.llbt_bk_pt_35);
        LLBT_BACK_PATTERN_35.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_star_white;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_36 = (LinearLayout) findViewById(R.id.llbt_bk_pt_36);
        LLBT_BACK_PATTERN_36.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_geometric_01;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_37 = (LinearLayout) findViewById(R.id.llbt_bk_pt_37);
        LLBT_BACK_PATTERN_37.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_geometric_02;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_38 = (LinearLayout) findViewById(R.id.llbt_bk_pt_38);
        LLBT_BACK_PATTERN_38.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_dots;
                set_background_pattern(patternResourceId);
            }
        });

        LLBT_BACK_PATTERN_39 = (LinearLayout) findViewById(R.id.llbt_bk_pt_39);
        LLBT_BACK_PATTERN_39.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int patternResourceId = R.drawable.sheet_pattern_dots_whitebg;
                set_background_pattern(patternResourceId);
            }
        });


        // Both color buttons open the picker for the background. The preset comes from
        // StColorCode, which holds the last color picked in this activity, not the slot's restored
        // BackgroundColor.
        LLBT_BK_COLOR = (LinearLayout) findViewById(R.id.llbt_bk_color);
        LLBT_BK_COLOR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTitle  = R.string.dialog_title_edit_color_background;
                mColorPickerPrsetColor = Color.parseColor(StColorCode);
                showFreeColorPickerDialog();
            }
        });

        LinearLayout LLBT_BK_COLOR_PATTERN = (LinearLayout) findViewById(R.id.llbt_bk_color_pattern);
        LLBT_BK_COLOR_PATTERN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTitle  = R.string.dialog_title_edit_color_background;
                mColorPickerPrsetColor = Color.parseColor(StColorCode);
                showFreeColorPickerDialog();
            }
        });

        // With a pattern active, the tile-size list (dialog 2) opens; otherwise the caution
        // message (dialog 3) opens.
        LLBT_BK_SIZE = (LinearLayout) findViewById(R.id.llbt_bk_size);
        LLBT_BK_SIZE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!mBackgroundPatternSetFlagForMenu) {
                    showDialog(2);
                } else {
                    showDialog(3);
                }
            }
        });

        // Replaces the button scroller with the pattern grid panel. LLBT_BK_PATTERN_CLOSE swaps
        // them back.
        LLBT_BK_PATTERN = (LinearLayout) findViewById(R.id.llbt_bk_pattern);
        LLBT_BK_PATTERN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ScrollView SCViewBtns = (ScrollView) findViewById(R.id.SCViewBtns);
                SCViewBtns.startAnimation(mInToTopAnimation);
                SCViewBtns.setVisibility(View.GONE);

                LinearLayout linearLayoutScButtonBaseGridBgPattern = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                linearLayoutScButtonBaseGridBgPattern.startAnimation(mInToTopAnimation);
                linearLayoutScButtonBaseGridBgPattern.setVisibility(View.VISIBLE);
            }
        });

        // The Handler is created on the main thread in onCreate, so posts from the save thread run
        // on the main looper.
        final Handler handler_next = new Handler();
        LLBT_SAVE = (LinearLayout) findViewById(R.id.llbt_save);
        LLBT_SAVE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                app = (MyApplication) getApplication();
                // Shows the progress dialog, then renders and stores the tag on a new thread so
                // the click returns at once.
                mProgress.show();

                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // 作業用変数を用意する
                                Bitmap handleBitmap = null;

                                // Renders the whole square tag from the sticker view with the
                                // current canvas and color. The size branches below cut the tag's
                                // strip out of it.
                                handleBitmap = stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);

                                // 千社札サイズ
                                if (NameSealSize.equals("千社札サイズ（小札）")) {
                                    // For 小札 the strip is 236 wide starting at x 354 in the 945
                                    // square, which is (945 - 236) / 2 rounded down, so the strip
                                    // is centered. The other strips follow the same rule: (1360 -
                                    // 440) / 2 = 460, (1890 - 592) / 2 = 649 and (600 - 180) / 2 =
                                    // 210.
                                    handleBitmap = Bitmap.createBitmap(handleBitmap, 354, 0, 236, 945, null, true);
                                } else if (NameSealSize.equals("千社札サイズ（大札）")) {
                                    handleBitmap = Bitmap.createBitmap(handleBitmap, 460, 0, 440, 1360, null, true);
                                } else if (NameSealSize.equals("千社札サイズ（特大札）")) {
                                    // 特大札 strip: x 649, width 592, full height of 1890.
                                    handleBitmap = Bitmap.createBitmap(handleBitmap, 649, 0, 592, 1890, null, true);
                                } else if (NameSealSize.equals("千社札サイズ（豆札）")) {
                                    handleBitmap = Bitmap.createBitmap(handleBitmap, 210, 0, 180, 600, null, true);
                                } else if (!NameSealSize.equals("花札サイズ")) {
                                    // 花札 keeps the whole rendered bitmap; any unknown size string
                                    // stores null for the slot.
                                    handleBitmap = null;
                                }
                                // Stores the rendered tag, color and current tile for this slot.
                                // If no pattern is active, the stored tile becomes null.
                                app.setEditSenzyaBitmap(handleBitmap, mNameSealPos);
                                // 背景色を保存する
                                app.setNameBackgroundColor(BackgroundColor, mNameSealPos);

                                // 背景パターンを保存する
                                app.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);

                                // Snapshot of every sticker's data. It is handed to the slot's
                                // list setter on the main thread.
                                ArrayList sticker_view_all_item_pos_list = stickerView.getAllSenzyaItem();

                                final Drawable drawable_final = stickerView.getBackground();

                                // The displayed background, frame included, is saved so the next
                                // onCreate for this slot can show it as is. The cast expects a
                                // BitmapDrawable, which is what every setBackground call in this
                                // activity supplies.
                                if (drawable_final != null) {
                                    Bitmap BmpBackgroundCanvas = ((BitmapDrawable) drawable_final).getBitmap();
                                    app.setEditSenzyaBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                                }

                                handler_next.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        mProgress.dismiss();
                                        // Slots 0 to 4 map to list setters _1 to _5. Any other
                                        // position stores no sticker list.
                                        if (mNameSealPos == 0) {
                                            app.setSenzyaAllItemPosList_1(sticker_view_all_item_pos_list);
                                        } else if (mNameSealPos == 1) {
                                            app.setSenzyaAllItemPosList_2(sticker_view_all_item_pos_list);
                                        } else if (mNameSealPos == 2) {
                                            app.setSenzyaAllItemPosList_3(sticker_view_all_item_pos_list);
                                        } else if (mNameSealPos == 3) {
                                            app.setSenzyaAllItemPosList_4(sticker_view_all_item_pos_list);
                                        } else if (mNameSealPos == 4) {
                                            app.setSenzyaAllItemPosList_5(sticker_view_all_item_pos_list);
                                        }

                                        // Returns to the caller with RESULT_OK, the same launch
                                        // parameters and flags saying the edit was saved, then
                                        // finishes.
                                        Intent intent_edit_seal_select = new Intent(EditSenzyaSealActivity.this, SelectEditSenzyaSealActivity.class);
                                        intent_edit_seal_select.putExtra("NAME_SEAL_POS", mNameSealPos);
                                        intent_edit_seal_select.putExtra("SENZYA_EDIT_RESULT", true);
                                        intent_edit_seal_select.putExtra("SENZYA_EDIT_REQUEST_CODE", mRequestCode);
                                        intent_edit_seal_select.putExtra("name_seal_size", NameSealSize);
                                        intent_edit_seal_select.putExtra("name_seal_type", NameSealType);
                                        intent_edit_seal_select.putExtra("name_seal_num", NameSealNum);
                                        intent_edit_seal_select.putExtra("name_seal_num_max", MaxNameNum);
                                        intent_edit_seal_select.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                                        intent_edit_seal_select.putExtra("name_seal_line", NameSealLine);
                                        intent_edit_seal_select.putExtra("NAME_SAVE_BUTTON_VALID_FLAG", true);
                                        setResult(RESULT_OK, intent_edit_seal_select);
                                        finish();
                                        EditSenzyaSealActivity.this.overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                    }
                                });
                            }
                        }).start();
            }
        });


        // Opens the frame style list (dialog 4). LLBT_ADD_LINE_TEST2 below picks the frame color
        // instead.
        LinearLayout LLBT_ADD_LINE_TEST = (LinearLayout) findViewById(R.id.llbt_add_line_test);
        LLBT_ADD_LINE_TEST.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(4);
            }
        });

        LinearLayout LLBT_ADD_LINE_TEST2 = (LinearLayout) findViewById(R.id.llbt_add_line_test2);
        LLBT_ADD_LINE_TEST2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTitle  = R.string.dialog_title_edit_color_mold;
                // The frame picker starts from StColorCodeFrameBorder, which is black until a
                // frame color is picked.
                mColorPickerPrsetColor = Color.parseColor(StColorCodeFrameBorder);
                showFreeColorPickerDialog();
            }
        });


        // Loads the slot's saved sticker list. For a position outside 0 to 4 the list stays null,
        // so the launch must pass a valid slot.
        ArrayList<HashMap> sticker_view_all_item_pos_list = null;
        if (mNameSealPos == 0) {
            sticker_view_all_item_pos_list = app.getSenzyaAllItemPosList_1();
        } else if (mNameSealPos == 1) {
            sticker_view_all_item_pos_list = app.getSenzyaAllItemPosList_2();
        } else if (mNameSealPos == 2) {
            sticker_view_all_item_pos_list = app.getSenzyaAllItemPosList_3();
        } else if (mNameSealPos == 3) {
            sticker_view_all_item_pos_list = app.getSenzyaAllItemPosList_4();
        } else if (mNameSealPos == 4) {
            sticker_view_all_item_pos_list = app.getSenzyaAllItemPosList_5();
        }

        int sticker_view_all_item_pos_list_size = sticker_view_all_item_pos_list.size();

        if (sticker_view_all_item_pos_list_size > 0 ) {
            // Walks the list from last to first, adding each saved sticker back to the view with
            // its stored transform and text attributes.
            for (int i = sticker_view_all_item_pos_list_size - 1; i > -1; i--) {
                Map hashMap = (Map) sticker_view_all_item_pos_list.get(i);
                String bitmap_temp_str = (String) hashMap.get("bitmap_temp_Str");
                // Entries with an empty bitmap string are skipped. The others are Base64 text
                // decoded with DEFAULT flags into image bytes, then copied into a mutable
                // ARGB_8888 bitmap.
                if (!bitmap_temp_str.equals("")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    byte[] decodedByte = Base64.decode(bitmap_temp_str, 0);
                    Bitmap input_bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length).copy(Bitmap.Config.ARGB_8888, true);

                    String file_name = (String) hashMap.get("file_name");
                    // Position, scale and angle are stored as strings and parsed as floats, and
                    // colors and stroke are parsed as ints. Each stored value must therefore be a
                    // valid number.
                    String pos_x = (String) hashMap.get("pos_x");
                    String pos_y = (String) hashMap.get("pos_y");
                    String scale = (String) hashMap.get("scale");
                    String angle = (String) hashMap.get("angle");

                    String text_color_str = (String) hashMap.get("text_color");
                    int text_color = Integer.parseInt(text_color_str);

                    String stroke_str = (String) hashMap.get("stroke");
                    int stroke = Integer.parseInt(stroke_str);

                    String stroke_color_str = (String) hashMap.get("stroke_color");
                    int stroke_color = Integer.parseInt(stroke_color_str);

                    Drawable mDtawable_Input = new BitmapDrawable(input_bitmap);

                    {
                        // These fields are reused as scratch here. A later "edit" result therefore
                        // relies on a double tap having set them again.
                        mX = Float.parseFloat(pos_x);
                        mY = Float.parseFloat(pos_y);
                        mScale = Float.parseFloat(scale);
                        mAngle = Float.parseFloat(angle);

                        String fontFileName = (String) hashMap.get("font_name");
                        Typeface font_type_face = null;
                        if (fontFileName != null) {
                            if (!fontFileName.equals("")) {
                                // Looks for a font by exact file name in FontFolder under the
                                // app's files directory. A null or empty name, or no match, leaves
                                // the typeface null. File.list returns null for a missing
                                // directory, so the folder has to exist whenever a saved entry
                                // names a font.
                                File files_folder = getFilesDir();
                                String mPathFont = new File(files_folder.getAbsolutePath() + "/FontFolder").getPath();
                                List<String> mListFilePathHelper = new ArrayList<>();
                                mListFilePathHelper.add(mPathFont);
                                for (int j = 0; mListFilePathHelper.size() > j; j++) {
                                    File gallery_folder_DCIM = new File(mListFilePathHelper.get(j));
                                    String[] ListFilePathStr = gallery_folder_DCIM.list();
                                    int path_len = ListFilePathStr.length;
                                    for (int k = 0; path_len > k; k++) {
                                        if (ListFilePathStr[k].equals(fontFileName)) {
                                            font_type_face = Typeface.createFromFile(new File(gallery_folder_DCIM.getPath() + "/" + ListFilePathStr[k]));
                                        }
                                    }
                                }
                            }
                        }

                        stickerView.addSenzyaPre(new DrawableSticker(mDtawable_Input), mX, mY, mScale, mAngle, file_name,text_color, stroke, stroke_color, 1, font_type_face, fontFileName, true, null);
                    }
                }
            }
        }

        // 背景画像
        BmpCroppedImage = app.getEditSenzyaBackgroundBitmap(mNameSealPos);
        // The slot's saved displayed background, which may include a frame, replaces the view
        // background. If nothing was saved, BmpCroppedImage becomes null and add_frame_border
        // falls back to a plain BackgroundColor bitmap.
        if (BmpCroppedImage != null) {
            Drawable drawable = new BitmapDrawable(getResources(), BmpCroppedImage);
            stickerView.setBackground(drawable);
        }

        // The reset-rotation and center buttons act on the sticker view. When either call returns
        // false, dialog 5 is shown.
        LinearLayout LLBT_RESET_ROTATE = (LinearLayout) findViewById(R.id.llbt_reset_rotate);
        LLBT_RESET_ROTATE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!stickerView.set_default()) {
                    showDialog(5);
                }
            }
        });

        LinearLayout LLBT_ADJUST_CENTER = (LinearLayout) findViewById(R.id.llbt_adjust_center);
        LLBT_ADJUST_CENTER.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!stickerView.adjust_center()) {
                    showDialog(5);
                }
            }
        });

        // Fills bgPatternList with the resource IDs for indices 0 to maxNum - 1 as the grid's
        // data.
        bg_pattern_list = new BGPatternList();
        for (int i = 0; i < bg_pattern_list.maxNum(); i++) {
            bgPatternList.add(bg_pattern_list.getBGPattern(i));
        }

        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridAdapter = new GridImageResAdapter(this, R.layout.grid_bg_pattern_image_small_items, bgPatternList);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String text = bgPatternList.get(position) + "が選択されました。";
            int getImageResId = bgPatternList.get(position);

            // An entry of -1 does nothing. sheet_pattern_white resets to plain white the same way
            // the first pattern button does. Any other ID becomes a tiled pattern.
            if (getImageResId == -1) {

            } else if (getImageResId == R.drawable.sheet_pattern_white) {
                BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(BmpBackgroundCanvas);
                BackgroundColor = Color.WHITE;
                canvas.drawColor(BackgroundColor);

                Drawable drawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                stickerView.setBackground(drawable);
                BmpBackgroundPatternSize = 100;
                BmpCroppedImage = BmpBackgroundCanvas;
                BmpBackgroundPattern = null;
                mBmpBackGround = null;

            } else {
                set_background_pattern(getImageResId);
            }

        }
    });

    LinearLayout LLBT_BK_PATTERN_CLOSE = (LinearLayout) findViewById(R.id.llbt_bk_pattern_close);
        LLBT_BK_PATTERN_CLOSE.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            ScrollView SCViewBtns = (ScrollView) findViewById(R.id.SCViewBtns);
            // Brings the button scroller back at once and slides the pattern panel out.
            SCViewBtns.setVisibility(View.VISIBLE);

            LinearLayout linearLayoutScButtonBaseGridBgPattern = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
            linearLayoutScButtonBaseGridBgPattern.startAnimation(mOutToTopAnimation);
            linearLayoutScButtonBaseGridBgPattern.setVisibility(View.GONE);
        }
    });



    }

    /**
     * Repeats the window setup from onCreate on every resume, so the cutout mode and hidden
     * navigation bar are applied again after returning from the screens this activity opens.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // ナビゲーションバーを表示させない
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every branch runs only for RESULT_OK. A canceled result leaves the editor unchanged,
        // except that a text sticker removed on double tap stays removed.
        if(resultCode == RESULT_OK) {
            // アクティビティ呼び出し元の識別
            if (requestCode == REQUESTCODE_DECO_STRING) {
                // 戻ってきた画面の判別
                if (RESULT_OK == resultCode) {
                    // 文字処理で呼ばれる
                    String EditType = intent.getStringExtra("EditType");
                    String InitText = intent.getStringExtra("EditText");
                    // Defaults when the editor omits a value: black text, stroke 0, white stroke
                    // color and a false EDIT_CANCEL_FLAG.
                    int mTextColor = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", Color.BLACK);
                    int mStrokeSize = intent.getIntExtra("NAME_STROKE_SIZE", 0);
                    int mStrokeColor = intent.getIntExtra("NAME_STROKE_COLOR", Color.WHITE);
                    boolean resize_flag = intent.getBooleanExtra("EDIT_CANCEL_FLAG", false);
                    // This local shadows the field and defaults to 0. It only picks which slot's
                    // typeface MyApplication returns.
                    int mNameSealPos = intent.getIntExtra("NAME_SEAL_POS", 0);
                    Typeface mTypeface = app.getNameTypeface(mNameSealPos);

                    String fontName = app.getFontName();

                    // EditType must be present. For "edit", the new text bitmap from MyApplication
                    // is added at the center, scale and angle captured on double tap. For any
                    // other type, a sticker is added only when both the text and the bitmap are
                    // non-null.
                    if (EditType.equalsIgnoreCase("edit")) {
                        Bitmap textBitmap = app.getEditBitmap();
                        Drawable mDtawable_Input = new BitmapDrawable(textBitmap);
                        stickerView.addSenzyaPre(new DrawableSticker(mDtawable_Input), mX, mY, mScale, mAngle, InitText, mTextColor, mStrokeSize, mStrokeColor, 1, mTypeface, fontName, resize_flag, null);
                    } else {
                        if (InitText != null) {
                            Bitmap textBitmap = app.getEditBitmap();
                            if (textBitmap != null) {
                                Drawable mDtawable_Input = new BitmapDrawable(textBitmap);
                                stickerView.addStickerJustWidth(new DrawableSticker(mDtawable_Input), InitText, mTextColor, mStrokeSize, mStrokeColor, 1, mTypeface, fontName, null);
                            }
                        }
                    }
                }
            } else if (requestCode == REQUESTCODE_DECO_IMAGE) {  // 素材で呼ばれる
                if (RESULT_OK == resultCode) {
                    // The path must contain "DecoFolder2/". The part after it becomes the
                    // sticker's file name; for example, ".../DecoFolder2/flower.png" gives
                    // "flower.png", which keeps the ".png" that makes a double tap skip text
                    // editing.
                    String FarmeFilePath = intent.getStringExtra("FarmeFilePath");
                    String[] split_position = null;
                    split_position = FarmeFilePath.split("DecoFolder2/", 0);
                    Bitmap DecoBmpFrameMask = BitmapFactory.decodeFile(FarmeFilePath);
                    Drawable mDtawable_Input = new BitmapDrawable(DecoBmpFrameMask);
                    stickerView.addStickerSenzya(new DrawableSticker(mDtawable_Input), split_position[1]);
                }
            } else if (requestCode == REQUESTCODE_SEAL_LIST) {
                if (RESULT_OK == resultCode) {

                    String CabinetDownloadImagePath = intent.getStringExtra("CABINET_SEAL_IMAGE_PATH");
                    String RecId = intent.getStringExtra("CABINET_SEAL_REC_ID");
                    // The download runs on the thread pool while dialog 1 blocks input.
                    // onFinishGetImageBitmapURL dismisses that dialog and adds the sticker.
                    mGetImageBitmapUrlTask = new GetImageBitmapUrlTask(this, CabinetDownloadImagePath, getApplicationContext());
                    mGetImageBitmapUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    showDialog(1);

                    // serial
                    String[] serial = {"biziseal", RecId};
                    // Reports use of the chosen record as a separate task, sending the app tag
                    // plus RecId. onFinishUseSeal receives the result and does nothing with it.
                    new UseSealTask(this, "https://seal-api.example/api/sp/use_seal").execute(serial);
                }
            } else if (requestCode == REQUESTCODE_ADD_BACKGRPUND) {
                // 複合背景の追加で呼ばれる
                app = (MyApplication) getApplication();
                // The adjusted picture arrives as MyApplication's edit bitmap. A null bitmap
                // resets the background to plain white, as the first pattern button does.
                mBmpBackGround = app.getEditBitmap();
                mBackgroundPatternSetFlagForMenu = true;
                if (mBmpBackGround != null) {
                    // Bitmapの背景合成
                    Bitmap resultBitmap = Bitmap.createBitmap(mBmpBackGround.getWidth(), mBmpBackGround.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas mCanvas = new Canvas(resultBitmap);
                    mCanvas.drawColor(BackgroundColor);
                    mCanvas.drawBitmap(mBmpBackGround, 0, 0, null);

                    BmpCroppedImage = resultBitmap;

                    // 千社札サイズ
                    if (NameSealSize.equals("千社札サイズ（小札）")) {
                        Drawable drawable = new BitmapDrawable(getResources(), BmpCroppedImage);
                        stickerView.setBackground(drawable);
                    } else if (NameSealSize.equals("千社札サイズ（大札）")) {
                        Drawable drawable = new BitmapDrawable(getResources(), BmpCroppedImage);
                        stickerView.setBackground(drawable);
                    } else if (NameSealSize.equals("千社札サイズ（特大札）")) {
                        Drawable drawable = new BitmapDrawable(getResources(), BmpCroppedImage);
                        stickerView.setBackground(drawable);
                    } else if (NameSealSize.equals("千社札サイズ（豆札）")) {
                        Drawable drawable = new BitmapDrawable(getResources(), BmpCroppedImage);
                        stickerView.setBackground(drawable);
                    } else if (NameSealSize.equals("花札サイズ")) {
                        // 花札 crop: height 636 gives width (int)(636 * 0.6084905660377359) = 387
                        // and left offset (636 - 387) / 2 = 124, a centered 387 by 636 strip. Each
                        // 花札 branch below repeats this arithmetic.
                        int original_height = BmpCroppedImage.getHeight();
                        int decrop_width = (int) (original_height * 0.6084905660377359);
                        int padding_left = (original_height - decrop_width) / 2;
                        BmpCroppedImage = Bitmap.createBitmap(BmpCroppedImage, padding_left, 0, decrop_width, original_height);
                        Drawable drawable = new BitmapDrawable(getResources(), BmpCroppedImage);
                        stickerView.setBackground(drawable);
                    }
                    // The frame is reapplied on the new image. The pattern is dropped afterward,
                    // so the size button shows the caution dialog.
                    add_frame_border(mIntFrameBorderNum,StColorCodeFrameBorder,mOutSize, mInSize,mSpaceSize);
                    BmpBackgroundPattern = null;
                } else {
                    // No picture came back, so the background is reset to plain white, without
                    // mask or frame.
                    BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(BmpBackgroundCanvas);
                    BackgroundColor = Color.WHITE;
                    canvas.drawColor(BackgroundColor);

                    Drawable drawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                    stickerView.setBackground(drawable);
                    BmpBackgroundPatternSize = 100;
                    BmpCroppedImage = BmpBackgroundCanvas;
                    BmpBackgroundPattern = null;
                    mBmpBackGround = null;
                }
            }else if (requestCode == REQUESTCODE_BGPATTERN_IMAGE) {
            // The pattern ID defaults to -1 when absent, and -1 is ignored.
            int getImageResId = intent.getIntExtra("bg_pattern_res_id", -1);
            if (getImageResId == -1) {

            } else if (getImageResId == R.drawable.sheet_pattern_white) {
                BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(BmpBackgroundCanvas);
                BackgroundColor = Color.WHITE;
                canvas.drawColor(BackgroundColor);

                Drawable drawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                stickerView.setBackground(drawable);
                BmpBackgroundPatternSize = 100;
                BmpCroppedImage = BmpBackgroundCanvas;
                BmpBackgroundPattern = null;
                mBmpBackGround = null;

            } else {
                set_background_pattern(getImageResId);
            }
        }
        }
    }

    // 印影使用の通知完了時
    @Override
    public void onFinishUseSeal(int status_code, String payload[]) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            Window window = getWindow();
            WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            // DisplayCutout and its getters are looked up by name. Null insets, a null cutout or a
            // missing method makes a call throw, and the catch turns that into a log line.
            Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class displayCutoutCls = Class.forName(CLASS_DISPLAY_CUTOUT);

            int safeInsetTop = (int) displayCutoutCls.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int safeInsetLeft = (int) displayCutoutCls.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int safeInsetRight = (int) displayCutoutCls.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int safeInsetBottom = (int) displayCutoutCls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);

            // Only the top inset is acted on: a non-zero value shows the header padding view.
            if (safeInsetTop != 0) {
                LinearLayout header_padding_layout = (LinearLayout) findViewById(R.id.header_padding_layout);
                header_padding_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
    /**
     * Names used for the reflective cutout lookup in onAttachedToWindow.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";


    // 取得した印影画像をステッカーとして追加
    @Override
    public void onFinishGetImageBitmapURL(Bitmap result_bitmap) {
        try {
            // dismissDialog throws if dialog 1 was never shown through showDialog. The exception
            // is caught so the sticker is still added.
            dismissDialog(1);
        } catch (Exception ex_dialog_close) {
            ex_dialog_close.printStackTrace();
        }

        // The timestamp name plus ".png" marks the sticker as an image, so a double tap does not
        // open the text editor. For example, a download at 14:05:09 gets a name ending in
        // _140509.png.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Calendar calendar = Calendar.getInstance();
        String file_name = sdf.format(calendar.getTime());

        Drawable drawable = new BitmapDrawable(result_bitmap);
        stickerView.addStickerSenzya(new DrawableSticker(drawable), file_name + ".png");
    }


    /**
     * Builds the managed dialogs opened with showDialog. Activity calls this once per id and
     * reuses the dialog, so the listeners below read the activity's fields when clicked rather
     * than values fixed at creation.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // 24 dp and 16 dp converted to pixels for the custom title padding; at density 2.0 that is
        // 48 and 32.
        int padding_horizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, displayMetrics);
        int padding_vertical   = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);

        super.onCreateDialog(id);
        switch (id) {
            case 0:
                // サーバーにアクセスできなかった場合
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                TextView title_0 = new TextView(this);
                title_0.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_0.setTextColor(Color.WHITE);
                title_0.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_0.setPadding(padding_horizontal, padding_vertical, padding_horizontal, padding_vertical);
                title_0.setText(getResources().getString(R.string.dialog_title_confirm));
                title_0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder1.setCustomTitle(title_0);

                builder1.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        EditSenzyaSealActivity.this.finish();
                    }
                });
                AlertDialog alert_0 = builder1.create();
                return alert_0;

            case 1:
                // 印影画像取得中
                ProgressDialog mProgressDialog1 = new ProgressDialog(this);
                mProgressDialog1.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
                mProgressDialog1.setIndeterminate(true);
                mProgressDialog1.setCancelable(false);
                return mProgressDialog1;

            case 2:
                // Index 4 is the cancel entry. It matches no case below, so it only re-renders the
                // current background.
                final CharSequence[] items_2 = {"大", "中", "小", "なし",
                        getResources().getString(R.string.dialog_select_cancel)
                };
                AlertDialog.Builder builder_2 = new AlertDialog.Builder(this);

                TextView title_2 = new TextView(this);
                title_2.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_2.setTextColor(Color.WHITE);
                title_2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_2.setPadding(padding_horizontal, padding_vertical, padding_horizontal, padding_vertical);
                title_2.setText("背景パターンサイズ設定");
                title_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder_2.setCustomTitle(title_2);

                builder_2.setItems(items_2, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        switch (item) {
                            case 0:  // 大
                                // Tile edge in pixels. 150 gives 9 columns across the 1300-pixel
                                // tiling width, 100 gives 13 and 50 gives 26.
                                BmpBackgroundPatternSize = 150;
                                break;
                            case 1:  // 中
                                BmpBackgroundPatternSize = 100;
                                break;
                            case 2:  // 小
                                BmpBackgroundPatternSize = 50;
                                break;
                            case 3:  // なし

                                // "なし" clears the pattern and canvas here and the canvas in the
                                // slot. The slot's tile is replaced only at save, when the
                                // now-null BmpBackgroundPattern is written. Setting the flag sends
                                // the code below to its last branch.
                                mBackgroundPatternSetFlagForMenu = true;
                                BmpBackgroundPattern = null;
                                BmpBackgroundCanvas = null;
                                app.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                                break;
                        }

                        // Pattern active: the square canvas is rebuilt at the new tile size. A
                        // white background color is replaced by the COLOR_PALETTE_1_6 resource
                        // color, and that replacement is kept in BackgroundColor.
                        if (!mBackgroundPatternSetFlagForMenu) {
                            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(BmpBackgroundCanvas);
                            if (BackgroundColor == Color.WHITE) {
                                BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
                            }
                            canvas.drawColor(BackgroundColor);
                            Bitmap mPattern = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
                            // Tiles a fixed 1300 by 1900 region from the origin. With size 100
                            // that is 13 columns by 19 rows, and tiles past the canvas edge are
                            // clipped.
                            for (int j = 0; j < 1900; j += BmpBackgroundPatternSize) {
                                for (int i = 0; i < 1300; i += BmpBackgroundPatternSize) {
                                    canvas.drawBitmap(mPattern, i, j, null);
                                }
                            }

                            // テンプレートとマスクを掛け合わせる
                            int width = BmpBackgroundCanvas.getWidth();
                            int height = BmpBackgroundCanvas.getHeight();
                            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas mCanvas = new Canvas(resultBitmap);
                            mCanvas.drawBitmap(BmpBackgroundCanvas, 0, 0, null);

                            // DST_IN keeps each canvas pixel weighted by the mask's alpha, so
                            // everything outside the tag shape turns transparent. The mask is
                            // first scaled to the canvas size.
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                            mCanvas.drawBitmap(Bitmap.createScaledBitmap(BmpFrameMask, width, height, true), 0, 0, paint);
                            paint.setXfermode(null);

                            // 千社札サイズ
                            if (NameSealSize.equals("千社札サイズ（小札）")) {
                                Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
                                stickerView.setBackground(drawable);
                            } else if (NameSealSize.equals("千社札サイズ（大札）")) {
                                Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
                                stickerView.setBackground(drawable);
                            } else if (NameSealSize.equals("千社札サイズ（特大札）")) {
                                Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
                                stickerView.setBackground(drawable);
                            } else if (NameSealSize.equals("千社札サイズ（豆札）")) {
                                Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
                                stickerView.setBackground(drawable);
                            } else if (NameSealSize.equals("花札サイズ")) {
                                int original_height = resultBitmap.getHeight();
                                int decrop_width = (int) (original_height * 0.6084905660377359);
                                int padding_left = (original_height - decrop_width) / 2;
                                resultBitmap = Bitmap.createBitmap(resultBitmap, padding_left, 0, decrop_width, original_height);
                                Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
                                stickerView.setBackground(drawable);
                            }
                            // Stores the unmasked canvas and the new tile size for this slot, then
                            // makes the masked image the frameless base and reapplies the frame.
                            app.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                            app.setNameBackgroundPatternSize(BmpBackgroundPatternSize, mNameSealPos);

                            BmpCroppedImage = resultBitmap;
                            add_frame_border(mIntFrameBorderNum,StColorCodeFrameBorder,mOutSize, mInSize,mSpaceSize);
                        } else {
                            // No pattern, but a canvas exists: it is flooded with BackgroundColor,
                            // which covers any earlier drawing, then masked and shown. The frame
                            // is not reapplied on this path.
                            if (BmpBackgroundCanvas != null) {
                                Canvas canvas = new Canvas(BmpBackgroundCanvas);
                                canvas.drawColor(BackgroundColor);

                                Resources resources = getResources();

                                int width = BmpBackgroundCanvas.getWidth();
                                int height = BmpBackgroundCanvas.getHeight();
                                Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                                Canvas mCanvas = new Canvas(resultBitmap);
                                mCanvas.drawBitmap(BmpBackgroundCanvas, 0, 0, null);

                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                                mCanvas.drawBitmap(Bitmap.createScaledBitmap(BmpFrameMask, width, height, true), 0, 0, paint);
                                paint.setXfermode(null);

                                // 千社札サイズ
                                if (NameSealSize.equals("千社札サイズ（小札）")) {
                                    Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
                                    stickerView.setBackground(drawable);
                                } else if (NameSealSize.equals("千社札サイズ（大札）")) {
                                    Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
                                    stickerView.setBackground(drawable);
                                } else if (NameSealSize.equals("千社札サイズ（特大札）")) {
                                    Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
                                    stickerView.setBackground(drawable);
                                } else if (NameSealSize.equals("千社札サイズ（豆札）")) {
                                    Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
                                    stickerView.setBackground(drawable);
                                } else if (NameSealSize.equals("花札サイズ")) {
                                    int original_height = resultBitmap.getHeight();
                                    int decrop_width = (int) (original_height * 0.6084905660377359);
                                    int padding_left = (original_height - decrop_width) / 2;
                                    resultBitmap = Bitmap.createBitmap(resultBitmap, padding_left, 0, decrop_width, original_height);
                                    Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
                                    stickerView.setBackground(drawable);
                                }
                                BmpCroppedImage = resultBitmap;
                            } else {
                                // No canvas either: a fresh plain canvas of BackgroundColor is
                                // shown without mask or frame, and it becomes the frameless base.
                                BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(BmpBackgroundCanvas);
                                canvas.drawColor(BackgroundColor);

                                Drawable drawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                                stickerView.setBackground(drawable);
                                BmpBackgroundPatternSize = 100;
                                BmpCroppedImage = BmpBackgroundCanvas;
                            }
                        }
                    }
                });
                return builder_2.create();

            case 3:
                // 背景パターン未設定時の注意
                AlertDialog.Builder builder_3 = new AlertDialog.Builder(this);

                TextView title_3 = new TextView(this);
                title_3.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_3.setTextColor(Color.WHITE);
                title_3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_3.setPadding(padding_horizontal, padding_vertical, padding_horizontal, padding_vertical);
                title_3.setText(getResources().getString(R.string.dialog_title_confirm));
                title_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder_3.setCustomTitle(title_3);

                builder_3.setMessage(getResources().getString(R.string.dialog_message_caution_set_pattern));
                builder_3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                AlertDialog alert_3 = builder_3.create();
                return alert_3;

            case 4:
                // Items 0 to 5 set widths, inset and style. Item 6 removes the frame. Item 7, the
                // cancel entry, matches no case and just reapplies the current frame. For example,
                // 二重線（標準） sets outer 20, inner 10, inset 35 and style 2.
                final CharSequence[] items_4 = {"一重線（細）","一重線（標準）", "一重線（太）", "二重線（細）", "二重線（標準）","二重線（太）","なし", getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder builder_4 = new AlertDialog.Builder(this);
                TextView title_4 = new TextView(this);
                title_4.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_4.setTextColor(Color.WHITE);
                title_4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_4.setPadding(padding_horizontal, padding_vertical, padding_horizontal, padding_vertical);
                title_4.setText("枠線設定");
                title_4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder_4.setCustomTitle(title_4);
                builder_4.setItems(items_4, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                // 一重線（細）
                                mOutSize = 10;
                                mInSize = 10;
                                mSpaceSize = 35;
                                mIntFrameBorderNum = 1;
                                break;

                            case 1:
                                // 一重線（標準）
                                mOutSize = 20;
                                mInSize = 10;
                                mSpaceSize = 35;
                                mIntFrameBorderNum = 1;
                                break;

                            case 2:
                                // 一重線（太）
                                mOutSize = 30;
                                mInSize = 10;
                                mSpaceSize = 35;
                                mIntFrameBorderNum = 1;
                                break;
                            case 3:
                                // 二重線（細）
                                mOutSize = 10;
                                mInSize = 5;
                                mSpaceSize = 20;
                                mIntFrameBorderNum = 2;
                                break;
                            case 4:
                                // 二重線（標準）
                                mOutSize = 20;
                                mInSize = 10;
                                mSpaceSize = 35;
                                mIntFrameBorderNum = 2;
                                break;

                            case 5:
                                // 二重線（太）
                                mOutSize = 30;
                                mInSize = 10;
                                mSpaceSize = 45;
                                mIntFrameBorderNum = 2;
                                break;

                            case 6:
                                // 枠線なし
                                mIntFrameBorderNum = 0;
                                break;

                        }
                        // Applies the choice at once with the current frame color.
                        add_frame_border(mIntFrameBorderNum,StColorCodeFrameBorder,mOutSize, mInSize,mSpaceSize);
                    }
                });
                return builder_4.create();

            case 5:
                // パーツ未選択時の注意
                AlertDialog.Builder builder_0 = new AlertDialog.Builder(this);
                TextView title_5 = new TextView(this);
                title_5.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_5.setTextColor(Color.WHITE);
                title_5.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_5.setPadding(padding_horizontal, padding_vertical, padding_horizontal, padding_vertical);
                title_5.setText(getResources().getString(R.string.dialog_title_confirm));
                title_5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder_0.setCustomTitle(title_5);

                builder_0.setMessage(getResources().getString(R.string.dialog_message_caution_select_parts));
                builder_0.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                AlertDialog alert_5 = builder_0.create();
                return alert_5;

        }
        return null;
    }

    /**
     * Managed dialogs are reused as created; nothing is refreshed before each showing.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }


    /**
     * Builds the picker from the settings fields with mColorPickerPrsetColor as the starting
     * color, and registers this activity for onColorSelected. commitAllowingStateLoss lets the
     * fragment be added even after the activity state has been saved, instead of throwing.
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
        dialog.setColorPickerDialogListener(this);
        getSupportFragmentManager().beginTransaction().add(dialog, "biziseal:EditSenzyaSealActivity").commitAllowingStateLoss();

    }

    /**
     * Routes the pick by dialogTitle. A background color recomposes the background and reapplies
     * the frame; a frame color only reapplies the frame.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {

        if (dialogTitle == R.string.dialog_title_edit_color_background) {             // 背景色変更
            // 選択色をカラーコード文字列に変換
            StColorCode = String.format("#%06X", 0xFFFFFF & color);
            // Alpha is dropped and the color made opaque. For example, a pick of 0x80FF0000
            // becomes "#FF0000", which parses to 0xFFFF0000.
            BackgroundColor = Color.parseColor(StColorCode);

            // With a canvas: it is flooded with the new color and the tile is redrawn at the
            // current size if a pattern is set. If a picture was imported, the picture is rebuilt
            // over the new color and becomes the new canvas.
            if (BmpBackgroundCanvas != null) {
                Canvas canvas = new Canvas(BmpBackgroundCanvas);
                canvas.drawColor(BackgroundColor);

                Resources resources = getResources();

                if (BmpBackgroundPattern != null) {
                    Bitmap mPattern = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
                    for (int j = 0; j < 1900; j += BmpBackgroundPatternSize) {
                        for (int i = 0; i < 1300; i += BmpBackgroundPatternSize) {
                            canvas.drawBitmap(mPattern, i, j, null);
                        }
                    }
                }

                if (mBmpBackGround != null) {
                    Bitmap bitmap2 = mBmpBackGround;
                    canvas.drawBitmap(bitmap2, 0, 0, null);

                    // BmpBackgroundCanvasを上書きする
                    Bitmap resultBitmap = Bitmap.createBitmap(mBmpBackGround.getWidth(), mBmpBackGround.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas mCanvas = new Canvas(resultBitmap);
                    mCanvas.drawColor(BackgroundColor);
                    mCanvas.drawBitmap(mBmpBackGround, 0, 0, null);
                    BmpBackgroundCanvas = resultBitmap;
                }

                // テンプレートとマスクを掛け合わせる
                int width = BmpBackgroundCanvas.getWidth();
                // Masks the canvas to the tag shape and shows it; 花札 gets the centered crop as
                // elsewhere.
                int height = BmpBackgroundCanvas.getHeight();
                Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(resultBitmap);
                mCanvas.drawBitmap(BmpBackgroundCanvas, 0, 0, null);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                mCanvas.drawBitmap(Bitmap.createScaledBitmap(BmpFrameMask, width, height, true), 0, 0, paint);
                paint.setXfermode(null);

                // 千社札サイズ
                if (NameSealSize.equals("千社札サイズ（小札）")) {
                    Drawable drawable_resultBitmap = new BitmapDrawable(getResources(), resultBitmap);
                    stickerView.setBackground(drawable_resultBitmap);
                } else if (NameSealSize.equals("千社札サイズ（大札）")) {
                    Drawable drawable_resultBitmap = new BitmapDrawable(getResources(), resultBitmap);
                    stickerView.setBackground(drawable_resultBitmap);
                } else if (NameSealSize.equals("千社札サイズ（特大札）")) {
                    Drawable drawable_resultBitmap = new BitmapDrawable(getResources(), resultBitmap);
                    stickerView.setBackground(drawable_resultBitmap);
                } else if (NameSealSize.equals("千社札サイズ（豆札）")) {
                    Drawable drawable_resultBitmap = new BitmapDrawable(getResources(), resultBitmap);
                    stickerView.setBackground(drawable_resultBitmap);
                } else if (NameSealSize.equals("花札サイズ")) {
                    int original_height = resultBitmap.getHeight();
                    int decrop_width = (int) (original_height * 0.6084905660377359);
                    int padding_left = (original_height - decrop_width) / 2;
                    resultBitmap = Bitmap.createBitmap(resultBitmap, padding_left, 0, decrop_width, original_height);
                    Drawable drawable_resultBitmap = new BitmapDrawable(getResources(), resultBitmap);
                    stickerView.setBackground(drawable_resultBitmap);
                }
                // The masked result becomes the frameless base that add_frame_border draws on.
                BmpCroppedImage = resultBitmap;
            } else {
                // Without a canvas: a plain canvas of the new color is made. If a picture was
                // imported, the picture composite takes its place and is shown, cropped for 花札. In
                // either case add_frame_border below shows BmpCroppedImage, which is set to this
                // canvas.
                BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(BmpBackgroundCanvas);
                mCanvas.drawColor(BackgroundColor);

                if (mBmpBackGround != null) {
                    Bitmap resultBitmap = Bitmap.createBitmap(mBmpBackGround.getWidth(), mBmpBackGround.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas mCanvasBackGround = new Canvas(resultBitmap);
                    mCanvasBackGround.drawColor(BackgroundColor);
                    mCanvasBackGround.drawBitmap(mBmpBackGround, 0, 0, null);
                    BmpBackgroundCanvas = resultBitmap;

                    // 千社札サイズ
                    if (NameSealSize.equals("千社札サイズ（小札）")) {
                        Drawable drawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                        stickerView.setBackground(drawable);
                    } else if (NameSealSize.equals("千社札サイズ（大札）")) {
                        Drawable drawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                        stickerView.setBackground(drawable);
                    } else if (NameSealSize.equals("千社札サイズ（特大札）")) {
                        Drawable drawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                        stickerView.setBackground(drawable);
                    } else if (NameSealSize.equals("千社札サイズ（豆札）")) {
                        Drawable drawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                        stickerView.setBackground(drawable);
                    } else if (NameSealSize.equals("花札サイズ")) {
                        int original_height = BmpBackgroundCanvas.getHeight();
                        int decrop_width = (int) (original_height * 0.6084905660377359);
                        int padding_left = (original_height - decrop_width) / 2;
                        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundCanvas, padding_left, 0, decrop_width, original_height);
                        Drawable drawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                        stickerView.setBackground(drawable);
                    }
                }

                BmpBackgroundPatternSize = 100;
                BmpCroppedImage = BmpBackgroundCanvas;

            }
            add_frame_border(mIntFrameBorderNum,StColorCodeFrameBorder,mOutSize, mInSize,mSpaceSize);

        } else  if (dialogTitle == R.string.dialog_title_edit_color_mold) {           // 枠線色変更
            // 選択色をカラーコード文字列に変換
            StColorCodeFrameBorder = String.format("#%06X", 0xFFFFFF & color);
            // Picking a frame color while no frame is set turns on the standard single line (outer
            // 20, inner 10, inset 35) so the new color is visible.
            if (mIntFrameBorderNum == 0) {
                mOutSize = 20;
                mInSize = 10;
                mSpaceSize = 35;
                mIntFrameBorderNum = 1;
            }
            add_frame_border(mIntFrameBorderNum,StColorCodeFrameBorder,mOutSize, mInSize,mSpaceSize);
        }
    }

    // 戻るキーを無効化
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Draws the frame on a scaled copy of BmpCroppedImage, or on a plain BackgroundColor bitmap
     * when it is null, and makes the copy the view background. This method does not reassign
     * BmpCroppedImage, so each call starts again from the frameless image. Style 0 shows the image
     * without any frame.
     */
    private void add_frame_border(int IntFrameBorderNum, String StColorCode, int OutSize, int InSize,int SpaceSize) {
        Bitmap original_bitmap;
        double ratio_width;

        if (BmpCroppedImage == null) {
            int mAllPurposing_width;
            int mAllPurposing_height;
            mAllPurposing_width = BmpBackgroundPatternWidth;
            mAllPurposing_height = BmpBackgroundPatternHeight;
            original_bitmap = Bitmap.createBitmap(mAllPurposing_width, mAllPurposing_height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(original_bitmap);
            canvas.drawColor(BackgroundColor);
        } else {
            original_bitmap = BmpCroppedImage;
        }

        int original_width = original_bitmap.getWidth();
        int original_height = original_bitmap.getHeight();

        // A square 花札 image is scaled, not cropped, to the narrow width. With side 636 the width
        // becomes (int)(636 * 0.6084905660377359) = 387, so the copy is 387 by 636. An image that
        // is already narrow keeps its size.
        if (NameSealSize.equals("花札サイズ")) {
            if (original_width == original_height) {
                int original_height_height = original_height;
                int decrop_width = (int) (original_height_height * 0.6084905660377359);
                original_width = decrop_width;
            }
        }

        Bitmap mutableBitmap = Bitmap.createScaledBitmap(original_bitmap, original_width, original_height, true);

        // 札の表示部分の幅を算出
        if (NameSealSize.equals("千社札サイズ（小札）")) {
            // For the four senzya sizes the strip width is a fixed fraction of the square side:
            // 945 gives about 236, 1360 about 440, 1890 about 592 and 600 gives 180. These match
            // the widths the save step crops; the int cast truncates.
            ratio_width = 0.24973544973544973;
            original_width = (int) (original_width * ratio_width);
        } else if (NameSealSize.equals("千社札サイズ（大札）")) {
            ratio_width = 0.3235294117647059;
            original_width = (int) (original_width * ratio_width);
        } else if (NameSealSize.equals("千社札サイズ（特大札）")) {
            ratio_width = 0.31322751322751324;
            original_width = (int) (original_width * ratio_width);
            // 特大札 doubles the stroke sizes, so outer 20 becomes 40. 豆札 halves them with integer
            // division, so inset 35 becomes 17.
            OutSize = OutSize * 2;
            InSize = InSize * 2;
            SpaceSize = SpaceSize * 2;
        } else if (NameSealSize.equals("千社札サイズ（豆札）")) {
            ratio_width = 0.3;
            original_width = (int) (original_width * ratio_width);
            OutSize = OutSize / 2;
            InSize = InSize / 2;
            SpaceSize = SpaceSize / 2;
        }

        // The strip is centered in the square: for 小札, start = (945 - 236) / 2 = 354 and close =
        // 590. 花札 instead spans its whole width from 0.
        int start_position_width = (original_height - original_width) / 2;
        int close_position_width = start_position_width + original_width;
        if (NameSealSize.equals("花札サイズ")) {
            start_position_width = 0;
            close_position_width = original_width;
        }

        Canvas canvas_frame = new Canvas(mutableBitmap);

        // 枠線を描くためのpaintを作成
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Style 0 shows the frameless image, or a plain BackgroundColor bitmap, and returns before
        // any drawing.
        if (IntFrameBorderNum == 0) {
            if (BmpCroppedImage != null) {
                Drawable drawable = new BitmapDrawable(getResources(), BmpCroppedImage);
                stickerView.setBackground(drawable);
            } else {
                int mW,mH;
                mW = BmpBackgroundPatternWidth;
                mH = BmpBackgroundPatternHeight;

                Bitmap resultBitmap = Bitmap.createBitmap(mW, mH, Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(resultBitmap);
                mCanvas.drawColor(BackgroundColor);
                Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
                stickerView.setBackground(drawable);
            }
            return;
        }

        paint.setStrokeWidth(OutSize);
        paint.setColor(Color.parseColor(StColorCode));
        paint.setStyle(Paint.Style.STROKE);

        // 外側の枠線
        Path path_outer = new Path();
        // A stroke is centered on its path, so insetting by half the width puts the line's outer
        // edge on the strip edge. For 小札 with width 20, the path runs from x 364 to 580 and from y
        // 10 to 935.
        int half_out = OutSize / 2;
        float left_outer = start_position_width + half_out;
        float top_outer = half_out;
        path_outer.moveTo(left_outer, top_outer);
        path_outer.lineTo(left_outer, mutableBitmap.getHeight() - half_out);
        float right_outer = close_position_width - half_out;
        path_outer.lineTo(right_outer, mutableBitmap.getHeight() - half_out);
        path_outer.lineTo(right_outer, top_outer);
        path_outer.close();
        canvas_frame.drawPath(path_outer, paint);

        // Style 2 adds a second line inset by SpaceSize from the strip edges, measured to the
        // line's center. With inset 35 on 小札 it runs from x 389 to 555 and from y 35 to 910.
        if (IntFrameBorderNum == 2) {
            // 内側の枠線
            paint.setStrokeWidth(InSize);
            paint.setColor(Color.parseColor(StColorCode));

            Path path_inner = new Path();
            float left_inner = start_position_width + SpaceSize;
            float top_inner = SpaceSize;
            path_inner.moveTo(left_inner, top_inner);
            path_inner.lineTo(left_inner, mutableBitmap.getHeight() - SpaceSize);
            float right_inner = close_position_width - SpaceSize;
            path_inner.lineTo(right_inner, mutableBitmap.getHeight() - SpaceSize);
            path_inner.lineTo(right_inner, top_inner);
            path_inner.close();
            canvas_frame.drawPath(path_inner, paint);
        }

        // The framed copy becomes the background.
        BitmapDrawable drawable = new BitmapDrawable(getResources(), mutableBitmap);
        stickerView.setBackground(drawable);
    }

    private void clear_frame_border() {
        if (BmpCroppedImage != null) {
            Drawable drawable = new BitmapDrawable(getResources(), BmpCroppedImage);
            stickerView.setBackground(drawable);
            return;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(resultBitmap);
        mCanvas.drawColor(Color.WHITE);
        Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
        stickerView.setBackground(drawable);
    }

    /**
     * Puts a tiled pattern on a new square canvas filled with BackgroundColor. When
     * BackgroundColor is white, the fill uses the COLOR_PALETTE_1_6 color instead, without
     * changing BackgroundColor. The canvas is then masked to the tag shape and shown, and the
     * frame is reapplied.
     */
    private void set_background_pattern(int background_pattern_res_id) {
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        if (BackgroundColor == Color.WHITE) {
            canvas.drawColor(Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6)));
        } else {
            canvas.drawColor(BackgroundColor);
        }
        // Keeping the decoded tile in BmpBackgroundPattern is what marks a pattern as active for
        // the size dialog, color changes and save.
        BmpBackgroundPattern = BitmapFactory.decodeResource(getResources(), background_pattern_res_id);

        app.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);

        // The tile is scaled to BmpBackgroundPatternSize, so a pattern picked after choosing 大
        // keeps 150-pixel tiles. The fixed 1300 by 1900 loop gives 13 columns by 19 rows at size
        // 100.
        Bitmap mPattern = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
        for (int j = 0; j < 1900; j += BmpBackgroundPatternSize) {
            for (int i = 0; i < 1300; i += BmpBackgroundPatternSize) {
                canvas.drawBitmap(mPattern, i, j, null);
            }
        }

        // テンプレートとマスクを掛け合わせる
        int width = BmpBackgroundCanvas.getWidth();
        int height = BmpBackgroundCanvas.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(resultBitmap);
        mCanvas.drawBitmap(BmpBackgroundCanvas, 0, 0, null);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // DST_IN with the tag mask scaled to the canvas leaves only the tag shape visible.
        mCanvas.drawBitmap(Bitmap.createScaledBitmap(BmpFrameMask, width, height, true), 0, 0, paint);
        paint.setXfermode(null);

        // 千社札サイズ
        if (NameSealSize.equals("千社札サイズ（小札）")) {
            Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
            stickerView.setBackground(drawable);
        } else if (NameSealSize.equals("千社札サイズ（大札）")) {
            Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
            stickerView.setBackground(drawable);
        } else if (NameSealSize.equals("千社札サイズ（特大札）")) {
            Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
            stickerView.setBackground(drawable);
        } else if (NameSealSize.equals("千社札サイズ（豆札）")) {
            Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
            stickerView.setBackground(drawable);
        } else if (NameSealSize.equals("花札サイズ")) {
            // 花札 crop: 636 high gives a 387-wide strip starting at x 124.
            int original_height = resultBitmap.getHeight();
            int decrop_width = (int) (original_height * 0.6084905660377359);
            int padding_left = (original_height - decrop_width) / 2;
            resultBitmap = Bitmap.createBitmap(resultBitmap, padding_left, 0, decrop_width, original_height);
            Drawable drawable = new BitmapDrawable(getResources(), resultBitmap);
            stickerView.setBackground(drawable);
        }
        // The masked image becomes the frameless base that add_frame_border draws on.
        BmpCroppedImage = resultBitmap;
        mBackgroundPatternSetFlagForMenu = false;

        add_frame_border(mIntFrameBorderNum,StColorCodeFrameBorder,mOutSize, mInSize,mSpaceSize);

        // Clearing the imported picture stops a later color change from drawing it over the
        // pattern.
        mBmpBackGround = null;
    }
}
