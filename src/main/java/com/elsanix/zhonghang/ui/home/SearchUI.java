/*
 * Searches projects by the typed text and shows the results page by page. Choosing a result opens
 * NoticeInfoUI on a notice URL built for that project. Tapping the search icon with non-empty text
 * installs the list's load listener. Each load then calls getData with the page number and the
 * text as it reads at that moment.
 */
package com.elsanix.zhonghang.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.HomeSearchAdapter;
import com.elsanix.zhonghang.beans.SearchBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.notice.NoticeInfoUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.util.List;

@ContentView(R.layout.search)
public class SearchUI extends BaseUI {
	@ViewInject(R.id.xlv_search)
	private XListView xlv_search;
	@ViewInject(R.id.search_img)
	private ImageView search_img;
	@ViewInject(R.id.serch_ed)
	private EditText serch_ed;
	private HomeSearchAdapter<SearchBean> searchAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
			setTitle("");
		
		searchAdapter = new HomeSearchAdapter<>();
		// The adapter gets this activity as its host.
		searchAdapter.setActivity(this);
	}

	@Override
	protected void prepareData() {
		search_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only an empty field is rejected; text made only of spaces passes and is sent as
				// the query.
				if(TextUtils.isEmpty(serch_ed.getText().toString())){
					makeText("请输入您要搜索的内容");
				}else{
					xlv_search.setXListViewListener(new XListView.IXListViewListener() {
						@Override
						public void onLoad(int page) {
							// The text is read on every load, so editing the field after tapping
							// also changes the query for later pages.
							getData(serch_ed.getText().toString(), page);
						}
					});
				}
			}
		});
		
		searchAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				SearchBean detailBean = searchAdapter.getItem(id);
				// The URL is built from the host resource and a fixed path and query. Then the
				// logged-in user's id, type=2, msgType=01 and the chosen result's project id as
				// packageId are appended. The same project id is also sent as the packageId extra.
				String bulletions = getResources().getString(R.string.service_host_address) +
						"ebidding/BulletinAction.do?no_sitemesh&method=bullectinMsg&c=true";
						bulletions = bulletions+ "&userId="+application.getUserBean().getUserId();
						bulletions = bulletions+"&type=2";
						bulletions = bulletions+"&msgType=01";
					    bulletions = bulletions+"&packageId="+detailBean.getSearchProjID();
					 Intent intent = new Intent(getActivity(), NoticeInfoUI.class);
					 intent.putExtra("url", bulletions);
					 intent.putExtra("packageId", detailBean.getSearchProjID());
					 intent.putExtra("bulletinStatus", "02");
					 startActivity(intent);
			}
		});
	}
	
	/**
	 * The page number is sent as a string. Page 1 replaces the adapter's list and any later page
	 * adds to it. The adapter is set on the list again after every successful response.
	 */
	protected void getData(String searproid, final int page) {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().getSearchLsit(searproid,String.valueOf(page),new HttpBack<SearchBean>() {
				@Override
				public void onSuccess(List<SearchBean> list) {
					super.onSuccess(list);
						if (page == 1) {
							searchAdapter.setList(list);
						} else {
							searchAdapter.addList(list);
						}
					xlv_search.setAdapter(searchAdapter);

				}
			});
	}
}
