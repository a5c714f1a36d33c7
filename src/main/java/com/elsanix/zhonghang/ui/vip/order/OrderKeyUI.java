/*
 * Shows one CA order: prepareData requests its detail by the "id" extra, and the success callback
 * fills the text views, turns delivery, urgency and invoice codes into labels, and keeps the order
 * number and routing text. The click handlers pass these on, opening KeyInfoUI for the keys and
 * WebUI for courier details.
 */
package com.elsanix.zhonghang.ui.vip.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.CaOrderInfoBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.web.WebUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

@ContentView(R.layout.order_key)
public class OrderKeyUI extends BaseUI {

	@ViewInject(R.id.tv_order_key_order)
	private TextView tv_order_key_order;
	@ViewInject(R.id.tv_order_key_time)
	private TextView tv_order_key_time;
	@ViewInject(R.id.tv_order_key_num)
	private TextView tv_order_key_num;
	@ViewInject(R.id.tv_order_key_price)
	private TextView tv_order_key_price;
	@ViewInject(R.id.tv_order_key_model)
	private TextView tv_order_key_model;
	@ViewInject(R.id.tv_order_key_urgent)
	private TextView tv_order_key_urgent;
	@ViewInject(R.id.tv_order_key_type)
	private TextView tv_order_key_type;
	@ViewInject(R.id.tv_order_key_title)
	private TextView tv_order_key_title;
	@ViewInject(R.id.tv_order_key_address)
	private TextView tv_order_key_address;
	@ViewInject(R.id.tv_order_key_phone)
	private TextView tv_order_key_phone;
	@ViewInject(R.id.tv_order_key_name)
	private TextView tv_order_key_name;
	@ViewInject(R.id.tv_order_key_sum)
	private TextView tv_order_key_sum;
	@ViewInject(R.id.tv_order_key_pay)
	private TextView tv_order_key_pay;

	/**
	 * Null until the response arrives, so an early tap on the courier button passes null to WebUI.
	 */
	private String routingInformation;// 物流信息
	
	/**
	 * Empty until the response; keyOnClick sends it as the "orderNo" extra.
	 */
	private String orderNo = "";

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("订单详情");
		rightVisible("物流详情");
	}

	@Override
	protected void prepareData() {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().queryCaOrderDetail(getIntent().getStringExtra("id"), new HttpBack<CaOrderInfoBean>() {
			// The price is per year only, so a CA price of 150 shows "(￥150/年)", without the year
			// count the membership screen adds.
			@Override
			public void onSuccess(CaOrderInfoBean bean) {
				// 订单编号
				tv_order_key_order.setText(bean.getOrderNo());
				// 创建时间
				tv_order_key_time.setText(bean.getTradingTime());
				// 购买数量
				tv_order_key_num.setText(bean.getCaSum());
				// 购买金额
				tv_order_key_price.setText("(￥" + bean.getCaPrice() + "/年)");
				// 配送方式
				if ("10".equals(bean.getDeliveryModel())) {
					// Only "10" means pickup; any other value, null included, shows mailing.
					tv_order_key_model.setText("自取");
				} else {
					tv_order_key_model.setText("邮寄");
				}
				// 是否加急
				if ("10".equals(bean.getIsUrgent())) {
					// The urgent fee appears in both branches; only "10" marks the order urgent.
					tv_order_key_urgent.setText("是（￥" + bean.getUrgentPrice() + "）");
				} else {
					tv_order_key_urgent.setText("否（￥" + bean.getUrgentPrice() + "）");
				}
				// 发票类型
				if ("0".equals(bean.getInvoiceType())) {
					// Codes "0" to "2" map to three invoice labels; any other code leaves the view
					// unchanged.
					tv_order_key_type.setText("专用发票");
				} else if ("1".equals(bean.getInvoiceType())) {
					tv_order_key_type.setText("普通发票");
				} else if ("2".equals(bean.getInvoiceType())) {
					tv_order_key_type.setText("形式发票");
				}
				// 发票抬头
				tv_order_key_title.setText(bean.getInvoiceTitle());
				// 地址
				tv_order_key_address.setText(bean.getPostAddress());
				// 收件电话
				tv_order_key_phone.setText(bean.getReceiptPhone());
				// 收件人姓名
				tv_order_key_name.setText(bean.getReceiptName());
				// 订单总额
				tv_order_key_sum.setText("￥" + bean.getTotal());
				// 实付款
				tv_order_key_pay.setText("￥" + bean.getRealPay());
				// 物流
				routingInformation = bean.getRoutingInformation();

				// Taken from the same response as the displayed order number.
				orderNo = bean.getOrderNo();
			}
		});
	}

	/**
	 * Opens the key list for this order; KeyInfoUI requests it by the number passed here.
	 */
	@OnClick(R.id.ll_order_key_info)
	private void keyOnClick(View view) {
		// 查看KEY详情
		Intent intent = new Intent(getActivity(), KeyInfoUI.class);
		intent.putExtra("orderNo", orderNo);
		startActivity(intent);
	}
	
	/**
	 * Opens WebUI with the stored routing text under "data" and a fixed courier title.
	 */
	@OnClick(R.id.ll_right)
	private void wuliuClick(View view) {
		// 查看物流详情
		Intent intent = new Intent(getActivity(), WebUI.class);
		intent.putExtra("data", routingInformation);
		intent.putExtra("title", "快递信息");
		startActivity(intent);
	}
}
