// Stand-in for xUtils 2 BitmapUtils: loads an image URL into an ImageView, here through Universal
// Image Loader, with a default image while loading and on failure.
package com.lidroid.xutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtils {
	private int loadingImage;
	private int failedImage;

	public BitmapUtils(Context context) {
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
	}

	/** Shows uri in container, which must be an ImageView. */
	public void display(View container, String uri) {
		ImageView imageView = (ImageView) container;
		if (!ImageLoader.getInstance().isInited()) {
			if (loadingImage != 0) {
				imageView.setImageResource(loadingImage);
			}
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingImage)
				.showImageForEmptyUri(failedImage)
				.showImageOnFail(failedImage)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}
}
