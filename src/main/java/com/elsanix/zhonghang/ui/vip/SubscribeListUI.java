/*
 * Shows the announcements found for one subscribed keyword, which arrives in the "subscribeKey"
 * extra and serves as both the screen title and the search term. setControlBasis must run before
 * prepareData, because prepareData attaches the adapter created there. Each page the XListView
 * asks for is fetched from the network, and the results either replace or extend the adapter's
 * list. Tapping a row builds a bulletin URL from the row's project ID and the logged-in user's ID.
 * It then opens NoticeInfoUI with that URL.
 */
package com.elsanix.zhonghang.ui.vip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.mutils.xlist.XListView.IXListViewListener;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.SubscribeListAdapter;
import com.elsanix.zhonghang.beans.SubscribeBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.notice.NoticeInfoUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.util.List;

/**
 * 我的订阅列表
 * 
 */
@ContentView(R.layout.subscribe_list)
public class SubscribeListUI extends BaseUI {

	@ViewInject(R.id.xml_subscribe_list)
	private XListView xml_subscribe_list;

	private SubscribeListAdapter<SubscribeBean> subscribeListAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle(getIntent().getStringExtra("subscribeKey"));
		// Starts empty; rows arrive only through the onLoad callback below.
		subscribeListAdapter = new SubscribeListAdapter<SubscribeBean>();

	}

	@Override
	protected void prepareData() {
		xml_subscribe_list.setAdapter(subscribeListAdapter);
		xml_subscribe_list
				.setXListViewListener(new IXListViewListener() {

					@Override
					public void onLoad(final int page) {
						Utils.getUtils().showProgressDialog(getActivity());
						// The keyword is read from the intent on each load, and the page number is
						// sent as text, for example "2".
						NetworkUtils.getNetworkUtils().SubscribeList(getIntent().getStringExtra("subscribeKey"), page + "",
								new HttpBack<SubscribeBean>() {

									@Override
									public void onSuccess(
											List<SubscribeBean> list) {
										// Page 1 replaces the list, so a refresh drops earlier
										// rows; any later page is appended to them.
										if (page == 1) {
											subscribeListAdapter.setList(list);
										} else {
											subscribeListAdapter.addList(list);
										}
									}
								});
					}
				});
		xml_subscribe_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItemAtPosition goes through the list view, so the position accounts for any
				// header rows it adds before the adapter's items.
				SubscribeBean subscribeBean=(SubscribeBean) parent.getItemAtPosition(position);
				 // The query string is built from the configured service host plus fixed
				 // parameters, then the current user's ID and this row's project ID are appended.
				 String url = getResources().getString(
				            R.string.service_host_address)
				            + "ebidding/BulletinAction.do?no_sitemesh&method=bullectinMsg&c=true";
				    url += "&userId="
				            + application.getUserBean().getUserId();
				    url += "&type=2";
				    url += "&msgType=01";
				    url += "&packageId=" +subscribeBean.getProjectID();
				Intent intent = new Intent(getActivity(), NoticeInfoUI.class);
				intent.putExtra("url", url);
				// The project ID is also passed as its own extra, alongside the full URL.
				intent.putExtra("packageId", subscribeBean.getProjectID());
				intent.putExtra("bulletinStatus", "02");
				startActivity(intent);
			}
		});
	}

}
