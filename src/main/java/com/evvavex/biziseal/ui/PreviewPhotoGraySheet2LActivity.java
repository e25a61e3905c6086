/*
 * Composes a printable sheet image and shows it as the background of the sheet container. The
 * image is a fixed-size ARGB bitmap filled with a background color, optionally tiled with a scaled
 * pattern, with one or two edited photo images from MyApplication drawn at fixed pixel offsets.
 * The size extra picks one of two canvas sizes and containers in onCreate. Later pattern, size and
 * color choices redraw the canvas either through set_background_pattern or with a plain color
 * fill, and both paths finish in SetPhotoGray. Color, pattern bitmap and pattern size are written
 * back to MyApplication. Saving asks for a sheet name, hands the current canvas to
 * SaveSealSheetTask under a progress dialog, and onFinishSaveSealSheet then opens CabinetActivity
 * or shows an error dialog.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.CompoundButton;
import android.widget.EditText;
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

import com.evvavex.biziseal.BGPatternList;
import com.evvavex.biziseal.GridImageResAdapter;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.PhotoGraySheetLFrameLayout;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.Sheet2LHeightFrameLayout;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the completion listener of the save task and as the color picker's listener, so
 * both report results back into this instance's fields and dialogs.
 */
public class PreviewPhotoGraySheet2LActivity extends AppCompatActivity implements
        SaveSealSheetTask.OnFinishSaveSealSheetListener,
        ColorPickerDialogListener
{
    /**
     * These class and method names are resolved by reflection in onAttachedToWindow, so the cutout
     * API is reached through strings rather than direct calls.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    private Bitmap mOnePointBmp;
    private Bitmap mOnePointBmp2;
    private Bitmap mOnePointBmp3;
    private Bitmap mOnePointBmp4;
    private Bitmap mRisizeOnePointBmp;
    private Bitmap mRisizeOnePointBmp2;
    private Bitmap mRisizeOnePointBmp3;
    private Bitmap mRisizeOnePointBmp4;
    private Bitmap mEditSenzyaBmp;
    private Paint mPaint;
    private Paint mStkPaint;
    private Paint mPaint2;
    private Paint mStkPaint2;
    private Paint mPaint3;
    private Paint mStkPaint3;
    private Paint mPaint4;
    private Paint mStkPaint4;
    /**
     * Fill color drawn under everything on each redraw. It starts from MyApplication, and
     * set_background_pattern swaps white for a fixed color code before drawing.
     */
    private int BackgroundColor;
    /**
     * A value of 1 means a single photo image is drawn in both slots. Any other value draws image
     * 0 and image 1 in the two slots (see SetPhotoGray).
     */
    private int  EditNum;
    private Bitmap BmpBackgroundPattern;
    /**
     * Edge length in pixels of one square pattern tile. The size dialog sets 150, 100 or 50, and
     * choosing the white pattern resets it to 100.
     */
    private int BmpBackgroundPatternSize;
    /**
     * Canvas width and height in pixels, set once in onCreate: 1568x1076 for the ミニ size and
     * 1568x2128 for every other size.
     */
    private int BmpBackgroundPatternWidth;
    private int BmpBackgroundPatternHeight;
    /**
     * The composed sheet. The container shows it and save uploads it. set_background_pattern and
     * the none choice allocate a new one, while the other redraws paint over the existing one.
     */
    private Bitmap BmpBackgroundCanvas;
    private Bitmap BmpCroppedImage;
    private MyApplication mMyApp;

    /**
     * Only one of the two containers is assigned, depending on NameSealSize. Every use checks the
     * same ミニ condition, so the unassigned one is never touched.
     */
    private PhotoGraySheetLFrameLayout mContainer_L;
    private Sheet2LHeightFrameLayout mContainer;
    private SharedPreferences mAppPrefs;
    private ImageView mIvSheet;
    private Bitmap mBmpBackGround;
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mBackgroundBmp3;
    private Bitmap mBackgroundBmp4;

    private LinearLayout LL_BOTTOM_BUTON;

    private Animation mInToTopAnimation;
    private Animation mOutToTopAnimation;
    private Animation mInToBottomAnimation;
    private Animation mOutToBottomAnimation;

    private BGPatternList bg_pattern_list;
    private List<Integer> bgPatternList = new ArrayList<>();

    private int NameSealNum;
    private String NameSealSize;
    private String NameText;
    private String NameSealType;
    private int mNameSealPos;
    private int MaxNameNum;
    private String NameSealTateYoko;
    private String NameSealLine;

    private Paint mPaintLine2;
    private Paint mStkPaintLine2;
    private Paint mPaint2Line2;
    private Paint mStkPaint2Line2;
    private Paint mPaint3Line2;
    private Paint mStkPaint3Line2;
    private Paint mPaint4Line2;
    private Paint mStkPaint4Line2;

    private int mTextSize = 95;
    private int mTextSize2 = 95;
    private int mTextSize3 = 95;
    private int mTextSize4 = 95;
    private int mTextSizeLine2 = 95;
    private int mTextSize2Line2 = 95;
    private int mTextSize3Line2 = 95;
    private int mTextSize4Line2 = 95;

    private boolean mRotateFlag = false;

    private String SheetName;

    private GridImageResAdapter gridAdapter;

    private Bitmap mBmpSaveSenzyaSheet = null;

    private CompoundButton switchNameBackground;
    private CompoundButton switchNameLine;

    /**
     * True means no pattern is currently applied, and set_background_pattern sets it false. While
     * it is false, the size button opens the size dialog and a color change rebuilds the canvas
     * through the pattern path.
     */
    private boolean mBackgroundPatternSetFlagForMenu;

    private String NameSealSizeType;
    /**
     * Color code string that seeds the color picker's start color. It is replaced when a color is
     * picked and when the white-on-white replacement applies in onCreate.
     */
    private String StColorCode;

    private LinearLayout LLBT_SAVE;

    //Color Picker
    // Color Shape
    private int colorShape;

    // Dialog Type
    private int dialogType;

    //  Colors
    private int[] presets;

    private boolean allowCustom;
    private boolean allowPresets;
    private boolean showAlphaSlider;
    private boolean showColorShades;

    private int dialogTitle;
    /**
     * Overwritten from StColorCode each time the background color button is tapped.
     */
    private int mColorPickerPrsetColor = 0xFF3F7F7F; //色選択ダイアログ内 スタート位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo_gray_sheet2_lactivity);

        // The same cutout mode and bar visibility are applied again in onResume.
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        final WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);

        mInToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_top);
        mOutToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_top);
        mInToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_bottom);
        mOutToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_bottom);

        NameText = "";

        Intent intent = getIntent();
        NameSealNum = intent.getIntExtra("name_seal_num",0);
        // NameSealSize is compared with equals in many places below, so the launching intent must
        // carry name_seal_size.
        NameSealSize = intent.getStringExtra("name_seal_size");
        NameSealType = intent.getStringExtra("name_seal_type");
        MaxNameNum = intent.getIntExtra("name_seal_num_max",1);
        NameSealTateYoko = intent.getStringExtra("name_seal_tate_yoko");
        NameSealLine = intent.getStringExtra("name_seal_line");
        EditNum = intent.getIntExtra("PHOTO_GRAY_EDIT_NUM", 0);

        mMyApp = (MyApplication) getApplication();

        LL_BOTTOM_BUTON = (LinearLayout) findViewById(R.id.ll_bottom_bottun);

        BmpBackgroundPatternSize = mMyApp.getSheetBackgroundPatternSize();

        // The ミニ size uses the short 1568x1076 canvas with the L container and its image view. Any
        // other size value uses the 1568x2128 canvas with the taller container.
        if(NameSealSize.equals("ミニ")) {
            BmpBackgroundPatternWidth = 1568;
            BmpBackgroundPatternHeight = 1076;
            mIvSheet = (ImageView) findViewById(R.id.iv_sheet_l);
            Sheet2LHeightFrameLayout mContainer1 = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            PhotoGraySheetLFrameLayout mContainer1_L = (PhotoGraySheetLFrameLayout) findViewById(R.id.container_l);
            mContainer_L = (PhotoGraySheetLFrameLayout) findViewById(R.id.container_l);
            mContainer1.setVisibility(View.GONE);
            mContainer1_L.setVisibility(View.VISIBLE);
        }else {
            BmpBackgroundPatternWidth = 1568;
            BmpBackgroundPatternHeight = 2128;
            mIvSheet = (ImageView) findViewById(R.id.iv_sheet);
            Sheet2LHeightFrameLayout mContainer1 = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            mContainer = (Sheet2LHeightFrameLayout) findViewById(R.id.container);
            PhotoGraySheetLFrameLayout mContainer1_L = (PhotoGraySheetLFrameLayout) findViewById(R.id.container_l);
            mContainer1.setVisibility(View.VISIBLE);
            mContainer1_L.setVisibility(View.GONE);
        }

        // Allocated once here at a fixed pixel size. Tiles and photos are placed in these pixel
        // coordinates, independent of the screen size.
        BmpBackgroundCanvas = Bitmap.createBitmap(
                BmpBackgroundPatternWidth, BmpBackgroundPatternHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(BmpBackgroundCanvas);

        //Color Picker
        dialogType = 0;
        colorShape = 1;
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true; //FALSE->カスタムラベル 消す
        showAlphaSlider = false;
        showColorShades = true;

        //２行目ボタンの色
        StColorCode = "#FF3f7f7f";

        BackgroundColor = mMyApp.getSheetBackgroundColor();
        canvas1.drawColor(BackgroundColor);

        // 名前の背景色とシートの背景色が共に白の場合はグレーにする
        int mColor1 = mMyApp.getNameBackgroundColor(0);
        int mColor2 = mMyApp.getNameBackgroundColor(1);
        // With one edited image, only slot 0's name background is checked. Otherwise a white name
        // background in either slot is enough to replace a white sheet color.
        if (EditNum == 1) {
            if(mColor1 == Color.WHITE) {
                if (BackgroundColor == Color.WHITE) {
                    this.BackgroundColor = Color.parseColor("#FFe6e5ea");
                    // 背景色の設定
                    canvas1.drawColor(this.BackgroundColor);
                    StColorCode = "#FFe6e5ea";
                }
            }
        }else{
            if(mColor1 == Color.WHITE || mColor2 ==Color.WHITE) {
                if (BackgroundColor == Color.WHITE) {
                    this.BackgroundColor = Color.parseColor("#FFe6e5ea");
                    // 背景色の設定
                    canvas1.drawColor(this.BackgroundColor);
                    StColorCode = "#FFe6e5ea";
                }
            }
        }

        // The flag starts true because no pattern is drawn yet. If MyApplication already holds a
        // pattern, the restore below sets it false again.
        mBackgroundPatternSetFlagForMenu = true;
        SetPhotoGray(canvas1);

        BitmapDrawable bd = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
        if(NameSealSize.equals("ミニ")){
            mContainer_L.setBackground(bd);
        }else {
            mContainer.setBackground(bd);
        }

        // Restoring a stored pattern rebuilds the canvas from scratch through
        // set_background_pattern, which replaces the plain canvas just drawn.
        if(mMyApp.getSheetBackgroundPatternBitmap() != null) {

            BmpBackgroundPattern = mMyApp.getSheetBackgroundPatternBitmap();
            set_background_pattern(BmpBackgroundPattern);

        }

        // Header部分の戻るボタンの動作
        Button btn_header_back = (Button) findViewById(R.id.button_header_back);
        // Returns to SelectEditPhotoGraySealActivity with the edit count, size and maximum count,
        // and then finishes this activity. onBackPressed is empty, so this button is the only way
        // back.
        btn_header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Intentのインスタンス化
                Intent intent = new Intent(PreviewPhotoGraySheet2LActivity.this, SelectEditPhotoGraySealActivity.class);
                intent.putExtra("NAME_SAVE_BUTTON_VALID_FLAG",true);
                intent.putExtra("PHOTO_GRAY_EDIT_NUM",EditNum);
                intent.putExtra("name_seal_size", NameSealSize);
                intent.putExtra("name_seal_num_max", MaxNameNum);
                // インテントの呼び出し
                startActivity(intent);
                finish();//Activity終了
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        //「このシートを保存」ボタン
        LLBT_SAVE = findViewById(R.id.llbt_save);
        LLBT_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog 5 is the sheet name prompt. Dialogs shown by id are created once by
                // onCreateDialog and cached, so later taps reuse the same dialog and EditText.
                showDialog(5);

            }
        });

        // 背景パターン選択
        bg_pattern_list = new BGPatternList();

        // Copies every drawable id from BGPatternList into the list the grid adapter shows, so a
        // grid position equals an index in bgPatternList.
        for(int i = 0; i < bg_pattern_list.maxNum(); i++) {
            bgPatternList.add(bg_pattern_list.getBGPattern(i));
        }

        LinearLayout llbt_bk_pattern = (LinearLayout) findViewById(R.id.llbt_bk_pattern);
        llbt_bk_pattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bottom buttons and the save button are hidden while the pattern grid slides in.
                // The close button below reverses all three.
                LL_BOTTOM_BUTON.setVisibility(View.GONE);
                LLBT_SAVE.setVisibility(View.GONE);

                final LinearLayout llGrid = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                llGrid.startAnimation(mInToTopAnimation);
                llGrid.setVisibility(View.VISIBLE);
            }
        });

        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridAdapter = new GridImageResAdapter(
                PreviewPhotoGraySheet2LActivity.this,
                R.layout.grid_bg_pattern_image_small_items,
                bgPatternList
        );
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String selBtnName = bgPatternList.get(position) + "が選択されました。";

                // 選択された背景パターンの値を取得
                int patternResId = bgPatternList.get(position);

                // The -1 entry changes nothing and leaves the grid open.
                if (patternResId == -1) {
                    // Resource ID = -1（背景なし）を選択
                    return;
                }

                // 背景白色を選択した場合
                if (patternResId == R.drawable.sheet_pattern_white) {
                    // The white pattern is special. No tiles are drawn; the color is reset to
                    // white, the size to 100, and the stored pattern cleared. The flag is set so
                    // the size button shows the caution dialog. Because this path skips
                    // set_background_pattern, white is drawn as is rather than swapped for the
                    // fixed code.
                    BackgroundColor = Color.WHITE;
                    mMyApp.setSheetBackgroundColor(BackgroundColor);
                    BmpBackgroundPatternSize = 100;
                    mMyApp.setSheetBackgroundPatternSize(BmpBackgroundPatternSize);

                    BmpBackgroundPattern = null;

                    mMyApp.clearSheetBackgroundPatternBitmap();
                    mBackgroundPatternSetFlagForMenu = true;

                    // Background作成
                    Canvas canvas = new Canvas(BmpBackgroundCanvas);
                    // 背景色の設定
                    canvas.drawColor(BackgroundColor);

                    SetPhotoGray(canvas);
                    BitmapDrawable bd = new BitmapDrawable(getResources(), BmpBackgroundCanvas);

                    if(NameSealSize.equals("ミニ")){
                        mContainer_L.setBackground(bd);
                    }else {
                        mContainer.setBackground(bd);
                    }

                    return;

                }

                Resources resource = getResources();
                // patternResIdで指定されたR.drawableからResource経由でDrawableを取得
                Bitmap bmp = BitmapFactory.decodeResource(resource, patternResId);

                // Background作成
                BmpBackgroundPattern = bmp;

                // パターンサイズ変更
                set_background_pattern(BmpBackgroundPattern);
            }
        });

        LinearLayout llbt_bk_pattern_close = (LinearLayout) findViewById(R.id.llbt_bk_pattern_close);
        llbt_bk_pattern_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the grid out and brings back the buttons hidden when it opened.
                final LinearLayout llGrid = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                llGrid.startAnimation(mOutToTopAnimation);
                llGrid.setVisibility(View.GONE);

                LLBT_SAVE.setVisibility(View.VISIBLE);
                LL_BOTTOM_BUTON.setVisibility(View.VISIBLE);
            }
        });

        //「背景色の編集」ボタン
        LinearLayout llbt_bk_color = (LinearLayout) findViewById(R.id.llbt_bk_color);
        llbt_bk_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Color Picker
                dialogTitle = R.string.dialog_title_edit_color_background;

                //２行目から色取得
                mColorPickerPrsetColor = Color.parseColor(StColorCode);

                showFreeColorPickerDialog();
            }
        });

        //「背景パターンサイズの編集」ボタン
        LinearLayout llbt_bk_size = (LinearLayout) findViewById(R.id.llbt_bk_size);
        llbt_bk_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False means a pattern is present, so the size choices make sense. Otherwise
                // caution dialog 1 is shown.
                if(mBackgroundPatternSetFlagForMenu == false) {
                    //サイズ選択ダイアログ
                    showDialog(0);

                    return;
                }

                // 背景パターンが未設定の場合は注意ダイアログを表示
                showDialog(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        Window window = getWindow();

        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        final WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Handles ids 0, 1, 3, 5 and 10, and returns null for any other id.
        super.onCreateDialog(id);

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();

        // Title padding of 24dp by 16dp converted to pixels. At a density of 2.0 this gives 48 px
        // and 32 px.
        int xPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24,
                metrics);
        int yPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16,
                metrics);

        switch (id) {
            // Shown by onFinishSaveSealSheet when the save response code is not 200.
            case 10:

                AlertDialog.Builder connect_error = new AlertDialog.Builder(this);
                connect_error.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
                connect_error.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
                connect_error.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

                AlertDialog alertDialog2 = connect_error.create();
                return alertDialog2;
            case 3:

                // Progress shown while the save task runs. It cannot be cancelled and is removed
                // by dismissDialog(3) in onFinishSaveSealSheet.
                ProgressDialog saveDialog1 = new ProgressDialog(this);
                saveDialog1.setMessage(getResources().getString(R.string.dialog_message_save_seal)); //「保存中です・・・」
                saveDialog1.setIndeterminate(true);
                saveDialog1.setCancelable(false);
                return saveDialog1;

            case 1:

                AlertDialog.Builder ImportantAlert = new AlertDialog.Builder(this);
                //カスタムタイトルのレイアウトを設定する
                TextView TextView1 = new TextView(this);
                TextView1.setBackgroundColor(ContextCompat.getColor(this,R.color.background_edit_seal_button));
                TextView1.setTextColor(Color.WHITE);
                TextView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView1.setPadding(xPadding, yPadding, xPadding, yPadding);
                TextView1.setText(getResources().getString(R.string.dialog_title_confirm));
                TextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

                ImportantAlert.setCustomTitle(TextView1);

                ImportantAlert.setMessage(getResources().getString(R.string.dialog_message_caution_set_pattern));
                ImportantAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

                AlertDialog alertDialog1 = ImportantAlert.create();
                return alertDialog1;

            case 0: // 背景サイズ選択ダイアログ

                // Item index maps to which: 0 large gives 150, 1 medium gives 100, 2 small gives
                // 50, 3 none, and 4 cancel.
                final String[] items = new String[]{"大", "中", "小", "なし", getResources().getString(R.string.dialog_select_cancel)};

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                //カスタムタイトルのレイアウトを設定する
                TextView TextView = new TextView(this);
                TextView.setBackgroundColor(ContextCompat.getColor(this,R.color.background_edit_seal_button));
                TextView.setTextColor(Color.WHITE);
                TextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView.setPadding(xPadding, yPadding, xPadding, yPadding);
                TextView.setText("背景パターンサイズ設定");
                TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

                builder.setCustomTitle(TextView);
                builder.setItems(items, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // 大を選択
                                if(NameSealSize.equals("ミニ"))
                                {
                                    BmpBackgroundPatternSize = 150;
                                }else {
                                    BmpBackgroundPatternSize = 150;
                                }
                                break;
                            case 1:
                                // 中を選択
                                if(NameSealSize.equals("ミニ"))
                                {
                                    BmpBackgroundPatternSize = 100;
                                }else {
                                    BmpBackgroundPatternSize = 100;
                                }
                                break;
                            case 2:
                                // 小を選択
                                if(NameSealSize.equals("ミニ"))
                                {
                                    BmpBackgroundPatternSize = 50;
                                }else {
                                    BmpBackgroundPatternSize = 50;
                                }
                                break;
                            case 3:
                                // なしを選択
                                mBackgroundPatternSetFlagForMenu = true;
                                BmpBackgroundPattern = null;
                                mMyApp.clearSheetBackgroundPatternBitmap();
                                BmpBackgroundCanvas = Bitmap.createBitmap(
                                        BmpBackgroundPatternWidth, BmpBackgroundPatternHeight,
                                        Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(BmpBackgroundCanvas);
                                // 背景色の設定
                                canvas.drawColor(BackgroundColor);
                                SetPhotoGray(canvas);
                                BitmapDrawable bd = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                                if(NameSealSize.equals("ミニ")){
                                    mContainer_L.setBackground(bd);
                                }else {
                                    mContainer.setBackground(bd);
                                }
                                return;
                            case 4:
                                //キャンセル選択
                                break;
                        }

                        // Runs for every item but none, cancel included. The sheet is rebuilt with
                        // BmpBackgroundPattern at the current size, and that size is then stored
                        // in MyApplication.
                        set_background_pattern(BmpBackgroundPattern);
                        mMyApp.setSheetBackgroundPatternSize(BmpBackgroundPatternSize);
                    }
                });
                AlertDialog dialog = builder.create();
                return dialog;
            case 5: //シート保存ダイアログ

                //シート名を入力させるEditText を作成
                final EditText et_sheet_name = new EditText(this);
                // Focus on the field, together with SOFT_INPUT_STATE_ALWAYS_VISIBLE on the dialog
                // window below, brings up the keyboard when the prompt opens.
                et_sheet_name.requestFocus();
                et_sheet_name.setHint(getResources().getString(R.string.dialog_title_input_sheet_name_hint));

                AlertDialog.Builder dialog5 = new AlertDialog.Builder(this);
                dialog5.setTitle(getResources().getString(R.string.dialog_title_input_sheet_name));
                dialog5.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name));
                dialog5.setView(et_sheet_name);

                dialog5.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The name is taken as typed; an empty field passes an empty string to the
                        // task.
                        SheetName = et_sheet_name.getText().toString();
                        // Token read from preference key "p", defaulting to an empty string when
                        // absent.
                        String pref_token = mAppPrefs.getString("p", "");

                        String sealSize;
                        String sealSizeType;
                        // The ミニ size maps to size_L with type instant. Every other size maps to
                        // size_2L with 4cut_B or 4cut_C for the B and C sizes, and any other value
                        // falls back to 4cut_A.
                        if (NameSealSize.equals("ミニ")) {
                            sealSize = "size_L";
                            sealSizeType = "instant";
                        } else {
                            sealSize = "size_2L";
                            if (NameSealSize.equals("作成タイプB")) {
                                sealSizeType = "4cut_B";
                            } else if (NameSealSize.equals("作成タイプC")) {
                                sealSizeType = "4cut_C";
                            } else {
                                sealSizeType = "4cut_A";
                            }
                        }

                        // The task receives the current sheet bitmap, the mapped size strings, the
                        // entered name and an empty last argument, and reports back through
                        // onFinishSaveSealSheet.
                        SaveSealSheetTask save =
                                new SaveSealSheetTask(
                                        PreviewPhotoGraySheet2LActivity.this,
                                        "https://seal-service.example/api/sp/save_seal_sheet",
                                        pref_token,
                                        BmpBackgroundCanvas,
                                        sealSize,
                                        SheetName,
                                        sealSizeType,
                                        "");

                        // THREAD_POOL_EXECUTOR lets the task run in parallel with other AsyncTasks
                        // instead of on the default serial executor. The progress dialog opens
                        // right after the task starts.
                        save.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        //ProgressBar
                        showDialog(3);
                    }
                });
                dialog5.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //何もしない
                    }
                });

                AlertDialog dialog5Exec = dialog5.create();
                // Keeps the soft keyboard shown for the name field while this dialog is up.
                dialog5Exec.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                return dialog5Exec;

        }
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    public void onFinishSaveSealSheet(int resCode, String body) {
        // The progress dialog is dismissed first in both outcomes. Code 200 opens CabinetActivity
        // with GET_SERVER and finishes this activity; any other code shows dialog 10 and stays on
        // this screen.
        dismissDialog(3);
        if (200 == resCode) {
            // HTTP 200 Success
            Intent intent = new Intent(this, CabinetActivity.class);
            intent.putExtra("CABINET_GET_THUM_KIND","GET_SERVER");
            this.startActivity(intent);
            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            finish();
        } else {
            showDialog(10);

            // HTTP 200以外のすべてのレスポンス
            return;
        }
    }

    /**
     * Empty without calling super, so the system back action does nothing here and the header back
     * button is the way out.
     */
    @Override
    public void onBackPressed() {

    }

    private void showFreeColorPickerDialog() {
        // Builds the picker from the options set in onCreate plus the current dialogTitle and
        // start color.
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
        // FragmentManager from support library is required when using from Activity.
        getSupportFragmentManager().beginTransaction().add(dialog, "biziseal:EditPhotoGraySealDecoActivity").commitAllowingStateLoss();
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Only the background color title is handled, and dialogTitle is set only by the
        // background color button.
        if (dialogTitle == R.string.dialog_title_edit_color_background) {
            //背景色彩変更
            // 背景色の再設定

            String color_code = String.format("#%06X", 0xFFFFFF & color);

            StColorCode = color_code;


            this.BackgroundColor = Color.parseColor(color_code);

            mMyApp.setSheetBackgroundColor(BackgroundColor);

            // With a pattern present, the canvas is rebuilt through set_background_pattern, which
            // also swaps white. Without one, the color is filled over the existing canvas and the
            // photos are redrawn.
            if(!mBackgroundPatternSetFlagForMenu) {
                set_background_pattern(BmpBackgroundPattern);
            }else {

                // Background作成
                Canvas canvas = new Canvas(BmpBackgroundCanvas);
                // 背景色の設定
                canvas.drawColor(BackgroundColor);

                SetPhotoGray(canvas);
                BitmapDrawable bd = new BitmapDrawable(getResources(), BmpBackgroundCanvas);

                if(NameSealSize.equals("ミニ")){
                    mContainer_L.setBackground(bd);
                }else {
                    mContainer.setBackground(bd);
                }

            }

        }
    }
    @Override
    public void onDialogDismissed(int dialogId) {
        //何もしない
    }

    /**
     * Allocates a new canvas on each call, fills it with the color, tiles the pattern, draws the
     * photos, sets it on the container and marks a pattern as present. The color and pattern are
     * stored in MyApplication, but the tile size is not.
     */
    private void set_background_pattern(Bitmap mPatternBmp) {

        // Background作成
        BmpBackgroundCanvas = Bitmap.createBitmap(
                BmpBackgroundPatternWidth, BmpBackgroundPatternHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(BmpBackgroundCanvas);

        // White is replaced before drawing and is also stored back, so a pattern is never drawn
        // over pure white.
        if (BackgroundColor == Color.WHITE) {
            BackgroundColor = Color.parseColor("#FFE6E5EA");
        }
        // 背景色の設定
        canvas.drawColor(BackgroundColor);

        mMyApp.setSheetBackgroundColor(BackgroundColor);

        mMyApp.setSheetBackgroundPatternBitmap(mPatternBmp);

        // 背景パターンのサイズ変更
        Bitmap scaleBmp = Bitmap.createScaledBitmap(mPatternBmp,
                BmpBackgroundPatternSize,
                BmpBackgroundPatternSize,
                false);

        // 背景パターンをBitmapに敷き詰める
        for (int setPosY = 0; setPosY < 2300; setPosY += BmpBackgroundPatternSize) {
            for (int setPosX = 0; setPosX < 1700; setPosX += BmpBackgroundPatternSize) {
                canvas.drawBitmap(scaleBmp, setPosX, setPosY, null);
            }
        }

        // 写真灰を描画
        SetPhotoGray(canvas);

        // コンテナに 背景Bitmapを指定
        BitmapDrawable bd = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
        if(NameSealSize.equals("ミニ")){
            mContainer_L.setBackground(bd);
        }else {
            mContainer.setBackground(bd);
        }

        mBackgroundPatternSetFlagForMenu = false;
    }

    /**
     * Draws the edited photo images at fixed offsets: y 30 with x 96 and 834 for the ミニ size, else
     * y 164 with x 106 and 854. With EditNum 1, image 0 fills both slots. Otherwise slot one gets
     * image 0 and slot two gets image 1, and a null image leaves its slot empty. It does not clear
     * the canvas, so callers fill it first.
     */
    private void SetPhotoGray(Canvas canvas){

        Bitmap bmp1;
        Bitmap bmp2;

        if(EditNum == 1){
            bmp1 = mMyApp.getEditPhotoGrayBitmap(0);
            if(bmp1 != null){
               if(NameSealSize.equals("ミニ")) {
                    canvas.drawBitmap(bmp1, 96, 30, null);
                    canvas.drawBitmap(bmp1, 834, 30, null);
               }else{
                    canvas.drawBitmap(bmp1, 106, 164, null);
                    canvas.drawBitmap(bmp1, 854, 164, null);
               }
            }
        }else{
            bmp1 = mMyApp.getEditPhotoGrayBitmap(0);
            bmp2 = mMyApp.getEditPhotoGrayBitmap(1);

            if(NameSealSize.equals("ミニ")) {
                if(bmp1 != null) {
                    canvas.drawBitmap(bmp1, 96, 30, null);
                }
                if(bmp2 != null) {
                    canvas.drawBitmap(bmp2, 834, 30, null);
                }
            }else{
                if(bmp1 != null) {
                    canvas.drawBitmap(bmp1, 106, 164, null);
                }
                if(bmp2 != null) {
                    canvas.drawBitmap(bmp2, 854, 164, null);
                }
            }
        }
    }

    /**
     * Reads the display cutout's safe insets by reflection once the window is attached. Only a
     * nonzero top inset acts, by showing the header padding layout. Any exception along the way is
     * caught and logged, leaving the header as laid out.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(ContentValues.TAG, "windowInsets == null");
            }

            // getDisplayCutout is looked up on WindowInsets by name and invoked on the root
            // insets.
            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutout.invoke(windowInsets);

            if (displayCutout == null) {
                Log.e(ContentValues.TAG, "displayCutout == null");
            }

            Class cutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTop = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            int insetTop = (int) getSafeInsetTop.invoke(displayCutout);
            Method getSafeInsetLeft = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int insetLeft = (int) getSafeInsetLeft.invoke(displayCutout);
            Method getSafeInsetRight = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int insetRight = (int) getSafeInsetRight.invoke(displayCutout);
            Method getSafeInsetBottom = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int insetBottom = (int) getSafeInsetBottom.invoke(displayCutout);

            // A cutout at the top makes room for itself by showing the extra header padding.
            if (insetTop != 0) {
                LinearLayout header = findViewById(R.id.header_padding_layout);
                header.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(ContentValues.TAG, "Error when getting display cutout size");
        }
    }
}
