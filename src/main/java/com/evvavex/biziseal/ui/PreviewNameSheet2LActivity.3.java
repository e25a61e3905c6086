package com.evvavex.biziseal.ui;

import static android.content.ContentValues.TAG;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

import java.lang.reflect.Method;

public class PreviewNameSheet2LActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

    // display cutout に関するメソッド ----------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();

        // ノッチ領域まで描画するやつ
        Window window = getWindow();
        // SHORT_EDGES lets the window draw into the cutout area on the short screen edges. This
        // runs on every resume, so the status bar is shown and the navigation bar hidden again
        // each time.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // ステータスバーを表示するやつ
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // ナビゲーションバーを隠す
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }

    // ノッチのアレ用のやつ
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // use reflection to call rootWindowInsets.getDisplayCutout() and read its safe insets

            final Window window = getWindow();
            final View decorView = window.getDecorView();
            // getRootWindowInsets() returns null when the view is not attached. A null here is
            // only logged, so the invoke below then throws and the catch handles it.
            final Object rootWindowInsets = decorView.getRootWindowInsets();
            if (rootWindowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            Class<?> windowInsetsClass = WindowInsets.class;
            Method method = windowInsetsClass.getMethod("getDisplayCutout");
            final Object displayCutout = method.invoke(rootWindowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class<?> displayCutoutClass = Class.forName("android.view.DisplayCutout");
            method = displayCutoutClass.getMethod("getSafeInsetTop");
            int safeInsetTop = (int) method.invoke(displayCutout);

            method = displayCutoutClass.getMethod("getSafeInsetLeft");
            int safeInsetLeft = (int) method.invoke(displayCutout);

            method = displayCutoutClass.getMethod("getSafeInsetRight");
            int safeInsetRight = (int) method.invoke(displayCutout);

            method = displayCutoutClass.getMethod("getSafeInsetBottom");
            int safeInsetBottom = (int) method.invoke(displayCutout);

            // Only a top safe inset reveals header_padding_layout. If any step above throws, the
            // catch only logs, and the layout keeps its default visibility.
            if (safeInsetTop != 0) {
                LinearLayout paddingLayout = this.findViewById(R.id.header_padding_layout);
                paddingLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    // 1文字抜き出すやつ
    public String getOneMessage(String allMessage, int index) {
        // Returns one UTF-16 char, so a surrogate pair gives only half. An index below 0 or at or
        // past the length throws StringIndexOutOfBoundsException.
        String oneMsg = allMessage.substring(index, index+1);
        return oneMsg;
    }

    // bitmapのサイズを指定サイズに合わせて拡大縮小(doubleの扱いがめんどいだけ)
    private Bitmap resizeBitmap(Bitmap bitmap, int ly){
        // Scales the longer side to ly, keeping aspect and truncating. For example, 400x200 with
        // ly=100 gives a factor of 0.25 and a 100x50 result. A null input returns null.
        double resize;
        if ( bitmap != null ) {
            if ( bitmap.getWidth() >= bitmap.getHeight() ) {
                // 横長か正方形の場合
                resize = (double)ly/(double)bitmap.getWidth();

            } else {
                // 縦長の場合
                resize = (double)ly/(double)bitmap.getHeight();

            }
            // bitmapのサイズ変更
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap
                    , (int)(bitmap.getWidth() * resize)
                    , (int)(bitmap.getHeight() * resize) , true);
            return resizedBitmap;
        }
        return null;
    }

    /**
     * Scales the shorter side to ly, so the result covers a ly square. For example, 400x200 with
     * ly=100 gives 200x100.
     */
    private Bitmap resizeBitmapBackground(Bitmap bitmap, int ly){
        double resize;
        if ( bitmap != null ) {
            if ( bitmap.getWidth() >= bitmap.getHeight() ) {
                // 横長か正方形の場合
                resize = (double)ly/(double)bitmap.getHeight();

            } else {
                // 縦長の場合
                resize = (double)ly/(double)bitmap.getWidth();

            }
            // bitmapのサイズ変更
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap
                    , (int)(bitmap.getWidth() * resize)
                    , (int)(bitmap.getHeight() * resize) , true);
            return resizedBitmap;
        }
        return null;
    }
}
