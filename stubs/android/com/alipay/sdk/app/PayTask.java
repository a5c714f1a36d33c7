// Stand-in for the Alipay SDK PayTask (billing, not rebuilt): no payment service is reachable, so
// every payment answers cancelled (6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Blocks like the SDK does; returns "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo, boolean showLoading) {
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
