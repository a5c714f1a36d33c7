package com.elsanix.zhonghang.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;

/**
 * Base of the fragments: loadViewLayout sets view, then its views are injected, then
 * setControlBasis and prepareData run in that order.
 */
public abstract class BaseFragment extends Fragment {
	protected View view;
	protected LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		loadViewLayout(inflater, container);
		ViewUtils.inject(this, view);
		setControlBasis();
		prepareData();
		return view;
	}

	/**
	 * Inflates the layout into view.
	 */
	protected abstract void loadViewLayout(LayoutInflater inflater, ViewGroup container);

	protected abstract void setControlBasis();

	protected abstract void prepareData();

	public void makeText(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}
}
