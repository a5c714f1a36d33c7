/*
 * Runs the membership renewal and upgrade screen: it prices the member's choice and hands the
 * chosen options and amounts to InvoiceUI. prepareData asks UpGradeP for the price table. It then
 * checks which of the application's renewal and upgrade ids are set, picks mode type 1 (renew) or
 * 2 (upgrade), and requests the matching quote. The presenter calls back getReNewBean or
 * getUpGradeBean with the member's current level, remaining days and term, and calls getPriceBena
 * with the price table. sum() needs both the quote and the table and reruns after every selector
 * or counter click. submitOnClick sends whatever fields the last sum() left, so every amount it
 * passes comes from that run.
 */
package com.elsanix.zhonghang.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.MemberToSjBean;
import com.elsanix.zhonghang.beans.PriceShipBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.ui.vip.certification.InvoiceUI;

import java.text.DecimalFormat;

/**
 * 升级和续费
 */
@ContentView(R.layout.upgrade)
public class UpgradeUI extends BaseUI implements UpGradeP.UpGradeFace {
	
	//判断按钮
	@ViewInject(R.id.rb_upgrade_up)
	private RadioButton rb_upgrade_up;//升级
	@ViewInject(R.id.rb_upgrade_renew)
	private RadioButton rb_upgrade_renew;//续费
	@ViewInject(R.id.ll_upgrade)
	private LinearLayout ll_upgrade;//升级按钮布局
	@ViewInject(R.id.ll_renewal)
	private LinearLayout ll_renewal;//续费按钮布局
	@ViewInject(R.id.ll_agreement)
	private LinearLayout ll_agreement;//会员协议
	//提交
	@ViewInject(R.id.rb_upgrade_submit)
	private TextView rb_upgrade_submit;
	//会员续费的按钮
	@ViewInject(R.id.leavel_group)
	private RadioGroup leavel_group;//会员等级
	@ViewInject(R.id.price_group)
	private RadioGroup price_group;//年限
	@ViewInject(R.id.mail_way_renewal)
	private RadioGroup mail_way_renewal;//邮寄方式
	@ViewInject(R.id.rb_mail_way_renewal1)
	private RadioButton rb_mail_way_renewal1;//邮寄
	@ViewInject(R.id.urgent_renewal)
	private RadioGroup urgent_renewal;//是否加急
	@ViewInject(R.id.rb_urgent_renewal1)
	private RadioButton rb_urgent_renewal1;//是否加急 是
	@ViewInject(R.id.rb_urgent_renewal2)
	private RadioButton rb_urgent_renewal2;//是否加急 否
	@ViewInject(R.id.tv_addkey)
	private TextView tv_addkey;//e签宝的个数
	@ViewInject(R.id.tv_addkey_reduction)
	private TextView tv_addkey_reduction;//e签宝的个数
	@ViewInject(R.id.tv_addkey_add)
	private TextView tv_addkey_add;//e签宝的个数
	@ViewInject(R.id.tv_updatakey)
	private TextView tv_updatakey;//更新e签宝的个数
	@ViewInject(R.id.tv_updatakey_reduction)
	private TextView tv_updatakey_reduction;//更新e签宝的个数
	@ViewInject(R.id.tv_updatakey_add)
	private TextView tv_updatakey_add;//更新e签宝的个数

	@ViewInject(R.id.rb_mail_way1)
	private RadioButton rb_mail_way1;//邮寄
	//会员升级的按钮
	@ViewInject(R.id.rb_upgrade_level5)
	private RadioButton rb_upgrade_level5; //1
	@ViewInject(R.id.rb_upgrade_level10)
	private RadioButton rb_upgrade_level10; //2
	@ViewInject(R.id.rb_upgrade_level20)
	private RadioButton rb_upgrade_level20; //3
	@ViewInject(R.id.rb_upgrade_year1)
	private RadioButton rb_upgrade_year1;//1年
	@ViewInject(R.id.rb_upgrade_year2)
	private RadioButton rb_upgrade_year2;//2年
	@ViewInject(R.id.tv_upgrade_year1)
	private TextView tv_upgrade_year1;//1年
	@ViewInject(R.id.tv_upgrade_year2)
	private TextView tv_upgrade_year2;//2年
	@ViewInject(R.id.remark_ed)
	private EditText remark_ed;
	
	@ViewInject(R.id.tv_certification2_key_cny)
	private TextView tv_certification2_key_cny;
	@ViewInject(R.id.ca_price_tv)
	private TextView ca_price_tv;
	@ViewInject(R.id.matter_type)
	private RadioGroup matter_type;//发票类容
	//价格
	@ViewInject(R.id.rb_upgrade_price)
	private TextView rb_upgrade_price;
	//价格
	private PriceShipBean bean;

	private UpGradeP upGradeP;

	/**
	 * Mode flag: 1 renew, 2 upgrade, 0 until prepareData or a mode click sets it; it picks the
	 * visible layout, the shown total and which extras submit sends.
	 */
	private int type;

	private int isAddBuyCa = 1;//是否购买e签宝

	private int updateCa = 0;//更新e签宝的支数

	/** 会员等级 */
	private String memberLevel;
	/** 期限 1 1年 2 2年 */
	private String yearLimit = "";
	/** 是否加急 10 是 20否*/
	private String isUrgent = "";
	/** 配送方式 */
	private String deliveryMode = "";
	/** 原会员编码 */
	private String oldMemberId = "";
	
	/*会员级别5/10/20*/
	private int leavel;//会员等级
	/** 剩余时间 */
	private int rangeTime;
	//e签宝的费用
	private double caPrice = 0.00;
	//升级和续费的 会员费用
	private double memberPrice = 0.00;
	//加急
	private double urgentPrice = 0.00;
	//邮费
	private double postPrice = 0.00;
	//更新证书的费用
	private double upDateCaPrice = 0.00;
	//费用总合 
	private double upgradePrice = 0.00;
	/**
	 * Member term in years from the upgrade quote; in sum() a value of 1 divides the remaining
	 * days by 365, any other value by 730.
	 */
	private int year = 0;
	/**
	 * Membership fee alone (list price times discount, doubled for two years), sent as memberPrice
	 * on renewal, whereas memberPrice itself goes on to accumulate certificates, postage and
	 * urgency.
	 */
	private double memberTotal = 0.00;
	/**
	 * List price of whichever level button is checked, set by each sum().
	 */
	private int price;
	/**
	 * Upgrade fee formatted to two decimals without postage; only written in upgrade mode and sent
	 * as memberPrice on upgrade.
	 */
	private String upgradeTotal = "0";
	/**
	 * Member id from the renewal quote; the upgrade path sends oldMemberId from its own quote
	 * instead.
	 */
	private String xfoldMemberId;//续费编号
	/**
	 * Last set in sum() from getUpdateCaFlag; it is subtracted from the update-certificate count
	 * before charging, and when it is 1 the update counter cannot drop below 1.
	 */
	int upCaFlag ;
	PriceShipBean.VipPrice vipPrice;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("升级和续费");
		rightVisible("说明");
		upGradeP = new UpGradeP(this, this);
	}

	@Override
	protected void prepareData() {
		//获取费用的信息
		upGradeP.getPrice();
		//默认加急状态 是
		rb_urgent_renewal1.setChecked(true);
		// Matches the yes button checked above; "10" is the value submit sends for urgent.
		isUrgent = "10";
		//默认快递方式
		
		if(type == 2){
			// On the first pass type is still 0 because it is assigned further down, so only the
			// renewal mail button is checked here; getUpGradeBean checks the upgrade one once its
			// quote arrives.
			rb_mail_way1.setChecked(true);
			deliveryMode = "20";
		} else {
			rb_mail_way_renewal1.setChecked(true);
			deliveryMode = "20";
		}
		//判断点击哪一个按钮
		if(!TextUtils.isEmpty(application.getVipBean().getRenewalId()) && !TextUtils.isEmpty(application.getVipBean().getUpgradeId())) {
			//默认续费
			rb_upgrade_renew.setChecked(true);
			// Both ids present: renewal is the default and the upgrade button stays usable. If
			// neither id is present no branch runs, so type stays 0, no quote is requested and
			// submit does nothing.
			type = 1;
			upGradeP.getRenew(application.getVipBean().getRenewalId());
			ll_upgrade.setVisibility(View.GONE);
			ll_renewal.setVisibility(View.VISIBLE);
			//此为续费的申请
			rb_upgrade_submit.setText("申请");
			ll_agreement.setVisibility(View.VISIBLE);
			rb_upgrade_up.setEnabled(true);
		}else if(TextUtils.isEmpty(application.getVipBean().getRenewalId()) && !TextUtils.isEmpty(application.getVipBean().getUpgradeId())) { 
			rb_upgrade_renew.setClickable(false);
			rb_upgrade_renew.setEnabled(false);
			makeText(application.getVipBean().getRenewaInfo());
			rb_upgrade_up.setChecked(true);
			type = 2;
			upGradeP.queryTender(application.getVipBean().getUpgradeId());
			ll_upgrade.setVisibility(View.VISIBLE);
			ll_renewal.setVisibility(View.GONE);
			//此为升级的下一步
			rb_upgrade_submit.setText("下一步");
			ll_agreement.setVisibility(View.GONE);
		} else if(!TextUtils.isEmpty(application.getVipBean().getRenewalId()) && TextUtils.isEmpty(application.getVipBean().getUpgradeId())) {
			// Only a renewal id: upgrade is disabled and its info text is shown.
			rb_upgrade_up.setEnabled(false);
			rb_upgrade_renew.setChecked(true);
			makeText(application.getVipBean().getUpgradeInfo());
			type = 1;
			upGradeP.getRenew(application.getVipBean().getRenewalId());
			ll_upgrade.setVisibility(View.GONE);
			ll_renewal.setVisibility(View.VISIBLE);
			//此为续费的申请
			rb_upgrade_submit.setText("申请");
			ll_agreement.setVisibility(View.VISIBLE);
			rb_upgrade_up.setEnabled(false);
		}
	}

	/**
	 * 总和方法
	 */
	private void sum() {
		// The price table has not arrived or failed; the totals keep their previous values and
		// getPriceBena reruns this once the table comes.
		if(null == bean) {
			makeText("联网失败");
		} else {
			// price1 to price3 hold list prices of the current and target levels; price4 is the
			// difference an upgrade pays, and it stays 0 for renewals or when the target is not
			// above the current level.
			int price2 = 0;
			int price3 = 0;
			int price1 = 0;
			int price4 = 0;
			//e签宝费用
			caPrice = 0.00d;
			//会员费
			memberPrice = 0.00d;
			//加急费
			urgentPrice = 0.00d;
			//邮费
			postPrice = 0.00d;
			//1年折扣比例
			double discountRate1 = Utils.parseDouble(bean.getDiscountRate1());
			//2年折扣比例
			double discountRate2 = Utils.parseDouble(bean.getDiscountRate2());
			//判断用户的级别
			if(leavel == 5) {
				// leavel is the member's current level from the quote, so only that level's list
				// price is loaded here.
				PriceShipBean.VipPrice vipPrice1 = bean.getVipPrice1();//基础会员的费用
				price1 = vipPrice1.getCny();
			}else if (leavel == 10){
				PriceShipBean.VipPrice vipPrice2 = bean.getVipPrice2(); //普通会员
				price2 = vipPrice2.getCny();
			} else if(leavel == 20) {
				PriceShipBean.VipPrice vipPrice3 = bean.getVipPrice3();//高级会员
				price3 = vipPrice3.getCny();
			}
			
			DecimalFormat df = new DecimalFormat("0.00");
			//升级的时候
			PriceShipBean.VipPrice vipPrice =null;
			// For renewals the checked button is the current level (getReNewBean checks it); for
			// upgrades it is the target level.
			if(rb_upgrade_level5.isChecked()) { //基础会员
				vipPrice = bean.getVipPrice1();//基础会员的费用
			} else if(rb_upgrade_level10.isChecked()) { //普通会员
				vipPrice = bean.getVipPrice2();
				price2 = vipPrice.getCny();
				if(leavel == 5) {
					// For example, a current level 5 at 1000 and a target of 10 at 1800 gives
					// price4 = 800.
					price4 = price2 - price1;
				} 
			} else if(rb_upgrade_level20.isChecked()) {
				vipPrice = bean.getVipPrice3();//高级会员
				price3 = vipPrice.getCny();
				if(leavel == 5) {
					price4 = price3 - price1;
				} else if (leavel == 10){
					price4 = price3 - price2;
				}
			}else {
				// With no level button checked, the advanced prices and flags are used and price4
				// stays 0.
				vipPrice = bean.getVipPrice3();//高级会员
			}
			
			upCaFlag =vipPrice.getCaFlag();//是否赠送
			price = vipPrice.getCny();//会员价格
			// postFlag and urgentFlag equal to 1 turn on the postage and urgency charges further
			// down.
			int postFlag = vipPrice.getPostFlag();//是否收取邮费
			int urgentFlag = vipPrice.getUrgentFlag();//是否收取加急发票费
			upCaFlag = vipPrice.getUpdateCaFlag();//更新证书折扣减免支数
			float num = 0f;
			if (type == 2) {
				if(year == 1) {
					// Prorates the upgrade over the days left: 73 remaining days on a one-year
					// term gives 0.2; on a two-year term 146 days over 730 is also 0.2, and the
					// two-year price is then doubled.
					num = rangeTime/365f;
				} else {
					num = rangeTime/730f;
				}
				// Both year labels show prorated amounts, although only the member's own term
				// button is enabled in upgrade mode.
				tv_upgrade_year1.setText("￥"+df.format((double)price4 * discountRate1 * num));
				tv_upgrade_year2.setText("￥"+df.format((double)price4 * discountRate2 * num * 2));
			} else {
				// Renewal labels use no DecimalFormat, so a 1200 list price at rate 0.8 shows as
				// "￥960.0".
				tv_upgrade_year1.setText("￥"+(double)price * discountRate1);
				tv_upgrade_year2.setText("￥"+(double)price * discountRate2 * 2);
				ca_price_tv.setText("(￥"+bean.getCa().getCny()+"元/年)");
			}
			//判断是哪个年限
			if(rb_upgrade_year1.isChecked()) {
				if(type == 2) {
					// Upgrade fee before postage, for example 800 x 0.9 x 0.5 = "360.00".
					upgradeTotal = df.format((double)price4 * discountRate1 * num);
				}
				// memberPrice starts equal to memberTotal and then grows with certificate, postage
				// and urgency charges.
				memberTotal = (double)price * discountRate1;
				// Rounded to cents by formatting then parsing; in renewal mode price4 is 0, so
				// this is 0.
				upgradePrice = Double.valueOf(df.format((double)price4 * discountRate1 * num));
				// The update-certificate charge bills only the count above upCaFlag, floored at 0:
				// for example 3 updates, 1 free, at 100 a year and rate 0.9 gives 180.
				memberPrice = (double)price * discountRate1;
				//更新e签宝证书费用
				upDateCaPrice = (double)bean.getCaUpdate().getCny() * 1 * discountRate1 * Math.max(0, Utils.parseInt(tv_updatakey.getText().toString())-upCaFlag);
				//新买进的e签宝的支数
				caPrice = (double)bean.getCa().getCny() * 1 * discountRate1 * Utils.parseInt(tv_addkey.getText().toString());
			} else if(rb_upgrade_year2.isChecked()) {
				if(type == 2) {
					upgradeTotal = df.format((double)price4 * discountRate2 * num * 2);
				}
				// Two-year upgrade: price4 x discountRate2 x num x 2, rounded to cents.
				upgradePrice = Double.valueOf(df.format((double)price4 * discountRate2 * num * 2));
				memberTotal = (double)price * discountRate2 * 2;
				memberPrice = (double)price * discountRate2 * 2;
				// New-certificate cost: yearly price x 2 years x discountRate2 x the count in
				// tv_addkey.
				caPrice = (double)bean.getCa().getCny() * 2 * discountRate2 * Utils.parseInt(tv_addkey.getText().toString());
				//更新e签宝证书费用
				upDateCaPrice = (double)bean.getCaUpdate().getCny() * 2 * discountRate2 * Math.max(0, Utils.parseInt(tv_updatakey.getText().toString())-upCaFlag);
			}
			//加上购买e签宝的费用
			memberPrice += caPrice;
			// Certificate charges go into the renewal total only; the upgrade total receives
			// postage and nothing else from below.
			memberPrice += upDateCaPrice;
			//是否加收邮费
			if(rb_mail_way_renewal1.isChecked() && postFlag ==1 ) {
				// Renewal postage applies when the renewal mail button is checked and the level
				// charges postage.
				postPrice = bean.getPostIn().getCny();
				//加上邮费
				memberPrice += postPrice;
			} 
			// A separate check for the upgrade mail button; each total receives postage at most
			// once.
			if(rb_mail_way1.isChecked() && postFlag ==1) {
				postPrice = bean.getPostIn().getCny();
				//加邮费
				upgradePrice += postPrice;
			} 
			//是否收取加急费
			if(rb_urgent_renewal1.isChecked() && urgentFlag == 1) {
				// The urgency fee is added only to the renewal total, and only when yes is checked
				// and the level charges it.
				urgentPrice = bean.getUrgent().getCny();
				//加上加急费
				memberPrice += urgentPrice;
			} 
			// Button and label prices are refreshed from the table on every run, so they show once
			// the first sum succeeds.
			rb_mail_way1.setText("邮寄("+bean.getPostIn().getCny()+"元)");
			rb_mail_way_renewal1.setText("邮寄("+bean.getPostIn().getCny()+"元)");
			tv_certification2_key_cny.setText("(￥"+bean.getCaUpdate().getCny()+"元/年)");
			rb_urgent_renewal1.setText("是"+"("+bean.getUrgent().getCny()+"元)");
			//是否是升级
			if(type ==2) {
				// Upgrade total is shown with two decimals; the renewal total below is the raw
				// double text.
				rb_upgrade_price.setText(df.format(upgradePrice));
			} else {
				rb_upgrade_price.setText(String.valueOf(memberPrice));
			}
		}
	}

	/**
	 * 说明
	 * @param view
	 */
	@OnClick(R.id.titlemiddletv1)
	private void rightOnClick(View view) {
		Intent intent = new Intent(getActivity(),ExplainUI.class);
		startActivity(intent);
	}
	
	/**
	 * 提交
	 * @param view
	 */
	@OnClick(R.id.rb_upgrade_submit)
	private void submitOnClick(View view) {
		//续费
		if(type ==1) {
			// Renewal sends the counter texts and the amounts from the last sum(); the receiver
			// must read these exact keys, including "dliveryMode".
			startActivity(new Intent(this, InvoiceUI.class).putExtra("type", "renew").
					putExtra("oldMemberId", xfoldMemberId).//原始会员编码
					putExtra("leavel", String.valueOf(leavel)).
					putExtra("updateCa", tv_updatakey.getText().toString()). //更新e签宝的个数
					putExtra("yearLimit", yearLimit).//年限
					putExtra("isAddBuyCa", tv_addkey.getText().toString()).
					putExtra("isUrgent", isUrgent).//是否加急
					putExtra("paymentAmount", String.valueOf(memberPrice)).//会员应付款
					putExtra("dliveryMode", deliveryMode).//配送方式
					putExtra("memberPrice", String.valueOf(memberTotal)).//会员费
					putExtra("caPrice", String.valueOf(caPrice)).//ca费用
					putExtra("urgentPrice", String.valueOf(urgentPrice)).//加急费
					putExtra("updateCaPrice", String.valueOf(upDateCaPrice)).//更新ca费用
					putExtra("remark", remark_ed.getText().toString()).//备注
					putExtra("postPrice", String.valueOf(postPrice)));//邮费
		} else if (type ==2) {
			// Upgrade sends upgradeTotal as memberPrice and the postage-inclusive upgradePrice as
			// paymentAmount.
			startActivity(new Intent(this, InvoiceUI.class).putExtra("type", "upgrade").
					putExtra("memberLevel", memberLevel).//会员等级
					putExtra("oldMemberId", oldMemberId).//原始会员编码
					putExtra("yearLimit", yearLimit).//年限
					putExtra("dliveryMode", deliveryMode).//配送方式
					putExtra("memberPrice", String.valueOf(upgradeTotal)).//新会员的费用
					putExtra("caPrice", String.valueOf(caPrice)).//ca费用
					putExtra("urgentPrice", String.valueOf(urgentPrice)).//加急费
					putExtra("postPrice", String.valueOf(postPrice)).//邮费
					putExtra("paymentAmount", String.valueOf(upgradePrice)).//应付款
					putExtra("remark", remark_ed.getText().toString()) );//备注
		}

	}

	/**
	 * Fills the upgrade selectors from the quote: the target becomes the next level above the
	 * current one, and the term is locked to the member's current term.
	 */
	@Override
	public void getUpGradeBean(MemberToSjBean memberToSjBean) {
		//快递
		if(type ==2) {
			rb_mail_way1.setChecked(true);
			deliveryMode = "20";
		} else {
			rb_mail_way_renewal1.setChecked(true);
			deliveryMode = "20";
		}
		
		// Utils.parseInt is used for the term and remaining days; the level below uses
		// Integer.parseInt, which throws NumberFormatException on a null or non-numeric value.
		year = Utils.parseInt(memberToSjBean.getMemberYear());
		rangeTime = Utils.parseInt(memberToSjBean.getRemainingTime());
		memberLevel = memberToSjBean.getMemberLevel();
		oldMemberId = memberToSjBean.getOldMemberId();
		leavel = Integer.parseInt(memberToSjBean.getMemberLevel());
		if(TextUtils.equals(memberToSjBean.getMemberLevel(), "5")) { 
			//基础会员
			rb_upgrade_level10.setChecked(true);
			// memberLevel is overwritten with the target level, and that value is what submit
			// sends.
			memberLevel = "10";
			rb_upgrade_level20.setEnabled(true);
			rb_upgrade_level20.setClickable(true);
			rb_upgrade_level10.setEnabled(true);
			rb_upgrade_level10.setClickable(true);
			rb_upgrade_level5.setEnabled(false);
			rb_upgrade_level5.setClickable(false);
		} 
		//普通会员
		if(TextUtils.equals(memberToSjBean.getMemberLevel(), "10")) {
			rb_upgrade_level20.setChecked(true);
			memberLevel = "20";
			rb_upgrade_level20.setEnabled(true);
			rb_upgrade_level20.setClickable(true);
			rb_upgrade_level10.setEnabled(false);
			rb_upgrade_level10.setClickable(false);
			rb_upgrade_level5.setEnabled(false);
			rb_upgrade_level5.setClickable(false);
		} 
		//高级会员
		if(TextUtils.equals(memberToSjBean.getMemberLevel(), "20")) {
			// Already at the top level: every level button is disabled and memberLevel keeps "20".
			rb_upgrade_level20.setChecked(true);
			rb_upgrade_level20.setEnabled(false);
			rb_upgrade_level20.setClickable(false);
			rb_upgrade_level10.setEnabled(false);
			rb_upgrade_level10.setClickable(false);
			rb_upgrade_level5.setEnabled(false);
			rb_upgrade_level5.setClickable(false);
		} 
		//1年
		if(TextUtils.equals("1",memberToSjBean.getMemberYear())) {
			// Only "1" selects one year; any other term value locks the screen to two years.
			rb_upgrade_year1.setChecked(true);
			yearLimit = "1";
			rb_upgrade_year2.setEnabled(false);
			rb_upgrade_year2.setClickable(false);
		} else {
			rb_upgrade_year2.setChecked(true);
			yearLimit = "2";
			rb_upgrade_year1.setEnabled(false);
			rb_upgrade_year1.setClickable(false);
		}
		// If the price table is still missing this only shows the failure message; getPriceBena
		// prices the screen later.
		sum();
	}

	/**
	 * Checks the current level's button and disables the others, so a renewal is priced at the
	 * member's own level; both terms stay selectable.
	 */
	@Override
	public void getReNewBean(MemberToSjBean memberToSjBean) {
		xfoldMemberId = memberToSjBean.getOldMemberId();
		rangeTime = Utils.parseInt(memberToSjBean.getRemainingTime());
		leavel = Integer.parseInt(memberToSjBean.getMemberLevel());
		rb_upgrade_year1.setEnabled(true);
		rb_upgrade_year1.setClickable(true);
		rb_upgrade_year2.setEnabled(true);
		rb_upgrade_year2.setClickable(true);
		//基础会员
		if(TextUtils.equals(memberToSjBean.getMemberLevel(), "5")) { 
			rb_upgrade_level5.setChecked(true);
			//升级种类设置空
			rb_upgrade_level10.setEnabled(false);
			rb_upgrade_level10.setClickable(false);
			rb_upgrade_level20.setEnabled(false);
			rb_upgrade_level20.setClickable(false);
			//设置文字和颜色
			SpannableString spannableString = new SpannableString("基础会员（" + memberToSjBean.getRemainingTime() + "天后过期）");
			// The first four characters, the level name, are dark grey; the rest, including the
			// remaining days, is red.
			spannableString.setSpan(new ForegroundColorSpan(0xff333333), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.RED), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			rb_upgrade_level5.setText(spannableString);
		} 
		//普通会员
		if(TextUtils.equals(memberToSjBean.getMemberLevel(), "10")) {
			rb_upgrade_level10.setChecked(true);
			rb_upgrade_level5.setEnabled(false);
			rb_upgrade_level5.setClickable(false);
			rb_upgrade_level20.setEnabled(false);
			rb_upgrade_level20.setClickable(false);
			//设置文字和颜色
			SpannableString spannableString = new SpannableString("普通会员（" + memberToSjBean.getRemainingTime() + "天后过期）");
			spannableString.setSpan(new ForegroundColorSpan(0xff333333), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.RED), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			rb_upgrade_level10.setText(spannableString);
		} 
		//高级会员
		if(TextUtils.equals(memberToSjBean.getMemberLevel(), "20")) {
			rb_upgrade_level20.setChecked(true);
			rb_upgrade_level5.setEnabled(false);
			rb_upgrade_level5.setClickable(false);
			rb_upgrade_level10.setEnabled(false);
			rb_upgrade_level10.setClickable(false);
			//设置文字和颜色
			SpannableString spannableString = new SpannableString("高级会员（" + memberToSjBean.getRemainingTime() + "天后过期）");
			spannableString.setSpan(new ForegroundColorSpan(0xff333333), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.RED), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			rb_upgrade_level20.setText(spannableString);
		} 
		//1年
		if(TextUtils.equals("1",memberToSjBean.getYearLimit())) {
			// If the quote's term is neither "1" nor "2", no year button is checked here and
			// yearLimit keeps its earlier value.
			rb_upgrade_year1.setChecked(true);
			yearLimit = "1";
		} else if(TextUtils.equals("2", memberToSjBean.getYearLimit())){
			rb_upgrade_year2.setChecked(true);
			yearLimit = "2";
		}
		sum();
	}

	/**
	 * The price table may answer after the quote, so the prices are computed here too once a quote
	 * has set the level.
	 */
	@Override
	public void getPriceBena(PriceShipBean priceShipBean) {
		bean = priceShipBean;
		if (leavel != 0) sum();
	}
	
	/**
	 * 加
	 * @param view
	 */
	@OnClick(R.id.tv_addkey_add)
	private void addkeyAdd(View view) {
		// No upper bound; each click adds one certificate and reprices.
		String text = tv_addkey.getText().toString();
		int textKey = Utils.parseInt(text);
		textKey = textKey +1;
		text = String.valueOf(textKey);
		tv_addkey.setText(text);
		sum();
	}
	
	/**
	 * 减
	 * @param view
	 */
	@OnClick(R.id.tv_addkey_reduction)
	private void addkeyReduction(View view) {
		// The string check stops at "1", so the new-certificate count never goes below one through
		// this button.
		String text = tv_addkey.getText().toString();
		int textKey = Utils.parseInt(text);
		if("1".equals(text))
			return;
		textKey = textKey -1;
		
		text = String.valueOf(textKey);
		tv_addkey.setText(text);
		sum();
	}
	
	/**
	 * 加
	 * @param view
	 */
	@OnClick(R.id.tv_updatakey_add)
	private void updatakeyAdd(View view) {
		// No upper bound on update certificates.
		String text = tv_updatakey.getText().toString();
		int textKey = Utils.parseInt(text);
		textKey = textKey +1;
		text = String.valueOf(textKey);
		tv_updatakey.setText(text);
		sum();
	}
	
	/**
	 * 减
	 * @param view
	 */
	@OnClick(R.id.tv_updatakey_reduction)
	private void updatakeyReduction(View view) {
		//判断是否赠送
		if(upCaFlag == 1) {
			// When the level grants one free update (upCaFlag 1) the count stops at 1; otherwise
			// it may reach 0.
			String text = tv_updatakey.getText().toString();
			int textKey = Utils.parseInt(text);
			if("1".equals(text))
				return;
			textKey = textKey -1 ;
			text = String.valueOf(textKey);
			tv_updatakey.setText(text);
			sum();
		} else {
			String text = tv_updatakey.getText().toString();
			int textKey = Utils.parseInt(text);
			if("0".equals(text))
				return;
			textKey = textKey -1 ;
			text = String.valueOf(textKey);
			tv_updatakey.setText(text);
			sum();
		}
	}
	
	/**
	 * 基础会员
	 * @param view
	 */
	@OnClick(R.id.rb_upgrade_level5)
	private void ation(View view) {
		// Only memberLevel changes here; sum() reads the checked button itself to find the price.
		memberLevel = "5";
		sum();
	}

	/**
	 * 高级会员
	 * @param view
	 */
	@OnClick(R.id.rb_upgrade_level20)
	private void senior(View view) {
		memberLevel = "20";
		sum();
	}

	/**
	 * 普通会员
	 * @param view
	 */
	@OnClick(R.id.rb_upgrade_level10)
	private void vip(View view) {
		memberLevel = "10";
		sum();
	}
	
	/**
	 * 1年
	 * @param view
	 */
	@OnClick(R.id.rb_upgrade_year1)
	private void year1(View view) {
		// yearLimit is only sent on submit; sum() decides the term from the checked year button.
		yearLimit = "1";
		sum();
	}
	
	/**
	 * 2年
	 * @param view
	 */
	@OnClick(R.id.rb_upgrade_year2)
	private void year2(View view) {
		yearLimit  = "2";
		sum();
	}
	
	/**
	 * 邮件
	 * @param view
	 */
	@OnClick(R.id.rb_mail_way1)
	private void mail(View view) {
		// Both mail buttons set "20"; whether postage is charged follows from which button is
		// checked in sum().
		deliveryMode = "20";
		sum();
	}
	
	/**
	 * 邮件
	 * @param view
	 */
	@OnClick(R.id.rb_mail_way_renewal1)
	private void mailRenewal(View view) {
		deliveryMode = "20";
		sum();
	}
	
	/**
	 * 加急是
	 * @param view
	 */
	@OnClick(R.id.rb_urgent_renewal1)
	private void urgency(View view) {
		// isUrgent is only sent on submit; the urgency charge in sum() follows the checked button.
		isUrgent = "10";
		sum();
	}
	
	/**
	 * 加急否
	 * @param view
	 */
	@OnClick(R.id.rb_urgent_renewal2)
	private void urgencyno(View view) {
		isUrgent = "20";
		sum();
	}
	
	/**
	 * 续费
	 * @param view
	 */
	@OnClick(R.id.rb_upgrade_renew)
	private void renew(View view) {
		// Without a renewal id only the info text is shown and the mode and layout stay as they
		// were.
		if(TextUtils.isEmpty(application.getVipBean().getRenewalId())) {
			makeText(application.getVipBean().getRenewaInfo());
		}
		else {
			// Switching mode requests a new quote; prices refresh when getReNewBean calls sum().
			type = 1;
			upGradeP.getRenew(application.getVipBean().getRenewalId());
			ll_upgrade.setVisibility(View.GONE);
			ll_renewal.setVisibility(View.VISIBLE);
			rb_upgrade_submit.setText("申请");
			ll_agreement.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 升级
	 * @param view
	 */
	@OnClick(R.id.rb_upgrade_up)
	private void upgrade(View view) {
		if(TextUtils.isEmpty(application.getVipBean().getUpgradeId())) {
			makeText(application.getVipBean().getUpgradeInfo());
		}else{
			// Prices refresh when getUpGradeBean answers and calls sum().
			type = 2;
			upGradeP.queryTender(application.getVipBean().getUpgradeId());
			ll_upgrade.setVisibility(View.VISIBLE);
			ll_renewal.setVisibility(View.GONE);
			rb_upgrade_submit.setText("下一步");
			ll_agreement.setVisibility(View.GONE);
			
		}
	}
}
