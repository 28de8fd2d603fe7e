/*
 * Groups one page of a column reply: the paging values, the column it belongs to and its products,
 * each reachable by a getter and replaceable by a setter.
 */
package com.rentaRio.cibn_otttv.domain;

import java.util.List;

/**
 * One page of a column: its page info, the column and its products.
 */
public class ColumnProduct {

    private PageInfo pageInfo;
    private ColumnInfo productColumnInfo;
    private List<ProductInfo> productList;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public ColumnInfo getProductColumnInfo() {
        return productColumnInfo;
    }

    public void setProductColumnInfo(ColumnInfo productColumnInfo) {
        this.productColumnInfo = productColumnInfo;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getProductList.
     */
    public void setProductList(List<ProductInfo> productList) {
        this.productList = productList;
    }
}
