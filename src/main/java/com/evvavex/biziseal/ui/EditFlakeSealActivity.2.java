package com.evvavex.biziseal.ui;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.layout.SheetLFlakeSeal16BaseLinearLayout;
import com.evvavex.biziseal.layout.SheetLFlakeSeal20BaseLinearLayout;
import com.evvavex.biziseal.layout.SheetLFlakeSeal6BaseLinearLayout;
import com.evvavex.biziseal.layout.SheetLFlakeSeal8BaseLinearLayout;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import java.util.ArrayList;

/**
 * Editing screen for a sheet split into 6, 8, 16 or 20 slots, chosen by EditKind 9, 10, 11 or 12.
 * The activity is the click listener for every slot's ImageView and TextView. It also receives the
 * finish callbacks of SaveSealSheetTask and GetImageBitmapUrlTask.
 */
public class EditFlakeSealActivity extends AppCompatActivity implements View.OnClickListener,
        SaveSealSheetTask.OnFinishSaveSealSheetListener, GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener {

    /**
     * Static, so every instance of this activity shares the reference assigned in onCreate.
     */
    static MyApplication app;

    // Layout
    private FrameLayout mFl1Bunkatsu6;
    private FrameLayout mFl2Bunkatsu6;
    private FrameLayout mFl3Bunkatsu6;
    private FrameLayout mFl4Bunkatsu6;
    private FrameLayout mFl5Bunkatsu6;
    private FrameLayout mFl6Bunkatsu6;

    private FrameLayout mFl1Bunkatsu8;
    private FrameLayout mFl2Bunkatsu8;
    private FrameLayout mFl3Bunkatsu8;
    private FrameLayout mFl4Bunkatsu8;
    private FrameLayout mFl5Bunkatsu8;
    private FrameLayout mFl6Bunkatsu8;
    private FrameLayout mFl7Bunkatsu8;
    private FrameLayout mFl8Bunkatsu8;

    private FrameLayout mFl1Bunkatsu16;
    private FrameLayout mFl2Bunkatsu16;
    private FrameLayout mFl3Bunkatsu16;
    private FrameLayout mFl4Bunkatsu16;
    private FrameLayout mFl5Bunkatsu16;
    private FrameLayout mFl6Bunkatsu16;
    private FrameLayout mFl7Bunkatsu16;
    private FrameLayout mFl8Bunkatsu16;
    private FrameLayout mFl9Bunkatsu16;
    private FrameLayout mFl10Bunkatsu16;
    private FrameLayout mFl11Bunkatsu16;
    private FrameLayout mFl12Bunkatsu16;
    private FrameLayout mFl13Bunkatsu16;
    private FrameLayout mFl14Bunkatsu16;
    private FrameLayout mFl15Bunkatsu16;
    private FrameLayout mFl16Bunkatsu16;

    private FrameLayout mFl1Bunkatsu20;
    private FrameLayout mFl2Bunkatsu20;
    private FrameLayout mFl3Bunkatsu20;
    private FrameLayout mFl4Bunkatsu20;
    private FrameLayout mFl5Bunkatsu20;
    private FrameLayout mFl6Bunkatsu20;
    private FrameLayout mFl7Bunkatsu20;
    private FrameLayout mFl8Bunkatsu20;
    private FrameLayout mFl9Bunkatsu20;
    private FrameLayout mFl10Bunkatsu20;
    private FrameLayout mFl11Bunkatsu20;
    private FrameLayout mFl12Bunkatsu20;
    private FrameLayout mFl13Bunkatsu20;
    private FrameLayout mFl14Bunkatsu20;
    private FrameLayout mFl15Bunkatsu20;
    private FrameLayout mFl16Bunkatsu20;
    private FrameLayout mFl17Bunkatsu20;
    private FrameLayout mFl18Bunkatsu20;
    private FrameLayout mFl19Bunkatsu20;
    private FrameLayout mFl20Bunkatsu20;


    // ImageView
    private ImageView mIv_1_Bunkatsu_6;
    private ImageView mIv_2_Bunkatsu_6;
    private ImageView mIv_3_Bunkatsu_6;
    private ImageView mIv_4_Bunkatsu_6;

    private ImageView mIv_1_Bunkatsu_8;
    private ImageView mIv_2_Bunkatsu_8;
    private ImageView mIv_3_Bunkatsu_8;
    private ImageView mIv_4_Bunkatsu_8;

    private ImageView mIv_1_Bunkatsu_16;
    private ImageView mIv_2_Bunkatsu_16;
    private ImageView mIv_3_Bunkatsu_16;
    private ImageView mIv_4_Bunkatsu_16;
    private ImageView mIv_10_Bunkatsu_16;
    private ImageView mIv_11_Bunkatsu_16;
    private ImageView mIv_12_Bunkatsu_16;
    private ImageView mIv_13_Bunkatsu_16;
    private ImageView mIv_14_Bunkatsu_16;
    private ImageView mIv_15_Bunkatsu_16;
    private ImageView mIv_16_Bunkatsu_16;

    private ImageView mIv_1_Bunkatsu_20;
    private ImageView mIv_2_Bunkatsu_20;
    private ImageView mIv_3_Bunkatsu_20;
    private ImageView mIv_4_Bunkatsu_20;
    private ImageView mIv_10_Bunkatsu_20;
    private ImageView mIv_11_Bunkatsu_20;
    private ImageView mIv_12_Bunkatsu_20;
    private ImageView mIv_13_Bunkatsu_20;
    private ImageView mIv_14_Bunkatsu_20;
    private ImageView mIv_15_Bunkatsu_20;
    private ImageView mIv_16_Bunkatsu_20;
    private ImageView mIv_17_Bunkatsu_20;
    private ImageView mIv_18_Bunkatsu_20;
    private ImageView mIv_19_Bunkatsu_20;
    private ImageView mIv_20_Bunkatsu_20;

    /**
     * Only the values 9, 10, 11 and 12 select a split layout; see the branch in onCreate.
     */
    private int EditKind;   // 編集する種別
    /**
     * -1 is also the value when the intent carries no number. It means a new sheet; any other
     * value makes onCreate load the slot images held by the application.
     */
    private int FlakeSealEditNum;   // 編集するNo

    private Bitmap mBmpSaveSheet;    // 保存用シート
    private Bitmap mBmpSheet;        // 表示用シート

    private ImageView mIvSetCopyBitmap;

    private SharedPreferences mAppPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge.enable is called before super.onCreate so the window is configured edge to
        // edge before any content is attached.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_flake_seal);
        Window window = getWindow();
        // This lets content extend into a display cutout on the short edges, matching the
        // edge-to-edge layout.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // The status bar stays visible while the navigation bar is hidden. onResume repeats these
        // same calls.
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());


        // Slot bitmaps for an existing sheet are read from this application object, by index,
        // further down.
        app = (MyApplication) this.getApplication();

        // MODE_PRIVATE keeps this preferences file readable only by this app.
        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);

        // Starts with no slot chosen. These references are only reset here in onCreate.
        mIvSetCopyBitmap = null;
        mTvSetCopyBitmap = null;

        // Each creation starts with an empty list rather than keeping entries from an earlier
        // instance.
        this.mListItemsCopy = new ArrayList<>();


        // The four split containers are looked up before any visibility or background is applied
        // to them below.
        mLlBunkatsu_6 = (SheetLFlakeSeal6BaseLinearLayout) findViewById(R.id.ll_bunkatsu_6);
        mLlBunkatsu_8 = (SheetLFlakeSeal8BaseLinearLayout) findViewById(R.id.ll_bunkatsu_8);
        mLlBunkatsu_16 = (SheetLFlakeSeal16BaseLinearLayout) findViewById(R.id.ll_bunkatsu_16);
        mLlBunkatsu_20 = (SheetLFlakeSeal20BaseLinearLayout) findViewById(R.id.ll_bunkatsu_20);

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

        mIv_1_Bunkatsu_6 = (ImageView) findViewById(R.id.iv1_bunkatsu_6);
        mIv_2_Bunkatsu_6 = (ImageView) findViewById(R.id.iv2_bunkatsu_6);
        mIv_3_Bunkatsu_6 = (ImageView) findViewById(R.id.iv3_bunkatsu_6);
        mIv_4_Bunkatsu_6 = (ImageView) findViewById(R.id.iv4_bunkatsu_6);
        mIv_5_Bunkatsu_6 = (ImageView) findViewById(R.id.iv5_bunkatsu_6);
        mIv_6_Bunkatsu_6 = (ImageView) findViewById(R.id.iv6_bunkatsu_6);

        // Both the image and the text of each slot get the same listener, so tapping either part
        // of a slot reaches this activity's onClick.
        mIv_1_Bunkatsu_6.setOnClickListener(this);
        mIv_2_Bunkatsu_6.setOnClickListener(this);
        mIv_3_Bunkatsu_6.setOnClickListener(this);
        mIv_4_Bunkatsu_6.setOnClickListener(this);
        mIv_5_Bunkatsu_6.setOnClickListener(this);
        mIv_6_Bunkatsu_6.setOnClickListener(this);

        mTv_1_Bunkatsu_6 = (TextView) findViewById(R.id.tv1_bunkatsu_6);
        mTv_2_Bunkatsu_6 = (TextView) findViewById(R.id.tv2_bunkatsu_6);
        mTv_3_Bunkatsu_6 = (TextView) findViewById(R.id.tv3_bunkatsu_6);
        mTv_4_Bunkatsu_6 = (TextView) findViewById(R.id.tv4_bunkatsu_6);
        mTv_5_Bunkatsu_6 = (TextView) findViewById(R.id.tv5_bunkatsu_6);
        mTv_6_Bunkatsu_6 = (TextView) findViewById(R.id.tv6_bunkatsu_6);

        // The TextViews take clicks too, because an empty slot shows its TextView and a filled one
        // hides it.
        mTv_1_Bunkatsu_6.setOnClickListener(this);
        mTv_2_Bunkatsu_6.setOnClickListener(this);
        mTv_3_Bunkatsu_6.setOnClickListener(this);
        mTv_4_Bunkatsu_6.setOnClickListener(this);
        mTv_5_Bunkatsu_6.setOnClickListener(this);
        mTv_6_Bunkatsu_6.setOnClickListener(this);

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
            // Exactly one of the four split layouts is made visible. An EditKind outside 9 to 12
            // (including the default 0) matches no branch: all four keep their XML visibility and
            // none gets a background.
            mLlBunkatsu_6.setVisibility(View.VISIBLE);
            mLlBunkatsu_8.setVisibility(View.GONE);
            mLlBunkatsu_16.setVisibility(View.GONE);
            mLlBunkatsu_20.setVisibility(View.GONE);
            // 背景を設定
            BitmapDrawable bd = new BitmapDrawable(getResources(), this.mBmpSheet);
            // The display bitmap becomes the background of the visible layout only. mBmpSheet must
            // therefore be created before this block runs.
            mLlBunkatsu_6.setBackground(bd);

        } else if (this.EditKind == 10) {
            mLlBunkatsu_6.setVisibility(View.GONE);
            mLlBunkatsu_8.setVisibility(View.VISIBLE);
            mLlBunkatsu_16.setVisibility(View.GONE);
            mLlBunkatsu_20.setVisibility(View.GONE);
            // 背景を設定
            BitmapDrawable bd = new BitmapDrawable(getResources(), this.mBmpSheet);
            mLlBunkatsu_8.setBackground(bd);

        } else if (this.EditKind == 11) {
            mLlBunkatsu_6.setVisibility(View.GONE);
            mLlBunkatsu_8.setVisibility(View.GONE);
            mLlBunkatsu_16.setVisibility(View.VISIBLE);
            mLlBunkatsu_20.setVisibility(View.GONE);
            // 背景を設定
            BitmapDrawable bd = new BitmapDrawable(getResources(), this.mBmpSheet);
            mLlBunkatsu_16.setBackground(bd);

        } else if (this.EditKind == 12) {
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
        // The header back button is the only way out, since the system back press is consumed. It
        // opens dialog id 7 rather than finishing directly.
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
                // Slot index cnt maps to view number cnt + 1, so cnt 0 fills mIv_1_*. The loop
                // always runs to 20, the largest split. For smaller splits the higher indices
                // match no branch and are ignored: for EditKind 9, cnt 6 to 19 change nothing.
                Bitmap tmpBmp = app.getEditFlakeSealBitmap(cnt);

                // A null bitmap leaves that slot as laid out, with its TextView still visible.
                // Saving therefore relies on checkSetImage to decide whether the sheet is filled.
                if(tmpBmp != null){
                    if(EditKind == 9){
                        if(cnt == 0){
                            // Filling a slot also hides its TextView. Every branch below pairs
                            // these two calls, so a new slot must set the image and hide the text
                            // together.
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

        // The save control is a LinearLayout used as a button, so the whole row is the tap target.
        LinearLayout llbtSave = (LinearLayout) findViewById(R.id.llbt_save);

        llbtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // checkSetImage decides per EditKind whether the sheet can be saved. Dialog id 4
                // opens when it passes and dialog id 8 when it fails. Nothing is saved directly
                // from this click.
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

        // The callback is enabled from the start and does nothing, so it consumes the system back
        // gesture. Leaving the screen goes only through the header back button and its dialog.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 戻るボタンは無効
            }
        };
        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle, so it is dropped when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    protected void onResume() {

        // The cutout mode and bar visibility from onCreate are set again on each resume. This
        // keeps the same window state whenever the activity returns to the foreground, not only on
        // first creation.
        super.onResume();

        Window window = getWindow();
        // Same window setup as in onCreate. Keep both places in step when changing either.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }


}
