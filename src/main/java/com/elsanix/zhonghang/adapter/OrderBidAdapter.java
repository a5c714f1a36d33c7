/*
 * Binds tender orders into order_bid_item rows showing the package name and code, order number,
 * status badge, time and bidder amount. The status text decides the badge colour and whether
 * tapping the badge opens TenderPayUI. That screen receives the order number and the amount rather
 * than an id.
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
import com.elsanix.zhonghang.beans.TenderBean;
import com.elsanix.zhonghang.ui.vip.order.TenderPayUI;

/**
 * 投标订单适配器
 */
public class OrderBidAdapter<T extends TenderBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {

        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {

        return R.layout.order_bid_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_order_bid_item_title)
        private TextView tv_order_bid_item_title;     //标题
        @ViewInject(R.id.tv_order_bid_item_code)
        private TextView tv_order_bid_item_code;     //编号
        @ViewInject(R.id.tv_order_bid_item_order)
        private TextView tv_order_bid_item_order;     //订单编号
        @ViewInject(R.id.tv_order_bid_item_state)
        private TextView tv_order_bid_item_state;        //订单状态
        @ViewInject(R.id.tv_order_bid_item_time)
        private TextView tv_order_bid_item_time;        //发布时间
        @ViewInject(R.id.tv_order_bid_item_total)
        private TextView tv_order_bid_item_total;        //交付金额

        public ViewHolder(Context context, int layoutID) {

            super(context, layoutID);

        }

        @Override
        protected void prepareData() {
            tv_order_bid_item_order.setText("订单编号：" + bean.getOrderNo());
            tv_order_bid_item_state.setText(bean.getState());
            // An exact match on 已支付 gives blue; any other state, including null, gives yellow.
            if (TextUtils.equals("已支付",bean.getState())) {
                tv_order_bid_item_state.setBackgroundResource(R.drawable.sp_blue_5);
            } else {
                tv_order_bid_item_state.setBackgroundResource(R.drawable.sp_yellow_5);
            }
            tv_order_bid_item_title.setText(bean.getPackageName());
            tv_order_bid_item_code.setText(bean.getPackageCode());
            // The literal "20" is placed in front of whatever getTime returns, after the 发布时间：
            // label, with no parsing or check of the value.
            tv_order_bid_item_time.setText("发布时间：20"+bean.getTime());
            tv_order_bid_item_total.setText("￥" + bean.getBidderAmount());
            // The payable states are 支付中 and 待支付, the same as in the other order adapters. The
            // listener reads the holder's bean field when tapped, so the extras belong to
            // whichever item the row shows at that moment.
            if (TextUtils.equals("支付中", bean.getState()) || TextUtils.equals("待支付", bean.getState())) {
                tv_order_bid_item_state.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // TenderPayUI gets two extras, orderNum and money, both read from the bean
                        // at tap time.
                        getActivity().startActivity(new Intent(getActivity(), TenderPayUI.class).putExtra("orderNum", bean.getOrderNo()).putExtra("money",bean.getBidderAmount()));
                    }
                });
            } else {
                // A reused row may still hold an earlier pending order's listener.
                tv_order_bid_item_state.setOnClickListener(null);
            }
        }

    }
}
