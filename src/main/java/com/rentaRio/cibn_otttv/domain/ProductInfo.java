/*
 * Holds one listed product's id, name, price, image URL and video address as text, with plain
 * getters and setters.
 */
package com.rentaRio.cibn_otttv.domain;

/**
 * One product of a product list; an empty videoUrl means a picture/text product.
 */
public class ProductInfo {

    private String id;
    private String name;
    /**
     * price is text, so it is shown as given; any arithmetic on it needs a parse that handles
     * null.
     */
    private String price;
    private String image;
    /**
     * Stored as given; whether it is empty is judged by the code that reads it, not here.
     */
    private String videoUrl;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
