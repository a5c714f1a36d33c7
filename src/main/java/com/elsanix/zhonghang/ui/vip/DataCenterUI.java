/*
 * Shows a summary screen with four counters and a report list, all filled by one network request.
 * setControlBasis creates the list adapter; prepareData then attaches it, registers row taps and
 * starts the request. On success, the four text views get their values and the adapter gets the
 * report list. Tapping a row opens that report's URL through a view intent. Tapping any counter
 * opens DataInforUI with a type code from "1" to "4", which chooses the detail list it shows.
 */
package com.elsanix.zhonghang.ui.vip;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.DataCenterAdapter;
import com.elsanix.zhonghang.beans.DataInfoBean;
import com.elsanix.zhonghang.beans.ReportBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

/**
 * <p/>
 * Description: <数据中心><br>
 */
@ContentView(R.layout.data_center)
public class DataCenterUI extends BaseUI {
    @ViewInject(R.id.tv_data_center_buy)
    private TextView tv_data_center_buy;
    @ViewInject(R.id.tv_data_center_bid)
    private TextView tv_data_center_bid;
    @ViewInject(R.id.tv_data_center_select)
    private TextView tv_data_center_select;
    @ViewInject(R.id.tv_data_center_price)
    private TextView tv_data_center_price;
    @ViewInject(R.id.lv_data_center)
    private ListView lv_data_center;
    /**
     * Created in setControlBasis and attached in prepareData, so it exists before the list view
     * uses it; the success handler replaces its contents.
     */
    private DataCenterAdapter<ReportBean> dataCenterAdapter;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("数据中心");
        dataCenterAdapter = new DataCenterAdapter<ReportBean>();
    }

    @Override
    protected void prepareData() {
        lv_data_center.setAdapter(dataCenterAdapter);

        lv_data_center.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is looked up by the row id l rather than the position i, and its URL
                // string is parsed as given to build the view intent.
                Uri uri = Uri.parse(dataCenterAdapter.getItem(l).getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(intent);
            }
        });

        Utils.getUtils().showProgressDialog(getActivity());
        // Asks for "all" with two empty strings as the other arguments; only a success handler is
        // shown, so without success the counters and list keep their layout defaults.
        NetworkUtils.getNetworkUtils().GetDataInfo("all", "", "", new HttpBack<DataInfoBean>() {
            @Override
            public void onSuccess(DataInfoBean result) {
                tv_data_center_buy.setText(result.getBuyNum());
                tv_data_center_bid.setText(result.getBidNum());
                tv_data_center_select.setText(result.getSelectNum());
                tv_data_center_price.setText(result.getBidPrice());

                dataCenterAdapter.setList(result.getReport());
            }
        });
    }

    /**
     * The four click handlers differ only in the type extra: buy sends "1", bid "2", select "3",
     * price "4", matching the branches in DataInforUI.
     */
    @OnClick(R.id.tv_data_center_buy)
    private void buyNum(View view) {
        Intent intent = new Intent(getActivity(), DataInforUI.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @OnClick(R.id.tv_data_center_bid)
    private void bid(View view) {
        Intent intent = new Intent(getActivity(), DataInforUI.class);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    @OnClick(R.id.tv_data_center_select)
    private void select(View view) {
        Intent intent = new Intent(getActivity(), DataInforUI.class);
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    @OnClick(R.id.tv_data_center_price)
    private void price(View view) {
        Intent intent = new Intent(getActivity(), DataInforUI.class);
        intent.putExtra("type", "4");
        startActivity(intent);
    }
}
