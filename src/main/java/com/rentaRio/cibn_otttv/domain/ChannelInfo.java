/*
 * Carries one live channel's id, name, stream address, icon, hit count, caption and memo as text;
 * the class only stores them and does not validate the address or the count.
 */
package com.rentaRio.cibn_otttv.domain;

/**
 * One live channel as shown in the channel lists; liveUrl is the stream address.
 */
public class ChannelInfo {

    private String id;
    private String name;
    private String liveUrl;
    private String icon;
    /**
     * hits is a count kept as text, so showing it needs no conversion, but sorting or adding needs
     * a parse that handles null or non-numeric values.
     */
    private String hits;
    private String caption;
    private String memo;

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

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
