/*
 * Runs the decoration editor for a seal image. The bitmap held by the application object becomes
 * the StickerView background. The user then layers text stickers from EditTextActivity and image
 * decos from MaterialDecoListActivity, the camera or the gallery, and can add an outline stroke
 * traced along the chosen mold's points. Saving collects every sticker's data and the rendered
 * view and hands them to SaveSealTask, whose result leads either to the cabinet screen or to an
 * error dialog. When EDIT_KIND is 3, a stored seal is rebuilt through a callback chain: seal
 * detail, then the base image, then one download per deco counted in DecoSetCounter, and a full
 * sticker rebuild once that count returns to zero. Dialogs are addressed by integer ids through
 * showDialog and onCreateDialog, so each one is built once and then reused.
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
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.FreeHandCropView;
import com.evvavex.biziseal.HelloIconEvent;
import com.evvavex.biziseal.MoldList;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.mold.point_circle;
import com.evvavex.biziseal.mold.point_clorver;
import com.evvavex.biziseal.mold.point_cloud;
import com.evvavex.biziseal.mold.point_diamond;
import com.evvavex.biziseal.mold.point_diamond_jewelry;
import com.evvavex.biziseal.mold.point_diamond_landscape;
import com.evvavex.biziseal.mold.point_diamond_vertical;
import com.evvavex.biziseal.mold.point_dollerbag;
import com.evvavex.biziseal.mold.point_drop;
import com.evvavex.biziseal.mold.point_egg;
import com.evvavex.biziseal.mold.point_heart;
import com.evvavex.biziseal.mold.point_hexagon;
import com.evvavex.biziseal.mold.point_house;
import com.evvavex.biziseal.mold.point_house2;
import com.evvavex.biziseal.mold.point_mappin;
import com.evvavex.biziseal.mold.point_mt_fuji;
import com.evvavex.biziseal.mold.point_oblong;
import com.evvavex.biziseal.mold.point_oblong_landscape;
import com.evvavex.biziseal.mold.point_octagon;
import com.evvavex.biziseal.mold.point_paint;
import com.evvavex.biziseal.mold.point_plum;
import com.evvavex.biziseal.mold.point_plum2;
import com.evvavex.biziseal.mold.point_pudding;
import com.evvavex.biziseal.mold.point_rectangle;
import com.evvavex.biziseal.mold.point_rectangle_3_4_t;
import com.evvavex.biziseal.mold.point_rectangle_3_4_y;
import com.evvavex.biziseal.mold.point_rectangle_5_4_t;
import com.evvavex.biziseal.mold.point_rectangle_5_4_y;
import com.evvavex.biziseal.mold.point_rectangle_landscape;
import com.evvavex.biziseal.mold.point_rectangle_rounded;
import com.evvavex.biziseal.mold.point_rectangle_rounded_landscape;
import com.evvavex.biziseal.mold.point_rounded_square_100;
import com.evvavex.biziseal.mold.point_rounded_square_200;
import com.evvavex.biziseal.mold.point_rounded_square_300;
import com.evvavex.biziseal.mold.point_sakura;
import com.evvavex.biziseal.mold.point_shield1;
import com.evvavex.biziseal.mold.point_square;
import com.evvavex.biziseal.mold.point_star;
import com.evvavex.biziseal.mold.point_star2;
import com.evvavex.biziseal.mold.point_trapezoid;
import com.evvavex.biziseal.mold.point_triangle;
import com.evvavex.biziseal.mold.point_triangle_down;
import com.evvavex.biziseal.mold.point_triangle_left;
import com.evvavex.biziseal.mold.point_triangle_right;
import com.evvavex.biziseal.mold.point_virus;
import com.evvavex.biziseal.mold.point_virus2;
import com.evvavex.biziseal.mold.point_virus3;
import com.evvavex.biziseal.tasks.GetEditImageBitmapUrlMySealsTask;
import com.evvavex.biziseal.tasks.GetImageBitmapDecoUrlTask;
import com.evvavex.biziseal.tasks.GetSealDetailTask;
import com.evvavex.biziseal.tasks.SaveSealTask;
import com.evvavex.sticker.BitmapStickerIcon;
import com.evvavex.sticker.DeleteIconEvent;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.FlipHorizontallyEvent;
import com.evvavex.sticker.Sticker;
import com.evvavex.sticker.StickerView;
import com.evvavex.sticker.TextSticker;
import com.evvavex.sticker.ZoomIconEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements one finish listener for each background task it starts. Each task reports back
 * through the matching onFinish method below. That is how the save result and the three stages of
 * reloading a stored seal reach this screen on their way to the sticker view.
 */
public class EditSealFrameDecoActivity extends AppCompatActivity implements
        SaveSealTask.OnFinishSaveSealListener,
        GetSealDetailTask.OnFinishGetSealDetailListener,
        GetEditImageBitmapUrlMySealsTask.OnFinishGetEditImageBitmapURLMySealsListener,
        GetImageBitmapDecoUrlTask.OnFinishGetImageBitmapDecoURLListener
{

    private static final String TAG = EditSealFrameDecoActivity.class.getSimpleName();

    /**
     * Static, so every instance of this activity shares it. It is assigned from getApplication()
     * in onCreate, in loadSticker and in the save handlers. Through it the edit bitmap, the chosen
     * text colour and the typeface pass between this screen and EditTextActivity.
     */
    static MyApplication app;
    /**
     * Unlined copy of the edit bitmap, taken once in onCreate. Each width choice in dialog 2
     * redraws the outline from this bitmap, not from the current background. Picking a second
     * width therefore replaces the first stroke instead of drawing over it.
     */
    private Bitmap BmpCroppedImage;
    private StickerView stickerView;
    /**
     * Text sticker chosen for editing in dialog 9. The edit branch of onActivityResult writes the
     * returned text, font and colour straight into this object, so it must be set before
     * EditTextActivity answers with EditType "edit". Being static, it is shared by all instances
     * of the class.
     */
    private static TextSticker mRequsetChangeTextSticker;
    Bitmap bitmap_cross;
    /**
     * Button containers, each looked up once in onCreate and given its click listener there.
     */
    private LinearLayout LLBT_SAVE_SEAL;
    private LinearLayout LLBT_ADD_DECO;
    private LinearLayout LLBT_ADD_TEXT;
    private LinearLayout LLBT_ADD_TEXT2;
    private LinearLayout LLBT_ADD_DECO2;
    private LinearLayout LLBT_ADD_MOLD;
    private LinearLayout LLBT_ADD_MOLD_COLOR;
    private LinearLayout LLBT_RESET_ROTATE;
    private LinearLayout LLBT_ADJUST_CENTER;

    /**
     * Request code for EditTextActivity. Both add-text buttons and the edit option of dialog 9 use
     * it, and the returned EditType extra tells adding and editing apart.
     */
    private static final int REQUESTCODE_DECO_STRING = 1;
    /**
     * Request code for MaterialDecoListActivity. Its result carries the chosen deco's file path
     * and its display name.
     */
    private static final int REQUESTCODE_DECO_IMAGE = 2;
    /**
     * Used only for the read-permission request that onCreate makes when the image permission is
     * not yet granted.
     */
    private static final int REQUEST_MULTI_PERMISSIONS = 101;
    /**
     * Camera capture result code. The photo itself is read back from cameraUri, not from the
     * returned intent.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_GALLERY = 1003;
    /**
     * Shares the value 1003 with REQUEST_GALLERY. The two never meet in one callback: permission
     * results arrive in onRequestPermissionsResult, and picker results arrive in onActivityResult.
     */
    private static final int REQUEST_PERMISSION_GALLERY = 1003;
    /**
     * Latest image taken from the camera or the gallery, after any EXIF rotation. Each new pick
     * overwrites it before it is wrapped in a sticker.
     */
    Bitmap bitmap;
    /**
     * Set by cameraIntent before the camera is launched. onActivityResult opens this URI to read
     * the photo, so it must still hold the value from the launch that produced the result.
     */
    private Uri cameraUri;
    private String filePath;
    /**
     * Timestamp name built by cameraIntent. It is reused as the sticker name for the captured
     * photo.
     */
    private String CameraFileName;
    /**
     * Only onRequestPermissionsResult checks this code, and a granted result for it calls
     * loadSticker.
     */
    public static final int PERM_RQST_CODE = 110;

    //変数
    private boolean MoldLineFlag;
    /**
     * The four colour parts start at 255 each, the same opaque white that StColorCode spells out
     * as "#FFFFFFFF". addLine and the save request read only the string form.
     */
    private int     SetBorderColorAlpha;
    private int     SetBorderColorRed;
    private int     SetBorderColorGreen;
    private int     SetBorderColorBlue;
    /**
     * Outline stroke width in pixels on the 1568 by 1568 canvas used by addLine. Dialog 2 sets it
     * to 100, 60 or 35, and saving maps those exact floats to MaskNo "2", "1" and "0". The
     * equality tests hold because the same literals are both assigned and compared.
     */
    private float   SetBorderWidth;
    private String  StColorCode;
    /**
     * Frame image paths from the intent. The header back button hands them back unchanged when it
     * returns to EditSealFrameActivity.
     */
    private String FrameFilePath;
    private String FrameMaskFilePath;
    /**
     * Mold drawable ids. They are read only when mold_use_flag is true, and become -1 when that
     * extra is absent. When they are never read, they keep the int default 0, which is never a
     * valid resource id, so no mold branch in onCreate or in the save handlers matches.
     */
    private int MoldResourceId;
    private int MoldMaskResourceId;
    /**
     * Static outline of the chosen mold, rebuilt in every onCreate and read by addLine. Each
     * point's x and y come straight from the mold's point table and are drawn without scaling.
     */
    private static ArrayList<FreeHandCropView.Point> points;
    private int  CabinetKind;
    private String SealNameEdit;
    private String SealCreateType;
    private String SealCreateDate;
    private String mImagePath;
    private boolean MoldUseFlag;
    private String SealName;
    private String SealOpenFlag;
    /**
     * Value 3 means the screen was opened for a stored seal. onCreate then reads the CABINET_
     * extras and fetches the seal detail, and the back button returns to CabinetViewSeal.
     */
    private int EditKind;   //3:預かり証一覧
    /**
     * Empty for a new seal. For EDIT_KIND 3 it holds the stored record id, which is used both for
     * the detail request and for the save.
     */
    private String SealRecID;
    /**
     * Also chooses the back-button target and the kind label sent on save: 0 gives handcrop, 1
     * frame, 2 mold, and any other value raw. A mold in use forces the label to mold whatever this
     * holds.
     */
    private int AdjustType; //0:手動切抜き  1:ﾌﾚｰﾑ ２：型抜き
    /**
     * Read from the same ADJUST_SEAL_REQUEST_TYPE extra as RequestType, so the two always hold the
     * same value.
     */
    private int AdjustSealRequestType;

    private MoldList mold_list;
    /**
     * OS tag of the stored seal, set in onFinishGetSeal. Both later reload callbacks compare it
     * with "ios" to choose the coordinate conversion. The chain starts them only after
     * onFinishGetSeal has stored this value.
     */
    private String mCreateOS;
    float mAngle;
    float mScale;
    float mX;
    float mY;
    /**
     * Template text sticker built in onCreate. The add-text buttons read its typeface, and
     * testReplace swaps it into the view.
     */
    private TextSticker sticker;
    private String EditImagePath;
    /**
     * Keeps the detail request started for EDIT_KIND 3 referenced by the activity.
     */
    private GetSealDetailTask mGetSealDetailTask;
    /**
     * Passed as DownloadFilePath when an existing text sticker is edited. This file assigns it
     * only here.
     */
    private String mDownloadFilePath="";
    /**
     * Defaults to "0" and is replaced by the CABINET_IS_DOWNLOAD_FLAG extra for EDIT_KIND 3. The
     * back button returns it to CabinetViewSeal.
     */
    private String IsDownloadContentFlag;

    /**
     * Sticker double-tapped last, recorded only when it is a TextSticker. That check is what makes
     * the casts to TextSticker in dialog 9 valid.
     */
    private Sticker mEditSticker;
    /**
     * Sticker records of the stored seal. Each map carries kind, file_name, text, pos_x, pos_y,
     * scale, angle and colorcode, and deco records also carry deco_fileurl.
     */
    private ArrayList<Map<String,String>> mInfoList;
    private ImageView mIvFrame;
    /**
     * Background bitmap decoded from the downloaded edit image of a stored seal.
     */
    private Bitmap mDownloadImg;
    private int RequestType;    //3:千社札ワンポイント
    /**
     * Record count used as the rebuild loop bound. It is set from the same list that mListSealData
     * copies, so both have the same length.
     */
    private int mListSize;
    /**
     * Copy of the record list, taken when the base image arrives and read by the rebuild in
     * onFinishGetImageBitmapDecoURL.
     */
    ArrayList<Map<String,String>> mListSealData;
    /**
     * Number of deco downloads still pending. It goes up once for each deco task started and down
     * once for each deco callback. For three decos it climbs to 3 and then falls to 2, 1 and 0,
     * and only the callback that reaches 0 triggers the full rebuild.
     */
    private int DecoSetCounter;    //画像デコが読み込み完了したタイミング検知用
    /**
     * Downloaded deco bitmaps keyed by name, created only on the EDIT_KIND 3 path. Two records
     * with the same name share one entry, and the bitmap stored last wins.
     */
    Map<String, Bitmap> mMapDecoData;

    /**
     * Preferences file from which the save handlers also read the access token under key "p" and
     * the material list under MATERIAL_ARRAY_STRING_DECO.
     */
    private SharedPreferences mAppPrefs;



    /**
     * Method and class names looked up by reflection in onAttachedToWindow. They let it read the
     * display cutout's safe insets without a compile-time reference to DisplayCutout.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate, so the window is set up to draw behind
        // the system bars before any content view exists.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_seal_frame_deco);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Lets content extend into the cutout on the short edges. onResume repeats this window
        // setup and the bar visibility below.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバーを表示
        controller.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示
        controller.hide(WindowInsetsCompat.Type.navigationBars());

        // The save handlers and the detail request open the same preferences file by name.
        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);

        // No outline is drawn yet. Dialog 2 sets this to true, and saving sends LineFlag "1" only
        // in that case.
        MoldLineFlag = false;
        SetBorderColorAlpha = 255;
        SetBorderColorRed   = 255;
        SetBorderColorGreen = 255;
        SetBorderColorBlue  = 255;
        // Default thin width. It maps to MaskNo "0" on save even when no outline was drawn,
        // because MaskNo depends only on this value.
        SetBorderWidth = (float) 35.0;
        StColorCode    = "#FFFFFFFF";


        stickerView = (StickerView) findViewById(R.id.sticker_view2);
        stickerView.setDeafultCanvasSize(3);


        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_close_white_18dp), 0);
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

        //ステッカーツール設定
        stickerView.configDefaultIcons();

        //モールドON/OFF
        MoldUseFlag = getIntent().getBooleanExtra("mold_use_flag", false);

        // Mold ids are read only when the flag is set. Otherwise they stay 0, and the outline
        // table built further down ends up empty.
        if(MoldUseFlag == true){
            MoldResourceId      = getIntent().getIntExtra("mold_resource_id", -1);
            MoldMaskResourceId  = getIntent().getIntExtra("mold_mask_res_id", -1);
        }
        FrameFilePath         = "";
        FrameMaskFilePath     = "";
        // The key is spelled FarmeFilePath both here and in the back-button intent to
        // EditSealFrameActivity, and both sides must keep the same spelling.
        FrameFilePath         =  getIntent().getStringExtra("FarmeFilePath");
        FrameMaskFilePath     =  getIntent().getStringExtra("FrameMaskFilePath");
        // Missing extras fall back to 0 for EDIT_KIND and to -1 for ADJUST_TYPE. The -1 sends the
        // back button to the default selection screen.
        EditKind              =  getIntent().getIntExtra("EDIT_KIND",0);
        AdjustType            =  getIntent().getIntExtra("ADJUST_TYPE",-1);//0:手動切抜き  1:ﾌﾚｰﾑ ２：型抜き
        AdjustSealRequestType =  getIntent().getIntExtra("ADJUST_SEAL_REQUEST_TYPE",0);

        SealRecID = "";
        IsDownloadContentFlag = "0";
        // Reopening a stored seal. These extras hold everything needed to return to
        // CabinetViewSeal and to save again under the same record id.
        if(EditKind == 3){//預かり証からの遷移
            mImagePath  = getIntent().getStringExtra("CABINET_SEAL_IMAGE_PATH");
            SealNameEdit      = getIntent().getStringExtra("CABINET_SEAL_NAME");
            SealCreateType    = getIntent().getStringExtra("CABINET_SEAL_TYPE");
            SealCreateDate    = getIntent().getStringExtra("CABINET_SEAL_CREATE_DATE");
            SealRecID         = getIntent().getStringExtra("CABINET_SEAL_REC_ID");
            CabinetKind       = getIntent().getIntExtra("CABINET_KIND",0);
            SealOpenFlag      = getIntent().getStringExtra("CABINET_SEAL_OPEN_FLAG");
            IsDownloadContentFlag = getIntent().getStringExtra("CABINET_IS_DOWNLOAD_FLAG");
        }
        RequestType           = getIntent().getIntExtra("ADJUST_SEAL_REQUEST_TYPE",0);
        app 	= (MyApplication)this.getApplication();
        // The background starts as the application's edit bitmap. For EDIT_KIND 3 it is replaced
        // by the downloaded image once onFinishGetEditImageBitmapURLMySeals runs.
        BmpCroppedImage =  app.getEditBitmap();
        Drawable drawable = new BitmapDrawable(getResources(), BmpCroppedImage);
        stickerView.setBackground(drawable);

        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        // Template sticker with a transparent background drawable and black, centred text.
        // resizeText is called after the style is set, so the size reflects that style.
        sticker = new TextSticker(this);
        sticker.setDrawable(getResources().getDrawable(R.drawable.sticker_transparent_background));
        sticker.setTextColor(Color.BLACK);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();

        // Of these callbacks only the double tap acts; the others just log.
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
                // A double-tapped text sticker opens dialog 9. Any other sticker is reset with
                // set_default, and its boolean result is ignored here.
                if(sticker instanceof TextSticker) {
                    mEditSticker = sticker;
                    // onCreateDialog builds dialog 9 only once, and its listener reads
                    // mEditSticker when an item is clicked. The cached dialog therefore always
                    // acts on the sticker tapped last.
                    showDialog(9);
                }else{
                    stickerView.set_default();
                }

            }

            @Override
            public void onStickerZoomWithTwoFinger(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomWithTwoFinger");
            }

        });


        LLBT_SAVE_SEAL = findViewById(R.id.llbt_save);
        LLBT_SAVE_SEAL.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Dialog 4 asks for the seal name and starts the save from its positive button.
                showDialog(4);
            }
        });


        // Only the image read permission is checked. On API 33 and above that is
        // READ_MEDIA_IMAGES, and below it is READ_EXTERNAL_STORAGE.
        ArrayList<String> listRequestPermission = new ArrayList<>();
        // 取得する権限の確認
        //API 33以上は別の権限になっているためAPIレベルでの分岐が必要
        if(Build.VERSION.SDK_INT > 32){
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED)
                listRequestPermission.add(android.Manifest.permission.READ_MEDIA_IMAGES);
        }else {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)
                listRequestPermission.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // A missing permission is requested under REQUEST_MULTI_PERMISSIONS. loadSticker runs
        // straight away only when the permission is already granted.
        if (!listRequestPermission.isEmpty()) {
            // 権限をリクエスト
            ActivityCompat.requestPermissions(
                    this,
                    listRequestPermission.toArray(new String[0]),
                    REQUEST_MULTI_PERMISSIONS);

        } else {
            loadSticker();
        }

        //テキスト記入
        LLBT_ADD_TEXT = findViewById(R.id.llbt_add_text);
        LLBT_ADD_TEXT.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // Starts the text editor in add mode with empty text, after setting black as the
                // application's colour code.
                Intent sendIntent = new Intent(EditSealFrameDecoActivity.this, EditTextActivity.class);
                sendIntent.putExtra("EditText","");
                sendIntent.putExtra("EditType","add");
                Typeface Font         = sticker.getTypeface();
                app.setColorCode(Color.BLACK);
                sendIntent.putExtra("DownloadFilePath","");
                startActivityForResult(sendIntent, REQUESTCODE_DECO_STRING);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

                // startActivityForResult only queues the launch. Clearing the typeface here
                // therefore still happens before the editor opens, so new text starts without a
                // font carried over.
                app.clearTypeface();

            }
        });

        //テキスト記入
        LLBT_ADD_TEXT2 = findViewById(R.id.llbt_add_text_mold);
        LLBT_ADD_TEXT2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // Same launch as the first add-text button, except that the application's typeface
                // is not cleared, so a font set earlier stays in place.
                Intent sendIntent = new Intent(EditSealFrameDecoActivity.this, EditTextActivity.class);

                sendIntent.putExtra("EditText","");
                sendIntent.putExtra("EditType","add");
                Typeface Font         = sticker.getTypeface();
                app.setColorCode(Color.BLACK);
                sendIntent.putExtra("DownloadFilePath","");
                startActivityForResult(sendIntent, REQUESTCODE_DECO_STRING);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });


        //デコ追加
        LLBT_ADD_DECO = findViewById(R.id.llbt_add_deco);
        LLBT_ADD_DECO.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // Both deco buttons open the material list. The chosen file comes back to the
                // REQUESTCODE_DECO_IMAGE branch of onActivityResult.
                Intent sendIntent = new Intent(EditSealFrameDecoActivity.this, MaterialDecoListActivity.class);
                startActivityForResult(sendIntent, REQUESTCODE_DECO_IMAGE);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

            }
        });

        //デコ追加
        LLBT_ADD_DECO2 = findViewById(R.id.llbt_add_deco_mold);
        LLBT_ADD_DECO2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent sendIntent = new Intent(EditSealFrameDecoActivity.this, MaterialDecoListActivity.class);
                startActivityForResult(sendIntent, REQUESTCODE_DECO_IMAGE);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

            }
        });

        //モールド
        points = new ArrayList<FreeHandCropView.Point>();
        // Copies the chosen mold's outline into points. For each index below getMoldLength, row 0
        // of the mold table gives x and row 1 gives y. At most one branch matches, and with no
        // match the list stays empty, so addLine draws nothing.
        if(MoldResourceId == R.drawable.mold_egg) {
            for (int point_egg_count = 0; point_egg_count < point_egg.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                // Index 0 reads the first vertex, so points keeps the table's order, which is the
                // order addLine follows when it joins them.
                point.x = (float) point_egg.getMoldPoint(0, point_egg_count);
                point.y = (float) point_egg.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_heart) {
            for (int point_egg_count = 0; point_egg_count < point_heart.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_heart.getMoldPoint(0, point_egg_count);
                point.y = (float) point_heart.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rounded_square_100) {
            for (int point_egg_count = 0; point_egg_count < point_rounded_square_100.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_rounded_square_100.getMoldPoint(0, point_egg_count);
                point.y = (float) point_rounded_square_100.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rounded_square_200) {
            for (int point_egg_count = 0; point_egg_count < point_rounded_square_200.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_rounded_square_200.getMoldPoint(0, point_egg_count);
                point.y = (float) point_rounded_square_200.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rounded_square_300) {
            for (int point_egg_count = 0; point_egg_count < point_rounded_square_300.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_rounded_square_300.getMoldPoint(0, point_egg_count);
                point.y = (float) point_rounded_square_300.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_star) {
            for (int point_egg_count = 0; point_egg_count < point_star.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_star.getMoldPoint(0, point_egg_count);
                point.y = (float) point_star.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_hexagon) {
            for (int point_egg_count = 0; point_egg_count < point_hexagon.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_hexagon.getMoldPoint(0, point_egg_count);
                point.y = (float) point_hexagon.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_shield1) {
            for (int point_egg_count = 0; point_egg_count < point_shield1.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_shield1.getMoldPoint(0, point_egg_count);
                point.y = (float) point_shield1.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_clorver) {
            for (int point_egg_count = 0; point_egg_count < point_clorver.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_clorver.getMoldPoint(0, point_egg_count);
                point.y = (float) point_clorver.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_drop) {
            for (int point_egg_count = 0; point_egg_count < point_drop.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_drop.getMoldPoint(0, point_egg_count);
                point.y = (float) point_drop.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_mappin) {
            for (int point_egg_count = 0; point_egg_count < point_mappin.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_mappin.getMoldPoint(0, point_egg_count);
                point.y = (float) point_mappin.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_virus) {
            for (int point_egg_count = 0; point_egg_count < point_virus.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_virus.getMoldPoint(0, point_egg_count);
                point.y = (float) point_virus.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_virus2) {
            for (int point_egg_count = 0; point_egg_count < point_virus2.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_virus2.getMoldPoint(0, point_egg_count);
                point.y = (float) point_virus2.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_virus3) {
            for (int point_egg_count = 0; point_egg_count < point_virus3.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_virus3.getMoldPoint(0, point_egg_count);
                point.y = (float) point_virus3.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_cloud) {
            for (int point_egg_count = 0; point_egg_count < point_cloud.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_cloud.getMoldPoint(0, point_egg_count);
                point.y = (float) point_cloud.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_circle) {
            for (int point_egg_count = 0; point_egg_count < point_circle.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_circle.getMoldPoint(0, point_egg_count);
                point.y = (float) point_circle.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rectangle_rounded_landscape) {
            for (int point_egg_count = 0; point_egg_count < point_rectangle_rounded_landscape.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_rectangle_rounded_landscape.getMoldPoint(0, point_egg_count);
                point.y = (float) point_rectangle_rounded_landscape.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rectangle_rounded) {
            for (int point_egg_count = 0; point_egg_count < point_rectangle_rounded.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_rectangle_rounded.getMoldPoint(0, point_egg_count);
                point.y = (float) point_rectangle_rounded.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_triangle) {
            for (int point_egg_count = 0; point_egg_count < point_triangle.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_triangle.getMoldPoint(0, point_egg_count);
                point.y = (float) point_triangle.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_triangle_right) {
            for (int point_egg_count = 0; point_egg_count < point_triangle_right.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_triangle_right.getMoldPoint(0, point_egg_count);
                point.y = (float) point_triangle_right.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_triangle_down) {
            for (int point_egg_count = 0; point_egg_count < point_triangle_down.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_triangle_down.getMoldPoint(0, point_egg_count);
                point.y = (float) point_triangle_down.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_triangle_left) {
            for (int point_egg_count = 0; point_egg_count < point_triangle_left.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_triangle_left.getMoldPoint(0, point_egg_count);
                point.y = (float) point_triangle_left.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_oblong) {
            for (int point_egg_count = 0; point_egg_count < point_oblong.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_oblong.getMoldPoint(0, point_egg_count);
                point.y = (float) point_oblong.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_oblong_landscape) {
            for (int point_egg_count = 0; point_egg_count < point_oblong_landscape.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_oblong_landscape.getMoldPoint(0, point_egg_count);
                point.y = (float) point_oblong_landscape.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_trapezoid) {
            for (int point_egg_count = 0; point_egg_count < point_trapezoid.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_trapezoid.getMoldPoint(0, point_egg_count);
                point.y = (float) point_trapezoid.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_pudding) {
            for (int point_egg_count = 0; point_egg_count < point_pudding.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_pudding.getMoldPoint(0, point_egg_count);
                point.y = (float) point_pudding.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rectangle) {
            for (int point_egg_count = 0; point_egg_count < point_rectangle.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_rectangle.getMoldPoint(0, point_egg_count);
                point.y = (float) point_rectangle.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rectangle_landscape) {
            for (int point_egg_count = 0; point_egg_count < point_rectangle_landscape.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_rectangle_landscape.getMoldPoint(0, point_egg_count);
                point.y = (float) point_rectangle_landscape.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_plum) {
            for (int point_egg_count = 0; point_egg_count < point_plum.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_plum.getMoldPoint(0, point_egg_count);
                point.y = (float) point_plum.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_plum2) {
            for (int point_egg_count = 0; point_egg_count < point_plum2.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_plum2.getMoldPoint(0, point_egg_count);
                point.y = (float) point_plum2.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_octagon) {
            for (int point_egg_count = 0; point_egg_count < point_octagon.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_octagon.getMoldPoint(0, point_egg_count);
                point.y = (float) point_octagon.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_diamond_landscape) {
            for (int point_egg_count = 0; point_egg_count < point_diamond_landscape.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_diamond_landscape.getMoldPoint(0, point_egg_count);
                point.y = (float) point_diamond_landscape.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_diamond_vertical) {
            for (int point_egg_count = 0; point_egg_count < point_diamond_vertical.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_diamond_vertical.getMoldPoint(0, point_egg_count);
                point.y = (float) point_diamond_vertical.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_diamond) {
            for (int point_egg_count = 0; point_egg_count < point_diamond.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_diamond.getMoldPoint(0, point_egg_count);
                point.y = (float) point_diamond.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_mt_fuji) {
            for (int point_egg_count = 0; point_egg_count < point_mt_fuji.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_mt_fuji.getMoldPoint(0, point_egg_count);
                point.y = (float) point_mt_fuji.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_dollerbag) {
            for (int point_egg_count = 0; point_egg_count < point_dollerbag.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_dollerbag.getMoldPoint(0, point_egg_count);
                point.y = (float) point_dollerbag.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_house) {
            for (int point_egg_count = 0; point_egg_count < point_house.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_house.getMoldPoint(0, point_egg_count);
                point.y = (float) point_house.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_house2) {
            for (int point_egg_count = 0; point_egg_count < point_house2.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_house2.getMoldPoint(0, point_egg_count);
                point.y = (float) point_house2.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_paint) {
            for (int point_egg_count = 0; point_egg_count < point_paint.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_paint.getMoldPoint(0, point_egg_count);
                point.y = (float) point_paint.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_star2) {
            for (int point_egg_count = 0; point_egg_count < point_star2.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_star2.getMoldPoint(0, point_egg_count);
                point.y = (float) point_star2.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_diamond_jewelry) {
            for (int point_egg_count = 0; point_egg_count < point_diamond_jewelry.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_diamond_jewelry.getMoldPoint(0, point_egg_count);
                point.y = (float) point_diamond_jewelry.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_sakura) {
            for (int point_egg_count = 0; point_egg_count < point_sakura.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_sakura.getMoldPoint(0, point_egg_count);
                point.y = (float) point_sakura.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_square) {
            for (int point_egg_count = 0; point_egg_count < point_square.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_square.getMoldPoint(0, point_egg_count);
                point.y = (float) point_square.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rectangle_3_4_t) {
            for (int point_egg_count = 0; point_egg_count < point_rectangle_3_4_t.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_rectangle_3_4_t.getMoldPoint(0, point_egg_count);
                point.y = (float) point_rectangle_3_4_t.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rectangle_3_4_y) {
            for (int point_egg_count = 0; point_egg_count < point_rectangle_3_4_y.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_rectangle_3_4_y.getMoldPoint(0, point_egg_count);
                point.y = (float) point_rectangle_3_4_y.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rectangle_5_4_t) {
            for (int point_egg_count = 0; point_egg_count < point_rectangle_5_4_t.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_rectangle_5_4_t.getMoldPoint(0, point_egg_count);
                point.y = (float) point_rectangle_5_4_t.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rectangle_5_4_y) {
            for (int point_egg_count = 0; point_egg_count < point_rectangle_5_4_y.getMoldLength(); point_egg_count++) {
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float) point_rectangle_5_4_y.getMoldPoint(0, point_egg_count);
                point.y = (float) point_rectangle_5_4_y.getMoldPoint(1, point_egg_count);
                points.add(point);
            }
        }
        //モールド
        LLBT_ADD_MOLD = findViewById(R.id.llbt_add_mold);
        LLBT_ADD_MOLD.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Dialog 2 lets the user choose a thick, medium or thin outline, or cancel.
                showDialog(2);
            }
        });

        //着色ちょい先まわし
        LLBT_ADD_MOLD_COLOR = findViewById(R.id.llbt_add_mold_color);
        LLBT_ADD_MOLD_COLOR.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });

        //ヘッダー　戻るボタン
        Button button_header_back = findViewById(R.id.button_header_back);
        button_header_back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // For a stored seal, back reopens CabinetViewSeal with the extras this screen was
                // opened with. This activity is not finished on that path.
                if (EditKind == 3) {//預かり証からの遷移
                    Intent intent = new Intent(EditSealFrameDecoActivity.this, CabinetViewSeal.class);
                    intent.putExtra("CABINET_SEAL_IMAGE_PATH", mImagePath);
                    // A name typed into dialog 4 takes priority over the original one, because
                    // SealName is set when that dialog's save button is pressed.
                    intent.putExtra("CABINET_SEAL_NAME", SealName != null ? SealName : SealNameEdit);
                    intent.putExtra("CABINET_SEAL_TYPE", SealCreateType);
                    intent.putExtra("CABINET_SEAL_CREATE_DATE", SealCreateDate);
                    intent.putExtra("CABINET_SEAL_REC_ID", SealRecID);
                    intent.putExtra("CABINET_SEAL_OPEN_FLAG", SealOpenFlag);
                    intent.putExtra("CABINET_IS_DOWNLOAD_FLAG", IsDownloadContentFlag);
                    intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

                } else {
                    // Back goes to the screen that produced the image: 0 to handcrop, 1 to frame,
                    // 2 to the mold outline screen. Any other value, including -1 when ADJUST_TYPE
                    // was absent, goes to the selection screen. Each of these branches finishes
                    // this activity.
                    switch (AdjustType) {
                        case 0:
                            Intent intent0 = new Intent(EditSealFrameDecoActivity.this, EditSealAdjustPictActivity.class);
                            intent0.putExtra("ADJUST_SEAL_REQUEST_TYPE", AdjustSealRequestType);
                            // Uses the same key as the line above, so this value replaces it. Both
                            // come from the same intent extra, so the final value is the same.
                            intent0.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                            startActivity(intent0);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                            break;
                        case 1:
                            Intent intent1 = new Intent(EditSealFrameDecoActivity.this, EditSealFrameActivity.class);
                            intent1.putExtra("FarmeFilePath", FrameFilePath);
                            intent1.putExtra("FrameMaskFilePath", FrameMaskFilePath);
                            intent1.putExtra("EDIT_KIND", EditKind);
                            intent1.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                            startActivity(intent1);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                            break;
                        case 2:
                            Intent intent2 = new Intent(EditSealFrameDecoActivity.this, EditMoldLineActivity.class);
                            // Passes back the mold ids this screen received, together with the
                            // edit kind and request type.
                            intent2.putExtra("mold_res_id", MoldResourceId);
                            intent2.putExtra("mold_mask_res_id", MoldMaskResourceId);
                            intent2.putExtra("EDIT_KIND", EditKind);
                            intent2.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                            startActivity(intent2);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                            break;
                        default:
                            Intent intent3 = new Intent(EditSealFrameDecoActivity.this, SelectEditSealOperationActivity.class);
                            intent3.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                            startActivity(intent3);
                            finish();
                            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                            break;

                    }

                }
            }
        });

        // Reloading a stored seal starts the callback chain with the detail request. Dialog 6
        // stays up until the base image arrives. The deco map and counter are created here because
        // the deco callbacks depend on them.
        if(EditKind == 3) {//預かり証からの遷移
            SharedPreferences setting = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
            // The access token is stored under key "p", and an absent value becomes an empty
            // string.
            String AccessToken  = setting.getString("p", "");
            String URL = "https://api.seal-service.example/api/sp/get_seal_detail";
            // Parameter order: an identifier string, then the record id, then the token.
            String[] params = {"biziseal", SealRecID,AccessToken};
            mGetSealDetailTask = new GetSealDetailTask(EditSealFrameDecoActivity.this, URL,getApplicationContext());
            mGetSealDetailTask.execute(params);
            showDialog(6);
            mMapDecoData = new HashMap<String, Bitmap>();
            DecoSetCounter = 0;

        }

        //タイトル見出し変更
        if(RequestType == 3){
            // Request type 3 swaps the header and save-button titles for the one-point variant.
            // The save handlers also send a different term code for it.
            TextView textView_home_manual = findViewById(R.id.textView_home_manual);
            textView_home_manual.setText(getResources().getString(R.string.header_title_edit_senzya_onepoint));
            TextView tv_button_title_add_picture = findViewById(R.id.tv_button_title_add_picture);
            tv_button_title_add_picture.setText(getResources().getString(R.string.button_title_save_senzya_onepoint));
        }

        //解除ボタン
        LLBT_RESET_ROTATE = findViewById(R.id.llbt_reset_rotate);
        LLBT_RESET_ROTATE.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // set_default reports false when it cannot act, and dialog 11 is then shown as a
                // caution.
                boolean blStatus = stickerView.set_default();
                if(!blStatus){
                    showDialog(11);
                }

            }
        });

        //中央寄せボタン
        LLBT_ADJUST_CENTER= findViewById(R.id.llbt_adjust_center);
        LLBT_ADJUST_CENTER.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same pattern for centring: a false result from adjust_center shows dialog 11.
                boolean blStatus = stickerView.adjust_center();
                if(!blStatus){
                    showDialog(11);
                }
            }
        });

        // 「戻る」ボタンのイベントを無効
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            // The callback is enabled and does nothing, so it consumes the system back gesture.
            // Leaving this screen goes only through the header back button and its explicit
            // navigation.
            @Override
            public void handleOnBackPressed() {
                // 何もしない
            }
        };

        // コールバックを登録（第1引数：LifecycleOwner, 第2引数：コールバック）
        getOnBackPressedDispatcher().addCallback(this, callback);

    }
    /**
     * Applies the cutout mode and bar visibility again each time the screen resumes. The same
     * window state is then requested after returning from the editor, the picker or the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバーを表示
        controller.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示
        controller.hide(WindowInsetsCompat.Type.navigationBars());

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Reads the application's edit bitmap into a local variable that shadows the field, so this
     * call does not change the field set in onCreate.
     */
    private void loadSticker() {

        ImageView iv_frame = findViewById(R.id.iv_frame);

        app 	= (MyApplication)this.getApplication();
        Bitmap BmpCroppedImage =  app.getEditBitmap();
        Drawable drawable = new BitmapDrawable(getResources(), BmpCroppedImage);
    }
    /**
     * Replaces the current sticker with the template text sticker.
     */
    public void testReplace(View v) {
        stickerView.replace(sticker);
    }
    /**
     * Toggles the locked state of the whole sticker view.
     */
    public void testLock(View v) {
        stickerView.setLocked(!stickerView.isLocked());
    }
    public void testRemove(View v) {
        stickerView.removeCurrentSticker();
    }
    public void testRemoveAll(View v) {

        stickerView.removeAllStickers();

    }
    /**
     * Clears every sticker and then calls loadSticker. Neither call in this file sets the
     * background.
     */
    public void reset(View v) {
        stickerView.removeAllStickers();
        loadSticker();
    }
    /**
     * Adds a black, centred text sticker with no text, passing an empty string as the second
     * argument.
     */
    public void testAdd(View v) {
        TextSticker sticker = new TextSticker(this);
        sticker.setTextColor(Color.BLACK);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();

        stickerView.addSticker(sticker,"");

    }
    /**
     * Builds dialogs by id for showDialog. The Activity caches each dialog after its first
     * creation, so each case below runs once per id for each activity instance. Anything a dialog
     * needs at click time is read from fields when the click happens.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog ret = null;
        // The result of the base implementation is ignored; only the switch below decides which
        // dialog is built.
        super.onCreateDialog(id);
        switch (id) {
            // Dialog 0 offers camera, library or cancel. The camera entry goes to cameraIntent,
            // and the library entry opens a chooser for any image type.
            case 0:
                final String[] MEDIA_TYPE = {
                        this.getResources().getString(R.string.dialog_select_media_type_camera),
                        this.getResources().getString(R.string.dialog_select_media_type_library),
                        this.getResources().getString(R.string.dialog_select_cancel)
                };

                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setTitle(R.string.dialog_title_select_media_type);
                b.setItems(MEDIA_TYPE, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                //カメラ起動
                                cameraIntent();
                                break;
                            case 1:
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                Intent nIntent = Intent.createChooser(intent , "ギャラリーアプリを選択");
                                // The library choice launches without going through
                                // checkPermission. Its result is handled by the REQUEST_GALLERY
                                // branch.
                                startActivityForResult(nIntent, REQUEST_GALLERY);
                                break;
                            case 2:
                                break;
                        }
                    }
                });
                ret = b.create();
                break;

            // Dialog 1: confirming goes to CabinetSealActivity with a request to fetch thumbnails
            // from the server, then finishes this screen.
            case 1:
                AlertDialog.Builder mainbuilder = new AlertDialog.Builder(this);
                mainbuilder.setTitle(getResources().getString(R.string.dialog_title_confirm_upload));
                mainbuilder.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));
                mainbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent sendIntent = new Intent(EditSealFrameDecoActivity.this, CabinetSealActivity.class);
                        sendIntent.putExtra("CABINET_GET_THUM_KIND","GET_SERVER");
                        sendIntent.putExtra("CABINET_GET_RESULT_TYPE",0);
                        startActivity(sendIntent);
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        finish();
                    }
                });

                ret = mainbuilder.create();
                break;

            // Dialog 2: the three widths map to 100, 60 and 35 pixels. Cancel leaves the width,
            // the flag and the background unchanged.
            case 2:

                final String[] SetBorderWidths = {
                        "太",
                        "中",
                        "細",
                        this.getResources().getString(R.string.dialog_select_cancel)
                };

                AlertDialog.Builder mainbuilder1 = new AlertDialog.Builder(this);
                mainbuilder1.setTitle("切抜き線太さ設定");
                mainbuilder1.setItems(SetBorderWidths, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                SetBorderWidth = (float) 100.0;
                                // Redraws from the unlined BmpCroppedImage with the current
                                // colour. The new background is a 1568 by 1568 bitmap with exactly
                                // one outline.
                                Bitmap BmpLineImage = addLine(BmpCroppedImage,StColorCode,SetBorderWidth);
                                Drawable drawable = new BitmapDrawable(getResources(), BmpLineImage);
                                stickerView.setBackground(drawable);
                                // Marks that an outline is present, so the save sends LineFlag
                                // "1".
                                MoldLineFlag = true;
                                break;
                            case 1:
                                SetBorderWidth =  (float) 60.0;
                                BmpLineImage = addLine(BmpCroppedImage,StColorCode,SetBorderWidth);
                                drawable = new BitmapDrawable(getResources(), BmpLineImage);
                                stickerView.setBackground(drawable);
                                MoldLineFlag = true;
                                break;
                            case 2:
                                SetBorderWidth = (float) 35.0;
                                BmpLineImage = addLine(BmpCroppedImage,StColorCode,SetBorderWidth);
                                drawable = new BitmapDrawable(getResources(), BmpLineImage);
                                stickerView.setBackground(drawable);
                                MoldLineFlag = true;
                                break;
                            case 3:
                                break;
                        }
                    }
                });

                ret = mainbuilder1.create();
                break;

            // Dialog 3 is the blocking save progress indicator. It cannot be cancelled, and
            // onFinishSaveSeal dismisses it.
            case 3:
                ProgressDialog progressDialog = new ProgressDialog(EditSealFrameDecoActivity.this);
                progressDialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);

                ret = progressDialog;

                break;
            // Dialog 4: name input and save. Because the dialog is cached, the EditText and its
            // text survive between openings. The cabinet name is filled in only on the first
            // build, and only for EDIT_KIND 3.
            case 4:

                        EditText et_pref_keyword_api = new EditText(this);
                        et_pref_keyword_api.requestFocus();
                        et_pref_keyword_api.setHint(getResources().getString(R.string.dialog_title_input_seal_name_hint));

                        AlertDialog.Builder dlInputDialogPrefKeywordApi = new AlertDialog.Builder(this);
                        dlInputDialogPrefKeywordApi.setTitle(getResources().getString(R.string.dialog_title_input_seal_name));
                        dlInputDialogPrefKeywordApi.setMessage(getResources().getString(R.string.dialog_message_input_seal_name));
                        dlInputDialogPrefKeywordApi.setView(et_pref_keyword_api);
                    if(EditKind == 3){
                        et_pref_keyword_api.setText(getIntent().getStringExtra("CABINET_SEAL_NAME"));
                    }

                        // The positive button does all the save preparation on the main thread,
                        // including rendering the view, up to the point where SaveSealTask starts.
                        dlInputDialogPrefKeywordApi.setPositiveButton(
                                getResources().getString(R.string.dialog_button_save),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Stored in the field, so the back button can use it too.
                                        // An empty name is passed on as it is.
                                        SealName = et_pref_keyword_api.getText().toString();

                                        ArrayList<HashMap> sticker_data = new ArrayList<>();
                                        // Each entry describes one sticker in the view. The code
                                        // below relies on the string keys "file_name" and "kind",
                                        // and kind must be non-null.
                                        sticker_data = stickerView.getAllStickers();

                                        String RecID = "";
                                        ArrayList<HashMap> ret_data = new ArrayList<>();
                                        // ret_data gets one map per deco sticker, holding its file
                                        // name and its matched record id. Text stickers get no
                                        // entry here.
                                        for (int i = 0; i < sticker_data.size(); i++) {
                                            HashMap hashMap = new HashMap();
                                            HashMap sticker_data_value = sticker_data.get(i);
                                            String filename = (String) sticker_data_value.get("file_name");
                                            String kind = (String) sticker_data_value.get("kind");

                                            // The record_id is found by substring. A stored
                                            // filename of "dir/a.png" matches a sticker file_name
                                            // of "a.png", and so would "xa.png". Every entry is
                                            // checked, and the last match wins. RecID sits outside
                                            // the sticker loop but is cleared for each deco, so a
                                            // deco with no match goes out with "".
                                            if(kind.equals("deco")){
                                                RecID = "";
                                                mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
                                                Gson gson = new Gson();
                                                // The material list is parsed from JSON once for
                                                // each deco sticker. Gson returns null for a null
                                                // string, so the MATERIAL_ARRAY_STRING_DECO key must
                                                // hold a JSON array whenever a deco sticker is
                                                // present. Each entry must have both filename and
                                                // record_id.
                                                ArrayList<HashMap> hashMapItem = gson.fromJson(mAppPrefs.getString("MATERIAL_ARRAY_STRING_DECO", null), new TypeToken<ArrayList<HashMap>>() {
                                                }.getType());
                                                for(int j = 0; j < hashMapItem.size(); j++){
                                                    String compare_string = hashMapItem.get(j).get("filename").toString();
                                                    if(compare_string.contains(filename)){
                                                        RecID = hashMapItem.get(j).get("record_id").toString();;//レコードIDを取得
                                                    }
                                                }
                                                hashMap.put("file_name",filename);
                                                hashMap.put("record_id",RecID);
                                                ret_data.add(hashMap);
                                           }
                                        }

                                        SharedPreferences setting = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
                                        String AccessToken  = setting.getString("p", "");
                                        app 	= (MyApplication)EditSealFrameDecoActivity.this.getApplication();
                                        // The application's edit bitmap is sent alongside the
                                        // result that the sticker view renders from its current
                                        // contents.
                                        Bitmap BmpCroppedImage =  app.getEditBitmap();
                                        Bitmap bmpResultImage = stickerView.createBitmap();
                                        String SealKindLabel = "raw";
                                        // Label from how the image was cut: 0 gives handcrop, 1
                                        // frame and 2 mold. Any other value keeps raw.
                                        switch (AdjustType) {
                                            case 0:
                                                SealKindLabel = "handcrop";
                                                break;
                                            case 1:
                                                SealKindLabel = "frame";
                                                break;
                                            case 2:
                                                SealKindLabel = "mold";
                                                break;
                                        }
                                        String SealMaskNo = "";
                                        String LineFlag = "0";
                                        String MaskNo = "";

                                        // A mold in use forces the label to mold, whatever
                                        // ADJUST_TYPE was passed, and fills the three mold fields.
                                        // Without a mold, SealMaskNo and MaskNo stay empty and
                                        // LineFlag stays "0".
                                        if(MoldUseFlag == true){
                                            SealKindLabel = "mold";
                                            if(MoldLineFlag){
                                                LineFlag      = "1";
                                            }else{
                                                LineFlag      = "0";
                                            }
                                            // Width to MaskNo: 35 gives "0", 60 gives "1" and 100
                                            // gives "2". With the default 35 and no outline
                                            // chosen, MaskNo is still "0".
                                            if(SetBorderWidth == (float) 35.0){
                                                MaskNo = "0";
                                            }else if(SetBorderWidth == (float) 60.0){
                                                MaskNo = "1";
                                            }else if(SetBorderWidth == (float) 100.0){
                                                MaskNo = "2";
                                            }
                                            //ここにMaskNoを振り直す
                                            if(MoldResourceId == R.drawable.mold_egg){
                                                // mold_egg sends "1". Each branch of this chain maps
                                                // one mold drawable to the number sent as
                                                // SealMaskNo, for example mold_heart to "2". An id
                                                // with no branch leaves it empty. Dialog 5 holds the
                                                // same table, so the two must change together.
                                                SealMaskNo = "1";
                                            }else if(MoldResourceId == R.drawable.mold_heart) {
                                                SealMaskNo = "2";
                                            }else if(MoldResourceId == R.drawable.mold_rounded_square_100) {
                                                SealMaskNo = "3";
                                            }else if(MoldResourceId == R.drawable.mold_rounded_square_200) {
                                                SealMaskNo = "4";
                                            }else if(MoldResourceId == R.drawable.mold_rounded_square_300) {
                                                SealMaskNo = "5";
                                            }else if(MoldResourceId == R.drawable.mold_star) {
                                                SealMaskNo = "6";
                                            }else if(MoldResourceId == R.drawable.mold_hexagon) {
                                                SealMaskNo = "7";
                                            }else if(MoldResourceId == R.drawable.mold_shield1) {
                                                SealMaskNo = "8";
                                            }else if(MoldResourceId == R.drawable.mold_clorver) {
                                                SealMaskNo = "9";
                                            }else if(MoldResourceId == R.drawable.mold_drop) {
                                                SealMaskNo = "10";
                                            }else if(MoldResourceId == R.drawable.mold_mappin) {
                                                SealMaskNo = "11";
                                            }else if(MoldResourceId == R.drawable.mold_virus) {
                                                SealMaskNo = "12";
                                            }else if(MoldResourceId == R.drawable.mold_virus2) {
                                                SealMaskNo = "13";
                                            }else if(MoldResourceId == R.drawable.mold_virus3) {
                                                SealMaskNo = "14";
                                            }else if(MoldResourceId == R.drawable.mold_cloud) {
                                                SealMaskNo = "15";
                                            }else if(MoldResourceId == R.drawable.mold_circle) {
                                                SealMaskNo = "16";
                                            }else if(MoldResourceId == R.drawable.mold_rectangle_rounded_landscape) {
                                                SealMaskNo = "17";
                                            }else if(MoldResourceId == R.drawable.mold_rectangle_rounded) {
                                                SealMaskNo = "18";
                                            }else if(MoldResourceId == R.drawable.mold_triangle) {
                                                SealMaskNo = "19";
                                            }else if(MoldResourceId == R.drawable.mold_triangle_right) {
                                                SealMaskNo = "20";
                                            }else if(MoldResourceId == R.drawable.mold_triangle_down) {
                                                SealMaskNo = "21";
                                            }else if(MoldResourceId == R.drawable.mold_triangle_left) {
                                                SealMaskNo = "23";
                                            }else if(MoldResourceId == R.drawable.mold_oblong) {
                                                SealMaskNo = "24";
                                            }else if(MoldResourceId == R.drawable.mold_oblong_landscape) {
                                                SealMaskNo = "25";
                                            }else if(MoldResourceId == R.drawable.mold_trapezoid) {
                                                SealMaskNo = "26";
                                            }else if(MoldResourceId == R.drawable.mold_pudding) {
                                                SealMaskNo = "27";
                                            }else if(MoldResourceId == R.drawable.mold_rectangle) {
                                                SealMaskNo = "28";
                                            }else if(MoldResourceId == R.drawable.mold_rectangle_landscape) {
                                                SealMaskNo = "29";
                                            }else if(MoldResourceId == R.drawable.mold_plum) {
                                                SealMaskNo = "30";
                                            }else if(MoldResourceId == R.drawable.mold_plum2) {
                                                SealMaskNo = "31";
                                            }else if(MoldResourceId == R.drawable.mold_octagon) {
                                                SealMaskNo = "32";
                                            }else if(MoldResourceId == R.drawable.mold_diamond_landscape) {
                                                SealMaskNo = "33";
                                            }else if(MoldResourceId == R.drawable.mold_diamond_vertical) {
                                                SealMaskNo = "34";
                                            }else if(MoldResourceId == R.drawable.mold_diamond) {
                                                SealMaskNo = "35";
                                            }else if(MoldResourceId == R.drawable.mold_mt_fuji) {
                                                SealMaskNo = "36";
                                            }else if(MoldResourceId == R.drawable.mold_dollerbag) {
                                                SealMaskNo = "37";
                                            }else if(MoldResourceId == R.drawable.mold_house) {
                                                SealMaskNo = "38";
                                            }else if(MoldResourceId == R.drawable.mold_house2) {
                                                SealMaskNo = "39";
                                            }else if(MoldResourceId == R.drawable.mold_paint) {
                                                SealMaskNo = "40";
                                            }else if(MoldResourceId == R.drawable.mold_star2) {
                                                SealMaskNo = "41";
                                            }else if(MoldResourceId == R.drawable.mold_diamond_jewelry) {
                                                SealMaskNo = "42";
                                            }else if(MoldResourceId == R.drawable.mold_sakura) {
                                                SealMaskNo = "43";
                                            }else if(MoldResourceId == R.drawable.mold_square) {
                                                SealMaskNo = "44";
                                            }else if(MoldResourceId == R.drawable.mold_rectangle_3_4_t) {
                                                SealMaskNo = "45";
                                            }else if(MoldResourceId == R.drawable.mold_rectangle_3_4_y) {
                                                SealMaskNo = "46";
                                            }else if(MoldResourceId == R.drawable.mold_rectangle_5_4_t) {
                                                SealMaskNo = "47";
                                            }else if(MoldResourceId == R.drawable.mold_rectangle_5_4_y) {
                                                SealMaskNo = "48";
                                            }else if(MoldResourceId == R.drawable.mold_cat) {
                                                SealMaskNo = "49";
                                            }else if(MoldResourceId == R.drawable.mold_clover2) {
                                                SealMaskNo = "50";
                                            }else if(MoldResourceId == R.drawable.mold_spade) {
                                                SealMaskNo = "51";
                                            }
                                        }

                                        // The term code sent to the server is the kind label,
                                        // except for request type 3, which always uses the
                                        // one-point code.
                                        String TermCode = SealKindLabel;
                                        if(RequestType == 3){
                                            TermCode = "senjyafuda_onepoint";
                                        }
                                        // SealRecID is empty for a new seal and holds the stored
                                        // record id for EDIT_KIND 3. sticker_data carries every
                                        // sticker, and ret_data carries the deco record ids.
                                        SaveSealTask saveSealTask = new SaveSealTask(EditSealFrameDecoActivity.this,
                                                "https://api.seal-service.example/api/sp/save_seal", sticker_data, AccessToken,
                                                BmpCroppedImage,bmpResultImage, TermCode,SealMaskNo,LineFlag,MaskNo,StColorCode,SealName,SealRecID,ret_data);
                                        // Runs on the thread-pool executor, so it does not queue
                                        // behind other AsyncTasks on the default serial executor.
                                        saveSealTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                        // Shown after the task starts. onFinishSaveSeal dismisses
                                        // it before acting on the result.
                                        showDialog(3);//処理中ダイアログ表示

                                    }
                        });
                        // Cancel only closes the dialog, and nothing is saved.
                        dlInputDialogPrefKeywordApi.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp),       new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                //何もしない
                            }
                        });

                        Dialog ret1 = dlInputDialogPrefKeywordApi.create();
                        // Asks for the soft keyboard to be shown as soon as the dialog has focus,
                        // so the name can be typed at once.
                        ret1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        ret = ret1;

                        break;

            // Dialog 5: a confirm-and-save form of dialog 4 that uses the SealName field instead
            // of reading a text box. Here every sticker gets an entry in ret_data, and text
            // stickers get empty maps.
            case 5:
                AlertDialog.Builder mainbuilder2 = new AlertDialog.Builder(this);
                mainbuilder2.setTitle(getResources().getString(R.string.dialog_title_comfirm));
                mainbuilder2.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal));
                mainbuilder2.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        ArrayList<HashMap> sticker_data = new ArrayList<>();
                        sticker_data = stickerView.getAllStickers();

                        String RecID = "";
                        ArrayList<HashMap> ret_data = new ArrayList<>();
                        for (int i = 0; i < sticker_data.size(); i++) {
                            HashMap hashMap = new HashMap();
                            HashMap sticker_data_value = sticker_data.get(i);
                            String filename = (String) sticker_data_value.get("file_name");
                            String kind = (String) sticker_data_value.get("kind");

                            // Matching works as in dialog 4: a stored filename that contains the
                            // sticker's name supplies its record_id, and the last match wins.
                            if(kind.equals("deco")){
                                mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
                                Gson gson = new Gson();
                                ArrayList<HashMap> hashMapItem = gson.fromJson(mAppPrefs.getString("MATERIAL_ARRAY_STRING_DECO", null), new TypeToken<ArrayList<HashMap>>() {
                                }.getType());
                                for(int j = 0; j < hashMapItem.size(); j++){
                                    String compare_string = hashMapItem.get(j).get("filename").toString();
                                    if(compare_string.contains(filename)){
                                        RecID = hashMapItem.get(j).get("record_id").toString();;//レコードIDを取得
                                    }
                                }
                                hashMap.put("file_name",filename);
                                hashMap.put("record_id",RecID);
                            }
                            ret_data.add(hashMap);
                        }
                        SharedPreferences setting = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);
                        String AccessToken = setting.getString("p", "");

                        app = (MyApplication) EditSealFrameDecoActivity.this.getApplication();
                        Bitmap BmpCroppedImage = app.getEditBitmap();
                        Bitmap bmpResultImage = stickerView.createBitmap();
                        String SealKindLabel = "raw";
                        switch (AdjustType) {
                            case 0:
                                SealKindLabel = "handcrop";
                                break;
                            case 1:
                                SealKindLabel = "frame";
                                break;
                            case 2:
                                SealKindLabel = "mold";
                                break;
                        }
                        String SealMaskNo = "";
                        String LineFlag = "0";
                        String MaskNo = "";

                        // The mold fields are filled exactly as in dialog 4: kind mold, LineFlag
                        // from the outline flag, and MaskNo from the width.
                        if (MoldUseFlag == true) {
                            SealKindLabel = "mold";
                            if (MoldLineFlag) {
                                LineFlag = "1";
                            } else {
                                LineFlag = "0";
                            }
                            if (SetBorderWidth == (float) 35.0) {
                                MaskNo = "0";
                            } else if (SetBorderWidth == (float) 60.0) {
                                MaskNo = "1";
                            } else if (SetBorderWidth == (float) 100.0) {
                                MaskNo = "2";
                            }
                            //ここにMaskNoを振り直す
                            if (MoldResourceId == R.drawable.mold_egg) {
                                // Same mold-to-number table as dialog 4, for example mold_egg to
                                // "1". The two tables must stay in step.
                                SealMaskNo = "1";
                            } else if (MoldResourceId == R.drawable.mold_heart) {
                                SealMaskNo = "2";
                            } else if (MoldResourceId == R.drawable.mold_rounded_square_100) {
                                SealMaskNo = "3";
                            } else if (MoldResourceId == R.drawable.mold_rounded_square_200) {
                                SealMaskNo = "4";
                            } else if (MoldResourceId == R.drawable.mold_rounded_square_300) {
                                SealMaskNo = "5";
                            } else if (MoldResourceId == R.drawable.mold_star) {
                                SealMaskNo = "6";
                            } else if (MoldResourceId == R.drawable.mold_hexagon) {
                                SealMaskNo = "7";
                            } else if (MoldResourceId == R.drawable.mold_shield1) {
                                SealMaskNo = "8";
                            } else if (MoldResourceId == R.drawable.mold_clorver) {
                                SealMaskNo = "9";
                            } else if (MoldResourceId == R.drawable.mold_drop) {
                                SealMaskNo = "10";
                            } else if (MoldResourceId == R.drawable.mold_mappin) {
                                SealMaskNo = "11";
                            } else if (MoldResourceId == R.drawable.mold_virus) {
                                SealMaskNo = "12";
                            } else if (MoldResourceId == R.drawable.mold_virus2) {
                                SealMaskNo = "13";
                            } else if (MoldResourceId == R.drawable.mold_virus3) {
                                SealMaskNo = "14";
                            } else if (MoldResourceId == R.drawable.mold_cloud) {
                                SealMaskNo = "15";
                            } else if (MoldResourceId == R.drawable.mold_circle) {
                                SealMaskNo = "16";
                            } else if (MoldResourceId == R.drawable.mold_rectangle_rounded_landscape) {
                                SealMaskNo = "17";
                            } else if (MoldResourceId == R.drawable.mold_rectangle_rounded) {
                                SealMaskNo = "18";
                            } else if (MoldResourceId == R.drawable.mold_triangle) {
                                SealMaskNo = "19";
                            } else if (MoldResourceId == R.drawable.mold_triangle_right) {
                                SealMaskNo = "20";
                            } else if (MoldResourceId == R.drawable.mold_triangle_down) {
                                SealMaskNo = "21";
                            } else if (MoldResourceId == R.drawable.mold_triangle_left) {
                                SealMaskNo = "23";
                            } else if (MoldResourceId == R.drawable.mold_oblong) {
                                SealMaskNo = "24";
                            } else if (MoldResourceId == R.drawable.mold_oblong_landscape) {
                                SealMaskNo = "25";
                            } else if (MoldResourceId == R.drawable.mold_trapezoid) {
                                SealMaskNo = "26";
                            } else if (MoldResourceId == R.drawable.mold_pudding) {
                                SealMaskNo = "27";
                            } else if (MoldResourceId == R.drawable.mold_rectangle) {
                                SealMaskNo = "28";
                            } else if (MoldResourceId == R.drawable.mold_rectangle_landscape) {
                                SealMaskNo = "29";
                            } else if (MoldResourceId == R.drawable.mold_plum) {
                                SealMaskNo = "30";
                            } else if (MoldResourceId == R.drawable.mold_plum2) {
                                SealMaskNo = "31";
                            } else if (MoldResourceId == R.drawable.mold_octagon) {
                                SealMaskNo = "32";
                            } else if (MoldResourceId == R.drawable.mold_diamond_landscape) {
                                SealMaskNo = "33";
                            } else if (MoldResourceId == R.drawable.mold_diamond_vertical) {
                                SealMaskNo = "34";
                            } else if (MoldResourceId == R.drawable.mold_diamond) {
                                SealMaskNo = "35";
                            } else if (MoldResourceId == R.drawable.mold_mt_fuji) {
                                SealMaskNo = "36";
                            } else if (MoldResourceId == R.drawable.mold_dollerbag) {
                                SealMaskNo = "37";
                            } else if (MoldResourceId == R.drawable.mold_house) {
                                SealMaskNo = "38";
                            } else if (MoldResourceId == R.drawable.mold_house2) {
                                SealMaskNo = "39";
                            } else if (MoldResourceId == R.drawable.mold_paint) {
                                SealMaskNo = "40";
                            } else if (MoldResourceId == R.drawable.mold_star2) {
                                SealMaskNo = "41";
                            } else if (MoldResourceId == R.drawable.mold_diamond_jewelry) {
                                SealMaskNo = "42";
                            } else if (MoldResourceId == R.drawable.mold_sakura) {
                                SealMaskNo = "43";
                            } else if (MoldResourceId == R.drawable.mold_square) {
                                SealMaskNo = "44";
                            } else if (MoldResourceId == R.drawable.mold_rectangle_3_4_t) {
                                SealMaskNo = "45";
                            } else if (MoldResourceId == R.drawable.mold_rectangle_3_4_y) {
                                SealMaskNo = "46";
                            } else if (MoldResourceId == R.drawable.mold_rectangle_5_4_t) {
                                SealMaskNo = "47";
                            } else if (MoldResourceId == R.drawable.mold_rectangle_5_4_y) {
                                SealMaskNo = "48";
                            } else if (MoldResourceId == R.drawable.mold_cat) {
                                SealMaskNo = "49";
                            } else if (MoldResourceId == R.drawable.mold_clover2) {
                                SealMaskNo = "50";
                            } else if (MoldResourceId == R.drawable.mold_spade) {
                                SealMaskNo = "51";
                            }
                        }

                        String TermCode = SealKindLabel;
                        if (RequestType == 3) {
                            TermCode = "senjyafuda_onepoint";
                        }
                        SaveSealTask saveSealTask = new SaveSealTask(EditSealFrameDecoActivity.this,
                                "https://api.seal-service.example/api/sp/save_seal", sticker_data, AccessToken,
                                BmpCroppedImage, bmpResultImage, TermCode, SealMaskNo, LineFlag, MaskNo, StColorCode, SealName, SealRecID, ret_data);
                        saveSealTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        showDialog(3);
                    }
                });
                mainbuilder2.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                ret = mainbuilder2.create();
                break;

                //進行状況ダイアログ
            case 6:
                // Dialog 6: non-cancellable progress while the stored seal's detail and base image
                // load. It is dismissed in onFinishGetEditImageBitmapURLMySeals.
                ProgressDialog progressDialog6 = new ProgressDialog(EditSealFrameDecoActivity.this);
                progressDialog6.setMessage("データ取得中...");
                progressDialog6.setIndeterminate(true);
                progressDialog6.setCancelable(false);
                progressDialog6.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                ret = progressDialog6;

                break;
                //エラーダイアログ
            case 7:
                // Dialog 7: the detail request failed. OK finishes the activity.
                AlertDialog.Builder subBuilder = new AlertDialog.Builder(this);
                subBuilder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                subBuilder.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                subBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                });

                ret = subBuilder.create();
                break;

                //進行状況ダイアログ
            case 8:
                // Dialog 8: progress while deco images download. It is shown from the record loop
                // and dismissed in onFinishGetImageBitmapDecoURL.
                ProgressDialog progressDialog8 = new ProgressDialog(EditSealFrameDecoActivity.this);
                progressDialog8.setMessage("デコ画像取得中...");
                progressDialog8.setIndeterminate(true);
                progressDialog8.setCancelable(false);
                progressDialog8.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                ret = progressDialog8;

                break;

            //テキスト編集ダイアログ
            case 9:

                // Dialog 9: edit, reset or cancel for the text sticker held in mEditSticker.
                String[] EditTextOperation = new String[3];
                EditTextOperation[0] = this.getResources().getString(R.string.dialog_select_edit_text_operation_edit);
                EditTextOperation[1] = this.getResources().getString(R.string.dialog_select_edit_text_operation_reset);
                EditTextOperation[2] = this.getResources().getString(R.string.dialog_select_cancel);

                AlertDialog.Builder b9 = new AlertDialog.Builder(this);
                b9.setTitle(R.string.dialog_title_select_edit_text_operation);
                b9.setItems(EditTextOperation, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // The tapped sticker is passed to replace and then stored
                                // statically. onActivityResult later edits that same object and
                                // calls replace with it again.
                                stickerView.replace(mEditSticker);
                                stickerView.invalidate();
                                mRequsetChangeTextSticker = (TextSticker) mEditSticker;
                                Intent sendeditintent = new Intent(EditSealFrameDecoActivity.this, EditTextActivity.class);
                                // The editor receives the current text, and through the
                                // application object also the sticker's colour and, when it has
                                // one, its typeface.
                                sendeditintent.putExtra("EditText",((TextSticker) mEditSticker).getText());
                                sendeditintent.putExtra("EditType","edit");
                                Typeface Font         = ((TextSticker) mEditSticker).getTypeface();
                                // When the sticker has no typeface, the application keeps whatever
                                // typeface it held before.
                                if(Font != null){
                                    MyApplication app 	= (MyApplication)getApplication();
                                    app.setTypeface(Font);
                                }
                                app.setColorCode(((TextSticker) mEditSticker).getTextColor());
                                sendeditintent.putExtra("DownloadFilePath",mDownloadFilePath);
                                startActivityForResult(sendeditintent, REQUESTCODE_DECO_STRING);
                                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);

                                break;
                            case 1:
                                // The reset option calls the view's set_default, and its result is
                                // ignored here.
                                stickerView.set_default();
                                break;
                        }
                    }
                });
                ret = b9.create();

                break;

            //サーバ保存エラーダイアログ
            case 10:
                // Dialog 10: the save request returned a status other than 200. OK only closes the
                // dialog.
                AlertDialog.Builder Savebuilder = new AlertDialog.Builder(this);
                Savebuilder.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
                Savebuilder.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));

                Savebuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                ret = Savebuilder.create();

            break;

            //ボーダー指定エラーダイアログ
            case 11:
                // Dialog 11: a reset or centring request could not be applied.
                AlertDialog.Builder SaveErrorbuilder = new AlertDialog.Builder(this);
                SaveErrorbuilder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                SaveErrorbuilder.setMessage(getResources().getString(R.string.dialog_message_caution_select_pict));

                SaveErrorbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                ret = SaveErrorbuilder.create();
                break;

            //サーバ保存エラーダイアログ
            case 12:
                // Dialog 12: status 200, but a response body other than "ok".
                AlertDialog.Builder ErrorSavebuilder = new AlertDialog.Builder(this);
                ErrorSavebuilder.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));

                ErrorSavebuilder.setMessage(getResources().getString(R.string.dialog_message_cannot_save));

                ErrorSavebuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                ret = ErrorSavebuilder.create();
                break;

        }
        // Null for an id with no case.
        return ret;
    }

    /**
     * No per-show changes are made, so each cached dialog appears as it was first built.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog d) {
        super.onPrepareDialog(id, d);
    }

    //カメラ起動
    private void cameraIntent(){

        //ファイル名を作るために現在の日時を取得します
        Log.d("debug", "cameraIntent()");

        //保存するビットマップ画像が格納されるディレクトリのパスを設定します
        File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        //ファイル名を生成します
        SimpleDateFormat sdf = new SimpleDateFormat("ddHHmmss", Locale.US);
        // The pattern ddHHmmss gives day of month and time, so day 5 at 14:03:09 becomes 05140309,
        // and the same name comes back a month later. Locale.US fixes the formatting locale.
        CameraFileName = sdf.format(new Date());
        // Target path in the public DCIM/Camera folder, with a .jpg suffix.
        filePath = String.format("%s/%s.jpg", root.getPath(), CameraFileName);
        Log.d("debug", "filePath:" + filePath);

        //保存するファイル名を生成します
        File file = new File(filePath);
        //ファイルの保存場所からURIを生成
        cameraUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);

        //インテントを生成
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to cameraUri. That URI came from FileProvider with the
        // authority package name plus .fileprovider, which must match a provider declared for the
        // app. The result branch reads the image back from it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // カメラを起動します。
        startActivityForResult(intent, REQUEST_CAMERA);
        Log.d("debug", "startActivityForResult()");
    }

    //他画面から戻った時
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK is dropped here, whatever the request code. The
        // RESULT_OK checks inside the text and deco branches below are therefore always true when
        // reached.
        if (resultCode != RESULT_OK) {
            //キャンセル
        } else if (requestCode == REQUEST_CAMERA) {

            // cameraUri is null only when cameraIntent has not run in this instance. In that case
            // the result is logged and ignored.
            if(cameraUri == null) {
                Log.d("debug", "cameraUri == null");
            }else{
                // ContentResolverを使用してContentProviderから画像ファイルを読み込む
                ParcelFileDescriptor pfDescriptor = null;
                try {
                    // The orientation tag is read through a file descriptor before the bitmap is
                    // decoded, and the lines after the catch rely on this open succeeding.
                    pfDescriptor = getContentResolver().openFileDescriptor(cameraUri, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                FileDescriptor fd = pfDescriptor.getFileDescriptor();
                ExifInterface ei = null;
                try {
                    //画像の向きを取得するためにExifInterfaceクラスを使う
                    ei = new ExifInterface(fd);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                try {
                    // The descriptor is closed once the tag has been read. getBitmap opens the URI
                    // again for decoding.
                    pfDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    // getBitmap decodes pixels without applying EXIF rotation, so the switch below
                    // rotates by the recorded angle. Every other orientation value, including the
                    // mirrored ones, leaves the image as decoded.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), cameraUri);
                    //カメラ用のBitMapを生成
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

                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    // The photo becomes an image sticker named by CameraFileName.
                    stickerView.addSticker(new DrawableSticker(drawable), 24,CameraFileName);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else if(requestCode == REQUEST_GALLERY){
            // Creates a BiziSeal folder in external storage when it is missing. A failed mkdir is
            // only logged, and this branch goes on to read the picked image either way.
            String DIR_NAME = "BiziSeal";
            String path = Environment.getExternalStorageDirectory().getPath() + "/" + DIR_NAME;
            //フォルダがない場合は作成
            File dir = new File(path);
            if(!dir.exists()) {
                if (!dir.mkdir()) {
                    //フォルダの作成に失敗した場合は、エラーログを吐く
                    Log.e("Debug", "Make Dir Error");
                }
            }

            //現在の日時をファイル名とする
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // A local variable that shadows the field of the same name, so the frame path field is
            // untouched.
            String FrameFilePath = path + "/" + sdf.format(calendar.getTime()) + ".jpg";

            // ContentResolverを使用してContentProviderから画像ファイルを読み込む
            Uri uri = intent.getData();
            ParcelFileDescriptor pfDescriptor = null;
            try {
                pfDescriptor = getContentResolver().openFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // An unreadable gallery URI ends the handling here, before any sticker is added.
                return;
            }
            FileDescriptor fd2 = pfDescriptor.getFileDescriptor();
            ExifInterface ei2 = null;
            try {
                //画像の向きを取得するためにExifInterfaceクラスを使う
                ei2 = new ExifInterface(fd2);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Orientation from EXIF, defaulting to normal when the tag is missing.
            int orientation = ei2.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            try {
                pfDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                //ギャラリーからBitMap画像を取得する
                ContentResolver resolver = getContentResolver();
                bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);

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

                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                // The name is formatted again from the same Calendar, so it matches the
                // yyyyMMdd_HHmmss stem of the path built above, with .jpg appended.
                stickerView.addSticker(new DrawableSticker(drawable), 24,sdf.format(calendar.getTime()) + ".jpg");

            } catch (IOException e) {
                e.printStackTrace();
            }

        }else if (requestCode == REQUESTCODE_DECO_STRING) {
            if (RESULT_OK == resultCode) {
                // The new text comes back as TestName, while font and colour come through the
                // application object. EditType "edit" updates the sticker saved by dialog 9, and
                // any other value adds a new sticker.
                String EditType         = intent.getStringExtra("EditType");
                String EditString       = intent.getStringExtra("EditText");
                int NAME_SEAL_TEXT_COLOR = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", Color.BLACK);
                int NAME_STROKE_SIZE     = intent.getIntExtra("NAME_STROKE_SIZE", 0);
                int NAME_STROKE_COLOR    = intent.getIntExtra("NAME_STROKE_COLOR", Color.WHITE);
                // EditType must be present, because equalsIgnoreCase is called on it directly.
                if(EditType.equalsIgnoreCase("edit")){
                        String FontPath         = "";
                        String TestName         = intent.getStringExtra("TestName");
                        intent.getStringExtra("DownloadFilePath");

                        MyApplication app 	= (MyApplication)getApplication();
                        Typeface Font         = app.getTypeface();
                        FontPath              = app.getFontName();
                        // A typeface is applied, with its font name, only when it is non-null;
                        // otherwise the sticker keeps its old font.
                        if(Font != null) {
                            Typeface tmpTypeface = Font;

                            if(tmpTypeface != null){
                                mRequsetChangeTextSticker.setTypeface(Font,FontPath);
                            }
                        }
                        // The text is set before resizeText, so the size is computed for the new
                        // text. The colour is applied afterwards.
                        mRequsetChangeTextSticker.setText(TestName);
                        mRequsetChangeTextSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        mRequsetChangeTextSticker.resizeText();
                        mRequsetChangeTextSticker.setTextColor(app.getColorCode());

                    // Passing the edited object to replace and then invalidating redraws it with
                    // the new content.
                    stickerView.replace(mRequsetChangeTextSticker);
                    stickerView.invalidate();
                }else{
                    // Adding: with a font name present, the typeface is applied when it exists. In
                    // both cases an empty TestName adds nothing, and TestName must be non-null.
                    // The font name, which may be null, becomes the sticker's name.
                    TextSticker sticker = new TextSticker(this);
                    MyApplication app 	= (MyApplication)getApplication();
                    Typeface Font         = app.getTypeface();
                    String FontPath         = app.getFontName();
                    if(FontPath != null){
                        if(Font != null){
                            sticker.setTypeface(Font,FontPath);
                        }
                        String TestName         = intent.getStringExtra("TestName");
                        if (!TestName.equals("")) {
                            sticker.setText(TestName);
                            sticker.setTextColor(app.getColorCode());
                            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            sticker.resizeText();
                            stickerView.addSticker(sticker,FontPath);
                        }
                    } else{

                        String TestName         = intent.getStringExtra("TestName");
                        if (!TestName.equals("")) {
                            sticker.setText(TestName);
                            sticker.setTextColor(app.getColorCode());
                            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            sticker.resizeText();

                            stickerView.addSticker(sticker,FontPath);
                        }
                    }
                }
            }
        }else if(requestCode == REQUESTCODE_DECO_IMAGE){
            if (RESULT_OK == resultCode) {
                // The material list returns the deco's file path and name. The file is decoded
                // directly, and the name becomes the sticker name that the save handlers later
                // match against MATERIAL_ARRAY_STRING_DECO.
                String FarmeFilePath    = intent.getStringExtra("FarmeFilePath");
                String DecoName         = intent.getStringExtra("DecoName");
                String[] name ;
                name = FarmeFilePath.split("DecoFolder2/",0);

                Bitmap drawableDeco;
                drawableDeco = BitmapFactory.decodeFile(FarmeFilePath);
                Drawable drawable2 = new BitmapDrawable(drawableDeco);
                stickerView.addSticker(new DrawableSticker(drawable2),DecoName);
            }
        }
    }

    /**
     * Rotates the whole source. For 90 and 270 degrees the sides swap, so 4000 by 3000 becomes
     * 3000 by 4000. Filtering is on, which smooths the resampled pixels.
     */
    private static Bitmap rotateImage(Bitmap src, int degree) {
        // 回転行列を作成する
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        // 元の画像と同じサイズでBitmapを作成する
        Bitmap outputBitmap = Bitmap.createBitmap(src, 0, 0,src.getWidth(), src.getHeight(), matrix, true);

        return outputBitmap;
    }

    // 画像をメディアストアに登録
    private void registerDatabase(String file) {
        // Inserts a media-store row that points at the given path, with a JPEG MIME type.
        ContentValues contentValues = new ContentValues();
        ContentResolver contentResolver = getContentResolver();
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put("_data", file);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

     /**
      * Checks the image read permission that matches the running API level. When it is granted,
      * code 0 launches the camera and any other code opens the gallery chooser. Otherwise
      * requestPermission takes over with the same code.
      */
     private void checkPermission(int rqstCode) {
         if (Build.VERSION.SDK_INT > 32
                 ? ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                 : ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
             //既に許可済み: アプリの処理を継続
             if(rqstCode == 0){
                 cameraIntent();
             } else {
                 Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                 intent.setType("image/*");
                 Intent nIntent = Intent.createChooser(intent , "ギャラリーアプリを選択");
                 startActivityForResult(nIntent, REQUEST_GALLERY);
             }
         }else{
             requestPermission(rqstCode);
         }
     }

     /**
      * Both branches request WRITE_EXTERNAL_STORAGE under the camera or gallery code, and when no
      * rationale is due a toast is shown first. The results come back to
      * onRequestPermissionsResult.
      */
     private void requestPermission(int rqstCode) {
         if (Build.VERSION.SDK_INT > 32
                 ? ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)
                 : ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
             //権限を許可してもらうためにダイアログを表示
             if(rqstCode == 0){
                 ActivityCompat.requestPermissions(this, new String[]{
                         Manifest.permission.WRITE_EXTERNAL_STORAGE
                 }, REQUEST_PERMISSION_CAMERA);
             }else{
                 ActivityCompat.requestPermissions(this, new String[]{
                         Manifest.permission.WRITE_EXTERNAL_STORAGE
                 }, REQUEST_PERMISSION_GALLERY);

             }
         } else {
             //許可されなかった時の説明
             Toast.makeText(this, "許可されないとアプリが実行できません", Toast.LENGTH_SHORT).show();
             if(rqstCode == 0){
                 ActivityCompat.requestPermissions(this, new String[]{
                         Manifest.permission.WRITE_EXTERNAL_STORAGE
                 }, REQUEST_PERMISSION_CAMERA);
             }else{
                 ActivityCompat.requestPermissions(this, new String[]{
                         Manifest.permission.WRITE_EXTERNAL_STORAGE
                 }, REQUEST_PERMISSION_GALLERY);

             }
         }
     }

     /**
      * The first entry of grantResults decides each branch. An empty array, as after a cancelled
      * request, counts as denied.
      */
     @Override
     public void onRequestPermissionsResult(int rqstCode, String[] permissions, int[] grantResults) {
         super.onRequestPermissionsResult(rqstCode, permissions, grantResults);
         Log.d("debug", "onRequestPermissionsResult()");
         // REQUEST_PERMISSION_CAMERA leads to the camera, and REQUEST_PERMISSION_GALLERY opens
         // the gallery chooser, when the first result is granted.
         if (rqstCode == REQUEST_PERMISSION_CAMERA) {
             if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                 cameraIntent();
             } else {
                 Toast.makeText(this, "これ以上なにもできません", Toast.LENGTH_SHORT).show();
             }
         }else if (rqstCode == REQUEST_PERMISSION_GALLERY) {
             if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                 Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                 intent.setType("image/*");
                 Intent nIntent = Intent.createChooser(intent , "ギャラリーアプリを選択");
                 startActivityForResult(nIntent, REQUEST_GALLERY);
             } else {
                 Toast.makeText(this, "これ以上なにもできません", Toast.LENGTH_SHORT).show();
             }

         }

         // Only PERM_RQST_CODE reloads stickers. It is checked after the branches above.
         if (rqstCode == PERM_RQST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
             loadSticker();
         }
     }

    //線追加
     private Bitmap addLine(Bitmap srcBitmap, String ColorCode, float getLine){

         // Draws the mold outline onto a 1568 by 1568 copy of srcBitmap and returns that bitmap.
         // The points are drawn without scaling, so they must be in that canvas's pixel space.
         Bitmap WorkbmpImage;
         Bitmap bmpImage;
        WorkbmpImage = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
        // Any source size is stretched to 1568 by 1568, so a non-square image becomes square
        // before the outline is drawn.
        bmpImage = Bitmap.createScaledBitmap(WorkbmpImage,1568 ,1568 ,true);

         Canvas canvas = new Canvas();
         canvas.setBitmap(bmpImage);
         Paint paint = new Paint();
         // parseColor accepts #RRGGBB or #AARRGGBB, and StColorCode is opaque white.
         paint.setColor(Color.parseColor( ColorCode ));
         paint.setStrokeWidth( getLine );
         paint.setStyle(Paint.Style.STROKE);
         paint.setStrokeCap( Paint.Cap.ROUND ) ;// 縁のスタイル（角丸）
         paint.setAntiAlias( true ) ;// アンチエイリアス
         Path path = new Path() ;// 線描画用のパス
         boolean isStart = true ;// スタートポイントのみmoveTo
         // The first point is a moveTo. Each later point except the last is a quadratic control
         // point whose end is the next point. The last point is a straight lineTo. For points p0
         // to p3 this gives moveTo p0, quadTo(p1,p2), quadTo(p2,p3), lineTo p3. The path looks
         // closed only if the table's last point equals its first.
         for( int i=0, max=points.size(); i<max; i++ ) {
             FreeHandCropView.Point ap = points.get(i) ;
             if( isStart ) {
                 path.moveTo( ap.x, ap.y ) ;
                 isStart = false ;
             } else if( i < max - 1 ) {
                 FreeHandCropView.Point api = points.get(i + 1) ;
                 path.quadTo( ap.x, ap.y, api.x, api.y ) ;
             } else {
                 path.lineTo( ap.x, ap.y ) ;
             }
         }
         // With an empty points list the path is empty and nothing is drawn, but the scaled copy
         // is still returned.
         canvas.drawPath(path, paint);

         return bmpImage;
     }

    /**
     * Save result: the progress dialog is dismissed first. Status 200 with body "ok" opens the
     * cabinet list and finishes this screen. Status 200 with any other body shows dialog 12, and
     * any other status shows dialog 10. The body must be non-null when the status is 200.
     */
    @Override
    public void onFinishSaveSeal(int responsecode,String response) {

        dismissDialog(3);
        if(200 != responsecode){
            //サーバ保存エラーダイアログ表示
            showDialog(10);
        }else {

            if (response.equals("ok")) {
                Intent sendIntent = new Intent(EditSealFrameDecoActivity.this, CabinetSealActivity.class);
                sendIntent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                sendIntent.putExtra("CABINET_GET_RESULT_TYPE", 0);
                sendIntent.putExtra("ADJUST_SEAL_REQUEST_TYPE",RequestType);
                startActivity(sendIntent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();
            } else {
                //サーバ保存エラーダイアログ表示
                showDialog(12);
            }
        }
    }
    /**
     * Reads the display cutout insets by reflection. On platforms without getDisplayCutout, or
     * when the insets or the cutout are null, a reflective call throws and the catch only logs.
     * The header padding then stays as the layout defines it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            Method method = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = method.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class<?> cls = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTop = cls.getMethod(FIELD_GET_SAFE_INSET_TOP);
            Method getSafeInsetLeft = cls.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Method getSafeInsetRight = cls.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Method getSafeInsetBottom = cls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int safeInsetTop = (int) getSafeInsetTop.invoke(displayCutout);
            int safeInsetLeft = (int) getSafeInsetLeft.invoke(displayCutout);
            int safeInsetRight = (int) getSafeInsetRight.invoke(displayCutout);
            int safeInsetBottom = (int) getSafeInsetBottom.invoke(displayCutout);

            //画面 上端調整
            if(safeInsetTop != 0){
                // Any non-zero top safe inset makes the header padding view visible.
                LinearLayout header_padding_layout = findViewById(R.id.header_padding_layout);
                header_padding_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    /**
     * First stage of reloading. On status 200 it keeps the record list and the OS tag and starts
     * downloading the base image from SealImageURL. Any other status shows dialog 7, which
     * finishes the activity.
     */
    @Override
    public void onFinishGetSeal(int responsecode, ArrayList<Map<String,String>> InfoList,String RecID,String SealName,String SealType,String CreateDate,
                                String SealOpenFlag,String IsDownloadContentFlag,String CabinetKind,String SealStatus,String SealImageURL,String ImageURL,String ThumbURL,String EditURL,String ProcWidth,String ProcHeight,String CreateOs) {

        if(200 != responsecode){
            //エラーダイアログ表示
            showDialog(7);
        }else {

            mInfoList = InfoList;
            mListSize = mInfoList.size();
            //一覧ループ処理
            for (int i = 0; i < mListSize; i++) {
                Map<String, String> items;
                items = mInfoList.get(i);
            }

            //マスター画像URL
            EditImagePath = SealImageURL;
            // Stored before the download starts, because both later callbacks compare it with
            // "ios".
            mCreateOS = CreateOs;
            //編集画像をダウンロードする
            GetEditImageBitmapUrlMySealsTask task = null;
            task = new GetEditImageBitmapUrlMySealsTask(EditSealFrameDecoActivity.this, EditImagePath,mInfoList,getApplicationContext());
            // Runs on the thread pool with the record list. Its callback receives a record list as
            // well.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }
    /**
     * Second stage of reloading. The downloaded base image becomes the background, each deco
     * record starts its own download, and text records are placed right away.
     */
    @Override
    public void onFinishGetEditImageBitmapURLMySeals(String FilePath,ArrayList<Map<String,String>> InfoList) {

        try {
            // dismissDialog throws for an id that was never shown, and the try keeps that from
            // stopping this stage.
            dismissDialog(6);
        }catch (Exception e){
            e.printStackTrace();
        }

        // A copy of the list is taken here for the rebuild, and the same list also sets mListSize
        // below, so both agree.
        mListSealData = new ArrayList<>(InfoList);

        //ダウンロードされた一枚目を読み込んでみる
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // RGB_565 uses two bytes per pixel and has no alpha. For example, 1568 by 1568 needs about
        // 4.9 MB instead of 9.8 MB in ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        final Bitmap bitmap = BitmapFactory.decodeFile(FilePath, options);
        mDownloadImg = bitmap;
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        // The downloaded image replaces the background set in onCreate.
        stickerView.setBackground(drawable);

        mInfoList = InfoList;
        mListSize = mInfoList.size();
        //一覧ループ処理
        for (int i = 0; i < mListSize; i++) {
            Map<String, String> items;
            items = InfoList.get(i);

            // Every record must have a kind. Each deco record adds one to DecoSetCounter when its
            // download starts. With no deco records the counter stays 0, no rebuild ever happens,
            // and the text stickers placed here are the final ones.
            if (items.get("kind").equals("deco")) {
                String file_name = items.get("file_name");
                String pos_x     = items.get("pos_x");
                String pos_y     = items.get("pos_y");
                String scale     = items.get("scale");
                String angle     = items.get("angle");
                String view_width = items.get("view_width");
                String ColorCode = items.get("colorcode");
                String DecoFileURL = items.get("deco_fileurl");

                GetImageBitmapDecoUrlTask task = null;
                // Each deco task receives its URL, file name and stored pose strings, which come
                // back unchanged in onFinishGetImageBitmapDecoURL.
                task = new GetImageBitmapDecoUrlTask(EditSealFrameDecoActivity.this, DecoFileURL,file_name,pos_x,pos_y,scale,angle,getApplicationContext());
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // Called once per deco, and showDialog reuses the single cached dialog 8 each
                // time.
                showDialog(8);

                DecoSetCounter += 1;
                Log.d(TAG, "onFinishGetEditImageBitmapURLMySeals:" + DecoSetCounter);
            }else {

                // For text records, file_name holds the font file name; it is empty for the
                // default font.
                String TestName  = items.get("file_name");

                String CommentText = items.get("text");
                String pos_x     = items.get("pos_x");
                String pos_y     = items.get("pos_y");
                String scale     = items.get("scale");
                String angle     = items.get("angle");
                String view_width = items.get("view_width");
                String ColorCode = items.get("colorcode");
                // A colour stored without # gets an opaque alpha prefix, so "FF0000" becomes
                // "#FFFF0000", opaque red. A value stored without # must therefore have six hex
                // digits for parseColor to accept it.
                if(ColorCode.contains("#") != true){
                    ColorCode = "#FF" + ColorCode;
                }

                //タイプフェイスリスト
                if(TestName.equals("") != true) {//空は通常文字制御のためしない

                    // A named font is looked for in FontFolder under the app's files directory. If
                    // the file is not there, no sticker is added for this record. The path list
                    // has one entry, so the outer loop runs once.
                    File file = this.getFilesDir();
                    String DownloadFolder = file.getAbsolutePath() + "/" + "FontFolder";
                    DownloadFolder = new File(DownloadFolder).getPath();
                    List<String> pathStirngs = new ArrayList<String>();
                    pathStirngs.add(DownloadFolder);

                    for (int i_dl = 0; pathStirngs.size() > i_dl; i_dl++) {
                        File fileFontDL = new File(pathStirngs.get(i_dl));
                        String[] paths_list = fileFontDL.list();
                        for (int i_list = 0; paths_list != null && paths_list.length > i_list; i_list++) {
                            if (paths_list[i_list].equals(TestName)) {
                                Typeface typeface = Typeface.createFromFile(new File(fileFontDL.getPath() + "/" + paths_list[i_list]));
                                TextSticker text_sticker = new TextSticker(this);

                                text_sticker.setTypeface(typeface, TestName);
                                text_sticker.setText(CommentText);
                                text_sticker.setTextColor(Color.parseColor( ColorCode ));
                                text_sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                text_sticker.resizeText();
                                float scale_value = Float.parseFloat(scale);
                                float pos_x_value = Float.parseFloat(pos_x);
                                float pos_y_value = Float.parseFloat(pos_y);
                                // Width is parsed from the angle field and passed as the last
                                // argument of addTextStickerPre.
                                float Width = Float.parseFloat(angle);
                                //iOSのスケール調整
                                if(mCreateOS.equals("ios")) {
                                    // iOS records get their scale doubled and their angle
                                    // multiplied by -70, so scale 0.5 and angle 0.1 become 1.0 and
                                    // -7.0.
                                    scale_value *= (float) 2.0;
                                    Width  *= (float) -70.0;
                                }

                                // If any deco download was started, the rebuild removes these
                                // stickers again and adds them afresh.
                                stickerView.addTextStickerPre(text_sticker, pos_x_value, pos_y_value, scale_value,Width);


                            }
                        }
                    }
                }else{
                    // Default-font text: no typeface is set, only the text, colour and alignment.
                    TextSticker text_sticker = new TextSticker(this);;
                    text_sticker.setText(CommentText);

                    if(ColorCode.contains("#") != true){
                        ColorCode = "#FF" + ColorCode;
                    }
                    text_sticker.setTextColor(Color.parseColor( ColorCode ));

                    text_sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    text_sticker.resizeText();
                    float scale_value = Float.parseFloat(scale);
                    float pos_x_value = Float.parseFloat(pos_x);
                    float pos_y_value = Float.parseFloat(pos_y);
                    float Width = Float.parseFloat(angle);

                    //iOSのスケール調整
                    if(mCreateOS.equals("ios")) {
                        scale_value *= (float) 2.0;
                        Width  *= (float) -70.0;
                    }
                    stickerView.addTextStickerPre(text_sticker, pos_x_value, pos_y_value, scale_value,Width);

                }

            }
        }

    }

    /**
     * Final stage, run once per deco. The bitmap is stored by name and shown at its recorded place
     * while the others load. When the last pending deco arrives, every sticker is cleared and the
     * whole seal is rebuilt from mListSealData in a fixed order.
     */
    @Override
    public void onFinishGetImageBitmapDecoURL( Bitmap Bmp, String  DecoName, String posX, String posY, String Scale, String Angle) {

        try {
            // Wrapped like dialog 6, because dismissDialog throws for an id that was never shown.
            dismissDialog(8);
        }catch (Exception e){
            e.printStackTrace();
        }


        // Requires mMapDecoData, which exists only when onCreate took the EDIT_KIND 3 path.
        mMapDecoData.put(DecoName,Bmp);
        Drawable d = new BitmapDrawable(Bmp);

        stickerView.addStickerPre(new DrawableSticker(d), Float.parseFloat(posX), Float.parseFloat(posY), Float.parseFloat(Scale), Float.parseFloat(Angle),DecoName);
        DecoSetCounter -= 1;
        Log.d(TAG, "onFinishGetImageBitmapDecoURL:" + DecoSetCounter);
        // Only the callback that brings the counter to 0 rebuilds. Earlier callbacks leave their
        // temporary sticker in place.
        if (DecoSetCounter == 0) {

            // Clears both the temporary deco stickers and the text stickers added in the second
            // stage, so each record appears exactly once after the rebuild.
            stickerView.removeAllStickers();

            // iOS data is added from the first record forward with converted values. Other data is
            // added from the last record back, with deco values unchanged.
            if(mCreateOS.equals("ios")) {
                //iOSで作成されたデータは先頭から順に配置し、値を変換する
                for(int i = 0; i < mListSize;i++){
                    Map<String, String> items;
                    items = mListSealData.get(i);
                    if (items.get("kind").equals("deco")) {
                        String file_name = items.get("file_name");
                        String pos_x     = items.get("pos_x");
                        String pos_y     = items.get("pos_y");
                        String scale     = items.get("scale");
                        String angle     = items.get("angle");
                        String view_width = items.get("view_width");
                        String ColorCode = items.get("colorcode");
                        String DecoFileURL = items.get("deco_fileurl");

                        float scaleConvert = Float.parseFloat(scale);
                        float ConvertposX = Float.parseFloat(pos_x);
                        float ConvertposY = Float.parseFloat(pos_y);
                        float ConvertAngle = Float.parseFloat(angle);

                        // The bitmap is looked up by this record's file_name, the name its deco
                        // task was started with.
                        Bitmap BmpDeco = mMapDecoData.get(file_name);
                        Drawable d2 = new BitmapDrawable(BmpDeco);
                        // iOS deco conversion: scale times 2 and angle times -70, while positions
                        // pass through unchanged. For example, scale 0.4 and angle 0.05 become 0.8
                        // and -3.5.
                        stickerView.addStickerPre(new DrawableSticker(d2), ConvertposX, ConvertposY, (float) (scaleConvert*2.0), (float) (ConvertAngle*-70.0),file_name);

                    } else {

                        String TestName = items.get("file_name");

                        String CommentText = items.get("text");
                        String pos_x = items.get("pos_x");
                        String pos_y = items.get("pos_y");
                        String scale = items.get("scale");
                        String angle = items.get("angle");
                        String view_width = items.get("view_width");
                        String ColorCode = items.get("colorcode");
                        if(ColorCode.contains("#") != true){
                            ColorCode = "#FF" + ColorCode;
                        }

                        //タイプフェイスリスト
                        if (TestName.equals("") != true) {//空は通常文字制御のためしない

                            File file = this.getFilesDir();
                            String DownloadFolder = file.getAbsolutePath() + "/" + "FontFolder";
                            DownloadFolder = new File(DownloadFolder).getPath();
                            List<String> pathStirngs = new ArrayList<String>();
                            pathStirngs.add(DownloadFolder);

                            for (int i_dl = 0; pathStirngs.size() > i_dl; i_dl++) {
                                File fileFontDL = new File(pathStirngs.get(i_dl));
                                String[] paths_list = fileFontDL.list();
                                for (int i_list = 0; paths_list != null && paths_list.length > i_list; i_list++) {
                                    if (paths_list[i_list].equals(TestName)) {
                                        Typeface typeface = Typeface.createFromFile(new File(fileFontDL.getPath() + "/" + paths_list[i_list]));
                                        TextSticker text_sticker = new TextSticker(this);

                                        text_sticker.setTypeface(typeface, TestName);
                                        text_sticker.setText(CommentText);
                                        text_sticker.setTextColor(Color.parseColor( ColorCode ));
                                        text_sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                        text_sticker.resizeText();
                                        float scale_value = Float.parseFloat(scale);
                                        float pos_x_value = Float.parseFloat(pos_x);
                                        float pos_y_value = Float.parseFloat(pos_y);
                                        float Width = Float.parseFloat(angle);

                                        // The iOS text conversion differs from the deco one: scale
                                        // times 2.2, x divided by 1.1, angle times -60, and y
                                        // unchanged. For example, scale 0.5, x 330 and angle 0.1
                                        // become 1.1, 300 and -6.0.
                                        float Convertscale =  (float) (scale_value* 2.2);
                                        float Converposx   =  (float) (pos_x_value / 1.1) ;

                                        float ConvertAngle =  (float) (Width*-60.0);
                                        stickerView.addTextStickerPre(text_sticker, Converposx, pos_y_value, Convertscale,ConvertAngle);
                                    }
                                }
                            }
                        } else {
                            TextSticker text_sticker = new TextSticker(this);
                            ;
                            text_sticker.setText(CommentText);

                            if(ColorCode.contains("#") != true){
                                ColorCode = "#FF" + ColorCode;
                            }
                            text_sticker.setTextColor(Color.parseColor( ColorCode ));

                            text_sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            text_sticker.resizeText();
                            float scale_value = Float.parseFloat(scale);
                            float pos_x_value = Float.parseFloat(pos_x);
                            float pos_y_value = Float.parseFloat(pos_y);
                            float Width = Float.parseFloat(angle);
                            // The same iOS text conversion, applied to default-font text.
                            float Convertscale =  (float) (scale_value* 2.2);
                            float Converposx   =  (float) (pos_x_value / 1.1) ;

                            float ConvertAngle =  (float) (Width*-60.0);

                            stickerView.addTextStickerPre(text_sticker, Converposx, pos_y_value, Convertscale, ConvertAngle);
                        }

                    }

                }

            }else {

                // Non-iOS records are added from last to first, so the first record in the list is
                // added last.
                for (int i = mListSize - 1; i >= 0; i--) {

                    Map<String, String> items;
                    items = mListSealData.get(i);

                    if (items.get("kind").equals("deco")) {
                        String file_name = items.get("file_name");
                        String pos_x = items.get("pos_x");
                        String pos_y = items.get("pos_y");
                        String scale = items.get("scale");
                        String angle = items.get("angle");
                        String view_width = items.get("view_width");
                        String ColorCode = items.get("colorcode");
                        String DecoFileURL = items.get("deco_fileurl");

                        float scaleConvert = Float.parseFloat(scale);
                        float ConvertposX = Float.parseFloat(pos_x);
                        float ConvertposY = Float.parseFloat(pos_y);
                        float ConvertAngle = Float.parseFloat(angle);

                        Bitmap BmpDeco = mMapDecoData.get(file_name);
                        Drawable d2 = new BitmapDrawable(BmpDeco);
                        // Non-iOS decos keep their stored position, scale and angle unchanged.
                        stickerView.addStickerPre(new DrawableSticker(d2), ConvertposX, ConvertposY, scaleConvert, ConvertAngle, file_name);

                    } else {

                        String TestName = items.get("file_name");

                        String CommentText = items.get("text");
                        String pos_x = items.get("pos_x");
                        String pos_y = items.get("pos_y");
                        String scale = items.get("scale");
                        String angle = items.get("angle");
                        String view_width = items.get("view_width");
                        String ColorCode = items.get("colorcode");
                        if (ColorCode.contains("#") != true) {
                            ColorCode = "#FF" + ColorCode;
                        }


                        //タイプフェイスリスト
                        if (TestName.equals("") != true) {//空は通常文字制御のためしない

                            File file = this.getFilesDir();
                            String DownloadFolder = file.getAbsolutePath() + "/" + "FontFolder";
                            DownloadFolder = new File(DownloadFolder).getPath();
                            List<String> pathStirngs = new ArrayList<String>();
                            pathStirngs.add(DownloadFolder);

                            for (int i_dl = 0; pathStirngs.size() > i_dl; i_dl++) {
                                File fileFontDL = new File(pathStirngs.get(i_dl));
                                String[] paths_list = fileFontDL.list();
                                for (int i_list = 0; paths_list != null && paths_list.length > i_list; i_list++) {
                                    if (paths_list[i_list].equals(TestName)) {
                                        Typeface typeface = Typeface.createFromFile(new File(fileFontDL.getPath() + "/" + paths_list[i_list]));
                                        TextSticker text_sticker = new TextSticker(this);

                                        text_sticker.setTypeface(typeface, TestName);
                                        text_sticker.setText(CommentText);
                                        text_sticker.setTextColor(Color.parseColor(ColorCode));
                                        text_sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                        text_sticker.resizeText();
                                        float scale_value = Float.parseFloat(scale);
                                        float pos_x_value = Float.parseFloat(pos_x);
                                        float pos_y_value = Float.parseFloat(pos_y);
                                        float Width = Float.parseFloat(angle);
                                        // Non-iOS text scale is enlarged by 8 percent, so 1.0
                                        // becomes 1.08, while position and angle stay unchanged.
                                        float ConvertScale = (float) (scale_value * 1.08);
                                        stickerView.addTextStickerPre(text_sticker, pos_x_value, pos_y_value, ConvertScale, Width);
                                    }
                                }
                            }
                        } else {
                            TextSticker text_sticker = new TextSticker(this);
                            ;
                            text_sticker.setText(CommentText);

                            if (ColorCode.contains("#") != true) {
                                ColorCode = "#FF" + ColorCode;
                            }
                            text_sticker.setTextColor(Color.parseColor(ColorCode));
                            text_sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            text_sticker.resizeText();
                            float scale_value = Float.parseFloat(scale);
                            float pos_x_value = Float.parseFloat(pos_x);
                            float pos_y_value = Float.parseFloat(pos_y);
                            float Width = Float.parseFloat(angle);

                            // The same 1.08 scale, applied to default-font text.
                            float ConvertScale = (float) (scale_value * 1.08);

                            stickerView.addTextStickerPre(text_sticker, pos_x_value, pos_y_value, ConvertScale, Width);
                        }
                    }

                }
            }

        }


    }



}
