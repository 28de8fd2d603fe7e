/*
 * Serializable bean for one product in a topic product reply, carrying twenty-seven text fields
 * that are set and read through plain setters and getters and printed together by toString. It
 * covers prices, sales figures, image and video addresses, contact text and four distance values.
 * Every field is a String, so any value used as a number or flag has to be parsed or compared as
 * text by the caller. With no serialVersionUID declared, the runtime derives one from the class
 * structure, so changing the field set makes previously serialized instances unreadable.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * One product of a topic product reply.
 */
public class TopicURL_data_topicsProducts_topicsProductList implements Serializable {

	/**
	 * All fields begin as null and remain so until their setters are called; no defaults or
	 * validation are applied.
	 */
	private String image;
	private String id;
	/**
	 * Discount, regular and market prices arrive as separate text values. For example a price of
	 * "59.00" and a discount price of "39.00" must each be parsed before a saving of 20.00 can be
	 * worked out.
	 */
	private String discountPrice;
	private String price;
	private String marketPrice;
	private String favorites;
	private String name;
	private String caption;
	private String categoryId;
	private String videoUrl;
	/**
	 * A String rather than a boolean, so tests on it compare text and must allow for null.
	 */
	private String isImgtext;
	private String no;
	private String sellingPoint;
	/**
	 * Sales and monthly sales are text, so ordering by them as strings puts "100" before "9".
	 */
	private String sales;
	private String monthsales;
	private String qrcode;
	private String phoneimage;
	private String zk;
	private String cpname;
	private String memo;
	private String orderPhone;
	/**
	 * The four distance values are text. Using one as a pixel margin means parsing it first, and a
	 * null or non-numeric value makes Integer.parseInt throw.
	 */
	private String distanceleft;
	private String distanceright;
	private String distancetop;
	private String distancedown;
	private String sn;
	private String yhxx;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getFavorites() {
		return favorites;
	}

	public void setFavorites(String favorites) {
		this.favorites = favorites;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getIsImgtext() {
		return isImgtext;
	}

	public void setIsImgtext(String isImgtext) {
		this.isImgtext = isImgtext;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getSellingPoint() {
		return sellingPoint;
	}

	public void setSellingPoint(String sellingPoint) {
		this.sellingPoint = sellingPoint;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public String getMonthsales() {
		return monthsales;
	}

	public void setMonthsales(String monthsales) {
		this.monthsales = monthsales;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getPhoneimage() {
		return phoneimage;
	}

	public void setPhoneimage(String phoneimage) {
		this.phoneimage = phoneimage;
	}

	public String getZk() {
		return zk;
	}

	public void setZk(String zk) {
		this.zk = zk;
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

	public String getOrderPhone() {
		return orderPhone;
	}

	public void setOrderPhone(String orderPhone) {
		this.orderPhone = orderPhone;
	}

	public String getDistanceleft() {
		return distanceleft;
	}

	public void setDistanceleft(String distanceleft) {
		this.distanceleft = distanceleft;
	}

	public String getDistanceright() {
		return distanceright;
	}

	public void setDistanceright(String distanceright) {
		this.distanceright = distanceright;
	}

	public String getDistancetop() {
		return distancetop;
	}

	public void setDistancetop(String distancetop) {
		this.distancetop = distancetop;
	}

	public String getDistancedown() {
		return distancedown;
	}

	public void setDistancedown(String distancedown) {
		this.distancedown = distancedown;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getYhxx() {
		return yhxx;
	}

	public void setYhxx(String yhxx) {
		this.yhxx = yhxx;
	}

	/**
	 * Lists every field in declaration order, so the output is long; null fields print as the word
	 * null.
	 */
	@Override
	public String toString() {
		return "TopicURL_data_topicsProducts_topicsProductList [image=" + image
				+ ", id=" + id + ", discountPrice=" + discountPrice
				+ ", price=" + price + ", marketPrice=" + marketPrice
				+ ", favorites=" + favorites + ", name=" + name
				+ ", caption=" + caption + ", categoryId=" + categoryId
				+ ", videoUrl=" + videoUrl + ", isImgtext=" + isImgtext + ", no=" + no
				+ ", sellingPoint=" + sellingPoint + ", sales=" + sales
				+ ", monthsales=" + monthsales + ", qrcode=" + qrcode
				+ ", phoneimage=" + phoneimage + ", zk=" + zk + ", cpname=" + cpname
				+ ", memo=" + memo + ", orderPhone=" + orderPhone
				+ ", distanceleft=" + distanceleft + ", distanceright=" + distanceright
				+ ", distancetop=" + distancetop + ", distancedown=" + distancedown
				+ ", sn=" + sn + ", yhxx=" + yhxx + "]";
	}
}
