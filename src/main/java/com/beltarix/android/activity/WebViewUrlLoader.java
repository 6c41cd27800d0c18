/*
 * WebViewClient that loads each requested URL itself through view.loadUrl. It returns true,
 * telling the WebView the navigation has been handled.
 */
package com.beltarix.android.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlLoader extends WebViewClient {

    final WebViewActivity activity;

    WebViewUrlLoader(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
