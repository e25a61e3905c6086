/*
 * Lets the user trace a freehand crop over the seal image stored in MyApplication, style the cut
 * line around the result, and pass the crop on to the adjust, frame or mold screens. onCreate
 * reads the edit extras, wires every button and stacks a FreeHandCropView over the original
 * bitmap. When that view's positive dialog button fires, the listener removes it, shows the full
 * image and the cut-out in two ImageViews, and reveals the styling buttons. Colour, width, line
 * kind, gap and circle conversion then redraw imageView_2 through static FreeHandCropView calls,
 * with StColorCode and SetBorderWidth holding the current style between calls. The guide image's
 * visibility marks which of the two stages is on screen. The camera and gallery result paths
 * replace the bitmap field and build a new crop view over it.
 */
package com.evvavex.biziseal.ui;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.app.Activity;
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
import android.view.ViewParent;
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
import com.evvavex.biziseal.tasks.SaveSealTask;
import com.evvavex.biziseal.util.FileUtil;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the listener for both the save task and the colour picker, so a finished save arrives in
 * onFinishSaveSeal and a picked colour arrives in onColorSelected.
 */
public class EditSealFreeHandCropActivity extends AppCompatActivity implements SaveSealTask.OnFinishSaveSealListener, ColorPickerDialogListener {

    /**
     * Request codes for startActivityForResult and requestPermissions. onActivityResult compares
     * results against REQUEST_CAMERA and REQUEST_GALLERY, while onRequestPermissionsResult sends
     * REQUEST_PERMISSION_CAMERA to the camera and every other code to the gallery.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_GALLERY = 1003;
    /**
     * Holds the same number as REQUEST_GALLERY; the two are told apart only by which callback
     * receives them.
     */
    private static final int REQUEST_PERMISSION_GALLERY = 1003;
    /**
     * Static field holding the application object; onCreate sets it before reading the original
     * bitmap, and save dialog 8 sets it again.
     */
    static MyApplication app;
    /**
     * Crop-save bitmap taken when the save or OK control is pressed; onFinishSaveSeal writes this
     * field, so it must be set before a save completes.
     */
    private Bitmap CreateBitmap;
    /**
     * Current cut-line colour as a hex string, read by every drawBorder call and used to preset
     * the picker. It starts as the eight-digit #FFFFFFFF, and onColorSelected later replaces it
     * with a six-digit form without alpha.
     */
    private String StColorCode;
    /**
     * bitmap_cross is decoded once in onCreate and handed to each new FreeHandCropView and to the
     * circle conversion. bitmap is the image being cropped: it comes from MyApplication at start
     * and is replaced by a camera or gallery result.
     */
    Bitmap bitmap_cross,bitmap;
    /**
     * MediaStore Uri created in cameraIntent for the camera app to write into, then read back in
     * onActivityResult; if it is null there, the result is ignored after a log line.
     */
    private Uri cameraUri;
    private Button mBtClear,mBtBack,mBtNext,mBtNextPict,mBtSetBorder,mBtSetBorderKind,mBtSetBorderWidth,
            mBtConvert,mBtSetGap;
    private boolean MoldLineFlag;
    /**
     * Intent extras kept so they can be forwarded to whichever screen opens next; Kind and
     * RequestType default to 0 when the extra is absent.
     */
    private int RequestType,Kind,FlakeSealEditNum,mPhotoSize;
    private String SealName;
    /**
     * Current cut-line width passed to every drawBorder call; it starts at 35 and only the width
     * dialog changes it.
     */
    private float SetBorderWidth;
    private String filePath;
    private SharedPreferences mAppPrefs;
    /**
     * Colour picker settings fixed in onCreate and read by showFreeColorPickerDialog each time the
     * picker opens; the colour control sets dialogTitle just before it does so.
     */
    private int   dialogType;
    private int   colorShape ;
    private int   dialogTitle;
    private int[] presets;
    private boolean   allowPresets;
    private boolean   allowCustom;
    private boolean   showAlphaSlider;
    private boolean   showColorShades;
    /**
     * Colour the picker opens on; the colour control refreshes it from StColorCode before every
     * show.
     */
    private int mColorPickerPrsetColor = Color.BLACK;
    private LinearLayout LLBT_SetBorderColor,LLBT_SetBorderWidth,LLBT_CropAgain,LLBT_OK;
    /**
     * Visible only while the user is drawing the crop; the back button checks it to decide between
     * leaving the screen and going back to drawing.
     */
    private ImageView IvGuideHandCrop;
    private ScrollView SvBtnBase;
    private TextView TvGuideHandCrop;

    /**
     * Class and method names looked up by reflection in onAttachedToWindow; despite the FIELD_
     * prefix, the last four name getter methods that are invoked on the cutout object.
     */
    public static final String CLASS_DISPLAY_CUTOUT    = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    /**
     * Each channel is set to 255 in onCreate, matching the opaque white of the first StColorCode.
     */
    private int SetBorderColorRed,SetBorderColorGreen,SetBorderColorBlue,SetBorderColorAlpha;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the edge-to-edge window setup comes
        // before any layout is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_seal_free_hand_crop);
            mAppPrefs = getSharedPreferences("BiziSealPrefs"
                    , Context.MODE_PRIVATE);

            TvGuideHandCrop = (TextView)findViewById(R.id.tv_guide_hand_crop);
            IvGuideHandCrop = (ImageView)findViewById(R.id.iv_guide_hand_crop);
            SvBtnBase = (ScrollView)findViewById(R.id.sv_btn_base);
            Window window = getWindow();
            // Lets content extend into a display cutout on the short edges; onAttachedToWindow
            // then shows the header padding when the cutout has a top inset.
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());

            // ステータスバー表示
            windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
            // ナビゲーションバー非表示
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

            // Picker configuration: type 0 and shape 1 go to the builder unchanged, presets come
            // from the library's preset array, custom colours and shades are allowed, and the
            // alpha slider is hidden.
            dialogType = 0;
            colorShape = 1;
            presets  =ColorPickerDialog.BIJIMOJI_COLORS;
            allowPresets = true;
            allowCustom = true ;
            showAlphaSlider = false;
            showColorShades = true;

            //インテントからカメラロールからか写真を撮るかのリクエストフラグを取得
            RequestType = getIntent().getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
            //インテントから編集種類を取得
            Kind = getIntent().getIntExtra("EDIT_KIND", 0);
            //インテントから編集碁を取得
            FlakeSealEditNum = getIntent().getIntExtra("EDIT_KIND_FLAKE_EDIT_NUMBER",-1);
            // Like FlakeSealEditNum, this defaults to -1 when the extra is missing and is never
            // checked here, only copied into outgoing intents.
            mPhotoSize = getIntent().getIntExtra("SPLIT_PHOTO_SIZE", -1);

            //一つ戻るボタン
            mBtBack = (Button)findViewById(R.id.button_header_back);
            // Two behaviours keyed on the guide image. If it is visible, the user is still
            // drawing, so back leaves for the operation selection screen with the same four
            // extras. Otherwise the user is styling the border, and back returns to drawing in the
            // same way the crop-again control does.
            mBtBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //画面が再クロップ選択画面か画像編集前の選択画面かで処理を変える
                    if (IvGuideHandCrop.getVisibility() == View.VISIBLE) {
                        // Forwards the incoming RequestType unchanged, whereas the next, save and
                        // OK controls always send 1.
                        Intent intent = new Intent(EditSealFreeHandCropActivity.this, SelectEditSealOperationActivity.class);
                        intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                        intent.putExtra("EDIT_KIND", Kind);
                        intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                        intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    } else {
                        // Hides both preview images and stacks a fresh FreeHandCropView built from
                        // the current bitmap field, so the user traces the crop again from the
                        // start.
                        ImageView iv1 = (ImageView) findViewById(R.id.imageView_1);
                        ImageView iv2 = (ImageView) findViewById(R.id.imageView_2);
                        iv1.setVisibility(View.INVISIBLE);
                        iv2.setVisibility(View.INVISIBLE);
                        addFreeHandCropView();
                        // ConvertFlag is a static field of the view class, so this reset applies
                        // to the view just added and to any later instance.
                        FreeHandCropView.ConvertFlag = false;
                        TvGuideHandCrop.setText(R.string.guide_seal_crop_hand);
                        IvGuideHandCrop.setVisibility(View.VISIBLE);
                        // Hiding the button panel undoes the layout change the crop listener
                        // makes, bringing the drawing screen back.
                        if (SvBtnBase.getVisibility() == View.VISIBLE) {
                            SvBtnBase.setVisibility(View.GONE);
                        }
                    }
                }
            });



            // Skips cropping: the whole bitmap, not a cut-out, goes to MyApplication as the crop
            // bitmap, and the adjust screen opens with request type 1.
            mBtNextPict = (Button)findViewById(R.id.bt_next);
            mBtNextPict.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MyApplication) getApplication()).setCropBitmap(bitmap);
                    //画像編集選択画面に戻る
                    Intent intent = new Intent(EditSealFreeHandCropActivity.this, EditSealAdjustPictActivity.class);
                    intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 1);
                    intent.putExtra("EDIT_KIND", Kind);
                    intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                    intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                }
            });

            //切り抜き境界線の色調整用変数初期化
            SetBorderColorAlpha = 255;
            // Initial cut-line style is opaque white at width 35. The first drawBorder call uses
            // these values if the user changes only the line kind or the width.
            SetBorderColorRed = 255;
            SetBorderColorGreen = 255;
            SetBorderColorBlue = 255;
            SetBorderWidth = 35.0f;
            StColorCode = "#FFFFFFFF";
            // Decoded before addFreeHandCropView runs at the end of onCreate, because the view's
            // constructor needs it.
            bitmap_cross = BitmapFactory.decodeResource(this.getResources() ,R.mipmap.image_pc_cross2);

            //切り抜き線関係
            mBtSetBorder = (Button)findViewById(R.id.bt_border);
            mBtSetBorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            LLBT_SetBorderColor = (LinearLayout)findViewById(R.id.llbt_set_border_color);
            LLBT_SetBorderColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //色指定ダイアログを表示する
                    dialogTitle = R.string.dialog_title_edit_color;
                    // parseColor accepts both the eight-digit starting value and the six-digit
                    // form written by onColorSelected; for example, #FF0000 parses to opaque red.
                    mColorPickerPrsetColor = Color.parseColor(StColorCode);
                    showFreeColorPickerDialog();
                }
            });

            // The width button and the width layout control both open dialog 3, so the two are
            // interchangeable.
            mBtSetBorderWidth = (Button)findViewById(R.id.bt_border_width);
            mBtSetBorderWidth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(3);
                }
            });

            LLBT_SetBorderWidth = (LinearLayout)findViewById(R.id.llbt_set_border_width);
            LLBT_SetBorderWidth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(3);
                }
            });

            // Dialog 4 chooses the line kind: straight, dashed, dots or heart image.
            mBtSetBorderKind = (Button)findViewById(R.id.bt_border_kind);
            mBtSetBorderKind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(4);
                }
            });

            // Dialog 5 offers the conversion of the crop to a perfect circle.
            mBtConvert = (Button)findViewById(R.id.bt_convert);
            mBtConvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(5);
                }
            });

            // Same reset as the back button in the border stage: hide both previews, add a new
            // crop view, clear ConvertFlag, restore the drawing guide and hide the buttons.
            LLBT_CropAgain = (LinearLayout)findViewById(R.id.llbt_crop_again);
            LLBT_CropAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView iv1 = (ImageView) findViewById(R.id.imageView_1);
                    ImageView iv2 = (ImageView) findViewById(R.id.imageView_2);
                    iv1.setVisibility(View.INVISIBLE);
                    iv2.setVisibility(View.INVISIBLE);
                    addFreeHandCropView();
                    FreeHandCropView.ConvertFlag = false;
                    TvGuideHandCrop.setText(R.string.guide_seal_crop_hand);
                    IvGuideHandCrop.setVisibility(View.VISIBLE);
                    if (SvBtnBase.getVisibility() == View.VISIBLE) {
                        SvBtnBase.setVisibility(View.GONE);
                    }
                }
            });

            // Dialog 1 picks the gap position that is passed to FreeHandCropView.setGap.
            mBtSetGap = (Button)findViewById(R.id.bt_gap);
            mBtSetGap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(1);
                }
            });

            // Takes the final crop-save bitmap from FreeHandCropView's cache. It stores the bitmap
            // in CreateBitmap for onFinishSaveSeal and also gives it to MyApplication, then opens
            // the adjust screen with request type 1.
            mBtNext = (Button)findViewById(R.id.bt_save);
            mBtNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //バイトマップの加工を行って表示する
                    CreateBitmap =FreeHandCropView.getCropSaveBitmapFromMemCache();
                    ((MyApplication) getApplication()).setCropBitmap(CreateBitmap);
                    //画像編集選択画面に戻る
                    Intent intent = new Intent(EditSealFreeHandCropActivity.this, EditSealAdjustPictActivity.class);
                    intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 1);
                    intent.putExtra("EDIT_KIND", Kind);
                    intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                    intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                }
            });

            // Runs the same steps as the save button, for the layout-style OK control.
            LLBT_OK = (LinearLayout)findViewById(R.id.llbt_ok);
            LLBT_OK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //バイトマップの加工を行って表示する
                    CreateBitmap =FreeHandCropView.getCropSaveBitmapFromMemCache();
                    ((MyApplication) getApplication()).setCropBitmap(CreateBitmap);
                    //画像編集選択画面に戻る
                    Intent intent = new Intent(EditSealFreeHandCropActivity.this, EditSealAdjustPictActivity.class);
                    intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 1);
                    intent.putExtra("EDIT_KIND", Kind);
                    intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                    intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                }
            });

            // Frame selection passes the uncropped bitmap through MyApplication as the original
            // and opens the frame list. This intent carries no request type extra.
            LinearLayout temp5 = (LinearLayout) findViewById(R.id.button_edit_seal_frame);
            temp5.setClickable(true);
            temp5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((MyApplication) getApplication()).setOriginalBitmap(bitmap);
                    Intent intent = new Intent(EditSealFreeHandCropActivity.this, MaterialFrameListActivity.class);
                    intent.putExtra("EDIT_KIND", Kind);
                    intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                    intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                    finish();
                }
            });

            // Mold selection works like the frame control, but it opens the mold grid with no
            // transition animation.
            LinearLayout temp6 = (LinearLayout) findViewById(R.id.button_edit_seal_mold);
            temp6.setClickable(true);
            temp6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((MyApplication) getApplication()).setOriginalBitmap(bitmap);
                    Intent intent = new Intent(EditSealFreeHandCropActivity.this, GridMoldImageActivity.class);
                    intent.putExtra("EDIT_KIND", Kind);
                    intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                    intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                }
            });

            // Order matters here: bitmap must be read from the application before
            // addFreeHandCropView, which builds the view from bitmap and bitmap_cross.
            app = (MyApplication) getApplication();
            bitmap = app.getOriginalBitmap();
            addFreeHandCropView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the cutout mode and bar visibility from onCreate on every resume, so the
        // status bar stays shown and the navigation bar stays hidden after the activity returns to
        // the foreground.
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバー表示
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバー非表示
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }

    private void addFreeHandCropView() {
        // Builds a new FreeHandCropView over bitmap and bitmap_cross, gives it id 100 and adds it
        // to the container at full size.
        FrameLayout container = (FrameLayout) findViewById(R.id.container);
        // Only the positive path does anything: it switches the screen from the drawing stage to
        // the border-styling stage.
        FreeHandCropView.ImageCropListener listener = new FreeHandCropView.ImageCropListener() {
                    @Override
                    public void onClickDialogPositiveButton() {

                        ViewParent vp;
                        // Found again by the fixed id 100 given below, then detached from its
                        // parent so the two ImageViews take over the display of the result.
                        FreeHandCropView view = (FreeHandCropView) findViewById(100);
                        vp = view.getParent();
                        ViewGroup vg = (ViewGroup) vp;
                        vg.removeView(view);
                        ImageView iv1 = findViewById(R.id.imageView_1);
                        // The full image is shown at 70 percent opacity in imageView_1, and the
                        // cut-out from the view's cache is shown in imageView_2.
                        iv1.setImageBitmap(FreeHandCropView.getBitmapFromMemCache());
                        iv1.setAlpha(0.7f);
                        ImageView iv2 = findViewById(R.id.imageView_2);
                        iv2.setImageBitmap(FreeHandCropView.getCropBitmapFromMemCache());
                        // Visibility is raised only from INVISIBLE, which is the state the reset
                        // handlers leave both previews in.
                        if(iv1.getVisibility() == View.INVISIBLE) {
                            iv1.setVisibility(View.VISIBLE);
                        }
                        if(iv2.getVisibility() == View.INVISIBLE) {
                            iv2.setVisibility(View.VISIBLE);
                        }
                        // Switching the guide text and hiding the guide image marks the border
                        // stage, which the back button reads.
                        TvGuideHandCrop.setText(R.string.guide_seal_crop_hand_set_border);
                        IvGuideHandCrop.setVisibility(View.GONE);
                        if(SvBtnBase.getVisibility() == View.GONE) {
                            SvBtnBase.setVisibility(View.VISIBLE);
                        }
                    }

                    // Declining in the view's dialog changes nothing here, so the drawing view
                    // stays on screen.
                    @Override
                    public void onClickDialogNegativeButton() {
                    }
                };
                FreeHandCropView detailview = new FreeHandCropView(this,bitmap,bitmap_cross,listener);
                // The fixed id 100 is how the confirmation listener finds this view again; the
                // Integer is unboxed straight back to an int.
                detailview.setId(Integer.valueOf(100));
                // addView appends the view as the container's last child, drawn above the children
                // already there.
                container.addView(detailview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Bitmap型のオブジェクトを保存する
     *
     * @param org       保存したいBitmap
     * @throws IOException
     */
    private void saveBitmap(Bitmap org) throws IOException {
        // Writes to the app's own Pictures directory under one fixed name, so each call replaces
        // the previous file; 100 is the highest JPEG quality.
        int width = org.getWidth();
        int height = org.getHeight();
        File save_dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES); // Picturesディレクトリ
        String file_path = new File(save_dir, "sample_image.jpg").getAbsolutePath();
        // 保存処理
        try {
            FileOutputStream fos = new FileOutputStream(file_path);
            org.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // The failure is printed and rethrown, so the MediaStore insert below runs only after
            // a successful write.
            throw e;
        }
        // 保存完了したのでギャラリーに追加する

        ContentValues values = new ContentValues();
        // Registers the written path through the DATA column so gallery apps can list it; TITLE
        // repeats the fixed file name.
        ContentResolver contentResolver = getContentResolver();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.TITLE, "sample_image.jpg"); // ファイル名
        values.put(MediaStore.Images.Media.DATA, file_path);
        contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
        );
    }

    // 保存メソッド
    private void saveBitmapToSd(Bitmap bitmap){
        // Every exception, including a failure to open the file, is only logged, so callers
        // receive no sign of failure.
        try{
            File dir = Environment.getExternalStorageDirectory();
            Date date = new Date();
            // Names the file with the yyyyMMdd_HHmmss pattern, so two saves within the same second
            // share a name and the later save overwrites the earlier one.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            FileOutputStream fos = new FileOutputStream(new File(dir, dateFormat.format(date) + ".jpg"));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        }catch(Exception e){
            Log.e("Error", ""+ e.toString());
        }
    }

    /**
     * Builds the managed dialogs that showDialog asks for by id. The activity creates each id once
     * through this method and then reuses that dialog, so the lists, views and listeners below are
     * fixed at first use.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Title padding is 24dp on the sides and 16dp top and bottom, converted to pixels for the
        // screen density; at density 3, for example, 24dp becomes 72px.
        int px24 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        int px16 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // Starts from the superclass result; case 2 returns it unchanged, while ids with no case
        // return null.
        Dialog dialog = super.onCreateDialog(id);
        switch (id) {
            case 0:
            {
                String[] list = {getResources().getString(R.string.dialog_select_media_type_camera),
                        getResources().getString(R.string.dialog_select_media_type_library),
                        getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Not cancellable, so the user must pick camera, library or the last item to close
                // it.
                builder.setCancelable(false);
                TextView titleTextView = new TextView(this);
                titleTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleTextView.setTextColor(Color.WHITE);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                titleTextView.setLayoutParams(params);
                titleTextView.setPadding(px24, px16, px24, px16);
                // 文字列の設定
                titleTextView.setText(getResources().getString(R.string.dialog_title_select_media_type));
                // 文字の大きさ
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder.setCustomTitle(titleTextView);
                builder.setItems(list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 starts the camera path and index 1 the gallery path, both
                        // through checkPermission. The last item leaves for the kind selection
                        // screen and finishes this one.
                        switch(which) {
                            case 0:
                                checkPermission(0);
                                break;
                            case 1:
                                checkPermission(1);
                                break;
                            default:
                                Intent intent = new Intent(EditSealFreeHandCropActivity.this, SelectEditSealKindActivity.class);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

                                break;
                        }
                    }
                });
                dialog = builder.create();
                break;
            }
            // Dialog 1 places the cut-line gap. List index 0 to 4 is passed straight to the static
            // setGap, and the last item, cancel, does nothing.
            case 1:
            {
                String[] list = {"真下",
                        "左",
                        "上",
                        "右",
                        "ハート",
                        getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder select = new AlertDialog.Builder(this);

                //タイトルビューを設定します
                TextView titleTextView = new TextView(this);
                titleTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleTextView.setTextColor(Color.WHITE);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                titleTextView.setLayoutParams(params);
                titleTextView.setPadding(px24, px16, px24, px16);
                // 文字列の設定
                titleTextView.setText("切抜き線表示位置設定");
                // 文字の大きさ
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                select.setCustomTitle(titleTextView);

                select.setItems(list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch(which) {
                            case 0:
                                //下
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
                                break;
                        }
                    }
                });

                dialog = select.create();
                break;
            }
            case 2:
                break;
            // Dialog 3 sets the cut-line width: the four options store 65, 50, 35 and 0 in
            // SetBorderWidth, so later colour and kind changes keep that width. Cancel leaves
            // everything as it was.
            case 3:
            {
                String[] list = {"太",
                        "中",
                        "細",
                        "なし",
                        getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder select3 = new AlertDialog.Builder(this);

                //タイトルビューを設定します
                TextView titleTextView = new TextView(this);
                titleTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleTextView.setTextColor(Color.WHITE);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                titleTextView.setLayoutParams(params);
                titleTextView.setPadding(px24, px16, px24, px16);
                // 文字列の設定
                titleTextView.setText("切抜き線太さ設定");
                // 文字の大きさ
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                select3.setCustomTitle(titleTextView);

                select3.setItems(list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ImageView iv2 = findViewById(R.id.imageView_2);

                        // Each width change starts from the cached crop, not from the bitmap
                        // imageView_2 currently shows.
                        Bitmap cutBitmap = FreeHandCropView.getCropBitmapFromMemCache();

                        switch (which) {
                            case 0:
                                //ラインの太さ設定
                                SetBorderWidth = 65.0f;
                                iv2.setImageBitmap(FreeHandCropView.drawBorder(EditSealFreeHandCropActivity.this,cutBitmap,StColorCode,SetBorderWidth,0));
                                break;
                            case 1:
                                //ラインの太さ設定
                                SetBorderWidth = 50.0f;
                                iv2.setImageBitmap(FreeHandCropView.drawBorder(EditSealFreeHandCropActivity.this,cutBitmap,StColorCode,SetBorderWidth,0));
                                break;
                            case 2:
                                //ラインの太さ設定
                                SetBorderWidth = 35.0f;
                                iv2.setImageBitmap(FreeHandCropView.drawBorder(EditSealFreeHandCropActivity.this,cutBitmap,StColorCode,SetBorderWidth,0));
                                break;
                            case 3:
                                //ラインの太さ設定
                                SetBorderWidth = 0.0f;
                                iv2.setImageBitmap(FreeHandCropView.drawBorder(EditSealFreeHandCropActivity.this,cutBitmap,StColorCode,SetBorderWidth,0));
                                break;
                            default:break;
                        }
                    }
                });

                dialog = select3.create();


                break;
            }
            // Dialog 4 sets the line kind. List index 0 to 3 becomes the last drawBorder argument,
            // combined with the current colour and width.
            case 4:
            {
                String[] list = {"直線",
                        "破線",
                        "丸",
                        "ハート画像",
                        getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder select2 = new AlertDialog.Builder(this);

                select2.setTitle("線種別設定");
                select2.setItems(list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ImageView iv2 = findViewById(R.id.imageView_2);
                        // Cancel keeps the current image.
                        if (which < list.length - 1) iv2.setImageDrawable(null);

                        // Uses the same cached crop as the base for the border that the width and
                        // colour changes use.
                        Bitmap cutBitmap = FreeHandCropView.getCropBitmapFromMemCache();

                        switch (which) {
                            case 0:
                                //直線に戻す
                                iv2.setImageBitmap(FreeHandCropView.drawBorder(EditSealFreeHandCropActivity.this,cutBitmap,StColorCode,SetBorderWidth,0));
                                break;
                            case 1:
                                //表示している切抜き線を破線に変更
                                iv2.setImageBitmap(FreeHandCropView.drawBorder(EditSealFreeHandCropActivity.this,cutBitmap,StColorCode,SetBorderWidth,1));
                                break;
                            case 2:
                                //表示している切抜き線を丸に変更
                                iv2.setImageBitmap(FreeHandCropView.drawBorder(EditSealFreeHandCropActivity.this,cutBitmap,StColorCode,SetBorderWidth,2));
                                break;
                            case 3:
                                //表示している切抜き線をハート画像に変更
                                iv2.setImageBitmap(FreeHandCropView.drawBorder(EditSealFreeHandCropActivity.this,cutBitmap,StColorCode,SetBorderWidth,3));
                                break;
                            default:break;
                        }
                    }
                });

                dialog = select2.create();


                break;
            }
            // Dialog 5 converts the crop to a perfect circle using the cross image and the current
            // bitmap, then refreshes both previews from the view's caches. Cancel, at index 1,
            // matches no case and does nothing.
            case 5:
            {
                String[] list = {"正円",
                        getResources().getString(R.string.dialog_select_cancel)};
                AlertDialog.Builder select5 = new AlertDialog.Builder(this);

                select5.setTitle("変換");
                select5.setItems(list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch(which) {
                            case 0:
                                FreeHandCropView.convertToPerfectCircle(EditSealFreeHandCropActivity.this, bitmap_cross,bitmap);
                                ImageView iv1 = findViewById(R.id.imageView_1);
                                iv1.setImageBitmap(FreeHandCropView.getBitmapFromMemCache());
                                // Keeps the same 70 percent opacity the crop listener gives the
                                // full image.
                                iv1.setAlpha(0.7f);
                                ImageView iv2 = findViewById(R.id.imageView_2);
                                iv2.setImageBitmap(FreeHandCropView.getCropBitmapFromMemCache());

                                break;
                        }
                    }
                });
                dialog = select5.create();

                break;
            }

            // Dialog 6 follows a successful save and offers only OK, which opens the home screen
            // and finishes this activity.
            case 6:
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(getResources().getString(R.string.dialog_title_confirm_upload));

                builder.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void  onClick(DialogInterface dialog, int which){
                        Intent intent = new Intent(EditSealFreeHandCropActivity.this, HomeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        finish();

                    }
                });

                dialog = builder.create();
                break;
            }
            // Dialog 7 asks for the seal name. OK stores the text in SealName, with no check for
            // empty input, and chains to confirmation dialog 8; cancel just closes. Because the
            // dialog is reused, the same EditText with its last text appears on later shows.
            case 7:
            {
                final EditText et_seal_name = new EditText(this);
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // テキスト入力ダイアログ表示
                builder.setTitle(getResources().getString(R.string.dialog_title_input_seal_name));
                builder.setMessage(getResources().getString(R.string.dialog_message_input_seal_name));
                builder.setView(et_seal_name);
                builder.setPositiveButton(getResources().getString(R.string.dialog_button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void
                            onClick(DialogInterface dialog, int whichElement) {
                                SealName = et_seal_name.getText().toString();
                                showDialog(8);
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void
                            onClick(DialogInterface dialog, int whichElement) {
                            }
                        });

                dialog = builder.create();
                break;
            }

            // Dialog 8 confirms the save. Saving reloads the application object, reads its edit
            // bitmap, then shows progress dialog 9.
            case 8:
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_comfirm));
                builder.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal));
                builder.setPositiveButton(getResources().getString(R.string.dialog_button_save),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void
                            onClick(DialogInterface dialog, int whichElement) {
                                app = (MyApplication) getApplication();
                                app.getEditBitmap();

                                showDialog(9);
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void
                            onClick(DialogInterface dialog, int whichElement) {

                            }
                        });

                // Create the AlertDialog object and return it
                dialog = builder.create();
                break;
            }
            // Dialog 9 is an indeterminate spinner that cannot be cancelled, so it stays up until
            // dismissDialog(9) in onFinishSaveSeal.
            case 9:
            {
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                dialog = progressDialog;
                break;
            }
            default:
                return null;
        }
        return dialog;
    }

    // 特定の番号("id"引数)のダイアログが表示される前に呼び出される
    @Override
     protected void onPrepareDialog(int id, Dialog dialog) {
         // Only delegates, so each dialog is shown as first built with no per-show update.
         super.onPrepareDialog(id, dialog);
     }

    /**
     * カメラの起動処理
     */
    private void cameraIntent() {
        // Creates an empty MediaStore image entry titled with the current time in milliseconds and
        // passes its Uri as EXTRA_OUTPUT, so the camera app writes the photo there.
        // onActivityResult reads the photo back through cameraUri.
        Log.d("debug", "cameraIntent()");
        // ContentValuesでファイル（Exif）情報を作る
        String fileName = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // 空のファイルをDBに登録。URIが対。
        cameraUri = this.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // インテント生成
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 空のファイルのパスを渡す
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // カメラ起動
        startActivityForResult(intent, REQUEST_CAMERA);
        Log.d("debug", "startActivityForResult()");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, for any request, leaves for the kind selection screen
        // and returns, so the branch below only ever sees RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);

        // 戻るボタンでActivityに戻ってきた場合は選択Activityに遷移する。
        if (resultCode != Activity.RESULT_OK) {
            // 選択画面Activiityへ遷移する。
            Intent intent = new Intent(EditSealFreeHandCropActivity.this, SelectEditSealKindActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // The camera and gallery branches follow the same steps: read the EXIF orientation
            // through a file descriptor, decode the bitmap, rotate it upright, shrink it if too
            // large, and add a new crop view over it.
            if (requestCode == REQUEST_CAMERA) {
                // 撮影した画像を表示する
                if (cameraUri == null) {
                    Log.d("debug", "cameraUri == null");
                    return;
                }
                // ローカルなuriからBitmapを得る
                ParcelFileDescriptor cameraFd = null;
                try {
                    cameraFd = getContentResolver().openFileDescriptor(cameraUri, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                FileDescriptor cameraFileDescriptor = cameraFd.getFileDescriptor();
                ExifInterface ei = null;
                try {
                    ei = new ExifInterface(cameraFileDescriptor);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A missing orientation tag counts as ORIENTATION_NORMAL, which leads to no
                // rotation.
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                try {
                    // The descriptor is closed once the tag is read; the bitmap itself is decoded
                    // separately from the Uri.
                    cameraFd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    // カメラで撮影した画像のBitmapを得る
                    Bitmap cameraBitmap = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), cameraUri); // cameraUri
                    // Stays unrotated when the orientation is normal or any value other than the
                    // three rotations, such as a mirrored one.
                    bitmap = cameraBitmap;

                    //カメラで撮影した画像はデフォルトで90度回転していることがあります
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            //90度回転しているので回転させる
                            bitmap = rotateImage(cameraBitmap, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            //180度回転しているので回転させる
                            bitmap = rotateImage(cameraBitmap, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            //270度回転しているので回転させる
                            bitmap = rotateImage(cameraBitmap, 270);
                            break;
                        default:
                            break;
                    }

                    int sw = bitmap.getWidth();
                    int sh = bitmap.getHeight();
                    //画像の長辺が2128より大きい場合は2128に縮小する
                    if(sw > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || sh > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE) {
                        // Shrinks only when a side exceeds the limit, keeping the aspect ratio:
                        // the ratio is the limit divided by the longer side, and both sides are
                        // truncated to int. With a limit of 2000, a 2500 by 1001 image gives ratio
                        // 0.8 and a result of 2000 by 800.
                        double reduction_ratio = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double)(sw > sh ? sw : sh);
                        sw = (int)((double)sw * reduction_ratio);
                        sh = (int)((double)sh * reduction_ratio);
                        bitmap = Bitmap.createScaledBitmap(bitmap, sw, sh, true);
                    }

// ビューを表示
                    addFreeHandCropView();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_GALLERY) {
                // Creates a folder at the external storage root if it is absent, logging a mkdir
                // failure, and forms a timestamped jpg path inside it.
                String filePath = Environment.getExternalStorageDirectory().getPath() + "/BiziSeal";
                File file = new File(filePath);

                if (!file.exists()) {
                    if (!file.mkdir()) {
                        Log.e("Debug", "Make Dir Error");
                    }
                }

                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String imagePath = filePath + "/" + sdf.format(cal.getTime()) + ".jpg";
// Activityからのインテントが渡されるので、ギャラリーからの画像を取得する
                Uri uri = data.getData();


// ローカルなuriからBitmapを得る
                ParcelFileDescriptor cameraFd = null;
                try {
                    cameraFd = getContentResolver().openFileDescriptor(uri, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                FileDescriptor cameraFileDescriptor = cameraFd.getFileDescriptor();
                ExifInterface ei = null;
                try {
                    ei = new ExifInterface(cameraFileDescriptor);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                try {
                    cameraFd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                try {
// Uriから画像を取得
                    Bitmap tmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    // The picked image goes through the same rotation and shrink steps as a camera
                    // photo.
                    bitmap = tmp;
                    //カメラで撮影した画像はデフォルトで90度回転していることがあります
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            //90度回転しているので回転させる
                            bitmap = rotateImage(tmp, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            //180度回転しているので回転させる
                            bitmap = rotateImage(tmp, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            //270度回転しているので回転させる
                            bitmap = rotateImage(tmp, 270);
                            break;
                        default:
                            break;
                    }

                    int sw = bitmap.getWidth();
                    int sh = bitmap.getHeight();
                    //画像の長辺が2128より大きい場合は2128に縮小する
                    if(sw > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || sh > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE) {
                        // Same scaling rule as in the camera branch.
                        double reduction_ratio = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double)(sw > sh ? sw : sh);
                        sw = (int)((double)sw * reduction_ratio);
                        sh = (int)((double)sh * reduction_ratio);
                        bitmap = Bitmap.createScaledBitmap(bitmap, sw, sh, true);
                    }

// ビューを表示
                    addFreeHandCropView();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

        }
    }

    // Rotate an image if required.
    private static Bitmap rotateImage(Bitmap img, int degree) {
        // Rotates about the origin and lets createBitmap work out the new bounds with filtering
        // on; 90 and 270 degrees swap the sides, so 4000 by 3000 becomes 3000 by 4000.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        return rotatedImg;
    }

    // ギャラリーへ登録
    private void registerDatabase(String file) {
        // ContentValuesでファイル（Exif）情報を作る
        ContentValues contentValues = new ContentValues();
        // Inserts a MediaStore row for a file path that already exists, using the raw _data column
        // and a JPEG MIME type, with no title.
        ContentResolver contentResolver = EditSealFreeHandCropActivity.this.getContentResolver();
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put("_data", file);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues);
    }

    /**
     * パーミッションチェック
     */
    private void checkPermission(int RequestType) {
        // Above API level 32 the media-images permission replaces the storage read permission, and
        // the same permission guards both the camera and the gallery paths.
        String permission = Build.VERSION.SDK_INT > 32 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // 既に許可している
        if (ActivityCompat.checkSelfPermission(this,
                permission)
                == PackageManager.PERMISSION_GRANTED) {
            // The parameter hides the field of the same name: 0 means camera and any other value
            // means gallery.
            if (RequestType == 0) {
                cameraIntent();
            }
            else
            {
                // ギャラリーへのインテントを作り、それを返す
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                // ACTION_GET_CONTENT with an image MIME type lets a chosen picker app return a
                // content Uri, which the REQUEST_GALLERY branch of onActivityResult reads.
                startActivityForResult(Intent.createChooser(galleryIntent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            }
        }
        // 拒否していた場合
        else {
            requestPermission(RequestType);
        }
    }

    /**
     * パーミッションのリクエスト
     */
    private void requestPermission(int RequestType) {
        // Both branches make the same request; the only difference is the toast shown when the
        // system gives no rationale hint, which includes the very first request.
        String permission = Build.VERSION.SDK_INT > 32 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                permission)) {
            // A camera request uses REQUEST_PERMISSION_CAMERA so that onRequestPermissionsResult
            // can start the camera; a gallery request uses the gallery code.
            if (RequestType == 0) {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        REQUEST_PERMISSION_CAMERA);
            }
            else
            {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        REQUEST_PERMISSION_GALLERY);
            }
        } else {
            Toast.makeText(this,
                    "許可されないとアプリが実行できません",
                    Toast.LENGTH_SHORT).show();
            if (RequestType == 0) {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        REQUEST_PERMISSION_CAMERA);
            }
            else
            {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        REQUEST_PERMISSION_GALLERY);
            }
        }
    }

    @Override
    public void
    onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("debug", "onRequestPermissionsResult()");
        // An empty grantResults array is treated as a denial, and every code other than the camera
        // one takes the gallery branch.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraIntent();
            } else {
                Toast.makeText(this, "これ以上なにもできません", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(galleryIntent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            } else {
                Toast.makeText(this, "これ以上なにもできません", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Left empty, so the system back key or gesture does nothing; the header back button is the
     * way out of this screen.
     */
    @Override
    public void onBackPressed() {
        //BackKey無効化
    }

    @Override
    public void onFinishSaveSeal(int result, String message) {
        // The progress dialog opened as dialog 9 is closed first, so it also goes away on failure;
        // any result other than 200 then stops here without a message.
        dismissDialog(9);
        if(200 != result) {
            return;
        }

        // Only a non-null file counts as success here. The image itself is written by
        // saveBitmapPhotoDir from CreateBitmap; an IOException from that write is printed, and the
        // toast and dialog 6 still follow.
        File file = FileUtil.getNewFile(this, "BiziSeal");

        // ファイルが取得できたか確認する
        if(file != null){
            try {
                FreeHandCropView.saveBitmapPhotoDir(CreateBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Toast.makeText(this, "saved in " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            showDialog(6);
        }else{
            Toast.makeText(this, "the file is null",Toast.LENGTH_SHORT).show();
        }
    }

    private void showFreeColorPickerDialog()
    {
        // Rebuilds the picker from the stored settings on every call, so changes to those fields
        // take effect at the next open.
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

        // Registering this activity routes the choice to onColorSelected and a close to
        // onDialogDismissed.
        dialog.setColorPickerDialogListener(this);
        // commitAllowingStateLoss lets the fragment be added even after the activity state has
        // been saved, without throwing.
        getSupportFragmentManager().beginTransaction()
                .add(dialog, "biziseal:EditSealFreeHandCropActivity")
                .commitAllowingStateLoss();
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Masks off the alpha byte and formats the rest as six hex digits, so 0xFF3366CC becomes
        // #3366CC and 0xFF0000FF becomes #0000FF.
        StColorCode = String.format("#%06X", (0xFFFFFF & color));
        ImageView iv2 = findViewById(R.id.imageView_2);
        iv2.setImageDrawable(null);

        Bitmap cutBitmap = FreeHandCropView.getCropBitmapFromMemCache();

        // Redraws from the cached crop at the current width with kind 0, so a colour change also
        // returns the line to straight.
        iv2.setImageBitmap(FreeHandCropView.drawBorder(EditSealFreeHandCropActivity.this,cutBitmap,StColorCode,SetBorderWidth,0));
        MoldLineFlag = true;
    }

    /**
     * Closing the picker without a choice leaves the colour and the preview as they were.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Reaches DisplayCutout through reflection, with no compile-time reference to it;
            // where the class or method is missing, the lookup throws and the catch below only
            // logs.
            final WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // Null insets or a null cutout are logged without returning; invoking an instance
            // method on null then throws, and the same catch takes it.
            if (windowInsets == null){
                Log.e(TAG, "windowInsets == null");
            }
            final Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            final Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);
            if (displayCutout == null){
                Log.e(TAG, "displayCutout == null");
            }
            final Class<?> cls = Class.forName(CLASS_DISPLAY_CUTOUT);
            final Integer safeInsetTop = (Integer) cls.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            final Integer safeInsetLeft = (Integer) cls.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            final Integer safeInsetRight = (Integer) cls.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            final Integer safeInsetBottom = (Integer) cls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);
            // Only the top inset is used: a non-zero value makes the header padding layout visible
            // so the header sits below the cutout.
            if (safeInsetTop != 0) {
                ((LinearLayout)findViewById(R.id.header_padding_layout)).setVisibility(View.VISIBLE);
            }
        } catch (final Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }

    }
}
