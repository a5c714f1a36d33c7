// Stand-in for the UnionPay PayActivity (billing, not rebuilt): finishes at once with RESULT_OK and
// pay_result "cancel". Only tests may set testPayResult ("success" or "fail").
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
	/** Test switch: the pay_result answered; null means "cancel". */
	public static volatile String testPayResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		result.putExtra("pay_result", testPayResult != null ? testPayResult : "cancel");
		setResult(RESULT_OK, result);
		finish();
	}
}
