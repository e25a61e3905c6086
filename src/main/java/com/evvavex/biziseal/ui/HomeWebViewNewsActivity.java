/*
 * Shows the page whose address arrives in the ANNOUNCE_INFO_URL extra, under the
 * ANNOUNCE_INFO_TITLE text in the header. The page loads only when CheckNetwork.checkFailure
 * returns false. The back button only finishes, so whatever screen started this one comes back
 * into view. Window bars are set on create and on every resume, and the WebView is released in
 * onDestroy.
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
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.CheckNetwork;
import com.evvavex.biziseal.R;

/**
 * Shows the page of ANNOUNCE_INFO_URL (a news item or a help page) under the header title
 * ANNOUNCE_INFO_TITLE. The caller stays open, so the back button returns to it.
 */
public class HomeWebViewNewsActivity extends AppCompatActivity {

    /** WebView */
    private WebView mNewsWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, so the edge-to-edge window setup is
        // in place before the layout is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_web_view_news);
        setWindowBars();

        // タイトルを設定
        TextView titleText = (TextView) findViewById(R.id.textView_header_title);
        // If the extra is missing, getStringExtra gives null and the TextView shows empty text.
        titleText.setText(getIntent().getStringExtra("ANNOUNCE_INFO_TITLE"));

        //WebViewを設定
        mNewsWebView = (WebView) findViewById(R.id.webView_manual);
        // Without a client, following a link would leave the app; the default client loads it in
        // place.
        mNewsWebView.setWebViewClient(new WebViewClient());
        mNewsWebView.getSettings().setJavaScriptEnabled(true);
        mNewsWebView.getSettings().setLoadWithOverviewMode(true);
        mNewsWebView.getSettings().setUseWideViewPort(true);

        // 接続されている場合
        if (!CheckNetwork.checkFailure(this)) {
            // Nothing is loaded while offline, and the back button still works.
            mNewsWebView.loadUrl(getIntent().getStringExtra("ANNOUNCE_INFO_URL"));
        }

        //戻るボタン押下
        Button bt_back = (Button) findViewById(R.id.button_header_back);
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No new activity is started; finishing alone reveals the caller that is still
                // open.
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the bar state each time the screen resumes, since it may have changed while
        // another screen was in front.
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
        if (mNewsWebView != null) {
            // The order is stop, detach the client, destroy, then clear the field, all before
            // super.onDestroy.
            mNewsWebView.stopLoading();
            mNewsWebView.setWebViewClient(null);
            mNewsWebView.destroy();
            mNewsWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ノッチがある場合は上マージンを表示する
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // The first two null checks cover devices and windows without cutout data; only a
            // nonzero top inset counts as a notch.
            if (windowInsets != null && windowInsets.getDisplayCutout() != null
                    && windowInsets.getDisplayCutout().getSafeInsetTop() != 0) {
                LinearLayout headerPaddingLayout = (LinearLayout) findViewById(R.id.header_padding_layout);
                // Made visible here, once per attach, and never hidden again in this class.
                headerPaddingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // ブランクにする
    }
}
