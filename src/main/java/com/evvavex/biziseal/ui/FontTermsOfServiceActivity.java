package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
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
import com.evvavex.biziseal.R;

import java.lang.reflect.Method;
import java.net.URISyntaxException;

public class FontTermsOfServiceActivity extends AppCompatActivity {

    /**
     * Names used by onAttachedToWindow to reach DisplayCutout and its safe-inset getters through
     * reflection rather than direct calls.
     */
    public final static String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public final static String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop"; //ノッチの上部の間隔
    public final static String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom"; //ノッチの下部の間隔
    public final static String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft"; //ノッチの左方向の間隔
    public final static String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight"; //ノッチの右方向の間隔
    public final static String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    /** WebView */
    private WebView mManualWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Edge-to-edge is enabled before super.onCreate so the window is drawn behind the system
        // bars from the first layout.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_terms_of_service);
        Window window = this.getWindow();
        //ノッチ（鍵穴）対応
        // 通知バーを表示
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window,window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        //ナビゲーションバーを非表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        //WebViewを設定
        mManualWebView = (WebView)findViewById(R.id.webView_manual);

        mManualWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // マップのURLはほかのアプリケーションで開く
                if (request.getUrl().toString().startsWith("http://map.yahoo.co.jp/")) {
                    view.stopLoading();
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW);
                    mapIntent.setData(Uri.parse(request.getUrl().toString()));
                    mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    view.getContext().startActivity(mapIntent);

                    return true;
                }
                // intent:// で始まる場合は特殊処理が必要
                if("intent".equals(request.getUrl().getScheme())) {
                    onLoadIntentSchemeUrl(request);
                    return true;
                }
                // Any other URL goes to the default handling, which lets the WebView load it
                // itself.
                return super.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                // Every way out of this dialog calls handler.cancel(): OK, Cancel, a back-key
                // release and a cancel of the dialog, so a page with a certificate error is never
                // loaded.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FontTermsOfServiceActivity.this);
                alertDialogBuilder.setMessage("ssl証明書が正しくないため、開けません。");
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // 証明書が不正なため続行しない
                        handler.cancel();
                    }
                });
                alertDialogBuilder.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // sslの問題があるのでそれ以上続行しない
                        handler.cancel();
                    }
                });
                alertDialogBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the key-up of BACK is handled; other keys and the key-down return
                        // false and keep their default behaviour.
                        if (event.getAction() == KeyEvent.ACTION_UP) {

                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                handler.cancel();
                                dialog.dismiss();
                                return true;
                            }
                        }
                        return false;
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                // Registered on the built dialog so a dismissal not made by the buttons, such as
                // touching outside, still cancels the load.
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                    }
                });
                alertDialog.show();
            }
        });

        //javascriptを許可
        mManualWebView.getSettings().setJavaScriptEnabled(true);
        // Geolocation パーミッション
        mManualWebView.getSettings().setGeolocationEnabled(true);
        mManualWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // 位置情報パーミッションはユーザーの確認後に許可
                AlertDialog.Builder geoDialogBuilder = new AlertDialog.Builder(FontTermsOfServiceActivity.this);
                // The origin asking for location is shown in the prompt, and each answer goes back
                // through the same callback.
                geoDialogBuilder.setMessage(origin + " が位置情報の利用を求めています。許可してもよろしいですか？");
                geoDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The third argument false means the choice is not retained, so the page
                        // prompts again the next time it asks.
                        callback.invoke(origin, true, false);
                    }
                });
                geoDialogBuilder.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                });
                // A cancelled dialog is answered as a denial so the page always gets a reply.
                geoDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                });
                geoDialogBuilder.create().show();
            }
        });

        mManualWebView.setVerticalScrollbarOverlay(true);
        mManualWebView.setInitialScale(1);
        String userAgent = mManualWebView.getSettings().getUserAgentString();
        // The default user agent gets a fixed marker appended with no separator, so the server can
        // detect requests from this WebView.
        String setUserAgent = userAgent + "FROM_BIZIID_APP_WEBVIEW";
        mManualWebView.getSettings().setUserAgentString(setUserAgent);
        WebSettings webSettings = mManualWebView.getSettings();
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        // Overview mode with a wide viewport starts the page zoomed out to fit its full width on
        // the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // Cached copies are used whenever present, even if stale, and the network is only used
        // when nothing is cached.
        mManualWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 有効状態をチェック
        boolean ret = CheckNetwork.checkFailure(this);

        // The page is requested only when checkFailure returns false; otherwise the WebView stays
        // blank.
        if(!ret) {
            // 接続されている場合
            mManualWebView.loadUrl("https://terms.example/font_license.html");
        }

        //閉じるボタン押下
        Button bt_close = (Button)findViewById(R.id.Button_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                // Called after finish() so the close uses the custom exit animation instead of the
                // default one.
                overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
            }
        });
    }

    @Override
    protected void onResume() {

        // Always call the superclass method first
        super.onResume();
        // The same window and bar settings as onCreate are applied again because the system can
        // show the navigation bar while the activity is paused.
        Window window = this.getWindow();
        //ノッチ（鍵穴）対応
        // 通知バーを表示
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window,window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        //ナビゲーションバーを非表示
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    protected void onDestroy() {

        // The clients are detached before destroy so no callback reaches this activity after
        // teardown, and the null check keeps a second call harmless.
        if (mManualWebView != null) {
            mManualWebView.stopLoading();
            mManualWebView.setWebChromeClient(null);
            mManualWebView.setWebViewClient(null);
            mManualWebView.destroy();
            mManualWebView = null;
        }
        super.onDestroy();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reads the cutout insets through reflection; any failure along the way, including null
        // insets or a null cutout reaching invoke, lands in the catch and is only logged.
        try {
            Window window = getWindow();
            View view = window.getDecorView();
            WindowInsets windowInsets = view.getRootWindowInsets();
            if(windowInsets == null) Log.e("ContentValues","windowInsets == null");
            // リフレクションでDisplayCutoutを取得
            Method displayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = displayCutoutMethod.invoke(windowInsets);
            if (displayCutout == null) Log.e("ContentValues","displayCutout == null");
            // 取得クラスを選択
            Class<?> classDisplayCutout = Class.forName(CLASS_DISPLAY_CUTOUT);
            // 参照するメソッドを選択
            Method fieldTop = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_TOP);
            Method fieldLeft = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Method fieldRight = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Method fieldBottom = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            // 結果を取得
            Integer top = (Integer)fieldTop.invoke(displayCutout);
            Integer left = (Integer)fieldLeft.invoke(displayCutout);
            Integer right = (Integer)fieldRight.invoke(displayCutout);
            Integer bottom = (Integer)fieldBottom.invoke(displayCutout);
            // Unboxes top; a value of 0 leaves the header spacer hidden, and any other value makes
            // it visible so the header clears the cutout.
            if(top != 0) {
                LinearLayout mLinearLayoutTop = (LinearLayout) findViewById(R.id.header_padding_layout);
                mLinearLayoutTop.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("ContentValues","Error when getting display cutout size");
        }
    }

    private void onLoadIntentSchemeUrl(WebResourceRequest request) {
        Intent intent = null;
        try {
            intent = Intent.parseUri(request.getUrl().toString(), Intent.URI_INTENT_SCHEME);
            // ブラウザから開けるアクティビティだけを対象にする
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
        } catch (URISyntaxException e) {
            // 不正な intent:// は無視
        }

        if (intent != null) {

            PackageManager manager = getPackageManager();
            // The activity is started only when resolveActivity finds a default handler, so an
            // unmatched intent is dropped instead of throwing.
            ResolveInfo info = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Back presses are ignored, so the close button is the only way out.
     */
    @Override
    public void onBackPressed(){
        // ブランクにする
    }

}
