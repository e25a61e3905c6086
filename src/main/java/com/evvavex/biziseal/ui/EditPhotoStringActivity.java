/*
 * Lets the user take a photo or pick one from the gallery, lays it as a movable sticker over the
 * image the app is editing, and passes the result on to the next screen. onCreate first checks the
 * media-read permission; once it is held it opens the camera/library choice dialog, and
 * checkPermission, requestPermission and onRequestPermissionsResult route each choice to
 * cameraIntent or the gallery picker. onActivityResult reads the returned image, turns it upright
 * from its EXIF orientation, caps its size and adds it to stickerView. The NEXT button saves the
 * sticker result into the MyApplication edit bitmap on a worker thread, then opens
 * EditStringSozaiEdgeActivity; that activity's OK result is forwarded to this activity's caller.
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
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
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
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.Const;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.util.FileUtil;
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

/**
 * このクラスではカメラ・ライブラリ選択ダイアログと、
 * カメラ・ライブラリの画像取得・描画を行う
 */
public class EditPhotoStringActivity extends AppCompatActivity {

    private static final String TAG = EditPhotoStringActivity.class.getSimpleName();
    /**
     * Request code for the permission check at startup; its result takes the non-camera branch of
     * onRequestPermissionsResult, which opens the choice dialog on grant.
     */
    private static final int REQUEST_MULTI_PERMISSIONS = 101;
    public static final int PERM_RQST_CODE = 110;

    /**
     * Output URI handed to the camera app; it is saved in onSaveInstanceState and restored in
     * onCreate, so a recreated activity can still find the photo in onActivityResult.
     */
    private Uri cameraUri;
    private String filePath;
    /**
     * bitmap holds the latest image read from the camera or gallery; bitmap_cross is the decoded
     * mipmap image that maskCrossImage cuts.
     */
    Bitmap bitmap, bitmap_cross;
    /**
     * Image taken from MyApplication in onCreate; it shapes the cut-out overlay and is passed to
     * saveMask when NEXT is pressed, while the application's edit bitmap is then replaced by the
     * saved result.
     */
    private Bitmap mBitmapOrg;
    private StickerView stickerView;
    private LinearLayout LLBT_NEXT, LLBT_RESELECT_MOLD;
    /**
     * REQUEST_PERMISSION_GALLERY and REQUEST_GALLERY share one value, but one comes back through
     * onRequestPermissionsResult and the other through onActivityResult, so the two callbacks tell
     * them apart.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_GALLERY = 1003;
    private static final int REQUEST_EDIT_QR_COLOR = 1004;
    /**
     * Request code for EditStringSozaiEdgeActivity; only its RESULT_OK return finishes this
     * activity with the name text.
     */
    private static final int REQUESTCODE_PHOTO_STRING = 1007;

    private SharedPreferences mAppPrefs;
    /**
     * Static reference to the application object, set in onCreate and used to read the image being
     * edited.
     */
    static MyApplication app;

    private ProgressDialog mProgress;
    Bitmap OriginalBitmap;
    /**
     * Name text received in the launching intent; it is passed unchanged to the next activity and
     * replaced by whatever that activity returns.
     */
    private String mNameText;


    public EditPhotoStringActivity() { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Call EdgeToEdge.enable() before super.onCreate()
        EdgeToEdge.enable(this);

        // The camera URI is read back here because the camera app can run while this activity is
        // destroyed, and onActivityResult needs the URI to open the captured file.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        setContentView(R.layout.activity_edit_photo_string);

        Window window = getWindow();

        // Use modern WindowInsetsController
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // Lets content extend into the short-edge display cutout; onAttachedToWindow then shows
        // the header padding layout when the cutout has a top inset.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        // Show status bar, hide navigation bar
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        // Blocking wait dialog, shown while the NEXT handler saves the sticker on a background
        // thread; it cannot be cancelled, so the user cannot act until the main-thread post
        // dismisses it.
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        mAppPrefs =getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE );

        app = (MyApplication) this.getApplication();

        Intent intent=getIntent();
        // May be null when the caller sent no NAME_TEXT; the value is only passed on, never read
        // here.
        mNameText = intent.getStringExtra("NAME_TEXT");

        stickerView = (StickerView) findViewById(R.id.sticker_view);
        // Editor setup: stickers can be moved and transformed (not locked), are kept within the
        // view (constrained), and get the default icons without a delete control.
        stickerView.configDefaultIconsNoDelete();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setDeafultCanvasSize(15);
        // Every callback only writes a debug log; no editor event changes state in this activity.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }

            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");
            }

            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }

            public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomWithTwoFinger");
            }
        });

        // 捺印する画像
        mBitmapOrg = app.getEditBitmap();

        // 切抜き画像のマスク (image_pc_gray3)
        bitmap_cross = BitmapFactory.decodeResource(getResources(), R.mipmap.image_pc_gray3);
        // The mipmap image is the base and the edit image is the mask, so the overlay shows the
        // mipmap image only where the edit image is transparent (see maskCrossImage).
        Bitmap maskedBitmap = maskCrossImage(bitmap_cross, mBitmapOrg);

        ImageView iv_cross = (ImageView) findViewById(R.id.iv_cross);
        iv_cross.setImageBitmap(maskedBitmap);


        // 枠線画像
        ImageView iv_frame = (ImageView) findViewById(R.id.iv_frame);
        // The frame view receives the same masked bitmap object as iv_cross, not a separate image.
        iv_frame.setImageBitmap(maskedBitmap);

        // 戻るボタン
        Button buttonBack = (Button) findViewById(R.id.button_header_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back reports RESULT_CANCELED with an empty intent; this button is the
                // on-screen way out, because the system back key is ignored.
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        // フレーム
        // 回転・リセット
        LinearLayout LLBT_RESET_ROTATE = (LinearLayout)findViewById(R.id.llbt_reset_rotate);
        LLBT_RESET_ROTATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When set_default returns false, dialog 2 asks the user to select a part first;
                // the same check follows adjust_center below.
                boolean rtn = stickerView.set_default();
                if(!rtn){
                    showDialog(2);
                }
            }
        });

        // フレーム
        // 中央配置
        LinearLayout LLBT_ADJUST_CENTER = (LinearLayout)findViewById(R.id.llbt_adjust_center);
        LLBT_ADJUST_CENTER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean rtn = stickerView.adjust_center();
                if(!rtn){
                    showDialog(2);
                }
            }
        });

        // NEXTボタン
        final Handler handler_next = new Handler();
        LLBT_NEXT = (LinearLayout) findViewById(R.id.llbt_next);
        LLBT_NEXT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // FileUtil.getNewFile can return null; in that case the button does nothing and no
                // progress dialog appears.
                final File file = FileUtil.getNewFile(EditPhotoStringActivity.this, "sticker");
                if (file != null) {
                    mProgress.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // saveMask runs off the UI thread because it writes the file and
                            // builds a bitmap; its result replaces the application's edit bitmap
                            // before the next screen opens, and that screen reads it there.
                            final Bitmap bitmap = stickerView.saveMask(file, mBitmapOrg);
                            MyApplication app = (MyApplication)getApplication();
                            app.setEditBitmap(bitmap);


                            handler_next.post( new Runnable() {
                                public void run() {
                                    // The dismiss and launch are posted back so they happen after
                                    // the save has finished and on the UI thread.
                                    mProgress.dismiss();

                                    Intent intent = new Intent();
                                    intent = new Intent(EditPhotoStringActivity.this, EditStringSozaiEdgeActivity.class);
                                    intent.putExtra("NAME_TEXT", mNameText);
                                    startActivityForResult(intent, REQUESTCODE_PHOTO_STRING);
                                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

                                }
                            } );
                        }
                    }).start();
                }
            }
        });

        // パーミッションをチェックする
        List<String> requestPermissions = new ArrayList<String>();
        // Android 13 (API 33) and later use the per-media READ_MEDIA_IMAGES permission; older
        // versions use READ_EXTERNAL_STORAGE. Only the one permission for this device is checked.
        int permissionCheck= PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT > 32) {
            permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                requestPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // 許可済みなら選択ダイアログを表示、未許可ならパーミッションをリクエスト
        if (requestPermissions.isEmpty()) {
            // Dialog 0 is the camera/library/cancel choice; when the permission is missing, the
            // choice dialog waits until onRequestPermissionsResult sees a grant.
            showDialog(0);
        } else {
            ActivityCompat.requestPermissions(this,
                    requestPermissions.toArray(new String[requestPermissions.size()]),
                    REQUEST_MULTI_PERMISSIONS);
        }


    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; without it the URI inserted by cameraIntent is lost
        // if the activity is recreated while the camera is open.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onResume() {
        // The bar and cutout settings from onCreate are applied again each time the activity
        // returns to the foreground, for example after the camera, gallery or next activity
        // closes.
        super.onResume();
        // Re-apply window insets settings
        Window window = getWindow();

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        // Show system bars for this activity
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    //----------------------------------------------------------------------------------------------
    // 　切り抜き画像とマスク画像から切り抜き画像を生成
    //
    // ＜引数＞
    // Bitmap original_bitmap : 切り抜き画像
    // Bitmap mask_bitmap     : マスク画像
    //----------------------------------------------------------------------------------------------
    private Bitmap maskCrossImage(Bitmap original_bitmap, Bitmap mask_bitmap)
    {
        // The output takes the size of original_bitmap; mask_bitmap is stretched to that size, so
        // its aspect ratio is not kept.
        final int width = original_bitmap.getWidth();
        final int height = original_bitmap.getHeight();

        // 切り抜き画像オーバーレイ用のビットマップを生成
        Bitmap overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas overlayCanvas = new Canvas(overlayBitmap);

        // 切り抜き画像を描画
        overlayCanvas.drawBitmap(original_bitmap, 0, 0, null);

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT keeps the destination only where the source is transparent: result alpha equals
        // base alpha times (1 − mask alpha / 255). For an opaque base pixel, an opaque mask pixel
        // gives 0, a clear one 255, and a mask alpha of 128 about 127.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // This reassigns only the local parameter; the caller's bitmap object is not changed.
        mask_bitmap = Bitmap.createScaledBitmap(mask_bitmap, width, height, true);
        overlayCanvas.drawBitmap(mask_bitmap , 0, 0, mPaint);

        return overlayBitmap;
    }

    @Override
    protected Dialog onCreateDialog( int id )
    {
        // Called once per id by the legacy showDialog mechanism, which then reuses the created
        // dialog; ids 0, 1, 2 and 7 are built here.
        super.onCreateDialog( id );

        switch( id ) {
            case 0:
                // The items are listed in the order their position is checked below: position 0 is
                // camera, 1 is library, anything else cancels.
                String[] items = { getResources().getString(R.string.dialog_select_media_type_camera),
                                   getResources().getString(R.string.dialog_select_media_type_library),
                                   getResources().getString(R.string.dialog_select_cancel)
                                  };
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                // Not cancellable, so the user has to pick one of the three items to leave this
                // dialog.
                builder.setCancelable(false);
                builder.setTitle(R.string.dialog_title_select_media_type);
                builder.setItems(items,
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog,
                                                int which){
                                switch (which) {
                                    case 0:
                                        // The permission is checked again at selection time, so a
                                        // permission revoked since onCreate leads to a new request
                                        // rather than a failed picker.
                                        checkPermission(0);
                                        break;

                                    case 1:
                                        checkPermission(1);
                                        break;

                                    default:
                                        // Cancel ends the screen the same way as the header back
                                        // button, returning RESULT_CANCELED.
                                        Intent intent = new Intent();
                                        setResult(RESULT_CANCELED, intent);
                                        finish();
                                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                        break;
                                }
                            }
                        }
                );
                return builder.create();

            case 1:
                AlertDialog.Builder error_builder1=new AlertDialog.Builder(this);
                error_builder1.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error) );
                error_builder1.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));
                // Confirming a gallery read error leaves this flow completely: it starts
                // HomeActivity with the GET_SERVER thumbnail kind and finishes this activity.
                error_builder1.setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(EditPhotoStringActivity.this, HomeActivity.class);
                                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                            }
                        });
                return error_builder1.create();

            case 2:
                AlertDialog.Builder error_builder2=new AlertDialog.Builder(this);
                error_builder2.setTitle(getResources().getString(R.string.dialog_title_confirm) );
                error_builder2.setMessage(getResources().getString(R.string.dialog_message_caution_select_parts));
                // Dialog 2 is a caution only; OK just closes it and nothing else changes.
                error_builder2.setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                return error_builder2.create();

            // Dialog 7 closes this activity with a bottom/top transition and sets no result.
            case 7:
                // サーバー接続エラー
                AlertDialog.Builder alert_builder2 = new AlertDialog.Builder(this);
                alert_builder2.setTitle(getResources().getString(R.string.dialog_title_confirm));
                alert_builder2.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                alert_builder2.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick( DialogInterface dialog, int which )
                    {
                        finish();

                        overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                    }
                });
                return alert_builder2.create();
        }
        // Any other id gets no dialog from this method.
        return null;
    }

    // ダイアログ表示前の準備に使う
    @Override
    protected void onPrepareDialog( int id, Dialog dialog )
    {
        super.onPrepareDialog( id, dialog );
    }

    /*--------------------------------------------------------------------------------------------*/
    /*	カメラを呼び出す																					*/
    /*--------------------------------------------------------------------------------------------*/
    private void cameraIntent(){
        Log.d("debug","cameraIntent()");
        // The current time in milliseconds gives the MediaStore entry a distinct title for each
        // capture.
        String fileName = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        //保存先のURIを取得
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The insert result, stored in cameraUri, is where the camera writes the photo; if the
        // insert returns null, onActivityResult finds cameraUri null and only logs.
        Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(imageIntent, REQUEST_CAMERA);
        Log.d("debug", "startActivityForResult()");
    }

    /*--------------------------------------------------------------------------------------------*/
    /*	パーミッションをチェック																					*/
    /*--------------------------------------------------------------------------------------------*/
    private void checkPermission(int kind){
        boolean found_permission;
        if (Build.VERSION.SDK_INT > 32) {
            // Only the checkSelfPermission call decides the result, because the string comparison
            // before it compares a constant with itself.
            found_permission=android.Manifest.permission.READ_MEDIA_IMAGES.equals(Manifest.permission.READ_MEDIA_IMAGES) && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
            found_permission=android.Manifest.permission.READ_EXTERNAL_STORAGE.equals(Manifest.permission.READ_EXTERNAL_STORAGE) && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }

        if(found_permission){
            if(kind==0){
                // カメラの起動
                cameraIntent();
            }else{
                // ギャラリー
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            }
        }else{
            // kind is passed along so the permission result can tell a camera request from a
            // gallery request.
            requestPermission(kind);
        }
    }

    /*--------------------------------------------------------------------------------------------*/
    /*	パーミッションをリクエスト																				*/
    /*--------------------------------------------------------------------------------------------*/
    private void requestPermission(int kind){
        // Both branches below request the same permission and pick the request code from kind;
        // they differ only in the toast shown when the system says no rationale is needed.
        String permission = Build.VERSION.SDK_INT > 32 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        boolean show_rationale;
        if (Build.VERSION.SDK_INT > 32) {
            show_rationale=ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            show_rationale=ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if(show_rationale){
            if(kind==0){
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_CAMERA);
            }else{
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_GALLERY);
            }
        }else{
            // Shown when shouldShowRequestPermissionRationale is false, which covers both a first
            // request and a permanent denial.
            Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
            if(kind==0){
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_CAMERA);
            }else{
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_GALLERY);
            }
        }
    }

    /*--------------------------------------------------------------------------------------------*/
    /*	パーミッションリクエストの結果																			*/
    /*--------------------------------------------------------------------------------------------*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Log.d("debug","onRequestPermissionsResult()");
        // A grant for the camera request opens the camera directly; a denial only shows a toast,
        // and the selection dialog is not shown again.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                cameraIntent();
            }else{
                Toast toast = Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            // Covers the gallery request and the startup request; a grant reopens choice dialog 0
            // rather than launching the gallery, so the user picks again.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                showDialog(0);
            }else{
                Toast toast = Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * ここで画像取得
     *
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, gallery or next activity ends up here with nothing to handle, and
        // the screen stays as it is.
        if (resultCode == RESULT_OK){
            if (requestCode == REQUEST_CAMERA){
                if(this.cameraUri == null){
                    Log.d("debug","cameraUri == null");
                }else{
                    ContentResolver cr = getContentResolver();
                    ParcelFileDescriptor pfDescriptor = null;
                    try {
                        // If the captured file cannot be opened, the method returns quietly with
                        // no dialog, unlike the gallery branch.
                        pfDescriptor = cr.openFileDescriptor(this.cameraUri, "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }

                    FileDescriptor fileDescriptor = pfDescriptor.getFileDescriptor();
                    ExifInterface exifInterface = null;
                    try {
                        exifInterface = new ExifInterface(fileDescriptor);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // When EXIF data cannot be read, the image is treated as upright.
                    int orientation = exifInterface == null ? ExifInterface.ORIENTATION_NORMAL : exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    try {
                        // The descriptor is needed only for EXIF; the bitmap is decoded again from
                        // the URI below.
                        pfDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), cameraUri);
                        // Only the three pure rotations are corrected; mirrored and transposed
                        // EXIF orientations and unknown values leave the bitmap as decoded.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bitmap = rotateImage(bitmap, 90);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bitmap = rotateImage(bitmap, 180);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                bitmap = rotateImage(bitmap, 270);
                                break;
                        }

                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // The limit is applied after rotation, so it bounds the final, upright
                        // size.
                        if ((width > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE) || (height > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE)) {
                            double scale;
                            if (width > height) {
                                // The longer side is scaled to exactly the limit and the other
                                // side keeps the ratio, truncated by the int cast: a 4000×3000
                                // photo becomes the limit wide and three quarters of the limit
                                // high, rounded down.
                                scale = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double)width;
                            }else{
                                scale = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double)height;
                            }

                            double width1 = width * scale;
                            double height1 = height * scale;
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int)width1, (int)height1, true);
                        }

                        BitmapDrawable drawable_get_sticker_image = new BitmapDrawable(getResources(), bitmap);
                        // The prepared image is added to the editor as a drawable sticker through
                        // addStickerMax, with 20 as its second argument.
                        stickerView.addStickerMax(new DrawableSticker(drawable_get_sticker_image), 20);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else if(requestCode == REQUEST_GALLERY){
                try {
                    // Every failure in this branch, including exceptions thrown after an earlier
                    // step has already shown the error, ends in dialog 1, whose OK leads to
                    // HomeActivity.
                    Uri selectedImage = data.getData();
                    ContentResolver cr = getContentResolver();
                    ParcelFileDescriptor pfDescriptor = null;
                    try {
                        pfDescriptor = cr.openFileDescriptor(selectedImage, "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showDialog(1);
                    }

                    FileDescriptor fileDescriptor = pfDescriptor.getFileDescriptor();
                    ExifInterface exifInterface = null;
                    try {
                        exifInterface = new ExifInterface(fileDescriptor);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(1);
                        // Unlike the camera branch, an unreadable EXIF here is an error: the
                        // descriptor is closed and the image is not loaded.
                        pfDescriptor.close();
                        return;
                    }
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    try {
                        pfDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(1);
                    }

                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                        // The same EXIF handling and 2128 size cap as the camera branch.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bitmap = rotateImage(bitmap, 90);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bitmap = rotateImage(bitmap, 180);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                bitmap = rotateImage(bitmap, 270);
                                break;
                        }

                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        if ((width > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE) || (height > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE)) {
                            // Same result as the two-branch camera version: dividing by the longer
                            // side makes that side equal the limit.
                            double scale = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double)Math.max(width, height);
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int)(width * scale), (int)(height * scale), true);
                        }

                        BitmapDrawable drawable_get_sticker_image = new BitmapDrawable(getResources(), bitmap);
                        stickerView.addStickerMax(new DrawableSticker(drawable_get_sticker_image), 20);

                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDialog(1);
                }

            }else if(requestCode == REQUESTCODE_PHOTO_STRING){
                // The name text from EditStringSozaiEdgeActivity is passed up unchanged, and this
                // activity closes with RESULT_OK.
                String mStringText = data.getStringExtra("NAME_TEXT");

                Intent outIntent = new Intent();
                outIntent.putExtra("NAME_TEXT", mStringText);
                setResult(RESULT_OK, outIntent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }

        }
    }

    /*--------------------------------------------------------------------------------------------*/
    /*	画像を回転させる																					*/
    /*--------------------------------------------------------------------------------------------*/
    private static Bitmap rotateImage( Bitmap src, int degree )
    {
        // 画像の回転先指定
        Matrix matrix = new Matrix();
        // Positive degrees rotate clockwise, matching the EXIF ROTATE_90/180/270 corrections
        // above.
        matrix.postRotate(degree);

        // 画像の回転
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

        return bmp;
    }

    // MediaStoreに画像を登録する
    private void registerDatabase(String file){
        // Adds a MediaStore image row that points by its _data column at the given file path, with
        // a JPEG MIME type.
        ContentValues contentValues = new ContentValues();
        final ContentResolver contentResolver = getContentResolver();
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put("_data", file);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    @Override
    public void onAttachedToWindow() {
        // The cutout is read once the window is attached, because the root insets are only
        // available from then.
        super.onAttachedToWindow();
        try {
            WindowInsets rootWindowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (rootWindowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            // DisplayCutout is reached by reflection through the name constants below. A missing
            // class or method, or a null insets or cutout object after the log lines above, throws
            // and ends in the catch, which only logs.
            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutout.invoke(rootWindowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class DisplayCutout = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTop = DisplayCutout.getMethod(FIELD_GET_SAFE_INSET_TOP);
            int top = (int) getSafeInsetTop.invoke(displayCutout);
            Method getSafeInsetLeft = DisplayCutout.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int left = (int) getSafeInsetLeft.invoke(displayCutout);
            Method getSafeInsetRight = DisplayCutout.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int right = (int) getSafeInsetRight.invoke(displayCutout);
            Method getSafeInsetBottom = DisplayCutout.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int bottom = (int) getSafeInsetBottom.invoke(displayCutout);
            // Only a top safe inset changes the layout, by showing the header padding view; left,
            // right and bottom are read but not used.
            if (top != 0) {
                LinearLayout header_padding_layout = findViewById(R.id.header_padding_layout);
                header_padding_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
    // Used for displaying of cutout
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    /**
     * Names looked up by reflection in onAttachedToWindow; each must exactly match the platform
     * class or method name, or the lookup throws and the padding stays hidden.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    //back key not allowed
    @Override
    public void onBackPressed() {
    }
}
