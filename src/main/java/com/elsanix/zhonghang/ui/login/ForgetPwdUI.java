/*
 * First step of password recovery, with three modes: phone, email and security question. Each
 * radio button's handler shows or hides the two views v_forget_pwd_1 and v_forget_pwd_2 and swaps
 * the phone/email panel with the question panel. Next checks the username and the phone or email
 * for the chosen mode, then asks the server to validate them. On status "1" it opens ForgetPwd2UI
 * with the inputs, the chosen mode and the forwarded "cla" extra. When "cla" is "VipDataUI",
 * prepareData retitles the screen, removes the email indicator and the question option, and widens
 * the padding.
 */
package com.elsanix.zhonghang.ui.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.BaseBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;
import com.elsanix.zhonghang.utils.StringUtils;

/**
 * 找回密码
 */
@ContentView(R.layout.forget_pwd)
public class ForgetPwdUI extends BaseUI {
	@ViewInject(R.id.back)
	private RelativeLayout back;
	@ViewInject(R.id.rb_forget_pwd_1)
	private RadioButton rb_forget_pwd_1;// 手机找回
	@ViewInject(R.id.rb_forget_pwd_2)
	private RadioButton rb_forget_pwd_2;// 邮箱找回
	@ViewInject(R.id.rb_forget_pwd_3)
	private RadioButton rb_forget_pwd_3;// 问题找回
	@ViewInject(R.id.v_forget_pwd_1)
	private View v_forget_pwd_1;// 手机找回
	@ViewInject(R.id.v_forget_pwd_2)
	private View v_forget_pwd_2;// 邮箱找回
	@ViewInject(R.id.ll_forget_pwd_1)
	private LinearLayout ll_forget_pwd_1;// 手机、邮箱找回 
	@ViewInject(R.id.tv_forget_pwd_phone)
	private TextView tv_forget_pwd_phone;// 手机、邮箱找回 
	@ViewInject(R.id.et_forget_pwd_user)
	private EditText et_forget_pwd_user;// 用户名
	@ViewInject(R.id.et_forget_pwd_phone)
	private EditText et_forget_pwd_phone;// 手机、邮箱 
	@ViewInject(R.id.ll_forget_pwd_3)
	private LinearLayout ll_forget_pwd_3;// 问题找回 

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("找回密码");
	}

	@Override
	protected void prepareData() {
		// setCompoundDrawables draws a drawable only if its bounds are already set, so each icon
		// gets explicit bounds from dimension resources; with and height are reused for all three.
		int with = Utils.getUtils().getDimen(this, R.dimen.dm024);
		int height = Utils.getUtils().getDimen(this, R.dimen.dm032);
		Drawable drawable1 = getResources().getDrawable(R.drawable.forget_pwd_1);
		drawable1.setBounds(0, 0, with, height);
		rb_forget_pwd_1.setCompoundDrawables(drawable1, null, null, null);
		with = Utils.getUtils().getDimen(this, R.dimen.dm030);
		height = Utils.getUtils().getDimen(this, R.dimen.dm022);
		Drawable drawable2 = getResources().getDrawable(R.drawable.forget_pwd_2);
		drawable2.setBounds(0, 0, with, height);
		rb_forget_pwd_2.setCompoundDrawables(drawable2, null, null, null);
		with = Utils.getUtils().getDimen(this, R.dimen.dm030);
		height = Utils.getUtils().getDimen(this, R.dimen.dm030);
		Drawable drawable3 = getResources().getDrawable(R.drawable.forget_pwd_3);
		drawable3.setBounds(0, 0, with, height);
		rb_forget_pwd_3.setCompoundDrawables(drawable3, null, null, null);
		//机构会员修改密码
		if("VipDataUI".equals(getIntent().getStringExtra("cla"))){
			setTitle("修改密码");
			v_forget_pwd_2.setVisibility(View.GONE);
			rb_forget_pwd_3.setVisibility(View.GONE);
			rb_forget_pwd_2.setBackgroundResource(R.drawable.sp_notice3);
			int dm=Utils.getUtils().getDimen(R.dimen.dm060);
			rb_forget_pwd_1.setPadding(dm, 0, dm, 0);
			rb_forget_pwd_2.setPadding(dm, 0, dm, 0);
		}
		
		// setChecked does not fire the @OnClick handler, so rb1OnClick is called directly to bring
		// the panels into phone mode; its view parameter is unused, so null is passed.
		rb_forget_pwd_1.setChecked(true);
		rb1OnClick(null);
	}

	/**
	 * 手机找回
	 * 
	 * @param view
	 */
	@OnClick(R.id.rb_forget_pwd_1)
	private void rb1OnClick(View view) {
		// Phone mode hides v_forget_pwd_1 and shows v_forget_pwd_2, email mode hides both, and
		// question mode shows v_forget_pwd_1 only.
		v_forget_pwd_1.setVisibility(View.INVISIBLE);
		v_forget_pwd_2.setVisibility(View.VISIBLE);
		ll_forget_pwd_1.setVisibility(View.VISIBLE);
		ll_forget_pwd_3.setVisibility(View.GONE);
		tv_forget_pwd_phone.setText("手机号：");
		
		//机构会员修改密码
		if("VipDataUI".equals(getIntent().getStringExtra("cla"))){
			v_forget_pwd_2.setVisibility(View.GONE);
		}
	}
	/**
	 * 邮箱找回
	 * 
	 * @param view
	 */
	@OnClick(R.id.rb_forget_pwd_2)
	private void rb2OnClick(View view) {
		v_forget_pwd_1.setVisibility(View.INVISIBLE);
		v_forget_pwd_2.setVisibility(View.INVISIBLE);
		ll_forget_pwd_1.setVisibility(View.VISIBLE);
		ll_forget_pwd_3.setVisibility(View.GONE);
		tv_forget_pwd_phone.setText("邮    箱：");
		
		//机构会员修改密码
		if("VipDataUI".equals(getIntent().getStringExtra("cla"))){
			v_forget_pwd_2.setVisibility(View.GONE);
		}
	}
	/**
	 * 问题找回
	 * 
	 * @param view
	 */
	@OnClick(R.id.rb_forget_pwd_3)
	private void rb3OnClick(View view) {
		// The label text is not changed here, since the phone/email panel that holds it is hidden.
		v_forget_pwd_1.setVisibility(View.VISIBLE);
		v_forget_pwd_2.setVisibility(View.INVISIBLE);
		ll_forget_pwd_1.setVisibility(View.GONE);
		ll_forget_pwd_3.setVisibility(View.VISIBLE);
	}
	/**
	 * 下一步
	 * 
	 * @param view
	 */
	@OnClick(R.id.tv_forget_pwd_next)
	private void nextOnClick(View view) {
		// "mobile" only when the phone button is checked, otherwise "email"; that includes
		// question mode, where neither phone nor email check below applies and only the username
		// is required.
		String isJudge;
		String user =et_forget_pwd_user.getText().toString();
		String phoneOrEmail =et_forget_pwd_phone.getText().toString();
		if(rb_forget_pwd_1.isChecked()){
			isJudge="mobile";
		}else{
			isJudge="email";
		}
		// Empty input is checked before format, so isMobileNO and isEmail only see non-empty text
		// for their own mode.
		if (TextUtils.isEmpty(user)) {
			makeText("请输入用户名");
		}else if(TextUtils.isEmpty(phoneOrEmail) && rb_forget_pwd_1.isChecked()){
			makeText("请输入手机号");
		}else if(!StringUtils.isMobileNO(phoneOrEmail)&&rb_forget_pwd_1.isChecked()){
			makeText("请输入正确的手机");
		}else if(TextUtils.isEmpty(phoneOrEmail) && rb_forget_pwd_2.isChecked()){
			makeText("请输入邮箱");
		}else if(!StringUtils.isEmail(phoneOrEmail)&&rb_forget_pwd_2.isChecked()){
			makeText("请输入正确的邮箱");
		} else {
			Utils.getUtils().showProgressDialog(getActivity());
			// Only the username and the phone or email text are sent; the chosen mode is passed on
			// only to the next screen.
			NetworkUtils.getNetworkUtils().ValidUserNameAndphoneOrEmail(user, phoneOrEmail, new HttpBack<String>() {
				@Override
				public void onSuccess(String result) {
					BaseBean bean = JSON.parseObject(result, BaseBean.class);
					JSONObject jo = JSON.parseObject(bean.getData());
					String status=jo.getString("status");
					// Only status "1" moves on; any other status leaves the user on this screen
					// with no message from this code.
					if("1".equals(status)){
						Intent intent=new Intent(getActivity(),ForgetPwd2UI.class);
						// Forwarded so ForgetPwd2UI can hide its layout for the "VipDataUI" flow.
						intent.putExtra("cla", getIntent().getStringExtra("cla"));//用于机构数据页面跳转
						intent.putExtra("user", user);
						intent.putExtra("phoneOrEmail", phoneOrEmail);
						intent.putExtra("isJudge", isJudge);
						startActivity(intent);
					}
				}
			});
		}
	}
}
