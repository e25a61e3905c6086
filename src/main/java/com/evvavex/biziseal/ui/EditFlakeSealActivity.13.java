package com.evvavex.biziseal.ui;

import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

// Shows the header padding layout when the display cutout reported by the system has a top inset.
public class EditFlakeSealActivity extends AppCompatActivity
        implements View.OnClickListener, SaveSealSheetTask.OnFinishSaveSealSheetListener, GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener {

    @Override
    public void onAttachedToWindow() {
        // Root insets are only available once the decor view is attached, so the cutout is read
        // here.
        super.onAttachedToWindow();

        // Reflection lets this run where getDisplayCutout is absent; the resulting
        // NoSuchMethodException is caught below.
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // These null checks only log. Invoking on a null receiver throws, which ends in the
            // catch.
            if (windowInsets == null)
                Log.e("ContentValues", "windowInsets == null");
            // DisplayCutout is looked up by reflection
            Object displayCutout = WindowInsets.class.getMethod("getDisplayCutout").invoke(windowInsets);
            if (displayCutout == null)
                Log.e("ContentValues", "displayCutout == null");
            Class clazz = Class.forName("android.view.DisplayCutout");
            int safeInsetTop = (Integer) clazz.getMethod("getSafeInsetTop").invoke(displayCutout);
            int safeInsetLeft = (Integer) clazz.getMethod("getSafeInsetLeft").invoke(displayCutout);
            int safeInsetRight = (Integer) clazz.getMethod("getSafeInsetRight").invoke(displayCutout);
            int safeInsetBottom = (Integer) clazz.getMethod("getSafeInsetBottom").invoke(displayCutout);
            // A zero top inset means no cutout at the top, so the header padding is left as laid
            // out.
            if (safeInsetTop != 0) {
                LinearLayout headerPaddingLayout = (LinearLayout) this.findViewById(R.id.header_padding_layout);
                headerPaddingLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // On any failure the header padding visibility is left unchanged.
            Log.e("ContentValues", "Error when getting display cutout size");
        }
    }}
