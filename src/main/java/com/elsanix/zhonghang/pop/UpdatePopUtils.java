/*
 * Update prompt built on MyCommentPopUtils, the same as the two-button prompt but with different
 * ids for the confirm button and the background. initLayout wires the update, cancel and
 * background views to this class. Cancel dismisses and is forwarded, and the other two are only
 * forwarded to the inherited listener.
 */
package com.elsanix.zhonghang.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.zhonghang.R;

/**
 * 更新提示的弹出框
 */
public class UpdatePopUtils extends MyCommentPopUtils implements View.OnClickListener {

	// 背景
	private LinearLayout ll_enter_pop;
	// 内容
	private TextView tv_pop_normal_content;
	// 确认
	private TextView tv_pop_confirm;
	// 取消
	private TextView tv_pop_cancle;

	public UpdatePopUtils(View parent, Context context, int layout) {
		super(parent, context, layout);
	}

	@Override
	public void initLayout(View view, Context context) {

		// The field named tv_pop_confirm holds the tv_pop_update view, so setButton relabels the
		// update button.
		tv_pop_confirm = (TextView) view.findViewById(R.id.tv_pop_update);

		// Background is ll_update_pop here, so the layout given to the constructor must contain
		// that id and not ll_enter_pop.
		ll_enter_pop = (LinearLayout) view.findViewById(R.id.ll_update_pop);

		tv_pop_cancle = (TextView) view.findViewById(R.id.tv_pop_cancle);

		tv_pop_normal_content = (TextView) view.findViewById(R.id.tv_pop_content);
		
		tv_pop_confirm.setOnClickListener(this);
		ll_enter_pop.setOnClickListener(this);
		tv_pop_cancle.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
		// Update and background clicks leave the popup open unless the outer listener dismisses
		// it.
		if (view.getId() == R.id.tv_pop_cancle) {
			dismiss();
		}
		if (onClickListener != null) {
			onClickListener.onClick(view);
		}

	}
	public void setContent(String content) {
		tv_pop_normal_content.setText(content);
	}
	public void setButton(String confirm) {
		tv_pop_confirm.setText(confirm);
	}
	
}
