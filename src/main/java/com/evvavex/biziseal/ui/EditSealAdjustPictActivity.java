/*
 * Hosts a screen where a single image sits as a sticker in a StickerView, where it can be moved,
 * scaled, rotated or re-centred, and is then rendered to one bitmap and handed on through the
 * shared MyApplication object. The ADJUST_SEAL_REQUEST_TYPE extra read in onCreate picks both
 * where the image comes from and where each button leads. Types 0 and 3 first check a media read
 * permission, then show the split-photo bitmap or offer camera and library through dialog 0. Type
 * 2 loads a one-point bitmap and returns a result, and every other type loads the crop bitmap.
 * Camera and library results come back through onActivityResult, where they are turned by their
 * EXIF orientation and capped in size before being added. The QR, calendar and cabinet paths start
 * background tasks, and the listener callbacks implemented here close the progress dialogs and
 * either show the fetched image or forward to the next screen.
 */
package com.evvavex.biziseal.ui;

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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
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
import com.evvavex.biziseal.tasks.GenerateSozaiCalendarTask;
import com.evvavex.biziseal.tasks.GenerateSozaiQRTask;
import com.evvavex.biziseal.tasks.GetGenQrImageTask;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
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
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements the four task listener interfaces so that the QR request, the calendar request, the
 * generated-image download and the cabinet image download can all report back to this activity.
 */
public class EditSealAdjustPictActivity extends AppCompatActivity implements GenerateSozaiQRTask.OnFinishGenerateSozaiQRListener, GetGenQrImageTask.OnFinishGetGenQrImageListener, GenerateSozaiCalendarTask.OnFinishGenerateSozaiCalendarListener, GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener{
    private static final String TAG = EditSealAdjustPictActivity.class.getSimpleName();

    /**
     * Set from getApplication() in onCreate before any read in this class. Because the field is
     * static, it is shared by every instance of this activity.
     */
    static MyApplication app;
    private StickerView stickerView;
    private TextSticker sticker;
    /**
     * Holds the image most recently loaded for type 2, for the crop path, for camera, gallery or
     * edit-bitmap results. The bt_adjust handler builds a new sticker from whatever this field
     * holds when it is pressed.
     */
    Bitmap bitmap;
    Bitmap bitmap_cross;
    /**
     * Button-like layouts. onCreate switches their visibility once the request type is known.
     */
    private LinearLayout LLBT_OK;
    private LinearLayout LLBT_RESET_ROTATE;
    private LinearLayout LLBT_ADJUST_CENTER;
    private LinearLayout LLBT_CROP_AGAIN;
    private LinearLayout LLBT_EDIT_DECO;
    private LinearLayout LLBT_BASE2;
    private LinearLayout LL_GUIDE;
    /**
     * Private preferences. The only value read is the string under key "p", defaulting to empty,
     * which is sent as the user id with the QR and calendar requests.
     */
    private SharedPreferences mAppPrefs;

    /**
     * These are set when showDialog creates dialogs 6 and 8. A non-null value is how
     * onFinishGetGenQrImage decides which progress dialog to dismiss.
     */
    private ProgressDialog pDialogGerQR;
    private ProgressDialog pDialogGerCal;

    /**
     * Copied from ADJUST_SEAL_REQUEST_TYPE and 0 when the extra is absent. It decides loading,
     * titles and the back route in almost every handler, and it is passed on unchanged to the
     * following screens.
     */
    private int RequestType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the window is configured for
        // edge-to-edge drawing before any content view exists.
        EdgeToEdge.enable(this);

        super.onCreate(savedInstanceState);
        // Restores the URI of the pending camera shot, so a camera result that arrives after the
        // activity was recreated can still find the captured file.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        setContentView(R.layout.activity_edit_seal_adjust_pict);

        //ノッチ領域まで表示し、ステータスバーを表示・ナビゲーションバーを非表示にする
        final Window window = getWindow();
        // Short-edges cutout mode lets the layout extend into a notch on the short edges. onResume
        // repeats this same window setup.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.hide(WindowInsetsCompat.Type.navigationBars());

        mAppPrefs = this.getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);
        // Stored in the static field that the permission callback and onActivityResult read later.
        app = (MyApplication)getApplication();

        //画像拡大・回転フラグ
        AdjustFlag = false;

        LLBT_BASE2 = (LinearLayout) findViewById(R.id.linearLayoutButtonBase2);
        Drawable drawable1 = getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_close_white_18dp);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(drawable1, 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        Drawable drawable2 = getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(drawable2, 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        Drawable drawable3 = getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_flip_white_18dp);
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(drawable3, 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        Drawable drawable4 = getResources().getDrawable(R.drawable.ic_favorite_white_24dp);
        BitmapStickerIcon heartIcon = new BitmapStickerIcon(drawable4, 2);
        heartIcon.setIconEvent(new HelloIconEvent());

        // The single sticker surface for this screen. Every load path adds to it, and every exit
        // path renders it with createBitmap.
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickerView.configDefaultIconsNoDelete();//削除アイコンを表示しない
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setDeafultCanvasSize(3);//画像表示キャンバス選択

        // Only the click callback does real work. Every other callback just logs the event.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {//テキストタップで文字修正
                // A tapped text sticker is turned red and redrawn to mark it. It is then kept in
                // the static mRequsetChangeTextSticker while EditTextActivity runs under
                // REQUESTCODE_TEST. Taps on drawable stickers are only logged.
                if((sticker instanceof TextSticker)){
                    TextSticker ss = (TextSticker) sticker;
                    ss.setTextColor(Color.RED);
                    // The sticker is replaced with itself after the colour change, and invalidate
                    // forces the view to draw the new colour at once.
                    stickerView.replace(sticker);
                    stickerView.invalidate();//再描画
                    mRequsetChangeTextSticker = ss;
                    Intent intent = new Intent(EditSealAdjustPictActivity.this, EditTextActivity.class);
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

        Button bt_save = (Button) findViewById(R.id.bt_save);
        // Renders all stickers into one bitmap and stores it as the application's edit bitmap. It
        // then opens the frame/deco screen with the mold flag off, adjust type 0 and the current
        // request type.
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //スタンプ画像を含んだbitmapを生成する
                Bitmap b = stickerView.createBitmap();
                //編集画像をセットする
                ((MyApplication) getApplication()).setEditBitmap(b);

                Intent intent = new Intent(EditSealAdjustPictActivity.this, EditSealFrameDecoActivity.class);
                intent.putExtra("mold_use_flag", false);
                intent.putExtra("ADJUST_TYPE", 0);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                startActivity(intent);
                // The current sticker is removed only after the rendered bitmap has been stored,
                // so the bitmap handed on still contains it.
                testRemove(stickerView);
                finish();
            }

        });

        Button bt_back = (Button) findViewById(R.id.button_header_back);
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back does not leave at once. Dialog 9 asks for confirmation first, and its OK
                // button picks the destination by request type.
                showDialog(9);
            }
        });


        LLBT_OK = (LinearLayout) findViewById(R.id.llbt_ok);
        LLBT_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //スタンプ画像を含んだbitmapを生成する
                Bitmap b = stickerView.createBitmap();

                // For type 2 the rendered bitmap replaces the one-point bitmap at mNameSealPos,
                // and the caller receives RESULT_OK with an empty intent. Every other type stores
                // it as the original bitmap and moves forward to SelectEditSealOperationActivity,
                // carrying the kind and split extras.
                if(RequestType==2){//ベースバー１ポイント
                    //補正した１ポイント画像をセットする
                    ((MyApplication) getApplication()).setOnePointBitmap(b, mNameSealPos);
                    //呼び出し元に結果を返す
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    // The transition is set before finish so the screen slides out to the left.
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                    finish();
                }
                else{
                    //補正した印影画像をオリジナル画像としてセットする
                    ((MyApplication) getApplication()).setOriginalBitmap(b);
                    Intent intent = new Intent(EditSealAdjustPictActivity.this, SelectEditSealOperationActivity.class);
                    intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                    intent.putExtra("EDIT_KIND", Kind);
                    intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                    intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize );
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                    finish();
                }
            }
        });


        LLBT_RESET_ROTATE = (LinearLayout) findViewById(R.id.llbt_reset_rotate);
        LLBT_RESET_ROTATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // set_default returns false on failure. Only in that case does dialog 2 appear,
                // with its caution message; success changes nothing else here.
                boolean ret_err = stickerView.set_default();
                if(!ret_err){//エラーだった時
                    showDialog(2);
                }
            }
        });

        LLBT_ADJUST_CENTER = (LinearLayout) findViewById(R.id.llbt_adjust_center);
        LLBT_ADJUST_CENTER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same contract as the rotate reset above: a false return from adjust_center shows
                // dialog 2.
                boolean ret_err = stickerView.adjust_center();
                if(!ret_err){//エラーだった時
                    showDialog(2);
                }
            }
        });

        LLBT_CROP_AGAIN = (LinearLayout) findViewById(R.id.llbt_crop_again);
        LLBT_CROP_AGAIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to the free-hand crop screen with the same kind, split number and
                // photo size, and closes this screen. The rightward slide matches the other
                // backward moves.
                Intent intent = new Intent(EditSealAdjustPictActivity.this, EditSealFreeHandCropActivity.class);
                intent.putExtra("EDIT_KIND", Kind);
                intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize );
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                finish();
            }
        });


        LLBT_EDIT_DECO = (LinearLayout) findViewById(R.id.llbt_edit_deco);
        LLBT_EDIT_DECO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //スタンプ画像を含んだbitmapを生成する
                Bitmap b = stickerView.createBitmap();
                //編集画像をセットする
                ((MyApplication) getApplication()).setEditBitmap(b);

                Intent intent;
                // Kinds 9 to 12 are the split-photo kinds throughout this class. Here they go to
                // EditSplitPhotoDecoFrameActivity with the split extras, while every other kind
                // goes to EditSealFrameDecoActivity. Both receive the three extras set below.
                if(Kind==9||Kind==10||Kind==11||Kind==12){
                    intent = new Intent(EditSealAdjustPictActivity.this, EditSplitPhotoDecoFrameActivity.class);
                    intent.putExtra("EDIT_KIND", Kind);
                    intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                    intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize );
                }else{
                    intent = new Intent(EditSealAdjustPictActivity.this, EditSealFrameDecoActivity.class);
                }
                intent.putExtra("mold_use_flag", false);
                intent.putExtra("ADJUST_TYPE", 0);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                startActivity(intent);
                testRemove(stickerView);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();
            }
        });

        LL_GUIDE = (LinearLayout)findViewById(R.id.ll_guide);
        // Defaults are set before the intent is read. getIntExtra then falls back to 0 for kind
        // and request type, and to -1 for the split number and photo size.
        RequestType = 0;
        Intent intent_org = this.getIntent();
        if( null != intent_org) {
            Kind = intent_org.getIntExtra("EDIT_KIND", 0);
            FlakeSealEditNum = intent_org.getIntExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", -1);
            mPhotoSize = intent_org.getIntExtra("SPLIT_PHOTO_SIZE", -1 );
            RequestType = intent_org.getIntExtra("ADJUST_SEAL_REQUEST_TYPE",0);//0:印影操作から 1:フリーハンドから 2:ベースバー１ポイント から 3:専用座蒲団から
            // Type 1 hides OK and shows the second button bar and crop-again. Type 2 and every
            // other type show OK, rotate reset and centre and hide the second bar, and differ from
            // each other only in the title text.
            if(RequestType==1){
                LLBT_OK.setVisibility(View.GONE);
                LLBT_BASE2.setVisibility(View.VISIBLE);
                TextView tv_adjust_guide = (TextView) findViewById(R.id.tv_adjust_guide);
                tv_adjust_guide.setText(R.string.guide_adjust_position);

                TextView tv_title_adjust = (TextView) findViewById(R.id.tv_title_adjust);
                tv_title_adjust.setText(R.string.header_title_adjust_free_hand_crop);

                LLBT_CROP_AGAIN = (LinearLayout) findViewById(R.id.llbt_crop_again);
                LLBT_CROP_AGAIN.setVisibility(View.VISIBLE);
            }else if(RequestType==2){
                LLBT_OK.setVisibility(View.VISIBLE);
                LLBT_RESET_ROTATE.setVisibility(View.VISIBLE);
                LLBT_ADJUST_CENTER.setVisibility(View.VISIBLE);
                LLBT_BASE2.setVisibility(View.GONE);
                TextView tv_adjust_guide = (TextView) findViewById(R.id.tv_adjust_guide);
                tv_adjust_guide.setText(R.string.guide_adjust_image_square);

                TextView tv_title_adjust = (TextView) findViewById(R.id.tv_title_adjust);
                tv_title_adjust.setText(R.string.header_title_adjust_one_point_pict);
            }else{
                LLBT_OK.setVisibility(View.VISIBLE);
                LLBT_RESET_ROTATE.setVisibility(View.VISIBLE);
                LLBT_ADJUST_CENTER.setVisibility(View.VISIBLE);
                LLBT_BASE2.setVisibility(View.GONE);
                TextView tv_adjust_guide = (TextView) findViewById(R.id.tv_adjust_guide);
                tv_adjust_guide.setText(R.string.guide_adjust_image_square);

                TextView tv_title_adjust = (TextView) findViewById(R.id.tv_title_adjust);
                tv_title_adjust.setText(R.string.header_title_select_edit_seal);
            }
            // Read for every type, but used only by the type 2 paths when loading and saving the
            // one-point bitmap.
            mNameSealPos = intent_org.getIntExtra("NAME_SEAL_POS", 0);
        }

        // Types 0 and 3 need media read access before a picture can be picked. API levels above 32
        // check READ_MEDIA_IMAGES and lower ones READ_EXTERNAL_STORAGE, so the list holds at most
        // one entry.
        if(RequestType==0||RequestType==3) {//通常の印影操作、専用座蒲団の時
            ArrayList<String> permissions = new ArrayList<String>();
            if(Build.VERSION.SDK_INT > 32) {//Android 13以上
                if (ContextCompat.checkSelfPermission(EditSealAdjustPictActivity.this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES);
                }
            }else{
                if (ContextCompat.checkSelfPermission(EditSealAdjustPictActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }

            // パーミッションを取得されているかの判定
            if( !permissions.isEmpty() ){
                // When a request is made, loading waits for onRequestPermissionsResult under
                // REQUEST_MULTI_PERMISSIONS. Its last branch repeats the split-photo or dialog 0
                // choice made just below.
                ActivityCompat.requestPermissions(EditSealAdjustPictActivity.this, permissions.toArray(new String[0]), REQUEST_MULTI_PERMISSIONS);
            }else{
                if(Kind==9||Kind==10||Kind==11||Kind==12) {//写真分割の時は編集中の画像を表示する
                    Bitmap bitmap = app.getEditBitmapForFlakeSeal();
                    BitmapDrawable drawable_bitmap = new BitmapDrawable(getResources(), bitmap);
                    // Split-photo kinds show the bitmap currently being edited, with no source
                    // dialog.
                    stickerView.addStickerMax(new DrawableSticker(drawable_bitmap), 20);
                }else{//通常の印影画像の場合
                    showDialog(0);
                }
            }

        }else if(RequestType==2){//ベースバー１ポイント
            // Type 2 keeps the one-point bitmap in the field, so that bt_adjust can rebuild a
            // sticker from the same image.
            bitmap = ((MyApplication)getApplication()).getOnePointBitmap(mNameSealPos);
            BitmapDrawable drawable_bitmap = new BitmapDrawable(getResources(),bitmap);
            stickerView.addStickerMin(new DrawableSticker(drawable_bitmap), 24);
        }else{//切り抜いた画像
            // Every remaining type, including 1, shows the bitmap left in MyApplication by the
            // crop screen.
            bitmap = ((MyApplication)getApplication()).getCropBitmap();
            BitmapDrawable drawable_bitmap = new BitmapDrawable(getResources(),bitmap);
            stickerView.addStickerMin(new DrawableSticker(drawable_bitmap), 24);
        }

        Button bt_adjust = (Button)findViewById(R.id.bt_adjust);
        bt_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press builds a fresh sticker from the bitmap field and flips AdjustFlag.
                // Starting from false, the first press calls adjustStickerMin and sets the flag
                // true, and the second press calls adjustStickerMax and sets it back to false.
                if(AdjustFlag){
                    //画像を拡大する
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),bitmap);
                    stickerView.adjustStickerMax(new DrawableSticker(bitmapDrawable));
                    AdjustFlag = false;
                } else {
                    //画像を縮小する
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),bitmap);
                    stickerView.adjustStickerMin(new DrawableSticker(bitmapDrawable));
                    AdjustFlag = true;
                }
            }
        });
        // For split-photo kinds the adjust button is hidden, and the title is replaced after the
        // request-type title set above.
        if(Kind==9||Kind==10||Kind==11||Kind==12) {//写真分割の時は画像拡大・回転ボタンは使用しないので非表示
            bt_adjust.setVisibility(View.GONE);
            TextView tv_title_adjust = (TextView) findViewById(R.id.tv_title_adjust);
            tv_title_adjust.setText(getResources().getString(R.string.header_title_select_edit_flake_seal_sozai));
        }

        // This check runs last, so a type 3 title overrides both the request-type title and the
        // split-photo title.
        if(RequestType==3){// 専用座蒲団
            TextView tv_title_adjust = (TextView) findViewById(R.id.tv_title_adjust);
            tv_title_adjust.setText(getResources().getString(R.string.header_title_edit_senzya_onepoint));
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreate, so a camera shot in progress survives
        // recreation.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate window setup each time the activity returns to the foreground, so
        // the status bar is shown and the navigation bar hidden again after another screen has
        // been on top.
        final Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Adds the application's original bitmap to the view through addImage with 24, instead of the
     * addStickerMax or addStickerMin calls used elsewhere.
     */
    private void loadSticker() {
        //オリジナル画像をセットする
        app = (MyApplication)getApplication();
        Bitmap bitmap = app.getOriginalBitmap();
        BitmapDrawable drawable_bitmap = new BitmapDrawable(getResources(),bitmap);
        //StickerViewにDrawableStickerとして処理し、VIEWに押し込み
        stickerView.addImage(new DrawableSticker(drawable_bitmap), 24);
    }

    /**
     * The view argument is ignored. Whatever sticker the StickerView currently has selected is
     * removed.
     */
    public void testRemove(View view) {
        //選択中の画像を消す
        stickerView.removeCurrentSticker();
    }

    /**
     * Reads the display cutout by reflection, using the class and method names declared below.
     * When the top safe inset is non-zero it shows the header padding layout, so the header sits
     * below a notch.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            final WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // A null value is only logged here. The invoke that follows then throws, and the catch
            // below logs it and leaves the padding hidden.
            if(windowInsets == null){
                Log.e(TAG, "windowInsets == null");
            }

            final Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            final Object displayCutout =  getDisplayCutout.invoke(windowInsets);
            if(displayCutout == null){
                Log.e(TAG, "displayCutout == null");
            }

            // Each getter is looked up by name on DisplayCutout and its boxed Integer result is
            // unboxed with an int cast. A missing method lands in the catch.
            final Class displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            final int safeInsetTop = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            final int safeInsetLeft = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            final int safeInsetRight = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            final int safeInsetBottom = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);

            // Only the top inset decides anything. For example, a cutout with top 80 and all other
            // insets 0 shows the padding, while all zeros leave it hidden.
            if(safeInsetTop != 0) {
                LinearLayout ll_header_padding = (LinearLayout)findViewById(R.id.header_padding_layout);
                ll_header_padding.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    /**
     * Uses the legacy showDialog mechanism: the activity calls this once per id and reuses the
     * built dialog on later showDialog calls. Ids without a case, such as 3, get null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);
        switch (id) {
            case 0:
            {
                // Not cancelable, so the user has to pick camera, library or cancel. Camera and
                // library both go through checkPermission, with 0 and 1.
                final String[] items = {
                        getResources().getString(R.string.dialog_select_media_type_camera),
                        getResources().getString(R.string.dialog_select_media_type_library),
                        getResources().getString(R.string.dialog_select_cancel)
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle(R.string.dialog_title_select_media_type);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0://「カメラを起動」
                                checkPermission(0);
                                break;

                            case 1://「ライブラリを参照」
                                checkPermission(1);
                                break;

                            case 2://キャンセル
                                // Cancel follows the four-way return shared by most dialogs here.
                                // Type 0 goes to the material kind screen with the kind, type 2
                                // only finishes, type 3 goes to the special kind screen, and every
                                // other type goes to free-hand crop with the split extras.
                                if(RequestType==0){//印影選択画面に戻る
                                    Intent intent = new Intent(EditSealAdjustPictActivity.this, SelectEditSealMaterialKindActivity.class);
                                    intent.putExtra("EDIT_KIND", Kind);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                }else if(RequestType ==2){ //メイン画面に戻る
                                    finish();
                                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                }else if(RequestType ==3){ //専用座蒲団の種類選択画面に戻る
                                    Intent intent = new Intent(EditSealAdjustPictActivity.this, SelectEditSenzyaKindActivity.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                }else{
                                    Intent intent = new Intent(EditSealAdjustPictActivity.this, EditSealFreeHandCropActivity.class);
                                    intent.putExtra("EDIT_KIND", Kind);
                                    intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                                    intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize );
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                }
                                break;
                        }
                    }
                });
                return builder.create();
            }

            case 1:
            {
                // Gallery load error. OK abandons the flow and opens HomeActivity with GET_SERVER
                // as the thumbnail kind.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                builder.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));
                //OKボタンを押した時の処理を追加
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        //HOME画面へ戻る
                        Intent intent = new Intent(EditSealAdjustPictActivity.this, HomeActivity.class);
                        intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });
                return builder.create();
            }
            case 2:
            {
                // Caution shown when rotate reset or centring fails. OK only dismisses, so the
                // user stays on this screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                builder.setMessage(getResources().getString(R.string.dialog_message_caution_select_pict));
                //OKボタンを押した時は何もしない
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return builder.create();
            }
            case 4:
            {
                // The input is limited to 50 characters by the length filter. The dialog is built
                // only once, so the same EditText, still holding its earlier text, appears on
                // every later showing.
                EditText et_qr_string = new EditText(this);
                et_qr_string.setInputType(InputType.TYPE_CLASS_TEXT);
                et_qr_string.setFilters( new InputFilter[] { new InputFilter.LengthFilter(50) });
                et_qr_string.requestFocus();
                et_qr_string.setHint(getResources().getString(R.string.dialog_title_input_qr_string_hint));//→ヒント表示

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_input_qr_string));
                builder.setMessage(getResources().getString(R.string.dialog_message_input_qr_string));
                builder.setView(et_qr_string);
                builder.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        String qr_string = et_qr_string.getText().toString();

                        // Sends the app name, the stored id (empty if missing), a fixed device
                        // string, the typed text and a fixed ID string to the QR task. Progress
                        // dialog 6 is then shown, and onFinishGenerateSozaiQR continues the chain.
                        String app_name = "biziseal";
                        String u_id = mAppPrefs.getString("p", "");
                        String d_id = "Android";
                        String qr_ID = "000000";
                        new GenerateSozaiQRTask(EditSealAdjustPictActivity.this, "https://api.seal-maker.example/seal/api/generate_sozai_qr").execute(app_name, u_id, d_id, qr_string, qr_ID);
                        showDialog(6);
                    }

                });
                // Cancel uses the same four-way return as dialog 0.
                builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        //キャンセルボタンを押した時の処理
                        if(RequestType==0){
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, SelectEditSealMaterialKindActivity.class);
                            intent.putExtra("EDIT_KIND", Kind);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else if(RequestType ==2){ //メイン画面に戻る
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else if(RequestType ==3){ //専用座蒲団の種類選択画面に戻る
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, SelectEditSenzyaKindActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else{
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, EditSealFreeHandCropActivity.class);
                            intent.putExtra("EDIT_KIND", Kind);
                            intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                            intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize );
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }
                    }
                });
                Dialog dialog = builder.create();
                // Asks for the soft keyboard to be shown as soon as the dialog opens, since its
                // only content is the text field.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return dialog;
            }
            case 5:
            {
                // Calendar.MONTH counts from 0, so adding 1 makes the picker's 1 to 12 range start
                // on the current month. For example, March reads as 2 and becomes 3.
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH)+1;//+1をいれる

                LayoutInflater inflater = getLayoutInflater();
                View picker = inflater.inflate(R.layout.picker_dialog_calendar, null, false);

                final NumberPicker npy = (NumberPicker) picker.findViewById(R.id.numberPickerYear);
                // The year picker runs from 1900 to 2050 and starts on the current year.
                npy.setMaxValue(2050);
                npy.setMinValue(1900);
                npy.setValue(year);//初期値

                final NumberPicker npm = (NumberPicker) picker.findViewById(R.id.numberPickerMonth);
                npm.setMaxValue(12);
                npm.setMinValue(1);
                npm.setValue(month);//初期値

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_select_calendar_date));
                builder.setCancelable(false);
                builder.setPositiveButton("作成する", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked values are sent as plain decimal strings without zero
                        // padding. February is sent as "2", not "02".
                        int year = npy.getValue();
                        int month = npm.getValue();

                        String app_name = "biziseal";
                        String u_id = mAppPrefs.getString("p", "");
                        String d_id = "Android";
                        String year_str = String.valueOf(year);
                        String month_str = String.valueOf(month);
                        new GenerateSozaiCalendarTask(EditSealAdjustPictActivity.this, "https://api.seal-maker.example/seal/api/generate_sozai_calendar").execute(app_name, u_id, d_id, year_str, month_str);
                        showDialog(8);
                    }
                });
                // Not cancelable, so leaving goes only through this button, which uses the same
                // four-way return as dialog 0.
                builder.setNegativeButton("やめる", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //キャンセルボタンを押した時の処理
                        if(RequestType==0){
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, SelectEditSealMaterialKindActivity.class);
                            intent.putExtra("EDIT_KIND", Kind);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else if(RequestType ==2){ //メイン画面に戻る
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else if(RequestType ==3){ //専用座蒲団の種類選択画面に戻る
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, SelectEditSenzyaKindActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else{
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, EditSealFreeHandCropActivity.class);
                            intent.putExtra("EDIT_KIND", Kind);
                            intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                            intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize );
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }
                    }
                });
                builder.setView(picker);

                return builder.create();
            }

            // A ProgressDialog is cancelable by default. Cancelling only navigates by the four-way
            // return; nothing here stops the running QR task.
            case 6:
            {
                //ProgressDialogの生成
                pDialogGerQR = new ProgressDialog(this);
                //表示するメッセージを設定
                pDialogGerQR.setMessage("QRコード画像生成中...");
                //進捗を不確定表示にする
                pDialogGerQR.setIndeterminate(true);
                //Cancel設定
                pDialogGerQR.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if(RequestType==0) {
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, SelectEditSealMaterialKindActivity.class);
                            intent.putExtra("EDIT_KIND", Kind);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else if(RequestType ==2){ //メイン画面に戻る
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else if(RequestType ==3){ //専用座蒲団の種類選択画面に戻る
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, SelectEditSenzyaKindActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else{
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, EditSealFreeHandCropActivity.class);
                            intent.putExtra("EDIT_KIND", Kind);
                            intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                            intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize );
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }
                    }
                });

                // The same instance is stored in pDialogGerQR, and onFinishGetGenQrImage checks
                // that field before calling dismissDialog(6).
                return pDialogGerQR;
            }
            case 7:
            {
                // Server error. OK finishes with a vertical animation and does not start any other
                // screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                builder.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                //OKボタンを押した時の処理を追加
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        //OKボタンを押した時の処理
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                    }
                });
                return builder.create();
            }

            // Mirrors dialog 6 for the calendar task, and stores itself in pDialogGerCal for the
            // same dismiss check.
            case 8:
            {
                //ProgressDialogの生成
                pDialogGerCal = new ProgressDialog(this);
                //表示するメッセージを設定
                pDialogGerCal.setMessage("カレンダー画像生成中...");
                //進捗を不確定表示にする
                pDialogGerCal.setIndeterminate(true);
                //Cancel設定
                pDialogGerCal.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if(RequestType==0) {
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, SelectEditSealMaterialKindActivity.class);
                            intent.putExtra("EDIT_KIND", Kind);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else if(RequestType ==2){ //メイン画面に戻る
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else if(RequestType ==3){ //専用座蒲団の種類選択画面に戻る
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, SelectEditSenzyaKindActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else{
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, EditSealFreeHandCropActivity.class);
                            intent.putExtra("EDIT_KIND", Kind);
                            intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                            intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize );
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }
                    }
                });

                return pDialogGerCal;
            }

            case 9:
            {
                // Confirms discarding the edit. For type 0 this route differs from the others:
                // split-photo kinds go to EditFlakeSealActivity and other kinds to the material
                // kind screen, and both receive the split extras.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                builder.setMessage(getResources().getString(R.string.dialog_message_confirm_delete_data));
                //OKボタンを押した時の処理を追加
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        //OKボタンを押した時の処理
                        if(RequestType==0) {
                            Intent intent_org;
                            if(Kind==9||Kind==10||Kind==11||Kind==12) { //写真分割
                                intent_org = new Intent(EditSealAdjustPictActivity.this, EditFlakeSealActivity.class);
                            } else {
                                intent_org = new Intent(EditSealAdjustPictActivity.this, SelectEditSealMaterialKindActivity.class);
                            }
                            intent_org.putExtra("EDIT_KIND", Kind);
                            intent_org.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                            intent_org.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize );
                            startActivity(intent_org);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else if(RequestType ==2){ //メイン画面に戻る
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else if(RequestType ==3){ //専用座蒲団の種類選択画面に戻る
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, SelectEditSenzyaKindActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }else{
                            Intent intent = new Intent(EditSealAdjustPictActivity.this, EditSealFreeHandCropActivity.class);
                            intent.putExtra("EDIT_KIND", Kind);
                            intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                            intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize );
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        }
                    }
                });
                // Cancel only closes the dialog, so the edit stays on screen.
                builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //キャンセルボタンを押した時は何もしない
                    }
                });
                return builder.create();
            }

            case 10:
            {
                // A five-item source chooser. Camera and library use checkPermission like dialog
                // 0, the cabinet and deco items wait for a result, and cancel, index 4, goes to
                // the default branch.
                final String[] items = {
                        getResources().getString(R.string.dialog_select_media_type_camera),
                        getResources().getString(R.string.dialog_select_media_type_library),
                        getResources().getString(R.string.dialog_select_media_type_seal),
                        getResources().getString(R.string.dialog_select_media_type_deco),
                        getResources().getString(R.string.dialog_select_cancel)
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle(R.string.dialog_title_select_media_type);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0://「カメラを起動」
                                checkPermission(0);
                                break;

                            case 1://「ライブラリを参照」
                                checkPermission(1);
                                break;

                            case 2://保管庫印影から選択
                            {
                                // Result type 1 is sent with the request. The returned path and
                                // record id are read in onActivityResult under
                                // REQUESTCODE_SEAL_LIST.
                                Intent intent = new Intent(EditSealAdjustPictActivity.this, CabinetSealActivity.class);
                                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                                intent.putExtra("CABINET_GET_RESULT_TYPE", 1);
                                startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                            }
                            break;

                            case 3://デコ画像から選択
                            {
                                Intent intent = new Intent(EditSealAdjustPictActivity.this, MaterialDecoListActivity.class);
                                startActivityForResult(intent, REQUESTCODE_DECO_IMAGE);
                                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                            }
                            break;

                            // Catches cancel, and any index not listed, returning to
                            // EditFlakeSealActivity with the kind and split number.
                            default://キャンセル
                                Intent intent = new Intent(EditSealAdjustPictActivity.this, EditFlakeSealActivity.class);
                                intent.putExtra("EDIT_KIND", Kind);
                                intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum );
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

                                break;
                        }
                    }
                });
                return builder.create();
            }

            case 11:
            {
                // Not cancelable, so it stays up until onFinishGetImageBitmapURL dismisses id 11.
                ProgressDialog prgDialog = new ProgressDialog(this);
                //表示するメッセージを設定
                prgDialog.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
                //進捗を不確定表示にする
                prgDialog.setIndeterminate(true);
                //処理中ダイアログをキャンセル不可設定
                prgDialog.setCancelable(false);

                //ProgressDialogのインスタンスを返す
                return prgDialog;
            }
        }
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    /**
     * Static, so it is shared by every instance of this activity. onCreate resets it to false.
     */
    private static boolean AdjustFlag;

    /**
     * Names looked up by reflection in onAttachedToWindow. A misspelling only ends in the logged
     * exception there.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    public static final int PERM_RQST_CODE			= 110;
    /**
     * Activity-result codes and permission-result codes are matched in separate callbacks, so a
     * permission code may equal an activity code, as 1003 does for both gallery constants.
     */
    private static final int REQUEST_MULTI_PERMISSIONS 		= 101;
    private static final int REQUEST_CAMERA 		= 1001;
    private static final int REQUEST_PERMISSION_CAMERA 		= 1002;
    private static final int REQUEST_GALLERY 		= 1003;
    private static final int REQUEST_EDIT_QR_COLOR 		= 1004;
    private static final int REQUEST_PERMISSION_GALLERY 		= 1003;
    /**
     * URI of the MediaStore row created for the next camera shot. It is saved across recreation
     * and deleted if the camera is cancelled.
     */
    private Uri cameraUri;
    private String filePath;
    private static final int REQUESTCODE_TEST = 1;
    /**
     * Codes for the pickers in dialog 10. Both are read only in the RESULT_OK branch of
     * onActivityResult.
     */
    private static final int REQUESTCODE_SEAL_LIST = 200;//印影
    private static final int REQUESTCODE_DECO_IMAGE = 201;//デコ画像
    /**
     * Copied from the starting intent in onCreate and forwarded unchanged to whichever screen
     * comes next.
     */
    private int Kind;
    private int FlakeSealEditNum;
    private int mPhotoSize;
    private int mNameSealPos;
    private ImageView mIvFrame;
    /**
     * Started for a cabinet result on the thread-pool executor. Its callback is
     * onFinishGetImageBitmapURL.
     */
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;

    /**
     * Text sticker waiting for its edit. Being static, it outlives this activity instance while
     * EditTextActivity runs.
     */
    private static TextSticker mRequsetChangeTextSticker;

    /**
     * Inserts an empty JPEG row into external MediaStore, titled with the current time in
     * milliseconds plus .jpg. The camera app is asked to write the shot to that URI, and
     * onActivityResult reads it back through cameraUri.
     */
    private void cameraIntent() {
        Log.d("debug", "cameraIntent()");
        String fileName = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        //撮影画像の保存先URIを取得
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        //結果をonActivityResultで受取る
        startActivityForResult(camera_intent, REQUEST_CAMERA);
        Log.d("debug", "startActivityForResult()");
    }

    private void checkPermission( int type ) {
        // パーミッションの許可状態を確認する
        boolean permit_over_33 = false;
        if(Build.VERSION.SDK_INT > 32) {//Android 13以上
            if (ContextCompat.checkSelfPermission(EditSealAdjustPictActivity.this, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                // パーミッションを許可済み
                permit_over_33 = true;
            }else{
                // READ_MEDIA_IMAGES パーミッションを許可していない状態
                permit_over_33 = false;
            }
        }else{
            if (ContextCompat.checkSelfPermission(EditSealAdjustPictActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // パーミッションを許可済み
                permit_over_33 = true;
            }else{
                // READ_EXTERNAL_STORAGE パーミッションを許可していない状態
                permit_over_33 = false;
            }
        }

        if(permit_over_33){
            // 端末カメラ
            if( type == 0 ){
                cameraIntent();
            }else{
                // 端末ギャラリー
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
            }
        }else{
            // パーミッションを要求する
            requestPermission(type);
        }
    }

    /**
     * Both branches request the same single permission, with REQUEST_PERMISSION_CAMERA for type 0
     * and REQUEST_PERMISSION_GALLERY otherwise. The only difference is that when no rationale
     * should be shown, a toast appears before the request.
     */
    private void requestPermission( int type ) {
        boolean isRequired = false;
        if(Build.VERSION.SDK_INT > 32){
            isRequired = ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_MEDIA_IMAGES);
        }else{
            isRequired = ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (isRequired) {
            if (type == 0) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Build.VERSION.SDK_INT > 32 ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.READ_EXTERNAL_STORAGE
                }, REQUEST_PERMISSION_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Build.VERSION.SDK_INT > 32 ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.READ_EXTERNAL_STORAGE
                }, REQUEST_PERMISSION_GALLERY);
            }
        } else {
            Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
            if (type == 0) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Build.VERSION.SDK_INT > 32 ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.READ_EXTERNAL_STORAGE
                }, REQUEST_PERMISSION_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Build.VERSION.SDK_INT > 32 ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.READ_EXTERNAL_STORAGE
                }, REQUEST_PERMISSION_GALLERY);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, which is enough because every request made in
        // this class carries a single permission. An empty array, as when the request is
        // interrupted, counts as denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("debug", "onRequestPermissionsResult()");

        if (requestCode == REQUEST_PERMISSION_CAMERA ) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A granted camera-path request opens the camera directly.
                cameraIntent();
            }else{
                Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode == REQUEST_PERMISSION_GALLERY) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A granted gallery-path request goes back through checkPermission(1), which now
                // finds the permission granted and opens the chooser.
                checkPermission(1);
            }else{
                Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
            }
        }else{
            // The remaining code is the REQUEST_MULTI_PERMISSIONS request from onCreate. When
            // granted, it repeats onCreate's choice between the split-photo bitmap and dialog 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(Kind==9||Kind==10||Kind==11||Kind==12) {//写真分割の時は編集中の画像を表示する
                    Bitmap bitmap = app.getEditBitmapForFlakeSeal();
                    BitmapDrawable drawable_bitmap = new BitmapDrawable(getResources(),bitmap);
                    stickerView.addStickerMax(new DrawableSticker(drawable_bitmap), 20);
                }else{//通常の印影画像の場合
                    showDialog(0);
                }
            }else{
                Toast.makeText(this, "権限がないため画像を取得出来ません", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            if ( requestCode == REQUEST_CAMERA ) {//●Camera

                // Without a URI there is nothing to read, so the result is dropped and the screen
                // stays as it is.
                if (cameraUri == null) {
                    Log.d("debug", "cameraUri == null");
                    return;
                }
                ParcelFileDescriptor parcelFileDescriptor = null;
                try {
                    parcelFileDescriptor = getContentResolver().openFileDescriptor(cameraUri, "r");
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
                // When EXIF could not be read, the fallback is ORIENTATION_NORMAL, which means no
                // rotation.
                int orientation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) : ExifInterface.ORIENTATION_NORMAL;//画像の向きを取得する
                try {
                    // The descriptor is needed only for EXIF. It is closed before getBitmap opens
                    // the URI again on its own.
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);
                    // Only the three rotation tags change the image, and any other value leaves it
                    // as decoded. For example, a 4000x3000 picture tagged ROTATE_90 becomes
                    // 3000x4000.
                    switch(orientation){
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            bitmap = rotateImage(bitmap, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            bitmap = rotateImage(bitmap, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            bitmap = rotateImage(bitmap, 270);
                            break;
                        default:
                    }
                    //最大サイズを超える場合は縮小する
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    // The longer side is brought down to the limit, and the other side is scaled
                    // by the same factor and truncated. With a limit of 2000, a 4000x3000 picture
                    // gives magnifi 0.5 and 2000x1500. Square pictures take the else branch.
                    if(w>Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || h>Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE) {
                        double magnifi = 0;
                        if(w>h){
                            magnifi = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double) w;
                        }else{
                            magnifi = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double) h;
                        }
                        int new_w = (int)(w * magnifi);
                        int new_h = (int)(h * magnifi);
                        bitmap = Bitmap.createScaledBitmap(bitmap, new_w, new_h, true);
                    }

                    BitmapDrawable drawable_bitmap = new BitmapDrawable(getResources(),bitmap);
                    //StickerViewにDrawableStickerとして処理し、VIEWに押し込み
                    stickerView.addStickerMax(new DrawableSticker(drawable_bitmap), 20);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else if ( requestCode == REQUEST_GALLERY ) {// ●アルバムギャラリー
                try {
                    // Failures anywhere in this branch show dialog 1, either from the inner
                    // catches or from the outer catch-all.
                    Uri _URI = intent.getData();//URI型式で取得
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(_URI, "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showDialog(1);
                    }
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(fileDescriptor);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(1);
                        parcelFileDescriptor.close();
                    }
                    // Orientation and the size cap then follow the same rules as the camera
                    // branch.
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);//画像の向きを取得する
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(1);
                    }

                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), _URI);
                        switch(orientation){
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bitmap = rotateImage(bitmap, 90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bitmap = rotateImage(bitmap, 180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                bitmap = rotateImage(bitmap, 270);
                                break;
                            default:
                        }
                        //最大サイズを超える場合は縮小する
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        if(w>Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || h>Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE) {
                            double magnifi = 0;
                            if(w>h){
                                magnifi = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double) w;
                            }else{
                                magnifi = Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / (double) h;
                            }
                            int new_w = (int)(w * magnifi);
                            int new_h = (int)(h * magnifi);
                            bitmap = Bitmap.createScaledBitmap(bitmap, new_w, new_h, true);
                        }

                        BitmapDrawable drawable_bitmap = new BitmapDrawable(getResources(),bitmap);
                        //StickerViewにDrawableStickerとして処理し、VIEWに押し込み
                        stickerView.addStickerMax(new DrawableSticker(drawable_bitmap), 20);

                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(1);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    showDialog(1);
                }
            }else if ( requestCode == REQUEST_EDIT_QR_COLOR ) {//QR編集
                // Shows the application's edit bitmap and keeps it in the field for bt_adjust.
                bitmap = app.getEditBitmap();
                BitmapDrawable drawable_bitmap = new BitmapDrawable(getResources(),bitmap);
                stickerView.addStickerMax(new DrawableSticker(drawable_bitmap), 20);
            }else if ( requestCode ==REQUESTCODE_SEAL_LIST ) {//保管庫からの戻り
                // The path is what gets fetched. The task runs on the thread pool while
                // non-cancelable dialog 11 waits for onFinishGetImageBitmapURL.
                String image_path = intent.getStringExtra("CABINET_SEAL_IMAGE_PATH");
                String rec_id = intent.getStringExtra("CABINET_SEAL_REC_ID");

                mGetImageBitmapUrlTask = new GetImageBitmapUrlTask(EditSealAdjustPictActivity.this, image_path, getApplicationContext());
                mGetImageBitmapUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                showDialog(11);

            }else if ( requestCode ==REQUESTCODE_DECO_IMAGE){//DecoList選択
                String imagePath = intent.getStringExtra("FarmeFilePath");
                String fileName = imagePath.split("DecoFolder2/", 0)[0];
                Bitmap decoBitmap;

                // The file at FarmeFilePath is decoded directly. It replaces every sticker on
                // screen rather than being added to them.
                decoBitmap = BitmapFactory.decodeFile(imagePath);
                BitmapDrawable drawable_bitmap = new BitmapDrawable(getResources(), decoBitmap);
                stickerView.removeAllStickers();//表示中の画像をすべて消す
                //StickerViewにDrawableStickerとして処理し、VIEWに押し込み
                stickerView.addStickerMax(new DrawableSticker(drawable_bitmap), 20);
            }
        }else{ //CANCELの時
            // On any non-OK result, the row created by cameraIntent is deleted so no empty entry
            // is left behind. Then, for every request code, the screen returns to the material
            // kind screen, sliding vertically only for REQUEST_EDIT_QR_COLOR.
            if (requestCode == REQUEST_CAMERA && cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
            }
            //印影選択画面に戻る
            Intent intent_org = new Intent(EditSealAdjustPictActivity.this, SelectEditSealMaterialKindActivity.class);
            intent_org.putExtra("EDIT_KIND", Kind);
            startActivity(intent_org);
            finish();
            if(requestCode == REQUEST_EDIT_QR_COLOR){
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
            }else{
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        }
    }

    /**
     * Returns a new bitmap rotated by the given number of degrees. createBitmap sizes the result
     * to the rotated bounds, so 90 and 270 swap width and height, and filtering smooths the
     * resampled pixels.
     */
    private static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Inserts a MediaStore row that points at the given file path through the _data column, as a
     * JPEG. The returned URI is not kept.
     */
    private void registerDatabase(String file){
        //画像のフルパスをMediaStoreに登録する
        ContentValues values = new ContentValues();
        ContentResolver contentResolver = getContentResolver();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put("_data", file);
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void onFinishGenerateSozaiQR(int result_code, String[] result_str) {
        // Only a 200 code with a non-null result goes further. If the first element is "ok", the
        // path in the second element is downloaded by GetGenQrImageTask; any other first element
        // shows dialog 7.
        if ((200 == result_code) && (null != result_str)) {
            if (result_str[0].equals("ok")) {
                String qr_path = result_str[1];
                new GetGenQrImageTask(EditSealAdjustPictActivity.this, qr_path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else{
                showDialog(7);
            }
        }
    }

    @Override
    public void onFinishGetGenQrImage(int result_code, Bitmap getBitmap) {
        // Shared by the QR and calendar chains, because both download through GetGenQrImageTask. A
        // progress dialog is dismissed only if its field shows it was created.
        if(pDialogGerQR != null) {
            dismissDialog(6);
        }
        if(pDialogGerCal != null) {
            dismissDialog(8);
        }

        if( 200 != result_code ){
            showDialog(7);
        }else{
            //取得した画像をオリジナル画像としてセットする
            ((MyApplication) getApplication()).setOriginalBitmap(getBitmap);

            Intent intent = new Intent(EditSealAdjustPictActivity.this, SelectEditSealOperationActivity.class);
            intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 5);
            startActivity(intent);
            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            finish();
        }
    }

    @Override
    public void onFinishGenerateSozaiCalendar(int result_code, String[] result_str) {
        // Same contract as the QR callback. The calendar image path in the second element goes
        // through the same download task, so onFinishGetGenQrImage finishes both chains.
        if ((200 == result_code) && (null != result_str)) {
            if (result_str[0].equals("ok")) {
                String cal_path = result_str[1];
                new GetGenQrImageTask(EditSealAdjustPictActivity.this, cal_path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else{
                showDialog(7);
            }
        }
    }

    @Override
    public void onFinishGetImageBitmapURL(Bitmap _bitmap){
        try {
            // dismissDialog throws when id 11 was never shown, so the call is wrapped and a
            // failure only logs.
            dismissDialog(11);
        }catch(Exception e){
            e.printStackTrace();
        }

        final Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

        //取得した印影画像を表示する
        BitmapDrawable drawable_bitmap = new BitmapDrawable(getResources(),_bitmap);
        // The fetched cabinet image replaces every sticker on screen, as with the deco result.
        stickerView.removeAllStickers();//表示中の画像をすべて消す
        //StickerViewにDrawableStickerとして処理し、VIEWに押し込み
        stickerView.addStickerMax(new DrawableSticker(drawable_bitmap), 20);
    }

    @Override
    public void onBackPressed() {
        // Back presses that reach this method are ignored. Leaving goes through the header back
        // button and dialog 9, or through the other buttons.
        return;
    }
}
