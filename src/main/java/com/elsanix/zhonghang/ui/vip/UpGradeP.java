package com.elsanix.zhonghang.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.zhonghang.beans.MemberToSjBean;
import com.elsanix.zhonghang.beans.PriceShipBean;
import com.elsanix.zhonghang.ui.PresenterBase;
import com.elsanix.zhonghang.utils.NetworkUtils;

/**
 * Presenter for membership upgrade and renewal. Each of its three requests shows a progress
 * dialog, calls the network helper, and passes the parsed result to the UpGradeFace callback given
 * in the constructor. The activity set here is the one used to show those dialogs.
 */
public class UpGradeP extends PresenterBase{
	private UpGradeFace face;
	public UpGradeP(UpGradeFace face, FragmentActivity activity){
		this.face=face;
		setActivity(activity);
	}
	
	public void queryTender(String upGradeId){
		Utils.getUtils().showProgressDialog(getActivity());
		// The upgrade ID is passed through unchanged, and the result reaches the view through
		// getUpGradeBean.
		NetworkUtils.getNetworkUtils().memberToSj(upGradeId, new HttpBack<MemberToSjBean>(){
			@Override
			public void onSuccess(MemberToSjBean result) {
				// The base HttpBack handling runs before the view receives the result.
				super.onSuccess(result);
				face.getUpGradeBean(result);
			}
		});
	}
	
	public void getRenew(String renewId){
		Utils.getUtils().showProgressDialog(getActivity());
		// Uses the same result type as the upgrade request, but delivers it through getReNewBean.
		NetworkUtils.getNetworkUtils().reNew(renewId, new HttpBack<MemberToSjBean>() {
			@Override
			public void onSuccess(MemberToSjBean result) {
				super.onSuccess(result);
				face.getReNewBean(result);
			}
		});
	}
	
	public void getPrice(){
		Utils.getUtils().showProgressDialog(getActivity());
		// Takes no parameters; the price data is passed back through getPriceBena.
		NetworkUtils.getNetworkUtils().memberPriceShip(new HttpBack<PriceShipBean>() {

			@Override
			public void onSuccess(PriceShipBean result) {
				super.onSuccess(result);
				face.getPriceBena(result);
			}
		});
	}
	
	
	
	
	/**
	 * Implemented by the view; each method receives the parsed result of one request above.
	 */
	public interface UpGradeFace{
		public void getUpGradeBean(MemberToSjBean bean);
		public void getReNewBean(MemberToSjBean bean);
		public void getPriceBena(PriceShipBean bean);
	}
}
