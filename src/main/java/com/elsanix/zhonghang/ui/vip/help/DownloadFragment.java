/*
 * Inflates the download layout and binds a DownloadAdapter to its XListView. The adapter is
 * created in setControlBasis and only attached in prepareData, so that call order must hold or the
 * list is given a null adapter.
 */
package com.elsanix.zhonghang.ui.vip.help;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.DownloadAdapter;
import com.elsanix.zhonghang.ui.BaseFragment;

public class DownloadFragment extends BaseFragment {

	@ViewInject(R.id.xlv_download)
	private XListView xlv_download;
	private DownloadAdapter downloadAdapter;

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater = inflater;
		view = inflater.inflate(R.layout.download, container, false);
	}

	@Override
	protected void setControlBasis() {
		downloadAdapter = new DownloadAdapter<>();
	}

	@Override
	protected void prepareData() {
		xlv_download.setAdapter(downloadAdapter);
	}
}
