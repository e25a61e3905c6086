/*
 * Shows a fixed catalogue of name-seal sheet layouts in a list and sends the chosen layout on to
 * SelectNameSealNumActivity. The layouts live in parallel static tables that share one position
 * index. onCreate hands several of these tables to NameSealSizeListViewAdapter for display, and
 * the item click handler reads five of them at the clicked position to fill the next screen's
 * extras. onCreate and onResume set the cutout mode and the bar visibility. onAttachedToWindow
 * probes the display cutout by reflection and may reveal a header padding view. System back is
 * swallowed, so the header button is the way back to HomeActivity.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.NameSealSizeListViewAdapter;
import com.evvavex.biziseal.R;

public class SelectNameSealSizeListActivity extends AppCompatActivity {

    /**
     * Full label per layout. Entry i of each table read here describes the same layout, so an
     * entry added, removed or moved here must be mirrored at the same position in the other
     * tables. Otherwise a click sends a mismatched size, type or limit. The click handler passes
     * this string unchanged as name_seal_size.
     */
    private static final String[] sizes  = {"横25mm 縦8mm : 36枚 : L版横", "横40mm 縦10mm : 20枚 : L版横", "横40mm 縦14mm : 16枚 : L版横", "横80mm 縦15mm : 7枚 : L版横",
            "横80mm 縦20mm : 5枚 : L版横", "横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり", "横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段", "横80mm 縦27mm : 4枚 : L版横",
            "横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり", "横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列", "横40mm 縦20mm : 10枚 : L版縦 : 2段", "横115mm 縦25mm : 6枚 : 2L版横",
            "横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり", "横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段",
            "横115mm 縦39mm : 4枚 : 2L版横", "横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり", "横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段", "横8mm 縦25mm : 36枚 : L版縦", "横10mm 縦40mm : 20枚 : L版縦", "横14mm 縦40mm : 16枚 : L版縦", "横15mm 縦80mm : 7枚 : L版縦", "横20mm 縦80mm : 5枚 : L版縦", "横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり", "横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列",
            "横27mm 縦80mm : 4枚 : L版縦", "横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり", "横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列", "横20mm 縦40mm : 10枚 : L版縦 : 2列", "横25mm 縦115mm : 6枚 : 2L版縦",
            "横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり", "横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段", "横39mm 縦115mm : 4枚 : 2L版縦",  "横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり", "横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段"};

    /**
     * Only the dimension part of the matching sizes entry; for example, position 0 holds the text
     * before the first colon of sizes[0]. It is given to the adapter and not sent on click.
     */
    private static final String[] print_sizes  = {"横25mm 縦8mm", "横40mm 縦10mm", "横40mm 縦14mm", "横80mm 縦15mm",
            "横80mm 縦20mm", "横80mm 縦20mm", "横80mm 縦20mm", "横80mm 縦27mm",
            "横80mm 縦27mm", "横80mm 縦27mm", "横40mm 縦20mm", "横115mm 縦25mm",
            "横115mm 縦25mm", "横115mm 縦25mm", "横115mm 縦39mm", "横115mm 縦39mm", "横115mm 縦39mm",
            "横8mm 縦25mm", "横10mm 縦40mm", "横14mm 縦40mm", "横15mm 縦80mm", "横20mm 縦80mm", "横20mm 縦80mm", "横20mm 縦80mm", "横27mm 縦80mm",
            "横27mm 縦80mm", "横27mm 縦80mm", "横20mm 縦40mm", "横25mm 縦115mm",
            "横25mm 縦115mm", "横25mm 縦115mm", "横39mm 縦115mm", "横39mm 縦115mm", "横39mm 縦115mm"};

    /**
     * Display text of sheet count and person limit per layout. The number after 最大 equals
     * i_max_name_nums at the same position.
     */
    private static final String[] st_name_nums = {"36枚　最大4人", "20枚　最大4人", "16枚　最大4人",  "7枚　最大3人",
            "5枚　最大2人", "5枚　最大2人", "5枚　最大2人",  "4枚　最大2人",
            "4枚　最大2人", "4枚　最大2人", "10枚　最大3人",  "6枚　最大3人",
            "6枚　最大3人", "6枚　最大3人", "4枚　最大2人", "4枚　最大2人", "4枚　最大2人",
            "36枚　最大4人", "20枚　最大4人", "16枚　最大4人",  "7枚　最大3人",
            "5枚　最大2人",  "5枚　最大2人","5枚　最大2人","4枚　最大2人",
            "4枚　最大2人", "4枚　最大2人","10枚　最大3人","6枚　最大3人",
            "6枚　最大3人","6枚　最大3人","4枚　最大2人","4枚　最大2人",
            "4枚　最大2人"};
    /**
     * Writing direction per layout, sent as name_seal_tate_yoko. Positions 0 to 16 hold 横書き and 17
     * onward 縦書き, matching where sizes switches from 版横 to 版縦 layouts.
     */
    private static final String[] tate_yoko_list = {"横書き", "横書き", "横書き", "横書き", "横書き", "横書き", "横書き",
            "横書き", "横書き","横書き", "横書き", "横書き", "横書き", "横書き","横書き",
            "横書き", "横書き", "縦書き", "縦書き", "縦書き", "縦書き", "縦書き", "縦書き", "縦書き",
            "縦書き", "縦書き","縦書き", "縦書き","縦書き", "縦書き", "縦書き","縦書き", "縦書き", "縦書き" };
    /**
     * Row or line count text, sent as name_seal_line. The entries mix full-width and ASCII digits
     * (both １段 and 1段 appear), and whatever reads the extra receives them exactly as written.
     */
    private static final String[] lines = {"１段", "１段", "１段","１段","１段","１段",
            "2段","1段","1段","2段","2段","１段","１段","2段","１段","１段","2段",
            "1行", "1行","1行", "1行", "1行","1行","2行","1行","1行","2行","2行","１行","１行","2行","１行","１行","2行" };

    /**
     * Text-only or one-point-image variant, sent as name_seal_type. one_point_icon holds 1 at
     * exactly the positions where this table holds ワンポイント画像あり.
     */
    private static final String[] types = {"テキストのみ", "テキストのみ", "テキストのみ", "テキストのみ",
            "テキストのみ", "ワンポイント画像あり", "ワンポイント画像あり",
            "テキストのみ", "ワンポイント画像あり", "ワンポイント画像あり", "テキストのみ", "テキストのみ", "ワンポイント画像あり", "ワンポイント画像あり",
            "テキストのみ", "ワンポイント画像あり", "ワンポイント画像あり", "テキストのみ",
            "テキストのみ", "テキストのみ", "テキストのみ", "テキストのみ",
            "ワンポイント画像あり","ワンポイント画像あり",
            "テキストのみ", "ワンポイント画像あり","ワンポイント画像あり", "テキストのみ", "テキストのみ", "ワンポイント画像あり",
            "ワンポイント画像あり", "テキストのみ", "ワンポイント画像あり","ワンポイント画像あり"
    };
    /**
     * Numeric person limit, sent as name_seal_num_max. It holds the same values that st_name_nums
     * shows as text; for example, position 3 is 3 for the 7-sheet layout.
     */
    private static final int[] i_max_name_nums = {4,4,4,3,2,2,2,2,2,2,3,3,3,3,2,2,2,4,4,4,3,2,2,2,2,2,2,3,3,3,3,2,2,2};

    /**
     * Preview drawable per row, handed to the adapter.
     */
    private static final int[] preview_ids = {R.drawable.w25_h08,R.drawable.w40_h10,R.drawable.w40_h14, R.drawable.w80_h15,
            R.drawable.w80_h20,R.drawable.w80_h20_onepoint_row01,R.drawable.w80_h20_onepoint_row02,R.drawable.w80_h27,
            R.drawable.w80_h27_onepoint_row01,R.drawable.w80_h27_onepoint_row02,
            R.drawable.w40_h20_row02,R.drawable.w115_h25, R.drawable.w115_h25_onepoint_col01,R.drawable.w115_h25_onepoint_col02,R.drawable.w115_h39,R.drawable.w115_h39_onepoint_col01,
            R.drawable.w115_h39_onepoint_col02,R.drawable.w08_h25,R.drawable.w10_h40,R.drawable.w14_h40, R.drawable.w15_h80,R.drawable.w20_h80,R.drawable.w20_h80_onepoint_col01,
            R.drawable.w20_h80_onepoint_col02,R.drawable.w27_h80,R.drawable.w27_h80_onepoint_col01,R.drawable.w27_h80_onepoint_col02,
            R.drawable.w20_h40_col02,R.drawable.w25_h115, R.drawable.w25_h115_onepoint_col01,R.drawable.w25_h115_onepoint_col02,R.drawable.w39_h115,R.drawable.w39_h115_onepoint_col01,
            R.drawable.w39_h115_onepoint_col02};

    private static final int[] paper_size_icon = {R.drawable.w25_h08,R.drawable.w40_h10,R.drawable.w40_h14, R.drawable.w80_h15,
            R.drawable.w80_h20,R.drawable.w80_h20_onepoint_row01,R.drawable.w80_h20_onepoint_row02,R.drawable.w80_h27,
            R.drawable.w80_h27_onepoint_row01,R.drawable.w80_h27_onepoint_row02,
            R.drawable.w40_h20_row02,R.drawable.w115_h25, R.drawable.w115_h25_onepoint_col01,R.drawable.w115_h25_onepoint_col02,R.drawable.w115_h39,R.drawable.w115_h39_onepoint_col01,
            R.drawable.w115_h39_onepoint_col02,R.drawable.w08_h25,R.drawable.w10_h40,R.drawable.w14_h40, R.drawable.w15_h80,R.drawable.w20_h80,R.drawable.w20_h80_onepoint_col01,
            R.drawable.w20_h80_onepoint_col02,R.drawable.w27_h80,R.drawable.w27_h80_onepoint_col01,R.drawable.w27_h80_onepoint_col02,
            R.drawable.w20_h40_col02,R.drawable.w25_h115, R.drawable.w25_h115_onepoint_col01,R.drawable.w25_h115_onepoint_col02,R.drawable.w39_h115,R.drawable.w39_h115_onepoint_col01,
            R.drawable.w39_h115_onepoint_col02};

    /**
     * Paper icon per row. The 2L icon sits at positions 11 to 16 and 28 to 33, where sizes says
     * 2L版, and the L icon sits elsewhere.
     */
    private static final int[] size_icon = {R.drawable.icon_size_l_size_list,R.drawable.icon_size_l_size_list,R.drawable.icon_size_l_size_list, R.drawable.icon_size_l_size_list,
            R.drawable.icon_size_l_size_list,R.drawable.icon_size_l_size_list,R.drawable.icon_size_l_size_list,R.drawable.icon_size_l_size_list,
            R.drawable.icon_size_l_size_list,R.drawable.icon_size_l_size_list,R.drawable.icon_size_l_size_list,
            R.drawable.icon_size_2l_size_lisy, R.drawable.icon_size_2l_size_lisy, R.drawable.icon_size_2l_size_lisy, R.drawable.icon_size_2l_size_lisy, R.drawable.icon_size_2l_size_lisy,
            R.drawable.icon_size_2l_size_lisy,
            R.drawable.icon_size_l_size_list, R.drawable.icon_size_l_size_list,  R.drawable.icon_size_l_size_list,
            R.drawable.icon_size_l_size_list,R.drawable.icon_size_l_size_list,R.drawable.icon_size_l_size_list,
            R.drawable.icon_size_l_size_list,R.drawable.icon_size_l_size_list, R.drawable.icon_size_l_size_list,R.drawable.icon_size_l_size_list,
            R.drawable.icon_size_l_size_list,
            R.drawable.icon_size_2l_size_lisy,R.drawable.icon_size_2l_size_lisy,R.drawable.icon_size_2l_size_lisy, R.drawable.icon_size_2l_size_lisy,
            R.drawable.icon_size_2l_size_lisy, R.drawable.icon_size_2l_size_lisy
    };

    /**
     * Column icon per row: icon_col_2 exactly where lines holds a two-row or two-line value, such
     * as position 6 (2段), and icon_col_1 elsewhere.
     */
    private static final int[] col_icon = {R.drawable.icon_col_1,R.drawable.icon_col_1,R.drawable.icon_col_1, R.drawable.icon_col_1,
            R.drawable.icon_col_1,R.drawable.icon_col_1,R.drawable.icon_col_2,R.drawable.icon_col_1,
            R.drawable.icon_col_1,R.drawable.icon_col_2, R.drawable.icon_col_2, R.drawable.icon_col_1, R.drawable.icon_col_1,
            R.drawable.icon_col_2, R.drawable.icon_col_1,R.drawable.icon_col_1,R.drawable.icon_col_2,
            R.drawable.icon_col_1,R.drawable.icon_col_1,
            R.drawable.icon_col_1, R.drawable.icon_col_1, R.drawable.icon_col_1, R.drawable.icon_col_1, R.drawable.icon_col_2,R.drawable.icon_col_1,
            R.drawable.icon_col_1, R.drawable.icon_col_2, R.drawable.icon_col_2, R.drawable.icon_col_1,R.drawable.icon_col_1,R.drawable.icon_col_2,
            R.drawable.icon_col_1,R.drawable.icon_col_1, R.drawable.icon_col_2,
    };

    //ワンポイント時にワンポイントアイコンを表示するかどうか
    private static final int[] one_point_icon = {0,0,0, 0,
            0,1,1,0,
            1,1,
            0,0,1,1,0,
            1,1,0,
            0,0,0,0,1,1,
            0,1,1,0,0,1,1,
            0,1,1};

    /**
     * Filled from the name_seal_type extra in onCreate. The click handlers build their own
     * name_seal_type from types and do not read this field.
     */
    private String NameSealType;

    /**
     * Class and method names looked up by reflection in onAttachedToWindow. The FIELD_ constants
     * name getter methods, not fields.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";

    /**
     * Sets up the window, wires the header back button, binds the tables to the list, and installs
     * the click and back handlers.
     */
    @Override
    protected void onCreate(Bundle paramBundle) {

        EdgeToEdge.enable(this);
        super.onCreate(paramBundle);

        setContentView(R.layout.activity_select_name_seal_size_list);

        Window window = getWindow();
        // Lets content extend into the cutout area on the short screen edges. onResume applies the
        // same value again.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        final WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());

        // Keeps the status bar shown while hiding the navigation bar; onResume repeats both calls.
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());




        NameSealType = getIntent().getStringExtra("name_seal_type");

        // ヘッダーの左上の戻るボタン処理
        Button headerBackButton = (Button) findViewById(R.id.button_header_back);
        // Opens HomeActivity and finishes this screen. The transition override runs right after
        // finish so its animation applies to this switch.
        headerBackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SelectNameSealSizeListActivity.this, HomeActivity.class);
                startActivity(intent);

                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        ListView listView = (ListView) findViewById(R.id.name_seal_size_list_view);
        // The adapter receives the display tables in this argument order. Several arguments share
        // a type, so a swapped pair would still compile but show the wrong data.
        listView.setAdapter(new NameSealSizeListViewAdapter(
                getApplicationContext(),
                R.layout.item_in_name_seal_size_list,
                sizes,
                print_sizes,
                st_name_nums,
                preview_ids,
                tate_yoko_list,
                lines,
                types,
                size_icon,
                col_icon,
                one_point_icon
        ));

        // Each of the three branches below reads the same five tables at postion and starts
        // SelectNameSealNumActivity with identical extras, then finishes this screen. They differ
        // only in which view ids they accept.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                view.getId();
                // Matches when the clicked row view carries the sizeItem id. A click whose view id
                // matches none of the ids tested leaves the screen as it is.
                if(view.getId() == R.id.sizeItem){
                    String size = sizes[postion];
                    String type = types[postion];
                    String tate_yoko = tate_yoko_list[postion];
                    String line = lines[postion];
                    int iMaxNameNum = i_max_name_nums[postion];

                    Intent intent = new Intent(SelectNameSealSizeListActivity.this, SelectNameSealNumActivity.class);
                    intent.putExtra("name_seal_size", size);
                    intent.putExtra("name_seal_type", type);
                    intent.putExtra("name_seal_num_max", iMaxNameNum);
                    // タテ横
                    intent.putExtra("name_seal_tate_yoko", tate_yoko);
                    // 段、行
                    intent.putExtra("name_seal_line", line);
                    // SEAL_NUM_KIND is 0 in every branch of this screen.
                    intent.putExtra("SEAL_NUM_KIND", (0));
                    // 次の画面に遷移
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

                    // Finishing removes this list from the back stack, so system back from the
                    // next screen does not land here.
                    finish();
                }else if(view.getId() == R.id.iv_preview){
                    String size = sizes[postion];
                    String type = types[postion];
                    String tate_yoko = tate_yoko_list[postion];
                    String line = lines[postion];
                    int iMaxNameNum = i_max_name_nums[postion];

                    Intent intent = new Intent(SelectNameSealSizeListActivity.this, SelectNameSealNumActivity.class);
                    intent.putExtra("name_seal_size", size);
                    intent.putExtra("name_seal_type", type);
                    intent.putExtra("name_seal_num_max", iMaxNameNum);
                    // タテ横
                    intent.putExtra("name_seal_tate_yoko", tate_yoko);
                    // 段、行
                    intent.putExtra("name_seal_line", line);
                    intent.putExtra("SEAL_NUM_KIND", (0));
                    // 次の画面に遷移
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                    finish();
                }else if(view.getId() == R.id.iv_size ||view.getId() == R.id.iv_col||view.getId() == R.id.iv_one_point){
                    String size = sizes[postion];
                    String type = types[postion];
                    String tate_yoko = tate_yoko_list[postion];
                    String line = lines[postion];
                    int iMaxNameNum = i_max_name_nums[postion];

                    Intent intent = new Intent(SelectNameSealSizeListActivity.this, SelectNameSealNumActivity.class);
                    intent.putExtra("name_seal_size", size);
                    intent.putExtra("name_seal_type", type);
                    intent.putExtra("name_seal_num_max", iMaxNameNum);
                    // タテ横
                    intent.putExtra("name_seal_tate_yoko", tate_yoko);
                    // 段、行
                    intent.putExtra("name_seal_line", line);
                    intent.putExtra("SEAL_NUM_KIND", (0));
                    // 次の画面に遷移
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

                    finish();
                }
            }
        });

        // An enabled callback with an empty body consumes system back, so the back key or gesture
        // neither finishes this screen nor navigates anywhere.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // スマホの戻るボタンを押しても何も起こさない
            }
        };

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Reapplies the cutout mode and the bar visibility each time the activity comes to the
     * foreground, so the navigation bar is hidden again after returning to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Window window = getWindow();

        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        final WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());


        insetsController.show(WindowInsetsCompat.Type.statusBars());
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }
    /**
     * Runs once the decor view is attached, when root window insets can be read. It shows the
     * header padding view only if the display cutout reports a non-zero top safe inset.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            //get windowInsets from decorView
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // This null check only logs. A null windowInsets then reaches invoke, which throws,
            // and the catch below handles it; the displayCutout check behaves the same way.
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            //get displayCutout from windowInsets
            Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            //get safeInset(Top/Bottom/Left/Right) from displayCutout by reflection
            Class<?> mDisplayCutoutCls = Class.forName(CLASS_DISPLAY_CUTOUT);
            int safeInsetTop = (int) mDisplayCutoutCls.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int safeInsetLeft = (int) mDisplayCutoutCls.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int safeInsetRight = (int) mDisplayCutoutCls.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int safeInsetBottom = (int) mDisplayCutoutCls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);
            //show the header padding if there is a DisplayCutout
            if (safeInsetTop !=0 ) {
                (findViewById(R.id.header_padding_layout)).setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure in the probe, from a missing method to a null target, lands here. The
            // header padding then keeps whatever visibility it already had.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
}
