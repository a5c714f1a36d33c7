/*
 * Shown after a failed or cancelled payment. setControlBasis reads orderNum, type and orderId from
 * the intent. The back button clears the order and notice screens from the UIManager stack,
 * switches the tab host to TAB1 and closes. The retry button opens the payment screen chosen by
 * type and closes this page.
 */
package com.elsanix.zhonghang.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.enums.EnumTAB;
import com.elsanix.zhonghang.ui.notice.BuyTenderUI;
import com.elsanix.zhonghang.ui.notice.NoticeInfoUI;
import com.elsanix.zhonghang.ui.notice.NoticeUI;
import com.elsanix.zhonghang.ui.vip.order.OrderUI;
import com.elsanix.zhonghang.ui.vip.order.TenderPayUI;

/**
 * 功能作用：支付失败
 */
@ContentView(R.layout.pay_failde_ui)
public class PayFaildeUI extends BaseUI {

	@ViewInject(R.id.pay_failed_back)
	private TextView pay_failed_back;
	@ViewInject(R.id.again_pay)
	private TextView again_pay;
	private String orderNum;
	private int type = 0;
	/**
	 * setControlBasis overwrites this, so it becomes null when the intent carries no orderId.
	 */
	private String orderId = "0";

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("支付失败");
		orderNum = getIntent().getStringExtra("orderNum");
		// A missing extra gives 0, which sends a retry down the tender-payment branch.
		type = getIntent().getIntExtra("type", 0);
		orderId = getIntent().getStringExtra("orderId");
	}

	@Override
	protected void prepareData() {
		pay_failed_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pops each screen that may lie under this one so the user returns straight to the
				// tab host rather than to an old order or notice page.
				UIManager.getInstance().popActivity(OrderUI.class);
				UIManager.getInstance().popActivity(BuyTenderUI.class);
				UIManager.getInstance().popActivity(NoticeInfoUI.class);
				UIManager.getInstance().popActivity(NoticeUI.class);
				// Selects TAB1 before finishing, so that tab is the one visible once this page
				// closes.
				TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB1);
				finish();
			}
		});

		again_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Type 1, sent by PayUI, retries through PayUI by orderId, type 2 (PayCaUI) through
				// PayCaUI. Any other type retries tender payment by orderNum. This page closes either way.
				if (type == 1) {
					startActivity(new Intent(PayFaildeUI.this, PayUI.class).putExtra("orderId", orderId));
				} else if (type == 2) {
					startActivity(new Intent(PayFaildeUI.this, PayCaUI.class).putExtra("orderId", orderId));
				} else {
					startActivity(new Intent(PayFaildeUI.this, TenderPayUI.class).putExtra("orderNum", orderNum));
				}

				finish();
			}
		});
	}

}
