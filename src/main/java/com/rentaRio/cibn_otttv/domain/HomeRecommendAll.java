/*
 * Wraps the recommendation reply's status code and its data part, with a toString that prints
 * both.
 */
package com.rentaRio.cibn_otttv.domain;

/**
 * Reply of the home recommendation call; code "000" means success.
 */
public class HomeRecommendAll {

    private String code;
    private PartRecomment data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PartRecomment getData() {
        return data;
    }

    public void setData(PartRecomment data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // String concatenation prints a missing part as null, e.g. "HomeRecommendAll [code=000,
        // data=null]".
        return "HomeRecommendAll [code=" + code + ", data=" + data + "]";
    }
}
