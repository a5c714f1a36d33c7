/*
 * Builds the home screen and keeps its unread dot current. The service grid's seven tiles are
 * routed by position to their screens. The banner is filled through BannerP, and the newest notice
 * title comes from the network. Notices and search check TabUI.isLogin before opening. On every
 * resume the messages are fetched again, and their ids are compared with the ids saved in the
 * "msgid" preferences to show or hide the dot.
 */
package com.elsanix.zhonghang.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.HomeCoreAdapter;
import com.elsanix.zhonghang.beans.HomeMsgBean;
import com.elsanix.zhonghang.beans.MsgBean;
import com.elsanix.zhonghang.beans.NewTitleBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.TabUI;
import com.elsanix.zhonghang.ui.login.LoginUI;
import com.elsanix.zhonghang.ui.news.NewsUI;
import com.elsanix.zhonghang.ui.notice.NoticeUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: banner, the newest notice, the service grid and the message entry with its unread dot.
 */
@ContentView(R.layout.home)
public class HomeUI extends BaseUI {
	@ViewInject(R.id.vp_banner)
	private ViewPager vp_banner;
	@ViewInject(R.id.ll_banner)
	private LinearLayout ll_banner;
	@ViewInject(R.id.tv_banner)
	private TextView tv_banner;
	@ViewInject(R.id.atv_home_notice)
	private TextView atv_home_notice;
	@ViewInject(R.id.v_home_red)
	private View v_home_red;
	@ViewInject(R.id.mgv_home_core)
	private GridView mgv_home_core;

	/**
	 * BannerP receives this screen's activity in setControlBasis, and prepareData then fills the
	 * banner views through it.
	 */
	private BannerP bannerP = new BannerP();
	private HomeCoreAdapter<HomeMsgBean> homeCoreAdapter;

	/**
	 * Back on the home screen calls exit instead of finish.
	 */
	@Override
	protected void back() {
		exit();
	}

	@Override
	protected void setControlBasis() {
		setTitle(getString(R.string.app_name));
		backGone();
		rightVisible(R.drawable.home_msg);
		// The adapter is created here but only gets its list and the grid in prepareData.
		homeCoreAdapter = new HomeCoreAdapter<>();
		bannerP.setActivity(getActivity());
	}

	@Override
	protected void prepareData() {
		// The click listener reads these tiles by index, so inserting or moving one changes which
		// screen each tile opens.
		List<HomeMsgBean> list = new ArrayList<>();
		list.add(new HomeMsgBean("招标公告", R.drawable.home_service_item_ico1, R.drawable.home_core_item_left));
		list.add(new HomeMsgBean("变更公告", R.drawable.home_service_item_ico2, R.drawable.home_core_item_left2));
		list.add(new HomeMsgBean("中标公示", R.drawable.home_service_item_ico3, R.drawable.home_core_item_left));
		list.add(new HomeMsgBean("资讯中心", R.drawable.home_service_item_ico4, R.drawable.home_core_item_left2));
		list.add(new HomeMsgBean("项目搜索", R.drawable.home_search, R.drawable.home_core_item_left));
		list.add(new HomeMsgBean("保证金贷", R.drawable.home_service_item_ico5, R.drawable.home_core_item_left2));
		list.add(new HomeMsgBean("消息", R.drawable.home_msg, R.drawable.home_core_item_left));
		homeCoreAdapter.setList(list);
		mgv_home_core.setAdapter(homeCoreAdapter);
		// The grid's order: three notice kinds (NoticeUI "position" 0, 1, 2), news, search,
		// deposit loan, messages.
		homeCoreAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				// Example: a guest taps position 4 (search) and gets LoginUI. A guest tapping
				// position 3 (news) or 5 still opens it directly.
				if ((position <= 2 || position == 4) && !TabUI.isLogin(application)) {
					// notices and search send the user's id: a guest logs in first, as for the tabs
					intent = new Intent(getActivity(), LoginUI.class);
				} else if (position <= 2) {
					intent = new Intent(getActivity(), NoticeUI.class);
					// The position travels as a string, so tile 1 sends "1" and NoticeUI tells the
					// notice kinds apart by it.
					intent.putExtra("position", String.valueOf(position));
					intent.putExtra("id", "0");
				} else if (position == 3) {
					intent = new Intent(getActivity(), NewsUI.class);
					intent.putExtra("ci", "131");
				} else if (position == 4) {
					intent = new Intent(getActivity(), SearchUI.class);
				} else if (position == 5) {
					intent = new Intent(getActivity(), GoldUI.class);
				} else {
					// Position 6 and any later index land here.
					intent = new Intent(getActivity(), MsgUI.class);
				}
				startActivity(intent);
			}
		});

		bannerP.info(vp_banner, ll_banner, tv_banner);
		// A null or empty answer leaves the notice line showing its previous text.
		NetworkUtils.getNetworkUtils().getNewNotice(new HttpBack<NewTitleBean>() {
			@Override
			public void onSuccess(List<NewTitleBean> list) {
				if (list != null && !list.isEmpty()) {
					atv_home_notice.setText(list.get(0).getNoticeTitle());
				}
			}
		});
	}

	/**
	 * The dot shows while a message has not been opened. MsgUI keeps the opened ids in the
	 * preferences "msgid".
	 */
	@Override
	protected void onResume() {
		super.onResume();
		NetworkUtils.getNetworkUtils().message(new HttpBack<MsgBean>() {
			@Override
			public void onSuccess(List<MsgBean> list) {
				// If reading the saved ids fails, idList stays empty, so every fetched message
				// counts as unread.
				List<String> idList = new ArrayList<>();
				try {
					idList = MsgUI.StringToList(getSharedPreferences("msgid", Context.MODE_PRIVATE).getString("msgid", ""));
				} catch (Exception e) {
					// nothing read yet
				}
				boolean unread = false;
				for (MsgBean msgBean : list) {
					// Example: fetched ids a and b with only a saved leaves b unread, so the dot
					// shows. An empty message list keeps unread false and hides it.
					unread |= !idList.contains(msgBean.getMessageId());
				}
				v_home_red.setVisibility(unread ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * The top-right message icon (set by rightVisible) opens the same screen as grid tile 6, with
	 * no login check.
	 */
	@OnClick(R.id.ll_right)
	private void msgOnClick(View view) {
		startActivity(new Intent(getActivity(), MsgUI.class));
	}
}
