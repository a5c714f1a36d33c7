package com.elsanix.zhonghang.beans;

/**
 * A project of the user's project list. It carries the package fields NoticeBean already has.
 */
public class ProjectListBean extends NoticeBean {
}
