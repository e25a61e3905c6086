/*
 * Runs the frame-adjustment step of an editing flow. It decodes a frame image and its mask from
 * file paths passed in the intent, puts the photo held on the application object into a
 * StickerView as a movable image, and overlays a cross guide image cut out by the mask. Text
 * stickers can be added and retitled through EditTextActivity, and the camera or gallery can add
 * more image stickers, rotated by their EXIF orientation. The photo loads only once the media-read
 * permission is held, either at once in onCreate or later in onRequestPermissionsResult. The next
 * button renders the stickers into the frame with saveAddFrame, stores the result on the
 * application object and routes by the EDIT_KIND extra to one of three decoration screens.
 */
package com.evvavex.biziseal.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.HelloIconEvent;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.util.FileUtil;
import com.evvavex.sticker.BitmapStickerIcon;
import com.evvavex.sticker.DeleteIconEvent;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.FlipHorizontallyEvent;
import com.evvavex.sticker.Sticker;
import com.evvavex.sticker.StickerView;
import com.evvavex.sticker.TextSticker;
import com.evvavex.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Instance fields hold the intent extras read in onCreate so the next, back and reselect-frame
 * handlers can forward them to the following screen.
 */
public class EditSealFrameActivity extends AppCompatActivity {
    /**
     * Static reference to the application object, assigned in loadSticker before the original
     * photo is read from it.
     */
    static MyApplication app;
    // アクティビティを判断するタグ
    private static final String TAG = EditSealFrameActivity.class.getSimpleName();
    private ImageView mIvFrame;
    private LinearLayout LLBT_NEXT;
    private LinearLayout LLBT_RESELECT_FRAME;
    private Bitmap BmpFrame;
    private Bitmap BmpFrameMask;
    /**
     * EDIT_KIND extra, default 0; 0 selects the seal branch, 9 to 12 the flake-seal branch and any
     * other value the sticker branch in the navigation handlers.
     */
    private int Kind;
    private String filePath;
    private String FrameFilePath;
    private String FrameMaskFilePath;
    /**
     * ADJUST_SEAL_REQUEST_TYPE extra, read in onCreate and passed on unchanged.
     */
    private int RequestType;
    /**
     * Request code for EditTextActivity, matched only in onActivityResult; dialog id 1 is a
     * separate namespace.
     */
    private static final int REQUESTCODE_TEST = 1;
    /**
     * Static so the text sticker clicked before launching EditTextActivity can be found again when
     * the result arrives in onActivityResult.
     */
    private static TextSticker mRequsetChangeTextSticker;
    /**
     * SPLIT_PHOTO_SIZE extra, -1 when absent, forwarded to the flake-seal and back screens.
     */
    private int mPhotoSize;

    /**
     * Photo taken from the application object in loadSticker; stays null if loadSticker never ran,
     * for example when the read permission was denied.
     */
    Bitmap OriginalBitmap;
    Bitmap bitmap_cross;

    private static final int REQUEST_CAMERA = 1001;
    /**
     * Shares the value 1003 with REQUEST_PERMISSION_GALLERY; the two are told apart by the
     * callback that receives them, onActivityResult here and onRequestPermissionsResult for the
     * other.
     */
    private static final int REQUEST_GALLERY = 1003;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;

    private static final int REQUEST_MULTI_PERMISSIONS = 101;

    private String CameraFileName;

    /**
     * Last camera or gallery image decoded in onActivityResult, after any EXIF rotation.
     */
    Bitmap bitmap;

    // カメラ用
    private Uri cameraUri;

    private TextSticker sticker;
    private StickerView stickerView;

    /**
     * EDIT_KIND_FLAKE_EDIT_NUMBER extra, -1 when absent.
     */
    private int FlakeSealEditNum;

    /**
     * Method names on android.view.DisplayCutout, looked up by reflection in onAttachedToWindow.
     */
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";


    /**
     * Checked in onRequestPermissionsResult, which loads the photo when a request with this code
     * is granted.
     */
    public static final int PERM_RQST_CODE = 110;  // パーミッション要求のリクエストコード


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge must be enabled before super.onCreate and setContentView so the window is
        // drawn behind the system bars from the first frame.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_seal_frame);

        // Activityの作成
        Window mWindow = getWindow();
        // Lets content extend into a cutout on the short screen edges; the status bar stays
        // visible while the navigation bar is hidden.
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

        // Frame and mask paths arrive as plain file paths; note the frame key is spelled
        // "FarmeFilePath", and every screen this activity starts is sent that same spelling.
        Intent intent = getIntent();
        Kind = intent.getIntExtra("EDIT_KIND", 0);
        FrameFilePath = intent.getStringExtra("FarmeFilePath");
        FrameMaskFilePath = intent.getStringExtra("FrameMaskFilePath");
        FlakeSealEditNum = intent.getIntExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", -1);
        mPhotoSize = intent.getIntExtra("SPLIT_PHOTO_SIZE",-1);

        // decodeFile returns null when the file is missing or cannot be decoded, so a bad path
        // shows up as a null bitmap rather than an exception.
        BmpFrame = BitmapFactory.decodeFile(FrameFilePath);
        BmpFrameMask = BitmapFactory.decodeFile(FrameMaskFilePath);

        // With no frame bitmap, dialog 2 is shown and its OK button finishes the activity.
        if ( BmpFrame != null ) {
            ImageView iv_frame = (ImageView) findViewById(R.id.iv_frame);
            iv_frame.setImageBitmap(BmpFrame);
        } else
            showDialog(2);

        RequestType = intent.getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0);

        stickerView = findViewById(R.id.sticker_view);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_close_white_18dp),
                BitmapStickerIcon.LEFT_TOP);
                deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_scale_white_18dp),
                        BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());


        BitmapStickerIcon flipIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_flip_white_18dp),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon heartIcon =
                new BitmapStickerIcon(getResources().getDrawable(R.drawable.ic_favorite_white_24dp),
                        BitmapStickerIcon.LEFT_BOTTOM);
        heartIcon.setIconEvent(new HelloIconEvent());

        // Only the no-delete default icon set is installed on the view.
        stickerView.configDefaultIconsNoDelete();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // デフォルトのサイズを設定.
        stickerView.setDeafultCanvasSize(3);

        // Template text sticker kept in a field for testReplace; it is not added to the view here.
        sticker = new TextSticker(this);
        sticker.setDrawable(getResources().getDrawable(R.drawable.sticker_transparent_background));
        sticker.setText("Hello, world!");
        sticker.setTextColor(Color.BLACK);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            // Clicking a text sticker turns it red, redraws it and opens EditTextActivity; the new
            // text is applied in onActivityResult's REQUESTCODE_TEST branch to the sticker saved
            // in mRequsetChangeTextSticker.
            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    ((TextSticker) sticker).setTextColor(Color.RED);
                    stickerView.replace(sticker);
                    stickerView.invalidate();

                    TextSticker stickerTemp = (TextSticker)sticker;
                    mRequsetChangeTextSticker = stickerTemp;

                    // 文字変更機能を使うようにする.
                    Intent intent = new Intent(EditSealFrameActivity.this, EditTextActivity.class);
                    startActivityForResult(intent, REQUESTCODE_TEST);
                }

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
            public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker)
            {
                Log.d(TAG, "onStickerZoomWithTwoFinger");
            }
        });

        LLBT_NEXT = findViewById(R.id.llbt_next);
        LLBT_NEXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null file from FileUtil.getNewFile makes the click do nothing.
                File mSaveFile = FileUtil.getNewFile(EditSealFrameActivity.this,"sticker");
                if(null != mSaveFile)
                {
                    // The composite from saveAddFrame is stored on the application object for the
                    // next screen; without a mask the user sees dialog 2 and no navigation
                    // happens.
                    if(null != BmpFrameMask) {
                        Bitmap mBitmapTemp = stickerView.saveAddFrame(mSaveFile, BmpFrame, BmpFrameMask);
                        ((MyApplication)getApplication()).setEditBitmap(mBitmapTemp);
                    }
                    else {
                        showDialog(2);
                        return;
                    }

                    Intent intent;
                    // Routing by Kind, for example Kind 10 goes to EditSplitPhotoDecoFrameActivity
                    // with the flake number and photo size, and Kind 3 goes to
                    // EditStickerFrameDecoActivity.
                    if(Kind == 0) {
                        //Seal
                        intent = new Intent(EditSealFrameActivity.this, EditSealFrameDecoActivity.class);
                        intent.putExtra("EDIT_KIND", Kind);

                        intent.putExtra("ADJUST_TYPE", 1);
                        intent.putExtra("FarmeFilePath", FrameFilePath);
                        intent.putExtra("FrameMaskFilePath", FrameMaskFilePath);
                    }
                    else{
                        if (Kind == 9 || Kind == 10 || Kind == 11 || Kind == 12) {
                            //Flake Seal
                            intent = new Intent(EditSealFrameActivity.this, EditSplitPhotoDecoFrameActivity.class);
                            intent.putExtra("EDIT_KIND", Kind);
                            intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                            intent.putExtra("SPLIT_PHOTO_SIZE",mPhotoSize);
                            intent.putExtra("ADJUST_TYPE", 1);
                            intent.putExtra("FarmeFilePath", FrameFilePath);
                            intent.putExtra("FrameMaskFilePath", FrameMaskFilePath);
                        } else {
                            //Sticker
                            intent = new Intent(EditSealFrameActivity.this, EditStickerFrameDecoActivity.class);
                            intent.putExtra("EDIT_KIND", Kind);
                            intent.putExtra("ADJUST_TYPE", 1);
                            intent.putExtra("FarmeFilePath", FrameFilePath);
                            intent.putExtra("FrameMaskFilePath", FrameMaskFilePath);
                            intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                        }
                    }
                    // Extras added after the branch reach every target; in the sticker branch this
                    // repeats the request type already put there.
                    intent.putExtra("mold_use_flag",false );
                    intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);

                    startActivity(intent);

                    // The current sticker is removed from the view before finishing, after the
                    // composite was already saved.
                    testRemove(stickerView);
                    finish();
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

                }
            }
        });



        // 許可の確認をする
        List<String> permList = new ArrayList<>();
        // API 33 and above read images through READ_MEDIA_IMAGES, older versions through
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT > 32) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                permList.add(android.Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }


        // When a permission is missing, loadSticker is deferred to onRequestPermissionsResult with
        // code 101; if the user denies it, the photo is never placed.
        if(permList.isEmpty() == false)
        {
            ActivityCompat.requestPermissions(this, permList.toArray(new String[0]), REQUEST_MULTI_PERMISSIONS);

        }
        else
        {
            // 画像の読み込み
            loadSticker();
        }


        // The add button places a new blue text sticker with placeholder text, the same as
        // testAdd.
        Button btn_add = findViewById(R.id.bt_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextSticker sticker = new TextSticker(EditSealFrameActivity.this);
                sticker.setText("Hello, world!");
                sticker.setTextColor(Color.BLUE);
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                sticker.resizeText();

                stickerView.addSticker(sticker, "");
            }
        });


        // リソースからクロス画像を取得.
        bitmap_cross = BitmapFactory.decodeResource(getResources(), R.mipmap.image_pc_cross2);

        //Imageの取得.
        if ( BmpFrameMask != null ) {
            // The cross guide image is cut by the frame mask so only part of it shows over the
            // frame; a missing mask again raises dialog 2.
            Bitmap bitmapSrc = maskCrossImage(bitmap_cross, BmpFrameMask);
            ImageView iv_cross = ((ImageView) findViewById(R.id.iv_cross));
            iv_cross.setImageBitmap(bitmapSrc);
        } else
            showDialog(2);

        // Back goes to SelectEditSealOperationActivity for Kind 0 and 9 to 12, otherwise to
        // SelectEditStickerOperationActivity; only Kind 0 also receives the request type.
        Button button_header_backbutton = (Button) findViewById(R.id.button_header_back);
        button_header_backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=null;

                if(Kind == 0){
                    // シール
                    intent = new Intent(EditSealFrameActivity.this, SelectEditSealOperationActivity.class);
                    intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);

                }
                else{
                    if(Kind == 9 || Kind == 10 || Kind == 11 || Kind == 12){
                        intent = new Intent(EditSealFrameActivity.this, SelectEditSealOperationActivity.class);
                    }
                    else
                    {
                        intent = new Intent(EditSealFrameActivity.this, SelectEditStickerOperationActivity.class);
                    }
                }

                intent.putExtra("EDIT_KIND", Kind);
                intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                intent.putExtra("SPLIT_PHOTO_SIZE",mPhotoSize);
                intent.putExtra("EDIT_KIND", Kind);
                startActivity(intent);

                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

            }
        });



        //フレーム再選択.
        LLBT_RESELECT_FRAME = (LinearLayout) findViewById(R.id.llbt_select_frame);
        // Puts OriginalBitmap back on the application object, where loadSticker reads it, before
        // opening the frame list with the current extras.
        LLBT_RESELECT_FRAME.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyApplication) getApplication()).setOriginalBitmap( OriginalBitmap );
                Intent intent = new Intent(EditSealFrameActivity.this, MaterialFrameListActivity.class);
                intent.putExtra("EDIT_KIND", Kind);
                intent.putExtra("FarmeFilePath", FrameFilePath);
                intent.putExtra("FrameMaskFilePath", FrameMaskFilePath);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                intent.putExtra("EDIT_KIND", Kind);
                intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                intent.putExtra("SPLIT_PHOTO_SIZE",mPhotoSize);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

                finish();

            }
        });


        //元に戻す（選択画像の大きさと位置.)
        LinearLayout ll_reset_rotate = (LinearLayout) findViewById(R.id.llbt_reset_rotate);

        // set_default returning false shows dialog 1, which asks the user to select a picture.
        ll_reset_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(stickerView.set_default() == false)
                    showDialog(1);
            }
        });

        //センタリング.
        LinearLayout ll_adjust_center = (LinearLayout) findViewById(R.id.llbt_adjust_center);

        // Centering works the same way: a false result from adjust_center shows dialog 1.
        ll_adjust_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(stickerView.adjust_center() == false)
                    showDialog(1);
            }
        });


    }

    /**
     * Repeats the cutout mode and bar visibility from onCreate each time the activity returns to
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * The system back action is swallowed, so the header back button and the next and reselect
     * buttons are the ways out of this screen.
     */
    @Override
    public void onBackPressed() {
        // 戻るボタンの処置.
        return;
    }

    //枠内切り抜き合成.
    private Bitmap maskCrossImage(Bitmap src, Bitmap mask) {
        // The result takes the size of src; the mask is scaled to match, so a 300x300 mask over a
        // 600x600 cross is stretched to 600x600.
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // 背景画像の描画.
        canvas.drawBitmap(src, 0, 0, null);

        // マスクを使って枠以外を透過.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT keeps the destination only where the mask is transparent: mask alpha 255 clears
        // the cross pixel, alpha 0 leaves it unchanged, and alpha 128 leaves about half its alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        Bitmap scaledMask = Bitmap.createScaledBitmap(mask, width, height, true);
        canvas.drawBitmap(scaledMask, 0, 0, paint);

        return result;
    }


    /**
     * Reads the photo from the application object, removes the current sticker so a reload does
     * not stack a second copy, and adds the photo as an image sticker with 24 as the second
     * argument.
     */
    private void loadSticker() {

        app = (MyApplication) getApplication();
        OriginalBitmap = app.getOriginalBitmap();
        Drawable drawable = new BitmapDrawable(getResources(), OriginalBitmap);
        testRemove(stickerView);
        stickerView.addImage(new DrawableSticker(drawable), 24);
    }

    /**
     * The View parameter matches the signature a layout onClick handler needs; the argument is not
     * used.
     */
    public void testReplace(View v)
    {
        stickerView.replace(sticker);
    }


    /**
     * Toggles the view lock, so a locked view becomes unlocked and the reverse.
     */
    public void testLock(View v) {
        stickerView.setLocked(!stickerView.isLocked());
    }

    /**
     * Removes only the currently selected sticker; onCreate and loadSticker also call it directly,
     * passing the sticker view as the ignored argument.
     */
    public void testRemove(View v) {
        stickerView.removeCurrentSticker();
    }

    public void testRemoveAll(View v) {
        stickerView.removeAllStickers();
    }

    /**
     * Clears every sticker and then places the original photo again through loadSticker.
     */
    public void reset(View v) {
        stickerView.removeAllStickers();
        loadSticker();
    }

    public void testAdd(View v) {
        TextSticker sticker = new TextSticker(this);
        sticker.setText("Hello, world!");
        sticker.setTextColor(Color.BLUE);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();

        stickerView.addSticker(sticker,"");
    }

    /**
     * Managed dialogs for showDialog: the activity builds each id once here and reuses it on later
     * calls.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);

        switch( id ){
            // Media chooser: item 0 starts the camera, item 1 a gallery picker, and item 2,
            // cancel, has no case and only closes the list.
            case 0:
                //撮影選択.
                final String[] items = {
                        getResources().getString(R.string.dialog_select_media_type_camera),
                        getResources().getString(R.string.dialog_select_media_type_library),
                        getResources().getString(R.string.dialog_select_cancel)};

                return new AlertDialog.Builder(EditSealFrameActivity.this)
                        .setTitle(R.string.dialog_title_select_media_type)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0://カメラ.
                                        cameraIntent();

                                        break;
                                    case 1://ライブラリ.
                                    {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("image/*");

                                        Intent intentchoose = Intent.createChooser(intent, "ギャラリーアプリを選択");

                                        startActivityForResult(intentchoose, REQUEST_GALLERY);
                                    }
                                    break;
                                }
                            }
                        })
                        .create();
            // Caution dialog shown when reset or centering fails; OK only dismisses it.
            case 1:
                return new AlertDialog.Builder(EditSealFrameActivity.this)
                        .setTitle(getResources().getString(R.string.dialog_title_confirm))
                        .setMessage(getResources().getString(R.string.dialog_message_caution_select_pict))
                        .setPositiveButton(
                                "OK", new DialogInterface.OnClickListener(){
                                    public void onClick(DialogInterface dlg, int whichButton) {
                                        // OKボタン押下時の処理
                                    }
                                }
                        )
                        .create();
            // Frame or mask failure; OK finishes the activity, since the screen cannot work
            // without both images.
            case 2://枠画像が正しくセットできなかった
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                builder.setMessage(getResources().getString(R.string.dialog_message_error_get_frame));
                builder.setPositiveButton(
                        "OK", new DialogInterface.OnClickListener(){
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                // OKボタン押下時の処理
                                finish();
                            }
                        }
                );
                return builder.create();
            }
        // Any other id yields no dialog.
        return null;
    }


    /**
     * ダイアログの前処理を実行
     * @param id ID
     * @param dialog ダイアログ
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Only delegates, so a reused managed dialog is shown as it was first built.
        super.onPrepareDialog(id, dialog);
    }


    /**
     * Builds a path in DCIM/Camera, wraps it in a FileProvider URI and asks a camera app to write
     * the photo there; the URI is kept in cameraUri for onActivityResult.
     */
    private void cameraIntent() {


        Log.d("debug","cameraIntent()");

        File cameraPath = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Camera");
        // Eight digits of day of month, hour, minute and second; the same string is later used as
        // the sticker name.
        CameraFileName = new SimpleDateFormat("ddHHmmss", Locale.US).format(new Date());
        filePath = String.format("%s/%s.jpg", cameraPath.getPath(), CameraFileName);
        Log.d("debug","filePath:" + filePath);

        File photoFile = new File(filePath);
        // The authority must match a FileProvider declared for this package that covers this
        // directory, or getUriForFile throws IllegalArgumentException.
        cameraUri = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".fileprovider",
                photoFile);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
        Log.d("debug","startActivityForResult()");

    }

    /**
     * Any result other than RESULT_OK is dropped first, for all three request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 撮影がキャンセルされた時
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CAMERA) {
            // cameraUri is set only in cameraIntent; without it the captured file cannot be found,
            // so the result is ignored.
            if (cameraUri == null) {
                Log.d("debug","cameraUri == null");
                return;
            }

            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor = getContentResolver().openFileDescriptor(cameraUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // The descriptor is opened only to read EXIF and is closed before the full bitmap is
            // decoded from the URI.
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            ExifInterface exif = null;
            try {
                exif = new ExifInterface(fileDescriptor);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Orientation falls back to normal when EXIF cannot be read, so such images are added
            // unrotated.
            int orientation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) : ExifInterface.ORIENTATION_NORMAL;

            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);
                // Only the three pure rotations are corrected; mirrored or transposed orientations
                // pass through as decoded.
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
                }
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);

                // The camera photo becomes a sticker named by the camera file name, with 24 as the
                // second argument.
                stickerView.addSticker(new DrawableSticker(drawable), 24,CameraFileName);

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (requestCode == REQUEST_GALLERY) {
            // ギャラリーから取得
            File dest = Environment.getExternalStorageDirectory();
            // A BiziSeal folder under external storage is created if it is missing, and a failed
            // mkdir is only logged.
            String tgtDirPath = dest.getPath() + "/" + "BiziSeal";
            File bizLineDir = new File(tgtDirPath);

            if(bizLineDir != null && bizLineDir.exists() == false)
            {
                if(bizLineDir.mkdir() == false)
                    Log.e("Debug","Make Dir Error");
            }

            Calendar current_date = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

            String saveFileName = tgtDirPath + "/" + sdf.format(current_date.getTime()) + ".jpg";


            // The picked content URI is read through the same EXIF-then-decode steps as the camera
            // branch.
            Uri galleryUri = intent.getData();

            // 以下、カメラの処理と同じ
            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor = getContentResolver().openFileDescriptor(galleryUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            ExifInterface exif = null;
            try {
                exif = new ExifInterface(fileDescriptor);
            } catch (IOException e) {
                e.printStackTrace();
            }

            int orientation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) : ExifInterface.ORIENTATION_NORMAL;

            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), galleryUri);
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
                }
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                // The sticker name is the yyyyMMdd_HHmmss timestamp plus .jpg.
                stickerView.addSticker(new DrawableSticker(drawable), 24,sdf.format(current_date.getTime()) + ".jpg");

            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(requestCode == REQUESTCODE_TEST)
        {
            if (RESULT_OK == resultCode) {
                // EditTextActivity returns the new text in the TestName extra; it is applied to
                // the sticker clicked before launch, re-centered, resized and redrawn.
                String FileName = intent.getStringExtra("TestName");                  // 画像名称

                String fileFullPath = intent.getStringExtra("DownloadFilePath");            // ファイルパス

                // 変更後の文字列を設定.
                mRequsetChangeTextSticker.setText(FileName);
                mRequsetChangeTextSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                mRequsetChangeTextSticker.resizeText();

                stickerView.replace(mRequsetChangeTextSticker);
                stickerView.invalidate();
            }
        }
    }

    /**
     * Rotates about the origin and lets createBitmap shift the result into bounds, so for 90 or
     * 270 degrees a 4000x3000 image comes back as 3000x4000.
     */
    private static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Inserts a MediaStore image row holding only a JPEG MIME type and the file path in the _data
     * column.
     */
    private void registerDatabase(String file){
        ContentValues contentValues = new ContentValues();
        ContentResolver contentResolver = this.getContentResolver();
        contentValues.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");
        contentValues.put("_data", file);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    // パーミッシンの許可を確認
    private void checkPermission(int reqType) {
        // Picks the same read permission as onCreate, by API level.
        boolean isPermit;
        if (Build.VERSION.SDK_INT > 32) {
            isPermit = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
            isPermit = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }

        if (isPermit) {
            // reqType 0 starts the camera, any other value opens the gallery chooser.
            if( reqType == 0 ) {
                cameraIntent();
            }
            else{
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");

                Intent intentchoose = Intent.createChooser(intent, "ギャラリーアプリを選択");

                startActivityForResult(intentchoose, REQUEST_GALLERY);
            }
        } else {
            // 許可されていないので許可ダイアログを表示する
            requestPermission(reqType);
        }
    }

    // 許可を求める
    private void requestPermission(int reqType) {
        // Whatever the rationale answer, WRITE_EXTERNAL_STORAGE is requested, with code 1002 for
        // reqType 0 and 1003 otherwise; the only difference is the toast shown when no rationale
        // is due.
        boolean isPermit;
        if (Build.VERSION.SDK_INT > 32) {
            isPermit = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            isPermit = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (isPermit) {
            // 許可の確認

            if( reqType == 0 )
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION_CAMERA);
            else
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION_GALLERY);

        } else {
            // 許可されていないのでトーストで表示する
            Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
            // 許可を求めるダイアログを表示する
            if( reqType == 0 )
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_CAMERA);
            else ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_GALLERY);
        }
    }

    // ActivityCompat.requestPermissions()のコールバック
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 許可された時
        Log.d("debug","onRequestPermissionsResult()");
        // Code 1002 opens the camera. Any other request code except 101 whose first result is granted falls
        // into the gallery branch, so a new request code added here will also open the picker when
        // granted.
        if (requestCode ==  REQUEST_PERMISSION_CAMERA) {
            // An empty grantResults array, which arrives when the request is interrupted, counts
            // as no grant.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraIntent();
            }
        } else if (requestCode != REQUEST_MULTI_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

            Intent intentchoose = Intent.createChooser(intent, "ギャラリーアプリを選択");

            startActivityForResult(intentchoose, REQUEST_GALLERY);
        }

        // Request codes 110 and 101 load the photo on grant; a denial just returns.
        if(requestCode == PERM_RQST_CODE || requestCode == REQUEST_MULTI_PERMISSIONS)
        {
            // For code 101, the request made in onCreate, the gallery branch above is skipped and
            // this block loads the photo.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 画像の読み込み
                loadSticker();
            }

            // 許可されていない場合(grantResults[0] == PackageManager.PERMISSION_DENIED)
            return;
        }

    }


    /**
     * Reads the display cutout through reflection once the window is attached, because the root
     * insets are not available before then.
     */
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        try
        {
            // A null here is only logged; invoking getDisplayCutout on null then throws and ends
            // in the catch block.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) Log.e(TAG, "windowInsets == null");
            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);
            if (displayCutout == null) Log.e(TAG, "displayCutout == null");
            // The class and its four getters are resolved by name; any that is missing throws and
            // is handled by the catch.
            Class DisplayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTopMethod = DisplayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            Method getSafeInsetLeftMethod = DisplayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Method getSafeInsetRightMethod = DisplayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Method getSafeInsetBottomMethod = DisplayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int safeInsetTop = (int) getSafeInsetTopMethod.invoke(displayCutout);
            int safeInsetLeft = (int) getSafeInsetLeftMethod.invoke(displayCutout);
            int safeInsetRight = (int) getSafeInsetRightMethod.invoke(displayCutout);
            int safeInsetBottom = (int) getSafeInsetBottomMethod.invoke(displayCutout);
            // A non-zero top safe inset, such as a notch on the top edge, makes the header padding
            // layout visible; otherwise its visibility is left as the layout sets it.
            if(safeInsetTop != 0) {
                LinearLayout padding = findViewById(R.id.header_padding_layout);
                padding.setVisibility(View.VISIBLE);
            }
            return;
        }
        catch(Exception e)
        {
            // Any failure, including a missing API on older systems or a null cutout, is logged
            // and the header padding is left unchanged.
            Log.e(TAG, "Error when getting display cutout size");
            return;
        }
    }

}
