/*
 * Lists the frame images stored under the app's FrameFolder in a grid. A tap opens
 * EditSealFrameActivity with the tapped image's path and the edit kind, then finishes this screen.
 * onCreate reads EDIT_KIND and FarmeFilePath from the starting intent, builds the path list that
 * both the grid and the tap handler use from numbered file names, and wires the close button.
 * Closing reopens the frame editor with the path this screen received, or goes to a seal or
 * sticker operation screen when no path was passed. Back is disabled, so these two handlers are
 * the only ways out.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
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

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.GridImageAdapter;
import com.evvavex.biziseal.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// フレーム画像のグリッドビュークラス
@SuppressWarnings({"HardCodedStringLiteral", "ALL"})
public class GridFrameImageActivity extends Activity {

    // ノッチ回避用
    public static final String CLASS_DISPLAY_CUTOUT                         = "android.view.DisplayCutout";
    // Names of the DisplayCutout class and its getters, resolved by reflection in
    // onAttachedToWindow.
    public static final String METHOD_GET_DISPLAY_CUTOUT                    = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP                     = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT                    = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT                   = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM                  = "getSafeInsetBottom";
    private static final String TAG                                         = "EditSealAdjustPictActivity";

    // グリッドビュー
    private GridView mGridViewFrame;
    // Numeric names as strings, used only to build imgFilePaths2.
    private List<String> imgFilePaths = new ArrayList<String>();
    // Full paths shown in the grid and indexed by tap position; the list is filled once in
    // onCreate.
    private List<String> imgFilePaths2 = new ArrayList<String>();
    // Positive file numbers in ascending order, taken from the sorted local array of the same
    // name.
    private List<Integer> i_imgFilePathsTemp = new ArrayList<Integer>();
    private GridImageAdapter gridAdapter;

    // Path received from the caller. It is empty when none was passed, and in that case the close
    // button goes to an operation screen instead of the editor.
    private String   FrameFilePath;//フレームファイルへのパス
    // Edit kind read from EDIT_KIND, default 0, and forwarded unchanged to the next screen.
    private int Kind; //編集　0:判子 1:ステッカーシール


    // アクティビティ表示時
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // アクティビティの初期化
        setContentView(R.layout.activity_grid_frame_image);

        // ステータスバー取得
        Window window = this.getWindow();
        // The translucent status flag is set only here; onResume re-applies the cutout mode and
        // bar visibility.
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
        mGridViewFrame = findViewById(R.id.gridview);

        Kind = 0;
        FrameFilePath = "";
        Intent intent = getIntent();
        if (intent != null) {
            // EDIT_KIND defaults to 0 when the extra is absent.
            Kind = getIntent().getIntExtra("EDIT_KIND", 0);
            FrameFilePath = getIntent().getStringExtra("FarmeFilePath");
            // パスが渡されなかった場合は未指定扱い
            if (FrameFilePath == null) {
                FrameFilePath = "";
            }
        }

        // 閉じるボタン
        Button btn1 = findViewById(R.id.bt_close);
        btn1.setOnClickListener(new View.OnClickListener() {
            // ボタンクリック
            @Override
            public void onClick(View v) {
                Intent intent;
                // An empty path sends close to an operation screen: the seal screen for kind 0,
                // the sticker screen for any other kind.
                if (FrameFilePath.equals("")) {
                    if (Kind == 0) { // 判子
                        intent = new Intent(GridFrameImageActivity.this, SelectEditSealOperationActivity.class);
                    }
                    else { // ステッカーシール
                        intent = new Intent(GridFrameImageActivity.this, SelectEditStickerOperationActivity.class);
                    }

                }
                else {
                    // Otherwise the frame editor is reopened with the same path and kind.
                    intent = new Intent(GridFrameImageActivity.this, EditSealFrameActivity.class); //受け取り側のアクティビティを指定する。

                    intent.putExtra("FarmeFilePath", FrameFilePath);//編集中の画像のファイのパスFarmeFilePathを新しいアクティビティに渡す
                    intent.putExtra("EDIT_KIND", Kind); //編集中の画像のファイのパスFarmeFilePathを新しいアクティビティに渡す
                }
                // The target screen is started explicitly before finish(), with the same animation
                // as a tap.
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                finish(); //画面遷移（前の画面に戻る＝終了）。
            }
        });

        //ストレージからフレームデータを探す、可変長配列に読み込む。----------------------------------------------
        File imgpath = this.getFilesDir();
        String dirname = "/FrameFolder";
        // Parsing matches the decoration grid: 7_frame.png yields 7, mask and .txt files are
        // skipped, and every other name must parse as an integer.
        File[] fileList = new File(imgpath.getAbsolutePath() + dirname).listFiles();

        String[] s_imgFilePathsTemp = new String[fileList.length];
        // Sized to the total file count but filled only up to j, so the remaining slots stay 0;
        // this local array shadows the field.
        int[] i_imgFilePathsTemp = new int[fileList.length];
        int j = 0;
        for (int count = 0; count < fileList.length; count++) {
            if ((!fileList[count].getAbsolutePath().contains("_mask")) && (!fileList[count].getAbsolutePath().contains(".txt"))) {
                String originalStr = fileList[count].getAbsolutePath();
                String replaceStr = "_frame";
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

        // Sorting moves the zero slots to the front: 7_frame.png, 2_frame.png and 7_frame_mask.png
        // give [7, 2, 0], which sorts to [0, 2, 7].
        Arrays.sort(i_imgFilePathsTemp); //昇順ソート


        //不安定なファイルから番号を解析した結果だめなファイル名は使わない。（if文）--------------------------
        for (int z = 0; z < i_imgFilePathsTemp.length;z++) {
            // Only positive numbers are kept, so the example becomes [2, 7].
            if (i_imgFilePathsTemp[z] > 0)
                this.i_imgFilePathsTemp.add(i_imgFilePathsTemp[z]);
        }

        for (int z = 0; z < this.i_imgFilePathsTemp.size(); z++) {
            imgFilePaths.add(Integer.toString(this.i_imgFilePathsTemp.get(z)));
        }

        //imgFilePaths2にパスを代入----------------------
        for(int i=0; i < this.i_imgFilePathsTemp.size(); i++){
            // In the example this gives .../FrameFolder/2_frame.png and
            // .../FrameFolder/7_frame.png, in ascending order.
            imgFilePaths2.add(imgpath.getAbsolutePath()+dirname+"/"+imgFilePaths.get(i)+"_frame.png");
        }

        //探したデータをxmlのグリッドビューに表示する----------------------------------------------------
        gridAdapter = new GridImageAdapter(this,R.layout.grid_image_items,imgFilePaths2);
        mGridViewFrame.setAdapter(gridAdapter);

        // グリッドビューをタップしたとき/////////////////////////////////////////////
        mGridViewFrame.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GridFrameImageActivity.this, EditSealFrameActivity.class);
                // imgFilePaths2 backs the adapter, so position selects the path shown in that
                // cell.
                intent.putExtra("FarmeFilePath", imgFilePaths2.get(position));//編集中の画像のファイのパスFarmeFilePathを新しいアクティビティに渡す
                intent.putExtra("EDIT_KIND", Kind); //編集中の画像のファイのパスFarmeFilePathを新しいアクティビティに渡す
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                finish(); //(前の画面に戻る＝終了)。
            }
        });

    }

    // アクティビティが活性化された時
    @Override
    protected void onResume() {
        // Re-applies the cutout mode and bar visibility on every return to the foreground, hiding
        // the navigation bar again.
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
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any failure in the reflective lookups or calls, including a null insets object, lands in
        // the catch, which only logs it.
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

            int safeInsetTop = (int) getSafeInsetTop.invoke(displayCutout);
            int safeInsetLeft = (int) getSafeInsetLeft.invoke(displayCutout);
            int safeInsetRight = (int) getSafeInsetRight.invoke(displayCutout);
            int safeInsetBottom = (int) getSafeInsetBottom.invoke(displayCutout);

            // ステータスバーの取得（縦画面正常）
            //　先にBindした LinearLayout をIDで探す
            if (safeInsetTop != 0) { // ノッチがある場合
                // 最前面のLayout
                LinearLayout ll_root = findViewById(R.id.header_padding_layout);
                // A non-zero top safe inset shows the padding bar so that the header stays below
                // the cutout.
                ll_root.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    // 戻るボタンを無効にする
    @Override
    public void onBackPressed() {
    }
}
