/*
 * Hosts the screen where a name is typed and styled for a horizontal sealed label, with a live
 * preview in a YokoTextView2. onCreate reads the starting text, colors, stroke, shadow and font
 * from the launching intent and wires the buttons. Those buttons change the preview through shared
 * fields: color picker callbacks, numbered legacy dialogs, the font list result and the alignment
 * switch. Save renders the preview to a bitmap, puts it in MyApplication and returns every setting
 * in a RESULT_OK intent. Cancel returns the original values with EDIT_CANCEL_FLAG set, and the
 * system back key does nothing.
 */
package com.evvavex.biziseal.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.views.YokoTextView2;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Also listens to the preview's text edits (TextWatcher) and receives picked colors
 * (ColorPickerDialogListener). Both callbacks write into the same fields that Save and Cancel copy
 * into the result intent, so whatever the preview shows at that moment is what gets returned.
 */
public class EditSenzyaTextYoko2Activity extends AppCompatActivity implements TextWatcher, ColorPickerDialogListener
{
    private static final String TAG = "EditSenzyaTextYokoActivity";
    /**
     * Names of the DisplayCutout class and its safe-inset getters, resolved by reflection in
     * onAttachedToWindow instead of being called directly.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * Has the same value, 1003, as REQUEST_GALLERY. One code goes to requestPermissions and the
     * other to startActivityForResult, so they come back through different callbacks and do not
     * collide.
     */
    private static final int REQUEST_PERMISSION_GALLERY = 1003;

    private LinearLayout LLBT_SAVE;
    private LinearLayout LLBT_BACK_PATTERN_0, LLBT_BACK_PATTERN_1, LLBT_BACK_PATTERN_2, LLBT_BACK_PATTERN_3, LLBT_BACK_PATTERN_4, LLBT_BACK_PATTERN_5, LLBT_BACK_PATTERN_6, LLBT_BACK_PATTERN_7, LLBT_BACK_PATTERN_8, LLBT_BACK_PATTERN_9,
            LLBT_BACK_PATTERN_10,LLBT_BACK_PATTERN_11,LLBT_BACK_PATTERN_12,LLBT_BACK_PATTERN_13,LLBT_BACK_PATTERN_14,LLBT_BACK_PATTERN_15,LLBT_BACK_PATTERN_16,LLBT_BACK_PATTERN_17,LLBT_BACK_PATTERN_18,LLBT_BACK_PATTERN_19,
            LLBT_BACK_PATTERN_20,LLBT_BACK_PATTERN_21,LLBT_BACK_PATTERN_22,LLBT_BACK_PATTERN_23,LLBT_BACK_PATTERN_24,LLBT_BACK_PATTERN_25,LLBT_BACK_PATTERN_26,LLBT_BACK_PATTERN_27,LLBT_BACK_PATTERN_28,LLBT_BACK_PATTERN_29,
            LLBT_BACK_PATTERN_30,LLBT_BACK_PATTERN_31,LLBT_BACK_PATTERN_32,LLBT_BACK_PATTERN_33,LLBT_BACK_PATTERN_34,LLBT_BACK_PATTERN_35;
    private LinearLayout LLBT_BK_COLOR, LLBT_BK_SIZE, LLBT_STRK_SIZE, LLBT_ADD_SEAL;

    /**
     * Colors in ARGB int form. TextColor and StrokeColor apply to the first line and are written
     * by onColorSelected; the Line2 variants are only copied into the result intents.
     */
    private int TextColor;
    private int TextColorLine2;
    private int StrokeColor;
    private int StrokeColorLine2;
    private int BackgroundColor;


    /**
     * Pattern background state. The canvas is built by tiling BmpBackgroundPattern in dialog 3,
     * which steps by BmpBackgroundPatternSize in both directions across
     * BmpBackgroundPatternSizeWidth and BmpBackgroundPatternSizeHeight.
     */
    private String StColorCode;

    /**
     * Seal description fields that Save and Cancel copy verbatim into the result intent.
     * NameSealSize is also the key resizeBitmapBackgroundBySize compares against.
     */
    private String NameSealSize;
    private String NameSealTateYoko;
    private String NameSealType;
    private int NameSealNum;
    private int MaxNameNum;
    private String NameSealLine;

    /**
     * Index of the seal being edited. It is taken from NAME_SEAL_POS, returned unchanged, and
     * passed to MyApplication setters so per-seal typefaces and backgrounds go to the right slot.
     */
    private int mNameSealPos;

    private Typeface mTypeface;
    private MyApplication mMyApp;

    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;

    private Bitmap BmpBackgroundCanvas;
    private Bitmap BmpBackgroundPattern;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private int BmpBackgroundPatternSize;
    private int BmpBackgroundPatternSizeWidth;
    private int BmpBackgroundPatternSizeHeight;

    private Uri cameraUri;
    private String mDownloadFilePath = "";
    private String mFontName = "";
    private CompoundButton switchYoseLine1,switchYoseLine2;

    /**
     * Set by the "none" choice of dialog 3 so that handler skips building a pattern and paints a
     * plain color instead. It is reset to false right after, so the next choice builds a pattern
     * again.
     */
    private boolean mBackgroundPatternSetFlagForMenu;
    /**
     * Bitmap held by MyApplication when editing began. editCancel restores it for edit sessions,
     * undoing any bitmap the session put there.
     */
    private Bitmap mBmpBeforeEditText;
    /**
     * Alignment values: 1 when the switch is on, 0 when off, for the first and second line.
     */
    private int mYose,mYoseLine2;

    /**
     * Selects the target line for the space, stroke and font actions: 0 means TextViewPreview, any
     * other value means TextViewPreviewLine2.
     */
    private int line_pos = 0;

    private String EditType;
    private String EditText;

    /**
     * Settings passed unchanged to the ColorPickerDialog builder. dialogTitle also tells
     * onColorSelected whether the pick was a text color or a stroke color, so it must be set
     * before showFreeColorPickerDialog is called.
     */
    private int dialogType;
    private int dialogTitle;
    private int[] presets;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;
    private int colorShape;
    private int mColorPickerPrsetColor = Color.BLACK;

    private YokoTextView2 TextViewPreviewLine2;
    /**
     * Stroke widths for each line. Zero means no stroke: onCreate only applies a positive value,
     * and onColorSelected switches a zero to 15.
     */
    private int mStroke,mStrokeLine2;
    private String Type_2;

    /**
     * Shadow color string as received in NAME_SHADOW_COLOR; null means no shadow. The delete
     * button sets it back to null.
     */
    private String ShadowColor,ShadowColorLine2;

    private YokoTextView2 TextViewPreview;

    /**
     * Request codes for startActivityForResult and requestPermissions. Only REQUESTCODE_FONT_LIST
     * is acted on in onActivityResult.
     */
    private static final int REQUESTCODE_FONT_LIST = 1;
    private static final int REQUESTCODE_ADJUST_ONE_POINT = 1006;
    private static final int REQUESTCODE_DECO_IMAGE = 1005;
    private static final int REQUESTCODE_SEAL_LIST = 1004;
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_GALLERY = 1003;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;

    Bitmap bitmap;

    /**
     * Builds the whole screen. It sets the window bars, reads the intent extras, sizes the preview
     * from its width, loads the font and applies stroke and shadow. It then wires each button to a
     * dialog, picker or activity. The intent must carry SASHIFUDA_TYPE, because the layout
     * listener calls equals on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Called before super.onCreate so the window is set up edge to edge before any content
        // view exists.
        EdgeToEdge.enable(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_senzya_text_yoko2);

        // ステータスバーを表示し、ナビゲーションバーを非表示
        final Window window = getWindow();
        // sets the cutout mode
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // WindowInsetsControllerCompatを取得
        final WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        // アプリにステータスバーを表示させる
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // アプリにナビゲーションバーを非表示させる
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

        // Starting pattern dimensions; 100 * 2.4 truncates to 240. Both widths and the size height
        // are replaced below (466, 466, 1480) before anything reads them, so only
        // BmpBackgroundPatternHeight keeps its value of 935.
        BmpBackgroundPatternWidth = (int)(100 * 2.4);
        BmpBackgroundPatternHeight = 935;
        BmpBackgroundPatternSizeWidth = 210;
        BmpBackgroundPatternSizeHeight = 935;

        mMyApp = (MyApplication) getApplication();

        // Defaults that the intent extras below may override. Stroke color is the exception: its
        // extra defaults to Color.LTGRAY, not the white set here.
        TextColor = Color.BLACK;
        TextColorLine2 = Color.BLACK;
        BackgroundColor = Color.WHITE;
        StrokeColor = Color.WHITE;
        StrokeColorLine2 = Color.WHITE;

        // 初期表示の文字列指定
        Intent intent = getIntent();
        // EditText and EditType may both be null when the extras are missing. EditText is checked
        // before use; EditType is later compared with equals in editCancel.
        EditText = intent.getStringExtra("EditText");
        EditType = intent.getStringExtra("EditType");
        mNameSealPos = intent.getIntExtra("NAME_SEAL_POS", 0);
        Type_2 = intent.getStringExtra("SASHIFUDA_TYPE");

        TextColor = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", TextColor);

        mStroke = intent.getIntExtra("NAME_STROKE_SIZE", 0);
        StrokeColor = intent.getIntExtra("NAME_STROKE_COLOR", Color.LTGRAY);
        ShadowColor = intent.getStringExtra("NAME_SHADOW_COLOR");

        BmpBackgroundPatternSizeWidth = 466;
        BmpBackgroundPatternWidth = 466;
        BmpBackgroundPatternSizeHeight = 1480;

        // ColorPicker 関係の初期値
        dialogType = 0;
        colorShape = 1;
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;

        LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
        LinearLayout ll_edit_name_background = (LinearLayout) findViewById(R.id.edit_name_background);

        // Sizes the text box from its measured width. The listener stays registered and runs on
        // every global layout. Because the height depends only on the width, later passes assign
        // the same value.
        final ViewTreeObserver observer = ll_edit_name_background.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                double width = (double) ll_edit_text.getWidth();
                // Height is a fraction of the width, chosen by character count. For a width of
                // 1000 px: TYPE_2CHAR_YOKO gives 500, TYPE_3CHAR_YOKO gives 350, TYPE_4CHAR_YOKO
                // gives 260, and any other type keeps 500.
                double height = width * 0.5;

                if(Type_2.equals("TYPE_2CHAR_YOKO")) {
                    height = width * 0.5;
                }else if(Type_2.equals("TYPE_3CHAR_YOKO")) {
                    height = width * 0.35;
                }else if(Type_2.equals("TYPE_4CHAR_YOKO")) {
                    height = width * 0.26;
                }

                ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                layoutParams.height = (int) height;
                ll_edit_text.setLayoutParams(layoutParams);
            }
        });

        final FrameLayout fl_edit_text = (FrameLayout)findViewById(R.id.fl_edit_text);
        // Keeps the left, top and bottom margins from the layout and sets only the right margin to
        // 0.
        ViewGroup.MarginLayoutParams fl_edit_text_margin_params = (ViewGroup.MarginLayoutParams)fl_edit_text.getLayoutParams();
        fl_edit_text_margin_params.setMargins(fl_edit_text_margin_params.leftMargin, fl_edit_text_margin_params.topMargin, 0, fl_edit_text_margin_params.bottomMargin);
        fl_edit_text.setLayoutParams(fl_edit_text_margin_params);

        Button button_header_back = (Button) findViewById(R.id.button_header_back);
        button_header_back.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v)
            {
                // キャンセルクリック
                editCancel();
            }
        });

        // Opens the help page in HomeWebViewNewsActivity, passing a title and a page address as
        // extras, and plays the slide-left transition.
        Button bt_about_input_name_text = (Button) findViewById(R.id.bt_about_input_name_text);
        bt_about_input_name_text.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v)
            {
                // 画面に移動（遷移）するインテント
                Intent intent = new Intent(EditSenzyaTextYoko2Activity.this, HomeWebViewNewsActivity.class);
                intent.putExtra("ANNOUNCE_INFO_TITLE", getResources().getString(R.string.button_title_about_input_name_text));
                intent.putExtra("ANNOUNCE_INFO_URL", "https://manual.example/manual-onamae-inputtext.html");
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        TextViewPreview  = (YokoTextView2) findViewById(R.id.tv_preview);

        // Starts with the bundled ipag.ttf asset. A font found in FontFolder below replaces it.
        mTypeface = Typeface.createFromAsset(getAssets(), "ipag.ttf");
        TextViewPreview.setTypeface(mTypeface);

        TextViewPreview.addTextChangedListener(this);

        // Only a non-empty starting text counts as an edit. In that case the current MyApplication
        // edit bitmap is kept so Cancel can restore it.
        if(EditText != null && !EditText.equals(""))
        {
            TextViewPreview.setText(EditText);
            mBmpBeforeEditText = mMyApp.getEditBitmap();
        }

        TextViewPreview.setTextColor2(TextColor);

        // mFontName is what Save stores in MyApplication. It falls back to the asset name when the
        // extra is missing, while the folder search below still compares against the raw extra.
        String font_name = intent.getStringExtra("font_name");
        if(font_name != null)
        {
            mFontName = font_name;
        }else{
            mFontName = "ipag.ttf";
        }
        File fileDir = getFilesDir();
        // フォントフォルダ
        File folder = new File(fileDir.getAbsolutePath()+"/FontFolder");
        // フォルダのパス
        String path = folder.getPath();

        // ファイルリストの要素を順番に取り出す
        // まず空のリストを作成
        List listFile = new ArrayList();
        // リストにpathを登録
        listFile.add(path);
        // Looks for a file in filesDir/FontFolder whose name equals font_name. listFile only ever
        // holds that one folder, so the outer loop runs once. It stops early when list() returns
        // null, for example when the folder does not exist. A null font_name matches nothing.
        Typeface fontFileTypeface = null;
        // ディレクトリのファイル一覧が取得できなければループ終了
        for(int i=0;listFile.size()>i;i++){
            File file = new File((String) listFile.get(i));
            // ファイル一覧を取得
            String[] list=file.list();

            if (list==null)
            {
                break;
            }

            // 次に、リスト配列の中を移動する
            for(int ii=0;list.length>ii;ii++){
                // ファイル名を取り出す
                if(list[ii].equals(font_name))
                {
                    // パスとファイル名を連結
                    fontFileTypeface = Typeface.createFromFile(new File(file.getPath() + "/" + list[ii]));
                    // On a match the app-wide font name is set immediately, before Save.
                    // Cancelling afterwards therefore does not undo it.
                    mMyApp.setFontName(font_name);
                }
            }
        }


        if(fontFileTypeface != null)
        {
            TextViewPreview.setTypeface(fontFileTypeface);
            mTypeface = fontFileTypeface;
        }


        // A stroke of 0 or less leaves the preview without any stroke set, including the color.
        if(mStroke > 0)
        {
            TextViewPreview.setStroke(mStroke);
            TextViewPreview.setStrokeColor(StrokeColor);
        }

        // A shadow is drawn only when the caller supplied a color string; null means none.
        if(ShadowColor != null)
        {
            TextViewPreview.setShadow(ShadowColor, 20);
        }

        // フォント
        LinearLayout llbt_font = (LinearLayout)findViewById(R.id.llbt_font);
        // Hides the keyboard, then opens FontListActivity. The chosen font comes back through
        // onActivityResult with REQUESTCODE_FONT_LIST.
        llbt_font.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v)
            {
                // Hide the softkeyboard
                InputMethodManager imm = (InputMethodManager) EditSenzyaTextYoko2Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // フォントリストインテント発行
                Intent intent = new Intent(EditSenzyaTextYoko2Activity.this, FontListActivity.class);
                startActivityForResult(intent, REQUESTCODE_FONT_LIST);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        // 保存
        LLBT_SAVE = (LinearLayout)findViewById(R.id.llbt_save);
        // Save. It needs a rendered bitmap and non-empty text. Otherwise dialog 7 asks the user to
        // enter text and the screen stays open.
        LLBT_SAVE.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v)
            {
                String name_text = TextViewPreview.GetText();

                Bitmap bitmap = TextViewPreview.getTextBitmap();

                if(bitmap != null && !name_text.equals(""))
                {
                    TextViewPreview.getTextBitmapSashifuda();
                    // The bitmap goes through MyApplication, not the result intent; the intent
                    // carries only the text and the style values.
                    mMyApp.setEditBitmap(bitmap);
                    Intent intent = new Intent();
                    intent.putExtra("NAME_TEXT", name_text);
                    intent.putExtra("NAME_SEAL_BACKGROUND_COLOR", BackgroundColor);
                    intent.putExtra("NAME_SEAL_TEXT_COLOR", TextColor);
                    intent.putExtra("NAME_SEAL_TEXT_COLOR_LINE2", TextColorLine2);

                    intent.putExtra("name_seal_size", NameSealSize);
                    intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                    intent.putExtra("name_seal_type", NameSealType);
                    intent.putExtra("name_seal_num", NameSealNum);
                    intent.putExtra("name_seal_num_max", MaxNameNum);
                    intent.putExtra("name_seal_line", NameSealLine);
                    intent.putExtra("NAME_SEAL_POS", mNameSealPos);
                    intent.putExtra("NAME_ALIGNMENT", mYose);
                    intent.putExtra("NAME_ALIGNMENT_LINE2", mYoseLine2);

                    // Both flags are true on every Save and Cancel, whatever the state of the
                    // screen.
                    intent.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", true);
                    intent.putExtra("NAME_SAVE_BUTTON_VALID_FLAG", true);
                    intent.putExtra("NAME_STROKE_SIZE", mStroke);
                    intent.putExtra("NAME_STROKE_COLOR", StrokeColor);
                    intent.putExtra("NAME_SHADOW_COLOR", ShadowColor);

                    intent.putExtra("EditType", EditType);
                    intent.putExtra("EditText", name_text);
                    intent.putExtra("EDIT_CANCEL_FLAG", false);
                    // Stores the font name in the app on Save. With no FontFolder match this is
                    // ipag.ttf, or the name chosen from the font list or dialog 6.
                    mMyApp.setFontName(mFontName);

                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                }else{
                    showDialog(7);
                }
            }

        });

        // キャンセル
        LinearLayout llbt_cancel = (LinearLayout)findViewById(R.id.llbt_cancel);
        llbt_cancel.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v)
            {
                editCancel();
            }

        });

        // Preview One point 画像
        ImageView iv_one_point = (ImageView)findViewById(R.id.iv_one_point);
        // The one-point image is hidden on this screen.
        iv_one_point.setVisibility(ImageView.GONE);

        // 色
        LinearLayout llbt_color = (LinearLayout)findViewById(R.id.llbt_color);
        // Text color. Setting dialogTitle to the text-color string is what makes onColorSelected
        // treat the pick as a text color. The picker opens on the current TextColor.
        llbt_color.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v)
            {
                // Hide the softkeyboard
                InputMethodManager imm = (InputMethodManager) EditSenzyaTextYoko2Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                dialogTitle = R.string.button_title_select_text_color;
                mColorPickerPrsetColor = TextColor;
                showFreeColorPickerDialog();
            }

        });

        switchYoseLine1 = (CompoundButton)findViewById(R.id.switchYoseLine1);
        // Alignment switch. It hides the keyboard, stores 1 (on) or 0 (off) in mYose, applies it
        // to the preview, and Save and Cancel return it as NAME_ALIGNMENT.
        switchYoseLine1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //文字入力中のキーボードを隠す
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(switchYoseLine1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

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
        // setChecked(true) also fires the listener above, so the preview alignment follows without
        // a separate call.
        if(mYose == 1) {
            switchYoseLine1.setChecked(true);
        }

        // スペース（先頭）
        LinearLayout llbt_add_space_front = (LinearLayout)findViewById(R.id.llbt_add_space_front);
        // Adds one leading space to the line chosen by line_pos and puts the cursor at the end of
        // the new text. For "AB" the text becomes " AB" and the cursor sits at 3.
        llbt_add_space_front.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v)
            {
                if(line_pos == 0)
                {
                    TextViewPreview.setText(" " + TextViewPreview.getText());
                    int pos = TextViewPreview.getText().length();
                    TextViewPreview.setSelection(pos);
                }else{
                    TextViewPreviewLine2.setText(" " + TextViewPreviewLine2.getText());
                    int pos = TextViewPreviewLine2.getText().length();
                    TextViewPreviewLine2.setSelection(pos);
                }
            }

        });
        // スペース（最後尾）
        LinearLayout llbt_add_space_back = (LinearLayout)findViewById(R.id.llbt_add_space_back);
        // Adds one trailing space to the chosen line and moves the cursor to the end. For "AB" the
        // text becomes "AB " with the cursor at 3.
        llbt_add_space_back.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v)
            {
                if(line_pos == 0)
                {
                    TextViewPreview.setText(TextViewPreview.getText() + " ");
                    int pos = TextViewPreview.getText().length();
                    TextViewPreview.setSelection(pos);
                }else{
                    TextViewPreviewLine2.setText(TextViewPreviewLine2.getText() + " ");
                    int pos = TextViewPreviewLine2.getText().length();
                    TextViewPreviewLine2.setSelection(pos);
                }

            }

        });

        // 縁取りサイズ
        LLBT_STRK_SIZE = (LinearLayout)findViewById(R.id.llbt_stroke_size);
        // Stroke width. It hides the keyboard, then shows dialog 5, whose choices set mStroke or
        // mStrokeLine2.
        LLBT_STRK_SIZE.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v)
            {
                // Hide the softkeyboard
                InputMethodManager imm = (InputMethodManager) EditSenzyaTextYoko2Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                showDialog(5);
            }

        });

        // 縁取り色
        LinearLayout llbt_stroke_color = (LinearLayout)findViewById(R.id.llbt_stroke_color);
        // Stroke color. Any dialogTitle other than the text-color string routes the pick to the
        // stroke branch of onColorSelected.
        llbt_stroke_color.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v)
            {
                // Hide the softkeyboard
                InputMethodManager imm = (InputMethodManager) EditSenzyaTextYoko2Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                dialogTitle = R.string.button_title_stroke_color;
                mColorPickerPrsetColor = StrokeColor;
                showFreeColorPickerDialog();
            }

        });

        // 影の色
        LinearLayout llbt_color_shadow = (LinearLayout)findViewById(R.id.llbt_color_shadow);
        // This button only hides the soft keyboard; nothing else happens on click.
        llbt_color_shadow.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v)
            {
                // Hide the softkeyboard
                InputMethodManager imm = (InputMethodManager) EditSenzyaTextYoko2Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        });

        LinearLayout llbt_color_shadow_delete = (LinearLayout)findViewById(R.id.llbt_color_shadow_delete);
        // Removes the shadow from the preview and clears ShadowColor, so Save and Cancel both
        // return null for NAME_SHADOW_COLOR.
        llbt_color_shadow_delete.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v)
            {
                    TextViewPreview.setShadow(null, 0.0f);
                    ShadowColor = null;
            }

        });
    }

    /**
     * Applies the same bar setup as onCreate again on each resume. This brings back the same state
     * after returning from the font list, help page or other activities.
     */
    @Override
    protected void onResume()
    {
        // ステータスバーを表示し、ナビゲーションバーを非表示
        super.onResume();
        final Window window = getWindow();
        // sets the cutout mode
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // WindowInsetsControllerCompatを取得
        final WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        // アプリにステータスバーを表示させる
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // アプリにナビゲーションバーを非表示させる
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Only a RESULT_OK from the font list is handled; other request codes and result codes do
     * nothing here. The returned path must contain "FontFolder/".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        // フォントリストから戻った
        if(resultCode == RESULT_OK && requestCode == REQUESTCODE_FONT_LIST)
        {
            if(RESULT_OK == resultCode)
            {
                mDownloadFilePath = intent.getStringExtra("DownloadFilePath");
                // The file name is the text after "FontFolder/". For example
                // "/data/files/FontFolder/abc.ttf" gives "abc.ttf".
                String[] separatedFileName = mDownloadFilePath.split("FontFolder/", 0);
                mFontName = separatedFileName[1];

                Typeface tempTypeface = Typeface.createFromFile(mDownloadFilePath);
                mTypeface = tempTypeface;
                // The new font goes to the line chosen by line_pos and to that line's per-seal
                // typeface slot in MyApplication. mTypeface is also updated, so afterTextChanged
                // keeps reapplying it.
                if(line_pos == 0) {
                    TextViewPreview.setTypeface(tempTypeface);
                    mMyApp.setNameTypeface(mTypeface, mNameSealPos);
                }else{
                    TextViewPreviewLine2.setTypeface(tempTypeface);
                    mMyApp.setNameTypefaceLine2(mTypeface, mNameSealPos);
                }
            }
        }
    }

    /**
     * Reads the display cutout's safe insets by reflection, once the window exists and insets can
     * be queried. When there is a top inset it shows header_padding_layout so the header clears
     * the notch.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // If the device has a cutout display
        // Get the display cutout safe area metrics if the device has a notch
        try {
            Window window = getWindow();
            View decorView = window.getDecorView();

            // Null insets are only logged. The reflective invoke on a null receiver then throws,
            // and the catch below logs the failure and leaves the padding hidden.
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets == null) {
                // handle null windowInsets
                Log.e(TAG, "windowInsets == null");
            }

            Method getDisplayCutoutMethod =
                    WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout =
                    getDisplayCutoutMethod.invoke(windowInsets);
            if (displayCutout == null) {
                // handle null displayCutout
                Log.e(TAG, "displayCutout == null");
            }

            // Each getter returns an Integer that is unboxed into an int. Only the top value
            // changes the layout; left, right and bottom are read but nothing else is done with
            // them.
            final Class<?> cutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);

            Method mSafeInsetTop = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            int safeInsetTop = (Integer) mSafeInsetTop.invoke(displayCutout);

            Method mSafeInsetLeft = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int safeInsetLeft = (Integer) mSafeInsetLeft.invoke(displayCutout);

            Method mSafeInsetRight = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int safeInsetRight = (Integer) mSafeInsetRight.invoke(displayCutout);

            Method mSafeInsetBottom = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int safeInsetBottom = (Integer) mSafeInsetBottom.invoke(displayCutout);

            // Show the header padding layout when there is a top cutout inset
            if(safeInsetTop != 0) {
                LinearLayout header_padding_layout = (LinearLayout)findViewById(R.id.header_padding_layout);
                header_padding_layout.setVisibility(LinearLayout.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    /**
     * Legacy dialog factory behind showDialog(id). The Activity calls it once per id and reuses
     * the returned dialog afterwards, so each builder here runs only on the first show. Unknown
     * ids return null.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog		dialog    = null;

        // Dialog title padding converted from dp to pixels. At density 2.0, 24 dp gives 48 px and
        // 16 dp gives 32 px.
        final int paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics()
        );
        final int paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()
        );

        super.onCreateDialog( id );

        switch( id )
        {
            // Image source menu, not cancelable by touching outside. Camera and library go through
            // checkPermission with type 0 or 1. Choice 3 opens MaterialDecoListActivity for
            // REQUESTCODE_DECO_IMAGE; the cancel item falls to default.
            case 0:
                final String[] items0 = {getResources().getString(R.string.dialog_select_media_type_camera),getResources().getString(R.string.dialog_select_media_type_library),getResources().getString(R.string.dialog_select_media_type_seal),getResources().getString(R.string.dialog_select_media_type_deco),getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle(R.string.dialog_title_select_media_type);
                builder.setItems(items0, new DialogInterface.OnClickListener() {
                    Intent intent;
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // 0 カメラ　1 ライブラリ　2 シール　3 デコ
                        switch(which)
                        {
                            case 0:
                                checkPermission(0);
                                break;
                            case 1:
                                checkPermission(1);
                                break;
                            case 2:
                                startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                break;
                            case 3:
                                intent = new Intent(EditSenzyaTextYoko2Activity.this, MaterialDecoListActivity.class);
                                startActivityForResult(intent, REQUESTCODE_DECO_IMAGE);
                                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                                break;
                            default:
                                break;
                        }
                    }
                });

                dialog = builder.create();
                break;
            // Error dialog. OK opens HomeActivity with CABINET_GET_THUM_KIND set to GET_SERVER and
            // finishes this screen.
            case 1:
                builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                builder.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent intent = new Intent(EditSenzyaTextYoko2Activity.this, HomeActivity.class);
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });
                dialog = builder.create();
                break;
            // Indeterminate progress dialog that cannot be cancelled; it stays until dismissed in
            // code.
            case 2:
                ProgressDialog prog = new ProgressDialog(this);
                prog.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
                prog.setIndeterminate(true);
                prog.setCancelable(false);

                dialog = prog;
                break;
            // Pattern size menu with large, medium, small, none and cancel. Large, medium and
            // small set the tile size to 150, 100 or 50 px. "None" drops the canvas; cancel keeps
            // the previous tile size and still runs the build below.
            case 3:
                String items3[] = { "大", "中", "小", "なし", getResources().getString(R.string.dialog_select_cancel) };
                builder = new AlertDialog.Builder(this);

                builder.setTitle("背景パターンサイズ設定");
                builder.setItems(items3, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch(which)
                        {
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
                            // 無し...とする
                            mBackgroundPatternSetFlagForMenu = true;
                            BmpBackgroundCanvas = null;
                            mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                            mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);
                            break;
                        default:
                            break;
                        }

                        if(!mBackgroundPatternSetFlagForMenu)
                        {
                            // Fills a 466 x 1480 canvas with the background color and tiles the
                            // scaled pattern from the top-left. With a tile of 100, y runs 0 to
                            // 1400 (15 rows) and x runs 0 to 400 (5 columns). The last column
                            // starts at 400 and is clipped at 466.
                            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternSizeHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(BmpBackgroundCanvas);
                            // A plain white background is replaced by the color string in
                            // COLOR_PALETTE_1_6 before tiling. BackgroundColor keeps that new
                            // value for Save and Cancel.
                            if(BackgroundColor == Color.WHITE) {
                                BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
                            }
                            canvas.drawColor(BackgroundColor);

                            Bitmap scaledImage = Bitmap.createScaledBitmap(BmpBackgroundPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, true);
                            for (int y = 0; y < BmpBackgroundPatternSizeHeight; y += BmpBackgroundPatternSize)
                            {
                                for (int x = 0; x < BmpBackgroundPatternSizeWidth; x += BmpBackgroundPatternSize)
                                {
                                    canvas.drawBitmap(scaledImage, x, y, null);
                                }
                            }

                            // Only the on-screen background is cropped to the seal size.
                            // MyApplication receives the full uncropped canvas, the pattern and
                            // the tile size for this seal position.
                            Bitmap resizeBitmapBackground = resizeBitmapBackgroundBySize(BmpBackgroundCanvas, NameSealSize);

                            LinearLayout llName = (LinearLayout)findViewById(R.id.edit_name_background);
                            Drawable drawable = new BitmapDrawable(resizeBitmapBackground);
                            llName.setBackground(drawable);

                            mMyApp.setNameBackgroundBitmap(BmpBackgroundCanvas, mNameSealPos);
                            mMyApp.setNameBackgroundPatternBitmap(BmpBackgroundPattern, mNameSealPos);
                            mMyApp.setNameBackgroundPatternSize(BmpBackgroundPatternSize, mNameSealPos);
                        }else{
                            LinearLayout llName = (LinearLayout)findViewById(R.id.edit_name_background);
                            llName.setBackgroundColor(BackgroundColor);
                            mBackgroundPatternSetFlagForMenu = false;
                        }
                    }
                });
                dialog = builder.create();
                break;
            // Notice dialog whose OK button only closes it.
            case 4:
                builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                builder.setMessage(getResources().getString(R.string.dialog_message_caution_set_pattern));

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });
                dialog = builder.create();
                break;
            // Stroke width menu. Items 0 to 4 set 9, 12, 15, 20 and 30; item 5 ("none") sets 0;
            // item 6 (cancel) changes nothing. Each choice writes mStroke when line_pos is 0 and
            // mStrokeLine2 otherwise.
            case 5:
                String items5[] = { "特大", "大","中","小", "極小","なし",getResources().getString(R.string.dialog_select_cancel) };
                builder = new AlertDialog.Builder(this);
                TextView strokeTitle = new TextView(this);
                strokeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                strokeTitle.setTextColor(Color.WHITE);
                strokeTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                strokeTitle.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                strokeTitle.setText("文字縁取り幅の指定");
                strokeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                builder.setCustomTitle(strokeTitle);
                builder.setItems(items5, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch(which)
                        {
                            case 0:
                                if(line_pos == 0) {
                                    mStroke = 9;
                                }else{
                                    mStrokeLine2 = 9;
                                }
                                break;
                            case 1:
                                if(line_pos == 0) {
                                    mStroke = 12;
                                }else{
                                    mStrokeLine2 = 12;
                                }
                                break;
                            case 2:
                                if(line_pos == 0) {
                                    mStroke = 15;
                                }else{
                                    mStrokeLine2 = 15;
                                }
                                break;
                            case 3:
                                if(line_pos == 0) {
                                    mStroke = 20;
                                }else{
                                    mStrokeLine2 = 20;
                                }
                                break;
                            case 4:
                                if(line_pos == 0) {
                                    mStroke = 30;
                                }else{
                                    mStrokeLine2 = 30;
                                }
                                break;
                            case 5:
                                // なし...とする
                                if(line_pos == 0) {
                                    mStroke = 0;
                                }else{
                                    mStrokeLine2 = 0;
                                }
                                break;
                            default:
                                break;
                        }

                        if(line_pos == 0){
                            TextViewPreview.setStrokeColor(StrokeColor);
                            TextViewPreview.setStroke(mStroke);
                        }else{
                            TextViewPreviewLine2.setStroke(mStrokeLine2);
                        }

                        // A white stroke gets a light gray box behind it; any other stroke color
                        // gets a white box. onColorSelected does the same, but checks the color
                        // that was just picked.
                        if(StrokeColor == Color.WHITE) {
                            LinearLayout llName = (LinearLayout)findViewById(R.id.edit_name_background);
                            llName.setBackgroundColor(Color.LTGRAY);
                        }else{
                            LinearLayout llName = (LinearLayout)findViewById(R.id.edit_name_background);
                            llName.setBackgroundColor(Color.WHITE);
                        }
                    }
                });
                dialog = builder.create();
                break;
            // Font menu with 14 bundled asset fonts. Each choice loads the asset into mTypeface,
            // applies it to the first-line preview and stores the file name both in mFontName and
            // in MyApplication straight away. The cancel item falls to default.
            case 6:
                // 評価用のフォント選択
                String items6[] = {"東亜重工 R", "東亜重工GRUNGE R", "イワタ福まるごStdN L", "イワタ福まるごStdN R", "イワタ福まるごStdN M", "イワタ福まるごStdN B", "イワタ福まるごStdN E", "あかずきんポップ", "けいふぉんと", "ラノベPOP", "モッチーポップEP", "零ゴシック", "Black Han Sans", "TmonMonsoriOTF",getResources().getString(R.string.dialog_select_cancel) };
                builder = new AlertDialog.Builder(this);
                builder.setTitle("評価用フォント");
                builder.setItems(items6, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch(which)
                        {
                        case 0:
                            mTypeface = Typeface.createFromAsset(getAssets(), "ToaHI-Rg.ttf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "ToaHI-Rg.ttf";
                            mMyApp.setFontName(mFontName);
                            break;
                        case 1:
                            mTypeface = Typeface.createFromAsset(getAssets(), "ToaHIGrunge-Rg.ttf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "ToaHIGrunge-Rg.ttf";
                            mMyApp.setFontName(mFontName);
                            break;
                        case 2:
                            mTypeface = Typeface.createFromAsset(getAssets(), "IwataFukuMarugoStdN-Lt.otf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "IwataFukuMarugoStdN-Lt.otf";
                            mMyApp.setFontName(mFontName);
                            break;
                        case 3:
                            mTypeface = Typeface.createFromAsset(getAssets(), "IwataFukuMarugoStdN-Rg.otf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "IwataFukuMarugoStdN-Rg.otf";
                            mMyApp.setFontName(mFontName);
                            break;
                        case 4:
                            mTypeface = Typeface.createFromAsset(getAssets(), "IwataFukuMarugoStdN-Md.otf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "IwataFukuMarugoStdN-Md.otf";
                            mMyApp.setFontName(mFontName);
                            break;
                        case 5:
                            mTypeface = Typeface.createFromAsset(getAssets(), "IwataFukuMarugoStdN-Bd.otf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "IwataFukuMarugoStdN-Bd.otf";
                            mMyApp.setFontName(mFontName);
                            break;
                        case 6:
                            mTypeface = Typeface.createFromAsset(getAssets(), "IwataFukuMarugoStdN-Eb.otf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "IwataFukuMarugoStdN-Eb.otf";
                            mMyApp.setFontName(mFontName);
                            break;
                        case 7:
                            mTypeface = Typeface.createFromAsset(getAssets(), "AkazukiPOP.otf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "AkazukiPOP.otf";
                            mMyApp.setFontName(mFontName);
                            break;
                        case 8:
                            mTypeface = Typeface.createFromAsset(getAssets(), "keifont.ttf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "keifont.ttf";
                            mMyApp.setFontName(mFontName);
                            break;
                        case 9:
                            mTypeface = Typeface.createFromAsset(getAssets(), "LightNovelPOPv2.otf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "LightNovelPOPv2.otf";
                            mMyApp.setFontName(mFontName);
                            break;
                        case 10:
                            mTypeface = Typeface.createFromAsset(getAssets(), "MochiyPop-E-P.ttf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "MochiyPop-E-P.ttf";
                            mMyApp.setFontName(mFontName);
                            break;
                        case 11:
                            mTypeface = Typeface.createFromAsset(getAssets(), "ZeroGothic.otf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "ZeroGothic.otf";
                            mMyApp.setFontName(mFontName);
                            break;
                        case 12:
                            mTypeface = Typeface.createFromAsset(getAssets(), "BlackHanSans-Regular.ttf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "BlackHanSans-Regular.ttf";
                            mMyApp.setFontName(mFontName);
                            break;
                        case 13:
                            mTypeface = Typeface.createFromAsset(getAssets(), "TmonMonsori.otf");
                            TextViewPreview.setTypeface(mTypeface);
                            mFontName = "TmonMonsori.otf";
                            mMyApp.setFontName(mFontName);
                            break;
                        default:
                            break;
                        }
                    }
                });
                dialog = builder.create();
                break;
            // Shown by Save when there is no bitmap or the text is empty. It has a styled title
            // view and an OK button that only closes it.
            case 7:
                builder = new AlertDialog.Builder(this);

                TextView tv = new TextView(this);
                tv.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                tv.setText(getResources().getString(R.string.dialog_title_confirm));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                builder.setCustomTitle(tv);

                builder.setMessage(getResources().getString(R.string.dialog_message_input_text));

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });
                dialog = builder.create();
                break;
        default:
            break;
        }

        return	dialog;
    }

    /**
     * Only calls super, so cached dialogs are shown again with their contents unchanged.
     */
    @Override
    protected void onPrepareDialog( int id, Dialog dialog )
    {
        super.onPrepareDialog( id, dialog );
    }
    /**
     * Left empty, so the system back key does nothing here. Leaving the screen takes the header
     * back button or the cancel button, both of which call editCancel.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Creates a MediaStore image row named with the current time in milliseconds plus ".jpg", then
     * asks a camera app to write its photo to that row's URI. The result arrives under
     * REQUEST_CAMERA, and cameraUri holds the target address.
     */
    private void cameraIntent(){
        Log.d("debug","cameraIntent()");

        // 　保存ファイル名
        String fileName = System.currentTimeMillis() + ".jpg";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // 　ContentResolver経由でContentValuesに基づく画像ファイルのURIを取得する
        cameraUri = getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // 　暗黙的インテント
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        // 　結果を返してもらう。
        startActivityForResult(intent, REQUEST_CAMERA);
        Log.d("debug","startActivityForResult()");
    }


    /**
     * パーミッションチェック・リクエスト
     */
    private void checkPermission(int type) {
        // On API 33 and above (SDK_INT > 32) it checks READ_MEDIA_IMAGES, below that
        // READ_EXTERNAL_STORAGE. If granted, type 0 starts the camera and any other type opens a
        // gallery chooser; otherwise it asks through requestPermission with the same type.
        int permission = PackageManager.PERMISSION_DENIED;
        if (Build.VERSION.SDK_INT > 32) {
            // 画像読み取りの権限をユーザーが許諾しているかチェックする。
            permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) ;
        } else{
            // 権限が必要な処理の分岐
            permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ;
        }

        if (permission == PackageManager.PERMISSION_GRANTED) {
            if(type==0) cameraIntent();
            else{
                // ギャラリーアプリを起動するインテントのアクションはACTION_GET_CONTENT
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            }
        } else {
            // 権限を許可していない場合、ユーザに許可を求めるダイアログを表示
            requestPermission(type);
        }
    }

    /**
     * ユーザに許可を求めるダイアログを表示。
     */
    private void requestPermission(int type) {
        // Picks the same permission by API level as checkPermission. Both branches request it with
        // REQUEST_PERMISSION_CAMERA for type 0 and REQUEST_PERMISSION_GALLERY otherwise. When no
        // rationale is due, a toast appears first.
        boolean isShow;
        String permission = Build.VERSION.SDK_INT > 32 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if(Build.VERSION.SDK_INT>32)
            isShow = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES);
        else
            isShow = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (isShow) {
            // ユーザーに対して許可のリクエストを行う
            if(type==0)
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_CAMERA);
            else
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_GALLERY);
        }else{
            Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();

            // ユーザーに対してメッセージを出して許可のリクエストを行う
            if(type==0)
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_CAMERA);
            else
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_GALLERY);
        }
    }

    /**
     * 許可を求めるリクエストの結果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code other than REQUEST_PERMISSION_CAMERA is treated as the gallery case.
        // The first grant result decides whether the action runs; an empty result array counts as
        // a denial and shows the toast.
        Log.d("debug","onRequestPermissionsResult()");
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // 使用が許可された
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraIntent();
            }
            else{
                Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
            }
        }else{
            // 使用が許可された
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // ギャラリーアプリを起動するインテントのアクションはACTION_GET_CONTENT
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            }
            else{
                Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 画像を回転する
     */
    private static Bitmap rotateImage(Bitmap source, int angle) {
        // Returns a new bitmap rotated about its origin by angle degrees, with filtering on.
        // Rotating a 400 x 300 source by 90 gives 300 x 400.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return
                Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                        source.getHeight(), matrix, true);
    }

    /**
     * 　データベースに登録
     */
    private void registerDatabase(String file){
        // Inserts a JPEG MediaStore row whose _data column is the given file path, so the file
        // appears in the image collection.
        ContentValues contentValues = new ContentValues();
        final ContentResolver contentResolver = getContentResolver();
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put("_data", file);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Scales the bitmap so its shorter side equals targetWidth, keeping the aspect ratio and
     * truncating each side to an int. A 466 x 1480 input with target 466 has scale 1 and stays 466
     * x 1480. A null input returns null.
     */
    private Bitmap resizeBitmapBackground(Bitmap bitmap , int targetWidth){
        Bitmap result = null;
        double scale = 1;

        if(bitmap != null) {
            // 短い辺を targetWidth に合わせる
            if (bitmap.getWidth() >= bitmap.getHeight()) {
                scale = targetWidth / (double) bitmap.getHeight();
            } else {
                scale = targetWidth / (double) bitmap.getWidth();
            }

            result = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
        }
        return result;
    }

    /**
     * Crops the scaled background to a fixed box from the top-left for each seal size label.
     * Several labels share a box; for example every width-39 label gives 466 x 1366, cutting the
     * last 114 rows off a 466 x 1480 canvas. A label not in the list returns null.
     */
    private Bitmap resizeBitmapBackgroundBySize(Bitmap bitmap, String size){
        Bitmap result = null;
        Bitmap tempBitmap = null;

        if(size.equals("横8mm 縦25mm : 36枚 : L版縦")){
            tempBitmap = resizeBitmapBackground(bitmap,90);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 90, 290, null, true);
        }else if(size.equals("横10mm 縦40mm : 20枚 : L版縦")){
            tempBitmap = resizeBitmapBackground(bitmap,113);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 113, 460, null, true);
        }else if(size.equals("横14mm 縦40mm : 16枚 : L版縦")){
            tempBitmap = resizeBitmapBackground(bitmap,158);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 158, 460, null, true);
        }else if(size.equals("横15mm 縦80mm : 7枚 : L版縦")){
            tempBitmap = resizeBitmapBackground(bitmap,180);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 180, 960, null, true);
        }else if(size.equals("横20mm 縦80mm : 5枚 : L版縦")){
            tempBitmap = resizeBitmapBackground(bitmap,240);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 240, 960, null, true);
        }else if(size.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")){
            tempBitmap = resizeBitmapBackground(bitmap,240);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 240, 960, null, true);
        }else if(size.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")){
            tempBitmap = resizeBitmapBackground(bitmap,240);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 240, 960, null, true);
        }else if(size.equals("横27mm 縦80mm : 4枚 : L版縦")){
            tempBitmap = resizeBitmapBackground(bitmap,324);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 324, 960, null, true);
        }else if(size.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")){
            tempBitmap = resizeBitmapBackground(bitmap,324);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 324, 960, null, true);
        }else if(size.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")){
            tempBitmap = resizeBitmapBackground(bitmap,324);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 324, 960, null, true);
        }else if(size.equals("横25mm 縦115mm : 6枚 : 2L版縦")){
            tempBitmap = resizeBitmapBackground(bitmap,299);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 299, 1366, null, true);
        }else if(size.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")){
            tempBitmap = resizeBitmapBackground(bitmap,299);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 299, 1366, null, true);
        }else if(size.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")){
            tempBitmap = resizeBitmapBackground(bitmap,299);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 299, 1366, null, true);
        }else if(size.equals("横39mm 縦115mm : 4枚 : 2L版縦")){
            tempBitmap = resizeBitmapBackground(bitmap,466);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 466, 1366, null, true);
        }else if(size.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり")){
            tempBitmap = resizeBitmapBackground(bitmap,466);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 466, 1366, null, true);
        }else if(size.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")){
            tempBitmap = resizeBitmapBackground(bitmap,466);
            result = Bitmap.createBitmap(tempBitmap, 0, 0, 466, 1366, null, true);
        }
        return result;
    }

    /**
     * Both are empty because only the finished edit, handled in afterTextChanged, needs work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    /**
     * Reapplies the text color and current typeface after every edit, so typed or inserted text
     * keeps the chosen style.
     */
    @Override
    public void afterTextChanged(Editable s)
    {
        TextViewPreview.setTextColor2(TextColor);
        if(mTypeface != null)
        {
            TextViewPreview.setTypeface(mTypeface);
        }

    }

    /**
     * Closes without keeping the edit. In edit mode it puts the original bitmap back in
     * MyApplication and returns the original text. The other style values go back as they are now,
     * with EDIT_CANCEL_FLAG true, still under RESULT_OK.
     */
    private void editCancel()
    {
        // キャンセルクリック
        if(EditType.equals("edit"))
            mMyApp.setEditBitmap(mBmpBeforeEditText);

        TextViewPreview.GetText();
        Intent intent = new Intent();
        if(EditType.equals("edit"))
            intent.putExtra("NAME_TEXT", EditText);
        intent.putExtra("NAME_SEAL_BACKGROUND_COLOR", BackgroundColor);
        intent.putExtra("NAME_SEAL_TEXT_COLOR", TextColor);
        intent.putExtra("NAME_SEAL_TEXT_COLOR_LINE2", TextColorLine2);

        intent.putExtra("name_seal_size", NameSealSize);
        intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
        intent.putExtra("name_seal_type", NameSealType);
        intent.putExtra("name_seal_num", NameSealNum);
        intent.putExtra("name_seal_num_max", MaxNameNum);
        intent.putExtra("name_seal_line", NameSealLine);
        intent.putExtra("NAME_SEAL_POS", mNameSealPos);
        intent.putExtra("NAME_ALIGNMENT", mYose);
        intent.putExtra("NAME_ALIGNMENT_LINE2", mYoseLine2);

        intent.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", true);
        intent.putExtra("NAME_SAVE_BUTTON_VALID_FLAG", true);
        intent.putExtra("NAME_STROKE_SIZE", mStroke);
        intent.putExtra("NAME_STROKE_COLOR", StrokeColor);

        intent.putExtra("EDIT_CANCEL_FLAG", true);
        intent.putExtra("NAME_SHADOW_COLOR", ShadowColor);

        intent.putExtra("EditType", EditType);
        if(EditType.equals("edit"))
            intent.putExtra("EditText", EditText);

        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
    }

    /**
     * Builds the picker from the shared settings, starting at mColorPickerPrsetColor, and
     * registers this activity to receive the pick. commitAllowingStateLoss lets the fragment be
     * added even after the state has been saved.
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
                .setColor(mColorPickerPrsetColor).create();
        dialog.setColorPickerDialogListener(this);
        getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "bizimoji:EditSenzyaTextYoko2Activity")
                .commitAllowingStateLoss();
    }

    // callback for the ColorPickerDialogListener
    @Override
    public void onColorSelected(int dialogId, int color)
    {
        // Routing depends on dialogTitle as set by the button that opened the picker. A stroke
        // color picked while the width is 0 also turns the stroke on at 15, so the color shows.
        if(dialogTitle == R.string.button_title_select_text_color) {
            TextViewPreview.setTextColor2(color);
            TextColor = color;
        }else{
            TextViewPreview.setStrokeColor(color);
            StrokeColor = color;
            if(mStroke == 0) {
                mStroke = 15;
                TextViewPreview.setStroke(mStroke);
            }
        }

        // A white pick gets a light gray box behind the preview so white text or stroke stays
        // visible; any other color resets the box to white.
        if(color == Color.WHITE) {
            LinearLayout llName = (LinearLayout)findViewById(R.id.edit_name_background);
            llName.setBackgroundColor(Color.LTGRAY);
        }else {
            LinearLayout llName = (LinearLayout)findViewById(R.id.edit_name_background);
            llName.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Closing the picker without a choice changes nothing.
     */
    @Override
    public void onDialogDismissed(int dialogId) {}
}
