/*
 * Wraps one NotifyTwo, a list of NotifyOne notices with a count, as productDetail.
 */
package com.rentaRio.cibn_otttv.domain;

public class NotifyThree {

    private NotifyTwo productDetail;

    public NotifyTwo getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(NotifyTwo productDetail) {
        this.productDetail = productDetail;
    }
}
