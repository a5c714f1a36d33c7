/*
 * Holds one server reply's status flags, message, data and count as strings, and overrides the
 * inherited accessors so a caller gets a single success verdict and a single message whichever
 * reply field was filled.
 */
package com.elsanix.zhonghang.beans;

import android.text.TextUtils;

import com.lidroid.mutils.network.MutilsBaseBean;

import java.io.Serializable;

public class BaseBean extends MutilsBaseBean implements Serializable {

  private static final long serialVersionUID = 1876345352L;

  private String status, msg, data, count;
  private String is_success;

  public static long getSerialversionuid() {
    return serialVersionUID;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setCount(String count) {
    this.count = count;
  }

  public String getIs_success() {
    return is_success;
  }

  public void setIs_success(String is_success) {
    this.is_success = is_success;
  }

  /**
   * Uses the first non-empty flag in the order is_success, success, status, and never reads the
   * later ones; is_success "F" with success "1" gives false, and with both earlier flags empty
   * only status "true" or "1" gives true.
   */
  @Override
  public boolean isStatus() {
    if (!TextUtils.isEmpty(is_success)) {
      return "T".equals(is_success);
    } else if (!TextUtils.isEmpty(success)) {
      return "1".equals(success);
    } else {
      return "true".equals(status) || "1".equals(status);
    }
  }

  /**
   * Falls back to errMsg only when msg is null or empty, so a text given to setErrMsg is hidden
   * once msg holds anything.
   */
  @Override
  public String getMsg() {
    return !TextUtils.isEmpty(msg) ? msg : errMsg;
  }


  @Override
  public String getData() {
    return data;
  }

  @Override
  public String getCount() {
    return count;
  }

  private String success;

  public String getSuccess() {
    return success;
  }

  public void setSuccess(String success) {
    this.success = success;
  }

  /**
   * 错误提示
   */
  private String errMsg;

  public void setErrMsg(String errMsg) {
    this.errMsg = errMsg;
  }

}
