/*
 * Runs the help centre screen, where three radio tabs swap fragments in the rl_help container:
 * common questions, downloads and customer contact. idx holds the chosen tab and oldIdx the one
 * currently shown. commitOnClick hides the old fragment, adds the new one on first use, shows it
 * and syncs the two indexes. The first two fragments are added up front in prepareData, while the
 * customer fragment is added lazily the first time it is selected.
 */
package com.elsanix.zhonghang.ui.vip.help;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RadioButton;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.ui.BaseUI;

@ContentView(R.layout.help)
public class HelpUI extends BaseUI {

	//选项
	@ViewInject(R.id.v_help_1)
	private View v_help_1;
	@ViewInject(R.id.v_help_2)
	private View v_help_2;
	@ViewInject(R.id.rb_help_1)
	private RadioButton rb_help_1;
	@ViewInject(R.id.rb_help_2)
	private RadioButton rb_help_2;
	@ViewInject(R.id.rb_help_3)
	private RadioButton rb_help_3;
	// 碎片区别
	private int idx = 0;
	private int oldIdx = 0;
	private Fragment[] fragments;
	//获取拨打电话SIM卡的状态
	private String hintMessage="";
	/** 常见问题*/
	private CommonFragment commonFragment = new CommonFragment();

	/** 资料下载*/
	private DownloadFragment downloadFragment = new DownloadFragment();

	/** 联系客服*/
	private CustomerFragment customerFragment = new CustomerFragment();

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("帮助中心");
		// Array order matches idx: 0 is common, 1 is download and 2 is customer.
		fragments = new Fragment[] { commonFragment, downloadFragment, customerFragment };
	}

	@Override
	protected void prepareData() {
		//判断手机是否有sim卡
		TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		int simState = mTelephonyManager.getSimState();
		// As in CustomerFragment, unlisted SIM states leave hintMessage unchanged.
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

		//设置选项
		int width = Utils.getUtils().getDimen(this, R.dimen.dm030);
		int height = Utils.getUtils().getDimen(this, R.dimen.dm030);
		Drawable drawable = getResources().getDrawable(R.drawable.help_1);
		// setCompoundDrawables draws with the drawable's own bounds, so each icon is sized to the
		// dm030 square first; without setBounds it would have zero size and not appear.
		drawable.setBounds(0, 0, width, height);
		rb_help_1.setCompoundDrawables(drawable, null, null, null);

		drawable = getResources().getDrawable(R.drawable.help_2);
		drawable.setBounds(0, 0, width, height);
		rb_help_2.setCompoundDrawables(drawable, null, null, null);

		drawable = getResources().getDrawable(R.drawable.help_3);
		drawable.setBounds(0, 0, width, height);
		rb_help_3.setCompoundDrawables(drawable, null, null, null);

		rb_help_1.setChecked(true);
		// Here idx and oldIdx are both 0, so commitOnClick runs no transaction; this call only
		// sets the v_help views for tab one.
		rb1OnClick(null);

		// Because both fragments are added and downloads is hidden, switching between tabs 0 and 1
		// only toggles visibility; the customer fragment is left for commitOnClick to add.
		FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
		trx.add(R.id.rl_help, commonFragment);
		trx.add(R.id.rl_help, downloadFragment);
		trx.hide(downloadFragment);
		trx.show(commonFragment).commit();
		// 同步碎片
		oldIdx = idx;
	}

	/**
	 *  选项一
	 */
	@OnClick(R.id.rb_help_1)
	private void rb1OnClick(View view) {
		v_help_1.setVisibility(View.INVISIBLE);
		v_help_2.setVisibility(View.VISIBLE);
		idx = 0;
		commitOnClick();
	}

	/**
	 * 选项二
	 */
	@OnClick(R.id.rb_help_2)
	private void rb2OnClick(View view) {
		v_help_1.setVisibility(View.INVISIBLE);
		v_help_2.setVisibility(View.INVISIBLE);
		idx = 1;
		commitOnClick();
	}

	/**
	 *  选项三
	 */
	@OnClick(R.id.rb_help_3)
	private void rb3OnClick(View view) {
		v_help_1.setVisibility(View.VISIBLE);
		v_help_2.setVisibility(View.INVISIBLE);
		idx = 2;
		commitOnClick();
	}

	/**
	 * 提交选项
	 */
	private void commitOnClick() {
		// Reselecting the current tab does nothing. Example: with tab 0 showing, choosing tab 2
		// hides fragments[0], adds customerFragment because it is not yet added, shows it and sets
		// oldIdx to 2.
		if (oldIdx != idx) {
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			trx.hide(fragments[oldIdx]);
			if (!fragments[idx].isAdded()) {
				trx.add(R.id.rl_help, fragments[idx]);
			}
			trx.show(fragments[idx]).commit();
			oldIdx = idx;
		}
	}
}
