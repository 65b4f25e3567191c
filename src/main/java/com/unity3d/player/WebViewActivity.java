package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import tds.androidx.annotation.RequiresApi;

public class WebViewActivity extends Activity implements View.OnClickListener {
    private FrameLayout toolBarView = null;
    private WebView webView;
    private WebChromeClient chromeClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.webview_layout);
        toolBarView = findViewById(R.id.webview_toolbar);
        final Button backButton = findViewById(R.id.webview_toolbar_backBtn);
        backButton.setOnClickListener(this);
        final View parentView = (View)backButton.getParent();
        // 扩大返回按钮的点击区域
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Rect backButtonRect = new Rect();
                backButton.getHitRect(backButtonRect);
                backButtonRect.top -= 50;
                backButtonRect.bottom += 50;
                backButtonRect.left -= 50;
                backButtonRect.right += 100;
                parentView.setTouchDelegate(new TouchDelegate(backButtonRect, backButton));
            }
        });
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A missing or empty title hides the whole toolbar.
        if(title == null || title.isEmpty()){
            toolBarView.setVisibility(View.GONE);
        }
        TextView textView = findViewById(R.id.webview_toolbar_title);
        textView.getPaint().setFakeBoldText(true);
        if (title != null && title.length() > 0) {
            textView.setText(title);
        }
        else {
            textView.setText("");
        }
        String url = intent.getStringExtra("url");
        webView = findViewById(R.id.web_view);
        // A blank page is shown first, and the real URL is loaded only at the end, after all
        // settings are applied.
        webView.loadUrl("about:blank");
        WebSettings webSettings = webView.getSettings();

        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启数据库存储API功能
        webSettings.setDatabaseEnabled(true);
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        //允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //支持地理位置
        webSettings.setGeolocationEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        this.chromeClient = new WebChromeClient();
        webView.setWebChromeClient(chromeClient);

        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //设置User Agent，附加应用包名
        String userAgent = webView.getSettings().getUserAgentString();
        // Appends " Rong/2.0 app/" plus the package name to the default agent string. This needs
        // MyActivity.onCreate to have run already, so that GetContext is not null.
        webSettings.setUserAgentString(userAgent + " Rong/2.0 app/" + MyActivity.GetContext().getPackageName());
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setLoadWithOverviewMode(true);

        // These setters are called only on API 17 and later, so file-scheme pages cannot read
        // other files or reach other origins.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 禁止 file 协议页面中的脚本读取其他 file 资源
            webSettings.setAllowFileAccessFromFileURLs(false);
            // 禁止 file 协议页面跨域访问
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // 允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        Log.d("WebView", url);
        webView.loadUrl(url);
    }

    private class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Used on older API levels; both overloads share handleUri.
            return handleUri(Uri.parse(url));
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Used on API 24 and later, where the URL comes from the request object.
            return handleUri(request.getUrl());
        }

        // app://go_back 关闭当前页面
        private boolean handleUri(Uri uri) {
            String scheme = uri.getScheme();
            String host = uri.getAuthority();

            if (scheme.equals("app")) {
                if(host.equals("go_back")) {
                    onBackPressed();
                }
            }

            // Returning false lets the WebView continue loading the URL itself.
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // setResult has to come before super.onBackPressed, which finishes the activity and
        // delivers the result. MyActivity checks only the request code, not this value.
        this.setResult(CommonUtil.SHOW_WEB_VIEW, intent);
        super.onBackPressed();

        this.finish();
    }

    @Override
    public void onClick(View view) {
        // Taps in the enlarged TouchDelegate area are also routed to the back button and arrive
        // here.
        if(view.getId() == R.id.webview_toolbar_backBtn)
            onBackPressed();
    }
}
