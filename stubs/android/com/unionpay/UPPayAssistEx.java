// Stand-in for the UnionPay UPPayAssistEx (billing, not rebuilt): opens the given pay activity for
// a result; the caller reads "pay_result" in onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
	private static final int REQUEST_PAY = 10;

	/** Starts payActivity for the transaction tn; returns 0 (started). */
	public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_PAY);
		return 0;
	}
}
