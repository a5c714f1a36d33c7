/*
 * Shows the payment-complete screen under the certification title. Its only action, the pay_back
 * text, leads on to the order list.
 */
package com.elsanix.zhonghang.ui.vip.certification;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.vip.order.OrderUI;

/**
 * 支付完成
 * 
 */
@ContentView(R.layout.pay_success)
public class PaySuccessUI extends BaseUI {

	@ViewInject(R.id.back)
	private RelativeLayout back;
	@ViewInject(R.id.pay_back)
	private TextView pay_back;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("申请认证");

	}

	@Override
	protected void prepareData() {
		// 跳转到订单页
		pay_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), OrderUI.class);
				startActivity(intent);
				// Finishing after starting OrderUI takes this page off the back stack, so pressing
				// back on the order list does not return to the payment result.
				finish();
			}
		});

	}
}
