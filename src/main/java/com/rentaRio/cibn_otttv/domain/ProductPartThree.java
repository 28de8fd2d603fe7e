package com.rentaRio.cibn_otttv.domain;

/**
 * Reply of the product detail call; code "000" means success.
 */
public class ProductPartThree {

    /**
     * code is compared as text with "000"; data stays null until set.
     */
    private String code;
    private ProductPartTwo data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ProductPartTwo getData() {
        return data;
    }

    public void setData(ProductPartTwo data) {
        this.data = data;
    }
}
