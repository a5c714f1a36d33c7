/*
 * Loads one page of the user's membership, CA or tender orders and hands it to the OrderFace given
 * at construction. Each query shows a progress dialog and sends the page number as text. On
 * success it replaces the list for page 1 or appends to it for any other page.
 */
package com.elsanix.zhonghang.ui.vip.order;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.zhonghang.beans.CaOrderBean;
import com.elsanix.zhonghang.beans.MemberBean;
import com.elsanix.zhonghang.beans.TenderBean;
import com.elsanix.zhonghang.ui.PresenterBase;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.util.List;

/**
 * 我的订单
 */
public class OrderP extends PresenterBase {

	private OrderFace face;

	/**
	 * The face receives every result; the activity goes to the base class, and getActivity later
	 * uses it for the progress dialog.
	 */
	public OrderP(OrderFace face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	/**
	 * 认证订单
	 * 
	 * @param page
	 */
	public void queryMember(final int page) {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().queryMember(String.valueOf(page), new HttpBack<MemberBean>() {

			@Override
			public void onSuccess(List<MemberBean> list) {
				// Page 1 starts the list over; page 3, for example, is appended after what pages 1
				// and 2 gave.
				if (page == 1) {
					face.setMember(list);
				} else {
					face.addMember(list);
				}
			}

		});
	}

	/**
	 * CA订单
	 * 
	 * @param page
	 */
	public void queryAllCaOrder(final int page) {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().queryAllCaOrder(String.valueOf(page), new HttpBack<CaOrderBean>() {

			@Override
			public void onSuccess(List<CaOrderBean> list) {
				if (page == 1) {
					face.setCaOrder(list);
				} else {
					face.addCaOrder(list);
				}
			}

		});
	}

	/**
	 * 标书订单
	 * 
	 * @param page
	 */
	public void queryTender(final int page) {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().queryTender(String.valueOf(page), new HttpBack<TenderBean>() {

			@Override
			public void onSuccess(List<TenderBean> list) {
				if (page == 1) {
					face.setTender(list);
				} else {
					face.addTender(list);
				}
			}

		});
	}

	/**
	 * Receives results: set methods get page 1 and add methods get every other page, one pair per
	 * order type.
	 */
	public interface OrderFace {
		public void setMember(List<MemberBean> list);

		public void addMember(List<MemberBean> list);

		public void setCaOrder(List<CaOrderBean> list);

		public void addCaOrder(List<CaOrderBean> list);

		public void setTender(List<TenderBean> list);

		public void addTender(List<TenderBean> list);

	}

}
