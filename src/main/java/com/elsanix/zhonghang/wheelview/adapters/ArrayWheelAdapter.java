/*
 * Adapts an array to the wheel. Each index becomes a centred, dark-grey, 16 sp TextView showing
 * the element's toString. Data observers are kept in a DataSetObservable.
 */
package com.elsanix.zhonghang.wheelview.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over an array: one centred line of text per item.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
	private final Context context;
	private final T[] items;
	private final DataSetObservable observable = new DataSetObservable();

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		// The count is the length of the array passed to the constructor. The array is kept as
		// given.
		return items.length;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// A cached TextView is reused and restyled on every call. A cached view of any other type
		// is replaced by a new TextView.
		TextView textView = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(16);
		textView.setTextColor(Color.DKGRAY);
		// A null element shows as empty text instead of "null".
		textView.setText(items[index] == null ? "" : items[index].toString());
		return textView;
	}

	@Override
	public View getEmptyItem(View cachedView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
