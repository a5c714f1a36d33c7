package com.elsanix.zhonghang.enums;

/**
 * The tabs of TabUI: TAB1 home, TAB2 project management, TAB3 member centre.
 */
public enum EnumTAB {
	TAB1, TAB2, TAB3
}
