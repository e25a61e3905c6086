package com.evvavex.biziseal.ui;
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

public class PreviewNameSheetLActivity extends AppCompatActivity implements  SaveSealSheetTask.OnFinishSaveSealSheetListener {

    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        // Short-edges mode lets content draw into the cutout area, which is why onAttachedToWindow
        // pads the header.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        int safeInsetTop = 0;
        int safeInsetBottom = 0;
        int safeInsetLeft = 0;
        int safeInsetRight = 0;

        try {
            // Root insets are read here because they are only available once the view is attached
            // to a window. A null result is only logged, so invoke below then throws
            // NullPointerException, which the catch handles.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e("ContentValues", "windowInsets == null");
            }

            // DisplayCutout is read through reflection
            Method getDisplayCutout = WindowInsets.class.getMethod("getDisplayCutout");
            Object displayCutout = getDisplayCutout.invoke(windowInsets);
            // A null cutout likewise makes the first getter fail, so all four insets stay 0 and
            // the header is left unchanged.
            if (displayCutout == null) {
                Log.e("ContentValues", "displayCutout == null");
            }

            Class displayCutoutClass = Class.forName("android.view.DisplayCutout");

            Method getSafeInsetTop = displayCutoutClass.getMethod("getSafeInsetTop");
            safeInsetTop = (Integer) getSafeInsetTop.invoke(displayCutout);

            Method getSafeInsetLeft = displayCutoutClass.getMethod("getSafeInsetLeft");
            safeInsetLeft = (Integer) getSafeInsetLeft.invoke(displayCutout);

            Method getSafeInsetRight = displayCutoutClass.getMethod("getSafeInsetRight");
            safeInsetRight = (Integer) getSafeInsetRight.invoke(displayCutout);

            Method getSafeInsetBottom = displayCutoutClass.getMethod("getSafeInsetBottom");
            safeInsetBottom = (Integer) getSafeInsetBottom.invoke(displayCutout);

            // The header padding is made visible only when the cutout intrudes from the top; left,
            // right and bottom insets are read but not applied.
            if (safeInsetTop != 0) {
                LinearLayout headerPaddingLayout = (LinearLayout)findViewById(R.id.header_padding_layout);
                headerPaddingLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("ContentValues", "Error when getting display cutout size");
        }
    }

    /**
     * Returns one UTF-16 char as a String. A position outside the string throws
     * StringIndexOutOfBoundsException.
     */
    public String getOneMessage(String message, int position) {
        return String.valueOf(message.charAt(position));
    }

    /**
     * Scales so the longer side equals baseLength, keeping the aspect ratio. For example, 400x200
     * with base 100 gives scale 0.25 and 100x50. Sizes are truncated by the int cast.
     */
    private Bitmap resizeBitmap(Bitmap originalImage, int baseLength) {
        if(originalImage == null){
            return null;
        }
        double scale;
        if(originalImage.getWidth() >= originalImage.getHeight()){
            scale = (double)baseLength / originalImage.getWidth();
            int aa = originalImage.getHeight();
        }else{
            scale = (double)baseLength / originalImage.getHeight();
            int aa = originalImage.getWidth();
        }
        Bitmap resizedImage = Bitmap.createScaledBitmap(originalImage,(int)(originalImage.getWidth() * scale), (int)(originalImage.getHeight() * scale), true);
        return resizedImage;
    }
    /**
     * Scales so the shorter side equals baseLength, so the result covers a baseLength square. For
     * example, 400x200 with base 100 gives 200x100.
     */
    private Bitmap resizeBitmapBackground(Bitmap originalImage, int baseLength) {
        if(originalImage == null){
            return null;
        }
        double scale;
        if(originalImage.getWidth() >= originalImage.getHeight()){
            scale = (double)baseLength / originalImage.getHeight();   //原始画像を縦幅スケールの長さに基づいて、倍率を決める
            int aa = originalImage.getWidth();
        }else{
            scale = (double)baseLength / originalImage.getWidth();
            int aa = originalImage.getHeight();
        }
        Bitmap resizedImage = Bitmap.createScaledBitmap(originalImage, (int)(originalImage.getWidth() * scale), (int)(originalImage.getHeight() * scale), true);
        return resizedImage;
    }

}
