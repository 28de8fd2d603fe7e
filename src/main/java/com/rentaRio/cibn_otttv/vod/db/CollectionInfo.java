/*
 * Holds a favourite product's fields as plain strings, each with a getter and setter pair and no
 * logic in between. Every getter returns exactly what was last set, with no parsing or checks, and
 * a field never set reads as null.
 */
package com.rentaRio.cibn_otttv.vod.db;

/**
 * A favourite product, stored by FinalDb; id is the product id and the key.
 */
public class CollectionInfo {

	private String id;
	private String name;
	private String image;
	/**
	 * Kept as text rather than a number, so any arithmetic on the price needs parsing by the
	 * caller.
	 */
	private String price;
	private String type;
	private String favorites;
	private String caption;
	private String categoryId;
	private String cpname;
	private String memo;
	/**
	 * Also text, so numeric ordering on it would compare strings: "10" sorts before "9".
	 */
	private String no;
	private String orderPhone;
	private String sellingPoint;
	private String sn;
	/**
	 * Stored as given, with no check that it is a valid URL.
	 */
	private String videoUrl;

	public String getId() {
		return id;
	}

	/**
	 * Because id is the key, changing it on an object that is already stored makes it refer to a
	 * different record.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFavorites() {
		return favorites;
	}

	public void setFavorites(String favorites) {
		this.favorites = favorites;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCpname() {
		return cpname;
	}

	public void setCpname(String cpname) {
		this.cpname = cpname;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getOrderPhone() {
		return orderPhone;
	}

	public void setOrderPhone(String orderPhone) {
		this.orderPhone = orderPhone;
	}

	public String getSellingPoint() {
		return sellingPoint;
	}

	public void setSellingPoint(String sellingPoint) {
		this.sellingPoint = sellingPoint;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
