/*
 * Login screen. The login button sends the raw username and password text to NetworkUtils.login;
 * on success it stores the first returned UserBean on application and closes. The forgot-password
 * link opens ForgetPwdUI with "cla" set to "LoginUI", so none of the "VipDataUI" layout changes
 * apply there. The register link opens RegistChoiceUI.
 */
package com.elsanix.zhonghang.ui.login;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.UserBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.util.List;

/**
 * 登录
 */
@ContentView(R.layout.login)
public class LoginUI extends BaseUI {

	@ViewInject(R.id.back)
	private RelativeLayout back;
	@ViewInject(R.id.et_login_user)
	private EditText et_login_user;
	@ViewInject(R.id.et_login_pwd)
	private EditText et_login_pwd;
	@ViewInject(R.id.wv_login)
	private WebView wv_login;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("");
	}

	@Override
	protected void prepareData() {

	}

	/**
	 * 登录
	 * 
	 * @param view
	 */
	@OnClick(R.id.bt_login_login)
	private void loginOnClick(View view) {
		Utils.getUtils().showProgressDialog(getActivity());
		// No local checks: empty fields are sent as empty strings and any rejection is left to the
		// server reply.
		NetworkUtils.getNetworkUtils().login(et_login_user.getText().toString(), et_login_pwd.getText().toString(), new HttpBack<UserBean>() {
			@Override
			public void onSuccess(List<UserBean> list) {
				super.onSuccess(list);
				// Takes the first element of the list; an empty list would throw
				// IndexOutOfBoundsException before back() runs.
				application.setUserBean(list.get(0));
				back();
			}
		});
	}

	/**
	 * 忘记密码
	 * 
	 * @param view
	 */
	@OnClick(R.id.tv_login_forget)
	private void forgetOnClick(View view) {
		Intent intent = new Intent(getActivity(), ForgetPwdUI.class);
		// Marks the caller so ForgetPwdUI and ForgetPwd2UI keep their default layout.
		intent.putExtra("cla", "LoginUI");
		startActivity(intent);
	}

	/**
	 * 快速注册
	 * 
	 * @param view
	 */
	@OnClick(R.id.tv_login_regist)
	private void registOnClick(View view) {
		Intent intent = new Intent(getActivity(), RegistChoiceUI.class);
		startActivity(intent);
	}
}
