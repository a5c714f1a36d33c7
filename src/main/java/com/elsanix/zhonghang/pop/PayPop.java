/*
 * Shows a payment pop from the pay_pop layout, full width and as tall as its content, at the top
 * of the view given to the constructor. Four views in the layout, the back area, zfb_tv, bank_tv
 * and cancel, send their clicks to onClick. onClick closes the pop and then passes the click to
 * the listener from setOnClickListener unless the view's id is R.id.rl_back.
 */
package com.elsanix.zhonghang.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.zhonghang.R;

/**
 * 支付对话框pop
 * 
 */
public class PayPop implements View.OnClickListener{
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;
	
	private View v;
	
	public PayPop(View v, Context context) {
		this.v = v;
		View inflate = LayoutInflater.from(context).inflate(R.layout.pay_pop, null);
		popupWindow = new PopupWindow(inflate,
				LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		initLayout(inflate);
	}
	private void initLayout(View inflate) {
		RelativeLayout rl_pop_ico_back = (RelativeLayout) inflate.findViewById(R.id.rl_pop_ico_back);
		TextView zfb_tv = (TextView) inflate.findViewById(R.id.zfb_tv);
		TextView bank_tv = (TextView) inflate.findViewById(R.id.bank_tv);
		TextView tv_pop_ico_cancel = (TextView) inflate.findViewById(R.id.tv_pop_ico_cancel);
		
		rl_pop_ico_back.setOnClickListener(this);
		zfb_tv.setOnClickListener(this);
		bank_tv.setOnClickListener(this);
		tv_pop_ico_cancel.setOnClickListener(this);
	}
	
	/**
	 * 设置点击事件
	 * 
	 * @param listener
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}
	public void showAsDropDown() {
		// A background drawable with outside touch enabled lets a tap outside the pop close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
		popupWindow.update();
	}
	
	/**
	 * 关闭
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		// Every bound view closes the pop first, whatever happens to the click afterwards.
		popupWindow.dismiss();
		if (v.getId() != R.id.rl_back && onClickListener!=null) {
			onClickListener.onClick(v);
		}
	}
	
	
}
