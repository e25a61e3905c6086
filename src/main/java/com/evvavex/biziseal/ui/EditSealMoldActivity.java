/*
 * Lets the user place a photo as a sticker inside a chosen seal mold, preview it through the mold
 * mask, and pass the masked result to the next editing screen. onCreate reads the mold resources
 * and pass-through extras from the launching intent. It also sets up the StickerView and the
 * header buttons, and loads the application's original bitmap once read access to images is
 * granted. Camera, gallery and text-edit results return through onActivityResult, which adds
 * stickers to the same StickerView or replaces them. Each navigation button starts another
 * activity with the current extras and then finishes this one.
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
import java.util.Locale;

/**
 * Most of the editing state lives in the StickerView and the application object; the intent extras
 * are copied into fields and sent on again from every exit path.
 */
public class EditSealMoldActivity extends AppCompatActivity {
    private static final String TAG = "EditSealFrameActivity";
    public static final int PERM_RQST_CODE = 110;
    /**
     * Request code for the startup permission check in onCreate; onRequestPermissionsResult
     * answers it only by calling loadSticker, never by opening the camera or gallery.
     */
    private static final int REQUEST_MULTI_PERMISSIONS = 101;
    private StickerView stickerView;
    private TextSticker sticker;
    /**
     * Static so the text sticker clicked before EditTextActivity is launched is still reachable
     * when its result arrives in onActivityResult under REQUESTCODE_TEST.
     */
    private static TextSticker mRequsetChangeTextSticker ;
    private LinearLayout LLBT_NEXT;
    /**
     * EDIT_KIND from the launching intent, default 0; the header back button uses it to choose
     * which selection screen to return to.
     */
    private int Kind ;
    private int MoldResourceId ;
    private int MoldMaskResourceId ;
    private LinearLayout LLBT_RESELECT_MOLD;
    private ImageView mIvFrame;

    /**
     * Frame image decoded from mold_res_id and shown in iv_frame.
     */
    private Bitmap BmpFrame;

    /**
     * Mask decoded from mold_mask_res_id; it cuts the grey cross image in onCreate and is passed
     * to saveMask when moving on.
     */
    private Bitmap BmpFrameMask;
    /**
     * Set by loadSticker from MyApplication and handed back to it when the user reselects the
     * mold.
     */
    Bitmap OriginalBitmap;
    private int RequestType;
    /**
     * FlakeSealEditNum and mPhotoSize default to -1 and are only forwarded to the next activity,
     * never read here.
     */
    private int FlakeSealEditNum;
    private int mPhotoSize;
    /**
     * Timestamp set in cameraIntent and reused as the sticker name when the camera result comes
     * back.
     */
    private String CameraFileName;
    /**
     * Request code for the EditTextActivity round trip started from onStickerClicked.
     */
    private static final int REQUESTCODE_TEST = 1;

    /**
     * bitmap holds the last camera or gallery image after rotation; bitmap_cross is the grey cross
     * image before masking.
     */
    Bitmap bitmap,bitmap_cross;

    // Camera
    private Uri cameraUri; // これがカメラで撮影した写真・動画のURIとなる
    /**
     * Camera target path, built in cameraIntent together with cameraUri; onActivityResult reads
     * the image back through cameraUri, not this path.
     */
    private String filePath; // 保存先のパス+ファイル名
    /**
     * Sets up the window, reads the extras, configures the StickerView and its listener, wires
     * every button and starts the permission check that leads to loadSticker. BmpFrameMask has to
     * be decoded before maskCrossImage is called near the end of this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so the window is already edge-to-edge
        // when the layout is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_seal_mold);
        Window window = getWindow();
        // 画面いっぱいに広げる
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // ステータスバー（通知バー）を表示し、ナビゲーションバーを隠す
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        // Only the navigation bar is hidden; the same three window settings are applied again in
        // onResume.
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        Intent intent=getIntent();
        Kind = intent.getIntExtra("EDIT_KIND", 0);
        MoldResourceId = intent.getIntExtra("mold_res_id", 0);
        MoldMaskResourceId = intent.getIntExtra("mold_mask_res_id", 0);
        BmpFrame = BitmapFactory.decodeResource(getResources(), MoldResourceId);
        BmpFrameMask = BitmapFactory.decodeResource(getResources(), MoldMaskResourceId);
        RequestType     = intent.getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
        FlakeSealEditNum   = intent.getIntExtra("EDIT_KIND_FLAKE_EDIT_NUMBER",-1);
        mPhotoSize   = intent.getIntExtra("SPLIT_PHOTO_SIZE",-1);

        stickerView = (StickerView) findViewById(R.id.sticker_view);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon heartIcon =
                new BitmapStickerIcon(getResources().getDrawable(R.drawable.ic_favorite_white_24dp),2);
        heartIcon.setIconEvent(new HelloIconEvent());
        // Unlocked so stickers can be moved; only testLock changes the lock afterwards.
        stickerView.configDefaultIconsNoDelete();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setDeafultCanvasSize(3);

        // Only the click callback does real work; every other callback just logs its event name.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // Camera and gallery images are DrawableStickers and fall through to the log line;
                // only text stickers open the editor.
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    // The clicked text turns red and is redrawn at once, so it stays marked while
                    // EditTextActivity is in front.
                    textSticker.setTextColor(Color.RED);
                    stickerView.replace(sticker);
                    stickerView.invalidate();

                    mRequsetChangeTextSticker = (TextSticker) sticker;

                    Intent intent = new Intent(EditSealMoldActivity.this, EditTextActivity.class);
                    // The new text comes back in onActivityResult under REQUESTCODE_TEST and is
                    // applied to mRequsetChangeTextSticker.
                    startActivityForResult(intent, REQUESTCODE_TEST);

                }
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerZoomWithTwoFinger(Sticker sticker) {
                Log.d(TAG, "onStickerZoomWithTwoFinger");
            }
        });
        LLBT_NEXT  = (LinearLayout) findViewById(R.id.llbt_next);
        // Saves the composed image, hands it over through MyApplication and moves on to
        // EditMoldLineActivity.
        LLBT_NEXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no output file can be created, nothing is saved and the screen stays open.
                File outFile = FileUtil.getNewFile(EditSealMoldActivity.this, "sticker");
                if (outFile == null) return;
                // saveMask gets the mold mask along with the target file; the returned bitmap
                // travels through MyApplication, while the intent carries only ids, flags and
                // numbers.
                Bitmap bitmap = stickerView.saveMask(outFile,BmpFrameMask);
                ((MyApplication)getApplication()).setEditBitmap(bitmap);
                Intent intent;
                // Both branches build the same intent with the same extras, so Kind 0 and every
                // other kind lead to EditMoldLineActivity in the same way.
                if (Kind == 0) {
                    intent = new Intent(EditSealMoldActivity.this, EditMoldLineActivity.class);
                    intent.putExtra("EDIT_KIND",  Kind);
                    intent.putExtra("ADJUST_TYPE", 2);
                    intent.putExtra("mold_mask_res_id", MoldMaskResourceId);
                    intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                    intent.putExtra("SPLIT_PHOTO_SIZE",  mPhotoSize);
                } else {
                    intent = new Intent(EditSealMoldActivity.this, EditMoldLineActivity.class);
                    intent.putExtra("EDIT_KIND",  Kind);
                    intent.putExtra("ADJUST_TYPE", 2);
                    intent.putExtra("mold_mask_res_id", MoldMaskResourceId);
                    intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                    intent.putExtra("SPLIT_PHOTO_SIZE",  mPhotoSize);

                }
                // Added after the branch for every kind: the flag set to true, the frame resource
                // id and the request type.
                intent.putExtra("mold_use_flag",  true);
                intent.putExtra("mold_resource_id",  MoldResourceId);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                startActivity(intent);
                // The current sticker is removed only after saveMask has already produced the
                // bitmap, so the output is not affected.
                testRemove(stickerView);
                finish();
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        ArrayList<String> listPermission = new ArrayList<>();
        // SDK_INT above 32 means API 33 or later, where images are read under READ_MEDIA_IMAGES;
        // older versions use READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT > 32) {

            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermission.add(android.Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermission.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        // When the permission is missing, loadSticker waits for onRequestPermissionsResult and
        // runs only if the first result is a grant; a denial leaves the sticker area empty.
        if (!listPermission.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    listPermission.toArray(new String[0]), REQUEST_MULTI_PERMISSIONS);
        }
        else {
            loadSticker();
        }
        // Adds a blue, centred placeholder text sticker; testAdd repeats the same steps.
        findViewById(R.id.bt_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add a text sticker
                TextSticker sticker = new TextSticker(EditSealMoldActivity.this);
                sticker.setText("Hello, world!");
                sticker.setTextColor(Color.BLUE);
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                sticker.resizeText();

                stickerView.addSticker(sticker, "");
            }
        });
        // The grey cross image is masked with the mold mask, so the area the mask covers is cut
        // out of it before it goes into iv_cross.
        bitmap_cross = BitmapFactory.decodeResource(getResources(), R.mipmap.image_pc_gray);
        Bitmap bitmap = maskCrossImage(bitmap_cross, BmpFrameMask);
        ((ImageView)findViewById(R.id.iv_cross)).setImageBitmap(bitmap);
        ((ImageView)findViewById(R.id.iv_frame)).setImageBitmap(BmpFrame);


        // Returns to a selection screen chosen by Kind and forwards the pass-through extras;
        // onBackPressed does nothing, so the system back key gives no way out.
        Button button = (Button)findViewById(R.id.button_header_back);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;

                // Kind 0 goes to SelectEditSealOperationActivity with the request type, kinds 9 to
                // 12 go to the same activity without it, and any other value, such as 3, goes to
                // SelectEditStickerOperationActivity.
                if (Kind == 0) {
                    intent = new Intent(EditSealMoldActivity.this, SelectEditSealOperationActivity.class);
                    intent.putExtra("ADJUST_SEAL_REQUEST_TYPE",      RequestType);
                } else  if ((Kind == 9) ||
                        (Kind == 10)  ||
                        (Kind == 11)  ||
                        (Kind == 12)) {
                    intent = new Intent(EditSealMoldActivity.this, SelectEditSealOperationActivity.class);
                } else {
                    intent = new Intent(EditSealMoldActivity.this, SelectEditStickerOperationActivity.class);
                }
                intent.putExtra("EDIT_KIND",   Kind);
                intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                intent.putExtra("SPLIT_PHOTO_SIZE",  mPhotoSize);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

            }
        });
        LLBT_RESELECT_MOLD = (LinearLayout) findViewById(R.id.llbt_select_mold);
        // Puts OriginalBitmap back on MyApplication and opens GridMoldImageActivity with both mold
        // ids and all pass-through extras, so another mold can be chosen.
        LLBT_RESELECT_MOLD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyApplication)getApplication()).setOriginalBitmap(OriginalBitmap);
                Intent intent = new Intent(EditSealMoldActivity.this, GridMoldImageActivity.class);
                intent.putExtra("EDIT_KIND",  Kind);
                intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                intent.putExtra("SPLIT_PHOTO_SIZE",  mPhotoSize);
                intent.putExtra("mold_res_id",  MoldResourceId);
                intent.putExtra("mold_mask_res_id",  MoldMaskResourceId);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE",  RequestType);
                startActivity(intent);

                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                finish();
            }
        });


        LinearLayout LLBT_RESET_ROTATE = (LinearLayout)findViewById(R.id.llbt_reset_rotate);
        // If set_default returns false, the caution dialog with id 1, built in onCreateDialog, is
        // shown.
        LLBT_RESET_ROTATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!stickerView.set_default())showDialog(1);
            }
        });
        LinearLayout LLBT_ADJUST_CENTER = (LinearLayout)findViewById(R.id.llbt_adjust_center);
        LLBT_ADJUST_CENTER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the reset button: a false result from adjust_center shows dialog 1.
                if (!stickerView.adjust_center()) showDialog(1);
            }
        });

    }

    /**
     * Reapplies the cutout mode and bar visibility from onCreate each time the activity comes to
     * the front, for example after the camera, the gallery or the text editor closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        // 画面いっぱいに広げる
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // ステータスバー（通知バー）を表示し、ナビゲーションバーを隠す
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of originalScaledBmp with the mask's opaque parts
     * erased. The mask is first scaled to that size, so an 800 by 800 mask applied to a 400 by 400
     * image covers it exactly.
     */
    private Bitmap maskCrossImage(Bitmap originalScaledBmp,Bitmap MoldBmp){
        int setWidth = originalScaledBmp.getWidth();
        int setHeight = originalScaledBmp.getHeight();

        Bitmap maskBmp = Bitmap.createBitmap(setWidth, setHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBmp);

        canvas.drawBitmap(originalScaledBmp, 0f, 0f, null);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With DST_OUT, the result alpha is the image alpha times one minus the mask alpha. A mask
        // pixel of alpha 255 clears that pixel, and alpha 0 leaves it unchanged.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        Bitmap mask = MoldBmp;
        // The scaled copy is a new bitmap; MoldBmp is not altered, so BmpFrameMask can still go to
        // saveMask later.
        Bitmap resizedMask = Bitmap.createScaledBitmap(mask,setWidth,setHeight,true);
        canvas.drawBitmap(resizedMask, 0f, 0f, paint);
        return maskBmp;
    }

    /**
     * Reads the shared original bitmap from MyApplication, removes the current sticker and adds
     * the bitmap as a drawable sticker. It runs from onCreate when permission is already held,
     * from onRequestPermissionsResult after a grant, and from reset.
     */
    private void loadSticker() {
        app = (MyApplication) getApplication();
        OriginalBitmap = app.getOriginalBitmap();
        BitmapDrawable girl = new BitmapDrawable(getResources(), OriginalBitmap);
        testRemove(stickerView);
        stickerView.addImage(new DrawableSticker(girl),24);
    }
    /**
     * Static reference to the application object, reassigned on each loadSticker call.
     */
    static MyApplication app;

    /**
     * Shows a toast telling whether stickerView.replace accepted the sticker field.
     */
    public void testReplace(View view) {
        if (stickerView.replace(sticker)) {
            Toast.makeText(this, "Replace Sticker successfully!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Replace Sticker failed!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Flips the lock state; onCreate starts it unlocked.
     */
    public void testLock(View view) {
        stickerView.setLocked(!stickerView.isLocked());
    }

    /**
     * Removes only the selected sticker; the Next button and loadSticker also call it.
     */
    public void testRemove(View view) {
        stickerView.removeCurrentSticker();
    }

    public void testRemoveAll(View view) {
        stickerView.removeAllStickers();
    }
    /**
     * Clears every sticker, then loadSticker adds the original bitmap again.
     */
    public void reset(View view) {
        stickerView.removeAllStickers();
        loadSticker();
    }

    public void testAdd(View view) {
        TextSticker sticker = new TextSticker(this);
        sticker.setText("Hello, world!");
        sticker.setTextColor(Color.BLUE);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();

        stickerView.addSticker(sticker, "");
    }

    /**
     * Builds dialogs for showDialog. Id 0 offers camera, library or cancel. Id 1 is the caution
     * notice, whose OK button only closes it. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);
        AlertDialog.Builder builder;

        switch(id) {
            case 0:
                // The order matters: index 0 opens the camera, 1 the gallery, and 2, the cancel
                // entry, reaches default and does nothing beyond closing.
                final String items[] = {getResources().getString(R.string.dialog_select_media_type_camera),
                        getResources().getString(R.string.dialog_select_media_type_library),
                        getResources().getString(R.string.dialog_select_cancel)};
                builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.dialog_title_select_media_type);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        Intent intent;
                        switch(item) {
                            case 0:
                                cameraIntent();
                                break;
                            case 1:
//라이브러리 읽기
                                intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                intent = Intent.createChooser(intent, "ギャラリーアプリを選択");
                                // The picked image comes back in onActivityResult under
                                // REQUEST_GALLERY.
                                startActivityForResult(intent, REQUEST_GALLERY);
                                break;
                            default:
                                return;
                        }
                    }
                });

                break;
            case 1:
                builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                builder.setMessage(getResources().getString(R.string.dialog_message_caution_select_pict));
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                            }
                        });


                break;

            default: return null;
        }
        return builder.create();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }


    /**
     * These are activity-result codes. REQUEST_GALLERY shares the value 1003 with
     * REQUEST_PERMISSION_GALLERY, which is used only for permission results, so the two never
     * arrive in the same callback.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_GALLERY = 1003;

    /**
     * Builds a DCIM/Camera path from the current time, turns it into a content URI through the
     * app's FileProvider, and starts the camera to write there. cameraUri and CameraFileName are
     * kept in fields because onActivityResult needs them after the camera returns.
     */
    private void cameraIntent() {
        // カメラアプリを起動
        Log.d("debug", "cameraIntent()");

        // 保存場所を定義
        File cameraDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The eight-digit pattern holds day of month, hour, minute and second; the fixed Locale.US
        // keeps the output independent of the device locale.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("ddHHmmss", Locale.US);
        CameraFileName = timeStampFormat.format(new Date());
        // 画像ファイル名
        String fileName = CameraFileName + ".jpg";
        // 画像を保存するパスと、画像ファイル名
        filePath = String.format("%s/%s", cameraDir.getPath(), fileName);
        Log.d("debug", "filePath:" + filePath);
        // getUriForFile throws IllegalArgumentException unless this directory is covered by the
        // paths the FileProvider declares under the authority packageName plus ".fileprovider".
        File newFile = new File(filePath);
        // content:// から始まるUri
        cameraUri = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".fileprovider",
                newFile);
        // カメラを起動するIntent
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 保存先のUri を付加
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Because the camera writes to EXTRA_OUTPUT, the camera branch of onActivityResult ignores
        // the result intent and reads cameraUri.
        startActivityForResult(captureIntent, REQUEST_CAMERA);
        Log.d("debug", "startActivityForResult()");
    }

    /**
     * Handles three request codes. The camera and gallery branches decode the image, turn it
     * upright from its EXIF orientation and add it as a named drawable sticker. The
     * REQUESTCODE_TEST branch applies edited text to the remembered text sticker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is ignored, so a cancelled text edit leaves the clicked
        // sticker red with its old text.
        if (resultCode != RESULT_OK) return;
        // カメラからの画像取得
        if (requestCode == REQUEST_CAMERA) {
            // cameraUri is null if cameraIntent never ran in this activity instance, for example
            // after the activity was recreated while the camera was open.
            if (cameraUri == null) {
                Log.d("debug", "cameraUri == null");
                return;
            }

            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                // The descriptor is opened only to read the EXIF orientation and is closed before
                // the full bitmap is decoded from the URI.
                parcelFileDescriptor = getContentResolver().openFileDescriptor(cameraUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            // 画像の向き取得
            ExifInterface exifInterface = null;
            try {
                exifInterface = new ExifInterface(fileDescriptor);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A missing orientation tag counts as ORIENTATION_NORMAL, which matches no rotation
            // case below.
            int sideInf = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // getBitmap decodes the full-size image; a rotation below then creates a second
                // bitmap of the same pixel count.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);

                // Only the 90, 180 and 270 degree orientations are applied; mirrored orientations
                // are left as decoded.
                switch (sideInf) {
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

                // The sticker is named after the camera file's timestamp, without the .jpg suffix.
                String tempName = CameraFileName;
                BitmapDrawable girl = new BitmapDrawable(getResources(), bitmap);
                stickerView.addSticker(new DrawableSticker(girl), 24,tempName);

            } catch (IOException e){
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_GALLERY) {

            // Makes sure a BiziSeal folder exists at the external storage root; a mkdir failure is
            // only logged.
            String dirPath_pn = Environment.getExternalStorageDirectory().getPath() + "/BiziSeal";
            File file_check  = new File(dirPath_pn);
            if (!file_check.exists()) {
                // ディレクトリ作成
                if (!file_check.mkdir()) {
                    Log.e("Debug", "Make Dir Error");
                }
            }

            // One Calendar reading feeds both imagePath and tempName, so the sticker name equals
            // the file name at the end of imagePath, in the form yyyyMMdd_HHmmss.jpg.
            final Calendar cl = Calendar.getInstance();
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

            String imagePath = dirPath_pn + "/" + sdf.format(cl.getTime()) + ".jpg";

            // For ACTION_GET_CONTENT results, data carries the content URI of the picked image.
            Uri selectedImg = data.getData();
            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedImg, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            // 画像の向き取得
            ExifInterface exifInterface = null;
            try {
                exifInterface = new ExifInterface(fileDescriptor);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the EXIF read fails, this branch falls back to ORIENTATION_NORMAL and the image
            // is added unrotated.
            int sideInf = exifInterface == null ? ExifInterface.ORIENTATION_NORMAL
                    : exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImg);

                switch (sideInf) {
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
                String tempName = sdf.format(cl.getTime()) + ".jpg" ;
                BitmapDrawable girl = new BitmapDrawable(getResources(), bitmap);
                stickerView.addSticker(new DrawableSticker(girl), 24,tempName);
            } catch (IOException e){
                e.printStackTrace();
            }
        }  else if (requestCode == REQUESTCODE_TEST && RESULT_OK == resultCode) { // 戻ってきたときに分岐する

            // EditTextActivity returns the new text in the TestName extra.
            String TestName = data.getStringExtra("TestName");
            String DownloadFilePath = data.getStringExtra("DownloadFilePath");
            // ロゴ文字を変更して再表示
            mRequsetChangeTextSticker.setText(TestName);
            // After setText, the sticker is centred again and resizeText refits it; replace and
            // invalidate then redraw it in place, still in the red set on click.
            mRequsetChangeTextSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            mRequsetChangeTextSticker.resizeText();
            stickerView.replace(mRequsetChangeTextSticker);
            stickerView.invalidate();
        }
    }

    /**
     * Returns a new bitmap turned clockwise by degree. For 90 or 270 the width and height swap, so
     * a 4000 by 3000 photo becomes 3000 by 4000; src is left as it is.
     */
    private static Bitmap rotateImage(Bitmap src, int degree)
    {
        // 画像の回転Matrixを作成
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // 回転した画像を取得
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return bmp;
    }
    /**
     * Inserts a MediaStore row with MIME type image/jpeg and the file path in the _data column of
     * the external images collection.
     */
    private void registerDatabase(String file) {
        ContentValues values = new ContentValues();
        ContentResolver contentResolver = EditSealMoldActivity.this.getContentResolver();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put("_data", file);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;

    /**
     * With read access to images already granted, opens the camera for requestCode 0 and the
     * gallery picker for any other value; otherwise hands the same code to requestPermission.
     */
    private void checkPermission(int requestCode) {

        // 許可状態を確認
        int permissionCheckREAD;

        // Same version split as onCreate: READ_MEDIA_IMAGES above API 32, READ_EXTERNAL_STORAGE
        // otherwise.
        if (Build.VERSION.SDK_INT > 32) {
            permissionCheckREAD = ContextCompat.checkSelfPermission(EditSealMoldActivity.this, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissionCheckREAD = ContextCompat.checkSelfPermission(EditSealMoldActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (permissionCheckREAD
                == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0) {
                cameraIntent();
            } else {
                // Gallery intent を generate して、onActivityResult へ (REQUEST_GALLERY)
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent = Intent.createChooser(intent, "ギャラリーアプリを選択");
                startActivityForResult(intent, REQUEST_GALLERY);
            }

        }
        // 許可していない
        else {
            requestPermission(requestCode);
        }
    }


    /**
     * Requests WRITE_EXTERNAL_STORAGE under REQUEST_PERMISSION_CAMERA for requestCode 0 and under
     * REQUEST_PERMISSION_GALLERY otherwise. The rationale check only decides whether a toast is
     * shown first; the request is the same on every branch.
     */
    private void requestPermission(int requestCode) {

        // 拒否していた場合
        if (Build.VERSION.SDK_INT > 32) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(EditSealMoldActivity.this,
                    Manifest.permission.READ_MEDIA_IMAGES)) {
                if (requestCode == 0) {
                    ActivityCompat.requestPermissions(EditSealMoldActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(EditSealMoldActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_GALLERY);
                }
            } else {
                Toast toast = Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT);
                toast.show();
                if (requestCode == 0) {
                    ActivityCompat.requestPermissions(EditSealMoldActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);

                } else {
                    ActivityCompat.requestPermissions(EditSealMoldActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_GALLERY);
                }
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(EditSealMoldActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (requestCode == 0) {
                    ActivityCompat.requestPermissions(EditSealMoldActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(EditSealMoldActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_GALLERY);
                }
            } else {
                Toast toast = Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT);
                toast.show();
                if (requestCode == 0) {
                    ActivityCompat.requestPermissions(EditSealMoldActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);

                } else {
                    ActivityCompat.requestPermissions(EditSealMoldActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_GALLERY);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("debug", "onRequestPermissionsResult()");

        // On a grant, REQUEST_PERMISSION_CAMERA opens the camera and every other code except
        // REQUEST_MULTI_PERMISSIONS opens the gallery picker.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // An empty grantResults, which the platform returns when the request is interrupted,
            // counts as a denial; only the first entry is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraIntent();
            } else {
                Toast toast = Toast.makeText(this, "これ以上なにもできません", Toast.LENGTH_SHORT);
                toast.show();
            }
        } else if (requestCode != REQUEST_MULTI_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Gallery intent を generate して、onActivityResult へ (REQUEST_GALLERY)
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent = Intent.createChooser(intent, "ギャラリーアプリを選択");
                startActivityForResult(intent, REQUEST_GALLERY);
            } else {
                Toast toast = Toast.makeText(this, "これ以上なにもできません", Toast.LENGTH_SHORT);
                toast.show();
            }
        }

        // The startup request normally asks for a single permission, so its first result decides
        // whether loadSticker runs.
        if (requestCode == REQUEST_MULTI_PERMISSIONS &&
                grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadSticker();
        }
    }

    /**
     * Method and class names looked up by reflection in onAttachedToWindow.
     */
    public static final java.lang.String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final java.lang.String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final java.lang.String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final java.lang.String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    /**
     * Leaves the body empty without calling super, so the system back key does nothing on this
     * screen.
     */
    @Override
    public void onBackPressed() {
        // 戻るボタンは無効
    }
    /**
     * Reads the display cutout's safe insets through reflection and shows header_padding_layout
     * when the top inset is not zero. A null insets or cutout object, or a missing class or
     * method, makes a reflective call throw; the catch only logs and leaves the header as laid
     * out.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Get the root window insets
            final WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            // Since the DisplayCutout is present only if the device is P or later,
            // those methods are called using reflection.
            Class<?> windowInsetsType = Class.forName(CLASS_DISPLAY_CUTOUT);

            // getDisplayCutout is looked up on WindowInsets, while the safe-inset getters are
            // looked up on the DisplayCutout class held in windowInsetsType.
            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(EditSealMoldActivity.METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            Method displayGetSafeInsetTop = windowInsetsType.getMethod(FIELD_GET_SAFE_INSET_TOP);
            // invoke returns an Integer, which the cast unboxes.
            int safeInsetTop = (int) displayGetSafeInsetTop.invoke(displayCutout);

            Method displayGetSafeInsetLeft = windowInsetsType.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int safeInsetLeft = (int) displayGetSafeInsetLeft.invoke(displayCutout);

            Method displayGetSafeInsetRight = windowInsetsType.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int safeInsetRight = (int) displayGetSafeInsetRight.invoke(displayCutout);

            Method displayGetSafeInsetBottom = windowInsetsType.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int safeInsetBottom = (int) displayGetSafeInsetBottom.invoke(displayCutout);

            // Show the header padding when the display has a top cutout
            if (safeInsetTop != 0) {
                // Any nonzero top inset, for example 80 pixels, makes the padding view visible;
                // its height comes from the layout, not from the inset value.
                LinearLayout layoutPadding = (LinearLayout) findViewById(R.id.header_padding_layout);
                layoutPadding.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Only this message is logged, not the exception or its stack trace.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
}
