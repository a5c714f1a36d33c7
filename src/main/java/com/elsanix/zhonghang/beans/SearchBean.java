/*
 * Holds one search result as strings: result id, state, project code and id, summary text and
 * title, each with a plain getter and setter.
 */
package com.elsanix.zhonghang.beans;

public class SearchBean {
	//搜索ID
    private String searchID;
    //搜索状态
    private String searchState;
    //搜索项目代码
    private String searchProjCode;
    //搜索项目ID
    private String searchProjID;
    //搜索概要
    private String searchcontent;
    //搜索标题
    private String searchTitle;

    /**
     * Accessors neither trim nor check their values, so an empty or null string from the source is
     * kept as it is.
     */
    public String getSearchID() {
        return searchID;
    }

    public void setSearchID(String searchID) {
        this.searchID = searchID;
    }

    public String getSearchTitle() {
        return searchTitle;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public String getSearchProjCode() {
        return searchProjCode;
    }

    public void setSearchProjCode(String searchProjCode) {
        this.searchProjCode = searchProjCode;
    }

    /**
     * The summary keeps the lowercase accessor names getSearchcontent and setSearchcontent, so any
     * code that matches property names must use that exact spelling.
     */
    public String getSearchcontent() {
        return searchcontent;
    }

    public void setSearchcontent(String searchcontent) {
        this.searchcontent = searchcontent;
    }

    public String getSearchState() {
        return searchState;
    }

    public void setSearchState(String searchState) {
        this.searchState = searchState;
    }

    public String getSearchProjID() {
        return searchProjID;
    }

    public void setSearchProjID(String searchProjID) {
        this.searchProjID = searchProjID;
    }
}
