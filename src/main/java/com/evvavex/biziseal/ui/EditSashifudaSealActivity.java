/*
 * Runs the editor for a sashifuda seal. The SASHIFUDA_TYPE extra picks one of six sticker views
 * and its canvas size, and every later step repeats the same six-way test on Type_2 to reach that
 * view. Text goes through a tate or yoko text editor that is launched for a result. A double tap
 * lifts a sticker out and keeps its centre, scale and angle, so onActivityResult can put the
 * edited bitmap back in place. Colour picks and the frame dialog redraw the view background,
 * partly through add_frame_border. Dialog 0 merges, crops and uploads through SaveSealTask, and
 * onFinishSaveSeal ends the wait shown by dialog 1.
 */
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
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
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
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.HelloIconEvent;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.Sashifuda2CharLFrameLayout;
import com.evvavex.biziseal.Sashifuda2CharYokoLFrameLayout;
import com.evvavex.biziseal.Sashifuda3CharLFrameLayout;
import com.evvavex.biziseal.Sashifuda3CharYokoLFrameLayout;
import com.evvavex.biziseal.Sashifuda4CharLFrameLayout;
import com.evvavex.biziseal.Sashifuda4CharYokoLFrameLayout;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealTask;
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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the SaveSealTask finish listener, so the upload result comes back to
 * onFinishSaveSeal. It also implements the colour picker listener, so onColorSelected receives
 * both background and frame colours; dialogTitle tells the two apart.
 */
public class EditSashifudaSealActivity extends AppCompatActivity implements SaveSealTask.OnFinishSaveSealListener, ColorPickerDialogListener {

    /**
     * Request code used for every launch of the text editor, for both add and edit. The matching
     * case in onActivityResult reads the text, colour, stroke, shadow and font position extras.
     */
    private static final int REQUESTCODE_SEAL_LIST = 1;

    /**
     * Indeterminate, non-cancellable wait dialog shown while the back button's worker thread
     * counts the stickers. Both outcomes of that count dismiss it on the UI thread before moving
     * on.
     */
    private ProgressDialog mProgress;

    /**
     * Static handle on the application object, assigned in onCreate and again in the save click.
     * onActivityResult reads the edited text bitmap through it, while the double tap stores the
     * bitmap through mMyApp, which is the same application instance.
     */
    static MyApplication app = null;
    private MyApplication mMyApp = null;

    private String SheetName;

    /**
     * Text sticker built in onCreate with a transparent drawable, black centred text and
     * resizeText. The add-text click reads its typeface.
     */
    private TextSticker sticker = null;
    /**
     * Static record of the sticker most recently lifted out by a double tap. Each of the six
     * listeners sets it together with mEditSticker.
     */
    private static Sticker mRequsetChangeTextSticker = null;

    private LinearLayout LLBT_BK_COLOR;

    private LinearLayout LLBT_BK_SIZE;

    private LinearLayout LLBT_ADD_TEXT;
    /**
     * Last text colour returned by the editor. It is read from NAME_SEAL_TEXT_COLOR with opaque
     * black 0xFF000000 as the fallback and passed to mMyApp.setNameTextColor with index 0.
     */
    private int TextColor;
    private LinearLayout LLBT_ADD_SEAL;
    private LinearLayout LLBT_ADD_DECO;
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
    /**
     * Background bitmap sized BmpBackgroundPatternWidth by BmpBackgroundPatternHeight. Colour
     * picks and the clear button paint into it, and dialog 0 passes it with BackgroundColor to
     * createBitmapBackground when saving. It is recreated only when found null.
     */
    private Bitmap BmpBackgroundCanvas;
    private Bitmap BmpBackgroundPattern;

    /**
     * After each clear or colour change this points at the same bitmap object as
     * BmpBackgroundCanvas, not at a copy.
     */
    private Bitmap BmpCroppedImage;

    /**
     * Current background fill: opaque white from onCreate, Color.TRANSPARENT after the clear
     * button, otherwise the last picked colour. add_frame_border compares it with TRANSPARENT to
     * choose between clearing and filling its square bitmap.
     */
    private int BackgroundColor;

    /**
     * Name typed into the save dialog; it is sent to SaveSealTask together with SealRecID.
     */
    private String SealName;
    /**
     * Record id passed to SaveSealTask. onCreate sets it to an empty string.
     */
    private String SealRecID;

    /**
     * EDIT_KIND extra, default 0. When it equals 3, the save dialog pre-fills the name from
     * CABINET_SEAL_NAME.
     */
    private int EditKind;

    private int BmpBackgroundPatternSize;
    /**
     * Canvas dimensions chosen in onCreate from Type_2. Vertical types are 592 wide and 592 times
     * the character count high (2 → 1184, 3 → 1776, 4 → 2368). YOKO types swap the two sides, so
     * TYPE_3CHAR_YOKO is 1776 × 592.
     */
    private int BmpBackgroundPatternHeight;
    private int BmpBackgroundPatternWidth;

    private boolean mBackgroundPatternSetFlagForMenu;

    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;

    /**
     * Sticker removed from the view by the latest double tap. Its drawable's bitmap is handed to
     * the application object before the editor opens.
     */
    private Sticker mEditSticker;
    /**
     * Centre, uniform scale and rotation of the sticker lifted by a double tap, saved so
     * onActivityResult can place the edited bitmap with addSenzyaPre at the same spot. With
     * Android's rotation matrix, MSKEW_X is minus scale times sine, so a sticker turned 30 degrees
     * clockwise on screen gives atan2(−0.5s, 0.866s) and is stored as mAngle −30, rounded to whole
     * degrees. Each double tap overwrites all four values.
     */
    float mX;
    float mY;
    float mScale;
    float mAngle;
    private static final int REQUESTCODE_DECO_STRING = 1;
    /**
     * Request code whose result carries FarmeFilePath, an image file that becomes a decoration
     * sticker.
     */
    private static final int REQUESTCODE_DECO_IMAGE = 2;

    /**
     * Frame border colour as a colour string. It starts as opaque black and becomes "#RRGGBB"
     * after a frame colour pick. It seeds the picker and is passed to every add_frame_border call.
     */
    private String StColorCodeFrameBorder;
    /**
     * Background colour string. It starts as "#FFFFFFFF" (opaque white) and becomes "#RRGGBB"
     * after a background pick. It seeds the picker and is sent to SaveSealTask, and
     * BackgroundColor is parsed from it.
     */
    private String StColorCode;

    /**
     * 1 while the frame border is on, 0 while it is off. Dialog 3 and a frame colour pick set it.
     * While it is above 0, clearing or recolouring the background redraws through add_frame_border
     * so the border stays visible.
     */
    private int mIntFrameBorderNum = 0;
    /**
     * Class and method names looked up by reflection in onAttachedToWindow to read the display
     * cutout's safe insets.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * One sticker view per sashifuda type. onCreate assigns at most one of them, the one matching
     * Type_2, and the rest stay null. Every branch below reaches only the view that matches its
     * own type test.
     */
    private StickerView stickerView = null;
    private StickerView stickerView2 = null;
    private StickerView stickerView3 = null;
    private StickerView stickerView4 = null;
    private StickerView stickerView5 = null;
    private StickerView stickerView6 = null;
    /**
     * SASHIFUDA_TYPE extra. The six recognised values are TYPE_2CHAR, TYPE_3CHAR, TYPE_4CHAR and
     * their _YOKO forms. The first three use the tate editor and a last-style argument of 1; the
     * YOKO forms use the yoko editor and 0.
     */
    private String Type_2;
    /**
     * Preferences file read at save time for the "p" key. The value is sent to SaveSealTask as the
     * user id, or an empty string when the key is absent.
     */
    private SharedPreferences mAppPrefs;

    /**
     * Colour picker settings fixed in onCreate and passed unchanged to the builder in
     * showFreeColorPickerDialog.
     */
    private int dialogType;
    private int colorShape;
    private int[] presets;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;
    /**
     * Colour the picker opens with. Each opening click sets it from the matching colour string
     * just before the dialog is shown.
     */
    private int mColorPickerPrsetColor = Color.BLACK;

    /**
     * String resource id used both as the picker title and as the switch in onColorSelected. The
     * background title routes the pick to the background; the mold title routes it to the frame
     * border.
     */
    private int dialogTitle;

    /**
     * Builds the whole editor before first draw: window setup, the type-specific view and canvas,
     * icons, container visibility, and every button and sticker listener. All later handlers rely
     * on Type_2 and on the single sticker view bound here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate and setContentView, so the window is laid
        // out behind the system bars from the first frame.
        EdgeToEdge.enable(EditSashifudaSealActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sashifuda_seal);
        mMyApp = (MyApplication) getApplication();

        // Show the status bar and hide the navigation bar
        Window window = this.getWindow();
        // Short-edge cutout mode lets content draw into a notch area. onAttachedToWindow then
        // shows header_padding_layout when the top safe inset is not zero.
        window.getAttributes().layoutInDisplayCutoutMode  =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window,
                window.getDecorView());
        // Keeps the status bar shown and hides the navigation bar. onResume repeats these steps
        // each time the activity returns to the foreground.
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        // EDIT_KIND defaults to 0 when absent; only the value 3 changes behaviour, in the save
        // dialog.
        EditKind = getIntent().getIntExtra("EDIT_KIND", 0);
        mBackgroundPatternSetFlagForMenu = false;

        SealRecID = "";

        // Starting colours are a black frame and a white background. BackgroundColor is parsed
        // from the string so the two stay in step.
        StColorCodeFrameBorder = "#ff000000";
        StColorCode = "#FFFFFFFF";
        BackgroundColor = Color.parseColor(StColorCode);
        BmpBackgroundPatternSize = 100;

        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);

        dialogType = 0;
        colorShape = 1;
        // The picker shows the BIJIMOJI_COLORS presets, allows custom colours and shades, and
        // hides the alpha slider. onColorSelected drops the alpha byte of whatever comes back.
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;
        StColorCode = "#FFFFFFFF";

        // Wait dialog with a Japanese "please wait a moment" message. It cannot be cancelled, so
        // the user waits until the sticker count started by the back button finishes.
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        // Type_2 must be one of the six recognised strings. A missing extra makes the first equals
        // call throw NullPointerException. An unmatched value leaves every sticker view null and
        // both canvas dimensions at 0, which createBitmap then rejects.
        Type_2 = getIntent().getStringExtra( "SASHIFUDA_TYPE" );
        // Each branch binds one sticker view, gives it its own canvas-size code through
        // setDeafultCanvasSize, and fixes the background dimensions for that type.
        if( Type_2.equals( "TYPE_2CHAR" ) )
        {
            stickerView = findViewById(R.id.sticker_view);
            stickerView.setDeafultCanvasSize(4);

            BmpBackgroundPatternWidth = 592;
            BmpBackgroundPatternHeight = 1184;
        }
        else if( Type_2.equals( "TYPE_3CHAR" ) )
        {
            stickerView2 = findViewById(R.id.sticker_view2);
            stickerView2.setDeafultCanvasSize(5);

            BmpBackgroundPatternWidth = 592;
            BmpBackgroundPatternHeight = 1776;
        }
        else if( Type_2.equals( "TYPE_4CHAR" ) )
        {
            stickerView3 = findViewById(R.id.sticker_view3);
            stickerView3.setDeafultCanvasSize(6);

            BmpBackgroundPatternWidth = 592;
            BmpBackgroundPatternHeight = 2368;
        }
        else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
        {
            stickerView4 = findViewById((R.id.sticker_view4));
            stickerView4.setDeafultCanvasSize(12);

            BmpBackgroundPatternWidth = 1184;
            BmpBackgroundPatternHeight = 592;
        }
        else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
        {
            stickerView5 = findViewById((R.id.sticker_view5));
            stickerView5.setDeafultCanvasSize(13);

            BmpBackgroundPatternWidth = 1776;
            BmpBackgroundPatternHeight = 592;
        }
        else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
        {
            stickerView6 = findViewById((R.id.sticker_view6));
            stickerView6.setDeafultCanvasSize(14);

            BmpBackgroundPatternWidth = 2368;
            BmpBackgroundPatternHeight = 592;
        }

        // Background bitmap filled with opaque white and wrapped in a BitmapDrawable, which
        // becomes the active view's background.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth,BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(BackgroundColor);
        BitmapDrawable background = new BitmapDrawable(getResources(), BmpBackgroundCanvas);

        if( Type_2.equals( "TYPE_2CHAR" ) ) {
            stickerView.setBackground(background);
        }
        else if( Type_2.equals( "TYPE_3CHAR" ) )
        {
            stickerView2.setBackground(background);
        }
        else if( Type_2.equals( "TYPE_4CHAR" ) )
        {
            stickerView3.setBackground(background);
        }
        else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
        {
            stickerView4.setBackground(background);
        }
        else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
        {
            stickerView5.setBackground(background);
        }
        else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
        {
            stickerView6.setBackground(background);
        }

        // Builds four sticker icons, each pairing a drawable with a position index and an icon
        // event: delete at 0, flip at 1, HelloIconEvent at 2 and zoom at 3.
        Drawable drawableClose = getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_close_white_18dp);
        BitmapStickerIcon stickerIconClose = new BitmapStickerIcon(drawableClose, 0);
        stickerIconClose.setIconEvent(new DeleteIconEvent());

        Drawable drawableScale = getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon stickerIconScale = new BitmapStickerIcon(drawableScale, 3);
        stickerIconScale.setIconEvent(new ZoomIconEvent());

        Drawable drawableFlip = getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_flip_white_18dp);
        BitmapStickerIcon stickerIconFllip = new BitmapStickerIcon(drawableFlip, 1);
        stickerIconFllip.setIconEvent(new FlipHorizontallyEvent());

        Drawable drawableBuz = getResources().getDrawable(R.drawable.ic_favorite_white_24dp);
        BitmapStickerIcon stickerIconBuz = new BitmapStickerIcon(drawableBuz, 2);
        stickerIconBuz.setIconEvent(new HelloIconEvent());

        // The active view gets its default icons, stays unlocked so stickers can be touched, and
        // is constrained. The same lock and constrain calls are repeated further down.
        if( Type_2.equals( "TYPE_2CHAR" ) )
        {
            stickerView.configDefaultIconsDelzoom();
            stickerView.setLocked(false);
            stickerView.setConstrained(true);
        }else if( Type_2.equals( "TYPE_3CHAR" ) )
        {
            stickerView2.configDefaultIconsDelzoom();
            stickerView2.setLocked(false);
            stickerView2.setConstrained(true);
        }else if( Type_2.equals( "TYPE_4CHAR" ) )
        {
            stickerView3.configDefaultIconsDelzoom();
            stickerView3.setLocked(false);
            stickerView3.setConstrained(true);
        }else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
        {
            stickerView4.configDefaultIconsDelzoom();
            stickerView4.setLocked(false);
            stickerView4.setConstrained(true);
        }else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
        {
            stickerView5.configDefaultIconsDelzoom();
            stickerView5.setLocked(false);
            stickerView5.setConstrained(true);
        }else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
        {
            stickerView6.configDefaultIconsDelzoom();
            stickerView6.setLocked(false);
            stickerView6.setConstrained(true);
        }

        // All six containers are looked up. The chain below makes the one matching Type_2 visible
        // and removes the other five from layout with GONE.
        Sashifuda2CharLFrameLayout fr = findViewById(R.id.container);
        Sashifuda3CharLFrameLayout fr2 = findViewById(R.id.container2);
        Sashifuda4CharLFrameLayout fr3 = findViewById(R.id.container3);
        Sashifuda2CharYokoLFrameLayout fr4 = findViewById(R.id.container4);
        Sashifuda3CharYokoLFrameLayout fr5 = findViewById(R.id.container5);
        Sashifuda4CharYokoLFrameLayout fr6 = findViewById(R.id.container6);

        if( Type_2.equals( "TYPE_2CHAR" ) ) {
            fr.setVisibility(View.VISIBLE);
            fr2.setVisibility(View.GONE);
            fr3.setVisibility(View.GONE);
            fr4.setVisibility(View.GONE);
            fr5.setVisibility(View.GONE);
            fr6.setVisibility(View.GONE);
        }
        else if( Type_2.equals( "TYPE_3CHAR" ) )
        {
            fr.setVisibility(View.GONE);
            fr2.setVisibility(View.VISIBLE);
            fr3.setVisibility(View.GONE);
            fr4.setVisibility(View.GONE);
            fr5.setVisibility(View.GONE);
            fr6.setVisibility(View.GONE);
        }
        else if( Type_2.equals( "TYPE_4CHAR" ) )
        {
            fr.setVisibility(View.GONE);
            fr2.setVisibility(View.GONE);
            fr3.setVisibility(View.VISIBLE);
            fr4.setVisibility(View.GONE);
            fr5.setVisibility(View.GONE);
            fr6.setVisibility(View.GONE);
        }else if( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
        {
            fr.setVisibility(View.GONE);
            fr2.setVisibility(View.GONE);
            fr3.setVisibility(View.GONE);
            fr4.setVisibility(View.VISIBLE);
            fr5.setVisibility(View.GONE);
            fr6.setVisibility(View.GONE);
        }else if( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
        {
            fr.setVisibility(View.GONE);
            fr2.setVisibility(View.GONE);
            fr3.setVisibility(View.GONE);
            fr4.setVisibility(View.GONE);
            fr5.setVisibility(View.VISIBLE);
            fr6.setVisibility(View.GONE);
        }else if( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
        {
            fr.setVisibility(View.GONE);
            fr2.setVisibility(View.GONE);
            fr3.setVisibility(View.GONE);
            fr4.setVisibility(View.GONE);
            fr5.setVisibility(View.GONE);
            fr6.setVisibility(View.VISIBLE);
        }

        // This Handler is created on the UI thread, so work posted to it from the counting thread
        // below runs back on the UI thread, where dialogs and navigation are allowed.
        final Handler handler_back = new Handler();
        Button back_button = (Button) findViewById(R.id.button_header_back);
        // Header back button: shows the wait dialog and counts the active view's items off the UI
        // thread. If any items exist it asks for confirmation with dialog 5; otherwise it goes
        // straight back to the size list.
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgress.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The list starts empty, so an unmatched Type_2 counts as no items and
                        // leads straight back to the size list.
                        ArrayList<HashMap> sticker_view_all_item_pos_list = new ArrayList<>();
                        if( Type_2.equals( "TYPE_2CHAR" ) )
                        {
                            sticker_view_all_item_pos_list = stickerView.getAllSenzyaItem();
                        }else
                        if( Type_2.equals( "TYPE_3CHAR" ) )
                        {
                            sticker_view_all_item_pos_list = stickerView2.getAllSenzyaItem();
                        }else
                        if( Type_2.equals( "TYPE_4CHAR" ) )
                        {
                            sticker_view_all_item_pos_list = stickerView3.getAllSenzyaItem();
                        }else
                        if( Type_2.equals( "TYPE_2CHAR_YOKO" ) ) {
                            sticker_view_all_item_pos_list = stickerView4.getAllSenzyaItem();
                        }
                        else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
                        {
                            sticker_view_all_item_pos_list = stickerView5.getAllSenzyaItem();
                        }
                        else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
                        {
                            sticker_view_all_item_pos_list = stickerView6.getAllSenzyaItem();
                        }
                        // A final copy is needed so the posted Runnable can capture the list.
                        final ArrayList finalSticker_view_all_item_pos_list = sticker_view_all_item_pos_list;
                        handler_back.post(new Runnable() {
                            @Override
                            public void run() {
                                // Any item present means there is work on the canvas, so dialog 5
                                // asks before discarding it. With no items, the activity opens
                                // SelectSashifudaSealSizeListActivity and finishes.
                                if ( finalSticker_view_all_item_pos_list.size() > 0)
                                {
                                    mProgress.dismiss();
                                    showDialog(5);
                                }else{
                                    mProgress.dismiss();
                                    Intent intent = new Intent(EditSashifudaSealActivity.this, SelectSashifudaSealSizeListActivity.class);
                                    startActivity(intent);
                                    finish();
                                    // The right-sliding animation is applied after finish, so
                                    // leaving looks like a step back.
                                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                }
                            }
                        });
                    }
                }).start();
            }
        });

        // 保存
        LLBT_SAVE = findViewById(R.id.llbt_save);
        // Save button opens dialog 0, where the seal name is entered and the upload starts.
        LLBT_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSashifudaSealActivity.this.showDialog(0);
            }
        });

        // Keeps the application object in the static app field. onActivityResult and the save
        // click read the edit bitmap through it.
        app = (MyApplication) getApplication();

        if( Type_2.equals( "TYPE_2CHAR" ) )
        {
            stickerView.setLocked(false);
            stickerView.setConstrained(true);
        }else if( Type_2.equals( "TYPE_3CHAR" ) )
        {
            stickerView2.setLocked(false);
            stickerView2.setConstrained(true);
        }else if( Type_2.equals( "TYPE_4CHAR" ) )
        {
            stickerView3.setLocked(false);
            stickerView3.setConstrained(true);
        }else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
        {
            stickerView4.setLocked(false);
            stickerView4.setConstrained(true);
        }
        else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
        {
            stickerView5.setLocked(false);
            stickerView5.setConstrained(true);
        }
        else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
        {
            stickerView6.setLocked(false);
            stickerView6.setConstrained(true);
        }

        // Empty sticker
        sticker = new TextSticker(this);
        // The transparent drawable gives the text sticker an invisible base. Black, centre-aligned
        // text is then fitted by resizeText.
        sticker.setDrawable(getResources().getDrawable(R.drawable.sticker_transparent_background));
        sticker.setTextColor(Color.BLACK);

        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();

        // Add text
        LLBT_ADD_TEXT = findViewById(R.id.llbt_add_text);
        // Add-text button opens the text editor in add mode with empty text and an empty download
        // path. The result returns under REQUESTCODE_SEAL_LIST and is placed by
        // addStickerJustWidth.
        LLBT_ADD_TEXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The three vertical types open the tate editor; every other value opens the yoko
                // editor.
                if( Type_2.equals( "TYPE_2CHAR" ) || Type_2.equals( "TYPE_3CHAR" ) || Type_2.equals( "TYPE_4CHAR" ) ) {
                    intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextTateActivity.class);
                }else {
                    intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextYokoActivity.class);
                }
                intent.putExtra("EditText", "");
                intent.putExtra("EditType", "add");
                intent.putExtra( "SASHIFUDA_TYPE", Type_2 );

                sticker.getTypeface();

                // Resets the shared colour code to black before the editor starts.
                app.setColorCode(Color.BLACK);

                intent.putExtra("DownloadFilePath", "");
                startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

                // The font name in the application object is cleared after the launch.
                // onActivityResult later reads a font name from the same place.
                mMyApp.clearFontName();
            }
        });

        if( Type_2.equals( "TYPE_2CHAR" ) )
        {
            // Listener for TYPE_2CHAR. Every callback except the double tap only logs. The five
            // other types register the same body against their own view.
            stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
                @Override
                public void onStickerAdded(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerAdded");
                }

                @Override
                public void onStickerClicked(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerClicked");
                }

                @Override
                public void onStickerDeleted(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerDeleted");
                }

                @Override
                public void onStickerDragFinished(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerDragFinished");
                }

                @Override
                public void onStickerTouchedDown(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerTouchedDown");
                }

                @Override
                public void onStickerZoomFinished(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerZoomFinished");
                }

                @Override
                public void onStickerFlipped(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerFlipped");
                }

                @Override
                public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerZoomWithTwoFinger");
                }

                @Override
                public void onStickerDoubleTapped(@NonNull final Sticker sticker) {
                    Log.d("ContentValues", "onDoubleTapped: double tap will be with two click");

                    // A double tap starts an edit. The sticker's bitmap goes to the application
                    // object, its placement is saved, it is removed from the view, and the editor
                    // opens in edit mode with its text and style.
                    mEditSticker = sticker;

                    Drawable stickerDrawable = mEditSticker.getDrawable();
                    // Requires the sticker's drawable to be a BitmapDrawable; any other drawable
                    // type makes this cast throw ClassCastException.
                    Bitmap stickerBitmap = ((BitmapDrawable) stickerDrawable).getBitmap();
                    mMyApp.setEditBitmap(stickerBitmap);

                    // Centre point in view coordinates after the sticker's matrix is applied. It
                    // is later passed back as the position for addSenzyaPre.
                    PointF p=sticker.getMappedCenterPoint();
                    int width=sticker.getWidth();
                    mX=p.x;
                    mY=p.y;

                    // Scale is the length of the matrix's first column (MSCALE_X, MSKEW_Y), which
                    // does not change under rotation. For scale 2 rotated 90 degrees the column is
                    // 0 and 2, and sqrt(0 + 4) = 2.
                    float[] value=new float[9];
                    sticker.getMatrix().getValues(value);
                    float a=value[Matrix.MSCALE_X];
                    float b=value[Matrix.MSKEW_Y];
                    mScale = (float)Math.sqrt(a*a+b*b);

                    //回転の取得
                    mAngle=Math.round(Math.atan2(value[Matrix.MSKEW_X],value[Matrix.MSCALE_X])*(180/Math.PI));

                    // Because the sticker is removed before the editor opens, a completed edit has
                    // to re-add it from onActivityResult. invalidate redraws the view without it.
                    stickerView.remove(mEditSticker);
                    stickerView.invalidate();

                    // The sticker's file name is what goes to the editor as EditText, together
                    // with the colour, stroke, stroke colour, shadow and font read from the same
                    // sticker.
                    String text_string = sticker.getFileName();
                    int TextBitmapColor = sticker.getBitmapTextColor();
                    int TextBitmapStroke = sticker.getTextStroke();
                    int TextBitmapStrokeColor = sticker.getTextStrokeColor();
                    String TextShadowColor = sticker.getTextShadowColor();

                    mRequsetChangeTextSticker = mEditSticker;
                    String fontName = mEditSticker.getFontName();

                    // The shared font name is cleared before the intent is built; the sticker's
                    // font travels in the font_name extra instead.
                    mMyApp.clearFontName();

                    Intent intent;
                    if( Type_2.equals( "TYPE_2CHAR" ) || Type_2.equals( "TYPE_3CHAR" ) || Type_2.equals( "TYPE_4CHAR" ) ) {
                        intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextTateActivity.class);
                    }else {
                        intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextYokoActivity.class);
                    }
                    intent.putExtra("EditText", text_string);
                    intent.putExtra("EditType", "edit");
                    intent.putExtra("font_name", fontName);
                    intent.putExtra( "SASHIFUDA_TYPE", Type_2 );

                    // The style extras use the same keys the editor's result carries back.
                    // onActivityResult reads them with defaults of black, 0 and white.
                    intent.putExtra("NAME_SEAL_TEXT_COLOR", TextBitmapColor);
                    intent.putExtra("NAME_STROKE_SIZE", TextBitmapStroke);
                    intent.putExtra("NAME_STROKE_COLOR", TextBitmapStrokeColor);
                    intent.putExtra("NAME_SHADOW_COLOR", TextShadowColor);

                    intent.putExtra("DownloadFilePath", "");
                    startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                    // A top/bottom slide marks entry into an edit, unlike the left slide used for
                    // adding text.
                    overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

                    mMyApp.clearFontName();
                }
            });

        }else if( Type_2.equals( "TYPE_3CHAR" ) )
        {

            // TYPE_3CHAR listener. Its double tap lifts the sticker out of stickerView2, and the
            // edited result is added back to that same view.
            stickerView2.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
                @Override
                public void onStickerAdded(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerAdded");
                }

                @Override
                public void onStickerClicked(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerClicked");
                }

                @Override
                public void onStickerDeleted(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerDeleted");
                }

                @Override
                public void onStickerDragFinished(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerDragFinished");
                }

                @Override
                public void onStickerTouchedDown(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerTouchedDown");
                }

                @Override
                public void onStickerZoomFinished(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerZoomFinished");
                }

                @Override
                public void onStickerFlipped(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerFlipped");
                }

                @Override
                public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerZoomWithTwoFinger");
                }

                @Override
                public void onStickerDoubleTapped(@NonNull final Sticker sticker) {
                    Log.d("ContentValues", "onDoubleTapped: double tap will be with two click");

                    mEditSticker = sticker;

                    // Hands the touched sticker's bitmap to the application object, as in the
                    // TYPE_2CHAR listener; a drawable that is not a BitmapDrawable fails the cast.
                    Drawable stickerDrawable = mEditSticker.getDrawable();
                    Bitmap stickerBitmap = ((BitmapDrawable) stickerDrawable).getBitmap();
                    mMyApp.setEditBitmap(stickerBitmap);

                    PointF p=sticker.getMappedCenterPoint();
                    mX=p.x;
                    mY=p.y;

                    float[] value=new float[9];
                    sticker.getMatrix().getValues(value);
                    float a=value[Matrix.MSCALE_X];
                    float b=value[Matrix.MSKEW_Y];
                    // mScale and mAngle are overwritten on every double tap, so only the latest
                    // lifted sticker's placement is kept for the returning result.
                    mScale = (float)Math.sqrt(a*a+b*b);

                    //回転の取得
                    mAngle=Math.round(Math.atan2(value[Matrix.MSKEW_X],value[Matrix.MSCALE_X])*(180/Math.PI));

                    // The removal targets stickerView2, the view the double tap came from.
                    stickerView2.remove(mEditSticker);
                    stickerView2.invalidate();

                    String text_string = sticker.getFileName();
                    int TextBitmapColor = sticker.getBitmapTextColor();
                    int TextBitmapStroke = sticker.getTextStroke();
                    int TextBitmapStrokeColor = sticker.getTextStrokeColor();
                    String TextShadowColor = sticker.getTextShadowColor();

                    mRequsetChangeTextSticker = mEditSticker;
                    String fontName = mEditSticker.getFontName();

                    mMyApp.clearFontName();

                    Intent intent;
                    if( Type_2.equals( "TYPE_2CHAR" ) || Type_2.equals( "TYPE_3CHAR" ) || Type_2.equals( "TYPE_4CHAR" ) ) {
                        intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextTateActivity.class);
                    }else {
                        intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextYokoActivity.class);
                    }
                    intent.putExtra("EditText", text_string);
                    intent.putExtra("EditType", "edit");
                    intent.putExtra("font_name", fontName);
                    intent.putExtra( "SASHIFUDA_TYPE", Type_2 );

                    intent.putExtra("NAME_SEAL_TEXT_COLOR", TextBitmapColor);
                    intent.putExtra("NAME_STROKE_SIZE", TextBitmapStroke);
                    intent.putExtra("NAME_STROKE_COLOR", TextBitmapStrokeColor);
                    intent.putExtra("NAME_SHADOW_COLOR", TextShadowColor);

                    intent.putExtra("DownloadFilePath", "");
                    startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                    overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

                    mMyApp.clearFontName();
                }

            });
        }else if( Type_2.equals( "TYPE_4CHAR" ) )
        {
            // TYPE_4CHAR listener bound to stickerView3, with the same double-tap flow.
            stickerView3.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
                @Override
                public void onStickerAdded(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerAdded");
                }

                @Override
                public void onStickerClicked(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerClicked");
                }

                @Override
                public void onStickerDeleted(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerDeleted");
                }

                @Override
                public void onStickerDragFinished(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerDragFinished");
                }

                @Override
                public void onStickerTouchedDown(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerTouchedDown");
                }

                @Override
                public void onStickerZoomFinished(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerZoomFinished");
                }

                @Override
                public void onStickerFlipped(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerFlipped");
                }

                @Override
                public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerZoomWithTwoFinger");
                }

                @Override
                public void onStickerDoubleTapped(@NonNull final Sticker sticker) {
                    Log.d("ContentValues", "onDoubleTapped: double tap will be with two click");

                    mEditSticker = sticker;

                    Drawable stickerDrawable = mEditSticker.getDrawable();
                    // The bitmap shown to the editor comes from this sticker, through the
                    // application object.
                    Bitmap stickerBitmap = ((BitmapDrawable) stickerDrawable).getBitmap();
                    mMyApp.setEditBitmap(stickerBitmap);

                    PointF p=sticker.getMappedCenterPoint();
                    mX=p.x;
                    mY=p.y;

                    float[] value=new float[9];
                    sticker.getMatrix().getValues(value);
                    float a=value[Matrix.MSCALE_X];
                    float b=value[Matrix.MSKEW_Y];
                    mScale = (float)Math.sqrt(a*a+b*b);

                    //回転の取得
                    mAngle=Math.round(Math.atan2(value[Matrix.MSKEW_X],value[Matrix.MSCALE_X])*(180/Math.PI));

                    // stickerView3 no longer holds the sticker until the edit result adds it back.
                    stickerView3.remove(mEditSticker);
                    stickerView3.invalidate();

                    String text_string = sticker.getFileName();
                    int TextBitmapColor = sticker.getBitmapTextColor();
                    // The style values read here travel as extras and come back under the same
                    // keys.
                    int TextBitmapStroke = sticker.getTextStroke();
                    int TextBitmapStrokeColor = sticker.getTextStrokeColor();
                    String TextShadowColor = sticker.getTextShadowColor();

                    mRequsetChangeTextSticker = mEditSticker;
                    String fontName = mEditSticker.getFontName();

                    mMyApp.clearFontName();

                    Intent intent;
                    if( Type_2.equals( "TYPE_2CHAR" ) || Type_2.equals( "TYPE_3CHAR" ) || Type_2.equals( "TYPE_4CHAR" ) ) {
                        intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextTateActivity.class);
                    }else {
                        intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextYokoActivity.class);
                    }
                    intent.putExtra("EditText", text_string);
                    intent.putExtra("EditType", "edit");
                    intent.putExtra("font_name", fontName);
                    intent.putExtra( "SASHIFUDA_TYPE", Type_2 );

                    intent.putExtra("NAME_SEAL_TEXT_COLOR", TextBitmapColor);
                    intent.putExtra("NAME_STROKE_SIZE", TextBitmapStroke);
                    intent.putExtra("NAME_STROKE_COLOR", TextBitmapStrokeColor);
                    intent.putExtra("NAME_SHADOW_COLOR", TextShadowColor);

                    intent.putExtra("DownloadFilePath", "");
                    startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                    overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

                    mMyApp.clearFontName();
                }

            });
        }
        else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
        {
            // TYPE_2CHAR_YOKO listener on stickerView4. Because the type is not a vertical one,
            // the editor chosen inside is EditSenzyaTextYokoActivity.
            stickerView4.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
                @Override
                public void onStickerAdded(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerAdded");
                }

                @Override
                public void onStickerClicked(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerClicked");
                }

                @Override
                public void onStickerDeleted(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerDeleted");
                }

                @Override
                public void onStickerDragFinished(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerDragFinished");
                }

                @Override
                public void onStickerTouchedDown(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerTouchedDown");
                }

                @Override
                public void onStickerZoomFinished(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerZoomFinished");
                }

                @Override
                public void onStickerFlipped(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerFlipped");
                }

                @Override
                public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerZoomWithTwoFinger");
                }

                @Override
                public void onStickerDoubleTapped(@NonNull final Sticker sticker) {
                    Log.d("ContentValues", "onDoubleTapped: double tap will be with two click");

                    mEditSticker = sticker;

                    Drawable stickerDrawable = mEditSticker.getDrawable();
                    // The sticker's bitmap is handed off the same way as for the vertical types.
                    Bitmap stickerBitmap = ((BitmapDrawable) stickerDrawable).getBitmap();
                    mMyApp.setEditBitmap(stickerBitmap);

                    PointF p=sticker.getMappedCenterPoint();
                    mX=p.x;
                    mY=p.y;

                    float[] value=new float[9];
                    sticker.getMatrix().getValues(value);
                    float a=value[Matrix.MSCALE_X];
                    float b=value[Matrix.MSKEW_Y];
                    mScale = (float)Math.sqrt(a*a+b*b);

                    //回転の取得
                    mAngle=Math.round(Math.atan2(value[Matrix.MSKEW_X],value[Matrix.MSCALE_X])*(180/Math.PI));

                    // stickerView4 no longer holds the sticker until the edit result adds it back
                    // at mX, mY.
                    stickerView4.remove(mEditSticker);
                    stickerView4.invalidate();

                    String text_string = sticker.getFileName();
                    int TextBitmapColor = sticker.getBitmapTextColor();
                    int TextBitmapStroke = sticker.getTextStroke();
                    int TextBitmapStrokeColor = sticker.getTextStrokeColor();
                    String TextShadowColor = sticker.getTextShadowColor();

                    mRequsetChangeTextSticker = mEditSticker;
                    String fontName = mEditSticker.getFontName();

                    mMyApp.clearFontName();

                    Intent intent;
                    if( Type_2.equals( "TYPE_2CHAR" ) || Type_2.equals( "TYPE_3CHAR" ) || Type_2.equals( "TYPE_4CHAR" ) ) {
                        intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextTateActivity.class);
                    }else {
                        intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextYokoActivity.class);
                    }
                    intent.putExtra("EditText", text_string);
                    intent.putExtra("EditType", "edit");
                    intent.putExtra("font_name", fontName);
                    intent.putExtra( "SASHIFUDA_TYPE", Type_2 );

                    intent.putExtra("NAME_SEAL_TEXT_COLOR", TextBitmapColor);
                    intent.putExtra("NAME_STROKE_SIZE", TextBitmapStroke);
                    intent.putExtra("NAME_STROKE_COLOR", TextBitmapStrokeColor);
                    intent.putExtra("NAME_SHADOW_COLOR", TextShadowColor);

                    intent.putExtra("DownloadFilePath", "");
                    startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                    overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

                    mMyApp.clearFontName();
                }

            });
        }
        else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
        {
            // TYPE_3CHAR_YOKO listener on stickerView5, with the same flow as the other types and
            // the yoko editor.
            stickerView5.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
                @Override
                public void onStickerAdded(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerAdded");
                }

                @Override
                public void onStickerClicked(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerClicked");
                }

                @Override
                public void onStickerDeleted(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerDeleted");
                }

                @Override
                public void onStickerDragFinished(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerDragFinished");
                }

                @Override
                public void onStickerTouchedDown(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerTouchedDown");
                }

                @Override
                public void onStickerZoomFinished(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerZoomFinished");
                }

                @Override
                public void onStickerFlipped(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerFlipped");
                }

                @Override
                public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerZoomWithTwoFinger");
                }

                @Override
                public void onStickerDoubleTapped(@NonNull final Sticker sticker) {
                    Log.d("ContentValues", "onDoubleTapped: double tap will be with two click");

                    mEditSticker = sticker;

                    Drawable stickerDrawable = mEditSticker.getDrawable();
                    // Stores this sticker's bitmap in the application object for the editor.
                    Bitmap stickerBitmap = ((BitmapDrawable) stickerDrawable).getBitmap();
                    mMyApp.setEditBitmap(stickerBitmap);

                    PointF p=sticker.getMappedCenterPoint();
                    mX=p.x;
                    mY=p.y;

                    float[] value=new float[9];
                    sticker.getMatrix().getValues(value);
                    float a=value[Matrix.MSCALE_X];
                    float b=value[Matrix.MSKEW_Y];
                    mScale = (float)Math.sqrt(a*a+b*b);

                    //回転の取得
                    mAngle=Math.round(Math.atan2(value[Matrix.MSKEW_X],value[Matrix.MSCALE_X])*(180/Math.PI));

                    // Removes the sticker from stickerView5; onActivityResult places the edited
                    // version with a last-style argument of 0 for this type.
                    stickerView5.remove(mEditSticker);
                    stickerView5.invalidate();

                    String text_string = sticker.getFileName();
                    int TextBitmapColor = sticker.getBitmapTextColor();
                    int TextBitmapStroke = sticker.getTextStroke();
                    int TextBitmapStrokeColor = sticker.getTextStrokeColor();
                    String TextShadowColor = sticker.getTextShadowColor();

                    mRequsetChangeTextSticker = mEditSticker;
                    String fontName = mEditSticker.getFontName();

                    mMyApp.clearFontName();

                    Intent intent;
                    if( Type_2.equals( "TYPE_2CHAR" ) || Type_2.equals( "TYPE_3CHAR" ) || Type_2.equals( "TYPE_4CHAR" ) ) {
                        intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextTateActivity.class);
                    }else {
                        intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextYokoActivity.class);
                    }
                    intent.putExtra("EditText", text_string);
                    intent.putExtra("EditType", "edit");
                    intent.putExtra("font_name", fontName);
                    intent.putExtra( "SASHIFUDA_TYPE", Type_2 );

                    intent.putExtra("NAME_SEAL_TEXT_COLOR", TextBitmapColor);
                    intent.putExtra("NAME_STROKE_SIZE", TextBitmapStroke);
                    intent.putExtra("NAME_STROKE_COLOR", TextBitmapStrokeColor);
                    intent.putExtra("NAME_SHADOW_COLOR", TextShadowColor);

                    intent.putExtra("DownloadFilePath", "");
                    startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                    overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

                    mMyApp.clearFontName();
                }

            });
        }
        else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
        {
            // TYPE_4CHAR_YOKO listener on stickerView6, with the same flow and the yoko editor.
            stickerView6.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
                @Override
                public void onStickerAdded(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerAdded");
                }

                @Override
                public void onStickerClicked(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerClicked");
                }

                @Override
                public void onStickerDeleted(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerDeleted");
                }

                @Override
                public void onStickerDragFinished(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerDragFinished");
                }

                @Override
                public void onStickerTouchedDown(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerTouchedDown");
                }

                @Override
                public void onStickerZoomFinished(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerZoomFinished");
                }

                @Override
                public void onStickerFlipped(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerFlipped");
                }

                @Override
                public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {
                    Log.d("ContentValues", "onStickerZoomWithTwoFinger");
                }

                @Override
                public void onStickerDoubleTapped(@NonNull final Sticker sticker) {
                    Log.d("ContentValues", "onDoubleTapped: double tap will be with two click");

                    mEditSticker = sticker;

                    Drawable stickerDrawable = mEditSticker.getDrawable();
                    // Stores this sticker's bitmap in the application object for the editor.
                    Bitmap stickerBitmap = ((BitmapDrawable) stickerDrawable).getBitmap();
                    mMyApp.setEditBitmap(stickerBitmap);

                    PointF p=sticker.getMappedCenterPoint();
                    mX=p.x;
                    mY=p.y;

                    float[] value=new float[9];
                    sticker.getMatrix().getValues(value);
                    float a=value[Matrix.MSCALE_X];
                    float b=value[Matrix.MSKEW_Y];
                    mScale = (float)Math.sqrt(a*a+b*b);

                    //回転の取得
                    mAngle=Math.round(Math.atan2(value[Matrix.MSKEW_X],value[Matrix.MSCALE_X])*(180/Math.PI));

                    // Removes the sticker from stickerView6 before the editor opens.
                    stickerView6.remove(mEditSticker);
                    stickerView6.invalidate();

                    String text_string = sticker.getFileName();
                    int TextBitmapColor = sticker.getBitmapTextColor();
                    int TextBitmapStroke = sticker.getTextStroke();
                    int TextBitmapStrokeColor = sticker.getTextStrokeColor();
                    String TextShadowColor = sticker.getTextShadowColor();

                    mRequsetChangeTextSticker = mEditSticker;
                    String fontName = mEditSticker.getFontName();

                    mMyApp.clearFontName();

                    Intent intent;
                    if( Type_2.equals( "TYPE_2CHAR" ) || Type_2.equals( "TYPE_3CHAR" ) || Type_2.equals( "TYPE_4CHAR" ) ) {
                        intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextTateActivity.class);
                    }else {
                        intent = new Intent(EditSashifudaSealActivity.this, EditSenzyaTextYokoActivity.class);
                    }
                    intent.putExtra("EditText", text_string);
                    intent.putExtra("EditType", "edit");
                    intent.putExtra("font_name", fontName);
                    intent.putExtra( "SASHIFUDA_TYPE", Type_2 );

                    intent.putExtra("NAME_SEAL_TEXT_COLOR", TextBitmapColor);
                    intent.putExtra("NAME_STROKE_SIZE", TextBitmapStroke);
                    intent.putExtra("NAME_STROKE_COLOR", TextBitmapStrokeColor);
                    intent.putExtra("NAME_SHADOW_COLOR", TextShadowColor);

                    intent.putExtra("DownloadFilePath", "");
                    startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                    overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

                    mMyApp.clearFontName();
                }

            });
        }

        // 枠線の設定
        LinearLayout llbt_add_line_test = findViewById(R.id.llbt_add_line_test);
        // Frame border button opens dialog 3, which offers on, off and cancel.
        llbt_add_line_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSashifudaSealActivity.this.showDialog(3);
            }
        });
        // 背景色を変える
        LLBT_BK_COLOR = (LinearLayout) findViewById(R.id.llbt_bk_color);
        // Background colour button. dialogTitle is set before the picker opens because
        // onColorSelected uses it to send the pick to the background.
        LLBT_BK_COLOR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTitle = R.string.dialog_title_edit_color_background;
                // The picker opens on the current background. StColorCode is "#FFFFFFFF" at start
                // and "#RRGGBB" after a pick, and parseColor accepts both forms.
                mColorPickerPrsetColor = Color.parseColor(EditSashifudaSealActivity.this.StColorCode);
                showFreeColorPickerDialog();
            }
        });
        // 枠線の色を変える
        LinearLayout llbt_add_line_test2 = findViewById(R.id.llbt_add_line_test2);
        // Frame colour button: opens the same picker marked with the mold title, so the pick
        // becomes the border colour.
        llbt_add_line_test2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTitle = R.string.dialog_title_edit_color_mold;
                mColorPickerPrsetColor = Color.parseColor(EditSashifudaSealActivity.this.StColorCodeFrameBorder);
                showFreeColorPickerDialog();
            }
        });
        // 背景色を消す
        LinearLayout llbt_clear_background = findViewById(R.id.llbt_clear_background);
        // Clear-background button: wipes the background to fully transparent and records
        // TRANSPARENT. It then redraws the border if the border is on, or otherwise shows the
        // cleared bitmap directly.
        llbt_clear_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null canvas is rebuilt at the type's size before clearing; otherwise the
                // existing bitmap is cleared in place.
                if(null == BmpBackgroundCanvas) {
                    BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth,
                            BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(BmpBackgroundCanvas);

                    // CLEAR mode sets every pixel, alpha included, to zero. A plain drawColor(0)
                    // would blend a transparent colour over the old pixels and leave them
                    // unchanged.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);


                    BackgroundColor = Color.TRANSPARENT;

                    // With the border on, add_frame_border builds its own bitmap from the now
                    // transparent BackgroundColor, so the border is drawn over a cleared square.
                    if(0 < mIntFrameBorderNum) {
                        add_frame_border(1, StColorCodeFrameBorder);
                    }else {

                        BitmapDrawable background = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                        if( Type_2.equals( "TYPE_2CHAR" ) ) {
                            stickerView.setBackground(background);
                        }else
                        if( Type_2.equals( "TYPE_3CHAR" ) )
                        {
                            stickerView2.setBackground(background);
                        }
                        else if( Type_2.equals( "TYPE_4CHAR" ) )
                        {
                            stickerView3.setBackground(background);
                        }
                        else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
                        {
                            stickerView4.setBackground(background);
                        }
                        else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
                        {
                            stickerView5.setBackground(background);
                        }
                        else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
                        {
                            stickerView6.setBackground(background);
                        }
                    }
                    // Sets the pattern size back to 100 and points BmpCroppedImage at the cleared
                    // canvas.
                    BmpBackgroundPatternSize = 100;
                    BmpCroppedImage = BmpBackgroundCanvas;
                }else{
                    // Existing-canvas path: the same steps as above, without reallocating the
                    // bitmap.
                    Canvas canvas = new Canvas(BmpBackgroundCanvas);

                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);

                    BackgroundColor = Color.TRANSPARENT;

                    if(0 < mIntFrameBorderNum) {
                        add_frame_border(1, StColorCodeFrameBorder);
                    }else {

                        BitmapDrawable background = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                        if( Type_2.equals( "TYPE_2CHAR" ) ) {
                            stickerView.setBackground(background);
                        }else
                        if( Type_2.equals( "TYPE_3CHAR" ) )
                        {
                            stickerView2.setBackground(background);
                        }
                        else if( Type_2.equals( "TYPE_4CHAR" ) )
                        {
                            stickerView3.setBackground(background);
                        }
                        else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
                        {
                            stickerView4.setBackground(background);
                        }
                        else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
                        {
                            stickerView5.setBackground(background);
                        }
                        else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
                        {
                            stickerView6.setBackground(background);
                        }
                    }
                    BmpBackgroundPatternSize = 100;
                    BmpCroppedImage = BmpBackgroundCanvas;
                }
            }
        });

        LinearLayout llbt_reset_rotate = findViewById(R.id.llbt_reset_rotate);
        // Reset-rotation button calls set_default on the active view. A false return, or no
        // matching type, shows caution dialog 4.
        llbt_reset_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a matching type the caution dialog is shown
                boolean return_value = false;

                if( Type_2.equals( "TYPE_2CHAR" ) )
                {
                    return_value = stickerView.set_default();
                }else
                if( Type_2.equals( "TYPE_3CHAR" ) )
                {
                    return_value =stickerView2.set_default();
                }else
                if( Type_2.equals( "TYPE_4CHAR" ) )
                {
                    return_value =stickerView3.set_default();
                }else
                if( Type_2.equals( "TYPE_2CHAR_YOKO" ) ) {
                    return_value =stickerView4.set_default();
                }
                else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
                {
                    return_value =stickerView5.set_default();
                }
                else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
                {
                    return_value =stickerView6.set_default();
                }
                // False covers both a refusal from the view and an unmatched Type_2.
                if( false == return_value )
                {
                    EditSashifudaSealActivity.this.showDialog(4);
                }
            }
        });

        LinearLayout llbt_adjust_center = findViewById(R.id.llbt_adjust_center);
        // Centre button: the same pattern with adjust_center; a false return leads to dialog 4.
        llbt_adjust_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a matching type the caution dialog is shown
                boolean return_value = false;

                if( Type_2.equals( "TYPE_2CHAR" ) )
                {
                    return_value =stickerView.adjust_center();
                }else
                    if( Type_2.equals( "TYPE_3CHAR" ) )
                    {
                        return_value =stickerView2.adjust_center();
                    }else
                        if( Type_2.equals( "TYPE_4CHAR" ) )
                        {
                            return_value =stickerView3.adjust_center();
                        }else
                            if( Type_2.equals( "TYPE_2CHAR_YOKO" ) ) {
                                return_value =stickerView4.adjust_center();
                            }
                            else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
                            {
                                return_value =stickerView5.adjust_center();
                            }
                            else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
                            {
                                return_value =stickerView6.adjust_center();
                            }
                if( false == return_value )
                {
                    EditSashifudaSealActivity.this.showDialog(4);
                }
            }
        });
    }

    /**
     * Repeats the window setup from onCreate each time the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Show the status bar and hide the navigation bar
        Window window = this.getWindow();
        window.getAttributes().layoutInDisplayCutoutMode  =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window,
                window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * startActivityForResultの実行で呼び出される
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK fall through with no action.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_SEAL_LIST:
                    if (RESULT_OK == resultCode) {
                        // Defaults when extras are missing: colour black, stroke 0, stroke colour
                        // white, cancel flag false, font position 0.
                        String edittype = intent.getStringExtra("EditType");
                        String getString = intent.getStringExtra("EditText");
                        int getBitmapColor = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", Color.BLACK);
                        int getBitmapStroke = intent.getIntExtra("NAME_STROKE_SIZE", 0);
                        int getBitmapStrokeColor = intent.getIntExtra("NAME_STROKE_COLOR", Color.WHITE);
                        String getShadowColor = intent.getStringExtra("NAME_SHADOW_COLOR");
                        // EDIT_CANCEL_FLAG is passed to addSenzyaPre along with the saved
                        // placement.
                        boolean cancelFlag = intent.getBooleanExtra("EDIT_CANCEL_FLAG", false);
                        int NameSealPos = intent.getIntExtra("NAME_SEAL_POS", 0);

                        // The typeface is looked up in the application object by the returned
                        // NAME_SEAL_POS; the font name is read from the application object too.
                        Typeface typeface = mMyApp.getNameTypeface(NameSealPos);
                        String fontName = mMyApp.getFontName();

                        // EditSenzyaTextActivityで「編集」を表示
                        if (edittype.equalsIgnoreCase("edit")) {
                            // Edit results re-add the application's edit bitmap at the saved mX,
                            // mY, mScale and mAngle. EditType must be present, because
                            // equalsIgnoreCase is called on it.
                            Bitmap textBitmap = app.getEditBitmap();
                            // The single-argument BitmapDrawable constructor takes no resources,
                            // so the drawable uses the default density.
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(textBitmap);

                            if( Type_2.equals( "TYPE_2CHAR" ) )
                            {
                                // Vertical types pass 1 as the argument after stroke colour.
                                stickerView.addSenzyaPre(new DrawableSticker(bitmapDrawable), mX, mY, mScale, mAngle, getString,
                                        getBitmapColor, getBitmapStroke, getBitmapStrokeColor, 1, typeface, fontName, cancelFlag, getShadowColor);
                            }else if( Type_2.equals( "TYPE_3CHAR" ) )
                            {
                                stickerView2.addSenzyaPre(new DrawableSticker(bitmapDrawable), mX, mY, mScale, mAngle, getString,
                                        getBitmapColor, getBitmapStroke, getBitmapStrokeColor, 1, typeface, fontName, cancelFlag, getShadowColor);
                            }else if( Type_2.equals( "TYPE_4CHAR" ) )
                            {
                                stickerView3.addSenzyaPre(new DrawableSticker(bitmapDrawable), mX, mY, mScale, mAngle, getString,
                                        getBitmapColor, getBitmapStroke, getBitmapStrokeColor, 1, typeface, fontName, cancelFlag, getShadowColor);
                            }else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
                            {
                                // YOKO types pass 0 in that position.
                                stickerView4.addSenzyaPre(new DrawableSticker(bitmapDrawable), mX, mY, mScale, mAngle, getString,
                                        getBitmapColor, getBitmapStroke, getBitmapStrokeColor, 0, typeface, fontName, cancelFlag, getShadowColor);
                            }
                            else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
                            {
                                stickerView5.addSenzyaPre(new DrawableSticker(bitmapDrawable), mX, mY, mScale, mAngle, getString,
                                        getBitmapColor, getBitmapStroke, getBitmapStrokeColor, 0, typeface, fontName, cancelFlag, getShadowColor);
                            }
                            else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
                            {
                                stickerView6.addSenzyaPre(new DrawableSticker(bitmapDrawable), mX, mY, mScale, mAngle, getString,
                                        getBitmapColor, getBitmapStroke, getBitmapStrokeColor, 0, typeface, fontName, cancelFlag, getShadowColor);
                            }

                            // Reads the text colour again, with opaque black as fallback, and
                            // shares it with the application object at index 0.
                            TextColor = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", 0xFF000000);
                            mMyApp.setNameTextColor(TextColor, 0);

                        }else{
                            // Add results need both text and a bitmap. If either is null, nothing
                            // is added and the colour is not updated.
                            if (getString != null) {
                                Bitmap textBitmap = app.getEditBitmap();
                                if (textBitmap != null) {
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(textBitmap);

                                    if( Type_2.equals( "TYPE_2CHAR" ) )
                                    {
                                        stickerView.addStickerJustWidth(new DrawableSticker(bitmapDrawable), getString, getBitmapColor, getBitmapStroke, getBitmapStrokeColor, 1, typeface, fontName, getShadowColor);
                                    }else if( Type_2.equals( "TYPE_3CHAR" ) )
                                    {
                                        stickerView2.addStickerJustWidth(new DrawableSticker(bitmapDrawable), getString, getBitmapColor, getBitmapStroke, getBitmapStrokeColor, 1, typeface, fontName, getShadowColor);
                                    }else if( Type_2.equals( "TYPE_4CHAR" ) )
                                    {
                                        stickerView3.addStickerJustWidth(new DrawableSticker(bitmapDrawable), getString, getBitmapColor, getBitmapStroke, getBitmapStrokeColor, 1, typeface, fontName, getShadowColor);
                                    }else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
                                    {
                                        // New YOKO text is added with addStickerJustWidth, also
                                        // with 0 in that position.
                                        stickerView4.addStickerJustWidth(new DrawableSticker(bitmapDrawable), getString, getBitmapColor, getBitmapStroke, getBitmapStrokeColor, 0, typeface, fontName, getShadowColor);
                                    }
                                    else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
                                    {
                                        stickerView5.addStickerJustWidth(new DrawableSticker(bitmapDrawable), getString, getBitmapColor, getBitmapStroke, getBitmapStrokeColor, 0, typeface, fontName, getShadowColor);
                                    }
                                    else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
                                    {
                                        stickerView6.addStickerJustWidth(new DrawableSticker(bitmapDrawable), getString, getBitmapColor, getBitmapStroke, getBitmapStrokeColor, 0, typeface, fontName, getShadowColor);
                                    }

                                    TextColor = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", 0xFF000000);
                                    mMyApp.setNameTextColor(TextColor, 0);
                                }
                            }
                        }
                    }
                    break;
                // Decoration image result: the file at FarmeFilePath is decoded and added as a
                // sticker named by the part of the path after "DecoFolder2/". For
                // "/a/DecoFolder2/star.png" the split gives "/a/" and "star.png", and "star.png"
                // is used. The path must contain the marker, because index 1 is read.
                case REQUESTCODE_DECO_IMAGE:

                    if (RESULT_OK == resultCode) {
                        String getString = intent.getStringExtra("FarmeFilePath");
                        String[] spl_string = getString.split("DecoFolder2/", 0);

                        // decodeFile returns null for a file it cannot read, and that null is
                        // wrapped as is.
                        Bitmap bmp = BitmapFactory.decodeFile(getString);

                        BitmapDrawable catDrawableToDraw = new BitmapDrawable(bmp);

                        if( Type_2.equals( "TYPE_2CHAR" ) )
                        {
                            // Decoration stickers carry the file name after the marker as their
                            // name.
                            stickerView.addSticker(new DrawableSticker(catDrawableToDraw), spl_string[1]);
                        }else if( Type_2.equals( "TYPE_3CHAR" ) )
                        {
                            stickerView2.addSticker(new DrawableSticker(catDrawableToDraw), spl_string[1]);
                        }else if( Type_2.equals( "TYPE_4CHAR" ) )
                        {
                            stickerView3.addSticker(new DrawableSticker(catDrawableToDraw), spl_string[1]);
                        }else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
                        {
                            stickerView4.addSticker(new DrawableSticker(catDrawableToDraw), spl_string[1]);
                        }
                        else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
                        {
                            stickerView5.addSticker(new DrawableSticker(catDrawableToDraw), spl_string[1]);
                        }
                        else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
                        {
                            stickerView6.addSticker(new DrawableSticker(catDrawableToDraw), spl_string[1]);
                        }
                    }
                    break;
                default:
            }
        }
    }


    /**
     * Builds the dialogs opened through showDialog: 0 save name, 1 save progress, 2 server error,
     * 3 frame on/off, 4 caution, 5 discard confirm. The framework calls this once per id and
     * reuses the dialog afterwards, so anything set here, such as the pre-filled name, is fixed at
     * first display.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // ダイアログのヘッダー
        int hpadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        int vpadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        Dialog dialog;
        // Super's result is discarded; the switch chooses the dialog.
        super.onCreateDialog(id);
        switch (id) {
            case 0:     // 選択されたものを保存
            {
                // EditText for the seal name; it is empty unless EditKind is 3.
                final EditText et = new EditText(this);
                et.requestFocus();
                et.setHint(getResources().getString(R.string.dialog_title_input_seal_name_hint));

                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                // ダイアログのヘッダー
                TextView titleTv = new TextView(this);
                titleTv.setBackgroundColor(ContextCompat.getColor( this, R.color.background_edit_seal_button));
                titleTv.setTextColor(Color.WHITE);
                titleTv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleTv.setPadding(hpadding, vpadding, hpadding, vpadding);
                titleTv.setText( getResources().getString(R.string.dialog_title_input_seal_name));
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder.setCustomTitle(titleTv);

                builder.setMessage(getResources().getString(R.string.dialog_message_input_seal_name));
                builder.setView(et);
                // コレクションから来た場合はインテントより前の名前を取得しておく
                if (EditKind == 3){
                    // A seal opened from the collection starts with its previous name from the
                    // launching intent.
                    Intent SealData = getIntent();
                    et.setText(SealData.getStringExtra("CABINET_SEAL_NAME"));
                }

                // OK click
                builder.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        // Positive button: collects all stickers from the active view, merges them
                        // onto the background, crops the seal strip and starts the upload. An
                        // empty name is sent as is.
                        SealName = et.getText().toString();

                        ArrayList pos_list = null;

                        if( Type_2.equals( "TYPE_2CHAR" ) )
                        {
                            // The active view's getAllStickers list goes to SaveSealTask as
                            // pos_list; it stays null when no type matches.
                            pos_list = stickerView.getAllStickers();
                        }else if( Type_2.equals( "TYPE_3CHAR" ) )
                        {
                            pos_list = stickerView2.getAllStickers();
                        }else if( Type_2.equals( "TYPE_4CHAR" ) )
                        {
                            pos_list = stickerView3.getAllStickers();
                        }else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
                        {
                            pos_list = stickerView4.getAllStickers();
                        }
                        else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
                        {
                            pos_list = stickerView5.getAllStickers();
                        }
                        else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
                        {
                            pos_list = stickerView6.getAllStickers();
                        }

                        // User id from preferences, or an empty string when it was never stored.
                        String uid = mAppPrefs.getString("p", "");

                        app = (MyApplication)getApplication();
                        Bitmap sashifudaBitmap = app.getEditBitmap();
                        Bitmap merge_bitmap = null;

                        // createBitmapBackground combines the active view's stickers with
                        // BmpBackgroundCanvas and BackgroundColor. An unmatched type leaves
                        // merge_bitmap null.
                        if( Type_2.equals( "TYPE_2CHAR" ) )
                        {
                            merge_bitmap = stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                        }else if( Type_2.equals( "TYPE_3CHAR" ) )
                        {
                            merge_bitmap = stickerView2.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                        }
                        else if( Type_2.equals( "TYPE_4CHAR" ) )
                        {
                            merge_bitmap = stickerView3.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                        }
                        else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
                        {
                            merge_bitmap = stickerView4.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                        }
                        else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
                        {
                            merge_bitmap = stickerView5.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                        }
                        else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
                        {
                            merge_bitmap = stickerView6.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                        }

                        // Each crop offset equals (strip length − 592) / 2: TYPE_2CHAR starts at x
                        // = (1184 − 592) / 2 = 296, TYPE_3CHAR at 592 and TYPE_4CHAR at 888, and
                        // the YOKO types use the same numbers on y. The result is a strip 592 wide
                        // for vertical types or 592 high for YOKO types. merge_bitmap must extend
                        // at least offset plus size in that direction.
                        Bitmap cropped_bitmap = null;

                        if( Type_2.equals( "TYPE_2CHAR" ) )
                        {
                            cropped_bitmap = Bitmap.createBitmap( merge_bitmap, 296, 0, 592, 1184, null, true );
                        }else if( Type_2.equals( "TYPE_3CHAR" ) )
                        {
                            cropped_bitmap = Bitmap.createBitmap( merge_bitmap, 592, 0, 592, 1776, null, true );
                        }
                        else if( Type_2.equals( "TYPE_4CHAR" ) ) {
                            cropped_bitmap = Bitmap.createBitmap(merge_bitmap, 888, 0, 592, 2368, null, true);
                        }else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
                        {
                            cropped_bitmap = Bitmap.createBitmap( merge_bitmap, 0,
                                    296, 1184, 592, null, true );
                        }
                        else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
                        {
                            cropped_bitmap = Bitmap.createBitmap( merge_bitmap, 0,
                                    592, 1776, 592, null, true );
                        }
                        else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
                        {
                            cropped_bitmap = Bitmap.createBitmap( merge_bitmap, 0,
                                    888, 2368, 592, null, true );
                        }

                        // The upload runs on the thread-pool executor, so it does not wait behind
                        // other AsyncTasks, and its result arrives through onFinishSaveSeal.
                        // Besides the cropped image it sends the sticker list, the user id, the
                        // background colour string, the name and the record id.
                        new SaveSealTask(EditSashifudaSealActivity.this, "https://www.seal-service.example/seal/api/sp/save_seal", pos_list, uid, null, cropped_bitmap, "sashifuda",
                                "", "0", "", StColorCode, SealName, SealRecID, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // Progress dialog 1 stays up until onFinishSaveSeal dismisses it.
                        showDialog(1);
                    }
                });

                // Cancel
                builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp),new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                    }
                });

                dialog = builder.create();

                // Keeps the keyboard open whenever the dialog shows, so the name can be typed at
                // once.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                break;
            }
            // Non-cancellable progress dialog for the upload; dismissDialog(1) in onFinishSaveSeal
            // closes it.
            case 1:
                // Sending message
                ProgressDialog progessdialog = new ProgressDialog(this);
                progessdialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));
                progessdialog.setIndeterminate(true);
                progessdialog.setCancelable(false);

                dialog = progessdialog;
                break;
            // Shown by onFinishSaveSeal for any result other than 200; OK just closes it.
            case 2:
                // Cannot connect to the server
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);

                // ダイアログのヘッダー
                TextView titleTv2 = new TextView(this);
                titleTv2.setBackgroundColor(ContextCompat.getColor( this, R.color.background_edit_seal_button));
                titleTv2.setTextColor(Color.WHITE);
                titleTv2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleTv2.setPadding(hpadding, vpadding, hpadding, vpadding);
                titleTv2.setText( getResources().getString(R.string.dialog_title_cannot_connect_server));
                titleTv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder2.setCustomTitle(titleTv2);

                builder2.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
                // OK
                builder2.setPositiveButton("OK",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                    }
                });

                dialog = builder2.create();
                break;
            case 3:
                // The items are "あり" (on), "なし" (off) and a cancel label, giving which = 0, 1 and
                // 2 in that order.
                final String[] items = {"あり","なし",getResources().getString(R.string.dialog_select_cancel)};
                // 1. ダイアログビルダーを生成
                AlertDialog.Builder builder3 = new AlertDialog.Builder(EditSashifudaSealActivity.this);
                // 2. ビルダーに各種情報をセット
                // ダイアログのヘッダー
                TextView titleTv3 = new TextView(this);
                titleTv3.setBackgroundColor(ContextCompat.getColor( this, R.color.background_edit_seal_button));
                titleTv3.setTextColor(Color.WHITE);
                titleTv3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleTv3.setPadding(hpadding, vpadding, hpadding, vpadding);
                // Fixed Japanese title meaning frame line settings.
                titleTv3.setText( "枠線設定" );
                titleTv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder3.setCustomTitle(titleTv3);

                builder3.setItems( items, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On draws the border in the current frame colour and records 1; off
                        // redraws the plain background and records 0; cancel changes nothing. The
                        // recorded flag decides whether later background changes keep the border.
                        switch (which) {
                            case 0: // あり
                                add_frame_border(1, StColorCodeFrameBorder );
                                mIntFrameBorderNum = 1;
                                break;
                            case 1 : // なし
                                add_frame_border(0, StColorCodeFrameBorder );
                                mIntFrameBorderNum = 0;
                                break;
                            case 2: // キャンセル
                        }
                    }
                });
                dialog = builder3.create();
                break;
            // Caution shown when set_default or adjust_center returns false.
            case 4:
                AlertDialog.Builder builder4 = new AlertDialog.Builder(this);

                // ダイアログのヘッダー
                TextView titleTv4 = new TextView(this);
                titleTv4.setBackgroundColor(ContextCompat.getColor( this, R.color.background_edit_seal_button));
                titleTv4.setTextColor(Color.WHITE);
                titleTv4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleTv4.setPadding(hpadding, vpadding, hpadding, vpadding);
                titleTv4.setText( getResources().getString(R.string.dialog_title_confirm));
                titleTv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder4.setCustomTitle(titleTv4);

                builder4.setMessage(getResources().getString(R.string.dialog_message_caution_select_string_senzya));
                // OK
                builder4.setPositiveButton("OK",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                    }
                });

                dialog = builder4.create();

                break;
            // Discard confirmation opened by the back button. OK returns to the size list and
            // finishes; cancel keeps editing.
            case 5:

                AlertDialog.Builder builder5 = new AlertDialog.Builder(this);

                // ダイアログのヘッダー
                TextView titleTv5 = new TextView(this);
                titleTv5.setBackgroundColor(ContextCompat.getColor( this, R.color.background_edit_seal_button));
                titleTv5.setTextColor(Color.WHITE);
                titleTv5.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleTv5.setPadding(hpadding, vpadding, hpadding, vpadding);
                titleTv5.setText(getResources().getString(R.string.dialog_title_confirm));
                titleTv5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder5.setCustomTitle(titleTv5);

                builder5.setMessage(getResources().getString(R.string.dialog_message_confirm_delete_data));
                // OK
                builder5.setPositiveButton("OK",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        // OK leaves without saving: it starts the size list, finishes, and slides
                        // to the right.
                        Intent intent = new Intent(EditSashifudaSealActivity.this, SelectSashifudaSealSizeListActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });
                // CANCEL
                builder5.setNegativeButton(getResources().getString(R.string.dialog_button_cancel),new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                    }
                });
                dialog = builder5.create();

                break;

            default:
                // Unknown ids produce no dialog.
                dialog = null;
                break;
        }

        return dialog;
    }

    /**
     * Delegates to the default, so reused dialogs show exactly as first built; nothing is
     * refreshed between showings.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog){
        super.onPrepareDialog(id, dialog);
    }

    /**
     * Reads the top safe inset of the display cutout by reflection and shows header_padding_layout
     * when it is not zero. Any failure along the way, including missing insets or no cutout (a
     * null receiver for the invoked methods), is caught and logged, and the header stays as the
     * layout defines it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Object displayCutout = null;

        try {
            // A null value is only logged here; the reflective call below then fails and the catch
            // handles it.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (null == windowInsets) {
                Log.e("ContentValues", "windowInsets == null");
            }
            // getDisplayCutout is looked up by name. On a platform without it, getMethod throws
            // NoSuchMethodException, which the catch absorbs.
            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            displayCutout = getDisplayCutout.invoke(windowInsets);
            if (null == displayCutout) {
                Log.e("ContentValues", "displayCutout == null");
            }

            int top = 0;
            int left = 0;
            int right = 0;
            int bottom = 0;

            // The four inset getters are taken from the DisplayCutout class and invoked on the
            // object obtained above.
            Class<?> displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method method = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            // Reflected calls return boxed Integers; the cast unboxes them.
            top = (int)method.invoke(displayCutout);
            method = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            left = (int)method.invoke(displayCutout);
            method = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            right = (int)method.invoke(displayCutout);

            method = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            bottom = (int)method.invoke(displayCutout);

            // Setting to LinearLayout
            if (0 != top) {
                // Only the top inset affects layout; left, right and bottom are read without
                // further use.
                LinearLayout linearLayout = findViewById(R.id.header_padding_layout);
                linearLayout.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            Log.e("ContentValues", "Error when getting display cutout size");
        }

    }

    /**
     * Redraws the active view's background. Flag 0 sets a plain background in BackgroundColor. Any
     * other flag draws a 20-pixel rectangle in colorCode around the seal strip on a square bitmap
     * whose side is BmpBackgroundPatternHeight. Either result replaces the view's background but
     * is not written into BmpBackgroundCanvas.
     */
    private void add_frame_border( int flag, String colorCode )
    {
        Bitmap bitmap2;

        // The square's side is BmpBackgroundPatternHeight: 1184, 1776 or 2368 for the vertical
        // types, 592 for the YOKO types.
        bitmap2 = Bitmap.createBitmap(BmpBackgroundPatternHeight,
                BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        // A transparent background is drawn with CLEAR mode, because blending a transparent colour
        // normally would change nothing; any other colour fills the square.
        if( BackgroundColor == Color.TRANSPARENT)
        {
            canvas.drawColor(BackgroundColor, PorterDuff.Mode.CLEAR);
        }else{
            canvas.drawColor(BackgroundColor);
        }

        int width = 0;
        int height = 0;
        int Left = 0;
        int Right = 0;
        int Top = 0;
        int Bottom = 0;

        width = bitmap2.getWidth();
        height = bitmap2.getHeight();

        // The strip size inside the square is a share of one side set by the character count:
        // half, a third or a quarter of the width for vertical types, or of the height for YOKO
        // types. For TYPE_3CHAR, 1776 / 3 gives 592.
        if( Type_2.equals( "TYPE_2CHAR" ) ) {
            width = (int)( width * 0.5 );
        }
        else if( Type_2.equals( "TYPE_3CHAR" ) )
        {
            width = (int)( width * ( 1.0 / 3 ) );
        }
        else if( Type_2.equals( "TYPE_4CHAR" ) )
        {
            width = (int)( width * 0.25 );
        }
        else if( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
        {
            height = (int)( height * 0.5 );
        }
        else if( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
        {
            height = (int)( height * ( 1.0 / 3 ) );
        }
        else if( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
        {
            height = (int)( height * 0.25 );
        }

        // Left and Right centre the strip horizontally; Top and Bottom centre it vertically. For
        // TYPE_2CHAR, width is 592 and height 1184, giving Left 296, Right 888, Top −296 and
        // Bottom 888. For TYPE_2CHAR_YOKO, side 592, width 592 and height 296 give Top 148 and
        // Bottom 444.
        Left = ( height - width ) / 2;
        Right = Left + width;

        Top = ( width - height ) / 2;
        Bottom = Top + height;

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        BitmapDrawable background;

        // Removing the border builds a fresh full-size bitmap filled with BackgroundColor. With a
        // transparent background that fill leaves the bitmap fully transparent.
        if( 0 == flag ) // 消す
        {
            Bitmap bitmap3 = Bitmap.createBitmap(BmpBackgroundPatternWidth,BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap3);
            canvas2.drawColor(BackgroundColor);

            BitmapDrawable background2 = new BitmapDrawable(getResources(), bitmap3);

            if( Type_2.equals( "TYPE_2CHAR" ) ) {
                stickerView.setBackground(background2);
            }else
            if( Type_2.equals( "TYPE_3CHAR" ) )
            {
                stickerView2.setBackground(background2);
            }
            else if( Type_2.equals( "TYPE_4CHAR" ) )
            {
                stickerView3.setBackground(background2);
            }
            else if ( Type_2.equals( "TYPE_2CHAR_YOKO" ) )
            {
                stickerView4.setBackground(background2);
            }
            else if ( Type_2.equals( "TYPE_3CHAR_YOKO" ) )
            {
                stickerView5.setBackground(background2);
            }
            else if ( Type_2.equals( "TYPE_4CHAR_YOKO" ) )
            {
                stickerView6.setBackground(background2);
            }
        }
        else {
            // The stroke is centred on the path, so 10 of its 20 pixels fall on each side of every
            // line.
            paint.setStrokeWidth(20);
            paint.setColor(Color.parseColor(colorCode));
            paint.setStyle(Paint.Style.STROKE);

            Path path = new Path();
            // For vertical types the path is inset by 10, half the stroke width. For TYPE_2CHAR it
            // runs (306,10) → (306,1174) → (878,1174) → (878,10), and close adds the top edge.
            if (Type_2.equals("TYPE_2CHAR") || Type_2.equals("TYPE_3CHAR") || Type_2.equals("TYPE_4CHAR"))
            {
                Left += 10;
                path.moveTo(Left, 10);
                path.lineTo(Left, bitmap2.getHeight() - 10);
                Right -= 10;
                path.lineTo(Right, bitmap2.getHeight() - 10);
                path.lineTo(Right, 10);
            } else {
                // For YOKO types the rectangle spans the full square width, from x 0 to the side
                // length, at Top and Bottom with no inset.
                path.moveTo(0, Top);
                path.lineTo(bitmap2.getWidth(), Top);
                path.lineTo(bitmap2.getWidth(), Bottom);
                path.lineTo(0, Bottom);
            }
            path.close();

            canvas.drawPath(path, paint);

            // The border bitmap, not BmpBackgroundCanvas, becomes the active view's background.
            background = new BitmapDrawable(getResources(), bitmap2);
            if (Type_2.equals("TYPE_2CHAR")){
                stickerView.setBackground(background);
            } else if (Type_2.equals("TYPE_3CHAR")) {
                stickerView2.setBackground(background);
            } else if (Type_2.equals("TYPE_4CHAR")) {
                stickerView3.setBackground(background);
            } else if (Type_2.equals("TYPE_2CHAR_YOKO")) {
                stickerView4.setBackground(background);
            } else if (Type_2.equals("TYPE_3CHAR_YOKO")) {
                stickerView5.setBackground(background);
            } else if (Type_2.equals("TYPE_4CHAR_YOKO")) {
                stickerView6.setBackground(background);
            }
        }
    }

    /**
     * Opens the colour picker with the shared settings, the current dialogTitle and the starting
     * colour, and registers this activity to receive the pick. commitAllowingStateLoss adds the
     * fragment even after the activity state has been saved; an addition made then is not kept in
     * that saved state.
     */
    private void showFreeColorPickerDialog() {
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

        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(this);
        getSupportFragmentManager().beginTransaction().add(dialog, "biziseal:EditSashifudaSealActivity")
                .commitAllowingStateLoss();
    }

    /**
     * Routes a picked colour by dialogTitle: the background title recolours the canvas and the
     * mold title sets the border colour. Any other title leaves everything unchanged.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        // That method will be called when the positive button on the dialog is clicked, or a color swatch is clicked for the FLAG_CONTROLS dialog type.
        if (dialogTitle == R.string.dialog_title_edit_color_background) {
            // The alpha byte is masked off and the colour kept as six hex digits: 0x80FF0000
            // becomes "#FF0000", which parseColor reads back as opaque red 0xFFFF0000.
            StColorCode = String.format("#%06X", (0xFFFFFF & color));
            BackgroundColor = Color.parseColor(StColorCode);

            // The existing canvas is recoloured in place. BackgroundColor is opaque on this path,
            // so the fill covers every earlier pixel.
            if (BmpBackgroundCanvas != null) {
                Canvas canvas = new Canvas(BmpBackgroundCanvas);
                canvas.drawColor(BackgroundColor);

                // With the border on, add_frame_border repaints from BackgroundColor and shows the
                // square border bitmap; otherwise the recoloured canvas is shown directly.
                if (mIntFrameBorderNum > 0) {
                    add_frame_border(1, StColorCodeFrameBorder);
                } else {
                    BitmapDrawable background = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                    if (Type_2.equals("TYPE_2CHAR")) {
                        stickerView.setBackground(background);
                    } else if (Type_2.equals("TYPE_3CHAR")) {
                        stickerView2.setBackground(background);
                    } else if (Type_2.equals("TYPE_4CHAR")) {
                        stickerView3.setBackground(background);
                    } else if (Type_2.equals("TYPE_2CHAR_YOKO")) {
                        stickerView4.setBackground(background);
                    } else if (Type_2.equals("TYPE_3CHAR_YOKO")) {
                        stickerView5.setBackground(background);
                    } else if (Type_2.equals("TYPE_4CHAR_YOKO")) {
                        stickerView6.setBackground(background);
                    }
                }
                BmpBackgroundPatternSize = 100;
                // BmpCroppedImage refers to the same recoloured bitmap object.
                BmpCroppedImage = BmpBackgroundCanvas;

            } else {
                // A null canvas is recreated at the type's size and then coloured the same way as
                // in the other path.
                BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth,
                        BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(BmpBackgroundCanvas);
                canvas.drawColor(BackgroundColor);

                if (mIntFrameBorderNum > 0) {
                    add_frame_border(1, StColorCodeFrameBorder);
                } else {
                    BitmapDrawable background = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                    if (Type_2.equals("TYPE_2CHAR")) {
                        stickerView.setBackground(background);
                    } else if (Type_2.equals("TYPE_3CHAR")) {
                        stickerView2.setBackground(background);
                    } else if (Type_2.equals("TYPE_4CHAR")) {
                        stickerView3.setBackground(background);
                    } else if (Type_2.equals("TYPE_2CHAR_YOKO")) {
                        stickerView4.setBackground(background);
                    } else if (Type_2.equals("TYPE_3CHAR_YOKO")) {
                        stickerView5.setBackground(background);
                    } else if (Type_2.equals("TYPE_4CHAR_YOKO")) {
                        stickerView6.setBackground(background);
                    }
                }

                BmpBackgroundPatternSize = 100;
                BmpCroppedImage = BmpBackgroundCanvas;
            }
        }else if (dialogTitle == R.string.dialog_title_edit_color_mold) {
            // A frame colour pick also turns the border on, so choosing a colour shows the border
            // even if it was off.
            StColorCodeFrameBorder = String.format("#%06X", (0xFFFFFF & color));
            mIntFrameBorderNum = 1;
            add_frame_border(1, StColorCodeFrameBorder );
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {
        // This method will be called when the dialog is dismissed.
        // You can use this method if you want to execute some code when the dialog is dismissed.
    }

    /**
     * Upload callback: dismisses progress dialog 1. On result 200 it opens CabinetSealActivity and
     * finishes; any other result shows dialog 2 and keeps the editor open with its stickers
     * intact.
     */
    @Override
    public void onFinishSaveSeal(int result, String getUrl) {
        dismissDialog(1);
        if( result == 200 ) {
            Intent intent = new Intent(EditSashifudaSealActivity.this, CabinetSealActivity.class);
            // These extras ask the cabinet screen to fetch thumbnails from the server, with result
            // type 2.
            intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
            intent.putExtra("CABINET_GET_RESULT_TYPE", 2);
            startActivity( intent );
            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

            finish();
        }else{
            showDialog(2);
        }
    }

    /**
     * Hardware back does nothing here; leaving goes through the header back button or a successful
     * save.
     */
    @Override
    public void onBackPressed() {
        // 戻るキーを無効にする
    }
}
