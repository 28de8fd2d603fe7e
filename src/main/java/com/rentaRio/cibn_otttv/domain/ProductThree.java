/*
 * Holds a count string and a list of ProductPartOne entries under topicsProductList; the count is
 * set separately and is not compared with the list's size.
 */
package com.rentaRio.cibn_otttv.domain;

import java.util.List;

public class ProductThree {

    private String count;

    private List<ProductPartOne> topicsProductList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ProductPartOne> getTopicsProductList() {
        return topicsProductList;
    }

    public void setTopicsProductList(List<ProductPartOne> topicsProductList) {
        this.topicsProductList = topicsProductList;
    }
}
