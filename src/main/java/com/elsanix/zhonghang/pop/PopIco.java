/*
 * Shows a full-screen popup that offers the camera or the photo album. The constructor inflates
 * pop_ico and routes clicks on its backdrop, camera, photo and cancel views to onClick.
 * showAsDropDown displays the popup at the top of the anchor's window. onClick closes it first and
 * then passes the clicked view on, so the listener must tell the choices apart by view id.
 */
package com.elsanix.zhonghang.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.elsanix.zhonghang.R;

/**
 * 选择图片来源pop: camera or photo album.
 */
public class PopIco implements View.OnClickListener {
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;

	private View v;

	public PopIco(View v, Context context) {
		this.v = v;
		View inflate = LayoutInflater.from(context).inflate(R.layout.pop_ico, null);
		// MATCH_PARENT in both directions makes the backdrop cover the screen, so a tap on it
		// counts as a click.
		popupWindow = new PopupWindow(inflate, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		inflate.findViewById(R.id.rl_pop_ico_back).setOnClickListener(this);
		inflate.findViewById(R.id.tv_pop_ico_camera).setOnClickListener(this);
		inflate.findViewById(R.id.tv_pop_ico_photo).setOnClickListener(this);
		inflate.findViewById(R.id.tv_pop_ico_cancel).setOnClickListener(this);
	}

	/**
	 * 设置点击事件
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}

	public void showAsDropDown() {
		// An empty background lets outside touches and the back key dismiss the window on older
		// Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// Focus lets the popup receive the back key.
		popupWindow.setFocusable(true);
		// v only supplies the window token, and Gravity.TOP with zero offsets pins the popup to
		// the top of that window.
		popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
		popupWindow.update();
	}

	/**
	 * Every click closes the pop; the listener then gets the clicked view.
	 */
	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		// Without a listener, a click only closes the popup. Backdrop and cancel clicks reach the
		// listener too, as their own views.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}
