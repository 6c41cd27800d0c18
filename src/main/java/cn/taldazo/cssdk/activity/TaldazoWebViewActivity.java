/*
 * Shows one web page: it loads the "url" extra into a WebView whose client is
 * WebViewOverrideClient, sets the "title" extra as the header when one is given, and closes
 * through WebViewCloseListener on the back view.
 */
package cn.taldazo.cssdk.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;

/**
 * A web page inside the SDK (extras "url" and optional "title"); its links stay in this page.
 */
public class TaldazoWebViewActivity extends TaldaZoBaseActivity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutID = getResources().getIdentifier("taldazo_activity_webview", "layout", TaldaZo.getAppName());
		setContentView(layoutID);

		int backID = getResources().getIdentifier("taldazo_imageview_webview_back", "id", TaldaZo.getAppName());
		int titleID = getResources().getIdentifier("taldazo_textview_webview_title", "id", TaldaZo.getAppName());
		int webViewID = getResources().getIdentifier("taldazo_webview_content", "id", TaldaZo.getAppName());
		View backView = findViewById(backID);
		TextView titleView = (TextView) findViewById(titleID);
		webView = (WebView) findViewById(webViewID);

		backView.setOnClickListener(new WebViewCloseListener(this));
		String title = getIntent().getStringExtra("title");
		// Without a title, the header keeps the text from the layout file.
		if (title != null) {
			titleView.setText(title);
		}
		// The client is set before loadUrl, so it is in place for the first page load; a missing
		// url leaves the view blank.
		webView.setWebViewClient(new WebViewOverrideClient(this));
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			webView.loadUrl(url);
		}
	}
}
