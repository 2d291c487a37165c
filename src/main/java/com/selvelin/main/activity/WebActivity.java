/*
 * Loads a URL passed in the intent into the layout's WebView, with a back arrow that finishes the
 * screen and a title taken from each page once it has loaded.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.core.router.RouterBase;
import com.selvelin.main.R;

/**
 * A page by URL; a relative path is taken against the server's address.
 */
public class WebActivity extends YFBaseActivity {
	@Override
	protected void onInit(Bundle savedInstanceState) {
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String url = getIntent().getStringExtra(RouterBase.PARAM_URL);
		// A path starting with a slash is joined to the server's base URL, so for /help the load
		// goes to the server URL followed by /help; any other value is loaded as given.
		if (url.startsWith("/")) {
			url = AppCore.getInstance().getServerUrl() + url;
		}
		WebView web = (WebView) findViewById(R.id.webview);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String loaded) {
				setTitleText(view.getTitle());
			}
		});
		web.loadUrl(url);
	}
}
