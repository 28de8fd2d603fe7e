/*
 * Mutable holder for one tile that RelayoutBean.getRelayoutArrays4 fills and
 * LayoutUtils.DrawLayout1 draws; unlike the reply beans it is not Serializable, and every field
 * starts at null or 0 until set.
 */
package com.rentaRio.cibn_otttv.model;

import android.graphics.drawable.Drawable;

/**
 * One tile of a page layout: its view id, image, size and, for apps, icon and package.
 */
public class DisplayBean {

    private int id;
    private String name;
    private String imgurl; // drawable name or image URL
    private String layout;
    /**
     * Both sizes are ints, so a tile whose size was never set reports 0 by 0 rather than null.
     */
    private int width;
    private int height;
    private String icon;
    /**
     * Holds a ready Drawable beside the icon text; nothing here keeps the two in step, so setting
     * one leaves the other as it was.
     */
    private Drawable icondraw;
    private String packagename;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Drawable getIcondraw() {
        return icondraw;
    }

    public void setIcondraw(Drawable icondraw) {
        this.icondraw = icondraw;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }
}
