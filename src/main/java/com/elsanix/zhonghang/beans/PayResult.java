/*
 * Extracts the resultStatus value from an Alipay result string. It splits the string on ';' and
 * takes the text inside resultStatus={...}, ignoring every other part.
 */
package com.elsanix.zhonghang.beans;

import android.text.TextUtils;

/**
 * The result string of an Alipay payment: resultStatus={..};result={..};memo={..}.
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		// For null or empty input, resultStatus stays null.
		if (TextUtils.isEmpty(rawResult))
			return;
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus={") && resultParam.endsWith("}")) {
				// For example, "resultStatus={9000};memo={}" gives "9000". If the key appears
				// twice, the last match wins.
				resultStatus = resultParam.substring("resultStatus={".length(), resultParam.length() - 1);
			}
		}
	}

	/**
	 * "9000" means paid.
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
