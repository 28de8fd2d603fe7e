package com.rentaRio.cibn_otttv.domain;

import java.io.Serializable;

/**
 * One head image of a product; source is the image URL.
 */
public class ImageOne implements Serializable {

    /**
     * Being Serializable, it can go into an Intent or Bundle extra.
     */
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
