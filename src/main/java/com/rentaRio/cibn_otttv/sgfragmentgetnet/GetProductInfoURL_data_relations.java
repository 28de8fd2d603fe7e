/*
 * Serializable bean holding one related product from a product detail reply: twenty text fields,
 * each set and read through a plain setter and getter, plus a toString that prints them all. Every
 * value, prices and counts included, is a String, so any arithmetic or comparison needs parsing by
 * the caller. No serialVersionUID is declared, so the runtime derives one from the class
 * structure. Adding, removing or renaming a field therefore makes instances serialized before the
 * change unreadable.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * One related product of a product detail reply.
 */
public class GetProductInfoURL_data_relations implements Serializable {

	/**
	 * Fields start as null and stay null until their setter runs; nothing here fills in defaults.
	 */
	private String id;
	private String name;
	private String no;
	/**
	 * Price, market price and discount price are kept as text exactly as received. For example
	 * "19.90" must be parsed before it can be compared with another price, and a blank or null
	 * value makes that parse throw.
	 */
	private String price;
	private String marketPrice;
	private String discountPrice;
	private String orderPhone;
	private String memo;
	private String cpname;
	private String videoUrl;
	private String qrcode;
	private String sfxsewm;
	private String image;
	private String caption;
	private String categoryId;
	/**
	 * Monthly and total sales are text as well, so sorting them as strings puts "100" before "9".
	 */
	private String monthsales;
	private String sales;
	private String sn;
	private String favorites;
	private String sellingPoint;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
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

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getOrderPhone() {
		return orderPhone;
	}

	public void setOrderPhone(String orderPhone) {
		this.orderPhone = orderPhone;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getCpname() {
		return cpname;
	}

	public void setCpname(String cpname) {
		this.cpname = cpname;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getSfxsewm() {
		return sfxsewm;
	}

	public void setSfxsewm(String sfxsewm) {
		this.sfxsewm = sfxsewm;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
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

	public String getMonthsales() {
		return monthsales;
	}

	public void setMonthsales(String monthsales) {
		this.monthsales = monthsales;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getFavorites() {
		return favorites;
	}

	public void setFavorites(String favorites) {
		this.favorites = favorites;
	}

	public String getSellingPoint() {
		return sellingPoint;
	}

	public void setSellingPoint(String sellingPoint) {
		this.sellingPoint = sellingPoint;
	}

	/**
	 * Concatenates every field in declaration order; a null field prints as the word null rather
	 * than being skipped.
	 */
	@Override
	public String toString() {
		return "GetProductInfoURL_data_relations [id=" + id + ", name=" + name
				+ ", no=" + no + ", price=" + price + ", marketPrice=" + marketPrice
				+ ", discountPrice=" + discountPrice + ", orderPhone=" + orderPhone
				+ ", memo=" + memo + ", cpname=" + cpname + ", videoUrl=" + videoUrl
				+ ", qrcode=" + qrcode + ", sfxsewm=" + sfxsewm + ", image=" + image
				+ ", caption=" + caption + ", categoryId=" + categoryId
				+ ", monthsales=" + monthsales + ", sales=" + sales + ", sn=" + sn
				+ ", favorites=" + favorites + ", sellingPoint=" + sellingPoint + "]";
	}
}
