/*
 * Project-management screen with three radio tabs, each showing one of three XListViews: own
 * projects, collected projects and subscribed projects. Each tab handler hides the other lists,
 * sets the two separator views and installs a load listener that fetches that tab's data. onResume
 * reloads the banner through BannerP and reruns the handler of tab 1 or tab 2, whichever is
 * checked. Item taps open ProjectSpeedUI for own projects, and NoticeInfoUI with a built bulletin
 * URL for collected or subscribed ones.
 */
package com.elsanix.zhonghang.ui.admin;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.CollectionProjectAdapter;
import com.elsanix.zhonghang.adapter.ProjectAdapter;
import com.elsanix.zhonghang.adapter.ProjectSubscribeAdapter;
import com.elsanix.zhonghang.beans.CollectionBean;
import com.elsanix.zhonghang.beans.ProjectListBean;
import com.elsanix.zhonghang.beans.SubscribeBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.home.BannerP;
import com.elsanix.zhonghang.ui.notice.NoticeInfoUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.util.List;

@ContentView(R.layout.admin)
public class AdminUI  extends BaseUI{
	
	@ViewInject(R.id.rb_admin_1)
	private RadioButton rb_admin_1;
	@ViewInject(R.id.rb_admin_2)
	private RadioButton rb_admin_2;
	@ViewInject(R.id.rb_admin_3)
	private RadioButton rb_admin_3;
	
	/**
	 * Separators toggled per tab: tab 1 hides v_admin_1 and shows v_admin_2, tab 2 hides both, and
	 * tab 3 shows v_admin_1 and hides v_admin_2.
	 */
	@ViewInject(R.id.v_admin_1)
	private View v_admin_1;
	@ViewInject(R.id.v_admin_2)
	private View v_admin_2;
	
	@ViewInject(R.id.xlv_admin)
	private XListView xlv_admin;
	@ViewInject(R.id.xlv_collec)
	private XListView xlv_collec;
	@ViewInject(R.id.xlv_publish)
	private XListView xlv_publish;
	
	/**
	 * 头部轮播
	 */
	@ViewInject(R.id.vp_banner)
	private ViewPager vp_banner;
	@ViewInject(R.id.ll_banner)
	private LinearLayout ll_banner;
	@ViewInject(R.id.tv_banner)
	private TextView tv_banner;
	
	/**
	 * Built without an activity; onResume gives it one before calling info.
	 */
	private BannerP bannerP;
	
	/**
	 * The three adapters are created in setControlBasis, before prepareData attaches them.
	 */
	private ProjectAdapter<ProjectListBean> projectAdapter;
	private ProjectSubscribeAdapter<SubscribeBean> projectSubscribeAdapter;
	private CollectionProjectAdapter<CollectionBean> collectionProjectAdapter;
	
	public AdminUI() {
		super();
		bannerP =new BannerP();
	}

	@Override
	protected void back() {
		exit();
	}

	@Override
	protected void setControlBasis() {
		setTitle("项目管理");
		backGone();
		projectAdapter = new ProjectAdapter<>();
		projectAdapter.setActivity(getActivity());
		projectSubscribeAdapter = new ProjectSubscribeAdapter<>();
		projectSubscribeAdapter.setActivity(this);
		collectionProjectAdapter = new CollectionProjectAdapter<>();
		collectionProjectAdapter.setActivity(this);
	}

	@Override
	protected void prepareData() {
		// Width and height come from the same dimension, so every tab icon is square.
		int width = Utils.getUtils().getDimen(this, R.dimen.dm030);
		int height = Utils.getUtils().getDimen(this, R.dimen.dm030);
		Drawable projectDrawable = getResources().getDrawable(R.drawable.my_project_selector);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be set
        // first or the icon would have no size.
        projectDrawable.setBounds(0, 0, width, height);
		rb_admin_1.setCompoundDrawables(projectDrawable, null, null, null);
		Drawable saveDrawable = getResources().getDrawable(R.drawable.my_save_select);
        saveDrawable.setBounds(0, 0, width, height);
		rb_admin_2.setCompoundDrawables(saveDrawable, null, null, null);
		Drawable publishDrawable = getResources().getDrawable(R.drawable.my_publish);
        publishDrawable.setBounds(0, 0, width, height);
		rb_admin_3.setCompoundDrawables(publishDrawable, null, null, null);
		// Checks tab 1 and runs its handler directly with a null view, which the handler never
		// reads.
		rb_admin_1.setChecked(true);
		rb1OnClick(null);
		xlv_admin.setAdapter(projectAdapter);
		// The collection list gets no adapter here; it receives one only when rb2OnClick's load
		// succeeds.
		xlv_publish.setAdapter(projectSubscribeAdapter);
		projectAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ProjectListBean item = projectAdapter.getItem(id);
				Intent intent = new Intent(getActivity(), ProjectSpeedUI.class);
				intent.putExtra("packageId", item.getPackageId());
				startActivity(intent);
			}
		});
		
		// Whenever the collection adapter runs this, tab 2's handler runs again and installs a
		// fresh load listener.
		collectionProjectAdapter.setRun(new Runnable() {
			@Override
			public void run() {
				rb2OnClick(rb_admin_2);
			}
		});
		
		collectionProjectAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CollectionBean item = collectionProjectAdapter.getItem(id);
				// Builds the bulletin URL from the host string, the user id, type=2, msgType=01
				// and the project id; a project id of 7 ends the URL with
				// "&type=2&msgType=01&packageId=7". It needs a non-null user bean.
				String url = getResources().getString(R.string.service_host_address) + "ebidding/BulletinAction.do?no_sitemesh&method=bullectinMsg&c=true";
				url += "&userId="+application.getUserBean().getUserId();
				url += "&type="+2;
				url += "&msgType="+"01";
				url += "&packageId="+item.getProjectID();
				Intent intent = new Intent(getActivity(), NoticeInfoUI.class);
				intent.putExtra("url", url);
				intent.putExtra("packageId", item.getProjectID());
				intent.putExtra("bulletinStatus", "02");
				startActivity(intent);
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Shown before the banner and list reloads start.
		Utils.getUtils().showProgressDialog(getActivity());
		bannerP.setActivity(getActivity());
		bannerP.info(vp_banner, ll_banner, tv_banner);
		// Tab 3 is not rerun on resume, so its list keeps the listener it had.
		if(rb_admin_1.isChecked()) {
			rb1OnClick(null);
		}else if(rb_admin_2.isChecked()) {
			rb2OnClick(null);
		}
	}
	
	@OnClick(R.id.rb_admin_1)
	private void rb1OnClick(View v) {
		xlv_publish.setVisibility(View.GONE);
		xlv_collec.setVisibility(View.GONE);
		xlv_admin.setVisibility(View.VISIBLE);
		v_admin_1.setVisibility(View.INVISIBLE);
		v_admin_2.setVisibility(View.VISIBLE);
		
		// Replaced on every tab click; the page number is ignored and each load replaces the whole
		// list.
		xlv_admin.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int page) {
				Utils.getUtils().showProgressDialog(getActivity());
				NetworkUtils.getNetworkUtils().projectList(new HttpBack<ProjectListBean>() {

					@Override
					public void onSuccess(List<ProjectListBean> list) {
						projectAdapter.setList(list);
						// The adapter is set again after setList, so the list shows the new data.
						xlv_admin.setAdapter(projectAdapter);
					}
				});
			}
		});
	}
	
	@OnClick(R.id.rb_admin_2)
	private void rb2OnClick(View v) {
		xlv_publish.setVisibility(View.GONE);
		xlv_admin.setVisibility(View.GONE);
		xlv_collec.setVisibility(View.VISIBLE);
		v_admin_1.setVisibility(View.INVISIBLE);
		v_admin_2.setVisibility(View.INVISIBLE);
		
		xlv_collec.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int page) {
				Utils.getUtils().showProgressDialog(getActivity());
				NetworkUtils.getNetworkUtils().getCollectionProject(new HttpBack<CollectionBean>() {
					@Override
					public void onSuccess(List<CollectionBean> list) {
						// Same whole-list replacement as tab 1, ignoring the page.
						collectionProjectAdapter.setList(list);
						xlv_collec.setAdapter(collectionProjectAdapter);
					}
				});
			}
		});
	}
	
	@OnClick(R.id.rb_admin_3)
	private void rb3OnClick(View v) {
		xlv_admin.setVisibility(View.GONE);
		xlv_collec.setVisibility(View.GONE);
		xlv_publish.setVisibility(View.VISIBLE);
		v_admin_1.setVisibility(View.VISIBLE);
		v_admin_2.setVisibility(View.INVISIBLE);
		
		// Tab 3 re-attaches its adapter and registers the item click directly on the list, unlike
		// the other tabs, which register it through their adapters.
		xlv_publish.setAdapter(projectSubscribeAdapter);
		xlv_publish.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int page) {
				getData(page);
			}
		});
		xlv_publish.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				SubscribeBean item = (SubscribeBean) parent.getItemAtPosition(position);
				String url = getResources().getString(R.string.service_host_address) + "ebidding/BulletinAction.do?no_sitemesh&method=bullectinMsg&c=true";
				url += "&userId="+application.getUserBean().getUserId();
				url += "&type="+2;
				url += "&msgType="+"01";
				url += "&packageId="+item.getProjectID();
				Intent intent = new Intent(getActivity(), NoticeInfoUI.class);
				intent.putExtra("url", url);
				intent.putExtra("packageId", item.getProjectID());
				intent.putExtra("bulletinStatus", "02");
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * Page 1 replaces the subscription list and any other page appends to it; with three items
	 * shown, page 2 returning two items leaves five.
	 */
	private void getData(final int page){
		Utils.getUtils().showProgressDialog(getActivity());
		// The first argument is always an empty string, and the page goes out as text.
		NetworkUtils.getNetworkUtils().SubscribeList("",String.valueOf(page),new HttpBack<SubscribeBean>() {
			@Override
			public void onSuccess(List<SubscribeBean> list) {
				// The base handler runs first, then the list is merged.
				super.onSuccess(list);
				if(page==1){
					projectSubscribeAdapter.setList(list);
				}else{
					projectSubscribeAdapter.addList(list);
				}
			}
		});
	}

}
