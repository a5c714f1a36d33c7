/*
 * Lists news for one of four tabs, each tied to a ci code. A tab click stores that code and
 * installs a paging listener on the XListView that calls getData(page). getData requests ten items
 * per page for the current ci, keeps only entries whose isStatus is "1", replaces or extends
 * listAll, sorts it and hands it to the adapter. prepareData checks the tab that matches the
 * incoming ci, wires item clicks to the detail screen and fills the banner.
 */
package com.elsanix.zhonghang.ui.news;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.NewsAdapter;
import com.elsanix.zhonghang.beans.BaseBean;
import com.elsanix.zhonghang.beans.NewsBean;
import com.elsanix.zhonghang.network.XNetUtils;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.home.BannerP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 资讯列表
 * 
 */
@ContentView(R.layout.news)
public class NewsUI extends BaseUI {

	@ViewInject(R.id.xlv_news)
	private XListView xlv_news;
	@ViewInject(R.id.rb_news_1)
	private RadioButton rb_news_1;
	@ViewInject(R.id.rb_news_2)
	private RadioButton rb_news_2;
	@ViewInject(R.id.rb_news_3)
	private RadioButton rb_news_3;
	@ViewInject(R.id.rb_news_4)
	private RadioButton rb_news_4;
	@ViewInject(R.id.v_news_1)
	private View v_news_1;
	@ViewInject(R.id.v_news_2)
	private View v_news_2;
	@ViewInject(R.id.v_news_3)
	private View v_news_3;
	
	@ViewInject(R.id.vp_banner)
	private ViewPager vp_banner;
	@ViewInject(R.id.ll_banner)
	private LinearLayout ll_banner;
	@ViewInject(R.id.tv_banner)
	private TextView tv_banner;

	private String type = "";
	private NewsAdapter<NewsBean> newsAdapter;
	/**
	 * Holds every page loaded for the current tab; it is emptied only when page 1 arrives.
	 */
	private List<NewsBean> listAll=new ArrayList<>();
	/**
	 * Starts as the Intent extra and is overwritten by each tab click. getData and the item-click
	 * handler read the value current when they run, not the value at setup.
	 */
	private String ci;

	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("资讯中心");
		newsAdapter = new NewsAdapter<NewsBean>();
		ci = getIntent().getStringExtra("ci");
	}

	@Override
	protected void prepareData() {
		// Only these four codes select a tab. Any other value, including null, leaves every tab
		// unchecked and installs no paging listener, so nothing here leads to getData.
		if ("131".equals(ci)) {
			rb_news_1.setChecked(true);
			// Calling the click handlers directly with null works because none of them reads its
			// View argument.
			rb1OnClick(null);
		} else if ("126".equals(ci)) {
			rb_news_2.setChecked(true);
			rb2OnClick(null);
		} else if ("127".equals(ci)) {
			rb_news_3.setChecked(true);
			rb3OnClick(null);
		} else if ("132".equals(ci)) {
			rb_news_4.setChecked(true);
			rb4OnClick(null);
		}
		xlv_news.setAdapter(newsAdapter);
		xlv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), NewsInfoUI.class);
				// The bean is cast to Serializable so it can travel as an extra. NewsInfoUI reads
				// it back under "NewsBean" and uses "ci" to build its share link.
				intent.putExtra("NewsBean", (Serializable)newsAdapter.getItem(id));
				intent.putExtra("ci", ci);
				startActivity(intent);
			}
		});
		
		// BannerP fills the banner pager, its indicator layout and its caption on its own.
		BannerP p=new BannerP();
		p.setActivity(getActivity());
		p.info(vp_banner, ll_banner, tv_banner);
	}

	@OnClick(R.id.rb_news_1)
	private void rb1OnClick(View v) {
		type = "1";
		ci = "131";
		// Tab n hides dividers n-1 and n where they exist; e.g. tab 2 hides v_news_1 and v_news_2,
		// and tab 4 hides only v_news_3.
		v_news_1.setVisibility(View.INVISIBLE);
		v_news_2.setVisibility(View.VISIBLE);
		v_news_3.setVisibility(View.VISIBLE);
		// Each click installs a new listener in place of the previous one. All of them call
		// getData, which reads the ci field that was just set.
		xlv_news.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int page) {
				getData(page);
			}
		});
	}

	@OnClick(R.id.rb_news_2)
	private void rb2OnClick(View v) {
		ci = "126";
		type = "2";
		v_news_1.setVisibility(View.INVISIBLE);
		v_news_2.setVisibility(View.INVISIBLE);
		v_news_3.setVisibility(View.VISIBLE);
		xlv_news.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int page) {
				getData(page);
			}
		});
	}

	@OnClick(R.id.rb_news_3)
	private void rb3OnClick(View v) {
		type = "3";
		ci = "127";
		v_news_1.setVisibility(View.VISIBLE);
		v_news_2.setVisibility(View.INVISIBLE);
		v_news_3.setVisibility(View.INVISIBLE);
		xlv_news.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int page) {
				getData(page);
			}
		});
	}

	@OnClick(R.id.rb_news_4)
	private void rb4OnClick(View v) {
		type = "4";
		ci = "132";
		v_news_1.setVisibility(View.VISIBLE);
		v_news_2.setVisibility(View.VISIBLE);
		v_news_3.setVisibility(View.INVISIBLE);
		xlv_news.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int page) {
				getData(page);
			}
		});
	}

	protected void getData(final int page) {
		String url = getResources().getString(R.string.orther_host_address)
				+ "front/ajax_getConsultingOrHelpData.do?no_sitemesh&method=bullectinMsg";
		// With ci "126" and page 2 the query ends "&ci=126&pi=2&ps=10".
		url += "&" + "ci" + "=" + ci;
		url += "&" + "pi" + "=" + page;
		url += "&" + "ps" + "=" + "10";
		XNetUtils.getNetUtils().send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						// The dialog shown here is dismissed in both onSuccess and onFailure.
						showProgressDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dismissProgressDialog();
						try {
							Log.e("result=" + responseInfo.result);
							BaseBean baseBean = JSONObject.parseObject(responseInfo.result, BaseBean.class);

							// A false status changes nothing: listAll and the adapter keep their
							// contents and no message is shown.
							if (baseBean.isStatus()) {
								List<NewsBean> list2 = JSONArray.parseArray(baseBean.getData(),NewsBean.class);
								List<NewsBean> list=new ArrayList<>();
								for (int i = 0; i < list2.size(); i++) {
									// Entries whose isStatus is null or anything other than "1"
									// are dropped; e.g. a page of 10 with 3 such entries adds 7.
									if("1".equals(list2.get(i).getIsStatus())){
										list.add(list2.get(i));
									}
								}
								// Page 1 starts the list afresh, and any other page is appended.
								// Nothing removes duplicates, so loading the same later page twice
								// lists its items twice.
								if (page == 1) {
									listAll.clear();
									listAll.addAll(list);
								} else {
									listAll.addAll(list);
								}

								// The whole accumulated list is re-sorted after each page, so
								// items from a later page can move above earlier ones. A null sort
								// value throws here; the catch says so and the adapter keeps its
								// previous list.
								Collections.sort(listAll, new Comparator() {

									@Override
									public int compare(Object lhs, Object rhs) {
										NewsBean news1 = (NewsBean) lhs;
										NewsBean news2 = (NewsBean) rhs;
										// Comparing news2 to news1 gives descending order; e.g.
										// sort values 5, 9, 7 end up as 9, 7, 5.
										return news2.getSort().compareTo(news1.getSort());
									}
								});

								// The adapter receives the same listAll instance on every load.
								newsAdapter.setList(listAll);
							}
						} catch (Exception e) {
							// Catches failures from parsing the response, parsing the data array
							// or sorting alike.
							makeText("数据解析失败");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						dismissProgressDialog();
					}
				});
	}
}
