/*
 * Wraps a single LocalRecondTwo under the name productDetail, with nothing else stored.
 */
package com.rentaRio.cibn_otttv.domain;

public class LocalRecondThree {

    private LocalRecondTwo productDetail;

    public LocalRecondTwo getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(LocalRecondTwo productDetail) {
        this.productDetail = productDetail;
    }
}
