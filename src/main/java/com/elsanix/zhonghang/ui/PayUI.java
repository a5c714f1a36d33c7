/*
 * Shows one order's payment details and takes payment through one of two payment SDKs.
 * setControlBasis reads the "orderId" extra, and prepareData then asks PayUiP for the order, which
 * comes back through getPayBean. Tapping the pay button opens PayPop. Choosing a channel stores it
 * in type and asks the presenter for a signed payment string, which arrives in getSign. The Alipay
 * path runs PayTask on a worker thread and posts the result to mHandler, while the UnionPay path
 * returns through onActivityResult. Both paths end on PaySuccessUI or PayFaildeUI.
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
import com.elsanix.zhonghang.ui.vip.PayUiP;
import com.elsanix.zhonghang.ui.vip.certification.PaySuccessUI;
import com.elsanix.zhonghang.ui.vip.order.OrderUI;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

@ContentView(R.layout.order_ui)
public class PayUI extends BaseUI implements PayUiP.PayUiFace {

	/**
	 * Pay button; it also anchors PayPop, so the channel menu drops down under it.
	 */
	@ViewInject(R.id.tv_vip_pay_pay)
	private TextView tv_vip_pay_pay;

	@ViewInject(R.id.order_add_key)
	private TextView order_add_key;
	@ViewInject(R.id.order_isquit)
	private TextView order_isquit;
	@ViewInject(R.id.order_leavel_tv)
	private TextView order_leavel_tv;
	@ViewInject(R.id.order_uagre)
	private TextView order_uagre;
	@ViewInject(R.id.sum_tv)
	private TextView sum_tv;
	@ViewInject(R.id.tv_certification_num_next)
	private TextView tv_certification_num_next;
	private PayUiP payUiP;
	private PayPop payPop;
	/**
	 * Stays null until getPayBean runs; select passes it to getSign unchanged, and the failure
	 * screens receive it as an extra.
	 */
	private String orderNum;
	/**
	 * Chosen channel, where 0 means Alipay and 1 means UnionPay; getSign reads it to pick a path
	 * and does nothing for any other value.
	 */
	private int type;
	/**
	 * The "what" code that ties the worker thread's message to the branch in mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private String orderId;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("申请认证");
		payUiP = new PayUiP(this, this);
		// Null when the extra is absent; prepareData then skips the fetch.
		orderId = getIntent().getStringExtra("orderId");
		payPop = new PayPop(tv_vip_pay_pay, this);
	}

	@Override
	protected void prepareData() {
		if (!TextUtils.isEmpty(orderId))
			payUiP.getPayOrder(orderId);
	}

	@Override
	public void getPayBean(PayBean bean) {
		// Kept for the signature request and the failure-screen extras.
		orderNum = bean.getOrderNo();

		order_uagre.setText(bean.getIsPost());
		order_leavel_tv.setText(bean.getMemberLevel());
		order_add_key.setText(bean.getAddCa());
		order_isquit.setText(bean.getIsUrgent());
		order_uagre.setText(bean.getIsPost());
		sum_tv.setText("合计： ￥" + bean.getTotalAmount());
	}

	@OnClick(R.id.tv_vip_pay_pay)
	private void select(View v) {
		payPop.showAsDropDown();
		// A fresh listener is installed on every tap, replacing the previous one.
		payPop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.zfb_tv:
					// type has to be set before the request, because the getSign callback reads it
					// to choose the path.
					type = 0;
					payUiP.getSign(orderNum, "ALIPAY");

					break;
				case R.id.bank_tv:
					type = 1;
					payUiP.getSign(orderNum, "UNIONPAY");
					break;
				}
			}
		});
	}

	
	@Override
	public void getSign(final String payInfo) {
		LogUtils.e("付钱 付钱 .."+payInfo);
		if (type == 0) {
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// PayTask.pay blocks until the user finishes, so it runs on this worker thread
					// rather than the UI thread.
					PayTask alipay = new PayTask(PayUI.this);
					String result = alipay.pay(payInfo, true);

					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					// The raw result is handed back through mHandler so the activity switch
					// happens on the main thread.
					mHandler.sendMessage(msg);
				}
			};
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		} else if (type == 1) {
			// An empty signature shows a message and never opens the UnionPay screen.
			if (TextUtils.isEmpty(payInfo)) {
				makeText("支付失败，请选择其他方式支付吧");
			} else {
				// The outcome comes back to onActivityResult as the "pay_result" extra.
				UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, payInfo, "00");
			}
		}
	}

	@SuppressLint("SimpleDateFormat")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// Only the status "9000" counts as success; any other status, including null, goes
				// to the failure screen.
				if (TextUtils.equals(resultStatus, "9000")) {
					Intent in = new Intent(PayUI.this, PaySuccessUI.class);
					startActivity(in);
					// Also asks UIManager to pop OrderUI, besides finishing this screen.
					UIManager.getInstance().popActivity(OrderUI.class);
					finish();
				} else {
					Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

					Intent in = new Intent(PayUI.this, PayFaildeUI.class);
					in.putExtra("orderNum", orderNum);
					in.putExtra("orderId", orderId);
					in.putExtra("type", 1);
					startActivity(in);
					finish();

				}
				break;
			}
			default:
				break;
			}
		}
	};
	@Override
	public void getCarBean() {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result intent is ignored entirely.
		if (data != null) {
			String msg = "";
			String payResult = data.getExtras().getString("pay_result");
			// Compared case-insensitively, so "SUCCESS" matches too; any value other than success,
			// fail or cancel leaves msg empty and opens no screen.
			if (payResult.equalsIgnoreCase("success")) {
				msg = "支付成功！";

				Intent in = new Intent(this, PaySuccessUI.class);
				startActivity(in);
				finish();

			} else if (payResult.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
				Intent in = new Intent(this, PayFaildeUI.class);
				in.putExtra("orderNum", orderNum);
				in.putExtra("orderId", orderId);
				in.putExtra("type", 1);
				startActivity(in);
				finish();
			} else if (payResult.equalsIgnoreCase("cancel")) {
				// Cancel goes to the same failure screen as fail but keeps msg empty.
				Intent in = new Intent(this, PayFaildeUI.class);
				in.putExtra("orderNum", orderNum);
				in.putExtra("orderId", orderId);
				in.putExtra("type", 1);
				startActivity(in);
				finish();
			}
			// Runs for every non-null result, so on cancel or an unknown value it is given an
			// empty string.
			makeText(msg);
		}
	}
}
