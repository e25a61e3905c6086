/*
 * Lets the user take or pick one photo, place it on a sticker canvas sized for the chosen sheet,
 * and hand the positioned result back to the caller. onCreate binds the sticker view for paper
 * size 4 or 5, then either requests the image read permission or opens the media dialog (id 0).
 * The dialog goes through checkPermission to the camera or a gallery chooser. onActivityResult
 * then decodes the returned image, applies its EXIF rotation, scales it down to a size limit and
 * adds it as a sticker. The OK button renders the canvas on a worker thread, stores the bitmap in
 * the application object under the sheet position, and finishes with RESULT_OK, while the cancel
 * paths and any non-OK activity result finish with RESULT_CANCELED.
 */
package com.evvavex.biziseal.ui;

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
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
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
import com.evvavex.biziseal.InstaxMini2SheetSizeLFrameLayout;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.PhotoGray2SheetSize2LFrameLayout;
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

/*
 * 背景画像の位置調整画面
 */
public class EditPhotoGrayAdjustPictBackgroundActivity extends AppCompatActivity {
    /**
     * Log tag built from the class's simple name, so renaming the class changes the tag seen in
     * logcat.
     */
    static private final String TAG = EditPhotoGrayAdjustPictBackgroundActivity.class.getSimpleName();
    /**
     * Results arriving under this code are handled in onActivityResult by passing their NAME_TEXT
     * extra straight back to this screen's caller.
     */
    private final static int REQUESTCODE_PHOTO_STRING = 1007;

    // プリファレンス
    private SharedPreferences mAppPrefs;
    /**
     * Static, and reassigned on every onCreate; the REQUEST_EDIT_QR_COLOR branch of
     * onActivityResult reads the edit bitmap through it.
     */
    static MyApplication app;

    private ProgressDialog mProgress;
    /**
     * Shown while the OK button renders the canvas; it is not cancelable, so it stays up until the
     * worker thread posts back and dismisses it.
     */
    private ProgressDialog mProgress2;

    private Bitmap mBitmapOrg;
    /**
     * Sheet kind from the edit_paper_size extra, defaulting to 4 when absent: 4 selects the
     * photo-gray sheet and 5 the instax mini sheet, both for the sticker view here and for the
     * application setter on OK.
     */
    private int mPaperSize;
    /**
     * Sheet index from PHOTO_GRAY_EDIT_SHEET_POS, default 0, passed unchanged to the application
     * setter that stores the rendered background.
     */
    private int mEditSheetPos;

    /**
     * Request codes for startActivityForResult; onActivityResult branches on them only after
     * rejecting any result that is not RESULT_OK.
     */
    private final static int REQUEST_CAMERA = 1001;
    private final static int REQUEST_GALLERY = 1003;
    private final static int REQUEST_EDIT_QR_COLOR = 1004;
    /**
     * Bound once in onCreate to the view inside the visible sheet container; the reset, center and
     * OK buttons and every image result act on this instance.
     */
    private StickerView stickerView;
    /**
     * Content URI that the camera writes its picture into; it is saved in onSaveInstanceState and
     * restored in onCreate so it outlives recreation of this activity while the camera app is in
     * front.
     */
    private Uri cameraUri;
    private String mNameText;
    private LinearLayout LLBT_NEXT;
    private LinearLayout LLBT_RESELECT_MOLD;
    Bitmap OriginalBitmap;
    /**
     * Most recent decoded, rotated and scaled image; each image result overwrites it before
     * wrapping it as a sticker.
     */
    Bitmap bitmap;

    Bitmap bitmap_cross;

    private String filePath;

    public static final int PERM_RQST_CODE = 110;
    /**
     * Code for the request made from onCreate; onRequestPermissionsResult has no case for it, so
     * it lands in the default branch, which reopens the media dialog on grant.
     */
    private static final int REQUEST_MULTI_PERMISSIONS = 101;
    /**
     * Codes for requests made by requestPermission: on grant the camera code starts the camera,
     * while the gallery code shows the media dialog again.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;

    /**
     * Method and class names that onAttachedToWindow resolves at runtime through reflection to
     * read the display cutout's safe insets.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT  = "getDisplayCutout";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP  = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * Sets up the window, the sheet-specific sticker view, and the buttons, and starts image
     * selection from the middle of the method; the selected image only arrives later through
     * onActivityResult, after all buttons are wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before setContentView so the window is prepared to draw behind the system bars
        // before the layout is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // Restores the camera URI saved by onSaveInstanceState; without it a recreated activity
        // would hold null and the camera result would stop at the cameraUri == null check.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        setContentView(R.layout.activity_edit_photo_gray_adjust_pict_background);

        // ディスプレイカットアウト領域まで描画する
        Window window = getWindow();
        // Lets content extend into the cutout on the short edges and hides the navigation bar;
        // onResume repeats the same steps each time the screen returns.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());

        // ステータスバーの表示
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());

        // ナビゲーションバーの非表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        // プリファレンス
        mAppPrefs = this.getSharedPreferences("BiziSealPrefs", 0);

        // Stored in the static field so the edit-bitmap branch of onActivityResult can reach it.
        app = (MyApplication) this.getApplication();

        mProgress = new ProgressDialog(this);    // Progress Dialog
        mProgress.setMessage("生成中\n少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        mProgress2 = new ProgressDialog(this);    // Progress Dialog
        mProgress2.setMessage("少しお待ちください...");
        mProgress2.setIndeterminate(true);
        mProgress2.setCancelable(false);

        Intent mIntent = getIntent();

        // 編集対象用紙サイズ（インデックス）
        mPaperSize = mIntent.getIntExtra("edit_paper_size", 4);
        mEditSheetPos = mIntent.getIntExtra("PHOTO_GRAY_EDIT_SHEET_POS", 0);

        // Only 4 and 5 are handled; each branch shows its own container, hides the other one, and
        // binds stickerView to the view inside the visible container.
        if (mPaperSize == 4) {
            // フォトグレーシート
            stickerView = (StickerView) findViewById(R.id.sticker_view_sheet_photogray);

            PhotoGray2SheetSize2LFrameLayout photoGrayLayout = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container_sheet_photogray);
            photoGrayLayout.setVisibility(View.VISIBLE);
            InstaxMini2SheetSizeLFrameLayout instaxMiniLayout = (InstaxMini2SheetSizeLFrameLayout) findViewById(R.id.container_sheet_instax_mini);
            instaxMiniLayout.setVisibility(View.GONE);
            stickerView.setDeafultCanvasSize(19);

        } else if (mPaperSize == 5) {
            // instax mini シート
            stickerView = (StickerView) findViewById(R.id.sticker_view_sheet_instax_mini);

            PhotoGray2SheetSize2LFrameLayout photoGrayLayout = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container_sheet_photogray);
            photoGrayLayout.setVisibility(View.GONE);
            InstaxMini2SheetSizeLFrameLayout instaxMiniLayout = (InstaxMini2SheetSizeLFrameLayout) findViewById(R.id.container_sheet_instax_mini);
            instaxMiniLayout.setVisibility(View.VISIBLE);
            stickerView.setDeafultCanvasSize(21);

        }

        // These settings run for either sheet kind and are applied before any sticker is added by
        // an image result.
        stickerView.configDefaultIconsNoDelete();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Every callback only writes a log line; no field of this activity changes on sticker
        // events.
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



        // REQUEST_MULTI_PERMISSIONS パーミッション要求
        List<String> permissionsList = new ArrayList<>();
        // S_V2 is API 32, so this branch covers API 33 and later, where READ_MEDIA_IMAGES replaces
        // READ_EXTERNAL_STORAGE for reading images.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // Android 13
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(android.Manifest.permission.READ_MEDIA_IMAGES);
            }

        } else {
            // Android 12 以前
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        // When the permission is missing, the outcome arrives in onRequestPermissionsResult under
        // REQUEST_MULTI_PERMISSIONS; its default branch opens dialog 0 on grant, and on denial
        // only a toast appears and no dialog opens.
        if (!permissionsList.isEmpty()) {
            // 拒否されてれば許可を促すリクエストがでる
            ActivityCompat.requestPermissions(this,
                    permissionsList.toArray(new String[0]),
                    REQUEST_MULTI_PERMISSIONS);

        } else {
            // 権限取得済みの場合はメディア選択ダイアログを表示
            showDialog(0);
        }

        // ヘッダーボタン
        Button btnHeaderBack = (Button) findViewById(R.id.button_header_back);

        // Header back cancels with an empty intent and RESULT_CANCELED, then plays the
        // slide-to-right transition after finish.
        btnHeaderBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                EditPhotoGrayAdjustPictBackgroundActivity.this.setResult(RESULT_CANCELED, intent);
                EditPhotoGrayAdjustPictBackgroundActivity.this.finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        // リセットボタン
        LinearLayout llbtReset = (LinearLayout) findViewById(R.id.llbt_reset_rotate);

        llbtReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false return from set_default opens dialog 2, the caution asking the user to
                // select a part.
                if (!stickerView.set_default()) {
                    showDialog(2);
                }
            }
        });

        // センターボタン
        LinearLayout llbtAdjustCenter = (LinearLayout) findViewById(R.id.llbt_adjust_center);

        llbtAdjustCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as reset: a false return from adjust_center opens dialog 2.
                if (!stickerView.adjust_center()) {
                    showDialog(2);
                }
            }
        });

        // Created on the main thread inside onCreate, so runnables posted to it from the OK worker
        // thread run on the main thread, where dialog and finish calls must happen.
        final Handler handler_next = new Handler();

        // OKボタン
        LinearLayout LLBT_OK = (LinearLayout) findViewById(R.id.llbt_ok);
        LLBT_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does anything only when getNewFile returns a file; on null no progress
                // shows and the screen stays as it is.
                File dest = FileUtil.getNewFile(EditPhotoGrayAdjustPictBackgroundActivity.this, "sticker");
                if (dest != null) {
                    mProgress2.show();
                    // Rendering runs off the main thread so the progress dialog can keep drawing
                    // while createBitmap works.
                    new Thread(new Runnable() {
                        public void run() {
                            Bitmap resultBitmap = stickerView.createBitmap();

                            // This local shadows the static field and holds the same application
                            // object.
                            MyApplication app = (MyApplication) getApplication();
                            // The bitmap goes to the setter for the current sheet kind, keyed by
                            // mEditSheetPos; the result intent below carries only the paper size,
                            // not the bitmap.
                            if (mPaperSize == 4) {
                                app.setSheetPhotoGrayBackgroundImageTemp(resultBitmap, mEditSheetPos);

                            } else if (mPaperSize == 5) {
                                app.setSheetInstaxMiniBackgroundImageTemp(resultBitmap, mEditSheetPos);
                            }
                            // Posting to handler_next moves the dismiss, setResult and finish back
                            // onto the main thread.
                            handler_next.post(new Runnable() {
                                public void run() {
                                    mProgress2.dismiss();

                                    Intent intent = new Intent();
                                    intent.putExtra("edit_paper_size", mPaperSize);
                                    EditPhotoGrayAdjustPictBackgroundActivity.this.setResult(RESULT_OK, intent);
                                    EditPhotoGrayAdjustPictBackgroundActivity.this.finish();
                                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                }
                            });
                        }
                    }).start();
                }
            }

        });
    }

    /**
     * Reapplies the window setup from onCreate whenever the activity returns to the foreground,
     * for instance after the camera or gallery app, so the navigation bar is hidden again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // ディスプレイカットアウト領域まで描画する
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());

        // ステータスバーの表示
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());

        // ナビゲーションバーの非表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Stores cameraUri so a camera result can still be matched after recreation; null is stored if
     * the camera was never started.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    /**
     * The back key does nothing here, so leaving this screen goes through the header back button,
     * the cancel item, a dialog action or a finished result.
     */
    @Override
    public void onBackPressed() {
        // バックキーによる「戻る」を無効にする
    }

    // ダイアログ
    @Override
    protected Dialog onCreateDialog(int id) {
        // Builds the dialogs opened with showDialog: 0 media choice, 1 gallery error, 2
        // select-parts caution. The Activity keeps each created dialog by id, so this runs once
        // per id. Later showDialog calls reuse the same dialog. Padding is converted from dp to
        // pixels; at density 2.0, 24 dp gives 48 px at the sides and 16 dp gives 32 px at the top
        // and bottom.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        int space2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        TextView title;
        AlertDialog alertDialog;
        AlertDialog.Builder builder;
        // For any id not handled by the switch, the value from super.onCreateDialog is returned
        // unchanged.
        Dialog dialog = super.onCreateDialog(id);
        switch (id) {
            case 0:
                // メディア選択
                String items[] = {
                        getResources().getString(R.string.dialog_select_media_type_camera),
                        getResources().getString(R.string.dialog_select_media_type_library),
                        getResources().getString(R.string.dialog_select_cancel),
                };

                builder = new AlertDialog.Builder(this);
                // Not cancelable, so back or an outside tap cannot dismiss it; the user has to
                // pick one of the three items.
                builder.setCancelable(false);

                title = new TextView(this);
                title.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));

                title.setTextColor(Color.WHITE);
                // FILL_PARENT is the older name of MATCH_PARENT and has the same value.
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title.setPadding(space, space2, space, space2);
                title.setText(getResources().getString(R.string.dialog_title_select_media_type));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder.setCustomTitle(title);

                // which is the index into items: 0 camera, 1 gallery, 2 cancel, matching the order
                // of the array above.
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // カメラ
                                checkPermission(0);
                                break;
                            case 1:
                                // ギャラリー
                                checkPermission(1);
                                break;
                            case 2:
                                // キャンセル
                                Intent intent = new Intent();
                                // Cancel finishes with RESULT_CANCELED, the same way the header
                                // back button does.
                                EditPhotoGrayAdjustPictBackgroundActivity.this.setResult(RESULT_CANCELED, intent);
                                EditPhotoGrayAdjustPictBackgroundActivity.this.finish();
                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                break;
                        }
                    }
                });
                return builder.create();

            case 1:
                // ギャラリーから画像を取得できない
                builder = new AlertDialog.Builder(this);
                title = new TextView(this);
                title.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title.setTextColor(Color.WHITE);
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title.setPadding(space, space2, space, space2);
                title.setText(getResources().getString(R.string.regist_confirm_dialog_title_error));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder.setCustomTitle(title);
                builder.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // OK on the error dialog starts HomeActivity with CABINET_GET_THUM_KIND
                        // set to GET_SERVER, then finishes this screen without setting a result.
                        Intent intent = new Intent(EditPhotoGrayAdjustPictBackgroundActivity.this, HomeActivity.class);
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        startActivity(intent);
                        EditPhotoGrayAdjustPictBackgroundActivity.this.finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });
                alertDialog = builder.create();
                return alertDialog;

            case 2:
                // パーツ未選択の注意
                builder = new AlertDialog.Builder(this);

                title = new TextView(this);
                title.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));

                title.setTextColor(Color.WHITE);
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title.setPadding(space, space2, space, space2);
                title.setText(getResources().getString(R.string.dialog_title_confirm));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                builder.setCustomTitle(title);

                builder.setMessage(getResources().getString(R.string.dialog_message_caution_select_parts));
                // The listener body is empty because AlertDialog dismisses itself when the
                // positive button is pressed.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                return builder.create();
        }

        return dialog;
    }

    // ダイアログの表示
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Adds nothing to the default preparation, so each dialog is shown exactly as
        // onCreateDialog built it.
        super.onPrepareDialog(id, dialog);
    }


    // カメラを起動する
    private void cameraIntent() {
        // Creates a MediaStore entry first, titled with the current time in milliseconds, so the
        // camera has a content URI to write into through EXTRA_OUTPUT. The full image is later
        // read back from that URI rather than from the returned intent.
        Log.d("debug", "cameraIntent()");
        // 撮影画像の保存先を MediaStore に登録
        String fileName = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Kept in the field, and in saved state, because onActivityResult needs this URI to find
        // the captured picture.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // カメラ起動
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
        Log.d("debug", "startActivityForResult()");
    }

    // パーミッションの確認
    private void checkPermission(int mode) {
        // 既にパーミッションを取得しているか確認

        boolean isPermitted = false;
        // Both modes gate on the image read permission, not on a camera permission. When it is
        // granted, mode 0 starts the camera and any other mode opens a chooser over
        // ACTION_GET_CONTENT for image types.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // Android 13
            isPermitted = ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED;

        } else {
            isPermitted = ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED;
        }

        if (isPermitted) {
            // 取得済みの場合
            if (mode == 0) {
                // カメラの起動
                cameraIntent();
            } else {
                // ギャラリーの起動
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The chooser lets the user pick the app that supplies the picture; its result
                // comes back under REQUEST_GALLERY.
                Intent intent2 = Intent.createChooser(intent, "ギャラリーアプリを選択");
                startActivityForResult(intent2, REQUEST_GALLERY);
            }
        } else {
            // A missing permission is passed to requestPermission with the same mode, so the grant
            // result can resume the matching action.
            requestPermission(mode);
        }
    }

    // パーミッションの要求
    private void requestPermission(int mode) {
        // 拒否していた場合
        boolean isRetry = false;
        // Same API split as in checkPermission: READ_MEDIA_IMAGES from API 33,
        // READ_EXTERNAL_STORAGE before.
        String permission = Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
                ? android.Manifest.permission.READ_MEDIA_IMAGES
                : android.Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            isRetry = ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    android.Manifest.permission.READ_MEDIA_IMAGES
            );
        } else {
            isRetry = ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            );
        }

        // Both branches send the same request, with a code chosen by mode. They differ only in the
        // toast added when no rationale is due, which is the case on a first request or after a
        // permanent denial, where the system answers with a denial and no prompt.
        if (isRetry) {
            // 許可を促すリクエスト
            if (mode == 0) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{permission},
                        REQUEST_PERMISSION_CAMERA
                );
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{permission},
                        REQUEST_PERMISSION_GALLERY
                );
            }
        } else {
            // まだ権限の許可を求めていない場合・許可しない（今後表示しない）押下
            Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
            if (mode == 0) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{permission},
                        REQUEST_PERMISSION_CAMERA
                );
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{permission},
                        REQUEST_PERMISSION_GALLERY
                );
            }
        }
    }

    /**
     * 要求したパーミッションの取得結果を受け取る
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        Log.d("debug", "onRequestPermissionsResult()");
        // The camera code starts the camera only when the first entry is granted. The gallery code
        // and REQUEST_MULTI_PERMISSIONS from onCreate both reopen dialog 0 on grant instead of
        // launching the gallery directly. An empty grantResults counts as denied.
        switch (requestCode) {
            case REQUEST_PERMISSION_CAMERA:
                // 使用が許可された
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // カメラの起動
                    cameraIntent();

                } else {
                    // それでも拒否された時の対応
                    Toast toast = Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case REQUEST_PERMISSION_GALLERY:
            // The default label makes REQUEST_MULTI_PERMISSIONS and any other code share the
            // gallery handling.
            default:
                // 使用が許可された
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // メディア選択ダイアログの表示
                    showDialog(0);
                } else {
                    // それでも拒否された時の対応
                    Toast toast = Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every non-OK result, whatever its request code, cancels this screen, so backing out of
        // the camera or gallery also leaves the adjust screen.
        if (resultCode != RESULT_OK) {
            Intent mIntent = new Intent();
            EditPhotoGrayAdjustPictBackgroundActivity.this.setResult(RESULT_CANCELED, mIntent);
            EditPhotoGrayAdjustPictBackgroundActivity.this.finish();
            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // カメラの場合
            if (cameraUri == null) {
                Log.d("debug", "cameraUri == null");
                return;
            }
            ParcelFileDescriptor pfDescriptor = null;
            try {
                // The image is opened once only to read its EXIF orientation; the descriptor is
                // closed before the pixels are decoded from the URI.
                pfDescriptor = getContentResolver().openFileDescriptor(cameraUri, "r");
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

            // Falls back to ORIENTATION_NORMAL when EXIF could not be read or has no orientation
            // tag, so the image is used as decoded.
            int ori=exifInterface == null ? ExifInterface.ORIENTATION_NORMAL : exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);

            try {
                pfDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {

                // getBitmap decodes the pixels without applying EXIF orientation, hence the
                // explicit rotation; other values, such as mirrored orientations, leave the bitmap
                // as decoded.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);
                switch(ori){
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
                // Width and height are read after rotation, so the size limit applies to the
                // upright image.
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                int limit = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE;      // 解像度の上限は2128とする

                // Scales by the longer side to keep the aspect ratio: with a limit of 2000, a
                // 4000x3000 bitmap gets percent 0.5 and becomes 2000x1500. A square image takes
                // the height branch with the same result. The int casts truncate, so a side can
                // end a pixel under the exact product.
                if (width > limit || height > limit) {
                    double percent = 1;

                    if (width > height) {
                        percent = limit / (double) width;
                    } else {
                        percent = limit / (double) height;
                    }

                    double newWidth = width * percent;
                    double newHeight = height * percent;

                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
                }

                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                Sticker sticker = new DrawableSticker(drawable);
                stickerView.addStickerMax(sticker, 20);
                return;

            } catch (IOException e) {

                // A decode failure only logs a stack trace; the screen stays open without a
                // sticker.
                e.printStackTrace();
            }

        } else if (requestCode == REQUEST_GALLERY) {
            // ギャラリーアプリの場合
            try {
                // ギャラリーアプリで選択した画像のコンテントURIを取得
                Uri uri = intent.getData();
                // Same steps as the camera branch, applied to the URI returned by the picker, with
                // dialog 1 shown when a step fails.
                ParcelFileDescriptor pfDescriptor = null;
                try {
                    pfDescriptor = getContentResolver().openFileDescriptor(uri, "r");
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
                }

                int ori=exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);

                try {
                    pfDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    showDialog(1);
                }
                try {
                    // As on the camera path, a gallery image is capped at 2128 on its longer side.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                    switch(ori){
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
                    int limit = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE;
                    if (width > limit || height > limit) {
                        // Same scaling as the camera branch, written with Math.max: with a limit
                        // of 2000, a 3000x6000 bitmap gets percent 1/3 and becomes 1000x2000.
                        double percent = limit / (double) Math.max(width, height);
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * percent), (int) (height * percent), true);
                    }

                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                    Sticker sticker = new DrawableSticker(drawable);
                    stickerView.addStickerMax(sticker, 20);

                    return;

                } catch (IOException e) {
                    e.printStackTrace();
                    showDialog(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showDialog(1);
            }

        } else if (requestCode == REQUEST_EDIT_QR_COLOR) {
            // 編集画面から帰ってきた場合
            bitmap = app.getEditBitmap();
            // The bitmap is read from the application object and added without the rotation or
            // scaling used in the image branches.
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            Sticker sticker = new DrawableSticker(drawable);
            stickerView.addStickerMax(sticker, 20);
            return;

        } else if (requestCode == REQUESTCODE_PHOTO_STRING) {
            // 文字編集画面
            String nameText = intent.getStringExtra("NAME_TEXT");
            // Passes NAME_TEXT from the returning screen straight through as this screen's
            // RESULT_OK; a missing extra is passed on as null.
            Intent mIntent = new Intent();
            mIntent.putExtra("NAME_TEXT", nameText);
            EditPhotoGrayAdjustPictBackgroundActivity.this.setResult(RESULT_OK, mIntent);
            EditPhotoGrayAdjustPictBackgroundActivity.this.finish();
            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            return;
        }
    }

    /**
     * Returns a new bitmap rotated by degree, with createBitmap sizing it to the rotated bounds,
     * so a 3000x4000 source turned 90 degrees becomes 4000x3000. Filtering is on for smoother
     * sampling, and the source bitmap is not recycled here.
     */
    private static Bitmap rotateImage(Bitmap src, int degree) {
        // 画像の回転

        // 回転用のMatrixを作成
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        // ビットマップを回転
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return bmp;
    }

    /**
     * Inserts a MediaStore row whose DATA column holds the given file path and whose MIME type is
     * JPEG; the URI returned by insert is discarded.
     */
    private void registerDatabase(String file) {
        // 新しく画像登録
        ContentValues contentValues = new ContentValues();
        final ContentResolver r = getContentResolver();
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.Images.ImageColumns.DATA, file);
        r.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Reads the display cutout's safe insets through reflection once the window is attached; a
     * non-zero top inset makes the header padding layout visible so the header sits below the
     * cutout.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // A null value is only logged; the calls below keep going, and any exception they
            // raise is caught at the end, leaving the padding hidden.
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutout.invoke(windowInsets);
            // With no cutout, invoking the getters below on null throws, and the catch logs the
            // error, so the padding stays hidden.
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            Class<?> cutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTop = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            Method getSafeInsetLeft = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Method getSafeInsetRight = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Method getSafeInsetBottom = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);

            // Each getter returns a boxed Integer that is unboxed here; of the four values, only
            // top decides anything below.
            int top = (Integer) getSafeInsetTop.invoke(displayCutout);
            int left = (Integer) getSafeInsetLeft.invoke(displayCutout);
            int right = (Integer) getSafeInsetRight.invoke(displayCutout);
            int bottom = (Integer) getSafeInsetBottom.invoke(displayCutout);

            if (top != 0) {
                LinearLayout llPadding = (LinearLayout) findViewById(R.id.header_padding_layout);
                llPadding.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
}
