package com.rentaRio.cibn_otttv.domain;

import java.util.List;

/**
 * One page of a category: page info and the products on it.
 */
public class HomeCategoreOne {

    /**
     * pageInfo describes the paging; products holds that page's items and stays null until set.
     */
    private PageInfo pageInfo;
    private List<ProductPartOne> products;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<ProductPartOne> getProducts() {
        return products;
    }

    public void setProducts(List<ProductPartOne> products) {
        this.products = products;
    }
}
