package com.rentaRio.cibn_otttv.domain;

/**
 * One home menu entry; outerimg is the focused icon, innerimg the unfocused one.
 */
public class Itemrecom {

    private String id;
    private String name;
    private String type;
    private String innerimg;
    private String outerimg;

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

    public String getInnerimg() {
        return innerimg;
    }

    public void setInnerimg(String innerimg) {
        this.innerimg = innerimg;
    }

    public String getOuterimg() {
        return outerimg;
    }

    public void setOuterimg(String outerimg) {
        this.outerimg = outerimg;
    }
}
