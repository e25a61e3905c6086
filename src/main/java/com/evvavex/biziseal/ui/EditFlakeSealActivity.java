package com.evvavex.biziseal.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.evvavex.biziseal.ItemDataCopyImage;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.layout.SheetLFlakeSeal16BaseLinearLayout;
import com.evvavex.biziseal.layout.SheetLFlakeSeal20BaseLinearLayout;
import com.evvavex.biziseal.layout.SheetLFlakeSeal6BaseLinearLayout;
import com.evvavex.biziseal.layout.SheetLFlakeSeal8BaseLinearLayout;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import java.util.List;

/**
 * 分割シール（フレークシール）のシート編集UI画面Activity
 */
public class EditFlakeSealActivity extends AppCompatActivity implements
        View.OnClickListener, SaveSealSheetTask.OnFinishSaveSealSheetListener,
        GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener {


    private SheetLFlakeSeal6BaseLinearLayout mLlBunkatsu_6;
    private SheetLFlakeSeal8BaseLinearLayout mLlBunkatsu_8;
    private SheetLFlakeSeal16BaseLinearLayout mLlBunkatsu_16;
    private SheetLFlakeSeal20BaseLinearLayout mLlBunkatsu_20;

    //--------------------------------------------------------
    //編集内容のコピー内容保持用
    private Bitmap mGetEditBitmap;
    //--------------------------------------------------------

    private ImageView mIvSetCopyBitmap;
    private TextView mTvSetCopyBitmap;

    /**
     * Static, so every instance of this Activity shares it, and the reference stays after an
     * instance is destroyed.
     */
    static MyApplication app;
    private int mPhotoSize;                                     //画像を扱う際の元画像サイズ
    private Bitmap mBmpSheet;                                   //シート用編集画像(画面表示時のBitmap データ)
    private Bitmap mBmpSaveSheet;                               //シート用編集画像(保存用Bitmapデータ)
    /**
     * Starts as null, not as an empty list, so code that reads it must handle null.
     */
    private List<ItemDataCopyImage> mListItemsCopy = null;      //コピー処理用リスト
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;

    private int FlakeSealEditNum;                               //シートレイアウトの編集対象番号を取得
    private int EditKind;                                       //シートレイアウトの編集対象種類を取得

    /**
     * Each split count has one FrameLayout, ImageView and TextView per cell, numbered from 1. The
     * counts are 6, 8, 16 and 20 cells, matching the four sheet layouts above, so adding a cell
     * means adding all three views.
     */
    private FrameLayout mFl1Bunkatsu6, mFl2Bunkatsu6, mFl3Bunkatsu6, mFl4Bunkatsu6, mFl5Bunkatsu6, mFl6Bunkatsu6;
    private ImageView mIv_1_Bunkatsu_6, mIv_2_Bunkatsu_6, mIv_3_Bunkatsu_6, mIv_4_Bunkatsu_6, mIv_5_Bunkatsu_6, mIv_6_Bunkatsu_6;
    private TextView mTv_1_Bunkatsu_6, mTv_2_Bunkatsu_6, mTv_3_Bunkatsu_6, mTv_4_Bunkatsu_6, mTv_5_Bunkatsu_6, mTv_6_Bunkatsu_6;
    private FrameLayout mFl1Bunkatsu8, mFl2Bunkatsu8, mFl3Bunkatsu8, mFl4Bunkatsu8, mFl5Bunkatsu8, mFl6Bunkatsu8,
            mFl7Bunkatsu8, mFl8Bunkatsu8;
    private ImageView mIv_1_Bunkatsu_8, mIv_2_Bunkatsu_8, mIv_3_Bunkatsu_8, mIv_4_Bunkatsu_8, mIv_5_Bunkatsu_8, mIv_6_Bunkatsu_8,
            mIv_7_Bunkatsu_8, mIv_8_Bunkatsu_8;
    private TextView mTv_1_Bunkatsu_8, mTv_2_Bunkatsu_8, mTv_3_Bunkatsu_8, mTv_4_Bunkatsu_8, mTv_5_Bunkatsu_8, mTv_6_Bunkatsu_8,
            mTv_7_Bunkatsu_8, mTv_8_Bunkatsu_8;
    private FrameLayout mFl1Bunkatsu16, mFl2Bunkatsu16, mFl3Bunkatsu16, mFl4Bunkatsu16, mFl5Bunkatsu16, mFl6Bunkatsu16,
            mFl7Bunkatsu16, mFl8Bunkatsu16, mFl9Bunkatsu16, mFl10Bunkatsu16, mFl11Bunkatsu16, mFl12Bunkatsu16,
            mFl13Bunkatsu16, mFl14Bunkatsu16, mFl15Bunkatsu16, mFl16Bunkatsu16;
    private ImageView mIv_1_Bunkatsu_16, mIv_2_Bunkatsu_16, mIv_3_Bunkatsu_16, mIv_4_Bunkatsu_16, mIv_5_Bunkatsu_16, mIv_6_Bunkatsu_16,
            mIv_7_Bunkatsu_16, mIv_8_Bunkatsu_16, mIv_9_Bunkatsu_16, mIv_10_Bunkatsu_16, mIv_11_Bunkatsu_16, mIv_12_Bunkatsu_16,
            mIv_13_Bunkatsu_16, mIv_14_Bunkatsu_16, mIv_15_Bunkatsu_16, mIv_16_Bunkatsu_16;
    private TextView mTv_1_Bunkatsu_16, mTv_2_Bunkatsu_16, mTv_3_Bunkatsu_16, mTv_4_Bunkatsu_16, mTv_5_Bunkatsu_16, mTv_6_Bunkatsu_16,
            mTv_7_Bunkatsu_16, mTv_8_Bunkatsu_16, mTv_9_Bunkatsu_16, mTv_10_Bunkatsu_16, mTv_11_Bunkatsu_16, mTv_12_Bunkatsu_16,
            mTv_13_Bunkatsu_16, mTv_14_Bunkatsu_16, mTv_15_Bunkatsu_16, mTv_16_Bunkatsu_16;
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

    private int mEditNumber = 0;
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    /**
     * DisplayCutout exists only from API level 28. These strings must spell the class and method
     * names exactly, or a lookup by name will find nothing.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    /**
     * Despite the FIELD_ prefix, these four name methods of DisplayCutout, not fields. Each
     * returns one edge of the safe inset in pixels.
     */
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    private SharedPreferences mAppPrefs;
    /**
     * Has the same value, 1003, as REQUEST_GALLERY, so a check on the request code alone matches
     * either constant. Changing one means checking the other.
     */
    private static final int REQUEST_PERMISSION_GALLERY = 1003;   //単一パーミッションをリクエストする際に使用する値
    private static final int REQUEST_MULTI_PERMISSIONS = 101;     //複数パーミッションをリクエストする際に使用する値

    /**
     * AppCompatActivity is a FragmentActivity, which only accepts request codes that fit in the
     * lower 16 bits. Every code here, from 101 to 1003, is within that range.
     */
    private static final int REQUESTCODE_SEAL_LIST = 200;         //リクエストコード
    private static final int REQUESTCODE_DECO_IMAGE = 201;         //リクエストコード
    private static final int REQUEST_GALLERY = 1003;
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION_CAMERA = 1002;

    private Uri cameraUri;

}
