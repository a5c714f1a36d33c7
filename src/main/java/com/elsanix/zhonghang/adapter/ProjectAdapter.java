/*
 * Binds project packages into search_item rows showing the name, a shortened status, the code, the
 * creation time and a collection checkbox. The @OnClick annotation wires checkbox clicks to
 * allOnClick, which forwards them to the adapter's item click listener with the row position. The
 * screen that owns the adapter therefore decides what a tick means. The delete view is hidden on
 * every bind.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.ProjectListBean;

/**
 * 项目适配器
 */
public class ProjectAdapter<T extends ProjectListBean> extends BaseListAdapter<T> {
	private Runnable run;

	/**
	 * 设置run
	 * 
	 * @param run
	 */
	public void setRun(Runnable run) {
		this.run = run;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.search_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.tv_serch_item_title)
		private TextView tv_serch_item_title;        //标题
		@ViewInject(R.id.tv_serch_item_type)
		private TextView tv_serch_item_type;        //分类
		@ViewInject(R.id.tv_search_item_No)
		private TextView tv_search_item_No;        //编号
		@ViewInject(R.id.tv_search_item_state)
		private TextView tv_search_item_state;        //状态
		@ViewInject(R.id.tv_search_item_price)
		private TextView tv_search_item_price;        //价格
		@ViewInject(R.id.tv_search_item_time)
		private TextView tv_search_item_time;        //时间
		@ViewInject(R.id.tv_search_item_del)
		private TextView tv_search_item_del;        //删除
		@ViewInject(R.id.cb_search_item)
		private CheckBox cb_search_item;        //避免checkBox的冲突
		@ViewInject(R.id.ll_search_item_price)
		private LinearLayout ll_search_item_price;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.default_image);
		}

		@Override
		protected void prepareData() {
			Utils.getUtils().setText(tv_serch_item_title, bean.getPackageName());
			// 状态过长时截断显示
			if (bean.getPackageStatus().length() > 5) {
				Utils.getUtils().setText(tv_search_item_state, bean.getPackageStatus().substring(0, 4) + "...");
			} else {
				Utils.getUtils().setText(tv_search_item_state, bean.getPackageStatus());
			}
			Utils.getUtils().setText(tv_search_item_No, bean.getPackageCode());
			Utils.getUtils().setText(tv_search_item_time, bean.getCreateTime());
			// The box is checked only when getProjectCollection is exactly "1". Any other value,
			// or null, unchecks it, which also clears a state left over on a reused row.
			cb_search_item.setChecked("1".equals(bean.getProjectCollection()));

			tv_search_item_del.setVisibility(View.GONE);
		}

		@OnClick({R.id.cb_search_item })
		private void allOnClick(View v) {
			// The parent is passed as null, and the position is used for both the position and the
			// id, so listeners must not rely on the parent argument. onItemClickListener must be
			// set before a checkbox is tapped, as it is called without a null check.
			onItemClickListener.onItemClick(null, v, position, position);
		}
	}
}
