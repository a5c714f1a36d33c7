/*
 * Binds push messages into msg_item rows with a title, content, a yyyy-MM-dd date built from the
 * push time, and an unread marker. Callers can also store and read back a list of id strings
 * through getIdList and setIdList, and the row binding does not consult that list.
 */
package com.elsanix.zhonghang.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.MsgBean;

import java.util.Calendar;
import java.util.List;

public class MsgAdapter<T extends MsgBean> extends BaseListAdapter<T> {
    private List<String> idList;

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean,
                                         int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.msg_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.tv_msg_item_title)
        private TextView tv_msg_item_title;        //消息标题
        @ViewInject(R.id.tv_msg_item_time)
        private TextView tv_msg_item_time;//消息时间
        @ViewInject(R.id.tv_msg_item_content)
        private TextView tv_msg_item_content;//消息内容
        @ViewInject(R.id.image_msg_icon)
        private ImageView image_icon;//消息类型图标
        @ViewInject(R.id.image_msg_no)
        private ImageView image_no;//是否阅读
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            Calendar ca = Calendar.getInstance();
            // getPushTime must be a decimal count of epoch milliseconds, because Long.parseLong
            // throws NumberFormatException on null or non-numeric text. The fields are read in the
            // device's default time zone.
            ca.setTimeInMillis(Long.parseLong(bean.getPushTime()));
            int year = ca.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so a March timestamp gives 2, plus 1 is 3, and %02d
            // turns it into "03". A day of 7 likewise becomes "07".
            int month = ca.get(Calendar.MONTH) + 1;
            int day = ca.get(Calendar.DAY_OF_MONTH);
            String month1 = String.format("%02d", month);
            String day1 = String.format("%02d", day);
            tv_msg_item_title.setText(bean.getTitle());
            tv_msg_item_time.setText(year + "-" + month1 + "-" + day1);
            tv_msg_item_content.setText(bean.getContent());
            Log.d("log1",bean.getMessageId()+"===="+bean.isRead());
                // Rows are reused, so the marker is first reset to visible. Read messages then
                // hide it with INVISIBLE, which keeps its space so the row layout does not shift.
                image_no.setVisibility(View.VISIBLE);
            if(bean.isRead()){
                image_no.setVisibility(View.INVISIBLE);
            }
        }
    }
}
