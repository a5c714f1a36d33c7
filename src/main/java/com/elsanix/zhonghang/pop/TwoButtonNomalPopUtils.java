/*
 * Two-button prompt built on MyCommentPopUtils. initLayout looks up the confirm, cancel, content
 * and background views in the view it receives and routes their clicks here. Cancel dismisses
 * through the inherited dismiss() and is then forwarded. Confirm and the background are only
 * forwarded to the inherited onClickListener, so that listener decides whether to close.
 */
package com.elsanix.zhonghang.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.zhonghang.R;

/**
 * 两个button的普通的提示框
 */
public class TwoButtonNomalPopUtils extends MyCommentPopUtils implements
		View.OnClickListener {

	// 背景
	private LinearLayout ll_enter_pop;
	// 内容
	private TextView tv_pop_normal_content;
	// 确认
	private TextView tv_pop_confirm;
	// 取消
	private TextView tv_pop_cancle;

	/**
	 * The third argument is passed unchanged to MyCommentPopUtils.
	 */
	public TwoButtonNomalPopUtils(View parent, Context context,
			int layout) {
		super(parent, context, layout);
	}

	@Override
	public void initLayout(View view, Context context) {
		// These ids must exist in the layout passed to the constructor; a missing one gives a null
		// view and setOnClickListener then throws.
		tv_pop_confirm = (TextView) view.findViewById(R.id.tv_pop_confirm);

		ll_enter_pop = (LinearLayout) view.findViewById(R.id.ll_enter_pop);

		tv_pop_cancle = (TextView) view.findViewById(R.id.tv_pop_cancle);

		tv_pop_normal_content = (TextView) view.findViewById(R.id.tv_pop_content);

		tv_pop_confirm.setOnClickListener(this);
		ll_enter_pop.setOnClickListener(this);
		tv_pop_cancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only cancel dismisses here; every click, cancel included, is forwarded when a listener
		// is set.
		if (view.getId() == R.id.tv_pop_cancle) {
			dismiss();
		}
		if (onClickListener != null) {
			onClickListener.onClick(view);
		}

	}
	/**
	 * Uses fields assigned in initLayout, so this and setButton work only after initLayout has
	 * run.
	 */
	public void setContent(String content) {
		tv_pop_normal_content.setText(content);
	}
	public void setButton(String confirm) {
		tv_pop_confirm.setText(confirm);
	}
	
}
