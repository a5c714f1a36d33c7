/*
 * Shows the About screen: the title 关于我们 and the app's version name prefixed with V, so a version
 * name 1.2 appears as V1.2.
 */
package com.elsanix.zhonghang.ui.vip;

import android.widget.TextView;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.ui.BaseUI;

/**
 * 关于我们: the app and its version.
 */
@ContentView(R.layout.vip_about)
public class VipAboutUI extends BaseUI {
	@ViewInject(android.R.id.text1)
	private TextView tv_version;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("关于我们");
	}

	@Override
	protected void prepareData() {
		tv_version.setText("V" + Utils.getUtils().getVersionName(this));
	}
}
