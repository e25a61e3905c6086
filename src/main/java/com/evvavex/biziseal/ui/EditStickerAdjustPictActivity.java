/*
 * Lets the user place a picture on a StickerView canvas, adjust its position and pass the rendered
 * result on through MyApplication. With ADJUST_SEAL_REQUEST_TYPE 0, onCreate secures the
 * image-read permission and dialog 0 offers camera or gallery. checkPermission or
 * onRequestPermissionsResult then starts the pick, and onActivityResult decodes the picture, turns
 * it upright from its EXIF orientation, shrinks it to Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE and
 * adds it as a sticker; any other request type reuses MyApplication's crop bitmap instead. The
 * bitmap field keeps that picture so the adjust button can rebuild the sticker from it. The
 * confirm, save and decoration buttons render the view with createBitmap and store the result in
 * MyApplication, then start the next screen (or, for EDIT_KIND 4, return a result) and finish.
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
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.evvavex.biziseal.HelloIconEvent;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.sticker.BitmapStickerIcon;
import com.evvavex.sticker.DeleteIconEvent;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.FlipHorizontallyEvent;
import com.evvavex.sticker.Sticker;
import com.evvavex.sticker.StickerView;
import com.evvavex.sticker.TextSticker;
import com.evvavex.sticker.ZoomIconEvent;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * AdjustFlag, app and mRequsetChangeTextSticker are static, so every instance of this screen
 * shares them and they keep their values after finish(); onCreate resets AdjustFlag to false each
 * time, but the other two keep whatever was last stored.
 */
public class EditStickerAdjustPictActivity extends AppCompatActivity {
    /**
     * Log tag for this activity's Log.d and Log.e calls; the camera and permission path logs under
     * "debug" instead.
     */
    private final static String TAG = "EditSealFrameActivity";
    /**
     * Assigned only in loadSticker; the button handlers and onCreate declare their own local
     * MyApplication variables, which hide this field.
     */
    static MyApplication app;
    /**
     * Content URI of the MediaStore row that cameraIntent creates before the camera app starts. It
     * is saved in onSaveInstanceState and restored in onCreate, so onActivityResult can still open
     * the photo if this activity was recreated while the camera was in front.
     */
    private Uri cameraUri;
    private String filePath;
    /**
     * Toggled by the bt_adjust button: false means the next press calls adjustStickerMin, true
     * means the next press calls adjustStickerMax.
     */
    private static boolean AdjustFlag;
    /**
     * The picture the adjust button rebuilds its sticker from; mode 1 sets it from the crop
     * bitmap, and onActivityResult sets it to the rotated and, when needed, scaled camera or
     * gallery image.
     */
    Bitmap bitmap = null;
    Bitmap bitmap_cross = null;

    private StickerView stickerView;

    /**
     * EDIT_KIND from the starting intent, default 0, forwarded to every screen this one opens. The
     * value 4 makes the confirm button and the cancel paths of dialogs 0 and 3 answer the caller
     * through setResult instead of starting another screen.
     */
    private int Kind;
    /**
     * 0, the default, means a new picture is picked here; 1 reuses the crop bitmap and shows only
     * the base2 buttons. The value is also forwarded to the decoration screen, and it decides
     * where the discard confirmation goes back to.
     */
    private int RequestType; // リクエスト形式。1:位置調整
    /**
     * Shown only when RequestType is 1; in every other case onCreate hides it and shows the
     * confirm, reset and center buttons.
     */
    private LinearLayout LLBT_BASE2 = null;
    private LinearLayout LLBT_OK = null;
    private LinearLayout LLBT_RESET_ROTATE = null;
    private LinearLayout LLBT_ADJUST_CENTER = null;
    private LinearLayout LLBT_CROP_AGAIN = null;
    private LinearLayout LLBT_EDIT_DECO = null;
    private LinearLayout LL_GUIDE = null;


    private TextSticker sticker;

    private ImageView mIvFrame;
    /**
     * Set to the text sticker last clicked, just before EditTextActivity is launched; because it
     * is static, it outlives this instance.
     */
    private static TextSticker mRequsetChangeTextSticker;
    /**
     * Request code for EditTextActivity. A RESULT_OK under this code matches neither branch of
     * onActivityResult and is ignored, while any other result code finishes this screen like a
     * cancelled pick.
     */
    private final static int REQUESTCODE_TEST = 1;

    /**
     * Activity-result codes for the camera capture and the gallery chooser, checked in
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_GALLERY = 1003;
    /**
     * Permission request code used only by onCreate; granting it reopens the media selection
     * dialog.
     */
    private static final int REQUEST_MULTI_PERMISSIONS = 101;

    /**
     * Permission request codes from requestPermission. They come back through
     * onRequestPermissionsResult, which is separate from onActivityResult, so
     * REQUEST_PERMISSION_GALLERY sharing 1003 with REQUEST_GALLERY does not mix the two.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;
    public static final int PERM_RQST_CODE = 110;

    /**
     * Builds the whole screen in a fixed order: window setup, sticker view, listeners, then the
     * mode chosen from the intent extras. The buttons must be found before the extras are read
     * because the mode switches their visibility.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView so the window is already edge to edge
        // when the layout is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // Brings back the pending camera URI after a recreation; onActivityResult needs it to read
        // the captured photo.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        setContentView(R.layout.activity_edit_sticker_adjust_pict);

        // Full Screen 설정을 위한 WindowInsetsControllerCompat 사용
        Window window = getWindow();
        // Lets content extend into a cutout on the short screen edges; onResume applies the same
        // settings again.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        // The status bar stays visible while the navigation bar is hidden; onResume repeats this
        // each time the screen returns to the front.
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        // set adjust flag
        AdjustFlag = false;

        LLBT_BASE2 = (LinearLayout)findViewById(R.id.linearLayoutButtonBase2);

        // Every placement, adjustment and rendering of the picture goes through this view.
        stickerView = (StickerView) findViewById(R.id.sticker_view);

        // 캔버스 사이즈 설정
        stickerView.setDeafultCanvasSize(2);

        // 각 아이콘 버튼의 대표 기능 작동
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon heartIcon = new BitmapStickerIcon(getResources().getDrawable(R.drawable.ic_favorite_white_24dp),
                2);
        heartIcon.setIconEvent(new HelloIconEvent());

        stickerView.configDefaultIconsNoDelete();

        // Unlocked so touch operations reach the stickers placed on the view.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Only onStickerClicked acts; the other callbacks just write a debug log.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Only text stickers react to a click; the DrawableSticker pictures added by this
                // screen fall through to the log line.
                if (sticker instanceof TextSticker) {
                    ((TextSticker) sticker).setTextColor(Color.RED);
                    // replace followed by invalidate makes the red recolour appear on screen
                    // before the text editor opens.
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                    // テキスト編集画面を呼び出す
                    mRequsetChangeTextSticker = (TextSticker)sticker;
                    Intent intent = new Intent(EditStickerAdjustPictActivity.this, EditTextActivity.class);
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
            public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomWithTwoFinger");
            }
        });

        // Resets the canvas size to the same value onCreate used, then renders the stickers into a
        // bitmap and stores it as MyApplication's edit bitmap for the decoration screen.
        Button saveBtn = (Button) findViewById(R.id.bt_save);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.setDeafultCanvasSize(2);

                Bitmap bitmap = stickerView.createBitmap();
                MyApplication app = (MyApplication) getApplication();
                app.setEditBitmap(bitmap);

                // 編集画面へ直行
                Intent intent = new Intent(EditStickerAdjustPictActivity.this, EditStickerFrameDecoActivity.class);
                // The decoration screen receives mold_use_flag false and ADJUST_TYPE 0, plus this
                // screen's request type and kind.
                intent.putExtra("mold_use_flag",false);
                intent.putExtra("ADJUST_TYPE",0);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                intent.putExtra("EDIT_KIND", Kind);
                startActivity(intent);

                // The current sticker is removed only after createBitmap, so the rendered image
                // still contains it.
                testRemove(stickerView);

                finish();
            }
        });

        // Leaving through the header asks first with dialog 3, because the adjusted picture has
        // not been confirmed.
        Button bt_header_back = (Button) findViewById(R.id.button_header_back);
        bt_header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 確認Dialogを出す
                showDialog(3);
            }
        });

        // 画像　位置調整　「確定」ボタン
        LLBT_OK = (LinearLayout) findViewById(R.id.llbt_ok);
        // Confirm: stores the render as MyApplication's original bitmap, a different slot from the
        // edit bitmap used by the save and decoration buttons.
        LLBT_OK.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // 加工画像を取得
                Bitmap bitmap = stickerView.createBitmap();
                MyApplication app = (MyApplication) getApplication();
                app.setOriginalBitmap(bitmap);
                // For kind 4 the caller gets RESULT_OK with an empty intent and must read the
                // image from MyApplication; the slide-right animation marks a step back.
                if (Kind == 4) {
                    // 加工画像は結果として呼び出し元に返す
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    return;
                }

                // Sticker編集メニュー画面へ直行
                Intent intent = new Intent(EditStickerAdjustPictActivity.this, SelectEditStickerOperationActivity.class);
                intent.putExtra("EDIT_KIND", Kind);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();
            }
        });

        // 画像　位置調整　「リセット」ボタン
        LLBT_RESET_ROTATE = (LinearLayout) findViewById(R.id.llbt_reset_rotate);
        // set_default returns false when it cannot reset; dialog 2 then tells the user.
        LLBT_RESET_ROTATE.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                boolean flag = stickerView.set_default();
                if (flag == false) {
                    // 処理できなかったので、利用者に知らせる
                    showDialog(2);
                }
            }
        });

        // 画像　位置調整　「正」ボタン
        LLBT_ADJUST_CENTER = (LinearLayout) findViewById(R.id.llbt_adjust_center);
        // adjust_center reports failure the same way as reset, and dialog 2 follows.
        LLBT_ADJUST_CENTER.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                boolean flag = stickerView.adjust_center();
                if (flag == false) {
                    // 処理できなかったので、利用者に知らせる
                    showDialog(2);
                }
            }
        });

        // 画像　位置調整　「再編集」ボタン
        LLBT_CROP_AGAIN = (LinearLayout) findViewById(R.id.llbt_crop_again);
        // Goes back to the freehand crop screen without saving any render, and this screen
        // finishes.
        LLBT_CROP_AGAIN.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // 写真切り出し画面
                Intent intent = new Intent(EditStickerAdjustPictActivity.this, EditStickerFreeHandCropActivity.class);
                intent.putExtra("EDIT_KIND", Kind);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                finish();

            }
        });

        // 画像　位置調整　「装飾編集」ボタン
        LLBT_EDIT_DECO = (LinearLayout) findViewById(R.id.llbt_edit_deco);
        // Same hand-off as the save button, except that it does not reset the canvas size first
        // and it adds the slide-left animation.
        LLBT_EDIT_DECO.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // 加工画像を取得
                Bitmap bitmap = stickerView.createBitmap();
                MyApplication app = (MyApplication) getApplication();
                app.setEditBitmap(bitmap);

                // 編集画面へ直行
                Intent intent = new Intent(EditStickerAdjustPictActivity.this, EditStickerFrameDecoActivity.class);
                intent.putExtra("mold_use_flag",false);
                intent.putExtra("ADJUST_TYPE",0);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                intent.putExtra("EDIT_KIND", Kind);
                startActivity(intent);

                // Removal again follows createBitmap, so the stored edit bitmap includes the
                // current sticker.
                testRemove(stickerView);

                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();
            }
        });

        LL_GUIDE = (LinearLayout) findViewById(R.id.ll_guide);

        // Defaults to 0 so that a missing extra leads to the pick-a-picture mode.
        RequestType = 0;

        Intent intentGet = getIntent();
        if (intentGet != null) {
            Kind = intentGet.getIntExtra("EDIT_KIND", 0);
            RequestType = intentGet.getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
            // Value 1 hides confirm, reset and center, shows the base2 row and switches the guide
            // text to position adjustment.
            if (RequestType == 1) {
                // メニューボタンは画面に出さない、base2 ボタンだけ表示
                LLBT_OK.setVisibility(View.GONE);
                LLBT_RESET_ROTATE.setVisibility(View.GONE);
                LLBT_ADJUST_CENTER.setVisibility(View.GONE);
                LLBT_BASE2.setVisibility(View.VISIBLE);

                // 文字「ガイド」を変更
                TextView tv = (TextView) findViewById(R.id.tv_adjust_guide);
                tv.setText(R.string.guide_adjust_position);
            } else {
                LLBT_OK.setVisibility(View.VISIBLE);
                LLBT_RESET_ROTATE.setVisibility(View.VISIBLE);
                LLBT_ADJUST_CENTER.setVisibility(View.VISIBLE);
                LLBT_BASE2.setVisibility(View.GONE);
                TextView tv = (TextView) findViewById(R.id.tv_adjust_guide);
                tv.setText(R.string.guide_adjust_image_square);
            }
        }
        // Only 0 starts a new pick; every other RequestType, not just 1, takes the crop-bitmap
        // branch below.
        if(RequestType == 0){
            // 画像読み込みの実行時 permission 確認・取得
            ArrayList<String> permissionList = new ArrayList<>();

            // SDK_INT above 32 means Android 13 and later, where READ_MEDIA_IMAGES replaces
            // READ_EXTERNAL_STORAGE for reading images.
            if (Build.VERSION.SDK_INT > 32){

                int check_mem = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES);
                if(check_mem != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                }

            } else {
                int check_mem = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if(check_mem != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }

            // The list holds at most one permission, so the first grant result decides what
            // happens next.
            if (permissionList.isEmpty() == false) {
                // The answer comes back in onRequestPermissionsResult under
                // REQUEST_MULTI_PERMISSIONS. That method shows the media selection dialog when
                // the first result is granted.
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[]{}), REQUEST_MULTI_PERMISSIONS);
            } else {
                // 許可済みなので、画像取得方法の選択Dialogを出す
                showDialog(0);
            }

        }else{
            //添加图片
            MyApplication app = (MyApplication) getApplication();
            // The crop screen leaves its result in MyApplication; keeping it in the bitmap field
            // lets the adjust button rebuild the sticker from it later.
            bitmap = app.getCropBitmap();

            // クロップした画像をスティッカの ViewにBitmapDrawableで返す
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            // Mode 1 places its picture with addImage, while camera and gallery pictures go
            // through addStickerMax in onActivityResult.
            stickerView.addImage(new DrawableSticker(drawable),24);

        }

        // Each press wraps the bitmap field in a new DrawableSticker and alternates the two calls.
        // After onCreate the first press runs adjustStickerMin and sets the flag to true; the
        // second press runs adjustStickerMax and sets it back to false.
        Button adjustBtn = (Button) findViewById(R.id.bt_adjust);
        adjustBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdjustFlag) {
                    // 利用者が原状態に戻す
                    // 加工時のBitmapDrawalbleSticker取得
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                    stickerView.adjustStickerMax(new DrawableSticker(drawable));
                    AdjustFlag = false;
                } else {
                    // 利用者が位置調整する
                    // 加工時のBitmapDrawalbleSticker取得
                    BitmapDrawable drawable_ori = new BitmapDrawable(getResources(), bitmap);
                    stickerView.adjustStickerMin(new DrawableSticker(drawable_ori));
                    AdjustFlag = true;
                }
            }
        });


    }

    /**
     * Only cameraUri is saved; Kind and RequestType are read from the intent again, and the bitmap
     * is loaded again by onCreate.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    /**
     * Repeats onCreate's window setup each time the screen comes to the front, including after the
     * camera, gallery or text editor return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 画面復帰時にもナビボタンを隠す
        Window window = getWindow();
        // Full Screen 설정을 위한 WindowInsetsControllerCompat 사용
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

    }

    /**
     * Places MyApplication's original bitmap, the slot the confirm button fills, on the sticker
     * view in the same way mode 1 places the crop bitmap, and stores the application in the static
     * field.
     */
    private void loadSticker() {
            app = (MyApplication) getApplication();
            Bitmap originalBitmap = app.getOriginalBitmap();

            // クロップした画像をスティッカの ViewにBitmapDrawableで返す
            BitmapDrawable drawable = new BitmapDrawable(getResources(), originalBitmap);
            stickerView.addImage(new DrawableSticker(drawable),24);

    }
    /**
     * Ignores its argument and removes whichever sticker the view currently has selected.
     */
    public void testRemove(View v){
        stickerView.removeCurrentSticker();
    }

    // Reflection names for reading the display cutout
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    /**
     * These are names of methods, not fields; they are looked up by name on DisplayCutout at run
     * time.
     */
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    // Show the header padding when the display has a top cutout
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reflection keeps this working on devices without DisplayCutout, which arrived in Android
        // 9; there, getMethod throws and the catch only logs. A null insets or cutout object is
        // just logged, and the next reflective invoke then throws into the same catch, so the
        // header padding keeps its layout value.
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null){
                Log.e(TAG, "windowInsets == null");
            }
            Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class<?> cutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            int top = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int left = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int right = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int bottom = (int) cutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);
            // Only a non-zero top inset matters: it reveals the header padding, and nothing here
            // hides it again.
            if (top != 0) {
                LinearLayout headerPadding = (LinearLayout)findViewById(R.id.header_padding_layout);
                headerPadding.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    // Dialog
    @Override
    protected Dialog onCreateDialog(int id) {
        // Uses the legacy showDialog API, which creates each id's dialog once and reuses it. Id 0
        // chooses the media source, 1 reports a read failure, 2 reports an action that could not
        // be done, 3 confirms discarding, and any other id returns null.
        super.onCreateDialog(id);
        AlertDialog.Builder builder;
        Dialog dlg;
        switch(id) {
            // The three items map by index: 0 camera, 1 library, and 2 cancel, which reaches the
            // default branch.
            case 0:
                // 画像の取得方法を選択する画面
                final String[] items = new String[]{getResources().getString(R.string.dialog_select_media_type_camera),
                        getResources().getString(R.string.dialog_select_media_type_library),
                        getResources().getString(R.string.dialog_select_cancel)
                };

                builder = new AlertDialog.Builder(this);
                // Not cancelable, so back or an outside tap cannot leave the screen without a
                // picture source or an explicit cancel.
                builder.setCancelable(false);
                builder.setTitle(R.string.dialog_title_select_media_type);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // カメラ起動
                                checkPermission(0);
                                break;

                            case 1:
                                // ギャラリーから画像取り込み
                                checkPermission(1);
                                break;

                            // Cancel returns RESULT_CANCELED to the caller for kind 4; otherwise
                            // it goes back to the material kind selection.
                            default:
                                // 利用者のリクエストキャンセルー－前の画面に知らせる
                                if (Kind == 4) {
                                    Intent intent = new Intent();
                                    setResult(RESULT_CANCELED, intent);
                                    finish();
                                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                } else {
                                    Intent intent = new Intent(EditStickerAdjustPictActivity.this, SelectEditSealMaterialKindActivity.class);
                                    intent.putExtra("EDIT_KIND", Kind);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                }
                                break;
                        }
                    }
                });
                dlg = builder.create();
                return dlg;

            // Shown after any camera or gallery read failure; its OK goes to the material kind
            // selection whatever the kind is, unlike dialogs 0 and 3.
            case 1:
                // ギャラリーからの画像取得エラー
                builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                builder.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 素材種類の選択画面へ移動
                        Intent intent = new Intent(EditStickerAdjustPictActivity.this, SelectEditSealMaterialKindActivity.class);
                        intent.putExtra("EDIT_KIND", Kind);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

                    }
                });

                dlg = builder.create();
                return dlg;

            // Informational only; its OK button leaves the screen unchanged.
            case 2:
                // 処理できなかったので、利用者に知らせる
                builder = new AlertDialog.Builder(this);

                builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                builder.setMessage(getResources().getString(R.string.dialog_message_caution_select_pict));

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 処理なし

                    }
                });
                dlg = builder.create();
                return dlg;

            // OK in mode 0 leaves exactly as cancel does in dialog 0; in any other mode it returns
            // to the freehand crop screen. The negative button only closes the dialog.
            case 3:
                // 「確定」ボタンを押してないので、破棄してよいか確認する
                builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                builder.setMessage(getResources().getString(R.string.dialog_message_confirm_delete_data));

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (RequestType == 0){
                            if (Kind == 4) {
                                Intent intent = new Intent();
                                setResult(RESULT_CANCELED, intent);
                                finish();
                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                            } else {
                                Intent intent = new Intent(EditStickerAdjustPictActivity.this, SelectEditSealMaterialKindActivity.class);
                                intent.putExtra("EDIT_KIND", Kind);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                            }
                        } else{
                            Intent intent = new Intent(EditStickerAdjustPictActivity.this, EditStickerFreeHandCropActivity.class);
                            intent.putExtra("EDIT_KIND", Kind);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }

                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 処理なし
                    }
                });
                dlg = builder.create();
                return dlg;

            default:
                break;
        }
        return null;
    }

    /**
     * ダイアログが表示される前にコールされます。
     */
    @Override
    protected void onPrepareDialog(int id,Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    ///カメラ起動、取り込み
    private void cameraIntent(){
        // Creates an empty MediaStore image row titled with the current millisecond time plus
        // ".jpg" and asks the camera app to write its photo there through EXTRA_OUTPUT. The row's
        // URI stays in cameraUri, and onActivityResult reads it under REQUEST_CAMERA.
        Log.d("debug", "cameraIntent()");
        final ContentValues values = new ContentValues();
        final String fileName = System.currentTimeMillis() + ".jpg";
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // 「EXTERNAL_CONTENT_URI」、カメラで撮った写真をギャラリーに表示する
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
        Log.d("debug", "startActivityForResult()");
    }


    /**
     * param 0 starts the camera, and any other value opens the gallery chooser. Both paths check
     * the same image-read permission and fall back to requestPermission when it is missing.
     */
    private void checkPermission(int param) {
        // 画像読み込みの permission が許可済みなら、カメラまたはギャラリーを起動する
        if (Build.VERSION.SDK_INT > 32){

            int check_mem = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES);
            if(check_mem == PackageManager.PERMISSION_GRANTED) {
                if (param == 0) {
                    // カメラ起動
                    cameraIntent();
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
                }
            } else {
                requestPermission(param);
            }
        } else {
            int check_mem = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if(check_mem == PackageManager.PERMISSION_GRANTED) {
                if (param == 0) {
                    // カメラ起動
                    cameraIntent();
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
                    }
                } else {
                    requestPermission(param);
                }
        }
    }

    //　権限が拒否されたら
    private void requestPermission(int action) {
        // The permission is chosen by SDK level as in onCreate, and both rationale branches send
        // the same request. The only difference is the toast, and the request code picks the
        // camera or gallery follow-up.
        boolean chk_f = false;
        String perm = (Build.VERSION.SDK_INT > 32) ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT > 32){
            chk_f = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES);
        }else {
            chk_f = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (chk_f) {
            if (action == 0) {
                ActivityCompat.requestPermissions(this, new String[]{perm}, REQUEST_PERMISSION_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{perm}, REQUEST_PERMISSION_GALLERY);
            }
        } else {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after a permanent denial, so the toast appears in both cases.
            Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();

            if (action == 0) {
                ActivityCompat.requestPermissions(this, new String[]{perm}, REQUEST_PERMISSION_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{perm}, REQUEST_PERMISSION_GALLERY);
            }
        }
    }

    //permission 要求の結果を対応処理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("debug", "onRequestPermissionsResult()");
        // Granting REQUEST_MULTI_PERMISSIONS from onCreate shows the media selection dialog, as
        // onCreate does when the permission is already held. Only REQUEST_PERMISSION_CAMERA starts
        // the camera. Every other request code goes to the gallery branch.
        if (requestCode == REQUEST_MULTI_PERMISSIONS) {
            // Only the first grant result is checked; an empty array, as from an interrupted
            // request, counts as a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialog(0);
            } else {
                Toast.makeText(this, "これ以上なにもできません", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraIntent();
            } else {
                Toast.makeText(this, "これ以上なにもできません", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            } else {
                Toast.makeText(this, "これ以上なにもできません", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
            // Any result other than RESULT_OK, for any request code, closes this screen; that
            // includes backing out of the camera or the gallery.
            if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // Without a URI, for example when the MediaStore insert returned null, the result
                // is only logged and no sticker is added.
                if (cameraUri == null) {
                    Log.d("debug", "cameraUri == null");
                } else {
                    ExifInterface exif = null;
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    Bitmap bitmap;
                    int orientation = ExifInterface.ORIENTATION_NORMAL;

                    try {
                        // The descriptor is opened read-only just to read the EXIF orientation; if
                        // it cannot be opened, dialog 1 is shown and nothing else happens.
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(cameraUri, "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showDialog(1);
                        return;
                    }
                    final FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                    // 撮影した画像のExif情報を取得
                    try {
                        exif = new ExifInterface(fileDescriptor);

                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                    // If the EXIF read failed, orientation stays ORIENTATION_NORMAL and the photo
                    // is used unrotated.
                    if (exif != null) {
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    }

                    try {
                        // Closed before getBitmap, which opens the URI on its own.
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Only the 90, 180 and 270 degree tags are corrected; flipped or
                        // transposed orientations leave the bitmap as decoded.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);
                        // 正しい向きに修正
                        switch (orientation) {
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
                        // The field is assigned here and again after scaling, so it ends up
                        // holding whichever bitmap is placed on the view.
                        this.bitmap = bitmap;
                        // 長辺が2128を超える場合は縮小する
                        int w, h;
                        w = bitmap.getWidth();
                        h = bitmap.getHeight();
                        // Scales the longer side down to the limit and keeps the aspect ratio: for
                        // 4000x3000, ratio = limit/4000, the width becomes the limit and the
                        // height three quarters of it, cut down to an int. A square image takes
                        // the height branch, which gives the same ratio.
                        if (w>Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || h>Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE){
                            double ratio = (w>h) ? Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double)w : Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double)h;
                            double dw = w * ratio;
                            double dh = h * ratio;
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int)dw,(int)dh,true);
                            this.bitmap = bitmap;
                        }
                        BitmapDrawable discharge_drawable = new BitmapDrawable(getResources(), bitmap);

                        // The photo joins the view through addStickerMax, unlike the addImage call
                        // used for the crop bitmap in mode 1.
                        stickerView.addStickerMax(new DrawableSticker(discharge_drawable), 20);


                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(1);
                    }
                }
            } else if (requestCode == REQUEST_GALLERY) {
                // A null result intent or URI makes a later call throw, and the outer catch then
                // shows dialog 1.
                Uri uri = null;
                ExifInterface exif = null;
                ParcelFileDescriptor parcelFileDescriptor = null;
                Bitmap bitmap;
                int orientation = ExifInterface.ORIENTATION_NORMAL;

                try {
                    uri = intent.getData();
                    // If opening fails, the descriptor stays null, the next line throws, and the
                    // outer catch handles it as well.
                    try {
                        parcelFileDescriptor =
                                getContentResolver().openFileDescriptor(uri, "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showDialog(1);
                    }
                    final FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                    // 選択した画像のExif情報を取得
                    try {
                        // Unlike the camera branch, an EXIF failure here shows dialog 1 but still
                        // goes on with the normal orientation.
                        exif = new ExifInterface(fileDescriptor);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        showDialog(1);
                    }

                    if (exif != null) {
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    }

                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(1);
                    }

                    try {
                        // Decoding, rotation, scaling and placement match the camera branch step
                        // for step.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        // 正しい向きに修正
                        switch (orientation) {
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

                        this.bitmap = bitmap;
                        // 長辺が2128を超える場合は縮小する
                        int w, h;
                        w = bitmap.getWidth();
                        h = bitmap.getHeight();
                        if (w>Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || h>Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE){
                            double ratio = (w>h) ? Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double)w : Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double)h;
                            double dw = w * ratio;
                            double dh = h * ratio;
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int)dw,(int)dh,true);
                            this.bitmap = bitmap;
                        }
                        BitmapDrawable discharge_drawable = new BitmapDrawable(getResources(), bitmap);

                        stickerView.addStickerMax(new DrawableSticker(discharge_drawable), 20);

                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDialog(1);
                }
            }
        }else{
                // Leaves with the backward slide animation, as the cancel paths in the dialogs do.
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
        }
    }

    //画像を回転させる
    private static Bitmap rotateImage(Bitmap bitmap, int degree) {
        // Bitmap.createBitmap with a rotation matrix returns a new bitmap whose sides swap for 90
        // and 270 degrees, for example 3000x4000 becomes 4000x3000; filtering smooths the
        // resampling, and the input bitmap is left as it is.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    private void registerDatabase(String file){
        // Adds a MediaStore image row whose "_data" column holds the given file path, with a JPEG
        // mime type; the URI returned by insert is not kept.
        ContentValues contentValues = new ContentValues();
        ContentResolver contentResolver = this.getContentResolver();
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put("_data", file);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }



    // 戻るキーは無効
    @Override
    public void onBackPressed() {
    }

}
