/*
 * Drives the registration and password-reset screens under Robolectric against the server object.
 * It checks the app side (toasts, started intents, finishing activities, button states) and the
 * server side (stored users, issued codes, request URIs).
 */
package com.elsanix.zhonghang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.elsanix.zhonghang.ui.login.ForgetPwd2UI;
import com.elsanix.zhonghang.ui.login.ForgetPwdUI;
import com.elsanix.zhonghang.ui.login.LoginUI;
import com.elsanix.zhonghang.ui.login.RegistChoiceUI;
import com.elsanix.zhonghang.ui.login.RegistInfoUI;
import com.elsanix.zhonghang.ui.login.RegistTenderUI;
import com.elsanix.zhonghang.ui.login.RegistUI;
import com.elsanix.zhonghang.ui.web.WebUI;
import com.lidroid.mutils.network.HttpEngine;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Registering as a bidder or a tenderer, and resetting a forgotten password, through the screens. */
public class AccountTest extends TestBase {

	/** Clicks and waits for the toast it brings (a check or the replacement's answer). */
	private String toastAfter(Activity activity, int id) {
		// Clearing first means waitFor only accepts the toast this click produces. Otherwise an
		// earlier toast would satisfy it at once.
		ShadowToast.reset();
		click(activity, id);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for the captcha, types its text and asks for a code at phoneOrEmail; returns that code. */
	private String askCode(Activity ui, int image, int check, int field, int button, String phoneOrEmail) {
		final View iv = ui.findViewById(image);
		// The screen sets the image's tag once the captcha is loaded. server.captchaText turns
		// that tag into the text to type.
		waitFor(() -> iv.getTag() != null);
		type(ui, check, server.captchaText(iv.getTag().toString()));
		type(ui, field, phoneOrEmail);
		// Waiting for the toast ensures the server has issued the code before lastCode reads it.
		toastAfter(ui, button);
		return server.lastCode(phoneOrEmail);
	}

	private void fillBidder(RegistUI ui, String user, String code) {
		type(ui, R.id.et_regist_title, "星河电子");
		type(ui, R.id.et_regist_user, user);
		type(ui, R.id.et_regist_pwd, "pw123456");
		type(ui, R.id.et_regist_pwd2, "pw123456");
		type(ui, R.id.et_regist_name, "王五");
		type(ui, R.id.et_regist_tel, "010-88886666");
		type(ui, R.id.et_regist_code, code);
	}

	private void clickPopupContinue() {
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		pop.getContentView().findViewById(R.id.tv_pop_regist_continue).performClick();
		idle();
	}

	@Test
	public void bidderRegistersFromLoginThenLogsIn() {
		LoginUI login = start(LoginUI.class, null);
		click(login, R.id.tv_login_regist);
		RegistChoiceUI choice = follow(RegistChoiceUI.class);
		click(choice, R.id.bt_regist_choice_duan);
		RegistUI ui = follow(RegistUI.class);
		assertEquals("账号注册", text(ui, R.id.title));
		// The bidder screen is asked for an email code here.
		String code = askCode(ui, R.id.iv_regist, R.id.et_regist_check, R.id.et_regist_email, R.id.btn_regist_ecode, "wang@star.example");
		assertEquals("邮箱验证码发送成功", ShadowToast.getTextOfLatestToast());
		fillBidder(ui, "wangwu", code);
		// '&' and '=' stay inside their values
		type(ui, R.id.et_regist_title, "星河 & 电子");
		type(ui, R.id.et_regist_pwd, "pw&12=3456");
		type(ui, R.id.et_regist_pwd2, "pw&12=3456");
		click(ui, R.id.btn_regist_next);
		// Waits for both the stored user and the success popup before going on.
		waitFor(() -> server.user("wangwu") != null && shadowOf(app).getLatestPopupWindow() != null);
		// The bidder screen stores role "1"; the tenderer screen below stores "2".
		assertEquals("1", server.user("wangwu").getString("role"));
		assertEquals("星河 & 电子", server.companyOf("wangwu").getString("name"));
		clickPopupContinue();
		// Continue must close both registration screens and open WebUI with the portal url.
		assertTrue(ui.isFinishing());
		assertTrue(choice.isFinishing());
		Intent web = nextStarted();
		assertEquals(WebUI.class.getName(), web.getComponent().getClassName());
		assertEquals("http://tender-portal.example/index.html", web.getStringExtra("url"));

		assertTrue(login("wangwu", "pw&12=3456").isFinishing());
		assertEquals(server.user("wangwu").getString("userId"), app.getUserBean().getUserId());
		// passwords travel in the request body, never in a URL
		for (String uri : server.requestUris()) {
			assertFalse(uri, uri.contains("assword"));
		}
	}

	@Test
	public void tendererRegisters() {
		RegistChoiceUI choice = start(RegistChoiceUI.class, null);
		click(choice, R.id.bt_regist_choice_tou);
		RegistTenderUI ui = follow(RegistTenderUI.class);
		// The tenderer screen is asked for a phone code.
		String code = askCode(ui, R.id.iv_regist_tender, R.id.et_regist_tender_check, R.id.et_regist_tender_phone,
				R.id.btn_regist_tender_code, "13712345678");
		assertEquals("手机验证码发送成功", ShadowToast.getTextOfLatestToast());
		type(ui, R.id.et_regist_tender_title, "航天研究所");
		type(ui, R.id.et_regist_tender_user, "zhaoliu");
		type(ui, R.id.et_regist_tender_pwd, "tz654321");
		type(ui, R.id.et_regist_tender_pwd2, "tz654321");
		type(ui, R.id.et_regist_tender_name, "赵六");
		type(ui, R.id.et_regist_tender_tel, "010-66668888");
		type(ui, R.id.et_regist_tender_email, "zhao@inst.example");
		type(ui, R.id.et_regist_tender_code, code);
		click(ui, R.id.btn_regist_tender_next);
		waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
		assertEquals("2", server.user("zhaoliu").getString("role"));
		assertEquals("13712345678", server.user("zhaoliu").getString("mobile"));
		clickPopupContinue();
		assertTrue(ui.isFinishing());
		assertTrue(choice.isFinishing());
		assertTrue(login("zhaoliu", "tz654321").isFinishing());
	}

	@Test
	public void registrationChecksShowTheirMessagesAndCreateNothing() {
		RegistUI ui = start(RegistUI.class, null);
		waitFor(() -> ui.findViewById(R.id.iv_regist).getTag() != null);
		// With every field empty, the first check to fail is the company name.
		assertEquals("请输入企业名称", toastAfter(ui, R.id.btn_regist_next));
		type(ui, R.id.et_regist_check, "x");
		// Ten digits fail the 11-digit mobile pattern.
		type(ui, R.id.et_regist_phone, "1380013800");
		assertEquals("请输入正确的手机号", toastAfter(ui, R.id.btn_regist_code));
		type(ui, R.id.et_regist_email, "wang.star.example");
		assertEquals("请输入正确的邮箱", toastAfter(ui, R.id.btn_regist_ecode));
		// a wrong captcha: the replacement refuses, and both code buttons can be used again
		type(ui, R.id.et_regist_email, "wang@star.example");
		type(ui, R.id.et_regist_check, "wrong");
		// A refused captcha records no code for the address and must enable both code buttons
		// again.
		assertEquals("图形验证码错误", toastAfter(ui, R.id.btn_regist_ecode));
		assertNull(server.lastCode("wang@star.example"));
		assertTrue(ui.findViewById(R.id.btn_regist_code).isEnabled());
		assertTrue(ui.findViewById(R.id.btn_regist_ecode).isEnabled());
		// a wrong code
		String code = askCode(ui, R.id.iv_regist, R.id.et_regist_check, R.id.et_regist_email, R.id.btn_regist_ecode, "wang@star.example");
		// Picks a six-digit code that is sure to differ from the real one.
		fillBidder(ui, "wangwu", code.equals("000000") ? "111111" : "000000");
		type(ui, R.id.et_regist_pwd2, "other");
		// The password confirmation is checked before the code. The next two steps show the code
		// error once the confirmation matches.
		assertEquals("确认密码错误", toastAfter(ui, R.id.btn_regist_next));
		type(ui, R.id.et_regist_pwd2, "pw123456");
		assertEquals("短信或邮箱验证码错误", toastAfter(ui, R.id.btn_regist_next));
		// None of the refused attempts may have created the account.
		assertNull(server.user("wangwu"));
		// the tenderer screen also needs the phone number
		RegistTenderUI tender = start(RegistTenderUI.class, null);
		waitFor(() -> tender.findViewById(R.id.iv_regist_tender).getTag() != null);
		for (int id : new int[] {R.id.et_regist_tender_title, R.id.et_regist_tender_user, R.id.et_regist_tender_pwd,
				R.id.et_regist_tender_pwd2, R.id.et_regist_tender_name, R.id.et_regist_tender_tel, R.id.et_regist_tender_email}) {
			// Every field except the phone gets the same value, which also passes as an email. The
			// only thing missing is the phone number.
			type(tender, id, "a@b.example");
		}
		assertEquals("请输入手机号", toastAfter(tender, R.id.btn_regist_tender_next));
	}

	@Test
	public void codeButtonsWaitOutTheCountdownThenComeBack() {
		RegistUI ui = start(RegistUI.class, null);
		askCode(ui, R.id.iv_regist, R.id.et_regist_check, R.id.et_regist_phone, R.id.btn_regist_code, "13712345678");
		View code = ui.findViewById(R.id.btn_regist_code), ecode = ui.findViewById(R.id.btn_regist_ecode);
		// Three seconds in, the countdown is running, and neither code button is clickable while
		// it counts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(text(ui, R.id.btn_regist_code).endsWith("秒后重发"));
		assertFalse(code.isClickable() || ecode.isClickable());
		// 63 seconds in total is past the countdown, so the label and both buttons come back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取动态码", text(ui, R.id.btn_regist_code));
		assertTrue(code.isEnabled() && code.isClickable() && ecode.isEnabled() && ecode.isClickable());

		RegistTenderUI tender = start(RegistTenderUI.class, null);
		askCode(tender, R.id.iv_regist_tender, R.id.et_regist_tender_check, R.id.et_regist_tender_email,
				R.id.btn_regist_tender_ecode, "zhao@inst.example");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(tender.findViewById(R.id.btn_regist_tender_ecode).isClickable());
		assertFalse(tender.findViewById(R.id.btn_regist_tender_code).isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(tender.findViewById(R.id.btn_regist_tender_code).isClickable());
	}

	@Test
	public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
		LoginUI login = start(LoginUI.class, null);
		click(login, R.id.tv_login_forget);
		ForgetPwdUI step1 = follow(ForgetPwdUI.class);
		type(step1, R.id.et_forget_pwd_user, "test");
		type(step1, R.id.et_forget_pwd_phone, "13800138000");
		click(step1, R.id.tv_forget_pwd_next);
		ForgetPwd2UI step2 = follow(ForgetPwd2UI.class);
		click(step2, R.id.tv_forget_pwd2_code);
		// Also waits until HttpEngine has no pending requests, so the screen has handled the send
		// response before the code is typed.
		waitFor(() -> server.lastCode("13800138000") != null && HttpEngine.pending() == 0);
		type(step2, R.id.et_forget_pwd2_code, server.lastCode("13800138000"));
		type(step2, R.id.et_forget_pwd2_pwd, "new654321");
		type(step2, R.id.et_forget_pwd2_pwd2, "new654321");
		assertEquals("修改成功", toastAfter(step2, R.id.tv_forget_pwd2_submit));
		assertTrue(step2.isFinishing());
		assertTrue(step1.isFinishing());

		ShadowToast.reset();
		// The old password no longer logs in, so that login screen does not finish.
		assertFalse(login("test", "123456").isFinishing());
		assertTrue(login("test", "new654321").isFinishing());
	}

	@Test
	public void resetChecksRefuseAndChangeNothing() {
		ForgetPwdUI step1 = start(ForgetPwdUI.class, null);
		assertEquals("请输入用户名", toastAfter(step1, R.id.tv_forget_pwd_next));
		type(step1, R.id.et_forget_pwd_user, "test");
		// In email mode (rb_forget_pwd_2), "test@bidder" fails the email pattern because the
		// domain has no dot part.
		type(step1, R.id.et_forget_pwd_phone, "test@bidder");
		click(step1, R.id.rb_forget_pwd_2);
		assertEquals("请输入正确的邮箱", toastAfter(step1, R.id.tv_forget_pwd_next));
		type(step1, R.id.et_forget_pwd_phone, "lisi@supplier.example");
		// A well-formed email that does not belong to this user is refused by the server.
		assertEquals("用户名与手机号或邮箱不匹配", toastAfter(step1, R.id.tv_forget_pwd_next));
		// None of the refusals may start the next step.
		assertNull(nextStarted());
		type(step1, R.id.et_forget_pwd_phone, "test@bidder.example");
		click(step1, R.id.tv_forget_pwd_next);
		ForgetPwd2UI step2 = follow(ForgetPwd2UI.class);
		click(step2, R.id.tv_forget_pwd2_code);
		waitFor(() -> server.lastCode("test@bidder.example") != null && HttpEngine.pending() == 0);
		// The leading x makes the code wrong while keeping it non-empty.
		type(step2, R.id.et_forget_pwd2_code, "x" + server.lastCode("test@bidder.example"));
		type(step2, R.id.et_forget_pwd2_pwd, "new654321");
		type(step2, R.id.et_forget_pwd2_pwd2, "new654322");
		assertEquals("确认密码与密码不一致", toastAfter(step2, R.id.tv_forget_pwd2_submit));
		type(step2, R.id.et_forget_pwd2_pwd2, "new654321");
		assertEquals("验证码错误", toastAfter(step2, R.id.tv_forget_pwd2_submit));
		assertFalse(step2.isFinishing());
		// After both refusals the stored password must still be the original.
		assertEquals("123456", server.user("test").getString("password"));
	}

	@Test
	public void registInfoOpensAndSwitchesBetweenDomesticAndForeign() {
		RegistInfoUI ui = start(RegistInfoUI.class, null);
		assertEquals("机构注册信息", text(ui, R.id.title));
		// Choosing rb_regist_info_no must show the ll_regist_info_id1 block.
		click(ui, R.id.rb_regist_info_no);
		assertEquals(View.VISIBLE, ui.findViewById(R.id.ll_regist_info_id1).getVisibility());
		// rb_regist_info_out shows the out block and hides the in block.
		click(ui, R.id.rb_regist_info_out);
		assertEquals(View.VISIBLE, ui.findViewById(R.id.ll_regist_info_out).getVisibility());
		assertEquals(View.GONE, ui.findViewById(R.id.ll_regist_info_in).getVisibility());
	}
}
