/*
 * Maps error codes to message text through a lazily created shared instance; get returns the
 * mapped message, or the code itself when no message is mapped.
 */
package com.elsanix.zhonghang.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ErrorUtils {

	private static ErrorUtils errorUtils;

	private Map<String, String> map = new HashMap<String, String>();

	public ErrorUtils() {
		map.put("000", "接口调用失败");
	}

	public static ErrorUtils getErrorUtils() {
		if (errorUtils == null) {
			errorUtils = new ErrorUtils();
		}
		return errorUtils;
	}

	public String get(String key) {
		String value = map.get(key);
		if (TextUtils.isEmpty(value)) value = key;
		return value;
	}
}
