/*
 * Base for full-screen pops: the constructor inflates the given layout into a PopupWindow, hooks a
 * dismiss relay, then calls the abstract initLayout so a subclass can find its views and wire
 * clicks. Subclasses can read the listeners that callers store through the setters, and close the
 * window through dismiss. The show methods differ in anchor, gravity and focus: as a dropdown
 * under a view, above a view, centred on v, or at the bottom of v.
 */
package com.elsanix.zhonghang.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * Pop工具类
 */
@SuppressLint("NewApi") public abstract class MyCommentPopUtils implements PopupWindow.OnDismissListener {
	protected PopupWindow popupWindow;
	protected View.OnClickListener onClickListener;
	protected AdapterView.OnItemClickListener itemClickListener;
	protected PopupWindow.OnDismissListener onDismissListener;

	/**
	 * Anchor passed at construction, used by showAsDropDownInstance and showAtLocation.
	 */
	private View v;

	@Override
	public void onDismiss() {
	}

	public MyCommentPopUtils(View v, Context context, int layout) {
		this.v = v;
		View inflate = LayoutInflater.from(context).inflate(layout, null);
		popupWindow = new PopupWindow(inflate,
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popupWindow.dismiss();
				// Relays each dismissal of the window to the listener from setOnDismissListener,
				// if one is set.
				if (onDismissListener != null) {
					onDismissListener.onDismiss();
				}

			}
		});
		// Runs last, once popupWindow exists; subclass constructors and field initializers have
		// not run yet, so initLayout must rely only on its arguments.
		initLayout(inflate, context);
	}

	/**
	 * setOnDismissListener
	 */
	public void setOnDismissListener(PopupWindow.OnDismissListener l) {
		onDismissListener = l;
	}

	/**
	 * 显示
	 * 
	 * @param view
	 */
	public void showAsDropDown(View view) {
		popupWindow.setTouchable(true);
		popupWindow.showAsDropDown(view);
		popupWindow.update();
	}

	/**
	 * 显示
	 * 
	 * @param view
	 */
	public void showPopUp(View view) {
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];  
        view.getLocationOnScreen(location);
		// A MATCH_PARENT or WRAP_CONTENT height reads as a negative constant: the pop takes the
		// height its content measures instead.
		if (popupWindow.getHeight() < 0) {
			popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
		}
		// Places the pop so its bottom meets the anchor's top: an anchor at y = 800 with a
		// 300-pixel pop gives y = 500, shifted 15 pixels from the left.
		popupWindow.showAtLocation(view, Gravity.TOP, 15, location[1] - popupWindow.getHeight());
		popupWindow.update();
	}

	/**
	 * 初始化布局，由构造方法调用
	 * 
	 * @param view
	 */
	public abstract void initLayout(View view, Context context);

	/*********************************** 对外方法 ************************************/
	/**
	 * 展示
	 */
	public void showAsDropDownInstance() {
		// Centred on v; outside touches do not close it.
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		popupWindow.update();
	}

	/**
	 * 展示
	 */
	public void showAtLocation() {
		// 使其聚集 要想监听菜单里控件的事件就必须要调用此方法
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
	}

	/**
	 * 关闭
	 */
	public void dismiss() {

		popupWindow.dismiss();
	}

	/*********************************** 设置点击事件 *****************************/
	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}

}
