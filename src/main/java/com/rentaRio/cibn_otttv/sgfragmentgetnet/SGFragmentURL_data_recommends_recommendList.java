/*
 * Serializable record of one recommendation entry with thirteen string fields covering URLs,
 * images, naming, layout and action data. Each field is read and written through a plain getter
 * and setter, with no parsing or validation.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * 首页frament推荐列表信息
 * 
 */
public class SGFragmentURL_data_recommends_recommendList implements
		Serializable {
	/**
	 * Every field defaults to null and stays null until its setter runs, so readers must handle
	 * missing values.
	 */
	private String downURL;
	private String actionURL;

	private String type;

	private String childStyle;
	/**
	 * Held as text rather than a number, so any numeric use needs parsing by the caller.
	 */
	private String currentNum;
	private String id;
	private String imgUrl;
	/**
	 * Stored apart from imgUrl, and each of the two is set without affecting the other.
	 */
	private String imgUrl1;
	private String name;

	private String layout;
	private String titleComment;
	/**
	 * Stored separately from actionURL, so setting one does not change the other.
	 */
	private String action;
	private String nodeType;

	public String getDownURL() {
		return downURL;
	}

	public void setDownURL(String downURL) {
		this.downURL = downURL;
	}

	public String getActionURL() {
		return actionURL;
	}

	public void setActionURL(String actionURL) {
		this.actionURL = actionURL;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getChildStyle() {
		return childStyle;
	}

	public void setChildStyle(String childStyle) {
		this.childStyle = childStyle;
	}

	public String getCurrentNum() {
		return currentNum;
	}

	public void setCurrentNum(String currentNum) {
		this.currentNum = currentNum;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImgUrl1() {
		return imgUrl1;
	}

	public void setImgUrl1(String imgUrl1) {
		this.imgUrl1 = imgUrl1;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String getTitleComment() {
		return titleComment;
	}

	public void setTitleComment(String titleComment) {
		this.titleComment = titleComment;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	@Override
	public String toString() {
		// Lists all thirteen fields in declaration order, and unset fields print as null. The
		// parent recommends toString reaches this through List.toString for each of its first ten
		// entries.
		return "SGFragmentURL_data_recommends_recommendList [downURL="
				+ downURL + ", actionURL=" + actionURL + ", type=" + type
				+ ", childStyle=" + childStyle + ", currentNum=" + currentNum
				+ ", id=" + id + ", imgUrl=" + imgUrl + ", imgUrl1=" + imgUrl1
				+ ", name=" + name + ", layout=" + layout + ", titleComment="
				+ titleComment + ", action=" + action + ", nodeType="
				+ nodeType + "]";
	}

	

}
