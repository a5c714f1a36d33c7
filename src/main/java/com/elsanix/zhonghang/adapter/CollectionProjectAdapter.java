/*
 * Shows the user's saved projects as rows of the search_item layout and lets each row remove its
 * saved state. prepareData hides the row checkbox, shows the delete view and maps the numeric
 * project state to a label. Tapping the row forwards to onItemClickListener. Tapping delete sends
 * a request through NetworkUtils and, on success, runs the Runnable passed to setRun.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.CollectionBean;
import com.elsanix.zhonghang.utils.NetworkUtils;

/**
 * 收藏项目
 */
public class CollectionProjectAdapter<T extends CollectionBean> extends BaseListAdapter<T> {

    @SuppressWarnings({
            "unchecked", "rawtypes"
    })
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.search_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_serch_item_title)
        private TextView tv_serch_item_title;
        @ViewInject(R.id.tv_search_item_state)
        private TextView tv_search_item_state;
        @ViewInject(R.id.tv_search_item_No)
        private TextView tv_search_item_No;
        @ViewInject(R.id.tv_search_item_time)
        private TextView tv_search_item_time;
        @ViewInject(R.id.tv_serch_item_type)
        private TextView tv_serch_item_type;
        @ViewInject(R.id.tv_search_item_price)
        private TextView tv_search_item_price;
        @ViewInject(R.id.cb_search_item)
        private CheckBox cb_search_item;
        @ViewInject(R.id.ll_search_item_price)
        private LinearLayout ll_search_item_price;

        @ViewInject(R.id.tv_search_item_del)
        private TextView tv_search_item_del;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);
        }

        @Override
        protected void prepareData() {
            // Set on every bind, so a reused row always shows the delete view and never the
            // checkbox.
            cb_search_item.setVisibility(View.GONE);
            tv_search_item_del.setVisibility(View.VISIBLE);

            Utils.getUtils().setText(tv_serch_item_title, bean.getProjectTitle());
            // State codes "1" to "9" map to fixed labels; for example "3" shows 发售中 (on sale) and
            // "9" shows 招标结束 (tender ended). Any other value, including null, leaves the view's
            // previous text in place.
            String state = bean.getProjectState();
            if ("1".equals(state)) {
                tv_search_item_state.setText("招标终止");
            } else if ("2".equals(state)) {
                tv_search_item_state.setText("项目已生效");
            } else if ("3".equals(state)) {
                tv_search_item_state.setText("发售中");
            } else if ("4".equals(state)) {
                tv_search_item_state.setText("发售结束");
            } else if ("5".equals(state)) {
                tv_search_item_state.setText("开标结束");
            } else if ("6".equals(state)) {
                tv_search_item_state.setText("评标结束");
            } else if ("7".equals(state)) {
                tv_search_item_state.setText("已发布");
            } else if ("8".equals(state)) {
                tv_search_item_state.setText("已通知");
            } else if ("9".equals(state)) {
                tv_search_item_state.setText("招标结束");
            }
            Utils.getUtils().setText(tv_search_item_No, bean.getProjectNum());
            Utils.getUtils().setText(tv_search_item_time, bean.getProjectTime());
        }

        @OnClick({
                R.id.ll_all
        })
        private void allOnClick(View v) {
            // Passes null as the parent and uses the row position as both the position and the id.
            onItemClickListener.onItemClick(null, v, position, position);
        }

        @OnClick(R.id.tv_search_item_del)
        private void del(View v) {
            // The progress dialog opens before the request is sent, and only the success callback
            // is overridden here.
            Utils.getUtils().showProgressDialog(getActivity());
            // Sends "2" with this row's project id. On success it shows the 取消收藏成功 (removed from
            // collection) toast and calls run if one was set.
            NetworkUtils.getNetworkUtils().collectionProject("2", bean.getProjectID(), new HttpBack<String>() {
                @Override
                public void onSuccess(String t) {
                    makeText("取消收藏成功");
                    // run stays null until setRun is called; without it, nothing happens after the
                    // toast.
                    if (run != null) {
                        run.run();
                    }
                }
            });
        }
    }

    /**
     * Set through setRun and called after each successful removal.
     */
    private Runnable run;

    public void setRun(Runnable run) {
        this.run = run;
    }
}
