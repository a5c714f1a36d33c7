/*
 * Member-centre home screen that requests the member record each time it resumes and stores it in
 * the application for other screens, such as the account-details page. It then shows the member
 * level, the remaining service days and the application status. The status code decides whether
 * the certification row is clickable and where it leads, while the certificate-count row branches
 * on the unfinished-certificate fields of the same record. Most other rows only open their
 * screens, and back exits instead of closing the screen.
 */
package com.elsanix.zhonghang.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.VipBean;
import com.elsanix.zhonghang.pop.CAPopUtils;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.PayCaUI;
import com.elsanix.zhonghang.ui.PayUI;
import com.elsanix.zhonghang.ui.vip.certification.CertificationUI;
import com.elsanix.zhonghang.ui.vip.help.HelpUI;
import com.elsanix.zhonghang.ui.vip.order.OrderUI;
import com.elsanix.zhonghang.ui.web.WebUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@ContentView(R.layout.vip)
public class VipUI extends BaseUI {
	@ViewInject(R.id.tv_vip_title)
	private TextView tv_vip_title;
	@ViewInject(R.id.tv_vip_level)
	private TextView tv_vip_level;
	@ViewInject(R.id.tv_vip_service)
	private TextView tv_vip_service;
	@ViewInject(R.id.tv_vip_state)
	private TextView tv_vip_state;
	@ViewInject(R.id.back)
	private RelativeLayout back;
	/**
	 * Popup anchored on the back layout and built in prepareData; the certificate-count handler
	 * shows it when a certificate order exists that is not in the pay-now state.
	 */
	private CAPopUtils caPopUtils;
	@ViewInject(R.id.ll_vip_certification)
	private LinearLayout ll_vip_certification;
	//数据过渡用
	private VipBean vipBean;
	
	@Override
	protected void back() {
		exit();
	}

	@Override
	protected void setControlBasis() {
		setTitle("会员中心");
		backGone();
	}

	@Override
	protected void prepareData() {
		caPopUtils = new CAPopUtils(back, getActivity(), R.layout.pop_ca);
	}
	@Override
	protected void onResume() {
		super.onResume();
		Utils.getUtils().showProgressDialog(getActivity());
		// Fetching in onResume rather than prepareData means the record, and everything derived
		// from it, is reloaded whenever the user returns from a payment or certification screen.
		NetworkUtils.getNetworkUtils().getUserInfo(new HttpBack<VipBean>() {
			@Override
			public void onSuccess(final VipBean bean) {
				application.setVipBean(bean);
				vipBean = bean;
				//基本信息
				tv_vip_title.setText(bean.getEnterpriseTitle());
				// Same level mapping as the account-details screen: "5", "10" and "20" are the
				// three tiers, and anything else is non-member.
				if("5".equals(bean.getVipLevel())){
					tv_vip_level.setText("基础会员");
				}else if("10".equals(bean.getVipLevel())){
					tv_vip_level.setText("普通会员");
				}else if("20".equals(bean.getVipLevel())){
					tv_vip_level.setText("高级会员");
				}else{
					tv_vip_level.setText("非会员");
				}
				if(TextUtils.isEmpty(bean.getServicePeriod())){
					tv_vip_service.setText("服务期限:0天");
				}else{
					try {
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date date = sdf.parse(bean.getServicePeriod());
						// Milliseconds until expiry are divided down to whole days, truncated
						// toward zero: an expiry 36 hours away shows 1 day, one 10 hours past
						// shows 0, and one 30 hours past shows -1.
						long day=(date.getTime()-System.currentTimeMillis())/1000/60/60/24;
						tv_vip_service.setText("服务期限："+day+"天");
					} catch (ParseException e) {
						// An unparsable date is only logged and leaves the service label as it
						// was.
						e.printStackTrace();
					}
				}
				// States 20 (pending) and 50 (active) disable the row. States 35 (rejected) and 60
				// (expired) reopen certification with type "cert", and state 40 (approved) opens
				// payment for the pay id. Any other code changes neither the label nor the row.
				if("20".equals(bean.getApplyState())){
					tv_vip_state.setText("已提交待审核");
					ll_vip_certification.setEnabled(false);
					ll_vip_certification.setClickable(false);
				}else if("35".equals(bean.getApplyState())){
					tv_vip_state.setText("审批驳回");
					ll_vip_certification.setEnabled(true);
					ll_vip_certification.setClickable(true);
					// Listeners are reassigned on every reply, so the row follows the latest
					// state; the disabled states keep any earlier listener but mark the row
					// disabled and non-clickable.
					ll_vip_certification.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(getActivity(), CertificationUI.class);
							intent.putExtra("type", "cert");
							startActivity(intent);
						}
					});
				}else if("40".equals(bean.getApplyState())){
					tv_vip_state.setText("审核通过待支付");
					ll_vip_certification.setEnabled(true);
					ll_vip_certification.setClickable(true);
					ll_vip_certification.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(getActivity(), PayUI.class);
							// bean is the final reply parameter, so the pay id comes from the
							// reply that set this listener.
							intent.putExtra("orderId", bean.getPayId());
							startActivity(intent);
						}
					});
				}else if("50".equals(bean.getApplyState())){
					tv_vip_state.setText("生效");
					ll_vip_certification.setEnabled(false);
					ll_vip_certification.setClickable(false);
				}else if("60".equals(bean.getApplyState())){
					tv_vip_state.setText("失效");
					ll_vip_certification.setEnabled(true);
					ll_vip_certification.setClickable(true);
					ll_vip_certification.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(getActivity(), CertificationUI.class);
							intent.putExtra("type", "cert");
							startActivity(intent);
						}
					});
				}
			}
		});
	}
	@OnClick(R.id.data_ll)
	private void dataOnClick(View v){
		Intent intent=new Intent(getActivity(), VipDataUI.class);
		startActivity(intent);
	}
	@OnClick(R.id.cer_num_ll)
	private void cerNumOnClick(View v){
		// The member record has not arrived (or its request failed): nothing to decide on yet.
		if(vipBean == null){
			return;
		}
		// An empty unfinished id starts a new certificate request (type "num"). An id with status
		// "1" opens payment for that order, and any other status shows the popup.
		if(TextUtils.isEmpty(vipBean.getUnfinishedCa())){
			Intent intent=new Intent(getActivity(), CertificationUI.class);
			intent.putExtra("type", "num");
			startActivity(intent);
		}else if(!TextUtils.isEmpty(vipBean.getUnfinishedCa()) && TextUtils.equals("1", vipBean.getUnfinishedCaStatus())){
			Intent intent=new Intent(getActivity(), PayCaUI.class);
			intent.putExtra("orderId", vipBean.getUnfinishedCa());
			startActivity(intent);
		}else{
			caPopUtils.showAtLocation();
		}
	}
	@OnClick(R.id.order_ll)
	private void orderOnClick(View v){
		Intent intent=new Intent(getActivity(), OrderUI.class);
		startActivity(intent);
	}
	@OnClick(R.id.subscribe_ll)
	private void subscribeOnClick(View v){
		Intent intent=new Intent(getActivity(), SubscribeUI.class);
		startActivity(intent);
	}
	@OnClick(R.id.data_center_ll)
	private void dataCenterOnClick(View v){
		Intent intent=new Intent(getActivity(), DataCenterUI.class);
		startActivity(intent);
	}
	@OnClick(R.id.help_ll)
	private void helpOnClick(View v){
		Intent intent=new Intent(getActivity(), HelpUI.class);
		startActivity(intent);
	}
	@OnClick(R.id.questionnaire_ll)
	private void questionnaireOnClick(View v){
		Intent intent=new Intent(getActivity(), WebUI.class);
		intent.putExtra("title", "问卷调查");
		intent.putExtra("url", "http://survey.example/questionnaire");
		startActivity(intent);
	}
	@OnClick(R.id.set_ll)
	private void setOnClick(View v){
		Intent intent=new Intent(getActivity(), VipSetUI.class);
		startActivity(intent);
	}
}
