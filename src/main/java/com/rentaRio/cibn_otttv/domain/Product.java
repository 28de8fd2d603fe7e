/*
 * Gathers a list of ProductInfo with a PageInfo and TopicsInfo, CategoryInfo and ColumnInfo
 * objects, each held by reference through plain getters and setters with no checks.
 */
package com.rentaRio.cibn_otttv.domain;

import java.util.List;

public class Product {

    private List<ProductInfo> productInfoList;
    private PageInfo pageInfo;
    private TopicsInfo topicsInfo;

    private CategoryInfo categoryInfo;
    private ColumnInfo columnInfo;

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public TopicsInfo getTopicsInfo() {
        return topicsInfo;
    }

    public void setTopicsInfo(TopicsInfo topicsInfo) {
        this.topicsInfo = topicsInfo;
    }

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<ProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Builds the text from productInfoList, pageInfo and topicsInfo only, so categoryInfo and
     * columnInfo never appear in it; each part uses that object's own toString, and a null field
     * prints as null.
     */
    @Override
    public String toString() {
        return "Product{" +
                "productInfoList=" + productInfoList +
                ", pageInfo=" + pageInfo +
                ", topicsInfo=" + topicsInfo +
                '}';
    }
}
