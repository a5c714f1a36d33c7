package com.elsanix.zhonghang.ui.web;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.ui.BaseUI;

/**
 * Shows a web page (extra "url") or, without one, the text of extra "data", under the title of
 * extra "title".
 */
@ContentView(R.layout.web)
public class WebUI extends BaseUI {
	@ViewInject(R.id.wv_web)
	private WebView wv_web;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle(getIntent().getStringExtra("title"));
		wv_web.getSettings().setJavaScriptEnabled(true);
		// Links open in this view, not in a browser.
		wv_web.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void prepareData() {
		String url = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			wv_web.loadUrl(url);
		} else {
			String data = getIntent().getStringExtra("data");
			wv_web.loadDataWithBaseURL(null, data == null ? "" : data, "text/html", "utf-8", null);
		}
	}
}
