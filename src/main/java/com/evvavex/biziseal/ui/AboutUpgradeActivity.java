/*
 * Shows a web page about member registration, with a back button that starts Home again and an
 * upgrade button that opens UpgradeActivity. Both buttons finish this screen right after starting
 * the next one. The page loads only when CheckNetwork.checkFailure returns false; otherwise the
 * WebView stays empty. Bar settings are applied in onCreate and again in onResume, the notch
 * spacer is decided once the window is attached, and the WebView is torn down in onDestroy.
 */
package com.evvavex.biziseal.ui;

import android.content.Intent;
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
 * Tells what registering as a member gives, and leads to UpgradeActivity. Home and UpgradeActivity
 * finish themselves when they open this screen, so both ways out start their screen anew.
 */
public class AboutUpgradeActivity extends AppCompatActivity {

    /** WebView */
    private WebView mAboutUpgradeWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the window is set to draw behind the
        // system bars before any content exists.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_upgrade);
        setWindowBars();

        //WebViewを設定
        mAboutUpgradeWebView = (WebView) findViewById(R.id.webView_manual);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        mAboutUpgradeWebView.setWebViewClient(new WebViewClient());
        mAboutUpgradeWebView.getSettings().setJavaScriptEnabled(true);
        mAboutUpgradeWebView.getSettings().setLoadWithOverviewMode(true);
        // With the wide viewport and overview mode both on, the page is laid out at its own
        // viewport width and then zoomed out to fit the screen.
        mAboutUpgradeWebView.getSettings().setUseWideViewPort(true);

        // 接続されている場合
        if (!CheckNetwork.checkFailure(this)) {
            mAboutUpgradeWebView.loadUrl(Const.AccessUriStrs.ABOUT_UPGRADE);
        }

        //戻るボタン押下（ホーム画面へ）
        Button bt_back = (Button) findViewById(R.id.button_header_back);
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutUpgradeActivity.this, HomeActivity.class);
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                startActivity(intent);
                // Finishing after startActivity keeps this screen from staying behind Home.
                finish();
                // Called right after finish, so this slide-right pair replaces the default exit
                // animation; the upgrade button uses the mirrored left pair.
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        //本登録ボタン押下（本登録画面へ）
        Button bt_upgrade = (Button) findViewById(R.id.bt_upgrade);
        bt_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutUpgradeActivity.this, UpgradeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on each resume, so the navigation bar is hidden again whenever the screen
        // comes back to the foreground.
        setWindowBars();
    }

    // 通知バーを表示し、ナビゲーションバーを非表示
    private void setWindowBars() {
        Window window = getWindow();
        // Short-edges mode lets content reach into a top cutout, and the header spacer set up in
        // onAttachedToWindow keeps the title clear of it.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    protected void onDestroy() {
        if (mAboutUpgradeWebView != null) {
            // Stops any running load and detaches the client before destroy, so no page callbacks
            // arrive during teardown; nulling the field makes a second pass skip this block.
            mAboutUpgradeWebView.stopLoading();
            mAboutUpgradeWebView.setWebViewClient(null);
            mAboutUpgradeWebView.destroy();
            mAboutUpgradeWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ノッチがある場合は上マージンを表示する
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root insets exist only once the decor view is attached, so this check runs here and
            // not in onCreate.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null && windowInsets.getDisplayCutout() != null
                    && windowInsets.getDisplayCutout().getSafeInsetTop() != 0) {
                LinearLayout headerPaddingLayout = (LinearLayout) findViewById(R.id.header_padding_layout);
                // Example: a notch with a safe top inset of 80 px shows the spacer, while no
                // cutout or an inset of 0 leaves it as the layout declares.
                headerPaddingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Left empty, so system back does nothing and the header buttons are the only ways out.
     */
    @Override
    public void onBackPressed() {
        // ブランクにする
    }
}
