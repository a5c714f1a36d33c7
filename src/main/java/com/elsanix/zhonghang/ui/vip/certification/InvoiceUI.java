/*
 * Shows the invoice and mailing form, lets the user choose an ordinary or special invoice and pick
 * a province, city and county, and serves as the InvoiceFace that InvoiceP reads on submit. The
 * "type" Intent extra decides which presenter request the submit and save buttons trigger. The
 * area picker stores the chosen codes in fields that the address getters return.
 */
package com.elsanix.zhonghang.ui.vip.certification;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.pop.CityPopWindow;
import com.elsanix.zhonghang.pop.PopList;
import com.elsanix.zhonghang.ui.BaseUI;

@ContentView(R.layout.invoice)
public class InvoiceUI extends BaseUI implements InvoiceP.InvoiceFace {

	@ViewInject(R.id.member_tv)
	private TextView member_tv;// 会员级别
	@ViewInject(R.id.rb_invoice_ordinary)
	private RadioButton rb_invoice_ordinary;// 普通发票
	@ViewInject(R.id.rb_invoice_proper)
	private RadioButton rb_invoice_proper;// 专用发票
	@ViewInject(R.id.ll_invoice_proper)
	private LinearLayout ll_invoice_proper;// 专门发票布局
	@ViewInject(R.id.tv_invoice_cancel)
	private TextView tv_invoice_cancel;// 取消
	@ViewInject(R.id.tv_invoice_save)
	private TextView tv_invoice_save;// 保存
	@ViewInject(R.id.tv_invoice_submit)
	private TextView tv_invoice_submit;// 提交
	@ViewInject(R.id.et_invoice_title)
	private EditText et_invoice_title;// 发票抬头
	@ViewInject(R.id.et_invoice_name)
	private EditText et_invoice_name;// 收件人
	@ViewInject(R.id.et_invoice_phone)
	private EditText et_invoice_phone;// 电话
	@ViewInject(R.id.et_invoice_address)
	private EditText et_invoice_address;// 地址
	@ViewInject(R.id.tv_province)
	private TextView tv_province;// 省
	@ViewInject(R.id.et_invoice_number)
	private EditText et_invoice_number;// 纳税识别号
	@ViewInject(R.id.et_invoice_regist_address)
	private EditText et_invoice_regist_address;// 注册地址
	@ViewInject(R.id.et_invoice_regist_phone)
	private EditText et_invoice_regist_phone;// 注册电话
	@ViewInject(R.id.et_invoice_bank)
	private EditText et_invoice_bank;// 开户银行
	@ViewInject(R.id.et_invoice_bank_number)
	private EditText et_invoice_bank_number;// 银行账号
	@ViewInject(R.id.ll_Province)
	private LinearLayout ll_Province;

	private CityPopWindow cityPopWindow;// 地址选择
	private PopList popList;// 地址选择
	private PopList popcityList;// 城市选择
	private PopList popareaList;// 县区选择
	/**
	 * Created in setControlBasis; the click handlers expect it to exist already.
	 */
	private InvoiceP presenter;

	/**
	 * Set only by the area picker's saveId callback and null until the user picks an area; the
	 * address getters map null to "".
	 */
	private String provincecode;// 省code值
	private String citycode;// 城市code
	private String areacode;// 县区code
	private String provincename;// 省的名字
	private String cityname;// 城市的名字
	private String areaname;// 县区名字

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("发票及邮寄");
		// Ordinary invoice is the default, so getInvoiceForm returns "1" and the special-invoice
		// fields are not validated unless the user switches. setChecked does not fire the OnClick
		// handlers, so the initial visibility of the panels comes from the layout.
		rb_invoice_ordinary.setChecked(true);
		popList = new PopList(tv_province, getActivity());
		popcityList = new PopList(tv_province, getActivity());
		popareaList = new PopList(tv_province, getActivity());
		// The presenter keeps this activity for its Intent extras and its dialogs.
		presenter = new InvoiceP(this, getActivity());
	}

	@Override
	protected void prepareData() {
		member_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	@OnClick(R.id.rb_invoice_ordinary)
	private void ordinaryOnClick(View v) {// 普通发票
		// Ordinary invoice hides the tax detail panel and the save and cancel buttons and leaves
		// the single submit button.
		ll_invoice_proper.setVisibility(View.GONE);
		tv_invoice_cancel.setVisibility(View.GONE);
		tv_invoice_save.setVisibility(View.GONE);
		tv_invoice_submit.setVisibility(View.VISIBLE);
		ll_Province.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.rb_invoice_proper)
	private void properOnClick(View v) {// 专用发票
		// Special invoice shows the tax detail panel and swaps submit for save and cancel. Submit
		// and save run the same request, so the choice only changes which button is visible.
		ll_invoice_proper.setVisibility(View.VISIBLE);
		tv_invoice_cancel.setVisibility(View.VISIBLE);
		tv_invoice_save.setVisibility(View.VISIBLE);
		tv_invoice_submit.setVisibility(View.GONE);
	}

	@OnClick(R.id.ll_Province)
	private void llProvince(View v) {
		showPop();
	}

	/**
	 * 选择地址
	 */
	private void showPop() {
		// The picker is built once and reused, so its listener stays registered and the chosen
		// codes persist between openings; each opening reapplies the animation and calls
		// setUpDatas.
		if (cityPopWindow == null) {
			cityPopWindow = new CityPopWindow(getApplicationContext(),
					ll_Province);
			cityPopWindow
					.setOnCityListener(new CityPopWindow.PopCityWindow() {

						@Override
						public void saveId(String ProviceId, String CityId,
								String AreaId) {
							// The codes go to the fields that the address getters return, while
							// SaveData only updates the visible text.
							provincecode = ProviceId;
							citycode = CityId;
							areacode = AreaId;
						}

						@Override
						public void SaveData(String city) {
							tv_province.setText(city);
						}
					});
		}
		cityPopWindow.setAnimationStyle(R.style.popWindow_animation);
		cityPopWindow.setUpDatas();
	}

	@OnClick(R.id.tv_invoice_submit)
	private void submitOnClick(View v) {// 提交
		// A missing or unknown type matches no branch, so pressing the button does nothing.
		if ("cert".equals(getIntent().getStringExtra("type"))) {// 完成认证
			presenter.addMember();
		} else if ("num".equals(getIntent().getStringExtra("type"))) {// 购买数量本上
			presenter.applyCa();
		} else if ("upgrade".equals(getIntent().getStringExtra("type"))) {// 升级
			presenter.upGrade();
		} else if ("renew".equals(getIntent().getStringExtra("type"))) {// 续费
			presenter.submitRenew();
		}
	}

	@OnClick(R.id.tv_invoice_save)
	private void saveOnClick(View v) {// 保存
		if ("cert".equals(getIntent().getStringExtra("type"))) {// 完成认证
			presenter.addMember();
		} else if ("num".equals(getIntent().getStringExtra("type"))) {// 购买数量本上
			presenter.applyCa();
		} else if ("upgrade".equals(getIntent().getStringExtra("type"))) {// 升级
			presenter.upGrade();
		} else if ("renew".equals(getIntent().getStringExtra("type"))) {// 续费
			presenter.submitRenew();
		}
	}

	@OnClick(R.id.tv_invoice_cancel)
	private void cancleOnClick(View v) {// 取消
		back();
	}

	@Override
	public String getInvoiceTitle() {
		return et_invoice_title.getText().toString();
	}

	@Override
	public String getPostName() {
		return et_invoice_name.getText().toString();
	}

	@Override
	public String getPostMobile() {
		return et_invoice_phone.getText().toString();
	}

	@Override
	public String getPostAddr() {
		return et_invoice_address.getText().toString();
	}

	@Override
	public String getInvoiceForm() {
		// An unchecked ordinary button means a special invoice, reported as "0", the value
		// InvoiceP validates against.
		return rb_invoice_ordinary.isChecked() ? "1" : "0";
	}

	@Override
	public String getTaxPayerNo() {
		return et_invoice_number.getText().toString();
	}

	@Override
	public String getInvoiceAddr() {
		return et_invoice_regist_address.getText().toString();
	}

	@Override
	public String getInvoiceTel() {
		return et_invoice_regist_phone.getText().toString();
	}

	@Override
	public String getBankInfo() {
		return et_invoice_bank.getText().toString();
	}

	@Override
	public String getBankNo() {
		return et_invoice_bank_number.getText().toString();
	}

	@Override
	public Object getPostProvince() {
		// Empty or unpicked codes become "" so the presenter's toString call never receives null;
		// before any pick, all three address getters return "".
		return TextUtils.isEmpty(provincecode) ? "" : provincecode;
	}

	@Override
	public Object getPostCity() {
		return TextUtils.isEmpty(citycode) ? "" : citycode;
	}

	@Override
	public Object getPostCounty() {
		return TextUtils.isEmpty(areacode) ? "" : areacode;
	}

}
