/*
 * Says that the application awaits review and loads no data. Its only button calls back, which
 * finishes the activity, so it closes the screen just as the back action does.
 */
package com.elsanix.zhonghang.ui.vip.certification;

import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.ui.BaseUI;

/**
 * The application was submitted and now awaits review.
 */
@ContentView(R.layout.examine)
public class ExamineUI extends BaseUI {

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("申请认证");
	}

	@Override
	protected void prepareData() {
	}

	@OnClick(R.id.tv_examine_submit)
	private void submitOnClick(View view) {
		back();
	}
}
