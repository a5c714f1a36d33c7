package com.elsanix.zhonghang.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.elsanix.zhonghang.R;

/**
 * 地址列表pop (layout pop_list). InvoiceUI builds it; the address is now picked in CityPopWindow.
 */
public class PopList {
	private PopupWindow popupWindow;

	public PopList(View v, Context context) {
		View inflate = LayoutInflater.from(context).inflate(R.layout.pop_list, null);
		popupWindow = new PopupWindow(inflate, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
}
