/*
 * Shows the decoration images stored under the app's DecoFolder in a grid, and returns the tapped
 * image's path to the calling activity as a RESULT_OK result. At start, set_default_material
 * builds the list from numbered file names. The category and search buttons start GetCategoryTask
 * and SearchMaterialTask. Their callbacks either open a category picker or rebuild the grid from a
 * text index in the same folder, filtered by the returned record IDs. imgFilePaths2 is shared by
 * these paths and the tap handler, so a tap reads from the list the grid was last built from. A
 * switch stored in SharedPreferences decides whether the last tapped position is saved and
 * restored on the next open.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.GridImageAdapter;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetCategoryTask;
import com.evvavex.biziseal.tasks.SearchMaterialTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

// 装飾画像のグリッドビュークラス
public class GridDecoImageActivity extends Activity implements
    GetCategoryTask.OnFinishGetCategoryTaskListener,
    SearchMaterialTask.OnFinishGetSearchMaterialTaskListener {
    // ノッチ回避用
    public static final String CLASS_DISPLAY_CUTOUT                         = "android.view.DisplayCutout";
    /**
     * Names of the DisplayCutout class and its getter methods, looked up by reflection in
     * onAttachedToWindow to read the cutout's safe insets.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT                    = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP                     = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT                    = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT                   = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM                  = "getSafeInsetBottom";
    private static final String TAG                                         = "EditSealAdjustPictActivity";

    // グリッドビュー
    private GridView mGridViewDeco;
    /**
     * Bare numeric names such as "3", in ascending order, rebuilt by set_default_material and used
     * only to form imgFilePaths2.
     */
    private List<String> imgFilePaths = new ArrayList<>();
    /**
     * Full paths of the images in the grid. set_default_material and the search callback each
     * replace it with a new list and hand that list to a new GridImageAdapter, and the tap handler
     * indexes it by grid position.
     */
    private List<String> imgFilePaths2;
    /**
     * Positive file numbers parsed from the folder, kept sorted. It is cleared before each rebuild
     * so that a second call to set_default_material does not append to the previous list.
     */
    private List<Integer> i_imgFilePathsTemp = new ArrayList<>();
    private List<String> imgFilePathsSearch;
    private GridImageAdapter gridAdapter;

    // グリッドポジション
    private int mGridIndex;
    /**
     * When true, taps store their position and set_default_material scrolls back to mGridIndex;
     * the flag is persisted under GRID_POSITION_DECO_USE.
     */
    private boolean mPosSaveFlag;
    // 共通データ用
    private   SharedPreferences   mAppPrefs;

    // カテゴリ取得関連
    private String mCategoryID = "";
    private GetCategoryTask mGetCategoryTask;
    /**
     * Category maps from the last successful GetCategoryTask. The picker reads category_name and
     * category_record_id from each entry, and the list order fixes the picker index.
     */
    private ArrayList<Map<String, String>> mCategoryList;
    /**
     * Material maps from the last successful search; only the record_id of each entry is used to
     * filter the index file.
     */
    private ArrayList<Map<String, String>> mDedoIDList;
    private SearchMaterialTask mSearchMaterialTask;

    // アクティビティ表示時
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // アクティビティの初期化
        setContentView(R.layout.activity_grid_deco_image);

        // ステータスバー取得
        Window window = this.getWindow();
        // The translucent status flag is set only here; the cutout mode and bar visibility below
        // are applied again on every resume.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // レイアウトが、ノッチ領域に入り込む
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // システムバーの表示
        // コントローラ
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバーの表示
        wic.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーの非表示
        wic.hide(WindowInsetsCompat.Type.navigationBars() );

        // グリッドビューの設定
        mGridViewDeco = findViewById(R.id.gridview);

        // 共通データの呼び出し
        mAppPrefs = this.getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);
        // グリッドポジションの呼び出し
        mGridIndex  = mAppPrefs.getInt("GRID_POSITION_DECO", 0);
        // グリッドポジションを保存するかどうか
        mPosSaveFlag  = mAppPrefs.getBoolean("GRID_POSITION_DECO_USE", false);


        //ストレージから装飾データを探す、可変長配列に読み込む。----------------------------------------------
        set_default_material();

        // グリッドビューをタップしたとき/////////////////////////////////////////////
        mGridViewDeco.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored index is the tapped position when saving is on, and 0 otherwise. So
                // if the switch is turned on later, the next open starts from the top rather than
                // from an old position.
                if (mPosSaveFlag) {
                    // インデックスを記録
                    SharedPreferences.Editor editor = mAppPrefs.edit();
                    editor.putInt("GRID_POSITION_DECO", position);
                    // commit writes synchronously, so the value is stored before finish() runs.
                    editor.commit();
                }
                else {
                    // インデックスを記録
                    SharedPreferences.Editor editor = mAppPrefs.edit();
                    editor.putInt("GRID_POSITION_DECO", 0);
                    editor.commit();
                }


                Intent intent1 = new Intent();
                // imgFilePaths2 is the same list object that backs the current adapter, so
                // position maps directly to the path shown. The result is stored under the key
                // FarmeFilePath.
                intent1.putExtra("FarmeFilePath", imgFilePaths2.get(position)); //装飾画像のファイのパスFarmeFilePathを新しいアクティビティに渡す
                setResult(RESULT_OK, intent1);
                // finish() delivers the result to the caller; overridePendingTransition right
                // after it sets the closing animation.
                finish();             //画面遷移(前の画面に戻る)。
                //キャンセル画面遷移の場合下からのアニメーション
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
            }
        });

        // 閉じるボタン
        Button btn1 = findViewById(R.id.bt_close);
        btn1.setOnClickListener(new View.OnClickListener() {
            // ボタンクリック
            @Override
            public void onClick(View v) {
                // Closing without a tap sets no result, so the caller receives the default
                // canceled result.
                finish();             //画面遷移(前の画面に戻る)。
                //キャンセル画面遷移の場合下からのアニメーション
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);

            }
        });

        // 位置を記録するスイッチイベント
        CompoundButton switch1 = findViewById(R.id.switch_scroll_position_deco);
        // Each toggle updates the in-memory flag and persists it at once, so the choice is kept
        // even if no item is tapped.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) { //スイッチがONの場合
                    Log.d("GridDecoImageActivity", "ON");
                    mPosSaveFlag = true;
                }
                else {
                    Log.d("GridDecoImageActivity", "OFF");
                    mPosSaveFlag = false;
                }
                SharedPreferences.Editor editor = mAppPrefs.edit();
                editor.putBoolean("GRID_POSITION_DECO_USE", mPosSaveFlag);
                editor.commit();
            }
        });
        if (mPosSaveFlag) { // ONの場合
            // The listener is already attached, so this call also runs it and rewrites the same
            // stored true value.
            switch1.setChecked(true);
        }

        // カテゴリー検索ボタンを押したとき
        Button btn2 = findViewById(R.id.bt_search_category);
        // Requests the category list for material kind deco. The answer comes back through
        // OnFinishGetCategoryTask, which opens the picker only on response code 200.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // カテゴリの取得 api(httpActivity)-------------------------------
                String api_url = "https://www.stampmaker.example/app/api/sp/get_category";
                // p is the stored user value sent with each request; it is an empty string when
                // nothing is saved.
                String p = mAppPrefs.getString("p", "");
                String os = "Android";
                String os_version = Build.VERSION.RELEASE;
                String apk_ver = "1.2.21";
                String material_kind = "deco";
                String[] params = new String[]{"biziseal", p, os, os_version, apk_ver, material_kind};

                // タスク処理を生成
                mGetCategoryTask = new GetCategoryTask(GridDecoImageActivity.this, api_url, getApplicationContext());
                // タスク処理を実行
                mGetCategoryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            }
        });

        // 検索ボタンを押したとき
        Button btn3 = findViewById(R.id.bt_search);
        // Runs the same search that choosing a category runs, using the current keyword and
        // mCategoryID.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 材料検索
                search_material();
            }
        });
    }

    // アクティビティが活性化された時
    @Override
    protected void onResume() {
        // Re-applies the cutout mode and bar visibility each time the activity returns to the
        // foreground, so the navigation bar is hidden again after coming back from another screen.
        super.onResume();

        // ステータスバー取得
        Window window = this.getWindow();
        // レイアウトが、ノッチ領域に入り込む
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // システムバーの表示
        // コントローラ
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, window.getDecorView());
        // ステータスバーの表示
        wic.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーの非表示
        wic.hide(WindowInsetsCompat.Type.navigationBars() );
    }

    // onCreateのタイミングではDecorViewからWindowInsetsを取得できないので
    // メソッドが実行されるのをafterWindowAttachedのタイミングまで待つ
    // ノッチの安全領域取得用のバーを表示させるかの判定
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any failure in the reflective lookups or calls lands in the catch below, which only logs
        // it, and the header padding layout is left as it is. A null windowInsets is only logged
        // here; the invoke on it then fails into that same catch.
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG,"windowInsets == null");
            }

            Method m = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = m.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG,"displayCutout == null");
            }

            Class<?> cls = Class.forName(CLASS_DISPLAY_CUTOUT);

            Method getSafeInsetTop = cls.getMethod(FIELD_GET_SAFE_INSET_TOP);
            Method getSafeInsetLeft = cls.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Method getSafeInsetRight = cls.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Method getSafeInsetBottom = cls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);

            // Each invoke returns a boxed Integer, which the int cast unboxes; only the top inset
            // decides anything below.
            int safeInsetTop = (int) getSafeInsetTop.invoke(displayCutout);
            int safeInsetLeft = (int) getSafeInsetLeft.invoke(displayCutout);
            int safeInsetRight = (int) getSafeInsetRight.invoke(displayCutout);
            int safeInsetBottom = (int) getSafeInsetBottom.invoke(displayCutout);

            // ステータスバーの取得（縦画面正常）
            //　先にBindした LinearLayout をIDで探す
            if (safeInsetTop != 0) { // ノッチがある場合
                // 最前面のLayout
                LinearLayout ll_root = findViewById(R.id.header_padding_layout);
                // A non-zero top safe inset means the cutout reaches into the top edge, so the
                // padding bar is shown to keep the header below it.
                ll_root.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }

    }

    // ダイアログ表示（システム定義イベント）
    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);

        // Only id 1, requested by OnFinishGetCategoryTask, builds a dialog; any other id returns
        // null.
        switch(id) {
            case 1 : // インポカテゴリ選択ダイアログ
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.picker_dialog,
                    null, false);

                // ピッカーのセット
                // 何番目のカテゴリを選んだか？
                final int count_max = mCategoryList.size();

                // Picker values run from 0 to count_max: slot 0 is the no-category label and slot
                // k shows category k-1. With 3 categories the picker spans 0 to 3 and values1 has
                // 4 entries.
                final NumberPicker np = layout.findViewById(R.id.numberPicker);
                np.setMaxValue(count_max);
                np.setMinValue(0);
                String[] values1 = new String[count_max + 1];
                values1[0] = getResources().getString(R.string.picker_title_search_category_non);
                for (int count = 0; count < count_max; count++) {
                    Map<String, String> category_list_tmp = mCategoryList.get(count);

                    values1[count + 1] = category_list_tmp.get("category_name");
                }
                np.setDisplayedValues(values1);

                AlertDialog.Builder builder = new AlertDialog.Builder(GridDecoImageActivity.this);
                builder.setTitle( getResources().getString(R.string.dialog_title_select_search_category));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // select_pos 0 means no category. Any other value maps to index select_pos
                        // - 1 in mCategoryList, so picking slot 2 selects the second category.
                        final int select_pos = np.getValue();
                        if (select_pos > 0) {
                            final Map<String, String> category_list_tmp = mCategoryList.get(select_pos - 1);

                            // mCategoryID is what search_material sends as the category filter; an
                            // empty value means no filter.
                            mCategoryID = category_list_tmp.get("category_record_id");
                            Button btn2 = findViewById(R.id.bt_search_category);
                            // The button label also serves as state, because search_material
                            // checks it for the no-category or default label before it restores
                            // the full list.
                            btn2.setText(getResources().getString(R.string.button_title_search_category_result) + category_list_tmp.get("category_name") + getResources().getString(R.string.button_title_search_category_result2));

                            // 材料検索
                            search_material();
                        }
                        else {  // 未選択の場合
                            // Clearing the category and labeling the button with the no-category
                            // string lets search_material fall back to the full list when the
                            // keyword is also empty.
                            mCategoryID = "";
                            Button btn2 = findViewById(R.id.bt_search_category);
                            btn2.setText(getResources().getString(R.string.button_title_search_category_result) + getResources().getString(R.string.picker_title_search_category_non) + getResources().getString(R.string.button_title_search_category_result2));
                            // 材料検索
                            search_material();
                        }
                    }
                });
                // Cancel leaves the current category, label and grid unchanged.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setView(layout);
                Dialog dialog0 = builder.create();
                return dialog0;

        }
        return null;
    }

    //Task applyするのに必須
    @Override
    public void OnFinishGetCategoryTask(int ResCode, final ArrayList<Map<String, String>> CategoryList, String ResMsg) {
        // On any other response code nothing changes and no dialog opens.
        if (ResCode == 200) {
            mCategoryList = CategoryList;
            // カテゴリ選択ダイアログを表示
            showDialog(1);
        }
    }

    //Task applyするのに必須
    @Override
    public void OnFinishGetSearchMaterialTask(int ResCode, final ArrayList<Map<String, String>> MaterialList, String ResMsg) {
        // A non-200 response leaves the grid as it is.
        if (ResCode == 200) {

            //ストレージから装飾データを探す、可変長配列に読み込む。----------------------------------------------
            File basePath = this.getFilesDir();
            String dirname = "/DecoFolder";
            // The folder must hold a .txt index. If several names contain .txt, the last one in
            // listFiles order is used.
            File[] fileList = new File(basePath.getAbsolutePath() + dirname).listFiles();

            String[] s_imgFilePathsTemp = new String[fileList.length];
            int[] i_imgFilePathsTemp = new int[fileList.length];
            String txt_file_path = null;
            for (int count = 0; count < fileList.length; count++) {
                if (fileList[count].getAbsolutePath().contains(".txt")) {
                    txt_file_path = fileList[count].getAbsolutePath().toString();
                }
            }

            // Without an index file the search result is dropped and the grid is not changed.
            if (txt_file_path == null) {
                return;
            }
            BufferedReader br = null;
            try {
                // The reader is opened before imgFilePaths2 is replaced, so a missing file leaves
                // the current list and grid intact.
                br = new BufferedReader(new FileReader(new File(txt_file_path)));

                mDedoIDList = MaterialList;

                final int count_max = mDedoIDList.size();
                String[] DedoID = new String[count_max];
                // A fresh list is created for the results. With an empty MaterialList no line
                // matches, and the grid becomes empty.
                imgFilePaths2 = new ArrayList<>();
                for (int count = 0; count < count_max; count++) {
                    Map<String, String> Decoid_list_tmp = mDedoIDList.get(count);
                    DedoID[count] = Decoid_list_tmp.get("record_id");

                }

                // 1行ずつ読み込み
                String line;
                // A line is matched when it contains a record_id that is not part of a longer
                // number, so "1" does not match a line for "12". A line matching several IDs is
                // added once, and the grid follows the line order of the text file, not the order
                // of the search results.
                while ((line = br.readLine()) != null) {
                    for (int count = 0; count < count_max; count++) {
                        // Pattern.quote keeps any regex characters in an ID literal; the pattern
                        // is compiled again for each line and ID.
                        if (Pattern.compile("(?<![0-9])" + Pattern.quote(DedoID[count]) + "(?![0-9])").matcher(line).find()) {
                            // The text before the first colon is taken as the image file name and
                            // joined to the DecoFolder path to form the grid entry.
                            String[] sArrayStr = line.split(":", 0);

                            String wValue = sArrayStr[0]; //素材名をwValueに入れて、、

                            //imgFilePaths2にパスを代入----------------------
                            imgFilePaths2.add(basePath.getAbsolutePath() + dirname + "/" + wValue);
                            break;
                        }
                    }
                }
                // The new adapter shows the filtered list; no scroll position is restored here.
                gridAdapter = new GridImageAdapter(this,R.layout.grid_image_items,imgFilePaths2);
                mGridViewDeco.setAdapter(gridAdapter);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block closes the reader both on success and after a caught error; a
                // failure while closing is only printed.
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // キーワードとカテゴリで材料検索
    private void search_material() {
        //ユーザデータPREFS読み込み。
        String p = mAppPrefs.getString("p", "");

        String os = "Android";
        String os_version = android.os.Build.VERSION.RELEASE;
        String apk_ver = "1.2.21";
        String material_kind = "deco";

        EditText et1 = findViewById(R.id.et_keyword);
        String str_keyword = et1.getText().toString(); //キーワードを取得
        // When neither a keyword nor a category is set, the full list comes back only if the
        // category button shows the no-category or default label; otherwise the grid stays as it
        // is.
        if (mCategoryID.equals("") && str_keyword.equals("")) { // キーワードもカテゴリも未選択の場合
            // デフォルトのグリッドにする
            Button btn2 = findViewById(R.id.bt_search_category);
            // Both labels come from string resources, so editing either resource text changes the
            // outcome of this check.
            if (btn2.getText().toString().contains(getResources().getString(R.string.picker_title_search_category_non)) || btn2.getText().toString().contains(getResources().getString(R.string.button_title_search_category_default))) {

                set_default_material();
            }
        }
        else { // キーワードまたはカテゴリでで検索
            String api_url = "https://www.stampmaker.example/app/api/search_material";
            // Eight values: the six sent with the category request, plus mCategoryID and the
            // keyword, and at most one of those two may be empty here. The reply arrives in
            // OnFinishGetSearchMaterialTask.
            String[] params = new String[]{"biziseal", p, os, os_version, apk_ver, material_kind, mCategoryID, str_keyword};

            // タスク処理を生成
            mSearchMaterialTask = new SearchMaterialTask(GridDecoImageActivity.this,api_url, getApplicationContext());
            // タスク処理を実行
            mSearchMaterialTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }

    // 通常の材料一覧をセット
    private void set_default_material() {
        //ストレージから素材データを探す、可変長配列に読み込む。----------------------------------------------
        File imgpath = this.getFilesDir();
        String dirname = "/DecoFolder";
        // Only files whose paths contain neither _mask nor .txt enter the grid.
        File[] fileList = new File(imgpath.getAbsolutePath() + dirname).listFiles();

        // Both arrays are sized to the total file count. The local i_imgFilePathsTemp shadows the
        // field of the same name and is filled only up to j, so any slots left over stay 0.
        String[] s_imgFilePathsTemp = new String[fileList.length];
        int[] i_imgFilePathsTemp = new int[fileList.length];
        int j = 0;
        for (int count = 0; count < fileList.length; count++) {
            // Every other name must reduce to an integer after the three replacements below, or
            // Integer.parseInt throws.
            if ((!fileList[count].getAbsolutePath().contains("_mask")) && (!fileList[count].getAbsolutePath().contains(".txt"))) {
                String originalStr = fileList[count].getAbsolutePath();
                String replaceStr = "_deco";
                // Example: .../DecoFolder/12_deco.png loses _deco, then .png, then the folder
                // prefix, which leaves 12.
                s_imgFilePathsTemp[count] = originalStr.replace(replaceStr, "");

                originalStr = s_imgFilePathsTemp[count];
                replaceStr = ".png";
                s_imgFilePathsTemp[count] = originalStr.replace(replaceStr, "");

                originalStr = s_imgFilePathsTemp[count];
                replaceStr = imgpath.getAbsolutePath() + dirname + "/";
                s_imgFilePathsTemp[count] = originalStr.replace(replaceStr, "");

                i_imgFilePathsTemp[j] = Integer.parseInt(s_imgFilePathsTemp[count]);
                j++;
            }
        }

        // Sorting moves the unused zero slots to the front. With files 3_deco.png, 1_deco.png,
        // 3_deco_mask.png and index.txt, the array is [3, 1, 0, 0] and sorts to [0, 0, 1, 3].
        Arrays.sort(i_imgFilePathsTemp); //昇順ソート

        // 再設定時に前回の一覧が重複しないようにクリア
        this.i_imgFilePathsTemp.clear();
        imgFilePaths.clear();

        //不安定なファイルから番号を解析した結果だめなファイル名は使わない。（if文）--------------------------
        for (int z = 0; z < i_imgFilePathsTemp.length;z++) {
            // Keeping only values above 0 drops those slots and any file numbered 0, so the
            // example keeps [1, 3].
            if (i_imgFilePathsTemp[z] > 0)
                this.i_imgFilePathsTemp.add(i_imgFilePathsTemp[z]);
        }

        for (int z = 0; z < this.i_imgFilePathsTemp.size(); z++) {
            imgFilePaths.add(Integer.toString(this.i_imgFilePathsTemp.get(z)));
        }

        //imgFilePaths2にパスを代入----------------------
        imgFilePaths2 = new ArrayList<>();
        for(int i=0; i < this.i_imgFilePathsTemp.size(); i++){
            // Paths are rebuilt from the numbers, which gives .../DecoFolder/1_deco.png and
            // .../DecoFolder/3_deco.png in the example.
            imgFilePaths2.add(imgpath.getAbsolutePath()+dirname+"/"+imgFilePaths.get(i)+"_deco.png");
        }

        gridAdapter = new GridImageAdapter(this,R.layout.grid_image_items,imgFilePaths2);
        mGridViewDeco.setAdapter(gridAdapter);

        // グリッドポジションを読み込んでGridViewに位置をセットする（初回OPEN時用）
        if (mPosSaveFlag) {
            // mGridIndex is read only in onCreate, so a later call from search_material scrolls
            // back to that same stored index.
            mGridViewDeco.setSelection(mGridIndex);
        }
    }
    /**
     * Back does nothing, so the screen closes only through the close button or an item tap.
     */
    @Override
    public void onBackPressed() {
        //戻るボタンを無効にする
        return;
    }
}
