/*
 * Binds CA key purchase orders into order_key_item rows showing the order number, status badge,
 * quantity, time and amount. Tapping the badge of a payable order shows a progress dialog and asks
 * NetworkUtils.getCaInfor for the order's payment info. PayCaUI starts with the order id only when
 * that request succeeds. Unlike the other order adapters, the pay screen here opens after a
 * network round trip rather than at once.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.CaOrderBean;
import com.elsanix.zhonghang.beans.PayBean;
import com.elsanix.zhonghang.ui.PayCaUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

/**
 * 订购key适配器
 */
public class OrderKeyAdapter<T extends CaOrderBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {

        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {

        return R.layout.order_key_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.tv_order_key_item_order)
        private TextView tv_order_key_item_order;     //订单编号
        @ViewInject(R.id.tv_order_key_item_state)
        private TextView tv_order_key_item_state;        //订单状态
        @ViewInject(R.id.tv_order_key_item_num)
        private TextView tv_order_key_item_num;        //购买数量
        @ViewInject(R.id.tv_order_key_item_time)
        private TextView tv_order_key_item_time;        //发布时间
        @ViewInject(R.id.tv_order_key_item_total)
        private TextView tv_order_key_item_total;        //交付金额

        public ViewHolder(Context context, int layoutID) {

            super(context, layoutID);

        }

        @Override
        protected void prepareData() {
            tv_order_key_item_order.setText("订单编号：" + bean.getOrderNo());
            tv_order_key_item_state.setText(bean.getStatus());
            // Blue is used only for an exact 已支付; every other status value, null included, falls
            // to yellow.
            if (TextUtils.equals("已支付", bean.getStatus())) {
                tv_order_key_item_state.setBackgroundResource(R.drawable.sp_blue_5);
            } else {
                tv_order_key_item_state.setBackgroundResource(R.drawable.sp_yellow_5);
            }
            // The quantity reads as "x " plus the count, so a sum of 3 shows "x 3".
            tv_order_key_item_num.setText("x "+bean.getCaSum());
            tv_order_key_item_time.setText("发布时间：" + bean.getCreateTime());
            tv_order_key_item_total.setText("￥" + bean.getTotalAmount());
            if (TextUtils.equals("支付中", bean.getStatus()) || TextUtils.equals("待支付", bean.getStatus())) {
                tv_order_key_item_state.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog is shown before the request is sent, so progress is visible
                        // during the round trip.
                        Utils.getUtils().showProgressDialog(getActivity());
                        // The request is keyed by the order id. The callback overrides only
                        // onSuccess, so no screen is opened on any other outcome.
                        NetworkUtils.getNetworkUtils().getCaInfor(bean.getId(), new HttpBack<PayBean>() {
                            @Override
                            public void onSuccess(PayBean t) {
                                // The base onSuccess runs first. The PayBean received is not put
                                // into the Intent, so PayCaUI gets only orderId.
                                super.onSuccess(t);
                                getActivity().startActivity(new Intent(getActivity(), PayCaUI.class)
                                        .putExtra("orderId", bean.getId()));
                            }
                        });

                    }
                });
            } else {
                // A reused row may still hold an earlier pending order's listener.
                tv_order_key_item_state.setOnClickListener(null);
            }
        }

    }
}
