/*
 * Shows SubscribeBean subscription results in subscribe_list_item rows with a title, a state, a
 * project code and a publish time. getViewId supplies the single layout, loadView wraps it in a
 * holder, and prepareData writes the bean's values into the injected TextViews.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.SubscribeBean;

/**
 * 招标订阅
 */
public class SubscribeListAdapter<T extends SubscribeBean> extends BaseListAdapter<T> {

    /**
     * 根据需要返回视图的id
     */
    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.subscribe_list_item;
    }

    /**
     * 加载数据视图返回
     */
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        // The layout comes from getViewId, keeping both methods in step.
        return new ViewHolder(context, getViewId(bean, position));
    }

    private class ViewHolder extends BaseViewHolder<T> {
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @ViewInject(R.id.tv_subscribe_list_item_title)//标题
                private TextView tv_subscribe_list_item_title;
        @ViewInject(R.id.tv_subscribe_list_item_state)//词条状态
                private TextView tv_subscribe_list_item_state;
        @ViewInject(R.id.tv_subscribe_list_item_code)//项目编号
                private TextView tv_subscribe_list_item_code;
        @ViewInject(R.id.tv_subscribe_list_item_time)//时间
                private TextView tv_subscribe_list_item_time;
        @ViewInject(R.id.tv_subscribe_list_item_price)//文件售价
                private TextView tv_subscribe_list_item_price;

        @Override
        protected void prepareData() {
            tv_subscribe_list_item_title.setText(bean.getProjectTitle());
            // The state is shown as returned, with no mapping to a label or badge style.
            tv_subscribe_list_item_state.setText(bean.getProjectState());
            // Concatenation turns a null code or time into the text "null" after the label.
            tv_subscribe_list_item_code.setText("项目编号：" + (bean.getProjectCode()));
            tv_subscribe_list_item_time.setText("发布时间：" + (bean.getTime()));
            tv_subscribe_list_item_price.setText("文件售价：￥");
        }

    }
}
