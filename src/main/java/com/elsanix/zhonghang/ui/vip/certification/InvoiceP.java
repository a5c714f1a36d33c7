/*
 * Builds and sends the invoice and mailing part of four membership orders: completing
 * certification, applying for a CA certificate, upgrading and renewing. Each public method follows
 * the same path. It reads the form through the InvoiceFace callback and validates the
 * special-invoice fields. It then shows a progress dialog, gathers order details from the hosting
 * activity's launch Intent extras, formats the amount and hands everything to one NetworkUtils
 * request. On success the callback opens the next screen and asks UIManager to pop the invoice and
 * certification screens. The presenter keeps only the face and the activity given to the
 * constructor, so both must be ready before any method runs.
 */
package com.elsanix.zhonghang.ui.vip.certification;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.util.LogUtils;
import com.elsanix.zhonghang.beans.UpgrdeSucceBean;
import com.elsanix.zhonghang.ui.PresenterBase;
import com.elsanix.zhonghang.ui.vip.order.TenderPayUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

/**
 * 开发票
 */
public class InvoiceP extends PresenterBase {

	/**
	 * Source of the form values; InvoiceUI passes itself, and every request method reads all
	 * fields from it at call time instead of caching them.
	 */
	private InvoiceFace face;

	/**
	 * The activity is stored through setActivity so getActivity() can later supply both the owner
	 * of the progress dialog and the Intent whose extras fill the order. Pass the activity that
	 * was launched with those extras.
	 */
	public InvoiceP(InvoiceFace face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	/**
	 * 完成认证填写发票
	 */
	public void addMember() {
		// Values are read when the method is called, so whatever the user has typed at the moment
		// of the press is what gets sent.
		String invoiceTitle = face.getInvoiceTitle();
		String postName = face.getPostName();
		String postMobile = face.getPostMobile();
		String postAddr = face.getPostAddr();
		String invoiceForm = face.getInvoiceForm();
		String taxPayerNo = face.getTaxPayerNo();
		String invoiceAddr = face.getInvoiceAddr();
		String invoiceTel = face.getInvoiceTel();
		String bankInfo = face.getBankInfo();
		String bankNo = face.getBankNo();

		// Only form "0" (the special invoice, returned when the ordinary radio button is
		// unchecked) needs tax details. The checks run in a fixed order, and the first empty field
		// shows its toast and returns before any dialog or request, so at most one message appears
		// per press. For form "1", empty tax fields pass through as empty strings.
		if ("0".equals(invoiceForm)) {
			if (TextUtils.isEmpty(taxPayerNo)) {
				makeText("请填写纳税人识别号");
				return;
			} else if (TextUtils.isEmpty(invoiceAddr)) {
				makeText("请填写注册地址");
				return;
			} else if (TextUtils.isEmpty(invoiceTel)) {
				makeText("请填写税务登记电话");
				return;
			} else if (TextUtils.isEmpty(bankInfo)) {
				makeText("请填写开户银行");
				return;
			} else if (TextUtils.isEmpty(bankNo)) {
				makeText("请填写银行账户");
				return;
			}
		}
		// The progress dialog appears only after validation passes, so a failed check leaves the
		// screen without a dialog.
		Utils.getUtils().showProgressDialog(getActivity());
		// toString needs a non-null value from the face; InvoiceUI returns "" when no area has
		// been picked, so an unpicked address sends empty codes.
		String postProvince = face.getPostProvince().toString();
		String postCity = face.getPostCity().toString();
		String postCounty = face.getPostCounty().toString();
		Utils.getUtils().showProgressDialog(getActivity());
		// Order details come from the Intent that started this activity; an extra that was never
		// put arrives as null and is passed on as null.
		String memberLevel = getActivity().getIntent().getStringExtra(
				"memberLevel");
		String yearLimit = getActivity().getIntent().getStringExtra("yearLimit");
		String isAddBuyCa = getActivity().getIntent().getStringExtra(
				"isAddBuyCa");
		String isUrgent = getActivity().getIntent().getStringExtra("isUrgent");
		String dliveryMode = getActivity().getIntent().getStringExtra(
				"dliveryMode");
		String caFileId = getActivity().getIntent().getStringExtra("caFileId");// ca证书附加
		String caPrice = getActivity().getIntent().getStringExtra("caPrice");
		String memberPrice = getActivity().getIntent().getStringExtra(
				"memberPrice");
		String urgentPrice = getActivity().getIntent().getStringExtra(
				"urgentPrice");
		String postPrice = getActivity().getIntent().getStringExtra("postPrice");
		String remark = getActivity().getIntent().getStringExtra("remark");
		// Payment mode, type and currency are fixed constants here, not user choices.
		String paymentMode = "10";
		String selectPriceFloatValue = getActivity().getIntent()
				.getStringExtra("paymentAmount");
		// The paymentAmount extra must hold a parseable number; "99.5" becomes 99.5f and is
		// formatted to "99.50", and "100" becomes "100.00".
		float amount = Float.valueOf(selectPriceFloatValue);
		String paymentAmount = String.format("%.2f", amount);
		String paymentType = "ALIPAY";
		String paymentCurrency = "10";

		// Arguments are matched by position only, so their order must follow the addMember
		// signature in NetworkUtils exactly; swapping two strings still compiles but sends the
		// wrong fields.
		NetworkUtils.getNetworkUtils().addMember(memberLevel, yearLimit,
				isAddBuyCa, isUrgent, dliveryMode, invoiceForm, invoiceTitle,
				postAddr, postMobile, postName, postProvince, postCity,
				postCounty, caFileId, caPrice, memberPrice, urgentPrice,
				postPrice, remark, paymentMode, paymentAmount, paymentType,
				paymentCurrency, taxPayerNo, invoiceAddr, invoiceTel, bankInfo,
				bankNo, new HttpBack<String>() {

					// Only success is handled here: ExamineUI is started first, then the invoice
					// screen and the three certification screens are popped through UIManager.
					public void onSuccess(String t) {
						super.onSuccess(t);
						Intent intent = new Intent(getActivity(), ExamineUI.class);
						getActivity().startActivity(intent);
						UIManager.getInstance().popActivity(InvoiceUI.class);
						UIManager.getInstance().popActivity(
								Certification2UI.class);
						UIManager.getInstance().popActivity(
								CertificationNumUI.class);
						UIManager.getInstance().popActivity(
								CertificationUI.class);
					}
				});
	}

	/**
	 * 申请CA证书
	 */
	public void applyCa() {
		// Same validation and collection as addMember, but the request omits member level and
		// member price and sends only the CA, urgent and postage prices.
		String invoiceTitle = face.getInvoiceTitle();
		String postName = face.getPostName();
		String postMobile = face.getPostMobile();
		String postAddr = face.getPostAddr();
		String invoiceForm = face.getInvoiceForm();
		String taxPayerNo = face.getTaxPayerNo();
		String invoiceAddr = face.getInvoiceAddr();
		String invoiceTel = face.getInvoiceTel();
		String bankInfo = face.getBankInfo();
		String bankNo = face.getBankNo();

		if ("0".equals(invoiceForm)) {
			if (TextUtils.isEmpty(taxPayerNo)) {
				makeText("请填写纳税人识别号");
				return;
			} else if (TextUtils.isEmpty(invoiceAddr)) {
				makeText("请填写注册地址");
				return;
			} else if (TextUtils.isEmpty(invoiceTel)) {
				makeText("请填写税务登记电话");
				return;
			} else if (TextUtils.isEmpty(bankInfo)) {
				makeText("请填写开户银行");
				return;
			} else if (TextUtils.isEmpty(bankNo)) {
				makeText("请填写银行账户");
				return;
			}
		}
		Utils.getUtils().showProgressDialog(getActivity());
		String postProvince = face.getPostProvince().toString();
		String postCity = face.getPostCity().toString();
		String postCounty = face.getPostCounty().toString();
		Utils.getUtils().showProgressDialog(getActivity());
		String isAddBuyCa = getActivity().getIntent().getStringExtra(
				"isAddBuyCa");
		String caFileId = getActivity().getIntent().getStringExtra("caFileId");// ca证书附加
		String caPrice = getActivity().getIntent().getStringExtra("caPrice");
		String postPrice = getActivity().getIntent().getStringExtra("postPrice");
		String remark = getActivity().getIntent().getStringExtra("remark");
		String paymentMode = "10";
		String selectPriceFloatValue = getActivity().getIntent()
				.getStringExtra("paymentAmount");
		float amount = Float.valueOf(selectPriceFloatValue);
		String paymentAmount = String.format("%.2f", amount);
		String paymentType = "ALIPAY";
		String paymentCurrency = "10";

		String yearLimit = getActivity().getIntent().getStringExtra("yearLimit");
		String isUrgent = getActivity().getIntent().getStringExtra("isUrgent");
		String urgentPrice = getActivity().getIntent().getStringExtra(
				"urgentPrice");
		// This reads the "deliveryMode" key, while addMember and upGrade read "dliveryMode"; the
		// launching screen must put the key that this method expects.
		String deliveryMode = getActivity().getIntent().getStringExtra(
				"deliveryMode");

		// As with addMember, the arguments are matched by position against the applyCa signature.
		NetworkUtils.getNetworkUtils().applyCa(yearLimit, isAddBuyCa, isUrgent,
				deliveryMode, invoiceForm, invoiceTitle, postAddr, postMobile,
				postName, postProvince, postCity, postCounty, caFileId, caPrice,
				urgentPrice, postPrice, remark, paymentMode, paymentAmount,
				paymentType, paymentCurrency, taxPayerNo, invoiceAddr,
				invoiceTel, bankInfo, bankNo, new HttpBack<String>() {

					// Success leads to the same navigation as addMember: start ExamineUI, then pop
					// the four flow screens.
					public void onSuccess(String t) {
						Intent intent = new Intent(getActivity(), ExamineUI.class);
						getActivity().startActivity(intent);
						UIManager.getInstance().popActivity(InvoiceUI.class);
						UIManager.getInstance().popActivity(
								Certification2UI.class);
						UIManager.getInstance().popActivity(
								CertificationNumUI.class);
						UIManager.getInstance().popActivity(
								CertificationUI.class);
					}
				});
	}

	/**
	 * 申请升级
	 */
	public void upGrade() {
		String invoiceTitle = face.getInvoiceTitle();
		String postName = face.getPostName();
		String postMobile = face.getPostMobile();
		String postAddr = face.getPostAddr();
		String invoiceForm = face.getInvoiceForm();
		String taxPayerNo = face.getTaxPayerNo();
		String invoiceAddr = face.getInvoiceAddr();
		String invoiceTel = face.getInvoiceTel();
		String bankInfo = face.getBankInfo();
		String bankNo = face.getBankNo();

		if ("0".equals(invoiceForm)) {
			if (TextUtils.isEmpty(taxPayerNo)) {
				makeText("请填写纳税人识别号");
				return;
			} else if (TextUtils.isEmpty(invoiceAddr)) {
				makeText("请填写注册地址");
				return;
			} else if (TextUtils.isEmpty(invoiceTel)) {
				makeText("请填写税务登记电话");
				return;
			} else if (TextUtils.isEmpty(bankInfo)) {
				makeText("请填写开户银行");
				return;
			} else if (TextUtils.isEmpty(bankNo)) {
				makeText("请填写银行账户");
				return;
			}
		}

		Utils.getUtils().showProgressDialog(getActivity());
		String postProvince = face.getPostProvince().toString();
		String postCity = face.getPostCity().toString();
		// County falls back to "" when the face reports an empty value.
		String postCounty = (!TextUtils.isEmpty(face.getPostCounty().toString())) ? face
				.getPostCounty().toString() : "";
		Utils.getUtils().showProgressDialog(getActivity());
		// Besides the shared order extras, an upgrade reads oldMemberId and does not read
		// isAddBuyCa, isUrgent or caFileId.
		String oldMemberId = getActivity().getIntent().getStringExtra(
				"oldMemberId");
		String memberLevel = getActivity().getIntent().getStringExtra(
				"memberLevel");
		String yearLimit = getActivity().getIntent().getStringExtra("yearLimit");
		String dliveryMode = getActivity().getIntent().getStringExtra(
				"dliveryMode");
		String remark = getActivity().getIntent().getStringExtra("remark");
		String caPrice = getActivity().getIntent().getStringExtra("caPrice");
		String memberPrice = getActivity().getIntent().getStringExtra(
				"memberPrice");
		String urgentPrice = getActivity().getIntent().getStringExtra(
				"urgentPrice");
		String postPrice = getActivity().getIntent().getStringExtra("postPrice");
		String selectPriceFloatValue = getActivity().getIntent()
				.getStringExtra("paymentAmount");
		float amount = Float.valueOf(selectPriceFloatValue);
		String paymentAmount = String.format("%.2f", amount);
		String paymentMode = "10";
		String paymentType = "ALIPAY";// 支付方式支付宝、银联
		String paymentCurrency = "10";// 支付方式人民币、美元

		// The two "" literals fill the positions after postCounty in submitUpGrade; like every
		// argument here, they are matched by position only.
		NetworkUtils.getNetworkUtils().submitUpGrade(oldMemberId, memberLevel,
				yearLimit, dliveryMode, invoiceForm, invoiceTitle, taxPayerNo,
				invoiceAddr, invoiceTel, bankInfo, bankNo, postName, postMobile,
				postAddr, postProvince, postCity, postCounty, "", "", remark,
				paymentAmount, caPrice, memberPrice, urgentPrice, postPrice,
				paymentMode, paymentType, paymentCurrency,
				new HttpBack<UpgrdeSucceBean>() {

					// The upgrade response is parsed into an UpgrdeSucceBean. Success therefore
					// opens TenderPayUI, not ExamineUI, passing the order number as "orderNum" and
					// the order price as "money", and then pops the same four screens.
					@Override
					public void onSuccess(UpgrdeSucceBean t) {
						super.onSuccess(t);
						LogUtils.e("升级 升级..." + t.getOrderNo());
						Intent intent = new Intent(getActivity(), TenderPayUI.class);
						intent.putExtra("orderNum", t.getOrderNo());
						intent.putExtra("money", t.getOrderPrice());
						getActivity().startActivity(intent);
						UIManager.getInstance().popActivity(InvoiceUI.class);
						UIManager.getInstance().popActivity(
								Certification2UI.class);
						UIManager.getInstance().popActivity(
								CertificationNumUI.class);
						UIManager.getInstance().popActivity(
								CertificationUI.class);
					}
				});

	}

	/**
	 * 完成续费
	 */
	public void submitRenew() {
		String invoiceTitle = face.getInvoiceTitle();
		String postName = face.getPostName();
		String postMobile = face.getPostMobile();
		String postAddr = face.getPostAddr();
		String invoiceForm = face.getInvoiceForm();
		String taxPayerNo = face.getTaxPayerNo();
		String invoiceAddr = face.getInvoiceAddr();
		String invoiceTel = face.getInvoiceTel();
		String bankInfo = face.getBankInfo();
		String bankNo = face.getBankNo();

		if ("0".equals(invoiceForm)) {
			if (TextUtils.isEmpty(taxPayerNo)) {
				makeText("请填写纳税人识别号");
				return;
			} else if (TextUtils.isEmpty(invoiceAddr)) {
				makeText("请填写注册地址");
				return;
			} else if (TextUtils.isEmpty(invoiceTel)) {
				makeText("请填写税务登记电话");
				return;
			} else if (TextUtils.isEmpty(bankInfo)) {
				makeText("请填写开户银行");
				return;
			} else if (TextUtils.isEmpty(bankNo)) {
				makeText("请填写银行账户");
				return;
			}
		}
		Utils.getUtils().showProgressDialog(getActivity());
		String postProvince = face.getPostProvince().toString();
		String postCity = face.getPostCity().toString();
		String postCounty = face.getPostCounty().toString();
		Utils.getUtils().showProgressDialog(getActivity());
		String oldMemberId = getActivity().getIntent().getStringExtra(
				"oldMemberId");
		// Renewal reads the member level from the "leavel" key, unlike the "memberLevel" key used
		// by addMember and upGrade. It also reads updateCa and updateCaPrice, which only this
		// request sends.
		String memberLevel = getActivity().getIntent().getStringExtra("leavel");
		String yearLimit = getActivity().getIntent().getStringExtra("yearLimit");
		String isAddBuyCa = getActivity().getIntent().getStringExtra(
				"isAddBuyCa");
		String isUrgent = getActivity().getIntent().getStringExtra("isUrgent");
		String dliveryMode = getActivity().getIntent().getStringExtra(
				"dliveryMode");
		String remark = getActivity().getIntent().getStringExtra("remark");
		String updateCa = getActivity().getIntent().getStringExtra("updateCa");
		String selectPriceFloatValue = getActivity().getIntent()
				.getStringExtra("paymentAmount");
		String caPrice = getActivity().getIntent().getStringExtra("caPrice");
		String memberPrice = getActivity().getIntent().getStringExtra(
				"memberPrice");
		String urgentPrice = getActivity().getIntent().getStringExtra(
				"urgentPrice");
		String postPrice = getActivity().getIntent().getStringExtra("postPrice");
		String updateCaPrice = getActivity().getIntent().getStringExtra(
				"updateCaPrice");
		float amount = Float.valueOf(selectPriceFloatValue);
		String paymentAmount = String.format("%.2f", amount);
		String paymentMode = "10";
		String paymentType = "ALIPAY";// 支付方式支付宝、银联
		String paymentCurrency = "10";// 支付方式人民币、美元

		// Arguments are matched by position against submitRenew, including the two "" literals
		// after postCounty.
		NetworkUtils.getNetworkUtils().submitRenew(oldMemberId, memberLevel,
				updateCa, yearLimit, isAddBuyCa, isUrgent, dliveryMode,
				invoiceForm, invoiceTitle, taxPayerNo, invoiceAddr, invoiceTel,
				bankInfo, bankNo, postName, postMobile, postAddr, postProvince,
				postCity, postCounty, "", "", remark, paymentAmount, caPrice,
				memberPrice, urgentPrice, postPrice, updateCaPrice, paymentMode,
				paymentType, paymentCurrency, new HttpBack<String>() {

					// Success leads to the same navigation as addMember: start ExamineUI, then pop
					// the four flow screens.
					public void onSuccess(String t) {
						super.onSuccess(t);
						Intent intent = new Intent(getActivity(), ExamineUI.class);
						getActivity().startActivity(intent);
						UIManager.getInstance().popActivity(InvoiceUI.class);
						UIManager.getInstance().popActivity(
								Certification2UI.class);
						UIManager.getInstance().popActivity(
								CertificationNumUI.class);
						UIManager.getInstance().popActivity(
								CertificationUI.class);
					}
				});

	}

	/**
	 * Lets the presenter pull form values without touching the views. The three address getters
	 * return Object and are turned into strings with toString, so implementations must not return
	 * null.
	 */
	public interface InvoiceFace {
		/** 发票抬头 */
		String getInvoiceTitle();

		/** 收件人姓名 */
		String getPostName();

		String getPostMobile();

		String getPostAddr();

		/** 发票类型(0:增值税专用发票,1:普通发票) */
		String getInvoiceForm();

		/** 纳税人识别号 */
		String getTaxPayerNo();

		/** 注册地址 */
		String getInvoiceAddr();

		/** 税务登记电话 */
		String getInvoiceTel();

		/** 开户银行 */
		String getBankInfo();

		/** 银行账户 */
		String getBankNo();

		/** 收件人地址编号 */
		Object getPostProvince();

		Object getPostCity();

		Object getPostCounty();

	}
}
