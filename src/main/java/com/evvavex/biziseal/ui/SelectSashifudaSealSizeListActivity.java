/*
 * Shows six sashifuda seal types, three vertical and their three horizontal counterparts, and
 * opens EditSashifudaSealActivity with the tapped one. onCreate prepares the window bars and
 * cutout mode, feeds parallel static arrays to SashifudaSealSizeListViewAdapter, and on a row tap
 * sends only types[position] as SASHIFUDA_TYPE. Before any tap it clears five slots of editing
 * state in MyApplication plus the edit bitmap, so the editor starts fresh. onResume reapplies the
 * bar settings, onAttachedToWindow reveals a header spacer when reflection reports a top cutout
 * inset, and the system back press is swallowed so only the header button returns to
 * SelectEditSenzyaKindActivity.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.SashifudaSealSizeListViewAdapter;

/**
 * Holds no data of its own beyond NameSealType; every row's content comes from the static arrays
 * below.
 */
public class SelectSashifudaSealSizeListActivity extends AppCompatActivity {

    // 作成タイプ
    private static final String[] types = {"TYPE_2CHAR", "TYPE_3CHAR", "TYPE_4CHAR", "TYPE_2CHAR_YOKO", "TYPE_3CHAR_YOKO", "TYPE_4CHAR_YOKO"};
    /**
     * Parallel arrays of six entries: index i describes row i, and rows 3 to 5 repeat rows 0 to 2
     * in horizontal form, e.g. index 3 pairs 小札 with TYPE_2CHAR_YOKO; lengths must stay equal
     * because a tapped position indexes them directly.
     */
    private static final String[] sizes = {"千社札サイズ（小札）", "千社札サイズ（大札）", "千社札サイズ（特大札）", "千社札サイズ（小札）", "千社札サイズ（大札）", "千社札サイズ（特大札）"};
    private static final String[] print_sizes = {"差し札サイズ（短）", "差し札サイズ（中）", "差し札サイズ（長）", "差し札サイズ（短 - 横書き）", "差し札サイズ（中 - 横書き）", "差し札サイズ（長 - 横書き）"};
    /**
     * Count text shown per row: 5 for rows 0 and 3, 2 for the others, matching i_max_name_nums at
     * the same index.
     */
    private static final String[] st_name_nums = {"5枚　最大5人", "2枚　最大2人", "2枚　最大2人", "5枚　最大5人", "2枚　最大2人", "2枚　最大2人"};
    /**
     * Orientation per row: the first three 縦書き and the last three 横書き, in line with the _YOKO
     * suffix in types.
     */
    private static final String[] tate_yoko_list = {"縦書き", "縦書き", "縦書き", "横書き", "横書き", "横書き"};
    private static final String[] lines = {"１段", "１段", "１段", "１段", "１段", "１段"};

    /**
     * Per-row maximum counts in row order: 5 for rows 0 and 3, 2 for the rest.
     */
    private static final int[] i_max_name_nums = {5, 2, 2, 5, 2, 2};
    // リストのプレビュー画像用ID
    private static final int[] preview_ids = {R.drawable.sashifuda_letter_2, R.drawable.sashifuda_letter_3, R.drawable.sashifuda_letter_4, R.drawable.sashifuda_letter_2_yoko, R.drawable.sashifuda_letter_3_yoko, R.drawable.sashifuda_letter_4_yoko};
    // 　用紙サイズアイコン
    private static final int[] paper_size_icon = {R.drawable.w08_h25, R.drawable.w08_h25, R.drawable.w08_h25, R.drawable.w08_h25, R.drawable.w08_h25, R.drawable.w08_h25};

    // シールの大きさアイコン
    private static final int[] size_icon = {R.drawable.icon_size_l_size_list, R.drawable.icon_size_l_size_list, R.drawable.icon_size_2l_size_lisy, R.drawable.icon_size_l_size_list, R.drawable.icon_size_l_size_list, R.drawable.icon_size_2l_size_lisy};

    // シリ構図の連数アイコン
    private static final int[] col_icon = {R.drawable.icon_col_1, R.drawable.icon_col_1,R.drawable.icon_col_1,R.drawable.icon_col_1,R.drawable.icon_col_1,R.drawable.icon_col_1};
    /**
     * Passed to the adapter in the slot after the icon arrays, but holds plain 1 values rather
     * than drawable resource IDs.
     */
    private static final int[] one_point_icon = {1,1,1,1,1,1};
    /**
     * Set from the name_seal_type extra in onCreate; null when the starting Intent carries no such
     * extra.
     */
    private String NameSealType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Edge-to-edge is enabled before super.onCreate and setContentView, so the layout is
        // inflated with the window already drawing behind the system bars.
        EdgeToEdge.enable(this);



        super.onCreate(savedInstanceState);

        // レイアウト設定
        setContentView(R.layout.activity_select_sashifuda_seal_size_list);

        Window window = getWindow();
        // Lets content extend into a cutout on the short screen edges; onAttachedToWindow checks
        // the top inset to decide whether the header needs extra space.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
// WindowInsetsControllerCompat を取得
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバーを表示
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());

        //------
        // 印面タイプを取得
        Intent intent = getIntent();

        NameSealType = intent.getStringExtra("name_seal_type");

        //-----
        // ヘッダーの戻るボタン
        Button backBtn = findViewById(R.id.button_header_back);
        // 戻るボタンが押されたら　前の画面に戻り、アクティビティ終了（＝アクティビティスタックから削除）
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back is done by explicitly starting SelectEditSenzyaKindActivity, so the
                // target screen does not depend on what sits below this activity in the stack.
                Intent intent = new Intent(SelectSashifudaSealSizeListActivity.this, SelectEditSenzyaKindActivity.class);
                startActivity(intent);
                // finish removes this screen, and the transition override that follows swaps in
                // the right-sliding animations for backward navigation.
                finish();
                // 入るアニメーション　出ていくアニメーション
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

            }
        });


        //-----
        // リストビューにデータ（サイズ表記、印面文字タイプ）をセット
        ListView listView = (ListView) findViewById(R.id.name_seal_size_list_view);

        // The adapter gets the six rows' labels, icons and attributes; the tap handler reads only
        // types at the tapped position.
        SashifudaSealSizeListViewAdapter adapter = new SashifudaSealSizeListViewAdapter(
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
        );
        listView.setAdapter(adapter);

        // リストがタップされたら
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position is the tapped row index; e.g. tapping row 4 opens the editor with
            // SASHIFUDA_TYPE set to TYPE_3CHAR_YOKO.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The three branches compare the ID of the row view passed in and then do
                // identical work; a view whose ID matches none of sizeItem, iv_preview, iv_size,
                // iv_col or iv_one_point starts nothing and the screen stays open.
                if (view.getId() == R.id.sizeItem) {

                    // 印面タイプ
                    String name_seal_type = types[position];
                    // 次の画面（編集画面）に遷移
                    Intent intent = new Intent(SelectSashifudaSealSizeListActivity.this, EditSashifudaSealActivity.class);
                    // Only the type string travels to the editor; size text, counts and
                    // orientation are not put into the Intent.
                    intent.putExtra("SASHIFUDA_TYPE", name_seal_type);  // 印の面のタイプ
                    // startActivity comes before finish so the editor is already launched when
                    // this screen is removed from the stack.
                    startActivity(intent);
                    // 入るアニメーション　出ていくアニメーション
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

                    // 次の画面に遷移する際に、このアクティビティを終了（＝アクティビティスタックから削除）
                    finish();

                } else if (view.getId() == R.id.iv_preview) {

                    // 印面タイプ
                    String name_seal_type = types[position];
                    // 次の画面（編集画面）に遷移
                    Intent intent = new Intent(SelectSashifudaSealSizeListActivity.this, EditSashifudaSealActivity.class);
                    // Same extra as the sizeItem branch; a change here has to be repeated in all
                    // three branches to keep taps on different views consistent.
                    intent.putExtra("SASHIFUDA_TYPE", name_seal_type);  // 印の面のタイプ
                    startActivity(intent);
                    // 入るアニメーション　出ていくアニメーション
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                    // 次の画面に遷移する際に、このアクティビティを終了（＝アクティビティスタックから削除）
                    finish();

                } else if (view.getId() == R.id.iv_size || view.getId() == R.id.iv_col || view.getId() == R.id.iv_one_point) {

                    // 印面タイプ
                    String name_seal_type = types[position];

                    // 次の画面（編集画面）に遷移
                    Intent intent = new Intent(SelectSashifudaSealSizeListActivity.this, EditSashifudaSealActivity.class);
                    intent.putExtra("SASHIFUDA_TYPE", name_seal_type);  // 印の面のタイプ
                    startActivity(intent);
                    // 入るアニメーション　出ていくアニメーション
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                    // 次の画面に遷移する際に、このアクティビティを終了（＝アクティビティスタックから削除）
                    finish();

                }

            }
        });


        //-----
        // Applicationクラス　＝　クラス変数を保持しています
        MyApplication application = (MyApplication) getApplication();

        // Clears slots 0 to 4 of each of 18 kinds of per-name editing state held in MyApplication,
        // which outlives this activity; because this runs in onCreate, opening the list discards
        // earlier edits whether or not a row is then tapped.
        for (int i = 0; i < 5; ++i) {
            // 以前の編集結果の初期化(別の印を選択したときに編集済みの編集情報が残らないようにするため)
            // ----- １行目の編集情報 -----
            // 　1) 一点もの設定
            application.clearOnePointBitmap(i);
            // 　2) 背景素材
            application.clearNameBackgroundBitmap(i);
            // 　3) 文字タイプ
            application.clearNameTypeface(i);
            // 　4) 名前テキスト
            application.clearNameText(i);
            // 　5) 文字色
            application.clearNameTextColor(i);
            // 　6) 背景色
            application.clearNameBackgroundColor(i);

            // ----- ２行目の編集情報 -----
            // 　7) 文字タイプ
            application.clearNameTypefaceLine2(i);
            // 　8) 名前テキスト
            application.clearNameTextLine2(i);
            // 　9) 文字色
            application.clearNameTextColorLine2(i);

            // ----- その他の設定 -----
            // 10) 文字配置の設定
            application.clearNameAlignmentSetting(i);
            // 11) 文字配置の設定(２段目)
            application.clearNameAlignmentSettingLine2(i);
            // 12) 文字サイズの大小設定
            application.clearNameTextAlignmentSize(i);
            // 13) 文字サイズの大小設定（２段目）
            application.clearNameTextAlignmentSizeLine2(i);
            // 14) 背景パターンの拡大・縮小設定
            application.clearNameBackgroundPatternSize(i);
            // 15) 白フチ太さのサイズ
            application.clearNameStrokeSize(i);
            // 16) 白フチ太さのサイズ（２段目）
            application.clearNameStrokeSizeLine2(i);
            // 17) 白フチの色
            application.clearNameStrokeColor(i);
            // 18) 白フチの色（２段目）
            application.clearNameStrokeColorLine2(i);
        }

        // 以前の編集結果のクリア
        application.clearEditBitmap();

        //戻るボタン
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            // Empty handler: registering an enabled callback consumes the system back press, so
            // the activity neither finishes nor navigates, and the header button is the only way
            // out.
            @Override
            public void handleOnBackPressed() {
                // 何もしない
            }
        };
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }


    @Override
    protected void onResume() {

        super.onResume();
        //全画面表示UI
        Window window = getWindow();
        // Repeats the onCreate window setup on every resume, so the status bar is shown and the
        // navigation bar hidden again after returning from another screen or app.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバーを表示
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Class and method names looked up by reflection in onAttachedToWindow; the FIELD_ constants
     * name getter methods that are invoked, not fields.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // A null insets object is only logged; invoking getDisplayCutout on it then throws
            // into the catch block without touching the spacer.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e("ContentValues", "windowInsets == null");
            }
            // ディスプレイカットアウトをリフレクションで取得
            Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(windowInsets);
            // A null cutout, as on a display without one, is just logged; the next invoke on it
            // throws NullPointerException into the catch block.
            if (displayCutout == null) {
                Log.e("ContentValues", "displayCutout == null");
            }
            Class<?> cutoutClazz = Class.forName(CLASS_DISPLAY_CUTOUT);
            // Each safe-inset getter returns an int that invoke boxes and the cast unboxes; top is
            // the inset in pixels along the top edge.
            int top = (int) cutoutClazz.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int left = (int) cutoutClazz.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int right = (int) cutoutClazz.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int bottom = (int) cutoutClazz.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);

            // 上部にカットアウトがあればヘッダーの余白を表示
            if(top != 0) {
                // Example: a top inset of 80 makes the spacer visible so the header sits below the
                // cutout; a top inset of 0 leaves the layout as inflated.
                LinearLayout header_padding_layout = findViewById(R.id.header_padding_layout);
                header_padding_layout.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            // Any reflection or lookup failure, including the null cases above, is only logged and
            // the screen continues without the spacer change.
            Log.e("ContentValues", "Error when getting display cutout size");
        }
    }
}
