/*
 * Shows the user's orders in three lists on one screen (tender, personal member and CA key), and
 * three radio buttons switch which list is visible. Each list is an XListView with its own
 * adapter. When a list asks for a page, the matching OrderP query runs, and the presenter answers
 * through the OrderFace callbacks at the bottom, which replace or extend that adapter's data.
 * Tapping a row opens a detail screen and passes the tapped bean's id as the "id" extra.
 * prepareData needs the adapters and presenter that setControlBasis creates.
 */
package com.elsanix.zhonghang.ui.vip.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.OrderAuthAdapter;
import com.elsanix.zhonghang.adapter.OrderBidAdapter;
import com.elsanix.zhonghang.adapter.OrderKeyAdapter;
import com.elsanix.zhonghang.beans.CaOrderBean;
import com.elsanix.zhonghang.beans.MemberBean;
import com.elsanix.zhonghang.beans.TenderBean;
import com.elsanix.zhonghang.ui.BaseUI;

import java.util.List;

@ContentView(R.layout.order)
public class OrderUI extends BaseUI implements OrderP.OrderFace{

	@ViewInject(R.id.rb_order_1)
	private RadioButton rb_order_1;
	@ViewInject(R.id.rb_order_2)
	private RadioButton rb_order_2;
	@ViewInject(R.id.rb_order_3)
	private RadioButton rb_order_3;
	/**
	 * v_order_1 and v_order_2 are toggled together with the tabs: tab 1 shows only v_order_2, tab
	 * 2 hides both, and tab 3 shows only v_order_1.
	 */
	@ViewInject(R.id.v_order_1)
	private View v_order_1;
	@ViewInject(R.id.v_order_2)
	private View v_order_2;
	@ViewInject(R.id.xlv_order_bid)
	private XListView xlv_order_bid;//招投标
	@ViewInject(R.id.xlv_order_auth)
	private XListView xlv_order_auth;//个人会员
	@ViewInject(R.id.xlv_order_key)
	private XListView xlv_order_key;//CA秘钥
	
	/**
	 * One adapter per list, kept for the whole screen so the presenter callbacks can refill the
	 * same instance on every page load.
	 */
	private OrderBidAdapter<TenderBean> orderBidAdapter;//招投标适配器
	private OrderAuthAdapter<MemberBean> orderAuthAdapter;//个人会员适配器
	private OrderKeyAdapter<CaOrderBean> orderKeyAdapter;//CA秘钥适配器
	/**
	 * Receives this activity as its OrderFace, so query results come back through
	 * setTender/addTender and the other callbacks.
	 */
	private OrderP presenter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我的订单");
		//实例化适配器
		orderBidAdapter=new OrderBidAdapter<TenderBean>();
		orderBidAdapter.setActivity(this);
		orderAuthAdapter=new OrderAuthAdapter<MemberBean>();
		orderAuthAdapter.setActivity(this);
		orderKeyAdapter=new OrderKeyAdapter<CaOrderBean>();
		orderKeyAdapter.setActivity(this);
		//实例化表现层
		presenter=new OrderP(this, getActivity());
	}

	@Override
	protected void prepareData() {
		//初始化
		int dimen=Utils.getUtils().getDimen(this, R.dimen.dm024);
		int dimen2=Utils.getUtils().getDimen(this, R.dimen.dm032);
		Drawable oder1 = getResources().getDrawable(R.drawable.order_1);
		oder1.setBounds(0, 0, dimen, dimen2);
		rb_order_1.setCompoundDrawables(oder1, null, null, null);      
		dimen=Utils.getUtils().getDimen(this, R.dimen.dm027);
		dimen2=Utils.getUtils().getDimen(this, R.dimen.dm029);
		Drawable oder2 = getResources().getDrawable(R.drawable.order_2);
		oder2.setBounds(0, 0, dimen, dimen2);
		rb_order_2.setCompoundDrawables(oder2, null, null, null);
		dimen=Utils.getUtils().getDimen(this, R.dimen.dm025);
		dimen2=Utils.getUtils().getDimen(this, R.dimen.dm030);
		Drawable oder3 = getResources().getDrawable(R.drawable.order_3);
		oder3.setBounds(0, 0, dimen, dimen2);
		rb_order_3.setCompoundDrawables(oder3, null, null, null);
		//默认选择第一个
		rb_order_1.setChecked(true);
		rb1OnClick(null);
		
		//设置适配器
		xlv_order_bid.setAdapter(orderBidAdapter);
		xlv_order_auth.setAdapter(orderAuthAdapter);
		xlv_order_key.setAdapter(orderKeyAdapter);
		//设置item的监听器
		xlv_order_bid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row id that XListView reports is used to fetch the bean, and only its
				// getId() value is passed on to the detail screen.
				Intent intent=new Intent(getActivity(), OrderBidUI.class);
				intent.putExtra("id", orderBidAdapter.getItem(id).getId());
				startActivity(intent);
			}
		});
		xlv_order_auth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent(getActivity(), OrderAuthUI.class);
				intent.putExtra("id", orderAuthAdapter.getItem(id).getId());
				startActivity(intent);
			}
		});
		xlv_order_key.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent(getActivity(), OrderKeyUI.class);
				intent.putExtra("id", orderKeyAdapter.getItem(id).getId());
				startActivity(intent);
			}
		});
		//进行数据的初始化与分页
		xlv_order_bid.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int page) {
				LogUtils.e("1111111111111");
				presenter.queryTender(page);
			}
		});
		xlv_order_auth.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int page) {
				presenter.queryMember(page);
			}
		});
		xlv_order_key.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int page) {
				presenter.queryAllCaOrder(page);
			}
		});
	}
	
	/**
	 * Shows only the tender list and puts the dividers into the tab-1 state.
	 */
	@OnClick(R.id.rb_order_1)
	private void rb1OnClick(View view){
		v_order_1.setVisibility(View.INVISIBLE);
		v_order_2.setVisibility(View.VISIBLE);
		xlv_order_bid.setVisibility(View.VISIBLE);
		xlv_order_auth.setVisibility(View.GONE);
		xlv_order_key.setVisibility(View.GONE);
	}
	
	/**
	 * Shows only the personal member list and hides both dividers.
	 */
	@OnClick(R.id.rb_order_2)
	private void rb2OnClick(View view){
		v_order_1.setVisibility(View.INVISIBLE);
		v_order_2.setVisibility(View.INVISIBLE);
		xlv_order_bid.setVisibility(View.GONE);
		xlv_order_auth.setVisibility(View.VISIBLE);
		xlv_order_key.setVisibility(View.GONE);
	}
	
	/**
	 * Shows only the CA key list and puts the dividers into the tab-3 state.
	 */
	@OnClick(R.id.rb_order_3)
	private void rb3OnClick(View view){
		v_order_1.setVisibility(View.VISIBLE);
		v_order_2.setVisibility(View.INVISIBLE);
		xlv_order_bid.setVisibility(View.GONE);
		xlv_order_auth.setVisibility(View.GONE);
		xlv_order_key.setVisibility(View.VISIBLE);
	}

	/**
	 * 为个人会员赋值
	 * 
	 * @param data
	 */
	@Override
	public void setMember(List<MemberBean> data) {
		// The presenter calls this for a fresh result set; addMember is the paging variant.
		orderAuthAdapter.setList(data);
	}

	/**
	 * 为个人会员分页
	 * 
	 * @param data
	 */
	@Override
	public void addMember(List<MemberBean> data) {
		orderAuthAdapter.addList(data);
	}

	/**
	 * 为CA秘钥赋值
	 * 
	 * @param data
	 */
	@Override
	public void setCaOrder(List<CaOrderBean> data) {
		orderKeyAdapter.setList(data);
	}

	/**
	 * 为CA秘钥分页
	 * 
	 * @param data
	 */
	@Override
	public void addCaOrder(List<CaOrderBean> data) {
		orderKeyAdapter.addList(data);
	}

	/**
	 * 为招投标赋值
	 * 
	 * @param data
	 */
	@Override
	public void setTender(List<TenderBean> data) {
		orderBidAdapter.setList(data);
	}

	/**
	 * 为招投标分页
	 * 
	 * @param data
	 */
	@Override
	public void addTender(List<TenderBean> data) {
		orderBidAdapter.addList(data);
	}
}
