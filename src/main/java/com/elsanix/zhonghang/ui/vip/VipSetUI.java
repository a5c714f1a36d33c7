/*
 * Settings screen that shows the cache size, checks the server for a newer app version, and links
 * to the about, feedback and cache-clearing actions. prepareData reads the cache size and sends
 * the current version name to the upgrade check. The reply fills url, which the update handler
 * opens in an external viewer.
 */
package com.elsanix.zhonghang.ui.vip;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.UpgradeBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.DataCleanManager;
import com.elsanix.zhonghang.utils.NetworkUtils;

@ContentView(R.layout.vip_set)
public class VipSetUI extends BaseUI {
	@ViewInject(R.id.tv_vip_updata)
	private TextView tv_vip_updata;
	@ViewInject(R.id.clear_tv)
	private TextView clear_tv;
	/**
	 * Download link from the last upgrade reply; it stays null until that reply arrives, so
	 * tapping the update row before then does nothing.
	 */
	private String url;
	private String cleanSize="0";
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("系统设置");
	}

	@Override
	protected void prepareData() {
		// A failure reading the cache size is only logged and leaves the label unchanged.
		try {
			cleanSize = DataCleanManager.getTotalCacheSize(getActivity());
			clear_tv.setText(cleanSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().AutoUpgrade(Utils.getUtils().getVersionName(getActivity()), new HttpBack<UpgradeBean>() {
			@Override
			public void onSuccess(UpgradeBean bean) {
				if("1".equals(bean.getIsUpgrade())){
					tv_vip_updata.setText("有最新版本，请更新");
				}else{
					tv_vip_updata.setText("已经是最新版本");
				}
				url=bean.getUrl();
				// When the reply marks the upgrade as required ("1"), the update handler is called
				// directly with a null view, opening the link without a tap.
				if("1".equals(bean.getMustUpgrade())){
					updataOnClick(null);
				}
			}
		});
	}
	@OnClick(R.id.update)
	private void updataOnClick(View v){
		if(TextUtils.isEmpty(url)){
		}else{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		}
	}
	@OnClick(R.id.about)
	private void aboutOnClick(View v){
		Intent intent=new Intent(getActivity(), VipAboutUI.class);
		startActivity(intent);
	}
	@OnClick(R.id.feedback)
	private void feedbackOnClick(View v){
		Intent intent=new Intent(getActivity(), FeedbackUI.class);
		startActivity(intent);
	}
	@OnClick(R.id.clear)
	private void clearCache(View v){
		try {
			DataCleanManager.clearAllCache(getActivity());
			// The size is read again after clearing, so the label shows what actually remains
			// rather than an assumed zero.
			cleanSize = DataCleanManager.getTotalCacheSize(getActivity());
			clear_tv.setText(cleanSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
