/*
 * Lists the key details of one order: setControlBasis takes the order number from the "orderNo"
 * extra and builds the adapter, then prepareData attaches it to the list view, shows a progress
 * dialog and requests the details for that number.
 */
package com.elsanix.zhonghang.ui.vip.order;

import android.widget.ListView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.OrderKeyInfoAdapter;
import com.elsanix.zhonghang.beans.KeyDetailBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.util.List;

@ContentView(R.layout.key_info)
public class KeyInfoUI extends BaseUI {

	private OrderKeyInfoAdapter orderKeyInfoAdapter;
	@ViewInject(R.id.lv_key_info)
	private ListView lv_key_info;
	private String orderNum = "";

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("KEY详情");
		orderNum = getIntent().getStringExtra("orderNo");
		// Built whatever the order number, since the key request is always sent.
		orderKeyInfoAdapter = new OrderKeyInfoAdapter<KeyDetailBean>();
	}

	@Override
	protected void prepareData() {
		lv_key_info.setAdapter(orderKeyInfoAdapter);
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().keyDetail(orderNum, new HttpBack<KeyDetailBean>() {
			@Override
			public void onSuccess(List<KeyDetailBean> list) {
				// The whole response list replaces the adapter's contents; this relies on
				// setControlBasis having built the adapter before prepareData runs.
				orderKeyInfoAdapter.setList(list);
			}
		});
	}
}
