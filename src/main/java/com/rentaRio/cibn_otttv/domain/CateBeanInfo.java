/*
 * Pairs a list of ShopCateInfo entries with one CatePageInfo; both fields are package-private, so
 * same-package code can bypass the accessors.
 */
package com.rentaRio.cibn_otttv.domain;

import java.util.List;

public class CateBeanInfo {

    List<ShopCateInfo> sclists;

    CatePageInfo cateinfo;

    public List<ShopCateInfo> getSclists() {
        return sclists;
    }

    public void setSclists(List<ShopCateInfo> sclists) {
        this.sclists = sclists;
    }

    public CatePageInfo getCateinfo() {
        return cateinfo;
    }

    public void setCateinfo(CatePageInfo cateinfo) {
        this.cateinfo = cateinfo;
    }
}
