/*
 * Hosts a WebView that shows a store search map, and adds footer navigation to other screens. The
 * map page loads only after the location permission is held and the network check passes. This
 * happens directly in checkPermission or later in onRequestPermissionsResult, and tapping reload
 * loads it again. Links that start with one fixed map prefix open in an external app. An SSL error
 * shows a dialog that always cancels the load, and the page's geolocation prompts are granted
 * automatically. The header padding is shown when the display cutout reports a top inset, the
 * WebView is released in onDestroy, and the back button does nothing.
 */
package com.evvavex.biziseal.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.CheckNetwork;
import com.evvavex.biziseal.R;

import java.lang.reflect.Method;

public class HomeSearchConveniMapWebActivity extends AppCompatActivity {

    private static final String TAG = EditSealAdjustPictActivity.class.getSimpleName();

    /**
     * These names are resolved by reflection in onAttachedToWindow to reach the display cutout and
     * its safe-inset getters.
     */
    public final static String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public final static String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public final static String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public final static String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public final static String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public final static String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * This is set in onCreate and cleared in onDestroy; its null guard lets the teardown run only
     * once.
     */
    private WebView mMapWebView = null;

    /**
     * This request code ties requestPermissions to the check in onRequestPermissionsResult.
     */
    private final int REQUEST_PERMISSION = 1000;

    private SharedPreferences mAppPrefs;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_search_conveni_map_web);

        // ディスプレイノッチ領域への対応
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        // STATUSBAR表示
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // NAVIGATIONBAR非表示
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

        mMapWebView = new WebView(this);
        // The WebView that is configured and loaded is the one from the layout, looked up by id.
        mMapWebView = (WebView) this.findViewById(R.id.webView_conveni_search);
        mMapWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A matching URL is not loaded inside the WebView. Instead, it is handed as an
                // ACTION_VIEW intent to whatever app handles it, opened in a new task, and
                // returning true tells the WebView the navigation is handled. Any other URL falls
                // through to the default handling.
                if (url.startsWith("http://map.yahoo.co.jp/")) {
                    view.stopLoading();    //読み込み停止
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            //
            // SSLエラー時は読み込みを中止し、ユーザーに通知する
            //
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Every way out of this dialog calls handler.cancel(), whether OK, Cancel or the
                // back key, so a page with a certificate error never goes on loading.
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeSearchConveniMapWebActivity.this);
                builder.setMessage("ssl証明書が正しくないため、開けません。");
                // Because the dialog is not cancelable, touching outside or pressing back does not
                // dismiss it on its own. That is why the back key is handled explicitly by the key
                // listener below.
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // The listener reacts only to the key-up of back, so a single press
                        // cancels and dismisses once rather than on both the down and up events.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        } );

        mMapWebView.getSettings().setJavaScriptEnabled(true);
        // JavaScript and geolocation are enabled so that the map page's scripts can ask for the
        // device location through the WebView.
        mMapWebView.getSettings().setGeolocationEnabled(true);

        // 位置情報の許可を取るためにgeolocationの許可ダイアログを自動的にOKします。
        // 位置情報の許可ダイアログが拒否されていると、OKを押しても位置情報を利用できないという状態になります。
        mMapWebView.setWebChromeClient(new WebChromeClient() {
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // This grants location to whichever origin asks. The false means the grant is not
                // remembered, so this callback runs again on the next request.
                callback.invoke(origin, true, false);
            }
        });


        mMapWebView.setVerticalScrollbarOverlay(true);
        // Together with overview mode and wide viewport below, this starts the page zoomed out
        // rather than at full scale.
        mMapWebView.setInitialScale(1);

        // 画面を適切に設定
        WebSettings webSettings = mMapWebView.getSettings();
        // ズーム機能を動作させる
        webSettings.setBuiltInZoomControls(true);
        // 画面上に「+」「-」ボタンを表示しない
        webSettings.setDisplayZoomControls(false);
        // ユーザーがズーム可能に設定
        webSettings.setSupportZoom(true);
        // 最初は画面全体が表示されるようにする。
        webSettings.setLoadWithOverviewMode(true);
        // WebViewがwide viewportをサポートできるようにする
        webSettings.setUseWideViewPort(true);


        // 位置情報の権限を確認し、許可されていれば施設検索を表示する
        checkPermission();

        // 再読み込みボタン押下時
        Button mBtnReload = (Button) findViewById(R.id.button_header_reload);
        // The reload loads the same map URL, but only when CheckNetwork.checkFailure returns
        // false. Otherwise nothing happens.
        mBtnReload.setOnClickListener(new View.OnClickListener() {
            // ボタンタップ時
            @Override
            public void onClick(View v) {
                // ネットワークが繋がっているかチェックする
                if( !CheckNetwork.checkFailure(HomeSearchConveniMapWebActivity.this)) {
                    // 施設検索
                    mMapWebView.loadUrl("https://networkprint.ne.jp/search_store/map.html" );
                }
            }
        });


        // フッター 設定タップ時
        LinearLayout ft_btn_setting = (LinearLayout) findViewById(R.id.ft_bt_setting);
        // Settings and cabinet both receive CABINET_GET_THUM_KIND set to GET_SERVER. Each footer
        // action finishes this screen and passes 0 to overridePendingTransition, so the switch has
        // no animation.
        ft_btn_setting.setOnClickListener(new View.OnClickListener() {
            // 設定タップ
            public void onClick(View v) {
                Intent intent = new Intent(HomeSearchConveniMapWebActivity.this, SettingActivity.class);
                intent.putExtra( "CABINET_GET_THUM_KIND", "GET_SERVER");
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // フッター ホームタップ時
        LinearLayout ft_btn_home = (LinearLayout) findViewById(R.id.ft_btn_home);
        ft_btn_home.setOnClickListener(new View.OnClickListener() {
            // ホームタップ
            public void onClick(View v) {
                // Home just finishes this activity, which returns to whatever screen is below it
                // in the stack.
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // フッター クラウドタップ時
        LinearLayout ft_btn_cabinet = (LinearLayout) findViewById(R.id.ft_btn_cabinet);
        ft_btn_cabinet.setOnClickListener(new View.OnClickListener() {
            // クラウドタップ
            public void onClick(View v) {
                Intent intent = new Intent(HomeSearchConveniMapWebActivity.this, CabinetActivity.class);
                intent.putExtra( "CABINET_GET_THUM_KIND", "GET_SERVER");
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // フッター マニュアルタップ時
        LinearLayout ft_btn_manual = (LinearLayout) findViewById(R.id.ft_bt_manual);
        ft_btn_manual.setOnClickListener(new View.OnClickListener() {
            // マニュアルタップ
            public void onClick(View v) {
                Intent intent = new Intent(HomeSearchConveniMapWebActivity.this, HomeSupportActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // ディスプレイノッチ領域への対応
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        // STATUSBAR表示
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
        // NAVIGATIONBAR非表示
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading is stopped and both clients are cleared before destroy(), and the field is then
        // nulled so a second pass skips this block.
        if (mMapWebView != null) {
            //リソースの開放するならコレが必要
            mMapWebView.stopLoading();
            mMapWebView.setWebChromeClient(null);
            mMapWebView.setWebViewClient(null);
            mMapWebView.destroy();
            mMapWebView = null;
        }
    }


    //
    // パーミッション関数郡
    //
    public void checkPermission() {
        // 既に許可されている
        if (ContextCompat.checkSelfPermission(HomeSearchConveniMapWebActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            // ネットワークが繋がっているかチェックする
            if( !CheckNetwork.checkFailure(this)) {
                // 施設検索
                mMapWebView.loadUrl("https://networkprint.ne.jp/search_store/map.html" );
            }
        }
        // 許可されていない
        else{
            // Without the permission nothing loads here; the map is loaded later in
            // onRequestPermissionsResult if the user grants it.
            requestCameraPermission2();
        }
    }

    // 許可を求めるダイアログ表示
    private void requestCameraPermission2() {
        // 許可を求める理由を表示する必要があるかどうかチェック
        // 表示する必要がある場合はtrueが返る
        if( ActivityCompat.shouldShowRequestPermissionRationale( HomeSearchConveniMapWebActivity.this, Manifest.permission.ACCESS_FINE_LOCATION )) {
            // Both branches make the same requestPermissions call, so no explanation is shown
            // before the system dialog appears.
            ActivityCompat.requestPermissions( HomeSearchConveniMapWebActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION );
        } else {
            // 許可を求めるダイアログを表示する
            ActivityCompat.requestPermissions( HomeSearchConveniMapWebActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION );
        }
    }

    //
    // 許可を求めるダイアログで選択がされた際にこのメソッドがコールされる
    //
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if ( requestCode == REQUEST_PERMISSION ) {
            // An empty grantResults array, for example from an interrupted request, fails this
            // test and is treated the same as a denial.
            if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                if( !CheckNetwork.checkFailure(this)) {
                    // 施設検索
                    mMapWebView.loadUrl("https://networkprint.ne.jp/search_store/map.html" );
                }
            } else {
                // When the permission is denied, the screen closes instead of showing a map
                // without location.
                finish();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // This works the same way as in the grid screen. A null insets or cutout is logged, the
        // next invoke throws, and the catch leaves the header padding unchanged.
        super.onAttachedToWindow();

        /// ノッチエリアの高さ
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();

            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutout.invoke(windowInsets);

            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            Class<?> cDisplayCutout = Class.forName(CLASS_DISPLAY_CUTOUT);

            int top = (Integer) cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int left = (Integer) cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int right = (Integer) cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int bottom = (Integer) cDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);

            // ここで取得した値は、ステータスバーが表示されていたり、画面が横向きの時に数値が変わってきます
            // ステータスバー表示の対応
            if( top != 0 ) {
                // ノッチ有
                LinearLayout layout = (LinearLayout) findViewById(R.id.header_padding_layout);
                // The padding layout is shown only when the top inset is nonzero.
                layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // The failure is only logged, so the map screen still works without the notch
            // adjustment.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }


    // 戻るボタンを無効にする
    @Override
    public void onBackPressed() {
        // なにもしない、親クラスのメソッドを呼ばないことで避けます
    }

}
