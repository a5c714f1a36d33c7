// Stand-in for the Alipay SDK PayTask (billing, not rebuilt): no payment service is reachable, so
// every payment answers cancelled (6001). Only tests may set testResultStatus to another status,
// e.g. "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	/** Test switch: the resultStatus pay() answers; null means cancelled (6001). */
	public static volatile String testResultStatus;

	public PayTask(Activity activity) {
	}

	/** Blocks like the SDK does; returns "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo, boolean showLoading) {
		String status = testResultStatus != null ? testResultStatus : "6001";
		String memo = "6001".equals(status) ? "用户取消" : "";
		return "resultStatus={" + status + "};memo={" + memo + "};result={}";
	}
}
