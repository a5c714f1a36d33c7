/*
 * Callback told which item index of a wheel was clicked.
 */
package com.elsanix.zhonghang.wheelview;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
