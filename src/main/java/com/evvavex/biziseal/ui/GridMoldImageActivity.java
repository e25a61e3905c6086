/*
 * Shows a grid of mold preview images and passes the user's choice on to the mold editing screen.
 * On creation it reads the edit context from the launching intent and builds three parallel lists
 * from MoldList. The grid adapter gets only the preview list, and a tapped position picks the mold
 * and mask ids from the other two lists. Every outgoing intent carries the same context extras on
 * to the next screen, and this activity finishes after each navigation. The header padding is
 * shown when the display cutout reports a top inset, and the back button does nothing.
 */
package com.evvavex.biziseal.ui;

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

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.GridImageResAdapter;
import com.evvavex.biziseal.MoldList;
import com.evvavex.biziseal.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class GridMoldImageActivity extends AppCompatActivity {
    private static final String TAG = GridMoldImageActivity.class.getSimpleName();

    /**
     * These names are resolved by reflection in onAttachedToWindow to reach the display cutout and
     * its safe-inset getters.
     */
    public final static String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public final static String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public final static String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public final static String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public final static String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public final static String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * This and the next three fields are copied from the launching intent and forwarded unchanged
     * in both outgoing intents, so they survive a round trip through the editor.
     */
    private int mPhotoSize;
    private int Kind;
    private int RequestType;
    private int FlakeSealEditNum;
    // 選択されたアイテムの結果
    private int MoldResourceId;
    /**
     * Like MoldResourceId, this stays 0 when the extra is absent; a zero MoldResourceId is what
     * decides where the close button goes.
     */
    private int MoldMaskResourceId;
    /**
     * These three lists are parallel, so index i in each one refers to the same mold, and the grid
     * position indexes all of them.
     */
    private List<Integer> moldList = new ArrayList<>();
    private List<Integer> moldMaskList = new ArrayList<>();
    private List<Integer> moldPreviewList = new ArrayList<>();
    private GridImageResAdapter gridAdapter;
    private MoldList mold_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate so it applies before any content is laid
        // out.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_grid_mold_image);

        // ディスプレイノッチ領域への対応
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        // STATUSBAR表示
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // NAVIGATIONBAR非表示
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());


        // If an extra is missing, Kind and the two resource ids default to 0, while the flake edit
        // number and the photo size default to -1.
        Kind = 0;
        Intent getIntent = getIntent();
        if (getIntent != null) {
            Kind = getIntent.getIntExtra("EDIT_KIND", 0);
            MoldResourceId = getIntent().getIntExtra("mold_res_id", 0);
            MoldMaskResourceId = getIntent().getIntExtra("mold_mask_res_id", 0);
            RequestType = getIntent.getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
            FlakeSealEditNum = getIntent.getIntExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", -1);
            mPhotoSize = getIntent.getIntExtra("SPLIT_PHOTO_SIZE", -1);
        }

        Button btn_close = (Button) findViewById(R.id.bt_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                // With no mold passed in, the destination depends on Kind. For example, Kind 0
                // goes to the seal operation screen along with the request type, Kind 10 goes
                // there without it, and Kind 3 goes to the sticker operation screen. With a mold
                // passed in, the editor is reopened with the same ids.
                if( MoldResourceId == 0) {
                    if (Kind == 0 ) {
                        intent = new Intent(GridMoldImageActivity.this, SelectEditSealOperationActivity.class);
                        intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                    } else if( Kind == 9 || Kind == 10 || Kind == 11 || Kind == 12 ) {
                        intent = new Intent(GridMoldImageActivity.this, SelectEditSealOperationActivity.class);
                    } else {
                        intent = new Intent(GridMoldImageActivity.this, SelectEditStickerOperationActivity.class);
                    }
                } else {
                    intent = new Intent(GridMoldImageActivity.this, EditSealMoldActivity.class);
                    intent.putExtra("mold_res_id", MoldResourceId);
                    intent.putExtra("mold_mask_res_id", MoldMaskResourceId);
                    intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                }
                // These extras are added whichever destination was chosen.
                intent.putExtra("EDIT_KIND", Kind);
                intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);

                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                // Finishing removes the grid from the back stack, so the only way back here is an
                // explicit intent.
                finish();
            }
        });

        mold_list = new MoldList();
        // This fills all three lists for indices 0 through maxNum()-1, one entry per mold, which
        // keeps them the same length.
        for( int idx = 0; idx < mold_list.maxNum(); idx++ ) {
            moldList.add(Integer.valueOf(mold_list.getMold(idx)));
            moldMaskList.add(Integer.valueOf(mold_list.getMoldMask(idx)));
            moldPreviewList.add(Integer.valueOf(mold_list.getMoldPreview(idx)));
        }

        // Aadapterの設定
        GridView gridView = findViewById(R.id.gridview);
        // The adapter sees only the preview ids, so grid positions line up with moldList and
        // moldMaskList only because all three lists were filled in the same loop.
        gridAdapter = new GridImageResAdapter(this, R.layout.grid_image_items , moldPreviewList);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String text = String.valueOf(moldList.get(position)) + "が選択されました。";

                        Intent intent = new Intent(GridMoldImageActivity.this, EditSealMoldActivity.class);
                        // The same position selects both the mold and its mask, so the editor
                        // always gets a matching pair.
                        intent.putExtra("mold_res_id", moldList.get(position));
                        intent.putExtra("mold_mask_res_id", moldMaskList.get(position));
                        intent.putExtra("EDIT_KIND", Kind);
                        intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                        intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                        intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize );
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                        finish();
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        // The cutout mode and bar visibility from onCreate are applied again each time the
        // activity returns to the foreground.
        super.onResume();

        // ディスプレイノッチ領域への対応
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        // STATUSBAR表示
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // NAVIGATIONBAR非表示
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    public void onAttachedToWindow() {
        // Reflection reaches the cutout getters here. A null insets or cutout is logged and the
        // following invoke then throws, and any exception lands in the catch below, which leaves
        // the header padding unchanged.
        super.onAttachedToWindow();

        /// ノッチエリアの高さ
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();

            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutout.invoke(windowInsets);

            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            Class<?> cDisplayCutout = Class.forName(CLASS_DISPLAY_CUTOUT);

            int top = (Integer) cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int left = (Integer) cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int right = (Integer) cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int bottom = (Integer) cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);

            // ここで取得した値は、ステータスバーが表示されていたり、画面が横向きの時に数値が変わってきます
            // ステータスバー表示の対応
            if( top != 0 ) {
                // ノッチ有
                LinearLayout layout = (LinearLayout) findViewById(R.id.header_padding_layout);
                // A nonzero top inset shows the padding layout; with a zero inset, the layout
                // keeps whatever visibility the XML gives it.
                layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // The failure is only logged, so the screen still works without the notch adjustment.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }


    // 戻るボタンを無効にする
    @Override
    public void onBackPressed() {
        // なにもしない、親クラスのメソッドを呼ばないことで避けます
    }

}
