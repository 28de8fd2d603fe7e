/*
 * Holds a topic's id, image URL, theme, title and name as text; being Serializable with only
 * String fields, it can be passed whole in an Intent extra or a Bundle.
 */
package com.rentaRio.cibn_otttv.domain;

import java.io.Serializable;

/**
 * The topic a product list belongs to (data.topicsInfo).
 */
public class TopicsInfo implements Serializable {

    private String id;
    private String image;
    /**
     * theme is stored as given, with no check of its value.
     */
    private String theme;
    private String title;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
