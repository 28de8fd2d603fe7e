package com.rentaRio.cibn_otttv.domain;

/**
 * Home info of the menu reply; innerimg is the background image URL.
 */
public class MHomeInfo {

    /**
     * Here innerimg is the background image, not the unfocused icon it names in Itemrecom.
     */
    private String innerimg;

    public String getInnerimg() {
        return innerimg;
    }

    public void setInnerimg(String innerimg) {
        this.innerimg = innerimg;
    }
}
