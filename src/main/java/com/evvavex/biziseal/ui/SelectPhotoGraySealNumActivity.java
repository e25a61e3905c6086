/*
 * Lets the user pick a count with a NumberPicker, previews a pattern image chosen from the
 * incoming "name_seal_size" extra and the picked value, and forwards the choice to the next
 * editing screen. onCreate reads the extras, sets up the picker, the header back button and two
 * forward controls (bt_ok and llbt_next) that run the same routing code, and calls a set of clear
 * methods on the MyApplication object before the user acts. onResume reapplies the cutout mode and
 * system-bar state. onAttachedToWindow reads the display cutout's top safe inset by reflection to
 * decide whether to show a header padding view. The extras received are copied onto the outgoing
 * Intent, so the next screen sees the same size, type and orientation values.
 */
package com.evvavex.biziseal.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

public class SelectPhotoGraySealNumActivity extends AppCompatActivity {
    private String NameSealSize;
    private String NameSealType;
    private String NameSealLine;
    private String NameSealTateYoko;
    /**
     * Upper bound of the picker, read from "name_seal_num_max" with a default of 1; it also sizes
     * the label array, so it must be at least 1 for the picker range 1..MaxNameNum to be valid.
     */
    private int MaxNameNum;
    private NumberPicker NumberPickerEditNum;
    /**
     * Set from the picker only at click time and sent as "PHOTO_GRAY_EDIT_NUM", so it holds
     * nothing meaningful before a forward control is pressed.
     */
    private int EditNum;
    private ImageView mIvPattern;
    private ImageView mIvPatternInstax;

    /**
     * Each size has a pattern 1 and a pattern 2 image; the picker value 1 or 2 selects between
     * them, and all are loaded once in onCreate so the listener only swaps references.
     */
    private Drawable mDrawPattern1PhotoGraySmall;
    private Drawable mDrawPattern2PhotoGraySmall;
    private Drawable mDrawPattern1PhotoGrayMiddle;
    private Drawable mDrawPattern2PhotoGrayMiddle;
    private Drawable mDrawPattern1PhotoGrayLarge;
    private Drawable mDrawPattern2PhotoGrayLarge;

    /**
     * Pattern images for the "ミニ" size, shown in mIvPatternInstax rather than mIvPattern.
     */
    private Drawable mDrawPattern1InstaxMini;
    private Drawable mDrawPattern2InstaxMini;

    private LinearLayout LLBT_NEXT;

    /**
     * Read from "SEAL_NUM_KIND", default 0; 0 routes to a name seal editor, any other value routes
     * to SelectEditPhotoGraySealActivity, and the value 1 alone also changes the title and the
     * picker labels.
     */
    private int mKind;

    /**
     * Class and method names looked up by reflection in onAttachedToWindow; the "FIELD_" constants
     * name methods, not fields.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before setContentView so the layout is inflated into an edge-to-edge window.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo_gray_seal_num);

        Window windowTitleBarHide;
        WindowInsetsControllerCompat windowInsetsControllerCompat;

        windowTitleBarHide = getWindow();
        // Short-edges mode lets the content extend into the cutout on the short edges, which is
        // why onAttachedToWindow may need to reveal extra header padding.
        windowTitleBarHide.getAttributes().layoutInDisplayCutoutMode
                = WindowManager.LayoutParams.
                LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

//タイトルバーを表示して、ナビゲーションバーを非表示にします。
        windowInsetsControllerCompat = WindowCompat.getInsetsController(windowTitleBarHide, windowTitleBarHide.getDecorView());//setContentViewの後書く。
        // The status bar stays visible while the navigation bar is hidden; onResume repeats these
        // two calls.
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

        mIvPattern = findViewById(R.id.iv_pattern);
        mIvPatternInstax = findViewById(R.id.iv_pattern_instax);
        mDrawPattern1PhotoGraySmall = this.getResources().getDrawable(R.drawable.photo_4cut_pattern_w46h30_01);
        mDrawPattern2PhotoGraySmall = this.getResources().getDrawable(R.drawable.photo_4cut_pattern_w46h30_02);
        mDrawPattern1PhotoGrayMiddle = this.getResources().getDrawable(R.drawable.photo_4cut_pattern_w44h30_01);
        mDrawPattern2PhotoGrayMiddle = this.getResources().getDrawable(R.drawable.photo_4cut_pattern_w44h30_02);
        mDrawPattern1PhotoGrayLarge = this.getResources().getDrawable(R.drawable.photo_4cut_pattern_w42h33_01);
        mDrawPattern2PhotoGrayLarge = this.getResources().getDrawable(R.drawable.photo_4cut_pattern_w42h33_02);

        mDrawPattern1InstaxMini = this.getResources().getDrawable(R.drawable.photo_instant_pattern_01);
        mDrawPattern2InstaxMini = this.getResources().getDrawable(R.drawable.photo_instant_pattern_02);

        Intent intentSelectNameSealNumActivity = getIntent();

        NameSealSize = intentSelectNameSealNumActivity.getStringExtra("name_seal_size");
        NameSealType = intentSelectNameSealNumActivity.getStringExtra("name_seal_type");
        NameSealTateYoko = intentSelectNameSealNumActivity.getStringExtra("name_seal_tate_yoko");
        NameSealLine = intentSelectNameSealNumActivity.getStringExtra("name_seal_line");
        // With a missing extra the default 1 yields a picker that offers only the single value 1.
        MaxNameNum = intentSelectNameSealNumActivity.getIntExtra("name_seal_num_max", 1);
        mKind = intentSelectNameSealNumActivity.getIntExtra("SEAL_NUM_KIND", 0);

        if(mKind == 1){
            ImageView imageViewHeaderFont = findViewById(R.id.imageView2);
            if (NameSealSize.equals("作成タイプA") || NameSealSize.equals("作成タイプB") || NameSealSize.equals("作成タイプC")) {
            } else if (NameSealSize.equals("ミニ")) {
            }

            // Only for kind 1 the header title switches to the header_title_select_senzya_seal_num
            // string; other kinds keep the layout's title.
            TextView tvTitle = findViewById(R.id.tv_title_adjust);
            tvTitle.setText(this.getResources().getString(R.string.header_title_select_senzya_seal_num));
        }

        // Exactly one of the two preview views is shown for the four known sizes; for any other
        // size both keep the visibility set in the layout.
        if (NameSealSize.equals("作成タイプA") || NameSealSize.equals("作成タイプB") || NameSealSize.equals("作成タイプC")) {
            mIvPattern.setVisibility(View.VISIBLE);
            mIvPatternInstax.setVisibility(View.GONE);
        } else if (NameSealSize.equals("ミニ")) {
            mIvPattern.setVisibility(View.GONE);
            mIvPatternInstax.setVisibility(View.VISIBLE);
        }

        // The initial image is always pattern 1, matching the picker, whose value is raised to 1
        // when the minimum is set to 1.
        if(NameSealSize.equals("作成タイプA")){
            mIvPattern.setImageDrawable(mDrawPattern1PhotoGraySmall);
        }else if(NameSealSize.equals("作成タイプB")){
            mIvPattern.setImageDrawable(mDrawPattern1PhotoGrayMiddle);
        }else if(NameSealSize.equals("作成タイプC")){
            mIvPattern.setImageDrawable(mDrawPattern1PhotoGrayLarge);
        }else if(NameSealSize.equals("ミニ")){
            mIvPatternInstax.setImageDrawable(mDrawPattern1InstaxMini);
        }

        NumberPickerEditNum = findViewById(R.id.numberPickerNameSealNum);
        // For MaxNameNum 3 the picker offers values 1, 2 and 3.
        NumberPickerEditNum.setMaxValue(MaxNameNum);
        NumberPickerEditNum.setMinValue(1);
        //ナンバーピッカーに表示したい値をセット

        String[] displayValue = new String[MaxNameNum];

        // For kind 1 and MaxNameNum 3 the labels are "1パターン", "2パターン", "3パターン"; every other kind
        // gets the "人" suffix instead.
        if(mKind == 1) {
            for (int i = 0; i < MaxNameNum; i++) {
                displayValue[i] = ( i + 1) + "パターン";
            }
        }else {
            for (int i = 0; i < MaxNameNum; i++) {
                displayValue[i] = ( i + 1) + "人";
            }
        }

        NumberPickerEditNum.setDisplayedValues(displayValue);
        // Only the values 1 and 2 change the preview; moving from 2 to 3 leaves the pattern 2
        // image on screen, because no branch handles values above 2.
        NumberPickerEditNum.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (NameSealSize.equals("作成タイプA") || NameSealSize.equals("作成タイプB") || NameSealSize.equals("作成タイプC")) {
                    if (newVal == 1) {
                        if (NameSealSize.equals("作成タイプA")) {
                            mIvPattern.setImageDrawable(mDrawPattern1PhotoGraySmall);
                        }else if(NameSealSize.equals("作成タイプB")){
                            mIvPattern.setImageDrawable(mDrawPattern1PhotoGrayMiddle);
                        }else if(NameSealSize.equals("作成タイプC")){
                            mIvPattern.setImageDrawable(mDrawPattern1PhotoGrayLarge);
                        }
                    }else if (newVal == 2) {
                        if (NameSealSize.equals("作成タイプA")) {
                            mIvPattern.setImageDrawable(mDrawPattern2PhotoGraySmall);
                        }else if(NameSealSize.equals("作成タイプB")){
                            mIvPattern.setImageDrawable(mDrawPattern2PhotoGrayMiddle);
                        }else if(NameSealSize.equals("作成タイプC")){
                            mIvPattern.setImageDrawable(mDrawPattern2PhotoGrayLarge);
                        }
                    }

                } else if (NameSealSize.equals("ミニ")) {
                    if (newVal == 1) {
                        mIvPatternInstax.setImageDrawable(mDrawPattern1InstaxMini);
                    }else if (newVal == 2) {
                        mIvPatternInstax.setImageDrawable(mDrawPattern2InstaxMini);
                    }
                }
            }
        });

        Button button_back = (Button) findViewById(R.id.button_header_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The back target depends on the size: the three "作成タイプ" sizes return to the size
                // list, "ミニ" returns to the variety screen.
                Intent intentBack = null;
                if (NameSealSize.equals("作成タイプA") || NameSealSize.equals("作成タイプB") || NameSealSize.equals("作成タイプC")) {
                    intentBack = new Intent(SelectPhotoGraySealNumActivity.this, SelectPhotoGraySealSizeListActivity.class);
                } else if (NameSealSize.equals("ミニ")) {
                    intentBack = new Intent(SelectPhotoGraySealNumActivity.this, SelectEditSealVarietyKindActivity.class);
                }

                // Only four extras are sent back; "name_seal_line" and "SEAL_NUM_KIND" are not
                // included, so the previous screen gets only what it needs to rebuild its own
                // state.
                intentBack.putExtra("name_seal_size", NameSealSize);
                intentBack.putExtra("name_seal_type", NameSealType);
                intentBack.putExtra("name_seal_num_max", MaxNameNum);
                intentBack.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                startActivity(intentBack);
                // finish removes this screen from the back stack, so returning forward later
                // creates it afresh and reruns onCreate, including the clear calls there.
                finish();

                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        Button ok_button1 = findViewById(R.id.bt_ok);
        ok_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is read at click time, so the last picker position wins even if the
                // change listener did not alter the image.
                EditNum = NumberPickerEditNum.getValue();
                Intent intent;

                // Kind 0 chooses between the horizontal and vertical name seal editors by
                // comparing "name_seal_tate_yoko" with "横書き"; any other string goes to the
                // vertical editor.
                if (mKind == 0) {
                    if (NameSealTateYoko.equals("横書き")) {//横の場合
                        intent = new Intent(SelectPhotoGraySealNumActivity.this, SelectEditNameSealActivity.class);
                    } else {//縦の場合
                        intent = new Intent(SelectPhotoGraySealNumActivity.this, SelectEditNameSealTateActivity.class);
                    }
                }else{
                    intent = new Intent(SelectPhotoGraySealNumActivity.this, SelectEditPhotoGraySealActivity.class);

                    //singleton内の変数をクリア
                    MyApplication _application;
                    // Runs only for non-zero kinds: three clear methods per index 0 to 4, five
                    // list clears, then four sheet image clears per index 0 to 1.
                    _application = (MyApplication)getApplication();
                    _application.clearEditBitmap();
                    for (int i = 0; i < 5; i++) {
                        _application.clearEditSenzyaBitmap(i);
                        _application.clearEditSenzyaBackgroundBitmap(i);
                        _application.clearNameBackgroundPatternBitmap(i);
                    }

                    _application.clearSenzyaAllItemPosList_1();
                    _application.clearSenzyaAllItemPosList_2();
                    _application.clearSenzyaAllItemPosList_3();
                    _application.clearSenzyaAllItemPosList_4();
                    _application.clearSenzyaAllItemPosList_5();

                    for (int i = 0; i < 2; i++) {
                        _application.clearSheetPhotoGrayBackgroundImage(i);
                        _application.clearSheetInstaxMiniBackgroundImage(i);
                        _application.clearSheetPhotoGrayBackgroundImageTemp(i);
                        _application.clearSheetInstaxMiniBackgroundImageTemp(i);

                    }
                }

                // The same seven extras are sent to every target, with
                // "NAME_ONEPOINT_DISPLAY_FLAG" always false from this screen.
                intent.putExtra("name_seal_size", NameSealSize);
                intent.putExtra("name_seal_type", NameSealType);
                intent.putExtra("PHOTO_GRAY_EDIT_NUM", EditNum );
                intent.putExtra("name_seal_num_max", MaxNameNum);
                intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                intent.putExtra("name_seal_line", NameSealLine);
                intent.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", false);
                startActivity(intent);

                // The transition is overridden right after startActivity so the new screen slides
                // in from the right edge.
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

                finish();

            }
        });

        // These clears run on every creation of the screen, whatever the kind, before any button
        // is pressed: six clear calls for each index 0 to 3, one for each index 0 to 1, then five
        // whole-object clears.
        MyApplication _application;
        _application = (MyApplication)getApplication();

        for (int i = 0; i < 4; i++) {
            _application.clearNameBackgroundColor(i);
            _application.clearNameBackgroundColor2(i);
            _application.clearNameBackgroundPatternSize(i);
            _application.clearEditPhotoGrayBitmap1(i);
            _application.clearEditPhotoGrayBitmap2(i);
            _application.clearEditPhotoGrayBitmap(i);
        }
        for (int i = 0; i < 2; i++) {
            _application.clearEditPhotoGrayBackgroundBitmap(i);
        }

        _application.clearPhotoGrayAllItemPosList_1();
        _application.clearPhotoGrayAllItemPosList_2();
        _application.clearSheetBackgroundPatternBitmap();
        _application.clearSheetBackgroundPatternSize();
        _application.clearSheetBackgroundColor();

        LLBT_NEXT = (LinearLayout) findViewById(R.id.llbt_next);
        // Runs the same routing and clearing as the bt_ok listener, so a change to one must be
        // made in both for the two controls to behave alike.
        LLBT_NEXT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditNum = NumberPickerEditNum.getValue();
                Intent intent;

                if (mKind == 0) {
                    if (NameSealTateYoko.equals("横書き")) {//横の場合
                        intent = new Intent(SelectPhotoGraySealNumActivity.this, SelectEditNameSealActivity.class);
                    } else {//縦の場合
                        intent = new Intent(SelectPhotoGraySealNumActivity.this, SelectEditNameSealTateActivity.class);
                    }
                }else{
                    intent = new Intent(SelectPhotoGraySealNumActivity.this, SelectEditPhotoGraySealActivity.class);

                    //singleton内の変数をクリア
                    MyApplication _application;
                    _application = (MyApplication)getApplication();
                    _application.clearEditBitmap();
                    for (int i = 0; i < 5; i++) {
                        _application.clearEditSenzyaBitmap(i);
                        _application.clearEditSenzyaBackgroundBitmap(i);
                        _application.clearNameBackgroundPatternBitmap(i);
                    }

                    _application.clearSenzyaAllItemPosList_1();
                    _application.clearSenzyaAllItemPosList_2();
                    _application.clearSenzyaAllItemPosList_3();
                    _application.clearSenzyaAllItemPosList_4();
                    _application.clearSenzyaAllItemPosList_5();

                    for (int i = 0; i < 2; i++) {
                        _application.clearSheetPhotoGrayBackgroundImage(i);
                        _application.clearSheetInstaxMiniBackgroundImage(i);
                        _application.clearSheetPhotoGrayBackgroundImageTemp(i);
                        _application.clearSheetInstaxMiniBackgroundImageTemp(i);

                    }
                }

                intent.putExtra("name_seal_size", NameSealSize);
                intent.putExtra("name_seal_type", NameSealType);
                intent.putExtra("PHOTO_GRAY_EDIT_NUM", EditNum );
                intent.putExtra("name_seal_num_max", MaxNameNum);
                intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                intent.putExtra("name_seal_line", NameSealLine);
                intent.putExtra("NAME_ONEPOINT_DISPLAY_FLAG", false);
                startActivity(intent);

                finish();
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

            }
        });
    }

    @Override
    protected void onResume() {
        // Repeats the window setup from onCreate so the cutout mode and bar visibility are set
        // again each time the screen returns to the foreground.
        super.onResume();

        Window windowTitleBarHide;
        WindowInsetsControllerCompat windowInsetsControllerCompat;

        windowTitleBarHide = getWindow();
        windowTitleBarHide.getAttributes().layoutInDisplayCutoutMode
                = WindowManager.LayoutParams.
                LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

//タイトルバーを表示して、ナビゲーションバーを非表示にします。
        windowInsetsControllerCompat = WindowCompat.getInsetsController(windowTitleBarHide, windowTitleBarHide.getDecorView());//setContentViewの後書く。
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Any reflection or invocation failure is caught and only logged, leaving the header
        // padding view with the visibility set in the layout.
        try {
            // Activityのルートウィンドウのインセットを取得
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(ContentValues.TAG, "windowInsets == null");
            }

            // displayCutoutを取得
            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutout.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(ContentValues.TAG, "displayCutout == null");
            }

            // 上下左右のセーフエリアを取得
            Class<?> cls = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTop = cls.getMethod(FIELD_GET_SAFE_INSET_TOP);
            int top = (int) getSafeInsetTop.invoke(displayCutout);

            Method getSafeInsetLeft = cls.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int left = (int) getSafeInsetLeft.invoke(displayCutout);

            Method getSafeInsetRight = cls.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int right = (int) getSafeInsetRight.invoke(displayCutout);

            Method getSafeInsetBottom = cls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int bottom = (int) getSafeInsetBottom.invoke(displayCutout);

            // Any nonzero top inset shows the header padding view; for example a top inset of 80
            // makes it visible, while 0 leaves the layout's default visibility.
            if(top != 0){
                LinearLayout linearLayoutHeaderPadding = (LinearLayout) findViewById(R.id.header_padding_layout);
                linearLayoutHeaderPadding.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(ContentValues.TAG, "Error when getting display cutout size");
        }

    }
}
