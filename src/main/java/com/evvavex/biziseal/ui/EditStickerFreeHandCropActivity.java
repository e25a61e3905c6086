/*
 * Runs a screen where the user traces a free-hand outline over a source image, styles the cut line
 * around the cropped result, and hands an image on to the next editing screen. The source bitmap
 * comes from MyApplication in onCreate, or from a camera shot or gallery pick that returns to
 * onActivityResult after the permission checks. Either way, addFreeHandCropView places a
 * FreeHandCropView with id 100 over it. When that view's positive callback fires, the view is
 * removed and two image views are filled from FreeHandCropView's static caches, which the border,
 * gap and conversion dialogs then read and redraw. Dialogs are built by id in onCreateDialog and
 * opened with showDialog, and the line colour and width live in this activity's fields between
 * redraws.
 */
package com.evvavex.biziseal.ui;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.Const;
import com.evvavex.biziseal.FreeHandCropView;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Implements ColorPickerDialogListener so the picker opened by showFreeColorPickerDialog reports
 * the chosen colour back through onColorSelected.
 */
public class EditStickerFreeHandCropActivity extends AppCompatActivity implements ColorPickerDialogListener {
    /**
     * Class and method names that onAttachedToWindow looks up by reflection to read the display
     * cutout's safe insets.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    private SharedPreferences mAppPrefs;
    /**
     * Starting colour handed to the picker; the colour button sets it from StColorCode just before
     * each open, so the picker starts on the current line colour.
     */
    private int mColorPickerPrsetColor = Color.BLACK;
    private ImageView IvGuideHandCrop;
    private TextView TvGuideHandCrop;
    private ScrollView SvBtnBase;
    /**
     * Source image for cropping. It is replaced by camera or gallery results, passed into every
     * new crop view, and stored in MyApplication by the next, frame and mold buttons.
     */
    Bitmap bitmap;
    /**
     * Holds the crop result that the save and OK buttons read from FreeHandCropView's cache just
     * before storing it in MyApplication.
     */
    private Bitmap CreateBitmap;
    /**
     * Decoded once in onCreate, then passed to each new FreeHandCropView and to the perfect-circle
     * conversion.
     */
    Bitmap bitmap_cross;
    private int SetBorderColorAlpha, SetBorderColorRed, SetBorderColorGreen, SetBorderColorBlue;
    /**
     * Current cut line width passed to drawBorder. Dialog 3 sets it to 65, 50, 35 or 0, and the
     * colour and style redraws reuse whatever value it holds.
     */
    private float SetBorderWidth;
    private boolean MoldLineFlag;
    private LinearLayout LLBT_CropAgain, LLBT_SetBorderColor, LLBT_SetBorderWidth;
    private LinearLayout LLBT_OK;
    Button mBtSetGap, mBtNextPict, mBtClear, mBtSetBorder, mBtSetBorderKind, mBtSetBorderWidth, mBtConvert, mBtNext;
    /**
     * Current line colour as a hex string for drawBorder and Color.parseColor. It starts as
     * eight-digit ARGB and becomes six-digit RGB once a colour is picked; parseColor accepts both
     * forms.
     */
    private String StColorCode;
    /**
     * Edit kind read from the launching intent (0 when absent) and forwarded on most navigations
     * so the next screens keep the same mode.
     */
    private int Kind;
    /**
     * Filled from dialog 7's text box when its OK button is pressed.
     */
    private String SealName;
    /**
     * Static reference to the application object, assigned in onCreate and again in dialog 8's
     * save handler.
     */
    static MyApplication app;
    /**
     * Settings copied into the colour picker builder on each open. dialogTitle is set by the
     * colour button right before the picker is shown.
     */
    private int dialogType, dialogTitle, colorShape;
    private int[] presets;
    private boolean allowPresets,allowCustom, showAlphaSlider, showColorShades;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the window is set up for edge-to-edge drawing before the
        // content view is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sticker_free_hand_crop);

        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);

        TvGuideHandCrop = findViewById(R.id.tv_guide_hand_crop);
        IvGuideHandCrop = findViewById(R.id.iv_guide_hand_crop);
        SvBtnBase = findViewById(R.id.sv_btn_base);

        Intent intent = this.getIntent();
        // A missing extra gives 0. The value is only forwarded, never branched on here.
        Kind = intent.getIntExtra("EDIT_KIND", 0);

        //フルスクリーン表示設定 & ノッチ対応
        Window window = getWindow();
        // SHORT_EDGES lets the layout extend into a cutout on the short edges of the screen;
        // onAttachedToWindow then decides whether the header needs padding.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // インセットコントローラの取得（画面部品コントローラ）
        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Keeps the status bar but hides the navigation bar. onResume repeats both calls so the
        // bar is hidden again whenever the screen returns to the foreground.
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        //  ColorPicker 初期設定
        dialogType = 0;
        colorShape = 1;
        // The colour list offered as presets in the picker; allowPresets and allowCustom below
        // enable both the preset and custom pages.
        presets = ColorPickerDialog.BIJIMOJI_COLORS; // 色の設定
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;


        // The header back button has two roles, chosen by whether the drawing guide is visible,
        // because the hardware back key is ignored in onBackPressed.
        Button btHeaderBack = findViewById(R.id.button_header_back);
        btHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the guide image is visible, back leaves for the material kind screen.
                // Otherwise, back only undoes the current crop and returns to drawing mode.
                if(IvGuideHandCrop.getVisibility() == View.VISIBLE){
                    //画面遷移
                    Intent intent = new Intent(EditStickerFreeHandCropActivity.this, SelectEditSealMaterialKindActivity.class);
                    // Forwards the received kind so the material kind screen opens in the same
                    // mode.
                    intent.putExtra("EDIT_KIND", Kind);
                    startActivity(intent);
                    EditStickerFreeHandCropActivity.this.finish();
                    // アニメーション時間
                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                } else {
                    // 判子画像、カット線の非表示
                    ImageView iv_1 = findViewById(R.id.imageView_1);
                    // Hides the semi-transparent source overlay and the cut line layer before a
                    // fresh crop view is placed on top.
                    ImageView iv_2 = findViewById(R.id.imageView_2);
                    iv_1.setVisibility(View.INVISIBLE);
                    iv_2.setVisibility(View.INVISIBLE);
                    // 切り抜きビューを再配置
                    addFreeHandCropView();
                    // 切り取り完了状態のClear
                    FreeHandCropView.ConvertFlag = false;
                    // テキストとガイド画像を表示
                    TvGuideHandCrop.setText(R.string.guide_seal_crop_hand);
                    // Shows the guide and hides the styling buttons again, which is the reverse of
                    // what the crop view's positive callback does.
                    IvGuideHandCrop.setVisibility(View.VISIBLE);
                    if (SvBtnBase.getVisibility() == View.VISIBLE) {
                        SvBtnBase.setVisibility(View.GONE);
                    }
                }
            }
        });

        // 次へ
        mBtNextPict = findViewById(R.id.bt_next);
        // Passes on the source image without any crop. The intent carries no
        // ADJUST_SEAL_REQUEST_TYPE extra, unlike the save and OK buttons.
        mBtNextPict.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyApplication app = (MyApplication) EditStickerFreeHandCropActivity.this.getApplication();
                // 加工画像をAppクラスに保存
                app.setOriginalBitmap(bitmap);

                // The adjust screen is expected to pick the image up from MyApplication, since
                // only the kind travels in the intent.
                Intent intent = new Intent(EditStickerFreeHandCropActivity.this, EditStickerAdjustPictActivity.class);
                intent.putExtra("EDIT_KIND", Kind);
                startActivity(intent);

                // Finishing before the transition override keeps this screen off the back stack,
                // and the override still applies to the pending switch.
                EditStickerFreeHandCropActivity.this.finish();

                // アニメーション時間
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });


        // Default border colour is opaque white, matching the initial StColorCode below.
        SetBorderColorAlpha = 255;
        SetBorderColorRed = 255;
        SetBorderColorGreen = 255;
        SetBorderColorBlue = 255;
        // 35 is the same value as the thin option in dialog 3, so the first drawn line matches
        // that choice.
        SetBorderWidth = 35.0f;
        StColorCode = "#FFFFFFFF";

        // Loaded once here because every crop view built by addFreeHandCropView, and the circle
        // conversion, take this bitmap.
        bitmap_cross = BitmapFactory.decodeResource(getResources(),R.mipmap.image_pc_cross2);


        //切り取り線色選択ボタン
        LLBT_SetBorderColor = findViewById(R.id.llbt_set_border_color);
        // Opens the colour picker starting from the current line colour; the result arrives
        // asynchronously in onColorSelected.
        LLBT_SetBorderColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before showFreeColorPickerDialog, which copies dialogTitle into the
                // builder.
                dialogTitle = R.string.dialog_title_edit_color;

                // 切り取り線の色から色を指定
                mColorPickerPrsetColor = Color.parseColor(StColorCode);
                // Color.parseColor throws IllegalArgumentException on a malformed string, but
                // StColorCode only ever holds "#FFFFFFFF" or the "#%06X" output of
                // onColorSelected.
                showFreeColorPickerDialog();

            }
        });

        // Both the border width button and the border width layout open the same managed dialog 3.
        mBtSetBorderWidth = findViewById(R.id.bt_border_width);
        mBtSetBorderWidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(3);
            }
        });

        LLBT_SetBorderWidth = findViewById(R.id.llbt_set_border_width);
        LLBT_SetBorderWidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(3);
            }
        });

        // Opens dialog 4, which redraws the cut line with one of four line kinds at the current
        // width and colour.
        mBtSetBorderKind = findViewById(R.id.bt_border_kind);
        mBtSetBorderKind.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(4);
            }
        });

        // 変換
        mBtConvert = findViewById(R.id.bt_convert);
        // Opens dialog 5, whose only action replaces the traced outline with a perfect circle.
        mBtConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(5);
            }
        });

        //再編集ボタン
        LLBT_CropAgain = findViewById(R.id.llbt_crop_again);
        // Does the same reset as the header back button's else branch: hides the results, stacks a
        // new crop view, clears ConvertFlag and restores the guide.
        LLBT_CropAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判子画像、カット線の非表示
                ImageView iv_1 = findViewById(R.id.imageView_1);
                ImageView iv_2 = findViewById(R.id.imageView_2);
                iv_1.setVisibility(View.INVISIBLE);
                iv_2.setVisibility(View.INVISIBLE);
                // 切り抜きビューを再配置
                addFreeHandCropView();
                // 切り取り完了状態のClear
                FreeHandCropView.ConvertFlag= false;
                // テキストとガイド画像を表示
                TvGuideHandCrop.setText(R.string.guide_seal_crop_hand);
                IvGuideHandCrop.setVisibility(View.VISIBLE);
                if(SvBtnBase.getVisibility() == View.VISIBLE){
                    SvBtnBase.setVisibility(View.GONE);
                }
            }
        });

        mBtClear = findViewById(R.id.bt_clear);
        // Clear runs the same reset sequence as the re-crop layout, so the traced result is
        // dropped and drawing starts again.
        mBtClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 判子画像、カット線の非表示
                ImageView iv_1 = findViewById(R.id.imageView_1);
                ImageView iv_2 = findViewById(R.id.imageView_2);
                iv_1.setVisibility(View.INVISIBLE);
                iv_2.setVisibility(View.INVISIBLE);
                // 切り抜きビューを再配置
                addFreeHandCropView();
                // 切り取り完了状態のClear
                FreeHandCropView.ConvertFlag= false;
                // テキストとガイド画像を表示
                TvGuideHandCrop.setText(R.string.guide_seal_crop_hand);
                IvGuideHandCrop.setVisibility(View.VISIBLE);
                if(SvBtnBase.getVisibility() == View.VISIBLE){
                    SvBtnBase.setVisibility(View.GONE);
                }
            }
        });

        // 切抜き線表示位置
        mBtSetGap = findViewById(R.id.bt_gap);
        // Opens dialog 1, which sets where the cut line is placed through FreeHandCropView.setGap.
        mBtSetGap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(1);
            }
        });

        // 決定
        mBtNext = findViewById(R.id.bt_save);
        // Stores the cropped image in MyApplication's original bitmap slot and sends request type
        // 1, so the adjust screen receives the crop as its source.
        mBtNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CreateBitmap = FreeHandCropView.getCropSaveBitmapFromMemCache();
                MyApplication app = (MyApplication) EditStickerFreeHandCropActivity.this.getApplication();
                // 加工画像をAppクラスに保存
                app.setOriginalBitmap(CreateBitmap);

                Intent intent = new Intent(EditStickerFreeHandCropActivity.this, EditStickerAdjustPictActivity.class);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 1);
                intent.putExtra("EDIT_KIND", Kind);
                startActivity(intent);
                EditStickerFreeHandCropActivity.this.finish();
                // アニメーション時間
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        // 決定
        LLBT_OK = findViewById(R.id.llbt_ok);
        // Unlike the save button, this stores the crop through setCropBitmap and leaves
        // MyApplication's original bitmap as it was.
        LLBT_OK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CreateBitmap = FreeHandCropView.getCropSaveBitmapFromMemCache();
                MyApplication app = (MyApplication) EditStickerFreeHandCropActivity.this.getApplication();
                // 加工画像をAppクラスに保存
                app.setCropBitmap(CreateBitmap);

                Intent intent = new Intent(EditStickerFreeHandCropActivity.this, EditStickerAdjustPictActivity.class);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 1);
                intent.putExtra("EDIT_KIND", Kind);
                startActivity(intent);
                EditStickerFreeHandCropActivity.this.finish();
                // アニメーション時間
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        // Saves the uncropped source and opens the frame list with EDIT_KIND fixed at 1, whatever
        // Kind this screen received.
        findViewById(R.id.button_edit_seal_frame).setClickable(true);
        findViewById(R.id.button_edit_seal_frame).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 加工画像をAppクラスに保存
                ((MyApplication) getApplication()).setOriginalBitmap(bitmap);

                //画面遷移
                Intent intent = new Intent(EditStickerFreeHandCropActivity.this, MaterialFrameListActivity.class);
                intent.putExtra("EDIT_KIND", 1);
                startActivity(intent);
                // アニメーション時間
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                EditStickerFreeHandCropActivity.this.finish();
            }
        });

        // Same hand-off as the frame button, but to the mold grid with no transition animation (0,
        // 0).
        findViewById(R.id.button_edit_seal_mold).setClickable(true);
        findViewById(R.id.button_edit_seal_mold).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 加工画像をAppクラスに保存
                ((MyApplication) getApplication()).setOriginalBitmap(bitmap);

                //画面遷移
                Intent intent = new Intent(EditStickerFreeHandCropActivity.this, GridMoldImageActivity.class);
                intent.putExtra("EDIT_KIND", 1);
                startActivity(intent);
                // アニメーション時間
                overridePendingTransition(0,0);
                EditStickerFreeHandCropActivity.this.finish();
            }
        });

        //元画像取得
        app = (MyApplication) getApplication();
        // Must be read before addFreeHandCropView, whose constructor call takes this bitmap as the
        // image to trace.
        bitmap = app.getOriginalBitmap();
        addFreeHandCropView();

    }

    @Override
    protected void onResume(){
        // Re-applies the cutout mode and bar visibility, since returning from another screen or
        // dialog can bring the navigation bar back.
        super.onResume();
        //フルスクリーン表示設定 & ノッチ対応
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // インセットコントローラの取得（画面部品コントローラ）
        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }


    // add FreeHandCropView to FrameLayout
    private void addFreeHandCropView() {
        // The crop view is added to this container on top of the image views it holds, so removing
        // it later uncovers the results.
        FrameLayout layout = findViewById(R.id.container);
        // The crop view calls this listener. The positive method swaps drawing mode for styling
        // mode; the negative method does nothing, so the crop view stays and drawing can continue.
        FreeHandCropView.ImageCropListener mImageCropListener = new FreeHandCropView.ImageCropListener() {
            @Override
            public void onClickDialogPositiveButton() {
                // Finds the view by the fixed id 100 set below. If several crop views are stacked
                // in the container, findViewById returns the first match in the tree.
                final FreeHandCropView cropView = findViewById(100);
                ((ViewGroup) cropView.getParent()).removeView(cropView);

                // 判子画像、カット線の表示
                ImageView iv_1 = findViewById(R.id.imageView_1);
                // imageView_1 gets the full-image cache as a 70% opaque backdrop, and imageView_2
                // gets the crop cache with its cut line on top.
                iv_1.setImageBitmap(FreeHandCropView.getBitmapFromMemCache());
                iv_1.setAlpha(0.7f);    //画像の透明度を70%に設定
                ImageView iv_2 = findViewById(R.id.imageView_2);
                iv_2.setImageBitmap(FreeHandCropView.getCropBitmapFromMemCache());
                // Both layers may have been hidden by a reset; they are shown again here.
                if (iv_1.getVisibility() == View.INVISIBLE) {
                    iv_1.setVisibility(View.VISIBLE);
                }
                if (iv_2.getVisibility() == View.INVISIBLE) {
                    iv_2.setVisibility(View.VISIBLE);
                }
                // ガイド文言の変更とガイド画像の非表示
                TvGuideHandCrop.setText(R.string.guide_seal_crop_hand_set_border);
                // The guide image's visibility is the flag the header back button checks, so
                // hiding it switches back to the "undo crop" behaviour.
                IvGuideHandCrop.setVisibility(View.GONE);
                if (SvBtnBase.getVisibility() == View.GONE) {
                    SvBtnBase.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClickDialogNegativeButton() {

            }
        };

        // A new view is created on every call, which resets any traced path; it draws bitmap with
        // bitmap_cross and reports through the listener above.
        final FreeHandCropView cropView = new FreeHandCropView(this, bitmap,bitmap_cross, mImageCropListener);
        cropView.setId(100);

        // MATCH_PARENT in both directions makes the crop view cover the whole container.
        layout.addView(cropView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds each dialog for showDialog by id. The Activity caches a managed dialog after its
     * first creation, so these lists and listeners are built once per id and reused on later
     * shows.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // タイトル部のパディングをdpで指定する（横24dp、縦16dp）
        int displayWidthPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, getResources().getDisplayMetrics());
        // Converts dp to pixels for the custom title padding. At a display density of 2.0, 24dp
        // becomes 48px and 16dp becomes 32px; the int cast truncates any fraction.
        int displayheightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
        // The base Activity returns null here; case 2 returns that value unchanged.
        Dialog dialog = super.onCreateDialog(id);
        switch (id) {
            // Source picker: camera, library or cancel. Taps go through checkPermission, so the
            // camera or chooser opens only once access is granted.
            case 0:
                String[] items = {	getResources().getString(R.string.dialog_select_media_type_camera),
                                    getResources().getString(R.string.dialog_select_media_type_library),
                                    getResources().getString(R.string.dialog_select_cancel)};

                // ダイアログ外のタップなどで閉じないようにする
                AlertDialog.Builder builder0 = new AlertDialog.Builder(this);
                // With setCancelable(false), an outside tap or the back key cannot dismiss it, so
                // the user must pick one of the three items.
                builder0.setCancelable(false);

                // タイトル部を枠囲いする為にTextViewを使う
                TextView MediaTextView = new TextView(this);
                MediaTextView.setBackgroundColor(ContextCompat.getColor(this,R.color.background_edit_seal_button));
                MediaTextView.setTextColor(Color.WHITE);
                MediaTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                MediaTextView.setPadding(displayWidthPadding,displayheightPadding,displayWidthPadding,displayheightPadding);
                MediaTextView.setText(getResources().getString(R.string.dialog_title_select_media_type));
                MediaTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

                // A TextView title gives the dialog a coloured, padded header band instead of the
                // plain title.
                builder0.setCustomTitle(MediaTextView);
                builder0.setItems(items, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items: 0 camera, 1 library, and 2 (cancel) falls
                        // to default.
                        switch (which) {
                            case 0:
                                checkPermission(0);
                                break;
                            case 1:
                                checkPermission(1);
                                break;
                            // Cancelling returns to the material kind screen instead of leaving
                            // this screen without an image.
                            default:
                                // キャンセルして素材種別選択画面へ遷移
                                Intent intent = new Intent(EditStickerFreeHandCropActivity.this, SelectEditSealMaterialKindActivity.class);
                                intent.putExtra("EDIT_KIND", Kind);
                                startActivity(intent);
                                EditStickerFreeHandCropActivity.this.finish();
                                // アニメーション時間
                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                return;
                        }
                    }
                });
                dialog = builder0.create();
                return dialog;
            // Cut line position menu. Indexes 0 to 4 go straight to FreeHandCropView.setGap, and
            // index 5 (cancel) does nothing.
            case 1:
                //切抜き線表示位置の選択
                String[] mButtonTypes1 = {	"真下",
                        "左",
                        "上",
                        "右",
                        "ハート",
                        getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("切抜き線表示位置設定");
                // setGap is static on FreeHandCropView, so the choice is held by that class rather
                // than by this activity.
                builder1.setItems(mButtonTypes1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                //真下
                                FreeHandCropView.setGap(0);
                                break;
                            case 1:
                                //左
                                FreeHandCropView.setGap(1);
                                break;
                            case 2:
                                //上
                                FreeHandCropView.setGap(2);
                                break;
                            case 3:
                                //右
                                FreeHandCropView.setGap(3);
                                break;
                            case 4:
                                //ハート
                                FreeHandCropView.setGap(4);
                                break;
                            default:
                                //キャンセル
                                break;
                        }
                    }
                });
                dialog = builder1.create();
                return dialog;
            case 2:
                return dialog;
            // Width menu: thick 65, medium 50, thin 35, none 0, then cancel. Each choice stores
            // the width and redraws the line at once.
            case 3: //切抜き線の太さ選択
                String[] mButtonTypes3 = {	"太",
                        "中",
                        "細",
                        "なし",
                        getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);

                TextView text_border_width_dialog = new TextView(this);
                text_border_width_dialog.setBackgroundColor(ContextCompat.getColor(this,R.color.background_edit_seal_button));
                text_border_width_dialog.setTextColor(Color.WHITE);
                text_border_width_dialog.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                text_border_width_dialog.setPadding(displayWidthPadding,displayheightPadding,displayWidthPadding,displayheightPadding);
                text_border_width_dialog.setText("切抜き線太さ設定");
                text_border_width_dialog.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

                builder3.setCustomTitle(text_border_width_dialog);

                builder3.setItems(mButtonTypes3, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The base bitmap is re-read from the crop cache on each choice, so the
                        // border is drawn anew over the plain crop rather than over an earlier
                        // border.
                        ImageView iv = findViewById(R.id.imageView_2);
                        Bitmap Temp_bmp = FreeHandCropView.getCropBitmapFromMemCache();
                        // Every width choice redraws with line kind 0, the same value dialog 4
                        // uses for its first entry, so a different kind chosen earlier is not
                        // passed along.
                        switch (which) {
                            case 0:
                                //太
                                SetBorderWidth = 65.0f;
                                iv.setImageBitmap(FreeHandCropView.drawBorder(EditStickerFreeHandCropActivity.this,Temp_bmp,StColorCode,SetBorderWidth,0));
                                break;
                            case 1:
                                //中
                                SetBorderWidth = 50.0f;
                                iv.setImageBitmap(FreeHandCropView.drawBorder(EditStickerFreeHandCropActivity.this,Temp_bmp,StColorCode,SetBorderWidth,0));
                                break;
                            case 2:
                                //細
                                SetBorderWidth = 35.0f;
                                iv.setImageBitmap(FreeHandCropView.drawBorder(EditStickerFreeHandCropActivity.this,Temp_bmp,StColorCode,SetBorderWidth,0));
                                break;
                            case 3:
                                //なし
                                SetBorderWidth = 0.0f;
                                iv.setImageBitmap(FreeHandCropView.drawBorder(EditStickerFreeHandCropActivity.this,Temp_bmp,StColorCode,SetBorderWidth,0));
                                break;
                            // Cancel returns before SetBorderWidth changes, so the current width
                            // and image stay as they are.
                            default:
                                return;
                        }
                    }
                });
                dialog = builder3.create();
                return dialog;
            // Line style menu: each of the four styles redraws using the current colour and width.
            case 4: //切抜き線の種類選択
                String[] mButtonTypes4 = {	"直線",
                        "破線",
                        "丸",
                        "ハート画像",
                        getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
                builder4.setTitle("線種別設定");
                builder4.setItems(mButtonTypes4, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ImageView iv = findViewById(R.id.imageView_2);
                        // The old image is cleared before the redraw. Cancel keeps the current
                        // image.
                        if (which < mButtonTypes4.length - 1) iv.setImageDrawable(null);
                        // As in dialog 3, drawing starts from the cached crop so styles replace
                        // each other instead of layering.
                        Bitmap Temp_bmp = FreeHandCropView.getCropBitmapFromMemCache();
                        // The last drawBorder argument is the line kind, 0 to 3, in the same order
                        // as the menu entries.
                        switch (which) {
                            case 0:
                                //直線
                                iv.setImageBitmap(FreeHandCropView.drawBorder(EditStickerFreeHandCropActivity.this, Temp_bmp,StColorCode,SetBorderWidth,0));
                                break;
                            case 1:
                                //破線
                                iv.setImageBitmap(FreeHandCropView.drawBorder(EditStickerFreeHandCropActivity.this,Temp_bmp,StColorCode,SetBorderWidth,1));
                                break;
                            case 2:
                                //丸
                                iv.setImageBitmap(FreeHandCropView.drawBorder(EditStickerFreeHandCropActivity.this,Temp_bmp,StColorCode,SetBorderWidth,2));
                                break;
                            case 3:
                                //ハート
                                iv.setImageBitmap(FreeHandCropView.drawBorder(EditStickerFreeHandCropActivity.this,Temp_bmp,StColorCode,SetBorderWidth,3));
                                break;
                            default:
                                return;
                        }
                    }
                });
                dialog = builder4.create();
                return dialog;
            // Only one action besides cancel. The conversion updates FreeHandCropView's caches,
            // and both layers are then refreshed from them.
            case 5:     //変換選択
                String[] mButtonTypes5 = {	"正円",
                        getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder builder5 = new AlertDialog.Builder(this);
                builder5.setTitle("変換");
                builder5.setItems(mButtonTypes5, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Passes the source bitmap so the circle is cut from the whole image,
                            // then reloads both caches into the views with the backdrop's 70%
                            // opacity applied again.
                            case 0:
                                //正円
                                FreeHandCropView.convertToPerfectCircle(EditStickerFreeHandCropActivity.this,bitmap_cross,bitmap);
                                ImageView iv_1 = findViewById(R.id.imageView_1);
                                iv_1.setImageBitmap(FreeHandCropView.getBitmapFromMemCache());
                                iv_1.setAlpha(0.7f);    //画像の透明度を70%に設定
                                ImageView iv_2 = findViewById(R.id.imageView_2);
                                iv_2.setImageBitmap(FreeHandCropView.getCropBitmapFromMemCache());
                                break;
                            default:
                                return;
                        }
                    }
                });
                dialog = builder5.create();
                return dialog;
            // Confirmation dialog whose OK button leaves for HomeActivity and finishes this
            // screen; it has no negative button.
            case 6:
                AlertDialog.Builder builder6 = new AlertDialog.Builder(this);
                builder6.setTitle(getResources().getString(R.string.dialog_title_confirm_upload));
                builder6.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));

                builder6.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //画面遷移
                        Intent intent = new Intent(EditStickerFreeHandCropActivity.this, HomeActivity.class);
                        startActivity(intent);
                        // アニメーション時間
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        EditStickerFreeHandCropActivity.this.finish();
                    }
                });
                dialog = builder6.create();
                return dialog;
            // Name entry. OK copies the text into SealName and chains into the save confirmation
            // (dialog 8); Cancel only closes.
            case 7: //ファイル名
                final EditText et = new EditText(this);
                AlertDialog.Builder builder7 = new AlertDialog.Builder(this);
                builder7.setTitle(getResources().getString(R.string.dialog_title_input_seal_name));
                builder7.setMessage(getResources().getString(R.string.dialog_message_input_seal_name));
                builder7.setView(et);
                builder7.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //OK ボタンクリック処理
                        SealName = et.getText().toString();
                        // Because dialogs are cached by id, the EditText created above is the same
                        // one on later opens and still holds its previous text.
                        showDialog(8);
                    }
                });
                builder7.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //キャンセル ボタンクリック処理
                    }
                });
                dialog = builder7.create();
                return dialog;
            // Save confirmation. The save button re-reads the application object and then opens
            // the progress dialog.
            case 8:
                AlertDialog.Builder builder8 = new AlertDialog.Builder(this);
                builder8.setTitle(getResources().getString(R.string.dialog_title_comfirm));
                builder8.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal));
                builder8.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //OK ボタンクリック処理
                        app = (MyApplication) getApplication();
                        app.getEditBitmap();

                        // Opens dialog 9, which cannot be cancelled by the user.
                        showDialog(9);
                    }
                });
                builder8.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //キャンセル ボタンクリック処理
                    }
                });
                dialog = builder8.create();
                return dialog;
            // Indeterminate progress dialog with setCancelable(false), so the back key cannot
            // close it.
            case 9: // 保存状況表示
                ProgressDialog progress = new ProgressDialog(this);
                progress.setMessage(getResources().getString(R.string.dialog_message_save_seal));
                progress.setIndeterminate(true);
                progress.setCancelable(false);
                return progress;
        }
        // Ids other than 0 to 9 give null, and showDialog then shows nothing.
        return null;
    }

    /**
     * Only delegates, so a cached dialog is shown again with the content it was built with.
     */
    @Override
    protected void onPrepareDialog(final int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    // 共通 **********************************************************************************************************************
    private void cameraIntent() {
        // Creates an empty MediaStore image entry first and asks the camera app to write into it,
        // so the full-size photo can be read back from cameraUri.
        Log.d("debug", "cameraIntent()");

        // The current time in milliseconds serves as the title, e.g. "1700000000000.jpg".
        String filename = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert returns the new content URI, or null on failure; onActivityResult checks for null
        // before reading.
        cameraUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes to the URI instead of returning a thumbnail in
        // the result intent, so onActivityResult reads cameraUri and not data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
        Log.d("debug","startActivityForResult()");
    }

    /**
     * Kept as a field so onActivityResult can find the photo written by the camera app.
     */
    private Uri cameraUri;
    private String filePath;
    /**
     * Request codes. Camera and gallery results go to onActivityResult, and the permission codes
     * go to onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_GALLERY = 1003;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;

    /**
     * Any result other than RESULT_OK, including the user backing out of the camera or chooser,
     * finishes this screen with the right-slide animation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finish();
            // アニメーション時間
            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // cameraUri stays null when the MediaStore insert failed, and then nothing is loaded.
            if (cameraUri == null) {
                Log.d("debug", "cameraUri == null");
                return;
            }

            ParcelFileDescriptor parcelFileDescriptor = null;

            try {
                // The file is opened only to read its EXIF orientation; the pixels are decoded
                // separately by URI below.
                parcelFileDescriptor = getContentResolver().openFileDescriptor(cameraUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // A missing file leaves bitmap and the crop view as they were.
            if (parcelFileDescriptor == null) {
                return;
            }

            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            // 2.EXIFインターフェースを使って画像ファイルのEXIF情報を読み込み
            // （画像ファイルがEXIF情報を持っている場合に限る）
            ExifInterface exif = null;

            try {
                // If the EXIF read fails, exif stays null and the orientation below falls back to
                // ORIENTATION_NORMAL.
                exif = new ExifInterface(fileDescriptor);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 3.いずれかの向き補正を行う
            int orientation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION , ExifInterface.ORIENTATION_NORMAL) : ExifInterface.ORIENTATION_NORMAL;

            // The descriptor is closed as soon as the orientation is known, because decoding
            // reopens the content by URI.
            try {
                // close parcelfiledescripter
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // Decodes the full-resolution image. An IOException here goes to the catch below
                // and leaves the previous crop view untouched.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);
                // Only the three pure rotations are corrected; mirrored or transposed EXIF values
                // fall to default and the image keeps its stored pixel order.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bitmap = rotateImage(bitmap, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bitmap = rotateImage(bitmap, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bitmap = rotateImage(bitmap, 270);
                        break;
                    default:
                        break;
                }

                //大きい画像が選択されたときに画像を縮小
                int editWidth;
                int editHeight;
                // Sizes are taken after rotation, so a 90 or 270 degree turn has already swapped
                // width and height.
                int bmpWidth = bitmap.getWidth();
                int bmpHeight = bitmap.getHeight();
                // 圧縮箇所   ***************
                if(bmpWidth > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || bmpHeight > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE){
                    // The longer side is scaled down to the limit and the other side keeps the
                    // ratio. With a limit of 2000, a 4000x3000 image gets scale 0.5 and becomes
                    // 2000x1500; a square image takes the else branch.
                    if (bmpWidth > bmpHeight) {
                        //横向き
                        double scale = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double) bmpWidth;
                        editWidth = (int) ((double) bmpWidth * scale);
                        editHeight = (int) ((double) bmpHeight * scale);
                        bitmap = Bitmap.createScaledBitmap(bitmap, editWidth, editHeight, true);

                    } else {
                        //縦向き
                        double scale = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double) bmpHeight;
                        // For a 3000x4000 portrait and the same limit of 2000, scale is 0.5,
                        // giving 1500x2000; the int casts truncate any fraction.
                        editHeight = (int) ((double) bmpHeight * scale);
                        editWidth = (int) ((double) bmpWidth * scale);
                        bitmap = Bitmap.createScaledBitmap(bitmap, editWidth, editHeight, true);
                    }
                }

                //切り抜きビューを配置
                addFreeHandCropView();
            } catch (IOException e) {
                // The crop view is rebuilt only when decoding and scaling succeed, since
                // addFreeHandCropView sits inside this try.
                e.printStackTrace();
            }
        }
        else if (requestCode == REQUEST_GALLERY) {
            // Starts at NORMAL so a missing EXIF block means no rotation.
            int orientation = ExifInterface.ORIENTATION_NORMAL;
            // Builds a dated path under a BiziSeal folder on external storage, creating the folder
            // if absent; a failed mkdir is only logged.
            String fileName = Environment.getExternalStorageDirectory().getPath() + "/BiziSeal";
            File file = new File(fileName);
            if (!file.exists()) {
                if (!file.mkdir()) {
                    Log.e("Debug", "Make Dir Error");
                }
            }
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String strDate = sf.format(cal.getTime());
            fileName += "/" + strDate + ".jpg";

            // 1.画像を読み込む
            Uri androidDataUri = data.getData();

            // The picked image URI comes from the result intent's data, then goes through the same
            // EXIF-then-decode steps as the camera branch.
            ParcelFileDescriptor parcelFileDescriptor = null;

            try {
                parcelFileDescriptor = getContentResolver().openFileDescriptor(androidDataUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // If the URI cannot be opened, the method returns and the current image stays.
            if (parcelFileDescriptor == null) {
                return;
            }

            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            // 2.EXIFインターフェースを使って画像ファイルのEXIF情報を読み込み
            // （画像ファイルがEXIF情報を持っている場合に限る）
            ExifInterface exif = null;

            try {
                exif = new ExifInterface(fileDescriptor);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 3.いずれかの向き補正を行う
            if (exif != null) {
                // Falls back to ORIENTATION_NORMAL when the tag is missing.
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION , ExifInterface.ORIENTATION_NORMAL);
            }

            try {
                // close parcelfiledescripter
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // Decodes the picked image; rotation and size limiting then follow exactly as in
                // the camera branch.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), androidDataUri);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bitmap = rotateImage(bitmap, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bitmap = rotateImage(bitmap, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bitmap = rotateImage(bitmap, 270);
                        break;
                    default:
                        break;
                }

                //大きい画像が選択されたときに画像を縮小
                int editWidth;
                int editHeight;
                int bmpWidth = bitmap.getWidth();
                int bmpHeight = bitmap.getHeight();
                // 圧縮箇所   ***************
                if(bmpWidth > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || bmpHeight > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE){
                    // Same rule as the camera branch: the longer side is scaled to the limit, and
                    // a square image is handled by the else branch.
                    if (bmpWidth > bmpHeight) {
                        //横向き
                        double scale = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double) bmpWidth;
                        editWidth = (int) ((double) bmpWidth * scale);
                        editHeight = (int) ((double) bmpHeight * scale);
                        bitmap = Bitmap.createScaledBitmap(bitmap, editWidth, editHeight, true);

                    } else {
                        //縦向き
                        double scale = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double) bmpHeight;
                        editHeight = (int) ((double) bmpHeight * scale);
                        editWidth = (int) ((double) bmpWidth * scale);
                        bitmap = Bitmap.createScaledBitmap(bitmap, editWidth, editHeight, true);
                    }
                }

                //切り抜きビューを配置
                addFreeHandCropView();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * postRotate turns about the origin, and createBitmap with the matrix sizes the result to the
     * rotated bounds. A 4000x3000 source turned by 90 comes out 3000x4000, and filtering smooths
     * the resampled pixels.
     */
    private static Bitmap rotateImage(Bitmap src, int degree) {
        // 画像回転用Matrix
        Matrix matrix = new Matrix();
        // 画像の回転
        matrix.postRotate(degree);
        // 回転させたBitmapを作成
        //引数は、(もとBitmap, X位置, Y位置, 幅, 高さ, 回転用Matrix, フィルタするかどうか)
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix,
                true);
    }

    /**
     * Adds a MediaStore images row that points at the given file path through the _data column.
     * The Video MIME_TYPE key is the same shared column name as the Images one.
     */
    private void registerDatabase(String file) {
        ContentValues contentValues = new ContentValues();
        ContentResolver contentResolver = this.getContentResolver();
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, "image/jpeg");
        contentValues.put("_data", file);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    // 権限許可を求める
    private void checkPermission(int type) {

        // すでに許可しているか確認:SDKバージョンで確認する権限を切り替える
        if(Build.VERSION.SDK_INT > 32) {
            // API LEVEL 33以上
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED) {
                // 許可済:本項目の画像・メディアのアクセス許可が付与されているかを確認
                if (type == 0) {
                    // Camera起動(type:0)
                    cameraIntent();
                } else {
                    // アクション選択画面に移動
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // Opens a chooser over every app that handles ACTION_GET_CONTENT for images;
                    // the pick comes back to onActivityResult with REQUEST_GALLERY.
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
                }
                // Returning here skips requestPermission. On API 33 and above only
                // READ_MEDIA_IMAGES is checked, for both the camera and the gallery path.
                return;
            }
            // ここまで処理が来ていたら許可されていない
            // したがって、許可を求める処理に移動
            requestPermission(type);
        } else{
            // API LEVEL 32以下
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // 許可済:外部ストレージ領域からの読み込み権限
                if (type == 0) {
                    // Camera起動(type:0)
                    cameraIntent();
                } else {
                    // アクション選択画面に移動
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // Same chooser as the API 33+ branch, reached when READ_EXTERNAL_STORAGE is
                    // already granted.
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
                }
                // Granted access ends here; otherwise the request below asks for
                // READ_EXTERNAL_STORAGE.
                return;
            }
            // ここまで処理が来ていたら許可されていない
            // したがって、許可を求める処理に移動
            requestPermission(type);
        }
    }

    // Permissionが許可されるように促す
    private void requestPermission(int type){

        // Picks READ_MEDIA_IMAGES on API 33 and above, READ_EXTERNAL_STORAGE below. The type only
        // selects the request code, which onRequestPermissionsResult uses to decide what to open
        // once access is granted.
        if(Build.VERSION.SDK_INT >32) {
            // APILEVEL33以上
            if (!ActivityCompat.shouldShowRequestPermissionRationale (this, Manifest.permission.READ_MEDIA_IMAGES)) {
                // 説明表示が不要と判定された場合はユーザーにトーストで通知
                Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
            }
            // Both codes ask for the same permission; only the code differs, so the result handler
            // knows whether to open the camera or the chooser.
            if(type == 0) {
                // Camera起動(type:0)
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        REQUEST_PERMISSION_CAMERA);
            } else {
                // アクション選択画面に移動
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        REQUEST_PERMISSION_GALLERY);
            }
            // The toast above appears whenever shouldShowRequestPermissionRationale is false,
            // which covers the first request as well as a permanent denial.
            return;
        } else {
            // APILEVEL32以下
            if (!ActivityCompat.shouldShowRequestPermissionRationale (this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 説明表示が不要と判定された場合はユーザーにトーストで通知
                Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
            }
            // Below API 33 the same pattern asks for READ_EXTERNAL_STORAGE under the camera or
            // gallery code.
            if(type == 0) {
                // Camera起動(type:0)
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION_CAMERA);
            } else {
                // アクション選択画面に移動
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION_GALLERY);
            }
            // The request is asynchronous; the outcome arrives in onRequestPermissionsResult.
            return;
        }
    }


    /**
     * Continues the action that the denied check in checkPermission held back. Only the camera
     * code leads to cameraIntent, and every other code opens the gallery chooser.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("debug", "onRequestPermissionsResult()");

        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // 使用が許可された
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // grantResults is empty when the request was interrupted, so the length check
                // sends that case to the denial toast.
                cameraIntent();
            } else {
                Toast.makeText(this, "これ以上なにもできません", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Same check for any non-camera code; on success the chooser opens exactly as in
            // checkPermission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            } else {
                Toast.makeText(this, "これ以上なにもできません", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Builds the picker from the fields set in onCreate plus dialogTitle and
     * mColorPickerPrsetColor, which the colour button sets just before calling.
     */
    private void showFreeColorPickerDialog() {

        final ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder()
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
        // Registers this activity so the selection arrives in onColorSelected.
        colorPickerDialog.setColorPickerDialogListener(this);
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, where a plain commit would throw.
        getSupportFragmentManager()
                .beginTransaction()
                .add(colorPickerDialog, "biziseal:EditStickerFreeHandCropActivity")
                .commitAllowingStateLoss();
    }

    /**
     * Turns the picked colour into StColorCode and redraws the cut line at the current width with
     * line kind 0.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {

        int pickColor = color;
        int mask = 0xffffff;
        // The mask keeps the low 24 bits, the RGB part, and drops alpha, so the line colour is
        // always opaque.
        int red = pickColor & mask;
        // For example, 0xFF3366CC masked to 0x3366CC formats as "#3366CC"; %06X pads with zeros,
        // so 0x0000FF becomes "#0000FF".
        StColorCode = String.format("#%06X", red);

        //切り取り線色変更
        ImageView iv = findViewById(R.id.imageView_2);
        // Clears the old image first; the new bordered bitmap is drawn over the cached plain crop,
        // not over the previous border.
        iv.setImageDrawable(null);
        // Uses the stored SetBorderWidth, so a width picked in dialog 3 (including 0) carries over
        // into the recoloured line.
        iv.setImageBitmap(FreeHandCropView.drawBorder(this,FreeHandCropView.getCropBitmapFromMemCache(),StColorCode,SetBorderWidth,0));
        MoldLineFlag = true;

    }

    /**
     * No action when the picker closes without a selection; StColorCode keeps its last value.
     */
    @Override
    public void onDialogDismissed(int dialogId) {}

    // Backキーは無効（Header部のBackボタンで戻る）
    @Override
    public void onBackPressed() {
        // The hardware back key does nothing; leaving or undoing goes only through the header back
        // button.
        return;
    }

    // ノッチがある場合はヘッダー部のパディングを表示する
    @Override
    public void onAttachedToWindow() {
        // Runs once the window is attached, when root insets can be read, to decide whether the
        // header padding layout is needed.
        super.onAttachedToWindow();
        try {
            // A null result is only logged; the reflective call on the next line then throws, and
            // the catch leaves the padding hidden.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            // getDisplayCutout is called by reflection, so this code only uses the class and
            // method names in the constants.
            Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            // Only a non-zero top safe inset matters here; a cutout at the top shows the header
            // padding so the header clears it.
            Class<?> cutoutCls = Class.forName(CLASS_DISPLAY_CUTOUT);
            int top = (int) cutoutCls.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int left = (int) cutoutCls.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int right = (int) cutoutCls.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int bottom = (int) cutoutCls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);
            // The padding layout is only ever switched to visible here, never hidden again.
            if (top != 0) {
                LinearLayout LLHPL = (LinearLayout) findViewById(R.id.header_padding_layout);
                LLHPL.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure in the reflective lookup, such as a missing method or a null target, is
            // logged here and the header padding stays as the layout defines it.
            Log.e(TAG, "Error when getting display cutout size");
        }

    }

}
