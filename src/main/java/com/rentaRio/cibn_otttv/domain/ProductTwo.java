/*
 * Nests a PageInfo, a TopicsInfo and a ProductThree whose count and product list sit one level
 * down, so reaching a product takes getTopicsProducts().getTopicsProductList(), and either step
 * may return null.
 */
package com.rentaRio.cibn_otttv.domain;

public class ProductTwo {

    private PageInfo pageInfo;

    private TopicsInfo topicsInfo;

    private ProductThree topicsProducts;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public TopicsInfo getTopicsInfo() {
        return topicsInfo;
    }

    public void setTopicsInfo(TopicsInfo topicsInfo) {
        this.topicsInfo = topicsInfo;
    }

    public ProductThree getTopicsProducts() {
        return topicsProducts;
    }

    public void setTopicsProducts(ProductThree topicsProducts) {
        this.topicsProducts = topicsProducts;
    }
}
