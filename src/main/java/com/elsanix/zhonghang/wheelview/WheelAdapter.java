/*
 * Text-based wheel data: item count, item text by index, maximum length.
 */
package com.elsanix.zhonghang.wheelview;

public interface WheelAdapter {
    
    public int getItemsCount();
    
    public String getItem(int index);

    public int getMaximumLength();
}
