/*
 * Shows an order form for CA digital certificates without a membership: the user sets a quantity,
 * a term of one or two years, delivery by post or pickup, and urgent or normal handling.
 * prepareData fetches the price table, and its callback stores the CA unit price, selects posting
 * and urgent handling, and runs sum(). Every stepper or radio click reruns sum(), which rebuilds
 * the price fields. The submit button sends the order codes and prices to InvoiceUI with type
 * "num".
 */
package com.elsanix.zhonghang.ui.vip.certification;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.PriceShipBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.text.DecimalFormat;

/**
 * 申请数字证书
 */
@ContentView(R.layout.certification_num)
public class CertificationNumUI extends BaseUI {
    @ViewInject(R.id.tv_certification_year)
    private TextView tv_certification_year;
    @ViewInject(R.id.tv_certification_num)
    private TextView tv_certification_num;

    @ViewInject(R.id.rb_certification2_mail)
    private RadioButton rb_certification2_mail;
    @ViewInject(R.id.rb_certification2_pick)
    private RadioButton rb_certification2_pick;
    @ViewInject(R.id.rb_certification2_urgency)
    private RadioButton rb_certification2_urgency;
    @ViewInject(R.id.rb_certification2_urgencyno)
    private RadioButton rb_certification2_urgencyno;

    @ViewInject(R.id.tv_certification_num_sum)
    private TextView tv_certification_num_sum;
    @ViewInject(R.id.tv_certification_num_price)
    private TextView tv_certification_num_price;
    @ViewInject(R.id.remark_ed)
    private TextView remark_ed;
    /**
     * The CA price per certificate per year, copied from the price table. While it is 0, sum()
     * treats the prices as not loaded, and a zero price from the server is handled the same way.
     */
    private int ca = 0;
    private PriceShipBean bean;
    private double urgentPrice = 0.00;
    private double postPrice = 0.00;
    private double memberPrice = 0.00;
    /**
     * The order codes sent on submit are 10 for urgent, 20 for normal, 20 for posting and 10 for
     * pickup. The click handlers keep them in step with the radio buttons.
     */
    private String isUrgent = "";
    private String deliveryMode = "";
    private double caPrice = 0.00;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("申请数字证书");
    }

    @Override
    protected void prepareData() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().memberPriceShip(new HttpBack<PriceShipBean>() {
            @Override
            public void onSuccess(PriceShipBean priceShipBean) {
                bean = priceShipBean;
                ca = bean.getCa().getCny();
                rb_certification2_urgency.setChecked(true);
                // The codes are set by hand here because setChecked does not fire the click
                // handlers that normally set them.
                isUrgent = "10";
                rb_certification2_mail.setChecked(true);
                deliveryMode = "20";
                sum();
            }
        });
    }

    private void sum() {
        if (ca == 0) {
            makeText("联网失败");
        } else {
            // Only the optional fees are reset here. caPrice and memberPrice are overwritten by
            // whichever year branch matches.
            postPrice = 0.0;
            urgentPrice = 0.0;
            DecimalFormat df = new DecimalFormat("0.00");
            tv_certification_num_price.setText("(￥" + ca + "元/年)");
            if (TextUtils.equals("1", tv_certification_year.getText().toString())) {
                // The certificate charge is unit price times count times the term discount, and
                // two years also doubles it. With a price of 100, a count of 2, a term of 2 and
                // rate 0.8, that gives 100 × 2 × 2 × 0.8 = 320.0. caPrice and memberPrice start
                // equal.
                caPrice = (ca * (Utils.parseInt(tv_certification_num.getText().toString()) * Double.valueOf(bean.getDiscountRate1())));
                memberPrice = (ca * (Utils.parseInt(tv_certification_num.getText().toString()) * Double.valueOf(bean.getDiscountRate1())));
            } else if (TextUtils.equals("2", tv_certification_year.getText().toString())) {
                memberPrice = (ca * (Utils.parseInt(tv_certification_num.getText().toString()) * 2 *Double.valueOf(bean.getDiscountRate2())));
                caPrice = (ca * (Utils.parseInt(tv_certification_num.getText().toString()) * 2*Double.valueOf(bean.getDiscountRate2())));
            }
            // Unlike the membership screen, no tier flags apply here. Postage and the urgent fee
            // are added whenever their option is selected.
            if (rb_certification2_mail.isChecked()) {
                postPrice = bean.getPostIn().getCny();
                memberPrice += postPrice;
            }
            rb_certification2_mail.setText("邮寄(" + (bean.getPostIn().getCny()) + "元)");
            rb_certification2_urgency.setText("是(" + (bean.getUrgent().getCny()) + ")");
            if (rb_certification2_urgency.isChecked()) {
                urgentPrice = bean.getUrgent().getCny();
                memberPrice += urgentPrice;
            }
            // The total is formatted to two decimals, and this formatted text is what submit sends
            // as "paymentAmount". The other prices go out unformatted through String.valueOf.
            tv_certification_num_sum.setText(df.format(memberPrice));
        }
    }

    @OnClick(R.id.iv_certification_num_remove)
    private void reduce(View v) {
        if (!"1".equals(tv_certification_num.getText().toString())) {
            tv_certification_num.setText(String.valueOf(Utils.parseInt(tv_certification_num.getText().toString()) - 1));
            sum();
        }
    }

    @OnClick(R.id.iv_certification_year_remove)
    private void reduceYear(View v) {
        // The year steppers compare the text with "1" and "2", which keeps the term between one
        // and two years.
        if (!"1".equals(tv_certification_year.getText().toString())) {
            tv_certification_year.setText(String.valueOf(Utils.parseInt(tv_certification_year.getText().toString()) - 1));
            sum();
        }
    }

    @OnClick(R.id.iv_certification_year_add)
    private void addYear(View v) {
        if (!"2".equals(tv_certification_year.getText().toString())) {
            tv_certification_year.setText(String.valueOf(Utils.parseInt(tv_certification_year.getText().toString()) + 1));
            sum();
        }
    }

    @OnClick(R.id.iv_certification_num_add)
    private void add(View v) {
        tv_certification_num.setText(String.valueOf(Utils.parseInt(tv_certification_num.getText().toString()) + 1));
        sum();
    }

    @OnClick(R.id.btn_certification)
    private void certificationOnClick(View v) {
        // The quantity goes as "isAddBuyCa", the term as "yearLimit", and caFileId is passed on
        // from the launching intent. The prices are those left by the last sum().
        startActivity(new Intent(getActivity(), InvoiceUI.class).putExtra("type", "num").putExtra("caFileId", getIntent().getStringExtra("caFileId"))
                .putExtra("isAddBuyCa", tv_certification_num.getText().toString()).putExtra("postPrice", String.valueOf(postPrice)).putExtra("caPrice", String.valueOf(caPrice))
                .putExtra("paymentAmount", tv_certification_num_sum.getText().toString()).putExtra("yearLimit", tv_certification_year.getText().toString())
                .putExtra("isUrgent", isUrgent).putExtra("urgentPrice", String.valueOf(urgentPrice)).putExtra("deliveryMode", deliveryMode)
                .putExtra("remark",remark_ed.getText().toString()));
    }

    @OnClick(R.id.rb_certification2_mail)
    private void mail(View v) {
        deliveryMode = "20";
        sum();
    }

    @OnClick(R.id.rb_certification2_pick)
    private void pick(View v) {
        deliveryMode = "10";
        sum();
    }

    @OnClick(R.id.rb_certification2_urgency)
    private void urgency(View v) {
        isUrgent = "10";
        sum();
    }

    @OnClick(R.id.rb_certification2_urgencyno)
    private void urgencyno(View v) {
        isUrgent = "20";
        sum();
    }
}
