package com.elsanix.zhonghang.ui;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the presenters: holds the activity they work for.
 */
public class PresenterBase {
	private FragmentActivity activity;

	public FragmentActivity getActivity() {
		return activity;
	}

	public void setActivity(FragmentActivity activity) {
		this.activity = activity;
	}

	public void makeText(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
