package com.rentaRio.cibn_otttv.domain;

/**
 * Reply of the product details call for the local viewing history.
 */
public class LocalRecondOne {

    /**
     * code is text; data holds the history products and stays null until set.
     */
    private String code;
    private LocalRecondThree data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public LocalRecondThree getData() {
        return data;
    }

    public void setData(LocalRecondThree data) {
        this.data = data;
    }
}
