/*
 * Manages the user's keyword subscriptions, which the server holds as one comma-joined string.
 * After each load that string is split into the grid, and an empty string switches to the "no
 * message" panel. Both adding and deleting send a complete new string through the same
 * addSubscribeKey network call. Each successful call reloads the list with getSubscribeKey, so the
 * grid always reflects what the server returned. Tapping a keyword opens SubscribeListUI for it.
 */
package com.elsanix.zhonghang.ui.vip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.mutils.views.MyScrollView;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.SubscribeAdapter;
import com.elsanix.zhonghang.beans.SubscribeKeyBean;
import com.elsanix.zhonghang.pop.PopSubscribe;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键词订阅
 * 
 */
@ContentView(R.layout.subscribe)
public class SubscribeUI extends BaseUI {

	@ViewInject(R.id.mgv_subscribe)
	private MyGridView mgv_subscribe;

	private SubscribeAdapter<String> subscribeAdapter;

	private PopSubscribe popSubscribe;

	/**
	 * The last comma-joined keyword string from the server; empty or null means there are no
	 * subscriptions yet.
	 */
	private String subscribeKey;
	SharedPreferences sharedPreferences;

	@ViewInject(R.id.nomessage_lin)
	private LinearLayout nomessage_lin;

	@ViewInject(R.id.add_tv)
	private TextView add_tv;

	@ViewInject(R.id.scro)
	private MyScrollView scro;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("关键词搜索");
		subscribeAdapter = new SubscribeAdapter<String>();
		// The popup is anchored to the grid and shown from either the add button or the
		// empty-state panel.
		popSubscribe = new PopSubscribe(mgv_subscribe, getActivity());
		popSubscribe.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String key = popSubscribe.getText();
				// Blank input is ignored. Otherwise the new key is appended to the existing
				// string, so "a,b" plus "d" is sent as "a,b,d".
				if (!TextUtils.isEmpty(key)) {
					if (TextUtils.isEmpty(subscribeKey)) {
						addSubscribeKey(popSubscribe.getText());
					} else {
						addSubscribeKey(subscribeKey + ","
								+ popSubscribe.getText());
					}
				}
			}
		});
	}

	@Override
	protected void prepareData() {
		mgv_subscribe.setAdapter(subscribeAdapter);
		mgv_subscribe.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						SubscribeListUI.class);
				// The chosen keyword becomes the "subscribeKey" extra, which SubscribeListUI uses
				// as its title and search term.
				intent.putExtra("subscribeKey", subscribeAdapter.getItem(id));
				startActivity(intent);
			}
		});
		subscribeAdapter.setOnItem(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// rebuild the key list without the removed entry
				String subscribeKey = "";
				// The local string shadows the field. Removing position 1 from a, b, c yields
				// "a,c,", and the trailing comma is harmless because the reload skips empty
				// pieces.
				for (int i = 0; i < subscribeAdapter.getCount(); i++) {
					if (i != position) {
						subscribeKey += subscribeAdapter.getItem(i) + ",";
					}
				}
				delSubscribeKey(subscribeKey);
			}
		});
		// Loads the keywords only after the adapter and listeners are in place, so the first
		// result is shown at once.
		getSubscribeKey();
	}

	@OnClick(R.id.add_tv)
	private void addOnClick(View v) {
		popSubscribe.showAsDropDown();
	}

	@OnClick(R.id.nomessage_lin)
	private void noAddOnClick(View v) {
		popSubscribe.showAsDropDown();
	}

	/**
	 * 获取订阅关键词
	 */
	private void getSubscribeKey() {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().getSubscribeKey(
				new HttpBack<SubscribeKeyBean>() {

					@Override
					public void onSuccess(SubscribeKeyBean bean) {
						// Both visibility toggles and the split below depend on this string being
						// replaced first.
						subscribeKey = bean.getSubscribeKey();

						if (TextUtils.isEmpty(subscribeKey)) {
							scro.setVisibility(View.GONE);
							nomessage_lin.setVisibility(View.VISIBLE);
						} else {
							scro.setVisibility(View.VISIBLE);
							nomessage_lin.setVisibility(View.GONE);
						}
						// An empty string gives no keys rather than one empty entry.
						String[] key = TextUtils.isEmpty(subscribeKey) ? new String[0]
								: subscribeKey.split(",");

						List<String> list = new ArrayList<String>();

						for (String str : key) {
							// Skips empty pieces that doubled commas would produce, such as the
							// one in "a,,b".
							if (!TextUtils.isEmpty(str)) {
								list.add(str);
							}
						}

						subscribeAdapter.setList(list);
					}
				});

	}

	/**
	 * 添加订阅关键词
	 */
	private void addSubscribeKey(final String subscribeKey) {
		Utils.getUtils().showProgressDialog(getActivity());
		// The argument is the full list to store, not just the new key.
		NetworkUtils.getNetworkUtils().addSubscribeKey(subscribeKey,
				new HttpBack<String>() {

					@Override
					public void onSuccess(String bean) {
						LogUtils.e("关键关键..." + subscribeKey);
						makeText("添加成功");
						getSubscribeKey();
					}
				});
	}

	/**
	 * 删除订阅关键词
	 * 
	 */
	private void delSubscribeKey(final String subscribeKey) {
		Utils.getUtils().showProgressDialog(getActivity());
		// Deleting sends the remaining keys as the full list, through the same call that adding
		// uses.
		NetworkUtils.getNetworkUtils().addSubscribeKey(subscribeKey,
				new HttpBack<String>() {

					@Override
					public void onSuccess(String bean) {
						makeText("删除成功");
						getSubscribeKey();
					}
				});
	}
}
