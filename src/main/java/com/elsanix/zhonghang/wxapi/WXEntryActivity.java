/*
 * Declares no members of its own, inheriting all behavior from WXCallbackActivity.
 */
package com.elsanix.zhonghang.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {


}
