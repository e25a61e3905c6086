/*
 * Offers three sheet sizes, L, 2L and square, as clickable rows; each opens its own editor
 * activity and finishes this screen. The window setup is the same as on the size list screen: edge
 * to edge with short-edge cutout mode, and the status bar shown with the navigation bar hidden in
 * both onCreate and onResume. onAttachedToWindow reveals the header spacer when the cutout's top
 * safe inset is non-zero. System back is ignored, so the header back button, which returns to
 * SelectEditSealKindActivity, is the only way back.
 */
package com.evvavex.biziseal.ui;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.R;

import java.lang.reflect.Method;

public class SelectSheetSizeActivity extends AppCompatActivity {

    /**
     * These names are used by reflection in onAttachedToWindow. A wrong name lands in its catch,
     * and the header spacer is then never made visible.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before setContentView so the layout is drawn behind the system bars from the first
        // frame.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_sheet_size);

        var window = getWindow();

        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // ステータスバーを表示する
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを隠す
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        Button buttonSTL = (Button)findViewById(R.id.button_header_back);
        buttonSTL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back by starting SelectEditSealKindActivity anew and finishing this one,
                // using the to_right animation pair for the backward move; the size rows use the
                // to_left pair.
                Intent intent = new Intent(SelectSheetSizeActivity.this, SelectEditSealKindActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        LinearLayout linearLayoutL = (LinearLayout) findViewById(R.id.llbt_select_create_sheet_size_L);
        linearLayoutL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each size row starts its editor without extras, so the chosen size is carried
                // only by which activity class is opened. Finishing after the transition keeps
                // this chooser off the back stack.
                Intent intent = new Intent(SelectSheetSizeActivity.this, EditSealSheetLActivity.class);
                startActivity(intent);

                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();
            }
        });

        LinearLayout linearLayout2L = (LinearLayout) findViewById(R.id.llbt_select_create_sheet_size_2L);
        linearLayout2L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SelectSheetSizeActivity.this, EditSealSheet2LActivity.class);
                startActivity(intent);

                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();
            }
        });

        LinearLayout linearLayoutSquare = (LinearLayout) findViewById(R.id.llbt_select_create_sheet_size_square);
        linearLayoutSquare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SelectSheetSizeActivity.this, EditSealSheetSquareActivity.class);
                startActivity(intent);

                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();
            }
        });

    }

    /**
     * Restores the cutout mode and bar visibility set in onCreate each time the activity comes
     * back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        var window = getWindow();

        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // ステータスバーを表示する
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを隠す
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Shows header_padding_layout only when the cutout's top safe inset is non-zero. A null insets
     * or cutout object makes a reflective invoke throw; that failure, or any failed lookup, is
     * caught and logged, leaving the spacer as the layout defines it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets==null) {
                Log.e(TAG,"windowInsets == null");
            }
            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutoutObj = getDisplayCutoutMethod.invoke(windowInsets);
            if (displayCutoutObj==null) {
                Log.e(TAG,"displayCutout == null");
            }
            Class displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            int safeInsetTop = (int)displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutoutObj);
            int safeInsetLeft = (int)displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutoutObj);
            int safeInsetRight = (int)displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutoutObj);
            int safeInsetBottom = (int)displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutoutObj);
            if (safeInsetTop!=0)
            {
                LinearLayout linearLayoutPadding = findViewById(R.id.header_padding_layout);
                linearLayoutPadding.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    /**
     * The method does not call super, so a system back press does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        //Backボタン無効
    }
}
