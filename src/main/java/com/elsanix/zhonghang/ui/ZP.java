/*
 * Presenter that acts the moment it is built: it sends a verification-code request with a progress
 * dialog shown, then opens a fixed PDF URL with an ACTION_VIEW intent. The ZFace passed in is
 * stored but never called here.
 */
package com.elsanix.zhonghang.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.zhonghang.utils.NetworkUtils;

public class ZP  extends PresenterBase {
	private ZFace face;
	private ZP presenter;

	public interface ZFace {
		void setText();
	}

	public ZP(ZFace face,FragmentActivity activity) {
		this.face = face;
		// Must come before bind and getActivity, since both need the activity.
		setActivity(activity);
		bind();
		String url = "http://docs.example/attached/file/20170223/20170223111556_23.pdf";

		// Opens the document in an external viewer
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		getActivity().startActivity(intent);
	}

	/**
	 * Sends an empty verification-code request while a progress dialog is shown.
	 */
	@SuppressWarnings("static-access")
	public void bind() {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().ValidCode("", "", "", "", "", new HttpBack<String>() {
			

			@Override
			public void onSuccess(String baseBean) {
			}

			@Override
			public void onFailure(String tag, String msg) {
				// Success does nothing; only failures surface a message.
				makeText(msg);
			}

			@Override
			public void onHttpOver() {
				// The dialog shown in bind is dismissed here.
				Utils.getUtils().dismissDialog();
			}
		});
		
	}

}
