package com.rentaRio.cibn_otttv.domain;

/**
 * Reply of the topic product list call; code "000" means success.
 */
public class ProductOne {

    /**
     * code is compared as text with "000"; data stays null until set.
     */
    private String code;
    private ProductTwo data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ProductTwo getData() {
        return data;
    }

    public void setData(ProductTwo data) {
        this.data = data;
    }
}
