/*
 * Registration chooser: each of its two buttons opens a different registration screen, and nothing
 * else happens here.
 */
package com.elsanix.zhonghang.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.ui.BaseUI;

/**
 * 注册选择UI
 */
@ContentView(R.layout.regist_choice)
public class RegistChoiceUI extends BaseUI {

	@ViewInject(R.id.back)
	private RelativeLayout back;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("注册");
	}

	@Override
	protected void prepareData() {

	}

	/**
	 * 投标合作
	 * 
	 * @param view
	 */
	@OnClick(R.id.bt_regist_choice_duan)
	private void bidOnClick(View view) {
		// The button whose id ends in "duan" opens RegistUI; the one ending in "tou" opens
		// RegistTenderUI.
		Intent intent = new Intent(getActivity(), RegistUI.class);
		startActivity(intent);
	}

	/**
	 * 短期职位
	 * 
	 * @param view
	 */
	@OnClick(R.id.bt_regist_choice_tou)
	private void tenderOnClick(View view) {
		Intent intent = new Intent(getActivity(), RegistTenderUI.class);
		startActivity(intent);
	}
}
