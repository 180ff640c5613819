/*
 * Fills the screen with a WebView and loads the URL passed in the string extra "url_param"; the
 * base class's lockout check still runs first.
 */
package com.allerio.android.activities.others;

import android.os.Bundle;
import android.webkit.WebView;

import com.allerio.android.activities.base.GenieBaseActivity;

/**
 * Shows the page at the extra url_param.
 */
public class WebViewActivity extends GenieBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url_param"));
	}
}
