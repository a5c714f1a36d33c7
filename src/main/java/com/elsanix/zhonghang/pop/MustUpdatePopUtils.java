/*
 * Shows an update prompt built on MyCommentPopUtils, where the confirm view is hidden and the
 * cancel view, relabelled "更新", acts as the only button. Clicks on the cancel view dismiss the
 * pop. Clicks on it and on the outer layout are both passed on to the listener from
 * setOnClickListener.
 */
package com.elsanix.zhonghang.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.zhonghang.R;

/**
 * 更新提示Pop
 * 
 */
public class MustUpdatePopUtils extends MyCommentPopUtils implements android.view.View.OnClickListener {
	/**
	 * Set in initLayout while the base constructor runs, so these fields are left without
	 * initializers.
	 */
	private LinearLayout ll_enter_pop;
	private TextView tv_pop_confirm;
	private TextView tv_pop_cancle;
	private TextView tv_pop_normal_content;

	public MustUpdatePopUtils(View v, Context context, int layout) {
		super(v, context, layout);
	}

	/************************** 初始化布局 *****************************/
	/**
	 * 初始化布局
	 */
	@Override
	public void initLayout(View v, Context context) {
		tv_pop_confirm = (TextView) v.findViewById(R.id.tv_pop_update);
		tv_pop_confirm.setVisibility(View.GONE);
		ll_enter_pop = (LinearLayout) v.findViewById(R.id.ll_update_pop);
		tv_pop_cancle = (TextView) v.findViewById(R.id.tv_pop_cancle);
		tv_pop_normal_content = (TextView) v.findViewById(R.id.tv_pop_content);
		tv_pop_cancle.setText("更新");
		// A click on the outer layout does not close the pop; it only reaches the outside
		// listener.
		ll_enter_pop.setOnClickListener(this);
		tv_pop_cancle.setOnClickListener(this);

	}

	/*********************************** 界面点击事件处理 *******************************/
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_pop_cancle) {
			dismiss();
		}

		if (onClickListener != null)
			onClickListener.onClick(view);
	};
	public void setContent(String content){
		tv_pop_normal_content.setText(content);
	}
	public void setButton(String which){
		// The cancel view is the visible update button.
		tv_pop_cancle.setText(which);
	}
}
