/*
 * Drives the tender purchase, the payment screens and the three order tabs against the backend
 * server that TestBase resets before each test. Each test logs in, opens a screen with start() or
 * takes the one the last click launched, and then checks both the UI and the orders the server
 * recorded. Alipay answers as it otherwise would unless a test sets ShadowPayTask.paid, which
 * resetBilling clears again. UnionPay runs through unionPay(), which executes the PayActivity that
 * the screen requested. The helpers wait for requests to answer before a test reads text or list
 * rows.
 */
package com.elsanix.zhonghang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.zhonghang.ui.PayCaUI;
import com.elsanix.zhonghang.ui.PayFaildeUI;
import com.elsanix.zhonghang.ui.PayUI;
import com.elsanix.zhonghang.ui.TabUI;
import com.elsanix.zhonghang.ui.home.HomeUI;
import com.elsanix.zhonghang.ui.notice.BuyTenderUI;
import com.elsanix.zhonghang.ui.notice.NoticeInfoUI;
import com.elsanix.zhonghang.ui.vip.certification.PaySuccessUI;
import com.elsanix.zhonghang.ui.vip.order.KeyInfoUI;
import com.elsanix.zhonghang.ui.vip.order.OrderAuthUI;
import com.elsanix.zhonghang.ui.vip.order.OrderBidUI;
import com.elsanix.zhonghang.ui.vip.order.OrderKeyUI;
import com.elsanix.zhonghang.ui.vip.order.OrderUI;
import com.elsanix.zhonghang.ui.vip.order.TenderPayUI;
import com.elsanix.zhonghang.ui.web.WebUI;
import com.elsanix.zhonghang.utils.NetworkUtils;
import com.lidroid.mutils.network.HttpBack;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Buying a tender document, paying (billing stand-ins answer unpaid; a test makes Alipay answer paid through ShadowPayTask), and the orders. */
public class OrderTest extends TestBase {
	/**
	 * paid is static, so one value is shared by every test in the run; clearing it after each test
	 * keeps one test's paid answer from reaching the next.
	 */
	@After
	public void resetBilling() {
		ShadowPayTask.paid = false;
	}

	/** Follows the UnionPay stand-in: runs the PayActivity the screen started and hands its result back. */
	private void unionPay(Activity screen) {
		ShadowActivity shadow = shadowOf(screen);
		// The one-element array lets the lambda store what it found, because a local that a lambda
		// captures must be effectively final.
		ShadowActivity.IntentForResult[] sent = new ShadowActivity.IntentForResult[1];
		// Polls until the screen has asked for PayActivity. Each call takes one entry off the
		// started queue, so the result is kept instead of being read again.
		waitFor(() -> (sent[0] = shadow.getNextStartedActivityForResult()) != null);
		// PayActivity gets the same intent the screen sent, so it sees the data the screen passed;
		// setup() takes it through its start so it can set a result.
		Activity pay = Robolectric.buildActivity(PayActivity.class, sent[0].intent).setup().get();
		// Delivers PayActivity's result code and intent to the screen as a returning activity
		// would; idle() then lets the screen react, for example by starting PayFaildeUI.
		shadow.receiveResult(sent[0].intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		idle();
	}

	private void clickPop(int id) {
		// The latest pop-up is the one the previous click showed; the id picks one of its entries.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id).performClick();
		idle();
	}

	private NoticeInfoUI notice(String packageId) {
		// The url carries the logged-in user's id, so every caller logs in before opening a
		// notice.
		Intent in = new Intent().putExtra("packageId", packageId).putExtra("url", app.getString(R.string.service_host_address)
				+ "ebidding/BulletinAction.do?no_sitemesh&method=bullectinMsg&c=true&userId=" + app.getUserBean().getUserId()
				+ "&type=2&msgType=01&packageId=" + packageId);
		final NoticeInfoUI notice = start(NoticeInfoUI.class, in);
		// The title is filled only once the notice details have answered, so the buy button is not
		// clicked on an empty screen.
		waitFor(() -> text(notice, R.id.tv_notice_info_title).length() > 0);
		return notice;
	}

	private BuyTenderUI buyForm() {
		// follow() checks that the last click started BuyTenderUI. The sum filling in shows that
		// the document's details arrived before any field is typed.
		final BuyTenderUI buy = follow(BuyTenderUI.class);
		waitFor(() -> text(buy, R.id.tv_order_bid_sum).length() > 0);
		// Fills the fields the tests rely on with valid values, so a test can break one field and
		// see that field's own refusal.
		type(buy, R.id.tv_order_bid_buildename, "北京航联科技有限公司");
		type(buy, R.id.tv_order_bid_name, "王五");
		type(buy, R.id.tv_order_bid_phone, "13700137000");
		type(buy, R.id.tv_order_bid_email, "wangwu@bidder.example");
		type(buy, R.id.tv_order_bid_fax, "010-64001235");
		type(buy, R.id.et_invoice_phone, "13800138000");
		return buy;
	}

	/** The list once it holds count rows (an XListView counts its header row). */
	private ListView rows(Activity screen, int id, int count) {
		final ListView list = (ListView) screen.findViewById(id);
		// The adapter is set only when the list request answers; the null check covers the time
		// before that.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	private View row(ListView list, int position) {
		// No convertView is passed, so the row is bound fresh from position's data alone.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void tenderBoughtFromNoticeEndsUnpaidAndRetryReopensSameOrder() {
		start(TabUI.class, null);
		// Drops whatever TabUI launched on start, so later reads of the started queue see only
		// screens this purchase caused.
		nextStarted();
		login("test", "123456");
		NoticeInfoUI notice = notice("1101");
		click(notice, R.id.tv_notice_info_buy);
		BuyTenderUI buy = buyForm();
		click(buy, R.id.btn_order_bid_pay);
		TenderPayUI pay = follow(TenderPayUI.class);
		// get(0) is taken as the order this purchase just created.
		JSONObject order = server.orders("test").get(0);
		assertEquals("待支付", order.getString("status"));
		assertEquals("王五", order.getString("linkName"));
		// The payment screen must carry the new order's number, which the retry below compares
		// against.
		assertEquals(order.getString("orderNo"), pay.getIntent().getStringExtra("orderNum"));
		// The amount from the server order appears inside the confirm button's text.
		assertEquals("确认付款￥" + order.getString("amount") + "元", text(pay, R.id.tv_certification_num_next));

		click(pay, R.id.b_yes); // Alipay, answers cancelled
		PayFaildeUI failed = follow(PayFaildeUI.class);
		click(failed, R.id.again_pay);
		TenderPayUI again = follow(TenderPayUI.class);
		// The retry reopens payment for the same order number instead of creating a new order.
		assertEquals(order.getString("orderNo"), again.getIntent().getStringExtra("orderNum"));
		click(again, R.id.rl_ali_pay); // UnionPay, answers cancel
		click(again, R.id.b_yes);
		// PayActivity's result reports a cancel, which leads to the failure screen.
		unionPay(again);
		failed = follow(PayFaildeUI.class);
		// After the UnionPay attempt the server shows a status other than unpaid, so the attempt
		// reached the server even though payment failed.
		assertEquals("支付中", server.orders("test").get(0).getString("status"));

		click(failed, R.id.pay_failed_back);
		// Back from the failure screen closes the whole purchase stack (the failure, notice and
		// form screens) and then starts HomeUI.
		assertTrue(failed.isFinishing() && notice.isFinishing() && buy.isFinishing());
		assertEquals(HomeUI.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void membershipOrderPaidReachesSuccessAndShowsPaid() {
		login("lisi", "abc12345");
		// Sends the membership application directly with an empty callback, so the test waits on
		// the server's order list rather than on any screen; 800.00 is the amount later shown as
		// the sum.
		NetworkUtils.getNetworkUtils().addMember("5", "1", "0", "20", "10", "1", "上海远航材料有限公司", "", "", "", "", "", "", "",
				"0.00", "800.00", "0.00", "0.00", "", "", "800.00", "", "", "", "", "", "", "", new HttpBack<String>() {});
		waitFor(() -> !server.orders("lisi").isEmpty());
		// The approval is made on the server, so that the order list shows the order as awaiting
		// payment.
		server.approve("lisi");
		OrderUI orders = start(OrderUI.class, null);
		click(orders, R.id.rb_order_2);
		// Two rows are the header plus this one order, so position 1 is the new order.
		View pending = row(rows(orders, R.id.xlv_order_auth, 2), 1);
		View badge = pending.findViewById(R.id.tv_order_auth_item_status);
		assertEquals("待支付", ((TextView) badge).getText().toString());
		// The status badge is clickable by itself and opens payment for an unpaid order.
		badge.performClick();
		final PayUI pay = follow(PayUI.class);
		waitFor(() -> text(pay, R.id.sum_tv).equals("合计： ￥800.00"));
		// Set before the click so ShadowPayTask returns its paid answer instead of calling
		// through.
		ShadowPayTask.paid = true;
		click(pay, R.id.tv_vip_pay_pay);
		clickPop(R.id.zfb_tv);
		PaySuccessUI success = follow(PaySuccessUI.class);
		String orderNo = server.orders("lisi").get(0).getString("orderNo");
		server.markPaid(orderNo); // the provider's confirmation
		// Going back reopens OrderUI, which reads the list from the server again, so the row now
		// reflects markPaid.
		click(success, R.id.pay_back);
		orders = follow(OrderUI.class);
		click(orders, R.id.rb_order_2);
		// bound into the row that showed it pending, the paid order opens no payment
		ListView auth = rows(orders, R.id.xlv_order_auth, 2);
		View paid = auth.getAdapter().getView(1, pending, auth);
		assertEquals("已支付", ((TextView) paid.findViewById(R.id.tv_order_auth_item_status)).getText().toString());
		paid.findViewById(R.id.tv_order_auth_item_status).performClick();
		// The click on the paid badge started no screen.
		assertNull(nextStarted());
	}

	@Test
	public void failedCaPaymentRetriesThroughCaPayment() {
		login("test", "123456");
		// Applies for a key directly; the orders grow from the 4 that test starts with to 5.
		NetworkUtils.getNetworkUtils().applyCa("1", "1", "20", "10", "1", "北京航联科技有限公司", "", "", "", "", "", "", "",
				"200.00", "0.00", "0.00", "", "", "200.00", "", "", "", "", "", "", "", new HttpBack<String>() {});
		waitFor(() -> server.orders("test").size() == 5);
		server.approve("test");
		// This id must come back on the retry screen at the end.
		String id = server.orders("test").get(0).getString("id");
		OrderUI orders = start(OrderUI.class, null);
		click(orders, R.id.rb_order_3);
		// Three rows: the header, the new unpaid order at 1 and a paid one at 2.
		ListView keys = rows(orders, R.id.xlv_order_key, 3);
		// the paid order bound into a row that showed the pending one asks for no payment
		keys.getAdapter().getView(2, row(keys, 1), keys).findViewById(R.id.tv_order_key_item_state).performClick();
		// settle() lets any request the click sent answer, so the missing toPayCaOrder in the
		// server's request log shows the paid row sent none.
		settle();
		assertFalse(server.requestUris().toString().contains("toPayCaOrder"));
		row(keys, 1).findViewById(R.id.tv_order_key_item_state).performClick();
		PayCaUI pay = follow(PayCaUI.class);
		waitFor(() -> text(pay, R.id.sum_tv).equals("合计： ￥200.00"));
		click(pay, R.id.tv_ca_pay_pay);
		// The bank entry pays through UnionPay's PayActivity, whose cancel result leads to the
		// failure screen.
		clickPop(R.id.bank_tv);
		unionPay(pay);
		PayFaildeUI failed = follow(PayFaildeUI.class);
		click(failed, R.id.again_pay);
		final PayCaUI retry = follow(PayCaUI.class);
		// The retry carries the same order id, so a failed key payment is retried on the existing
		// order.
		assertEquals(id, retry.getIntent().getStringExtra("orderId"));
		waitFor(() -> text(retry, R.id.sum_tv).equals("合计： ￥200.00"));
	}

	@Test
	public void eachOrderTabListsAndOpensItsDetail() {
		login("test", "123456");
		OrderUI orders = start(OrderUI.class, null);
		// Three rows are the header plus two tender orders: the one at 1 opens its detail, and the
		// one at 2 is unpaid.
		ListView bid = rows(orders, R.id.xlv_order_bid, 3);
		bid.performItemClick(row(bid, 1), 1, bid.getAdapter().getItemId(1));
		final OrderBidUI bidDetail = follow(OrderBidUI.class);
		// The detail shows its order number only after its own request answers.
		waitFor(() -> text(bidDetail, R.id.tv_order_bid_order).equals("BS201605200003"));
		// the paid order bound into the pending order's row opens no payment
		bid.getAdapter().getView(1, row(bid, 2), bid).findViewById(R.id.tv_order_bid_item_state).performClick();
		assertNull(nextStarted());
		row(bid, 2).findViewById(R.id.tv_order_bid_item_state).performClick();
		// The unpaid row's badge opens TenderPayUI with that row's order number.
		assertEquals("BS201606250004", follow(TenderPayUI.class).getIntent().getStringExtra("orderNum"));

		click(orders, R.id.rb_order_2);
		ListView auth = rows(orders, R.id.xlv_order_auth, 2);
		auth.performItemClick(row(auth, 1), 1, auth.getAdapter().getItemId(1));
		final OrderAuthUI authDetail = follow(OrderAuthUI.class);
		waitFor(() -> text(authDetail, R.id.tv_order_auth_order).equals("HY201601150001"));

		click(orders, R.id.rb_order_3);
		// Before any new application this tab holds the header and one key order.
		ListView key = rows(orders, R.id.xlv_order_key, 2);
		key.performItemClick(row(key, 1), 1, key.getAdapter().getItemId(1));
		final OrderKeyUI keyDetail = follow(OrderKeyUI.class);
		waitFor(() -> text(keyDetail, R.id.tv_order_key_order).equals("CA201603080002"));
	}

	@Test
	public void orderKeysAndLogistics() {
		login("test", "123456");
		// Opens a key order by id directly, without going through the list.
		final OrderKeyUI detail = start(OrderKeyUI.class, new Intent().putExtra("id", "5002"));
		waitFor(() -> text(detail, R.id.tv_order_key_order).length() > 0);
		click(detail, R.id.ll_order_key_info);
		KeyInfoUI keys = follow(KeyInfoUI.class);
		// This list has no header row, so a count of 1 means one key, read at position 0.
		View key = row(rows(keys, R.id.lv_key_info, 1), 0);
		assertEquals("KEY（HL-CA-0003）", ((TextView) key.findViewById(R.id.tv_key_info_item_id)).getText().toString());
		assertEquals("38150274", ((TextView) key.findViewById(R.id.tv_key_info_item_pwd)).getText().toString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_right).getVisibility());
		assertEquals("物流详情", text(detail, R.id.titlemiddletv1));
		click(detail, R.id.ll_right);
		// The right-hand title button opens a web screen that shows the delivery text as HTML data
		// instead of loading a url.
		WebUI web = follow(WebUI.class);
		assertEquals("快递信息", text(web, R.id.title));
		assertEquals("<p>客户自取</p>", shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void buyingRefusedByGateAndEmptyFields() {
		login("lisi", "abc12345");
		// For the second user the notice refuses the purchase before any form opens: a toast
		// appears and no screen starts.
		click(notice("1101"), R.id.tv_notice_info_buy);
		assertEquals("当前无法购买", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());

		// Logging in as test replaces the second user's session for the rest of the test.
		login("test", "123456");
		click(notice("1101"), R.id.tv_notice_info_buy);
		BuyTenderUI buy = buyForm();
		type(buy, R.id.tv_order_bid_name, "");
		click(buy, R.id.btn_order_bid_pay);
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		type(buy, R.id.tv_order_bid_name, "王五");
		// An address without a domain part is refused.
		type(buy, R.id.tv_order_bid_email, "wangwu");
		click(buy, R.id.btn_order_bid_pay);
		assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
		type(buy, R.id.tv_order_bid_email, "wangwu@bidder.example");
		// With this invoice type the bank field is checked, so blanking it gives its own refusal.
		click(buy, R.id.rb_invoice_proper);
		type(buy, R.id.et_invoice_bank, "");
		click(buy, R.id.btn_order_bid_pay);
		assertEquals("请填写开户银行", ShadowToast.getTextOfLatestToast());
		// Still 4 orders, the count test starts with: none of the refused attempts reached the
		// server.
		assertEquals(4, server.orders("test").size());
		assertNull(nextStarted());

		// the document's details never came: every field typed, the purchase is still refused
		BuyTenderUI none = start(BuyTenderUI.class, new Intent().putExtra("packageId", "9999"));
		// settle() is used instead of waitFor() because no field ever fills to wait on.
		settle();
		int[] fields = {R.id.tv_order_bid_buildename, R.id.tv_order_bid_buildenglishename, R.id.tv_order_bid_name,
				R.id.tv_order_bid_phone, R.id.tv_order_bid_fax, R.id.tv_order_bid_zipcode, R.id.et_invoice_title,
				R.id.et_invoice_number, R.id.et_invoice_address, R.id.et_invoice_phone, R.id.et_invoice_name};
		// One value fills every text field, so no field check can refuse first; the refusal must
		// come from the missing details.
		for (int id : fields) {
			type(none, id, "100010");
		}
		type(none, R.id.tv_order_bid_email, "wangwu@bidder.example");
		// The ordinary invoice type leaves the bank field unchecked.
		click(none, R.id.rb_invoice_ordinary);
		click(none, R.id.btn_order_bid_pay);
		assertEquals("当前无法购买", ShadowToast.getTextOfLatestToast());
		assertEquals(4, server.orders("test").size());
	}
}
