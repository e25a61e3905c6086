/*
 * Lets the user decorate one photo layout (one of sixteen sizes, from magnet and trading cards to
 * easy-split and flake-seal sheets) with text and image stickers, then flattens the result into a
 * single bitmap. onCreate reads the intent extras, shows the container that matches
 * SPLIT_PHOTO_SIZE, puts the photo taken from the application object behind that container's
 * StickerView, and wires a text panel. The text panel has horizontal and vertical previews, two
 * outline sliders, a font list and a color picker. OK rasterizes the visible preview into a
 * sticker, and a double tap reopens a text sticker for editing. Save composites every sticker over
 * the photo, stores the bitmap back on the application object and starts the next screen, while
 * back returns to the screen chosen by EDIT_KIND and ADJUST_TYPE.
 */
package com.evvavex.biziseal.ui;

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
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.TouchImageView;
import com.evvavex.biziseal.layout.SheetL_flake_seal_bunkatsu_1_16_FrameLayout;
import com.evvavex.biziseal.layout.SheetL_flake_seal_bunkatsu_1_20_FrameLayout;
import com.evvavex.biziseal.layout.SheetL_flake_seal_bunkatsu_1_6_FrameLayout;
import com.evvavex.biziseal.layout.SheetL_flake_seal_bunkatsu_1_8_FrameLayout;
import com.evvavex.biziseal.layout.SplitEasy2L12FrameLayout;
import com.evvavex.biziseal.layout.SplitEasy2L4FrameLayout;
import com.evvavex.biziseal.layout.SplitEasy2L6FrameLayout;
import com.evvavex.biziseal.layout.SplitEasySquare16FrameLayout;
import com.evvavex.biziseal.layout.SplitEasySquare4FrameLayout;
import com.evvavex.biziseal.layout.SplitEasySquare9FrameLayout;
import com.evvavex.biziseal.layout.SplitMagnetTypeAFrameLayout;
import com.evvavex.biziseal.layout.SplitMagnetTypeBFrameLayout;
import com.evvavex.biziseal.layout.SplitMagnetTypeMeishiFrameLayout;
import com.evvavex.biziseal.layout.SplitOmakeFrameLayout;
import com.evvavex.biziseal.layout.SplitTradingSmallFrameLayout;
import com.evvavex.biziseal.layout.SplitTradingStandardFrameLayout;
import com.evvavex.biziseal.views.OutlineTateTextView;
import com.evvavex.biziseal.views.OutlineTextView;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.Sticker;
import com.evvavex.sticker.StickerView;
import com.evvavex.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements ColorPickerDialogListener so the picker opened by showFreeColorPickerDialog reports
 * its color to onColorSelected, which applies it to the text or the outline depending on
 * dialogTitle.
 */
public class EditSplitPhotoDecoFrameActivity extends AppCompatActivity
        implements TextWatcher,ColorPickerDialogListener {

    /**
     * Tag for every Log call in this activity, taken from the class's simple name.
     */
    private static final String TAG = EditSplitPhotoDecoFrameActivity.class.getSimpleName();

    // ディスプレイカットアウト取得用
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    /**
     * Name of the WindowInsets accessor and of the DisplayCutout safe-inset getters; they spell
     * the same strings that onAttachedToWindow passes to reflection.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * Request codes that onActivityResult switches on: the font list result replaces the typeface,
     * the deco list result adds an image sticker. The two values must stay distinct or one branch
     * would swallow the other's results.
     */
    private static final int REQUESTCODE_FONT_LIST				= 1;
    private static final int REQUESTCODE_DECO_IMAGE				= 0;

    /**
     * The one StickerView picked in onCreate by mPhotoSize; adding, removing, centering and saving
     * stickers all go through it, so it must be assigned before any listener runs.
     */
    private StickerView stickerView;
    /**
     * Assigned in onCreate; supplies the photo to decorate and receives the composited bitmap on
     * save (setEditBitmap or setEditFlakeSealBitmap).
     */
    static MyApplication app;

    /**
     * Slide animations for the text panel, loaded in onCreate after the sticker listener is
     * registered but before any user click can play them.
     */
    private Animation mInToTopAnimation;
    private Animation mInToBottomAnimation;
    private Animation mOutToTopAnimation;
    private Animation mOutToBottomAnimation;

    private int mPrintSize;
    /**
     * Blank page bitmaps at the layout's pixel size, filled with BackgroundColor; the Yoko one
     * swaps width and height for the landscape orientation.
     */
    private Bitmap BmpBackgroundCanvas;
    private Bitmap BmpBackgroundYokoCanvas;
    /**
     * Set by the add-text watcher: true while the text field holds at least one character, and the
     * OK button adds a sticker only when it is true.
     */
    private boolean mAddDecoMojiFlag;
    private int BackgroundColor;
    private EditText mEtAddText;
    private EditText mEtStrokeNum;
    private EditText mEtTextStrokeNum;
    /**
     * Typeface used by both previews and handed to new text stickers. It starts as the ipag.ttf
     * asset, is replaced by a font list result or by the double-tap lookup, and returns to the
     * asset after OK or cancel.
     */
    private static Typeface mTypefase;
    private static String mFontName;
    private String SealName;
    private Bitmap mBitmapOrg;

    private OutlineTextView TextViewPreview;
    private OutlineTateTextView TextViewPreviewTate;
    /**
     * Outline width driven by seekbar_stroke (0–40); mTextWidth below is the glyph thickness
     * driven by seekbar_text_stroke (0–10). Both reset to 0 whenever the panel closes.
     */
    private static int mTextStrokeWidth;
    private static int mTextWidth;
    private SharedPreferences mAppPrefs;
    private LinearLayout LLPreview;
    private LinearLayout LLPreviewTate;
    /**
     * True while the text panel edits a sticker opened by double tap. OK then removes mEditSticker
     * and re-adds the new bitmap at mX, mY, mScale and mAngle instead of placing a fresh sticker.
     */
    private static boolean mEditFlag;
    private int CalendarBackgroundColorMonth;
    private int CalendarBackgroundColorCalendar;
    private int YearMonthColor;
    private static boolean mSetBackgroundFlag;
    private int CalendarBackgroundProgressMonth;
    private int CalendarBackgroundProgressCalendar;
    private int RequestType;
    private static int mSelectFrameNum;
    private int Kind;

    /**
     * Holds a string resource id for the color dialog title and also decides in onColorSelected
     * which color the picked value replaces: the text color id selects TextColor, any other id
     * selects TextMoldColor.
     */
    private int dialogTitle;		// Title of color picker dialog
    private int dialogType;
    private int colorShape;
    /**
     * Color the picker opens on; the two color buttons copy TextColor or TextMoldColor into it
     * just before showing the dialog.
     */
    private int mColorPickerPrsetColor=0xFF000000;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;
    private int[] presets;
    /**
     * Fill color of the text (default black) and color of its outline (default set in onCreate);
     * both go into the previews and into each text sticker's stored metadata.
     */
    private int TextColor=0xFF000000;
    private int TextMoldColor =0xFFFF0000;
    private String StColorCode;
    /**
     * Sticker that received the last double tap; OK removes it when mEditFlag is set so the edited
     * text replaces it.
     */
    private Sticker mEditSticker;
    /**
     * Frame and mask paths read from the intent under "FarmeFilePath" and "FrameMaskFilePath";
     * they are only forwarded to EditSealFrameActivity when back is pressed with AdjustType 1, and
     * the extra keys must match the sender's spelling exactly.
     */
    private String FrameFilePath;
    private String FrameMaskFilePath;
    private String StColorCodeFrameBorder;
    private static int SundayColor;
    private static int SaturdayColor;
    private static int WeekDayColor;
    private static int mSelectTabNum;
    private static int mCreateType;
    private static int mCreateFrameType;
    private static int mPaperOrientation;
    /**
     * Set by the double-tap handler from the sticker's mapped center point, and read by OK to put
     * the edited sticker back at the same spot.
     */
    float mX,mY;
    /**
     * Uniform scale and rotation in whole degrees, decomposed from the double-tapped sticker's
     * matrix and reused when it is re-added.
     */
    float mScale;
    float mAngle;
    /**
     * Last rasterized preview bitmap, shown in the zoomable preview overlay and in dialog 0.
     */
    private static Bitmap mBmpPreview;

    private static int mPaperType;
    private static int mDefaultFrameID;
    /**
     * Pixel size of the chosen layout, set in onCreate; it sizes the page bitmaps and the
     * composite that save produces.
     */
    private int BmpBackgroundWidth;
    private int BmpBackgroundHeight;

    /**
     * Chooses which editor the back button returns to for flake-seal kinds: 0 picture adjust, 1
     * seal frame, 2 mold line, anything else the operation selector.
     */
    private int AdjustType;
    private int mCreateKind;
    private int mCreatePhotoNum;
    private int AdjustSealRequestType;

    /**
     * Layout selector read from SPLIT_PHOTO_SIZE (default -1). The values 0 to 15 each pick a
     * container in onCreate and onWindowFocusChanged, and any other value matches no branch, so
     * stickerView is never assigned.
     */
    private int mPhotoSize;

    /**
     * Mold and mold-mask resource ids, forwarded to EditMoldLineActivity when back is pressed with
     * AdjustType 2.
     */
    private int MoldResourceId;
    private int MoldMaskResourceId;
    /**
     * Index passed with the saved bitmap to setEditFlakeSealBitmap and forwarded to the next
     * screen, so the flake-seal editor knows which cell was decorated.
     */
    private int FlakeSealEditNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the window is already edge-to-edge when the content view
        // is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_split_photo_deco_frame);

        // ステータスバーを表示し、ナビゲーションバーを隠す
        Window window = getWindow();
        // ▼▼▼▼▼ 切り欠き領域へのコンテンツ表示を有効化 ▼▼▼▼▼
        android.view.WindowManager.LayoutParams attrs = window.getAttributes();
        // Allows drawing into the cutout along short edges; onResume applies the same setting
        // again on every return to this screen.
        attrs.layoutInDisplayCutoutMode =
                android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // ▲▲▲▲▲ 切り欠き領域へのコンテンツ表示を有効化 ▲▲▲▲▲
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // The status bar stays visible and the navigation bar is hidden; onResume repeats this
        // because the system can restore the bars while another activity is on top.
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());


        app = (MyApplication) this.getApplication();

        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
        mAddDecoMojiFlag = false;
        dialogType = 0;
        // Color picker configuration read by showFreeColorPickerDialog: dialog type 0, color shape
        // 1, the BIJIMOJI preset palette, presets and custom colors allowed, no alpha slider,
        // shades shown.
        colorShape = 1;
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;
        // StColorCode is scratch: first it sets the picker's initial color and the default outline
        // color, then it is overwritten with white for the page background. Reordering these lines
        // would swap the colors.
        StColorCode = "#FF43ACDB";
        mColorPickerPrsetColor = Color.parseColor(StColorCode);
        TextMoldColor = Color.parseColor(StColorCode);
        mEditFlag = false;
        StColorCode = "#FFFFFFFF";
        BackgroundColor = Color.parseColor(StColorCode);

        mTextStrokeWidth = 0;
        mTextWidth = 0;

        // Reads every extra with a default, so a missing extra yields 0 or -1 (null for the path
        // strings) rather than an exception.
        Intent Main_intent = getIntent();
        if (Main_intent != null){
            Kind = Main_intent.getIntExtra("EDIT_KIND", 0);
            RequestType = Main_intent.getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
            mPhotoSize = Main_intent.getIntExtra("SPLIT_PHOTO_SIZE",-1);
            FlakeSealEditNum = getIntent().getIntExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", -1);

            AdjustType = getIntent().getIntExtra("ADJUST_TYPE", -1);
            AdjustSealRequestType = getIntent().getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
            FrameFilePath = getIntent().getStringExtra("FarmeFilePath");
            FrameMaskFilePath = getIntent().getStringExtra("FrameMaskFilePath");
            MoldResourceId = getIntent().getIntExtra("mold_resource_id", -1);
            MoldMaskResourceId = getIntent().getIntExtra("mold_mask_res_id", -1);
        }
        // The photo to decorate comes from the application object. It is shown behind the stickers
        // and later drawn at (0,0) under them on save, so it must match BmpBackgroundWidth ×
        // BmpBackgroundHeight or the composite is offset or cropped.
        mBitmapOrg = app.getEditBitmap();
        // Each branch sets the output pixel size, makes its own container visible, picks that
        // container's StickerView, passes a per-layout value to setDeafultCanvasSize and shows the
        // photo. Only the matching container becomes visible.
        if (mPhotoSize == 0){		//おまけ
            BmpBackgroundWidth = 1568;
            BmpBackgroundHeight = 1568;

            SplitOmakeFrameLayout pSheetL_Omake = (SplitOmakeFrameLayout)findViewById(R.id.container_omake);
            pSheetL_Omake.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_omake);
            // Each of the sixteen layouts passes its own distinct value here (22 through 37); keep
            // the pairing with the container when adding a layout.
            stickerView.setDeafultCanvasSize(22);
            ImageView imageView = (ImageView)findViewById(R.id.iv_background_omake);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 1){ //マグネットTypeA
            // Magnet type A: the output is 1063 × 768 pixels, wider than tall, while the next two
            // magnet sizes keep width 1063 and shrink the height.
            BmpBackgroundWidth = 1063;
            BmpBackgroundHeight = 768;

            SplitMagnetTypeAFrameLayout pTypeA = (SplitMagnetTypeAFrameLayout)findViewById(R.id.container_magnet_a);
            pTypeA.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_magnet_a);
            stickerView.setDeafultCanvasSize(23);
            ImageView imageView = (ImageView)findViewById(R.id.iv_background_magnet_a);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 2) {	//マグネットTypeB

            BmpBackgroundWidth = 1063;
            BmpBackgroundHeight = 709;

            SplitMagnetTypeBFrameLayout pTypeB = (SplitMagnetTypeBFrameLayout)findViewById(R.id.container_magnet_b);
            pTypeB.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_magnet_b);
            stickerView.setDeafultCanvasSize(24);
            ImageView imageView = (ImageView)findViewById(R.id.iv_background_magnet_b);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 3) {	//マグネット名刺

            BmpBackgroundWidth = 1063;
            BmpBackgroundHeight = 650;

            SplitMagnetTypeMeishiFrameLayout pTypeMeishi = (SplitMagnetTypeMeishiFrameLayout)findViewById(R.id.container_magnet_meishi);
            pTypeMeishi.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_magnet_meishi);
            stickerView.setDeafultCanvasSize(25);
            ImageView imageView = (ImageView)findViewById(R.id.iv_background_magnet_meishi);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 4) {	//トレーディング(スタンダード)
            // Trading cards are portrait: 744 × 1039 for standard and 697 × 1016 for small.
            BmpBackgroundWidth = 744;
            BmpBackgroundHeight = 1039;

            SplitTradingStandardFrameLayout pTradingStandard = (SplitTradingStandardFrameLayout)findViewById(R.id.container_trading_standard);
            pTradingStandard.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_trading_standard);
            stickerView.setDeafultCanvasSize(26);

            ImageView imageView = (ImageView)findViewById(R.id.iv_background_trading_standard);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 5) {	//トレーディング(スモール)

            BmpBackgroundWidth = 697;
            BmpBackgroundHeight = 1016;

            SplitTradingSmallFrameLayout pTradingSmall = (SplitTradingSmallFrameLayout)findViewById(R.id.container_trading_small);
            pTradingSmall.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_trading_small);
            stickerView.setDeafultCanvasSize(27);

            ImageView imageView = (ImageView)findViewById(R.id.iv_background_trading_small);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 9){		//らくらく2L・4分割

            // The easy-split sizes (9–11 for 2L, 6–8 for square) use smaller per-cell pixel sizes
            // as the cell count rises, e.g. square goes 763×784, 509×522, 382×392 for 4, 9 and 16
            // cells.
            BmpBackgroundWidth = 784;
            BmpBackgroundHeight = 1064;

            SplitEasy2L4FrameLayout pEasy2L_4 = (SplitEasy2L4FrameLayout)findViewById(R.id.container_easy_2l_4);
            pEasy2L_4.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_easy_2l_4);
            stickerView.setDeafultCanvasSize(28);
            ImageView imageView = (ImageView)findViewById(R.id.iv_background_easy_2l_4);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 10){	//らくらく2L・6分割

            BmpBackgroundWidth = 784;
            BmpBackgroundHeight = 709;

            SplitEasy2L6FrameLayout pEasy2L_6 = (SplitEasy2L6FrameLayout)findViewById(R.id.container_easy_2l_6);
            pEasy2L_6.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_easy_2l_6);
            stickerView.setDeafultCanvasSize(29);
            ImageView imageView = (ImageView)findViewById(R.id.iv_background_easy_2l_6);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 11){	//らくらく2L・12分割

            BmpBackgroundWidth = 523;
            BmpBackgroundHeight = 532;

            SplitEasy2L12FrameLayout pEasy2L_12 = (SplitEasy2L12FrameLayout)findViewById(R.id.container_easy_2l_12);
            pEasy2L_12.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_easy_2l_12);
            stickerView.setDeafultCanvasSize(30);
            ImageView imageView = (ImageView)findViewById(R.id.iv_background_easy_2l_12);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 6) {	//らくらくスクエア・4分割

            BmpBackgroundWidth = 763;
            BmpBackgroundHeight = 784;

            SplitEasySquare4FrameLayout pEasysquare_4 = (SplitEasySquare4FrameLayout)findViewById(R.id.container_easy_square_4);
            pEasysquare_4.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_easy_square_4);
            stickerView.setDeafultCanvasSize(31);
            ImageView imageView = (ImageView)findViewById(R.id.iv_background_easy_square_4);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 7) {	//らくらくスクエア・9分割

            BmpBackgroundWidth = 509;
            BmpBackgroundHeight = 522;

            SplitEasySquare9FrameLayout pEasysquare_9 = (SplitEasySquare9FrameLayout)findViewById(R.id.container_easy_square_9);
            pEasysquare_9.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_easy_square_9);
            stickerView.setDeafultCanvasSize(32);
            ImageView imageView = (ImageView)findViewById(R.id.iv_background_easy_square_9);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 8) {	//らくらくスクエア・16分割

            BmpBackgroundWidth = 382;
            BmpBackgroundHeight = 392;

            SplitEasySquare16FrameLayout pEasysquare_16 = (SplitEasySquare16FrameLayout)findViewById(R.id.container_easy_square_16);
            pEasysquare_16.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_easy_square_16);
            stickerView.setDeafultCanvasSize(33);
            ImageView imageView = (ImageView)findViewById(R.id.iv_background_easy_square_16);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 12){	//フレークシール6分割

            // Flake-seal 6-cell, 480 × 480: unlike the other sizes, the photo is refit to this
            // exact canvas by createFlakeSeal before display, and the refit bitmap replaces
            // mBitmapOrg so save composites over it.
            BmpBackgroundWidth = 480;
            BmpBackgroundHeight = 480;

            SheetL_flake_seal_bunkatsu_1_6_FrameLayout pFlakeSeal_6 = (SheetL_flake_seal_bunkatsu_1_6_FrameLayout)findViewById(R.id.container_flake_seal_6);
            pFlakeSeal_6.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_flake_seal_6);
            stickerView.setDeafultCanvasSize(34);

            // Height-fit example: a 1000 × 800 photo scales by 480/800 = 0.6 to 600 × 480, then is
            // centered with marginW (480−600)/2 = −60, so 60 px are cut off each side.
            mBitmapOrg = createFlakeSeal(mBitmapOrg);

            ImageView imageView = (ImageView)findViewById(R.id.iv_background_flake_seal_6);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 13){	//フレークシール8分割

            BmpBackgroundWidth = 480;
            BmpBackgroundHeight = 350;

            SheetL_flake_seal_bunkatsu_1_8_FrameLayout pFlakeSeal_8 = (SheetL_flake_seal_bunkatsu_1_8_FrameLayout)findViewById(R.id.container_flake_seal_8);
            pFlakeSeal_8.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_flake_seal_8);
            stickerView.setDeafultCanvasSize(35);

            // 8-cell, 480 × 350, fit by height: a 700 × 700 photo scales by 0.5 to 350 × 350 and
            // is centered with marginW (480−350)/2 = 65, leaving 65 px transparent bands left and
            // right.
            mBitmapOrg = createFlakeSeal(mBitmapOrg);

            ImageView imageView = (ImageView)findViewById(R.id.iv_background_flake_seal_8);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 14){	//フレークシール16分割

            BmpBackgroundWidth = 240;
            BmpBackgroundHeight = 350;

            SheetL_flake_seal_bunkatsu_1_16_FrameLayout pFlakeSeal_16 = (SheetL_flake_seal_bunkatsu_1_16_FrameLayout)findViewById(R.id.container_flake_seal_16);
            pFlakeSeal_16.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_flake_seal_16);
            stickerView.setDeafultCanvasSize(36);

            // 16-cell, 240 × 350, fit by width: a 480 × 600 photo scales by 0.5 to 240 × 300 and
            // sits 25 px down, since marginH = (350−300)/2.
            mBitmapOrg = createFlakeSeal(mBitmapOrg);

            ImageView imageView = (ImageView)findViewById(R.id.iv_background_flake_seal_16);
            imageView.setImageBitmap(mBitmapOrg);

        }else if (mPhotoSize == 15){	//フレークシール20分割

            BmpBackgroundWidth = 240;
            BmpBackgroundHeight = 276;

            SheetL_flake_seal_bunkatsu_1_20_FrameLayout pFlakeSeal_20 = (SheetL_flake_seal_bunkatsu_1_20_FrameLayout)findViewById(R.id.container_flake_seal_20);
            pFlakeSeal_20.setVisibility(View.VISIBLE);

            stickerView = (StickerView) findViewById(R.id.sticker_view_flake_seal_20);
            stickerView.setDeafultCanvasSize(37);

            // 20-cell, 240 × 276, also fit by width; a photo taller than 276 px after scaling gets
            // a negative marginH and loses equal strips top and bottom.
            mBitmapOrg = createFlakeSeal(mBitmapOrg);

            ImageView imageView = (ImageView)findViewById(R.id.iv_background_flake_seal_20);
            imageView.setImageBitmap(mBitmapOrg);
        }

        //背景画像を格納するBitmapを生成
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
        Canvas page_base = new Canvas(BmpBackgroundCanvas);
        page_base.drawColor(BackgroundColor);

        BmpBackgroundYokoCanvas = Bitmap.createBitmap(BmpBackgroundHeight, BmpBackgroundWidth, Bitmap.Config.ARGB_8888);		//横用の背景画像を格納するBitmap
        Canvas page_base_yoko = new Canvas(BmpBackgroundYokoCanvas);
        page_base_yoko.drawColor(BackgroundColor);

        // Sets up the sticker view's default control icons and leaves it unlocked and constrained
        // before any sticker is added.
        stickerView.configDefaultIcons();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        Drawable stickerDrawable = new BitmapDrawable(getResources(), mBitmapOrg);

        // Only the double-tap callback does any work; every other sticker event is just logged.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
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
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                // A double tap reopens text stickers only: the branch runs when the sticker
                // carries a non-empty font name, which OK stores when it places text, and any
                // other sticker is ignored.
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
                mEditSticker = sticker;

                String FontName = mEditSticker.getFontName();
                String Text;
                if (FontName != null && !FontName.equals("")) {

                    // Clears the font name held by the application object and hands it the tapped
                    // sticker's bitmap before the panel opens.
                    app.clearFontName();

                    BitmapDrawable drawable = (BitmapDrawable) mEditSticker.getDrawable();
                    Bitmap bmp = drawable.getBitmap();

                    app.setEditBitmap(bmp);

                    PointF point;
                    point = sticker.getMappedCenterPoint();
                    float Width = sticker.getWidth();

                    // Mapped center of the sticker in the view's coordinates; OK re-adds the
                    // edited text centered here.
                    mX = point.x;//背景画像内の中心点
                    mY = point.y;//背景画像内の中心点

                    // Decomposes the matrix: v[0] is s·cosθ and v[3] is s·sinθ, so their
                    // hypotenuse is the scale s. For s = 2, θ = 30°: v[0] ≈ 1.732, v[3] = 1,
                    // giving √(3+1) = 2.
                    float[] v = new float[9];
                    Matrix m = sticker.getMatrix();
                    m.getValues(v);        // get the value of matrix to array.
                    float scaleX = v[0];
                    float scaleY = v[3];
                    mScale = (float) Math.sqrt(scaleX * scaleX + scaleY * scaleY);
                    // v[1] holds −s·sinθ, so atan2(v[1], v[0]) gives −θ in degrees, rounded: a
                    // sticker turned +30° yields mAngle = −30.
                    mAngle = (Math.round(Math.atan2(v[1], v[0]) * (180 / Math.PI)));

                    // Restores the text styling stored on the sticker when it was placed, so the
                    // panel reopens with the same color, outline, thickness and font name.
                    Text = FontName;
                    TextColor = sticker.getBitmapTextColor();
                    mTextStrokeWidth = sticker.getTextStroke();
                    TextMoldColor = sticker.getTextStrokeColor();
                    mTextWidth = sticker.getTextThickness();
                    mFontName = Text;

                    // Looks for the font file in files/FontFolder whose name equals the stored
                    // font name. If the folder lists as null the search stops, and if nothing
                    // matches, mTypefase keeps the typeface it already had.
                    File appRootFolder = getFilesDir();

                    String Path = new File(appRootFolder.getAbsolutePath() + "/FontFolder").getPath();
                    List<String> FilePathArray;
                    FilePathArray = new ArrayList<String>();
                    FilePathArray.add(Path);
                    File file;
                    for (int k = 0; FilePathArray.size() > k; k++){
                        file = new File(FilePathArray.get(k));
                        String[] fileContents = file.list();
                        if (fileContents == null) break;
                        for (int i = 0; fileContents.length > i; i++) {
                            if (fileContents[i].equals(FontName)) {
                                mTypefase = Typeface.createFromFile(new File(file.getPath() + "/" + fileContents[i]));
                            }
                        }
                    }

                    // Direction 0 reopens the horizontal preview and any other value the vertical
                    // one; the sticker's file name field carries the text itself.
                    int TextDirection = mEditSticker.getTextDirection();
                    String EditText = mEditSticker.getFileName();

                    if (TextDirection == 0) {
                        LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayoutAddTextBack);
                        ll.setVisibility(ll.VISIBLE);

                        LinearLayout ll1 = (LinearLayout) findViewById(R.id.linearLayoutAddText);
                        ll1.startAnimation(mInToTopAnimation);
                        ll1.setVisibility(ll1.VISIBLE);

                        // Which preview is visible is the only record of orientation: OK reads
                        // LLPreview's visibility to decide between direction 0 and 1.
                        LLPreview.setVisibility(LLPreview.VISIBLE);
                        LLPreviewTate.setVisibility(LLPreviewTate.GONE);

                        TextViewPreview.setText(EditText);
                        mEtAddText.setText(EditText);
                        TextViewPreview.setTextColor(TextColor);
                        TextViewPreview.setStrokeWidth(mTextStrokeWidth);
                        TextViewPreview.setTextStrokeWidth(mTextWidth);
                        TextViewPreview.setStrokeColor(TextMoldColor);

                        SeekBar sb = (SeekBar) findViewById(R.id.seekbar_text_stroke);
                        // Moving both sliders fires their listeners, which push the values into
                        // the previews and the number fields, so the panel shows the sticker's
                        // outline settings.
                        sb.setProgress(mTextWidth);

                        SeekBar sb1 = (SeekBar) findViewById(R.id.seekbar_stroke);
                        sb1.setProgress(mTextStrokeWidth);

                        TextViewPreview.setTypeface(mTypefase);

                        // Marks the panel as editing, so OK replaces mEditSticker instead of
                        // adding a second copy.
                        mEditFlag = true;
                    } else {
                        LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayoutAddTextBack);
                        ll.setVisibility(ll.VISIBLE);

                        LinearLayout ll1 = (LinearLayout) findViewById(R.id.linearLayoutAddText);
                        ll1.startAnimation(mInToTopAnimation);
                        ll1.setVisibility(ll1.VISIBLE);

                        LLPreview.setVisibility(LLPreview.GONE);
                        LLPreviewTate.setVisibility(LLPreviewTate.VISIBLE);

                        TextViewPreviewTate.setText(EditText);
                        mEtAddText.setText(EditText);
                        TextViewPreviewTate.setTextColor(TextColor);
                        TextViewPreviewTate.setStrokeWidth(mTextStrokeWidth);
                        TextViewPreview.setTextStrokeWidth(mTextWidth);
                        TextViewPreviewTate.setStrokeColor(TextMoldColor);

                        SeekBar sb = (SeekBar) findViewById(R.id.seekbar_text_stroke);
                        sb.setProgress(mTextWidth);
                        SeekBar sb1 = (SeekBar) findViewById(R.id.seekbar_stroke);
                        sb1.setProgress(mTextStrokeWidth);

                        TextViewPreviewTate.setTypeface(mTypefase);
                        TextViewPreviewTate.setFontName(mFontName);
                        mEditFlag = true;
                    }
                }
            }

            @Override
            public void onStickerZoomWithTwoFinger(Sticker sticker) {
                Log.d(TAG, "onStickerZoomWithTwoFinger");
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");
            }
        });

        mInToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_top);
        mOutToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_top);
        mInToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_bottom);
        mOutToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_bottom);

        // Default typeface from the ipag.ttf asset, paired with its display name; both cancel
        // buttons and OK restore exactly this pair.
        mTypefase = Typeface.createFromAsset(this.getAssets(), "ipag.ttf");
        mFontName = "IPA\u30b4\u30b7\u30c3\u30af";

        // Both previews start with the defaults set above (black text, outline color from
        // onCreate, widths 0).
        TextViewPreview = findViewById(R.id.tv_preview);
        LLPreview = findViewById(R.id.ll_preview);
        LLPreviewTate = findViewById(R.id.ll_preview_tate);
        TextViewPreview.setTypeface(mTypefase);
        TextViewPreview.setTextColor(TextColor);
        TextViewPreview.setStrokeWidth(mTextStrokeWidth);
        TextViewPreview.setTextStrokeWidth(mTextWidth);
        TextViewPreview.setStrokeColor(TextMoldColor);

        TextViewPreviewTate = findViewById(R.id.tv_preview_tate);
        TextViewPreviewTate.setTypeface(mTypefase);
        TextViewPreviewTate.setFontName(mFontName);
        TextViewPreviewTate.setTextColor(TextColor);
        TextViewPreviewTate.setStrokeWidth(mTextStrokeWidth);
        TextViewPreviewTate.setTextStrokeWidth(mTextWidth);
        TextViewPreviewTate.setStrokeColor(TextMoldColor);

        // Clearing the field runs the watcher, which sets mAddDecoMojiFlag false and greys the OK
        // button before the user types anything.
        mEtAddText = (EditText)findViewById(R.id.et_add_text);
        mEtAddText.requestFocus();
        mEtAddText.setText("");
        mEtAddText.addTextChangedListener(new GenericTextWatcher(mEtAddText));

        mEtStrokeNum = (EditText)findViewById(R.id.et_stroke_num);
        mEtStrokeNum.addTextChangedListener(new GenericTextWatcher(mEtStrokeNum));

        mEtTextStrokeNum = (EditText)findViewById(R.id.et_text_stroke_num);
        mEtTextStrokeNum.addTextChangedListener(new GenericTextWatcher(mEtTextStrokeNum));

        // Writing "0" runs the number watchers, which move both sliders to 0 and so also sync the
        // previews.
        mEtStrokeNum.setText("0");
        mEtTextStrokeNum.setText("0");

        Button btn1 = findViewById(R.id.button_header_back);
        // Returns to the previous editor and finishes this one. For kinds 9 to 12 AdjustType picks
        // the target, for example kind 10 with AdjustType 2 goes to EditMoldLineActivity with the
        // mold ids, while every other kind goes to EditSimplePhotoFrameActivity.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (Kind == 9
                        || Kind == 10
                        || Kind == 11
                        || Kind == 12) {
                    switch (AdjustType) {
                        case 1:
                            intent = new Intent(EditSplitPhotoDecoFrameActivity.this, EditSealFrameActivity.class);
                            intent.putExtra("FarmeFilePath", FrameFilePath);
                            intent.putExtra("FrameMaskFilePath", FrameMaskFilePath);
                            intent.putExtra("EDIT_KIND", Kind);
                            intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                            break;
                        case 0:
                            intent = new Intent(EditSplitPhotoDecoFrameActivity.this, EditSealAdjustPictActivity.class);
                            intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", AdjustSealRequestType);
                            intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                            break;
                        case 2:
                            intent = new Intent(EditSplitPhotoDecoFrameActivity.this, EditMoldLineActivity.class);
                            intent.putExtra("mold_res_id", MoldResourceId);
                            intent.putExtra("mold_mask_res_id", MoldMaskResourceId);
                            intent.putExtra("EDIT_KIND", Kind);
                            intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                            break;
                        default:
                            intent = new Intent(EditSplitPhotoDecoFrameActivity.this, SelectEditSealOperationActivity.class);
                    }
                } else {
                    intent = new Intent(EditSplitPhotoDecoFrameActivity.this, EditSimplePhotoFrameActivity.class);
                }
                // Added after the branch so every target gets the kind, the layout size and the
                // flake-seal index, whichever screen was chosen.
                intent.putExtra("EDIT_KIND", Kind);
                intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                startActivity(intent);

                finish();
                // Called after finish so the exit slides to the right; nothing decorated here is
                // kept, since only save stores a bitmap.
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        // Opens the text panel in horizontal mode by showing LLPreview and hiding the vertical
        // one; llbt_add_text_tate below does the reverse.
        final LinearLayout llb1 = findViewById(R.id.llbt_add_text);
        llb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutAddTextBack);
                ll.setVisibility(ll.VISIBLE);

                LinearLayout ll1 = (LinearLayout)findViewById(R.id.linearLayoutAddText);
                ll1.startAnimation(mInToTopAnimation);
                ll1.setVisibility(ll1.VISIBLE);

                LLPreview.setVisibility(LLPreview.VISIBLE);
                LLPreviewTate.setVisibility(LLPreviewTate.GONE);
            }
        });

        // Text-only cancel: closes the panel and resets the text, widths and font but keeps the
        // current text and outline colors. The image cancel below also resets the colors and hides
        // the keyboard.
        final LinearLayout llb2 = (LinearLayout)findViewById(R.id.llbt_cancel);
        llb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutAddTextBack);
                ll.setVisibility(ll.GONE);

                LinearLayout ll1 = (LinearLayout)findViewById(R.id.linearLayoutAddText);
                ll1.startAnimation(mOutToTopAnimation);
                ll1.setVisibility(ll1.GONE);

                // Dropping the edit flag leaves a double-tapped sticker untouched on the canvas.
                mEditFlag = false;
                mTextStrokeWidth = 0;
                mTextWidth = 0;

                // Emptying the number fields runs their watchers, which treat "" as 0 and return
                // both sliders to 0.
                mEtStrokeNum.setText("");
                mEtTextStrokeNum.setText("");

                TextViewPreview.setText("");
                TextViewPreview.setStrokeWidth(mTextStrokeWidth);
                TextViewPreview.setTextStrokeWidth(mTextWidth);

                TextViewPreviewTate.setText("");
                TextViewPreviewTate.setStrokeWidth(mTextStrokeWidth);
                TextViewPreviewTate.setTextStrokeWidth(mTextWidth);

                // Clearing the text runs the watcher, so the OK button turns grey and
                // mAddDecoMojiFlag becomes false.
                mEtAddText.requestFocus();
                mEtAddText.setText("");

                mTypefase = Typeface.createFromAsset(getAssets(),"ipag.ttf");
                mFontName = "IPA\u30b4\u30b7\u30c3\u30af";

                TextViewPreview.setTypeface(mTypefase);
                TextViewPreviewTate.setTypeface(mTypefase);
                TextViewPreviewTate.setFontName(mFontName);
            }
        });

        // Full cancel: resets everything the text-only cancel does, and also hides the soft
        // keyboard and restores the default text and outline colors.
        final ImageView im1 = (ImageView)findViewById(R.id.ivbt_cancel);
        im1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutAddTextBack);
                ll.setVisibility(ll.GONE);

                LinearLayout ll1 = (LinearLayout)findViewById(R.id.linearLayoutAddText);
                ll1.startAnimation(mOutToTopAnimation);
                ll1.setVisibility(ll1.GONE);

                mEditFlag = false;
                mTextStrokeWidth = 0;
                mTextWidth = 0;

                mEtStrokeNum.setText("");
                mEtTextStrokeNum.setText("");

                TextViewPreview.setText("");
                TextViewPreview.setStrokeWidth(mTextStrokeWidth);
                TextViewPreview.setTextStrokeWidth(mTextWidth);

                TextViewPreviewTate.setText("");
                TextViewPreviewTate.setStrokeWidth(mTextStrokeWidth);
                TextViewPreviewTate.setTextStrokeWidth(mTextWidth);

                mEtAddText.requestFocus();
                mEtAddText.setText("");

                mTypefase = Typeface.createFromAsset(getAssets(),"ipag.ttf");
                mFontName = "IPA\u30b4\u30b7\u30c3\u30af";

                TextViewPreview.setTypeface(mTypefase);
                TextViewPreviewTate.setTypeface(mTypefase);
                TextViewPreviewTate.setFontName(mFontName);

                InputMethodManager knnInputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                knnInputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Same defaults onCreate sets: the outline color from "#FF43ACDB" and black text.
                TextMoldColor = Color.parseColor("#FF43ACDB");
                TextColor = 0xFF000000;

                TextViewPreview.setTextColor(TextColor);
                TextViewPreview.setStrokeColor(TextMoldColor);

                TextViewPreviewTate.setTextColor(TextColor);
                TextViewPreviewTate.setStrokeColor(TextMoldColor);
                mEtAddText.clearFocus();
            }
        });

        // Adds or replaces a text sticker; it does nothing while the text field is empty because
        // mAddDecoMojiFlag is then false.
        final LinearLayout llb3 = (LinearLayout)findViewById(R.id.llbt_ok);
        llb3.setOnClickListener(new View.OnClickListener() {
            Bitmap bmp;

            @Override
            public void onClick(View v) {
                if (mAddDecoMojiFlag){

                    // In edit mode, removes the double-tapped sticker first, so an edit replaces it
                    // instead of leaving a duplicate behind.
                    if (mEditFlag) stickerView.remove(mEditSticker);
                    stickerView.invalidate();

                    // The visible preview decides orientation: LLPreview visible means horizontal
                    // (direction 0), otherwise vertical (direction 1).
                    if (LLPreview.getVisibility() == View.VISIBLE){

                        String Text = mEtAddText.getText().toString();
                        TextSticker ts = new TextSticker(EditSplitPhotoDecoFrameActivity.this);
                        ts.setText(Text);

                        if (mTypefase != null) {
                            ts.setTypeface(mTypefase, mFontName);
                        }
                        ts.setTextColor(TextColor);
                        ts.setTextStrokeWidth(mTextStrokeWidth);
                        ts.setTextWidth(mTextWidth);
                        ts.setTextStrokeColor(TextMoldColor);
                        ts.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        ts.resizeText();

                        // The sticker image is the preview view rasterized, so it matches what the
                        // user saw; a null bitmap adds no sticker.
                        bmp = TextViewPreview.getBmpString();

                        if (bmp != null) {
                            Drawable d = new BitmapDrawable(getResources(), bmp);
                            if (mEditFlag) {
                                // Re-adds the edited text at the original center, scale and angle,
                                // storing text, colors, outline, direction 0 and font so a later
                                // double tap can restore them.
                                stickerView.addSenzyaPre(new DrawableSticker(d), mX, mY, mScale, mAngle,
                                        mEtAddText.getText().toString(), TextColor,
                                        mTextStrokeWidth, TextMoldColor, 0, mTypefase, mFontName, true, "");
                                // Cleared right after the replace so the next OK adds a new
                                // sticker.
                                mEditFlag = false;
                            }else {
                                // New text sticker, added with the same stored metadata as an edit
                                // but no saved position.
                                stickerView.addStickerJustWidth(new DrawableSticker(d),
                                        mEtAddText.getText().toString(), TextColor,
                                        mTextStrokeWidth, TextMoldColor, 0, mTypefase, mFontName, "");
                            }
                        }

                    }else {
                        bmp = TextViewPreviewTate.getBmpString();
                        if (bmp != null) {
                            Drawable d = new BitmapDrawable(getResources(), bmp);

                            if (mEditFlag) {
                                // Vertical counterpart of the edit path above; it stores direction
                                // 1 so a double tap reopens the vertical preview.
                                stickerView.addSenzyaPre(new DrawableSticker(d), mX, mY, mScale, mAngle,
                                        mEtAddText.getText().toString(), TextColor,
                                        mTextStrokeWidth, TextMoldColor, 1, mTypefase, mFontName, true, "");
                                mEditFlag = false;
                            }else {
                                stickerView.addStickerJustWidth(new DrawableSticker(d),
                                        mEtAddText.getText().toString(), TextColor,
                                        mTextStrokeWidth, TextMoldColor, 1, mTypefase, mFontName, "");
                            }
                        }
                    }

                    // After placing the sticker, the panel closes and all text state returns to
                    // defaults, the same reset the full cancel does except that the keyboard is
                    // not hidden here.
                    LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutAddTextBack);
                    ll.setVisibility(ll.GONE);

                    LinearLayout ll1 = (LinearLayout)findViewById(R.id.linearLayoutAddText);
                    ll1.startAnimation(mOutToTopAnimation);
                    ll1.setVisibility(ll1.GONE);

                    mTextStrokeWidth = 0;
                    mTextWidth = 0;
                    mEtStrokeNum.setText("");
                    mEtTextStrokeNum.setText("");
                    TextViewPreview.setText("");
                    TextViewPreview.setStrokeWidth(mTextStrokeWidth);
                    TextViewPreview.setTextStrokeWidth(mTextWidth);
                    TextViewPreviewTate.setText("");
                    TextViewPreviewTate.setStrokeWidth(mTextStrokeWidth);
                    TextViewPreviewTate.setTextStrokeWidth(mTextWidth);
                    mEtAddText.requestFocus();
                    mEtAddText.setText("");
                    mTypefase = Typeface.createFromAsset(getAssets(),"ipag.ttf");
                    mFontName = "IPA\u30b4\u30b7\u30c3\u30af";
                    TextViewPreview.setTypeface(mTypefase);
                    TextViewPreviewTate.setTypeface(mTypefase);
                    TextViewPreviewTate.setFontName(mFontName);
                    TextMoldColor = Color.parseColor("#FF43ACDB");
                    TextColor = 0xFF000000;
                    TextViewPreview.setTextColor(TextColor);
                    TextViewPreview.setStrokeColor(TextMoldColor);
                    TextViewPreviewTate.setTextColor(TextColor);
                    TextViewPreviewTate.setStrokeColor(TextMoldColor);
                }
            }
        });

        // Hides the keyboard and opens the font list; the chosen file comes back through
        // onActivityResult under REQUESTCODE_FONT_LIST.
        final LinearLayout llb4 = (LinearLayout)findViewById(R.id.llbt_font);
        llb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager knnInputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                knnInputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                mEtAddText.clearFocus();

                Intent Deco_intent = new Intent(EditSplitPhotoDecoFrameActivity.this, FontListActivity.class);
                startActivityForResult(Deco_intent, REQUESTCODE_FONT_LIST);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        final LinearLayout llb5= (LinearLayout)findViewById(R.id.llbt_color);
        llb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager knnInputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                knnInputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                mEtAddText.clearFocus();

                // Selecting this title tells onColorSelected to apply the result to the text
                // color, and the dialog opens on the current TextColor.
                dialogTitle = R.string.dialog_title_edit_color;
                mColorPickerPrsetColor = TextColor;
                showFreeColorPickerDialog();
            }
        });

        final LinearLayout llb6= (LinearLayout)findViewById(R.id.llbt_color_stroke);
        llb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager knnInputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                knnInputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                mEtAddText.clearFocus();

                // Any title other than the text-color one routes the picked color to the outline
                // in onColorSelected.
                dialogTitle = R.string.dialog_title_edit_color_mold;

                mColorPickerPrsetColor = TextMoldColor;
                showFreeColorPickerDialog();
            }
        });

        // Progress is set to 0 before the maximum becomes 40 and before the listener is attached,
        // so the initial value does not run the listener.
        SeekBar sb1 = (SeekBar)findViewById(R.id.seekbar_stroke);
        sb1.setProgress(0);
        sb1.setMax(40);
        sb1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Re-setting the text field with the preview's own text runs its watcher, which
                // writes the text back into both previews and redraws them with the new outline.
                mTextStrokeWidth = progress;
                TextViewPreview.setStrokeWidth(mTextStrokeWidth);
                mEtAddText.setText(TextViewPreview.getText());

                TextViewPreviewTate.setStrokeWidth(mTextStrokeWidth);
                mEtAddText.setText(TextViewPreviewTate.getText());

                // Locale.US keeps ASCII digits so the watcher's Integer.parseInt can read the
                // value back. When the field then moves the slider to the same value, setProgress
                // does nothing, so the two never loop.
                String str = String.format(Locale.US, "%d", progress);
                mEtStrokeNum.setText(str);

                CharSequence text = mEtStrokeNum.getText();
                // Puts the cursor after the last digit so further typing appends to the number.
                mEtStrokeNum.setSelection(text.length());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Glyph thickness slider, range 0–10; its listener follows the same pattern as the outline
        // slider above.
        SeekBar sb2 = (SeekBar)findViewById(R.id.seekbar_text_stroke);
        sb2.setProgress(0);
        sb2.setMax(10);
        sb2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTextWidth = progress;
                TextViewPreview.setTextStrokeWidth(mTextWidth);
                mEtAddText.setText(TextViewPreview.getText());

                TextViewPreviewTate.setTextStrokeWidth(mTextWidth);
                mEtAddText.setText(TextViewPreviewTate.getText());

                String str = String.format(Locale.US, "%d", progress);
                mEtTextStrokeNum.setText(str);

                CharSequence text = mEtTextStrokeNum.getText();
                mEtTextStrokeNum.setSelection(text.length());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Opens the text panel in vertical mode: LLPreviewTate is shown and LLPreview hidden,
        // which OK later reads as direction 1.
        final LinearLayout llb7 = findViewById(R.id.llbt_add_text_tate);
        llb7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutAddTextBack);
                ll.setVisibility(ll.VISIBLE);

                LinearLayout ll1 = (LinearLayout)findViewById(R.id.linearLayoutAddText);
                ll1.startAnimation(mInToTopAnimation);
                ll1.setVisibility(ll1.VISIBLE);

                LLPreview.setVisibility(LLPreview.GONE);
                LLPreviewTate.setVisibility(LLPreviewTate.VISIBLE);
            }
        });

        // Opens the deco image list; onActivityResult adds the chosen image as a sticker under
        // REQUESTCODE_DECO_IMAGE.
        final LinearLayout llb8 = findViewById(R.id.llbt_add_deco);
        llb8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Deco_intent = new Intent(EditSplitPhotoDecoFrameActivity.this, MaterialDecoListActivity.class);
                startActivityForResult(Deco_intent, REQUESTCODE_DECO_IMAGE);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });

        TextViewPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager knnInputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                knnInputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                mEtAddText.clearFocus();

                // Rasterizes the horizontal preview and shows it full size in the zoomable preview
                // overlay.
                mBmpPreview = TextViewPreview.getBmpString();

                LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutTextPreviewBack);
                ll.setVisibility(ll.VISIBLE);
                LinearLayout ll1 = (LinearLayout)findViewById(R.id.ll_text_preview);
                ll1.setVisibility(ll1.VISIBLE);

                TouchImageView tiview = findViewById(R.id.touchImageView_preview);
                tiview.setImageBitmap(mBmpPreview);

                // Picks a backdrop that contrasts with the text: white when neither color is
                // white. Example: white text with a red outline gets grey 0xFFCCCCCC, while white
                // text with a 0xFFCCCCCC outline gets white.
                if (TextColor != Color.WHITE && TextMoldColor != Color.WHITE){
                    ll1.setBackgroundColor(Color.WHITE);
                }else if (TextMoldColor == 0xFFCCCCCC){
                    ll1.setBackgroundColor(Color.WHITE);
                }else {
                    ll1.setBackgroundColor(0xFFCCCCCC);
                }
            }
        });

        TextViewPreviewTate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager knnInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                knnInputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                mEtAddText.clearFocus();

                // Same preview flow for the vertical text.
                mBmpPreview = TextViewPreviewTate.getBmpString();


                LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutTextPreviewBack);
                ll.setVisibility(ll.VISIBLE);
                LinearLayout ll1 = (LinearLayout)findViewById(R.id.ll_text_preview);
                ll1.setVisibility(ll1.VISIBLE);

                TouchImageView tiview = findViewById(R.id.touchImageView_preview);
                tiview.setImageBitmap(mBmpPreview);

                if (TextColor != Color.WHITE && TextMoldColor != Color.WHITE){
                    ll1.setBackgroundColor(Color.WHITE);
                }else if (TextMoldColor == 0xFFCCCCCC){
                    ll1.setBackgroundColor(Color.WHITE);
                }else {
                    ll1.setBackgroundColor(0xFFCCCCCC);
                }
            }
        });

        // The title tap previews whichever orientation is currently visible.
        TextView tv = findViewById(R.id.title_tv_preview);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager knnInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                knnInputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                mEtAddText.clearFocus();

                if (LLPreview.getVisibility() == LLPreview.VISIBLE){
                    mBmpPreview = TextViewPreview.getBmpString();
                }else {
                    mBmpPreview = TextViewPreviewTate.getBmpString();
                }

                LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutTextPreviewBack);
                ll.setVisibility(ll.VISIBLE);
                LinearLayout ll1 = (LinearLayout)findViewById(R.id.ll_text_preview);
                ll1.setVisibility(ll1.VISIBLE);

                TouchImageView tiview = findViewById(R.id.touchImageView_preview);
                tiview.setImageBitmap(mBmpPreview);

                if (TextColor != Color.WHITE && TextMoldColor != Color.WHITE){
                    ll1.setBackgroundColor(Color.WHITE);
                }else if (TextMoldColor == 0xFFCCCCCC){
                    ll1.setBackgroundColor(Color.WHITE);
                }else {
                    ll1.setBackgroundColor(0xFFCCCCCC);
                }
            }
        });

        final LinearLayout llb_save = findViewById(R.id.llbt_save);
        llb_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each map in the list describes one sticker: its drawable, base width and height,
                // position, scale and angle.
                List<HashMap> TimeStamp =  stickerView.getAllStickersObject();

                // The stickers are drawn onto a transparent layer sized by the sticker view's
                // pixel size; it is drawn at (0,0) over the photo further down.
                int Width_Height[] = stickerView.getPxSizeWidHgt();
                Bitmap bitmap = Bitmap.createBitmap(Width_Height[0],Width_Height[1], Bitmap.Config.ARGB_8888);
                Canvas cv = new Canvas(bitmap);
                int listLengh = TimeStamp.size();

                if (listLengh > 0) {
                    // Walks from the last entry to the first, so the first entry is painted last
                    // and ends up on top.
                    for (int i = (listLengh - 1); i > -1; i--) {
                        Map previousMap = TimeStamp.get(i);
                        Drawable d = (Drawable) previousMap.get("drawable_deco_image");
                        int Width = (int) previousMap.get("drawable_width");
                        int Height = (int) previousMap.get("drawable_height");

                        BitmapDrawable drawable = (BitmapDrawable) d;
                        Bitmap origBmp = drawable.getBitmap();
                        // The bitmap is first resized to the stored base size; the matrix below
                        // then applies the sticker's own scale.
                        origBmp = Bitmap.createScaledBitmap(origBmp, Width, Height, true);

                        float x = (float) previousMap.get("pos_x");
                        float y = (float) previousMap.get("pos_y");

                        float sc = (float) previousMap.get("scale");
                        float an = (float) previousMap.get("angle");


                        // Order matters: scale, then rotate by the negated stored angle about the
                        // origin, then translate. With sc 1.5, an 30 and (x, y) = (100, 200), the
                        // image grows by 1.5, turns −30° around its top-left corner, and that
                        // corner lands at (100, 200).
                        Matrix marix = new Matrix();
                        marix.postScale(sc, sc);
                        marix.postRotate(an*(-1));
                        marix.postTranslate(x, y);
                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        paint.setFilterBitmap(true);
                        paint.setDither(true);
                        cv.drawBitmap(origBmp, marix, paint);

                    }
                }

                // The composite is built the same way in both branches (photo, then sticker
                // layer); only where it is stored differs. Flake-seal kinds 9–12 store it per cell
                // with FlakeSealEditNum.
                Bitmap bitmap1 = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
                Canvas cv1 = new Canvas(bitmap1);
                if (Kind != 9
                        && Kind != 10
                        && Kind != 11
                        && Kind != 12) {
                    cv1.drawBitmap(mBitmapOrg, 0, 0, null);
                    cv1.drawBitmap(bitmap, 0, 0, null);
                    app.setEditBitmap(bitmap1);
                } else {
                    cv1.drawBitmap(mBitmapOrg, 0, 0, null);
                    cv1.drawBitmap(bitmap, 0, 0, null);
                    app.setEditFlakeSealBitmap(bitmap1, FlakeSealEditNum);
                }
                // Non-flake kinds go on to the sheet preview; kinds 9–12 return to the flake-seal
                // editor with the cell index.
                Intent intent;
                if (Kind != 9
                        && Kind != 10
                        && Kind != 11
                        && Kind != 12) {
                    intent = new Intent(EditSplitPhotoDecoFrameActivity.this, PreviewSplitPhotoSheetActivity.class);
                    intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                    intent.putExtra("EDIT_KIND", Kind);
                    intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                }else {
                    intent = new Intent(EditSplitPhotoDecoFrameActivity.this, EditFlakeSealActivity.class);
                    intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                    intent.putExtra("EDIT_KIND", Kind);
                    intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                    intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                }
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        final LinearLayout rl_rr = findViewById(R.id.llbt_reset_rotate);
        rl_rr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean flag;
                // set_default reports false when there is nothing to reset, and that case shows
                // dialog 4, the caution to select a deco part first.
                flag = stickerView.set_default();

                if (!flag) {
                    showDialog(4);
                }
            }

        });

        final LinearLayout ll_ac = findViewById(R.id.llbt_adjust_center);
        ll_ac.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean flag;
                // Same pattern for centering: a false result shows dialog 4.
                flag = stickerView.adjust_center();

                if (!flag) {
                    showDialog(4);
                }
            }
        });


        Button btclose = findViewById(R.id.button_close_preview);
        btclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayoutTextPreviewBack);
                ll.setVisibility(ll.GONE);
                LinearLayout ll1 = (LinearLayout)findViewById(R.id.ll_text_preview);
                ll1.setVisibility(ll1.GONE);

                TouchImageView tiview = (TouchImageView)findViewById(R.id.touchImageView_preview);
                // Resets the zoom and drops the bitmap so the next preview opens unzoomed.
                tiview.clearScale();
                tiview.setImageBitmap(null);
            }
        });

        // An enabled callback with an empty body swallows the system back gesture; the header back
        // button is the only way out of this screen.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        android.view.WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.layoutInDisplayCutoutMode =
                android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

    }

    /**
     * Redraws the trim guide on every focus change, sized to the current sticker view. This runs
     * after layout, when getWidth and getHeight return real sizes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        StickerView stickerViewGuideFrame = null;
        ImageView ivTrimGuide = null;
        // Same sixteen-way table as onCreate, pairing each sticker view with its guide image.
        if (mPhotoSize == 0){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_omake);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_omake);
        }else if (mPhotoSize == 1){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_magnet_a);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_magnet_a);
        }else if (mPhotoSize == 2){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_magnet_b);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_magnet_b);
        }else if (mPhotoSize == 3){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_magnet_meishi);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_magnet_meishi);
        }else if (mPhotoSize == 4){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_trading_standard);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_trading_standard);
        }else if (mPhotoSize == 5){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_trading_small);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_trading_small);
        }else if (mPhotoSize == 9){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_easy_2l_4);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_easy_2l_4);
        }else if (mPhotoSize == 10){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_easy_2l_6);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_easy_2l_6);
        }else if (mPhotoSize == 11){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_easy_2l_12);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_easy_2l_12);
        }else if (mPhotoSize == 6){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_easy_square_4);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_easy_square_4);
        }else if (mPhotoSize == 7){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_easy_square_9);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_easy_square_9);
        }else if (mPhotoSize == 8){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_easy_square_16);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_easy_square_16);
        }else if (mPhotoSize == 12){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_flake_seal_6);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_flake_seal_6);
        }else if (mPhotoSize == 13){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_flake_seal_8);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_flake_seal_8);
        }else if (mPhotoSize == 14){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_flake_seal_16);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_flake_seal_16);
        }else if (mPhotoSize == 15){
            stickerViewGuideFrame = findViewById(R.id.sticker_view_flake_seal_20);
            ivTrimGuide = findViewById(R.id.imageView_range_guide_flake_seal_20);
        }

        int frameW = stickerViewGuideFrame.getWidth();
        int frameH = stickerViewGuideFrame.getHeight();
        // The guide is a half-transparent grey (alpha 128 of 255) rectangle outline. The stroke is
        // centered on the bitmap's edges, so only half shows: a 660 px wide frame gives lineWidth
        // 60 and a 30 px visible band on each side.
        int lineWidth = frameW/11;
        if (stickerViewGuideFrame != null){
            // The guide image is sized exactly to the sticker view so the band lines up with the
            // sticker area.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(frameW, frameH);
            ivTrimGuide.setLayoutParams(params);
            Bitmap bitmap = Bitmap.createBitmap(frameW, frameH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setARGB(128, 69, 69, 69);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineWidth);
            canvas.drawRect(0, 0, frameW, frameH, paint);
            ivTrimGuide.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results change nothing.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case REQUESTCODE_FONT_LIST:
                    // インテントから選択されたフォントリストのファイルパスを取得
                    if (Activity.RESULT_OK == resultCode) {
                        // Expects a path containing "FontFolder/"; the part after it becomes the
                        // font name, so ".../files/FontFolder/MyFont.ttf" yields "MyFont.ttf". The
                        // same string is what the double-tap lookup matches against.
                        String DownloadFilePath = intent.getStringExtra("DownloadFilePath");
                        String[] SealFileNameArray = DownloadFilePath.split("FontFolder/", 0);
                        mFontName = SealFileNameArray[1];
                        // Applied to both previews right away; the vertical preview also receives
                        // the font name.
                        mTypefase = Typeface.createFromFile(DownloadFilePath);

                        TextViewPreview.setTypeface(mTypefase);
                        TextViewPreviewTate.setTypeface(mTypefase);
                        TextViewPreviewTate.setFontName(mFontName);
                    }
                    break;

                case REQUESTCODE_DECO_IMAGE:
                    // Expects a path under "DecoFolder2/"; the file is decoded and added as an
                    // image sticker named by the part after that marker.
                    String DownloadFilePath = intent.getStringExtra("FarmeFilePath");
                    String[] SealFileNameArray2 = DownloadFilePath.split("DecoFolder2/", 0);
                    Bitmap bmp = BitmapFactory.decodeFile(DownloadFilePath);

                    Drawable d = new BitmapDrawable(getResources(), bmp);
                    stickerView.addSticker(new DrawableSticker(d), SealFileNameArray2[1]);
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Copies the edited text into both previews so they always show the same string.
     */
    @Override
    public void afterTextChanged(Editable s) {
        TextViewPreview.setText(s);
        TextViewPreviewTate.setText(s);
    }

    private void showFreeColorPickerDialog() {
        // Built from the fields set in onCreate, opening on mColorPickerPrsetColor with the title
        // id that the color button set.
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
        // commitAllowingStateLoss lets the dialog fragment be added even if the activity state has
        // already been saved, where a plain commit would throw.
        getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "biziphotoca:EditLayoutPhotoDecoFrameLActivity")
                .commitAllowingStateLoss();
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // dialogTitle tells which button opened the picker, and so which color changes.
        if (dialogTitle == R.string.dialog_title_edit_color) {

            TextColor = color;
            TextViewPreview.setTextColor(color);
            TextViewPreviewTate.setTextColor(color);
            // White text would vanish on a white preview, so the preview background becomes light
            // grey when the text is white, and white otherwise; both use rounded corners of 15 on
            // all four sides.
            if (color == Color.WHITE) {
                GradientDrawable gradientDrawable2= new GradientDrawable();
                gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable2.setColor(Color.LTGRAY);
                gradientDrawable2.setCornerRadius(15f);
                gradientDrawable2.setCornerRadii(new float[]{15f, 15f, 15f, 15f, 15f, 15f, 15f, 15f});
                TextViewPreview.setBackground(gradientDrawable2);
                TextViewPreviewTate.setBackground(gradientDrawable2);
            } else {
                GradientDrawable gradientDrawable2= new GradientDrawable();
                gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable2.setColor(Color.WHITE);
                gradientDrawable2.setCornerRadius(15f);
                gradientDrawable2.setCornerRadii(new float[]{15f, 15f, 15f, 15f, 15f, 15f, 15f, 15f});
                TextViewPreview.setBackground(gradientDrawable2);
                TextViewPreviewTate.setBackground(gradientDrawable2);
            }

        } else {
            // Outline color branch; re-setting the text field runs its watcher so both previews
            // redraw with the new outline.
            TextMoldColor = color;
            TextViewPreview.setStrokeColor(color);
            mEtAddText.setText(TextViewPreview.getText());

            TextViewPreviewTate.setStrokeColor(TextMoldColor);
            mEtAddText.setText(TextViewPreviewTate.getText());
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * One watcher class serves the three edit texts; it branches on the view id it was built with.
     */
    private class GenericTextWatcher implements TextWatcher {

        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Toggles OK: any non-empty text turns the button blue and sets mAddDecoMojiFlag;
            // empty text turns it grey and clears the flag.
            if (view.getId() == R.id.et_add_text){
                String str = mEtAddText.getText().toString();
                LinearLayout llb = (LinearLayout)findViewById(R.id.llbt_ok);

                if (!str.equals("")){
                    mAddDecoMojiFlag = true;
                    llb.setBackgroundResource(R.drawable.shape_corner_biziseal_btn_blue_bg);
                }else {
                    mAddDecoMojiFlag = false;
                    llb.setBackgroundResource(R.drawable.shape_corner_gray_bg);
                }
            }else if (view.getId() == R.id.et_text_stroke_num){
                // Treats an empty field as 0 and otherwise parses it as an integer, so the field
                // must hold digits. SeekBar clamps the value: typing 55 moves a 0–40 slider to 40,
                // and its listener writes "40" back.
                String txtStrokeNum = String.valueOf(s);
                int TextStrokeNumTemp = 0;
                if (txtStrokeNum.length() > 0){
                    TextStrokeNumTemp= Integer.parseInt(txtStrokeNum);
                }
                SeekBar sb = (SeekBar)findViewById(R.id.seekbar_text_stroke);
                sb.setProgress(TextStrokeNumTemp);

            }else if (view.getId() == R.id.et_stroke_num) {
                // Same parse-and-move for the outline field; an empty field puts the slider at 0.
                String strokeNumTemp = String.valueOf(s);
                int StrokeNumTemp = 0;
                if (strokeNumTemp.length() > 0){
                    StrokeNumTemp= Integer.parseInt(strokeNumTemp);
                }
                SeekBar sb = (SeekBar)findViewById(R.id.seekbar_stroke);
                sb.setProgress(StrokeNumTemp);

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Repeats the mirroring and slider moves after the edit settles; setting a slider to a
            // value it already holds triggers nothing.
            if (view.getId() == R.id.et_add_text){
                TextViewPreview.setText(s);
                TextViewPreviewTate.setText(s);

            }else if (view.getId() == R.id.et_stroke_num) {
                SeekBar sb = (SeekBar)findViewById(R.id.seekbar_stroke);
                String strokeNumTemp = s.toString();
                int StrokeNumTemp = 0;
                if (!strokeNumTemp.equals(""))StrokeNumTemp= Integer.valueOf(strokeNumTemp).intValue();
                sb.setProgress(StrokeNumTemp);

            }else if (view.getId() == R.id.et_text_stroke_num) {

                SeekBar sb = (SeekBar)findViewById(R.id.seekbar_text_stroke);
                String strokeNumTemp = s.toString();
                int StrokeNumTemp = 0;
                if (!strokeNumTemp.equals(""))StrokeNumTemp= Integer.valueOf(strokeNumTemp).intValue();
                sb.setProgress(StrokeNumTemp);

            }
        }
    }

    /**
     * Builds dialogs for the legacy showDialog(id) calls. Padding of 24 × 16 dp is converted to
     * pixels, e.g. 48 × 32 px at density 2.0, and the custom titles use 18 sp text.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        float dp = 18f;
        int PaddingX = 24;
        int PaddingY = 16;
        int paddingInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PaddingX, getResources().getDisplayMetrics());
        int paddingInPy = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PaddingY, getResources().getDisplayMetrics());

        String message = "OK";
        // The superclass result is kept only for ids that do not assign their own dialog, such as
        // 2.
        Dialog dialog = super.onCreateDialog(id);
        switch (id) {		// 特定ダイアログの作成処理
            case 0:
                LayoutInflater layoutInflater = getLayoutInflater();
                View view = layoutInflater.inflate(R.layout.custom_dialog_preview_image, null);
                ImageView imageView = view.findViewById(R.id.iv_preview_image);
                // Dialog 0 shows the last rasterized preview under a custom bold title.
                imageView.setImageBitmap(mBmpPreview);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                TextView title = new TextView(this);
                title.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title.setTextColor(Color.WHITE);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title.setPadding(paddingInPx, paddingInPy, paddingInPx, paddingInPy);
                title.setText(getResources().getString(R.string.dialog_title_confirm));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, dp);

                builder.setCustomTitle(title);
                builder.setView(view).setPositiveButton("OK", new DialogInterface.OnClickListener() {		// ダイアログ作成
                    public void onClick(DialogInterface dialognterface, int which) {
                        // Removing the dialog forces a rebuild next time, so it will show the
                        // current mBmpPreview rather than the first one it was built with.
                        removeDialog(0);		// Dialog 再使用が不要になるので Activity から削除(解放)
                    }
                });

                dialog = builder.create();
                break;

            case 1:
                // Indeterminate and not cancelable, so the user cannot dismiss it while the save
                // message is shown.
                ProgressDialog progressDialog = new ProgressDialog(this);		// ProgressDialog 作成
                progressDialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                dialog = progressDialog;
                break;

            case 2:
                break;

            case 3:
                // Dialog 3 reports that the server could not be reached; OK just closes it.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);		// ダイアログのビルダー作成
                builder2.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
                builder2.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
                builder2.setPositiveButton(message, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog = builder2.create();
                break;

            case 4://デコパーツ未選択時の注意ダイアログ
                // Shown when set_default or adjust_center returns false; its title matches dialog
                // 0's, without the bold typeface.
                AlertDialog.Builder builder3	= new AlertDialog.Builder(this);

                TextView title4 = new TextView(this);
                title4.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title4.setTextColor(Color.WHITE);
                title4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title4.setPadding(paddingInPx, paddingInPy, paddingInPx, paddingInPy);
                title4.setText(getResources().getString(R.string.dialog_title_confirm));
                title4.setTextSize(TypedValue.COMPLEX_UNIT_SP, dp);
                builder3.setCustomTitle(title4);

                builder3.setMessage(getResources().getString(R.string.dialog_message_caution_select_deco_parts));
                builder3.setPositiveButton(message, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog = builder3.create();
                break;

            default:
                // Unknown ids return null.
                dialog = null;
        }

        return dialog;
    }

    @Override
    protected void onPrepareDialog (int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    public boolean isExternalStorageWritable() {
        // True only when external storage reports MEDIA_MOUNTED; any other state, including
        // read-only, gives false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Scales the photo to fill one axis of the flake-seal canvas and centers it on the other, onto
     * a transparent canvas of the exact output size. Sizes 12 and 13 fit the height, 14 and 15 fit
     * the width.
     */
    private Bitmap createFlakeSeal(Bitmap mBitmapOrg) {
        double scalePh = 1;
        int dstW = 0;
        int dstH = 0;
        if (mPhotoSize == 12){
            dstW = 480;
            // Size 12 targets a square 480 × 480 but scales by height, so a wide photo overflows
            // horizontally and is centered by marginW.
            scalePh = (double)dstW/(double)mBitmapOrg.getHeight();
            dstH = 480;
        }else if (mPhotoSize == 13){
            dstH = 350;
            scalePh = (double)dstH/(double)mBitmapOrg.getHeight();
            dstW = 480;
        }else if (mPhotoSize == 14){
            dstW = 240;
            scalePh = (double)dstW/(double)mBitmapOrg.getWidth();
            dstH = 350;
        }else if (mPhotoSize == 15){
            dstW = 240;
            dstH = 276;
            scalePh = (double)dstW/(double)mBitmapOrg.getWidth();
        }

        // Scaled size, truncated toward zero: 1000 × 800 at 0.6 gives 600 × 480.
        int imageWidthHeight[] = {(int)(mBitmapOrg.getWidth()*scalePh), (int)(mBitmapOrg.getHeight()*scalePh)};

        Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmapOrg, imageWidthHeight[0], imageWidthHeight[1], true);

        // The size is zero only when mPhotoSize is outside 12–15, and then null is returned;
        // onCreate calls this only for 12–15.
        if (dstW > 0 && dstH > 0) {

            Bitmap base = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(base);
            int marginW = 0;
            int marginH = 0;

            if (mPhotoSize == 12) {
                marginW = (base.getWidth() - newBitmap.getWidth()) / 2;//マイナスの可能性あり

            }else if (mPhotoSize == 13){
                marginW = (base.getWidth() - newBitmap.getWidth()/1)/2;

            } else if (mPhotoSize == 14) {
                marginH = (base.getHeight() - newBitmap.getHeight() / 1) / 2;//マイナスの可能性あり

            } else if (mPhotoSize == 15) {
                marginH = (base.getHeight() - newBitmap.getHeight()) / 2;//マイナスの可能性あり

            }
            // A negative margin draws the image partly outside the canvas, which crops equal
            // strips from both sides.
            canvas.drawBitmap(newBitmap, marginW, marginH, null);

            return base;
        }
        return null;
    }

    /**
     * Reads the display cutout through reflection. When the top safe inset is non-zero, it shows
     * the header padding layout so the header clears the cutout.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Get WindowInsets from main window's DecorView
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            // With null insets this call throws, and the catch below logs it and leaves the
            // padding layout as the layout file set it.
            Object displayCutout = WindowInsets.class.getMethod("getDisplayCutout").invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class displayCutoutClass = Class.forName("android.view.DisplayCutout");
            int SafeInsetTop = (int) displayCutoutClass.getMethod("getSafeInsetTop").invoke(displayCutout);
            int SafeInsetLeft = (int) displayCutoutClass.getMethod("getSafeInsetLeft").invoke(displayCutout);
            int SafeInsetRight = (int) displayCutoutClass.getMethod("getSafeInsetRight").invoke(displayCutout);

            int SafeInsetBottom = (int) displayCutoutClass.getMethod("getSafeInsetBottom").invoke(displayCutout);

            // Only the top inset is acted on; the left, right and bottom values are read but
            // change nothing.
            if (SafeInsetTop != 0) {
                LinearLayout headerPaddingLayout = (LinearLayout)findViewById(R.id.header_padding_layout);//ヘッダーがはまる場所
                headerPaddingLayout.setVisibility(View.VISIBLE);//Gone(無表示)になったものを再表示させて領域分の空間を開けに戻す
            }

        } catch (Exception e) {
            // Any failure during the reflective lookup, including a null cutout on a screen
            // without one, ends here; the header keeps its default spacing.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

}
