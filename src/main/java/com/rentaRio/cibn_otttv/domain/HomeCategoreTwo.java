package com.rentaRio.cibn_otttv.domain;

/**
 * Reply of the category info call; data holds one page of products.
 */
public class HomeCategoreTwo {

    /**
     * code is text; data stays null until set, so check it before reading products.
     */
    private String code;
    private HomeCategoreOne data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public HomeCategoreOne getData() {
        return data;
    }

    public void setData(HomeCategoreOne data) {
        this.data = data;
    }
}
