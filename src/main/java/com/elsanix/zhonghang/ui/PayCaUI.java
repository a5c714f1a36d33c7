/*
 * Pays for a certificate order. setControlBasis reads orderId and creates the presenter and the
 * PayPop, and prepareData loads the order through the presenter. getPayBean then fills the labels
 * and records orderNum. Tapping the pay button opens PayPop, and the chosen method sets type and
 * asks the presenter for a sign. getSign then branches on type: Alipay runs PayTask on a worker
 * thread and reports through mHandler, while UnionPay starts the SDK and reports in
 * onActivityResult. Both result paths open PaySuccessUI or PayFaildeUI with type 2 and close this
 * screen.
 */
package com.elsanix.zhonghang.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.PayBean;
import com.elsanix.zhonghang.beans.PayResult;
import com.elsanix.zhonghang.pop.PayPop;
import com.elsanix.zhonghang.ui.vip.certification.PaySuccessUI;
import com.elsanix.zhonghang.ui.vip.order.OrderUI;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * 
 * 功能作用：申请证书
 */
@ContentView(R.layout.payca_ui)
public class PayCaUI extends BaseUI implements PayCaUiP.PayCaUiFace {

    private PayCaUiP payUiP;
    private String orderId;
    /**
     * Set only in getPayBean; until the order has loaded it stays null and is passed as such to
     * getSign and to PayFaildeUI.
     */
    private String orderNum;
    /**
     * 0 means Alipay and 1 means UnionPay; it is written when a method is picked and read back
     * when the sign arrives, and it starts at 0.
     */
    private int type;

    @ViewInject(R.id.order_uagre)
    private TextView order_uagre;
    @ViewInject(R.id.order_add_key)
    private TextView order_add_key;
    @ViewInject(R.id.order_isquit)
    private TextView order_isquit;
    @ViewInject(R.id.sum_tv)
    private TextView sum_tv;
    @ViewInject(R.id.tv_ca_pay_pay) private TextView tv_ca_pay_pay;
    private PayPop payPop;

    /**
     * 支付宝
     */
    private static final int SDK_PAY_FLAG = 1;
    // 支付宝支付结果
    @SuppressLint("SimpleDateFormat")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Runs on the main thread with the string from PayTask. Only status "9000" opens
                // PaySuccessUI and removes OrderUI from the stack. Any other status, a user cancel
                // included, goes to PayFaildeUI with type 2, so a retry goes through PayCaUI by
                // orderId.
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent in = new Intent(PayCaUI.this, PaySuccessUI.class);
                        startActivity(in);
                        // 删除订单界面
                        UIManager.getInstance().popActivity(OrderUI.class);
                        finish();
                    } else {

                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        Intent in = new Intent(PayCaUI.this, PayFaildeUI.class);
                        // orderNum and orderId are both passed so PayFaildeUI has what any of its
                        // retry branches needs.
                        in.putExtra("orderNum", orderNum);
                        in.putExtra("orderId", orderId);
                        in.putExtra("type", 2);
                        startActivity(in);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("申请认证");
        payUiP = new PayCaUiP(this, this);
        // May be null when the intent lacks the extra; prepareData then skips loading.
        orderId = getIntent().getStringExtra("orderId");
        // Anchored on the pay button, so the method chooser opens from that view.
        payPop=new PayPop(tv_ca_pay_pay, this);
    }

    @Override
    protected void prepareData() {
        // A null or empty id sends no request, leaving the labels as the layout defines them.
        if (!TextUtils.isEmpty(orderId)) {
            payUiP.getPayOrder(orderId);
        }
    }

    @Override
    public void getPayBean(PayBean bean) {
        // Kept for the sign request and for the failure page extras.
        orderNum = bean.getOrderNo();

        order_uagre.setText(bean.getIsPost());
        order_add_key.setText(bean.getAddCa());
        order_isquit.setText(bean.getIsUrgent());
        order_uagre.setText(bean.getIsPost());
        // For an amount of "100.00" the label reads "合计： ￥100.00".
        sum_tv.setText("合计： ￥" + bean.getTotalAmount());
    }
    @OnClick(R.id.tv_ca_pay_pay) private void select(View v){
        // The listener is replaced on every tap; it is set before any click on the popup can
        // arrive, since those come later on the same thread.
        payPop.showAsDropDown();
        payPop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ids other than zfb_tv and bank_tv are ignored and no sign is requested.
                switch (v.getId()) {
                    // 支付宝
                    case R.id.zfb_tv:
                        type = 0;
                        payUiP.getSign(orderNum, "ALIPAY");
                        break;
                    // 银联
                    case R.id.bank_tv:
                        type = 1;
                        payUiP.getSign(orderNum, "UNIONPAY");
                        break;
                    default:
                        break;
                }
            }
        });
    }
    @Override
    public void getSign(final String payInfo) {
        LogUtils.e("付钱 付钱 .." + payInfo);
        // 调起支付宝
        if (type == 0) {
            // PayTask.pay blocks until the user finishes, so it runs on a new thread and its
            // result string is posted to mHandler instead of touching the UI here.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(PayCaUI.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(payInfo,true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        // 调起银联
        else if (type == 1) {

            // An empty sign only shows a toast; the screen stays open so another method can be
            // tried.
            if (TextUtils.isEmpty(payInfo)) {
                makeText("支付失败，请选择其他方式支付吧");
            } else {
                // The UnionPay SDK reports back through onActivityResult below.
                UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, payInfo, "00");
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the UnionPay result through the pay_result extra: success, fail or cancel. Fail
        // and cancel both open PayFaildeUI with type 2. Cancel leaves msg empty. Unlike the Alipay
        // path, success does not remove OrderUI.
        if (null != data) {
            String msg = "";
            // A value other than success, fail or cancel leaves msg empty and opens no screen.
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功！";
                Intent in = new Intent(PayCaUI.this, PaySuccessUI.class);
                startActivity(in);
                finish();
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
                Intent in = new Intent(PayCaUI.this, PayFaildeUI.class);
                in.putExtra("orderNum", orderNum);
                in.putExtra("orderId", orderId);
                in.putExtra("type", 2);
                startActivity(in);
                finish();
            } else if (str.equalsIgnoreCase("cancel")) {
                Intent in = new Intent(PayCaUI.this, PayFaildeUI.class);
                in.putExtra("orderNum", orderNum);
                in.putExtra("orderId", orderId);
                in.putExtra("type", 2);
                startActivity(in);
                finish();
            }
            // Runs for every non-null result, after finish() in the three known cases; for cancel
            // and unknown values msg is still "".
            makeText(msg);

        }
    }
}
