// Stand-in for MUtils BaseViewHolder: inflates a row layout and injects the holder's @ViewInject
// fields and @OnClick methods; BaseListAdapter sets bean and position before each prepareData().
package com.lidroid.mutils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;

public abstract class BaseViewHolder<T> {
	protected T bean;
	protected int position;
	protected BitmapUtils bitmapUtils;

	final int layoutId;
	final View view;
	private final Context context;

	public BaseViewHolder(Context context, int layoutId) {
		this.context = context;
		this.layoutId = layoutId;
		this.view = LayoutInflater.from(context).inflate(layoutId, null);
		ViewUtils.inject(this, view);
	}

	/** Binds bean to the row's views. */
	protected abstract void prepareData();

	/** Sets up bitmapUtils with defaultImageRes shown while loading and on failure. */
	protected void bitmapInfo(int defaultImageRes) {
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(defaultImageRes);
		bitmapUtils.configDefaultLoadFailedImage(defaultImageRes);
	}

	protected void makeText(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
