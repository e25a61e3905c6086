/*
 * Screen for decorating one sheet of a photo seal. It paints the sheet background as a flat color,
 * a two-color gradation, a tiled pattern over either of those, or a chosen background picture, and
 * draws the sheet's photo slots on top. Text and image stickers are placed and arranged in a
 * StickerView. onCreate reads the sheet type and position from the intent, restores the background
 * settings and saved stickers from the shared MyApplication object, and wires every button. Each
 * change repaints through one of five render methods and sets mTempDataSetFlag, while other
 * screens answer through onActivityResult and color picks arrive at onColorSelected. Saving
 * renders on a worker thread, writes colors, pattern, images and sticker positions back to
 * MyApplication, commits temporary photo bitmaps, and finishes with RESULT_OK.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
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
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.PhotoGray2SheetSize2LFrameLayout;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.UseSealTask;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.Sticker;
import com.evvavex.sticker.StickerView;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements three callbacks: the color picker result, the finished image download for a cabinet
 * seal, and the finished use-seal report. Most state lives in fields declared further down and is
 * shared by the click listeners, dialogs and render methods. A render method's output therefore
 * depends on whatever those fields hold at the moment it is called.
 */
public class EditPhotoGraySealDecoActivity extends AppCompatActivity implements ColorPickerDialogListener, GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener, UseSealTask.OnFinishUseSealTaskListener {
    private static final String TAG = EditPhotoGraySealDecoActivity.class.getSimpleName();
    /**
     * Last text color returned by a text editor. After each text add or edit it is also stored in
     * MyApplication under slot 0.
     */
    private int TextColor;
    private SharedPreferences mAppPrefs;
    /**
     * Shared MyApplication instance. It holds every bitmap, color and sticker list that outlives
     * this screen, and the render methods read the photo slots from it on every call.
     */
    static MyApplication app;
    /**
     * Sheet type string from the intent. "ミニ" selects the single-slot 638 x 1016 layout; "作成タイプA",
     * "作成タイプB" and "作成タイプC" select the four-slot 608 x 1800 layouts, each with its own slot
     * positions.
     */
    private String             PhotoGraySealSize;
    /**
     * Number of sheets in the job. It is passed back unchanged in every result, and when it is 2
     * saving also prepares the other sheet.
     */
    private int                EditNum;
    /**
     * Sheet being edited, 0 or 1. It selects the MyApplication slots for backgrounds, photos and
     * sticker lists.
     */
    private int                EditSheetPos;

    /**
     * These four intent values are used here only to be forwarded unchanged to the photo editor in
     * gotoEditPhoto.
     */
    private int                MaxNameNum;
    private String             NameSealType;
    private String             NameSealTateYoko;
    private String             NameSealLine;

    private StickerView stickerView;
    /**
     * Sticker being re-edited after a double tap. It has already been removed from the view by the
     * time the editor opens.
     */
    private Sticker mEditSticker;
    /**
     * Center, scale and angle of the sticker last captured on double tap, or last restored from
     * the saved list. An "edit" result re-adds the sticker with these values, so they must not
     * change between opening the editor and receiving its result.
     */
    float mScale,mAngle,mX,mY;

    /**
     * Request codes for startActivityForResult. The values 0 to 7 also serve as showDialog ids
     * written as REQUESTCODE_DECO_STRING_YOKO + n, so dialog id 1 is the download progress and id
     * 2 is the pattern size list.
     */
    private static final int REQUESTCODE_DECO_STRING_YOKO = 0;
    private static final int REQUESTCODE_DECO_STRING_TATE = 1;
    private static final int REQUESTCODE_DECO_IMAGE = 2;
    private static final int REQUESTCODE_PHOTO_STRING = 3;
    private static final int REQUESTCODE_SEAL_LIST = 4;
    private static final int REQUESTCODE_ADD_BACKGRPUND = 5;
    private static final int REQUESTCODE_EDIT_PHOTO = 6;
    /**
     * The 1000 to 1004 codes are never passed to startActivityForResult. gotoEditPhoto sends one
     * of them as an extra chosen by sheet position; for example, position 2 gives 1002.
     */
    private static final int REQUESTCODE_EDIT_SEAL_1 = 1000;
    private static final int REQUESTCODE_EDIT_SEAL_2 = 1001;
    private static final int REQUESTCODE_EDIT_SEAL_3 = 1002;
    private static final int REQUESTCODE_EDIT_SEAL_4 = 1003;
    private static final int REQUESTCODE_EDIT_SEAL_5 = 1004;

    /**
     * Supplies the pattern drawable ids shown in the grid. A grid entry of -1 changes no
     * background when tapped.
     */
    private BGPatternList bg_pattern_list;
    private List<Integer> bgPatternList = new ArrayList<>();
    private GridImageResAdapter gridAdapter;

    /**
     * Edge length in pixels that each pattern tile is scaled to before tiling. It is 150, 100 or
     * 50 from the size dialog and is stored per sheet in MyApplication.
     */
    private int BmpBackgroundPatternSize;
    /**
     * Sets up the window, reads the sheet type and position, picks the layout, restores background
     * and stickers, and registers every button. The order matters. The slot positions and blank
     * placeholder must be set before any render method runs. The gradation switch listener must be
     * registered before the stored gradation state is applied at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is turned on before the content view is set. The window then lays out into
        // the short-edge cutout with the status bar shown and the navigation bar hidden.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo_gray_seal_deco);
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.hide(WindowInsetsCompat.Type.navigationBars());

        // Default tile size; it is replaced further down by the value stored for this sheet.
        BmpBackgroundPatternSize = 100;

        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
        app = (MyApplication) getApplication();

        // Fixed color picker settings, read by showFreeColorPickerDialog each time it builds a
        // dialog.
        dialogType = 0;
        colorShape = 1;
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;    //これtrueにすると不透明度が出てくる
        showColorShades = true;
        // StColorCode and BackgroundColor2 start from the same hex string. BackgroundColor and
        // BackgroundColor2 are then replaced by the sheet's stored values before any rendering.
        StColorCode = "#FF3F7F7F"; //地模様の初期色
        BackgroundColor = Color.parseColor("#FF3F7F7F");
        BackgroundColor2 = Color.parseColor(StColorCode);

        Intent intent = getIntent();
        // Missing extras fall back to 0, which means sheet 0 with no second sheet to prepare.
        EditNum  = intent.getIntExtra( "PHOTO_GRAY_EDIT_NUM", 0);
        EditSheetPos  = intent.getIntExtra( "PHOTO_GRAY_EDIT_SHEET_POS", 0);

        // name_seal_size must be present, because it is compared with equals right away and again
        // in every render method.
        PhotoGraySealSize = intent.getStringExtra("name_seal_size");
        NameSealType = intent.getStringExtra("name_seal_type");
        MaxNameNum = intent.getIntExtra( "name_seal_num_max", 1);
        NameSealTateYoko = intent.getStringExtra("name_seal_tate_yoko");
        NameSealLine = intent.getStringExtra("name_seal_line");

        // The mini type uses its own container and sticker view, and the other types share the
        // standard one. The gradation size set in each branch matches the canvas the render
        // methods create, so a left-to-right gradation spans the full 608 or 638 pixels.
        if (PhotoGraySealSize.equals("ミニ")) {
            findViewById(R.id.container).setVisibility(View.GONE);
            findViewById(R.id.container_instax).setVisibility(View.VISIBLE);

            stickerView = findViewById(R.id.sticker_view_instax);
            stickerView.setDeafultCanvasSize(21);
            // Background picture saved for this sheet, or null when none was set. A non-null value
            // overrides pattern and color further down.
            BmpBackgroundImage = app.getSheetInstaxMiniBackgroundImage(EditSheetPos);
            TextView tv = (TextView)findViewById(R.id.tv_title_top);
            tv.setText(getResources().getString(R.string.button_title_edit_cheki_seal));
            BmpBackgroundGradationWidth = 638;
            BmpBackgroundGradationHeight = 1016;
        } else {
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            findViewById(R.id.container_instax).setVisibility(View.GONE);
            stickerView = findViewById(R.id.sticker_view);
            stickerView.setDeafultCanvasSize(19);
            BmpBackgroundImage = app.getSheetPhotoGrayBackgroundImage(EditSheetPos);
            TextView tv = (TextView)findViewById(R.id.tv_title_top);
            tv.setText(getResources().getString(R.string.button_title_edit_photogray_seal));
            BmpBackgroundGradationWidth = 608;
            BmpBackgroundGradationHeight = 1800;
        }

        // Stickers start unlocked and constrained. In the listener below every callback only logs,
        // except double tap.
        stickerView.configDefaultIcons();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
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

            // Double tap reopens a text sticker in its text editor. Only stickers with a non-empty
            // font name are treated as text; for any other sticker the double tap does nothing
            // beyond logging.
            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
                mEditSticker = sticker;
                String StFontName;

                StFontName = mEditSticker.getFontName();
                if (StFontName != null && !StFontName.equals("")) {
                    app.clearFontName();
                    Drawable sticker_drawable = mEditSticker.getDrawable();
                    // Text stickers are built from a BitmapDrawable, so this cast yields the
                    // rendered text bitmap. MyApplication hands that bitmap to the editor as the
                    // edit bitmap.
                    Bitmap bm = ((BitmapDrawable)sticker_drawable).getBitmap();
                    app.setEditBitmap(bm);
                    PointF p;
                    p = sticker.getMappedCenterPoint();
                    float Width = sticker.getWidth();
                    mX = p.x;
                    mY = p.y;
                    Matrix m = sticker.getMatrix();
                    float values[] = new float[9];
                    m.getValues(values);
                    float scaleX = values[Matrix.MSCALE_X];
                    float skewY = values[Matrix.MSKEW_Y];
                    // Scale is the length of the matrix's first column, so rotation does not
                    // change it. A sticker scaled by 2 and rotated 30 degrees has MSCALE_X =
                    // 2cos30 and MSKEW_Y = 2sin30, and the square root of their squares is 2.
                    mScale = (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
                    // Angle is atan2(MSKEW_X, MSCALE_X) in whole degrees. After setRotate(90),
                    // MSKEW_X is -1 and MSCALE_X is 0, so mAngle is -90. addSenzyaPre receives
                    // this value unchanged when the sticker is added back.
                    mAngle = (float) Math.round(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));

                    // The sticker is removed before the editor opens. The edited version returns
                    // only through the REQUESTCODE_DECO_STRING_YOKO or _TATE result, placed at mX,
                    // mY with mScale and mAngle.
                    stickerView.remove(mEditSticker);
                    stickerView.invalidate();

                    String File_Name;
                    int Color;
                    int StrokeSize;
                    String Shadow;
                    int StrokeColor;
                    // Text, colors, stroke and shadow are copied from the sticker so the editor
                    // opens with its current style.
                    File_Name = sticker.getFileName();
                    Color = sticker.getBitmapTextColor();
                    StrokeSize = sticker.getTextStroke();
                    StrokeColor = sticker.getTextStrokeColor();
                    Shadow = sticker.getTextShadowColor();

                    // Direction 0 is horizontal text, and any other value opens the vertical
                    // editor. Each editor answers under its own request code, so the result is
                    // re-added with the matching direction 0 or 1.
                    if (mEditSticker.getTextDirection() == 0) {
                            // 横書き用SurfaceView
                            Intent intent = new Intent(EditPhotoGraySealDecoActivity.this, EditSenzyaTextYoko2Activity.class);
                            intent.putExtra("EditText", File_Name);
                            intent.putExtra("EditType", "edit");
                            intent.putExtra("font_name", StFontName);
                            intent.putExtra("SASHIFUDA_TYPE", "TYPE_2CHAR_YOKO");
                            intent.putExtra("NAME_SEAL_TEXT_COLOR", Color);
                            intent.putExtra("NAME_STROKE_SIZE", StrokeSize);
                            intent.putExtra("NAME_STROKE_COLOR", StrokeColor);
                            intent.putExtra("NAME_SHADOW_COLOR", Shadow);
                            intent.putExtra("DownloadFilePath", "");

                            startActivityForResult(intent, REQUESTCODE_DECO_STRING_YOKO);

                            app.clearFontName(); //一応クリア
                    } else {
                            Intent intent = new Intent(EditPhotoGraySealDecoActivity.this, EditSenzyaTextTateActivity.class);
                            intent.putExtra("EditText", File_Name);
                            intent.putExtra("EditType", "edit");
                            intent.putExtra("font_name", StFontName);
                            intent.putExtra("SASHIFUDA_TYPE", "TYPE_2CHAR");
                            intent.putExtra("NAME_SEAL_TEXT_COLOR", Color);
                            intent.putExtra("NAME_STROKE_SIZE", StrokeSize);
                            intent.putExtra("NAME_STROKE_COLOR", StrokeColor);
                            intent.putExtra("NAME_SHADOW_COLOR", Shadow);
                            intent.putExtra("DownloadFilePath", "");

                            startActivityForResult(intent, REQUESTCODE_DECO_STRING_TATE);

                            app.clearFontName(); //一応クリア
                    }

                    // Slide-left transition used for every forward navigation from this screen.
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                }
            }

            @Override
            public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {

                Log.d(TAG, "onStickerZoomWithTwoFinger");
            }
        });

        PhotoGray2SheetSize2LFrameLayout stickerViewFrameLayout = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container);
        // Slide animations for the pattern grid panel and the button scroll view.
        mInToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_top);
        mOutToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_top);
        mInToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_bottom);
        mOutToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_bottom);

        // mBackgroundPatternSetFlagForMenu true means color mode, flat or gradation with no
        // pattern; it becomes false once a pattern is drawn. The other flags start clear: no
        // background picture to keep, no photo edit yet, and no unsaved change.
        mBackgroundPatternSetFlagForMenu = true;
        mBackgroundImageSetFlag = false;
        mPhotoSetFlag = false;
        mTempDataSetFlag = false;

        // Modal, indeterminate progress shown while saving runs on the worker thread. Because it
        // cannot be cancelled, the user cannot leave in the middle of a save.
        mProgress = new ProgressDialog( this );
        mProgress.setMessage("少しお待ちください...");
        // キャンセル可・不可、Defaultはtrue
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        // A previously saved sheet background, when present, is shown as is. Its presence also
        // stops the pattern and color rendering below from replacing it.
        Bitmap bmCroppedImage;
        bmCroppedImage = app.getEditPhotoGrayBackgroundBitmap(EditSheetPos);
        if(bmCroppedImage != null){
            BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), bmCroppedImage);
            stickerView.setBackground(bmDrawable_cw2);
            BmpCroppedImage = bmCroppedImage;
        }

        // Photo slot layout per sheet type; each slot gets a blank placeholder of the slot size,
        // filled with the cabinet background color. For type A, a 544-pixel slot at x 32 leaves 32
        // pixels on each side of 608. Slots step by 388 (360 high plus a 28 gap), so the fourth
        // ends at 1194 + 360 = 1554.
        if (PhotoGraySealSize.equals("作成タイプA")) {
            mPhotoSetPosX1 = 32;
            mPhotoSetPosY1 = 30;
            mPhotoSetPosX2 = 32;
            mPhotoSetPosY2 = 418;
            mPhotoSetPosX3 = 32;
            mPhotoSetPosY3 = 806;
            mPhotoSetPosX4 = 32;
            mPhotoSetPosY4 = 1194;
            mBmpBlankPhoto = Bitmap.createBitmap(544,360,Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(mBmpBlankPhoto);
            cv.drawColor(getResources().getColor(R.color.cabinet_background));
        } else if (PhotoGraySealSize.equals("作成タイプB")) {
            mPhotoSetPosX1 = 40;
            mPhotoSetPosY1 = 40;
            mPhotoSetPosX2 = 40;
            mPhotoSetPosY2 = 438;
            mPhotoSetPosX3 = 40;
            mPhotoSetPosY3 = 836;
            mPhotoSetPosX4 = 40;
            mPhotoSetPosY4 = 1234;
            mBmpBlankPhoto = Bitmap.createBitmap(528,360,Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(mBmpBlankPhoto);
            cv.drawColor(getResources().getColor(R.color.cabinet_background));
        } else if (PhotoGraySealSize.equals("作成タイプC")) {
            mPhotoSetPosX1 = 54;
            mPhotoSetPosY1 = 55;
            mPhotoSetPosX2 = 54;
            mPhotoSetPosY2 = 485;
            mPhotoSetPosX3 = 54;
            mPhotoSetPosY3 = 915;
            mPhotoSetPosX4 = 54;
            mPhotoSetPosY4 = 1345;
            mBmpBlankPhoto = Bitmap.createBitmap(500,400,Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(mBmpBlankPhoto);
            cv.drawColor(getResources().getColor(R.color.cabinet_background));
        } else if (PhotoGraySealSize.equals("ミニ")) {
            mPhotoSetPosX1 = 47;
            mPhotoSetPosY1 = 92;
            mBmpBlankPhoto = Bitmap.createBitmap(543,732,Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(mBmpBlankPhoto);
            cv.drawColor(getResources().getColor(R.color.cabinet_background));
        }


        // Stored per-sheet settings replace the defaults. A BackgroundColor2 of -1 is read below
        // as no gradation, and a non-null pattern switches the screen to pattern mode.
        BackgroundColor = app.getNameBackgroundColor(EditSheetPos);
        BackgroundColor2 = app.getNameBackgroundColor2(EditSheetPos);
        BmpBackgroundCanvas = app.getNameBackgroundBitmap(EditSheetPos);
        BmpBackgroundPattern = app.getNameBackgroundPatternBitmap(EditSheetPos);
        BmpBackgroundPatternSize = app.getNameBackgroundPatternSize(EditSheetPos);

        if (BmpBackgroundPattern != null) mBackgroundPatternSetFlagForMenu = false;

        // Pattern or color is drawn only when there is neither a background picture nor a saved
        // cropped background. The gradation variant is chosen whenever a second color is stored.
        if (mBackgroundPatternSetFlagForMenu == false) { //地模様設定時
            if (BmpBackgroundImage == null && BmpCroppedImage == null) {
                if (BackgroundColor2 != -1) { //グラデーション
                    mEditPhotoGraySheet = set_background_pattern_gradation(BmpBackgroundPattern);
                } else { //地模様のみ設定時(1色使用)
                    mEditPhotoGraySheet = set_background_pattern(BmpBackgroundPattern);
                }
                BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                stickerView.setBackground(bmDrawable_cw2);
            }
        } else { //地色パターン選択時

                if (BmpBackgroundImage == null && BmpCroppedImage == null) {
                    if (BackgroundColor2 != -1) { //グラデーション
                        mEditPhotoGraySheet = editPhotoGraySheetGradation(BackgroundColor, BackgroundColor2);
                        CompoundButton CBGradationUse = (CompoundButton) findViewById(R.id.switch_gradation);
                    } else {
                        mEditPhotoGraySheet = editPhotoGraySheet(BackgroundColor);
                    }
                    BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                    stickerView.setBackground(bmDrawable_cw2);
                }
        }

        // A background picture wins over pattern and color. The sheet is rebuilt from it with the
        // photo slots on top, and the flag makes the save keep the picture.
        if (BmpBackgroundImage != null) {
            mEditPhotoGraySheet = set_background_image(BmpBackgroundImage);
            BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
            stickerView.setBackground(bmDrawable_cw2);
            mBackgroundImageSetFlag = true;
        }

        // Header back: with unsaved changes it opens the confirmation dialog 6. Otherwise it
        // finishes with RESULT_CANCELED, carrying the edit number and sheet position.
        Button btn = (Button)findViewById(R.id.button_header_back);
        btn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if (mTempDataSetFlag == true) {
                    showDialog(REQUESTCODE_DECO_STRING_YOKO + 6);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra( "PHOTO_GRAY_EDIT_NUM", EditNum);
                    intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                    setResult(RESULT_CANCELED, intent);
                    finish();

                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                }
            }
        });

        // Single-color button, enabled only while the gradation switch is off. The picked color
        // arrives at onColorSelected, which tells the buttons apart by dialogTitle.
        LLBT_BK_COLOR_NO_GRADE = (LinearLayout) findViewById(R.id.llbt_bk_color_no_grade);
        LLBT_BK_COLOR_NO_GRADE.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialogTitle = R.string.dialog_title_edit_background_color;
                mColorPickerPrsetColor = BackgroundColor;
                showFreeColorPickerDialog();
            }
        });

        LinearLayout LLBT_BK_COLOR_PATTERN = (LinearLayout) findViewById(R.id.llbt_bk_color_pattern);
        LLBT_BK_COLOR_PATTERN.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                dialogTitle = R.string.dialog_title_edit_color_background;
                mColorPickerPrsetColor = Color.parseColor(StColorCode);
                showFreeColorPickerDialog();
            }
        });

        // Opens dialog 4, which offers either a decoration image or a seal from the cabinet.
        LinearLayout LLBT_BK_DECO = (LinearLayout) findViewById(R.id.llbt_add_deco);
        LLBT_BK_DECO.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                showDialog(REQUESTCODE_DECO_STRING_YOKO + 4);

            }
        });

        // Opens dialog 0, the choice between horizontal text, vertical text and photo text.
        LinearLayout LLBTN_TEXT = (LinearLayout)findViewById(R.id.llbt_add_text);
        LLBTN_TEXT.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                showDialog(REQUESTCODE_DECO_STRING_YOKO);

            }
        });

        // The grid lists every pattern id from BGPatternList in index order, so a grid position
        // equals its BGPatternList index.
        bg_pattern_list = new BGPatternList();

        for (int i = 0; i < bg_pattern_list.maxNum(); i++) {
            bgPatternList.add(bg_pattern_list.getBGPattern(i));
        }
        // GridViewの準備
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridAdapter = new GridImageResAdapter(EditPhotoGraySealDecoActivity.this, R.layout.grid_bg_pattern_image_small_items, bgPatternList);
        gridview.setAdapter(gridAdapter);

        // Tapping the white pattern returns to color mode with plain white. Any other id decodes
        // that drawable and tiles it over the current color or gradation. Every tap marks the
        // sheet as changed, including a tap on a -1 entry.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String message = bgPatternList.get(position).toString() + "が選択されました。";
                if (bgPatternList.get(position) != -1) {
                if (bgPatternList.get(position) == R.drawable.sheet_pattern_white) {
                    BackgroundColor = Color.WHITE;
                    if (mFlagGradationUse == true){
                        mEditPhotoGraySheet = editPhotoGraySheetGradation(BackgroundColor, BackgroundColor2);
                    }else {
                        mEditPhotoGraySheet = editPhotoGraySheet(BackgroundColor);
                    }
                    BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                    stickerView.setBackground(bmDrawable_cw2);

                    // These resets make a later pattern start from the medium tile size and make
                    // the save store no pattern.
                    BmpBackgroundPatternSize = 100;
                    BmpBackgroundPattern = null;
                    mBmpBackGround = null;
                    mBackgroundPatternSetFlagForMenu = true; //menuから設定の時
                } else {
                    // Drawable から bitmap を生成
                    Resources resources = getResources();
                    // The full-size resource is decoded here; the render method scales it to
                    // BmpBackgroundPatternSize before tiling.
                    BmpBackgroundPattern = BitmapFactory.decodeResource(resources, bgPatternList.get(position));
                    if (mFlagGradationUse == true) {
                        mEditPhotoGraySheet = set_background_pattern_gradation(BmpBackgroundPattern);
                    } else {
                        mEditPhotoGraySheet = set_background_pattern(BmpBackgroundPattern);
                    }
                    BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                    stickerView.setBackground(bmDrawable_cw2);
                }
                }
                mTempDataSetFlag = true;
            }

        });

        // Closes the pattern grid and brings the button scroll view back.
        LinearLayout LLBT_BK_PATTERN_CLOSE = (LinearLayout) findViewById(R.id.llbt_bk_pattern_close);
        LLBT_BK_PATTERN_CLOSE.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                ScrollView scView = (ScrollView) findViewById(R.id.SCViewBtns);

                scView.setVisibility(View.VISIBLE);
                LinearLayout bsGrid = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                bsGrid.startAnimation(mOutToTopAnimation);
                bsGrid.setVisibility(View.GONE);
            }
        });

        // Tile size applies only to a pattern. In pattern mode the button opens the size list
        // (dialog 2); in color mode it opens a notice (dialog 3).
        LLBT_BK_SIZE = (LinearLayout)findViewById(R.id.llbt_bk_size);
        LLBT_BK_SIZE.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if (mBackgroundPatternSetFlagForMenu == false){
                    showDialog(REQUESTCODE_DECO_STRING_YOKO + 2);
                }else{
                        showDialog(REQUESTCODE_DECO_STRING_YOKO + 3);
                }
            }
        });

        // Hides the button scroll view and slides in the pattern grid panel.
        LLBT_BK_PATTERN = (LinearLayout)findViewById(R.id.llbt_bk_pattern);
        LLBT_BK_PATTERN.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                    ScrollView scView = (ScrollView) findViewById(R.id.SCViewBtns);
                    scView.startAnimation(mInToTopAnimation);
                    scView.setVisibility(View.GONE);
                    LinearLayout bsGrid = (LinearLayout) findViewById(R.id.linearLayoutScButtonBaseGridBgPattern);
                    bsGrid.startAnimation(mInToTopAnimation);
                    bsGrid.setVisibility(View.VISIBLE);
            }
        });


        // Created in onCreate, so it posts to the main thread's looper. The worker thread uses it
        // to return to the UI thread when saving is done.
        Handler handler_next = new Handler();
        LinearLayout LLBtnBack = (LinearLayout) findViewById(R.id.llbt_save);
        LLBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Save: the progress dialog is shown, then rendering and storing run on a new
                // thread. Only the dismissal, storing the sticker list, and finishing are posted
                // back to the main thread.
                app = (MyApplication) getApplication();
                mProgress.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        Bitmap bmBackCanvas;
                        // The StickerView flattens the sticker layer with the stored canvas and
                        // background color. The result is stored as this sheet's finished bitmap.
                        bmBackCanvas = stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                        app.setEditPhotoGrayBitmap(bmBackCanvas, EditSheetPos);
                        // The background bitmap is stored so the next visit shows it directly
                        // through the cropped-image path in onCreate. This relies on the
                        // background having been set from a BitmapDrawable, as every path in this
                        // screen does.
                        Drawable drawable = stickerView.getBackground();
                        if (drawable != null){
                            Bitmap bmCapture = ((BitmapDrawable) drawable).getBitmap();
                            app.setEditPhotoGrayBackgroundBitmap(bmCapture, EditSheetPos);
                        }

                        app.setNameBackgroundBitmap(BmpBackgroundCanvas, EditSheetPos);
                        app.setNameBackgroundPatternBitmap(BmpBackgroundPattern, EditSheetPos);
                        app.setNameBackgroundColor(BackgroundColor, EditSheetPos);
                        // The second color is stored only while gradation is on. Clearing it is
                        // what makes onCreate read no gradation on the next visit.
                        if (mFlagGradationUse == true) {
                            app.setNameBackgroundColor2(BackgroundColor2, EditSheetPos);
                        } else {
                            app.clearNameBackgroundColor2(EditSheetPos);
                        }
                        app.setNameBackgroundPatternSize(BmpBackgroundPatternSize, EditSheetPos);

                        // The background picture is stored in the slot for this sheet type, or
                        // cleared when a render method dropped it.
                        if (PhotoGraySealSize.equals("ミニ")) {
                            if (mBackgroundImageSetFlag == true) app.setSheetInstaxMiniBackgroundImage(BmpBackgroundImage, EditSheetPos);
                            else app.clearSheetInstaxMiniBackgroundImage(EditSheetPos);
                        } else {
                            if (mBackgroundImageSetFlag == true) app.setSheetPhotoGrayBackgroundImage(BmpBackgroundImage, EditSheetPos);
                            else app.clearSheetPhotoGrayBackgroundImage(EditSheetPos);
                        }

                        // Photos edited during this visit sit in temporary slots. Saving commits
                        // each non-null one into the permanent slot and clears both of its
                        // temporary entries, so a later discard cannot remove it. Sheet 0 uses the
                        // Temp1 and Bitmap1 sets, sheet 1 uses Temp2 and Bitmap2, and any other
                        // position commits nothing.
                        Bitmap bmBackCanvas1, bmBackCanvas2, bmBackCanvas3, bmBackCanvas4;
                        switch(EditSheetPos){
                            case 0:
                                bmBackCanvas1 = app.getEditPhotoGrayBitmapTemp1(0);
                                bmBackCanvas2 = app.getEditPhotoGrayBitmapTemp1(1);
                                bmBackCanvas3 = app.getEditPhotoGrayBitmapTemp1(2);
                                bmBackCanvas4 = app.getEditPhotoGrayBitmapTemp1(3);
                                if (bmBackCanvas1 != null) {
                                    app.setEditPhotoGrayBitmap1(bmBackCanvas1, 0);
                                    app.clearEditPhotoGrayBitmapTemp1(0);
                                    app.clearEditPhotoGrayBitmapTemp2_1(0);
                                }
                                if (bmBackCanvas2 != null) {
                                    app.setEditPhotoGrayBitmap1(bmBackCanvas2, 1);
                                    app.clearEditPhotoGrayBitmapTemp1(1);
                                    app.clearEditPhotoGrayBitmapTemp2_1(1);
                                }
                                if (bmBackCanvas3 != null) {
                                    app.setEditPhotoGrayBitmap1(bmBackCanvas3, 2);
                                    app.clearEditPhotoGrayBitmapTemp1(2);
                                    app.clearEditPhotoGrayBitmapTemp2_1(2);
                                }
                                if (bmBackCanvas4 != null) {
                                    app.setEditPhotoGrayBitmap1(bmBackCanvas4, 3);
                                    app.clearEditPhotoGrayBitmapTemp1(3);
                                    app.clearEditPhotoGrayBitmapTemp2_1(3);
                                }
                                break;
                            case 1:
                                Bitmap bmTemp0 = app.getEditPhotoGrayBitmapTemp2(0);
                                Bitmap bmTemp1 = app.getEditPhotoGrayBitmapTemp2(1);
                                Bitmap bmTemp2 = app.getEditPhotoGrayBitmapTemp2(2);
                                Bitmap bmTemp3 = app.getEditPhotoGrayBitmapTemp2(3);
                                if (bmTemp0 != null) {
                                    app.setEditPhotoGrayBitmap2(bmTemp0, 0);
                                    app.clearEditPhotoGrayBitmapTemp2(0);
                                    app.clearEditPhotoGrayBitmapTemp2_2(0);
                                }
                                if (bmTemp1 != null) {
                                    app.setEditPhotoGrayBitmap2(bmTemp1, 1);
                                    app.clearEditPhotoGrayBitmapTemp2(1);
                                    app.clearEditPhotoGrayBitmapTemp2_2(1);
                                }
                                if (bmTemp2 != null) {
                                    app.setEditPhotoGrayBitmap2(bmTemp2, 2);
                                    app.clearEditPhotoGrayBitmapTemp2(2);
                                    app.clearEditPhotoGrayBitmapTemp2_2(2);
                                }
                                if (bmTemp3 != null) {
                                    app.setEditPhotoGrayBitmap2(bmTemp3, 3);
                                    app.clearEditPhotoGrayBitmapTemp2(3);
                                    app.clearEditPhotoGrayBitmapTemp2_2(3);
                                }
                                break;
                        }

                        // Positions, scales, text and bitmaps of all stickers are collected on the
                        // worker thread and handed to the main thread.
                        ArrayList<HashMap> stick_view_all_item_pos_list = stickerView.getAllSenzyaItem();
                        handler_next.post(new Runnable() {
                            @Override
                            public void run() {
                                mProgress.dismiss();

                                // Only sheets 0 and 1 have a sticker list slot; onCreate reads the
                                // same slot to restore the stickers.
                                if(EditSheetPos == 0){
                                    app.setPhotoGrayAllItemPosList_1(stick_view_all_item_pos_list);
                                }else if(EditSheetPos == 1){
                                    app.setPhotoGrayAllItemPosList_2(stick_view_all_item_pos_list);
                                }
                                Intent intent = new Intent(EditPhotoGraySealDecoActivity.this, EditPhotoGraySealActivity.class);

                                intent.putExtra("PHOTO_GRAY_EDIT_NUM", EditNum);
                                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                                intent.putExtra( "NAME_SAVE_BUTTON_VALID_FLAG", true);

                                // With two sheets, EditSheetPos switches to the other sheet after
                                // the extras were written, so the result still names the sheet
                                // just saved. If the other sheet has no bitmap yet, a white one is
                                // rendered for it. editPhotoGraySheet reads EditSheetPos, so that
                                // bitmap contains the other sheet's photos.
                                if ( EditNum == 2) { //次の編集対象シートがあるかチェック
                                    if (EditSheetPos == 0) {
                                        EditSheetPos = 1;
                                        if(app.getEditPhotoGrayBitmap(EditSheetPos) == null){
                                            Bitmap bmTemp;
                                            bmTemp = editPhotoGraySheet(Color.WHITE);
                                            app.setEditPhotoGrayBitmap(bmTemp, EditSheetPos);
                                        }
                                    } else {
                                        EditSheetPos = 0;
                                        if(app.getEditPhotoGrayBitmap(EditSheetPos) == null){
                                            Bitmap bmTemp;
                                            bmTemp = editPhotoGraySheet(Color.WHITE);
                                            app.setEditPhotoGrayBitmap(bmTemp, EditSheetPos);
                                        }
                                    }
                                }
                                // RESULT_OK tells the caller the sheet was saved, and the intent
                                // also carries NAME_SAVE_BUTTON_VALID_FLAG set to true.
                                setResult(RESULT_OK, intent);
                                finish();

                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

                            }
                        });

                    }
                }).start();
            }
        });

        // set_default returns false when it found nothing to act on, and dialog 5 then shows a
        // notice.
        LinearLayout LLbtReset = (LinearLayout) findViewById(R.id.llbt_reset_rotate);
        LLbtReset.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                boolean spriteNotEdit;

                spriteNotEdit = stickerView.set_default();
                if (spriteNotEdit == false) {//スプライト無い時はメッセージ出す
                    showDialog(REQUESTCODE_DECO_STRING_YOKO + 5);
                }
            }
        });

        // Same pattern as the reset button: adjust_center returning false brings up notice dialog
        // 5.
        LinearLayout LLbtCenter = (LinearLayout) findViewById(R.id.llbt_adjust_center);
        LLbtCenter.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                boolean spriteNotEdit;

                spriteNotEdit = stickerView.adjust_center();
                if (spriteNotEdit == false) {//スプライト無い時はメッセージ出す
                    showDialog(REQUESTCODE_DECO_STRING_YOKO + 5);
                }

            }
        });

        // Restore: the sticker list saved for this sheet is replayed into the view. The list must
        // exist because its size is read directly, and only positions 0 and 1 fill it.
        ArrayList<HashMap> sticker_View_all_item_list = null;

        if(EditSheetPos == 0){
            sticker_View_all_item_list = app.getPhotoGrayAllItemPosList_1();
        }else if(EditSheetPos == 1){
            sticker_View_all_item_list = app.getPhotoGrayAllItemPosList_2();
        }


        int ListNum = sticker_View_all_item_list.size();
        if (ListNum > 0) {
                // Entries are added from the last one to the first.
                for (int i = ListNum - 1; i > -1; i--) {
                    Map item_map = sticker_View_all_item_list.get(i);

                    String bitmap_temp_str = (String) item_map.get("bitmap_temp_Str");
                    // Entries with an empty bitmap string are skipped. The stored bitmap is
                    // Base64, so it is decoded to bytes, then to a bitmap, then copied into a
                    // mutable ARGB_8888 bitmap.
                    if(!bitmap_temp_str.equals("")) {
                        BitmapFactory.Options options = new BitmapFactory.Options();

                        byte[] data = Base64.decode(bitmap_temp_str, Base64.DEFAULT);
                        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length).copy(Bitmap.Config.ARGB_8888, true);

                        String File_Name = (String) item_map.get("file_name");
                        String Pos_X_str = (String) item_map.get("pos_x");
                        String Pos_Y_str = (String) item_map.get("pos_y");
                        String Scale_str = (String) item_map.get("scale");
                        String Angle_str = (String) item_map.get("angle");
                        // Numeric fields are stored as decimal strings and parsed back. A
                        // non-numeric value throws NumberFormatException and stops the restore.
                        int Color = Integer.parseInt((String) item_map.get("text_color"));
                        int StrokeSize = Integer.parseInt((String) item_map.get("stroke"));
                        int StrokeColor = Integer.parseInt((String) item_map.get("stroke_color"));
                        int TextDirection = Integer.parseInt((String) item_map.get("direction"));
                        Drawable sticker_drawable = new BitmapDrawable(bmp);
                        // Parsed values pass through mX, mY, mScale and mAngle, the same fields
                        // that the double-tap edit uses.
                        mX = Float.parseFloat(Pos_X_str);
                        mY = Float.parseFloat(Pos_Y_str);
                        mScale = Float.parseFloat(Scale_str);
                        mAngle = Float.parseFloat(Angle_str);

                        String fontName = (String) item_map.get("font_name");
                        Typeface font = null;

                        // A sticker with a font name gets its Typeface from the file with exactly
                        // that name in the FontFolder directory under the app's files dir. When no
                        // file matches, font stays null. The directory list holds a single path,
                        // so the outer loop runs once.
                        if (fontName != null && !fontName.equals("")) {
                            File file = EditPhotoGraySealDecoActivity.this.getFilesDir();
                            String filePath = file.getAbsolutePath() + "/FontFolder";
                            File dir = new File(filePath);
                            String destinationFolderPath = dir.getPath();
                            List<String> destDirList = new ArrayList<>();
                            destDirList.add(destinationFolderPath);

                            for (int d = 0; destDirList.size() > d; d++) {
                                File dest_dir = new File(destDirList.get(d));

                                String[] fileList = dest_dir.list();
                                for (int j = 0; fileList.length > j; j++) {
                                    if (fileList[j].equals(fontName))
                                        font = Typeface.createFromFile(new File(dest_dir.getPath() + "/" + fileList[j]));
                                }
                            }
                        }
                        Sticker st = new DrawableSticker(sticker_drawable);
                        // The true argument sits where an edit result passes EDIT_CANCEL_FLAG, and
                        // the shadow color is passed as null.
                        stickerView.addSenzyaPre(st, mX, mY, mScale, mAngle, File_Name, Color, StrokeSize, StrokeColor, TextDirection, font, fontName, true, null);
                    }
                }
            }

        // Opens the background picture editor for this sheet with paper size 5 for mini and 4
        // otherwise. The same value comes back in the result and decides which temporary
        // background to load.
        LinearLayout LLbtAddBackground = (LinearLayout) findViewById(R.id.llbt_add_background);
        LLbtAddBackground.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditPhotoGraySealDecoActivity.this, EditPhotoGrayAdjustPictBackgroundActivity.class);

                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);

                if (PhotoGraySealSize.equals("ミニ" )){
                    intent.putExtra("edit_paper_size", 5);
                }else {
                    intent.putExtra("edit_paper_size", 4);
                }

                startActivityForResult(intent, REQUESTCODE_ADD_BACKGRPUND);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        // Opens the photo editor for the current sheet.
        LinearLayout LLbtAddSeal = (LinearLayout) findViewById(R.id.llbt_add_photo);
        LLbtAddSeal.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                gotoEditPhoto(EditSheetPos);
            }
        });

        // Gradation color buttons, enabled only while the switch is on. Each opens the picker
        // preset to the current first or second color.
        LLBT_BK_COLOR = (LinearLayout) findViewById(R.id.llbt_bk_color);
        LLBT_BK_COLOR.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                dialogTitle = R.string.dialog_title_edit_background_color_gradation_1;
                mColorPickerPrsetColor = BackgroundColor;
                showFreeColorPickerDialog();
            }
        });

        LLBT_BK_COLOR2 = (LinearLayout) findViewById(R.id.llbt_bk_color2);
        LLBT_BK_COLOR2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                dialogTitle = R.string.dialog_title_edit_background_color_gradation_2;
                mColorPickerPrsetColor = BackgroundColor2;
                showFreeColorPickerDialog();
            }
        });

        // Opens dialog 7 for the gradation direction.
        LinearLayout LLBT_GRADATION_DIRECTION = (LinearLayout) findViewById(R.id.llbt_gradation_direction);
        LLBT_GRADATION_DIRECTION.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                showDialog(REQUESTCODE_DECO_STRING_YOKO+7);
            }
        });

        // The switch enables either the gradation direction and its two color buttons, or the
        // single color button, and greys out the other group. It then repaints the sheet in the
        // current mode, with or without gradation, and marks the sheet as changed.
        CompoundButton CBGradationUse = (CompoundButton) findViewById(R.id.switch_gradation);
        CBGradationUse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d("switch_gradation", "ON");
                    mFlagGradationUse = true;
                    LinearLayout LLBT_GRADATION_DIRECTION = (LinearLayout) findViewById(R.id.llbt_gradation_direction);
                    LLBT_GRADATION_DIRECTION.setEnabled(true);
                    LLBT_BK_COLOR.setEnabled(true);
                    LLBT_BK_COLOR2.setEnabled(true);

                    LLBT_GRADATION_DIRECTION.setBackground(ContextCompat.getDrawable(EditPhotoGraySealDecoActivity.this, R.drawable.shape_corner_white_bg));
                    LLBT_BK_COLOR.setBackground(ContextCompat.getDrawable(EditPhotoGraySealDecoActivity.this, R.drawable.shape_corner_white_bg));
                    LLBT_BK_COLOR2.setBackground(ContextCompat.getDrawable(EditPhotoGraySealDecoActivity.this, R.drawable.shape_corner_white_bg));

                    LLBT_BK_COLOR_NO_GRADE.setEnabled(false);
                    LLBT_BK_COLOR_NO_GRADE.setBackground(ContextCompat.getDrawable(EditPhotoGraySealDecoActivity.this, R.drawable.shape_corner_gray_bg));
                } else {
                    Log.d("switch_gradation", "OFF");
                    mFlagGradationUse = false;
                    LinearLayout LLBT_GRADATION_DIRECTION = (LinearLayout) findViewById(R.id.llbt_gradation_direction);
                    LLBT_GRADATION_DIRECTION.setEnabled(false);
                    LLBT_BK_COLOR.setEnabled(false);
                    LLBT_BK_COLOR2.setEnabled(false);

                    LLBT_GRADATION_DIRECTION.setBackground(ContextCompat.getDrawable(EditPhotoGraySealDecoActivity.this, R.drawable.shape_corner_gray_bg));
                    LLBT_BK_COLOR.setBackground(ContextCompat.getDrawable(EditPhotoGraySealDecoActivity.this, R.drawable.shape_corner_gray_bg));
                    LLBT_BK_COLOR2.setBackground(ContextCompat.getDrawable(EditPhotoGraySealDecoActivity.this, R.drawable.shape_corner_gray_bg));

                    LLBT_BK_COLOR_NO_GRADE.setEnabled(true);
                    LLBT_BK_COLOR_NO_GRADE.setBackground(ContextCompat.getDrawable(EditPhotoGraySealDecoActivity.this, R.drawable.shape_corner_white_bg));
                }

                // Pattern mode repaints the pattern over color or gradation; color mode repaints
                // plain color or gradation.
                if (mBackgroundPatternSetFlagForMenu == false) {
                    if (mFlagGradationUse == true) {
                        mEditPhotoGraySheet = set_background_pattern_gradation(BmpBackgroundPattern);
                    } else {
                        mEditPhotoGraySheet = set_background_pattern(BmpBackgroundPattern);
                    }
                    BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                    stickerView.setBackground(bmDrawable_cw2);
                    mTempDataSetFlag = true;
                }else{
                    if (mFlagGradationUse == true) {
                        mEditPhotoGraySheet = editPhotoGraySheetGradation(BackgroundColor, BackgroundColor2);
                    } else {
                        mEditPhotoGraySheet = editPhotoGraySheet(BackgroundColor);
                    }
                    BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                    stickerView.setBackground(bmDrawable_cw2);
                    mTempDataSetFlag = true;
                }

            }
        });
        // Gradation controls start disabled; the switch listener turns them on.
        LLBT_BK_COLOR.setEnabled(false);
        LLBT_BK_COLOR2.setEnabled(false);
        LLBT_GRADATION_DIRECTION.setEnabled(false);
        // Gradation is restored when a second color was stored. If the switch was unchecked,
        // setChecked(true) runs the listener above, which enables the gradation controls and
        // repaints the sheet.
        if (BackgroundColor2 != -1){
            CBGradationUse.setChecked(true);
            mFlagGradationUse = true;
        }
    }

    /**
     * Re-applies the cutout mode and bar visibility from onCreate every time the screen comes back
     * to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.hide(WindowInsetsCompat.Type.navigationBars());
    }

    // 名刺シール画像新規作成・編集（背景パターン・色）
    private Bitmap editPhotoGraySheet(int BackGroundColor) {
        // Renders the sheet as one flat color with the photo slots. Each slot uses the temporary
        // photo from this visit, otherwise the committed one, otherwise the blank placeholder.
        // Side effects: BackgroundColor becomes the given color, and the background picture flag
        // is cleared, so a later save drops the picture.
        Bitmap bm1;
        Bitmap bm2;
        Bitmap bm3;
        Bitmap bm4;

        // Sheet 0's photos come from the temporary set first and the committed set second; sheet
        // 1's set below uses the same lookup.
        bm1 = app.getEditPhotoGrayBitmapTemp1(0);
        bm2 = app.getEditPhotoGrayBitmapTemp1(1);
        bm3 = app.getEditPhotoGrayBitmapTemp1(2);
        bm4 = app.getEditPhotoGrayBitmapTemp1(3);
        if (bm1 == null) bm1 = app.getEditPhotoGrayBitmap1(0);
        if (bm2 == null) bm2 = app.getEditPhotoGrayBitmap1(1);
        if (bm3 == null) bm3 = app.getEditPhotoGrayBitmap1(2);
        if (bm4 == null) bm4 = app.getEditPhotoGrayBitmap1(3);
        Bitmap bm5,bm6,bm7,bm8;
        bm5 = app.getEditPhotoGrayBitmapTemp2(0);
        bm6 = app.getEditPhotoGrayBitmapTemp2(1);
        bm7 = app.getEditPhotoGrayBitmapTemp2(2);
        bm8 = app.getEditPhotoGrayBitmapTemp2(3);
        if (bm5 == null)bm5 = app.getEditPhotoGrayBitmap2(0);
        if (bm6 == null)bm6 = app.getEditPhotoGrayBitmap2(1);
        if (bm7 == null)bm7 = app.getEditPhotoGrayBitmap2(2);
        if (bm8 == null)bm8 = app.getEditPhotoGrayBitmap2(3);

        Bitmap bmBackCanvas;

        // Canvas size follows the sheet type: 638 x 1016 for mini, 608 x 1800 otherwise.
        if (PhotoGraySealSize.equals("ミニ" )){
            bmBackCanvas = Bitmap.createBitmap(638, 1016, Bitmap.Config.ARGB_8888);
        }else{
            bmBackCanvas = Bitmap.createBitmap(608, 1800, Bitmap.Config.ARGB_8888);
        }

        Canvas cv = new Canvas(bmBackCanvas);
        cv.drawColor(BackGroundColor);
        BackgroundColor = BackGroundColor;
        // A mini sheet has one slot, filled with the first photo of sheet 0 or of sheet 1. The
        // other types draw four slots from the chosen sheet's set.
        if (PhotoGraySealSize.equals("ミニ" )){ //シートは１シート
            if (EditSheetPos == 0) {
                if (bm1 != null) {
                    cv.drawBitmap(bm1, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
            } else {
                if (bm5 != null) {
                    cv.drawBitmap(bm5, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
            }
        }else{

            if (EditSheetPos == 0) {
                if (bm1 != null) {
                    cv.drawBitmap(bm1, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
                if (bm2 != null) {
                    cv.drawBitmap(bm2, mPhotoSetPosX2, mPhotoSetPosY2, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX2, mPhotoSetPosY2, null);
                if (bm3 != null) {
                    cv.drawBitmap(bm3, mPhotoSetPosX3, mPhotoSetPosY3, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX3, mPhotoSetPosY3, null);
                if (bm4 != null) {
                    cv.drawBitmap(bm4, mPhotoSetPosX4, mPhotoSetPosY4, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX4, mPhotoSetPosY4, null);
            } else {
                if (bm5 != null) {
                    cv.drawBitmap(bm5, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
                if (bm6 != null) {
                    cv.drawBitmap(bm6, mPhotoSetPosX2, mPhotoSetPosY2, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX2, mPhotoSetPosY2, null);
                if (bm7 != null) {
                    cv.drawBitmap(bm7, mPhotoSetPosX3, mPhotoSetPosY3, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX3, mPhotoSetPosY3, null);
                if (bm8 != null) {
                    cv.drawBitmap(bm8, mPhotoSetPosX4, mPhotoSetPosY4, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX4, mPhotoSetPosY4, null);
            }
        }
        mBackgroundImageSetFlag = false;
        return bmBackCanvas;
    }

    /**
     * Same output as editPhotoGraySheet, but the canvas is filled with a two-color linear
     * gradient. Unlike editPhotoGraySheet, it leaves BackgroundColor unchanged.
     */
    private Bitmap editPhotoGraySheetGradation(int BackGroundColor, int BackGroundColor2) {
        Bitmap bm1;
        Bitmap bm2;
        Bitmap bm3;
        Bitmap bm4;

        bm1 = app.getEditPhotoGrayBitmapTemp1(0);
        bm2 = app.getEditPhotoGrayBitmapTemp1(1);
        bm3 = app.getEditPhotoGrayBitmapTemp1(2);
        bm4 = app.getEditPhotoGrayBitmapTemp1(3);
        if (bm1 == null) bm1 = app.getEditPhotoGrayBitmap1(0);
        if (bm2 == null) bm2 = app.getEditPhotoGrayBitmap1(1);
        if (bm3 == null) bm3 = app.getEditPhotoGrayBitmap1(2);
        if (bm4 == null) bm4 = app.getEditPhotoGrayBitmap1(3);
        Bitmap bm5,bm6,bm7,bm8;
        bm5 = app.getEditPhotoGrayBitmapTemp2(0);
        bm6 = app.getEditPhotoGrayBitmapTemp2(1);
        bm7 = app.getEditPhotoGrayBitmapTemp2(2);
        bm8 = app.getEditPhotoGrayBitmapTemp2(3);
        if (bm5 == null)bm5 = app.getEditPhotoGrayBitmap2(0);
        if (bm6 == null)bm6 = app.getEditPhotoGrayBitmap2(1);
        if (bm7 == null)bm7 = app.getEditPhotoGrayBitmap2(2);
        if (bm8 == null)bm8 = app.getEditPhotoGrayBitmap2(3);

        Bitmap bmBackCanvas;

        if (PhotoGraySealSize.equals("ミニ" )){
            bmBackCanvas = Bitmap.createBitmap(638, 1016, Bitmap.Config.ARGB_8888);
        }else{
            bmBackCanvas = Bitmap.createBitmap(608, 1800, Bitmap.Config.ARGB_8888);
        }

        Canvas cv = new Canvas(bmBackCanvas);

        LinearGradient grad;
        // The direction picks the gradient line across the gradation width and height. Direction 0
        // runs from the first color at the left to the second at the right. Directions 1 to 3 put
        // the second color at the bottom, bottom-right or top-right and the first color at the
        // opposite side. With the default direction 1 on a 608 x 1800 sheet, the bottom row gets
        // the second color and the top row the first.
        if (mDirectionGradation == 0) { //left→right gradation
            grad = new LinearGradient(0, 0, BmpBackgroundGradationWidth, 0, BackGroundColor, BackGroundColor2, Shader.TileMode.CLAMP);
        } else if (mDirectionGradation == 1) { //bottom→top gradation
            grad = new LinearGradient(0, BmpBackgroundGradationHeight, 0,0, BackGroundColor2, BackGroundColor, Shader.TileMode.CLAMP);
        } else if (mDirectionGradation == 2) { //bottomRight→topLeft gradation
            grad = new LinearGradient(BmpBackgroundGradationWidth, BmpBackgroundGradationHeight, 0,0, BackGroundColor2, BackGroundColor, Shader.TileMode.CLAMP);
        } else if (mDirectionGradation == 3) { //topRight→bottomLeft gradation
            grad = new LinearGradient(BmpBackgroundGradationWidth, 0, 0,BmpBackgroundGradationHeight, BackGroundColor2, BackGroundColor, Shader.TileMode.CLAMP);
        }else {
            // Any other direction leaves the paint without a shader, so drawPaint fills with the
            // paint's default black.
            grad = null;
        }

        Paint paint = new Paint();
        paint.setShader(grad);
        cv.drawPaint(paint);

        if (PhotoGraySealSize.equals("ミニ" )){ //シートは１シート
            if (EditSheetPos == 0) {
                if (bm1 != null) {
                    cv.drawBitmap(bm1, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
            } else {
                if (bm5 != null) {
                    cv.drawBitmap(bm5, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
            }
        }else{

            if (EditSheetPos == 0) {
                if (bm1 != null) {
                    cv.drawBitmap(bm1, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
                if (bm2 != null) {
                    cv.drawBitmap(bm2, mPhotoSetPosX2, mPhotoSetPosY2, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX2, mPhotoSetPosY2, null);
                if (bm3 != null) {
                    cv.drawBitmap(bm3, mPhotoSetPosX3, mPhotoSetPosY3, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX3, mPhotoSetPosY3, null);
                if (bm4 != null) {
                    cv.drawBitmap(bm4, mPhotoSetPosX4, mPhotoSetPosY4, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX4, mPhotoSetPosY4, null);
            } else {
                if (bm5 != null) {
                    cv.drawBitmap(bm5, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
                if (bm6 != null) {
                    cv.drawBitmap(bm6, mPhotoSetPosX2, mPhotoSetPosY2, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX2, mPhotoSetPosY2, null);
                if (bm7 != null) {
                    cv.drawBitmap(bm7, mPhotoSetPosX3, mPhotoSetPosY3, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX3, mPhotoSetPosY3, null);
                if (bm8 != null) {
                    cv.drawBitmap(bm8, mPhotoSetPosX4, mPhotoSetPosY4, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX4, mPhotoSetPosY4, null);
            }
        }
        mBackgroundImageSetFlag = false;
        return bmBackCanvas;
    }
    /**
     * Renders the color background, tiles the pattern over it, then draws the photo slots. Plain
     * white is swapped for the COLOR_PALETTE_1_6 resource color as the base, but BackgroundColor
     * itself stays white. Leaves the screen in pattern mode and clears the background picture
     * flag.
     */
    private Bitmap set_background_pattern(Bitmap bmPattern) {
        Bitmap bmBackCanvas;

        Bitmap bm1;
        Bitmap bm2;
        Bitmap bm3;
        Bitmap bm4;

        bm1 = app.getEditPhotoGrayBitmapTemp1(0);
        bm2 = app.getEditPhotoGrayBitmapTemp1(1);
        bm3 = app.getEditPhotoGrayBitmapTemp1(2);
        bm4 = app.getEditPhotoGrayBitmapTemp1(3);
        if (bm1 == null) bm1 = app.getEditPhotoGrayBitmap1(0);
        if (bm2 == null) bm2 = app.getEditPhotoGrayBitmap1(1);
        if (bm3 == null) bm3 = app.getEditPhotoGrayBitmap1(2);
        if (bm4 == null) bm4 = app.getEditPhotoGrayBitmap1(3);
        Bitmap bm5,bm6,bm7,bm8;
        bm5 = app.getEditPhotoGrayBitmapTemp2(0);
        bm6 = app.getEditPhotoGrayBitmapTemp2(1);
        bm7 = app.getEditPhotoGrayBitmapTemp2(2);
        bm8 = app.getEditPhotoGrayBitmapTemp2(3);
        if (bm5 == null)bm5 = app.getEditPhotoGrayBitmap2(0);
        if (bm6 == null)bm6 = app.getEditPhotoGrayBitmap2(1);
        if (bm7 == null)bm7 = app.getEditPhotoGrayBitmap2(2);
        if (bm8 == null)bm8 = app.getEditPhotoGrayBitmap2(3);

        if (PhotoGraySealSize.equals("ミニ" )){
            bmBackCanvas = Bitmap.createBitmap(638, 1016, Bitmap.Config.ARGB_8888);
        }else{
            bmBackCanvas = Bitmap.createBitmap(608, 1800, Bitmap.Config.ARGB_8888);

        }
        Canvas cv = new Canvas(bmBackCanvas);
        if (BackgroundColor == Color.WHITE) {
            cv.drawColor(Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6)));
        }else{
            cv.drawColor(BackgroundColor);
        }

        // bmPattern must be non-null because it is scaled directly. The square tile is scaled
        // without filtering and drawn in a grid covering 1300 x 1900, larger than either canvas;
        // the canvas clips the excess. Size 100 gives 13 columns by 19 rows, 150 gives 9 by 13,
        // and 50 gives 26 by 38.
        Bitmap scaledBmp = Bitmap.createScaledBitmap(bmPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
        for (int y = 0; y < 1900; y += BmpBackgroundPatternSize) {
            for (int x = 0; x < 1300; x += BmpBackgroundPatternSize) {
                cv.drawBitmap(scaledBmp, x, y, null);
            }
        }

        if (PhotoGraySealSize.equals("ミニ")) { //シートは１シート
            if (EditSheetPos == 0) {
                if (bm1 != null) {
                    cv.drawBitmap(bm1, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
            } else {
                if (bm5 != null) {
                    cv.drawBitmap(bm5, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
            }
        } else {

            if (EditSheetPos == 0) {
                if (bm1 != null) {
                    cv.drawBitmap(bm1, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
                if (bm2 != null) {
                    cv.drawBitmap(bm2, mPhotoSetPosX2, mPhotoSetPosY2, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX2, mPhotoSetPosY2, null);
                if (bm3 != null) {
                    cv.drawBitmap(bm3, mPhotoSetPosX3, mPhotoSetPosY3, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX3, mPhotoSetPosY3, null);
                if (bm4 != null) {
                    cv.drawBitmap(bm4, mPhotoSetPosX4, mPhotoSetPosY4, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX4, mPhotoSetPosY4, null);
            } else {
                if (bm5 != null) {
                    cv.drawBitmap(bm5, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
                if (bm6 != null) {
                    cv.drawBitmap(bm6, mPhotoSetPosX2, mPhotoSetPosY2, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX2, mPhotoSetPosY2, null);
                if (bm7 != null) {
                    cv.drawBitmap(bm7, mPhotoSetPosX3, mPhotoSetPosY3, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX3, mPhotoSetPosY3, null);
                if (bm8 != null) {
                    cv.drawBitmap(bm8, mPhotoSetPosX4, mPhotoSetPosY4, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX4, mPhotoSetPosY4, null);
            }
        }

        // From here on the menus treat the sheet as pattern mode, so the size dialog and later
        // repaints keep the pattern.
        mBackgroundPatternSetFlagForMenu = false;
        mBackgroundImageSetFlag = false;

        return bmBackCanvas;
    }

    /**
     * Gradient version of set_background_pattern. A white first color is replaced inside
     * BackgroundColor itself by the COLOR_PALETTE_1_6 color, so the replaced value is what a later
     * save stores.
     */
    private Bitmap set_background_pattern_gradation(Bitmap bmPattern) {
        Bitmap bmBackCanvas;

        Bitmap bm1;
        Bitmap bm2;
        Bitmap bm3;
        Bitmap bm4;

        bm1 = app.getEditPhotoGrayBitmapTemp1(0);
        bm2 = app.getEditPhotoGrayBitmapTemp1(1);
        bm3 = app.getEditPhotoGrayBitmapTemp1(2);
        bm4 = app.getEditPhotoGrayBitmapTemp1(3);
        if (bm1 == null) bm1 = app.getEditPhotoGrayBitmap1(0);
        if (bm2 == null) bm2 = app.getEditPhotoGrayBitmap1(1);
        if (bm3 == null) bm3 = app.getEditPhotoGrayBitmap1(2);
        if (bm4 == null) bm4 = app.getEditPhotoGrayBitmap1(3);
        Bitmap bm5,bm6,bm7,bm8;
        bm5 = app.getEditPhotoGrayBitmapTemp2(0);
        bm6 = app.getEditPhotoGrayBitmapTemp2(1);
        bm7 = app.getEditPhotoGrayBitmapTemp2(2);
        bm8 = app.getEditPhotoGrayBitmapTemp2(3);
        if (bm5 == null)bm5 = app.getEditPhotoGrayBitmap2(0);
        if (bm6 == null)bm6 = app.getEditPhotoGrayBitmap2(1);
        if (bm7 == null)bm7 = app.getEditPhotoGrayBitmap2(2);
        if (bm8 == null)bm8 = app.getEditPhotoGrayBitmap2(3);

        if (PhotoGraySealSize.equals("ミニ" )){
            bmBackCanvas = Bitmap.createBitmap(638, 1016, Bitmap.Config.ARGB_8888);
        }else{
            bmBackCanvas = Bitmap.createBitmap(608, 1800, Bitmap.Config.ARGB_8888);

        }
        Canvas cv = new Canvas(bmBackCanvas);

        if (BackgroundColor == Color.WHITE){
            BackgroundColor = Color.parseColor(getResources().getString(R.string.COLOR_PALETTE_1_6));
        }

        LinearGradient grad;
        if (mDirectionGradation == 0) { //left→right gradation
            grad = new LinearGradient(0, 0, BmpBackgroundGradationWidth, 0, BackgroundColor, BackgroundColor2, Shader.TileMode.CLAMP);
        } else if (mDirectionGradation == 1) { //bottom→top gradation
            grad = new LinearGradient(0, BmpBackgroundGradationHeight, 0,0, BackgroundColor2, BackgroundColor, Shader.TileMode.CLAMP);
        } else if (mDirectionGradation == 2) { //bottomRight→topLeft gradation
            grad = new LinearGradient(BmpBackgroundGradationWidth, BmpBackgroundGradationHeight, 0,0, BackgroundColor2, BackgroundColor, Shader.TileMode.CLAMP);
        } else if (mDirectionGradation == 3) { //topRight→bottomLeft gradation
            grad = new LinearGradient(BmpBackgroundGradationWidth, 0, 0,BmpBackgroundGradationHeight, BackgroundColor2, BackgroundColor, Shader.TileMode.CLAMP);
        }else {
            grad = null;
        }

        Paint paint = new Paint();
        paint.setShader(grad);
        cv.drawPaint(paint);

        // Tiles are drawn over the gradient in the same grid as set_background_pattern.
        Bitmap scaledBmp = Bitmap.createScaledBitmap(bmPattern, BmpBackgroundPatternSize, BmpBackgroundPatternSize, false);
        for (int y = 0; y < 1900; y += BmpBackgroundPatternSize) {
            for (int x = 0; x < 1300; x += BmpBackgroundPatternSize) {
                cv.drawBitmap(scaledBmp, x, y, null);
            }
        }

        if (PhotoGraySealSize.equals("ミニ")) { //シートは１シート
            if (EditSheetPos == 0) {
                if (bm1 != null) {
                    cv.drawBitmap(bm1, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
            } else {
                if (bm5 != null) {
                    cv.drawBitmap(bm5, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
            }
        } else {

            if (EditSheetPos == 0) {
                if (bm1 != null) {
                    cv.drawBitmap(bm1, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
                if (bm2 != null) {
                    cv.drawBitmap(bm2, mPhotoSetPosX2, mPhotoSetPosY2, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX2, mPhotoSetPosY2, null);
                if (bm3 != null) {
                    cv.drawBitmap(bm3, mPhotoSetPosX3, mPhotoSetPosY3, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX3, mPhotoSetPosY3, null);
                if (bm4 != null) {
                    cv.drawBitmap(bm4, mPhotoSetPosX4, mPhotoSetPosY4, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX4, mPhotoSetPosY4, null);
            } else {
                if (bm5 != null) {
                    cv.drawBitmap(bm5, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
                if (bm6 != null) {
                    cv.drawBitmap(bm6, mPhotoSetPosX2, mPhotoSetPosY2, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX2, mPhotoSetPosY2, null);
                if (bm7 != null) {
                    cv.drawBitmap(bm7, mPhotoSetPosX3, mPhotoSetPosY3, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX3, mPhotoSetPosY3, null);
                if (bm8 != null) {
                    cv.drawBitmap(bm8, mPhotoSetPosX4, mPhotoSetPosY4, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX4, mPhotoSetPosY4, null);
            }
        }
        mBackgroundPatternSetFlagForMenu = false;
        mBackgroundImageSetFlag = false;

        return bmBackCanvas;
    }

    /**
     * Draws the given picture unscaled at the top-left corner, then the photo slots; anything
     * beyond the canvas is clipped. It switches the menus to color mode, so the size button shows
     * its notice. It does not set the background picture flag; callers set that themselves.
     */
    private Bitmap set_background_image(Bitmap bmBackImage) {
        Bitmap bmBackCanvas = null;
        Bitmap bm1;
        Bitmap bm2;
        Bitmap bm3;
        Bitmap bm4;

        bm1 = app.getEditPhotoGrayBitmapTemp1(0);
        bm2 = app.getEditPhotoGrayBitmapTemp1(1);
        bm3 = app.getEditPhotoGrayBitmapTemp1(2);
        bm4 = app.getEditPhotoGrayBitmapTemp1(3);
        if (bm1 == null) bm1 = app.getEditPhotoGrayBitmap1(0);
        if (bm2 == null) bm2 = app.getEditPhotoGrayBitmap1(1);
        if (bm3 == null) bm3 = app.getEditPhotoGrayBitmap1(2);
        if (bm4 == null) bm4 = app.getEditPhotoGrayBitmap1(3);
        Bitmap bm5,bm6,bm7,bm8;
        bm5 = app.getEditPhotoGrayBitmapTemp2(0);
        bm6 = app.getEditPhotoGrayBitmapTemp2(1);
        bm7 = app.getEditPhotoGrayBitmapTemp2(2);
        bm8 = app.getEditPhotoGrayBitmapTemp2(3);
        if (bm5 == null)bm5 = app.getEditPhotoGrayBitmap2(0);
        if (bm6 == null)bm6 = app.getEditPhotoGrayBitmap2(1);
        if (bm7 == null)bm7 = app.getEditPhotoGrayBitmap2(2);
        if (bm8 == null)bm8 = app.getEditPhotoGrayBitmap2(3);

        if (PhotoGraySealSize.equals("ミニ" )){
            bmBackCanvas = Bitmap.createBitmap(638, 1016, Bitmap.Config.ARGB_8888);
        }else{
            bmBackCanvas = Bitmap.createBitmap(608, 1800, Bitmap.Config.ARGB_8888);
        }

        Canvas cv = new Canvas(bmBackCanvas);
        cv.drawBitmap(bmBackImage, 0, 0, null);

        if (PhotoGraySealSize.equals("ミニ")) { //シートは１シート
            if (EditSheetPos == 0) {
                if (bm1 != null) {
                    cv.drawBitmap(bm1, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
            } else {
                if (bm5 != null) {
                    cv.drawBitmap(bm5, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
            }
        } else {

            if (EditSheetPos == 0) {
                if (bm1 != null) {
                    cv.drawBitmap(bm1, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
                if (bm2 != null) {
                    cv.drawBitmap(bm2, mPhotoSetPosX2, mPhotoSetPosY2, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX2, mPhotoSetPosY2, null);
                if (bm3 != null) {
                    cv.drawBitmap(bm3, mPhotoSetPosX3, mPhotoSetPosY3, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX3, mPhotoSetPosY3, null);
                if (bm4 != null) {
                    cv.drawBitmap(bm4, mPhotoSetPosX4, mPhotoSetPosY4, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX4, mPhotoSetPosY4, null);
            } else {
                if (bm5 != null) {
                    cv.drawBitmap(bm5, mPhotoSetPosX1, mPhotoSetPosY1, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX1, mPhotoSetPosY1, null);
                if (bm6 != null) {
                    cv.drawBitmap(bm6, mPhotoSetPosX2, mPhotoSetPosY2, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX2, mPhotoSetPosY2, null);
                if (bm7 != null) {
                    cv.drawBitmap(bm7, mPhotoSetPosX3, mPhotoSetPosY3, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX3, mPhotoSetPosY3, null);
                if (bm8 != null) {
                    cv.drawBitmap(bm8, mPhotoSetPosX4, mPhotoSetPosY4, null);
                } else cv.drawBitmap(mBmpBlankPhoto, mPhotoSetPosX4, mPhotoSetPosY4, null);
            }
        }

        mBackgroundPatternSetFlagForMenu = true;

        return bmBackCanvas;
    }

    /**
     * Builds the picker from the fixed settings plus the current dialogTitle and preset color, and
     * adds it as a fragment. commitAllowingStateLoss lets the transaction go through even after
     * the activity state was saved, in which case it is not restored.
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
                .setColor(mColorPickerPrsetColor)
                .create();
        // The pick is delivered to onColorSelected on this activity.
        dialog.setColorPickerDialogListener(this);

        getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "biziseal:EditPhotoGraySealDecoActivity")
                .commitAllowingStateLoss();
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // dialogTitle records which button opened the picker, so it must be set before
        // showFreeColorPickerDialog. The six-digit format drops the alpha: 0x80FF0000 becomes
        // "#FF0000", which parses back to the opaque 0xFFFF0000.
        if (dialogTitle == R.string.dialog_title_edit_background_color) { //地色変更の場合
            StColorCode = String.format("#%06X", (0xFFFFFF & color));
            BackgroundColor = Color.parseColor(StColorCode);

            // The new color is applied in the current mode: under the pattern in pattern mode, or
            // alone in color mode, each with or without gradation.
            if (mBackgroundPatternSetFlagForMenu == false) {
                if (mFlagGradationUse == true){
                    mEditPhotoGraySheet = set_background_pattern_gradation(BmpBackgroundPattern);
                } else {
                    mEditPhotoGraySheet = set_background_pattern(BmpBackgroundPattern);
                }
                BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                stickerView.setBackground(bmDrawable_cw2);
                mTempDataSetFlag = true;
            }else{
                if (mFlagGradationUse == true){
                    mEditPhotoGraySheet = editPhotoGraySheetGradation(BackgroundColor, BackgroundColor2);
                }else{
                    mEditPhotoGraySheet = editPhotoGraySheet(BackgroundColor);
                }
                BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                stickerView.setBackground(bmDrawable_cw2);
                mTempDataSetFlag = true;
            }
        }
        else if (dialogTitle == R.string.dialog_title_edit_background_color_gradation_1) { //グラデーション色１変更の場合
            // The gradation colors keep the picked value as is. In pattern mode the repaint uses
            // the pattern gradient, which reads both colors from the fields.
            BackgroundColor = color;

            if(mBackgroundPatternSetFlagForMenu == false){
                mEditPhotoGraySheet = set_background_pattern_gradation(BmpBackgroundPattern);
            }else {
                mEditPhotoGraySheet = editPhotoGraySheetGradation(color, BackgroundColor2);
            }

            BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
            stickerView.setBackground(bmDrawable_cw2);
            mTempDataSetFlag = true;
        }
        else if (dialogTitle == R.string.dialog_title_edit_background_color_gradation_2) { //グラデーション色２変更の場合
            // Second gradation color, handled like the first but in the other field.
            BackgroundColor2 = color;

            if(mBackgroundPatternSetFlagForMenu == false){
                mEditPhotoGraySheet = set_background_pattern_gradation(BmpBackgroundPattern);
            }else {
                mEditPhotoGraySheet = editPhotoGraySheetGradation(BackgroundColor, color);
            }

            BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
            stickerView.setBackground(bmDrawable_cw2);
            mTempDataSetFlag = true;
        }

    }

    /**
     * Nothing needs doing when the picker closes.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results act. On any other result the method returns before the changed
        // flag is set.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            if (requestCode == REQUESTCODE_DECO_IMAGE) {
                // The decoration path must contain "DecoFolder2/". The part after it becomes the
                // sticker's file name; for example, ".../DecoFolder2/star.png" gives "star.png".
                String bm_path = intent.getStringExtra("FarmeFilePath");
                String[] splToFilePath = bm_path.split("DecoFolder2/", 0);
                Bitmap bitmap = BitmapFactory.decodeFile(bm_path);
                Drawable sticker_drawable = new BitmapDrawable(bitmap);

                Sticker st = new DrawableSticker(sticker_drawable);
                stickerView.addStickerSenzyaBottom(st, splToFilePath[1]);
            } else if (requestCode == REQUESTCODE_DECO_STRING_YOKO) {
                // Horizontal text result. The editor leaves the rendered text bitmap in
                // MyApplication and returns text, colors, stroke, shadow, the cancel flag and a
                // font slot, which defaults to 0 when none is sent.
                String Type = intent.getStringExtra("EditType");
                String StString = intent.getStringExtra("EditText");
                int Color = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", -16777216);
                int StrokeSize = intent.getIntExtra("NAME_STROKE_SIZE", 0);
                int StrokeColor = intent.getIntExtra("NAME_STROKE_COLOR", -1);
                String StShadowColor = intent.getStringExtra("NAME_SHADOW_COLOR");
                boolean CancelFlag = intent.getBooleanExtra("EDIT_CANCEL_FLAG", false);
                int NamePos = intent.getIntExtra("NAME_SEAL_POS", 0);
                Typeface font = null;
                font = app.getNameTypeface(NamePos);

                String fontName = app.getFontName();

                // EditType must be present because equalsIgnoreCase is called on it. "edit"
                // re-adds the double-tapped sticker at the saved mX, mY, mScale and mAngle with
                // direction 0. Any other type adds a new sticker only when both the text and the
                // edit bitmap exist.
                if (Type.equalsIgnoreCase("edit")) {
                    Bitmap bitmap = app.getEditBitmap();
                    Drawable sticker_drawable = new BitmapDrawable(bitmap);

                    stickerView.addSenzyaPre(new DrawableSticker(sticker_drawable),mX,mY,mScale,mAngle,StString,Color,StrokeSize,StrokeColor,0,font,fontName,CancelFlag,StShadowColor);
                    TextColor = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", -16777216);
                    app.setNameTextColor(TextColor, 0);

                }else {
                    if (StString != null) {
                        Bitmap bitmap = app.getEditBitmap();
                        if (bitmap != null) {
                            Drawable sticker_drawable = new BitmapDrawable(bitmap);

                            stickerView.addStickerJustWidthBottom(new DrawableSticker(sticker_drawable), StString, Color, StrokeSize, StrokeColor, 0, font, fontName, StShadowColor);
                            TextColor = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", -16777216);
                            app.setNameTextColor(TextColor, 0);
                        }
                    }
                }
            } else if (requestCode == REQUESTCODE_DECO_STRING_TATE) {

                // Vertical text result, handled the same way with direction 1. New vertical text
                // is added through addStickerJustWidth instead of the bottom variant used for
                // horizontal text.
                String Type = intent.getStringExtra("EditType");
                String StString = intent.getStringExtra("EditText");
                int Color = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", -16777216);
                int StrokeSize = intent.getIntExtra("NAME_STROKE_SIZE", 0);
                int StrokeColor = intent.getIntExtra("NAME_STROKE_COLOR", -1);
                String StShadowColor = intent.getStringExtra("NAME_SHADOW_COLOR");
                boolean CancelFlag = intent.getBooleanExtra("EDIT_CANCEL_FLAG", false);
                int NamePos = intent.getIntExtra("NAME_SEAL_POS", 0);
                Typeface font = null;
                font = app.getNameTypeface(NamePos);

                String fontName = app.getFontName();

                if (Type.equalsIgnoreCase("edit")) {
                    Bitmap bitmap = app.getEditBitmap();
                    Drawable sticker_drawable = new BitmapDrawable(bitmap);

                    stickerView.addSenzyaPre(new DrawableSticker(sticker_drawable),mX,mY,mScale,mAngle,StString,Color,StrokeSize,StrokeColor,1,font,fontName,CancelFlag,StShadowColor);
                    TextColor = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", -16777216);
                    app.setNameTextColor(TextColor, 0);

                }else {
                    if (StString != null) {
                        Bitmap bitmap = app.getEditBitmap();
                        if (bitmap != null) {
                            Drawable sticker_drawable = new BitmapDrawable(bitmap);

                            stickerView.addStickerJustWidth(new DrawableSticker(sticker_drawable), StString, Color, StrokeSize, StrokeColor, 1, font, fontName, StShadowColor);
                            TextColor = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", -16777216);
                            app.setNameTextColor(TextColor, 0);

                        }
                    }
                }

            } else if (requestCode == REQUESTCODE_PHOTO_STRING) {

                // Photo text result: the sticker is built from the edit bitmap and named with the
                // returned text.
                String StString = intent.getStringExtra("NAME_TEXT");
                int Color = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", -16777216);
                int StrokeSize = intent.getIntExtra("NAME_STROKE_SIZE", 0);
                int StrokeColor = intent.getIntExtra("NAME_STROKE_COLOR", -1);
                String StShadowColor = intent.getStringExtra("NAME_SHADOW_COLOR");
                Bitmap bitmap = app.getEditBitmap();
                if (bitmap != null) {
                    Drawable sticker_drawable = new BitmapDrawable(bitmap);

                    stickerView.addStickerSenzyaBottom(new DrawableSticker(sticker_drawable), StString);
                }
            } else if (requestCode == REQUESTCODE_SEAL_LIST) {
                if (RESULT_OK == resultCode) {

                    // The cabinet seal image is downloaded in the background, with progress dialog
                    // 1 shown until onFinishGetImageBitmapURL. At the same time the seal's record
                    // id is reported through UseSealTask.
                    String CABINET_SEAL_IMAGE_PATH = intent.getStringExtra("CABINET_SEAL_IMAGE_PATH");
                    String CABINET_SEAL_REC_ID  = intent.getStringExtra("CABINET_SEAL_REC_ID");

                    mGetImageBitmapUrlTask = new GetImageBitmapUrlTask(this, CABINET_SEAL_IMAGE_PATH, getApplicationContext());
                    mGetImageBitmapUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    showDialog(1);

                    String[] apply_data = {"biziseal",CABINET_SEAL_REC_ID};
                    UseSealTask post = new UseSealTask(this, "https://seal-api.example/api/sp/use_seal");
                    post.execute(apply_data);

                }
            }else if (requestCode == REQUESTCODE_ADD_BACKGRPUND) {
                //背景画像登録時
                app = (MyApplication) getApplication();

                // Paper size 4 loads the temporary photo-seal background and 5 the temporary mini
                // background. The picture is drawn under the photo slots and marked to be kept on
                // save.
                int editSize = intent.getIntExtra("edit_paper_size", 4);
                if (editSize == 4) BmpBackgroundImage = app.getSheetPhotoGrayBackgroundImageTemp(EditSheetPos);
                else if (editSize == 5) BmpBackgroundImage = app.getSheetInstaxMiniBackgroundImageTemp(EditSheetPos);

                mEditPhotoGraySheet = set_background_image(BmpBackgroundImage);
                BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                stickerView.setBackground(bmDrawable_cw2);

                mBackgroundImageSetFlag = true;
            } else if (requestCode == REQUESTCODE_EDIT_PHOTO) {

                // After the photo editor returns, the sheet is repainted so the new photos appear.
                // Pattern or color is used when there is no background picture, and the picture
                // otherwise.
                if (mBackgroundPatternSetFlagForMenu == false) { //地模様設定時
                    if (BmpBackgroundImage == null) {
                        if (mFlagGradationUse == true){
                            mEditPhotoGraySheet = set_background_pattern_gradation(BmpBackgroundPattern);
                        } else {
                            mEditPhotoGraySheet = set_background_pattern(BmpBackgroundPattern);
                        }
                        BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                        stickerView.setBackground(bmDrawable_cw2);
                    }
                } else { //地色パターン選択時
                    if (BmpBackgroundImage == null) {
                        if (mFlagGradationUse == true){
                            mEditPhotoGraySheet = editPhotoGraySheetGradation(BackgroundColor, BackgroundColor2);
                        }else{
                            mEditPhotoGraySheet = editPhotoGraySheet(BackgroundColor);
                        }

                        BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                        stickerView.setBackground(bmDrawable_cw2);
                    }
                }
                if (BmpBackgroundImage != null) {
                    mEditPhotoGraySheet = set_background_image(BmpBackgroundImage);
                    BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                    stickerView.setBackground(bmDrawable_cw2);
                }
                // This flag is sent to the next photo edit as PHOTO_GRAY_PHOTO_SET_FLAG.
                mPhotoSetFlag = true;
            }

            // Every successful result counts as an unsaved change, so the header back button asks
            // before discarding.
            mTempDataSetFlag = true;
        }
    }


    /**
     * Builds the dialogs shown by id through showDialog. The activity creates each id once and
     * reuses it, so the listeners read the fields as they are at click time, not as they were at
     * creation.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);
        Dialog dialog;

        // DIPS単位をpixelに変換する
        int horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // Title paddings of 24 dp and 16 dp converted to pixels; at a density of 2.0 they are 48
        // and 32.
        int verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());


        switch (id) {
            // Dialog 0 chooses the text to add: horizontal (0), vertical (1) or photo text (2).
            // Each opens in add mode with empty text after the shared color code is reset. The
            // last item only dismisses.
            case REQUESTCODE_DECO_STRING_YOKO:
                final String[] items = new String[4];
                items[0] = getResources().getString(R.string.dialog_select_add_sozai_string_yoko);
                items[1] = getResources().getString(R.string.dialog_select_add_sozai_string_tate);
                items[2] = getResources().getString(R.string.dialog_select_add_sozai_pict_string);
                items[3] = getResources().getString(R.string.dialog_select_cancel);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                 TextView title = new TextView(this);
                title.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title.setTextColor(Color.WHITE);
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                title.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                title.setText("追加する素材の選択");
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder.setCustomTitle(title);

                builder.setItems(items, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(EditPhotoGraySealDecoActivity.this, EditSenzyaTextYoko2Activity.class);
                            intent.putExtra("EditText", "");
                            intent.putExtra("EditType", "add");
                            intent.putExtra("SASHIFUDA_TYPE", "TYPE_2CHAR_YOKO");
                            // 背景色リセットしてから遷移する
                            app.setColorCode(Color.BLACK);

                            intent.putExtra("DownloadFilePath", "");

                            startActivityForResult(intent, REQUESTCODE_DECO_STRING_YOKO);

                            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                            app.clearFontName();
                        } else if (which == 1) {
                            Intent intent = new Intent(EditPhotoGraySealDecoActivity.this, EditSenzyaTextTateActivity.class);
                            intent.putExtra("EditText", "");
                            intent.putExtra("EditType", "add");
                            intent.putExtra("SASHIFUDA_TYPE", "TYPE_2CHAR");
                            // 背景色リセットしてから遷移する
                            app.setColorCode(Color.BLACK);

                            intent.putExtra("DownloadFilePath","");

                            startActivityForResult(intent, REQUESTCODE_DECO_STRING_TATE);

                            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

                            app.clearFontName();
                        } else if (which == 2) {
                            Intent intent = new Intent(EditPhotoGraySealDecoActivity.this, EditPhotoTextYokoActivity.class);
                            intent.putExtra("EditText", "");
                            intent.putExtra("EditType", "add");
                            intent.putExtra("SASHIFUDA_TYPE", "TYPE_1CHAR_YOKO");
                            // 背景色リセットしてから遷移する
                            app.setColorCode(Color.BLACK);

                            intent.putExtra("DownloadFilePath","");

                            startActivityForResult(intent, REQUESTCODE_PHOTO_STRING);

                            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        } else if (which == 3) {
                            dialog.dismiss();
                        }
                    }
                });

                dialog = builder.create();
                break;
            // Dialog 1 is the download progress shown while a cabinet seal image is fetched. It
            // cannot be cancelled and is dismissed in onFinishGetImageBitmapURL.
            case REQUESTCODE_DECO_STRING_YOKO + 1:
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));  // プログレスダイアログのメッセージを設定
                progressDialog.setIndeterminate(true);  // プログレスダイアログに不確定モードを設定
                progressDialog.setCancelable(false);
                dialog = progressDialog;
                break;

            // Pattern tile size dialog, the same id as REQUESTCODE_DECO_STRING_YOKO + 2. The
            // choices are 150, 100 and 50 pixels, or none, which returns to color mode. Each list
            // choice repaints in the current mode and gradation setting.
            case REQUESTCODE_DECO_STRING_TATE+1:
                final String[] items_BAK_SIZE = new String[5];
                items_BAK_SIZE[0] = "大";
                items_BAK_SIZE[1] = "中";
                items_BAK_SIZE[2] = "小";
                items_BAK_SIZE[3] = "なし";
                items_BAK_SIZE[4] = getResources().getString(R.string.dialog_select_cancel);

                AlertDialog.Builder builder_BK_SIZE = new AlertDialog.Builder(this);
                TextView title2 = new TextView(this);
                title2.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title2.setTextColor(Color.WHITE);
                title2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                title2.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                title2.setText("背景パターンサイズ設定");
                title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder_BK_SIZE.setCustomTitle(title2);

                builder_BK_SIZE.setItems(items_BAK_SIZE, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        if (which == 0) {
                            BmpBackgroundPatternSize = 150;
                        } else if (which == 1) {
                            BmpBackgroundPatternSize = 100;
                        } else if (which == 2) {
                            BmpBackgroundPatternSize = 50;
                        } else if (which == 3) {
                            // This choice also drops BmpBackgroundCanvas, so the next save passes
                            // null for it to createBitmapBackground and stores null as the sheet's
                            // canvas.
                            mBackgroundPatternSetFlagForMenu = true;
                            BmpBackgroundCanvas = null;
                            BmpBackgroundPattern = null;
                        } else if (which == 4) {
                            dialog.dismiss();
                        }

                        if (which >= 0 ) {
                            if (mBackgroundPatternSetFlagForMenu == true) {
                                if (mFlagGradationUse == true) {
                                    mEditPhotoGraySheet = editPhotoGraySheetGradation(BackgroundColor, BackgroundColor2);
                                } else {
                                    mEditPhotoGraySheet = editPhotoGraySheet(BackgroundColor);
                                }
                            } else if (mFlagGradationUse == true) {
                                mEditPhotoGraySheet = set_background_pattern_gradation(BmpBackgroundPattern);
                            } else {
                                mEditPhotoGraySheet = set_background_pattern(BmpBackgroundPattern);
                            }

                            BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                            stickerView.setBackground(bmDrawable_cw2);
                        }
                    }
                });

                dialog = builder_BK_SIZE.create();
                break;

            // Dialog 5 is a plain notice shown when reset or centering found nothing to act on.
            case REQUESTCODE_DECO_STRING_YOKO + 5:

                AlertDialog.Builder builder_reset = new AlertDialog.Builder(this);
                TextView title3 = new TextView(this);
                title3.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title3.setTextColor(Color.WHITE);
                title3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                title3.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                title3.setText(getResources().getString(R.string.dialog_title_confirm));

                title3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder_reset.setCustomTitle(title3);
                builder_reset.setMessage(getResources().getString(R.string.dialog_message_caution_select_parts));
                builder_reset.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //  ここでOKがクリックされた時の処理を行う

                    }
                });

                dialog = builder_reset.create();
                break;

            // Dialog 3 is the notice shown by the size button while no pattern is set.
            case REQUESTCODE_DECO_STRING_YOKO + 3:

                AlertDialog.Builder builder_size = new AlertDialog.Builder(this);
                TextView title3_size = new TextView(this);
                title3_size.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title3_size.setTextColor(Color.WHITE);
                title3_size.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                title3_size.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                title3_size.setText(getResources().getString(R.string.dialog_title_confirm));

                title3_size.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder_size.setCustomTitle(title3_size);
                builder_size.setMessage(getResources().getString(R.string.dialog_message_caution_set_pattern));
                builder_size.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //  ここでOKがクリックされた時の処理を行う

                    }
                });

                dialog = builder_size.create();
                break;
            // Dialog 4 chooses between a decoration image (result REQUESTCODE_DECO_IMAGE) and a
            // seal fetched from the server through the cabinet (result REQUESTCODE_SEAL_LIST). The
            // cancel item has no case and just closes the list.
            case REQUESTCODE_DECO_STRING_YOKO + 4:
                final String[] items_2 = new String[3];
                items_2[0] = getResources().getString(R.string.button_title_select_add_deco);
                items_2[1] = getResources().getString(R.string.button_title_select_add_seal);
                items_2[2] = getResources().getString(R.string.dialog_select_cancel);

                AlertDialog.Builder builder_2 = new AlertDialog.Builder(this);
                TextView title2_2 = new TextView(this);
                title2_2.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title2_2.setTextColor(Color.WHITE);
                title2_2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                title2_2.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                title2_2.setText("追加する素材の選択");
                title2_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder_2.setCustomTitle(title2_2);

                builder_2.setItems(items_2, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Intent mintent = new Intent(EditPhotoGraySealDecoActivity.this, MaterialDecoListActivity.class);
                                startActivityForResult(mintent, REQUESTCODE_DECO_IMAGE);
                                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                                break;
                            case 1:
                                Intent intent = new Intent(EditPhotoGraySealDecoActivity.this, CabinetSealActivity.class);
                                intent.putExtra("CABINET_GET_THUM_KIND","GET_SERVER"); //サーバーから取得するための種別
                                intent.putExtra("CABINET_GET_RESULT_TYPE",1); //キャビネット画面での結果戻り方法
                                intent.putExtra("CABINET_SEAL_REQUEST_CONTENT_TYPE", 2); //画面キャビネットでのの取って来る画像種類

                                startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                break;
                        }
                    }
                });

                dialog = builder_2.create();
                break;

            // Dialog 6 confirms leaving with unsaved changes. OK drops every photo edited during
            // this visit and finishes with RESULT_CANCELED; Cancel stays on the screen.
            case REQUESTCODE_DECO_STRING_YOKO + 6:

                AlertDialog.Builder builder_confirm = new AlertDialog.Builder(this);
                TextView title3_confirm = new TextView(this);
                title3_confirm.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title3_confirm.setTextColor(Color.WHITE);
                title3_confirm.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                title3_confirm.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                title3_confirm.setText(getResources().getString(R.string.dialog_title_confirm));

                title3_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder_confirm.setCustomTitle(title3_confirm);
                builder_confirm.setMessage(getResources().getString(R.string.dialog_message_confirm_delete_deco));
                builder_confirm.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //  ここでOKがクリックされた時の処理を行う
                        for (int i = 0; i < 4; i++) {
                            // All four temporary entries of both sheets are cleared, so only
                            // committed photos remain.
                            app.clearEditPhotoGrayBitmapTemp1(i);
                            app.clearEditPhotoGrayBitmapTemp2(i);
                            app.clearEditPhotoGrayBitmapTemp2_1(i);
                            app.clearEditPhotoGrayBitmapTemp2_2(i);
                        }
                        Intent intent = new Intent();
                        intent.putExtra( "PHOTO_GRAY_EDIT_NUM", EditNum);
                        intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                        setResult(RESULT_CANCELED, intent);
                        finish();

                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

                    }
                });

                builder_confirm.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //  ここでCANCELがクリックされた時の処理を行う
                        //    　ここでは何もせずに画面を閉じるのみとします
                    }
                });

                dialog = builder_confirm.create();
                break;

            // Dialog 7 sets the gradation direction. While gradation is off, every choice leaves
            // the direction and the sheet unchanged.
            case REQUESTCODE_DECO_STRING_YOKO + 7:
                final String[] items_DIRECTION = new String[5];
                items_DIRECTION[0] = "左右";
                items_DIRECTION[1] = "上下";
                items_DIRECTION[2] = "右斜め";
                items_DIRECTION[3] = "左斜め";
                items_DIRECTION[4] = getResources().getString(R.string.dialog_select_cancel);

                AlertDialog.Builder builder_GRADATION_DIRECTION = new AlertDialog.Builder(this);
                TextView title2_gradation = new TextView(this);
                title2_gradation.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title2_gradation.setTextColor(Color.WHITE);
                title2_gradation.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                title2_gradation.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                title2_gradation.setText("グラデーション向き設定");
                title2_gradation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder_GRADATION_DIRECTION.setCustomTitle(title2_gradation);

                builder_GRADATION_DIRECTION.setItems(items_DIRECTION, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        if (mFlagGradationUse == true) {
                            if (which == 0) {
                                mDirectionGradation = 0; //left→right gradation
                            } else if (which == 1) {
                                mDirectionGradation = 1; //bottom→top gradation
                            } else if (which == 2) {
                                mDirectionGradation = 2; //bottomRight→topLeft gradation
                            } else if (which == 3) {
                                mDirectionGradation = 3; //topRight→bottomLeft gradation
                            } else if (which == 4) {
                                dialog.dismiss();
                            }

                            // Repaints with the new direction, using the pattern gradient in
                            // pattern mode and the plain gradient in color mode.
                            if (which >= 0 ) {
                                if (mBackgroundPatternSetFlagForMenu == false) {
                                    mEditPhotoGraySheet = set_background_pattern_gradation(BmpBackgroundPattern);
                                } else {
                                    mEditPhotoGraySheet = editPhotoGraySheetGradation(BackgroundColor, BackgroundColor2);
                                }

                                BitmapDrawable bmDrawable_cw2 = new BitmapDrawable(getResources(), mEditPhotoGraySheet);
                                stickerView.setBackground(bmDrawable_cw2);
                                mTempDataSetFlag = true;
                            }
                        }
                    }
                });

                dialog = builder_GRADATION_DIRECTION.create();
                break;

            default:
                dialog = null;
        }
        return dialog;
    }

    /**
     * Download callback. It closes progress dialog 1, catching the exception if that dialog was
     * never shown, and adds the seal as a sticker.
     */
    @Override
    public void onFinishGetImageBitmapURL(Bitmap bm) {
        try {
            dismissDialog(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sticker's file name is the current local time in yyyyMMdd_HHmmss form plus ".png",
        // 19 characters in all.
        Calendar cl = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Drawable sticker_drawable = new BitmapDrawable(bm);

        Sticker st = new DrawableSticker(sticker_drawable);
        stickerView.addStickerSenzyaBottom(st,sdf.format(cl.getTime()) +".png");

    }

    /**
     * Opens the photo editor for the given sheet and forwards the seal settings from this screen's
     * intent. Positions 1 to 4 map to REQUESTCODE_EDIT_SEAL_2 to _5 and any other position to _1,
     * so position 0 gives 1000.
     */
    private void gotoEditPhoto(int sheetPos) {
        Intent intent = new Intent(this, EditPhotoGraySealActivity.class);
        intent.putExtra("name_seal_size", PhotoGraySealSize);
        intent.putExtra("name_seal_type", NameSealType);
        intent.putExtra("PHOTO_GRAY_EDIT_NUM", EditNum);
        intent.putExtra("name_seal_num_max", MaxNameNum);
        intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
        intent.putExtra("name_seal_line", NameSealLine);
        intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", sheetPos);

        int requestCode;
        if (sheetPos == 1) {
            requestCode = REQUESTCODE_EDIT_SEAL_2;
        } else if (sheetPos == 2) {
            requestCode = REQUESTCODE_EDIT_SEAL_3;
        } else if (sheetPos == 3) {
            requestCode = REQUESTCODE_EDIT_SEAL_4;
        } else if (sheetPos == 4) {
            requestCode = REQUESTCODE_EDIT_SEAL_5;
        } else {
            requestCode = REQUESTCODE_EDIT_SEAL_1;
        }
        // The per-sheet code travels only as an extra. The photo editor answers under
        // REQUESTCODE_EDIT_PHOTO, and the shared edit bitmap is cleared before it starts.
        intent.putExtra("PHOTO_GRAY_REQUEST_CODE", requestCode);
        intent.putExtra("PHOTO_GRAY_PHOTO_SET_FLAG", mPhotoSetFlag);
        ((MyApplication) getApplication()).clearEditBitmap();

        startActivityForResult(intent, REQUESTCODE_EDIT_PHOTO);
        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
    }

    @Override
    public void onFinishUseSeal(int httpResult, String[] results_param) {

    }

    /**
     * Kept as a field because the gradation switch enables it and greys it out.
     */
    private LinearLayout LLBT_BK_COLOR_NO_GRADE;
    private ProgressDialog mProgress;
    /**
     * Saved sheet background restored in onCreate. While it is non-null, onCreate skips the
     * pattern and color rendering.
     */
    private Bitmap BmpCroppedImage;
    /**
     * Background picture for this sheet. When non-null it is drawn under the photo slots in place
     * of pattern or color, and the repaint after a photo edit keeps using it.
     */
    private Bitmap BmpBackgroundImage;
    /**
     * Canvas passed to the StickerView when saving; the "なし" size choice sets it to null.
     */
    private Bitmap BmpBackgroundCanvas;
    /**
     * Pattern bitmap at its original size, null outside pattern mode.
     */
    private Bitmap BmpBackgroundPattern;
    /**
     * Flat color and first gradation color; BackgroundColor2 below is the second gradation color,
     * with -1 read as none in onCreate.
     */
    private int BackgroundColor;
    private int BackgroundColor2;
    /**
     * True while the sheet is in color mode and false in pattern mode. The size button, the color
     * picker result and every repaint branch on it.
     */
    private boolean mBackgroundPatternSetFlagForMenu; //menuから設定されたとき
    /**
     * True when the save should keep the background picture; the color and pattern render methods
     * clear it.
     */
    private boolean mBackgroundImageSetFlag;
    private boolean mPhotoSetFlag;
    /**
     * Any unsaved change; it decides whether header back asks for confirmation.
     */
    private boolean mTempDataSetFlag;
    private int dialogType;
    /**
     * String resource id that serves both as the picker title and as the key onColorSelected
     * branches on.
     */
    private int dialogTitle;
    private int colorShape;
    private int[] presets;
    /**
     * Color the picker opens with; every picker button sets it just before opening.
     */
    private int mColorPickerPrsetColor = -12615809;

    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;

    private String StColorCode;

    private LinearLayout LLBT_BK_SIZE;

    private LinearLayout LLBT_BK_PATTERN;
    private Animation mInToTopAnimation;
    private Animation mInToBottomAnimation;
    private Animation mOutToTopAnimation;
    private Animation mOutToBottomAnimation;

    /**
     * Most recently rendered sheet, which is also the StickerView background.
     */
    private Bitmap mEditPhotoGraySheet;
    private Bitmap mBmpBackGround;
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;

    /**
     * Gradient extent, set in onCreate to the canvas size for the sheet type.
     */
    private int BmpBackgroundGradationWidth;
    private int BmpBackgroundGradationHeight;
    private boolean mFlagGradationUse = false;
    private int mDirectionGradation = 1; //bottom→top gradation default

    /**
     * Placeholder drawn in empty photo slots, sized per sheet type in onCreate.
     */
    private Bitmap mBmpBlankPhoto = null;
    /**
     * Top-left pixel positions of photo slots 1 to 4 on the sheet canvas; a mini sheet uses only
     * the first pair.
     */
    private float mPhotoSetPosX1;
    private float mPhotoSetPosY1;
    private float mPhotoSetPosX2;
    private float mPhotoSetPosY2;
    private float mPhotoSetPosX3;
    private float mPhotoSetPosY3;
    private float mPhotoSetPosX4;
    private float mPhotoSetPosY4;

    private LinearLayout LLBT_BK_COLOR;
    private LinearLayout LLBT_BK_COLOR2;

    /**
     * With the back key ignored, the screen can be left only through the header back button or by
     * saving, and both set a result.
     */
    @Override
    public void onBackPressed() {
        // 戻るボタンでの挙動を起こさないように、何もしない
    }

    /**
     * Reads the display cutout's safe insets through reflection and shows the header padding view
     * when the top inset is non-zero. Any failure is caught and only logged, leaving the padding
     * view as the layout defines it. That includes null insets or a null cutout, which make a
     * later invoke throw.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (null == windowInsets) {
                Log.e(TAG, "windowInsets == null");
            }
            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);
            if (null == displayCutout) {
                Log.e(TAG, "displayCutout == null");
            }
            Class<?> DisplayCutoutClz = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTopMethod = DisplayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_TOP);
            Method getSafeInsetLeftMethod = DisplayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Method getSafeInsetRightMethod = DisplayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Method getSafeInsetBottomMethod = DisplayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);

            int insetTop = (Integer) getSafeInsetTopMethod.invoke(displayCutout);
            int insetLeft = (Integer) getSafeInsetLeftMethod.invoke(displayCutout);
            int insetRight = (Integer) getSafeInsetRightMethod.invoke(displayCutout);
            int insetBottom = (Integer) getSafeInsetBottomMethod.invoke(displayCutout);
            if (insetTop != 0) {
                LinearLayout LLTOPTitle = (LinearLayout) findViewById(R.id.header_padding_layout);
                LLTOPTitle.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
    /**
     * Method and class names looked up by reflection in onAttachedToWindow.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

}
