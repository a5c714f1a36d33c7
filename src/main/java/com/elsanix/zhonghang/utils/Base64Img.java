package com.elsanix.zhonghang.utils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a Base64 picture (the captcha) to img.jpg under the path.
 */
public class Base64Img {
	private static String path;

	public static void setPath(String path) {
		Base64Img.path = path;
	}

	/**
	 * Decodes imgStr into path/img.jpg; false when it cannot be written.
	 */
	public static boolean GenerateImage(String imgStr) {
		if (imgStr == null)
			return false;
		try {
			byte[] bytes = android.util.Base64.decode(imgStr, android.util.Base64.DEFAULT);
			FileOutputStream out = new FileOutputStream(path + "/img.jpg");
			out.write(bytes);
			out.close();
			return true;
		} catch (IllegalArgumentException | IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
