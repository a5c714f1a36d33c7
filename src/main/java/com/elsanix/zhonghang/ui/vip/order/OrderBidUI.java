/*
 * Shows one tender order: prepareData shows a progress dialog and requests the detail for the "id"
 * extra, and the success callback copies each returned field into its text view. Unlike the
 * membership and CA screens, it maps no codes, keeps no state and has no click handlers.
 */
package com.elsanix.zhonghang.ui.vip.order;

import android.widget.TextView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.TenderInfoBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

/**
 * Binds the order_bid layout, and the annotated fields below receive its views.
 */
@ContentView(R.layout.order_bid)
public class OrderBidUI extends BaseUI {

	@ViewInject(R.id.tv_order_bid_order)
	private TextView tv_order_bid_order;
	@ViewInject(R.id.tv_order_bid_project)
	private TextView tv_order_bid_project;
	@ViewInject(R.id.tv_order_bid_time)
	private TextView tv_order_bid_time;
	@ViewInject(R.id.tv_order_bid_code)
	private TextView tv_order_bid_code;
	@ViewInject(R.id.tv_order_bid_pack)
	private TextView tv_order_bid_pack;
	@ViewInject(R.id.tv_order_bid_price)
	private TextView tv_order_bid_price;
	@ViewInject(R.id.tv_order_bid_supplier)
	private TextView tv_order_bid_supplier;
	@ViewInject(R.id.tv_order_bid_name)
	private TextView tv_order_bid_name;
	@ViewInject(R.id.tv_order_bid_phone)
	private TextView tv_order_bid_phone;
	@ViewInject(R.id.tv_order_bid_email)
	private TextView tv_order_bid_email;
	@ViewInject(R.id.tv_order_bid_fax)
	private TextView tv_order_bid_fax;
	@ViewInject(R.id.tv_order_bid_title)
	private TextView tv_order_bid_title;
	@ViewInject(R.id.tv_order_bid_post_name)
	private TextView tv_order_bid_post_name;
	@ViewInject(R.id.tv_order_bid_post_phone)
	private TextView tv_order_bid_post_phone;
	@ViewInject(R.id.tv_order_bid_address)
	private TextView tv_order_bid_address;
	@ViewInject(R.id.tv_order_bid_sum)
	private TextView tv_order_bid_sum;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// Only the title is set; this screen has no right-hand button, unlike the two screens that
		// show courier details.
		setTitle("订单详情");
	}

	@Override
	protected void prepareData() {
		// The dialog is shown before the request starts; this class does not dismiss it.
		Utils.getUtils().showProgressDialog(getActivity());
		// The id comes from the launching intent's "id" extra, the same key the other order detail
		// screens read.
		NetworkUtils.getNetworkUtils().queryTenderDetail(getIntent().getStringExtra("id"), new HttpBack<TenderInfoBean>() {
			// Fields are set as returned; only the two amounts gain text, so a tender price of 200
			// reads "￥200（招标文件费用）". The order total view shows the real-pay amount with a "￥"
			// prefix.
			@Override
			public void onSuccess(TenderInfoBean bean) {
				// 订单编号
				tv_order_bid_order.setText(bean.getOrderNo());
				// 招标项目名称
				tv_order_bid_project.setText(bean.getBidName());
				// 交易时间
				tv_order_bid_time.setText(bean.getTradingTime());
				// 包件编号
				tv_order_bid_code.setText(bean.getPackageCode());
				// 包件
				tv_order_bid_pack.setText(bean.getPackageName());
				// 招标文件费用
				tv_order_bid_price.setText("￥" + bean.getTenderPrice() + "（招标文件费用）");
				// 投标供应商
				tv_order_bid_supplier.setText(bean.getSupplierName());
				// 联系人
				tv_order_bid_name.setText(bean.getLinkName());
				// 联系方式
				tv_order_bid_phone.setText(bean.getLinkWay());
				// 邮箱
				tv_order_bid_email.setText(bean.getEmail());
				// 传真
				tv_order_bid_fax.setText(bean.getFax());
				// 发票抬头
				tv_order_bid_title.setText(bean.getInvoiceTitle());
				// 收件人姓名
				tv_order_bid_post_name.setText(bean.getReceiptName());
				// 收件电话
				tv_order_bid_post_phone.setText(bean.getReceiptPhone());
				// 联系地址
				tv_order_bid_address.setText(bean.getPostAddress());
				// 订单总计
				tv_order_bid_sum.setText("￥" + bean.getRealPay());

			}
		});
	}

}
