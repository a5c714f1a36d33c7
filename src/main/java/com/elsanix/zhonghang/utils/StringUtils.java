package com.elsanix.zhonghang.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed.
 */
public class StringUtils {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isEmail(String email) {
		return EMAIL.matcher(email).matches();
	}

	/**
	 * A mainland mobile number: 11 digits starting with 13 to 19.
	 */
	public static boolean isMobileNO(String mobile) {
		return MOBILE.matcher(mobile).matches();
	}
}
