/*
 * Pairs one page of the member history with its paging values; setList keeps the given list
 * itself, so later changes to it show through getList.
 */
package com.rentaRio.cibn_otttv.domain;

import java.util.List;

/**
 * One page of the member viewing history.
 */
public class RecondPart {

    private PageInfo pageInfo;
    private List<Recond> list;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<Recond> getList() {
        return list;
    }

    public void setList(List<Recond> list) {
        this.list = list;
    }
}
