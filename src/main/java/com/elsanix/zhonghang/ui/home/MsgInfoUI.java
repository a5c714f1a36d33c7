/*
 * Shows one message's details, fetched by the "id" string extra that MsgUI puts in the intent. The
 * response fills the title, a formatted push time, an author line and an indented body.
 */
package com.elsanix.zhonghang.ui.home;

import android.widget.TextView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.MsgInfoBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.util.Calendar;

/**
 * 消息详情
 */
@ContentView(R.layout.msg_info)
public class MsgInfoUI extends BaseUI {
	@ViewInject(R.id.tv_msg_info_title)
	private TextView tv_msg_info_title;
	@ViewInject(R.id.tv_msg_info_time)
	private TextView tv_msg_info_time;
	@ViewInject(R.id.tv_msg_info_people)
	private TextView tv_msg_info_people;
	@ViewInject(R.id.tv_msg_info_content)
	private TextView tv_msg_info_content;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("消息详情");
	}

	@Override
	protected void prepareData() {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().messageInfo(getIntent().getStringExtra("id"), new HttpBack<MsgInfoBean>() {

			@Override
			public void onSuccess(MsgInfoBean bean) {
				Calendar ca = Calendar.getInstance();
				// pushTime is parsed as epoch milliseconds, and a non-numeric value throws
				// NumberFormatException here. Calendar.getInstance uses the device's default time
				// zone, so the shown clock time follows that zone.
				ca.setTimeInMillis(Long.parseLong(bean.getPushTime()));
				int year = ca.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, so 1 is added to show the calendar month.
				int month = 1+ ca.get(Calendar.MONTH);
				int day = ca.get(Calendar.DAY_OF_MONTH);
				int hour = ca.get(Calendar.HOUR_OF_DAY);
				int minute= ca.get(Calendar.MINUTE);
				int second= ca.get(Calendar.SECOND);
				// Pads each field to two digits, so month 3 becomes "03" and minute 7 becomes
				// "07", giving a fixed yyyy-MM-dd  HH:mm:ss layout.
				String month1 =String.format("%02d", month);
				String day1   =String.format("%02d", day);
				String hour1 =String.format("%02d", hour);
				String minute1 =String.format("%02d", minute);
				String second1 =String.format("%02d", second);
				tv_msg_info_title.setText(bean.getTitle());

				tv_msg_info_time.setText(year+"-"+month1+"-"+day1+"  "+hour1+ ":" +minute1+":"+second1);
				tv_msg_info_people.setText("作者 | " + bean.getOperatorPeople());
				// The eight leading spaces act as a first-line indent for the body.
				tv_msg_info_content.setText("        " + bean.getContent());
			}
		});
	}
}
