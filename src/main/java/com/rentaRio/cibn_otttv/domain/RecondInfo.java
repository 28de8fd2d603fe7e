/*
 * Holds a code, a message and one RecondPart as private fields.
 */
package com.rentaRio.cibn_otttv.domain;

/**
 * 本地自定义推荐
 */
public class RecondInfo {
    private String code;

    private String msg;

    private RecondPart data;
}
