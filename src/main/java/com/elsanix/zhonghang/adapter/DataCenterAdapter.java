/*
 * Lists data-centre reports and shows only each report's title. Every row uses data_center_item.
 * loadView builds the holder, and its prepareData fills the single injected text view from the
 * row's bean. This class sets no list of its own, so the rows are whatever list is given to the
 * base adapter.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.ReportBean;

/**
 * The reports of the data centre, one title per row.
 */
public class DataCenterAdapter<T extends ReportBean> extends BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.data_center_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.tv_data_center_item)
		private TextView tv_data_center_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			// A null title shows as an empty text view, because TextView treats null text as
			// empty.
			tv_data_center_item.setText(bean.getTitle());
		}
	}
}
