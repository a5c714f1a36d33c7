/*
 * Presenter for PayCaUI. Each request first shows a progress dialog on the stored activity, then
 * calls NetworkUtils, and on success hands the result to the PayCaUiFace given in the constructor.
 * getPayOrder delivers the whole order bean. getSign passes on only the body string of the sign
 * response.
 */
package com.elsanix.zhonghang.ui;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.zhonghang.beans.PayBean;
import com.elsanix.zhonghang.beans.PaySuccesBean;
import com.elsanix.zhonghang.utils.NetworkUtils;

public class PayCaUiP extends PresenterBase {
    private PayCaUiFace face;
    public PayCaUiP(PayCaUiFace face, FragmentActivity activity) {
        this.face=face;
        // getActivity() in the requests below returns this activity, which hosts the progress
        // dialog.
        setActivity(activity);
    }
    public  void getPayOrder(String id){
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getCaInfor(id, new HttpBack<PayBean>() {
            @Override
            public void onSuccess(PayBean result) {
                super.onSuccess(result);
                face.getPayBean(result);
            }
        });
    }
    public void getSign(String orderNo,String payType){
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getPaySign(orderNo, payType, new HttpBack<PaySuccesBean.DataBean>() {
            @Override
            public void onSuccess(PaySuccesBean.DataBean result) {
                super.onSuccess(result);
                // Only the body is forwarded; PayCaUI uses it as the Alipay order string or the
                // UnionPay argument, depending on the method it picked.
                String sign=result.getBody();
                face.getSign(sign);
            }
        });
    }
    /**
     * Callbacks the presenter invokes on success; PayCaUI implements both.
     */
    public interface PayCaUiFace{
        void getPayBean(PayBean bean);
        void getSign(String sign);
    }
}
