/*
 * Provides the screen for editing the vertical text of a seal, with a TateTextView that serves as
 * both the input and the live preview. Its controls set the font, text colour, outline width and
 * colour, alignment and padding spaces, and open legacy dialogs for media, background pattern and
 * outline width. onCreate reads the starting state from intent extras. Results come back through
 * onActivityResult (fonts), onColorSelected (colour picker) and onCreateDialog click handlers.
 * MyApplication holds the state shared with other screens: the edit bitmap, font name, typefaces
 * and background bitmaps, keyed by mNameSealPos. The user leaves only through save or cancel, and
 * both finish with RESULT_OK plus EDIT_CANCEL_FLAG to tell them apart.
 */
package com.evvavex.biziseal.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.views.TateTextView;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

// 千社札（縦書き）の文字編集画面
public class EditSenzyaTextTateActivity extends AppCompatActivity implements TextWatcher, ColorPickerDialogListener {

    /**
     * These names are resolved by reflection in onAttachedToWindow, so DisplayCutout and its
     * safe-inset getters are reached at runtime rather than referenced directly. Each string must
     * match the platform name exactly. A mismatch makes forName or getMethod throw, and the catch
     * there only logs it.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    /**
     * Log tag for the cutout messages written in onAttachedToWindow.
     */
    private static final String TAG = "EditNameTextTateActivity";
    /**
     * Application object that outlives this screen. The edit bitmap, font name, typefaces and
     * background bitmaps are written into it, several of them keyed by mNameSealPos, so the
     * calling screen can read them after finish.
     */
    private MyApplication mMyApp;
    /**
     * TextViewPreview is both the editor and the preview: this activity is its TextWatcher, and
     * the save button reads its text and bitmap. TextViewPreviewLine2 is touched only in branches
     * where line_pos is not 0.
     */
    private TateTextView TextViewPreview, TextViewPreviewLine2;
    /**
     * mBmpBeforeEditText is the edit bitmap found in MyApplication on entry, captured only when
     * the incoming text is non-empty, so editCancel can put it back. BmpBackgroundCanvas is the
     * tiled background built in dialog 3, and BmpBackgroundPattern is the tile drawn into it.
     */
    private Bitmap BmpBackgroundPattern, BmpBackgroundCanvas, mBmpBeforeEditText;
    /**
     * Layout button references; of these, onCreate binds LLBT_STRK_SIZE to the outline-width
     * button.
     */
    private LinearLayout LLBT_BACK_PATTERN_0, LLBT_BACK_PATTERN_1, LLBT_BACK_PATTERN_2,
            LLBT_BACK_PATTERN_3, LLBT_BACK_PATTERN_4, LLBT_BACK_PATTERN_5,
            LLBT_BACK_PATTERN_6, LLBT_BACK_PATTERN_7, LLBT_BACK_PATTERN_8,
            LLBT_BACK_PATTERN_9, LLBT_BACK_PATTERN_10, LLBT_BACK_PATTERN_11,
            LLBT_BACK_PATTERN_12, LLBT_BACK_PATTERN_13, LLBT_BACK_PATTERN_14,
            LLBT_BACK_PATTERN_15, LLBT_BACK_PATTERN_16, LLBT_BACK_PATTERN_17,
            LLBT_BACK_PATTERN_18, LLBT_BACK_PATTERN_19, LLBT_BACK_PATTERN_20,
            LLBT_BACK_PATTERN_21, LLBT_ADD_SEAL, LLBT_SAVE, LLBT_BACK_PATTERN_22,
            LLBT_BACK_PATTERN_23, LLBT_BACK_PATTERN_24, LLBT_BACK_PATTERN_25,
            LLBT_BACK_PATTERN_26, LLBT_BACK_PATTERN_27, LLBT_BACK_PATTERN_28,
            LLBT_BK_SIZE, LLBT_BACK_PATTERN_29, LLBT_BACK_PATTERN_30,
            LLBT_BACK_PATTERN_31, LLBT_BACK_PATTERN_32, LLBT_BACK_PATTERN_33,
            LLBT_BACK_PATTERN_34, LLBT_BACK_PATTERN_35, LLBT_BK_COLOR,
            LLBT_STRK_SIZE;
    /**
     * Colours are packed ARGB ints. mYose and mYoseLine2 hold 0 or 1 from the alignment switch.
     * mStroke and mStrokeLine2 are outline widths passed to setStroke, with 0 meaning no outline.
     * The BmpBackgroundPattern sizes are pixel dimensions of the tiled background canvas.
     */
    private int BackgroundColor, BmpBackgroundPatternWidth,
            BmpBackgroundPatternHeight, BmpBackgroundPatternSize,
            BmpBackgroundPatternSizeWidth, BmpBackgroundPatternSizeHeight,
            mNameSealPos, TextColor, MaxNameNum, NameSealNum, mYose,
            mYoseLine2, mStroke,
            mStrokeLine2, StrokeColor, StrokeColorLine2, TextColorLine2;
    /**
     * Set by the "なし" item of dialog 3 so that the same click handler paints a solid colour
     * instead of tiling. It is reset to false right after, so the next size choice tiles again.
     */
    private boolean mBackgroundPatternSetFlagForMenu;
    /**
     * EditType decides what editCancel restores and returns; only the value "edit" triggers the
     * restore. EditText is the incoming text string, not a widget. Type_2 selects the preview
     * width ratio and must be non-null, because the layout listener calls equals on it.
     */
    private String EditType, EditText, NameSealSize, Type_2, NameSealTateYoko,
            NameSealType, NameSealLine, StColorCode;
    /**
     * Current typeface. afterTextChanged reapplies it after every edit, and it is replaced when a
     * stored font file matches or the font list returns a file.
     */
    private Typeface mTypeface;
    private CompoundButton switchYoseLine1, switchYoseLine2;
    /**
     * Holds the font's file name only, never a full path; the save button copies it into
     * MyApplication.
     */
    private String mFontName = "";
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;
    /**
     * MediaStore URI created in cameraIntent; the camera app writes the captured photo to it.
     */
    private Uri cameraUri;
    /**
     * Full path returned by the font list; mFontName is cut out of it after the "FontFolder/"
     * segment.
     */
    private String mDownloadFilePath = "";
    /**
     * Choose the target line for font, spaces and outline width.
     */
    private int line_pos = 0; // 0:1行目 1:2行目
    /**
     * REQUEST_CAMERA and REQUEST_GALLERY go to startActivityForResult; the permission codes go to
     * requestPermissions and come back in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_GALLERY = 1003;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The cutout query runs here rather than in onCreate because root window insets are
        // available only once the decor view is attached to a window.
        try {
            final View decorView = getWindow().getDecorView();
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            // To check hardware display cutout
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            // On platforms whose WindowInsets lacks this method, getMethod throws
            // NoSuchMethodException into the catch. If windowInsets is null, invoking an instance
            // method on it throws NullPointerException, which is caught the same way.
            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutout.invoke(windowInsets);

            // Logging does not stop the flow: a null cutout makes the getter invocations below
            // throw NullPointerException, which ends in the catch.
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);

            // Each safe-inset getter returns an int that invoke boxes as Integer; the cast unboxes
            // it to pixels.
            int safeInsetTop = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int safeInsetLeft = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int safeInsetRight = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int safeInsetBottom = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);

            // A non-zero top inset means the cutout reaches into the top edge. Because onCreate
            // lets content draw into short-edge cutouts, showing header_padding_layout pushes the
            // header below it.
            if (safeInsetTop != 0) {
                LinearLayout layout = (LinearLayout) findViewById(R.id.header_padding_layout);
                layout.setVisibility(View.VISIBLE);
            }

        } catch (final Exception e) {
            // Any failure is only logged, so header_padding_layout keeps whatever visibility the
            // layout file gives it.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    /**
     * Colour the picker opens with. Each colour button sets it immediately before calling
     * showFreeColorPickerDialog.
     */
    private int mColorPickerPrsetColor = Color.BLACK;
    /**
     * dialogTitle also routes the picker result: onColorSelected compares it with
     * R.string.dialog_title_edit_color to decide between text colour and outline colour. It must
     * therefore be set before each picker is opened.
     */
    private int dialogTitle,dialogType,colorShape;
    /**
     * Picker options; onCreate sets them once and showFreeColorPickerDialog passes them to the
     * builder on every opening.
     */
    private int[] presets;
    private boolean allowPresets, allowCustom, showAlphaSlider, showColorShades;

    // リクエストコード
    private static final int REQUESTCODE_FONT_LIST = 1;
    /**
     * These codes are passed when the seal cabinet and deco list are started from dialog 0;
     * onActivityResult acts only on REQUESTCODE_FONT_LIST.
     */
    private static final int REQUESTCODE_SEAL_LIST = 1004;
    private static final int REQUESTCODE_DECO_IMAGE = 1005;
    private static final int REQUESTCODE_ADJUST_ONE_POINT = 1006;

    Bitmap bitmap;

    @SuppressLint({"WrongViewCast", "ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge.enable is called before super.onCreate, so the window is already set up to
        // draw behind the system bars when the content view is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_senzya_text_tate);
        Window window = getWindow();
        // SHORT_EDGES lets the layout extend into a cutout on the short screen edges;
        // onAttachedToWindow then adds header padding when the top inset is non-zero.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        // Status bar shown and navigation bar hidden; onResume applies the same pair again.
        final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.hide(WindowInsetsCompat.Type.navigationBars());

        // Part of this is overwritten a few lines below. The values that remain are
        // BmpBackgroundPatternWidth 466, BmpBackgroundPatternSizeWidth 466,
        // BmpBackgroundPatternSizeHeight 1480 and BmpBackgroundPatternHeight 935.
        BmpBackgroundPatternWidth = 240;
        BmpBackgroundPatternHeight = 935;
        BmpBackgroundPatternSizeWidth = 210;
        BmpBackgroundPatternSizeHeight = 935;

        mMyApp = ((MyApplication) this.getApplication());
        // Defaults set before the extras are read. TextColor doubles as the fallback for
        // NAME_SEAL_TEXT_COLOR, so a missing extra keeps black.
        TextColor = Color.BLACK;
        TextColorLine2 = Color.BLACK;
        BackgroundColor = Color.WHITE;
        StrokeColor = Color.WHITE;
        StrokeColorLine2 = Color.WHITE;
        final Intent intent = getIntent();
        EditText = intent.getStringExtra("EditText");
        EditType = intent.getStringExtra("EditType");
        mNameSealPos = intent.getIntExtra("NAME_SEAL_POS", 0);
        Type_2 = intent.getStringExtra("SASHIFUDA_TYPE");
        TextColor = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", TextColor);
        mStroke = intent.getIntExtra("NAME_STROKE_SIZE", 0);
        // A missing NAME_STROKE_COLOR extra yields LTGRAY, replacing the WHITE set above; WHITE
        // survives only in StrokeColorLine2.
        StrokeColor = intent.getIntExtra("NAME_STROKE_COLOR", Color.LTGRAY);

        BmpBackgroundPatternSizeWidth = 466;
        BmpBackgroundPatternWidth = 466;
        BmpBackgroundPatternSizeHeight = 1480;

        dialogType = 0;
        colorShape = 1;
        // The colour picker offers the BIJIMOJI_COLORS presets plus custom colours and shades.
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;

        // The preview area whose width the layout listener below keeps tied to its own height.
        final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);

        final LinearLayout EditNameBackground = (LinearLayout) findViewById(R.id.edit_name_background);
        // Attached to EditNameBackground's tree observer but measures ll_edit_text. A global
        // layout listener fires for layout passes anywhere in the tree, not only for this view.
        EditNameBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1, which no measured height can equal, so the first pass always sets a
            // width.
            private double lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                // Width is derived from the measured height of ll_edit_text times a ratio that
                // depends on Type_2. For example, a height of 1000 px with TYPE_2CHAR gives 1000 ×
                // 0.45 = 450 px, and with TYPE_4CHAR gives 260 px. The listener is never removed,
                // so it runs on every layout pass of the tree. The width depends only on the
                // current height, and setting it starts another pass, so it is set only when the
                // height has changed.
                double height = ll_edit_text.getHeight();
                if (height == lastHeight) return;
                lastHeight = height;
                double par = 0.5;
                double width = height * par;
                int sate_seal_area_width = (int)width;
                // Type_2 comes from the SASHIFUDA_TYPE extra. Each branch differs only in its
                // ratio, and the int cast truncates: a height of 999 with TYPE_3CHAR gives 999 ×
                // 0.35 = 349.65, which becomes 349 px.
                if(Type_2.equals("TYPE_2CHAR")){
                    par = 0.45;
                    width = height * par;
                    sate_seal_area_width = (int)width;
                    ViewGroup.LayoutParams param = ll_edit_text.getLayoutParams();
                    param.width = sate_seal_area_width;
                    ll_edit_text.setLayoutParams(param);
                }else if(Type_2.equals("TYPE_3CHAR")){
                    par = 0.35;
                    width = height * par;
                    sate_seal_area_width = (int)width;
                    ViewGroup.LayoutParams param = ll_edit_text.getLayoutParams();
                    param.width = sate_seal_area_width;
                    ll_edit_text.setLayoutParams(param);
                }else if(Type_2.equals("TYPE_4CHAR")){
                    par = 0.26;
                    width = height * par;
                    sate_seal_area_width = (int)width;
                    ViewGroup.LayoutParams param = ll_edit_text.getLayoutParams();
                    param.width = sate_seal_area_width;
                    ll_edit_text.setLayoutParams(param);
                }else if(Type_2.equals("千社札サイズ（小札）")) {
                    par = 0.25;
                    width = height * par;
                    sate_seal_area_width = (int)width;
                    ViewGroup.LayoutParams param = ll_edit_text.getLayoutParams();
                    param.width = sate_seal_area_width;
                    ll_edit_text.setLayoutParams(param);
                }else if(Type_2.equals("千社札サイズ（大札）")){
                    par = 0.32;
                    width = height * par;
                    sate_seal_area_width = (int)width;
                    ViewGroup.LayoutParams param = ll_edit_text.getLayoutParams();
                    param.width = sate_seal_area_width;
                    ll_edit_text.setLayoutParams(param);
                }else if(Type_2.equals("千社札サイズ（特大札）")){
                    par = 0.31;
                    width = height * par;
                    sate_seal_area_width = (int)width;
                    ViewGroup.LayoutParams param = ll_edit_text.getLayoutParams();
                    param.width = sate_seal_area_width;
                    ll_edit_text.setLayoutParams(param);
                }else if(Type_2.equals("千社札サイズ（豆札）")){
                    par = 0.29;
                    width = height * par;
                    sate_seal_area_width = (int)width;
                    ViewGroup.LayoutParams param = ll_edit_text.getLayoutParams();
                    param.width = sate_seal_area_width;
                    ll_edit_text.setLayoutParams(param);
                }else {
                    // 花札サイズ・その他
                    ViewGroup.LayoutParams param = ll_edit_text.getLayoutParams();
                    // Types not listed above keep the 0.5 ratio computed before the chain, so a
                    // height of 1000 px gives a width of 500 px.
                    param.width = sate_seal_area_width;
                    ll_edit_text.setLayoutParams(param);
                }
            }
        });

        // margin-rightを0にする
        FrameLayout fl_edit_name_text = (FrameLayout) findViewById(R.id.fl_edit_text);
        // The cast assumes the parent gives MarginLayoutParams, otherwise it throws
        // ClassCastException. Left, top and bottom margins are kept; only the right margin becomes
        // 0.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_edit_name_text.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, 0, params.bottomMargin);
        fl_edit_name_text.setLayoutParams(params);

        // 戻るボタン
        final Button BackButton = (Button) findViewById(R.id.button_header_back);
        // The header back button goes through editCancel, the same path as the cancel button,
        // because the hardware back key is disabled in onBackPressed.
        BackButton.setOnClickListener(v -> {
            editCancel();
        });

        // 機能説明ボタン
        final Button bt_about_input_name_text = (Button) findViewById(R.id.bt_about_input_name_text);
        bt_about_input_name_text.setOnClickListener(v -> {
            final Intent intent13 = new Intent(EditSenzyaTextTateActivity.this, HomeWebViewNewsActivity.class);
            intent13.putExtra("ANNOUNCE_INFO_TITLE", getResources().getString(R.string.button_title_about_input_name_text));
            intent13.putExtra("ANNOUNCE_INFO_URL", "https://help.example/manual-onamae-inputtext.html");
            startActivity(intent13);
            overridePendingTransition(com.evvavex.biziseal.R.anim.in_anim_to_left, com.evvavex.biziseal.R.anim.out_anim_to_left);
        });

        TextViewPreview = (TateTextView) findViewById(R.id.tv_preview);
        // The asset font ipag.ttf is applied first, so the preview always has a typeface even when
        // the stored-font search below finds nothing.
        mTypeface = Typeface.createFromAsset(getAssets(), "ipag.ttf");
        TextViewPreview.setTypeface(mTypeface);
        // TextViewにTextWatcherをセット
        TextViewPreview.addTextChangedListener(this);

        // Only non-empty incoming text is loaded. For new text, mBmpBeforeEditText stays null, and
        // editCancel would store null for "edit".
        if (EditText != null) {
            if (!EditText.equals("")) {
                TextViewPreview.setText(EditText);

                // Snapshot taken before anything else can replace the shared edit bitmap; the save
                // button overwrites it via setEditBitmap.
                mBmpBeforeEditText = mMyApp.getEditBitmap();
            }
        }
        TextViewPreview.setTextColor2(TextColor);
        // A null extra makes mFontName "ipag.ttf", but the directory search compares against the
        // raw FontName, which then matches no file.
        final String FontName = intent.getStringExtra("font_name");
        if (FontName != null) {
            mFontName = FontName;
        } else {
            mFontName = "ipag.ttf";
        }
        TextViewPreview.setFontName(mFontName);

        // Downloaded fonts live in filesDir/FontFolder, the same folder name that onActivityResult
        // splits the returned path on.
        final File _externalFileDir = getFilesDir();
        String LocalFontDirPath = _externalFileDir.getAbsolutePath() + "/FontFolder";
        final String targetDir = (new File(LocalFontDirPath)).getPath();
        // ディレクトリはListに追加していく
        final List<String> directryList = new ArrayList<String>();
        // The list holds only targetDir and nothing is added inside the loop, so the outer loop
        // runs once.
        directryList.add(targetDir);

        Typeface typeface = null;
        for (int i = 0; directryList.size() > i; i++) {
            // ファイル・ディレクトリ情報取得
            final File file = new File(directryList.get(i));
            // 対象のディレクトリ以下のファイル一覧を取得
            final String[] fileList = file.list();

            // list() returns null when FontFolder does not exist or cannot be read. break leaves
            // typeface null, so the asset font stays.
            if (fileList == null) {
                break;
            }

            for (int j = 0; fileList.length > j; j++) {
                // 指定されたフォント名と一致するかチェック
                if (fileList[j].equals(FontName)) {
                    // フォントファイルを読み込む
                    typeface = Typeface.createFromFile(new File(file.getPath() + "/" + fileList[j]));
                    // The application's font name is updated only when the file is actually found
                    // on disk.
                    mMyApp.setFontName(FontName);
                }
            }
        }
        if (typeface != null) {
            mTypeface = typeface;
            TextViewPreview.setTypeface(typeface);
        }

        // The outline is applied only for a positive width. With width 0, StrokeColor is still
        // kept and is used once a width is chosen.
        if (mStroke > 0) {
            TextViewPreview.setStroke(mStroke);
            TextViewPreview.setStrokeColor(StrokeColor);
        }
        // 書体選択ボタン
        final LinearLayout BftFontButton = (LinearLayout) findViewById(R.id.llbt_font);
        BftFontButton.setOnClickListener(v -> {
            // キーボードを隠す
            final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            final Intent intent121 = new Intent(EditSenzyaTextTateActivity.this, FontListActivity.class);
            // The chosen font file comes back in onActivityResult under REQUESTCODE_FONT_LIST as
            // the DownloadFilePath extra.
            startActivityForResult(intent121, REQUESTCODE_FONT_LIST);
            overridePendingTransition(com.evvavex.biziseal.R.anim.in_anim_to_left, com.evvavex.biziseal.R.anim.out_anim_to_left);
        });

        // 保存する
        final LinearLayout EditSaveButton = (LinearLayout) findViewById(R.id.llbt_save);
        EditSaveButton.setOnClickListener(v -> {
            TextViewPreview.getTextBitmap();
            // The outline-and-text bitmap is put into MyApplication, not the intent, and the
            // caller reads it from there.
            final Bitmap sashifuda_Bitmap = TextViewPreview.getTextBitmapSashifuda();
            // 文字変化がわかるようにBitmapをMyApplicationにセット
            mMyApp.setEditBitmap(sashifuda_Bitmap);
            // The text is read from the preview after the bitmap and sent under both NAME_TEXT and
            // EditText, so the caller gets the edited text under either key.
            final String inputName = TextViewPreview.GetText();
            final Intent intent14 = new Intent(EditSenzyaTextTateActivity.this,
                    SelectEditNameSealActivity.class);
            intent14.putExtra("NAME_TEXT", inputName);
            intent14.putExtra("NAME_SEAL_BACKGROUND_COLOR", BackgroundColor);
            intent14.putExtra("NAME_SEAL_TEXT_COLOR", TextColor);
            intent14.putExtra("NAME_SEAL_TEXT_COLOR_LINE2", TextColorLine2);
            intent14.putExtra("name_seal_size", NameSealSize);
            intent14.putExtra("name_seal_tate_yoko", NameSealTateYoko);
            intent14.putExtra("name_seal_type", NameSealType);
            intent14.putExtra("name_seal_num", NameSealNum);
            intent14.putExtra("name_seal_num_max", MaxNameNum);
            intent14.putExtra("name_seal_line", NameSealLine);
            intent14.putExtra("NAME_SEAL_POS", mNameSealPos);
            intent14.putExtra("NAME_ALIGNMENT", mYose);
            intent14.putExtra("NAME_ALIGNMENT_LINE2", mYoseLine2);
            intent14.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", true);
            intent14.putExtra("NAME_SAVE_BUTTON_VALID_FLAG", true);
            intent14.putExtra("NAME_STROKE_SIZE", mStroke);
            intent14.putExtra("NAME_STROKE_COLOR", StrokeColor);
            intent14.putExtra("EditType", EditType);
            intent14.putExtra("EditText", inputName);
            // false marks a save. editCancel sends the same keys with true, and both paths use
            // RESULT_OK, so the caller must read this flag to tell save from cancel.
            intent14.putExtra("EDIT_CANCEL_FLAG", false);
            // The font name reaches the caller through MyApplication, not through the result
            // intent.
            mMyApp.setFontName(mFontName);
            setResult(RESULT_OK, intent14);
            finish();
            overridePendingTransition(com.evvavex.biziseal.R.anim.in_anim_to_right, com.evvavex.biziseal.R.anim.out_anim_to_right);
        });

        // キャンセルする
        final LinearLayout EditCancelButton = (LinearLayout) findViewById(R.id.llbt_cancel);
        EditCancelButton.setOnClickListener(v -> {
            editCancel();
        });

        // ワンポイント画像を非表示
        ImageView iv_one_point = (ImageView) findViewById(R.id.iv_one_point);
        iv_one_point.setVisibility(View.GONE);

        // 色
        final LinearLayout EditColorButton = (LinearLayout) findViewById(R.id.llbt_color);
        EditColorButton.setOnClickListener(v -> {
            // キーボードを隠す
            final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // Setting dialogTitle here is what makes onColorSelected treat the chosen colour as
            // text colour.
            dialogTitle = R.string.dialog_title_edit_color;
            mColorPickerPrsetColor = TextColor; // 色セット
            showFreeColorPickerDialog();
        });

        // 左右揃え
        switchYoseLine1 = (CompoundButton) findViewById(R.id.switchYoseLine1);
        // Checked maps to 1 and unchecked to 0. The value goes to the preview at once and is
        // returned as NAME_ALIGNMENT on save or cancel.
        switchYoseLine1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // キーボードを隠す
                final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(switchYoseLine1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                if (isChecked) {
                    Log.d("switchYoseLine1", "ON");
                    mYose = 1;
                } else {
                    Log.d("switchYoseLine1", "OFF");
                    mYose = 0;
                }
                TextViewPreview.setAlignment(mYose);
            }
        });
        // The listener is already attached, so setChecked(true) fires it and pushes alignment 1 to
        // the preview as well.
        if (mYose == 1) {
            switchYoseLine1.setChecked(true);
        }

        // スペース(上)を追加するボタン
        final LinearLayout llbt_add_space_01 = (LinearLayout) findViewById(R.id.llbt_add_space_front);
        // Prepends one half-width space to the line chosen by line_pos. For example "ABC" becomes
        // " ABC", and setSelection(4) puts the cursor at the end.
        llbt_add_space_01.setOnClickListener(v -> {
            if (line_pos == 0) {
                TextViewPreview.setText(" " + TextViewPreview.getText());
                final int position = TextViewPreview.getText().length();
                TextViewPreview.setSelection(position);
            } else {
                TextViewPreviewLine2.setText(" " + TextViewPreviewLine2.getText());
                final int position = TextViewPreviewLine2.getText().length();
                TextViewPreviewLine2.setSelection(position);
            }
        });

        // スペース(下)を追加するボタン
        final LinearLayout llbt_add_space_02 = (LinearLayout) findViewById(R.id.llbt_add_space_back);
        llbt_add_space_02.setOnClickListener(v -> {
            if (line_pos == 0) {
                // Appends one half-width space, for example "ABC" becomes "ABC " with the cursor
                // moved to position 4, after the new space.
                TextViewPreview.setText(TextViewPreview.getText() + " ");
                final int position = TextViewPreview.getText().length();
                TextViewPreview.setSelection(position);
            } else {
                TextViewPreviewLine2.setText(TextViewPreviewLine2.getText() + " ");
                final int position = TextViewPreviewLine2.getText().length();
                TextViewPreviewLine2.setSelection(position);
            }
        });

        // 文字縁取り幅
        LLBT_STRK_SIZE = (LinearLayout) findViewById(R.id.llbt_stroke_size);
        LLBT_STRK_SIZE.setOnClickListener(v -> {
            // キーボードを隠す
            final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // Id 5 maps to the outline-width list in onCreateDialog; as a managed dialog it is
            // built on first use and reused afterwards.
            showDialog(5);
        });

        // 縁取り色
        final LinearLayout EditStrokeColorButton = (LinearLayout) findViewById(R.id.llbt_stroke_color);
        EditStrokeColorButton.setOnClickListener(v -> {

            // キーボードを隠す
            final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            dialogTitle = R.string.button_title_stroke_color;
            // The picker opens at the current outline colour, and onColorSelected sends its result
            // to the outline because dialogTitle is not the text-colour title.
            mColorPickerPrsetColor = StrokeColor; // 色セット
            showFreeColorPickerDialog();
        });

    }

    @Override
    protected void onResume() {

        // The cutout mode and bar visibility are applied again on every resume, including after
        // returning from the font list or the help page.
        super.onResume();
        Window window = getWindow();
        // ステータスバーを表示
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.hide(WindowInsetsCompat.Type.navigationBars());


    }

    /**
     * Nothing happens on dismissal; a chosen colour arrives only through onColorSelected.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

    // フォント選択画面からの戻り値を処理する
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the font list is handled; other request codes and cancelled
        // results fall through with no effect.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_FONT_LIST) {
            // フォントのファイルパスを取得
            mDownloadFilePath = data.getStringExtra("DownloadFilePath");
            // 書体名をセット
            mFontName = mDownloadFilePath.split("FontFolder/", 0)[1];
            TextViewPreview.setFontName(mFontName);

            mTypeface = Typeface.createFromFile(mDownloadFilePath);

            // Fontをセット
            if (line_pos == 0) {
                TextViewPreview.setTypeface(mTypeface);
                mMyApp.setNameTypeface(mTypeface, mNameSealPos);
            } else {
                TextViewPreviewLine2.setTypeface(mTypeface);
                mMyApp.setNameTypefaceLine2(mTypeface, mNameSealPos);
            }

        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected Dialog onCreateDialog(int id) {

        // 16dp
        int sp_16 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getResources().getDisplayMetrics());
        // 24dp
        int sp_24 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, this.getResources().getDisplayMetrics());

        // The base Activity returns null for ids it does not know, so an id matching no case below
        // makes this method return null.
        Dialog dialog = super.onCreateDialog(id);
        AlertDialog.Builder builder = null;
        // Legacy managed dialogs: the Activity calls this once per id on the first showDialog and
        // caches the result. Items, titles and listeners are therefore built only once.
        switch (id) {
            //画像を取得する
            case 0:
                final String[] ITEM;

                ITEM = new String[]{getResources().getString(R.string.dialog_select_media_type_camera), getResources().getString(R.string.dialog_select_media_type_library), getResources().getString(R.string.dialog_select_media_type_seal), getResources().getString(R.string.dialog_select_media_type_deco), getResources().getString(R.string.dialog_select_cancel)};

                builder = new AlertDialog.Builder(EditSenzyaTextTateActivity.this);

                // Not cancelable by back or outside tap, so the user must pick an item; index 4
                // closes it without action.
                builder.setCancelable(false);
                TextView title_0 = new TextView(EditSenzyaTextTateActivity.this);
                title_0.setBackgroundColor(ContextCompat.getColor(EditSenzyaTextTateActivity.this, R.color.background_edit_seal_button)); // 背景色
                title_0.setTextColor(Color.WHITE); // 文字色
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                title_0.setLayoutParams(params);
                title_0.setPadding(sp_24, sp_16, sp_24, sp_16); // 余白
                title_0.setText(getResources().getString(R.string.dialog_title_select_media_type));
                title_0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder.setCustomTitle(title_0);

                builder.setItems(ITEM, new DialogInterface.OnClickListener() {
                    Intent intent;

                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // カメラ
                                checkPermission(0);
                                break;
                            case 1:
                                // ライブラリ
                                checkPermission(1);
                                break;
                            case 2:
                                // 印影
                                intent = new Intent(EditSenzyaTextTateActivity.this, CabinetSealActivity.class);
                                // Opens the seal cabinet with server thumbnails and result type 1;
                                // the reply returns under REQUESTCODE_SEAL_LIST.
                                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                                intent.putExtra("CABINET_GET_RESULT_TYPE", 1);
                                startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                                overridePendingTransition(com.evvavex.biziseal.R.anim.in_anim_to_left, com.evvavex.biziseal.R.anim.out_anim_to_left);
                                break;
                            case 3:
                                // 装飾
                                intent = new Intent(EditSenzyaTextTateActivity.this, MaterialDecoListActivity.class);
                                startActivityForResult(intent, REQUESTCODE_DECO_IMAGE);
                                overridePendingTransition(com.evvavex.biziseal.R.anim.in_anim_to_top, com.evvavex.biziseal.R.anim.out_anim_to_bottom);
                                break;
                            case 4:
                                // キャンセル
                                break;
                        }
                    }
                });
                dialog = builder.create();
                break;

            case 1:
                // Indeterminate and not cancelable, so the code that shows id 1 must also dismiss
                // it.
                dialog = new ProgressDialog(EditSenzyaTextTateActivity.this);
                ((ProgressDialog) dialog)
                        .setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
                ((ProgressDialog) dialog).setIndeterminate(true);
                ((ProgressDialog) dialog).setCancelable(false);
                break;

            case 2:
                builder = new AlertDialog.Builder(EditSenzyaTextTateActivity.this);
                TextView title_2 = new TextView(EditSenzyaTextTateActivity.this);
                title_2.setBackgroundColor(ContextCompat.getColor(EditSenzyaTextTateActivity.this, R.color.background_edit_seal_button)); // 背景色
                title_2.setTextColor(Color.WHITE); // 文字色
                ViewGroup.LayoutParams params_2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                title_2.setLayoutParams(params_2);
                title_2.setPadding(sp_24, sp_16, sp_24, sp_16); // 余白
                title_2.setText(getResources().getString(R.string.regist_confirm_dialog_title_error));
                title_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder.setCustomTitle(title_2);

                builder.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));
                // OK opens HomeActivity and finishes this screen without calling setResult.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // ホーム画面に戻る
                        final Intent intent12 = new Intent(EditSenzyaTextTateActivity.this, HomeActivity.class);
                        intent12.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        startActivity(intent12);
                        finish();
                        overridePendingTransition(com.evvavex.biziseal.R.anim.in_anim_to_right, com.evvavex.biziseal.R.anim.out_anim_to_right);
                    }
                });
                dialog = builder.create();
                break;

            case 3:
                // Item index maps to tile size: 0 gives 150 px, 1 gives 100 px, 2 gives 50 px, 3
                // removes the pattern, and 4 is the cancel label.
                final String[] ITEM5 = new String[]{"大", "中", "小", "なし", getResources().getString(R.string.dialog_select_cancel)};
                builder = new AlertDialog.Builder(EditSenzyaTextTateActivity.this);
                TextView title_5 = new TextView(EditSenzyaTextTateActivity.this);
                title_5.setBackgroundColor(ContextCompat.getColor(EditSenzyaTextTateActivity.this, R.color.background_edit_seal_button)); // 背景色
                title_5.setTextColor(Color.WHITE); // 文字色
                ViewGroup.LayoutParams params_5 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                title_5.setLayoutParams(params_5);
                title_5.setPadding(sp_24, sp_16, sp_24, sp_16); // 余白
                title_5.setText("背景パターンサイズ設定");
                title_5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder.setCustomTitle(title_5);

                builder.setItems(ITEM5, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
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
                            case 3:
                                // For "なし", a null background bitmap is stored for this seal
                                // position while the pattern tile is still stored; the flag sends
                                // control to the solid-colour branch below.
                                mBackgroundPatternSetFlagForMenu = true;
                                BmpBackgroundCanvas = null;
                                mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                                mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);
                                break;
                        }
                        if (!mBackgroundPatternSetFlagForMenu) {

                            // The canvas is BmpBackgroundPatternWidth ×
                            // BmpBackgroundPatternSizeHeight, which is 466 × 1480 after onCreate.
                            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternSizeHeight, Bitmap.Config.ARGB_8888);

                            final Canvas canvas_0 = new Canvas(BmpBackgroundCanvas);
                            // A white background is replaced by the palette colour before filling.
                            // The new value stays in BackgroundColor and is returned as
                            // NAME_SEAL_BACKGROUND_COLOR.
                            if (BackgroundColor == Color.WHITE) {
                                BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
                            }
                            canvas_0.drawColor(BackgroundColor);

                            // 背景パターンをセット
                            final Bitmap conv_bmp = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
                            // 背景パターンを敷き詰めるために、縦横のループを設定する
                            for (int y = 0; y < BmpBackgroundPatternSizeHeight; y += BmpBackgroundPatternSize) {
                                for (int x = 0; x < BmpBackgroundPatternSizeWidth; x += BmpBackgroundPatternSize) {
                                    canvas_0.drawBitmap(conv_bmp, (float) x, (float) y, null);
                                }
                            }

                            // 表示用に画像のリサイズ
                            final Bitmap resizedBackground = resizeBitmapBackgroundBySize(BmpBackgroundCanvas, NameSealSize);
                            final LinearLayout EditNameBackground = (LinearLayout) findViewById(R.id.edit_name_background);
                            EditNameBackground.setBackground(new BitmapDrawable(resizedBackground));
                            // 背景パターン付きのBitmapをセット
                            mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                            // 背景パターン画像をセット
                            mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);
                            // 背景パターンのサイズをセット
                            mMyApp.setNameBackgroundPatternSize(BmpBackgroundPatternSize, mNameSealPos);
                        } else {
                            final LinearLayout EditNameBackground = (LinearLayout) findViewById(R.id.edit_name_background);
                            // The solid colour shown is the current BackgroundColor; the flag is
                            // cleared so the next size pick tiles again.
                            EditNameBackground.setBackgroundColor(BackgroundColor);
                            mBackgroundPatternSetFlagForMenu = false;
                        }
                    }
                });

                dialog = builder.create();
                break;
            case 4:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditSenzyaTextTateActivity.this);
                TextView title_4 = new TextView(this);
                title_4.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button)); // 背景色
                title_4.setTextColor(Color.WHITE); // 文字色
                ViewGroup.LayoutParams params_4 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                title_4.setLayoutParams(params_4);
                title_4.setPadding(sp_24, sp_16, sp_24, sp_16); // 余白
                title_4.setText(getResources().getString(R.string.dialog_title_confirm));
                title_4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                alertDialog.setCustomTitle(title_4);
                alertDialog.setMessage(getResources().getString(R.string.dialog_message_caution_set_pattern));
                // OK only closes the notice and changes no state.
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog = alertDialog.create();
                break;
            // 文字縁取り幅の指定
            case 5:
                // Index maps to outline width for the line chosen by line_pos: 0→9, 1→12, 2→15,
                // 3→20, 4→30, 5→0 (none). Index 6, the cancel label, matches no case and leaves
                // the values as they were.
                final String[] ITEM_STROKE = new String[]{"特大", "大", "中", "小", "極小", "なし", getResources().getString(R.string.dialog_select_cancel)};
                builder = new AlertDialog.Builder(EditSenzyaTextTateActivity.this);
                TextView title_stroke = new TextView(EditSenzyaTextTateActivity.this);
                title_stroke.setBackgroundColor(ContextCompat.getColor(EditSenzyaTextTateActivity.this, R.color.background_edit_seal_button)); // 背景色
                title_stroke.setTextColor(Color.WHITE); // 文字色
                ViewGroup.LayoutParams params_stroke = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                title_stroke.setLayoutParams(params_stroke);
                title_stroke.setPadding(sp_24, sp_16, sp_24, sp_16); // 余白
                title_stroke.setText("文字縁取り幅の指定");
                title_stroke.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder.setCustomTitle(title_stroke);

                builder.setItems(ITEM_STROKE, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                if (line_pos == 0) {
                                    mStroke = 9;
                                } else {
                                    mStrokeLine2 = 9;
                                }
                                break;
                            case 1:
                                if (line_pos == 0) {
                                    mStroke = 12;
                                } else {
                                    mStrokeLine2 = 12;
                                }
                                break;
                            case 2:
                                if (line_pos == 0) {
                                    mStroke = 15;
                                } else {
                                    mStrokeLine2 = 15;
                                }
                                break;
                            case 3:
                                if (line_pos == 0) {
                                    mStroke = 20;
                                } else {
                                    mStrokeLine2 = 20;
                                }
                                break;
                            case 4:
                                if (line_pos == 0) {
                                    mStroke = 30;
                                } else {
                                    mStrokeLine2 = 30;
                                }
                                break;
                            case 5:
                                // なし
                                if (line_pos == 0) {
                                    mStroke = 0;
                                } else {
                                    mStrokeLine2 = 0;
                                }
                                break;
                        }
                        if (line_pos == 0) {
                            TextViewPreview.setStrokeColor(StrokeColor);
                            TextViewPreview.setStroke(mStroke);
                        } else {
                            TextViewPreviewLine2.setStroke(mStrokeLine2);
                        }
                        // 縁取り色が白の場合は背景をグレーにする
                        final LinearLayout EditNameBackground = (LinearLayout) findViewById(R.id.edit_name_background);
                        // A white outline would not show on a white background, so the preview
                        // background turns light grey whenever the outline colour is white.
                        if (StrokeColor == Color.WHITE) {
                            EditNameBackground.setBackgroundColor(Color.LTGRAY);
                        } else {
                            EditNameBackground.setBackgroundColor(Color.WHITE);
                        }
                    }
                });
                dialog = builder.create();
                break;
        }

        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {

        super.onPrepareDialog(id, dialog);

    }

    @Override
    public void onBackPressed() {
        // 端末の戻るボタンは無効
    }

    //カメラを起動
    private void cameraIntent() {
        Log.d("debug", "cameraIntent()");
        // ContentValuesでデータの名前を時間で指定する
        final String fileName = System.currentTimeMillis() + ".jpg";
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // 保存先URIを取得
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // カメラを起動するIntentを作成
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 保存先を指定
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
        Log.d("debug", "startActivityForResult()");
    }

    //パーミッションの確認
    private void checkPermission(int num) {
        // Starts as denied and is then overwritten by whichever permission check applies to this
        // API level.
        int permission = PackageManager.PERMISSION_DENIED;

        // API 33 and above use READ_MEDIA_IMAGES, which replaces READ_EXTERNAL_STORAGE for image
        // access; older levels check READ_EXTERNAL_STORAGE. Both the camera and the gallery path
        // are gated on this image permission.
        if (Build.VERSION.SDK_INT > 32) {
            permission = ContextCompat.checkSelfPermission(EditSenzyaTextTateActivity.this, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permission = ContextCompat.checkSelfPermission(EditSenzyaTextTateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // 既に許可している
        if (permission == PackageManager.PERMISSION_GRANTED) {
            if (num == 0) {
                cameraIntent();
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

                //ギャラリーへアクセスするIntent
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            }
        } else {
            //許可されていない場合
            requestPermission(num);
        }
    }

    //パーミッションのリクエスト
    private void requestPermission(int num) {
        // Whether or not a rationale should be shown, the same permission is requested. The only
        // difference is the toast, shown when no rationale is indicated. Camera requests use
        // REQUEST_PERMISSION_CAMERA and gallery requests use REQUEST_GALLERY.
        if (Build.VERSION.SDK_INT > 32) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                if (num == 0) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_GALLERY);
                }
            } else {
                Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
                if (num == 0) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_GALLERY);
                }
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (num == 0) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_GALLERY);
                }
            } else {
                Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
                if (num == 0) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_GALLERY);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("debug", "onRequestPermissionsResult()");
        // REQUEST_PERMISSION_CAMERA leads to the camera; any other code takes the default branch
        // and opens the gallery chooser.
        switch (requestCode) {
            case REQUEST_PERMISSION_CAMERA:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraIntent();
                } else {
                    Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
                } else {
                    Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Rotates src by degree about the origin into a new bitmap with filtering on.
     */
    private static Bitmap rotateImage(Bitmap src, int degree) {
        // 画像の回転Matrixを作成
        final Matrix matrix = new Matrix();
        // The source region is the whole image while the output bounds follow the rotation, so a
        // 400 × 300 image turned 90 degrees yields 300 × 400.
        matrix.postRotate(degree);
        // 元画像と同じサイズでBitmapを作成
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    //ギャラリーに登録
    private void registerDatabase(final String file) {
        // Registers an existing JPEG file in MediaStore by writing its path to the "_data" column,
        // so gallery apps can list it.
        final ContentValues contentValues = new ContentValues();
        final ContentResolver contentResolver = getContentResolver();
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put("_data", file);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    // 背景を複数枚選択時の切り取り用
    private Bitmap resizeBitmapBackground(Bitmap targetBitmap, int standardSizeLength) {
        // Scales uniformly so that the shorter side (height when width ≥ height) equals
        // standardSizeLength, keeping the aspect ratio. For example 800 × 600 with 300 gives scale
        // 0.5 and 400 × 300. A null input returns null.
        Bitmap resizedBitmap = null;
        if (targetBitmap != null) {
            double scale = 0.0;
            if (targetBitmap.getWidth() >= targetBitmap.getHeight()) {
                scale = (double) standardSizeLength / (double) targetBitmap.getHeight();
            } else {
                scale = (double) standardSizeLength / (double) targetBitmap.getWidth();
            }
            final double resizeWidth = (double) targetBitmap.getWidth() * scale;
            final double resizeHeight = (double) targetBitmap.getHeight() * scale;

            // The double sizes are truncated to ints, and filter=true smooths the result.
            resizedBitmap = Bitmap.createScaledBitmap(targetBitmap, (int) resizeWidth, (int) resizeHeight, true);

        }
        return resizedBitmap;
    }

    // 背景パターン用の切り取り用
    private Bitmap resizeBitmapBackgroundBySize(Bitmap targetBitmap, String sizeStr) {
        // Maps a size label to a crop box: resizeBitmapBackground scales the shorter side to
        // clipWidth, then the top-left clipWidth × clipHeight region is cut out. sizeStr must be
        // non-null, and a label matching no branch returns null.
        Bitmap resizedBitmap = null;
        if (sizeStr.equals("横8mm 縦25mm : 36枚 : L版縦")) {
            int clipWidth = 90;
            int clipHeight = 290;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横10mm 縦40mm : 20枚 : L版縦")) {
            int clipWidth = 113;
            int clipHeight = 460;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横14mm 縦40mm : 16枚 : L版縦")) {
            int clipWidth = 158;
            int clipHeight = 460;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横15mm 縦80mm : 7枚 : L版縦")) {
            int clipWidth = 180;
            int clipHeight = 960;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横20mm 縦80mm : 5枚 : L版縦")) {
            int clipWidth = 240;
            int clipHeight = 960;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")) {
            int clipWidth = 240;
            int clipHeight = 960;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")) {
            int clipWidth = 240;
            int clipHeight = 960;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横27mm 縦80mm : 4枚 : L版縦")) {
            int clipWidth = 324;
            int clipHeight = 960;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")) {
            int clipWidth = 324;
            int clipHeight = 960;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")) {
            int clipWidth = 324;
            int clipHeight = 960;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横25mm 縦115mm : 6枚 : 2L版縦")) {
            int clipWidth = 299;
            int clipHeight = 1366;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")) {
            int clipWidth = 299;
            int clipHeight = 1366;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")) {
            int clipWidth = 299;
            int clipHeight = 1366;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横39mm 縦115mm : 4枚 : 2L版縦")) {
            // For the 39 mm labels with the 466 × 1480 canvas, the scale is 466 / 466 = 1.0, so
            // the crop keeps x 0–466 and y 0–1366 of the unscaled canvas.
            int clipWidth = 466;
            int clipHeight = 1366;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり")) {
            int clipWidth = 466;
            int clipHeight = 1366;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        } else if (sizeStr.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")) {
            int clipWidth = 466;
            int clipHeight = 1366;
            final Bitmap clipBitmap = resizeBitmapBackground(targetBitmap, clipWidth);
            resizedBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipWidth, clipHeight, null, true);
        }

        return resizedBitmap;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Runs after every edit, including the initial setText in onCreate, and reapplies the
        // current text colour and typeface to the preview.
        TextViewPreview.setTextColor2(TextColor);
        if (mTypeface != null) {
            TextViewPreview.setTypeface(mTypeface);
        }
    }

    /**
     * Leaves without saving. EditType must be non-null because equals is called on it; for "edit",
     * the shared edit bitmap is reset to the entry snapshot.
     */
    private void editCancel() {

        // 編集キャンセル処理
        if (EditType.equals("edit")) {
            mMyApp.setEditBitmap(mBmpBeforeEditText);
        }
        TextViewPreview.GetText();
        final Intent intent14 = new Intent(EditSenzyaTextTateActivity.this,
                SelectEditNameSealActivity.class);
        // For any EditType other than "edit", NAME_TEXT and EditText are left out, so the caller
        // gets no text.
        if (EditType.equals("edit")) {
            intent14.putExtra("NAME_TEXT", EditText);
        }
        intent14.putExtra("NAME_SEAL_BACKGROUND_COLOR", BackgroundColor);
        intent14.putExtra("NAME_SEAL_TEXT_COLOR", TextColor);
        intent14.putExtra("NAME_SEAL_TEXT_COLOR_LINE2", TextColorLine2);
        intent14.putExtra("name_seal_size", NameSealSize);
        intent14.putExtra("name_seal_tate_yoko", NameSealTateYoko);
        intent14.putExtra("name_seal_type", NameSealType);
        intent14.putExtra("name_seal_num", NameSealNum);
        intent14.putExtra("name_seal_num_max", MaxNameNum);
        intent14.putExtra("name_seal_line", NameSealLine);
        intent14.putExtra("NAME_SEAL_POS", mNameSealPos);
        intent14.putExtra("NAME_ALIGNMENT", mYose);
        intent14.putExtra("NAME_ALIGNMENT_LINE2", mYoseLine2);
        intent14.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", true);
        intent14.putExtra("NAME_SAVE_BUTTON_VALID_FLAG", true);
        intent14.putExtra("NAME_STROKE_SIZE", mStroke);
        intent14.putExtra("NAME_STROKE_COLOR", StrokeColor);
        intent14.putExtra("EditType", EditType);
        if (EditType.equals("edit")) {
            intent14.putExtra("EditText", EditText);
        }
        // true marks a cancel; the rest mirrors the save path, including RESULT_OK.
        intent14.putExtra("EDIT_CANCEL_FLAG", true);
        setResult(RESULT_OK, intent14);
        finish();
        overridePendingTransition(com.evvavex.biziseal.R.anim.in_anim_to_right, com.evvavex.biziseal.R.anim.out_anim_to_right);
    }

    private void showFreeColorPickerDialog() {
        // The picker is built from the option fields set in onCreate, plus dialogTitle and the
        // start colour set by the button that opened it.
        ColorPickerDialog d = ColorPickerDialog.newBuilder()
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

        // This activity receives the result through onColorSelected and onDialogDismissed.
        d.setColorPickerDialogListener(this);
        // commitAllowingStateLoss lets the picker open even after the activity state has been
        // saved, but such a transaction may be lost if the activity is later restored.
        getSupportFragmentManager()
                .beginTransaction()
                .add(d, "bizimoji:EditSenzyaTextTateActivity")
                .commitAllowingStateLoss();
    }

    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        // テキスト色
        if (dialogTitle == R.string.dialog_title_edit_color) {
            TextViewPreview.setTextColor2(color);
            TextColor = color;
        } else {
            // 縁取色
            TextViewPreview.setStrokeColor(color);
            StrokeColor = color;
            // Choosing an outline colour while the width is 0 sets width 15, the same value as "中"
            // in dialog 5, so the new colour is visible.
            if (mStroke == 0) {
                mStroke = 15;
                TextViewPreview.setStroke(mStroke);
            }
        }
        // 背景色
        if (color == Color.WHITE) {
            final LinearLayout EditNameBackground = (LinearLayout) findViewById(R.id.edit_name_background);
            EditNameBackground.setBackgroundColor(Color.LTGRAY);
        } else {
            final LinearLayout EditNameBackground = (LinearLayout) findViewById(R.id.edit_name_background);
            EditNameBackground.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Required by TextWatcher; all work happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
