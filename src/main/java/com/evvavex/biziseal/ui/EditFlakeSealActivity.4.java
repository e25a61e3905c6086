package com.evvavex.biziseal.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

/**
 * Screen that lays out seal images in grids of 6, 8, 16 and 20 cells. It also handles clicks and
 * the finish callbacks of the sheet-save and image-bitmap tasks.
 */
public class EditFlakeSealActivity extends AppCompatActivity
        implements View.OnClickListener, SaveSealSheetTask.OnFinishSaveSealSheetListener, GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener {

    /**
     * Cell sizes are set here, not at creation, because container sizes are only known after
     * layout. Before that, getWidth and getHeight return 0 and every cell would be zero-sized.
     * This runs on every focus change, both gain and loss, so all sizes are recomputed and applied
     * again each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // mLlBunkatsu_6の全体のサイズを取得
        int view_height = mLlBunkatsu_6.getHeight();
        int view_width = mLlBunkatsu_6.getWidth();

        // 2 * 3 に分割された各View の分割後の大きさを求める
        int cell_width = view_width / 2;
        // Integer division drops the remainder, so the cells can fall a few pixels short of the
        // container. For example, a 1081 x 1502 container gives 540 x 500 cells, leaving 1 pixel
        // across and 2 pixels down unused.
        int cell_height = view_height / 3;

        // 第一階層のFrameLayoutに対する動的なパラメータの設定
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cell_width, cell_height);
        // All six cells share this one params object, so changing its fields later would resize
        // every cell holding it. The cells take LinearLayout params, so their parent must be a
        // LinearLayout.
        mFl1Bunkatsu6.setLayoutParams(lp);
        mFl2Bunkatsu6.setLayoutParams(lp);
        mFl3Bunkatsu6.setLayoutParams(lp);
        mFl4Bunkatsu6.setLayoutParams(lp);
        mFl5Bunkatsu6.setLayoutParams(lp);
        mFl6Bunkatsu6.setLayoutParams(lp);

        // 分割後のViewのサイズ決定して、ImageView に適用
        FrameLayout.LayoutParams iv_cl = new FrameLayout.LayoutParams(
                cell_width, cell_height);
        // Each image gets the full cell size so it fills its cell exactly. These params are
        // FrameLayout params because each image's parent is the cell FrameLayout.
        mIv_1_Bunkatsu_6.setLayoutParams(iv_cl);
        mIv_2_Bunkatsu_6.setLayoutParams(iv_cl);
        mIv_3_Bunkatsu_6.setLayoutParams(iv_cl);
        mIv_4_Bunkatsu_6.setLayoutParams(iv_cl);
        mIv_5_Bunkatsu_6.setLayoutParams(iv_cl);
        mIv_6_Bunkatsu_6.setLayoutParams(iv_cl);

        // mLlBunkatsu_8の全体のサイズを取得
        view_height = mLlBunkatsu_8.getHeight();
        view_width = mLlBunkatsu_8.getWidth();

        // 2 * 4 に分割された各View の分割後の大きさを求める
        cell_width = view_width / 2;
        // For a 1080 x 1600 container this gives 540 x 400 cells.
        cell_height = view_height / 4;

        // 第一階層のFrameLayoutに対する動的なパラメータの設定
        lp = new LinearLayout.LayoutParams(cell_width, cell_height);
        // A new params object is built instead of editing the previous one, because the 6-cell
        // views still hold that instance and would be resized too.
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
        view_width = mLlBunkatsu_16.getWidth();

        // 4 * 4 に分割された各View の分割後の大きさを求める
        cell_width = view_width / 4;
        // For a 1080 x 1080 container this gives 270 x 270 cells.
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
        view_width = mLlBunkatsu_20.getWidth();

        // 4 * 5に分割された各View の分割後の大きさを求める
        cell_width = view_width / 4;
        // For a 1080 x 1500 container this gives 270 x 300 cells.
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

    // 6分割の表示
    private FrameLayout mFl1Bunkatsu6;
    private FrameLayout mFl2Bunkatsu6;
    private FrameLayout mFl3Bunkatsu6;
    private FrameLayout mFl4Bunkatsu6;
    private FrameLayout mFl5Bunkatsu6;
    private FrameLayout mFl6Bunkatsu6;

    private ImageView mIv_1_Bunkatsu_6;
    private ImageView mIv_2_Bunkatsu_6;
    private ImageView mIv_3_Bunkatsu_6;
    private ImageView mIv_4_Bunkatsu_6;
    private ImageView mIv_5_Bunkatsu_6;

    // 8分割の表示
    private FrameLayout mFl1Bunkatsu8;
    private FrameLayout mFl2Bunkatsu8;
    private FrameLayout mFl3Bunkatsu8;
    private FrameLayout mFl4Bunkatsu8;
    private FrameLayout mFl5Bunkatsu8;
    private FrameLayout mFl6Bunkatsu8;
    private FrameLayout mFl7Bunkatsu8;
    private FrameLayout mFl8Bunkatsu8;

    private ImageView mIv_1_Bunkatsu_8;
    private ImageView mIv_2_Bunkatsu_8;
    private ImageView mIv_3_Bunkatsu_8;
    private ImageView mIv_4_Bunkatsu_8;

    private ImageView mIv_5_Bunkatsu_8;

    // 16分割の表示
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

    private ImageView mIv_1_Bunkatsu_16;
    private ImageView mIv_2_Bunkatsu_16;
    private ImageView mIv_3_Bunkatsu_16;
    private ImageView mIv_4_Bunkatsu_16;

    private ImageView mIv_5_Bunkatsu_16;

    private ImageView mIv_10_Bunkatsu_16;
    private ImageView mIv_11_Bunkatsu_16;
    private ImageView mIv_12_Bunkatsu_16;

    private ImageView mIv_13_Bunkatsu_16;
    private ImageView mIv_14_Bunkatsu_16;
    private ImageView mIv_15_Bunkatsu_16;
    private ImageView mIv_16_Bunkatsu_16;

    // 20分割の表示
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

    private ImageView mIv_1_Bunkatsu_20;
    private ImageView mIv_2_Bunkatsu_20;
    private ImageView mIv_3_Bunkatsu_20;
    private ImageView mIv_4_Bunkatsu_20;

    private ImageView mIv_5_Bunkatsu_20;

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

}
