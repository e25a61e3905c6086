/*
 * Menu screen for choosing what to do with seals. Each of the five tiles starts another screen,
 * passing fixed extras where that screen takes them, and finishes this one. The help button opens
 * a manual page in InfoWebActivity and keeps this screen open. Bars and cutout are handled as on
 * the other screens: status bar shown, navigation bar hidden in onCreate and onResume, and header
 * padding revealed by a reflective cutout check. The device back key is ignored, so the header
 * back button is the exit to HomeActivity.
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

/**
 * シール編集の種別を選択する
 */
public class SelectEditSealKindActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before setContentView so the layout is inflated into a window already drawing
        // behind the system bars.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_edit_seal_kind);

        // ステータスバーを表示し、ナビゲーションバーを非表示にする
        Window window = getWindow();
        // Allows drawing into a short-edge cutout; onAttachedToWindow shows the header padding
        // when the top safe inset is non-zero.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        // 戻るボタン
        Button buttonReturnHome = findViewById(R.id.button_header_back);
        // Goes to HomeActivity with no extras and finishes, so Back from Home does not return to
        // this menu.
        buttonReturnHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // TOP画面に戻る
                Intent intent = new Intent(SelectEditSealKindActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        // シールの作り方押下時
        Button btHowToMakeSeal = (Button)findViewById(R.id.bt_how_to_make_seal);
        // Unlike the tiles, this does not finish the activity, so leaving the manual page returns
        // to this menu; it also uses the upward slide animation.
        btHowToMakeSeal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //アプリ内の画面で開く
                Intent infoIntent = new Intent(SelectEditSealKindActivity.this, InfoWebActivity.class);
                infoIntent.putExtra("INFO_TITLE", "シールの作り方");
                infoIntent.putExtra("INFO_URL", "https://www.service.example/manual.html");
                startActivity(infoIntent);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });

        // シールを新規作成
        ((LinearLayout)findViewById(R.id.llbt_edit_seal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 素材種別選択画面へ
                Intent intent = new Intent(SelectEditSealKindActivity.this, SelectEditSealMaterialKindActivity.class);
                // Both extras are 0 for the new-seal path; the material-kind screen receives them
                // as ints.
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                intent.putExtra("EDIT_KIND", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                // The transition override is called before finish here, so it applies to this
                // switch just as in the header button's reverse order.
                finish();
            }
        });

        // シールキャビネット
        ((LinearLayout)findViewById(R.id.llbt_seal_cabinet)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // シールキャビネット画面へ
                Intent intent = new Intent(SelectEditSealKindActivity.this, CabinetSealActivity.class);
                // Both cabinet tiles send the same two extras, "GET_SERVER" and result type 0, and
                // differ only in the target activity.
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                intent.putExtra("CABINET_GET_RESULT_TYPE", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();
            }
        });

        // シールシートを作成
        ((LinearLayout)findViewById(R.id.llbt_edit_seal_sheet)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //シートサイズ選択画面へ
                Intent intent = new Intent(SelectEditSealKindActivity.this, SelectSheetSizeActivity.class);
                // Starts sheet-size selection with no extras.
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();
            }
        });

        // 一般用　みんなで使う画面
        ((LinearLayout)findViewById(R.id.llbt_view_public_seal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared seal cabinet with the same extras as the personal seal cabinet
                // tile.
                Intent intent = new Intent(SelectEditSealKindActivity.this, CabinetOpenSealActivity.class);
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                intent.putExtra("CABINET_GET_RESULT_TYPE", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();
            }
        });

        // 一般用　みんなで使う画面
        ((LinearLayout)findViewById(R.id.llbt_view_public_seal_sheet)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same extras again but a different target, CabinetOpenActivity, for the shared
                // seal-sheet list.
                Intent intent = new Intent(SelectEditSealKindActivity.this, CabinetOpenActivity.class);
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                intent.putExtra("CABINET_GET_RESULT_TYPE", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // ステータスバーを表示し、ナビゲーションバーを非表示にする
        Window window = getWindow();
        // Applied again on each resume so the cutout mode and the hidden navigation bar are
        // restored whenever the menu returns to the foreground.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * 端末の戻るボタンを無効にする
     */
    @Override
    public void onBackPressed() {
        // Swallows the back key without calling super; the header back button is the way out.
        return;
    }


    /**
     * ノッチ対応
     */
    public static final String FIELD_GET_SAFE_INSET_LEFT   = "getSafeInsetLeft";
    /**
     * Method and class names for reaching DisplayCutout by reflection in onAttachedToWindow.
     */
    public static final String FIELD_GET_SAFE_INSET_RIGHT  = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_TOP    = "getSafeInsetTop";
    public static final String METHOD_GET_DISPLAY_CUTOUT   = "getDisplayCutout";
    public static final String CLASS_DISPLAY_CUTOUT        = "android.view.DisplayCutout";

    /**
     * Runs when the window attaches, when root insets can be read; the top safe inset from the
     * cutout decides whether the header padding view becomes visible.
     */
    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();

        try {

            final View rootView = getWindow().getDecorView();
            WindowInsets windowInsets = rootView.getRootWindowInsets();
            // Only logged; invoking the getter on a null receiver then throws and the catch ends
            // the method.
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout          = getDisplayCutoutMethod.invoke(windowInsets);
            // Null when there is no cutout; the next invoke throws, the catch logs it, and the
            // padding view keeps its layout visibility.
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            // DisplayCutoutクラスのオブジェクトからgetSafeInsetTop()を呼び出す
            Class displayCutoutClass      = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTopMethod  = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            int      getSafeInsetTop      = (int)getSafeInsetTopMethod.invoke(displayCutout);
            Method getSafeInsetLeftMethod  = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int      getSafeInsetLeft      = (int)getSafeInsetLeftMethod.invoke(displayCutout);
            Method getSafeInsetRightMethod  = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int      getSafeInsetRight      = (int)getSafeInsetRightMethod.invoke(displayCutout);
            Method getSafeInsetBottomMethod  = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int      getSafeInsetBottom      = (int)getSafeInsetBottomMethod.invoke(displayCutout);

            // A top inset of 0 leaves the padding as laid out; any non-zero value, say 80, makes
            // it visible.
            if(getSafeInsetTop != 0) {
                // ヘッダー下部に余白を表示する
                LinearLayout header_padding_layout = (LinearLayout)findViewById(R.id.header_padding_layout);
                header_padding_layout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any reflective failure ends here with only a log entry, and the menu stays usable.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

}
