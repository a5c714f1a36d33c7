/*
 * Lists the keys of one CA order in key_info_item rows, one row per KeyDetailBean showing its
 * serial number, envelope and sequence. The holder needs no image setup and binds three text
 * views.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.KeyDetailBean;

/**
 * key详情
 */
public class OrderKeyInfoAdapter<T extends KeyDetailBean> extends BaseListAdapter<T>{

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}
	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.key_info_item;
	}
	private class ViewHolder extends BaseViewHolder<T>{

		@ViewInject(R.id.tv_key_info_item_id)
		private TextView tv_key_info_item_id;
		@ViewInject(R.id.tv_key_info_item_pwd)
		private TextView tv_key_info_item_pwd;
		@ViewInject(R.id.tv_key_info_item_number)
		private TextView tv_key_info_item_number;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}
		@Override
		protected void prepareData() {
			// The serial number is wrapped in full-width brackets, so serial 12 reads "KEY（12）".
			tv_key_info_item_id.setText("KEY（"+bean.getSerialNumber()+"）");
			// The envelope and sequence go to setText unchanged, with no label.
			tv_key_info_item_pwd.setText(bean.getKeyEnvelope());
			tv_key_info_item_number.setText(bean.getKeySequence());
		}
	}
}
