/*
 * Lists plain strings, each in a subscribe_item row that has a delete button. Tapping delete
 * reports that row's position to the listener given to setOnItem. String is final, so T is always
 * String itself, and the bean is the row's text.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;

public class SubscribeAdapter<T extends String> extends BaseListAdapter<T> {


    private class ViewHolder extends BaseViewHolder<T> {
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @ViewInject(R.id.tv_subscribe_item)
        private TextView tv_subscribe_item;
        @ViewInject(R.id.tv_subscribe_item_del)
        private TextView tv_subscribe_item_del;

        @Override
        protected void prepareData() {
            // The bean string is shown as is.
            tv_subscribe_item.setText(bean);
        }

        @OnClick({R.id.tv_subscribe_item_del})
        private void delOnClick(View view) {
            // A delete tap with no listener set does nothing. Otherwise the listener gets null for
            // both parent and view, and the row position as both position and id.
            if (onItem != null)
                onItem.onItemClick(null, null, position, position);
        }
    }

    /**
     * 根据需要返回视图的id
     */
    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.subscribe_item;
    }

    /**
     * 加载数据视图返回
     */
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean,
                                         int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    private AdapterView.OnItemClickListener onItem;

    public void setOnItem(AdapterView.OnItemClickListener onItem) {
        // Replaces any earlier listener; passing null turns off delete reporting.
        this.onItem = onItem;
    }
}
