/*
 * Holds one viewing-history product as ten text properties, from its ids and picture/text flag to
 * its prices and sales figures, with plain getters and setters and no checks.
 */
package com.rentaRio.cibn_otttv.domain;

/**
 * One product of the viewing history; goodsid is the product id in the member history.
 */
public class Recond {

    /**
     * id and goodsid are separate fields with separate setters, so a reply that fills only one
     * leaves the other null.
     */
    private String id;
    private String goodsid;
    /**
     * isImgtext is text rather than a boolean, so a test of it must compare strings.
     */
    private String isImgtext;
    private String image;
    private String name;
    private String caption;
    /**
     * price and marketPrice are both text and are not compared here; working out any difference
     * between them needs both parsed, with null handled.
     */
    private String price;
    private String marketPrice;
    private String no;
    private String monthsales;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getIsImgtext() {
        return isImgtext;
    }

    public void setIsImgtext(String isImgtext) {
        this.isImgtext = isImgtext;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getMonthsales() {
        return monthsales;
    }

    public void setMonthsales(String monthsales) {
        this.monthsales = monthsales;
    }
}
