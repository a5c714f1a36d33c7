/*
 * Shows SubscribeBean entries as item_project_subcri rows holding a title, a state and a content
 * text. loadView builds a holder on the layout from getViewId, and prepareData copies the three
 * bean values into the injected TextViews without formatting.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.SubscribeBean;

public class ProjectSubscribeAdapter<T extends SubscribeBean> extends BaseListAdapter<T> {


    private class ViewHolder extends BaseViewHolder<T> {
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @ViewInject(R.id.project_name)
        private TextView project_name;
        @ViewInject(R.id.item_state)
        private TextView item_state;
        @ViewInject(R.id.project_content)
        private TextView project_content;

        @Override
        protected void prepareData() {
            // Each value is written exactly as the getter returns it; no mapping of the state text
            // is done here.
            project_name.setText(bean.getProjectTitle());
            item_state.setText(bean.getProjectState());
            project_content.setText(bean.getProjectcontent());
        }

    }

    /**
     * 根据需要返回视图的id
     */
    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.item_project_subcri;
    }

    /**
     * 加载数据视图返回
     */
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean,
                                         int position) {
        // The layout comes from getViewId, so both methods always agree on it.
        return new ViewHolder(context, getViewId(bean, position));
    }

    private AdapterView.OnItemClickListener onItem;

    /**
     * Stores the row-click listener. A later call replaces the earlier one, and passing null
     * clears it.
     */
    public void setOnItem(AdapterView.OnItemClickListener onItem) {
        this.onItem = onItem;
    }
}
