/*
 * Pairs a list of HomeRecommend items with one PageInfo; each setter stores the caller's
 * reference, so the list a caller sets is the same object later returned.
 */
package com.rentaRio.cibn_otttv.domain;

import java.util.List;

public class PartRecomment {

    private PageInfo pageInfo;

    private List<HomeRecommend> recommends;

    public List<HomeRecommend> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<HomeRecommend> recommends) {
        this.recommends = recommends;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

}
