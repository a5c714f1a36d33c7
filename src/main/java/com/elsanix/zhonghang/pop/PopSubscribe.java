/*
 * Shows a full-screen popup from pop_subscribe with one text field and a submit button, placed at
 * the top of the given view's window. A click on the submit button closes the popup and is passed
 * to the listener from setOnClickListener. That listener can then read the typed text through
 * getText. A click on rl_back only closes the popup.
 */
package com.elsanix.zhonghang.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.zhonghang.R;

public class PopSubscribe implements View.OnClickListener {

	private PopupWindow popupWindow;
	private View v;
	private View.OnClickListener onClickListener;
	private EditText et_pop_subscribe;

	public PopSubscribe(View view, Context context) {
		this.v = view;
		View contentView = LayoutInflater.from(context).inflate(R.layout.pop_subscribe, null);
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// 顶布局
		RelativeLayout rl_back = (RelativeLayout) contentView.findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		// 预约
		TextView tv_pop_subscribe = (TextView) contentView.findViewById(R.id.tv_pop_subscribe);
		tv_pop_subscribe.setOnClickListener(this);
		et_pop_subscribe = (EditText) contentView.findViewById(R.id.et_pop_subscribe);

	}


	/**
	 * Still returns what was typed after the popup has closed, because the field is cleared only
	 * at the next showAsDropDown.
	 */
	public String getText(){
		return et_pop_subscribe.getText().toString();
	}
	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		// 设置背景，要不然无法关闭
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置可触摸
		popupWindow.setOutsideTouchable(true);
		// 同样要设置可获取焦点
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
		popupWindow.update();
		// Cleared after showing, so each opening starts with an empty field while the last input
		// stays readable until then.
		et_pop_subscribe.setText("");
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		// Only the submit button reaches this branch, since it and rl_back are the two views wired
		// to this class.
		if (v.getId() != R.id.rl_back && onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}
