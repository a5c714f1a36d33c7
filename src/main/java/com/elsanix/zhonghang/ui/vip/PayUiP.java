/*
 * Fetches order details and a payment signature over the network and hands each result to a
 * PayUiFace. getPayOrder and getSign each show a progress dialog first, then report back through
 * their own callback method.
 */
package com.elsanix.zhonghang.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.zhonghang.beans.PayBean;
import com.elsanix.zhonghang.beans.PaySuccesBean;
import com.elsanix.zhonghang.ui.PresenterBase;
import com.elsanix.zhonghang.utils.NetworkUtils;

/**
 * <p/>
 * Description: <支付页面接口回调处理><br>
 */
public class PayUiP extends PresenterBase {
    private PayUiFace face;

    public PayUiP(PayUiFace face, FragmentActivity activity) {
        this.face = face;
        this.setActivity(activity);
    }

    /**
     * Fetches the order with the given id and passes the PayBean to the view unchanged.
     */
    public void getPayOrder(String orderId) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getOrderInfor(orderId, new HttpBack<PayBean>() {
            @Override
            public void onSuccess(PayBean result) {
                super.onSuccess(result);
                face.getPayBean(result);
            }
        });
    }

    /**
     * Sends the order number and payment source, takes the body field of the returned data as the
     * sign string, and forwards it to face.getSign without checking it.
     */
    public void getSign(String orderNo, String paySource) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getPaySign(orderNo, paySource, new HttpBack<PaySuccesBean.DataBean>() {
            @Override
            public void onSuccess(PaySuccesBean.DataBean result) {
                super.onSuccess(result);
                String sign = result.getBody();
                face.getSign(sign);
            }
        });
    }

    /**
     * Implemented by the payment screen; the presenter calls getPayBean after an order request and
     * getSign after a sign request.
     */
    public interface PayUiFace {
        void getPayBean(PayBean payBean);

        void getCarBean();

        void getSign(String sign);
    }
}
