/*
 * Wraps one LiveTwo, itself a list of LiveOne entries with a count, together with a recommendId
 * string; nothing ties the id to the wrapped list.
 */
package com.rentaRio.cibn_otttv.domain;

public class LiveThree {

    private LiveTwo recommendInfo;

    private String recommendId;

    public LiveTwo getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(LiveTwo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }
}
