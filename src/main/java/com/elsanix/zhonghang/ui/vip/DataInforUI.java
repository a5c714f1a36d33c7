/*
 * Shows one of four detail lists chosen by the "type" extra, plus a project name and total amount,
 * and can filter by a year-month picked in a custom time picker. setControlBasis reads the type,
 * creates the presenter and builds the picker. prepareData creates the four adapters, issues the
 * first request, binds the adapter that matches the type and wires item taps. The presenter calls
 * back setProjectName, setCount and either setList or addList, which forward to that same
 * type-chosen adapter. XListView drives paging through onLoad, and picking a date restarts at page
 * 1.
 */
package com.elsanix.zhonghang.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.BidNumAdapter;
import com.elsanix.zhonghang.adapter.BidPriceAdapter;
import com.elsanix.zhonghang.adapter.BuyNumAdapter;
import com.elsanix.zhonghang.adapter.SelectNumAdapter;
import com.elsanix.zhonghang.beans.DataDetailBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.notice.NoticeInfoUI;
import com.elsanix.zhonghang.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p/>
 * Description: <累计总额页面><br>
 */
@ContentView(R.layout.data_infor_ui)
public class DataInforUI extends BaseUI implements DataInforP.DataInforFace, XListView.IXListViewListener {

    @ViewInject(R.id.conut_tv)
    private TextView conut_tv;
    @ViewInject(R.id.tv_amount)
    private TextView tv_amount;
    @ViewInject(R.id.xlv_data)
    private XListView xlv_data;
    /**
     * All four adapters are created whatever the type, but only the one matching type is bound to
     * the list and receives data.
     */
    private BuyNumAdapter<DataDetailBean> buyNumAdapter;
    private BidNumAdapter<DataDetailBean> bidNumAdapter;
    private SelectNumAdapter<DataDetailBean> selectNumAdapter;
    private BidPriceAdapter<DataDetailBean> bidPriceAdapter;
    /**
     * Values other than "1" to "4", including a missing extra (null), bind no adapter and make
     * setList and addList do nothing, since equals is called on the string constants.
     */
    private String type = "";
    private DataInforP dataInforP;
    /**
     * Stays 1; later pages arrive as the argument to onLoad, so this field only drives the first
     * request.
     */
    private int page = 1;
    /**
     * Empty until a date is picked, then reused by every onLoad so paging stays within the chosen
     * month.
     */
    private String time = "";
    private TimePickerView pvCustomTime;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("数据明细");
        rightVisible("筛选");
        type = getIntent().getStringExtra("type");
        dataInforP = new DataInforP(this, getActivity());

        initDataPicker();
    }

    /**
     * The range runs from 1 January 2015 (Calendar months count from 0) to now, which is also the
     * initial selection, and only year and month columns are shown.
     */
    private void initDataPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);

        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the formatted date first so later onLoad calls use the same filter, then
                // asks for page 1 so the presenter replaces the list instead of appending.
                time = TimeUtils.getYearData(date);
                dataInforP.getDetailInfor(type, 1, time);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_birthday, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout's own buttons act for the picker: confirm calls
                        // returnData, which delivers the chosen date to onTimeSelect, and cancel
                        // dismisses without changing time.
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(Color.parseColor("#999999"))
                .setType(TimePickerView.Type.YEAR_MONTH)
                .setBgColor(Color.WHITE)
                .setLineSpacingMultiplier(2.0f)
                .isCenterLabel(false)
                .build();
    }

    @Override
    protected void prepareData() {
        buyNumAdapter = new BuyNumAdapter<DataDetailBean>();
        buyNumAdapter.setActivity(this);
        bidNumAdapter = new BidNumAdapter<DataDetailBean>();
        bidNumAdapter.setActivity(this);
        selectNumAdapter = new SelectNumAdapter<DataDetailBean>();
        selectNumAdapter.setActivity(this);
        bidPriceAdapter = new BidPriceAdapter<DataDetailBean>();
        bidPriceAdapter.setActivity(this);

        xlv_data.setXListViewListener(this);
        // Uses dataInforP from setControlBasis, so that method must have run first; results go to
        // whichever adapter the branch below binds.
        dataInforP.getDetailInfor(type, page, time);
        if ("1".equals(type)) {
            xlv_data.setAdapter(buyNumAdapter);
        } else if ("2".equals(type)) {
            xlv_data.setAdapter(bidNumAdapter);
        } else if ("3".equals(type)) {
            xlv_data.setAdapter(selectNumAdapter);
        } else if ("4".equals(type)){
            xlv_data.setAdapter(bidPriceAdapter);
        }

        // All four listeners build the same notice URL from the service host resource, the user
        // id, fixed type "2", msgType "01" and the tapped row's package id. They then open
        // NoticeInfoUI with that URL, the package id and bulletinStatus "02", so a row with the
        // same package id leads to the same screen in any list.
        buyNumAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row is looked up by id l, not position i, in the adapter this listener is
                // attached to.
                DataDetailBean detailBean = buyNumAdapter.getItem(l);
                String url = getResources().getString(R.string.service_host_address) +
                        "ebidding/BulletinAction.do?no_sitemesh&method=bullectinMsg&c=true";
                // Reads the user bean from the application object, so a user must be set before a
                // row is tapped.
                url += "&userId=" + application.getUserBean().getUserId();
                url += "&type=" + "2";
                url += "&msgType=" + "01";
                url += "&packageId=" + detailBean.getPackageId();
                Intent intent = new Intent(getActivity(), NoticeInfoUI.class);
                intent.putExtra("url", url);
                intent.putExtra("packageId", detailBean.getPackageId());
                intent.putExtra("bulletinStatus", "02");
                startActivity(intent);
            }
        });
        bidNumAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DataDetailBean detailBean = bidNumAdapter.getItem(l);
                String url = getResources().getString(R.string.service_host_address) +
                        "ebidding/BulletinAction.do?no_sitemesh&method=bullectinMsg&c=true";
                url += "&userId=" + application.getUserBean().getUserId();
                url += "&type=" + "2";
                url += "&msgType=" + "01";
                url += "&packageId=" + detailBean.getPackageId();
                Intent intent = new Intent(getActivity(), NoticeInfoUI.class);
                intent.putExtra("url", url);
                intent.putExtra("packageId", detailBean.getPackageId());
                intent.putExtra("bulletinStatus", "02");
                startActivity(intent);
            }
        });
        selectNumAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DataDetailBean detailBean = selectNumAdapter.getItem(l);
                String url = getResources().getString(R.string.service_host_address) +
                        "ebidding/BulletinAction.do?no_sitemesh&method=bullectinMsg&c=true";
                url += "&userId=" + application.getUserBean().getUserId();
                url += "&type=" + "2";
                url += "&msgType=" + "01";
                url += "&packageId=" + detailBean.getPackageId();
                Intent intent = new Intent(getActivity(), NoticeInfoUI.class);
                intent.putExtra("url", url);
                intent.putExtra("packageId", detailBean.getPackageId());
                intent.putExtra("bulletinStatus", "02");
                startActivity(intent);
            }
        });
        bidPriceAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DataDetailBean detailBean = bidPriceAdapter.getItem(l);
                String url = getResources().getString(R.string.service_host_address) +
                        "ebidding/BulletinAction.do?no_sitemesh&method=bullectinMsg&c=true";
                url += "&userId=" + application.getUserBean().getUserId();
                url += "&type=" + "2";
                url += "&msgType=" + "01";
                url += "&packageId=" + detailBean.getPackageId();
                Intent intent = new Intent(getActivity(), NoticeInfoUI.class);
                intent.putExtra("url", url);
                intent.putExtra("packageId", detailBean.getPackageId());
                intent.putExtra("bulletinStatus", "02");
                startActivity(intent);
            }
        });
    }

    /**
     * XListView supplies the page number; page 2 or later reaches addList and appends, while page
     * 1 replaces.
     */
    @Override
    public void onLoad(int page) {
        dataInforP.getDetailInfor(type, page, time);
    }

    @Override
    public void onLoadOver() {
    }

    @OnClick(R.id.ll_right)
    private void select(View view) {
        pvCustomTime.show();
    }

    /**
     * Called by the presenter for page 1; replaces the contents of the adapter chosen by type.
     */
    @Override
    public void setList(List<DataDetailBean> list) {
        if ("1".equals(type)) {
            buyNumAdapter.setList(list);
        } else if ("2".equals(type)) {
            bidNumAdapter.setList(list);
        } else if ("3".equals(type)) {
            selectNumAdapter.setList(list);
        } else if ("4".equals(type)){
            bidPriceAdapter.setList(list);
        }
    }

    /**
     * Called by the presenter for later pages; appends to the adapter chosen by type.
     */
    @Override
    public void addList(List<DataDetailBean> list) {
        if ("1".equals(type)) {
            buyNumAdapter.addList(list);
        } else if ("2".equals(type)) {
            bidNumAdapter.addList(list);
        } else if ("3".equals(type)) {
            selectNumAdapter.addList(list);
        } else if ("4".equals(type)){
            bidPriceAdapter.addList(list);
        }
    }

    @Override
    public void setProjectName(String projectNmae) {
        conut_tv.setText(projectNmae);
    }

    @Override
    public void setCount(String money) {
        tv_amount.setText(money);
    }
}
