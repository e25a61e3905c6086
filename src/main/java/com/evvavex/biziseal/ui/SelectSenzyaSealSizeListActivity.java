/*
 * Shows a fixed list of five sticker sizes and forwards the chosen one to
 * SelectNameSealNumActivity. The static arrays are parallel tables indexed by list position.
 * Several of them are handed to SenzyaSealSizeListViewAdapter to draw the rows. The click listener
 * reads the same index from sizes, types, tate_yoko_list, lines and i_max_name_nums to fill the
 * outgoing intent. onCreate and onResume both set up the window edge to edge, with the status bar
 * shown and the navigation bar hidden, and onAttachedToWindow reads the display cutout through
 * reflection to reveal a header spacer when the top inset is non-zero.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.SenzyaSealSizeListViewAdapter;

import java.lang.reflect.Method;

public class SelectSenzyaSealSizeListActivity extends AppCompatActivity {

    /**
     * These names are looked up by reflection in onAttachedToWindow. A wrong name makes getMethod
     * or forName throw, which the catch there only logs, so the header spacer is never made
     * visible.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    /**
     * Row titles, one per list position. Every table below must keep the same length and order,
     * because the adapter and the click handler index them all with the same position. A shorter
     * table throws ArrayIndexOutOfBoundsException for the rows it lacks.
     */
    private static final String[] sizes ={
            "千社札サイズ" + "（豆札）",
            "千社札サイズ" + "（小札）",
            "千社札サイズ" + "（大札）",
            "千社札サイズ" + "（特大札）",
            "花札サイズ"

    };
    private static final String[] print_sizes ={
            "横15mm 縦50mm",
            "横20mm 縦80mm",
            "横37mm 縦115mm",
            "横50mm 縦160mm",
            "横32mm 縦53mm"
    };
    /**
     * Display text for how many names fit. It must stay in step with i_max_name_nums at the same
     * index: index 1 shows 5 here and sends 5 as the maximum.
     */
    private static final String[] st_name_nums ={
            "8枚　最大4パターン",
            "5枚　最大5パターン",
            "2枚　最大2パターン",
            "2枚　最大2パターン",
            "4枚　最大4パターン"
    };
    private static final String[] tate_yoko_list ={
            "縦書き",
            "縦書き",
            "縦書き",
            "縦書き",
            "縦書き"
    };
    private static final String[] lines ={
            "１段",
            "１段",
            "１段",
            "１段",
            "１段",
    };
    private static final String[] types ={
            "ワンポイント画像あり",
            "ワンポイント画像あり",
            "ワンポイント画像あり",
            "ワンポイント画像あり",
            "ワンポイント画像あり"
    };
    /**
     * Sent as name_seal_num_max for the clicked row; position 0 sends 4 and position 2 sends 2.
     */
    private static final int[] i_max_name_nums ={
            4,
            5,
            2,
            2,
            4
    };
    /**
     * Holds the name_seal_type extra of the launching intent, or null when it is absent. The row
     * click sends types[position] under that same key rather than this value.
     */
    private String NameSealType;

    /**
     * Preview images passed to the adapter, one per row, in the same order as sizes.
     */
    private static final int[] preview_ids ={
            R.drawable.w15_h50_senzya,
            R.drawable.w20_h80_senzya,
            R.drawable.w37_h115_senzya,
            R.drawable.w50_h160_senzya,
            R.drawable.w32_h53_senzya
    };
    private static final int[] paper_size_icon ={
            R.drawable.w15_h50_senzya,
            R.drawable.w20_h80_senzya,
            R.drawable.w37_h115_senzya,
            R.drawable.w50_h160_senzya,
            R.drawable.w32_h53_senzya
    };
    /**
     * Size icon for each row; position 3 uses a different drawable from the other four.
     */
    private static final int[] size_icon ={
            R.drawable.icon_size_l_size_list,
            R.drawable.icon_size_l_size_list,
            R.drawable.icon_size_l_size_list,
            R.drawable.icon_size_2l_size_lisy,
            R.drawable.icon_size_l_size_list
    };
    private static final int[] col_icon ={
            R.drawable.icon_col_1,
            R.drawable.icon_col_1,
            R.drawable.icon_col_1,
            R.drawable.icon_col_1,
            R.drawable.icon_col_1
    };
    private static final int[] one_point_icon ={
            1,
            1,
            1,
            1,
            1
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before the content view is set, so the layout is drawn behind the system bars from
        // the start.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_senzya_seal_size_list);

        var window = getWindow();

        // Lets the layout extend into a display cutout on the short screen edges.
        // onAttachedToWindow then checks whether that cutout takes space at the top and, if so,
        // shows the header spacer.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // ステータスバーを表示する
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを隠す
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        Intent intent_call = getIntent();
        NameSealType = intent_call.getStringExtra("name_seal_type");

        Button buttonSTL = (Button) findViewById(R.id.button_header_back);
        buttonSTL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back by starting SelectEditSenzyaKindActivity fresh and finishing this
                // screen, so this list is not left behind it. The to_right animation pair is used
                // for this backward move, while row clicks use the to_left pair.
                Intent intent = new Intent(SelectSenzyaSealSizeListActivity.this,SelectEditSenzyaKindActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

            }
        });

        ListView listView = (ListView)findViewById(R.id.name_seal_size_list_view);
        // The adapter takes the tables in a fixed argument order. Swapping two arrays of the same
        // type still compiles but shows the wrong data in the rows.
        listView.setAdapter(new SenzyaSealSizeListViewAdapter(getApplicationContext(), R.layout.item_in_name_seal_size_list,
                sizes,print_sizes,st_name_nums,preview_ids,tate_yoko_list,lines,types,size_icon,col_icon,one_point_icon));

        //クリックイベント
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){
                int itemId = view.getId();
                // The branch taken depends on the id the adapter gave the clicked row view. A view
                // carries one id, so at most one branch fires, and a view with none of these ids
                // makes the click do nothing. Each branch builds the intent from the same
                // position; for example, position 3 sends the fourth size label, its type and a
                // maximum of 2.
                if(view.getId() == R.id.sizeItem) {
                    // サイズ
                    String seal_size = sizes[position];
                    // 種類
                    String seal_type = types[position];
                    // 縦書き,横書き
                    String tate_yoko = tate_yoko_list[position];
                    // 段数
                    String line = lines[position];
                    // 名前が入る枚数
                    int seal_num_max = i_max_name_nums[position];
                    // Every branch sends the same five keys plus SEAL_NUM_KIND set to 1.
                    Intent intent = new Intent(SelectSenzyaSealSizeListActivity.this, SelectNameSealNumActivity.class);
                    intent.putExtra("name_seal_size", seal_size);
                    intent.putExtra("name_seal_type", seal_type);
                    intent.putExtra("name_seal_num_max", seal_num_max);
                    intent.putExtra("name_seal_tate_yoko", tate_yoko);
                    intent.putExtra("name_seal_line", line);
                    intent.putExtra("SEAL_NUM_KIND",1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                    // Finishing after starting the next screen removes this list from the back
                    // stack, so returning to it creates a new instance.
                    finish();
                }
                // Builds the same intent as the sizeItem branch. Any change to the extras has to
                // be repeated in all five branches to keep every part of a row behaving the same.
                if(view.getId() == R.id.iv_preview) {
                    String seal_size = sizes[position];
                    String seal_type = types[position];
                    // 縦書き,横書き
                    String tate_yoko = tate_yoko_list[position];
                    // 段数
                    String line = lines[position];
                    // 名前が入る枚数
                    int seal_num_max = i_max_name_nums[position];
                    Intent intent = new Intent(SelectSenzyaSealSizeListActivity.this, SelectNameSealNumActivity.class);
                    intent.putExtra("name_seal_size", seal_size);
                    intent.putExtra("name_seal_type", seal_type);
                    intent.putExtra("name_seal_num_max", seal_num_max);
                    intent.putExtra("name_seal_tate_yoko", tate_yoko);
                    intent.putExtra("name_seal_line", line);
                    intent.putExtra("SEAL_NUM_KIND",1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                    finish();
                }
                if(view.getId() == R.id.iv_size) {
                    String seal_size = sizes[position];
                    String seal_type = types[position];
                    // 縦書き,横書き
                    String tate_yoko = tate_yoko_list[position];
                    // 段数
                    String line = lines[position];
                    // 名前が入る枚数
                    int seal_num_max = i_max_name_nums[position];
                    Intent intent = new Intent(SelectSenzyaSealSizeListActivity.this, SelectNameSealNumActivity.class);
                    intent.putExtra("name_seal_size", seal_size);
                    intent.putExtra("name_seal_type", seal_type);
                    intent.putExtra("name_seal_num_max", seal_num_max);
                    intent.putExtra("name_seal_tate_yoko", tate_yoko);
                    intent.putExtra("name_seal_line", line);
                    intent.putExtra("SEAL_NUM_KIND",1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                    finish();
                }
                if(view.getId() == R.id.iv_col) {
                    String seal_size = sizes[position];
                    String seal_type = types[position];
                    // 縦書き,横書き
                    String tate_yoko = tate_yoko_list[position];
                    // 段数
                    String line = lines[position];
                    // 名前が入る枚数
                    int seal_num_max = i_max_name_nums[position];
                    Intent intent = new Intent(SelectSenzyaSealSizeListActivity.this, SelectNameSealNumActivity.class);
                    intent.putExtra("name_seal_size", seal_size);
                    intent.putExtra("name_seal_type", seal_type);
                    intent.putExtra("name_seal_num_max", seal_num_max);
                    intent.putExtra("name_seal_tate_yoko", tate_yoko);
                    intent.putExtra("name_seal_line", line);
                    intent.putExtra("SEAL_NUM_KIND",1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                    finish();
                }
                if(view.getId() == R.id.iv_one_point) {
                    String seal_size = sizes[position];
                    String seal_type = types[position];
                    // 縦書き,横書き
                    String tate_yoko = tate_yoko_list[position];
                    // 段数
                    String line = lines[position];
                    // 名前が入る枚数
                    int seal_num_max = i_max_name_nums[position];
                    Intent intent = new Intent(SelectSenzyaSealSizeListActivity.this, SelectNameSealNumActivity.class);
                    intent.putExtra("name_seal_size", seal_size);
                    intent.putExtra("name_seal_type", seal_type);
                    intent.putExtra("name_seal_num_max", seal_num_max);
                    intent.putExtra("name_seal_tate_yoko", tate_yoko);
                    intent.putExtra("name_seal_line", line);
                    intent.putExtra("SEAL_NUM_KIND",1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                    finish();
                }
            }
        });

        //Backボタン無効
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        };
        // The callback is enabled from the start and registered with this activity as its
        // lifecycle owner, and its empty body consumes every system back press. That leaves the
        // header button and the row clicks as the only ways off this screen.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * Re-applies the cutout mode and bar visibility each time the screen returns to the
     * foreground, so the bar state set in onCreate is restored after another screen or the system
     * has changed it.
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
     * Runs once the decor view is attached, when root window insets can be read. It reads the
     * cutout's safe insets by reflection and shows header_padding_layout only when the top inset
     * is non-zero: a top inset of 80 px makes it visible, while 0 leaves it as the layout defines
     * it. A null insets or cutout object makes the next reflective invoke throw, and that failure,
     * like any failed lookup, is caught and only logged.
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
}
