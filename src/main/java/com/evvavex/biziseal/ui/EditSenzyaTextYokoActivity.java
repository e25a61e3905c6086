/*
 * Lets the user edit one horizontal line of seal text in a live YokoTextView preview. The text can
 * be styled with a font from the app's FontFolder, text and outline colors, an outline width, a
 * shadow, and centered or right alignment. onCreate reads the starting text and style from the
 * launching Intent, loads the named font and wires every button. Color buttons set dialogTitle
 * before opening the shared color picker, and onColorSelected uses that value to decide whether
 * the pick goes to the text or the outline. Save stores the rendered preview bitmap in
 * MyApplication and returns text and style as extras through setResult; cancel returns the
 * starting text instead and, in edit mode, puts back the bitmap kept at start. Managed dialogs
 * built in onCreateDialog handle outline width, background-pattern tiling and media selection, and
 * the permission methods route camera and gallery requests through the system permission flow.
 */
package com.evvavex.biziseal.ui;

import android.Manifest;
import android.app.Activity;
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
import android.graphics.drawable.Drawable;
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
import com.evvavex.biziseal.views.YokoTextView;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own TextWatcher on the preview and as the listener of the color picker dialog, so
 * both kinds of callback land on this activity and update the fields below.
 */
public class EditSenzyaTextYokoActivity extends AppCompatActivity implements TextWatcher, ColorPickerDialogListener {
    /**
     * Names of DisplayCutout methods that onAttachedToWindow looks up by reflection to read the
     * safe insets of a display cutout.
     */
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    /**
     * Application object shared across screens; it holds the edit bitmap, the last font name and
     * the per-seal typefaces and backgrounds that this screen reads and writes.
     */
    private MyApplication mMyApp;
    /**
     * Starting text from the launching Intent; in edit mode, cancel returns this value unchanged
     * instead of whatever was typed.
     */
    private String EditText;
    /**
     * Mode string from the Intent; the value "edit" makes cancel restore both the starting text
     * and the bitmap saved in onCreate.
     */
    private String EditType;
    /**
     * Editable preview whose rendered bitmap is stored on save; its text changes also drive this
     * activity's TextWatcher callbacks.
     */
    private YokoTextView TextViewPreview;
    private YokoTextView TextViewPreviewLine2;
    private LinearLayout LLBT_SAVE;
    private LinearLayout LLBT_ADD_SEAL;
    /**
     * Current text color; the picker writes it, and save and cancel both return it to the caller.
     */
    private int TextColor;
    private int TextColorLine2;
    /**
     * Background color returned to the caller; the pattern dialog swaps pure white for a palette
     * color before tiling over it.
     */
    private int BackgroundColor;
    private String NameSealSize;
    private String NameSealTateYoko;
    private String NameSealType;
    private int NameSealNum;
    private int MaxNameNum;
    private String NameSealLine;
    private String Type_2;
    /**
     * Position of the seal being edited. It is passed to every per-seal MyApplication setter, so
     * typeface and background are stored in that slot, and it is returned unchanged.
     */
    private int mNameSealPos;
    /**
     * Raised only by the "none" row of the pattern-size dialog, so that the handler paints a plain
     * color instead of tiling; the handler lowers it again right after.
     */
    private boolean mBackgroundPatternSetFlagForMenu;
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
    private LinearLayout LLBT_BK_COLOR;
    private static final String TAG = "EditNameTextTateActivity";
    Bitmap bitmap;
    /**
     * Request codes: camera and gallery results come back through onActivityResult, and permission
     * answers come back through onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;
    private static final int REQUEST_GALLERY = 1003;
    private Uri cameraUri;
    private LinearLayout LLBT_BK_SIZE;
    /**
     * Source tile for the background pattern, scaled to BmpBackgroundPatternSize pixels square
     * before it is tiled.
     */
    private Bitmap BmpBackgroundPattern;
    /**
     * Canvas the pattern is tiled onto, stored per seal in MyApplication; null means the seal has
     * no pattern.
     */
    private Bitmap BmpBackgroundCanvas;
    /**
     * Snapshot of MyApplication's edit bitmap, taken only when starting text was present, and put
     * back by editCancel in edit mode.
     */
    private Bitmap mBmpBeforeEditText;
    /**
     * Edge in pixels of each scaled tile: 150, 100 or 50 from the size dialog, and 0 until one is
     * picked.
     */
    private int BmpBackgroundPatternSize;
    private int BmpBackgroundPatternSizeWidth;
    private int BmpBackgroundPatternSizeHeight;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private String StColorCode;
    /**
     * Outline width applied to the first preview line; 0 means no outline is drawn.
     */
    private int mStroke;
    private int StrokeColor;
    private int mStrokeLine2;
    private int StrokeColorLine2;
    /**
     * Shadow color string handed to YokoTextView.setShadow; null means no shadow, and it is
     * returned as is on save and cancel.
     */
    private String ShadowColor;
    private String ShadowColorLine2;
    private CompoundButton switchYoseLine1;
    private CompoundButton switchYoseLine2;
    private LinearLayout LLBT_STRK_SIZE;
    /**
     * Color the picker opens on; each color button first copies the current text or outline color
     * here.
     */
    private int mColorPickerPrsetColor = Color.BLACK;
    /**
     * File name of the chosen font inside FontFolder; save writes it to MyApplication as the
     * last-used font.
     */
    private String mFontName = "";
    private static final int REQUESTCODE_FONT_LIST = 1;
    /**
     * Alignment of the first line: 0 is centered and 1 is right-aligned, driven by switchYoseLine1
     * and returned in NAME_ALIGNMENT.
     */
    private int mYose;
    private int mYoseLine2;
    private String mDownloadFilePath = "";
    /**
     * Typeface picked in the font list. afterTextChanged reapplies it after each edit so that
     * typed text keeps it; it stays null until a font is picked.
     */
    private Typeface mTypeface;
    private int dialogType;
    /**
     * String resource id of the picker title. It also acts as the selector in onColorSelected, so
     * it must be set before the picker opens.
     */
    private int dialogTitle;
    private int colorShape;
    /**
     * Preset palette for the color picker, filled in onCreate from the picker library's constant.
     */
    private int[] presets;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;
    /**
     * Selects which line the space, stroke and font actions target: 0 for the first preview line,
     * any other value for the second.
     */
    private int line_pos = 0;
    private static final int REQUESTCODE_SEAL_LIST = 1004;
    private static final int REQUESTCODE_DECO_IMAGE = 1005;
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;
    private static final int REQUESTCODE_ADJUST_ONE_POINT = 1006;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate, so the window is set up that way before
        // the content view is attached.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_senzya_text_yoko);

        //ステータスバーは透明にするが表示させる
        Window window = getWindow();
        //ステータスバーの領域までボタン、レイアウトを表示する
        WindowManager.LayoutParams attr = window.getAttributes();
        // Lets the layout extend into a cutout on the short screen edges. The status bar stays
        // visible over the content while the navigation bars are hidden.
        attr.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        //ナビゲーションバーを隠してバーを表示させない
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

        // These widths and tiling sizes are overwritten further down, after the Intent is read.
        BmpBackgroundPatternWidth          = 240;
        BmpBackgroundPatternHeight         = 935;
        BmpBackgroundPatternSizeWidth      = 210;
        BmpBackgroundPatternSizeHeight     = 935;

        // Defaults first; the Intent values read next override some of them.
        mMyApp = ((MyApplication) getApplication());
        TextColor       = Color.BLACK;
        TextColorLine2  = Color.BLACK;
        BackgroundColor = Color.WHITE;
        StrokeColor         = Color.WHITE;
        StrokeColorLine2    = Color.WHITE;
        /*
            get intent
         */
        Intent intent = getIntent();
        // EditText is null or empty for a new entry; only non-empty text is treated as existing
        // content further down.
        EditText = intent.getStringExtra("EditText");
        EditType = intent.getStringExtra("EditType");
        mNameSealPos    = intent.getIntExtra("NAME_SEAL_POS", 0);
        // Type_2 selects the height ratio of the edit area in the layout listener below.
        Type_2 = intent.getStringExtra("SASHIFUDA_TYPE");

        // When an extra is absent, text color stays black and stroke width is 0, while stroke
        // color falls back to light gray rather than the white set above.
        TextColor = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", TextColor);
        mStroke         = intent.getIntExtra("NAME_STROKE_SIZE", 0);
        StrokeColor     = intent.getIntExtra("NAME_STROKE_COLOR", Color.LTGRAY);
        ShadowColor     = intent.getStringExtra("NAME_SHADOW_COLOR");

        // Final tiling area: the pattern is laid over a 466 by 1480 pixel canvas, and 466 is also
        // the widest target in resizeBitmapBackgroundBySize.
        BmpBackgroundPatternSizeWidth      = 466;
        BmpBackgroundPatternWidth          = 466;
        BmpBackgroundPatternSizeHeight     = 1480;

        //========================================
        // カラーパレット
        //========================================
        dialogType = 0;
        // Picker options read by showFreeColorPickerDialog: the preset palette plus custom colors
        // and shades, with no alpha slider.
        colorShape = 1;
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;

        //========================================
        //---- 「手付け文字」領域 ----
        //========================================
        final LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
        // The listener is attached to the background container but sizes ll_edit_text from that
        // view's current width.
        final LinearLayout edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);
        ViewTreeObserver vto = edit_name_background.getViewTreeObserver();
        // This listener is never removed, so it runs on every layout pass. Setting the height
        // starts another pass, so it is set only when it changes.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Height follows width by a ratio chosen from Type_2, and any other type keeps
                // 0.5. For width 800 with TYPE_3CHAR_YOKO, height becomes (int)(800*0.35) = 280.
                // For width 801 with TYPE_4CHAR_YOKO it becomes (int)208.26 = 208.
                double scale = 0.5;
                int width = ll_edit_text.getWidth();
                double height = width * scale;

                if (Type_2.equals("TYPE_2CHAR_YOKO")) {
                    scale = 0.5;
                } else if (Type_2.equals("TYPE_3CHAR_YOKO")) {
                    scale = 0.35;
                } else if (Type_2.equals("TYPE_4CHAR_YOKO")) {
                    scale = 0.26;
                }
                height = width * scale;
                ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                if (layoutParams.height == (int) height) return;
                layoutParams.height = (int) height;
                ll_edit_text.setLayoutParams(layoutParams);
            }
        });
        //---- 手付け文字領域 ----
        FrameLayout fl_edit_text = (FrameLayout) findViewById(R.id.fl_edit_text);
        // Keeps the existing left, top and bottom margins and sets only the right margin to zero.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) fl_edit_text.getLayoutParams();
        int left = mlp.leftMargin;
        int top = mlp.topMargin;
        int right = 0;
        int bottom = mlp.bottomMargin;
        mlp.setMargins(left, top, right, bottom);
        fl_edit_text.setLayoutParams(mlp);

        // The header back button and the cancel button both run editCancel, because the hardware
        // back key is ignored.
        Button button_header_back  = (Button) findViewById(R.id.button_header_back);
        button_header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editCancel();
            }
        });
        //==============================
        // バナー
        //==============================
        Button bt_about_input_name_text  = (Button) findViewById(R.id.bt_about_input_name_text);
        bt_about_input_name_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the help page in an in-app web view, with its title taken from resources
                // and a slide-in animation.
                Intent intent = new Intent(EditSenzyaTextYokoActivity.this, HomeWebViewNewsActivity.class);
                intent.putExtra("ANNOUNCE_INFO_TITLE", getResources().getString(R.string.button_title_about_input_name_text));
                intent.putExtra("ANNOUNCE_INFO_URL", "https://help.example/manual-onamae-inputtext.html");
                startActivity(intent);  //INfoに移動
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });
        /*
            TextView
         */
        TextViewPreview = (YokoTextView) findViewById(R.id.tv_preview);
        // Registering this activity as the watcher makes afterTextChanged reapply color and
        // typeface after every edit, including programmatic ones.
        TextViewPreview.addTextChangedListener(this);
        // Only non-empty starting text counts as existing content. The preview gets that text, and
        // the current edit bitmap is kept for a later cancel.
        if (EditText != null && !EditText.equals("")){
            TextViewPreview.setText(EditText);
            mBmpBeforeEditText = mMyApp.getEditBitmap();
        }
        TextViewPreview.setTextColor2(TextColor);

        /*
          フォント設定
         */
        mFontName = intent.getStringExtra("font_name");
        /*
          フォント指定の読み込み
         */
        File androidFilesDir = getFilesDir();
        // Searches FontFolder under the app's private files directory for a file whose name equals
        // the requested font name.
        File filePath = new File(androidFilesDir.getAbsolutePath() + "/FontFolder");
        String filePath1 = filePath.getPath();
        Typeface tf = null;
        /** residualFolder: 探索するフォルダリスト **/
        List<String> residualFolder = new ArrayList<String>();
        residualFolder.add(filePath1);
        // residualFolder only ever receives the one folder above, so the outer loop runs once. If
        // that folder does not exist, list() returns null and the search stops with tf still null.
        for(int i=0; residualFolder.size()>i; i++){
            File targetFolder = new File(residualFolder.get(i));
            /**fileList:フォルダ内のファイル名 **/
            String[] fileList = targetFolder.list();
            if(fileList == null){
                break;
            }
            for(int l=0; fileList.length>l; l++){
                // The match must be exact. A null or unknown font name leaves tf null, and the
                // preview keeps its default typeface.
                if(fileList[l].equals(mFontName)){
                    tf = Typeface.createFromFile( new File(targetFolder.getPath() + "/" + fileList[l]));
                    mMyApp.setFontName(mFontName); //フォーム毎の最終設定フォントを格納
                }

            }
        }
        if(tf != null){
            TextViewPreview.setTypeface(tf);
        }
        /*
          縁取り、フチカゲ反映
         */
        if (mStroke > 0)        {            TextViewPreview.setStroke(mStroke); TextViewPreview.setStrokeColor(StrokeColor);      }
        // A shadow is drawn only when the Intent supplied a color string.
        if (ShadowColor != null){            TextViewPreview.setShadow(ShadowColor, 20);      }

        //================================================================================
        // ボタン設定
        //================================================================================
        /*
            Font  LinearLayout
         */
        LinearLayout llbt_font = (LinearLayout)findViewById(R.id.llbt_font);
        llbt_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before moving on, so it does not stay open over the font
                // list.
                InputMethodManager inputMethodManager = (InputMethodManager) EditSenzyaTextYokoActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //フォント一覧から選択して画像を取得
                Intent intent = new Intent(EditSenzyaTextYokoActivity.this, FontListActivity.class);
                // The chosen font path comes back in onActivityResult under REQUESTCODE_FONT_LIST.
                startActivityForResult(intent, REQUESTCODE_FONT_LIST);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });
        /*============================================================
            保存 buttom START
         */
        LLBT_SAVE   = (LinearLayout) findViewById(R.id.llbt_save);
        LLBT_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bmp_preview = null;
                // Renders the preview to a bitmap and stores it in MyApplication; the caller reads
                // the image from there, while text and style travel as extras.
                bmp_preview = TextViewPreview.getTextBitmap();
                TextViewPreview.getTextBitmapSashifuda();
                mMyApp.setEditBitmap(bmp_preview);

                String NAME_TEXT  = TextViewPreview.GetText();
                /* 名前シール選択画面 */
                Intent i = new Intent(EditSenzyaTextYokoActivity.this, SelectEditNameSealActivity.class);
                i.putExtra("NAME_TEXT",  NAME_TEXT);
                i.putExtra("NAME_SEAL_BACKGROUND_COLOR", BackgroundColor);
                i.putExtra("NAME_SEAL_TEXT_COLOR", TextColor); //１行
                i.putExtra("NAME_SEAL_TEXT_COLOR_LINE2", TextColorLine2); //２行目
                i.putExtra("name_seal_size", NameSealSize);
                i.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                i.putExtra("name_seal_type", NameSealType);
                i.putExtra("name_seal_num", NameSealNum);
                i.putExtra("name_seal_num_max", MaxNameNum);
                i.putExtra("name_seal_line", NameSealLine);
                i.putExtra("NAME_SEAL_POS", mNameSealPos);
                i.putExtra("NAME_ALIGNMENT", mYose); //0：センタリング　1:右よせ
                i.putExtra("NAME_ALIGNMENT_LINE2", mYoseLine2); //２行目の寄せ位置
                i.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", true); //「１点」ボタン表示
                i.putExtra("NAME_SAVE_BUTTON_VALID_FLAG", true); //保存ボタン有効
                i.putExtra("NAME_STROKE_SIZE", mStroke); //縁取りの太さ
                i.putExtra("NAME_STROKE_COLOR", StrokeColor); //縁取りの色
                i.putExtra("NAME_SHADOW_COLOR", ShadowColor); //影の色
                i.putExtra("EditType", EditType);
                i.putExtra("EditText", NAME_TEXT);

                // Records the font name in MyApplication before finishing, so later screens see
                // the last-used font.
                mMyApp.setFontName(mFontName);
                // The result is set before finish, because it is handed to the caller when the
                // activity finishes.
                setResult(RESULT_OK, i);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });
        /*
            キャンセル buttom
         */
        LinearLayout LLBT_CANCEL = (LinearLayout) findViewById(R.id.llbt_cancel);
        LLBT_CANCEL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editCancel();
            }
        });

        //        「１点」・フォーカスアンカーポインタ  ---------------------------------
        final ImageView iv_one_point = (ImageView) findViewById(R.id.iv_one_point);
        // The one-point anchor marker is not shown on this screen.
        iv_one_point.setVisibility(View.GONE);

        /*=================================================
            text color LinearLayout
         */
        LinearLayout LLBT_COLOR   = (LinearLayout) findViewById(R.id.llbt_color);
        LLBT_COLOR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) EditSenzyaTextYokoActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                /*
                 * 文字カラー選択
                 */
                dialogTitle = R.string.dialog_title_edit_color;
                mColorPickerPrsetColor = TextColor;
                showFreeColorPickerDialog();
            }
        });
//        --------------------------------- 寄せ位置 start -----------------------------------------
        switchYoseLine1 = (CompoundButton) findViewById(R.id.switchYoseLine1);
        // Switch on means right alignment (1) and off means centered (0). The preview is realigned
        // at once, and the value is returned on save and cancel.
        switchYoseLine1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                InputMethodManager inputMethodManager = (InputMethodManager) EditSenzyaTextYokoActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(switchYoseLine1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                if (isChecked) {
                    Log.d("switchYoseLine1", "ON");
                    mYose = 1; //右寄せ
                } else {
                    Log.d("switchYoseLine1", "OFF");
                    mYose = 0; //センタリング
                }
                TextViewPreview.setAlignment(mYose);
            }
        });
        // Syncs the switch with mYose; checking it also fires the listener above, which hides the
        // keyboard and reapplies alignment 1.
        if (mYose == 1) {
            switchYoseLine1.setChecked(true);
        }
        /*=====================================
            スペース追加
         */
        LinearLayout llbt_add_space_front = (LinearLayout)findViewById(R.id.llbt_add_space_front);
        // Prepends a space to the line chosen by line_pos, then puts the cursor at the end of the
        // new text so typing continues after it.
        llbt_add_space_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (line_pos == 0) {
                    TextViewPreview.setText(" " + TextViewPreview.getText());
                    final int endPos = TextViewPreview.getText().length();
                    TextViewPreview.setSelection(endPos);
                } else {
                    TextViewPreviewLine2.setText(" " + TextViewPreviewLine2.getText());
                    final int endPos = TextViewPreviewLine2.getText().length();
                    TextViewPreviewLine2.setSelection(endPos);
                }
            }
        });
        LinearLayout llbt_add_space_back = (LinearLayout)findViewById(R.id.llbt_add_space_back);
        // Appends a space to the line chosen by line_pos and moves the cursor to the new end.
        llbt_add_space_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (line_pos == 0) {
                    TextViewPreview.setText(TextViewPreview.getText() + " ");
                    final int endPos = TextViewPreview.getText().length();
                    TextViewPreview.setSelection(endPos);
                } else {
                    TextViewPreviewLine2.setText(TextViewPreviewLine2.getText() + " ");
                    final int endPos = TextViewPreviewLine2.getText().length();
                    TextViewPreviewLine2.setSelection(endPos);
                }
            }
        });
        //縁取り
        LLBT_STRK_SIZE = (LinearLayout) findViewById(R.id.llbt_stroke_size);
        // Opens managed dialog 5, the outline-width list built in onCreateDialog.
        LLBT_STRK_SIZE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) EditSenzyaTextYokoActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                /* 線の太さ選択  */
                EditSenzyaTextYokoActivity.this.showDialog(5);
            }
        });
        LinearLayout LLBT_STROKE_COLOR = (LinearLayout) findViewById(R.id.llbt_stroke_color);
        LLBT_STROKE_COLOR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) EditSenzyaTextYokoActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                /* 線の色選択  */
                dialogTitle = R.string.button_title_stroke_color;
                mColorPickerPrsetColor = StrokeColor; //現在の線の色を初期値にする
                showFreeColorPickerDialog();
            }
        });
        // ----- 文字影 setting
        LinearLayout llbt_color_shadow = (LinearLayout) findViewById(R.id.llbt_color_shadow);
        llbt_color_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) EditSenzyaTextYokoActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                /*
                 * 文字(シャドー)カラーパレット
                 */
                int DIALOG_SHADOW_COLORPICKER = 2;
                showColorPickerDialog(DIALOG_SHADOW_COLORPICKER);
            }
        });
        LinearLayout llbt_color_shadow_delete = (LinearLayout) findViewById(R.id.llbt_color_shadow_delete);
        llbt_color_shadow_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the shadow on both the preview and the field, so save and cancel return
                // no shadow color.
                TextViewPreview.setShadow(null, 0);
                ShadowColor = null;
            }
        });
    }

    @Override
    protected void onResume() {
        // Repeats the window setup from onCreate, so the bar state holds again each time the
        // screen returns to the foreground, for example from the font list.
        super.onResume();
        //ステータスバーは透明にするが表示させる
        Window window = getWindow();
        //ステータスバーの領域までボタン、レイアウトを表示する
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        //ナビゲーションバーを隠してバーを表示させない
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /* Font  */
        if(resultCode == RESULT_OK && requestCode == REQUESTCODE_FONT_LIST) {
            if (RESULT_OK == resultCode) {

                mDownloadFilePath = data.getStringExtra("DownloadFilePath");
                // The returned path must contain FontFolder/, and the part after it becomes the
                // font name: ".../files/FontFolder/abc.ttf" gives "abc.ttf".
                String[] splitStrings = mDownloadFilePath.split("FontFolder/", 0); //select font from download filePathe.
                mFontName = splitStrings[1];

                mTypeface = Typeface.createFromFile(mDownloadFilePath);
                if (line_pos == 0) {
                    TextViewPreview.setTypeface(mTypeface);

                    mMyApp.setNameTypeface(mTypeface, mNameSealPos);
                } else {
                    TextViewPreviewLine2.setTypeface(mTypeface);

                    mMyApp.setNameTypefaceLine2(mTypeface, mNameSealPos);
                }
            }
        }
    }

    @Override //カットアウトdevice
    public void onAttachedToWindow() {
        // Reads the top safe inset of the display cutout through reflection; a nonzero top shows
        // the header padding row so the header clears the cutout.
        super.onAttachedToWindow();

        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            // Null insets or a null cutout are only logged. The following invoke on null then
            // throws, and the catch below ends the method, leaving the padding row as the layout
            // defines it.
            Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            int top = 0;
            int left = 0;
            int right = 0;
            int bottom = 0;

            Class<?> cazz = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method method;

            method = cazz.getMethod(FIELD_GET_SAFE_INSET_TOP);
            top = (Integer) method.invoke(displayCutout);
            method = cazz.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            left = (Integer) method.invoke(displayCutout);
            method = cazz.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            right = (Integer) method.invoke(displayCutout);
            method = cazz.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            bottom = (Integer) method.invoke(displayCutout);
            // A nonzero top inset means a cutout along the top edge, so the extra header padding
            // row is made visible.
            if (top != 0) {
                //カットアウト構造のデバイスであればヘッダー余白を表示する
                LinearLayout header_padding_layout = (LinearLayout) findViewById(R.id.header_padding_layout);
                header_padding_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    /**
     * Builds the managed dialogs requested through showDialog; the activity keeps each created
     * dialog and reuses it for the same id. Ids are 0 media source, 1 gallery error, 2 progress, 3
     * pattern size, 4 confirmation and 5 outline width; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder alertDialogBuilder;
        String[] items;
        // Title padding of 24dp horizontally and 16dp vertically, converted to pixels: at density
        // 3.0 that is 72 and 48 px.
        int paddingHorizontalDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        int paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        super.onCreateDialog(id);

        DialogInterface.OnClickListener dialogOnClickListener;
        switch (id) {
            case 0: //メディア選択
                items = new String[]{
                        getResources().getString(R.string.dialog_select_media_type_camera), //0
                        getResources().getString(R.string.dialog_select_media_type_library),//1
                        getResources().getString(R.string.dialog_select_media_type_seal),//2
                        getResources().getString(R.string.dialog_select_media_type_deco),//3
                        getResources().getString(R.string.dialog_select_cancel)};

                alertDialogBuilder = new AlertDialog.Builder(this);
                // The dialog cannot be dismissed by tapping outside; the user must pick a row, and
                // the last row is a cancel entry with no action.
                alertDialogBuilder.setCancelable(false);
                TextView titleTextView = new TextView(this);
                titleTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleTextView.setTextColor(Color.WHITE);
                titleTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleTextView.setPadding(paddingHorizontalDp, paddingVertical, paddingHorizontalDp, paddingVertical);
                titleTextView.setText(getResources().getString(R.string.dialog_title_select_media_type));
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                alertDialogBuilder.setCustomTitle(titleTextView);

                dialogOnClickListener = new DialogInterface.OnClickListener() {
                    Intent intent;
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Row index maps to the source: 0 camera and 1 gallery both go through the
                        // permission check, 2 opens the shared seal cabinet, 3 opens the
                        // decoration list, and 4 (cancel) does nothing.
                        switch (which) {
                            case 0: //カメラ

                                checkPermission(0);
                                break;
                            case 1: //ライブラリ
                                checkPermission(1);
                                break;
                            case 2: //ミンナのシール選択
                                intent = new Intent(EditSenzyaTextYokoActivity.this, CabinetSealActivity.class);
                                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                                intent.putExtra("CABINET_GET_RESULT_TYPE", 1); //photo select
                                startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                break;
                            case 3: //デコ
                                intent = new Intent(EditSenzyaTextYokoActivity.this, MaterialDecoListActivity.class);
                                startActivityForResult(intent, REQUESTCODE_DECO_IMAGE);
                                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                                break;
                            default:
                        }
                    }
                };
                alertDialogBuilder.setItems(items, dialogOnClickListener);
                return alertDialogBuilder.create();
            case 1: // エラーダイアログ
                alertDialogBuilder = new AlertDialog.Builder(this);
                TextView errorTitleTextView = new TextView(this);
                errorTitleTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                errorTitleTextView.setTextColor(Color.WHITE);
                errorTitleTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                errorTitleTextView.setPadding(paddingHorizontalDp, paddingVertical, paddingHorizontalDp, paddingVertical);
                errorTitleTextView.setText(getResources().getString(R.string.regist_confirm_dialog_title_error));
                errorTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                alertDialogBuilder.setCustomTitle(errorTitleTextView);
                alertDialogBuilder.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));
                // Acknowledging this error leaves the editor for the home screen and finishes this
                // activity.
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(EditSenzyaTextYokoActivity.this, HomeActivity.class);
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

                    }
                });
                return alertDialogBuilder.create();
            case 2: //サーバー非同期通信中
                // Indeterminate, non-cancelable progress dialog with a message about fetching a
                // seal image.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                return progressDialog;
            case 3: //端材サイズ選択
                items = new String[]{"大", "中", "小", "なし", getResources().getString(R.string.dialog_select_cancel)};
                alertDialogBuilder = new AlertDialog.Builder(this);
                TextView title_textView_p_size = new TextView(this);
                title_textView_p_size.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title_textView_p_size.setTextColor(Color.WHITE);
                title_textView_p_size.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_textView_p_size.setPadding(paddingHorizontalDp, paddingVertical, paddingHorizontalDp, paddingVertical);
                title_textView_p_size.setText("背景パターンサイズ設定");
                title_textView_p_size.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                alertDialogBuilder.setCustomTitle(title_textView_p_size);
                dialogOnClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rows 0 to 2 set the tile edge to 150, 100 or 50 px. Row 3 drops the
                        // pattern and switches to a plain color, and the cancel row leaves the
                        // size as it was.
                        switch (which) {
                            case 0://大
                                BmpBackgroundPatternSize = 150;
                                break;
                            case 1://中
                                BmpBackgroundPatternSize = 100;
                                break;
                            case 2://小
                                BmpBackgroundPatternSize = 50;
                                break;
                            case 3://なし :カラーのみに変更する
                                // Clears the stored background for this seal and raises the flag,
                                // so the code below paints BackgroundColor instead of tiling.
                                mBackgroundPatternSetFlagForMenu    = true;
                                BmpBackgroundCanvas                 = null;
                                mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                                mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);
                            default:
                        }
                        /*
                            背景パターン設定 START
                         */
                        if(!mBackgroundPatternSetFlagForMenu) {
                            //パターンを敷き詰める背景キャンバスの生成
                            BmpBackgroundCanvas                 = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternSizeHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(BmpBackgroundCanvas);
                            // Pure white is replaced by a palette color so the tiles have a
                            // visible ground; any other background color is kept as is.
                            if (BackgroundColor == Color.WHITE) {
                                BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
                            }
                            canvas.drawColor(BackgroundColor);

                            Bitmap mScaleBitmap = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
                            int width = 0, height = 0;
                            for (height = 0; height < BmpBackgroundPatternSizeHeight; height += BmpBackgroundPatternSize) {
                                for (width = 0; width<BmpBackgroundPatternSizeWidth; width += BmpBackgroundPatternSize) {
                                    canvas.drawBitmap(mScaleBitmap, width, height, null);
                                }
                            }
                            //Make Align Bitmap from size
                            Bitmap bmpBack = resizeBitmapBackgroundBySize(BmpBackgroundCanvas, NameSealSize);

                            // The view shows the trimmed copy sized for the seal, while
                            // MyApplication keeps the full canvas, the source tile and the tile
                            // size for this seal position.
                            LinearLayout edit_background = (LinearLayout)findViewById(R.id.edit_name_background);
                            Drawable dw = new BitmapDrawable(bmpBack);
                            edit_background.setBackground(dw);

                            //生成した背景、元のパターン、パターンサイズを保持する
                            mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                            mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);
                            mMyApp.setNameBackgroundPatternSize(BmpBackgroundPatternSize, mNameSealPos);
                        } else { //なし：カラーバック
                            // Plain color background; the flag is lowered so that the next size
                            // choice tiles again.
                            LinearLayout background_layout = (LinearLayout)findViewById(R.id.edit_name_background);
                            background_layout.setBackgroundColor(BackgroundColor);
                            mBackgroundPatternSetFlagForMenu = false;
                        }
                        /*
                        * 背景パターン設定 END
                        */
                    }
                };
                alertDialogBuilder.setItems(items, dialogOnClickListener);
                return alertDialogBuilder.create();
            case 4: //編集中端材サイズ変更確認
                alertDialogBuilder = new AlertDialog.Builder(this);
                TextView caution_title_textView_p_size = new TextView(this);
                caution_title_textView_p_size.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                caution_title_textView_p_size.setTextColor(Color.WHITE);
                caution_title_textView_p_size.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                caution_title_textView_p_size.setPadding(paddingHorizontalDp, paddingVertical, paddingHorizontalDp, paddingVertical);
                caution_title_textView_p_size.setText(getResources().getString(R.string.dialog_title_confirm));
                caution_title_textView_p_size.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                alertDialogBuilder.setCustomTitle(caution_title_textView_p_size);
                alertDialogBuilder.setMessage(getResources().getString(R.string.dialog_message_caution_set_pattern));
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {

                    }
                });
                return alertDialogBuilder.create();
            case 5: //文字縁取り幅選択
                items = new String[]{"特大", "大", "中", "小", "極小", "なし", getResources().getString(R.string.dialog_select_cancel)};
                // Builder for the outline-width list, whose rows are mapped to stroke values in
                // the click handler below.
                final AlertDialog.Builder affine_alertDialogBuilder = new AlertDialog.Builder(this);
                TextView affineTitleTextView = new TextView(this);
                affineTitleTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                affineTitleTextView.setTextColor(Color.WHITE);
                affineTitleTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                affineTitleTextView.setPadding(paddingHorizontalDp, paddingVertical, paddingHorizontalDp, paddingVertical);
                affineTitleTextView.setText("文字縁取り幅の指定");
                affineTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                affine_alertDialogBuilder.setCustomTitle(affineTitleTextView);

                dialogOnClickListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Row index maps to a stroke value: 0→9, 1→12, 2→15, 3→20, 4→30 and 5→0
                        // (none). The cancel row 6 changes nothing but still reaches the reapply
                        // step below.
                        switch (which) {
                            case 0: //（特大）
                                if (line_pos == 0) {
                                    mStroke = 9;
                                } else {
                                    mStrokeLine2 = 9;
                                }
                                break;
                            case 1: //（大）

                                if (line_pos == 0) {
                                    mStroke = 12;
                                } else {
                                    mStrokeLine2 = 12;
                                }
                                break;
                            case 2: //（中）
                                if (line_pos == 0) {
                                    mStroke = 15;
                                } else {
                                    mStrokeLine2 = 15;
                                }
                                break;
                            case 3: //（小）
                                if (line_pos == 0) {
                                    mStroke = 20;
                                } else {
                                    mStrokeLine2 = 20;
                                }
                                break;
                            case 4: //（極小）
                                if (line_pos == 0) {
                                    mStroke = 30;
                                } else {
                                    mStrokeLine2 = 30;
                                }
                                break;
                            case 5: //（なし）
                                if (line_pos == 0) {
                                    mStroke = 0;
                                } else {
                                    mStrokeLine2 = 0;
                                }
                                break;
                            default:
                        }
                        // Reapplies the outline to the line chosen by line_pos; on the first line
                        // the color is set before the width.
                        if (line_pos == 0) {
                            TextViewPreview.setStrokeColor(StrokeColor);
                            TextViewPreview.setStroke(mStroke);
                        } else {
                            TextViewPreviewLine2.setStroke(mStrokeLine2);
                        }
                        // A white outline would vanish on white, so the edit area turns light
                        // gray; any other outline color resets it to white, replacing any tiled
                        // pattern.
                        if (StrokeColor == Color.WHITE){ //白の縁取りが見えるよう背景をグレーにする
                            LinearLayout background_layout = (LinearLayout)findViewById(R.id.edit_name_background);
                            background_layout.setBackgroundColor(Color.LTGRAY);
                        } else {
                            LinearLayout background_layout = (LinearLayout)findViewById(R.id.edit_name_background);
                            background_layout.setBackgroundColor(Color.WHITE);
                        }
                    }
                };

                affine_alertDialogBuilder.setItems(items, dialogOnClickListener);
                return affine_alertDialogBuilder.create();
            default:
                return null;
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    /**
     * Back does nothing, so the screen closes only through save, cancel or the header back button,
     * each of which sets a result first.
     */
    @Override
    public void onBackPressed() { //戻るキーは無効
    }
    /**
     * Creates an empty image row in MediaStore to obtain a content Uri, then asks a camera app to
     * write its photo there; cameraUri holds that Uri.
     */
    private void cameraIntent() {
        Log.d("debug", "cameraIntent()");
        // ダミー画像のファイル名を作成
        String fileName = System.currentTimeMillis() + ".jpg";
        // ContentValuesでファイル情報を作成
        ContentValues values = new ContentValues();
        // The title comes from the current time in milliseconds, so captures a millisecond or more
        // apart get distinct titles.
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // 上記情報で共有フォルダにファイルを作成する
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // 写真撮影
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
        Log.d("debug", "startActivityForResult()");
    }

    /**
     * Checks image-read permission: READ_MEDIA_IMAGES on API 33 and above, READ_EXTERNAL_STORAGE
     * below. If granted, num 0 starts the camera and any other value the gallery chooser;
     * otherwise requestPermission asks with the same num.
     */
    private void checkPermission(final int num) {
        int permission;
        if (Build.VERSION.SDK_INT > 32) {
            //Android13以上
            permission = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES");
        } else {
            permission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        }
        if (permission == PackageManager.PERMISSION_GRANTED) {
            if (num == 0) {
                // カメラ起動
                cameraIntent();
            } else {
                // 写真選択
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            }
        } else {
            // 許可されていない場合
            requestPermission(num);
        }
    }

    /**
     * Requests the same API-dependent permission, under REQUEST_PERMISSION_CAMERA for num 0 or
     * REQUEST_PERMISSION_GALLERY otherwise. The rationale flag only decides whether a toast
     * appears first; both paths make the request.
     */
    private void requestPermission(int num) {
        boolean requestCode;
        String permission;
        if (Build.VERSION.SDK_INT > 32) {
            //Android13以上
            permission = "android.permission.READ_MEDIA_IMAGES";
            requestCode = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permission = "android.permission.READ_EXTERNAL_STORAGE";
            requestCode = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (requestCode) {
            // 説明が必要な場合はそのまま要求する
            if (num == 0) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_CAMERA);
            } else {//4.複数の権限、コールバック情報をパラメータに渡す
                ActivityCompat.requestPermissions(this, new String[]{permission},REQUEST_PERMISSION_GALLERY);
            }
        } else {
            // 許可されていない場合の処理
            Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
            if (num == 0) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_GALLERY);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("debug", "onRequestPermissionsResult()");
        // Any request code other than REQUEST_PERMISSION_CAMERA is handled as the gallery request.
        // An empty grantResults array, as returned when a request is interrupted, counts as
        // denied.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // 使用が許可された
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // カメラ起動
                cameraIntent();
            } else {
                // それでも拒否された時の対応
                Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
            }
        } else {
            // 使用が許可された
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // ライブラリアプリ起動
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            } else {
                // それでも拒否された時の対応
                Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*
 ビットマップの回転
 */
    private static Bitmap rotateImage(Bitmap srcBitmap, int degree) {
        // 回転させるための行列情報を作成
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // 回転後のBitmapを作成
        Bitmap rotatedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    /*
       画像をメディアDBに登録
    */
    private void registerDatabase(String file) {
        ContentValues values = new ContentValues();
        ContentResolver contentResolver = EditSenzyaTextYokoActivity.this.getContentResolver();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put("_data", file);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /*
    BACKGROUND_PATTERN 定型変換用 START
    */
    private Bitmap resizeBitmapBackground(Bitmap src_photo, int baseWidth) {
        Bitmap return_bmp = null;
        if (src_photo != null) {
            double scale_factor = 0.0;
            // 縦長写真対応--------------------------
            if (src_photo.getWidth() >= src_photo.getHeight()) {
                // 横長写真は、高さを基準に拡大縮小する
                scale_factor = (double) baseWidth / (double) src_photo.getHeight();
            } else {
                // 縦長写真は、横幅を基準に拡大縮小する
                scale_factor = (double) baseWidth / (double) src_photo.getWidth();
            }
            // The casts truncate, so a computed height of 358.88 becomes 358.
            return_bmp = Bitmap.createScaledBitmap(src_photo, (int) (src_photo.getWidth() * scale_factor), (int) (src_photo.getHeight() * scale_factor), true);
        }
        return return_bmp;
    }
    /**
     * Maps the seal size label to target pixel sizes, scales the bitmap so its shorter side equals
     * the target width, then crops from the top-left corner; an unrecognized label returns null.
     * For the 39mm 2L labels, the 466 by 1480 canvas keeps scale 1.0 and is cropped to its top 466
     * by 1366.
     */
    private Bitmap resizeBitmapBackgroundBySize(Bitmap bmp, String sealSize){
        int bmpW = 0;
        int bmpH = 0;
        Bitmap trimmedBmp = null;

        // Labels must match character for character, spaces included; the one-point and two-column
        // variants share the sizes of their base label.
        if (sealSize.equals("横8mm 縦25mm : 36枚 : L版縦")) {
            bmpW = 90;
            bmpH = 290;
            bmp = resizeBitmapBackground(bmp, bmpW);                //並び先定型化
            // The crop starts at (0,0), so anything beyond the target width on the right or beyond
            // the target height at the bottom is dropped.
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 90, 290, null, true);
        } else if (sealSize.equals("横10mm 縦40mm : 20枚 : L版縦")) {
            bmpW = 113;
            bmpH = 460;
            bmp = resizeBitmapBackground(bmp, bmpW);
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 113, 460, null, true);
        } else if (sealSize.equals("横14mm 縦40mm : 16枚 : L版縦")) {
            bmpW = 158;
            bmpH = 460;
            bmp = resizeBitmapBackground(bmp, bmpW);                //並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 158, 460, null, true);
        } else if (sealSize.equals("横15mm 縦80mm : 7枚 : L版縦")) {
            bmpW = 180;
            bmpH = 960;
            bmp = resizeBitmapBackground(bmp, bmpW);                //並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 180, 960, null, true);
        } else if (sealSize.equals("横20mm 縦80mm : 5枚 : L版縦")) {
            bmpW = 240;
            bmpH = 960;
            bmp = resizeBitmapBackground(bmp, bmpW);                //並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 240, 960, null, true);

        } else if (sealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")) {
            bmpW = 240;
            bmpH = 960;
            bmp = resizeBitmapBackground(bmp, bmpW);                //並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 240, 960, null, true);
        } else if (sealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")) {
            bmpW = 240;
            bmpH = 960;
            bmp = resizeBitmapBackground(bmp, bmpW);                //並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 240, 960, null, true);

        } else if (sealSize.equals("横27mm 縦80mm : 4枚 : L版縦")) {
            bmpW = 324;
            bmpH = 960;
            bmp = resizeBitmapBackground(bmp, bmpW);                //並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 324, 960, null, true);
        } else if (sealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")) {
            bmpW = 324;
            bmpH = 960;
            bmp = resizeBitmapBackground(bmp, bmpW);                //並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 324, 960, null, true);
        } else if (sealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")) {
            bmpW = 324;
            bmpH = 960;
            bmp = resizeBitmapBackground(bmp, bmpW);                //並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 324, 960, null, true);
// ---------------------------------------------------------------------------- 2L版
        } else if (sealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦")) {
            bmpW = 299;
            bmpH = 1366;
            bmp = resizeBitmapBackground(bmp, bmpW);//並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 299, 1366, null, true);
        } else if (sealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")) {
            bmpW = 299;
            bmpH = 1366;
            bmp = resizeBitmapBackground(bmp, bmpW);                //並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 299, 1366, null, true);
        } else if (sealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")) {
            bmpW = 299;
            bmpH = 1366;
            bmp = resizeBitmapBackground(bmp, bmpW);                //並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 299, 1366, null, true);


        } else if (sealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦")) {
            bmpW = 466;
            bmpH = 1366;
            bmp = resizeBitmapBackground(bmp, bmpW);//並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 466, 1366, null, true);
        } else if (sealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり")) {
            bmpW = 466;
            bmpH = 1366;
            bmp = resizeBitmapBackground(bmp, bmpW);//並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 466, 1366, null, true);
        } else if (sealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")) {
            bmpW = 466;
            bmpH = 1366;
            bmp = resizeBitmapBackground(bmp, bmpW);//並び先定型化
            trimmedBmp = Bitmap.createBitmap(bmp, 0, 0, 466, 1366, null, true);

        }else {
            return null;
        }
        return trimmedBmp;
    }
    /*
        BACKGROUND_PATTERN 定型変換用 END
    */

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every change to the preview text, including setText from the space buttons,
        // and reapplies the text color and any typeface picked in the font list.
        TextViewPreview.setTextColor2(TextColor); //text colorの変更を反映
        if (mTypeface != null) {
            TextViewPreview.setTypeface(mTypeface);
        }
    }
    /**
     * Returns to the caller with the style values as they stand now but, in edit mode, with the
     * starting text and the bitmap saved in onCreate. EDIT_CANCEL_FLAG marks the result as a
     * cancel.
     */
    private void editCancel() {
        // In edit mode, MyApplication's edit bitmap is set back to the pre-edit snapshot before
        // the result is sent.
        if (EditType.equals("edit")) {
            //編集戻しようにcanvas bitmapを戻す
            mMyApp.setEditBitmap(mBmpBeforeEditText);
        }

        TextViewPreview.GetText();
        /* 名前シール選択画面 */
        Intent i = new Intent(EditSenzyaTextYokoActivity.this, SelectEditNameSealActivity.class);
        // Outside edit mode, no NAME_TEXT or EditText extra is sent.
        if (EditType.equals("edit")) {
            i.putExtra("NAME_TEXT", EditText);
        }
        i.putExtra("NAME_SEAL_BACKGROUND_COLOR", BackgroundColor);

        i.putExtra("NAME_SEAL_TEXT_COLOR", TextColor); //１行
        i.putExtra("NAME_SEAL_TEXT_COLOR_LINE2", TextColorLine2); //２行目
        i.putExtra("name_seal_size", NameSealSize);
        i.putExtra("name_seal_tate_yoko", NameSealTateYoko);
        i.putExtra("name_seal_type", NameSealType);
        i.putExtra("name_seal_num", NameSealNum);
        i.putExtra("name_seal_num_max", MaxNameNum);
        i.putExtra("name_seal_line", NameSealLine);
        i.putExtra("NAME_SEAL_POS", mNameSealPos);
        i.putExtra("NAME_ALIGNMENT", mYose); //0：センタリング　1:右よせ
        i.putExtra("NAME_ALIGNMENT_LINE2", mYoseLine2); //２行目の寄せ位置
        i.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", true); //「１点」ボタン表示
        i.putExtra("NAME_SAVE_BUTTON_VALID_FLAG", true); //保存ボタン有効
        i.putExtra("NAME_STROKE_SIZE", mStroke); //線の太さ
        i.putExtra("NAME_STROKE_COLOR", StrokeColor); //線の色
        i.putExtra("EDIT_CANCEL_FLAG", true); //編集のキャンセル
        i.putExtra("NAME_SHADOW_COLOR", ShadowColor); //影の色
        i.putExtra("EditType", EditType);
        if (EditType.equals("edit")) {
            i.putExtra("EditText", EditText); //直前の文字列に戻す
        }
        setResult(RESULT_OK, i);
        finish();
        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
    }
    //========================================
    // カラーパレット
    //========================================
    private void showColorPickerDialog(int id) {

    }

    private void showFreeColorPickerDialog() {
        // Builds the picker from the options set in onCreate, opening on mColorPickerPrsetColor.
        // The chosen color comes back to onColorSelected on this activity.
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
        dialog.setColorPickerDialogListener(EditSenzyaTextYokoActivity.this);
        // commitAllowingStateLoss lets the dialog be added even after the activity state was
        // saved; in that case the transaction can be lost on restore instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .add(dialog, "bizimoji:EditSenzyaTextYokoActivity")
                .commitAllowingStateLoss();
    }

    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        // dialogTitle decides the target: the text-color title colors the text, and any other
        // title colors the outline. Picking an outline color while the width is 0 sets the width
        // to 15 so the color shows.
        if (dialogTitle == R.string.dialog_title_edit_color) {
            TextViewPreview.setTextColor2(color);
            TextColor = color;
        } else {
            TextViewPreview.setStrokeColor(color);
            StrokeColor = color;
            if (mStroke == 0){
                mStroke = 15;
                TextViewPreview.setStroke(mStroke);
            }
        }
        // The white check uses the picked color whether it went to the text or the outline. White
        // gets a light-gray edit area and anything else gets white, replacing any pattern
        // background.
        if (color == Color.WHITE){ //白が見えるよう背景をグレーにする
            LinearLayout background_layout = (LinearLayout)findViewById(R.id.edit_name_background);
            background_layout.setBackgroundColor(Color.LTGRAY);
        } else {
            LinearLayout background_layout = (LinearLayout)findViewById(R.id.edit_name_background);
            background_layout.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) { /* nothing */ }
}
