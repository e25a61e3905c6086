/*
 * Shows one news item passed in by intent extras: its title and text, then up to three images
 * fetched one at a time. Each GetImageBitmapUrlTask reports to onFinishGetImageBitmapURL, which
 * uses image_count to choose the image view and, for the first two results, starts the task for
 * the next path, so the fetches run strictly in sequence. A progress dialog that cannot be
 * cancelled appears when the first fetch starts and closes when the third result arrives or when
 * onDestroy runs; onDestroy also cancels the current task. Window insets follow the same pattern
 * as onCreate and onResume, and onAttachedToWindow reads the display cutout by reflection to show
 * the header padding.
 */
package com.evvavex.biziseal.ui;

import static android.content.ContentValues.TAG;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;

import java.lang.reflect.Method;

public class HomeViewNewsActivity extends AppCompatActivity
        implements GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener {

    /**
     * Indeterminate and not cancelable, so the screen is blocked until the third image arrives or
     * the activity is destroyed.
     */
    private ProgressDialog mProgress;

    private String mAnnounceInfoTitle;
    private String mAnnounceInfoDescription;
    /**
     * Read from the extras in onCreate; a missing extra leaves the path null, and it is passed to
     * the task as it is.
     */
    private String ImagePath_1;
    private String ImagePath_2;
    private String ImagePath_3;
    /**
     * Holds only the latest task; it is replaced at each step, so onDestroy cancels whichever
     * fetch is running.
     */
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;
    /**
     * Index of the next result: 0 for the first image, 1 for the second, 2 for the third; it is
     * held at 2.
     */
    private int image_count;

    /**
     * Name of the method to get DisplayCutout object
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    /**
     * Name of the class DisplayCutout
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";

    /**
     * Name of the inset getter methods of DisplayCutout object
     */
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_view_news);

        //=======================================================
        // 画面のイメージ上配置
        //=======================================================
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());

        // Reset before the first task starts, so the first callback fills the first image view.
        image_count = 0;

        mProgress = new ProgressDialog(this);
        mProgress.setMessage("写真データ取得中。\n少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        Intent in = getIntent();
        if (in != null) {
            // The title and text are shown as received, and the three image paths are kept for the
            // tasks below.
            mAnnounceInfoTitle = in.getStringExtra("ANNOUNCE_INFO_TITLE");
            mAnnounceInfoDescription = in.
                    getStringExtra("ANNOUNCE_INFO_DESCRIPTION");
            ImagePath_1 = in.
                    getStringExtra("ANNOUNCE_IMAGE_PATH_1");
            ImagePath_2 = in.
                    getStringExtra("ANNOUNCE_IMAGE_PATH_2");
            ImagePath_3 = in.
                    getStringExtra("ANNOUNCE_IMAGE_PATH_3");

            // 取得したタイトルを設定する
            TextView textTitle = findViewById(R.id.tv_news_title);
            textTitle.setText(mAnnounceInfoTitle);

            // 取得した内容を設定する
            TextView textDescription = findViewById(R.id.tv_news);
            textDescription.setText(mAnnounceInfoDescription);

        }

        //-----------------------------
        //「ヘッダー」ボタン設定
        //-----------------------------
        //ホームへ戻るボタン
        Button lButton = (Button) this.findViewById(R.id.button_header_back);
        lButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeViewNewsActivity.this.finish();
                // Slides the screen out to the right when it closes.
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        //【NEWSイメージ 取得】
        mGetImageBitmapUrlTask = new GetImageBitmapUrlTask(this, ImagePath_1,
                getApplicationContext());
        // The task runs on the shared thread pool, and the progress dialog is shown right after it
        // starts.
        mGetImageBitmapUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        mProgress.show();
    }

    // 画面復帰時に表示設定を再適用する
    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    public void onFinishGetImageBitmapURL(Bitmap bitmap) {
        // Trace: the first callback, with count 0, fills the first view and starts the second
        // path, and the count becomes 1; the second fills the second view, starts the third path
        // and makes it 2; the third closes the progress dialog and fills the third view, and the
        // count stays at 2.
        switch (image_count) {
            case 0:
                ImageView imageView2 = findViewById(R.id.iv_news_1);
                imageView2.setImageBitmap(bitmap);

                // 次の画像を取得する
                mGetImageBitmapUrlTask = new GetImageBitmapUrlTask(this, ImagePath_2,
                        getApplicationContext());
                mGetImageBitmapUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case 1:
                ImageView imageView3 = findViewById(R.id.iv_news_2);
                imageView3.setImageBitmap(bitmap);

                mGetImageBitmapUrlTask = new GetImageBitmapUrlTask(this, ImagePath_3,
                        getApplicationContext());
                mGetImageBitmapUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case 2:
                mProgress.dismiss();

                ImageView imageView4 = findViewById(R.id.iv_news_3);
                imageView4.setImageBitmap(bitmap);

                break;
            default:
                break;
        }
        //-----------------------------
        //画像の取得数をカウントアップ
        //-----------------------------
        if(image_count < 2){
            image_count++;
        }
    }

    @Override
    protected void onDestroy() {
        // cancel(true) may interrupt the running fetch, and the dialog is closed so it does not
        // stay showing once the activity is gone.
        if (mGetImageBitmapUrlTask != null) {
            mGetImageBitmapUrlTask.cancel(true);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        super.onDestroy();
    }

    //---------------------------------------------------------------------
    //onBackPressed
    //---------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        //戻る操作をさせない
        return;
    }

    @Override
    public void onAttachedToWindow() {
        // Same reflection steps as the support screen; only a non-zero top inset makes the header
        // padding visible, and any failure only logs.
        super.onAttachedToWindow();
        // Android 9(P) のノッチを避ける表示処理
        try {
            Object displayCutout;
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                // TAG here comes from the static import of ContentValues.TAG, so this line and the
                // two other log calls below use that class's tag, not this activity's name.
                Log.e(TAG, "windowInsets == null");
            }

            Method getDisplayCutoutMethod =
                    WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);

            displayCutout = getDisplayCutoutMethod.invoke(windowInsets);

            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            Class<?> cDisplayCutout = Class.forName(CLASS_DISPLAY_CUTOUT);

            Method getSafeInsetTopMethod = cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_TOP);
            int top = (Integer) getSafeInsetTopMethod.invoke(displayCutout);
            Method getSafeInsetLeftMethod = cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int left = (Integer) getSafeInsetLeftMethod.invoke(displayCutout);
            Method getSafeInsetRightMethod = cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int right = (Integer) getSafeInsetRightMethod.invoke(displayCutout);
            Method getSafeInsetBottomMethod = cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int bottom = (Integer) getSafeInsetBottomMethod.invoke(displayCutout);

            if (top != 0) {
                // ノッチ有の場合上マージンを表示する
                LinearLayout headerPaddingLayout = findViewById(R.id.header_padding_layout);
                headerPaddingLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

}
