/*
 * Lists notice search results in search_item rows. Each row shows a title, a bulletin-type label,
 * a collection checkbox, a sale-status badge, the project code, the publish time and an optional
 * price strip. setType records a mode and triggers a redraw, so prepareData runs again for the
 * rows on screen. A tap on a row's delete text is forwarded with the row's position to the click
 * listener held by BaseListAdapter.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.NoticeBean;

public class SearchAdapter<T extends NoticeBean> extends BaseListAdapter<T> {
    /**
     * Mode read while binding rows. Only setType writes it, and that call also refreshes the list.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // Redraws so that rows already on screen are bound again under the new mode.
        this.notifyDataSetChanged();

    }

    private class ViewHolder extends BaseViewHolder<T> {
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);
        }

        @ViewInject(R.id.tv_serch_item_title)//标题
                private TextView tv_serch_item_title;
        @ViewInject(R.id.tv_serch_item_type)//类型
                private TextView tv_serch_item_type;

        @ViewInject(R.id.cb_search_item)//选择
                private CheckBox cb_search_item;
        @ViewInject(R.id.tv_search_item_state)//词条状态
                private TextView tv_search_item_state;
        @ViewInject(R.id.tv_search_item_No)//项目编号
                private TextView tv_search_item_No;
        @ViewInject(R.id.tv_search_item_time)//时间
                private TextView tv_search_item_time;
        @ViewInject(R.id.tv_search_item_del)//删除
                private TextView tv_search_item_del;
        @ViewInject(R.id.tv_search_item_price)//标书售价
                private TextView tv_search_item_price;
        @ViewInject(R.id.ll_search_item_price)//标书售价条
                private LinearLayout ll_search_item_price;


        @Override
        protected void prepareData() {

            tv_serch_item_title.setText(bean.getBulletinTitle());
            if ("01".equals(bean.getBulletinType())) {//01：招标  02：变更
                tv_serch_item_type.setText("招标");
            } else if ("02".equals(bean.getBulletinType())) {
                tv_serch_item_type.setText("变更");
            } else {
                // Every value other than "01" and "02", null included, falls here and reads 中标.
                tv_serch_item_type.setText("中标");
            }

            // The box is ticked only when isCollection is exactly "1". It is set on every bind, so
            // it always reflects the current bean.
            cb_search_item.setChecked("1".equals(bean.getIsCollection()));

            if (SearchAdapter.this.type == 2) {
                // Status "01" gives 发售中 on the sp_blue_5 badge. Any other status, null included,
                // gives 已结束 on sp_gray_5.
                if("01".equals(bean.getBulletinStatus())){
                    tv_search_item_state.setText("发售中");
                    tv_search_item_state.setBackgroundResource(R.drawable.sp_blue_5);
                }else{
                    tv_search_item_state.setText("已结束");
                    tv_search_item_state.setBackgroundResource(R.drawable.sp_gray_5);
                }
            } else {
                if("01".equals(bean.getBulletinStatus())){
                    tv_search_item_state.setText("发售中");
                    tv_search_item_state.setBackgroundResource(R.drawable.sp_blue_5);
                }else{
                    tv_search_item_state.setText("已结束");
                    tv_search_item_state.setBackgroundResource(R.drawable.sp_gray_5);
                }
            }

            // String concatenation turns a null code or time into the text "null" after the
            // prefix.
            tv_search_item_No.setText("项目编号：" + bean.getBulletinCode());
            tv_search_item_time.setText("发布时间：" + bean.getBulletinPublishTime());
            tv_search_item_price.setText("标书售价：￥" + bean.getOrderPrice());

            // The price text is written first, and the strip is hidden only when the price is
            // exactly the text "null". An empty string or a null reference keeps it visible. For
            // example, a price of "50" shows 标书售价：￥50 with the strip visible.
            if(!"null".equals(bean.getOrderPrice())){
                ll_search_item_price.setVisibility(View.VISIBLE);
            }else{
                ll_search_item_price.setVisibility(View.GONE);
            }

        }

        @OnClick({R.id.tv_search_item_del})
        private void allOnClick(View view) {
            // Passes a null parent, the tapped view, and the row position as both position and id.
            // The listener is called without a null check, so one must be set on the adapter
            // before any delete tap.
            SearchAdapter.this.onItemClickListener.onItemClick(null, view, position, position);
        }

    }

    /**
     * 根据需要返回视图的id
     */
    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.search_item;
    }

    /**
     * 加载数据视图返回
     */
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean,
                                         int position) {
        // The holder's layout comes from getViewId, so the two stay in step.
        return new ViewHolder(context, getViewId(bean, position));
    }

    private Runnable run;

    public void setRun(Runnable run) {
        // Stores the runnable; a later call replaces the earlier one.
        this.run = run;
    }
}
