/*
 * Shows the fixed page at Const.AccessUriStrs.PRINTOUT_HOW in a WebView, requesting it only when
 * CheckNetwork.checkFailure returns false. The close button finishes this screen, so the screen
 * beneath it shows again. Bars are set on create and on each resume, the notch spacer is checked
 * once the window is attached, and the WebView is released in onDestroy.
 */
package com.evvavex.biziseal.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.CheckNetwork;
import com.evvavex.biziseal.Const;
import com.evvavex.biziseal.R;

/**
 * Shows the page on how to print a sheet. The caller stays open, so closing returns to it.
 */
public class PrintOutHowActivity extends AppCompatActivity {

    /** WebView */
    private WebView mPrintOutHowWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Enabled before super.onCreate and before the layout is set, so drawing behind the system
        // bars is in effect from the start.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_out_how);
        setWindowBars();

        //WebViewを設定
        mPrintOutHowWebView = (WebView) findViewById(R.id.webView_manual);
        // The default client makes links on the page open inside this WebView.
        mPrintOutHowWebView.setWebViewClient(new WebViewClient());
        mPrintOutHowWebView.getSettings().setJavaScriptEnabled(true);
        // JavaScript on, plus overview mode and wide viewport below, so the page runs its scripts
        // and is fitted to the screen width.
        mPrintOutHowWebView.getSettings().setLoadWithOverviewMode(true);
        mPrintOutHowWebView.getSettings().setUseWideViewPort(true);

        // 接続されている場合
        if (!CheckNetwork.checkFailure(this)) {
            // The address is fixed, not taken from the intent; when offline the view stays blank.
            mPrintOutHowWebView.loadUrl(Const.AccessUriStrs.PRINTOUT_HOW);
        }

        //閉じるボタン押下
        Button bt_close = (Button) findViewById(R.id.Button_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finish is called, since the opening screen is still on the stack.
                finish();
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sets the bars again, hiding the navigation bar once more.
        setWindowBars();
    }

    // 通知バーを表示し、ナビゲーションバーを非表示
    private void setWindowBars() {
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    protected void onDestroy() {
        if (mPrintOutHowWebView != null) {
            // Stop, detach the client, destroy, and clear the field before super.onDestroy; the
            // null check skips a repeated teardown.
            mPrintOutHowWebView.stopLoading();
            mPrintOutHowWebView.setWebViewClient(null);
            mPrintOutHowWebView.destroy();
            mPrintOutHowWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ノッチがある場合は上マージンを表示する
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Insets are read after attach, where they are available; a safe top inset above 0
            // shows the spacer.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null && windowInsets.getDisplayCutout() != null
                    && windowInsets.getDisplayCutout().getSafeInsetTop() != 0) {
                LinearLayout headerPaddingLayout = (LinearLayout) findViewById(R.id.header_padding_layout);
                headerPaddingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // ブランクにする
    }
}
