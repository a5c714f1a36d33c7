/*
 * Adds nothing to the Umeng share callback activity; it inherits all behaviour unchanged.
 */
package com.elsanix.zhonghang;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
