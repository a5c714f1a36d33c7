/*
 * Shows the progress timeline of one project, identified by the "packageId" extra. prepareData
 * attaches the adapter before requesting projectInfo, so the results land in an adapter that is
 * already on the list. A successful response fills the name, code and timeline, while a failure or
 * an empty list closes the screen.
 */
package com.elsanix.zhonghang.ui.admin;

import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.ProjectSpeedAdapter;
import com.elsanix.zhonghang.beans.BulletinActionBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.util.List;

@ContentView(R.layout.project_speed)
public class ProjectSpeedUI extends BaseUI  {

	@ViewInject(R.id.tv_project_speed_name)
	private TextView tv_project_speed_name;
	@ViewInject(R.id.tv_project_speed_code)
	private TextView tv_project_speed_code;
	@ViewInject(R.id.lv_project_speed)
	private ListView lv_project_speed;
	
	private ProjectSpeedAdapter<BulletinActionBean.TimeListBean> projectSpeedAdapter;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("项目进度");
		// Created here so prepareData can attach it before any data arrives.
		projectSpeedAdapter = new ProjectSpeedAdapter<>();
	}

	@Override
	protected void prepareData() {
		lv_project_speed.setAdapter(projectSpeedAdapter);
		Utils.getUtils().showProgressDialog(getActivity());
		// If the extra is missing, null is passed on to the request as it is.
		NetworkUtils.getNetworkUtils().projectInfo(getIntent().getStringExtra("packageId"),new HttpBack<BulletinActionBean>() {
			
			@Override
			public void onSuccess(List<BulletinActionBean> list) {
				// A list response is treated as one bean; an empty one has nothing to show, so the
				// screen closes as it does on failure.
				if (list.isEmpty()) {
					back();
				} else {
					// Hands the first bean to the single-bean overload, so both response shapes
					// fill the screen through one path.
					onSuccess(list.get(0));
				}
			}
			
			@Override
			public void onSuccess(BulletinActionBean bean) {
				projectSpeedAdapter.setList(bean.getTimeList());
				tv_project_speed_name.setText(bean.getPackageName());
				// The name and code come from the bean, while the timeline rows come from its time
				// list.
				tv_project_speed_code.setText("项目编号："+bean.getPackageCode());
			}
			
			@Override
			public void onFailure(String tag, String msg) {
				// The base handler runs before the screen closes.
				super.onFailure(tag, msg);
				back();
			}
		});
	}

}
