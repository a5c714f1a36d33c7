/*
 * Shows plain strings, one membership-explanation title per row, using explain_item. loadView
 * builds a holder, and its prepareData puts the row's string into the injected my_title view. This
 * class sets no list of its own.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;

/**
 * The titles of the membership explanations, one per row.
 */
public class ExplainAdapter extends BaseListAdapter<String> {

	@Override
	protected BaseViewHolder<String> loadView(Context context, String bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(String bean, int position) {
		return R.layout.explain_item;
	}

	private class ViewHolder extends BaseViewHolder<String> {
		@ViewInject(R.id.my_title)
		private TextView my_title;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			my_title.setText(bean);
		}
	}
}
