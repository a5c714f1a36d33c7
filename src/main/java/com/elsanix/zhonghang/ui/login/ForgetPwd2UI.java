/*
 * Second step of password recovery, started by ForgetPwdUI with the extras "user", "phoneOrEmail",
 * "isJudge" and "cla". Tapping the code button calls NetworkUtils.nextStep and keeps the
 * jsessionid from the reply. Tapping submit checks the form, then sends the code, both passwords
 * and that jsessionid through submitPassword. On success it closes itself and also removes
 * ForgetPwdUI from the stack.
 */
package com.elsanix.zhonghang.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.BaseBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

@ContentView(R.layout.forget_pwd2)
public class ForgetPwd2UI extends BaseUI {
	@ViewInject(R.id.et_forget_pwd2_code)
	private EditText et_forget_pwd2_code;// 验证码
	@ViewInject(R.id.et_forget_pwd2_pwd)
	private EditText et_forget_pwd2_pwd;// 密码
	@ViewInject(R.id.et_forget_pwd2_pwd2)
	private EditText et_forget_pwd2_pwd2;// 确认密码
	@ViewInject(R.id.ll_forget_pwd2)
	private LinearLayout ll_forget_pwd2;// 验证码
	/**
	 * Set only in the success callback of codeOnClick and sent with submitPassword, so it stays
	 * null until a code request has succeeded.
	 */
	private String jsessionid;
	private String user;
	private String phoneOrEmail;
	private String isJudge;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("修改密码");
		// These extras are put by ForgetPwdUI.nextOnClick; isJudge there is either "mobile" or
		// "email".
		user=getIntent().getStringExtra("user");
		phoneOrEmail=getIntent().getStringExtra("phoneOrEmail");
		isJudge=getIntent().getStringExtra("isJudge");
	}

	@Override
	protected void prepareData() {
		// ForgetPwdUI forwards its own "cla" extra, so this layout is hidden only when the flow
		// began from the "VipDataUI" path.
		if ("VipDataUI".equals(getIntent().getStringExtra("cla"))) {
			ll_forget_pwd2.setVisibility(View.GONE);
		}
	}

	/**
	 * 发送验证码
	 * 
	 * @param view
	 */
	@OnClick(R.id.tv_forget_pwd2_code)
	private void codeOnClick(View view) {
		Utils.getUtils().showProgressDialog(getActivity());
		// phoneOrEmail is passed for two separate parameters of nextStep, and submitPassword below
		// gets it the same way.
		NetworkUtils.getNetworkUtils().nextStep(user, isJudge, phoneOrEmail, phoneOrEmail, new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {
				BaseBean bean = JSON.parseObject(result, BaseBean.class);
				// The bean's data field is itself JSON text, so it is parsed a second time to read
				// jsessionid.
				JSONObject jso=JSON.parseObject(bean.getData());
				jsessionid=jso.getString("jsessionid");
			}
		});
	}
	/**
	 * 确定
	 * 
	 * @param view
	 */
	@OnClick(R.id.tv_forget_pwd2_submit)
	private void submitOnClick(View view) {
		String code = et_forget_pwd2_code.getText().toString();// 验证码
		String pwd = et_forget_pwd2_pwd.getText().toString();// 密码
		String pwd2 = et_forget_pwd2_pwd2.getText().toString();// 确认密码
		// The checks run in order and only the first failure is shown; an empty confirmation is
		// caught only as a mismatch, since pwd is already known to be non-empty there.
		if (TextUtils.isEmpty(code)) {
			makeText("请输入验证码");
		} else if (TextUtils.isEmpty(pwd)) {
			makeText("请输入密码");
		} else if (!pwd.equals(pwd2)) {
			makeText("确认密码与密码不一致");
		} else {
			Utils.getUtils().showProgressDialog(getActivity());
			NetworkUtils.getNetworkUtils().submitPassword(user, isJudge, phoneOrEmail, phoneOrEmail, code, pwd, pwd2, jsessionid, new HttpBack<String>() {
				@Override
				public void onSuccess(String result) {
					makeText("修改成功");
					// Finishing this screen and then popping ForgetPwdUI returns the user past
					// both recovery steps.
					back();
					UIManager.getInstance().popActivity(ForgetPwdUI.class);
				}
			});
		}
	}
}
