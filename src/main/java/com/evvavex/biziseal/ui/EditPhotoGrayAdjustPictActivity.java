/*
 * Lets the user take or pick one photo, shows it as a movable sticker inside a frame sized by the
 * paper-size extra, offers grayscale, comic and black-and-white versions built with OpenCV, and
 * hands the finished picture back to the caller. Startup checks the image-read permission and then
 * opens media dialog 0. Its choices run checkPermission, then the camera or a gallery chooser, and
 * finally onActivityResult, which decodes the picture, rotates it by EXIF and stores it in the
 * bitmap field. Every filter button reads that field, so each filter starts from the loaded photo
 * rather than from the previous filter's output. The OK button renders the sticker view on a
 * worker thread, stores the image in the application object under the sheet and photo positions,
 * and finishes with RESULT_OK. A color picker fragment reports back through the listener methods
 * to repaint the frame background.
 */
package com.evvavex.biziseal.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.Const;
import com.evvavex.biziseal.InstaxMiniLPictFrameLayout;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.PhotoGray2LPictLargeFrameLayout;
import com.evvavex.biziseal.PhotoGray2LPictMiddleFrameLayout;
import com.evvavex.biziseal.PhotoGray2LPictSmallFrameLayout;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.util.FileUtil;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.Sticker;
import com.evvavex.sticker.StickerView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Implements ColorPickerDialogListener so that the picker built in showFreeColorPickerDialog
 * delivers its results to onColorSelected and onDialogDismissed on this activity.
 */
public class EditPhotoGrayAdjustPictActivity extends AppCompatActivity implements ColorPickerDialogListener {

    /**
     * Private preferences file "BiziSealPrefs", opened in onCreate.
     */
    private SharedPreferences mAppPrefs;
    /**
     * Static, so it is shared by every instance and holds whatever the most recently created
     * instance assigned in onCreate; onActivityResult reads the edited bitmap from it for
     * REQUEST_EDIT_QR_COLOR.
     */
    static MyApplication app;

    /**
     * Simple class name, used as the log tag by the sticker listener and the cutout lookup.
     */
    private static final String TAG = EditPhotoGrayAdjustPictActivity.class.getSimpleName();

    /**
     * Comes from the "edit_paper_size" extra, default 1, and must be 0 to 3. It picks which frame
     * container and sticker view are shown in onCreate and the size of the background bitmap in
     * onColorSelected; for any other value no branch assigns stickerView.
     */
    private int mPaperSize;
    /**
     * Slot index from "PHOTO_GRAY_EDIT_PHOTO_POS"; values 0 to 3 choose the index passed to the
     * application setter on OK, and the value is returned unchanged in the result intent.
     */
    private int mEditPhotoPos;
    /**
     * Sheet from "PHOTO_GRAY_EDIT_SHEET_POS": 0 stores the result through
     * setEditPhotoGrayBitmapTemp2_1, and any other value stores it through
     * setEditPhotoGrayBitmapTemp2_2.
     */
    private int mEditSheetPos;

    private LinearLayout LLBT_NEXT;
    /**
     * Background-color button; it is bound in onCreate and opens the color picker.
     */
    private LinearLayout LLBT_BK_COLOR_NO_GRADE;
    private LinearLayout LLBT_BK_COLOR;
    private LinearLayout LLBT_BK_COLOR2;
    private LinearLayout LLBT_RESELECT_MOLD;

    private String mNameText;

    /**
     * The color picker settings, from here through presets, are set once in onCreate and passed to
     * the builder in showFreeColorPickerDialog.
     */
    private int dialogType;
    private int colorShape;
    private boolean allowPresets;
    private boolean showAlphaSlider;
    private boolean allowCustom;
    private boolean showColorShades;
    /**
     * Holds a string resource id. Besides titling the picker, onColorSelected compares it against
     * dialog_title_edit_background_color to decide whether a picked color repaints the background.
     */
    private int dialogTitle;
    private int[] presets;

    /**
     * Current frame background color. The background button seeds the picker with it, and
     * onColorSelected replaces it with the picked color made fully opaque.
     */
    private int BackgroundColor;
    private int BackgroundColor2;
    /**
     * Hex form of the background color. It starts as "#FF3F7F7F" with alpha, and after a pick it
     * becomes six digits such as "#F08080" with no alpha.
     */
    private String StColorCode;
    private String StColorCodeFrameBorder;

    /**
     * Indeterminate and not cancelable; setup happens in onCreate.
     */
    private ProgressDialog mProgress;
    /**
     * Shown by the OK button while the sticker view is rendered off the main thread, and dismissed
     * on the main thread before finishing.
     */
    private ProgressDialog mProgress2;

    private Bitmap mBmpBackGround;
    /**
     * Class and method names that onAttachedToWindow looks up by reflection to read the display
     * cutout's safe insets.
     */
    public final static String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public final static String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public final static String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public final static String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public final static String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public final static String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * Request code for an activity result that forwards a "NAME_TEXT" extra to this activity's
     * caller.
     */
    private final static int REQUESTCODE_PHOTO_STRING = 1007;
    /**
     * Used only for the startup permission request. onRequestPermissionsResult treats it like the
     * gallery code, so a grant reopens media dialog 0.
     */
    private static final int REQUEST_MULTI_PERMISSIONS = 101;
    private static final int REQUEST_CAMERA = 1001;
    /**
     * REQUEST_GALLERY and REQUEST_PERMISSION_GALLERY share the value 1003. One goes to
     * onActivityResult and the other to onRequestPermissionsResult, so they are never compared
     * against each other.
     */
    private static final int REQUEST_GALLERY = 1003;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;
    /**
     * Activity-result code; its result is read from app.getEditBitmap().
     */
    private static final int REQUEST_EDIT_QR_COLOR = 1004;

    /**
     * MediaStore URI the camera app writes into. It is saved in onSaveInstanceState and restored
     * in onCreate so the captured file can still be found if the activity is recreated while the
     * camera is in front.
     */
    private Uri cameraUri;
    private String filePath;

    /**
     * Initial color of the picker; the background button overwrites it with BackgroundColor before
     * each opening.
     */
    private int mColorPickerPrsetColor = Color.parseColor("#FF3F7F7F");
    public static final int PERM_RQST_CODE = 110;

    /**
     * Bound in onCreate to whichever of the four sticker views matches mPaperSize; every button
     * and result handler draws through it.
     */
    private StickerView stickerView;
    /**
     * The decoded, rotated (and for the camera, downscaled) source photo. The original button
     * re-adds it, and each filter reads it. It stays null until a picture loads, and the filter
     * buttons return early in that case.
     */
    Bitmap bitmap;
    Bitmap bitmap_cross;
    Bitmap OriginalBitmap;

    static {
        // Loads the OpenCV native library once, when the class initializes, so that Mat, Imgproc
        // and Utils calls in the button handlers have their native code before any Mat is
        // constructed.
        System.loadLibrary("opencv_java4");
    }

    /**
     * Sets up the window, dialogs, extras and the frame for the paper size, wires every button,
     * and starts the permission check that leads to the media choice dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate and setContentView so that it applies to
        // the window as it is first laid out.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // On recreation, restores the camera output URI that onSaveInstanceState stored, so a
        // pending camera result can still be decoded.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        setContentView(R.layout.activity_edit_photo_gray_adjust_pict);

        // Lays the window out into the short-edge cutout area, keeps the status bar and hides the
        // navigation bar; onResume repeats the same settings each time the activity returns to the
        // foreground.
        Window window = getWindow();
        // ディスプレイカットアウト領域（短辺）まで表示を拡張
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // コントローラの設定を取得する。
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバーを表示する。表示中の場合は何も行わない。
        controller.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示にする。非表示の場合は何も行われない。
        controller.hide(WindowInsetsCompat.Type.navigationBars());

        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);

        app = (MyApplication) this.getApplication();
        // プログレスダイアログ
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("生成中\n少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);  // バックキーで閉じるのを禁止

        mProgress2 = new ProgressDialog(this);
        mProgress2.setMessage("少しお待ちください...");
        mProgress2.setIndeterminate(true);
        mProgress2.setCancelable(false);  // バックキーで閉じるのを禁止

        Intent intent = getIntent();
        // Missing extras fall back to paper size 1 and to position 0 on sheet 0.
        mPaperSize = intent.getIntExtra("edit_paper_size", 1);
        mEditPhotoPos = intent.getIntExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 0);
        mEditSheetPos = intent.getIntExtra("PHOTO_GRAY_EDIT_SHEET_POS", 0);

        dialogType = 0;
        colorShape = 1;
        // Preset swatches come from the picker library's BIJIMOJI_COLORS constant; custom colors
        // and shades are allowed, the alpha slider is not.
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowCustom = true;
        allowPresets = true;
        showAlphaSlider = false;
        showColorShades = true;


        // Both background colors start from the same value as mColorPickerPrsetColor, so the first
        // picker opening and the initial state agree.
        StColorCode = "#FF3F7F7F";
        BackgroundColor = Color.parseColor(StColorCode);
        BackgroundColor2 = Color.parseColor(StColorCode);

        // container
        if (mPaperSize == 0) {
            // Each branch shows exactly one of the four frame containers, hides the other three,
            // binds stickerView to the view inside the shown frame, and passes that branch's own
            // number to setDeafultCanvasSize.
            stickerView = (StickerView) findViewById(R.id.sticker_view_small);
            PhotoGray2LPictSmallFrameLayout container;
            container = (PhotoGray2LPictSmallFrameLayout) findViewById(R.id.container_small);
            container.setVisibility(View.VISIBLE);
            PhotoGray2LPictMiddleFrameLayout container2;
            container2 = (PhotoGray2LPictMiddleFrameLayout) findViewById(R.id.container_middle);
            container2.setVisibility(View.GONE);
            PhotoGray2LPictLargeFrameLayout container3;
            container3 = (PhotoGray2LPictLargeFrameLayout) findViewById(R.id.container_large);
            container3.setVisibility(View.GONE);
            InstaxMiniLPictFrameLayout container4;
            container4 = (InstaxMiniLPictFrameLayout) findViewById(R.id.container_instax);
            container4.setVisibility(View.GONE);

            stickerView.setDeafultCanvasSize(16);
        } else if (mPaperSize == 1) {
            stickerView = (StickerView) findViewById(R.id.sticker_view_middle);
            PhotoGray2LPictSmallFrameLayout container;
            container = (PhotoGray2LPictSmallFrameLayout) findViewById(R.id.container_small);
            container.setVisibility(View.GONE);
            PhotoGray2LPictMiddleFrameLayout container2;
            container2 = (PhotoGray2LPictMiddleFrameLayout) findViewById(R.id.container_middle);
            container2.setVisibility(View.VISIBLE);
            PhotoGray2LPictLargeFrameLayout container3;
            container3 = (PhotoGray2LPictLargeFrameLayout) findViewById(R.id.container_large);
            container3.setVisibility(View.GONE);
            InstaxMiniLPictFrameLayout container4;
            container4 = (InstaxMiniLPictFrameLayout) findViewById(R.id.container_instax);
            container4.setVisibility(View.GONE);

            stickerView.setDeafultCanvasSize(17);
        } else if (mPaperSize == 2) {
            stickerView = (StickerView) findViewById(R.id.sticker_view_large);
            PhotoGray2LPictSmallFrameLayout container;
            container = (PhotoGray2LPictSmallFrameLayout) findViewById(R.id.container_small);
            container.setVisibility(View.GONE);
            PhotoGray2LPictMiddleFrameLayout container2;
            container2 = (PhotoGray2LPictMiddleFrameLayout) findViewById(R.id.container_middle);
            container2.setVisibility(View.GONE);
            PhotoGray2LPictLargeFrameLayout container3;
            container3 = (PhotoGray2LPictLargeFrameLayout) findViewById(R.id.container_large);
            container3.setVisibility(View.VISIBLE);
            InstaxMiniLPictFrameLayout container4;
            container4 = (InstaxMiniLPictFrameLayout) findViewById(R.id.container_instax);
            container4.setVisibility(View.GONE);

            stickerView.setDeafultCanvasSize(18);
        } else if (mPaperSize == 3) {
            stickerView = (StickerView) findViewById(R.id.sticker_view_instax);
            PhotoGray2LPictSmallFrameLayout container;
            container = (PhotoGray2LPictSmallFrameLayout) findViewById(R.id.container_small);
            container.setVisibility(View.GONE);
            PhotoGray2LPictMiddleFrameLayout container2;
            container2 = (PhotoGray2LPictMiddleFrameLayout) findViewById(R.id.container_middle);
            container2.setVisibility(View.GONE);
            PhotoGray2LPictLargeFrameLayout container3;
            container3 = (PhotoGray2LPictLargeFrameLayout) findViewById(R.id.container_large);
            container3.setVisibility(View.GONE);
            InstaxMiniLPictFrameLayout container4;
            container4 = (InstaxMiniLPictFrameLayout) findViewById(R.id.container_instax);
            container4.setVisibility(View.VISIBLE);

            stickerView.setDeafultCanvasSize(20);
        }

        // アイコンの表示（削除アイコンなし）
        stickerView.configDefaultIconsNoDelete();

        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Every callback only writes a debug log entry; no sticker event changes activity state.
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

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomWithTwoFinger");
            }
        });

        // permissiomcheck
        List<String> permissionList = new ArrayList<>();
        // On API 33 and above reading images needs READ_MEDIA_IMAGES; below that it needs
        // READ_EXTERNAL_STORAGE. At most one permission is added to the list.
        if (Build.VERSION.SDK_INT > 32) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                permissionList.add( Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionList.add( Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // If the permission is missing, the request result arrives in onRequestPermissionsResult,
        // whose non-camera branch opens dialog 0 on a grant. Otherwise the media choice dialog
        // opens at once, so the picker appears either way once access exists.
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(
                    EditPhotoGrayAdjustPictActivity.this,
                    permissionList.toArray(new String[0]),
                    REQUEST_MULTI_PERMISSIONS
            );
        } else {
            showDialog(0);
        }

        // 戻るボタン
        final Button btn_back = findViewById(R.id.button_header_back);
        // Leaves without a picture: an empty intent with RESULT_CANCELED, then the slide-right
        // transition.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentBack = new Intent();
                setResult(RESULT_CANCELED, intentBack);
                finish();

                // アクティビティ切り替え時に呼び出される
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        // 初期化に戻す
        final LinearLayout btn_reset = findViewById(R.id.llbt_reset_rotate);
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set_default reports a boolean; when it returns false, the caution dialog 2 is
                // shown instead.
                if(!stickerView.set_default())showDialog(2);
            }
        });

        // 中央に戻す
        final LinearLayout btn_adjust = findViewById(R.id.llbt_adjust_center);
        btn_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as reset: a false return from adjust_center opens caution dialog 2.
                if(!stickerView.adjust_center())showDialog(2);
            }
        });

        // 元画像
        final LinearLayout btn_original = findViewById(R.id.llbt_original);
        btn_original.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // スティッカーの追加
                stickerView.removeAllStickers();
                // Puts the unfiltered source photo back as the only sticker, undoing any filter.
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                stickerView.addStickerMax(new DrawableSticker(drawable),20);
            }
        });

        // グレースケール
        final LinearLayout btn_grayscale = findViewById(R.id.llbt_grayscale);
        btn_grayscale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 画像の読み込み
                // 画像をMat型に変換
                // グレースケール変換
                if (bitmap == null) return;
                // Converts the RGBA source to a single-channel gray Mat. matToBitmap expands it
                // back to opaque RGBA, and maskCrossImage then reapplies the source's alpha, so
                // areas that were transparent in the photo stay transparent.
                Mat src = new Mat();
                Mat mat = new Mat();
                Utils.bitmapToMat(bitmap, src);
                Imgproc.cvtColor(src, mat, Imgproc.COLOR_RGBA2GRAY);
                // Mat型をBitmap型に変換
                Bitmap grayBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Utils.matToBitmap(mat, grayBitmap);

                Bitmap maskedBitmap;
                maskedBitmap = maskCrossImage(grayBitmap, bitmap);
                // スティッカーの追加
                Drawable drawable = new BitmapDrawable(getResources(), maskedBitmap);
                stickerView.removeAllStickers();
                stickerView.addStickerMax(new DrawableSticker(drawable),20);
            }
        });

        // コミック
        final LinearLayout btn_comic = findViewById(R.id.llbt_comic);
        // Builds several images from the source: a morphology-smoothed color copy, an inverted
        // Canny edge layer with white made transparent, and an Otsu-truncated gray image with the
        // edges drawn on top. The sticker it adds is the smoothed color copy.
        btn_comic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 画像の読み込み
                // 画像をMat型に変換
                // グレースケール変換
                if (bitmap == null) return;
                Mat src = new Mat();
                Mat dst = new Mat();
                Mat canny = new Mat();
                Mat threshold = new Mat();

                Utils.bitmapToMat(bitmap, src);
                Imgproc.cvtColor(src, dst, Imgproc.COLOR_RGBA2GRAY);

                Mat img1 = new Mat();

                Utils.bitmapToMat(bitmap, img1);
                // An empty Mat kernel makes OpenCV use its default 3x3 rectangle, and anchor
                // (-1,-1) means the kernel center. Each call runs 5 iterations: erode, then
                // dilate, then open, then close with an explicit 3x3 single-channel kernel Mat.
                Imgproc.morphologyEx(img1, img1, Imgproc.MORPH_ERODE, new Mat(), new Point(-1, -1), 5);
                Imgproc.morphologyEx(img1, img1, Imgproc.MORPH_DILATE, new Mat(), new Point(-1, -1), 5);
                Imgproc.morphologyEx(img1, img1, Imgproc.MORPH_OPEN, new Mat(), new Point(-1, -1), 5);
                Imgproc.morphologyEx(img1, img1, Imgproc.MORPH_CLOSE, new Mat(3,3, CvType.CV_8UC1), new Point(-1, -1), 5);
                Bitmap color_src = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Utils.matToBitmap(img1, color_src);

                // A 3x3 Gaussian blur with sigma 50 smooths the gray image before Canny. Gradients
                // above 150 start edges and those above 50 extend them; bitwise_not then turns
                // edges black on a white field.
                Imgproc.GaussianBlur(dst, dst, new Size(3, 3), 50);
                Imgproc.Canny(dst, canny, 50, 150);
                Core.bitwise_not(canny, canny);

                Bitmap grayBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Utils.matToBitmap(canny, grayBitmap);

                int w = grayBitmap.getWidth();
                int h = grayBitmap.getHeight();
                int[] pixels = new int[w * h];
                // parseColor("#ffffff") gives opaque white 0xFFFFFFFF, which is what matToBitmap
                // produces for a 255 gray pixel, so the equality test matches exactly the non-edge
                // pixels.
                String targetColor = "#ffffff";
                int target = Color.parseColor(targetColor);

                Bitmap canny_bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                grayBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

                // 白い画素を透明にする
                for (int i = 0; i < h; i++) {
                    for (int j = 0; j < w; j++) {
                        int index = i * w + j;
                        int color = pixels[index];
                        if(color == target){
                            pixels[index] = Color.TRANSPARENT;
                        }
                    }
                }

                // eraseColor clears the new bitmap to transparent first; setPixels then writes
                // every pixel from the array because it covers the full w by h area.
                canny_bitmap.eraseColor(Color.argb(0, 0, 0, 0)); // 背景の色を透明に設定
                canny_bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

                // An 11x11 Gaussian blur with sigma 50 is applied to the color source in place, so
                // src holds the blurred image from here on.
                Imgproc.GaussianBlur(src, src, new Size(11, 11),50);

                grayBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Utils.matToBitmap(src, grayBitmap);

                // THRESH_OTSU computes the threshold t from the histogram, and THRESH_TRUNC then
                // clips every gray value above t down to t, while values at or below t pass
                // through unchanged.
                Imgproc.threshold(dst, threshold, 0,255, Imgproc.THRESH_TRUNC | Imgproc.THRESH_OTSU);

                Bitmap colorBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Utils.matToBitmap(threshold, colorBitmap);

                // Drawing the transparent-background edge layer over the truncated image adds
                // black outlines only where Canny found edges.
                Canvas canvas = new Canvas(colorBitmap);
                canvas.drawBitmap(canny_bitmap, 0, 0, null);

                // スティッカーの追加
                stickerView.removeAllStickers();
                // The sticker shows color_src, the morphology-smoothed color copy built above.
                Drawable drawable = new BitmapDrawable(getResources(), color_src);
                stickerView.addStickerMax(new DrawableSticker(drawable),20);
            }
        });

        // 白黒
        final LinearLayout btn_bw = findViewById(R.id.llbt_bw);
        btn_bw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 画像を読み込む
                if (bitmap == null) return;
                Mat src = new Mat();
                Mat dst = new Mat();
                Utils.bitmapToMat(bitmap, src);
                Imgproc.cvtColor(src, dst, Imgproc.COLOR_RGBA2GRAY);

                Mat threshold = new Mat();
                // With THRESH_BINARY plus THRESH_OTSU, gray values above the Otsu threshold become
                // 255 and the rest become 0, giving pure black and white. Unlike grayscale, the
                // result is not passed through maskCrossImage.
                Imgproc.threshold(dst, threshold, 0,255, Imgproc.THRESH_BINARY | Imgproc.THRESH_OTSU);

                // Mat型をBitmap型に変換
                Bitmap dstBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Utils.matToBitmap(threshold, dstBitmap);
                Drawable drawable = new BitmapDrawable(getResources(), dstBitmap);
                // スティッカーの追加
                stickerView.removeAllStickers();
                stickerView.addStickerMax(new DrawableSticker(drawable),20);
            }
        });


        //次へ
        final Handler handler_next = new Handler();
        final LinearLayout btn_ok = findViewById(R.id.llbt_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Work continues only when FileUtil.getNewFile returns a non-null file; on null
                // the click does nothing and no progress dialog appears.
                File file = FileUtil.getNewFile(EditPhotoGrayAdjustPictActivity.this, "sticker");

                if(file!=null) {
                    // The progress dialog is shown on the main thread before the worker starts,
                    // and it is dismissed only in the posted completion step.
                    mProgress2.show();

                    // プログレスバーの表示
                    // 処理を別スレッドにして、プログレスをくるくる

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // Renders the current sticker view, with its background and sticker,
                            // into one bitmap; this happens on the worker thread.
                            Bitmap sticker_Bitmap = stickerView.createBitmap();
                            MyApplication myApplication = (MyApplication) getApplication();
                            // The sheet selects the setter and the photo position selects the
                            // index. A position outside 0 to 3 matches no case, so nothing is
                            // stored, yet the activity still finishes with RESULT_OK.
                            if (mEditSheetPos == 0) {   // 1面
                                switch(mEditPhotoPos) {
                                    case 0:
                                        // 選択された画像を格納
                                        myApplication.setEditPhotoGrayBitmapTemp2_1(sticker_Bitmap, 0);
                                        break;
                                    case 1:
                                        // 選択された画像を格納
                                        myApplication.setEditPhotoGrayBitmapTemp2_1(sticker_Bitmap, 1);
                                        break;
                                    case 2:
                                        // 選択された画像を格納
                                        myApplication.setEditPhotoGrayBitmapTemp2_1(sticker_Bitmap, 2);
                                        break;
                                    case 3:
                                        // 選択された画像を格納
                                        myApplication.setEditPhotoGrayBitmapTemp2_1(sticker_Bitmap, 3);
                                        break;
                                }
                            } else {        // 2面
                                switch(mEditPhotoPos) {
                                    case 0:
                                        // 選択された画像を格納
                                        myApplication.setEditPhotoGrayBitmapTemp2_2(sticker_Bitmap, 0);
                                        break;
                                    case 1:
                                        // 選択された画像を格納
                                        myApplication.setEditPhotoGrayBitmapTemp2_2(sticker_Bitmap, 1);
                                        break;
                                    case 2:
                                        // 選択された画像を格納
                                        myApplication.setEditPhotoGrayBitmapTemp2_2(sticker_Bitmap, 2);
                                        break;
                                    case 3:
                                        // 選択された画像を格納
                                        myApplication.setEditPhotoGrayBitmapTemp2_2(sticker_Bitmap, 3);
                                        break;
                                }
                            }
                            // 完了時の処理
                            handler_next.post(new Runnable() {
                                @Override
                                public void run() {

                                    // プログレスバーの非表示
                                    mProgress2.dismiss();

                                    // 画面遷移
                                    Intent intentResult = new Intent();
                                    // The caller gets back the same sheet and photo positions it
                                    // sent, so it can locate the stored image in the application
                                    // object.
                                    intentResult.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS",mEditPhotoPos);
                                    intentResult.putExtra("PHOTO_GRAY_EDIT_SHEET_POS",mEditSheetPos);
                                    setResult(RESULT_OK, intentResult);
                                    finish();

                                    // アクティビティ切り替え時に呼び出される
                                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                }
                            });
                        }
                    }).start();
                }
            }
        });
        // フレームの背景色選択
        LLBT_BK_COLOR_NO_GRADE = findViewById(R.id.llbt_bk_color_no_grade);
        // Sets dialogTitle to the background-color resource, which both titles the picker and
        // later tells onColorSelected to act, then seeds the picker with the current color.
        LLBT_BK_COLOR_NO_GRADE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTitle = R.string.dialog_title_edit_background_color;
                // 現在の背景色をカラーピッカーの初期色に設定
                mColorPickerPrsetColor = BackgroundColor;

                showFreeColorPickerDialog();
            }
        });

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the camera output URI is persisted. The decoded bitmap and the filter state are not
        // saved in the bundle.
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onResume() {
        // Reapplies the cutout mode and the bar visibility from onCreate whenever the activity
        // comes back to the foreground, for example after the camera or gallery returns.
        super.onResume();
        Window window = getWindow();
        // ディスプレイカットアウト領域（短辺）まで表示を拡張
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // コントローラの設定を取得する。
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバーを表示する。表示中の場合は何も行わない。
        controller.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示にする。非表示の場合は何も行われない。
        controller.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Builds the legacy managed dialogs for showDialog: 0 is the media choice, 1 is the load-error
     * notice and 2 is the caution notice. The framework creates each id once and reuses it on
     * later showDialog calls.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dlg = null;
        // サイズ決め
        // デバイス依存しないピクセルをピクセルサイズに変換
        int padding_px_left_right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        int padding_px_top_bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        switch (id) {
            // Not cancelable, so back or an outside tap cannot dismiss it; the user must choose
            // camera, library or cancel.
            case 0:
                // 作成するダイアログの選択肢を設定
                final String[] items = {
                        getResources().getString(R.string.dialog_select_media_type_camera),
                        getResources().getString(R.string.dialog_select_media_type_library),
                        getResources().getString(R.string.dialog_select_cancel)
                };
                // アラートダイアログ
                AlertDialog.Builder builder = new AlertDialog.Builder(EditPhotoGrayAdjustPictActivity.this);
                // キャンセル（ボタン）による中断指定
                builder.setCancelable(false);

                // カスタムのタイトルを作成
                TextView customTitle_Select = new TextView(EditPhotoGrayAdjustPictActivity.this);
                customTitle_Select.setBackgroundColor(
                        ContextCompat.getColor(EditPhotoGrayAdjustPictActivity.this, R.color.background_edit_seal_button));
                customTitle_Select.setTextColor(Color.WHITE);
                customTitle_Select.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                customTitle_Select.setPadding(padding_px_left_right,padding_px_top_bottom,padding_px_left_right,padding_px_top_bottom);
                customTitle_Select.setText(getResources().getString(R.string.dialog_title_select_media_type));
                customTitle_Select.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // タイトルを設定する
                builder.setCustomTitle(customTitle_Select);

                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 goes to the camera flow, item 1 to the gallery flow, and item 2
                        // (the default case) leaves the activity with RESULT_CANCELED.
                        switch (which) {
                            case 0:
                                // 画像の選択
                                checkPermission(REQUEST_PERMISSION_CAMERA);
                                break;
                            case 1:
                                // 画像の選択
                                checkPermission(REQUEST_PERMISSION_GALLERY);
                                break;
                            default:
                                // やめるをセレクト
                            {
                                Intent intentBack = new Intent();
                                setResult(RESULT_CANCELED, intentBack);
                                finish();

                                // アクティビティ切り替え時に呼び出される
                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                            }
                            break;
                        }
                    }
                });
                dlg = builder.create();
                break;
            // Reached when a gallery image cannot be opened or decoded. OK starts HomeActivity
            // with "CABINET_GET_THUM_KIND" set to "GET_SERVER" and finishes this activity.
            case 1:
                //（画像取得のエラーメッセージを表示し、OKでホームに戻る）
                // アラートダイアログ
                AlertDialog.Builder builder3 = new AlertDialog.Builder(EditPhotoGrayAdjustPictActivity.this);
                // カスタムのタイトルを作成
                TextView customTitle_Select3 = new TextView(EditPhotoGrayAdjustPictActivity.this);
                customTitle_Select3.setBackgroundColor(
                        ContextCompat.getColor(EditPhotoGrayAdjustPictActivity.this, R.color.background_edit_seal_button));
                customTitle_Select3.setTextColor(Color.WHITE);
                customTitle_Select3.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                customTitle_Select3.setPadding(padding_px_left_right,padding_px_top_bottom,padding_px_left_right,padding_px_top_bottom);
                customTitle_Select3.setText(getResources().getString(R.string.regist_confirm_dialog_title_error));
                customTitle_Select3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // タイトルを設定する
                builder3.setCustomTitle(customTitle_Select3);
                builder3.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));
                // ボタンの設定
                builder3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ホームに戻る
                        Intent intent = new Intent(EditPhotoGrayAdjustPictActivity.this, HomeActivity.class);
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        startActivity(intent);
                        finish();
                        // アクティビティ切り替え時に呼び出される
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });
                dlg = builder3.create();
                break;
            // Shown when reset or center adjustment returns false; its OK listener is empty, so
            // pressing it only closes the dialog.
            case 2:
                //（注意メッセージを表示するのみ、OKボタンで閉じる）
                // アラートダイアログ
                AlertDialog.Builder builder4 = new AlertDialog.Builder(EditPhotoGrayAdjustPictActivity.this);
                // カスタムのタイトルを作成
                TextView customTitle_Select4 = new TextView(EditPhotoGrayAdjustPictActivity.this);
                customTitle_Select4.setBackgroundColor(
                        ContextCompat.getColor(EditPhotoGrayAdjustPictActivity.this, R.color.background_edit_seal_button));
                customTitle_Select4.setTextColor(Color.WHITE);
                customTitle_Select4.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                customTitle_Select4.setPadding(padding_px_left_right,padding_px_top_bottom,padding_px_left_right,padding_px_top_bottom);
                customTitle_Select4.setText(getResources().getString(R.string.dialog_title_confirm));
                customTitle_Select4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // タイトルを設定する
                builder4.setCustomTitle(customTitle_Select4);
                builder4.setMessage(getResources().getString(R.string.dialog_message_caution_select_parts));
                // ボタンの設定
                builder4.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dlg = builder4.create();
                break;
            default:
                break;
        }

        // An id outside 0 to 2 falls back to the framework's default dialog creation.
        if(dlg == null) {
            dlg = super.onCreateDialog(id);
        }
        return dlg;
    }

    @Override
    protected void onPrepareDialog(final int aDlgKind, final Dialog aDlg) {

        // Only delegates, so the cached dialogs are shown unchanged each time.
        super.onPrepareDialog(aDlgKind, aDlg);
    }

    // カメラで撮影
    private void cameraIntent() {
        // Creates a MediaStore entry named after the current time in milliseconds, stores its URI
        // in cameraUri and passes it as EXTRA_OUTPUT, so the camera writes the full image there.
        // The REQUEST_CAMERA result is then read back from that URI.
        Log.d("debug","cameraIntent()");
        // 保存先のファイル名
        String fileName = System.currentTimeMillis() + ".jpg";
        // 保存先の情報をセット
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // 保存先のURLを取得
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // インテントを作成
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // カメラを起動
        startActivityForResult(intent, REQUEST_CAMERA);
        Log.d("debug","startActivityForResult()");
    }

    // 権限チェック
    private void checkPermission(int requestCode) {
        // 既に許可しているか
        if (Build.VERSION.SDK_INT > 32) {
            // Both the camera and the gallery path are gated on the image-read permission, not on
            // a camera permission. When it is granted the chosen source starts at once; otherwise
            // requestPermission asks under the caller's request code.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == REQUEST_PERMISSION_CAMERA) {
                    // カメラを起動
                    cameraIntent();
                } else {
                    // ギャラリーを起動
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
                }
            } else {
                // 許可されていないので許可ダイアログを表示
                requestPermission(requestCode);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == REQUEST_PERMISSION_CAMERA) {
                    // カメラを起動
                    cameraIntent();
                } else {
                    // ギャラリーを起動
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
                }
            } else {
                // 許可されていないので許可ダイアログを表示
                requestPermission(requestCode);
            }
        }
    }

    // 許可ダイアログ
    private void requestPermission(int requestCode) {

        // 過去に拒否されたことがあるか
        if (Build.VERSION.SDK_INT > 32) {
            // Both branches request READ_MEDIA_IMAGES under the caller's code. The rationale
            // check only decides whether a toast is shown first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                // 権限チェック
                if (requestCode == REQUEST_PERMISSION_CAMERA) {
                    // Passing the caller's code through lets onRequestPermissionsResult tell the
                    // camera flow from the gallery flow.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSION_GALLERY);
                }
            } else {
                Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
                // 権限チェック
                if (requestCode == REQUEST_PERMISSION_CAMERA) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSION_GALLERY);
                }
            }
        } else {
            // Below API 33 the same pattern applies with READ_EXTERNAL_STORAGE.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 権限チェック
                if (requestCode == REQUEST_PERMISSION_CAMERA) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_GALLERY);
                }
            } else {
                Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
                // 権限チェック
                if (requestCode == REQUEST_PERMISSION_CAMERA) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_GALLERY);
                }
            }
        }
    }

    // コールバックで受け取る
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, and an empty array, as with a cancelled request,
        // counts as a denial. A camera grant starts the camera directly, while any other code,
        // gallery or startup, reopens dialog 0 so the user chooses again.
        Log.d("debug","onRequestPermissionsResult()");
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // 使用が許可された
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraIntent();
            } else {
                // それでも拒否された時の対応
                Toast toast = Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            // 使用が許可された
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // ダイアログ出す（画像の取得）
                showDialog(0);
            } else {
                // それでも拒否された時の対応
                Toast toast = Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    // 結果の受け取り
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Any result other than RESULT_OK, for any request code, including a cancelled camera or
        // gallery pick, finishes this activity with RESULT_CANCELED.
        super.onActivityResult(requestCode, resultCode, intent);

        // 結果がOKかチェック
        if (resultCode == RESULT_OK) {
            // カメラ
            if (requestCode == REQUEST_CAMERA) {
                // 撮影した画像を取得
                if (cameraUri == null) {
                    // Without the output URI there is nothing to decode, so the activity stays
                    // open with no picture added.
                    Log.d("debug","cameraUri == null");
                    return;
                }
                ParcelFileDescriptor parcelFileDescriptor = null;
                // 画像の向きを取得
                try {
                    // The file is opened first only to read its EXIF orientation. If it cannot be
                    // found, the method returns without showing an error.
                    parcelFileDescriptor = getContentResolver().openFileDescriptor(cameraUri, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                ExifInterface exifInterface = null;
                try {
                    exifInterface = new ExifInterface(fileDescriptor);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If EXIF cannot be parsed, the orientation falls back to normal, so the image is
                // shown without rotation.
                int orientation = exifInterface == null ? ExifInterface.ORIENTATION_NORMAL : exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                try {
                    // The descriptor is closed before decoding, because getBitmap opens the URI
                    // again on its own.
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // 画像表示
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);
                    // Only the three pure rotations are handled; mirrored or transposed EXIF
                    // values, and normal, leave the bitmap as decoded.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            // 画像の回転（90度と仮定）
                            bitmap = rotateImage(bitmap, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            bitmap = rotateImage(bitmap, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            // 画像の回転（-90度、すなわち270度と仮定）
                            bitmap = rotateImage(bitmap, 270);
                            break;
                    }

                    // 長辺が2128を超える場合は縮小
                    int w, h;
                    w = bitmap.getWidth();
                    h = bitmap.getHeight();
                    // The longer side is scaled down to the limit and the aspect ratio is kept.
                    // For a limit L and a 4000x3000 photo, rate = L/4000, so the width becomes L
                    // and the height 3000*L/4000, truncated by the int cast. A square image takes
                    // the else branch with the same result.
                    if ((w > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE) || (h > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE)) {
                        double to_small_rate;
                        if (w > h) {
                            to_small_rate = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double) w;
                        } else {
                            to_small_rate = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double) h;
                        }
                        w = (int) ((double) w * to_small_rate);
                        h = (int) ((double) h * to_small_rate);
                        // Filtering is on, so the downscale is smoothed rather than
                        // nearest-neighbour.
                        bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
                    }

                    //　画像の表示
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    // The photo is added without removeAllStickers, so it joins any sticker
                    // already in the view, unlike the filter buttons, which clear the view first.
                    stickerView.addStickerMax(new DrawableSticker(drawable),20);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // ギャラリー
                if (requestCode == REQUEST_GALLERY) {
                    try {
                        // 画像を取得
                        Uri uri = intent.getData();
                        ParcelFileDescriptor parcelFileDescriptor = null;
                        // 画像の向きを取得
                        try {
                            parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            // Each failure in this branch opens error dialog 1, whose OK returns
                            // to the home screen; the outer catch sends any other exception to the
                            // same dialog.
                            showDialog(1);
                        }
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        ExifInterface exifInterface = null;
                        try {
                            exifInterface = new ExifInterface(fileDescriptor);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showDialog(1);
                        }
                        int orientation = exifInterface == null ? ExifInterface.ORIENTATION_NORMAL : exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        try {
                            parcelFileDescriptor.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            showDialog(1);
                        }
                        // 画像表示
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                            switch (orientation) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    // 画像の回転（90度と仮定）
                                    bitmap = rotateImage(bitmap, 90);
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    bitmap = rotateImage(bitmap, 180);
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    // 画像の回転（-90度、すなわち270度と仮定）
                                    bitmap = rotateImage(bitmap, 270);
                                    break;
                            }
                            int w, h;
                            w = bitmap.getWidth();
                            h = bitmap.getHeight();

                            //　画像の表示
                            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                            stickerView.addStickerMax(new DrawableSticker(drawable),20);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showDialog(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDialog(1);
                    }
                } else if (requestCode == REQUEST_EDIT_QR_COLOR) {
                    // The edited image is taken from the application object rather than from the
                    // result intent, and it also replaces the source used by the filters.
                    bitmap = app.getEditBitmap();   // 編集後の画像を取得
                    //　画像の表示
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                     stickerView.addStickerMax(new DrawableSticker(drawable),20);
                } else if (requestCode == REQUESTCODE_PHOTO_STRING) {
                    // Passes the returned "NAME_TEXT" straight through to this activity's caller
                    // and finishes.
                    String nameText = intent.getStringExtra("NAME_TEXT");
                    Intent intentResult = new Intent();
                    intentResult.putExtra("NAME_TEXT", nameText);
                    setResult(RESULT_OK, intentResult);
                    finish();

                    // アクティビティ切り替え時に呼び出される
                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                }
            }

        } else {
            // 戻るボタンの対応
            Intent intentBack = new Intent();
            // Same exit as the header back button: an empty intent, RESULT_CANCELED and the
            // slide-right animation.
            setResult(RESULT_CANCELED, intentBack);
            finish();

            // アクティビティ切り替え時に呼び出される
            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
        }
    }

    // bitmap 回転
    private static Bitmap rotateImage(Bitmap source, int angle) {
        // Rotates about the origin, and createBitmap recomputes the bounds so the output is not
        // clipped; 90 and 270 swap the sides, so 3000x4000 becomes 4000x3000. The final true turns
        // on filtering while the image is resampled.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Empty body, so the system back gesture does nothing; the header back button and the dialog
     * choices are the ways out.
     */
    @Override
    public void onBackPressed() {
    }

    private void registerDatabase(String filePath) {
        // Inserts a JPEG row into the external image collection with the "_data" column set to the
        // given path.
        ContentValues values = new ContentValues();
        ContentResolver contentResolver = this.getContentResolver();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put("_data", filePath);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private void showFreeColorPickerDialog() {

        // Each opening builds a new picker from the current field values, so a change to
        // dialogTitle or mColorPickerPrsetColor just before the call shows up in that dialog.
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

        dialog.setColorPickerDialogListener(
                this
        );

        // Shown by adding the fragment directly. commitAllowingStateLoss lets the commit go
        // through even after the state has been saved, and in that case the dialog may not survive
        // a restore.
        getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "biziseal:EditPhotoGraySealDecoActivity")
                .commitAllowingStateLoss();
    }

    @Override
    public void onColorSelected(int dialogId, int color) {

        // Any other dialogTitle makes the picked color a no-op.
        if (dialogTitle == R.string.dialog_title_edit_background_color) {
            // Masking with 0xFFFFFF drops alpha: a picked 0xFFF08080 gives "#F08080", and
            // parseColor turns that back into opaque 0xFFF08080.
            StColorCode = String.format("#%06X", (0xFFFFFF & color));   // #f08080 などを取得
            // 背景色の設定
            BackgroundColor = Color.parseColor(StColorCode);

            //Bitmapオブジェクトの生成
            int w = 500;
            int h = 500;
            Bitmap bmpImage = null;
            // Each paper size gets its own canvas size: 0 is 544x360, 1 is 528x360, 2 is 500x400
            // and 3 is 543x732. Another size leaves bmpImage null.
            if (mPaperSize == 0) {
                w = 544;
                h = 360;
                bmpImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } else if (mPaperSize == 1) {
                w = 528;
                h = 360;
                bmpImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } else if (mPaperSize == 2) {
                w = 500;
                h = 400;
                bmpImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } else if (mPaperSize == 3) {
                w = 543;
                h = 732;
                bmpImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            // 選択色で塗りつぶし
            Canvas myCanvas = new Canvas(bmpImage);
            // The fill uses the picked int directly, with its own alpha, and not the masked
            // BackgroundColor.
            myCanvas.drawColor(color);
            // 表示
            Drawable drawable = new BitmapDrawable(getResources(), bmpImage);
            // The solid bitmap becomes the sticker view's background, so it appears behind the
            // sticker and is included when OK renders the view.
            stickerView.setBackground(drawable);
        }
    }


    private Bitmap mBitmapOrg;
    private Bitmap BmpBackgroundPattern;
    private int BmpBackgroundPatternSize;
    private Bitmap BmpBackgroundImage;
    private Bitmap BmpBackgroundCanvas;
    private Bitmap BmpCroppedImage;

    private int BmpBackgroundGradationWidth;
    private int BmpBackgroundGradationHeight;
    private boolean mFlagGradationUse = false;
    private int mDirectionGradation = 1;

    // img1 を img2 のアルファでマスクする
    private Bitmap maskCrossImage(Bitmap img1, Bitmap img2) {
        // The result has img1's size; img2 is scaled to it so the two align pixel for pixel even
        // when the source sizes differ.
        final int width = img1.getWidth();
        final int height = img1.getHeight();
        final Bitmap mergeImg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(mergeImg);
        // img1 is drawn first and becomes the destination for the next draw.
        canvas.drawBitmap(img1, 0f, 0f, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps destination color and multiplies its alpha by the source alpha. Where img2
        // is fully transparent the result becomes transparent, and where img2 has alpha 128 the
        // pixel is kept at about half opacity.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(Bitmap.createScaledBitmap(img2, width, height, true), 0f,0f, paint);

        return mergeImg;
    }
    /**
     * Empty body, so closing the picker without a choice leaves the background unchanged.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onAttachedToWindow() {
        // Reads the display cutout's safe insets by reflection and shows the header padding row
        // when there is a top inset.
        super.onAttachedToWindow();
        try {
            // Below code just get SafeInset variable on DisplayCutout object via java reflection.
            Window window = getWindow();
            View decorView = window.getDecorView();
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            // A null insets or cutout object is only logged. The reflective invoke on a null
            // target then throws, the catch below logs it, and the header padding stays hidden.
            if (windowInsets == null) {
                Log.e(TAG,"windowInsets == null");
            }
            // getDisplayCutout is looked up by name on WindowInsets; on platforms without it,
            // getMethod throws, which the catch below handles.
            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);

            Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG,"displayCutout == null");
            }
            // The safe-inset getters are resolved on the DisplayCutout class by name, and each
            // result is unboxed to int.
            Class clazz = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTopMethod = clazz.getMethod(FIELD_GET_SAFE_INSET_TOP);
            int top = (int) getSafeInsetTopMethod.invoke(displayCutout);
            Method getSafeInsetLeftMethod = clazz.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int left = (int) getSafeInsetLeftMethod.invoke(displayCutout);
            Method getSafeInsetRightMethod = clazz.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int right = (int) getSafeInsetRightMethod.invoke(displayCutout);
            Method getSafeInsetBottomMethod = clazz.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int btm = (int) getSafeInsetBottomMethod.invoke(displayCutout);

            // 上部にカットアウトがあればヘッダー余白を表示
            if(top != 0) {
                LinearLayout ll = findViewById(R.id.header_padding_layout);
                ll.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Every failure in the lookup ends here with one log line and leaves the layout
            // unchanged.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

}
