package com.rentaRio.cibn_otttv.domain;

import java.util.List;

/**
 * The products of the local viewing history.
 */
public class LocalRecondTwo {

    /**
     * productList stays null until set, so check it before iterating.
     */
    private List<Recond> productList;

    public List<Recond> getProductList() {
        return productList;
    }

    public void setProductList(List<Recond> productList) {
        this.productList = productList;
    }
}
