/*
 * Shows one news item handed over in the Intent as a serialized NewsBean: the title goes into a
 * TextView and the Base64 body, decoded as GBK, is loaded as HTML into a WebView. setControlBasis
 * reads that bean and builds the share popup, and prepareData then uses the same bean, so
 * setControlBasis must run first. Tapping the right header area opens the share popup.
 */
package com.elsanix.zhonghang.ui.news;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.elsanix.zhonghang.utils.Base64;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.share.PopShare;
import com.elsanix.share.ShareUrlBean;
import com.elsanix.share.ShareUtils;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.NewsBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 资讯详情
 */
@ContentView(R.layout.news_info)
public class NewsInfoUI extends BaseUI {
	@ViewInject(R.id.tv_news_info_title)
	private TextView tv_news_info_title;
	@ViewInject(R.id.wv_news_info_content)
	private WebView wv_news_info_content;
	/**
	 * Set only from the "NewsBean" extra; if the extra is missing this is null and both
	 * setControlBasis and prepareData throw on their first use of it.
	 */
	private NewsBean newsBean;
	/**
	 * Created once in setControlBasis and anchored to the title view; shareOnClick only displays
	 * it.
	 */
	private PopShare popShare;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("资讯详情");
		newsBean = (NewsBean) getIntent().getSerializableExtra("NewsBean");
		rightVisible(R.drawable.share);
		popShare = new PopShare(tv_news_info_title, getActivity());
		ShareUrlBean shareBean=new ShareUrlBean();
		shareBean.setTitle(newsBean.getTitle());
		shareBean.setComment(newsBean.getContent());
		LogUtils.e("分享的内容........."+newsBean.getSortIntro());
		// The shared link carries the "ci" extra from the starting Intent and this item's id as
		// query values, so it reflects whatever ci the list screen held when the item was tapped.
		shareBean.setUrl("http://portal.example/front/web_getInterDetail.do?ci="+getIntent().getStringExtra("ci")+"&di="+newsBean.getId());
		popShare.setShareUrl(shareBean);
		// Each outcome only shows a toast naming the result.
		popShare.setShareResult(new ShareUtils.ShareResult() {
			
			@Override
			public void success(SHARE_MEDIA share_media) {
				makeText("分享成功");
				switch (share_media) {
				case QZONE:
					break;
				}
			}
			
			@Override
			public void fail(SHARE_MEDIA share_media) {
				makeText("分享失败");
			}
			
			@Override
			public void cancel(SHARE_MEDIA share_media) {
				makeText("分享取消");
				
			}
		});
	}

	@Override
	protected void prepareData() {
		tv_news_info_title.setText(newsBean.getTitle());

		wv_news_info_content.setVerticalScrollbarOverlay(true);
		WebSettings settings = wv_news_info_content.getSettings();
		settings.setJavaScriptEnabled(true);
		wv_news_info_content.getSettings().setDomStorageEnabled(true);
		wv_news_info_content.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 缓存最多可以有8M
		String appCachePath = application.getPath();

		wv_news_info_content.getSettings().setAppCachePath(appCachePath); // 设置缓存路径
		// The HTML comes from a string rather than from a file, so file-URL access is switched
		// off.
		wv_news_info_content.getSettings().setAllowFileAccess(false);
		wv_news_info_content.getSettings().setAllowFileAccessFromFileURLs(false);
		wv_news_info_content.getSettings().setAllowUniversalAccessFromFileURLs(false);
		wv_news_info_content.getSettings().setAppCacheEnabled(true); // 开启缓存功能
		// 设置 自适应全屏的
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);// 支持缩放
		// Decoding yields a Java String, so the "UTF-8" given to the WebView below describes that
		// string and not the GBK bytes it came from.
		String content = Base64.decode(newsBean.getContent(), "GBK");
		Log.e(content);
		// The base URL below is null, so relative image paths would not resolve; e.g. <img
		// src="/attached/image/a.png" becomes <img
		// src="<service_host_address>/attached/image/a.png". Only that exact double-quoted prefix
		// is rewritten.
		content = Utils.replaceAll(content, "<img src=\"/attached/image", "<img src=\""+ getResources().getString(R.string.service_host_address)+"/attached/image");
		wv_news_info_content.loadDataWithBaseURL(null, content, "text/html",
				"UTF-8", null);
	}
	@OnClick(R.id.ll_right)
	private void shareOnClick(View v){
		popShare.showAsDropDown();
	}
}
