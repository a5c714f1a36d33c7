/*
 * Binds certification-centre orders into order_auth_item rows showing the order number, status
 * badge, member level, years, extra CA count, creation time and amount. Both the badge's colour
 * and its click behaviour depend on the status text. Pending orders open PayUI with the order's
 * id.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.MemberBean;
import com.elsanix.zhonghang.ui.PayUI;

/**
 * 认证中心订单适配器
 */
public class OrderAuthAdapter<T extends MemberBean> extends BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {

		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {

		return R.layout.order_auth_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.tv_order_auth_item_title)
		private TextView tv_order_auth_item_title;     //标题
		@ViewInject(R.id.tv_order_auth_item_order)
		private TextView tv_order_auth_item_order;     //订单编号
		@ViewInject(R.id.tv_order_auth_item_status)
		private TextView tv_order_auth_item_status;        //订单状态
		@ViewInject(R.id.tv_order_auth_item_num)
		private TextView tv_order_auth_item_num;        //附加CA数量
		@ViewInject(R.id.tv_order_auth_item_time)
		private TextView tv_order_auth_item_time;        //发布时间
		@ViewInject(R.id.tv_order_auth_item_total)
		private TextView tv_order_auth_item_total;        //交付金额
		@ViewInject(R.id.tv_order_auth_item_year)
		private TextView tv_order_auth_item_year;
		@ViewInject(R.id.leave_tv)
		private TextView leave_tv;

		public ViewHolder(Context context, int layoutID) {

			super(context, layoutID);

		}

		@Override
		protected void prepareData() {
			tv_order_auth_item_order.setText("订单编号：" + bean.getOrderNo());
			tv_order_auth_item_status.setText(bean.getStatus());
			// Only the exact text 已支付 gets the blue shape; every other status, null included, gets
			// yellow.
			if (TextUtils.equals("已支付",bean.getStatus())) {
				tv_order_auth_item_status.setBackgroundResource(R.drawable.sp_blue_5);
			} else {
				tv_order_auth_item_status.setBackgroundResource(R.drawable.sp_yellow_5);
			}
			// Member levels "5", "10" and "20" map to fixed labels; any other value, for example
			// "15", is shown as its raw text.
			if (TextUtils.equals("5",bean.getMemberLevel())){
				leave_tv.setText("基础会员");
			}else if (TextUtils.equals("10",bean.getMemberLevel())){
				leave_tv.setText("普通会员");
			}else if (TextUtils.equals("20",bean.getMemberLevel())){
				leave_tv.setText("高级会员");
			}else{
				leave_tv.setText(bean.getMemberLevel());
			}
			// Both 支付中 and 待支付 count as payable. The listener reads the holder's bean field at tap
			// time rather than a copy taken here, so the id sent belongs to whichever item the row
			// shows when tapped.
			if (TextUtils.equals("支付中", bean.getStatus()) || TextUtils.equals("待支付", bean.getStatus())) {
				tv_order_auth_item_status.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// getActivity comes from the base holder, and the order id travels under
						// the key orderId.
						getActivity().startActivity(new Intent(getActivity(), PayUI.class).putExtra("orderId", bean.getId()));
					}
				});
			} else {
				// A reused row may still hold an earlier pending order's listener.
				tv_order_auth_item_status.setOnClickListener(null);
			}

			// The member year is joined with " 年", so a year of 2 displays as "2 年".
			tv_order_auth_item_year.setText(bean.getMemberYear() + " 年");
			tv_order_auth_item_num.setText(bean.getAddCa());
			tv_order_auth_item_time.setText("发布时间：" + bean.getCreateTime());
			tv_order_auth_item_total.setText("￥" + bean.getTotalAmount());
		}

	}
}
