/*
 * Shows a fixed list of documents by name, and on a tap asks the system to open the row's link.
 * The constructor loads the static table and registers a click listener on the base adapter. Rows
 * come from loadView and getViewId, and each holder writes only the name. The link is read back
 * from the list by position when the tap happens.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;

import java.util.Arrays;

/**
 * 资料下载: a fixed list of documents (name, PDF link). A tap opens the link in a viewer. T is
 * not used.
 */
public class DownloadAdapter<T> extends BaseListAdapter<String[]> {
	/**
	 * Each entry is {display name, URL}. Index 0 is shown in the row, and index 1 is opened on a
	 * tap.
	 */
	private static final String[][] FILES = {
			{ "会员认证申请表", "http://files.example/attached/file/20170223/20170223111556_23.pdf" },
			{ "数字证书申请表", "http://files.example/attached/file/20170106/20170106091010_795.pdf" },
			{ "保证金贷说明", "http://files.example/attached/file/20161216/20161216161429_850.pdf" },
	};

	public DownloadAdapter() {
		// The list is fixed-size and backed by FILES, so rows can't be added or removed through
		// it.
		setList(Arrays.asList(FILES));
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ACTION_VIEW with an http URI lets the system choose an app that handles it. If
				// no app can, startActivity throws ActivityNotFoundException.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getItem(position)[1]));
				view.getContext().startActivity(intent);
			}
		});
	}

	@Override
	protected BaseViewHolder<String[]> loadView(Context context, String[] bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(String[] bean, int position) {
		return R.layout.download_item;
	}

	private class ViewHolder extends BaseViewHolder<String[]> {
		/**
		 * Only text1 is injected, because the URL is never displayed.
		 */
		@ViewInject(android.R.id.text1)
		private TextView tv_name;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			tv_name.setText(bean[0]);
		}
	}
}
