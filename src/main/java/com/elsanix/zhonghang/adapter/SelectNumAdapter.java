/*
 * Shows bid entries from DataDetailBean in buynum_item rows. Each row has an order line, a status
 * badge, the package name and code, the publish time and the bid amount. prepareData picks the
 * badge background from the status text, then fills every text field from the bean.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.DataDetailBean;

public class SelectNumAdapter<T extends DataDetailBean> extends BaseListAdapter<T> {


    private class ViewHolder extends BaseViewHolder<T> {
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);
        }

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

        @Override
        protected void prepareData() {
           // The order line reuses the package code, which is also shown on its own line further
           // down.
           tv_order_bid_item_order.setText("订单编号："+bean.getPackageCode());

            // Only the three listed statuses choose a background. Any other status, null included,
            // makes no setBackgroundResource call, and only its text is set.
            if ("待开标".equals(bean.getStatus())) {
                tv_order_bid_item_state.setBackgroundResource(R.drawable.sp_gray_5);
            } else if ("未中标".equals(bean.getStatus())) {
                tv_order_bid_item_state.setBackgroundResource(R.drawable.sp_orange_5);

            } else if ("中标".equals(bean.getStatus())) {
                tv_order_bid_item_state.setBackgroundResource(R.drawable.sp_blue_5);

            }
            tv_order_bid_item_state.setText(bean.getStatus());

           tv_order_bid_item_title.setText(bean.getPackageName());
            tv_order_bid_item_code.setText(bean.getPackageCode());
           // Prefixes "20" to the stored time, so a value of the form "YY-MM-DD" shows as
           // 发布时间：20YY-MM-DD. A null time shows as "20null".
           tv_order_bid_item_time.setText("发布时间："+"20"+bean.getTime());
            // The amount follows the ￥ sign exactly as returned, with no rounding or number
            // formatting.
            tv_amount.setText("投标金额：￥"+bean.getAmount());


        }


    }


    /**
     * 根据需要返回视图的id
     */
    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.buynum_item;
    }

    /**
     * 加载数据视图返回
     */
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean,
                                         int position) {
        // The layout id comes from getViewId, so both methods use the same row layout.
        return new ViewHolder(context, getViewId(bean, position));
    }
}
