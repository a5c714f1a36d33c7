// Stand-in for MUtils ImgUtils: takes a photo with the camera app or picks one from the gallery and
// hands the image's absolute file path to a CameraCallBack. The activity must pass its
// onActivityResult calls on.
package com.lidroid.mutils.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImgUtils {
	private static final int REQUEST_CAMERA = 0x3c01;
	private static final int REQUEST_ALBUM = 0x3c02;

	private final Activity activity;
	private CameraCallBack cameraCallBack;
	private File photo;

	public ImgUtils(Activity activity) {
		this.activity = activity;
	}

	public void setCameraCallBack(CameraCallBack cameraCallBack) {
		this.cameraCallBack = cameraCallBack;
	}

	/** Asks the camera app to write a photo to a new file in the app's cache folder. */
	public void openCamera() {
		photo = new File(imageDir(), "camera_" + System.currentTimeMillis() + ".jpg");
		// A file:// Uri crosses to the camera app only without the strict-mode file-exposure check.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	/** Asks the gallery for an image. */
	public void openPhotoAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}

	/** Handles the results of its own requests and ignores the rest. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || cameraCallBack == null) {
			return;
		}
		if (requestCode == REQUEST_CAMERA) {
			if (photo != null && photo.isFile()) {
				cameraCallBack.onCameraCallBack(photo.getAbsolutePath());
			}
		} else if (requestCode == REQUEST_ALBUM) {
			Uri uri = data == null ? null : data.getData();
			if (uri == null) {
				return;
			}
			String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(uri);
			if (path != null) {
				cameraCallBack.onCameraCallBack(path);
			}
		}
	}

	/** Copies a content:// image into the cache folder; the same Uri always gives the same file. */
	private String copy(Uri uri) {
		File file = new File(imageDir(), "album_" + Integer.toHexString(uri.toString().hashCode()) + ".jpg");
		try {
			InputStream in = activity.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			Log.w("MUtils", "cannot read " + uri, e);
			return null;
		}
	}

	private File imageDir() {
		File dir = activity.getExternalCacheDir();
		if (dir == null) {
			dir = activity.getCacheDir();
		}
		dir.mkdirs();
		return dir;
	}
}
