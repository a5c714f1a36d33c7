/*
 * Drives membership certification and CA key orders through the app's screens for a seeded second
 * user. The flow runs from the member centre to CertificationUI for images, then to a price screen
 * (Certification2UI or CertificationNumUI), then to InvoiceUI, and ends on ExamineUI. The test
 * starts each screen by hand with the intent the previous screen launched. The server's recorded
 * order is read back, and server.approve changes what the member centre opens next. caInvoice
 * skips the upload and price steps by building the invoice intent directly.
 */
package com.elsanix.zhonghang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.zhonghang.pop.CityPopWindow;
import com.elsanix.zhonghang.ui.PayCaUI;
import com.elsanix.zhonghang.ui.PayUI;
import com.elsanix.zhonghang.ui.vip.VipUI;
import com.elsanix.zhonghang.ui.vip.certification.*;
import com.elsanix.zhonghang.wheelview.WheelView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Membership certification and CA keys: images, prices, the invoice step and the region wheels. */
public class CertificationTest extends TestBase {

	/** Opens the member centre, which caches the member record the next screens read. */
	private VipUI vip() {
		VipUI vip = start(VipUI.class, null);
		// Lets the member-centre requests finish, so the cached member record is current before
		// the next screen reads it.
		settle();
		return vip;
	}

	/** Taps the add cell, chooses camera or album in the pop-up and answers with a small JPEG. */
	private void addImage(CertificationUI ui, boolean camera, int n) throws IOException {
		GridView grid = (GridView) ui.findViewById(R.id.mgv_certification);
		// The add cell is the grid's last position. With a null view, only the grid's item-click
		// listener reacts.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		shadowOf(app).getLatestPopupWindow().getContentView()
				.findViewById(camera ? R.id.tv_pop_ico_camera : R.id.tv_pop_ico_photo).performClick();
		// The pop-up choice starts an activity for a result, and this intent is read back so the
		// test can answer it.
		Intent asked = nextStarted();
		// With the camera, the app chose the output file through EXTRA_OUTPUT and the result
		// carries no data. With the album, the test writes its own file to the cache dir and
		// returns its Uri as the result data.
		File file = camera ? new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
				: new File(app.getCacheDir(), "form" + n + ".jpg");
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		// The pixel value depends on n, so images written for different n differ in content.
		img.setRGB(0, 0, n * 0x302010);
		ImageIO.write(img, "jpg", file);
		// receiveResult hands the answer to the activity's result handler, and idle runs the work
		// it queues.
		shadowOf(ui).receiveResult(asked, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(file)));
		idle();
	}

	/** Starts the invoice step from the previous screen and fills in the recipient. */
	private InvoiceUI invoice(Intent intent) {
		InvoiceUI invoice = start(InvoiceUI.class, intent);
		type(invoice, R.id.et_invoice_title, "上海远航材料有限公司");
		type(invoice, R.id.et_invoice_name, "李四");
		type(invoice, R.id.et_invoice_phone, "13900139000");
		type(invoice, R.id.et_invoice_address, "张江路88号");
		return invoice;
	}

	@Test
	public void membershipApplicationReachesExamineAndMemberCentreShowsItSubmitted() throws IOException {
		server.companyOf("lisi").put("applyState", "35");
		login("lisi", "abc12345");
		VipUI vip = vip();
		assertEquals("审批驳回", text(vip, R.id.tv_vip_state));
		click(vip, R.id.ll_vip_certification);
		CertificationUI cert = start(CertificationUI.class, nextStarted());
		click(cert, R.id.tv_certification);
		// With no image, the submit is refused with this prompt and no screen is started.
		assertEquals("请上传申请表", ShadowToast.getTextOfLatestToast());
		addImage(cert, true, 1);
		addImage(cert, false, 2);
		click(cert, R.id.tv_certification);
		Intent next = started();
		// The next screen receives caFileId, and the server holds the two images (camera and
		// album) under it.
		assertEquals(2, server.upload(next.getStringExtra("caFileId")).size());

		Certification2UI price = start(Certification2UI.class, next);
		settle();
		// basic member: 1000, its one key free, no postage or urgency fee
		assertEquals("1000.0", text(price, R.id.tv_certification2_price));
		click(price, R.id.rb_certification2_senior);
		// senior member 3000, one key of its two free ones charged nothing + postage 20 + urgency 50
		assertEquals("3070.0", text(price, R.id.tv_certification2_price));
		click(price, R.id.rb_certification2_vip);
		click(price, R.id.iv_c2_add);
		click(price, R.id.iv_c2_add);
		// ordinary member 1800 + 2 keys beyond the free one 400 + postage 20
		assertEquals("2220.0", text(price, R.id.tv_certification2_price));
		click(price, R.id.xieyi_tv);
		// The agreement opens the bundled asset page.
		assertEquals("file:///android_asset/xieyi.html", nextStarted().getStringExtra("url"));
		click(price, R.id.btn_certification2);
		click(invoice(nextStarted()), R.id.tv_invoice_submit);
		// The invoice submit ends on ExamineUI, and the server then holds the order.
		assertEquals(ExamineUI.class.getName(), started().getComponent().getClassName());
		JSONObject order = server.orders("lisi").get(0);
		// The order's paymentAmount is the displayed 2220.0 with two decimals, so the price shown
		// and the price sent agree.
		assertEquals("member 10 1 3 2220.00", order.getString("kind") + " " + order.getString("memberLevel") + " "
				+ order.getString("yearLimit") + " " + order.getString("isAddBuyCa") + " " + order.getString("paymentAmount"));

		// A fresh member centre reads the new state. After approval, the same entry opens PayUI
		// with the order's id instead of the form.
		assertEquals("已提交待审核", text(vip(), R.id.tv_vip_state));
		server.approve("lisi");
		vip = vip();
		assertEquals("审核通过待支付", text(vip, R.id.tv_vip_state));
		click(vip, R.id.ll_vip_certification);
		Intent pay = nextStarted();
		assertEquals(PayUI.class.getName(), pay.getComponent().getClassName());
		assertEquals(order.getString("id"), pay.getStringExtra("orderId"));
	}

	@Test
	public void caKeyApplicationReachesExamineThenWaitsForReviewAndPayment() throws IOException {
		login("lisi", "abc12345");
		VipUI vip = vip();
		click(vip, R.id.cer_num_ll);
		CertificationUI cert = start(CertificationUI.class, nextStarted());
		for (int n = 1; n <= 5; n++) {
			addImage(cert, false, n);
		}
		GridView grid = (GridView) cert.findViewById(R.id.mgv_certification);
		// At the cap of five images there is no add cell, so the count equals the number of
		// images.
		assertEquals(5, grid.getAdapter().getCount());
		grid.performItemClick(null, 4, 0); // at the cap the last cell is an image: the tap removes it
		// After the removal there are 4 images plus the add cell again, so the count stays 5 and
		// the server later receives 4 files.
		assertEquals(5, grid.getAdapter().getCount());
		click(cert, R.id.tv_certification);
		// This route also needs a company name before it uploads anything.
		assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
		type(cert, R.id.et_certification_title, "上海远航材料有限公司");
		click(cert, R.id.tv_certification);
		Intent next = started();
		assertEquals(4, server.upload(next.getStringExtra("caFileId")).size());

		CertificationNumUI num = start(CertificationNumUI.class, next);
		settle();
		assertEquals("270.00", text(num, R.id.tv_certification_num_sum)); // key 200 + postage 20 + urgency 50
		click(num, R.id.iv_certification_num_add);
		click(num, R.id.rb_certification2_urgencyno);
		// One more key and no urgency: 2 × 200 + postage 20 = 420, with the 50 urgency fee
		// dropped.
		assertEquals("420.00", text(num, R.id.tv_certification_num_sum));
		click(num, R.id.btn_certification);
		click(invoice(nextStarted()), R.id.tv_invoice_submit);
		assertEquals(ExamineUI.class.getName(), started().getComponent().getClassName());
		JSONObject order = server.orders("lisi").get(0);
		assertEquals("ca 2 20 20 420.00", order.getString("kind") + " " + order.getString("isAddBuyCa") + " "
				+ order.getString("deliveryMode") + " " + order.getString("isUrgent") + " " + order.getString("paymentAmount"));

		// While the order is under review, the entry shows a pop-up instead of the form. After
		// approval it opens PayCaUI for the same order.
		click(vip(), R.id.cer_num_ll); // under review: the pop-up says so
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		pop.getContentView().findViewById(R.id.tv_capop_confirm).performClick();
		server.approve("lisi");
		click(vip(), R.id.cer_num_ll);
		Intent pay = nextStarted();
		assertEquals(PayCaUI.class.getName(), pay.getComponent().getClassName());
		assertEquals(order.getString("id"), pay.getStringExtra("orderId"));
	}

	/**
	 * Logs in, loads the member record, and builds the extras the key-count screen would pass to
	 * the invoice step.
	 */
	private Intent caInvoice() {
		login("lisi", "abc12345");
		vip();
		return new Intent().putExtra("type", "num").putExtra("isAddBuyCa", "1").putExtra("yearLimit", "1")
				.putExtra("deliveryMode", "20").putExtra("isUrgent", "20").putExtra("paymentAmount", "220.00");
	}

	@Test
	public void specialInvoiceRefusesEachMissingTaxField() {
		InvoiceUI invoice = invoice(caInvoice());
		// The special invoice asks for five tax fields. Each pass checks the refusal message for
		// one field and then fills it, so each message appears only after the fields before it are
		// filled.
		click(invoice, R.id.rb_invoice_proper);
		int[] fields = {R.id.et_invoice_number, R.id.et_invoice_regist_address, R.id.et_invoice_regist_phone,
				R.id.et_invoice_bank, R.id.et_invoice_bank_number};
		String[] messages = {"请填写纳税人识别号", "请填写注册地址", "请填写税务登记电话", "请填写开户银行", "请填写银行账户"};
		for (int i = 0; i < fields.length; i++) {
			click(invoice, R.id.tv_invoice_save);
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			// The value ends with i, so the bank account, filled last with i = 4, ends in 4.
			type(invoice, fields[i], "91310115MA1K12345" + i);
		}
		settle();
		// None of the refused saves created an order.
		assertTrue(server.orders("lisi").isEmpty());
		click(invoice, R.id.tv_invoice_save);
		assertEquals(ExamineUI.class.getName(), started().getComponent().getClassName());
		// bankNo carries the last typed value, with suffix 4.
		assertEquals("0 91310115MA1K123454", server.orders("lisi").get(0).getString("invoiceForm") + " "
				+ server.orders("lisi").get(0).getString("bankNo"));
	}

	@Test
	public void regionWheelsLoadAndChooseAndACityWithoutDistrictsSendsNone() {
		InvoiceUI invoice = invoice(caInvoice());
		click(invoice, R.id.ll_Province);
		settle();
		// The region pop-up is the latest popup window, cast to CityPopWindow.
		CityPopWindow pop = (CityPopWindow) shadowOf(app).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		View wheels = pop.getContentView();
		((WheelView) wheels.findViewById(R.id.id_province)).setCurrentItem(2); // 广东省, its first city and district
		// Lets the city and district wheels reload for the newly chosen province.
		settle();
		wheels.findViewById(R.id.cityr_complete).performClick();
		// Complete writes the three chosen names joined by single spaces.
		assertEquals("广东省 广州市 荔湾区", text(invoice, R.id.tv_province));
		click(invoice, R.id.ll_Province);
		settle();
		((WheelView) wheels.findViewById(R.id.id_province)).setCurrentItem(2);
		settle();
		((WheelView) wheels.findViewById(R.id.id_city)).setCurrentItem(2); // 东莞市 has no districts
		settle();
		((WheelView) wheels.findViewById(R.id.id_district)).setCurrentItem(1); // a blank entry
		wheels.findViewById(R.id.cityr_complete).performClick();
		// The district is blank, so the label ends with a space. The order's postCounty is empty,
		// which is why the expected string ends with a space.
		assertEquals("广东省 东莞市 ", text(invoice, R.id.tv_province));
		click(invoice, R.id.tv_invoice_submit);
		started();
		JSONObject order = server.orders("lisi").get(0);
		assertEquals("440000 441900 ", order.getString("postProvince") + " " + order.getString("postCity") + " "
				+ order.getString("postCounty"));
	}
}
