/*
 * Registration form for a 招标人 account, driven by an image captcha whose session id is kept in the
 * captcha ImageView's tag. The first captcha loads when the screen opens, and the same tap handler
 * loads a new one. The phone-code and email-code buttons and the final submit each check the form,
 * then send the typed captcha text together with that tag. A code request grays out both send
 * buttons, and a 60-second MyCount restores them. A successful registration opens PopRegist, whose
 * continue button comes back through onClick to close this screen and RegistChoiceUI.
 */
package com.elsanix.zhonghang.ui.login;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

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
import com.elsanix.zhonghang.utils.Base64Img;
import com.elsanix.zhonghang.utils.NetworkUtils;
import com.elsanix.zhonghang.utils.StringUtils;

/**
 * 招标人注册页面
 */
@ContentView(R.layout.regist_tender)
public class RegistTenderUI extends BaseUI implements View.OnClickListener {

	// 标题返回键
	@ViewInject(R.id.back)
	private RelativeLayout back;

	// 招标人名称
	@ViewInject(R.id.et_regist_tender_title)
	private EditText et_regist_tender_title;
	// 招标人名称(英文)
	@ViewInject(R.id.et_regist_tender_title_en)
	private EditText et_regist_tender_title_en;
	// 登录用户名
	@ViewInject(R.id.et_regist_tender_user)
	private EditText et_regist_tender_user;
	// 密码
	@ViewInject(R.id.et_regist_tender_pwd)
	private EditText et_regist_tender_pwd;
	// 确认密码
	@ViewInject(R.id.et_regist_tender_pwd2)
	private EditText et_regist_tender_pwd2;
	// 姓名
	@ViewInject(R.id.et_regist_tender_name)
	private EditText et_regist_tender_name;
	// 性别
	@ViewInject(R.id.rb_regist_tender_man)
	private RadioButton rb_regist_tender_man;
	@ViewInject(R.id.rb_regist_tender_woman)
	private RadioButton rb_regist_tender_woman;
	// 固定电话
	@ViewInject(R.id.et_regist_tender_tel)
	private EditText et_regist_tender_tel;
	// 传真
	@ViewInject(R.id.et_regist_tender_fax)
	private EditText et_regist_tender_fax;
	// 电子邮箱
	@ViewInject(R.id.et_regist_tender_email)
	private EditText et_regist_tender_email;
	// 所属部门
	@ViewInject(R.id.et_regist_tender_department)
	private EditText et_regist_tender_department;
	// 担任职务
	@ViewInject(R.id.et_regist_tender_post)
	private EditText et_regist_tender_post;
	// 手机号
	@ViewInject(R.id.et_regist_tender_phone)
	private EditText et_regist_tender_phone;
	// 验证码
	@ViewInject(R.id.et_regist_tender_code)
	private EditText et_regist_tender_code;
	// 获取手机验证码
	@ViewInject(R.id.btn_regist_tender_code)
	private Button btn_regist_tender_code;
	// 获取邮箱验证码
	@ViewInject(R.id.btn_regist_tender_ecode)
	private Button btn_regist_tender_ecode;
	// 校验码内容
	@ViewInject(R.id.et_regist_tender_check)
	private EditText et_regist_tender_check;
	// 校验码图片
	@ViewInject(R.id.iv_regist_tender)
	private ImageView iv_regist_tender;

	@Override
	protected void back() {
		// Only finishes this activity; onClick pops RegistChoiceUI itself before calling this.
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("招标人注册");

		// The popup is anchored to the back view and reports clicks to this activity, so its
		// continue button reaches onClick below.
		popRegist = new PopRegist(back, getActivity());
		popRegist.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		// Loads the first captcha by reusing the click handler, which ignores its null view.
		// Selecting the man button gives nextOnClick a default sex of "0".
		changeOnClick(null);
		rb_regist_tender_man.setChecked(true);
	}

	@OnClick(R.id.btn_regist_tender_code)
	private void codeOnClick(View v) {
		String tel = et_regist_tender_phone.getText().toString();
		String code = et_regist_tender_check.getText().toString();

		// The tag is set only in changeOnClick's onSuccess, so null means no captcha has loaded
		// yet. Checks run in order and only the first failing one shows its message.
		if (iv_regist_tender.getTag() == null) {
			makeText("获取校验码失败");
		} else if (TextUtils.isEmpty(tel)) {
			makeText("请输入手机号");
		} else if (!StringUtils.isMobileNO(tel)) {
			makeText("请输入正确的手机号");
		} else if (TextUtils.isEmpty(code)) {
			makeText("请输入校验码");
		} else {
			// Both send buttons go gray and unclickable before the request, so neither code can be
			// requested twice. On failure showBlue restores them; on success they stay gray until
			// the countdown finishes.
			showGray();
			Utils.getUtils().showProgressDialog(getActivity());
			// "1" asks for a phone code with an empty email, while ecodeOnClick passes "2" with an
			// empty phone. Both send the captcha text and the captcha session id.
			NetworkUtils.getNetworkUtils().ValidCode("1", tel, "", code, iv_regist_tender.getTag().toString(), new HttpBack<String>() {
				@Override
				public void onSuccess(String t) {
					makeText("手机验证码发送成功");
					// 60 000 ms counted in 1000 ms steps. setBtn must be set before any tick runs,
					// because onTick and onFinish use btn without a null check.
					MyCount time = new MyCount(60 * 1000, 1000);
					time.start();
					time.setBtn(btn_regist_tender_code);
				}

				@Override
				public void onFailure(String error, String msg) {
					super.onFailure(error, msg);
					showBlue();
				}
			});
		}
	}

	@OnClick(R.id.btn_regist_tender_ecode)
	private void ecodeOnClick(View v) {
		String email = et_regist_tender_email.getText().toString();
		String code = et_regist_tender_check.getText().toString();

		if (iv_regist_tender.getTag() == null) {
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
			// Same flow as codeOnClick, but sending type "2" and the email address.
			NetworkUtils.getNetworkUtils().ValidCode("2", "", email, code, iv_regist_tender.getTag().toString(), new HttpBack<String>() {
				@Override
				public void onSuccess(String t) {
					makeText("邮箱验证码发送成功");
					MyCount time = new MyCount(60 * 1000, 1000);
					time.start();
					time.setBtn(btn_regist_tender_ecode);
				}

				@Override
				public void onFailure(String error, String msg) {
					super.onFailure(error, msg);
					showBlue();
				}
			});
		}
	}

	@OnClick(R.id.iv_regist_tender)
	private void changeOnClick(View v) {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().captchaForApp(new HttpBack<CaptchaBean>() {
			@Override
			public void onSuccess(CaptchaBean t) {
				// The Base64 image text has its CRLF breaks removed before decoding. The display
				// then reads img.jpg under the application path, so it depends on GenerateImage
				// having written that file.
				Base64Img.GenerateImage(t.getImage().replaceAll("\r\n", ""));
				ImageLoader.getInstance().displayImage("file:///" + application.getPath() + "/img.jpg", iv_regist_tender);
				// Each refresh replaces the session id, so a captcha answer typed for an older
				// image goes out with the new id.
				iv_regist_tender.setTag(t.getJsessionid());
			}
		});
	}

	@OnClick(R.id.btn_regist_tender_next)
	private void nextOnClick(View v) {
		String companyName = et_regist_tender_title.getText().toString();
		String companyNameEn = et_regist_tender_title_en.getText().toString();
		String userName = et_regist_tender_user.getText().toString();
		String password = et_regist_tender_pwd.getText().toString();
		String confirm_password = et_regist_tender_pwd2.getText().toString();
		String realName = et_regist_tender_name.getText().toString();
		// Sex is "0" when the man button is checked and "1" otherwise; prepareData checks man
		// first.
		String sex;
		if (rb_regist_tender_man.isChecked()) {
			sex = "0";
		} else {
			sex = "1";
		}
		String telephone = et_regist_tender_tel.getText().toString();
		String fax = et_regist_tender_fax.getText().toString();
		String email = et_regist_tender_email.getText().toString();
		String department = et_regist_tender_department.getText().toString();
		String post = et_regist_tender_post.getText().toString();
		String phone = et_regist_tender_phone.getText().toString();
		String mobilecode = et_regist_tender_code.getText().toString();
		String seccode = et_regist_tender_check.getText().toString();
		// English name, fax, department and post are never checked and may be sent empty. The
		// captcha text is checked before the phone code.
		if (iv_regist_tender.getTag() == null) {
			makeText("获取校验码失败");
		} else if (TextUtils.isEmpty(companyName)) {
			makeText("请输入企业名称");
		} else if (TextUtils.isEmpty(userName)) {
			makeText("请输入用户名");
		} else if (TextUtils.isEmpty(password)) {
			makeText("请输入密码");
		} else if (!password.equals(confirm_password)) {
			makeText("确认密码错误");
		} else if (TextUtils.isEmpty(realName)) {
			makeText("请输入姓名");
		} else if (TextUtils.isEmpty(telephone)) {
			makeText("请输入固定电话");
		} else if (TextUtils.isEmpty(email)) {
			makeText("请输入电子邮箱");
		} else if (TextUtils.isEmpty(phone)) {
			makeText("请输入手机号");
		} else if (TextUtils.isEmpty(seccode)) {
			makeText("请输入校验码");
		} else if (TextUtils.isEmpty(mobilecode)) {
			makeText("请输入验证码");
		} else {
			Utils.getUtils().showProgressDialog(getActivity());
			NetworkUtils
					.getNetworkUtils()
					.RegistTender(companyName, companyNameEn, userName, password, confirm_password, realName, sex, telephone, fax, email,
							department, post, phone, seccode, mobilecode, iv_regist_tender.getTag().toString(), new HttpBack<String>() {
								@Override
								public void onSuccess(String t) {
									// Only success is overridden; failure falls back to HttpBack's
									// default handling.
									popRegist.showAsDropDown();
								}
							});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Continuing removes RegistChoiceUI through UIManager, then finishes this screen, so the
		// user leaves both registration screens.
		case R.id.tv_pop_regist_continue:
			UIManager.getInstance().popActivity(RegistChoiceUI.class);
			back();
			break;
		default:
			break;
		}
	}

	/**
	 * 可点击状态
	 */
	private void showBlue() {
		// Re-enables both send buttons together, whichever request failed or whichever countdown
		// ended.
		btn_regist_tender_ecode.setClickable(true);
		btn_regist_tender_code.setClickable(true);
		// setCompoundDrawables draws using the drawable's current bounds, so bounds are set to its
		// minimum size first. The same drawable instance sits on the right of both buttons.
		Drawable drawable = getResources().getDrawable(R.drawable.sp_blue_line_5);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		btn_regist_tender_code.setCompoundDrawables(null, null, drawable, null);
		btn_regist_tender_ecode.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * 不可点击状态
	 */
	private void showGray() {
		btn_regist_tender_ecode.setClickable(false);
		btn_regist_tender_code.setClickable(false);
		// Mirrors showBlue with the grey line drawable; the two methods always change both buttons
		// as a pair.
		Drawable drawable = getResources().getDrawable(R.drawable.sp_grey_line_5);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		btn_regist_tender_code.setCompoundDrawables(null, null, drawable, null);
		btn_regist_tender_ecode.setCompoundDrawables(null, null, drawable, null);
	}

	private PopRegist popRegist;

	/**
	 * Countdown tied to one send button: it shows the seconds left and keeps that button
	 * unclickable until it finishes.
	 */
	class MyCount extends CountDownTimer {
		Button btn;

		/**
		 * @return the btn
		 */
		public Button getBtn() {
			return btn;
		}

		/**
		 * @param btn
		 *            the btn to set
		 */
		public void setBtn(Button btn) {
			this.btn = btn;
		}

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the label and clickability of this button, then showBlue re-enables the
			// other send button and swaps both drawables back to blue.
			btn.setText("获取动态码");
			btn.setClickable(true);
			showBlue();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59 400 ms left shows "59秒后重发". Setting unclickable on
			// every tick keeps the button locked for the whole minute.
			btn.setText(millisUntilFinished / 1000 + "秒后重发");
			btn.setClickable(false);
		}
	}
}
