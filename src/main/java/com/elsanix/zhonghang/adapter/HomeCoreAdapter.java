/*
 * Renders home-page core service tiles from HomeMsgBean items using home_core_item. loadView
 * creates a ViewHolder from getViewId, and prepareData sets a background drawable, an icon
 * drawable and the title from the bean. The images come from resource ids, so no image loading
 * from URLs is involved.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.HomeMsgBean;

/**
 * 首页核心服务
 */
public class HomeCoreAdapter<T extends HomeMsgBean> extends BaseListAdapter<T> {

    @SuppressWarnings({
            "unchecked", "rawtypes"
    })
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.home_core_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_home_core_item)
        private TextView tv_home_core_item;
        @ViewInject(R.id.iv_home_core_item_bg)
        private ImageView iv_home_core_item_bg;
        @ViewInject(R.id.iv_home_core_item)
        private ImageView iv_home_core_item;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);
        }

        @Override
        protected void prepareData() {
            // getBg and getIco must return drawable resource ids, since they are passed straight
            // to setImageResource.
            iv_home_core_item_bg.setImageResource(bean.getBg());
            iv_home_core_item.setImageResource(bean.getIco());
            // The title is set as plain text with no label or formatting added.
            tv_home_core_item.setText(bean.getTitle());
        }
    }
}
