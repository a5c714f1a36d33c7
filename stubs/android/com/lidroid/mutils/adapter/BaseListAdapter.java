// Stand-in for MUtils BaseListAdapter: a BaseAdapter over a caller's list whose rows are
// BaseViewHolders; a row click goes to the listener given to setOnItemClickListener, if any.
package com.lidroid.mutils.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected AdapterView.OnItemClickListener onItemClickListener;
	private List<T> list;
	private Activity activity;

	/** The layout of the row for bean. */
	protected abstract int getViewId(T bean, int position);

	/** Builds the holder of a row whose layout is getViewId(bean, position). */
	protected abstract BaseViewHolder<T> loadView(Context context, T bean, int position);

	/** Shows list itself (later changes to it show after notifyDataSetChanged). */
	public void setList(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/** Appends list to the shown one. */
	public void addList(List<T> list) {
		if (this.list == null) {
			this.list = new ArrayList<T>();
		}
		if (list != null) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	public List<T> getList() {
		return list;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	/** Rows become clickable and report clicks here while listener is non-null. */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.onItemClickListener = listener;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/** The bean at position, or null past the end of the list. */
	@Override
	public T getItem(int position) {
		return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
	}

	/** The bean at an item id, which is its position. */
	public T getItem(long id) {
		return getItem((int) id);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		T bean = getItem(position);
		int viewId = getViewId(bean, position);
		BaseViewHolder<T> holder = null;
		if (convertView != null && convertView.getTag() instanceof BaseViewHolder
				&& ((BaseViewHolder<T>) convertView.getTag()).layoutId == viewId) {
			holder = (BaseViewHolder<T>) convertView.getTag();
		}
		if (holder == null) {
			holder = loadView(parent.getContext(), bean, position);
			holder.view.setTag(holder);
		}
		holder.bean = bean;
		holder.position = position;
		holder.prepareData();
		if (onItemClickListener != null) {
			final BaseViewHolder<T> row = holder;
			holder.view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(parent instanceof AdapterView ? (AdapterView<?>) parent : null,
								v, row.position, row.position);
					}
				}
			});
		} else {
			holder.view.setOnClickListener(null);
			holder.view.setClickable(false);
		}
		return holder.view;
	}
}
