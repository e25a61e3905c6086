/*
 * Lets the user fill one of four split sticker sheets (6, 8, 16 or 20 cells, chosen by the
 * EDIT_KIND extra 9 to 12) with images, then upload the composed sheet. onCreate shows the
 * matching grid, restores cached cell images from the application object and routes every cell tap
 * to onClick, which opens numbered managed dialogs built in onCreateDialog. Camera and gallery
 * images go to the crop screen and this screen finishes. Cabinet and deco images are fitted by
 * createSeal and placed by setDirectImage into the cell recorded in mEditNumber. Saving draws the
 * filled cells onto createSaveSheetBase with createSheet, runs SaveSealSheetTask and continues in
 * onFinishSaveSealSheet.
 */
package com.evvavex.biziseal.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.evvavex.biziseal.Const;
import com.evvavex.biziseal.ItemDataCopyImage;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.layout.SheetLFlakeSeal16BaseLinearLayout;
import com.evvavex.biziseal.layout.SheetLFlakeSeal20BaseLinearLayout;
import com.evvavex.biziseal.layout.SheetLFlakeSeal6BaseLinearLayout;
import com.evvavex.biziseal.layout.SheetLFlakeSeal8BaseLinearLayout;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import java.util.List;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.evvavex.biziseal.R;
import java.util.ArrayList;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.core.content.ContextCompat;
import com.evvavex.biziseal.CopyImageTextFlakSealAdapter;
import java.net.HttpURLConnection;
import android.graphics.Canvas;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import org.json.JSONException;
import org.json.JSONObject;
import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.view.WindowInsets;

/**
 * 分割シール（フレークシール）のシート編集UI画面Activity
 */
public class EditFlakeSealActivity extends AppCompatActivity implements
        View.OnClickListener, SaveSealSheetTask.OnFinishSaveSealSheetListener,
        GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener {


    /**
     * One container per split kind. For kinds 9 to 12, onCreate makes only the matching one
     * VISIBLE, hides the other three and sets the display sheet from createSheetBase as its
     * background. onWindowFocusChanged measures all four to size their cells.
     */
    private SheetLFlakeSeal6BaseLinearLayout mLlBunkatsu_6;
    private SheetLFlakeSeal8BaseLinearLayout mLlBunkatsu_8;
    private SheetLFlakeSeal16BaseLinearLayout mLlBunkatsu_16;
    private SheetLFlakeSeal20BaseLinearLayout mLlBunkatsu_20;

    //--------------------------------------------------------
    //編集内容のコピー内容保持用
    private Bitmap mGetEditBitmap;
    //--------------------------------------------------------

    private ImageView mIvSetCopyBitmap;
    /**
     * With the ImageView field above, this records the cell a copy action works on. For an empty
     * cell, onClick stores both the image and the hint view; the one-image copy dialog fills that
     * image view, hides the hint and clears both. For a filled cell only the image view is stored,
     * and copyAllImageBunkatsu* uses it as the source. Dialog 2's "new" choice clears both.
     */
    private TextView mTvSetCopyBitmap;

    /**
     * Shared application object that carries bitmaps between screens. onCreate reads cached cells
     * with getEditFlakeSealBitmap, onActivityResult hands photos to the crop screen with
     * setEditBitmapForFlakeSeal, and onFinishSaveSealSheet empties the cache. It is assigned in
     * onCreate, so nothing may use it before that.
     */
    static MyApplication app;
    /**
     * Read from the SPLIT_PHOTO_SIZE extra, -1 when absent, and forwarded unchanged to the crop
     * screen. createSeal chooses its output size from it and handles only 12, 13, 14 and 15; for
     * any other value createSeal returns null.
     */
    private int mPhotoSize;                                     //画像を扱う際の元画像サイズ
    /**
     * Grid picture built by createSheetBase: white with light gray cell lines. onCreate wraps it
     * in a BitmapDrawable and uses it as the background of the visible grid, so the lines sit
     * behind the cell images.
     */
    private Bitmap mBmpSheet;                                   //シート用編集画像(画面表示時のBitmap データ)
    /**
     * Blank 1076x1568 sheet from createSaveSheetBase. The save button in dialog 4 builds a fresh
     * one before each upload, because createSheet draws the cell images straight into it and a
     * reused bitmap would keep the images from an earlier attempt.
     */
    private Bitmap mBmpSaveSheet;                               //シート用編集画像(保存用Bitmapデータ)
    /**
     * Created empty in onCreate and refilled by each showCopyImageBunkatsu*Dialog with only the
     * filled cells. The adapter shows this list and the item click reads from it, so the click
     * index counts filled cells, not cell numbers.
     */
    private List<ItemDataCopyImage> mListItemsCopy = null;      //コピー処理用リスト
    /**
     * Holds the cabinet image download started in onActivityResult for REQUESTCODE_SEAL_LIST. Its
     * result comes back through onFinishGetImageBitmapURL.
     */
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;

    /**
     * From the EDIT_KIND_FLAKE_EDIT_NUMBER extra. -1 means a new sheet and nothing is restored.
     * Any other value makes onCreate pull cached images for slots 0 to 19 from app into the
     * visible grid.
     */
    private int FlakeSealEditNum;                               //シートレイアウトの編集対象番号を取得
    /**
     * From the EDIT_KIND extra, 0 when absent. It picks the grid, the layout JSON asset, the sheet
     * type string sent on save and the copy routine. Every branch tests only 9, 10, 11 and 12, so
     * other values match none of them.
     */
    private int EditKind;                                       //シートレイアウトの編集対象種類を取得

    /**
     * Per-cell containers of the 6-split grid, numbered 1 to 6. onWindowFocusChanged gives each
     * the computed cell size.
     */
    private FrameLayout mFl1Bunkatsu6, mFl2Bunkatsu6, mFl3Bunkatsu6, mFl4Bunkatsu6, mFl5Bunkatsu6, mFl6Bunkatsu6;
    /**
     * Image views of the 6-split cells. A non-null drawable is the only sign that a cell is
     * filled: checkSetImage, onClick, the copy dialogs and createSheet all test getDrawable()
     * against null. Cells are filled only with setImageBitmap, which is why the BitmapDrawable
     * casts elsewhere hold.
     */
    private ImageView mIv_1_Bunkatsu_6, mIv_2_Bunkatsu_6, mIv_3_Bunkatsu_6, mIv_4_Bunkatsu_6, mIv_5_Bunkatsu_6, mIv_6_Bunkatsu_6;
    /**
     * Hint texts over the empty 6-split cells. They take taps just like the image views, and each
     * one is set GONE once its cell gets an image.
     */
    private TextView mTv_1_Bunkatsu_6, mTv_2_Bunkatsu_6, mTv_3_Bunkatsu_6, mTv_4_Bunkatsu_6, mTv_5_Bunkatsu_6, mTv_6_Bunkatsu_6;
    /**
     * The same frame, image and hint triple for the 8-split grid. Cells 1 to 8 map to mEditNumber
     * 0 to 7 and to cache slots 0 to 7.
     */
    private FrameLayout mFl1Bunkatsu8, mFl2Bunkatsu8, mFl3Bunkatsu8, mFl4Bunkatsu8, mFl5Bunkatsu8, mFl6Bunkatsu8,
            mFl7Bunkatsu8, mFl8Bunkatsu8;
    private ImageView mIv_1_Bunkatsu_8, mIv_2_Bunkatsu_8, mIv_3_Bunkatsu_8, mIv_4_Bunkatsu_8, mIv_5_Bunkatsu_8, mIv_6_Bunkatsu_8,
            mIv_7_Bunkatsu_8, mIv_8_Bunkatsu_8;
    private TextView mTv_1_Bunkatsu_8, mTv_2_Bunkatsu_8, mTv_3_Bunkatsu_8, mTv_4_Bunkatsu_8, mTv_5_Bunkatsu_8, mTv_6_Bunkatsu_8,
            mTv_7_Bunkatsu_8, mTv_8_Bunkatsu_8;
    /**
     * The same triple for the 16-split grid. Cells 1 to 16 map to indices 0 to 15; the JSON keys
     * photo_1 to photo_16 follow the same numbering.
     */
    private FrameLayout mFl1Bunkatsu16, mFl2Bunkatsu16, mFl3Bunkatsu16, mFl4Bunkatsu16, mFl5Bunkatsu16, mFl6Bunkatsu16,
            mFl7Bunkatsu16, mFl8Bunkatsu16, mFl9Bunkatsu16, mFl10Bunkatsu16, mFl11Bunkatsu16, mFl12Bunkatsu16,
            mFl13Bunkatsu16, mFl14Bunkatsu16, mFl15Bunkatsu16, mFl16Bunkatsu16;
    private ImageView mIv_1_Bunkatsu_16, mIv_2_Bunkatsu_16, mIv_3_Bunkatsu_16, mIv_4_Bunkatsu_16, mIv_5_Bunkatsu_16, mIv_6_Bunkatsu_16,
            mIv_7_Bunkatsu_16, mIv_8_Bunkatsu_16, mIv_9_Bunkatsu_16, mIv_10_Bunkatsu_16, mIv_11_Bunkatsu_16, mIv_12_Bunkatsu_16,
            mIv_13_Bunkatsu_16, mIv_14_Bunkatsu_16, mIv_15_Bunkatsu_16, mIv_16_Bunkatsu_16;
    private TextView mTv_1_Bunkatsu_16, mTv_2_Bunkatsu_16, mTv_3_Bunkatsu_16, mTv_4_Bunkatsu_16, mTv_5_Bunkatsu_16, mTv_6_Bunkatsu_16,
            mTv_7_Bunkatsu_16, mTv_8_Bunkatsu_16, mTv_9_Bunkatsu_16, mTv_10_Bunkatsu_16, mTv_11_Bunkatsu_16, mTv_12_Bunkatsu_16,
            mTv_13_Bunkatsu_16, mTv_14_Bunkatsu_16, mTv_15_Bunkatsu_16, mTv_16_Bunkatsu_16;
    /**
     * The same triple for the 20-split grid. Cells 1 to 20 map to indices 0 to 19, which is why
     * the restore loop and the cache clearing both run over 20 slots.
     */
    private FrameLayout mFl1Bunkatsu20, mFl2Bunkatsu20, mFl3Bunkatsu20, mFl4Bunkatsu20, mFl5Bunkatsu20, mFl6Bunkatsu20,
            mFl7Bunkatsu20, mFl8Bunkatsu20, mFl9Bunkatsu20, mFl10Bunkatsu20, mFl11Bunkatsu20, mFl12Bunkatsu20,
            mFl13Bunkatsu20, mFl14Bunkatsu20, mFl15Bunkatsu20, mFl16Bunkatsu20, mFl17Bunkatsu20, mFl18Bunkatsu20,
            mFl19Bunkatsu20, mFl20Bunkatsu20;
    private ImageView mIv_1_Bunkatsu_20, mIv_2_Bunkatsu_20, mIv_3_Bunkatsu_20, mIv_4_Bunkatsu_20, mIv_5_Bunkatsu_20, mIv_6_Bunkatsu_20,
            mIv_7_Bunkatsu_20, mIv_8_Bunkatsu_20, mIv_9_Bunkatsu_20, mIv_10_Bunkatsu_20, mIv_11_Bunkatsu_20, mIv_12_Bunkatsu_20,
            mIv_13_Bunkatsu_20, mIv_14_Bunkatsu_20, mIv_15_Bunkatsu_20, mIv_16_Bunkatsu_20, mIv_17_Bunkatsu_20, mIv_18_Bunkatsu_20,
            mIv_19_Bunkatsu_20, mIv_20_Bunkatsu_20;
    private TextView mTv_1_Bunkatsu_20, mTv_2_Bunkatsu_20, mTv_3_Bunkatsu_20, mTv_4_Bunkatsu_20, mTv_5_Bunkatsu_20, mTv_6_Bunkatsu_20,
            mTv_7_Bunkatsu_20, mTv_8_Bunkatsu_20, mTv_9_Bunkatsu_20, mTv_10_Bunkatsu_20, mTv_11_Bunkatsu_20, mTv_12_Bunkatsu_20,
            mTv_13_Bunkatsu_20, mTv_14_Bunkatsu_20, mTv_15_Bunkatsu_20, mTv_16_Bunkatsu_20, mTv_17_Bunkatsu_20, mTv_18_Bunkatsu_20,
            mTv_19_Bunkatsu_20, mTv_20_Bunkatsu_20;

    /**
     * 0-based index of the last tapped cell in the current grid. onClick sets it before any dialog
     * opens, so later results (setDirectImage, and the EDIT_KIND_FLAKE_EDIT_NUMBER extra for the
     * crop screen) go to that cell. For example, tapping cell 5 of the 8-split grid sets 4.
     */
    private int mEditNumber = 0;
    /**
     * These name strings match the class and method names that onAttachedToWindow passes to
     * reflection to read the display cutout's safe insets.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * Private preferences file "BiziSealPrefs", opened in onCreate. The save button in dialog 4
     * reads key "p" from it, defaulting to "", and passes the value to SaveSealSheetTask.
     */
    private SharedPreferences mAppPrefs;
    /**
     * Shares the value 1003 with REQUEST_GALLERY without clashing: permission results arrive in
     * onRequestPermissionsResult and activity results in onActivityResult, and each callback
     * matches codes only on its own channel.
     */
    private static final int REQUEST_PERMISSION_GALLERY = 1003;   //単一パーミッションをリクエストする際に使用する値
    /**
     * Used only by requestPermissionStart. onRequestPermissionsResult handles this code in its
     * default branch, which shows a toast on denial and otherwise does nothing.
     */
    private static final int REQUEST_MULTI_PERMISSIONS = 101;     //複数パーミッションをリクエストする際に使用する値

    /**
     * Result codes for the cabinet seal picker and the deco material list. onActivityResult
     * matches them to decide which extras to read.
     */
    private static final int REQUESTCODE_SEAL_LIST = 200;         //リクエストコード
    private static final int REQUESTCODE_DECO_IMAGE = 201;         //リクエストコード
    private static final int REQUEST_GALLERY = 1003;
    /**
     * Result code for the camera capture started by cameraIntent. onActivityResult then reads the
     * photo back from cameraUri, because the capture writes to that Uri and returns no bitmap.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;

    /**
     * MediaStore row created by cameraIntent that the camera app writes into. It is saved in
     * onSaveInstanceState and restored in onCreate, because the activity can be recreated while
     * the camera app is in front and onActivityResult still needs it.
     */
    private Uri cameraUri;


    /**
     * Builds the screen in a fixed order: window setup, view lookups and listeners, intent extras,
     * both sheet bitmaps, grid visibility, restore of cached cells, then buttons, permission
     * request and back handling. The grid bitmaps need EditKind, and the restore needs the views,
     * so these steps cannot be reordered freely.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView so that the window is set to draw behind
        // the system bars from the start.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // On recreation, brings back the camera output Uri stored by onSaveInstanceState, so a
        // capture that finishes after recreation can still be read.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        setContentView(R.layout.activity_edit_flake_seal);
        Window window = getWindow();
        // SHORT_EDGES lets the content extend into a cutout on the short screen edges;
        // onAttachedToWindow then shows the header padding layout when the top inset is not zero.
        // The status bar stays visible and the navigation bar is hidden, and onResume applies the
        // same settings again.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());


        // The cast requires the manifest's application class to be MyApplication. The static field
        // is overwritten with the same object by each new instance.
        app = (MyApplication) this.getApplication();

        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);

        // Starts with no copy target. onClick fills these in before any copy dialog reads them.
        mIvSetCopyBitmap = null;
        mTvSetCopyBitmap = null;

        // Must exist before any copy dialog, because those methods call clear() on it instead of
        // creating a new list.
        this.mListItemsCopy = new ArrayList<>();


        // The casts require the layout to declare these ids with the custom sheet classes;
        // otherwise findViewById's result fails the cast with ClassCastException.
        mLlBunkatsu_6 = (SheetLFlakeSeal6BaseLinearLayout) findViewById(R.id.ll_bunkatsu_6);
        mLlBunkatsu_8 = (SheetLFlakeSeal8BaseLinearLayout) findViewById(R.id.ll_bunkatsu_8);
        mLlBunkatsu_16 = (SheetLFlakeSeal16BaseLinearLayout) findViewById(R.id.ll_bunkatsu_16);
        mLlBunkatsu_20 = (SheetLFlakeSeal20BaseLinearLayout) findViewById(R.id.ll_bunkatsu_20);

        // Frames for the 6-split cells. Their sizes are set later in onWindowFocusChanged, since
        // the container has no measured size yet during onCreate.
        mFl1Bunkatsu6 = (FrameLayout) findViewById(R.id.fl1_bunkatsu_6);
        mFl2Bunkatsu6 = (FrameLayout) findViewById(R.id.fl2_bunkatsu_6);
        mFl3Bunkatsu6 = (FrameLayout) findViewById(R.id.fl3_bunkatsu_6);
        mFl4Bunkatsu6 = (FrameLayout) findViewById(R.id.fl4_bunkatsu_6);
        mFl5Bunkatsu6 = (FrameLayout) findViewById(R.id.fl5_bunkatsu_6);
        mFl6Bunkatsu6 = (FrameLayout) findViewById(R.id.fl6_bunkatsu_6);

        mFl1Bunkatsu8 = (FrameLayout) findViewById(R.id.fl1_bunkatsu_8);
        mFl2Bunkatsu8 = (FrameLayout) findViewById(R.id.fl2_bunkatsu_8);
        mFl3Bunkatsu8 = (FrameLayout) findViewById(R.id.fl3_bunkatsu_8);
        mFl4Bunkatsu8 = (FrameLayout) findViewById(R.id.fl4_bunkatsu_8);
        mFl5Bunkatsu8 = (FrameLayout) findViewById(R.id.fl5_bunkatsu_8);
        mFl6Bunkatsu8 = (FrameLayout) findViewById(R.id.fl6_bunkatsu_8);
        mFl7Bunkatsu8 = (FrameLayout) findViewById(R.id.fl7_bunkatsu_8);
        mFl8Bunkatsu8 = (FrameLayout) findViewById(R.id.fl8_bunkatsu_8);

        mFl1Bunkatsu16 = (FrameLayout) findViewById(R.id.fl1_bunkatsu_16);
        mFl2Bunkatsu16 = (FrameLayout) findViewById(R.id.fl2_bunkatsu_16);
        mFl3Bunkatsu16 = (FrameLayout) findViewById(R.id.fl3_bunkatsu_16);
        mFl4Bunkatsu16 = (FrameLayout) findViewById(R.id.fl4_bunkatsu_16);
        mFl5Bunkatsu16 = (FrameLayout) findViewById(R.id.fl5_bunkatsu_16);
        mFl6Bunkatsu16 = (FrameLayout) findViewById(R.id.fl6_bunkatsu_16);
        mFl7Bunkatsu16 = (FrameLayout) findViewById(R.id.fl7_bunkatsu_16);
        mFl8Bunkatsu16 = (FrameLayout) findViewById(R.id.fl8_bunkatsu_16);
        mFl9Bunkatsu16 = (FrameLayout) findViewById(R.id.fl9_bunkatsu_16);
        mFl10Bunkatsu16 = (FrameLayout) findViewById(R.id.fl10_bunkatsu_16);
        mFl11Bunkatsu16 = (FrameLayout) findViewById(R.id.fl11_bunkatsu_16);
        mFl12Bunkatsu16 = (FrameLayout) findViewById(R.id.fl12_bunkatsu_16);
        mFl13Bunkatsu16 = (FrameLayout) findViewById(R.id.fl13_bunkatsu_16);
        mFl14Bunkatsu16 = (FrameLayout) findViewById(R.id.fl14_bunkatsu_16);
        mFl15Bunkatsu16 = (FrameLayout) findViewById(R.id.fl15_bunkatsu_16);
        mFl16Bunkatsu16 = (FrameLayout) findViewById(R.id.fl16_bunkatsu_16);

        mFl1Bunkatsu20 = (FrameLayout) findViewById(R.id.fl1_bunkatsu_20);
        mFl2Bunkatsu20 = (FrameLayout) findViewById(R.id.fl2_bunkatsu_20);
        mFl3Bunkatsu20 = (FrameLayout) findViewById(R.id.fl3_bunkatsu_20);
        mFl4Bunkatsu20 = (FrameLayout) findViewById(R.id.fl4_bunkatsu_20);
        mFl5Bunkatsu20 = (FrameLayout) findViewById(R.id.fl5_bunkatsu_20);
        mFl6Bunkatsu20 = (FrameLayout) findViewById(R.id.fl6_bunkatsu_20);
        mFl7Bunkatsu20 = (FrameLayout) findViewById(R.id.fl7_bunkatsu_20);
        mFl8Bunkatsu20 = (FrameLayout) findViewById(R.id.fl8_bunkatsu_20);
        mFl9Bunkatsu20 = (FrameLayout) findViewById(R.id.fl9_bunkatsu_20);
        mFl10Bunkatsu20 = (FrameLayout) findViewById(R.id.fl10_bunkatsu_20);
        mFl11Bunkatsu20 = (FrameLayout) findViewById(R.id.fl11_bunkatsu_20);
        mFl12Bunkatsu20 = (FrameLayout) findViewById(R.id.fl12_bunkatsu_20);
        mFl13Bunkatsu20 = (FrameLayout) findViewById(R.id.fl13_bunkatsu_20);
        mFl14Bunkatsu20 = (FrameLayout) findViewById(R.id.fl14_bunkatsu_20);
        mFl15Bunkatsu20 = (FrameLayout) findViewById(R.id.fl15_bunkatsu_20);
        mFl16Bunkatsu20 = (FrameLayout) findViewById(R.id.fl16_bunkatsu_20);
        mFl17Bunkatsu20 = (FrameLayout) findViewById(R.id.fl17_bunkatsu_20);
        mFl18Bunkatsu20 = (FrameLayout) findViewById(R.id.fl18_bunkatsu_20);
        mFl19Bunkatsu20 = (FrameLayout) findViewById(R.id.fl19_bunkatsu_20);
        mFl20Bunkatsu20 = (FrameLayout) findViewById(R.id.fl20_bunkatsu_20);

        // Image views for the 6-split cells. Their drawables decide whether a cell counts as
        // filled.
        mIv_1_Bunkatsu_6 = (ImageView) findViewById(R.id.iv1_bunkatsu_6);
        mIv_2_Bunkatsu_6 = (ImageView) findViewById(R.id.iv2_bunkatsu_6);
        mIv_3_Bunkatsu_6 = (ImageView) findViewById(R.id.iv3_bunkatsu_6);
        mIv_4_Bunkatsu_6 = (ImageView) findViewById(R.id.iv4_bunkatsu_6);
        mIv_5_Bunkatsu_6 = (ImageView) findViewById(R.id.iv5_bunkatsu_6);
        mIv_6_Bunkatsu_6 = (ImageView) findViewById(R.id.iv6_bunkatsu_6);

        // The image views and, further down, the hint texts all use this activity as their click
        // listener. A tap anywhere in a cell therefore reaches onClick, which treats the iv and tv
        // ids of one cell as the same cell.
        mIv_1_Bunkatsu_6.setOnClickListener(this);
        mIv_2_Bunkatsu_6.setOnClickListener(this);
        mIv_3_Bunkatsu_6.setOnClickListener(this);
        mIv_4_Bunkatsu_6.setOnClickListener(this);
        mIv_5_Bunkatsu_6.setOnClickListener(this);
        mIv_6_Bunkatsu_6.setOnClickListener(this);

        // Hint texts for the empty 6-split cells. They are hidden one by one as cells receive
        // images.
        mTv_1_Bunkatsu_6 = (TextView) findViewById(R.id.tv1_bunkatsu_6);
        mTv_2_Bunkatsu_6 = (TextView) findViewById(R.id.tv2_bunkatsu_6);
        mTv_3_Bunkatsu_6 = (TextView) findViewById(R.id.tv3_bunkatsu_6);
        mTv_4_Bunkatsu_6 = (TextView) findViewById(R.id.tv4_bunkatsu_6);
        mTv_5_Bunkatsu_6 = (TextView) findViewById(R.id.tv5_bunkatsu_6);
        mTv_6_Bunkatsu_6 = (TextView) findViewById(R.id.tv6_bunkatsu_6);

        mTv_1_Bunkatsu_6.setOnClickListener(this);
        mTv_2_Bunkatsu_6.setOnClickListener(this);
        mTv_3_Bunkatsu_6.setOnClickListener(this);
        mTv_4_Bunkatsu_6.setOnClickListener(this);
        mTv_5_Bunkatsu_6.setOnClickListener(this);
        mTv_6_Bunkatsu_6.setOnClickListener(this);

        // The 8-split grid gets the same lookups and listeners. Ids iv1_bunkatsu_8 to
        // iv8_bunkatsu_8 must exist in the layout, or the setOnClickListener calls below throw
        // NullPointerException.
        mIv_1_Bunkatsu_8 = (ImageView) findViewById(R.id.iv1_bunkatsu_8);
        mIv_2_Bunkatsu_8 = (ImageView) findViewById(R.id.iv2_bunkatsu_8);
        mIv_3_Bunkatsu_8 = (ImageView) findViewById(R.id.iv3_bunkatsu_8);
        mIv_4_Bunkatsu_8 = (ImageView) findViewById(R.id.iv4_bunkatsu_8);
        mIv_5_Bunkatsu_8 = (ImageView) findViewById(R.id.iv5_bunkatsu_8);
        mIv_6_Bunkatsu_8 = (ImageView) findViewById(R.id.iv6_bunkatsu_8);
        mIv_7_Bunkatsu_8 = (ImageView) findViewById(R.id.iv7_bunkatsu_8);
        mIv_8_Bunkatsu_8 = (ImageView) findViewById(R.id.iv8_bunkatsu_8);

        mIv_1_Bunkatsu_8.setOnClickListener(this);
        mIv_2_Bunkatsu_8.setOnClickListener(this);
        mIv_3_Bunkatsu_8.setOnClickListener(this);
        mIv_4_Bunkatsu_8.setOnClickListener(this);
        mIv_5_Bunkatsu_8.setOnClickListener(this);
        mIv_6_Bunkatsu_8.setOnClickListener(this);
        mIv_7_Bunkatsu_8.setOnClickListener(this);
        mIv_8_Bunkatsu_8.setOnClickListener(this);

        mTv_1_Bunkatsu_8 = (TextView) findViewById(R.id.tv1_bunkatsu_8);
        mTv_2_Bunkatsu_8 = (TextView) findViewById(R.id.tv2_bunkatsu_8);
        mTv_3_Bunkatsu_8 = (TextView) findViewById(R.id.tv3_bunkatsu_8);
        mTv_4_Bunkatsu_8 = (TextView) findViewById(R.id.tv4_bunkatsu_8);
        mTv_5_Bunkatsu_8 = (TextView) findViewById(R.id.tv5_bunkatsu_8);
        mTv_6_Bunkatsu_8 = (TextView) findViewById(R.id.tv6_bunkatsu_8);
        mTv_7_Bunkatsu_8 = (TextView) findViewById(R.id.tv7_bunkatsu_8);
        mTv_8_Bunkatsu_8 = (TextView) findViewById(R.id.tv8_bunkatsu_8);

        mTv_1_Bunkatsu_8.setOnClickListener(this);
        mTv_2_Bunkatsu_8.setOnClickListener(this);
        mTv_3_Bunkatsu_8.setOnClickListener(this);
        mTv_4_Bunkatsu_8.setOnClickListener(this);
        mTv_5_Bunkatsu_8.setOnClickListener(this);
        mTv_6_Bunkatsu_8.setOnClickListener(this);
        mTv_7_Bunkatsu_8.setOnClickListener(this);
        mTv_8_Bunkatsu_8.setOnClickListener(this);

        // The 16-split grid follows the same pattern with 16 image views and 16 hints, all wired
        // to onClick.
        mIv_1_Bunkatsu_16 = (ImageView) findViewById(R.id.iv1_bunkatsu_16);
        mIv_2_Bunkatsu_16 = (ImageView) findViewById(R.id.iv2_bunkatsu_16);
        mIv_3_Bunkatsu_16 = (ImageView) findViewById(R.id.iv3_bunkatsu_16);
        mIv_4_Bunkatsu_16 = (ImageView) findViewById(R.id.iv4_bunkatsu_16);
        mIv_5_Bunkatsu_16 = (ImageView) findViewById(R.id.iv5_bunkatsu_16);
        mIv_6_Bunkatsu_16 = (ImageView) findViewById(R.id.iv6_bunkatsu_16);
        mIv_7_Bunkatsu_16 = (ImageView) findViewById(R.id.iv7_bunkatsu_16);
        mIv_8_Bunkatsu_16 = (ImageView) findViewById(R.id.iv8_bunkatsu_16);
        mIv_9_Bunkatsu_16 = (ImageView) findViewById(R.id.iv9_bunkatsu_16);
        mIv_10_Bunkatsu_16 = (ImageView) findViewById(R.id.iv10_bunkatsu_16);
        mIv_11_Bunkatsu_16 = (ImageView) findViewById(R.id.iv11_bunkatsu_16);
        mIv_12_Bunkatsu_16 = (ImageView) findViewById(R.id.iv12_bunkatsu_16);
        mIv_13_Bunkatsu_16 = (ImageView) findViewById(R.id.iv13_bunkatsu_16);
        mIv_14_Bunkatsu_16 = (ImageView) findViewById(R.id.iv14_bunkatsu_16);
        mIv_15_Bunkatsu_16 = (ImageView) findViewById(R.id.iv15_bunkatsu_16);
        mIv_16_Bunkatsu_16 = (ImageView) findViewById(R.id.iv16_bunkatsu_16);

        mIv_1_Bunkatsu_16.setOnClickListener(this);
        mIv_2_Bunkatsu_16.setOnClickListener(this);
        mIv_3_Bunkatsu_16.setOnClickListener(this);
        mIv_4_Bunkatsu_16.setOnClickListener(this);
        mIv_5_Bunkatsu_16.setOnClickListener(this);
        mIv_6_Bunkatsu_16.setOnClickListener(this);
        mIv_7_Bunkatsu_16.setOnClickListener(this);
        mIv_8_Bunkatsu_16.setOnClickListener(this);
        mIv_9_Bunkatsu_16.setOnClickListener(this);
        mIv_10_Bunkatsu_16.setOnClickListener(this);
        mIv_11_Bunkatsu_16.setOnClickListener(this);
        mIv_12_Bunkatsu_16.setOnClickListener(this);
        mIv_13_Bunkatsu_16.setOnClickListener(this);
        mIv_14_Bunkatsu_16.setOnClickListener(this);
        mIv_15_Bunkatsu_16.setOnClickListener(this);
        mIv_16_Bunkatsu_16.setOnClickListener(this);

        mTv_1_Bunkatsu_16 = (TextView) findViewById(R.id.tv1_bunkatsu_16);
        mTv_2_Bunkatsu_16 = (TextView) findViewById(R.id.tv2_bunkatsu_16);
        mTv_3_Bunkatsu_16 = (TextView) findViewById(R.id.tv3_bunkatsu_16);
        mTv_4_Bunkatsu_16 = (TextView) findViewById(R.id.tv4_bunkatsu_16);
        mTv_5_Bunkatsu_16 = (TextView) findViewById(R.id.tv5_bunkatsu_16);
        mTv_6_Bunkatsu_16 = (TextView) findViewById(R.id.tv6_bunkatsu_16);
        mTv_7_Bunkatsu_16 = (TextView) findViewById(R.id.tv7_bunkatsu_16);
        mTv_8_Bunkatsu_16 = (TextView) findViewById(R.id.tv8_bunkatsu_16);
        mTv_9_Bunkatsu_16 = (TextView) findViewById(R.id.tv9_bunkatsu_16);
        mTv_10_Bunkatsu_16 = (TextView) findViewById(R.id.tv10_bunkatsu_16);
        mTv_11_Bunkatsu_16 = (TextView) findViewById(R.id.tv11_bunkatsu_16);
        mTv_12_Bunkatsu_16 = (TextView) findViewById(R.id.tv12_bunkatsu_16);
        mTv_13_Bunkatsu_16 = (TextView) findViewById(R.id.tv13_bunkatsu_16);
        mTv_14_Bunkatsu_16 = (TextView) findViewById(R.id.tv14_bunkatsu_16);
        mTv_15_Bunkatsu_16 = (TextView) findViewById(R.id.tv15_bunkatsu_16);
        mTv_16_Bunkatsu_16 = (TextView) findViewById(R.id.tv16_bunkatsu_16);

        mTv_1_Bunkatsu_16.setOnClickListener(this);
        mTv_2_Bunkatsu_16.setOnClickListener(this);
        mTv_3_Bunkatsu_16.setOnClickListener(this);
        mTv_4_Bunkatsu_16.setOnClickListener(this);
        mTv_5_Bunkatsu_16.setOnClickListener(this);
        mTv_6_Bunkatsu_16.setOnClickListener(this);
        mTv_7_Bunkatsu_16.setOnClickListener(this);
        mTv_8_Bunkatsu_16.setOnClickListener(this);
        mTv_9_Bunkatsu_16.setOnClickListener(this);
        mTv_10_Bunkatsu_16.setOnClickListener(this);
        mTv_11_Bunkatsu_16.setOnClickListener(this);
        mTv_12_Bunkatsu_16.setOnClickListener(this);
        mTv_13_Bunkatsu_16.setOnClickListener(this);
        mTv_14_Bunkatsu_16.setOnClickListener(this);
        mTv_15_Bunkatsu_16.setOnClickListener(this);
        mTv_16_Bunkatsu_16.setOnClickListener(this);


        // The 20-split grid follows the same pattern with 20 image views and 20 hints, all wired
        // to onClick.
        mIv_1_Bunkatsu_20 = (ImageView) findViewById(R.id.iv1_bunkatsu_20);
        mIv_2_Bunkatsu_20 = (ImageView) findViewById(R.id.iv2_bunkatsu_20);
        mIv_3_Bunkatsu_20 = (ImageView) findViewById(R.id.iv3_bunkatsu_20);
        mIv_4_Bunkatsu_20 = (ImageView) findViewById(R.id.iv4_bunkatsu_20);
        mIv_5_Bunkatsu_20 = (ImageView) findViewById(R.id.iv5_bunkatsu_20);
        mIv_6_Bunkatsu_20 = (ImageView) findViewById(R.id.iv6_bunkatsu_20);
        mIv_7_Bunkatsu_20 = (ImageView) findViewById(R.id.iv7_bunkatsu_20);
        mIv_8_Bunkatsu_20 = (ImageView) findViewById(R.id.iv8_bunkatsu_20);
        mIv_9_Bunkatsu_20 = (ImageView) findViewById(R.id.iv9_bunkatsu_20);
        mIv_10_Bunkatsu_20 = (ImageView) findViewById(R.id.iv10_bunkatsu_20);
        mIv_11_Bunkatsu_20 = (ImageView) findViewById(R.id.iv11_bunkatsu_20);
        mIv_12_Bunkatsu_20 = (ImageView) findViewById(R.id.iv12_bunkatsu_20);
        mIv_13_Bunkatsu_20 = (ImageView) findViewById(R.id.iv13_bunkatsu_20);
        mIv_14_Bunkatsu_20 = (ImageView) findViewById(R.id.iv14_bunkatsu_20);
        mIv_15_Bunkatsu_20 = (ImageView) findViewById(R.id.iv15_bunkatsu_20);
        mIv_16_Bunkatsu_20 = (ImageView) findViewById(R.id.iv16_bunkatsu_20);
        mIv_17_Bunkatsu_20 = (ImageView) findViewById(R.id.iv17_bunkatsu_20);
        mIv_18_Bunkatsu_20 = (ImageView) findViewById(R.id.iv18_bunkatsu_20);
        mIv_19_Bunkatsu_20 = (ImageView) findViewById(R.id.iv19_bunkatsu_20);
        mIv_20_Bunkatsu_20 = (ImageView) findViewById(R.id.iv20_bunkatsu_20);

        mIv_1_Bunkatsu_20.setOnClickListener(this);
        mIv_2_Bunkatsu_20.setOnClickListener(this);
        mIv_3_Bunkatsu_20.setOnClickListener(this);
        mIv_4_Bunkatsu_20.setOnClickListener(this);
        mIv_5_Bunkatsu_20.setOnClickListener(this);
        mIv_6_Bunkatsu_20.setOnClickListener(this);
        mIv_7_Bunkatsu_20.setOnClickListener(this);
        mIv_8_Bunkatsu_20.setOnClickListener(this);
        mIv_9_Bunkatsu_20.setOnClickListener(this);
        mIv_10_Bunkatsu_20.setOnClickListener(this);
        mIv_11_Bunkatsu_20.setOnClickListener(this);
        mIv_12_Bunkatsu_20.setOnClickListener(this);
        mIv_13_Bunkatsu_20.setOnClickListener(this);
        mIv_14_Bunkatsu_20.setOnClickListener(this);
        mIv_15_Bunkatsu_20.setOnClickListener(this);
        mIv_16_Bunkatsu_20.setOnClickListener(this);
        mIv_17_Bunkatsu_20.setOnClickListener(this);
        mIv_18_Bunkatsu_20.setOnClickListener(this);
        mIv_19_Bunkatsu_20.setOnClickListener(this);
        mIv_20_Bunkatsu_20.setOnClickListener(this);

        mTv_1_Bunkatsu_20 = (TextView) findViewById(R.id.tv1_bunkatsu_20);
        mTv_2_Bunkatsu_20 = (TextView) findViewById(R.id.tv2_bunkatsu_20);
        mTv_3_Bunkatsu_20 = (TextView) findViewById(R.id.tv3_bunkatsu_20);
        mTv_4_Bunkatsu_20 = (TextView) findViewById(R.id.tv4_bunkatsu_20);
        mTv_5_Bunkatsu_20 = (TextView) findViewById(R.id.tv5_bunkatsu_20);
        mTv_6_Bunkatsu_20 = (TextView) findViewById(R.id.tv6_bunkatsu_20);
        mTv_7_Bunkatsu_20 = (TextView) findViewById(R.id.tv7_bunkatsu_20);
        mTv_8_Bunkatsu_20 = (TextView) findViewById(R.id.tv8_bunkatsu_20);
        mTv_9_Bunkatsu_20 = (TextView) findViewById(R.id.tv9_bunkatsu_20);
        mTv_10_Bunkatsu_20 = (TextView) findViewById(R.id.tv10_bunkatsu_20);
        mTv_11_Bunkatsu_20 = (TextView) findViewById(R.id.tv11_bunkatsu_20);
        mTv_12_Bunkatsu_20 = (TextView) findViewById(R.id.tv12_bunkatsu_20);
        mTv_13_Bunkatsu_20 = (TextView) findViewById(R.id.tv13_bunkatsu_20);
        mTv_14_Bunkatsu_20 = (TextView) findViewById(R.id.tv14_bunkatsu_20);
        mTv_15_Bunkatsu_20 = (TextView) findViewById(R.id.tv15_bunkatsu_20);
        mTv_16_Bunkatsu_20 = (TextView) findViewById(R.id.tv16_bunkatsu_20);
        mTv_17_Bunkatsu_20 = (TextView) findViewById(R.id.tv17_bunkatsu_20);
        mTv_18_Bunkatsu_20 = (TextView) findViewById(R.id.tv18_bunkatsu_20);
        mTv_19_Bunkatsu_20 = (TextView) findViewById(R.id.tv19_bunkatsu_20);
        mTv_20_Bunkatsu_20 = (TextView) findViewById(R.id.tv20_bunkatsu_20);

        mTv_1_Bunkatsu_20.setOnClickListener(this);
        mTv_2_Bunkatsu_20.setOnClickListener(this);
        mTv_3_Bunkatsu_20.setOnClickListener(this);
        mTv_4_Bunkatsu_20.setOnClickListener(this);
        mTv_5_Bunkatsu_20.setOnClickListener(this);
        mTv_6_Bunkatsu_20.setOnClickListener(this);
        mTv_7_Bunkatsu_20.setOnClickListener(this);
        mTv_8_Bunkatsu_20.setOnClickListener(this);
        mTv_9_Bunkatsu_20.setOnClickListener(this);
        mTv_10_Bunkatsu_20.setOnClickListener(this);
        mTv_11_Bunkatsu_20.setOnClickListener(this);
        mTv_12_Bunkatsu_20.setOnClickListener(this);
        mTv_13_Bunkatsu_20.setOnClickListener(this);
        mTv_14_Bunkatsu_20.setOnClickListener(this);
        mTv_15_Bunkatsu_20.setOnClickListener(this);
        mTv_16_Bunkatsu_20.setOnClickListener(this);
        mTv_17_Bunkatsu_20.setOnClickListener(this);
        mTv_18_Bunkatsu_20.setOnClickListener(this);
        mTv_19_Bunkatsu_20.setOnClickListener(this);
        mTv_20_Bunkatsu_20.setOnClickListener(this);


        // 種別を受け取る
        this.EditKind = getIntent().getIntExtra("EDIT_KIND", 0);
        // 編集用Noを取得
        this.FlakeSealEditNum = getIntent().getIntExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", -1);
        // 貼付け編集時サイズ
        this.mPhotoSize = getIntent().getIntExtra("SPLIT_PHOTO_SIZE", -1);

        // 画像用、ファイル保存用のベースを生成
        this.mBmpSaveSheet = createSaveSheetBase(this.EditKind);
        // Viewに表示用背景の生成
        this.mBmpSheet = createSheetBase(this.EditKind);

        // 種別 9:6分割 10:8分割 11:16分割 12:20分割
        if (this.EditKind == 9) {
            // EDIT_KIND, EDIT_KIND_FLAKE_EDIT_NUMBER and SPLIT_PHOTO_SIZE were read just above,
            // and both sheet bitmaps were built from EDIT_KIND; createSaveSheetBase needs a kind
            // from 9 to 12 to find its asset. For kind 9 only the 6-split grid is shown, and the
            // others are GONE so they take no space.
            mLlBunkatsu_6.setVisibility(View.VISIBLE);
            mLlBunkatsu_8.setVisibility(View.GONE);
            mLlBunkatsu_16.setVisibility(View.GONE);
            mLlBunkatsu_20.setVisibility(View.GONE);
            // 背景を設定
            BitmapDrawable bd = new BitmapDrawable(getResources(), this.mBmpSheet);
            // setBackground stretches the drawable to the view's bounds. For example, the 960x1440
            // sheet on a container laid out at 720x1080 is drawn at a 0.75 scale, and the cell
            // lines still line up with the 2x3 frames sized in onWindowFocusChanged.
            mLlBunkatsu_6.setBackground(bd);

        } else if (this.EditKind == 10) {
            // Kind 10 shows the 8-split grid. Its 960x1400 background has 2 columns of 480 and 4
            // rows of 350.
            mLlBunkatsu_6.setVisibility(View.GONE);
            mLlBunkatsu_8.setVisibility(View.VISIBLE);
            mLlBunkatsu_16.setVisibility(View.GONE);
            mLlBunkatsu_20.setVisibility(View.GONE);
            // 背景を設定
            BitmapDrawable bd = new BitmapDrawable(getResources(), this.mBmpSheet);
            mLlBunkatsu_8.setBackground(bd);

        } else if (this.EditKind == 11) {
            // Kind 11 shows the 16-split grid. Its 960x1400 background has 4 columns of 240 and 4
            // rows of 350.
            mLlBunkatsu_6.setVisibility(View.GONE);
            mLlBunkatsu_8.setVisibility(View.GONE);
            mLlBunkatsu_16.setVisibility(View.VISIBLE);
            mLlBunkatsu_20.setVisibility(View.GONE);
            // 背景を設定
            BitmapDrawable bd = new BitmapDrawable(getResources(), this.mBmpSheet);
            mLlBunkatsu_16.setBackground(bd);

        } else if (this.EditKind == 12) {
            // Kind 12 shows the 20-split grid. Its 960x1380 background has 4 columns of 240 and 5
            // rows of 276.
            mLlBunkatsu_6.setVisibility(View.GONE);
            mLlBunkatsu_8.setVisibility(View.GONE);
            mLlBunkatsu_16.setVisibility(View.GONE);
            mLlBunkatsu_20.setVisibility(View.VISIBLE);

            // 背景を設定
            BitmapDrawable bd = new BitmapDrawable(getResources(), this.mBmpSheet);
            mLlBunkatsu_20.setBackground(bd);
        }

        //----------------
        // ヘッダー部
        //----------------
        // 戻ボタン処理
        Button buttonHeaderBack = (Button) findViewById(R.id.button_header_back);
        // The header back button does not leave directly. It opens dialog 7, whose OK button goes
        // to SelectEditSealVarietyKindActivity and finishes this screen.
        buttonHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDialog(7);
            }
        });


        //--------------------------
        // 情報があれば分割を変更する
        //--------------------------
        if(FlakeSealEditNum == -1){
            // 新規のため何もせず


        } else {    // 新規のステッカー編集ではない
            // 画像情報を取得
            for(int cnt = 0; cnt < 20; cnt++){
                // Reads all 20 cache slots whatever the grid size. The slot number cnt is the same
                // 0-based index as mEditNumber, and slots beyond the current grid find no matching
                // branch and are skipped. For example, with kind 9 and images cached in slots 0
                // and 3, cells 1 and 4 get their images and lose their hints.
                Bitmap tmpBmp = app.getEditFlakeSealBitmap(cnt);

                // A null slot leaves the cell empty with its hint showing, so a partly filled
                // sheet restores as partly filled.
                if(tmpBmp != null){
                    if(EditKind == 9){
                        if(cnt == 0){
                            // Restoring with setImageBitmap keeps the drawable a BitmapDrawable,
                            // which the copy dialogs and createSheet rely on when they cast it.
                            mIv_1_Bunkatsu_6.setImageBitmap(tmpBmp);
                            mTv_1_Bunkatsu_6.setVisibility(View.GONE);
                        } else if(cnt == 1){
                            mIv_2_Bunkatsu_6.setImageBitmap(tmpBmp);
                            mTv_2_Bunkatsu_6.setVisibility(View.GONE);
                        } else if(cnt == 2){
                            mIv_3_Bunkatsu_6.setImageBitmap(tmpBmp);
                            mTv_3_Bunkatsu_6.setVisibility(View.GONE);
                        } else if(cnt == 3){
                            mIv_4_Bunkatsu_6.setImageBitmap(tmpBmp);
                            mTv_4_Bunkatsu_6.setVisibility(View.GONE);
                        } else if(cnt == 4){
                            mIv_5_Bunkatsu_6.setImageBitmap(tmpBmp);
                            mTv_5_Bunkatsu_6.setVisibility(View.GONE);
                        } else if(cnt == 5){
                            mIv_6_Bunkatsu_6.setImageBitmap(tmpBmp);
                            mTv_6_Bunkatsu_6.setVisibility(View.GONE);
                        }
                    } else if(EditKind == 10){
                        // Kind 10 maps slots 0 to 7 onto the eight cells; slots 8 to 19 fall
                        // through every branch.
                        if(cnt == 0){
                            mIv_1_Bunkatsu_8.setImageBitmap(tmpBmp);
                            mTv_1_Bunkatsu_8.setVisibility(View.GONE);
                        } else if(cnt == 1){
                            mIv_2_Bunkatsu_8.setImageBitmap(tmpBmp);
                            mTv_2_Bunkatsu_8.setVisibility(View.GONE);
                        } else if(cnt == 2){
                            mIv_3_Bunkatsu_8.setImageBitmap(tmpBmp);
                            mTv_3_Bunkatsu_8.setVisibility(View.GONE);
                        } else if(cnt == 3){
                            mIv_4_Bunkatsu_8.setImageBitmap(tmpBmp);
                            mTv_4_Bunkatsu_8.setVisibility(View.GONE);
                        } else if(cnt == 4){
                            mIv_5_Bunkatsu_8.setImageBitmap(tmpBmp);
                            mTv_5_Bunkatsu_8.setVisibility(View.GONE);
                        } else if(cnt == 5){
                            mIv_6_Bunkatsu_8.setImageBitmap(tmpBmp);
                            mTv_6_Bunkatsu_8.setVisibility(View.GONE);
                        } else if(cnt == 6){
                            mIv_7_Bunkatsu_8.setImageBitmap(tmpBmp);
                            mTv_7_Bunkatsu_8.setVisibility(View.GONE);
                        } else if(cnt == 7) {
                            mIv_8_Bunkatsu_8.setImageBitmap(tmpBmp);
                            mTv_8_Bunkatsu_8.setVisibility(View.GONE);
                        }

                    } else if(EditKind == 11){
                        // Kind 11 maps slots 0 to 15 onto the sixteen cells; slots 16 to 19 are
                        // ignored.
                        if(cnt == 0){
                            mIv_1_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_1_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 1){
                            mIv_2_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_2_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 2){
                            mIv_3_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_3_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 3){
                            mIv_4_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_4_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 4){
                            mIv_5_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_5_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 5){
                            mIv_6_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_6_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 6){
                            mIv_7_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_7_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 7){
                            mIv_8_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_8_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 8){
                            mIv_9_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_9_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 9){
                            mIv_10_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_10_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 10){
                            mIv_11_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_11_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 11){
                            mIv_12_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_12_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 12){
                            mIv_13_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_13_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 13){
                            mIv_14_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_14_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 14){
                            mIv_15_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_15_Bunkatsu_16.setVisibility(View.GONE);
                        } else if(cnt == 15){
                            mIv_16_Bunkatsu_16.setImageBitmap(tmpBmp);
                            mTv_16_Bunkatsu_16.setVisibility(View.GONE);
                        }
                    } else if(EditKind == 12){
                        // Kind 12 uses all 20 slots, one per cell.
                        if(cnt == 0){
                            mIv_1_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_1_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 1){
                            mIv_2_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_2_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 2){
                            mIv_3_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_3_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 3){
                            mIv_4_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_4_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 4){
                            mIv_5_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_5_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 5){
                            mIv_6_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_6_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 6){
                            mIv_7_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_7_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 7){
                            mIv_8_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_8_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 8){
                            mIv_9_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_9_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 9){
                            mIv_10_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_10_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 10){
                            mIv_11_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_11_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 11){
                            mIv_12_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_12_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 12){
                            mIv_13_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_13_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 13){
                            mIv_14_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_14_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 14){
                            mIv_15_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_15_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 15){
                            mIv_16_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_16_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 16){
                            mIv_17_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_17_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 17){
                            mIv_18_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_18_Bunkatsu_20.setVisibility(View.GONE);
                        } else if(cnt == 18){
                            mIv_19_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_19_Bunkatsu_20.setVisibility(View.GONE);
                        }  else if(cnt == 19){
                            mIv_20_Bunkatsu_20.setImageBitmap(tmpBmp);
                            mTv_20_Bunkatsu_20.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }

        // The save button is a LinearLayout acting as a button, so it takes a plain click
        // listener.
        LinearLayout llbtSave = (LinearLayout) findViewById(R.id.llbt_save);

        llbtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saving needs at least one filled cell. With none, dialog 8 explains why;
                // otherwise dialog 4 asks for the sheet name and starts the upload.
                boolean isCheck = checkSetImage(EditKind);
                if(isCheck){
                    //保存処理
                    showDialog(4);
                } else {
                    // エラー表示
                    showDialog(8);
                }
            }
        });

        // 権限チェック
        requestPermissionStart();

        // The callback is created enabled with an empty body, so it consumes every system back
        // press. Leaving the screen only happens through the header button's dialog 7, after a
        // save, or through dialog 11.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 戻るボタンは無効
            }
        };
        // Registered with this activity as lifecycle owner, so the dispatcher removes the callback
        // by itself when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the camera output Uri next to the framework's own state. onCreate reads it back
        // under the same "cameraUri" key.
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }


    @Override
    protected void onResume() {

        super.onResume();

        // Repeats the window setup from onCreate each time the screen returns to the front, so the
        // navigation bar is hidden again after another activity, such as the camera, changed the
        // system bars.
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }


    // Empty cell: dialog 2 offers copying a seal into it, dialog 9 when no image can be set.
    // Filled cell: dialog 0 shows the edit menu.
    @Override
    public void onClick(View view) {
        // The Intent prepared below carries the same three extras that onActivityResult sends to
        // the crop screen; the ones actually started are built there, together with the cell
        // index.
        Intent intent;
        int id = view.getId();

        intent = new Intent(this, EditSealAdjustPictActivity.class);
        intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
        intent.putExtra("EDIT_KIND", EditKind);
        intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);

        // Each cell's branch has the same shape. It records the 0-based index first, so any later
        // image result targets this cell. An empty cell goes to dialog 2 only when some other cell
        // already holds an image, because copying needs a source; on a fully empty sheet it goes
        // straight to media selection (dialog 9). For example, the first tap on a new 6-split
        // sheet opens dialog 9.
        if ((id == R.id.tv1_bunkatsu_6) || (id == R.id.iv1_bunkatsu_6)) {
            mEditNumber = 0;
            if (mIv_1_Bunkatsu_6.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_1_Bunkatsu_6;
                    mTvSetCopyBitmap = mTv_1_Bunkatsu_6;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                // A filled cell becomes the source for dialog 0's copy-to-all. The hint reference
                // is left as it was, because copyAllImageBunkatsu* hides every hint itself.
                mIvSetCopyBitmap = mIv_1_Bunkatsu_6;
                showDialog(0);
            }
        } else if ((id == R.id.tv2_bunkatsu_6) || (id == R.id.iv2_bunkatsu_6)) {
            mEditNumber = 1;
            if (mIv_2_Bunkatsu_6.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_2_Bunkatsu_6;
                    mTvSetCopyBitmap = mTv_2_Bunkatsu_6;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_2_Bunkatsu_6;
                showDialog(0);
            }
        } else if ((id == R.id.tv3_bunkatsu_6) || (id == R.id.iv3_bunkatsu_6)) {
            mEditNumber = 2;
            if (mIv_3_Bunkatsu_6.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_3_Bunkatsu_6;
                    mTvSetCopyBitmap = mTv_3_Bunkatsu_6;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_3_Bunkatsu_6;
                showDialog(0);
            }
        } else if ((id == R.id.tv4_bunkatsu_6) || (id == R.id.iv4_bunkatsu_6)) {
            mEditNumber = 3;
            if (mIv_4_Bunkatsu_6.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_4_Bunkatsu_6;
                    mTvSetCopyBitmap = mTv_4_Bunkatsu_6;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_4_Bunkatsu_6;
                showDialog(0);
            }
        } else if ((id == R.id.tv5_bunkatsu_6) || (id == R.id.iv5_bunkatsu_6)) {
            mEditNumber = 4;
            if (mIv_5_Bunkatsu_6.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_5_Bunkatsu_6;
                    mTvSetCopyBitmap = mTv_5_Bunkatsu_6;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_5_Bunkatsu_6;
                showDialog(0);
            }
        } else if ((id == R.id.tv6_bunkatsu_6) || (id == R.id.iv6_bunkatsu_6)) {
            // Last 6-split cell: index 5. No 6-split branch sets a higher index, so setDirectImage
            // always finds a cell for kind 9.
            mEditNumber = 5;
            if (mIv_6_Bunkatsu_6.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_6_Bunkatsu_6;
                    mTvSetCopyBitmap = mTv_6_Bunkatsu_6;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_6_Bunkatsu_6;
                showDialog(0);
            }
            // 分割
        } else if ((id == R.id.tv1_bunkatsu_8) || (id == R.id.iv1_bunkatsu_8)) {
            // 8-split branches restart the index at 0. The ids belong to the 8-split grid only, so
            // a tap here can only come while that grid is visible.
            mEditNumber = 0;
            if (mIv_1_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_1_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_1_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_1_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv2_bunkatsu_8) || (id == R.id.iv2_bunkatsu_8)) {
            mEditNumber = 1;
            if (mIv_2_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_2_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_2_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_2_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv3_bunkatsu_8) || (id == R.id.iv3_bunkatsu_8)) {
            mEditNumber = 2;
            if (mIv_3_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_3_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_3_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_3_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv4_bunkatsu_8) || (id == R.id.iv4_bunkatsu_8)) {
            mEditNumber = 3;
            if (mIv_4_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_4_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_4_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_4_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv5_bunkatsu_8) || (id == R.id.iv5_bunkatsu_8)) {
            mEditNumber = 4;
            if (mIv_5_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_5_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_5_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_5_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv6_bunkatsu_8) || (id == R.id.iv6_bunkatsu_8)) {
            mEditNumber = 5;
            if (mIv_6_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_6_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_6_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_6_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv7_bunkatsu_8) || (id == R.id.iv7_bunkatsu_8)) {
            mEditNumber = 6;
            if (mIv_7_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_7_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_7_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_7_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv8_bunkatsu_8) || (id == R.id.iv8_bunkatsu_8)) {
            // Last 8-split cell: index 7, matching photo_8 in layout_flake_seal_8.json and cache
            // slot 7.
            mEditNumber = 7;
            if (mIv_8_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_8_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_8_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_8_Bunkatsu_8;
                showDialog(0);
            }
            // 分割
        } else if ((id == R.id.tv1_bunkatsu_16) || (id == R.id.iv1_bunkatsu_16)) {
            // 16-split branches, indices 0 to 15. A cell's number in the id minus one gives its
            // index, so iv9_bunkatsu_16 gives 8.
            mEditNumber = 0;
            if (mIv_1_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_1_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_1_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_1_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv2_bunkatsu_16) || (id == R.id.iv2_bunkatsu_16)) {
            mEditNumber = 1;
            if (mIv_2_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_2_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_2_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_2_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv3_bunkatsu_16) || (id == R.id.iv3_bunkatsu_16)) {
            mEditNumber = 2;
            if (mIv_3_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_3_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_3_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_3_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv4_bunkatsu_16) || (id == R.id.iv4_bunkatsu_16)) {
            mEditNumber = 3;
            if (mIv_4_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_4_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_4_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_4_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv5_bunkatsu_16) || (id == R.id.iv5_bunkatsu_16)) {
            mEditNumber = 4;
            if (mIv_5_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_5_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_5_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_5_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv6_bunkatsu_16) || (id == R.id.iv6_bunkatsu_16)) {
            mEditNumber = 5;
            if (mIv_6_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_6_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_6_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_6_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv7_bunkatsu_16) || (id == R.id.iv7_bunkatsu_16)) {
            mEditNumber = 6;
            if (mIv_7_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_7_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_7_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_7_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv8_bunkatsu_16) || (id == R.id.iv8_bunkatsu_16)) {
            mEditNumber = 7;
            if (mIv_8_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_8_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_8_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_8_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv9_bunkatsu_16) || (id == R.id.iv9_bunkatsu_16)) {
            mEditNumber = 8;
            if (mIv_9_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_9_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_9_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_9_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv10_bunkatsu_16) || (id == R.id.iv10_bunkatsu_16)) {
            mEditNumber = 9;
            if (mIv_10_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_10_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_10_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_10_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv11_bunkatsu_16) || (id == R.id.iv11_bunkatsu_16)) {
            mEditNumber = 10;
            if (mIv_11_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_11_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_11_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_11_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv12_bunkatsu_16) || (id == R.id.iv12_bunkatsu_16)) {
            mEditNumber = 11;
            if (mIv_12_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_12_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_12_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_12_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv13_bunkatsu_16) || (id == R.id.iv13_bunkatsu_16)) {
            mEditNumber = 12;
            if (mIv_13_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_13_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_13_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_13_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv14_bunkatsu_16) || (id == R.id.iv14_bunkatsu_16)) {
            mEditNumber = 13;
            if (mIv_14_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_14_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_14_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_14_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv15_bunkatsu_16) || (id == R.id.iv15_bunkatsu_16)) {
            mEditNumber = 14;
            if (mIv_15_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_15_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_15_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_15_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv16_bunkatsu_16) || (id == R.id.iv16_bunkatsu_16)) {
            // Last 16-split cell: index 15, matching photo_16 and the last 16-split branch of
            // setDirectImage.
            mEditNumber = 15;
            if (mIv_16_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_16_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_16_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_16_Bunkatsu_16;
                showDialog(0);
            }
            // 分割
        } else if ((id == R.id.tv1_bunkatsu_20) || (id == R.id.iv1_bunkatsu_20)) {
            // 20-split branches, indices 0 to 19. Cell 1 is at the top left of the 4x5 layout
            // measured in onWindowFocusChanged.
            mEditNumber = 0;
            if (mIv_1_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_1_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_1_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_1_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv2_bunkatsu_20) || (id == R.id.iv2_bunkatsu_20)) {
            mEditNumber = 1;
            if (mIv_2_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_2_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_2_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_2_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv3_bunkatsu_20) || (id == R.id.iv3_bunkatsu_20)) {
            mEditNumber = 2;
            if (mIv_3_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_3_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_3_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_3_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv4_bunkatsu_20) || (id == R.id.iv4_bunkatsu_20)) {
            mEditNumber = 3;
            if (mIv_4_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_4_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_4_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_4_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv5_bunkatsu_20) || (id == R.id.iv5_bunkatsu_20)) {
            mEditNumber = 4;
            if (mIv_5_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_5_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_5_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_5_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv6_bunkatsu_20) || (id == R.id.iv6_bunkatsu_20)) {
            mEditNumber = 5;
            if (mIv_6_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_6_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_6_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_6_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv7_bunkatsu_20) || (id == R.id.iv7_bunkatsu_20)) {
            mEditNumber = 6;
            if (mIv_7_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_7_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_7_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_7_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv8_bunkatsu_20) || (id == R.id.iv8_bunkatsu_20)) {
            mEditNumber = 7;
            if (mIv_8_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_8_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_8_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_8_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv9_bunkatsu_20) || (id == R.id.iv9_bunkatsu_20)) {
            mEditNumber = 8;
            if (mIv_9_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_9_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_9_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_9_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv10_bunkatsu_20) || (id == R.id.iv10_bunkatsu_20)) {
            mEditNumber = 9;
            if (mIv_10_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_10_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_10_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_10_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv11_bunkatsu_20) || (id == R.id.iv11_bunkatsu_20)) {
            mEditNumber = 10;
            if (mIv_11_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_11_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_11_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_11_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv12_bunkatsu_20) || (id == R.id.iv12_bunkatsu_20)) {
            mEditNumber = 11;
            if (mIv_12_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_12_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_12_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_12_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv13_bunkatsu_20) || (id == R.id.iv13_bunkatsu_20)) {
            mEditNumber = 12;
            if (mIv_13_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_13_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_13_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_13_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv14_bunkatsu_20) || (id == R.id.iv14_bunkatsu_20)) {
            mEditNumber = 13;
            if (mIv_14_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_14_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_14_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_14_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv15_bunkatsu_20) || (id == R.id.iv15_bunkatsu_20)) {
            mEditNumber = 14;
            if (mIv_15_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_15_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_15_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_15_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv16_bunkatsu_20) || (id == R.id.iv16_bunkatsu_20)) {
            mEditNumber = 15;
            if (mIv_16_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_16_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_16_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_16_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv17_bunkatsu_20) || (id == R.id.iv17_bunkatsu_20)) {
            mEditNumber = 16;
            if (mIv_17_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_17_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_17_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_17_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv18_bunkatsu_20) || (id == R.id.iv18_bunkatsu_20)) {
            mEditNumber = 17;
            if (mIv_18_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_18_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_18_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_18_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv19_bunkatsu_20) || (id == R.id.iv19_bunkatsu_20)) {
            mEditNumber = 18;
            if (mIv_19_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_19_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_19_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_19_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv20_bunkatsu_20) || (id == R.id.iv20_bunkatsu_20)) {
            // Last 20-split cell: index 19, the highest slot that the restore loop and the cache
            // clearing in onFinishSaveSealSheet touch.
            mEditNumber = 19;
            if (mIv_20_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_20_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_20_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_20_Bunkatsu_20;
                showDialog(0);
            }
        }

    }


    /**
     * Sizes the cells of all four grids from each container's measured size. It runs when focus is
     * gained and when it is lost, after layout, so getWidth and getHeight are real; during
     * onCreate they would still be 0. Hidden grids measure 0 and get 0-sized cells, which makes no
     * difference while they stay GONE.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // mLlBunkatsu_6の全体のサイズを取得
        int view_height = mLlBunkatsu_6.getHeight();
        // The 6-split grid is 2 columns by 3 rows.
        int view_width = mLlBunkatsu_6.getWidth();

        // 2 * 3 に分割された各View の分割後の大きさを求める
        int cell_width = view_width / 2;
        // Integer division drops the remainder. For example, a 961x1441 container gives 480x480
        // cells and leaves 1 pixel uncovered in each direction.
        int cell_height = view_height / 3;

        // 第一階層のFrameLayoutに対する動的なパラメータの設定
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cell_width, cell_height);
        // One LayoutParams object is shared by all six frames. That is fine because none of them
        // changes its own params later; changing one would change all six.
        mFl1Bunkatsu6.setLayoutParams(lp);
        mFl2Bunkatsu6.setLayoutParams(lp);
        mFl3Bunkatsu6.setLayoutParams(lp);
        mFl4Bunkatsu6.setLayoutParams(lp);
        mFl5Bunkatsu6.setLayoutParams(lp);
        mFl6Bunkatsu6.setLayoutParams(lp);

        // 分割後のViewのサイズ決定して、ImageView に適用
        FrameLayout.LayoutParams iv_cl = new FrameLayout.LayoutParams(
                cell_width, cell_height);
        // The image views get the same size as their frames, so each picture fills its cell
        // exactly.
        mIv_1_Bunkatsu_6.setLayoutParams(iv_cl);
        mIv_2_Bunkatsu_6.setLayoutParams(iv_cl);
        mIv_3_Bunkatsu_6.setLayoutParams(iv_cl);
        mIv_4_Bunkatsu_6.setLayoutParams(iv_cl);
        mIv_5_Bunkatsu_6.setLayoutParams(iv_cl);
        mIv_6_Bunkatsu_6.setLayoutParams(iv_cl);

        // mLlBunkatsu_8の全体のサイズを取得
        view_height = mLlBunkatsu_8.getHeight();
        // The 8-split grid is 2 columns by 4 rows. For example, 960x1400 gives 480x350 cells, the
        // same size as one cell of the 8-split background.
        view_width = mLlBunkatsu_8.getWidth();

        // 2 * 4 に分割された各View の分割後の大きさを求める
        cell_width = view_width / 2;
        cell_height = view_height / 4;

        // 第一階層のFrameLayoutに対する動的なパラメータの設定
        lp = new LinearLayout.LayoutParams(cell_width, cell_height);
        // New params objects are created for each grid, so the 8-split frames do not share an
        // object with the 6-split ones.
        mFl1Bunkatsu8.setLayoutParams(lp);
        mFl2Bunkatsu8.setLayoutParams(lp);
        mFl3Bunkatsu8.setLayoutParams(lp);
        mFl4Bunkatsu8.setLayoutParams(lp);
        mFl5Bunkatsu8.setLayoutParams(lp);
        mFl6Bunkatsu8.setLayoutParams(lp);
        mFl7Bunkatsu8.setLayoutParams(lp);
        mFl8Bunkatsu8.setLayoutParams(lp);

        // 分割後のViewのサイズ決定して、ImageView に適用
        iv_cl = new FrameLayout.LayoutParams(
                cell_width, cell_height);
        mIv_1_Bunkatsu_8.setLayoutParams(iv_cl);
        mIv_2_Bunkatsu_8.setLayoutParams(iv_cl);
        mIv_3_Bunkatsu_8.setLayoutParams(iv_cl);
        mIv_4_Bunkatsu_8.setLayoutParams(iv_cl);
        mIv_5_Bunkatsu_8.setLayoutParams(iv_cl);
        mIv_6_Bunkatsu_8.setLayoutParams(iv_cl);
        mIv_7_Bunkatsu_8.setLayoutParams(iv_cl);
        mIv_8_Bunkatsu_8.setLayoutParams(iv_cl);

        // mLlBunkatsu_16の全体のサイズを取得
        view_height = mLlBunkatsu_16.getHeight();
        // The 16-split grid is 4 columns by 4 rows.
        view_width = mLlBunkatsu_16.getWidth();

        // 4 * 4 に分割された各View の分割後の大きさを求める
        cell_width = view_width / 4;
        // For example, a 960x1400 container gives 240x350 cells.
        cell_height = view_height / 4;

        // 第一階層のFrameLayoutに対する動的なパラメータの設定
        lp = new LinearLayout.LayoutParams(cell_width, cell_height);
        mFl1Bunkatsu16.setLayoutParams(lp);
        mFl2Bunkatsu16.setLayoutParams(lp);
        mFl3Bunkatsu16.setLayoutParams(lp);
        mFl4Bunkatsu16.setLayoutParams(lp);
        mFl5Bunkatsu16.setLayoutParams(lp);
        mFl6Bunkatsu16.setLayoutParams(lp);
        mFl7Bunkatsu16.setLayoutParams(lp);
        mFl8Bunkatsu16.setLayoutParams(lp);
        mFl9Bunkatsu16.setLayoutParams(lp);
        mFl10Bunkatsu16.setLayoutParams(lp);
        mFl11Bunkatsu16.setLayoutParams(lp);
        mFl12Bunkatsu16.setLayoutParams(lp);
        mFl13Bunkatsu16.setLayoutParams(lp);
        mFl14Bunkatsu16.setLayoutParams(lp);
        mFl15Bunkatsu16.setLayoutParams(lp);
        mFl16Bunkatsu16.setLayoutParams(lp);

        // 分割後のViewのサイズ決定して、ImageView に適用
        iv_cl = new FrameLayout.LayoutParams(cell_width, cell_height);

        mIv_1_Bunkatsu_16.setLayoutParams(iv_cl);
        mIv_2_Bunkatsu_16.setLayoutParams(iv_cl);
        mIv_3_Bunkatsu_16.setLayoutParams(iv_cl);
        mIv_4_Bunkatsu_16.setLayoutParams(iv_cl);

        mIv_5_Bunkatsu_16.setLayoutParams(iv_cl);
        mIv_6_Bunkatsu_16.setLayoutParams(iv_cl);
        mIv_7_Bunkatsu_16.setLayoutParams(iv_cl);
        mIv_8_Bunkatsu_16.setLayoutParams(iv_cl);

        mIv_9_Bunkatsu_16.setLayoutParams(iv_cl);
        mIv_10_Bunkatsu_16.setLayoutParams(iv_cl);
        mIv_11_Bunkatsu_16.setLayoutParams(iv_cl);
        mIv_12_Bunkatsu_16.setLayoutParams(iv_cl);

        mIv_13_Bunkatsu_16.setLayoutParams(iv_cl);
        mIv_14_Bunkatsu_16.setLayoutParams(iv_cl);
        mIv_15_Bunkatsu_16.setLayoutParams(iv_cl);
        mIv_16_Bunkatsu_16.setLayoutParams(iv_cl);

        // mLlBunkatsu_20の全体のサイズを取得
        view_height = mLlBunkatsu_20.getHeight();
        // The 20-split grid is 4 columns by 5 rows.
        view_width = mLlBunkatsu_20.getWidth();

        // 4 * 5に分割された各View の分割後の大きさを求める
        cell_width = view_width / 4;
        // For example, a 960x1380 container gives 240x276 cells, the size createSeal produces for
        // photo size 15.
        cell_height = view_height / 5;

        // 第一階層のFrameLayoutに対する動的なパラメータの設定
        lp = new LinearLayout.LayoutParams(cell_width, cell_height);
        mFl1Bunkatsu20.setLayoutParams(lp);
        mFl2Bunkatsu20.setLayoutParams(lp);
        mFl3Bunkatsu20.setLayoutParams(lp);
        mFl4Bunkatsu20.setLayoutParams(lp);
        mFl5Bunkatsu20.setLayoutParams(lp);
        mFl6Bunkatsu20.setLayoutParams(lp);
        mFl7Bunkatsu20.setLayoutParams(lp);
        mFl8Bunkatsu20.setLayoutParams(lp);
        mFl9Bunkatsu20.setLayoutParams(lp);
        mFl10Bunkatsu20.setLayoutParams(lp);
        mFl11Bunkatsu20.setLayoutParams(lp);
        mFl12Bunkatsu20.setLayoutParams(lp);
        mFl13Bunkatsu20.setLayoutParams(lp);
        mFl14Bunkatsu20.setLayoutParams(lp);
        mFl15Bunkatsu20.setLayoutParams(lp);
        mFl16Bunkatsu20.setLayoutParams(lp);
        mFl17Bunkatsu20.setLayoutParams(lp);
        mFl18Bunkatsu20.setLayoutParams(lp);
        mFl19Bunkatsu20.setLayoutParams(lp);
        mFl20Bunkatsu20.setLayoutParams(lp);

        // 分割後のViewのサイズ決定して、ImageView に適用
        iv_cl = new FrameLayout.LayoutParams(cell_width, cell_height);

        mIv_1_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_2_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_3_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_4_Bunkatsu_20.setLayoutParams(iv_cl);

        mIv_5_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_6_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_7_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_8_Bunkatsu_20.setLayoutParams(iv_cl);

        mIv_9_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_10_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_11_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_12_Bunkatsu_20.setLayoutParams(iv_cl);

        mIv_13_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_14_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_15_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_16_Bunkatsu_20.setLayoutParams(iv_cl);

        mIv_17_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_18_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_19_Bunkatsu_20.setLayoutParams(iv_cl);
        mIv_20_Bunkatsu_20.setLayoutParams(iv_cl);


    }



    /**
     * Builds dialogs by id for the Activity's managed dialog system. showDialog calls this once
     * per id and reuses the cached dialog on later calls, and onPrepareDialog adds nothing, so
     * each dialog keeps the state it was built with, including typed text.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Converts 24dp and 16dp into pixels for the custom title padding. For example, at density
        // 2.625 this gives 63 and 42 pixels; the cast drops any fraction.
        int padding_left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, this.getResources().getDisplayMetrics());
        int padding_top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getResources().getDisplayMetrics());

        // Only the base call's side effects are used; each case returns its own dialog.
        super.onCreateDialog(id);

        switch(id) {
            // Dialog 0 is the menu for a filled cell: new image, copy this image to every cell, or
            // cancel.
            case 0: { /* 操作選択 */
                final String[] items = {
                        getResources().getString(R.string.dialog_select_operation_flake_seal_create),
                        getResources().getString(R.string.dialog_select_operation_flake_seal_copy_all),
                        getResources().getString(R.string.dialog_select_cancel)
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                // A TextView serves as the custom title so the header can take the button colour,
                // white text and 18sp size. The same title style repeats in dialogs 2, 4, 6 and 8
                // and in the copy dialogs.
                TextView tv = new TextView(this);
                tv.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(padding_left, padding_top, padding_left, padding_top);
                tv.setText(getResources().getString(R.string.dialog_title_select_operation_flake_seal));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                builder.setCustomTitle(tv);

                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            // "New" opens the media choice. mIvSetCopyBitmap still points at the
                            // tapped cell, but the new image reaches that cell through mEditNumber
                            // instead.
                            case 0: /* 新規作成 */
                                showDialog(9);
                                break;
                            case 1: /* 全面へコピーして複製 */
                                // Reads EditKind at click time to pick the copy routine. All four
                                // routines take their source from mIvSetCopyBitmap, which onClick
                                // set for the filled cell.
                                if(EditKind == 9) {
                                    copyAllImageBunkatsu6();
                                } else if(EditKind == 10) {
                                    copyAllImageBunkatsu8();
                                } else if(EditKind == 11) {
                                    copyAllImageBunkatsu16();
                                } else if(EditKind == 12) {
                                    copyAllImageBunkatsu20();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

                // Cached after the first showDialog(0). Because the click handler reads fields
                // instead of captured values, one instance works for every cell.
                return builder.create();
            }

            // Dialog 1 is an indeterminate, non-cancellable progress dialog with the save message,
            // the same as dialog 5.
            case 1: { /* 保存中 */
                final ProgressDialog dialog = new ProgressDialog(EditFlakeSealActivity.this);
                dialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));    //処理中
                dialog.setIndeterminate(true);
                //プログレスダイアログをキャンセルできないように
                dialog.setCancelable(false);
                return dialog;
            }

            // Dialog 2 is the menu for an empty cell when some other cell has an image: new image,
            // copy one existing image into this cell, or cancel.
            case 2: { /* 操作選択(1枚を複製) */
                final String[] items = {
                        getResources().getString(R.string.dialog_select_operation_flake_seal_create),
                        getResources().getString(R.string.dialog_select_operation_flake_seal_copy_single),
                        getResources().getString(R.string.dialog_select_cancel)
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                TextView tv = new TextView(this);
                tv.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(padding_left, padding_top, padding_left, padding_top);
                tv.setText(getResources().getString(R.string.dialog_title_select_operation_flake_seal));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                builder.setCustomTitle(tv);

                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0: /* 新規作成 */
                                // Choosing "new" forgets the copy target, so a copy dialog cannot
                                // fill this cell later by mistake; the new image finds the cell
                                // through mEditNumber.
                                mIvSetCopyBitmap = null;
                                mTvSetCopyBitmap = null;
                                showDialog(9);
                                break;
                            case 1: /* 1枚を複製 */
                                // Opens the one-image picker for the current kind. The picker is
                                // built fresh each time, unlike the cached dialogs here, so its
                                // list reflects the current cells.
                                if(EditKind == 9) {
                                    showCopyImageBunkatsu6Dialog();
                                } else if(EditKind == 10) {
                                    showCopyImageBunkatsu8Dialog();
                                } else if(EditKind == 11) {
                                    showCopyImageBunkatsu16Dialog();
                                } else if(EditKind == 12) {
                                    showCopyImageBunkatsu20Dialog();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

                return builder.create();
            }

            // Dialog 3 is an alert for a server connection failure with an OK button that only
            // closes it.
            case 3: { /* サーバー接続エラー */
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
                builder.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });
                return builder.create();
            }

            // Dialog 4 asks for a sheet name and saves. The sheet type string is fixed when the
            // dialog is first built, which is fine because EditKind does not change during the
            // activity; a kind outside 9 to 12 sends "".
            case 4: { /* シート名入力して保存 */
                String create_sheet_type;

                if(EditKind == 9) {
                    create_sheet_type = "flake_6";
                } else if(EditKind == 10) {
                    create_sheet_type = "flake_8";
                } else if(EditKind == 11) {
                    create_sheet_type = "flake_16";
                } else if(EditKind == 12) {
                    create_sheet_type = "flake_20";
                } else {
                    create_sheet_type = "";
                }

                Bitmap.createBitmap(1076, 1568, Bitmap.Config.ARGB_8888);
                // Because the dialog is cached, this EditText keeps what was typed last time when
                // the dialog is shown again.
                final EditText etSheetName = new EditText(this);
                /* フォーカスを取得 */
                etSheetName.requestFocus();
                etSheetName.setHint(R.string.dialog_title_input_sheet_name_hint);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                TextView tv = new TextView(this);
                tv.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(padding_left, padding_top, padding_left, padding_top);
                tv.setText(getResources().getString(R.string.dialog_title_input_sheet_name));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                builder.setCustomTitle(tv);
                builder.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name));
                builder.setView(etSheetName);
                // Copied into a final local so the anonymous click listener can capture it.
                final String final_create_sheet_type = create_sheet_type;
                builder.setPositiveButton
                        (
                                getResources().getString(R.string.dialog_button_save),
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int whichButton)
                                    {
                                        // An empty name is not rejected here and is passed on as
                                        // "". The "p" preference, "" when missing, goes to the
                                        // task unchanged.
                                        String inputStr = etSheetName.getText().toString();
                                        String pr = mAppPrefs.getString("p", "");
                                        /* 下敷き作成 */
                                        mBmpSaveSheet = createSaveSheetBase(EditKind);
                                        // Builds a clean base first, because createSheet draws
                                        // into the bitmap it is given and returns that same
                                        // object.
                                        Bitmap finalBmpSaveSheet = createSheet(mBmpSaveSheet);
                                        /* サーバーへフレークの下敷きデータを保存 */
                                        SaveSealSheetTask saveSealSheetTask = new SaveSealSheetTask(EditFlakeSealActivity.this,
                                                "https://www.sticker-service.example/api/sp/save_seal_sheet",
                                                pr,
                                                finalBmpSaveSheet,
                                                "size_L",
                                                inputStr,
                                                final_create_sheet_type,
                                                "");


                                        // THREAD_POOL_EXECUTOR runs the upload in parallel instead
                                        // of queuing it behind other AsyncTasks on the default
                                        // serial executor. The task reports back through
                                        // onFinishSaveSealSheet on this activity.
                                        saveSealSheetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        // The non-cancellable progress dialog blocks the screen
                                        // until onFinishSaveSealSheet dismisses it.
                                        showDialog(5);
                                    }
                                }
                        );
                builder.setNegativeButton
                        (
                                getResources().getString(R.string.dialog_button_cancel_jp),
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int whichButton)
                                    {
                                    }
                                }
                        );
                Dialog dialog = builder.create();
                // Forces the soft keyboard open with the dialog, so the name can be typed straight
                // away.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return dialog;
            }

            // Dialog 5 is shown while SaveSealSheetTask runs. Being non-cancellable, it can only
            // be closed by dismissDialog(5) in onFinishSaveSealSheet.
            case 5: { /* 保存中 */
                final ProgressDialog dialog = new ProgressDialog(EditFlakeSealActivity.this);
                dialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));    //処理中
                dialog.setIndeterminate(true);
                //プログレスダイアログをキャンセルできないように
                dialog.setCancelable(false);
                return dialog;
            }

            // Dialog 6 reports a failed upload. OK only closes it, so the grid stays as it was and
            // the user can try saving again.
            case 6: { /* 保存できなかった */
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                TextView tv = new TextView(this);

                tv.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(padding_left, padding_top, padding_left, padding_top);
                tv.setText(getResources().getString(R.string.dialog_title_cannot_connect_server));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                builder.setCustomTitle(tv);
                builder.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which){
                    }
                });
                return builder.create();
            }
            // Dialog 7 confirms leaving the editor. OK starts the sheet kind selection screen and
            // finishes this one; the cell cache in app is not cleared on this path.
            case 7: /* 前の画面へ戻る確認 */
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                builder.setMessage(getResources().getString(R.string.dialog_message_confirm_delete_data));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent intent = new Intent(EditFlakeSealActivity.this, SelectEditSealVarietyKindActivity.class);
                        startActivity(intent);
                        finish();
                        // The slide-to-right animation pairs with the in_anim_to_left animation
                        // used when moving forward to other screens.
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });
                builder.setNegativeButton
                        (getResources().getString(R.string.dialog_button_cancel),new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                            }
                        }
                        );
                return builder.create();
            }

            // Dialog 8 appears when the save button is pressed with no filled cell; OK only closes
            // it.
            case 8: /* シールなしのため保存不可 */
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                TextView tv = new TextView(this);
                tv.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(padding_left, padding_top, padding_left, padding_top);
                tv.setText(getResources().getString(R.string.regist_confirm_dialog_title_error));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                builder.setCustomTitle(tv);
                builder.setMessage(getResources().getString(R.string.dialog_message_confirm_save_flake_seal_sheet_no_seal_cancel));
                builder.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which){

                    }
                });
                return builder.create();
            }

            // Dialog 9 chooses the image source: camera, gallery, cabinet, deco material, or
            // cancel. setCancelable(false) means back or an outside tap cannot close it; only
            // tapping an item does, and "cancel" (index 4) falls to the default branch and does
            // nothing.
            case 9: /* メディア種別選択 */
            {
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
                        switch (which){
                            case 0: /* カメラで撮影*/
                            {
                                // checkPermission(0) means the camera: it checks the image read
                                // permission and starts cameraIntent once that is granted.
                                checkPermission(0);
                                break;
                            }
                            case 1: /* ライブラリから取り込み */
                            {
                                // checkPermission(1) opens the system picker through
                                // ACTION_GET_CONTENT, with the result arriving as REQUEST_GALLERY.
                                checkPermission(1);
                                break;
                            }
                            case 2: /* キャビネットから呼び出し*/
                            {
                                // CABINET_GET_THUM_KIND "GET_SERVER" and CABINET_GET_RESULT_TYPE 1
                                // are passed as they are. The result path and record id come back
                                // as the extras read in onActivityResult.
                                Intent intent = new Intent(EditFlakeSealActivity.this, CabinetSealActivity.class);
                                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                                intent.putExtra("CABINET_GET_RESULT_TYPE", 1);
                                // REQUESTCODE_SEAL_LIST marks the cabinet result when it comes back
                                // to onActivityResult. The extras and the code must match what that
                                // screen and the result handler expect.
                                startActivityForResult(intent, REQUESTCODE_SEAL_LIST);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                break;
                            }
                            case 3: /* モチーフデータの素材からマーカー取り込み*/
                            {
                                // REQUESTCODE_DECO_IMAGE marks the deco material result and keeps
                                // it apart from the cabinet's REQUESTCODE_SEAL_LIST.
                                Intent intent = new Intent(EditFlakeSealActivity.this, MaterialDecoListActivity.class);
                                /* Material Deco Activity から結果を取得するためコールされたことを知らせる */
                                startActivityForResult(intent, REQUESTCODE_DECO_IMAGE);
                                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });

                return builder.create();
            }

            // Dialog 10 covers the cabinet image download. onFinishGetImageBitmapURL dismisses it
            // inside a try, since dismissDialog throws if this id was never shown.
            case 10: /* 画像読込中 */
            {
                ProgressDialog dialog = new ProgressDialog(EditFlakeSealActivity.this);
                dialog.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));    //処理中
                dialog.setIndeterminate(true);
                //プログレスダイアログをキャンセルできないように
                dialog.setCancelable(false);
                return dialog;
            }

            // Dialog 11 reports a server error; OK finishes the activity.
            case 11: /* サーバーエラー */
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                builder.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                    }
                });
                return builder.create();
            }

            // Dialog 12 is the gallery error. onActivityResult shows it for any failure while
            // reading a picked image.
            case 12: /* ギャラリー取得エラー */
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                builder.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });
                return builder.create();
            }

            default:
                break;
        }
        // Any id without a case gets null, and showDialog then shows nothing for it.
        return null;
    }


    /**
     * Adds nothing to the base class, so cached dialogs come back unchanged each time they are
     * shown.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
    }


    // 選択中の分割タイプでいずれかの画像が設定済みか
    private boolean checkSetImage(int selectPaperType) {
        // Returns true at the first image view of the given kind that has a drawable, so the order
        // of checks only affects speed. For example, with kind 9 and only cell 4 filled, checks 1
        // to 3 fail and the fourth returns true. Kinds other than 9 to 12 reach the final false.
        if(selectPaperType == 9) {
            if(mIv_1_Bunkatsu_6.getDrawable() != null)  return true;
            if(mIv_2_Bunkatsu_6.getDrawable() != null)  return true;
            if(mIv_3_Bunkatsu_6.getDrawable() != null)  return true;
            if(mIv_4_Bunkatsu_6.getDrawable() != null)  return true;
            if(mIv_5_Bunkatsu_6.getDrawable() != null)  return true;
            if(mIv_6_Bunkatsu_6.getDrawable() != null)  return true;

        } else if(selectPaperType == 10) {
            if(mIv_1_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_2_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_3_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_4_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_5_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_6_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_7_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_8_Bunkatsu_8.getDrawable() != null)  return true;

        } else if(selectPaperType == 11) {
            if(mIv_1_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_2_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_3_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_4_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_5_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_6_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_7_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_8_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_9_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_10_Bunkatsu_16.getDrawable() != null)    return true;
            if(mIv_11_Bunkatsu_16.getDrawable() != null)    return true;
            if(mIv_12_Bunkatsu_16.getDrawable() != null)    return true;
            if(mIv_13_Bunkatsu_16.getDrawable() != null)    return true;
            if(mIv_14_Bunkatsu_16.getDrawable() != null)    return true;
            if(mIv_15_Bunkatsu_16.getDrawable() != null)    return true;
            if(mIv_16_Bunkatsu_16.getDrawable() != null)    return true;

        } else if(selectPaperType == 12) {
            if(mIv_1_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_2_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_3_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_4_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_5_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_6_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_7_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_8_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_9_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_10_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_11_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_12_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_13_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_14_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_15_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_16_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_17_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_18_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_19_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_20_Bunkatsu_20.getDrawable() != null)    return true;
        }
        return false;
    }


    /**
     * コピー画像選択ダイアログ表示
     */
    private void showCopyImageBunkatsu6Dialog() {
        // リスト初期化
        mListItemsCopy.clear();

        // The picker list is built in cell order from filled cells only, each labelled with its
        // own cell number. For example, if cells 2 and 5 are filled, the list is [cell 2, cell 5]
        // and a click at index 1 means cell 5.
        if(mIv_1_Bunkatsu_6.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_1_Bunkatsu_6.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_1_flake_seal))
            );
        }

        if(mIv_2_Bunkatsu_6.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_2_Bunkatsu_6.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_2_flake_seal))
            );
        }

        if(mIv_3_Bunkatsu_6.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_3_Bunkatsu_6.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_3_flake_seal))
            );
        }

        if(mIv_4_Bunkatsu_6.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_4_Bunkatsu_6.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_4_flake_seal))
            );
        }

        if(mIv_5_Bunkatsu_6.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_5_Bunkatsu_6.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_5_flake_seal))
            );
        }

        if(mIv_6_Bunkatsu_6.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_6_Bunkatsu_6.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_6_flake_seal))
            );
        }

        // The adapter shows mListItemsCopy itself, so the list must not change while this dialog
        // is open; the item click looks up the same list by position.
        CopyImageTextFlakSealAdapter adapter =
                new CopyImageTextFlakSealAdapter(this, mListItemsCopy);

        // 24dps（現在のディスプレイ密度）
        int paddingDp_24dps = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

        // 16dps（現在のディスプレイ密度）
        int paddingDp_16dps = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        // A custom title view gives the picker the same header style as the managed dialogs.
        TextView view = new TextView(this);

        view.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));

        view.setTextColor(Color.WHITE);

        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        view.setPadding(paddingDp_24dps, paddingDp_16dps, paddingDp_24dps, paddingDp_16dps);

        view.setText(getResources().getString(R.string.dialog_title_select_copy_image_flake_seal));

        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // Built and shown directly rather than through showDialog, so nothing is cached and every
        // call reflects the current cells. Cancel leaves mIvSetCopyBitmap and mTvSetCopyBitmap set
        // until the next onClick overwrites them.
        new AlertDialog.Builder(this)
                .setCustomTitle(view)
                .setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    // ボタンクリック時の処理
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    // アイテムクリック時の処理
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the filtered list. The target image and hint views come
                        // from onClick's empty-cell branch, which set both before dialog 2 led
                        // here.
                        Bitmap bitmap = mListItemsCopy.get(which).getImageBitmap();
                        // 指定したimageViewに画像を表示
                        mIvSetCopyBitmap.setImageBitmap(bitmap);
                        // Both references are cleared after use, so a later copy action cannot
                        // fill this cell again without a new tap.
                        mIvSetCopyBitmap = null;
                        mTvSetCopyBitmap.setVisibility(View.GONE);
                        mTvSetCopyBitmap = null;
                    }
                })
                .create()
                .show();
    }


    /**
     * コピー画像選択ダイアログ表示
     */
    private void showCopyImageBunkatsu8Dialog() {
        // リスト初期化
        mListItemsCopy.clear();

        // Same filtering as the 6-split picker over eight cells, with labels 1 to 8 so the user
        // sees real cell numbers rather than list positions.
        if(mIv_1_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_1_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_1_flake_seal))
            );
        }

        if(mIv_2_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_2_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_2_flake_seal))
            );
        }

        if(mIv_3_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_3_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_3_flake_seal))
            );
        }

        if(mIv_4_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_4_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_4_flake_seal))
            );
        }

        if(mIv_5_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_5_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_5_flake_seal))
            );
        }

        if(mIv_6_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_6_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_6_flake_seal))
            );
        }

        if(mIv_7_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_7_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_7_flake_seal))
            );
        }

        if(mIv_8_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_8_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_8_flake_seal))
            );
        }

        // The adapter shares mListItemsCopy with the item click below; both see the list as
        // rebuilt just above.
        CopyImageTextFlakSealAdapter adapter =
                new CopyImageTextFlakSealAdapter(this, mListItemsCopy);

        // 24dps（現在のディスプレイ密度）
        int paddingDp_24dps = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

        // 16dps（現在のディスプレイ密度）
        int paddingDp_16dps = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        TextView view = new TextView(this);

        view.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));

        view.setTextColor(Color.WHITE);

        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        view.setPadding(paddingDp_24dps, paddingDp_16dps, paddingDp_24dps, paddingDp_16dps);

        view.setText(getResources().getString(R.string.dialog_title_select_copy_image_flake_seal));

        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // Not a managed dialog: it is created and shown on each call, so the list is always
        // current.
        new AlertDialog.Builder(this)
                .setCustomTitle(view)
                .setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    // ボタンクリック時の処理
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    // アイテムクリック時の処理
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Puts the picked bitmap into the empty cell recorded by onClick, hides
                        // its hint, then forgets both views.
                        Bitmap bitmap = mListItemsCopy.get(which).getImageBitmap();
                        // 指定したimageViewに画像を表示
                        mIvSetCopyBitmap.setImageBitmap(bitmap);
                        mIvSetCopyBitmap = null;
                        mTvSetCopyBitmap.setVisibility(View.GONE);
                        mTvSetCopyBitmap = null;
                    }
                })
                .create()
                .show();
    }


    /**
     * Same steps as the 6 and 8 versions over the sixteen cells of kind 11: collect the filled
     * cells in order, show them with their cell numbers, and put the chosen image into the empty
     * cell that onClick recorded.
     */
    private void showCopyImageBunkatsu16Dialog() {
        // コピー可能画像リストのクリア
        mListItemsCopy.clear();

        // コピー可能画像リストの作成
        if (mIv_1_Bunkatsu_16.getDrawable() != null) {
            // Every cell drawable is a BitmapDrawable because cells are only filled with
            // setImageBitmap, so this cast holds.
            Bitmap copyBitmap = ((BitmapDrawable)mIv_1_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_1_flake_seal)));
        }

        if (mIv_2_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_2_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_2_flake_seal)));
        }

        if (mIv_3_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_3_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_3_flake_seal)));
        }

        if (mIv_4_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_4_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_4_flake_seal)));
        }

        if (mIv_5_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_5_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_5_flake_seal)));
        }

        if (mIv_6_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_6_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_6_flake_seal)));
        }

        if (mIv_7_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_7_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_7_flake_seal)));
        }

        if (mIv_8_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_8_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_8_flake_seal)));
        }

        if (mIv_9_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_9_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_9_flake_seal)));
        }

        if (mIv_10_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_10_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_10_flake_seal)));
        }

        if (mIv_11_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_11_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_11_flake_seal)));
        }

        if (mIv_12_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_12_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_12_flake_seal)));
        }

        if (mIv_13_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_13_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_13_flake_seal)));
        }

        if (mIv_14_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_14_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_14_flake_seal)));
        }

        if (mIv_15_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_15_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_15_flake_seal)));
        }

        if (mIv_16_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_16_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_16_flake_seal)));
        }

        // カスタムアダプタの作成
        CopyImageTextFlakSealAdapter arrayAdapter =
                new CopyImageTextFlakSealAdapter(
                        this,
                        mListItemsCopy);

        // カスタムダイアログタイトル用TextView作成
        final int marginXValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // 24dp horizontal and 16dp vertical padding, the same values onCreateDialog uses for its
        // titles.
        final int marginYValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView tvSetWord = new TextView(EditFlakeSealActivity.this);
        tvSetWord.setBackgroundColor(ContextCompat.getColor(EditFlakeSealActivity.this, R.color.background_edit_seal_button));
        tvSetWord.setTextColor(Color.WHITE);
        tvSetWord.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvSetWord.setPadding(marginXValue, marginYValue, marginXValue, marginYValue);
        tvSetWord.setText(getResources().getString(R.string.dialog_title_select_copy_image_flake_seal));
        tvSetWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // 画像選択用ダイアログ生成・表示
        AlertDialog.Builder builder = new AlertDialog.Builder(EditFlakeSealActivity.this);
        // Cancel does nothing, so the empty cell and both copy references stay as they were.
        builder
                .setCustomTitle(tvSetWord)
                .setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // キャンセル時は何もしない
                    }
                })
                .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 選択された画像をセット
                        Bitmap copyBitmap = mListItemsCopy.get(which).getImageBitmap();
                        // The same Bitmap reference that the source cell shows is handed to the
                        // target cell.
                        mIvSetCopyBitmap.setImageBitmap(copyBitmap);

                        // ImageViewリセット
                        mIvSetCopyBitmap = null;

                        // Hiding the hint matters: otherwise it would stay drawn over the new
                        // image, because the hint sits on top of the image in the same cell.
                        mTvSetCopyBitmap.setVisibility(View.GONE);
                        mTvSetCopyBitmap = null;
                    }
                })
                .create()
                .show();
    }


    /**
     * Same steps over the twenty cells of kind 12, with labels 1 to 20.
     */
    private void showCopyImageBunkatsu20Dialog() {
        // コピー可能画像リストのクリア
        mListItemsCopy.clear();

        // コピー可能画像リストの作成
        if (mIv_1_Bunkatsu_20.getDrawable() != null) {
            // A filled cell's bitmap is taken only for display in the list; nothing changes in the
            // cell itself.
            Bitmap copyBitmap = ((BitmapDrawable)mIv_1_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_1_flake_seal)));
        }

        if (mIv_2_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_2_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_2_flake_seal)));
        }

        if (mIv_3_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_3_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_3_flake_seal)));
        }

        if (mIv_4_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_4_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_4_flake_seal)));
        }

        if (mIv_5_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_5_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_5_flake_seal)));
        }

        if (mIv_6_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_6_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_6_flake_seal)));
        }

        if (mIv_7_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_7_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_7_flake_seal)));
        }

        if (mIv_8_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_8_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_8_flake_seal)));
        }

        if (mIv_9_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_9_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_9_flake_seal)));
        }

        if (mIv_10_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_10_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_10_flake_seal)));
        }

        if (mIv_11_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_11_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_11_flake_seal)));
        }

        if (mIv_12_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_12_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_12_flake_seal)));
        }

        if (mIv_13_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_13_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_13_flake_seal)));
        }

        if (mIv_14_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_14_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_14_flake_seal)));
        }

        if (mIv_15_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_15_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_15_flake_seal)));
        }

        if (mIv_16_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_16_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_16_flake_seal)));
        }

        if (mIv_17_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_17_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_17_flake_seal)));
        }

        if (mIv_18_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_18_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_18_flake_seal)));
        }

        if (mIv_19_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_19_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_19_flake_seal)));
        }

        if (mIv_20_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_20_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_20_flake_seal)));
        }

        // カスタムアダプタの作成
        CopyImageTextFlakSealAdapter arrayAdapter =
                new CopyImageTextFlakSealAdapter(
                        this,
                        mListItemsCopy);

        // カスタムダイアログタイトル用TextView作成
        final int marginXValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        final int marginYValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView tvSetWord = new TextView(EditFlakeSealActivity.this);
        tvSetWord.setBackgroundColor(ContextCompat.getColor(EditFlakeSealActivity.this, R.color.background_edit_seal_button));
        tvSetWord.setTextColor(Color.WHITE);
        tvSetWord.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvSetWord.setPadding(marginXValue, marginYValue, marginXValue, marginYValue);
        tvSetWord.setText(getResources().getString(R.string.dialog_title_select_copy_image_flake_seal));
        tvSetWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // 画像選択用ダイアログ生成・表示
        AlertDialog.Builder builder = new AlertDialog.Builder(EditFlakeSealActivity.this);
        // Built fresh per call, like the other pickers, so it always lists the current filled
        // cells.
        builder
                .setCustomTitle(tvSetWord)
                .setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // キャンセル時は何もしない
                    }
                })
                .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 選択された画像をセット
                        Bitmap copyBitmap = mListItemsCopy.get(which).getImageBitmap();
                        // mIvSetCopyBitmap must be the empty cell set by onClick; dialog 2's "new"
                        // choice clears it, and that choice does not lead here.
                        mIvSetCopyBitmap.setImageBitmap(copyBitmap);

                        // ImageViewリセット
                        mIvSetCopyBitmap = null;

                        mTvSetCopyBitmap.setVisibility(View.GONE);
                        mTvSetCopyBitmap = null;
                    }
                })
                .create()
                .show();
    }


	/**
	 * 全画像コピー（６分割）
	 */
	private void copyAllImageBunkatsu6() {
		// The source is the filled cell that onClick stored before dialog 0. Its Bitmap is set
		// into all six cells, including the source itself, so the whole sheet ends up showing one
		// picture.
		Bitmap copyBitmap = ((BitmapDrawable)mIvSetCopyBitmap.getDrawable()).getBitmap();
		mIv_1_Bunkatsu_6.setImageBitmap(copyBitmap);
		mIv_2_Bunkatsu_6.setImageBitmap(copyBitmap);
		mIv_3_Bunkatsu_6.setImageBitmap(copyBitmap);
		mIv_4_Bunkatsu_6.setImageBitmap(copyBitmap);
		mIv_5_Bunkatsu_6.setImageBitmap(copyBitmap);
		mIv_6_Bunkatsu_6.setImageBitmap(copyBitmap);
		mTv_1_Bunkatsu_6.setVisibility(View.GONE);
		mTv_2_Bunkatsu_6.setVisibility(View.GONE);
		mTv_3_Bunkatsu_6.setVisibility(View.GONE);
		mTv_4_Bunkatsu_6.setVisibility(View.GONE);
		mTv_5_Bunkatsu_6.setVisibility(View.GONE);
		mTv_6_Bunkatsu_6.setVisibility(View.GONE);
		// Only the image reference is cleared; hint references are not involved in copy-to-all.
		mIvSetCopyBitmap = null;
	}

	/**
	 * 全画像コピー（８分割）
	 */
	private void copyAllImageBunkatsu8() {
		// 8-split copy-to-all: one source bitmap into all eight cells, all eight hints hidden.
		Bitmap copyBitmap = ((BitmapDrawable)mIvSetCopyBitmap.getDrawable()).getBitmap();
		mIv_1_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_2_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_3_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_4_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_5_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_6_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_7_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_8_Bunkatsu_8.setImageBitmap(copyBitmap);
		mTv_1_Bunkatsu_8.setVisibility(View.GONE);
		mTv_2_Bunkatsu_8.setVisibility(View.GONE);
		mTv_3_Bunkatsu_8.setVisibility(View.GONE);
		mTv_4_Bunkatsu_8.setVisibility(View.GONE);
		mTv_5_Bunkatsu_8.setVisibility(View.GONE);
		mTv_6_Bunkatsu_8.setVisibility(View.GONE);
		mTv_7_Bunkatsu_8.setVisibility(View.GONE);
		mTv_8_Bunkatsu_8.setVisibility(View.GONE);
		mIvSetCopyBitmap = null;
	}

	/**
	 * 全画像コピー（１６分割）
	 */
	private void copyAllImageBunkatsu16() {
		// 16-split copy-to-all over all sixteen cells and hints.
		Bitmap copyBitmap = ((BitmapDrawable)mIvSetCopyBitmap.getDrawable()).getBitmap();
		mIv_1_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_2_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_3_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_4_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_5_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_6_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_7_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_8_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_9_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_10_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_11_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_12_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_13_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_14_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_15_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_16_Bunkatsu_16.setImageBitmap(copyBitmap);
		mTv_1_Bunkatsu_16.setVisibility(View.GONE);
		mTv_2_Bunkatsu_16.setVisibility(View.GONE);
		mTv_3_Bunkatsu_16.setVisibility(View.GONE);
		mTv_4_Bunkatsu_16.setVisibility(View.GONE);
		mTv_5_Bunkatsu_16.setVisibility(View.GONE);
		mTv_6_Bunkatsu_16.setVisibility(View.GONE);
		mTv_7_Bunkatsu_16.setVisibility(View.GONE);
		mTv_8_Bunkatsu_16.setVisibility(View.GONE);
		mTv_9_Bunkatsu_16.setVisibility(View.GONE);
		mTv_10_Bunkatsu_16.setVisibility(View.GONE);
		mTv_11_Bunkatsu_16.setVisibility(View.GONE);
		mTv_12_Bunkatsu_16.setVisibility(View.GONE);
		mTv_13_Bunkatsu_16.setVisibility(View.GONE);
		mTv_14_Bunkatsu_16.setVisibility(View.GONE);
		mTv_15_Bunkatsu_16.setVisibility(View.GONE);
		mTv_16_Bunkatsu_16.setVisibility(View.GONE);
		mIvSetCopyBitmap = null;
	}

	/**
	 * 全画像コピー（２０分割）
	 */
	private void copyAllImageBunkatsu20() {
		// 20-split copy-to-all over all twenty cells and hints.
		Bitmap copyBitmap = ((BitmapDrawable)mIvSetCopyBitmap.getDrawable()).getBitmap();
		mIv_1_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_2_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_3_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_4_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_5_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_6_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_7_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_8_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_9_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_10_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_11_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_12_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_13_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_14_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_15_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_16_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_17_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_18_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_19_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_20_Bunkatsu_20.setImageBitmap(copyBitmap);
		mTv_1_Bunkatsu_20.setVisibility(View.GONE);
		mTv_2_Bunkatsu_20.setVisibility(View.GONE);
		mTv_3_Bunkatsu_20.setVisibility(View.GONE);
		mTv_4_Bunkatsu_20.setVisibility(View.GONE);
		mTv_5_Bunkatsu_20.setVisibility(View.GONE);
		mTv_6_Bunkatsu_20.setVisibility(View.GONE);
		mTv_7_Bunkatsu_20.setVisibility(View.GONE);
		mTv_8_Bunkatsu_20.setVisibility(View.GONE);
		mTv_9_Bunkatsu_20.setVisibility(View.GONE);
		mTv_10_Bunkatsu_20.setVisibility(View.GONE);
		mTv_11_Bunkatsu_20.setVisibility(View.GONE);
		mTv_12_Bunkatsu_20.setVisibility(View.GONE);
		mTv_13_Bunkatsu_20.setVisibility(View.GONE);
		mTv_14_Bunkatsu_20.setVisibility(View.GONE);
		mTv_15_Bunkatsu_20.setVisibility(View.GONE);
		mTv_16_Bunkatsu_20.setVisibility(View.GONE);
		mTv_17_Bunkatsu_20.setVisibility(View.GONE);
		mTv_18_Bunkatsu_20.setVisibility(View.GONE);
		mTv_19_Bunkatsu_20.setVisibility(View.GONE);
		mTv_20_Bunkatsu_20.setVisibility(View.GONE);
		mIvSetCopyBitmap = null;
	}



	/**
	 * SaveSealSheetTask calls this with the HTTP status and the response text. Only 200 (HTTP_OK)
	 * counts as success, so any other code, redirects included, shows dialog 6 and keeps the
	 * editor open. The response text is not read here.
	 */
	@Override
	public void onFinishSaveSealSheet(int httpCode, String result) {
		// プログレスダイアログを終了
		dismissDialog(5);
		// サーバにアップロードが失敗した時
		if (HttpURLConnection.HTTP_OK != httpCode) {
			// サーバにアップできなかった旨の警告/確認ダイアログを表示
			showDialog(6);
			// Returning early keeps the cache and the screen, so the user can try saving again.
			return;
		}
		// スプリッド画像のキャッシュをクリア
		for (int i = 0; i < 20; i++) {
			// Clears all 20 slots, the same range the restore loop in onCreate reads, so the next
			// editor session starts empty.
			app.clearEditFlakeSealBitmap(i);
		}
		// サーバにアップ成功→CabinetActivityを開く
		Intent intent = new Intent(EditFlakeSealActivity.this, CabinetActivity.class);
		// サーバから画像を取得
		intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
		// On success the cabinet screen opens and loads its list from the server, which then
		// includes the uploaded sheet.
		startActivity(intent);
		overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

		// Finishing removes this editor from the back stack, so back from the cabinet does not
		// return to a saved sheet.
		EditFlakeSealActivity.this.finish();
	}


    /**
     * Draws each filled cell's bitmap onto sheetBitmap at the pixel position that the kind's JSON
     * asset gives for that cell, then returns the same bitmap. If the asset cannot be opened, or
     * the kind is outside 9 to 12, nothing is drawn and the bare sheet comes back.
     */
    private Bitmap createSheet(Bitmap sheetBitmap) {
        // シールキャンバスを作成
        Canvas canvas = new Canvas(sheetBitmap);
        // Stays null when no asset matches the kind or opening fails; the draw step below is then
        // skipped.
        InputStream masterXMLInput = null;
        //キャンバス型紙読み込み (9:6分割, 10:8分割, 11:16分割, 12:20分割)
        if(EditKind == 9) {
            try {
                // Asset names follow the cell count: layout_flake_seal_6, 8, 16 and 20. An
                // IOException is only printed, which leaves the stream null.
                masterXMLInput = getAssets().open("layout_flake_seal_6.json");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(EditKind == 10) {
            try {
                masterXMLInput = getAssets().open("layout_flake_seal_8.json");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(EditKind == 11) {
            try {
                masterXMLInput = getAssets().open("layout_flake_seal_16.json");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(EditKind == 12) {
            try {
                masterXMLInput = getAssets().open("layout_flake_seal_20.json");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(masterXMLInput != null) {
            String s = null;
            try{
                // Lines are joined without separators, which is fine for JSON because whitespace
                // between tokens does not matter.
                BufferedReader in = new BufferedReader(new InputStreamReader(masterXMLInput , "UTF-8"));
                StringBuffer sb = new StringBuffer();
                String line;
                while( ( line = in.readLine() ) != null )
                    sb.append( line );
                try {
                    masterXMLInput.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The whole asset text, which is parsed below as one JSON object.
                s = sb.toString(); //読み込んだ行を文字列に変換
            }catch(UnsupportedEncodingException e){
                // Encoding and read failures become unchecked RuntimeExceptions, which end the
                // save click instead of being reported in a dialog.
                throw new RuntimeException(e);
            }catch(IOException e){
                throw new RuntimeException(e);
            }
            try {
                // The asset is expected to hold PixelPosition.photo_N.PosX and PosY as strings,
                // plus PixcelSize.width and height, with the key spelled as written. photo_N
                // matches cell N, so photo_1 is mIv_1_*.
                JSONObject json = new JSONObject(s);
                if (EditKind == 9) {
                    // Every key is read before any drawing, so one missing key throws
                    // JSONException and nothing is drawn for this kind.
                    String strFlake_1_x = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String strFlake_1_y = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                    String strFlake_2_x = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String strFlake_2_y = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                    String strFlake_3_x = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String strFlake_3_y = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                    String strFlake_4_x = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String strFlake_4_y = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                    String strFlake_5_x = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                    String strFlake_5_y = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                    String strFlake_6_x = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                    String strFlake_6_y = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                    String strWidth = json.getJSONObject("PixcelSize").getString("width");
                    String strHeight = json.getJSONObject("PixcelSize").getString("height");

                    //1
                    if (mIv_1_Bunkatsu_6.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_1_Bunkatsu_6.getDrawable()).getBitmap();
                        // drawBitmap places the bitmap at its own pixel size, unscaled, with its
                        // top-left corner at (PosX, PosY). For example, a 480x480 bitmap at PosX
                        // 38 and PosY 60 covers x 38 to 517 and y 60 to 539. A non-numeric value
                        // makes Integer.valueOf throw NumberFormatException, which is not caught
                        // here.
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_1_x), Integer.valueOf(strFlake_1_y), null);
                    }
                    //2
                    if (mIv_2_Bunkatsu_6.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_2_Bunkatsu_6.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_2_x), Integer.valueOf(strFlake_2_y), null);
                    }
                    //3
                    if (mIv_3_Bunkatsu_6.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_3_Bunkatsu_6.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_3_x), Integer.valueOf(strFlake_3_y), null);
                    }
                    //4
                    if (mIv_4_Bunkatsu_6.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_4_Bunkatsu_6.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_4_x), Integer.valueOf(strFlake_4_y), null);
                    }
                    //5
                    if (mIv_5_Bunkatsu_6.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_5_Bunkatsu_6.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_5_x), Integer.valueOf(strFlake_5_y), null);
                    }
                    //6
                    if (mIv_6_Bunkatsu_6.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_6_Bunkatsu_6.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_6_x), Integer.valueOf(strFlake_6_y), null);
                    }

                } else if (EditKind == 10) {

                    // The 8-split layout reads photo_1 to photo_8 and draws the same way.
                    String strFlake_1_x = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String strFlake_1_y = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                    String strFlake_2_x = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String strFlake_2_y = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                    String strFlake_3_x = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String strFlake_3_y = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                    String strFlake_4_x = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String strFlake_4_y = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                    String strFlake_5_x = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                    String strFlake_5_y = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                    String strFlake_6_x = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                    String strFlake_6_y = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                    String strFlake_7_x = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                    String strFlake_7_y = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");
                    String strFlake_8_x = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                    String strFlake_8_y = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");
                    String strWidth = json.getJSONObject("PixcelSize").getString("width");
                    String strHeight = json.getJSONObject("PixcelSize").getString("height");

                    //1
                    if (mIv_1_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_1_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_1_x), Integer.valueOf(strFlake_1_y), null);
                    }
                    //2
                    if (mIv_2_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_2_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_2_x), Integer.valueOf(strFlake_2_y), null);
                    }
                    //3
                    if (mIv_3_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_3_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_3_x), Integer.valueOf(strFlake_3_y), null);
                    }
                    //4
                    if (mIv_4_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_4_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_4_x), Integer.valueOf(strFlake_4_y), null);
                    }
                    //5
                    if (mIv_5_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_5_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_5_x), Integer.valueOf(strFlake_5_y), null);
                    }
                    //6
                    if (mIv_6_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_6_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_6_x), Integer.valueOf(strFlake_6_y), null);
                    }
                    //7
                    if (mIv_7_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_7_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_7_x), Integer.valueOf(strFlake_7_y), null);
                    }
                    //8
                    if (mIv_8_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_8_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_8_x), Integer.valueOf(strFlake_8_y), null);
                    }
                } else if (EditKind == 11) {

                    // The 16-split layout reads photo_1 to photo_16.
                    String strFlake_1_x = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String strFlake_1_y = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                    String strFlake_2_x = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String strFlake_2_y = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                    String strFlake_3_x = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String strFlake_3_y = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                    String strFlake_4_x = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String strFlake_4_y = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                    String strFlake_5_x = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                    String strFlake_5_y = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                    String strFlake_6_x = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                    String strFlake_6_y = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                    String strFlake_7_x = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                    String strFlake_7_y = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");
                    String strFlake_8_x = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                    String strFlake_8_y = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");
                    String strFlake_9_x = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosX");
                    String strFlake_9_y = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosY");
                    String strFlake_10_x = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosX");
                    String strFlake_10_y = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosY");
                    String strFlake_11_x = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosX");
                    String strFlake_11_y = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosY");
                    String strFlake_12_x = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosX");
                    String strFlake_12_y = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosY");
                    String strFlake_13_x = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosX");
                    String strFlake_13_y = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosY");
                    String strFlake_14_x = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosX");
                    String strFlake_14_y = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosY");
                    String strFlake_15_x = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosX");
                    String strFlake_15_y = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosY");
                    String strFlake_16_x = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosX");
                    String strFlake_16_y = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosY");
                    String strWidth = json.getJSONObject("PixcelSize").getString("width");
                    String strHeight = json.getJSONObject("PixcelSize").getString("height");

                    //1
                    if(mIv_1_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_1_Bunkatsu_16.getDrawable()).getBitmap();
                        // Empty cells are skipped, so their areas keep the grid background that
                        // createSaveSheetBase drew.
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_1_x), Integer.valueOf(strFlake_1_y), null);
                    }
                    //2
                    if(mIv_2_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_2_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_2_x), Integer.valueOf(strFlake_2_y), null);
                    }
                    //3
                    if(mIv_3_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_3_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_3_x), Integer.valueOf(strFlake_3_y), null);
                    }
                    //4
                    if(mIv_4_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_4_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_4_x), Integer.valueOf(strFlake_4_y), null);
                    }
                    //5
                    if(mIv_5_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_5_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_5_x), Integer.valueOf(strFlake_5_y), null);
                    }
                    //6
                    if(mIv_6_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_6_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_6_x), Integer.valueOf(strFlake_6_y), null);
                    }
                    //7
                    if(mIv_7_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_7_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_7_x), Integer.valueOf(strFlake_7_y), null);
                    }
                    //8
                    if(mIv_8_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_8_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_8_x), Integer.valueOf(strFlake_8_y), null);
                    }
                    //9
                    if(mIv_9_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_9_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_9_x), Integer.valueOf(strFlake_9_y), null);
                    }
                    //10
                    if(mIv_10_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_10_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_10_x), Integer.valueOf(strFlake_10_y), null);
                    }
                    //11
                    if(mIv_11_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_11_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_11_x), Integer.valueOf(strFlake_11_y), null);
                    }
                    //12
                    if(mIv_12_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_12_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_12_x), Integer.valueOf(strFlake_12_y), null);
                    }
                    //13
                    if(mIv_13_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_13_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_13_x), Integer.valueOf(strFlake_13_y), null);
                    }
                    //14
                    if(mIv_14_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_14_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_14_x), Integer.valueOf(strFlake_14_y), null);
                    }
                    //15
                    if(mIv_15_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_15_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_15_x), Integer.valueOf(strFlake_15_y), null);
                    }
                    //16
                    if(mIv_16_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_16_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_16_x), Integer.valueOf(strFlake_16_y), null);
                    }
                } else if (EditKind == 12) {

                    // The 20-split layout reads photo_1 to photo_20.
                    String strFlake_1_x = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String strFlake_1_y = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                    String strFlake_2_x = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String strFlake_2_y = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                    String strFlake_3_x = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String strFlake_3_y = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                    String strFlake_4_x = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String strFlake_4_y = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                    String strFlake_5_x = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                    String strFlake_5_y = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                    String strFlake_6_x = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                    String strFlake_6_y = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                    String strFlake_7_x = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                    String strFlake_7_y = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");
                    String strFlake_8_x = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                    String strFlake_8_y = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");
                    String strFlake_9_x = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosX");
                    String strFlake_9_y = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosY");
                    String strFlake_10_x = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosX");
                    String strFlake_10_y = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosY");
                    String strFlake_11_x = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosX");
                    String strFlake_11_y = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosY");
                    String strFlake_12_x = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosX");
                    String strFlake_12_y = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosY");
                    String strFlake_13_x = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosX");
                    String strFlake_13_y = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosY");
                    String strFlake_14_x = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosX");
                    String strFlake_14_y = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosY");
                    String strFlake_15_x = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosX");
                    String strFlake_15_y = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosY");
                    String strFlake_16_x = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosX");
                    String strFlake_16_y = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosY");
                    String strFlake_17_x = json.getJSONObject("PixelPosition").getJSONObject("photo_17").getString("PosX");
                    String strFlake_17_y = json.getJSONObject("PixelPosition").getJSONObject("photo_17").getString("PosY");
                    String strFlake_18_x = json.getJSONObject("PixelPosition").getJSONObject("photo_18").getString("PosX");
                    String strFlake_18_y = json.getJSONObject("PixelPosition").getJSONObject("photo_18").getString("PosY");
                    String strFlake_19_x = json.getJSONObject("PixelPosition").getJSONObject("photo_19").getString("PosX");
                    String strFlake_19_y = json.getJSONObject("PixelPosition").getJSONObject("photo_19").getString("PosY");
                    String strFlake_20_x = json.getJSONObject("PixelPosition").getJSONObject("photo_20").getString("PosX");
                    String strFlake_20_y = json.getJSONObject("PixelPosition").getJSONObject("photo_20").getString("PosY");
                    String strWidth = json.getJSONObject("PixcelSize").getString("width");
                    String strHeight = json.getJSONObject("PixcelSize").getString("height");

                    //1
                    if(mIv_1_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_1_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_1_x), Integer.valueOf(strFlake_1_y), null);
                    }
                    //2
                    if(mIv_2_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_2_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_2_x), Integer.valueOf(strFlake_2_y), null);
                    }
                    //3
                    if(mIv_3_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_3_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_3_x), Integer.valueOf(strFlake_3_y), null);
                    }
                    //4
                    if(mIv_4_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_4_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_4_x), Integer.valueOf(strFlake_4_y), null);
                    }
                    //5
                    if(mIv_5_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_5_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_5_x), Integer.valueOf(strFlake_5_y), null);
                    }
                    //6
                    if(mIv_6_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_6_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_6_x), Integer.valueOf(strFlake_6_y), null);
                    }
                    //7
                    if(mIv_7_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_7_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_7_x), Integer.valueOf(strFlake_7_y), null);
                    }
                    //8
                    if(mIv_8_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_8_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_8_x), Integer.valueOf(strFlake_8_y), null);
                    }
                    //9
                    if(mIv_9_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_9_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_9_x), Integer.valueOf(strFlake_9_y), null);
                    }
                    //10
                    if(mIv_10_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_10_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_10_x), Integer.valueOf(strFlake_10_y), null);
                    }
                    //11
                    if(mIv_11_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_11_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_11_x), Integer.valueOf(strFlake_11_y), null);
                    }
                    //12
                    if(mIv_12_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_12_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_12_x), Integer.valueOf(strFlake_12_y), null);
                    }
                    //13
                    if(mIv_13_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_13_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_13_x), Integer.valueOf(strFlake_13_y), null);
                    }
                    //14
                    if(mIv_14_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_14_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_14_x), Integer.valueOf(strFlake_14_y), null);
                    }
                    //15
                    if(mIv_15_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_15_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_15_x), Integer.valueOf(strFlake_15_y), null);
                    }
                    //16
                    if(mIv_16_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_16_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_16_x), Integer.valueOf(strFlake_16_y), null);
                    }
                    //17
                    if(mIv_17_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_17_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_17_x), Integer.valueOf(strFlake_17_y), null);
                    }
                    //18
                    if(mIv_18_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_18_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_18_x), Integer.valueOf(strFlake_18_y), null);
                    }
                    //19
                    if(mIv_19_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_19_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_19_x), Integer.valueOf(strFlake_19_y), null);
                    }
                    //20
                    if(mIv_20_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_20_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_20_x), Integer.valueOf(strFlake_20_y), null);
                    }
                }
            } catch (JSONException ex) {
                // JSON errors also become RuntimeExceptions, just like read errors above.
                throw new RuntimeException(ex);
            }
        }

        // Returns the same object it was given. The caller's mBmpSaveSheet therefore also holds
        // the drawn result.
        return sheetBitmap;
    }



    /**
     * Scales an image to fit one cell and centres it on a transparent canvas of that cell's size.
     * The four sizes, 480x480, 480x350, 240x350 and 240x276, equal the cell sizes that
     * createSheetBase draws for the 6, 8, 16 and 20 splits. For photo sizes outside 12 to 15 it
     * returns null.
     */
    private Bitmap createSeal(Bitmap bitmap) {
        int WIDTH;
        int HEIGHT;
        // Stays 1.0 for unknown sizes, so the scaled copy below is made at the original size
        // before null is returned.
        double rate = 1.0;
        // 写真サイズごとに出力サイズと縮尺を決める
        switch (mPhotoSize) {

            // Size 12 scales by height to a 480x480 square. For example, 960x720 gets rate 480/720
            // = 0.667, becomes 640x480, and is centred with x = (480-640)/2 = -80, so 80 pixels
            // are cut off each side.
            case 12:
                WIDTH = 480;
                rate = (double) WIDTH / (double) bitmap.getHeight();
                HEIGHT = 480;
                break;
            // Size 13 scales by height to 350 inside a 480x350 cell. For example, 600x420 gets
            // rate 0.833 and becomes 500x350, and x = -10 cuts 10 pixels on each side.
            case 13:
                HEIGHT = 350;
                rate = (double) HEIGHT / (double) bitmap.getHeight();
                WIDTH = 480;
                break;
            // Size 14 scales by width to 240 inside a 240x350 cell. For example, 480x600 becomes
            // 240x300 and is centred vertically at y = 25.
            case 14:
                WIDTH = 240;
                rate = (double) WIDTH / (double) bitmap.getWidth();
                HEIGHT = 350;
                break;
            // Size 15 scales by width to 240 inside a 240x276 cell. For example, 300x300 becomes
            // 240x240 and gets y = 18.
            case 15:
                WIDTH = 240;
                rate = (double) WIDTH / (double) bitmap.getWidth();
                HEIGHT = 276;
                break;
            default:
                WIDTH = 0;
                HEIGHT = 0;
                break;
        }

        // The double products are cut to int, so 500.4 becomes 500. Filtering is on, for smoother
        // downscaling.
        Bitmap b = Bitmap.createScaledBitmap(
                bitmap,
                (int) ((double) bitmap.getWidth() * rate),
                (int) ((double) bitmap.getHeight() * rate),
                true);

        if (WIDTH > 0 && HEIGHT > 0) {
            // ARGB_8888 starts fully transparent, so any part the image does not cover stays
            // transparent on the cell.
            Bitmap RetB = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(RetB);

            int x = 0;
            int y = 0;
            // A null Paint draws the bitmap as it is, with no extra filtering or alpha.
            Paint paint = null;
            // 縮小した画像を中央に配置する
            switch (mPhotoSize) {
                case 12:
                    // Height-scaled sizes are centred only horizontally; y stays 0 because the
                    // height already equals the cell height. A negative x crops equally on both
                    // sides.
                    x = (WIDTH - b.getWidth()) / 2;
                    break;
                case 13:
                    x = (WIDTH - b.getWidth()) / 2;
                    break;
                case 14:
                    // Width-scaled sizes are centred only vertically. A taller image gives a
                    // negative y and is cropped top and bottom.
                    y = (HEIGHT - b.getHeight()) / 2;
                    break;
                case 15:
                    y = (HEIGHT - b.getHeight()) / 2;
                    break;
            }
            cv.drawBitmap(b, x, y, paint);


            // A new bitmap. The input and the scaled intermediate are not reused by the caller.
            return RetB;
        } /* if */
        return null;
    }



    /**
     * カメラインテント
     */
    private void cameraIntent() {
        // Creates an empty MediaStore image row and asks the camera app to write its capture
        // there. The photo is read back from cameraUri in onActivityResult rather than from the
        // result Intent.
        Log.d("debug", "cameraIntent()");
        // ギャラリーへの保存を前提としたCameraIntent処理

        String fileName = System.currentTimeMillis() + ".jpg";
        // The title is the current time in milliseconds plus ".jpg", for example
        // "1700000000000.jpg", and the MIME type is image/jpeg.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert returns null if the row cannot be created. onActivityResult checks cameraUri for
        // null before reading.
        cameraUri = getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera save the full image to the Uri; onSaveInstanceState keeps
        // the Uri in case this activity is recreated meanwhile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        // REQUEST_CAMERA routes the finished capture to the camera branch of onActivityResult.
        startActivityForResult(intent, REQUEST_CAMERA);
        Log.d("debug", "startActivityForResult()");
    }



    /**
     * gallery 0 opens the camera, and any other value opens the image picker with request code
     * REQUEST_GALLERY. Above SDK 32 the check uses READ_MEDIA_IMAGES, otherwise
     * READ_EXTERNAL_STORAGE.
     */
    private void checkPermission(int gallery) {
        // SDK_INT > 32 means Android 13 and above, where READ_MEDIA_IMAGES replaced
        // READ_EXTERNAL_STORAGE for reading images.
        if (Build.VERSION.SDK_INT > 32) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                // 既に許可している
                if (gallery == 0) {
                    cameraIntent();
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
                }
            } else {
                // 拒否していた場合
                requestPermission(gallery);
            }
        } else {
            // Below Android 13 the same logic checks READ_EXTERNAL_STORAGE.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // 既に許可している
                if (gallery == 0) {
                    cameraIntent();
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), REQUEST_GALLERY);
                }
            } else {
                // 拒否していた場合
                requestPermission(gallery);
            }
        }
    }



    /**
     * Both branches issue the same request, REQUEST_PERMISSION_CAMERA for the camera and
     * REQUEST_PERMISSION_GALLERY for the gallery. They differ only in the toast shown when no
     * rationale is due.
     */
    private void requestPermission(int gallery) {
        // The rationale check only decides whether a toast comes first; the requested permission
        // and request code are the same in both branches.
        if (Build.VERSION.SDK_INT > 32) {
            // shouldShowRequestPermissionRationale is true after an earlier denial where the user
            // did not block further requests. The other branch covers the first request and
            // blocked requests alike.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_MEDIA_IMAGES)) {
                if (gallery == 0) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSION_GALLERY);
                }

            } else {
                // The toast is shown just before the system permission prompt, not instead of it.
                Toast toast = Toast.makeText(this,
                        "許可されないとアプリが実行できません",
                        Toast.LENGTH_SHORT);
                toast.show();

                if (gallery == 0) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSION_GALLERY);
                }
            }
        } else {
            // The pre-13 path makes the same choices for READ_EXTERNAL_STORAGE.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (gallery == 0) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_GALLERY);
                }

            } else {
                Toast toast = Toast.makeText(this,
                        "許可されないとアプリが実行できません",
                        Toast.LENGTH_SHORT);
                toast.show();

                if (gallery == 0) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_GALLERY);
                }
            }
        }
    }


    /**
     * Asks only for the read permission that is still missing, under REQUEST_MULTI_PERMISSIONS.
     * If nothing is missing, no request is made.
     */
    private void requestPermissionStart() {
        // Called at the end of onCreate so that the read permission is usually granted before the
        // user picks a source in dialog 9.
        ArrayList<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT > 32) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        // Nothing is requested when the permission is already granted, so no prompt appears on
        // later visits.
        if (!permissionList.isEmpty()) {
            String[] permission;
            permission = permissionList.toArray(new String[permissionList.size()]);
            // The result arrives in onRequestPermissionsResult under REQUEST_MULTI_PERMISSIONS,
            // and on grant nothing else happens there.
            ActivityCompat.requestPermissions(this, permission, REQUEST_MULTI_PERMISSIONS);
        }
    }


    /**
     * Routes permission answers. Only the camera request code continues automatically.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base call lets fragments and the framework see the result too.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d("debug", "onRequestPermissionsResult()");

        // Only REQUEST_PERMISSION_CAMERA continues to the camera after a grant.
        // REQUEST_MULTI_PERMISSIONS and REQUEST_PERMISSION_GALLERY fall to default, which only
        // toasts on denial, so the user must tap again to open the picker. An empty grantResults
        // array, as with a cancelled request, counts as denied.
        switch (requestCode) {
            case REQUEST_PERMISSION_CAMERA:
                // Only the first result is checked, which covers the single permission that
                // requestPermission asks for.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 成功
                    cameraIntent();
                } else {
                    // 拒否した場合
                    Toast toast = Toast.makeText(this,
                            "権限がないため画像を取得出来ません",
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;

            default:
                // The multi-request and gallery codes end here. A grant does nothing more, so the
                // user has to tap the source again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 成功
                } else {
                    // 拒否した場合
                    Toast toast = Toast.makeText(this,
                            "権限がないため画像を取得出来ません",
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
        }
    }



    /**
     * Handles results from the camera, gallery, cabinet and deco screens. Camera and gallery
     * images are fixed for rotation, capped in size, handed to the crop screen through app, and
     * this activity finishes. Cabinet and deco images are placed into the cell at mEditNumber
     * without leaving this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling the base lets any fragment results be delivered as well.
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled camera or picker, is ignored and
        // the grid stays as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                /**
                 *  ここは撮影後の処理
                 * */
                if (cameraUri == null) {
                    // The Uri is null when cameraIntent's MediaStore insert failed or the saved
                    // state did not restore it; there is nothing to read.
                    Log.d("debug", "cameraUri == null");
                    return;
                }

                ParcelFileDescriptor parcelFileDescriptor = null;
                try {
                    // The file descriptor is opened read-only, just to read the EXIF orientation;
                    // the bitmap itself is loaded separately below.
                    parcelFileDescriptor = getContentResolver().openFileDescriptor(cameraUri, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // A missing file ends the handling silently, with no dialog.
                    return;
                }
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                ExifInterface exif = null;
                try {
                    // If EXIF cannot be read, exif stays null and the next line falls back to
                    // ORIENTATION_NORMAL, so the photo is used unrotated.
                    exif = new ExifInterface(fileDescriptor);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int orientation = (exif == null) ? ExifInterface.ORIENTATION_NORMAL : exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                );

                try {
                    // Closed before decoding, because getBitmap opens its own stream from the Uri.
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    // Decoding does not apply the EXIF orientation, so the switch below rotates
                    // the pixels to match it.
                    Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);

                    // Only 90, 180 and 270 are handled; mirrored or transposed orientations keep
                    // the pixels as decoded.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            // 90度回転
                            bmp = rotateImage(bmp, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            // 180度回転
                            bmp = rotateImage(bmp, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            // 270度回転
                            bmp = rotateImage(bmp, 270);
                            break;
                    }

                    // Capping the size limits memory for the crop screen. Both sides are compared
                    // against Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE.
                    int width = bmp.getWidth();
                    int height = bmp.getHeight();
                    if (width > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || height > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE) {
                        // どちらかが 2128 より大きくなっていたら
                        double re;
                        // The longer side sets the factor, so it lands on the limit and the aspect
                        // ratio stays the same. For example, if the limit were 2000, a 4000x3000
                        // photo gets re = 0.5 and becomes 2000x1500.
                        if (height > width) {
                            re = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / height;
                        } else {
                            re = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / width;
                        }
                        // The cast drops fractions, so a side can come out one pixel short of the
                        // exact product.
                        int w = (int) (width * re);
                        int h = (int) (height * re);
                        bmp = Bitmap.createScaledBitmap(bmp, w, h, true);
                    }

                    // 画像トリミングの画面を呼び出す
                    // 画像の受け渡しはapplicationにセット
                    app.setEditBitmapForFlakeSeal(bmp);

                    {
                        // 画像切り抜き処理のため、EditSealAdjustPictActivity へ
                        Intent cropIntent = new Intent(this, EditSealAdjustPictActivity.class);
                        // The crop screen gets request type 0, the split kind, the photo size and
                        // the cell index, so it knows which cell the cropped image belongs to.
                        cropIntent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                        cropIntent.putExtra("EDIT_KIND", EditKind);
                        cropIntent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                        cropIntent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", mEditNumber);
                        startActivity(cropIntent);
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        // Finishing here means the grid is not kept by this instance; anything the
                        // next screen needs travels in the extras and the app object.
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == REQUEST_GALLERY) {
                /**
                 *  ここはギャラリー選択後の処理
                 * */

                try {
                    ExifInterface exif = null;
                    int orientation;
                    // For REQUEST_GALLERY the picked image is the content Uri in the result data.
                    Uri uri = data.getData();

                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        // Each failure below shows dialog 12 but does not stop the flow; a later
                        // failure in the same block is caught by the outer catch, which shows
                        // dialog 12 again.
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showDialog(12);
                    }
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                    try {
                        exif = new ExifInterface(fileDescriptor);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(12);
                    }
                    // The orientation read from EXIF drives the same 90, 180 and 270 rotation as
                    // in the camera branch.
                    orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL
                    );

                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(12);
                    }

                    try {
                        // The full image is decoded from the picked Uri; the size cap below then
                        // limits it.
                        Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                // 90度回転
                                bmp = rotateImage(bmp, 90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                // 180度回転
                                bmp = rotateImage(bmp, 180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                // 270度回転
                                bmp = rotateImage(bmp, 270);
                                break;
                        }

                        int width = bmp.getWidth();
                        int height = bmp.getHeight();
                        if (width > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE || height > Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE) {
                            // どちらかが 2128 より大きくなっていたら
                            double re;
                            if (height > width) {
                                re = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / height;
                            } else {
                                re = (double) Const.ORIGINAL_BITMAP_MAX_PIXCEL_SIZE / width;
                            }
                            int w = (int) (width * re);
                            int h = (int) (height * re);
                            bmp = Bitmap.createScaledBitmap(bmp, w, h, true);
                        }

                        // 画像トリミングの画面を呼び出す
                        // 画像の受け渡しはapplicationにセット
                        app.setEditBitmap(bmp);
                        // Gallery images are handed over through both app setters, while the
                        // camera branch uses only setEditBitmapForFlakeSeal.
                        app.setEditBitmapForFlakeSeal(bmp);

                        {
                            // 画像切り抜き処理のため、EditSealAdjustPictActivity へ
                            Intent cropIntent = new Intent(this, EditSealAdjustPictActivity.class);
                            cropIntent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                            cropIntent.putExtra("EDIT_KIND", EditKind);
                            cropIntent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                            cropIntent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", mEditNumber);
                            startActivity(cropIntent);
                            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                            // As with the camera, this screen finishes once the crop screen
                            // starts.
                            finish();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(12);

                    }

                } catch (Exception e) {
                    // 値を取得できないとき
                    e.printStackTrace();
                    // Any other exception in the gallery branch, such as a result with no data,
                    // ends here and shows the gallery error dialog.
                    showDialog(12);
                }
            } else if (requestCode == REQUESTCODE_SEAL_LIST) {
                // The cabinet returns the seal image path and record id as string extras; only the
                // path is used here.
                String imageFilePath = data.getStringExtra("CABINET_SEAL_IMAGE_PATH");
                String recId = data.getStringExtra("CABINET_SEAL_REC_ID");

                // The task gets the path and the application context, and calls back into this
                // activity through onFinishGetImageBitmapURL.
                mGetImageBitmapUrlTask = new GetImageBitmapUrlTask(this, imageFilePath, getApplicationContext());
                mGetImageBitmapUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // Progress dialog 10 stays up until onFinishGetImageBitmapURL dismisses it.
                // mEditNumber still names the tapped cell, so the image lands there.
                showDialog(10);
            } else if (requestCode==REQUESTCODE_DECO_IMAGE) {
                // The deco list returns its file path under the extra key "FarmeFilePath", spelled
                // as the sender uses it.
                String FarmeFilePath = data.getStringExtra("FarmeFilePath");

                FarmeFilePath.split("DecoFolder2/", 0);

                // The file is decoded straight from disk. createSeal then fits it to the cell size
                // chosen by mPhotoSize.
                Bitmap bitmap = BitmapFactory.decodeFile(FarmeFilePath);
                Bitmap cSealBitmap = createSeal(bitmap);
                // The image goes directly into the cell at mEditNumber; no crop screen is involved
                // for deco images.
                setDirectImage(cSealBitmap);

            }
        }
    }


    /**
     * 画像を回転させるメソッド
     */
    private static Bitmap rotateImage(Bitmap src, int degree) {

        // 画像の回転
        Matrix matrix = new Matrix();
        // Rotation is about the origin, and createBitmap computes the new bounds from the matrix,
        // so 90 and 270 swap the sides: 4000x3000 becomes 3000x4000.
        matrix.postRotate(degree);
        // filter true smooths the resampled pixels. The result is a new bitmap, and src is left as
        // it was.
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return bmp;
    }


    /**
     * Receives the downloaded cabinet image, fits it with createSeal and places it into the cell
     * at mEditNumber.
     */
    @Override
    public void onFinishGetImageBitmapURL(Bitmap resBmp) {

        // dismissDialog throws IllegalArgumentException when dialog 10 was never shown by this
        // instance, for example after recreation, so the call is wrapped to keep that from ending
        // the callback.
        try {
            //ローディングダイアログ
            dismissDialog(10);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        BitmapDrawable msealdrawable;
        // Wrapping the result in a BitmapDrawable and reading it back yields the same Bitmap that
        // createSeal then scales.
        msealdrawable = new BitmapDrawable(getResources(), resBmp);

        if (msealdrawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = msealdrawable;
            Bitmap cSealBitmap = createSeal(msealdrawable.getBitmap());
            // The fitted image goes to the cell chosen by the last onClick, as with deco images.
            setDirectImage(cSealBitmap);
        }
    }



    //編集中のセルへ画像を反映し、案内テキストを隠す
    private void setDirectImage(Bitmap bitmap) {
        // Maps mEditNumber to one cell of the current grid, sets the image and hides that cell's
        // hint. An index with no branch for this kind, or a kind outside 9 to 12, changes nothing.
        if (EditKind == 10) {
            // For kind 10 the indices 0 to 7 map to cells 1 to 8, following the numbering used by
            // onClick.
            if (mEditNumber == 0) {
                mIv_1_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_1_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 1) {
                mIv_2_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_2_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 2) {
                mIv_3_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_3_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 3) {
                mIv_4_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_4_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 4) {
                mIv_5_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_5_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 5) {
                mIv_6_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_6_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 6) {
                mIv_7_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_7_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 7) {
                mIv_8_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_8_Bunkatsu_8.setVisibility(View.GONE);
            }
        } else if (EditKind == 9) {
            // Kind 9 maps indices 0 to 5 to the six cells.
            if (mEditNumber == 0) {
                mIv_1_Bunkatsu_6.setImageBitmap(bitmap);
                mTv_1_Bunkatsu_6.setVisibility(View.GONE);
            } else if (mEditNumber == 1) {
                mIv_2_Bunkatsu_6.setImageBitmap(bitmap);
                mTv_2_Bunkatsu_6.setVisibility(View.GONE);
            } else if (mEditNumber == 2) {
                mIv_3_Bunkatsu_6.setImageBitmap(bitmap);
                mTv_3_Bunkatsu_6.setVisibility(View.GONE);
            } else if (mEditNumber == 3) {
                mIv_4_Bunkatsu_6.setImageBitmap(bitmap);
                mTv_4_Bunkatsu_6.setVisibility(View.GONE);
            } else if (mEditNumber == 4) {
                mIv_5_Bunkatsu_6.setImageBitmap(bitmap);
                mTv_5_Bunkatsu_6.setVisibility(View.GONE);
            } else if (mEditNumber == 5) {
                mIv_6_Bunkatsu_6.setImageBitmap(bitmap);
                mTv_6_Bunkatsu_6.setVisibility(View.GONE);
            }
        } else if (EditKind == 11) {
            // Kind 11 maps indices 0 to 15 to the sixteen cells.
            if (mEditNumber == 0) {
                mIv_1_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_1_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 1) {
                mIv_2_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_2_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 2) {
                mIv_3_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_3_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 3) {
                mIv_4_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_4_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 4) {
                mIv_5_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_5_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 5) {
                mIv_6_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_6_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 6) {
                mIv_7_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_7_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 7) {
                mIv_8_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_8_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 8) {
                mIv_9_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_9_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 9) {
                mIv_10_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_10_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 10) {
                mIv_11_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_11_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 11) {
                mIv_12_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_12_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 12) {
                mIv_13_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_13_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 13) {
                mIv_14_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_14_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 14) {
                mIv_15_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_15_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 15) {
                mIv_16_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_16_Bunkatsu_16.setVisibility(View.GONE);
            }
        } else if (EditKind == 12) {
            // Kind 12 maps indices 0 to 19 to the twenty cells.
            if (mEditNumber == 0) {
                mIv_1_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_1_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 1) {
                mIv_2_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_2_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 2) {
                mIv_3_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_3_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 3) {
                mIv_4_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_4_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 4) {
                mIv_5_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_5_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 5) {
                mIv_6_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_6_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 6) {
                mIv_7_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_7_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 7) {
                mIv_8_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_8_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 8) {
                mIv_9_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_9_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 9) {
                mIv_10_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_10_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 10) {
                mIv_11_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_11_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 11) {
                mIv_12_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_12_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 12) {
                mIv_13_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_13_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 13) {
                mIv_14_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_14_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 14) {
                mIv_15_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_15_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 15) {
                mIv_16_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_16_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 16) {
                mIv_17_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_17_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 17) {
                mIv_18_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_18_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 18) {
                mIv_19_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_19_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 19) {
                mIv_20_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_20_Bunkatsu_20.setVisibility(View.GONE);
            }
        }
    }


    //シールシート用テンプレートBitmap生成
    private Bitmap createSheetBase(int sheetParam) {
        //塗りつぶし指定
        Paint paint = new Paint();
        // 1-pixel light gray lines over white. The pixel sizes here match createSeal's output
        // sizes, so the fitted images fill the cells.
        paint.setColor(ContextCompat.getColor(this, R.color.light_gray));
        paint.setStrokeWidth(1.0f);

        //6分割シート
        if (sheetParam == 9) {
            //Bitmapの領域
            Bitmap bitmap = Bitmap.createBitmap(960, 1440, Bitmap.Config.ARGB_8888);
            // 6-split: 960x1440, two columns of 480 and three rows of 480.
            Canvas canvas = new Canvas(bitmap);

            //白で塗りつぶし
            canvas.drawColor(Color.WHITE);

            //分割線を引く
            canvas.drawLine(0, 0, 960, 0, paint); // ←→-上端
            // Row lines at 480 and 960 cut 1440 into three equal rows.
            canvas.drawLine(0, 480, 960, 480, paint); // ←→-3分の1
            canvas.drawLine(0, 960, 960, 960, paint); // ←→-3分の2
            canvas.drawLine(0, 1440, 960, 1440, paint); // ←→-下端
            canvas.drawLine(0, 0, 0, 1440, paint);// ↑↓-左
            canvas.drawLine(960, 0, 960, 1440, paint);// ↑↓-右辺
            // The single vertical line at 480 splits the width into the two columns.
            canvas.drawLine(480, 0, 480, 1440, paint);// ↑↓-中央

            return bitmap;
        }
        //8分割シート
        if (sheetParam == 10) {
            //Bitmapの領域
            Bitmap bitmap = Bitmap.createBitmap(960, 1400, Bitmap.Config.ARGB_8888);
            // 8-split: 960x1400, two columns of 480 and four rows of 350.
            Canvas canvas = new Canvas(bitmap);

            //白で塗りつぶし
            canvas.drawColor(Color.WHITE);

            //分割線を引く
            canvas.drawLine(0, 0, 960, 0, paint); // ←→-上端
            // Row lines every 350 pixels: 350, 700 and 1050.
            canvas.drawLine(0, 350, 960, 350, paint); // ←→-1/4
            canvas.drawLine(0, 700, 960, 700, paint); // ←→-1/2
            canvas.drawLine(0, 1050, 960, 1050, paint); // ←→-3/4
            canvas.drawLine(0, 1400, 960, 1400, paint); // ←→-下端
            canvas.drawLine(0, 0, 0, 1400, paint);// ↑↓-左
            canvas.drawLine(960, 0, 960, 1400, paint);// ↑↓-右辺
            canvas.drawLine(480, 0, 480, 1400, paint);// ↑↓-中央

            return bitmap;
        }
        //16分割シート
        if (sheetParam == 11) {
            //Bitmapの領域
            Bitmap bitmap = Bitmap.createBitmap(960, 1400, Bitmap.Config.ARGB_8888);
            // 16-split: the same 960x1400 as the 8-split, but with four columns, so each cell is
            // 240x350.
            Canvas canvas = new Canvas(bitmap);

            //白で塗りつぶし
            canvas.drawColor(Color.WHITE);

            //分割線を引く
            canvas.drawLine(0, 0, 960, 0, paint); // ←→-上端
            canvas.drawLine(0, 350, 960, 350, paint); // ←→-1/4
            canvas.drawLine(0, 700, 960, 700, paint); // ←→-1/2
            canvas.drawLine(0, 1050, 960, 1050, paint); // ←→-3/4
            canvas.drawLine(0, 1400, 960, 1400, paint); // ←→-下端
            canvas.drawLine(0, 0, 0, 1400, paint);// ↑↓-左
            canvas.drawLine(960, 0, 960, 1400, paint);// ↑↓-右辺
            // Column lines at 240, 480 and 720 make four columns of 240.
            canvas.drawLine(240, 0, 240, 1400, paint);// ↑↓-左分割1/4
            canvas.drawLine(480, 0, 480, 1400, paint);// ↑↓-中央
            canvas.drawLine(720, 0, 720, 1400, paint);// ↑↓-右分割3/4

            return bitmap;
        }
        //20分割シート
        if (sheetParam == 12) {
            //Bitmapの領域
            Bitmap bitmap = Bitmap.createBitmap(960, 1380, Bitmap.Config.ARGB_8888);
            // 20-split: 960x1380, four columns of 240 and five rows of 276.
            Canvas canvas = new Canvas(bitmap);

            //白で塗りつぶし
            canvas.drawColor(Color.WHITE);

            //分割線を引く
            canvas.drawLine(0, 0, 960, 0, paint); // ←→-上端
            // Row lines every 276 pixels: 276, 552, 828 and 1104.
            canvas.drawLine(0, 276, 960, 276, paint); // ←→-1/5
            canvas.drawLine(0, 552, 960, 552, paint); // ←→-2/5
            canvas.drawLine(0, 828, 960, 828, paint); // ←→-3/5
            canvas.drawLine(0, 1104, 960, 1104, paint); // ←→-4/5
            canvas.drawLine(0, 1380, 960, 1380, paint); // ←→-下端
            canvas.drawLine(0, 0, 0, 1380, paint);// ↑↓-左
            canvas.drawLine(960, 0, 960, 1380, paint);// ↑↓-右辺
            canvas.drawLine(240, 0, 240, 1380, paint);// ↑↓-左分割1/4
            canvas.drawLine(480, 0, 480, 1380, paint);// ↑↓-中央
            canvas.drawLine(720, 0, 720, 1380, paint);// ↑↓-右分割3/4

            return bitmap;
        }
        // Kinds other than 9 to 12 get null.
        return null;
    }


    /**
     * Builds the 1076x1568 white upload sheet and draws light gray lines around and between the
     * photo cells, using the positions and cell size from the kind's JSON asset. createSheet then
     * draws the images on top. The caller must pass 9 to 12 and the asset must open; otherwise the
     * stream stays null and building the reader below throws.
     */
    private Bitmap createSaveSheetBase(int nSelectedSealSheet) {
        // This size is fixed for every kind; only the lines depend on the asset.
        Bitmap bitmap = Bitmap.createBitmap(1076, 1568, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The paint matches the display sheet's lines: light gray, 1 pixel.
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(EditFlakeSealActivity.this, R.color.light_gray));
        paint.setStrokeWidth(1.0f);
        // Filled by the matching asset branch below, which is the same one createSheet opens.
        InputStream inputStream = null;

        if (nSelectedSealSheet == 9) {
            try {
                inputStream = getAssets().open("layout_flake_seal_6.json");
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        else if (nSelectedSealSheet == 10) {
            try {
                inputStream = getAssets().open("layout_flake_seal_8.json");
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        else if (nSelectedSealSheet == 11) {
            try {
                inputStream = getAssets().open("layout_flake_seal_16.json");
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        else if (nSelectedSealSheet == 12) {
            try {
                inputStream = getAssets().open("layout_flake_seal_20.json");
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // The whole asset is read into one string, line by line, without separators.
        StringBuffer result = new StringBuffer();
        try {
            // UTF-8 is stated explicitly, so decoding does not depend on the device's default
            // charset.
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                result.append(line);
            }
            try {
                inputStream.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            // The name refers to a file, but the variable holds the asset's full JSON text.
            String fileName = result.toString();
            // Parsing needs the PixelPosition and PixcelSize keys; JSONException below becomes a
            // RuntimeException.
            JSONObject json = new JSONObject(fileName);

            // Draw the grid lines around the photo cells of the selected sheet layout
            if (nSelectedSealSheet == 9) {
                // Reads all six positions plus the shared cell width and height as strings; they
                // are parsed at each drawLine.
                String photo_1_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                String photo_1_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                String photo_2_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                String photo_2_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                String photo_3_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                String photo_3_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                String photo_4_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                String photo_4_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                String photo_5_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                String photo_5_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                String photo_6_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                String photo_6_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                String width = json.getJSONObject("PixcelSize").getString("width");
                String height = json.getJSONObject("PixcelSize").getString("height");

                // Top edge: from photo_1's left at photo_1's top to the right edge of photo_2 (its
                // x plus width). For example, with photo_1 at (10, 20), photo_2 at x 540 and width
                // 520, the line runs from x 10 to 1060 at y 20.
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), paint);
                // Bottom edge: at photo_5's top plus the cell height, from photo_5's left to
                // photo_6's right edge.
                canvas.drawLine(Integer.parseInt(photo_5_PosX), Integer.parseInt(photo_5_PosY) + Integer.parseInt(height), Integer.parseInt(photo_6_PosX) + Integer.parseInt(width), Integer.parseInt(photo_5_PosY) + Integer.parseInt(height), paint);
                // Left edge: down photo_1's x from the top row to the bottom of the third row
                // (photo_5's y plus height).
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_5_PosY) + Integer.parseInt(height), paint);
                // Right edge: down photo_2's x plus width over the same height.
                canvas.drawLine(Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_5_PosY) + Integer.parseInt(height), paint);
                // Column split: down photo_2's left edge. Cells are assumed to sit side by side,
                // so this one line also closes photo_1's right side.
                canvas.drawLine(Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_5_PosY) + Integer.parseInt(height), paint);

                // Row split between rows 1 and 2, at photo_3's top.
                canvas.drawLine(Integer.parseInt(photo_5_PosX), Integer.parseInt(photo_3_PosY), Integer.parseInt(photo_6_PosX) + Integer.parseInt(width), Integer.parseInt(photo_3_PosY), paint);

                // Row split between rows 2 and 3, at photo_5's top.
                canvas.drawLine(Integer.parseInt(photo_5_PosX), Integer.parseInt(photo_5_PosY), Integer.parseInt(photo_6_PosX) + Integer.parseInt(width), Integer.parseInt(photo_5_PosY), paint);
            }
            else if (nSelectedSealSheet == 10) {
                // 8-split: four rows of two cells, with the odd-numbered photos in the left
                // column.
                String photo_1_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                String photo_1_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                String photo_2_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                String photo_2_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                String photo_3_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                String photo_3_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                String photo_4_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                String photo_4_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                String photo_5_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                String photo_5_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                String photo_6_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                String photo_6_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                String photo_7_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                String photo_7_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");
                String photo_8_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                String photo_8_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");
                String width = json.getJSONObject("PixcelSize").getString("width");
                String height = json.getJSONObject("PixcelSize").getString("height");

                // Horizontal lines at the tops of rows 1 to 4 (photo_1, photo_3, photo_5 and
                // photo_7), each spanning from the left column to photo_2's right edge.
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_3_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_3_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_5_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_5_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_7_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_7_PosY), paint);
                // Bottom edge: at photo_7's top plus the cell height.
                canvas.drawLine(Integer.parseInt(photo_5_PosX), Integer.parseInt(photo_7_PosY) + Integer.parseInt(height), Integer.parseInt(photo_6_PosX) + Integer.parseInt(width), Integer.parseInt(photo_7_PosY) + Integer.parseInt(height), paint);
                // Vertical lines at photo_1's left, photo_2's left and photo_2's right, from the
                // top row to the bottom of row 4.
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_7_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_7_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_7_PosY) + Integer.parseInt(height), paint);
            }
            else if (nSelectedSealSheet == 11) {
                // 16-split: four rows of four cells, so photo_1, photo_5, photo_9 and photo_13
                // start the rows and photo_1 to photo_4 give the column positions.
                String photo_1_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                String photo_1_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                String photo_2_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                String photo_2_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                String photo_3_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                String photo_3_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                String photo_4_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                String photo_4_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                String photo_5_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                String photo_5_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                String photo_6_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                String photo_6_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                String photo_7_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                String photo_7_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");
                String photo_8_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                String photo_8_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");
                String photo_9_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosX");
                String photo_9_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosY");
                String photo_10_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosX");
                String photo_10_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosY");
                String photo_11_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosX");
                String photo_11_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosY");
                String photo_12_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosX");
                String photo_12_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosY");
                String photo_13_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosX");
                String photo_13_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosY");
                String photo_14_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosX");
                String photo_14_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosY");
                String photo_15_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosX");
                String photo_15_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosY");
                String photo_16_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosX");
                String photo_16_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosY");
                String width = json.getJSONObject("PixcelSize").getString("width");
                String height = json.getJSONObject("PixcelSize").getString("height");

                // Row tops for photo_1, photo_5, photo_9 and photo_13, each spanning from
                // photo_1's left to photo_4's right edge.
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_5_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_5_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_9_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_9_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_13_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_13_PosY), paint);
                // Bottom edge at photo_13's top plus the cell height.
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), paint);
                // Vertical lines at the left edges of photo_1 to photo_4 plus photo_4's right
                // edge, giving four columns.
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_3_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_3_PosX), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_4_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_4_PosX), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), paint);
            }
            else if (nSelectedSealSheet == 12) {
                // 20-split: five rows of four cells, so photo_17 starts the last row.
                String photo_1_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                String photo_1_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                String photo_2_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                String photo_2_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                String photo_3_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                String photo_3_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                String photo_4_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                String photo_4_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                String photo_5_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                String photo_5_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                String photo_6_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                String photo_6_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                String photo_7_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                String photo_7_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");
                String photo_8_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                String photo_8_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");
                String photo_9_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosX");
                String photo_9_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosY");
                String photo_10_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosX");
                String photo_10_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosY");
                String photo_11_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosX");
                String photo_11_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosY");
                String photo_12_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosX");
                String photo_12_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosY");
                String photo_13_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosX");
                String photo_13_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosY");
                String photo_14_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosX");
                String photo_14_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosY");
                String photo_15_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosX");
                String photo_15_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosY");
                String photo_16_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosX");
                String photo_16_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosY");
                String photo_17_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_17").getString("PosX");
                String photo_17_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_17").getString("PosY");
                String photo_18_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_18").getString("PosX");
                String photo_18_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_18").getString("PosY");
                String photo_19_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_19").getString("PosX");
                String photo_19_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_19").getString("PosY");
                String photo_20_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_20").getString("PosX");
                String photo_20_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_20").getString("PosY");
                String width = json.getJSONObject("PixcelSize").getString("width");
                String height = json.getJSONObject("PixcelSize").getString("height");

                // Row tops for photo_1, 5, 9, 13 and 17, each spanning from photo_1's left to
                // photo_4's right edge.
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_5_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_5_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_9_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_9_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_13_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_13_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_17_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_17_PosY), paint);
                // Bottom edge at photo_17's top plus the cell height.
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_3_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_3_PosX), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_4_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_4_PosX), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), paint);
            }
        } catch (UnsupportedEncodingException e) {
            // Any read or parse failure is rethrown unchecked, so onCreate or the save click ends
            // with an exception instead of a dialog.
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Returns the bitmap with only the lines drawn; createSheet adds the images on top.
        return bitmap;
    }


    /**
     * Once attached, the decor view has its root insets, so the display cutout can be read. If the
     * top safe inset is not zero, the header padding layout is made visible.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Every step of the reflective lookup can throw; all such failures end in the single catch
        // below.
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // A null is only logged, and the invoke on the next line then goes to the catch.
            if (windowInsets == null)
                Log.e("ContentValues", "windowInsets == null");
            // DisplayCutout is looked up by reflection
            Object displayCutout = WindowInsets.class.getMethod("getDisplayCutout").invoke(windowInsets);
            // No cutout gives null, which is logged; the getSafeInset calls then fail and end in
            // the catch.
            if (displayCutout == null)
                Log.e("ContentValues", "displayCutout == null");
            // The class is looked up by name, the same name as CLASS_DISPLAY_CUTOUT.
            Class clazz = Class.forName("android.view.DisplayCutout");
            // Safe insets are in pixels. All four are read, but only the top one decides anything
            // here.
            int safeInsetTop = (Integer) clazz.getMethod("getSafeInsetTop").invoke(displayCutout);
            int safeInsetLeft = (Integer) clazz.getMethod("getSafeInsetLeft").invoke(displayCutout);
            int safeInsetRight = (Integer) clazz.getMethod("getSafeInsetRight").invoke(displayCutout);
            int safeInsetBottom = (Integer) clazz.getMethod("getSafeInsetBottom").invoke(displayCutout);
            // A non-zero top inset means the cutout takes space at the top edge, where SHORT_EDGES
            // lets content draw, so the padding layout is shown.
            if (safeInsetTop != 0) {
                LinearLayout headerPaddingLayout = (LinearLayout) this.findViewById(R.id.header_padding_layout);
                headerPaddingLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure only logs, and the padding layout keeps the visibility set in the layout
            // file.
            Log.e("ContentValues", "Error when getting display cutout size");
        }
    }
}
