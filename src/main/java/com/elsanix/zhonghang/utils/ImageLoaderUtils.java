package com.elsanix.zhonghang.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up Universal Image Loader. Its default display options cache nothing, so a picture that
 * is rewritten under the same name (the captcha's img.jpg) shows anew.
 */
public class ImageLoaderUtils {

	public static void initImageLoader(Context context) {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}
}
