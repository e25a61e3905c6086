/*
 * Lets the user place one photo on a print background of fixed size, position it on a sticker
 * canvas, and render the result for the next editing screen. onCreate reads the size code from the
 * launching intent, shows the matching frame layout and sticker view, then either restores items
 * kept in the application object or starts photo selection through a permission check and a source
 * chooser dialog. A photo arrives from the photo picker, the camera or a cabinet screen that
 * fetches the image in the background; each path replaces every sticker with the new image, and
 * the picker and camera paths first undo EXIF rotation and cap the long side. The save button
 * flattens the stickers on a worker thread into a bitmap of the chosen print size, stores that
 * bitmap and the item list in the application object, and moves on to the decoration screen. The
 * shared flag mStayFlag records whether a photo is in place and decides whether a cancel returns
 * to the size list.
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
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.Const;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.layout.SplitEasy2L12FrameLayout;
import com.evvavex.biziseal.layout.SplitEasy2L4FrameLayout;
import com.evvavex.biziseal.layout.SplitEasy2L6FrameLayout;
import com.evvavex.biziseal.layout.SplitEasySquare16FrameLayout;
import com.evvavex.biziseal.layout.SplitEasySquare4FrameLayout;
import com.evvavex.biziseal.layout.SplitEasySquare9FrameLayout;
import com.evvavex.biziseal.layout.SplitMagnetTypeAFrameLayout;
import com.evvavex.biziseal.layout.SplitMagnetTypeBFrameLayout;
import com.evvavex.biziseal.layout.SplitMagnetTypeMeishiFrameLayout;
import com.evvavex.biziseal.layout.SplitOmakeFrameLayout;
import com.evvavex.biziseal.layout.SplitTradingSmallFrameLayout;
import com.evvavex.biziseal.layout.SplitTradingStandardFrameLayout;
import com.evvavex.biziseal.tasks.DownloadFileTask;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.Sticker;
import com.evvavex.sticker.StickerView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the result of GetImageBitmapUrlTask through OnFinishGetImageBitmapURLListener; the task
 * is handed this activity as its listener when a seal is chosen from the cabinet screen.
 */
public class EditSimplePhotoFrameActivity extends AppCompatActivity implements GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener
{
    /**
     * Request code for the camera capture started by cameraIntent; onActivityResult matches it on
     * success, to decode the photo, and on cancel, to delete the MediaStore entry made for the
     * capture.
     */
    private static final int REQUEST_CAMERA = 1001;
    /**
     * Permission request code checked in onRequestPermissionsResult; it is the only code with its
     * own case there, and every other code falls to the branch that opens the source chooser.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;
    /**
     * Holds the same value, 1003, as REQUEST_PERMISSION_GALLERY; the two are never compared
     * against each other, because one is matched in onActivityResult and the other in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_GALLERY = 1003;
    /**
     * Portrait output size in pixels, set from the size code in onCreate; it sizes both the frame
     * background bitmap and the bitmap that the save button renders.
     */
    private int BmpBackgroundWidth;
    private int BmpBackgroundHeight;
    /**
     * Landscape output size; onCreate starts it at a 1568 square and only the landscape save
     * branch reads it.
     */
    private int BmpBackgroundYokoWidth;
    private int BmpBackgroundYokoHeight;
    /**
     * Solid bitmap filled with BackgroundColor and set as the background of the visible frame
     * layout; the save path paints its own fresh fill instead of reusing this bitmap.
     */
    private Bitmap BmpBackgroundCanvas;
    private Bitmap BmpBackgroundYokoCanvas;
    /**
     * Fill color for both the on-screen background and the saved output; onCreate sets it to
     * opaque white.
     */
    private int BackgroundColor;
    private String StColorCode;
    private static boolean AdjustFlag;
    private String mFramwDownloadFileName;
    private String mFrameFileName;
    public static final int PERM_RQST_CODE = 110;
    private boolean mFrameDownLoadFlag;
    private File mDownloadFrameFile;
    private static final int REQUESTCODE_SELECT_FRAME = 0;
    private static final int REQUESTCODE_CUT_PHOTO = 100;
    /**
     * Request code for the cabinet screen; it is also sent to that screen as
     * CABINET_GET_RESULT_TYPE, and onActivityResult answers it by fetching the chosen seal image.
     */
    private static final int REQUESTCODE_SEAL_LIST = 1;
    private File mFrameDownloadDir;
    private int mPrintOrientaion;  //0は縦、１は横
    private static String mDefaultFrameImagePath;
    /**
     * mPhotoSize is the size code from SPLIT_PHOTO_SIZE, -1 when the extra is absent; it picks the
     * output dimensions and the frame layout, and is passed on to every screen this activity
     * starts.
     */
    private int mPrintSize, mPhotoSize;
    private static int mDefaultFrameID, mPaperType, mSelectTabNum, mSelectFrameNum;
    private static String mCategoryName="";
    private String mCategoryId;
    private static int mCategoryPickedValue;
    private DownloadFileTask Download_file_task;
    private static final int REQUEST_MULTI_PERMISSIONS = 101;
    private String filePath;
    /**
     * Latest imported photo after rotation and downscaling; each import path reassigns it before
     * wrapping it as the sticker drawable.
     */
    Bitmap mGetBitmap;
    private static final String TAG = EditSimplePhotoFrameActivity.class.getSimpleName();
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;
    private String SealName;
    private int Kind;
    /**
     * stickerView is taken from the layout chosen by the size code and receives every imported or
     * restored item.
     */
    private StickerView stickerView, stickerViewYoko;
    private Canvas mCanvasCalender;
    private Animation mInToTopAnimation, mOutToTopAnimation, mInToBottomAnimation, mOutToBottomAnimation;
    private static ActivityResultLauncher<PickVisualMediaRequest> mPickMediaSingle;
    private SharedPreferences mAppPrefs;
    /**
     * mStayFlag becomes true once a photo sits on the canvas, whether imported or restored; a
     * cancelled chooser or camera result returns to the size list only while it is false. Being
     * static it outlives the instance, which is why onCreate sets it back to false.
     */
    private static boolean mBTateYokoFlag, mStayFlag;
    /**
     * Read from ADJUST_SEAL_REQUEST_TYPE and handed unchanged to the decoration screen.
     */
    private int RequestType;
    /**
     * Content URI of the MediaStore entry the camera writes into; onSaveInstanceState keeps it
     * across recreation so onActivityResult can still read it or delete it.
     */
    private Uri cameraUri;

    /**
     * mProgress covers the render that runs on a worker thread after save is tapped; it is
     * dismissed on the main thread just before the next screen starts.
     */
    private ProgressDialog mProgress, mProgressFrameDownload;
    /**
     * Application object holding the edit bitmap, background data and item list shared with the
     * size list and decoration screens; set_or_select_pict reads from it and the save path writes
     * to it.
     */
    static MyApplication app;

    //フォトピッカーで選択した画像を取り込む
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri ->
    {
        // The launcher is registered in a field initializer, so registration happens before the
        // activity starts, which registerForActivityResult requires. A null uri means the picker
        // was closed without a choice, and that case only logs.
        if (uri != null)
        {
            Log.d("PhotoPicker", "Selected URI: " + uri);
            try
            {
                // 画像の向きを調べる
                ParcelFileDescriptor parcelFD = null;
                try
                {
                    // The descriptor is opened only to read the EXIF orientation; the pixels are
                    // decoded again from the uri further down.
                    parcelFD = getContentResolver().openFileDescriptor(uri, "r");
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                    showDialog(5);  //エラー画像選択できません
                }
                // ExifInterface built on a FileDescriptor reads the tags from the open file
                // without decoding the image.
                FileDescriptor imageSource = parcelFD.getFileDescriptor();   // FileDescriptorを取得
                ExifInterface exif = null;
                try
                {
                    exif = new ExifInterface(imageSource);
                }
                catch (IOException e)
                {
                    // An EXIF read failure closes the descriptor, shows error dialog 5 and
                    // returns, so the current sticker is left in place.
                    e.printStackTrace();
                    parcelFD.close();
                    showDialog(5);  //エラー画像選択できません
                    return;
                }
                // A photo without an orientation tag falls back to ORIENTATION_NORMAL, so no
                // rotation is applied.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                try
                {
                    // A failed close only logs and shows dialog 5; the decode below still runs.
                    parcelFD.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    showDialog(5);  //エラー画像選択できません
                }
                try
                {
                    // getBitmap decodes the image at full resolution, so a large photo is held at
                    // its full size in memory before the downscale below.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);   // 画像のbitmapを作成
                    mGetBitmap = bitmap;
                    // Only the three plain rotations are undone; mirrored or transposed
                    // orientation values leave the bitmap as decoded. Rotating before measuring
                    // means the sides read next are the displayed ones: a 4000x3000 bitmap tagged
                    // ROTATE_90 is measured as 3000x4000.
                    switch (orientation)    //　画像を回転
                    {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            mGetBitmap = rotateImage(bitmap, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            mGetBitmap = rotateImage(bitmap, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            mGetBitmap = rotateImage(bitmap, 270);
                            break;
                    }
                    int bitmapWidth, bitmapHeight;
                    bitmapWidth = mGetBitmap.getWidth();
                    bitmapHeight = mGetBitmap.getHeight();
                    //長辺を2128に縮小
                    double scale_use;
                    int region_size;
                    // The scale comes from the longer side so that both sides end at or below the
                    // limit L: a 4000x3000 photo gives scale L/4000 and a target of L by 0.75L. A
                    // square photo takes the else branch, where height equals width.
                    if (bitmapWidth > bitmapHeight)
                    {
                        scale_use = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE/(double)bitmapWidth;
                        region_size = bitmapWidth;
                    }
                    else
                    {
                        scale_use = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE/(double)bitmapHeight;
                        region_size = bitmapHeight;
                    }
                    //縦横ともにscaleをかけるので縦横比は変わらない
                    double chg_bmp_wide = bitmapWidth * scale_use;
                    double chg_bmp_hight = bitmapHeight * scale_use;
                    // Photos whose long side is below L keep their size. At exactly L the scale is
                    // 1.0 and the call yields a same-size copy; the (int) casts truncate, so each
                    // target side rounds down to a whole pixel.
                    if (region_size >= Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE) //2128以上の時だけリサイズ
                    {
                        mGetBitmap = Bitmap.createScaledBitmap(mGetBitmap, (int) chg_bmp_wide, (int) chg_bmp_hight, true);
                    }
                    // Building the drawable with the activity's resources gives it the display
                    // density.
                    Drawable drawable = new BitmapDrawable(getResources(),mGetBitmap);
                    // Clearing first keeps the canvas at a single photo sticker, so a new import
                    // replaces the old one instead of stacking on it.
                    stickerView.removeAllStickers();
                    stickerView.addStickerMax(new DrawableSticker(drawable), 20);
                    // Marks the photo as present so that a later cancel keeps this screen open.
                    mStayFlag = true;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    showDialog(5);  //エラー画像選択できません
                }
            }
            catch (Exception e)
            {
                // Any exception thrown elsewhere during the import also ends in error dialog 5.
                e.printStackTrace();
                showDialog(5);  //エラー画像選択できません
            }
        }
        else
        {
            Log.d("PhotoPicker", "No media selected");
        }
    });

    /**
     * Sets up the window, reads the size code, binds the matching frame layout and sticker view,
     * restores items or starts photo selection, and wires the header, toolbar and save buttons.
     * The size-code branches must bind stickerView before set_or_select_pict runs, since restoring
     * adds items to that view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Edge-to-edge is switched on ahead of setContentView, so the window setup is in place
        // when the content view is attached.
        EdgeToEdge.enable(this);// エッジトゥエッジを有効化
        super.onCreate(savedInstanceState);
        // Restores the camera URI when the activity was recreated while the camera app was open,
        // so the capture result can still be found.
        if (savedInstanceState != null)
        {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }

        setContentView(R.layout.activity_edit_simple_photo_frame);

        Window window = getWindow();
        // Content may extend into a cutout on the short edges; the status bar stays visible and
        // the navigation bar is hidden. onResume applies the same settings again.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());


        // Cast to MyApplication to reach the shared edit state read by set_or_select_pict and
        // written by the save and back paths.
        app = (MyApplication) getApplication();

        mAppPrefs = this.getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);

        String dirPath = null;
        File fileDir = getFilesDir();
        dirPath = fileDir.getAbsolutePath();
        mFrameDownloadDir = new File(dirPath+"/DesignFrameDwonloadFolder");  //フレーム画像をダウンロードするディレクトリー作成
        if (!mFrameDownloadDir.exists())
        {
            if (!mFrameDownloadDir.mkdir())
            {
                Toast.makeText(this,"ディレクトリ作成に失敗", Toast.LENGTH_LONG).show();
            }
        }

        mBTateYokoFlag = true;

        mStayFlag = false;  // 写真がセットされているかのフラグ

        StColorCode = "#FF" + "FFFFFF";
        // "#FF" + "FFFFFF" makes "#FFFFFFFF", alpha FF followed by RGB FFFFFF, so parseColor
        // returns opaque white.
        BackgroundColor = Color.parseColor("#FF" + "FFFFFF");

        mInToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_top);
        mOutToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_top);
        mInToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.in_anim_to_bottom);
        mOutToBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.out_anim_to_bottom);

        //保存処理中
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        //フレーム画像ダウンロード中
        mProgressFrameDownload = new ProgressDialog(this);
        mProgressFrameDownload.setMessage("フレーム画像をダウンロードしています。少しお待ちください...");
        mProgressFrameDownload.setIndeterminate(true);
        mProgressFrameDownload.setCancelable(false);
        mProgressFrameDownload.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressFrameDownload.setIndeterminate(false);
        mProgressFrameDownload.incrementProgressBy(0);

        Intent intent = getIntent();
        if (intent != null)
        {
            // Missing extras fall back to 0 for EDIT_KIND and ADJUST_SEAL_REQUEST_TYPE and to -1
            // for SPLIT_PHOTO_SIZE.
            Kind = intent.getIntExtra("EDIT_KIND", 0);
            RequestType = intent.getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0);  //デフォルトは0
            mPhotoSize = intent.getIntExtra("SPLIT_PHOTO_SIZE", -1);

            // Every size starts as a 1568 square; codes 1 to 11 then overwrite only the portrait
            // width and height, so the landscape size stays 1568 by 1568 for all codes.
            BmpBackgroundWidth = 1568; BmpBackgroundHeight = 1568; BmpBackgroundYokoWidth = 1568; BmpBackgroundYokoHeight = 1568;
            if (mPhotoSize == 0)  //おまけの場合
            {
                BmpBackgroundWidth = 1568; BmpBackgroundHeight = 1568; BmpBackgroundYokoWidth = 1568; BmpBackgroundYokoHeight = 1568;
            }
            else if (mPhotoSize == 1)  //マグネットAの場合
            {
                // Codes 1 to 3 share the width 1063 and differ in height (768, 709, 650); codes 4
                // and 5 below are taller than wide, for example 744 wide by 1039 high.
                BmpBackgroundWidth = 1063; BmpBackgroundHeight = 768;
            }
            else if (mPhotoSize == 2) //マグネットBの場合
            {
                //横1063 縦709
                BmpBackgroundWidth = 1063; BmpBackgroundHeight = 709;
            }
            else if (mPhotoSize == 3) //マグネット名刺の場合
            {
                BmpBackgroundWidth = 1063; BmpBackgroundHeight = 650;
            }
            else if (mPhotoSize == 4) //トレーディング標準の場合
            {
                //横744 縦1039
                BmpBackgroundWidth = 744; BmpBackgroundHeight = 1039;
            }
            else if (mPhotoSize == 5) //トレーディング小の場合
            {
                //横697 縦1016
                BmpBackgroundWidth = 697; BmpBackgroundHeight = 1016;
            }
            else if (mPhotoSize == 9) //イージー2L 4面の場合
            {
                // Codes 9 to 11 are tested before 6 to 8; since every test is an equality, that
                // order does not change which branch runs.
                BmpBackgroundWidth = 784; BmpBackgroundHeight = 1064;
            }
            else if (mPhotoSize == 10) //イージー2L 6面の場合
            {
                //横784 縦709
                BmpBackgroundWidth = 784; BmpBackgroundHeight = 709;
            }
            else if (mPhotoSize == 11) //イージー2L 12面の場合
            {
                //横523 縦532
                BmpBackgroundWidth = 523; BmpBackgroundHeight = 532;
            }
            else if (mPhotoSize == 6) //イージー正方4面の場合
            {
                BmpBackgroundWidth = 763; BmpBackgroundHeight = 784;
            }
            else if (mPhotoSize == 7) //イージー正方9面の場合
            {
                BmpBackgroundWidth = 509;
                BmpBackgroundHeight = 522;
            }
            else if (mPhotoSize == 8) //イージー正方16面の場合
            {
                BmpBackgroundWidth = 382;
                BmpBackgroundHeight = 392;
            }
        }

        // Each size code shows one frame layout, picks its sticker view, gives that view its own
        // value for setDeafultCanvasSize, and sets a BmpBackgroundCanvas of the output size,
        // filled with the fill color, as the layout's background. The branches differ only in the
        // view ids and the value passed.
        if(mPhotoSize == 0)
        {
            SplitOmakeFrameLayout fitImageLayout = (SplitOmakeFrameLayout) findViewById(R.id.container_square);
            fitImageLayout.setVisibility(View.VISIBLE);
            stickerView = (StickerView) findViewById(R.id.sticker_view_square);
            stickerView.setDeafultCanvasSize(22);
            // ARGB_8888 uses four bytes per pixel; for code 0 this is 1568 x 1568 x 4 = 9,834,496
            // bytes, about 9.8 MB.
            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvasBackground = new Canvas(BmpBackgroundCanvas);
            mCanvasBackground.drawColor(BackgroundColor);
            Drawable drawable = new BitmapDrawable(getResources(),BmpBackgroundCanvas);
            fitImageLayout.setBackground(drawable);
        }
        else if(mPhotoSize == 1)
        {
            SplitMagnetTypeAFrameLayout fitImageLayout = (SplitMagnetTypeAFrameLayout) findViewById(R.id.container_magnet_a);
            fitImageLayout.setVisibility(View.VISIBLE);
            stickerView = (StickerView) findViewById(R.id.sticker_view_magnet_a);
            stickerView.setDeafultCanvasSize(23);
            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvasBackground = new Canvas(BmpBackgroundCanvas);
            mCanvasBackground.drawColor(BackgroundColor);
            Drawable drawable = new BitmapDrawable(getResources(),BmpBackgroundCanvas);
            fitImageLayout.setBackground(drawable);
        }
        else if(mPhotoSize == 2)
        {
            SplitMagnetTypeBFrameLayout fitImageLayout = (SplitMagnetTypeBFrameLayout) findViewById(R.id.container_magnet_b);
            fitImageLayout.setVisibility(View.VISIBLE);
            stickerView = (StickerView) findViewById(R.id.sticker_view_magnet_b);
            stickerView.setDeafultCanvasSize(24);
            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvasBackground = new Canvas(BmpBackgroundCanvas);
            mCanvasBackground.drawColor(BackgroundColor);
            Drawable drawable = new BitmapDrawable(getResources(),BmpBackgroundCanvas);
            fitImageLayout.setBackground(drawable);
        }
        else if(mPhotoSize == 3)
        {
            SplitMagnetTypeMeishiFrameLayout fitImageLayout = (SplitMagnetTypeMeishiFrameLayout) findViewById(R.id.container_magnet_meishi);
            fitImageLayout.setVisibility(View.VISIBLE);
            stickerView = (StickerView) findViewById(R.id.sticker_view_magnet_meishi);
            stickerView.setDeafultCanvasSize(25);
            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvasBackground = new Canvas(BmpBackgroundCanvas);
            mCanvasBackground.drawColor(BackgroundColor);
            Drawable drawable = new BitmapDrawable(getResources(),BmpBackgroundCanvas);
            fitImageLayout.setBackground(drawable);
        }
        else if(mPhotoSize == 4)
        {
            SplitTradingStandardFrameLayout fitImageLayout = (SplitTradingStandardFrameLayout) findViewById(R.id.container_trading_standard);
            fitImageLayout.setVisibility(View.VISIBLE);
            stickerView = (StickerView) findViewById(R.id.sticker_view_trading_standard);
            stickerView.setDeafultCanvasSize(26);
            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvasBackground = new Canvas(BmpBackgroundCanvas);
            mCanvasBackground.drawColor(BackgroundColor);
            Drawable drawable = new BitmapDrawable(getResources(),BmpBackgroundCanvas);
            fitImageLayout.setBackground(drawable);
        }
        else if(mPhotoSize == 5)
        {
            SplitTradingSmallFrameLayout fitImageLayout = (SplitTradingSmallFrameLayout) findViewById(R.id.container_trading_small);
            fitImageLayout.setVisibility(View.VISIBLE);
            stickerView = (StickerView) findViewById(R.id.sticker_view_trading_small);
            stickerView.setDeafultCanvasSize(27);
            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvasBackground = new Canvas(BmpBackgroundCanvas);
            mCanvasBackground.drawColor(BackgroundColor);
            Drawable drawable = new BitmapDrawable(getResources(),BmpBackgroundCanvas);
            fitImageLayout.setBackground(drawable);
        }
        else if(mPhotoSize == 9)
        {
            SplitEasy2L4FrameLayout fitImageLayout = (SplitEasy2L4FrameLayout) findViewById(R.id.container_easy_2l_4);
            fitImageLayout.setVisibility(View.VISIBLE);
            stickerView = (StickerView) findViewById(R.id.sticker_view_easy_2l_4);
            stickerView.setDeafultCanvasSize(28);
            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvasBackground = new Canvas(BmpBackgroundCanvas);
            mCanvasBackground.drawColor(BackgroundColor);
            Drawable drawable = new BitmapDrawable(getResources(),BmpBackgroundCanvas);
            fitImageLayout.setBackground(drawable);
        }
        else if(mPhotoSize == 10)
        {
            SplitEasy2L6FrameLayout fitImageLayout = (SplitEasy2L6FrameLayout) findViewById(R.id.container_easy_2l_6);
            fitImageLayout.setVisibility(View.VISIBLE);
            stickerView = (StickerView) findViewById(R.id.sticker_view_easy_2l_6);
            stickerView.setDeafultCanvasSize(29);
            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvasBackground = new Canvas(BmpBackgroundCanvas);
            mCanvasBackground.drawColor(BackgroundColor);
            Drawable drawable = new BitmapDrawable(getResources(),BmpBackgroundCanvas);
            fitImageLayout.setBackground(drawable);
        }
        else if(mPhotoSize == 11)
        {
            SplitEasy2L12FrameLayout fitImageLayout = (SplitEasy2L12FrameLayout) findViewById(R.id.container_easy_2l_12);
            fitImageLayout.setVisibility(View.VISIBLE);
            stickerView = (StickerView) findViewById(R.id.sticker_view_easy_2l_12);
            stickerView.setDeafultCanvasSize(30);
            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvasBackground = new Canvas(BmpBackgroundCanvas);
            mCanvasBackground.drawColor(BackgroundColor);
            Drawable drawable = new BitmapDrawable(getResources(),BmpBackgroundCanvas);
            fitImageLayout.setBackground(drawable);
        }
        else if(mPhotoSize == 6)
        {
            SplitEasySquare4FrameLayout fitImageLayout = (SplitEasySquare4FrameLayout) findViewById(R.id.container_easy_square_4);
            fitImageLayout.setVisibility(View.VISIBLE);
            stickerView = (StickerView) findViewById(R.id.sticker_view_easy_square_4);
            stickerView.setDeafultCanvasSize(31);
            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvasBackground = new Canvas(BmpBackgroundCanvas);
            mCanvasBackground.drawColor(BackgroundColor);
            Drawable drawable = new BitmapDrawable(getResources(),BmpBackgroundCanvas);
            fitImageLayout.setBackground(drawable);
        }
        else if(mPhotoSize == 7)
        {
            SplitEasySquare9FrameLayout fitImageLayout = (SplitEasySquare9FrameLayout) findViewById(R.id.container_easy_square_9);
            fitImageLayout.setVisibility(View.VISIBLE);
            stickerView = (StickerView) findViewById(R.id.sticker_view_easy_square_9);
            stickerView.setDeafultCanvasSize(32);
            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvasBackground = new Canvas(BmpBackgroundCanvas);
            mCanvasBackground.drawColor(BackgroundColor);
            Drawable drawable = new BitmapDrawable(getResources(),BmpBackgroundCanvas);
            fitImageLayout.setBackground(drawable);
        }
        else if(mPhotoSize == 8)
        {
            SplitEasySquare16FrameLayout fitImageLayout = (SplitEasySquare16FrameLayout) findViewById(R.id.container_easy_square_16);
            fitImageLayout.setVisibility(View.VISIBLE);
            stickerView = (StickerView) findViewById(R.id.sticker_view_easy_square_16);
            stickerView.setDeafultCanvasSize(33);
            BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvasBackground = new Canvas(BmpBackgroundCanvas);
            mCanvasBackground.drawColor(BackgroundColor);
            Drawable drawable = new BitmapDrawable(getResources(),BmpBackgroundCanvas);
            fitImageLayout.setBackground(drawable);
        }


        //保存済みの編集内容があれば復元、なければ画像選択
        set_or_select_pict();

        // Header back button: with any sticker on the canvas it asks for confirmation through
        // dialog 9; with none it clears the shared edit state and returns to the size list with
        // the same kind and size code.
        Button btt = (Button) findViewById(R.id.button_header_back);
        btt.setOnClickListener
        (new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(stickerView.getAllStickers().size() > 0)
                {
                    showDialog(9);
                }
                else
                {
                    // These four clears match those in dialog 9's OK handler; either route leaves
                    // nothing for set_or_select_pict to restore on the next visit.
                    app.clearEditBitmap();
                    app.clearSheetBackgroundColor();
                    app.clearSheetBackgroundPatternBitmap();
                    app.clearSimplePhoto_1_AllItemPosList();
                    Intent intent = new Intent(EditSimplePhotoFrameActivity.this, SelectSplitSealSizeListActivity.class);
                    intent.putExtra("EDIT_KIND", Kind);
                    intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                }
            }
        }
        );

        // The add-photo button takes the same route as a first visit: a read permission check,
        // then source chooser dialog 4.
        LinearLayout pict_get_btt = (LinearLayout) findViewById(R.id.llbt_add_photo);
        pict_get_btt.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        checkPermissions();
                    }
                }
                );

        LinearLayout rotate_btt = (LinearLayout) findViewById(R.id.llbt_reset_rotate);
        rotate_btt.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        if (mPrintOrientaion == 0)
                        {
                            // A false result from set_default brings up caution dialog 0 instead
                            // of a reset.
                            if (!stickerView.set_default())
                            {
                                showDialog(0);  //選択されている画像パーツは選択できません
                            }
                        }
                        else
                        {
                            if (!stickerViewYoko.set_default())
                            {
                                showDialog(0);  //選択されている画像パーツは選択できません
                            }
                        }
                    }
                }
                );

        LinearLayout adjust_center_btt = (LinearLayout) findViewById(R.id.llbt_adjust_center);
        adjust_center_btt.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        if (mPrintOrientaion == 0)
                        {
                            // Like the reset button, a false result from adjust_center brings up
                            // caution dialog 0.
                            if (!stickerView.adjust_center())
                            {
                                showDialog(0);  //選択されている画像パーツは選択できません
                            }
                        }
                        else
                        {
                            if (!stickerViewYoko.adjust_center())
                            {
                                showDialog(0);  //選択されている画像パーツは選択できません
                            }
                        }
                    }
                }
                );



        // The sticker view gets its control icons without a delete icon, stays unlocked and keeps
        // stickers constrained; the listener only logs each event.
        if (mPrintOrientaion == 0)
        {
            stickerView.configDefaultIconsNoDelete();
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

                @Override
                public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                    Log.d(TAG, "onDoubleTapped: double tap will be with two click");
                }

                @Override
                public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {
                    Log.d(TAG, "onStickerZoomWithTwoFinger");
                }
            });
        }
        else
        {
            stickerViewYoko.configDefaultIconsNoDelete();
            stickerViewYoko.setLocked(false);
            stickerViewYoko.setConstrained(true);
            stickerViewYoko.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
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
        }


        // The Handler is created on the main thread in onCreate, so work posted to it runs there;
        // the render thread posts back through it to dismiss the dialog and navigate.
        final Handler handler_next = new Handler();
        LinearLayout after_set_btt = (LinearLayout) findViewById(R.id.llbt_save);
        after_set_btt.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // The progress dialog is shown before the render thread starts; bitmap
                        // drawing and the sticker reads run on that thread, and only the finishing
                        // step is posted back.
                        mProgress.show();
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (mPrintOrientaion == 0)
                                {
                                    //縦横サイズを指定してcanvasを具現化
                                    Bitmap outputBitmap = Bitmap.createBitmap(BmpBackgroundWidth, BmpBackgroundHeight, Bitmap.Config.ARGB_8888);
                                    // The output is filled with BackgroundColor first; the
                                    // stickers are drawn onto a separate transparent layer the
                                    // size of the sticker view in pixels, and that layer is drawn
                                    // over the output at the origin without scaling, so layer
                                    // pixels map one-to-one onto output pixels.
                                    Canvas canvasOutput = new Canvas(outputBitmap);
                                    canvasOutput.drawColor(BackgroundColor);
                                    // Each map holds the drawable, its drawable size, position,
                                    // scale and angle under the keys read in the loop below; the
                                    // values are cast straight to Drawable, int and float.
                                    ArrayList<HashMap> mDecoAllItemPosHashArray = stickerView.getAllStickersObject();
                                    int[] w_and_h = stickerView.getPxSizeWidHgt();
                                    Bitmap stickerBmpForGo = Bitmap.createBitmap(w_and_h[0], w_and_h[1], Bitmap.Config.ARGB_8888);
                                    Canvas canvasStickerViewForGo = new Canvas(stickerBmpForGo);
                                    int I, minus_int;
                                    int expand_item_size = mDecoAllItemPosHashArray.size();
                                    // Items are drawn from the last index down to 0, so the item
                                    // at index 0 is painted last and ends up on top. An empty list
                                    // leaves the layer transparent and the output plain
                                    // background.
                                    if (expand_item_size > 0)
                                    {
                                        minus_int = expand_item_size - 1;
                                        for (I = minus_int; I > -1; I--)
                                        {
                                            Map BefItemPosSizeMap = mDecoAllItemPosHashArray.get(I);
                                            Drawable deco_image_drawable = (Drawable) BefItemPosSizeMap.get("drawable_deco_image");
                                            int item_wide = (int) BefItemPosSizeMap.get("drawable_width");
                                            int item_hight = (int) BefItemPosSizeMap.get("drawable_height");

                                            // The cast requires each drawable to be a
                                            // BitmapDrawable; the bitmap is rescaled to its
                                            // recorded drawable size before the transform is
                                            // applied.
                                            Bitmap deco_image = ((BitmapDrawable)deco_image_drawable).getBitmap();
                                            deco_image = Bitmap.createScaledBitmap (deco_image, item_wide, item_hight, true);
                                            float diy_x = (float) BefItemPosSizeMap.get("pos_x");
                                            float diy_y = (float) BefItemPosSizeMap.get("pos_y");
                                            float scale_x = (float) BefItemPosSizeMap.get("scale");
                                            float diy_angle = (float) BefItemPosSizeMap.get("angle");

                                            // The post calls apply in order: uniform scale,
                                            // rotation by the negated angle about the origin, then
                                            // translation to pos_x, pos_y, so pos is where the
                                            // bitmap's top-left corner lands. Example: scale 0.5,
                                            // angle 30, pos (100, 200); the corner (400, 0) scales
                                            // to (200, 0), rotates by -30 degrees to about (173.2,
                                            // -100), and ends near (273.2, 100).
                                            Matrix matrix = new Matrix();
                                            matrix.postScale(scale_x, scale_x);
                                            matrix.postRotate(-1 * diy_angle);
                                            matrix.postTranslate(diy_x, diy_y);

                                            Paint deco_paint = new Paint();
                                            deco_paint.setAntiAlias(true);
                                            deco_paint.setFilterBitmap(true);  //サイズ変更時にバイリニア補完
                                            deco_paint.setDither(true);
                                            canvasStickerViewForGo.drawBitmap(deco_image, matrix, deco_paint);
                                        }
                                    }
                                    // A null Paint draws the finished layer with default settings,
                                    // at its own size.
                                    canvasOutput.drawBitmap(stickerBmpForGo, 0, 0, null);

                                    // The item list is stored with the bitmap so that a later
                                    // visit can rebuild the canvas from it through
                                    // set_or_select_pict.
                                    ArrayList<HashMap> mDecoAllItemPosHashArray_plus_allSenzyaItemPosArray = stickerView.getAllSenzyaItem();  //再描画、編集退避に使う
                                    app.setSimplePhoto_1_AllItemPosList(mDecoAllItemPosHashArray_plus_allSenzyaItemPosArray);

                                    // The rendered bitmap stays in the application object; the
                                    // intent that starts the decoration screen below carries no
                                    // image.
                                    app.setEditBitmap(outputBitmap);
                                }
                                else
                                {
                                    //横位置の場合

                                    Bitmap outputBitmap = Bitmap.createBitmap(BmpBackgroundYokoWidth, BmpBackgroundYokoHeight, Bitmap.Config.ARGB_8888);
                                    // The landscape branch repeats the portrait steps with
                                    // stickerViewYoko and the landscape output size.
                                    Canvas canvasOutput = new Canvas(outputBitmap);
                                    canvasOutput.drawColor(BackgroundColor);
                                    ArrayList<HashMap> mDecoAllItemPosHashArray = stickerViewYoko.getAllStickersObject();
                                    int[] w_and_h = stickerViewYoko.getPxSizeWidHgt();
                                    Bitmap stickerBmpForGo = Bitmap.createBitmap(w_and_h[0], w_and_h[1], Bitmap.Config.ARGB_8888);
                                    Canvas canvasStickerViewForGo = new Canvas(stickerBmpForGo);
                                    int I, minus_int;
                                    int expand_item_size = mDecoAllItemPosHashArray.size();
                                    if (expand_item_size > 0)
                                    {
                                        minus_int = expand_item_size - 1;
                                        for (I = minus_int; I > -1; I--)
                                        {
                                            Map BefItemPosSizeMap = mDecoAllItemPosHashArray.get(I);
                                            Drawable deco_image_drawable = (Drawable) BefItemPosSizeMap.get("drawable_deco_image");
                                            int item_wide = (int) BefItemPosSizeMap.get("drawable_width");
                                            int item_hight = (int) BefItemPosSizeMap.get("drawable_height");

                                            Bitmap deco_image = ((BitmapDrawable)deco_image_drawable).getBitmap();
                                            deco_image = Bitmap.createScaledBitmap (deco_image, item_wide, item_hight, true);
                                            float diy_x = (float) BefItemPosSizeMap.get("pos_x");
                                            float diy_y = (float) BefItemPosSizeMap.get("pos_y");
                                            float scale_x = (float) BefItemPosSizeMap.get("scale");
                                            float diy_angle = (float) BefItemPosSizeMap.get("angle");

                                            Matrix matrix = new Matrix();
                                            matrix.postScale(scale_x, scale_x);
                                            matrix.postRotate(-1 * diy_angle);
                                            matrix.postTranslate(diy_x, diy_y);

                                            Paint deco_paint = new Paint();
                                            deco_paint.setAntiAlias(true);
                                            deco_paint.setFilterBitmap(true);  //サイズ変更時にバイリニア補完
                                            deco_paint.setDither(true);
                                            canvasStickerViewForGo.drawBitmap(deco_image, matrix, deco_paint);
                                        }
                                    }
                                    canvasOutput.drawBitmap(stickerBmpForGo, 0, 0, null);
                                    ArrayList<HashMap> mDecoAllItemPosHashArray_plus_allSenzyaItemPosArray = stickerViewYoko.getAllSenzyaItem();  //再描画、編集退避に使う
                                    app.setSimplePhoto_1_AllItemPosList(mDecoAllItemPosHashArray_plus_allSenzyaItemPosArray);
                                    app.setEditBitmap(outputBitmap);
                                }
                                // Back on the main thread: dismisses the progress dialog, starts
                                // the decoration screen with the request type, kind and size code,
                                // and finishes this activity so it leaves the back stack.
                                handler_next.post(new Runnable()
                                {
                                    @Override
                                    public void run() {
                                        mProgress.dismiss();
                                        Intent intend_split_deco = new Intent(EditSimplePhotoFrameActivity.this, EditSplitPhotoDecoFrameActivity.class);
                                        intend_split_deco.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                                        intend_split_deco.putExtra("EDIT_KIND", Kind);
                                        intend_split_deco.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                                        startActivity(intend_split_deco);
                                        finish();
                                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                    }
                                });
                            }
                        }).start();
                    }
                }
                );

        // An enabled callback with an empty handler consumes the system back gesture, so leaving
        // goes through the header back button and its confirmation.
        final OnBackPressedCallback callback = new OnBackPressedCallback(true ) {
            @Override
            public void handleOnBackPressed()
            {
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera URI in the bundle; onCreate reads it back under the same key.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onResume(){
        super.onResume();

        // Applies the cutout and bar settings from onCreate again each time the activity returns
        // to the foreground, such as after the camera or picker closes.
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Builds the managed dialogs that showDialog(id) asks for; the framework calls this once per
     * id and reuses the dialog afterwards, so each dialog's content is fixed at first use. Ids 0,
     * 4, 5, 7 and 9 use a custom title view with the same colors, padding and text size, and an
     * unknown id returns null.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog;
        // 24 and 16 dp are converted to pixels with the display density; at density 3.0 they give
        // 72 px of horizontal and 48 px of vertical title padding.
        int pix_title_x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        int pix_title_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        switch(id)
        {
            // Id 0 only informs the user; its OK button does nothing beyond closing the dialog.
            case 0:  //選択されている画像パーツは選択できません
                AlertDialog.Builder dialog_0 = new AlertDialog.Builder(this);
                TextView titleTextView_0 = new TextView(this);
                titleTextView_0.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleTextView_0.setTextColor(Color.WHITE);
                titleTextView_0.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleTextView_0.setPadding(pix_title_x, pix_title_y, pix_title_x, pix_title_y); // パディングを設定
                titleTextView_0.setText(getResources().getString(R.string.dialog_title_confirm));
                titleTextView_0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);  // フォントサイズを設定
                dialog_0.setCustomTitle(titleTextView_0);
                dialog_0.setMessage(getResources().getString(R.string.dialog_message_caution_select_parts));
                dialog_0.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {@Override
                 public void onClick(DialogInterface dialog, int which){}});
                dialog = dialog_0.create();
                return dialog;
            // Id 1 is a progress dialog for saving that cannot be cancelled; id 8 is built the
            // same way for the cabinet image fetch.
            case 1:
                ProgressDialog progress = new ProgressDialog(this);
                progress.setMessage(getResources().getString(R.string.dialog_message_save_seal));
                progress.setIndeterminate(true);
                progress.setCancelable(false);
                return progress;
            case 2:
                // Id 2 is passed to the superclass, whose default onCreateDialog returns null.
                return super.onCreateDialog(id);
            case 3:
                AlertDialog.Builder dialog_3 = new AlertDialog.Builder(this);
                dialog_3.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
                dialog_3.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
                dialog_3.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });
                dialog = dialog_3.create();
                return dialog;
            case 4:
                String[] items_4 =
                        {getResources().getString(R.string.dialog_select_media_type_camera),
                         getResources().getString(R.string.dialog_select_media_type_library),
                         getResources().getString(R.string.dialog_select_media_type_seal_sozai),
                         getResources().getString(R.string.dialog_select_cancel)};
                androidx.appcompat.app.AlertDialog.Builder dialog_4 = new androidx.appcompat.app.AlertDialog.Builder(this);
                // The dialog cannot be cancelled, so it closes only through one of its four items;
                // the item order in items_4 must match the indexes in the switch below.
                dialog_4.setCancelable(false);

                // AlertDialogのタイトル部分のカスタムビューを作成
                TextView titleTextView_4 = new TextView(this);
                titleTextView_4.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleTextView_4.setTextColor(Color.WHITE);
                titleTextView_4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));  // レイアウトパラメータを設定
                titleTextView_4.setPadding(pix_title_x, pix_title_y, pix_title_x, pix_title_y); // パディングを設定
                titleTextView_4.setText(getResources().getString(R.string.dialog_title_select_media_type));
                titleTextView_4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);  // フォントサイズを設定
                dialog_4.setCustomTitle(titleTextView_4);

                dialog_4.setItems(items_4, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int select_num)
                    {
                        switch(select_num)
                        {
                            // Index 0 goes straight to cameraIntent.
                            case 0:
                                cameraIntent();
                                break;
                            case 1:  //library
                                // The photo picker returns through the pickMedia callback;
                                // ImageOnly restricts the choice to images.
                                pickMedia.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                                break;
                            case 2:  //シール素材から選択
                                // The cabinet screen is told to list server thumbnails and returns
                                // its pick through onActivityResult under REQUESTCODE_SEAL_LIST.
                                Intent seal_list_activity = new Intent(EditSimplePhotoFrameActivity.this, CabinetSealActivity.class);
                                seal_list_activity.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                                seal_list_activity.putExtra("CABINET_GET_RESULT_TYPE", REQUESTCODE_SEAL_LIST);
                                startActivityForResult(seal_list_activity, REQUESTCODE_SEAL_LIST);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                break;
                            default:
                                // The cancel item lands here: with no photo yet there is nothing
                                // to edit, so it returns to the size list; with a photo in place
                                // the dialog simply closes.
                                if (!mStayFlag)
                                {
                                    Intent intent = new Intent(EditSimplePhotoFrameActivity.this, SelectSplitSealSizeListActivity.class);
                                    intent.putExtra("EDIT_KIND", Kind);
                                    intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                }
                                break;
                        }
                    }
                });
                dialog = dialog_4.create();
                return dialog;
            case 5:
                androidx.appcompat.app.AlertDialog.Builder dialog_5 = new androidx.appcompat.app.AlertDialog.Builder(this);
                TextView titleTextView_5 = new TextView(this);
                titleTextView_5.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleTextView_5.setTextColor(Color.WHITE);
                titleTextView_5.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));  // レイアウトパラメータを設定
                titleTextView_5.setPadding(pix_title_x, pix_title_y, pix_title_x, pix_title_y); // パディングを設定
                titleTextView_5.setText(getResources().getString(R.string.regist_confirm_dialog_title_error));
                titleTextView_5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);  // フォントサイズを設定
                dialog_5.setCustomTitle(titleTextView_5);
                dialog_5.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));
                dialog_5.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // An import error leaves this screen entirely, going to the home screen
                        // with the same cabinet extra the cabinet launch uses.
                        Intent back_home = new Intent(EditSimplePhotoFrameActivity.this, HomeActivity.class);
                        back_home.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        startActivity(back_home);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });
                dialog = dialog_5.create();
                return dialog;
            // Id 6 reports a failed download; its OK finishes the activity, returning to the
            // screen below it.
            case 6:  //ダウンロードに失敗しました。
                AlertDialog.Builder dialog_6 = new AlertDialog.Builder(this);
                dialog_6.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
                dialog_6.setMessage(getResources().getString(R.string.dialog_message_download_fail));
                dialog_6.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        EditSimplePhotoFrameActivity.this.finish();
                    }
                });
                dialog = dialog_6.create();
                return dialog;
            case 7:
                androidx.appcompat.app.AlertDialog.Builder dialog_7 = new androidx.appcompat.app.AlertDialog.Builder(this);
                TextView titleTextView_7 = new TextView(this);
                titleTextView_7.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleTextView_7.setTextColor(Color.WHITE);
                titleTextView_7.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));  // レイアウトパラメータを設定
                titleTextView_7.setPadding(pix_title_x, pix_title_y, pix_title_x, pix_title_y); // パディングを設定
                titleTextView_7.setText(getResources().getString(R.string.dialog_title_error_pict_size));
                titleTextView_7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);  // フォントサイズを設定
                dialog_7.setCustomTitle(titleTextView_7);
                dialog_7.setMessage(getResources().getString(R.string.dialog_message_size_error_get_gallery));
                dialog_7.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // OK starts photo selection again through the permission check and the
                        // chooser.
                        checkPermissions();
                    }
                });
                dialog = dialog_7.create();
                return dialog;
            case 8:
                ProgressDialog progress_8 = new ProgressDialog(this);
                progress_8.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
                progress_8.setIndeterminate(true);
                progress_8.setCancelable(false);
                return progress_8;
            case 9:
                androidx.appcompat.app.AlertDialog.Builder dialog_9 = new androidx.appcompat.app.AlertDialog.Builder(this);
                dialog_9.setTitle(getResources().getString(R.string.dialog_title_confirm));
                //AlertDialogのタイトル部分のカスタムビューを作成
                TextView titleTextView = new TextView(this);
                titleTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleTextView.setTextColor(Color.WHITE);
                titleTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));  // レイアウトパラメータを設定
                titleTextView.setPadding(pix_title_x, pix_title_y, pix_title_x, pix_title_y); // パディングを設定
                titleTextView.setText(getResources().getString(R.string.dialog_title_confirm));
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);  // フォントサイズを設定

                dialog_9.setCustomTitle(titleTextView); //カスタムビューを設定

                // Id 9 confirms throwing away the current edit; Cancel only closes the dialog and
                // keeps the canvas.
                dialog_9.setMessage(getResources().getString(R.string.dialog_message_confirm_delete_data));

                dialog_9.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The same cleanup as the header back path with an empty canvas, reached
                        // here only after the user confirms.
                        app.clearEditBitmap();
                        app.clearSheetBackgroundColor();
                        app.clearSheetBackgroundPatternBitmap();
                        app.clearSimplePhoto_1_AllItemPosList();
                        Intent intent = new Intent(EditSimplePhotoFrameActivity.this, SelectSplitSealSizeListActivity.class);
                        intent.putExtra("EDIT_KIND", Kind);
                        intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });
                dialog_9.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                    }
                });
                dialog = dialog_9.create();
                return dialog;
            default:
                return null;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is handled per request code; any other result code is a cancel or failure and
        // is dealt with in the final else.
        if (resultCode == RESULT_OK)
        {
            if(requestCode == REQUEST_CAMERA)
            {
                // Without a URI there is nothing to read, so the result is only logged.
                if (cameraUri == null)
                {
                    Log.d("debug", "cameraUri == null");
                    return;
                }

                // 画像の向きを調べる
                ParcelFileDescriptor parcelFD = null;
                try
                {
                    // A missing file here shows dialog 5 and returns before anything is decoded.
                    parcelFD = getContentResolver().openFileDescriptor(cameraUri, "r");
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                    showDialog(5);  //エラー画像選択できません
                    return;
                }
                FileDescriptor imageSource = parcelFD.getFileDescriptor();   // FileDescriptorを取得
                ExifInterface exif = null;
                try
                {
                    // Unlike the picker path, an EXIF read failure is tolerated here: the
                    // orientation falls back to normal and the photo is still used.
                    exif = new ExifInterface(imageSource);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                int orientation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) : ExifInterface.ORIENTATION_NORMAL;
                try
                {
                    // A failed close only logs; decoding goes on.
                    parcelFD.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                try
                {
                    // Decodes the full-size capture that the camera wrote into the MediaStore
                    // entry.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);   // 画像のbitmapを作成
                    mGetBitmap = bitmap;
                    switch (orientation)    //　画像を回転
                    {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            mGetBitmap = rotateImage(bitmap, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            mGetBitmap = rotateImage(bitmap, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            mGetBitmap = rotateImage(bitmap, 270);
                            break;
                    }
                    int bitmapWidth, bitmapHeight;
                    bitmapWidth = mGetBitmap.getWidth();
                    bitmapHeight = mGetBitmap.getHeight();
                    //どちらかの辺が2128を超える時だけ長辺を2128に縮小
                    if (bitmapWidth > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || bitmapHeight > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE)
                    {
                        // The camera path scales only when a side is strictly above the limit L,
                        // with the ratio taken from the longer side; a long side of exactly L is
                        // left untouched. Example: 6000x4000 gives scale L/6000 and a result of L
                        // by about 0.667L, truncated to whole pixels.
                        double scale_use = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE/(double)(bitmapWidth > bitmapHeight ? bitmapWidth : bitmapHeight);
                        //縦横ともにscaleをかけるので縦横比は変わらない
                        double chg_bmp_wide = bitmapWidth * scale_use;
                        double chg_bmp_hight = bitmapHeight * scale_use;
                        mGetBitmap = Bitmap.createScaledBitmap(mGetBitmap, (int) chg_bmp_wide, (int) chg_bmp_hight, true);
                    }

                    // For code 0 the square layout is made visible again before the sticker is
                    // added; other codes keep the layout set up in onCreate.
                    SplitOmakeFrameLayout fitImageLayout = (SplitOmakeFrameLayout) findViewById(R.id.container_square);
                    if (mPhotoSize == 0)
                        fitImageLayout.setVisibility(View.VISIBLE);
                    Drawable drawable = new BitmapDrawable(getResources(),mGetBitmap);

                    // Replaces any previous sticker with the captured photo and marks a photo as
                    // present.
                    stickerView.removeAllStickers();
                    stickerView.addStickerMax(new DrawableSticker(drawable), 20);
                    mStayFlag = true;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    showDialog(5);  //エラー画像選択できません
                }
            }
            else if(requestCode == REQUEST_GALLERY)
            {
                // Follows the same EXIF rotation and resize rule as the picker callback for an
                // image returned by a gallery app.
                try
                {
                    Uri uri = data.getData();
                    // 画像の向きを調べる
                    ParcelFileDescriptor parcelFD = null;
                    try
                    {
                        parcelFD = getContentResolver().openFileDescriptor(uri, "r");
                    }
                    catch (FileNotFoundException e)
                    {
                        e.printStackTrace();
                        showDialog(5);  //エラー画像選択できません
                    }
                    FileDescriptor imageSource = parcelFD.getFileDescriptor();   // FileDescriptorを取得
                    ExifInterface exif = null;
                    int orientation;
                    try
                    {
                        exif = new ExifInterface(imageSource);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        showDialog(5);  //エラー画像選択できません
                    }
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    try
                    {
                        parcelFD.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        showDialog(5);  //エラー画像選択できません
                    }
                    try
                    {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);   // 画像のbitmapを作成
                        mGetBitmap = bitmap;
                        switch (orientation)    //　画像を回転
                        {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                mGetBitmap = rotateImage(bitmap, 90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                mGetBitmap = rotateImage(bitmap, 180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                mGetBitmap = rotateImage(bitmap, 270);
                                break;
                        }
                        int bitmapWidth, bitmapHeight;
                        bitmapWidth = mGetBitmap.getWidth();
                        bitmapHeight = mGetBitmap.getHeight();
                        //長辺を2128に縮小
                        double scale_use = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE/(double)bitmapWidth;
                        int region_size;
                        if (bitmapWidth > bitmapHeight)
                        {
                            scale_use = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE/(double)bitmapWidth;
                            region_size = bitmapWidth;
                        }
                        else
                        {
                            scale_use = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE/(double)bitmapHeight;
                            region_size = bitmapHeight;
                        }
                        //縦横ともにscaleをかけるので縦横比は変わらない
                        double chg_bmp_wide = bitmapWidth * scale_use;
                        double chg_bmp_hight = bitmapHeight * scale_use;
                        if (region_size >= Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE) //2128以上の時だけリサイズ
                        {
                            mGetBitmap = Bitmap.createScaledBitmap(mGetBitmap, (int) chg_bmp_wide, (int) chg_bmp_hight, true);
                        }

                        Drawable drawable = new BitmapDrawable(getResources(),mGetBitmap);
                        stickerView.removeAllStickers();
                        stickerView.addStickerMax(new DrawableSticker(drawable), 20);
                        mStayFlag = true;
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        showDialog(5);  //エラー画像選択できません
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    showDialog(5);  //エラー画像選択できません
                }
            }
            else if (requestCode == REQUESTCODE_SEAL_LIST) {  //シールキャビネットからの戻り
                // Only the image path is used to start the fetch; the task runs on the shared
                // thread pool and calls back onFinishGetImageBitmapURL, which dismisses the dialog
                // 8 shown here.
                String result_path = data.getStringExtra("CABINET_SEAL_IMAGE_PATH");
                data.getStringExtra("CABINET_SEAL_REC_ID");
                mGetImageBitmapUrlTask = new GetImageBitmapUrlTask(this, result_path, getApplicationContext());
                mGetImageBitmapUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
                showDialog(8);
                return;
            }
        }
        else
        {
            // A cancelled capture leaves behind the empty MediaStore entry made by cameraIntent;
            // it is deleted and the URI cleared so a later result cannot reuse it.
            if (requestCode == REQUEST_CAMERA && cameraUri != null)
            {
                getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            // With no photo yet, a cancel returns to the size list; once a photo is in place,
            // cancelling keeps the current edit.
            if (!mStayFlag)
            {
                Intent intend = new Intent(EditSimplePhotoFrameActivity.this, SelectSplitSealSizeListActivity.class);
                intend.putExtra("EDIT_KIND", Kind);
                intend.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                startActivity(intend);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
    	}
    }

    /**
     * Creates a MediaStore image entry named by System.currentTimeMillis() plus ".jpg" and asks
     * the camera app to write the full-size picture into it through EXTRA_OUTPUT. The URI is kept
     * in cameraUri for onActivityResult, which decodes it on success and deletes the entry on
     * cancel.
     */
    private void cameraIntent()
    {
        Log.d("debug", "cameraIntent()");
        // 保存先のMediaStoreエントリーを作成
        String fileName = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // The entry is inserted before the camera starts, because EXTRA_OUTPUT needs a target URI
        // to write into.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
        Log.d("debug", "startActivityForResult()");
    }


    // 許可を得ているかを確認する関数  0はカメラ、それ以外はギャラリー
    private void checkPermission(int select)
    {
        // すでに許可を取得しているか確認
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission == PackageManager.PERMISSION_GRANTED)
        {
            // 許可されているので処理する
            if (select == 0)
            {
                cameraIntent();
            }
            else
            {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // ギャラリーアプリを起動します。
                startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            }
        }
        else
        {
            // 許可されていないので、ユーザーへの許可を得るダイアログを表示
            requestPermission(select);
        }
    }

    private void requestPermission(int select)
    {
        boolean requestFlag = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (requestFlag)
        {
            if (select == 0)
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);
            }
            else
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_GALLERY);
            }
        }
        else
        {
            Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
            if (select == 0)
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);
            }
            else
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_GALLERY);
            }
        }
    }

    // 許可を求めるダイアログの選択結果の処理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // REQUEST_PERMISSION_CAMERA opens the camera on grant; every other code, including
        // REQUEST_MULTI_PERMISSIONS from checkPermissions, opens source chooser dialog 4 on grant.
        // Only grantResults[0] is checked, which covers checkPermissions because it asks for at
        // most one permission. An empty result array, which comes when the request is interrupted,
        // is treated as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("debug", "onRequestPermissionsResult()");
        switch (requestCode)
        {
            case REQUEST_PERMISSION_CAMERA:
                if (grantResults.length > 0)
                {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                        cameraIntent();
                    }
                    else
                    {
                        Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
                }
                break;
            default:  //ギャラリーや複数権限の要求結果
                if (grantResults.length > 0)
                {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                        showDialog(4);
                    }
                    else
                    {
                        Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Returns a new bitmap rotated by angle degrees; createBitmap recomputes the bounds, so 90 and
     * 270 swap the sides, e.g. 4000x3000 becomes 3000x4000, and the filter flag smooths the
     * resampling.
     */
    private static Bitmap rotateImage(Bitmap source, int angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    //ファイルを保存後にデータベースに登録
    private void registerDatabase(String file)
    {
        ContentValues values = new ContentValues();
        ContentResolver contentResolver = EditSimplePhotoFrameActivity.this.getContentResolver();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put("_data", file);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * On API 33 (TIRAMISU) and later the image read permission is READ_MEDIA_IMAGES, on earlier
     * versions READ_EXTERNAL_STORAGE; only the one for the running version is checked. If it is
     * missing, the request goes out with REQUEST_MULTI_PERMISSIONS and the chooser opens from
     * onRequestPermissionsResult on grant; if already granted, dialog 4 opens at once.
     */
    private void checkPermissions()
    {
        List<String> permissionsNeeded = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
            {
                permissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        }
        else
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (!permissionsNeeded.isEmpty())
        {
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[0]), REQUEST_MULTI_PERMISSIONS);
        }
        else
        {
            showDialog(4);
        }
    }

    /**
     * Rebuilds the canvas from the item list that the save path left in the application object;
     * when the list is null or empty it starts photo selection instead. Items are visited from the
     * last index down to 0.
     */
    private void set_or_select_pict()
    {
        ArrayList<HashMap> mDecoAllItemPosHashArrayStart = app.getSimplePhoto_1_AllItemPosList();
        if (mDecoAllItemPosHashArrayStart != null)
        {
            int I, length;
            length = mDecoAllItemPosHashArrayStart.size();
            if (length > 0)
            {
                for (I = length - 1; I > -1; I--)
                {
                    Map BefItemPosSizeMap = (Map) mDecoAllItemPosHashArrayStart.get(I);
                    String bitmap_temp_str = (String) BefItemPosSizeMap.get("bitmap_temp_Str");
                    // Items whose encoded bitmap string is empty are skipped; the others are
                    // decoded from Base64 and copied into a mutable ARGB_8888 bitmap.
                    if (!bitmap_temp_str.equals(""))
                    {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // まずBase64形式の文字列をbyte配列に変換し、Bitmapオブジェクトにする。
                        byte[] deco_image_byte = Base64.decode(bitmap_temp_str, Base64.DEFAULT);
                        Bitmap deco_image = BitmapFactory.decodeByteArray(deco_image_byte, 0, deco_image_byte.length);
                        deco_image = deco_image.copy(Bitmap.Config.ARGB_8888, true);
                        String back_path = (String) BefItemPosSizeMap.get("file_name");
                        String initial_x_str = (String) BefItemPosSizeMap.get("pos_x");
                        String initial_y_str = (String) BefItemPosSizeMap.get("pos_y");
                        String scale_x_str = (String) BefItemPosSizeMap.get("scale");
                        String angle_str = (String) BefItemPosSizeMap.get("angle");
                        // Position, scale and angle come back as strings, and color, stroke and
                        // direction as decimal integer strings; a malformed value makes parseFloat
                        // or parseInt throw NumberFormatException.
                        int iro_gamen_type = Integer.parseInt((String) BefItemPosSizeMap.get("text_color"));
                        int stroke = Integer.parseInt((String) BefItemPosSizeMap.get("stroke"));
                        int stroke_color = Integer.parseInt((String) BefItemPosSizeMap.get("stroke_color"));
                        int vertical_or_beside = Integer.parseInt((String) BefItemPosSizeMap.get("direction"));
                        Drawable deco_image_drawable = new BitmapDrawable(getResources(), deco_image);
                        float initial_x = Float.parseFloat(initial_x_str);
                        float initial_y = Float.parseFloat(initial_y_str);
                        float scale_x = Float.parseFloat(scale_x_str);
                        float diy_angle = Float.parseFloat(angle_str);
                        String font_name = (String) BefItemPosSizeMap.get("font_name");
                        Typeface chg_typeface = null;
                        // A named font is looked up by exact file name in FontFolder under
                        // internal storage; without a name or a match, chg_typeface stays null and
                        // is passed on as null.
                        if (font_name != null)
                        {
                            if (!font_name.equals(""))
                            {
                                //フォントフォルダーから同名のフォントファイルを探す
                                String dirPath = null;
                                File fileDir = getFilesDir();
                                dirPath = fileDir.getAbsolutePath();
                                File mFontCrawlePublicFolder = new File(dirPath+"/FontFolder");
                                String find_pat_1 = mFontCrawlePublicFolder.getPath();
                                List<String> search_word = new ArrayList<String>();
                                search_word.add(find_pat_1);
                                int dir = 0;
                                // The search list only ever holds FontFolder, so the outer loop
                                // runs once and the inner loop compares each entry's name with
                                // font_name.
                                while (search_word.size() > dir)
                                {
                                    File all_dir = new File(search_word.get(dir));
                                    String[] all_file = all_dir.list();
                                    int select_count = 0;
                                    while (all_file.length > select_count)
                                    {
                                        if (all_file[select_count].equals(font_name))
                                        {
                                            String path_plus_filename = all_dir.getPath() + "/" + all_file[select_count];
                                            File file = new File(path_plus_filename);
                                            chg_typeface = Typeface.createFromFile(file);
                                        }
                                        select_count++;
                                    }
                                    dir++;
                                }
                            }
                        }
                        // A restored item goes to the sticker view selected by mPrintOrientaion,
                        // and only when that view is bound.
                        if (mPrintOrientaion == 0)
                        {
                            if (stickerView != null)
                            {
                                stickerView.addSenzyaPre(new DrawableSticker(deco_image_drawable), initial_x,
                                        initial_y, scale_x, diy_angle, back_path, iro_gamen_type,
                                        stroke, stroke_color, vertical_or_beside, chg_typeface, font_name, true, "");
                            }

                        }
                        else
                        {
                            if (stickerViewYoko != null)
                            {
                                stickerViewYoko.addSenzyaPre(new DrawableSticker(deco_image_drawable), initial_x,
                                        initial_y, scale_x, diy_angle, back_path, iro_gamen_type,
                                        stroke, stroke_color, vertical_or_beside, chg_typeface, font_name, true, "");
                            }
                        }
                    }
                }
                // Any non-empty list counts as a photo in place, even if every entry was skipped
                // for an empty bitmap string.
                mStayFlag = true;
            }
            else
            {
                //写真取り込み方法を選択するダイアログを表示
                checkPermissions();
            }
        }
        else
        {
            //写真取り込み方法を選択するダイアログを表示
            checkPermissions();
        }
    }

    /**
     * Runs when the cabinet image fetch finishes, with the fetched bitmap.
     */
    @Override
    public void onFinishGetImageBitmapURL(Bitmap bitmap)
    {
        try {
            // dismissDialog throws when dialog 8 was never shown through showDialog; the catch
            // keeps that from stopping the sticker update.
            dismissDialog(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar cal;
        SimpleDateFormat sdf_file_name = new SimpleDateFormat("yyyyMMdd_HHmmss");
        cal = Calendar.getInstance();
        BitmapDrawable d = new BitmapDrawable(getResources(),bitmap);
        // Replaces the canvas content with the fetched seal image, the same way the camera and
        // picker paths do, and marks a photo as present.
        stickerView.removeAllStickers();
        stickerView.addStickerMax(new DrawableSticker(d), 20);
        mStayFlag = true;

    }

    /**
     * Reads the display cutout's safe insets through reflection, using the method and class names
     * declared below. Any failure in the lookup logs and returns, leaving the header padding as
     * the layout defines it. Only a non-zero top inset changes anything: it makes
     * header_padding_layout visible.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // メソッドで取得ができない場合には0を設定する
        int topCutoutSize = 0;
        int leftCutoutSize = 0;
        int rightCutoutSize = 0;
        int bottomCutoutSize = 0;
        // リフレクションでカットアウトサイズを取得
        try {
            // A null insets object is only logged; the invoke calls that follow then throw, and
            // the catch returns early.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            final Method method = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = method.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class<?> cutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            // Each safe-inset getter returns an int that is boxed by invoke and unboxed here
            // through the Integer cast.
            topCutoutSize = (Integer) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            leftCutoutSize = (Integer) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            rightCutoutSize = (Integer) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            bottomCutoutSize = (Integer) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
            return;
        }

        if (topCutoutSize != 0)  //ノッチが有る場合のみヘッダー上部のパディングを表示する
        {
            LinearLayout notchLayout = (LinearLayout) findViewById(R.id.header_padding_layout);
            notchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Names used by the reflective lookup in onAttachedToWindow; a wrong name shows up there as a
     * caught exception, not as a compile error.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
}
