/*
 * Holds one recommendation tile as seven text properties, its id, name, type, layout, url and two
 * image URLs, with plain getters and setters; whoever reads the tile picks the image by layout.
 */
package com.rentaRio.cibn_otttv.domain;

/**
 * One home page recommendation tile; layout "cross" uses smallImg, otherwise bigImg.
 */
public class HomeRecommend {

    private String id;
    private String name;
    private String type;
    /**
     * layout is compared as text, so a tile whose layout is null or any value other than "cross"
     * takes the bigImg path.
     */
    private String layout;
    private String url;
    private String bigImg;
    private String smallImg;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }
}
