/*
 * Shows a number picker for how many names (or, for kind 1, 千社札, how many patterns) a seal will
 * hold, from 1 up to a maximum passed in by the previous screen, and then opens the matching
 * editor. onCreate reads the seal settings from the Intent extras and adjusts the header title and
 * preview image for kind 1. It then fills the picker labels, wipes five slots of shared draft
 * state held in MyApplication, and wires three click targets. Both next targets forward the same
 * extras plus the picked count, and the back button returns to one of two size-list screens.
 * onAttachedToWindow shows a header spacer when the display reports a top cutout inset.
 */
package com.evvavex.biziseal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;

import java.lang.reflect.Method;

public class SelectNameSealNumActivity extends AppCompatActivity {

    private NumberPicker NumberPickerNameSealNum;
    /**
     * Seal settings copied from the launching Intent and forwarded to the next screen; each is
     * null when its extra is missing.
     */
    private String NameSealSize, NameSealType, NameSealTateYoko, NameSealLine;
    /**
     * Upper bound of the picker and length of its label array; defaults to 1 when the extra is
     * absent, giving a single choice.
     */
    private int MaxNameNum;
    /**
     * Count picked by the user, written only when a next target is tapped and sent on as
     * name_seal_num.
     */
    private int NameSealNum;
    /**
     * Per the comment where it is read, 0 means company or personal seals and 1 means 千社札. The
     * click handlers treat every non-zero value like 1, while the title, image and labels change
     * only for exactly 1.
     */
    private int mKind;
    /**
     * Clickable layout that acts as a second next button.
     */
    private LinearLayout LLBT_NEXT;

    // Method and field. for retrieving display cutout
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    /**
     * Despite the FIELD_ prefix, these four name no-argument getter methods on the cutout class,
     * each returning an int inset in pixels.
     */
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    // Class name. for retrieving display cutout
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate and setContentView, so the window is
        // configured before the layout is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_name_seal_num);

        // Status bar and navigation bar
        Window window = getWindow();
        // Lets the window lay out into the cutout area on the short edges; the header spacer
        // revealed in onAttachedToWindow keeps the header clear of that area.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Show the status bar and hide the navigation bar.
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        // インテントを取得
        Intent intent = getIntent();
        this.NameSealSize = intent.getStringExtra("name_seal_size");
        this.NameSealType = intent.getStringExtra("name_seal_type");
        this.NameSealTateYoko = intent.getStringExtra("name_seal_tate_yoko");
        this.NameSealLine = intent.getStringExtra("name_seal_line");
        this.MaxNameNum = intent.getIntExtra("name_seal_num_max", 1);

        // 種類判定 0：社判・個人印（１行印or２行印）　1：千社札
        this.mKind = intent.getIntExtra("SEAL_NUM_KIND", 0);
        if (mKind == 1) {
            ImageView ivSeal = (ImageView) findViewById(R.id.imageView2);
            String sealTitleString = "";
            // Only these five exact size strings change the preview. Any other size leaves the
            // layout's default image and an empty suffix; for example, 花札サイズ gives the header
            // string followed by " - 花札".
            if (NameSealSize.equals("千社札サイズ（豆札）")) {
                ivSeal.setImageResource(R.drawable.w15_h50_senzya);
                sealTitleString = " - 豆札";
            } else if (NameSealSize.equals("千社札サイズ（小札）")) {
                ivSeal.setImageResource(R.drawable.w20_h80_senzya);
                sealTitleString = " - 小札";
            } else if (NameSealSize.equals("千社札サイズ（大札）")) {
                ivSeal.setImageResource(R.drawable.w37_h115_senzya);
                sealTitleString = " - 大札";
            } else if (NameSealSize.equals("千社札サイズ（特大札）")) {
                ivSeal.setImageResource(R.drawable.w50_h160_senzya);
                sealTitleString = " - 特大札";
            } else if (NameSealSize.equals("花札サイズ")) {
                ivSeal.setImageResource(R.drawable.w32_h53_senzya);
                sealTitleString = " - 花札";
            }
            TextView tv = (TextView) findViewById(R.id.tv_title_adjust);
            tv.setText(getResources().getString(R.string.header_title_select_senzya_seal_num) + sealTitleString);
        }

        this.NumberPickerNameSealNum = (NumberPicker) findViewById(R.id.numberPickerNameSealNum);

        // The range is 1..MaxNameNum, so it holds exactly MaxNameNum values, which matches the
        // label array length that setDisplayedValues needs.
        this.NumberPickerNameSealNum.setMaxValue(MaxNameNum);
        this.NumberPickerNameSealNum.setMinValue(1);

        String [] strNumArray = new String[MaxNameNum];
        // Labels are 1-based to line up with picker values. With MaxNameNum 3, kind 1 shows 1パターン,
        // 2パターン, 3パターン and other kinds show 1人, 2人, 3人, while the value read back stays the plain
        // number.
        if (mKind == 1) {
            for(int i = 0; i < MaxNameNum; i++) {
                strNumArray[i] = (i + 1) + "パターン";
            }
        }else{
            for(int i = 0;i < MaxNameNum;i++){
                strNumArray[i] = (i + 1) + "人";
            }
        }
        this.NumberPickerNameSealNum.setDisplayedValues(strNumArray);

        // 戻るボタン押下
        Button bt_back = (Button)findViewById(R.id.button_header_back);
        bt_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Returns to the size list for the current kind, passing back size, type, maximum
                // and writing direction but not the line count, then finishes this screen with a
                // rightward slide.
                if(mKind == 0) {
                    intent = new Intent(SelectNameSealNumActivity.this, SelectNameSealSizeListActivity.class);
                } else {
                    intent = new Intent(SelectNameSealNumActivity.this, SelectSenzyaSealSizeListActivity.class);
                }
                intent.putExtra("name_seal_size", NameSealSize);
                intent.putExtra("name_seal_type", NameSealType);
                intent.putExtra("name_seal_num_max", MaxNameNum);
                intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                startActivity(intent);
                finish();
                overridePendingTransition(
                        R.anim.in_anim_to_right,
                        R.anim.out_anim_to_right
                );
            }
        });

        // 次ボタン押下
        Button bt_ok = (Button)findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // 人数限定を取得
                NameSealNum = NumberPickerNameSealNum.getValue();

                if(mKind == 0) {
                    // ユーザに次の画面に遷移するためのインテントを生成
                    if (NameSealTateYoko.equals("横書き")) {
                        intent = new Intent(SelectNameSealNumActivity.this, SelectEditNameSealActivity.class);
                    } else {
                        intent = new Intent(SelectNameSealNumActivity.this, SelectEditNameSealTateActivity.class);
                    }
                }else{
                    // ユーザに次の画面に遷移するためのインテントを生成
                    intent = new Intent(SelectNameSealNumActivity.this, SelectEditSenzyaSealActivity.class);
                    // Bitmapデータをクリア
                    MyApplication myApp = (MyApplication)getApplication();
                    // Editor bitmaps and item position lists are reset only on the 千社札 path; the
                    // name-seal path relies on the per-slot reset done in onCreate.
                    myApp.clearEditBitmap();
                    // 千社札編集モードで持ちまわるアイテムをクリア
                    for (int i=0; i<5; i++) {
                        myApp.clearEditSenzyaBitmap(i);
                        myApp.clearEditSenzyaBackgroundBitmap(i);
                        myApp.clearNameBackgroundPatternBitmap(i);
                    }
                    myApp.clearSenzyaAllItemPosList_1();
                    myApp.clearSenzyaAllItemPosList_2();
                    myApp.clearSenzyaAllItemPosList_3();
                    myApp.clearSenzyaAllItemPosList_4();
                    myApp.clearSenzyaAllItemPosList_5();

                }

                // ユーザが入力した人数を取得
                NameSealNum = NumberPickerNameSealNum.getValue();

                // 画面遷移時に以下のデータを持ちまわる
                // 印の種類
                intent.putExtra("name_seal_size", NameSealSize);
                // 印タイプ（シンプル、デコ）
                intent.putExtra("name_seal_type", NameSealType);
                // 人数
                intent.putExtra("name_seal_num", NameSealNum);
                // 印の最大人数限定
                intent.putExtra("name_seal_num_max", MaxNameNum);
                // 印の縦書き横書き情報
                intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                // 印の行数
                intent.putExtra("name_seal_line", NameSealLine);
                // 編集画面で最初に表示するフラグ
                intent.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", false);

                // 編集画面へ遷移
                startActivity(intent);
                // Both branches apply the same leftward slide, so the animation does not depend on
                // kind.
                if(mKind == 1){
                    overridePendingTransition(
                            R.anim.in_anim_to_left,
                            R.anim.out_anim_to_left
                    );
                }else {
                    overridePendingTransition(
                            R.anim.in_anim_to_left,
                            R.anim.out_anim_to_left
                    );
                }
                // Finishing after the launch drops this screen from the back stack.
                finish();
            }
        });

        // Bitmapをクリア
        MyApplication myApp = (MyApplication)this.getApplication();

        // Runs on every creation, for both kinds, before any click. Draft text, fonts, colors,
        // alignment, stroke and background settings held in MyApplication for slots 0 to 4 are
        // discarded here.
        for(int i = 0; i < 5; i++) {
            // 編集画面のドラフトデータをクリア
            myApp.clearOnePointBitmap(i);
            myApp.clearNameBackgroundBitmap(i);
            myApp.clearNameTypeface(i);
            myApp.clearNameText(i);
            myApp.clearNameTextColor(i);
            myApp.clearNameBackgroundColor(i);
            myApp.clearNameTypefaceLine2(i);
            myApp.clearNameTextLine2(i);
            myApp.clearNameTextColorLine2(i);
            myApp.clearNameAlignmentSetting(i);
            myApp.clearNameAlignmentSettingLine2(i);
            myApp.clearNameTextAlignmentSize(i);
            myApp.clearNameTextAlignmentSizeLine2(i);
            myApp.clearNameBackgroundPatternSize(i);
            myApp.clearNameStrokeSize(i);
            myApp.clearNameStrokeSizeLine2(i);
            myApp.clearNameStrokeColor(i);
            myApp.clearNameStrokeColorLine2(i);
        }

        this.LLBT_NEXT = (LinearLayout)findViewById(R.id.llbt_next);
        // Does the same as the OK button, except that it calls finish before
        // overridePendingTransition and applies one animation without checking kind.
        this.LLBT_NEXT.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // 人数限定を取得
                NameSealNum = NumberPickerNameSealNum.getValue();

                if(mKind == 0) {
                    // ユーザに次の画面に遷移するためのインテントを生成
                    if (NameSealTateYoko.equals("横書き")) {
                        intent = new Intent(SelectNameSealNumActivity.this, SelectEditNameSealActivity.class);
                    } else {
                        intent = new Intent(SelectNameSealNumActivity.this, SelectEditNameSealTateActivity.class);
                    }
                }else{
                    // ユーザに次の画面に遷移するためのインテントを生成
                    intent = new Intent(SelectNameSealNumActivity.this, SelectEditSenzyaSealActivity.class);
                    // Bitmapデータをクリア
                    MyApplication myApp = (MyApplication)getApplication();
                    myApp.clearEditBitmap();
                    // 千社札編集モードで持ちまわるアイテムをクリア
                    for (int i=0; i<5; i++) {
                        myApp.clearEditSenzyaBitmap(i);
                        myApp.clearEditSenzyaBackgroundBitmap(i);
                        myApp.clearNameBackgroundPatternBitmap(i);
                    }
                    myApp.clearSenzyaAllItemPosList_1();
                    myApp.clearSenzyaAllItemPosList_2();
                    myApp.clearSenzyaAllItemPosList_3();
                    myApp.clearSenzyaAllItemPosList_4();
                    myApp.clearSenzyaAllItemPosList_5();

                }

                // ユーザが入力した人数を取得
                NameSealNum = NumberPickerNameSealNum.getValue();

                // 画面遷移時に以下のデータを持ちまわる
                // 印の種類
                intent.putExtra("name_seal_size", NameSealSize);
                // 印タイプ（シンプル、デコ）
                intent.putExtra("name_seal_type", NameSealType);
                // 人数
                intent.putExtra("name_seal_num", NameSealNum);
                // 印の最大人数限定
                intent.putExtra("name_seal_num_max", MaxNameNum);
                // 印の縦書き横書き情報
                intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                // 印の行数
                intent.putExtra("name_seal_line", NameSealLine);
                // 編集画面で最初に表示するフラグ
                intent.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", false);

                // 編集画面へ遷移
                startActivity(intent);
                finish();
                overridePendingTransition(
                        R.anim.in_anim_to_left,
                        R.anim.out_anim_to_left
                );
            }
        });
    }

    @Override
    protected void onResume() {
        // Reapplies the cutout mode and bar visibility each time the screen returns to the
        // foreground, not only at creation.
        super.onResume();

        // Status bar and navigation bar
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Show the status bar and hide the navigation bar.
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    public void onBackPressed() {
        // System back is ignored, so this screen is left only through the header back button or a
        // next target.
        return;
    }

    @Override
    public void onAttachedToWindow() {

        // Runs once the window is attached, when root insets can be read; the cutout API is
        // reached through reflection, using the class and method name constants.
        super.onAttachedToWindow();

        // Try retrieve the information about the display cutout
        int safeInsetTop = 0; int safeInsetBottom = 0; int safeInsetLeft = 0; int safeInsetRight = 0;
        try {

            // Get the window insets
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // A null here is only logged. The following invoke then throws, and the catch below
            // ends the method, leaving the spacer as the layout defines it.
            if(windowInsets == null) {
                Log.e("ContentValues", "windowInsets == null");
            }

            // Get the display cutout
            Method methodGetDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            final Object displayCutout = methodGetDisplayCutout.invoke(windowInsets);
            // A null cutout is only logged; reading an inset from it throws, and the catch handles
            // that the same way.
            if(displayCutout == null) {
                Log.e("ContentValues", "displayCutout == null");
            }

            // Get the class of display cutout
            Class<?> cDisplayCutout = Class.forName(CLASS_DISPLAY_CUTOUT);

            // Get the safe insets
            Method methodGetSafeInsetTop = cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_TOP);
            safeInsetTop = (int) methodGetSafeInsetTop.invoke(displayCutout);
            Method methodSafeSafeInsetLeft = cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            safeInsetLeft = (int) methodSafeSafeInsetLeft.invoke(displayCutout);
            Method methodSafeSafeInsetRight = cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            safeInsetRight = (int) methodSafeSafeInsetRight.invoke(displayCutout);
            Method methodSafeSafeInsetBottom = cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            safeInsetBottom = (int) methodSafeSafeInsetBottom.invoke(displayCutout);
            // Only a non-zero top inset reveals the header spacer; with a zero top inset the
            // spacer keeps its layout visibility.
            if(safeInsetTop != 0)
            {
                LinearLayout llHeaderPadding = (LinearLayout) findViewById(R.id.header_padding_layout);
                llHeaderPadding.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any reflection or null failure lands here and is only logged, so the screen still
            // opens without the spacer.
            Log.e("ContentValues", "Error when getting display cutout size");
        }
    }
}
