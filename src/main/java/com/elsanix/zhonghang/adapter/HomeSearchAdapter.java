/*
 * Binds home-page search results into item_home_search rows, one row per SearchBean, showing its
 * title, content and a status badge. BaseListAdapter asks loadView for a holder for each item. The
 * holder's constructor passes the default image to bitmapInfo, and prepareData then copies the
 * bean into the injected views. The badge's text and background come from a fixed mapping of the
 * state codes "1" to "9".
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.SearchBean;

/**
 * 首页搜索适配器
 */
public class HomeSearchAdapter<T extends SearchBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {

        // The layout id comes from getViewId, so a change of row layout is made there only.
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {

        return R.layout.item_home_search;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.tv_serch_item_title)
        private TextView     tv_serch_item_title;      // 标题
        @ViewInject(R.id.context_tv)
        private TextView context_tv;// 内容
        @ViewInject(R.id.tv_search_item_state)
        private TextView     tv_search_item_state;



        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);
        }

        @Override
        protected void prepareData() {
            tv_serch_item_title.setText(bean.getSearchTitle());
            context_tv.setText(bean.getSearchcontent());
            // The state is compared as a string with TextUtils.equals, which accepts null without
            // throwing. Codes 1, 5 and 6 get the gray shape and the rest get the blue one, and
            // codes 3, 4, 7 and 8 all show the same text. Any other value, such as "0", "10" or
            // null, matches no branch and leaves the badge's text and background as they already
            // were, which on a recycled row is the previous item's.
            if (TextUtils.equals("1",bean.getSearchState())) {
                tv_search_item_state.setText("招标终止");
                tv_search_item_state.setBackgroundResource(R.drawable.sp_gray_5);
            } else if (TextUtils.equals("2",bean.getSearchState())){
                tv_search_item_state.setText("项目已生效");
                tv_search_item_state.setBackgroundResource(R.drawable.sp_blue_5);
            }else if (TextUtils.equals("3",bean.getSearchState())){
                tv_search_item_state.setText("公告已发布");
                tv_search_item_state.setBackgroundResource(R.drawable.sp_blue_5);

            }
            else if (TextUtils.equals("4",bean.getSearchState())){
                tv_search_item_state.setText("公告已发布");
                tv_search_item_state.setBackgroundResource(R.drawable.sp_blue_5);
            }
            else if (TextUtils.equals("5",bean.getSearchState())){
                tv_search_item_state.setText("开标结束");
                tv_search_item_state.setBackgroundResource(R.drawable.sp_gray_5);
            }
            else if (TextUtils.equals("6",bean.getSearchState())){
                tv_search_item_state.setText("评标结束");
                tv_search_item_state.setBackgroundResource(R.drawable.sp_gray_5);
            }
            else if (TextUtils.equals("7",bean.getSearchState())){
                tv_search_item_state.setText("公告已发布");
                tv_search_item_state.setBackgroundResource(R.drawable.sp_blue_5);
            }
            else if (TextUtils.equals("8",bean.getSearchState())){
                tv_search_item_state.setText("公告已发布");
                tv_search_item_state.setBackgroundResource(R.drawable.sp_blue_5);
            }
            else if (TextUtils.equals("9",bean.getSearchState())){
                // Code "9" shows 招标结束 on blue, while 5 and 6, whose finished states also end a
                // stage, use gray.
                tv_search_item_state.setText("招标结束");
                tv_search_item_state.setBackgroundResource(R.drawable.sp_blue_5);
            }
        }
    }
}
