/*
 * Drives the member centre and the screens it opens: the member record, logout, settings with the
 * update check and cache size, feedback, help, keyword subscriptions and the data centre.
 * openVip() passes through the launcher and login to TAB3. The follow() here clicks and starts the
 * queued screen without waiting, so it expects the click to have queued the screen by the time
 * click() returns. rows() reads the adapter's data list past any header wrapper, so its counts
 * leave out header rows. Several tests compare the screens against what the server recorded, such
 * as opinions and subscribed keywords.
 */
package com.elsanix.zhonghang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.zhonghang.beans.DataDetailBean;
import com.elsanix.zhonghang.beans.SubscribeBean;
import com.elsanix.zhonghang.enums.EnumTAB;
import com.elsanix.zhonghang.pop.MustUpdatePopUtils;
import com.elsanix.zhonghang.ui.TabUI;
import com.elsanix.zhonghang.ui.home.HomeUI;
import com.elsanix.zhonghang.ui.login.LoginUI;
import com.elsanix.zhonghang.ui.notice.NoticeInfoUI;
import com.elsanix.zhonghang.ui.vip.*;
import com.elsanix.zhonghang.ui.vip.certification.CertificationUI;
import com.elsanix.zhonghang.ui.vip.help.HelpUI;
import com.elsanix.zhonghang.ui.vip.order.OrderUI;
import com.elsanix.zhonghang.ui.web.WebUI;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.xlist.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The member centre (TAB3) and the screens it opens. */
public class VipTest extends TestBase {

	/** From the launcher: logs in as test and opens TAB3. */
	private VipUI openVip() {
		start(TabUI.class, null);
		// Discards the screen TabUI launched, so the next read of the queue is the one the tab
		// switch causes.
		nextStarted();
		return vipTab("test", "123456");
	}

	/** Logs in, switches to TAB3 and waits for the member centre's record. */
	private VipUI vipTab(String user, String password) {
		login(user, password);
		// Switching through the static TabUI instance queues VipUI, and nextStarted() supplies its
		// intent.
		TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB3);
		final VipUI vip = start(VipUI.class, nextStarted());
		// The level text fills only once the member record has answered.
		waitFor(() -> text(vip, R.id.tv_vip_level).length() > 0);
		return vip;
	}

	/** Clicks a view and starts the screen it asked for, which must be cls. */
	private <T extends Activity> T follow(Activity from, int id, Class<T> cls) {
		click(from, id);
		// Unlike TestBase.follow(), this does not wait: a click that queues nothing leaves intent
		// null and fails here.
		Intent intent = nextStarted();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	private static List<?> rows(ListView list) {
		ListAdapter a = list.getAdapter();
		// XListView wraps its adapter with header and footer rows; unwrapping reaches the list of
		// data objects.
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		return ((BaseListAdapter<?>) a).getList();
	}

	private static TextView popView(PopupWindow pop, int id) {
		return (TextView) pop.getContentView().findViewById(id);
	}

	@Test
	public void memberCentreShowsTheUsersRecordAndOpensItsEntries() {
		VipUI vip = openVip();
		assertEquals("北京航联科技有限公司", text(vip, R.id.tv_vip_title));
		assertEquals("普通会员", text(vip, R.id.tv_vip_level));
		// The pattern accepts either 145 or 146 days.
		assertTrue(text(vip, R.id.tv_vip_service).matches("服务期限：14[56]天"));
		assertEquals("生效", text(vip, R.id.tv_vip_state));
		WebUI web = follow(vip, R.id.questionnaire_ll, WebUI.class);
		assertEquals("问卷调查", text(web, R.id.title));
		assertEquals("http://survey.example/questionnaire",
				shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
		follow(vip, R.id.order_ll, OrderUI.class);
		assertEquals("num", follow(vip, R.id.cer_num_ll, CertificationUI.class).getIntent().getStringExtra("type"));
		VipDataUI data = follow(vip, R.id.data_ll, VipDataUI.class);
		assertEquals("电子邮箱：test@bidder.example", text(data, R.id.email_tv));
		follow(data, R.id.upgrade_ll, UpgradeUI.class);
		assertEquals("问卷调查", text(start(QuestionnaireUI.class, null), R.id.title));

		// the member record's request fails: the key entry waits for it instead of crashing
		server.user("test").put("userId", "0");
		VipUI unknown = start(VipUI.class, null);
		settle();
		click(unknown, R.id.cer_num_ll);
		// With the record missing, the key entry started no screen.
		assertNull(nextStarted());
	}

	/** Logout: TAB1, then TAB3 asks for a login; the next user sees their own record. */
	@Test
	public void logoutAsksForLoginAgain() {
		VipDataUI data = follow(openVip(), R.id.data_ll, VipDataUI.class);
		click(data, R.id.logout);
		// Logout finishes the data screen, clears the user id and returns to HomeUI; TAB3 then
		// asks for LoginUI.
		assertTrue(data.isFinishing());
		assertNull(app.getUserBean().getUserId());
		assertEquals(HomeUI.class.getName(), nextStarted().getComponent().getClassName());
		TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB3);
		assertEquals(LoginUI.class.getName(), nextStarted().getComponent().getClassName());

		VipUI vip = vipTab("lisi", "abc12345");
		assertEquals("上海远航材料有限公司", text(vip, R.id.tv_vip_title));
		// The second user is a non-member, and the upgrade entry refuses with a toast and starts
		// nothing.
		assertEquals("非会员", text(vip, R.id.tv_vip_level));
		data = follow(vip, R.id.data_ll, VipDataUI.class);
		click(data, R.id.upgrade_ll);
		assertEquals("当前没有可升级或续费的订单", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void updateCheckAndClearingTheCache() throws Exception {
		// 2048 zero bytes in the cache directory: 2048 / 1024 = 2.00, shown as "2.00KB".
		FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img.tmp"));
		out.write(new byte[2048]);
		out.close();
		final VipSetUI set = follow(openVip(), R.id.set_ll, VipSetUI.class);
		assertEquals("2.00KB", text(set, R.id.clear_tv));
		// The version text comes from the update request, so the test waits for it.
		waitFor(() -> text(set, R.id.tv_vip_updata).length() > 0);
		assertEquals("有最新版本，请更新", text(set, R.id.tv_vip_updata));
		assertNull(nextStarted()); // not a forced update
		click(set, R.id.update);
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The update entry opens the package url in a viewer.
		assertEquals("http://files.example/app/zhonghang-1.0.1.apk", view.getDataString());
		// the forced-update pop-up shows its message, above the view it is anchored on
		View anchor = set.findViewById(R.id.update);
		// The pop-up is built directly here, not triggered by a forced update.
		MustUpdatePopUtils must = new MustUpdatePopUtils(anchor, set, R.layout.pop_update);
		must.setContent("请更新到1.0.1");
		must.showPopUp(anchor);
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		assertEquals("请更新到1.0.1", popView(pop, R.id.tv_pop_content).getText().toString());
		WindowManager.LayoutParams at = (WindowManager.LayoutParams) pop.getContentView().getRootView().getLayoutParams();
		int[] where = new int[2];
		anchor.getLocationOnScreen(where);
		assertTrue(at.height > 0);
		// The pop-up's bottom edge, y plus height, sits exactly at the anchor's top on screen.
		assertEquals(where[1], at.y + at.height);
		pop.dismiss();

		click(set, R.id.clear);
		// After clearing, the size reads "0K".
		assertEquals("0K", text(set, R.id.clear_tv));
		assertEquals("V1.0", text(follow(set, R.id.about, VipAboutUI.class), android.R.id.text1));
	}

	@Test
	public void feedbackSentAndRefusedWhenEmpty() {
		VipSetUI set = follow(openVip(), R.id.set_ll, VipSetUI.class);
		final FeedbackUI feedback = follow(set, R.id.feedback, FeedbackUI.class);
		click(feedback, R.id.tv_vip_feedback_sub);
		assertEquals("请输入意见和建议", ShadowToast.getTextOfLatestToast());
		// The empty submit is refused before anything reaches the server.
		assertTrue(server.opinions().isEmpty());
		// The ampersand checks that the text reaches the server unchanged.
		type(feedback, R.id.et_vip_feedback, "希望增加夜间模式 & 大字体");
		click(feedback, R.id.tv_vip_feedback_sub);
		waitFor(() -> feedback.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("希望增加夜间模式 & 大字体", server.opinions().get(0).getString("opinion"));
		// Every opinion from this screen carries the same fixed title.
		assertEquals("APP反馈", server.opinions().get(0).getString("title"));
	}

	/** HelpUI opens on 常见问题; the call needs CALL_PHONE. */
	@Test
	public void helpTabsAndTheCallOnceGranted() {
		final HelpUI help = follow(openVip(), R.id.help_ll, HelpUI.class);
		ListView common = (ListView) help.findViewById(R.id.xlv_common);
		assertTrue(common.isShown());
		// The third tab's input is absent until that tab is opened.
		assertNull(help.findViewById(R.id.et_customer));
		assertEquals(6, rows(common).size());
		click(help, R.id.rb_help_2);
		ListView download = (ListView) help.findViewById(R.id.xlv_download);
		assertTrue(download.isShown());
		assertFalse(common.isShown());
		assertEquals(3, rows(download).size());
		click(help, R.id.rb_help_3);
		assertFalse(download.isShown());
		assertTrue(help.findViewById(R.id.et_customer).isShown());

		click(help, R.id.tele_tv);
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		assertEquals("4006-000-000", popView(pop, R.id.tv_pop_content).getText().toString());
		// Without CALL_PHONE, confirming closes the pop-up and starts no call.
		popView(pop, R.id.tv_pop_confirm).performClick();
		assertFalse(pop.isShowing());
		assertNull(nextStarted());
		shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
		click(help, R.id.tele_tv);
		// The same pop object is confirmed again, so the second tap on the number reuses the same
		// PopupWindow.
		popView(pop, R.id.tv_pop_confirm).performClick();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4006-000-000", call.getDataString());

		click(help, R.id.btn_customer_submit);
		assertEquals("请输入意见和建议", ShadowToast.getTextOfLatestToast());
		type(help, R.id.et_customer, "电话打不通");
		click(help, R.id.btn_customer_submit);
		waitFor(() -> help.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("电话打不通", server.opinions().get(0).getString("opinion"));
	}

	@Test
	public void keywordAddedListedOpenedAndDeleted() {
		final SubscribeUI sub = follow(openVip(), R.id.subscribe_ll, SubscribeUI.class);
		final GridView grid = (GridView) sub.findViewById(R.id.mgv_subscribe);
		// test starts with two keywords; the added one is appended after them.
		waitFor(() -> grid.getAdapter().getCount() == 2);
		click(sub, R.id.add_tv);
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		popView(pop, R.id.et_pop_subscribe).setText("改造");
		popView(pop, R.id.tv_pop_subscribe).performClick();
		waitFor(() -> grid.getAdapter().getCount() == 3);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals("发动机,雷达,改造", server.user("test").getString("subscribeKey"));

		// Position 2 is the keyword just added.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		SubscribeListUI list = start(SubscribeListUI.class, nextStarted());
		assertEquals("改造", text(list, R.id.title));
		final XListView xlv = (XListView) list.findViewById(R.id.xml_subscribe_list);
		waitFor(() -> xlv.getAdapter() != null && rows(xlv).size() == 10);
		xlv.loadMore();
		// The first page holds 10 rows and loadMore adds 8: 10 + 8 = 18, each with the keyword in
		// its title.
		waitFor(() -> rows(xlv).size() == 18);
		for (Object row : rows(xlv)) {
			assertTrue(((SubscribeBean) row).getProjectTitle().contains("改造"));
		}
		// Position 1 is the first data row after the header, which is rows().get(0).
		xlv.performItemClick(null, 1, 1);
		Intent notice = nextStarted();
		assertEquals(NoticeInfoUI.class.getName(), notice.getComponent().getClassName());
		assertEquals(((SubscribeBean) rows(xlv).get(0)).getProjectID(), notice.getStringExtra("packageId"));

		// Deleting at position 0 removes the first keyword and leaves the other two in order.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_subscribe_item_del).performClick();
		waitFor(() -> grid.getAdapter().getCount() == 2);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("雷达,改造", server.user("test").getString("subscribeKey"));
	}

	@Test
	public void dataCentreCountersDetailListAndMonthFilter() {
		final DataCenterUI centre = follow(openVip(), R.id.data_center_ll, DataCenterUI.class);
		final ListView reports = (ListView) centre.findViewById(R.id.lv_data_center);
		// The counters and the three reports fill from the same answer.
		waitFor(() -> reports.getAdapter().getCount() == 3);
		assertEquals("12", text(centre, R.id.tv_data_center_buy));
		assertEquals("11", text(centre, R.id.tv_data_center_bid));
		assertEquals("11", text(centre, R.id.tv_data_center_select));
		assertEquals("1288000.00", text(centre, R.id.tv_data_center_price));

		reports.performItemClick(null, 0, 0);
		// Clicking a report opens its PDF url.
		assertEquals("http://docs.example/report/201605.pdf", nextStarted().getDataString());

		click(centre, R.id.tv_data_center_bid);
		// Only create() runs at first, so the observer is in place before start and resume send
		// the list requests.
		ActivityController<DataInforUI> screen = Robolectric.buildActivity(DataInforUI.class, nextStarted()).create();
		DataInforUI info = screen.get();
		final XListView xlv = (XListView) info.findViewById(R.id.xlv_data);
		// A one-element array lets the anonymous observer count changes; each answer that reaches
		// the list adds one.
		final int[] answers = {0};
		xlv.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				answers[0]++;
			}
		});
		screen.start().resume().visible();
		// page 1 is asked twice: by prepareData and by the list's listener
		waitFor(() -> answers[0] == 2);
		assertEquals(10, rows(xlv).size());
		assertEquals("参与投标", text(info, R.id.conut_tv));
		assertEquals("3500.00", text(info, R.id.tv_amount));
		xlv.loadMore();
		// The second page adds one row: 10 + 1 = 11.
		waitFor(() -> answers[0] == 3);
		assertEquals(11, rows(xlv).size());
		// Counts the June rows among all 11 before filtering, for comparison after the filter.
		int june = 0;
		for (Object row : rows(xlv)) {
			june += ((DataDetailBean) row).getTime().startsWith("16-06") ? 1 : 0;
		}
		// The row at position 1 opens its notice.
		xlv.getAdapter().getView(1, null, xlv).performClick();
		assertEquals(NoticeInfoUI.class.getName(), nextStarted().getComponent().getClassName());

		click(info, R.id.ll_right);
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		((NumberPicker) picker.findViewById(R.id.year)).setValue(2016);
		((NumberPicker) picker.findViewById(R.id.month)).setValue(6);
		picker.findViewById(R.id.tv_confirm).performClick();
		// The month filter's answer is the fourth change.
		waitFor(() -> answers[0] == 4);
		// The filtered list holds exactly the June rows counted before.
		assertEquals(june, rows(xlv).size());
		for (Object row : rows(xlv)) {
			assertTrue(((DataDetailBean) row).getTime().startsWith("16-06"));
		}
	}
}
