/*
 * Opens a URL in a WebView that stays inside the activity, with JavaScript turned on. The start
 * helper packs the URL and title into the intent, and initView reads them back and loads the page.
 * Back steps through the page history before leaving the screen.
 */
package com.torrenix.ecopyright.view.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;

/**
 * Shows a web page under the title bar. The title given is shown while the page loads; an empty
 * one is replaced by the page's own title.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and initView.
     */
    private static final String URL = "URL";
    private static final String TITLE = "TITLE";

    private WebView webView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        final String title = getIntent().getStringExtra(TITLE);
        setTitle(title);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps taps on links loading in this view instead of in a browser
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The placeholder "加载中..." counts as empty, so callers can pass it to show text
                // until the page's own title arrives.
                if (TextUtils.isEmpty(title) || "加载中...".equals(title)) {
                    setTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public void goBack() {
        // Walks back through visited pages first and leaves the screen only when there is no page
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.goBack();
        }
    }
}
