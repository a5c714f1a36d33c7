// Stand-in for the MUtils XListView: a ListView with one header row that asks its listener for
// pages. Setting the listener asks for page 1; reaching the end of the list asks for the next page
// when the adapter grew since the last request. A change to the adapter's rows that answers no such
// request means the list was filled afresh from a first page, however its caller asked for it.
package com.lidroid.mutils.xlist;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class XListView extends ListView implements AbsListView.OnScrollListener {
	private IXListViewListener listener;
	private ListAdapter adapter;
	private int page = 1;
	private int countAtLastLoad;
	/** A next page was asked for and has not reached the adapter yet. */
	private boolean asking;
	private int shownCount;
	private Object shownFirst;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable firstPage = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				fromFirstPage();
				listener.onLoad(1);
			}
		}
	};
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			int count = adapter.getCount();
			Object first = count > 0 ? adapter.getItem(0) : null;
			if (asking && count >= countAtLastLoad) {
				asking = false;
			} else if (count != shownCount || first != shownFirst) {
				fromFirstPage();
			}
			shownCount = count;
			shownFirst = first;
		}
	};

	/** The list holds a first page: the next request is for page 2. */
	private void fromFirstPage() {
		page = 1;
		countAtLastLoad = 0;
		asking = false;
	}

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		View header = new View(context);
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
		addHeaderView(header, null, false);
		setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			shownCount = adapter.getCount();
			shownFirst = shownCount > 0 ? adapter.getItem(0) : null;
		}
		super.setAdapter(adapter);
	}

	/** Keeps listener and asks it for page 1 from the main looper, once the caller has returned. */
	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
		handler.removeCallbacks(firstPage);
		handler.post(firstPage);
	}

	/**
	 * Asks for the next page, as scrolling to the end does: onLoad(page + 1) when the adapter
	 * grew since the last request, else onLoadOver().
	 */
	public void loadMore() {
		if (listener == null) {
			return;
		}
		int count = adapter == null ? 0 : adapter.getCount();
		if (count > countAtLastLoad) {
			countAtLastLoad = count;
			asking = true;
			page++;
			listener.onLoad(page);
		} else {
			listener.onLoadOver();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() >= getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public interface IXListViewListener {
		/** Page 1 replaces the list; later pages append. */
		void onLoad(int page);

		/** Nothing more to load. */
		default void onLoadOver() {
		}
	}
}
