/*
 * Holds one recommended live channel's id, name, icon and stream address as text, with plain
 * getters and setters.
 */
package com.rentaRio.cibn_otttv.domain;

/**
 * One live channel of a recommendation; openurl is the stream address.
 */
public class LiveOne {

    private String id;
    private String name;
    private String icon;
    /**
     * openurl is kept exactly as set; nothing here checks that it is present or well-formed.
     */
    private String openurl;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOpenurl() {
        return openurl;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }
}
