/*
 * Pays a tender order with one of two methods, picked by tapping a row, which sets type to 0 or 1.
 * Confirming asks PayUiP for a payment string for orderNum, tagged "ALIPAY" or "UNIONPAY". The
 * presenter's getSign callback then either runs the Alipay PayTask on a worker thread, whose
 * result reaches mHandler, or starts the UnionPay plugin, whose result reaches onActivityResult.
 * Both paths open PaySuccessUI on success, or PayFaildeUI with orderNum otherwise, and then close
 * this screen. type is read again in getSign, so it must not change between confirm and that
 * callback.
 */
package com.elsanix.zhonghang.ui.vip.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.PayBean;
import com.elsanix.zhonghang.beans.PayResult;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.PayFaildeUI;
import com.elsanix.zhonghang.ui.vip.PayUiP;
import com.elsanix.zhonghang.ui.vip.certification.PaySuccessUI;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * 招投标支付页面
 */
@ContentView(R.layout.tender_pay_ui)
public class TenderPayUI extends BaseUI implements PayUiP.PayUiFace {

	private PayUiP payUiP;
	@ViewInject(R.id.yinlian_img)
	private ImageView yinlian_img;
	@ViewInject(R.id.zfb_img)
	private ImageView zfb_img;
	private int flag = 0;
	@ViewInject(R.id.tv_certification_num_next)
	private TextView tv_certification_num_next;
	private String orderNum;
	private String money;
	@ViewInject(R.id.rl_ali_pay)
	private RelativeLayout rl_ali_pay;
	@ViewInject(R.id.rl_wx_pay)
	private RelativeLayout rl_wx_pay;
	//支付类型   0 为支付宝     1为 银联
	private int type;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("支付");
		payUiP = new PayUiP(this, this);

		// Both extras come from the caller; orderNum is later passed unchanged to getSign and to
		// the failure screen.
		orderNum = getIntent().getStringExtra("orderNum");
		money = getIntent().getStringExtra("money");
		// The default selection is type 0, with its check image already shown to match.
		zfb_img.setVisibility(View.VISIBLE);
		
		type = 0;
	}

	/**
	 * Tapping the rl_wx_pay row selects type 0 and shows zfb_img.
	 */
	@OnClick(R.id.rl_wx_pay)
	private void chenck_wx(View view) {
		yinlian_img.setVisibility(View.GONE);
		zfb_img.setVisibility(View.VISIBLE);
		type = 0;
	}

	/**
	 * Tapping the rl_ali_pay row selects type 1 and shows yinlian_img.
	 */
	@OnClick(R.id.rl_ali_pay)
	private void chenck_ali(View view) {
		zfb_img.setVisibility(View.GONE);
		yinlian_img.setVisibility(View.VISIBLE);
		type = 1;
	}
	
	@OnClick(R.id.b_yes)
	private void comfirm_pay(View view){
		// Only types 0 and 1 are ever assigned, so one of these branches always requests a payment
		// string.
		if(type == 0){
			payUiP.getSign(orderNum, "ALIPAY");
		}else if(type == 1){
			payUiP.getSign(orderNum, "UNIONPAY");
		}
	}

	@Override
	protected void prepareData() {
		// The amount is shown on the confirm button only when the "money" extra is present and
		// non-empty.
		if (!TextUtils.isEmpty(money)) {
			tv_certification_num_next.setText("确认付款￥" + money + "元");
		}
	}

	/**
	 * Both callbacks are required by PayUiFace, but this screen does nothing with them.
	 */
	@Override
	public void getCarBean() {

	}

	@Override
	public void getPayBean(PayBean payBean) {

	}

	private static final int SDK_PAY_FLAG = 1;

	@SuppressLint("SimpleDateFormat")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					// Any status other than "9000" is sent to the failure screen.
					Intent in = new Intent(TenderPayUI.this,
							PaySuccessUI.class);
					startActivity(in);
					finish();
				} else {
					Intent in = new Intent(TenderPayUI.this,
							PayFaildeUI.class);
					in.putExtra("orderNum", orderNum);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 没有返回数据时，就直接结束这个函数。
		if (data == null) {
			return;
		}

		/*************************************************
		 * 步骤3：处理银联手机支付控件返回的支付结果
		 ************************************************/
		String msg = "";
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String str = data.getExtras().getString("pay_result");
		// Only these three strings are handled; any other value leaves msg empty and the screen
		// open.
		if (str.equalsIgnoreCase("success")) {
			msg = "支付成功！";
			Intent in = new Intent(this, PaySuccessUI.class);
			startActivity(in);
			finish();

		} else if (str.equalsIgnoreCase("fail")) {
			msg = "支付失败！";
			Intent in = new Intent(this, PayFaildeUI.class);
			in.putExtra("orderNum", orderNum);
			startActivity(in);
			finish();
		} else if (str.equalsIgnoreCase("cancel")) {
			msg = "用户取消了支付";
			Intent in = new Intent(this, PayFaildeUI.class);
			in.putExtra("orderNum", orderNum);
			startActivity(in);
			finish();
		}
		// The message is shown after the next screen has been started.
		makeText(msg);
	}

	/****************************************
	 * 步骤2：通过银联工具类启动支付插件
	 ****************************************/

	/**
	 * 获取签名、
	 * 
	 */
	@Override
	public void getSign(String tn) {
		final String payInfo = tn; // 订单信息
		// type is read at callback time, not at confirm time.
		if (type == 0) {
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// pay() blocks until the Alipay flow returns, so it runs on its own thread and
					// posts its result string through mHandler.
					PayTask alipay = new PayTask(TenderPayUI.this);
					String result = alipay.pay(payInfo, true);

					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};

			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}else if(type == 1){
			// For UnionPay, an empty payment string from the presenter is reported to the user
			// instead of starting the plugin.
			if (TextUtils.isEmpty(payInfo)) {
				makeText("支付失败，请选择其他方式支付吧");
			} else {
				// The plugin returns its outcome through onActivityResult as the "pay_result"
				// extra.
				UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null,
						payInfo, "00");
			}
		}
	}
}
