/*
 * Lists DataDetailBean records as purchase-order rows in the buynum_item layout. loadView builds
 * one ViewHolder per item with the layout from getViewId, and xUtils fills the annotated TextViews
 * from that layout. prepareData then writes the bean's fields into them and picks a state
 * background from the status text.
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
 * 采购单编号适配器
 */
public class BidNumAdapter<T extends DataDetailBean> extends BaseListAdapter<T> {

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
            // The package code appears twice: once after the order-number label and once in its
            // own code view.
            tv_order_bid_item_order.setText("订单编号：" + bean.getPackageCode());
            tv_order_bid_item_state.setText(bean.getStatus());
            // Only the three status strings 待开标 (awaiting opening), 未中标 (not won) and 中标 (won) get
            // a background. Any other status keeps whatever background the view already has.
            if ("待开标".equals(bean.getStatus())) {
                tv_order_bid_item_state.setBackgroundResource(R.drawable.sp_gray_5);
            } else if ("未中标".equals(bean.getStatus())) {
                tv_order_bid_item_state.setBackgroundResource(R.drawable.sp_orange_5);
            } else if ("中标".equals(bean.getStatus())) {
                tv_order_bid_item_state.setBackgroundResource(R.drawable.sp_blue_5);
            }
            tv_order_bid_item_title.setText(bean.getPackageName());
            tv_order_bid_item_code.setText(bean.getPackageCode());
            // Puts "20" in front of the time, so a getTime value of "18-05-02" would show as
            // 2018-05-02 after the label.
            tv_order_bid_item_time.setText("发布时间：20" + bean.getTime());
            // The amount is shown after the file price label and the ¥ sign, exactly as the bean
            // returns it.
            tv_amount.setText("文件售价：￥" + bean.getAmount());
        }
    }
}
