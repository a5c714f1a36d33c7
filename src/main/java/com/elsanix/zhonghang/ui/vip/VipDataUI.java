/*
 * Shows the account details of the member record that the member-centre screen stores in the
 * application, and offers upgrade and logout actions. setControlBasis copies that shared record
 * into bean, and prepareData writes it into the injected text views. Both click handlers act on
 * that same bean or replace the stored user. If no record has been stored yet, every field keeps
 * its layout text and the upgrade action only shows a notice.
 */
package com.elsanix.zhonghang.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.UserBean;
import com.elsanix.zhonghang.beans.VipBean;
import com.elsanix.zhonghang.enums.EnumTAB;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.TabUI;

@ContentView(R.layout.vip_data)
public class VipDataUI extends BaseUI {
	@ViewInject(R.id.tv_vip_data_title)
	private TextView tv_vip_data_title;
	@ViewInject(R.id.tv_vip_data_title_en)
	private TextView tv_vip_data_title_en;
	@ViewInject(R.id.tv_vip_data_level)
	private TextView tv_vip_data_level;
	@ViewInject(R.id.tv_vip_data_address)
	private TextView tv_vip_data_address;
	@ViewInject(R.id.tv_vip_data_contacts)
	private TextView tv_vip_data_contacts;
	@ViewInject(R.id.phone_tv)
	private TextView phone_tv;
	@ViewInject(R.id.email_tv)
	private TextView email_tv;
	@ViewInject(R.id.back)
	private RelativeLayout back;
	/**
	 * Taken once from the application in setControlBasis and not refreshed while this screen stays
	 * open.
	 */
	private VipBean bean;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("账号信息");
		bean=application.getVipBean();
	}

	@Override
	protected void prepareData() {
	if(bean!=null){
		tv_vip_data_title.setText(bean.getEnterpriseTitle());
		tv_vip_data_title_en.setText(bean.getEnterpriseEngTitle());
		// Level codes are compared as strings: "5", "10" and "20" map to the three tiers, and
		// anything else, including null, shows as non-member.
		if("5".equals(bean.getVipLevel())){
			tv_vip_data_level.setText("基础会员");
		}else if("10".equals(bean.getVipLevel())){
			tv_vip_data_level.setText("普通会员");
		}else if("20".equals(bean.getVipLevel())){
			tv_vip_data_level.setText("高级会员");
		}else{
			tv_vip_data_level.setText("非会员");
		}
		tv_vip_data_address.setText("地址："+bean.getAddress());
		tv_vip_data_contacts.setText("联系人："+bean.getContacts());
		phone_tv.setText("联系方式："+bean.getLinkMobile());
		email_tv.setText("电子邮箱："+bean.getLinkEmail());
	}
	}
	@OnClick(R.id.upgrade_ll)
	private void upgradeOnClick(View v){
		// The upgrade screen opens when the upgrade id or the renewal id is non-empty; a missing
		// record or two empty ids shows the notice instead.
		if(bean==null || (TextUtils.isEmpty(bean.getUpgradeId()) && TextUtils.isEmpty(bean.getRenewalId()))){
			makeText("当前没有可升级或续费的订单");
		}else{
			Intent intent=new Intent(getActivity(), UpgradeUI.class);
			startActivity(intent);
		}
	}
	@OnClick(R.id.logout)
	private void logoutOnClick(View v){
		// Replacing the user with a fresh empty bean acts as the logout; the screen then closes
		// and the first tab is selected.
		application.setUserBean(new UserBean());
		back();
		TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB1);
	}
}
