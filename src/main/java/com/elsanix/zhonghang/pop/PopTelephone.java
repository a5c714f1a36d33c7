/*
 * Shows the pop_regist layout as a fixed call-confirmation popup at the top of the given view's
 * window. The constructor sets the layout into its second mode once: the call text is visible, the
 * expired-certificate text is hidden, and the prompt is filled in. References to the inner views
 * are not kept, so the text cannot change later. Clicks close the popup, and cancel and continue
 * are also forwarded to the listener from setOnClickListener.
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
 * 功能作用：我的企业/拨打电话
 */

public class PopTelephone implements View.OnClickListener {

	private PopupWindow popupWindow;
	private View v;
	private View.OnClickListener onClickListener;

	public PopTelephone(View view, Context context) {
		this.v = view;
		// Same layout as PopRegist, so the same view ids are looked up here.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_regist, null);
		popupWindow = new PopupWindow(contentView,LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// 顶布局
		RelativeLayout rl_back = (RelativeLayout) contentView
				.findViewById(R.id.rl_back);
		// 取消
		TextView tv_pop_regist_cancel = (TextView) contentView
				.findViewById(R.id.tv_pop_regist_cancel);
		// 继续注册
		TextView tv_pop_regist_continue = (TextView) contentView
				.findViewById(R.id.tv_pop_regist_continue);
		// 拨打电话
		TextView tv_tv_pop_regist_content = (TextView) contentView
				.findViewById(R.id.tv_tv_pop_regist_content);
		// 证书过期
		TextView pop_regist_content = (TextView) contentView
				.findViewById(R.id.pop_regist_content);

		// Matches what PopRegist.show does for any value other than 1, except that the continue
		// label keeps whatever text the layout defines.
		tv_tv_pop_regist_content.setVisibility(View.VISIBLE);
		pop_regist_content.setVisibility(View.GONE);

		tv_tv_pop_regist_content.setText("您确定要拨号：4000-000-000吗？");

		rl_back.setOnClickListener(this);
		tv_pop_regist_cancel.setOnClickListener(this);
		tv_pop_regist_continue.setOnClickListener(this);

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
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();

		// rl_back only closes the popup; the cancel and continue views both reach the outer
		// listener with their own ids.
		if (v.getId() != R.id.rl_back && onClickListener != null) {
			onClickListener.onClick(v);
		}
	}


}
