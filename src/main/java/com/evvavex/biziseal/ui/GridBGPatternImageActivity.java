/*
 * Shows background pattern resources in a grid and returns the chosen one to the caller. onCreate
 * fills bgPatternList from a BGPatternList at each index below maxNum() and hands that same list
 * to a GridImageResAdapter, so a tapped grid position indexes straight into it. A tap sets
 * RESULT_OK with the resource id under "bg_pattern_res_id" and finishes, while the close button
 * finishes without setting a result, so the caller sees the default RESULT_CANCELED. Window bars
 * are set up in onCreate and onResume, a header spacer appears when the display cutout has a top
 * inset, and back presses are ignored.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.BGPatternList;
import com.evvavex.biziseal.GridImageResAdapter;
import com.evvavex.biziseal.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class GridBGPatternImageActivity extends Activity {

    /**
     * Names used by onAttachedToWindow to reach DisplayCutout and its safe-inset getters through
     * reflection.
     */
    public final static String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public final static String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop"; //ノッチの上部の間隔
    public final static String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom"; //ノッチの下部の間隔
    public final static String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft"; //ノッチの左方向の間隔
    public final static String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight"; //ノッチの右方向の間隔
    public final static String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    private static final String TAG = GridBGPatternImageActivity.class.getSimpleName();

    /**
     * Filled once in onCreate and shared with the adapter, so grid positions and list indices
     * match.
     */
    private List<Integer> bgPatternList = new ArrayList<Integer>();
    private BGPatternList bg_pattern_list;
    private GridImageResAdapter gridAdapter;

    private int RequestType;

    private int Kind;
    private int BGPatternResourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_bgpattern_image);
        Window window = this.getWindow();
        // The translucent status flag is set only here; onResume reapplies only the cutout mode
        // and the bar visibility.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //ノッチ（鍵穴）対応
        // 通知バーを表示
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        //ナビゲーションバーを非表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        //閉じるボタン押下
        Button bt_close = findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GridBGPatternImageActivity.this.finish();
                overridePendingTransition(R.anim.in_anim_to_bottom,R.anim.out_anim_to_top);

            }
        });

        // BGPattern Grid View関連
        bg_pattern_list = new BGPatternList();

        // Copies each pattern at indices 0 through maxNum()-1, so a maxNum() of 0 leaves the grid
        // empty.
        for(int i = 0; i < bg_pattern_list.maxNum(); i++) {
            bgPatternList.add(bg_pattern_list.getBGPattern(i));
        }

        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridAdapter = new GridImageResAdapter(this, R.layout.grid_bg_pattern_image_items, bgPatternList);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            //　画像を選択時 Intent で渡す
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String message = bgPatternList.get(position) + "が選択されました。";

                Intent bg_pattern_Intent = new Intent();
                // The value at the tapped position is the resource id itself, because the adapter
                // was built from this same list.
                bg_pattern_Intent.putExtra("bg_pattern_res_id", bgPatternList.get(position));
                setResult(RESULT_OK, bg_pattern_Intent);
                finish();

                // Runs after finish() so the exit uses the custom animation that the close button
                // also uses.
                overridePendingTransition(R.anim.in_anim_to_bottom,R.anim.out_anim_to_top);

            }
        });
    }

    @Override
    protected void onResume() {

        // Always call the superclass method first
        super.onResume();
        // Bar settings are applied again on every resume because the navigation bar can reappear
        // while the activity is paused.
        Window window = this.getWindow();
        //ノッチ（鍵穴）対応
        // 通知バーを表示
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window,window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        //ナビゲーションバーを非表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reads the cutout insets through reflection; any failure, including null insets or a null
        // cutout reaching invoke, is caught and only logged.
        try {
            Window window = getWindow();
            View view = window.getDecorView();
            WindowInsets windowInsets = view.getRootWindowInsets();
            if(windowInsets == null) Log.e(TAG,"windowInsets == null");
            // リフレクションでDisplayCutoutを取得
            Method displayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = displayCutoutMethod.invoke(windowInsets);
            if (displayCutout == null) Log.e(TAG,"displayCutout == null");
            // 取得クラスを選択
            Class<?> classDisplayCutout = Class.forName(CLASS_DISPLAY_CUTOUT);
            // 参照するメソッドを選択
            Method fieldTop = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_TOP);
            Method fieldLeft = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Method fieldRight = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Method fieldBottom = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            // 結果を取得
            Integer top = (Integer)fieldTop.invoke(displayCutout);
            Integer left = (Integer)fieldLeft.invoke(displayCutout);
            Integer right = (Integer)fieldRight.invoke(displayCutout);
            Integer bottom = (Integer)fieldBottom.invoke(displayCutout);
            // A nonzero top inset makes the header spacer visible so the header clears the cutout,
            // and 0 leaves it hidden.
            if(top != 0) {
                LinearLayout mLinearLayoutTop = (LinearLayout) findViewById(R.id.header_padding_layout);
                mLinearLayoutTop.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG,"Error when getting display cutout size");
        }
    }

    /**
     * Back presses are ignored, so the activity ends only through a grid tap or the close button.
     */
    @Override
    public void onBackPressed(){
        // ブランクにする
    }
}
