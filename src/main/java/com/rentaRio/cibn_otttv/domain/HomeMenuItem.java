package com.rentaRio.cibn_otttv.domain;

/**
 * Reply of the home menu call: the menus and the home info.
 */
public class HomeMenuItem {

    /**
     * code and msg are text from the reply; data holds the menus and home info and stays null
     * until set.
     */
    private String code;
    private String msg;
    private ItemMenusOne data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ItemMenusOne getData() {
        return data;
    }

    public void setData(ItemMenusOne data) {
        this.data = data;
    }
}
