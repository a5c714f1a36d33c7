/*
 * Requests one page of detail data and pushes the product name, total amount and report rows to a
 * DataInforFace, which DataInforUI implements. Page 1 replaces the view's list and any later page
 * appends to it, so a caller restarts by asking for page 1.
 */
package com.elsanix.zhonghang.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.zhonghang.beans.DataDetailBean;
import com.elsanix.zhonghang.beans.TotalDataBean;
import com.elsanix.zhonghang.ui.PresenterBase;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.util.List;

/**
 * <p/>
 * Description: <数据累计总额页面接口回调处理><br>
 */
public class DataInforP extends PresenterBase {
    private DataInforFace face;

    public DataInforP(DataInforFace face, FragmentActivity activity) {
        this.face = face;
        this.setActivity(activity);
    }

    /**
     * code is the caller's type string, the page number is sent as text, and time is passed
     * through unchanged; for example, pageNo 1 ends in setList and pageNo 3 in addList.
     */
    public void getDetailInfor(String code, final int pageNo, String time) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getDataDetail(code, String.valueOf(pageNo), time, new HttpBack<TotalDataBean>() {
            @Override
            public void onSuccess(TotalDataBean result) {
                super.onSuccess(result);
                face.setProjectName(result.getProductName());
                face.setCount(result.getProductMoney());

                if (pageNo == 1) {
                    face.setList(result.getReport());
                } else {
                    face.addList(result.getReport());
                }
            }
        });
    }

    public interface DataInforFace {
        void setProjectName(String projectNmae);

        void setCount(String money);

        void setList(List<DataDetailBean> list);

        void addList(List<DataDetailBean> list);
    }
}
