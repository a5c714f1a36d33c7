/*
 * Lists bulletins of one kind, chosen by the "position" extra (0, 1 or 2), filtered by the bid
 * class picked with three radio buttons, with paging and a banner. setControlBasis runs InitShow,
 * which parses the extras, sets the m_ query fields and requests page 1, before the adapter is
 * created. prepareData then sets the button icons and calls rb1OnClick, which sets bid class "01"
 * and requests page 1 again, and then attaches the adapter, the paging listener and the item
 * click. getData builds each request from the m_ fields plus a page number. Tapping an item opens
 * NoticeInfoUI with a detail URL and the bulletin id.
 */
package com.elsanix.zhonghang.ui.notice;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.SearchAdapter;
import com.elsanix.zhonghang.beans.BaseBean;
import com.elsanix.zhonghang.beans.NoticeBean;
import com.elsanix.zhonghang.network.XNetUtils;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.home.BannerP;

import java.util.List;

/**
 * 招标公告
 * 
 */
@ContentView(R.layout.notice)
public class NoticeUI extends BaseUI {


	@ViewInject(R.id.vp_banner)
	private ViewPager vp_banner;
	@ViewInject(R.id.ll_banner)
	private LinearLayout ll_banner;
	@ViewInject(R.id.tv_banner)
	private TextView tv_banner;

	@ViewInject(R.id.rb_notice_1)
	private RadioButton rb_notice_1;// 公开招标
	@ViewInject(R.id.rb_notice_2)
	private RadioButton rb_notice_2;// 邀请招标
	@ViewInject(R.id.rb_notice_3)
	private RadioButton rb_notice_3;// 竞争性谈判

	@ViewInject(R.id.v_notice_1)
	private View v_notice_1;
	@ViewInject(R.id.v_notice_2)
	private View v_notice_2;

	@ViewInject(R.id.xlv_notice)
	private XListView xlv_notice;// 招标公告列表

	private SearchAdapter<NoticeBean> searchAdapter;

	/**
	 * The m_ strings are appended to every list request. Type, bulletin type and the empty fields
	 * come from zhaobiao/biangeng/zhongbiao, and the bid class comes from the radio handlers.
	 */
	private String m_type;
	private long m_id;
	private String m_packageId;
	private String m_msgType;
	private String m_bulletinType;
	private String m_bulletinBidClass;
	/**
	 * 0, 1 or 2, parsed from the "position" extra in InitShow.
	 */
	private int m_position; 

	@Override
	protected void back() {
		finish();

	}

	@Override
	protected void setControlBasis() {
		InitShow();
		searchAdapter = new SearchAdapter<NoticeBean>();
		searchAdapter.setActivity(this);
		// Integer.valueOf throws NumberFormatException if the "position" extra is missing or not
		// numeric.
		searchAdapter.setType(Integer.valueOf(getIntent().getStringExtra(
				"position")));
		Log.e("" + getIntent().getStringExtra("position"));
	}

	@Override
	protected void prepareData() {
		// 设置引导上面的小图
		
		int width = Utils.getUtils().getDimen(this, R.dimen.dm030);
		// Both sides use dm030, so each icon is drawn square.
		int height = Utils.getUtils().getDimen(this, R.dimen.dm030);
		Drawable drawable1 = getResources().getDrawable(R.drawable.notice_1);
		// setCompoundDrawables draws using the drawable's own bounds, so the bounds must be set
		// first or the icon has no size.
		drawable1.setBounds(0, 0, width, height);
		rb_notice_1.setCompoundDrawables(drawable1, null, null, null);

		Drawable drawable2 = getResources().getDrawable(R.drawable.notice_2);
		drawable2.setBounds(0, 0, width, height);
		rb_notice_2.setCompoundDrawables(drawable2, null, null, null);

		Drawable drawable3 = getResources().getDrawable(R.drawable.notice_3);
		drawable3.setBounds(0, 0, width, height);
		rb_notice_3.setCompoundDrawables(drawable3, null, null, null);

		// 初始化默认选中第一个
		rb_notice_1.setChecked(true);
		// The handler ignores its View argument, so null is safe here. It resets the bid class to
		// "01" and reloads page 1.
		rb1OnClick(null);// 请求的是当前的公开招标网的数据

		// 设置开始下拉加载更多
		xlv_notice.setAdapter(searchAdapter);

		// XListView supplies the page number, and getData appends the results for any page after
		// 1.
		xlv_notice.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int pageNumber) {// 下拉加载
				getData(pageNumber);
			}
		});

		// The detail URL reuses the current bulletin type as msgType, fixes type=2, and uses the
		// tapped item's bulletinId as packageId.
		searchAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// 查看招标公示
				String url = getResources().getString(R.string.service_host_address)
						+ "ebidding/BulletinAction.do?"
						+ "no_sitemesh&method=bullectinMsg&c=true";
				url += "&userId=" + application.getUserBean().getUserId();
				url += "&type=2";
				url += "&msgType=" + m_bulletinType;
				url += "&packageId="
						+ searchAdapter.getList().get(position).getBulletinId();

				// NoticeInfoUI reads "url", "packageId" and "bulletinStatus" from these extras.
				Intent intent = new Intent(getActivity(), NoticeInfoUI.class);
				intent.putExtra("url", url);
				intent.putExtra("packageId", searchAdapter.getList().get(position).getBulletinId());  //公告的id号
				intent.putExtra("projectCollection", searchAdapter.getList()
						.get(position).getIsCollection());
				intent.putExtra("bulletinStatus", searchAdapter.getList()
						.get(position).getBulletinStatus());
				startActivity(intent);

			}
		});

		// 设置广告
		BannerP banner = new BannerP();
		// BannerP fills the pager, its indicator container and its caption text.
		banner.setActivity(getActivity());
		banner.info(vp_banner, ll_banner, tv_banner);

	}

	/**
	 * 数据请求
	 * 
	 */
	protected void getData(final int pageNumber){
		// Example for zhaobiao with bid class "01" on page 2: the query ends
		// "&type=1&…&bulletinType=01&bulletinBidClass=01&pageNo=2". Values are concatenated as
		// they are, without encoding.
		String url = getResources().getString(R.string.service_host_address)
				+ "/ebidding/BulletinAction.do?no_sitemesh&method=bullectinMsg&c=true";
		url += "&userId=" + application.getUserBean().getUserId();
		url += "&type=" + m_type;
		url += "&packageId=" + m_packageId;
		url += "&msgType=" + m_msgType;
		url += "&bulletinType=" + m_bulletinType;
		url += "&bulletinBidClass=" + m_bulletinBidClass;
		url += "&pageNo=" + pageNumber;
		
		LogUtils.e("mymymymy...." + url);

		XNetUtils.getNetUtils().send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						showProgressDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dismissProgressDialog();
						try {
							BaseBean fromJson = JSONObject.parseObject(
									responseInfo.result, BaseBean.class);
							// A false status changes nothing and shows no message.
							if (fromJson.isStatus()) {
								Log.e("responseInfo=........"+fromJson.getData());
								List<NoticeBean> parseArray = JSONArray.parseArray(
										fromJson.getData(), NoticeBean.class);
								// Page 1 replaces the list and later pages append. A parse
								// failure is reported, leaving the list as it was.
								if (pageNumber == 1)
									searchAdapter.setList(parseArray);
								else 
									searchAdapter.addList(parseArray);
							}
						} catch (Exception e) {
							makeText("数据解析失败");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Shows the network library's failure message.
						makeText(msg);
						dismissProgressDialog();
					}
				});

	}


	/**
	 * 展示招标公告
	 */
	protected void zhaobiao() {
		// Loads the tender list: type "1", bulletin type "01", bid class "01", page 1. biangeng
		// and zhongbiao differ only in title and bulletin type ("02", "03").
		setTitle("招标公告");

		m_type = "1";
		m_packageId = "";
		m_msgType = "";
		m_bulletinType = "01";

	    m_bulletinBidClass = "01";			

		getData(1);

	}

	/**
	 * 展示变更公告
	 */
	protected void biangeng() {
		// Same query as zhaobiao except bulletin type "02".
		setTitle("变更公告");

		m_type = "1";
		m_packageId = "";
		m_msgType = "";
		m_bulletinType = "02";// 变更公告

	    m_bulletinBidClass = "01";	

		getData(1);

	}

	/**
	 * 展示中标公告
	 */
	protected void zhongbiao() {
		// Same query as zhaobiao except bulletin type "03".
		setTitle("中标公示");

		m_type = "1";
		m_packageId = "";
		m_msgType = "";
		m_bulletinType = "03";// 中标公告

	    m_bulletinBidClass = "01";	

		getData(1);

	}

	/**
	 * 获得传值
	 */
	protected void InitShow() {
		// position: 0 招标，1 变更，2 中标
		Intent intent = getIntent();
		
		String tmp = intent.getStringExtra("position");
		// parseInt throws if the extra is missing. A value outside 0 to 2 matches no case, so no
		// title is set and no request is made here.
		m_position = Integer.parseInt(tmp);
		tmp = intent.getStringExtra("id");
		// The "id" extra must also be numeric, or Long.parseLong throws.
		m_id = Long.parseLong(tmp);
		switch (m_position) {
			case 0:
				zhaobiao();
				break;
			case 1:
				biangeng();
				break;
			case 2:
				zhongbiao();
				break;
		}
	}

	/*
	 * *************************************************************************
	 * 事件处理
	 * *************************************************************************
	 */

	/**
	 * 公开招标
	 */
	@OnClick(R.id.rb_notice_1)
	private void rb1OnClick(View v) {
		// 设置下划线
		m_bulletinBidClass = "01";	
		// The two separator views act as the tab underline: the first tab shows only v_notice_2,
		// the second shows neither, and the third shows only v_notice_1.
		v_notice_1.setVisibility(View.INVISIBLE);
		v_notice_2.setVisibility(View.VISIBLE);

		// 设置内容
		getData(1);
	}

	/**
	 * 邀请招标
	 */
	@OnClick(R.id.rb_notice_2)
	private void rb2OnClick(View v) {
		// 设置下划线
		m_bulletinBidClass = "02";	
		// The bulletin type set in InitShow stays the same; only the bid class changes, and page 1
		// replaces the list.
		v_notice_1.setVisibility(View.INVISIBLE);
		v_notice_2.setVisibility(View.INVISIBLE);
		//邀请招标
		getData(1);
	}

	/**
	 * 竞争性谈判
	 */
	@OnClick(R.id.rb_notice_3)
	private void rb3OnClick(View v) {
		// 设置下划线
		m_bulletinBidClass = "03";	
		// Bid class "03" reloads from page 1, so the adapter's list is replaced rather than
		// appended.
		v_notice_1.setVisibility(View.VISIBLE);
		v_notice_2.setVisibility(View.INVISIBLE);
		getData(1);
	}


}
