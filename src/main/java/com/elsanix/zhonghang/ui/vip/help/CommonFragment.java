/*
 * Inflates the common layout and binds a CommonAdapter to its XListView. The adapter is built in
 * setControlBasis and attached in prepareData, so setControlBasis must run first or setAdapter
 * gets a null adapter.
 */
package com.elsanix.zhonghang.ui.vip.help;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.CommonAdapter;
import com.elsanix.zhonghang.ui.BaseFragment;

public class CommonFragment extends BaseFragment {

	@ViewInject(R.id.xlv_common)
	private XListView xlv_common;
	private CommonAdapter commonAdapter;

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater = inflater;
		view = inflater.inflate(R.layout.common, container, false);
	}

	@Override
	protected void setControlBasis() {
		commonAdapter = new CommonAdapter<>();
	}

	@Override
	protected void prepareData() {
		xlv_common.setAdapter(commonAdapter);
	}
}
