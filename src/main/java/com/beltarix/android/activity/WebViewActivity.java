/*
 * Shows a web page in a WebView with JavaScript enabled, taking the address and title bar text
 * from the "url" and "title" intent extras. WebViewUrlLoader is installed as the WebViewClient.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.beltarix.android.R;
import com.beltarix.android.util.TitleBar;

public class WebViewActivity extends BaseBeltaRixActivity {

    private WebView webView;
    private String url;
    private String title;

    private void initWebView() {
        TitleBar titleBar = new TitleBar(this, this);
        titleBar.setTitle(title);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewUrlLoader(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_back_iv:
                // The title bar's back icon closes the page.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both extras are read before initWebView, which uses them; a missing extra yields null.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        setContentView(R.layout.activity_web_view_layout);
        initWebView();
    }
}
