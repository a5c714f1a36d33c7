/*
 * Callback pair marking the start and the end of a wheel's scrolling.
 */
package com.elsanix.zhonghang.wheelview;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    
    void onScrollingFinished(WheelView wheel);
}
