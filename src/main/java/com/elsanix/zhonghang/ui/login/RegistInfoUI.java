/*
 * Organisation registration form that only toggles sections. The domestic/foreign radio pair swaps
 * the "in" and "out" panels together with the two name panels. The business-licence yes/no pair
 * hides or shows the two id panels together. No input is read or sent here.
 */
package com.elsanix.zhonghang.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.ui.BaseUI;

/**
 * 注册机构信息
 */
@ContentView(R.layout.regist_info)
public class RegistInfoUI extends BaseUI {

	@ViewInject(R.id.ll_regist_info_in)
	private LinearLayout ll_regist_info_in;
	@ViewInject(R.id.rb_regist_info_in)
	private RadioButton rb_regist_info_in;

	@ViewInject(R.id.ll_regist_info_out)
	private LinearLayout ll_regist_info_out;

	@ViewInject(R.id.ll_regist_info_name1)
	private LinearLayout ll_regist_info_name1;// 为个人时显示状态
	@ViewInject(R.id.ll_regist_info_name2)
	private LinearLayout ll_regist_info_name2;// 为个人时显示状态

	@ViewInject(R.id.rb_regist_info_yes)
	private RadioButton rb_regist_info_yes;

	@ViewInject(R.id.ll_regist_info_id1)
	private LinearLayout ll_regist_info_id1;// 是否有营业执照
	@ViewInject(R.id.ll_regist_info_id2)
	private LinearLayout ll_regist_info_id2;// 是否有营业执照

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("机构注册信息");

		// setChecked does not run the @OnClick handlers, so until a button is tapped the sections
		// keep the visibility set in the layout resource.
		rb_regist_info_in.setChecked(true);
		rb_regist_info_yes.setChecked(true);
	}

	@Override
	protected void prepareData() {

	}

	/**
	 * 国内
	 * 
	 * @param view
	 */
	@OnClick(R.id.rb_regist_info_in)
	private void inOnClick(View view) {
		// Each handler sets all four panels, so the domestic and foreign sets stay mutually
		// exclusive whatever state came before.
		ll_regist_info_in.setVisibility(View.VISIBLE);
		ll_regist_info_out.setVisibility(View.GONE);
		ll_regist_info_name1.setVisibility(View.VISIBLE);
		ll_regist_info_name2.setVisibility(View.GONE);
	}

	/**
	 * 国外
	 * 
	 * @param view
	 */
	@OnClick(R.id.rb_regist_info_out)
	private void outOnClick(View view) {
		ll_regist_info_in.setVisibility(View.GONE);
		ll_regist_info_out.setVisibility(View.VISIBLE);
		ll_regist_info_name1.setVisibility(View.GONE);
		ll_regist_info_name2.setVisibility(View.VISIBLE);
	}

	/**
	 * 是否有营业执照
	 * 
	 * @param view
	 */
	@OnClick(R.id.rb_regist_info_yes)
	private void yesOnClick(View view) {
		// Both id panels always change together: "yes" hides them and "no" shows them.
		ll_regist_info_id1.setVisibility(View.GONE);
		ll_regist_info_id2.setVisibility(View.GONE);
	}

	/**
	 * 是否有营业执照
	 * 
	 * @param view
	 */
	@OnClick(R.id.rb_regist_info_no)
	private void noOnClick(View view) {
		ll_regist_info_id1.setVisibility(View.VISIBLE);
		ll_regist_info_id2.setVisibility(View.VISIBLE);
	}

}
