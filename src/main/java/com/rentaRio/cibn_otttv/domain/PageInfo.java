/*
 * Carries the four paging values of a list reply; being Serializable with only String fields, it
 * can travel whole in an Intent extra or a Bundle.
 */
package com.rentaRio.cibn_otttv.domain;

import java.io.Serializable;

/**
 * Paging of a list reply; all values are numbers kept as text.
 */
public class PageInfo implements Serializable {

    /**
     * Each value is text that may be null, so arithmetic on it needs a parse that handles null and
     * non-numeric input.
     */
    private String pageNumber;
    private String pageSize;
    private String totalNumber;
    private String totalPage;

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
