/*
 * Renders each time-list entry of a bulletin as one progress row in the project_speed_item layout.
 * BaseListAdapter asks getViewId for the layout and loadView for a holder. The holder's fields are
 * bound to views of that layout by xUtils ViewInject. prepareData first styles the row by the
 * entry's background code, then writes the year, time and status text. getViewId returns the same
 * layout for every entry.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.BulletinActionBean;

/**
 * 项目进度
 */
public class ProjectSpeedAdapter<T extends BulletinActionBean.TimeListBean> extends BaseListAdapter<T> {


    private class ViewHolder extends BaseViewHolder<T> {


        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);
        }


        @ViewInject(R.id.tv_project_speed_item)
        private TextView tv_project_speed_item;
        @ViewInject(R.id.v_project_speed_item)
        private View v_project_speed_item;
        @ViewInject(R.id.tv_project_speed_item_time1)
        private TextView tv_project_speed_item_time1;
        @ViewInject(R.id.tv_project_speed_item_time2)
        private TextView tv_project_speed_item_time2;
        @ViewInject(R.id.v_project_speed_item_round)
        private View v_project_speed_item_round;
        @ViewInject(R.id.v_project_speed_item_round2)
        private View v_project_speed_item_round2;

        @Override
        protected void prepareData() {
            // The constant-first equals lets a null code fall through to the final branch without
            // an exception. Each branch sets the same six properties: time1 text colour, triangle
            // background, label background, label text colour, the second round's visibility and
            // the first round's background. A row's look therefore depends only on its current
            // code.
            if ("1".equals(bean.getBackGroundColor())) {
                tv_project_speed_item_time1.setTextColor(0xFFF3988E);
                v_project_speed_item.setBackgroundResource(R.drawable.sp_red_triangle);
                tv_project_speed_item.setBackgroundResource(R.drawable.sp_red_project_speed);
                tv_project_speed_item.setTextColor(0xffffffff);

                v_project_speed_item_round2.setVisibility(View.GONE);
                v_project_speed_item_round.setBackgroundResource(R.drawable.sp_red_round);
            } else if ("2".equals(bean.getBackGroundColor())) {
                tv_project_speed_item_time1.setTextColor(0xff3197d5);

                v_project_speed_item.setBackgroundResource(R.drawable.sp_blue_triangle);
                tv_project_speed_item.setBackgroundResource(R.drawable.sp_blue_project_speed);
                tv_project_speed_item.setTextColor(0xffffffff);

                v_project_speed_item_round2.setVisibility(View.VISIBLE);
                v_project_speed_item_round.setBackgroundResource(R.drawable.sp_blue_round);
            } else {
                // Any other code, null included, gets the hui drawables and the same grey colour
                // on both the year and the label text.
                tv_project_speed_item_time1.setTextColor(0xff666666);
                v_project_speed_item.setBackgroundResource(R.drawable.sp_hui_triangle);
                tv_project_speed_item.setBackgroundResource(R.drawable.sp_hui_project_speed);
                tv_project_speed_item.setTextColor(0xff666666);

                v_project_speed_item_round2.setVisibility(View.GONE);
                v_project_speed_item_round.setBackgroundResource(R.drawable.sp_hui_round);
            }
            // Text is written after the styling, and year, time and status go in exactly as the
            // bean returns them, with no formatting.
            tv_project_speed_item_time1.setText(bean.getYear());

            tv_project_speed_item_time2.setText(bean.getTime());
            tv_project_speed_item.setText(bean.getStatus());
        }

    }

    /**
     * 根据需要返回视图的id
     */
    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.project_speed_item;
    }

    /**
     * 加载数据视图返回
     */
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean,
                                         int position) {
        // The layout is taken from getViewId rather than named here, so changing the id in
        // getViewId also changes it for every new holder.
        return new ViewHolder(context, getViewId(bean, position));
    }
}
