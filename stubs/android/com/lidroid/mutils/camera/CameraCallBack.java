// Stand-in for MUtils CameraCallBack: receives the absolute path of a taken or picked image.
package com.lidroid.mutils.camera;

public interface CameraCallBack {

	void onCameraCallBack(String path);
}
