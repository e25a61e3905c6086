/*
 * Builds a preview of a photo sheet from one split photo, lets the user change the sheet's
 * background colour or tiled pattern, and uploads the finished bitmap. onCreate reads the sheet
 * kind from the SPLIT_PHOTO_SIZE extra into mPhotoSize. That value then picks the canvas size and
 * visible container, the JSON layout asset and the labels sent with the upload. Every redraw
 * follows the same order: BmpBackgroundCanvas is filled with a colour, or tiled by
 * set_background_pattern, then create_sheet places copies of mBitmapSplit at the layout's slots,
 * and the bitmap becomes the visible container's background. Colour, pattern and pattern size are
 * written back to the shared application object, and all of them are cleared together after a
 * successful upload, which then opens CabinetActivity.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;

import com.evvavex.biziseal.BGPatternList;
import com.evvavex.biziseal.GridImageResAdapter;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.PhotoGraySheetLFrameLayout;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.Sheet2LHeightFrameLayout;
import com.evvavex.biziseal.Sheet2LYokoFrameLayout;
import com.evvavex.biziseal.layout.SheetSquareFrameLayout;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two kinds of callback arrive here: onFinishSaveSealSheet from the upload task started in the
 * save dialog, and onColorSelected and onDialogDismissed from the colour picker opened by the
 * background colour button. The drawing helpers read mPhotoSize, BackgroundColor and
 * BmpBackgroundPatternSize from fields instead of taking them as arguments, so those fields must
 * be set before create_sheet or set_background_pattern runs.
 */
public class PreviewSplitPhotoSheetActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener, ColorPickerDialogListener {

    /**
     * These strings name the android.view.DisplayCutout class, its four safe-inset getter methods
     * and the WindowInsets method that returns it; onAttachedToWindow looks each one up by
     * reflection. Despite the FIELD_ prefix, the four inset values are method names, so they are
     * passed to getMethod, not getField.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSize3 = 95;
    private int mTextSize4 = 95;
    private int mTextSizeLine2 = 95;
    private int mTextSize2Line2 = 95;
    private int mTextSize3Line2 = 95;
    private int mTextSize4Line2 = 95;

    private Paint mPaint;
    private Paint mStkPaint;
    private Paint mPaint2;
    private Paint mStkPaint2;
    private Paint mPaint3;
    private Paint mStkPaint3;
    private Paint mPaint4;
    private Paint mStkPaint4;
    private Paint mPaintLine2;
    private Paint mStkPaintLine2;
    private Paint mPaint2Line2;
    private Paint mStkPaint2Line2;
    private Paint mPaint3Line2;
    private Paint mStkPaint3Line2;
    private Paint mPaint4Line2;
    private Paint mStkPaint4Line2;

    /**
     * The sheet colour that redraws use as their base. It starts from the shared application value
     * and can turn into the light grey code in onCreate when it and a name background are both
     * white. set_background_pattern replaces white with Color.LTGRAY before tiling, and whatever
     * it holds then is written back to the application object.
     */
    private int BackgroundColor;
    private int TextColor;
    /**
     * Colour code string that seeds the colour picker's starting colour each time the background
     * colour button is pressed. It is rewritten in onCreate and in onColorSelected. The grid's
     * white entry sets BackgroundColor without touching it, so the picker then opens on the last
     * code stored here.
     */
    private String StColorCode;
    /**
     * Unscaled source image of the current tile pattern, or null when the sheet has a plain
     * colour. set_background_pattern tiles a scaled copy of it, so this bitmap keeps its original
     * size across pattern size changes.
     */
    private Bitmap BmpBackgroundPattern;
    /**
     * The sheet bitmap that is drawn on, shown as the container background and uploaded when
     * saving. Plain-colour redraws paint over this same instance. set_background_pattern allocates
     * a new bitmap of the same size and stores it here, so code must read the field again after a
     * redraw instead of keeping an older reference.
     */
    private Bitmap BmpBackgroundCanvas;
    /**
     * Side length in pixels of one pattern tile. The size dialog sets 150, 100 or 50, and the
     * white grid entry resets it to 100. It must be positive because the tiling loops in
     * set_background_pattern step by it.
     */
    private int BmpBackgroundPatternSize;
    /**
     * Pixel size of BmpBackgroundCanvas, chosen from mPhotoSize in onCreate. It is 1568 by 2128
     * for the portrait kinds, 2128 by 1568 for kinds 4 and 5, and 1527 by 1568 for kinds 6 to 8.
     */
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;

    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mBackgroundBmp3;
    private Bitmap mBackgroundBmp4;
    private Bitmap mOnePointBmp;
    private Bitmap mOnePointBmp2;
    private Bitmap mOnePointBmp3;
    private Bitmap mOnePointBmp4;
    private Bitmap mRisizeOnePointBmp;
    private Bitmap mRisizeOnePointBmp2;
    private Bitmap mRisizeOnePointBmp3;
    private Bitmap mRisizeOnePointBmp4;
    private int mNameSealPos;

    private Bitmap mEditSenzyaBmp;

    /**
     * Photo taken from the shared application object in onCreate; create_sheet copies it into
     * every slot of the layout. When it is null the layout is still read, but no photo is drawn.
     */
    private Bitmap mBitmapSplit;
    /**
     * Sheet kind from the SPLIT_PHOTO_SIZE extra, or -1 when the extra is missing. Values 0 to 11
     * are handled. It selects the canvas size and container in onCreate, the outline view in
     * onWindowFocusChanged, the layout asset in create_sheet, and the size and seal labels sent
     * when saving.
     */
    private int mPhotoSize;

    private Bitmap mBmpBackGround;

    private boolean mRotateFlag =false;

    private Bitmap BmpCroppedImage;
    /**
     * Number read from the PHOTO_GRAY_EDIT_NUM extra. A value of 1 means only the first name
     * background colour and the first gray photo are consulted; any other value means both are.
     */
    private int EditNum;
    private int Kind;
    private String NameText;
    private String NameSealType;
    private String NameSealSize;
    private String NameSealSizeType;
    private  String NameSealTateYoko;
    private  String NameSealLine;
    private Bitmap mBmpSaveSenzyaSheet = null;
    private  String SheetName;

    private int RequestType;
    private int NameSealNum;
    private int MaxNameNum;

    /**
     * Preferences file opened in onCreate. The save dialog reads the string under key p from it
     * and passes it to the upload task as the sheet id.
     */
    private SharedPreferences mAppPrefs;

    /**
     * Shared application object holding the edit photo, the sheet colour, the pattern bitmap and
     * the pattern size. This screen reads them in onCreate, writes them whenever the background
     * changes, and clears them after a successful upload.
     */
    private MyApplication mMyApp;

    /**
     * At most one of these three container fields is assigned in onCreate, matching mPhotoSize;
     * the other two stay null. The redraw code picks the field by mPhotoSize. The なし branch of the
     * size dialog picks the first non-null field, which is the same container.
     */
    private Sheet2LHeightFrameLayout mContainer;
    private Sheet2LYokoFrameLayout mContainerYoko;
    private PhotoGraySheetLFrameLayout mContainer_L;
    private SheetSquareFrameLayout mContainerSquare;
    private ImageView mIvSheet;

    /**
     * Bottom button bar and save button. The pattern button hides both while the pattern grid
     * panel is open, and the close button shows them again.
     */
    private LinearLayout LL_BOTTOM_BUTON;
    private LinearLayout LLBT_SAVE;

    private GridImageResAdapter gridAdapter;
    private BGPatternList bg_pattern_list;
    /**
     * Drawable resource ids for the background pattern grid, filled from BGPatternList in
     * onCreate. The grid adapter reads this list and the item click handler indexes it with the
     * clicked position, so both see the same order. Entries of -1 are ignored on click.
     */
    private List<Integer> bgPatternList = new ArrayList<>();

    private  CompoundButton switchNameLine;
    private  CompoundButton switchNameBackground;

    /**
     * True while the sheet has a plain colour with no tile pattern, and false once
     * set_background_pattern has run. The size button opens the size dialog only when this is
     * false. onColorSelected uses it to choose between re-tiling the pattern over the new colour
     * and filling with the colour alone.
     */
    private boolean mBackgroundPatternSetFlagForMenu;

    //////////////////////////////////////
    // カラーピッカー ダイアログ表示変数
    //////////////////////////////////////
    private int dialogTitle;
    private int dialogType;
    private int colorShape;
    private int[] presets;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;

    /**
     * Starting colour handed to the colour picker. The background colour button overwrites it from
     * StColorCode just before opening the picker.
     */
    private int mColorPickerPrsetColor = 0xff3f7f7f;

    /**
     * Slide animations loaded once in onCreate. The pattern button plays mInToTopAnimation on the
     * grid panel, and the close button plays mOutToTopAnimation on it.
     */
    private Animation mInToTopAnimation;
    private Animation mOutToTopAnimation;
    private Animation mInToBottomAnimation;
    private Animation mOutToBottomAnimation;

    /**
     * Sets up the screen in a fixed order. The window and extras come first. Then mPhotoSize picks
     * the canvas size and visible container, the canvas is filled, and create_sheet draws the
     * photos. A saved pattern is applied again, and finally the button and grid listeners are
     * attached. The container fields must be assigned before the first setBackground call, because
     * the redraw code calls setBackground on them directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge drawing is switched on before super.onCreate and setContentView, so the
        // content view is laid out under the system bars from the start.
        EdgeToEdge.enable(this); // enableEdgeToEdgeを呼び出す
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_split_photo_sheet);
        // ステータスバーの設定
        Window window = getWindow();
        // Allows the window content to extend into a display cutout on the short edges.
        // onAttachedToWindow then shows a header padding view when a top cutout inset is reported.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());  // ステータスバーの表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());  // ナビゲーションバーの非表示

        // The file is private to the app. Its key p is read when the save dialog's save button is
        // pressed.
        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);

        mInToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_top);
        mOutToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_top);
        mInToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_bottom);
        mOutToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_bottom);

        NameText = "";

        Intent intent = getIntent();

        // Extras from the previous screen. Integer extras fall back to the given defaults when
        // absent, and the string extras come back null. NameSealSize must be non-null before
        // SetPhotoGray compares it.
        NameSealNum =  intent.getIntExtra("name_seal_num" ,0);
        NameSealSize =  intent.getStringExtra("name_seal_size");
        NameSealType =  intent.getStringExtra("name_seal_type");
        MaxNameNum =  intent.getIntExtra("name_seal_num_max" ,1);
        NameSealTateYoko =  intent.getStringExtra("name_seal_tate_yoko");
        NameSealLine =  intent.getStringExtra("name_seal_line");
        EditNum = intent.getIntExtra("PHOTO_GRAY_EDIT_NUM", 0);
        Kind = intent.getIntExtra("EDIT_KIND", 0);
        RequestType = intent.getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
        // A missing SPLIT_PHOTO_SIZE gives -1, which matches none of the branches below. The
        // canvas size then stays 0 by 0, and Bitmap.createBitmap rejects a zero width or height,
        // so callers must pass a value from 0 to 11.
        mPhotoSize = intent.getIntExtra("SPLIT_PHOTO_SIZE", -1);

        mMyApp = (MyApplication) this.getApplication();
        LL_BOTTOM_BUTON = findViewById(R.id.ll_bottom_bottun);

        // The split photo comes from shared application state, not from the intent. create_sheet
        // draws it and skips the photos when it is null.
        mBitmapSplit= mMyApp.getEditBitmap();

        BmpBackgroundPatternSize = mMyApp.getSheetBackgroundPatternSize();

        // Each branch sets the canvas size, stores the container to show, makes it visible and
        // hides the other two containers. Kinds 0 to 3 and 9 to 11 use the portrait container at
        // 1568 by 2128. Kinds 4 and 5 use the landscape container with width and height swapped,
        // and kinds 6 to 8 use the square container at 1527 by 1568.
        if ( 0 == mPhotoSize ){
            BmpBackgroundPatternWidth = 1568;
            BmpBackgroundPatternHeight = 2128;

            mIvSheet = (ImageView) findViewById(R.id.iv_sheet);
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            mContainer = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            container.setVisibility(View.VISIBLE);
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            container_yoko.setVisibility(View.GONE);
            container_square.setVisibility(View.GONE);

        }else  if ( 1 == mPhotoSize ){
            BmpBackgroundPatternWidth = 1568;
            BmpBackgroundPatternHeight = 2128;

            mIvSheet = (ImageView) findViewById(R.id.iv_sheet);
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            mContainer = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            container.setVisibility(View.VISIBLE);
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            container_yoko.setVisibility(View.GONE);
            container_square.setVisibility(View.GONE);
        }else  if ( 2 == mPhotoSize ){
            BmpBackgroundPatternWidth = 1568;
            BmpBackgroundPatternHeight = 2128;

            mIvSheet = (ImageView) findViewById(R.id.iv_sheet);
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            mContainer = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            container.setVisibility(View.VISIBLE);
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            container_yoko.setVisibility(View.GONE);
            container_square.setVisibility(View.GONE);

        }else  if ( 3 == mPhotoSize ){
            BmpBackgroundPatternWidth = 1568;
            BmpBackgroundPatternHeight = 2128;

            mIvSheet = (ImageView) findViewById(R.id.iv_sheet);
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            mContainer = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            container.setVisibility(View.VISIBLE);
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            container_yoko.setVisibility(View.GONE);
            container_square.setVisibility(View.GONE);

        }else  if ( 4 == mPhotoSize ){
            // Landscape kinds swap the portrait numbers, giving a 2128 by 1568 canvas. The save
            // dialog rotates this bitmap by 90 degrees to 1568 by 2128 before upload.
            BmpBackgroundPatternWidth = 2128;
            BmpBackgroundPatternHeight = 1568;

            mIvSheet = (ImageView) findViewById(R.id.iv_sheet_yoko);
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            mContainerYoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            container_yoko.setVisibility(View.VISIBLE);
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            container.setVisibility(View.GONE);
            container_square.setVisibility(View.GONE);

        }else  if ( 5 == mPhotoSize ){
            BmpBackgroundPatternWidth = 2128;
            BmpBackgroundPatternHeight = 1568;

            mIvSheet = (ImageView) findViewById(R.id.iv_sheet_yoko);
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            mContainerYoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            container_yoko.setVisibility(View.VISIBLE);
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            container.setVisibility(View.GONE);
            container_square.setVisibility(View.GONE);

        }else  if ( 9 == mPhotoSize ){
            BmpBackgroundPatternWidth = 1568;
            BmpBackgroundPatternHeight = 2128;

            mIvSheet = (ImageView) findViewById(R.id.iv_sheet);
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            mContainer = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            container.setVisibility(View.VISIBLE);
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            container_yoko.setVisibility(View.GONE);
            container_square.setVisibility(View.GONE);

        }else  if ( 10 == mPhotoSize ){
            BmpBackgroundPatternWidth = 1568;
            BmpBackgroundPatternHeight = 2128;

            mIvSheet = (ImageView) findViewById(R.id.iv_sheet);
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            mContainer = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            container.setVisibility(View.VISIBLE);
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            container_yoko.setVisibility(View.GONE);
            container_square.setVisibility(View.GONE);

        }else  if ( 11 == mPhotoSize ){
            BmpBackgroundPatternWidth = 1568;
            BmpBackgroundPatternHeight = 2128;

            mIvSheet = (ImageView) findViewById(R.id.iv_sheet);
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            mContainer = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            container.setVisibility(View.VISIBLE);
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            container_yoko.setVisibility(View.GONE);
            container_square.setVisibility(View.GONE);

        } else  if ( 6 == mPhotoSize ){
            // Square kinds use 1527 wide by 1568 high, so the square canvas is slightly taller
            // than it is wide.
            BmpBackgroundPatternWidth = 1527;
            BmpBackgroundPatternHeight = 1568;

            mIvSheet = (ImageView) findViewById(R.id.iv_sheet_square);
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            mContainerSquare = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            container_square.setVisibility(View.VISIBLE);
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            container.setVisibility(View.GONE);
            container_yoko.setVisibility(View.GONE);

        }else  if ( 7 == mPhotoSize ){
            BmpBackgroundPatternWidth = 1527;
            BmpBackgroundPatternHeight = 1568;

            mIvSheet = (ImageView) findViewById(R.id.iv_sheet_square);
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            mContainerSquare = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            container_square.setVisibility(View.VISIBLE);
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            container.setVisibility(View.GONE);
            container_yoko.setVisibility(View.GONE);

        }else  if ( 8 == mPhotoSize ){
            BmpBackgroundPatternWidth = 1527;
            BmpBackgroundPatternHeight = 1568;

            mIvSheet = (ImageView) findViewById(R.id.iv_sheet_square);
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            mContainerSquare = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            container_square.setVisibility(View.VISIBLE);
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            container.setVisibility(View.GONE);
            container_yoko.setVisibility(View.GONE);

        }

        // The canvas is created once here, after the size is known. Plain-colour redraws reuse it,
        // and set_background_pattern replaces it with a new bitmap of the same size.
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(BmpBackgroundCanvas);

//////////////////////////////////////
// カラーピッカー ダイアログ表示変数
//////////////////////////////////////
        dialogType = 0;                                     //  ダイアログ種別
        colorShape = 1;                                     //  色見本形状
        presets = ColorPickerDialog.BIJIMOJI_COLORS;        //  色見本
        allowPresets = true;                                //  プリセット色タブ表示
        allowCustom = true;                                 //  カスタムタブ表示
        showAlphaSlider = false;                            //  透明度表示
        showColorShades = true;                             //  簡易表示
        StColorCode = "#FF3F7F7F";                          //  背景色指定なし用カラーコード

        // Colour saved by an earlier visit or by an earlier change on this screen.
        BackgroundColor = mMyApp.getSheetBackgroundColor();     //  保存済み背景色取得
        backgroundCanvas.drawColor(BackgroundColor);

        //  白上書き影響確認用
        int nameBackgroundColor1 = mMyApp.getNameBackgroundColor(0);
        // Name background colours at index 0 and 1, taken from the shared application object and
        // compared with white below.
        int nameBackgroundColor2 = mMyApp.getNameBackgroundColor(1);
        boolean nameBackgroundWhite;
        // With EditNum 1 only the first name background counts; otherwise either of the two being
        // white is enough.
        if ( EditNum == 1 ) {
            nameBackgroundWhite = (nameBackgroundColor1 == Color.WHITE);
        } else {
            nameBackgroundWhite = (nameBackgroundColor1 == Color.WHITE) || (nameBackgroundColor2 == Color.WHITE);
        }

        // When a white name background would sit on a white sheet, the sheet colour becomes the
        // light grey code. StColorCode holds the same code, so the colour picker later opens on
        // it.
        if ( nameBackgroundWhite && (BackgroundColor ==  Color.WHITE)){
            StColorCode = "#FFE6E5EA";
            BackgroundColor = Color.parseColor(StColorCode);
            backgroundCanvas.drawColor(BackgroundColor);
        }

        // No pattern has been applied yet, so the size button shows the notice dialog until
        // set_background_pattern clears this flag.
        mBackgroundPatternSetFlagForMenu = true;

        Canvas backgroundCanvas1 = new Canvas(BmpBackgroundCanvas);
        // This second canvas paints the whole bitmap white over the colour drawn above, so the
        // first render starts from white. BackgroundColor and StColorCode keep the chosen colour
        // for later redraws, and a saved pattern below replaces the canvas anyway.
        backgroundCanvas1.drawColor(Color.WHITE);  //  白上書き

        // Draws copies of the split photo at the layout's slots onto the white canvas. For kinds 6
        // to 11, create_sheet also shrinks the result and pads it with white.
        create_sheet(BmpBackgroundCanvas);

        Drawable bgDrawable = null;
        // The drawable wraps BmpBackgroundCanvas and is attached to whichever container field
        // onCreate assigned for this mPhotoSize.
        bgDrawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
        if ( 0 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 1 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 2 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 3 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 4 == mPhotoSize) {
            mContainerYoko.setBackground(bgDrawable);
        }else if ( 5 == mPhotoSize) {
            mContainerYoko.setBackground(bgDrawable);
        }else if ( 9 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 10 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 11 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 6 == mPhotoSize) {
            mContainerSquare.setBackground(bgDrawable);
        }else if ( 7 == mPhotoSize) {
            mContainerSquare.setBackground(bgDrawable);
        }else if ( 8 == mPhotoSize) {
            mContainerSquare.setBackground(bgDrawable);
        }

        // A pattern saved by an earlier visit is applied again. This creates a new canvas, tiles
        // the pattern over BackgroundColor, redraws the photos, replaces the container background
        // and clears mBackgroundPatternSetFlagForMenu.
        if ( mMyApp.getSheetBackgroundPatternBitmap() != null) {
            BmpBackgroundPattern = mMyApp.getSheetBackgroundPatternBitmap();
            set_background_pattern(BmpBackgroundPattern);
        }

        //////////////////////////////////////
        // 戻るボタン
        //////////////////////////////////////
        Button btnHeaderBack = (Button) findViewById(R.id.button_header_back);
        // The header back button is the way back, because onBackPressed is overridden to do
        // nothing. It starts the edit screen with the same EDIT_KIND and SPLIT_PHOTO_SIZE, so that
        // screen reopens for the same sheet kind.
        btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(PreviewSplitPhotoSheetActivity.this, EditSplitPhotoDecoFrameActivity.class);
                intent2.putExtra("EDIT_KIND", Kind);
                intent2.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                // 遷移先のアクティビティ起動
                startActivity(intent2);
                // finish removes this preview before the transition animation is set, so it is not
                // left underneath the edit screen.
                PreviewSplitPhotoSheetActivity.this.finish();
                //  画面遷移アニメーション
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });


        LLBT_SAVE = (LinearLayout) findViewById(R.id.llbt_save);
        // Save opens managed dialog 5, the sheet name prompt, whose save button starts the upload.
        LLBT_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存ダイアログ表示
                showDialog(5);
            }
        });


        /////////////////////////////////////////////
        //  背景パターングリッドビュー
        /////////////////////////////////////////////
        // 背景画像リソース設定
        bg_pattern_list   = new BGPatternList();
        // Copies every resource id from BGPatternList in index order, so grid position i shows
        // getBGPattern(i).
        for( int i = 0; i < bg_pattern_list.maxNum(); i++ ){
            bgPatternList.add( bg_pattern_list.getBGPattern(i) );
        }

        //////////////////////////////////////
        // 背景パターンボタン
        //////////////////////////////////////
        LinearLayout bkPatternSelect = (LinearLayout) findViewById(R.id.llbt_bk_pattern);
        // Hides the bottom buttons first and then slides the pattern grid panel in from the top.
        // The close button below reverses both steps.
        bkPatternSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ボタンを消す
                LL_BOTTOM_BUTON.setVisibility(View.GONE);
                LLBT_SAVE.setVisibility(View.GONE);

                LinearLayout scButtonLinarLayout = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                scButtonLinarLayout.startAnimation(mInToTopAnimation);
                scButtonLinarLayout.setVisibility(View.VISIBLE);
            }
        });

        // グリッドビューの設定
        GridView gridView = findViewById(R.id.gridview);
        // The adapter gets bgPatternList itself, so the grid and the click handler index the same
        // list.
        gridAdapter = new GridImageResAdapter(
                this,
                R.layout.grid_bg_pattern_image_small_items,
                bgPatternList
        );
        gridView.setAdapter(gridAdapter);

        // 背景グリッドアイテムクリックリスナー
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent, View view, int position, long id) {

                String message = String.valueOf( bgPatternList.get(position) )  + "が選択されました。";

                int patternResId = bgPatternList.get(position);
                // Entries of -1 are skipped, so tapping one leaves the sheet unchanged.
                if ( patternResId != -1 ) {
                    // The white entry is handled as a plain colour, not tiled. It sets white and
                    // resets the tile size to 100. It drops the pattern both here and in the
                    // shared application object, and sets the flag so the size button shows the
                    // notice dialog.
                    if ( patternResId == R.drawable.sheet_pattern_white ) {
                        BackgroundColor = Color.WHITE;
                        mMyApp.setSheetBackgroundColor(BackgroundColor);
                        BmpBackgroundPatternSize = 100;
                        mMyApp.setSheetBackgroundPatternSize(BmpBackgroundPatternSize);
                        BmpBackgroundPattern = null;
                        mMyApp.clearSheetBackgroundPatternBitmap();
                        mBackgroundPatternSetFlagForMenu = true;
                        // This paints over the existing BmpBackgroundCanvas rather than creating a
                        // new bitmap; create_sheet then draws the photos on top of the white.
                        Canvas backgroundCanvas = new Canvas(BmpBackgroundCanvas);
                        backgroundCanvas.drawColor(BackgroundColor);
                        create_sheet(BmpBackgroundCanvas);

                        Drawable bgDrawable = null;
                        bgDrawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);

                        if (0 == mPhotoSize) {
                            mContainer.setBackground(bgDrawable);
                        }else if ( 1 == mPhotoSize) {
                            mContainer.setBackground(bgDrawable);
                        }else if ( 2 == mPhotoSize) {
                            mContainer.setBackground(bgDrawable);
                        }else if ( 3 == mPhotoSize) {
                            mContainer.setBackground(bgDrawable);
                        }else if ( 4 == mPhotoSize) {
                            mContainerYoko.setBackground(bgDrawable);
                        }else if ( 5 == mPhotoSize) {
                            mContainerYoko.setBackground(bgDrawable);
                        }else if ( 9 == mPhotoSize) {
                            mContainer.setBackground(bgDrawable);
                        }else if ( 10 == mPhotoSize) {
                            mContainer.setBackground(bgDrawable);
                        }else if ( 11 == mPhotoSize) {
                            mContainer.setBackground(bgDrawable);
                        }else if ( 6 == mPhotoSize) {
                            mContainerSquare.setBackground(bgDrawable);
                        }else if ( 7 == mPhotoSize) {
                            mContainerSquare.setBackground(bgDrawable);
                        }else if ( 8 == mPhotoSize) {
                            mContainerSquare.setBackground(bgDrawable);
                        }
                    } else {
                        // Any other entry is decoded at its resource size and tiled at the current
                        // BmpBackgroundPatternSize. set_background_pattern also saves the decoded
                        // bitmap and the colour to the shared application object.
                        Resources res2 = getResources();
                        BmpBackgroundPattern = BitmapFactory.decodeResource(res2, patternResId );
                        set_background_pattern(BmpBackgroundPattern);
                    }
                }

            }
        });


        ///////////////////////////////////
        //  背景画像 閉じるボタン
        ///////////////////////////////////
        LinearLayout bkPatternClose = (LinearLayout) findViewById(R.id.llbt_bk_pattern_close);
        // Slides the grid panel out, hides it, and brings back the save button and the bottom bar
        // that the pattern button hid.
        bkPatternClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 背景画像選択骨子を閉じる
            LinearLayout scButtonLinarLayout = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
            scButtonLinarLayout.startAnimation(mOutToTopAnimation);
            scButtonLinarLayout.setVisibility(View.GONE);

            //  ボタンを出す
            LLBT_SAVE.setVisibility(View.VISIBLE);
            LL_BOTTOM_BUTON.setVisibility(View.VISIBLE);
            }
        });


        ///////////////////////////////////////
        // 背景色変更ボタン
        ///////////////////////////////////////
        LinearLayout bkColorSelect = (LinearLayout) findViewById(R.id.llbt_bk_color);
        // The title id set here is also the marker onColorSelected checks before treating the
        // picked colour as the sheet background.
        bkColorSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTitle = R.string.dialog_title_edit_color_background;
                // The picker starts on the colour in StColorCode. That can differ from
                // BackgroundColor when set_background_pattern has turned white into light grey or
                // the white grid entry was used.
                mColorPickerPrsetColor = Color.parseColor(StColorCode);

                showFreeColorPickerDialog();
            }
        });


        ///////////////////////////////////////
        // 背景パターンサイズ変更ボタン
        ///////////////////////////////////////
        LinearLayout bkSizeSelect = (LinearLayout) findViewById(R.id.llbt_bk_size);
        // Pattern size can be changed only while a pattern is in place. With
        // mBackgroundPatternSetFlagForMenu false, the size dialog 0 opens; otherwise dialog 1
        // shows a notice with an OK button.
        bkSizeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( ! mBackgroundPatternSetFlagForMenu ) {
                    // 背景パターンサイズ選択ダイアログ表示
                    showDialog(0);
                }else {
                    //  背景色選択後のためパターンサイズ変更出来ない旨 通知ダイアログ表示
                    showDialog(1);
                }
            }
        });

    }   // OnCreate終了

    /**
     * Applies the same status bar, navigation bar and cutout settings as onCreate on every resume,
     * so they are set again after returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // ステータスバーの設定
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());  // ステータスバーの表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());  // ナビゲーションバーの非表示
    }


    /**
     * Redraws the grey outline over the visible sheet whenever window focus changes, which the
     * platform reports on gaining and on losing focus. It reads the container's current pixel
     * size, so the container must already be laid out with a nonzero size. A new mask bitmap is
     * allocated on each call.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        //////////////////////////////////////////
        //  スマートシールサイズ 外枠引き直し
        //////////////////////////////////////////
        int maskWidth =0;
        int maskHeight = 0;
        int strokeW =0;
        ImageView positionAdjustMask_iv=null;

        // Each branch reads the visible container's size, picks the outline image view for that
        // container, and sets the stroke to one eighteenth of the width.
        if ( 0 == mPhotoSize) {
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            maskWidth = container.getWidth();
            maskHeight = container.getHeight();
            positionAdjustMask_iv = (ImageView) findViewById(R.id.imageView_range_guide_2L);
            // Integer division: a 900 pixel wide container gives a stroke of 50.
            strokeW = maskWidth / 18;
        }else if ( 1 == mPhotoSize) {
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            maskWidth = container.getWidth();
            maskHeight = container.getHeight();
            positionAdjustMask_iv = (ImageView) findViewById(R.id.imageView_range_guide_2L);
            strokeW = maskWidth / 18;
        }else if ( 2 == mPhotoSize) {
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            maskWidth = container.getWidth();
            maskHeight = container.getHeight();
            positionAdjustMask_iv = (ImageView) findViewById(R.id.imageView_range_guide_2L);
            strokeW = maskWidth / 18;
        }else if ( 3 == mPhotoSize) {
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            maskWidth = container.getWidth();
            maskHeight = container.getHeight();
            positionAdjustMask_iv = (ImageView) findViewById(R.id.imageView_range_guide_2L);
            strokeW = maskWidth / 18;
        }else if ( 4 == mPhotoSize) {
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            maskWidth = container_yoko.getWidth();
            maskHeight = container_yoko.getHeight();
            positionAdjustMask_iv = (ImageView) findViewById(R.id.imageView_range_guide_2L_yoko);
            strokeW = maskWidth / 18;
        }else if ( 5 == mPhotoSize) {
            Sheet2LYokoFrameLayout container_yoko = (Sheet2LYokoFrameLayout) findViewById(R.id.container_yoko);
            maskWidth = container_yoko.getWidth();
            maskHeight = container_yoko.getHeight();
            positionAdjustMask_iv = (ImageView) findViewById(R.id.imageView_range_guide_2L_yoko);
            strokeW = maskWidth / 18;
        }else if ( 9 == mPhotoSize) {
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            maskWidth = container.getWidth();
            maskHeight = container.getHeight();
            positionAdjustMask_iv = (ImageView) findViewById(R.id.imageView_range_guide_2L);
            strokeW = maskWidth / 18;
        }else if ( 10 == mPhotoSize) {
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            maskWidth = container.getWidth();
            maskHeight = container.getHeight();
            positionAdjustMask_iv = (ImageView) findViewById(R.id.imageView_range_guide_2L);
            strokeW = maskWidth / 18;
        }else if ( 11 == mPhotoSize) {
            Sheet2LHeightFrameLayout container = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            maskWidth = container.getWidth();
            maskHeight = container.getHeight();
            positionAdjustMask_iv = (ImageView) findViewById(R.id.imageView_range_guide_2L);
            strokeW = maskWidth / 18;
        }else if ( 6 == mPhotoSize) {
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            maskWidth = container_square.getWidth();
            maskHeight = container_square.getHeight();
            positionAdjustMask_iv = (ImageView) findViewById(R.id.imageView_range_guide_square);
            strokeW = maskWidth / 18;
        }else if ( 7 == mPhotoSize) {
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            maskWidth = container_square.getWidth();
            maskHeight = container_square.getHeight();
            positionAdjustMask_iv = (ImageView) findViewById(R.id.imageView_range_guide_square);
            strokeW = maskWidth / 18;
        }else if ( 8 == mPhotoSize) {
            SheetSquareFrameLayout container_square = (SheetSquareFrameLayout) findViewById(R.id.container_square);
            maskWidth = container_square.getWidth();
            maskHeight = container_square.getHeight();
            positionAdjustMask_iv = (ImageView) findViewById(R.id.imageView_range_guide_square);
            strokeW = maskWidth / 18;
        }

        // The outline view is resized to exactly the container's size, so the mask bitmap below
        // maps one to one onto it.
        positionAdjustMask_iv.setLayoutParams(new FrameLayout.LayoutParams(maskWidth, maskHeight));

        Bitmap bitmap2 = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap2);
        Paint MaskBoundary = new Paint();
        MaskBoundary.setAntiAlias(true);
        // Alpha 128 makes the outline a half-transparent dark grey, so the sheet stays visible
        // under it.
        MaskBoundary.setARGB(128, 69, 69, 69);
        MaskBoundary.setStyle(Paint.Style.STROKE);
        MaskBoundary.setStrokeWidth(strokeW);

        // A stroke is centred on the rectangle's edge, and this rectangle is the bitmap's own
        // border, so only the inner half shows. With strokeW 50, about 25 pixels of outline appear
        // on each side.
        canvas2.drawRect(0, 0, maskWidth, maskHeight, MaskBoundary);
        positionAdjustMask_iv.setImageBitmap(bitmap2);
    }


    /**
     * Builds the managed dialogs started with showDialog: 0 for pattern size, 1 for the pattern
     * notice, 5 for the sheet name and save, 3 for upload progress and 10 for upload failure. The
     * activity creates a managed dialog once per id and reuses it on later showDialog calls. The
     * objects built here, including the sheet name field, therefore keep their state between
     * showings.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        // 24 and 16 density-independent pixels are converted to pixels for the custom title
        // padding; at a density of 2.0 they become 48 and 32.
        int dialogTextHSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        int dialogTextVSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        super.onCreateDialog(id);

        switch (id) {

            /***** 背景パターンサイズ選択ダイアログの生成 *****/
            case 0: {
                // Item positions 0 to 3 are the three sizes and なし. Position 4 is the cancel
                // entry, which matches none of the cases in the click handler.
                String[] items = {"大", "中", "小", "なし", getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                // タイトルバーの文字と背景色を変更
                TextView textView = new TextView(this);
                textView.setBackgroundColor(ContextCompat.getColor(this,R.color.background_edit_seal_button));
                textView.setTextColor(Color.WHITE);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setPadding(dialogTextHSpacing, dialogTextVSpacing, dialogTextHSpacing, dialogTextVSpacing);
                textView.setText("背景パターンサイズ設定");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder.setCustomTitle(textView);

                // ダイアログアイテムの設定
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // This runs for every item, including なし and the cancel entry.
                        // なし redraws the plain colour and returns before the pattern is tiled
                        // again below.
                        switch(item) {
                            case 0:
                                // Large tiles: on a 1568 by 2128 canvas the loops place 16 by 16
                                // tiles, covering 2400 by 2400 pixels.
                                BmpBackgroundPatternSize = 150;
                                break;
                            case 1:
                                // Medium tiles, the same size the white grid entry resets to: 23
                                // by 23 tiles starting at 0, 100 and so on up to 2200.
                                BmpBackgroundPatternSize = 100;
                                break;
                            case 2:
                                // Small tiles: 46 by 46 tiles starting at 0, 50 and so on up to
                                // 2250.
                                BmpBackgroundPatternSize = 50;
                                break;
                            case 3:
                                // The pattern is removed and the sheet is redrawn in the plain
                                // background colour.
                                mBackgroundPatternSetFlagForMenu = true;
                                BmpBackgroundPattern = null;
                                mMyApp.clearSheetBackgroundPatternBitmap();
                                new Canvas(BmpBackgroundCanvas).drawColor(BackgroundColor);
                                create_sheet(BmpBackgroundCanvas);
                                // onCreate assigned only one container field, so the first
                                // non-null one is the container now on screen.
                                View sheetContainer = (mContainer != null) ? mContainer : ((mContainerYoko != null) ? mContainerYoko : mContainerSquare);
                                sheetContainer.setBackground(new BitmapDrawable(getResources(), BmpBackgroundCanvas));
                                return;
                        }

                        // The size dialog opens only while mBackgroundPatternSetFlagForMenu is
                        // false, and set_background_pattern clears that flag only after tiling a
                        // non-null pattern, so BmpBackgroundPattern is in place here. The pattern
                        // is tiled again at the new size, and only after that is the size stored
                        // in the shared application object.
                        set_background_pattern(BmpBackgroundPattern);
                        mMyApp.setSheetBackgroundPatternSize(BmpBackgroundPatternSize);
                    }
                });

                return builder.create();
            }




            /***** 背景色、パターン同時選択時に危険性を通知するダイアログの生成 *****/
            case 1: {
            // Shown instead of the size dialog while no pattern is in place; its OK button only
            // closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            //  動的にダイアログボックスのタイトルバーのデザインを変更(背景色、文字色、パディング設定)
            TextView textView = new TextView(this);
            textView.setBackgroundColor(ContextCompat.getColor(this,R.color.background_edit_seal_button));
            textView.setTextColor(Color.WHITE);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(dialogTextHSpacing, dialogTextVSpacing, dialogTextHSpacing, dialogTextVSpacing);
            textView.setText(getResources().getString(R.string.dialog_title_confirm));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            builder.setCustomTitle(textView);

            builder.setMessage(
                    getResources().getString(R.string.dialog_message_caution_set_pattern));
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 何もしない
                        }
                    });
            return builder.create();
        }


            /***** シート名入力・保存ダイアログの生成 *****/
            case 5:
                // Dialog 5 is created once and reused, so this field still holds the name typed
                // last time when the dialog reopens.
                final EditText et_sheet_name = new EditText(this);
                et_sheet_name.requestFocus();
                et_sheet_name.setHint(getResources().getString(R.string.dialog_title_input_sheet_name_hint));

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_input_sheet_name));
                builder.setMessage(
                        getResources().getString(R.string.dialog_message_input_sheet_name)
                );
                builder.setView(et_sheet_name);

                builder.setPositiveButton(
                        getResources().getString(R.string.dialog_button_save),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The typed name is read when save is pressed, stored in
                                // SheetName, and sent with the sheet.
                                SheetName = et_sheet_name.getText().toString();
                                // Sheet id read from the preferences file under key p. The empty
                                // default is passed when the key is absent.
                                String sheetId = mAppPrefs.getString("p", "");
                                String sizeKind = "size_2L";
                                String sealKind1 = "";
                                String sealKind2 = "";

                                // Maps mPhotoSize to the size label and the two seal kind labels
                                // sent to the upload task. Kinds 6 to 8 send size_square and the
                                // others send size_2L. Any value outside 0 to 11 falls to the last
                                // branch.
                                if ( mPhotoSize == 0) {
                                    sizeKind = "size_2L";
                                    sealKind1 = "split_allocation_omake";
                                    sealKind2 = "split_allocation_omake";
                                } else if ( mPhotoSize == 1) {
                                    sizeKind = "size_2L";
                                    sealKind1 = "split_allocation_magnet";
                                    sealKind2 = "split_allocation_magnet_A";
                                } else if ( mPhotoSize == 2) {
                                    sizeKind = "size_2L";
                                    sealKind1 = "split_allocation_magnet";
                                    sealKind2 = "split_allocation_magnet_B";
                                } else if ( mPhotoSize == 4) {
                                    sizeKind = "size_2L";
                                    sealKind1 = "split_allocation_trading";
                                    sealKind2 = "split_allocation_trading_STANDARD";
                                } else if ( mPhotoSize == 5) {
                                    sizeKind = "size_2L";
                                    sealKind1 = "split_allocation_trading";
                                    sealKind2 = "split_allocation_trading_SMALL";
                                } else if ( mPhotoSize == 3) {
                                    sizeKind = "size_2L";
                                    sealKind1 = "split_allocation_magnet";
                                    sealKind2 = "split_allocation_magnet_meishi";
                                } else if ( mPhotoSize == 9) {
                                    sizeKind = "size_2L";
                                    sealKind1 = "split_allocation_easy";
                                    sealKind2 = "split_allocation_easy_2L_4";
                                } else if ( mPhotoSize == 10) {
                                    sizeKind = "size_2L";
                                    sealKind1 = "split_allocation_easy";
                                    sealKind2 = "split_allocation_easy_2L_6";
                                } else if ( mPhotoSize == 11) {
                                    sizeKind = "size_2L";
                                    sealKind1 = "split_allocation_easy";
                                    sealKind2 = "split_allocation_easy_2L_12";
                                } else if ( mPhotoSize == 6) {
                                    sizeKind = "size_square";
                                    sealKind1 = "split_allocation_easy";
                                    sealKind2 = "split_allocation_easy_sq_4";
                                } else if ( mPhotoSize == 7) {
                                    sizeKind = "size_square";
                                    sealKind1 = "split_allocation_easy";
                                    sealKind2 = "split_allocation_easy_sq_9";
                                } else if ( mPhotoSize == 8) {
                                    sizeKind = "size_square";
                                    sealKind1 = "split_allocation_easy";
                                    sealKind2 = "split_allocation_easy_sq_16";
                                } else {
                                    sizeKind = "size_2L";
                                    sealKind1 = "4cut_A";
                                    sealKind2 = "";
                                }

                                // 横の用紙は90度回転してから保存する
                                if ((mPhotoSize == 4) || (mPhotoSize == 5)){
                                    android.graphics.Matrix matrix = new android.graphics.Matrix();
                                    matrix.postRotate(90);
                                    Bitmap rotateBitmap = Bitmap.createBitmap(BmpBackgroundCanvas, 0, 0,BmpBackgroundCanvas.getWidth(), BmpBackgroundCanvas.getHeight(), matrix, false);
                                    SaveSealSheetTask saveSealSheetTask = new SaveSealSheetTask(PreviewSplitPhotoSheetActivity.this, "https://www.sheet-api.example/api/sp/save_seal_sheet", sheetId,rotateBitmap, sizeKind, SheetName,sealKind1, sealKind2);
                                    // Runs on the thread pool executor, so this upload does not
                                    // queue behind other tasks on AsyncTask's default serial
                                    // executor.
                                    saveSealSheetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    SaveSealSheetTask saveSealSheetTask = new SaveSealSheetTask(PreviewSplitPhotoSheetActivity.this, "https://www.sheet-api.example/api/sp/save_seal_sheet", sheetId, BmpBackgroundCanvas, sizeKind, SheetName, sealKind1, sealKind2);
                                    saveSealSheetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }

                                // The progress dialog opens right after the upload starts. It
                                // cannot be cancelled, and onFinishSaveSealSheet dismisses it when
                                // the task reports back.
                                showDialog(3);
                            }
                        }
                );

                //  OKボタンの右側に配置される
                builder.setNegativeButton(
                        getResources().getString(R.string.dialog_button_cancel_jp),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 何もしない
                            }
                        }
                );

                //  ダイアログボックス生成
                Dialog dialog = builder.create();

                //  キーボード表示
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                return dialog;

            case 3:
                // Indeterminate spinner that cannot be cancelled, so tapping outside or pressing
                // back does not end the upload wait.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.dialog_message_save_seal)); // プログレスダイアログのメッセージを設定
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);

                return progressDialog;

            case 10:
                // Upload failure notice shown by onFinishSaveSealSheet for any status other than
                // 200. OK only closes it, and the sheet stays on screen so save can be tried
                // again.
                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);
                errorBuilder.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
                errorBuilder.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
                errorBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Do Nothing
                            }
                        });
                return errorBuilder.create();

        }
        // An id with no case gives no dialog.
        return null;
    }


    @Override
    protected void onPrepareDialog (int id, Dialog dialog) {
        // Adds nothing to the default preparation, so a reused dialog reappears as it was last
        // left.
        super.onPrepareDialog(id, dialog);
    }


    /**
     * The hardware back key is ignored. The header back button, which reopens the edit screen, is
     * the way back.
     */
    @Override
    public void onBackPressed() {
        // 端末の BACKキーを無視する

    }


    /**
     * Listener callback for the upload task, given the HTTP status code and the response body; the
     * body is not read here. The progress dialog 3 is dismissed first in both outcomes. Only
     * status 200 counts as success: the shared photo, colour, pattern and item position list are
     * then cleared and CabinetActivity opens. Any other status shows dialog 10 and leaves all
     * state in place.
     */
    @Override
    public void onFinishSaveSealSheet(
            int httpStatusCode,
            String response
    ){
        // プログレスダイアログを削除
        dismissDialog(3);

        // サーバーに接続失敗したらダイアログを表示して終了
        if ( 200 != httpStatusCode ) {
            //  サーバー接続失敗メッセージ
            showDialog(10);
            // Returning here keeps the shared photo, colour and pattern, so pressing save again
            // uploads the same sheet.
            return;
        }

        // メモリクリア
        mMyApp.clearEditBitmap();
        // These clears run only after a successful upload, so the next visit starts without the
        // old photo, colour or pattern.
        mMyApp.clearSheetBackgroundColor();
        mMyApp.clearSheetBackgroundPatternBitmap();
        mMyApp.clearSimplePhoto_1_AllItemPosList();

        // CabinetActivityに進む
        Intent intent = new Intent(PreviewSplitPhotoSheetActivity.this, CabinetActivity.class);
        // CabinetActivity receives CABINET_GET_THUM_KIND set to GET_SERVER.
        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
        startActivity(intent);
        this.overridePendingTransition(R.anim.in_anim_to_left,R.anim.out_anim_to_left);
        // finish after startActivity removes this preview from the back stack, so leaving the
        // cabinet screen does not return here.
        finish();
    }


/////////////////////////////////////////////////////////////////////////////////////////

    private void showFreeColorPickerDialog() {
        // Builds the picker from the option fields set in onCreate, plus the title and starting
        // colour set by the background colour button.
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

        // Registers this activity, so the chosen colour arrives in onColorSelected.
        dialog.setColorPickerDialogListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // The picker is added as a fragment with a fixed tag. commitAllowingStateLoss lets the
        // transaction run even after the activity state has been saved, instead of throwing. The
        // cost is that the addition can be lost if the activity is later restored.
        fragmentManager.beginTransaction()
                .add(dialog, "biziseal:EditPhotoGraySealDecoActivity")
                .commitAllowingStateLoss();
    }


    /**
     * Handles a colour from the picker, but only when dialogTitle is the background colour title.
     * It stores the colour in BackgroundColor, in StColorCode and in the shared application
     * object. It then either tiles the current pattern again over the new colour, or repaints the
     * plain colour and redraws the photos.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {

        // 色選択はこの画面の背景色選択ボタンからの呼び出しです

            if (dialogTitle == R.string.dialog_title_edit_color_background) {

                //  背景色更新
                String mEditcolorValue = String.format("#%06X", (0xFFFFFF & color));
                // The mask keeps the low 24 bits and drops alpha, and parseColor of a six-digit
                // code gives full opacity. A picked 0x80123456 becomes #123456 and then
                // 0xFF123456.
                StColorCode = mEditcolorValue;
                BackgroundColor = Color.parseColor(StColorCode);
                // The colour is saved before redrawing. If the picked colour is white,
                // set_background_pattern may then save Color.LTGRAY in its place.
                mMyApp.setSheetBackgroundColor(BackgroundColor);

                //  背景パターンがすでに配置されているか？
                if (!mBackgroundPatternSetFlagForMenu) {
                    //  背景パターンが保存済みの場合→合成
                    set_background_pattern(BmpBackgroundPattern);

                } else {
                    //  背景パターン無し→新規背景色変更
                    Canvas backgroundCanvas = new Canvas(BmpBackgroundCanvas);
                    // With no pattern, the existing canvas is filled with the new colour and
                    // create_sheet draws the photos over it. For kinds 6 to 11, create_sheet then
                    // paints white over the whole bitmap before drawing the shrunken layout, so
                    // the new colour shows on the sheet for kinds 0 to 5.
                    backgroundCanvas.drawColor(BackgroundColor);
                    create_sheet(BmpBackgroundCanvas);

                    Drawable bgDrawable = null;
                    bgDrawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);

                    if ( 0 == mPhotoSize) {
                        mContainer.setBackground(bgDrawable);
                    }else if ( 1 == mPhotoSize) {
                        mContainer.setBackground(bgDrawable);
                    }else if ( 2 == mPhotoSize) {
                        mContainer.setBackground(bgDrawable);
                    }else if ( 3 == mPhotoSize) {
                        mContainer.setBackground(bgDrawable);
                    }else if ( 4 == mPhotoSize) {
                        mContainerYoko.setBackground(bgDrawable);
                    }else if ( 5 == mPhotoSize) {
                        mContainerYoko.setBackground(bgDrawable);
                    }else if ( 9 == mPhotoSize) {
                        mContainer.setBackground(bgDrawable);
                    }else if ( 10 == mPhotoSize) {
                        mContainer.setBackground(bgDrawable);
                    }else if ( 11 == mPhotoSize) {
                        mContainer.setBackground(bgDrawable);
                    }else if ( 6 == mPhotoSize) {
                        mContainerSquare.setBackground(bgDrawable);
                    }else if ( 7 == mPhotoSize) {
                        mContainerSquare.setBackground(bgDrawable);
                    }else if ( 8 == mPhotoSize) {
                        mContainerSquare.setBackground(bgDrawable);
                    }
                }
            }
    }

    /**
     * Closing the colour picker needs no action here; the sheet stays as it is.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }


    //////////////////////////////////////////////////
    //  画像リソースを背景パターンとして設定
    //////////////////////////////////////////////////
    private void set_background_pattern( Bitmap PatternBMP ) {

        //  背景
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        // Replaces the sheet with a pattern background. It allocates a new canvas bitmap at the
        // current sheet size and fills it with BackgroundColor. It tiles PatternBMP, scaled to
        // BmpBackgroundPatternSize squares, from the top-left corner, then draws the photos with
        // create_sheet and sets the result as the container background. PatternBMP must be
        // non-null. The colour and pattern are saved to the shared application object, and
        // mBackgroundPatternSetFlagForMenu is cleared last.
        Canvas backgroundCanvas = new Canvas(BmpBackgroundCanvas);
        // A pattern is not laid over pure white: white becomes Color.LTGRAY here. That grey is
        // what gets saved below, so a later visit starts from grey.
        if ( BackgroundColor == Color.WHITE ){
            BackgroundColor = Color.LTGRAY;
        }
        backgroundCanvas.drawColor(BackgroundColor);

        mMyApp.setSheetBackgroundColor(BackgroundColor);
        mMyApp.setSheetBackgroundPatternBitmap(PatternBMP);

        //  パターンサイズ
        Bitmap patternScaled = Bitmap.createScaledBitmap(
                PatternBMP,
                BmpBackgroundPatternSize,
                BmpBackgroundPatternSize,
                false
        );

        //  背景パターンを並べる
        for (int y = 0; y < 2300; y += BmpBackgroundPatternSize) {
            // The loops cover a fixed 2300 by 2300 area, larger than both sides of the canvas
            // sizes used here, and tiles past the edge are clipped. With size 100, x and y run 0,
            // 100 and so on up to 2200. That gives 23 by 23 tiles, whose last row ends at 2300.
            for (int x = 0; x < 2300; x += BmpBackgroundPatternSize) {
                backgroundCanvas.drawBitmap(patternScaled, x, y, null);
            }
        }
        // For kinds 0 to 5 the photos land on top of the tiles. For kinds 6 to 11, create_sheet
        // whitens the bitmap before placing the shrunken layout.
        create_sheet(BmpBackgroundCanvas);

        Drawable bgDrawable = null;

        bgDrawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
        if ( 0 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 1 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 2 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 3 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 4 == mPhotoSize) {
            mContainerYoko.setBackground(bgDrawable);
        }else if ( 5 == mPhotoSize) {
            mContainerYoko.setBackground(bgDrawable);
        }else if ( 9 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 10 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 11 == mPhotoSize) {
            mContainer.setBackground(bgDrawable);
        }else if ( 6 == mPhotoSize) {
            mContainerSquare.setBackground(bgDrawable);
        }else if ( 7 == mPhotoSize) {
            mContainerSquare.setBackground(bgDrawable);
        }else if ( 8 == mPhotoSize) {
            mContainerSquare.setBackground(bgDrawable);
        }

        // Cleared only after drawing succeeds. This enables the pattern size dialog and makes
        // onColorSelected tile again instead of filling.
        mBackgroundPatternSetFlagForMenu = false;
    }


    ///////////////////////////////////////////////////////////////////////////////////
    //  SetPhotoGray
    //  写真(グレー)をシートの所定位置に描画する
    ///////////////////////////////////////////////////////////////////////////////////
    private void SetPhotoGray( Canvas sheetCanvas ){

        // Draws up to two gray name photos from the shared application object at fixed pixel
        // offsets on the given canvas. With EditNum 1, the first photo is drawn twice, at the left
        // and right slots. Otherwise photo 0 goes left and photo 1 right, and a null photo is
        // skipped. NameSealSize must be non-null because equals is called on it.
        if ( EditNum == 1 ){
            Bitmap mEditPhotoGray = mMyApp.getEditPhotoGrayBitmap(0);
            if ( mEditPhotoGray != null ) {
                // The ミニ size uses slots at x 96 and 834 with y 30; any other size uses x 106 and
                // 854 with y 164.
                if ( NameSealSize.equals("ミニ")){
                    sheetCanvas.drawBitmap(mEditPhotoGray, 96, 30, null);
                    sheetCanvas.drawBitmap(mEditPhotoGray, 834, 30, null);
                }else {
                    sheetCanvas.drawBitmap(mEditPhotoGray, 106, 164, null);
                    sheetCanvas.drawBitmap(mEditPhotoGray, 854, 164, null);
                }
            }
        } else {
            Bitmap mEditPhotoGray1 = mMyApp.getEditPhotoGrayBitmap(0);
            Bitmap mEditPhotoGray2 = mMyApp.getEditPhotoGrayBitmap(1);
            if ( NameSealSize.equals("ミニ")) {
                if ( mEditPhotoGray1 != null ) {
                    sheetCanvas.drawBitmap(mEditPhotoGray1, 96, 30, null);
                }
                if ( mEditPhotoGray2 != null ) {
                    sheetCanvas.drawBitmap(mEditPhotoGray2, 834, 30, null);
                }
            } else {
                if ( mEditPhotoGray1 != null ) {
                    sheetCanvas.drawBitmap(mEditPhotoGray1, 106, 164, null);
                }
                if ( mEditPhotoGray2 != null ) {
                    sheetCanvas.drawBitmap(mEditPhotoGray2, 854, 164, null);
                }
            }
        }
    }


    /**
     * Reads the JSON layout asset for mPhotoSize and draws mBitmapSplit into each of its photo
     * slots on the given bitmap. Positions come from PixelPosition, and the size comes from
     * photo_1 under PixcelSize. Kinds 0 to 5 draw straight onto the bitmap, over its colour or
     * pattern. Kinds 6 to 11 draw onto a transparent bitmap of the same size, shrink it to 83
     * percent, paint the target white and centre the shrunken layout on it.
     */
    private void create_sheet(Bitmap bitmap)  {

        String JsonString =null;
        InputStream in = null;
        try {
            // Picks the layout asset for the sheet kind. The asset holds the PixelPosition and
            // PixcelSize entries that the branches below read.
            if ( 0 == mPhotoSize ) {
                in = getAssets().open("layout_split_omake_2l_tate.json");
            } else  if ( 1 == mPhotoSize )
            {
                in = getAssets().open("layout_split_magnet_type_a.json");
            } else  if ( 2 == mPhotoSize )
            {
                in = getAssets().open("layout_split_magnet_type_b.json");
            } else  if ( 3 == mPhotoSize )
            {
                in = getAssets().open("layout_split_magnet_meishi.json");
            } else  if ( 4 == mPhotoSize )
            {
                in = getAssets().open("layout_split_trading_standard.json");
            } else  if ( 5 == mPhotoSize )
            {
                in = getAssets().open("layout_split_trading_small.json");
            } else  if ( 9 == mPhotoSize )
            {
                in = getAssets().open("layout_split_easy_2l_4_tate.json");
            } else  if ( 10 == mPhotoSize )
            {
                in = getAssets().open("layout_split_easy_2l_6_tate.json");
            } else  if ( 11 == mPhotoSize )
            {
                in = getAssets().open("layout_split_easy_2l_12_tate.json");
            } else  if ( 6 == mPhotoSize )
            {
                in = getAssets().open("layout_split_easy_square_4.json");
            } else  if ( 7 == mPhotoSize )
            {
                in = getAssets().open("layout_split_easy_square_9.json");
            } else  if ( 8 == mPhotoSize )
            {
                in = getAssets().open("layout_split_easy_square_16.json");
            }
        } catch (IOException e) {
            // An asset that fails to open is only printed here, which leaves in null for the
            // reader below.
            e.printStackTrace();
        }
        try {
            // Lines are joined without separators. JSON does not depend on line breaks, so the
            // parsed result is the same.
            BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuffer sb = new StringBuffer();

            String str = "";
            while( (str = br.readLine()) != null){
                sb.append(str);
            }
            // ファイルを閉じる
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            JsonString = sb.toString();

            try {
                // Position and size values are read as strings and converted with Integer.valueOf,
                // so each must hold whole-number text.
                JSONObject root = new JSONObject(JsonString);

                // Kind 0 has six slots, drawn at full size straight onto the bitmap over the
                // colour or pattern already there.
                if (0 == mPhotoSize) {
                    Canvas sheetCanvas = new Canvas(bitmap);
                    String targetPosXStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String targetPosYStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");

                    String targetPosXStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String targetPosYStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");

                    String targetPosXStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String targetPosYStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");

                    String targetPosXStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String targetPosYStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");

                    String targetPosXStr5 = root.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                    String targetPosYStr5 = root.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");

                    String targetPosXStr6 = root.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                    String targetPosYStr6 = root.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");

                    // Only photo_1's size is read, so every slot in a layout must share that size.
                    String TargetWidth = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("width");
                    String TargetHeight = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("height");

                    // Without a split photo, the layout keys are still read but nothing is drawn,
                    // so kind 0 shows just its colour or pattern.
                    if (mBitmapSplit != null) {
                        // The photo is first stretched to the slot size. When its size differs
                        // from the slot, that stretched copy is replaced by trim's result, which
                        // keeps the aspect ratio and crops the centre. Example: a 1200 by 800
                        // photo for a 600 by 600 slot is scaled to 900 by 600, and columns 150 to
                        // 749 are kept.
                        Bitmap columnBitmap = Bitmap.createScaledBitmap(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight), true);

                        // Integer.valueOf returns a boxed Integer, but comparing it with an int
                        // unboxes it, so these are numeric comparisons.
                        if ((mBitmapSplit.getWidth() != Integer.valueOf(TargetWidth)) || (mBitmapSplit.getHeight() != Integer.valueOf(TargetHeight)))
                        {
                            columnBitmap = trim(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight));
                        }

                        // Every slot receives the same cropped bitmap at its own PosX and PosY.
                        // Where slots overlap, later ones are drawn on top.
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr), Integer.valueOf(targetPosYStr), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr2), Integer.valueOf(targetPosYStr2), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr3), Integer.valueOf(targetPosYStr3), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr4), Integer.valueOf(targetPosYStr4), null);

                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr5), Integer.valueOf(targetPosYStr5), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr6), Integer.valueOf(targetPosYStr6), null);
                    }
                } else if (1 == mPhotoSize) {
                    // Kinds 1 to 5 read two slots, photo_1 and photo_2, and draw them directly on
                    // the bitmap like kind 0.
                    Canvas sheetCanvas = new Canvas(bitmap);
                    String targetPosXStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String targetPosYStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");

                    String targetPosXStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String targetPosYStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");

                    String TargetWidth = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("width");
                    String TargetHeight = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("height");

                    if (mBitmapSplit != null) {
                        Bitmap columnBitmap = Bitmap.createScaledBitmap(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight), true);

                        if ((mBitmapSplit.getWidth() != Integer.valueOf(TargetWidth)) || (mBitmapSplit.getHeight() != Integer.valueOf(TargetHeight)))
                        {
                            columnBitmap = trim(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight));
                        }

                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr), Integer.valueOf(targetPosYStr), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr2), Integer.valueOf(targetPosYStr2), null);
                    }
                } else if (2 == mPhotoSize) {
                    Canvas sheetCanvas = new Canvas(bitmap);
                    String targetPosXStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String targetPosYStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");

                    String targetPosXStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String targetPosYStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");

                    String TargetWidth = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("width");
                    String TargetHeight = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("height");

                    if (mBitmapSplit != null) {
                        Bitmap columnBitmap = Bitmap.createScaledBitmap(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight), true);

                        if ((mBitmapSplit.getWidth() != Integer.valueOf(TargetWidth)) || (mBitmapSplit.getHeight() != Integer.valueOf(TargetHeight)))
                        {
                            columnBitmap = trim(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight));
                        }

                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr), Integer.valueOf(targetPosYStr), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr2), Integer.valueOf(targetPosYStr2), null);
                    }
                } else if (3 == mPhotoSize) {
                    Canvas sheetCanvas = new Canvas(bitmap);
                    String targetPosXStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String targetPosYStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");

                    String targetPosXStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String targetPosYStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");

                    String TargetWidth = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("width");
                    String TargetHeight = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("height");

                    if (mBitmapSplit != null) {
                        Bitmap columnBitmap = Bitmap.createScaledBitmap(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight), true);

                        if ((mBitmapSplit.getWidth() != Integer.valueOf(TargetWidth)) || (mBitmapSplit.getHeight() != Integer.valueOf(TargetHeight)))
                        {
                            columnBitmap = trim(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight));
                        }

                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr), Integer.valueOf(targetPosYStr), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr2), Integer.valueOf(targetPosYStr2), null);
                    }
                } else if (4 == mPhotoSize) {
                    Canvas sheetCanvas = new Canvas(bitmap);
                    String targetPosXStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String targetPosYStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");

                    String targetPosXStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String targetPosYStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");

                    String TargetWidth = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("width");
                    String TargetHeight = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("height");

                    if (mBitmapSplit != null) {
                        Bitmap columnBitmap = Bitmap.createScaledBitmap(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight), true);

                        if ((mBitmapSplit.getWidth() != Integer.valueOf(TargetWidth)) || (mBitmapSplit.getHeight() != Integer.valueOf(TargetHeight)))
                        {
                            columnBitmap = trim(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight));
                        }

                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr), Integer.valueOf(targetPosYStr), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr2), Integer.valueOf(targetPosYStr2), null);
                    }
                } else if (5 == mPhotoSize) {
                    Canvas sheetCanvas = new Canvas(bitmap);
                    String targetPosXStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String targetPosYStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");

                    String targetPosXStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String targetPosYStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");

                    String TargetWidth = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("width");
                    String TargetHeight = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("height");

                    if (mBitmapSplit != null) {
                        Bitmap columnBitmap = Bitmap.createScaledBitmap(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight), true);

                        if ((mBitmapSplit.getWidth() != Integer.valueOf(TargetWidth)) || (mBitmapSplit.getHeight() != Integer.valueOf(TargetHeight)))
                        {
                            columnBitmap = trim(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight));
                        }

                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr), Integer.valueOf(targetPosYStr), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr2), Integer.valueOf(targetPosYStr2), null);
                    }
                } else if (9 == mPhotoSize) {
                    // Kinds 9 to 11 and 6 to 8 draw the slots on a transparent scratch bitmap of
                    // the sheet's size, instead of on the sheet itself.
                    Bitmap bitmapTmp = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas sheetCanvas = new Canvas(bitmapTmp);

                    String targetPosXStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String targetPosYStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");

                    String targetPosXStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String targetPosYStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");

                    String targetPosXStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String targetPosYStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");

                    String targetPosXStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String targetPosYStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");

                    String TargetWidth = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("width");
                    String TargetHeight = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("height");

                    if (mBitmapSplit != null) {
                        Bitmap columnBitmap = Bitmap.createScaledBitmap(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight), true);

                        if ((mBitmapSplit.getWidth() != Integer.valueOf(TargetWidth)) || (mBitmapSplit.getHeight() != Integer.valueOf(TargetHeight)))
                        {
                            columnBitmap = trim(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight));
                        }

                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr), Integer.valueOf(targetPosYStr), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr2), Integer.valueOf(targetPosYStr2), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr3), Integer.valueOf(targetPosYStr3), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr4), Integer.valueOf(targetPosYStr4), null);
                    }

                    // The scratch layout is shrunk to 83 percent with truncation: 1568 by 2128
                    // becomes 1301 by 1766.
                    int w1 = (int) (bitmapTmp.getWidth() * 0.83);
                    int h1 = (int) (bitmapTmp.getHeight() * 0.83);
                    Bitmap bitmapTmp2 = Bitmap.createScaledBitmap(bitmapTmp, w1, h1, true);

                    Canvas sheetCanvas2 = new Canvas(bitmap);
                    // Here the cast applies before dividing, so the offset keeps its half pixel:
                    // (1568 - 1301) / 2 gives 133.5, and (2128 - 1766) / 2 gives 181.0. Kinds 10,
                    // 11 and 6 to 8 divide integers first and drop the half, giving 133.
                    float xOffset = (float) (bitmap.getWidth() - bitmapTmp2.getWidth()) / 2;
                    float yOffset = (float) (bitmap.getHeight() - bitmapTmp2.getHeight()) / 2;
                    // The target is filled with white before the shrunken layout is drawn, so the
                    // colour or pattern that was on the bitmap is covered. Transparent gaps in the
                    // scratch layout show this white.
                    sheetCanvas2.drawColor(Color.WHITE);
                    sheetCanvas2.drawBitmap(bitmapTmp2, xOffset, yOffset, null);

                } else if (10 == mPhotoSize) {
                    // Kind 10 reads six slots and then shrinks and centres them like kind 9.
                    Bitmap bitmapTmp = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas sheetCanvas = new Canvas(bitmapTmp);

                    String targetPosXStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String targetPosYStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");

                    String targetPosXStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String targetPosYStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");

                    String targetPosXStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String targetPosYStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");

                    String targetPosXStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String targetPosYStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");

                    String targetPosXStr5 = root.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                    String targetPosYStr5 = root.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");

                    String targetPosXStr6 = root.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                    String targetPosYStr6 = root.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");

                    String TargetWidth = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("width");
                    String TargetHeight = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("height");

                    if (mBitmapSplit != null) {
                        Bitmap columnBitmap = Bitmap.createScaledBitmap(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight), true);

                        if ((mBitmapSplit.getWidth() != Integer.valueOf(TargetWidth)) || (mBitmapSplit.getHeight() != Integer.valueOf(TargetHeight)))
                        {
                            columnBitmap = trim(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight));
                        }

                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr), Integer.valueOf(targetPosYStr), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr2), Integer.valueOf(targetPosYStr2), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr3), Integer.valueOf(targetPosYStr3), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr4), Integer.valueOf(targetPosYStr4), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr5), Integer.valueOf(targetPosYStr5), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr6), Integer.valueOf(targetPosYStr6), null);
                    }

                    int w1 = (int) (bitmapTmp.getWidth() * 0.83);
                    int h1 = (int) (bitmapTmp.getHeight() * 0.83);
                    Bitmap bitmapTmp2 = Bitmap.createScaledBitmap(bitmapTmp, w1, h1, true);

                    Canvas sheetCanvas2 = new Canvas(bitmap);
                    // Integer division happens before the cast here, so a 267 pixel difference
                    // gives 133, not 133.5.
                    float xOffset = (float) ((bitmap.getWidth() - bitmapTmp2.getWidth() )/ 2);
                    float yOffset = (float) ((bitmap.getHeight() - bitmapTmp2.getHeight()) / 2);
                    sheetCanvas2.drawColor(Color.WHITE);
                    sheetCanvas2.drawBitmap(bitmapTmp2, xOffset, yOffset, null);

                } else if (11 == mPhotoSize) {
                    // Kind 11 reads twelve slots, photo_1 to photo_12, and otherwise follows kind
                    // 9.
                    Bitmap bitmapTmp = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas sheetCanvas = new Canvas(bitmapTmp);

                    String targetPosXStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String targetPosYStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");

                    String targetPosXStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String targetPosYStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");

                    String targetPosXStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String targetPosYStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");

                    String targetPosXStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String targetPosYStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");

                    String targetPosXStr5 = root.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                    String targetPosYStr5 = root.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");

                    String targetPosXStr6 = root.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                    String targetPosYStr6 = root.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");

                    String targetPosXStr7 = root.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                    String targetPosYStr7 = root.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");

                    String targetPosXStr8 = root.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                    String targetPosYStr8 = root.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");

                    String targetPosXStr9 = root.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosX");
                    String targetPosYStr9 = root.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosY");

                    String targetPosXStr10 = root.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosX");
                    String targetPosYStr10 = root.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosY");

                    String targetPosXStr11 = root.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosX");
                    String targetPosYStr11 = root.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosY");

                    String targetPosXStr12 = root.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosX");
                    String targetPosYStr12 = root.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosY");


                    String TargetWidth = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("width");
                    String TargetHeight = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("height");

                    if (mBitmapSplit != null) {
                        Bitmap columnBitmap = Bitmap.createScaledBitmap(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight), true);

                        if ((mBitmapSplit.getWidth() != Integer.valueOf(TargetWidth)) || (mBitmapSplit.getHeight() != Integer.valueOf(TargetHeight)))
                        {
                            columnBitmap = trim(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight));
                        }

                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr), Integer.valueOf(targetPosYStr), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr2), Integer.valueOf(targetPosYStr2), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr3), Integer.valueOf(targetPosYStr3), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr4), Integer.valueOf(targetPosYStr4), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr5), Integer.valueOf(targetPosYStr5), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr6), Integer.valueOf(targetPosYStr6), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr7), Integer.valueOf(targetPosYStr7), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr8), Integer.valueOf(targetPosYStr8), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr9), Integer.valueOf(targetPosYStr9), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr10), Integer.valueOf(targetPosYStr10), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr11), Integer.valueOf(targetPosYStr11), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr12), Integer.valueOf(targetPosYStr12), null);
                    }

                    int w1 = (int) (bitmapTmp.getWidth() * 0.83);
                    int h1 = (int) (bitmapTmp.getHeight() * 0.83);
                    Bitmap bitmapTmp2 = Bitmap.createScaledBitmap(bitmapTmp, w1, h1, true);

                    Canvas sheetCanvas2 = new Canvas(bitmap);
                    float xOffset = (float) ((bitmap.getWidth() - bitmapTmp2.getWidth() )/ 2);
                    float yOffset = (float) ((bitmap.getHeight() - bitmapTmp2.getHeight()) / 2);
                    sheetCanvas2.drawColor(Color.WHITE);
                    sheetCanvas2.drawBitmap(bitmapTmp2, xOffset, yOffset, null);

                } else if (6 == mPhotoSize) {
                    // Square kinds 6, 7 and 8 read 4, 9 and 16 slots. They follow the same
                    // shrink-and-centre steps on the 1527 by 1568 canvas.
                    Bitmap bitmapTmp = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas sheetCanvas = new Canvas(bitmapTmp);

                    String targetPosXStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String targetPosYStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");

                    String targetPosXStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String targetPosYStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");

                    String targetPosXStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String targetPosYStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");

                    String targetPosXStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String targetPosYStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");

                    String TargetWidth = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("width");
                    String TargetHeight = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("height");

                    if (mBitmapSplit != null) {
                        Bitmap columnBitmap = Bitmap.createScaledBitmap(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight), true);

                        if ((mBitmapSplit.getWidth() != Integer.valueOf(TargetWidth)) || (mBitmapSplit.getHeight() != Integer.valueOf(TargetHeight)))
                        {
                            columnBitmap = trim(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight));
                        }

                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr), Integer.valueOf(targetPosYStr), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr2), Integer.valueOf(targetPosYStr2), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr3), Integer.valueOf(targetPosYStr3), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr4), Integer.valueOf(targetPosYStr4), null);
                    }

                    // On the square canvas, 83 percent gives 1267 by 1301, so the layout is
                    // centred at 130 from the left and 133 from the top.
                    int w1 = (int) (bitmapTmp.getWidth() * 0.83);
                    int h1 = (int) (bitmapTmp.getHeight() * 0.83);
                    Bitmap bitmapTmp2 = Bitmap.createScaledBitmap(bitmapTmp, w1, h1, true);

                    Canvas sheetCanvas2 = new Canvas(bitmap);
                    float xOffset = (float) ((bitmap.getWidth() - bitmapTmp2.getWidth()) / 2);
                    float yOffset = (float) ((bitmap.getHeight() - bitmapTmp2.getHeight()) / 2);
                    sheetCanvas2.drawColor(Color.WHITE);
                    sheetCanvas2.drawBitmap(bitmapTmp2, xOffset, yOffset, null);

                } else if (7 == mPhotoSize) {
                    Bitmap bitmapTmp = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas sheetCanvas = new Canvas(bitmapTmp);

                    String targetPosXStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String targetPosYStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");

                    String targetPosXStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String targetPosYStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");

                    String targetPosXStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String targetPosYStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");

                    String targetPosXStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String targetPosYStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");

                    String targetPosXStr5 = root.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                    String targetPosYStr5 = root.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");

                    String targetPosXStr6 = root.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                    String targetPosYStr6 = root.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");

                    String targetPosXStr7 = root.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                    String targetPosYStr7 = root.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");

                    String targetPosXStr8 = root.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                    String targetPosYStr8 = root.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");

                    String targetPosXStr9 = root.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosX");
                    String targetPosYStr9 = root.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosY");

                    String TargetWidth = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("width");
                    String TargetHeight = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("height");

                    if (mBitmapSplit != null) {
                        Bitmap columnBitmap = Bitmap.createScaledBitmap(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight), true);

                        if ((mBitmapSplit.getWidth() != Integer.valueOf(TargetWidth)) || (mBitmapSplit.getHeight() != Integer.valueOf(TargetHeight)))
                        {
                            columnBitmap = trim(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight));
                        }

                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr), Integer.valueOf(targetPosYStr), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr2), Integer.valueOf(targetPosYStr2), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr3), Integer.valueOf(targetPosYStr3), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr4), Integer.valueOf(targetPosYStr4), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr5), Integer.valueOf(targetPosYStr5), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr6), Integer.valueOf(targetPosYStr6), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr7), Integer.valueOf(targetPosYStr7), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr8), Integer.valueOf(targetPosYStr8), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr9), Integer.valueOf(targetPosYStr9), null);
                    }
                    int w1 = (int) (bitmapTmp.getWidth() * 0.83);
                    int h1 = (int) (bitmapTmp.getHeight() * 0.83);
                    Bitmap bitmapTmp2 = Bitmap.createScaledBitmap(bitmapTmp, w1, h1, true);

                    Canvas sheetCanvas2 = new Canvas(bitmap);
                    float xOffset = (float) ((bitmap.getWidth() - bitmapTmp2.getWidth() )/ 2);
                    float yOffset = (float) ((bitmap.getHeight() - bitmapTmp2.getHeight()) / 2);
                    sheetCanvas2.drawColor(Color.WHITE);
                    sheetCanvas2.drawBitmap(bitmapTmp2, xOffset, yOffset, null);
                } else if (8 == mPhotoSize) {
                    // Kind 8 reads sixteen slots, photo_1 to photo_16.
                    Bitmap bitmapTmp = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas sheetCanvas = new Canvas(bitmapTmp);

                    String targetPosXStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String targetPosYStr = root.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");

                    String targetPosXStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String targetPosYStr2 = root.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");

                    String targetPosXStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String targetPosYStr3 = root.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");

                    String targetPosXStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String targetPosYStr4 = root.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");

                    String targetPosXStr5 = root.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                    String targetPosYStr5 = root.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");

                    String targetPosXStr6 = root.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                    String targetPosYStr6 = root.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");

                    String targetPosXStr7 = root.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                    String targetPosYStr7 = root.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");

                    String targetPosXStr8 = root.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                    String targetPosYStr8 = root.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");

                    String targetPosXStr9 = root.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosX");
                    String targetPosYStr9 = root.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosY");

                    String targetPosXStr10 = root.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosX");
                    String targetPosYStr10 = root.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosY");

                    String targetPosXStr11 = root.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosX");
                    String targetPosYStr11 = root.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosY");

                    String targetPosXStr12 = root.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosX");
                    String targetPosYStr12 = root.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosY");


                    String targetPosXStr13 = root.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosX");
                    String targetPosYStr13 = root.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosY");

                    String targetPosXStr14 = root.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosX");
                    String targetPosYStr14 = root.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosY");

                    String targetPosXStr15 = root.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosX");
                    String targetPosYStr15 = root.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosY");

                    String targetPosXStr16 = root.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosX");
                    String targetPosYStr16 = root.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosY");

                    String TargetWidth = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("width");
                    String TargetHeight = root.getJSONObject("PixcelSize").getJSONObject("photo_1").getString("height");

                    if (mBitmapSplit != null) {
                        Bitmap columnBitmap = Bitmap.createScaledBitmap(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight), true);

                        if ((mBitmapSplit.getWidth() != Integer.valueOf(TargetWidth)) || (mBitmapSplit.getHeight() != Integer.valueOf(TargetHeight)))
                        {
                            columnBitmap = trim(mBitmapSplit, Integer.valueOf(TargetWidth), Integer.valueOf(TargetHeight));
                        }

                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr), Integer.valueOf(targetPosYStr), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr2), Integer.valueOf(targetPosYStr2), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr3), Integer.valueOf(targetPosYStr3), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr4), Integer.valueOf(targetPosYStr4), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr5), Integer.valueOf(targetPosYStr5), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr6), Integer.valueOf(targetPosYStr6), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr7), Integer.valueOf(targetPosYStr7), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr8), Integer.valueOf(targetPosYStr8), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr9), Integer.valueOf(targetPosYStr9), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr10), Integer.valueOf(targetPosYStr10), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr11), Integer.valueOf(targetPosYStr11), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr12), Integer.valueOf(targetPosYStr12), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr13), Integer.valueOf(targetPosYStr13), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr14), Integer.valueOf(targetPosYStr14), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr15), Integer.valueOf(targetPosYStr15), null);
                        sheetCanvas.drawBitmap(columnBitmap, Integer.valueOf(targetPosXStr16), Integer.valueOf(targetPosYStr16), null);
                    }

                    int w1 = (int) (bitmapTmp.getWidth() * 0.83);
                    int h1 = (int) (bitmapTmp.getHeight() * 0.83);
                    Bitmap bitmapTmp2 = Bitmap.createScaledBitmap(bitmapTmp, w1, h1, true);

                    Canvas sheetCanvas2 = new Canvas(bitmap);
                    float xOffset = (float) ((bitmap.getWidth() - bitmapTmp2.getWidth() )/ 2);
                    float yOffset = (float) ((bitmap.getHeight() - bitmapTmp2.getHeight()) / 2);
                    sheetCanvas2.drawColor(Color.WHITE);
                    sheetCanvas2.drawBitmap(bitmapTmp2, xOffset, yOffset, null);

                }
            } catch (JSONException e) {
                // Every key lookup comes before the first drawBitmap, so a missing key or a wrong
                // type ends the method before anything is drawn on bitmap. The scratch bitmap of
                // kinds 6 to 11 is simply dropped.
                e.printStackTrace();
            }
        } catch (IOException e) {
            // A read error from the reader is printed, and the bitmap is left without photos.
            e.printStackTrace();
        }
    }


    /**
     * Scales src so it covers at least dw×dh, then cuts a centred dw×dh piece out of it. The
     * larger of the two ratios sets the scale, and the side that then overflows is cropped evenly
     * on both ends. Example:
     * src 1000×1500 to 600×600 gives rw = 0.6 and rh = 0.4, so sh = 900, dst is 600×900, sy = 150,
     * and rows 150–749 are kept.
     */
    private static Bitmap trim (Bitmap src, int dw, int dh) {
        final double srcW = src.getWidth();
        final double srcH = src.getHeight();
        // rw and rh are the factors that would make the width or the height fit exactly. Scaling
        // by the larger of them keeps both sides at least the target size.
        final double rw = dw / srcW;
        final double rh = dh / srcH;
        Bitmap dst = null;
        double sw, sh;
        double sx = 0.0f, sy = 0.0f;
        // Only the portrait case takes this branch. A source whose width equals its height goes to
        // the else branch.
        if (src.getWidth() < src.getHeight()) {
            // Portrait source with rw the larger factor: the width becomes exactly dw and the
            // height overshoots, so only a vertical crop is needed.
            if (rw > rh) {
                sh = src.getHeight() * rw;
                // A tiny floating-point shortfall could leave the scaled side just under the
                // target. Raising it to dh keeps the crop window inside dst after the int cast.
                if (sh < dh) {
                    sh = dh;
                }
                dst = Bitmap.createScaledBitmap(src, dw, (int)(sh), true);
            } else {
                // Portrait source with rh at least rw: the height is fitted and the width may
                // overshoot. Example: 1000 by 1500 to 600 by 1200 gives rw 0.6 and rh 0.8, so dst
                // is 800 by 1200 and sx is 100.
                sh = src.getHeight() * rh;
                if (sh < dh) {
                    sh = dh;
                }
                sw = src.getWidth() * rh;
                if (sw < dw) {
                    sw = dw;
                }
                dst = Bitmap.createScaledBitmap(src, (int)(sw), (int)(sh), true);
                sx = (dst.getWidth() - dw) / 2.0f;
            }
            // The vertical offset is set only when dst is taller than the target; otherwise sy
            // stays 0.
            if (dst.getHeight() > dh) {
                sy = (dst.getHeight() - dh) / 2.0f;
            }
        } else {
            // This is the mirror of the portrait branch. When rw is larger, the width is fixed at
            // dw and extra height is cut off evenly top and bottom. Otherwise the height is fixed
            // at dh, the width is kept at least dw, and any extra width is cut off evenly on both
            // sides. Example: src 1500×1000 to 600×600 gives sw = 900 and sx = 150.
            if (rw > rh) {
                // Example for this branch: 1500 by 1000 to 1200 by 600 gives rw 0.8 and rh 0.6, so
                // dst is 1200 by 800 and sy is 100.
                sw = src.getWidth() * rw;
                if (sw < dw) {
                    sw = dw;
                }
                sh = src.getHeight() * rw;
                if (sh < dh) {
                    sh = dh;
                }
                dst = Bitmap.createScaledBitmap(src, (int)(sw), (int)(sh), true);
                // sy needs no guard here, because sh was raised to at least dh and the difference
                // cannot be negative.
                sy = (dst.getHeight() - dh) / 2.0f;
            } else {
                sw = src.getWidth() * rh;
                if (sw < dw) {
                    sw = dw;
                }
                dst = Bitmap.createScaledBitmap(src, (int)(sw), dh, true);
            }
            if (dst.getWidth() > dw) {
                sx = (dst.getWidth() - dw) / 2.0f;
            }
        }
        // Cuts the dw by dh window at the truncated offsets. The clamps above keep the window
        // inside dst, so the result is exactly dw by dh.
        return Bitmap.createBitmap(dst, (int)sx, (int)sy, dw, dh, null, true);
    }

    /**
     * Once the window is attached, reads the display cutout's safe insets through reflection. It
     * shows the header padding view when the top inset is nonzero. A failure along the way,
     * including a method that the platform lacks, is caught and logged, and the padding view keeps
     * its layout visibility.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // getWindowInsets() の代替
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                // A null insets object is only logged. The invoke that follows then throws, and
                // control passes to the catch block.
                Log.e("ContentValues", "windowInsets == null");
            }

            // Reflection を用いて DisplayCutout インスタンスを取得
            Method m = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            // getDisplayCutout returns null when the display has no cutout. That null is logged,
            // then makes the inset getters below throw into the catch block, so the padding view
            // is left unchanged.
            Object displayCutout = m.invoke(windowInsets);

            if (displayCutout == null) {
                Log.e("ContentValues", "displayCutout == null");
            }

            // Reflection を用いて、ディスプレイカットアウトの位置を取得
            final Class<?> cutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            // Each getter returns an Integer, which the cast unboxes; only the top value is used
            // below.
            final int safeInsetTop = (int) (cutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout));
            final int safeInsetLeft = (int) (cutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout));
            final int safeInsetRight = (int) (cutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout));
            final int safeInsetBottom = (int) (cutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout));

            // A nonzero top inset means the cutout reaches into the top of the window, so the
            // header padding view is made visible.
            if (safeInsetTop != 0) {
                LinearLayout headerPadding = (LinearLayout) findViewById(R.id.header_padding_layout);
                headerPadding.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Reflection and lookup failures all end here, with the padding view keeping its
            // layout visibility.
            Log.e("ContentValues", "Error when getting display cutout size");
        }
    }


}
