/*
 * Shows a support web page in a WebView, with a header reload button and footer buttons that
 * switch to other screens, and sends some links away from the WebView. The WebViewClient opens
 * http links on one map host and intent: links in other apps. For two exact map page addresses it
 * stores the address in mStUrlMap and calls checkPermission, which loads it at once if fine
 * location is granted, or asks for it; onRequestPermissionsResult then loads it or finishes the
 * activity. The WebChromeClient grants page geolocation only to https origins whose host matches
 * one of three page hosts. Window insets are set in onCreate and again in onResume, and
 * onAttachedToWindow shows a header padding view when the display cutout has a top inset.
 */
package com.evvavex.biziseal.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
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
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.CheckNetwork;
import com.evvavex.biziseal.R;

import java.lang.reflect.Method;
import java.net.URISyntaxException;

public class HomeSupportActivity extends AppCompatActivity {

    /**
     * The one WebView of this screen; it is created from the layout in onCreate, then destroyed
     * and set to null in onDestroy.
     */
    private WebView mManualWebView;
    /**
     * Address that doDownload receives when the OK button of dialog 0 is pressed.
     */
    private String mDownloadUrl;

    /**
     * Both this manager and the query below are set again on every doDownload call.
     */
    DownloadManager dl_manager;
    DownloadManager.Query query;

    private SharedPreferences mAppPrefs;

    private static final String TAG = "HomeSupportActivity";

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
    /**
     * These names are looked up by reflection in onAttachedToWindow, so each must match a platform
     * method name exactly, or getMethod throws and the catch there only logs.
     */
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    /**
     * Request code sent with the location request and checked in onRequestPermissionsResult;
     * results with any other code are ignored there.
     */
    private final int REQUEST_PERMISSION = 1000;

    /**
     * Map address waiting for the location check; it is static, so every instance of this activity
     * shares it, and it keeps the last address that was tapped.
     */
    private static String mStUrlMap;

    /**
     * Turns on edge-to-edge before super.onCreate, then sets up the window, the WebView with its
     * two clients and settings, the first page load and the button listeners, in that order.
     */
    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_support);

        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);

        //=======================================================
        // 画面のイメージ上配置
        //=======================================================
        Window window = getWindow();
        // Lets content draw into the cutout area on the short edges; onResume applies the same
        // setting again.
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        // The status bar stays visible while the navigation bar is hidden.
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());

        //-----------------------------
        //WebView
        //-----------------------------
        mManualWebView = (WebView)this.findViewById(R.id.webView_manual);

        //-----------------------------
        //WebViewClient Setting
        //-----------------------------
        mManualWebView.setWebViewClient(new WebViewClient() {

            // Each handled case returns true, so the WebView does not load that address itself.
            // Example: a tap on the second map page address stores it in mStUrlMap and calls
            // checkPermission, which does the load itself once permission is granted.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 地図(map.yahoo.co.jp/)のURLは外部アプリで開く
                if (request.getUrl().toString().startsWith("http://map.yahoo.co.jp/") ){
                    // Only an http address on this map host is matched here; an https address on
                    // the same host goes on to the checks below.
                    view.stopLoading();
                    Intent in=new Intent(Intent.ACTION_VIEW);
                    in.setData(Uri.parse(request.getUrl().toString()));
                    // フラグを追加する。（独自のタスク上で起動）
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    view.getContext().startActivity(in);

                    return true;
                } else if ("intent".equals(request.getUrl().getScheme())) {
                    // intent: スキームのURLは対応するアプリで開く
                    onLoadIntentSchemeUrl(request);
                    return true;
                }else if(request.getUrl().toString().equals("https://networkprint.ne.jp/search_store/map.html")) {
                    mStUrlMap = "https://networkprint.ne.jp/search_store/map.html";
                    checkPermission();
                    return true;
                }else if(request.getUrl().toString().equals("https://geolocation.smartapps.jp/AnytimePrint/full_map")){
                    mStUrlMap = "https://geolocation.smartapps.jp/AnytimePrint/full_map";
                    checkPermission();
                    return true;
                }

                // Every other address goes to the older String overload, which returns false by
                // default, so the WebView loads it itself.
                return super.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            // The load waits until the handler gets an answer; the OK button, the cancel button
            // and the back key each call cancel, and no path calls proceed.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                AlertDialog.Builder sslErrorAlert = new AlertDialog.Builder(HomeSupportActivity.this);
                sslErrorAlert.setMessage("ssl証明書が正しくないため、開けません。");
                // Not cancelable, so a touch outside the dialog does not close it and leave the
                // handler without an answer; the key listener below handles back itself.
                sslErrorAlert.setCancelable(false);
                sslErrorAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });

                sslErrorAlert.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });

                sslErrorAlert.setOnKeyListener(new DialogInterface.OnKeyListener(){
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event){
                        // Only the key-up of back acts, so one press cancels once; returning true
                        // consumes the event.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });

                AlertDialog ad = sslErrorAlert.create();
                ad.show();
            }

        });

        // 位置情報を使用するために．ロケーションプロバイダへのアクセスを許可している．
        mManualWebView.getSettings().setGeolocationEnabled(true);
        // Geolocation must be on in the settings above for this prompt to run; the false third
        // argument means the choice is not kept, so the callback runs again on later requests.
        mManualWebView.setWebChromeClient(new WebChromeClient() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                // アプリが表示するページのオリジンには確認なしで位置情報の利用を許可する．
                callback.invoke(origin, isLocationOrigin(origin), false);

            }
        });
        // JavaScript is on for the loaded pages, and a starting scale of 1 percent works with
        // overview mode and the wide viewport below to open the page fully zoomed out.
        mManualWebView.getSettings().setJavaScriptEnabled(true);
        mManualWebView.setVerticalScrollbarOverlay(true);
        mManualWebView.setInitialScale(1);
        String userAgent = mManualWebView.getSettings().getUserAgentString();
        // The marker is appended directly after the existing agent string, with no space between
        // them.
        mManualWebView.getSettings().setUserAgentString(userAgent + "FROM_BIZICARD_APP_WEBVIEW");

        //ズーム処理
        WebSettings setting = mManualWebView.getSettings();
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setSupportZoom(true);
        setting.setLoadWithOverviewMode(true);//内容サイズに合わせる
        setting.setUseWideViewPort(true); // wideViewportを設定する

        // A cached copy is used whenever one exists, even if it is old; the reload button clears
        // the cache first to get fresh content.
        mManualWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // The first page loads only when CheckNetwork.checkFailure returns false; otherwise the
        // WebView stays empty until a reload works.
        if (!CheckNetwork.checkFailure(this)) {
            mManualWebView.loadUrl("https://members.print-portal.example/");
        }

        //-----------------------------
        //「ヘッダー」ボタン設定
        //-----------------------------
        //更新ボタン
        Button lButton = (Button)this.findViewById(R.id.button_header_reload);
        // clearCache(true) also removes disk files, so LOAD_CACHE_ELSE_NETWORK finds nothing
        // cached and the page comes from the network.
        lButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mManualWebView.clearCache(true);//キャッシュクリア
                // ネットワーク確認
                if (!CheckNetwork.checkFailure(HomeSupportActivity.this)) {
                    mManualWebView.loadUrl("https://members.print-portal.example/");
                }
            }
        });
        //-----------------------------
        //「フッター」ボタン設定
        //-----------------------------
        LinearLayout lButton3 = (LinearLayout)this.findViewById(R.id.ft_bt_setting);
        // Each footer button starts its screen, finishes this one so it does not stay on the back
        // stack, and passes 0, 0 so the switch has no animation.
        lButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //ボタン設定
                Intent intent = new Intent(HomeSupportActivity.this, SettingActivity.class);
                //サムネイルはサーバ上から読みこむから読み込み先を渡しておく
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                startActivity(intent);
                HomeSupportActivity.this.finish();
                overridePendingTransition(0, 0);
            }
        });

        // Home starts nothing new; it only finishes this activity, which returns to the screen
        // below it.
        LinearLayout lButton5 = (LinearLayout)this.findViewById(R.id.ft_btn_home);
        lButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeSupportActivity.this.finish();
                overridePendingTransition(0 ,0);
            }
        });

        // Opens the store map screen the same way as the other footer buttons, without extras.
        LinearLayout lSereButton = (LinearLayout)this.findViewById(R.id.ft_bt_search_conveni);
        lSereButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //ボタン設定
                Intent intent = new Intent(HomeSupportActivity.this, HomeSearchConveniMapWebActivity.class);
                startActivity(intent);
                HomeSupportActivity.this.finish();
                overridePendingTransition(0, 0);
            }
        });

        LinearLayout lCabButton = (LinearLayout)this.findViewById(R.id.ft_btn_cabinet);
        lCabButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //ボタン設定
                Intent intent = new Intent(HomeSupportActivity.this, CabinetActivity.class);
                //サムネイルはサーバ上から読みこむから読み込み先を渡しておく
                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                startActivity(intent);
                HomeSupportActivity.this.finish();
                overridePendingTransition(0, 0);
            }
        });

    }

    // 画面復帰時に表示設定を再適用する
    @Override
    protected void onResume() {
        super.onResume();
        // Same window setup as in onCreate, applied again each time the screen returns to the
        // front.
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    //=======================================================
    //ダウンロード処理
    //=======================================================
    private void doDownload(String strUrl) {
        //Downloadmangerインスタンス作成
        dl_manager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
        //クエリ作成
        query = new DownloadManager.Query();
        // A new manager and query are made on every call; the request may use Wi-Fi or mobile
        // data, shows a notification on completion and is listed in the downloads UI, and the id
        // returned by enqueue is only logged.
        query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL | DownloadManager.STATUS_FAILED);
        //ダウンロードリクエスト設定
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(strUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        //ダウンロードマネージャにダウンロードを登録／開始
        long download_id = dl_manager.enqueue(request);
        Log.d("#####", "Start Download download Id = " + String.valueOf(download_id));

    }


    //=======================================================
    //ダイアログ処理
    //=======================================================
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only ids 0, 1 and 2 build a dialog; any other id returns null. Id 0 asks to save and
        // calls doDownload on OK, 1 reports success and 2 reports failure.
        super.onCreateDialog(id);
        Dialog dialog = null;
        switch(id) {
            case 0:
                // ダイアログ(基本)
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("確認");
                builder.setMessage("画像を保存しますか？");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doDownload(mDownloadUrl);
                    }
                });
                builder.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 何もしない
                    }
                });

                dialog = builder.create();
                break;
            case 1:
                // 保存完了ダイアログを表示する
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("保存完了");
                builder2.setMessage("ダウンロードフォルダに保存しました");
                builder2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 何もしない
                    }
                });
                dialog = builder2.create();
                break;
            case 2:
                // エラーダイアログを表示する
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                builder3.setTitle("エラー");
                builder3.setMessage("保存出来ませんでした");
                builder3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 何もしない
                    }
                });

                dialog = builder3.create();
                break;

        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Dialogを作成したあとに表示する直前に動的変更が必要な場合は、
        // onPrepareDialogをオーバライド
        super.onPrepareDialog(id, dialog);
    }

    //---------------------------------------------------------------------
    //onDestroy
    //---------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        // The clients are removed before destroy so the WebView makes no callbacks into this
        // activity during teardown, and setting the field to null lets this guard skip a second
        // destroy.
        if (null != mManualWebView) {
            mManualWebView.stopLoading();
            mManualWebView.setWebChromeClient(null);
            mManualWebView.setWebViewClient(null);
            mManualWebView.destroy();
            mManualWebView = null;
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

    /**
     * Expects mStUrlMap to be set, which shouldOverrideUrlLoading does right before each call.
     * With fine location granted, the map loads at once; otherwise the answer arrives later in
     * onRequestPermissionsResult.
     */
    public void checkPermission() {
        // 位置情報の権限状態を確認する
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED) {

            // 既に許可されている時
            mManualWebView.loadUrl(mStUrlMap);
        } else {
            // 許可がない時
            requestCameraPermission2();
        }
    }

    /**
     * Asks only for fine location, under REQUEST_PERMISSION.
     */
    private void requestCameraPermission2() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION);
        }
    }

    /**
     * grantResults can be empty when the request is interrupted, hence the length check, and 0 is
     * PERMISSION_GRANTED; a refusal closes the screen instead of loading the map.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                                           @NonNull String[] permissions,  @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // 使用が許可された
            if (grantResults.length > 0 && grantResults[0] == 0) {
                mManualWebView.loadUrl(mStUrlMap);
            } else {
                finish();
            }
        }
    }


    /**
     * Looks up getDisplayCutout and the four safe-inset getters by name and invokes them; only the
     * top inset decides anything. Any failure ends in the catch with a log line: a missing method
     * on platforms before the cutout API, or null insets or a null cutout, which make invoke
     * throw.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Android 9(P) のノッチを避ける表示処理
        try {
            Object displayCutout;
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // Only logs; the code goes on, and the invoke below then throws into the catch.
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);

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

            // Example: a top inset of 0 leaves the padding view as the layout set it, while any
            // other value, such as 80, makes it visible.
            if (top != 0) {
                // ノッチ有の場合上マージンを表示する
                LinearLayout headerPaddingLayout = findViewById(R.id.header_padding_layout);
                headerPaddingLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    // 位置情報を利用するページのオリジンか判定する
    private static boolean isLocationOrigin(String origin) {
        // Only https origins count, and the match uses the host alone, ignoring case, so any path
        // or port on one of the three hosts passes. Example: the first page's host written in
        // capitals passes, while the same host over http fails at the scheme check.
        if (origin == null) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        if (!"https".equals(originUri.getScheme()) || originUri.getHost() == null) {
            return false;
        }
        String[] pageUrls = {
                "https://members.print-portal.example/",
                "https://networkprint.ne.jp/search_store/map.html",
                "https://geolocation.smartapps.jp/AnytimePrint/full_map"
        };
        for (String pageUrl : pageUrls) {
            if (originUri.getHost().equalsIgnoreCase(Uri.parse(pageUrl).getHost())) {
                return true;
            }
        }
        return false;
    }

    // intent: スキームのURLを対応するアプリで開く
    private void onLoadIntentSchemeUrl(@NonNull WebResourceRequest request) {
        // If the URI cannot be parsed, intent stays null and the link is dropped without a
        // message.
        Intent intent = null;
        try {
            intent = Intent.parseUri(request.getUrl().toString(), Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
        }

        // With the BROWSABLE category added and the component and selector cleared, only
        // activities that take browsable implicit intents can match; if resolveActivity finds
        // none, nothing starts.
        if (intent != null) {
            // Web上のURLから任意のコンポーネントを起動させない
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            PackageManager packageManager = this.getPackageManager();
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                this.startActivity(intent);
            }
        }
    }

}
