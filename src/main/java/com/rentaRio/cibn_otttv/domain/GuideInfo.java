/*
 * Holds a guide entry's name with two image strings, one named for focused and one for unfocused
 * state, each stored and returned unchanged with no null or format checks.
 */
package com.rentaRio.cibn_otttv.domain;

public class GuideInfo {

    private String guidefocusimg;

    private String guideunfocusimg;

    private String guideName;

    public String getGuidefocusimg() {
        return guidefocusimg;
    }

    public void setGuidefocusimg(String guidefocusimg) {
        this.guidefocusimg = guidefocusimg;
    }

    public String getGuideunfocusimg() {
        return guideunfocusimg;
    }

    public void setGuideunfocusimg(String guideunfocusimg) {
        this.guideunfocusimg = guideunfocusimg;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

}
