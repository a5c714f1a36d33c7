/*
 * Shows a membership certification order form: the user picks a membership tier, a one- or
 * two-year term, how many CA certificates to buy, delivery by post or pickup, and urgent or normal
 * handling. prepareData labels the basic tier with the days left in the current service period,
 * sets the default choices and requests the price table. Every selection change and quantity step
 * reruns sum(), which rebuilds the price fields from the stored PriceShipBean and the widget
 * states. The submit button reads those fields and opens InvoiceUI with order codes and prices as
 * string extras.
 */
package com.elsanix.zhonghang.ui.vip.certification;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.PriceShipBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.web.WebUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 会员认证
 */
@ContentView(R.layout.certification2)
public class Certification2UI extends BaseUI {
    @ViewInject(R.id.rb_certification2_ation)
    private RadioButton rb_certification2_ation;
    @ViewInject(R.id.rb_certification2_vip)
    private RadioButton rb_certification2_vip;
    @ViewInject(R.id.rb_certification2_senior)
    private RadioButton rb_certification2_senior;
    @ViewInject(R.id.rb_certification2_year1)
    private RadioButton rb_certification2_year1;
    @ViewInject(R.id.rb_certification2_year2)
    private RadioButton rb_certification2_year2;
    @ViewInject(R.id.tv_certification2_num)
    private TextView tv_certification2_num;
    @ViewInject(R.id.rb_certification2_mail)
    private RadioButton rb_certification2_mail;
    @ViewInject(R.id.rb_certification2_pick)
    private RadioButton rb_certification2_pick;
    @ViewInject(R.id.rb_certification2_urgency)
    private RadioButton rb_certification2_urgency;
    @ViewInject(R.id.rb_certification2_urgencyno)
    private RadioButton rb_certification2_urgencyno;
    @ViewInject(R.id.xieyi_tv)
    private TextView xieyi_tv;//链接
    @ViewInject(R.id.tv_certification2_key_cny)
    private TextView tv_certification2_key_cny;
    @ViewInject(R.id.tv_certification2_price)
    private TextView tv_certification2_price;
    @ViewInject(R.id.tv_member_year1)
    private TextView tv_member_year1;
    @ViewInject(R.id.tv_member_year2)
    private TextView tv_member_year2;
    private PriceShipBean bean;
    private double caPrice = 0.00;
    private double memberPrice = 0.00;
    private double urgentPrice = 0.00;
    private double postPrice = 0.00;
    private double totalPrice = 0.00;
    @ViewInject(R.id.remark_ed)
    private EditText remark_ed;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("申请认证");
    }

    @Override
    protected void prepareData() {
        // The service period must be in "yyyy-MM-dd HH:mm:ss" form. The millisecond gap to now is
        // divided down to whole days, and long division truncates toward zero. A period ending 36
        // hours from now shows 1 day, and one that has already passed shows 0 or a negative count.
        String servicePeriod = application.getVipBean().getServicePeriod();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(servicePeriod);
            long ti = (date.getTime() - System.currentTimeMillis()) / 1000 / 60 / 60 / 24;
            SpannableString member = new SpannableString("基础会员 (剩余" + ti + "天)");
            // The first 4 characters (the tier name) are dark grey. Everything from the space
            // onward, including the remaining-days note, is red.
            member.setSpan(new ForegroundColorSpan(Color.rgb(0x33, 0x33, 0x33)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            member.setSpan(new ForegroundColorSpan(Color.RED), 4, member.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rb_certification2_ation.setText(member);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().memberPriceShip(new HttpBack<PriceShipBean>() {
            @Override
            public void onSuccess(PriceShipBean priceShipBean) {
                bean = priceShipBean;
                // The view argument is unused, so passing null just reruns sum() now that bean is
                // set. Until this callback runs, sum() only shows the connection-failure toast.
                ation(null);
            }
        });
        // These defaults select basic tier, one year, posting and urgent handling. The first sum()
        // run from the callback reads these radio states.
        rb_certification2_ation.setChecked(true);
        rb_certification2_year1.setChecked(true);
        rb_certification2_mail.setChecked(true);
        rb_certification2_urgency.setChecked(true);
        xieyi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the agreement page bundled in the app assets inside WebUI, passing the
                // title and URL as extras.
                startActivity(new Intent(Certification2UI.this, WebUI.class).putExtra("title", "中航招标委员认证协议").putExtra("url", "file:///android_asset/xieyi.html"));
            }
        });
    }

    /**
     * Recomputes every price field from bean and the current widget states and overwrites them.
     * The fee parts are reset first, so a fee that no longer applies drops back to 0.0. The
     * previous selection leaves nothing behind.
     */
    private void sum() {
        if (bean == null) {
            makeText("联网失败");
        } else {
            //原价（总价-认证人数）
            caPrice = 0.0;
            memberPrice = 0.0;
            urgentPrice = 0.0;
            postPrice = 0.0;
            // The tiers are checked in order basic, senior, VIP. If none is checked, the senior
            // price set is used.
            PriceShipBean.VipPrice vipPrice;
            if (rb_certification2_ation.isChecked()) {
                vipPrice = bean.getVipPrice1();
            } else if (rb_certification2_senior.isChecked()) {
                vipPrice = bean.getVipPrice3();
            } else if (rb_certification2_vip.isChecked()) {
                vipPrice = bean.getVipPrice2();
            } else {
                vipPrice = bean.getVipPrice3();
            }
            int cny = vipPrice.getCny();//membershipPrice
            int postFlag = vipPrice.getPostFlag();//是否收取邮费
            int urgentFlag = vipPrice.getUrgentFlag();
            // caFlag certificates are included free, so only the count above it is charged (none
            // when the count is within it).
            int caFlag = vipPrice.getCaFlag();//不计费的ca数量
            double da1 = Utils.parseDouble(bean.getDiscountRate1());
            double da2 = Utils.parseDouble(bean.getDiscountRate2());
            // Both term labels are refreshed on every run. The two-year price is the yearly price
            // times discount rate 2 times 2. With cny 500 and rates 0.9 and 0.8, the labels read
            // ￥450.0 and ￥800.0.
            tv_member_year1.setText("￥" + (cny * da1));
            tv_member_year2.setText("￥" + (cny * da2 * 2));
            if (rb_certification2_year1.isChecked()) {//会员1年
                memberPrice = (cny * da1);
                // Only certificates beyond caFlag are charged, at the CA unit price times the term
                // discount. With a CA price of 100, a count of 3, caFlag 1 and rate 0.9, the
                // charge is 100 × 2 × 0.9 = 180.0. The two-year branch also multiplies by 2.
                caPrice = (bean.getCa().getCny() * Math.max(0, Utils.parseInt(tv_certification2_num.getText().toString()) - caFlag) * da1);

            } else {//会员2年
                memberPrice = (cny * da2 * 2);
                caPrice = (bean.getCa().getCny() * Math.max(0, Utils.parseInt(tv_certification2_num.getText().toString()) - caFlag) * da2 * 2);
                LogUtils.e("caca...." + caPrice);
            }
            // totalPrice keeps the membership-only figure, which certificationOnClick sends as
            // "memberPrice". memberPrice then accumulates the full payable amount, which is sent
            // as "paymentAmount" and shown on screen.
            totalPrice = memberPrice;
            memberPrice += caPrice;
            if (rb_certification2_mail.isChecked()) {//是否邮寄
                // Postage is added only when posting is chosen and the tier's postFlag is 1.
                // Likewise, the urgent fee below needs urgentFlag 1. Otherwise the chosen option
                // costs nothing.
                if (postFlag == 1) {
                    postPrice = bean.getPostIn().getCny();
                    memberPrice += postPrice;
                }
            }
            if (rb_certification2_urgency.isChecked()) {//是否紧急
                if (urgentFlag == 1) {
                    urgentPrice = bean.getUrgent().getCny();
                    memberPrice += urgentPrice;
                }
            }
            // The fee labels are rewritten here, so they show prices only after the price table
            // has loaded.
            rb_certification2_mail.setText("邮寄(" + (bean.getPostIn().getCny()) + "元)");
            tv_certification2_key_cny.setText("￥(" + bean.getCa().getCny() + "元)");
            rb_certification2_urgency.setText("是(" + (bean.getUrgent().getCny()) + "元)");
            tv_certification2_price.setText(String.valueOf(memberPrice));
        }
    }

    @OnClick(R.id.btn_certification2)
    private void certificationOnClick(View v) {
        // Tier codes are 5 for basic, 20 for senior and 10 for VIP. No memberLevel extra is added
        // if no tier is checked.
        Intent intent = new Intent(getActivity(), InvoiceUI.class).putExtra("type", "cert");
        if (rb_certification2_ation.isChecked()) {
            intent.putExtra("memberLevel", "5");
        } else if (rb_certification2_senior.isChecked()) {
            intent.putExtra("memberLevel", "20");
        } else if (rb_certification2_vip.isChecked()) {
            intent.putExtra("memberLevel", "10");
        }
        // Delivery is 20 for posting and 10 for pickup, and urgency is 10 for urgent and 20 for
        // normal. The price extras are whatever the last sum() left, or 0.0 if prices never
        // loaded. caFileId is passed on from the intent that opened this screen.
        intent.putExtra("yearLimit", rb_certification2_year1.isChecked() ? "1" : "2")
                .putExtra("isAddBuyCa", tv_certification2_num.getText().toString())
                .putExtra("dliveryMode", rb_certification2_mail.isChecked() ? "20" : "10")
                .putExtra("isUrgent", rb_certification2_urgency.isChecked() ? "10" : "20")
                .putExtra("caFileId", getIntent().getStringExtra("caFileId")).putExtra("caPrice", String.valueOf(caPrice))
                .putExtra("memberPrice", String.valueOf(totalPrice)).putExtra("urgentPrice", String.valueOf(urgentPrice))
                .putExtra("postPrice", String.valueOf(postPrice)).putExtra("remark",remark_ed.getText().toString())
                .putExtra("paymentAmount", String.valueOf(memberPrice));
        startActivity(intent);
    }

    /**
     * Each selection handler only reprices. The radio groups themselves keep their buttons
     * exclusive.
     */
    @OnClick(R.id.rb_certification2_ation)
    private void ation(View v) {
        sum();
    }

    @OnClick(R.id.rb_certification2_senior)
    private void senior(View v) {
        sum();
    }

    @OnClick(R.id.rb_certification2_vip)
    private void vip(View v) {
        sum();
    }

    @OnClick(R.id.rb_certification2_year1)
    private void year1(View v) {
        sum();
    }

    @OnClick(R.id.rb_certification2_year2)
    private void year2(View v) {
        sum();
    }

    @OnClick(R.id.iv_c2_remove)
    private void reduce(View v) {
        // The count text is compared as a string, so decrementing stops at "1" and the quantity
        // never goes below one.
        if (!"1".equals(tv_certification2_num.getText().toString())) {
            tv_certification2_num.setText(String.valueOf(Utils.parseInt(tv_certification2_num.getText().toString()) - 1));
            sum();
        }
    }

    @OnClick(R.id.iv_c2_add)
    private void add(View v) {
        // Incrementing has no upper limit. Each step reprices immediately.
        tv_certification2_num.setText(String.valueOf(Utils.parseInt(tv_certification2_num.getText().toString()) + 1));
        sum();
    }

    @OnClick(R.id.rb_certification2_mail)
    private void mail(View v) {
        sum();
    }

    @OnClick(R.id.rb_certification2_pick)
    private void pick(View v) {
        sum();
    }

    @OnClick(R.id.rb_certification2_urgency)
    private void urgency(View v) {
        sum();
    }

    @OnClick(R.id.rb_certification2_urgencyno)
    private void urgencyno(View v) {
        sum();
    }
}
