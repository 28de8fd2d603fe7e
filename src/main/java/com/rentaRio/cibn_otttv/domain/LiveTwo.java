/*
 * Holds a list of LiveOne recommendations plus a count as a String; the count is stored on its own
 * and never checked against the list.
 */
package com.rentaRio.cibn_otttv.domain;

import java.util.List;

public class LiveTwo {

    private List<LiveOne> recommendList;

    private String count;

    public List<LiveOne> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<LiveOne> recommendList) {
        this.recommendList = recommendList;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
