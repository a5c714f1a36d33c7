/*
 * Binds news items into news_item rows with an optional picture, a title and a short intro. Each
 * holder passes the default image to bitmapInfo when it is built. prepareData loads the picture
 * path through the inherited bitmapUtils only when a path is present.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.NewsBean;

public class NewsAdapter<T extends NewsBean> extends BaseListAdapter<T> {


    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean,
            int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.news_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        
        @ViewInject(R.id.iv_news_item_pic)
        private ImageView iv_news_item_pic;        //图
        @ViewInject(R.id.tv_news_item_title)
        private TextView tv_news_item_title;//标题
        @ViewInject(R.id.tv_news_item_content)
        private TextView tv_news_item_content;//内容

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);
        }

        @Override
        protected void prepareData() {
            // TextUtils.isEmpty is true for both null and "", so either one removes the picture
            // with GONE and frees its space. Otherwise visibility is set back to VISIBLE, because
            // a recycled row may have been hidden by an earlier item.
            if (TextUtils.isEmpty(bean.getPicPath())) {
                iv_news_item_pic.setVisibility(View.GONE);
            } else {
                iv_news_item_pic.setVisibility(View.VISIBLE);
                bitmapUtils.display(iv_news_item_pic, bean.getPicPath());
            }
            tv_news_item_title.setText(bean.getTitle());
            tv_news_item_content.setText(bean.getSortIntro());
            // Logs the row position and the item's update time at error level.
            Log.e(position + " responseInfo=" + bean.getUpdateTime());
        }
    }
}
