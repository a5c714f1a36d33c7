package com.elsanix.zhonghang.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before upload: at most 1280 px on the longer side, JPEG quality 80, written
 * under the root path.
 */
public class ImgCompUtils {
	private static final int MAX_SIDE = 1280;
	private static ImgCompUtils imgCompUtils;
	private String rootPath;

	public static ImgCompUtils getImgCompUtils() {
		if (imgCompUtils == null)
			imgCompUtils = new ImgCompUtils();
		return imgCompUtils;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	/**
	 * Returns the path of the compressed copy, or srcPath itself when it is no readable picture.
	 */
	public String compress(String srcPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int side = Math.max(options.outWidth, options.outHeight);
		options.inSampleSize = 1;
		while (side / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null)
			return srcPath;
		File file = new File(rootPath, "comp_" + System.currentTimeMillis() + "_" + new File(srcPath).getName());
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return srcPath;
		} finally {
			bitmap.recycle();
		}
		return file.getPath();
	}
}
