/*
 * Shows one membership order: prepareData requests its detail by the "id" extra, and the success
 * callback writes each field into its text view, turning numeric codes into labels. The callback
 * also keeps the order number and routing text, which the two click handlers pass on to KeyInfoUI
 * and to WebUI.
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
import com.elsanix.zhonghang.beans.MemberInfoBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.web.WebUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

@ContentView(R.layout.order_auth)
public class OrderAuthUI extends BaseUI {

	@ViewInject(R.id.tv_order_auth_order)
	private TextView tv_order_auth_order;
	@ViewInject(R.id.tv_order_auth_time)
	private TextView tv_order_auth_time;
	@ViewInject(R.id.tv_order_auth_level)
	private TextView tv_order_auth_level;
	@ViewInject(R.id.tv_order_auth_year)
	private TextView tv_order_auth_year;
	@ViewInject(R.id.tv_order_auth_num)
	private TextView tv_order_auth_num;
	@ViewInject(R.id.tv_order_auth_price)
	private TextView tv_order_auth_price;
	@ViewInject(R.id.tv_order_auth_model)
	private TextView tv_order_auth_model;
	@ViewInject(R.id.tv_order_auth_urgent)
	private TextView tv_order_auth_urgent;
	@ViewInject(R.id.tv_order_auth_type)
	private TextView tv_order_auth_type;
	@ViewInject(R.id.tv_order_auth_title)
	private TextView tv_order_auth_title;
	@ViewInject(R.id.tv_order_auth_address)
	private TextView tv_order_auth_address;
	@ViewInject(R.id.tv_order_auth_phone)
	private TextView tv_order_auth_phone;
	@ViewInject(R.id.tv_order_auth_name)
	private TextView tv_order_auth_name;
	@ViewInject(R.id.tv_order_auth_sum)
	private TextView tv_order_auth_sum;
	@ViewInject(R.id.tv_order_auth_pay)
	private TextView tv_order_auth_pay;

	/**
	 * Stays null until the detail response arrives, so the courier screen gets null if it is
	 * opened sooner.
	 */
	private String routingInformation;// 物流信息

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("订单详情");
		rightVisible("物流详情");
	}

	/**
	 * Empty until the response sets it, so a key tap before loading sends an empty order number.
	 */
	private String orderNo = "";

	@Override
	protected void prepareData() {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().queryMemberDetail(getIntent().getStringExtra("id"), new HttpBack<MemberInfoBean>() {
			// Amounts are joined as text: a member price of 300 with 2 years reads "￥300/2年", and
			// the purchase line wraps the CA price the same way in parentheses.
			@Override
			public void onSuccess(MemberInfoBean bean) {
				// 订单编号
				tv_order_auth_order.setText(bean.getOrderNo());
				// 创建时间
				tv_order_auth_time.setText(bean.getTradingTime() );
				// 会员等级
				if ("5".equals(bean.getMemberLevel())) {
					// Only codes "5", "10" and "20" set a level; any other code leaves the view as
					// the layout set it.
					tv_order_auth_level.setText("基础会员");
				} else if ("10".equals(bean.getMemberLevel())) {
					tv_order_auth_level.setText("普通会员");
				} else if ("20".equals(bean.getMemberLevel())) {
					tv_order_auth_level.setText("高级会员");
				}
				// 物流信息
				routingInformation = bean.getRoutingInformation();
				// 会员服务
				tv_order_auth_year.setText("￥" + bean.getMemberPrice() + "/" + bean.getApplyYear() + "年");
				// 购买数量
				tv_order_auth_num.setText(bean.getPurchasedCa());
				// 购买金额
				tv_order_auth_price.setText("(￥" + bean.getCaPrice() + "/" + bean.getApplyYear() + "年)");
				// 配送模式
				if ("10".equals(bean.getDeliveryModel())) {
					// Code "10" means pickup; every other value, null included, shows mailing.
					tv_order_auth_model.setText("自取");
				} else {
					tv_order_auth_model.setText("邮寄");
				}
				// 是否加急
				if("10".equals(bean.getIsUrgent())){
					// The urgent fee is shown either way; only "10" counts as urgent.
					tv_order_auth_urgent.setText("是（￥" + bean.getUrgentPrice() + "）");
				}else{
					tv_order_auth_urgent.setText("否（￥" + bean.getUrgentPrice() + "）");
				}
				// 发票类型
				if ("0".equals(bean.getInvoiceType())) {
					// Invoice codes "0" to "2" map to three labels; other codes leave the view
					// unchanged.
					tv_order_auth_type.setText("专用发票");
				} else if ("1".equals(bean.getInvoiceType())) {
					tv_order_auth_type.setText("普通发票");
				} else if ("2".equals(bean.getInvoiceType())) {
					tv_order_auth_type.setText("形式发票");
				}
				// 发票抬头
				tv_order_auth_title.setText(bean.getInvoiceTitle());
				// 联系地址
				tv_order_auth_address.setText(bean.getPostAddress());
				// 收件电话
				tv_order_auth_phone.setText(bean.getReceiptPhone());
				// 收件人姓名
				tv_order_auth_name.setText(bean.getReceiptName());
				// 订单总额
				tv_order_auth_sum.setText("￥" + bean.getTotal());
				// 实付款
				tv_order_auth_pay.setText("￥" + bean.getRealPay());
				// Taken from the same bean as the displayed order number, for keyOnClick.
				orderNo = bean.getOrderNo();
			}
		});
	}

	/**
	 * Opens the key list, passing the order number under "orderNo", the extra KeyInfoUI reads.
	 */
	@OnClick(R.id.ll_order_auth_info)
	private void keyOnClick(View view) {
		// 查看KEY详情
		Intent intent = new Intent(getActivity(), KeyInfoUI.class);
		intent.putExtra("orderNo", orderNo);
		startActivity(intent);
	}

	/**
	 * Opens WebUI with the routing text under "data" and a fixed title.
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
