/*
 * Lets the user edit one piece of preview text in a YokoTextView, then renders it to a bitmap and
 * passes it on to the next screen. Text color, stroke and shadow come from the launching intent,
 * and the font comes from the intent or from FontListActivity. Save turns the view into a bitmap,
 * scales it on a worker thread, stores it in MyApplication and starts EditPhotoStringActivity.
 * When that screen returns OK, its NAME_TEXT goes straight back to this activity's caller. Cancel
 * restores the bitmap held before editing when EditType is "edit". MyApplication is the state
 * shared across screens, carrying the edit bitmap, the font name and the typefaces.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.views.YokoTextView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EditPhotoTextYokoActivity extends AppCompatActivity implements TextWatcher
{
	/**
	 * Log tag used only by the cutout lookup in onAttachedToWindow.
	 */
	private static final String TAG = "EditSenzyaTextYokoActivity";
    /**
     * Names that onAttachedToWindow looks up by reflection: the DisplayCutout class, the
     * WindowInsets getter that returns it, and its four safe-inset getters.
     */
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    /**
     * Request codes for startActivityForResult. onActivityResult acts only on
     * REQUESTCODE_PHOTO_STRING and REQUESTCODE_FONT_LIST and ignores every other code.
     */
    private static final int REQUESTCODE_FONT_LIST = 1;
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;
    private static final int REQUEST_GALLERY = 1003;
    private static final int REQUESTCODE_SEAL_LIST = 1004;
    private static final int REQUESTCODE_DECO_IMAGE = 1005;
    private static final int REQUESTCODE_ADJUST_ONE_POINT = 1006;
    private static final int REQUESTCODE_PHOTO_STRING = 1007;

    /**
     * Ids for the managed dialogs built in onCreateDialog. SET_PHOTO is shown when save finds no
     * text bitmap, and SET_FRAME is the stroke-width picker.
     */
    private static final int DIALOG_MESSAGE_SET_FRAME = 5;
    private static final int DIALOG_MESSAGE_SET_PHOTO = 7;

    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;
    /**
     * Full path returned by FontListActivity. mFontName holds the part after "FontFolder/".
     */
    private String mDownloadFilePath = "";
    private String mFontName = "";
    /**
     * The typeface last picked in FontListActivity. It stays null until a pick, so
     * afterTextChanged does not reapply the font that onCreate loads from the intent.
     */
    private Typeface mTypeface;
    /**
     * Selects the target line for font and stroke changes. 0 means TextViewPreview and mStroke;
     * any other value means TextViewPreviewLine2 and mStrokeLine2. It starts at 0.
     */
    private int line_pos = 0;
    private ProgressDialog mProgress;
    private MyApplication mMyApp;

    private int mYose;
    private int mYoseLine2;
    /**
     * Slot index from the NAME_SEAL_POS extra (default 0). It keys the typeface stored in
     * MyApplication and is returned in the cancel result.
     */
    private int mNameSealPos;
    /**
     * Text passed in by the caller. Null or empty means a new entry. For EditType "edit" it is
     * returned unchanged on cancel.
     */
    private String EditText;

    private YokoTextView TextViewPreview;
    private YokoTextView TextViewPreviewLine2;

    private int TextColor;
    private int TextColorLine2;
    private int BackgroundColor;
    private Bitmap BmpBackgroundCanvas;
    private Bitmap BmpBackgroundPattern;
    private int BmpBackgroundPatternSize;
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    private int BmpBackgroundPatternSizeWidth;
    private int BmpBackgroundPatternSizeHeight;
    private LinearLayout LLBT_ADD_SEAL;
    private LinearLayout LLBT_SAVE;
    private LinearLayout LLBT_BK_COLOR;
    private LinearLayout LLBT_BK_SIZE;
    private LinearLayout LLBT_STRK_SIZE;
    private String StColorCode;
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

    private int MaxNameNum;
    private int NameSealNum;
    private String NameSealSize;
    private String NameSealLine;
    private String NameSealTateYoko;
    private String NameSealType;
	private String EditType;
	private int mStroke;
    private int mStrokeLine2;
    private int StrokeColor;
    private int StrokeColorLine2;
	private String ShadowColor;
    private String ShadowColorLine2;
	private Uri cameraUri;
    private String Type_2;
    /**
     * Copy of MyApplication's edit bitmap taken in onCreate when text was passed in. editCancel
     * writes it back for "edit", which undoes a bitmap stored by an earlier save that did not
     * finish the activity.
     */
    private Bitmap mBmpBeforeEditText;
    Bitmap bitmap;

    private CompoundButton switchYoseLine2, switchYoseLine1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge.enable is called before super.onCreate so the window draws behind the system
        // bars from the first frame.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_photo_text_yoko);

        final Window window = getWindow();
        // Content may extend into a cutout on the short edges. The status bar stays visible and
        // the navigation bar is hidden. onResume applies the same settings again.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        // The widths and the size height set here are replaced further down in onCreate. Only
        // BmpBackgroundPatternHeight keeps 935.
        BmpBackgroundPatternWidth = 240;
        BmpBackgroundPatternHeight = 935;
        BmpBackgroundPatternSizeWidth = 210;
        BmpBackgroundPatternSizeHeight = 935;

        mMyApp = ((MyApplication) getApplication());

        // These are defaults. TextColor is then replaced by the intent extra, falling back to
        // black. StrokeColor's white is replaced by NAME_STROKE_COLOR, which falls back to light
        // gray rather than white.
        TextColor = Color.BLACK;
        TextColorLine2 = Color.BLACK;
        BackgroundColor = Color.WHITE;
        StrokeColor = Color.WHITE;
        StrokeColorLine2 = Color.WHITE;

        Intent intent = getIntent();
        EditText = intent.getStringExtra("EditText");
        EditType = intent.getStringExtra("EditType");
        mNameSealPos = intent.getIntExtra("NAME_SEAL_POS",0);
        // The layout listener calls Type_2.equals on every pass, so the caller must supply
        // SASHIFUDA_TYPE.
        Type_2 = intent.getStringExtra("SASHIFUDA_TYPE");
        TextColor = intent.getIntExtra("NAME_SEAL_TEXT_COLOR",TextColor);
        // 0 (the default) means no stroke is applied in onCreate.
        mStroke = intent.getIntExtra("NAME_STROKE_SIZE",0);
        int def_color = Color.LTGRAY;
        StrokeColor = intent.getIntExtra("NAME_STROKE_COLOR", def_color);
		// A null shadow color leaves the preview without a shadow.
		ShadowColor = intent.getStringExtra("NAME_SHADOW_COLOR");

        BmpBackgroundPatternSizeWidth = 466;
        BmpBackgroundPatternWidth = 466;
        BmpBackgroundPatternSizeHeight = 1480;

        // This dialog cannot be cancelled, so the user cannot act while the save thread scales the
        // bitmap. The posted runnable dismisses it.
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        final LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
        LinearLayout edit_name_background = findViewById(R.id.edit_name_background);
        ViewTreeObserver vto = edit_name_background.getViewTreeObserver();
        // The listener is never removed, so it runs after every layout of the window and not just
        // the first.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                double width;
                width = (double)ll_edit_text.getWidth() * 0.5;
                // Sets the text area's height from its width so the box matches the character
                // count of the layout. For a width of 1000 px: 1 char gives 1000, 2 chars 500, 3
                // chars 350, 4 chars 260. Any other Type_2 keeps the 0.5 default. This runs on
                // every global layout pass; setting the height starts another, so it is set only
                // when it changes.
                if (Type_2.equals("TYPE_2CHAR_YOKO")) {
                    width = (double)ll_edit_text.getWidth() * 0.5;
                } else if(Type_2.equals("TYPE_3CHAR_YOKO")) {
                    width = (double)ll_edit_text.getWidth() * 0.35;
                } else if(Type_2.equals("TYPE_4CHAR_YOKO")) {
                    width = (double)ll_edit_text.getWidth() * 0.26;
                } else if(Type_2.equals("TYPE_1CHAR_YOKO")) {
                    width = (double)ll_edit_text.getWidth();
                }

                ViewGroup.LayoutParams param = ll_edit_text.getLayoutParams();
                if (param.height == (int)width) return;
                param.height = (int)width;
                ll_edit_text.setLayoutParams(param);
            }
        });

        FrameLayout edit_text_fl = findViewById(R.id.fl_edit_text);
        ViewGroup.MarginLayoutParams edit_text_fl_mlp
                = (ViewGroup.MarginLayoutParams) edit_text_fl.getLayoutParams();
        // Keeps the left, top and bottom margins from the layout and forces the right margin to 0.
        edit_text_fl_mlp.setMargins(edit_text_fl_mlp.leftMargin, edit_text_fl_mlp.topMargin
                , 0, edit_text_fl_mlp.bottomMargin);
        edit_text_fl.setLayoutParams(edit_text_fl_mlp);

        Button button_header_back = findViewById(R.id.button_header_back);
        button_header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCancel();
            }
        });

        TextViewPreview = (YokoTextView) findViewById(R.id.tv_preview);
		// Each edit triggers afterTextChanged, which reapplies the text color and any picked
		// typeface.
		TextViewPreview.addTextChangedListener(this);

		// The old bitmap is saved only when text was passed in. For a new entry mBmpBeforeEditText
		// stays null.
		if(EditText != null && !EditText.equals("")) {
            TextViewPreview.setText(EditText);
            mBmpBeforeEditText = mMyApp.getEditBitmap();
        }

        TextViewPreview.setTextColor2(TextColor);

        // Searches FontFolder under the app's files directory for a file named exactly like the
        // font_name extra. The list holds one directory, so the outer loop runs once. A missing
        // directory gives a null listing and ends the search. A null font_name matches nothing,
        // and the preview keeps its default typeface.
        final String font_name = intent.getStringExtra("font_name");
        File file = this.getFilesDir();
        String dirPath = new File(file.getAbsolutePath()+"/FontFolder").getPath();
        List<String> list = new ArrayList<>();

        list.add(dirPath);
        Typeface t = null;
        for(int i=0; list.size() > i; i++)
        {
            File f = new File(list.get(i));
            String[] fileNames = f.list();
            if(fileNames == null) break;
            for(int j=0; fileNames.length > j; j++)
            {
                if(fileNames[j].equals(font_name))
                {
                    t = Typeface.createFromFile(new File(f.getPath() + "/" + fileNames[j]));
                    // The font name is recorded in MyApplication only when a matching file is
                    // found.
                    mMyApp.setFontName(font_name);
                }
            }
        }

        if(t != null) TextViewPreview.setTypeface(t);

        // Stroke width and stroke color are applied only for a positive width. With 0, StrokeColor
        // is kept but not yet shown.
        if(mStroke>0) {
            TextViewPreview.setStroke(mStroke);
            TextViewPreview.setStrokeColor(StrokeColor);
        }

        if(ShadowColor != null) {
            // The shadow uses a fixed radius of 20 and takes the color string as passed.
            TextViewPreview.setShadow(ShadowColor, 20.0f);
        }

        LinearLayout llbt_font = findViewById(R.id.llbt_font);
        llbt_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // キーボードを隠す
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                Intent intent = new Intent(EditPhotoTextYokoActivity.this, FontListActivity.class);

                // The result comes back through the REQUESTCODE_FONT_LIST case of
                // onActivityResult.
                startActivityForResult(intent,REQUESTCODE_FONT_LIST);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        // This handler is created on the UI thread in onCreate, so the runnable posted from the
        // save thread runs on the main thread where views and activities may be touched.
        final Handler handler_next = new Handler();

        LinearLayout llbt_save = findViewById(R.id.llbt_save);
        llbt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null text bitmap means there is nothing to save. The SET_PHOTO dialog is shown
                // and no thread is started.
                final Bitmap bmp_text = TextViewPreview.getTextBitmap();
                if(bmp_text != null) {
                    mProgress.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Scales to a fixed 3508 by 3508 regardless of the source shape. For
                            // example, a 700 by 350 text bitmap is stretched to twice its relative
                            // height. This runs off the main thread.
                            Bitmap bitmap = Bitmap.createScaledBitmap(bmp_text, 3508, 3508, true);
                            // The bitmap is stored before the UI runnable is posted, so
                            // EditPhotoStringActivity finds it in MyApplication when it starts.
                            mMyApp.setEditBitmap(bitmap);

                            handler_next.post(new Runnable() {
                                public void run() {
                                    mProgress.dismiss();
                                    Intent intent_call = new Intent(EditPhotoTextYokoActivity.this, EditPhotoStringActivity.class);
                                    // The current preview text goes along as NAME_TEXT.
                                    intent_call.putExtra("NAME_TEXT", TextViewPreview.GetText());
                                    startActivityForResult(intent_call, REQUESTCODE_PHOTO_STRING);
                                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                }
                            });
                        }
                    }).start();
                } else {
                    showDialog(DIALOG_MESSAGE_SET_PHOTO);
                }
            }
        });

		LinearLayout llbt_cancel = findViewById(R.id.llbt_cancel);
		llbt_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			    editCancel();
			}
		});
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Repeats the onCreate window setup each time the activity comes to the foreground.
        final Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any non-OK result is ignored and the activity stays open. This includes backing out of
        // EditPhotoStringActivity, which leaves the scaled bitmap in MyApplication until
        // editCancel restores the old one for "edit".
        if(resultCode != RESULT_OK)
        {
            return;
        }
        // The text from EditPhotoStringActivity is forwarded unchanged, and this activity finishes
        // with RESULT_OK. The data intent must be non-null here.
        if(requestCode == REQUESTCODE_PHOTO_STRING) {
            String name_text = data.getStringExtra("NAME_TEXT");
            Intent intent = new Intent();
            intent.putExtra("NAME_TEXT", name_text);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            return;
        }

			switch(requestCode)
			{
                case REQUESTCODE_FONT_LIST:

                    if(RESULT_OK == resultCode)
                    {
                        mDownloadFilePath = data.getStringExtra("DownloadFilePath");
                        // For ".../files/FontFolder/abc.ttf" the split gives ["…/files/",
                        // "abc.ttf"], so mFontName is "abc.ttf". The path must contain
                        // "FontFolder/" for arr[1] to exist.
                        String[] arr = mDownloadFilePath.split("FontFolder/", 0);
                        mFontName = arr[1];
                        mMyApp.setFontName(mFontName);

                        mTypeface = Typeface.createFromFile(mDownloadFilePath);
                        if(line_pos == 0) {
                            TextViewPreview.setTypeface(mTypeface);
                            mMyApp.setNameTypeface(mTypeface, mNameSealPos);
                        }
                        else
                        {
                            TextViewPreviewLine2.setTypeface(mTypeface);
                            mMyApp.setNameTypefaceLine2(mTypeface, mNameSealPos);
                        }
                    }
                    break;
            }
        }

    @Override
    protected Dialog onCreateDialog(int dialog_id) {
        // These are managed dialogs: showDialog builds each id once through this method and then
        // reuses the same instance.
        super.onCreateDialog(dialog_id);
        switch(dialog_id)
        {
            case DIALOG_MESSAGE_SET_PHOTO:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                builder.setMessage(getResources().getString(R.string.dialog_message_caution_set_string));
                // OK has no action beyond the default dismiss.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                AlertDialog dialog = builder.create();
                return dialog;
            case DIALOG_MESSAGE_SET_FRAME:
                // Seven items. Indexes 0 to 5 map to stroke widths 9, 12, 15, 20, 30 and 0. The
                // last item (index 6) matches no case, but the code after the switch still runs
                // and reapplies the current width and background.
                final String[] items = {"特大","大","中","小","極小","なし", getResources().getString(R.string.dialog_select_cancel)};

                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("文字縁取り幅の指定");
                builder2.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                if(line_pos == 0)
                                    mStroke = 9;
                                else
                                    mStrokeLine2 = 9;
                                break;
                            case 1:
                                if(line_pos == 0)
                                    mStroke = 12;
                                else
                                    mStrokeLine2 = 12;
                                break;
                            case 2:
                                if(line_pos == 0)
                                    mStroke = 15;
                                else
                                    mStrokeLine2 = 15;
                                break;
                            case 3:
                                if(line_pos == 0)
                                    mStroke = 20;
                                else
                                    mStrokeLine2 = 20;
                                break;
                            case 4:
                                if(line_pos == 0)
                                    mStroke = 30;
                                else
                                    mStrokeLine2 = 30;
                                break;
                            case 5:
                                if(line_pos == 0)
                                    mStroke = 0;
                                else
                                    mStrokeLine2 = 0;
                                break;
                        }
                        if(line_pos == 0) {
                            TextViewPreview.setStrokeColor(StrokeColor);
                            TextViewPreview.setStroke(mStroke);
                        }else {
                            TextViewPreviewLine2.setStroke(mStrokeLine2);
                        }

                        if(StrokeColor == Color.WHITE)
                        {
                            LinearLayout edit_name_background = findViewById(R.id.edit_name_background);
                            edit_name_background.setBackgroundColor(Color.LTGRAY);
                        }
                        else {
                            LinearLayout edit_name_background = findViewById(R.id.edit_name_background);
                            edit_name_background.setBackgroundColor(Color.WHITE);
                        }
                    }
                });
                AlertDialog dialog2 = builder2.create();
                return dialog2;

            default:
                return null;
        }
    }

    @Override
    protected void onPrepareDialog(int dialog_id,Dialog dialog)
    {
        super.onPrepareDialog(dialog_id,dialog);

    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // The text color and any picked typeface are reapplied after each text change.
        TextViewPreview.setTextColor2(TextColor);
        Typeface t = mTypeface;
        if(t != null) TextViewPreview.setTypeface(t);
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    private void editCancel()
    {
        // EditType comes straight from the intent, and each check calls equals on it, so it must
        // be non-null. Only "edit" restores the snapshot bitmap.
        if(EditType.equals("edit")) {
           mMyApp.setEditBitmap(mBmpBeforeEditText);
        }

        // The returned text is not used.
        TextViewPreview.GetText();

        // The intent is filled in every case, but only the "edit" branch returns it. Any other
        // EditType returns RESULT_CANCELED with no data.
        Intent intent = new Intent();
        if(EditType.equals("edit"))
        {
        intent.putExtra("NAME_TEXT",EditText);
        }
        intent.putExtra("NAME_SEAL_BACKGROUND_COLOR",BackgroundColor);
        intent.putExtra("NAME_SEAL_TEXT_COLOR",TextColor);
        intent.putExtra("NAME_SEAL_TEXT_COLOR_LINE2",TextColorLine2);
        intent.putExtra("name_seal_size",NameSealSize);
        intent.putExtra("name_seal_tate_yoko",NameSealTateYoko);
        intent.putExtra("name_seal_type",NameSealType);
        intent.putExtra("name_seal_num",NameSealNum);
        intent.putExtra("name_seal_num_max",MaxNameNum);

        intent.putExtra("name_seal_line",NameSealLine);
        intent.putExtra("NAME_SEAL_POS", mNameSealPos);
        intent.putExtra("NAME_ALIGNMENT",mYose);
        intent.putExtra("NAME_ALIGNMENT_LINE2",mYoseLine2);
        // These two flags and EDIT_CANCEL_FLAG are always true here.
        intent.putExtra("NAME_ONEPOINT_DISPLAY_FLAG",true);
        intent.putExtra("NAME_SAVE_BUTTON_VALID_FLAG",true);
        intent.putExtra("NAME_STROKE_SIZE", mStroke);
        intent.putExtra("NAME_STROKE_COLOR", StrokeColor);
		intent.putExtra("EDIT_CANCEL_FLAG", true);
        intent.putExtra("NAME_SHADOW_COLOR", ShadowColor);
        intent.putExtra("EditType",EditType);
        if(EditType.equals("edit"))
        {
        intent.putExtra("EditText",EditText);
        }

        if(EditType.equals("edit")) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, null);
        }

        finish();
        overridePendingTransition( R.anim.in_anim_to_right, R.anim.out_anim_to_right );
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();

            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);

            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            Class<?> displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);

            Method getSafeInsetTopMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            int insetTop = (Integer) getSafeInsetTopMethod.invoke(displayCutout);

            Method getSafeInsetLeftMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int insetLeft = (Integer) getSafeInsetLeftMethod.invoke(displayCutout);

            Method getSafeInsetRightMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int insetRight = (Integer) getSafeInsetRightMethod.invoke(displayCutout);

            Method getSafeInsetBottomMethod = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int insetBottom = (Integer) getSafeInsetBottomMethod.invoke(displayCutout);

            if (insetTop != 0) {
                LinearLayout header_padding_layout = findViewById(R.id.header_padding_layout);
                header_padding_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
    @Override
    public void onBackPressed() {
        return;
    }
}
