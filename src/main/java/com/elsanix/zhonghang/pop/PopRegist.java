/*
 * Shows a full-screen popup built from pop_regist over the window of the view passed in. The popup
 * has a back area, a cancel button and a continue button. show(int) picks which of two text views
 * is visible and relabels the continue button, and showAsDropDown puts the popup on screen. Each
 * wired click closes the popup first, then goes to the listener from setOnClickListener, except a
 * click on rl_back, which only closes it.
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
 * 
 * 功能作用：证书过期/注册
 */

public class PopRegist implements View.OnClickListener {

	private PopupWindow popupWindow;
	private View v;
	private View.OnClickListener onClickListener;
	/**
	 * Public so callers can reach it directly; any label set on it is replaced by the next show
	 * call.
	 */
	public TextView tv_pop_regist_continue;
	private TextView pop_regist_content;
	private TextView tv_tv_pop_regist_content;

	public PopRegist(View view, Context context) {
		this.v = view;
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_regist, null);
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		// 顶布局
		RelativeLayout rl_back = (RelativeLayout) contentView
				.findViewById(R.id.rl_back);
		// 取消
		TextView tv_pop_regist_cancel = (TextView) contentView
				.findViewById(R.id.tv_pop_regist_cancel);
		// 继续注册
		tv_pop_regist_continue = (TextView) contentView
				.findViewById(R.id.tv_pop_regist_continue);
		// 证书过期
		pop_regist_content = (TextView) contentView
				.findViewById(R.id.pop_regist_content);
		// 拨打电话
		tv_tv_pop_regist_content = (TextView) contentView
				.findViewById(R.id.tv_tv_pop_regist_content);

		// Cancel is routed like continue: it closes the popup and still reaches the outer
		// listener, so that listener must tell the two apart by id.
		rl_back.setOnClickListener(this);
		tv_pop_regist_cancel.setOnClickListener(this);
		tv_pop_regist_continue.setOnClickListener(this);
	}

	/**
	 * With i == 1 the pop_regist_content text is shown and the button reads "确定"; any other value,
	 * for example 0 or 2, shows tv_tv_pop_regist_content and the button reads "继续".
	 */
	public void show(int i) {
		if (i == 1) {
			pop_regist_content.setVisibility(View.VISIBLE);
			tv_tv_pop_regist_content.setVisibility(View.GONE);

			tv_pop_regist_continue.setText("确定");

		} else {
			pop_regist_content.setVisibility(View.GONE);
			tv_tv_pop_regist_content.setVisibility(View.VISIBLE);

			tv_pop_regist_continue.setText("继续");
		}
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
		// Placed at Gravity.TOP with zero offsets in the window of v, not below v as a drop-down.
		popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Dismissing before forwarding means the listener always runs with this popup already
		// closed.
		popupWindow.dismiss();
		if (v.getId() != R.id.rl_back && onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}
