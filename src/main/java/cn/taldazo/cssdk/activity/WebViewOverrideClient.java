/*
 * Keeps navigation inside the web view: each requested URL is loaded into the same WebView, and
 * returning true stops the system from handling it elsewhere.
 */
package cn.taldazo.cssdk.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewOverrideClient extends WebViewClient
{
  final TaldazoWebViewActivity activity;

  WebViewOverrideClient(TaldazoWebViewActivity activity)
  {
    this.activity = activity;
  }

  public boolean shouldOverrideUrlLoading(WebView webview, String url)
  {
    webview.loadUrl(url);
    return true;
  }
}
