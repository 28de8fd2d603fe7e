/*
 * Holds the page header of the category list reply as six text properties with plain getters and
 * setters; nothing here checks, parses or combines them.
 */
package com.rentaRio.cibn_otttv.domain;

/**
 * Page info of the category list reply (data.pageInfo); pic is the header image URL.
 */
public class CatePageInfo {

    /**
     * Each field starts null and stays null until its setter runs, so a reply that lacks a
     * property leaves its getter returning null, and callers must check before use.
     */
    private String action;
    private String actionURL;
    private String childStyle;
    private String desc;
    private String pic;
    private String title;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionURL() {
        return actionURL;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public String getChildStyle() {
        return childStyle;
    }

    public void setChildStyle(String childStyle) {
        this.childStyle = childStyle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
