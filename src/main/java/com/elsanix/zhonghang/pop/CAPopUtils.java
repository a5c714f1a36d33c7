/*
 * Shows a prompt pop with content text, a confirm view and a cancel view, built on
 * MyCommentPopUtils. The base constructor inflates the layout and calls initLayout, which looks up
 * the views and makes this class their click listener. onClick closes the pop for the ids it
 * handles and then hands every click to the listener set through setOnClickListener.
 */
package com.elsanix.zhonghang.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.zhonghang.R;

/**
 * 注册结束提示Pop
 * 
 */
public class CAPopUtils extends MyCommentPopUtils implements android.view.View.OnClickListener {
	/**
	 * Assigned inside initLayout while the base constructor runs; these fields carry no
	 * initializers, because initializers would run after super() returns and reset them to null.
	 */
	private LinearLayout ll_enter_pop;
	private TextView tv_pop_confirm;
	private TextView tv_pop_cancle;
	private TextView tv_pop_normal_content;

	public CAPopUtils(View v, Context context, int layout) {
		super(v, context, layout);
	}

	/************************** 初始化布局 *****************************/
	/**
	 * 初始化布局
	 */
	@Override
	public void initLayout(View v, Context context) {
		tv_pop_confirm = (TextView) v.findViewById(R.id.tv_capop_confirm);
		ll_enter_pop = (LinearLayout) v.findViewById(R.id.ll_ca_pop);
		tv_pop_cancle = (TextView) v.findViewById(R.id.tv_capop_cancle);
		tv_pop_normal_content = (TextView) v.findViewById(R.id.tv_capop_content);
		tv_pop_confirm.setOnClickListener(this);
		ll_enter_pop.setOnClickListener(this);
		tv_pop_cancle.setOnClickListener(this);
	}

	/*********************************** 界面点击事件处理 *******************************/
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_capop_cancle) {
			dismiss();
		}
		switch (view.getId()) {
		case R.id.ll_ca_pop:

			dismiss();
			break;
		case R.id.tv_capop_content:
			
			dismiss();
			break;
		case R.id.tv_capop_confirm:
			
			dismiss();
			break;
		case R.id.tv_capop_cancle:
			
			dismiss();
			break;

		default:
			break;
		}

		// Forwarding comes after dismiss() has been called, so the outside listener runs with the
		// pop already closing.
		if (onClickListener != null)
			onClickListener.onClick(view);
	};
	public void setContent(String content){
		tv_pop_normal_content.setText(content);
	}
	public void setButton(String which){
		tv_pop_confirm.setText(which);
	}
}
