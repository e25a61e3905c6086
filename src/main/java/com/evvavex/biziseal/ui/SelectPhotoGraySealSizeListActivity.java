/*
 * Shows a list of three photo seal creation types and hands the tapped one to
 * SelectPhotoGraySealNumActivity. onCreate sets up the window: the status bar is shown, the
 * navigation bar is hidden, and the layout extends into short-edge cutouts. It then fills a
 * PhotoGraySealSizeListViewAdapter from parallel static arrays and wires row taps so that the row
 * position picks one entry from each array for the next Intent. Also in onCreate, five slots of
 * editing state in MyApplication and the edit bitmap are cleared, so a new selection starts
 * without earlier edits. onResume reapplies the bar settings, onAttachedToWindow reads the top
 * cutout inset by reflection to show a header spacer, and the system back press is swallowed so
 * only the header button leaves the screen.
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
import com.evvavex.biziseal.PhotoGraySealSizeListViewAdapter;
import com.evvavex.biziseal.R;

/**
 * Holds no data of its own beyond NameSealType; every row's content comes from the static arrays
 * below.
 */
public class SelectPhotoGraySealSizeListActivity extends AppCompatActivity {

    /**
     * Row data is kept in parallel arrays where index i describes list row i, so all arrays read
     * by the adapter or the tap handler must keep the same length (three here); a tapped position
     * past an array's end would throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] types = {"TYPE_2CHAR", "TYPE_3CHAR", "TYPE_4CHAR"};
    /**
     * Labels shown in the list; the tap handler sends the shorter sizes entry at the same index
     * instead of these.
     */
    private static final String[] sizes_display = {"作成タイプA- 最大2パターン", "作成タイプB- 最大2パターン", "作成タイプC- 最大2パターン"};
    /**
     * Sent as name_seal_size for the tapped row, e.g. row 1 sends 作成タイプB.
     */
    private static final String[] sizes = {"作成タイプA", "作成タイプB", "作成タイプC"};
    private static final String[] print_sizes = {"横46mm 縦30mm", "横44mm 縦30mm", "横42mm 縦33mm"};

    private static final String[] st_name_nums = {"2枚　最大2枚", "2枚　最大2枚", "2枚　最大2枚"};
    private static final String[] tate_yoko_list = {"縦書き", "縦書き", "縦書き"};
    private static final String[] lines = {"１段", "１段", "１段"};

    /**
     * Sent as name_seal_num_max; every row allows 2.
     */
    private static final int[] i_max_name_nums = {2, 2, 2};
    // リストのプレビュー画像用ID
    private static final int[] preview_ids = {R.drawable.photo_4cut_thumnail_w46h30,
            R.drawable.photo_4cut_thumnail_w44h30,
            R.drawable.photo_4cut_thumnail_w42h33
    };
    // 　用紙サイズアイコン
    private static final int[] paper_size_icon = {R.drawable.w08_h25, R.drawable.w08_h25, R.drawable.w08_h25};

    // シールの大きさアイコン
    private static final int[] size_icon = {R.drawable.icon_size_2l_size_lisy, R.drawable.icon_size_2l_size_lisy, R.drawable.icon_size_2l_size_lisy};

    // シリ構図の連数アイコン
    private static final int[] col_icon = {R.drawable.icon_col_1, R.drawable.icon_col_1, R.drawable.icon_col_1};
    /**
     * Passed to the adapter in the slot after the icon arrays, but holds plain 1 values rather
     * than drawable resource IDs.
     */
    private static final int[] one_point_icon = {1, 1, 1};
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
        setContentView(R.layout.activity_select_photo_gray_seal_size_list);

        Window window = getWindow();
        // Lets content extend into a cutout on the short screen edges; onAttachedToWindow then
        // checks the top inset to decide whether the header needs extra space.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
// WindowInsetsControllerCompat を取得
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバーを表示
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());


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
                // Going back is done by explicitly starting SelectEditSealVarietyKindActivity, so
                // the target screen does not depend on what sits below this activity in the stack.
                Intent intent = new Intent(SelectPhotoGraySealSizeListActivity.this, SelectEditSealVarietyKindActivity.class);
                startActivity(intent);
                // The transition override follows finish so the right-sliding animations replace
                // the default one for this switch, marking backward navigation.
                finish();
                // 入るアニメーション　出ていくアニメーション
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

            }
        });


        //-----
        // リストビューにデータ（サイズ表記、印面文字タイプ）をセット
        ListView listView = (ListView) findViewById(R.id.name_seal_size_list_view);

        // The adapter gets the display labels, icons and row attributes; the tap handler below
        // reads the remaining arrays at the same position.
        PhotoGraySealSizeListViewAdapter adapter = new PhotoGraySealSizeListViewAdapter(
                getApplicationContext(),
                R.layout.item_in_name_seal_size_list,
                sizes_display,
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
            // position is the tapped row index and selects one entry from each parallel array.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The three branches compare the ID of the row view passed in and then do
                // identical work; a view whose ID matches none of sizeItem, iv_preview, iv_size,
                // iv_col or iv_one_point starts nothing and the screen stays open.
                if (view.getId() == R.id.sizeItem) {

                    // 選択された印のタイプ
                    String name_seal_size = sizes[position];
                    // 印面タイプ
                    String name_seal_type = types[position];
                    String name_seal_tate_yoko = tate_yoko_list[position];
                    String name_seal_line = lines[position];
                    // Example: tapping row 2 sends 作成タイプC, TYPE_4CHAR, 縦書き, １段 and a maximum of 2.
                    int max_name_num = i_max_name_nums[position];

                    // 次の画面に遷移
                    Intent intent = new Intent(SelectPhotoGraySealSizeListActivity.this, SelectPhotoGraySealNumActivity.class);
                    intent.putExtra("name_seal_size", name_seal_size);         // 印のサイズタイプの文字
                    intent.putExtra("name_seal_type", name_seal_type);         // 印の面のタイプ　（TYPE_2CHAR、TYPE_3CHAR、TYPE_4CHAR）
                    intent.putExtra("name_seal_num_max", max_name_num);  // 作成可能なサンプルの数
                    intent.putExtra("name_seal_tate_yoko", name_seal_tate_yoko);       // タテ書き、ヨコ書きの選択
                    intent.putExtra("name_seal_line", name_seal_line);  // １段、２段の選択
                    // 写真モードの切り替え
                    intent.putExtra("SEAL_NUM_KIND",1);

                    // startActivity comes before finish so the next screen is already launched
                    // when this one is removed from the stack.
                    startActivity(intent);
                    // 入るアニメーション　出ていくアニメーション
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

                    // 次の画面に遷移する際に、このアクティビティを終了（＝アクティビティスタックから削除）
                    finish();



                } else if (view.getId() == R.id.iv_preview) {

                    // 選択された印のタイプ
                    String name_seal_size = sizes[position];
                    // 印面タイプ
                    String name_seal_type = types[position];
                    // Same values as the sizeItem branch; a change to the extras has to be made in
                    // all three branches to keep taps on different views consistent.
                    String name_seal_tate_yoko = tate_yoko_list[position];
                    String name_seal_line = lines[position];
                    int max_name_num = i_max_name_nums[position];

                    // 次の画面に遷移
                    Intent intent = new Intent(SelectPhotoGraySealSizeListActivity.this, SelectPhotoGraySealNumActivity.class);
                    intent.putExtra("name_seal_size", name_seal_size);  // 印のサイズタイプの文字
                    intent.putExtra("name_seal_type", name_seal_type);  // 印の面のタイプ　（TYPE_2CHAR、TYPE_3CHAR、TYPE_4CHAR）
                    intent.putExtra("name_seal_num_max", max_name_num); // 作成可能なサンプルの数
                    intent.putExtra("name_seal_tate_yoko", name_seal_tate_yoko);       // タテ書き、ヨコ書きの選択
                    intent.putExtra("name_seal_line", name_seal_line);  // １段、２段の選択
                    // 写真モードの切り替え
                    intent.putExtra("SEAL_NUM_KIND",1);

                    startActivity(intent);
                    // 入るアニメーション　出ていくアニメーション
                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                    // 次の画面に遷移する際に、このアクティビティを終了（＝アクティビティスタックから削除）
                    finish();



                } else if (view.getId() == R.id.iv_size || view.getId() == R.id.iv_col || view.getId() == R.id.iv_one_point) {

                    // 選択された印のタイプ
                    String name_seal_size = sizes[position];
                    // 印面タイプ
                    String name_seal_type = types[position];
                    String name_seal_tate_yoko = tate_yoko_list[position];
                    String name_seal_line = lines[position];
                    int max_name_num = i_max_name_nums[position];

                    // 次の画面に遷移
                    Intent intent = new Intent(SelectPhotoGraySealSizeListActivity.this, SelectPhotoGraySealNumActivity.class);
                    intent.putExtra("name_seal_size", name_seal_size);  // 印のサイズタイプの文字
                    intent.putExtra("name_seal_type", name_seal_type);  // 印の面のタイプ　（TYPE_2CHAR、TYPE_3CHAR、TYPE_4CHAR）
                    intent.putExtra("name_seal_num_max", max_name_num); // 作成可能なサンプルの数
                    intent.putExtra("name_seal_tate_yoko", name_seal_tate_yoko);       // タテ書き、ヨコ書きの選択
                    intent.putExtra("name_seal_line", name_seal_line);  // １段、２段の選択
                    // 写真モードの切り替え
                    intent.putExtra("SEAL_NUM_KIND",1);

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

        // Clears slots 0 to 4 of each of 19 kinds of per-name editing state held in MyApplication,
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
            // 　7) 背景色2
            application.clearNameBackgroundColor2(i);
            // 　8) 文字タイプ
            application.clearNameTypefaceLine2(i);
            // 　9) 名前テキスト
            application.clearNameTextLine2(i);
            // 10) 文字色
            application.clearNameTextColorLine2(i);

            // ----- その他の設定 -----
            // 11) 文字配置の設定
            application.clearNameAlignmentSetting(i);
            // 12) 文字配置の設定(２段目)
            application.clearNameAlignmentSettingLine2(i);
            // 13) 文字サイズの大小設定
            application.clearNameTextAlignmentSize(i);
            // 14) 文字サイズの大小設定（２段目）
            application.clearNameTextAlignmentSizeLine2(i);
            // 15) 背景パターンの拡大・縮小設定
            application.clearNameBackgroundPatternSize(i);
            // 16) 白フチ太さのサイズ
            application.clearNameStrokeSize(i);
            // 17) 白フチ太さのサイズ（２段目）
            application.clearNameStrokeSizeLine2(i);
            // 18) 白フチの色
            application.clearNameStrokeColor(i);
            // 19) 白フチの色（２段目）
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
        // Repeats the onCreate window setup each time the activity comes to the foreground, so the
        // status bar is shown and the navigation bar hidden again after returning from another
        // screen or app.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバーを表示
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを非表示
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Class and method names that onAttachedToWindow looks up by reflection; the FIELD_ constants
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
            // getRootWindowInsets can return null, which is only logged; invoking getDisplayCutout
            // on a null receiver then throws and lands in the catch block without touching the
            // spacer.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e("ContentValues", "windowInsets == null");
            }
            // ディスプレイカットアウトをリフレクションで取得
            Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(windowInsets);
            // A null cutout, as on a display without one, is also just logged; the next invoke on
            // it throws NullPointerException into the catch block.
            if (displayCutout == null) {
                Log.e("ContentValues", "displayCutout == null");
            }
            Class<?> cutoutClazz = Class.forName(CLASS_DISPLAY_CUTOUT);
            // Each safe-inset getter returns an int that invoke boxes; the cast unboxes it, and
            // top is the inset in pixels along the top edge.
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
