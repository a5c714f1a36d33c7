/*
 * Order form for buying a tender document package. prepareData fetches the package's details for
 * the "packageId" extra, fills the order and invoice fields, and defaults to the ordinary invoice.
 * The two invoice radio buttons switch isSpecInvoice and the visibility of the extra invoice
 * section. pay checks the contact fields and then the invoice fields required by the chosen type,
 * submits addTender, and on success opens TenderPayUI with the returned order code and the bid
 * price.
 */
package com.elsanix.zhonghang.ui.notice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.BaseBean;
import com.elsanix.zhonghang.beans.SellTenderBean;
import com.elsanix.zhonghang.pop.CityPopWindow;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.vip.order.TenderPayUI;
import com.elsanix.zhonghang.utils.NetworkUtils;
import com.elsanix.zhonghang.utils.StringUtils;

/**
 * 购买标书
 */
@ContentView(R.layout.buy_tender)
public class BuyTenderUI extends BaseUI{
	@ViewInject(R.id.tv_order_bid_code)
	private TextView tv_order_bid_code;
	@ViewInject(R.id.tv_order_bid_pack)
	private TextView tv_order_bid_pack;
	@ViewInject(R.id.tv_order_bid_price)
	private TextView tv_order_bid_price;
	@ViewInject(R.id.tv_order_bid_buildename)
	private TextView tv_order_bid_buildename;
	@ViewInject(R.id.tv_order_bid_buildenglishename)
	private TextView tv_order_bid_buildenglishename;
	@ViewInject(R.id.tv_order_bid_name)
	private TextView tv_order_bid_name;
	@ViewInject(R.id.tv_order_bid_phone)
	private TextView tv_order_bid_phone;
	@ViewInject(R.id.tv_order_bid_email)
	private TextView tv_order_bid_email;
	@ViewInject(R.id.tv_order_bid_fax)
	private TextView tv_order_bid_fax;
	@ViewInject(R.id.tv_order_bid_zipcode)
	private TextView tv_order_bid_zipcode;
	@ViewInject(R.id.ll_invoice_proper)
	private LinearLayout ll_invoice_proper;
	@ViewInject(R.id.et_invoice_title)
	private EditText et_invoice_title;
	@ViewInject(R.id.et_invoice_number)
	private EditText et_invoice_number;
	@ViewInject(R.id.et_invoice_address)
	private EditText et_invoice_address;
	
	@ViewInject(R.id.et_invoice_phone)
	private EditText et_invoice_phone;
	@ViewInject(R.id.et_invoice_regist_phone)
	private EditText et_invoice_regist_phone;
	@ViewInject(R.id.et_invoice_bank)
	private EditText et_invoice_bank;
	
	
	@ViewInject(R.id.et_invoice_regist_address)
	private EditText et_invoice_regist_address;
	
	@ViewInject(R.id.et_invoice_bank_number)
	private EditText et_invoice_bank_number;
	@ViewInject(R.id.et_invoice_name)
	private EditText et_invoice_name;
	@ViewInject(R.id.tv_order_bid_sum)
	private TextView tv_order_bid_sum;
	@ViewInject(R.id.btn_order_bid_pay)
	private TextView btn_order_bid_pay;
	
	@ViewInject(R.id.rb_invoice_ordinary)
	private RadioButton rb_invoice_ordinary;
	
	@ViewInject(R.id.tv_province)
	private TextView tv_province;
	@ViewInject(R.id.ll_Province)
	private LinearLayout ll_Province;
	
	/**
	 * "1" means the ordinary invoice and "0" the other type. It stays "" only until the details
	 * arrive, while pay is already stopped by its bean check.
	 */
	private String isSpecInvoice = "";
	/**
	 * Null until toSellTender succeeds. pay takes most order values from it, and the payment
	 * screen gets its amount from it.
	 */
	private SellTenderBean bean;
	private CityPopWindow cityPopWindow;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("购买标书");
	}

	@Override
	protected void prepareData() {
		String packageId = getIntent().getStringExtra("packageId");
		//获取购买标书详情
		if (!TextUtils.isEmpty(packageId)) {
			Utils.getUtils().showProgressDialog(getActivity());
			 NetworkUtils.getNetworkUtils().toSellTender(packageId,
					new HttpBack<SellTenderBean>() {
						@Override
						public void onSuccess(SellTenderBean result) {
							super.onSuccess(result);
							bean = result;
							tv_order_bid_code.setText(result.getPackageCode());
							tv_order_bid_pack.setText(result.getPackageName());
							// The bid price fills both the price line and the total line.
							tv_order_bid_price.setText(result.getBidprice());
							tv_order_bid_buildenglishename.setText(result.getSupplierCpNameEn());
							tv_order_bid_zipcode.setText(result.getPostcode());
							//发票信息
							et_invoice_title.setText(result.getInvoiceTitle());
							et_invoice_name.setText(result.getInvoiceReciptent());
							et_invoice_address.setText(result.getBidderAddress());
							et_invoice_number
									.setText(result.getTaxPayerCode());
							et_invoice_regist_address.setText(result.getSupplierRegAddr());
							et_invoice_regist_phone.setText(result.getInvoiceLink());
							et_invoice_bank.setText(result.getAccountBank());
							et_invoice_bank_number.setText(result.getAccountCode());
							tv_order_bid_sum.setText(result.getBidprice());
							// Checking the button from code does not run ordinaryOnClick, so the
							// flag is set directly here and the section's visibility is left as it
							// was.
							rb_invoice_ordinary.setChecked(true);
							isSpecInvoice = "1";
						}
					});
		}
	}

	@OnClick(R.id.rb_invoice_ordinary)
	private void ordinaryOnClick(View v) {
		ll_invoice_proper.setVisibility(View.GONE);
		isSpecInvoice = "1";
	}

	@OnClick(R.id.rb_invoice_proper)
	private void properOnClick(View v) {
		ll_invoice_proper.setVisibility(View.VISIBLE);
		// Under "0", pay also requires the registered address, registered phone, bank and account
		// number.
		isSpecInvoice = "0";
	}

	@OnClick(R.id.btn_order_bid_pay)
	private void pay(View v) {
		// Without the document's details (no package id, or their request failed) nothing can be bought.
		if (bean == null) {
			makeText("当前无法购买");
			return;
		}
		// Checks stop at the first empty field, so each tap shows one message. The email must also
		// pass StringUtils.isEmail once it is non-empty.
		if (TextUtils.isEmpty(tv_order_bid_buildename.getText().toString())) {
			makeText("请填写制造商信息");
		} else if (TextUtils.isEmpty(tv_order_bid_buildenglishename.getText().toString())) {
			makeText("请填写制造商英文名称");
		} else if (TextUtils.isEmpty(tv_order_bid_name.getText().toString())) {
			makeText("请填写姓名");
		} else if (TextUtils.isEmpty(tv_order_bid_phone.getText().toString())) {
			makeText("请填写联系方式");
		} else if (TextUtils.isEmpty(tv_order_bid_email.getText().toString())) {
			makeText("请填写邮箱");
		} else if (!StringUtils
				.isEmail(tv_order_bid_email.getText().toString())) {
			makeText("请输入正确的邮箱");
		} else if (TextUtils.isEmpty(tv_order_bid_fax.getText().toString())) {
			makeText("请填写传真");
		} else if (TextUtils.isEmpty(tv_order_bid_zipcode.getText().toString())) {
			makeText("请填写邮政编码");
		} else {
			//进行判断输入信息是否填写
			if (isSpecInvoice.equals("1")) {
				if (TextUtils.isEmpty(et_invoice_title.getText().toString())) {
					makeText("请填写发票抬头");
					return;
				} else if (TextUtils.isEmpty(et_invoice_number.getText().toString())) {
					makeText("请填写纳税人识别号");
					return;
				} else if(TextUtils.isEmpty(et_invoice_address.getText().toString())){
					makeText("请填写收件人地址");
					return;
				}else if(TextUtils.isEmpty(et_invoice_phone.getText().toString())){
					makeText("请填写收件人电话");
					return;
				}else if(TextUtils.isEmpty(et_invoice_name.getText().toString())){
					makeText("请填写收件人名称");
					return;
				}
			} else{
				if (TextUtils.isEmpty(et_invoice_title.getText().toString())) {
					makeText("请填写发票抬头");
					return;
				} else if (TextUtils.isEmpty(et_invoice_number.getText().toString())) {
					makeText("请填写纳税人识别号");
					return;
				} else if (TextUtils.isEmpty(et_invoice_regist_address.getText().toString())) {
					makeText("请填写注册地址");
					return;
				} else if (TextUtils.isEmpty(et_invoice_regist_phone.getText().toString())) {
					makeText("请填写注册电话");
					return;
				} else if (TextUtils.isEmpty(et_invoice_bank.getText().toString())) {
					makeText("请填写开户银行");
					return;
				} else if (TextUtils.isEmpty(et_invoice_bank_number.getText().toString())) {
					makeText("请填写银行账号");
					return;
				}else if(TextUtils.isEmpty(et_invoice_address.getText().toString())){
					makeText("请填写收件人地址");
					return;
				}else if(TextUtils.isEmpty(et_invoice_phone.getText().toString())){
					makeText("请填写收件人电话");
					return;
				}else if(TextUtils.isEmpty(et_invoice_name.getText().toString())){
					makeText("请填写收件人名称");
					return;
				}
			}
			Utils.getUtils().showProgressDialog(getActivity());
			// Arguments are positional and must follow addTender's parameter order. The
			// manufacturer name and bid price each appear twice.
			NetworkUtils.getNetworkUtils().addTender(
					bean.getPackageId(), 
					bean.getShopCartIds(), 
					bean.getPayType(), 
					bean.getIsCountryBid(), 
					bean.getIsFiliale(),
					bean.getForwardType(), 
					bean.getPostFee(), 
					et_invoice_name.getText().toString(),//收件人姓名
					et_invoice_address.getText().toString(),//收件人地址
					tv_order_bid_zipcode.getText().toString(),//邮政编码
					et_invoice_title.getText().toString(),//发票抬头
					bean.getTaxInvoiceType(), 
					et_invoice_number.getText().toString(),
					et_invoice_regist_address.getText().toString(), 
					et_invoice_bank.getText().toString(), 
					et_invoice_bank_number.getText().toString(), 
					et_invoice_regist_phone.getText().toString(), 
					tv_order_bid_buildename.getText().toString(), 
					bean.getSupplierCpNameEn(), 
					bean.getPackageCode(), 
					bean.getPackageName(), 
					bean.getFeeType(), 
					bean.getFilePrice(), 
					bean.getBidprice(),
					bean.getFilePriceUs(), 
					bean.getSupplierCpCode(),
					bean.getTaxCode(), 
					tv_order_bid_buildename.getText().toString(), 
					tv_order_bid_buildenglishename.getText().toString(), 
					tv_order_bid_name.getText().toString(), 
					tv_order_bid_phone.getText().toString(), 
					tv_order_bid_email.getText().toString(), 
					tv_order_bid_fax.getText().toString(), 
					isSpecInvoice, //是否是普票
					bean.getBidprice(),
					et_invoice_phone.getText().toString(),//收件人电话
					new HttpBack<String>() {
						@Override
						public void onSuccess(String result) {
							// The response's data must be a JSON object holding orderCode, which
							// is passed on as "orderNum". "money" comes from the loaded bean's bid
							// price, not from the response.
							BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
							String orderCode = JSON.parseObject(baseBean.getData()).getString("orderCode");
							startActivity(new Intent(BuyTenderUI.this,TenderPayUI.class)
							.putExtra("orderNum", orderCode)
							.putExtra("money", bean.getBidprice()));
						}
					});
		}
	}
}
