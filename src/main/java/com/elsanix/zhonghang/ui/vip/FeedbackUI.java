/*
 * Lets the user type feedback and submit it with one network call. An empty entry is rejected with
 * a prompt before any request is made. A successful submission shows a confirmation and closes the
 * screen through back.
 */
package com.elsanix.zhonghang.ui.vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

/**
 * <p/>
 * Description: <问题反馈界面><br>
 */
@ContentView(R.layout.vip_feedback)
public class FeedbackUI extends BaseUI {
    @ViewInject(R.id.et_vip_feedback)
    private EditText et_vip_feedback;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("问题反馈");
    }

    @Override
    protected void prepareData() {

    }

    @OnClick(R.id.tv_vip_feedback_sub)
    private void subOnClick(View view) {
        String opinion = et_vip_feedback.getText().toString();
        // TextUtils.isEmpty counts only null or zero-length text as empty, so text made only of
        // spaces is still submitted.
        if (TextUtils.isEmpty(opinion)) {
            makeText("请输入意见和建议");
        } else {
            Utils.getUtils().showProgressDialog(getActivity());
            NetworkUtils.getNetworkUtils().opinion(opinion, new HttpBack<String>() {
                @Override
                public void onSuccess(String result) {
                    makeText("提交成功");
                    // back() calls finish, so the screen closes only after the server reports
                    // success.
                    back();
                }
            });
        }
    }
}
