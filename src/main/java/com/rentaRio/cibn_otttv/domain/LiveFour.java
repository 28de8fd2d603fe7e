package com.rentaRio.cibn_otttv.domain;

/**
 * Reply of the live recommendation call; code "000" means success.
 */
public class LiveFour {

    /**
     * code is compared as text with "000"; data stays null until set.
     */
    private String code;
    private LiveThree data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public LiveThree getData() {
        return data;
    }

    public void setData(LiveThree data) {
        this.data = data;
    }
}
