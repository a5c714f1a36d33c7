/*
 * View-based wheel data: item count, item views built from an index, a cached view and a parent,
 * an empty filler view, and registration of data-set observers.
 */
package com.elsanix.zhonghang.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    public int getItemsCount();
    
    public View getItem(int index, View cachedView, ViewGroup parent);
    
    public View getEmptyItem(View cachedView, ViewGroup parent);
    
    public void registerDataSetObserver(DataSetObserver observer);

    public void unregisterDataSetObserver(DataSetObserver observer);
}
