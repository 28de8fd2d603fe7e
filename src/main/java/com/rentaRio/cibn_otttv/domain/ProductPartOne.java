/*
 * Holds the fields of one product entry, all as strings except two lists, tags of ProductPartFive
 * and headImgs of ImageOne. Prices, sales figures and the four distance values are kept as text,
 * so any arithmetic on them must parse them first and handle null or non-numeric values. Each
 * getter and setter reads or writes one field directly with no validation or copying.
 */
package com.rentaRio.cibn_otttv.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so serializing an instance also serializes the tags and headImgs lists,
 * whose ProductPartFive and ImageOne elements must themselves be serializable or writing fails
 * with NotSerializableException.
 */
public class ProductPartOne implements Serializable {
    private String image;//头图片
    private String id;//产品id
    private String discountPrice;//产品折后价
    private String price;//产品标准价
    private String marketPrice;//产品市场价
    private String favorites;//喜爱
    private String name;//名称
    private String caption;//副标题
    private String categoryId;//频道id
    private String videoUrl;

    /**
     * A String rather than a boolean, so callers compare its text and must allow for null.
     */
    private String isImgtext;

    private String no;
    private String sellingPoint;
    private String sales;
    private String monthsales;
    private String qrcode;
    private String phoneimage;
    private String zk;
    private String cpname;
    private String memo;
    private String orderPhone;
    /**
     * The four distance fields (left here, right, top and down below) are separate strings, each
     * with its own getter and setter and no shared default.
     */
    private String distanceleft;
    private String sn;

    /**
     * Both lists are stored as given: setTags and setHeadImgs keep the caller's reference, so
     * later changes to that list show through getTags and getHeadImgs, and a null list stays null.
     */
    private List<ProductPartFive> tags;
    private List<ImageOne> headImgs;

    private String distanceright;

    private String distancetop;

    private String distancedown;
    private String yhxx;

    /**
     * Accessors below follow no field order; each getter and setter pair maps to the one field of
     * the same name.
     */
    public String getYhxx() {
        return yhxx;
    }

    public void setYhxx(String yhxx) {
        this.yhxx = yhxx;
    }

    /**
     * Kept apart from sales; neither value is computed from the other.
     */
    public String getMonthsales() {
        return monthsales;
    }

    public void setMonthsales(String monthsales) {
        this.monthsales = monthsales;
    }

    public List<ImageOne> getHeadImgs() {
        return headImgs;
    }

    public void setHeadImgs(List<ImageOne> headImgs) {
        this.headImgs = headImgs;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    /**
     * marketPrice, price and discountPrice are three independent strings; nothing here orders them
     * or checks that the discounted price is lower.
     */
    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getDistancedown() {
        return distancedown;
    }

    public void setDistancedown(String distancedown) {
        this.distancedown = distancedown;
    }

    public List<ProductPartFive> getTags() {
        return tags;
    }

    public void setTags(List<ProductPartFive> tags) {
        this.tags = tags;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDistanceleft() {
        return distanceleft;
    }

    public void setDistanceleft(String distanceleft) {
        this.distanceleft = distanceleft;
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

    public String getIsImgtext() {
        return isImgtext;
    }

    public void setIsImgtext(String isImgtext) {
        this.isImgtext = isImgtext;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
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

    public String getDistanceright() {
        return distanceright;
    }

    public void setDistanceright(String distanceright) {
        this.distanceright = distanceright;
    }

    /**
     * The id is a String, so comparing two products' ids needs equals, not ==.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistancetop() {
        return distancetop;
    }

    public void setDistancetop(String distancetop) {
        this.distancetop = distancetop;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
