/*
 * Checks the price UpgradeUI works out for a renewal and for an upgrade, and the order each
 * submits to the server. open() logs in and lets VipUI load the member record into the
 * application, optionally blanking its renewal id, then reaches UpgradeUI through VipDataUI.
 * submitInvoice() fills in the invoice screen opened by the submit button. A renewal goes on to
 * ExamineUI; an upgrade goes to TenderPayUI, carrying the price and the new order's number.
 */
package com.elsanix.zhonghang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.zhonghang.beans.VipBean;
import com.elsanix.zhonghang.ui.vip.ExplainUI;
import com.elsanix.zhonghang.ui.vip.UpgradeUI;
import com.elsanix.zhonghang.ui.vip.VipDataUI;
import com.elsanix.zhonghang.ui.vip.VipUI;
import com.elsanix.zhonghang.ui.vip.certification.ExamineUI;
import com.elsanix.zhonghang.ui.vip.certification.InvoiceUI;
import com.elsanix.zhonghang.ui.vip.order.TenderPayUI;
import com.elsanix.zhonghang.ui.web.WebUI;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Renewing and upgrading a membership (test: ordinary member, 1-year term, 146 days left). */
public class UpgradeTest extends TestBase {

	/** Opens UpgradeUI from the account page; renewalOffered false stands for a record that offers only an upgrade. */
	private UpgradeUI open(boolean renewalOffered) {
		login("test", "123456");
		start(VipUI.class, null);
		// VipUI's record request must answer before the record is read from app and edited.
		settle();
		if (!renewalOffered) {
			VipBean record = app.getVipBean();
			record.setRenewalId("");
			app.setVipBean(record);
		}
		click(start(VipDataUI.class, null), R.id.upgrade_ll);
		// Starts the screen the upgrade entry queued; settle() lets its price request answer
		// before any price is read.
		UpgradeUI upgrade = start(UpgradeUI.class, nextStarted());
		settle();
		return upgrade;
	}

	/** Fills in the invoice step opened by the upgrade screen, submits it and returns the next screen. */
	private Intent submitInvoice() {
		InvoiceUI invoice = start(InvoiceUI.class, nextStarted());
		type(invoice, R.id.et_invoice_title, "北京航联科技有限公司");
		type(invoice, R.id.et_invoice_name, "张伟");
		type(invoice, R.id.et_invoice_phone, "13800138000");
		click(invoice, R.id.tv_invoice_submit);
		settle();
		Intent next = nextStarted();
		// The latest toast is the failure message, so a refused invoice reports why no screen
		// started.
		assertNotNull(ShadowToast.getTextOfLatestToast(), next);
		return next;
	}

	@Test
	public void renewalReachesExamineWithTheRulePrice() {
		UpgradeUI upgrade = open(true);
		// one year of ordinary membership 1800 + 1 new key 200 + 1 key update (free at this level) + postage 20
		assertEquals("2020.0", text(upgrade, R.id.rb_upgrade_price));
		click(upgrade, R.id.tv_addkey_add);
		// One more key at 200 raises 2020.0 to 2220.0.
		assertEquals("2220.0", text(upgrade, R.id.rb_upgrade_price));
		click(upgrade, R.id.rb_upgrade_submit);
		assertEquals(ExamineUI.class.getName(), submitInvoice().getComponent().getClassName());
		JSONObject order = server.orders("test").get(0);
		// The order's fields are joined into one string, so a single assertion checks the level,
		// year limit, both key fields and the amount together.
		assertEquals("renewal 10 1 2 1 2220.00", order.getString("kind") + " " + order.getString("memberLevel") + " "
				+ order.getString("yearLimit") + " " + order.getString("isAddBuyCa") + " " + order.getString("updateCa")
				+ " " + order.getString("paymentAmount"));
	}

	@Test
	public void upgradeReachesPaymentWithThePriceForTheRemainingTime() {
		UpgradeUI upgrade = open(false);
		// (senior 3000 - ordinary 1800) x 146/365 of the year left + postage 20
		assertEquals("500.00", text(upgrade, R.id.rb_upgrade_price));

		click(upgrade, R.id.titlemiddletv1);
		ListView rules = (ListView) start(ExplainUI.class, nextStarted()).findViewById(R.id.lv_explain);
		assertEquals(4, rules.getAdapter().getCount());
		// Position 1 of the four rules opens the upgrade rules page from the app's assets.
		rules.performItemClick(null, 1, 0);
		Intent page = nextStarted();
		assertEquals(WebUI.class.getName(), page.getComponent().getClassName());
		assertEquals("file:///android_asset/memberupgrade.html", page.getStringExtra("url"));

		click(upgrade, R.id.rb_upgrade_submit);
		Intent pay = submitInvoice();
		assertEquals(TenderPayUI.class.getName(), pay.getComponent().getClassName());
		// The payment screen receives the same 500.00 that UpgradeUI showed.
		assertEquals("500.00", pay.getStringExtra("money"));
		JSONObject order = server.orders("test").get(0);
		assertEquals("upgrade 20 1 " + order.getString("orderNo"), order.getString("kind") + " "
				+ order.getString("memberLevel") + " " + order.getString("yearLimit") + " " + pay.getStringExtra("orderNum"));
	}
}
