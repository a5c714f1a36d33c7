/*
 * Runs a registration screen. It loads a picture captcha and keeps the captcha's session id in the
 * image view's tag. Once the captcha is typed, it can send a phone or email verification code, and
 * it submits the company and contact form with both codes. Every send and the final submit read
 * the session id from that tag, so nothing proceeds until a captcha has loaded. Both send buttons
 * are greyed together while a request or countdown runs, and re-enabled together on failure or
 * when the countdown ends. A PopRegist popup anchored to the back bar appears at start and after a
 * successful registration, and its button is routed back through onClick.
 */
package com.elsanix.zhonghang.ui.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.CaptchaBean;
import com.elsanix.zhonghang.pop.PopRegist;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.web.WebUI;
import com.elsanix.zhonghang.utils.Base64Img;
import com.elsanix.zhonghang.utils.NetworkUtils;
import com.elsanix.zhonghang.utils.StringUtils;

@ContentView(R.layout.regist)
public class RegistUI extends BaseUI implements View.OnClickListener {

	/**
	 * Shows the captcha picture. Its tag carries the captcha session id and is null until the
	 * first captcha has loaded.
	 */
	@ViewInject(R.id.iv_regist)
	private ImageView iv_regist;

	// 校验码
	@ViewInject(R.id.et_regist_check)
	private EditText et_regist_check;
	@ViewInject(R.id.et_regist_code)
	private EditText et_regist_code;
	@ViewInject(R.id.et_regist_phone)
	private EditText et_regist_phone;
	@ViewInject(R.id.btn_regist_code)
	private Button btn_regist_code;
	@ViewInject(R.id.et_regist_email)
	private EditText et_regist_email;
	@ViewInject(R.id.btn_regist_ecode)
	private Button btn_regist_ecode;
	// end

	// 用户注册
	@ViewInject(R.id.et_regist_title)
	private EditText et_regist_title;
	@ViewInject(R.id.et_regist_title_en)
	private EditText et_regist_title_en;

	@ViewInject(R.id.et_regist_user)
	private EditText et_regist_user;
	@ViewInject(R.id.et_regist_pwd)
	private EditText et_regist_pwd;
	@ViewInject(R.id.et_regist_pwd2)
	private EditText et_regist_pwd2;
	@ViewInject(R.id.et_regist_name)
	private EditText et_regist_name;
	@ViewInject(R.id.rb_regist_man)
	private RadioButton rb_regist_man;
	@ViewInject(R.id.rb_regist_woman)
	private RadioButton rb_regist_woman;
	@ViewInject(R.id.et_regist_tel)
	private EditText et_regist_tel;
	@ViewInject(R.id.et_regist_fax)
	private EditText et_regist_fax;

	@ViewInject(R.id.et_regist_department)
	private EditText et_regist_department;
	@ViewInject(R.id.et_regist_post)
	private EditText et_regist_post;
	// end

	private PopRegist popRegist;
	@ViewInject(R.id.back)
	private RelativeLayout back;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("账号注册");
		// The popup needs the back bar as its anchor and this activity as its click listener
		// before prepareData shows it.
		popRegist = new PopRegist(back, getActivity());
		popRegist.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		// Passing null reuses the click handler to fetch the first captcha.
		changeOnClick(null);
		rb_regist_man.setChecked(true);
		// The popup appears after a 500 ms delay, and only if the activity is not already
		// finishing, since a popup cannot be attached to a window that is going away.
		MUtils.getMUtils().getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing()) {
					popRegist.showAsDropDown();
					popRegist.show(1);
				}
			}
		}, 500);
	}

	@OnClick(R.id.btn_regist_code)
	private void codeOnClick(View view) {
		String phone = et_regist_phone.getText().toString();
		String code = et_regist_check.getText().toString();
		// The checks run in order and only the first failure is reported. A null tag means there
		// is no captcha session yet.
		if (iv_regist.getTag() == null) {
			makeText("获取校验码失败");
		} else if (TextUtils.isEmpty(phone)) {
			makeText("请输入手机号");
		} else if (!StringUtils.isMobileNO(phone)) {
			makeText("请输入正确的手机号");
		} else if (TextUtils.isEmpty(code)) {
			makeText("请输入校验码");
		} else {
			// Both send buttons are disabled before the request, so a second tap cannot send a
			// duplicate code.
			showGray();
			Utils.getUtils().showProgressDialog(getActivity());
			// Sends channel "1" with the phone and an empty email, while the email path sends "2"
			// with those two fields swapped. The typed captcha and its session id go along with
			// either request.
			NetworkUtils.getNetworkUtils().ValidCode("1", phone, "", code, iv_regist.getTag().toString(), new HttpBack<String>() {
				@Override
				public void onSuccess(String result) {
					makeText("手机验证码发送成功");
					// Counts 60000 ms in 1000 ms ticks. The buttons stay grey until
					// MyCount.onFinish calls showBlue.
					MyCount time = new MyCount(60 * 1000, 1000);
					time.start();
					time.setBtn(btn_regist_code);
				}

				@Override
				public void onFailure(String error, String msg) {
					// On failure the buttons are re-enabled so the user can retry.
					super.onFailure(error, msg);
					showBlue();
				}
			});
		}
	}

	/**
	 * Same flow as codeOnClick, but it validates the email field and the countdown runs on the
	 * email button.
	 */
	@OnClick(R.id.btn_regist_ecode)
	private void ecodeOnClick(View view) {
		String email = et_regist_email.getText().toString();
		String code = et_regist_check.getText().toString();
		if (iv_regist.getTag() == null) {
			makeText("获取校验码失败");
		} else if (TextUtils.isEmpty(email)) {
			makeText("请输入邮箱");
		} else if (!StringUtils.isEmail(email)) {
			makeText("请输入正确的邮箱");
		} else if (TextUtils.isEmpty(code)) {
			makeText("请输入校验码");
		} else {
			showGray();
			Utils.getUtils().showProgressDialog(getActivity());
			NetworkUtils.getNetworkUtils().ValidCode("2", "", email, code, iv_regist.getTag().toString(), new HttpBack<String>() {
				@Override
				public void onSuccess(String result) {
					makeText("邮箱验证码发送成功");
					MyCount time = new MyCount(60 * 1000, 1000);
					time.start();
					time.setBtn(btn_regist_ecode);
				}

				@Override
				public void onFailure(String error, String msg) {
					super.onFailure(error, msg);
					showBlue();
				}
			});
		}
	}

	/**
	 * Re-enables both send buttons together, whichever one finished its countdown or failed.
	 */
	private void showBlue() {
		btn_regist_ecode.setEnabled(true);
		btn_regist_code.setEnabled(true);
		btn_regist_ecode.setClickable(true);
		btn_regist_code.setClickable(true);
		Drawable drawable = getResources().getDrawable(R.drawable.sp_blue_line_5);
		btn_regist_ecode.setCompoundDrawables(drawable, null, null, null);
		btn_regist_code.setCompoundDrawables(drawable, null, null, null);
	}

	private void showGray() {
		btn_regist_ecode.setEnabled(false);
		btn_regist_ecode.setClickable(false);
		btn_regist_code.setClickable(false);
		btn_regist_code.setEnabled(false);
		Drawable drawable = getResources().getDrawable(R.drawable.sp_gray_line_5);
		btn_regist_ecode.setCompoundDrawables(null, null, drawable, null);
		btn_regist_code.setCompoundDrawables(null, null, drawable, null);
	}

	@OnClick(R.id.iv_regist)
	private void changeOnClick(View view) {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().captchaForApp(new HttpBack<CaptchaBean>() {
			@Override
			public void onSuccess(CaptchaBean bean) {
				// Line breaks are removed from the Base64 text before GenerateImage receives it.
				// The captcha is then displayed from img.jpg under application.getPath().
				Base64Img.GenerateImage(bean.getImage().replaceAll("\r\n", ""));
				ImageLoader.getInstance().displayImage("file:///" + application.getPath() + "/img.jpg", iv_regist);
				// The tag is set only on success, so a failed fetch keeps the previous session id,
				// or null on first load.
				iv_regist.setTag(bean.getJsessionid());
			}
		});
	}

	/**
	 * The English company name, fax, department, post and mobile number are sent without any
	 * check. The password must equal its confirmation exactly, so an empty confirmation is
	 * rejected too.
	 */
	@OnClick(R.id.btn_regist_next)
	private void nextOnClick(View view) {
		String companyName = et_regist_title.getText().toString();//公司名称
		String companyNameEn = et_regist_title_en.getText().toString();//公司英文名称
		
		String userName = et_regist_user.getText().toString();//用户名
		String password = et_regist_pwd.getText().toString();//密码
		String confirmpassword = et_regist_pwd2.getText().toString();//重复密码
		String truename = et_regist_name.getText().toString();//姓名
		String sex;//性别
		// The man button is checked in prepareData, so sex is "0" unless it was unchecked, in
		// which case it is "1".
		if (rb_regist_man.isChecked()) {
			sex = "0";
		} else {
			sex = "1";
		}
		String tel = et_regist_tel.getText().toString();//固定电话
		String fax = et_regist_fax.getText().toString();//传真号
		String email = et_regist_email.getText().toString();//电子邮箱
		String departName = et_regist_department.getText().toString();//部门
		String duty = et_regist_post.getText().toString();//职务
		String mobile = et_regist_phone.getText().toString();//手机号
		String seccode = et_regist_check.getText().toString();//校验码
		String mobilecode = et_regist_code.getText().toString();//验证码
		if (iv_regist.getTag() == null) {
			makeText("获取校验码失败");
		} else if (TextUtils.isEmpty(companyName)) {
			makeText("请输入企业名称");
		} else if (TextUtils.isEmpty(userName)) {
			makeText("请输入用户名");
		} else if (TextUtils.isEmpty(password)) {
			makeText("请输入密码");
		} else if (!password.equals(confirmpassword)) {
			makeText("确认密码错误");
		} else if (TextUtils.isEmpty(truename)) {
			makeText("请输入姓名");
		} else if (TextUtils.isEmpty(tel)) {
			makeText("请输入固定电话");
		} else if (TextUtils.isEmpty(email)) {
			makeText("请输入电子邮箱");
		} else if (TextUtils.isEmpty(seccode)) {
			makeText("请输入校验码");
		} else if (TextUtils.isEmpty(mobilecode)) {
			makeText("请输入验证码");
		} else {
			Utils.getUtils().showProgressDialog(getActivity());
			NetworkUtils.getNetworkUtils().RegistBid(companyName, companyNameEn, userName, password, confirmpassword, truename, sex, tel, fax, email, departName, duty, mobile, seccode, mobilecode, iv_regist.getTag().toString(), new HttpBack<String>() {
				@Override
				public void onSuccess(String result) {
					// Mode 0 of the popup is shown after a successful registration, while
					// prepareData shows mode 1 on first entry.
					popRegist.showAsDropDown();
					popRegist.show(0);
				}
			});
		}
	}

	/**
	 * A countdown bound to one send button. btn must be set before the first tick, because onTick
	 * and onFinish both use it.
	 */
	class MyCount extends CountDownTimer {
		Button btn;

		public Button getBtn() {
			return btn;
		}

		public void setBtn(Button btn) {
			this.btn = btn;
		}

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn.setText("获取动态码");
			btn.setClickable(true);
			showBlue();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, rounded down: 45300 ms remaining shows 45.
			btn.setText((millisUntilFinished / 1000) + "秒后重发");
			btn.setClickable(false);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_pop_regist_continue:// 完善资料
			// The popup reuses one button. When its text reads 确定 it only closes the popup;
			// otherwise it leaves registration for the web page.
			if (TextUtils.equals("确定", popRegist.tv_pop_regist_continue.getText().toString())) {
				popRegist.dismiss();
			} else {
				// 继续操作
				UIManager.getInstance().popActivity(RegistChoiceUI.class);
				// RegistChoiceUI is removed from the app's activity stack and this screen is
				// finished before WebUI opens. finish only schedules teardown, so getActivity can
				// still start the new activity.
				back();
				Intent intent = new Intent(getActivity(), WebUI.class);
				intent.putExtra("url", "http://tender-portal.example/index.html");
				getActivity().startActivity(intent);
			}
			break;
		}
	}
}
