/*
 * Runs the contact-support tab: it reads the SIM state into a message, offers a confirm popup that
 * dials the hotline, and posts the text typed in et_customer as feedback. The popup is created
 * once in setControlBasis, anchored to the phone icon, and reused for every tap, with its content
 * and click handler reset each time. A successful feedback post closes the whole hosting activity,
 * not just this tab.
 */
package com.elsanix.zhonghang.ui.vip.help;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.pop.TwoButtonNomalPopUtils;
import com.elsanix.zhonghang.ui.BaseFragment;
import com.elsanix.zhonghang.utils.NetworkUtils;

public class CustomerFragment extends BaseFragment {

	@ViewInject(R.id.et_customer)
	private EditText et_customer;
	@ViewInject(R.id.tele_tv)
	private ImageView tele_tv;
	// 获取拨打电话SIM卡的状态
	private String hintMessage = "";
	// 拨打电话弹窗
	private TwoButtonNomalPopUtils twoButtonNomalPopUtils;

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater = inflater;
		view = inflater.inflate(R.layout.customer, container, false);
	}

	@Override
	protected void setControlBasis() {
		twoButtonNomalPopUtils = new TwoButtonNomalPopUtils(tele_tv,
				getActivity(), R.layout.pop_double);
	}

	@Override
	protected void prepareData() {

		// 判断手机是否有sim卡
		TelephonyManager mTelephonyManager = (TelephonyManager) getActivity()
				.getSystemService(getActivity().TELEPHONY_SERVICE);
		int simState = mTelephonyManager.getSimState();
		// SIM states not listed here, such as an uninitialised one, leave hintMessage unchanged.
		switch (simState) {
			case TelephonyManager.SIM_STATE_ABSENT:
				hintMessage = "无SIM卡";
				break;
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
				hintMessage = "需要NetworkPIN解锁";
				break;
			case TelephonyManager.SIM_STATE_PIN_REQUIRED:
				hintMessage = "需要PIN解锁";
				break;
			case TelephonyManager.SIM_STATE_PUK_REQUIRED:
				hintMessage = "需要PUK解锁";
				break;
			case TelephonyManager.SIM_STATE_READY:
				hintMessage = "Ready";
				break;
			case TelephonyManager.SIM_STATE_UNKNOWN:
				hintMessage = "SIM未知状态";
				break;
		}

		// 拨打电话
		tele_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Content and listener are set on each tap before showing, so the shared popup
				// always uses this handler.
				twoButtonNomalPopUtils.setContent("4006-000-000");
				twoButtonNomalPopUtils.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// All three popup targets dismiss it; only the confirm button goes on to
						// place the call.
						switch (v.getId()) {
							case R.id.ll_enter_pop:
								twoButtonNomalPopUtils.dismiss();
								break;
							case R.id.tv_pop_confirm:
								twoButtonNomalPopUtils.dismiss();
								final Intent intent = new Intent(Intent.ACTION_CALL,
										Uri.parse("tel:4006-000-000"));
								// ACTION_CALL needs the CALL_PHONE permission. When it is not
								// granted, the popup just closes and neither a call nor a
								// permission prompt follows.
								if (PermissionChecker.checkSelfPermission(getActivity(),
										Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
									startActivity(intent);
								}
								break;
							case R.id.tv_pop_cancle:
								twoButtonNomalPopUtils.dismiss();
								break;
						}
					}
				});
				twoButtonNomalPopUtils.showAtLocation();
			}
		});

	}

	@OnClick(R.id.btn_customer_submit)
	private void subOnClick(View v) {
		String opinion = et_customer.getText().toString();
		// TextUtils.isEmpty is true only for null or zero length, so whitespace-only input is
		// still sent.
		if (TextUtils.isEmpty(opinion)) {
			makeText("请输入意见和建议");
		} else {
			Utils.getUtils().showProgressDialog(getActivity());

			// 意见和建议反馈
			NetworkUtils.getNetworkUtils().opinion(opinion, new HttpBack<String>() {
				@Override
				public void onSuccess(String t) {
					makeText("提交成功");
					// Finishing the activity rather than the fragment closes the entire help
					// screen once the feedback is accepted.
					getActivity().finish();
				}
			});
		}
	}
}
