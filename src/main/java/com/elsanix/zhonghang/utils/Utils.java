/*
 * Lazily created, process-wide holder. setApplication must run before any helper reads the
 * protected application field, which stays null until then.
 */
package com.elsanix.zhonghang.utils;

import com.elsanix.zhonghang.MyApplication;

/**
 * Holds the application for the app's helpers.
 */
public class Utils {
	private static Utils utils;

	protected MyApplication application;

	public static Utils getUtils() {
		if (utils == null)
			utils = new Utils();
		return utils;
	}

	public void setApplication(MyApplication application) {
		this.application = application;
	}
}
