/*
 * Holds the id, image, type, title and name of a product page's column as text, with plain getters
 * and setters.
 */
package com.rentaRio.cibn_otttv.domain;

/**
 * The column a product page belongs to (data.productColumnInfo).
 */
public class ColumnInfo {

    private String id;
    private String image;
    /**
     * type is free text here and no value is checked, so any branch on it lives in the code that
     * reads it.
     */
    private String type;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
