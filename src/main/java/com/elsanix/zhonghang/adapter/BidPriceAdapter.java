/*
 * Shows DataDetailBean records in the same buynum_item rows as the purchase-order adapters,
 * labelling the amount as the winning bid amount. loadView creates a ViewHolder from getViewId,
 * and prepareData copies code, status, name, time and amount into the injected views. Unlike
 * BidNumAdapter, the status view's background is never changed here.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.DataDetailBean;

/**
 * 报价状态适配器
 */
public class BidPriceAdapter<T extends DataDetailBean> extends BaseListAdapter<T> {

    @SuppressWarnings({
            "unchecked", "rawtypes"
    })
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.buynum_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_order_bid_item_order)
        private TextView tv_order_bid_item_order;
        @ViewInject(R.id.tv_order_bid_item_state)
        private TextView tv_order_bid_item_state;
        @ViewInject(R.id.tv_order_bid_item_title)
        private TextView tv_order_bid_item_title;
        @ViewInject(R.id.tv_order_bid_item_code)
        private TextView tv_order_bid_item_code;
        @ViewInject(R.id.tv_order_bid_item_time)
        private TextView tv_order_bid_item_time;
        @ViewInject(R.id.tv_amount)
        private TextView tv_amount;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);
        }

        @Override
        protected void prepareData() {
            tv_order_bid_item_order.setText("订单编号：" + bean.getPackageCode());
            tv_order_bid_item_state.setText(bean.getStatus());
            tv_order_bid_item_title.setText(bean.getPackageName());
            tv_order_bid_item_code.setText(bean.getPackageCode());
            // The "20" prefix means a getTime value of "18-05-02" would display as 2018-05-02.
            tv_order_bid_item_time.setText("发布时间：20" + bean.getTime());
            // The amount text follows the winning amount label and the ¥ sign with no formatting
            // applied.
            tv_amount.setText("中标金额：￥" + bean.getAmount());
        }
    }
}
