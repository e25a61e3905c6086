/*
 * Lets the user place a picture on a sticker canvas and save it through a mask chosen by seal
 * size. onCreate sets up the StickerView and builds the masked background from the size extra. It
 * then either asks for image-read permission or shows the media dialog, and wires the buttons.
 * Dialog choices lead to camera capture, a gallery pick or a background list, and their results
 * come back in onActivityResult. There pictures get their EXIF rotation fixed, are capped in size
 * and are added as DrawableStickers. OK saves the canvas through the same mask into MyApplication
 * and finishes with RESULT_OK, while cancel paths finish with RESULT_CANCELED.
 */
package com.evvavex.biziseal.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.content.ContentValues.TAG;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Request codes are read in two places: onRequestPermissionsResult handles the permission codes
 * and onActivityResult handles the activity-result codes, each dispatching on its own set.
 */
public class EditSenzyaSealAdjustPictActivity extends AppCompatActivity {
    public final static int PERM_RQST_CODE = 110;
    private String filePath;
    /**
     * MediaStore row that cameraIntent creates before the camera app runs. onSaveInstanceState
     * stores it and onCreate restores it. Without that, a recreated activity would find it null in
     * onActivityResult and drop the photo.
     */
    private Uri cameraUri;
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;
    /**
     * REQUEST_PERMISSION_GALLERY and REQUEST_GALLERY both equal 1003. They stay apart only because
     * one arrives in onRequestPermissionsResult and the other in onActivityResult.
     */
    private static final int REQUEST_GALLERY =1003;
    /**
     * Used only for the permission request made from onCreate; a grant for it opens the media
     * selection dialog.
     */
    private static final int REQUEST_MULTI_PERMISSIONS = 101;
    /**
     * Last decoded picture from the camera, the gallery or the background list; each result
     * overwrites it before it is wrapped into a sticker.
     */
    Bitmap bitmap;
    /**
     * Gray paper image decoded in onCreate; maskCrossImage cuts the frame mask out of it for the
     * on-screen background.
     */
    Bitmap bitmap_cross;
    private LinearLayout LLBT_OK;
    private Bitmap BmpFrame;
    /**
     * Mask for the selected seal size. It shapes the preview in onCreate and is passed to
     * stickerView.saveMask in the OK handler, so the preview and the saved image use one shape.
     */
    private Bitmap BmpFrameMask;
    /**
     * Read from the name_seal_size extra; it is compared with five size labels to pick the mask
     * and is forwarded to the background list.
     */
    private String NameSealSize; //印影データの選択サイズ
    private String NameSealType;

    /**
     * Request code for EditTextActivity, launched when a text sticker is tapped; onActivityResult
     * has no branch for it.
     */
    private static final int REQUESTCODE_TEST = 1;
    private StickerView stickerView;
    /**
     * Text sticker last tapped in onStickerClicked; being static, it outlives this activity
     * instance.
     */
    private static TextSticker mRequsetChangeTextSticker;
    /**
     * Request code for MaterialSenzyaBGListActivity; its result carries a file path under the
     * FarmeFilePath extra.
     */
    private static final int REQUESTCODE_SENZYA_BG = 1005;

    // ダイアログID
    private static final int SELECT_STICKER_MEDIA = 0;
    /**
     * Dialog ids for showDialog; onCreateDialog builds each one on first use and the Activity
     * reuses it afterwards.
     */
    private static final int GET_GALLERY_ERROR = 1;
    private static final int COMFIRM_CHECK_PARTS = 2;


    // デバイスのセーフエリアを取得するときに使用する定数群
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    /**
     * Names looked up by reflection in onAttachedToWindow. The four FIELD_ entries are method
     * names on DisplayCutout, each returning an int inset.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";


    /**
     * Order matters here. EdgeToEdge.enable runs before super.onCreate, setContentView runs before
     * any findViewById, and NameSealSize is read from the intent before the mask selection uses
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //edge to egde設定　ステータスバー、ナビゲーションバーを画像編集画面にかぶせる
        EdgeToEdge.enable(this);

        //==============================
        // super.onCreate()
        // セーフエリアの設定など画面描画開始する上で必要な設定
        //==============================
        super.onCreate(savedInstanceState);
        // Restores the camera target URI when the activity was recreated while the camera app was
        // in front.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        //==============================
        // 画面生成
        //==============================
        setContentView(R.layout.activity_edit_senzya_seal_adjust_pict);


        // DisplayCutoutはデフォルトで有効になっているが、念のため
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Short-edge mode lets the layout extend into a cutout on the short side of the screen;
        // onResume sets the same value again.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        // ステータスバーを表示するかどうか
        View decodeView = window.getDecorView();

        // Status bar shown, navigation bar hidden; onResume repeats these settings each time the
        // screen comes back to the front.
        WindowInsetsControllerCompat winInsetControlleCompat = WindowCompat.getInsetsController(window, decodeView);
        winInsetControlleCompat.show(WindowInsetsCompat.Type.statusBars());
        winInsetControlleCompat.hide(WindowInsetsCompat.Type.navigationBars()); // Navigation Bar も隠したい場合


        stickerView = findViewById(R.id.sticker_view);
        // Each BitmapStickerIcon pairs a drawable with an int position argument, and setIconEvent
        // attaches the handler that runs when that icon is touched.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getResources().getDrawable(
                com.evvavex.sticker.R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(
                getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(
                getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon heartIcon = new BitmapStickerIcon(
                getResources().getDrawable(R.drawable.ic_favorite_white_24dp),
                2);
        heartIcon.setIconEvent(new HelloIconEvent());
        stickerView.configDefaultIconsNoDelete();
        // Unlocked so stickers can be dragged, scaled and tapped; the tap callback below depends
        // on this.
        stickerView.setLocked(false);
        stickerView.setConstrained(true); // ビットマップから印影データが飛び出さない状態に固定する

        // デフォルトの初期キャンバスサイズを設定する ローカルで設定
        stickerView.setDeafultCanvasSize(3);


        // Only onStickerClicked acts; every other callback just logs under TAG, which is the
        // ContentValues class's own tag constant.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {

                // 将Sticker转换为TextSticker
                if (sticker instanceof TextSticker) {
                    // For a text sticker: color it red, replace and invalidate so the view redraws
                    // it, remember it in the static field, then open EditTextActivity under
                    // REQUESTCODE_TEST. Taps on other sticker types only log.
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setTextColor(Color.RED);
                     stickerView.replace(sticker);
                    stickerView.invalidate(); // 重新渲染StickerView

                    mRequsetChangeTextSticker = textSticker;
                    // 编辑Sticker
                    Intent aIntent = new Intent(EditSenzyaSealAdjustPictActivity.this, EditTextActivity.class);
                    startActivityForResult(aIntent, REQUESTCODE_TEST);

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


        // On API 33 and later (SDK_INT > 32) READ_MEDIA_IMAGES is needed, below that
        // READ_EXTERNAL_STORAGE. The media dialog opens at once only if the permission is already
        // held; otherwise it opens from onRequestPermissionsResult after a grant.
        Intent intent = getIntent();
        if (intent != null) {
            NameSealSize = intent.getStringExtra("name_seal_size");

            List<String> permissions = new ArrayList<>();
            // Example: SDK_INT 33 takes this branch and asks for READ_MEDIA_IMAGES, while SDK_INT
            // 32 takes the else branch.
            if (Build.VERSION.SDK_INT > 32) {
                if (ContextCompat.checkSelfPermission(this, READ_MEDIA_IMAGES)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(READ_MEDIA_IMAGES);
                }

            } else {
                if (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(READ_EXTERNAL_STORAGE);
                }
            }
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), REQUEST_MULTI_PERMISSIONS);
            }else{
                showDialog(SELECT_STICKER_MEDIA);
            }
        }

        // ==========================This is frame===================================
        if (NameSealSize.equals("千社札サイズ（小札）")){
            // Each of the five size labels maps to its own mask drawable. A label matching none
            // leaves BmpFrameMask as it was, which is null on a fresh start.
            BmpFrameMask = BitmapFactory.decodeResource(getResources(), R.drawable.senzya_background_mask_l_5sheet);
        } else if (NameSealSize.equals("千社札サイズ（大札）")) {
            BmpFrameMask = BitmapFactory.decodeResource(getResources(), R.drawable.senzya_background_mask_l_2sheet);
        } else if (NameSealSize.equals("千社札サイズ（特大札）")) {
            BmpFrameMask = BitmapFactory.decodeResource(getResources(), R.drawable.senzya_background_mask_2l_2sheet);
        } else if (NameSealSize.equals("千社札サイズ（豆札）")) {
            BmpFrameMask = BitmapFactory.decodeResource(getResources(), R.drawable.senzya_background_mask_l_8sheet);
        } else if (NameSealSize.equals("花札サイズ")) {
            BmpFrameMask = BitmapFactory.decodeResource(getResources(), R.drawable.senzya_background_mask_l_4sheet);
        }

        // 用紙背景画像のソース取得
        bitmap_cross = BitmapFactory.decodeResource(getResources(), R.mipmap.image_pc_gray);
        // maskCrossImage scales the mask to the gray image's size and clears the gray pixels under
        // its opaque parts; the one result is shown in both iv_cross and iv_frame.
        Bitmap maskedCross = maskCrossImage(bitmap_cross, BmpFrameMask);
        ((ImageView)findViewById(R.id.iv_cross)).setImageBitmap(maskedCross);
        ((ImageView)findViewById(R.id.iv_frame)).setImageBitmap(maskedCross);


        //　====================================
        //　OKボタン
        //=====================================
        LLBT_OK = (LinearLayout) findViewById(R.id.llbt_ok);
        // Saves the canvas through BmpFrameMask into a new file from FileUtil.getNewFile and
        // receives the saved bitmap back. That one bitmap is stored as both the edit and the
        // original bitmap in MyApplication, and the caller gets RESULT_OK with no data.
        LLBT_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File aSticker_image = FileUtil.getNewFile(EditSenzyaSealAdjustPictActivity.this, "sticker");
                Bitmap savedBitmap = stickerView.saveMask(aSticker_image,BmpFrameMask);
                MyApplication app = (MyApplication) getApplication();
                app.setEditBitmap(savedBitmap);
                app.setOriginalBitmap(savedBitmap);

                // 結果OKとしてActivityFinish
                setResult(RESULT_OK, null);
                // Activityを終了
                finish();
                // Called after finish to set the exit animation; every exit path in this class
                // uses the same pair.
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

            }

        });

        //戻る
        Button button_back = (Button) findViewById(R.id.button_header_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // RESULT_CANCELED with no data tells the caller nothing was changed.
                setResult(RESULT_CANCELED , null);//結果NGとしてActivityFinish
                finish();//選択終了
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);//右方向へ戻る

            }
        });

        //====================================
        // 回転、反転を初期状態に戻すボタン
        //===================================
        LinearLayout LLBT_ResetRotate = (LinearLayout) findViewById(R.id.llbt_reset_rotate);
        // Resets rotation and flip through set_default; a false return shows the
        // COMFIRM_CHECK_PARTS caution dialog instead.
        LLBT_ResetRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(stickerView.set_default() == false){
                    showDialog(COMFIRM_CHECK_PARTS);
                }

            }

        });

        //=====================================
        //　中央寄せボタン
        //====================================
        LinearLayout LLBT_AdjustCentroid = (LinearLayout) findViewById(R.id.llbt_adjust_center);
        // Centers through adjust_center; as with reset, a false return shows the caution dialog.
        LLBT_AdjustCentroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(stickerView.adjust_center() == false){
                    showDialog(COMFIRM_CHECK_PARTS);
                }

            }

        });


    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera URI across process or configuration recreation so onCreate can
        // restore it.
        outState.putParcelable("cameraUri", cameraUri);
    }


    /* 画面描画開始後に呼ばれる */
    protected void onResume() {
        // Reapplies the cutout mode and the bar visibility from onCreate every time the activity
        // comes to the front, for example after the camera or gallery returns.
        super.onResume();

        // Configure the behavior of the hidden system bars.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // ステータスバーを表示するかどうか
        View decodeView = window.getDecorView();

        WindowInsetsControllerCompat winInsetControlleCompat = WindowCompat.getInsetsController(window, decodeView);
        winInsetControlleCompat.show(WindowInsetsCompat.Type.statusBars());
        winInsetControlleCompat.hide(WindowInsetsCompat.Type.navigationBars()); // Navigation Bar も隠したい場合
    }

    // ================= Back Key ================
    @Override
    public void onBackPressed() {
        // 何もしない(無効化)
    }



    /***** ダイアログを設定 *****/
    protected Dialog onCreateDialog(int id) {
        // Called by showDialog the first time an id is used; the Activity keeps the returned
        // dialog and reuses it for later showDialog calls with the same id. Unknown ids return
        // null.
        super.onCreateDialog(id);

        Dialog aDialog = null;


        switch (id) {

            // メディア選択ダイアログ
            case SELECT_STICKER_MEDIA:
                // The array index is the which value the listener receives: 0 camera, 1 gallery, 2
                // background list, 3 empty background, 4 cancel. Reordering these strings changes
                // what each entry does.
                final String[] select_items = {getResources().getString(R.string.dialog_select_media_type_camera)
                        , getResources().getString(R.string.dialog_select_media_type_library)
                        , getResources().getString(R.string.dialog_select_media_type_senzya_bg)
                        , getResources().getString(R.string.dialog_select_clear_bg)
                        , getResources().getString(R.string.dialog_select_cancel)};

                AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);

                // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick
                // one of the five entries.
                aBuilder.setCancelable(false);
                aBuilder.setTitle(R.string.dialog_title_select_media_type);

                // リストアイテム設定
                aBuilder.setItems(select_items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK button pressedd
                        switch (which) {
                            // Both camera and gallery go through checkPermission, which launches
                            // directly or asks for the read permission first.
                            case 0: // in case CAMERA

                                // パーミッション確認後 カメラ or ギャラリーの呼び出し
                                checkPermission(0);

                                break;

                            case 1: // in case GALLERY

                                // パーミッション確認後 カメラ or ギャラリーの呼び出し
                                checkPermission(1);

                                break;

                            // Opens the background list with the size label; its pick comes back
                            // under REQUESTCODE_SENZYA_BG.
                            case 2: //千社札背景の選択


                                // 操作端末のフォルダ選択画面を起動
                                Intent intent = new Intent(EditSenzyaSealAdjustPictActivity.this, MaterialSenzyaBGListActivity.class);
                                intent.putExtra("name_seal_size", NameSealSize);
                                startActivityForResult(intent,REQUESTCODE_SENZYA_BG);
                                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

                                break;

                            // Clears both bitmaps in MyApplication and still returns RESULT_OK, so
                            // the caller sees success with an empty background.
                            case 3: // in case DEL Backgraund(空背景を挿入)

                                MyApplication app = (MyApplication) getApplication();

                                app.clearEditBitmap();
                                app.clearOriginalBitmap();
                                // 結果OKとしてActivityFinish
                                setResult(RESULT_OK, null);
                                // Activityを終了
                                finish();
                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

                                break;

                            // Same as the back button: RESULT_CANCELED and finish.
                            case 4: // in case close a dialog


                                setResult(RESULT_CANCELED , null);//結果NGとしてActivityFinish
                                finish();//選択終了
                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);//右方向へ戻る

                                break;

                            default:
                                break;
                        }
                    }
                });

                // アラートダイアログの生成
                aDialog = aBuilder.create();
                break;

            // 突合チェックダイアログ
            case COMFIRM_CHECK_PARTS:

                // Caution dialog for reset and center; its OK listener does nothing, so the button
                // only dismisses it.
                AlertDialog.Builder CBuilder = new AlertDialog.Builder(this);

                CBuilder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                CBuilder.setMessage(getResources().getString(R.string.dialog_message_caution_select_parts));

                // ボタン＋カスタムリスナ
                CBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {


                    }
                });


                // アラートダイアログの生成
                aDialog = CBuilder.create();

                break;

            // ギャラリー取得時のエラーダイアログ
            case GET_GALLERY_ERROR:

                // Error dialog for failed camera or gallery reads. OK opens HomeActivity with
                // CABINET_GET_THUM_KIND set to GET_SERVER and finishes this screen without
                // setResult, so the caller receives the default RESULT_CANCELED.
                AlertDialog.Builder EBuilder = new AlertDialog.Builder(this);

                EBuilder.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                EBuilder.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));

                // ボタン＋カスタムリスナ
                EBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent intent = new Intent(EditSenzyaSealAdjustPictActivity.this, HomeActivity.class);

                        // インテント経由で値を引き渡し結果画面の表示判定を行う
                        // 送信用データを設定
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        // インテントで画面遷移
                        EditSenzyaSealAdjustPictActivity.this.startActivity(intent);
                        finish();

                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);//右方向へ遷移

                    }
                });


                // アラートダイアログの生成
                aDialog = EBuilder.create();

                break;

            default:
                break;
        }

        // Stays null for ids that no case handles.
        return aDialog;

    }
    // ===============Prepare Dialog==================
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Adds nothing; each cached dialog is shown as it was built.
        super.onPrepareDialog(id, dialog);
    }

    /**
     * Creates an empty MediaStore image row titled with the current millis, such as 123456789.jpg,
     * and passes its URI as EXTRA_OUTPUT. The camera app then writes the full-size photo there,
     * and onActivityResult reads it back from cameraUri.
     */
    private void cameraIntent() {
        Log.d("debug","cameraIntent()");

        // 保存する画像のファイル名を生成する
        String fileName = Long.toString(System.currentTimeMillis()) + ".jpg";

        // ContentValues は、ContentResolverがオブジェクト名を処理できる値の集合。
        //               文字列等のデータを保持するクラス
        // 保存する情報を作成
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // 保存先のURIを作成
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


        // カメラの起動
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 保存先を指定
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        // Intentの起動結果をonActivityResult()へ戻すかどうかを設定
        startActivityForResult(intent, REQUEST_CAMERA);

        Log.d("debug","startActivityForResult()");
    }

    /**
     * media_type 0 means camera and anything else means gallery. Both camera and gallery check
     * only the image-read permission: when it is held they launch directly, otherwise
     * requestPermission asks with a request code that carries the same choice.
     */
    private void checkPermission(int media_type) {

        // 既に許可している
        if (Build.VERSION.SDK_INT > 32) {
            if (ContextCompat.checkSelfPermission(this, READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED) {
                if (media_type == 0) {//media_type == 0 なら カメラ
                    cameraIntent();
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);

                }

            } else {
                requestPermission(media_type);
            }

        } else {
            if (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (media_type == 0) {//media_type == 0 なら カメラ
                    cameraIntent();
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);

                }

            } else {
                requestPermission(media_type);
            }
        }

    }

    /**
     * In both API branches the request is identical whatever shouldShowRequestPermissionRationale
     * returns. The only difference is a Toast when it returns false, which happens before the
     * first request and after a permanent denial.
     */
    private void requestPermission(int media_type) {
        if (Build.VERSION.SDK_INT > 32) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_MEDIA_IMAGES)) {
                if (media_type == 0) {//media_type == 0 なら カメラ
                    ActivityCompat.requestPermissions(this, new String[]{READ_MEDIA_IMAGES}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{READ_MEDIA_IMAGES}, REQUEST_PERMISSION_GALLERY);
                }

            } else {
                Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();

                if (media_type == 0) {//media_type == 0 なら カメラ
                    ActivityCompat.requestPermissions(this, new String[]{READ_MEDIA_IMAGES}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{READ_MEDIA_IMAGES}, REQUEST_PERMISSION_GALLERY);
                }
            }

        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
                if (media_type == 0) {//media_type == 0 なら カメラ
                    ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_GALLERY);
                }

            } else {
                Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();

                if (media_type == 0) {//media_type == 0 なら カメラ
                    ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_GALLERY);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults) {
        Log.d("debug","onRequestPermissionsResult()");
        // Granting REQUEST_MULTI_PERMISSIONS from onCreate shows the media selection dialog.
        // Every other request code except REQUEST_PERMISSION_CAMERA is treated as the gallery
        // path. Only the first entry of grantResults is checked.
        if (requestCode == REQUEST_MULTI_PERMISSIONS) {
            // An empty grantResults, which the platform delivers when a request is interrupted,
            // counts as a denial here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialog(SELECT_STICKER_MEDIA);
            }else {
                Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraIntent();
            }else {
                Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);

            } else {
                Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
            }
        }

    }


    // カメラor ギャラリーから呼ばれたとき
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Any non-OK result from any request code finishes this screen with RESULT_CANCELED, so
        // cancelling the camera, the gallery or the background list leaves the editor.
        if (resultCode == RESULT_OK) { // 写真の取り込みが成功したならば
            // Camera branch: the photo is already in cameraUri, so the returned intent is not
            // read.
            if (requestCode == REQUEST_CAMERA) {
                // カメラから戻ってきたならば
                if (cameraUri == null) {
                    Log.d("debug","cameraUri == null");
                    return;
                } else {
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        // The descriptor is opened only to read the EXIF orientation and is closed
                        // before the bitmap is decoded.
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(cameraUri, "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showDialog(GET_GALLERY_ERROR);
                        return;
                    }

                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    ExifInterface exifInterface = null;
                    try {
                        exifInterface = new ExifInterface(fileDescriptor);

                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                    // If the EXIF reader could not be built, orientation counts as normal and the
                    // image is used as decoded.
                    int orientation = exifInterface != null ? exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) : ExifInterface.ORIENTATION_NORMAL;
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    //Bitmapに変換
                    try {

                        // getBitmap decodes pixels without applying EXIF, so rotation follows
                        // here. Mirror and transpose orientations fall to default and stay
                        // unrotated.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                                break;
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

                        // Size cap: when either side exceeds the limit, the longer side is scaled
                        // to the limit and the other keeps the ratio. If the limit were 2000,
                        // 4000x3000 gives rate 0.5 and 2000x1500, while a square 3000x3000 takes
                        // the else branch with rate 2000/3000 and becomes 2000x2000.
                        int intWidth = bitmap.getWidth();
                        int intHeigth = bitmap.getHeight();
                        int MAX_PIXEL_SIZE = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE;


                        if ((intWidth > MAX_PIXEL_SIZE) || (intHeigth > MAX_PIXEL_SIZE)){

                            double divide_rate = 1.0;

                            if (intWidth > intHeigth) {
                                divide_rate = (double)MAX_PIXEL_SIZE / (double)intWidth;
                            } else {
                                divide_rate = (double)MAX_PIXEL_SIZE / (double)intHeigth;
                            }
                            // The int casts truncate toward zero, so a side can come out one pixel
                            // short of an exact ratio.
                            int NewWidth = (int)((double)intWidth * divide_rate);
                            int NewHeight = (int)((double)intHeigth * divide_rate);
                            bitmap = Bitmap.createScaledBitmap(bitmap, NewWidth, NewHeight, true);
                        }

                        //Drawableに変換
                        Drawable drawable = new BitmapDrawable(getResources(), bitmap);

                        // StickerViewに設定
                        stickerView.addStickerMax(new DrawableSticker(drawable), 20);


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == REQUEST_GALLERY) { // ギャラリーから戻ってきたならば
                // Gallery branch: the outer catch turns any exception here, runtime ones included,
                // into the GET_GALLERY_ERROR dialog.
                try {
                    // Uriの取得
                    Uri uri = intent.getData();
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace(); // ダイアログを表示
                        showDialog(GET_GALLERY_ERROR);
                    }

                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    ExifInterface exifInterface = null;
                    try {
                        exifInterface = new ExifInterface(fileDescriptor);

                    } catch(IOException e) {
                        e.printStackTrace(); // ダイアログを表示
                        showDialog(GET_GALLERY_ERROR);
                    }
                    // Unlike the camera branch, a missing EXIF reader here closes the descriptor
                    // and throws, which the outer catch turns into the error dialog.
                    if (exifInterface == null) {
                        parcelFileDescriptor.close();
                        throw new IOException("ExifInterface is null");
                    }
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace(); // ダイアログを表示
                        showDialog(GET_GALLERY_ERROR);
                    }

                    //Bitmapに変換
                    try {

                        // Same decode, rotation and size cap as the camera branch, reading from
                        // the picked URI.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                                break;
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

                        int intWidth = bitmap.getWidth();
                        int intHeigth = bitmap.getHeight();
                        int MAX_PIXEL_SIZE = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE;



                        if ((intWidth > MAX_PIXEL_SIZE) || (intHeigth > MAX_PIXEL_SIZE)){

                            double divide_rate = 1.0;

                            if (intWidth > intHeigth) {
                                divide_rate = (double)MAX_PIXEL_SIZE / (double)intWidth;
                            } else {
                                divide_rate = (double)MAX_PIXEL_SIZE / (double)intHeigth;
                            }
                            int NewWidth = (int)((double)intWidth * divide_rate);
                            int NewHeight = (int)((double)intHeigth * divide_rate);
                            bitmap = Bitmap.createScaledBitmap(bitmap, NewWidth, NewHeight, true);
                        }


                        //Drawableに変換
                        Drawable drawable = new BitmapDrawable(getResources(), bitmap);

                        // StickerViewに設定
                        stickerView.addStickerMax(new DrawableSticker(drawable), 20);


                    } catch (IOException e) {
                        e.printStackTrace(); // ダイアログを表示
                        showDialog(GET_GALLERY_ERROR);
                    }



                } catch (Exception e) {
                    e.printStackTrace(); // ダイアログを表示
                    showDialog(GET_GALLERY_ERROR);
                }
            }else if(requestCode == REQUESTCODE_SENZYA_BG){
                if (RESULT_OK == resultCode) {
                    String FarmeFilePath = intent.getStringExtra("FarmeFilePath");

                    String[] FarmeFileFolder = FarmeFilePath.split("SenzyaBGFolder/",0);

                    bitmap = BitmapFactory.decodeFile(FarmeFilePath);

                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);

                    // StickerViewに設定
                    stickerView.addStickerMin(new DrawableSticker(drawable), 20);
                }
            }
        } else {//写真の取り込みが失敗
            // Activityの終了
            setResult(RESULT_CANCELED, null);
            // The caller gets RESULT_CANCELED with no data.
            finish();
            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);


        }
    }

    // 画像を回転
    private static Bitmap rotateImage(Bitmap bitmap, int rotationAngleDegree) {

        // postRotate turns about the origin, and createBitmap with this matrix returns a bitmap
        // sized to the rotated bounds, so 90 or 270 swaps the sides: 4000x3000 becomes 3000x4000.
        // With filter true the result is smoothed. A new bitmap is returned and the source stays
        // as it was.
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(rotationAngleDegree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return rotatedBitmap;
    }

    /**
     * ストレージにあるファイルをメディアデータベースに登録するメソッド .
     *         カメラアプリやファイラーすVアプリを使用したときには、このメソッドを使用して　.
     *         メディアデータベースへファイル情報を登録しないとアプリ内にファイルデータが .
     *         ないため表示されない。 .
     */
    private void registerDatabase( String file ){

        // メディアデータベースに登録
        ContentValues contentValues = new ContentValues();
        // Inserts a MediaStore row for an existing file path through the _data column with
        // image/jpeg as the type.
        ContentResolver contentResolver = EditSenzyaSealAdjustPictActivity.this.getContentResolver();
        contentValues.put( MediaStore.Images.Media.MIME_TYPE ,"image/jpeg" );
        contentValues.put( "_data" , file );
        contentResolver.insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI ,
                contentValues );
    }

    /**
     * Canvasクラスを利用して画像のマスキングを行う
     * 第2引数の画像を第1引数の画像と同じサイズに拡大縮小し、その不透明部分で第1引数の画像を切り抜く
     *
     * @param maskBitmap マスクされる方の画像
     * @param baseBitmap 切り抜く形を提供する画像
     * @return マスクされた結果の画像(Bitmap)
     */
    private Bitmap maskCrossImage(Bitmap maskBitmap, Bitmap baseBitmap) {

        // The output takes the first argument's size, and the second is stretched to match, so a
        // mask with another aspect ratio is distorted to fit.
        int width = maskBitmap.getWidth();
        int height = maskBitmap.getHeight();

        Bitmap mask = baseBitmap;

        // ARGB_8888 keeps an alpha channel, so the cut-out regions stay transparent in the result.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);

        Bitmap frmMask = Bitmap.createScaledBitmap(mask, width, height, true);

        // The first bitmap is drawn plainly as destination, then the mask is drawn with DST_OUT,
        // which multiplies destination alpha by one minus source alpha. A mask pixel of alpha 255
        // clears the gray pixel, alpha 0 keeps it, and about 128 leaves it roughly half visible.
        // Swapping the two draws would leave no cut-out.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // SRC画像の不透明部分でDST画像を切り抜く
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // DST画像は第1引数の画像で透過処理を行う方の画像
        mCanvas.drawBitmap(maskBitmap, 0, 0, null);
        // SRC画像は第2引数の画像でShapeを提供する方の画像
        mCanvas.drawBitmap(frmMask, 0, 0, paint);



        // Returns a new bitmap; neither input is recycled.
        return result;
    }


    /**
     * Reads the display cutout by reflection through WindowInsets.getDisplayCutout and shows
     * header_padding_layout when the top safe inset is not zero. Root insets are only available
     * once the view is attached, so this runs here instead of in onCreate. Any failure, including
     * ClassNotFoundException on API levels without DisplayCutout or a null cutout, is caught and
     * logged, and the layout's visibility is left as it was.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();


        try {
            // 安全なエリアを表すクラス
            @SuppressLint("PrivateApi") Class<?> cls = Class.forName(CLASS_DISPLAY_CUTOUT);

            Method methodDisplayCutout = null;
            Method methodLeft = null;
            Method methodTop = null;
            Method methodRight = null;
            Method methodBottom = null;
            Object displayCutout = null;

            // WindowInsetsにDisplayCutoutを取得するメソッドがある
            methodDisplayCutout =  WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);

            // セーフエリアの領域を判別するための指定値が、Int値として返ってくる
            methodLeft   = cls.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            methodTop    = cls.getMethod(FIELD_GET_SAFE_INSET_TOP);
            methodRight  = cls.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            methodBottom = cls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);

            // setContentView() で画面設定をしておく必要がある
            Window window = getWindow();
            WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");

            }

            // デバイスのセーフエリアの領域を取得
            displayCutout = methodDisplayCutout.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");

            }

            // 上以外の値は取得のみで使用していない
            int safeTop = 0;
            int left;
            int right;
            int bottom;
            // invoke returns an Integer, which the (int) cast unboxes; a null cutout makes invoke
            // throw, and the catch below handles that.
            safeTop = (int)methodTop.invoke(displayCutout);
            left = (int)methodLeft.invoke(displayCutout);
            right = (int)methodRight.invoke(displayCutout);
            bottom = (int)methodBottom.invoke(displayCutout);

            // Only the top inset decides; for example a notch reporting a top inset of 80 shows
            // the padding layout, while 0 leaves it alone.
            if(safeTop != 0) {
                LinearLayout safetyLayout = (LinearLayout) findViewById(R.id.header_padding_layout);
                safetyLayout.setVisibility(View.VISIBLE);
            }



        } catch(Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }

    }

}
