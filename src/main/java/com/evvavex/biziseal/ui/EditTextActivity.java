/*
 * Collects a piece of text for the calling activity, shows it in a live preview, and lets the user
 * restyle that preview with a font and a text color before returning. The launching intent
 * supplies the starting text, an edit type and a font file path. The application object supplies
 * the last saved typeface, font name and color. Typing flows through the TextWatcher callbacks
 * into the preview and the enabled state of the buttons. The font comes back through
 * onActivityResult from FontListActivity, and the color comes back through onColorSelected from
 * ColorPickerDialog. Only the save path writes to the application object and sets a result; close
 * and cancel just finish.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;

import java.lang.reflect.Method;

/**
 *  文字入力のActivity画面
 */
public class EditTextActivity extends AppCompatActivity implements TextWatcher, ColorPickerDialogListener {
    private static final String TAG = "EditSealAdjustPictActivity";

    /**
     * Class and method names looked up by reflection in onAttachedToWindow to read the display
     * cutout's safe insets; despite the FIELD_ prefix, all four inset names are invoked as
     * methods.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * These Buttons are only toggled enabled or disabled; the click handlers sit on the separate
     * llbt_save, llbt_font and llbt_color layouts.
     */
    private Button BT_OK;
    private Button BT_FONT;
    private Button BT_COLOR;

    /**
     * Starts as the launch intent's value, is replaced by each font list result, and is returned
     * unchanged on save if no font is picked.
     */
    private String mDownloadFilePath = "";
    /**
     * Starts from the application object, is replaced by the file name cut from a picked font's
     * path, and is written back to the application object on save.
     */
    private String mFontName = "";
    /**
     * Initial color handed to the picker; it is copied from TextColor each time the color button
     * is clicked.
     */
    private int mColorPickerPrsetColor = 0xFF000000;

    /**
     * Last color chosen in the picker, opaque black until the first pick; the preview's starting
     * color comes from the application object instead.
     */
    private int TextColor = 0xFF000000;

    //dialog menu, picker menu
    private int dialogType;
    /**
     * Resource id of the picker title, set just before each picker is shown.
     */
    private int dialogTitle;
    private int colorShape;
    /**
     * Picker configuration assigned once in onCreate and read by showFreeColorPickerDialog.
     */
    private int[] presets;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;

    /**
     * Its current typeface and text color are what save writes to the application object, so the
     * preview is the single record of the chosen style.
     */
    private TextView TextViewPreview;

    /**
     * Passed through from the launch intent to the result intent without being read.
     */
    private String EditType;



    /*********************************** Intent ***********************************/

    @Override
    public void onDialogDismissed(int dialogId)
    {

    }


    //フォントを選択後の結果をもらう
    private static final int REQUESTCODE_FONT_LIST = 1;

    /**
     * Only a successful result for REQUESTCODE_FONT_LIST is handled; a cancelled font pick leaves
     * path, name and preview unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        if ((resultCode == Activity.RESULT_OK) && (requestCode == REQUESTCODE_FONT_LIST))
        {
            if (Activity.RESULT_OK == resultCode)
            {
                //Fontの選択
                mDownloadFilePath = intent.getStringExtra("DownloadFilePath");

                // The path must contain "FontFolder/"; index 1 is the text after the first
                // occurrence, so ".../FontFolder/Gothic.ttf" yields "Gothic.ttf".
                String[] array = mDownloadFilePath.split("FontFolder/", 0);
                mFontName = array[1];

                // The new typeface only reaches the preview here; it reaches the application
                // object only if the user then saves.
                Typeface tf = Typeface.createFromFile(mDownloadFilePath);
                TextViewPreview.setTypeface(tf);
            }
        }
    }

    /*********************************** Intent ***********************************/




    /*********************************** OnCreate ***********************************/

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Edge-to-edge is enabled before the content view is set so that the layout is drawn
        // behind the system bars from the start.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_text);

        //ステータスバーを表示させる
        Window window = this.getWindow();
        // SHORT_EDGES lets the window extend into a cutout on the short edges of the screen;
        // onAttachedToWindow then decides whether header padding is needed.
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // Status bar shown and navigation bar hidden; onResume repeats this so that the state
        // returns after other screens or dialogs change it.
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        BT_OK = (Button)findViewById(R.id.bt_ok);
        BT_FONT = (Button)findViewById(R.id.bt_font);
        BT_COLOR = (Button)findViewById(R.id.bt_color);

        // EditText
        final Intent intent = getIntent();
        // The text extra is expected to be non-null, since equalsIgnoreCase is called on it below.
        String inputText = intent.getStringExtra("EditText");

        EditType = intent.getStringExtra("EditType");
        mDownloadFilePath = intent.getStringExtra("DownloadFilePath");

        EditText editText = (EditText) findViewById(R.id.editText);
        editText.requestFocus();
        editText.setText(inputText);
        // The listener is attached after setText, so the initial text does not trigger the
        // watcher; the empty check and the preview setText below do its job once by hand.
        editText.addTextChangedListener(this);

        // With prefilled text the three buttons start enabled; with empty text they keep whatever
        // state the layout gives them.
        if (inputText.equalsIgnoreCase("") == false)
        {
            BT_OK.setEnabled(true);
            BT_FONT.setEnabled(true);
            BT_COLOR.setEnabled(true);
        }


        //Preview
        TextViewPreview = (TextView)findViewById(R.id.tv_preview);


        // GradientDrawableのインスタンス生成
        GradientDrawable gradientDrawable = new GradientDrawable();

        // 四角形を指定
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);

        // 背景色を指定
        gradientDrawable.setColor(Color.WHITE);

        // 角の丸みを設定（pxで指定）
        gradientDrawable.setCornerRadius(15f);

        // 各角それぞれの角丸半径を設定（左上、右上、右下、左下の順でpxで指定）
        gradientDrawable.setCornerRadii(new float[] { 15, 15, 15, 15, 15, 15, 15, 15 });

        // Viewの背景に設定
        TextViewPreview.setBackground(gradientDrawable);


        // Seeds the preview with the starting text; afterTextChanged keeps it in step from here
        // on.
        TextViewPreview.setText(inputText);

        //再設定したフォントで上書きする
        MyApplication app = (MyApplication)this.getApplication();

        //フォントの設定をしておく
        Typeface tf = app.getTypeface();

        // Taking the name from the application object means a save without a new font pick writes
        // the same name back.
        mFontName = app.getFontName();

        // A null typeface leaves the layout's default font on the preview.
        if (tf != null)
            TextViewPreview.setTypeface(tf);

        int ColorCode = app.getColorCode();

        TextViewPreview.setTextColor(ColorCode);

        // White text on the white preview background would be invisible, so the background becomes
        // light gray; onColorSelected applies the same rule.
        if (ColorCode == Color.WHITE)
            gradientDrawable.setColor(Color.LTGRAY);

        
        /******* Free Color Picker Dialog *********/
        dialogType = 0;
        colorShape = 1;
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;



        LinearLayout button = (LinearLayout) findViewById(R.id.llbt_save);

        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The text is read again at click time rather than trusting the button state, so
                // an empty field always leads to the dialog.
                String text = ((EditText) findViewById(R.id.editText)).getText().toString();

                if (text.equals(""))
                {
                    //文字未入力
                    showDialog(0);
                }
                else
                {
                    Intent returnIntent = new Intent();
                    // The text is returned under the key "TestName", which the caller must read
                    // with that exact spelling.
                    returnIntent.putExtra("TestName", text);
                    returnIntent.putExtra("DownloadFilePath", mDownloadFilePath);
                    returnIntent.putExtra("EditType", EditType);

                    //フォントの情報を一度Appに格納しておく
                    MyApplication app = (MyApplication)getApplication();
                    // Storing the style in the application object is what lets the next onCreate
                    // restore the same font, name and color.
                    app.setTypeface(TextViewPreview.getTypeface());
                    app.setColorCode(TextViewPreview.getCurrentTextColor());
                    app.setFontName(mFontName);

                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();

                    // Called after finish so that the closing animation replaces the default
                    // transition.
                    overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                }
            }
        });



        LinearLayout buttonFont = (LinearLayout) findViewById(R.id.llbt_font);

        buttonFont.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(EditTextActivity.this, FontListActivity.class);
                // The result arrives in onActivityResult under the same request code.
                startActivityForResult(intent, REQUESTCODE_FONT_LIST);

                //ここでAnimation実行
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });



        LinearLayout buttonColor = (LinearLayout) findViewById(R.id.llbt_color);

        buttonColor.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden first so that it does not cover the picker dialog.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                dialogTitle = R.string.dialog_title_edit_color;
                // The picker opens on the last picked color, or black before any pick, not on the
                // preview's current color.
                mColorPickerPrsetColor = TextColor;
                showFreeColorPickerDialog();
            }
        });



        Button buttonClose = (Button) findViewById(R.id.bt_close);

        buttonClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // No setResult is called, so the caller receives RESULT_CANCELED and the
                // application object keeps its earlier style.
                finish();
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
            }
        });

        LinearLayout buttonCancel = (LinearLayout) findViewById(R.id.llbt_cancel);

        buttonCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same as close: no result set and no style saved.
                finish();
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
            }
        });
    }



    @Override
    protected void onResume()
    {
    	super.onResume();

        //ステータスバーを表示させる (再表示)
        Window window = this.getWindow();
        window.getAttributes().layoutInDisplayCutoutMode =
        		WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * The body is empty and super is not called, so the back key does nothing; the screen can only
     * be left through save, close or cancel.
     */
    @Override
    public void onBackPressed()
    {

    }


    /*********************************** OnCreate ***********************************/




    /*********************************** TextWatcher ***********************************/

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // The buttons follow the length of the whole text, not the count inserted by this change.
        // The save click checks the full text again before returning.
        if (s.length() > 0)
        {
            BT_OK.setEnabled(true);
            BT_FONT.setEnabled(true);
            BT_COLOR.setEnabled(true);
        }
        else
        {
            BT_OK.setEnabled(false);
            BT_FONT.setEnabled(false);
            BT_COLOR.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Runs after every edit, so the preview always shows the full current text, including an
        // empty string.
        TextViewPreview.setText(s);
    }

    /*********************************** TextWatcher ***********************************/



    /*********************************** Display Cutout ***********************************/

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        try {
            // May be null before the view has insets; the null is only logged, and the invoke
            // below then throws, which the catch turns into a log line.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();

            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            // Reflection keeps this lookup working without referencing DisplayCutout at compile
            // time.
            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutout.invoke(windowInsets);

            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            Class<?> clazz = Class.forName(CLASS_DISPLAY_CUTOUT);

            // Each of the four safe insets is read in pixels, and any failure in these lookups
            // skips the padding decision.
            int safeInsetTop = ((Integer) (clazz.getMethod(FIELD_GET_SAFE_INSET_TOP)
                    .invoke(displayCutout))).intValue();

            int safeInsetLeft = ((Integer) (clazz.getMethod(FIELD_GET_SAFE_INSET_LEFT)
                    .invoke(displayCutout))).intValue();

            int safeInsetRight = ((Integer) (clazz.getMethod(FIELD_GET_SAFE_INSET_RIGHT)
                    .invoke(displayCutout))).intValue();

            int safeInsetBottom = ((Integer) (clazz.getMethod(FIELD_GET_SAFE_INSET_BOTTOM)
                    .invoke(displayCutout))).intValue();

            // Only the top inset matters: a non-zero value shows the header padding layout,
            // otherwise it stays as the layout set it.
            if (safeInsetTop != 0) {
                //上に余白あり~~
                LinearLayout padding = (LinearLayout)findViewById(R.id.header_padding_layout);
                padding.setVisibility(View.VISIBLE);
            }
        }
        catch(Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    /*********************************** Display Cutout ***********************************/




    /*********************************** Dialog ***********************************/

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Converts dp to pixels with the device density; at density 2.0, 24dp becomes 48px and
        // 16dp becomes 32px, with any fraction cut off by the cast.
        int dialogP_24dp = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        int dialogP_16dp = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        // The superclass result is discarded; the dialog returned below is built here.
        super.onCreateDialog(id);

        //AlertDialog.Builder
        AlertDialog.Builder alertDialog;

        //Dialogタイプ
        switch(id)
        {
            case 0:

                alertDialog = new AlertDialog.Builder(EditTextActivity.this);

                //CustomTitle
                TextView customTitle = new TextView(this);
                // 背景色
                customTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                // 文字色
                customTitle.setTextColor(Color.WHITE);
                // LayoutParams
                customTitle.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                // 余白
                customTitle.setPadding(
                        dialogP_24dp, dialogP_16dp, dialogP_24dp, dialogP_16dp); //dp単位
                //文字
                customTitle.setText(getResources().getString(R.string.dialog_title_confirm));
                // 文字サイズ
                customTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // セット
                alertDialog.setCustomTitle(customTitle);

                //Message
                alertDialog.setMessage(getResources().getString(R.string.dialog_message_input_text));

                //ボタン
                alertDialog.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                    // The body is empty; the AlertDialog button dismisses the dialog by itself,
                    // leaving the user back in the edit field.
                    @Override
                    public void onClick(DialogInterface dialog,int which)
                    {
                    }
                });

                return alertDialog.create();

            // Any id other than 0 yields no dialog.
            default:
                return null;
        }
    }

    /**
     * Adds nothing to the superclass behavior; the dialog is shown as built in onCreateDialog.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        final Dialog dialog2 = dialog;
        super.onPrepareDialog(id, dialog2);
    }

    /*********************************** Dialog ***********************************/




    /*********************************** Color Picker ***********************************/

    private void showFreeColorPickerDialog()
    {
        // All settings come from the fields set in onCreate and the click handler, so their values
        // at click time decide the picker's look.
        ColorPickerDialog dialog =
                ColorPickerDialog.newBuilder()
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
        // Registering the activity routes the chosen color to onColorSelected and the close to
        // onDialogDismissed.
        dialog.setColorPickerDialogListener(this);
        // commitAllowingStateLoss adds the dialog even after state has been saved, at the cost
        // that the dialog may not come back after the activity is recreated.
        getSupportFragmentManager().beginTransaction().add(dialog, "biziseal:EditTextActivity").commitAllowingStateLoss();
    }

    /**
     * TextColor is updated so that the next picker opens on this color; the preview color is what
     * save stores.
     */
    @Override
    public void onColorSelected(int dialogId, @ColorInt int color)
    {
        TextColor = color;
        TextViewPreview.setTextColor(color);

        // Only exact 0xFFFFFFFF gets the light gray background; near-white such as 0xFFFEFEFE
        // keeps the white one.
        if (color == Color.WHITE)
        {
            //白だったら
            GradientDrawable gradientDrawableWhite = new GradientDrawable();

            // 四角形を指定
            gradientDrawableWhite.setShape(GradientDrawable.RECTANGLE);

            // 背景色を指定
            gradientDrawableWhite.setColor(Color.LTGRAY);

            // 角の丸みを設定（pxで指定）
            gradientDrawableWhite.setCornerRadius(15f);

            // 各角それぞれの角丸半径を設定（左上、右上、右下、左下の順でpxで指定）
            gradientDrawableWhite.setCornerRadii(new float[] { 15, 15, 15, 15, 15, 15, 15, 15 });

            // Viewの背景に設定
            TextViewPreview.setBackground(gradientDrawableWhite);
        }
        else
        {
            // GradientDrawableのインスタンス生成
            GradientDrawable gradientDrawable = new GradientDrawable();

            // 四角形を指定
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);

            // 背景色を指定
            gradientDrawable.setColor(Color.WHITE);

            // 角の丸みを設定（pxで指定）
            gradientDrawable.setCornerRadius(15f);

            // 各角それぞれの角丸半径を設定（左上、右上、右下、左下の順でpxで指定）
            gradientDrawable.setCornerRadii(new float[] { 15, 15, 15, 15, 15, 15, 15, 15 });

            // Viewの背景に設定
            TextViewPreview.setBackground(gradientDrawable);
        }
    }

    /*********************************** Color Picker ***********************************/

}
